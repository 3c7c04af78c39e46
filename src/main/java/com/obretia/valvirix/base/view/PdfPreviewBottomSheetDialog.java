/*
 * Previews a local file, a PDF or an image, as swipeable pages and lets the user save a copy.
 * onViewCreated turns the file path into a FileProvider content URI and enqueues a
 * ConvertPdftoBitmapWorker. The observed WorkInfo reaches onConversionResult, which on success
 * loads the returned page paths into the pager, and on an error status or a failure shows a
 * message or dismisses. The Save button builds a create-document intent and launches it through
 * activityResultLauncher, whose result SaveFileResultCallback uses to copy the source file. url,
 * fileName and mimeType survive recreation through the saved instance state.
 */
package com.obretia.valvirix.base.view;


import com.caldebex.valvirix.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.work.Data;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obretia.valvirix.base.ActivityLauncher;
import com.obretia.valvirix.base.backgroundTask.ConvertPdftoBitmapWorker;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.util.List;

import common.AppUtils;
import adapter.PreviewPagesAdapter;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import databinding.PdfPreviewBinding;

@SuppressLint("ValidFragment")
public final class PdfPreviewBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView; every method that touches the views depends on it, so they must
     * run after the view exists.
     */
    private PdfPreviewBinding binding;

    private WorkManager pdftobitmapWorkManger;
    /**
     * Holds a local file path, not a web address: it is opened as a File both for the preview and
     * for the saved copy. The no-arg constructor leaves it empty until onViewCreated restores it
     * from saved state.
     */
    private String url = "";
    private String fileName = "";


   @SuppressLint("ValidFragment")
    public PdfPreviewBottomSheetDialog(String url,  String name) {
        this.url = url;
        this.fileName = name;
    }

    /** The file's type as the download names it; empty for a PDF. */
    private String mimeType = "";

    /** The caller names the file's type as well: a PDF shows its pages, an image shows as its one page. */
    @SuppressLint("ValidFragment")
    public PdfPreviewBottomSheetDialog(String url, String name, String mimeType) {
        this(url, name);
        // A null type is stored as empty, so the isEmpty checks in launchSaveDialog never see
        // null.
        this.mimeType = mimeType != null ? mimeType : "";
    }

    public PdfPreviewBottomSheetDialog() {
    }

   /**
    * Built at field initialization, before any lifecycle callback runs; each launch carries its
    * own result callback.
    */
   private final ActivityLauncher<Intent, ActivityResult> activityResultLauncher =
           ActivityLauncher.Factory.create(this, new ActivityResultContracts.StartActivityForResult());


    /**
     * Runs on every state change of the observed work. ENQUEUED, RUNNING, BLOCKED and CANCELLED
     * return with no change and keep the progress showing. Only FAILED dismisses, and only
     * SUCCEEDED reads the output.
     */
    private final void onConversionResult(final PdfPreviewBottomSheetDialog dialog,
                                          final WorkInfo worKInfo) {
        if (worKInfo == null || worKInfo.getState() != WorkInfo.State.SUCCEEDED) {
            if(worKInfo != null &&  worKInfo.getState() == WorkInfo.State.FAILED) {
                dismissDialog();
            }
            return;
        }
        // A missing STATUS reads as 0 and counts as success. Any other value shows a toast: 2
        // picks the err2 text, and every other non-zero value, such as 1 or 3, picks the err3
        // text.
        int status = worKInfo.getOutputData().getInt("STATUS", 0);
        if (status == 0) {
            String[] arr = worKInfo.getOutputData().getStringArray("FILE_PATH_ARR");
            // A missing path array falls back to an empty list, so setupPreviewPages never receives
            // null.
            List paths = arr == null ? null : kotlin.collections.ArraysKt.asList(arr);
            if (paths == null) {
                paths = kotlin.collections.CollectionsKt.emptyList();
            }

            dialog.setupPreviewPages((List<String>) paths);
        } else {
            Toast.makeText(
                    dialog.requireContext(),
                    dialog.getResources()
                            .getString(
                                    status == 2 ? R.string.text_maximum_prescription_uploaded_err2
                                            : R.string.text_maximum_prescription_uploaded_err3), Toast.LENGTH_SHORT)
                    .show();
            dialog.dismissDialog();
        }
        // Reached after either status branch, so the progress view is hidden even while the dialog
        // is being dismissed.
        dialog.hideProgress();
    }


    private static final void noTabConfig(TabLayout.Tab tab, int position) {
        // Tabs need no configuration.
    }

    private final void setupPreviewPages(List<String> paths) {
        // Paging is blocked while the passed value is true.
        final class InputToggle extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
            InputToggle() {
                // The 1 passed to Lambda is the arity of this Kotlin function: one Boolean
                // argument.
                super(1);
            }

            public final void setInputEnabled(boolean value) {
                binding.pdfPreviewPager.setUserInputEnabled(!value);
            }

            @Override
            public kotlin.Unit invoke(Boolean value) {
                this.setInputEnabled(value);
                return kotlin.Unit.INSTANCE;
            }
        }
        PreviewPagesAdapter adapter =
                new PreviewPagesAdapter((List) paths, new InputToggle());
        binding.pdfPreviewPager.setAdapter(adapter);

        // autoRefresh is true, so the tabs are rebuilt whenever the adapter's data changes; each
        // page gets one tab with nothing set on it.
        new TabLayoutMediator(binding.pdfPreviewTabs, binding.pdfPreviewPager, true, (tab, position) -> noTabConfig(tab, position)).attach();
    }

    private static final void onCancelClicked(final PdfPreviewBottomSheetDialog dialog, View view) {
        dialog.dismissDialog();
    }

    private static final void onSaveClicked(final PdfPreviewBottomSheetDialog dialog, View view) {
        dialog.launchSaveDialog();
    }

    /**
     * Each save builds a fresh SaveFileResultCallback bound to this dialog, whose context it uses
     * to write the chosen document.
     */
    private final void startSaveDocument (File sourceFile, Intent createDocumentIntent) {
        activityResultLauncher.launch(createDocumentIntent, new SaveFileResultCallback (sourceFile, this));
    }

    private final void hideProgress() {
        binding.pdfPreviewProgress.setVisibility(View.GONE);
    }

    private final void launchSaveDialog() {
        // Example: url "/data/cache/report.pdf" with an empty fileName and mimeType gives the type
        // application/pdf and the suggested title "report.pdf"; a non-empty fileName replaces that
        // title.
        File file = new File(url);

        Intent createDocumentIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        createDocumentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        createDocumentIntent.setType(mimeType.isEmpty() ? "application/pdf" : mimeType);


        String title = fileName.isEmpty() ? file.getName() : fileName;
        createDocumentIntent.putExtra(Intent.EXTRA_TITLE, title);

    startSaveDocument(file,createDocumentIntent);
    }

    private static final boolean onKeyDismiss(final PdfPreviewBottomSheetDialog dialog,
                                              DialogInterface dialogInterface,
                                              int keyCode,
                                              KeyEvent event) {
        // Closes on the key-up of Back only; any other key, or the key-down, returns false and
        // keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismissDialog();
            return true;
        }
        return false;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // BottomSheetDialogFragment builds a BottomSheetDialog, which is why this cast holds.
        BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
        // 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, the sheet opens fully
        // and, when dragged down, hides without stopping at the collapsed height.
        bottomSheet.getBehavior().setState(3);
        bottomSheet.getBehavior().setSkipCollapsed(true);
        dialog.setOnKeyListener(
                (dialogInterface, keyCode, event) -> onKeyDismiss(this, dialogInterface, keyCode, event));
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding viewDataBinding =
                DataBindingUtil.inflate(inflater, R.layout.dialog_pdf_preview, container, false);
        PdfPreviewBinding previewBinding = (PdfPreviewBinding)viewDataBinding;
         binding = previewBinding;
        View view = binding.getRoot();
        return view;
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that an instance recreated with the no-arg constructor, whose fields start
        // empty, gets the file back in onViewCreated.
        outState.putString("PREVIEW_URL", url);
        outState.putString("PREVIEW_NAME", fileName);
        outState.putString("PREVIEW_MIME", mimeType);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Each read falls back to the current field, so a missing key keeps the constructor's
            // value.
            url = savedInstanceState.getString("PREVIEW_URL", url);
            fileName = savedInstanceState.getString("PREVIEW_NAME", fileName);
            mimeType = savedInstanceState.getString("PREVIEW_MIME", mimeType);
        }
        binding.pdfPreviewProgress.setVisibility(View.VISIBLE);
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the file's directory; the resulting content URI is what the worker receives.
        String authority = AppUtils.getPackageName(this.requireContext()) + ".provider";
        File file = new File(url);
        Uri uri = FileProvider.getUriForFile(this.requireContext(), authority, file);
        // Pages of the PDF are rendered to bitmaps in the background.
        Data inputData = (new Data.Builder()).putString("PDF_URI", uri.toString()).putInt("PDF_MAX_COUNT", 100).build();
        // Data is immutable, so the input is rebuilt: putAll copies PDF_URI and the page cap of
        // 100, and then the type is added.
        inputData = new Data.Builder().putAll(inputData).putString(ConvertPdftoBitmapWorker.MIME_TYPE, mimeType).build();
        WorkRequest workRequest = new OneTimeWorkRequest.Builder(ConvertPdftoBitmapWorker.class)
                .addTag("CONVERT_PDF_BITMAP")
                .setInputData(inputData).build();
        WorkManager workManager = WorkManager.getInstance(this.requireContext());
        pdftobitmapWorkManger = workManager;

        pdftobitmapWorkManger.enqueue(workRequest);

        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed;
        // onConversionResult also receives the states reported before the work completes.
        pdftobitmapWorkManger.getWorkInfoByIdLiveData(workRequest.getId()).observe(this, workInfo -> onConversionResult(this, workInfo));

        // Cancel and Save route through static helpers that receive this dialog.
        binding.pdfPreviewCancel.setOnClickListener(new View.OnClickListener() {
            final PdfPreviewBottomSheetDialog dialog =
                    (PdfPreviewBottomSheetDialog) PdfPreviewBottomSheetDialog.this;

            public final void onClick(View v) {
                PdfPreviewBottomSheetDialog.onCancelClicked(dialog, v);
            }
        });

        binding.pdfPreviewSave.setOnClickListener(new View.OnClickListener() {
            final PdfPreviewBottomSheetDialog dialog =
                    (PdfPreviewBottomSheetDialog) PdfPreviewBottomSheetDialog.this;

            public final void onClick(View v) {
                PdfPreviewBottomSheetDialog.onSaveClicked(dialog, v);
            }
        });

    }

    public final void dismissDialog() {
        // Does not throw if state was already saved, so work results that arrive after the host
        // stopped can still close the dialog.
        dismissAllowingStateLoss();
    }
}
