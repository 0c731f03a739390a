/*
 * Runs the app's main navigation drawer. A toolbar-linked DrawerLayout holds a NavigationView,
 * whose header shows the shop's name, phone number and logo, and an ExpandableListView of menu
 * groups. onCreate wires the drawer toggle, fills the header through setUserName, then builds the
 * menu in setNavigationBar. setNavigationBar reads saved settings to decide which groups appear
 * and hands the header and child lists to NavExpandableListAdapter. Tapping a child item passes
 * its icon tag to redirection, which opens the matching screen through the overridden
 * startActivity; every destination except the dashboard first passes through
 * checkForMobileVerification.
 */
package com.dratatia;

import adapters.NavExpandableListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.dratatia.Category.CategoryListActivity;
import com.dratatia.Consuption.ConsumptionActivity;
import com.dratatia.Customers.CustomerListActivity;
import com.dratatia.Offers.OffersListActivity;
import com.dratatia.Order.PurchaseOrderListActivity;
import com.dratatia.Order.ReOrderActivity;
import com.dratatia.Order.SalesOrderListActivity;
import com.dratatia.Outstanding.OutstandingReportsActivity;
import com.dratatia.Outstanding.PaymentListActivity;
import com.dratatia.Outstanding.ReceiptListActivity;
import com.dratatia.Products.ProductsListActivity;
import com.dratatia.PurchaseReturn.PurchaseReturnListActivity;
import com.dratatia.SalesBilling.ManageSellActivity;
import com.dratatia.SalesBilling.OuterSalesReportActivity;
import com.dratatia.SalesBilling.OuterSalesReturnReportActivity;
import com.dratatia.SalesBilling.SalesAgainstOrderActivity;
import com.dratatia.SalesReturn.SalesReturnActivity;
import com.dratatia.accounting.AccountJournalEntryListActivity;
import com.dratatia.accounting.AccountMasterListActivity;
import com.dratatia.accounting.AccountPaymentListActivity;
import com.dratatia.accounting.AccountReceiptListActivity;
import com.dratatia.accounting.AccountReportActivity;
import com.dratatia.auth.DialogVerifyActivity;
import com.dratatia.common.BaseActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.ledger.StockLedgerActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.purchasebilling.PurchaseActivity;
import com.dratatia.purchasebilling.PurchaseAgainstOrderActivity;
import com.dratatia.reports.AnalysesActivity;
import com.dratatia.reports.ReportsActivity;
import com.dratatia.settings.Locations.LocationsListActivity;
import com.dratatia.settings.SettingPreferences.SettingsActivity;
import com.dratatia.settings.UserType.DistributorRetailerReportActivity;
import com.dratatia.settings.UserType.UserTypeSettingActivity;
import com.dratatia.settings.Users.UsersListActivity;
import com.dratatia.settings.cash_Bank.CashOrBankActivity;
import com.dratatia.settings.vat_invoice.VatInvoiceSetupActivity;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorListActivity;
import com.google.android.material.navigation.NavigationView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.ExpandedMenuModel;

import util.SmartShopUtil;

/**
 * Activity that owns the drawer and the menu state. The menu is built during onCreate, so settings
 * changed elsewhere only show up when this activity is created again or setNavigationBar is called
 * again.
 */
public class MainNavigationActivity extends BaseActivity {

    /**
     * Menu list inside the drawer. Its adapter is replaced on each setNavigationBar call, while
     * the click and expand listeners set on it in onCreate stay attached across such calls.
     */
    private ExpandableListView expandableList;
    /**
     * In this class it is used only to reach the drawer header; the menu items live in
     * expandableList, not in the NavigationView's own menu.
     */
    private NavigationView navigationView;
    /**
     * Visible group headers in display order. Optional groups are skipped, so a group's index here
     * depends on the settings flags, not on its menu ID.
     */
    private List<ExpandedMenuModel> listDataHeader;
    /**
     * Maps each header object in listDataHeader to its list of child items; setNavigationBar fills
     * it by looking headers up by position.
     */
    private HashMap<ExpandedMenuModel, List<ExpandedMenuModel>> listDataChild;
    /**
     * Adapter built from listDataHeader, listDataChild and the list view; a new one is created on
     * every setNavigationBar call.
     */
    private NavExpandableListAdapter mMenuAdapter;
    /**
     * Position of the most recently expanded group, or -1 before any group has been expanded; used
     * to collapse the previous group when another one opens.
     */
    private int lastExpandedPosition = -1;
    /**
     * Publicly accessible drawer; both startActivity(Class) and the child-click handler close it
     * around navigation.
     */
    public DrawerLayout drawer;

    /**
     * Order matters here: the layout must be set before any findViewById, and expandableList and
     * navigationView must be assigned before setUserName and setNavigationBar use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_nav);
        // ButterKnife binds annotated views and handlers against the content view, so this call
        // has to follow setContentView.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer, using the two string
        // resources as the open and close accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as the drawer listener lets it animate the toolbar icon as the
        // drawer slides; syncState then matches the icon to the drawer's current open or closed
        // state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // expandablelist setup
        expandableList = (ExpandableListView) findViewById(R.id.navigationmenu);

        // Navigation Bar
        navigationView = findViewById(R.id.nav_view);

        // Show shop details in the nav header
        setUserName();

        // Set NavigationBar
        setNavigationBar();

        // Handles taps on child items, which are the only menu entries that navigate; group
        // headers only expand or collapse.
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Log.d("DEBUG", "submenu item clicked");
                // Collapsing the tapped group first means all groups are folded the next time the
                // drawer opens.
                expandableList.collapseGroup(groupPosition);
                // The child is read back from the adapter at the tapped positions, so it is
                // whatever NavExpandableListAdapter returns there; the cast expects an
                // ExpandedMenuModel.
                ExpandedMenuModel model = (ExpandedMenuModel) parent.getExpandableListAdapter().getChild(
                        groupPosition, childPosition);
                // The icon tag, not the menu ID, selects the destination; redirection holds the
                // tag strings it recognises.
                redirection(model.getIconTag());
                // startActivity(Class) already closes the drawer, but redirection may start
                // nothing, for example with a tag it does not match, so the drawer is closed here
                // as well.
                drawer.closeDrawers();
                // Returning false reports the click as not consumed; navigation has already been
                // started above.
                return false;
            }
        });
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view,
                                        int groupPosition, long id) {
                // Returning false keeps the list's default behaviour, so a header tap expands or
                // collapses its group and fires the expand listener below.
                Log.d("DEBUG", "heading clicked");
                return false;
            }
        });
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Collapses the previously expanded group when a different one opens. Example:
            // expanding group 2 with last at -1 collapses nothing and sets last to 2; expanding
            // group 4 next collapses 2 and sets last to 4. Re-expanding the recorded group skips
            // the collapse.
            @Override
            public void onGroupExpand(int groupPosition) {
                // keep only one group expanded at a time
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expandableList.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
    }

    /**
     * Fills the drawer header from the shop_keeper record. shop_name goes into the name view and
     * shop_phone_number into the view with id email, the shop logo is loaded when one is stored,
     * and the whole header is made to open the profile screen. Each value comes from its own
     * getSingleColumnShopKeeper lookup.
     */
    private void setUserName() {
        // Index 0 is the NavigationView's first header. Its layout must contain views with ids
        // name, email and profile, since findViewById returns null for a missing id and the calls
        // below would then fail.
        View header = navigationView.getHeaderView(0);
        TextView name = header.findViewById(R.id.name);
        TextView email = header.findViewById(R.id.email);
        final ImageView img_profile = header.findViewById(R.id.profile);
        //for showing shop name
        name.setText(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper"));
        email.setText(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper"));

        String shop_logo = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_logo", "shop_keeper");
        // A null logo value, or one of four or fewer characters, is treated as no logo, and the
        // profile image keeps whatever the layout sets.
        if (shop_logo != null && shop_logo.length() > 4) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The loader is given a default configuration before use, because displayImage needs
            // an initialised ImageLoader.
            imageLoader.init(ImageLoaderConfiguration.createDefault(MainNavigationActivity.this));
            // Memory and disk caching spare a reload each time the header is filled.
            // resetViewBeforeLoading clears the image view while loading runs, and the launcher
            // icon is shown if the URI is empty.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .resetViewBeforeLoading(true)
                    .showImageForEmptyUri(R.drawable.ic_launcher)
                    .build();
            // Loads the image from the stored logo URI into the header's profile view
            // asynchronously, so the header appears before the logo does.
            imageLoader.displayImage(shop_logo, img_profile, options);
        }

        // Tapping anywhere on the header opens the profile screen through the overridden
        // startActivity, which also closes the drawer.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyProfileActivity.class);
            }
        });

    }

    /**
     * Overrides BaseActivity's class-based helper. Every navigation from this screen closes the
     * drawer, then slides the new screen in from the right while the current one slides out to the
     * left. The inner call uses the framework's Intent overload, not this method, so it does not
     * recurse.
     */
    @Override
    protected void startActivity(Class c) {
        drawer.closeDrawers();
        startActivity(new Intent(this, c));
        // Called straight after startActivity so the custom animations replace the default
        // transition for this launch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Maps a menu icon tag to its screen using case-insensitive comparisons; category must be
     * non-null. The dashboard needs no phone verification. Any other tag first runs
     * checkForMobileVerification, and if that opens the verification screen nothing else starts.
     * Example: "mainSales" with is_phone_activated "1" opens ManageSellActivity; with "0" it opens
     * DialogVerifyActivity instead. A tag matching no branch opens nothing.
     */
    private void redirection(String category) {
        if (category.equalsIgnoreCase("mainDashboard")) {
            startActivity(DashboardActivity.class);
        } else {
            // This single check gates every branch below, so a new destination that should skip
            // verification has to sit beside the dashboard check above.
            if (checkForMobileVerification()) {
                return;
            }
            // Each tag tested here must equal an icon tag set in setCustomSidebar; an item whose
            // tag has no branch does nothing when tapped, apart from closing the drawer.
            if (category.equalsIgnoreCase("mainReport")) {
                startActivity(ReportsActivity.class);
            } else if (category.equalsIgnoreCase("mainSalesAnalysis")) {
                startActivity(AnalysesActivity.class);
            } else if (category.equalsIgnoreCase("mainUserTypeReport")) {
                // Reached from the one report item whose label, distributor or retailer, depends
                // on user_type in setCustomSidebar; both labels share this tag.
                startActivity(DistributorRetailerReportActivity.class);
            } else if (category.equalsIgnoreCase("mainCategory")) {
                startActivity(CategoryListActivity.class);
            } else if (category.equalsIgnoreCase("mainProduct")) {
                startActivity(ProductsListActivity.class);
            } else if (category.equalsIgnoreCase("mainCustomer")) {
                startActivity(CustomerListActivity.class);
            } else if (category.equalsIgnoreCase("mainSales")) {
                startActivity(ManageSellActivity.class);
            } else if (category.equalsIgnoreCase("mainSalesBillingAgainstOrder")) {
                // Only reachable when is_using_sales_order is "1", since the item carrying this
                // tag is added to the menu only in that case.
                startActivity(SalesAgainstOrderActivity.class);
            } else if (category.equalsIgnoreCase("mainSalesReturn")) {
                startActivity(SalesReturnActivity.class);
            } else if (category.equalsIgnoreCase("mainSalesReport")) {
                startActivity(OuterSalesReportActivity.class);
            } else if (category.equalsIgnoreCase("mainSalesReturnReport")) {
                startActivity(OuterSalesReturnReportActivity.class);
            } else if (category.equalsIgnoreCase("mainVendor")) {
                startActivity(VendorListActivity.class);
            } else if (category.equalsIgnoreCase("mainPurchaseBillingAgainstOrder")) {
                // Only reachable when is_using_purchase_order is "1" and the Purchase and
                // Inventory group is shown, since both conditions control whether the item
                // appears.
                startActivity(PurchaseAgainstOrderActivity.class);
            } else if (category.equalsIgnoreCase("mainPurchase")) {
                startActivity(PurchaseActivity.class);
            } else if (category.equalsIgnoreCase("mainPurchaseReturn")) {
                startActivity(PurchaseReturnListActivity.class);
            } else if (category.equalsIgnoreCase("mainConsumption")) {
                startActivity(ConsumptionActivity.class);
            } else if (category.equalsIgnoreCase("mainStockLedger")) {
                startActivity(StockLedgerActivity.class);
            } else if (category.equalsIgnoreCase("mainSalesOrder")) {
                startActivity(SalesOrderListActivity.class);
            } else if (category.equalsIgnoreCase("mainPurchaseOrder")) {
                startActivity(PurchaseOrderListActivity.class);
            } else if (category.equalsIgnoreCase("mainReOrder")) {
                startActivity(ReOrderActivity.class);
            } else if (category.equalsIgnoreCase("mainOutReceipt")) {
                // The Outstanding tags come from a group that is shown only when
                // is_using_outstanding is "1".
                startActivity(ReceiptListActivity.class);
            } else if (category.equalsIgnoreCase("mainOutPayment")) {
                startActivity(PaymentListActivity.class);
            } else if (category.equalsIgnoreCase("mainOutReport")) {
                startActivity(OutstandingReportsActivity.class);
            } else if (category.equalsIgnoreCase("mainAccMaster")) {
                // The accounting tags come from a group that is shown only when
                // is_using_financial_accounting is "1".
                startActivity(AccountMasterListActivity.class);
            } else if (category.equalsIgnoreCase("mainAccPayment")) {
                startActivity(AccountPaymentListActivity.class);
            } else if (category.equalsIgnoreCase("mainAccReceipt")) {
                startActivity(AccountReceiptListActivity.class);
            } else if (category.equalsIgnoreCase("mainAccJournal")) {
                startActivity(AccountJournalEntryListActivity.class);
            } else if (category.equalsIgnoreCase("mainAccReport")) {
                startActivity(AccountReportActivity.class);
            } else if (category.equalsIgnoreCase("mainSettingShop")) {
                startActivity(SettingsActivity.class);
            } else if (category.equalsIgnoreCase("mainSettingGst")) {
                startActivity(VatInvoiceSetupActivity.class);
            } else if (category.equalsIgnoreCase("mainSettingOutstanding")) {
                // The Outstanding entry under Settings opens the cash or bank screen.
                startActivity(CashOrBankActivity.class);
            } else if (category.equalsIgnoreCase("mainSettingUserType")) {
                startActivity(UserTypeSettingActivity.class);
            } else if (category.equalsIgnoreCase("mainSettingUser")) {
                startActivity(UsersListActivity.class);
            } else if (category.equalsIgnoreCase("mainSettingLocation")) {
                startActivity(LocationsListActivity.class);
            } else if (category.equalsIgnoreCase("mainOffer")) {
                startActivity(OffersListActivity.class);
            }
        }
    }

    /**
     * Rebuilds the menu from scratch. It creates fresh header and child collections and adds up to
     * eight headers, three of them depending on saved flags. It fills all eight child lists via
     * setCustomSidebar, pairs each shown header with its children by position, and installs a new
     * adapter. Calling it again replaces the menu with one built from the current settings.
     */
    public void setNavigationBar() {
        // One child list per possible group. All eight are filled even when their group is hidden;
        // hidden ones are simply never put into listDataChild and so never reach the adapter.
        List<ExpandedMenuModel> listDataHeaderReport = new ArrayList<>();
        List<ExpandedMenuModel> listDataProduct = new ArrayList<>();
        List<ExpandedMenuModel> listDataSales = new ArrayList<>();
        List<ExpandedMenuModel> listDataPurchaseAndInventory = new ArrayList<>();
        List<ExpandedMenuModel> listDataOrder = new ArrayList<>();
        List<ExpandedMenuModel> listDataOutstanding = new ArrayList<>();
        List<ExpandedMenuModel> listAccounting = new ArrayList<>();
        List<ExpandedMenuModel> listSettings = new ArrayList<>();
        // Fresh collections on each call keep repeated calls from duplicating headers or children.
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        // Adding data header
        ExpandedMenuModel item1 = new ExpandedMenuModel();
        item1.setIconName("Reports and Analysis");
        // Menu IDs label the headers but do not give their position; the child mapping below uses
        // the position in listDataHeader.
        item1.setMenuID(0);
        listDataHeader.add(item1);
        ExpandedMenuModel item2 = new ExpandedMenuModel();
        item2.setIconName("Product");
        item2.setMenuID(1);
        listDataHeader.add(item2);
        ExpandedMenuModel item3 = new ExpandedMenuModel();
        item3.setIconName("Sales");
        item3.setMenuID(2);
        listDataHeader.add(item3);
        // Only the exact string "1" shows the Purchase and Inventory group; any other value hides
        // it and moves every later header up one position.
        String like_to_manage_inventory = SmartShopUtil.ReadSharePrefrenceSettingsString(MainNavigationActivity.this, "str_like_to_manage_inventory");
        if (like_to_manage_inventory.equals("1")) {
            ExpandedMenuModel item4 = new ExpandedMenuModel();
            item4.setMenuID(3);
            item4.setIconName("Purchase and Inventory");
            listDataHeader.add(item4);
        }
        ExpandedMenuModel item5 = new ExpandedMenuModel();
        item5.setIconName("Order");
        item5.setMenuID(4);
        listDataHeader.add(item5);

        //CHECKING FOR OUTSTANDING SWITCH
        String is_using_outstanding = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "is_using_outstanding");
        // Outstanding follows the same rule: its header is shown only for "1", and hiding it
        // shifts Accounting and Settings up one place.
        if (is_using_outstanding.equals("1")) {
            ExpandedMenuModel item6 = new ExpandedMenuModel();
            item6.setIconName("Outstanding");
            item6.setMenuID(5);
            listDataHeader.add(item6);
        }

        //Accounting
        String is_using_financial_accounting = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "is_using_financial_accounting");
        // Accounting is shown only for "1" as well, and it always precedes Settings when present.
        if (is_using_financial_accounting.equals("1")) {
            ExpandedMenuModel item7 = new ExpandedMenuModel();
            item7.setIconName("Accounting");
            item7.setMenuID(6);
            listDataHeader.add(item7);
        }

        // Settings is always present and always last, so its index ranges from 4, with no optional
        // groups, to 7, with all three.
        ExpandedMenuModel item8 = new ExpandedMenuModel();
        item8.setIconName("Settings");
        item8.setMenuID(7);
        listDataHeader.add(item8);

        // Adding child data
        setCustomSidebar(listDataHeaderReport, listDataProduct, listDataSales, listDataPurchaseAndInventory, listDataOrder, listDataOutstanding, listAccounting, listSettings);

        // The first three groups are never optional, so they always sit at positions 0 to 2; the
        // branches below must mirror the order headers were added above, or children would attach
        // to the wrong header.
        listDataChild.put(listDataHeader.get(0), listDataHeaderReport);// Header, Child data
        listDataChild.put(listDataHeader.get(1), listDataProduct);
        listDataChild.put(listDataHeader.get(2), listDataSales);

        // header positions shift depending on which optional groups are shown
        if (like_to_manage_inventory.equals("1")) {
            // Inventory on: Purchase and Inventory sits at 3 and Order at 4, and the nested checks
            // place Outstanding, Accounting and Settings at the next free indices.
            listDataChild.put(listDataHeader.get(3), listDataPurchaseAndInventory);
            listDataChild.put(listDataHeader.get(4), listDataOrder);
            //CHECKING FOR OUTSTANDING SWITCH
            if (is_using_outstanding.equals("1")) {
                listDataChild.put(listDataHeader.get(5), listDataOutstanding);
                //Accounting
                if (is_using_financial_accounting.equals("1")) {
                    // All three flags on gives the full set: 0 Reports and Analysis, 1 Product, 2
                    // Sales, 3 Purchase and Inventory, 4 Order, 5 Outstanding, 6 Accounting, 7
                    // Settings.
                    listDataChild.put(listDataHeader.get(6), listAccounting);
                    listDataChild.put(listDataHeader.get(7), listSettings);
                } else {
                    listDataChild.put(listDataHeader.get(6), listSettings);
                }
            } else if (is_using_financial_accounting.equals("1")) {
                // Outstanding hidden but accounting shown: Accounting takes index 5 and Settings
                // 6.
                listDataChild.put(listDataHeader.get(5), listAccounting);
                listDataChild.put(listDataHeader.get(6), listSettings);
            } else {
                listDataChild.put(listDataHeader.get(5), listSettings);
            }
        } else {
            // Inventory off: Order moves down to index 3, and each later group sits one place
            // earlier than in the branch above.
            listDataChild.put(listDataHeader.get(3), listDataOrder);
            //CHECKING FOR OUTSTANDING SWITCH
            if (is_using_outstanding.equals("1")) {
                listDataChild.put(listDataHeader.get(4), listDataOutstanding);
                //Accounting
                if (is_using_financial_accounting.equals("1")) {
                    listDataChild.put(listDataHeader.get(5), listAccounting);
                    listDataChild.put(listDataHeader.get(6), listSettings);
                } else {
                    listDataChild.put(listDataHeader.get(5), listSettings);
                }
            } else if (is_using_financial_accounting.equals("1")) {
                listDataChild.put(listDataHeader.get(4), listAccounting);
                listDataChild.put(listDataHeader.get(5), listSettings);
            } else {
                // No optional groups: the headers are Reports and Analysis, Product, Sales, Order
                // and Settings, so Settings is at 4.
                listDataChild.put(listDataHeader.get(4), listSettings);
            }
        }

        // setting list adapter
        mMenuAdapter = new NavExpandableListAdapter(this, listDataHeader, listDataChild, expandableList);
        // Setting the adapter replaces any menu shown before, using the header list and child map
        // built above.
        expandableList.setAdapter(mMenuAdapter);
    }

    /**
     * Appends child items to the eight lists passed in, in display order, and expects them to
     * start empty. Each item has a menu ID, a localised label, the icon tag read by redirection,
     * and a drawable. Three items depend on saved settings: the user-type report, billing against
     * sales order, and billing against purchase order. Menu ID 31 appears twice, so IDs do not
     * identify destinations uniquely.
     */
    private void setCustomSidebar(List<ExpandedMenuModel> listDataHeaderChild, List<ExpandedMenuModel> listDataProduct, List<ExpandedMenuModel> listDataSales, List<ExpandedMenuModel> listDataPurchaseAndInventory, List<ExpandedMenuModel> listDataOrder, List<ExpandedMenuModel> listDataOutstanding, List<ExpandedMenuModel> listAccounting, List<ExpandedMenuModel> listSettings) {
        ExpandedMenuModel submenuItem = new ExpandedMenuModel();
        submenuItem.setMenuID(0);
        submenuItem.setIconName(getString(R.string.dashboard));
        // The Dashboard item sits under Reports and Analysis and is the only tag redirection lets
        // through without phone verification.
        submenuItem.setIconTag("mainDashboard");
        submenuItem.setIconImg(R.drawable.menu_settings);
        // adding navigation sub menu item to its header
        listDataHeaderChild.add(submenuItem);

        //Add All Submenu
        ExpandedMenuModel submenuItem1 = new ExpandedMenuModel();
        submenuItem1.setMenuID(1);
        submenuItem1.setIconName(getString(R.string.report));
        submenuItem1.setIconTag("mainReport");
        submenuItem1.setIconImg(R.drawable.menu_sales_report);
        listDataHeaderChild.add(submenuItem1);

        ExpandedMenuModel submenuItem1_0 = new ExpandedMenuModel();
        submenuItem1_0.setMenuID(2);
        submenuItem1_0.setIconName(getString(R.string.sales_analyses));
        submenuItem1_0.setIconTag("mainSalesAnalysis");
        submenuItem1_0.setIconImg(R.drawable.menu_sales_report);
        listDataHeaderChild.add(submenuItem1_0);

        //check for distributor and retailer
        String user_type = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_type");
        // user_type "1" adds the distributor report and "2" the retailer report, both with the
        // same tag and target; any other value adds neither.
        if (user_type.equals("1")) {
            ExpandedMenuModel submenuItem1_1 = new ExpandedMenuModel();
            submenuItem1_1.setMenuID(31);
            submenuItem1_1.setIconName(getString(R.string.distributor_report));
            submenuItem1_1.setIconTag("mainUserTypeReport");
            submenuItem1_1.setIconImg(R.drawable.menu_sales_report);
            listDataHeaderChild.add(submenuItem1_1);
        } else if (user_type.equals("2")) {
            ExpandedMenuModel submenuItem1_1 = new ExpandedMenuModel();
            submenuItem1_1.setMenuID(31);
            submenuItem1_1.setIconName(getString(R.string.retailer_report));
            submenuItem1_1.setIconTag("mainUserTypeReport");
            submenuItem1_1.setIconImg(R.drawable.menu_sales_report);
            listDataHeaderChild.add(submenuItem1_1);
        }


        ExpandedMenuModel submenuItem2 = new ExpandedMenuModel();
        submenuItem2.setMenuID(3);
        submenuItem2.setIconName(getString(R.string.category));
        submenuItem2.setIconTag("mainCategory");
        submenuItem2.setIconImg(R.drawable.menu_categories);
        listDataProduct.add(submenuItem2);

        ExpandedMenuModel submenuItem3 = new ExpandedMenuModel();
        submenuItem3.setMenuID(4);
        submenuItem3.setIconName(getString(R.string.products));
        submenuItem3.setIconTag("mainProduct");
        submenuItem3.setIconImg(R.drawable.menu_product);
        listDataProduct.add(submenuItem3);

        ExpandedMenuModel submenuItem4 = new ExpandedMenuModel();
        submenuItem4.setMenuID(5);
        submenuItem4.setIconName(getString(R.string.customer));
        submenuItem4.setIconTag("mainCustomer");
        submenuItem4.setIconImg(R.drawable.menu_customer);
        listDataSales.add(submenuItem4);

        ExpandedMenuModel submenuItem5 = new ExpandedMenuModel();
        submenuItem5.setMenuID(6);
        submenuItem5.setIconName(getString(R.string.sales_billing));
        submenuItem5.setIconTag("mainSales");
        submenuItem5.setIconImg(R.drawable.menu_sales_billing);
        listDataSales.add(submenuItem5);

        String is_using_sales_order = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "is_using_sales_order");
        // Billing against a sales order sits between Sales Billing and Sales Return only when
        // is_using_sales_order is "1".
        if (is_using_sales_order.equals("1")) {
            ExpandedMenuModel submenuItem5_0 = new ExpandedMenuModel();
            submenuItem5_0.setMenuID(31);
            submenuItem5_0.setIconName(getString(R.string.billing_against_order));
            submenuItem5_0.setIconTag("mainSalesBillingAgainstOrder");
            submenuItem5_0.setIconImg(R.drawable.menu_sales_billing);
            listDataSales.add(submenuItem5_0);
        }
        ExpandedMenuModel submenuItem6 = new ExpandedMenuModel();
        submenuItem6.setMenuID(7);
        submenuItem6.setIconName(getString(R.string.sales_return));
        submenuItem6.setIconTag("mainSalesReturn");
        submenuItem6.setIconImg(R.drawable.menu_return_product);
        listDataSales.add(submenuItem6);

        ExpandedMenuModel submenuSalesReport = new ExpandedMenuModel();
        submenuSalesReport.setMenuID(33);
        submenuSalesReport.setIconName(getString(R.string.sales_report));
        submenuSalesReport.setIconTag("mainSalesReport");
        submenuSalesReport.setIconImg(R.drawable.menu_sales_report);
        listDataSales.add(submenuSalesReport);

        ExpandedMenuModel submenuSalesReturnReport = new ExpandedMenuModel();
        submenuSalesReturnReport.setMenuID(34);
        submenuSalesReturnReport.setIconName(getString(R.string.sales_return_report));
        submenuSalesReturnReport.setIconTag("mainSalesReturnReport");
        submenuSalesReturnReport.setIconImg(R.drawable.menu_sales_report);
        listDataSales.add(submenuSalesReturnReport);


        //purchase and inventory
        ExpandedMenuModel submenuMasterplayer = new ExpandedMenuModel();
        // These items fill listDataPurchaseAndInventory even when that group is hidden; in that
        // case they never reach the adapter.
        submenuMasterplayer.setMenuID(8);
        submenuMasterplayer.setIconName(getString(R.string.vendor));
        submenuMasterplayer.setIconTag("mainVendor");
        submenuMasterplayer.setIconImg(R.drawable.menu_customer);
        listDataPurchaseAndInventory.add(submenuMasterplayer);

        ExpandedMenuModel submenuMasterBantingPlayer = new ExpandedMenuModel();
        submenuMasterBantingPlayer.setMenuID(9);
        submenuMasterBantingPlayer.setIconName(getString(R.string.purchase));
        submenuMasterBantingPlayer.setIconTag("mainPurchase");
        submenuMasterBantingPlayer.setIconImg(R.drawable.menu_sales_billing);
        listDataPurchaseAndInventory.add(submenuMasterBantingPlayer);

        String is_using_purchase_order = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "is_using_purchase_order");
        // Billing against a purchase order sits between Purchase and Purchase Return only when
        // is_using_purchase_order is "1".
        if (is_using_purchase_order.equals("1")) {
            ExpandedMenuModel submenuMasterBantingPlayer_1 = new ExpandedMenuModel();
            submenuMasterBantingPlayer_1.setMenuID(32);
            submenuMasterBantingPlayer_1.setIconName(getString(R.string.billing_against_order));
            submenuMasterBantingPlayer_1.setIconTag("mainPurchaseBillingAgainstOrder");
            submenuMasterBantingPlayer_1.setIconImg(R.drawable.menu_sales_billing);
            listDataPurchaseAndInventory.add(submenuMasterBantingPlayer_1);
        }

        ExpandedMenuModel submenuMasterTestingPlayer = new ExpandedMenuModel();
        submenuMasterTestingPlayer.setMenuID(10);
        submenuMasterTestingPlayer.setIconName(getString(R.string.purchase_return));
        submenuMasterTestingPlayer.setIconTag("mainPurchaseReturn");
        submenuMasterTestingPlayer.setIconImg(R.drawable.menu_return_product);
        listDataPurchaseAndInventory.add(submenuMasterTestingPlayer);

        ExpandedMenuModel submenuMasterRulesHeader = new ExpandedMenuModel();
        submenuMasterRulesHeader.setMenuID(11);
        submenuMasterRulesHeader.setIconName(getString(R.string.consumption));
        submenuMasterRulesHeader.setIconTag("mainConsumption");
        submenuMasterRulesHeader.setIconImg(R.drawable.menu_sales_report);
        listDataPurchaseAndInventory.add(submenuMasterRulesHeader);

        ExpandedMenuModel submenuMasterRuleParts = new ExpandedMenuModel();
        submenuMasterRuleParts.setMenuID(12);
        submenuMasterRuleParts.setIconName(getString(R.string.stock_ledger));
        submenuMasterRuleParts.setIconTag("mainStockLedger");
        submenuMasterRuleParts.setIconImg(R.drawable.menu_sales_report);
        listDataPurchaseAndInventory.add(submenuMasterRuleParts);

        //Order
        ExpandedMenuModel submenuMasterRulesFormat = new ExpandedMenuModel();
        // The Order group lists sales order, purchase order and reorder in that order; its labels
        // reuse the sales and purchase strings.
        submenuMasterRulesFormat.setMenuID(13);
        submenuMasterRulesFormat.setIconName(getString(R.string.sales));
        submenuMasterRulesFormat.setIconTag("mainSalesOrder");
        submenuMasterRulesFormat.setIconImg(R.drawable.menu_sales_billing);
        listDataOrder.add(submenuMasterRulesFormat);

        ExpandedMenuModel submenuMasterRulesFormat1 = new ExpandedMenuModel();
        submenuMasterRulesFormat1.setMenuID(14);
        submenuMasterRulesFormat1.setIconName(getString(R.string.purchase));
        submenuMasterRulesFormat1.setIconTag("mainPurchaseOrder");
        submenuMasterRulesFormat1.setIconImg(R.drawable.menu_sales_billing);
        listDataOrder.add(submenuMasterRulesFormat1);

        ExpandedMenuModel submenuMasterRulesFormat2 = new ExpandedMenuModel();
        submenuMasterRulesFormat2.setMenuID(30);
        submenuMasterRulesFormat2.setIconName(getString(R.string.reorder));
        submenuMasterRulesFormat2.setIconTag("mainReOrder");
        submenuMasterRulesFormat2.setIconImg(R.drawable.menu_sales_billing);
        listDataOrder.add(submenuMasterRulesFormat2);

        //OUTSTANDING
        ExpandedMenuModel submenuOutstandingReceipt = new ExpandedMenuModel();
        // The Outstanding children are receipt, payment and report, filled regardless of the
        // is_using_outstanding flag.
        submenuOutstandingReceipt.setMenuID(15);
        submenuOutstandingReceipt.setIconName(getString(R.string.receipt));
        submenuOutstandingReceipt.setIconTag("mainOutReceipt");
        submenuOutstandingReceipt.setIconImg(R.drawable.menu_sales_report);
        listDataOutstanding.add(submenuOutstandingReceipt);

        ExpandedMenuModel submenuOutstandingPayment = new ExpandedMenuModel();
        submenuOutstandingPayment.setMenuID(16);
        submenuOutstandingPayment.setIconName(getString(R.string.payment));
        submenuOutstandingPayment.setIconTag("mainOutPayment");
        submenuOutstandingPayment.setIconImg(R.drawable.menu_sales_report);
        listDataOutstanding.add(submenuOutstandingPayment);


        ExpandedMenuModel submenuOutstandingReport = new ExpandedMenuModel();
        submenuOutstandingReport.setMenuID(17);
        submenuOutstandingReport.setIconName(getString(R.string.report));
        submenuOutstandingReport.setIconTag("mainOutReport");
        submenuOutstandingReport.setIconImg(R.drawable.menu_sales_report);
        listDataOutstanding.add(submenuOutstandingReport);

        //For Accounting
        ExpandedMenuModel submenuAccountingMaster = new ExpandedMenuModel();
        // The accounting children are master, payment, receipt, journal entry and report, filled
        // regardless of whether the group is shown.
        submenuAccountingMaster.setMenuID(18);
        submenuAccountingMaster.setIconName(getString(R.string.master));
        submenuAccountingMaster.setIconTag("mainAccMaster");
        submenuAccountingMaster.setIconImg(R.drawable.menu_sales_report);
        listAccounting.add(submenuAccountingMaster);

        ExpandedMenuModel submenuAccountingPayment = new ExpandedMenuModel();
        submenuAccountingPayment.setMenuID(19);
        submenuAccountingPayment.setIconName(getString(R.string.payment));
        submenuAccountingPayment.setIconTag("mainAccPayment");
        submenuAccountingPayment.setIconImg(R.drawable.menu_sales_report);
        listAccounting.add(submenuAccountingPayment);

        ExpandedMenuModel submenuAccountingReceipt = new ExpandedMenuModel();
        submenuAccountingReceipt.setMenuID(20);
        submenuAccountingReceipt.setIconName(getString(R.string.receipt));
        submenuAccountingReceipt.setIconTag("mainAccReceipt");
        submenuAccountingReceipt.setIconImg(R.drawable.menu_sales_report);
        listAccounting.add(submenuAccountingReceipt);

        ExpandedMenuModel submenuAccountingJournal = new ExpandedMenuModel();
        submenuAccountingJournal.setMenuID(21);
        submenuAccountingJournal.setIconName(getString(R.string.journal_entry));
        submenuAccountingJournal.setIconTag("mainAccJournal");
        submenuAccountingJournal.setIconImg(R.drawable.menu_sales_report);
        listAccounting.add(submenuAccountingJournal);

        ExpandedMenuModel submenuAccountingReport = new ExpandedMenuModel();
        submenuAccountingReport.setMenuID(22);
        submenuAccountingReport.setIconName(getString(R.string.report));
        submenuAccountingReport.setIconTag("mainAccReport");
        submenuAccountingReport.setIconImg(R.drawable.menu_sales_report);
        listAccounting.add(submenuAccountingReport);

        //Settings
        ExpandedMenuModel submenuAddShopKeeper = new ExpandedMenuModel();
        // Settings items are always added and their group is always shown, so these destinations
        // are always reachable once verification passes.
        submenuAddShopKeeper.setMenuID(23);
        submenuAddShopKeeper.setIconName(getString(R.string.shop));
        submenuAddShopKeeper.setIconTag("mainSettingShop");
        submenuAddShopKeeper.setIconImg(R.drawable.menu_settings);
        listSettings.add(submenuAddShopKeeper);

        ExpandedMenuModel submenuSetupVatInvoice = new ExpandedMenuModel();
        submenuSetupVatInvoice.setMenuID(24);
        submenuSetupVatInvoice.setIconName(getString(R.string.gst_invoice));
        submenuSetupVatInvoice.setIconTag("mainSettingGst");
        submenuSetupVatInvoice.setIconImg(R.drawable.menu_settings);
        listSettings.add(submenuSetupVatInvoice);


        ExpandedMenuModel submenuOutstanding = new ExpandedMenuModel();
        submenuOutstanding.setMenuID(25);
        submenuOutstanding.setIconName(getString(R.string.outstanding));
        submenuOutstanding.setIconTag("mainSettingOutstanding");
        submenuOutstanding.setIconImg(R.drawable.menu_settings);
        listSettings.add(submenuOutstanding);

        ExpandedMenuModel submenuDistributor = new ExpandedMenuModel();
        submenuDistributor.setMenuID(26);
        submenuDistributor.setIconName(getString(R.string.user_type));
        submenuDistributor.setIconTag("mainSettingUserType");
        submenuDistributor.setIconImg(R.drawable.menu_settings);
        listSettings.add(submenuDistributor);

        ExpandedMenuModel submenuCrewMember = new ExpandedMenuModel();
        submenuCrewMember.setMenuID(27);
        submenuCrewMember.setIconName(getString(R.string.user));
        submenuCrewMember.setIconTag("mainSettingUser");
        submenuCrewMember.setIconImg(R.drawable.menu_settings);
        listSettings.add(submenuCrewMember);

        ExpandedMenuModel submenuLocation = new ExpandedMenuModel();
        submenuLocation.setMenuID(28);
        submenuLocation.setIconName(getString(R.string.location));
        submenuLocation.setIconTag("mainSettingLocation");
        submenuLocation.setIconImg(R.drawable.menu_settings);
        listSettings.add(submenuLocation);

        ExpandedMenuModel submenuOffer = new ExpandedMenuModel();
        submenuOffer.setMenuID(29);
        submenuOffer.setIconName(getString(R.string.offer));
        submenuOffer.setIconTag("mainOffer");
        submenuOffer.setIconImg(R.drawable.menu_offers);
        listSettings.add(submenuOffer);

    }

    /**
     * Returns true after opening the verification screen when is_phone_activated is "0". Any other
     * stored value returns false and lets redirection continue.
     */
    private boolean checkForMobileVerification() {
        String mv = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "is_phone_activated");
        if (mv.equalsIgnoreCase("0")) {
            // Goes through the overridden startActivity, so the drawer closes and the slide
            // animation plays as for normal navigation.
            startActivity(DialogVerifyActivity.class);
            return true;
        }
        return false;
    }
}
