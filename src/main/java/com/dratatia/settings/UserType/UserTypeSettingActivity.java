/*
 * Lets the signed-in shop keeper link their account to trading partners by mobile number. The
 * kinds of partner row on screen depend on the user type read from shared preferences. Each
 * partner is entered in an inflated row with a phone field, a verify button and a customer or
 * vendor picker, plus either a category picker or two switches. Pickers run as activities for
 * result and write their answer back into whichever row label was tapped last. The verify button
 * asks the server whether the number belongs to the expected user type and stores the answer in
 * the row's own views. On submit, the rows are walked in order, the submission stops at the first
 * unverified number, and the verified rows are posted as JSON with the save call for the current
 * user type.
 */
package com.dratatia.settings.UserType;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Category.CategotyDAO;
import com.dratatia.Category.SelectCategoryDialogActivity;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.MainNavigationActivity;
import com.dratatia.Outstanding.SelectCustomerOrVendorDialogActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorDAO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.CommonAPIResult;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class UserTypeSettingActivity extends MainNavigationActivity implements View.OnClickListener
{
    private String TAG=getClass().getSimpleName();
    @BindView(R.id.sp_user_type)
    Spinner sp_user_type;
    @BindView(R.id.llFirstLevel)
    LinearLayout llFirstLevel;
    @BindView(R.id.llSecondLevel)
    LinearLayout llSecondLevel;
    @BindView(R.id.txt_select_user_text)
    TextView txt_select_user_text;
    @BindView(R.id.txt_select_user_text_second)
    TextView txt_select_user_text_second;
    @BindView(R.id.llUserDetail)
    LinearLayout llUserDetail;
    @BindView(R.id.llUserDetailSecond)
    LinearLayout llUserDetailSecond;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.rlAddAnother)
    RelativeLayout rlAddAnother;
    @BindView(R.id.rlAddAnotherSecond)
    RelativeLayout rlAddAnotherSecond;
    @BindView(R.id.txt_view_relation)
    TextView txt_view_relation;
    @BindView(R.id.txtStockistDistributorReport)
    TextView txtStockistDistributorReport;
    /**
     * Server id of the customer or vendor resolved by the last picker result; onActivityResult
     * copies it into the tapped label's tag, and allClear resets it to "0".
     */
    String custId="0";
    /**
     * Raw ", "-joined local category ids from the last category picker result, for example "3, 5";
     * reset to "0" by allClear.
     */
    String category_ids;
    /**
     * Raw ", "-joined local customer or vendor ids from the last customer picker result; reset to
     * "0" by allClear.
     */
    String customer_ids;
    /**
     * Hold the split picker results. The save method declares local lists with the same names, so
     * it reads row tags rather than these fields.
     */
    List<String> selected_category_ids_arr;
    List<String> selected_customer_ids_arr;
    /**
     * The label of the row whose picker was opened last. Each click handler sets it just before
     * startActivityForResult, so the answer is written into the row that asked for it even when
     * several rows exist.
     */
    TextView globalTxtCustomer;
    TextView globalTxtCategory;
    /**
     * Raised when a picker is launched and lowered when its result is handled; no other shown code
     * reads it.
     */
    boolean isClicked=false;
    /**
     * Set by the last customer picker opened: true for customer rows (stockist to distributor,
     * distributor to retailer) and false for vendor rows (distributor to stockist, retailer to
     * distributor). onActivityResult uses it to choose between CustomerDAO and VendorDAO lookups.
     */
    boolean isCustomer=true;
    CustomerDAO customerDAO;
    VendorDAO vendorDAO;
    CategotyDAO categotyDAO;
    /**
     * Also chooses which row builder "add another" uses and which save branch and endpoint run on
     * submit.
     */
    int userType=0; //0.......... Select ,1..........Stockist,2..........Distributor,3..........Retailer

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The activity content is inflated on its own and inserted first among the children of the
        // inherited drawer, rather than set with setContentView.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_user_type_setting, null, false);
        drawer.addView(contentView, 0);

        // Binding must come after the content view is attached, because ButterKnife finds the
        // @BindView targets in the activity's view hierarchy; binding earlier would leave the
        // fields null.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.user_type),false);

        init();
    }

    /**
     * Wires every click target to onClick, creates the three DAOs and empty selection lists, then
     * fixes the spinner to the stored user type and installs the listener that builds the rows.
     */
    private void init() {

        btn_submit.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        rlAddAnother.setOnClickListener(this);
        rlAddAnotherSecond.setOnClickListener(this);
        txt_view_relation.setOnClickListener(this);
        txtStockistDistributorReport.setOnClickListener(this);
        customerDAO=new CustomerDAO(UserTypeSettingActivity.this);
        vendorDAO=new VendorDAO(UserTypeSettingActivity.this);
        selected_customer_ids_arr=new ArrayList<>();
        categotyDAO=new CategotyDAO(UserTypeSettingActivity.this);
        selected_category_ids_arr=new ArrayList<>();

        // The stored preference string is parsed as the spinner position; for example "2" selects
        // the distributor entry. The spinner is then disabled, so the user type is read-only on
        // this screen and only the listener's row building follows from it.
        userType = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_type"));
        sp_user_type.setSelection(userType);
        sp_user_type.setEnabled(false);

        // visible or gone distributor-retailer report button according to user-type
        if(userType == 0){
            txtStockistDistributorReport.setVisibility(View.GONE);
        }else if(userType == 1){
            txtStockistDistributorReport.setVisibility(View.VISIBLE);
            txtStockistDistributorReport.setText(getResources().getString(R.string.distributor_report));
        }else if(userType == 2){
            txtStockistDistributorReport.setVisibility(View.VISIBLE);
            txtStockistDistributorReport.setText(getResources().getString(R.string.retailer_report));
        }else if(userType == 3){
            txtStockistDistributorReport.setVisibility(View.GONE);
        }

        // On each selection, both row containers are emptied and the starting rows for that
        // position are built. Position 2 is the only case that shows the second level and gets a
        // row in each container.
        sp_user_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Clearing first keeps rows from an earlier selection out of the next submission,
                // which reads every child of these containers.
                if(llUserDetail!=null && llUserDetail.getChildCount() > 0){
                    llUserDetail.removeAllViews();
                }

                if(llUserDetailSecond!=null && llUserDetailSecond.getChildCount() > 0){
                    llUserDetailSecond.removeAllViews();
                }

                // Position 0 hides both levels and builds no rows, so a submit from this state
                // serializes nothing.
                if(position == 0){
                    userType = 0;
                    llFirstLevel.setVisibility(View.GONE);
                    llSecondLevel.setVisibility(View.GONE);

                }else if(position == 1){
                    userType = 1;
                    txt_select_user_text.setText(getResources().getString(R.string.select_distributor));
                    llFirstLevel.setVisibility(View.VISIBLE);
                    llSecondLevel.setVisibility(View.GONE);
                    addViewForStockistToDistributor();

                }else if(position == 2){
                    userType = 2;
                    llFirstLevel.setVisibility(View.VISIBLE);
                    txt_select_user_text.setText(getResources().getString(R.string.select_stockist));
                    addViewForDistributorToStockist();
                    llSecondLevel.setVisibility(View.VISIBLE);
                    txt_select_user_text_second.setText(getResources().getString(R.string.select_retailer));
                    addViewForDistributorToRetailer();
                }else if(position == 3){
                    userType = 3;
                    llFirstLevel.setVisibility(View.VISIBLE);
                    llSecondLevel.setVisibility(View.GONE);
                    txt_select_user_text.setText(getResources().getString(R.string.select_distributor));
                    addViewForRetailerToDistributor();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // by default add view for first spinner.......For Stockist to Distributor
    private void addViewForStockistToDistributor() {
        // Builds a stockist-to-distributor row from the lower row layout, which has a phone field,
        // a customer picker, a category picker and a verify button, and appends it to the
        // first-level container.
        View view = LayoutInflater.from(this).inflate(R.layout.raw_lower_user_detail, null);
        final EditText edt_phno = view.findViewById(R.id.edt_phno);
        final TextView txt_customer = view.findViewById(R.id.txt_customer);
        final TextView txt_category = view.findViewById(R.id.txt_category);
        final Button btnVerifyUser = view.findViewById(R.id.btnVerifyUser);
        // "0" marks nothing chosen. The customer tag later holds the chosen server id and is sent
        // as customer_id. The customer font feature settings string holds the raw local id list
        // passed back to the picker as "ids". The category tag holds local category ids, and the
        // save step skips "0" entries.
        txt_customer.setTag("0");
        txt_customer.setFontFeatureSettings("0");
        txt_category.setTag("0");

        txt_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Record the target label and customer mode before launching request 1, so
                // onActivityResult knows where to write and which DAO to use.
                globalTxtCustomer = txt_customer;
                isCustomer=true;
                isClicked = true;
                // The picker receives the row's current local ids, so reopening it can show the
                // earlier choice.
                startActivityForResult(new Intent(UserTypeSettingActivity.this, SelectCustomerOrVendorDialogActivity.class).putExtra("flag",true).putExtra("ids",txt_customer.getFontFeatureSettings().toString()), 1);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            }
        });

        txt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalTxtCategory = txt_category;
                isClicked = true;
                // Request code 2 routes the answer to the category branch of onActivityResult; the
                // current local category ids go along as "ids".
                startActivityForResult(new Intent(UserTypeSettingActivity.this, SelectCategoryDialogActivity.class).putExtra("flag",true).putExtra("ids",txt_category.getTag().toString()), 2);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            }
        });

        btnVerifyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stockist's first-level partner is a distributor, so the number is checked
                // against user type 2.
                callUserVerifyAPI(getText(edt_phno),2, btnVerifyUser, edt_phno);
            }
        });

        // Each call appends one more row, which is how the first-level "add another" control
        // builds a list of several distributors.
        llUserDetail.addView(view);
    }

    // Add another for second spinner....... Distributor to Retailer
    private void addViewForDistributorToRetailer(){
        // Same lower row layout as the stockist row, with the phone heading changed to retailer
        // and the row appended to the second-level container.
        View view = LayoutInflater.from(this).inflate(R.layout.raw_lower_user_detail, null);
        TextView txtMobileNoHeading = view.findViewById(R.id.txtMobileNoHeading);
        final EditText edt_phno = view.findViewById(R.id.edt_phno);
        final TextView txt_customer = view.findViewById(R.id.txt_customer);
        final TextView txt_category = view.findViewById(R.id.txt_category);

        final Button btnVerifyUser = view.findViewById(R.id.btnVerifyUser);
        txt_customer.setTag("0");
        txt_customer.setFontFeatureSettings("0");
        txt_category.setTag("0");

        txtMobileNoHeading.setText(getResources().getString(R.string.retailer_mobile_no));

        txt_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalTxtCustomer = txt_customer;
                isCustomer=true;
                isClicked = true;
                startActivityForResult(new Intent(UserTypeSettingActivity.this, SelectCustomerOrVendorDialogActivity.class).putExtra("flag",true).putExtra("ids",txt_customer.getFontFeatureSettings().toString()), 1);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            }
        });

        txt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalTxtCategory = txt_category;
                isClicked = true;
                startActivityForResult(new Intent(UserTypeSettingActivity.this, SelectCategoryDialogActivity.class).putExtra("flag",true).putExtra("ids",txt_category.getTag().toString()), 2);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            }
        });

        btnVerifyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A distributor's second-level partner is a retailer, so the number is checked
                // against user type 3.
                callUserVerifyAPI(getText(edt_phno),3, btnVerifyUser, edt_phno);
            }
        });

        llUserDetailSecond.addView(view);
    }

    // Add another for first level......For D to S
    private void addViewForDistributorToStockist(){
        // Builds a distributor-to-stockist row from the upper row layout, which has a vendor
        // picker and two switches but no category picker. The switches are not touched here; the
        // save step finds them again by id and reads their checked state.
        View view = LayoutInflater.from(this).inflate(R.layout.raw_upper_user_detail, null);
        final EditText edt_phno = view.findViewById(R.id.edt_phno);
        final TextView txt_customer = view.findViewById(R.id.txt_customer);
        Switch switchCategory = view.findViewById(R.id.switchCategory);
        Switch switchSeeInventory = view.findViewById(R.id.switchSeeInventory);
        final Button btnVerifyUser = view.findViewById(R.id.btnVerifyUser);
        txt_customer.setTag("0");
        txt_customer.setFontFeatureSettings("0");

        txt_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalTxtCustomer = txt_customer;
                // Vendor mode: the picker gets flag false, and the result is resolved through
                // VendorDAO, so the label ends up with a vendor name and server id.
                isCustomer = false;
                isClicked = true;
                startActivityForResult(new Intent(UserTypeSettingActivity.this, SelectCustomerOrVendorDialogActivity.class).putExtra("flag",false).putExtra("ids",txt_customer.getFontFeatureSettings().toString()), 1);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            }
        });

        btnVerifyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A distributor's first-level partner is a stockist, so the number is checked
                // against user type 1.
                callUserVerifyAPI(getText(edt_phno),1, btnVerifyUser, edt_phno);
            }
        });

        llUserDetail.addView(view);
    }

    // Add another for third spinner.......For R to D
    private void addViewForRetailerToDistributor(){
        // Same upper row as the distributor-to-stockist row, with the phone and switch headings
        // changed to distributor wording. The number is verified as user type 2.
        View view = LayoutInflater.from(this).inflate(R.layout.raw_upper_user_detail, null);
        TextView txtMobileNoHeading = view.findViewById(R.id.txtMobileNoHeading);
        final EditText edt_phno = view.findViewById(R.id.edt_phno);
        final TextView txt_customer = view.findViewById(R.id.txt_customer);
        Switch switchCategory = view.findViewById(R.id.switchCategory);
        Switch switchSeeInventory = view.findViewById(R.id.switchSeeInventory);
        TextView txtImportProuctHeading = view.findViewById(R.id.txtImportProuctHeading);
        TextView txtSeeInventoryHeading = view.findViewById(R.id.txtSeeInventoryHeading);
        final Button btnVerifyUser = view.findViewById(R.id.btnVerifyUser);

        txtMobileNoHeading.setText(getResources().getString(R.string.distributor_mobile_no));
        txtImportProuctHeading.setText(getResources().getString(R.string.import_products_from_distributor));
        txtSeeInventoryHeading.setText(getResources().getString(R.string.distributor_see_inventory));

        txt_customer.setTag("0");
        txt_customer.setFontFeatureSettings("0");

        txt_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalTxtCustomer = txt_customer;
                isCustomer = false;
                isClicked = true;
                startActivityForResult(new Intent(UserTypeSettingActivity.this, SelectCustomerOrVendorDialogActivity.class).putExtra("flag",false).putExtra("ids",txt_customer.getFontFeatureSettings().toString()), 1);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            }
        });

        btnVerifyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUserVerifyAPI(getText(edt_phno),2, btnVerifyUser, edt_phno);
            }
        });

        llUserDetail.addView(view);
    }

    @Override
    public void onClick(View view)
    {
        // Routes every click registered in init by view id.
        switch (view.getId())
        {
            case R.id.btn_submit:

                try {
                    // Submit needs a connection reported by checkInternet and a passing
                    // isValidate. Anything thrown while starting the save is printed and the form
                    // stays as it is.
                    if(SmartShopUtil.checkInternet(UserTypeSettingActivity.this)) {

                        if (isValidate()) {
                            apiCallForSaveUserTypeSetting();
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_reset:
                // Reset scrolls back to the top and removes all rows.
                scroolToTop();
                allClear();
                break;
            case R.id.rlAddAnother:
                // The first-level row type follows the user type; with type 0 nothing is added.
                if(userType == 1){
                    addViewForStockistToDistributor(); // first level
                }else if(userType == 2){
                    addViewForDistributorToStockist(); // first level
                }else if(userType == 3){
                    addViewForRetailerToDistributor(); // first level
                }
                break;
            case R.id.rlAddAnotherSecond:
                // The second-level control adds only distributor-to-retailer rows.
                addViewForDistributorToRetailer(); // second level
                break;
            case R.id.txtStockistDistributorReport: // Distributor Report or Retailer Report
                // Uses the inherited class-based startActivity helper; the link text set in init
                // says whether this is the distributor or the retailer report.
                startActivity(DistributorRetailerReportActivity.class);
                break;

            case R.id.txt_view_relation:
                startActivity(ViewUserRelationActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // resultCode is not checked, and all work sits inside try blocks. If a picker returns no
        // data intent, the resulting exception is logged and the tapped label keeps its previous
        // values.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)
        {
            try
            {
                String text="";
                isClicked = false;
                // The picker answers with "IDS" as local ids joined by ", ", for example "4, 9",
                // which splits into ["4", "9"].
                customer_ids = data.getStringExtra("IDS");
                selected_customer_ids_arr= Arrays.asList(customer_ids.split(", "));

                if(selected_customer_ids_arr!=null && selected_customer_ids_arr.size() > 0)
                {
                    // Each pass overwrites text and custId, so the label takes the name and server
                    // id of the last id in the list: with "4, 9" it shows the entry for 9.
                    for(int i = 0; i< selected_customer_ids_arr.size(); i++)
                    {
                        if(isCustomer){
                            text = customerDAO.getCustomerName(selected_customer_ids_arr.get(i));
                            custId = customerDAO.getCustomerServerID(selected_customer_ids_arr.get(i));
                        }else{
                            text = vendorDAO.getVendorName(selected_customer_ids_arr.get(i));
                            custId = vendorDAO.getVendorServerID(selected_customer_ids_arr.get(i));
                        }
                    }
                }
                // The label keeps three values: the visible name, the server id in its tag (read
                // as customer_id or vendor_id on save), and the raw local id list in its font
                // feature settings (sent back to the picker on the next open).
                globalTxtCustomer.setText("" + text);
                globalTxtCustomer.setTag("" + custId);
                globalTxtCustomer.setFontFeatureSettings(""+customer_ids);

            }catch (Exception e){
                Log.d(TAG, "Exception: "+e);
            }
        }
        else if(requestCode == 2)
        {
            try
            {
                isClicked = false;
                // Category answers use the same ", "-joined local id format as customers.
                category_ids = data.getStringExtra("IDS");
                selected_category_ids_arr= Arrays.asList(category_ids.split(", "));

                String text = "";
                if(selected_category_ids_arr!=null && selected_category_ids_arr.size() > 0)
                {
                    for(int i = 0; i< selected_category_ids_arr.size(); i++)
                    {
                        // Names are joined with a trailing separator; for ids "3, 5" this builds
                        // "A, B, ", and the trailing ", " is removed below to give "A, B".
                        text = text + categotyDAO.getCategoryName(selected_category_ids_arr.get(i))+ ", ";

                    }
                }

                // drop the trailing separator
                globalTxtCategory.setText(""+ (text.endsWith(", ") ? text.substring(0,text.length()-2) : text));
                // The tag keeps the local ids, not the names; the save step maps each id to its
                // server id through CategotyDAO.
                globalTxtCategory.setTag(""+category_ids);
            }
            catch (Exception e)
            {
                Log.d(TAG, "Exception: "+e);
            }
        }
    }


    @Override
    public void onResume()
    {
        // Only the superclass behaviour runs on resume; rows and picker choices live in the views.
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Reuses the main menu but hides its add and search items, which this screen does not use.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            // The up arrow closes this screen. Home opens the dashboard with the extra
            // goto=salesplan.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_home:

                startActivity("goto","salesplan", DashboardActivity.class);
                return true;
            case R.id.action_add:
                return true;
            case R.id.action_search:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Animates scrollX and scrollY of the scroll view to 0 together over 1000 ms; the listener's
     * callbacks are empty.
     */
    public void scroolToTop()
    {
        ObjectAnimator animator1 = ObjectAnimator.ofInt(scrollView, "scrollX", 0);
        ObjectAnimator animator3 = ObjectAnimator.ofInt(scrollView, "scrollY", 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animator1,animator3);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Drops the picker results held in fields, removes every row from both containers and
     * reapplies the stored user type to the spinner.
     */
    private void allClear(){

        // Row-level values such as tags and verification state go away with the removed row views,
        // so only the activity fields need resetting here.
        customer_ids = "0";
        custId = "0";
        category_ids = "0";

        if(llUserDetail!=null && llUserDetail.getChildCount() > 0){
            llUserDetail.removeAllViews();
        }

        if(llUserDetailSecond!=null && llUserDetailSecond.getChildCount() > 0){
            llUserDetailSecond.removeAllViews();
        }

        sp_user_type.setSelection(userType);
    }

    // Update user type settings
    private void apiCallForSaveUserTypeSetting() {
        try {

            // The progress dialog is shown once here. In branches 1 to 3, each exit hides it: the
            // early validation returns, the null-body and status paths in the callbacks, onFailure
            // and the outer catch.
            showProgressDialog();
            if(userType == 1){ // stockist
                // For S to D

                JSONArray jsonArray = new JSONArray();

                // Rows are checked in on-screen order, and the first failing row stops the whole
                // submission with an error on its phone field, so nothing is posted.
                int count = llUserDetail.getChildCount();

                if(count > 0) {
                    for (int i = 0; i < count; i++) {
                        View view = llUserDetail.getChildAt(i);
                        EditText edt_phno = view.findViewById(R.id.edt_phno);
                        TextView txt_customer = view.findViewById(R.id.txt_customer);
                        TextView txt_category = view.findViewById(R.id.txt_category);

                        Button btnVerifyUser = view.findViewById(R.id.btnVerifyUser);

                        // Per row, the order is: a number still needing verification, then a
                        // number the server rejected, then serialization of a "Verified" row. Rows
                        // with an empty phone field pass all three checks and are left out.
                        if(getText(edt_phno)!=null && getText(edt_phno).length()>0 && needsVerifying(getText(edt_phno), btnVerifyUser)){
                            edt_phno.setError("Please verify the distributor");
                            edt_phno.requestFocus();
                            hideProgressDialog();
                            return;
                        }

                        if(getText(edt_phno)!=null && getText(edt_phno).length()>0 && btnVerifyUser.getText().toString().equalsIgnoreCase("Not Verified")){
                            edt_phno.setError("Distributor is not verified");
                            edt_phno.requestFocus();
                            hideProgressDialog();
                            return;
                        }

                        if(getText(edt_phno)!= null && getText(edt_phno).length() > 0 && btnVerifyUser.getText().toString().equalsIgnoreCase("Verified")){
                            JSONObject jsonObject = new JSONObject();
                            // The phone field's tag was set to "id|name" by a successful
                            // verification; for "17|Shop A" this gives distributor_id "17" and
                            // distributor_name "Shop A". Splitting at the first bar keeps any
                            // later bars inside the name.
                            String id = edt_phno.getTag().toString();

                            jsonObject.put("distributor_id", id.substring(0,id.indexOf("|")));
                            jsonObject.put("distributor_name", id.substring(id.indexOf("|")+1,id.length()));
                            jsonObject.put("distributor_mobileno", getText(edt_phno));
                            // Tag and text of the customer label: the chosen server id and name,
                            // or "0" when no customer was picked.
                            jsonObject.put("customer_id", txt_customer.getTag().toString());
                            jsonObject.put("customer_name", txt_customer.getText().toString());

                            JSONArray jsonArray1 = new JSONArray();

                            // The row's category tag is split into local ids; "0" entries are
                            // skipped, so a row without categories sends an empty category_list.
                            List<String> selected_category_ids_arr = Arrays.asList(txt_category.getTag().toString().split(", "));

                            if(selected_category_ids_arr!=null && selected_category_ids_arr.size() > 0){

                                for(int j = 0; j< selected_category_ids_arr.size(); j++){

                                    if(!selected_category_ids_arr.get(j).equalsIgnoreCase("0")) {
                                        JSONObject jsonObject1 = new JSONObject();

                                        jsonObject1.put("category_id", categotyDAO.getCategoryServerIdFromLocalId(selected_category_ids_arr.get(j)));
                                        jsonObject1.put("category_name", categotyDAO.getCategoryName(selected_category_ids_arr.get(j)));

                                        jsonArray1.put(jsonObject1);
                                    }
                                }
                            }
                            jsonObject.put("category_list", jsonArray1);

                            jsonArray.put(jsonObject);

                        }
                    }
                }

                Log.i("JsonArray",jsonArray.toString());

                // Sends the logged-in user id, user type "1", the rows as JSON text, the shop
                // keeper id read from the local database, the user id again and the stored token.
                Call<CommonAPIResult> call = RetrofitClient.getInterface().saveStockistSetting(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_id"),"1",
                        jsonArray.toString(),SmartShopUtil.getDB(UserTypeSettingActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_id"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"token_id"));

                // Retrofit's enqueue runs the request off the main thread and, on Android,
                // delivers the callbacks on the main thread, which is why they can toast and
                // change the UI directly.
                call.enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        CommonAPIResult commonAPIResult = response.body();
                        // Retrofit gives a null body for non-success HTTP responses, so this path
                        // only hides the dialog and shows no message.
                        if (commonAPIResult == null) {
                            hideProgressDialog();
                            return;
                        }

                        // Status "1" means saved and opens the dashboard, "4" shows the message
                        // and logs out, and any other status only shows the server message and
                        // keeps the form.
                        if (commonAPIResult.getStatus().equals("1")) {

                            toast(response.body().getMessage());
                            hideProgressDialog();
                            startActivity("goto","salesplan", DashboardActivity.class);

                        }else if (commonAPIResult.getStatus().equalsIgnoreCase("4"))
                        {
                            toast(response.body().getMessage());
                            hideProgressDialog();
                            SmartShopUtil.logout(getApplicationContext());
                        }
                        else
                        {
                            toast(response.body().getMessage());
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                        // Network or conversion failures are only logged; the rows stay on screen
                        // so the user can submit again.
                        Log.e(TAG, "onFailure: ", t);
                        hideProgressDialog();
                    }
                });


            }else if(userType == 2){ //distributor
                // For D to S and D to R

                JSONArray jsonArray = new JSONArray();

                // Distributor-to-stockist rows come from the first container. Each verified row
                // sends the stockist id, name and number, the vendor label's tag and text, and
                // both switch states.
                int count = llUserDetail.getChildCount();

                if(count > 0) {
                    for (int i = 0; i < count; i++) {
                        View view = llUserDetail.getChildAt(i);
                        EditText edt_phno = view.findViewById(R.id.edt_phno);
                        TextView txt_customer = view.findViewById(R.id.txt_customer);

                        Switch switchCategory = view.findViewById(R.id.switchCategory);
                        Switch switchSeeInventory = view.findViewById(R.id.switchSeeInventory);
                        Button btnVerifyUser = view.findViewById(R.id.btnVerifyUser);

                        if(getText(edt_phno)!=null && getText(edt_phno).length()>0 && needsVerifying(getText(edt_phno), btnVerifyUser)){
                            edt_phno.setError("Please verify the Stockist");
                            edt_phno.requestFocus();
                            hideProgressDialog();
                            return;
                        }

                        if(getText(edt_phno)!=null && getText(edt_phno).length()>0 && btnVerifyUser.getText().toString().equalsIgnoreCase("Not Verified")){
                            edt_phno.setError("Stockist is not verified");
                            edt_phno.requestFocus();
                            hideProgressDialog();
                            return;
                        }

                        if(getText(edt_phno)!= null && getText(edt_phno).length() > 0 && btnVerifyUser.getText().toString().equalsIgnoreCase("Verified")) {
                            JSONObject jsonObject = new JSONObject();
                            String id = edt_phno.getTag().toString();

                            jsonObject.put("stockist_id", id.substring(0, id.indexOf("|")));
                            jsonObject.put("stockist_name", id.substring(id.indexOf("|") + 1, id.length()));

                            jsonObject.put("stockist_mobileno", getText(edt_phno));
                            jsonObject.put("vendor_id", txt_customer.getTag().toString());
                            jsonObject.put("vendor_name", txt_customer.getText().toString());

                            // Switch states are sent as 1 for on and 0 for off.
                            jsonObject.put("import_product", switchCategory.isChecked() ? 1 : 0);
                            jsonObject.put("can_see_product_inventory", switchSeeInventory.isChecked() ? 1 : 0);

                            jsonArray.put(jsonObject);
                        }
                    }
                }

                // The second container holds distributor-to-retailer rows, which have the same
                // shape as stockist rows but use retailer keys. They are checked only after every
                // first-level row has passed, so a first-level error is reported first.
                JSONArray jsonArraySecond = new JSONArray();
                if(llUserDetailSecond.getChildCount() > 0){
                    for(int k = 0; k < llUserDetailSecond.getChildCount(); k++){
                        View view = llUserDetailSecond.getChildAt(k);
                        EditText edt_phno = view.findViewById(R.id.edt_phno);
                        TextView txt_customer = view.findViewById(R.id.txt_customer);
                        TextView txt_category = view.findViewById(R.id.txt_category);
                        Button btnVerifyUser = view.findViewById(R.id.btnVerifyUser);

                        if(getText(edt_phno)!=null && getText(edt_phno).length()>0 && needsVerifying(getText(edt_phno), btnVerifyUser)){
                            edt_phno.setError("Please verify the Retailer");
                            edt_phno.requestFocus();
                            hideProgressDialog();
                            return;
                        }

                        if(getText(edt_phno)!=null && getText(edt_phno).length()>0 && btnVerifyUser.getText().toString().equalsIgnoreCase("Not Verified")){
                            edt_phno.setError("Retailer is not verified");
                            edt_phno.requestFocus();
                            hideProgressDialog();
                            return;
                        }

                        if(getText(edt_phno)!= null && getText(edt_phno).length() > 0 && btnVerifyUser.getText().toString().equalsIgnoreCase("Verified")) {
                            JSONObject jsonObject = new JSONObject();
                            String id = edt_phno.getTag().toString();

                            jsonObject.put("retailer_id", id.substring(0, id.indexOf("|")));
                            jsonObject.put("retailer_name", id.substring(id.indexOf("|") + 1, id.length()));

                            jsonObject.put("retailer_mobileno", getText(edt_phno));
                            jsonObject.put("customer_id", txt_customer.getTag().toString());
                            jsonObject.put("customer_name", txt_customer.getText().toString());

                            JSONArray jsonArray1 = new JSONArray();

                            List<String> selected_category_ids_arr = Arrays.asList(txt_category.getTag().toString().split(", "));

                            if(selected_category_ids_arr!=null && selected_category_ids_arr.size() > 0){

                                for(int j = 0; j< selected_category_ids_arr.size(); j++){

                                    if(!selected_category_ids_arr.get(j).equalsIgnoreCase("0")) {
                                        JSONObject jsonObject1 = new JSONObject();

                                        jsonObject1.put("category_id", categotyDAO.getCategoryServerIdFromLocalId(selected_category_ids_arr.get(j)));
                                        jsonObject1.put("category_name", categotyDAO.getCategoryName(selected_category_ids_arr.get(j)));

                                        jsonArray1.put(jsonObject1);
                                    }
                                }
                            }
                            jsonObject.put("category_list", jsonArray1);

                            jsonArraySecond.put(jsonObject);
                        }
                    }
                }
                Log.i("JsonArray",jsonArray.toString());
                Log.i("JsonArray",jsonArraySecond.toString());

                // Both arrays go in one request with user type "2", so first- and second-level
                // links are saved together.
                Call<CommonAPIResult> call = RetrofitClient.getInterface().saveDistributorSetting(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_id"),"2",
                        jsonArray.toString(),jsonArraySecond.toString(),SmartShopUtil.getDB(UserTypeSettingActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_id"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"token_id"));

                call.enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        CommonAPIResult commonAPIResult = response.body();
                        if (commonAPIResult == null) {
                            hideProgressDialog();
                            return;
                        }

                        // On success this branch closes the screen. The stockist branch opens the
                        // dashboard instead. In every status case the dialog is hidden once, after
                        // the branch.
                        if (commonAPIResult.getStatus().equals("1")) {

                            toast(response.body().getMessage());
                            finish();

                        }else if (commonAPIResult.getStatus().equalsIgnoreCase("4"))
                        {
                            toast(response.body().getMessage());
                            SmartShopUtil.logout(getApplicationContext());
                        }
                        else
                        {
                            toast(response.body().getMessage());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        hideProgressDialog();
                    }
                });

            }else if(userType == 3){ // retailer
                // For R to D

                JSONArray jsonArray = new JSONArray();

                // Retailer-to-distributor rows have the same shape as the distributor's first
                // level, with distributor keys in place of stockist keys.
                int count = llUserDetail.getChildCount();

                if(count > 0) {
                    for (int i = 0; i < count; i++) {
                        View view = llUserDetail.getChildAt(i);
                        EditText edt_phno = view.findViewById(R.id.edt_phno);
                        TextView txt_customer = view.findViewById(R.id.txt_customer);

                        Switch switchCategory = view.findViewById(R.id.switchCategory);
                        Switch switchSeeInventory = view.findViewById(R.id.switchSeeInventory);
                        Button btnVerifyUser = view.findViewById(R.id.btnVerifyUser);

                        if(getText(edt_phno)!=null && getText(edt_phno).length()>0 && needsVerifying(getText(edt_phno), btnVerifyUser)){
                            edt_phno.setError("Please verify the Distributor");
                            edt_phno.requestFocus();
                            hideProgressDialog();
                            return;
                        }

                        if(getText(edt_phno)!=null && getText(edt_phno).length()>0 && btnVerifyUser.getText().toString().equalsIgnoreCase("Not Verified")){
                            edt_phno.setError("Distributor is not verified");
                            edt_phno.requestFocus();
                            hideProgressDialog();
                            return;
                        }

                        if(getText(edt_phno)!= null && getText(edt_phno).length() > 0 && btnVerifyUser.getText().toString().equalsIgnoreCase("Verified")) {
                            JSONObject jsonObject = new JSONObject();
                            String id = edt_phno.getTag().toString();
                            jsonObject.put("distributor_id", id.substring(0, id.indexOf("|")));
                            jsonObject.put("distributor_name", id.substring(id.indexOf("|")+1,id.length()));

                            jsonObject.put("distributor_mobileno", getText(edt_phno));
                            jsonObject.put("vendor_id", txt_customer.getTag().toString());
                            jsonObject.put("vendor_name", txt_customer.getText().toString());

                            jsonObject.put("import_product",switchCategory.isChecked() ? 1 : 0);
                            jsonObject.put("can_see_product_inventory", switchSeeInventory.isChecked() ? 1 : 0);

                            jsonArray.put(jsonObject);
                        }
                    }
                }

                Log.i("JsonArray",jsonArray.toString());

                // Same argument order as the stockist save, with user type "3".
                Call<CommonAPIResult> call = RetrofitClient.getInterface().saveRetailerSetting(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_id"),"3",
                        jsonArray.toString(),SmartShopUtil.getDB(UserTypeSettingActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_id"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"token_id"));

                call.enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        CommonAPIResult commonAPIResult = response.body();
                        if (commonAPIResult == null) {
                            hideProgressDialog();
                            return;
                        }

                        if (commonAPIResult.getStatus().equals("1")) {

                            toast(response.body().getMessage());
                            finish();

                        }else if (commonAPIResult.getStatus().equalsIgnoreCase("4"))
                        {
                            toast(response.body().getMessage());
                            SmartShopUtil.logout(getApplicationContext());
                        }
                        else
                        {
                            toast(response.body().getMessage());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        hideProgressDialog();
                    }
                });

            }

        }catch (Exception e){
            // An exception while reading rows or building JSON cancels the submission before any
            // request is queued, and the dialog is hidden.
            e.printStackTrace();
            hideProgressDialog();
        }

    }

    private boolean isValidate() {

        return true;
    }

    /**
     * True while a row's number still has to be verified: it never was, or it was changed after
     * the number kept in the button's tag was verified.
     */
    private boolean needsVerifying(String phone, Button btnVerifyUser) {
        // Example: a row verified for 9000000001 keeps that number in the button tag. If the field
        // is then changed to 9000000002, the button still reads Verified but the tag differs, so
        // this returns true. A Not Verified button returns false here and is caught by the
        // separate check that follows it.
        return btnVerifyUser.getText().toString().equalsIgnoreCase("Verify")
                || (btnVerifyUser.getText().toString().equalsIgnoreCase("Verified") && !phone.equals(btnVerifyUser.getTag()));
    }

    // Verify the mobile no with the server
    private void callUserVerifyAPI(final String phono, int userTypeToVerify, final Button btnVerifyUser, final EditText edtPhoneNo){

        // An empty or null number sets an error on the phone field and sends nothing.
        if(phono!=null && phono.length()>0){

            try {
                // The dialog is hidden in every response path and in onFailure.
                showProgressDialog();

                // userTypeToVerify is sent as text, and it is the user type the number must belong
                // to: 1 stockist, 2 distributor, 3 retailer.
                Call<CommonAPIResult> call = RetrofitClient.getInterface().verification(phono,userTypeToVerify+"",SmartShopUtil.getDB(UserTypeSettingActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_id"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"token_id"));

                call.enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        CommonAPIResult commonAPIResult = response.body();
                        if (commonAPIResult == null) {
                            hideProgressDialog();
                            return;
                        }

                        if (commonAPIResult.getStatus().equals("1")) {

                            // Only status "1" with message "Yes" marks the row verified. The phone
                            // field's tag becomes "id|name", which the save step splits. The
                            // button's tag becomes the verified number, which needsVerifying
                            // compares with the field. "No" marks the row Not Verified and leaves
                            // both tags as they were; any other message changes nothing.
                            if (commonAPIResult.getMessage().equalsIgnoreCase("Yes")){
                                toast("Verified");
                                btnVerifyUser.setText("Verified");
                                edtPhoneNo.setTag(commonAPIResult.getId()+"|"+commonAPIResult.getName());
                                btnVerifyUser.setTag(phono);
                            }else if (commonAPIResult.getMessage().equalsIgnoreCase("No")){
                                toast("Not Verified");
                                btnVerifyUser.setText("Not Verified");
                            }

                        }else if (commonAPIResult.getStatus().equalsIgnoreCase("4"))
                        {
                            // Status "4" shows the server message and logs the user out, the same
                            // handling the save calls use.
                            toast(response.body().getMessage());
                            SmartShopUtil.logout(getApplicationContext());
                        }
                        else
                        {
                            toast(response.body().getMessage());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        hideProgressDialog();
                    }
                });

            }catch (Exception e){
                // A failure while building the request is printed; nothing changes on the row.
                e.printStackTrace();
            }

        }else{
            edtPhoneNo.setError(getResources().getString(R.string.enter_phno));
        }

    }
}
