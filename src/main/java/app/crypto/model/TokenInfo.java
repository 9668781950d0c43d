/*
 * Mutable holder for token details whose setters assign values directly, without checks.
 */
package app.crypto.model;

public class TokenInfo {

    public String accessToken;
    public String refreshToken;
    /**
     * expiresIn and issuedAt are plain ints with no unit enforced here, and both read 0 until set.
     */
    public int expiresIn;
    public String tokenType;
    public int issuedAt;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setIssuedAt(int issuedAt) {
        this.issuedAt = issuedAt;
    }
}
