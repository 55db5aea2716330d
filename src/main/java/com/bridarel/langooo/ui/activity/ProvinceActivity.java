/*
 * Lets the user pick a location and hands it back to the caller as an activity result. On start it
 * requests location and phone permissions with request code 100. Once they are granted, it starts
 * a location lookup whose callback writes a readable place name into tv_loc_now and copies the
 * details into a LocationBean. Meanwhile it loads the province list into an adapter that shares
 * the provinces list. Tapping a province opens CityActivity for a result, and the chosen city plus
 * the tapped province are returned with type 3; back (toolbar or key) returns type 1 and tapping
 * the current location returns type 2, and every path ends in returnResult, which finishes the
 * activity.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.ProvinceAdapter;
import com.bridarel.langooo.ui.bean.CityBean;
import com.bridarel.langooo.ui.bean.LocationBean;
import com.bridarel.langooo.ui.bean.ProvinceBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.LocationUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * 定位选择省市区县, 然后返回结果;
* */
public class ProvinceActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Shows the located place, or one of the status texts location_geting or location_canot_get,
     * which returnResult turns into an empty string.
     */
    @BindView(R.id.tv_loc_now)
    TextView tv_loc_now;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_left)
    ImageView toolbar_left;

    /**
     * Stays null until CityActivity returns a city; returnResult puts it into the result even when
     * it is null.
     */
    private CityBean city;
    private ProvinceBean province;
    /**
     * Replaced with a new LocationBean on every location fix; null while no fix has arrived.
     */
    private LocationBean location;
    /**
     * The same list instance is handed to the adapter in initAdapter, so it must be changed in
     * place (clear, addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();

    private ProvinceAdapter adapter;
    /**
     * Row tapped last; onActivityResult uses it to pick the province that belongs to the returned
     * city.
     */
    private int selectedPosition;
    /**
     * Used both as the request code for CityActivity and as the result code it must send back; the
     * permission request code 100 has the same value but goes through a separate callback.
     */
    private static final int REQUEST_CITY = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.act_location;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.location_city));
        requestLocationPermissions();
        // The adapter must exist before loadProvinces and setListeners, both of which use it.
        initAdapter();
        loadProvinces();

        setListeners();
    }

    private void setListeners() {
        adapter.setOnItemClickListener(this);
        tv_loc_now.setOnClickListener(this);
        toolbar_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_left:
                //返回按钮
                returnResult(1);
                break;
            case R.id.tv_loc_now:
                //当前定位
                returnResult(2);
                break;
        }
    }

    /**
     * Builds the result for every exit path: type 1 back, 2 current location, 3 city chosen from
     * the list. Status texts are not a place, so if tv_loc_now still reads the getting or
     * cannot-get string, data is sent as an empty string; city, province and bean go along as they
     * are, possibly null.
     */
    private void returnResult(int type) {
        String data = tv_loc_now.getText().toString().trim();
        if (TextUtils.equals(data, getString(R.string.location_canot_get))
                || TextUtils.equals(data, getString(R.string.location_geting))) {
            data = "";
        }
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("city", city);
        intent.putExtra("province", province);
        intent.putExtra("bean", location);
        intent.putExtra("type", type);
        // The result code is 200 for every type; callers tell the paths apart by the type extra.
        setResult(200, intent);

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns type 1 and finishes; false is returned for every key without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult(1);
        }
        return false;
    }

    // 获取省份
    private void loadProvinces() {
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService
                .getProvinces(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ProvinceBean>>(this) {
                    @Override
                    public void onSuccess(List<ProvinceBean> result, String message) throws IOException {
                        // Clearing first makes a reload replace rather than append; a null or
                        // empty response leaves the list empty, while a failure leaves the
                        // previous list untouched.
                        provinces.clear();
                        if (result != null && !result.isEmpty()) {
                            provinces.addAll(result);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }


    private void initAdapter() {
        adapter = new ProvinceAdapter(R.layout.item_str_arrow, provinces);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        adapter.bindToRecyclerView(recyclerView);
    }

    private void requestLocation() {
        LocationUtils.startLocation(new LocationUtils.LocationCallback() {


            @Override
            public void onLocationReceived(AMapLocation aMapLocation) {

                // nullToEmpty keeps missing parts from printing as null and lets the equality test
                // below compare them.
                String province = StringUtils.nullToEmpty(aMapLocation.getProvince());
                String city = StringUtils.nullToEmpty(aMapLocation.getCity());
                String deistrict = StringUtils.nullToEmpty(aMapLocation.getDistrict());

                // Equal province and city is the direct-controlled city case, shown as city plus
                // district, e.g. province X, city X, district D gives XD; otherwise province plus
                // city, e.g. P and C gives PC.
                if (TextUtils.equals(province, city)) { // 直辖市
                    tv_loc_now.setText(city + deistrict);
                } else { //省+市
                    tv_loc_now.setText(province + city);
                }

                fillLocation(aMapLocation);
            }

            @Override
            public void onLocationFailed(int errorCode, String errorInfo) {//定位失败
                ToastUtils.showToast(getString(R.string.gps_open));
                tv_loc_now.setText(getText(R.string.location_canot_get));
            }
        });
    }

    /**
     * Copies the fix into a new LocationBean for the result; latitude, longitude and location type
     * go through nullToEmpty, and the poi id is always set to an empty string.
     */
    private void fillLocation(AMapLocation aMapLocation) {
        location = new LocationBean();
        location.setAdCode(aMapLocation.getAdCode());
        location.setAddress(aMapLocation.getAddress());
        location.setAoiName(aMapLocation.getAoiName());
        location.setCity(aMapLocation.getCity());
        location.setCityCode(aMapLocation.getCityCode());
        location.setCoordType(aMapLocation.getCoordType());
        location.setCountry(aMapLocation.getCountry());
        location.setDescription(aMapLocation.getDescription());
        location.setDistrict(aMapLocation.getDistrict());
        location.setFloor(aMapLocation.getFloor());
        location.setLatitude(StringUtils.nullToEmpty(aMapLocation.getLatitude()));
        location.setLocationDetail(aMapLocation.getLocationDetail());
        location.setLocationType(StringUtils.nullToEmpty(aMapLocation.getLocationType()));
        location.setLongitude(StringUtils.nullToEmpty(aMapLocation.getLongitude()));
        location.setPoiid("");
        location.setPoiName(aMapLocation.getPoiName());
        location.setProvince(aMapLocation.getProvince());
        location.setRoad(aMapLocation.getRoad());
        location.setStreet(aMapLocation.getStreet());
        location.setStreetNum(aMapLocation.getStreetNum());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped before it is destroyed.
        LocationUtils.stopLocation(); //停止定位
        LocationUtils.destroyLocation(); //销毁定位
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CITY:
                //返回
                if (resultCode == REQUEST_CITY) {
                    city = (CityBean) data.getSerializableExtra("bean");
                    // The province is looked up by the stored position, so the provinces list must
                    // not have been reloaded in another order since the tap.
                    province = provinces.get(selectedPosition);
                    showLocationText();
                    returnResult(3);
                }
                break;
            default:
                break;
        }
    }

    private void showLocationText() {
        // Needs both province and city set; it is only called after onActivityResult assigned
        // them.
        tv_loc_now.setText(province.getProvince() + city.getCity());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        Bundle bundle = new Bundle();
        // CityActivity receives only the province id, under the key id.
        bundle.putString("id", provinces.get(position).getProvinceid());
        openActivityForResultWithBundle(CityActivity.class, bundle, REQUEST_CITY);
    }

    /*
     *    定位权限
     */


    protected static final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils dispatches to the methods below that are annotated with request code
        // 100.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 允许申请权限
    @OnMPermissionGranted(100)
    public void onLocationPermissionGranted() {
        // The location lookup starts only once permissions are granted.
        requestLocation();
    }

    // 拒绝权限
    @OnMPermissionDenied(100)
    public void onLocationPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, permissions);

        ToastUtils.showToast(getString(R.string.you_refused_permission_location));
        tv_loc_now.setText(getText(R.string.location_canot_get));
    }

    // 拒绝权限, 并禁止再次询问
    @OnMPermissionNeverAskAgain(100)
    public void onLocationPermissionNeverAskAgain() {
        // On permanent refusal the cannot-get text is shown, together with a dialog whose button
        // opens the app settings, since the system will not ask again.
        tv_loc_now.setText(getText(R.string.location_canot_get));
        //永久拒绝
        DialogUtils.showTitleContentDialog(this, "", "", getString(R.string.app_setting),
                getString(R.string.permiss_location), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        UiUtils.openAppSettings(ProvinceActivity.this);
                    }
                });
    }


    /**
     * 申请定位权限
     */
    protected void requestLocationPermissions() {
        // Request code 100 must match the OnMPermission annotations, or no callback runs.
        PermissionUtils
                .with(this)
                .setRequestCode(100)//请求码
                .permissions(permissions)//请求权限列表
                .request();
    }

}
