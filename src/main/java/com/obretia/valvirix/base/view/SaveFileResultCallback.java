package com.obretia.valvirix.base.view;


import com.caldebex.valvirix.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.obretia.valvirix.base.ActivityLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Copies sourceFile into the document the user created once the picker returns.
 */
public final class SaveFileResultCallback implements ActivityLauncher.ResultCallback<ActivityResult> {
    final File sourceFile;
    final PdfPreviewBottomSheetDialog dialog;

    SaveFileResultCallback (File sourceFile, PdfPreviewBottomSheetDialog dialog) {
        this.sourceFile = sourceFile;
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(@NonNull ActivityResult result) {
        // A cancelled picker, or a missing result intent or URI, ends silently with no message.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent == null) return;

            // Both streams close through try-with-resources. A missing source file throws here and
            // is only logged.
            try (FileInputStream inputStream = new FileInputStream(sourceFile)) {
                Uri userFile = intent.getData();
                if (null == userFile) return;
                try (OutputStream outputStream = dialog.requireContext().getContentResolver().openOutputStream(userFile)) {


                    // Copies in 1024-byte chunks until read signals the end.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        if (outputStream != null) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    }
                    Context context = dialog.requireContext();
                    Toast.makeText(context,
                                    context.getString(R.string.text_saved_successfully),
                                    Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (IOException e) {
                // I/O failures show no toast.
                e.printStackTrace();
            }
        }
    }
}
