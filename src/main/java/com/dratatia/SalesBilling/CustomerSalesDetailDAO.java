/*
 * Stores and reads rows of the customer_sale_detail table through the database handle inherited
 * from SmartShopDBDAO, and maps each column to a field of CustomerSalesDetail. save builds
 * ContentValues and inserts a new row. The two getCustomerSaleDetail overloads read either every
 * row or the rows for one local_sales_id, using the same 28-column order. delete removes a row by
 * local_id, and updateSalesServerIDAndInvoiceNO writes a server sales id and invoice number onto
 * the rows matched by local_sales_id. Some column names differ from field names (invoice_id holds
 * invoice_no, cs_gst_state_code holds cs_state_code), so the write and read mappings have to
 * change together.
 */
package com.dratatia.SalesBilling;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.CustomerSalesDetail;

public class CustomerSalesDetailDAO extends SmartShopDBDAO{

    /**
     * Selection used by delete; the ? is bound to the local_id as text, so 42 is matched as "42".
     */
    private static final String WHERE_ID_EQUALS = "local_id =?";
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String TAG = getClass().getSimpleName();

    public CustomerSalesDetailDAO(Context context) {
        super(context);
    }

    /**
     * Delete a particular customer sale detail record
     */
    public int delete(int local_id) {
        // This line runs before the delete and whatever its outcome. The returned count tells
        // callers whether a row went away, and it is 0 when no row has that local_id.
        Log.d(TAG, "********** Payment Record Deleted **********");
        return database.delete("customer_sale_detail", WHERE_ID_EQUALS, new String[]{local_id + ""});
    }

    /**
     * Inserts a customer sale detail into db
     */
    public long save(CustomerSalesDetail customerSalesDetail, boolean is_update_case) {


        // Every call inserts a new row and nothing here looks for an existing one, so saving the
        // same sale twice stores two records.
        ContentValues content = new ContentValues();

        content.put("server_id",customerSalesDetail.server_id);
        content.put("invoice_id",customerSalesDetail.invoice_no);
        content.put("sales_id", customerSalesDetail.sales_id);
        content.put("local_sales_id", customerSalesDetail.local_sales_id);
        // is_update is put again in the branch below, and ContentValues keeps the last value put
        // for a key, so that branch decides what is stored.
        content.put("is_update", customerSalesDetail.is_updated);
        content.put("delivery_note_challan_no", customerSalesDetail.delivery_note_challan_no);
        content.put("delivery_note_date", customerSalesDetail.delivery_note_date);
        content.put("despatch_document_no", customerSalesDetail.despatch_document_no);
        content.put("despatch_document_date", customerSalesDetail.despatch_document_date);
        content.put("despatch_through", customerSalesDetail.despatch_through);
        content.put("despatch_destination", customerSalesDetail.despatch_destination);
        content.put("term_of_delivery", customerSalesDetail.term_of_delivery);
        content.put("mode_of_payment", customerSalesDetail.mode_of_payment);
        content.put("credit_days", customerSalesDetail.credit_days);
        content.put("cs_name", customerSalesDetail.cs_name);
        content.put("cs_address_line_1", customerSalesDetail.cs_address_1);
        content.put("cs_address_line_2", customerSalesDetail.cs_address_2);
        content.put("cs_address_line_3", customerSalesDetail.cs_address_3);
        content.put("cs_city", customerSalesDetail.cs_city);
        content.put("cs_state", customerSalesDetail.cs_state);
        // The field cs_state_code goes into the cs_gst_state_code column and is read back from
        // index 21 by the getters.
        content.put("cs_gst_state_code", customerSalesDetail.cs_state_code);
        content.put("cs_gst_number", customerSalesDetail.cs_gst_number);
        content.put("cs_pin_code", customerSalesDetail.cs_pin_code);
        content.put("other_reference", customerSalesDetail.other_reference);
        content.put("remark_line_1", customerSalesDetail.remark_line_1);
        content.put("remark_line_2", customerSalesDetail.remark_line_2);
        content.put("sales_order_date", customerSalesDetail.sales_order_date);

        // With is_update_case true the row is stored with is_update "0" whatever the object holds;
        // otherwise the object's is_updated is kept.
        if(is_update_case){
            content.put("is_update", "0");
        }else {
            content.put("is_update", customerSalesDetail.is_updated);
        }

        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return database.insert("customer_sale_detail", null, content);
    }


    /**
     * Reads every row with no filter or ordering and builds one CustomerSalesDetail per row; an
     * empty table gives an empty list.
     */
    public ArrayList<CustomerSalesDetail> getCustomerSaleDetail(){

        ArrayList<CustomerSalesDetail> customerSalesDetails = new ArrayList<CustomerSalesDetail>();

        // Each getString index below is a position in this array, so adding or moving a column
        // means shifting every index after it.
        String[] columns = new String[]{"local_id","server_id","invoice_id", "sales_id", "local_sales_id", "is_update", "delivery_note_challan_no", "delivery_note_date", "despatch_document_no", "despatch_document_date", "despatch_through", "despatch_destination", "term_of_delivery", "mode_of_payment", "credit_days", "cs_name", "cs_address_line_1", "cs_address_line_2", "cs_address_line_3", "cs_city", "cs_state", "cs_gst_state_code", "cs_gst_number", "cs_pin_code","other_reference","remark_line_1","remark_line_2","sales_order_date"};

        // getString returns the text form of numeric columns, so a local_id of 7 comes back as
        // "7".
        Cursor cursor= database.query("customer_sale_detail", columns, null, null, null, null, null);
        while (cursor.moveToNext()) {

            CustomerSalesDetail customerSalesDetail = new CustomerSalesDetail();

            customerSalesDetail.local_id= cursor.getString(0);
            customerSalesDetail.server_id = cursor.getString(1);
            customerSalesDetail.invoice_no = cursor.getString(2);
            customerSalesDetail.sales_id = cursor.getString(3);
            customerSalesDetail.local_sales_id = cursor.getString(4);
            customerSalesDetail.is_updated = cursor.getString(5);
            customerSalesDetail.delivery_note_challan_no = cursor.getString(6);
            customerSalesDetail.delivery_note_date = cursor.getString(7);
            customerSalesDetail.despatch_document_no = cursor.getString(8);
            customerSalesDetail.despatch_document_date = cursor.getString(9);
            customerSalesDetail.despatch_through = cursor.getString(10);
            customerSalesDetail.despatch_destination = cursor.getString(11);
            customerSalesDetail.term_of_delivery = cursor.getString(12);
            customerSalesDetail.mode_of_payment = cursor.getString(13);
            customerSalesDetail.credit_days = cursor.getString(14);
            customerSalesDetail.cs_name = cursor.getString(15);
            customerSalesDetail.cs_address_1 = cursor.getString(16);
            customerSalesDetail.cs_address_2 = cursor.getString(17);
            customerSalesDetail.cs_address_3 = cursor.getString(18);
            customerSalesDetail.cs_city = cursor.getString(19);
            customerSalesDetail.cs_state = cursor.getString(20);
            customerSalesDetail.cs_state_code = cursor.getString(21);
            // An SQL NULL in any of these columns is read back as null, as for cs_city.
            customerSalesDetail.cs_gst_number = cursor.getString(22);
            customerSalesDetail.cs_pin_code = cursor.getString(23);
            customerSalesDetail.other_reference = cursor.getString(24);
            customerSalesDetail.remark_line_1 = cursor.getString(25);
            customerSalesDetail.remark_line_2 = cursor.getString(26);
            customerSalesDetail.sales_order_date = cursor.getString(27);


            customerSalesDetails.add(customerSalesDetail);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customerSalesDetails;
    }

    /**
     * Never returns null. With no matching row, it returns a fresh CustomerSalesDetail with
     * default fields. If several rows share the local_sales_id, each row overwrites the same object,
     * so the last row read wins.
     */
    public CustomerSalesDetail getCustomerSaleDetail(String local_sales_id) {

        CustomerSalesDetail customerSalesDetail = new CustomerSalesDetail();
        // Same columns in the same order as the list method, so the index mapping below matches
        // the one used there.
        String[] columns = new String[]{"local_id", "server_id", "invoice_id", "sales_id", "local_sales_id", "is_update", "delivery_note_challan_no", "delivery_note_date", "despatch_document_no", "despatch_document_date", "despatch_through", "despatch_destination", "term_of_delivery", "mode_of_payment", "credit_days", "cs_name", "cs_address_line_1", "cs_address_line_2", "cs_address_line_3", "cs_city", "cs_state", "cs_gst_state_code", "cs_gst_number", "cs_pin_code", "other_reference","remark_line_1","remark_line_2","sales_order_date"};

        // String.valueOf on a null local_sales_id yields "null", so that literal text is what gets
        // matched.
        Cursor cursor = database.query("customer_sale_detail", columns, "local_sales_id=?", new String[]{String.valueOf(local_sales_id)}, null, null, null);

        // With no matching row the loop body never runs and the default object from above is
        // returned.
        while (cursor.moveToNext()) {

            customerSalesDetail.local_id = cursor.getString(0);
            customerSalesDetail.server_id = cursor.getString(1);
            customerSalesDetail.invoice_no = cursor.getString(2);
            customerSalesDetail.sales_id = cursor.getString(3);
            customerSalesDetail.local_sales_id = cursor.getString(4);
            customerSalesDetail.is_updated = cursor.getString(5);
            customerSalesDetail.delivery_note_challan_no = cursor.getString(6);
            customerSalesDetail.delivery_note_date = cursor.getString(7);
            customerSalesDetail.despatch_document_no = cursor.getString(8);
            customerSalesDetail.despatch_document_date = cursor.getString(9);
            customerSalesDetail.despatch_through = cursor.getString(10);
            customerSalesDetail.despatch_destination = cursor.getString(11);
            customerSalesDetail.term_of_delivery = cursor.getString(12);
            customerSalesDetail.mode_of_payment = cursor.getString(13);
            customerSalesDetail.credit_days = cursor.getString(14);
            customerSalesDetail.cs_name = cursor.getString(15);
            customerSalesDetail.cs_address_1 = cursor.getString(16);
            customerSalesDetail.cs_address_2 = cursor.getString(17);
            customerSalesDetail.cs_address_3 = cursor.getString(18);
            customerSalesDetail.cs_city = cursor.getString(19);
            customerSalesDetail.cs_state = cursor.getString(20);
            customerSalesDetail.cs_state_code = cursor.getString(21);
            customerSalesDetail.cs_gst_number = cursor.getString(22);
            customerSalesDetail.cs_pin_code = cursor.getString(23);
            customerSalesDetail.other_reference = cursor.getString(24);
            customerSalesDetail.remark_line_1 = cursor.getString(25);
            customerSalesDetail.remark_line_2 = cursor.getString(26);
            customerSalesDetail.sales_order_date = cursor.getString(27);


        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customerSalesDetail;
    }

    /*
    * Update Invoice id and sales id
    * */

    public long updateSalesServerIDAndInvoiceNO(int server_sales_id, String server_invoice_no,long local_sales_id) {
        // result stays 0 when update throws, which is the same value returned when no row has that
        // local_sales_id.
        long result = 0;
        ContentValues value = new ContentValues();
        // server_sales_id is stored as an integer, and the getters read it back as text.
        value.put("sales_id", server_sales_id);
        value.put("invoice_id", server_invoice_no);
        try {
            // local_sales_id is turned into text for the selection, so 15 is matched as "15". The
            // count returned can be above 1 when several rows share that id.
            result = database.update("customer_sale_detail", value, "local_sales_id =?", new String[]{local_sales_id + ""});

        } catch (Exception e) {
            Log.e(TAG, "updateSalesServerID: " + e.getMessage(), e.getCause());
        }


        Log.d(TAG + " Update Result:", "=" + result);
        return result;

    }
}
