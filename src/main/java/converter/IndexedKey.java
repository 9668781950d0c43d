/*
 * Key that pairs a name with an integer index, compared by value and printed as name:index, for
 * example width:2.
 */
package converter;

public class IndexedKey {
    public IndexedKey(String key, int index) {
        this.name = key;
        this.index = index;
    }

    /**
     * Both public fields feed equals and hashCode, so changing them while a key sits in a hash map
     * makes it unfindable.
     */
    public String name;
    public int index;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IndexedKey that = (IndexedKey) o;

        if (index != that.index) return false;
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + index;
        return result;
    }

    @Override
    public String toString() {
        return name + ":" + index;
    }
}
