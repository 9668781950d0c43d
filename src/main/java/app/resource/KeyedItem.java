/*
 * Pairs a key with an item and an ExpirationDetails record. Equality and hashing depend only on
 * the key, so two instances with the same key match in hash-based collections whatever their items
 * or extras hold.
 */
package app.resource;

import org.jupnp.model.ExpirationDetails;

public class KeyedItem {
    public Object key;
    public Object item;
    /**
     * The three-argument constructor replaces this default with a sized ExpirationDetails.
     */
    public ExpirationDetails extras = new ExpirationDetails();

    /**
     * Leaves item null and extras at the default ExpirationDetails.
     */
    public KeyedItem(Object key) {
        this.key = key;
    }

    public KeyedItem(Object key, Object item, int capacity) {
        this.key = key;
        this.item = item;
        this.extras = new ExpirationDetails(capacity);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain KeyedItem, even when
        // the keys match.
        if (o == null || getClass() != o.getClass()) return false;
        KeyedItem keyedItem = (KeyedItem) o;
        // The key must be non-null here and in hashCode; the item and extras are not compared.
        return key.equals(keyedItem.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public Object getItem() {
        return item;
    }

    public Object getKey() {
        return key;
    }

    public ExpirationDetails getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        // Prints the simple class name, then extras, key and item, in that order.
        return "(" + this.getClass().getSimpleName() + ") " + getExtras() + " KEY: " + getKey() + " ITEM: " + getItem();
    }
}
