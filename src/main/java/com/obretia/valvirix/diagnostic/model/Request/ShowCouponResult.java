package com.obretia.valvirix.diagnostic.model.Request;

import wd.c_2;

/**
 * Three flags, each false unless set. It sits in the Request package although ShowCouponResponse
 * returns it.
 */
public class ShowCouponResult {
    @c_2("msite")
    private boolean msite;
    @c_2("ios")
    private boolean ios;
    @c_2("and")
    private boolean and;

    public boolean isAnd() {
        return and;
    }

    public boolean isIos() {
        return ios;
    }

    public boolean isMsite() {
        return msite;
    }

    public void setAnd(boolean and) {
        this.and = and;
    }

    public void setIos(boolean ios) {
        this.ios = ios;
    }

    public void setMsite(boolean msite) {
        this.msite = msite;
    }
}
