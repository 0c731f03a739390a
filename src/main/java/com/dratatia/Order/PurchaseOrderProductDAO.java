/*
 * Stores and reads purchase-order product lines in the local "purchase_order_product" table
 * through the inherited database handle, and tracks how much of each line has been billed on sales
 * bills. Rows are written from a PurchaseOrderProductData object by save, update or
 * saveWithUpdate, and read back into new PurchaseOrderProductData objects by several list queries
 * filtered on the purchase order and the billed status (0, 1 or 2). updateSalesBillDetails reads
 * the current ordered and billed quantities and then writes a new running total and status. Update
 * and existence checks key on server_id, while billing keys on the purchase order id and product
 * id together.
 */
package com.dratatia.Order;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.PurchaseOrderProductData;

public class PurchaseOrderProductDAO extends SmartShopDBDAO
{
    /**
     * Update and existence checks match on server_id, the server-side id taken from getId, not on
     * the local_id column, so every row sharing that server_id is touched.
     */
    private static final String WHERE_ID_EQUALS = "server_id =?";

    private String TAG = this.getClass().getSimpleName();

    public PurchaseOrderProductDAO()
    {
    }

    /**
     * The database field used by every method here is inherited from SmartShopDBDAO, and this
     * constructor hands the context to that superclass.
     */
    public PurchaseOrderProductDAO(Context context)
    {
        super(context);
    }

    /**
     * Inserts one new row built from the given object and returns the insert result, with -1
     * logged as an unsuccessful insert; no check is made for an existing row with the same
     * server_id, which saveWithUpdate does instead.
     */
    public long save(PurchaseOrderProductData purchaseProductOrderData)
    {
        ContentValues cv = new ContentValues();
        // local_id is never written by this class; the list queries only read it back, at cursor
        // index 0.
        cv.put("server_id", purchaseProductOrderData.getId());
        cv.put("shop_id", purchaseProductOrderData.getShop_id());
        cv.put("purchase_order_id", purchaseProductOrderData.getPurchase_order_id());
        cv.put("product_id", purchaseProductOrderData.getProduct_id());
        cv.put("name", purchaseProductOrderData.getProduct_name());
        cv.put("price", purchaseProductOrderData.getPrice());
        cv.put("quantity", purchaseProductOrderData.getQty());
        cv.put("gross_amount", purchaseProductOrderData.getProduct_gross_amount());
        cv.put("discount", purchaseProductOrderData.getDiscount());
        cv.put("created_at", purchaseProductOrderData.getCreated_at());
        cv.put("discount_amount", purchaseProductOrderData.getDiscount_amount());
        cv.put("is_deleted", purchaseProductOrderData.getIs_deleted());
        // The billed status is copied as given by the caller: 0, 1 or 2 are the values the list
        // queries below filter on, and any other value makes the row match none of the
        // status-filtered lists.
        cv.put("product_order_billed", purchaseProductOrderData.getProduct_order_billed());
        cv.put("sales_bill_no", purchaseProductOrderData.getSales_bill_no());
        cv.put("sales_bill_date", purchaseProductOrderData.getSales_bill_date());
        cv.put("sales_bill_qty", purchaseProductOrderData.getSales_bill_qty());
        cv.put("product_amount_after_discount", purchaseProductOrderData.getTotal_product_amount_afterdiscount());
        cv.put("sgst",purchaseProductOrderData.getSgst());
        cv.put("sgst_amount",purchaseProductOrderData.getSgst_amount());
        cv.put("cgst",purchaseProductOrderData.getCgst());
        cv.put("cgst_amount",purchaseProductOrderData.getCgst_amount());
        cv.put("final_amount",purchaseProductOrderData.getFinal_product_amount());
        cv.put("igst",purchaseProductOrderData.getIgst());
        cv.put("igst_amount",purchaseProductOrderData.getIgst_amount());
        // The second argument is null, so a row with no values to insert is not forced through
        // with an explicit null column.
        long insertId = database.insert("purchase_order_product",null,cv);
        if(insertId != -1)
            Log.i("Insert Status","successfull");
        else
            Log.i("Insert Status","unsuccessfull");
        return insertId;
    }

    /**
     * Returns every row of one purchase order, whatever its billed status or is_deleted value, as
     * new objects; an order with no rows gives an empty list, never null.
     */
    public ArrayList<PurchaseOrderProductData> getProductListFromID(String purchaseOrderId)
    {
        ArrayList<PurchaseOrderProductData> dataList = new ArrayList<>();
        // The order of names in this projection fixes the cursor indexes read below, so a new
        // column must be appended here and read at the next index, or every later field is
        // shifted; the same list is repeated in each list query of this class.
        Cursor cursor = database.query("purchase_order_product", new String[]{"local_id", "server_id", "shop_id", "purchase_order_id", "product_id", "name", "quantity", "price", "gross_amount", "discount_amount", "discount", "product_amount_after_discount", "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed", "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty", "igst", "igst_amount"},
                "purchase_order_id=?", new String[]{purchaseOrderId + ""}, null, null, null);
        // moveToNext returns false on an empty result, so the loop simply runs zero times and an
        // empty list comes back.
        while (cursor.moveToNext())
        {
            PurchaseOrderProductData purchaseOrderProductData = new PurchaseOrderProductData();
            // Only local_id is read as an int; all other columns, including quantities and
            // amounts, are handed to the object as strings.
            purchaseOrderProductData.setLocal_id(cursor.getInt(0));
            purchaseOrderProductData.setId(cursor.getString(1));
            purchaseOrderProductData.setShop_id(cursor.getString(2));
            purchaseOrderProductData.setPurchase_order_id(cursor.getString(3));
            purchaseOrderProductData.setProduct_id(cursor.getString(4));
            purchaseOrderProductData.setProduct_name(cursor.getString(5));
            purchaseOrderProductData.setQty(cursor.getString(6));
            purchaseOrderProductData.setPrice(cursor.getString(7));
            purchaseOrderProductData.setProduct_gross_amount(cursor.getString(8));
            purchaseOrderProductData.setDiscount_amount(cursor.getString(9));
            purchaseOrderProductData.setDiscount(cursor.getString(10));
            purchaseOrderProductData.setTotal_product_amount_afterdiscount(cursor.getString(11));
            purchaseOrderProductData.setSgst(cursor.getString(12));
            purchaseOrderProductData.setSgst_amount(cursor.getString(13));
            purchaseOrderProductData.setCgst(cursor.getString(14));
            purchaseOrderProductData.setCgst_amount(cursor.getString(15));
            purchaseOrderProductData.setFinal_product_amount(cursor.getString(16));
            purchaseOrderProductData.setProduct_order_billed(cursor.getString(17));
            purchaseOrderProductData.setSales_bill_no(cursor.getString(18));
            purchaseOrderProductData.setSales_bill_date(cursor.getString(19));
            purchaseOrderProductData.setCreated_at(cursor.getString(20));
            purchaseOrderProductData.setIs_deleted(cursor.getString(21));
            purchaseOrderProductData.setSales_bill_qty(cursor.getString(22));
            purchaseOrderProductData.setIgst(cursor.getString(23));
            purchaseOrderProductData.setIgst_amount(cursor.getString(24));
            dataList.add(purchaseOrderProductData);
        }
        // The cursor is closed after all rows are copied, since the objects hold strings read from
        // it and not the cursor itself.
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return dataList;
    }

    /**
     * Rewrites every column of the rows whose server_id equals the object's id, so the object must
     * carry all fields, not just the changed ones, or the others are overwritten with what it
     * holds.
     */
    public long update(PurchaseOrderProductData purchaseProductOrderData)
    {
        long updateId;
        ContentValues cv = new ContentValues();
        cv.put("server_id", purchaseProductOrderData.getId());
        cv.put("shop_id", purchaseProductOrderData.getShop_id());
        cv.put("purchase_order_id", purchaseProductOrderData.getPurchase_order_id());
        cv.put("product_id", purchaseProductOrderData.getProduct_id());
        cv.put("name", purchaseProductOrderData.getProduct_name());
        cv.put("price", purchaseProductOrderData.getPrice());
        cv.put("quantity", purchaseProductOrderData.getQty());
        cv.put("gross_amount", purchaseProductOrderData.getProduct_gross_amount());
        cv.put("discount", purchaseProductOrderData.getDiscount());
        cv.put("created_at", purchaseProductOrderData.getCreated_at());
        cv.put("discount_amount", purchaseProductOrderData.getDiscount_amount());
        cv.put("is_deleted", purchaseProductOrderData.getIs_deleted());
        cv.put("product_order_billed", purchaseProductOrderData.getProduct_order_billed());
        cv.put("sales_bill_no", purchaseProductOrderData.getSales_bill_no());
        cv.put("sales_bill_date", purchaseProductOrderData.getSales_bill_date());
        cv.put("sales_bill_qty", purchaseProductOrderData.getSales_bill_qty());
        cv.put("product_amount_after_discount", purchaseProductOrderData.getTotal_product_amount_afterdiscount());
        cv.put("sgst",purchaseProductOrderData.getSgst());
        cv.put("sgst_amount",purchaseProductOrderData.getSgst_amount());
        cv.put("cgst",purchaseProductOrderData.getCgst());
        cv.put("cgst_amount",purchaseProductOrderData.getCgst_amount());
        cv.put("final_amount",purchaseProductOrderData.getFinal_product_amount());
        cv.put("igst",purchaseProductOrderData.getIgst());
        cv.put("igst_amount",purchaseProductOrderData.getIgst_amount());
        // Appending "" turns a null id into the text "null", so a null id matches only rows whose
        // server_id is that text.
        updateId = database.update("purchase_order_product", cv, WHERE_ID_EQUALS,
                new String[]{purchaseProductOrderData.getId() + ""});

        // The value compared here is the result of the update call on the inherited database
        // handle, logged as a status only and returned to the caller unchanged.
        if(updateId != -1)
            Log.i("Update Status","successfull");
        else
            Log.i("Update Status","unsuccessfull");
        return updateId;
    }

    /**
     * Returns the rows of one order whose billed status is 0 or 1, that is, not billed at all or
     * billed only in part, built field by field exactly like getProductListFromID.
     */
    public ArrayList<PurchaseOrderProductData> getPendingProductListFromID(String purchaseOrderId)
    {
        ArrayList<PurchaseOrderProductData> dataList = new ArrayList<>();
        // Only the status filter differs from getProductListFromID;
        // getPartialOrPendingProductListFromID uses this same filter.
        Cursor cursor = database.query("purchase_order_product", new String[]{"local_id", "server_id", "shop_id", "purchase_order_id", "product_id", "name", "quantity", "price", "gross_amount", "discount_amount", "discount", "product_amount_after_discount", "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed", "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty", "igst", "igst_amount"},
                "purchase_order_id=? AND (product_order_billed=0 OR product_order_billed=1)", new String[]{purchaseOrderId + ""}, null, null, null);
        while (cursor.moveToNext())
        {
            PurchaseOrderProductData purchaseOrderProductData = new PurchaseOrderProductData();
            purchaseOrderProductData.setLocal_id(cursor.getInt(0));
            purchaseOrderProductData.setId(cursor.getString(1));
            purchaseOrderProductData.setShop_id(cursor.getString(2));
            purchaseOrderProductData.setPurchase_order_id(cursor.getString(3));
            purchaseOrderProductData.setProduct_id(cursor.getString(4));
            purchaseOrderProductData.setProduct_name(cursor.getString(5));
            purchaseOrderProductData.setQty(cursor.getString(6));
            purchaseOrderProductData.setPrice(cursor.getString(7));
            purchaseOrderProductData.setProduct_gross_amount(cursor.getString(8));
            purchaseOrderProductData.setDiscount_amount(cursor.getString(9));
            purchaseOrderProductData.setDiscount(cursor.getString(10));
            purchaseOrderProductData.setTotal_product_amount_afterdiscount(cursor.getString(11));
            purchaseOrderProductData.setSgst(cursor.getString(12));
            purchaseOrderProductData.setSgst_amount(cursor.getString(13));
            purchaseOrderProductData.setCgst(cursor.getString(14));
            purchaseOrderProductData.setCgst_amount(cursor.getString(15));
            purchaseOrderProductData.setFinal_product_amount(cursor.getString(16));
            purchaseOrderProductData.setProduct_order_billed(cursor.getString(17));
            purchaseOrderProductData.setSales_bill_no(cursor.getString(18));
            purchaseOrderProductData.setSales_bill_date(cursor.getString(19));
            purchaseOrderProductData.setCreated_at(cursor.getString(20));
            purchaseOrderProductData.setIs_deleted(cursor.getString(21));
            purchaseOrderProductData.setSales_bill_qty(cursor.getString(22));
            purchaseOrderProductData.setIgst(cursor.getString(23));
            purchaseOrderProductData.setIgst_amount(cursor.getString(24));
            dataList.add(purchaseOrderProductData);
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return dataList;
    }

    /**
     * Returns the ordered quantity of one product within one purchase order, or 0 when no row
     * matches; the local name billedQty here holds the quantity column.
     */
    public int getOrderQty(String purchaseOrderId,String productId)
    {
        Cursor cursor = database.query("purchase_order_product",
                new String[]{"quantity"}, "purchase_order_id=? AND product_id=?", new String[]{purchaseOrderId + "", productId + ""}, null, null, null);
        int billedQty = 0;
        // When several rows match the pair, each one overwrites billedQty, so the value from the
        // last row read is returned.
        while (cursor.moveToNext())
        {
            billedQty = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return billedQty;
    }

    /**
     * Returns the running billed total stored in sales_bill_qty for one product of one order, or 0
     * when no row matches, again keeping the last matching row's value.
     */
    public int getOrderBilledQty(String purchaseOrderId,String productId)
    {
        Cursor cursor = database.query("purchase_order_product",
                new String[]{"sales_bill_qty"}, "purchase_order_id=? AND product_id=?", new String[]{purchaseOrderId + "", productId + ""}, null, null, null);
        int billedQty = 0;
        while (cursor.moveToNext())
        {
            billedQty = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return billedQty;
    }

    /**
     * Adds a newly billed quantity to the stored billed total and sets the line's status from the
     * result. Example: ordered 10, already billed 4, billing 3 gives 7, which is below 10, so
     * status 1; billing 6 instead gives 10, equal to the order, so status 2.
     */
    public long updateSalesBillDetails(String purchaseOrderId,String productId,int salesBillQty,String salesBillNo,String salesBillDateTime)
    {
        long updateId;
        ContentValues cv = new ContentValues();
        // The stored total must be read before the update below runs, since the update overwrites
        // sales_bill_qty with this sum.
        int sBQty = salesBillQty+getOrderBilledQty(purchaseOrderId, productId);
        int isBilled = 0;
        // isBilled starts at 0 and only these two comparisons against the ordered quantity change
        // it; the ordered quantity is queried afresh for each comparison.
        if(sBQty < getOrderQty(purchaseOrderId, productId))
            isBilled = 1;   //Partial Billed
        else if(getOrderQty(purchaseOrderId, productId) == sBQty)
            isBilled = 2;   //Fully Billed
        cv.put("product_order_billed",isBilled);
        // Bill number and date are replaced by the latest bill's values, while the quantity
        // accumulates, so earlier bill numbers for the same line are not kept.
        cv.put("sales_bill_no", salesBillNo);
        cv.put("sales_bill_date", salesBillDateTime);
        cv.put("sales_bill_qty", sBQty);
        // Every row with this order id and product id gets the same status, bill details and
        // total.
        updateId = database.update("purchase_order_product", cv, "purchase_order_id =? AND product_id =?",
                new String[]{purchaseOrderId, productId});
        if(updateId != -1)
            Log.i("Update Status","successfull");
        else
            Log.i("Update Status","unsuccessfull");
        return updateId;
    }

    /**
     * Returns the rows of one order that have been billed in part or in full (status 1 or 2),
     * built the same way as the other list queries.
     */
    public ArrayList<PurchaseOrderProductData> getPartialOrFullyBilledProductListFromID(String purchaseOrderId)
    {
        ArrayList<PurchaseOrderProductData> dataList = new ArrayList<>();
        Cursor cursor = database.query("purchase_order_product", new String[]{"local_id", "server_id", "shop_id", "purchase_order_id", "product_id", "name", "quantity", "price", "gross_amount", "discount_amount", "discount", "product_amount_after_discount", "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed", "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty", "igst", "igst_amount"},
                "purchase_order_id=? AND (product_order_billed=2 OR product_order_billed=1)", new String[]{purchaseOrderId + ""}, null, null, null);
        while (cursor.moveToNext())
        {
            PurchaseOrderProductData purchaseOrderProductData = new PurchaseOrderProductData();
            purchaseOrderProductData.setLocal_id(cursor.getInt(0));
            purchaseOrderProductData.setId(cursor.getString(1));
            purchaseOrderProductData.setShop_id(cursor.getString(2));
            purchaseOrderProductData.setPurchase_order_id(cursor.getString(3));
            purchaseOrderProductData.setProduct_id(cursor.getString(4));
            purchaseOrderProductData.setProduct_name(cursor.getString(5));
            purchaseOrderProductData.setQty(cursor.getString(6));
            purchaseOrderProductData.setPrice(cursor.getString(7));
            purchaseOrderProductData.setProduct_gross_amount(cursor.getString(8));
            purchaseOrderProductData.setDiscount_amount(cursor.getString(9));
            purchaseOrderProductData.setDiscount(cursor.getString(10));
            purchaseOrderProductData.setTotal_product_amount_afterdiscount(cursor.getString(11));
            purchaseOrderProductData.setSgst(cursor.getString(12));
            purchaseOrderProductData.setSgst_amount(cursor.getString(13));
            purchaseOrderProductData.setCgst(cursor.getString(14));
            purchaseOrderProductData.setCgst_amount(cursor.getString(15));
            purchaseOrderProductData.setFinal_product_amount(cursor.getString(16));
            purchaseOrderProductData.setProduct_order_billed(cursor.getString(17));
            purchaseOrderProductData.setSales_bill_no(cursor.getString(18));
            purchaseOrderProductData.setSales_bill_date(cursor.getString(19));
            purchaseOrderProductData.setCreated_at(cursor.getString(20));
            purchaseOrderProductData.setIs_deleted(cursor.getString(21));
            purchaseOrderProductData.setSales_bill_qty(cursor.getString(22));
            purchaseOrderProductData.setIgst(cursor.getString(23));
            purchaseOrderProductData.setIgst_amount(cursor.getString(24));
            dataList.add(purchaseOrderProductData);
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return dataList;
    }

    /**
     * Returns only the rows of one order with status 0, leaving out lines that are billed in part,
     * unlike getPendingProductListFromID.
     */
    public ArrayList<PurchaseOrderProductData> getOnlyPendingProductListFromID(String purchaseOrderId)
    {
        ArrayList<PurchaseOrderProductData> dataList = new ArrayList<>();
        Cursor cursor = database.query("purchase_order_product", new String[]{"local_id", "server_id", "shop_id", "purchase_order_id", "product_id", "name", "quantity", "price", "gross_amount", "discount_amount", "discount", "product_amount_after_discount", "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed", "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty", "igst", "igst_amount"},
                "purchase_order_id=? AND product_order_billed=0", new String[]{purchaseOrderId + ""}, null, null, null);
        while (cursor.moveToNext())
        {
            PurchaseOrderProductData purchaseOrderProductData = new PurchaseOrderProductData();
            purchaseOrderProductData.setLocal_id(cursor.getInt(0));
            purchaseOrderProductData.setId(cursor.getString(1));
            purchaseOrderProductData.setShop_id(cursor.getString(2));
            purchaseOrderProductData.setPurchase_order_id(cursor.getString(3));
            purchaseOrderProductData.setProduct_id(cursor.getString(4));
            purchaseOrderProductData.setProduct_name(cursor.getString(5));
            purchaseOrderProductData.setQty(cursor.getString(6));
            purchaseOrderProductData.setPrice(cursor.getString(7));
            purchaseOrderProductData.setProduct_gross_amount(cursor.getString(8));
            purchaseOrderProductData.setDiscount_amount(cursor.getString(9));
            purchaseOrderProductData.setDiscount(cursor.getString(10));
            purchaseOrderProductData.setTotal_product_amount_afterdiscount(cursor.getString(11));
            purchaseOrderProductData.setSgst(cursor.getString(12));
            purchaseOrderProductData.setSgst_amount(cursor.getString(13));
            purchaseOrderProductData.setCgst(cursor.getString(14));
            purchaseOrderProductData.setCgst_amount(cursor.getString(15));
            purchaseOrderProductData.setFinal_product_amount(cursor.getString(16));
            purchaseOrderProductData.setProduct_order_billed(cursor.getString(17));
            purchaseOrderProductData.setSales_bill_no(cursor.getString(18));
            purchaseOrderProductData.setSales_bill_date(cursor.getString(19));
            purchaseOrderProductData.setCreated_at(cursor.getString(20));
            purchaseOrderProductData.setIs_deleted(cursor.getString(21));
            purchaseOrderProductData.setSales_bill_qty(cursor.getString(22));
            purchaseOrderProductData.setIgst(cursor.getString(23));
            purchaseOrderProductData.setIgst_amount(cursor.getString(24));
            dataList.add(purchaseOrderProductData);
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return dataList;
    }

    /**
     * Inserts the object as a new row, or, when getID finds a row with the same server_id,
     * rewrites that row in place instead, so saving the same server line twice does not add a
     * duplicate.
     */
    public long saveWithUpdate(PurchaseOrderProductData purchaseProductOrderData)
    {
        // updateId holds either the update result or the new row id, depending on which branch
        // runs, so callers cannot tell the two apart from the returned number alone.
        long updateId = 0;;
        ContentValues cv = new ContentValues();
        cv.put("server_id", purchaseProductOrderData.getId());
        cv.put("shop_id", purchaseProductOrderData.getShop_id());
        cv.put("purchase_order_id", purchaseProductOrderData.getPurchase_order_id());
        cv.put("product_id", purchaseProductOrderData.getProduct_id());
        cv.put("name", purchaseProductOrderData.getProduct_name());
        cv.put("price", purchaseProductOrderData.getPrice());
        cv.put("quantity", purchaseProductOrderData.getQty());
        cv.put("gross_amount", purchaseProductOrderData.getProduct_gross_amount());
        cv.put("discount", purchaseProductOrderData.getDiscount());
        cv.put("created_at", purchaseProductOrderData.getCreated_at());
        cv.put("discount_amount", purchaseProductOrderData.getDiscount_amount());
        cv.put("is_deleted", purchaseProductOrderData.getIs_deleted());
        cv.put("product_order_billed", purchaseProductOrderData.getProduct_order_billed());
        cv.put("sales_bill_no", purchaseProductOrderData.getSales_bill_no());
        cv.put("sales_bill_date", purchaseProductOrderData.getSales_bill_date());
        cv.put("sales_bill_qty", purchaseProductOrderData.getSales_bill_qty());
        cv.put("product_amount_after_discount", purchaseProductOrderData.getTotal_product_amount_afterdiscount());
        cv.put("sgst",purchaseProductOrderData.getSgst());
        cv.put("sgst_amount",purchaseProductOrderData.getSgst_amount());
        cv.put("cgst",purchaseProductOrderData.getCgst());
        cv.put("cgst_amount",purchaseProductOrderData.getCgst_amount());
        cv.put("final_amount",purchaseProductOrderData.getFinal_product_amount());
        cv.put("igst",purchaseProductOrderData.getIgst());
        cv.put("igst_amount",purchaseProductOrderData.getIgst_amount());
        // The existence check is a separate query run before the write, so a row added between the
        // check and the write is not seen by it.
        if(getID(purchaseProductOrderData.getId()))
        {
            updateId = database.update("purchase_order_product", cv, WHERE_ID_EQUALS,
                    new String[]{purchaseProductOrderData.getId() + ""});
        }
        else
        {
            updateId = database.insert("purchase_order_product",null,cv);
        }

        // Both branches are logged under "Insert Status", including the update branch.
        if(updateId != -1)
            Log.i("Insert Status","successfull");
        else
            Log.i("Insert Status","unsuccessfull");
        return updateId;
    }

    /**
     * Returns true when at least one row has this server_id; moveToFirst gives false on an empty
     * result, and the cursor is closed before returning.
     */
    private boolean getID(String id)
    {
        // The extra null argument is the limit, so all matching rows are fetched even though only
        // the first is looked at.
        Cursor cursor = database.query("purchase_order_product",
                new String[]{"server_id"}, "server_id=?", new String[]{id + ""}, null, null, null, null);
        boolean isPresent = cursor.moveToFirst();
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return isPresent;
    }

    /**
     * Returns the rows of one order with status 0 or 1, the same filter and fields as
     * getPendingProductListFromID, so both give the same list for the same order id.
     */
    public ArrayList<PurchaseOrderProductData> getPartialOrPendingProductListFromID(String purchaseOrderId)
    {
        ArrayList<PurchaseOrderProductData> dataList = new ArrayList<>();
        Cursor cursor = database.query("purchase_order_product", new String[]{"local_id", "server_id", "shop_id", "purchase_order_id", "product_id", "name", "quantity", "price", "gross_amount", "discount_amount", "discount", "product_amount_after_discount", "sgst", "sgst_amount", "cgst", "cgst_amount", "final_amount", "product_order_billed", "sales_bill_no", "sales_bill_date", "created_at", "is_deleted", "sales_bill_qty", "igst", "igst_amount"},
                "purchase_order_id=? AND (product_order_billed=0 OR product_order_billed=1)", new String[]{purchaseOrderId + ""}, null, null, null);
        while (cursor.moveToNext())
        {
            PurchaseOrderProductData purchaseOrderProductData = new PurchaseOrderProductData();
            purchaseOrderProductData.setLocal_id(cursor.getInt(0));
            purchaseOrderProductData.setId(cursor.getString(1));
            purchaseOrderProductData.setShop_id(cursor.getString(2));
            purchaseOrderProductData.setPurchase_order_id(cursor.getString(3));
            purchaseOrderProductData.setProduct_id(cursor.getString(4));
            purchaseOrderProductData.setProduct_name(cursor.getString(5));
            purchaseOrderProductData.setQty(cursor.getString(6));
            purchaseOrderProductData.setPrice(cursor.getString(7));
            purchaseOrderProductData.setProduct_gross_amount(cursor.getString(8));
            purchaseOrderProductData.setDiscount_amount(cursor.getString(9));
            purchaseOrderProductData.setDiscount(cursor.getString(10));
            purchaseOrderProductData.setTotal_product_amount_afterdiscount(cursor.getString(11));
            purchaseOrderProductData.setSgst(cursor.getString(12));
            purchaseOrderProductData.setSgst_amount(cursor.getString(13));
            purchaseOrderProductData.setCgst(cursor.getString(14));
            purchaseOrderProductData.setCgst_amount(cursor.getString(15));
            purchaseOrderProductData.setFinal_product_amount(cursor.getString(16));
            purchaseOrderProductData.setProduct_order_billed(cursor.getString(17));
            purchaseOrderProductData.setSales_bill_no(cursor.getString(18));
            purchaseOrderProductData.setSales_bill_date(cursor.getString(19));
            purchaseOrderProductData.setCreated_at(cursor.getString(20));
            purchaseOrderProductData.setIs_deleted(cursor.getString(21));
            purchaseOrderProductData.setSales_bill_qty(cursor.getString(22));
            purchaseOrderProductData.setIgst(cursor.getString(23));
            purchaseOrderProductData.setIgst_amount(cursor.getString(24));
            dataList.add(purchaseOrderProductData);
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return dataList;
    }

}
