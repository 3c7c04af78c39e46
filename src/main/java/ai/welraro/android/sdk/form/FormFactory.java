/*
 * Turns a FORM chat message's JSON body into a Form. The body is parsed with the configured Gson,
 * only active fields are kept, they are ordered by their order value, and each is wrapped in a
 * FormField. A null message or body, a null parse result, a missing fields array or a JSON parse
 * error gives null.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.data.local.models.FormField;
import ai.welraro.android.sdk.data.local.models.FormFieldModel;
import ai.welraro.android.sdk.data.local.models.FormModel;
import ai.welraro.android.sdk.internal.AnalyticUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Builds a form from a FORM chat message, whose body is the form's JSON. */
public class FormFactory {
    public static Form fromChatModel(ChatModel chatModel) {
        if (chatModel == null || chatModel.getBody() == null) {
            return null;
        }
        Gson gson = WelraroConfig.getInstance().getGson();
        try {
            // Falls back to a default Gson when the config has none.
            FormModel model = (gson == null ? new Gson() : gson).fromJson(chatModel.getBody(), FormModel.class);
            // An empty fields array still yields a form, just one with no fields.
            if (model == null || model.getFields() == null) {
                return null;
            }
            List<FormFieldModel> active = new ArrayList<>();
            for (FormFieldModel f : model.getFields()) {
                if (f.isActive()) active.add(f);
            }
            // Sorts ascending by order; Collections.sort is stable, so equal orders keep their
            // JSON order. Example: active fields with orders 3, 1, 2 come out as 1, 2, 3, and
            // inactive fields never reach this list.
            Collections.sort(active, new Comparator<FormFieldModel>() {
                @Override
                public int compare(FormFieldModel a, FormFieldModel b) {
                    return Integer.compare(a.getOrder(), b.getOrder());
                }
            });
            List<FormField> fields = new ArrayList<>();
            for (FormFieldModel f : active) {
                fields.add(new FormField(f));
            }
            return new Form(model, fields);
        } catch (JsonParseException e) {
            // Logged and swallowed, so a malformed form message yields null instead of an
            // exception.
            AnalyticUtils.logException(e);
            return null;
        }
    }
}
