package converter;

public class PassThroughConverter extends BaseValidator {
    public PassThroughConverter() {
        super();
    }

    @Override
    public String convert(String value) {
        // Any non-empty string, even whitespace, comes back unchanged. Empty input becomes null.
        return value.equals("") ? null : value;
    }

}
