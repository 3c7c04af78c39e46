/*
 * Turns a document given by URI into PNG page files under the cache's pdf_pages folder and reports
 * the result as WorkManager output. doWork sends non-PDF MIME types to imagePage and renders PDFs
 * page by page with PdfRenderer; both routes build output with STATUS and, on success,
 * FILE_PATH_ARR. Every outcome, failures included, returns Result.success, so callers must read
 * STATUS to tell them apart.
 */
package com.obretia.valvirix.base.backgroundTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders each page of the PDF at PDF_URI to a PNG in the cache. Output STATUS: 0 with the files
 * in FILE_PATH_ARR; 2 when the PDF has more than PDF_MAX_COUNT pages; 3 when it can't be read.
 * A file whose MIME_TYPE names an image (jpg, jpeg, png) is shown as its one page.
 */
public class ConvertPdftoBitmapWorker extends Worker {

    public static final String WORKER_TAG = "CONVERT_PDF_TO_BITMAP";
    /**
     * doWork reads PDF_URI and PDF_MAX_COUNT through literal strings, so changing these values
     * needs those reads changed too.
     */
    public static final String PDF_URI = "PDF_URI";
    public static final String PDF_MAX_COUNT = "PDF_MAX_COUNT";
    public static final String MIME_TYPE = "MIME_TYPE";
    public static final String CURRENT_PRESCRIPTION_LIST_SIZE = "CURRENT_PRESCRIPTION_LIST_SIZE";
    /** STATUS when the PDF has more pages than PDF_MAX_COUNT. */
    public static final int ERROR2 = 2;

    public ConvertPdftoBitmapWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String uri = getInputData().getString("PDF_URI");
        // Without a limit in the input, up to 100 pages are accepted.
        int maxCount = getInputData().getInt("PDF_MAX_COUNT", 100);
        if (uri == null) {
            return Result.success(status(3));
        }
        // Pages go to fixed names, so each run overwrites page_0.png onward from an earlier run in
        // the same folder.
        File dir = new File(getApplicationContext().getCacheDir(), "pdf_pages");
        dir.mkdirs();
        String mimeType = getInputData().getString(MIME_TYPE);
        // Any MIME type that is set and lacks "pdf", in any letter case, takes the single-image
        // route; a missing or empty type falls through to PDF rendering.
        if (mimeType != null && !mimeType.isEmpty() && !mimeType.toLowerCase().contains("pdf")) {
            return imagePage(Uri.parse(uri), new File(dir, "page_0.png"));
        }
        try (ParcelFileDescriptor fd = getApplicationContext().getContentResolver().openFileDescriptor(Uri.parse(uri), "r");
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int count = renderer.getPageCount();
            // Checked before any rendering, so nothing is written; a count equal to the limit
            // passes, e.g. limit 5 with 6 pages gives STATUS 2.
            if (count > maxCount) {
                return Result.success(status(2));
            }
            String[] paths = new String[count];
            for (int i = 0; i < count; i++) {
                // Each page is closed before the next openPage, since PdfRenderer allows only one
                // open page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Rendered at twice the page size, e.g. a 612 by 792 page becomes a 1224 by
                    // 1584 bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // Rendering leaves unmarked areas transparent, so the background is filled
                    // white first.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    File out = new File(dir, "page_" + i + ".png");
                    try (FileOutputStream stream = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    bitmap.recycle();
                    paths[i] = out.getAbsolutePath();
                }
            }
            return Result.success(new Data.Builder().putInt("STATUS", 0).putStringArray("FILE_PATH_ARR", paths).build());
        } catch (IOException | RuntimeException e) {
            return Result.success(status(3));
        }
    }

    /** The image, written as the one page's PNG. */
    private Result imagePage(Uri uri, File out) {
        // The output file is opened with the input, before decoding, so an undecodable image still
        // leaves an empty page_0.png behind while STATUS is 3.
        try (java.io.InputStream in = getApplicationContext().getContentResolver().openInputStream(uri);
             FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return Result.success(status(3));
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bitmap.recycle();
            return Result.success(new Data.Builder().putInt("STATUS", 0).putStringArray("FILE_PATH_ARR", new String[]{out.getAbsolutePath()}).build());
        } catch (IOException | RuntimeException e) {
            return Result.success(status(3));
        }
    }

    private static Data status(int status) {
        return new Data.Builder().putInt("STATUS", status).build();
    }
}
