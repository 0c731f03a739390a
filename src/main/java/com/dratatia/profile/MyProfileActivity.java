package com.dratatia.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;

import model.CommonAPIResult;
import model.Locations;
import model.MyProfile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * The signed-in user's profile: name, password, working location (shops with several locations),
 * shop logo and signature. Changes go to the server first (user/update_user_data) and are then
 * kept in my_profile; the logo also in shop_keeper, where the drawer header reads it.
 */
public class MyProfileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_owner_name)
    EditText edt_owner_name;
    @BindView(R.id.edt_owner_mobile)
    EditText edt_owner_mobile;
    @BindView(R.id.edt_pass)
    EditText edt_pass;
    @BindView(R.id.edt_retype_pass)
    EditText edt_retype_pass;
    @BindView(R.id.sp_location)
    Spinner sp_location;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.relative_location)
    RelativeLayout relative_location;
    @BindView(R.id.scrollViewProfile)
    ScrollView scrollViewProfile;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.txt_remove_profile_pic)
    TextView txt_remove_profile_pic;
    @BindView(R.id.imgSignature)
    ImageView imgSignature;
    @BindView(R.id.txt_remove_signature)
    TextView txt_remove_signature;
    @BindView(R.id.btn_logout)
    Button btn_logout;

    private static final int PICK_LOGO = 0, PICK_SIGNATURE = 1;
    private String TAG = getClass().getSimpleName();
    MyProfileDAO myProfileDAO;
    ShopKeeperDAO shopKeeperDAO;
    LocationDAO locationDAO;
    MyProfile myProfile;
    ArrayList<Locations> locations = new ArrayList<>();
    String SHOP_HAS_MULTI_LOCATIONS = "";
    /**
     * Images picked on this visit, sent with the next submit.
     */
    Uri logoUri, signatureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setActionBarDetail(getString(R.string.s1_my_profile));
        hideKeyboard();

        if (!SmartShopUtil.checkInternet(this))
            toast(R.string.need_internet);

        myProfileDAO = new MyProfileDAO(this);
        shopKeeperDAO = new ShopKeeperDAO(this);
        locationDAO = new LocationDAO(this);
        myProfile = myProfileDAO.getMyProfile();
        SHOP_HAS_MULTI_LOCATIONS = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_multi_locations", "shop_keeper");

        if (SHOP_HAS_MULTI_LOCATIONS.equals("1")) {
            getShopLocationFromLocal();
        } else {
            relative_location.setVisibility(View.GONE);
        }
        edt_owner_name.setText(myProfile.owner_name);
        edt_owner_name.setSelection(edt_owner_name.getText().length());
        if (read("user_type").equalsIgnoreCase("admin")) {
            edt_owner_mobile.setText(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper"));
        } else {
            edt_owner_mobile.setText(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("phone_number", "user"));
        }
        showImage(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_logo", "shop_keeper"), imgProfile);
        showImage(myProfile.shop_signature, imgSignature);

        for (View view : new View[]{btn_submit, btn_reset, btn_logout, imgProfile, imgSignature, txt_remove_profile_pic, txt_remove_signature}) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Like the drawer header, a value of four characters or fewer counts as no image.
     */
    private void showImage(String uri, ImageView view) {
        if (uri != null && uri.length() > 4) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
            imageLoader.displayImage(uri, view);
        }
    }

    private void getShopLocationFromLocal() {
        locations = locationDAO.getLocations();
        ArrayList<String> titles = new ArrayList<>();
        int selected_local_id = locationDAO.getLocalIdFromServerIDForProfile(myProfile.selected_location_server);
        for (Locations location : locations) {
            titles.add(location.getShopTitle());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, titles);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_location.setAdapter(dataAdapter);
        for (int i = 0; i < locations.size(); i++) {
            if (locations.get(i).getLocal_id() == selected_local_id) {
                sp_location.setSelection(i);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_reset:
                SmartShopUtil.scrollToTop(scrollViewProfile);
                edt_owner_name.setText("");
                sp_location.setSelection(0);
                edt_pass.setText("");
                edt_retype_pass.setText("");
                break;
            case R.id.btn_logout:
                SmartShopUtil.logout(this);
                break;
            case R.id.imgProfile:
            case R.id.imgSignature:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), view == imgProfile ? PICK_LOGO : PICK_SIGNATURE);
                break;
            case R.id.txt_remove_profile_pic:
                showProgressDialog();
                RetrofitClient.getInterface().remove_shop_logo(shopId(), read("user_id"), read("token_id")).enqueue(removed(PICK_LOGO, imgProfile));
                break;
            case R.id.txt_remove_signature:
                showProgressDialog();
                RetrofitClient.getInterface().remove_shop_signature(shopId(), read("user_id"), read("token_id")).enqueue(removed(PICK_SIGNATURE, imgSignature));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            if (requestCode == PICK_LOGO) {
                logoUri = data.getData();
                imgProfile.setImageURI(logoUri);
            } else {
                signatureUri = data.getData();
                imgSignature.setImageURI(signatureUri);
            }
        }
    }

    private String shopId() {
        return SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
    }

    /**
     * type 0 is the logo and 1 the signature, as in MyProfileDAO.update(path, type).
     */
    private Callback<CommonAPIResult> removed(final int type, final ImageView view) {
        return new Callback<CommonAPIResult>() {
            @Override
            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                hideProgressDialog();
                CommonAPIResult result = response.body();
                if (result == null) {
                    toast(R.string.try_again_later);
                    return;
                }
                toast(result.getMessage());
                if ("1".equals(result.getStatus())) {
                    myProfileDAO.update("", type);
                    if (type == PICK_LOGO) {
                        shopKeeperDAO.updateShopLogo("");
                        logoUri = null;
                    } else {
                        signatureUri = null;
                    }
                    view.setImageResource(R.drawable.ic_launcher);
                }
            }

            @Override
            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                hideProgressDialog();
                toast(R.string.try_again_later);
            }
        };
    }

    private RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    private MultipartBody.Part image(String name, Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(getContentResolver().openInputStream(uri)))) {
            byte[] bytes = source.readByteArray();
            return MultipartBody.Part.createFormData(name, name + ".jpg", RequestBody.create(MediaType.parse("image/*"), bytes));
        }
    }

    private void submit() {
        if (!SmartShopUtil.checkInternet(this)) {
            toast(R.string.need_internet);
            return;
        }
        if (!isValidate())
            return;

        final boolean multiLocation = SHOP_HAS_MULTI_LOCATIONS.equals("1") && sp_location.getSelectedItemPosition() >= 0;
        final int selected_local_id = multiLocation ? locations.get(sp_location.getSelectedItemPosition()).getLocal_id() : myProfile.selected_location_local;
        final int selected_server_id = multiLocation ? locationDAO.getLiveIDFromLocalId(selected_local_id) : myProfile.selected_location_server;
        showProgressDialog();
        try {
            RetrofitClient.getInterface().update_user_data(image("logo", logoUri), image("signature", signatureUri),
                    text(read("user_id")), text(getText(edt_owner_name)), text(getText(edt_pass)), text(selected_server_id + ""),
                    text(shopId()), text(read("user_id")), text(read("token_id"))).enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    hideProgressDialog();
                    CommonAPIResult result = response.body();
                    if (result == null) {
                        toast(R.string.try_again_later);
                    } else if ("1".equals(result.getStatus())) {
                        saveProfile(multiLocation, selected_local_id, selected_server_id);
                    } else {
                        toast(result.getMessage());
                        if ("4".equals(result.getStatus()))
                            SmartShopUtil.logout(MyProfileActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    hideProgressDialog();
                    toast(R.string.try_again_later);
                    Log.e(TAG, "onFailure: " + t.getMessage(), t);
                }
            });
        } catch (IOException e) {
            hideProgressDialog();
            toast(R.string.try_again_later);
            Log.e(TAG, "submit: " + e.getMessage(), e);
        }
    }

    /**
     * Keeps what the server accepted. A changed location takes effect only after a new login,
     * so then the user is logged out, as MyProfileFragment did.
     */
    private void saveProfile(boolean multiLocation, int selected_local_id, int selected_server_id) {
        myProfile.owner_name = getText(edt_owner_name);
        if (!getText(edt_pass).isEmpty())
            myProfile.pwd = getText(edt_pass);
        if (logoUri != null) {
            myProfile.shop_logo = logoUri.toString();
            shopKeeperDAO.updateShopLogo(myProfile.shop_logo);
        }
        if (signatureUri != null)
            myProfile.shop_signature = signatureUri.toString();
        boolean locationChanged = multiLocation && selected_server_id != myProfile.selected_location_server;
        if (multiLocation) {
            myProfile.selected_location_local = selected_local_id;
            myProfile.selected_location_server = selected_server_id;
            write("selected_location_id", selected_server_id + "");
            SmartShopUtil.getDB(this).UpdateSingleColumnShopKeeper("shop_keeper", selected_server_id + "", "location_id");
        }
        myProfileDAO.update(myProfile);
        toast(R.string.profile_update_successfully);
        if (locationChanged) {
            SmartShopUtil.askForInputNonCancelable(this, result -> SmartShopUtil.logout(MyProfileActivity.this),
                    getResources().getString(R.string.required_logout_for_change_location));
        } else {
            finish();
        }
    }

    public boolean isValidate() {
        if (getText(edt_owner_name).isEmpty()) {
            toast(R.string.enter_owner_name);
            edt_owner_name.requestFocus();
            return false;
        }
        if (!(getText(edt_pass).isEmpty()) || !(getText(edt_retype_pass).isEmpty())) {
            if (getText(edt_pass).length() < 6) {
                toast(getText(edt_pass).isEmpty() ? R.string.enter_password : R.string.valid_password);
                edt_pass.requestFocus();
                return false;
            } else if (getText(edt_retype_pass).isEmpty()) {
                toast(R.string.enter_retype_password);
                edt_retype_pass.requestFocus();
                return false;
            } else if (!(getText(edt_pass).equals(getText(edt_retype_pass)))) {
                toast(R.string.password_match);
                edt_pass.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
