/*
 * Builds a bill of SaleItem lines for one customer and passes it to SalesBilingCalculatorActivity.
 * Lines come from the plus, minus and price controls of a three-level nested expandable list of
 * categories, sub-categories and products, from barcode scans matched against the product table,
 * or from invoice quantities typed against a pending sales order. onCreate binds views, runs init
 * to create the DAOs and listeners, then loads the category, sub-category and product lists that
 * the three adapters filter by local id. Every handler edits the shared saleItemList.saleItemLst,
 * and billing starts with request code 1, whose result code 1 also finishes this screen.
 */
package com.dratatia.SalesBilling;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.dratatia.Order.SalesOrderDAO;
import com.dratatia.Order.SalesOrderProductDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

import model.Category;
import model.Customer;
import model.ExpObject;
import model.Product;
import model.SaleItem;
import model.SaleItemList;
import model.SalesOrderData;
import model.SalesOrderProductData;
import model.SubCategory;

import util.DecimalDigitsInputFilter;
import util.SmartShopUtil;

/**
 * Activity holding the bill being built plus the in-memory catalogue lists that its nested
 * adapters read; the adapters are inner classes so they reach saleItemList, customer and the DAOs
 * directly.
 */
public class SelectItemActivityExpandList extends BaseActivity {
    Customer customer;
    /**
     * The bill under construction. Every adapter handler, the barcode path and the order
     * conversion add, replace or remove entries in saleItemLst, and its size decides whether
     * leaving the screen asks for confirmation first.
     */
    SaleItemList saleItemList;
    CategotyDAO categotyDAO;
    SubCategotyDAO subCategotyDAO;
    ProductDAO productDAO;
    /**
     * Supplies the total quantity of a product already sold, which the product rows use to judge
     * whether closing stock is low enough to need reordering.
     */
    CustomerSaleProductDAO customerSaleProductDAO;
    SalesOrderDAO salesOrderDAO;
    SalesOrderProductDAO salesOrderProductDAO;
    ExpObject expObj;

    /**
     * Filled once by get_category_data and its chained loaders; the adapters filter these three
     * lists in memory by local id instead of querying the database per row.
     */
    ArrayList<Category> categoryList = new ArrayList<Category>();
    ArrayList<SubCategory> SubCategoryList = new ArrayList<SubCategory>();
    ArrayList<Product> productList = new ArrayList<Product>();


    /**
     * Log tag taken from the runtime class name, so log lines from the inner adapters carry the
     * activity's name too.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.mainList)
    ExpandableListView mainList;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.ib_scan)
    ImageButton ib_scan;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.llBarcode)
    LinearLayout llBarcode;

    @BindView(R.id.llOrderProducts)
    LinearLayout llOrderProducts;

    @BindView(R.id.rlOrder)
    RelativeLayout rlOrder;

    @BindView(R.id.rlProductSelection)
    RelativeLayout rlProductSelection;

    @BindView(R.id.rlSelection)
    RelativeLayout rlSelection;

    @BindView(R.id.sp_billing_from)
    Spinner sp_billing_from;

    @BindView(R.id.sp_order)
    Spinner sp_order;

    @BindView(R.id.txt_select_order)
    TextView txt_select_order;

    /**
     * Set to true by any product row drawn with closing stock below its expected sales over the
     * reorder days, and never set back to false here, so one low row keeps the purchase-order
     * warning on for this screen.
     */
    boolean putAlertForReorder = false;

    //#### from = 2 starts with billing from a pending order, otherwise with product selection
    int from = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_exp);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_select_items));

        // init replaces customer with an empty Customer, so it has to run before the extras are
        // read; reading the extras first would lose the customer passed in.
        init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customer = (Customer) extras.getSerializable("selectedCust");
            // A missing "from" extra gives 1, so only an explicit 2 opens the screen in
            // pending-order mode.
            from = extras.getInt("from", 1);

        }
        // Loads the lists and installs the top-level adapter in both modes, so the product list is
        // ready if the order panel later switches back to it.
        get_category_data();
        if (from == 2) {
            rlSelection.setVisibility(View.VISIBLE);
            rlProductSelection.setVisibility(View.GONE);
            // Selecting position 1 makes the billing-from listener set up in init show the order
            // spinner and fill it; disabling the spinner keeps the mode fixed for this visit.
            sp_billing_from.setSelection(1);
            sp_billing_from.setEnabled(false);
        }else {
            // Product-selection mode: the order panel is hidden and the spinner is pinned to
            // position 0 so the OK button keeps meaning "go to product selection".
            rlSelection.setVisibility(View.GONE);
            rlProductSelection.setVisibility(View.VISIBLE);
            sp_billing_from.setSelection(0);
            sp_billing_from.setEnabled(false);
        }
    }
    //#### Fill data in spinner
    private void fillOrderSpinner() {
        // Uses the customer id received in onCreate; with no pending orders no adapter is set, so
        // the order spinner keeps whatever it showed before and fires no selection.
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<SalesOrderData> orderDataList = salesOrderDAO.getPendingOrderListFromCustomerID(customer.getId());
        if (orderDataList != null && orderDataList.size() > 0) {
            // A plain ArrayAdapter labels each entry with the SalesOrderData's toString, and
            // getSelectedItem later returns the SalesOrderData object itself.
            ArrayAdapter dataAdapter = new ArrayAdapter<SalesOrderData>(this, android.R.layout.simple_spinner_item, orderDataList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_order.setAdapter(dataAdapter);
        }
    }

    //#### Initializing field
    private void init() {
        // Creates the DAOs, a placeholder customer and an empty bill, then wires the scan button,
        // both spinners and the OK button; the listeners read these fields when they fire, not
        // when they are registered.
        ib_scan.setVisibility(View.VISIBLE);
        subCategotyDAO = new SubCategotyDAO(this);
        productDAO = new ProductDAO(this);
        categotyDAO = new CategotyDAO(this);
        salesOrderDAO = new SalesOrderDAO(this);
        salesOrderProductDAO = new SalesOrderProductDAO(this);
        customerSaleProductDAO = new CustomerSaleProductDAO(this);
        customer = new Customer();
        saleItemList = new SaleItemList();
        expObj = new ExpObject();

        ib_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts the ZXing scanner activity; its result comes back through
                // onActivityResult under the integrator's own request code, which the non-billing
                // branch there parses.
                IntentIntegrator intentIntegrator = new IntentIntegrator(SelectItemActivityExpandList.this);
                intentIntegrator.initiateScan();
            }
        });

        //####### On item selection change listener
        sp_billing_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is billing straight from products, so every order widget is hidden;
                // position 1 is billing from a pending order and swaps the product panel for the
                // order panel.
                if (position == 0) {
                    rlOrder.setVisibility(View.GONE);
                    llOrderProducts.setVisibility(View.GONE);
                    txt_select_order.setVisibility(View.GONE);
                } else if (position == 1) {
                    rlProductSelection.setVisibility(View.GONE);
                    rlSelection.setVisibility(View.VISIBLE);

                    //#### visiblity of order spinner
                    rlOrder.setVisibility(View.VISIBLE);
                    txt_select_order.setVisibility(View.VISIBLE);
                    fillOrderSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //##### Order spinner item selection listener
        sp_order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the order from getSelectedItem rather than the position argument; both
                // point to the same entry of the adapter filled in fillOrderSpinner.
                SalesOrderData orderData = (SalesOrderData) sp_order.getSelectedItem();
                ArrayList<SalesOrderProductData> orderProductDataList = new ArrayList<>();
                //#### Retrieve product of selected order
                orderProductDataList = salesOrderProductDAO.getPendingProductListFromID(orderData.getId());
                //#### Check list size
                if (orderProductDataList != null && orderProductDataList.size() > 0) {
                    //#### Set visibility of linear layout
                    llOrderProducts.setVisibility(View.VISIBLE);
                    //#### Remove added views from layout
                    if (llOrderProducts != null && llOrderProducts.getChildCount() > 0) {
                        // Clears rows drawn for a previously chosen order so switching orders does
                        // not stack two orders' products in the panel.
                        llOrderProducts.removeAllViews();
                    }
                    //#### Iterate over list and create visual representation to adding in layout
                    for (int i = 0; i < orderProductDataList.size(); i++) {
                        // One inflated row per pending order product, appended in list order; the
                        // rows are later read back by createSalesItemListFromOrderProducts.
                        createOrderProductView(orderProductDataList.get(i));
                    }
                } else {
                    if (llOrderProducts != null && llOrderProducts.getChildCount() > 0) {
                        llOrderProducts.removeAllViews();
                    }
                    // An order with no pending products leaves the panel empty and hidden, so the
                    // OK button then finds no rows and shows the "select atleast one item" toast.
                    llOrderProducts.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At position 0 OK only reveals the product list; at position 1 it converts the
                // typed invoice quantities into sale lines and opens billing.
                if (sp_billing_from.getSelectedItemPosition() == 0) {
                    rlProductSelection.setVisibility(View.VISIBLE);
                    rlSelection.setVisibility(View.GONE);
                } else if (sp_billing_from.getSelectedItemPosition() == 1) {
                    createSalesItemListFromOrderProducts();
                }
            }
        });

    }

    //#### Create visual view for adding into linear layout
    private void createOrderProductView(SalesOrderProductData orderProductData) {
        // Inflates one invoice row with a null root, so the row's own layout parameters are not
        // applied from a parent; the row keeps the product server id in txt_id so the conversion
        // step can look the product up again.
        View view = LayoutInflater.from(SelectItemActivityExpandList.this).inflate(R.layout.raw_order_product_invoice, null);
        TextView txtProdName = (TextView) view.findViewById(R.id.txtProdName);
        TextView txtInvoiceQty = (TextView) view.findViewById(R.id.txtInvoicedQty);
        TextView txtTotalQty = (TextView) view.findViewById(R.id.txtTotalQty);
        EditText etInvoiceQty = (EditText) view.findViewById(R.id.etxt_invoice_qty);
        TextView txt_pro_id = (TextView) view.findViewById(R.id.txt_id);

        txtProdName.setText("" + orderProductData.getProduct_name());
        txtInvoiceQty.setText("" + orderProductData.getSales_bill_qty());
        txt_pro_id.setText(orderProductData.getProduct_id());
        txtTotalQty.setText("" + orderProductData.getQty());

        // Prefills the editable quantity from the billed status: "0" offers the full ordered
        // quantity, "1" the remainder, e.g. qty "10" with sales_bill_qty "4" gives 6, and "2"
        // offers 0, which the conversion skips; any other status leaves the field blank, which is
        // skipped too.
        if (orderProductData.getProduct_order_billed().equalsIgnoreCase("0")) {
            etInvoiceQty.setText("" + orderProductData.getQty());
        } else if (orderProductData.getProduct_order_billed().equalsIgnoreCase("1")) {
            // Both values go through Integer.parseInt, so a quantity stored with a decimal point
            // throws NumberFormatException here.
            etInvoiceQty.setText("" + (Integer.parseInt(orderProductData.getQty()) - Integer.parseInt(orderProductData.getSales_bill_qty())));
        } else if (orderProductData.getProduct_order_billed().equalsIgnoreCase("2")) {
            etInvoiceQty.setText("0");
        }
        //#### Add view into list
        llOrderProducts.addView(view);
    }

    //#### Method for create sales item list from order product for billing
    private void createSalesItemListFromOrderProducts() {
        // Walks the invoice rows in order, turning each row whose quantity is non-empty and not
        // "0" into a SaleItem built from the product, its category and sub-category as stored
        // locally, then sends the bill with billingFrom "2", the order id and the order discount.
        SaleItem myNornal;
        if (llOrderProducts != null && llOrderProducts.getChildCount() > 0) {
            for (int i = 0; i < llOrderProducts.getChildCount(); i++) {
                View llView = llOrderProducts.getChildAt(i);

                TextView txtProdName = (TextView) llView.findViewById(R.id.txtProdName);
                TextView txtInvoiceQty = (TextView) llView.findViewById(R.id.txtInvoicedQty);
                TextView txtTotalQty = (TextView) llView.findViewById(R.id.txtTotalQty);
                EditText etInvoiceQty = (EditText) llView.findViewById(R.id.etxt_invoice_qty);
                TextView txt_pro_id = (TextView) llView.findViewById(R.id.txt_id);

                if ((etInvoiceQty.getText().toString() != null && etInvoiceQty.getText().length() > 0) && !etInvoiceQty.getText().toString().equalsIgnoreCase("0")) {
                    if (etInvoiceQty.getText().toString() != null && etInvoiceQty.getText().length() > 0 && !etInvoiceQty.getText().toString().equalsIgnoreCase("0")) {
                        myNornal = new SaleItem();
                        // The row's txt_id holds the product server id written in
                        // createOrderProductView, so the lookup is by server id, while the line
                        // stores both that id and the product's local id.
                        Product p = productDAO.getProductByServerId("" + txt_pro_id.getText().toString());
                        Category category1 = categotyDAO.getCategoryFromServerID(p.getCategoryId());
                        SubCategory subCategory1 = subCategotyDAO.getSubCategoryFromServerID(p.getSubCategoryId());

                        if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_check_product_quantity").equalsIgnoreCase("1")) {
                            // The typed quantity is compared with the stock as a double, e.g. 3
                            // against a stock of 2.5 is refused. Returning stops the whole
                            // conversion, and lines already added for earlier rows are cleared
                            // from saleItemList.
                            if (Integer.parseInt(etInvoiceQty.getText().toString()) > Double.parseDouble(p.getClosingStockQuantity())) {
                                Toast.makeText(getApplicationContext(), "Not enough quantity to sell", Toast.LENGTH_LONG).show();
                                saleItemList.saleItemLst.clear();
                                return;
                            }
                        }

                        // Customer fields are copied onto every line, so the billing screen can
                        // read the customer from any line of the list.
                        myNornal.item_display_name = txtProdName.getText().toString();
                        myNornal.customer_name = customer.getName();
                        myNornal.customer_no = customer.getPhoneNumber();
                        myNornal.customer_email = customer.getEmail();
                        myNornal.customer_local_id = String.valueOf(customer.getLocal_id());
                        myNornal.customer_server_id = String.valueOf(customer.getId());
                        myNornal.customer_points = customer.getCurrentPoints();
                        myNornal.customer_amount = customer.getOfferAmountBalance();
                        myNornal.customer_selected = customer.getCustomerSelected();
                        myNornal.customer_created_date = customer.getCreatedDate();

                        // Order-based lines are marked "child" like product lines picked from the
                        // list, and position "0" since they have no list row.
                        myNornal.cat_type = "child";
                        myNornal.cat_local_id = "" + p.getCat_local_id();
                        myNornal.cat_server_id = "" + p.getCategoryId();

                        myNornal.sub_cat_local_id = "" + p.getSub_cat_local_id();
                        myNornal.sub_cat_server_id = p.getSubCategoryId();

                        myNornal.product_local_id = "" + p.getLocal_id();
                        myNornal.product_server_id = txt_pro_id.getText().toString();

                        myNornal.category = "" + category1.getCategoryName();

                        myNornal.sub_category = subCategory1.getCategoryName();
                        myNornal.product = txtProdName.getText().toString();
                        myNornal.price = p.getSalesPrice();
                        myNornal.quantity = etInvoiceQty.getText().toString();
                        myNornal.position = "0";
                        myNornal.points = "" + category1.getCatPoints();

                        myNornal.igst_or_sgst = customer.getC_tax_applicable();
                        // Taxes follow the shop's has_gst setting; when GST is off only
                        // default_tax is set to "0" and the three rate fields keep the SaleItem's
                        // initial values.
                        if (SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1")) {
                            myNornal.cgst_tax = category1.getDefaultCGST();
                            myNornal.sgst_tax = category1.getDefaultSGST();
                            myNornal.igst_tax = category1.getDefaultIGST();
                            // default_tax is CGST plus SGST as a Double turned into text, e.g.
                            // "2.5" and "2.5" give "5.0"; IGST is stored but not added in.
                            Double total = Double.parseDouble(category1.getDefaultCGST()) + Double.parseDouble(category1.getDefaultSGST());
                            myNornal.default_tax = "" + total;
                        } else {
                            myNornal.default_tax = "" + 0;
                        }


                        myNornal.constant_cat_id = "" + category1.getLocal_id();
                        myNornal.parent_cat_local_id = "" + category1.getLocal_id();
                        saleItemList.saleItemLst.add(myNornal);
                    }
                }
            }
        }
        // Reached when no row had a usable quantity, or when every row was skipped; a stock
        // refusal returns earlier and never gets here.
        if (saleItemList.saleItemLst.size() == 0) {
            SmartShopUtil.makeToast(SelectItemActivityExpandList.this, "Please select atleast one item");
        } else {
            // With inventory managed, a toast is shown for each line whose product local id is
            // "0"; here the warning does not stop the hand-off to billing.
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_manage_inventory").equals("1")) {
                for (SaleItem item : saleItemList.saleItemLst) {
                    if (item.product_local_id.equals("0")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.cannot_sale_with_catsubcat), Toast.LENGTH_LONG).show();
                    }
                }
            }
            // The selected order supplies the id and discount that tell the billing screen which
            // order these lines invoice.
            SalesOrderData orderData = (SalesOrderData) sp_order.getSelectedItem();
            Intent intent = new Intent(this, SalesBilingCalculatorActivity.class);
            intent.putExtra("item", saleItemList);
            intent.putExtra("billingFrom", "2");
            intent.putExtra("orderID", orderData.getId());
            intent.putExtra("orderDiscount", orderData.getTotal_discount());
            // Request code 1 ties the result to the branch in onActivityResult that finishes this
            // screen on result code 1.
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            // Emptying the list after starting billing means a return from billing with another
            // result code finds an empty bill, so back then leaves without confirmation.
            saleItemList.saleItemLst.clear();
        }
    }

    /**
     * The inflated menu supplies the action_gotobiling item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sale_billing, menu);
        return true;
    }

    /**
     * Adds nothing to the default preparation; the menu items stay as inflated.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles the up button with the same confirmation rule as back, and the billing action with
     * its checks; any other item goes to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // An empty bill closes at once; otherwise SmartShopUtil.askForInput asks first and
                // only the "ok" answer finishes, discarding the lines with the activity.
                if (saleItemList.saleItemLst.size() == 0) {
                    finish();
                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                } else {
                    SmartShopUtil.askForInput(SelectItemActivityExpandList.this, new AlertDialogCallback<String>() {
                        @Override
                        public void alertDialogCallback(String value) {
                            if (value.equals("ok")) {
                                finish();
                                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                            }
                        }
                    }, "Remove all items from billing list?");
                }
                break;
            case R.id.action_gotobiling:
                // Debug log of how many lines are about to be billed.
                Log.d(TAG, "========== saleItemList: " + saleItemList.saleItemLst.size());
                if (saleItemList.saleItemLst.size() == 0) {
                    SmartShopUtil.makeToast(SelectItemActivityExpandList.this, "Please select atleast one item");
                } else {
                    // With inventory managed, a category or sub-category line (product local id
                    // "0") blocks billing, since such a line names no stock item; the first one
                    // found shows the toast and stops.
                    if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_manage_inventory").equals("1")) {
                        for (SaleItem saleItem : saleItemList.saleItemLst) {
                            if (saleItem.product_local_id.equals("0")) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.cannot_sale_with_catsubcat), Toast.LENGTH_LONG).show();
                                return true;
                            }
                        }
                    }

                    // The reorder dialog only appears when the shop uses purchase orders and some
                    // product row was drawn with low stock; its Ok button is the only path on to
                    // billing from that dialog.
                    boolean isUsingPurchaseOrder = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "is_using_purchase_order").equals("1");
                    if (isUsingPurchaseOrder && putAlertForReorder) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        alertDialog.setMessage("Highlighted products available qty is less. So please make purchase order of them");

                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Intent intentx = new Intent(SelectItemActivityExpandList.this, SalesBilingCalculatorActivity.class);
                                intentx.putExtra("item", saleItemList);
                                // billingFrom "1" with order id and discount "0" tells the billing
                                // screen these lines are not tied to a sales order, unlike the "2"
                                // sent by the order path.
                                intentx.putExtra("billingFrom", "1");
                                intentx.putExtra("orderID", "0");
                                intentx.putExtra("orderDiscount", "0");
                                startActivityForResult(intentx, 1);
                                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                            }
                        });
                        alertDialog.show();
                    } else {
                        Intent intent = new Intent(this, SalesBilingCalculatorActivity.class);
                        intent.putExtra("item", saleItemList);
                        intent.putExtra("billingFrom", "1");
                        intent.putExtra("orderID", "0");
                        intent.putExtra("orderDiscount", "0");
                        startActivityForResult(intent, 1);
                        overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    }
                }
                // Returning true marks the billing action as handled even when a check stopped it,
                // so the default handler never sees it.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 1 is the billing screen; any other code is treated as a possible barcode scan
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Result code 1 from billing closes this screen too; any other result keeps it open
            // with its current list.
            if (resultCode == 1) {
                finish();
            }
        } else {
            // parseActivityResult returns null when the request code is not the scanner's, which
            // sends the result to the default handler instead.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                    resultCode, data);
            if (result != null) {
                // Null contents mean the scan was abandoned, so only a toast is shown and the bill
                // is unchanged.
                if (result.getContents() == null) {
                    Toast.makeText(getApplicationContext(), "Cancelled",
                            Toast.LENGTH_SHORT).show();

                } else {
                    // The decoded barcode text is looked up as a product unique code and added to
                    // the bill.
                    setProductData(result.getContents());

                }

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Back follows the same rule as the up button: leave at once with an empty bill, else confirm
     * with askForInput and finish only on "ok".
     */
    @Override
    public void onBackPressed() {
        if (saleItemList.saleItemLst.size() == 0) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        } else {
            SmartShopUtil.askForInput(SelectItemActivityExpandList.this, new AlertDialogCallback<String>() {
                @Override
                public void alertDialogCallback(String value) {
                    if (value.equals("ok")) {
                        finish();
                        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                    }
                }
            }, "Remove all items from billing list?");
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 15 dips at density 1.5
     * gives 22.5 + 0.5 = 23.
     */
    public int GetPixelFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    /**
     * Reloads categories, installs the top adapter, then chains into sub-category and product
     * loading; an exception while loading categories is logged and skips the two later loads too,
     * since the chain call sits inside the same try.
     */
    private void get_category_data() {
        categoryList.clear();
        try {
            categotyDAO = new CategotyDAO(SelectItemActivityExpandList.this);
            // The field is replaced by the DAO's list, so the clear above only empties the old
            // list, and the adapter is built on the new one.
            categoryList = categotyDAO.getCategories();
            mainList.setAdapter(new ParentLevel(SelectItemActivityExpandList.this, categoryList));
            // The list shows the emptyElement view when the adapter reports no categories.
            mainList.setEmptyView(findViewById(R.id.emptyElement));

            getSubCatData();
        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching category array : " + e);
        }
    }

    /**
     * Loads all sub-categories and then the products; the adapters draw later on the UI thread, so
     * both lists are filled before any row reads them.
     */
    private void getSubCatData() {
        SubCategoryList.clear();
        try {
            subCategotyDAO = new SubCategotyDAO(SelectItemActivityExpandList.this);
            SubCategoryList = subCategotyDAO.getSubCategories();
            getProducts();
        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching SubCategory array : " + e);
        }
    }

    /**
     * Loads every product; ParentLevel and SecondLevelAdapter count products per row from this
     * list and ThirdLevelAdapter filters it when built.
     */
    private void getProducts() {
        productList.clear();
        try {
            productDAO = new ProductDAO(SelectItemActivityExpandList.this);
            productList = productDAO.getProducts();
        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching Product array : " + e);
        }
    }

    /**
     * Linear search for the first line whose product_local_id equals id, returning -1 when none
     * does, e.g. lines with ids "0" and "12" and id "12" give 1; unlike the callers' loops it does
     * not compare display names.
     */
    public int getIndex(String id, ArrayList<SaleItem> alist) {

        for (int i = 0; i < alist.size(); i++) {
            if (id.equals(alist.get(i).product_local_id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the category's GST rates onto the line when the shop uses GST (has_gst "1"), else
     * sets all four to "0". default_tax is CGST plus SGST; "9" and "9" give "18.0".
     */
    private void setTaxes(SaleItem item, Category category) {
        if (SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1")) {
            item.cgst_tax = category.getDefaultCGST();
            item.sgst_tax = category.getDefaultSGST();
            item.igst_tax = category.getDefaultIGST();
            item.default_tax = "" + (Double.parseDouble(category.getDefaultCGST()) + Double.parseDouble(category.getDefaultSGST()));
        } else {
            item.default_tax = "" + 0;
            item.cgst_tax = "" + 0;
            item.sgst_tax = "" + 0;
            item.igst_tax = "" + 0;
        }
    }

    /**
     * Resolves a scanned code to a product: a product already on the bill with the same local id
     * and name gets one more unit and moves, with its barcode row, to the end; otherwise a new
     * line of quantity 1 marked isFromBarcode "1" is added with its own row. Any exception from a
     * lookup or a parse is only printed.
     */
    private void setProductData(String barCode) {
        try {
            if (barCode != null && barCode.length() > 0) {
                Product ppp = productDAO.getProductFromUniqueCode(barCode);
                Category category1 = categotyDAO.getCategoryFromServerID(ppp.getCategoryId());
                SubCategory subCategory1 = subCategotyDAO.getSubCategoryFromServerID(ppp.getSubCategoryId());
                // A sub-category counts only when it exists and has a non-empty name; that choice
                // decides which sub-category name and which points source the new line gets.
                boolean hasSubCat = (subCategory1 != null && subCategory1.getCategoryName() != null && subCategory1.getCategoryName().length() > 0);
                if (saleItemList.saleItemLst.size() != 0) {
                    for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                        // Lines with an empty product local id are skipped, as parseInt would
                        // throw on them; category and sub-category lines carry "0" and only match
                        // a product whose local id is 0.
                        if (!saleItemList.saleItemLst.get(i).product_local_id.equals("")) {
                            if (Integer.parseInt(saleItemList.saleItemLst.get(i).product_local_id) == ppp.getLocal_id()
                                    && (saleItemList.saleItemLst.get(i).item_display_name).equals(ppp.getName())) {
                                // The existing quantity plus one, e.g. "2" becomes 3, which with
                                // the quantity check on is refused when stock is "2.5".
                                int newQty = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity) + 1;

                                if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_check_product_quantity").equalsIgnoreCase("1")) {
                                    if (newQty > Double.parseDouble(ppp.getClosingStockQuantity())) {
                                        Toast.makeText(getApplicationContext(), "Not enough quantity to sell", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }

                                // The same SaleItem object is kept with its new quantity and
                                // re-added at the end, so the bill's order follows the most recent
                                // scan.
                                SaleItem item = saleItemList.saleItemLst.get(i);
                                item.quantity = "" + newQty;
                                saleItemList.saleItemLst.remove(i);
                                // The product's llBarcode row (found by the server id in txt_id,
                                // as the plus handler does) and its line both move to the end.
                                for (int j = llBarcode.getChildCount() - 1; j >= 0; j--)
                                    if (((TextView) llBarcode.getChildAt(j).findViewById(R.id.txt_id)).getText().toString().equals(ppp.getId()))
                                        llBarcode.removeViewAt(j);
                                saleItemList.saleItemLst.add(item);
                                // A fresh row with the new quantity replaces the one removed
                                // above, so each scanned product has one row in llBarcode.
                                View inflate = LayoutInflater.from(this).inflate(R.layout.raw_barcode_product, null);
                                TextView txt_name = (TextView) inflate.findViewById(R.id.txt_name);
                                TextView txt_qty = (TextView) inflate.findViewById(R.id.txt_qty);
                                TextView txt_id = (TextView) inflate.findViewById(R.id.txt_id);
                                txt_name.setText("" + ppp.getName());
                                txt_qty.setText("" + newQty);
                                txt_id.setText(ppp.getId());
                                llBarcode.addView(inflate);
                                return;
                            }
                        }
                    }
                }

                // A first scan needs at least one unit in stock, e.g. a stock of "0.5" refuses it
                // when the quantity check is on.
                if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_check_product_quantity").equalsIgnoreCase("1")) {
                    if (1 > Double.parseDouble(ppp.getClosingStockQuantity())) {
                        Toast.makeText(getApplicationContext(), "Not enough quantity to sell", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                SaleItem myNornal = new SaleItem();
                myNornal.item_display_name = ppp.getName();

                myNornal.customer_name = customer.getName();
                myNornal.customer_no = customer.getPhoneNumber();
                myNornal.customer_email = customer.getEmail();
                myNornal.customer_local_id = String.valueOf(customer.getLocal_id());
                myNornal.customer_server_id = String.valueOf(customer.getId());
                myNornal.customer_points = customer.getCurrentPoints();
                myNornal.customer_amount = customer.getOfferAmountBalance();
                myNornal.customer_selected = customer.getCustomerSelected();
                myNornal.customer_created_date = customer.getCreatedDate();

                myNornal.igst_or_sgst = customer.getC_tax_applicable();
                myNornal.cat_type = "child";
                myNornal.category = category1.getCategoryName();
                // isFromBarcode "1" makes the adapters' restore loops skip this line, so list rows
                // do not show scanned quantities; the product row's plus handler still finds it
                // and takes it over.
                myNornal.isFromBarcode = "1";
                // Without a sub-category the line's sub-category name is empty and points come
                // from the category; with one, name and points come from the sub-category, and
                // taxes come from the category in both cases.
                if (!hasSubCat) {
                    myNornal.sub_category = "";
                    myNornal.cat_local_id = String.valueOf(ppp.getCat_local_id());
                    myNornal.cat_server_id = String.valueOf(ppp.getCategoryId());

                    myNornal.sub_cat_local_id = String.valueOf(ppp.getSub_cat_local_id());
                    myNornal.sub_cat_server_id = String.valueOf(ppp.getSubCategoryId());
                    myNornal.points = category1.getCatPoints();

                    setTaxes(myNornal, category1);

                } else {
                    myNornal.sub_category = subCategory1.getCategoryName();
                    myNornal.cat_local_id = String.valueOf(ppp.getCat_local_id());
                    myNornal.cat_server_id = String.valueOf(ppp.getCategoryId());

                    myNornal.sub_cat_local_id = String.valueOf(ppp.getSub_cat_local_id());
                    myNornal.sub_cat_server_id = String.valueOf(ppp.getSubCategoryId());
                    myNornal.points = subCategory1.getCatPoints();
                    setTaxes(myNornal, category1);
                }

                myNornal.product = ppp.getName();
                myNornal.price = ppp.getSalesPrice();
                myNornal.quantity = String.valueOf(1);

                myNornal.constant_cat_id = String.valueOf(category1.getLocal_id());
                myNornal.product_local_id = String.valueOf(ppp.getLocal_id());
                myNornal.product_server_id = String.valueOf(ppp.getId());
                myNornal.parent_cat_local_id = String.valueOf(category1.getLocal_id());

                saleItemList.saleItemLst.add(myNornal);

                //create child view and add to linearlayout
                View inflate = LayoutInflater.from(this).inflate(R.layout.raw_barcode_product, null);
                TextView txt_name = (TextView) inflate.findViewById(R.id.txt_name);
                TextView txt_qty = (TextView) inflate.findViewById(R.id.txt_qty);
                TextView txt_id = (TextView) inflate.findViewById(R.id.txt_id);
                txt_name.setText("" + ppp.getName());
                txt_qty.setText("" + 1);
                txt_id.setText(ppp.getId());
                llBarcode.addView(inflate);
                // The scroll area holding llBarcode becomes visible once the first scanned line is
                // added.
                scrollview.setVisibility(View.VISIBLE);

            } else {
                // Reached for a null or empty code; a code that matches no product goes through
                // the try and ends in the catch instead.
                Toast.makeText(this, "No product matched", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nested list used inside a sub-category row to show its products.
     */
    public class ThirdLevelExpandableListView extends ExpandableListView {
        public ThirdLevelExpandableListView(Context context) {
            super(context);
        }

        /**
         * A very large AT_MOST height lets the nested list measure every one of its rows, so it is
         * laid out at full height inside the outer list instead of scrolling inside a clipped box.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Nested list used as the single child of a category row, holding either its sub-categories or
     * its products.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {
        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        /**
         * Same full-height measuring as the third level, so all sub-category or product rows
         * appear inside the expanded category.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    //$$$$ First custom adapter $$$$$$$$$$$$$
    public class ParentLevel extends BaseExpandableListAdapter {
        /**
         * Top-level adapter: one group per category, each with exactly one child that is a freshly
         * built nested list. A category's own plus, minus and price controls bill it as a "parent"
         * line with "0" sub-category and product ids.
         */
        private LayoutInflater inflater = null;
        ArrayList<Category> categoryList;
        private Context context;

        /**
         * Scratch lists rebuilt on every getGroupView call just to count the products or
         * sub-categories under the row being drawn.
         */
        ArrayList<String> tempProArr = new ArrayList<String>();
        ArrayList<String> tempSubCatArr = new ArrayList<String>();

        /**
         * Keeps the category list it is given; the activity's inflater service is used for rows.
         */
        public ParentLevel(Context context, ArrayList<Category> categoryList) {
            this.categoryList = categoryList;
            this.context = context;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Children are placeholders; getChild and getChildId return the child position, since the
         * real child content is the nested list built in getChildView.
         */
        @Override
        public Object getChild(final int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Builds a new nested list on every call without reusing convertView. Setting
         * str_like_to_disp_pro_cat "2" nests sub-categories; otherwise the category's products are
         * listed directly unless str_like_to_disp_products is "0", in which case the nested list
         * has no adapter and shows nothing.
         */
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(SelectItemActivityExpandList.this);
            Category parentCategory = (Category) getGroup(groupPosition);

            if (SmartShopUtil.ReadSharePrefrenceSettingsString(SelectItemActivityExpandList.this, "str_like_to_disp_pro_cat").equals("2")) {
                secondLevelELV.setAdapter(new SecondLevelAdapter(context, parentCategory));
            } else {
                if (!SmartShopUtil.ReadSharePrefrenceSettingsString(SelectItemActivityExpandList.this, "str_like_to_disp_products").equals("0")) {
                    secondLevelELV.setAdapter(new ThirdLevelAdapter(context, parentCategory));
                }
            }
            secondLevelELV.setGroupIndicator(null);
            return secondLevelELV;
        }

        /**
         * Every category has one child, the nested list, even when that list ends up empty.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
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
         * Reuses convertView through its ViewHolder, so holder.count survives between binds of the
         * same recycled row.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;

            if (convertView == null) {
                vi = inflater.inflate(R.layout.row_first, null);
                holder = new ViewHolder(vi);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // In sub-category mode the category's own counter is shown only when it has no
            // sub-categories; in product mode it is shown when products are hidden or the category
            // has none, so quantities are entered at the deepest level that exists.
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(SelectItemActivityExpandList.this, "str_like_to_disp_pro_cat").equals("2")) {
                try {
                    tempSubCatArr.clear();
                    for (int a = 0; a < SubCategoryList.size(); a++) {
                        if (categoryList.get(groupPosition).getLocal_id() == SubCategoryList.get(a).getCat_local_id()) {
                            tempSubCatArr.add(SubCategoryList.get(a).getCategoryName());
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
                tempProArr.clear();
                for (int a = 0; a < productList.size(); a++) {
                    if (categoryList.get(groupPosition).getLocal_id() == productList.get(a).getCat_local_id()) {
                        tempProArr.add(productList.get(a).getName());
                    }
                }
                if (SmartShopUtil.ReadSharePrefrenceSettingsString(SelectItemActivityExpandList.this, "str_like_to_disp_products").equals("0")) {
                    holder.ll_plus_minus.setVisibility(View.VISIBLE);
                } else if (tempProArr.size() == 0) {
                    holder.ll_plus_minus.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_plus_minus.setVisibility(View.GONE);
                }
            }

            // Any exception while binding, such as a non-numeric cat_local_id on a line, is logged
            // and the row is returned only partly bound.
            try {
                holder.eventsListEventRowText.setText(categoryList.get(groupPosition).getCategoryName());

                // The minus button is hidden at zero so the quantity cannot be lowered below what
                // the bill holds.
                if (holder.count <= 0) {
                    holder.img_btn_minus.setVisibility(View.INVISIBLE);
                } else {
                    holder.img_btn_minus.setVisibility(View.VISIBLE);
                }

                // Restores quantity, price and count from a line with this category's local id and
                // the category's name as display name, skipping scanned lines; with several
                // matches the last one wins.
                if (saleItemList.saleItemLst.size() != 0) {
                    for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                        if (!saleItemList.saleItemLst.get(i).cat_local_id.equals("")) {
                            if (Integer.parseInt(saleItemList.saleItemLst.get(i).cat_local_id) == categoryList.get(groupPosition).getLocal_id()
                                    && (saleItemList.saleItemLst.get(i).item_display_name).equals(categoryList.get(groupPosition).getCategoryName())
                                    && !saleItemList.saleItemLst.get(i).isFromBarcode.equalsIgnoreCase("1")) {
                                holder.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                holder.edt_price.setText("" + saleItemList.saleItemLst.get(i).price);
                                holder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                            }
                        }
                    }
                }

                // The final holder copy lets the listeners update this row; myNornal is one
                // SaleItem per bind, shared by the price dialog and the plus handler, so both
                // write into the object that may already sit in the bill.
                final ViewHolder holder7 = holder;
                final SaleItem myNornal = new SaleItem();

                // Opens a prompt prefilled with the current price; the typed value is limited by
                // DecimalDigitsInputFilter before it reaches the checks below.
                holder.edt_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater li = LayoutInflater.from(SelectItemActivityExpandList.this);
                        View promptsView = li.inflate(R.layout.prompts, null);
                        final AlertDialog alertD = new AlertDialog.Builder(SelectItemActivityExpandList.this).create();
                        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
                        userInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});

                        Button btn_ok = (Button) promptsView.findViewById(R.id.btn_ok);
                        Button btn_cancel = (Button) promptsView.findViewById(R.id.btn_cancel);
                        userInput.setText(holder7.edt_price.getText());
                        userInput.setSelection(userInput.getText().length());
                        alertD.setView(promptsView);

                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepts only text that is not empty, not a lone "." and not
                                // zero, e.g. "0.00" parses to 0 and is refused with "Please enter
                                // value".
                                if (!userInput.getText().toString().isEmpty() && !userInput.getText().toString().trim().equals(".") && Double.parseDouble(userInput.getText().toString()) != 0) {
                                    holder7.edt_price.setText(userInput.getText());

                                    // Finds this category's line by local id and display name; the
                                    // last match sets index and reloads count from it.
                                    int index = -1;
                                    if (saleItemList.saleItemLst.size() != 0) {
                                        for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                            if (!saleItemList.saleItemLst.get(i).cat_local_id.equals("")) {
                                                if (Integer.parseInt(saleItemList.saleItemLst.get(i).cat_local_id) == categoryList.get(groupPosition).getLocal_id()
                                                        && (saleItemList.saleItemLst.get(i).item_display_name).equals(categoryList.get(groupPosition).getCategoryName())) {
                                                    holder7.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                                    index = i;
                                                }
                                            }
                                        }
                                    }

                                    myNornal.item_display_name = String.valueOf(categoryList.get(groupPosition).getCategoryName());

                                    myNornal.customer_name = customer.getName();
                                    myNornal.customer_no = customer.getPhoneNumber();
                                    myNornal.customer_email = customer.getEmail();
                                    myNornal.customer_local_id = String.valueOf(customer.getLocal_id());
                                    myNornal.customer_server_id = String.valueOf(customer.getId());
                                    myNornal.customer_points = customer.getCurrentPoints();
                                    myNornal.customer_created_date = customer.getCreatedDate();
                                    myNornal.customer_amount = customer.getOfferAmountBalance();
                                    myNornal.customer_selected = customer.getCustomerSelected();
                                    myNornal.igst_or_sgst = customer.getC_tax_applicable();
                                    myNornal.cat_type = "parent";
                                    myNornal.cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                                    myNornal.cat_server_id = String.valueOf(categoryList.get(groupPosition).getId());
                                    myNornal.sub_cat_local_id = "0";
                                    myNornal.sub_cat_server_id = "0";
                                    myNornal.product_local_id = "0";
                                    myNornal.product_server_id = "0";
                                    myNornal.category = categoryList.get(groupPosition).getCategoryName();
                                    myNornal.sub_category = "";
                                    myNornal.product = "";
                                    if (holder7.edt_price.getText().toString().isEmpty() || holder7.edt_price.getText().toString().equals("0") || holder7.edt_price.getText().toString().equals("0.0")) {
                                        Toast.makeText(SelectItemActivityExpandList.this, "Please enter price", Toast.LENGTH_SHORT).show();

                                        holder7.count = 0;
                                        return;
                                    }


                                    myNornal.price = holder7.edt_price.getText().toString();
                                    myNornal.quantity = String.valueOf(holder7.count);
                                    myNornal.position = String.valueOf(groupPosition);
                                    myNornal.points = categoryList.get(groupPosition).getCatPoints();
                                    if (SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1")) {
                                        myNornal.cgst_tax = categoryList.get(groupPosition).getDefaultCGST();
                                        myNornal.sgst_tax = categoryList.get(groupPosition).getDefaultSGST();
                                        myNornal.igst_tax = categoryList.get(groupPosition).getDefaultIGST();
                                        Double total = Double.parseDouble(categoryList.get(groupPosition).getDefaultCGST()) + Double.parseDouble(categoryList.get(groupPosition).getDefaultSGST());
                                        myNornal.default_tax = "" + total;
                                    } else {
                                        myNornal.default_tax = "" + 0;
                                    }
                                    myNornal.constant_cat_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                                    myNornal.parent_cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());

                                    // A new price only updates a line already on the bill; before
                                    // the first plus it just changes the row's text, which the
                                    // next plus then copies onto the new line.
                                    if (index != -1) {
                                        saleItemList.saleItemLst.set(index, myNornal);
                                    }
                                    alertD.dismiss();
                                } else {
                                    SmartShopUtil.makeToast(SelectItemActivityExpandList.this, "Please enter value");
                                }
                            }
                        });

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertD.dismiss();
                            }
                        });
                        alertD.show();
                    }
                });

                holder.img_btn_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is reloaded from the bill first, so the row follows changes
                        // made elsewhere before it increments.
                        int index = -1;
                        if (saleItemList.saleItemLst.size() != 0) {
                            for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                if (!saleItemList.saleItemLst.get(i).cat_local_id.equals("")) {
                                    if (Integer.parseInt(saleItemList.saleItemLst.get(i).cat_local_id) == categoryList.get(groupPosition).getLocal_id()
                                            && (saleItemList.saleItemLst.get(i).item_display_name).equals(categoryList.get(groupPosition).getCategoryName())) {
                                        holder7.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                        index = i;
                                    }
                                }
                            }
                        }

                        holder7.count++;
                        // Without a usable price the click adds nothing and resets count to 0, so
                        // a price has to be set before any quantity.
                        if (holder7.edt_price.getText().toString().isEmpty() || holder7.edt_price.getText().toString().equals("0") || holder7.edt_price.getText().toString().equals("0.0")) {
                            Toast.makeText(SelectItemActivityExpandList.this, "Please enter price", Toast.LENGTH_SHORT).show();
                            holder7.count = 0;
                            return;
                        }

                        myNornal.item_display_name = String.valueOf(categoryList.get(groupPosition).getCategoryName());

                        myNornal.customer_name = customer.getName();
                        myNornal.customer_no = customer.getPhoneNumber();
                        myNornal.customer_email = customer.getEmail();
                        myNornal.customer_local_id = String.valueOf(customer.getLocal_id());
                        myNornal.customer_server_id = String.valueOf(customer.getId());
                        myNornal.customer_points = customer.getCurrentPoints();
                        myNornal.customer_created_date = customer.getCreatedDate();
                        myNornal.customer_amount = customer.getOfferAmountBalance();
                        myNornal.customer_selected = customer.getCustomerSelected();
                        myNornal.igst_or_sgst = customer.getC_tax_applicable();
                        myNornal.cat_type = "parent";
                        myNornal.cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                        myNornal.cat_server_id = String.valueOf(categoryList.get(groupPosition).getId());
                        myNornal.sub_cat_local_id = "0";
                        myNornal.sub_cat_server_id = "0";
                        myNornal.product_local_id = "0";
                        myNornal.product_server_id = "0";
                        myNornal.category = categoryList.get(groupPosition).getCategoryName();
                        myNornal.sub_category = "";
                        myNornal.product = "";
                        myNornal.price = holder7.edt_price.getText().toString();
                        myNornal.quantity = String.valueOf(holder7.count);
                        myNornal.position = String.valueOf(groupPosition);
                        myNornal.points = categoryList.get(groupPosition).getCatPoints();
                        if (SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1")) {
                            myNornal.cgst_tax = categoryList.get(groupPosition).getDefaultCGST();
                            myNornal.sgst_tax = categoryList.get(groupPosition).getDefaultSGST();
                            myNornal.igst_tax = categoryList.get(groupPosition).getDefaultIGST();
                            Double total = Double.parseDouble(categoryList.get(groupPosition).getDefaultCGST()) + Double.parseDouble(categoryList.get(groupPosition).getDefaultSGST());
                            myNornal.default_tax = "" + total;
                        } else {
                            myNornal.default_tax = "" + 0;
                        }
                        myNornal.constant_cat_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                        myNornal.parent_cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                        holder7.txt_qtty.setText("" + holder7.count);
                        holder7.img_btn_minus.setVisibility(View.VISIBLE);

                        if (holder7.count <= 0) {
                            holder7.img_btn_minus.setVisibility(View.INVISIBLE);
                        }

                        // First click: count goes 0 to 1 and the line is added. Later clicks find
                        // the line and replace it, e.g. quantity "1" becomes 2 at the same index;
                        // a count above 1 with no line found adds one.
                        if (holder7.count > 1) {
                            if (index == -1) {
                                saleItemList.saleItemLst.add(myNornal);
                            } else {
                                saleItemList.saleItemLst.set(index, myNornal);
                            }
                        } else {
                            if (holder7.count != 0) {
                                saleItemList.saleItemLst.add(myNornal);
                            }
                        }
                    }
                });

                holder.img_btn_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The minus button is only visible with a positive count, which
                            // normally means a line for this category exists.
                            int index = -1;
                            if (saleItemList.saleItemLst.size() != 0) {
                                for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                    if (!saleItemList.saleItemLst.get(i).cat_local_id.equals("")) {
                                        if (Integer.parseInt(saleItemList.saleItemLst.get(i).cat_local_id) == categoryList.get(groupPosition).getLocal_id()
                                                && (saleItemList.saleItemLst.get(i).item_display_name).equals(categoryList.get(groupPosition).getCategoryName())) {
                                            holder7.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                            index = i;
                                        }
                                    }
                                }
                            }

                            // One unit less, e.g. a line of "3" becomes 2 and is replaced in
                            // place; at 0 the row is reset and the line removed below.
                            holder7.count--;
                            holder7.txt_qtty.setText("" + holder7.count);

                            SaleItem myNornal = new SaleItem();
                            myNornal.item_display_name = String.valueOf(categoryList.get(groupPosition).getCategoryName());

                            myNornal.customer_name = customer.getName();
                            myNornal.customer_no = customer.getPhoneNumber();
                            myNornal.customer_email = customer.getEmail();
                            myNornal.customer_local_id = String.valueOf(customer.getLocal_id());
                            myNornal.customer_server_id = String.valueOf(customer.getId());
                            myNornal.customer_points = customer.getCurrentPoints();
                            myNornal.customer_amount = customer.getOfferAmountBalance();
                            myNornal.customer_selected = customer.getCustomerSelected();
                            myNornal.customer_created_date = customer.getCreatedDate();
                            myNornal.igst_or_sgst = customer.getC_tax_applicable();
                            myNornal.cat_type = "parent";
                            myNornal.cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                            myNornal.cat_server_id = String.valueOf(categoryList.get(groupPosition).getId());
                            myNornal.sub_cat_local_id = "0";
                            myNornal.sub_cat_server_id = "0";
                            myNornal.product_local_id = "0";
                            myNornal.product_server_id = "0";
                            myNornal.category = categoryList.get(groupPosition).getCategoryName();
                            myNornal.sub_category = "";
                            myNornal.product = "";
                            if (holder7.edt_price.getText().toString().isEmpty() || holder7.edt_price.getText().toString().equals("0") || holder7.edt_price.getText().toString().equals("0.0")) {
                                Toast.makeText(SelectItemActivityExpandList.this, "Please enter price", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            myNornal.price = holder7.edt_price.getText().toString();
                            myNornal.quantity = String.valueOf(holder7.count);
                            myNornal.position = String.valueOf(groupPosition);
                            myNornal.points = categoryList.get(groupPosition).getCatPoints();
                            if (SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1")) {
                                myNornal.default_tax = "" + (Double.parseDouble(categoryList.get(groupPosition).getDefaultCGST()) + Double.parseDouble(categoryList.get(groupPosition).getDefaultSGST()));
                                myNornal.cgst_tax = categoryList.get(groupPosition).getDefaultCGST();
                                myNornal.sgst_tax = categoryList.get(groupPosition).getDefaultSGST();
                                myNornal.igst_tax = categoryList.get(groupPosition).getDefaultIGST();
                            } else {
                                myNornal.default_tax = "" + 0;
                            }
                            myNornal.constant_cat_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());
                            myNornal.parent_cat_local_id = String.valueOf(categoryList.get(groupPosition).getLocal_id());

                            // When no line matched, index is -1 and set throws, so the catch below
                            // resets count to 0 without touching the bill.
                            saleItemList.saleItemLst.set(index, myNornal);

                            // The line just set is removed again at zero, and the price is cleared
                            // so the next plus asks for a price first.
                            if (holder7.count <= 0) {
                                holder7.txt_qtty.setText("0");
                                holder7.edt_price.setText("");
                                holder7.img_btn_minus.setVisibility(View.INVISIBLE);
                                saleItemList.saleItemLst.remove(myNornal);
                            }
                        } catch (Exception e) {
                            holder7.count = 0;
                        }
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e);
            }
            return vi;
        }

        /**
         * Each position is its own view type, so a recycled row only comes back for the same
         * category and its holder's count belongs to that category; positions must stay below the
         * 500 types declared.
         */
        @Override
        public int getGroupType(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupTypeCount() {
            return 500;
        }

        /**
         * Ids are the positions, which the list treats as stable while the category list is
         * unchanged.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Binds one category row's controls; count holds the row's quantity between clicks and
         * binds.
         */
        public class ViewHolder {
            @BindView(R.id.ll_plus_minus)
            LinearLayout ll_plus_minus;
            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;
            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;
            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;
            @BindView(R.id.txt_qtty)
            TextView txt_qtty;
            @BindView(R.id.edt_price)
            TextView edt_price;

            int count = 0;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    //$$$$ Second custom adapter $$$$$$$$$$$$$$$$$$$$$$$
    public class SecondLevelAdapter extends BaseExpandableListAdapter {

        /**
         * Middle-level adapter: one group per sub-category of the given category, each with one
         * child that is either a product list or an empty view. Its plus, minus and price controls
         * bill the sub-category itself as a "child" line with product ids "0".
         */
        ArrayList<String> tempProArr = new ArrayList<String>();
        ArrayList<SubCategory> tempSubCategoryList = new ArrayList<>();
        private Context context;
        int quantity = 0;
        private LayoutInflater inflater = null;
        Category category;

        /**
         * Copies every sub-category whose parent local id matches this category into fresh
         * SubCategory objects, keeping local and server ids, parent local id, parent id, name and
         * points.
         */
        public SecondLevelAdapter(Context context, Category category) {
            this.context = context;
            this.category = category;
            tempSubCategoryList.clear();

            SubCategory mSub = new SubCategory();

            for (int a = 0; a < SubCategoryList.size(); a++) {
                if (category.getLocal_id() == SubCategoryList.get(a).getCat_local_id()) {

                    mSub = new SubCategory();
                    mSub.setLocal_id(SubCategoryList.get(a).getLocal_id());
                    mSub.setId(SubCategoryList.get(a).getId());
                    mSub.setCat_local_id(SubCategoryList.get(a).getCat_local_id());
                    mSub.setParentId(SubCategoryList.get(a).getParentId());
                    mSub.setCategoryName(SubCategoryList.get(a).getCategoryName());
                    mSub.setCatPoints(SubCategoryList.get(a).getCatPoints());
                    tempSubCategoryList.add(mSub);
                }
            }

            // Rows are inflated with the activity's inflater service, the same as the other
            // adapters.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object getChild(final int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // Products are nested under sub-categories only when str_like_to_disp_products is "1".
            // Otherwise an empty view stands in for the child.
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(SelectItemActivityExpandList.this, "str_like_to_disp_products").equals("1")) {
                SubCategory subCategory = (SubCategory) getGroup(groupPosition);
                ThirdLevelExpandableListView thirdLevelELV = new ThirdLevelExpandableListView(SelectItemActivityExpandList.this);
                thirdLevelELV.setAdapter(new ThirdLevelAdapter(context, category, subCategory));
                thirdLevelELV.setGroupIndicator(null);
                thirdLevelELV.expandGroup(groupPosition);
                return thirdLevelELV;
            }
            return new View(SelectItemActivityExpandList.this);
        }

        /**
         * One child per sub-category; what that child shows is decided in getChildView by the
         * display setting.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        /**
         * Groups are the filtered sub-categories, so group positions index tempSubCategoryList.
         */
        @Override
        public Object getGroup(int groupPosition) {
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

        /**
         * Counts getGroupView calls for the debug log only.
         */
        int groupViewCount;

        /**
         * Rows are inflated against parent without attaching and reused through their ViewHolder;
         * the controls are re-wired on every bind for the position being drawn.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View vi = convertView;
            try {
                ViewHolder holder;

                if (convertView == null) {
                    vi = inflater.inflate(R.layout.row_second, parent, false);
                    holder = new ViewHolder(vi);
                    vi.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                try {
                    holder.eventsListEventRowText.setText(tempSubCategoryList.get(groupPosition).getCategoryName().toString());
                    holder.txt_qtty.setText("" + holder.count);
                    // Restores quantity, count and price from a non-scanned line with this
                    // sub-category's local id and name; a line with an empty sub_cat_local_id
                    // makes parseInt throw, and the inner catch logs it and stops restoring.
                    if (saleItemList.saleItemLst.size() != 0) {
                        for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                            if (Integer.parseInt(saleItemList.saleItemLst.get(i).sub_cat_local_id) == tempSubCategoryList.get(groupPosition).getLocal_id()
                                    && (saleItemList.saleItemLst.get(i).item_display_name).equals(tempSubCategoryList.get(groupPosition).getCategoryName())
                                    && !saleItemList.saleItemLst.get(i).isFromBarcode.equalsIgnoreCase("1")) {
                                holder.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                holder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                holder.edt_price.setText(saleItemList.saleItemLst.get(i).price);
                                quantity = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Exception in set: " + e);
                }

                // saleItemSc is one SaleItem per bind, shared by the price dialog and the plus
                // handler, so both update the same object when it is on the bill.
                final ViewHolder holder8 = holder;
                final SaleItem saleItemSc = new SaleItem();

                holder.edt_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater li = LayoutInflater.from(SelectItemActivityExpandList.this);
                        View promptsView = li.inflate(R.layout.prompts, null);
                        final AlertDialog alertD = new AlertDialog.Builder(SelectItemActivityExpandList.this).create();
                        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
                        userInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});


                        Button btn_ok = (Button) promptsView.findViewById(R.id.btn_ok);
                        Button btn_cancel = (Button) promptsView.findViewById(R.id.btn_cancel);
                        userInput.setText(holder8.edt_price.getText());
                        userInput.setSelection(userInput.getText().length());
                        alertD.setView(promptsView);

                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same acceptance rule as the category dialog: not empty, not a
                                // lone ".", and not zero.
                                if (!userInput.getText().toString().isEmpty() && !userInput.getText().toString().trim().equals(".") && Double.parseDouble(userInput.getText().toString()) != 0) {
                                    holder8.edt_price.setText(userInput.getText());
                                    int index = -1;
                                    if (saleItemList.saleItemLst.size() != 0) {
                                        for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                            if (!saleItemList.saleItemLst.get(i).sub_cat_local_id.equals("")) {
                                                if (Integer.parseInt(saleItemList.saleItemLst.get(i).sub_cat_local_id) == tempSubCategoryList.get(groupPosition).getLocal_id()
                                                        && (saleItemList.saleItemLst.get(i).item_display_name).equals(tempSubCategoryList.get(groupPosition).getCategoryName())) {
                                                    holder8.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                                    index = i;
                                                }
                                            }
                                        }
                                    }

                                    saleItemSc.item_display_name = String.valueOf(tempSubCategoryList.get(groupPosition).getCategoryName());

                                    saleItemSc.customer_name = customer.getName();
                                    saleItemSc.customer_no = customer.getPhoneNumber();
                                    saleItemSc.customer_email = customer.getEmail();
                                    saleItemSc.customer_local_id = String.valueOf(customer.getLocal_id());
                                    saleItemSc.customer_server_id = String.valueOf(customer.getId());
                                    saleItemSc.customer_points = customer.getCurrentPoints();
                                    saleItemSc.customer_amount = customer.getOfferAmountBalance();
                                    saleItemSc.customer_selected = customer.getCustomerSelected();
                                    saleItemSc.customer_created_date = customer.getCreatedDate();
                                    saleItemSc.igst_or_sgst = customer.getC_tax_applicable();
                                    saleItemSc.cat_type = "child";
                                    saleItemSc.cat_local_id = String.valueOf(tempSubCategoryList.get(groupPosition).getCat_local_id());
                                    // The sub-category's parent id is used as the category server
                                    // id, and its parent local id as cat_local_id.
                                    saleItemSc.cat_server_id = String.valueOf(tempSubCategoryList.get(groupPosition).getParentId());
                                    saleItemSc.sub_cat_local_id = String.valueOf(tempSubCategoryList.get(groupPosition).getLocal_id());
                                    saleItemSc.sub_cat_server_id = String.valueOf(tempSubCategoryList.get(groupPosition).getId());
                                    saleItemSc.product_local_id = "0";
                                    saleItemSc.product_server_id = "0";
                                    saleItemSc.category = category.getCategoryName();
                                    saleItemSc.sub_category = String.valueOf(tempSubCategoryList.get(groupPosition).getCategoryName());
                                    saleItemSc.product = "";
                                    if (holder8.edt_price.getText().toString().isEmpty() || holder8.edt_price.getText().toString().equals("0") || holder8.edt_price.getText().toString().equals("0.0")) {
                                        Toast.makeText(SelectItemActivityExpandList.this, "Please enter price", Toast.LENGTH_SHORT).show();
                                        holder8.count = 0;
                                        return;
                                    }

                                    saleItemSc.price = holder8.edt_price.getText().toString();
                                    saleItemSc.quantity = String.valueOf(holder8.count);
                                    saleItemSc.position = String.valueOf(groupPosition);
                                    saleItemSc.points = category.getCatPoints();
                                    // Taxes come from the parent category, as sub-categories carry
                                    // no rates of their own here.
                                    setTaxes(saleItemSc, category);
                                    saleItemSc.constant_cat_id = String.valueOf(category.getLocal_id());
                                    saleItemSc.parent_cat_local_id = String.valueOf(category.getLocal_id());

                                    // Like the category dialog, the new price changes only a line
                                    // already on the bill.
                                    if (index != -1) {
                                        saleItemList.saleItemLst.set(index, saleItemSc);
                                    }
                                    alertD.dismiss();
                                } else {
                                    SmartShopUtil.makeToast(SelectItemActivityExpandList.this,"Please enter value");
                                }
                            }
                        });

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertD.dismiss();
                            }
                        });
                        alertD.show();
                    }
                });

                // Counts products in this sub-category; its own counter is shown only when
                // products are hidden or it has none, mirroring the category rule.
                tempProArr.clear();
                for (int a = 0; a < productList.size(); a++) {
                    if (tempSubCategoryList.get(groupPosition).getLocal_id() == productList.get(a).getSub_cat_local_id()) {
                        tempProArr.add(productList.get(a).getName());
                    }
                }

                if (SmartShopUtil.ReadSharePrefrenceSettingsString(SelectItemActivityExpandList.this, "str_like_to_disp_products").equals("0")) {
                    holder.ll_plus_minus.setVisibility(View.VISIBLE);
                } else if (tempProArr.size() == 0) {
                    holder.ll_plus_minus.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_plus_minus.setVisibility(View.GONE);
                }

                // The minus button follows the count restored above, hidden at zero.
                if (holder.count <= 0) {
                    holder.img_btn_minus.setVisibility(View.INVISIBLE);
                } else {
                    holder.img_btn_minus.setVisibility(View.VISIBLE);
                }

                // pos and holder6 are final copies of the position and holder for the plus and
                // minus listeners.
                final ViewHolder holder6 = holder;
                final int pos = groupPosition;
                // Reloads quantity, price and count from the bill, increments, and adds or
                // replaces the line; any exception, such as a non-numeric sub_cat_local_id on a
                // line, is only logged.
                holder.img_btn_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int index = -1;
                            if (saleItemList.saleItemLst.size() != 0) {
                                for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                    if (Integer.parseInt(saleItemList.saleItemLst.get(i).sub_cat_local_id) == tempSubCategoryList.get(pos).getLocal_id()
                                            && (saleItemList.saleItemLst.get(i).item_display_name).equals(tempSubCategoryList.get(pos).getCategoryName())) {
                                        holder6.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                        holder6.edt_price.setText("" + saleItemList.saleItemLst.get(i).price);
                                        holder6.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                        index = i;
                                    }
                                }
                            }

                            holder6.count++;
                            saleItemSc.item_display_name = String.valueOf(tempSubCategoryList.get(pos).getCategoryName());

                            saleItemSc.customer_name = customer.getName();
                            saleItemSc.customer_no = customer.getPhoneNumber();
                            saleItemSc.customer_email = customer.getEmail();
                            saleItemSc.customer_local_id = String.valueOf(customer.getLocal_id());
                            saleItemSc.customer_server_id = String.valueOf(customer.getId());
                            saleItemSc.customer_points = customer.getCurrentPoints();
                            saleItemSc.customer_amount = customer.getOfferAmountBalance();
                            saleItemSc.customer_selected = customer.getCustomerSelected();
                            saleItemSc.customer_created_date = customer.getCreatedDate();
                            saleItemSc.igst_or_sgst = customer.getC_tax_applicable();
                            saleItemSc.cat_type = "child";
                            saleItemSc.cat_local_id = String.valueOf(tempSubCategoryList.get(pos).getCat_local_id());
                            saleItemSc.cat_server_id = String.valueOf(tempSubCategoryList.get(pos).getParentId());
                            saleItemSc.sub_cat_local_id = String.valueOf(tempSubCategoryList.get(pos).getLocal_id());
                            saleItemSc.sub_cat_server_id = String.valueOf(tempSubCategoryList.get(pos).getId());
                            saleItemSc.product_local_id = "0";
                            saleItemSc.product_server_id = "0";
                            saleItemSc.category = category.getCategoryName();
                            saleItemSc.sub_category = String.valueOf(tempSubCategoryList.get(pos).getCategoryName());
                            saleItemSc.product = "";
                            // Without a price nothing is added and count goes back to 0.
                            if (holder6.edt_price.getText().toString().isEmpty() || holder6.edt_price.getText().toString().equals("0") || holder6.edt_price.getText().toString().equals("0.0")) {
                                Toast.makeText(SelectItemActivityExpandList.this, "Please enter price", Toast.LENGTH_SHORT).show();
                                holder6.count = 0;
                                return;
                            }

                            saleItemSc.price = holder6.edt_price.getText().toString();
                            saleItemSc.quantity = String.valueOf(holder6.count);
                            saleItemSc.position = String.valueOf(pos);
                            saleItemSc.points = tempSubCategoryList.get(pos).getCatPoints();
                            setTaxes(saleItemSc, category);

                            saleItemSc.constant_cat_id = String.valueOf(category.getLocal_id());
                            saleItemSc.parent_cat_local_id = String.valueOf(category.getLocal_id());

                            holder6.txt_qtty.setText("" + holder6.count);
                            holder6.img_btn_minus.setVisibility(View.VISIBLE);

                            if (holder6.count <= 0) {
                                holder6.img_btn_minus.setVisibility(View.INVISIBLE);
                            }

                            // Above 1 the found line is replaced, or added when none was found; at
                            // 1 the line is added, e.g. the first click adds quantity "1".
                            if (holder6.count > 1) {
                                Log.d(TAG, "===== Check this sales item: " + saleItemList.saleItemLst.indexOf(saleItemSc));
                                if (index == -1) {
                                    saleItemList.saleItemLst.add(saleItemSc);
                                } else {
                                    saleItemList.saleItemLst.set(index, saleItemSc);
                                }
                            } else {
                                saleItemList.saleItemLst.add(saleItemSc);
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "Exception: " + e);
                        }

                    }
                });

                // Mirrors the plus search, decrements and replaces the line with a new SaleItem;
                // at zero the row is reset and the line removed. If no line matched, set throws
                // and the catch resets count to 0.
                holder.img_btn_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int index = -1;
                            if (saleItemList.saleItemLst.size() != 0) {
                                for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                    if (Integer.parseInt(saleItemList.saleItemLst.get(i).sub_cat_local_id) == tempSubCategoryList.get(pos).getLocal_id()
                                            && (saleItemList.saleItemLst.get(i).item_display_name).equals(tempSubCategoryList.get(pos).getCategoryName())) {
                                        holder6.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                        holder6.edt_price.setText("" + saleItemList.saleItemLst.get(i).price);
                                        holder6.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                        index = i;
                                    }
                                }
                            }
                            holder6.count--;
                            holder6.txt_qtty.setText("" + holder6.count);

                            SaleItem saleItemSc = new SaleItem();
                            saleItemSc.item_display_name = String.valueOf(tempSubCategoryList.get(pos).getCategoryName());

                            saleItemSc.customer_name = customer.getName();
                            saleItemSc.customer_no = customer.getPhoneNumber();
                            saleItemSc.customer_email = customer.getEmail();
                            saleItemSc.customer_local_id = String.valueOf(customer.getLocal_id());
                            saleItemSc.customer_server_id = String.valueOf(customer.getId());
                            saleItemSc.customer_points = customer.getCurrentPoints();
                            saleItemSc.customer_amount = customer.getOfferAmountBalance();
                            saleItemSc.customer_selected = customer.getCustomerSelected();
                            saleItemSc.customer_created_date = customer.getCreatedDate();
                            saleItemSc.igst_or_sgst = customer.getC_tax_applicable();
                            saleItemSc.cat_type = "child";
                            saleItemSc.cat_local_id = String.valueOf(tempSubCategoryList.get(pos).getCat_local_id());
                            saleItemSc.cat_server_id = String.valueOf(tempSubCategoryList.get(pos).getParentId());
                            saleItemSc.sub_cat_local_id = String.valueOf(tempSubCategoryList.get(pos).getLocal_id());
                            saleItemSc.sub_cat_server_id = String.valueOf(tempSubCategoryList.get(pos).getId());
                            saleItemSc.product_local_id = "0";
                            saleItemSc.product_server_id = "0";
                            saleItemSc.category = category.getCategoryName();
                            saleItemSc.sub_category = String.valueOf(tempSubCategoryList.get(pos).getCategoryName());
                            saleItemSc.product = "";
                            saleItemSc.price = holder6.edt_price.getText().toString();
                            saleItemSc.quantity = String.valueOf(holder6.count);
                            saleItemSc.position = String.valueOf(pos);
                            saleItemSc.points = category.getCatPoints();
                            setTaxes(saleItemSc, category);
                            saleItemSc.constant_cat_id = String.valueOf(category.getLocal_id());
                            saleItemSc.parent_cat_local_id = String.valueOf(category.getLocal_id());

                            // The new object is put in place of the old line so the remove below
                            // can find it by that object.
                            saleItemList.saleItemLst.set(index, saleItemSc);

                            if (holder6.count <= 0) {
                                holder6.txt_qtty.setText("0");
                                holder6.edt_price.setText("");
                                holder6.img_btn_minus.setVisibility(View.INVISIBLE);
                                saleItemList.saleItemLst.remove(saleItemSc);
                                return;
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "Exception: " + e);
                            holder6.count = 0;
                        }

                        // Reached unless the line was removed; quantity is only written, never
                        // read, in the shown code.
                        quantity = 0;
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "Second List Exception: " + e);
            }
            Log.d(TAG, "=========== SECOND ADAPTER COUNT: " + groupViewCount);
            groupViewCount++;
            return vi;
        }

        /**
         * As in the top adapter, one view type per position keeps recycled rows and their counts
         * with their own sub-category.
         */
        @Override
        public int getGroupType(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupTypeCount() {
            return 500;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public class ViewHolder {
            @BindView(R.id.ll_plus_minus)
            LinearLayout ll_plus_minus;
            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;
            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;
            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;
            @BindView(R.id.txt_qtty)
            TextView txt_qtty;
            @BindView(R.id.edt_price)
            TextView edt_price;
            int count = 0;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }


    //$$$$ Third custom adapter $$$$$$$$$$$$$
    public class ThirdLevelAdapter extends BaseExpandableListAdapter {

        /**
         * Bottom-level adapter: one childless group per product, showing price, available stock
         * with a low-stock colour, and a counter whose plus and minus add, replace or remove the
         * product's line. flag records whether the product set came from a sub-category.
         */
        ArrayList<Product> tempProductList = new ArrayList<>();
        private LayoutInflater inflater = null;
        boolean flag;
        Category category;
        SubCategory subCategory;

        /**
         * Category-only form: keeps every product whose category local id matches, whatever its
         * sub-category, and leaves subCategory null.
         */
        public ThirdLevelAdapter(Context context, Category category) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tempProductList.clear();

            for (int i = 0; i < productList.size(); i++) {
                if (category.getLocal_id() == productList.get(i).getCat_local_id()) {
                    tempProductList.add(productList.get(i));
                }
            }
            this.category = category;
            flag = false;
        }

        /**
         * Sub-category form: keeps products whose sub-category local id matches; category is still
         * kept for taxes, ids and category name.
         */
        public ThirdLevelAdapter(Context context, Category category, SubCategory subCategory) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tempProductList.clear();
            for (int i = 0; i < productList.size(); i++) {
                if (subCategory.getLocal_id() == productList.get(i).getSub_cat_local_id()) {
                    tempProductList.add(productList.get(i));
                }
            }
            this.category = category;
            this.subCategory = subCategory;
            flag = true;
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
         * Never called, as every group reports zero children.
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
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            return tempProductList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        int groupViewCount;

        /**
         * No getGroupType override here, so rows recycle across products, which is why count is
         * reset to 0 before the bill is checked for this product.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;

            if (convertView == null) {
                vi = inflater.inflate(R.layout.row_third, parent, false);
                holder = new ViewHolder(vi);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                holder.eventsListEventRowText.setText("" + tempProductList.get(groupPosition).getName());
                holder.txt_pprice.setText(getResources().getString(R.string.Rs) + " " + tempProductList.get(groupPosition).getSalesPrice());
                holder.txt_avail_qty.setText(" | Avl " + tempProductList.get(groupPosition).getClosingStockQuantity());

                // Expected sales over the reorder period: total sold divided by 90 days, times the
                // product's reorder days, rounded, e.g. 180 sold and reorder days "10" give 2 × 10
                // = 20, so a stock of "15" turns red and sets putAlertForReorder.
                double totalProductQTY = customerSaleProductDAO.getNumberOfProductQuantityFromProductId(tempProductList.get(groupPosition).getId());
                double totalDaysHeld = 90;
                long avg_qty_sold_daily = Math.round((totalProductQTY / totalDaysHeld) * Double.parseDouble(tempProductList.get(groupPosition).getReOrderDays()));

                // Closing stock is parsed as a Double here, as in the stock checks elsewhere. A
                // non-numeric value throws, and the catch below then
                // skips restoring this row's quantity from the bill.
                if (tempProductList.get(groupPosition).getClosingStockQuantity() != null && tempProductList.get(groupPosition).getClosingStockQuantity().length() > 0 && Double.parseDouble(tempProductList.get(groupPosition).getClosingStockQuantity()) < avg_qty_sold_daily) {
                    holder.txt_avail_qty.setTextColor(getResources().getColor(R.color.red));
                    putAlertForReorder = true;
                } else {
                    holder.txt_avail_qty.setTextColor(getResources().getColor(R.color.theme_color));
                }

                holder.count = 0;
                holder.txt_qtty.setText("" + holder.count);

                // Restores count from a non-scanned line with this product's local id and name;
                // scanned lines are left to llBarcode.
                if (saleItemList.saleItemLst.size() != 0) {
                    for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                        if (!saleItemList.saleItemLst.get(i).product_local_id.equals("")) {
                            if (Integer.parseInt(saleItemList.saleItemLst.get(i).product_local_id) == tempProductList.get(groupPosition).getLocal_id()
                                    && (saleItemList.saleItemLst.get(i).item_display_name).equals(tempProductList.get(groupPosition).getName())
                                    && !saleItemList.saleItemLst.get(i).isFromBarcode.equalsIgnoreCase("1")) {
                                holder.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                holder.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e);
            }

            // Minus is hidden at zero, so a product not on the bill only offers plus.
            if (holder.count <= 0) {
                holder.img_btn_minus.setVisibility(View.INVISIBLE);
            } else {
                holder.img_btn_minus.setVisibility(View.VISIBLE);
            }


            // saleItemTh is one SaleItem per bind; a replaced line becomes this object, so later
            // plus clicks on the row update it directly.
            final SaleItem saleItemTh = new SaleItem();
            final ViewHolder holder2 = holder;
            holder.img_btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picks up the product's current quantity from the bill; getIndex gives the
                    // first line with the same local id.
                    int index = -1;
                    if (saleItemList.saleItemLst.size() != 0) {
                        for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                            if (!saleItemList.saleItemLst.get(i).product_local_id.equals("")) {

                                if (Integer.parseInt(saleItemList.saleItemLst.get(i).product_local_id) == tempProductList.get(groupPosition).getLocal_id()
                                        && (saleItemList.saleItemLst.get(i).item_display_name).equals(tempProductList.get(groupPosition).getName())) {
                                    holder2.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                    holder2.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                    index = getIndex(saleItemList.saleItemLst.get(i).product_local_id, saleItemList.saleItemLst);
                                    // A matching scanned line is taken over by this row: its
                                    // llBarcode row with the same server id is removed, and the
                                    // line is rebuilt below with isFromBarcode "0".
                                    if (saleItemList.saleItemLst.get(i).isFromBarcode.equalsIgnoreCase("1")) {
                                        int childCount = llBarcode.getChildCount();
                                        if (childCount > 0) {
                                            for (int j = 0; j < childCount; j++) {
                                                View childAt = llBarcode.getChildAt(j);
                                                if (((TextView) childAt.findViewById(R.id.txt_id)).getText().toString().equalsIgnoreCase(saleItemList.saleItemLst.get(i).product_server_id)) {
                                                    llBarcode.removeView(childAt);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // With the quantity check on, the product is re-read from the database and one
                    // more unit must fit in its closing stock, e.g. count 2 against "2" is
                    // refused.
                    if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_check_product_quantity").equalsIgnoreCase("1")) {
                        Product product = productDAO.getProductById("" + tempProductList.get(groupPosition).getLocal_id());
                        if (holder2.count + 1 > Double.parseDouble(product.getClosingStockQuantity())) {
                            Toast.makeText(getApplicationContext(), "Not enough quantity to sell", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    // The count is only incremented after the stock check, so a refused click
                    // leaves the row's quantity as it was.
                    holder2.count++;
                    holder2.txt_qtty.setText("" + holder2.count);
                    holder2.img_btn_minus.setVisibility(View.VISIBLE);

                    if (holder2.count <= 0) {
                        holder2.img_btn_minus.setVisibility(View.INVISIBLE);
                    }

                    saleItemTh.item_display_name = tempProductList.get(groupPosition).getName();

                    saleItemTh.customer_name = customer.getName();
                    saleItemTh.customer_no = customer.getPhoneNumber();
                    saleItemTh.customer_email = customer.getEmail();
                    saleItemTh.customer_local_id = String.valueOf(customer.getLocal_id());
                    saleItemTh.customer_server_id = String.valueOf(customer.getId());
                    saleItemTh.customer_points = customer.getCurrentPoints();
                    saleItemTh.customer_amount = customer.getOfferAmountBalance();
                    saleItemTh.customer_selected = customer.getCustomerSelected();
                    saleItemTh.customer_created_date = customer.getCreatedDate();
                    saleItemTh.igst_or_sgst = customer.getC_tax_applicable();
                    saleItemTh.cat_type = "child";
                    saleItemTh.category = category.getCategoryName();
                    saleItemTh.isFromBarcode = "0";

                    // Without a sub-category, the line gets an empty sub-category name and the
                    // category's points; otherwise the sub-category's name and points. Taxes come
                    // from the category either way.
                    if (!flag) {
                        saleItemTh.sub_category = "";
                        saleItemTh.cat_local_id = String.valueOf(tempProductList.get(groupPosition).getCat_local_id());
                        saleItemTh.cat_server_id = String.valueOf(tempProductList.get(groupPosition).getCategoryId());

                        saleItemTh.sub_cat_local_id = String.valueOf(tempProductList.get(groupPosition).getSub_cat_local_id());
                        saleItemTh.sub_cat_server_id = String.valueOf(tempProductList.get(groupPosition).getSubCategoryId());
                        saleItemTh.points = category.getCatPoints();
                        setTaxes(saleItemTh, category);
                    } else {
                        saleItemTh.sub_category = subCategory.getCategoryName();
                        saleItemTh.cat_local_id = String.valueOf(tempProductList.get(groupPosition).getCat_local_id());
                        saleItemTh.cat_server_id = String.valueOf(tempProductList.get(groupPosition).getCategoryId());

                        saleItemTh.sub_cat_local_id = String.valueOf(tempProductList.get(groupPosition).getSub_cat_local_id());
                        saleItemTh.sub_cat_server_id = String.valueOf(tempProductList.get(groupPosition).getSubCategoryId());
                        saleItemTh.points = subCategory.getCatPoints();
                        setTaxes(saleItemTh, category);
                    }

                    // The line takes the product's stored sales price; product rows have no price
                    // dialog.
                    saleItemTh.product = tempProductList.get(groupPosition).getName();
                    saleItemTh.price = tempProductList.get(groupPosition).getSalesPrice();
                    saleItemTh.quantity = String.valueOf(holder2.count);
                    saleItemTh.position = String.valueOf(groupPosition);
                    saleItemTh.constant_cat_id = String.valueOf(category.getLocal_id());
                    saleItemTh.product_local_id = String.valueOf(tempProductList.get(groupPosition).getLocal_id());
                    saleItemTh.product_server_id = String.valueOf(tempProductList.get(groupPosition).getId());
                    saleItemTh.parent_cat_local_id = String.valueOf(category.getLocal_id());

                    // Above 1 the found line is replaced, or added when none was found; a count of
                    // 1 adds a new line, e.g. the first plus adds quantity "1".
                    if (holder2.count > 1) {
                        if (index == -1) {
                            saleItemList.saleItemLst.add(saleItemTh);
                        } else {
                            saleItemList.saleItemLst.set(index, saleItemTh);
                        }
                    } else {
                        if (holder2.count != 0) {
                            saleItemList.saleItemLst.add(saleItemTh);
                        }
                    }
                }
            });


            final ViewHolder holder3 = holder;
            // Decrements the product's line and replaces it with a new SaleItem; at zero the line
            // is removed and minus hidden. With no matching line, set throws and the catch resets
            // count to 0.
            holder.img_btn_minus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // indexOf finds the matching element's own position, so index is the last
                        // matching line.
                        int index = -1;
                        if (saleItemList.saleItemLst.size() != 0) {
                            for (int i = 0; i < saleItemList.saleItemLst.size(); i++) {
                                if (!saleItemList.saleItemLst.get(i).product_local_id.equals("")) {
                                    if (Integer.parseInt(saleItemList.saleItemLst.get(i).product_local_id) == tempProductList.get(groupPosition).getLocal_id()
                                            && (saleItemList.saleItemLst.get(i).item_display_name).equals(tempProductList.get(groupPosition).getName())) {
                                        holder3.txt_qtty.setText("" + saleItemList.saleItemLst.get(i).quantity);
                                        holder3.count = Integer.parseInt(saleItemList.saleItemLst.get(i).quantity);
                                        index = saleItemList.saleItemLst.indexOf(saleItemList.saleItemLst.get(i));
                                    }
                                }
                            }
                        }

                        // The label only shows non-negative values; a count below zero is still
                        // written into the line built below.
                        holder3.count--;
                        if (holder3.count >= 0) {
                            holder3.txt_qtty.setText("" + holder3.count);
                        }

                        SaleItem myNornal = new SaleItem();
                        myNornal.item_display_name = tempProductList.get(groupPosition).getName();

                        myNornal.customer_name = customer.getName();
                        myNornal.customer_no = customer.getPhoneNumber();
                        myNornal.customer_email = customer.getEmail();
                        myNornal.customer_local_id = String.valueOf(customer.getLocal_id());
                        myNornal.customer_server_id = String.valueOf(customer.getId());
                        myNornal.customer_points = customer.getCurrentPoints();
                        myNornal.customer_amount = customer.getOfferAmountBalance();
                        myNornal.customer_selected = customer.getCustomerSelected();
                        myNornal.customer_created_date = customer.getCreatedDate();
                        myNornal.igst_or_sgst = customer.getC_tax_applicable();
                        myNornal.cat_type = "child";
                        myNornal.category = category.getCategoryName();
                        myNornal.isFromBarcode = "0";

                        if (!flag) {
                            myNornal.sub_category = "";
                            myNornal.cat_local_id = String.valueOf(tempProductList.get(groupPosition).getCat_local_id());
                            myNornal.cat_server_id = String.valueOf(tempProductList.get(groupPosition).getCategoryId());

                            myNornal.sub_cat_local_id = String.valueOf(tempProductList.get(groupPosition).getSub_cat_local_id());
                            myNornal.sub_cat_server_id = String.valueOf(tempProductList.get(groupPosition).getSubCategoryId());
                            myNornal.points = category.getCatPoints();
                            setTaxes(myNornal, category);
                        } else {
                            myNornal.sub_category = subCategory.getCategoryName();
                            myNornal.cat_local_id = String.valueOf(tempProductList.get(groupPosition).getCat_local_id());
                            myNornal.cat_server_id = String.valueOf(tempProductList.get(groupPosition).getCategoryId());
                            myNornal.sub_cat_local_id = String.valueOf(tempProductList.get(groupPosition).getSub_cat_local_id());
                            myNornal.sub_cat_server_id = String.valueOf(tempProductList.get(groupPosition).getSubCategoryId());
                            myNornal.points = subCategory.getCatPoints();
                            setTaxes(myNornal, category);
                        }

                        myNornal.product = tempProductList.get(groupPosition).getName();
                        myNornal.price = tempProductList.get(groupPosition).getSalesPrice();
                        myNornal.quantity = String.valueOf(holder3.count);
                        myNornal.position = String.valueOf(groupPosition);
                        myNornal.constant_cat_id = String.valueOf(category.getLocal_id());
                        myNornal.product_local_id = String.valueOf(tempProductList.get(groupPosition).getLocal_id());
                        myNornal.product_server_id = String.valueOf(tempProductList.get(groupPosition).getId());
                        myNornal.parent_cat_local_id = String.valueOf(category.getLocal_id());

                        // Replacing first, then removing that same object at zero, clears the line
                        // from the bill in both cases.
                        saleItemList.saleItemLst.set(index, myNornal);

                        if (holder3.count <= 0) {
                            holder3.txt_qtty.setText("0");
                            holder3.img_btn_minus.setVisibility(View.INVISIBLE);
                            saleItemList.saleItemLst.remove(myNornal);
                        }
                    } catch (Exception e) {
                        holder3.count = 0;
                        Log.d(TAG, "Exception: " + e);
                    }
                }
            });
            // Counts getGroupView calls for the debug log only.
            Log.d(TAG, "=========== THIRD ADAPTER COUNT: " + groupViewCount);
            groupViewCount++;
            return vi;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Binds one product row's controls; count holds the row's quantity between clicks and is
         * reset at every bind.
         */
        public class ViewHolder {
            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;
            @BindView(R.id.txt_pprice)
            TextView txt_pprice;
            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;
            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;
            @BindView(R.id.txt_qtty)
            TextView txt_qtty;
            @BindView(R.id.txt_avail_qty)
            TextView txt_avail_qty;

            int count = 0;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
