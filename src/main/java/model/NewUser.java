/*
 * Carries a first name, last name and mobile number through a Parcel as three strings in a fixed
 * order. Objects come only from CREATOR, since the one constructor is protected and reads a
 * Parcel.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewUser implements Parcelable {
    public String firstName,lastName,mobileNo1;

    /**
     * Reads the three strings in the order writeToParcel writes them; a null string written comes
     * back as null.
     */
    protected NewUser(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        mobileNo1 = in.readString();
    }

    public static final Creator<NewUser> CREATOR = new Creator<NewUser>() {
        @Override
        public NewUser createFromParcel(Parcel in) {
            return new NewUser(in);
        }

        @Override
        public NewUser[] newArray(int size) {
            return new NewUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mobileNo1);
    }
}
