/*
 * Shows the receipt list loaded from ReceiptDAO, with an empty-state text, and opens screens for
 * adding a receipt or adjusting an on-account receipt. onCreateView inflates the layout and binds
 * the views with ButterKnife, then init wires the click handlers, creates the DAO and makes a
 * first load. onResume loads again, so the list picks up changes made in the screens this fragment
 * opens. The add and search menu items stay hidden while this fragment is shown, and the progress
 * dialog helpers build a fresh dialog on each show.
 */
package com.dratatia.Outstanding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.supershop.R;

import java.util.List;

import model.ReceiptData;

public class ReceiptFragment extends Fragment implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();

    @InjectView(R.id.lst_receipt)
    ListView lst_receipt;

    @InjectView(R.id.emptyElement)
    TextView emptyElement;

    @InjectView(R.id.img_add)
    ImageButton img_add;

    @InjectView(R.id.txtAdjustOnAccount)
    TextView txtAdjustOnAccount;

    ReceiptAdapter adapter;

    List<ReceiptData> receiptList;

    ReceiptDAO receiptDAO;

    // Progress dialog
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	setHasOptionsMenu(true);
	View rootView = inflater.inflate(R.layout.fragment_receipt, container,
		false);
	// Binding must come before init, because init uses img_add and txtAdjustOnAccount, which stay
	// null until they are bound.
	ButterKnife.inject(this, rootView);

	Log.d(TAG, "=========== USER FRAGMENT onCreateView===========");

	init();
	return rootView;
    }

    private void init() {
	img_add.setOnClickListener(this);
	txtAdjustOnAccount.setOnClickListener(this);
	// getReceipt reads through receiptDAO, so the DAO has to exist before the first load just
	// below.
	receiptDAO = new ReceiptDAO(getActivity());
	getReceipt();
    }

    @Override
    public void onResume() {
	super.onResume();
	// onCreateView runs before onResume, so on first display the list is read twice and a second
	// adapter replaces the first.
	getReceipt();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
	menu.findItem(R.id.action_add).setVisible(false);
	menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.img_add: {
	    Intent addReceipt = new Intent(getActivity(),
		    AddReceiptActivity.class);
	    startActivity(addReceipt);
	    // Plays the enter animation for the new screen while the current one holds in place.
	    getActivity().overridePendingTransition(R.anim.enter_from_left,
		    R.anim.hold_bottom);
	}
	    break;
	case R.id.txtAdjustOnAccount: {
	    Intent adjustOnAccountReceipt = new Intent(getActivity(),
		    AdjustOnAccountReceiptActivity.class);
	    startActivity(adjustOnAccountReceipt);
	    getActivity().overridePendingTransition(R.anim.enter_from_left,
		    R.anim.hold_bottom);
	}
	default:
	    break;
	}
    }

    /**
     * Loads receipts from ReceiptDAO and binds a new adapter. A null result leaves the current
     * adapter and empty view as they were; an empty one shows the empty view. Any exception is
     * printed and not rethrown.
     */
    private void getReceipt() {
	try {
	    // The old list is emptied before the new one is fetched; if the fetch throws, receiptList
	    // keeps pointing at that emptied list.
	    if (receiptList != null && receiptList.size() > 0) {
		receiptList.clear();
	    }
	    receiptList = receiptDAO.getReceiptList();
	    if (receiptList != null) {
		adapter = new ReceiptAdapter(getActivity(), receiptList);
		lst_receipt.setAdapter(adapter);
		lst_receipt.setEmptyView(emptyElement);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /* Progress Dialog */
    private void progressDialogInit() {
	pDialog = new ProgressDialog(getActivity());
	pDialog.setMessage("Loading...");
	pDialog.setIndeterminate(true);
	pDialog.setCancelable(false);

    }

    /**
     * Each call builds a new dialog in pDialog, so hideProgressDialog only reaches the most
     * recently shown one.
     */
    protected void showProgressDialog() {
	progressDialogInit();

	if (!pDialog.isShowing()) {
	    pDialog.show();
	}
    }

    /**
     * Requires showProgressDialog to have run first so that pDialog is set.
     */
    protected void hideProgressDialog() {
	if (pDialog.isShowing()) {
	    pDialog.hide();
	}
	pDialog.dismiss();
    }

}
