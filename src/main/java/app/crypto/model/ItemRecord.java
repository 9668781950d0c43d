/*
 * Mutable record with a name, a description and three integer fields, each stored as given by its
 * setter.
 */
package app.crypto.model;

public class ItemRecord {

    /**
     * Unset int fields read 0, so a version of 0 can also mean it was never set.
     */
    public int version;
    public String name;
    public String description;
    public int priority;
    public int count;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
