package app.json.tree;

import converter.NumericValue;

import java.util.ArrayList;
import java.util.List;

public class JsonContainer {
    public NumericValue parent;
    public List children;

    /**
     * Starts with an empty mutable list. getChildren hands out that same list, not a copy.
     */
    public JsonContainer(NumericValue parent) {
        this(parent, new ArrayList());
    }

    public List getChildren() {
        return this.children;
    }

    public NumericValue getParent() {
        return this.parent;
    }

    public JsonContainer(NumericValue parent, List children) {
        this.parent = parent;
        this.children = children;
    }
}
