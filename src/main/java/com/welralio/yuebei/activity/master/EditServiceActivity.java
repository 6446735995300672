/*
 * Drives a form that creates a new service listing or edits an existing one, and sends it to the
 * server. When a "serviceId" extra is present, setupData loads the existing service and fillForm
 * pre-fills every field; without it the form starts empty. Results from other screens arrive
 * through onActivityResult and are stored in fields: photos, skills, the address and the weekly
 * time grid, which lives in the shared TalentConfig skillService entity. On submit, onClick
 * validates the form, uploadImagesAndSubmit uploads any local photos, and submitService then posts
 * either an add or an update request depending on serviceId. After a successful add, a
 * person-attestation record fetched at startup decides whether to prompt for attestation or simply
 * close.
 */
package com.welralio.yuebei.activity.master;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StatisticsHelper;
import com.welralio.core.util.StringUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.common.TimeAreaSelectActivity;
import com.welralio.yuebei.activity.mime.AddressListActivity;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationMainActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.config.TalentConfig;
import com.welralio.yuebei.entity.common.DayEntity;
import com.welralio.yuebei.entity.common.TimeAreaEntity;
import com.welralio.yuebei.entity.common.WeekEntity;
import com.welralio.yuebei.entity.master.MasterServiceEntity;
import com.welralio.yuebei.entity.master.MasterServiceTimeEntity;
import com.welralio.yuebei.entity.master.RequestAddTalentServiceEntity;
import com.welralio.yuebei.entity.mime.PersonNattestationEntity;
import com.welralio.yuebei.entity.mime.UserAddressEntity;
import com.welralio.yuebei.session.EntityCache;
import com.welralio.yuebei.util.SkillSelectionData;
import com.welralio.yuebei.util.callback.ImageItem;
import com.welralio.yuebei.util.callback.ImageUploader;
import com.welralio.yuebei.util.callback.ResultCallback;
import com.welralio.yuebei.view.PickerView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.ydh.baidumaplib.location.client.LocationManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clicks on the mode buttons, range chips, picker rows and the send button are all routed through
 * this activity's onClick.
 */
public class EditServiceActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.select_go)
    TextView select_go;
    @Bind(R.id.select_come)
    TextView select_come;
    @Bind(R.id.select_online)
    TextView select_online;
    @Bind(R.id.ll_service_time)
    ViewGroup ll_service_time;
    @Bind(R.id.ll_service_address)
    ViewGroup ll_service_address;
    @Bind(R.id.select_service_address)
    TextView select_service_address;
    @Bind(R.id.ll_service_detail)
    ViewGroup ll_service_detail;

    @Bind(R.id.select_service_time)
    TextView select_service_time;

    @Bind(R.id.btn_send)
    TextView btn_send;
    @Bind(R.id.et_can)
    EditText et_can;
    @Bind(R.id.et_sale)
    EditText et_sale;

    @Bind(R.id.ll_skill)
    ViewGroup ll_skill;
    @Bind(R.id.select_skill)
    TextView select_skill;

    @Bind(R.id.select_unit)
    TextView select_unit;
    @Bind(R.id.ll_unit)
    ViewGroup ll_unit;
    @Bind(R.id.et_input_content)
    EditText et_input_content;
    /**
     * Comma-joined list of image URLs sent as "mainImages". It is rebuilt from scratch on each
     * submit attempt in uploadImagesAndSubmit.
     */
    private String mainImages;
    /**
     * Null or empty means create mode; any other value means edit mode. It picks the title,
     * whether details are loaded, and whether the add or the update request is used.
     */
    private String serviceId;
    @Bind(R.id.add_image_cover)
    SimpleDraweeView add_image_cover;
    @Bind(R.id.add_images_count)
    TextView add_images_count;
    @Bind(R.id.et_service_sale)
    EditText et_service_sale;
    /**
     * "1" is door service, "2" is in-store (the default, matching selectInStoreService) and "3" is
     * online. submitService adds extra parameters only for "1" and "2".
     */
    private String serviceMode = "2";
    private String unit = "";
    /**
     * Choices shown by the unit picker. initUnitList fills it and showUnitDialog displays it.
     */
    private ArrayList<String> unitList = new ArrayList<>();
    private UserAddressEntity serviceAddress;
    /**
     * These defaults are the same values selectServiceRange("1") sets, so an untouched range is
     * sent as type "3" with value "1".
     */
    private String serviceRangeValue = "1";
    private String serviceRangeType = "3";

    private String skillId = "";
    private String skillName = "";

    @Bind(R.id.select_1)
    TextView select_1;
    @Bind(R.id.select_2)
    TextView select_2;
    @Bind(R.id.select_5)
    TextView select_5;
    @Bind(R.id.select_10)
    TextView select_10;
    @Bind(R.id.select_city)
    TextView select_city;
    @Bind(R.id.select_other)
    TextView select_other;
    @Bind(R.id.et_distance)
    EditText et_distance;
    @Bind(R.id.ll_add_image)
    ViewGroup ll_add_image;
    @Bind(R.id.ll_et_distance)
    ViewGroup ll_et_distance;
    /**
     * True only after the "other" chip is picked. While it is true, the typed distance replaces
     * serviceRangeValue and an empty distance blocks submission.
     */
    private boolean isCustomRange;
    /**
     * Holds both local picks from the photo screen and remote URLs loaded in edit mode.
     * uploadImagesAndSubmit tells the two apart by the "user_images/" substring.
     */
    private List<Uri> imageUris = new ArrayList<>();
    /**
     * Remote URLs that need no upload. It is cleared and refilled on every submit attempt.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    List<String> imageList = new ArrayList<>();
    /**
     * Skill id mapped to skill name. It is sent to the skill picker so earlier choices stay
     * checked, and it is replaced by the picker's result.
     */
    private Map<String, String> skillMap = new HashMap<>();
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public int bringContentViewId() {
        return R.layout.acticivity_send_service;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        select_go.setOnClickListener(this);
        select_come.setOnClickListener(this);
        select_online.setOnClickListener(this);
        select_1.setOnClickListener(this);
        select_2.setOnClickListener(this);
        select_5.setOnClickListener(this);
        select_10.setOnClickListener(this);
        select_city.setOnClickListener(this);
        select_other.setOnClickListener(this);
        ll_service_address.setOnClickListener(this);
        ll_service_time.setOnClickListener(this);
        ll_skill.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        ll_unit.setOnClickListener(this);
        add_image_cover.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        // This extra decides create or edit mode for the whole screen life, including the title
        // below.
        serviceId = getIntent().getStringExtra("serviceId");
        if (TextUtils.isEmpty(serviceId)) {
            setTitle("发布服务");
        } else {
            setTitle("编辑服务");
        }
    }

    @Override
    public void initViews() {
        setBack(R.mipmap.icon_common_back);
    }

    /**
     * Each branch is keyed only by request code and needs non-null data, so a screen closed
     * without returning an Intent leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("TAG", "showUnitDialog: 设置完成");
        if (data != null) {
            // The time screen's result goes into the shared TalentConfig entity instead of a
            // field. submitService later reads it from there for "serviceTime", and the label
            // change satisfies the "请设置" check in onClick.
            if (requestCode == 111) {
                if (data.getSerializableExtra("week") != null) {
                    select_service_time.setText("设置完成");
                    TalentConfig.getInstance().skillService.setEntity((WeekEntity) data.getSerializableExtra("week"));
                }
            }

            // Request code 200 matches the one passed to AddressListActivity.launchWithMode in
            // onClick.
            if (requestCode == 200) {
                serviceAddress = (UserAddressEntity) data.getSerializableExtra("RESULT_DATA_KEY");
                select_service_address.setText(serviceAddress.getLocationAddress());
            }
            // The photo screen returns the full selection, not just additions, so the list is
            // cleared and refilled. The first URI becomes the cover and the label shows the count.
            if (requestCode == 857) {
                Log.e("TAG", "showUnitDialog: ");
                ArrayList<Uri> uris = data.getParcelableArrayListExtra("select_result");
                imageUris.clear();
                imageUris.addAll(uris);
                add_image_cover.setImageURI(uris.get(0));
                add_images_count.setText("已添加" + uris.size() + "张图片");
            }

            // An empty selection keeps the previous skillId, skillName and label. However,
            // skillMap is still replaced, so the next picker launch starts from nothing.
            if (requestCode == 1638) {
                skillMap = ((SkillSelectionData) data.getExtras().get("select_skill")).getSelectedMap();
                if (skillMap.size() > 0) {
                    // Both strings are reset and rebuilt in the map's iteration order, keeping ids
                    // and names aligned. For example, entries 12→A and 7→B yield skillId "12,7"
                    // and skillName "A,B" if iterated in that order.
                    skillName = "";
                    skillId = "";
                    for (Map.Entry<String, String> entry : skillMap.entrySet()) {
                        if (TextUtils.isEmpty(skillName)) {
                            skillName = entry.getValue();
                            skillId = entry.getKey();
                        } else {
                            skillName += "," + entry.getValue();
                            skillId += "," + entry.getKey();
                        }
                    }
                    select_skill.setText(skillName);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in a fixed order and stop at the first failure with a toast, so at most
            // one message shows per tap. Only a full pass reaches the upload.
            case R.id.btn_send:
                if (imageUris.size() < 3) {
                    showToast("请选择至少三张服务图片");
                    return;
                } else if (TextUtils.isEmpty(et_can.getText().toString().trim())) {
                    showToast("请填写一个响亮的名字");
                    return;
                } else if (TextUtils.isEmpty(et_sale.getText().toString().trim())) {
                    showToast("请填写服务价格");
                    return;
                } else if (Integer.valueOf(StringUtils.kilometersToMeters(et_sale.getText().toString().trim())) < 10) {
                    showToast("服务价格最低0.01元");
                    return;
                } else if (select_skill.getText().toString().equals("请选择")) {
                    showToast("请选择技能");
                    return;
                } else if (TextUtils.isEmpty(et_input_content.getText().toString().trim())) {
                    showToast("请描述你的服务");
                    return;
                } else if (select_service_time.getText().toString().equals("请设置")) {
                    showToast("请设置服务时间");
                    return;
                }
                // Mode-specific checks: in-store needs an address label, and door service needs a
                // distance only when the custom range is active. Online service has no extra
                // check.
                if (serviceMode.equals("2")) {
                    if (select_service_address.getText().toString().equals("请设置")) {
                        showToast("请设置服务地址");
                        return;
                    }
                } else if (serviceMode.equals("1")) {
                    if (isCustomRange) {
                        if (TextUtils.isEmpty(et_distance.getText().toString().trim())) {
                            showToast("请填写服务范围");
                            return;
                        }
                    }
                }

                uploadImagesAndSubmit();
                break;
            case R.id.add_image_cover:
                Intent intent1 = new Intent();
                // The current list is passed in so the photo screen opens with the existing
                // selection, which includes remote URLs in edit mode.
                intent1.putParcelableArrayListExtra("select_result", (ArrayList<Uri>) imageUris);
                intent1.setClass(EditServiceActivity.this, SelectServicePhotoActivity.class);
                startActivityForResult(intent1, 857);
                break;
            case R.id.ll_unit:
                showUnitDialog();
                break;
            case R.id.ll_skill:
                Intent intent = new Intent();
                // The current skillMap is wrapped so the skill screen can show what is already
                // chosen. The result comes back under request code 1638.
                SkillSelectionData data = new SkillSelectionData();
                data.setSelectedMap(skillMap);
                intent.putExtra("select_skill", data);
                intent.setClass(EditServiceActivity.this, SelectSkillActivity.class);
                startActivityForResult(intent, 1638);
                break;
            case R.id.select_come:
                selectInStoreService();

                break;
            case R.id.select_go:
                selectDoorService();
                break;
            case R.id.select_online:
                selectOnlineService();
                break;
            case R.id.ll_service_time:
                // The shared time entity is passed in so the time screen starts from the current
                // grid. Its result is handled under request code 111.
                TimeAreaSelectActivity.start(EditServiceActivity.this, "选择服务时间", TalentConfig.getInstance().skillService.getEntity());
                break;
            case R.id.ll_service_address:
                AddressListActivity.launchWithMode(EditServiceActivity.this, 200, true);
                break;
            case R.id.select_1:
                selectServiceRange("1");
                break;
            case R.id.select_2:
                selectServiceRange("2");
                break;
            case R.id.select_5:
                selectServiceRange("5");
                break;
            case R.id.select_10:
                selectServiceRange("10");
                break;
            case R.id.select_city:
                selectServiceRange("city");
                break;
            case R.id.select_other:
                selectServiceRange("other");
                break;
        }
    }

    /**
     * Each chip sets the range type and value that submitService sends. Type "3" carries a
     * distance value, and "city" uses type "2" with an empty value, which submitService then
     * omits. Every branch runs resetRangeSelection before styling the picked chip, so exactly one
     * chip is highlighted.
     */
    private void selectServiceRange(String code) {

        if (code.equals("1")) {
            // The typed custom distance is cleared whenever a preset chip is chosen. Only "other"
            // keeps it.
            et_distance.setText("");
            serviceRangeType = "3";
            serviceRangeValue = "1";
            isCustomRange = false;
            resetRangeSelection();
            setSelectedStyle(select_1);
        } else if (code.equals("2")) {
            et_distance.setText("");
            serviceRangeType = "3";
            serviceRangeValue = "2";
            isCustomRange = false;
            resetRangeSelection();
            setSelectedStyle(select_2);
        } else if (code.equals("10")) {
            et_distance.setText("");
            serviceRangeType = "3";
            serviceRangeValue = "10";
            isCustomRange = false;
            resetRangeSelection();
            setSelectedStyle(select_10);
        } else if (code.equals("5")) {
            et_distance.setText("");
            serviceRangeType = "3";
            serviceRangeValue = "5";
            isCustomRange = false;
            resetRangeSelection();
            setSelectedStyle(select_5);
        } else if (code.equals("city")) {
            et_distance.setText("");
            serviceRangeType = "2";
            serviceRangeValue = "";
            isCustomRange = false;
            resetRangeSelection();
            setSelectedStyle(select_city);
        } else if (code.equals("other")) {
            serviceRangeType = "3";
            serviceRangeValue = "";
            isCustomRange = true;
            resetRangeSelection();
            // The field must be enabled after resetRangeSelection, because that method disables
            // et_distance. Reversing the two calls would leave the custom field uneditable.
            et_distance.setEnabled(true);
            setSelectedStyle(select_other);
        }
    }

    /**
     * Asks the content resolver for the "_data" column of the URI and reads the first row. When no
     * cursor comes back, the URI's own path is used instead.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String path = null;
        String[] proj = {"_data"};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            path = cursor.getString(column_index);

        } else {
            path = contentUri.getPath();

        }
        return path;
    }

    /**
     * Builds a picker dialog over unitList with index 0 preselected. unit changes only when the
     * user scrolls the picker; confirming writes it to select_unit.
     */
    public void showUnitDialog() {
        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_picker_view, null);
        PickerView pickerView = (PickerView) view.findViewById(R.id.picker);
        try {
            pickerView.setData(unitList);
            pickerView.setSelected(0);
            pickerView.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    unit = text;

                }
            });

            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the picker was never scrolled, unit is still empty and falls back to "次",
                    // which is index 0 of unitList and matches what the picker showed. In edit
                    // mode, unit already holds the loaded value, so confirming without scrolling
                    // keeps that value.
                    if (TextUtils.isEmpty(unit)) {
                        select_unit.setText("次");
                        unit = "次";
                    } else {
                        select_unit.setText(unit.toString());

                    }
                    dialog.dismiss();
                }
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.setContentView(view);
            dialog.show();
        } catch (Exception e) {
            Log.e("TAG", "showUnitDialog: " + e.toString());
        }

    }

    /**
     * Shown after a successful publish when attestation has not been applied for. Confirm opens
     * the attestation screen, and cancel closes this activity as well as the dialog.
     */
    public void showPersonAuthDialog() {
        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_persion_auth, null);
        try {
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonNattestationMainActivity.start(EditServiceActivity.this);
                    dialog.dismiss();
                }
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });


            dialog.setContentView(view);
            dialog.show();
        } catch (Exception e) {
            Log.e("TAG", "showUnitDialog: " + e.toString());
        }

    }

    /**
     * Each mode method sets serviceMode, greys out all three mode buttons through
     * resetServiceModeStyles, highlights its own, and shows only the rows that mode uses. In-store
     * shows the address row and hides the range rows.
     */
    private void selectInStoreService() {
        this.serviceMode = "2";
        resetServiceModeStyles();
        select_come.setTextColor(getResources().getColor(R.color.font_DA570E));
        select_come.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.come), null, null);
        ll_service_detail.setVisibility(View.GONE);
        ll_service_address.setVisibility(View.VISIBLE);
        ll_et_distance.setVisibility(View.GONE);
    }

    /**
     * Door service shows the range and distance rows and hides the address row.
     */
    private void selectDoorService() {
        this.serviceMode = "1";
        resetServiceModeStyles();
        select_go.setTextColor(getResources().getColor(R.color.font_DA570E));
        select_go.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.go), null, null);
        ll_service_detail.setVisibility(View.VISIBLE);
        ll_et_distance.setVisibility(View.VISIBLE);
        ll_service_address.setVisibility(View.GONE);
    }

    /**
     * Online service hides the address, range and distance rows.
     */
    private void selectOnlineService() {
        this.serviceMode = "3";
        resetServiceModeStyles();
        select_online.setTextColor(getResources().getColor(R.color.font_DA570E));
        select_online.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.line), null, null);
        ll_service_detail.setVisibility(View.GONE);
        ll_service_address.setVisibility(View.GONE);
        ll_et_distance.setVisibility(View.GONE);
    }

    /**
     * Appends to unitList rather than replacing it. setupData calls it once per screen setup.
     */
    private ArrayList<String> initUnitList() {

        unitList.add("次");
        unitList.add("幅");
        unitList.add("单");
        unitList.add("小时");
        unitList.add("分钟");
        unitList.add("天");
        unitList.add("周");
        unitList.add("月");
        unitList.add("份");
        unitList.add("个");
        unitList.add("扇");
        unitList.add("课时");
        unitList.add("面议");
        unitList.add("其他");
        return unitList;
    }


    private void resetServiceModeStyles() {
        select_go.setTextColor(getResources().getColor(R.color.font_cccccc));
        select_go.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.go_x), null, null);
        select_come.setTextColor(getResources().getColor(R.color.font_cccccc));
        select_come.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.come_x), null, null);
        select_online.setTextColor(getResources().getColor(R.color.font_cccccc));
        select_online.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.line_x), null, null);
    }

    private void setSelectedStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundColor(getResources().getColor(R.color.font_DA570E));
    }

    private void setUnselectedStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.font_333333));
        textView.setBackgroundColor(getResources().getColor(R.color.btn_EAEAEA));
    }

    /**
     * Puts all six range chips in the unselected style and locks the distance field. Only the
     * "other" branch of selectServiceRange unlocks it again.
     */
    private void resetRangeSelection() {
        setUnselectedStyle(select_1);
        setUnselectedStyle(select_2);
        setUnselectedStyle(select_5);
        setUnselectedStyle(select_10);
        setUnselectedStyle(select_city);
        setUnselectedStyle(select_other);
        et_distance.setEnabled(false);
    }

    /**
     * Splits imageUris into URLs already on the server (containing "user_images/") and local URIs
     * that need uploading. The known URLs are concatenated, each followed by a comma, to be
     * prefixed to whatever the upload returns.
     */
    private void uploadImagesAndSubmit() {
        btn_send.setEnabled(true);
        showProgressDialog("正在发布服务...");
        this.mainImages = "";
        List<ImageItem> items = new ArrayList<ImageItem>();
        items.clear();
        uploadedImageUrls.clear();
        for (int i = 0; i < imageUris.size(); i++) {
            ImageItem item = new ImageItem();
            Uri uri = imageUris.get(i);
            // URIs from fillForm are parsed from server URLs and take this branch. Photos picked
            // on the device go through getRealPathFromUri for upload.
            if (uri.toString().contains("user_images/")) {
                uploadedImageUrls.add(uri.toString());
            } else {
                String path = getRealPathFromUri(imageUris.get(i));
                item.filePath = path;
                items.add(item);
            }
        }
        final StringBuffer urlBuilder = new StringBuffer();
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            String s = uploadedImageUrls.get(i);
            urlBuilder.append(s + ",");
        }
        //纯url类型
        if (items.size() == 0) {
            if (isBinded()) {
                mainImages = urlBuilder.toString().substring(0, urlBuilder.length() - 1);
                submitService();
            }
        } else {
            //含有本地图，先上传
            ImageUploader.uploadImages(this, "user_images/service_detail", items, new ResultCallback<String>() {
                @Override
                public void onResult(String urlString) {
                    // An empty result string is treated as an upload failure. The progress dialog
                    // closes and nothing is submitted.
                    if (isBinded() && TextUtils.isEmpty(urlString)) {
                        dismissProgressDialog();
                        showToast("图片上传失败了，请重试!");
                    } else if (isBinded()) {
                        Log.i("upMoreloadImage", urlString);
                        mainImages = urlBuilder + urlString;
                        Log.i("upUrlString", mainImages);
                        submitService();
                    }
                }
            });
        }
    }

    /**
     * Gathers every form value into string parameters; the price and door fee go through the same
     * StringUtils conversion used in validation. Device coordinates come from LocationManager2,
     * and "serviceTime" comes from the shared TalentConfig entity.
     */
    private void submitService() {

        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(LocationManager2.getLongitude()));
        params.put("latitude", String.valueOf(LocationManager2.getLatitude()));
        params.put("talentServiceName", et_can.getText().toString().trim());
        params.put("talentServiceDescripe", et_input_content.getText().toString().trim());
        params.put("mainImages", this.mainImages);
        params.put("unit", unit);
        params.put("price", StringUtils.kilometersToMeters(et_sale.getText().toString().trim()));
        params.put("serviceMode", serviceMode);
        params.put("serviceTime", TalentConfig.getInstance().skillService.getEntity().getJsonDate());
        params.put("peofessionSkillId", skillId);
        params.put("professionSkillName", skillName);
        // Address fields are sent only for in-store mode and only when an address exists. In edit
        // mode, fillSkillAndAddress always creates one.
        if (serviceMode.equals("2")) {
            if (serviceAddress != null) {
                params.put("serviceAddress", serviceAddress.getDetailAddress());
                params.put("addressLng", serviceAddress.getLongitude());
                params.put("addressLat", serviceAddress.getLatitude());
                params.put("locateAddress", serviceAddress.getLocationAddress());
            }
        }
        // For door service, an empty door fee is sent as "0". A distance is sent only for type
        // "3", taken from the custom field when isCustomRange is set and from the preset value
        // otherwise. City type "2" sends no "serviceRange".
        if (serviceMode.equals("1")) {
            params.put("serviceRangeType", serviceRangeType);
            if (TextUtils.isEmpty(et_service_sale.getText().toString().trim())) {
                params.put("upperDoorAmount", "0");
            } else {
                params.put("upperDoorAmount", StringUtils.kilometersToMeters(et_service_sale.getText().toString()));
            }

            if (serviceRangeType.equals("3")) {
                if (isCustomRange) {
                    params.put("serviceRange", et_distance.getText().toString().trim());
                } else {
                    params.put("serviceRange", serviceRangeValue);
                }
            }
        }

        if (!TextUtils.isEmpty(serviceId)) {
            params.put("talentServiceId", serviceId);
        }
        // Edit mode uses the update request with a map response and reads its "success" key. Only
        // this path re-enables btn_send on error.
        if (!TextUtils.isEmpty(serviceId)) {
            ApiClient.request(ApiRequestCode.requestUpdateTalentService, params
                    , new MapHttpResponse(), new HttpCallback() {
                        @Override
                        public void onHttpError(ErrorCode errorCode, String msg) {
                            StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                            dismissProgressDialog();
                            showToast(msg);
                            btn_send.setEnabled(true);
                        }

                        @Override
                        public void onHttpSuccess(BaseHttpResponse resp) {
                            if (isBinded()) {
                                Map<String, String> data = (Map<String, String>) resp.getTarget();
                                // Anything other than "1" counts as failure, and the server
                                // message is shown while the screen stays open.
                                if ("1".equals(data.get("success"))) {
                                    dismissProgressDialog();
                                    showToast("编辑成功");
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    showToast(resp.getMsg());
                                }
                            }
                        }
                    });
        } else {
            // Create mode parses the reply into RequestAddTalentServiceEntity. On success,
            // finishAfterPublish decides whether to prompt for attestation or just close.
            ApiClient.request(ApiRequestCode.requestAddTalentService, params
                    , new BaseHttpResponse() {
                        @Override
                        public Class getTargetDataClass() {
                            return RequestAddTalentServiceEntity.class;
                        }
                    }, new HttpCallback() {
                        @Override
                        public void onHttpError(ErrorCode errorCode, String msg) {
                            StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                            dismissProgressDialog();
                            showToast(msg);
                        }

                        @Override
                        public void onHttpSuccess(BaseHttpResponse resp) {
                            if (isBinded()) {
                                RequestAddTalentServiceEntity data = (RequestAddTalentServiceEntity) resp.getTarget();
                                if ("1".equals(data.getSuccess())) {
                                    dismissProgressDialog();
                                    showToast("发布成功");
                                    StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                                    finishAfterPublish();
                                } else {
                                    dismissProgressDialog();
                                    showToast(resp.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Loads the existing service by serviceId. setupData calls it only in edit mode. A non-null
     * result fills the form, and errors go to refreshError.
     */
    private void loadServiceDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("talentServiceId", serviceId);
        ApiClient.request(ApiRequestCode.requestTalentServiceDetail, params
                , new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return MasterServiceEntity.class;
                    }
                }
                , new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String msg) {
                        refreshError(errorCode, msg);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse resp) {
                        if (isBinded()) {
                            MasterServiceEntity data = (MasterServiceEntity) resp.getTarget();
                            if (data != null) {
                                fillForm(data);
                                refreshSuccess(data == null);
                            }
                        }
                    }
                });
    }

    /**
     * Copies a loaded service into the fields and views. Server image URLs are added to imageUris
     * as URIs, so uploadImagesAndSubmit later recognises them by "user_images/" and skips
     * re-uploading them.
     */
    private void fillForm(MasterServiceEntity data) {
        uploadedImageUrls.clear();
        List<String> imageList = data.getImageList();
        if (null != imageList && imageList.size() > 0) {
            for (String image : imageList) {
                Uri uri = Uri.parse(image);
                imageUris.add(uri);
            }
        }

        if (null != imageList && imageList.size() > 0) {
            ImageLoader.load(imageList.get(0), add_image_cover);
        }
        add_images_count.setText("已添加" + imageUris.size() + "张图片");
        this.et_can.setText(data.getServiceName());
        this.et_sale.setText("" + StringUtils.metersToKilometersString("" + data.getPrice()));

        select_unit.setText(data.getUnit());
        // This runs before the mode branch below, so unit, skills, the time grid and
        // serviceAddress are all set no matter which mode is restored.
        fillSkillAndAddress(data);
        select_skill.setText(data.getSkillName());
        et_input_content.setText(data.getIntroduction());

        //time
        select_service_time.setText("设置完成");
        //地址

        if (data.getServiceMode().getMode().equals("2")) {
            select_service_address.setText(data.getServiceMode().getLocationAddress());
            selectInStoreService();
        } else if (data.getServiceMode().getMode().equals("1")) {
            this.et_service_sale.setText("" + StringUtils.metersToKilometersString(data.getServiceMode().getUpperDoorAmount()));
            selectDoorService();
            // A range of 1, 2, 5 or 10 maps back to its preset chip. Any other value selects
            // "other" and then writes the number, because that order keeps the custom text,
            // whereas preset branches clear it.
            if (data.getServiceMode().getServiceRangeType().equals("2")) {
                selectServiceRange("city");
            } else if (data.getServiceMode().getServiceRangeType().equals("3")) {
                String serviceRange = data.getServiceMode().getServiceRange();
                if (serviceRange.equals("5") || serviceRange.equals("1") || serviceRange.equals("2") || serviceRange.equals("10")) {
                    selectServiceRange(serviceRange);
                } else {
                    selectServiceRange("other");
                    et_distance.setText("" + serviceRange);
                }
            }
        } else {
            selectOnlineService();
        }
    }

    /**
     * Starts from a fresh WeekEntity and marks a time area selected when some entry's week string
     * equals the day's index plus one and its begin matches the area's begin. For example, a day
     * with index 0 is matched by week "1". Entries that match no area are ignored.
     */
    private WeekEntity buildWeekEntity(List<MasterServiceTimeEntity> lst) {
        WeekEntity weekEntity = new WeekEntity();
        for (int i = 0; i < weekEntity.getDayEntities().size(); i++) {
            for (int j = 0; j < weekEntity.getDayEntities().get(i).getTimeAreas().size(); j++) {
                for (int k = 0; k < lst.size(); k++) {
                    if (lst.get(k).getWeek().equals("" + (weekEntity.getDayEntities().get(i).getIndex() + 1))
                            && lst.get(k).getBegin().equals(weekEntity.getDayEntities().get(i).getTimeAreas().get(j).getBegin())) {
                        weekEntity.getDayEntities().get(i).getTimeAreas().get(j).setSelected(true);
                    }
                }
            }
        }
        return weekEntity;
    }

    /**
     * Restores the hidden state that the views do not hold: unit, skill id and name, the weekly
     * grid in the shared TalentConfig entity, and a UserAddressEntity built from the service
     * mode's address and coordinates.
     */
    private void fillSkillAndAddress(MasterServiceEntity data) {

        unit = data.getUnit();

        skillId = data.getSkillId();
        skillName = data.getSkillName();
        TalentConfig.getInstance().skillService.setEntity(buildWeekEntity(data.getServiceTime()));

        serviceAddress = new UserAddressEntity();
        serviceAddress.setDetailAddress(data.getServiceMode().getDetailAddress());
        serviceAddress.setLocationAddress(data.getServiceMode().getLocationAddress());
        serviceAddress.setLatitude(data.getServiceMode().getLatitude());
        serviceAddress.setLongitude(data.getServiceMode().getLongitude());
    }

    /**
     * personAttestation arrives asynchronously from loadPersonAttestation. If it has not arrived,
     * the screen just closes; the dialog appears only when getIsApply() is "0".
     */
    private void finishAfterPublish() {

        if (personAttestation != null) {
            if (personAttestation.getTalentMember().getIsApply().equals("0")) {
                showPersonAuthDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Filled once by loadPersonAttestation and read only by finishAfterPublish.
     */
    private PersonNattestationEntity personAttestation;

    /**
     * Fetches the member record without parameters and caches it through EntityCache. The error
     * branch leaves personAttestation unchanged.
     */
    public void loadPersonAttestation() {
        ApiClient.request(ApiRequestCode.requestTalentMemberDetail, null
                , new BaseHttpResponse() {

                    @Override
                    public Class getTargetDataClass() {
                        return PersonNattestationEntity.class;
                    }
                }, new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String msg) {

                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse resp) {
                        personAttestation = (PersonNattestationEntity) resp.getTarget();
                        EntityCache.getInstance().save(personAttestation);
                    }
                });
    }

    @Override
    public void setupData() {
        // The detail request is started before the unit list is filled, but its callback runs
        // later. Either way, unitList is ready before the user can open the picker.
        if (!TextUtils.isEmpty(serviceId)) {
            loadServiceDetail();
        }
        initUnitList();
        btn_send.setText("完成");
        loadPersonAttestation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a hint. A second press within 2000 ms closes the screen; for
        // example, a press 1500 ms after the hint finishes, while one 2500 ms after shows the hint
        // again and restarts the window. Back presses are always consumed here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > (2 * 1000)) {

                ToastUtil.show2("再按一次退出发布");
                lastBackPressTime = currentTime;
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
