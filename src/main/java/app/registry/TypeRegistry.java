/*
 * Declares 25 empty abstract nested subclasses of the JSON tree node types and gathers every one
 * of their Class objects into a single static set. None of the nested classes adds members, so
 * each carries only its own type and its parent node class.
 */
package app.registry;

import app.json.tree.JsonBooleanNode;
import app.json.tree.JsonLiteralNode;
import app.json.tree.JsonNullNode;
import app.json.tree.JsonObjectNode;
import app.json.tree.JsonStringNode;

import java.util.HashSet;
import java.util.Set;

public abstract class TypeRegistry {
    
    /**
     * Filled once, when TypeRegistry is initialized, by the instance initializer of an anonymous
     * HashSet subclass that adds each class in turn; as a HashSet, it iterates in no fixed order,
     * and adding a class twice would leave one entry.
     */
    public static Set registeredTypes = new HashSet() {{
        add(LiteralAlias.class);
        add(LiteralHolder.class);
        add(LiteralItem.class);
        add(NullEntry.class);
        add(NullEntryAlias.class);
        add(PrimaryEntry.class);
        add(StringQueue.class);
        add(LiteralBinding.class);
        add(SecondaryEntry.class);
        add(NullRecord.class);
        add(ObjectEntry.class);
        add(EntryAlias.class);
        add(EntryRecord.class);
        add(BaseEntry.class);
        add(JsonObjectWrapper.class);
        add(BooleanEntry.class);
        add(PrimaryBinding.class);
        add(BooleanAlias.class);
        add(SecondaryBinding.class);
        add(StringBinding.class);
        add(NullBinding.class);
        add(StringItem.class);
        add(QuaternaryBinding.class);
        add(StringValue.class);
        add(TertiaryBinding.class);
    }};
    
    /**
     * Three nested classes extend the boolean node type: this one, BooleanEntry and BooleanAlias.
     */
    public static abstract class PrimaryBinding extends JsonBooleanNode {}
    
    /**
     * Ten nested classes extend the string node type, including JsonObjectWrapper despite its
     * name.
     */
    public static abstract class SecondaryBinding extends JsonStringNode {}
    
    public static abstract class TertiaryBinding extends JsonStringNode {}
    
    public static abstract class QuaternaryBinding extends JsonStringNode {}
    
    public static abstract class BaseEntry extends JsonStringNode {}
    
    /**
     * Six nested classes extend the literal node type.
     */
    public static abstract class PrimaryEntry extends JsonLiteralNode {}
    
    public static abstract class SecondaryEntry extends JsonLiteralNode {}
    
    /**
     * Only this class and ObjectEntry extend the object node type.
     */
    public static abstract class EntryAlias extends JsonObjectNode {}
    
    public static abstract class EntryRecord extends JsonStringNode {}
    
    public static abstract class JsonObjectWrapper extends JsonStringNode {}
    
    public static abstract class BooleanEntry extends JsonBooleanNode {}
    
    /**
     * Three classes extend the null node type directly; NullEntryAlias reaches it through
     * NullEntry.
     */
    public static abstract class NullBinding extends JsonNullNode {}
    
    public static abstract class BooleanAlias extends JsonBooleanNode {}
    
    public static abstract class StringBinding extends JsonStringNode {}
    
    public static abstract class ObjectEntry extends JsonObjectNode {}
    
    public static abstract class NullRecord extends JsonNullNode {}
    
    public static abstract class NullEntry extends JsonNullNode {}
    
    public static abstract class NullEntryAlias extends NullEntry {}
    
    public static abstract class LiteralBinding extends JsonLiteralNode {}
    
    public static abstract class LiteralItem extends JsonLiteralNode {}
    
    public static abstract class StringValue extends JsonStringNode {}
    
    public static abstract class StringItem extends JsonStringNode {}
    
    public static abstract class StringQueue extends JsonStringNode {}
    
    public static abstract class LiteralAlias extends JsonLiteralNode {}
    
    public static abstract class LiteralHolder extends JsonLiteralNode {}
}
