/*
 * Stores and reads vendor purchases in the "vendor_purchase" SQLite table through the database
 * handle inherited from SmartShopDBDAO, copying columns to and from PurchaseModel. Each row
 * carries both local and server ids for the purchase, its vendor and its location. Locally created
 * purchases go in through save, are listed by getPurchasePendingToSync while is_update is 1, and
 * get their server id through updateServerPurchaseId, which also clears that flag. Rows received
 * from the server are merged by server_id in saveWithUpdate, and the update*ID methods fill in the
 * paired local or server id columns once the other side is known.
 */
package com.dratatia.purchasebilling;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.PurchaseModel;

public class PurchaseDAO extends SmartShopDBDAO {

    /**
     * Prefix for the Log.e messages written after updates; getClass() gives the runtime class, so
     * a subclass logs under its own simple name.
     */
    private String TAG=getClass().getSimpleName();

    /**
     * Calls the superclass no-argument constructor; every method here uses the inherited database
     * field, so an instance built this way depends on SmartShopDBDAO to provide it.
     */
    public PurchaseDAO() {
    }

    public PurchaseDAO(Context context) {
        super(context);
    }

    /**
     * Matches the local key column local_id; getCharges, updateReturnedCharges and
     * updateServerPurchaseId use it, while lookups by server id write their own clause.
     */
    private static final String WHERE_ID_EQUALS ="local_id =?";

    /**
     * Inserts one purchase as a new row and returns the row id from SQLiteDatabase.insert, or -1
     * if the insert fails. The model's id goes to server_id and its local vendor and location ids
     * go to vendor_id and location_local_id next to their server counterparts. local_id is never
     * put, so the table supplies it.
     */
    public long save(PurchaseModel purchaseModel,boolean isSyncedToServer){
        ContentValues values= new ContentValues();

        values.put("server_id",purchaseModel.getId());
        values.put("vendor_id",purchaseModel.getLocal_vendor_id());
        values.put("vendor_server_id",purchaseModel.getVendor_id());
        values.put("shop_id",purchaseModel.getShop_id());
        values.put("location_local_id",purchaseModel.getLocal_location_id());
        values.put("location_server_id",purchaseModel.getLocation_id());
        values.put("shop_user_id",purchaseModel.getShop_user_id());
        values.put("sales_type",purchaseModel.getSale_type());
        values.put("vendor_bill_no",purchaseModel.getVendor_bill_no());
        values.put("purchase_date",purchaseModel.getPurchase_date());
        values.put("total_amount",purchaseModel.getTotal_amount());
        values.put("discount",purchaseModel.getDiscount());
        values.put("discount_amount",purchaseModel.getDiscount_amount());
        values.put("final_amount",purchaseModel.getFinal_amount());
        values.put("sgst_amount",purchaseModel.getSgst_amount());
        values.put("cgst_amount",purchaseModel.getCgst_amount());
        values.put("payable_amount",purchaseModel.getPayable_amount());
        values.put("freight_charge",purchaseModel.getFreight_charge());
        values.put("octroi_charge",purchaseModel.getOctroi_charge());
        values.put("other_charge",purchaseModel.getOther_charge());
        values.put("amount_to_pay",purchaseModel.getAmount_to_pay());
        values.put("return_freight_charge",purchaseModel.getReturn_freight_charge());
        values.put("return_octroi_charge",purchaseModel.getReturn_octroi_charge());
        values.put("return_other_charge",purchaseModel.getReturn_other_charge());
        values.put("created_date",purchaseModel.getCreated_at());
        values.put("payment_type",purchaseModel.getPayment_type());
        values.put("outstanding_amount",purchaseModel.getOutstanding_amount());
        values.put("status",purchaseModel.getStatus());


        values.put("igst_amount",purchaseModel.getIgst_amount());
        values.put("igst_or_sgst",purchaseModel.getIgst_or_sgst());

        // A purchase flagged as already synced to the server is stored with is_update "0" so
        // getPurchasePendingToSync skips it; otherwise the model's own flag is kept, for example
        // "1" to queue it.
        if(isSyncedToServer){
            values.put("is_update","0");
        }else{
            values.put("is_update",purchaseModel.getIs_update());
        }

        return database.insert("vendor_purchase",null,values);
    }

    /**
     * Returns every row whose is_update is 1, each mapped to a full PurchaseModel including
     * local_id. Any exception during the query or mapping is printed, and the list built up to
     * that point is returned instead of an error, which is empty when the query itself fails.
     */
    public ArrayList<PurchaseModel> getPurchasePendingToSync(){

        ArrayList<PurchaseModel> arrayList=new ArrayList<>();

        try{
            // The getString indexes below depend on this column order; inserting or moving a
            // column means shifting every index after it. created_date and is_update are not read.
            Cursor cursor=database.query("vendor_purchase",
                    new String[]{"local_id","server_id","vendor_id","vendor_server_id","shop_id",
                            "location_local_id","location_server_id","shop_user_id","sales_type",
                            "vendor_bill_no","purchase_date","total_amount","discount","discount_amount",
                            "final_amount","sgst_amount","cgst_amount","payable_amount","freight_charge",
                            "octroi_charge","other_charge","amount_to_pay","return_freight_charge",
                            "return_octroi_charge","return_other_charge","payment_type",
                            "outstanding_amount","status","igst_amount","igst_or_sgst"},
                    "is_update=1",null,null,null,null);

            // When nothing is pending the loop is skipped and the empty list is returned.
            if(cursor!=null && cursor.getCount()>0){
                while(cursor.moveToNext()){
                    PurchaseModel entity=new PurchaseModel();
                    entity.setLocal_id(cursor.getString(0));
                    entity.setId(cursor.getString(1));
                    entity.setLocal_vendor_id(cursor.getString(2));
                    entity.setVendor_id(cursor.getString(3));
                    entity.setShop_id(cursor.getString(4));
                    entity.setLocal_location_id(cursor.getString(5));
                    entity.setLocation_id(cursor.getString(6));
                    entity.setShop_user_id(cursor.getString(7));
                    entity.setSale_type(cursor.getString(8));
                    entity.setVendor_bill_no(cursor.getString(9));
                    entity.setPurchase_date(cursor.getString(10));
                    entity.setTotal_amount(cursor.getString(11));
                    entity.setDiscount(cursor.getString(12));
                    entity.setDiscount_amount(cursor.getString(13));
                    entity.setFinal_amount(cursor.getString(14));
                    entity.setSgst_amount(cursor.getString(15));
                    entity.setCgst_amount(cursor.getString(16));
                    entity.setPayable_amount(cursor.getString(17));
                    entity.setFreight_charge(cursor.getString(18));
                    entity.setOctroi_charge(cursor.getString(19));
                    entity.setOther_charge(cursor.getString(20));
                    entity.setAmount_to_pay(cursor.getString(21));
                    entity.setReturn_freight_charge(cursor.getString(22));
                    entity.setReturn_octroi_charge(cursor.getString(23));
                    entity.setReturn_other_charge(cursor.getString(24));
                    entity.setPayment_type(cursor.getString(25));
                    entity.setOutstanding_amount(cursor.getString(26));
                    entity.setStatus(cursor.getString(27));

                    entity.setIgst_amount(cursor.getString(28));
                    entity.setIgst_or_sgst(cursor.getString(29));

                    arrayList.add(entity);
                }
            }

            if(cursor!=null && !cursor.isClosed()){
                cursor.close();
            }


        }catch (Exception e){
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Uses the same projection and index mapping as getPurchasePendingToSync but filters on
     * server_id and has no try/catch, so query errors reach the caller. Every row with that
     * server_id is returned; an unknown id gives an empty list. The ""+ concatenation turns a null
     * argument into the text "null", which is then matched literally.
     */
    public ArrayList<PurchaseModel> getPurchaseDetails(String server_id){

        ArrayList<PurchaseModel> arrayList=new ArrayList<>();


            Cursor cursor=database.query("vendor_purchase",
                    new String[]{"local_id","server_id","vendor_id","vendor_server_id","shop_id",
                            "location_local_id","location_server_id","shop_user_id","sales_type",
                            "vendor_bill_no","purchase_date","total_amount","discount","discount_amount",
                            "final_amount","sgst_amount","cgst_amount","payable_amount","freight_charge",
                            "octroi_charge","other_charge","amount_to_pay","return_freight_charge",
                            "return_octroi_charge","return_other_charge","payment_type",
                            "outstanding_amount","status","igst_amount","igst_or_sgst"},
                    "server_id =?",new String[]{""+server_id},null,null,null);

            while(cursor.moveToNext()){
                PurchaseModel entity=new PurchaseModel();
                entity.setLocal_id(cursor.getString(0));
                entity.setId(cursor.getString(1));
                entity.setLocal_vendor_id(cursor.getString(2));
                entity.setVendor_id(cursor.getString(3));
                entity.setShop_id(cursor.getString(4));
                entity.setLocal_location_id(cursor.getString(5));
                entity.setLocation_id(cursor.getString(6));
                entity.setShop_user_id(cursor.getString(7));
                entity.setSale_type(cursor.getString(8));
                entity.setVendor_bill_no(cursor.getString(9));
                entity.setPurchase_date(cursor.getString(10));
                entity.setTotal_amount(cursor.getString(11));
                entity.setDiscount(cursor.getString(12));
                entity.setDiscount_amount(cursor.getString(13));
                entity.setFinal_amount(cursor.getString(14));
                entity.setSgst_amount(cursor.getString(15));
                entity.setCgst_amount(cursor.getString(16));
                entity.setPayable_amount(cursor.getString(17));
                entity.setFreight_charge(cursor.getString(18));
                entity.setOctroi_charge(cursor.getString(19));
                entity.setOther_charge(cursor.getString(20));
                entity.setAmount_to_pay(cursor.getString(21));
                entity.setReturn_freight_charge(cursor.getString(22));
                entity.setReturn_octroi_charge(cursor.getString(23));
                entity.setReturn_other_charge(cursor.getString(24));
                entity.setPayment_type(cursor.getString(25));
                entity.setOutstanding_amount(cursor.getString(26));
                entity.setStatus(cursor.getString(27));

                entity.setIgst_amount(cursor.getString(28));
                entity.setIgst_or_sgst(cursor.getString(29));

                arrayList.add(entity);
            }

        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Reads only the three added charges and the three returned charges of the purchase with this
     * local_id; all other fields of each model stay at PurchaseModel's defaults. An unknown
     * local_id gives an empty list.
     */
    public ArrayList<PurchaseModel> getCharges(String local_id){

        ArrayList<PurchaseModel> arrayList=new ArrayList<>();


            Cursor cursor=database.query("vendor_purchase",
                    new String[]{"freight_charge","octroi_charge","other_charge",
                            "return_freight_charge","return_octroi_charge","return_other_charge"},
                    WHERE_ID_EQUALS,new String[]{""+local_id},null,null,null);

            while(cursor.moveToNext()){
                PurchaseModel entity=new PurchaseModel();
                entity.setFreight_charge(cursor.getString(0));
                entity.setOctroi_charge(cursor.getString(1));
                entity.setOther_charge(cursor.getString(2));
                entity.setReturn_freight_charge(cursor.getString(3));
                entity.setReturn_octroi_charge(cursor.getString(4));
                entity.setReturn_other_charge(cursor.getString(5));

                arrayList.add(entity);
            }

        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Lists one vendor's purchases with status 1, matched on the server-side vendor id, so rows
     * whose vendor_server_id has not been filled yet (see updateServerVendorID) are not found.
     */
    public ArrayList<PurchaseModel> getVendorJustAmountInvoice(String vendor_id){

        ArrayList<PurchaseModel> arrayList=new ArrayList<>();

        Cursor cursor=database.query("vendor_purchase",
                new String[]{"local_id","vendor_bill_no","amount_to_pay","created_date","server_id"},
                "vendor_server_id =? AND status=1",new String[]{""+vendor_id},null,null,null);

        while(cursor.moveToNext()){
            PurchaseModel entity=new PurchaseModel();
            // Here getId receives the row's local_id and getLocal_id its server_id, the opposite
            // of the mapping in the other readers, so callers of this method must read the ids
            // this way round.
            entity.setId(cursor.getString(0));
            entity.setVendor_bill_no(cursor.getString(1));
            entity.setAmount_to_pay(cursor.getString(2));
            entity.setCreated_date(cursor.getString(3));

            entity.setLocal_id(cursor.getString(4));

            arrayList.add(entity);
        }

        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Overwrites the three returned-charge columns of the row whose local_id equals purchase_id
     * and returns the number of rows changed, 0 when none matches. A null Double stores SQL NULL.
     * is_update is not touched, so this change alone does not put the row in
     * getPurchasePendingToSync.
     */
    public long updateReturnedCharges(Double return_freight_charge,
                                      Double return_octroi_charge,Double return_other_charge,
                                      String purchase_id){
        ContentValues values= new ContentValues();

        values.put("return_freight_charge",return_freight_charge);
        values.put("return_octroi_charge",return_octroi_charge);
        values.put("return_other_charge",return_other_charge);

        long result=database.update("vendor_purchase",values,WHERE_ID_EQUALS,new String[]{""+purchase_id});

        // Logs the changed-row count, e.g. "=1" after one purchase is updated.
        Log.e(TAG+" Update Result:","="+result);

        return result;
    }

    /**
     * Stores the id the server gave a locally created purchase and sets is_update to 0 in the same
     * update, so the row drops out of getPurchasePendingToSync. Returns the number of rows
     * changed.
     */
    public long updateServerPurchaseId(int server_id,long local_id){
        ContentValues values= new ContentValues();
        values.put("server_id",server_id);
        values.put("is_update",0);

        long result=database.update("vendor_purchase",values,WHERE_ID_EQUALS,new String[]{""+local_id});

        Log.e(TAG+" Update Result:","="+result);

        return result;
    }

    /**
     * Writes location_server_id on every purchase that references local location refer_id; the
     * returned count can be greater than one.
     */
    public long updateLocationLiveID(int live_id,long refer_id){
        ContentValues values= new ContentValues();
        values.put("location_server_id",live_id);

        String where_id= "location_local_id =?";

        long result=database.update("vendor_purchase",values,where_id,new String[]{""+refer_id});

        Log.e(TAG+" Update Result:","="+result);

        return result;
    }

    /**
     * Copies a vendor's server id onto all purchases stored with its local id, which makes them
     * visible to getVendorJustAmountInvoice, since that method filters on vendor_server_id.
     */
    public long updateServerVendorID(int server_id,int local_id){
        ContentValues values= new ContentValues();
        values.put("vendor_server_id",server_id);
        String where_id= "vendor_id =?";
        return database.update("vendor_purchase",values,where_id,new String[]{""+local_id});
    }

    /**
     * The reverse of updateServerVendorID: fills the local vendor_id on all rows carrying this
     * server vendor id, such as rows written by saveWithUpdate, which stores only server-side ids.
     */
    public long updateLocalVendorID(int local_id,int server_id){
        ContentValues values= new ContentValues();
        values.put("vendor_id",local_id);
        String where_id= "vendor_server_id =?";
        return database.update("vendor_purchase",values,where_id,new String[]{""+server_id});
    }

    /**
     * Fills location_local_id on every row with this server location id, the location counterpart
     * of updateLocalVendorID.
     */
    public long updateLocalLocationID(int local_id,int server_id){
        ContentValues values= new ContentValues();
        values.put("location_local_id",local_id);
        String where_id= "location_server_id =?";
        return database.update("vendor_purchase",values,where_id,new String[]{""+server_id});
    }

    /**
     * Returns the local_id for a server id as a string, or "0" when no row matches. If several
     * rows share the server id, each loop pass overwrites local_id, so the last row the cursor
     * yields wins.
     */
    public String getLocalPurchaseID(String server_id){
        Cursor cursor=database.query("vendor_purchase",new String[]{"local_id"},
                "server_id =?",new String[]{""+server_id},null,null,null);

        String local_id="0";

        while (cursor.moveToNext()){
            local_id=(cursor.getString(0));
        }

        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
        }

        return local_id;
    }

    /**
     * Inserts or updates a purchase keyed by server_id. Unlike save, it writes only server-side
     * vendor and location ids: on update the local vendor_id and location_local_id keep their
     * values, and on insert they stay unset until updateLocalVendorID and updateLocalLocationID
     * fill them. is_update is copied from the model as is.
     */
    public long saveWithUpdate(PurchaseModel purchaseModel){
        ContentValues values= new ContentValues();

        values.put("server_id",purchaseModel.getId());
        values.put("vendor_server_id",purchaseModel.getVendor_id());
        values.put("shop_id",purchaseModel.getShop_id());
        values.put("location_server_id",purchaseModel.getLocation_id());
        values.put("shop_user_id",purchaseModel.getShop_user_id());
        values.put("sales_type",purchaseModel.getSale_type());
        values.put("vendor_bill_no",purchaseModel.getVendor_bill_no());
        values.put("purchase_date",purchaseModel.getPurchase_date());
        values.put("total_amount",purchaseModel.getTotal_amount());
        values.put("discount",purchaseModel.getDiscount());
        values.put("discount_amount",purchaseModel.getDiscount_amount());
        values.put("final_amount",purchaseModel.getFinal_amount());
        values.put("sgst_amount",purchaseModel.getSgst_amount());
        values.put("cgst_amount",purchaseModel.getCgst_amount());
        values.put("payable_amount",purchaseModel.getPayable_amount());
        values.put("freight_charge",purchaseModel.getFreight_charge());
        values.put("octroi_charge",purchaseModel.getOctroi_charge());
        values.put("other_charge",purchaseModel.getOther_charge());
        values.put("amount_to_pay",purchaseModel.getAmount_to_pay());
        values.put("return_freight_charge",purchaseModel.getReturn_freight_charge());
        values.put("return_octroi_charge",purchaseModel.getReturn_octroi_charge());
        values.put("return_other_charge",purchaseModel.getReturn_other_charge());
        values.put("created_date",purchaseModel.getCreated_at());
        values.put("payment_type",purchaseModel.getPayment_type());
        values.put("outstanding_amount",purchaseModel.getOutstanding_amount());

        values.put("is_update",purchaseModel.getIs_update());
        values.put("status",purchaseModel.getStatus());


        values.put("igst_amount",purchaseModel.getIgst_amount());
        values.put("igst_or_sgst",purchaseModel.getIgst_or_sgst());

        // Update the row when this server id is already stored, otherwise insert it
        boolean isExist=getID(purchaseModel.getId());
        if(isExist){
            // This branch returns the number of rows changed while the insert branch returns the
            // new row id or -1, so a caller cannot tell the two apart from the value alone.
            return database.update("vendor_purchase",values, "server_id =?",new String[]{""+purchaseModel.getId()});
        }else{
            return database.insert("vendor_purchase",null,values);
        }
    }

    /**
     * Reports whether at least one row has this server_id; moveToFirst returns false on an empty
     * cursor. The result is read before the cursor is closed, since a closed cursor cannot be
     * queried.
     */
    private boolean getID(String id){

        Cursor cursor = database.query("vendor_purchase", new String[]{"server_id"},
                "server_id =?",new String[]{""+id}, null, null, null,null);
        boolean exist = (cursor.moveToFirst());

        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
        }

        return exist;
    }
}
