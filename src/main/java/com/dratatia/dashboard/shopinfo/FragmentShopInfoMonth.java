/*
 * Shows the shop's figures for the past month in the shared raw_shop_info layout: the date range,
 * the invoice count, the invoice total rounded down and, depending on two saved settings, a
 * product or category count. All the work happens in onCreateView. It inflates the layout, binds
 * the annotated fields with ButterKnife, and then fills them from the Dashboard passed to the
 * constructor. Without a Dashboard, only the date range is filled.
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

public class FragmentShopInfoMonth extends BaseFragment {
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
     * Source of every figure shown. It stays null when the no-argument constructor is used, and
     * the figure views then keep their layout defaults.
     */
    Dashboard dashboard;

    public FragmentShopInfoMonth(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public FragmentShopInfoMonth() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        v = inflater.inflate(R.layout.raw_shop_info, container, false);
        // Binding must come before any use of the annotated fields below, which are null until
        // then.
        ButterKnife.bind(this, v);

        ViewGroup root = (ViewGroup) v.getRootView();

        String dateFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String strEndDate = sdf.format(new Date());

        // The start date is tomorrow moved back one month, so the range spans one month ending
        // today. For example, on the 15th the range starts on the 16th of the previous month. The
        // start is formatted without a year, while the end includes one.
        GregorianCalendar fromCal = (GregorianCalendar) GregorianCalendar.getInstance();
        fromCal.add(Calendar.DATE, 1);
        fromCal.add(Calendar.MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("dd MMM");
        String strStartDate = format.format(fromCal.getTime());


        try {
            if (dashboard != null) {
                // A setting value of "1" or "2" shows the count row and its divider with the month
                // product figure, and any other value hides them. If the setting is null, equals
                // throws, and the catch below absorbs it.
                if (SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_like_to_disp_pro_cat").equals("1") ||
                        SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_like_to_disp_pro_cat").equals("2")) {
                    txt_product.setVisibility(View.VISIBLE);
                    txt_product.setText(dashboard.getCalender().getProduct().getMonth());
                    txt_product_text.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                } else {
                    txt_product.setVisibility(View.GONE);
                    txt_product_text.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                }

                // The label is set whether or not the row is visible: "1" selects the product
                // wording, and any other value selects categories.
                if (SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_like_to_disp_products").equals("1")) {
                    txt_product_text.setText(getResources().getString(R.string.no_of_product));
                } else {
                    txt_product_text.setText(getResources().getString(R.string.no_of_categories));
                }



                txt_invoice.setText(dashboard.getCalender().getInvoice().getMonth().getTotal_invoice());

                // The total arrives as a string, which is parsed and floored: "1234.75" shows as
                // 1234 and "-2.5" as -3. A non-numeric string throws, and the catch then skips the
                // date label as well.
                Double tempValue = Double.parseDouble(dashboard.getCalender().getInvoice().getMonth().getTotal_amount());
                Long floor = (long) Math.floor(tempValue);
                txt_invoice_value.setText(floor + "");

            }
            textview_shopinfo_date.setText(strStartDate + " - " + strEndDate);
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e);
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
