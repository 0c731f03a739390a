/*
 * List adapter that renders consumption records as rows of name, date, value and quantity. getView
 * reuses recycled views through a tagged ViewHolder. The last row, or any row whose id is "0", is
 * drawn in bold as a totals row using its remarks text. Other rows get a fixed label chosen from
 * the consumption type id. Row backgrounds alternate between two translucent colors according to
 * position.
 */
package com.dratatia.Consuption;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.ConsumptionData;

import util.SmartShopUtil;

public class ConsumptionDataAdapter extends BaseAdapter {

    private static final String TAG = "ConsumptionDataAdapter";

    private Activity mContext;
    private List<ConsumptionData> consumptions;
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private List<ConsumptionData> consumptions_temp;
    /**
     * Two alternating row backgrounds; position modulo the array length picks one, so position 0
     * uses the first and position 1 the second.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};

    public ConsumptionDataAdapter(Activity objectsContext,
                                  List<ConsumptionData> objectsData) throws Exception {
        mContext = objectsContext;
        // The list passed in is kept by reference and is what getCount and getView read;
        // consumptions_temp is a separate copy taken at construction time.
        consumptions = objectsData;
        consumptions_temp = new ArrayList<ConsumptionData>();
        consumptions_temp.addAll(objectsData);
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return consumptions.size();
    }

    @Override
    public Object getItem(int position) {
        return consumptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; the holder is stored as the
        // view's tag so a recycled view can get it back without new lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listraw_view_report, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //setting data to the textviews; the last row of each loaded page is the totals row, with no id
        if (position == consumptions.size() - 1 || "0".equals(consumptions.get(position).getId())) {
            // In a totals row the remarks hold the row's caption, and the value is formatted with
            // two decimals; the date is cleared so a recycled row does not show an old date.
            holder.txt_name.setText(Html.fromHtml("<b>" + consumptions.get(position).getRemarks() + "</b>"));
            holder.txt_price.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", consumptions.get(position).getConsumption_value() + "") + "</b>"));
            holder.txt_qty.setText(Html.fromHtml("<b>" + consumptions.get(position).getQuantity() + "</b>"));
            holder.txt_date.setText("");
        } else {
            // Ids 1 to 5 match the positions plus one that ConsumptionActivity saves, in the order
            // of its consumption type array.
            if (consumptions.get(position).getConsumption_type_id().equalsIgnoreCase("1")) {
                holder.txt_name.setText("Self Use");
            } else if (consumptions.get(position).getConsumption_type_id().equalsIgnoreCase("2")) {
                holder.txt_name.setText("Given as sample");
            } else if (consumptions.get(position).getConsumption_type_id().equalsIgnoreCase("3")) {
                holder.txt_name.setText("Damaged");
            } else if (consumptions.get(position).getConsumption_type_id().equalsIgnoreCase("4")) {
                holder.txt_name.setText("Given free with scheme");
            } else if (consumptions.get(position).getConsumption_type_id().equalsIgnoreCase("5")) {
                holder.txt_name.setText("Other");
            }
            // The value here is passed straight to the formatter, while the totals branch first
            // turns it into a string by appending "".
            holder.txt_date.setText(SmartShopUtil.convertDate(consumptions.get(position).getCreated_at()));
            holder.txt_price.setText(SmartShopUtil.customDecimalConverter("#0.00", consumptions.get(position).getConsumption_value()));
            holder.txt_qty.setText(consumptions.get(position).getQuantity() + "");
        }


        //here setting the background color to the listView
        int colorPos = position % colors.length;
        // The background is set on every call, including for recycled views, so each row's color
        // depends only on its current position.
        convertView.setBackgroundColor(colors[colorPos]);
        return convertView;
    }

    /**
     * Holds one row's text views, bound from the row view by ButterKnife in the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_price)
        TextView txt_price;
        @BindView(R.id.txt_qty)
        TextView txt_qty;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
