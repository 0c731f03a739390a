/*
 * Shows the shop's figures for the past year in the shared raw_shop_info layout: the date range,
 * the invoice count, the invoice total rounded down and, depending on two saved settings, a
 * product or category count. onCreateView inflates the layout and binds the annotated fields with
 * ButterKnife. It then fills them from the Dashboard passed to the constructor. With no Dashboard,
 * only the date range is set.
 */
package com.dratatia.dashboard.shopinfo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.BaseFragment;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import model.Dashboard;

import util.SmartShopUtil;

public class FragmentShopInfoYear extends BaseFragment {
    @BindView(R.id.textview_shopinfo_date)
    TextView textview_shopinfo_date;

    @BindView(R.id.txt_ratio)
    TextView txt_ratio;

    @BindView(R.id.img_ratio)
    ImageView img_ratio;

    @BindView(R.id.txt_product)
    TextView txt_product;

    @BindView(R.id.txt_invoice)
    TextView txt_invoice;

    @BindView(R.id.txt_invoice_value)
    TextView txt_invoice_value;

    @BindView(R.id.img_cal)
    ImageView img_cal;
    @BindView(R.id.txt_product_text)
    TextView txt_product_text;
    @BindView(R.id.view1)
    View view1;

    private String TAG = getClass().getSimpleName();
    View v;
    Context mContext;
    /**
     * Source of the yearly figures. It is null under the no-argument constructor, which leaves
     * every figure view at its layout default.
     */
    Dashboard dashboard;

    public FragmentShopInfoYear() {
    }

    public FragmentShopInfoYear(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        v = inflater.inflate(R.layout.raw_shop_info, container, false);
        // Binding fills the annotated fields, so it must happen before they are used below.
        ButterKnife.bind(this, v);

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        String strEndDate = sdf.format(new Date());

        GregorianCalendar fromCal = (GregorianCalendar) GregorianCalendar.getInstance();
        // The day is increased through set, and the lenient calendar normalizes it when the year
        // is read next. On the last day of a month, for example, the start becomes the first of
        // the next month. The year is then reduced by one, so the range covers one year ending
        // today. Both ends are formatted with a year.
        fromCal.set(Calendar.DATE, fromCal.get(Calendar.DATE) + 1);
        fromCal.set(Calendar.YEAR, fromCal.get(Calendar.YEAR) - 1);
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy");
        String strStartDate = format1.format(fromCal.getTime());

        ViewGroup root = (ViewGroup) v.getRootView();

        try {
            if (dashboard != null) {
                // A setting value of "1" or "2" shows the count row and its divider with the year
                // product figure, and anything else hides them. If the setting is null, the
                // exception goes to the catch below.
                if (SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_like_to_disp_pro_cat").equals("1") ||
                        SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_like_to_disp_pro_cat").equals("2")) {

                    txt_product.setVisibility(View.VISIBLE);
                    txt_product.setText(dashboard.getCalender().getProduct().getYear());
                    txt_product_text.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                } else {
                    txt_product.setVisibility(View.GONE);
                    txt_product_text.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);

                }


                // The label is set even while hidden: "1" gives the product wording, and any other
                // value gives categories.
                if (SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_like_to_disp_products").equals("1")) {
                    txt_product_text.setText(getResources().getString(R.string.no_of_product));
                } else {
                    txt_product_text.setText(getResources().getString(R.string.no_of_categories));
                }

                txt_invoice.setText(dashboard.getCalender().getInvoice().getYear().getTotal_invoice());

                // The total is parsed from a string and floored, so "5000.5" shows as 5000 and
                // "-0.5" as -1. A string that cannot be parsed throws, and the date range is then
                // never shown.
                Double tempValue = Double.parseDouble(dashboard.getCalender().getInvoice().getYear().getTotal_amount());
                Long floor = (long) Math.floor(tempValue);
                txt_invoice_value.setText(floor + "");

            }
            textview_shopinfo_date.setText(strStartDate + " - " + strEndDate);
        } catch (Exception e) {
            // Errors are only logged. Views filled before the failure keep their values.
            Log.d(TAG, "Exception: " + e);
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
