/*
 * Builds the COVID questionnaire at run time from the questions the server returns, one answer
 * view per question, and keeps each view under its question id. Submit reads every view back into
 * an ordered map of id to answer text and sends it. A scored result goes to scanResultLiveData and
 * an error to scanErrorLiveData. The screen observes both and passes them back to onScanResult,
 * which opens the result page, or onScanError, which shows the message on the form. initScanner
 * must come first, since it stores the binding, listener and application that everything else
 * uses.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.consultation.view.SymptomResultActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import api.ConsultationApi;
import databinding.ActivityCovidScannerBinding;
import model.CovidFormResponse;
import model.ScanResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The COVID scanner: asks the server's questions, sends the answers, and hands the scored outcome
 * to the symptom result page; a refusal or a failed call shows its message on the form.
 */
public class CovidScannerViewModel extends ViewModel {

    /** The screen the scanner runs in. */
    public interface ViewListener {
        Context getContext();

        void onScannerClosed();

        void showLoader();

        void hideLoader();
    }

    private final MutableLiveData<ScanResult> scanResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<CovidFormResponse> scanErrorLiveData = new MutableLiveData<>();
    /** Each question's id and the view that holds its answer (a number field or a group of options). */
    private final Map<String, View> answerViews = new LinkedHashMap<>();
    private ActivityCovidScannerBinding binding;
    private ViewListener listener;
    private Application application;
    private ConsultationApi api;

    public LiveData<ScanResult> getScanResultLiveData() {
        return scanResultLiveData;
    }

    public LiveData<CovidFormResponse> getScanErrorLiveData() {
        return scanErrorLiveData;
    }

    private ConsultationApi api() {
        if (api == null) {
            api = ApiClient.createFor("Consultation_base_url", ConsultationApi.class);
        }
        return api;
    }

    /**
     * Wires both buttons before the questions arrive, but the submit button stays as the layout
     * sets it until showQuestions makes it visible.
     */
    public void initScanner(ActivityCovidScannerBinding binding, ViewListener listener, Application application) {
        this.binding = binding;
        this.listener = listener;
        this.application = application;
        binding.submitButton.setOnClickListener(v -> submit());
        binding.closeButton.setOnClickListener(v -> listener.onScannerClosed());
        api().getCovidQuestions().enqueue(new Callback<ConsultationApi.CovidQuestionsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ConsultationApi.CovidQuestionsResponse> call,
                                   @NonNull Response<ConsultationApi.CovidQuestionsResponse> response) {
                listener.hideLoader();
                // A body that carries a question list is shown; anything else goes through error,
                // which takes the server's message when it has one.
                if (response.body() != null && response.body().result != null) {
                    showQuestions(response.body());
                } else {
                    scanErrorLiveData.setValue(error(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ConsultationApi.CovidQuestionsResponse> call, @NonNull Throwable t) {
                listener.hideLoader();
                scanErrorLiveData.setValue(noConnection());
            }
        });
    }

    private void showQuestions(ConsultationApi.CovidQuestionsResponse questions) {
        Context context = listener.getContext();
        LinearLayout container = binding.questionContainer;
        // Clearing the container and the map first means a second load replaces the form instead
        // of adding to it.
        container.removeAllViews();
        answerViews.clear();
        for (ConsultationApi.CovidQuestion question : questions.result) {
            TextView header = new TextView(context);
            header.setText(question.text);
            container.addView(header);
            View answer;
            // Only the "age" type gets a numeric text field; every other type becomes a radio
            // group with one button per option.
            if ("age".equals(question.type)) {
                EditText age = new EditText(context);
                age.setInputType(InputType.TYPE_CLASS_NUMBER);
                answer = age;
            } else {
                RadioGroup group = new RadioGroup(context);
                for (String option : question.options) {
                    RadioButton button = new RadioButton(context);
                    // Each button needs an id of its own so getCheckedRadioButtonId can name it
                    // and submit can find it again.
                    button.setId(View.generateViewId());
                    button.setText(option);
                    group.addView(button);
                }
                answer = group;
            }
            container.addView(answer);
            // If two questions share an id, the later view replaces the earlier one here, so only
            // its answer is sent even though both stay on screen.
            answerViews.put(question.id, answer);
        }
        binding.submitButton.setVisibility(View.VISIBLE);
    }

    /** Sends the answers given so far; the server scores them or says what is missing. */
    private void submit() {
        Map<String, String> answers = new LinkedHashMap<>();
        for (Map.Entry<String, View> entry : answerViews.entrySet()) {
            View view = entry.getValue();
            if (view instanceof EditText) {
                // Typed text is trimmed, so an age of "  35 " is sent as "35".
                answers.put(entry.getKey(), ((EditText) view).getText().toString().trim());
            } else {
                // With nothing checked the group reports View.NO_ID, which finds no view, so the
                // question is sent as an empty string and the server decides what is missing.
                RadioButton checked = view.findViewById(((RadioGroup) view).getCheckedRadioButtonId());
                answers.put(entry.getKey(), checked == null ? "" : checked.getText().toString());
            }
        }
        // Hides the previous error before sending, so an old message does not linger over a new
        // attempt.
        binding.errorText.setVisibility(View.GONE);
        listener.showLoader();
        api().scanCovid(answers).enqueue(new Callback<ScanResult>() {
            @Override
            public void onResponse(@NonNull Call<ScanResult> call, @NonNull Response<ScanResult> response) {
                listener.hideLoader();
                // A success code is not enough; the body and its result must both be present, or
                // the answer is handled as an error.
                if (response.isSuccessful() && response.body() != null && response.body().result != null) {
                    scanResultLiveData.setValue(response.body());
                } else {
                    scanErrorLiveData.setValue(error(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ScanResult> call, @NonNull Throwable t) {
                listener.hideLoader();
                scanErrorLiveData.setValue(noConnection());
            }
        });
    }

    /** The scored form opens on the symptom result page. */
    public void onScanResult(ScanResult scanResult) {
        Context context = listener.getContext();
        Intent intent = new Intent(context, SymptomResultActivity.class);
        // Only the result part goes to the page, not the whole response.
        intent.putExtra("INTENT_KEY_COVID_FORM_RESPONSE", scanResult.result);
        context.startActivity(intent);
    }

    public void onScanError(CovidFormResponse response) {
        binding.errorText.setText(response.message);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    /** The refusal's message from the error body, or the generic one. */
    private CovidFormResponse error(Response<?> response) {
        CovidFormResponse error = null;
        try {
            // The error body can be read only once, and only here. An unreadable or non-matching
            // body, or one without a message, falls back to the covid_scan_failed text, so the
            // form always has something to show.
            if (response.errorBody() != null) {
                error = new Gson().fromJson(response.errorBody().string(), CovidFormResponse.class);
            }
        } catch (Exception ignored) {
            // an unreadable body falls back to the generic message
        }
        if (error == null || error.message == null) {
            error = new CovidFormResponse();
            error.message = application.getString(R.string.covid_scan_failed);
        }
        return error;
    }

    private CovidFormResponse noConnection() {
        // Used only when the call itself fails, which gives a different message from a refusal by
        // the server.
        CovidFormResponse error = new CovidFormResponse();
        error.message = application.getString(R.string.covid_no_connection);
        return error;
    }
}
