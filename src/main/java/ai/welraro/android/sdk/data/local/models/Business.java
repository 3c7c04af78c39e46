/*
 * Holds one business record, built from a database Cursor row, from a Parcel, or from JSON through
 * the Gson field annotations. The SerializedName keys give the JSON names, while the Cursor
 * constructor reads its own column names, and some differ: sponsored against
 * is_sponsored_business, and use_offline_responses against use_offline_model. writeToParcel and
 * the Parcel constructor must keep the same field order, because a Parcel is read back by
 * position. equals and hashCode work over the same set of fields, so a field added to one belongs
 * in the other too.
 */
package ai.welraro.android.sdk.data.local.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

@Keep
public class Business implements Parcelable {

    private boolean active;
    @SerializedName("created_at")
    private String createdAt;
    private String name;
    @SerializedName("hide_branding")
    private boolean hideBranding;
    @SerializedName("preview_text")
    private String previewText;
    @SerializedName("via_name")
    private String viaName;
    @SerializedName("sponsored")
    private boolean isSponsored;
    @SerializedName("task_box_header")
    private String taskboxHeader;
    @SerializedName("modified_at")
    private String modifiedAt;
    private int order;
    private int id;
    @SerializedName("branding_url")
    private String brandingUrl;
    @SerializedName("use_offline_responses")
    private boolean useOfflineBotFirst;
    @SerializedName("language_code")
    private String languageCode;
    @SerializedName("language_name")
    private String languageName;
    @SerializedName("language_native_name")
    private String languageNativeName;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Kept as a Gson JsonObject tree rather than mapped to typed fields, so callers read its keys
     * themselves.
     */
    @SerializedName("config")
    private JsonObject config;

    /**
     * Reads the row the cursor currently points at, so the caller must move it onto a row first;
     * the columns read before the optional block are looked up with no -1 check.
     */
    public Business(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex("id"));
        name = cursor.getString(cursor.getColumnIndex("name"));
        viaName = cursor.getString(cursor.getColumnIndex("via_name"));
        previewText = cursor.getString(cursor.getColumnIndex("preview_text"));
        // Any positive value counts as active, while sponsored and hide_branding need exactly 1,
        // so a stored 2 gives active true but isSponsored false.
        active = cursor.getInt(cursor.getColumnIndex("active")) > 0;
        createdAt = cursor.getString(cursor.getColumnIndex("created_at"));
        modifiedAt = cursor.getString(cursor.getColumnIndex("modified_at"));
        isSponsored = cursor.getInt(cursor.getColumnIndex("is_sponsored_business")) == 1;
        // The column is sort_order, while the field and the JSON key are order.
        order = cursor.getInt(cursor.getColumnIndex("sort_order"));
        hideBranding = cursor.getInt(cursor.getColumnIndex("hide_branding")) == 1;
        brandingUrl = cursor.getString(cursor.getColumnIndex("branding_url"));

        // The following columns may be missing from the cursor, so their index is checked first.
        int useOfflineModelColumnIndex = cursor.getColumnIndex("use_offline_model");
        // When the column is absent the field keeps its default of false.
        if (useOfflineModelColumnIndex != -1)
            useOfflineBotFirst = cursor.getInt(cursor.getColumnIndex("use_offline_model")) == 1;

        int langCodeColumnIndex = cursor.getColumnIndex("language_code");
        // Only language_code is probed; language_name and language_native_name are assumed to come
        // with it and are read by index without their own -1 check.
        if (langCodeColumnIndex != -1) {
            languageCode = cursor.getString(langCodeColumnIndex);
            languageName = cursor.getString(cursor.getColumnIndex("language_name"));
            languageNativeName = cursor.getString(cursor.getColumnIndex("language_native_name"));
        }

        // A missing task_box_header or image_url column leaves that field null.
        int taskboxHeaderIndex = cursor.getColumnIndex("task_box_header");
        if (taskboxHeaderIndex != -1) {
            taskboxHeader = cursor.getString(taskboxHeaderIndex);
        }

        int imageUrlIndex = cursor.getColumnIndex("image_url");
        if (imageUrlIndex != -1) {
            imageUrl = cursor.getString(imageUrlIndex);
        }

        // config is assigned on every path. When the column is missing or holds a null or empty
        // value, the literal "{}" is used in place of a stored string.
        int configIndex = cursor.getColumnIndex("config");
        JsonElement configElement;
        if (configIndex != -1) {
            String configJsonString = cursor.getString(configIndex);
            if (configJsonString == null || configJsonString.isEmpty()) configJsonString = "{}";
            // Malformed text makes parseString throw JsonSyntaxException, so a bad stored value
            // stops construction.
            configElement = JsonParser.parseString(configJsonString);
        } else {
            configElement = JsonParser.parseString("{}");
        }
        // Valid JSON that is not an object, such as "[]" or "5", makes getAsJsonObject throw
        // IllegalStateException; "{}" yields an empty object, so getConfig is non-null for
        // cursor-built instances.
        config = configElement.getAsJsonObject();
    }

    public String getBrandingUrl() {
        return brandingUrl;
    }

    public JsonObject getConfig() {
        return config;
    }

    public boolean useOfflineBotFirst() {
        return useOfflineBotFirst;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguageNativeName() {
        return languageNativeName;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getPreviewText() {
        return previewText;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns hideBranding, so true means branding is hidden.
     */
    public boolean isBrandingDisabled() {
        return hideBranding;
    }

    public boolean isSponsored() {
        return isSponsored;
    }

    public String getTaskboxHeader() {
        return taskboxHeader;
    }

    public String getViaName() {
        return viaName;
    }


    //Parcelable
    protected Business(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them; a Parcel carries no field
        // names, so changing the order or type on one side shifts every later value.
        id = in.readInt();
        order = in.readInt();
        viaName = in.readString();
        name = in.readString();
        previewText = in.readString();
        taskboxHeader = in.readString();
        createdAt = in.readString();
        modifiedAt = in.readString();
        imageUrl = in.readString();
        // Booleans travel as one byte each, 1 or 0, and any non-zero byte reads back as true.
        hideBranding = in.readByte() != 0;
        brandingUrl = in.readString();
        active = in.readByte() != 0;
        isSponsored = in.readByte() != 0;
        languageCode = in.readString();
        languageName = in.readString();
        languageNativeName = in.readString();
        useOfflineBotFirst = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read order in Business(Parcel): int id, int order, then the strings and
        // bytes in the same sequence.
        dest.writeInt(id);
        dest.writeInt(order);
        dest.writeString(viaName);
        dest.writeString(name);
        dest.writeString(previewText);
        dest.writeString(taskboxHeader);
        dest.writeString(createdAt);
        dest.writeString(modifiedAt);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (hideBranding ? 1 : 0));
        dest.writeString(brandingUrl);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (isSponsored ? 1 : 0));
        dest.writeString(languageCode);
        dest.writeString(languageName);
        dest.writeString(languageNativeName);
        dest.writeByte((byte) (useOfflineBotFirst ? 1 : 0));
    }

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel calls the
     * protected Parcel constructor, and newArray returns an array filled with nulls.
     */
    public static final Parcelable.Creator<Business> CREATOR = new Parcelable.Creator<Business>() {
        @Override
        public Business createFromParcel(Parcel in) {
            return new Business(in);
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Identity check first, then instanceof, which also returns false for null.
        if (this == o) return true;
        if (!(o instanceof Business)) return false;

        Business business = (Business) o;

        // Primitive fields are compared first; each String comparison below treats two nulls as
        // equal and a null against a non-null as different.
        if (id != business.id) return false;
        if (order != business.order) return false;
        if (hideBranding != business.hideBranding) return false;
        if (active != business.active) return false;
        if (isSponsored != business.isSponsored) return false;
        if (viaName != null ? !viaName.equals(business.viaName) : business.viaName != null)
            return false;
        if (name != null ? !name.equals(business.name) : business.name != null) return false;
        if (previewText != null ? !previewText.equals(business.previewText) : business.previewText != null)
            return false;
        if (taskboxHeader != null ? !taskboxHeader.equals(business.taskboxHeader) : business.taskboxHeader != null)
            return false;
        if (createdAt != null ? !createdAt.equals(business.createdAt) : business.createdAt != null)
            return false;
        if (modifiedAt != null ? !modifiedAt.equals(business.modifiedAt) : business.modifiedAt != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(business.imageUrl) : business.imageUrl != null)
            return false;
        if (brandingUrl != null ? !brandingUrl.equals(business.brandingUrl) : business.brandingUrl != null)
            return false;
        if (languageCode != null ? !languageCode.equals(business.languageCode) : business.languageCode != null)
            return false;
        if (languageName != null ? !languageName.equals(business.languageName) : business.languageName != null)
            return false;
        // The last field's comparison result is returned directly instead of being tested.
        return languageNativeName != null ? languageNativeName.equals(business.languageNativeName) : business.languageNativeName == null;

    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the same fields as equals, with null strings adding 0 and
        // booleans 1 or 0; for id 1 and order 2 the first two steps give 31*1+2 = 33, and later
        // steps wrap on int overflow.
        int result = id;
        result = 31 * result + order;
        result = 31 * result + (viaName != null ? viaName.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (previewText != null ? previewText.hashCode() : 0);
        result = 31 * result + (taskboxHeader != null ? taskboxHeader.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (modifiedAt != null ? modifiedAt.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (hideBranding ? 1 : 0);
        result = 31 * result + (brandingUrl != null ? brandingUrl.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (isSponsored ? 1 : 0);
        result = 31 * result + (languageCode != null ? languageCode.hashCode() : 0);
        result = 31 * result + (languageName != null ? languageName.hashCode() : 0);
        result = 31 * result + (languageNativeName != null ? languageNativeName.hashCode() : 0);
        return result;
    }
}
