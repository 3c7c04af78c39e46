/*
 * Fills the result page's binding from a form response set beforehand, so setFormResponse must be
 * called before init; with no response, the list is only cleared and the download button hidden.
 * The download button hands the document URL to the view, which can pass it to downloadDocument.
 * That method uses the Application stored by init, so init must run first.
 */
package viewmodel;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.R;

import databinding.ActivitySymptomResultBinding;
import model.CovidFormResponse;

/**
 * The COVID form's result page: the risk its answers scored, the advice, the answers given, and
 * the guidance document, downloaded through the system's download manager.
 */
public class SymptomResultViewModel extends ViewModel {

    /** The screen the result shows in. */
    public interface SymptomResultView {
        Context getContext();

        void onDocumentUrlSelected(String documentUrl);
    }

    private CovidFormResponse formResponse;
    private Application application;

    public void setFormResponse(CovidFormResponse formResponse) {
        this.formResponse = formResponse;
    }

    public void init(ActivitySymptomResultBinding binding, Application application, SymptomResultView view) {
        this.application = application;
        // Rows are cleared first so that calling init again doesn't add the answers twice.
        binding.responseList.removeAllViews();
        if (formResponse == null) {
            binding.downloadButton.setVisibility(View.GONE);
            return;
        }
        binding.resultTitle.setText(formResponse.title);
        // The risk value is inserted into the covid_risk_level string resource.
        binding.resultRisk.setText(application.getString(R.string.covid_risk_level, formResponse.risk));
        binding.resultAdvice.setText(formResponse.advice);
        if (formResponse.answers != null) {
            for (CovidFormResponse.Answer answer : formResponse.answers) {
                TextView row = new TextView(view.getContext());
                // Each answer becomes one text row: its question, a line break, then the answer.
                row.setText(answer.question + "\n" + answer.answer);
                binding.responseList.addView(row);
            }
        }
        binding.downloadButton.setVisibility(View.VISIBLE);
        // The URL is read when the button is clicked, from the response held at that time.
        binding.downloadButton.setOnClickListener(v -> view.onDocumentUrlSelected(formResponse.documentUrl));
    }

    public void downloadDocument(String documentUrl) {
        DownloadManager downloads = application.getSystemService(DownloadManager.class);
        // The system download manager performs the download, with a notification while it runs and
        // after it completes. The title falls back to the URL itself when no form response is set.
        downloads.enqueue(new DownloadManager.Request(Uri.parse(documentUrl))
                .setTitle(formResponse == null ? documentUrl : formResponse.title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
    }
}
