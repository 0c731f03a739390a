/*
 * Holds a purchase-return amount read as a string from return_payable_amount; Today keeps these in
 * its total_purchase_return list, and the field stays null if the key is absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TotalPurchaseReturn implements Serializable {
    @SerializedName("return_payable_amount")
    @Expose
    private String returnPayableAmount;

    //Setter/Getter Methods

    public String getReturnPayableAmount() {
        return returnPayableAmount;
    }

    public void setReturnPayableAmount(String returnPayableAmount) {
        this.returnPayableAmount = returnPayableAmount;
    }
}
