package com.valrira.psmt.net;

/**
 * Holds the signed-in user's token in memory for the life of the process.
 */
public class TokenStore {

    private static final TokenStore tokenStore = new TokenStore();
    private static RefreshTokenData refreshTokenData = new RefreshTokenData();

    public static TokenStore getTokenStore() {
        return tokenStore;
    }

    public String getToken() {
        return refreshTokenData.getToken();
    }

    public RefreshTokenData getRefreshTokenData() {
        return refreshTokenData;
    }

    public void setRefreshTokenData(RefreshTokenData data) {
        refreshTokenData = data == null ? new RefreshTokenData() : data;
    }
}
