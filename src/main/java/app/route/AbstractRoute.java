/*
 * Abstract RouteBase subtype whose protected no-argument constructor passes null to the superclass
 * constructor.
 */
package app.route;

public abstract class AbstractRoute extends RouteBase{
    protected AbstractRoute() {
        super(null);
    }
}
