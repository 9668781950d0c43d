package converter;

public class NumericConverter extends BaseValidator {
    public NumericConverter(){
        super();
    }
    @Override
    public NumericValue convert(String value) {
        // An empty string maps to null. A null value throws NullPointerException here.
        if (value.equals("")) {
            return null;
        } else {
            try {
                NumericValue val = new NumericValue(value);
                return val;
            } catch (NumberFormatException ex) {
                throw new ConversionException("Can't convert string to number or not in range: " + value, ex);
            }
        }
    }


}
