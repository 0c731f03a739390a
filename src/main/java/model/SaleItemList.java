/*
 * Wraps a list of SaleItem objects so the whole list can be passed as one Parcelable. A leading
 * byte records whether the list was null, and the list contents follow only when the byte is 0x01.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SaleItemList implements Parcelable {
    public ArrayList<SaleItem>saleItemLst = new ArrayList<>();

    public SaleItemList(){}

    protected SaleItemList(Parcel in) {
        // 0x01 means a list follows. Any other value leaves saleItemLst null, which replaces the
        // empty list from the field initializer.
        byte tmpSaleItemLst = in.readByte();
        if (tmpSaleItemLst == 0x01) {
            saleItemLst = new ArrayList<SaleItem>();
            // The SaleItem class loader lets readList locate SaleItem's CREATOR for each element
            // written by writeList.
            in.readList(saleItemLst, SaleItem.class.getClassLoader());
        } else {
            saleItemLst = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the flag before the list lets the reader tell null apart from empty. An empty
        // list writes 0x01 followed by a zero-length list.
        if (saleItemLst == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(saleItemLst);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SaleItemList> CREATOR = new Creator<SaleItemList>() {
        @Override
        public SaleItemList createFromParcel(Parcel in) {
            return new SaleItemList(in);
        }

        @Override
        public SaleItemList[] newArray(int size) {
            return new SaleItemList[size];
        }
    };
}
