/*
 * jupnp datatype that carries its own string value, which toString shows as (ClassName) 'value';
 * valueOf ignores that field and maps only empty input to null.
 */
package converter;

import org.jupnp.model.types.AbstractDatatype;

public class StringConverter extends AbstractDatatype {

    public String value;

    public StringConverter(String value) {
        super();
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String valueOf(String value) {
        return value.equals("") ? null : value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(").append(getClass().getSimpleName()).append(") '").append(getValue()).append("'");
        return builder.toString();
    }
}
