/*
 * Lets the user build a purchase order for a vendor by picking products from a nested expandable
 * list (category, optional subcategory, product) or by scanning barcodes, then hands the order to
 * PurchaseOrderBillingActivity. onCreate loads categories, subcategories and products into the
 * activity's lists, and the nested adapters filter those lists when their rows are built. The plus
 * and minus buttons on product rows and setProductData for scans all edit the shared
 * purchaseOrderData list. Scanned items also get a row in llBarcode, keyed by product id. Shared
 * preference flags decide how deep the list goes, whether stock is checked and whether inventory
 * rules block billing.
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
import model.ExpObject;
import model.Product;
import model.PurchaseOrderData;
import model.PurchaseOrderProductData;
import model.SaleItem;
import model.SubCategory;
import model.Vendor;

import util.SmartShopUtil;

/**
 * The inner adapters are non-static, so they read the activity's lists and purchaseOrderData
 * directly. The second- and third-level adapters copy from SubCategoryList and productList in
 * their constructors, so each sees the lists as they stand when its row is built.
 */
public class SelectPurchaseOrderProductActivity extends BaseActivity {

    private String TAG = getClass().getSimpleName();
    /**
     * The order under construction. Its data list holds the picked entries, is what the billing
     * screen receives, and is what back navigation asks to discard.
     */
    PurchaseOrderData purchaseOrderData;
    ExpObject expObj;
    @BindView(R.id.mainList)
    ExpandableListView mainList;
    @BindView(R.id.ib_scan)
    ImageButton ib_scan;
    @BindView(R.id.llBarcode)
    LinearLayout llBarcode;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Starts as the empty Vendor from init and is replaced by the serialized vendor from the
     * launching intent. Its name and id are copied onto the order whenever an item is added.
     */
    Vendor vendor;
    /**
     * ParentLevel keeps its own reference to categoryList. SubCategoryList and productList, by
     * contrast, are read through these activity fields each time an adapter is built.
     */
    ArrayList<Category> categoryList=new ArrayList<>();
    ArrayList<SubCategory> SubCategoryList=new ArrayList<>();
    ArrayList<Product> productList=new ArrayList<>();

    ProductDAO productDAO;
    CategotyDAO categotyDAO;
    SubCategotyDAO subCategotyDAO;

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates. For example, 10
     * dips at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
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
        // ButterKnife.bind must follow setContentView, since it looks the annotated views up in
        // the inflated layout; init then uses ib_scan.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_select_items));
        // init runs before the extras are read because it assigns a fresh Vendor; in the other
        // order, the vendor from the intent would be overwritten.
        init();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getSerializable returns null when the key is absent, and that null then
            // replaces the default Vendor from init.
            vendor = (Vendor) bundle.getSerializable("selectedCust");
        }
        // Loads categories, then subcategories, then products as a chain. A failure at one step is
        // logged and skips the later steps.
        get_category_data();

    }

    private void init() {
        // The scan button starts hidden, but its listener stays attached, so showing the button is
        // all that is needed to offer barcode scanning.
        ib_scan.setVisibility(View.GONE);
        subCategotyDAO = new SubCategotyDAO(this);
        productDAO = new ProductDAO(this);
        categotyDAO = new CategotyDAO(this);
        vendor=new Vendor();
        purchaseOrderData = new PurchaseOrderData();
        expObj = new ExpObject();
        ib_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ZXing scanner returns with its own request code, not 1, so onActivityResult
                // sends its result to the parsing branch.
                new IntentIntegrator(SelectPurchaseOrderProductActivity.this).initiateScan();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The billing menu supplies action_gotobiling, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_sale_billing, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_gotobiling:
                Log.d(TAG, "========== saleItemList: " + purchaseOrderData.getData().size());
                if (purchaseOrderData.getData().size() != 0) {
                    // With inventory management on (setting "1"), any entry whose product id is
                    // "0" blocks billing with a toast, and the loop stops at the first such entry.
                    if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_like_to_manage_inventory").equals("1")) {
                        for (PurchaseOrderProductData data:purchaseOrderData.getData()){
                            if (data.getProduct_id().equals("0")){
                                Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.cannot_sale_with_catsubcat), Toast.LENGTH_LONG).show();
                                return true;
                            }
                        }
                    }

                    // Request code 1 lets onActivityResult recognise the return from billing. The
                    // whole order travels in the "item" extra, with "edit" set to 0.
                    Intent cartInArray_intent = new Intent(this, PurchaseOrderBillingActivity.class);
                    cartInArray_intent.putExtra("item", purchaseOrderData);
                    cartInArray_intent.putExtra("edit", 0);
                    startActivityForResult(cartInArray_intent, 1);
                    overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                } else {
                    SmartShopUtil.makeToast(this, "Please select atleast one item");
                }
                // Returning true marks the item as consumed and skips the superclass call at the
                // end.
                return true;
            case android.R.id.home:
                // With an empty order the screen closes at once. Otherwise the user must confirm
                // in a dialog, and only an "ok" answer finishes the activity, taking the picked
                // items with it.
                if (purchaseOrderData.getData().size()==0){
                    finish();
                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                }else {
                    SmartShopUtil.askForInput(SelectPurchaseOrderProductActivity.this, new AlertDialogCallback<String>() {
                                @Override
                                public void alertDialogCallback(String object) {
                                    if (object.equals("ok")) {
                                        finish();
                                        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                                    }
                                }
                            },
                            "Remove all items from billing list?");

                }
                // Unlike the billing case, the home case falls through to the superclass handler
                // after starting the close or the dialog.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the billing screen. A result code of 1 from it closes this screen too,
        // while any other result leaves the picked items in place for more editing.
        if (requestCode == 1) {
            if (resultCode == 1) {
                finish();
            }
        } else {
            // Any other request code is offered to the ZXing parser. A null parse result means the
            // result was not a scan, and it goes to the superclass handler.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // A scan the user backed out of has null contents and only shows a toast.
                if (result.getContents() == null) {
                    Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
                } else {
                    setProductData(result.getContents());
                }

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the home button: close at once when nothing is picked,
        // otherwise confirm first. super.onBackPressed is never called, so only these two paths
        // finish the screen.
        if (purchaseOrderData.getData().size()==0){
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }else {
            SmartShopUtil.askForInput(SelectPurchaseOrderProductActivity.this, new AlertDialogCallback<String>() {
                        @Override
                        public void alertDialogCallback(String object) {
                            if (object.equals("ok")) {
                                finish();
                                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                            }
                        }
                    },
                    "Remove all items from billing list?");

        }
    }


    private void get_category_data() {
        // clear() empties only the old list object; the assignment below replaces the field with
        // the list the DAO returns.
        categoryList.clear();
        try {
            categotyDAO=new CategotyDAO(this);
            categoryList=categotyDAO.getCategories();

            // The adapter is set before subcategories and products load, but rows are built during
            // layout after onCreate returns, by which time the chain below has run.
            mainList.setAdapter(new ParentLevel(this,categoryList));
            // The list shows emptyElement when the adapter has no categories.
            mainList.setEmptyView(findViewById(R.id.emptyElement));
            // Subcategory loading sits inside this try, so it is skipped when category loading
            // throws.
            getSubCatData();

        }catch (Exception e){
            Log.d(TAG, "Exception to fetching category array : "+e);
        }
    }

    private void getSubCatData() {
        SubCategoryList.clear();
        try {
            subCategotyDAO=new SubCategotyDAO(this);
            SubCategoryList=subCategotyDAO.getSubCategories();
            // Products load only after subcategories succeed.
            getProducts();

        }catch (Exception e){
            Log.d(TAG, "Exception to fetching SubCategory array : "+e);
        }
    }
    private void getProducts() {
        productList.clear();
        try {

            productDAO=new ProductDAO(this);
            // The second- and third-level adapters filter this list by category or subcategory
            // local id when they are built.
            productList=productDAO.getProducts();
        }catch (Exception e){
            Log.d(TAG, "Exception to fetching Product array : "+e);
        }
    }


    /**
     * A linear search that returns the index of the first entry whose product id string equals
     * productId, or -1 when none does. productId must be non-null, since equals is called on it.
     * For example, ids ["4","7","7"] with "7" give 1.
     */
    public int getIndex(String productId,ArrayList<PurchaseOrderProductData> items) {
        for (int i = 0; i < items.size(); i++) {
            if (productId.equals(items.get(i).getProduct_id())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handles one scanned code. It looks the product up by unique code, then either adds one to
     * its existing order entry or appends a new entry with quantity 1, keeping one llBarcode row
     * per scanned product. Any exception, from a lookup or a number parse, is only printed and
     * leaves the order as it stood at that point.
     */
    private void setProductData(String s) {
        try {
            if (s != null && s.length() > 0) {

                Product product = productDAO.getProductFromUniqueCode(s);
                Category category=categotyDAO.getCategoryFromServerID(product.getCategoryId());
                SubCategory subCategory = subCategotyDAO.getSubCategoryFromServerID(product.getSubCategoryId());
                if (subCategory != null && subCategory.getCategoryName() != null) {
                    subCategory.getCategoryName().length();
                }
                // The search skips entries with an empty product id and matches on both the
                // numeric id and the name. It also matches entries added with the plus button, so
                // a scan can raise a quantity that was picked by hand.
                if (purchaseOrderData.getData().size() != 0) {
                    for (int i = 0; i < purchaseOrderData.getData().size(); i++) {
                        if (!purchaseOrderData.getData().get(i).getProduct_id().equals("")) {
                            if (Integer.parseInt(purchaseOrderData.getData().get(i).getProduct_id()) == Integer.parseInt(product.getId())) {
                                if (purchaseOrderData.getData().get(i).getProduct_name().equals(product.getName())) {
                                    // Quantities are stored as strings; parseInt fails on
                                    // non-integers, and the catch below then drops the scan.
                                    int qty = Integer.parseInt(purchaseOrderData.getData().get(i).getQty());
                                    qty++;
                                    // With stock checking on, the new quantity must not exceed
                                    // closing stock. For example, a stored 3 with closing stock
                                    // "3.0" gives 4 > 3.0, so the toast shows and the entry keeps
                                    // 3.
                                    if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"str_like_to_check_product_quantity").equalsIgnoreCase("1")){
                                        if (qty>Double.parseDouble(product.getClosingStockQuantity())){
                                            Toast.makeText(getApplicationContext(), "Not enough quantity to sell", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }

                                    PurchaseOrderProductData item = purchaseOrderData.getData().get(i);
                                    item.setQty(""+qty);
                                    // The entry is moved to the end of the list, and its barcode
                                    // row (found by the server id in txt_id) to the end of
                                    // llBarcode.
                                    purchaseOrderData.getData().remove(i);
                                    // The loop walks from the last child down, so removeViewAt
                                    // does not shift children not yet checked; every row with this
                                    // product id is removed.
                                    for (int j = llBarcode.getChildCount() - 1; j >= 0; j--)
                                        if (((TextView) llBarcode.getChildAt(j).findViewById(R.id.txt_id)).getText().toString().equals(product.getId()))
                                            llBarcode.removeViewAt(j);
                                    purchaseOrderData.getData().add(item);

                                    // A fresh row carries the raised quantity, since the old row
                                    // was removed rather than updated.
                                    View itemView = LayoutInflater.from(this).inflate(R.layout.raw_barcode_product,null);

                                    TextView name= itemView.findViewById(R.id.txt_name);
                                    TextView txt_qty= itemView.findViewById(R.id.txt_qty);
                                    TextView txt_id= itemView.findViewById(R.id.txt_id);
                                    name.setText(""+product.getName());
                                    txt_qty.setText(""+qty);
                                    txt_id.setText(product.getId());
                                    llBarcode.addView(itemView);
                                    // Returning here keeps the new-entry code below from adding a
                                    // second entry for the same product.
                                    return;
                                }
                            }
                        }
                    }
                }

                // When no entry matches, a new one is built with quantity 1 and flagged as coming
                // from a barcode. The product rows use that flag to keep scanned quantities out of
                // their counters.
                PurchaseOrderProductData item = new PurchaseOrderProductData();
                item.setProduct_name(product.getName());
                // Vendor name and id are copied onto the order each time an item is added, so the
                // current vendor wins.
                purchaseOrderData.setVendor_name(vendor.getName());
                purchaseOrderData.setVendor_id(vendor.getId());
                item.setIsFromBarcode("1");
                // GST rates come from the category defaults only when the shop keeper record has
                // has_gst set to "1"; otherwise all three rates are "0".
                String hasGST = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
                if (hasGST.equalsIgnoreCase("1")) {
                    item.setCgst(category.getDefaultCGST());
                    item.setSgst(category.getDefaultSGST());
                    item.setIgst(category.getDefaultIGST());
                } else {
                    item.setCgst("0");
                    item.setSgst("0");
                    item.setIgst("0");
                }

                item.setProduct_name(product.getName());
                item.setPrice(product.getPurchasePrice());
                item.setQty(String.valueOf(1));
                item.setProduct_id(String.valueOf(product.getId()));
                purchaseOrderData.getData().add(item);

                View itemView = LayoutInflater.from(this).inflate(R.layout.raw_barcode_product,null);

                TextView name= itemView.findViewById(R.id.txt_name);
                TextView txt_qty= itemView.findViewById(R.id.txt_qty);
                TextView txt_id= itemView.findViewById(R.id.txt_id);
                name.setText(""+product.getName());
                txt_qty.setText(""+1+"");
                txt_id.setText(product.getId());
                llBarcode.addView(itemView);
                // Shows the scroll view that holds llBarcode each time a new scanned row is added.
                scrollview.setVisibility(View.VISIBLE);

            } else {
                // Reached only for an empty string, because the caller passes non-null contents.
                Toast.makeText(this, "No product matched", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A nested list used as the single child row of a category group. getChildView builds a new
     * one on every call rather than recycling it.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {

        public SecondLevelExpandableListView(Context context) {
            super(context);
        }


        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // large AT_MOST height so the nested list shows all its rows
            int heightSpec = View.MeasureSpec.makeMeasureSpec(999999, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightSpec);
        }
    }

    /**
     * Applies the same measuring rule to the innermost list, which SecondLevelAdapter places under
     * each subcategory row.
     */
    public class ThirdLevelExpandableListView extends ExpandableListView {

        public ThirdLevelExpandableListView(Context context) {
            super(context);
        }


        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // large AT_MOST height so the nested list shows all its rows
            int heightSpec = View.MeasureSpec.makeMeasureSpec(999999, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightSpec);
        }
    }


    /**
     * The outer adapter, with one group per category. Each group has exactly one child, which is a
     * whole nested list.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        private Context context;
        ArrayList<Category> categoryList;
        private LayoutInflater inflater = null;

        /**
         * Scratch lists rebuilt on each group view; tempSubCatArr collects the names of the
         * category's subcategories.
         */
        ArrayList<String> tempProArr =new ArrayList<>();
        ArrayList<String> tempSubCatArr =new ArrayList<>();

        public ParentLevel(Context context, ArrayList<Category> categoryList) {
            this.categoryList = categoryList;
            this.context = context;
            // The inflater comes from the activity's system service, not from the context
            // argument. Both are the activity when get_category_data builds the adapter.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public Object getChild(int listPosition, int expandedListPosition) {
            // Children are identified only by their position, and with hasStableIds true those
            // positions serve as their ids.
            return expandedListPosition;
        }

        @Override
        public long getChildId(int listPosition, int expandedListPosition) {
            return expandedListPosition;
        }


        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getChildView(int listPosition, final int expandedListPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A new nested list is built on each call and convertView is ignored, so each expanded
            // category gets an adapter built from the current lists.
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(SelectPurchaseOrderProductActivity.this);
            Category category = (Category) getGroup(listPosition);
            // Setting str_like_to_disp_pro_cat to "2" gives category, then subcategory, then
            // product. Otherwise the category's products are listed directly, unless
            // str_like_to_disp_products is "0", in which case the nested list gets no adapter and
            // shows nothing.
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(SelectPurchaseOrderProductActivity.this, "str_like_to_disp_pro_cat")
                    .equals("2"))
            {
                //if category and subcategory selected for product display
                secondLevelELV.setAdapter(new SecondLevelAdapter(context,category));

            }else
                if (!SmartShopUtil.ReadSharePrefrenceSettingsString(SelectPurchaseOrderProductActivity.this, "str_like_to_disp_products")
                    .equals("0"))
            {
                //create expandable view for category and display all products of that category
                secondLevelELV.setAdapter(new ThirdLevelAdapter(context,category));
            }

            // Hides the expand arrow on the nested list's rows.
            secondLevelELV.setGroupIndicator(null);
            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int listPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int listPosition) {
            return categoryList.get(listPosition);
        }


        @Override
        public int getGroupCount() {
            return categoryList.size();
        }


        @Override
        public int getGroupType(int groupPosition) {
            // Each position gets its own view type, so a recycled group view only comes back for
            // the same position. This relies on positions staying below the 500 types declared
            // next.
            return groupPosition;
        }

        @Override
        public int getGroupTypeCount() {
            return 500;
        }

        @Override
        public long getGroupId(int listPosition) {
            return listPosition;
        }


        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }


        /**
         * Holds the views of row_first; ll_plus_minus is hidden in every category row.
         */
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

            int count=0;

            /**
             * ButterKnife.bind fills the annotated fields from the row through
             * ParentLevel$ViewHolder_ViewBinding.
             */
            public ViewHolder(View convertView){
                ButterKnife.bind(this, convertView);
            }


        }

        @Override
        public View getGroupView(final int listPosition, final boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            ParentLevel.ViewHolder holder;
            // Inflate the view only when the cell isn't recycled
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_first, null);
               holder = new ParentLevel.ViewHolder(convertView);
                // The holder rides on the row as its tag, so a recycled row gets its holder back
                // without new lookups.
                convertView.setTag(holder);
            } else {
             holder = (ParentLevel.ViewHolder) convertView.getTag();
            }

            try {
                holder.ll_plus_minus.setVisibility(View.GONE);
                // Subcategories are matched to the category by local id, not by server id.
                tempSubCatArr.clear();
                for (int i = 0; i < SubCategoryList.size(); i++) {
                    if (categoryList.get(listPosition).getLocal_id() ==
                            SubCategoryList.get(i).getCat_local_id())
                    {
                        tempSubCatArr.add(SubCategoryList.get(i).getCategoryName());

                    }
                }
                // Shows the category name; any failure above is logged and the row is returned as
                // it is.
                holder.eventsListEventRowText.setText(categoryList.get(listPosition).getCategoryName());
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e);
            }

            return convertView;
        }

    }

    /**
     * The middle adapter, with one group per subcategory of the given category. Each group's
     * single child is a product list when str_like_to_disp_products is "1".
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {
        ArrayList<String> tempProArr = new ArrayList<>();
        ArrayList<SubCategory> tempSubCategoryList = new ArrayList<>();
        int quantity = 0;

        Category category;
        private Context context;
        private LayoutInflater inflater = null;
        /**
         * viewCount only counts getGroupView calls, for the log line.
         */
        int viewCount;

        public SecondLevelAdapter(Context context, Category category) {
            this.context = context;
            this.category = category;
            // The matching subcategories are copied into the adapter's own list. Only the six
            // fields set below are copied, so any other SubCategory field keeps its default.
            tempSubCategoryList.clear();
            SubCategory subCategory = new SubCategory();

            for (int i = 0; i < SubCategoryList.size(); i++) {
                if (category.getLocal_id() == SubCategoryList.get(i).getCat_local_id()) {
                    SubCategory subCategory2 = new SubCategory();
                    subCategory2.setLocal_id(SubCategoryList.get(i).getLocal_id());
                    subCategory2.setId(SubCategoryList.get(i).getId());
                    subCategory2.setCat_local_id(SubCategoryList.get(i).getCat_local_id());
                    subCategory2.setParentId(SubCategoryList.get(i).getParentId());
                    subCategory2.setCategoryName(SubCategoryList.get(i).getCategoryName());
                    subCategory2.setCatPoints(SubCategoryList.get(i).getCatPoints());
                    tempSubCategoryList.add(subCategory2);
                }
            }
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public Object getChild(int listPosition, int expandedListPosition) {
            return expandedListPosition;
        }

        @Override
        public long getChildId(int listPosition, int expandedListPosition) {
            return expandedListPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getChildView(int listPosition, final int expandedListPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // Any value other than "1" for str_like_to_disp_products returns a null child view, so
            // subcategories expand to nothing. The value "1" returns a product list filtered by
            // this subcategory.
            if (!SmartShopUtil.ReadSharePrefrenceSettingsString(SelectPurchaseOrderProductActivity.this, "str_like_to_disp_products")
                    .equals("1"))
            {
                //dont show anything
                convertView = null;
            } else {
                //thirdlevel
                SubCategory subCategory = (SubCategory) getGroup(listPosition);
                ThirdLevelExpandableListView thirdLevelELV = new ThirdLevelExpandableListView(SelectPurchaseOrderProductActivity.this);
                // Passing the subcategory selects the constructor that filters products by
                // subcategory local id and sets flag to true.
                thirdLevelELV.setAdapter(new ThirdLevelAdapter(context,category,subCategory));
                thirdLevelELV.setGroupIndicator(null);
                thirdLevelELV.expandGroup(listPosition);
                convertView = thirdLevelELV;

            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int listPosition) {
            // Each subcategory has one child: the product list, or the null view above.
            return 1;
        }


        @Override
        public Object getGroup(int listPosition) {
            return tempSubCategoryList.get(listPosition);
        }

        @Override
        public int getGroupCount() {
            return tempSubCategoryList.size();
        }

        @Override
        public long getGroupId(int listPosition) {
            return listPosition;
        }

        @Override
        public int getGroupType(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupTypeCount() {
            return 500;
        }

        @Override
        public View getGroupView(final int listPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

            try {
                ViewHolder holder;
                // Inflate the view only when the cell isn't recycled
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.row_second, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.eventsListEventRowText.setText(tempSubCategoryList.get(listPosition).getCategoryName().toString());

                holder.txt_qtty.setText(""+holder.count);
                SaleItem item = new SaleItem();

                tempProArr.clear();
                // tempProArr ends up holding the names of products whose subcategory local id
                // matches this row.
                for (int i = 0; i < productList.size(); i++) {
                    if (tempSubCategoryList.get(listPosition).getLocal_id() ==
                            productList.get(i).getSub_cat_local_id())
                    {
                        tempProArr.add(productList.get(i).getName());
                    }
                }

                // Subcategory rows carry no quantity controls; quantities are set on product rows
                // only.
                holder.ll_plus_minus.setVisibility(View.GONE);

            }catch (Exception e){
                // Failures are logged and the row is still returned. One example is a view missing
                // from row_second, which leaves a null field.
                Log.d(TAG, "Second List Exception: "+e);
            }


            Log.d(TAG, "=========== SECOND ADAPTER COUNT: "+viewCount);
            viewCount++;
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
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

            int count = 0;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }

    }

    /**
     * The innermost adapter, with one group per product and no children. Each row shows price and
     * stock and has plus and minus buttons that edit purchaseOrderData directly.
     */
    public class ThirdLevelAdapter extends BaseExpandableListAdapter {
        /**
         * Private copies of the matching products, filled once in the constructor. Later changes
         * to productList do not reach an adapter that is already built.
         */
        ArrayList<Product> tempProductList = new ArrayList<>();

        Category category;
        /**
         * Records which constructor built the adapter: true for a subcategory, false for a whole
         * category.
         */
        boolean flag;
        SubCategory subCategory;
        private LayoutInflater inflater = null;
        int viewCount;

        public ThirdLevelAdapter(Context context, Category category,SubCategory subCategory) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tempProductList.clear();
            // Matches on subcategory local id, then copies the name, ids, both category keys,
            // purchase price and closing stock.
            for (int i = 0; i < productList.size(); i++) {
                if (subCategory.getLocal_id() ==
                        productList.get(i).getSub_cat_local_id())
                {
                    Product product = new Product();
                    product.setName(productList.get(i).getName());
                    product.setLocal_id(productList.get(i).getLocal_id());
                    product.setId(productList.get(i).getId());
                    product.setCat_local_id(productList.get(i).getCat_local_id());
                    product.setCategoryId(productList.get(i).getCategoryId());
                    product.setSub_cat_local_id(productList.get(i).getSub_cat_local_id());
                    product.setSubCategoryId(productList.get(i).getSubCategoryId());
                    product.setPurchasePrice(productList.get(i).getPurchasePrice());
                    product.setClosingStockQuantity(productList.get(i).getClosingStockQuantity());
                    tempProductList.add(product);
                }
            }
            this.category = category;
            this.subCategory = subCategory;
            flag=true;
        }

        public ThirdLevelAdapter(Context context, Category category) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tempProductList.clear();
            for (int i = 0; i < productList.size(); i++) {
                // The category filter matches on category local id. Unlike the subcategory
                // constructor, it leaves the subcategory ids and the subCategory field unset.
                if (category.getLocal_id() ==
                        productList.get(i).getCat_local_id())
                {
                    Product product = new Product();
                    product.setName(productList.get(i).getName());
                    product.setLocal_id(productList.get(i).getLocal_id());
                    product.setId(productList.get(i).getId());
                    product.setCat_local_id(productList.get(i).getCat_local_id());
                    product.setCategoryId(productList.get(i).getCategoryId());
                    product.setPurchasePrice(productList.get(i).getPurchasePrice());
                    product.setClosingStockQuantity(productList.get(i).getClosingStockQuantity());
                    tempProductList.add(product);
                }
            }
            this.category = category;
            flag=false;
        }


        @Override
        public Object getChild(int listPosition, int expandedListPosition) {
            return expandedListPosition;
        }

        @Override
        public long getChildId(int listPosition, int expandedListPosition) {
            return expandedListPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getChildView(int listPosition, final int expandedListPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // Products have no children (the count is 0), so this view is never requested.
            return null;
        }

        @Override
        public int getChildrenCount(int listPosition) {
            return 0;
        }


        @Override
        public Object getGroup(int listPosition) {
            // Returns the position, not a Product; the row code reads tempProductList directly.
            return listPosition;
        }

        @Override
        public int getGroupCount() {
            return tempProductList.size();
        }

        @Override
        public long getGroupId(int listPosition) {
            return listPosition;
        }

        @Override
        public View getGroupView(final int listPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Inflate the view only when the cell isn't recycled
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_third, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {

                holder.eventsListEventRowText.setText(""+tempProductList.get(listPosition).getName());
                // The price line is the R.string.Rs text, a space, and then the purchase price
                // string as stored.
                holder.txt_pprice.setText(getResources().getString(R.string.Rs)+" "+tempProductList.get(listPosition).getPurchasePrice());
                holder.txt_avail_qty.setText(" | Avl "+tempProductList.get(listPosition).getClosingStockQuantity());
                // Shows the holder's own counter first; the loop below overwrites it when the
                // order already holds a matching entry.
                holder.txt_qtty.setText(""+holder.count);

                // show the quantity already picked manually for this product
                if (purchaseOrderData.getData().size() != 0) {
                    for (int i=0; i<purchaseOrderData.getData().size(); i++){
                        if (!purchaseOrderData.getData().get(i).getProduct_id().equals("")) {
                            // A match needs the same numeric id and name. Scanned entries are
                            // skipped, so while a product is only in the barcode list, this row
                            // keeps its own counter.
                            if (Integer.parseInt(purchaseOrderData.getData().get(i).getProduct_id())
                                    == Integer.parseInt(tempProductList.get(listPosition).getId())
                                    && purchaseOrderData.getData().get(i).getProduct_name().equals(tempProductList.get(listPosition).getName())
                                    && !purchaseOrderData.getData().get(i).getIsFromBarcode().equalsIgnoreCase("1"))
                            {
                                holder.txt_qtty.setText(""+purchaseOrderData.getData().get(i).getQty());
                                holder.count=Integer.parseInt(purchaseOrderData.getData().get(i).getQty());
                            }
                        }
                    }
                }
            } catch (Exception create) {
                Log.d(TAG, "Exception: "+create);
            }

            // The minus button hides at zero, so this row cannot lower the quantity past it.
            if (holder.count<=0){
                holder.img_btn_minus.setVisibility(View.INVISIBLE);
            }else{
                holder.img_btn_minus.setVisibility(View.VISIBLE);
            }

            // One item object per bind is shared by every plus click on this row. Each click
            // rewrites its fields and stores the same reference again.
            PurchaseOrderProductData item = new PurchaseOrderProductData();
            // finalHolder is an effectively final copy that the click listeners can capture.
            ViewHolder finalHolder = holder;
            holder.img_btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // poss ends as the index of this product's entry, or -1 if there is none. The
                    // counter is reloaded from that entry before one is added, so quantities
                    // changed by scans or other rows are picked up.
                    int poss=-1;
                    if (purchaseOrderData.getData().size() != 0) {
                        for (int i=0; i<purchaseOrderData.getData().size(); i++){
                            if (!purchaseOrderData.getData().get(i).getProduct_id().equals("")) {
                                if (Integer.parseInt(purchaseOrderData.getData().get(i).getProduct_id())
                                        == Integer.parseInt(tempProductList.get(listPosition).getId())
                                        && purchaseOrderData.getData().get(i).getProduct_name().equals(tempProductList.get(listPosition).getName()))
                                {
                                    finalHolder.txt_qtty.setText(""+purchaseOrderData.getData().get(i).getQty());
                                    finalHolder.count=Integer.parseInt(purchaseOrderData.getData().get(i).getQty());
                                    // getIndex returns the first entry with this product id. That
                                    // is i unless an earlier entry has the same id under a
                                    // different name.
                                    poss=getIndex(purchaseOrderData.getData().get(i).getProduct_id(),purchaseOrderData.getData());
                                    // a scanned entry is taken over here, so drop its barcode row
                                    if (purchaseOrderData.getData().get(i).isFromBarcode.equalsIgnoreCase("1")) {
                                        // Only the first barcode row with this id is removed, and
                                        // the break stops the loop from reading past the shrunken
                                        // child count.
                                        int count=llBarcode.getChildCount();
                                        for (int kk=0; kk<count; kk++){
                                            View crntItem=llBarcode.getChildAt(kk);
                                            TextView txt_id=  (TextView)crntItem.findViewById(R.id.txt_id);
                                            if (txt_id.getText().toString().equalsIgnoreCase(purchaseOrderData.getData().get(i).getProduct_id())) {
                                                llBarcode.removeView(crntItem);
                                                break;
                                            }
                                        }
                                    }
                                }


                            }


                        }
                    }
                        // Worked cases: no entry and a counter of 0 becomes 1 and is appended. An
                        // entry of 2 loads the counter as 2, which becomes 3 and replaces the
                        // entry at poss. A scanned entry of 1 becomes 2 and is replaced, now with
                        // isFromBarcode "0".
                        finalHolder.count = finalHolder.count + 1;
                        finalHolder.txt_qtty.setText(""+ finalHolder.count);
                        finalHolder.img_btn_minus.setVisibility(View.VISIBLE);
                        if (finalHolder.count<=0){
                            finalHolder.img_btn_minus.setVisibility(View.INVISIBLE);
                        }

                        item.setProduct_name(tempProductList.get(listPosition).getName());
                    purchaseOrderData.setVendor_name(vendor.getName());
                    purchaseOrderData.setVendor_id(vendor.getId());
                    // Marks the entry as picked by hand, so this row's bind code will show its
                    // quantity.
                    item.setIsFromBarcode("0");
                        String hasGst = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
                        if (hasGst.equalsIgnoreCase("1")) {
                            item.setCgst(category.getDefaultCGST());
                            item.setSgst(category.getDefaultSGST());
                            item.setIgst(category.getDefaultIGST());
                        } else {
                            item.setCgst("0");
                            item.setSgst("0");
                            item.setIgst("0");
                        }

                        item.setProduct_name(tempProductList.get(listPosition).getName());
                        item.setPrice(tempProductList.get(listPosition).getPurchasePrice());
                        item.setQty(String.valueOf(finalHolder.count));
                        item.setPosition(listPosition);
                        item.setProduct_id(String.valueOf(tempProductList.get(listPosition).getId()));
                        // A counter above 1 replaces the entry at poss, or is appended when there
                        // is no entry; a counter of exactly 1 is appended.
                        if (finalHolder.count > 1) {
                            if (poss==-1) {
                                purchaseOrderData.getData().add(item);
                            }else {
                                purchaseOrderData.getData().set(poss, item);
                            }
                        } else {
                            if (finalHolder.count != 0) {
                                purchaseOrderData.getData().add(item);
                            }

                        }
                }

            });

            holder.img_btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // As with plus, the counter is reloaded from the matching entry; poss
                        // comes from indexOf, which finds that entry by equals.
                        int poss=-1;
                        if (purchaseOrderData.getData().size() != 0) {
                            for (int i=0; i<purchaseOrderData.getData().size(); i++){
                                if (!purchaseOrderData.getData().get(i).getProduct_id().equals("")) {
                                    if (Integer.parseInt(purchaseOrderData.getData().get(i).getProduct_id())
                                            == Integer.parseInt(tempProductList.get(listPosition).getId())
                                            && purchaseOrderData.getData().get(i).getProduct_name().equals(tempProductList.get(listPosition).getName()))
                                    {

                                        finalHolder.txt_qtty.setText(""+purchaseOrderData.getData().get(i).getQty());
                                        finalHolder.count=Integer.parseInt(purchaseOrderData.getData().get(i).getQty());
                                        poss=purchaseOrderData.getData().indexOf(purchaseOrderData.getData().get(i));
                                    }
                                }
                            }
                        }
                            // Example: an entry of 3 gives a counter of 2, stored as a new item at
                            // poss. An entry of 1 gives 0, which is stored and then removed below,
                            // so the product leaves the order.
                            finalHolder.count = finalHolder.count - 1;
                            if (finalHolder.count >= 0)
                                finalHolder.txt_qtty.setText("" + finalHolder.count);

                            PurchaseOrderProductData item = new PurchaseOrderProductData();
                            item.setProduct_name(tempProductList.get(listPosition).getName());
                        purchaseOrderData.setVendor_name(vendor.getName());
                        purchaseOrderData.setVendor_id(vendor.getId());
                        item.setIsFromBarcode("0");
                            String hasGst = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
                            if (hasGst.equalsIgnoreCase("1")) {
                                item.setCgst(category.getDefaultCGST());
                                item.setSgst(category.getDefaultSGST());
                            } else {
                                item.setCgst("0");
                                item.setSgst("0");
                            }

                            item.setProduct_name(tempProductList.get(listPosition).getName());
                            item.setPrice(tempProductList.get(listPosition).getPurchasePrice());
                            item.setQty(String.valueOf(finalHolder.count));
                            item.setPosition(listPosition);
                            item.setProduct_id(String.valueOf(tempProductList.get(listPosition).getId()));

                            // The new item replaces the entry at poss. With no matching entry,
                            // poss is -1, set throws, and the catch resets the counter to 0
                            // without changing the order.
                            purchaseOrderData.getData().set(poss, item);

                            if (finalHolder.count <= 0) {
                                finalHolder.txt_qtty.setText("0");
                                finalHolder.img_btn_minus.setVisibility(View.INVISIBLE);
                                // remove(Object) drops the item just stored at poss once its count
                                // reaches zero.
                                purchaseOrderData.getData().remove(item);

                            }

                    } catch (Exception e) {
                        finalHolder.count = 0;
                        Log.d(TAG, "Exception: "+e);
                    }
                }
            });


            // viewCount counts getGroupView calls for this adapter only, for the log line.
            Log.d(TAG, "=========== THIRD ADAPTER COUNT: "+viewCount);
            viewCount++;
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        public class ViewHolder {
            @BindView(R.id.eventsListEventRowText)
            TextView eventsListEventRowText;

            @BindView(R.id.txt_qtty)
            TextView txt_qtty;
            @BindView(R.id.txt_avail_qty)
            TextView txt_avail_qty;

            @BindView(R.id.img_btn_plus)
            ImageButton img_btn_plus;
            @BindView(R.id.img_btn_minus)
            ImageButton img_btn_minus;
            @BindView(R.id.txt_pprice)
            TextView txt_pprice;

            /**
             * The row's counter of the quantity shown. It lives on the recycled row view and is
             * reloaded from the order on bind and on each click when an entry matches.
             */
            int count = 0;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }

    }

}
