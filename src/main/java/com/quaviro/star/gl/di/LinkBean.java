package com.quaviro.star.gl.di;

/**
 * A page link from the API or the H5 page; direction "0" asks for landscape.
 */
public class LinkBean {

    private String link;
    private String direction;

    public String getLink() {
        return link;
    }

    public String getDirection() {
        return direction;
    }
}
