package com.quaviro.star.gl.bean;

/**
 * The signed-in user handed to the H5 page.
 */
public class WebViewUserLoginBean {

    private String token;
    private String id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }
}
