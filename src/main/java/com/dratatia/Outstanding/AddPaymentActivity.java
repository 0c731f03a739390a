package com.dratatia.Outstanding;

import android.os.Bundle;
import android.util.Log;

import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import model.CommonAPIResult;
import model.PaymentData;
import model.VendorPurchaseData;
import model.VendorPurchaseResult;
import model.VendorPurchaseReturnData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * The receipt form (AddReceiptActivity) for payments: paid to a vendor on account or against its
 * purchase bills and returns, or edited from the "paymentData" extra.
 */
public class AddPaymentActivity extends AddReceiptActivity {

    @Override
    int ownKind() {
        return 1;
    }

    @Override
    int title() {
        return update_flag ? R.string.edit_payment : R.string.payment;
    }

    @Override
    void loadRecord(Bundle extras) {
        PaymentData data = (PaymentData) extras.getSerializable("paymentData");
        fill(data.getId(), data.getPayment_type(), data.getUser_type(), data.getVendor_id(), data.getName(), data.getDate(),
                data.getPayment_mode(), data.getBank_account_id(), data.getAmount(), data.getReference_number());
    }

    @Override
    void fetchBills(String shopId, String userId, String token) {
        RetrofitClient.getInterface().getVendorInvoices(shopId, userId, token, partyId, recordId).enqueue(new Callback<VendorPurchaseResult>() {
            @Override
            public void onResponse(Call<VendorPurchaseResult> call, Response<VendorPurchaseResult> response) {
                VendorPurchaseResult result = response.body();
                if (result == null) {
                    hideProgressDialog();
                    return;
                }
                if (result.getStatus().equals("1")) {
                    if (result.getData() != null)
                        for (VendorPurchaseData bill : result.getData()) {
                            addBillRow(bill.getType(), bill.getInvoice_id(), bill.getPurchase_id(), null, bill.getInvoice_date(),
                                    bill.getBill_amount(), bill.getOutstanding_amount(), bill.getPaid_amount());
                            if (bill.getReturns() != null)
                                for (VendorPurchaseReturnData ret : bill.getReturns())
                                    addBillRow(ret.getType(), ret.getInvoice_id(), ret.getPurchase_return_id(), bill.getPurchase_id(),
                                            ret.getInvoice_date(), ret.getBill_amount(), ret.getOutstanding_amount(), ret.getPaid_amount());
                        }
                } else if (result.getStatus().equals("4")) {
                    toast(result.getMessage());
                    SmartShopUtil.logout(getApplicationContext());
                } else
                    toast(result.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<VendorPurchaseResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                hideProgressDialog();
            }
        });
    }

    @Override
    String[] billKeys() {
        return new String[]{"purchase_id", "purchase_return_id"};
    }

    @Override
    Call<CommonAPIResult> saveCall(String bills, String returns, String shopId, String userId, String token) {
        return RetrofitClient.getInterface().saveUpdatePayment(type, partyId, getText(edt_date_of_receipt), mode, bankId, amount,
                getText(edt_ref_no), bills, returns, recordId, userType, shopId, userId, token);
    }

    @Override
    void saveLocal(String id, String shopId) {
        PaymentData data = new PaymentData();
        data.setId(id);
        data.setShop_id(shopId);
        data.setPayment_type(type);
        data.setVendor_id(partyId);
        data.setDate(getText(edt_date_of_receipt));
        data.setPayment_mode(mode);
        data.setBank_account_id(bankId);
        data.setAmount(amount);
        data.setReference_number(getText(edt_ref_no));
        data.setName(txt_customer.getText().toString());
        data.setUser_type(userType);
        PaymentDAO paymentDAO = new PaymentDAO(this);
        if (update_flag)
            paymentDAO.update(data);
        else
            paymentDAO.save(data);
    }
}
