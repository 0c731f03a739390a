/*
 * Lets the user create a new category, or edit one passed in through the intent extra
 * "selectedCat", with reward points, CGST/SGST/IGST rates, a goods-or-service choice, and an HSN
 * or SAC number plus unit of measure. onCreate pre-fills the form from shop_keeper settings and,
 * when editing, from the passed Category, setting flag so that onClick updates instead of saving.
 * On submit, isValidate gates the input, the name is checked for duplicates, the form is copied
 * into a Category, the Category is stored through CategotyDAO, and UploadDataService is started.
 * broadcastMethod closes the screen only after a submit has set flag_service.
 */
package com.dratatia.Category;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.OfflineMaster.OfflineMasterDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import model.Category;

import util.DecimalDigitsInputFilter;
import util.SmartShopUtil;

/**
 * Acts as the click listener for both the submit and reset buttons; the annotated view fields are
 * filled by ButterKnife.bind in onCreate.
 */
public class AddCategoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_category_name)
    EditText edt_category_name;
    @BindView(R.id.edt_category_point)
    EditText edt_category_point;
    @BindView(R.id.edt_cgst)
    EditText edt_cgst;
    @BindView(R.id.txt_per)
    TextView txt_per;
    @BindView(R.id.edt_sgst)
    EditText edt_sgst;
    @BindView(R.id.txt_per1)
    TextView txt_per1;
    @BindView(R.id.edt_igst)
    EditText edt_igst;
    @BindView(R.id.txt_iper)
    TextView txt_iper;

    @BindView(R.id.txt_add_category)
    TextView txt_add_category;
    @BindView(R.id.btn_submit_add_cat)
    Button btn_submit_add_cat;
    @BindView(R.id.txt_sub_cat_cgst_lbl)
    TextView txt_sub_cat_cgst_lbl;
    @BindView(R.id.txt_sub_cat_sgst_lbl)
    TextView txt_sub_cat_sgst_lbl;
    @BindView(R.id.btn_reset)
    Button btn_reset;

    @BindView(R.id.txt_sub_cat_point_lbl)
    TextView txt_sub_cat_point_lbl;
    @BindView(R.id.txt_reorderdays_lbl)
    TextView txt_reorderdays_lbl;
    @BindView(R.id.edt_reorderdays)
    EditText edt_reorderdays;


    /**
     * Holds either the category being edited or the new one built by setCategory; it stays null
     * until one of those paths sets it.
     */
    Category category;
    /**
     * Copied from the edited category. updateCategory writes it back so the DAO update targets the
     * same local row.
     */
    int cat_local_id = 0;
    /**
     * Holds the edited category's getId parsed as an int; parsing fails for non-numeric ids.
     */
    int cat_id = 0;
    /**
     * Both values come from shop_keeper settings. rs fills the reward label, and a positive points
     * value prefills the points box.
     */
    int points = 0, rs = 0;
    /**
     * True only once the edit setup in onCreate has reached past the id parse; onClick then
     * updates instead of saving.
     */
    boolean flag;

    private CategotyDAO categotyDAO;
    private OfflineMasterDAO offlineMasterDAO;
    /**
     * Name the edited category had on opening, so that keeping the same name skips the
     * duplicate-name check.
     */
    String exist_cat_name = "";


    @BindView(R.id.spGoodsOrService)
    Spinner spGoodsOrService;


    @BindView(R.id.llGoods)
    LinearLayout llGoods;


    @BindView(R.id.llService)
    LinearLayout llService;//0-goods,1-Service


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);
        // Must run before any annotated field is used below, otherwise they are all still null.
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.add_category));

        //event on buttons
        btn_submit_add_cat.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

        edt_category_point.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});
        edt_cgst.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        edt_sgst.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        edt_igst.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});

        categotyDAO = new CategotyDAO(getApplicationContext());
        offlineMasterDAO = new OfflineMasterDAO(getApplicationContext());

        // Any exception here is only logged, so the screen still opens with whatever was filled in
        // before the failure.
        try {
            txt_add_category.setText(getResources().getString(R.string.add_category));
            // Both settings are read as whole numbers: empty or missing text reads as 0, so the
            // label, the tax defaults and the edit setup below still run.
            points = SmartShopUtil.getDB(this).getSingleColumnShopKeeperInt("points_for_sale", "shop_keeper");
            rs = SmartShopUtil.getDB(this).getSingleColumnShopKeeperInt("rs_for_sale", "shop_keeper");

            // For example, rs of 100 gives the label "Reward Points (per 100 Rs.)".
            txt_sub_cat_point_lbl.setText("Reward Points" + " " + "(per " + rs + " Rs." + ")");

            if (points > 0) {
                // Passing the int through Double turns 5 into the text "5.0".
                edt_category_point.setText(String.valueOf(Double.parseDouble(points + "")));
            }
            // Shop-wide default rates fill the tax boxes first; the edit branch below may
            // overwrite them with the category's own rates.
            String CGST = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("default_CGST", "shop_keeper");
            if (CGST != "" && CGST.length() > 0) {
                edt_cgst.setText(CGST);
            }

            String SGST = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("default_SGST", "shop_keeper");
            if (SGST != "" && SGST.length() > 0) {
                edt_sgst.setText(SGST);
            }
            String IGST = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("default_IGST", "shop_keeper");
            if (IGST != "" && IGST.length() > 0) {
                edt_igst.setText(IGST);
            }


            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Any extras at all are taken as carrying a Category; if the cast yields null, the
                // next line throws and the edit setup is abandoned in the catch.
                category = (Category) bundle.getSerializable("selectedCat");
                edt_category_name.setText(category.getCategoryName());
                if (category.getDefaultCGST() != null) {
                    edt_cgst.setText(category.getDefaultCGST());
                }
                if (category.getDefaultSGST() != null) {
                    edt_sgst.setText(category.getDefaultSGST());
                }
                if (category.getDefaultIGST() != null) {
                    edt_igst.setText(category.getDefaultIGST());
                }

                exist_cat_name = category.getCategoryName();
                // Stored points are shown with two decimals, e.g. "2" becomes "2.00". A value that
                // does not parse as a double throws and skips the rest of the edit setup,
                // including setting flag.
                edt_category_point.setText(String.format("%.2f", Double.parseDouble(category.getCatPoints())));
                // Non-empty rates are reformatted to two decimals, replacing the raw text set just
                // above, e.g. "9" becomes "9.00".
                if (!TextUtils.isEmpty(category.getDefaultCGST())) edt_cgst.setText(String.format("%.2f", Double.parseDouble(category.getDefaultCGST())));
                if (!TextUtils.isEmpty(category.getDefaultSGST())) edt_sgst.setText(String.format("%.2f", Double.parseDouble(category.getDefaultSGST())));
                if (!TextUtils.isEmpty(category.getDefaultIGST())) edt_igst.setText(String.format("%.2f", Double.parseDouble(category.getDefaultIGST())));
                cat_local_id = category.getLocal_id();

                // getId must hold an integer string; otherwise flag and everything after it in
                // this block are skipped.
                cat_id = Integer.parseInt(category.getId());
                flag = true;
                setActionBarDetail(category.getCategoryName());

                //setting cursor @ end of text
                int position = edt_category_name.getText().length();
                edt_category_name.setSelection(position);

                // For_g_s is used directly as the spinner position: 0 for goods, 1 for service.
                spGoodsOrService.setSelection(category.getFor_g_s());
                if (category.getFor_g_s() == 0) {
                    llGoods.setVisibility(View.VISIBLE);
                    // Prefixing "" turns the HSN/SAC value into text, whatever its stored type.
                    edt_hsn_number.setText("" + category.getHSN_SAC_no());
                    edt_unit_of_measure.setText(category.getUnit_of_measure());

                } else if (category.getFor_g_s() == 1) {
                    llService.setVisibility(View.VISIBLE);
                    edt_sac_number.setText("" + category.getHSN_SAC_no());

                }

                txt_add_category.setText(getResources().getString(R.string.edit_category));
                btn_submit_add_cat.setText(getResources().getString(R.string.update));
                // A category with a parent shop id other than "0" keeps its name locked; the
                // points and rates stay editable.
                if (category.getParent_shopid() != null && !category.getParent_shopid().equalsIgnoreCase("0")) {
                    edt_category_name.setEnabled(false);
                }
            }
        } catch (Exception e) {
            Log.v("", "Exception in update : " + e);
        }

        // This runs outside the try, so tax visibility follows the shop setting even if loading
        // failed. isValidate requires the three rates only while they are shown.
        String hasGST = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_gst", "shop_keeper");//shop hasGST or not
        // has_gst 1 means true 0 means false
        if (hasGST.equalsIgnoreCase("1")) {
            // Shows or hides all three rate boxes, their percent signs and the CGST/SGST labels
            // together, following has_gst.
            edt_cgst.setVisibility(View.VISIBLE);
            txt_per.setVisibility(View.VISIBLE);
            edt_sgst.setVisibility(View.VISIBLE);
            txt_per1.setVisibility(View.VISIBLE);
            edt_igst.setVisibility(View.VISIBLE);
            txt_iper.setVisibility(View.VISIBLE);
            txt_sub_cat_cgst_lbl.setVisibility(View.VISIBLE);
            txt_sub_cat_sgst_lbl.setVisibility(View.VISIBLE);
        } else {
            edt_cgst.setVisibility(View.GONE);
            txt_per.setVisibility(View.GONE);
            edt_sgst.setVisibility(View.GONE);
            txt_per1.setVisibility(View.GONE);
            edt_igst.setVisibility(View.GONE);
            txt_iper.setVisibility(View.GONE);
            txt_sub_cat_cgst_lbl.setVisibility(View.GONE);
            txt_sub_cat_sgst_lbl.setVisibility(View.GONE);
        }
        // Reorder days are always hidden here and are never read by setCategory or updateCategory.
        txt_reorderdays_lbl.setVisibility(View.GONE);
        edt_reorderdays.setVisibility(View.GONE);


        //spinner for good or service
        spGoodsOrService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the spinner's current position instead of the callback argument. Only the
                // matching HSN-plus-unit or SAC section is shown, and text typed in the hidden
                // section stays in its boxes.
                if (spGoodsOrService.getSelectedItemPosition() == 0) {//Goods
                    llGoods.setVisibility(View.VISIBLE);
                    llService.setVisibility(View.GONE);
                } else if (spGoodsOrService.getSelectedItemPosition() == 1) {//Service
                    llGoods.setVisibility(View.GONE);
                    llService.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    //validations for Category Activity
    public boolean isValidate() {
        // Checks run in a fixed order and stop at the first failure, which shows a toast and
        // focuses that box.
        if (getText(edt_category_name).isEmpty()) {
            toast(getResources().getString(R.string.enter_cat_name));
            edt_category_name.requestFocus();
            return false;
        }
        if (getText(edt_category_point).isEmpty()) {
            toast(getResources().getString(R.string.enter_cat_point));
            edt_category_point.requestFocus();
            return false;
        }
        // A lone "." passes the empty check but is not a number, so it is rejected separately.
        if (getText(edt_category_point).equalsIgnoreCase(".")) {
            toast(getResources().getString(R.string.enter_valid_points));
            edt_category_point.requestFocus();
            return false;
        }


        // An empty rate box is refused only while it is shown, but a lone "." is refused whether
        // or not the box is visible.
        if (edt_cgst.getVisibility() == View.VISIBLE && getText(edt_cgst).isEmpty()) {
            toast(getResources().getString(R.string.enter_vat));
            edt_cgst.requestFocus();
            return false;
        }
        if (getText(edt_cgst).equalsIgnoreCase(".")) {
            toast(getResources().getString(R.string.enter_valid_vat));
            edt_cgst.requestFocus();
            return false;
        }

        if (edt_sgst.getVisibility() == View.VISIBLE && getText(edt_sgst).isEmpty()) {
            toast(getResources().getString(R.string.enter_vat));
            edt_sgst.requestFocus();
            return false;
        }
        if (getText(edt_sgst).equalsIgnoreCase(".")) {
            toast(getResources().getString(R.string.enter_valid_vat));
            edt_sgst.requestFocus();
            return false;
        }
        if (edt_igst.getVisibility() == View.VISIBLE && getText(edt_igst).isEmpty()) {
            toast(getResources().getString(R.string.enter_vat));
            edt_igst.requestFocus();
            return false;
        }
        if (getText(edt_igst).equalsIgnoreCase(".")) {
            toast(getResources().getString(R.string.enter_valid_vat));
            edt_igst.requestFocus();
            return false;
        }

        // With detailed invoices on (setting "1"), goods need both an HSN number and a unit, and
        // services need a SAC number.
        if (SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_detailed_invoice", "shop_keeper").equalsIgnoreCase("1")) {
            //HSN_SAC_no and UNIT_OF_MEASURE
            if (spGoodsOrService.getSelectedItemPosition() == 0) {//Goods
                if (getText(edt_hsn_number).isEmpty()) {
                    toast(getResources().getString(R.string.enter_hsn_no));
                    edt_hsn_number.requestFocus();
                    return false;
                } else if (getText(edt_unit_of_measure).isEmpty()) {
                    toast(getResources().getString(R.string.enter_unit_of_measure));
                    edt_unit_of_measure.requestFocus();
                    return false;
                }
            } else if (spGoodsOrService.getSelectedItemPosition() == 1) {//Service
                if (getText(edt_sac_number).isEmpty()) {
                    toast(getResources().getString(R.string.enter_sac_no));
                    edt_sac_number.requestFocus();
                    return false;
                }
            }

        }

        // Any non-empty HSN number shorter than 8 characters is refused, even without detailed
        // invoices: "1234567" fails, while "12345678" and longer values pass.
        if (spGoodsOrService.getSelectedItemPosition() == 0) {//Goods
            //validation for HSN No. Should contain 8 digit
            if (!getText(edt_hsn_number).isEmpty() && getText(edt_hsn_number).length() < 8)

            {
                toast(getResources().getString(R.string.hsn_no_must_contain_8digit));
                edt_hsn_number.requestFocus();
                return false;
            }

        } else if (spGoodsOrService.getSelectedItemPosition() == 1) {//Service

        }

        return true;
    }

    //=================================HSN_SAC_no=========================
    @BindView(R.id.edt_hsn_number)
    EditText edt_hsn_number;
    //=================================SAC_no=========================
    @BindView(R.id.edt_sac_number)
    EditText edt_sac_number;

    //=================================UNIT_OF_MEASURE=========================
    @BindView(R.id.edt_unit_of_measure)
    EditText edt_unit_of_measure;


    /**
     * Set just before the upload service starts; until then broadcastMethod leaves the screen
     * open.
     */
    boolean flag_service = false;

    @Override
    protected void broadcastMethod() {
        // Before any submit this does nothing. After a submit it dismisses the progress dialog and
        // closes the activity with the exit animation.
        if (flag_service) {
            if (pDialog != null)
                pDialog.dismiss();

            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that the animation applies to the activity being closed.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_add_cat:
                if (isValidate()) {
                    try {
                        if (flag) {
                            // The duplicate check runs only if the name differs from the one
                            // loaded, so saving a category under its own name passes.
                            if (!exist_cat_name.equals(getText(edt_category_name))) {
                                if (categotyDAO.checkIfCategoryNameAlreadyUsed(edt_category_name.getText().toString().trim())) {
                                    toast(getResources().getString(R.string.cat_name_already_exists));
                                    edt_category_name.requestFocus();
                                    return;
                                }
                            }

                            // Copies the form into the loaded Category object before the DAO
                            // writes it.
                            updateCategory();
                            categotyDAO.update(category);

                            // Dialog and flag are set before the service starts so that
                            // broadcastMethod can dismiss the dialog and close the screen.
                            showProgressDialog();
                            flag_service = true;
                            startService(new Intent(getApplicationContext(), UploadDataService.class));
                        } else {
                            if (categotyDAO.checkIfCategoryNameAlreadyUsed(edt_category_name.getText().toString().trim())) {
                                toast(getResources().getString(R.string.cat_name_already_exists));
                                edt_category_name.requestFocus();
                                return;
                            }

                            setCategory();
                            categotyDAO.save(category, false);

                            showProgressDialog();
                            flag_service = true;
                            startService(new Intent(getApplicationContext(), UploadDataService.class));
                        }
                    } catch (Exception e) {
                        // A failure in validation-free steps such as the form copy or the DAO
                        // calls is printed and hides the dialog; the screen stays open.
                        e.printStackTrace();
                        hideProgressDialog();
                    }

                }
                break;

            case R.id.btn_reset:
                allClear();
                break;


        }
    }


    /**
     * Empties every text field and returns the spinner to goods, so the shop default rates are
     * cleared too. flag and the loaded category are kept, so a later submit still updates instead
     * of creating a new category.
     */
    private void allClear() {
        edt_category_name.setText("");
        edt_category_point.setText("");
        edt_cgst.setText("");
        edt_sgst.setText("");
        edt_igst.setText("");
        spGoodsOrService.setSelection(0);

        edt_hsn_number.setText("");
        edt_sac_number.setText("");
        edt_unit_of_measure.setText("");


    }

    //for Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        // The add and search items of the shared category menu are hidden on this form.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            // Up navigation finishes with the same exit animation as back, then falls through to
            // super.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;
            case R.id.action_my_profile:
                startActivity(new Intent(getApplicationContext(), MyProfileActivity.class));
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh Category from the form; no ids are set here. Created time is the device's
     * local time in yyyy-MM-dd HH:mm:ss format.
     */
    private void setCategory() {
        category = new Category();
        category.setCategoryName(edt_category_name.getText().toString().trim());
        category.setCatPoints(edt_category_point.getText().toString().trim());
        // Both new and edited categories are marked with IsUpdated 1.
        category.setIsUpdated(1);
        category.setDefaultCGST(edt_cgst.getText().toString().trim());
        category.setDefaultSGST(edt_sgst.getText().toString().trim());
        category.setDefaultIGST(edt_igst.getText().toString().trim());

        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        category.setCreatedAt(currentDateTime);

        category.setFor_g_s(spGoodsOrService.getSelectedItemPosition());//set goods/service in category
        // HSN text comes from the goods box and SAC text from the service box, both stored in the
        // single HSN_SAC_no field; the unit is stored whatever the choice.
        if (spGoodsOrService.getSelectedItemPosition() == 0)//Goods
        {
            // HSN and SAC text is stored untrimmed, unlike the name and rates.
            category.setHSN_SAC_no(edt_hsn_number.getText().toString());

        } else if (spGoodsOrService.getSelectedItemPosition() == 1)//Service
        {
            category.setHSN_SAC_no(edt_sac_number.getText().toString());

        }
        category.setUnit_of_measure(edt_unit_of_measure.getText().toString().trim());
    }


    /**
     * Changes the category loaded in onCreate instead of creating one, so fields not set here,
     * such as created time and the server id, keep their loaded values.
     */
    private void updateCategory() {
        category.setLocal_id(cat_local_id);
        category.setCategoryName(edt_category_name.getText().toString().trim());
        // Points left as shown keep their stored text, so "2" is not resent as "2.00".
        if (!getText(edt_category_point).equals(String.format("%.2f", Double.parseDouble(category.getCatPoints()))))
            category.setCatPoints(edt_category_point.getText().toString().trim());
        // Rates are always overwritten with the box text, so a stored "5" that onCreate showed as
        // "5.00" is saved back as "5.00" even if left untouched.
        category.setIsUpdated(1);
        category.setDefaultCGST(edt_cgst.getText().toString().trim());
        category.setDefaultSGST(edt_sgst.getText().toString().trim());
        category.setDefaultIGST(edt_igst.getText().toString().trim());

        category.setFor_g_s(spGoodsOrService.getSelectedItemPosition());//set goods/service in category
        if (spGoodsOrService.getSelectedItemPosition() == 0)//Goods
        {
            category.setHSN_SAC_no(edt_hsn_number.getText().toString());
        } else if (spGoodsOrService.getSelectedItemPosition() == 1)//Service
        {
            category.setHSN_SAC_no(edt_sac_number.getText().toString());

        }
        category.setUnit_of_measure(edt_unit_of_measure.getText().toString().trim());
    }

}
