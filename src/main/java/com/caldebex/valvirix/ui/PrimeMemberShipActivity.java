package com.caldebex.valvirix.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;

/**
 * The prime membership screen that the sign-in screens open after a sign-in started from it
 * (FROM_PRIME). Shows its title and, with no plans to list, its empty state.
 */
public class PrimeMemberShipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_membership);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_prime_membership);
        ((TextView) findViewById(R.id.screen_message)).setText(R.string.text_screen_unavailable);
    }
}
