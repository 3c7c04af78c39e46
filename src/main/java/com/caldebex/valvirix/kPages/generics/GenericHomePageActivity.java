package com.caldebex.valvirix.kPages.generics;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.HomeSectionConfig;

import utils.AppPreferences;

/**
 * The generic medicines' landing page that the home screens' generics card opens. It shows the
 * generics section's header and title from the stored configuration; a generic's alternatives
 * open from a product (GenericProductDetailActivity).
 */
public class GenericHomePageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_home_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.text_generics));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        HomeSectionConfig config = genericsConfig();
        TextView header = findViewById(R.id.generics_header);
        TextView title = findViewById(R.id.generics_title);
        if (config != null && config.getHeader() != null) {
            header.setText(config.getHeader());
        }
        if (config != null && config.getTitle() != null) {
            title.setText(config.getTitle());
        }
    }

    /** The generics section of the stored configuration; null until the server has sent one. */
    private HomeSectionConfig genericsConfig() {
        String json = AppPreferences.getInstance(this).getConfiguration();
        try {
            ConfigurationResponse response = new Gson().fromJson(json, ConfigurationResponse.class);
            if (response != null && response.getResult() != null && response.getResult().getConfigDetails() != null) {
                return response.getResult().getConfigDetails().getGenericsHomeConfig();
            }
        } catch (RuntimeException e) {
            // An unreadable stored configuration counts as none.
        }
        return null;
    }
}
