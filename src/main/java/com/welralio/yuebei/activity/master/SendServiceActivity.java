/*
 * Runs a form where a talent publishes a new service or, when a "serviceId" extra is given, edits
 * an existing one. Clicks go through onClick, which either toggles local state (service mode,
 * range, unit) or opens a picker screen for a result, and onActivityResult copies each picker's
 * answer into fields and labels. Pressing send runs validateInput, then uploadImages, then
 * submitService, and a successful add ends in handleAddResult. The service schedule is not held
 * here but in the TalentConfig singleton, which both the time picker result and submitService use.
 * The member record that handleAddResult reads is fetched asynchronously from setupData.
 */
package com.welralio.yuebei.activity.master;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.util.StatisticsHelper;
import com.welralio.core.util.StringUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.common.TimeAreaSelectActivity;
import com.welralio.yuebei.activity.mime.AddressListActivity;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationInfoActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.config.TalentConfig;
import com.welralio.yuebei.entity.common.WeekEntity;
import com.welralio.yuebei.entity.master.MasterServiceEntity;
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
 * 发布服务
 * 传入serviceId时，则为编辑模式
 */

public class SendServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views injected by ButterKnife from the layout returned by bringContentViewId; the select_*
     * text views act as tab buttons whose look is switched by highlightTab, resetTab and
     * resetModeIcons.
     */
    @Bind(R.id.select_go)
    TextView select_go;
    @Bind(R.id.select_come)
    TextView select_come;
    @Bind(R.id.select_online)
    TextView select_online;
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
    @Bind(R.id.select_skill)
    TextView select_skill;
    @Bind(R.id.select_unit)
    TextView select_unit;
    @Bind(R.id.ll_unit)
    ViewGroup ll_unit;
    @Bind(R.id.add_image_cover)
    SimpleDraweeView add_image_cover;
    @Bind(R.id.add_images_count)
    TextView add_images_count;
    @Bind(R.id.select_service_time)
    TextView select_service_time;
    @Bind(R.id.select_service_address)
    TextView select_service_address;
    @Bind(R.id.et_distance)
    EditText et_distance;
    @Bind(R.id.ll_service_detail)
    ViewGroup ll_service_detail;
    @Bind(R.id.ll_service_address)
    ViewGroup ll_service_address;
    @Bind(R.id.ll_et_distance)
    ViewGroup ll_et_distance;
    @Bind(R.id.ll_add_image)
    ViewGroup ll_add_image;
    @Bind(R.id.ll_service_time)
    ViewGroup ll_service_time;
    @Bind(R.id.ll_skill)
    ViewGroup ll_skill;
    @Bind(R.id.btn_send)
    TextView btn_send;
    @Bind(R.id.et_can)
    EditText et_can;
    @Bind(R.id.et_input_content)
    EditText et_input_content;
    @Bind(R.id.et_sale)
    EditText et_sale;
    @Bind(R.id.et_service_sale)
    EditText et_service_sale;

    /**
     * Null or empty means add mode; any other value selects the update request and is sent back as
     * talentServiceId.
     */
    private String serviceId;
    /**
     * "1" is the go mode, "2" the come mode and "3" online; the default "2" matches the come
     * layout, so address is required until another mode is tapped.
     */
    private String serviceMode = "2";
    /**
     * Set only by the unit picker; stays empty, and is sent empty, if the picker is never
     * confirmed.
     */
    private String unit = "";
    private ArrayList<String> unitList = new ArrayList<>();
    /**
     * Preset range distance sent as serviceRange when serviceRangeType is "3" and distanceCustom
     * is false; "1" matches the first range tab.
     */
    private String serviceRangeValue = "1";
    /**
     * "3" means a distance range (preset or typed), "2" means whole city; only "3" causes a
     * serviceRange to be sent.
     */
    private String serviceRangeType = "3";
    /**
     * Filled from the address picker result (request code 200); its fields are only sent in mode
     * "2".
     */
    private UserAddressEntity serviceAddress;
    /**
     * Comma-joined ids and names built together from selectedSkills, so position n in one list
     * matches position n in the other.
     */
    private String skillIds = "";
    private String skillNames = "";
    /**
     * Every image the user picked, both new local Uris and already-uploaded URLs; the latter are
     * told apart by containing "user_images/".
     */
    private List<Uri> selectedImages = new ArrayList<>();
    private List<String> existingImageUrls = new ArrayList<>();
    /**
     * Rebuilt on each uploadImages call with the local file paths that still need uploading.
     */
    List<ImageItem> imageUploadList = new ArrayList<>();
    /**
     * Comma-joined list of all image URLs, assembled in uploadImages and sent as "mainImages".
     */
    private String mainImages;
    /**
     * True only after the "other" range tab, meaning the typed et_distance value replaces
     * serviceRangeValue.
     */
    private boolean distanceCustom;
    /**
     * Skill id mapped to skill name, passed to the skill picker so it can show the current choice.
     */
    private Map<String, String> selectedSkills = new HashMap<>();
    /**
     * Time of the last counted back press; 0 makes the first press always show the warning.
     */
    private long lastBackPressTime = 0;
    /**
     * Loaded by loadTalentMember; stays null until that request succeeds, and handleAddResult
     * treats null as "just close".
     */
    private PersonNattestationEntity talentMember;

    private void bindServiceDetail(MasterServiceEntity masterServiceEntity) {


    }

    //发布成功后，判断是否跳转发布成功页面
    private void handleAddResult(RequestAddTalentServiceEntity entity) {
        // If the member record never arrived, the activity simply closes without the success
        // screen or the auth prompt.
        if (talentMember != null) {
            // An isApply of "0", or a status of "3" or "4", leads to the auth dialog; any other
            // status goes to the success page, which gets the new id and the status.
            if (talentMember.getTalentMember().getIsApply().equals("0")) {
                showAuthDialog();
            } else {
                if (talentMember.getTalentMember().getStatus().equals("3") || talentMember.getTalentMember().getStatus().equals("4")) {
                    showAuthDialog();
                } else {
                    finish();
                    PublishServiceSuccessActivity.start(context, entity.getTalentServiceId() + "", talentMember.getTalentMember().getStatus());
                }

            }
        } else {
            finish();
        }
    }


    @Override
    public int bringContentViewId() {
        return R.layout.acticivity_send_service;
    }

    /**
     * The same extra decides the title here and, in setupData and submitService, whether detail is
     * loaded and which request is sent.
     */
    @Override
    public void initIntent() {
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

    @Override
    public void initEvents() {
        // Each of these views routes to onClick, which dispatches by view id.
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
    public void initConstants() {
    }

    @Override
    public void setupData() {
        // The stored detail is only requested in edit mode; the unit list and member record are
        // loaded in both modes.
        if (!TextUtils.isEmpty(serviceId)) {
            loadServiceDetail();
        }
        initUnitList();
        loadTalentMember();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched purely by request code; a null data intent, as on a cancelled
        // picker, leaves every field unchanged.
        Log.e("TAG", "showUnitDialog: 设置完成");
        if (data != null) {
            // A result with a "week" extra stores the schedule in the TalentConfig singleton and
            // changes the time label away from its placeholder, which is what validateInput
            // checks.
            if (requestCode == 111) {
                if (data.getSerializableExtra("week") != null) {
                    select_service_time.setText("设置完成");
                    TalentConfig.getInstance().skillService.setEntity((WeekEntity) data.getSerializableExtra("week"));
                }
            }
            // Code 200 is the one passed to AddressListActivity.launchWithMode in onClick.
            if (requestCode == 200) {
                serviceAddress = (UserAddressEntity) data.getSerializableExtra("RESULT_DATA_KEY");
                select_service_address.setText(serviceAddress.getLocationAddress());
            }

            // Code 857 is the photo picker; the local list shadows the field, so the field is
            // reached through this and is fully replaced, not appended to.
            if (requestCode == 857) {
                Log.e("TAG", "showUnitDialog: ");
                ArrayList<Uri> selectedImages = data.getParcelableArrayListExtra("select_result");
                this.selectedImages.clear();
                this.selectedImages.addAll(selectedImages);
                // The first picked image becomes the cover and the label shows the total, e.g.
                // three picks give "已添加3张图片".
                add_image_cover.setImageURI(selectedImages.get(0));
                add_images_count.setText("已添加" + selectedImages.size() + "张图片");
            }
            // Code 1638 is the skill picker; the map is rebuilt into two parallel comma lists in
            // one pass, so ids and names keep the same order even though HashMap order is
            // arbitrary.
            if (requestCode == 1638) {
                selectedSkills = ((SkillSelectionData) data.getExtras().get("select_skill")).getSkills();
                // An empty selection replaces selectedSkills but keeps the previous names, ids and
                // label.
                if (selectedSkills.size() > 0) {
                    skillNames = "";
                    skillIds = "";
                    for (Map.Entry<String, String> entry : selectedSkills.entrySet()) {
                        // The first entry starts both strings; later ones add a comma first, e.g.
                        // {7:"A", 9:"B"} gives names "A,B" and ids "7,9" in whichever order the
                        // map yields.
                        if (TextUtils.isEmpty(skillNames)) {
                            skillNames = entry.getValue();
                            skillIds = entry.getKey();
                        } else {
                            skillNames = skillNames + "," + entry.getValue();
                            skillIds = skillIds + "," + entry.getKey();
                        }
                    }
                    select_skill.setText(skillNames);
                }

            }


        }
    }

    /**
     * Selected-tab look: white text on the accent color; resetTab restores the grey look.
     */
    private void highlightTab(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundColor(getResources().getColor(R.color.font_DA570E));
    }

    private void resetTab(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.font_333333));
        textView.setBackgroundColor(getResources().getColor(R.color.btn_EAEAEA));
    }


    /**
     * Greys out all three mode buttons and swaps in their unselected icons, so each selectXMode
     * can then highlight just one.
     */
    private void resetModeIcons() {
        select_go.setTextColor(getResources().getColor(R.color.font_cccccc));
        select_go.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.go_x), null, null);
        select_come.setTextColor(getResources().getColor(R.color.font_cccccc));
        select_come.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.come_x), null, null);
        select_online.setTextColor(getResources().getColor(R.color.font_cccccc));
        select_online.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.line_x), null, null);
    }

    /**
     * Clears every range tab and locks the custom distance field; only the "other" option unlocks
     * it again afterwards.
     */
    private void resetRangeOptions() {
        resetTab(select_1);
        resetTab(select_2);
        resetTab(select_5);
        resetTab(select_10);
        resetTab(select_city);
        resetTab(select_other);
        et_distance.setEnabled(false);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast; only when all pass
     * does it start the upload, so nothing is sent for invalid input.
     */
    private void validateInput() {
        // At least three images are required, which also guarantees uploadImages never works on an
        // empty list.
        if (selectedImages.size() < 3) {
            showToast("请选择至少三张服务图片");
        } else if (TextUtils.isEmpty(et_can.getText().toString().trim())) {
            showToast("请填写一个响亮的名字");
        } else if (TextUtils.isEmpty(et_sale.getText().toString().trim())) {
            showToast("请填写服务价格");
        } else {
            // The price text goes through StringUtils.kilometersToMeters and must then be at least
            // 10; the same conversion is used when the price is sent.
            int price = Integer.valueOf(StringUtils.kilometersToMeters(et_sale.getText().toString().trim()));
            if (price < 10) {
                showToast("服务价格最低0.01元");
            } else if (select_skill.getText().toString().equals("请选择")) {
                showToast("请选择技能");
            } else if (TextUtils.isEmpty(et_input_content.getText().toString().trim())) {
                showToast("请描述你的服务");
            } else if (select_service_time.getText().toString().equals("请设置")) {
                showToast("请设置服务时间");
            } else {
                // Mode "2" needs an address, and mode "1" with a custom range needs a typed
                // distance; mode "3" and preset ranges need nothing more.
                if (serviceMode.equals("2")) {
                    if (select_service_address.getText().toString().equals("请设置")) {
                        showToast("请设置服务地址");
                        return;
                    }
                } else if (serviceMode.equals("1")) {
                    if (distanceCustom) {
                        if (TextUtils.isEmpty(et_distance.getText().toString().trim())) {
                            showToast("请填写服务范围");
                            return;
                        }
                    }
                }
                uploadImages();
            }
        }
    }

    /**
     * Called once from setupData; each call appends all entries again, so it relies on that single
     * call.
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
        // Entries are shown by the unit picker in this order, with "次" at index 0, which is also
        // the fallback unit.
        unitList.add("面议");

        unitList.add("其他");
        return unitList;
    }

    /**
     * Splits the selected images into already-uploaded URLs and local files, uploads only the
     * local files, then joins both into mainImages before submitting.
     */
    private void uploadImages() {
        btn_send.setEnabled(true);
        showProgressDialog("正在发布服务...");
        imageUploadList.clear();
        existingImageUrls.clear();
        for (int i = 0; i < selectedImages.size(); i++) {
            ImageItem item = new ImageItem();
            Uri uri = selectedImages.get(i);
            // Uris containing "user_images/" are taken as existing remote images, the same prefix
            // used for the upload folder below, so they are kept as text and not uploaded again.
            if (uri.toString().contains("user_images/")) {
                existingImageUrls.add(uri.toString());
            } else {
                item.filePath = getRealPathFromUri(selectedImages.get(i));
                imageUploadList.add(item);
            }
        }

        final StringBuffer existingUrls = new StringBuffer();
        for (int i = 0; i < existingImageUrls.size(); i++) {
            existingUrls.append(existingImageUrls.get(i) + ",");
        }
        // With no new files every image is an existing URL, and validateInput guarantees at least
        // three, so the buffer is non-empty and the trailing comma is cut, e.g. "u1,u2,u3,"
        // becomes "u1,u2,u3".
        if (imageUploadList.size() == 0) {
            // Each callback path checks isBinded so nothing touches the views or submits after the
            // activity is gone.
            if (isBinded()) {
                mainImages = existingUrls.toString().substring(0, existingUrls.length() - 1);
                submitService();
            }
        } else {
            ImageUploader.uploadImages(this, "user_images/service_detail", imageUploadList, new ResultCallback<String>() {
                @Override
                public void onResult(String s) {
                    // An empty upload result counts as failure: the progress dialog closes and
                    // nothing is submitted.
                    if (isBinded() && TextUtils.isEmpty(s)) {
                        dismissProgressDialog();
                        showToast("图片上传失败了，请重试!");
                    } else if (isBinded()) {
                        Log.i("upMoreloadImage", s);
                        // The existing URLs keep their trailing comma here so they join directly
                        // with the uploaded list, e.g. "u1," + "n1,n2" gives "u1,n1,n2"; with no
                        // existing URLs mainImages is just the upload result.
                        mainImages = existingUrls + s;
                        submitService();
                    }
                }
            });
        }
    }

    /**
     * Builds the request parameters from the form and picker state, then sends the update request
     * in edit mode or the add request otherwise.
     */
    private void submitService() {
        Map<String, String> p = new HashMap<String, String>();
        // The device position comes from the static LocationManager2 at send time, separate from
        // any chosen service address.
        p.put("longitude", String.valueOf(LocationManager2.getLongitude()));
        p.put("latitude", String.valueOf(LocationManager2.getLatitude()));
        p.put("talentServiceName", et_can.getText().toString().trim());
        p.put("talentServiceDescripe", et_input_content.getText().toString().trim());
        p.put("mainImages", mainImages);
        p.put("unit", unit);
        p.put("price", StringUtils.kilometersToMeters(et_sale.getText().toString().trim()));
        p.put("serviceMode", serviceMode);
        // The schedule is read from the TalentConfig singleton, which the time picker result
        // filled.
        p.put("serviceTime", TalentConfig.getInstance().skillService.getEntity().getJsonDate());
        p.put("peofessionSkillId", skillIds);
        p.put("professionSkillName", skillNames);
        // The address fields are only sent in mode "2", and only if an address was picked.
        if (serviceMode.equals("2") && serviceAddress != null) {
            p.put("serviceAddress", serviceAddress.getDetailAddress());
            p.put("addressLng", serviceAddress.getLongitude());
            p.put("addressLat", serviceAddress.getLatitude());
            p.put("locateAddress", serviceAddress.getLocationAddress());
        }
        // Mode "1" sends the range type and a visit fee; an empty fee is sent as "0", otherwise it
        // goes through the same conversion as the price.
        if (serviceMode.equals("1")) {
            p.put("serviceRangeType", serviceRangeType);
            if (TextUtils.isEmpty(et_service_sale.getText().toString().trim())) {
                p.put("upperDoorAmount", "0");
            } else {
                p.put("upperDoorAmount", StringUtils.kilometersToMeters(et_service_sale.getText().toString()));
            }
            // The city range (type "2") sends no serviceRange; a distance range sends either the
            // typed value or the preset one.
            if (serviceRangeType.equals("3")) {
                if (distanceCustom) {
                    p.put("serviceRange", et_distance.getText().toString().trim());
                } else {
                    p.put("serviceRange", serviceRangeValue);
                }
            }
        }
        if (!TextUtils.isEmpty(serviceId)) {
            p.put("talentServiceId", serviceId);
        }

        if (!TextUtils.isEmpty(serviceId)) {
            ApiClient.request(ApiRequestCode.requestUpdateTalentService, p, new MapHttpResponse(), new HttpCallback() {

                @Override
                public void onHttpError(ErrorCode error, String msg) {
                    // On a failed update the "issue" subfolder from StatisticsHelper is deleted
                    // and the send button is enabled again.
                    StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                    dismissProgressDialog();
                    showToast(msg);
                    btn_send.setEnabled(true);
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    if (isBinded()) {
                        Map<String, String> result = (Map<String, String>) response.getTarget();
                        // Update success is signalled by a "success" value of "1" in the returned
                        // map; the screen stays open after "编辑成功".
                        if ("1".equals(result.get("success"))) {
                            dismissProgressDialog();
                            showToast("编辑成功");
                            StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("photo"));
                        } else {
                            dismissProgressDialog();
                            showToast(response.getMsg());
                        }
                    }
                }
            });
        } else {

            // The add response is parsed into RequestAddTalentServiceEntity, whose id and success
            // flag drive handleAddResult.
            ApiClient.request(ApiRequestCode.requestAddTalentService, p, new BaseHttpResponse() {
                @Override
                public Class getTargetDataClass() {
                    return RequestAddTalentServiceEntity.class;
                }
            }, new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode error, String msg) {
                    StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                    dismissProgressDialog();
                    showToast(msg);
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    if (isBinded()) {
                        RequestAddTalentServiceEntity result = (RequestAddTalentServiceEntity) response.getTarget();
                        // Only a success of "1" deletes the "photo" subfolder and moves on to
                        // handleAddResult; anything else shows the server message and leaves the
                        // form as it is.
                        if ("1".equals(result.getSuccess())) {
                            dismissProgressDialog();
                            showToast("发布成功");
                            StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("photo"));
                            handleAddResult(result);
                        } else {
                            dismissProgressDialog();
                            showToast(response.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                validateInput();
                break;
            case R.id.add_image_cover:
                Intent intent = new Intent();
                // The current selection is handed to the photo picker so it starts from it; the
                // field is always created as an ArrayList, so the cast holds.
                intent.putParcelableArrayListExtra("select_result", (ArrayList<Uri>) selectedImages);
                intent.setClass(this, SelectServicePhotoActivity.class);
                startActivityForResult(intent, 857);
                break;
            case R.id.ll_unit:
                showUnitDialog();
                break;
            case R.id.ll_skill:
                Intent intent2 = new Intent();
                // The skill map is wrapped in SkillSelectionData so it can travel as an intent
                // extra, and it comes back under the same key with code 1638.
                SkillSelectionData skillData = new SkillSelectionData();
                skillData.setSkills(selectedSkills);
                intent2.putExtra("select_skill", skillData);
                intent2.setClass(this, SelectSkillActivity.class);
                startActivityForResult(intent2, 1638);
                break;
            case R.id.select_come:
                selectComeMode();
                break;
            case R.id.select_go:
                //上门
                selectGoMode();
                break;
            case R.id.select_online:
                selectOnlineMode();
                break;
            case R.id.ll_service_time:
                // The picker opens with the schedule already held in TalentConfig, so an earlier
                // choice is shown again.
                TimeAreaSelectActivity.start(this, "选择服务时间", TalentConfig.getInstance().skillService.getEntity());
                break;
            case R.id.ll_service_address:
                AddressListActivity.launchWithMode(this, 200, true);
                break;
            case R.id.select_1:
                selectRangeOption("1");
                break;
            case R.id.select_2:
                selectRangeOption("2");
                break;
            case R.id.select_5:
                selectRangeOption("5");
                break;
            case R.id.select_10:
                selectRangeOption("10");
                break;
            case R.id.select_city:
                selectRangeOption("city");
                break;
            case R.id.select_other:
                selectRangeOption("other");
                break;
        }
    }

    /**
     * Each option clears the typed distance, sets type and value, resets every tab and highlights
     * one; "city" gives type "2" with an empty value, and "other" keeps the typed text and unlocks
     * the field.
     */
    private void selectRangeOption(String option) {
        if (option.equals("1")) {
            et_distance.setText("");
            serviceRangeType = "3";
            serviceRangeValue = "1";
            distanceCustom = false;
            resetRangeOptions();
            highlightTab(select_1);
        } else if (option.equals("2")) {
            et_distance.setText("");
            serviceRangeType = "3";
            serviceRangeValue = "2";
            distanceCustom = false;
            resetRangeOptions();
            highlightTab(select_2);
        } else if (option.equals("10")) {
            et_distance.setText("");
            serviceRangeType = "3";
            serviceRangeValue = "10";
            distanceCustom = false;
            resetRangeOptions();
            highlightTab(select_10);
        } else if (option.equals("5")) {
            et_distance.setText("");
            serviceRangeType = "3";
            serviceRangeValue = "5";
            distanceCustom = false;
            resetRangeOptions();
            highlightTab(select_5);
        } else if (option.equals("city")) {
            et_distance.setText("");
            serviceRangeType = "2";
            serviceRangeValue = "";
            distanceCustom = false;
            resetRangeOptions();
            highlightTab(select_city);
        } else if (option.equals("other")) {
            // The "other" option leaves et_distance text untouched and sets distanceCustom, so
            // validateInput and submitService use the typed distance.
            serviceRangeType = "3";
            serviceRangeValue = "";
            distanceCustom = true;
            resetRangeOptions();
            et_distance.setEnabled(true);
            highlightTab(select_other);
        }
    }

    /**
     * Edit mode only: asks for the stored service by id and, on success, passes it to
     * bindServiceDetail; an error goes to refreshError.
     */
    private void loadServiceDetail() {
        Map<String, String> p = new HashMap<String, String>();
        p.put("talentServiceId", serviceId);
        ApiClient.request(ApiRequestCode.requestTalentServiceDetail, p, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MasterServiceEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode error, String msg) {
                refreshError(error, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    MasterServiceEntity masterServiceEntity = (MasterServiceEntity) response.getTarget();
                    if (masterServiceEntity != null) {
                        bindServiceDetail(masterServiceEntity);
                        refreshSuccess(masterServiceEntity == null ? true : false);
                    }
                }
            }
        });
    }

    /**
     * Go mode ("1") shows the visit fee and range section and hides the address row, matching what
     * submitService sends for this mode.
     */
    private void selectGoMode() {
        serviceMode = "1";
        resetModeIcons();
        select_go.setTextColor(getResources().getColor(R.color.font_DA570E));
        select_go.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.go), null, null);

        ll_service_detail.setVisibility(View.VISIBLE);
        ll_et_distance.setVisibility(View.VISIBLE);
        ll_service_address.setVisibility(View.GONE);

    }

    /**
     * Come mode ("2") shows only the address row, which validateInput then requires.
     */
    private void selectComeMode() {
        serviceMode = "2";
        resetModeIcons();
        select_come.setTextColor(getResources().getColor(R.color.font_DA570E));
        select_come.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.come), null, null);
        ll_service_detail.setVisibility(View.GONE);
        ll_service_address.setVisibility(View.VISIBLE);
        ll_et_distance.setVisibility(View.GONE);
    }

    /**
     * Online mode ("3") hides the fee, range and address sections, and submitService sends none of
     * them.
     */
    private void selectOnlineMode() {
        serviceMode = "3";
        resetModeIcons();
        select_online.setTextColor(getResources().getColor(R.color.font_DA570E));
        select_online.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.line), null, null);
        ll_service_detail.setVisibility(View.GONE);
        ll_service_address.setVisibility(View.GONE);
        ll_et_distance.setVisibility(View.GONE);

    }

    /**
     * Looks up the file path column for a content Uri through the MediaStore; if the query gives
     * no cursor, the Uri's own path is used, as for file Uris.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            // 最后根据索引值获取图片路径
            res = cursor.getString(column_index);
        } else {
            res = contentUri.getPath();
        }
        return res;
    }

    //选择计价单位
    public void showUnitDialog() {
        // Builds a one-column picker over unitList; a scroll stores the shown text in unit, and
        // confirm copies it to the label.
        final Dialog dialog = new Dialog(this);
        View contentView = View.inflate(this, R.layout.dialog_picker_view, null);
        PickerView picker = (PickerView) contentView.findViewById(R.id.picker);
        try {
            picker.setData(unitList);
            picker.setSelected(0);
            picker.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    unit = text;
                }
            });
            contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming without scrolling leaves unit empty, so it falls back to "次", the
                    // entry the picker shows first.
                    if (TextUtils.isEmpty(unit)) {
                        select_unit.setText("次");
                        unit = "次";
                    } else {
                        select_unit.setText(unit.toString());
                    }
                    dialog.dismiss();
                }
            });

            contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(contentView);
            dialog.show();
        } catch (Exception e) {
            Log.e("TAG", "showUnitDialog: " + e.toString());
        }
    }



    /**
     * Shown after a successful add when the member is not yet approved; both buttons close this
     * screen, one going to the attestation form and the other to service management.
     */
    public void showAuthDialog() {
        final Dialog dialog = new Dialog(this);
        View contentView = View.inflate(this, R.layout.dialog_persion_auth, null);
        try {

            contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SendServiceActivity.this, PersonNattestationInfoActivity.class);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                }
            });

            contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转服务管理
                    ManagmentServiceActivity.start(SendServiceActivity.this, 1);
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.setContentView(contentView);
            dialog.show();
        } catch (Exception e) {
            Log.e("TAG", "showUnitDialog: " + e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms: a press at time t shows a toast and records t,
        // and a second press before t+2000 finishes; returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                ToastUtil.show2("再按一次退出发布");
                lastBackPressTime = currentTime;
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }




    /**
     * Fetches the member record with no parameters and caches it in EntityCache; errors are
     * ignored, so talentMember may stay null and handleAddResult then just closes.
     */
    public void loadTalentMember() {
        ApiClient.request(ApiRequestCode.requestTalentMemberDetail, null, new BaseHttpResponse() {

            @Override
            public Class getTargetDataClass() {
                return PersonNattestationEntity.class;
            }
        }, new HttpCallback() {

            @Override
            public void onHttpError(ErrorCode error, String msg) {
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Stored without an isBinded check, since it only sets fields and touches no
                // views.
                talentMember = (PersonNattestationEntity) response.getTarget();
                EntityCache.getInstance().put(talentMember);
            }
        });
    }

}
