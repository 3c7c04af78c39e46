/*
 * Previews a file the user picked before it is uploaded. The file name and the formatted size go
 * in the toolbar, and image-like files are shown full screen through FullScreenImageLayout. Any
 * other type shows a file-type icon with a "preview unavailable" message. The caller gets
 * RESULT_OK when the upload button is pressed and RESULT_CANCELED when Up is pressed; the caller
 * starts the upload itself.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.image.ImageLoader;
import ai.welraro.android.sdk.common.StringUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

public class FileUploadPreviewActivity extends SdkBaseActivity {

    private FullScreenImageLayout fullScreenLayout;
    private LinearLayout errorViewHolder;
    private ProgressBar progressBar;
    private ImageView errorImage;
    private TextView errorText;
    private ImageView fullscreenImage;
    private RelativeLayout startUploadButton;

    /**
     * The size is given in megabytes. Below 1 it is multiplied by 1024 and shown in kb, so 0.5
     * becomes "512.00 kb". The "##.00" pattern has no required integer digit, so 0.0005 becomes
     * ".51 kb", and 2.5 becomes "2.50 Mb".
     */
    private String formatFileSize(double sizeMb) {
        String sizeString;
        DecimalFormat floatFormat = new DecimalFormat("##.00");
        if (sizeMb < 1) {
            sizeMb = sizeMb * 1024;
            sizeString = floatFormat.format(sizeMb) + " kb";
        } else {
            sizeString = floatFormat.format(sizeMb) + " Mb";
        }
        return sizeString;
    }

    /**
     * Request code 138 is the code the caller must match in onActivityResult.
     */
    public static void start(Activity context, String name, double sizeMb, String mimeType, String path) {
        Intent intent = new Intent(context, FileUploadPreviewActivity.class);
        intent.putExtra("file_size", sizeMb);
        intent.putExtra("file_path", path);
        intent.putExtra("mime_type", mimeType);
        intent.putExtra("file_name", name);
        context.startActivityForResult(intent, 138);
    }

    /**
     * Hides both the progress bar and the image so that only the icon and the message remain.
     */
    private void showPreviewUnavailable(String mimeType) {
        int drawable = ImageLoader.getFileTypeDrawable(mimeType);
        errorImage.setImageDrawable(ContextCompat.getDrawable(this, drawable));
        errorViewHolder.setVisibility(View.VISIBLE);
        errorText.setText(getString(R.string.preview_unavailable));
        progressBar.setVisibility(View.GONE);
        fullscreenImage.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_upload_preview);

        fullScreenLayout = (FullScreenImageLayout) findViewById(R.id.il_imagelayout);
        errorViewHolder = findViewById(R.id.linearLayout_error_view_holder);
        progressBar = (ProgressBar) findViewById(R.id.progress_fullscreen);
        errorImage = (ImageView) findViewById(R.id.imageview_error_image);
        errorText = (TextView) findViewById(R.id.textView_imageLoading_error);
        fullscreenImage = (ImageView) findViewById(R.id.fullscreen_image);
        startUploadButton = findViewById(R.id.start_file_upload);

        // Assumes the intent was built by start; getExtras() would be null if it was launched
        // without extras.
        Bundle intentExtras = getIntent().getExtras();
        String filePath = intentExtras.getString("file_path");
        double fileSize = intentExtras.getDouble("file_size");
        String fileName = intentExtras.getString("file_name");
        String mimeType = intentExtras.getString("mime_type");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(
                ContextCompat.getColor(this, android.R.color.white));
        toolbar.setTitle(fileName);
        // A size of 0 or less, which getDouble also returns when the extra is missing, leaves the
        // toolbar with no subtitle.
        if (fileSize > 0) {
            toolbar.setSubtitle(formatFileSize(fileSize));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        startUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUploadPreviewActivity.this.setResult(RESULT_OK);
                FileUploadPreviewActivity.this.finish();
            }
        });
        // A MIME type containing "octet-stream" is also tried as an image, because the real type
        // is not known. A null or empty type always falls to the unavailable view.
        if (StringUtils2.notNullNonEmpty(mimeType) &&
                (mimeType.contains("image") || mimeType.contains("octet-stream"))) {
            fullScreenLayout.loadImage(filePath);
        } else {
            showPreviewUnavailable(mimeType);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up reports a cancel before finishing, which is the same result the caller gets when
            // the user presses back.
            setResult(RESULT_CANCELED);
            FileUploadPreviewActivity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
