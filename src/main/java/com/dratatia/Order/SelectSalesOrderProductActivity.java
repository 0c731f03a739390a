/*
 * Builds a sales order for one customer, either by tapping plus and minus on product rows inside
 * nested expandable lists (category, then optionally subcategory, then product) or by scanning a
 * product code. onCreate loads categories, subcategories and products from their DAOs into the
 * activity's lists in a fixed chain, and the inner adapters filter those lists by local ids when
 * their rows are drawn. Every selection ends up as a SalesOrderProductData line in salesOrderData,
 * which both input paths read and rewrite, and scanned lines also get a row in llBarcode. The
 * billing menu item hands salesOrderData on to SalesOrderBillingActivity.
 */
package com.dratatia.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Category.CategotyDAO;
import com.dratatia.Category.SubCategory.SubCategotyDAO;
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
import model.SalesOrderData;
import model.SalesOrderProductData;
import model.SubCategory;

import util.SmartShopUtil;

public class SelectSalesOrderProductActivity extends BaseActivity {
    /**
     * Replaced by the DAO's list in get_category_data; ParentLevel keeps a reference to that same
     * list, which supplies the category groups.
     */
    ArrayList<Category> categoryList = new ArrayList<>();
    CategotyDAO categotyDAO;
    /**
     * Every subcategory, loaded after the categories; ParentLevel and SecondLevelAdapter read this
     * field when they run and keep only entries whose category local id matches.
     */
    ArrayList<SubCategory> SubCategoryList = new ArrayList<SubCategory>();
    /**
     * Every product, loaded last; each ThirdLevelAdapter copies the products of one category or
     * one subcategory out of it when it is constructed.
     */
    ArrayList<Product> productList = new ArrayList<>();
    /**
     * Its name and id are copied onto salesOrderData each time a line is added or changed.
     */
    Customer customer;
    ProductDAO productDAO;
    ExpObject expObj;
    SubCategotyDAO subCategotyDAO;
    @BindView(R.id.mainList)
    ExpandableListView mainList;
    /**
     * The order being built, shared by the scan path, the product row buttons and the billing
     * screen; an empty getData() list lets back and home leave without asking.
     */
    SalesOrderData salesOrderData;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.rlSelection)
    RelativeLayout rlSelection;
    @BindView(R.id.rlProductSelection)
    RelativeLayout rlProductSelection;
    /**
     * One row per scanned product; each row's txt_id holds the product id, which is how the scan
     * path and the plus button find the row again.
     */
    @BindView(R.id.llBarcode)
    LinearLayout llBarcode;
    @BindView(R.id.ib_scan)
    ImageButton ib_scan;
    private String TAG = this.getClass().getSimpleName();

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 11 dips at density 1.5 give
     * 16.5, plus 0.5 is 17.0, so 17; 10 dips at density 1.33 give 13.3, plus 0.5 is 13.8, so 13.
     */
    public int GetPixelFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_exp);
        // The layout must be set before ButterKnife.bind fills the @BindView fields, because the
        // views are looked up in it.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_select_items));
        // init() sets customer to an empty Customer, so the intent's "selectedCust" is read after
        // it; reading it first would be overwritten.
        init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customer = (Customer) extras.getSerializable("selectedCust");
        }
        // Loads categories, then subcategories, then products, and installs the top level adapter
        // on mainList.
        get_category_data();
        // Shows the product picking panel and hides rlSelection.
        rlProductSelection.setVisibility(View.VISIBLE);
        rlSelection.setVisibility(View.GONE);


    }

    private void init() {
        // The scan button starts hidden; its click listener below is still attached.
        ib_scan.setVisibility(View.GONE);

        subCategotyDAO = new SubCategotyDAO(this);
        productDAO = new ProductDAO(this);
        categotyDAO = new CategotyDAO(this);

        // Gives customer a value when the intent carries no extras; onCreate may replace it once
        // init returns.
        customer = new Customer();

        // Starts with an empty order; both input paths add to this same object.
        salesOrderData = new SalesOrderData();
        expObj = new ExpObject();

        ib_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan result comes back through onActivityResult under the integrator's own
                // request code, not the billing code 1.
                IntentIntegrator integrator = new IntentIntegrator(SelectSalesOrderProductActivity.this);
                integrator.initiateScan();

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sale_billing, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Only an empty order closes straight away; otherwise the user is asked first.
                if (salesOrderData.getData().size() == 0) {
                    finish();
                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                } else {
                    // An "ok" answer finishes the activity and drops the unsaved lines; any other
                    // answer keeps the screen and the order.
                    SmartShopUtil.askForInput(SelectSalesOrderProductActivity.this, new AlertDialogCallback<String>() {
                        @Override
                        public void alertDialogCallback(String obj) {
                            if (obj.equals("ok")) {
                                SelectSalesOrderProductActivity.this.finish();
                                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                            }
                        }
                    }, "Remove all items from billing list?");
                }
                // break rather than return lets the home case also reach
                // super.onOptionsItemSelected.
                break;
            case R.id.action_gotobiling:
                Log.d(TAG, "========== saleItemList: " + salesOrderData.getData().size());
                // Billing needs at least one line in the order.
                if (salesOrderData.getData().size() == 0) {
                    SmartShopUtil.makeToast(SelectSalesOrderProductActivity.this, "Please select atleast one item");
                } else {
                    Intent intent = new Intent(this, SalesOrderBillingActivity.class);
                    // Passes the whole order and an edit flag of 0 to the billing screen.
                    intent.putExtra("item", salesOrderData);
                    intent.putExtra("edit", 0);
                    // Request code 1 is what onActivityResult checks to tell a billing result from
                    // a scan result.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }
                // Consumes the click whether or not billing was opened.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A billing result code of 1 also closes this screen; any other billing result leaves the
        // order as it is.
        if (requestCode == 1) {
            if (resultCode == 1) {
                finish();
            }
        } else {
            // parseActivityResult returns null for request codes that are not the integrator's,
            // which sends those results to super.
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanningResult != null) {
                // if code scan
                String scanContent = scanningResult.getContents();
                // Null contents mean the scan was cancelled.
                if (scanContent == null) {
                    // if cancel scanning
                    Toast.makeText(getApplicationContext(), "Cancelled",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // if success scanning
                    setProductData(scanningResult.getContents());
                }
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the home button: only an empty order leaves without confirmation, and
        // super.onBackPressed is not called because finish() handles the exit.
        if (salesOrderData.getData().size() == 0) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        } else {
            SmartShopUtil.askForInput(SelectSalesOrderProductActivity.this, new AlertDialogCallback<String>() {
                @Override
                public void alertDialogCallback(String obj) {
                    if (obj.equals("ok")) {
                        SelectSalesOrderProductActivity.this.finish();
                        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                    }
                }
            }, "Remove all items from billing list?");
        }
    }

    /*
    * Get category from DB
    * */
    private void get_category_data() {
        // Clearing only shows when the DAO call below throws; on success the field is replaced by
        // the DAO's list.
        categoryList.clear();
        try {
            categotyDAO = new CategotyDAO(this);
            categoryList = categotyDAO.getCategories();

            // The adapter gets the new list reference; the empty view shows when there are no
            // categories.
            mainList.setAdapter(new SelectSalesOrderProductActivity.ParentLevel(this, categoryList));
            mainList.setEmptyView(findViewById(R.id.emptyElement));
            // Chained load: if loading categories throws, subcategories and products are never
            // loaded and both lists stay empty.
            getSubCatData();
        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching category array : " + e);
        }
    }

    /*
    * Get Subcategory from DB
    * */
    private void getSubCatData() {
        SubCategoryList.clear();
        try {

            subCategotyDAO = new SubCategotyDAO(this);
            // The adapters read the SubCategoryList field when they run, so they see this new list
            // rather than the one cleared above.
            SubCategoryList = subCategotyDAO.getSubCategories();

            // Products load only after subcategories succeed.
            getProducts();
        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching SubCategory array : " + e);
        }
    }

    /*
    * Get Products from DB
    * */
    private void getProducts() {
        productList.clear();
        try {
            productDAO = new ProductDAO(this);
            // ThirdLevelAdapter instances copy from whatever this field holds at the moment they
            // are constructed.
            productList = productDAO.getProducts();

        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching Product array : " + e);
        }
    }

    /**
     * Returns true, after showing a toast, when stock checking is on and qty exceeds the stock.
     */
    private boolean isOverStock(double qty, String closingStock) {
        // The check applies only when the "str_like_to_check_product_quantity" setting is "1";
        // otherwise && stops before closingStock is parsed. Example: qty 3 against closing stock
        // "2.5" returns true with a toast; qty 2 returns false.
        if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_check_product_quantity").equalsIgnoreCase("1")
                && qty > Double.parseDouble(closingStock)) {
            Toast.makeText(getApplicationContext(), "Not enough quantity to sell", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * Linear search on product_id string equality returning the first matching index, or -1 when
     * none matches or the list is empty; for ids "7", "9" and data "9" it returns 1.
     */
    public int getIndex(String data, ArrayList<SalesOrderProductData> salesOrderArr) {
        int index = -1;

        for (int i = 0; i < salesOrderArr.size(); i++) {
            if (data.equals(salesOrderArr.get(i).getProduct_id())) {
                return i;
            }
        }
        return index;
    }

    /**
     * Handles a scanned code: a product already in the order gets its quantity raised by one and
     * its line and barcode row moved to the end; a new product gets a fresh line with quantity 1
     * and a new barcode row. Both paths stop with a toast when stock checking is on and the new
     * quantity exceeds closing stock. Any exception during lookup or parsing is printed and the
     * scan has no other effect.
     */
    private void setProductData(String code) {
        try {
            Category category;
            SubCategory subCategory;

            if (code != null && code.length() > 0) {
                Product product = productDAO.getProductFromUniqueCode(code);

                // The category supplies the default GST rates used when the product is new to the
                // order.
                category = categotyDAO.getCategoryFromServerID(product.getCategoryId());
                subCategory = subCategotyDAO.getSubCategoryFromServerID(product.getSubCategoryId());

                if (subCategory != null && subCategory.getCategoryName() != null && subCategory.getCategoryName().length() > 0) {
                }

                boolean isDuplicate = false;
                if (salesOrderData.getData().size() == 0) {
                    isDuplicate = false;
                } else {
                    for (int i = 0; i < salesOrderData.getData().size(); i++) {
                        // Lines with an empty product_id are skipped because Integer.parseInt
                        // would throw on them.
                        if (!salesOrderData.getData().get(i).getProduct_id().equals("")) {
                            // A line matches only when the numeric id and the name both equal the
                            // product's; ids are compared as integers, so "07" and "7" match.
                            if (Integer.parseInt(salesOrderData.getData().get(i).getProduct_id()) == Integer.parseInt(product.getId())
                                    && salesOrderData.getData().get(i).getProduct_name().equals(product.getName())) {
                                isDuplicate = true;
                                // Quantities are stored as strings and must parse as whole numbers
                                // here. Example: a line with qty "2" becomes 3; with checking on
                                // and closing stock "2.5", 3 > 2.5 shows the toast and leaves the
                                // line untouched.
                                int qty = Integer.parseInt(salesOrderData.getData().get(i).getQty()) + 1;
                                if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_check_product_quantity").equalsIgnoreCase("1") &&

                                        (qty > Double.parseDouble(product.getClosingStockQuantity()))) {
                                    Toast.makeText(getApplicationContext(), "Not enough quantity to sell", Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    // The existing line object is updated in place and keeps its
                                    // isFromBarcode flag, whichever path created it.
                                    SalesOrderProductData orderProductData = salesOrderData.getData().get(i);

                                    orderProductData.setQty(qty + "");
                                    // Removing the line and its barcode row (found by the server
                                    // id in txt_id) and appending again moves both to the end, so
                                    // the latest scanned product is listed last.
                                    salesOrderData.getData().remove(i);
                                    // Walks backwards so removeViewAt does not shift children
                                    // still to be checked; every row with this id is removed.
                                    for (int j = llBarcode.getChildCount() - 1; j >= 0; j--)
                                        if (((TextView) llBarcode.getChildAt(j).findViewById(R.id.txt_id)).getText().toString().equals(product.getId()))
                                            llBarcode.removeViewAt(j);
                                    salesOrderData.getData().add(orderProductData);

                                    // A fresh row replaces the removed one, showing the new
                                    // quantity at the bottom of llBarcode.
                                    View view = LayoutInflater.from(this).inflate(R.layout.raw_barcode_product, null);
                                    TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
                                    TextView txt_qty = (TextView) view.findViewById(R.id.txt_qty);
                                    TextView txt_id = (TextView) view.findViewById(R.id.txt_id);

                                    txt_name.setText(product.getName() + "");
                                    txt_qty.setText(qty + "");
                                    txt_id.setText(product.getId());

                                    llBarcode.addView(view);
                                }
                                // Returns after the first matching line, so one scan updates at
                                // most one line.
                                return;
                            }
                        }

                    }
                }

                if (!isDuplicate) {
                    // A new line starts at quantity 1, so with checking on a closing stock of "0"
                    // gives 1 > 0 and blocks it.
                    if (isOverStock(1, product.getClosingStockQuantity())) {
                        return;
                    }

                    SalesOrderProductData orderProductData = new SalesOrderProductData();

                    orderProductData.setProduct_name(product.getName());

                    salesOrderData.setCustomer_name(customer.getName());
                    salesOrderData.setCustomer_id(customer.getId());
                    // Marks the line as scanned; the product row's getGroupView skips such lines
                    // when restoring its count.
                    orderProductData.setIsFromBarcode("1");
                    // When the shop keeper's has_gst column is "1" the category's default CGST,
                    // SGST and IGST apply; otherwise all three are "0".
                    if (SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1")) {
                        orderProductData.setCgst(category.getDefaultCGST());
                        orderProductData.setSgst(category.getDefaultSGST());
                        orderProductData.setIgst(category.getDefaultIGST());
                    } else {
                        orderProductData.setCgst("0");
                        orderProductData.setSgst("0");
                        orderProductData.setIgst("0");
                    }
                    orderProductData.setProduct_name(product.getName());
                    orderProductData.setPrice(product.getSalesPrice());
                    orderProductData.setQty(String.valueOf("1"));
                    orderProductData.setProduct_id(String.valueOf(product.getId()));
                    salesOrderData.getData().add(orderProductData);


                    View view = LayoutInflater.from(this).inflate(R.layout.raw_barcode_product, null);
                    TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
                    TextView txt_qty = (TextView) view.findViewById(R.id.txt_qty);
                    TextView txt_id = (TextView) view.findViewById(R.id.txt_id);

                    txt_name.setText(product.getName() + "");
                    txt_qty.setText("1" + "");
                    txt_id.setText(product.getId());

                    llBarcode.addView(view);

                    // The scroll view is made visible once a scanned row has been added.
                    scrollview.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached for a null or empty code.
                Toast.makeText(this, "No product matched", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any failure, including a failed lookup, is only printed; the order and the barcode
            // rows keep whatever state they reached.
            e.printStackTrace();
        }

    }

    /**
     * Top level adapter: one group per category and exactly one child per group, that child being
     * a nested list of subcategories or of products chosen from the settings.
     */
    public class ParentLevel extends BaseExpandableListAdapter {
        ArrayList<Category> categoryList;
        ArrayList<String> tempProArr = new ArrayList<>();
        ArrayList<String> tempSubCatArr = new ArrayList<>();

        private Context context;
        private LayoutInflater inflater = null;

        public ParentLevel(Context context, ArrayList<Category> categoryList) {
            super();
            this.categoryList = categoryList;

            this.context = context;
            // Uses the activity's getSystemService; the context argument is kept to hand to the
            // nested adapters.
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Children carry no data object; the child index itself is returned.
         */
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        // This Function used to inflate parent rows view

        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                                 final ViewGroup parent) {


            ViewHolder holder;
            View rowView = convertView;

            // Reuses a recycled row and its holder from the tag; a new row is inflated only when
            // none is offered.
            if (rowView == null) {
                rowView = this.inflater.inflate(R.layout.row_first, null);
                holder = new ViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            try {

                // Category rows have no quantity controls.
                holder.ll_plus_minus.setVisibility(View.GONE);
                // Rebuilt on every draw with the names of this category's subcategories, matched
                // by local id.
                tempSubCatArr.clear();
                for (int i = 0; i < SubCategoryList.size(); i++) {
                    if (categoryList.get(groupPosition).getLocal_id() == SubCategoryList.get(i).getCat_local_id()) {
                        tempSubCatArr.add(SubCategoryList.get(i).getCategoryName());
                    }
                }
                holder.eventsListEventRowText.setText(categoryList.get(groupPosition).getCategoryName());

            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e);
            }

            return rowView;
        }

        public Object getGroup(int groupPosition) {
            return categoryList.get(groupPosition);
        }

        public int getGroupCount() {
            return categoryList.size();
        }

        // This Function used to inflate child rows view

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                                 final ViewGroup parent) {
            View rowView = convertView;
            // The offered convertView is always replaced by a new nested list, so each draw builds
            // a fresh adapter from the current settings and lists.
            rowView = new SecondLevelExpandableListView(SelectSalesOrderProductActivity.this);

            Category category = (Category) getGroup(groupPosition);
            // A "str_like_to_disp_pro_cat" setting of "2" shows subcategories under the category;
            // otherwise any "str_like_to_disp_products" value other than "0" lists the category's
            // products directly, and "0" leaves the nested list without an adapter.
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(SelectSalesOrderProductActivity.this, "str_like_to_disp_pro_cat").equals("2")) {
                ((SecondLevelExpandableListView) rowView).setAdapter(new SecondLevelAdapter(context, category));
            } else if (!SmartShopUtil.ReadSharePrefrenceSettingsString(SelectSalesOrderProductActivity.this, "str_like_to_disp_products").equals("0")) {
                ((SecondLevelExpandableListView) rowView).setAdapter(new ThirdLevelAdapter(context, category));

            }

            ((SecondLevelExpandableListView) rowView).setGroupIndicator(null);

            return rowView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each category has one child: the nested list.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which stay fixed for a given categoryList.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public int getGroupType(int groupPosition) {
            // Each group position is its own view type, so a recycled row only returns to the
            // position that made it; the type must stay below getGroupTypeCount, so positions 0 to
            // 499 fit.
            return groupPosition;
        }

        @Override
        public int getGroupTypeCount() {
            return 500;
        }

        public class ViewHolder {

            @BindView(R.id.ll_plus_minus)
            LinearLayout ll_plus_minus;
            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;
            @BindView(R.id.txt_qtty)
            TextView txt_qtty;
            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;
            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;
            @BindView(R.id.edt_price)
            TextView edt_price;

            /**
             * Quantity for txt_qtty; nothing in ParentLevel changes it, so it stays 0.
             */
            int count = 0;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    /**
     * Middle level adapter: one group per subcategory of the given category, each with a single
     * child that holds a product list when the products setting is "1".
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {
        ArrayList<SubCategory> tempSubCategoryList = new ArrayList<SubCategory>();
        ArrayList<String> tempProArr = new ArrayList<String>();
        int quantity = 0;
        private Context context;
        private LayoutInflater inflater = null;
        Category category;

        public SecondLevelAdapter(Context context, Category category) {

            this.context = context;
            this.category = category;
            tempSubCategoryList.clear();
            SubCategory subCategory = new SubCategory();
            // Copies each matching subcategory into a new object, so the adapter's list is
            // separate from SubCategoryList.
            for (int i = 0; i < SubCategoryList.size(); i++) {
                if (category.getLocal_id() == SubCategoryList.get(i).getCat_local_id()) {
                    subCategory = new SubCategory();
                    subCategory.setLocal_id(SubCategoryList.get(i).getLocal_id());
                    subCategory.setId(SubCategoryList.get(i).getId());
                    subCategory.setCat_local_id(SubCategoryList.get(i).getCat_local_id());
                    subCategory.setParentId(SubCategoryList.get(i).getParentId());
                    subCategory.setCategoryName(SubCategoryList.get(i).getCategoryName());
                    subCategory.setCatPoints(SubCategoryList.get(i).getCatPoints());
                    tempSubCategoryList.add(subCategory);
                }
            }
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Counts getGroupView calls for the log line only.
         */
        int groupViewCount;

        // This Function used to inflate parent rows view
        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                                 final ViewGroup parent) {
            View rowView = convertView;
            try {

                ViewHolder holder;

                if (rowView == null) {
                    // Inflating against parent without attaching applies the row's layout
                    // parameters; the list attaches the row itself.
                    rowView = this.inflater.inflate(R.layout.row_second, parent, false);
                    holder = new ViewHolder(rowView);
                    rowView.setTag(holder);
                } else {
                    holder = (ViewHolder) rowView.getTag();
                }

                // Any exception while filling the row is logged and the row is returned as far as
                // it was filled.
                holder.eventsListEventRowText.setText(tempSubCategoryList.get(groupPosition).getCategoryName().toString());
                // Nothing in this adapter changes holder.count, so the row shows 0.
                holder.txt_qtty.setText(holder.count + "");

                new SaleItem();

                // Rebuilt per draw with the names of products in this subcategory, matched by
                // sub_cat_local_id.
                tempProArr.clear();
                for (int i = 0; i < productList.size(); i++) {
                    if (tempSubCategoryList.get(groupPosition).getLocal_id() == productList.get(i).getSub_cat_local_id()) {
                        tempProArr.add(productList.get(i).getName());
                    }
                }

                holder.ll_plus_minus.setVisibility(View.GONE);

            } catch (Exception e) {
                Log.d(TAG, "Second List Exception: " + e);
            }
            Log.d(TAG, "=========== SECOND ADAPTER COUNT: " + groupViewCount);
            groupViewCount++;
            return rowView;
        }

        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                                 final ViewGroup parent) {
            // A bare empty View is the child unless the "str_like_to_disp_products" setting is
            // exactly "1".
            View rowView = new View(SelectSalesOrderProductActivity.this);

            if (SmartShopUtil.ReadSharePrefrenceSettingsString(SelectSalesOrderProductActivity.this, "str_like_to_disp_products").equals("1")) {
                SubCategory subCategory = (SubCategory) getGroup(groupPosition);
                // Builds a product list filtered to this subcategory; a new list and adapter are
                // made on every draw.
                rowView = new ThirdLevelExpandableListView(SelectSalesOrderProductActivity.this);
                ((ThirdLevelExpandableListView) rowView).setAdapter(new ThirdLevelAdapter(context, category, subCategory));
                ((ThirdLevelExpandableListView) rowView).setGroupIndicator(null);
                ((ThirdLevelExpandableListView) rowView).expandGroup(groupPosition);
            }

            return rowView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One child per subcategory.
            return 1;
        }

        // Holder class for listview.......
        public class ViewHolder {

            @BindView(R.id.ll_plus_minus)
            LinearLayout ll_plus_minus;
            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;
            @BindView(R.id.txt_qtty)
            TextView txt_qtty;
            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;
            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;
            @BindView(R.id.edt_price)
            TextView edt_price;

            int count = 0;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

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
            // Same per-position view types as ParentLevel, so positions must stay below 500.
            return groupPosition;
        }

        @Override
        public int getGroupTypeCount() {
            return 500;
        }
    }


    /**
     * Nested list placed as the single child of each category row.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {
        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        /**
         * Measures with a very large AT_MOST height so the nested list lays out all of its rows.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            //999999 is a size in pixels. ExpandableListView requires a maximum length in order to work.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(999999,
                    MeasureSpec.AT_MOST));
        }

    }

    /**
     * Bottom level adapter: one group row per product and no children; the plus and minus buttons
     * on each row add, update or remove that product's line in salesOrderData.
     */
    public class ThirdLevelAdapter extends BaseExpandableListAdapter {
        ArrayList<Product> tempProductList = new ArrayList<Product>();
        /**
         * true when built from a subcategory, false when built from a whole category.
         */
        boolean flag;
        SubCategory subCategory;
        Category category;
        private LayoutInflater inflater = null;

        /**
         * Keeps the products of the whole category; these copies carry no subcategory ids.
         */
        public ThirdLevelAdapter(Context context, Category category) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            tempProductList.clear();
            for (int i = 0; i < productList.size(); i++) {
                if (category.getLocal_id() == productList.get(i).getCat_local_id()) {
                    Product product = new Product();
                    product.setName(productList.get(i).getName());
                    product.setLocal_id(productList.get(i).getLocal_id());
                    product.setId(productList.get(i).getId());
                    product.setCat_local_id(productList.get(i).getCat_local_id());
                    product.setCategoryId(productList.get(i).getCategoryId());
                    product.setSalesPrice(productList.get(i).getSalesPrice());
                    product.setClosingStockQuantity(productList.get(i).getClosingStockQuantity());
                    tempProductList.add(product);
                }
            }

            this.category = category;
            flag = false;
        }

        /**
         * Keeps only the products of the given subcategory and copies their subcategory ids as
         * well.
         */
        public ThirdLevelAdapter(Context context, Category category, SubCategory subCategory) {

            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            tempProductList.clear();
            for (int i = 0; i < productList.size(); i++) {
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
                    product.setClosingStockQuantity(productList.get(i).getClosingStockQuantity());
                    tempProductList.add(product);
                }
            }
            this.category = category;
            this.subCategory = subCategory;
            flag = true;

        }

        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Counts getGroupView calls for the log line only.
         */
        int groupViewCount;

        // This Function used to inflate parent rows view
        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                                 final ViewGroup parent) {

            ViewHolder holder;
            View rowView = convertView;
            // Reuses the recycled row's holder, including its count, when a row is offered.
            if (rowView == null) {
                rowView = this.inflater.inflate(R.layout.row_third, parent, false);
                holder = new ViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            try {
                holder.eventsListEventRowText.setText("" + tempProductList.get(groupPosition).getName());
                // Price text is the R.string.Rs string, a space, then the sales price string.
                holder.txt_pprice.setText(getResources().getString(R.string.Rs) + " " + tempProductList.get(groupPosition).getSalesPrice());
                holder.txt_avail_qty.setText(" | Avl " + tempProductList.get(groupPosition).getClosingStockQuantity());
                // Shows the holder's current count first; a matching order line below overrides
                // it.
                holder.txt_qtty.setText(holder.count + "");

                if (salesOrderData.getData().size() == 0) {
                } else {
                    // Restores the count from an existing line with the same numeric id and name,
                    // but only from lines not marked as scanned, so a scanned quantity is not
                    // shown on the product row.
                    for (int i = 0; i < salesOrderData.getData().size(); i++) {
                        if (!salesOrderData.getData().get(i).getProduct_id().equals("")) {
                            if ((Integer.parseInt(salesOrderData.getData().get(i).getProduct_id()) == Integer.parseInt(tempProductList.get(groupPosition).getId()))
                                    && salesOrderData.getData().get(i).getProduct_name().equals(tempProductList.get(groupPosition).getName())
                                    && !salesOrderData.getData().get(i).getIsFromBarcode().equalsIgnoreCase("1")) {
                                holder.txt_qtty.setText(salesOrderData.getData().get(i).getQty());
                                holder.count = Integer.parseInt(salesOrderData.getData().get(i).getQty());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e);
            }

            // Minus is hidden at zero or below so the row cannot be lowered further.
            if (holder.count <= 0) {
                holder.img_btn_minus.setVisibility(View.INVISIBLE);
            } else {
                holder.img_btn_minus.setVisibility(View.VISIBLE);
            }
            // One line object per draw, shared by every plus tap on this row; each tap rewrites
            // its fields.
            SalesOrderProductData orderProductData = new SalesOrderProductData();
            // Final copy for the anonymous listeners; both buttons change this same holder.
            ViewHolder finalHolder = holder;
            // Plus: reads the current quantity from any matching order line, stops if one more
            // would exceed stock, then increments and stores the line. Example: first tap takes
            // count 0 to 1 and appends; the next tap finds the line with qty "1", takes count 1 to
            // 2 and replaces it at its index.
            holder.img_btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    int replaceIndex = -1;
                    if (salesOrderData.getData().size() == 0) {
                    } else {
                        for (int i = 0; i < salesOrderData.getData().size(); i++) {
                            if (!salesOrderData.getData().get(i).getProduct_id().equals("")) {
                                if ((Integer.parseInt(salesOrderData.getData().get(i).getProduct_id()) == Integer.parseInt(tempProductList.get(groupPosition).getId()))
                                        && salesOrderData.getData().get(i).getProduct_name().equals(tempProductList.get(groupPosition).getName())) {
                                    finalHolder.txt_qtty.setText(salesOrderData.getData().get(i).getQty());
                                    finalHolder.count = Integer.parseInt(salesOrderData.getData().get(i).getQty());
                                    // getIndex finds the first line with the same product_id
                                    // string, which becomes the slot to overwrite.
                                    replaceIndex = getIndex(salesOrderData.getData().get(i).getProduct_id(), salesOrderData.getData());
                                    // Checked against stock before the barcode row is removed, so
                                    // a blocked tap leaves the scanned row in place.
                                    if (isOverStock(finalHolder.count + 1, tempProductList.get(groupPosition).getClosingStockQuantity())) {
                                        return;
                                    }

                                    // A scanned row is replaced by this entry, so drop its barcode view
                                    if (salesOrderData.getData().get(i).isFromBarcode.equalsIgnoreCase("1")) {
                                        // Removes only the first barcode row whose txt_id equals
                                        // the line's product id.
                                        for (int j = 0; j < llBarcode.getChildCount(); j++) {
                                            View childView = llBarcode.getChildAt(j);
                                            TextView tvPrductId = childView.findViewById(R.id.txt_id);
                                            if (tvPrductId.getText().toString().equalsIgnoreCase(salesOrderData.getData().get(i).getProduct_id())) {
                                                llBarcode.removeView(childView);
                                                break;
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // Also covers the case where no line matched and the count comes from the
                    // holder.
                    if (isOverStock(finalHolder.count + 1, tempProductList.get(groupPosition).getClosingStockQuantity())) {
                        return;
                    }
                    finalHolder.count++;
                    finalHolder.txt_qtty.setText(finalHolder.count + "");
                    finalHolder.img_btn_minus.setVisibility(View.VISIBLE);
                    if (finalHolder.count <= 0) {
                        finalHolder.img_btn_minus.setVisibility(View.INVISIBLE);
                    }

                    orderProductData.setProduct_name(tempProductList.get(groupPosition).getName());

                    salesOrderData.setCustomer_name(customer.getName());
                    salesOrderData.setCustomer_id(customer.getId());
                    // Lines built here are marked as not scanned, so a scanned line replaced below
                    // loses its barcode flag. Example: a scanned line with qty "3" gives count 4,
                    // its barcode row goes, and the line at its index is overwritten with qty "4"
                    // and flag "0".
                    orderProductData.setIsFromBarcode("0");
                    // Same GST rule as the scan path: category defaults when has_gst is "1",
                    // otherwise "0" for all three.
                    if (SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1")) {
                        orderProductData.setCgst(category.getDefaultCGST());
                        orderProductData.setSgst(category.getDefaultSGST());
                        orderProductData.setIgst(category.getDefaultIGST());
                    } else {
                        orderProductData.setCgst("0");
                        orderProductData.setSgst("0");
                        orderProductData.setIgst("0");
                    }
                    orderProductData.setProduct_name(tempProductList.get(groupPosition).getName());
                    orderProductData.setPrice(tempProductList.get(groupPosition).getSalesPrice());
                    orderProductData.setQty(String.valueOf(finalHolder.count));
                    // Stores the row's position within this adapter's product list.
                    orderProductData.setPosition(groupPosition);
                    orderProductData.setProduct_id(String.valueOf(tempProductList.get(groupPosition).getId()));

                    // A count above 1 overwrites the found slot, or appends when none was found; a
                    // count of exactly 1 always appends.
                    if (finalHolder.count > 1) {
                        if (replaceIndex == -1) {
                            salesOrderData.getData().add(orderProductData);
                        } else {
                            salesOrderData.getData().set(replaceIndex, orderProductData);
                        }

                    } else if (finalHolder.count == 0) {
                    } else {
                        salesOrderData.getData().add(orderProductData);
                    }
                }
            });
            // Minus: takes the count from the matching line, lowers it by one and overwrites that
            // line; at zero the line is removed and the row reset. Example: qty "2" gives 1 and
            // the line is replaced; qty "1" gives 0, the line is replaced and then removed.
            holder.img_btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    try {

                        int replaceIndex = -1;
                        if (salesOrderData.getData().size() == 0) {
                        } else {
                            for (int i = 0; i < salesOrderData.getData().size(); i++) {
                                if (!salesOrderData.getData().get(i).getProduct_id().equals("")) {
                                    if ((Integer.parseInt(salesOrderData.getData().get(i).getProduct_id()) == Integer.parseInt(tempProductList.get(groupPosition).getId()))
                                            && salesOrderData.getData().get(i).getProduct_name().equals(tempProductList.get(groupPosition).getName())) {
                                        finalHolder.txt_qtty.setText(salesOrderData.getData().get(i).getQty());
                                        finalHolder.count = Integer.parseInt(salesOrderData.getData().get(i).getQty());
                                        // indexOf returns the first element equal to this line,
                                        // used as the slot to overwrite.
                                        replaceIndex = salesOrderData.getData().indexOf(salesOrderData.getData().get(i));

                                    }
                                }
                            }
                        }
                        finalHolder.count--;

                        // A negative count is not written to the text.
                        if (finalHolder.count >= 0) {
                            finalHolder.txt_qtty.setText(finalHolder.count + "");
                        }

                        // Unlike the plus button, a new line object is made on every tap.
                        SalesOrderProductData orderProductData = new SalesOrderProductData();

                        orderProductData.setProduct_name(tempProductList.get(groupPosition).getName());

                        salesOrderData.setCustomer_name(customer.getName());
                        salesOrderData.setCustomer_id(customer.getId());
                        orderProductData.setIsFromBarcode("0");
                        if (SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1")) {
                            orderProductData.setCgst(category.getDefaultCGST());
                            orderProductData.setSgst(category.getDefaultSGST());
                            orderProductData.setIgst(category.getDefaultIGST());
                        } else {
                            orderProductData.setCgst("0");
                            orderProductData.setSgst("0");
                            orderProductData.setIgst("0");
                        }
                        orderProductData.setProduct_name(tempProductList.get(groupPosition).getName());
                        orderProductData.setPrice(tempProductList.get(groupPosition).getSalesPrice());
                        orderProductData.setQty(String.valueOf(finalHolder.count));
                        orderProductData.setPosition(groupPosition);
                        orderProductData.setProduct_id(String.valueOf(tempProductList.get(groupPosition).getId()));

                        // With no matching line replaceIndex stays -1, set throws an
                        // IndexOutOfBoundsException, and the catch below resets the count to 0
                        // without changing the order.
                        salesOrderData.getData().set(replaceIndex, orderProductData);
                        if (finalHolder.count <= 0) {
                            finalHolder.txt_qtty.setText("0");
                            finalHolder.img_btn_minus.setVisibility(View.INVISIBLE);
                            // Removes the object just stored at replaceIndex.
                            salesOrderData.getData().remove(orderProductData);
                        }

                    } catch (Exception e) {
                        // Any failure in this handler leaves the holder at count 0.
                        finalHolder.count = 0;
                        Log.d(TAG, "Exception: " + e);
                    }
                }
            });

            Log.d(TAG, "=========== THIRD ADAPTER COUNT: " + groupViewCount);
            groupViewCount++;
            return rowView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            // Not requested for any row, since getChildrenCount returns 0.
            return null;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Product rows are leaves.
            return 0;
        }

        // Holder class for listview.......
        public class ViewHolder {

            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;
            @BindView(R.id.txt_qtty)
            TextView txt_qtty;
            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;
            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;
            @BindView(R.id.txt_avail_qty)
            TextView txt_avail_qty;
            @BindView(R.id.txt_pprice)
            TextView txt_pprice;

            /**
             * The row's quantity, set from order lines in getGroupView and changed by both
             * buttons; it stays on the holder when the row view is recycled.
             */
            int count = 0;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

        @Override
        public Object getGroup(int groupPosition) {
            // The group object is just the position; rows read tempProductList directly.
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
     * Nested list that holds a subcategory's products under a SecondLevelAdapter row.
     */
    public class ThirdLevelExpandableListView extends ExpandableListView {
        public ThirdLevelExpandableListView(Context context) {
            super(context);
        }

        /**
         * Measures with a very large AT_MOST height so the nested list lays out all of its rows.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            //999999 is a size in pixels. ExpandableListView requires a maximum length in order to work.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(999999,
                    MeasureSpec.AT_MOST));
        }
    }
}
