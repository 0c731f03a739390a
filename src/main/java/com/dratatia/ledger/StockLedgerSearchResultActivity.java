/*
 * Loads and lists the closing stock of products for a product, location and date-range filter.
 * onCreate binds the views, reads the four intent extras and calls refresh, which enqueues a
 * Retrofit request; the request's callback fills the list. When the status is "1" and there are
 * products, the callback sums closing value and quantity over the rows, appends a total row, and
 * gives the list to StockLedgerSearchResultAdapter, which treats the last row as the total. The
 * empty view is shown only when the status is "1" and the product list is null or empty; every
 * other outcome hides it.
 */
package com.dratatia.ledger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.ClosingStockLedgerModel;
import model.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class StockLedgerSearchResultActivity extends BaseActivity {
    // Logs
    private String TAG = getClass().getSimpleName();

    private StockLedgerSearchResultAdapter adapter;
    /**
     * Running sums for the total row, filled in by the callback in refresh; they are fields so the
     * anonymous Callback can add to them.
     */
    double total = 0, totalQty = 0;

    @BindView(R.id.stocklLedgerSearchResult_lstView)
    public ListView lstView;

    @BindView(R.id.emptyElement)
    public TextView emptyElement;

    @BindView(R.id.txtTotal)
    TextView txtTotal;


    /**
     * Intent extra keys this screen reads; refresh appends a time of day to each date, so the date
     * extras are read as dates only.
     */
    public static String KEY_START_DATE = "startDate";
    public static String KEY_END_DATE = "endDate";
    public static String KEY_PRODUCT_ID = "productId";
    public static String KEY_LOCATION_ID = "locationId";

    private Context mContext;
    private MyProfileDAO myProfile;
    private List<Product> mList;

    private String productId, locationId, startDate, endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_ledger_search_result);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.stock_ledger));

        // init runs before refresh because the response callback passes mContext to the adapter.
        init();
        Log.d(TAG, KEY_START_DATE + getIntent().getStringExtra(KEY_START_DATE));
        Log.d(TAG, KEY_END_DATE + getIntent().getStringExtra(KEY_END_DATE));
        Log.d(TAG, KEY_PRODUCT_ID + getIntent().getStringExtra(KEY_PRODUCT_ID));

        productId = getIntent().getStringExtra(KEY_PRODUCT_ID);
        locationId = getIntent().getStringExtra(KEY_LOCATION_ID);

        startDate = getIntent().getStringExtra(KEY_START_DATE);
        endDate = getIntent().getStringExtra(KEY_END_DATE);

        refresh();

    }

    /**
     * Sends the shop keeper id and user_id from the local database, the token from shared
     * preferences, and the filter; the start date gets " 00:00:00" and the end date " 23:59:59",
     * so the whole end day is included.
     */
    private void refresh() {
        // The dialog is hidden in both onResponse and onFailure.
        showProgressDialog();
        RetrofitClient.getInterface().getProductClosingLedger(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                productId, locationId, startDate + " 00:00:00", endDate + " 23:59:59").enqueue(new Callback<ClosingStockLedgerModel>() {
            @Override
            public void onResponse(Call<ClosingStockLedgerModel> call, Response<ClosingStockLedgerModel> response) {

                Log.d(TAG, "onResponse: " + response.message());
                hideProgressDialog();

                // A missing body, for example on a non-2xx reply, hides the empty view and leaves
                // the list as it was.
                if (response.body() == null) {
                    emptyElement.setVisibility(View.GONE);
                    return;
                }

                // The status is compared as the string "1", not as a number.
                if (response.body().getStatus().equals("1")) {
                    if (response.body().getProducts() != null && response.body().getProducts().size() != 0) {

                        {
                            if (response.body().getProducts() != null && response.body().getProducts().size() > 0) {
                                for (int i = 0; i < response.body().getProducts().size(); i++) {
                                    // Rows with a null or empty closing value add to neither sum,
                                    // and the quantity is parsed as an integer; for values "10.5"
                                    // and "4" with quantities "2" and "3", total is 14.5 and
                                    // totalQty is 5.0.
                                    if (response.body().getProducts().get(i).getClosingStockValue() != null && response.body().getProducts().get(i).getClosingStockValue().length() > 0) {
                                        total += Double.parseDouble(response.body().getProducts().get(i).getClosingStockValue());
                                        totalQty += Integer.parseInt(response.body().getProducts().get(i).getClosingStockQuantity());

                                    }

                                }
                            }
                        }
                        Product product = new Product();
                        product.setName(getResources().getString(R.string.total));

                        // Concatenating the doubles gives text such as "14.5" and "5.0", which the
                        // adapter formats for display.
                        product.setClosingStockValue(total + "");
                        product.setClosingStockQuantity(totalQty + "");

                        // The total row is appended to the response list itself, and the adapter
                        // relies on it being the last entry.
                        List<Product> newList = response.body().getProducts();
                        newList.add(product);
                        // Dates and location go to the adapter so a tapped row can open the
                        // details screen with the same filter.
                        adapter = new StockLedgerSearchResultAdapter(StockLedgerSearchResultActivity.this, mContext, newList, startDate, endDate, locationId);
                        lstView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        emptyElement.setVisibility(View.GONE);
                    } else {
                        emptyElement.setVisibility(View.VISIBLE);
                    }

                } else
                {
                    // Any status other than "1" shows the server's message as a long toast.
                    Toast.makeText(getApplicationContext(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                    emptyElement.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ClosingStockLedgerModel> call, Throwable t) {

                // Network or parsing failures only log, hide the dialog and hide the empty view.
                Log.e(TAG, "onFailure: " + t.getMessage(), t);
                hideProgressDialog();
                emptyElement.setVisibility(View.GONE);
            }
        });
    }

    private void init() {
        mContext = getApplicationContext();
        mList = new ArrayList<>();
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
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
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
