package player.reflect;

import java.lang.reflect.Field;

/**
 * Provides reflective access to a fixed field.
 * Allows reading a field's value from an instance at runtime.
 */
public class FieldAccessor extends MemberAccessor {

    /**
     * This field is public and mutable, and getField reads it on every call. Reassigning it
     * redirects later reads.
     */
    public Field field;

    public FieldAccessor(Field field) {
        this.field = field;
    }

    @Override
    public Object invoke(Object instance) throws IllegalAccessException {
        return FieldReader.KeyValueStore.readField(field, instance);
    }

    public Field getField() {
        return field;
    }

    @Override
    public Class getValueType() {
        // A primitive field reports its primitive class, for example int.class.
        return getField().getType();
    }

    @Override
    public String toString() {
        return super.toString() + " Field: " + getField();
    }
}
