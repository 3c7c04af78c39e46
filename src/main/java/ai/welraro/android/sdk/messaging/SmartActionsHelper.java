/*
 * Reads the first action markup in a message body into its parts, then answers for each action:
 * the call's number, the SMS's number and text, or the image's caption and address.
 */
package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.WelraroCache;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Smart actions written into the text of a plain (non-HSL) message as {{type|param|param}},
 * e.g. {{call|+911234567890}}, {{sms|number|text}}, {{image|caption|url}}, {{feedback}}.
 */
public class SmartActionsHelper {

    public enum Actions {
        CALL("call"), SMS("sms"), IMAGE("image"), FEEDBACK("feedback");

        public final String key;

        Actions(String key) {
            this.key = key;
        }
    }

    /** The action markup's parts, type first; null when the body has none. */
    public static List<String> parseAction(String body) {
        if (body == null) return null;
        Matcher matcher = WelraroCache.INSTANCE.getCleanActionPattern().matcher(body);
        if (!matcher.find()) return null;
        // The two characters on each side are cut off, so "{{sms|123|hi}}" gives "sms|123|hi" and
        // then [sms, 123, hi]; the -1 limit keeps empty trailing parts, so "{{image|cap|}}" gives
        // [image, cap, ""].
        String inner = matcher.group().substring(2, matcher.group().length() - 2).trim();
        return new ArrayList<>(Arrays.asList(inner.split("\\|", -1)));
    }

    public static String parseActionType(String body) {
        List<String> parts = parseAction(body);
        return parts == null ? null : parts.get(0).trim();
    }

    public static String getActionKey(String body) {
        String type = parseActionType(body);
        // Lowercased so that "CALL" matches the call key; a body with no markup gives "", which
        // matches no action.
        return type == null ? "" : type.toLowerCase();
    }

    public static List<String> parseActionParams(String body) {
        List<String> parts = parseAction(body);
        // A copy of the parts after the type, so callers can change it; with no markup the list is
        // empty.
        return parts == null ? new ArrayList<String>() : new ArrayList<>(parts.subList(1, parts.size()));
    }

    public static String getPhoneNumber(String body) {
        if (!Actions.CALL.key.equals(getActionKey(body))) return null;
        List<String> params = parseActionParams(body);
        return params.isEmpty() ? null : params.get(0);
    }

    public static Bundle getSmsData(String body) {
        if (!Actions.SMS.key.equals(getActionKey(body))) return null;
        List<String> params = parseActionParams(body);
        if (params.isEmpty()) return null;
        Bundle bundle = new Bundle();
        bundle.putString("intent_extra_key_phone_number", params.get(0));
        // A missing text part becomes an empty message.
        bundle.putString("intent_extra_key_message", params.size() > 1 ? params.get(1) : "");
        return bundle;
    }

    /** For an image message: its caption and its address. */
    public static List<String> getImageData(String body) {
        if (!Actions.IMAGE.key.equals(getActionKey(body))) return null;
        List<String> params = parseActionParams(body);
        while (params.size() < 2) params.add(0, "");
        return params;
    }
}
