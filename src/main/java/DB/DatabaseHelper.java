/*
 * Defines the local SQLite store of a shop-management app: table and column name constants, one
 * CREATE statement per table, and the SQLiteOpenHelper callbacks that build and rebuild them.
 * Callers get the shared helper through getHelper. SQLiteOpenHelper then runs onCreate on first
 * open, or onUpgrade when the stored version is below DATABASE_VERSION; onUpgrade drops every
 * table, re-runs onCreate and passes the stored context to SmartShopUtil.logoutUser. clearTables
 * and dropTablesForSync use the same drop-then-onCreate path, and the latter keeps shop_keeper,
 * notifications and, optionally, my_profile. The remaining methods read or write one column by a
 * local_id, server_id or id key, building SQL from table and column names the caller supplies.
 */
package DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import util.SmartShopUtil;

/**
 * Most tables pair an autoincrement local_id with a server_id that defaults to 0, so a row can
 * exist on the device before the server numbers it, and the id helpers below translate between the
 * two. No statement declares a foreign key or an index, so links between tables exist only as
 * matching id values that callers write.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Shared helper returned by getHelper. It stays null until the first call and afterwards keeps
	 * the helper built with that first context. Because it is public and non-final, any code can
	 * read or overwrite it without taking the lock that getHelper holds.
	 */
	public static DatabaseHelper instance;
	/**
	 * Directory that checkDataBase uses, with DATABASE_NAME appended, when the app's package name
	 * matches the debug package name (compared ignoring case). It is static and non-final, so
	 * assigning a new value changes where that check looks.
	 */
	public static String DB_PATH_DEBUG = "/data/data/com.dratatia.supershop.debug/databases/";
	/**
	 * Directory that checkDataBase uses for any other package name. DATABASE_NAME is appended with
	 * no separator, so the trailing slash is required.
	 */
	public static String DB_PATH = "/data/data/com.dratatia.supershop/databases/";
	
	// Logcat tag
    public static final String TAG = "DatabaseHelper";
	
    // Database Version
    private static final int DATABASE_VERSION = 47;

    // Database Name
    private static final String DATABASE_NAME = "smart_shop";
 // Common column names
    public static final String KEY_ID = "id";
    /**
     * Only bank_account gives created_at a CURRENT_TIMESTAMP default. In shop_keeper, receipts,
     * payment, the account tables and the order tables it is plain TEXT and stays NULL unless the
     * caller supplies it. Tables such as product and customer use created_date instead, which does
     * default.
     */
    public static final String KEY_CREATED_AT = "created_at";
    /**
     * SQLite applies a DEFAULT only on INSERT, and the schema declares no triggers. So even in
     * bank_account, updated_at keeps its insert time unless an update sets it explicitly.
     */
    public static final String KEY_UPDATED_AT = "updated_at";
    
    // data table - column names
    public static final String KEY_SERVER_ID = "server_id";
    /**
     * local_id is the INTEGER PRIMARY KEY AUTOINCREMENT of most tables, so SQLite never reuses a
     * deleted row's value. In the amount table it is a plain INTEGER DEFAULT 0 that callers must
     * fill. The offer link tables have no local_id at all.
     */
    public static final String KEY_LOCAL_ID = "local_id";
    /**
     * shop_id is TEXT in shop_keeper, bank_account, customer and the vendor purchase tables, but
     * INTEGER in receipts, payment, the account tables and the order tables. Under SQLite type
     * affinity, a value of 7 is therefore stored as '7' in the first group and as 7 in the second.
     */
    public static final String SHOP_ID = "shop_id";
 // Table names
    public static final String TABLE_SHOP_KEEPER = "shop_keeper";
    /**
     * bank_account rows hold server_id INTEGER DEFAULT 0, and shop_id, name, opening_balance,
     * opening_balance_date and opening_entry_type as TEXT. is_deleted defaults to 0. created_at
     * and updated_at default to CURRENT_TIMESTAMP, which SQLite writes as UTC text of the form
     * YYYY-MM-DD HH:MM:SS. The CREATE has no IF NOT EXISTS, so the table must be dropped before
     * onCreate runs again, and every reset path here drops it.
     */
    public static final String TABLE_BANK_ACCOUNT = "bank_account";
    /**
     * shop_category holds the name, cat_points and the cat_cgst and cat_sgst rates as TEXT. It
     * also stores the IGST rate in a column named default_IGST, plus HSN_SAC_no, unit_of_measure
     * and an integer for_g_s defaulting to 0. parent_shopid and parent_category_id default to the
     * text '0', so a category inserted without them reads back '0', not NULL.
     */
    public static final String TABLE_SHOP_CATEGORY = "shop_category";
    /**
     * shop_sub_category rows belong to a category through cat_local_id and cat_server_id, and
     * carry their own name, cat_points and reOrderDays.
     */
    public static final String TABLE_SHOP_SUB_CATEGORY = "shop_sub_category";
    /**
     * product rows carry both local and server ids of their category and sub-category, with prices
     * as TEXT. Running stock figures (opening, total sales, purchase and consumption quantities
     * and values, and closing stock) are TEXT defaulting to 0. opening_stock_update_status,
     * is_update and is_deleted are INTEGER defaulting to 0, unique_code defaults to '', and the
     * parent ids and reOrderDays default to '0'.
     */
    public static final String TABLE_SHOP_PRODUCT = "product";
    /**
     * customer rows hold contact fields and loyalty balances: current_points, points_credit,
     * points_used and the offer-amount balance, credit and used, all TEXT defaulting to 0. The
     * billing address reuses the shop_address and pincode column names, and a separate cs_ block
     * holds consignee details. The opening and outstanding opening balances default to 0, and
     * entry_type defaults to the text '1'.
     */
    public static final String TABLE_SHOP_CUSTOMER = "customer";
    /**
     * user rows hold name, phone_number and the selected location as server and local ids, each
     * INTEGER DEFAULT 0. A user inserted without a location therefore reads back 0 for both.
     */
    public static final String TABLE_USER = "user";
    /**
     * location rows keep shop_title and shop_address, a location_prefix declared NOT NULL DEFAULT
     * '', and an invoice_startno INTEGER with no default. Leaving location_prefix out of an insert
     * stores '', but putting an explicit null into it makes the insert fail the NOT NULL
     * constraint.
     */
    public static final String TABLE_LOCATION = "location";
    /**
     * custom_offers rows hold a title, a message, the customer_selected text and location_id, with
     * is_update and is_deleted defaulting to 0. The customers tied to an offer are rows in
     * custom_offer_customer.
     */
    public static final String TABLE_CUSTOM_OFFER = "custom_offers";
    /**
     * custom_offer_customer is a link table with no primary key. Each row pairs an offer with a
     * customer by both local and server ids, all INTEGER DEFAULT 0, and nothing in the schema
     * stops the same pair from being inserted twice.
     */
    public static final String TABLE_CUSTOM_OFFER_CUSTOMER = "custom_offer_customer";
    /**
     * bonus_offer rows hold offer_title, offer_month, offer_quarter, offer_type and offer_year as
     * TEXT, plus customer_selected, category_selected and location_id. The linked customers,
     * categories and point slabs live in the three tables that follow.
     */
    public static final String TABLE_BONUS_OFFER = "bonus_offer";
    /**
     * Link rows between a bonus offer and a customer, held as local and server id pairs with no
     * primary key. Duplicates are possible, just as in custom_offer_customer.
     */
    public static final String TABLE_BONUS_OFFER_CUSTOMER = "bonus_offer_customer";
    /**
     * Link rows between a bonus offer and a category, with the category given by cat_local_id and
     * cat_server_id.
     */
    public static final String TABLE_BONUS_OFFER_CATEGORY = "bonus_offer_category";
    /**
     * bonus_offer_points stores slabs for an offer: start_point, end_point, offer_type,
     * offer_value and customer_order, all INTEGER DEFAULT 0. They are keyed only by the offer's
     * local and server ids.
     */
    public static final String TABLE_BONUS_OFFER_POINTS = "bonus_offer_points";
    /**
     * flat_discount_offer rows hold coupon_code, discount, start_date and end_date as TEXT, plus
     * customer_selected, category_selected and location_id. The dates are free text, so ordering
     * or comparing them in SQL only follows time when the written format sorts that way.
     */
    public static final String TABLE_FLAT_DISCOUNT_OFFER = "flat_discount_offer";
    /**
     * The amount table's name is the same string as the AMOUNT column constant. Its rows keep
     * start_point, end_point, offer_type and offer_value as TEXT, keyed by server_id, local_id and
     * offer_local_id, each a plain INTEGER DEFAULT 0, so no id is generated on insert.
     */
    public static final String TABLE_BONUS_AMOUNT_POINTS = "amount";
    /**
     * offline_master rows hold a json_string together with a table_name, that table's row id as
     * TEXT in table_local_id, and a method_name. local_id autoincrements, so ordering by it gives
     * insertion order. onUpgrade, clearTables and dropTablesForSync all drop this table, so its
     * rows do not survive any of them.
     */
    public static final String TABLE_OFFLINE_MASTER = "offline_master";
    /**
     * Link rows between a discount offer and a category, stored as local and server id pairs with
     * no primary key.
     */
    public static final String TABLE_DISCOUNT_OFFER_CATEGORY="discount_offer_category";
    /**
     * Link rows between a discount offer and a customer, stored as local and server id pairs with
     * no primary key.
     */
    public static final String TABLE_DISCOUNT_OFFER_CUSTOMER="discount_offer_customer";
    /**
     * customer_sale is the sale header: customer and location as local/server pairs,
     * logged_in_user_id, the offer used, totals, discounts, tax amounts, and payable and
     * outstanding amounts. Money is TEXT. SQLite converts it to numbers inside SUM or arithmetic,
     * but total_amount > 100 compares strings because the literal takes TEXT affinity.
     * payment_type and billing_from default to '1', while status defaults to the integer 1.
     */
    public static final String TABLE_CUSTOMER_SALES = "customer_sale";
    /**
     * customer_sale_product holds one line per sold product. It links to the sale by
     * local_sales_id and server_sales_id, and to the product, category and sub-category by
     * local/server pairs. Quantity, amounts, discounts, points and each tax rate and amount are
     * TEXT defaulting to 0, while igst_or_sgst has no default.
     */
    public static final String TABLE_CUSTOMER_SALES_PRODUCT = "customer_sale_product";
    /**
     * customer_sale_product_return records a returned quantity against a sale line
     * (local_sales_product_id and server_sales_product_id) and its sale. It also holds point
     * debits and credits, their redemption amounts, e-case debit and credit, and the paid and
     * outstanding figures, as TEXT defaulting to 0. returned_quantity is INTEGER, while status
     * here is TEXT defaulting to '1'.
     */
    public static final String TABLE_CUSTOMER_SALES_PRODUCT_RETURN = "customer_sale_product_return";
	/**
	 * my_profile holds owner_name, the selected location ids, pwd, shop_logo and shop_signature,
	 * with server_id as a plain INTEGER. IF NOT EXISTS lets onCreate run again after
	 * dropTablesForSync has kept this table.
	 */
	public static final String TABLE_MY_PROFILE = "my_profile";
	/**
	 * notifications rows store an action and an error_message under an autoincrement local_id.
	 * dropTablesForSync keeps this table, and IF NOT EXISTS lets the onCreate that follows pass
	 * over it.
	 */
	public static final String TABLE_NOTIFICATIONS = "notifications";
	/**
	 * vendor rows reuse the customer column names for name, phone_number, email and
	 * gst_tin_number, add tax_type and vendor_address, and keep the opening and outstanding
	 * opening balances as TEXT defaulting to 0.
	 */
	public static final String TABLE_SHOP_VENDOR = "vendor";
	/**
	 * vendor_purchase is the purchase header. Its server_id and all of its id columns are TEXT
	 * DEFAULT 0. An integer literal compared with such a column takes TEXT affinity first, so
	 * server_id=12 still matches a stored '12'. Freight, octroi and other charges sit beside their
	 * return counterparts and amount_to_pay.
	 */
	public static final String TABLE_SHOP_PURCHASE = "vendor_purchase";
	/**
	 * vendor_purchase_product holds one purchased line per row, linked by local_purchase_id and
	 * server_purchase_id and by local/server pairs for vendor, product, category and sub-category.
	 * Every column except local_id and created_date is TEXT DEFAULT 0, including is_update and
	 * is_deleted, so an integer 1 put through ContentValues is stored as '1'.
	 */
	public static final String TABLE_SHOP_PURCHASE_PRODUCT = "vendor_purchase_product";
	/**
	 * vendor_purchase_product_return links to a purchase line and its purchase by local/server
	 * pairs. It keeps returned_quantity, the original total, discounts, return charges, the amount
	 * to pay and the outstanding amount as TEXT DEFAULT 0, with status defaulting to '1'.
	 */
	public static final String TABLE_SHOP_PURCHASE_PRODUCT_RETURN="vendor_purchase_product_return";
	/**
	 * consumption rows record a quantity (INTEGER, no default) and a consuption_value for a
	 * product at a location, with shop, location and product as local/server pairs. They also hold
	 * a consuption_type_id, a free-text other_consuption_type and remarks.
	 */
	public static final String TABLE_CONSUMPTION="consumption";	
	/**
	 * receipts rows tie a customer_id to an amount on a date, with receipt_type, payment_mode and
	 * bank_account_id as INTEGER, plus a reference_number, a name and user_type. No column has a
	 * default, so server_id stays NULL, not 0, until it is set.
	 */
	public static final String TABLE_RECEIPT = "receipts";
	/**
	 * receipt_sales rows tie a receipt_id to a sales_id and a sales_return_id, with an INTEGER
	 * type and a TEXT amount. No column has a default.
	 */
	public static final String TABLE_RECEIPT_SALES = "receipt_sales";
	/**
	 * payment matches receipts column for column, except that payment_type and vendor_id take the
	 * place of receipt_type and customer_id.
	 */
	public static final String TABLE_PAYMENT = "payment";
	/**
	 * account_master rows hold a name, account_group_id and a copy of the group's name,
	 * entry_type, the opening balance and its date, type and current_balance. They also hold
	 * cumulative, current-year and previous-year debit and credit totals as TEXT, and payment,
	 * receipt and journal counts as INTEGER. There are no triggers, so these figures change only
	 * when callers write them.
	 */
	public static final String TABLE_ACCOUNT_MASTER = "account_master";
	/**
	 * account_group rows hold a name, an INTEGER type and total_accounts for a shop, with
	 * server_id as a plain INTEGER.
	 */
	public static final String TABLE_ACCOUNT_GROUP = "account_group";
	/**
	 * account_payment rows are vouchers: voucher_number and account_id as INTEGER, a date,
	 * payment_mode, bank_account_id, a TEXT amount, reference_number, a copied group name and a
	 * description.
	 */
	public static final String TABLE_ACCOUNT_PAYMENT = "account_payment";
	/**
	 * account_receipt has the same columns as account_payment, with receipt_mode in place of
	 * payment_mode.
	 */
	public static final String TABLE_ACCOUNT_RECEIPT = "account_receipt";
	/**
	 * account_journal_entry is a journal header holding only shop_id, voucher_number and a date
	 * declared DATETIME. DATETIME has numeric affinity in SQLite, but date text is still stored as
	 * text.
	 */
	public static final String TABLE_ACCOUNT_JOURNAL_ENTRY = "account_journal_entry";
	/**
	 * account_journal_account_data rows carry an account_id, an entry_type and an amount, together
	 * with voucher_number and date. They point back to their journal by both journal_id and
	 * local_journal_id.
	 */
	public static final String TABLE_ACCOUNT_JOURNAL_ACCOUNT_DATA = "account_journal_account_data";
	/**
	 * sales_order rows hold customer_id, name, date, product, tax, discount and final amounts as
	 * TEXT, order_billed defaulting to 0, and the bill number and date once billed. status
	 * defaults to 1. is_deleted has no default, so rows inserted without it hold NULL and fail any
	 * is_deleted=0 filter.
	 */
	public static final String TABLE_SALES_ORDER = "sales_order";
	/**
	 * sales_order_product lines link to an order by sales_order_id and to a product by product_id.
	 * They hold an INTEGER quantity, price, gross, discount, tax and final amounts as TEXT,
	 * product_order_billed defaulting to 0, and the bill number, date and billed quantity.
	 */
	public static final String TABLE_SALES_ORDER_PRODUCT = "sales_order_product";
	/**
	 * purchase_order matches sales_order, with vendor_id in place of customer_id. It reuses the
	 * sales_bill_no and sales_bill_date columns, and is_deleted again has no default.
	 */
	public static final String TABLE_PURCHASE_ORDER = "purchase_order";
	/**
	 * purchase_order_product matches sales_order_product, except that purchase_order_id links each
	 * line to its order.
	 */
	public static final String TABLE_PURCHASE_ORDER_PRODUCT ="purchase_order_product";
	/**
	 * customer_sale_detail sits beside customer_sale and is joined to it by sales_id and
	 * local_sales_id. It is dropped along with the sale tables in every reset path.
	 */
	public static final String TABLE_CUSTOMER_SALES_DETAIL="customer_sale_detail";

	// Column names
	public static final String ACCOUNT_GROUP_ID = "account_group_id";
	/**
	 * The account tables use this column to store the group's name next to each account, voucher
	 * or journal line.
	 */
	public static final String ACCOUNT_GROUP_NAME = "account_group_name";
	public static final String ACCOUNT_ID = "account_id";
	/**
	 * Holds the same string as ACCOUNT_GROUP_NAME, so both constants address one column.
	 * account_master stores the account's own name in the name column.
	 */
	public static final String ACCOUNT_NAME = "account_group_name";
	public static final String ACTION = "action";
	/**
	 * The same string is the table name TABLE_BONUS_AMOUNT_POINTS, so "amount" names both a table
	 * and a column. As a column it is TEXT in every table that declares it.
	 */
	public static final String AMOUNT = "amount";
	public static final String AMOUNT_CUSTOMER_ORDER = "customer_order";
	public static final String AMOUNT_END_POINT = "end_point";
	/**
	 * Same string as OFFER_LOCAL_ID, the column the offer link and slab tables use.
	 */
	public static final String AMOUNT_OFFER_LOCAL_ID = "offer_local_id";
	/**
	 * Same string as OFFER_TYPE, which is TEXT in bonus_offer and the amount table but INTEGER in
	 * bonus_offer_points.
	 */
	public static final String AMOUNT_OFFER_TYPE = "offer_type";
	public static final String AMOUNT_OFFER_VALUE = "offer_value";
	/**
	 * start_point and end_point are TEXT in the amount table but INTEGER in bonus_offer_points. In
	 * the TEXT version, slab bounds compare as strings, so '100' < '20' is true there while 100 <
	 * 20 is false in the INTEGER table.
	 */
	public static final String AMOUNT_START_POINT = "start_point";
	public static final String AMOUNT_TO_PAY = "amount_to_pay";
	public static final String BANK_ACCOUNT_ID = "bank_account_id";
	public static final String BILLING_FROM = "billing_from";
	public static final String CASE_DEDUCT_AGAINST_POINT = "case_deduct_against_point";
	public static final String CATEGORY_ID = "category_id";
	public static final String CATEGORY_NAME = "category_name";
	public static final String CAT_CGST = "cat_cgst";
	public static final String CAT_ID = "cat_id";
	/**
	 * Same string as SHOP_DEFAULT_IGST, so shop_category stores its IGST rate in a column named
	 * default_IGST.
	 */
	public static final String CAT_IGST = "default_IGST";
	public static final String CAT_LOCAL_ID = "cat_local_id";
	public static final String CAT_POINTS = "cat_points";
	public static final String CAT_SERVER_ID = "cat_server_id";
	public static final String CAT_SGST = "cat_sgst";
	public static final String CAT_TYPE = "cat_type";
	public static final String CGST = "cgst";
	public static final String CGST_AMOUNT = "cgst_amount";
	public static final String CLOSING_STOCK_QUENTITY = "closing_stock_quantity";
	public static final String CLOSING_STOCK_VALUE = "closing_stock_value";
	public static final String CONSUPTION_TYPE_ID = "consuption_type_id";
	public static final String CONSUPTION_VALUE = "consuption_value";
	/**
	 * Defaults to CURRENT_TIMESTAMP in every table that declares it, giving UTC text that sorts in
	 * time order.
	 */
	public static final String CREATED_DATE = "created_date";
	/**
	 * Same string as SHOP_CREDIT_DAYS. It is INTEGER DEFAULT 0 in shop_keeper but TEXT DEFAULT 0
	 * in customer_sale_detail.
	 */
	public static final String CREDIT_DAYS = "credit_days";
	public static final String CS_ADDRESS_LINE1 = "cs_address_line_1";
	public static final String CS_ADDRESS_LINE2 = "cs_address_line_2";
	public static final String CS_ADDRESS_LINE3 = "cs_address_line_3";
	public static final String CS_CITY = "cs_city";
	public static final String CS_GST_NO = "cs_gst_number";
	public static final String CS_GST_STATE_CODE = "cs_gst_state_code";
	public static final String CS_NAME = "cs_name";
	public static final String CS_PIN_CODE = "cs_pin_code";
	public static final String CS_STATE = "cs_state";
	public static final String CURRENT_BALANCE = "current_balance";
	/**
	 * receipts and sales_order name the customer with this single INTEGER column, rather than the
	 * local/server pair that the sale and offer tables use.
	 */
	public static final String CUSTOMER_ID = "customer_id";
	public static final String CUST_ADDRESS_LINE2 = "c_address_line_2";
	public static final String CUST_ADDRESS_LINE3 = "c_address_line_3";
	public static final String CUST_AGE = "age";
	public static final String CUST_BIRTH_DATE = "birth_date";
	public static final String CUST_CITY = "c_city";
	public static final String CUST_CREDIT_DAYS = "c_credit_days";
	public static final String CUST_CURRENT_POIINTS = "current_points";
	public static final String CUST_DEFAULT_PAYMENT_MODE = "c_default_payment_mode";
	/**
	 * Same string as SHOP_EMAIL. Customer, vendor and shop_keeper rows all keep their address in a
	 * column named email.
	 */
	public static final String CUST_EMAIL = "email";
	public static final String CUST_GENDER = "gender";
	public static final String CUST_GSTIN_NUMBER = "gst_tin_number";
	public static final String CUST_GST_STATE_CODE = "c_gst_state_code";
	/**
	 * Local half of the customer id pair in sale and offer tables. Together with CUST_SERVER_ID,
	 * it lets a row point at a customer before and after the server assigns that customer an id.
	 */
	public static final String CUST_LOCAL_ID = "customer_local_id";
	public static final String CUST_OFFER_AMOUNT_BALANCE = "offer_amount_balance";
	public static final String CUST_OFFER_AMOUNT_CREDIT = "offer_amount_credit";
	public static final String CUST_OFFER_AMOUNT_USED = "offer_amount_used";
	/**
	 * Same string as OPENING_BALANCE. It is TEXT DEFAULT 0 in customer and vendor, and plain TEXT
	 * in bank_account and account_master.
	 */
	public static final String CUST_OPENING_BALANCE = "opening_balance";
	public static final String CUST_OPENING_BALANCE_DATE = "opening_balance_date";
	public static final String CUST_OUTSTANDING_OPENING_BALANCE = "outstanding_opening_balance";
	/**
	 * Same string as PHONE_NUM, used by the customer, vendor and user tables.
	 */
	public static final String CUST_PHONE_NUMBER = "phone_number";
	public static final String CUST_POINTS_CREDIT = "points_credit";
	/**
	 * Same string as POINTS_USED; the customer CREATE statement uses the POINTS_USED constant.
	 */
	public static final String CUST_POINTS_USED = "points_used";
	/**
	 * Same string as OFFER_CUSTOMER_SELECTED. It is TEXT in customer and in each offer table.
	 */
	public static final String CUST_SELECTED = "customer_selected";
	public static final String CUST_SERVER_ID = "customer_server_id";
	public static final String CUST_STATE = "c_state";
	public static final String CUST_TAX_APPLICABLE = "c_tax_applicable";
	/**
	 * TEXT in receipts, payment and the voucher tables, but DATETIME in account_journal_entry.
	 * Either way the stored text is what the caller wrote, so SQL date order depends on the
	 * written format.
	 */
	public static final String DATE = "date";
	public static final String DELIVERY_NOTE_CHALLAN_NO = "delivery_note_challan_no";
	public static final String DELIVERY_NOTE_DATE = "delivery_note_date";
	public static final String DESCRIPTION = "description";
	/**
	 * Same string as SHOP_DESPATCH_DESTINATION. It is INTEGER DEFAULT 0 in shop_keeper and TEXT in
	 * customer_sale_detail.
	 */
	public static final String DESPATCH_DESTINATION = "despatch_destination";
	public static final String DESPATCH_DOCUMENT_DATE = "despatch_document_date";
	public static final String DESPATCH_DOCUMENT_NO = "despatch_document_no";
	/**
	 * Same string as SHOP_DESPATCH_THROUGH, with the same type split: INTEGER DEFAULT 0 in
	 * shop_keeper, TEXT in customer_sale_detail.
	 */
	public static final String DESPATCH_THROUGH = "despatch_through";
	public static final String DIRECT_DISCOUNT = "direct_discount";
	/**
	 * Same string as OFFER_DISCOUNT. It is TEXT in every table that declares it, defaulting to 0
	 * in the sale and purchase tables.
	 */
	public static final String DISCOUNT = "discount";
	public static final String DISCOUNT_AMOUNT = "discount_amount";
	public static final String ECASE_CREDIT = "ecase_credit";
	public static final String ECASE_DEBIT = "ecase_debit";
	/**
	 * TEXT DEFAULT '1' in customer, but INTEGER with no default in account_master and
	 * account_journal_account_data.
	 */
	public static final String ENTRY_TYPE = "entry_type";
	public static final String ERROR_MESSAGE = "error_message";
	public static final String FINAL_AMOUNT = "final_amount";
	public static final String FLAG = "flag";
	public static final String FOR_G_S = "for_g_s";
	public static final String FREIGHT_CHARGE = "freight_charge";
	public static final String GROSS_AMOUNT = "gross_amount";
	public static final String HSN_SAC_NO = "HSN_SAC_no";
	public static final String IFLAG = "iflag";
	public static final String IGST = "igst";
	public static final String IGST_AMOUNT = "igst_amount";
	/**
	 * Has no default in the sale and order tables, but TEXT DEFAULT 0 in vendor_purchase.
	 */
	public static final String IGST_OR_SGST = "igst_or_sgst";
	/**
	 * TEXT DEFAULT 0 in customer_sale but INTEGER DEFAULT 0 in customer_sale_detail. When the two
	 * columns are compared, SQLite applies numeric affinity to the TEXT side.
	 */
	public static final String INVOICE_ID = "invoice_id";
	public static final String INVOICE_START_NO = "invoice_startno";
	/**
	 * is_deleted is INTEGER DEFAULT 0 in most tables, TEXT with no default in shop_keeper, TEXT
	 * DEFAULT 0 in vendor_purchase_product, and INTEGER with no default in the order tables. The
	 * is_deleted=0 filters below never match NULL.
	 */
	public static final String IS_DELETED = "is_deleted";
	/**
	 * INTEGER DEFAULT 0 in most tables, but TEXT DEFAULT 0 in vendor_purchase_product and
	 * vendor_purchase_product_return.
	 */
	public static final String IS_UPDATE = "is_update";
	public static final String IS_UPLOADED = "is_uploaded";
	public static final String JOURNAL_ID = "journal_id";
	/**
	 * Column of offline_master holding a record's JSON text.
	 */
	public static final String JSON_STRING = "json_string";
	public static final String LOCAL_JOURNAL_ID = "local_journal_id";
	public static final String LOCAL_OFFER_ID = "local_offer_id";
	public static final String LOCAL_PRODUCT_ID = "local_product_id";
	public static final String LOCAL_PURCHASE_ID = "local_purchase_id";
	public static final String LOCAL_PURCHASE_PRODUCT_ID = "local_purchase_product_id";
	public static final String LOCAL_SALES_ID = "local_sales_id";
	public static final String LOCAL_SALES_PRODUCT_ID = "local_sales_product_id";
	public static final String LOCAL_SHOP_ID = "local_shop_id";
	public static final String LOCATION_ID = "location_id";
	public static final String LOCATION_LOCAL_ID = "location_local_id";
	public static final String LOCATION_PREFIX = "location_prefix";
	public static final String LOCATION_SERVER_ID = "location_server_id";
	public static final String LOCATION_WISE_PRODUCT_ID = "location_wise_product_id";
	public static final String LOGGEDIN_USER_ID = "logged_in_user_id";
	public static final String METHOD_NAME = "method_name";
	public static final String MODE_OF_PAYMENT = "mode_of_payment";
	public static final String MRP = "MRP ";
	/**
	 * Same string as USER_NAME, so both constants address the column called name.
	 */
	public static final String NAME = "name";
	public static final String OCTROI_CHARGE = "octroi_charge";
	public static final String OFFER_AMOUNT_JSON_STRING = "offer_amount_json_string";
	public static final String OFFER_CASH_DISCOUNT = "offer_cash_discount";
	public static final String OFFER_CATEGORY_IDS = "category_ids";
	public static final String OFFER_CATEGORY_IDS_LIVE = "category_ids_live";
	public static final String OFFER_CATEGORY_SELECTED = "category_selected";
	public static final String OFFER_COUPAN_CODE = "coupon_code";
	public static final String OFFER_CUSTOMER_IDS = "customer_ids";
	public static final String OFFER_CUSTOMER_IDS_LIVE = "customer_ids_live";
	public static final String OFFER_CUSTOMER_SELECTED = "customer_selected";
	public static final String OFFER_DISCOUNT = "discount";
	public static final String OFFER_END_DATA = "end_date";
	public static final String OFFER_LOCAL_ID = "offer_local_id";
	public static final String OFFER_MESSAGE = "offer_message";
	public static final String OFFER_MONTH = "offer_month";
	public static final String OFFER_QUARTER = "offer_quarter";
	public static final String OFFER_SALE_DISCOUNT = "offer_discount";
	public static final String OFFER_SERVER_ID = "offer_server_id";
	public static final String OFFER_START_DATE = "start_date";
	public static final String OFFER_TITLE = "offer_title";
	public static final String OFFER_TYPE = "offer_type";
	public static final String OFFER_YEAR = "offer_year";
	public static final String OPENING_BALANCE = "opening_balance";
	public static final String OPENING_BALANCE_DATE = "opening_balance_date";
	public static final String OPENING_ENTRY_TYPE = "opening_entry_type";
	/**
	 * Declared DATETIME with no default in product, so it stays NULL until the caller sets it.
	 */
	public static final String OPENING_STOCK_DATE = "date_of_opening_stock";
	public static final String OPENING_STOCK_QUANTITY = "opening_stock_quantity";
	public static final String OPENING_STOCK_UPDATE_STATUS = "opening_stock_update_status";
	public static final String OPENING_STOCK_VALUE = "opening_stock_value";
	public static final String ORDER_BILLED = "order_billed";
	public static final String ORG_TOTALAMOUNT = "org_totalamount";
	public static final String OTHER_CHARGE = "other_charge";
	public static final String OTHER_CONSUPTION_TYPE = "other_consuption_type";
	public static final String OTHER_REFERENCE = "other_reference";
	public static final String OUTSTANDING_AMOUNT = "outstanding_amount";
	public static final String OWNER_NAME = "owner_name";
	public static final String PAID_AMOUNT = "paid_amount";
	public static final String PARENT_CAT_ID = "parent_category_id ";
	public static final String PARENT_PRODUCT_ID = "parent_product_id ";
	public static final String PARENT_PRODUCT_LOCATION_ID = "parent_product_location_id ";
	public static final String PARENT_SHOP_ID = "parent_shopid";
	public static final String PARENT_SUB_CAT_ID = "parent_subcategory_id ";
	public static final String PASSWORD = "pwd";
	public static final String PAYABLE_AMOUNT = "payable_amount";
	/**
	 * INTEGER in receipts, payment and account_payment; account_receipt uses receipt_mode instead.
	 */
	public static final String PAYMENT_MODE = "payment_mode";
	/**
	 * TEXT DEFAULT '1' in the sale, purchase and return tables, but INTEGER with no default in the
	 * payment table.
	 */
	public static final String PAYMENT_TYPE = "payment_type";
	public static final String PHONE_NUM = "phone_number";
	public static final String POINTS_USED = "points_used";
	public static final String POINT_CREDIT = "point_credit";
	public static final String POINT_CREDIT_REDEMPTION_AMOUNT = "point_credit_redemption_amount";
	public static final String POINT_DEBIT = "point_debit";
	public static final String POINT_DEBIT_REDEMPTION_AMOUNT = "point_debit_redemption_amount";
	public static final String POINT_REDEMPTION_AMOUNT = "point_redemption_amount";
	public static final String PRICE = "price";
	public static final String PRODUCT_AMOUNT = "product_amount";
	public static final String PRODUCT_AMOUNT_AFTER_DISCOUNT = "product_amount_after_discount";
	public static final String PRODUCT_ID = "product_id";
	public static final String PRODUCT_ORDER_BILLED = "product_order_billed";
	public static final String PURCHASE_DATE = "purchase_date";
	public static final String PURCHASE_ID = "purchase_id";
	public static final String PURCHASE_ORDER_ID = "purchase_order_id";
	public static final String PURCHASE_PRICE = "purchase_price";
	/**
	 * TEXT DEFAULT 0 in customer_sale_product and vendor_purchase_product, but INTEGER in
	 * consumption and the order product tables.
	 */
	public static final String QUANTITY = "quantity";
	public static final String RECEIPT_ID = "receipt_id";
	public static final String RECEIPT_MODE = "receipt_mode";
	public static final String RECEIPT_TYPE = "receipt_type";
	public static final String REFERENCE_NUMBER = "reference_number";
	public static final String REMARKS = "remarks";
	public static final String REMARK_LINE1 = "remark_line_1";
	public static final String REMARK_LINE2 = "remark_line_2";
	public static final String REORDER_DAYS = "reOrderDays ";
	public static final String RETAILER_PRICE = "retailer_price ";
	/**
	 * INTEGER DEFAULT 0 in customer_sale_product_return, but TEXT DEFAULT 0 in
	 * vendor_purchase_product_return.
	 */
	public static final String RETURNED_QUANTITY = "returned_quantity";
	public static final String RETURN_AMOUNT_TO_PAY = "return_amount_to_pay";
	public static final String RETURN_FREIGHT_CHARGE = "return_freight_charge";
	public static final String RETURN_OCTROI_CHARGE = "return_octroi_charge";
	public static final String RETURN_OTHER_CHARGE = "return_other_charge";
	public static final String RETURN_OUTSTANDING_AMOUNT = "return_outstanding_amount";
	public static final String RETURN_PAID_AMOUNT = "return_paid_amount";
	public static final String RETURN_PAYABLE_AMOUNT = "return_payable_amount";
	public static final String SALES_BILL_DATE = "sales_bill_date";
	public static final String SALES_BILL_NO = "sales_bill_no";
	public static final String SALES_BILL_QTY = "sales_bill_qty";
	public static final String SALES_ID = "sales_id";
	public static final String SALES_OFFER_DISCOUNT = "sales_discount";
	public static final String SALES_ORDER_DATE = "sales_order_date";
	public static final String SALES_ORDER_ID = "sales_order_id";
	/**
	 * TEXT DEFAULT 0 in both customer_sale and vendor_purchase.
	 */
	public static final String SALES_ORDER_NO = "sales_order_no";
	public static final String SALES_PRICE = "sales_price";
	public static final String SALES_RETURN_ID = "sales_return_id";
	public static final String SALES_TOTAL_AMOUNT = "sales_total_amount";
	/**
	 * TEXT DEFAULT 0 in customer_sale, customer_sale_product_return and vendor_purchase.
	 */
	public static final String SALES_TYPE = "sales_type";
	public static final String SELECTED_LOCATION_LOCAL_ID = "selected_location_local_id";
	public static final String SELECTED_LOCATION_SERVER_ID = "selected_location_server_id";
	public static final String SERVER_OFFER_ID = "server_offer_id";
	public static final String SERVER_PRODUCT_ID = "server_product_id";
	public static final String SERVER_PURCHASE_ID = "server_purchase_id";
	public static final String SERVER_PURCHASE_PRODUCT_ID = "server_purchase_product_id";
	public static final String SERVER_SALES_ID = "server_sales_id";
	public static final String SERVER_SALES_PRODUCT_ID = "server_sales_product_id";
	public static final String SERVER_SHOP_ID = "server_shop_id";
	public static final String SGST = "sgst";
	public static final String SGST_AMOUNT = "sgst_amount";
	/**
	 * Used for the address in shop_keeper, for the first billing line in customer, and for the
	 * address in location.
	 */
	public static final String SHOP_ADDRESS = "shop_address";
	public static final String SHOP_ADDRESS_LINE_1 = "address_line_1";
	public static final String SHOP_ADDRESS_LINE_2 = "address_line_2";
	public static final String SHOP_ADDRESS_LINE_3 = "addresss_line_3";
	public static final String SHOP_CASH_OPENING_BALANCE = "cash_opening_balance";
	public static final String SHOP_CASH_OPENING_BALANCE_DATE = "cash_opening_balance_date";
	public static final String SHOP_CASH_OPENING_ENTRY_TYPE = "cash_opening_entry_type";
	public static final String SHOP_CITY = "city";
	public static final String SHOP_COMPANY_BANK_ACCOUNT_NO = "company_bank_account_no";
	public static final String SHOP_COMPANY_BANK_BRANCH_NAME = "company_bank_branch_name";
	public static final String SHOP_COMPANY_BANK_IFSC_CODE = "company_bank_ifsc_code";
	public static final String SHOP_COMPANY_BANK_NAME = "company_bank_name";
	public static final String SHOP_CONTRY_ID = "country_id";
	public static final String SHOP_CREDIT_DAYS = "credit_days";
	public static final String SHOP_CUSTOMER_DEFAULT_POINTS = "customer_default_point";
	public static final String SHOP_CUSTOMER_DEFAULT_POINTS_FLAG = "customer_default_point_flag";
	public static final String SHOP_CUSTOMER_GST_MANDATORY = "customer_gst_required";
	public static final String SHOP_DECLARATION_LINE_1 = "declartion_line_1";
	public static final String SHOP_DECLARATION_LINE_2 = "declaration_line_2";
	public static final String SHOP_DEFAULT_CGST = "default_CGST";
	public static final String SHOP_DEFAULT_IGST = "default_IGST";
	public static final String SHOP_DEFAULT_SGST = "default_SGST";
	public static final String SHOP_DELIVERY_NOTE_CHALLAN = "delivery_note_challan";
	public static final String SHOP_DESPATCH_DESTINATION = "despatch_destination";
	public static final String SHOP_DESPATCH_DOCUMENT = "despatch_document";
	public static final String SHOP_DESPATCH_THROUGH = "despatch_through";
	public static final String SHOP_EMAIL = "email";
	public static final String SHOP_EMAIL_ACTIVATION_KEY = "email_activation_key";
	public static final String SHOP_FIANACIAL_START_DATE = "financial_start_date";
	public static final String SHOP_FINANCIAL_YEAR_START_MONTH = "financial_month";
	public static final String SHOP_GST_STATE_CODE = "gst_state_code";
	public static final String SHOP_HAS_GST = "has_gst";
	public static final String SHOP_HAS_MULTI_LOCATIONS = "has_multi_locations";
	public static final String SHOP_HAS_MULTI_USER = "has_multi_user";
	public static final String SHOP_HAS_PRINT = "has_print";
	public static final String SHOP_IF_ADDRESS_LINE_3 = "if_addresss_line_3";
	public static final String SHOP_IF_COMPANY_BANK_NAME = "if_company_bank_name";
	public static final String SHOP_IF_COMPANY_PAN = "if_company_pan";
	public static final String SHOP_IF_DECLARATION = "if_declartion";
	public static final String SHOP_IF_DETAILED_INVOICE = "if_detailed_invoice";
	public static final String SHOP_IF_REMARK_IN_BOTTOM_OF_INVOICE = "if_remark_in_bottom_of_invoice";
	public static final String SHOP_IF_ROUND_OFF = "if_round_off";
	public static final String SHOP_IF_TERMS_AND_CONDITION = "if_term_and_condition";
	public static final String SHOP_IF_UNIT_OF_MEASURE_IN_PRODUCT = "if_unit_of_messure_in_product";
	public static final String SHOP_IS_DEFAULT_CATEGORY_LOADED = "is_default_category_loaded";
	public static final String SHOP_IS_EMAIL_ACTIVATED = "is_email_activated";
	/**
	 * Same string as IS_DELETED.
	 */
	public static final String SHOP_IS_IS_DELETED = "is_deleted";
	public static final String SHOP_IS_PHONE_ACTIVATED = "is_phone_activiate";
	public static final String SHOP_IS_PRODUCT_DISPLAYED = "is_product_displayed";
	public static final String SHOP_IS_REQUIRE_SAP_API = "requireSapApi";
	public static final String SHOP_IS_USE_ACCOUNTING = "is_using_financial_accounting";
	public static final String SHOP_IS_USE_OUTSTANDING = "is_using_outstanding";
	public static final String SHOP_IS_USE_PURCHASE_ORDER = "is_using_purchase_order";
	public static final String SHOP_IS_USE_SALES_ORDER = "is_using_sales_order";
	public static final String SHOP_IS_USE_SFA_INTEGRATION = "is_using_sfa_integaration";
	public static final String SHOP_LANDLINE_NUMBER = "landline_number";
	public static final String SHOP_LAYOUT_ID = "layout_id";
	/**
	 * Same string as LOCATION_ID, which is TEXT in shop_keeper and in each offer table.
	 */
	public static final String SHOP_LOCATION_ID = "location_id";
	public static final String SHOP_LOGO = "shop_logo";
	public static final String SHOP_MANAGER_MOBILE_NUMBER = "manager_mobile_number";
	public static final String SHOP_MANAGER_NAME = "manager_name";
	public static final String SHOP_MAX_JOURNAL_ACCOUNT = "max_journal_accounts";
	public static final String SHOP_MIN_POINT_FOR_RED = "min_point_for_red";
	/**
	 * Same string as MODE_OF_PAYMENT. It is INTEGER DEFAULT 0 in shop_keeper, but TEXT DEFAULT '1'
	 * in customer_sale_detail.
	 */
	public static final String SHOP_MODE_OF_PAYMENT = "mode_of_payment";
	/**
	 * First of ten TEXT columns, mode_of_payment_1 to mode_of_payment_10, in shop_keeper.
	 * no_of_mode_of_payment, an INTEGER with no default, sits beside them.
	 */
	public static final String SHOP_MODE_OF_PAYMENT_1 = "mode_of_payment_1";
	public static final String SHOP_MODE_OF_PAYMENT_10 = "mode_of_payment_10";
	public static final String SHOP_MODE_OF_PAYMENT_2 = "mode_of_payment_2";
	public static final String SHOP_MODE_OF_PAYMENT_3 = "mode_of_payment_3";
	public static final String SHOP_MODE_OF_PAYMENT_4 = "mode_of_payment_4";
	public static final String SHOP_MODE_OF_PAYMENT_5 = "mode_of_payment_5";
	public static final String SHOP_MODE_OF_PAYMENT_6 = "mode_of_payment_6";
	public static final String SHOP_MODE_OF_PAYMENT_7 = "mode_of_payment_7";
	public static final String SHOP_MODE_OF_PAYMENT_8 = "mode_of_payment_8";
	public static final String SHOP_MODE_OF_PAYMENT_9 = "mode_of_payment_9";
	public static final String SHOP_NAME = "shop_name";
	public static final String SHOP_NEAREST_P = "nearest_p";
	public static final String SHOP_NEAREST_RS = "nearest_rs";
	public static final String SHOP_NO_OF_MODE_OF_PAYMENT = "no_of_mode_of_payment";
	public static final String SHOP_OTHER_REFERENCE = "other_reference";
	/**
	 * Same string as OWNER_NAME. shop_keeper uses this constant and my_profile uses the other, so
	 * both tables have an owner_name column.
	 */
	public static final String SHOP_OWNER_NAME = "owner_name";
	public static final String SHOP_PAN_NO = "pan_no";
	public static final String SHOP_PHONE_ACTIVATION_KEY = "phone_activation_key";
	public static final String SHOP_PHONE_NUMBER = "shop_phone_number";
	public static final String SHOP_PINCODE = "pincode";
	public static final String SHOP_POINTS_FOR_REDEMPTION = "points_for_redemption";
	public static final String SHOP_POINTS_FOR_SALE = "points_for_sale";
	/**
	 * shop_prefix is NOT NULL DEFAULT ''. Omitting it on insert stores '', while an explicit null
	 * fails the constraint.
	 */
	public static final String SHOP_PREFIX = "shop_prefix";
	public static final String SHOP_PREMIUM_RS_PER_MONTH = "premium_rs_per_month";
	public static final String SHOP_PREMIUM_TIME_PERIOD = "premium_time_period";
	public static final String SHOP_PRODUCT_CATEGORY = "product_category";
	public static final String SHOP_PURCHASE_ACCOUNT_NAME = "purchase_account_name";
	public static final String SHOP_PURCHASE_CGST_ACCOUNT_NAME = "purchase_cgst_account_name";
	public static final String SHOP_PURCHASE_DISC_ACCOUNT_NAME = "purchase_discount_account_name";
	public static final String SHOP_PURCHASE_SGST_ACCOUNT_NAME = "purchase_sgst_account_name";
	public static final String SHOP_REMARK_FOR_EACH_PRODUCT_OF_INVOICE = "if_remark_for_each_product_of_invoice";
	public static final String SHOP_RS_FOR_REDEMPTION = "rs_for_redemption";
	public static final String SHOP_RS_FOR_SALE = "rs_for_sale";
	public static final String SHOP_SALES_ACCOUNT_NAME = "sales_account_name";
	public static final String SHOP_SALES_CGST_ACCOUNT_NAME = "sales_cgst_account_name";
	public static final String SHOP_SALES_DISC_ACCOUNT_NAME = "sales_discount_account_name";
	public static final String SHOP_SALES_SGST_ACCOUNT_NAME = "sales_sgst_account_name";
	public static final String SHOP_SHIP_TO_CONSIGNEE = "ship_to_consignee";
	public static final String SHOP_SIGNATURE = "shop_signature";
	public static final String SHOP_SMS_INVOICE = "enable_invoice_sms_from_app";
	public static final String SHOP_STATE = "state";
	public static final String SHOP_SUPERSALES_COMPANY_ID = "supersales_company_id";
	public static final String SHOP_SUPERSALES_CUSTOMER_CODE = "supersales_customer_code";
	public static final String SHOP_SUPERSALES_CUSTOMER_MOBILE = "supersales_customer_mobile";
	/**
	 * Same string as TERM_OF_DELIVERY. It is INTEGER DEFAULT 0 in shop_keeper and TEXT in
	 * customer_sale_detail.
	 */
	public static final String SHOP_TERMS_OF_DELIVERY = "term_of_delivery";
	public static final String SHOP_TERM_LINE_1 = "term_line_1";
	public static final String SHOP_TERM_LINE_2 = "term_line_2";
	public static final String SHOP_TERM_LINE_3 = "term_line_3";
	public static final String SHOP_TERM_LINE_4 = "term_line_4";
	public static final String SHOP_TIN_NUMBER = "vat_tin_number";
	public static final String SHOP_TITLE = "shop_title";
	public static final String SHOP_TYPE = "shop_type";
	public static final String SHOP_UNIQUE_KEY = "unique_key";
	public static final String SHOP_USER_ID = "shop_user_id";
	public static final String SHOP_VAT_TYPE = "vat_type";
	public static final String SHOP_VENDOR_GST_MANDATORY = "vendor_gst_required";
	public static final String SHOP_VIP_RS_PER_MONTH = "rs_per_month";
	public static final String SHOP_VIP_TIME_PERIOD = "vip_time_period";
	/**
	 * INTEGER DEFAULT 1 in customer_sale and the order tables, but TEXT DEFAULT '1' in the return
	 * tables and vendor_purchase.
	 */
	public static final String STATUS = "status";
	public static final String SUB_CATEGORY_ID = "subcategory_id";
	public static final String SUB_CAT_ID = "sub_cat_id";
	public static final String SUB_CAT_LOCAL_ID = "sub_cat_local_id";
	public static final String SUB_CAT_SERVER_ID = "sub_cat_server_id";
	public static final String TABLE_LOCAL_ID = "table_local_id";
	/**
	 * A TEXT column of offline_master, not the name of any table here.
	 */
	public static final String TABLE_NAME = "table_name";
	public static final String TERM_OF_DELIVERY = "term_of_delivery";
	public static final String TOTAL_ACCOUNTS = "total_accounts";
	public static final String TOTAL_AMOUNT = "total_amount";
	public static final String TOTAL_CONSUMPTION_QUENTITY = "total_consumption_quantity";
	public static final String TOTAL_CONSUMPTION_VALUE = "total_consumption_value";
	public static final String TOTAL_CREDIT_CUMMULATIVE = "totalCreditCummulative";
	public static final String TOTAL_CREDIT_CURRENT_YEAR = "totalCreditCurrentYear";
	public static final String TOTAL_CREDIT_PREV_YEAR = "totalCreditPreviousYear";
	public static final String TOTAL_DEBIT_CUMMULATIVE = "totalDebitCummulative";
	public static final String TOTAL_DEBIT_CURRENT_YEAR = "totalDebitCurrentYear";
	public static final String TOTAL_DEBIT_PREV_YEAR = "totalDebitPreviousYear";
	public static final String TOTAL_JOURNALS = "total_journals";
	public static final String TOTAL_PAYMENTS = "total_payments";
	public static final String TOTAL_POINT = "total_point";
	public static final String TOTAL_PURCHASE_QUENTITY = "total_purchase_quantity";
	public static final String TOTAL_PURCHASE_VALUE = "total_purchase_value";
	public static final String TOTAL_RECEIPTS = "total_receipts";
	public static final String TOTAL_SALES_QUENTITY = "total_sales_quantity";
	public static final String TOTAL_SALES_VALUE = "total_sales_value";
	/**
	 * INTEGER in receipt_sales, account_master and account_group.
	 */
	public static final String TYPE = "type";
	public static final String UNIQUE_CODE = "unique_code";
	public static final String UNIT_OF_MEASURE = "unit_of_measure";
	public static final String USER_ID = "user_id";
	public static final String USER_NAME = "name";
	public static final String USER_TYPE = "user_type";
	/**
	 * The column behind VAT is named gst, TEXT DEFAULT 0 in customer_sale_product.
	 */
	public static final String VAT = "gst";
	public static final String VAT_AMOUNT = "gst_amount";
	public static final String VENDOR_ADDRESS = "vendor_address";
	public static final String VENDOR_BILL_NO = "vendor_bill_no";
	public static final String VENDOR_ID = "vendor_id";
	/**
	 * Holds the same string as VENDOR_ID, so vendor_purchase stores its local vendor id in the
	 * vendor_id column, the same column name payment and purchase_order use.
	 */
	public static final String VENDOR_LOCAL_ID = "vendor_id";
	public static final String VENDOR_SERVER_ID = "vendor_server_id";
	public static final String VENDOR_TAX_TYPE = "tax_type";
	/**
	 * INTEGER in account_payment, account_receipt and both journal tables.
	 */
	public static final String VOUCHER_NO = "voucher_number";
	public static final String WT_PAID_AMOUNT = "wt_paid_amount";
	public static final String WT_POINT_DEBIT = "wt_point_debit";
	public static final String WT_POINT_DEBIT_REDEMPTION_AMOUNT = "wt_point_debit_redemption_amount";
	
	// Table Create Statements
    // offline access table
	private static final String CREATE_TABLE_OFFLINE_MASTER = "CREATE TABLE IF NOT EXISTS "
            + TABLE_OFFLINE_MASTER
            + "("
    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ JSON_STRING + " TEXT,"
    		+ TABLE_NAME + " TEXT,"
    		+ TABLE_LOCAL_ID + " TEXT,"
    		+ METHOD_NAME + " TEXT"+ ")";
	
	// Notification Table
	private static final String CREATE_TABLE_NOTIFICATION = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NOTIFICATIONS
            + "("
    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ ACTION + " TEXT,"
    		+ ERROR_MESSAGE + " TEXT" + ")";
    
 // SHOP_KEEPER table create statement
	private static final String CREATE_TABLE_SHOP_KEEPER = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SHOP_KEEPER	+ "("+ KEY_LOCAL_ID	+ " INTEGER PRIMARY KEY AUTOINCREMENT,"					
			+ KEY_ID + " INTEGER DEFAULT 0"
			+ "," + USER_ID + " TEXT" + "," + SHOP_NAME + " TEXT" 
			+ "," + SHOP_ADDRESS + " TEXT" + "," + SHOP_PHONE_NUMBER+ " TEXT" 
			+ "," + SHOP_IS_PHONE_ACTIVATED + " TEXT"+ "," + SHOP_PHONE_ACTIVATION_KEY+ " TEXT"
			+ "," + SHOP_CONTRY_ID+ " TEXT"+ "," + SHOP_LANDLINE_NUMBER+ " TEXT"
			+ "," + SHOP_PINCODE+ " TEXT"+ "," + SHOP_EMAIL+ " TEXT"
			+ "," + SHOP_IS_EMAIL_ACTIVATED+ " TEXT"+ "," + SHOP_EMAIL_ACTIVATION_KEY+ " TEXT"
			+ "," + SHOP_POINTS_FOR_SALE+ " TEXT"+ "," + SHOP_RS_FOR_SALE+ " TEXT"
			+ "," + SHOP_POINTS_FOR_REDEMPTION+ " TEXT"+ "," + SHOP_RS_FOR_REDEMPTION+ " TEXT"
			+ "," + SHOP_VIP_RS_PER_MONTH+ " TEXT"+ "," + SHOP_VIP_TIME_PERIOD+ " TEXT"
			+ "," + SHOP_PREMIUM_RS_PER_MONTH+ " TEXT"+ "," + SHOP_PREMIUM_TIME_PERIOD+ " TEXT"
			+ "," + SHOP_MIN_POINT_FOR_RED+ " TEXT"+ "," + SHOP_OWNER_NAME+ " TEXT"
			+ "," + SHOP_MANAGER_NAME+ " TEXT"+ "," + SHOP_MANAGER_MOBILE_NUMBER+ " TEXT"
			+ "," + SHOP_TYPE+ " TEXT"+ "," + USER_TYPE+ " TEXT"
			+ "," + SHOP_ID+ " TEXT"+ "," + LOCATION_ID+ " TEXT"
			+ "," + SHOP_HAS_MULTI_USER+ " TEXT"+ "," + SHOP_HAS_MULTI_LOCATIONS+ " TEXT"
			+ "," + SHOP_PRODUCT_CATEGORY+ " TEXT"+ "," + SHOP_IS_PRODUCT_DISPLAYED+ " TEXT"
			+ "," + SHOP_CUSTOMER_DEFAULT_POINTS_FLAG+ " TEXT"+ "," + SHOP_CUSTOMER_DEFAULT_POINTS+ " TEXT"
			+ "," + SHOP_IS_DEFAULT_CATEGORY_LOADED+ " TEXT"+ "," + SHOP_HAS_PRINT+ " TEXT"
			+ "," + SHOP_HAS_GST+ " TEXT"+ "," + SHOP_VAT_TYPE+ " TEXT"
			+ "," + SHOP_DEFAULT_CGST+ " TEXT"+ "," + SHOP_DEFAULT_SGST+ " TEXT"
			+ "," + SHOP_TIN_NUMBER+ " TEXT"+ "," + SHOP_LAYOUT_ID+ " TEXT"
			+ "," + SHOP_CUSTOMER_GST_MANDATORY+ " TEXT"+ "," + SHOP_VENDOR_GST_MANDATORY+ " TEXT"
			+ "," + SHOP_SMS_INVOICE+ " TEXT"+ "," + SHOP_CASH_OPENING_BALANCE+ " TEXT"
			+ "," + SHOP_CASH_OPENING_BALANCE_DATE+ " TEXT"+ "," + SHOP_CASH_OPENING_ENTRY_TYPE+ " TEXT"
			+ "," + SHOP_IS_USE_OUTSTANDING+ " TEXT"+ "," + SHOP_IS_USE_ACCOUNTING+ " TEXT"
			+ "," + SHOP_IS_USE_SALES_ORDER+ " TEXT"+ "," + SHOP_IS_USE_SFA_INTEGRATION+ " TEXT"
			+ "," + SHOP_SUPERSALES_COMPANY_ID+ " TEXT"+ "," + SHOP_SUPERSALES_CUSTOMER_MOBILE+ " TEXT"
			+ "," + SHOP_SUPERSALES_CUSTOMER_CODE+ " TEXT"+ "," + SHOP_IS_REQUIRE_SAP_API+ " TEXT"
			+ "," + SHOP_IS_USE_PURCHASE_ORDER+ " TEXT"+ "," + SHOP_FINANCIAL_YEAR_START_MONTH+ " TEXT"
			+ "," + SHOP_MAX_JOURNAL_ACCOUNT+ " TEXT"+ "," + SHOP_SALES_ACCOUNT_NAME+ " TEXT"
			+ "," + SHOP_SALES_CGST_ACCOUNT_NAME+ " TEXT"+ "," + SHOP_SALES_SGST_ACCOUNT_NAME+ " TEXT"
			+ "," + SHOP_SALES_DISC_ACCOUNT_NAME+ " TEXT"+ "," + SHOP_PURCHASE_ACCOUNT_NAME+ " TEXT"
			+ "," + SHOP_PURCHASE_CGST_ACCOUNT_NAME+ " TEXT"+ "," + SHOP_PURCHASE_SGST_ACCOUNT_NAME+ " TEXT"
			+ "," + SHOP_PURCHASE_DISC_ACCOUNT_NAME+ " TEXT"+ "," + SHOP_FIANACIAL_START_DATE+ " TEXT"
			+ "," + KEY_CREATED_AT+ " TEXT"+ "," + IFLAG+ " INTEGER DEFAULT 0"
			+ "," + SHOP_IF_DETAILED_INVOICE + " INTEGER DEFAULT 0"
			+ "," + SHOP_DELIVERY_NOTE_CHALLAN + " INTEGER DEFAULT 0"
			+ "," + SHOP_DESPATCH_DOCUMENT + " INTEGER DEFAULT 0"
			+ "," + SHOP_DESPATCH_THROUGH + " INTEGER DEFAULT 0"
			+ "," + SHOP_DESPATCH_DESTINATION + " INTEGER DEFAULT 0"
			
			+ "," + SHOP_TERMS_OF_DELIVERY + " INTEGER DEFAULT 0"
			+ "," + SHOP_MODE_OF_PAYMENT + " INTEGER DEFAULT 0"
			+ "," + SHOP_CREDIT_DAYS + " INTEGER DEFAULT 0"
			+ "," + SHOP_SHIP_TO_CONSIGNEE + " INTEGER DEFAULT 0"
			+ "," + SHOP_OTHER_REFERENCE + " INTEGER DEFAULT 0"
			
			+ "," + SHOP_IF_COMPANY_PAN + " INTEGER DEFAULT 0"
			+ "," + SHOP_PAN_NO + " TEXT"
			
			+ "," + SHOP_IF_COMPANY_BANK_NAME + " INTEGER DEFAULT 0"
			+ "," + SHOP_COMPANY_BANK_NAME + " INTEGER DEFAULT 0"
			+ "," + SHOP_COMPANY_BANK_ACCOUNT_NO + " TEXT"
			+ "," + SHOP_COMPANY_BANK_BRANCH_NAME + " TEXT"
			+ "," + SHOP_COMPANY_BANK_IFSC_CODE + " TEXT"
			
			+ "," + SHOP_IF_DECLARATION + " INTEGER DEFAULT 0"
			+ "," + SHOP_DECLARATION_LINE_1 + " TEXT"
			+ "," + SHOP_DECLARATION_LINE_2 + " TEXT"
			
			+ "," + SHOP_IF_TERMS_AND_CONDITION + " INTEGER DEFAULT 0"
			+ "," + SHOP_TERM_LINE_1 + " TEXT"
			+ "," + SHOP_TERM_LINE_2 + " TEXT"
			+ "," + SHOP_TERM_LINE_3 + " TEXT"
			+ "," + SHOP_TERM_LINE_4 + " TEXT"
			
			+ "," + SHOP_IF_REMARK_IN_BOTTOM_OF_INVOICE + " INTEGER DEFAULT 0"
			+ "," + SHOP_REMARK_FOR_EACH_PRODUCT_OF_INVOICE + " INTEGER DEFAULT 0"
			+ "," + SHOP_IF_UNIT_OF_MEASURE_IN_PRODUCT + " INTEGER DEFAULT 0"
			
			+ "," + SHOP_IF_ROUND_OFF + " INTEGER DEFAULT 0"
			+ "," + SHOP_NEAREST_RS + " INTEGER DEFAULT 0"
			+ "," + SHOP_NEAREST_P + " INTEGER DEFAULT 0"
			
			+ "," + SHOP_IF_ADDRESS_LINE_3 + " INTEGER DEFAULT 0"
			+ "," + SHOP_ADDRESS_LINE_1 + " TEXT"
			+ "," + SHOP_ADDRESS_LINE_2 + " TEXT"
			+ "," + SHOP_ADDRESS_LINE_3 + " TEXT"
			
			+ "," + SHOP_CITY + " TEXT"
			+ "," + SHOP_STATE + " TEXT"
			+ "," + SHOP_GST_STATE_CODE + " TEXT"
			
			+ "," + SHOP_DEFAULT_IGST + " TEXT"
			+ "," + SHOP_NO_OF_MODE_OF_PAYMENT + " INTEGER "
			+ "," + SHOP_MODE_OF_PAYMENT_1 + " TEXT"
			+ "," + SHOP_MODE_OF_PAYMENT_2 + " TEXT"
			+ "," + SHOP_MODE_OF_PAYMENT_3 + " TEXT"
			+ "," + SHOP_MODE_OF_PAYMENT_4 + " TEXT"
			+ "," + SHOP_MODE_OF_PAYMENT_5 + " TEXT"
			+ "," + SHOP_MODE_OF_PAYMENT_6 + " TEXT"
			+ "," + SHOP_MODE_OF_PAYMENT_7 + " TEXT"
			+ "," + SHOP_MODE_OF_PAYMENT_8 + " TEXT"
			+ "," + SHOP_MODE_OF_PAYMENT_9 + " TEXT"
			+ "," + SHOP_MODE_OF_PAYMENT_10 + " TEXT"
			
			+ "," + SHOP_LOGO + " TEXT"
			+ "," + IS_DELETED + " TEXT"
			+ "," + SHOP_PREFIX + " TEXT NOT NULL DEFAULT ''"	
			+ ")";

	

	// Bank Account
	private static final String CREATE_TABLE_BANK_ACCOUNT = "CREATE TABLE "
            + TABLE_BANK_ACCOUNT
            + "("+ KEY_LOCAL_ID	+ " INTEGER PRIMARY KEY AUTOINCREMENT,"					
			+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
			+ "," + SHOP_ID+ " TEXT"
			+ "," + USER_NAME+ " TEXT"
			+ "," + OPENING_BALANCE + " TEXT"
			+ "," + OPENING_BALANCE_DATE+ " TEXT"
			+ "," + OPENING_ENTRY_TYPE+ " TEXT"
			+ "," + KEY_UPDATED_AT+ " DATETIME DEFAULT CURRENT_TIMESTAMP"
			+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
			+ "," + KEY_CREATED_AT+ " DATETIME DEFAULT CURRENT_TIMESTAMP" 
            + ")";
	
	
	// Category
	private static final String CREATE_TABLE_CATEGORY = "CREATE TABLE "
            + TABLE_SHOP_CATEGORY
            + "("
    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ KEY_SERVER_ID+ " INTEGER DEFAULT 0"
    		+ "," + CATEGORY_NAME + " TEXT" + "," + CAT_POINTS+ " TEXT" 
    		+ "," + CAT_CGST  + " TEXT" + "," + CAT_SGST+ " TEXT" 
    		+ "," + PARENT_SHOP_ID + " TEXT DEFAULT '0'" + "," + PARENT_CAT_ID+ " TEXT DEFAULT '0'"
    		+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
    		+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
    		+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP" 
            + "," + CAT_IGST+ " TEXT"
            + "," + FOR_G_S + " INTEGER DEFAULT 0"
            + "," + HSN_SAC_NO+ " TEXT" 
            + "," + UNIT_OF_MEASURE + " TEXT"
    		+ ")";
	
	/**
	 * The only link from a sub-category to its category is the cat_local_id and cat_server_id
	 * pair, with no foreign key. A join on the server pair before syncing compares 0 with 0 and
	 * matches every unsynced category. reOrderDays defaults to the text '0'.
	 */
	private static final String CREATE_TABLE_SUB_CATEGORY = "CREATE TABLE "
            + TABLE_SHOP_SUB_CATEGORY
            + "("
    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ KEY_SERVER_ID+ " INTEGER DEFAULT 0"
    		+ "," + CAT_LOCAL_ID + " INTEGER DEFAULT 0"
    		+ "," + CAT_SERVER_ID+ " INTEGER DEFAULT 0"    		
    		+ "," + CATEGORY_NAME + " TEXT"
    		+ "," + CAT_POINTS+ " TEXT" 
    		+ "," + PARENT_SHOP_ID + " TEXT DEFAULT '0'" + "," + PARENT_SUB_CAT_ID+ " TEXT DEFAULT '0'"
    		+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
    		+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
    		+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP"
    		+ "," + REORDER_DAYS + " TEXT DEFAULT '0'" 
            + ")";
	
	// Product
	private static final String CREATE_TABLE_PRODUCT = "CREATE TABLE "
            + TABLE_SHOP_PRODUCT
            + "("+ KEY_LOCAL_ID	+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ KEY_SERVER_ID+ " INTEGER DEFAULT 0"
    		+ "," + CAT_LOCAL_ID + " INTEGER DEFAULT 0"
    		+ "," + CAT_SERVER_ID+ " INTEGER DEFAULT 0"    		
    		+ "," + SUB_CAT_LOCAL_ID + " INTEGER DEFAULT 0"
    		+ "," + SUB_CAT_SERVER_ID+ " INTEGER DEFAULT 0" 
    		+ "," + NAME+ " TEXT"+ "," + SALES_PRICE+ " TEXT"
    		+ "," + PURCHASE_PRICE+ " TEXT"+ "," + OPENING_STOCK_QUANTITY+ " TEXT DEFAULT 0"
    		+ "," + OPENING_STOCK_DATE+ " DATETIME "+ "," + OPENING_STOCK_VALUE+ " TEXT DEFAULT 0" 
    		+ "," + TOTAL_SALES_QUENTITY+ " TEXT DEFAULT 0"+ "," + TOTAL_SALES_VALUE+ " TEXT DEFAULT 0"
    		+ "," + TOTAL_PURCHASE_QUENTITY+ " TEXT DEFAULT 0"+ "," + TOTAL_PURCHASE_VALUE+ " TEXT DEFAULT 0"
    		+ "," + TOTAL_CONSUMPTION_QUENTITY+ " TEXT DEFAULT 0" 
    		+ "," + TOTAL_CONSUMPTION_VALUE+ " TEXT DEFAULT 0"+ "," + CLOSING_STOCK_QUENTITY+ " TEXT DEFAULT 0"
    		+ "," + CLOSING_STOCK_VALUE+ " TEXT DEFAULT 0"+ "," + OPENING_STOCK_UPDATE_STATUS+ " INTEGER DEFAULT 0"
    		
    		+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
    		+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
    		+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP"
    		+ "," + UNIQUE_CODE + " TEXT DEFAULT ''" 
            + "," + PARENT_SHOP_ID + " TEXT DEFAULT '0'" 
            + "," + PARENT_PRODUCT_ID+ " TEXT DEFAULT '0'"
            + "," + PARENT_PRODUCT_LOCATION_ID+ " TEXT DEFAULT '0'"
            + "," + MRP+ " TEXT"
            + "," + RETAILER_PRICE+ " TEXT " 
            + "," + REORDER_DAYS + " TEXT DEFAULT '0'"
            + "," + LOCATION_WISE_PRODUCT_ID + " INTEGER DEFAULT 0"
    		+ ")";
	
	// Customer
	private static final String CREATE_TABLE_CUSTOMER = "CREATE TABLE "
            + TABLE_SHOP_CUSTOMER
            + "("+ KEY_LOCAL_ID	+ " INTEGER PRIMARY KEY AUTOINCREMENT,"					
			+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
			+ "," + USER_NAME + " TEXT"
			+ "," + CUST_PHONE_NUMBER + " TEXT" + "," + CUST_EMAIL+ " TEXT" 
			+ "," + CUST_SELECTED + " TEXT" + "," + CUST_GENDER+ " TEXT" 
			+ "," + CUST_GSTIN_NUMBER + " TEXT" + "," + CUST_AGE+ " TEXT" 
			+ "," + CUST_BIRTH_DATE+ " TEXT"+ "," + SHOP_ID+ " TEXT"
			+ "," + CUST_CURRENT_POIINTS+ " TEXT DEFAULT 0" 
			+ "," + CUST_POINTS_CREDIT + " TEXT DEFAULT 0"
			+ "," + POINTS_USED + " TEXT DEFAULT 0" 
			+ "," + CUST_OFFER_AMOUNT_BALANCE+ " TEXT DEFAULT 0"
			+ "," + CUST_OFFER_AMOUNT_CREDIT+ " TEXT DEFAULT 0" 
			+ "," + CUST_OFFER_AMOUNT_USED+ " TEXT DEFAULT 0"
			+ "," + SHOP_ADDRESS+ " TEXT"+ "," + CUST_ADDRESS_LINE2+ " TEXT" 
			+ "," + CUST_ADDRESS_LINE3 + " TEXT"
			+ "," + CUST_CITY+ " TEXT"+ "," + CUST_STATE+ " TEXT" 
			+ "," + SHOP_PINCODE+ " TEXT"+ "," + CUST_GST_STATE_CODE+ " TEXT"
			
			+ "," + CS_NAME+ " TEXT"+ "," + CS_ADDRESS_LINE1+ " TEXT" 
			+ "," + CS_ADDRESS_LINE2 + " TEXT"+ "," + CS_ADDRESS_LINE3+ " TEXT" 
			+ "," + CS_CITY+ " TEXT"+ "," + CS_STATE+ " TEXT" 
			+ "," + CS_PIN_CODE+ " TEXT"+ "," + CS_GST_STATE_CODE+ " TEXT"+ "," + CS_GST_NO+ " TEXT"
			
			
			+ "," + CUST_CREDIT_DAYS+ " TEXT"+ "," + CUST_TAX_APPLICABLE+ " TEXT"
			+ "," + CUST_DEFAULT_PAYMENT_MODE + " TEXT" 
			+ "," + CUST_OPENING_BALANCE + " TEXT DEFAULT 0" 
			+ "," + CUST_OPENING_BALANCE_DATE + " TEXT" 
			+ "," + CUST_OUTSTANDING_OPENING_BALANCE + " TEXT DEFAULT 0" 
			+ "," + ENTRY_TYPE + " TEXT DEFAULT 1" 
			+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
			+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
			+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP" 
            + ")";
	
	
	
	// User
	private static final String CREATE_TABLE_USER = "CREATE TABLE "
            + TABLE_USER
            + "("
    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
    		+ "," + USER_NAME + " TEXT" + "," + PHONE_NUM+ " TEXT" 
    		+ "," + SELECTED_LOCATION_SERVER_ID + " INTEGER DEFAULT 0"
    		+ "," + SELECTED_LOCATION_LOCAL_ID+ " INTEGER DEFAULT 0" 
    		+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
    		+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
    		+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP" 
            + ")";
	
	// location
	private static final String CREATE_TABLE_LOCATION = "CREATE TABLE "
            + TABLE_LOCATION
            + "("
    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ KEY_SERVER_ID+ " INTEGER DEFAULT 0"
    		+ "," + SHOP_TITLE + " TEXT" + "," + SHOP_ADDRESS+ " TEXT" 
    		+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
    		+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
    		+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP"
    		+ "," + LOCATION_PREFIX + " TEXT NOT NULL DEFAULT ''"
    		+ "," + INVOICE_START_NO + " INTEGER"
            + ")";
	
	// Custom Offer table create statement
	private static final String CREATE_TABLE_CUSTOM_OFFER = "CREATE TABLE "
			+ TABLE_CUSTOM_OFFER+ "("+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"					
			+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
			+ "," + OFFER_TITLE + " TEXT" + "," + OFFER_MESSAGE+ " TEXT" 
			+ "," + CUST_SELECTED + " TEXT" + "," + LOCATION_ID+ " TEXT" 
			+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
			+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
            + ")";
	// custom offer customer
	private static final String CREATE_TABLE_CUSTOM_OFFER_CUSTOMER= "CREATE TABLE "
			+ TABLE_CUSTOM_OFFER_CUSTOMER + "("
			+ OFFER_LOCAL_ID+ " INTEGER DEFAULT 0"
			+ "," + OFFER_SERVER_ID + " INTEGER DEFAULT 0"
			+ "," + CUST_LOCAL_ID + " INTEGER DEFAULT 0"
			+ "," + CUST_SERVER_ID + " INTEGER DEFAULT 0"
			+ ")";
	// BONUS OFFER table create statement
		private static final String CREATE_TABLE_BONUS_OFFER = "CREATE TABLE "
				+ TABLE_BONUS_OFFER+ "("+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"					
				+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
				+ "," + OFFER_TITLE + " TEXT" + "," + OFFER_MONTH+ " TEXT" 
				+ "," + OFFER_QUARTER + " TEXT" + "," + OFFER_TYPE+ " TEXT"
				+ "," + OFFER_YEAR + " TEXT" + "," + CUST_SELECTED+ " TEXT" 
				+ "," + OFFER_CATEGORY_SELECTED + " TEXT" + "," + LOCATION_ID+ " TEXT"
				+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
				+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
	            + ")";
		// FLAT DISCOUNT OFFER table create statement
		private static final String CREATE_TABLE_FLAT_DISCOUNT_OFFER = "CREATE TABLE "
						+ TABLE_FLAT_DISCOUNT_OFFER+ "("+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"					
						+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
						+ "," + OFFER_COUPAN_CODE + " TEXT" + "," + OFFER_DISCOUNT+ " TEXT" 
						+ "," + OFFER_START_DATE + " TEXT" + "," + OFFER_END_DATA+ " TEXT"
						+ "," + CUST_SELECTED + " TEXT" + "," + OFFER_CATEGORY_SELECTED+ " TEXT"
						+ "," + LOCATION_ID+ " TEXT"+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
						+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
			            + ")";
		// BONUS AMOUNT POINTS table create statement
				private static final String CREATE_TABLE_BONUS_AMOUNT_POINTS = "CREATE TABLE "
						+ TABLE_BONUS_AMOUNT_POINTS+ "("					
						+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
						+ "," + KEY_LOCAL_ID + " INTEGER DEFAULT 0"
						+ "," + OFFER_LOCAL_ID + " INTEGER DEFAULT 0"
						+ "," + AMOUNT_START_POINT + " TEXT" + "," + AMOUNT_END_POINT+ " TEXT" 
						+ "," + OFFER_TYPE + " TEXT" + "," + AMOUNT_OFFER_VALUE+ " TEXT" 
			            + ")";
				
			 // Bonus offer - vip /offer table
				private static final String CREATE_TABLE_BONUS_OFFER_CUSTOMER= "CREATE TABLE "
						+ TABLE_BONUS_OFFER_CUSTOMER + "("
						+ OFFER_LOCAL_ID+ " INTEGER DEFAULT 0"
						+ "," + OFFER_SERVER_ID + " INTEGER DEFAULT 0"
						+ "," + CUST_LOCAL_ID + " INTEGER DEFAULT 0"
						+ "," + CUST_SERVER_ID + " INTEGER DEFAULT 0"
						+ ")";
				// Bonus offer - category
				private static final String CREATE_TABLE_BONUS_OFFER_CATEGORY= "CREATE TABLE "
						+ TABLE_BONUS_OFFER_CATEGORY + "("
						+ OFFER_LOCAL_ID+ " INTEGER DEFAULT 0"
						+ "," + OFFER_SERVER_ID + " INTEGER DEFAULT 0"
						+ "," + CAT_LOCAL_ID + " INTEGER DEFAULT 0"
						+ "," + CAT_SERVER_ID + " INTEGER DEFAULT 0"
						+ ")";
				// Bonus offer - points
				private static final String CREATE_TABLE_BONUS_OFFER_POINTS= "CREATE TABLE "
						+ TABLE_BONUS_OFFER_POINTS + "("
						+ OFFER_LOCAL_ID+ " INTEGER DEFAULT 0"
						+ "," + OFFER_SERVER_ID + " INTEGER DEFAULT 0"
						+ "," + AMOUNT_START_POINT + " INTEGER DEFAULT 0"
						+ "," + AMOUNT_END_POINT + " INTEGER DEFAULT 0"
						+ "," + OFFER_TYPE + " INTEGER DEFAULT 0"
						+ "," + AMOUNT_OFFER_VALUE + " INTEGER DEFAULT 0"
						+ "," + AMOUNT_CUSTOMER_ORDER + " INTEGER DEFAULT 0"
						+ ")";
				
				// discount offer /category
				private static final String CREATE_TABLE_DISCOUNT_OFFER_CATEGORY= "CREATE TABLE "
						+ TABLE_DISCOUNT_OFFER_CATEGORY + "("
						+ OFFER_LOCAL_ID+ " INTEGER DEFAULT 0"
						+ "," + OFFER_SERVER_ID + " INTEGER DEFAULT 0"
						+ "," + CAT_LOCAL_ID + " INTEGER DEFAULT 0"
						+ "," + CAT_SERVER_ID + " INTEGER DEFAULT 0"
						+ ")";
				// discount offer /customer
				private static final String CREATE_TABLE_DISCOUNT_OFFER_CUSTOMER= "CREATE TABLE "
						+ TABLE_DISCOUNT_OFFER_CUSTOMER + "("
						+ OFFER_LOCAL_ID+ " INTEGER DEFAULT 0"
						+ "," + OFFER_SERVER_ID + " INTEGER DEFAULT 0"
						+ "," + CUST_LOCAL_ID + " INTEGER DEFAULT 0"
						+ "," + CUST_SERVER_ID + " INTEGER DEFAULT 0"
						+ ")";
				
	    // sale table create statement		
	    private static final String CREATE_TABLE_CUSTOMER_SALES = "CREATE TABLE "
				+ TABLE_CUSTOMER_SALES+ "("+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"					
				+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
				+ "," + CUST_LOCAL_ID + " INTEGER DEFAULT 0"
				+ "," + CUST_SERVER_ID + " INTEGER DEFAULT 0"
				+ "," + LOCATION_LOCAL_ID + " INTEGER DEFAULT 0"
				+ "," + LOCATION_SERVER_ID + " INTEGER DEFAULT 0"					
				+ "," + LOGGEDIN_USER_ID + " INTEGER DEFAULT 0"
				+ "," + SALES_TYPE + " TEXT DEFAULT 0" 
				+ "," + TOTAL_AMOUNT + " TEXT DEFAULT 0"
				+ "," + POINTS_USED + " TEXT DEFAULT 0"					
				+ "," + POINT_REDEMPTION_AMOUNT + " TEXT DEFAULT 0"
				+ "," + POINT_CREDIT+ " TEXT DEFAULT 0"			
				+ "," + LOCAL_OFFER_ID + " INTEGER DEFAULT 0"
				+ "," + SERVER_OFFER_ID + " INTEGER DEFAULT 0"
				+ "," + DISCOUNT+ " TEXT DEFAULT 0"
				+ "," + OFFER_CASH_DISCOUNT+ " TEXT DEFAULT 0"
				+ "," + DIRECT_DISCOUNT+ " TEXT DEFAULT 0"
				+ "," + INVOICE_ID+ " TEXT DEFAULT 0"
				+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
				+ "," + VAT_AMOUNT + " TEXT DEFAULT 0" 
				+ "," + CGST_AMOUNT + " TEXT DEFAULT 0"
				+ "," + SGST_AMOUNT + " TEXT DEFAULT 0"
				+ "," + IGST_AMOUNT + " TEXT DEFAULT 0"
				+ "," + IGST_OR_SGST + " TEXT" 
				+ "," + PAYABLE_AMOUNT + " TEXT DEFAULT 0"
				+ "," + PAYMENT_TYPE + " TEXT DEFAULT 1"
				+ "," + OUTSTANDING_AMOUNT + " TEXT DEFAULT 0"
				+ "," + BILLING_FROM + " TEXT DEFAULT 1"
				+ "," + SALES_ORDER_NO + " TEXT DEFAULT 0"
				+ "," + STATUS + " INTEGER DEFAULT 1"
				+ "," + CREATED_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP"
				+ ")";	
	    	    
	 // sale product
	    private static final String CREATE_TABLE_CUSTOMER_SALES_PRODUCT = "CREATE TABLE "
				+ TABLE_CUSTOMER_SALES_PRODUCT+ "("+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"					
				+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
				+ "," + CUST_LOCAL_ID + " INTEGER DEFAULT 0"
				+ "," + CUST_SERVER_ID + " INTEGER DEFAULT 0"
				+ "," + LOCAL_PRODUCT_ID + " INTEGER DEFAULT 0"
				+ "," + SERVER_PRODUCT_ID + " INTEGER DEFAULT 0"
				+ "," + CAT_LOCAL_ID + " INTEGER DEFAULT 0"
				+ "," + CAT_SERVER_ID+ " INTEGER DEFAULT 0"
				+ "," + SUB_CAT_LOCAL_ID + " INTEGER DEFAULT 0"
				+ "," + SUB_CAT_SERVER_ID+ " INTEGER DEFAULT 0"
				+ "," + LOCAL_SALES_ID+ " INTEGER DEFAULT 0"
				+ "," + SERVER_SALES_ID+ " INTEGER DEFAULT 0"
				+ "," + QUANTITY + " TEXT DEFAULT 0"
				+ "," + AMOUNT + " TEXT DEFAULT 0"
				+ "," + SALES_OFFER_DISCOUNT + " TEXT DEFAULT 0"
				+ "," + FINAL_AMOUNT+ " TEXT DEFAULT 0"
				+ "," + SALES_TOTAL_AMOUNT + " TEXT DEFAULT 0"
				+ "," + TOTAL_POINT + " TEXT DEFAULT 0"
				+ "," + CAT_TYPE + " TEXT DEFAULT 0"
				+ "," + DISCOUNT+ " TEXT DEFAULT 0"
				+ "," + VAT+ " TEXT DEFAULT 0"
				+ "," + VAT_AMOUNT+ " TEXT DEFAULT 0"
				
				+ "," + CGST+ " TEXT DEFAULT 0"
				+ "," + CGST_AMOUNT+ " TEXT DEFAULT 0"
				
				+ "," + IGST+ " TEXT DEFAULT 0"
				+ "," + IGST_AMOUNT+ " TEXT DEFAULT 0"
				+ "," + IGST_OR_SGST + " TEXT" 
				
				+ "," + SGST+ " TEXT DEFAULT 0"
				+ "," + SGST_AMOUNT+ " TEXT DEFAULT 0"
				
				
				+ "," + PAID_AMOUNT + " TEXT DEFAULT 0" 
				+ "," + CREATED_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP"
				+ ")";	
	    // sales & return table
	    private static final String CREATE_TABLE_CUSTOMER_SALES_PRODUCT_RETURN = "CREATE TABLE "
				+ TABLE_CUSTOMER_SALES_PRODUCT_RETURN+ "("+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"					
				+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
				+ "," + LOCAL_SHOP_ID + " INTEGER DEFAULT 0"
				+ "," + SERVER_SHOP_ID + " INTEGER DEFAULT 0"
				+ "," + CUST_LOCAL_ID + " INTEGER DEFAULT 0"
				+ "," + CUST_SERVER_ID + " INTEGER DEFAULT 0"
				+ "," + LOCAL_SALES_ID + " INTEGER DEFAULT 0"
				+ "," + SERVER_SALES_ID + " INTEGER DEFAULT 0"
				+ "," + SALES_TYPE + " TEXT DEFAULT 0" 
				+ "," + LOCAL_SALES_PRODUCT_ID + " INTEGER DEFAULT 0"
				+ "," + SERVER_SALES_PRODUCT_ID + " INTEGER DEFAULT 0"
				+ "," + RETURNED_QUANTITY + " INTEGER DEFAULT 0"
				+ "," + DISCOUNT+ " TEXT DEFAULT 0"
				+ "," + DIRECT_DISCOUNT+ " TEXT DEFAULT 0"
				
				+ "," + POINT_DEBIT + " TEXT DEFAULT 0"
				+ "," + WT_POINT_DEBIT+ " TEXT DEFAULT 0"
				+ "," + POINT_DEBIT_REDEMPTION_AMOUNT + " TEXT DEFAULT 0"
				+ "," + WT_POINT_DEBIT_REDEMPTION_AMOUNT+ " TEXT DEFAULT 0"
				+ "," + ECASE_DEBIT + " TEXT DEFAULT 0"
				
				+ "," + POINT_CREDIT + " TEXT DEFAULT 0"
				+ "," + POINT_CREDIT_REDEMPTION_AMOUNT+ " TEXT DEFAULT 0"
				+ "," + ECASE_CREDIT + " TEXT DEFAULT 0"
				+ "," + CASE_DEDUCT_AGAINST_POINT + " TEXT DEFAULT 0"
				
				+ "," + WT_PAID_AMOUNT + " TEXT DEFAULT 0"
				+ "," + ORG_TOTALAMOUNT + " TEXT DEFAULT 0"
				+ "," + RETURN_PAID_AMOUNT+ " TEXT DEFAULT 0"
				
				+ "," + PAYMENT_TYPE + " TEXT DEFAULT 1"
				+ "," + RETURN_OUTSTANDING_AMOUNT + " TEXT DEFAULT 0"
				
				+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
				+ "," + STATUS + " TEXT DEFAULT 1"
				+ "," + CREATED_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP" 
				+ ")";	
	    
	    // My Profile/Setting table create statement
		private static final String CREATE_TABLE_MY_PROFILE = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_MY_PROFILE
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
		    	+ "," + OWNER_NAME + " TEXT"
		    	+ "," + SELECTED_LOCATION_LOCAL_ID + " INTEGER"
		    	+ "," + SELECTED_LOCATION_SERVER_ID + " INTEGER"
		    	+ "," + PASSWORD + " TEXT"
		    	+ "," + SHOP_LOGO + " TEXT"
		    	+ "," + SHOP_SIGNATURE + " TEXT"
		    	+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
	            + ")";
		// vendor table create statement
		private static final String CREATE_TABLE_SHOP_VENDOR = "CREATE TABLE "
				+ TABLE_SHOP_VENDOR
				+ "("
				+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ KEY_SERVER_ID+ " INTEGER DEFAULT 0"
					+ "," + USER_NAME + " TEXT" + "," + CUST_PHONE_NUMBER+ " TEXT" 
					+ "," + CUST_EMAIL  + " TEXT" + "," + CUST_GSTIN_NUMBER+ " TEXT"  
					+ "," + VENDOR_TAX_TYPE + " TEXT" + "," + VENDOR_ADDRESS+ " TEXT"
					+ "," + CUST_TAX_APPLICABLE + " TEXT" + "," + CUST_OPENING_BALANCE+ " TEXT DEFAULT 0" 
					+ "," + CUST_OPENING_BALANCE_DATE + " TEXT" + "," + CUST_OUTSTANDING_OPENING_BALANCE+ " TEXT DEFAULT 0"+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
					+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
					+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP" 
					+ ")";
				
		// purchase table create statement
		private static final String CREATE_TABLE_SHOP_PURCHASE = "CREATE TABLE "
					+ TABLE_SHOP_PURCHASE
					+ "("
					+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ KEY_SERVER_ID+ " TEXT DEFAULT 0"
					+ "," + VENDOR_LOCAL_ID + " TEXT DEFAULT 0" + "," + VENDOR_SERVER_ID+ " TEXT DEFAULT 0"
					+ "," + SHOP_ID + " TEXT DEFAULT 0" 
					+ "," + LOCATION_LOCAL_ID + " TEXT DEFAULT 0"
					+ "," + LOCATION_SERVER_ID + " TEXT DEFAULT 0"			
					+ "," + SHOP_USER_ID + " TEXT DEFAULT 0"
					+ "," + SALES_TYPE + " TEXT DEFAULT 0"
					+ "," + VENDOR_BILL_NO + " TEXT DEFAULT 0"
					+ "," + PURCHASE_DATE + " TEXT DEFAULT 0"			
					+ "," + TOTAL_AMOUNT + " TEXT DEFAULT 0"
					+ "," + DISCOUNT+ " TEXT DEFAULT 0"			
					+ "," + DISCOUNT_AMOUNT + " TEXT DEFAULT 0"
					+ "," + FINAL_AMOUNT+ " TEXT DEFAULT 0"
					+ "," + SGST_AMOUNT + " TEXT DEFAULT 0"
					+ "," + CGST_AMOUNT+ " TEXT DEFAULT 0"
					+ "," + IGST_AMOUNT + " TEXT DEFAULT 0"			
					+ "," +IGST_OR_SGST + " TEXT DEFAULT 0"	
					+ "," + PAYABLE_AMOUNT + " TEXT DEFAULT 0"
					+ "," + FREIGHT_CHARGE + " TEXT DEFAULT 0"
					+ "," + OCTROI_CHARGE + " TEXT DEFAULT 0"			
					+ "," + OTHER_CHARGE + " TEXT DEFAULT 0"
					+ "," + AMOUNT_TO_PAY + " TEXT DEFAULT 0"
					+ "," + RETURN_FREIGHT_CHARGE + " TEXT DEFAULT 0"
					+ "," + RETURN_OCTROI_CHARGE + " TEXT DEFAULT 0"
					
					+ "," + RETURN_OTHER_CHARGE + " TEXT DEFAULT 0"
					+ "," + PAYMENT_TYPE + " TEXT DEFAULT 1"
					+ "," + OUTSTANDING_AMOUNT + " TEXT DEFAULT 0"
					+ "," + BILLING_FROM + " TEXT DEFAULT 1"
					+ "," + SALES_ORDER_NO + " TEXT DEFAULT 0"
					+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
					+ "," + IS_DELETED+ " INTEGER DEFAULT 0"
					+ "," + STATUS + " TEXT DEFAULT 1"
					+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP" 
					+ ")";	
				
		// product purchase table create statement

		private static final String CREATE_TABLE_PURCHASE_PRODUCT= "CREATE TABLE "
					+ TABLE_SHOP_PURCHASE_PRODUCT
					+ "("
					+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ KEY_SERVER_ID+ " TEXT DEFAULT 0"
					+ "," + VENDOR_LOCAL_ID + " TEXT DEFAULT 0"
					+ "," + VENDOR_SERVER_ID + " TEXT DEFAULT 0" 
					+ "," + LOCAL_PRODUCT_ID + " TEXT DEFAULT 0" + "," + SERVER_PRODUCT_ID+ " TEXT DEFAULT 0"
					+ "," + CAT_LOCAL_ID + " TEXT DEFAULT 0" + "," + CAT_SERVER_ID+ " TEXT DEFAULT 0"
					+ "," + SUB_CAT_LOCAL_ID + " TEXT DEFAULT 0" + "," + SUB_CAT_SERVER_ID+ " TEXT DEFAULT 0"
					+ "," + CAT_TYPE+ " TEXT DEFAULT 0"
					+ "," + SHOP_ID+ " TEXT DEFAULT 0"
					+ "," + LOCAL_PURCHASE_ID+ " TEXT DEFAULT 0"
					+ "," + SERVER_PURCHASE_ID+ " TEXT DEFAULT 0"
					+ "," + QUANTITY+ " TEXT DEFAULT 0"
					+ "," + AMOUNT + " TEXT DEFAULT 0"
					+ "," + TOTAL_AMOUNT + " TEXT DEFAULT 0"
					+ "," + DISCOUNT+ " TEXT DEFAULT 0"
					+ "," + DISCOUNT_AMOUNT + " TEXT DEFAULT 0"
					+ "," + FINAL_AMOUNT+ " TEXT DEFAULT 0"
					+ "," + SGST + " TEXT DEFAULT 0"	
					+ "," + SGST_AMOUNT+ " TEXT DEFAULT 0"	
					+ "," + CGST + " TEXT DEFAULT 0"	
					+ "," + CGST_AMOUNT+ " TEXT DEFAULT 0"	
					+ "," + IGST + " TEXT DEFAULT 0"	
					+ "," + IGST_AMOUNT+ " TEXT DEFAULT 0"	
					+ "," + PAYABLE_AMOUNT + " TEXT DEFAULT 0"
					+ "," + IS_UPDATE + " TEXT DEFAULT 0"
					+ "," + IS_DELETED + " TEXT DEFAULT 0"	
					+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP" 
					+ ")";	
				
		// product purchase return table create statement
		private static final String CREATE_TABLE_PURCHASE_PRODUCT_RETURN= "CREATE TABLE "
					+ TABLE_SHOP_PURCHASE_PRODUCT_RETURN
					+ "("
					+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ KEY_SERVER_ID+ " TEXT DEFAULT 0"
					+ "," + VENDOR_LOCAL_ID + " TEXT DEFAULT 0"
					+ "," + VENDOR_SERVER_ID + " TEXT DEFAULT 0" 
					+ "," + LOCAL_SHOP_ID + " TEXT DEFAULT 0" + "," + SERVER_SHOP_ID+ " TEXT DEFAULT 0"				
					+ "," + LOCAL_PURCHASE_PRODUCT_ID + " TEXT DEFAULT 0" + "," + SERVER_PURCHASE_PRODUCT_ID+ " TEXT DEFAULT 0"
					+ "," + LOCAL_PURCHASE_ID + " TEXT DEFAULT 0" + "," + SERVER_PURCHASE_ID+ " TEXT DEFAULT 0"		
					+ "," + RETURNED_QUANTITY + " TEXT DEFAULT 0"		
					+ "," + ORG_TOTALAMOUNT + " TEXT DEFAULT 0"
					+ "," + DISCOUNT+ " TEXT DEFAULT 0"		
					+ "," + DISCOUNT_AMOUNT + " TEXT DEFAULT 0"
					+ "," + RETURN_PAYABLE_AMOUNT + " TEXT DEFAULT 0"
					+ "," + RETURN_FREIGHT_CHARGE + " TEXT DEFAULT 0"
					+ "," + RETURN_OCTROI_CHARGE + " TEXT DEFAULT 0"		
					+ "," + RETURN_OTHER_CHARGE + " TEXT DEFAULT 0"
					
					+ "," + RETURN_AMOUNT_TO_PAY + " TEXT DEFAULT 0"
					+ "," + PAYMENT_TYPE + " TEXT DEFAULT 1"
					+ "," + RETURN_OUTSTANDING_AMOUNT + " TEXT DEFAULT 0"
					+ "," + IS_UPDATE + " TEXT DEFAULT 0"
					+ "," + STATUS + " TEXT DEFAULT 1"
					+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP" 
					+ ")";	
		
		// consumption table create statement

		private static final String CREATE_TABLE_CONSUPTION= "CREATE TABLE IF NOT EXISTS "
					+ TABLE_CONSUMPTION
					+ "("
					+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ KEY_SERVER_ID+ " INTEGER DEFAULT 0"
					+ "," + LOCAL_SHOP_ID + " INTEGER DEFAULT 0" 
					+ "," + SERVER_SHOP_ID + " INTEGER DEFAULT 0" 
					+ "," + LOCATION_LOCAL_ID + " INTEGER DEFAULT 0" + "," + LOCATION_SERVER_ID+ " INTEGER DEFAULT 0"
					+ "," + LOCAL_PRODUCT_ID + " INTEGER DEFAULT 0" + "," + SERVER_PRODUCT_ID+ " INTEGER DEFAULT 0"
					+ "," + CONSUPTION_TYPE_ID + " INTEGER DEFAULT 0"
					+ "," + OTHER_CONSUPTION_TYPE + " TEXT DEFAULT 0"	
					+ "," + QUANTITY+ " INTEGER"	
					+ "," + CONSUPTION_VALUE+ " TEXT"	
					+ "," + REMARKS + " TEXT"	
					+ "," + IS_UPDATE + " INTEGER DEFAULT 0"	
					+ "," + IS_DELETED + " INTEGER DEFAULT 0"
					+ "," + CREATED_DATE+ " DATETIME DEFAULT CURRENT_TIMESTAMP" 
					+ ")";	
				
		// table for Receipts
		private static final String CREATE_TABLE_RECEIPT = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_RECEIPT
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
		    	+ "," + SHOP_ID + " INTEGER"
		    	+ "," + RECEIPT_TYPE+" INTEGER"
		    	+ "," + CUSTOMER_ID + " INTEGER"
		    	+ "," + DATE + " TEXT"
		    	+ "," + PAYMENT_MODE + " INTEGER"
		    	+ "," + BANK_ACCOUNT_ID + " INTEGER"
		    	+ "," + AMOUNT + " TEXT" 
		    	+ "," + REFERENCE_NUMBER + " TEXT" 
		    	+ "," + KEY_CREATED_AT + " TEXT" 
		    	+ "," + USER_NAME + " TEXT" 
		    	+ "," + USER_TYPE + " TEXT" 
		    	+ "," + KEY_UPDATED_AT + " TEXT" 
	            + ")";	
		
		// table for Receipts Sales
		private static final String CREATE_TABLE_RECEIPT_SALES = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_RECEIPT_SALES
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
		    	+ "," + RECEIPT_ID + " INTEGER"
		    	+ "," + TYPE + " INTEGER"
		    	+ "," + SALES_ID + " INTEGER"
		    	+ "," + SALES_RETURN_ID + " INTEGER"
		    	+ "," + AMOUNT + " TEXT"
		    	+ "," + KEY_CREATED_AT + " TEXT" 
		    	+ "," + KEY_UPDATED_AT + " TEXT" 
	            + ")";
		
		// table for Payments
		private static final String CREATE_TABLE_PAYMENT = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_PAYMENT
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER" 
		    	+ "," + SHOP_ID + " INTEGER" 
		    	+ "," + PAYMENT_TYPE + " INTEGER"
		    	+ "," + VENDOR_ID + " INTEGER"
		    	+ "," + DATE + " TEXT"
		    	+ "," + PAYMENT_MODE + " INTEGER"
		    	+ "," + BANK_ACCOUNT_ID + " INTEGER"
		    	+ "," + AMOUNT + " TEXT" 
		    	+ "," + REFERENCE_NUMBER + " TEXT" 
		    	+ "," + KEY_CREATED_AT + " TEXT" 
		    	+ "," + USER_NAME + " TEXT" 
		    	+ "," + USER_TYPE + " TEXT" 
		    	+ "," + KEY_UPDATED_AT + " TEXT" 
	            + ")";
		
		// table for Account Master
		private static final String CREATE_TABLE_ACCOUNT_MASTER = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_ACCOUNT_MASTER
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
		    	+ "," + SHOP_ID + " INTEGER"
		    	+ "," + NAME + " TEXT"
		    	+ "," + ACCOUNT_GROUP_ID + " INTEGER"
		    	+ "," + ENTRY_TYPE + " INTEGER"
		    	+ "," + OPENING_BALANCE + " TEXT"
		    	+ "," + OPENING_BALANCE_DATE + " TEXT"
		    	+ "," + TYPE + " INTEGER"
		    	+ "," + CURRENT_BALANCE + " TEXT"
		    	+ "," + TOTAL_DEBIT_CUMMULATIVE + " TEXT"
		    	+ "," + TOTAL_CREDIT_CUMMULATIVE + " TEXT"
		    	+ "," + TOTAL_DEBIT_CURRENT_YEAR + " TEXT"
		    	+ "," + TOTAL_CREDIT_CURRENT_YEAR + " TEXT"
		    	+ "," + TOTAL_DEBIT_PREV_YEAR + " TEXT"
		    	+ "," + TOTAL_CREDIT_PREV_YEAR + " TEXT"
		    	+ "," + ACCOUNT_GROUP_NAME + " TEXT" 
		    	+ "," + TOTAL_PAYMENTS + " INTEGER" 
		    	+ "," + TOTAL_RECEIPTS + " INTEGER" 
		    	+ "," + TOTAL_JOURNALS + " INTEGER" 
		    	+ "," + KEY_CREATED_AT + " TEXT" 
		    	+ "," + KEY_UPDATED_AT + " TEXT" 
	            + ")";
		
		// table for Account Group
		private static final String CREATE_TABLE_ACCOUNT_GROUP = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_ACCOUNT_GROUP
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
		    	+ "," + SHOP_ID + " INTEGER"
		    	+ "," + NAME + " TEXT"
		    	+ "," + TYPE + " INTEGER"
		    	+ "," + KEY_CREATED_AT + " TEXT" 
		    	+ "," + TOTAL_ACCOUNTS + " INTEGER" 
		    	+ "," + KEY_UPDATED_AT + " TEXT" 
	            + ")";
		// table for Account Payment
		private static final String CREATE_TABLE_ACCOUNT_PAYMENT = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_ACCOUNT_PAYMENT
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
	    		+ "," + SHOP_ID + " INTEGER"
		    	+ "," + VOUCHER_NO + " INTEGER"
		    	+ "," + ACCOUNT_ID + " INTEGER"
		    	+ "," + DATE + " TEXT"
		    	+ "," + PAYMENT_MODE + " INTEGER"
		    	+ "," + BANK_ACCOUNT_ID + " INTEGER"
		    	+ "," + AMOUNT + " TEXT" 
		    	+ "," + REFERENCE_NUMBER + " TEXT" 
		    	+ "," + KEY_CREATED_AT + " TEXT" 
		    	+ "," + ACCOUNT_GROUP_NAME + " TEXT" 
		    	+ "," + DESCRIPTION + " TEXT" 
		    	+ "," + KEY_UPDATED_AT + " TEXT" 
	            + ")";
		
		// table for Account Receipt
		private static final String CREATE_TABLE_ACCOUNT_RECEIPT = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_ACCOUNT_RECEIPT
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
	    		+ "," + SHOP_ID + " INTEGER"
		    	+ "," + VOUCHER_NO + " INTEGER"
		    	+ "," + ACCOUNT_ID + " INTEGER"
		    	+ "," + DATE + " TEXT"
		    	+ "," + RECEIPT_MODE + " INTEGER"
		    	+ "," + BANK_ACCOUNT_ID + " INTEGER"
		    	+ "," + AMOUNT + " TEXT" 
		    	+ "," + REFERENCE_NUMBER + " TEXT" 
		    	+ "," + KEY_CREATED_AT + " TEXT" 
		    	+ "," + ACCOUNT_GROUP_NAME + " TEXT" 
		    	+ "," + DESCRIPTION + " TEXT" 
		    	+ "," + KEY_UPDATED_AT + " TEXT" 
	            + ")";
		
		// table for Account Journal Entry
		private static final String CREATE_TABLE_ACCOUNT_JOURNAL_ENTRY = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_ACCOUNT_JOURNAL_ENTRY
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
	    		+ "," + SHOP_ID + " INTEGER"
		    	+ "," + VOUCHER_NO + " INTEGER"
		    	+ "," + DATE + " DATETIME"
		    	+ "," + KEY_CREATED_AT + " TEXT" 
		    	+ "," + KEY_UPDATED_AT + " TEXT" 
	            + ")";
		
		// table for Account Journal Account Data
		private static final String CREATE_TABLE_ACCOUNT_JOURNAL_ACCOUNT_DATA = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_ACCOUNT_JOURNAL_ACCOUNT_DATA
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
	    		+ "," + SHOP_ID + " INTEGER"
		    	+ "," + VOUCHER_NO + " INTEGER"
		    	+ "," + DATE + " TEXT"
		    	+ "," + ACCOUNT_ID + " INTEGER"
		    	+ "," + ENTRY_TYPE + " INTEGER"
		    	+ "," + AMOUNT + " TEXT" 
		    	+ "," + DESCRIPTION + " TEXT" 
		    	+ "," + ACCOUNT_GROUP_NAME + " TEXT" 
		    	+ "," + JOURNAL_ID + " INTEGER" 
		    	+ "," + LOCAL_JOURNAL_ID + " INTEGER" 
		    	+ "," + KEY_CREATED_AT + " TEXT" 
		    	+ "," + KEY_UPDATED_AT + " TEXT" 
	            + ")";
		
		// table for Sales Order
		private static final String CREATE_TABLE_SALES_ORDER = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_SALES_ORDER
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
	    		+ "," + SHOP_ID + " INTEGER"
	    		+ "," + CUSTOMER_ID + " INTEGER"
	    		+ "," + NAME + " TEXT"
		    	+ "," + DATE + " TEXT"		    	
		    	+ "," + PRODUCT_AMOUNT + " TEXT"
		    	+ "," + SGST_AMOUNT + " TEXT"
		    	+ "," + CGST_AMOUNT + " TEXT"
		    	+ "," + IGST_AMOUNT + " TEXT"
		    	+ "," + IGST_OR_SGST + " TEXT"
		    	+ "," + DISCOUNT+ " TEXT"
		    	+ "," + FINAL_AMOUNT+ " TEXT"
		    	+ "," + ORDER_BILLED + " INTEGER DEFAULT 0"
		    	+ "," + SALES_BILL_NO+ " TEXT"
		    	+ "," + SALES_BILL_DATE+ " TEXT"	 	
		    	+ "," + KEY_CREATED_AT+ " TEXT"
		    	+ "," + PRODUCT_AMOUNT_AFTER_DISCOUNT+ " TEXT"
		    	+ "," + STATUS+ " INTEGER DEFAULT 1"
		    	+ "," + IS_DELETED+ " INTEGER"
	            + ")";
		
		// table for Sales Order Product
		private static final String CREATE_TABLE_SALES_ORDER_PRODUCT = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_SALES_ORDER_PRODUCT
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
	    		+ "," + SHOP_ID + " INTEGER"
	    		+ "," + SALES_ORDER_ID + " INTEGER"
	    		+ "," + PRODUCT_ID + " INTEGER"
	    		+ "," + NAME + " TEXT"
		    	+ "," + QUANTITY + " INTEGER"		    	
		    	+ "," + PRICE + " TEXT"
		    	+ "," + GROSS_AMOUNT + " TEXT"
		    	+ "," + DISCOUNT_AMOUNT + " TEXT"
		    	+ "," + DISCOUNT + " TEXT"
		    	+ "," + PRODUCT_AMOUNT_AFTER_DISCOUNT + " TEXT"
		    	+ "," + SGST+ " TEXT"
		    	+ "," +SGST_AMOUNT+ " TEXT"
		    	+ "," +CGST+ " TEXT"
		    	+ "," +CGST_AMOUNT+ " TEXT"
		    	+ "," +IGST+ " TEXT"
		    	+ "," +IGST_AMOUNT+ " TEXT"
		    	+ "," + FINAL_AMOUNT+ " TEXT"
		    	+ "," + PRODUCT_ORDER_BILLED+ " INTEGER DEFAULT 0"
		    	+ "," + SALES_BILL_NO+ " TEXT"
		    	+ "," + SALES_BILL_DATE+ " TEXT"
		    	+ "," + SALES_BILL_QTY+ " TEXT"
		    	+ "," + KEY_CREATED_AT+ " TEXT"
		    	+ "," + IS_DELETED+ " INTEGER"
	            + ")";
		
		// table for Purchase Order
		private static final String CREATE_TABLE_PURCHASE_ORDER ="CREATE TABLE IF NOT EXISTS "
	            + TABLE_PURCHASE_ORDER
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
	    		+ "," + SHOP_ID + " INTEGER"
	    		+ "," + VENDOR_ID + " INTEGER"
	    		+ "," + NAME + " TEXT"
		    	+ "," + DATE + " TEXT"		    	
		    	+ "," + PRODUCT_AMOUNT + " TEXT"
		    	+ "," + SGST_AMOUNT + " TEXT"
		    	+ "," + CGST_AMOUNT + " TEXT"
		    	+ "," + IGST_AMOUNT + " TEXT"
		    	+ "," + IGST_OR_SGST + " TEXT"
		    	+ "," + DISCOUNT+ " TEXT"
		    	+ "," + FINAL_AMOUNT+ " TEXT"
		    	+ "," + ORDER_BILLED + " INTEGER DEFAULT 0"
		    	+ "," + SALES_BILL_NO+ " TEXT"
		    	+ "," + SALES_BILL_DATE+ " TEXT"	 	
		    	+ "," + KEY_CREATED_AT+ " TEXT"
		    	+ "," + STATUS+ " INTEGER DEFAULT 1"
		    	+ "," + PRODUCT_AMOUNT_AFTER_DISCOUNT+ " TEXT"
		    	+ "," + IS_DELETED+ " INTEGER"
	            + ")";
		
		// table for Purchase Order Product
		private static final String CREATE_TABLE_PURCHASE_ORDER_PRODUCT = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_PURCHASE_ORDER_PRODUCT
	            + "("
	    		+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	    		+ KEY_SERVER_ID + " INTEGER"
	    		+ "," + SHOP_ID + " INTEGER"
	    		+ "," + PURCHASE_ORDER_ID + " INTEGER"
	    		+ "," + PRODUCT_ID + " INTEGER"
	    		+ "," + NAME + " TEXT"
		    	+ "," + QUANTITY + " INTEGER"		    	
		    	+ "," + PRICE + " TEXT"
		    	+ "," + GROSS_AMOUNT + " TEXT"
		    	+ "," + DISCOUNT_AMOUNT + " TEXT"
		    	+ "," + DISCOUNT + " TEXT"
		    	+ "," + PRODUCT_AMOUNT_AFTER_DISCOUNT + " TEXT"
		    	+ "," + SGST+ " TEXT"
		    	+ "," +SGST_AMOUNT+ " TEXT"
		    	+ "," +CGST+ " TEXT"
		    	+ "," +CGST_AMOUNT+ " TEXT"
		    	+ "," +IGST+ " TEXT"
		    	+ "," +IGST_AMOUNT+ " TEXT"
		    	+ "," + FINAL_AMOUNT+ " TEXT"
		    	+ "," + PRODUCT_ORDER_BILLED+ " INTEGER DEFAULT 0"
		    	+ "," + SALES_BILL_NO+ " TEXT"
		    	+ "," + SALES_BILL_DATE+ " TEXT"
		    	+ "," + SALES_BILL_QTY+ " TEXT"
		    	+ "," + KEY_CREATED_AT+ " TEXT"
		    	+ "," + IS_DELETED+ " INTEGER"
	            + ")";
		
		/**
		 * Columns cover invoice_id, sales_id and local_sales_id as INTEGER DEFAULT 0, delivery
		 * note and despatch document numbers and dates, carrier and destination, and delivery
		 * terms. mode_of_payment defaults to '1' and credit_days to '0'. A consignee block,
		 * other_reference, two remark lines and sales_order_date complete the table, which has no
		 * created_date column.
		 */
		private static final String CREATE_TABLE_CUSTOMER_SALES_DETAIL = "CREATE TABLE "
				+ TABLE_CUSTOMER_SALES_DETAIL+ "("+ KEY_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"					
				+ KEY_SERVER_ID + " INTEGER DEFAULT 0"
				
				
				+ "," + INVOICE_ID + " INTEGER DEFAULT 0"
				+ "," + SALES_ID+ " INTEGER DEFAULT 0"
				+ "," + LOCAL_SALES_ID+ " INTEGER DEFAULT 0"
				+ "," + IS_UPDATE+ " INTEGER DEFAULT 0"
				
				
				+ "," + DELIVERY_NOTE_CHALLAN_NO+ " TEXT"
				+ "," + DELIVERY_NOTE_DATE+ " TEXT"
				
				+ "," + DESPATCH_DOCUMENT_NO+ " TEXT"
				+ "," + DESPATCH_DOCUMENT_DATE+ " TEXT"
				
				+ "," + DESPATCH_THROUGH+ " TEXT"
				+ "," + DESPATCH_DESTINATION+ " TEXT"
				
				+ "," + TERM_OF_DELIVERY+ " TEXT"
				+ "," + MODE_OF_PAYMENT+ " TEXT DEFAULT 1"
				+ "," + CREDIT_DAYS+ " TEXT DEFAULT 0"
				
				+ "," + CS_NAME+ " TEXT"				
				+ "," + CS_ADDRESS_LINE1+ " TEXT"
				+ "," + CS_ADDRESS_LINE2+ " TEXT"
				+ "," + CS_ADDRESS_LINE3+ " TEXT"
				
				+ "," + CS_CITY+ " TEXT"
				+ "," + CS_STATE+ " TEXT"				
				+ "," + CS_GST_STATE_CODE+ " TEXT"
				+ "," + CS_GST_NO+ " TEXT"
				+ "," + CS_PIN_CODE+ " TEXT"
				
				+ "," + OTHER_REFERENCE+ " TEXT"
				
				+ "," + REMARK_LINE1+ " TEXT"
				+ "," + REMARK_LINE2+ " TEXT"
				
				+ "," + SALES_ORDER_DATE+ " TEXT"
				
	            + ")";
		
	/**
	 * Building the helper does not open or create the file. SQLiteOpenHelper defers that, and the
	 * version check, to the first getReadableDatabase or getWritableDatabase call.
	 */
	public DatabaseHelper(Context context) {
		// A null CursorFactory gives the default cursors. DATABASE_VERSION is compared with the
		// version stored in the file to choose between onCreate, onUpgrade and onDowngrade.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// The helper keeps this context for its whole life. When getHelper is used, it is the
		// context from the first getHelper call.
		mContext = context;
	}

	/**
	 * synchronized makes concurrent first calls share one instance. The context argument only
	 * matters on the first call; later calls return the existing helper whatever context they
	 * pass.
	 */
	public static synchronized DatabaseHelper getHelper(Context context) {
		if (instance == null)
			instance = new DatabaseHelper(context);
		return instance;
	}

	/**
	 * Called by SQLiteOpenHelper inside a transaction when the file is first created. dropTables
	 * and dropTablesForSync also call it directly after dropping tables, which is why tables that
	 * can survive those resets use IF NOT EXISTS. No statement declares a foreign key, so the
	 * order of creation carries no dependency.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// One try covers every statement. If any statement throws SQLException, the remaining
		// tables are not created and the error is only logged, so the caller gets no exception.
		try {
			// shop_keeper holds the shop profile, tax defaults, invoice-layout settings and the
			// ten payment-mode slots, with its server id in the id column. Together with
			// notifications, it is never dropped by dropTablesForSync.
			db.execSQL(CREATE_TABLE_SHOP_KEEPER);
			db.execSQL(CREATE_TABLE_BANK_ACCOUNT);
			db.execSQL(CREATE_TABLE_CATEGORY);
			db.execSQL(CREATE_TABLE_SUB_CATEGORY);
			db.execSQL(CREATE_TABLE_PRODUCT);
			db.execSQL(CREATE_TABLE_CUSTOMER);
			db.execSQL(CREATE_TABLE_USER);
			db.execSQL(CREATE_TABLE_LOCATION);
			db.execSQL(CREATE_TABLE_CUSTOM_OFFER);
			db.execSQL(CREATE_TABLE_CUSTOM_OFFER_CUSTOMER);
			db.execSQL(CREATE_TABLE_BONUS_OFFER);
			db.execSQL(CREATE_TABLE_FLAT_DISCOUNT_OFFER);
			// The amount table has no autoincrement key, so inserting into it never produces a
			// generated local_id.
			db.execSQL(CREATE_TABLE_BONUS_AMOUNT_POINTS);
			// offline_master is created after the offer tables here, but with no foreign keys that
			// position has no effect.
			db.execSQL(CREATE_TABLE_OFFLINE_MASTER);
			db.execSQL(CREATE_TABLE_NOTIFICATION);
			db.execSQL(CREATE_TABLE_BONUS_OFFER_CUSTOMER);
			db.execSQL(CREATE_TABLE_BONUS_OFFER_CATEGORY);
			db.execSQL(CREATE_TABLE_DISCOUNT_OFFER_CUSTOMER);
			db.execSQL(CREATE_TABLE_DISCOUNT_OFFER_CATEGORY);
			db.execSQL(CREATE_TABLE_BONUS_OFFER_POINTS);
			db.execSQL(CREATE_TABLE_CUSTOMER_SALES);
			db.execSQL(CREATE_TABLE_CUSTOMER_SALES_PRODUCT);
			db.execSQL(CREATE_TABLE_CUSTOMER_SALES_PRODUCT_RETURN);
			// my_profile uses IF NOT EXISTS, so this line passes when dropTablesForSync(false) has
			// kept the table.
			db.execSQL(CREATE_TABLE_MY_PROFILE);
			db.execSQL(CREATE_TABLE_SHOP_VENDOR);
			db.execSQL(CREATE_TABLE_SHOP_PURCHASE);
			db.execSQL(CREATE_TABLE_PURCHASE_PRODUCT);
			db.execSQL(CREATE_TABLE_PURCHASE_PRODUCT_RETURN);
			db.execSQL(CREATE_TABLE_CONSUPTION);
			db.execSQL(CREATE_TABLE_RECEIPT);
			db.execSQL(CREATE_TABLE_RECEIPT_SALES);
			db.execSQL(CREATE_TABLE_PAYMENT);
			db.execSQL(CREATE_TABLE_ACCOUNT_MASTER);
			db.execSQL(CREATE_TABLE_ACCOUNT_GROUP);
			db.execSQL(CREATE_TABLE_ACCOUNT_PAYMENT);
			db.execSQL(CREATE_TABLE_ACCOUNT_RECEIPT);
			db.execSQL(CREATE_TABLE_ACCOUNT_JOURNAL_ENTRY);
			db.execSQL(CREATE_TABLE_ACCOUNT_JOURNAL_ACCOUNT_DATA);
			db.execSQL(CREATE_TABLE_SALES_ORDER);
			db.execSQL(CREATE_TABLE_SALES_ORDER_PRODUCT);
			db.execSQL(CREATE_TABLE_PURCHASE_ORDER);
			db.execSQL(CREATE_TABLE_PURCHASE_ORDER_PRODUCT);
			// Created last. Its CREATE has no IF NOT EXISTS, so this line throws if the table
			// already exists.
			db.execSQL(CREATE_TABLE_CUSTOMER_SALES_DETAIL);

		} catch (SQLException exception) {
			// The throwable passed to Log.e is the exception's cause, which may be null; the
			// message is prefixed with onCreate.
			Log.e(TAG, "onCreate: " + exception.getMessage(), exception.getCause());
		}
	}

	/**
	 * Read by onUpgrade to pass to SmartShopUtil.logoutUser, and by checkDataBase to get the
	 * package name.
	 */
	private Context mContext;

	/**
	 * Every version bump discards all local data: each table is dropped and recreated empty,
	 * including offline_master. SQLiteOpenHelper calls this inside its version-change transaction,
	 * and sends downgrades to onDowngrade instead.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper only calls this when the stored version is lower, so the branch runs on
		// every normal call. For example, a file at version 46 opened with version 47 enters it.
		if (newVersion > oldVersion) {
			// Any exception is caught here, so onUpgrade returns normally. SQLiteOpenHelper then
			// commits whatever drops succeeded and records the new version.
			try {
				// on upgrade drop older tables
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_KEEPER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_BANK_ACCOUNT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_CATEGORY);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_SUB_CATEGORY);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PRODUCT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_CUSTOMER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_OFFER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_OFFER_CUSTOMER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_FLAT_DISCOUNT_OFFER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_BONUS_AMOUNT_POINTS);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_OFFLINE_MASTER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER_CUSTOMER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER_CATEGORY);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER_POINTS);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISCOUNT_OFFER_CATEGORY);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISCOUNT_OFFER_CUSTOMER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES_PRODUCT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES_PRODUCT_RETURN);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_PROFILE);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_VENDOR);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PURCHASE);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PURCHASE_PRODUCT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PURCHASE_PRODUCT_RETURN);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONSUMPTION);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECEIPT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECEIPT_SALES);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAYMENT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_MASTER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_GROUP);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_PAYMENT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_RECEIPT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_JOURNAL_ENTRY);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_JOURNAL_ACCOUNT_DATA);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SALES_ORDER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_SALES_ORDER_PRODUCT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_PURCHASE_ORDER);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_PURCHASE_ORDER_PRODUCT);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES_DETAIL);

				// create new tables
				onCreate(db);
				// Runs after the new empty tables exist, using the context saved by the
				// constructor.
				SmartShopUtil.logoutUser(mContext);
			}
			catch (Exception e){
				// Reached when a drop, onCreate or the first logoutUser call throws, so logoutUser
				// runs on the failure path too.
				SmartShopUtil.logoutUser(mContext);
			}
		}
	}

	/**
	 * Delegates to dropTables. Unlike dropTablesForSync, nothing survives this reset, including
	 * shop_keeper, notifications and my_profile.
	 */
	public void clearTables() {
		dropTables();
	}

	/*
	 * drop all tables and re-create them empty
	 */
	private void dropTables() {
		// getReadableDatabase normally returns the same writable connection that SQLiteOpenHelper
		// keeps open. No transaction wraps the drops, so an exception part way through leaves the
		// earlier tables dropped and the later ones intact.
		SQLiteDatabase db = getReadableDatabase();
		// The drop lists here, in onUpgrade and in dropTablesForSync must match the CREATE
		// statements in onCreate. Otherwise a table left in place with a plain CREATE TABLE makes
		// the following onCreate throw and skip every later table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_KEEPER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BANK_ACCOUNT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_CATEGORY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_SUB_CATEGORY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PRODUCT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_CUSTOMER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_OFFER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_OFFER_CUSTOMER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FLAT_DISCOUNT_OFFER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BONUS_AMOUNT_POINTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OFFLINE_MASTER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER_CUSTOMER);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER_CATEGORY);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER_POINTS);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_DISCOUNT_OFFER_CATEGORY);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_DISCOUNT_OFFER_CUSTOMER);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES_PRODUCT);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES_PRODUCT_RETURN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_PROFILE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_VENDOR);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PURCHASE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PURCHASE_PRODUCT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PURCHASE_PRODUCT_RETURN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONSUMPTION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECEIPT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECEIPT_SALES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAYMENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_MASTER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_GROUP);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_PAYMENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_RECEIPT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_JOURNAL_ENTRY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_JOURNAL_ACCOUNT_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SALES_ORDER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SALES_ORDER_PRODUCT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PURCHASE_ORDER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PURCHASE_ORDER_PRODUCT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES_DETAIL);

		// Re-create tables
		onCreate(db);
	}
	/**
	 * With fromFirstLogin false, shop_keeper, notifications and my_profile keep their rows and
	 * every other table is recreated empty. With true, only shop_keeper and notifications keep
	 * theirs. The kept tables use IF NOT EXISTS, so the final onCreate passes over them.
	 */
	public void dropTablesForSync(boolean fromFirstLogin) {
		// No transaction wraps these drops, so a failure part way through leaves a mix of dropped
		// and intact tables.
		SQLiteDatabase db = getReadableDatabase();
		/**
		 * Dropping all tables except Shop Keeper and Notifications tables.
		 */
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BANK_ACCOUNT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_CATEGORY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_SUB_CATEGORY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PRODUCT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_CUSTOMER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_OFFER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_OFFER_CUSTOMER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FLAT_DISCOUNT_OFFER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BONUS_AMOUNT_POINTS);
		// offline_master is among the dropped tables, so any rows it holds are lost by this reset.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OFFLINE_MASTER);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER_CUSTOMER);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER_CATEGORY);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_BONUS_OFFER_POINTS);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_DISCOUNT_OFFER_CATEGORY);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_DISCOUNT_OFFER_CUSTOMER);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES_PRODUCT);
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES_PRODUCT_RETURN);
		
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_VENDOR);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PURCHASE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PURCHASE_PRODUCT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PURCHASE_PRODUCT_RETURN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONSUMPTION);
		
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECEIPT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECEIPT_SALES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAYMENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_MASTER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_GROUP);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_PAYMENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_RECEIPT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_JOURNAL_ENTRY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT_JOURNAL_ACCOUNT_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SALES_ORDER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SALES_ORDER_PRODUCT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PURCHASE_ORDER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PURCHASE_ORDER_PRODUCT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_SALES_DETAIL);
		/**
		 * "My Profile" table is dropped only when requested.
		 */
		if (fromFirstLogin) {
			// Dropped after all the other tables, so onCreate then recreates it empty along with
			// them.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_PROFILE);
		}

		// Re-create tables
		onCreate(db);
	}

	/**
	 * function to fetch data from table
	 * 
	 * @return cursor object
	 */
	public Cursor getSettingsData() {
		// Returns every shop_keeper row, whatever its is_deleted value. The caller owns the
		// returned cursor and must close it.
		SQLiteDatabase db = getReadableDatabase();
		return db.rawQuery("SELECT * FROM " + TABLE_SHOP_KEEPER, null);
	}

	/**
	 * function to fetch data of single column name
	 * 
	 * @return value of the column in the last non-deleted row, or "" when none
	 */
	public String getSingleColumnShopKeeper(String column_name, String table_name) {
		SQLiteDatabase db = getReadableDatabase();
		String data = "";
		// column_name and table_name go into the SQL text as they are, so they must be real
		// identifiers, and table_name must have an is_deleted column or rawQuery throws. In
		// shop_keeper, is_deleted is TEXT with no default, so the literal 0 takes TEXT affinity:
		// '0' matches, NULL does not.
		Cursor res = db.rawQuery("SELECT " + column_name + " FROM " + table_name + " WHERE is_deleted=0 ", null);

		// With no ORDER BY, the last row is the last in SQLite's scan order, which for these rowid
		// tables is usually the highest local_id.
		if (res.moveToFirst()) {
			do {
				data = res.getString(0);
			} while (res.moveToNext());
		}
		if (res != null && !res.isClosed()) {
			res.close();
		}
		return data;
	}
	
	/**
	 * function to fetch data of single column name
	 * 
	 * @return value of the column in the last non-deleted row, or 0 when none
	 */
	public int getSingleColumnShopKeeperInt(String column_name, String table_name) {
		SQLiteDatabase db = getReadableDatabase();
		int data = 0;
		// Same filter as getSingleColumnShopKeeper, with the same need for an is_deleted column in
		// table_name.
		Cursor res = db.rawQuery("SELECT " + column_name + " FROM " + table_name + " WHERE is_deleted=0 ", null);

		// getInt lets SQLite convert the stored value: text '12' gives 12 and non-numeric text
		// gives 0. A result of 0 therefore cannot be told apart from an empty table.
		if (res.moveToFirst()) {
			do {
				data = res.getInt(0);
			} while (res.moveToNext());
		}
		if (res != null && !res.isClosed()) {
			res.close();
		}
		return data;
	}
	/**
	 * function to set a single column to the given value in all rows of a table
	 * 
	 * @return first column of the last returned row, or "" when none
	 */
	public String UpdateSingleColumnShopKeeper(String table_name, String value, String column_name) {
		SQLiteDatabase db = getReadableDatabase();

		String data = "";
		// rawQuery only prepares the UPDATE. SQLite runs it when the cursor is first filled, which
		// the moveToFirst below triggers, so without that call the table would stay unchanged.
		Cursor res = db.rawQuery("UPDATE  " + table_name + " SET " + column_name + "=?", new String[] { value });

		// An UPDATE yields no result rows, so moveToFirst returns false after applying the change,
		// and "" is returned.
		if (res.moveToFirst()) {
			do {
				data = res.getString(0);
			} while (res.moveToNext());
		} else
			data = "";
		if (res != null && !res.isClosed()) {
			res.close();
		}
		return data;
	}

	/**
	 * function to get server id from local id, or local id from server id, in the given table
	 * 
	 * @return int id
	 */
	public int getIdFrom(String table_name, int id, boolean getServerId) {
		SQLiteDatabase db = getReadableDatabase();
		int foundId = 0;
		Cursor res;
		// id is an int, so concatenation yields a plain numeric literal. For example,
		// getIdFrom("product", 5, true) runs SELECT server_id FROM product WHERE local_id=5.
		if (getServerId)
			res = db.query(table_name, new String[] { "server_id" }, "local_id=" + id, null, null, null, null);
		else
			res = db.query(table_name, new String[] { "local_id" }, "server_id=" + id, null, null, null, null);
		// getCount runs the query. A count of 0 leaves foundId at 0.
		int resCOunt = res.getCount();
		if (resCOunt > 0) {
			// Keeps the last match. A row that exists but is not yet synced has server_id 0 by
			// default, so 0 means either no row or no server id yet. A reverse lookup with id 0
			// matches every unsynced row and returns the last one's local_id.
			while (res.moveToNext())
				foundId = res.getInt(0);
		}
		if (res != null && !res.isClosed()) {
			res.close();
		}
		return foundId;
	}

	/**
	 * function to get server id ("id") from local id, or local id from server id, only for Shop Keeper
	 * 
	 * @return int id
	 */
	public int getIdFromOnlyForShopKeeper(String table_name, int id, boolean getServerId) {
		SQLiteDatabase db = getReadableDatabase();
		int foundId = 0;
		Cursor res;
		// shop_keeper has no server_id column and keeps its server id in id (DEFAULT 0), so this
		// variant reads and matches id; getIdFrom on shop_keeper would throw for the missing
		// column.
		if (getServerId)
			res = db.query(table_name, new String[] { "id" }, "local_id=" + id, null, null, null, null);
		else
			res = db.query(table_name, new String[] { "local_id" }, "id=" + id, null, null, null, null);
		int resCOunt = res.getCount();
		if (resCOunt > 0) {
			while (res.moveToNext())
				foundId = res.getInt(0);
		}
		if (res != null && !res.isClosed()) {
			res.close();
		}
		return foundId;
	}

	/**
	 * function to get specific value from relating data table - matching with local id
	 * 
	 * @return String column value
	 */
	public String getSingleColumn(String columnName, String table_name, String whereLocalKey, String local_id) {
		SQLiteDatabase db = getReadableDatabase();
		String data = "";
		// local_id is bound as a parameter, while columnName, table_name and whereLocalKey are
		// placed into the SQL as they are. The bound text takes the column's affinity, so '5'
		// compared with an INTEGER local_id still matches 5.
		Cursor res = db.query(table_name, new String[] { columnName }, whereLocalKey + "=?", new String[] { local_id }, null, null, null);
		// Reads each match in turn, and the last one wins. With no match, data stays "".
		while (res.moveToNext()) {
			data = res.getString(0);
		}
		if (res != null && !res.isClosed()) {
			res.close();
		}
		return data;
	}

	/**
	 * function to update data table in single column - matching with local id
	 */
	public long updateSingleColumn(String columnName, String valueToUpdate, String table_name,
			String whereLocalKey, String local_id) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		// The value is put as a String. Column affinity stores numeric text in an INTEGER column
		// as a number, so '1' written into is_update becomes 1.
		values.put(columnName, valueToUpdate);
		// Returns the number of rows changed, widened to long, and 0 means no row had that key.
		// Every row with a matching key is updated, so a key of server_id=0 updates all unsynced
		// rows at once.
		return db.update(table_name, values, whereLocalKey + "=?", new String[] { local_id });
	}

	/**
	 * function to open the database for writing
	 */
	public void open() throws java.sql.SQLException {
		// Forces SQLiteOpenHelper to create or upgrade the file now, running onCreate or
		// onUpgrade, instead of on the first query. Failures surface as the SQLiteException that
		// getWritableDatabase throws.
		getWritableDatabase();
	}

	/**
	 * function to check database is exist or not
	 * 
	 * @return boolean to check database exist of not
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath;
			// Starts from the release directory and switches to the debug one only when the
			// package name matches the debug package, ignoring case.
			myPath = DB_PATH + DATABASE_NAME;

			if ("com.dratatia.supershop.debug".equalsIgnoreCase(mContext.getPackageName()))
				myPath = DB_PATH_DEBUG + DATABASE_NAME;

			// Opening read-only never creates the file. A missing database throws SQLiteException
			// and leaves checkDB null, so on a fresh install before any open this method returns
			// false.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException sqle) {
			Log.e(TAG, "checkDataBase: ", sqle.getCause());
			// database does't exist yet.
		} catch (Exception sqle) {
			// Catches any other failure here, including a NullPointerException when mContext is
			// null, and leaves checkDB null.
			Log.e(TAG, "checkDataBase: ", sqle.getCause());
		}
		// The probe connection is closed at once; only whether it opened matters.
		if (checkDB != null) {
			checkDB.close();
		}
		// True exactly when the read-only open succeeded.
		return checkDB != null ? true : false;
	}

}
