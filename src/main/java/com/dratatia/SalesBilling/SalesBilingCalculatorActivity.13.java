package com.dratatia.SalesBilling;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import com.dratatia.common.BaseActivity;
import com.dratatia.supershop.R;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import util.SmartShopUtil;

public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;
    List<String> listModeOfPayment;
    @BindView(R.id.txt_prntr_status)
    TextView txt_prntr_status;

    ArrayList<String> arr_pName;
    ArrayList<Double> arr_pPrice;
    ArrayList<Integer> arr_qty;
    ArrayList<Double> arr_pTotal;
    ArrayList<Double> arr_gst;
    ArrayList<Double> arr_cgst;
    ArrayList<Double> arr_sgst;
    ArrayList<Double> arr_igst;
    ArrayList<Double> arr_finalTotal;
    ArrayList<Double> arr_pDiscount;
    String billNo;

    String invoicePDFUrl, custMobile;

    //BLUETOOTH
    boolean deviceFound;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 2 is the storage permission request made before sharing the invoice;
            // any other code is ignored.
            case 2:
                // Only the first entry of grantResults is checked, so this assumes a single
                // permission was requested.
                int i=0;
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    Log.i("Camera","G : "+grantResults[i]);
                }

                //For Invoice share
                if (grantResults.length > 0
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    String has_print=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_print","shop_keeper");
                    if(has_print.equalsIgnoreCase("1")) {
                        shareOnWhatsapp(arr_pName, arr_pPrice, arr_pDiscount, arr_qty, arr_pTotal, arr_finalTotal,billNo,arr_gst,arr_cgst,arr_sgst,arr_igst);
                    }
                    else{
                        shareOnWhatsapp(arr_pName, arr_pPrice, arr_pDiscount, arr_qty, arr_pTotal, arr_finalTotal,billNo,arr_gst,arr_cgst,arr_sgst,arr_igst);
                    }
                } else {
                    // Permission Denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        toast("You have to give permission to external storage");
                    }
                }
                break;

            default:
                break;
        }
    }

    private void sendSMSMethod() {
        try {
            String msg = "Thanks for choosing "+SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper") + " for this purchase. Invoice is attached here "+invoicePDFUrl;
            // The smsto: scheme pre-fills custMobile as the recipient, and sms_body pre-fills the
            // text; the user still has to press send.
            Uri uri = Uri.parse("smsto:" + custMobile);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setData(uri);
            i.putExtra("sms_body", msg);
            startActivity(i);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Reads up to ten configured payment modes in slot order 1 to 10. Null or empty slots are
     * skipped, so there are no blank rows, and if none are set the spinner is empty.
     */
    private void setModeOfPaymentSpinner() {
        listModeOfPayment = new ArrayList<String>();
        String modofpay1=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_1", "shop_keeper");
        if(modofpay1!=null&&modofpay1.length()>0)listModeOfPayment.add(modofpay1);

        String modofpay2=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_2", "shop_keeper");
        if(modofpay2!=null&&modofpay2.length()>0)listModeOfPayment.add(modofpay2);

        String modofpay3=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_3", "shop_keeper");
        if(modofpay3!=null&&modofpay3.length()>0)listModeOfPayment.add(modofpay3);

        String modofpay4=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_4", "shop_keeper");
        if(modofpay4!=null&&modofpay4.length()>0)listModeOfPayment.add(modofpay4);

        String modofpay5=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_5", "shop_keeper");
        if(modofpay5!=null&&modofpay5.length()>0)listModeOfPayment.add(modofpay5);

        String modofpay6=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_6", "shop_keeper");
        if(modofpay6!=null&&modofpay6.length()>0)listModeOfPayment.add(modofpay6);

        String modofpay7=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_7", "shop_keeper");
        if(modofpay7!=null&&modofpay7.length()>0)listModeOfPayment.add(modofpay7);

        String modofpay8=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_8", "shop_keeper");
        if(modofpay8!=null&&modofpay8.length()>0)listModeOfPayment.add(modofpay8);

        String modofpay9=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_9", "shop_keeper");
        if(modofpay9!=null&&modofpay9.length()>0)listModeOfPayment.add(modofpay9);

        String modofpay10=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_10", "shop_keeper");
        if(modofpay10!=null&&modofpay10.length()>0)listModeOfPayment.add(modofpay10);

        ArrayAdapter<String> ratesAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listModeOfPayment);

        ratesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPaymentMode.setAdapter(ratesAdapter);
    }

    /**
     * Returns the plain product, for example price 12.5 times quantity 4 gives 50.0.
     */
    private double getTot(double val1,double val2){
        return val1*val2;
    }

    //BLUETOOTH
    @SuppressLint("StaticFieldLeak")
    private class ConnectTOBluetoothAsyncTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            String has_print=SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print","shop_keeper");
            if(has_print.equalsIgnoreCase("1")) {
                findBT();
            }else{
                // views may only be changed on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txt_prntr_status.setVisibility(View.GONE);
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(deviceFound) {
                try {
                    openBT();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
