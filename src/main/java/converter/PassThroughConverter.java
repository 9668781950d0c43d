/*
 * jupnp datatype that returns its input string unchanged, except that the exact empty string
 * becomes null.
 */
package converter;

import org.jupnp.model.types.AbstractDatatype;

public class PassThroughConverter extends AbstractDatatype {
    public PassThroughConverter() {
        super();
    }

    @Override
    public String valueOf(String value) {
        return value.equals("") ? null : value;
    }

}
