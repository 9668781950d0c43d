/*
 * jupnp datatype that parses trimmed text as a Short, checks it with the base class's isValid, and
 * reports parse and validity failures as InvalidValueException.
 */
package converter;

import org.jupnp.model.types.AbstractDatatype;
import org.jupnp.model.types.InvalidValueException;

public class ShortConverter extends AbstractDatatype {

    public ShortConverter(){
        super();
    }
    @Override
    public Short valueOf(String value) {
        if (value.equals("")) {
            return null;
        } else {
            try {
                // Values outside -32768 to 32767, such as 40000, make parseShort throw, and the
                // catch below rewraps that.
                Short aShort = Short.parseShort(value.trim());
                if (!this.isValid(aShort)) {
                    // The handler below catches only NumberFormatException, so this exception
                    // reaches the caller as it is.
                    throw new InvalidValueException("Not a valid short: " + value);
                }
                return aShort;

            } catch (NumberFormatException ex) {
                throw new InvalidValueException("Can't convert string to number: " + value, ex);
            }
        }
    }

    @Override
    public boolean isHandlingJavaType(Class target) {
        return target == Short.TYPE || Short.class.isAssignableFrom(target);
    }
}
