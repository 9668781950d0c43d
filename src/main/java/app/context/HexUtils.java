package app.context;

public abstract class HexUtils {

    /** The Constant for Hexadecimal digits. */
    public static final char[] HEX_DIGITS = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
        'C', 'D', 'E', 'F'};

    /**
     * Converts bytes into hexadecimal text format (Using capital letters).
     *
     * @param bytes the provided bytes
     *
     * @return the string
     */
    public static String toHex(byte[] bytes) {
        // Exact capacity: two characters per byte.
        StringBuilder builder = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            // The mask drops sign bits from the shift, e.g. byte -85 gives indexes 10 and 11,
            // "AB".
            builder.append(HEX_DIGITS[(b >> 4) & 0xF]);
            builder.append(HEX_DIGITS[b & 0xF]);
        }

        return builder.toString();
    }

}
