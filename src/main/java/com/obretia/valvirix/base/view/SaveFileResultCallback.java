/*
 * Receives the outcome of the create-document screen and copies the source file into the document
 * the user picked. On an OK result with a URI, it streams the file in 1 KB chunks through the
 * dialog's content resolver and shows a success toast. An IOException on either stream deletes the
 * target document and shows an error toast. Any other result does nothing.
 */
package com.obretia.valvirix.base.view;


import com.caldebex.valvirix.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.obretia.valvirix.base.ActivityLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SaveFileResultCallback implements ActivityLauncher.ResultCallback<ActivityResult> {
    final File sourceFile;
    final PdfPreviewBottomSheetDialog dialog;

    SaveFileResultCallback (File sourceFile, PdfPreviewBottomSheetDialog dialog) {
        this.sourceFile = sourceFile;
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(@NonNull ActivityResult result) {
        // A cancelled picker, or a result without an intent or URI, leaves nothing to clean up, so
        // the method returns silently.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent == null) return;

            Uri userFile = intent.getData();
            if (null == userFile) return;

            // Both streams close through try-with-resources. A missing source file throws here and
            // is reported like any other I/O failure.
            try (FileInputStream inputStream = new FileInputStream(sourceFile)) {
                try (OutputStream outputStream = dialog.requireContext().getContentResolver().openOutputStream(userFile)) {


                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // read returns -1 at end of file, which ends the loop; each pass writes only
                    // the bytes read, so a short last chunk is not padded.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        if (outputStream != null) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    }
                    // requireContext throws IllegalStateException if the dialog is no longer
                    // attached; the failure path below uses getContext instead and skips its
                    // cleanup when that is null.
                    Context context = dialog.requireContext();
                    Toast.makeText(context,
                                    context.getString(R.string.text_saved_successfully),
                                    Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (IOException e) {
                // I/O failures remove the incomplete document and show a toast.
                e.printStackTrace();
                Context context = dialog.getContext();
                if (context != null) {
                    try {
                        // Any exception from the delete is caught, so the error toast still
                        // appears.
                        DocumentsContract.deleteDocument(context.getContentResolver(), userFile);
                    } catch (Exception deleteError) {
                        deleteError.printStackTrace();
                    }
                    Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
