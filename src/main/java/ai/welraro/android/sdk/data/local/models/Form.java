/*
 * Pairs a FormModel with its list of FormField entries and carries both through a Parcel. The
 * model is written first and the typed field list second, and the Parcel constructor reads them
 * back in that order. The list is stored as given, so changes made through getFields are seen by
 * every holder of the same list.
 */
package ai.welraro.android.sdk.data.local.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Form implements Parcelable {

    final FormModel formModel;
    final List<FormField> fields;

    public Form(FormModel formModel, List<FormField> fields) {
        this.formModel = formModel;
        this.fields = fields;
    }

    protected Form(Parcel in) {
        formModel = in.readParcelable(FormModel.class.getClassLoader());
        fields = in.createTypedArrayList(FormField.CREATOR);
    }

    public List<FormField> getFields() {
        return fields;
    }

    public FormModel getModel() {
        return formModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(formModel, flags);
        dest.writeTypedList(fields);
    }

    public static final Parcelable.Creator<Form> CREATOR = new Parcelable.Creator<Form>() {
        @Override
        public Form createFromParcel(Parcel in) {
            return new Form(in);
        }

        @Override
        public Form[] newArray(int size) {
            return new Form[size];
        }
    };
}
