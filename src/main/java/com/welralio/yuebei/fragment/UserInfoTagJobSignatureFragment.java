/*
 * Shows a user's tags, occupation and personal signature from a UserInfoEntity passed in the
 * arguments under "ARG_INFO". onCreate reads the entity, and setupData later copies its three text
 * fields into the bound TextViews.
 */
package com.welralio.yuebei.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.common.UserInfoEntity;

/**
 * 说明： 显示用户的标签、职业、 个性签名的fragment;
 */
public class UserInfoTagJobSignatureFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.tv_signature)
    TextView tvSignature;

    private UserInfoEntity userInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity is read only when a Bundle was supplied.
        if (getArguments()!=null){
            userInfo= (UserInfoEntity) getArguments().getSerializable("ARG_INFO");
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_user_info_tag_job_signature;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

        // Each field falls back to an empty string, so a null or empty value clears the view
        // instead of leaving text from an earlier call.
        String tags=userInfo.getMemberTags();
        if (!TextUtils.isEmpty(tags))
            tvTag.setText(tags);
        else tvTag.setText("");


        // Same rule as the tags: e.g. a null vocation sets the job view to "".
        String job = userInfo.getMemberVocation();
        if (!TextUtils.isEmpty(job))
            tvJob.setText(job);
        else tvJob.setText("");


        String describe = userInfo.getMemberDescribe();
        if (!TextUtils.isEmpty(describe))
            tvSignature.setText(describe);
        else tvSignature.setText("");




    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }



}
