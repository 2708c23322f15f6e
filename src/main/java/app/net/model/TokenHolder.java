/*
 * Holds a token string that can only be read; nothing here sets it.
 */
package app.net.model;

public class TokenHolder {
    private String token;

    public String getToken() {
        return token;
    }
}
