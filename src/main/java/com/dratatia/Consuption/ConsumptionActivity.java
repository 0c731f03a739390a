/*
 * Records a stock consumption for one product, checks it against closing stock, and writes it both
 * to the consumption table and to the product's running totals. onCreate adds the layout to the
 * inherited drawer, binds the views, then calls init and initSpinners in that order, because the
 * spinners need the DAOs and the multi-location flag that init sets. The Add button validates the
 * input, saves a ConsuptionModel through ConsumptionDAO, and updates the product through
 * ProductDAO. It then returns to the dashboard and starts UploadDataService. The product spinner
 * and productsList share positions, so a spinner position always indexes productsList directly.
 */
package com.dratatia.Consuption;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Consuption.Model.ConsuptionModel;
import com.dratatia.MainNavigationActivity;
import com.dratatia.Products.ProductDAO;
import com.dratatia.common.UploadDataService;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Locations;
import model.Product;

import util.SmartShopUtil;

public class ConsumptionActivity extends MainNavigationActivity {
    @BindView(R.id.consumption_spnconsumption)
    public Spinner spnconsumptions;
    @BindView(R.id.consumption_spnLocation)
    public Spinner spnLocation;
    @BindView(R.id.consumption_lblSearchByLoc)
    public TextView lblSearchByLoc;
    @BindView(R.id.consumption_relaSpnLoc)
    public RelativeLayout relaSpnLoc;
    @BindView(R.id.consumption_spnProduct)
    public Spinner spnProduct;
    @BindView(R.id.consumption_edtQty)
    public EditText edtQty;
    @BindView(R.id.consumption_edtRemarks)
    public EditText edtRemarks;
    @BindView(R.id.consumption_edtOther)
    public EditText edtOthers;
    @BindView(R.id.consumption_lblOther)
    public TextView lblOther;
    @BindView(R.id.consumption_btnAdd)
    Button consumption_btnAdd;
    @BindView(R.id.consumption_btnReset)
    Button consumption_btnReset;
    private ProductDAO productDAO;
    private LocationDAO locationDAO;
    private ConsumptionDAO consupmtionDAO;
    private MyProfileDAO myProfileDAO;
    /**
     * Filled once in initSpinners; productNameList gets one name per product in this same order,
     * so a product spinner position is also an index into this list.
     */
    private ArrayList<Product> productsList = new ArrayList<>();
    private List<String> consumptionList = new ArrayList<>();
    private ArrayList<String> productNameList = new ArrayList<>();
    /**
     * Holds the "str_has_multi_location" preference as a string; only the exact value "1",
     * ignoring case, turns on the location spinner, and any other value uses the shop keeper's own
     * location.
     */
    private String HAS_MULTI_LOCATION;
    /**
     * Set only when HAS_MULTI_LOCATION is "1"; the Add handler reads it only on that same branch,
     * so it can stay null otherwise.
     */
    private ArrayList<Locations> locations;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then inserted as the drawer's first child, so the drawer's
        // own views stay above it.
        View contentView = inflater.inflate(R.layout.fragment_consumption, null, false);
        drawer.addView(contentView, 0);
        // Must run after the layout is in the window, because the generated binding looks views up
        // from the decor view; binding earlier would find none.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.consumption), false);
        // init has to run first: initSpinners calls productDAO and reads HAS_MULTI_LOCATION, both
        // of which init sets.
        init();
        initSpinners();
        spnconsumptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "consumptionChange: " + i);
                Log.d(TAG, "consumptionChange: " + spnconsumptions.getSelectedItem());
                // Both "other" and "others" are accepted, so the free-text field appears whichever
                // spelling the string array uses; every other type hides it again.
                if (spnconsumptions.getSelectedItem().toString().equalsIgnoreCase("other") ||
                        spnconsumptions.getSelectedItem().toString().equalsIgnoreCase("others")) {
                    lblOther.setVisibility(View.VISIBLE);
                    edtOthers.setVisibility(View.VISIBLE);
                } else {
                    lblOther.setVisibility(View.GONE);
                    edtOthers.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reloads the product by local id rather than trusting the cached list, so the
                // stock check sees the current closing stock; a stock of 0 only shows a toast and
                // does not block selection.
                int local_id = productsList.get(i).getLocal_id();
                Product product = productDAO.getProductById("" + local_id);
                double currentStock = Double.parseDouble(product.getClosingStockQuantity());
                if (currentStock <= 0) {
                    toast(product.getName() + getResources().getString(R.string.isnt_available));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        consumption_btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "addconsumption: product" + spnProduct.getSelectedItem());
                Log.d(TAG, "addconsumption: consumption" + spnconsumptions.getSelectedItem());
                Log.d(TAG, "addconsumption: Qty" + edtQty.getText().toString());
                Log.d(TAG, "addconsumption: Remark" + edtRemarks.getText().toString());
                int selectedPosition = spnProduct.getSelectedItemPosition();
                // With no products loaded, nothing is selected and the position is
                // INVALID_POSITION, so the handler stops before indexing productsList.
                if (selectedPosition == AdapterView.INVALID_POSITION) {
                    return;
                }
                int local_id = productsList.get(selectedPosition).getLocal_id();
                Product product = productDAO.getProductById("" + local_id);
                // An empty field or a value of 0 is refused with a toast; any other value goes on
                // to the stock check.
                if (edtQty.getText().toString().equalsIgnoreCase("") || Integer.parseInt(edtQty.getText().toString()) == 0) {
                    toast(getResources().getString(R.string.pls_add_consumption_qty));
                } else {
                    double quantity = Double.parseDouble(product.getClosingStockQuantity());
                    double usedQty = Double.parseDouble(edtQty.getText().toString());
                    // A consumption may not exceed closing stock: with stock 5, entering 7 is
                    // rejected, while entering 5 is allowed and brings the stock to 0.
                    if (quantity < usedQty) {
                        toast(getResources().getString(R.string.not_enough_qty_to_add_consumption));
                        return;
                    }
                    ConsuptionModel model = new ConsuptionModel();
                    model.setQty("" + edtQty.getText().toString());
                    model.setRemarks("" + edtRemarks.getText().toString());
                    // The type id is the spinner position plus one, so the string array's order
                    // fixes the ids: the third entry saves "3", which ConsumptionDataAdapter later
                    // shows as "Damaged".
                    model.setConsuptionTypeId("" + (spnconsumptions.getSelectedItemPosition() + 1));
                    // The free-text type is stored only when Other is chosen; for any other type
                    // it stays unset even if the hidden field holds text.
                    if (spnconsumptions.getSelectedItem().toString().equalsIgnoreCase("Others")
                            || spnconsumptions.getSelectedItem().toString().equalsIgnoreCase("Other")) {
                        model.setOtherConsuptionType("" + edtOthers.getText().toString());
                    }
                    model.setShopId(SmartShopUtil.getDB(ConsumptionActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"));
                    // With several locations, the server id of the location chosen in the spinner
                    // is saved; otherwise the location_id column of the shop_keeper row is used.
                    if (HAS_MULTI_LOCATION.equalsIgnoreCase("1")) {
                        model.setLocationId(locations.get(spnLocation.getSelectedItemPosition()).getId());
                    } else {
                        model.setLocationId(SmartShopUtil.getDB(ConsumptionActivity.this).getSingleColumnShopKeeper("location_id", "shop_keeper"));
                    }
                    model.setLocalLocationId("" + myProfileDAO.getSelectedLocationLocalID());

                    model.setLocalProductId("" + local_id);
                    // Stores the unit purchase price, not price times quantity; the
                    // quantity-scaled value is computed below only for the product totals.
                    model.setConsuptionValue(product.getPurchasePrice());
                    // ConsumptionDAO.save marks the row with is_update=1, so
                    // getPendingConsumptions returns it until updateLiveID clears the flag.
                    long save = consupmtionDAO.save(model);
                    Log.d(TAG, "addconsumption: Save:" + save);

                    // Worked example: purchase price 20, quantity 3, total consumption 10 and
                    // closing stock 15 give a total consumption of 13, a consumption value
                    // increased by 60, a closing stock of 12, and a closing stock value reduced by
                    // 60.
                    int totalConsumptionQty = Integer.parseInt(product.getTotalConsumptionQuantity())
                            + Integer.parseInt(edtQty.getText().toString());
                    double totalConsumptionValue = Double.parseDouble(product.getTotalConsumptionValue())
                            + (Double.parseDouble(product.getPurchasePrice()) * Double.parseDouble(edtQty.getText().toString()));
                    int closingStockQty = Integer.parseInt(product.getClosingStockQuantity())
                            - Integer.parseInt(edtQty.getText().toString());
                    double closingStockValue = Double.parseDouble(product.getClosingStockValue())
                            - (Double.parseDouble(product.getPurchasePrice()) * Integer.parseInt(edtQty.getText().toString()));
                    productDAO.updateConsuptionQtyAndValue("" + totalConsumptionQty, "" + totalConsumptionValue, "" + closingStockQty, "" + closingStockValue, local_id);

                    toast(getResources().getString(R.string.added_consumtion_successfully));
                    Intent intent = new Intent(ConsumptionActivity.this, DashboardActivity.class);
                    // Clears the whole task, so the dashboard becomes the only activity and Back
                    // cannot return to this form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    // These resets run after startActivity has been called, while this activity is
                    // still alive, so the form is cleared in the instance being left behind.
                    spnconsumptions.setSelection(0);
                    spnProduct.setSelection(0);
                    edtQty.setText("");
                    edtRemarks.setText("");
                    // Started after the row is saved, so the new pending consumption is already in
                    // the database when UploadDataService runs.
                    startService(new Intent(ConsumptionActivity.this, UploadDataService.class));
                }
            }
        });

        consumption_btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the first type and product and clears quantity and remarks; the Other
                // text field keeps whatever it holds.
                spnconsumptions.setSelection(0);
                spnProduct.setSelection(0);
                edtQty.setText("");
                edtRemarks.setText("");
            }
        });
    }

    private void init() {
        productDAO = new ProductDAO(this);
        consupmtionDAO = new ConsumptionDAO(this);
        myProfileDAO = new MyProfileDAO(this);
        locationDAO = new LocationDAO(this);
        HAS_MULTI_LOCATION = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_has_multi_location");
    }


    private void initSpinners() {
        // The order of this resource array defines the consumption type ids saved by the Add
        // button, so reordering it changes which id each label stores.
        consumptionList = Arrays.asList(this.getResources().getStringArray(R.array.array_consuption_items));
        productsList = productDAO.getProducts();

        for (Product p : productsList) {
            productNameList.add(p.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, consumptionList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> adapterProduct = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, productNameList);
        adapterProduct.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spnconsumptions.setAdapter(adapter);
        spnProduct.setAdapter(adapterProduct);

        // Only in multi-location mode are locations loaded and shown; in single-location mode the
        // label and the spinner container are both hidden.
        if (HAS_MULTI_LOCATION.equalsIgnoreCase("1")) {
            locations = locationDAO.getLocations();
            ArrayList<String> locationTitles = new ArrayList<>();
            for (Locations location : locations) {
                locationTitles.add(location.getShopTitle());
            }
            ArrayAdapter<String> adpLocation = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, locationTitles);
            adpLocation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnLocation.setAdapter(adpLocation);
            // When exactly one location exists, it is selected and the spinner is disabled, so the
            // user cannot change it.
            if (locations.size() == 1) {
                spnLocation.setSelection(0);
                spnLocation.setEnabled(false);
            }
        } else {
            lblSearchByLoc.setVisibility(View.GONE);
            relaSpnLoc.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Add and Search come from the shared menu_main resource but have no use on this screen,
        // so both are hidden.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Both hidden items are consumed with no action, so a stray event cannot reach the
            // superclass handler.
            case R.id.action_add:
                return true;
            case R.id.action_search:
                return true;
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            // The action bar's up arrow simply finishes this activity and returns to whatever
            // screen is below it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
