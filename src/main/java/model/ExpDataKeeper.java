/*
 * Keeps one chosen item (group position, quantity, price, id, name) and carries it through a
 * Parcel, mainly as an element of the list in ExpObject. The public no-arg constructor is for
 * building items in code; the protected one is used only by CREATOR. Reads and writes follow the
 * same five-field order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpDataKeeper implements Parcelable {
    public int groupPosition;
    public int qauntity;
    public String price;
    public int id;
    public String name;

    /**
     * The int, int, string, int, string order must match writeToParcel or later values come back
     * wrong.
     */
    protected ExpDataKeeper(Parcel in) {
        groupPosition = in.readInt();
        qauntity = in.readInt();
        price = in.readString();
        id = in.readInt();
        name = in.readString();
    }

    /**
     * ExpObject's readList relies on this CREATOR to rebuild each ExpDataKeeper in its list.
     */
    public static final Creator<ExpDataKeeper> CREATOR = new Creator<ExpDataKeeper>() {
        @Override
        public ExpDataKeeper createFromParcel(Parcel in) {
            return new ExpDataKeeper(in);
        }

        @Override
        public ExpDataKeeper[] newArray(int size) {
            return new ExpDataKeeper[size];
        }
    };

    public ExpDataKeeper() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupPosition);
        dest.writeInt(qauntity);
        dest.writeString(price);
        dest.writeInt(id);
        dest.writeString(name);
    }
}
