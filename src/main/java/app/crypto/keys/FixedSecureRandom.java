/*
 * SecureRandom whose nextBytes runs SecureRandomFix.apply before producing each batch of bytes.
 */
package app.crypto.keys;

import java.security.SecureRandom;

public class FixedSecureRandom extends SecureRandom {

    @Override
    public synchronized void nextBytes(byte[] bytes) {
        SecureRandomFix.apply();
        super.nextBytes(bytes);
    }
}
