package com.talterio.android.smarttv.ui.utils.config;

/**
 * Lazy singleton with no synchronization, so call getInstance from a single thread.
 */
public class TokenUtils {
    private int userLevel;
    private long userId;
    private String token;

    private static TokenUtils instance;

    /**
     * After getInstance has run, any further construction throws. A direct new before that call
     * does not register an instance.
     */
    public TokenUtils() {
        if (instance != null) {
            throw new IllegalStateException("Multiple instance of TokenUtils are not support");
        }
    }

    public static TokenUtils getInstance() {
        if (instance == null) {
            instance = new TokenUtils();
        }

        return instance;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

}
