package com.miridor.sso.wx;

/**
 * The authorization code a third-party sign-in returned (posted on EventBus by WXEntryActivity),
 * with the platform type the login API expects (1 = WeChat).
 */
public class OAuthEvent {
    private final String code;
    private final int type;

    public OAuthEvent(String code, int type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
