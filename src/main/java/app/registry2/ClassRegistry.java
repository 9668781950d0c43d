/*
 * Declares seventeen empty abstract nested node types and collects their Class objects in one
 * static set. Ten extend JsonArrayNode, two JsonNumberNode, one JsonObjectNode, and four extend
 * this package's RegisteredType classes.
 */
package app.registry2;

import app.json.tree.JsonArrayNode;
import app.json.tree.JsonNumberNode;
import app.json.tree.JsonObjectNode;

import java.util.HashSet;
import java.util.Set;

public abstract class ClassRegistry {

    public static abstract class NestedTypeA extends JsonArrayNode {
    }

    public static abstract class NestedTypeB extends JsonArrayNode {
    }

    public static abstract class NestedTypeC extends JsonArrayNode {
    }

    public static abstract class NestedTypeD extends JsonArrayNode {
    }

    public static abstract class NestedTypeE extends JsonArrayNode {}

    public static abstract class NestedTypeF extends JsonArrayNode {}

    public static abstract class NestedTypeG extends JsonArrayNode {}

    public static abstract class NestedTypeH extends JsonNumberNode {}

    /**
     * NestedTypeI, J, P and Q extend the package's own RegisteredType classes instead of a json
     * tree node class directly.
     */
    public static abstract class NestedTypeI extends RegisteredTypeD {}

    public static abstract class NestedTypeJ extends RegisteredTypeA {}

    public static abstract class NestedTypeK extends JsonObjectNode {
    }

    public static abstract class NestedTypeL extends JsonArrayNode {
    }

    public static abstract class NestedTypeM extends JsonArrayNode {
    }

    public static abstract class NestedTypeN extends JsonArrayNode {
    }

    public static abstract class NestedTypeO extends JsonNumberNode {}
    public static abstract class NestedTypeP extends RegisteredTypeC {}
    public static abstract class NestedTypeQ extends RegisteredTypeB {}

    /**
     * Built with an anonymous HashSet subclass whose initializer adds each nested type once,
     * giving seventeen entries; the set is raw, mutable and unordered, so iteration order does not
     * follow the declarations, and a new nested type is only included if it is added here too.
     */
    public static Set registeredClasses = new HashSet() {{
        add(NestedTypeA.class);
        add(NestedTypeB.class);
        add(NestedTypeC.class);
        add(NestedTypeD.class);
        add(NestedTypeE.class);
        add(NestedTypeF.class);
        add(NestedTypeG.class);
        add(NestedTypeH.class);
        add(NestedTypeI.class);
        add(NestedTypeJ.class);
        add(NestedTypeK.class);
        add(NestedTypeL.class);
        add(NestedTypeM.class);
        add(NestedTypeN.class);
        add(NestedTypeO.class);
        add(NestedTypeP.class);
        add(NestedTypeQ.class);
    }};

}
