package com.obretia.valvirix.diagnostic.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;

/** The diagnostic home as a screen of its own, as the store home's diagnosis row opens it: it hosts the diagnostic home tab. */
public class DiagnosticHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.diagnostic_home_container, new DiagnosticHomeFragment())
                    .commit();
        }
    }

    /** Back, and the diagnostic home's ways out (its location sheet left with no pin code), close the screen. */
    @Override
    public void onBackPressed() {
        finish();
    }
}
