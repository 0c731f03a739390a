/*
 * Maps a response body holding user_data and shop_data onto two Gson-filled fields, each staying
 * null when its key is absent. Serializable allows passing the result between screens whole.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("user_data")
    @Expose
    private UserData user_data = null;
    @SerializedName("shop_data")
    @Expose
    private ShopData shop_data = null;

    public UserData getUser_data() {
        return user_data;
    }

    public void setUser_data(UserData user_data) {
        this.user_data = user_data;
    }

    public ShopData getShop_data() {
        return shop_data;
    }

    public void setShop_data(ShopData shop_data) {
        this.shop_data = shop_data;
    }


}
