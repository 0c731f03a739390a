/*
 * Shows a form that creates a sub category under a chosen category or edits an existing one,
 * stores the record locally, then starts UploadDataService. onCreate reads the intent extras. With
 * opt 1, the "selectedCat" extra is a SubCategory to edit; with any other value it is the parent
 * Category of a new record. That choice sets flag, the ids and the prefilled fields. On submit,
 * isValidate checks the form, the name is checked for uniqueness within the parent category, and
 * the DAO saves or updates the record; flag_service then lets broadcastMethod close the screen.
 */
package com.dratatia.Category.SubCategory;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Category.CategotyDAO;
import com.dratatia.OfflineMaster.OfflineMasterDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import model.Category;
import model.SubCategory;

import util.DecimalDigitsInputFilter;
import util.SmartShopUtil;

public class AddSubCategoryActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = this.getClass().getSimpleName();

    @BindView(R.id.edt_category_name)
    EditText edt_category_name;
    @BindView(R.id.edt_category_point)
    EditText edt_category_point;
    @BindView(R.id.btn_submit_add_cat)
    Button btn_submit_add_cat;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.txt_add_category)
    TextView txt_add_category;
    @BindView(R.id.txt_sub_cat_name_lbl)
    TextView txt_sub_cat_name_lbl;
    @BindView(R.id.txt_sub_cat_point_lbl)
    TextView txt_sub_cat_point_lbl;
    @BindView(R.id.llCGST)
    LinearLayout llCGST;
    @BindView(R.id.txt_sub_cat_cgst_lbl)
    TextView txt_sub_cat_cgst_lbl;
    @BindView(R.id.llSGST)
    LinearLayout llSGST;
    @BindView(R.id.txt_sub_cat_sgst_lbl)
    TextView txt_sub_cat_sgst_lbl;
    @BindView(R.id.llIGST)
    LinearLayout llIGST;
    @BindView(R.id.txt_sub_cat_igst_lbl)
    TextView txt_sub_cat_igst_lbl;
    @BindView(R.id.edt_reorderdays)
    EditText edt_reorderdays;


    SubCategory subCategory = new SubCategory();
    Category category;
    /**
     * Ids copied from the extras in onCreate: the cat_ ids identify the parent category, local_id
     * and server_id the sub category being edited, and opt is the mode read from the extras.
     */
    int local_id, server_id, cat_local_id, cat_server_id, opt;
    OfflineMasterDAO offlineMasterDAO;
    @BindView(R.id.llGoodsOrService)
    LinearLayout llGoodsOrService;
    private SubCategotyDAO subCategotyDAO;

    private CategotyDAO categoryDAO;

    /**
     * flag is true only in edit mode and makes submit update instead of save. flag_service turns
     * true once a save has started the upload service, and until then broadcastMethod does
     * nothing.
     */
    boolean flag_service = false, flag;

    /**
     * Points kept as text and read with Double.parseDouble, so it must hold a number when a
     * positive check runs on it.
     */
    String points = "0";
    int rs = 0;
    /**
     * Name the edited record had when the screen opened; the duplicate-name check is skipped while
     * the field still equals it.
     */
    String exist_cat_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.add_sub_category));
        btn_submit_add_cat.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

            // Points input passes through DecimalDigitsInputFilter with the arguments 11 and 2.
            edt_category_point.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});


        subCategotyDAO = new SubCategotyDAO(getApplicationContext());
        categoryDAO = new CategotyDAO(getApplicationContext());
        offlineMasterDAO = new OfflineMasterDAO(getApplicationContext());
        // The goods-or-service row and all three GST rows with their labels are hidden whenever
        // this screen opens.
        llGoodsOrService.setVisibility(View.GONE);
        llCGST.setVisibility(View.GONE);
        txt_sub_cat_cgst_lbl.setVisibility(View.GONE);
        llIGST.setVisibility(View.GONE);
        txt_sub_cat_igst_lbl.setVisibility(View.GONE);
        llSGST.setVisibility(View.GONE);
        txt_sub_cat_sgst_lbl.setVisibility(View.GONE);

        {
            txt_sub_cat_name_lbl.setText(getResources().getString(R.string.subcat_name));
            edt_category_name.setHint(getResources().getString(R.string.subcat_name));
            txt_add_category.setText(getResources().getString(R.string.add_sub_category));
        }
        pDialog = new ProgressDialog(getApplicationContext());
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        try {

            // rs_for_sale is read as a whole number: empty or missing text reads as 0, so the
            // extras below are still read.
            rs = SmartShopUtil.getDB(this).getSingleColumnShopKeeperInt("rs_for_sale", "shop_keeper");
            // For example, rs 10 gives the label "Reward Points (per 10 Rs.)".
            txt_sub_cat_point_lbl.setText("Reward Points (per " + rs + " Rs.)");

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // getInt returns 0 when the key is absent, so a bundle without opt is handled as
                // adding a new sub category.
                opt = bundle.getInt("opt");
                if (opt == 1) {
                    subCategory = (SubCategory) bundle.getSerializable("selectedCat");
                    // Points are first prefilled from the parent category, and only a positive
                    // value is shown.
                    points = categoryDAO.getPointsFromLocalCategoryID(subCategory.getCat_local_id());
                    if (Double.parseDouble(points) > 0) {
                        edt_category_point.setText(Double.parseDouble(points) + "");
                    }

                    edt_reorderdays.setText(subCategory.getReOrderDays() + "");
                    // sub categories inherited from a parent shop keep their name
                    if (subCategory.getParent_shopid() != null && !subCategory.getParent_shopid().equalsIgnoreCase("0"))
                        edt_category_name.setEnabled(false);

                    txt_add_category.setText(getResources().getString(R.string.edit_sub_cat));
                    btn_submit_add_cat.setText(getResources().getString(R.string.update));
                    edt_category_name.setText(subCategory.getCategoryName());
                    exist_cat_name = subCategory.getCategoryName();
                    // The sub category's own points then replace that value, formatted to two
                    // decimals, e.g. "7.5" becomes "7.50"; non-numeric text throws and ends setup
                    // in the catch below.
                    edt_category_point.setText(String.format("%.2f", Double.parseDouble(subCategory.getCatPoints())));
                    {
                        cat_local_id = subCategory.getCat_local_id();
                        // Server ids are held as strings and parsed here; text that is not an
                        // integer throws NumberFormatException, caught below, which leaves the
                        // rest of the form unfilled.
                        cat_server_id = Integer.parseInt(subCategory.getParentId());
                        {
                            local_id = subCategory.getLocal_id();
                            server_id = Integer.parseInt(subCategory.getId());
                        }
                    }

                    // Places the cursor after the prefilled name so typing continues at its end.
                    int position = edt_category_name.getText().length();
                    edt_category_name.setSelection(position);
                    flag = true;

                } else {
                    // In add mode the extra is the parent Category, and its local and server ids
                    // become the parent ids of the new record.
                    category = (Category) bundle.getSerializable("selectedCat");
                    {
                        cat_local_id = category.getLocal_id();
                        cat_server_id = Integer.parseInt(category.getId());
                    }
                    points = category.getCatPoints();
                    if (Double.parseDouble(points) > 0) {
                        edt_category_point.setText(String.format("%.2f", Double.parseDouble(points)));

                    }
                    flag = false;
                }

                if (!subCategory.getCategoryName().isEmpty())
                    setActionBarDetail(subCategory.getCategoryName());
            }
        } catch (Exception e) {
            // Any failure during setup is only logged; the screen stays open with whatever fields
            // were set before it.
            Log.d(TAG, "Exception in update : " + e);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);

        // The add and search actions of the shared menu are both hidden on this form.
        MenuItem menu_add = menu.findItem(R.id.action_add);
        menu_add.setVisible(false);

        MenuItem menu_search = menu.findItem(R.id.action_search);
        menu_search.setVisible(false);

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    protected void broadcastMethod() {
        // Acts only after this screen has started an upload; otherwise the hook leaves the form
        // open.
        if (flag_service) {
            if (pDialog != null)
                pDialog.dismiss();
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                // Uses break rather than return, so after finish the item also reaches the
                // superclass handler.
                break;

            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;

            case R.id.action_my_profile:
                Intent i = new Intent(getApplicationContext(), MyProfileActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the fields in screen order and stops at the first problem, showing its message and
     * focusing that field. A points value of just "." is rejected because it is not a number;
     * other non-empty text passes here.
     */
    public boolean isValidate() {
        if (getText(edt_category_name).isEmpty()) {
            toast(getResources().getString(R.string.enter_subcat_name));
            edt_category_name.requestFocus();
            return false;
        } else if (getText(edt_category_point).isEmpty()) {
            toast(getResources().getString(R.string.enter_subcat_point));
            edt_category_point.requestFocus();
            return false;
        } else if (getText(edt_category_point).equalsIgnoreCase(".")) {
            toast(getResources().getString(R.string.enter_valid_points));
            edt_category_point.requestFocus();
            return false;
        } else if (getText(edt_reorderdays).isEmpty()) {
            toast(getResources().getString(R.string.enter_reorder_days));
            edt_reorderdays.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_add_cat:
                if (isValidate()) {
                    try {
                        // Edit path: duplicates are checked only when the name differs from
                        // exist_cat_name, so saving an unchanged name does not collide with the
                        // record itself.
                        if (flag) {
                            if (!exist_cat_name.equals(getText(edt_category_name))) {
                                // The trimmed name is checked against the other sub categories of
                                // the parent's local id.
                                if (subCategotyDAO.checkIfSubCategoryNameAlreadyUsed(edt_category_name.getText().toString().trim(), String.valueOf(cat_local_id))) {
                                    toast(getResources().getString(R.string.subcat_exists));
                                    edt_category_name.requestFocus();
                                    return;
                                }
                            }

                            // updateCategory writes the form into the loaded record, which keeps
                            // its ids from the extras, before update stores it; setCategory then
                            // rebuilds subCategory from the form.
                            updateCategory();
                            subCategotyDAO.update(subCategory);
                            setCategory();

                            // The progress dialog and flag_service are set before the service
                            // starts, so broadcastMethod can close the screen afterwards.
                            showProgressDialog();
                            flag_service = true;
                            startService(new Intent(getApplicationContext(), UploadDataService.class));
                        } else {
                            if (subCategotyDAO.checkIfSubCategoryNameAlreadyUsed(edt_category_name.getText().toString().trim(), String.valueOf(cat_local_id))) {
                                toast(getResources().getString(R.string.subcat_exists));
                                edt_category_name.requestFocus();
                                return;
                            }
                            // setCategory sets no local or server id on the new record; only the
                            // parent ids and the form values come from this screen.
                            setCategory();
                            subCategotyDAO.save(subCategory, false, 0L);

                            showProgressDialog();
                            flag_service = true;
                            startService(new Intent(getApplicationContext(), UploadDataService.class));
                        }
                    } catch (Exception e) {
                        // On any save failure the progress dialog is hidden and a toast shown,
                        // leaving the form filled so the user can try again.
                        e.printStackTrace();
                        hideProgressDialog();
                        toast("Unable to save sub category");
                    }
                }
                break;
            case R.id.btn_reset:
                allClear();
                break;
        }

    }

    /**
     * Reset empties name and points but puts reorder days back to 15 rather than blank.
     */
    private void allClear() {
        edt_category_name.setText("");
        edt_category_point.setText("");
         edt_reorderdays.setText("15");
    }

    /**
     * Builds a new SubCategory from the form and the parent ids. It is stamped with the current
     * time as yyyy-MM-dd HH:mm:ss and has isUpdate set to 1.
     */
    private void setCategory() {
        subCategory = new SubCategory();
        subCategory.setCat_local_id(cat_local_id);
        subCategory.setParentId(cat_server_id + "");
        subCategory.setCategoryName(edt_category_name.getText().toString().trim());
        subCategory.setCatPoints(edt_category_point.getText().toString().trim());
        subCategory.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        subCategory.setIsUpdate(1);
        subCategory.setReOrderDays(edt_reorderdays.getText().toString().trim());
    }

    /**
     * Unlike setCategory, this edits the loaded record in place, so fields not set here, such as
     * its server id and parent id, keep their loaded values.
     */
    private void updateCategory() {
        subCategory.setLocal_id(local_id);
        subCategory.setCategoryName(edt_category_name.getText().toString().trim());
        subCategory.setCatPoints(edt_category_point.getText().toString().trim());
        subCategory.setIsUpdate(1);
        subCategory.setReOrderDays(edt_reorderdays.getText().toString().trim());
    }

}
