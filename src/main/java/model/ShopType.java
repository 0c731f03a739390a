/*
 * Pairs an int id with a shop_type name, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes id and then shop_type, and the Parcel
 * constructor reads them back in that same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopType implements Parcelable {
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("shop_type")
    public  String shop_type;


    /**
     * The only constructor is protected and takes a Parcel, so outside this package and its
     * subclasses, instances come from CREATOR. Because there is no no-argument constructor, Gson
     * falls back to allocating the object without running any constructor.
     */
    protected ShopType(Parcel in) {
        id = in.readInt();
        shop_type = in.readString();
    }

    public static final Creator<ShopType> CREATOR = new Creator<ShopType>() {
        @Override
        public ShopType createFromParcel(Parcel in) {
            return new ShopType(in);
        }

        @Override
        public ShopType[] newArray(int size) {
            return new ShopType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(shop_type);
    }


}
