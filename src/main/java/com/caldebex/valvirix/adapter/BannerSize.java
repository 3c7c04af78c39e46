/*
 * Banner size choices for the adapter package; the constants carry no data.
 */
package com.caldebex.valvirix.adapter;

public enum BannerSize {
    PRIMARY, SECONDARY, MINI
}
