/*
 * Static helpers for chat messages and downloads. They check HSL action JSON by running
 * HslActionParser on it, and they class a message as silent or as a blank text reply from the type
 * of the parsed action. A separate helper streams an OkHttp response body into a file through an
 * Okio sink.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.common.BaseUtils2;
import ai.welraro.android.sdk.common.StringUtils;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

import androidx.annotation.Keep;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

@Keep
public class IOUtils extends BaseUtils2 {
    /**
     * Returns true only when parsing gives a non-null model. Any exception thrown by the parser is
     * caught and reported as false.
     */
    public static boolean isJsonHslSupported(String jsonString) {
        try {
            return HslActionParser.parse(jsonString) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when both strings are non-empty and the action parses to SILENT, or to TEXT with
     * empty or null text. The JSON is parsed a second time here to read the type.
     */
    public static boolean isMessageSilentOrQuickReply(String messageText, String actionJSON) {
        boolean isSilentOrQuickReply = false;

        if (StringUtils.notNullNonEmpty(messageText) &&
            StringUtils.notNullNonEmpty(actionJSON) && isJsonHslSupported(actionJSON)) {

            BaseSmartActionModel smartActionModel = HslActionParser.parse(actionJSON);
            BaseSmartActionModel.SmartActionType type = smartActionModel.getType();
            boolean isSilent = type == BaseSmartActionModel.SmartActionType.SILENT;
            boolean isABlankQuickReply = type == BaseSmartActionModel.SmartActionType.TEXT &&
                !StringUtils.notNullNonEmpty(smartActionModel.getText());
            if (isSilent || isABlankQuickReply) {
                isSilentOrQuickReply = true;
            }
        }
        return isSilentOrQuickReply;
    }

    public static File writeResponseBodyToDisk(String saveImageFile, ResponseBody responseBody) {
        // A length of zero returns null without creating a file, and so does the -1 that OkHttp
        // reports for an unknown length.
        if (responseBody.contentLength() <= 0) {
            return null;
        }

        File savedFile = null;
        try {
            savedFile = new File(saveImageFile);
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(savedFile));
            try {
                bufferedSink.writeAll(responseBody.source());
            } finally {
                // The sink is closed in finally so the file handle is released even when the copy
                // throws.
                bufferedSink.close();
            }
        } catch (IOException e) {
            // On a write failure the error is logged and null is returned, the same as for an
            // empty body.
            AnalyticUtils.logException(e);
            savedFile = null;
        }
        return savedFile;
    }
}
