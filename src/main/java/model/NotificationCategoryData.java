package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category named in a notification or a user relation.
 */
public class NotificationCategoryData implements Serializable {

    @SerializedName("category_name")
    @Expose
    private String category_name;

    public String getCategory_name() {
        return category_name;
    }
}
