/*
 * Lets the user return items from one recorded vendor purchase. onCreate reads the purchase id
 * from the launching intent, init builds the DAOs, and fillBillDetails shows the bill totals,
 * prefills the three returned-charge fields and inflates one row per purchased product into the
 * ll_return_product layout. On submit, the screen checks that some row has a quantity above zero.
 * purchaseReturn then checks each row against its purchased and already-returned quantities, saves
 * a return record for each row with entered text, lowers the product's purchase and closing-stock
 * figures, adds the entered charges to the purchase's stored returned charges, closes the screen
 * and starts UploadDataService.
 */
package com.dratatia.PurchaseReturn;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Products.ProductDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.purchasebilling.PurchaseDAO;
import com.dratatia.purchasebilling.PurchaseProductDAO;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.Product;
import model.PurchaseModel;
import model.PurchaseProductModel;
import model.PurchaseProductReturnModel;

import util.SmartShopUtil;

public class PurchaseReturnActivity extends BaseActivity {
   

    /**
     * Intent extra keys that onCreate reads, so a caller must put both extras under these names.
     */
    public static String KEY_PURCHASE_ID = "selectedPurchaseId";
    public static String KEY_VENDOR_NAME = "vendorName";


    private PurchaseDAO purchaseDAO;
    private String purchaseId;
    private PurchaseModel purchase;
    /**
     * Starts as "0" and is replaced by the purchase's local vendor id in fillBillDetails, before
     * any return record copies it.
     */
    String vendorId = "0";
    private Context mContext;
    private PurchaseProductDAO purchaseProductDAO;
    private ProductDAO productDAO;
    private PurchaseProductReturnDAO purchaseProductReturnDAO;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.purchaseReturn_lblBillNo)
    TextView lblBillNo;

    @BindView(R.id.purchaseReturn_lblAmount)
    TextView lblAmount;

    @BindView(R.id.purchaseReturn_lblDirectDiscount)
    TextView lblDirectDiscount;

    @BindView(R.id.purchaseReturn_lblFinalTot)
    TextView lblFinalTot;

    @BindView(R.id.purchaseReturn_lblSgst)
    TextView lblSgst;

    @BindView(R.id.purchaseReturn_lblCgst)
    TextView lblCgst;

    @BindView(R.id.purchaseReturn_lblTotAmt)
    TextView lblTotAmt;

    @BindView(R.id.purchaseReturn_lblFreightCharge)
    TextView lblFreightCharge;

    @BindView(R.id.purchaseReturn_lblOctroiCharge)
    TextView lblOctroiCharge;

    @BindView(R.id.purchaseReturn_lblOtherCharge)
    TextView lblOtherCharge;

    @BindView(R.id.purchaseReturn_lblPaidAmt)
    TextView lblPaidAmt;

    @BindView(R.id.purchaseReturn_edtReturnedFreight)
    EditText purchaseReturnEdtReturnedFreight;

    @BindView(R.id.purchaseReturn_edtReturnedOther)
    EditText purchaseReturnEdtReturnedOther;

    @BindView(R.id.purchaseReturn_edtReturnedOctroi)
    EditText purchaseReturnEdtReturnedOctroi;

    @BindView(R.id.purchaseReturn_btnSubmit)
    Button btnSubmit;

    @BindView(R.id.purchaseReturn_btnCancel)
    Button btnCancel;

    /**
     * Holds one inflated row_new_product view per purchase product, in list order; each row's
     * txt_id text is the purchase product local id that purchaseReturn uses to find the record
     * again.
     */
    @BindView(R.id.ll_return_product)
    LinearLayout llSaleType1;

    private String vendorNmae;

    private String TAG = getClass().getSimpleName();


    /**
     * The order matters here: views must be bound before init and fillBillDetails touch them, and
     * init must create the DAOs before fillBillDetails queries them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_return);

        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_vendor_purchase_return));

        // getExtras is dereferenced directly, so the activity must be started with an intent that
        // carries extras.
        Bundle bundle = getIntent().getExtras();
        purchaseId = bundle.getString(KEY_PURCHASE_ID);
        vendorNmae = bundle.getString(KEY_VENDOR_NAME);


        init();
        fillBillDetails();

        // Submits only when at least one row has a positive quantity; with no rows, nothing
        // happens, and with all rows empty or zero, a toast asks for a quantity.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int lineCount = llSaleType1.getChildCount();
                if (lineCount > 0) {
                    boolean processFlag = false;

                    for (int i = 0; i < lineCount; i++) {

                        View purchRet1 = llSaleType1.getChildAt(i);

                        EditText etxtProdQty = purchRet1.findViewById(R.id.etxt_prod_qty);
                        // An empty field counts as 0; text that is not an integer makes
                        // Integer.parseInt throw.
                        int qty = etxtProdQty.getText().toString().length() > 0 ? Integer.parseInt(etxtProdQty.getText().toString()) : 0;

                        if (qty > 0) {
                            processFlag = true;
                        }
                    }

                    if (processFlag) {
                        purchaseReturn();
                    } else {
                        toast(getResources().getString(R.string.enter_qty));
                    }


                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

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
     * Runs in two passes over the rows so that nothing is saved unless every row passes the
     * quantity check, then persists the return and ends the screen.
     */
    private void purchaseReturn() {

        toast("Purchase return started...");

        int purchaseReturnCount = llSaleType1.getChildCount();

        Double tempTotCalculatedQty = 0d;
        // First pass: validates each row and sums the entered quantities; returns at the first row
        // that would exceed its purchased quantity, before any record is written.
        for (int i = 0; i < purchaseReturnCount; i++) {
            View purchaseReturn = llSaleType1.getChildAt(i);

            TextView txtId = purchaseReturn.findViewById(R.id.txt_id);
            EditText editText = purchaseReturn.findViewById(R.id.etxt_prod_qty);

            String purchaseProductId = txtId.getText().toString();
            String returnedQtyStr = editText.getText().toString();

            PurchaseProductModel purchaseProductModel = purchaseProductDAO.getPurchaseProduct(purchaseProductId).get(0);

            int qty = 0;

            if (returnedQtyStr != null && returnedQtyStr.length() > 0) {

                qty = Integer.parseInt(returnedQtyStr);
            }

            // Sum already stored for this purchase product from earlier returns, cast down to int.
            int alreadyReturnedQty = (int) purchaseProductReturnDAO.getReturnedQty(purchaseId, purchaseProductId);

            Product product = productDAO.getProductById(purchaseProductModel.getLocal_product_id());

            // A missing or empty purchased quantity counts as 0. For example, purchased 10 and
            // already returned 4 allows up to 6 now; entering 7 stops the whole return with a
            // toast naming the product.
            if (!isQtyAvailable(purchaseProductModel.getQuantity() != null && purchaseProductModel.getQuantity().length() > 0 ? Integer.parseInt(purchaseProductModel.getQuantity()) : 0, alreadyReturnedQty, qty)) {
                toast(product.getName() + getResources().getString(R.string.qty_not_available));
                return;
            }

            tempTotCalculatedQty = tempTotCalculatedQty + qty;
        }

        // Converts each entered charge into a per-unit share over all units returned now. For
        // example, freight 30 with 3 units in total gives 10 per unit. The three charge fields
        // must hold parseable numbers.
        Double freightCharge = Double.parseDouble(purchaseReturnEdtReturnedFreight.getText().toString()) / tempTotCalculatedQty;
        Double octroiCharge = Double.parseDouble(purchaseReturnEdtReturnedOctroi.getText().toString()) / tempTotCalculatedQty;
        Double otherCharge = Double.parseDouble(purchaseReturnEdtReturnedOther.getText().toString()) / tempTotCalculatedQty;

        // Second pass: builds and saves one PurchaseProductReturnModel for each row whose quantity
        // text is not empty.
        for (int i = 0; i < purchaseReturnCount; i++) {
            View purchaseReturn = llSaleType1.getChildAt(i);

            TextView txtId = purchaseReturn.findViewById(R.id.txt_id);
            EditText editText = purchaseReturn.findViewById(R.id.etxt_prod_qty);

            String purchaseProductId = txtId.getText().toString();
            String returnedQtyStr = editText.getText().toString();

            // Rows without an entered quantity are not returned
            if (returnedQtyStr == null || returnedQtyStr.length() == 0) {
                continue;
            }


            PurchaseProductModel purchaseProductModel = purchaseProductDAO.getPurchaseProduct(purchaseProductId).get(0);
            String serverProductid = purchaseProductModel.getServer_product_id();
            Product product = productDAO.getProductByServerId(serverProductid);


            PurchaseProductReturnModel purchaseProductReturnModel = new PurchaseProductReturnModel();


            // getAmount is treated as a per-unit amount: totalAmt multiplies it by the returned
            // quantity, so amount 50 and quantity 2 give 100.
            Double baseAmt = Double.parseDouble(purchaseProductModel.getAmount());

            int qty = 0;

            if ((returnedQtyStr != null) && (returnedQtyStr.length() > 0)) {

                qty = Integer.parseInt(returnedQtyStr);
            }

            Double totalAmt = (baseAmt * qty);

            purchaseProductReturnModel.setLocal_vendor_id(vendorId);
            // The shop id is read as the local_id column of the shop_keeper table.
            purchaseProductReturnModel.setLocal_shop_id(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("local_id", "shop_keeper"));
            purchaseProductReturnModel.setLocal_purchase_id(purchaseId);
            purchaseProductReturnModel.setLocal_purchase_product_id(purchaseProductId);
            purchaseProductReturnModel.setReturned_qty(returnedQtyStr);
            purchaseProductReturnModel.setOrg_totamt("" + totalAmt);


            // Discount and discount amount are spread evenly over the purchased quantity and then
            // scaled to the returned quantity. For example, a discount amount of 20 on 10 units
            // with 3 returned gives 6.
            Double discount = ((Double.parseDouble(purchaseProductModel.getDiscount()) / Double.parseDouble(purchaseProductModel.getQuantity())) * Double.parseDouble(returnedQtyStr));
            Double discountAmount = ((Double.parseDouble(purchaseProductModel.getDiscount_amount()) / Double.parseDouble(purchaseProductModel.getQuantity())) * Double.parseDouble(returnedQtyStr));
            purchaseProductReturnModel.setDiscount("" + discount);
            purchaseProductReturnModel.setDiscount_amount("" + discountAmount);


            Double basicAmt = Double.parseDouble(purchaseProductModel.getAmount());

            // The SGST and CGST values are percentages of the row's basic amount. For example, an
            // amount of 50 with a rate of 9 gives 4.5.
            Double sgst = (basicAmt / 100) * Double.parseDouble(purchaseProductModel.getSgst());
            Double cgst = (basicAmt / 100) * Double.parseDouble(purchaseProductModel.getCgst());

            // Payable on return is goods plus both taxes, minus the prorated discount amount.
            Double amountToPay = totalAmt + sgst + cgst - discountAmount;

            purchaseProductReturnModel.setReturn_payable_amt("" + amountToPay);


            // Each row's charge share is the per-unit charge times its returned units. For
            // example, 10 per unit with 2 returned gives 20 of freight.
            Double returnedFreightCharge = (freightCharge * Double.parseDouble(returnedQtyStr));
            Double returnedOctroiCharge = (octroiCharge * Double.parseDouble(returnedQtyStr));
            Double returnedOtherCharge = (otherCharge * Double.parseDouble(returnedQtyStr));

            purchaseProductReturnModel.setReturn_freight_charge("" + returnedFreightCharge);
            purchaseProductReturnModel.setReturn_octroi_charge("" + returnedOctroiCharge);
            purchaseProductReturnModel.setReturn_other_charge("" + returnedOtherCharge);

            Log.d(TAG, "purchaseReturn: " + purchaseProductReturnModel.toString());

            // The product totals are adjusted only when the DAO reports a positive row id.
            long returnId = purchaseProductReturnDAO.save(purchaseProductReturnModel,false);

            if (returnId > 0) {

                // Buy update
                int totalPurchaseQty = Integer.parseInt(product.getTotalPurchaseQuantity()) - (Integer.parseInt(purchaseProductReturnModel.getReturned_qty()));
                // Purchase quantity and value both drop by the returned units; the value drop is
                // valued at the product's current purchase price. For example, 100 units returning
                // 3 leaves 97.
                double totalPurchaseValue = Double.parseDouble(product.getTotalPurchaseValue()) - (Double.parseDouble(product.getPurchasePrice()) * Double.parseDouble(purchaseProductReturnModel.getReturned_qty()));

                // Closing stock
                int totalClosingStockQty = Integer.parseInt(product.getClosingStockQuantity()) - (Integer.parseInt(purchaseProductReturnModel.getReturned_qty()));
                // Closing stock is lowered the same way, by the returned units and by purchase
                // price times those units.
                double totalClosingStockValue = Double.parseDouble(product.getClosingStockValue()) - (Double.parseDouble(product.getPurchasePrice()) * Double.parseDouble(purchaseProductReturnModel.getReturned_qty()));

                // The update is keyed by the product's numeric id, which comes from the product
                // found through the server product id.
                productDAO.updatePurchaseQtyAndValueFromServerID("" + totalPurchaseQty, "" + totalPurchaseValue, "" + totalClosingStockQty, "" + totalClosingStockValue, Integer.parseInt(product.getId()));

            }


        }

        // Reads the returned charges already stored on the purchase so that the new amounts can be
        // added to them.
        PurchaseModel returnedChargeToSession = purchaseDAO.getCharges(purchaseId).get(0);

        // The stored total becomes the entered field value plus the previous stored value; the
        // fields were prefilled in fillBillDetails from the return DAO's totals.
        Double totalFreightCharge = Double.parseDouble(purchaseReturnEdtReturnedFreight.getText().toString()) + Double.parseDouble(returnedChargeToSession.getReturn_freight_charge());
        Double totalOctroiCharge = Double.parseDouble(purchaseReturnEdtReturnedOctroi.getText().toString()) + Double.parseDouble(returnedChargeToSession.getReturn_octroi_charge());
        Double totalOtherCharge = Double.parseDouble(purchaseReturnEdtReturnedOther.getText().toString()) + Double.parseDouble(returnedChargeToSession.getReturn_other_charge());


        purchaseDAO.updateReturnedCharges(totalFreightCharge, totalOctroiCharge, totalOtherCharge, purchaseId);

        toast(getResources().getString(R.string.purchase_return_successfull));

        // The screen closes before the upload service starts; mContext is the application context,
        // so the service start does not depend on this activity.
        finish();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

        startService(new Intent(mContext, UploadDataService.class));
    }

    /**
     * Must run before fillBillDetails or any submit, because each DAO is built here against the
     * application context.
     */
    private void init() {
        mContext = getApplicationContext();
        productDAO = new ProductDAO(mContext);
        purchaseDAO = new PurchaseDAO(mContext);
        purchaseProductDAO = new PurchaseProductDAO(mContext);
        purchaseProductReturnDAO = new PurchaseProductReturnDAO(mContext);
    }

    /**
     * Fills the header labels from the first purchase record for purchaseId and builds the product
     * rows; it assumes that record exists.
     */
    private void fillBillDetails() {

        ArrayList<PurchaseModel> purchases = purchaseDAO.getPurchaseDetails(purchaseId);
        purchase = purchases.get(0);
        // Overwrites the default vendor id, which the return records use later.
        vendorId = purchase.getLocal_vendor_id();

        lblBillNo.setText(purchase.getVendor_bill_no());
        lblAmount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getTotal_amount()));
        lblPaidAmt.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getAmount_to_pay()));
        lblDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getDiscount_amount()));
        lblFinalTot.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getFinal_amount()));
        lblSgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getSgst_amount()));
        lblCgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getCgst_amount()));
        lblTotAmt.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getTotal_amount()));
        lblOctroiCharge.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getOctroi_charge()));
        lblOtherCharge.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getOther_charge()));
        lblFreightCharge.setText(SmartShopUtil.customDecimalConverter("#0.00", purchase.getFreight_charge()));

        // Prefills the charge fields with totals already returned, so the watchers on these fields
        // fire once here as well.
        purchaseReturnEdtReturnedFreight.setText(purchaseProductReturnDAO.getReturnedFreightCharge(purchaseId) + "");
        purchaseReturnEdtReturnedOctroi.setText(purchaseProductReturnDAO.getReturnedOctroiCharge(purchaseId) + "");
        purchaseReturnEdtReturnedOther.setText(purchaseProductReturnDAO.getReturnedOtherCharge(purchaseId) + "");

        // Rows are looked up by the purchase's local id rather than by the intent's purchaseId
        // string.
        ArrayList<PurchaseProductModel> purchaseProducts = purchaseProductDAO.getPurchaseProducts(purchase.getLocal_id());

        Log.d(TAG, "fillBillDetails: purchaseProductsSize: " + purchaseProducts.size());
        int index = 0;

        for (PurchaseProductModel purchaseProduct : purchaseProducts) {


            Product product = productDAO.getProductById(purchaseProduct.getLocal_product_id());

            LayoutInflater vi = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Each row is inflated without a parent and added to llSaleType1 below.
            View purchaseReturn = vi.inflate(R.layout.row_new_product, null);
            TextView txtProdName = purchaseReturn.findViewById(R.id.txt_pro_name);

            TextView txtProdUniqueCode = purchaseReturn.findViewById(R.id.txt_pro_code);
            TextView txtProdQty = purchaseReturn.findViewById(R.id.txt_pro_quantity);
            TextView txtProdReQty = purchaseReturn.findViewById(R.id.txt_pro_re_quantity);
            TextView txtId = purchaseReturn.findViewById(R.id.txt_id);
            EditText etxtProdQty = purchaseReturn.findViewById(R.id.etxt_prod_qty);

            // Shows the already-returned quantity, which purchaseReturn recomputes when it
            // validates.
            int alreadyReturnedQty = (int) purchaseProductReturnDAO.getReturnedQty(purchaseId, purchaseProduct.getLocal_id());

            txtProdName.setText(Html.fromHtml("<b>" + getResources().getString(R.string.name_with_colon) + "</b>" + product.getName()));
            txtProdUniqueCode.setText(Html.fromHtml("<b>" + getResources().getString(R.string.code_with_colon) + "</b>" + product.getUniqueCode()));
            txtProdQty.setText(Html.fromHtml("<b>" + getResources().getString(R.string.tot_qty) + " </b>" + purchaseProduct.getQuantity()));
            txtProdReQty.setText(Html.fromHtml("<b>" + getResources().getString(R.string.ret_qty) + " </b>" + alreadyReturnedQty));
            // A hidden link from the row back to its purchase product; purchaseReturn depends on
            // it.
            txtId.setText(purchaseProduct.getLocal_id());

            etxtProdQty.addTextChangedListener(new TextWatcher() {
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

            // Inserting at a running index keeps rows in the DAO's order.
            llSaleType1.addView(purchaseReturn, index);
            index++;

            // Hidden inside the loop, so the bar disappears once the first row exists.
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * The home button leaves with the same exit animation that is used after a successful return.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Allows a return while the total so far stays within what was bought. For example, 10 bought,
     * 4 returned and 6 now gives 10 >= 10, which is true.
     */
    private boolean isQtyAvailable(int totQty, int prevRetQty, int currentReturnedQty) {

        return totQty >= (prevRetQty + currentReturnedQty);
    }
}
