/*
 * Wraps a list of ExpDataKeeper items so the whole selection can go through one Parcel.
 * writeToParcel writes a presence byte and then the list; the Parcel constructor reads the byte
 * and only then reads the list. A new object starts with an empty list, while a parcel written
 * with a null list comes back with null.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExpObject implements Parcelable {
    /**
     * Public and replaceable, so a caller can set it to null; writeToParcel allows for that with
     * its flag byte.
     */
    public ArrayList<ExpDataKeeper> expKeeper = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An empty list still writes 0x01 and comes back empty; only null writes the 0x00 flag
        // alone.
        if (expKeeper == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(expKeeper);
        }
    }

    public static final Creator<ExpObject> CREATOR = new Creator<ExpObject>() {
        @Override
        public ExpObject createFromParcel(Parcel in) {
            return new ExpObject(in);
        }

        @Override
        public ExpObject[] newArray(int size) {
            return new ExpObject[size];
        }
    };

    public ExpObject() {
    }

    /**
     * Reads the flag before the list, the same order writeToParcel uses; any byte other than 0x01
     * leaves expKeeper null.
     */
    protected ExpObject(Parcel in) {
        if (in.readByte() == 0x01) {
            expKeeper = new ArrayList<ExpDataKeeper>();
            in.readList(expKeeper, ExpDataKeeper.class.getClassLoader());
        } else {
            expKeeper = null;
        }
    }
}
