package converter;

public class ColorDepthConverter extends BaseValidator {
    public ColorDepthConverter() {
        super();
    }

    @Override
    public ColorDepthEight convert(String value) {
        if (value.equals("")) return null;
        // Empty input gives null. Only NumberFormatException from the BitDepth constructor is
        // wrapped.
        try {
            return new ColorDepthEight(value);
        } catch (NumberFormatException e) {
            throw new ConversionException("Can't convert string to number or not in range: " + value, e);
        }
    }

}
