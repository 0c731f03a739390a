/*
 * Carries a local id, an action string and an error message between Android components as a
 * Parcelable. The Parcel constructor reads an int and then two strings, in the same order that
 * writeToParcel writes them. A new field must therefore be added at the same position in both
 * methods, or every later value shifts into the wrong field.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationModel implements Parcelable {

    public int local_id;
    public String action, error_message;

    public NotificationModel(Parcel in) {
        local_id = in.readInt();
        action = in.readString();
        error_message = in.readString();
    }

    public NotificationModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(local_id);
        dest.writeString(action);
        dest.writeString(error_message);
    }

    @Override
    public int describeContents() {
        // Zero means no special objects, such as file descriptors, are flagged in the parcel.
        return 0;
    }

    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
