package com.caldebex.valvirix.ui;

import com.caldebex.valvirix.R;

import android.os.Bundle;

import com.obretia.valvirix.base.BaseActivity;


public final class OrdersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first, because R.id.frame_layout exists only after this
        // call; OrdersFragment is attached to that id.
        setContentView(R.layout.activity_orders);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, new OrdersFragment())
                .commit();
    }
}
