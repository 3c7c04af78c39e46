/*
 * Serializable holder for a session's state, name, token, code, limit and retries, with plain
 * accessors. copyOf makes a field-by-field copy and returns a fresh default-valued instance for
 * null input, so callers never receive null.
 */
package app.drabedor;

import java.io.Serializable;

public class SessionInfo implements Serializable {
    public int state;
    public String name;
    public String token;
    public int code;
    public int limit, retries;

    /**
     * Strings are shared rather than cloned, which is enough because String is immutable. With
     * null input, the copy has zero ints and null strings.
     */
    public static SessionInfo copyOf(SessionInfo other) {
        SessionInfo copy = new SessionInfo();

        if (other != null) {
            copy.setState(other.getState());
            copy.setName(other.getName());
            copy.setToken(other.getToken());
            copy.setCode(other.getCode());
            copy.setLimit(other.getLimit());
            copy.setRetries(other.getRetries());
        }
        return copy;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getRetries() {
        return retries;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
