package com.quaviro.star.gl.bean;

/**
 * A purchase from the H5 page: the currency code and the amount.
 */
public class InvestBean {

    private String unit;
    private String count;

    public String getUnit() {
        return unit;
    }

    public String getCount() {
        return count;
    }
}
