package com.caldebex.valvirix.model;

import androidx.fragment.app.Fragment;

/** One tab of the orders screen: its title and the list it shows. */
public class OrderTab {
    private final String title;
    private final Fragment fragment;

    public OrderTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
