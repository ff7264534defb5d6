/*
 * Holds the token that postReg returns. It can be read through getToken but has no setter.
 */
package com.valrira.psmt.bean;

public class RegisterBean {

    private String token;

    public String getToken() {
        return token;
    }
}
