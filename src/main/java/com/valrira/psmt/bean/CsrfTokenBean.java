/*
 * Carries a CSRF field name and its token value as a plain mutable pair.
 */
package com.valrira.psmt.bean;

/**
 * 获取CSRF TOKEN
 */
public class CsrfTokenBean {
    private String csrf_name;
    private String csrf_token;

    public String getCsrf_name() {
        return csrf_name;
    }

    public void setCsrf_name(String csrf_name) {
        this.csrf_name = csrf_name;
    }

    public String getCsrf_token() {
        return csrf_token;
    }

    public void setCsrf_token(String csrf_token) {
        this.csrf_token = csrf_token;
    }

    /**
     * Prints both values verbatim, with an unset field shown as null: name a and token b give
     * CsrfTokenBean{csrf_name='a', csrf_token='b'}.
     */
    @Override
    public String toString() {
        return "CsrfTokenBean{" +
                "csrf_name='" + csrf_name + '\'' +
                ", csrf_token='" + csrf_token + '\'' +
                '}';
    }
}
