/*
 * Shows one product's stock movements over a date range at one location. onCreate reads the extras
 * put by StockLedgerSearchResultAdapter, then refresh enqueues the ledger details request with the
 * same day-boundary times as the result screen. On status "1", setLayout fills the header from the
 * first entry, sums quantities into in and out totals by transaction type, appends a total row and
 * hands the list to StockLedgerDetailsAdapter. The progress dialog is hidden on each response path
 * and on failure.
 */
package com.dratatia.ledger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.List;

import model.ClosingStockLedgerModel;
import model.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class StockLedgerSearchResultDetailsActivity extends BaseActivity {
    // Logs
    private String TAG = getClass().getSimpleName();

    private StockLedgerDetailsAdapter adapter;

    @BindView(R.id.stockLedgerDetails_lstView)
    public ListView lstView;

    @BindView(R.id.stockLedgerDetails_lblProductName)
    public TextView lblProductName;

    @BindView(R.id.stockLedgerDetails_lblOpenningQty)
    public TextView lblProductOpnQty;

    @BindView(R.id.stockLedgerDetails_lblOpenningVal)
    public TextView lblProductOpnVal;

    @BindView(R.id.stockLedgerDetails_lblClosingQty)
    public TextView lblProductCloQty;

    @BindView(R.id.stockLedgerDetails_lblClosingVal)
    public TextView lblProductCloVal;

    @BindView(R.id.stockLedgerDetails_lblStartEndDate)
    public TextView lblStartEndDate;

    @BindView(R.id.txtTotal)
    TextView txtTotal;

    @BindView(R.id.txtInTotal)
    TextView txtInTotal;

    /**
     * Same key strings as StockLedgerSearchResultActivity, so the adapter's extras match these
     * names.
     */
    public static String KEY_START_DATE = "startDate";
    public static String KEY_END_DATE = "endDate";
    public static String KEY_PRODUCT_ID = "productId";
    public static String KEY_LOCATION_ID = "locationId";

    private Context mContext;
    private MyProfileDAO myProfile;

    private String productId, location_id, startDate, endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_ledger_search_result_details);
        setActionBarDetail("Stock Ledger Details");
        ButterKnife.bind(this);

        this.productId = getIntent().getStringExtra(KEY_PRODUCT_ID);
        this.location_id = getIntent().getStringExtra(KEY_LOCATION_ID);

        this.startDate = getIntent().getStringExtra(KEY_START_DATE);
        this.endDate = getIntent().getStringExtra(KEY_END_DATE);

        // init sets mContext before refresh, because the error path toasts with it.
        init();
        refresh();

    }

    private void refresh() {
        showProgressDialog();
        // The start date gets " 00:00:00" and the end date " 23:59:59", so the whole end day is
        // included.
        RetrofitClient.getInterface().getStockLedgerDetails(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                productId, location_id, startDate + " 00:00:00", endDate + " 23:59:59").enqueue(new Callback<ClosingStockLedgerModel>() {
            @Override
            public void onResponse(Call<ClosingStockLedgerModel> call, Response<ClosingStockLedgerModel> response) {
                // A missing body only logs the HTTP code and hides the dialog; the header and list
                // stay empty.
                if (response.body() == null) {
                    Log.e(TAG, "onResponse: " + response.code());
                    hideProgressDialog();
                    return;
                }
                Log.d(TAG, "onResponse: " + response.body().getMessage());

                // Status is compared as the string "1"; setLayout then takes over hiding the
                // dialog.
                if (response.body().getStatus().equals("1")) {
                    setLayout(response.body());
                } else {
                    hideProgressDialog();
                    // Any other status shows the server's message as a long toast.
                    Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ClosingStockLedgerModel> call, Throwable t) {

                // Network or parsing failures are logged with the stack trace.
                Log.e(TAG, "onFailure: " + t.getMessage(), t);
                hideProgressDialog();
            }
        });
    }

    /**
     * The header comes from the first product entry, whose closing value must parse as a double.
     * With no products, only the dialog is hidden.
     */
    private void setLayout(ClosingStockLedgerModel models) {
        if (models.getProducts() == null || models.getProducts().isEmpty()) {
            hideProgressDialog();
            return;
        }
        // A non-empty unique code is shown after the name, so name "Rice" with code "R1" shows
        // "Rice (R1)".
        if (models.getProducts().get(0).getUniqueCode() != null && models.getProducts().get(0).getUniqueCode().length() > 0) {
            lblProductName.setText(models.getProducts().get(0).getName() + " (" + models.getProducts().get(0).getUniqueCode() + ")");
        } else {
            lblProductName.setText(models.getProducts().get(0).getName() + "");
        }

        lblProductCloQty.setText(models.getProducts().get(0).getClosingStockQuantity());
        // The closing value is shown as parsed double text, so "12" appears as "12.0", while the
        // opening value below uses the "#0.00" pattern.
        lblProductCloVal.setText(Double.parseDouble(models.getProducts().get(0).getClosingStockValue()) + "");

        lblProductOpnQty.setText(models.getProducts().get(0).getOpeningStockQuantity());
        lblProductOpnVal.setText(SmartShopUtil.customDecimalConverter("#0.00", models.getProducts().get(0).getOpeningStockValue() + ""));

        lblStartEndDate.setText(startDate + " / " + endDate);

        if (models.getProducts() != null && models.getProducts().size() > 0) {
            // In and out quantity totals; the loop counts every entry, including the first one
            // that also fills the header.
            int IntTotal = 0, OutTotal = 0;
            // Transaction types other than 1 to 5 are counted in neither total; types 2 qty 5, 1
            // qty 3 and 3 qty 2 give IntTotal 7 and OutTotal 3.
            for (int i = 0; i < models.getProducts().size(); i++) {

                Product product = models.getProducts().get(i);
                // transaction types 2 and 3
                if (Integer.parseInt(product.getTransaction_type()) == 2 || Integer.parseInt(product.getTransaction_type()) == 3) {
                    // Quantities are parsed as integers and summed into an int.
                    IntTotal = IntTotal + Integer.parseInt(product.getQuantity());
                }
                // transaction types 1, 4 and 5
                else if (Integer.parseInt(product.getTransaction_type()) == 1 || Integer.parseInt(product.getTransaction_type()) == 5 || Integer.parseInt(product.getTransaction_type()) == 4) {
                    OutTotal = OutTotal + Integer.parseInt(product.getQuantity());
                }
            }
            Product product = new Product();
            product.setName((getResources().getString(R.string.total)));

            // The total row carries the in total in its closing value field and the out total in
            // its closing quantity field.
            product.setClosingStockValue(IntTotal + "");
            product.setClosingStockQuantity(OutTotal + "");

            List<Product> ProdList = models.getProducts();
            // The total row is appended to the response list itself, so it is the last entry.
            ProdList.add(product);

            adapter = new StockLedgerDetailsAdapter(this, getApplicationContext(), ProdList);
            adapter.notifyDataSetChanged();
            lstView.setAdapter(adapter);
        }
        // Reached after the list is set, so the dialog stays up until the screen is filled.
        hideProgressDialog();
    }


    private void init() {
        mContext = getApplicationContext();
        myProfile = new MyProfileDAO(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super.onBackPressed so it applies to the closing
        // transition.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up button closes the screen with the same animation as the back key.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
