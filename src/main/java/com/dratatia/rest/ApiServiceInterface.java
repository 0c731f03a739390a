/*
 * Declares the Retrofit contract the app uses to reach its backend. Each method maps to one
 * relative POST path and turns its arguments into a form-encoded body, or a multipart body for
 * update_user_data, then yields a Call whose response is converted into a model type. Retrofit
 * turns such an interface into an implementation at runtime, so request shape comes only from the
 * annotations here. The methods share no state, which is why shop_id, user_id and token are passed
 * again on most requests. A returned Call sends nothing until execute or enqueue is invoked on it.
 */
package com.dratatia.rest;

import model.AccountLedgerReportResult;
import model.CashOrBankReportResult;
import model.CategoryObject;
import model.ClosingStockLedgerModel;
import model.CommonAPIResult;
import model.ConsumptionResult;
import model.CustomerInvoiceResult;
import model.CustomerOutstandingResult;
import model.CustomerResult;
import model.CustomerSalesResult;
import model.CustomerSellDetailResult;
import model.DashboardResult;
import model.DataResult;
import model.NotificationResult;
import model.PaymentResult;
import model.ProductResult;
import model.PurchaseHistoryResult;
import model.PurchaseModelListResult;
import model.PurchaseModelResult;
import model.PurchaseOrderResult;
import model.PurchaseResult;
import model.ReceiptResult;
import model.RegisterResult;
import model.ReportResult;
import model.SOAResult;
import model.SalesHistoryResultNew;
import model.SalesOrderResult;
import model.SalesResult;
import model.SalesReturnAPIResult;
import model.ShopSettingsResult;
import model.ShopTypeResult;
import model.StockistDistributorReportResult;
import model.SubcategoryObject;
import model.SuccessResult;
import model.SyncResult;
import model.TrialBalanceReportResult;
import model.UserTypeTreeResult;
import model.VendorPurchaseResult;
import model.VendorResult;
import model.VillageResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiServiceInterface {
    /**
     * Sends nine fields and none of the shop_id, user_id and token trio, so it can be made before
     * any of those values exist on the device. Every value is plain text, including version and
     * web_login, so a flag or a number must be turned into its string form by the caller. Passing
     * null for gcm_id or device_name leaves that key out of the body instead of sending it empty.
     * The reply is parsed into DataResult.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<DataResult> login(@Field("phone") String phone,
                           @Field("password") String password,
                           @Field("application_name") String application_name,
                           @Field("web_login") String web_login,
                           @Field("device_id") String device_id,
                           @Field("device_name") String device_name,
                           @Field("gcm_id") String gcm_id,
                           @Field("device_type") String device_type,
                           @Field("version") String version);

    /**
     * Posts the sign-up form as eight text fields and needs no token. password and
     * confirm_password are both sent exactly as given, and nothing here compares them, so any
     * match check has to happen before the call or on the server. The reply is parsed into
     * RegisterResult, a different type from the DataResult that login returns, so the two screens
     * need separate handling.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<RegisterResult> register(@Field("shop_name") String shop_name,
                                  @Field("owner_name") String owner_name,
                                  @Field("shop_prefix") String shop_prefix,
                                  @Field("email") String email,
                                  @Field("shop_phone_number") String shop_phone_number,
                                  @Field("password") String password,
                                  @Field("confirm_password") String confirm_password,
                                  @Field("pincode") String pincode);

    /**
     * Sends only the shop_id, user_id and token trio, with no date or location filter, so any
     * narrowing of the figures is decided from those three values on the server side. For example,
     * dashboard_data("3", "9", "abc") produces the body shop_id=3&user_id=9&token=abc, with keys
     * in parameter order. The reply is parsed into DashboardResult.
     */
    @FormUrlEncoded
    @POST("dashboard/dashboard_data")
    Call<DashboardResult> dashboard_data(@Field("shop_id") String shop_id,
                                         @Field("user_id") String user_id,
                                         @Field("token") String token);

    /**
     * Adds a status field after the trio. Its allowed values are not fixed anywhere in this
     * interface: any String is passed through unchanged, and null drops the key. The reply is a
     * SyncResult, the same type that save_shop_settings and getUserDataAfterLogin return, so one
     * handler can read all three.
     */
    @FormUrlEncoded
    @POST("categories/load_default_category")
    Call<SyncResult> load_default_categoty(@Field("shop_id") String shop_id,
                                           @Field("user_id") String user_id,
                                           @Field("token") String token,
                                           @Field("status") String status);

    /**
     * Sends the whole shop settings form in a single request. Flags such as is_manage_inventory
     * and has_multi_locations, the loyalty point rates and the VIP and premium periods all travel
     * as strings, so the caller picks their text form. The parameter shop_prefix_ has a trailing
     * underscore, yet its key is plain shop_prefix; only the annotation string counts. Passing
     * null for any setting leaves its key out of the body, which differs from sending the key with
     * an empty value.
     */
    @FormUrlEncoded
    @POST("settings/save_shop_settings")
    Call<SyncResult> save_shop_settings(@Field("shop_id") String shop_id,
                                        @Field("user_id") String user_id,
                                        @Field("token") String token,
                                        @Field("email") String email,
                                        @Field("shop_name") String shop_name,
                                        @Field("shop_type") String shop_type,
                                        @Field("product_category") String product_category,
                                        @Field("is_product_displayed") String is_product_displayed,
                                        @Field("is_manage_inventory") String is_manage_inventory,
                                        @Field("is_qty_available") String is_qty_available,
                                        @Field("has_multi_users") String has_multi_users,
                                        @Field("has_multi_locations") String has_multi_locations,
                                        @Field("customer_default_points_flag") String customer_default_points_flag,
                                        @Field("customer_default_points") String customer_default_points,
                                        @Field("is_using_outstanding") String is_using_outstanding,
                                        @Field("is_using_financial_accounting") String is_using_financial_accounting,
                                        @Field("is_using_sales_order") String is_using_sales_order,
                                        @Field("is_using_purchase_order") String is_using_purchase_order,
                                        @Field("is_using_sfa_integaration") String is_using_sfa_integaration,
                                        @Field("supersales_company_id") String supersales_company_id,
                                        @Field("supersales_customer_mobile") String supersales_customer_mobile,
                                        @Field("financial_month") String financial_month,
                                        @Field("max_journal_accounts") String max_journal_accounts,
                                        @Field("sales_account_name") String sales_account_name,
                                        @Field("sales_cgst_account_name") String sales_cgst_account_name,
                                        @Field("sales_sgst_account_name") String sales_sgst_account_name,
                                        @Field("sales_discount_account_name") String sales_discount_account_name,
                                        @Field("purchase_account_name") String purchase_account_name,
                                        @Field("purchase_cgst_account_name") String purchase_cgst_account_name,
                                        @Field("purchase_sgst_account_name") String purchase_sgst_account_name,
                                        @Field("purchase_discount_account_name") String purchase_discount_account_name,
                                        @Field("points_for_sale") String points_for_sale,
                                        @Field("rs_for_sale") String rs_for_sale,
                                        @Field("points_for_redemption") String points_for_redemption,
                                        @Field("rs_for_redemption") String rs_for_redemption,
                                        @Field("vip_rs_per_month") String vip_rs_per_month,
                                        @Field("vip_time_period") String vip_time_period,
                                        @Field("premium_rs_per_month") String premium_rs_per_month,
                                        @Field("premium_time_period") String premium_time_period,
                                        @Field("min_points_for_red") String min_points_for_red,
                                        @Field("manager_name") String manager_name,
                                        @Field("manager_mobile_number") String manager_mobile_number,
                                        @Field("shop_address") String shop_address,
                                        @Field("shop_prefix") String shop_prefix_,
                                        @Field("pincode") String pincode,
                                        @Field("user_type") String user_type);


    /**
     * Parameters run shop_id, token, user_id, not the shop_id, user_id, token order used by most
     * calls; this changes only where the keys sit in the body. The field list and the
     * ClosingStockLedgerModel result match getProductClosingLedger exactly, and the two requests
     * differ only in path: getStockLedgerDetail here and getStockLedgerClosingData there. Swapping
     * the two methods would compile and send the same keys to the other endpoint.
     */
    @FormUrlEncoded
    @POST("stockledger/getStockLedgerDetail")
    Call<ClosingStockLedgerModel> getStockLedgerDetails(@Field("shop_id") String shopId,
                                                        @Field("token") String token,
                                                        @Field("user_id") String userId,
                                                        @Field("product_id") String productId,
                                                        @Field("location_id") String locationId,
                                                        @Field("start_date") String startDate,
                                                        @Field("last_date") String lastDate);

    /**
     * Puts product_id first, ahead of the trio. The reply is a ProductResult, the same type
     * add_update_products and delete_product return, so one parsing path can serve lookup, save
     * and delete replies for a product.
     */
    @FormUrlEncoded
    @POST("products/getProductDataById")
    Call<ProductResult> getProductDataById(@Field("product_id") String product_id,
                                           @Field("shop_id") String shop_id,
                                           @Field("user_id") String user_id,
                                           @Field("token") String token);

    /**
     * The date range uses the keys start_date and last_date, as most ranged calls here do;
     * end_date is used only by the flat discount offer and getStockistDistributorReport. Dates go
     * out as whatever string the caller formats, with no parsing or check on the client.
     * location_id selects the location, and passing null drops that key.
     */
    @FormUrlEncoded
    @POST("stockledger/getStockLedgerClosingData")
    Call<ClosingStockLedgerModel> getProductClosingLedger(@Field("shop_id") String shopId,
                                                          @Field("token") String token,
                                                          @Field("user_id") String userId,
                                                          @Field("product_id") String productId,
                                                          @Field("location_id") String locationId,
                                                          @Field("start_date") String startDate,
                                                          @Field("last_date") String lastDate);


    /**
     * Paged listing: page and perPage are strings, so asking for page 2 at 20 rows per page sends
     * page=2 and perPage=20 as text. The key perPage is camel-case while the others are
     * snake-case, and it must be sent exactly as written. The same nine fields are used by
     * get_shop_sales_return_data and get_customers_sales_data, and all three parse into
     * SalesHistoryResultNew.
     */
    @FormUrlEncoded
    @POST("sales/get_shop_sales_data")
    Call<SalesHistoryResultNew> get_shop_sales_data(@Field("shop_id") String shop_id,
                                                    @Field("user_id") String user_id,
                                                    @Field("token") String token,
                                                    @Field("start_date") String start_date,
                                                    @Field("last_date") String last_date,
                                                    @Field("customer_id") String customer_id,
                                                    @Field("location_id") String location_id,
                                                    @Field("page") String page,
                                                    @Field("perPage") String perPage);

    /**
     * Same fields and result type as get_shop_sales_data, with only the path changed, so a screen
     * can switch between sales and returns by picking the method while keeping its filter values.
     * Passing null for customer_id or location_id omits those keys entirely, which is not the same
     * as sending them empty.
     */
    @FormUrlEncoded
    @POST("sales/get_shop_sales_return_data")
    Call<SalesHistoryResultNew> get_shop_sales_return_data(@Field("shop_id") String shop_id,
                                                           @Field("user_id") String user_id,
                                                           @Field("token") String token,
                                                           @Field("start_date") String start_date,
                                                           @Field("last_date") String last_date,
                                                           @Field("customer_id") String customer_id,
                                                           @Field("location_id") String location_id,
                                                           @Field("page") String page,
                                                           @Field("perPage") String perPage);


    /**
     * Carries both server_productId and server_locationWiseProductId. The latter is the only
     * primitive int parameter in this interface, so it can never be null and is always written:
     * passing 0 sends server_locationWiseProductId=0, while a null server_productId drops its key.
     * Prices, MRP, retailer_price, reOrderDays and opening stock all travel as strings, so their
     * decimal format is chosen by the caller. The key MRP is upper-case and must match exactly.
     */
    @FormUrlEncoded
    @POST("products/add_update_products")
    Call<ProductResult> add_update_products(@Field("server_productId") String server_productId,
                                            @Field("server_locationWiseProductId") int server_locationWiseProductId,
                                            @Field("category_id") String category_id,
                                            @Field("sub_category_id") String sub_category_id,
                                            @Field("name") String name,
                                            @Field("unique_code") String unique_code,
                                            @Field("sales_price") String sales_price,
                                            @Field("purchase_price") String purchase_price,
                                            @Field("MRP") String MRP,
                                            @Field("retailer_price") String retailer_price,
                                            @Field("reOrderDays") String reOrderDays,
                                            @Field("opening_stock_date") String opening_stock_date,
                                            @Field("opening_stock_quantity") String opening_stock_quantity,
                                            @Field("created_at") String created_at,
                                            @Field("shop_id") String shop_id,
                                            @Field("user_id") String user_id,
                                            @Field("token") String token,
                                            @Field("user_type") String user_type);

    /**
     * Identifies the product only by server_productId plus the trio. No location id is sent,
     * unlike add_update_products, which also carries server_locationWiseProductId. The reply is
     * the same ProductResult type.
     */
    @FormUrlEncoded
    @POST("products/delete_product")
    Call<ProductResult> delete_product(@Field("server_productId") String server_productId,
                                       @Field("shop_id") String shop_id,
                                       @Field("user_id") String user_id,
                                       @Field("token") String token);

    /**
     * default_SGST, default_CGST and default_IGST are separate strings, but default_IGST sits
     * after the trio, together with for_g_s, HSN_SAC_no and unit_of_measure. With this many
     * adjacent String parameters, swapping two arguments still compiles and silently sends each
     * value under the other key, so call sites must follow this exact order.
     */
    @FormUrlEncoded
    @POST("categories/add_update_category")
    Call<CommonAPIResult> add_update_category(@Field("id") String id,
                                              @Field("category_name") String category_name,
                                              @Field("cat_points") String cat_points,
                                              @Field("default_SGST") String default_SGST,
                                              @Field("default_CGST") String default_CGST,
                                              @Field("created_at") String created_at,
                                              @Field("shop_id") String shop_id,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token,
                                              @Field("user_type") String user_type,
                                              @Field("default_IGST") String default_IGST,
                                              @Field("for_g_s") String for_g_s,
                                              @Field("HSN_SAC_no") String HSN_SAC_no,
                                              @Field("unit_of_measure") String unit_of_measure);

    /**
     * Sends parent_id in addition to id and names the entry under category_name, the same key
     * add_update_category uses. Unlike the category call it sends reOrderDays and no tax or HSN
     * fields. The reply is a CommonAPIResult.
     */
    @FormUrlEncoded
    @POST("categories/add_update_sub_category")
    Call<CommonAPIResult> add_update_sub_category(@Field("id") String id,
                                                  @Field("parent_id") String parent_id,
                                                  @Field("category_name") String category_name,
                                                  @Field("cat_points") String cat_points,
                                                  @Field("reOrderDays") String reOrderDays,
                                                  @Field("created_at") String created_at,
                                                  @Field("shop_id") String shop_id,
                                                  @Field("user_id") String user_id,
                                                  @Field("token") String token,
                                                  @Field("user_type") String user_type);

    /**
     * Adds user_type to the trio and returns UserTypeTreeResult. The Java parameters are
     * camel-case (shopId, userId, userType) but the keys are snake-case, so the body looks the
     * same as for calls declared with snake-case parameters.
     */
    @FormUrlEncoded
    @POST("user/get_tree_data")
    Call<UserTypeTreeResult> get_tree_data(@Field("shop_id") String shopId,
                                           @Field("user_id") String userId,
                                           @Field("token") String token,
                                           @Field("user_type") String userType);

    /**
     * Here token comes before user_id, and gst_tin_number and v_tax_applicable follow the trio.
     * The id key is sent first; passing null for it omits the key, while an empty string sends id=
     * with no value. The reply is a CommonAPIResult.
     */
    @FormUrlEncoded
    @POST("vendors/add_update_vendor")
    Call<CommonAPIResult> add_update_vendor(@Field("id") String id,
                                            @Field("shop_id") String shop_id,
                                            @Field("name") String name,
                                            @Field("phone_number") String phone_number,
                                            @Field("email") String email,
                                            @Field("address") String address,
                                            @Field("token") String token,
                                            @Field("user_id") String user_id,
                                            @Field("gst_tin_number") String gst_tin_number,
                                            @Field("v_tax_applicable") String v_tax_applicable);

    /**
     * Posts to vendors/get_vendor_data, sending an id field ahead of shop_id; the method name
     * vendor_list never appears on the wire. Passing null for id removes that key from the body.
     * The reply is parsed into VendorResult.
     */
    @FormUrlEncoded
    @POST("vendors/get_vendor_data")
    Call<VendorResult> vendor_list(@Field("id") String id,
                                   @Field("shop_id") String shopid,
                                   @Field("token") String token,
                                   @Field("user_id") String userid);

    /**
     * Worked body: remove_vendor("7", "3", "abc", "9") produces
     * id=7&shop_id=3&token=abc&user_id=9, in parameter order. The reply is a CommonAPIResult, the
     * general reply type shared by most add, update and remove calls here.
     */
    @FormUrlEncoded
    @POST("vendors/remove_vendor")
    Call<CommonAPIResult> remove_vendor(@Field("id") String id,
                                        @Field("shop_id") String shop_id,
                                        @Field("token") String token,
                                        @Field("user_id") String user_id);

    /**
     * Posts to purchase/createPurchase, a different path from saveUpdatePurchaseOrder, which uses
     * order/createPurchaseOrder. total_amount, discount_amount, final_amount, the tax amounts,
     * payable_amount, the three charges and amount_to_pay are independent strings; nothing here
     * derives one from another, so the caller must send a consistent set. items is one text field,
     * so every line item has to be packed into a single string before the call, and form encoding
     * percent-escapes any brackets or quotes it contains.
     */
    @FormUrlEncoded
    @POST("purchase/createPurchase")
    Call<PurchaseResult> addPurchaseOrder(@Field("shop_id") String shop_id,
                                          @Field("token") String token,
                                          @Field("user_id") String user_id,
                                          @Field("vendor_id") String vendor_id,
                                          @Field("shop_location_id") String shop_location_id,
                                          @Field("shop_user_id") String shop_user_id,
                                          @Field("sale_type") String sale_type,
                                          @Field("vendor_bill_no") String vendor_bill_no,
                                          @Field("date_of_purchase") String date_of_purchase,
                                          @Field("total_amount") String total_amount,
                                          @Field("discount_amount") String discount_amount,
                                          @Field("final_amount") String final_amount,
                                          @Field("sgst_amount") String sgst_amount,
                                          @Field("cgst_amount") String cgst_amount,
                                          @Field("payable_amount") String payable_amount,
                                          @Field("freight_charge") String freight_charge,
                                          @Field("octroi_charge") String octroi_charge,
                                          @Field("other_charge") String other_charge,
                                          @Field("amount_to_pay") String amount_to_pay,
                                          @Field("paymentType") String paymentType,
                                          @Field("billing_from") String billing_from,
                                          @Field("sales_order_no") String sales_order_no,
                                          @Field("items") String items,
                                          @Field("igst_or_sgst") String igst_or_sgst,
                                          @Field("igst_amount") String igst_amount);

    /**
     * Sends vendor_id, selected_payment_id and two amount strings, one for purchases and one for
     * purchase returns. Each is a single text field, so any breakdown per bill must be packed into
     * one string by the caller. It mirrors adjustReceipt on the customer side, where receipt takes
     * the place of payment and sales the place of purchase.
     */
    @FormUrlEncoded
    @POST("outstandings/adjustPayment")
    Call<CommonAPIResult> adjustPayment(@Field("vendor_id") String vendor_id,
                                        @Field("purchase_paid_amounts") String purchase_paid_amounts,
                                        @Field("purchase_return_paid_amounts") String purchase_return_paid_amounts,
                                        @Field("selected_payment_id") String selected_payment_id,
                                        @Field("shop_id") String shop_id,
                                        @Field("user_id") String user_id,
                                        @Field("token") String token);

    /**
     * The customer-side counterpart of adjustPayment: customer_id and selected_receipt_id pick the
     * records, and sales_paid_amounts and sales_return_paid_amounts carry the amounts as two
     * single strings. Both adjust calls return CommonAPIResult, so a caller has to read that reply
     * to learn whether the amounts were accepted.
     */
    @FormUrlEncoded
    @POST("outstandings/adjustReceipt")
    Call<CommonAPIResult> adjustReceipt(@Field("customer_id") String customer_id,
                                        @Field("sales_paid_amounts") String sales_paid_amounts,
                                        @Field("sales_return_paid_amounts") String sales_return_paid_amounts,
                                        @Field("selected_receipt_id") String selected_receipt_id,
                                        @Field("shop_id") String shop_id,
                                        @Field("user_id") String user_id,
                                        @Field("token") String token);

    /**
     * name, entry_type and account_group_id go out with the opening balance and its date, then
     * account_id, then the trio. Passing null for account_id drops the key rather than sending it
     * empty. The opening balance is text, so the caller controls its sign and decimal format.
     */
    @FormUrlEncoded
    @POST("accountings/accounts/saveUpdate")
    Call<CommonAPIResult> saveUpdateAccountMaster(@Field("name") String name,
                                                  @Field("entry_type") String entry_type,
                                                  @Field("account_group_id") String account_group_id,
                                                  @Field("opening_balance") String opening_balance,
                                                  @Field("opening_balance_date") String opening_balance_date,
                                                  @Field("account_id") String account_id,
                                                  @Field("shop_id") String shop_id,
                                                  @Field("user_id") String user_id,
                                                  @Field("token") String token);

    /**
     * payment_mode and bank_account_id are sent side by side, and nothing here ties one to the
     * other; a null bank_account_id is simply left out of the body. The record key is payment_id,
     * and amount is one string, so its format is the caller's choice.
     */
    @FormUrlEncoded
    @POST("accountings/payments/saveUpdate")
    Call<CommonAPIResult> saveUpdateAccountPayment(@Field("voucher_number") String voucher_number,
                                                   @Field("account_id") String account_id,
                                                   @Field("date") String date,
                                                   @Field("payment_mode") String payment_mode,
                                                   @Field("bank_account_id") String bank_account_id,
                                                   @Field("amount") String amount,
                                                   @Field("reference_number") String reference_number,
                                                   @Field("description") String description,
                                                   @Field("payment_id") String payment_id,
                                                   @Field("shop_id") String shop_id,
                                                   @Field("user_id") String user_id,
                                                   @Field("token") String token);

    /**
     * Same shape as saveUpdateAccountPayment except that the mode key is receipt_mode. The record
     * identifier still travels under payment_id, not under receipt_id as in saveUpdateReceipt, so
     * a caller building both forms must map its identifier to the key used by this method.
     */
    @FormUrlEncoded
    @POST("accountings/receipts/saveUpdate")
    Call<CommonAPIResult> saveUpdateAccountReceipts(@Field("voucher_number") String voucher_number,
                                                    @Field("account_id") String account_id,
                                                    @Field("date") String date,
                                                    @Field("receipt_mode") String receipt_mode,
                                                    @Field("bank_account_id") String bank_account_id,
                                                    @Field("amount") String amount,
                                                    @Field("reference_number") String reference_number,
                                                    @Field("description") String description,
                                                    @Field("payment_id") String payment_id,
                                                    @Field("shop_id") String shop_id,
                                                    @Field("user_id") String user_id,
                                                    @Field("token") String token);

    /**
     * Sends three group fields (name, type, account_group_id) before the trio. A null
     * account_group_id is left out of the body. The reply is a CommonAPIResult.
     */
    @FormUrlEncoded
    @POST("accountings/account_groups/saveUpdate")
    Call<CommonAPIResult> saveUpdateAccountGroup(@Field("name") String name,
                                                 @Field("type") String type,
                                                 @Field("account_group_id") String account_group_id,
                                                 @Field("shop_id") String shop_id,
                                                 @Field("user_id") String user_id,
                                                 @Field("token") String token);

    /**
     * All journal lines travel in the single accountdata string, so their structure is whatever
     * the caller serializes into it. The path uses a capital J in accountings/Journal/saveUpdate;
     * URL paths are case-sensitive, so it must stay as written. journal_id and date precede the
     * data.
     */
    @FormUrlEncoded
    @POST("accountings/Journal/saveUpdate")
    Call<CommonAPIResult> saveUpdateJournal(@Field("journal_id") String journal_id,
                                            @Field("date") String date,
                                            @Field("accountdata") String accountdata,
                                            @Field("shop_id") String shop_id,
                                            @Field("user_id") String user_id,
                                            @Field("token") String token);

    /**
     * Filters by date range plus payment_mode and bank_account_id; either filter can be left out
     * of the body by passing null. The reply is parsed into CashOrBankReportResult.
     */
    @FormUrlEncoded
    @POST("accountings/reports/cash_bank_book")
    Call<CashOrBankReportResult> cash_bank_book(@Field("shop_id") String shop_id,
                                                @Field("user_id") String user_id,
                                                @Field("token") String token,
                                                @Field("start_date") String start_date,
                                                @Field("last_date") String last_date,
                                                @Field("payment_mode") String payment_mode,
                                                @Field("bank_account_id") String bank_account_id);

    /**
     * Takes the same five fields as trial_balance and parses into the same
     * TrialBalanceReportResult type, so one result screen can render both. Only the path differs:
     * profit_loss_balance here.
     */
    @FormUrlEncoded
    @POST("accountings/reports/profit_loss_balance")
    Call<TrialBalanceReportResult> profit_loss_balance(@Field("shop_id") String shop_id,
                                                       @Field("user_id") String user_id,
                                                       @Field("token") String token,
                                                       @Field("start_date") String start_date,
                                                       @Field("last_date") String last_date);

    /**
     * Trio plus start_date and last_date, posted to accountings/reports/trial_balance. The dates
     * are sent as given by the caller, with no check on the client that the start comes before the
     * end.
     */
    @FormUrlEncoded
    @POST("accountings/reports/trial_balance")
    Call<TrialBalanceReportResult> trial_balance(@Field("shop_id") String shop_id,
                                                 @Field("user_id") String user_id,
                                                 @Field("token") String token,
                                                 @Field("start_date") String start_date,
                                                 @Field("last_date") String last_date);

    /**
     * Adds reporting_by, account_group_id and account_id to the trio and date range. Any of the
     * three can be passed as null to drop its key, which lets one method send a group filter, an
     * account filter or neither. The reply is an AccountLedgerReportResult.
     */
    @FormUrlEncoded
    @POST("accountings/reports/account_ledger")
    Call<AccountLedgerReportResult> account_ledger(@Field("shop_id") String shop_id,
                                                   @Field("user_id") String user_id,
                                                   @Field("token") String token,
                                                   @Field("start_date") String start_date,
                                                   @Field("last_date") String last_date,
                                                   @Field("reporting_by") String reporting_by,
                                                   @Field("account_group_id") String account_group_id,
                                                   @Field("account_id") String account_id);


    /**
     * Returns CategoryObject directly rather than a type named as a result, just as
     * getSubCategoryDataById returns SubcategoryObject. category_id comes first, ahead of the
     * trio.
     */
    @FormUrlEncoded
    @POST("categories/getCategoryDataById")
    Call<CategoryObject> getCategoryDataById(@Field("category_id") String category_id,
                                             @Field("shop_id") String shop_id,
                                             @Field("user_id") String user_id,
                                             @Field("token") String token);

    /**
     * Removes by id with the trio, in the order id, shop_id, user_id, token. The reply is a
     * CommonAPIResult, like the other remove calls for sub-categories, customers and vendors.
     */
    @FormUrlEncoded
    @POST("categories/remove_category")
    Call<CommonAPIResult> remove_category(@Field("id") String id,
                                          @Field("shop_id") String shop_id,
                                          @Field("user_id") String user_id,
                                          @Field("token") String token);

    /**
     * Although it posts under customers/, it filters by id, category_id, sub_category_id and
     * product_id together with a date range and paging. Any filter passed as null is left out of
     * the body. The reply is a ReportResult.
     */
    @FormUrlEncoded
    @POST("customers/custom_report")
    Call<ReportResult> custom_report(@Field("id") String id,
                                     @Field("category_id") String category_id,
                                     @Field("sub_category_id") String sub_category_id,
                                     @Field("product_id") String product_id,
                                     @Field("shop_id") String shop_id,
                                     @Field("user_id") String user_id,
                                     @Field("token") String token,
                                     @Field("start_date") String start_date,
                                     @Field("last_date") String last_date,
                                     @Field("page") String page,
                                     @Field("perPage") String perPage);

    /**
     * Same nine fields as get_shop_sales_data, posted to sales/get_customers_sales_data; the reply
     * is again a SalesHistoryResultNew. page and perPage are strings, so page 1 at 50 rows goes
     * out as page=1 and perPage=50.
     */
    @FormUrlEncoded
    @POST("sales/get_customers_sales_data")
    Call<SalesHistoryResultNew> get_customers_sales_data(@Field("shop_id") String shop_id,
                                                         @Field("user_id") String user_id,
                                                         @Field("token") String token,
                                                         @Field("start_date") String start_date,
                                                         @Field("last_date") String last_date,
                                                         @Field("customer_id") String customer_id,
                                                         @Field("location_id") String location_id,
                                                         @Field("page") String page,
                                                         @Field("perPage") String perPage);

    /**
     * Puts sales_id first and returns CustomerSalesResult. Compare get_sell_information, which
     * sends sell_id after the trio and returns CustomerSellDetailResult; the two use different
     * keys for the sale identifier.
     */
    @FormUrlEncoded
    @POST("sales/get_sales_data_by_id")
    Call<CustomerSalesResult> get_sales_data_by_id(@Field("sales_id") String sales_id,
                                                   @Field("shop_id") String shop_id,
                                                   @Field("user_id") String user_id,
                                                   @Field("token") String token);


    /**
     * The trio comes first, then sell_id, the only call here that uses that key. The reply type
     * CustomerSellDetailResult is not shared with any other method.
     */
    @FormUrlEncoded
    @POST("sales/get_sell_information")
    Call<CustomerSellDetailResult> get_sell_information(@Field("shop_id") String shop_id,
                                                        @Field("user_id") String user_id,
                                                        @Field("token") String token,
                                                        @Field("sell_id") String sell_id);

    /**
     * Sends purchase_id after the trio and returns PurchaseModelResult, while
     * get_purchase_data_by_id sends the same key first and returns PurchaseModelListResult.
     * Passing the identifier to the wrong one still compiles but yields a different reply type.
     */
    @FormUrlEncoded
    @POST("purchase/get_purchase_information")
    Call<PurchaseModelResult> get_purchase_information(@Field("shop_id") String shop_id,
                                                       @Field("user_id") String user_id,
                                                       @Field("token") String token,
                                                       @Field("purchase_id") String purchase_id);

    /**
     * purchase_id is placed before the trio. The reply type PurchaseModelListResult is used only
     * by this method.
     */
    @FormUrlEncoded
    @POST("purchase/get_purchase_data_by_id")
    Call<PurchaseModelListResult> get_purchase_data_by_id(@Field("purchase_id") String purchase_id,
                                                          @Field("shop_id") String shop_id,
                                                          @Field("user_id") String user_id,
                                                          @Field("token") String token);


    /**
     * Looks up by id; passing null drops the key from the body. The camel-case parameters shopId
     * and userId still map to snake-case keys. The reply is a CustomerResult.
     */
    @FormUrlEncoded
    @POST("customers/get_customer_data")
    Call<CustomerResult> getCustomerData(@Field("id") String id,
                                         @Field("shop_id") String shopId,
                                         @Field("user_id") String userId,
                                         @Field("token") String token);

    /**
     * One of seven report calls (customer_and_category, product, customer_and_product,
     * customer_and_sub_category, product_sub_category, product_category, stock_report) that send
     * the same eight fields and parse into ReportResult; they differ only in path. A shared helper
     * could pass the same arguments to any of them.
     */
    @FormUrlEncoded
    @POST("reports/customer_and_category")
    Call<ReportResult> customer_and_category(@Field("shop_id") String shopId,
                                             @Field("user_id") String userId,
                                             @Field("token") String token,
                                             @Field("start_date") String startDate,
                                             @Field("last_date") String lastDate,
                                             @Field("location_id") String locationId,
                                             @Field("page") String page,
                                             @Field("perPage") String perPage);

    /**
     * The method name product is generic, but the path reports/product is what the server
     * receives. Fields and reply match the other reports of this group: the trio, the date range,
     * location_id and paging.
     */
    @FormUrlEncoded
    @POST("reports/product")
    Call<ReportResult> product(@Field("shop_id") String shopId,
                               @Field("user_id") String userId,
                               @Field("token") String token,
                               @Field("start_date") String startDate,
                               @Field("last_date") String lastDate,
                               @Field("location_id") String locationId,
                               @Field("page") String page,
                               @Field("perPage") String perPage);

    /**
     * Same eight fields as customer_and_category, posted to reports/customer_and_product.
     * location_id may be null to omit it, and page and perPage go out as text.
     */
    @FormUrlEncoded
    @POST("reports/customer_and_product")
    Call<ReportResult> customer_and_product(@Field("shop_id") String shopId,
                                            @Field("user_id") String userId,
                                            @Field("token") String token,
                                            @Field("start_date") String startDate,
                                            @Field("last_date") String lastDate,
                                            @Field("location_id") String locationId,
                                            @Field("page") String page,
                                            @Field("perPage") String perPage);

    /**
     * Same eight fields and ReportResult reply as the rest of the group, posted to
     * reports/customer_and_sub_category.
     */
    @FormUrlEncoded
    @POST("reports/customer_and_sub_category")
    Call<ReportResult> customer_and_sub_category(@Field("shop_id") String shopId,
                                                 @Field("user_id") String userId,
                                                 @Field("token") String token,
                                                 @Field("start_date") String startDate,
                                                 @Field("last_date") String lastDate,
                                                 @Field("location_id") String locationId,
                                                 @Field("page") String page,
                                                 @Field("perPage") String perPage);

    /**
     * Extends the report field set with report_by and report_format, placed between the date range
     * and location_id. The parameter reportBy maps to the snake-case key report_by, while
     * report_format keeps its snake-case name in Java too.
     */
    @FormUrlEncoded
    @POST("reports/getCustomerReportData")
    Call<ReportResult> getCustomerReportData(@Field("shop_id") String shopId,
                                             @Field("user_id") String userId,
                                             @Field("token") String token,
                                             @Field("start_date") String startDate,
                                             @Field("last_date") String lastDate,
                                             @Field("report_by") String reportBy,
                                             @Field("report_format") String report_format,
                                             @Field("location_id") String locationId,
                                             @Field("page") String page,
                                             @Field("perPage") String perPage);

    /**
     * invoice_startno and location_prefix are sent as text alongside the address and title. A null
     * id is left out of the body, while an empty id sends id= with no value.
     */
    @FormUrlEncoded
    @POST("locations/add_update_locations")
    Call<CommonAPIResult> add_update_locations(@Field("id") String id,
                                               @Field("shop_title") String shop_title,
                                               @Field("shop_address") String shop_address,
                                               @Field("location_prefix") String location_prefix,
                                               @Field("invoice_startno") String invoice_startno,
                                               @Field("created_at") String created_at,
                                               @Field("shop_id") String shop_id,
                                               @Field("user_id") String user_id,
                                               @Field("token") String token);

    /**
     * Deletes a location by id with the trio. The reply is a CommonAPIResult.
     */
    @FormUrlEncoded
    @POST("locations/delete_location")
    Call<CommonAPIResult> delete_location(@Field("id") String id,
                                          @Field("shop_id") String shop_id,
                                          @Field("user_id") String user_id,
                                          @Field("token") String token);

    /**
     * Reuses the keys owner_name and shop_phone_number that register sends, and adds location_id.
     * id comes first; passing null omits it.
     */
    @FormUrlEncoded
    @POST("user/add_update_company_users")
    Call<CommonAPIResult> add_update_company_users(@Field("id") String id,
                                                   @Field("owner_name") String owner_name,
                                                   @Field("shop_phone_number") String shop_phone_number,
                                                   @Field("location_id") String location_id,
                                                   @Field("created_at") String created_at,
                                                   @Field("shop_id") String shop_id,
                                                   @Field("user_id") String user_id,
                                                   @Field("token") String token);

    /**
     * Removes a company user by id with the trio, following the same four-field pattern as the
     * other delete and remove calls.
     */
    @FormUrlEncoded
    @POST("user/delete_company_user")
    Call<CommonAPIResult> delete_company_user(@Field("id") String id,
                                              @Field("shop_id") String shop_id,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token);

    /**
     * The billing address splits oddly: its first line goes under address while the next lines use
     * c_address_line_2 and c_address_line_3, whereas the ship-to side uses cs_address_line_1
     * through 3. The creation stamp key here is created_date, not created_at as in most other
     * saves. Keys must match exactly, so these spellings cannot be made uniform on the client
     * alone.
     */
    @FormUrlEncoded
    @POST("customers/add_update_customer")
    Call<CommonAPIResult> add_update_customer(@Field("id") String id,
                                              @Field("name") String name,
                                              @Field("phone_number") String phone_number,
                                              @Field("email") String email,
                                              @Field("gst_tin_number") String gst_tin_number,
                                              @Field("customer_selected") String customer_selected,
                                              @Field("gender") String gender,
                                              @Field("age") String age,
                                              @Field("birth_date") String birth_date,
                                              @Field("address") String address,
                                              @Field("c_address_line_2") String c_address_line_2,
                                              @Field("c_address_line_3") String c_address_line_3,
                                              @Field("c_city") String c_city,
                                              @Field("c_state") String c_state,
                                              @Field("c_pincode") String c_pincode,
                                              @Field("c_gst_state_code") String c_gst_state_code,
                                              @Field("cs_name") String cs_name,
                                              @Field("cs_address_line_1") String cs_address_line_1,
                                              @Field("cs_address_line_2") String cs_address_line_2,
                                              @Field("cs_address_line_3") String cs_address_line_3,
                                              @Field("cs_city") String cs_city,
                                              @Field("cs_state") String cs_state,
                                              @Field("cs_pincode") String cs_pincode,
                                              @Field("cs_gst_state_code") String cs_gst_state_code,
                                              @Field("cs_gst_number") String cs_gst_number,
                                              @Field("c_default_payment_mode") String c_default_payment_mode,
                                              @Field("c_credit_days") String c_credit_days,
                                              @Field("c_tax_applicable") String c_tax_applicable,
                                              @Field("created_date") String created_date,
                                              @Field("shop_id") String shop_id,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token);

    /**
     * customer_selected goes with customer_ids and category_selected with category_ids; each id
     * list is one string, so several ids have to be joined into one text value before the call.
     * The range uses start_date and end_date, not last_date.
     */
    @FormUrlEncoded
    @POST("offers/add_update_flat_discount_offer")
    Call<CommonAPIResult> add_update_flat_discount_offer(@Field("id") String id,
                                                         @Field("coupon_code") String coupon_code,
                                                         @Field("discount") String discount,
                                                         @Field("start_date") String start_date,
                                                         @Field("end_date") String end_date,
                                                         @Field("customer_selected") String customer_selected,
                                                         @Field("customer_ids") String customer_ids,
                                                         @Field("category_selected") String category_selected,
                                                         @Field("category_ids") String category_ids,
                                                         @Field("location_id") String location_id,
                                                         @Field("shop_id") String shop_id,
                                                         @Field("user_id") String user_id,
                                                         @Field("token") String token);

    /**
     * Removes a flat discount offer by id with the trio. The reply is a CommonAPIResult.
     */
    @FormUrlEncoded
    @POST("offers/remove_flat_discount_offer")
    Call<CommonAPIResult> remove_flat_discount_offer(@Field("id") String id,
                                                     @Field("shop_id") String shop_id,
                                                     @Field("user_id") String user_id,
                                                     @Field("token") String token);

    /**
     * offer_month, offer_quarter and offer_year are separate fields, so the period is split by the
     * caller; any of them may be null to drop its key. amount is text, and the customer and
     * category selections use the same key pairs as the flat discount offer.
     */
    @FormUrlEncoded
    @POST("offers/add_update_monthly_offer")
    Call<CommonAPIResult> add_update_monthly_offer(@Field("id") String id,
                                                   @Field("offer_title") String offer_title,
                                                   @Field("offer_type") String offer_type,
                                                   @Field("offer_month") String offer_month,
                                                   @Field("offer_quarter") String offer_quarter,
                                                   @Field("offer_year") String offer_year,
                                                   @Field("customer_selected") String customer_selected,
                                                   @Field("customer_ids") String customer_ids,
                                                   @Field("category_selected") String category_selected,
                                                   @Field("category_ids") String category_ids,
                                                   @Field("amount") String amount,
                                                   @Field("location_id") String location_id,
                                                   @Field("created_at") String created_at,
                                                   @Field("shop_id") String shop_id,
                                                   @Field("user_id") String user_id,
                                                   @Field("token") String token);

    /**
     * Removes a monthly offer by id with the trio, in the usual id-first order.
     */
    @FormUrlEncoded
    @POST("offers/remove_monthly_offer")
    Call<CommonAPIResult> remove_monthly_offer(@Field("id") String id,
                                               @Field("shop_id") String shop_id,
                                               @Field("user_id") String user_id,
                                               @Field("token") String token);

    /**
     * Carries a message and a customer selection but no category keys, unlike the flat and monthly
     * offers. location_id is sent before the trio.
     */
    @FormUrlEncoded
    @POST("offers/add_update_custom_offer")
    Call<CommonAPIResult> add_update_custom_offer(@Field("id") String id,
                                                  @Field("offer_title") String offer_title,
                                                  @Field("offer_message") String offer_message,
                                                  @Field("customer_selected") String customer_selected,
                                                  @Field("customer_ids") String customer_ids,
                                                  @Field("location_id") String location_id,
                                                  @Field("shop_id") String shop_id,
                                                  @Field("user_id") String user_id,
                                                  @Field("token") String token);

    /**
     * Removes a custom offer by id with the trio. The reply is a CommonAPIResult.
     */
    @FormUrlEncoded
    @POST("offers/remove_custom_offer")
    Call<CommonAPIResult> remove_custom_offer(@Field("id") String id,
                                              @Field("shop_id") String shop_id,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token);

    /**
     * Removes a customer by id with the trio. The reply is a CommonAPIResult.
     */
    @FormUrlEncoded
    @POST("customers/remove_customer")
    Call<CommonAPIResult> remove_customer(@Field("id") String id,
                                          @Field("shop_id") String shop_id,
                                          @Field("user_id") String user_id,
                                          @Field("token") String token);

    /**
     * Sends only phone, with no token. The interface keeps no state between calls, so
     * verify_otp_for_forgot_password sends phone again alongside otp and the new password. The
     * reply is a SuccessResult rather than a CommonAPIResult.
     */
    @FormUrlEncoded
    @POST("user/forgot_password")
    Call<SuccessResult> forgot_password(@Field("phone") String phone);

    /**
     * returned_quantity is one string for every item, and the freight, octroi and other charges
     * being returned are separate strings. The reply is a CommonAPIResult, while the sales-side
     * salesReturn returns the richer SalesReturnAPIResult, so the two return flows parse
     * differently.
     */
    @FormUrlEncoded
    @POST("purchase/purchaseReturn")
    Call<CommonAPIResult> purchaseReturn(@Field("shop_id") String shop_id,
                                         @Field("shop_location_id") String shop_location_id,
                                         @Field("token") String token,
                                         @Field("user_id") String user_id,
                                         @Field("vendor_id") String vendor_id,
                                         @Field("purchase_id") String purchase_id,
                                         @Field("sale_type") String sale_type,
                                         @Field("returned_quantity") String returned_quantity,
                                         @Field("returned_freight") String returned_freight,
                                         @Field("returned_octroi") String returned_octroi,
                                         @Field("returned_other") String returned_other,
                                         @Field("paymentType") String paymentType);

    /**
     * Uses the same field pattern as purchaseReturn but with customer_id and sales_id, and no
     * charge fields. The reply is parsed into SalesReturnAPIResult.
     */
    @FormUrlEncoded
    @POST("sales/salesReturn")
    Call<SalesReturnAPIResult> salesReturn(@Field("shop_id") String shop_id,
                                           @Field("shop_location_id") String shop_location_id,
                                           @Field("token") String token,
                                           @Field("user_id") String user_id,
                                           @Field("customer_id") String customer_id,
                                           @Field("sales_id") String sales_id,
                                           @Field("sale_type") String sale_type,
                                           @Field("returned_quantity") String returned_quantity,
                                           @Field("paymentType") String paymentType);

    /**
     * The only multipart call here. logo and signature are unnamed MultipartBody.Part values, so
     * each Part must already carry its own form-data name and body; the text values are
     * RequestBody parts named by the annotation. Retrofit skips null parts, so passing null for
     * logo and signature sends only the text parts. id and owner_name share one source line but
     * are separate parts.
     */
    @Multipart
    @POST("user/update_user_data")
    Call<CommonAPIResult> update_user_data(@Part MultipartBody.Part logo,
                                           @Part MultipartBody.Part signature,
                                           @Part("id") RequestBody id, @Part("owner_name") RequestBody owner_name,
                                           @Part("password") RequestBody password,
                                           @Part("location_id") RequestBody location_id,
                                           @Part("shop_id") RequestBody shop_id,
                                           @Part("user_id") RequestBody user_id,
                                           @Part("token") RequestBody token);

    /**
     * Three fields only: shopId, which is still sent under the key shop_id, plus user_id and
     * token. Logo and signature are removed by two separate calls, so clearing both takes two
     * requests.
     */
    @FormUrlEncoded
    @POST("user/remove_shop_logo")
    Call<CommonAPIResult> remove_shop_logo(@Field("shop_id") String shopId,
                                           @Field("user_id") String user_id,
                                           @Field("token") String token);

    /**
     * The signature counterpart of remove_shop_logo, with the same three fields and
     * CommonAPIResult reply.
     */
    @FormUrlEncoded
    @POST("user/remove_shop_signature")
    Call<CommonAPIResult> remove_shop_signature(@Field("shop_id") String shopId,
                                                @Field("user_id") String user_id,
                                                @Field("token") String token);

    /**
     * Posts to order/createOrder with order_id first. total_product_amount, total_discount,
     * total_amount_after_discount, the tax totals and total_final_amount are independent strings;
     * none is computed here, so the caller sends a consistent set. items is one string field. The
     * field list matches saveUpdatePurchaseOrder except that this one sends customer_id.
     */
    @FormUrlEncoded
    @POST("order/createOrder")
    Call<CommonAPIResult> saveUpdateSalesOrder(@Field("order_id") String order_id,
                                               @Field("shop_id") String shop_id,
                                               @Field("token") String token,
                                               @Field("user_id") String user_id,
                                               @Field("customer_id") String customer_id,
                                               @Field("order_date") String order_date,
                                               @Field("total_product_amount") String total_product_amount,
                                               @Field("total_discount") String total_discount,
                                               @Field("total_amount_after_discount") String total_amount_after_discount,
                                               @Field("total_sgst_amount") String total_sgst_amount,
                                               @Field("total_cgst_amount") String total_cgst_amount,
                                               @Field("total_final_amount") String total_final_amount,
                                               @Field("items") String items,
                                               @Field("total_igst_amount") String total_igst_amount,
                                               @Field("igst_or_sgst") String igst_or_sgst);

    /**
     * Sends the balance and its date but no entry type key, unlike updateCustomerOpeningBalance,
     * which also sends opening_entry_type. vendor_id comes first.
     */
    @FormUrlEncoded
    @POST("vendors/updateVendorOpeningBalance")
    Call<CommonAPIResult> updateVendorOpeningBalance(@Field("vendor_id") String vendor_id,
                                                     @Field("opening_balance") String opening_balance,
                                                     @Field("opening_balance_date") String opening_balance_date,
                                                     @Field("shop_id") String shop_id,
                                                     @Field("user_id") String user_id,
                                                     @Field("token") String token);

    /**
     * Adds opening_entry_type to the vendor version's fields. A null value for it drops the key,
     * which differs from sending it empty.
     */
    @FormUrlEncoded
    @POST("customers/updateCustomerOpeningBalance")
    Call<CommonAPIResult> updateCustomerOpeningBalance(@Field("customer_id") String customer_id,
                                                       @Field("opening_balance") String opening_balance,
                                                       @Field("opening_balance_date") String opening_balance_date,
                                                       @Field("opening_entry_type") String opening_entry_type,
                                                       @Field("shop_id") String shop_id,
                                                       @Field("user_id") String user_id,
                                                       @Field("token") String token);

    /**
     * Sets stock per product and location: product_id and location_id are both sent, with the date
     * and quantity first. The quantity is text, so its format is the caller's choice.
     */
    @FormUrlEncoded
    @POST("products/updateProductOpeningStock")
    Call<CommonAPIResult> updateProductOpeningStock(@Field("opening_stock_date") String opening_stock_date,
                                                    @Field("opening_stock_quantity") String opening_stock_quantity,
                                                    @Field("location_id") String location_id,
                                                    @Field("product_id") String product_id,
                                                    @Field("shop_id") String shop_id,
                                                    @Field("user_id") String user_id,
                                                    @Field("token") String token);

    /**
     * One cash balance plus five fixed bank slots, suffixed 0 through 4, each with a name,
     * balance, date and entry type. A slot left unused can be passed as null so its keys are
     * dropped; holding a sixth bank would need new parameters, since the slots are fixed in this
     * signature. The reply is a SuccessResult.
     */
    @FormUrlEncoded
    @POST("outstandings/saveSettings")
    Call<SuccessResult> saveSettings(@Field("cash_opening_balance") String cash_opening_balance,
                                     @Field("cash_opening_balance_date") String cash_opening_balance_date,
                                     @Field("cash_opening_entry_type") String cash_opening_entry_type,
                                     @Field("bank_name0") String bank_name0,
                                     @Field("bank_opening_balance0") String bank_opening_balance0,
                                     @Field("bank_opening_balance_date0") String bank_opening_balance_date0,
                                     @Field("bank_opening_entry_type0") String bank_opening_entry_type0,
                                     @Field("bank_name1") String bank_name1,
                                     @Field("bank_opening_balance1") String bank_opening_balance1,
                                     @Field("bank_opening_balance_date1") String bank_opening_balance_date1,
                                     @Field("bank_opening_entry_type1") String bank_opening_entry_type1,
                                     @Field("bank_name2") String bank_name2,
                                     @Field("bank_opening_balance2") String bank_opening_balance2,
                                     @Field("bank_opening_balance_date2") String bank_opening_balance_date2,
                                     @Field("bank_opening_entry_type2") String bank_opening_entry_type2,
                                     @Field("bank_name3") String bank_name3,
                                     @Field("bank_opening_balance3") String bank_opening_balance3,
                                     @Field("bank_opening_balance_date3") String bank_opening_balance_date3,
                                     @Field("bank_opening_entry_type3") String bank_opening_entry_type3,
                                     @Field("bank_name4") String bank_name4,
                                     @Field("bank_opening_balance4") String bank_opening_balance4,
                                     @Field("bank_opening_balance_date4") String bank_opening_balance_date4,
                                     @Field("bank_opening_entry_type4") String bank_opening_entry_type4,
                                     @Field("shop_id") String shop_id,
                                     @Field("user_id") String user_id,
                                     @Field("token") String token);


    /**
     * Filters by vendor_id and has no location_id key, unlike the sales and purchase listings. The
     * Java parameters shopId and userId still map to snake-case keys. The reply is a
     * PurchaseOrderResult, the type getPurchaseOrderData also returns.
     */
    @FormUrlEncoded
    @POST("order/get_shop_purchase_order_data")
    Call<PurchaseOrderResult> get_shop_purchase_order_data(@Field("shop_id") String shopId,
                                                           @Field("user_id") String userId,
                                                           @Field("token") String token,
                                                           @Field("start_date") String start_date,
                                                           @Field("last_date") String last_date,
                                                           @Field("vendor_id") String vendor_id,
                                                           @Field("page") String page,
                                                           @Field("perPage") String perPage);

    /**
     * The filter key here is customer_id, as in the sales listings; there is no vendor_id key, so
     * any party filter goes under customer_id. The reply is a PurchaseHistoryResult.
     */
    @FormUrlEncoded
    @POST("purchase/get_shop_purchase_data")
    Call<PurchaseHistoryResult> get_shop_purchase_data(@Field("shop_id") String shop_id,
                                                       @Field("user_id") String user_id,
                                                       @Field("token") String token,
                                                       @Field("start_date") String start_date,
                                                       @Field("last_date") String last_date,
                                                       @Field("customer_id") String customer_id,
                                                       @Field("location_id") String location_id,
                                                       @Field("page") String page,
                                                       @Field("perPage") String perPage);

    /**
     * Same fields and PurchaseHistoryResult reply as get_shop_purchase_data; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("purchase/get_shop_purchase_return_data")
    Call<PurchaseHistoryResult> get_shop_purchase_return_data(@Field("shop_id") String shop_id,
                                                              @Field("user_id") String user_id,
                                                              @Field("token") String token,
                                                              @Field("start_date") String start_date,
                                                              @Field("last_date") String last_date,
                                                              @Field("customer_id") String customer_id,
                                                              @Field("location_id") String location_id,
                                                              @Field("page") String page,
                                                              @Field("perPage") String perPage);

    /**
     * Sends purchase_order_id first and returns PurchaseOrderResult, so a single order and the
     * order list share one reply type.
     */
    @FormUrlEncoded
    @POST("order/getPurchaseOrderData")
    Call<PurchaseOrderResult> getPurchaseOrderData(@Field("purchase_order_id") String purchase_order_id,
                                                   @Field("shop_id") String shopId,
                                                   @Field("user_id") String userId,
                                                   @Field("token") String token);


    /**
     * The Java parameter named customer_id is sent under the key vendor_id, as its annotation
     * states; callers pass the vendor identifier in that position. Apart from that key the fields
     * match saveUpdateSalesOrder, but the path is order/createPurchaseOrder.
     */
    @FormUrlEncoded
    @POST("order/createPurchaseOrder")
    Call<CommonAPIResult> saveUpdatePurchaseOrder(@Field("order_id") String order_id,
                                                  @Field("shop_id") String shop_id,
                                                  @Field("token") String token,
                                                  @Field("user_id") String user_id,
                                                  @Field("vendor_id") String customer_id,
                                                  @Field("order_date") String order_date,
                                                  @Field("total_product_amount") String total_product_amount,
                                                  @Field("total_discount") String total_discount,
                                                  @Field("total_amount_after_discount") String total_amount_after_discount,
                                                  @Field("total_sgst_amount") String total_sgst_amount,
                                                  @Field("total_cgst_amount") String total_cgst_amount,
                                                  @Field("total_final_amount") String total_final_amount,
                                                  @Field("items") String items,
                                                  @Field("total_igst_amount") String total_igst_amount,
                                                  @Field("igst_or_sgst") String igst_or_sgst);

    /**
     * sales_order_id comes first. The reply is a SalesOrderResult, the type the listing call also
     * returns.
     */
    @FormUrlEncoded
    @POST("order/getSalesOrderData")
    Call<SalesOrderResult> getSalesOrderData(@Field("sales_order_id") String sales_order_id,
                                             @Field("shop_id") String shopId,
                                             @Field("user_id") String userId,
                                             @Field("token") String token);

    /**
     * Filters by customer_id with paging and has no location_id key. page and perPage are text.
     */
    @FormUrlEncoded
    @POST("order/get_shop_sales_order_data")
    Call<SalesOrderResult> get_shop_sales_order_data(@Field("shop_id") String shopId,
                                                     @Field("user_id") String userId,
                                                     @Field("token") String token,
                                                     @Field("start_date") String start_date,
                                                     @Field("last_date") String last_date,
                                                     @Field("customer_id") String customer_id,
                                                     @Field("page") String page,
                                                     @Field("perPage") String perPage);


    /**
     * Paged consumption listing filtered by customer_id and location_id; either can be null to
     * drop its key. The reply is a ConsumptionResult.
     */
    @FormUrlEncoded
    @POST("consumption/get_consumption_data")
    Call<ConsumptionResult> get_consumption_data(@Field("shop_id") String shopId,
                                                 @Field("user_id") String userId,
                                                 @Field("token") String token,
                                                 @Field("start_date") String start_date,
                                                 @Field("last_date") String last_date,
                                                 @Field("customer_id") String customer_id,
                                                 @Field("location_id") String location_id,
                                                 @Field("page") String page,
                                                 @Field("perPage") String perPage);

    /**
     * The reply is a ClosingStockLedgerModel, the same type the stock ledger calls return.
     * consumption_type_id and other_consumption_type are both sent, and nothing here makes them
     * exclusive; a null value for either is left out of the body.
     */
    @FormUrlEncoded
    @POST("consumption/add_to_consumption")
    Call<ClosingStockLedgerModel> addConsumption(@Field("shop_id") String shopId,
                                                 @Field("token") String token,
                                                 @Field("user_id") String userId,
                                                 @Field("product_id") String product_id,
                                                 @Field("shop_location_id") String shop_location_id,
                                                 @Field("consumption_type_id") String consumption_type_id,
                                                 @Field("other_consumption_type") String other_consumption_type,
                                                 @Field("quantity") String quantity,
                                                 @Field("remarks") String remarks);


    /**
     * The phone key here is mobileno, not phone as in login and forgot_password. It is sent with
     * user_type and the trio.
     */
    @FormUrlEncoded
    @POST("user/verification")
    Call<CommonAPIResult> verification(@Field("mobileno") String mobileno,
                                       @Field("user_type") String user_type,
                                       @Field("shop_id") String shopId,
                                       @Field("user_id") String userId,
                                       @Field("token") String token);

    /**
     * Ship-to keys differ from add_update_customer: cs_address_1 here against cs_address_line_1
     * there, cs_pin_code against cs_pincode, cs_state_code against cs_gst_state_code, so a
     * customer's stored fields cannot be copied key for key. Points, offer, cash and direct
     * discount values and all tax amounts are independent strings, with nothing computed here.
     * items is one string. The reply is a SalesResult.
     */
    @FormUrlEncoded
    @POST("sales/createSales")
    Call<SalesResult> addSale(@Field("shop_id") String shopId,
                              @Field("token") String token,
                              @Field("user_id") String userId,
                              @Field("customer_id") String customer_id,
                              @Field("sale_type") String sale_type,
                              @Field("shop_location_id") String shop_location_id,
                              @Field("shop_user_id") String shop_user_id,
                              @Field("total_amount") String total_amount,
                              @Field("points_used") String points_used,
                              @Field("point_redemption_amount") String point_redemption_amount,
                              @Field("points_credit") String points_credit,
                              @Field("offer_id") String offer_id,
                              @Field("offer_discount") String offer_discount,
                              @Field("cash_discount") String cash_discount,
                              @Field("direct_discount") String direct_discount,
                              @Field("cgst_amount") String cgst_amount,
                              @Field("sgst_amount") String sgst_amount,
                              @Field("payable_amount") String payable_amount,
                              @Field("paymentType") String paymentType,
                              @Field("billing_from") String billing_from,
                              @Field("sales_order_no") String sales_order_no,
                              @Field("items") String items,
                              @Field("delivery_note_challan_no") String delivery_note_challan_no,
                              @Field("delivery_note_date") String delivery_note_date,
                              @Field("despatch_document_no") String despatch_document_no,
                              @Field("despatch_document_date") String despatch_document_date,
                              @Field("despatch_through") String despatch_through,
                              @Field("despatch_destination") String despatch_destination,
                              @Field("term_of_delivery") String term_of_delivery,
                              @Field("mode_of_payment") String mode_of_payment,
                              @Field("credit_days") String credit_days,
                              @Field("cs_name") String cs_name,
                              @Field("cs_address_1") String cs_address_1,
                              @Field("cs_address_2") String cs_address_2,
                              @Field("cs_address_3") String cs_address_3,
                              @Field("cs_city") String cs_city,
                              @Field("cs_state") String cs_state,
                              @Field("cs_state_code") String cs_state_code,
                              @Field("cs_gst_number") String cs_gst_number,
                              @Field("cs_pin_code") String cs_pin_code,
                              @Field("other_reference") String other_reference,
                              @Field("remark_line_1") String remark_line_1,
                              @Field("remark_line_2") String remark_line_2,
                              @Field("sales_order_date") String sales_order_date,
                              @Field("igst_or_sgst") String igst_or_sgst,
                              @Field("igst_amount") String igst_amount);

    /**
     * Same eight fields and ReportResult as the report group noted at customer_and_category,
     * posted to reports/product_sub_category.
     */
    @FormUrlEncoded
    @POST("reports/product_sub_category")
    Call<ReportResult> product_sub_category(@Field("shop_id") String shopId,
                                            @Field("user_id") String userId,
                                            @Field("token") String token,
                                            @Field("start_date") String start_date,
                                            @Field("last_date") String last_date,
                                            @Field("location_id") String location_id,
                                            @Field("page") String page,
                                            @Field("perPage") String perPage);

    /**
     * Same fields and reply as product_sub_category, posted to reports/product_category.
     */
    @FormUrlEncoded
    @POST("reports/product_category")
    Call<ReportResult> product_category(@Field("shop_id") String shopId,
                                        @Field("user_id") String userId,
                                        @Field("token") String token,
                                        @Field("start_date") String start_date,
                                        @Field("last_date") String last_date,
                                        @Field("location_id") String location_id,
                                        @Field("page") String page,
                                        @Field("perPage") String perPage);


    /**
     * report_type and email follow the vendor_id. The reply is an SOAResult, the type shared by
     * vendor_statement, soa and statement.
     */
    @FormUrlEncoded
    @POST("reports/vendor_soa")
    Call<SOAResult> vendor_soa(@Field("shop_id") String shopId,
                               @Field("user_id") String userId,
                               @Field("token") String token,
                               @Field("vendor_id") String vendor_id,
                               @Field("report_type") String report_type,
                               @Field("email") String email);


    /**
     * Same as vendor_soa without vendor_id, so it has no per-vendor filter key at all.
     */
    @FormUrlEncoded
    @POST("reports/vendor_statement")
    Call<SOAResult> vendor_statement(@Field("shop_id") String shopId,
                                     @Field("user_id") String userId,
                                     @Field("token") String token,
                                     @Field("report_type") String report_type,
                                     @Field("email") String email);

    /**
     * Returns CustomerOutstandingResult even though it is keyed by vendor_id; the customer-side
     * statementDetail returns the same type.
     */
    @FormUrlEncoded
    @POST("reports/vendorStatementDetail")
    Call<CustomerOutstandingResult> vendorStatementDetail(@Field("shop_id") String shopId,
                                                          @Field("user_id") String userId,
                                                          @Field("token") String token,
                                                          @Field("vendor_id") String vendor_id);

    /**
     * The customer-side counterpart of vendor_soa, with customer_id in place of vendor_id and the
     * same SOAResult reply.
     */
    @FormUrlEncoded
    @POST("reports/soa")
    Call<SOAResult> soa(@Field("shop_id") String shopId,
                        @Field("user_id") String userId,
                        @Field("token") String token,
                        @Field("customer_id") String customer_id,
                        @Field("report_type") String report_type,
                        @Field("email") String email);


    /**
     * Same as soa without customer_id: the trio, report_type and email only.
     */
    @FormUrlEncoded
    @POST("reports/statement")
    Call<SOAResult> statement(@Field("shop_id") String shopId,
                              @Field("user_id") String userId,
                              @Field("token") String token,
                              @Field("report_type") String report_type,
                              @Field("email") String email);

    /**
     * The trio plus customer_id, returning the same CustomerOutstandingResult as
     * vendorStatementDetail.
     */
    @FormUrlEncoded
    @POST("reports/statementDetail")
    Call<CustomerOutstandingResult> statementDetail(@Field("shop_id") String shopId,
                                                    @Field("user_id") String userId,
                                                    @Field("token") String token,
                                                    @Field("customer_id") String customer_id);

    /**
     * The trio plus vendor_id, parsed into PaymentResult. The customer-side getOnAccountReceipts
     * returns ReceiptResult instead.
     */
    @FormUrlEncoded
    @POST("outstandings/getOnAccountPayments")
    Call<PaymentResult> getOnAccountPayments(@Field("shop_id") String shopId,
                                             @Field("user_id") String userId,
                                             @Field("token") String token,
                                             @Field("vendor_id") String vendor_id);


    /**
     * The trio plus customer_id, parsed into ReceiptResult.
     */
    @FormUrlEncoded
    @POST("outstandings/getOnAccountReceipts")
    Call<ReceiptResult> getOnAccountReceipts(@Field("shop_id") String shopId,
                                             @Field("user_id") String userId,
                                             @Field("token") String token,
                                             @Field("customer_id") String customer_id);

    /**
     * Sends customer_id and receipt_id; a null receipt_id drops that key from the body. The reply
     * is a CustomerInvoiceResult.
     */
    @FormUrlEncoded
    @POST("outstandings/getCustomerInvoices")
    Call<CustomerInvoiceResult> getCustomerInvoices(@Field("shop_id") String shopId,
                                                    @Field("user_id") String userId,
                                                    @Field("token") String token,
                                                    @Field("customer_id") String customer_id,
                                                    @Field("receipt_id") String receipt_id);

    /**
     * Sends vendor_id and payment_id; a null payment_id is left out. The reply is a
     * VendorPurchaseResult.
     */
    @FormUrlEncoded
    @POST("outstandings/getVendorInvoices")
    Call<VendorPurchaseResult> getVendorInvoices(@Field("shop_id") String shopId,
                                                 @Field("user_id") String userId,
                                                 @Field("token") String token,
                                                 @Field("vendor_id") String vendor_id,
                                                 @Field("payment_id") String payment_id);

    /**
     * Uses the amount keys purchase_paid_amounts and purchase_return_paid_amounts, the same ones
     * adjustPayment sends, plus the single paid_amount total. Nothing here checks that the
     * per-bill amounts add up to paid_amount. user_type comes just before the trio.
     */
    @FormUrlEncoded
    @POST("outstandings/saveUpdatePayment")
    Call<CommonAPIResult> saveUpdatePayment(@Field("payment_type") String payment_type,
                                            @Field("vendor_id") String vendor_id,
                                            @Field("payment_date") String payment_date,
                                            @Field("payment_mode") String payment_mode,
                                            @Field("bank_account_id") String bank_account_id,
                                            @Field("paid_amount") String paid_amount,
                                            @Field("reference_number") String reference_number,
                                            @Field("purchase_paid_amounts") String purchase_paid_amounts,
                                            @Field("purchase_return_paid_amounts") String purchase_return_paid_amounts,
                                            @Field("payment_id") String payment_id,
                                            @Field("user_type") String user_type,
                                            @Field("shop_id") String shop_id,
                                            @Field("user_id") String user_id,
                                            @Field("token") String token);

    /**
     * Receipts also send their total under the key paid_amount, not a receipt-named key, alongside
     * sales_paid_amounts and sales_return_paid_amounts. receipt_id identifies the record, unlike
     * saveUpdateAccountReceipts, which uses payment_id.
     */
    @FormUrlEncoded
    @POST("outstandings/saveUpdateReceipt")
    Call<CommonAPIResult> saveUpdateReceipt(@Field("receipt_type") String receipt_type,
                                            @Field("customer_id") String customer_id,
                                            @Field("receipt_date") String receipt_date,
                                            @Field("receipt_mode") String receipt_mode,
                                            @Field("bank_account_id") String bank_account_id,
                                            @Field("paid_amount") String paid_amount,
                                            @Field("reference_number") String reference_number,
                                            @Field("sales_paid_amounts") String sales_paid_amounts,
                                            @Field("sales_return_paid_amounts") String sales_return_paid_amounts,
                                            @Field("receipt_id") String receipt_id,
                                            @Field("user_type") String user_type,
                                            @Field("shop_id") String shop_id,
                                            @Field("user_id") String user_id,
                                            @Field("token") String token);


    /**
     * The range here uses end_date, not last_date, so a date pair built for the other reports must
     * be sent under these keys. sort_by and user_type complete the filter.
     */
    @FormUrlEncoded
    @POST("reports/getStockistDistributorReport")
    Call<StockistDistributorReportResult> getStockistDistributorReport(@Field("shop_id") String shopId,
                                                                       @Field("user_id") String userId,
                                                                       @Field("token") String token,
                                                                       @Field("sort_by") String sort_by,
                                                                       @Field("start_date") String start_date,
                                                                       @Field("end_date") String end_date,
                                                                       @Field("user_type") String user_type);

    /**
     * distributor_data is one string, so any list must be serialized into it. from_id and
     * from_type come first, then the trio.
     */
    @FormUrlEncoded
    @POST("stockist/saveStockistSetting")
    Call<CommonAPIResult> saveStockistSetting(@Field("from_id") String from_id,
                                              @Field("from_type") String from_type,
                                              @Field("distributor_data") String distributor_data,
                                              @Field("shop_id") String shop_id,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token);

    /**
     * The only one of the three setting saves that sends two data strings, stockist_data and
     * retailer_data.
     */
    @FormUrlEncoded
    @POST("distributor/saveDistributorSetting")
    Call<CommonAPIResult> saveDistributorSetting(@Field("from_id") String from_id,
                                                 @Field("from_type") String from_type,
                                                 @Field("stockist_data") String stockist_data,
                                                 @Field("retailer_data") String retailer_data,
                                                 @Field("shop_id") String shop_id,
                                                 @Field("user_id") String user_id,
                                                 @Field("token") String token);


    /**
     * Same fields as saveStockistSetting, posted under the retailer/ prefix.
     */
    @FormUrlEncoded
    @POST("retailer/saveRetailerSetting")
    Call<CommonAPIResult> saveRetailerSetting(@Field("from_id") String from_id,
                                              @Field("from_type") String from_type,
                                              @Field("distributor_data") String distributor_data,
                                              @Field("shop_id") String shop_id,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token);


    /**
     * Returns NotificationResult, the same type getNotifications returns, so approvals and
     * notifications share one parsing path.
     */
    @FormUrlEncoded
    @POST("user/get_approval_data")
    Call<NotificationResult> getApprovals(@Field("shop_id") String shop_id,
                                          @Field("user_id") String user_id,
                                          @Field("token") String token);

    /**
     * The order approvals for stockist, distributor and retailer send identical fields and differ
     * only in path prefix. The key transactionID is mixed-case and must be sent exactly so.
     * with_change_price and items are single strings.
     */
    @FormUrlEncoded
    @POST("stockist/approveRejectOrder")
    Call<CommonAPIResult> approveRejectOrderStockist(@Field("approval_type") String approval_type,
                                                     @Field("approval_status") String approval_status,
                                                     @Field("transactionID") String transactionID,
                                                     @Field("with_change_price") String with_change_price,
                                                     @Field("items") String items,
                                                     @Field("reject_message") String reject_message,
                                                     @Field("shop_id") String shop_id,
                                                     @Field("user_id") String user_id,
                                                     @Field("token") String token);

    /**
     * Same fields as approveRejectOrderStockist, posted under distributor/.
     */
    @FormUrlEncoded
    @POST("distributor/approveRejectOrder")
    Call<CommonAPIResult> approveRejectOrderDistributor(@Field("approval_type") String approval_type,
                                                        @Field("approval_status") String approval_status,
                                                        @Field("transactionID") String transactionID,
                                                        @Field("with_change_price") String with_change_price,
                                                        @Field("items") String items,
                                                        @Field("reject_message") String reject_message,
                                                        @Field("shop_id") String shop_id,
                                                        @Field("user_id") String user_id,
                                                        @Field("token") String token);

    /**
     * Same fields as approveRejectOrderStockist, posted under retailer/.
     */
    @FormUrlEncoded
    @POST("retailer/approveRejectOrder")
    Call<CommonAPIResult> approveRejectOrderRetailer(@Field("approval_type") String approval_type,
                                                     @Field("approval_status") String approval_status,
                                                     @Field("transactionID") String transactionID,
                                                     @Field("with_change_price") String with_change_price,
                                                     @Field("items") String items,
                                                     @Field("reject_message") String reject_message,
                                                     @Field("shop_id") String shop_id,
                                                     @Field("user_id") String user_id,
                                                     @Field("token") String token);

    /**
     * Same field list as the order approvals, posted to approveRejectSalesPurchase under the
     * stockist/ prefix. reject_message may be null to drop the key, for example on an approval.
     */
    @FormUrlEncoded
    @POST("stockist/approveRejectSalesPurchase")
    Call<CommonAPIResult> approveRejectSalesPurchaseStockist(@Field("approval_type") String approval_type,
                                                             @Field("approval_status") String approval_status,
                                                             @Field("transactionID") String transactionID,
                                                             @Field("with_change_price") String with_change_price,
                                                             @Field("items") String items,
                                                             @Field("reject_message") String reject_message,
                                                             @Field("shop_id") String shop_id,
                                                             @Field("user_id") String user_id,
                                                             @Field("token") String token);

    /**
     * The distributor version of approveRejectSalesPurchase, with identical fields.
     */
    @FormUrlEncoded
    @POST("distributor/approveRejectSalesPurchase")
    Call<CommonAPIResult> approveRejectSalesPurchaseDistributor(@Field("approval_type") String approval_type,
                                                                @Field("approval_status") String approval_status,
                                                                @Field("transactionID") String transactionID,
                                                                @Field("with_change_price") String with_change_price,
                                                                @Field("items") String items,
                                                                @Field("reject_message") String reject_message,
                                                                @Field("shop_id") String shop_id,
                                                                @Field("user_id") String user_id,
                                                                @Field("token") String token);

    /**
     * The retailer version of approveRejectSalesPurchase, with identical fields.
     */
    @FormUrlEncoded
    @POST("retailer/approveRejectSalesPurchase")
    Call<CommonAPIResult> approveRejectSalesPurchaseRetailer(@Field("approval_type") String approval_type,
                                                             @Field("approval_status") String approval_status,
                                                             @Field("transactionID") String transactionID,
                                                             @Field("with_change_price") String with_change_price,
                                                             @Field("items") String items,
                                                             @Field("reject_message") String reject_message,
                                                             @Field("shop_id") String shop_id,
                                                             @Field("user_id") String user_id,
                                                             @Field("token") String token);

    /**
     * The return approvals drop with_change_price and items and keep approval_type,
     * approval_status, transactionID and reject_message.
     */
    @FormUrlEncoded
    @POST("stockist/approveRejectSalesPurchaseReturn")
    Call<CommonAPIResult> approveRejectSalesPurchaseReturnStockist(@Field("approval_type") String approval_type,
                                                                   @Field("approval_status") String approval_status,
                                                                   @Field("transactionID") String transactionID,
                                                                   @Field("reject_message") String reject_message,
                                                                   @Field("shop_id") String shop_id,
                                                                   @Field("user_id") String user_id,
                                                                   @Field("token") String token);

    /**
     * The distributor version of approveRejectSalesPurchaseReturn, with the same seven fields.
     */
    @FormUrlEncoded
    @POST("distributor/approveRejectSalesPurchaseReturn")
    Call<CommonAPIResult> approveRejectSalesPurchaseReturnDistributor(@Field("approval_type") String approval_type,
                                                                      @Field("approval_status") String approval_status,
                                                                      @Field("transactionID") String transactionID,
                                                                      @Field("reject_message") String reject_message,
                                                                      @Field("shop_id") String shop_id,
                                                                      @Field("user_id") String user_id,
                                                                      @Field("token") String token);

    /**
     * The retailer version of approveRejectSalesPurchaseReturn, with the same seven fields.
     */
    @FormUrlEncoded
    @POST("retailer/approveRejectSalesPurchaseReturn")
    Call<CommonAPIResult> approveRejectSalesPurchaseReturnRetailer(@Field("approval_type") String approval_type,
                                                                   @Field("approval_status") String approval_status,
                                                                   @Field("transactionID") String transactionID,
                                                                   @Field("reject_message") String reject_message,
                                                                   @Field("shop_id") String shop_id,
                                                                   @Field("user_id") String user_id,
                                                                   @Field("token") String token);

    /**
     * The plain approveReject calls send customer_vendor_id, customer_vendor_name and
     * category_list instead of price or item fields. category_list is one string.
     */
    @FormUrlEncoded
    @POST("stockist/approveReject")
    Call<CommonAPIResult> approveRejectStockist(@Field("approval_type") String approval_type,
                                                @Field("approval_status") String approval_status,
                                                @Field("transactionID") String transactionID,
                                                @Field("customer_vendor_id") String customer_vendor_id,
                                                @Field("customer_vendor_name") String customer_vendor_name,
                                                @Field("reject_message") String reject_message,
                                                @Field("category_list") String category_list,
                                                @Field("shop_id") String shop_id,
                                                @Field("user_id") String user_id,
                                                @Field("token") String token);

    /**
     * Same fields as approveRejectStockist, posted under distributor/.
     */
    @FormUrlEncoded
    @POST("distributor/approveReject")
    Call<CommonAPIResult> approveRejectDistributor(@Field("approval_type") String approval_type,
                                                   @Field("approval_status") String approval_status,
                                                   @Field("transactionID") String transactionID,
                                                   @Field("customer_vendor_id") String customer_vendor_id,
                                                   @Field("customer_vendor_name") String customer_vendor_name,
                                                   @Field("reject_message") String reject_message,
                                                   @Field("category_list") String category_list,
                                                   @Field("shop_id") String shop_id,
                                                   @Field("user_id") String user_id,
                                                   @Field("token") String token);


    /**
     * Same fields as approveRejectStockist, posted under retailer/.
     */
    @FormUrlEncoded
    @POST("retailer/approveReject")
    Call<CommonAPIResult> approveRejectRetailer(@Field("approval_type") String approval_type,
                                                @Field("approval_status") String approval_status,
                                                @Field("transactionID") String transactionID,
                                                @Field("customer_vendor_id") String customer_vendor_id,
                                                @Field("customer_vendor_name") String customer_vendor_name,
                                                @Field("reject_message") String reject_message,
                                                @Field("category_list") String category_list,
                                                @Field("shop_id") String shop_id,
                                                @Field("user_id") String user_id,
                                                @Field("token") String token);

    /**
     * Fetches settings with the trio only and returns ShopSettingsResult.
     */
    @FormUrlEncoded
    @POST("settings/get_shop_setting_data")
    Call<ShopSettingsResult> getShopSettings(@Field("shop_id") String shop_id,
                                             @Field("user_id") String user_id,
                                             @Field("token") String token);

    /**
     * The trio sits in the middle of this list, after enable_invoice_sms_from_app, and the invoice
     * print options follow it, so positional arguments must follow this exact order. Payment modes
     * come in ten fixed slots, mode_of_payment_1 to mode_of_payment_10, next to a separate
     * no_of_mode_of_payment count that is sent as given and not checked against the slots. Unused
     * slots can be null to drop their keys.
     */
    @FormUrlEncoded
    @POST("settings/saveGSTSettings")
    Call<SuccessResult> saveGSTSettings(@Field("has_print") String has_print,
                                        @Field("layout_id") String layout_id,
                                        @Field("has_gst") String has_gst,
                                        @Field("vat_type") String vat_type,
                                        @Field("customer_gst_required") String customer_gst_required,
                                        @Field("vendor_gst_required") String vendor_gst_required,
                                        @Field("default_SGST") String default_SGST,
                                        @Field("default_CGST") String default_CGST,
                                        @Field("gst_tin_number") String gst_tin_number,
                                        @Field("enable_invoice_sms_from_app") String enable_invoice_sms_from_app,
                                        @Field("shop_id") String shop_id,
                                        @Field("user_id") String user_id,
                                        @Field("token") String token,
                                        @Field("if_detailed_invoice") String if_detailed_invoice,
                                        @Field("delivery_note_challan") String delivery_note_challan,
                                        @Field("despatch_document") String despatch_document,
                                        @Field("despatch_through") String despatch_through,
                                        @Field("despatch_destination") String despatch_destination,
                                        @Field("term_of_delivery") String term_of_delivery,
                                        @Field("mode_of_payment") String mode_of_payment,
                                        @Field("credit_days") String credit_days,
                                        @Field("ship_to_consignee") String ship_to_consignee,
                                        @Field("other_reference") String other_reference,
                                        @Field("if_company_pan") String if_company_pan,
                                        @Field("pan_no") String pan_no,
                                        @Field("if_company_bank_name") String if_company_bank_name,
                                        @Field("company_bank_name") String company_bank_name,
                                        @Field("company_bank_account_no") String company_bank_account_no,
                                        @Field("company_bank_branch_name") String company_bank_branch_name,
                                        @Field("company_bank_ifsc_code") String company_bank_ifsc_code,
                                        @Field("if_declaration") String if_declaration,
                                        @Field("declaration_line_1") String declaration_line_1,
                                        @Field("declaration_line_2") String declaration_line_2,
                                        @Field("if_term_and_condition") String if_term_and_condition,
                                        @Field("term_line_1") String term_line_1,
                                        @Field("term_line_2") String term_line_2,
                                        @Field("term_line_3") String term_line_3,
                                        @Field("term_line_4") String term_line_4,
                                        @Field("if_remark_in_bottom_of_invoice") String if_remark_in_bottom_of_invoice,
                                        @Field("if_remark_for_each_product_of_invoice") String if_remark_for_each_product_of_invoice,
                                        @Field("if_unit_of_messure_in_product") String if_unit_of_messure_in_product,
                                        @Field("if_round_off") String if_round_off,
                                        @Field("nearest_rs_p") String nearest_rs_p,
                                        @Field("if_address_line_3") String if_address_line_3,
                                        @Field("address_line_1") String address_line_1,
                                        @Field("address_line_2") String address_line_2,
                                        @Field("address_line_3") String address_line_3,
                                        @Field("city") String city,
                                        @Field("state") String state,
                                        @Field("gst_state_code") String gst_state_code,
                                        @Field("default_IGST") String default_IGST,
                                        @Field("no_of_mode_of_payment") String no_of_mode_of_payment,
                                        @Field("mode_of_payment_1") String mode_of_payment_1,
                                        @Field("mode_of_payment_2") String mode_of_payment_2,
                                        @Field("mode_of_payment_3") String mode_of_payment_3,
                                        @Field("mode_of_payment_4") String mode_of_payment_4,
                                        @Field("mode_of_payment_5") String mode_of_payment_5,
                                        @Field("mode_of_payment_6") String mode_of_payment_6,
                                        @Field("mode_of_payment_7") String mode_of_payment_7,
                                        @Field("mode_of_payment_8") String mode_of_payment_8,
                                        @Field("mode_of_payment_9") String mode_of_payment_9,
                                        @Field("mode_of_payment_10") String mode_of_payment_10);

    /**
     * Posts to the same path with the same three fields as getShopSettings and expects the same
     * ShopSettingsResult, so the two methods produce identical requests. The first parameter is
     * named shopId but is still sent under shop_id.
     */
    @FormUrlEncoded
    @POST("settings/get_shop_setting_data")
    Call<ShopSettingsResult> saveShopSettings(@Field("shop_id") String shopId,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token);

    /**
     * Sends id with the trio, a date range and paging, without location_id. The reply is a
     * ReportResult.
     */
    @FormUrlEncoded
    @POST("categories/sub_category_sales")
    Call<ReportResult> sub_category_sales(@Field("id") String id,
                                          @Field("shop_id") String shopId,
                                          @Field("user_id") String userId,
                                          @Field("token") String token,
                                          @Field("start_date") String start_date,
                                          @Field("last_date") String last_date,
                                          @Field("page") String page,
                                          @Field("perPage") String perPage);

    /**
     * Part of the eight-field report group, posted to reports/stock_report.
     */
    @FormUrlEncoded
    @POST("reports/stock_report")
    Call<ReportResult> stock_report(@Field("shop_id") String shopId,
                                    @Field("user_id") String userId,
                                    @Field("token") String token,
                                    @Field("start_date") String start_date,
                                    @Field("last_date") String last_date,
                                    @Field("location_id") String location_id,
                                    @Field("page") String page,
                                    @Field("perPage") String perPage);

    /**
     * Posts to products/view with id, the date range and paging, and no location_id. The reply is
     * a ReportResult.
     */
    @FormUrlEncoded
    @POST("products/view")
    Call<ReportResult> productView(@Field("id") String id,
                                   @Field("shop_id") String shopId,
                                   @Field("user_id") String userId,
                                   @Field("token") String token,
                                   @Field("start_date") String start_date,
                                   @Field("last_date") String last_date,
                                   @Field("page") String page,
                                   @Field("perPage") String perPage);

    /**
     * Same fields as productView, posted to categories/view.
     */
    @FormUrlEncoded
    @POST("categories/view")
    Call<ReportResult> categoryView(@Field("id") String id,
                                    @Field("shop_id") String shopId,
                                    @Field("user_id") String userId,
                                    @Field("token") String token,
                                    @Field("start_date") String start_date,
                                    @Field("last_date") String last_date,
                                    @Field("page") String page,
                                    @Field("perPage") String perPage);

    /**
     * location_id sits between user_id and token. The reply is a SyncResult, the same type
     * save_shop_settings and load_default_categoty return.
     */
    @FormUrlEncoded
    @POST("user/getUserDataAfterLogin")
    Call<SyncResult> getUserDataAfterLogin(@Field("shop_id") String shop_id,
                                           @Field("user_id") String user_id,
                                           @Field("location_id") String location_id,
                                           @Field("token") String token);

    /**
     * Trio only, parsed into NotificationResult.
     */
    @FormUrlEncoded
    @POST("user/get_notification_data")
    Call<NotificationResult> getNotifications(@Field("shop_id") String shop_id,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token);

    /**
     * Puts created_at first; passing null for it drops the key, which leaves a body like
     * getNotifications but posted to a different path.
     */
    @FormUrlEncoded
    @POST("user/get_notification_data_by_date_time")
    Call<NotificationResult> getNotificationsByDateTime(@Field("created_at") String created_at,
                                                        @Field("shop_id") String shop_id,
                                                        @Field("user_id") String user_id,
                                                        @Field("token") String token);

    /**
     * Sends no shop, user or token fields. perPage comes before page, the reverse of the other
     * paged calls, so positional callers must swap their usual order.
     */
    @FormUrlEncoded
    @POST("user/get_village_list_paginationed")
    Call<VillageResult> get_village_list_paginationed(@Field("perPage") String perPage,
                                                      @Field("page") String page);

    /**
     * Sends a single data string and no trio, so all content must be serialized into that one
     * field.
     */
    @FormUrlEncoded
    @POST("user/update_village_list")
    Call<CommonAPIResult> update_village_list(@Field("data") String data);

    /**
     * Sends phone, otp and password together with no token; the reply is a SuccessResult. The
     * phone is not remembered from forgot_password and must be passed again.
     */
    @FormUrlEncoded
    @POST("user/verify_otp_for_forgot_password")
    Call<SuccessResult> verify_otp_for_forgot_password(@Field("phone") String phone,
                                                       @Field("otp") String otp,
                                                       @Field("password") String password);

    /**
     * Sends only id and code, with no trio.
     */
    @FormUrlEncoded
    @POST("user/check_phone_verification_code")
    Call<SuccessResult> check_phone_verification_code(@Field("id") String id,
                                                      @Field("code") String code);

    /**
     * Sends only id. check_phone_verification_code later sends the same id together with the code.
     */
    @FormUrlEncoded
    @POST("user/send_phone_verification_code")
    Call<SuccessResult> send_phone_verification_code(@Field("id") String id);

    /**
     * old_number and new_number are both sent after the trio; nothing here checks that they
     * differ.
     */
    @FormUrlEncoded
    @POST("user/change_phone_number")
    Call<SuccessResult> change_phone_number(@Field("shop_id") String shop_id,
                                            @Field("user_id") String user_id,
                                            @Field("token") String token,
                                            @Field("old_number") String old_number,
                                            @Field("new_number") String new_number);

    /**
     * sub_category_id first, with the reply parsed directly into SubcategoryObject.
     */
    @FormUrlEncoded
    @POST("categories/getSubCategoryDataById")
    Call<SubcategoryObject> getSubCategoryDataById(@Field("sub_category_id") String sub_category_id,
                                                   @Field("shop_id") String shopId,
                                                   @Field("user_id") String userId,
                                                   @Field("token") String token);

    /**
     * Removes a sub-category by id with the trio, using the same fields as remove_category.
     */
    @FormUrlEncoded
    @POST("categories/remove_sub_category")
    Call<CommonAPIResult> remove_sub_category(@Field("id") String id,
                                              @Field("shop_id") String shop_id,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token);

    /**
     * The only call under the common/ prefix; it sends the trio and returns ShopTypeResult.
     */
    @FormUrlEncoded
    @POST("common/get_shop_type_list")
    Call<ShopTypeResult> getShopType(@Field("shop_id") String shopId,
                                     @Field("user_id") String userId,
                                     @Field("token") String token);

}
