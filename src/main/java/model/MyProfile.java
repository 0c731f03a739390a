/*
 * Holds the shop owner's profile state (local and server ids, chosen location ids, owner name,
 * pwd, logo, signature and an update marker) and carries it through a Parcel. The public no-arg
 * constructor builds it in code, and CREATOR rebuilds it through the protected Parcel constructor.
 * Reads and writes go in one fixed order that mixes ints and strings.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyProfile implements Parcelable {
    /**
     * Two ids are kept, one local and one server, and both go into the parcel.
     */
    public int local_id,server_id;
    public int selected_location_local,selected_location_server;
    public String owner_name,pwd,shop_logo;
    /**
     * Stored as a plain int; the code here gives no meaning to its values.
     */
    public int is_update;
    public String shop_signature;

    /**
     * owner_name is read between the two id ints and the two location ints, so the order of this
     * block must match writeToParcel exactly.
     */
    protected MyProfile(Parcel in) {
        local_id = in.readInt();
        server_id = in.readInt();
        owner_name = in.readString();
        selected_location_local = in.readInt();
        selected_location_server = in.readInt();
        pwd = in.readString();
        shop_logo = in.readString();
        is_update = in.readInt();
        shop_signature = in.readString();
    }

    public static final Creator<MyProfile> CREATOR = new Creator<MyProfile>() {
        @Override
        public MyProfile createFromParcel(Parcel in) {
            return new MyProfile(in);
        }

        @Override
        public MyProfile[] newArray(int size) {
            return new MyProfile[size];
        }
    };

    public MyProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(local_id);
        dest.writeInt(server_id);
        dest.writeString(owner_name);
        dest.writeInt(selected_location_local);
        dest.writeInt(selected_location_server);
        dest.writeString(pwd);
        dest.writeString(shop_logo);
        dest.writeInt(is_update);
        dest.writeString(shop_signature);
    }
}
