/*
 * Shows one vendor purchase bill and, in the return mode, records a purchase return against it.
 * onCreate reads the intent extras and the mode, then fillBillDetails loads the bill from the
 * server when online or from the local DAOs when not. One row per purchased product is inflated
 * into lstView, and one row per earlier return into list_cust_return_products. The two submit
 * buttons check that some row has a positive quantity and call purchaseReturn with payment type 1
 * or 2. purchaseReturn validates every row, saves return records, lowers product stock, adds the
 * entered charges to the purchase, closes the screen and starts UploadDataService. Each product
 * row's hidden txt_id carries the local purchase-product id that purchaseReturn reads back, so
 * lstView may hold only rows built by addViewForPurchaseProduct.
 */
package com.dratatia.PurchaseReturn;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Products.ProductDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.purchasebilling.PurchaseDAO;
import com.dratatia.purchasebilling.PurchaseProductDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorDAO;

import java.util.ArrayList;
import java.util.List;

import model.Product;
import model.PurchaseModel;
import model.PurchaseModelResult;
import model.PurchaseProductModel;
import model.PurchaseProductReturnModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Const;
import util.SmartShopUtil;

public class PurchaseDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys. The value stored under KEY_PURCHASE_ID is read into localPurchaseId, not
     * into purchaseId.
     */
    public static String KEY_PURCHASE_ID = "selectedPurchaseId";
    public static String KEY_VENDOR_NAME = "vendorName";
    public static String KEY_LOCAL_PURCHASE_ID = "selectedLocalPurchaseId";
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.purchaseDetails_vName)
    TextView vName;
    @BindView(R.id.purchaseDetails_lblAmount)
    TextView lblAmount;
    @BindView(R.id.purchaseDetails_lblPaidAmt)
    TextView lblPaidAmt;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.purchaseDetails_lblBillNo)
    TextView lblBillNo;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.purchaseReturn_edtReturnedFreight)
    EditText purchaseReturnEdtReturnedFreight;
    @BindView(R.id.purchaseReturn_edtReturnedOctroi)
    EditText purchaseReturnEdtReturnedOctroi;
    @BindView(R.id.purchaseReturn_edtReturnedOther)
    EditText purchaseReturnEdtReturnedOther;
    @BindView(R.id.list_cust_return_products)
    LinearLayout list_cust_return_products;
    // Lables
    @BindView(R.id.purchaseDetails_lblSgst)
    TextView lblSgst;
    @BindView(R.id.purchaseDetails_lblCgst)
    TextView lblCgst;
    @BindView(R.id.purchaseDetails_lblOctroiCharge)
    TextView lblOctroiCharge;
    @BindView(R.id.purchaseDetails_lblOtherCharge)
    TextView lblOtherCharge;

    @BindView(R.id.purchaseDetails_lblFreightCharge)
    TextView lblFreightCharge;


    @BindView(R.id.purchaseDetails_lblDirectDiscount)
    TextView lblDirectDiscount;

    @BindView(R.id.purchaseDetails_lblIgst)
    TextView txt_igst_val;
    @BindView(R.id.txt_gst_val)
    TextView txt_gst_val;

    @BindView(R.id.txt_total_vat_val)
    TextView txt_total_vat_val;

    @BindView(R.id.txt_sgst_heading)
    TextView txt_sgst_heading;
    @BindView(R.id.txt_cgst_heading)
    TextView txt_cgst_heading;


    // Layouts

    @BindView(R.id.purchaseDetails_lstView)
    LinearLayout lstView;
    @BindView(R.id.llSGST)
    LinearLayout llSGST;
    @BindView(R.id.llCGST)
    LinearLayout llCGST;
    @BindView(R.id.llIGST)
    LinearLayout llIGST;
    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.txtDirectDiscount)
    TextView txtDirectDiscount;


    @BindView(R.id.llReturn1)
    LinearLayout llReturn1;

    @BindView(R.id.llReturn2)
    LinearLayout llReturn2;

    @BindView(R.id.llReturnCharges)
    LinearLayout llReturnCharges;

    @BindView(R.id.rl_btn)
    LinearLayout rl_btn;

    @BindView(R.id.txtLessReturn)
    TextView txtLessReturn;
    @BindView(R.id.llGSTTotal)
    LinearLayout llGSTTotal;
    /**
     * The DAOs are created in init, which onCreate calls before fillBillDetails, because the
     * server callback and the offline path both use them straight away.
     */
    private PurchaseDAO purchaseDAO;
    private PurchaseProductDAO purchaseProductDAO;
    private PurchaseProductReturnDAO purchaseProductReturnDAO;
    private ProductDAO productDAO;
    private VendorDAO vendorDAO;
    private ArrayList<PurchaseModel> purchaseDetailsList;
    private PurchaseProductListAdapter purchaseProductAdapter;
    private PurchaseProductReturnListAdapter purchaseReturnProductAdapter;
    /**
     * purchaseId comes from the "ID" extra and is sent to the server and used for the offline bill
     * lookup. localPurchaseId keys the local product, return and charge lookups.
     */
    private String purchaseId, localPurchaseId;
    private String vendorNmae;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.btn_submit_credit)
    Button btn_submit_credit;

    /**
     * Screen mode, replaced by the "from" extra; it decides which return controls are shown and
     * whether earlier returns are listed.
     */
    int from = Const.FOR_VIEW;

    /**
     * Local vendor id stored on each return record. It is set by the online server lookup or from
     * the local purchase, and stays "0" until one of them runs.
     */
    String vendorId = "0";

    /**
     * "I" (any case) selects a single IGST tax column; any other value selects the SGST plus CGST
     * split. Only the server response changes it, so the offline path always uses the split
     * layout.
     */
    String igst_or_sgst = "S";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_detail_new);
        // Binding needs the layout from setContentView to be in place already; otherwise the
        // @BindView lookups find nothing.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_vendor_purchase_details));
        // init must run before fillBillDetails, because the offline path reads the DAOs
        // synchronously during this call.
        init();

        Bundle bundle = getIntent().getExtras();
        localPurchaseId = bundle.getString(KEY_PURCHASE_ID);
        purchaseId = bundle.getString("ID");
        vendorNmae = bundle.getString(KEY_VENDOR_NAME);

        // When the extra is absent, the screen falls back to plain viewing.
        from = bundle.getInt("from", Const.FOR_VIEW);

        // The "from" extra picks the mode: FOR_ADD_RETURN shows the return buttons, the charge
        // fields and an editable return quantity per row; FOR_VIEW_RETURN shows each row's returned
        // quantity read-only; FOR_VIEW hides both and lists earlier returns under the bill.
        if (from == Const.FOR_ADD_RETURN) {
            rl_btn.setVisibility(View.VISIBLE);
            llReturnCharges.setVisibility(View.VISIBLE);
        } else {
            rl_btn.setVisibility(View.GONE);
            llReturnCharges.setVisibility(View.GONE);
        }

        // When online, the rows are added later in the network callback, so a submit pressed
        // before the response finds no rows and does nothing.
        fillBillDetails();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = true;

//                for get data from child views
                int count = lstView.getChildCount();
                if (count > 0) {

                    boolean isQtyItem = false;
                    for (int i = 0; i < count; i++) {
                        final View vi = lstView.getChildAt(i);

                        EditText etxt_prod_qty = (EditText) vi.findViewById(R.id.etxt_prod_qty);

                        // An empty field counts as 0, so rows the user left blank simply do not
                        // take part.
                        int ret_qty = etxt_prod_qty.getText().toString().length() > 0 ? Integer.parseInt(etxt_prod_qty.getText().toString()) : 0;
                        if (ret_qty > 0) {
                            isQtyItem = true;
                        }
                    }

                    // At least one row needs a positive quantity. For example, entries 0, blank
                    // and 2 pass, while all blanks or zeros show the enter-quantity toast.
                    if (!isQtyItem){
                        flag = false;
                    }
                    if (flag) {
                        // Payment type 1 is cash, as the purchaseReturn doc states.
                        purchaseReturn(1);
                    } else {
                        toast(getResources().getString(R.string.enter_qty));
                    }
                }
            }
        });

        // The same quantity check as the submit button, but the return is recorded with payment
        // type 2, credit.
        btn_submit_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = true;

//                for get data from child views
                int count = lstView.getChildCount();
                if (count > 0) {

                    boolean isQtyItem = false;
                    for (int i = 0; i < count; i++) {
                        final View vi = lstView.getChildAt(i);
                        EditText etxt_prod_qty = (EditText) vi.findViewById(R.id.etxt_prod_qty);

                        int ret_qty = etxt_prod_qty.getText().toString().length() > 0 ? Integer.parseInt(etxt_prod_qty.getText().toString()) : 0;
                        if (ret_qty > 0) {
                            isQtyItem = true;
                        }
                    }
                    if (!isQtyItem){
                        flag = false;
                    }
                    if (flag) {
                        purchaseReturn(2);
                    } else {
                        toast(getResources().getString(R.string.enter_qty));

                    }
                }
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // These charge fields are also filled by setText in the server callback, and that call
        // fires afterTextChanged here just as typing does.
        purchaseReturnEdtReturnedFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged: " + s.toString());
                purchaseProductReturnDAO.getReturnedFreightCharge(purchaseId);
                purchaseDAO.getPurchaseDetails(purchaseId).get(0).getFreight_charge();
            }
        });

        purchaseReturnEdtReturnedOctroi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged: " + s.toString());
            }
        });

        purchaseReturnEdtReturnedOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged: " + s.toString());
            }
        });
    }


    /**
     * Fills the bill header, the tax block, the charges and the product rows. The online path
     * works asynchronously and first caches the server rows in the local tables; the offline path
     * reads the local tables at once.
     */
    private void fillBillDetails() {
        if (SmartShopUtil.checkInternet(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            // The request carries the shop keeper's server id from the local shop_keeper table,
            // the stored user_id and token_id, and purchaseId.
            Call<PurchaseModelResult> call = RetrofitClient.getInterface().get_purchase_information(
                    SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                    read("user_id"),
                    read("token_id"), purchaseId
            );
            // enqueue runs the request in the background. Retrofit on Android delivers the
            // callbacks on the main thread, which is why they can update views directly.
            call.enqueue(new Callback<PurchaseModelResult>() {
                @Override
                public void onResponse(Call<PurchaseModelResult> call, Response<PurchaseModelResult> response) {
                    Log.d(TAG, "onResponse: ");
                    progressBar.setVisibility(View.GONE);

                    // Status "1" means success. Any other status shows the server's message and
                    // leaves the bill empty.
                    if (response.body().getStatus().equals("1")) {
                        PurchaseModel purchaseModel = response.body().getData();
                        // Stored in the field before any row is built, because
                        // addViewForPurchaseProduct reads it to choose the tax columns.
                        igst_or_sgst = purchaseModel.getIgst_or_sgst();
                        // Converts the server vendor id into the local id that the return records
                        // need.
                        vendorId = vendorDAO.getLocalVendorIdFromServerId(purchaseModel.getVendor_id());
                        lblBillNo.setText(purchaseModel.getVendor_bill_no());

                        vName.setText("" + vendorNmae);

                        txtDate.setText("" + SmartShopUtil.convertDate(purchaseModel.getCreated_at()));
                        lblAmount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getTotal_amount()));
                        lblPaidAmt.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getPayable_amount()));

                        lblDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getDiscount_amount()));
                        txtDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getDiscount_amount()));


                        // IGST bill: only the IGST row is shown, the CGST heading is reused as the
                        // IGST title, and the GST total equals the IGST amount.
                        if (igst_or_sgst.equalsIgnoreCase("I")) {
                            txt_sgst_heading.setText("");
                            txt_cgst_heading.setText(getResources().getString(R.string.igst));
                            llCGST.setVisibility(View.GONE);
                            llSGST.setVisibility(View.GONE);
                            llGSTTotal.setVisibility(View.GONE);
                            llIGST.setVisibility(View.VISIBLE);
                            txt_igst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getIgst_amount()));
                            txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getIgst_amount()));
                        } else {
                            llCGST.setVisibility(View.VISIBLE);
                            llSGST.setVisibility(View.VISIBLE);
                            llGSTTotal.setVisibility(View.VISIBLE);
                            llIGST.setVisibility(View.GONE);
                            lblSgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getSgst_amount()));
                            lblCgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getCgst_amount()));
                            // The GST total is SGST plus CGST; for example "9.00" and "9.00" give
                            // 18.0, shown in both total labels. Both strings must parse as
                            // numbers, or parseDouble throws.
                            double total_vt = Double.parseDouble(purchaseModel.getSgst_amount()) + Double.parseDouble(purchaseModel.getCgst_amount());
                            txt_total_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total_vt + ""));
                            txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total_vt + ""));
                        }

                        // The charge amounts are shown as the server sent them, without the
                        // two-decimal formatting used above.
                        lblOctroiCharge.setText(purchaseModel.getOctroi_charge());

                        lblOtherCharge.setText(purchaseModel.getOther_charge());

                        lblFreightCharge.setText(purchaseModel.getFreight_charge());

                        // Prefills the fields with the charges already returned, summed from the
                        // local return table by localPurchaseId.
                        purchaseReturnEdtReturnedFreight.setText("" + purchaseProductReturnDAO.getReturnedFreightCharge(localPurchaseId));
                        purchaseReturnEdtReturnedOctroi.setText("" + purchaseProductReturnDAO.getReturnedOctroiCharge(localPurchaseId));
                        purchaseReturnEdtReturnedOther.setText("" + purchaseProductReturnDAO.getReturnedOtherCharge(localPurchaseId));

                        List<PurchaseProductModel> arrayList_product = purchaseModel.getProduct();
                        List<PurchaseProductReturnModel> arrayList_return_product = purchaseModel.getReturn_product();
                        // The server rows are saved before any view is built, because
                        // addViewForPurchaseProduct looks up local ids and returned quantities in
                        // these local tables.
                        if (arrayList_product != null && arrayList_product.size() > 0) {
                            for (int j = 0; j < arrayList_product.size(); j++) {
                                purchaseProductDAO.saveWithUpdate(arrayList_product.get(j));
                            }
                        }
                        // Earlier returns are cached too, so the returned-quantity lookup in each
                        // product row includes them.
                        if (arrayList_return_product != null && arrayList_return_product.size() > 0) {
                            for (int j = 0; j < arrayList_return_product.size(); j++) {
                                purchaseProductReturnDAO.saveWithUpdate(arrayList_return_product.get(j));
                            }
                        }



                        // Rows are built only after both caches are written, in server order.
                        if (arrayList_product != null && arrayList_product.size() > 0) {
                            for (int j = 0; j < arrayList_product.size(); j++) {
                                addViewForPurchaseProduct(arrayList_product.get(j));
                            }
                        }
                        // Earlier returns are listed only in mode FOR_VIEW. Otherwise, or when there
                        // are none, the return section is hidden.
                        if (from == Const.FOR_VIEW) {
                            if (arrayList_return_product != null && arrayList_return_product.size() > 0) {
                                for (int j = 0; j < arrayList_return_product.size(); j++) {
                                    addViewForPurchaseReturnProduct(arrayList_return_product.get(j));
                                }
                            } else {
                                txtLessReturn.setVisibility(View.GONE);
                                llReturn1.setVisibility(View.GONE);
                                llReturn2.setVisibility(View.GONE);
                            }
                        } else {
                            txtLessReturn.setVisibility(View.GONE);
                            llReturn1.setVisibility(View.GONE);
                            llReturn2.setVisibility(View.GONE);
                        }
                    } else {
                        // The server reported a failure; its message is shown and nothing is
                        // cached or drawn.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onFailure(Call<PurchaseModelResult> call, Throwable t) {
                    // A network or parsing failure is only logged; no rows or bill values are
                    // filled.
                    Log.e(TAG, "onFailure: ", t);

                }
            });
        } else {
            // Offline path: reads the first local purchase record for purchaseId, which must exist
            // or get(0) throws.
            PurchaseModel purchaseModel = purchaseDAO.getPurchaseDetails(purchaseId).get(0);
            // The local purchase already holds the local vendor id, so no server-to-local mapping
            // is needed here.
            vendorId = purchaseModel.getLocal_vendor_id();
            lblBillNo.setText(purchaseModel.getVendor_bill_no());

            vName.setText("" + vendorNmae);

            lblAmount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getTotal_amount()));
            lblPaidAmt.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getPayable_amount()));

            lblDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getDiscount_amount()));
            txtDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getDiscount_amount()));


            // igst_or_sgst still holds its default here, so this test picks the split SGST/CGST
            // layout.
            if (igst_or_sgst.equalsIgnoreCase("I")) {
                txt_sgst_heading.setText("");
                txt_cgst_heading.setText(getResources().getString(R.string.igst));
                llCGST.setVisibility(View.GONE);
                llSGST.setVisibility(View.GONE);
                llGSTTotal.setVisibility(View.GONE);
                llIGST.setVisibility(View.VISIBLE);
                txt_igst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getIgst_amount()));
                txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getIgst_amount()));
            } else {
                llCGST.setVisibility(View.VISIBLE);
                llSGST.setVisibility(View.VISIBLE);
                llGSTTotal.setVisibility(View.VISIBLE);
                llIGST.setVisibility(View.GONE);
                lblSgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getSgst_amount()));
                lblCgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseModel.getCgst_amount()));
                double total_vt = Double.parseDouble(purchaseModel.getSgst_amount()) + Double.parseDouble(purchaseModel.getCgst_amount());
                txt_total_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total_vt + ""));
                txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total_vt + ""));
            }

            lblOctroiCharge.setText(purchaseModel.getOctroi_charge());

            lblOtherCharge.setText(purchaseModel.getOther_charge());

            lblFreightCharge.setText(purchaseModel.getFreight_charge());

            // Product rows come from the local table keyed by localPurchaseId.
            fillPurchaseProducts();
            fillPurchaseReturnProducts();
        }
    }

    /**
     * Adds one bill row per local purchase product of localPurchaseId. If there are none, nothing
     * is added.
     */
    private void fillPurchaseProducts() {
        ArrayList<PurchaseProductModel> purchaseProductModelArrayList = purchaseProductDAO.getPurchaseProducts(localPurchaseId);
        if (purchaseProductModelArrayList != null && purchaseProductModelArrayList.size() > 0) {
            for (int j = 0; j < purchaseProductModelArrayList.size(); j++) {
                addViewForPurchaseProduct(purchaseProductModelArrayList.get(j));
            }
        }
    }

    /**
     * Looks up the local purchase products for localPurchaseId. When there are none, it hides the
     * returned-products list and its headings; otherwise it leaves that section as the layout has
     * it.
     */
    private void fillPurchaseReturnProducts() {
        ArrayList<PurchaseProductModel> purchaseProductModelArrayList = purchaseProductDAO.getPurchaseProducts(localPurchaseId);
        if (purchaseProductModelArrayList != null && purchaseProductModelArrayList.size() > 0) {
            for (int j = 0; j < purchaseProductModelArrayList.size(); j++) {
            }
        } else {
            list_cust_return_products.setVisibility(View.GONE);
            txtLessReturn.setVisibility(View.GONE);
            llReturn1.setVisibility(View.GONE);
            llReturn2.setVisibility(View.GONE);
        }
    }

    /**
     * Every DAO is created on the application context, so it does not hold a reference to this
     * activity.
     */
    private void init() {
        purchaseDAO = new PurchaseDAO(getApplicationContext());
        purchaseProductDAO = new PurchaseProductDAO(getApplicationContext());
        productDAO = new ProductDAO(getApplicationContext());
        vendorDAO = new VendorDAO(getApplicationContext());

        purchaseProductReturnDAO = new PurchaseProductReturnDAO(getApplicationContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar's up arrow closes the screen with the same exit animation that is used
        // after a successful return.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @param purchaseProductModel purchased product to show as a row of the bill
     */
    private void addViewForPurchaseProduct(PurchaseProductModel purchaseProductModel) {
        // Inflating with a null parent skips the root's layout parameters from the XML; lstView
        // gives the row default ones when it is added.
        View view = LayoutInflater.from(this).inflate(R.layout.raw_customer_sell_product_new, null);

        TextView txt_category_val = (TextView) view.findViewById(R.id.txt_category_val);
        TextView txt_quantity_val = (TextView) view.findViewById(R.id.txt_quantity_val);
        TextView txt_rate_val = (TextView) view.findViewById(R.id.txt_rate_val);
        TextView txt_total_raw_val = (TextView) view.findViewById(R.id.txt_total_val);
        // Despite its name, this view shows the line's discount amount.
        TextView txt_quantity = (TextView) view.findViewById(R.id.txt_discount_val);
        TextView txt_cgst_amt_val = (TextView) view.findViewById(R.id.txt_cgst_amt_val);
        TextView txt_sgst_amt_val = (TextView) view.findViewById(R.id.txt_sgst_amt_val);
        TextView txt_total_amt_val = (TextView) view.findViewById(R.id.txt_total_amt_val);
        TextView txt_point_val = (TextView) view.findViewById(R.id.txt_points_val);
        TextView txt_returned_qty = (TextView) view.findViewById(R.id.txt_returned_qty);
        EditText etxt_prod_qty = (EditText) view.findViewById(R.id.etxt_prod_qty);
        TextView txt_id = (TextView) view.findViewById(R.id.txt_id);


        // Points do not apply to purchases, so that column is always hidden.
        txt_point_val.setVisibility(View.GONE);

        // Returned quantity is summed from the local return table by server purchase id and server
        // product id, then cast to int, so 2.0 shows as 2.
        int returnedQty = (int) purchaseProductReturnDAO.getReturnedQtyOfProductFromServerID(purchaseProductModel.getServer_purchase_id(), purchaseProductModel.getServer_id());
        txt_returned_qty.setText(Html.fromHtml("<b>" + getResources().getString(R.string.ret_qty) + " </b>" + returnedQty));
        // Hidden local purchase-product id. purchaseReturn reads it back from each row to load the
        // product, so it must match the local table.
        txt_id.setText("" + purchaseProductDAO.getPurchaseProductLocalIdFromServerId(purchaseProductModel.getServer_id()));

        txt_category_val.setText(purchaseProductModel.getProduct_name());
        txt_quantity_val.setText(purchaseProductModel.getQuantity() + "");
        txt_rate_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseProductModel.getAmount()));
        txt_total_raw_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseProductModel.getTotal_amount()));
        txt_quantity.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseProductModel.getDiscount_amount()));
        // On an IGST bill the IGST amount goes in the CGST column and the SGST column is blanked.
        if (igst_or_sgst.equalsIgnoreCase("I")) {
            txt_cgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseProductModel.getIgst_amount()));
            txt_sgst_amt_val.setText("");
        } else {

            // If CGST plus SGST is zero, for example "0" and "0", both tax cells are hidden
            // instead of showing zeros. Both values must parse as numbers.
            Double gstAmount = Double.parseDouble(purchaseProductModel.getCgst_amount()) + Double.parseDouble(purchaseProductModel.getSgst_amount());
            if (gstAmount > 0) {
                txt_cgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseProductModel.getCgst_amount()));
                txt_sgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseProductModel.getSgst_amount()));

            } else {
                txt_cgst_amt_val.setVisibility(View.GONE);
                txt_sgst_amt_val.setVisibility(View.GONE);
            }
        }
        // The row's final column is the line's payable amount.
        txt_total_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseProductModel.getPayable_amount()));
        // In mode FOR_VIEW_RETURN the quantity input stays hidden. Only mode FOR_ADD_RETURN makes it
        // visible for entering a return.
        if (from == Const.FOR_ADD_RETURN || from == Const.FOR_VIEW_RETURN) {
            txt_returned_qty.setVisibility(View.VISIBLE);
            // The input is hidden first and then shown again only for FOR_ADD_RETURN, so
            // FOR_VIEW_RETURN ends up with the returned quantity alone.
            etxt_prod_qty.setVisibility(View.GONE);
            if (from == Const.FOR_ADD_RETURN) {
                etxt_prod_qty.setVisibility(View.VISIBLE);
                etxt_prod_qty.addTextChangedListener(new TextWatcher() {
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
            }
        } else {
            // Plain view shows neither the returned quantity nor the input.
            txt_returned_qty.setVisibility(View.GONE);
            etxt_prod_qty.setVisibility(View.GONE);
        }

        // Rows are appended in list order. purchaseReturn walks every child of lstView and expects
        // each to contain txt_id and etxt_prod_qty.
        lstView.addView(view);

    }

    /**
     * @param purchaseProductReturnModel returned product to show as a row of the bill
     */
    private void addViewForPurchaseReturnProduct(PurchaseProductReturnModel purchaseProductReturnModel) {
        // Reuses the product row layout: the quantity column shows the returned quantity, the
        // total column shows the return payable amount, and the tax and discount block ll2 is
        // hidden.
        View view = LayoutInflater.from(this).inflate(R.layout.raw_customer_sell_product_new, null);

        TextView txt_category_val = (TextView) view.findViewById(R.id.txt_category_val);
        TextView txt_quantity_val = (TextView) view.findViewById(R.id.txt_quantity_val);
        TextView txt_rate_val = (TextView) view.findViewById(R.id.txt_rate_val);
        TextView txt_total_raw_val = (TextView) view.findViewById(R.id.txt_total_val);
        LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.ll2);
        TextView txt_point_val = (TextView) view.findViewById(R.id.txt_points_val);


        txt_point_val.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);

        txt_category_val.setText(purchaseProductReturnModel.getProduct_name());
        txt_quantity_val.setText(purchaseProductReturnModel.getReturned_qty() + "");
        txt_rate_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseProductReturnModel.getAmount()));
        txt_total_raw_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseProductReturnModel.getReturn_payable_amount()));


        // These rows go into a separate container, so purchaseReturn never iterates over them.
        list_cust_return_products.addView(view);

    }

    /**
     * on payment type clicked
     *
     * @param pay_type 1=>Cash,2=>Credit
     */
    private void purchaseReturn(int pay_type) {
        toast("Purchase return started...");

        // get total return qty and validate quantity first
        double totalReturnQty = 0;
        PurchaseProductModel purchaseProductModel = null;

        // Nothing is written during this pass, so a failing row leaves the database untouched.
        int count = lstView.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                final View vi = lstView.getChildAt(i);

                TextView txt_id = (TextView) vi.findViewById(R.id.txt_id);
                EditText etxt_prod_qty = (EditText) vi.findViewById(R.id.etxt_prod_qty);

                String productId = txt_id.getText().toString();
                String qty = etxt_prod_qty.getText().toString();

                // Loads the local purchase product by the id held in the row's txt_id; the row
                // must match a local record or get(0) throws.
                purchaseProductModel = purchaseProductDAO.getPurchaseProduct(productId).get(0);

                int ret_qty = qty != null && qty.length() > 0 ? Integer.parseInt(qty) : 0;
                if (ret_qty > 0) {
                    //get already returned qty
                    int alreadyReturnedQty = (int) purchaseProductReturnDAO.getReturnedQty(localPurchaseId, productId);
                    // get product
                    Product objProduct = productDAO.getProductById(purchaseProductModel.getLocal_product_id());

                    int actual_qty = purchaseProductModel.getQuantity() != null && purchaseProductModel.getQuantity().length() > 0 ? Integer.parseInt(purchaseProductModel.getQuantity()) : 0;
                    //checking validation for return qty
                    Boolean flg = isQtyAvailable(actual_qty, alreadyReturnedQty, ret_qty);
                    if (!flg) {
                        toast(objProduct.getName() + getResources().getString(R.string.qty_not_available));
                        // The method stops at the first failing row, shows that product's name in
                        // the toast, and keeps the screen open.
                        return;

                    } else {
                        // Total units across all rows; the charges below are divided by it.
                        totalReturnQty += ret_qty;

                    }
                }
            }
        }

        // Calculate total other-charges depending on quantity
        double return_freight_charge = Double.parseDouble(purchaseReturnEdtReturnedFreight.getText().toString()) / totalReturnQty;
        double return_octori_charge = Double.parseDouble(purchaseReturnEdtReturnedOctroi.getText().toString()) / totalReturnQty;
        double return_other_charge = Double.parseDouble(purchaseReturnEdtReturnedOther.getText().toString()) / totalReturnQty;

        // Second pass over the same rows. Rows with no quantity are read but produce no record.
        for (int i = 0; i < count; i++) {
            final View vi = lstView.getChildAt(i);

            TextView txt_id = (TextView) vi.findViewById(R.id.txt_id);
            EditText etxt_prod_qty = (EditText) vi.findViewById(R.id.etxt_prod_qty);

            String productId = txt_id.getText().toString();
            String qty = etxt_prod_qty.getText().toString();

            purchaseProductModel = purchaseProductDAO.getPurchaseProduct(productId).get(0);
            Product objProduct = productDAO.getProductById(purchaseProductModel.getLocal_product_id());

            PurchaseProductReturnModel objProductReturn = new PurchaseProductReturnModel();
            double org_rate = Double.parseDouble(purchaseProductModel.getAmount());
            int ret_qty = qty != null && qty.length() > 0 ? Integer.parseInt(qty) : 0;
            if (ret_qty > 0) {
                // Gross value of the returned units, for example 3 × 50.0 = 150.0.
                double org_totamt = ret_qty * org_rate;

                objProductReturn.setLocal_vendor_id(vendorId);
                objProductReturn.setLocal_shop_id(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("local_id", "shop_keeper"));
                objProductReturn.setLocal_purchase_id(localPurchaseId);
                objProductReturn.setLocal_purchase_product_id(productId);
                objProductReturn.setReturned_qty(qty);
                objProductReturn.setOrg_totamt(org_totamt + "");
                // share calculation for discount
                Double discount = Double.parseDouble(purchaseProductModel.getDiscount()) / Double.parseDouble(purchaseProductModel.getQuantity()) * ret_qty;
                Double discount_amount = Double.parseDouble(purchaseProductModel.getDiscount_amount()) / Double.parseDouble(purchaseProductModel.getQuantity()) * ret_qty;
                objProductReturn.setDiscount(discount + "");
                objProductReturn.setDiscount_amount(discount_amount + "");

                double total_rate = Double.parseDouble(purchaseProductModel.getAmount());
                // The tax shares use the rate of one unit. For example, rate 50 with SGST 9 and
                // CGST 9 gives 4.5 each, and totPayable is 150 + 4.5 + 4.5 − 6 = 153.0.
                Double sgst_share = (total_rate / 100) * Double.parseDouble(purchaseProductModel.getSgst());
                Double cgst_share = (total_rate / 100) * Double.parseDouble(purchaseProductModel.getCgst());

                double totPayable = (org_totamt + sgst_share + cgst_share) - discount_amount;

                objProductReturn.setReturn_payable_amt(totPayable + "");

                // Each row's charge is its quantity times the per-unit share computed above.
                double freightCharge = return_freight_charge * ret_qty;
                double octroiCharge = return_octori_charge * ret_qty;
                double otherCharge = return_other_charge * ret_qty;

                objProductReturn.setReturn_freight_charge(freightCharge + "");
                objProductReturn.setReturn_octroi_charge(octroiCharge + "");
                objProductReturn.setReturn_other_charge(otherCharge + "");

                objProductReturn.setPayment_type(pay_type + "");
                Log.d(TAG, "purchaseReturn: " + objProductReturn.toString());
                // Stock is adjusted only when the save returns a positive row id.
                long returnId = purchaseProductReturnDAO.save(objProductReturn, false);
                if (returnId > 0) {
                    // remove returned quantity and value from product stock
                    int totalPurchaseQty = Integer.parseInt(objProduct.getTotalPurchaseQuantity()) - ret_qty;
                    double totalPurchaseValue = Double.parseDouble(objProduct.getTotalPurchaseValue()) - (ret_qty * Double.parseDouble(objProduct.getPurchasePrice()));

                    int closingStockQty = Integer.parseInt(objProduct.getClosingStockQuantity()) - ret_qty;
                    double closingStockValue = Double.parseDouble(objProduct.getClosingStockValue()) - (ret_qty * Double.parseDouble(objProduct.getPurchasePrice()));
                    productDAO.updatePurchaseQtyAndValue(totalPurchaseQty + "", totalPurchaseValue + "", closingStockQty + "", closingStockValue + "", objProduct.getLocal_id());
                }
            }
        }


        // This runs once per return, not per row. The stored returned charges plus the newly
        // entered ones become the new totals; for example, 10 stored and 30 entered give 40.
        PurchaseModel objPurchaseOld = purchaseDAO.getCharges(localPurchaseId).get(0);

        double totalFreightCharge = Double.parseDouble(objPurchaseOld.getReturn_freight_charge()) + Double.parseDouble(purchaseReturnEdtReturnedFreight.getText().toString());
        double totalOctroiCharge = Double.parseDouble(objPurchaseOld.getReturn_octroi_charge()) + Double.parseDouble(purchaseReturnEdtReturnedOctroi.getText().toString());
        double totalOtherCharge = Double.parseDouble(objPurchaseOld.getReturn_other_charge()) + Double.parseDouble(purchaseReturnEdtReturnedOther.getText().toString());

        purchaseDAO.updateReturnedCharges(totalFreightCharge, totalOctroiCharge, totalOtherCharge, localPurchaseId);

        toast(getResources().getString(R.string.purchase_return_successfull));

        // Return to previous activity
        finish();
        // Same exit transition as the up button.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

        // Started after the local writes, so the upload service can see the new return records.
        startService(new Intent(getApplicationContext(), UploadDataService.class));
    }

    /**
     * Checks that the already returned quantity plus the new return fits in the purchased quantity.
     */
    private boolean isQtyAvailable(int actualQty, int alreadyReturnedQty, int returnQty) {

        return actualQty >= alreadyReturnedQty + returnQty;
    }

}
