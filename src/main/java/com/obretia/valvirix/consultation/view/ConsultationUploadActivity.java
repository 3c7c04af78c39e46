/*
 * Hosts a file-pick screen. onCreate sets up a toolbar whose up arrow finishes the activity, and
 * wires the choose-file button to the system content picker. The picker's launcher is registered
 * when the activity is constructed. The picked Uri comes back to onDocumentPicked, which shows its
 * last path segment in the file-name view. newInstance writes the source and page extras, and
 * nothing in this class reads them back.
 */
package com.obretia.valvirix.consultation.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.caldebex.valvirix.R;

/**
 * Lets the user pick the prescription or report that a consultation starts from. It is opened
 * through newInstance with the source (which consultation) and the page it is opened from.
 */
public class ConsultationUploadActivity extends AppCompatActivity {

    public static final String EXTRA_SOURCE = "CONSULTATION_UPLOAD_SOURCE";
    public static final String EXTRA_PAGE = "CONSULTATION_UPLOAD_PAGE";

    private TextView fileName;

    /**
     * This is registered as a field initializer, so it exists before the activity reaches STARTED.
     * registerForActivityResult requires that, and registering later, for example inside a click
     * handler, throws.
     */
    private final ActivityResultLauncher<String> documentPicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onDocumentPicked);

    public static Intent newInstance(Activity activity, String source, String page) {
        return new Intent(activity, ConsultationUploadActivity.class)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_PAGE, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_upload);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.text_consultation_upload));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        fileName = findViewById(R.id.file_name);
        findViewById(R.id.choose_file_button).setOnClickListener(this::chooseFile);
    }

    private void chooseFile(View view) {
        documentPicker.launch("*/*");
    }

    /** A cancelled pick (null) leaves the screen as it was. */
    void onDocumentPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        // Shows the Uri's last path segment rather than a display name queried from its provider,
        // then makes the view visible.
        fileName.setText(uri.getLastPathSegment());
        fileName.setVisibility(View.VISIBLE);
    }
}
