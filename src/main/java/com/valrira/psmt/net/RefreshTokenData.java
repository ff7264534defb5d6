/*
 * Mutable holder of one token String, kept by TokenStore.
 */
package com.valrira.psmt.net;

public class RefreshTokenData {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
