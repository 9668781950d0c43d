package app.context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Util2 {

    /**
     * Generates a MD5 as a 32-characters long hexadecimal string.
     *
     * @param text the text
     *
     * @return the md5
     */
    public static String md5(String text) {
        // Uses the platform default charset, so the digest depends on it.
        byte[] bytes = text.getBytes();
        MessageDigest digest;
        byte[] digestBytes;

        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);

            digestBytes = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.error("MD5", e, e.getMessage());

            // Null is returned only when MD5 is unavailable.
            return null;
        }

        // The 16 digest bytes become 32 uppercase hex characters.
        return HexUtils.toHex(digestBytes);
    }

}
