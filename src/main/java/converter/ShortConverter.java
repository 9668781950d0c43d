package converter;

public class ShortConverter extends BaseValidator {

    public ShortConverter(){
        super();
    }
    @Override
    public Short convert(String value) {
        if (value.equals("")) {
            return null;
        } else {
            try {
                // Whitespace is trimmed first, so " 12 " gives 12. Values outside -32768..32767
                // throw NumberFormatException and get wrapped.
                Short aShort = Short.parseShort(value.trim());
                // A parsed short that fails isValid is rejected with its own message.
                if (!this.isValid(aShort)) {
                    throw new ConversionException("Not a valid short: " + value);
                }
                return aShort;

            } catch (NumberFormatException ex) {
                throw new ConversionException("Can't convert string to number: " + value, ex);
            }
        }
    }

    @Override
    public boolean isAssignable(Class target) {
        return target == Short.TYPE || Short.class.isAssignableFrom(target);
    }
}
