/*
 * Mutable holder for a username, password and email; the setters assign without validation, and
 * unset fields stay null.
 */
package app.crypto.model;

public class Credentials {

    public String username;
    public String password;
    public String email;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
