/*
 * Runs the screen where a user asks to move their binding to a different residential community. It
 * shows the current binding or, when the user switches, a form with one proof-of-address image, a
 * chosen community and a detailed address. setupData loads the latest application, and
 * bindApplyEntity uses its status to pick the mode and refill the form. A picked image is cropped
 * into cropPath and appended to selectedUris, the list the grid adapter also reads. On submit, an
 * image already on the server (an "http" uri) is sent as is; otherwise it is compressed on a
 * background task, uploaded, and the returned name is sent. After a successful submit the details
 * are loaded again.
 */
package com.welralio.yuebei.activity.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.editor.ImageEditorAdapter;
import com.welralio.core.startup.App;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.FileUploadListener;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.thread.task.BackgroundTask;
import com.welralio.core.util.ImageCropper;
import com.welralio.core.util.StatisticsHelper;
import com.welralio.core.util.StringUtils;
import com.welralio.core.thread.task.TaskExecutor;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommunityItemEvent;
import com.welralio.yuebei.entity.mime.CommunityApplyEntity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.entity.other.CityEntity;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.util.ImageCompressor;
import com.welralio.yuebei.util.StorageUtil;
import com.welralio.yuebei.view.MyDialog;
import com.path.android.jobqueue.Params;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class SwitchCommunityActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.rl_community)
    RelativeLayout mRlCommunity;
    @Bind(R.id.tv_community)
    TextView mTvCommunity;
    @Bind(R.id.ll_community)
    LinearLayout mLlCommunity;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.pic_grid)
    GridView mPicGrid;
    @Bind(R.id.tv_icon)
    TextView mTvIcon;
    @Bind(R.id.ll_mycommunity)
    LinearLayout mLlMycommunity;
    @Bind(R.id.tv_mycommunity)
    TextView mTvMycommunity;
    @Bind(R.id.ll_detail_address)
    LinearLayout mLlDetailAddress;
    @Bind(R.id.tv_detail_address)
    EditText mTvDetailAddress;
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    @Bind(R.id.loading_ll)
    LinearLayout loading_ll;
    @Bind(R.id.tv_hint_icon)
    ImageView tv_hint_icon;
    /**
     * The adapter is given this same list instance, so code changes it in place and then calls
     * notifyDataSetChanged to redraw the grid. The form is only submitted when it holds exactly
     * one entry.
     */
    private List<Uri> selectedUris = new ArrayList<>();
    /**
     * Holds the target file of the most recent crop. It is written before the cropper starts and
     * read back when request code 13664 returns, because the crop result is taken from this path,
     * not from the returned intent.
     */
    private String cropPath;
    private ImageEditorAdapter adapter;
    private CommunityApplyEntity applyEntity;
    /**
     * Starts as an empty entity so that submit code can read getNeighbourhoodsId before the user
     * picks anything. onEvent replaces it, and bindApplyEntity fills in its id from a saved
     * application.
     */
    private CommunitysItemEntity selectedCommunity = new CommunitysItemEntity();

    @Override
    public int bringContentViewId() {
        return R.layout.activity_switch_community;
    }

    @Override
    public void initConstants() {
        // Default mode shows only the current binding. bindApplyEntity may switch modes once the
        // application details arrive.
        mRlCommunity.setVisibility(View.VISIBLE);
        mLlCommunity.setVisibility(View.GONE);
        mTvCommunity.setText("您当前绑定小区为:"+ CommunityManager.getInstance().getCommunityName());
    }

    @Override
    public void initEvents() {
        mTvIcon.setOnClickListener(this);
        mLlMycommunity.setOnClickListener(this);
        mLlDetailAddress.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        setTitle("切换小区");
        this.setBack(true);
    }

    @Override
    public void initViews() {
        // The grid is a square 35% of the screen width. For example, on a 1080 px wide screen it
        // is (int) 378.0 = 378 px per side.
        int size = (int) (ScreenUtil.getScreenWidth(App.instance) * 0.35);
        mPicGrid.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        adapter = new ImageEditorAdapter(activity, selectedUris, 1, true);
        mPicGrid.setAdapter(adapter);
        adapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // 857 is the request code that onActivityResult matches to read the "select_result"
               // path list.
               MultiImageSelectorActivity.startSelector(SwitchCommunityActivity.this.activity, 857, true, 1, false, new ArrayList<String>());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes are handled: 857 starts a crop for each picked path, 13664 adds the
        // cropped file, and 4660 replaces the whole selection with the uris under
        // "REQUEST_DATA_KEY". Results other than RESULT_OK leave the selection unchanged.
        if (requestCode == 857) {
            if (resultCode == RESULT_OK) {
                List<String> picPaths = data.getStringArrayListExtra("select_result");
                picPaths.subList(0, Math.min(picPaths.size(), 1));
                for (String startUri : picPaths) {
                    // Each crop target gets a unique name from the current time in milliseconds,
                    // inside the StorageUtil directory, with a ".crop" suffix.
                    cropPath = StorageUtil.getDirectory() + "/" + Calendar.getInstance().getTimeInMillis() + ".crop";
                    ImageCropper.crop(this, Uri.fromFile(new File(cropPath)), Uri.fromFile(new File(startUri)), 13664);
                }
            }
        }else if(requestCode==13664){
            if (resultCode == RESULT_OK) {
                // The image is appended, not substituted, so it is the count check in btn_ok that
                // holds the form to one image.
                Uri imageUri = Uri.fromFile(new File(cropPath));
                selectedUris.add(imageUri);
                adapter.notifyDataSetChanged();
            }
        }else if(requestCode==4660){
            if (resultCode == RESULT_OK) {
                ArrayList<Uri> uris = data.getParcelableArrayListExtra("REQUEST_DATA_KEY");
                selectedUris.clear();
                selectedUris.addAll(uris);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_icon:
                showVouchersDialog();
                break;
            case R.id.ll_mycommunity:
                // Only the city id of the current community is carried over, so the chooser can
                // list communities in that city. The chosen community comes back as a
                // CommunityItemEvent to onEvent, not as an activity result.
                CityEntity city = new CityEntity();
                city.setRegionId(CommunityManager.getInstance().getCommunity().getCityId());
                city.setRegionName("选择小区");
                Intent intent = new Intent(this, SelectCommunityActivity.class);
                intent.putExtra("cityEntity", city);
                intent.putExtra("justSelect", false);
                intent.putExtra("state", "switch");
                startActivity(intent);
                break;
            case R.id.btn_ok:
                // The button works in two stages, and the visibility of the binding panel is the
                // only state that tells them apart. While the panel is visible, confirming the
                // dialog just reveals the form and relabels the button. Once the form is visible,
                // a press validates the form and submits it.
                if (mRlCommunity.getVisibility()==View.VISIBLE){
                    showQueryDialog("提示", "更换小区需要重新提交认证资料确认更换吗?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mRlCommunity.setVisibility(View.GONE);
                                    mLlCommunity.setVisibility(View.VISIBLE);
                                    mBtnOk.setText("提交申请");
                                }
                            }, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null)
                                        dialog.dismiss();
                                }
                            }, "取消");
                }else{
                    // Checks run in this order: exactly one proof image, then a community name,
                    // then a detailed address. The first check that fails shows a toast and
                    // returns without submitting.
                    if (selectedUris.size()!=1){
                        Toast.makeText(this,"请上传住址凭证",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(mTvMycommunity.getText().toString().trim())&&selectedCommunity!=null){
                        Toast.makeText(this, "请选择小区", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(!StringUtils.isNotEmpty(mTvDetailAddress.getText().toString())){
                        Toast.makeText(this,"请填写楼号及门牌号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    submitApply();
                }
                break;

        }
    }

    /**
     * Replaces selectedCommunity with the event's entity, so its neighbourhoods id is the one sent
     * on submit, and shows its name in the form. A null event is ignored.
     */
    public void onEvent(final CommunityItemEvent event) {
        if (event != null) {//选择小区返回
            selectedCommunity=event.getCommunity();
            mTvMycommunity.setText(selectedCommunity.getCommunityName());
        }
    }

    @Override
    public void setupData() {
        loadApplyDetails();
    }

    /**
     * Restores the form from the last application. The certificate is stored as a parsed uri; when
     * it is a server URL, submitApply later resubmits it without uploading again. The status
     * string chooses the mode: "0" is a pending review, with the form shown and the switch icon
     * hidden; "1" shows the binding panel with the new community name; "2" shows the warning icon
     * and the rejection text. Any other status leaves the mode as it was.
     */
    private void bindApplyEntity(CommunityApplyEntity tmpl) {
        selectedCommunity.setNeighbourhoodsId(tmpl.getNewNeighbourhoodsId());
        selectedUris.clear();
        if(StringUtils.isNotEmpty(tmpl.getCertificate())){
            selectedUris.add(Uri.parse(tmpl.getCertificate()));
        }
        adapter.notifyDataSetChanged();
        switch (tmpl.getStatus()){
            case "0":
                tv_hint_icon.setVisibility(View.GONE);
                mRlCommunity.setVisibility(View.GONE);
                mLlCommunity.setVisibility(View.VISIBLE);
                mTvHint.setText("您切换小区的申请正在审核中,平台将在2个工作日内审核...");
                mBtnOk.setText("提交申请");
                mTvIcon.setVisibility(View.GONE);
                break;
            case "1":
                tv_hint_icon.setVisibility(View.GONE);
                mRlCommunity.setVisibility(View.VISIBLE);
                mLlCommunity.setVisibility(View.GONE);
                mTvCommunity.setText("您当前绑定小区为:"+tmpl.getNewNeighbourhoodsName());
                mBtnOk.setText("申请切换");
                mTvIcon.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_hint_icon.setVisibility(View.VISIBLE);
                mRlCommunity.setVisibility(View.GONE);
                mLlCommunity.setVisibility(View.VISIBLE);
                // For status "2", a non-empty comment from the server's log replaces the default
                // rejection hint.
                if(StringUtils.isNotEmpty(tmpl.getLog().getComments())){
                    mTvHint.setText(tmpl.getLog().getComments());
                }else{
                    mTvHint.setText("您提交的户主信息有误,核对后请重新申请...");
                }
                mBtnOk.setText("重新申请");
                mTvIcon.setVisibility(View.GONE);
                break;
        }
        // The name and address are refilled for every status, but only when they are non-empty, so
        // existing text is not cleared by empty fields.
        if (StringUtils.isNotEmpty(tmpl.getNewNeighbourhoodsName())){
            mTvMycommunity.setText(tmpl.getNewNeighbourhoodsName());
        }
        if (StringUtils.isNotEmpty(tmpl.getExactAddress()))
        mTvDetailAddress.setText(tmpl.getExactAddress());
    }

    /**
     * Shows the dialog inflated from community_apply_layout, with its image view sized to the full
     * screen width and height. Tapping the image dismisses the dialog.
     */
    private void showVouchersDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.community_apply_layout, null);
        SimpleDraweeView vouchers_img = (SimpleDraweeView) dialogView.findViewById(R.id.vouchers_img);
        final MyDialog dialog = new MyDialog(this, R.style.MyDialogStyle);
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        int width =  ScreenUtil.getScreenWidth(App.instance);
        int height =  ScreenUtil.getScreenHeight(App.instance);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        vouchers_img.setLayoutParams(params);
        vouchers_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the loading overlay and requests the details with no parameters, expecting the body to
     * parse as CommunityApplyEntity. An error shows the message and hides the overlay. On success
     * the view work happens only when isBinded() is true. A null target leaves the form as it is
     * but still hides the overlay. Both submit paths call this again after a successful submit to
     * refresh the status.
     */
    public void loadApplyDetails(){
        loading_ll.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        ApiClient.request(ApiRequestCode.requestApplyNeighbourhoodsUpdateDetails, params,new BaseHttpResponse(){
            @Override
            public Class getTargetDataClass() {
                return CommunityApplyEntity.class;
            }
        },true,true, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                Toast.makeText(SwitchCommunityActivity.this, msg, Toast.LENGTH_SHORT).show();
                loading_ll.setVisibility(View.GONE);
            }
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    applyEntity = (CommunityApplyEntity) response.getTarget();
                    if(applyEntity!=null){
                        bindApplyEntity(applyEntity);
                    }
                    loading_ll.setVisibility(View.GONE);
                }
            }
        });
    }
    public String getRealPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        String img_path;
        if (null != actualimagecursor) {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        } else {
            img_path = uri.getPath();
        }
        return img_path;
    }

    public void submitApply(){
        // The progress dialog opened here is closed by the callbacks at the end of each submit
        // path.
        showProgressDialog("正在提交申请..");
        // A single uri starting with "http" is a certificate already stored on the server, as
        // restored by bindApplyEntity, so it is sent directly instead of being uploaded.
        if (selectedUris.size()==1&&selectedUris.get(0).toString().startsWith("http")){
            submitWithUrl();
        }else{
            // Resolving paths and compressing images runs on a background task, away from the UI
            // thread.
            TaskExecutor.getInstance().execute(new BackgroundTask(new Params(1)) {
                @Override
                public void execute() throws Throwable {
                    List<File> uploadFiles = new ArrayList<File>();
                    for (int i = 0; i < selectedUris.size(); i++) {
                        Uri uri = selectedUris.get(i);
                        String path = getRealPath(uri);
                        try {
                            // A file that fails to compress is logged and skipped, and
                            // uploadImages still runs with the files that remain.
                            File file=new ImageCompressor().compress(path);
                            uploadFiles.add(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    uploadImages(uploadFiles);
                }
            });
        }
    }

    /**
     * Sends the detailed address, the certificate URL and the chosen community id. The dialog is
     * dismissed on an error or when the response reports success, and the details are then
     * reloaded right away.
     */
    private void submitWithUrl(){
        final Map<String,String> map=new HashMap<String,String>();
        map.put("exactAddress",mTvDetailAddress.getText().toString());
        map.put("certificate",selectedUris.get(0).toString());
        map.put("newNeighbourhoodsId", selectedCommunity.getNeighbourhoodsId());
        ApiClient.request(ApiRequestCode.requestApplyNeighbourhoodsUpdate, map, new MapHttpResponse(), true, false, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String message) {
                dismissProgressDialog();
                showToast(message);
            }
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (response.isSuccess()) {
                    dismissProgressDialog();
                    showToast("申请成功");
                    loadApplyDetails();
                }
            }
        });
    }

    private void uploadImages(List<File> files) {
        // onFiles is the upload failure path. onFilesWithNames supplies the server-side names, and
        // the first name becomes the certificate of the application. The "issue" subdirectory is
        // cleared on failure, on a request error and on success.
        ApiClient.upload(ApiRequestCode.uploadNoLoginPhoto, files, new FileUploadListener() {
            @Override
            public void onFiles(List<File> files) {
                dismissProgressDialog();
                showToast("图片上传失败了!");
                StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
            }
            @Override
            public void onFilesWithNames(List<File> files, List<String> names) {
                final Map<String,String> map=new HashMap<String,String>();
                map.put("exactAddress",mTvDetailAddress.getText().toString());
                map.put("certificate",names.get(0));
                map.put("newNeighbourhoodsId", selectedCommunity.getNeighbourhoodsId());
                ApiClient.request(ApiRequestCode.requestApplyNeighbourhoodsUpdate, map, new MapHttpResponse(), true, false, new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String message) {
                        StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                        dismissProgressDialog();
                        showToast(message);
                    }
                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        if (response.isSuccess()) {
                            dismissProgressDialog();
                            showToast("申请成功");
                            StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                            // After a successful application, the details are reloaded after a
                            // 1000 ms delay rather than at once.
                            new Handler().postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    loadApplyDetails();
                                }
                            },1000);
                        }
                    }
                });

            }
        });
    }

}
