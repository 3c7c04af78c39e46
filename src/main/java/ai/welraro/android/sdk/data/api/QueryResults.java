/*
 * Describes one query result (title, caption, meta, code, action, image URL and an optional
 * QueryPayload), filled from JSON and passed between components as a Parcelable.
 * QueryResultsWrapper is the outer JSON shape: the list of results plus a should_cache flag.
 * Parcel reading and writing must follow the same field order.
 */
package ai.welraro.android.sdk.data.api;

import ai.welraro.android.sdk.data.api.hsl.QueryPayload;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class QueryResults implements Parcelable {

    public static final Creator<QueryResults> CREATOR = new Creator<QueryResults>() {
        @Override
        public QueryResults createFromParcel(Parcel in) {
            return new QueryResults(in);
        }

        @Override
        public QueryResults[] newArray(int size) {
            return new QueryResults[size];
        }
    };

    public QueryResults() {
    }

    /**
     * Builds a result that carries only a title; all other fields stay null.
     */
    public QueryResults(String text) {
        title = text;
    }

    /**
     * Order matches writeToParcel: title, caption, meta, code, action, imageUrl, then the payload.
     */
    protected QueryResults(Parcel in) {
        title = in.readString();
        caption = in.readString();
        meta = in.readString();
        code = in.readString();
        action = in.readString();
        imageUrl = in.readString();
        // readParcelable restores whatever Parcelable subtype was written, using the QueryPayload
        // class loader; a null payload comes back as null.
        payload = in.readParcelable(QueryPayload.class.getClassLoader());
    }

    @Keep
    private String title;

    @Keep
    private String caption;

    @Keep
    private String meta;

    /**
     * code is parcelled but has no getter here.
     */
    @Keep
    private String code;

    @Keep
    private String action;

    /**
     * Maps the JSON key image_url onto this camel-case field.
     */
    @SerializedName("image_url")
    @Keep
    private String imageUrl;

    @Keep
    private QueryPayload payload;

    public String getTitle() {
        return title;
    }

    public String getCaption() {
        return caption;
    }

    public String getMeta() {
        return meta;
    }

    public String getAction() {
        return action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public QueryPayload getPayload() {
        return payload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeString(meta);
        dest.writeString(code);
        dest.writeString(action);
        dest.writeString(imageUrl);
        dest.writeParcelable(payload, flags);
    }

    public static class QueryResultsWrapper {

        @Keep
        private ArrayList<QueryResults> data;

        /**
         * Maps should_cache; it stays false when the key is absent.
         */
        @SerializedName("should_cache")
        @Keep
        private boolean shouldCache;

        public boolean isShouldCache() {
            return shouldCache;
        }

        public ArrayList<QueryResults> getData() {
            return data;
        }
    }
}
