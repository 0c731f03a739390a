/*
 * Adapts a list of categories to grid rows, each showing the name, colored by whether
 * parent_shopid is "0", with a menu button and a clickable row. The list passed in is kept as
 * category and copied once into category_temp. getCount and getItem read category, filter rebuilds
 * it from the copy, and remove drops an item from both. The menu offers sub-category, edit and
 * delete actions through QuickAction, and delete marks the category and its products deleted
 * through the DAOs before starting UploadDataService. Because category is the caller's own list,
 * filtering or removing also changes that list.
 */
package com.dratatia.Category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Category.SubCategory.SubCategoryListActivity;
import com.dratatia.Products.ProductDAO;
import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Category;

import util.ActionItem;
import util.QuickAction;
import util.SmartShopUtil;

public class CategoryListAdapter extends ArrayAdapter<Category> {
    List<Category> category, category_temp;
    CategotyDAO categotyDAO;
    ProductDAO productDAO;
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private static final int ID_SUB_CAT = 1;
    private static final int ID_EDIT = 2;
    private static final int ID_DEL = 3;

    public CategoryListAdapter(Context context, List<Category> category) {
        super(context, R.layout.listraw_category_d, category);
        this.context = context;
        this.category = category;
        // The copy is taken once here. remove drops items from it as well, and filter
        // rebuilds from it.
        this.category_temp = new ArrayList<>();
        this.category_temp.addAll(category);
        categotyDAO = new CategotyDAO(context);
        productDAO = new ProductDAO(context);

    }

    @Override
    public int getCount() {
        return category.size();
    }

    @Override
    public Category getItem(int position) {
        return category.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift after filter or remove and do not identify a
        // category.
        return position;
    }

    @Override
    public View getView(final int position, View mView, ViewGroup parent) {

        ViewHolder holder;

        // Rows are recycled: a new row is inflated and its ViewHolder stored as the tag only when
        // no old view is given. Otherwise the stored holder is reused, so every color and listener
        // below is set again for this position.
        if (mView == null) {
            mView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listraw_category_d, null);
            holder = new ViewHolder(mView);
            mView.setTag(holder);

        } else {
            holder = (ViewHolder) mView.getTag();
        }
        holder.txt_category_name.setText(category.get(position).getCategoryName());
        // Categories whose parent_shopid is "0" are drawn dark gray, and all others use the app
        // color.
        if (category.get(position).getParent_shopid().equalsIgnoreCase("0")) {
            holder.txt_category_name.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            holder.txt_category_name.setTextColor(context.getResources().getColor(R.color.app_color));

        }

        // The listeners capture this row's position, so when clicked they act on whatever item is
        // at that position.
        holder.btn_menu_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeDilog(v, position);
            }
        });
        holder.txt_category_name.setText(category.get(position).getCategoryName());
        holder.relative_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Category mCategory = getItem(position);

                Intent mIntent = new Intent(context, SubCategoryListActivity.class);
                mIntent.putExtra("selectedCat", mCategory);
                // The row opens SubCategoryListActivity only when the setting
                // str_like_to_disp_pro_cat is "2"; with any other value a tap does nothing. The
                // context is cast to Activity for the transition, so the adapter must be built
                // with an Activity.
                String sub_category_settings = SmartShopUtil.ReadSharePrefrenceSettingsString(context, "str_like_to_disp_pro_cat");
                if (sub_category_settings.equals("2")) {
                    context.startActivity(mIntent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }

            }
        });

        return mView;
    }


    /**
     * Builds a popup menu and shows it anchored at the clicked button. Edit and delete are always
     * offered, and the sub-category entry appears only when str_like_to_disp_pro_cat is "2".
     * Because the menu positions shift with that setting, actions are matched by id rather than by
     * position.
     */
    private void makeDilog(View v, final int position) {


        final ActionItem sub_cat = new ActionItem(ID_SUB_CAT, context.getResources().getString(R.string.sub_category), context.getResources().getDrawable(R.drawable.pop_sc));
        final ActionItem edit = new ActionItem(ID_EDIT, context.getResources().getString(R.string.edit), context.getResources().getDrawable(R.drawable.pop_edit));
        final ActionItem del = new ActionItem(ID_DEL, context.getResources().getString(R.string.delete), context.getResources().getDrawable(R.drawable.pop_delete));

        edit.setSticky(true);
        final QuickAction mQuickAction = new QuickAction(context);
        String sub_category_settings = SmartShopUtil.ReadSharePrefrenceSettingsString(context, "str_like_to_disp_pro_cat");
        if (sub_category_settings.equals("2")) {
            mQuickAction.addActionItem(sub_cat);
        }
        mQuickAction.addActionItem(edit);
        mQuickAction.addActionItem(del);


        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {

                source.getActionItem(pos);


                if (actionId == ID_SUB_CAT) {
                    Category mCategory = getItem(position);

                    Intent mIntent = new Intent(context, SubCategoryListActivity.class);
                    mIntent.putExtra("selectedCat", mCategory);
                    context.startActivity(mIntent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    mQuickAction.dismiss();
                } else if (actionId == ID_EDIT) {
                    Category selectedCategory = getItem(position);
                    Intent intent = new Intent(context, AddCategoryActivity.class);
                    intent.putExtra("selectedCat", selectedCategory);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    mQuickAction.dismiss();
                } else {
                    // Delete handles any id other than the two above and runs only after the user
                    // confirms, when askForInput passes "ok".
                    SmartShopUtil.askForInput(context, new AlertDialogCallback<String>() {

                        @Override
                        public void alertDialogCallback(String result) {
                            try {
                                if (result.equals("ok")) {
                                    final Category mCategory = getItem(position);

                                    // The id returned by update_delete_status is used to mark the
                                    // category's products deleted. The item then leaves both
                                    // lists, and UploadDataService starts to send the change. Any
                                    // exception is logged at debug level, and the remaining steps
                                    // are skipped.
                                    long id = categotyDAO.update_delete_status(mCategory);
                                    productDAO.update_delete_status_from_category((int) id);
                                    remove(mCategory);
                                    context.startService(new Intent(context, UploadDataService.class));
                                }
                            } catch (Exception e) {
                                Log.d(TAG, "Exception: " + e);
                            }
                        }
                    }, context.getResources().getString(R.string.delete_category));


                }


            }
        });
        edit.setSticky(true);
        mQuickAction.show(v);
        mQuickAction.setAnimStyle(3);

    }


    /**
     * Holds one row's views so recycled rows skip the lookups; the constructor binds them from the
     * row view.
     */
    public class ViewHolder {
        @BindView(R.id.txt_category_name)
        TextView txt_category_name;
        @BindView(R.id.btn_menu_detail)
        ImageButton btn_menu_detail;
        @BindView(R.id.relative_main)
        RelativeLayout relative_main;

        public ViewHolder(View mView) {
            ButterKnife.bind(this, mView);
        }
    }

    @Override
    public void remove(Category object) {
        category.remove(object);
        category_temp.remove(object);
        notifyDataSetChanged();
        super.remove(object);
    }

    public void filter(String charText) {
        // Matching ignores case using the default locale. For example "EA" becomes "ea", which
        // keeps "Tea" and "Beauty" but not "Milk". An empty string restores every item from the
        // copy. The shown list is cleared first, so it is rebuilt in the copy's order.
        charText = charText.toLowerCase(Locale.getDefault());
        category.clear();
        if (charText.length() == 0) {
            category.addAll(category_temp);
        } else {
            for (Category cat : category_temp) {
                if (cat.getCategoryName()
                        .toLowerCase(Locale.getDefault())
                        .contains(charText)) {

                    category.add(cat);
                }
            }
        }
        notifyDataSetChanged();
    }

}
