/*
 * Builds a purchase bill for one vendor in one of two ways: picking quantities and prices in a
 * three-level expandable catalogue of categories, subcategories and products, or copying the
 * pending lines of one of that vendor's purchase orders. onCreate binds views, creates the DAOs,
 * reads the vendor and from extras, loads categories, subcategories and products into activity
 * lists, and shows the panel that matches from. The nested adapters read those lists and edit the
 * shared saleItemList through their plus, minus and price handlers, matching entries by local id
 * and display name. Either route then starts PurchaseBillingCalculationActivity with the list, and
 * a result code of 1 finishes this screen.
 */
package com.dratatia.purchasebilling;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Category.CategotyDAO;
import com.dratatia.Category.SubCategory.SubCategotyDAO;
import com.dratatia.Order.PurchaseOrderDAO;
import com.dratatia.Order.PurchaseOrderProductDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.Category;
import model.ExpObject;
import model.Product;
import model.PurchaseOrderData;
import model.PurchaseOrderProductData;
import model.SaleItem;
import model.SaleItemList;
import model.SubCategory;
import model.Vendor;

import util.DecimalDigitsInputFilter;
import util.SmartShopUtil;

/**
 * Fields hold the state that the activity and its inner adapters share: the catalogue lists, the
 * vendor and saleItemList. Nested adapters are built anew each time a parent row's child view is
 * requested. So saleItemList, not any adapter or row holder, is the lasting record of chosen
 * quantities and prices. Each row re-reads it when bound, and each handler re-reads it before
 * changing a count.
 */
public class ProductExpandListActivity extends BaseActivity {

    /**
     * Top-level catalogue list. get_category_data gives it a ParentLevel adapter over categoryList
     * and the emptyElement view, which ExpandableListView shows when the adapter reports no
     * groups.
     */
    @BindView(R.id.mainList)
    ExpandableListView mainList;

    /**
     * init creates every DAO. The loading chain then creates categotyDAO, subCategotyDAO and
     * productDAO again, and the order-route code uses whichever instance is current; each is built
     * with this activity as its context.
     */
    CategotyDAO categotyDAO;
    SubCategotyDAO subCategotyDAO;
    ProductDAO productDAO;
    /**
     * These DAOs serve only the order route: the vendor's pending orders, and the pending products
     * of the order chosen in sp_order.
     */
    PurchaseOrderDAO purchaseOrdreDAO;
    PurchaseOrderProductDAO purchaseOrdreProductDAO;
    ExpObject expObj;


    /**
     * Catalogue snapshots filled by the loading chain. Each loader clears the list and then
     * replaces the field with the DAO's result, so code that runs afterwards reads the new list.
     * The inner adapters filter these lists by local id each time they are built or bound.
     */
    ArrayList<Category> categoryList = new ArrayList<>();
    ArrayList<SubCategory> SubCategoryList = new ArrayList<>();
    ArrayList<Product> productList = new ArrayList<>();
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.sp_billing_from)
    Spinner sp_billing_from;
    @BindView(R.id.sp_order)
    Spinner sp_order;
    @BindView(R.id.txt_select_order)
    TextView txt_select_order;
    /**
     * rlSelection and rlProductSelection are shown in turn: the first for billing from a purchase
     * order, the second for the catalogue list. onCreate, the billing-source listener and btn_ok
     * switch between them.
     */
    @BindView(R.id.rlSelection)
    RelativeLayout rlSelection;
    @BindView(R.id.rlOrder)
    RelativeLayout rlOrder;
    @BindView(R.id.rlProductSelection)
    RelativeLayout rlProductSelection;
    /**
     * Holds one raw_order_product_invoice row per pending order product.
     * createSalesItemListFromOrderProducts reads the rows back by child index, so the typed
     * invoice quantities exist only in these views.
     */
    @BindView(R.id.llOrderProducts)
    LinearLayout llOrderProducts;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * Vendor the bill is for. Each SaleItem built here copies its name, phone, email, ids, created
     * date and tax setting. Its id also selects the pending orders in fillOrderSpinner.
     */
    Vendor vendor;
    /**
     * Cart shared by every adapter and handler; saleItemLst holds one SaleItem per billed
     * category, subcategory or product. Back and home finish without asking only while it is
     * empty.
     */
    SaleItemList saleItemList;

    private String TAG = getClass().getSimpleName();

    /**
     * Billing source taken from the from extra. 2 starts on the order panel. Any other value
     * starts on the catalogue, including the default 1 used when the extra is absent.
     */
    int from = 1;


    /**
     * Converts density-independent pixels to whole pixels. Adding 0.5 before the int cast rounds
     * positive values to the nearest pixel. For example, 10 dips at density 1.75 gives 17.5 + 0.5
     * = 18, and at density 2.0 gives 20.5, cast to 20.
     */
    public int GetPixelFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    /**
     * Setup order matters. The layout must be set before ButterKnife binds fields, and the fields
     * must be bound before init attaches listeners to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_exp);
        // ButterKnife resolves the @BindView fields against the content view just set, including
        // sp_billing_from, sp_order and btn_ok, which init uses right after.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_select_items));

        // init puts an empty Vendor in place first. When extras exist, the vendor extra replaces
        // it, and getSerializable yields null if that key is missing. With no extras at all, the
        // empty Vendor and a from value of 1 stay.
        init();

        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            vendor = (Vendor) bundle1.getSerializable("vendor");
            from = bundle1.getInt("from", 1);
        }

        // Loads categories, then subcategories, then products in one chain. A failure at any step
        // logs and stops the later steps, leaving their lists empty.
        get_category_data();


        // from 2 opens on the order panel with billing source position 1; the selection listener
        // set in init then shows the order views and fills sp_order. In both branches the source
        // spinner is disabled, so from alone fixes the route.
        if (from == 2) {
            rlSelection.setVisibility(View.VISIBLE);
            rlProductSelection.setVisibility(View.GONE);
            sp_billing_from.setSelection(1);
            sp_billing_from.setEnabled(false);
        } else {
            // Any other from value shows the catalogue with source position 0, for which the
            // listener only hides the order views.
            rlSelection.setVisibility(View.GONE);
            rlProductSelection.setVisibility(View.VISIBLE);
            sp_billing_from.setSelection(0);
            sp_billing_from.setEnabled(false);
        }
    }


    /**
     * Fills sp_order with the vendor's pending orders; ArrayAdapter shows each PurchaseOrderData
     * through its toString. Selecting an order fires the sp_order listener, which builds the
     * product rows.
     */
    private void fillOrderSpinner() {
        ArrayList<PurchaseOrderData> orderList = new ArrayList<>();
        // The empty list made above is discarded, and the DAO's result takes its place.
        orderList = purchaseOrdreDAO.getPendingOrderListFromVendorID(vendor.getId());
        // With a null or empty result the adapter is not replaced. sp_order then keeps any earlier
        // adapter or stays empty, and getSelectedItem on an empty spinner returns null.
        if (orderList != null && orderList.size() > 0) {
            ArrayAdapter<PurchaseOrderData> arrayAdapter = new ArrayAdapter<PurchaseOrderData>(this, android.R.layout.simple_spinner_item, orderList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_order.setAdapter(arrayAdapter);
        }
    }

    /**
     * Wires the DAOs, the empty models and the three listeners. It needs the ButterKnife-bound
     * views, so onCreate calls it after bind.
     */
    private void init() {

        subCategotyDAO = new SubCategotyDAO(this);
        productDAO = new ProductDAO(this);
        categotyDAO = new CategotyDAO(this);
        purchaseOrdreDAO = new PurchaseOrderDAO(this);
        purchaseOrdreProductDAO = new PurchaseOrderProductDAO(this);
        vendor = new Vendor();
        saleItemList = new SaleItemList();
        expObj = new ExpObject();

        sp_billing_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 hides only the order widgets. The catalogue panel is made visible by
                // onCreate or btn_ok, not here.
                if (i == 0) {
                    rlOrder.setVisibility(View.GONE);
                    llOrderProducts.setVisibility(View.GONE);
                    txt_select_order.setVisibility(View.GONE);
                } else if (i == 1) {
                    rlProductSelection.setVisibility(View.GONE);
                    rlSelection.setVisibility(View.VISIBLE);
                    rlOrder.setVisibility(View.VISIBLE);
                    txt_select_order.setVisibility(View.VISIBLE);
                    fillOrderSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Kept in the listener object and replaced on each selection, so only the latest
            // order's products are held.
            ArrayList<PurchaseOrderProductData> orderProList = new ArrayList<>();

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads the spinner's selected item rather than the position argument; during this
                // callback both refer to the same order.
                PurchaseOrderData orderData = (PurchaseOrderData) sp_order.getSelectedItem();

                orderProList = new ArrayList<>();
                orderProList = purchaseOrdreProductDAO.getPendingProductListFromID(orderData.getId());

                if (orderProList != null && orderProList.size() > 0) {
                    llOrderProducts.setVisibility(View.VISIBLE);

                    // Old rows are removed before new ones are added, so switching orders never
                    // stacks rows from two orders. createSalesItemListFromOrderProducts reads
                    // every child.
                    if (llOrderProducts != null && llOrderProducts.getChildCount() > 0) {
                        llOrderProducts.removeAllViews();
                    }

                    // One row per pending product, in the order the DAO returned them.
                    for (int k = 0; k < orderProList.size(); k++) {
                        createOrderProductView(orderProList.get(k));
                    }
                } else {
                    if (llOrderProducts != null && llOrderProducts.getChildCount() > 0) {
                        llOrderProducts.removeAllViews();
                    }
                    llOrderProducts.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The source spinner position picks the action: 0 reveals the catalogue, and 1 turns the
        // order rows into sale items and moves on to billing.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sp_billing_from.getSelectedItemPosition() == 0) {
                    rlProductSelection.setVisibility(View.VISIBLE);
                    rlSelection.setVisibility(View.GONE);
                } else if (sp_billing_from.getSelectedItemPosition() == 1) {
                    createSalesItemListFromOrderProducts();
                }
            }
        });
    }

    /**
     * Inflates one order row and pre-fills its invoice quantity from the product's billing state.
     * The row is appended to llOrderProducts and later read back field by field.
     */
    private void createOrderProductView(PurchaseOrderProductData purchaseOrderProductData) {
        LayoutInflater inflater = LayoutInflater.from(ProductExpandListActivity.this);
        View view = inflater.inflate(R.layout.raw_order_product_invoice, null);

        TextView txtProdName = (TextView) view.findViewById(R.id.txtProdName);
        TextView txtInvoicedQty = (TextView) view.findViewById(R.id.txtInvoicedQty);
        TextView txtTotalQty = (TextView) view.findViewById(R.id.txtTotalQty);
        EditText etxtInvoiceQty = (EditText) view.findViewById(R.id.etxt_invoice_qty);
        TextView txtId = (TextView) view.findViewById(R.id.txt_id);

        // Concatenating with an empty string turns each value into text, and shows the word null
        // for a null value.
        txtProdName.setText("" + purchaseOrderProductData.getProduct_name());
        txtInvoicedQty.setText("" + purchaseOrderProductData.getSales_bill_qty());
        // txt_id carries the product's server id into the row;
        // createSalesItemListFromOrderProducts looks the product up by this text.
        txtId.setText(purchaseOrderProductData.getProduct_id());
        txtTotalQty.setText("" + purchaseOrderProductData.getQty());

        // The billing state chooses the default: "0" offers the full ordered quantity, "1" offers
        // what is left, "2" offers 0, and any other value leaves the layout's text. For "1", qty
        // "10" with sales_bill_qty "4" gives 10 - 4 = 6. A non-integer string makes parseInt throw
        // NumberFormatException. A row left at "0" is skipped when sale items are built.
        if (purchaseOrderProductData.getProduct_order_billed().equalsIgnoreCase("0")) {
            etxtInvoiceQty.setText("" + purchaseOrderProductData.getQty());
        } else if (purchaseOrderProductData.getProduct_order_billed().equalsIgnoreCase("1")) {
            int pendingQty = Integer.parseInt(purchaseOrderProductData.getQty()) - Integer.parseInt(purchaseOrderProductData.getSales_bill_qty());
            etxtInvoiceQty.setText("" + pendingQty);
        } else if (purchaseOrderProductData.getProduct_order_billed().equalsIgnoreCase("2")) {
            etxtInvoiceQty.setText("0");
        }

        llOrderProducts.addView(view);
    }

    /**
     * Turns each order row with a non-zero quantity into a SaleItem, filled from the product,
     * category and subcategory found by server ids. If any rows qualify, it sends the cart to
     * PurchaseBillingCalculationActivity as billingFrom "2" with the order's id and total
     * discount.
     */
    private void createSalesItemListFromOrderProducts() {

        if (llOrderProducts != null && llOrderProducts.getChildCount() > 0) {

            // Rows are read by index and must keep the view ids set by createOrderProductView;
            // findViewById on a row searches only that row.
            for (int i = 0; i < llOrderProducts.getChildCount(); i++) {

                View view = llOrderProducts.getChildAt(i);

                TextView txtProdName = (TextView) view.findViewById(R.id.txtProdName);
                TextView txtInvoicedQty = (TextView) view.findViewById(R.id.txtInvoicedQty);
                TextView txtTotalQty = (TextView) view.findViewById(R.id.txtTotalQty);
                EditText etxtInvoiceQty = (EditText) view.findViewById(R.id.etxt_invoice_qty);
                TextView txtId = (TextView) view.findViewById(R.id.txt_id);

                // Skips rows whose quantity is empty or exactly "0". Any other text, including
                // "00", is copied as typed into saleItem.quantity.
                if (etxtInvoiceQty.getText().toString() != null && etxtInvoiceQty.getText().length() > 0) {
                    if (!etxtInvoiceQty.getText().toString().equalsIgnoreCase("0")) {

                        SaleItem saleItem = new SaleItem();

                        // The product comes from the row's server id, and the category and
                        // subcategory come from the product's server ids. The fields below read
                        // from each of these results.
                        Product product = productDAO.getProductByServerId("" + txtId.getText().toString());
                        Category category = categotyDAO.getCategoryFromServerID(product.getCategoryId());
                        SubCategory subCategory = subCategotyDAO.getSubCategoryFromServerID(product.getSubCategoryId());

                        saleItem.item_display_name = txtProdName.getText().toString();
                        saleItem.customer_name = vendor.getName();
                        saleItem.customer_no = vendor.getPhoneNumber();
                        saleItem.customer_email = vendor.getEmail();
                        saleItem.customer_local_id = String.valueOf(vendor.getLocal_id());
                        saleItem.customer_server_id = String.valueOf(vendor.getId());
                        saleItem.customer_created_date = vendor.getCreatedDate();
                        // cat_type "child" tags a product-level entry, as the product rows in
                        // ThirdLevelAdapter do; ParentLevel stores "parent".
                        saleItem.cat_type = "child";
                        saleItem.cat_local_id = "" + product.getCat_local_id();
                        saleItem.cat_server_id = "" + product.getCategoryId();
                        saleItem.sub_cat_local_id = "" + product.getSub_cat_local_id();
                        saleItem.sub_cat_server_id = product.getSubCategoryId();
                        saleItem.product_local_id = "" + product.getLocal_id();
                        saleItem.product_server_id = txtId.getText().toString();
                        saleItem.category = "" + category.getCategoryName();
                        saleItem.sub_category = subCategory.getCategoryName();
                        saleItem.product = txtProdName.getText().toString();

                        // The price is the product's stored purchase price, not a price from the
                        // order. Quantity is the row's typed text, and position is fixed at "0".
                        saleItem.price = product.getPurchasePrice();
                        saleItem.quantity = etxtInvoiceQty.getText().toString();
                        saleItem.position = "0";

                        saleItem.points = "" + category.getCatPoints();
                        saleItem.igst_or_sgst = vendor.getV_tax_applicable();
                        // The shop's has_gst column decides taxes. With "1", the category's CGST,
                        // SGST and IGST are copied and default_tax holds CGST plus SGST. Otherwise
                        // default_tax and igst_tax are "0", and CGST and SGST are left unset.
                        String has_gst = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
                        if (has_gst.equalsIgnoreCase("1")) {
                            saleItem.cgst_tax = category.getDefaultCGST();
                            saleItem.sgst_tax = category.getDefaultSGST();
                            // For example, CGST "2.5" and SGST "2.5" parse to 5.0, stored as
                            // "5.0". A value that is not a number makes parseDouble throw.
                            double default_tax = Double.parseDouble(category.getDefaultCGST()) + Double.parseDouble(category.getDefaultSGST());
                            saleItem.default_tax = "" + default_tax;
                            saleItem.igst_tax = category.getDefaultIGST();
                        } else {
                            saleItem.default_tax = "0";
                            saleItem.igst_tax = "0";
                        }

                        saleItem.constant_cat_id = "" + category.getLocal_id();
                        // Both constant_cat_id and parent_cat_local_id take the category's local
                        // id.
                        saleItem.parent_cat_local_id = "" + category.getLocal_id();

                        saleItemList.saleItemLst.add(saleItem);
                    }
                }
            }
        }

        // No qualifying rows means no navigation; the toast asks for at least one item.
        if (saleItemList.saleItemLst.size() == 0) {
            SmartShopUtil.makeToast(this, "Please select atleast one item");
        } else {
            // With inventory management set to "1", each entry whose product_local_id is "0"
            // raises a toast. The loop has no return, so the navigation below still happens.
            String inventory = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_manage_inventory");
            if (inventory.equals("1")) {
                for (SaleItem saleItem : saleItemList.saleItemLst) {
                    if (saleItem.product_local_id.equals("0")) {
                        Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.cannot_sale_with_catsubcat), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // The selected order supplies orderID and orderDiscount, so this step relies on
            // sp_order having an order selected.
            PurchaseOrderData orderData = (PurchaseOrderData) sp_order.getSelectedItem();

            // Request code 1. onActivityResult finishes this screen when the billing screen
            // returns result code 1.
            Intent intent = new Intent(ProductExpandListActivity.this, PurchaseBillingCalculationActivity.class);
            intent.putExtra("item", saleItemList);
            intent.putExtra("billingFrom", "2");
            intent.putExtra("orderID", orderData.getId());
            intent.putExtra("orderDiscount", orderData.getTotal_discount());
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);

            // The cart is cleared after the intent is sent. A second btn_ok tap therefore rebuilds
            // it from the rows instead of adding to it, and back finishes without the confirm
            // dialog.
            saleItemList.saleItemLst.clear();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sale_billing, menu);
        // Returning true shows the menu; the action_gotobiling item from menu_sale_billing is
        // handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles the up button and the go-to-billing action; any other item falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // An empty cart exits at once with the closing animation. Otherwise the user must
                // confirm dropping the chosen items.
                if (saleItemList.saleItemLst.size() == 0) {

                    finish();
                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

                } else {
                    // Show dialog box before exiting.
                    AlertDialogCallback<String> alertStatus = new AlertDialogCallback<String>() {
                        @Override
                        public void alertDialogCallback(String result) {
                            // Only the result "ok" closes the screen; any other result keeps the
                            // cart and stays.
                            if (result.equals("ok")) {

                                finish();
                                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

                            }
                        }
                    };
                    SmartShopUtil.askForInput(this, alertStatus, getResources().getString(R.string.remove_item_from_billing));
                }
                // break leaves the switch, so the up button's return value comes from
                // super.onOptionsItemSelected.
                break;

            // Catalogue route. It needs at least one entry, and refuses to go on while any entry
            // has product_local_id "0". Category and subcategory rows always store "0" there, so
            // only product rows pass.
            case R.id.action_gotobiling:

                Log.d(TAG + " ProdExpList", "========== saleItemList: " + saleItemList.saleItemLst.size());
                if (saleItemList.saleItemLst.size() == 0) {
                    SmartShopUtil.makeToast(this, getResources().getString(R.string.select_atleast_one_item));
                } else {

                    for (SaleItem saleItem : saleItemList.saleItemLst) {
                        if (saleItem.product_local_id.equals("0")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.cant_purchase_with_cat_subcat), Toast.LENGTH_LONG).show();
                            // Returning true consumes the action and stops at the first such
                            // entry, leaving the cart unchanged.
                            return true;
                        }
                    }


                    // billingFrom "1", with orderID and orderDiscount "0", marks a bill not tied
                    // to an order. Unlike the order route, the cart is not cleared here, so coming
                    // back keeps the selections.
                    Intent intent = new Intent(ProductExpandListActivity.this, PurchaseBillingCalculationActivity.class);
                    intent.putExtra("item", saleItemList);
                    intent.putExtra("billingFrom", "1");
                    intent.putExtra("orderID", "0");
                    intent.putExtra("orderDiscount", "0");
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }


                // true marks the action as consumed whether or not navigation happened.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Result code 1 for any request closes this screen. 1 is Activity.RESULT_FIRST_USER, not
     * RESULT_OK (-1), so closing needs the billing screen to return exactly 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            finish();
        }
    }

    /**
     * Same exit rule as the up button: an empty cart finishes at once, otherwise a confirm dialog
     * guards the chosen items.
     */
    @Override
    public void onBackPressed() {
        if (saleItemList.saleItemLst.size() == 0) {

            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

        } else {
            // Show dialog box before exiting.
            AlertDialogCallback<String> alertStatus = new AlertDialogCallback<String>() {
                @Override
                public void alertDialogCallback(String result) {
                    // Only "ok" from the dialog finishes; anything else leaves the screen and cart
                    // as they are.
                    if (result.equals("ok")) {

                        finish();
                        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                    }
                }
            };
            SmartShopUtil.askForInput(this, alertStatus, getResources().getString(R.string.remove_item_from_billing));
        }
    }

    /**
     * First step of the loading chain. The adapter is set once the categories arrive. The
     * subcategories and products its rows read are loaded by the calls that follow in the same
     * try.
     */
    private void get_category_data() {
        categoryList.clear();
        try {
            categotyDAO = new CategotyDAO(this);
            categoryList = categotyDAO.getCategories();

            // ParentLevel receives the newly assigned list, so it holds the DAO's list, not the
            // one cleared above.
            mainList.setAdapter(new ParentLevel(this, categoryList));
            mainList.setEmptyView(findViewById(R.id.emptyElement));
            getSubCatData();
        } catch (Exception e) {
            // Only failures from getCategories, the adapter setup or the empty view reach this
            // catch; the later loaders catch their own.
            Log.d(TAG, "Exception to fetching category array : " + e);
        }
    }

    /**
     * Second step: replaces SubCategoryList, then loads products. A failure here skips
     * getProducts.
     */
    private void getSubCatData() {
        SubCategoryList.clear();
        try {
            subCategotyDAO = new SubCategotyDAO(this);
            SubCategoryList = subCategotyDAO.getSubCategories();
            getProducts();
        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching SubCategory array : " + e);
        }
    }

    /**
     * Last step: replaces productList. ThirdLevelAdapter filters this list, and the upper adapters
     * count it to decide whether a row shows its own plus and minus buttons.
     */
    private void getProducts() {
        productList.clear();
        try {
            productDAO = new ProductDAO(this);
            productList = productDAO.getProducts();
        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching Product array : " + e);
        }
    }

    /**
     * Linear search for the first cart entry whose product_local_id equals id, or -1 if none;
     * names are not compared. For entries with ids "0", "7", "7", it returns 1 for "7" and -1 for
     * "9". id must not be null.
     */
    public int getIndex(String id, ArrayList<SaleItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).product_local_id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Used as the child view of SecondLevelAdapter groups, holding product rows from
     * ThirdLevelAdapter inside the enclosing list.
     */
    public class ThirdLevelExpandableListView extends ExpandableListView {

        public ThirdLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Large AT_MOST height so the nested list measures all of its rows
            int heightSpec = View.MeasureSpec.makeMeasureSpec(999999, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightSpec);
        }

    }

    /**
     * Lists products as groups with no children. Each row is a product with an editable price and
     * plus and minus buttons that add, update or remove that product's cart entry. The category
     * constructor leaves flag false and the subcategory constructor sets it true; flag decides how
     * the subcategory name, points and taxes are filled.
     */
    public class ThirdLevelAdapter extends BaseExpandableListAdapter {
        /**
         * Filtered copies private to each adapter instance.
         */
        ArrayList<Product> tempProductList = new ArrayList<>();
        private LayoutInflater inflater = null;
        /**
         * category is always set. subCategory is set only by the second constructor, so it is null
         * when flag is false.
         */
        Category category;
        SubCategory subCategory;
        boolean flag;


        public class ViewHolder {

            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;

            @BindView(R.id.txt_pprice)
            EditText txt_pprice;

            @BindView(R.id.txt_qtty)
            TextView txt_qtty;

            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;

            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;

            /**
             * Quantity shown on this row view. Handlers resync it from the cart before changing
             * it, and the value stays with the view when the view is reused.
             */
            int count = 0;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Keeps the products of this category, copied into new Product objects, and flag stays
         * false.
         */
        public ThirdLevelAdapter(Context productListActivity, Category category) {
            // The inflater comes from the activity's LAYOUT_INFLATER_SERVICE.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tempProductList.clear();
            for (int i = 0; i < productList.size(); i++) {
                // Matches on category local id alone, so a product that belongs to a subcategory
                // of this category also appears here.
                if (category.getLocal_id() == productList.get(i).getCat_local_id()) {
                    // Copies carry only the name, ids, category and subcategory ids and the two
                    // prices; other Product fields keep their defaults.
                    Product product = new Product();
                    product.setName(productList.get(i).getName());
                    product.setLocal_id(productList.get(i).getLocal_id());
                    product.setId(productList.get(i).getId());
                    product.setCat_local_id(productList.get(i).getCat_local_id());
                    product.setCategoryId(productList.get(i).getCategoryId());
                    product.setSub_cat_local_id(productList.get(i).getSub_cat_local_id());
                    product.setSubCategoryId(productList.get(i).getSubCategoryId());
                    product.setSalesPrice(productList.get(i).getSalesPrice());
                    product.setPurchasePrice(productList.get(i).getPurchasePrice());
                    tempProductList.add(product);
                }

            }
            this.category = category;
            flag = false;
        }

        public ThirdLevelAdapter(Context productListActivity, Category category, SubCategory subCategory) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tempProductList.clear();
            for (int i = 0; i < productList.size(); i++) {
                // Keeps products whose sub_cat_local_id equals this subcategory's local id. The
                // category is kept only for names, points and taxes.
                if (subCategory.getLocal_id() == productList.get(i).getSub_cat_local_id()) {
                    Product product = new Product();
                    product.setName(productList.get(i).getName());
                    product.setLocal_id(productList.get(i).getLocal_id());
                    product.setId(productList.get(i).getId());
                    product.setCat_local_id(productList.get(i).getCat_local_id());
                    product.setCategoryId(productList.get(i).getCategoryId());
                    product.setSub_cat_local_id(productList.get(i).getSub_cat_local_id());
                    product.setSubCategoryId(productList.get(i).getSubCategoryId());
                    product.setSalesPrice(productList.get(i).getSalesPrice());
                    product.setPurchasePrice(productList.get(i).getPurchasePrice());
                    tempProductList.add(product);
                }
            }
            this.category = category;
            this.subCategory = subCategory;
            flag = true;
        }

        /**
         * Counts getGroupView calls across all rows, for the log line at the end of each bind.
         */
        int adapterCount;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * With getChildrenCount returning 0, ExpandableListView has no child positions to ask this
         * method about.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Groups are identified by position; getGroup returns the index, not the Product.
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // One group per filtered product.
            return tempProductList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Binds one product row: name and purchase price from the copy, quantity from the matching
         * cart entry. New plus and minus handlers are installed on every bind, so a reused view
         * acts on its current position.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_third_purchase, parent, false);
                holder = new ViewHolder(convertView);

                convertView.setTag(holder);
            } else {
                // view already defined, retrieve view holder
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.eventsListEventRowText.setText(tempProductList.get(groupPosition).getName());
                holder.txt_pprice.setText(tempProductList.get(groupPosition).getPurchasePrice());
                holder.txt_qtty.setText("" + holder.count);

                // Entries with an empty product_local_id are skipped. Others match when their id
                // equals this product's local id and their display name equals its name.
                if (saleItemList.saleItemLst.size() != 0) {
                    for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                        if (saleItemList.saleItemLst.get(i).product_local_id.equals("")) {

                        } else if (Integer.parseInt(saleItemList.saleItemLst.get(i).product_local_id) == tempProductList.get(groupPosition).getLocal_id()) {
                            if (saleItemList.saleItemLst.get(i).item_display_name.equals(tempProductList.get(groupPosition).getName())) {
                                holder.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                holder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // A non-numeric id or quantity stops the scan and is logged; the row is still
                // shown with whatever count it had.
                Log.d(TAG, "Exception: " + e);
            }

            // The minus button is hidden while the row's count is 0 or below.
            if (holder.count <= 0) {
                holder.img_btn_minus.setVisibility(View.INVISIBLE);
            } else {
                holder.img_btn_minus.setVisibility(View.VISIBLE);
            }

            // One SaleItem per bind, shared by every plus tap until the row is bound again. Plus
            // fills and stores this same object, so the cart entry and subItem stay one object
            // until another handler replaces the entry.
            final SaleItem subItem = new SaleItem();

            holder.txt_pprice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            final ViewHolder finalHolder = holder;
            // Plus first reads the stored quantity back into count, so taps made through another
            // view of the same product continue from it. It then adds one and stores the rebuilt
            // entry.
            holder.img_btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int index = -1;
                    if (saleItemList.saleItemLst.size() != 0) {
                        for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                            if (saleItemList.saleItemLst.get(i).product_local_id.equals("")) {

                            } else if (Integer.parseInt(saleItemList.saleItemLst.get(i).product_local_id) == tempProductList.get(groupPosition).getLocal_id()) {
                                if (saleItemList.saleItemLst.get(i).item_display_name.equals(tempProductList.get(groupPosition).getName())) {
                                    finalHolder.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                    finalHolder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);

                                    // getIndex returns the first entry with this product_local_id,
                                    // without the name check just passed.
                                    index = getIndex(saleItemList.saleItemLst.get(i).product_local_id, saleItemList.saleItemLst);
                                }
                            }
                        }
                    }

                    // For example, with no entry yet, count goes from 0 to 1; with an entry of
                    // quantity "3", it goes from 3 to 4.
                    finalHolder.count = finalHolder.count + 1;
                    finalHolder.txt_qtty.setText("" + finalHolder.count);

                    finalHolder.img_btn_minus.setVisibility(View.VISIBLE);

                    if (finalHolder.count <= 0) {
                        finalHolder.img_btn_minus.setVisibility(View.INVISIBLE);
                    }
                    subItem.item_display_name = tempProductList.get(groupPosition).getName();
                    subItem.customer_name = vendor.getName();
                    subItem.customer_no = vendor.getPhoneNumber();
                    subItem.customer_email = vendor.getEmail();
                    subItem.customer_server_id = String.valueOf(vendor.getId());
                    subItem.customer_local_id = String.valueOf(vendor.getLocal_id());
                    subItem.customer_created_date = vendor.getCreatedDate();
                    subItem.cat_type = "child";
                    subItem.category = category.getCategoryName();
                    subItem.igst_or_sgst = vendor.getV_tax_applicable();

                    // Category mode copies points and all three taxes from the category and leaves
                    // default_tax unset. Subcategory mode takes points from the subcategory and
                    // applies the shop's has_gst setting.
                    if (!flag) {
                        subItem.sub_category = "";
                        subItem.cat_local_id = String.valueOf(tempProductList.get(groupPosition).getCat_local_id());
                        subItem.cat_server_id = String.valueOf(tempProductList.get(groupPosition).getCategoryId());
                        subItem.sub_cat_local_id = String.valueOf(tempProductList.get(groupPosition).getSub_cat_local_id());
                        subItem.sub_cat_server_id = String.valueOf(tempProductList.get(groupPosition).getSubCategoryId());


                        subItem.points = category.getCatPoints();
                        subItem.cgst_tax = category.getDefaultCGST();
                        subItem.sgst_tax = category.getDefaultSGST();
                        subItem.igst_tax = category.getDefaultIGST();
                    } else {
                        subItem.sub_category = subCategory.getCategoryName();
                        subItem.cat_local_id = String.valueOf(tempProductList.get(groupPosition).getCat_local_id());
                        subItem.cat_server_id = String.valueOf(tempProductList.get(groupPosition).getCategoryId());
                        subItem.sub_cat_local_id = String.valueOf(tempProductList.get(groupPosition).getSub_cat_local_id());
                        subItem.sub_cat_server_id = String.valueOf(tempProductList.get(groupPosition).getSubCategoryId());

                        subItem.points = subCategory.getCatPoints();

                        // With has_gst "1", default_tax is CGST plus SGST; for example, "9" and
                        // "9" give "18.0". Otherwise every tax is "0".
                        String has_gst = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
                        if (has_gst.equalsIgnoreCase("1")) {
                            double default_tax = Double.parseDouble(category.getDefaultCGST()) + Double.parseDouble(category.getDefaultSGST());
                            subItem.default_tax = "" + default_tax;
                            subItem.cgst_tax = category.getDefaultCGST();
                            subItem.sgst_tax = category.getDefaultSGST();
                            subItem.igst_tax = category.getDefaultIGST();
                        } else {
                            subItem.default_tax = "0";
                            subItem.cgst_tax = "0";
                            subItem.sgst_tax = "0";
                            subItem.igst_tax = "0";
                        }
                    }

                    subItem.product = tempProductList.get(groupPosition).getName();
                    // The price is read from the row's editable field at tap time, so an edit
                    // takes effect on the next plus or minus tap.
                    subItem.price = finalHolder.txt_pprice.getText().toString();
                    subItem.quantity = String.valueOf(finalHolder.count);
                    subItem.position = String.valueOf(groupPosition);
                    subItem.constant_cat_id = String.valueOf(category.getLocal_id());
                    subItem.product_local_id = String.valueOf(tempProductList.get(groupPosition).getLocal_id());
                    subItem.product_server_id = String.valueOf(tempProductList.get(groupPosition).getId());
                    subItem.parent_cat_local_id = String.valueOf(category.getLocal_id());

                    // Above 1, the entry replaces the one at index, or is appended when none was
                    // found; at exactly 1 it is appended. For example, the first tap appends with
                    // quantity "1"; the second finds that entry, counts 2 and replaces it in
                    // place.
                    if (finalHolder.count > 1) {
                        if (index == -1) {
                            saleItemList.saleItemLst.add(subItem);
                        } else {
                            saleItemList.saleItemLst.set(index, subItem);
                        }
                    } else {
                        if (finalHolder.count != 0) {
                            saleItemList.saleItemLst.add(subItem);
                        }
                    }
                }
            });


            // Minus resyncs count from the cart and subtracts one. It stores a new SaleItem at the
            // found index and drops it when the count reaches 0.
            holder.img_btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int index = -1;
                        if (saleItemList.saleItemLst.size() != 0) {

                            for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                if (saleItemList.saleItemLst.get(i).product_local_id.equals("")) {

                                } else if (Integer.parseInt(saleItemList.saleItemLst.get(i).product_local_id) == tempProductList.get(groupPosition).getLocal_id()) {
                                    if (saleItemList.saleItemLst.get(i).item_display_name.equals(tempProductList.get(groupPosition).getName())) {
                                        finalHolder.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                        finalHolder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);

                                        // indexOf on an element just read from the list gives the
                                        // first position holding an equal item.
                                        index = saleItemList.saleItemLst.indexOf(saleItemList.saleItemLst.get(i));
                                    }
                                }
                            }
                        }

                        // Below zero, the text is not updated here; the removal step further down
                        // shows 0.
                        finalHolder.count = finalHolder.count - 1;
                        if (finalHolder.count >= 0) {
                            finalHolder.txt_qtty.setText("" + finalHolder.count);
                        }
                        SaleItem subItem = new SaleItem();

                        subItem.item_display_name = tempProductList.get(groupPosition).getName();
                        subItem.customer_name = vendor.getName();
                        subItem.customer_no = vendor.getPhoneNumber();
                        subItem.customer_email = vendor.getEmail();
                        subItem.customer_server_id = String.valueOf(vendor.getId());
                        subItem.customer_local_id = String.valueOf(vendor.getLocal_id());
                        subItem.customer_created_date = vendor.getCreatedDate();
                        subItem.cat_type = "child";
                        subItem.category = category.getCategoryName();
                        subItem.igst_or_sgst = vendor.getV_tax_applicable();

                        if (!flag) {
                            subItem.sub_category = "";
                            subItem.cat_local_id = String.valueOf(tempProductList.get(groupPosition).getCat_local_id());
                            subItem.cat_server_id = String.valueOf(tempProductList.get(groupPosition).getCategoryId());
                            subItem.sub_cat_local_id = String.valueOf(tempProductList.get(groupPosition).getSub_cat_local_id());
                            subItem.sub_cat_server_id = String.valueOf(tempProductList.get(groupPosition).getSubCategoryId());


                            subItem.points = category.getCatPoints();
                            subItem.cgst_tax = category.getDefaultCGST();
                            subItem.sgst_tax = category.getDefaultSGST();
                            subItem.igst_tax = category.getDefaultIGST();
                        } else {
                            subItem.sub_category = subCategory.getCategoryName();
                            subItem.cat_local_id = String.valueOf(tempProductList.get(groupPosition).getCat_local_id());
                            subItem.cat_server_id = String.valueOf(tempProductList.get(groupPosition).getCategoryId());
                            subItem.sub_cat_local_id = String.valueOf(tempProductList.get(groupPosition).getSub_cat_local_id());
                            subItem.sub_cat_server_id = String.valueOf(tempProductList.get(groupPosition).getSubCategoryId());

                            subItem.points = subCategory.getCatPoints();
                            subItem.cgst_tax = category.getDefaultCGST();
                            subItem.sgst_tax = category.getDefaultSGST();
                            subItem.igst_tax = category.getDefaultIGST();
                        }

                        subItem.product = tempProductList.get(groupPosition).getName();
                        subItem.price = finalHolder.txt_pprice.getText().toString();
                        subItem.quantity = String.valueOf(finalHolder.count);
                        subItem.position = String.valueOf(groupPosition);
                        subItem.constant_cat_id = String.valueOf(category.getLocal_id());
                        subItem.product_local_id = String.valueOf(tempProductList.get(groupPosition).getLocal_id());
                        subItem.product_server_id = String.valueOf(tempProductList.get(groupPosition).getId());
                        subItem.parent_cat_local_id = String.valueOf(category.getLocal_id());

                        // When no entry matched, index is -1: set throws
                        // IndexOutOfBoundsException, and the catch below resets count to 0 without
                        // touching the cart.
                        saleItemList.saleItemLst.set(index, subItem);


                        // At 0, the entry just stored is removed and the row resets. For example,
                        // quantity "1" becomes 0, is set at its index, then removed.
                        if (finalHolder.count <= 0) {
                            finalHolder.txt_qtty.setText("" + 0);
                            finalHolder.img_btn_minus.setVisibility(View.INVISIBLE);
                            saleItemList.saleItemLst.remove(subItem);
                        }

                    } catch (Exception e) {
                        // Any failure in this handler zeroes the row's count; cart changes made
                        // before the failure stay.
                        finalHolder.count = 0;
                        Log.d(TAG, "Exception: " + e);
                    }
                }
            });


            Log.d(TAG, "=========== THIRD ADAPTER COUNT: " + adapterCount);
            adapterCount++;
            return convertView;
        }

        /**
         * Ids are positions, so they stay stable only while the filtered list keeps its order.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    /**
     * Child view of ParentLevel groups, holding subcategory rows or, depending on settings,
     * product rows from ThirdLevelAdapter.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {

        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Large AT_MOST height so the nested list measures all of its rows
            int heightSpec = View.MeasureSpec.makeMeasureSpec(999999, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightSpec);
        }

    }

    /**
     * Lists the subcategories of one category as groups. Each subcategory row can itself be billed
     * with a price set through a dialog and plus and minus buttons, storing an entry with product
     * ids "0". Its single child is a nested product list when str_like_to_disp_products is "1".
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {
        /**
         * Filtered copies of the category's subcategories.
         */
        ArrayList<SubCategory> tempSubCategoryList = new ArrayList<>();
        private LayoutInflater inflater = null;
        Category category;
        /**
         * Rebuilt at each bind with the names of the bound subcategory's products; only its size
         * is read.
         */
        ArrayList<String> tempProArr = new ArrayList<>();
        int adapterCount;


        public class ViewHolder {

            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;

            @BindView(R.id.edt_price)
            TextView edt_price;

            @BindView(R.id.txt_qtty)
            TextView txt_qtty;

            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;

            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;

            @BindView(R.id.ll_plus_minus)
            LinearLayout ll_plus_minus;

            /**
             * Row quantity, resynced from the cart by each handler before use.
             */
            int count = 0;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Stores the context for nested ThirdLevelAdapters and copies the category's
         * subcategories. Each copy carries local id, id, category local id, parent id, name and
         * points.
         */
        public SecondLevelAdapter(Context productListActivity, Category category) {

            this.context = productListActivity;
            this.category = category;
            tempSubCategoryList.clear();

            SubCategory subCat1 = new SubCategory();
            for (int i = 0; i < SubCategoryList.size(); i++) {

                // Matches the category's local id against each subcategory's cat_local_id.
                if (category.getLocal_id() == SubCategoryList.get(i).getCat_local_id()) {
                    SubCategory subCat = new SubCategory();

                    subCat.setLocal_id(SubCategoryList.get(i).getLocal_id());
                    subCat.setId(SubCategoryList.get(i).getId());
                    subCat.setCat_local_id(SubCategoryList.get(i).getCat_local_id());
                    subCat.setParentId(SubCategoryList.get(i).getParentId());
                    subCat.setCategoryName(SubCategoryList.get(i).getCategoryName());
                    subCat.setCatPoints(SubCategoryList.get(i).getCatPoints());

                    tempSubCategoryList.add(subCat);
                }

            }
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every subcategory has exactly one child slot, filled by getChildView.
            return 1;
        }

        int quantity = 0;


        @Override
        public Object getGroup(int groupPosition) {
            // Returns the SubCategory copy; getChildView casts it back.
            return tempSubCategoryList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return tempSubCategoryList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        private Context context;

        /**
         * Binds a subcategory row. It restores count and price from the cart, installs the price
         * dialog and the plus and minus handlers, and shows the buttons only when the settings
         * allow billing at this level. Any failure is logged and the view is still returned.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
            try {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.row_second, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    // view already defined, retrieve view holder
                    holder = (ViewHolder) convertView.getTag();
                }

                try {
                    holder.eventsListEventRowText.setText(tempSubCategoryList.get(groupPosition).getCategoryName().toString());
                    holder.txt_qtty.setText("" + holder.count);

                    if (saleItemList.saleItemLst.size() != 0) {
                        for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                            // sub_cat_local_id is parsed without an empty check; a non-number ends
                            // the scan through the inner catch. Product entries under this
                            // subcategory share its sub_cat_local_id but carry the product's name.
                            // The name check therefore keeps only this subcategory's own entry:
                            // "5"/"Rice" matches subcategory 5 named Rice, and "5"/"Basmati" does
                            // not.
                            if (Integer.parseInt(saleItemList.saleItemLst.get(i).sub_cat_local_id) == tempSubCategoryList.get(groupPosition).getLocal_id()) {
                                if (saleItemList.saleItemLst.get(i).item_display_name.equals(tempSubCategoryList.get(groupPosition).getCategoryName())) {
                                    holder.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                    holder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                    holder.edt_price.setText(saleItemList.saleItemLst.get(i).price);
                                    quantity = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Exception in set: " + e);
                }


                // Shared by the price dialog and the plus handler of this bind; both fill this one
                // object before storing it.
                final SaleItem subItem = new SaleItem();

                final ViewHolder finalHolder = holder;
                // Opens a dialog prefilled with the current price, cursor at the end. OK validates
                // and stores the price; Cancel only closes.
                holder.edt_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater li = LayoutInflater.from(ProductExpandListActivity.this);
                        View promptsView = li.inflate(R.layout.prompts, null);

                        final AlertDialog alertD = new AlertDialog.Builder(ProductExpandListActivity.this).create();

                        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

                        // Input passes through a DecimalDigitsInputFilter built with 7 and 2.
                        userInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});

                        Button okButton = (Button) promptsView.findViewById(R.id.btn_ok);
                        Button cancelButton = (Button) promptsView.findViewById(R.id.btn_cancel);

                        userInput.setText(finalHolder.edt_price.getText());
                        userInput.setSelection(userInput.getText().length());
                        alertD.setView(promptsView);

                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Rejects empty text, a lone dot and any value that parses to
                                // zero, such as "0.00"; the dialog stays open with a toast.
                                if (userInput.getText().toString().isEmpty() || userInput.getText().toString().trim().equals(".") || Double.parseDouble(userInput.getText().toString()) == 0.0) {
                                    SmartShopUtil.makeToast(ProductExpandListActivity.this, getResources().getString(R.string.pls_enter_value));

                                } else {


                                    finalHolder.edt_price.setText(userInput.getText());

                                    // Finds this subcategory's own entry so its quantity and
                                    // position can be reused.
                                    int index = -1;
                                    if (saleItemList.saleItemLst.size() != 0) {
                                        for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                            if (saleItemList.saleItemLst.get(i).sub_cat_local_id.equals("")) {

                                            } else if (Integer.parseInt(saleItemList.saleItemLst.get(i).sub_cat_local_id) == tempSubCategoryList.get(groupPosition).getLocal_id()) {
                                                if (saleItemList.saleItemLst.get(i).item_display_name.equals(tempSubCategoryList.get(groupPosition).getCategoryName())) {
                                                    finalHolder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                                    index = i;
                                                }
                                            }
                                        }
                                    }

                                    subItem.item_display_name = String.valueOf(tempSubCategoryList.get(groupPosition).getCategoryName());
                                    subItem.customer_name = vendor.getName();
                                    subItem.customer_no = vendor.getPhoneNumber();
                                    subItem.customer_email = vendor.getEmail();
                                    subItem.customer_server_id = String.valueOf(vendor.getId());
                                    subItem.customer_local_id = String.valueOf(vendor.getLocal_id());
                                    subItem.customer_created_date = vendor.getCreatedDate();
                                    subItem.cat_type = "child";
                                    subItem.cat_local_id = String.valueOf(tempSubCategoryList.get(groupPosition).getCat_local_id());
                                    subItem.cat_server_id = String.valueOf(tempSubCategoryList.get(groupPosition).getParentId());
                                    subItem.sub_cat_local_id = String.valueOf(tempSubCategoryList.get(groupPosition).getLocal_id());
                                    subItem.sub_cat_server_id = String.valueOf(tempSubCategoryList.get(groupPosition).getId());
                                    // Product ids "0" mark a subcategory-level entry; the billing
                                    // menu action refuses entries with product_local_id "0".
                                    subItem.product_local_id = String.valueOf(0);
                                    subItem.product_server_id = String.valueOf(0);
                                    subItem.category = category.getCategoryName();
                                    subItem.sub_category = String.valueOf(tempSubCategoryList.get(groupPosition).getCategoryName());
                                    subItem.product = "";
                                    // Repeats the zero-price check on the row text just set. On
                                    // failure, count is zeroed and the dialog stays open.
                                    if (finalHolder.edt_price.getText().toString().isEmpty() || finalHolder.edt_price.getText().toString().equals("0") || finalHolder.edt_price.getText().toString().equals("0.0")) {
                                        Toast.makeText(ProductExpandListActivity.this, getResources().getString(R.string.pls_enter_price), Toast.LENGTH_SHORT).show();
                                        finalHolder.count = 0;
                                    } else {
                                        subItem.price = finalHolder.edt_price.getText().toString();
                                        subItem.quantity = String.valueOf(finalHolder.count);
                                        subItem.position = String.valueOf(groupPosition);
                                        subItem.points = category.getCatPoints();
                                        subItem.igst_or_sgst = vendor.getV_tax_applicable();

                                        subItem.cgst_tax = category.getDefaultCGST();
                                        subItem.sgst_tax = category.getDefaultSGST();
                                        subItem.igst_tax = category.getDefaultIGST();
                                        subItem.constant_cat_id = String.valueOf(category.getLocal_id());
                                        subItem.parent_cat_local_id = String.valueOf(category.getLocal_id());
                                        // Only an existing entry is updated with the new price.
                                        // With no entry, the price stays in the row until plus
                                        // adds the item. Once this branch runs, the dialog closes
                                        // either way.
                                        if (index != -1) {
                                            saleItemList.saleItemLst.set(index, subItem);
                                        }

                                        alertD.dismiss();
                                    }
                                }
                            }
                        });

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertD.dismiss();
                            }
                        });

                        alertD.show();

                    }
                });


                // Collects the names of products under this subcategory for the visibility
                // decision below.
                tempProArr.clear();
                for (int i = 0; i < productList.size(); i++) {
                    if (tempSubCategoryList.get(groupPosition).getLocal_id() == productList.get(i).getSub_cat_local_id()) {
                        tempProArr.add(productList.get(i).getName());
                    }
                }

                // Setting "0" always shows plus and minus here. Otherwise they appear only when
                // the subcategory has no products, so subcategories with products are billed
                // through their product rows.
                if (SmartShopUtil.ReadSharePrefrenceSettingsString(ProductExpandListActivity.this, "str_like_to_disp_products").equals("0")) {
                    holder.ll_plus_minus.setVisibility(View.VISIBLE);
                } else {

                    if (tempProArr.size() == 0) {
                        holder.ll_plus_minus.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_plus_minus.setVisibility(View.GONE);
                    }
                }

                // Minus is hidden at count 0 or below.
                if (holder.count <= 0) {
                    holder.img_btn_minus.setVisibility(View.INVISIBLE);
                } else {
                    holder.img_btn_minus.setVisibility(View.VISIBLE);
                }


                final ViewHolder finalHolder1 = holder;
                // Plus resyncs count and price from the cart, adds one and needs a price on the
                // row. Without one it shows a toast, zeroes count and leaves the cart unchanged.
                holder.img_btn_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            int index = -1;
                            if (saleItemList.saleItemLst.size() != 0) {
                                for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {

                                    // No empty check on sub_cat_local_id here; a non-numeric value
                                    // throws, and the catch below logs it and ends the tap.
                                    if (Integer.parseInt(saleItemList.saleItemLst.get(i).sub_cat_local_id) == tempSubCategoryList.get(groupPosition).getLocal_id()) {
                                        if (saleItemList.saleItemLst.get(i).item_display_name.equals(tempSubCategoryList.get(groupPosition).getCategoryName())) {
                                            finalHolder1.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                            finalHolder1.edt_price.setText("" + saleItemList.saleItemLst.get(i).price);
                                            finalHolder1.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);

                                            index = i;
                                        }
                                    }
                                }
                            }

                            // For example, with no entry the count becomes 1 and is appended; an
                            // entry with quantity "2" gives 3 and is replaced at index.
                            finalHolder1.count = finalHolder1.count + 1;

                            subItem.item_display_name = String.valueOf(tempSubCategoryList.get(groupPosition).getCategoryName());
                            subItem.customer_name = vendor.getName();
                            subItem.customer_no = vendor.getPhoneNumber();
                            subItem.customer_email = vendor.getEmail();
                            subItem.customer_server_id = String.valueOf(vendor.getId());
                            subItem.customer_local_id = String.valueOf(vendor.getLocal_id());
                            subItem.customer_created_date = vendor.getCreatedDate();
                            subItem.cat_type = "child";
                            subItem.cat_local_id = String.valueOf(tempSubCategoryList.get(groupPosition).getCat_local_id());
                            subItem.cat_server_id = String.valueOf(tempSubCategoryList.get(groupPosition).getParentId());
                            subItem.sub_cat_local_id = String.valueOf(tempSubCategoryList.get(groupPosition).getLocal_id());
                            subItem.sub_cat_server_id = String.valueOf(tempSubCategoryList.get(groupPosition).getId());
                            subItem.product_local_id = String.valueOf(0);
                            subItem.product_server_id = String.valueOf(0);
                            subItem.category = category.getCategoryName();
                            subItem.sub_category = String.valueOf(tempSubCategoryList.get(groupPosition).getCategoryName());
                            subItem.product = "";

                            // finalHolder and finalHolder1 refer to the same holder, so the price
                            // and count checked here are the row's own.
                            if (finalHolder.edt_price.getText().toString().isEmpty() || finalHolder.edt_price.getText().toString().equals("0") || finalHolder.edt_price.getText().toString().equals("0.0")) {
                                Toast.makeText(ProductExpandListActivity.this, getResources().getString(R.string.pls_enter_price), Toast.LENGTH_SHORT).show();
                                finalHolder.count = 0;
                            } else {


                                subItem.price = finalHolder.edt_price.getText().toString();
                                subItem.quantity = String.valueOf(finalHolder1.count);
                                subItem.position = String.valueOf(groupPosition);
                                // Points come from the subcategory here, while the price dialog
                                // and minus take them from the category.
                                subItem.points = tempSubCategoryList.get(groupPosition).getCatPoints();
                                subItem.cgst_tax = category.getDefaultCGST();
                                subItem.sgst_tax = category.getDefaultSGST();
                                subItem.igst_tax = category.getDefaultIGST();
                                subItem.igst_or_sgst = vendor.getV_tax_applicable();

                                subItem.constant_cat_id = String.valueOf(category.getLocal_id());
                                subItem.parent_cat_local_id = String.valueOf(category.getLocal_id());

                                finalHolder1.txt_qtty.setText("" + finalHolder1.count);

                                finalHolder1.img_btn_minus.setVisibility(View.VISIBLE);

                                if (finalHolder1.count <= 0) {
                                    finalHolder1.img_btn_minus.setVisibility(View.INVISIBLE);
                                }


                                // At count 1 the entry is appended without checking index. Above 1
                                // it replaces the found entry, or is appended when none matched.
                                if (finalHolder1.count > 1) {
                                    Log.d(TAG, "===== Check this sales item: " + saleItemList.saleItemLst.indexOf((subItem)));
                                    if (index == -1) {
                                        saleItemList.saleItemLst.add(subItem);
                                    } else {
                                        saleItemList.saleItemLst.set(index, subItem);
                                    }
                                } else {

                                    saleItemList.saleItemLst.add(subItem);

                                }
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "Exception: " + e);
                        }
                    }
                });


                // Minus mirrors plus: resync from the cart, subtract one, and store a new entry at
                // index. At 0 it removes the entry and clears the row's price.
                holder.img_btn_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int index = -1;
                            if (saleItemList.saleItemLst.size() != 0) {
                                for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                    if (Integer.parseInt(saleItemList.saleItemLst.get(i).sub_cat_local_id) == tempSubCategoryList.get(groupPosition).getLocal_id()) {
                                        if (saleItemList.saleItemLst.get(i).item_display_name.equals(tempSubCategoryList.get(groupPosition).getCategoryName())) {
                                            finalHolder.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                            finalHolder.edt_price.setText("" + saleItemList.saleItemLst.get(i).price);
                                            finalHolder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);

                                            index = i;
                                        }
                                    }
                                }
                            }
                            finalHolder.count = finalHolder.count - 1;
                            finalHolder.txt_qtty.setText("" + finalHolder.count);

                            SaleItem subItem = new SaleItem();

                            subItem.item_display_name = String.valueOf(tempSubCategoryList.get(groupPosition).getCategoryName());
                            subItem.customer_name = vendor.getName();
                            subItem.customer_no = vendor.getPhoneNumber();
                            subItem.customer_email = vendor.getEmail();
                            subItem.customer_server_id = String.valueOf(vendor.getId());
                            subItem.customer_local_id = String.valueOf(vendor.getLocal_id());
                            subItem.customer_created_date = vendor.getCreatedDate();
                            subItem.cat_type = "child";
                            subItem.cat_local_id = String.valueOf(tempSubCategoryList.get(groupPosition).getCat_local_id());
                            subItem.cat_server_id = String.valueOf(tempSubCategoryList.get(groupPosition).getParentId());
                            subItem.sub_cat_local_id = String.valueOf(tempSubCategoryList.get(groupPosition).getLocal_id());
                            subItem.sub_cat_server_id = String.valueOf(tempSubCategoryList.get(groupPosition).getId());
                            subItem.product_local_id = String.valueOf(0);
                            subItem.product_server_id = String.valueOf(0);
                            subItem.category = category.getCategoryName();
                            subItem.sub_category = String.valueOf(tempSubCategoryList.get(groupPosition).getCategoryName());
                            subItem.product = "";

                            subItem.price = finalHolder.edt_price.getText().toString();
                            subItem.quantity = String.valueOf(finalHolder.count);
                            subItem.position = String.valueOf(groupPosition);
                            subItem.points = category.getCatPoints();
                            subItem.cgst_tax = category.getDefaultCGST();
                            subItem.sgst_tax = category.getDefaultSGST();
                            subItem.igst_tax = category.getDefaultIGST();
                            subItem.igst_or_sgst = vendor.getV_tax_applicable();
                            subItem.constant_cat_id = String.valueOf(category.getLocal_id());

                            subItem.parent_cat_local_id = String.valueOf(category.getLocal_id());

                            // With no matching entry, index is -1; set throws and the catch zeroes
                            // count.
                            saleItemList.saleItemLst.set(index, subItem);

                            if (finalHolder.count <= 0) {
                                finalHolder.txt_qtty.setText("" + 0);
                                finalHolder.edt_price.setText("");
                                finalHolder.img_btn_minus.setVisibility(View.INVISIBLE);
                                // Removing the just-stored entry and returning skips the quantity
                                // reset that follows the try.
                                saleItemList.saleItemLst.remove(subItem);
                                return;
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "Exception: " + e);
                            finalHolder.count = 0;
                        }
                        // Reached after a decrement that leaves a positive count, or after a
                        // caught failure.
                        quantity = 0;
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "Second List Exception: " + e);
            }


            Log.d(TAG, "=========== SECOND ADAPTER COUNT: " + adapterCount);
            adapterCount++;

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        /**
         * With str_like_to_disp_products "1", each request builds a new product list for this
         * subcategory. Other values return no child view.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            String selected = SmartShopUtil.ReadSharePrefrenceSettingsString(ProductExpandListActivity.this, "str_like_to_disp_products");
            if (selected.equals("1")) {
                SubCategory children = (SubCategory) getGroup(groupPosition);
                ThirdLevelExpandableListView exp = new ThirdLevelExpandableListView(ProductExpandListActivity.this);
                exp.setAdapter(new ThirdLevelAdapter(this.context, this.category, children));
                exp.setGroupIndicator(null);
                // expandGroup is called with this subcategory's position on a list whose product
                // groups have no children.
                exp.expandGroup(groupPosition);

                return exp;
            } else {
                return null;

            }
        }


        /**
         * Each position is its own view type, so a recycled row view, together with its holder
         * count, comes back only to the same position. Android expects types from 0 to
         * getGroupTypeCount() - 1, which here spans positions 0 to 499.
         */
        @Override
        public int getGroupType(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupTypeCount() {
            return 500;
        }

    }

    /**
     * Top level: each category is a group with one child, a nested list whose adapter depends on
     * settings. A category row can itself be billed with a price dialog and plus and minus,
     * storing an entry with cat_type "parent" and subcategory and product ids "0".
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        /**
         * The list passed in, held in place of the activity's field of the same name.
         */
        ArrayList<Category> categoryList;
        private LayoutInflater inflater = null;
        private Context context;

        /**
         * Scratch lists rebuilt at each bind; only their sizes are read, to decide whether plus
         * and minus show.
         */
        ArrayList<String> tempProArr = new ArrayList<>();
        ArrayList<String> tempSubCatArr = new ArrayList<>();

        public class ViewHolder {

            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;

            @BindView(R.id.edt_price)
            TextView edt_price;

            @BindView(R.id.ll_plus_minus)
            LinearLayout ll_plus_minus;

            @BindView(R.id.txt_qtty)
            TextView txt_qtty;

            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;

            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;

            int count = 0;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Stores the context for the nested adapters; the inflater comes from the activity's
         * LAYOUT_INFLATER_SERVICE.
         */
        public ParentLevel(Context productListActivity, ArrayList<Category> categoryList) {
            this.categoryList = categoryList;
            this.context = productListActivity;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * With str_like_to_disp_pro_cat "2", the category's subcategories are nested. Otherwise,
         * any str_like_to_disp_products value other than "0" nests the category's products
         * directly. With "0", the nested list gets no adapter and shows nothing.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            SecondLevelExpandableListView secondLevelExp = new SecondLevelExpandableListView(ProductExpandListActivity.this);
            Category children = (Category) getGroup(groupPosition);
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(ProductExpandListActivity.this, "str_like_to_disp_pro_cat").equals("2")) {
                secondLevelExp.setAdapter(new SecondLevelAdapter(this.context, children));
            } else if (!SmartShopUtil.ReadSharePrefrenceSettingsString(ProductExpandListActivity.this, "str_like_to_disp_products").equals("0")) {
                secondLevelExp.setAdapter(new ThirdLevelAdapter(this.context, children));
            }
            secondLevelExp.setGroupIndicator(null);
            return secondLevelExp;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One child per category: the nested list.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Returns the Category itself; getChildView casts it.
            return categoryList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return categoryList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Binds a category row. It decides whether the row's own plus and minus show, restores
         * count and price from the cart, and installs the price dialog and handlers. Failures
         * after the visibility step are logged and the view is still returned.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so row_first's root layout parameters are not
                // applied.
                convertView = inflater.inflate(R.layout.row_first, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // view already defined, retrieve view holder
                holder = (ViewHolder) convertView.getTag();
            }
            // Subcategory mode shows plus and minus only for categories without subcategories.
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(ProductExpandListActivity.this, "str_like_to_disp_pro_cat").equals("2")) {
                try {


                    tempSubCatArr.clear();
                    for (int i = 0; i < SubCategoryList.size(); i++) {
                        if (categoryList.get(groupPosition).getLocal_id() == SubCategoryList.get(i).getCat_local_id()) {
                            tempSubCatArr.add(SubCategoryList.get(i).getCategoryName());
                        }
                    }
                    if (tempSubCatArr.size() == 0) {
                        holder.ll_plus_minus.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_plus_minus.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Exception: " + e);
                }
            } else {

                // Product mode: setting "0" always shows them; otherwise only categories without
                // products do.
                tempProArr.clear();
                for (int i = 0; i < productList.size(); i++) {
                    if (categoryList.get(groupPosition).getLocal_id() == productList.get(i).getCat_local_id()) {
                        tempProArr.add(productList.get(i).getName());
                    }
                }
                if (SmartShopUtil.ReadSharePrefrenceSettingsString(ProductExpandListActivity.this, "str_like_to_disp_products").equals("0")) {
                    holder.ll_plus_minus.setVisibility(View.VISIBLE);
                } else {

                    if (tempProArr.size() == 0) {
                        holder.ll_plus_minus.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_plus_minus.setVisibility(View.GONE);
                    }
                }
            }

            try {

                holder.eventsListEventRowText.setText(categoryList.get(groupPosition).getCategoryName());

                // Decided from count as it stands before the cart scan below.
                if (holder.count <= 0) {
                    holder.img_btn_minus.setVisibility(View.INVISIBLE);
                } else {
                    holder.img_btn_minus.setVisibility(View.VISIBLE);
                }

                // Entries with an empty cat_local_id are skipped. Subcategory and product entries
                // share the category's cat_local_id but carry their own names, so only an entry
                // named after the category restores this row.
                if (saleItemList.saleItemLst.size() != 0) {
                    for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                        if (saleItemList.saleItemLst.get(i).cat_local_id.equals("")) {

                        } else if (Integer.parseInt(saleItemList.saleItemLst.get(i).cat_local_id) == categoryList.get(groupPosition).getLocal_id()) {
                            if (saleItemList.saleItemLst.get(i).item_display_name.equals(categoryList.get(groupPosition).getCategoryName())) {
                                holder.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                holder.edt_price.setText("" + saleItemList.saleItemLst.get(i).price);
                                holder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                            }
                        }
                    }
                }

                // Shared by the price dialog and the plus handler of this bind; minus builds its
                // own.
                final SaleItem subItem = new SaleItem();

                final ViewHolder finalHolder2 = holder;
                // Same dialog as on subcategory rows; a valid price updates only an existing
                // category entry.
                holder.edt_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater li = LayoutInflater.from(ProductExpandListActivity.this);

                        View promptsView = li.inflate(R.layout.prompts, null);

                        final AlertDialog alertD = new AlertDialog.Builder(ProductExpandListActivity.this).create();

                        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

                        userInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});

                        Button okButton = (Button) promptsView.findViewById(R.id.btn_ok);
                        Button cancelButton = (Button) promptsView.findViewById(R.id.btn_cancel);

                        userInput.setText(finalHolder2.edt_price.getText());
                        userInput.setSelection(userInput.getText().length());
                        alertD.setView(promptsView);

                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Same checks as the subcategory dialog, with a fixed English
                                // message.
                                if (userInput.getText().toString().isEmpty() || userInput.getText().toString().trim().equals(".") || Double.parseDouble(userInput.getText().toString()) == 0.0) {
                                    SmartShopUtil.makeToast(ProductExpandListActivity.this, "Please enter value");
                                } else {

                                    finalHolder2.edt_price.setText(userInput.getText());

                                    int index = -1;
                                    if (saleItemList.saleItemLst.size() != 0) {
                                        for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                            if (saleItemList.saleItemLst.get(i).cat_local_id.equals("")) {

                                            } else if (Integer.parseInt(saleItemList.saleItemLst.get(i).cat_local_id) == categoryList.get(groupPosition).getLocal_id()) {
                                                if (saleItemList.saleItemLst.get(i).item_display_name.equals(categoryList.get(groupPosition).getCategoryName())) {
                                                    finalHolder2.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);

                                                    index = i;
                                                }
                                            }
                                        }
                                    }

                                    subItem.item_display_name = String.valueOf(categoryList.get(groupPosition).getCategoryName());
                                    subItem.customer_name = vendor.getName();
                                    subItem.customer_no = vendor.getPhoneNumber();
                                    subItem.customer_email = vendor.getEmail();
                                    subItem.customer_server_id = String.valueOf(vendor.getId());
                                    subItem.customer_local_id = String.valueOf(vendor.getLocal_id());
                                    subItem.customer_created_date = vendor.getCreatedDate();
                                    // cat_type "parent", with subcategory and product ids "0",
                                    // marks a category-level entry.
                                    subItem.cat_type = "parent";
                                    subItem.cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                                    subItem.cat_server_id = String.valueOf(categoryList.get(groupPosition).getId());
                                    subItem.sub_cat_local_id = String.valueOf(0);
                                    subItem.sub_cat_server_id = String.valueOf(0);
                                    subItem.product_local_id = String.valueOf(0);
                                    subItem.product_server_id = String.valueOf(0);
                                    subItem.category = categoryList.get(groupPosition).getCategoryName();
                                    subItem.sub_category = "";
                                    subItem.product = "";
                                    subItem.igst_or_sgst = vendor.getV_tax_applicable();

                                    if (finalHolder2.edt_price.getText().toString().isEmpty() || finalHolder2.edt_price.getText().toString().equals("0") || finalHolder2.edt_price.getText().toString().equals("0.0")) {
                                        Toast.makeText(ProductExpandListActivity.this, getResources().getString(R.string.pls_enter_price), Toast.LENGTH_SHORT).show();
                                        finalHolder2.count = 0;
                                    } else {
                                        subItem.price = finalHolder2.edt_price.getText().toString();
                                        subItem.quantity = String.valueOf(finalHolder2.count);
                                        subItem.position = String.valueOf(groupPosition);
                                        subItem.points = categoryList.get(groupPosition).getCatPoints();
                                        // Only default_tax and igst_tax are filled in this branch.
                                        // With has_gst "1", default_tax is CGST plus SGST; for
                                        // example, "6" and "6" give "12.0".
                                        String has_gst = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
                                        if (has_gst.equalsIgnoreCase("1")) {
                                            double default_tax = Double.parseDouble(categoryList.get(groupPosition).getDefaultCGST()) + Double.parseDouble(categoryList.get(groupPosition).getDefaultSGST());
                                            subItem.default_tax = "" + default_tax;
                                            subItem.igst_tax = categoryList.get(groupPosition).getDefaultIGST();
                                        } else {
                                            subItem.default_tax = "0";
                                            subItem.igst_tax = "0";
                                        }
                                        subItem.constant_cat_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                                        subItem.parent_cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());

                                        // With no existing entry nothing is stored; plus adds it
                                        // later using the row's price.
                                        if (index != -1) {
                                            saleItemList.saleItemLst.set(index, subItem);
                                        }

                                        alertD.dismiss();
                                    }
                                }
                            }
                        });

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertD.dismiss();
                            }
                        });

                        alertD.show();


                    }
                });

                // Plus reads count from the cart when an entry exists and adds one. It needs a
                // price on the row: without one it shows a toast, zeroes count and returns before
                // anything is stored.
                holder.img_btn_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = -1;

                        if (saleItemList.saleItemLst.size() != 0) {
                            for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                if (saleItemList.saleItemLst.get(i).cat_local_id.equals("")) {

                                } else if (Integer.parseInt(saleItemList.saleItemLst.get(i).cat_local_id) == categoryList.get(groupPosition).getLocal_id()) {
                                    if (saleItemList.saleItemLst.get(i).item_display_name.equals(categoryList.get(groupPosition).getCategoryName())) {
                                        holder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);

                                        index = i;

                                    }
                                }
                            }
                        }

                        // For example, with no entry the count becomes 1 and is appended; an entry
                        // with quantity "1" gives 2 and is replaced.
                        holder.count = holder.count + 1;

                        subItem.item_display_name = String.valueOf(categoryList.get(groupPosition).getCategoryName());
                        subItem.customer_name = vendor.getName();
                        subItem.customer_no = vendor.getPhoneNumber();
                        subItem.customer_email = vendor.getEmail();
                        subItem.customer_server_id = String.valueOf(vendor.getId());
                        subItem.customer_local_id = String.valueOf(vendor.getLocal_id());
                        subItem.customer_created_date = vendor.getCreatedDate();
                        subItem.cat_type = "parent";
                        subItem.cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                        subItem.cat_server_id = String.valueOf(categoryList.get(groupPosition).getId());
                        subItem.sub_cat_local_id = String.valueOf(0);
                        subItem.sub_cat_server_id = String.valueOf(0);
                        subItem.product_local_id = String.valueOf(0);
                        subItem.product_server_id = String.valueOf(0);
                        subItem.category = categoryList.get(groupPosition).getCategoryName();
                        subItem.sub_category = "";
                        subItem.product = "";

                        if (holder.edt_price.getText().toString().isEmpty() || holder.edt_price.getText().toString().equals("0") || holder.edt_price.getText().toString().equals("0.0")) {
                            Toast.makeText(ProductExpandListActivity.this, getResources().getString(R.string.pls_enter_price), Toast.LENGTH_SHORT).show();
                            holder.count = 0;
                            return;
                        } else {
                            subItem.price = holder.edt_price.getText().toString();
                            subItem.quantity = String.valueOf(holder.count);
                            subItem.position = String.valueOf(groupPosition);
                            subItem.points = categoryList.get(groupPosition).getCatPoints();
                            subItem.igst_or_sgst = vendor.getV_tax_applicable();

                            String has_gst = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
                            if (has_gst.equalsIgnoreCase("1")) {
                                double default_tax = Double.parseDouble(categoryList.get(groupPosition).getDefaultCGST()) + Double.parseDouble(categoryList.get(groupPosition).getDefaultSGST());
                                subItem.default_tax = "" + default_tax;
                                subItem.igst_tax = categoryList.get(groupPosition).getDefaultIGST();
                            } else {
                                subItem.default_tax = "0";
                                subItem.igst_tax = "0";
                            }
                            subItem.constant_cat_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                            subItem.parent_cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());

                            holder.txt_qtty.setText("" + holder.count);

                            holder.img_btn_minus.setVisibility(View.VISIBLE);

                            if (holder.count <= 0) {

                                holder.img_btn_minus.setVisibility(View.INVISIBLE);
                            }

                            // Same placement as product rows: above 1, replace at index or append;
                            // at 1, append.
                            if (holder.count > 1) {
                                if (index == -1) {
                                    saleItemList.saleItemLst.add(subItem);
                                } else {
                                    saleItemList.saleItemLst.set(index, subItem);
                                }
                            } else {
                                if (holder.count != 0) {
                                    saleItemList.saleItemLst.add(subItem);
                                }
                            }
                        }
                    }
                });


                // Minus resyncs from the cart and subtracts one. With a price present, it stores
                // the new quantity at index and removes the entry at 0.
                holder.img_btn_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            int index = -1;
                            if (saleItemList.saleItemLst.size() != 0) {
                                for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                    if (saleItemList.saleItemLst.get(i).cat_local_id.equals("")) {

                                    } else if (Integer.parseInt(saleItemList.saleItemLst.get(i).cat_local_id) == categoryList.get(groupPosition).getLocal_id()) {
                                        if (saleItemList.saleItemLst.get(i).item_display_name.equals(categoryList.get(groupPosition).getCategoryName())) {
                                            holder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);

                                            index = i;

                                        }
                                    }
                                }
                            }

                            holder.count = holder.count - 1;

                            holder.txt_qtty.setText("" + holder.count);

                            SaleItem subItem = new SaleItem();


                            subItem.item_display_name = String.valueOf(categoryList.get(groupPosition).getCategoryName());
                            subItem.customer_name = vendor.getName();
                            subItem.customer_no = vendor.getPhoneNumber();
                            subItem.customer_email = vendor.getEmail();
                            subItem.customer_server_id = String.valueOf(vendor.getId());
                            subItem.customer_local_id = String.valueOf(vendor.getLocal_id());
                            subItem.customer_created_date = vendor.getCreatedDate();
                            subItem.cat_type = "parent";
                            subItem.cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                            subItem.cat_server_id = String.valueOf(categoryList.get(groupPosition).getId());
                            subItem.sub_cat_local_id = String.valueOf(0);
                            subItem.sub_cat_server_id = String.valueOf(0);
                            subItem.product_local_id = String.valueOf(0);
                            subItem.product_server_id = String.valueOf(0);
                            subItem.category = categoryList.get(groupPosition).getCategoryName();
                            subItem.sub_category = "";
                            subItem.product = "";

                            // Without a price, the tap stops after the count and text have
                            // dropped. The cart still holds the old quantity, which the next tap
                            // reads back.
                            if (holder.edt_price.getText().toString().isEmpty() || holder.edt_price.getText().toString().equals("0") || holder.edt_price.getText().toString().equals("0.0")) {
                                Toast.makeText(ProductExpandListActivity.this, getResources().getString(R.string.pls_enter_price), Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                subItem.price = holder.edt_price.getText().toString();
                                subItem.quantity = String.valueOf(holder.count);
                                subItem.position = String.valueOf(groupPosition);
                                subItem.points = categoryList.get(groupPosition).getCatPoints();
                                subItem.igst_or_sgst = vendor.getV_tax_applicable();
                                String has_gst = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
                                if (has_gst.equalsIgnoreCase("1")) {
                                    double default_tax = Double.parseDouble(categoryList.get(groupPosition).getDefaultCGST()) + Double.parseDouble(categoryList.get(groupPosition).getDefaultSGST());
                                    subItem.default_tax = "" + default_tax;
                                    subItem.igst_tax = categoryList.get(groupPosition).getDefaultIGST();
                                } else {
                                    subItem.default_tax = "0";
                                    subItem.igst_tax = "0";
                                }
                                subItem.constant_cat_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                                subItem.parent_cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());

                                // With no entry, index is -1: set throws, and the catch zeroes
                                // count without logging.
                                saleItemList.saleItemLst.set(index, subItem);


                                // At 0 the entry is removed, and the row's quantity, price and
                                // minus button reset.
                                if (holder.count <= 0) {
                                    holder.txt_qtty.setText("" + 0);
                                    holder.edt_price.setText("");
                                    holder.img_btn_minus.setVisibility(View.INVISIBLE);
                                    saleItemList.saleItemLst.remove(subItem);
                                }
                            }
                        } catch (Exception e) {
                            holder.count = 0;
                        }
                    }
                });

            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e);
            }
            return convertView;
        }


        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public int getGroupType(int groupPosition) {
            // Same per-position view types as SecondLevelAdapter, covering positions 0 to 499.
            return groupPosition;
        }

        @Override
        public int getGroupTypeCount() {
            return 500;
        }

    }
}
