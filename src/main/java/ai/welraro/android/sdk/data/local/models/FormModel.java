/*
 * Holds a form, its flags and its ordered list of fields, filled either by Gson from JSON or from
 * a Parcel. The field list is written as a typed list and rebuilt with FormFieldModel.CREATOR, so
 * each field goes through FormFieldModel's own Parcel code. The constructor and writeToParcel must
 * keep the same order of values.
 */
package ai.welraro.android.sdk.data.local.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class FormModel implements Parcelable {

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("modified_at")
    private String modifiedAt;

    @SerializedName("auto_open")
    private boolean autoOpen;

    private String title;

    private boolean active;

    private List<FormFieldModel> fields;

    private int id;

    private String subtitle;

    public String getCreatedAt() {
        return createdAt;
    }

    public List<FormFieldModel> getFields() {
        return fields;
    }

    public int getId() {
        return id;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    /**
     * The reads mirror writeToParcel one for one. The two booleans come as bytes, active first,
     * then autoOpen.
     */
    protected FormModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        createdAt = in.readString();
        modifiedAt = in.readString();
        active = in.readByte() != 0;
        autoOpen = in.readByte() != 0;
        // Pairs with writeTypedList below; each element is rebuilt by FormFieldModel's Parcel
        // constructor.
        fields = in.createTypedArrayList(FormFieldModel.CREATOR);
    }

    public static final Creator<FormModel> CREATOR = new Creator<FormModel>() {
        @Override
        public FormModel createFromParcel(Parcel in) {
            return new FormModel(in);
        }

        @Override
        public FormModel[] newArray(int size) {
            return new FormModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(createdAt);
        dest.writeString(modifiedAt);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (autoOpen ? 1 : 0));
        // Must stay the last write, because the constructor reads the list last.
        dest.writeTypedList(fields);
    }
}
