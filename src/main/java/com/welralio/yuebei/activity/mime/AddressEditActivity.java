/*
 * Lets the user add an address with contact name and phone, or edit, delete or mark as default an
 * existing one, then returns RESULT_OK to the caller. The mode depends on whether the launch
 * intent carries an entity: initIntent reads it, and initConstants, initViews and setupData branch
 * on isEditMode to prefill the fields, title and buttons. Tapping the location text opens a map
 * picker, and its PoiInfo result fills the location, the detail address and the coordinates. Save,
 * delete and set-default each post one request and close the screen when AddressOperationData
 * reports success.
 */
package com.welralio.yuebei.activity.mime;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.map.AddressLocationSelectActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.mime.AddressOperationData;
import com.welralio.yuebei.entity.mime.UserAddressEntity;
import com.welralio.yuebei.util.AddressManager;
import com.baidu.mapapi.search.core.PoiInfo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_location_address)
    TextView tvLocationAddress;
    @Bind(R.id.et_contact_name)
    EditText etContactName;
    @Bind(R.id.et_contact_phone)
    EditText etContactPhone;
    @Bind(R.id.et_detail_address)
    EditText etDetailAddress;
    @Bind(R.id.btn_delete_address)
    TextView btnDeleteAddress;
    @Bind(R.id.btn_default_address)
    Button btnDefaultAddress;

    /**
     * 传递过来的地址实体
     */
    private UserAddressEntity addressEntity;
    /**
     * 是否是改地址
     */
    private boolean isEditMode;
    /**
     * 是否是可删除
     */
    private boolean canDelete;

    /**
     * Coordinates are held as decimal strings. In edit mode they start from the entity, each map
     * pick replaces them, and they are sent with every save and copied into the cached current
     * address.
     */
    private String latitude;
    private String longitude;

    public static void launch(Context context, int requestCode) {
        launchWithEntity(context, requestCode, null, false);
    }

    /**
     * The context must be an Activity because of the cast, and requestCode comes back to that
     * activity's onActivityResult. A null entity is left out of the intent, which initIntent reads
     * as add mode, while canDelete is always written.
     */
    public static void launchWithEntity(Context context, int requestCode, UserAddressEntity entity, boolean canDelete) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        if (entity != null) {
            intent.putExtra("EXTRA_USER_ADDRESS_ENTITY", entity);
        }
        intent.putExtra("EXTRA_CAN_DELETE", canDelete);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 应用poi信息
     * @param poi
     */
    private void applyPoiInfo(PoiInfo poi) {


        // The POI overwrites both the location line and any detail address the user has already
        // typed.
        tvLocationAddress.setText(poi.name);
        etDetailAddress.setText(poi.address);
        // new BigDecimal(double) keeps the exact binary value, so a latitude of 39.9 becomes the
        // long expansion 39.89999999999999857891... rather than 39.9.
        latitude = new BigDecimal(poi.location.latitude).toString();
        longitude = new BigDecimal(poi.location.longitude).toString();

    }


    /**
     * Builds the parameters from the current field texts and the stored coordinates. addressId is
     * added only when editing with an entity present.
     */
    private void submitAddress(final boolean isEdit) {
        showProgressDialog("正在提交地址");
        Map<String,String>params=new HashMap<>();
        params.put("addressPersName", etContactName.getText().toString());
        params.put("addressPersMobile", etContactPhone.getText().toString());
        params.put("locationAddress", tvLocationAddress.getText().toString());
        params.put("address", etDetailAddress.getText().toString());
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        if (isEdit && addressEntity != null) {
            params.put("addressId", addressEntity.getAddressId());
        }
        // Both requests parse the body as AddressOperationData, and success depends on its
        // isSuccess flag. A rejection from the server therefore still arrives in onHttpSuccess and
        // shows the response's error message. Each callback dismisses the dialog and touches the
        // UI only while isBinded() is true.
        ApiClient.request(isEdit ? ApiRequestCode.requestAppUpdateAddress : ApiRequestCode.requestAppAddAddress, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return AddressOperationData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(errorMessage);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse httpResponse) {
                if (isBinded()) {
                    dismissProgressDialog();
                    if (((AddressOperationData) httpResponse.getTarget()).isSuccess()) {
                        showToast(isEdit ? "地址修改成功" : "地址添加成功");


                        updateCachedAddress(isEdit);

                        setResult(RESULT_OK);
                        finish();

                    } else {
                        showToast(httpResponse.getErrorMsg());
                    }
                }
            }
        });
    }

    /**
     * Only edits touch the cache, and only when the edited id equals the id of AddressManager's
     * current address. In that case the current entity takes the form values and is saved back.
     * Adding an address leaves the cache alone.
     */
    private void updateCachedAddress(boolean isEdit) {
        if(isEdit){
            if(addressEntity.getAddressId().equals(AddressManager.getCurrentAddress().getAddressId())){
                UserAddressEntity selectedAddress = AddressManager.getCurrentAddress();
                selectedAddress.setContactName(etContactName.getText().toString());
                selectedAddress.setMobile(etContactPhone.getText().toString());
                selectedAddress.setLocationAddress(tvLocationAddress.getText().toString());
                selectedAddress.setDetailAddress(etDetailAddress.getText().toString());
                selectedAddress.setLatitude(latitude);
                selectedAddress.setLongitude(longitude);
                com.welralio.yuebei.util.AddressManager.saveCurrentAddress(selectedAddress);
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure with one toast: name, phone, location
     * and detail must each be non-empty after trimming, and then the phone format is checked. So
     * an empty name together with a bad phone reports only the name.
     */
    private boolean validateInput() {
        //验证输入
        if (etContactName.getText().toString().trim().isEmpty()) {
            showToast("请填写联系人");
            return false;
        }

        if (etContactPhone.getText().toString().trim().isEmpty()) {
            showToast("请填写联系方式");
            return false;
        }

        if (tvLocationAddress.getText().toString().trim().isEmpty()) {
            showToast("请定位你的地址");
            return false;
        }

        if (etDetailAddress.getText().toString().trim().isEmpty()) {
            showToast("请补全详细地址");
            return false;
        }

        if(!isPhoneValid()){
            showToast("请填写有效的手机号码");
            return false;
        }

        return true;
    }

    /**
     * Reached from the right title button only after validateInput passes. The mode chosen at
     * launch decides between update and add.
     */
    private void submit() {
        submitAddress(isEditMode);

    }

    /**
     * Runs only after the confirmation dialog. On success the same entity is removed from
     * AddressManager's cache before the screen closes.
     */
    private void deleteAddress() {
        showProgressDialog("正在提交操作");
        Map<String,String>params=new HashMap<>();
        params.put("addressId",addressEntity.getAddressId());
        ApiClient.request(ApiRequestCode.requestAppDeleteAddress, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return AddressOperationData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(errorMessage);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse httpResponse) {
                if (isBinded()) {
                    dismissProgressDialog();
                    if (((AddressOperationData) httpResponse.getTarget()).isSuccess()) {
                        showToast("地址已删除");

                        AddressManager.removeAddress(addressEntity);

                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(httpResponse.getErrorMsg());
                    }
                }
            }
        });

    }

    /**
     * Unlike delete and edit, this changes no local cache. The caller learns of it only through
     * RESULT_OK.
     */
    private void setDefaultAddress() {
        showProgressDialog("正在提交操作");
        Map<String,String>params=new HashMap<>();
        params.put("addressId",addressEntity.getAddressId());
        ApiClient.request(ApiRequestCode.requestAppSetDefaultAddress, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return AddressOperationData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(errorMessage);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse httpResponse) {
                if (isBinded()) {
                    dismissProgressDialog();
                    if (((AddressOperationData) httpResponse.getTarget()).isSuccess()) {
                        showToast("已设置为默认地址");

                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(httpResponse.getErrorMsg());
                    }
                }
            }
        });

    }

    /**
     * Trims the number first, so surrounding spaces do not affect the result.
     */
    public boolean isPhoneValid(){
        return StringUtils.isValidPhone(etContactPhone.getText().toString().trim());
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initConstants() {
       if(isEditMode){
           latitude= addressEntity.getLatitude();
           longitude= addressEntity.getLongitude();
       }
    }

    @Override
    public void initEvents() {
        tvLocationAddress.setOnClickListener(this);
        btnDeleteAddress.setOnClickListener(this);
        btnDefaultAddress.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            addressEntity = (UserAddressEntity) getIntent().getSerializableExtra("EXTRA_USER_ADDRESS_ENTITY");
            canDelete = getIntent().getBooleanExtra("EXTRA_CAN_DELETE", false);
            isEditMode = (addressEntity != null);
        }
    }

    @Override
    public void initViews() {
        btnDeleteAddress.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        setTitle(isEditMode ? "收货地址" : "新增地址");
        setBack(true);
        setRightButton(isEditMode ? "修改" : "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submit();
                }
            }
        });
        // The set-default button is shown only for an existing address that is not already
        // default. Otherwise it keeps the visibility from the layout.
        if(isEditMode){
            if(!addressEntity.isDefaultAddress()){
                btnDefaultAddress.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 定位地址选择的返回结果
                case 2441:
                    applyPoiInfo((PoiInfo) data.getParcelableExtra("RESULT_DATA_KEY"));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location_address:
                AddressLocationSelectActivity.launchForResult(context, 2441);
                break;
            case R.id.btn_delete_address:
                showQueryDialog("确定删除该地址？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteAddress();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_default_address:
                showQueryDialog("确定设置为默认地址么？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setDefaultAddress();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void setupData() {
        if (isEditMode) {
            etContactName.setText(addressEntity.getContactName());
            etContactPhone.setText(addressEntity.getMobile());
            tvLocationAddress.setText(addressEntity.getLocationAddress());
            etDetailAddress.setText(addressEntity.getDetailAddress());

        }
    }

    @Override
    protected String statisticsPageName() {
        return "地址编辑页面";
    }
}
