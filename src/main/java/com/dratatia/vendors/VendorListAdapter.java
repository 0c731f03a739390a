package com.dratatia.vendors;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Order.SelectPurchaseOrderProductActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.purchasebilling.ProductExpandListActivity;
import com.dratatia.purchasebilling.PurchaseDAO;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.PurchaseModel;
import model.Vendor;

import util.SmartShopUtil;

/**
 * Adapter for the vendor list, on the customer row layout. With flag false (vendor screen, from 1)
 * the edit, delete and bills controls are shown. With flag true a row tap picks the vendor for
 * the screen chosen by `from`: 0 purchase, 2 purchase return, 3 purchase order. purchaseFrom goes
 * on to the product selection as its "from" (1 purchase, 2 against an order); 0 means no purchase.
 */
public class VendorListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mContext;
    private List<Vendor> vendors, vendors_temp;
    // Alternating row backgrounds, as in the customer list.
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};
    private int from;
    private boolean flag;
    private int purchaseFrom;
    private VendorDAO vendorDAO;

    /**
     * `vendors` is the caller's list held by reference, so filter() and delete change it in place;
     * `vendors_temp` is the full set filter() searches.
     */
    public VendorListAdapter(Activity context, ArrayList<Vendor> vendors, int from, boolean flag, int purchaseFrom) {
        mContext = context;
        this.vendors = vendors;
        this.vendors_temp = new ArrayList<>(vendors);
        this.from = from;
        this.flag = flag;
        this.purchaseFrom = purchaseFrom;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vendorDAO = new VendorDAO(mContext);
    }

    @Override
    public int getCount() {
        return vendors.size();
    }

    @Override
    public Object getItem(int position) {
        return vendors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listraw_customer_all_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Points and e-cash belong to customers only.
        holder.txt_customer_points.setVisibility(View.GONE);
        holder.txt_customer_cash.setVisibility(View.GONE);
        int manage = flag ? View.GONE : View.VISIBLE;
        holder.img_btn_edit.setVisibility(manage);
        holder.img_btn_del.setVisibility(manage);
        holder.img_btn_view.setVisibility(manage);

        holder.txt_vendor_name.setText(vendors.get(i).getName());
        holder.txt_vendor_phno.setText(vendors.get(i).getPhoneNumber());

        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddVendorActivity.class);
                intent.putExtra("editVendor", (Vendor) getItem(i));
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });
        holder.img_btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBills((Vendor) getItem(i), false);
            }
        });
        holder.img_btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartShopUtil.askForInput(mContext, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String value) {
                        // Only "ok" deletes: the row leaves the list, the vendor is marked
                        // deleted and the upload service sends the change.
                        if (value.equals("ok")) {
                            Vendor item = (Vendor) getItem(i);
                            vendors.remove(i);
                            vendors_temp.remove(item);
                            notifyDataSetChanged();
                            vendorDAO.update_delete_status(item);
                            mContext.startService(new Intent(mContext, UploadDataService.class));
                        }
                    }
                }, mContext.getResources().getString(R.string.delete_vendor));
            }
        });

        // A tap acts only when picking a vendor (flag true).
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flag)
                    return;
                Vendor item = (Vendor) getItem(i);
                if (purchaseFrom != 0) {
                    mContext.startActivity(new Intent(mContext, ProductExpandListActivity.class)
                            .putExtra("vendor", item).putExtra("from", purchaseFrom));
                } else if (from == 3) {
                    mContext.startActivity(new Intent(mContext, SelectPurchaseOrderProductActivity.class)
                            .putExtra("selectedCust", item));
                } else {
                    showBills(item, true);
                    return;
                }
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });
        convertView.setBackgroundColor(colors[i % colors.length]);
        return convertView;
    }

    /**
     * Lists the vendor's purchase bills (matched by its server id, so an unsynced vendor has none)
     * in a dialog; a bill opens its details, for a return when forReturn is true.
     */
    private void showBills(Vendor vendor, boolean forReturn) {
        List<PurchaseModel> bills = new PurchaseDAO(mContext).getVendorJustAmountInvoice(vendor.getId());
        if (bills.isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_bills_for_vendor), Toast.LENGTH_SHORT).show();
            return;
        }
        ListView listView = new ListView(mContext);
        listView.setAdapter(new BillListByVendorAdapter(mContext, bills, forReturn, vendor.getName()));
        new AlertDialog.Builder(mContext).setTitle(vendor.getName()).setView(listView).show();
    }

    /**
     * Rebuilds `vendors` from `vendors_temp`: the lower-cased name containing the lower-cased
     * text, or the phone number containing it. Empty text restores every vendor.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        vendors.clear();
        for (Vendor vendor : vendors_temp) {
            if (vendor.getName().toLowerCase(Locale.getDefault()).contains(charText)
                    || vendor.getPhoneNumber().contains(charText)) {
                vendors.add(vendor);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, filled by ButterKnife from the row layout.
     */
    public class ViewHolder {

        @BindView(R.id.txt_customer_name)
        TextView txt_vendor_name;
        @BindView(R.id.txt_customer_phno)
        TextView txt_vendor_phno;
        @BindView(R.id.txt_customer_points)
        TextView txt_customer_points;
        @BindView(R.id.txt_customer_cash)
        TextView txt_customer_cash;
        @BindView(R.id.img_btn_edit)
        ImageView img_btn_edit;
        @BindView(R.id.img_btn_del)
        ImageView img_btn_del;
        @BindView(R.id.img_btn_view)
        ImageView img_btn_view;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
