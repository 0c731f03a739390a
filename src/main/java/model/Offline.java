/*
 * Holds six values as a Parcelable: an int local id and five strings named json_string,
 * phone_number, table_name, table_local_id and method_name. All fields are public, so callers fill
 * them directly after using the empty constructor. The Parcel constructor and writeToParcel must
 * keep the same field order for a round trip to give back equal values.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class Offline implements Parcelable {

    public int local_id;
    public String json_string;
    public String phone_number;
    public String table_name;
    public String table_local_id;
    public String method_name;

    /**
     * Leaves local_id at 0 and every string null until the caller assigns the public fields.
     */
    public Offline() {

    }

    /**
     * Reads one int and then five strings, in exactly the order writeToParcel writes them.
     * Swapping two reads would silently put, say, the phone number into table_name.
     */
    public Offline(Parcel in) {
        local_id = in.readInt();
        json_string = in.readString();
        phone_number = in.readString();
        table_name = in.readString();
        table_local_id = in.readString();
        method_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(local_id);
        dest.writeString(json_string);
        dest.writeString(phone_number);
        dest.writeString(table_name);
        dest.writeString(table_local_id);
        dest.writeString(method_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Offline> CREATOR = new Parcelable.Creator<Offline>() {
        @Override
        public Offline createFromParcel(Parcel in) {
            return new Offline(in);
        }

        @Override
        public Offline[] newArray(int size) {
            return new Offline[size];
        }
    };
}
