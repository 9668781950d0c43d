/*
 * Pairs an UnsignedIntegerFourBytes parent with a list of children; both fields are public and the
 * getters return the stored references.
 */
package app.json.tree;

import org.jupnp.model.types.UnsignedIntegerFourBytes;

import java.util.ArrayList;
import java.util.List;

public class JsonContainer {
    public UnsignedIntegerFourBytes parent;
    public List children;

    public JsonContainer(UnsignedIntegerFourBytes parent) {
        // Supplies a fresh empty ArrayList, so this form never shares a caller's list.
        this(parent, new ArrayList());
    }

    public List getChildren() {
        return this.children;
    }

    public UnsignedIntegerFourBytes getParent() {
        return this.parent;
    }

    public JsonContainer(UnsignedIntegerFourBytes parent, List children) {
        this.parent = parent;
        this.children = children;
    }
}
