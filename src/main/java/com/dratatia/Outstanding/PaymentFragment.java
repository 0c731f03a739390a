/*
 * Shows the locally stored payments in a list and offers two actions: adding a payment and
 * adjusting an on-account payment. onCreateView injects the widgets and calls init, which wires
 * the click handlers and loads the list. onResume loads the list again, so payments added in the
 * launched activities appear on return. Both actions open another activity with the same slide-in
 * animation.
 */
package com.dratatia.Outstanding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.supershop.R;

import java.util.List;

import model.PaymentData;

public class PaymentFragment extends Fragment implements View.OnClickListener {

    private ProgressDialog pDialog;
    private String TAG = getClass().getSimpleName();

    @InjectView(R.id.lst_receipt)
    ListView lst_receipt;
    @InjectView(R.id.emptyElement)
    TextView emptyElement;
    @InjectView(R.id.img_add)
    ImageButton img_add;
    @InjectView(R.id.txtAdjustOnAccount)
    TextView txtAdjustOnAccount;

    /**
     * Filled by getReceipt from PaymentDAO and shared with the adapter built on it, so it must not
     * be changed without a new adapter.
     */
    List<PaymentData> paymentList;
    PaymentAdapter adapter;
    PaymentDAO paymentDAO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_receipt, container, false);
        ButterKnife.inject(this, view);
        Log.d(TAG, "=========== USER FRAGMENT onCreateView===========");
        init();
        return view;
    }

    private void init() {
        img_add.setOnClickListener(this);
        txtAdjustOnAccount.setOnClickListener(this);
        txtAdjustOnAccount.setText(getResources().getString(R.string.adjust_on_account_payment));
        paymentDAO = new PaymentDAO(getActivity());
        getReceipt();
    }

    /**
     * Runs after onCreateView on first display, so the list is loaded twice then. On later returns
     * from AddPaymentActivity or AdjustOnAccountPaymentActivity, this call picks up the changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getReceipt();
    }

    /**
     * Hides the shared add and search menu items on this screen, because adding is done through
     * img_add. The menu must contain both ids, or findItem returns null here.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem addItem = menu.findItem(R.id.action_add);
        addItem.setVisible(false);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(false);
    }

    /**
     * One listener serves both clickable views and dispatches on the view id. Only img_add and
     * txtAdjustOnAccount register it, in init.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add:
                Intent addreceiptIntent = new Intent(getActivity(), AddPaymentActivity.class);
                startActivity(addreceiptIntent);
                getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;

            case R.id.txtAdjustOnAccount:
                Intent intent = new Intent(getActivity(), AdjustOnAccountPaymentActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }
    }

    /**
     * Clears the old list, then replaces it with a new query result and a new adapter. A null
     * result leaves the old adapter in place, and an empty result shows emptyElement. Any
     * exception is only printed, and the list keeps its previous state.
     */
    private void getReceipt() {
        try {
            if (paymentList != null && paymentList.size() > 0) {
                paymentList.clear();
            }
            paymentList = paymentDAO.getPaymentList();

            // The adapter is replaced whenever the query returns a list; with zero rows the empty
            // view is shown.
            if (paymentList != null) {
                adapter = new PaymentAdapter(getActivity(), paymentList);
                lst_receipt.setAdapter(adapter);
                lst_receipt.setEmptyView(emptyElement);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void progressDialogInit() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
    }

    protected void showProgressDialog() {
        progressDialogInit();
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.hide();
        }
        pDialog.dismiss();
    }
}
