/*
 * jupnp datatype that turns text into an UnsignedIntegerFourBytes and returns null for the exact
 * empty string.
 */
package converter;

import org.jupnp.model.types.AbstractDatatype;
import org.jupnp.model.types.InvalidValueException;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

public class NumericConverter extends AbstractDatatype {
    public NumericConverter(){
        super();
    }
    @Override
    public UnsignedIntegerFourBytes valueOf(String value) {
        if (value.equals("")) {
            return null;
        } else {
            try {
                // The text is passed untrimmed, and any NumberFormatException from the constructor
                // is rethrown as InvalidValueException with the input in its message.
                UnsignedIntegerFourBytes val = new UnsignedIntegerFourBytes(value);
                return val;
            } catch (NumberFormatException ex) {
                throw new InvalidValueException("Can't convert string to number or not in range: " + value, ex);
            }
        }
    }


}
