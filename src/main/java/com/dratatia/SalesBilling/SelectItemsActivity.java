/*
 * Lets the user pick one sale line (a category, then an optional subcategory and product, plus
 * quantity and price) from local database lists in cascading spinners, and packs it into a
 * SaleItem for the billing calculator screen. onCreate reads the intent extras and loads
 * categories. Each spinner choice in onItemSelected refills the next spinner through a DAO and
 * rebuilds id-to-name maps, which later turn the chosen name back into ids. The chosen names, ids
 * and points sit in fields shared by the handlers and read by onClick. With the "flag" extra set,
 * the item goes back to the caller as an activity result; otherwise the calculator is started.
 */
package com.dratatia.SalesBilling;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Category.CategotyDAO;
import com.dratatia.Category.SubCategory.SubCategotyDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.Category;
import model.Customer;
import model.Product;
import model.SaleItem;
import model.SubCategory;

import org.json.JSONObject;

import util.SmartShopUtil;

public class SelectItemsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private String TAG = this.getClass().getSimpleName();
    int page = 1;
    String user_id;
    ArrayList<Category> categoryList;
    ArrayList<SubCategory> SubCategoryList;
    ArrayList<Product> productList;
    @BindView(R.id.sp_category)
    Spinner sp_category;
    @BindView(R.id.sp_sub_category)
    Spinner sp_sub_category;
    @BindView(R.id.sp_product)
    Spinner sp_product;
    @BindView(R.id.edt_quantity)
    EditText edt_quantity;
    @BindView(R.id.edt_price)
    EditText edt_price;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.txt_sub_cat)
    TextView txt_sub_cat;
    @BindView(R.id.ll_sub_cat)
    LinearLayout ll_sub_cat;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;


    /**
     * Server id to display name for categories, subcategories and products; each is rebuilt
     * whenever its list is reloaded.
     */
    HashMap<String, String> mapCat;
    HashMap<String, String> mapSubCat;
    HashMap<String, String> mapProduct;
    /**
     * Server and local ids of the chosen product; set to "0" or "" whenever a category or
     * subcategory choice resets the product.
     */
    String product_id = "0";
    String product_id_local = "0";
    String selected_cat = "";
    String selected_sub_cat = "";
    /**
     * Points string of the chosen category, replaced by the subcategory's when one is picked;
     * copied into the item's points.
     */
    String selected_cat_points = "";
    String selected_price = "";
    String cat_local_id;
    String cat_server_id;
    String cat_type;
    ProgressDialog pd;
    CategotyDAO categotyDAO;
    SubCategotyDAO subCategotyDAO;
    ProductDAO productDAO;
    String parent_cat_id;
    String constant_cat_id;
    static Customer customer;
    /**
     * Local id to display name; these maps fill the spinners and resolve a chosen name back to its
     * local id.
     */
    HashMap<String, String> mapLocalCat = new HashMap<>();
    HashMap<String, String> mapLocalSubCat = new HashMap<>();
    HashMap<String, String> mapLocalProduct = new HashMap<>();
    String parent_child_item_id;
    /**
     * Row index of the item being edited, taken from the extras; it only affects which result code
     * is returned.
     */
    int position = 0;
    String selected_product = "";
    String selected_product_local = "0";
    /**
     * Names passed in when editing an existing line; each list load tries to preselect them with
     * setSpinText.
     */
    String selected_cat_edt, selected_product_edt, selected_sub_cat_edt;
    /**
     * True when this screen returns its item to the caller with setResult instead of starting the
     * calculator; it also keeps edit values from being cleared on category change.
     */
    boolean redirect_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_items);
        ButterKnife.bind(this);
        // The shop keeper's id is read from the local database.
        user_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        setActionBarDetail(getString(R.string.title_activity_select_items));
        pd = new ProgressDialog(SelectItemsActivity.this);
        pd.setMessage("Loading...");
        SubCategoryList = new ArrayList<>();
        categoryList = new ArrayList<>();
        productList = new ArrayList<>();
        customer = new Customer();
        mapCat = new HashMap<>();
        mapSubCat = new HashMap<>();
        mapProduct = new HashMap<>();
        mapLocalCat = new HashMap<String, String>();
        mapLocalSubCat = new HashMap<String, String>();
        mapLocalProduct = new HashMap<String, String>();
        try {
            JSONObject jMsg = new JSONObject();
            JSONObject jBody = new JSONObject();
            jBody.put("shop_id", user_id);
            jMsg.put("name", "get_category_list_for_drop_down");
            jMsg.put("body", jBody);
            // Extras are present when editing a line or when a customer was chosen earlier;
            // without them, fields keep their defaults.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                customer = (Customer) extras.getSerializable("selectedCust");
                redirect_flag = extras.getBoolean("flag");
                edt_price.setText(extras.getString("price"));
                edt_quantity.setText(extras.getString("quantity"));
                position = extras.getInt("position");
                selected_cat_edt = extras.getString("selected_cat");
                selected_sub_cat_edt = extras.getString("selected_sub_cat");
                selected_product_edt = extras.getString("selected_product");
            }
            // Loading categories sets the category adapter. That normally fires onItemSelected for
            // the first or preselected entry, which cascades into the subcategory and product
            // loads.
            get_category_data();
        } catch (Exception e) {
            Log.v("", "Exception: " + e);
        }
        sp_category.setOnItemSelectedListener(this);
        sp_product.setOnItemSelectedListener(this);
        sp_sub_category.setOnItemSelectedListener(this);
        btn_submit.setOnClickListener(this);


        // Setting "1" hides the subcategory row, and category selection then loads products
        // straight from the category.
        if (SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_like_to_disp_pro_cat").equals("1")) {
            ll_sub_cat.setVisibility(View.GONE);
        }

        // Setting "0" hides the product row, but products are still loaded into the hidden
        // spinner.
        if (SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_like_to_disp_products").equals("0")) {

            ll_product.setVisibility(View.GONE);
        }

    }

    /**
     * Matches by equality and keeps scanning, so the last equal item wins. A null text selects
     * nothing.
     */
    public void setSpinText(Spinner spin, String text) {
        for (int i = 0; i < spin.getAdapter().getCount(); i++) {
            if (spin.getAdapter().getItem(i).toString().equals(text)) {
                spin.setSelection(i);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        // Add and search are hidden because this screen edits a single item.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;
            case R.id.action_my_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                return true;
            // The toolbar back arrow only leaves the screen outside redirect mode.
            case android.R.id.home:
                if (redirect_flag) {
                    toast("You cant go back. Please press submit.");
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            // Picking a category resets any product choice, because products depend on the
            // category.
            case R.id.sp_category:
                selected_cat = parent.getSelectedItem().toString();
                product_id = "";
                product_id_local = "0";
                // In redirect mode the prefilled quantity and price, and the subcategory and
                // product names, survive the automatic selection that follows loading.
                if (!redirect_flag) {
                    selected_sub_cat = "0";
                    selected_product = "0";
                    edt_quantity.setText("");
                    edt_price.setText("");
                }
                // Removing square brackets from the text of the reverse lookup leaves a bare id
                // string, such as 12.
                cat_server_id = SmartShopUtil.getKeysFromValue(mapCat, parent.getSelectedItem().toString()).toString().replaceAll("\\[", "").replaceAll("\\]", "");
                cat_local_id = SmartShopUtil.getKeysFromValue(mapLocalCat, parent.getSelectedItem().toString()).toString().replaceAll("\\[", "").replaceAll("\\]", "");
                // parent_cat_id and constant_cat_id keep the category's local id; cat_local_id is
                // overwritten if a subcategory is then picked.
                parent_cat_id = cat_local_id;
                constant_cat_id = SmartShopUtil.getKeysFromValue(mapLocalCat, parent.getSelectedItem().toString()).toString().replaceAll("\\[", "").replaceAll("\\]", "");
                // The local id must parse as an integer; otherwise NumberFormatException ends the
                // handler before the next spinner is loaded.
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).getLocal_id() == Integer.parseInt(cat_local_id)) {
                        selected_cat_points = categoryList.get(i).getCatPoints();
                    }
                }
                if (SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_like_to_disp_pro_cat").equals("1")) {
                    getProductsFromCategory(cat_local_id);
                } else {
                    getSubCatData(cat_local_id);
                }
                cat_type = "parent";
                break;
            // A subcategory choice points cat_local_id and cat_server_id at the subcategory, so
            // the submitted item refers to the subcategory.
            case R.id.sp_sub_category:
                product_id = "0";
                product_id_local = "0";
                selected_product = "0";
                cat_server_id = SmartShopUtil.getKeysFromValue(mapSubCat, parent.getSelectedItem().toString()).toString().replaceAll("\\[", "").replaceAll("\\]", "");
                cat_local_id = SmartShopUtil.getKeysFromValue(mapLocalSubCat, parent.getSelectedItem().toString()).toString().replaceAll("\\[", "").replaceAll("\\]", "");
                for (int i = 0; i < SubCategoryList.size(); i++) {
                    if (SubCategoryList.get(i).getLocal_id() == Integer.parseInt(cat_local_id)) {
                        selected_cat_points = SubCategoryList.get(i).getCatPoints();
                    }
                }
                selected_sub_cat = parent.getSelectedItem().toString();
                getProductsFromSubCategory(cat_local_id);
                cat_type = "child";
                break;
            case R.id.sp_product:
                // An empty name means no usable product entry; the handler stops before the id
                // lookup.
                selected_product = parent.getSelectedItem().toString();
                if (selected_product.equals("")) {
                    return;
                }
                product_id = SmartShopUtil.getKeysFromValue(mapProduct, parent.getSelectedItem().toString()).toString().replaceAll("\\[", "").replaceAll("\\]", "");
                product_id_local = SmartShopUtil.getKeysFromValue(mapLocalProduct, parent.getSelectedItem().toString()).toString().replaceAll("\\[", "").replaceAll("\\]", "");
                // A match copies the product's sales price into the price field, replacing any
                // typed price.
                for (int i = 0; i < productList.size(); i++) {
                    if (productList.get(i).getLocal_id() == (Integer.parseInt(product_id_local))) {
                        selected_price = productList.get(i).getSalesPrice();
                        edt_price.setText(selected_price);
                    }
                }
                cat_type = "child";
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back never leaves this screen; only submit, or the toolbar arrow outside
        // redirect mode, closes it.
        toast("You cant go back. Please press submit.");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            if (isValidate()) {
                SaleItem item = new SaleItem();
                // The check follows isValidate, so quantity and price messages come before this
                // one.
                if (selected_cat.equals("")) {
                    toast("Category not found");
                    return;
                }
                // Customer details are attached only when starting the calculator fresh; in
                // redirect mode the caller already holds them.
                if (!redirect_flag) {
                    item.customer_name = customer.getName();
                    item.customer_no = customer.getPhoneNumber();
                    item.customer_email = customer.getEmail();
                    item.customer_local_id = String.valueOf(customer.getLocal_id());
                    item.customer_server_id = String.valueOf(customer.getId());
                    item.customer_points = customer.getCurrentPoints();
                    item.customer_amount = customer.getOfferAmountBalance();
                    item.customer_selected = customer.getCustomerSelected();
                }
                Intent intent = new Intent(SelectItemsActivity.this, SalesBilingCalculatorActivity.class);

                // This default display name is always replaced by the branch below.
                item.item_display_name = selected_cat + " / " + selected_sub_cat + " / " + selected_product;
                item.cat_type = cat_type;
                item.cat_local_id = cat_local_id;
                item.cat_server_id = cat_server_id;


                // "" or "0" means no subcategory, so the item is a parent line named by the
                // category alone; for example "Drinks", "Juice", "0" gives "Drinks / Juice" as a
                // child line, and "Drinks", "", anything gives "Drinks".
                if (selected_sub_cat.equals("") || selected_sub_cat.equals("0")) {
                    item.item_display_name = selected_cat;
                    item.cat_type = "parent";
                    item.cat_local_id = cat_local_id;
                    item.cat_server_id = cat_server_id;
                } else {
                    if (selected_product.equals("0") || selected_product.equals("")) {
                        item.item_display_name = selected_cat + " / " + selected_sub_cat;

                    } else {
                        item.item_display_name = selected_cat + " / " + selected_sub_cat + " / " + selected_product;
                    }
                    item.cat_type = "child";
                    item.cat_local_id = cat_local_id;
                    item.cat_server_id = cat_server_id;
                }

                // The raw names are copied as is, including the "0" or "" placeholders.
                item.category = selected_cat;
                item.sub_category = selected_sub_cat;
                item.product = selected_product;
                item.price = edt_price.getText().toString().trim();
                item.quantity = edt_quantity.getText().toString().trim();
                item.position = String.valueOf(position);
                item.points = selected_cat_points;
                item.constant_cat_id = constant_cat_id;
                item.product_local_id = product_id_local;
                item.product_server_id = product_id;
                item.parent_cat_local_id = parent_cat_id;

                intent.putExtra("billingFrom", "1");
                intent.putExtra("orderID", "0");
                intent.putExtra("orderDiscount", "0");
                intent.putExtra("item", item);


                // The caller gets code 3 when editing a row with a nonzero position and code 2
                // otherwise; both paths finish this screen.
                if (redirect_flag) {
                    if (position != 0) {
                        setResult(3, intent);
                    } else {
                        setResult(2, intent);
                    }
                    finish();
                } else {
                    startActivity(intent);
                    finish();
                }
            }
        }
    }


    /**
     * Runs synchronously on the UI thread, so the progress dialog is shown and dismissed within
     * one call.
     */
    private void get_category_data() {
        pd.show();
        try {
            categotyDAO = new CategotyDAO(SelectItemsActivity.this);
            categoryList = categotyDAO.getCategories();

            for (int i = 0; i < categoryList.size(); i++) {
                mapCat.put(String.valueOf(categoryList.get(i).getId()), categoryList.get(i).getCategoryName());
                mapLocalCat.put(String.valueOf(categoryList.get(i).getLocal_id()), categoryList.get(i).getCategoryName());
            }
            // Names come from the local-id map, so two categories with the same name but different
            // local ids both appear.
            List<String> list = new ArrayList<String>();
            Set<String> keys = mapLocalCat.keySet();

            for (String key : keys) {
                list.add(mapLocalCat.get(key));
            }

            // Case-insensitive sort; for example "apple", "Banana", "cherry" stay in that order
            // regardless of case.
            Collections.sort(list, new Comparator<String>() {
                public int compare(String a, String b) {
                    return a.compareToIgnoreCase(b);
                }
            });

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SelectItemsActivity.this, android.R.layout.simple_spinner_item, list);
            sp_category.setAdapter(dataAdapter);

            Log.d(TAG,"============ Selected CATEGORY ID: " + SmartShopUtil.getKeysFromValue(mapLocalCat, selected_cat_edt));

            // A null or unmatched edit name leaves the spinner on its first entry.
            setSpinText(sp_category, selected_cat_edt);
            if (sp_sub_category.getAdapter().isEmpty()) {
                sp_product.setAdapter(dataAdapter);
                selected_sub_cat = "";
            }

        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching category array : " + e);
        }
        pd.dismiss();
    }

    /**
     * Clears the maps first so that ids from the previous category cannot resolve.
     */
    private void getSubCatData(String cat_id) {
        mapSubCat.clear();
        mapLocalSubCat.clear();
        SubCategoryList.clear();
        try {
            subCategotyDAO = new SubCategotyDAO(SelectItemsActivity.this);
            SubCategoryList = subCategotyDAO.getSubCategories(cat_id);
            for (int i = 0; i < SubCategoryList.size(); i++) {
                mapSubCat.put(String.valueOf(SubCategoryList.get(i).getId()), SubCategoryList.get(i).getCategoryName());
                mapLocalSubCat.put(String.valueOf(SubCategoryList.get(i).getLocal_id()), SubCategoryList.get(i).getCategoryName());
            }
            List<String> list = new ArrayList<String>();
            Set<String> keys = mapLocalSubCat.keySet();
            for (String key : keys) {
                list.add(mapLocalSubCat.get(key));
            }

            Collections.sort(list, new Comparator<String>() {
                public int compare(String a, String b) {
                    return a.compareToIgnoreCase(b);
                }
            });

            // A category with no subcategories also drops the product list.
            if (list.size() == 0) {
                productList.clear();
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SelectItemsActivity.this, android.R.layout.simple_spinner_item, list);
            sp_sub_category.setAdapter(dataAdapter);

            setSpinText(sp_sub_category, selected_sub_cat_edt);
            // With no subcategories, the empty adapter also empties the product spinner, and the
            // blank selected_sub_cat makes onClick build a parent item.
            if (sp_sub_category.getAdapter().isEmpty()) {
                sp_product.setAdapter(dataAdapter);
                selected_sub_cat = "";
            }

        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching sub category array :" + e);
        }
    }

    /**
     * Same steps as getSubCatData, one level down; the product spinner's selection then sets the
     * price.
     */
    private void getProductsFromSubCategory(String subCat) {
        productList.clear();
        mapProduct.clear();
        mapLocalProduct.clear();
        try {
            productDAO = new ProductDAO(SelectItemsActivity.this);
            productList = productDAO.getProductsFromSubCategory(subCat);

            for (int i = 0; i < productList.size(); i++) {
                mapProduct.put(String.valueOf(productList.get(i).getId()), productList.get(i).getName());
                mapLocalProduct.put(String.valueOf(productList.get(i).getLocal_id()), productList.get(i).getName());
            }
            List<String> list = new ArrayList<String>();
            Set<String> keys = mapLocalProduct.keySet();
            for (String key : keys) {
                list.add(mapLocalProduct.get(key));
            }
            Collections.sort(list, new Comparator<String>() {
                public int compare(String a, String b) {
                    return a.compareToIgnoreCase(b);
                }
            });
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SelectItemsActivity.this, android.R.layout.simple_spinner_item, list);
            sp_product.setAdapter(dataAdapter);

            setSpinText(sp_product, selected_product_edt);
            // An empty product list leaves selected_product blank, so the display name stops at
            // the subcategory.
            if (sp_product.getAdapter().isEmpty()) {
                selected_product = "";
            }

        } catch (Exception e) {
            Log.v("", "Exception to fetching product array: " + e);
        }
    }

    /**
     * Used when subcategories are hidden; products are looked up by the category's local id.
     */
    private void getProductsFromCategory(String cat) {
        mapProduct.clear();
        mapLocalProduct.clear();
        try {
            productDAO = new ProductDAO(SelectItemsActivity.this);
            // Assigning the DAO result replaces the list, so it need not be cleared first as
            // getProductsFromSubCategory does.
            productList = productDAO.getProductsFromCategory(cat);
            for (int i = 0; i < productList.size(); i++) {
                mapProduct.put(String.valueOf(productList.get(i).getId()), productList.get(i).getName());
                mapLocalProduct.put(String.valueOf(productList.get(i).getLocal_id()), productList.get(i).getName());
            }
            List<String> list = new ArrayList<String>();
            Set<String> keys = mapLocalProduct.keySet();
            for (String key : keys) {
                list.add(mapLocalProduct.get(key));
            }
            Collections.sort(list, new Comparator<String>() {
                public int compare(String a, String b) {
                    return a.compareToIgnoreCase(b);
                }
            });
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SelectItemsActivity.this, android.R.layout.simple_spinner_item, list);
            sp_product.setAdapter(dataAdapter);

            setSpinText(sp_product, selected_product_edt);
            if (sp_product.getAdapter().isEmpty()) {
                selected_product = "";
            }

        } catch (Exception e) {
            Log.v("", "Exception to fetching product array: " + e);
        }
    }

    /**
     * Returns the first key, in the map's iteration order, whose value equals the given one, or
     * null if none does. For a HashMap that order is unspecified, so with duplicate values the key
     * returned can be any of them. Every value in the map must be non-null, because equals is
     * called on it.
     */
    public static Object getKeyFromValue(Map hm, Object value) {
        for (Object o : hm.keySet()) {
            if (hm.get(o).equals(value)) {
                return o;
            }
        }
        return null;
    }


    /**
     * The text is compared with "0", not parsed as a number, so only the exact text "0" counts as
     * zero.
     */
    public boolean isValidate() {
        if (getText(edt_quantity).isEmpty() || getText(edt_quantity).equals("0")) {
            toast(getResources().getString(R.string.enter_qty));
            return false;
        } else if (getText(edt_price).isEmpty() || getText(edt_price).equals("0")) {
            toast(getResources().getString(R.string.pls_enter_sales_price));
            return false;
        }
        return true;
    }
}
