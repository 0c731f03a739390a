/*
 * Holds a sales-return amount from the key return_paidAmount, whose mixed casing must be kept
 * exactly because Gson matches keys case-sensitively.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TotalSalesReturn implements Serializable {
    @SerializedName("return_paidAmount")
    @Expose
    private String returnPaidAmount;

    //Getter/Setter Methods

    public String getReturnPaidAmount() {
        return returnPaidAmount;
    }

    public void setReturnPaidAmount(String returnPaidAmount) {
        this.returnPaidAmount = returnPaidAmount;
    }
}
