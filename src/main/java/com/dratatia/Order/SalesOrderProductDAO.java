/*
 * Stores and reads sales order line items in the local sales_order_product table, copying every
 * column to and from a SalesOrderProductData. Writes go through save (insert), update (matched on
 * server_id) and saveWithUpdate, which asks getID whether that server_id already exists to choose
 * between the two. Billing progress is kept per order and product: updateSalesBillDetails reads
 * the billed total through getOrderBilledQty, adds the new quantity, and compares the sum with
 * getOrderQty to set product_order_billed. The list readers then select an order's rows by that
 * status code (0, 1 or 2). All methods share the inherited database handle, and none of them opens
 * or closes it.
 */
package com.dratatia.Order;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.SalesOrderProductData;

public class SalesOrderProductDAO extends SmartShopDBDAO {

    private String TAG = getClass().getSimpleName();

    /**
     * Selection used by update and saveWithUpdate: rows are matched on server_id, not local_id, so
     * every row carrying that server id is written.
     */
    private final static String WHERE_ID_EQUALS = "server_id =?";

    public SalesOrderProductDAO() {
    }

    /**
     * Hands the context to the SmartShopDBDAO constructor; database, which every method below
     * uses, is declared in that superclass.
     */
    public SalesOrderProductDAO(Context ctx) {
        super(ctx);
    }

    /**
     * Inserts one row built from every field of data; the model's id goes into server_id, and
     * local_id is not written here. Returns what database.insert gives back, and the log treats -1
     * as failure.
     */
    public long save(SalesOrderProductData data) {

        ContentValues values = new ContentValues();
        values.put("server_id", data.getId());
        values.put("shop_id", data.getShop_id());
        values.put("sales_order_id", data.getSales_order_id());
        values.put("product_id", data.getProduct_id());
        values.put("name", data.getProduct_name());
        values.put("price", data.getPrice());
        values.put("quantity", data.getQty());
        values.put("gross_amount", data.getProduct_gross_amount());
        values.put("discount", data.getDiscount());
        values.put("created_at", data.getCreated_at());
        values.put("discount_amount", data.getDiscount_amount());
        // is_deleted is stored as given; none of the queries in this class filter on it, so
        // flagged rows still appear in every list below.
        values.put("is_deleted", data.getIs_deleted());
        // The billing status is copied from the model unchanged; the list readers later select
        // rows by its value 0, 1 or 2.
        values.put("product_order_billed", data.getProduct_order_billed());
        values.put("sales_bill_no", data.getSales_bill_no());
        values.put("sales_bill_date", data.getSales_bill_date());
        values.put("sales_bill_qty", data.getSales_bill_qty());
        values.put("product_amount_after_discount", data.getTotal_product_amount_afterdiscount());

        values.put("sgst", data.getSgst());
        values.put("sgst_amount", data.getSgst_amount());
        values.put("cgst", data.getCgst());
        values.put("cgst_amount", data.getCgst_amount());
        values.put("final_amount", data.getFinal_product_amount());
        values.put("igst", data.getIgst());
        values.put("igst_amount", data.getIgst_amount());

        long resultId = database.insert("sales_order_product", null, values);

        if (resultId != -1) {
            Log.i("Insert Status", "successfull");
        } else {
            Log.i("Insert Status", "unsuccessfull");
        }

        return resultId;
    }

    /**
     * Returns every row of the given sales order whatever its billing status, as new objects in
     * cursor order; an order with no rows gives an empty list, never null.
     */
    public ArrayList<SalesOrderProductData> getProductListFromID(String ID) {

        ArrayList<SalesOrderProductData> productDatas = new ArrayList<SalesOrderProductData>();

        // The setters in the loop read by position, so index n is the n-th name here: local_id is
        // 0, sales_bill_qty 22, igst_amount 24. Adding or moving a name means renumbering every
        // getter after it.
        String[] columns = {"local_id", "server_id", "shop_id", "sales_order_id",
                "product_id", "name", "quantity",
                "price", "gross_amount",
                "discount_amount", "discount", "product_amount_after_discount",
                "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed",
                "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty",
                "igst", "igst_amount"};

        // String.valueOf turns a null ID into the text "null", so the query runs with that string
        // instead of a null bind argument.
        Cursor cursor = database.query("sales_order_product", columns, "sales_order_id=?",
                new String[]{String.valueOf(ID)}, null, null, null);

        while (cursor.moveToNext()) {

            // A fresh object per row, so no two list entries share state.
            SalesOrderProductData data = new SalesOrderProductData();

            // local_id is the only column read as an int; all other values, quantities and amounts
            // included, are copied as text.
            data.setLocal_id(cursor.getInt(0));
            data.setId(cursor.getString(1));
            data.setShop_id(cursor.getString(2));
            data.setSales_order_id(cursor.getString(3));
            data.setProduct_id(cursor.getString(4));
            data.setProduct_name(cursor.getString(5));
            data.setQty(cursor.getString(6));
            data.setPrice(cursor.getString(7));
            data.setProduct_gross_amount(cursor.getString(8));
            data.setDiscount_amount(cursor.getString(9));
            data.setDiscount(cursor.getString(10));
            data.setTotal_product_amount_afterdiscount(cursor.getString(11));
            data.setSgst(cursor.getString(12));
            data.setSgst_amount(cursor.getString(13));
            data.setCgst(cursor.getString(14));
            data.setCgst_amount(cursor.getString(15));
            data.setFinal_product_amount(cursor.getString(16));
            data.setProduct_order_billed(cursor.getString(17));
            data.setSales_bill_no(cursor.getString(18));
            data.setSales_bill_date(cursor.getString(19));
            data.setCreated_at(cursor.getString(20));
            data.setIs_deleted(cursor.getString(21));
            data.setSales_bill_qty(cursor.getString(22));
            data.setIgst(cursor.getString(23));
            data.setIgst_amount(cursor.getString(24));


            productDatas.add(data);
        }

        // Closing releases the cursor; the returned list holds the copied objects, so it stays
        // usable afterwards.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return productDatas;
    }

    /**
     * Overwrites every column except local_id on the rows whose server_id equals product.getId(),
     * including sales_order_id and the billing fields, so the model passed in must carry all of
     * its values. database.update returns the number of changed rows, so 0 means no row had that
     * server id.
     */
    public long update(SalesOrderProductData product) {
        ContentValues values = new ContentValues();
        values.put("server_id", product.getId());
        values.put("shop_id", product.getShop_id());
        values.put("sales_order_id", product.getSales_order_id());
        values.put("product_id", product.getProduct_id());
        values.put("name", product.getProduct_name());
        values.put("price", product.getPrice());
        values.put("quantity", product.getQty());
        values.put("gross_amount", product.getProduct_gross_amount());
        values.put("discount", product.getDiscount());
        values.put("created_at", product.getCreated_at());
        values.put("discount_amount", product.getDiscount_amount());
        values.put("is_deleted", product.getIs_deleted());
        values.put("product_order_billed", product.getProduct_order_billed());
        values.put("sales_bill_no", product.getSales_bill_no());
        values.put("sales_bill_date", product.getSales_bill_date());
        values.put("sales_bill_qty", product.getSales_bill_qty());
        values.put("product_amount_after_discount", product.getTotal_product_amount_afterdiscount());

        values.put("sgst", product.getSgst());
        values.put("sgst_amount", product.getSgst_amount());
        values.put("cgst", product.getCgst());
        values.put("cgst_amount", product.getCgst_amount());
        values.put("final_amount", product.getFinal_product_amount());
        values.put("igst", product.getIgst());
        values.put("igst_amount", product.getIgst_amount());

        // "" + getId() turns a null id into the text "null" instead of a null bind argument.
        long resultId = database.update("sales_order_product", values, WHERE_ID_EQUALS,
                new String[]{"" + product.getId()});

        if (resultId != -1) {
            Log.i("Update Status", "successfull");
        } else {
            Log.i("Update Status", "unsuccessfull");
        }

        return resultId;
    }

    /**
     * Reads the ordered quantity of one product in one order. With no matching row the result
     * stays 0; with several, each pass overwrites qty, so the last row read wins.
     */
    public int getOrderQty(String OrderId, String productid) {
        int qty = 0;

        String[] columns = {"quantity"};

        Cursor cursor = database.query("sales_order_product", columns, "sales_order_id=? AND product_id=?",
                new String[]{String.valueOf(OrderId), String.valueOf(productid)}, null, null, null);


        // The cursor starts before the first row, so an empty result skips the loop entirely.
        while (cursor.moveToNext()) {

            qty = cursor.getInt(0);

        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();

        }

        return qty;

    }

    /**
     * Same lookup as getOrderQty but on sales_bill_qty, the running billed total that
     * updateSalesBillDetails builds up; 0 when the order and product have no row.
     */
    public int getOrderBilledQty(String OrderId, String productid) {
        int qty = 0;

        String[] columns = {"sales_bill_qty"};

        Cursor cursor = database.query("sales_order_product", columns, "sales_order_id=? AND product_id=?",
                new String[]{String.valueOf(OrderId), String.valueOf(productid)}, null, null, null);


        while (cursor.moveToNext()) {

            qty = cursor.getInt(0);

        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();

        }

        return qty;

    }


    /**
     * Records a bill of qty units against one product of an order: the stored billed total grows
     * by qty, the bill number and date are replaced, and the status is recomputed. Every row
     * matching the order and product is written, and the result is the changed-row count from
     * database.update.
     */
    public long updateSalesBillDetails(String OrderId, String productid, int qty, String billno, String billDate) {

        ContentValues values = new ContentValues();

        // The old total is read before the write so the stored value accumulates across bills
        // instead of being replaced by qty alone.
        int totalqty = getOrderBilledQty(OrderId, productid);
        // With 10 ordered and 4 already billed: adding 3 gives 7 and state 1, adding 6 gives 10
        // and state 2, and adding 8 gives 12, which is also state 2.
        totalqty = totalqty + qty;

        // 1: partly billed, 2: fully billed or more, 0: otherwise
        values.put("product_order_billed", totalqty < getOrderQty(OrderId, productid) ? 1 : getOrderQty(OrderId, productid) <= totalqty ? 2 : 0);
        // Only the latest bill number and date are kept; earlier ones are overwritten while the
        // quantity keeps adding up.
        values.put("sales_bill_no", billno);
        values.put("sales_bill_date", billDate);
        // Stored as the new running total, which the next call reads back through
        // getOrderBilledQty.
        values.put("sales_bill_qty", totalqty);

        long resultId = database.update("sales_order_product", values, "sales_order_id =? AND product_id =?",
                new String[]{OrderId, productid});

        if (resultId != -1) {
            Log.i("Update Status", "successfull");
        } else {
            Log.i("Update Status", "unsuccessfull");
        }

        return resultId;
    }

    /**
     * Returns the order's rows at status 0 or 1, that is not billed or partly billed; rows at 2
     * are left out. The selection is the same as in getPartialOrPendingProductListFromID.
     */
    public ArrayList<SalesOrderProductData> getPendingProductListFromID(String ID) {

        ArrayList<SalesOrderProductData> productDatas = new ArrayList<SalesOrderProductData>();

        String[] columns = {"local_id", "server_id", "shop_id", "sales_order_id",
                "product_id", "name", "quantity",
                "price", "gross_amount",
                "discount_amount", "discount", "product_amount_after_discount",
                "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed",
                "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty",
                "igst", "igst_amount"};

        Cursor cursor = database.query("sales_order_product", columns,
                "sales_order_id=? AND (product_order_billed=0 OR product_order_billed=1)",
                new String[]{String.valueOf(ID)}, null, null, null);

        while (cursor.moveToNext()) {

            SalesOrderProductData data = new SalesOrderProductData();

            // Same index-to-setter mapping as getProductListFromID, so the columns array above
            // must keep that order.
            data.setLocal_id(cursor.getInt(0));
            data.setId(cursor.getString(1));
            data.setShop_id(cursor.getString(2));
            data.setSales_order_id(cursor.getString(3));
            data.setProduct_id(cursor.getString(4));
            data.setProduct_name(cursor.getString(5));
            data.setQty(cursor.getString(6));
            data.setPrice(cursor.getString(7));
            data.setProduct_gross_amount(cursor.getString(8));
            data.setDiscount_amount(cursor.getString(9));
            data.setDiscount(cursor.getString(10));
            data.setTotal_product_amount_afterdiscount(cursor.getString(11));
            data.setSgst(cursor.getString(12));
            data.setSgst_amount(cursor.getString(13));
            data.setCgst(cursor.getString(14));
            data.setCgst_amount(cursor.getString(15));
            data.setFinal_product_amount(cursor.getString(16));
            data.setProduct_order_billed(cursor.getString(17));
            data.setSales_bill_no(cursor.getString(18));
            data.setSales_bill_date(cursor.getString(19));

            data.setCreated_at(cursor.getString(20));
            data.setIs_deleted(cursor.getString(21));
            data.setSales_bill_qty(cursor.getString(22));
            data.setIgst(cursor.getString(23));
            data.setIgst_amount(cursor.getString(24));

            productDatas.add(data);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return productDatas;
    }

    /**
     * Returns the order's rows at status 1 or 2, meaning products with at least part of their
     * quantity billed; rows still at 0 are left out.
     */
    public ArrayList<SalesOrderProductData> getPartialOrFullyBilledProductListFromID(String ID) {

        ArrayList<SalesOrderProductData> productDatas = new ArrayList<SalesOrderProductData>();

        String[] columns = {"local_id", "server_id", "shop_id", "sales_order_id",
                "product_id", "name", "quantity",
                "price", "gross_amount",
                "discount_amount", "discount", "product_amount_after_discount",
                "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed",
                "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty",
                "igst", "igst_amount"};

        Cursor cursor = database.query("sales_order_product", columns,
                "sales_order_id=? AND (product_order_billed=2 OR product_order_billed=1)",
                new String[]{String.valueOf(ID)}, null, null, null);

        while (cursor.moveToNext()) {

            SalesOrderProductData data = new SalesOrderProductData();

            // Indexes follow the columns array above, exactly as in the other list readers.
            data.setLocal_id(cursor.getInt(0));
            data.setId(cursor.getString(1));
            data.setShop_id(cursor.getString(2));
            data.setSales_order_id(cursor.getString(3));
            data.setProduct_id(cursor.getString(4));
            data.setProduct_name(cursor.getString(5));
            data.setQty(cursor.getString(6));
            data.setPrice(cursor.getString(7));
            data.setProduct_gross_amount(cursor.getString(8));
            data.setDiscount_amount(cursor.getString(9));
            data.setDiscount(cursor.getString(10));
            data.setTotal_product_amount_afterdiscount(cursor.getString(11));
            data.setSgst(cursor.getString(12));
            data.setSgst_amount(cursor.getString(13));
            data.setCgst(cursor.getString(14));
            data.setCgst_amount(cursor.getString(15));
            data.setFinal_product_amount(cursor.getString(16));
            data.setProduct_order_billed(cursor.getString(17));
            data.setSales_bill_no(cursor.getString(18));
            data.setSales_bill_date(cursor.getString(19));

            data.setCreated_at(cursor.getString(20));
            data.setIs_deleted(cursor.getString(21));
            data.setSales_bill_qty(cursor.getString(22));
            data.setIgst(cursor.getString(23));
            data.setIgst_amount(cursor.getString(24));
            productDatas.add(data);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return productDatas;
    }

    /**
     * Returns only the rows still at status 0, with nothing billed; unlike
     * getPendingProductListFromID, partly billed rows are excluded.
     */
    public ArrayList<SalesOrderProductData> getOnlyPendingProductListFromID(String ID) {

        ArrayList<SalesOrderProductData> productDatas = new ArrayList<SalesOrderProductData>();

        String[] columns = {"local_id", "server_id", "shop_id", "sales_order_id",
                "product_id", "name", "quantity",
                "price", "gross_amount",
                "discount_amount", "discount", "product_amount_after_discount",
                "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed",
                "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty",
                "igst", "igst_amount"};

        Cursor cursor = database.query("sales_order_product", columns,
                "sales_order_id=? AND product_order_billed=0",
                new String[]{String.valueOf(ID)}, null, null, null);

        while (cursor.moveToNext()) {

            SalesOrderProductData data = new SalesOrderProductData();

            // Same positional mapping as the other readers; the columns array here must keep the
            // shared order.
            data.setLocal_id(cursor.getInt(0));
            data.setId(cursor.getString(1));
            data.setShop_id(cursor.getString(2));
            data.setSales_order_id(cursor.getString(3));
            data.setProduct_id(cursor.getString(4));
            data.setProduct_name(cursor.getString(5));
            data.setQty(cursor.getString(6));
            data.setPrice(cursor.getString(7));
            data.setProduct_gross_amount(cursor.getString(8));
            data.setDiscount_amount(cursor.getString(9));
            data.setDiscount(cursor.getString(10));
            data.setTotal_product_amount_afterdiscount(cursor.getString(11));
            data.setSgst(cursor.getString(12));
            data.setSgst_amount(cursor.getString(13));
            data.setCgst(cursor.getString(14));
            data.setCgst_amount(cursor.getString(15));
            data.setFinal_product_amount(cursor.getString(16));
            data.setProduct_order_billed(cursor.getString(17));
            data.setSales_bill_no(cursor.getString(18));
            data.setSales_bill_date(cursor.getString(19));

            data.setCreated_at(cursor.getString(20));
            data.setIs_deleted(cursor.getString(21));
            data.setSales_bill_qty(cursor.getString(22));
            data.setIgst(cursor.getString(23));
            data.setIgst_amount(cursor.getString(24));
            productDatas.add(data);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return productDatas;
    }

    /**
     * Writes keyed on server_id: getID checks whether a row with data.getId() exists, then the
     * same values either overwrite it through update or are added through insert. The result
     * therefore differs by path: a changed-row count after update, and the insert result (-1 on
     * failure) after insert.
     */
    public long saveWithUpdate(SalesOrderProductData data) {

        ContentValues values = new ContentValues();
        values.put("server_id", data.getId());
        values.put("shop_id", data.getShop_id());
        values.put("sales_order_id", data.getSales_order_id());
        values.put("product_id", data.getProduct_id());
        values.put("name", data.getProduct_name());
        values.put("price", data.getPrice());
        values.put("quantity", data.getQty());
        values.put("gross_amount", data.getProduct_gross_amount());
        values.put("discount", data.getDiscount());
        values.put("created_at", data.getCreated_at());
        values.put("discount_amount", data.getDiscount_amount());
        values.put("is_deleted", data.getIs_deleted());
        values.put("product_order_billed", data.getProduct_order_billed());
        values.put("sales_bill_no", data.getSales_bill_no());
        values.put("sales_bill_date", data.getSales_bill_date());
        values.put("sales_bill_qty", data.getSales_bill_qty());
        values.put("product_amount_after_discount", data.getTotal_product_amount_afterdiscount());

        values.put("sgst", data.getSgst());
        values.put("sgst_amount", data.getSgst_amount());
        values.put("cgst", data.getCgst());
        values.put("cgst_amount", data.getCgst_amount());
        values.put("final_amount", data.getFinal_product_amount());
        values.put("igst", data.getIgst());
        values.put("igst_amount", data.getIgst_amount());

        long resultId;


        // Any match at all picks the update path, which then rewrites every row holding that
        // server id.
        if (getID(data.getId())) {
            resultId = database.update("sales_order_product", values, WHERE_ID_EQUALS,
                    new String[]{"" + data.getId()});
        } else {
            resultId = database.insert("sales_order_product", null, values);
        }
        if (resultId != -1) {
            Log.i("Insert Status", "successfull");
        } else {
            Log.i("Insert Status", "unsuccessfull");
        }

        return resultId;

    }

    /**
     * Returns true when at least one row has server_id equal to id, since moveToFirst is false on
     * an empty result. The cursor is closed before returning, so only the boolean leaves the
     * method.
     */
    private boolean getID(String id) {

        String[] columns = {"server_id"};

        Cursor c = database.query("sales_order_product", columns, "server_id=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        boolean result = c.moveToFirst();

        if (c != null && !c.isClosed()) {
            c.close();

        }
        return result;
    }

    /**
     * Rows of the order at status 0 or 1, returned in a new list that is empty if nothing matches;
     * same selection as getPendingProductListFromID.
     */
    public ArrayList<SalesOrderProductData> getPartialOrPendingProductListFromID(String ID) {

        ArrayList<SalesOrderProductData> productDatas = new ArrayList<>();

        String[] columns = {"local_id", "server_id", "shop_id", "sales_order_id",
                "product_id", "name", "quantity",
                "price", "gross_amount",
                "discount_amount", "discount", "product_amount_after_discount",
                "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed",
                "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty",
                "igst", "igst_amount"};

        Cursor cursor = database.query("sales_order_product", columns,
                "sales_order_id=? AND (product_order_billed=0 OR product_order_billed=1)",
                new String[]{String.valueOf(ID)}, null, null, null);

        while (cursor.moveToNext()) {

            SalesOrderProductData data = new SalesOrderProductData();

            data.setLocal_id(cursor.getInt(0));
            data.setId(cursor.getString(1));
            data.setShop_id(cursor.getString(2));
            data.setSales_order_id(cursor.getString(3));
            data.setProduct_id(cursor.getString(4));
            data.setProduct_name(cursor.getString(5));
            data.setQty(cursor.getString(6));
            data.setPrice(cursor.getString(7));
            data.setProduct_gross_amount(cursor.getString(8));
            data.setDiscount_amount(cursor.getString(9));
            data.setDiscount(cursor.getString(10));
            data.setTotal_product_amount_afterdiscount(cursor.getString(11));
            data.setSgst(cursor.getString(12));
            data.setSgst_amount(cursor.getString(13));
            data.setCgst(cursor.getString(14));
            data.setCgst_amount(cursor.getString(15));
            data.setFinal_product_amount(cursor.getString(16));
            data.setProduct_order_billed(cursor.getString(17));
            data.setSales_bill_no(cursor.getString(18));
            data.setSales_bill_date(cursor.getString(19));

            data.setCreated_at(cursor.getString(20));
            data.setIs_deleted(cursor.getString(21));
            data.setSales_bill_qty(cursor.getString(22));
            data.setIgst(cursor.getString(23));
            data.setIgst_amount(cursor.getString(24));

            productDatas.add(data);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return productDatas;
    }
}
