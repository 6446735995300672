/*
 * Lets the signed-in user edit avatar, nickname, sex, age, job, tags and signature, then saves all
 * of them in one request. The starting record comes from UserManager and is kept in userInfo. Each
 * edit writes into userInfo and sets infoChanged; row taps open sheets, a picker or input screens
 * whose answers return to onActivityResult by request code. On save, a cropped avatar file is
 * uploaded first and its URL handed to updateUserInfo, otherwise the current icon URL is reused. A
 * successful save stores the record in UserManager, refreshes the chat user cache and closes the
 * screen.
 */
package com.welralio.yuebei.activity.mime;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ui.dialog.actionsheet.ActionSheetCallback;
import cn.ui.dialog.actionsheet.ActionSheetDialog;

import com.welralio.core.activity.common.MultiInputActivity;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.util.StatisticsHelper;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.master.SendServiceActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.util.DefaultImageHelper;
import com.welralio.yuebei.util.callback.ImageUploader;
import com.welralio.yuebei.util.callback.ResultCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 类描述：编辑用户信息
 */
public class EditMyInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.image_head)
    SimpleDraweeView image_head;

    @Bind(R.id.rl_head)
    RelativeLayout rl_head;

    @Bind(R.id.rl_username)
    RelativeLayout rl_username;

    @Bind(R.id.rl_sex)
    RelativeLayout rl_sex;

    @Bind(R.id.rl_age)
    RelativeLayout rl_age;

    @Bind(R.id.rl_job)
    RelativeLayout rl_job;

    @Bind(R.id.rl_tag)
    RelativeLayout rl_tag;

    @Bind(R.id.rl_sign)
    RelativeLayout rl_sign;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_sex)
    TextView tv_sex;

    @Bind(R.id.tv_age)
    TextView tv_age;

    @Bind(R.id.tv_job)
    TextView tv_job;

    @Bind(R.id.tv_tag)
    TextView tv_tag;

    @Bind(R.id.tv_sign)
    TextView tv_sign;


    /**
     * Record being edited: every change is written here first, and updateUserInfo reads the
     * request fields back from it. After initIntent it is either the cached user or a new empty
     * entity, so it is not null.
     */
    private UserInfoEntity userInfo;

    /**
     * Set by any OK activity result and by the sex and age pickers, and cleared only after a
     * successful save; while false, the save button shows a toast and sends nothing.
     */
    private boolean infoChanged = false;

    /**
     * Crop output for a newly chosen avatar, created when the pick result (102) arrives and filled
     * by the crop screen. Save uploads it only if the file exists, so a cancelled crop leaves the
     * old icon URL in use.
     */
    File tempAvatarFile;

    /**
     * When the "type" extra is "1", a successful save opens SendServiceActivity before this screen
     * finishes.
     */
    private String fromType;//1-创建服务

    @Override
    public int bringContentViewId() {
        return R.layout.activity_editmyinfo;
    }

    @Override
    protected String statisticsPageName() {
        return "";
    }

    @Override
    public void initEvents() {
        rl_head.setOnClickListener(this);
        rl_username.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_age.setOnClickListener(this);
        rl_job.setOnClickListener(this);
        rl_tag.setOnClickListener(this);
        rl_sign.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitle("编辑资料");
        setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless an edit set infoChanged. Age, name, tags, signature and
                // sex must also be non-empty, but job is not checked; for example, a user with no
                // tags gets the completion toast even after only renaming.
                if (infoChanged) {
                    if (TextUtils.isEmpty(userInfo.getMemberAge())
                            || TextUtils.isEmpty(userInfo.getMemberName())
                            || TextUtils.isEmpty(userInfo.getMemberTags())
                            || TextUtils.isEmpty(userInfo.getMemberDescribe())
                            || TextUtils.isEmpty(userInfo.getMemberSex())) {
                        showToast("请完善个人资料");
                    } else {
                        // An existing crop file means a new avatar was picked, so the save
                        // continues from the upload callback; otherwise it goes straight to
                        // updateUserInfo with the icon URL already on record.
                        if (tempAvatarFile != null && tempAvatarFile.exists()) {
                            //上传头像
                            uploadAvatar();
                        } else {
                            updateUserInfo(userInfo.getIconUrl());
                        }
                    }
                } else {
                    showToast("资料未修改");
                }
            }
        });
        setBack(true);
    }


    /**
     * Uploads the cropped file, passing "user_images/avatar" as the location argument. The save
     * only proceeds from the callback, once a URL has come back.
     */
    private void uploadAvatar() {
        List<File> list = new ArrayList<>();
        list.add(tempAvatarFile);
        ImageUploader.uploadFirstFrame(this, "user_images/avatar", list.get(0).getPath(), new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                // An empty result counts as a failed upload: no save happens, and only a toast
                // appears, since the progress dialog is only shown inside updateUserInfo.
                if (!TextUtils.isEmpty(s)) {
                    updateUserInfo(s);
                    // The request already took the URL from the parameter, so setting it on
                    // userInfo here only affects the record stored in UserManager afterwards.
                    userInfo.setIconUrl(s);
                } else {
                    ToastUtil.show2("上传头像失败");
                }
            }
        });
    }

    @Override
    public void initConstants() {

    }

    /**
     * Starts the screen with type kept as the "type" extra; "1" makes a successful save continue
     * into SendServiceActivity.
     */
    public static void start(Context context,String type) {
        Intent intent = new Intent(context, EditMyInfoActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {
        // Pre-fills the rows from the cached user; rows whose value is empty keep the text from
        // the layout.
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getIconUrl())){
                ImageLoader.load(userInfo.getIconUrl(),image_head);
            }else {
                DefaultImageHelper.setDefaultImage(EditMyInfoActivity.this, R.mipmap.icon_default_logo);
            }
            if (!TextUtils.isEmpty(userInfo.getMemberName().trim())) {
                tv_name.setText(userInfo.getMemberName());
            }
            // Sex code "0" shows 男 and any other value shows 女, matching the sex sheet, which
            // writes "1" for 女 and "0" for 男.
            if (userInfo.getMemberSex().equals("0")) {
                tv_sex.setText("男");
            } else {
                tv_sex.setText("女");
            }
            if (!TextUtils.isEmpty(userInfo.getMemberAge())) {
                // Age is shown with 后 appended, so a stored "90" appears as "90后"; updateUserInfo
                // strips 后 before sending.
                tv_age.setText(userInfo.getMemberAge().trim()+"后");
            }
            if (!TextUtils.isEmpty(userInfo.getMemberVocation())) {
                tv_job.setText(userInfo.getMemberVocation());
            }
            if (!TextUtils.isEmpty(userInfo.getMemberTags())) {
                tv_tag.setText(userInfo.getMemberTags());
            }
            if (!TextUtils.isEmpty(userInfo.getMemberDescribe())) {
                tv_sign.setText(userInfo.getMemberDescribe().trim());
            }
        } else {
            // With no cached user the edits still have an object to write into, and the save check
            // then needs every required field entered in this session.
            userInfo = new UserInfoEntity();
        }

        fromType = getIntent().getStringExtra("type");
    }

    @Override
    public void setupData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        // Any OK result marks the profile changed, including the image pick (102) that only starts
        // cropping; cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            infoChanged=true;
            switch (requestCode) {
                case 100:
                    //修改工作
                    userInfo.setMemberVocation(returnData.getStringExtra("REQUEST_RESULT_IMAGE_LIST_KEY"));
                    tv_job.setText(userInfo.getMemberVocation());
                    break;
                case 101:
                    //修改签名
                    userInfo.setMemberDescribe(returnData.getStringExtra("REQUEST_RESULT_IMAGE_LIST_KEY"));
                    tv_sign.setText(userInfo.getMemberDescribe().trim());
                    break;
                case 102:
                    //选择头像返回 / 裁剪
                    ArrayList<String> selectAvatarPath = returnData.getStringArrayListExtra("select_result");
                    // Takes the first selected path and sends it to the system crop action. The
                    // crop is asked for a 1:1 image of 500×500, written to tempAvatarFile, and its
                    // result comes back as request code 105.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    // The timestamp in the name makes repeated crops write separate files; this
                    // same field is what the save button checks and uploads.
                    tempAvatarFile = new File(StatisticsHelper.getAppDir() + "/camera_temp_tailor" + System.currentTimeMillis() + ".jpg");
                    intent.putExtra("output", Uri.fromFile(tempAvatarFile));
                    intent.setDataAndType(Uri.fromFile(new File(selectAvatarPath.get(0))), "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 500);
                    intent.putExtra("outputY", 500);
                    startActivityForResult(intent, 105);
                    break;
                case 103:
                    //修改名字
                    userInfo.setMemberName(returnData.getStringExtra("REQUEST_RESULT_IMAGE_LIST_KEY"));
                    tv_name.setText(userInfo.getMemberName());
                    break;
                // The tag screen's answer loses its last character before being stored, so a
                // returned "ab;" becomes "ab"; the answer therefore needs at least one character.
                case 104:
                    //修改标签
                    userInfo.setMemberTags(returnData.getStringExtra("REQUEST_TAG_KEY").substring(0, returnData.getStringExtra("REQUEST_TAG_KEY").length() - 1));
                    tv_tag.setText(userInfo.getMemberTags().substring(0, userInfo.getMemberTags().length()));
                    break;
                // Previews the cropped file in the head view, decoded at 50×50. setOldController
                // lets Fresco reuse the view's current controller instead of building a new one.
                case 105:
                    //修改头像
                    ImageRequest finalImageRequest  = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(tempAvatarFile)).setResizeOptions(new ResizeOptions(50, 50)).build();
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(image_head.getController()).setImageRequest(finalImageRequest).build();
                    image_head.setController(controller);
                    break;
            }
        }
    }

    /**
     * Sends all editable fields in one update request. iconUrl comes from the caller, either the
     * fresh upload URL or the current one, not from userInfo.
     */
    private void updateUserInfo(final String iconUrl) {
        showProgressDialog("正在保存中……");
        Map<String, String> map = new HashMap<>();
        // Removes 后 so the bare age is sent, e.g. "90后" becomes "90"; the save check has already
        // made sure the age is not empty.
        map.put("memberAge", userInfo.getMemberAge().replace("后", ""));
        map.put("memberSex", userInfo.getMemberSex());
        map.put("memberName", userInfo.getMemberName());
        map.put("iconUrl", iconUrl);
        map.put("memberTags", userInfo.getMemberTags());
        // Job is not covered by the save check, so whatever userInfo holds is sent as is.
        map.put("memberVocation", userInfo.getMemberVocation());
        map.put("memberDescribe", userInfo.getMemberDescribe());
        ApiClient.request(ApiRequestCode.requestUpdatePersonalHomepageInfo, map, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return UserInfoEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // All success handling is gated by isBinded(); when it returns false the response
                // is ignored and neither UserManager nor the chat cache is updated.
                if (isBinded()) {
                    showToast("保存成功");
                    dismissProgressDialog();
                    // Stores the edited record as the current user and refreshes the chat cache
                    // with its id, name and the URL that was sent, so the new profile can appear
                    // there.
                    UserManager.getInstance().setUserInfo(userInfo);
                    infoChanged = false;

                    //更新融云的用户信息缓存
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfo.getMemberId(), userInfo.getMemberName(), Uri.parse(iconUrl)));
                    // Coming from the create-service flow, this continues into SendServiceActivity
                    // with an empty serviceId; this screen finishes in both cases.
                    if (fromType.equals("1")) {
                        Intent intent = new Intent(context, SendServiceActivity.class);
                        intent.putExtra("serviceId","");
                        startActivity(intent);
                    }
                    finish();
                }
            }

            @Override
            public void onHttpError(ErrorCode error, String errMsg) {
                // On error the server message is shown and the dialog closed. userInfo keeps the
                // local edits and infoChanged stays true, so saving can be retried.
                showToast(errMsg);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_head:
                //修改头像
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
                // Both real entries open the image selector with request code 102 and differ only
                // in the third argument: false for the album entry and true for the photo entry.
                // The third entry is the cancel item.
                actionSheetDialog
                        .show(context,new String[]{"从相册选择", "拍照", "取消"},new int[]{getResources().getColor(R.color.black), getResources().getColor(R.color.black), getResources().getColor(R.color.blue)},new ActionSheetCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFirstItemClick() {
                                MultiImageSelectorActivity.startSelector(activity, 102, false, 1, false, new ArrayList<String>());
                            }

                            @Override
                            public void onSecondItemClick() {
                                MultiImageSelectorActivity.startSelector(activity, 102, true, 1, false, new ArrayList<String>());
                            }
                        });
                break;
            case R.id.rl_username:
                // Nickname input: at most 8 characters, required and single line, answered with
                // code 103; the current name pre-fills it when present.
                MultiInputActivity.InputParams params = new MultiInputActivity.InputParams();
                params.maxLength = 8;
                params.hint = "请输入用户名";
                params.title = "昵称";
                params.backIconRes = R.mipmap.icon_common_back;
                params.rightText = "完成";
                params.required = true;
                params.singleLine = true;
                if (!TextUtils.isEmpty(userInfo.getMemberName())){
                    params.initialText = userInfo.getMemberName();
                }
                MultiInputActivity.launch(activity, 103, params);
                break;
            case R.id.rl_sex:
                //修改性别
                ActionSheetDialog actionSheet = new ActionSheetDialog();
                // Choices apply immediately, with no result round-trip: the first item (女) stores
                // "1" and the second (男) stores "0".
                actionSheet
                        .show(context,new String[]{"女", "男", "取消"},new int[]{getResources().getColor(R.color.blue), getResources().getColor(R.color.blue), getResources().getColor(R.color.blue)},new ActionSheetCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFirstItemClick() {
                                infoChanged=true;
                                userInfo.setMemberSex("1");
                                tv_sex.setText("女");
                            }

                            @Override
                            public void onSecondItemClick() {
                                infoChanged=true;
                                userInfo.setMemberSex("0");
                                tv_sex.setText("男");
                            }
                        });
                break;
            // The picked option is stored as is and shown trimmed; infoChanged is set here because
            // no activity result passes through onActivityResult.
            case R.id.rl_age:
                //set age
                cn.qqtheme.framework.picker.NumberPicker cp = new cn.qqtheme.framework.picker.NumberPicker(this);
                cp.setCycleDisable(false);
                cp.setTextColor(0xFF33B5E5);
                cp.setLineColor(0xFF33B5E5);
                cp.setOnOptionPickListener(new cn.qqtheme.framework.picker.OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int pos, String option) {
                        tv_age.setText(option.trim());
                        userInfo.setMemberAge(option);
                        infoChanged=true;
                    }
                });
                cp.show();
                break;
            case R.id.rl_job:
                // Job input: at most 10 characters and required, answered with code 100; unlike
                // the nickname input it does not set singleLine.
                MultiInputActivity.InputParams params1 = new MultiInputActivity.InputParams();
                params1.maxLength = 10;
                params1.hint = "请输入职业";
                params1.title = "职业";
                params1.backIconRes = R.mipmap.icon_common_back;
                params1.rightText = "完成";
                params1.required = true;
                if (!TextUtils.isEmpty(userInfo.getMemberVocation())){
                    params1.initialText = userInfo.getMemberVocation();
                }
                MultiInputActivity.launch(activity, 100, params1);
                break;
            // The tag screen receives the current tags and answers with code 104, where the last
            // character is cut off.
            case R.id.rl_tag:
                //修改标签
                PersonTagActivity.startForResult(activity, 104,userInfo.getMemberTags());
                break;
            case R.id.rl_sign:
                //修改签名
                MultiInputActivity.InputParams params2 = new MultiInputActivity.InputParams();
                // Signature input: at most 30 characters and optional on that screen, answered
                // with code 101; the save button still rejects an empty signature.
                params2.maxLength = 30;
                params2.hint = "请输入个性签名";
                params2.title = "个性签名";
                params2.backIconRes = R.mipmap.icon_common_back;
                params2.rightText = "完成";
                params2.required = false;
                if (!TextUtils.isEmpty(userInfo.getMemberDescribe())){
                    params2.initialText = userInfo.getMemberDescribe();
                }
                MultiInputActivity.launch(activity, 101, params2);
                break;
        }

    }
}
