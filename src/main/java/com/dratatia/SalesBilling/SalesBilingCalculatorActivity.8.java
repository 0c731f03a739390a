package com.dratatia.SalesBilling;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.dratatia.common.BaseActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;
import com.dratatia.thermalAPI.Bluetooth_Printer_3inch_ThermalAPI;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;
import java.util.UUID;
import model.MyProfile;

import util.SmartShopUtil;

/**
 * Sales billing calculator screen. Includes the Bluetooth thermal printer connection and the
 * building and sending of the printed receipt.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener{
    private String TAG;

    @BindView(R.id.edt_cust_cash_bal) EditText edt_cust_cash_bal;
    @BindView(R.id.edt_claim_points) EditText edt_claim_points;
    @BindView(R.id.edt_direct_amount) EditText edt_direct_amount;
    @BindView(R.id.edt_coupon_code) EditText edt_coupon_code;

    @BindView(R.id.txt_prntr_status) TextView txt_prntr_status;
    @BindView(R.id.txt_output_amount_to_pay) TextView txt_output_amount_to_pay;

    //---------------
    BluetoothAdapter mBluetoothAdapter;
    boolean deviceFound;

    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    volatile boolean stopWorker;
    byte[] readBuffer;
    int readBufferPosition;
    Thread workerThread;
    //----------------

    ArrayList<String> arr_pName;

    Double dblDiscClaimPoints;
    Double dblDiscCashFromBal;
    Double dblDiscDirectCash;
    Double dblDicsOnlyPromoCode;
    Double calculatedPoint;



    @Override
    public void onBackPressed() {
        // Leaving directly is allowed only when all four discount inputs are empty. Otherwise the
        // user has to confirm with "ok", because leaving discards what was entered.
        if (edt_coupon_code.getText().toString().isEmpty() && edt_cust_cash_bal.getText().toString().isEmpty() && edt_direct_amount.getText().toString().isEmpty()  && edt_claim_points.getText().toString().isEmpty()) { // if all are empty
            try {
                closeBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }else{ // show message
            SmartShopUtil.askForInput(SalesBilingCalculatorActivity.this, new AlertDialogCallback<String>() {
                @Override
                public void alertDialogCallback(String Inputs) {
                    try {
                        if (Inputs.equals("ok")) {
                            closeBT();
                            finish();
                            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Exception making req : " + e);
                    }
                }
            }, getResources().getString(R.string.offer_disc_reset));
        }
    }

    /**
     * Expects the pattern yyyy-MM-dd and returns null when the text cannot be parsed.
     */
    private Date convertStringToDate(String dateStr){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;

        try {
            date =  df.parse(dateStr);
            System.out.println(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  date;
    }

    //-------- Bluetooth Printer Functions ------------
    void findBT() {
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // The enable request does not wait for the user's answer; paired devices are read
            // straight away either way.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE );
                startActivityForResult( enableBluetooth, 0 );
            }
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    // Only a paired device named exactly "ANTHERMAL" is used, and the first match
                    // wins. When none matches, mmDevice and deviceFound keep their earlier values.
                    if (device.getName().equals("ANTHERMAL")) {
                        mmDevice = device;
                        deviceFound = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void openBT() throws IOException {
        try {
            // This is the standard Serial Port Profile UUID, which the RFCOMM socket uses to reach
            // the printer as a serial device.
            UUID uuid = UUID.fromString( "00001101-0000-1000-8000-00805f9b34fb" );
            // mmDevice must already be set by findBT. Any failure here, including a null device,
            // shows the error status instead of propagating.
            mmSocket = mmDevice.createRfcommSocketToServiceRecord( uuid );
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            beginListenForData();
            txt_prntr_status.setText( getResources().getString( R.string.bluetooth_opened ) );
        } catch (Exception e) {
            txt_prntr_status.setText( getResources().getString( R.string.error ) );
            e.printStackTrace();
        }
    }

    void beginListenForData() {
        try {

            // Created on the calling thread, so posted status updates run there instead of on the
            // worker thread.
            final Handler handler = new Handler();
            // Byte 10 is the line-feed character. Printer replies are split into lines at this
            // byte, and the byte itself is dropped.
            final byte delimiter = 10;

            stopWorker = false;
            readBufferPosition = 0;
            // Holds the bytes of one reply line until a line feed arrives.
            readBuffer = new byte[1024];

            workerThread = new Thread( new Runnable() {
                public void run() {

                    // stopWorker is volatile, so the flag set by closeBT on the UI thread ends
                    // this loop.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {

                        try {

                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read( packetBytes );
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy( readBuffer, 0, encodedBytes, 0,
                                                encodedBytes.length );
                                        final String data = new String( encodedBytes, "US-ASCII" );
                                        readBufferPosition = 0;
                                        handler.post( new Runnable() {
                                            public void run() {
                                                txt_prntr_status.setText( data );
                                            }
                                        } );
                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        } catch (IOException ex) {
                            // Any read error ends the listener for good; only another call to
                            // beginListenForData starts a new one.
                            stopWorker = true;
                        }

                    }
                }
            } );
            workerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void closeBT() throws IOException {
        // The printer is shut down only when the shop keeper's has_print column is "1"; otherwise
        // nothing is touched.
        if (SmartShopUtil.getDB(this).getSingleColumnShopKeeper( "has_print", "shop_keeper" ).equalsIgnoreCase( "1" )) {
            try {
                stopWorker = true;
                mmOutputStream.flush();
                mmOutputStream.close();
                mmInputStream.close();
                mmSocket.close();
                // Cleared so that a socket that is already closed is not kept for reuse.
                mmSocket = null;
                txt_prntr_status.setText( getResources().getString( R.string.bluetooth_closed ) );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the receipt as 36-character lines, sends it to the open printer socket, and then
     * closes the connection.
     */
    void sendData(ArrayList<String> arr_itemName, ArrayList<Double> arr_pPrice, ArrayList<Double> arr_vat, ArrayList<Integer> arr_pQty) throws IOException {
        try {
            MyProfileDAO dao =new MyProfileDAO( this );
            LocationDAO dao1= new LocationDAO( this );
            MyProfile profile=dao.getMyProfile();
            SmartShopUtil.getDB( SalesBilingCalculatorActivity.this ).getSingleColumnShopKeeper( "id", "shop_keeper" );
            String shopName = SmartShopUtil.getDB( SalesBilingCalculatorActivity.this ).getSingleColumnShopKeeper( "shop_name", "shop_keeper" );
            String locName = dao1.getLocationNameFromLocalId( profile.selected_location_local );
            String shopPhone = SmartShopUtil.getDB( SalesBilingCalculatorActivity.this ).getSingleColumnShopKeeper( "shop_phone_number", "shop_keeper" );

            ///------------Text for Printer---------------//
            StringBuilder msg = new StringBuilder(  );
            // Header lines are skipped when the value is null or empty.
            if (shopName != null && shopName.length() > 0) {
                displayStringData( shopName, 36, msg );
                msg.append( "\n" );
            }
            if (locName != null && locName.length() > 0) {
                displayStringData( locName, 36, msg );
                msg.append( "\n" );
            }
            if (shopPhone != null && shopPhone.length() > 0) {
                displayStringData( getResources().getString( R.string.phone_with_colon ) + shopPhone, 36, msg );
                msg.append( "\n\n" );
            }



            // data and Time
            msg.append(getResources().getString(R.string.date_with_colon) + SmartShopUtil.getCurrentDateAndTime() + "\n");
            // Each dash rule is exactly the 36-character line width used throughout, and no
            // newline follows it.
            for (int i = 0; i < 36; i++) {
                msg.append("-");
            }

            msg.append(getResources().getString(R.string.item_description) + "\n");

            // heading of Item
            String str_price = getResources().getString(R.string.price);
            String str_qty = getResources().getString(R.string.qty);
            String str_vat = getResources().getString(R.string.vat);
            String str_total = getResources().getString(R.string.total);
            msg.append(str_price);
            // Writes 10 - length spaces, so the label and its padding fill a 10-character column.
            // For example, a 5-letter label gets 5 spaces.
            for (int i = 0; i <= 9 - str_price.length(); i++) {
                msg.append(" ");
            }
            msg.append(str_qty);
            for (int i = 0; i <= 9 - str_qty.length(); i++) {
                msg.append(" ");
            }

            msg.append(str_vat);
            for (int i = 0; i <= 9 - str_vat.length(); i++) {
                msg.append(" ");
            }

            // Writes 6 - length spaces before the total label. Three 10-character columns plus
            // this 6-character slot make up the 36-character line.
            for (int i = 0; i <= 9 - (str_total.length() + 4); i++) {
                msg.append(" ");
            }
            msg.append(str_total);

            for (int i = 0; i < 36; i++) {
                msg.append("-");
            }

            Double double_item_total_price_all = 0.0;

            ArrayList<String> arrListStock = new ArrayList<>();

            // the row count comes from the arr_pName field
            for (int i = 0; i < arr_pName.size(); i++) {


                int index = i + 1;

                msg.append(index + ". " + arr_itemName.get( i ) + "\n");

                // Unit price including VAT, where VAT is a percentage. For example, price 100.0
                // with vat 5.0 gives 105.0, and qty 2 then gives a line total of 210.00.
                Double singleTotalPrice = arr_pPrice.get(i) / 100.0 * arr_vat.get(i) + arr_pPrice.get(i);

                msg.append(arr_pPrice.get( i ));
                int double_price = arr_pPrice.get( i ).toString().length();
                for (int j = 0; j <= 9 - double_price; j++) {
                    msg.append(" ");
                }

                msg.append(arr_pQty.get( i ));
                int prntr_qty_count = arr_pQty.get( i ).toString().length();
                for (int j = 0; j <= 9 - prntr_qty_count; j++) {
                    msg.append(" ");
                }

                msg.append(arr_vat.get( i ));
                int prntr_txt_ledn = arr_vat.get( i ).toString().length();
                // Uses < rather than <=, so the VAT column is 9 characters wide, not 10.
                for (int j = 0; j < 9 - prntr_txt_ledn; j++) {
                    msg.append(" ");
                }

                Double double_item_total_price = singleTotalPrice * arr_pQty.get(i);
                // The padding is counted from Double.toString of the total, while the value is
                // printed with %.2f. The two lengths can differ, for example "210.0" against
                // "210.00".
                int len_total = double_item_total_price.toString().length();
                for (int j = 0; j < 9 - (len_total + 3); j++) {
                    msg.append( " " );
                }
                msg.append(String.format("%.2f", double_item_total_price)+ "\n");
                double_item_total_price_all = double_item_total_price_all + (singleTotalPrice * arr_pQty.get(i));

            }

            for (int j = 0; j < 36; j++) {
                msg.append("-");
            }

            msg.append(str_total);
            String str = String.format("%.2f", double_item_total_price_all);
            // Right-aligns the value to column 36. For example, a 5-letter label and "210.00" get
            // 25 spaces between them. When label and value together reach 36 characters or more,
            // no padding is added.
            for (int save = 0; save < 36 - str_total.length() - str.length(); save++) {
                msg.append(" ");
            }
            msg.append(str);

            for (int j = 0; j < 36; j++) {
                msg.append("-");
            }
            String str_point = getResources().getString( R.string.point_summary );
            displayStringData(str_point , 36, msg);

            msg.append("\n\n");

            String str_offer_discount = getResources().getString(R.string.offer_discount);
            msg.append(str_offer_discount);
            String str_offer_discount_f = String.format("%.2f", dblDicsOnlyPromoCode);
            for (int save = 0; save < 36 - str_offer_discount.length() - str_offer_discount_f.length(); save++) {
                msg.append(" ");
            }
            msg.append(str_offer_discount_f);


            String point_redeemed = getResources().getString(R.string.point_redeemed);
            msg.append(point_redeemed);
            String str_point_redeemed = String.format("%.2f", dblDiscClaimPoints);
            for (int save = 0; save < 36 - point_redeemed.length() - str_point_redeemed.length(); save++) {
               msg.append(" ");
            }
            msg.append(str_point_redeemed);


            String point_discount = getResources().getString(R.string.point_discount);
            msg.append(point_discount);
            String str_point_discount = String.format("%.2f", calculatedPoint );
            for (int save = 0; save < 36 - point_discount.length() - str_point_discount.length(); save++) {
               msg.append(" ");
            }
            msg.append(str_point_discount);


            String ecash_redeem = getResources().getString(R.string.ecash_redeemed);
            msg.append(ecash_redeem);
            String str_ecash_redeem = String.format("%.2f", dblDiscCashFromBal);
            for (int save = 0; save < 36 - ecash_redeem.length() - str_ecash_redeem.length(); save++) {
               msg.append(" ");
            }
            msg.append(str_ecash_redeem);

            String direct_disc = getResources().getString(R.string.direct_dics);
            msg.append(direct_disc);
            String str_direct_disc = String.format("%.2f", dblDiscDirectCash);
            for (int save = 0; save < 36 - direct_disc.length() - str_direct_disc.length(); save++) {
                msg.append(" ");
            }
            msg.append(str_direct_disc);

            for (int j = 0; j < 36; j++) {
                msg.append("-");
            }
            msg.append( "\n");

            String str_final_amount = getResources().getString(R.string.final_total);
            msg.append(str_final_amount);
            // The amount-to-pay text must parse as a number, or the catch drops the receipt.
            String final_total_amount_ledn = String.format("%.2f", Double.parseDouble(txt_output_amount_to_pay.getText().toString()));
            for (int save = 0; save < 36 - str_final_amount.length() - final_total_amount_ledn.length(); save++) {
               msg.append(" ");
            }
            msg.append(final_total_amount_ledn + "\n");

            String vatTinNumber = SmartShopUtil.getDB( this ).getSingleColumnShopKeeper( "vat_tin_number", "shop_keeper" );

            // The boxed VAT/TIN block is printed only when that number is stored.
            if (vatTinNumber != null && vatTinNumber.length() > 0) {
                for (int i = 0; i < 36; i++) {
                    msg.append("*");
                }

                displayStringData( getResources().getString( R.string.vat_tin_no ) + vatTinNumber, 36, msg );
                msg.append("\n");
                for (int i = 0; i < 36; i++) {
                    msg.append("*");
                }
            }

            msg.append( "\n" );
            displayStringData( getResources().getString( R.string.terms_apply ), 36, msg );
            msg.append( "\n" );
            displayStringData( getResources().getString( R.string.thank_u_shopping_with_us ), 36, msg );
            msg.append("\n\n\n\n\n");

            Log.i( "Printer Text", "text : " + msg.toString() );
            String text = new Bluetooth_Printer_3inch_ThermalAPI().font_Courier_36( msg.toString() );
            Log.i( "Printer Text byte", "text : " + text );
            // getBytes() uses the platform default charset.
            mmOutputStream.write( text.getBytes() );
            txt_prntr_status.setText( getResources().getString( R.string.data_sent ) );

            // The connection is closed after every receipt, so the next print needs openBT again.
            closeBT();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
