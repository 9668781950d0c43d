/*
 * jupnp datatype that parses text into an eight-bit ColorDepthEight, maps empty input to null and
 * turns number failures into InvalidValueException.
 */
package converter;

import org.jupnp.model.types.AbstractDatatype;
import org.jupnp.model.types.InvalidValueException;

public class ColorDepthConverter extends AbstractDatatype {
    public ColorDepthConverter() {
        super();
    }

    @Override
    public ColorDepthEight valueOf(String value) {
        // Only the exact empty string maps to null; whitespace is passed on to the constructor.
        if (value.equals("")) return null;
        try {
            return new ColorDepthEight(value);
        } catch (NumberFormatException e) {
            throw new InvalidValueException("Can't convert string to number or not in range: " + value, e);
        }
    }

}
