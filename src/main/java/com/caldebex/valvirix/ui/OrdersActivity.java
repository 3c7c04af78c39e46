package com.caldebex.valvirix.ui;

import components.OrdersFragment;

import android.os.Bundle;

import core.ToolbarHelper;

import resources.IdResources;
import resources.LayoutResources;

public final class OrdersActivity extends ToolbarHelper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first, because IdResources.frame_layout exists only after this
        // call; OrdersFragment is attached to that id.
        setContentView(LayoutResources.activity_orders);
        sf()
                .n()
                .r(IdResources.frame_layout, new OrdersFragment())
                .j();
    }
}
