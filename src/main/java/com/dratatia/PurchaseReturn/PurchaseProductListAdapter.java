/*
 * Supplies rows of purchased product details to a list view from a list of PurchaseProductModel.
 * getView reuses a recycled row when one is passed in and reads its ViewHolder from the tag.
 * Otherwise it inflates item_purchase_product and binds a new holder through ButterKnife. It then
 * fills every label with a localized prefix followed by a value. The product name and code come
 * from ProductDAO by the model's server product id, and the amounts and tax figures are formatted
 * with the pattern "#0.00". The adapter keeps the caller's list itself rather than a copy, so its
 * count and rows follow that list.
 */
package com.dratatia.PurchaseReturn;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Products.ProductDAO;
import com.dratatia.supershop.R;

import java.util.List;

import model.PurchaseProductModel;

import util.SmartShopUtil;

public class PurchaseProductListAdapter extends BaseAdapter {


    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater;

    /**
     * The list passed to the constructor, kept by reference; getCount, getItem and getView all
     * read it directly, so a null list makes getCount throw.
     */
    private List<PurchaseProductModel> mList;
    private Activity mActivity;
    private ProductDAO productDAO;
    private String TAG = getClass().getSimpleName();

    public PurchaseProductListAdapter(Activity a, List<PurchaseProductModel> list) {
        mActivity = a;
        mList = list;

        /***********  Layout inflator to inflate the item xml layout ***********/
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Built once per adapter from the activity, and used on every getView call to turn the
        // product id into a name and a code.
        productDAO = new ProductDAO(a);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted into or removed
        // from the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row already carries its holder in the tag, so the view lookups run only once
        // for each inflated row, not once per item shown.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_purchase_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every label is rewritten below, because a recycled row still shows the text of the item
        // it last displayed.
        PurchaseProductModel model = mList.get(position);

        holder.date.setText(model.getPurchase_date());
        // Two database lookups by server product id run each time a row is shown, one for the name
        // and one for the code.
        holder.pName.setText(mActivity.getResources().getString(R.string.pname_with_colon)+" "+productDAO.getProductNameFromId(model.getServer_product_id()));
        holder.pCode.setText(mActivity.getResources().getString(R.string.pcode_with_colon)+" "+ productDAO.getProductCodeFromId(model.getServer_product_id()));
        holder.pQty.setText(mActivity.getResources().getString(R.string.qty)+" "+ model.getQuantity());
        holder.pRate.setText(mActivity.getResources().getString(R.string.rate_with_colon)+" "+ SmartShopUtil.customDecimalConverter("#0.00", model.getAmount()));
        holder.pTot.setText(mActivity.getResources().getString(R.string.total_with_colon)+" "+ SmartShopUtil.customDecimalConverter("#0.00", model.getTotal_amount()));
        holder.discount.setText(mActivity.getResources().getString(R.string.disc_with_colon)+" "+ SmartShopUtil.customDecimalConverter("#0.00", model.getDiscount_amount()));
        holder.finalTot.setText(mActivity.getResources().getString(R.string.final_total)+" "+ SmartShopUtil.customDecimalConverter("#0.00", model.getFinal_amount()));
        holder.sgstPer.setText(mActivity.getResources().getString(R.string.sgst_perc)+" "+ SmartShopUtil.customDecimalConverter("#0.00", model.getSgst()));
        holder.sgstAmt.setText(mActivity.getResources().getString(R.string.sgst_amt_with_colon)+" "+ SmartShopUtil.customDecimalConverter("#0.00", model.getSgst_amount()));
        holder.cgstPer.setText(mActivity.getResources().getString(R.string.cgst_perc)+" "+ SmartShopUtil.customDecimalConverter("#0.00", model.getCgst()));
        holder.cgstAmt.setText(mActivity.getResources().getString(R.string.cgst_amt)+" "+ SmartShopUtil.customDecimalConverter("#0.00", model.getCgst_amount()));
        // The label names and model fields don't line up one to one: pRate shows getAmount, pTot
        // shows getTotal_amount, and this label shows getAmount_to_pay.
        holder.totAmt.setText(mActivity.getResources().getString(R.string.total_amt_with_colon)+" "+ SmartShopUtil.customDecimalConverter("#0.00", model.getAmount_to_pay()));

        return convertView;
    }

    /**
     * An inner class with package-private fields, so the binding class in the same package can
     * assign them directly.
     */
    public class ViewHolder {
        @BindView(R.id.item_purchase_product_lblDate)
        TextView date;
        @BindView(R.id.item_purchase_product_lblPname)
        TextView pName;
        @BindView(R.id.item_purchase_product_lblPcode)
        TextView pCode;
        @BindView(R.id.item_purchase_product_lblPqty)
        TextView pQty;
        @BindView(R.id.item_purchase_product_lblPrate)
        TextView pRate;
        @BindView(R.id.item_purchase_product_lblPtot)
        TextView pTot;
        @BindView(R.id.item_purchase_product_lblDiscount)
        TextView discount;
        @BindView(R.id.item_purchase_product_lblFinalTot)
        TextView finalTot;
        @BindView(R.id.item_purchase_product_lblSgstPer)
        TextView sgstPer;
        @BindView(R.id.item_purchase_product_lblSgstAmt)
        TextView sgstAmt;
        @BindView(R.id.item_purchase_product_lblCgstPer)
        TextView cgstPer;
        @BindView(R.id.item_purchase_product_lblCgstAmt)
        TextView cgstAmt;
        @BindView(R.id.item_purchase_product_lblTotAmt)
        TextView totAmt;

        public ViewHolder(View view) {
            // Fills the label fields from the row view. A label whose id is missing from the row
            // layout stays null, and the matching setText in getView then throws
            // NullPointerException.
            ButterKnife.bind(this, view);
        }
    }
}
