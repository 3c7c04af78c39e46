package com.caldebex.valvirix.model;

import androidx.fragment.app.Fragment;

import model.TabItem;

/** One tab of the orders screen: its title and the list it shows. */
public class OrderTab extends TabItem {

    public OrderTab(String title, Fragment fragment) {
        super(title, fragment);
    }
}
