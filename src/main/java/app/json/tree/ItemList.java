/*
 * Holds a list that starts empty; the getter returns that same list.
 */
package app.json.tree;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public List items = new ArrayList<>();

    public List getItems() {
        return this.items;
    }
}
