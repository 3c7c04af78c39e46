/*
 * Adds a URL, an auto-launch flag and a web view height to the base payload, mapped from JSON by
 * Gson. It is the parent of the link and options URL payloads.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UrlBasedPayload extends BasePayload {

    String url;
    @SerializedName("auto_launch")
    boolean autoLaunch;
    /**
     * Float read from the webview_height JSON key; a missing key leaves it at 0.
     */
    @SerializedName("webview_height")
    float webViewHeight;

    public UrlBasedPayload() {
    }

    UrlBasedPayload(String url, String payloadCta, String eventKey) {
        super(payloadCta, eventKey);
        this.url = url;
    }

    /**
     * Reads url and then the float height, in the same order writeToParcel writes them after the
     * base fields. Subclasses read their own fields only after this constructor returns.
     */
    protected UrlBasedPayload(Parcel in) {
        super(in);
        this.url = in.readString();
        this.webViewHeight = in.readFloat();
    }

    public boolean isAutoLaunch() {
        return this.autoLaunch;
    }

    public String getUrl() {
        return url;
    }

    public float getWebViewHeight() {
        return webViewHeight;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeFloat(this.webViewHeight);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UrlBasedPayload> CREATOR = new Parcelable.Creator<UrlBasedPayload>() {
        public UrlBasedPayload createFromParcel(Parcel source) {
            return new UrlBasedPayload(source);
        }

        public UrlBasedPayload[] newArray(int size) {
            return new UrlBasedPayload[size];
        }
    };

}
