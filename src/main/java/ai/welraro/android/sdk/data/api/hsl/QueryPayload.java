/*
 * Extends the id payload with a url and a uri string. Both are copied through parcels after the id
 * fields and read back in the same order, url before uri.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class QueryPayload extends IdBasedPayload {
    /**
     * Public string constants exposed on the class; nothing in this class reads them.
     */
    public static final String CAROUSEL_DETAIL = "CAROUSEL_DETAIL";
    public static final String CAROUSEL_URL_DETAIL = "CAROUSEL_URL_DETAIL";

    private String url;
    /**
     * Held separately from url. Gson fills each field from a JSON key of the same name.
     */
    private String uri;

    protected QueryPayload(Parcel in) {
        super(in);
        this.url = in.readString();
        this.uri = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.uri);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QueryPayload> CREATOR = new Parcelable.Creator<QueryPayload>() {
        public QueryPayload createFromParcel(Parcel source) {
            return new QueryPayload(source);
        }

        public QueryPayload[] newArray(int size) {
            return new QueryPayload[size];
        }
    };

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }
}
