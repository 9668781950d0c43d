/*
 * jupnp datatype that parses trimmed text as a Float and returns null for the exact empty string.
 */
package converter;

import org.jupnp.model.types.AbstractDatatype;
import org.jupnp.model.types.InvalidValueException;

public class FloatConverter extends AbstractDatatype {

    public FloatConverter() {
        super();
    }

    @Override
    public Float valueOf(String value) {
        if (value.equals("")) {
            return null;
        } else {
            try {
                // Trimming comes after the empty check, so a blank string like " " reaches
                // parseFloat as empty and ends as an InvalidValueException.
                return Float.parseFloat(value.trim());
            } catch (NumberFormatException ex) {
                throw new InvalidValueException("Can't convert string to number: " + value, ex);
            }
        }
    }

    @Override
    public boolean isHandlingJavaType(Class target) {
        return target == Float.TYPE || Float.class.isAssignableFrom(target);
    }
}
