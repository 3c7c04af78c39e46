/*
 * Agent display details, a profile image URL and an agent name, are read by Gson from
 * profile_image and agent_name. As a Parcelable, the object can be passed between Android
 * components.
 */
package ai.welraro.android.sdk.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SystemMessagePayload implements Parcelable{

    @SerializedName("profile_image")
    private String profileImageUrl;
    @SerializedName("agent_name")
    private String agentName;

    /**
     * Reads the fields in the same order writeToParcel writes them, image URL first and then name.
     * Changing one order without the other swaps the two values.
     */
    protected SystemMessagePayload(Parcel in) {
        profileImageUrl = in.readString();
        agentName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(profileImageUrl);
        dest.writeString(agentName);
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates an array of
     * the given size, filled with nulls.
     */
    public static final Creator<SystemMessagePayload> CREATOR = new Creator<SystemMessagePayload>() {
        @Override
        public SystemMessagePayload createFromParcel(Parcel in) {
            return new SystemMessagePayload(in);
        }

        @Override
        public SystemMessagePayload[] newArray(int size) {
            return new SystemMessagePayload[size];
        }
    };

    public String getAgentName() {
        return agentName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
