/*
 * Declares an abstract class whose only member, a static reset method, has an empty body.
 */
package app.player.stub2;

public abstract class EmptyBase57 {

    public static void reset(){

    }
}
