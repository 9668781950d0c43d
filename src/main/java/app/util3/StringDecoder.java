package app.util3;

public final class StringDecoder {
    /**
     * @param data      the encoded bytes; the first byte holds the initial shift
     * @param interrupt the key the data was encoded with
     * @return the decoded string
     */
    public static String decode(final byte[] data, final byte[] interrupt) {
        /* 1. validate data length */
        if (data.length < 1) {
            return "";
        }
        /* 2. init shift and output */
        int start = 0xff & data[0];
        byte[] returnVal = new byte[data.length - 1];

        /* 3. decode byte by byte */
        int interval;
        int index;
        byte temp;
        for (int i = 0; i < returnVal.length; i++) {
            /*  read encoded byte   */
            final byte raw = data[i + 1];
            /*  key index   */
            index = i % interrupt.length;
            /*  key byte  */
            interval = 0xff & interrupt[index];
            // XOR with the key byte
            temp = (byte) (interval ^ raw);
            // rotate right by the current shift
            returnVal[i] = (byte) ((temp << (8 - start)) | ((temp & 0xff) >>> start));
            // next shift depends on the encoded byte
            start = ((0xff & raw) + start) % 8 + 1;
        }
        return new String(returnVal);
    }
}
