package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.data.local.models.Form;

/** Gets the filled form when the user sends it. */
public interface FormSendListener {
    void onSend(Form form);
}
