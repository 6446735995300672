/*
 * Shows the user's real-name verification screen and lets them submit a name, an ID card number
 * and three ID photos. The activity loads the current record from the server and lays out the form
 * from its apply and review status. The photo pickers fill three shared slots in selectedUris:
 * front, back and hand-held. On commit the input is checked, the photos are compressed on a
 * background task and uploaded, and the comma-joined URLs that come back are sent in a second
 * request. Call order matters: setupData starts the detail request, and only its callbacks run
 * updateStateView, which creates the slots and registers every click listener.
 */
package com.welralio.yuebei.activity.mime.personattestation;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.thread.task.BackgroundTask;
import com.welralio.core.util.StatisticsHelper;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.thread.task.TaskExecutor;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.session.EntityCache;
import com.welralio.yuebei.event.address.AddressSignal;
import com.welralio.yuebei.entity.mime.PersonNattestationEntity;
import com.welralio.yuebei.util.callback.ResultCallback;
import com.welralio.yuebei.util.ImageCompressor;
import com.path.android.jobqueue.Params;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 个人认证
 */
public class PersonNattestationInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tx_state)
    TextView tx_state;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.img_addpic)
    SimpleDraweeView img_addpic;//正面
    @Bind(R.id.img_addpic2)
    SimpleDraweeView img_addpic2;//反面
    @Bind(R.id.img_addpic3)
    SimpleDraweeView img_addpic3;//手持
    @Bind(R.id.ll_lookexample)
    LinearLayout ll_lookexample;//查看示例
    @Bind(R.id.btn_commit)
    Button btn_commit;//提交
    @Bind(R.id.ll_tag)
    LinearLayout ll_tag;
    @Bind(R.id.fl_attestation_example)
    FrameLayout fl_attestation_example;
    @Bind(R.id.img_del)
    ImageView img_del;
    @Bind(R.id.img_del2)
    ImageView img_del2;
    @Bind(R.id.img_del3)
    ImageView img_del3;
    @Bind(R.id.iv_shiming_text)
    TextView iv_shiming_text;
    /**
     * Index 0 is the front photo, 1 the back and 2 the hand-held one; a null entry means no photo
     * is chosen for that slot. The list starts empty and gets its three slots in updateStateView.
     */
    private List<Uri> selectedUris = new ArrayList<>();
    /**
     * Set in onActivityResult from the selector's path, and used there only to build the Uri that
     * is shown and stored in selectedUris.
     */
    File frontFile, backFile, headFile;
    /**
     * Starts as the intent extra and is replaced by the server result on success, so after a
     * failed request the screen is laid out from the intent's value, which may be null.
     */
    private PersonNattestationEntity attestationEntity;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_presonnatesttationinfo;
    }

    @Override
    public void initIntent() {
        // Kept as a fallback, because loadAttestationDetail's error callback still lays out the
        // screen from this field.
        attestationEntity =(PersonNattestationEntity) getIntent().getSerializableExtra("personNattestationEntity");
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        hideTitleBarLine();
        hideTitleBar();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {
        loadAttestationDetail();

    }

    /**
     * An isApply of "0" gives an empty, editable form. Otherwise the stored name, number and
     * photos are shown and status picks the mode: "1" (in review) and "2" (passed) lock every
     * input. "3" (rejected) unlocks the text fields but keeps the pickers disabled until the
     * matching delete icon is tapped. With a null entity none of the branches run and the views
     * keep their layout defaults.
     */
    private void updateStateView() {
        if (attestationEntity != null) {
            if (attestationEntity.getTalentMember().getIsApply().equals("0")) {
                tx_state.setVisibility(View.VISIBLE);
                tx_state.setText("未认证，请填写认证信息");
                ll_lookexample.setVisibility(View.VISIBLE);
                btn_commit.setVisibility(View.VISIBLE);
                ll_tag.setVisibility(View.VISIBLE);
                img_addpic.setBackgroundResource(R.mipmap.my_personal_addpic);
                img_addpic2.setBackgroundResource(R.mipmap.my_personal_addpic);
                img_addpic3.setBackgroundResource(R.mipmap.my_personal_addpic);
                img_addpic.setEnabled(true);
                img_addpic2.setEnabled(true);
                img_addpic3.setEnabled(true);
            } else {
                tx_state.setVisibility(View.VISIBLE);
                ll_lookexample.setVisibility(View.VISIBLE);
                btn_commit.setVisibility(View.GONE);
                ll_tag.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(attestationEntity.getTalentMember().getTrueName())) {
                    et_name.setText(attestationEntity.getTalentMember().getTrueName());
                }
                if (!TextUtils.isEmpty(attestationEntity.getTalentMember().getIdCardNo())) {
                    et_num.setText(attestationEntity.getTalentMember().getIdCardNo());
                }
                ImageLoader.display(attestationEntity.getTalentMember().getIdCardFrontal(), img_addpic);
                ImageLoader.display(attestationEntity.getTalentMember().getIdCardBack(), img_addpic2);
                ImageLoader.display(attestationEntity.getTalentMember().getIdCardHead(), img_addpic3);
                if (attestationEntity.getTalentMember().getStatus().equals("1")) {
                    tx_state.setText("认证审核中，需要1~2个工作日，请耐心等待");
                    img_addpic.setEnabled(false);
                    img_addpic2.setEnabled(false);
                    img_addpic3.setEnabled(false);
                    et_name.setEnabled(false);
                    et_num.setEnabled(false);
                } else if (attestationEntity.getTalentMember().getStatus().equals("2")) {
                    iv_shiming_text.setText("亲爱的用户，恭喜您通过了实名认证，您现在可以发布技能去赚第一桶金");
                    tx_state.setText("已认证，您已通过实名认证并享受达人特权");
                    img_addpic.setEnabled(false);
                    img_addpic2.setEnabled(false);
                    img_addpic3.setEnabled(false);
                    et_name.setEnabled(false);
                    et_num.setEnabled(false);
                } else if (attestationEntity.getTalentMember().getStatus().equals("3")) {
                    // An empty reason gives a generic rejection text; otherwise the server's
                    // reason is appended after the prefix.
                    if (TextUtils.isEmpty(attestationEntity.getTalentMember().getReason())) {
                        tx_state.setVisibility(View.VISIBLE);
                        tx_state.setText("未通过,您未通过实名认证，请重新提交资料");
                    } else {
                        tx_state.setVisibility(View.VISIBLE);
                        tx_state.setText("未通过," + attestationEntity.getTalentMember().getReason());
                    }
                    et_name.setEnabled(true);
                    et_num.setEnabled(true);
                    img_addpic.setEnabled(false);
                    img_addpic2.setEnabled(false);
                    img_addpic3.setEnabled(false);
                    // Delete icons are only shown in the rejected state; tapping one re-enables
                    // its picker. Since every slot starts null, a resubmission must pick all three
                    // photos again.
                    img_del.setVisibility(View.VISIBLE);
                    img_del2.setVisibility(View.VISIBLE);
                    img_del3.setVisibility(View.VISIBLE);
                    btn_commit.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    btn_commit.setText("重新认证");
                }
            }

        }

        // These nulls mark each photo as not chosen. Server images shown in the review states do
        // not fill a slot, so commit only passes once all three are picked in this session.
        for (int i = 0; i < 3; i++) {
            selectedUris.add(i, null);
        }

        // Registered after the layout is decided, including when the entity is null, so the form
        // can still be filled in after a failed load.
        img_back.setOnClickListener(this);
        img_addpic.setOnClickListener(this);
        img_addpic2.setOnClickListener(this);
        img_addpic3.setOnClickListener(this);
        ll_lookexample.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        fl_attestation_example.setOnClickListener(this);
        img_del.setOnClickListener(this);
        img_del2.setOnClickListener(this);
        img_del3.setOnClickListener(this);
    }

    /**
     * 提交审批数据
     */
    private void submitAttestation() {
        // The dialog is shown on the calling thread before the work is queued; every exit path of
        // submitApplication dismisses it except a response whose isSuccess is false.
        showProgressDialog("正在提交认证..");

        // Params(1) sets the job queue priority for this task.
        TaskExecutor.getInstance().execute(new BackgroundTask(new Params(1)) {
            @Override
            public void execute() throws Throwable {
                List<File> files = new ArrayList<>();
                // One file is added per slot, in slot order, so files always lines up as front,
                // back, hand-held. The upload result is split by position, so this order must be
                // kept.
                for (int i = 0; i < selectedUris.size(); i++) {
                    Uri imageUri = selectedUris.get(i);
                    String imagePath = getImagePath(imageUri);
                    // 压缩
                    try {
                        files.add(new ImageCompressor().compress(imagePath));
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                        // If compression throws an IOException, the uncompressed original is
                        // uploaded instead, so one bad image does not stop the submission.
                        files.add(new File(imagePath));
                    }
                }
                // Runs on the worker thread, so the upload and the follow-up request are started
                // from there.
                submitApplication(files, et_name.getText().toString(), et_num.getText().toString());
            }
        });
    }

    /**
     * Asks the media provider for the DATA column of the Uri. When the query gives no cursor, the
     * Uri's own path is used: a file Uri made from /sdcard/a.jpg returns /sdcard/a.jpg.
     */
    public String getImagePath(Uri uri) {
        String path;
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } else {
            path = uri.getPath();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored and leave the slot as it was. Codes 100, 101 and 102 are the
        // ones onClick passes to the selector, and they map to slots 0, 1 and 2.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The selector was opened for a single image, so only the first returned path
                    // is used.
                    List<String> imagePaths1 = data.getStringArrayListExtra("select_result");
                    frontFile = new File(imagePaths1.get(0));
                    ImageLoader.display(Uri.fromFile(frontFile), img_addpic);
                    selectedUris.set(0, Uri.fromFile(frontFile));
                    break;
                case 101:
                    List<String> imagePaths2 = data.getStringArrayListExtra("select_result");
                    backFile = new File(imagePaths2.get(0));
                    ImageLoader.display(Uri.fromFile(backFile), img_addpic2);
                    selectedUris.set(1, Uri.fromFile(backFile));
                    break;
                case 102:
                    List<String> imagePaths3 = data.getStringArrayListExtra("select_result");
                    headFile = new File(imagePaths3.get(0));
                    ImageLoader.display(Uri.fromFile(headFile), img_addpic3);
                    selectedUris.set(2, Uri.fromFile(headFile));
                    break;

            }
        }
    }

    /**
     * 加载认证详情
     */
    public void loadAttestationDetail() {
        // The request is sent without parameters. Both callbacks close the dialog and call
        // updateStateView, so the form and its listeners are built whether or not the request
        // succeeds.
        showProgressDialog();
        ApiClient.request(ApiRequestCode.requestTalentMemberDetail, null, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return PersonNattestationEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                dismissProgressDialog();
                showToast(msg);
                updateStateView();
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                dismissProgressDialog();
                attestationEntity = (PersonNattestationEntity) response.getTarget();
                // Besides updating this screen, the fresh entity is stored in the shared
                // EntityCache.
                EntityCache.getInstance().put(attestationEntity);
                updateStateView();
            }
        });
    }

    /**
     * 提交额认证信息
     *
     * @param files    压缩后的身份证照片
     * @param name     真实姓名
     * @param idNumber 身份证号
     */
    public void submitApplication(List<File> files, final String name, final String idNumber) {
        // Each compressed file is wrapped as an unselected ImageItem that holds only its absolute
        // path, keeping the front, back, hand-held order.
        List<com.welralio.yuebei.util.callback.ImageItem> imageItems = new ArrayList<>();
        for (File file : files) {
            com.welralio.yuebei.util.callback.ImageItem imageItem = new com.welralio.yuebei.util.callback.ImageItem();
            imageItem.filePath = file.getAbsolutePath().toString();
            imageItem.selected = false;
            imageItems.add(imageItem);
        }

        com.welralio.yuebei.util.callback.ImageUploader.uploadImages(this, "user_images/identity_card", imageItems, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                // An empty result is treated as an upload failure; the user stays on the form and
                // can tap commit again.
                if (TextUtils.isEmpty(result)) {
                    dismissProgressDialog();
                    showToast("图片上传失败了，请重试!");
                    return;
                }
                // Expects exactly three comma-separated URLs. For "a,b,c" the first comma is at 1
                // and the last at 3, giving front "a", back substring(2,3) = "b" and head "c".
                String frontStr = result.substring(0, result.indexOf(","));
                String backStr = result.substring(result.indexOf(",") + 1, result.lastIndexOf(","));
                String headStr = result.substring(result.lastIndexOf(",") + 1, result.length());
                Map<String, String> parameterMap = new HashMap<>();
                parameterMap.put("trueName", name);
                parameterMap.put("idCardNo", idNumber);
                parameterMap.put("idCardFrontal", frontStr);
                parameterMap.put("idCardBack", backStr);
                parameterMap.put("idCardHead", headStr);
                // Sends the typed name and number with the three uploaded URLs as a new
                // verification application.
                ApiClient.request(ApiRequestCode.requestAddTalentMemberApply, parameterMap, new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return PersonNattestationEntity.class;
                    }
                }, new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String msg) {
                        // The "issue" subdirectory from StatisticsHelper is deleted here and on
                        // success, so it is cleared whichever way the request ends.
                        StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                        dismissProgressDialog();
                        showToast(msg);

                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // On success an AddressSignal is posted for other listeners and the screen
                        // closes.
                        if (response.isSuccess()) {
                            postEvent(new AddressSignal());
                            dismissProgressDialog();
                            showToast("认证申请成功");
                            StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                            finish();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Picker taps open the single-image selector with a request code per slot. Delete taps
        // clear that slot and re-enable its picker, and the example overlay is shown or hidden.
        // Commit runs the checks and then submitAttestation.
        switch (v.getId()) {
            case R.id.img_back:
                //返回
                finish();
                break;
            case R.id.img_addpic:
                //添加正面照片
                MultiImageSelectorActivity.startSelector(activity, 100, true, 1, false, new ArrayList<String>());
                break;
            case R.id.img_del:
                //删除正面照片
                img_addpic.setEnabled(true);
                img_addpic.setImageResource(R.mipmap.my_personal_addpic);
                img_del.setVisibility(View.GONE);
                selectedUris.set(0, null);
                break;
            case R.id.img_addpic2:
                //添加反面照片
                MultiImageSelectorActivity.startSelector(activity, 101, true, 1, false, new ArrayList<String>());
                break;
            case R.id.img_del2:
                //删除反面照片
                img_addpic2.setEnabled(true);
                img_addpic2.setImageResource(R.mipmap.my_personal_addpic);
                img_del2.setVisibility(View.GONE);
                selectedUris.set(1, null);
                break;
            case R.id.img_addpic3:
                //添加手持照片
                MultiImageSelectorActivity.startSelector(activity, 102, true, 1, false, new ArrayList<String>());
                break;
            case R.id.img_del3:
                //删除手持照片
                img_addpic3.setEnabled(true);
                img_addpic3.setImageResource(R.mipmap.my_personal_addpic);
                img_del3.setVisibility(View.GONE);
                selectedUris.set(2, null);
                break;
            case R.id.ll_lookexample:
                // The full-frame example overlay is hidden again when it is tapped.
                fl_attestation_example.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_commit:
                //点击提交
                Pattern p_name = Pattern.compile("[\\u4E00-\\u9FA5]{2,5}(?:·[\\u4E00-\\u9FA5]{2,5})*");
                // Anchored to the whole string: 6 digits, 4, 2, 2 and 3 more digits, then a digit
                // or X/x. That makes 18 characters, e.g. "12345620000101001x" passes.
                Pattern p_status = Pattern.compile("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X|x)$");

                if (!p_name.matcher(et_name.getText() + "").find()) {
                    showToast("请输入正确姓名");
                    return;
                }
                if (!p_status.matcher(et_num.getText() + "").find()) {
                    showToast("请输入正确身份证号");
                    return;
                }

                // Any null slot stops the commit with the same toast, whether or not an entity was
                // loaded.
                for (int i = 0; i < selectedUris.size(); i++) {
                    if (selectedUris.get(i) == null) {
                        if (attestationEntity == null) {
                            showToast("请选择完整三张身份证照片");
                            return;
                        } else {
                            showToast("请选择完整三张身份证照片");
                            return;
                        }
                    }
                }

                // Reached only after the name, the number and all three slots pass the checks
                // above.
                submitAttestation();

                break;
            case R.id.fl_attestation_example:
                //关闭示例
                fl_attestation_example.setVisibility(View.GONE);
                break;
        }
    }
}
