/*
 * One step of a multi-step publish flow hosted by SkillServicePublishActivity, editing a service's
 * title, description, unit, price, stock, photos and an image-info list. initViews sets length
 * limits with live counters, prefills the fields from the shared skillService held by
 * TalentConfig, and attaches the photo grid adapter over imageUris. Results from the photo
 * selector and the image-info editor come back through onActivityResult and update imageUris or
 * imageInfoList in place. When a ServiceSlotEvent reaches onEvent, the inputs are checked in a
 * fixed order; only if all pass are they written back to skillService and completeStep called with
 * the event's slot.
 */
package com.welralio.yuebei.fragment.master;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.editor.ImageEditorAdapter;
import com.welralio.core.util.StringUtils;
import com.welralio.core.view.common.ControlNumEditText;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.common.ImageInfoEditListActivity;
import com.welralio.yuebei.activity.master.SkillServicePublishActivity;
import com.welralio.yuebei.config.TalentConfig;
import com.welralio.yuebei.event.ServiceSlotEvent;
import com.welralio.yuebei.input.DecimalInputWatcher;
import com.welralio.yuebei.entity.common.ImageInfoEditEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.entity.master.SkillServiceEntity;
import com.welralio.core.view.common.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The host must be SkillServicePublishActivity, because onSkillClick and fillFromConfig cast
 * getActivity() to it.
 */
public class PublishSecondStepFragment extends MasterBaseFragment{

    /**
     * Request code sent with the image-info editor and matched in onActivityResult.
     */
    private final static int ACTIVITY_SKILL_INFO_EDIT_LIST = 4630;

    @Bind(R.id.textServiceTitle)
    ControlNumEditText textServiceTitle;
    @Bind(R.id.et_service_desc)
	ControlNumEditText etServiceDesc;
    @Bind(R.id.textTitleLimit)
    TextView textTitleLimit;
    @Bind(R.id.textdescLimit)
    TextView textdescLimit;

	@Bind(R.id.categoryName)
	TextView categoryName;
	@Bind(R.id.skillName)
	TextView skillName;

    @Bind(R.id.tv_unitlimit)
    TextView tv_unitlimit;
    @Bind(R.id.et_unit)
    ControlNumEditText etUnit;
	@Bind(R.id.et_sale)
	EditText etSale;

	@Bind(R.id.et_stock)
	EditText etStock;

	@Bind(R.id.ll_stock)
	LinearLayout ll_stock;

	@Bind(R.id.iv_image_info_status_arrow_down)
	ImageView ivImageInfoStatusArrowDown;
	@Bind(R.id.tv_image_info_status)
	TextView tvImageInfoStatus;
	@Bind(R.id.rl_image_info)
	RelativeLayout rlImageInfo;

	@Bind(R.id.ll_image_info)
	LinearLayout llImageInfo;

	@Bind(R.id.pic_grid)
	MyGridView mIconGridView;
	private ImageEditorAdapter imageAdapter;
	/**
	 * The adapter is built over this same list, so code mutates it in place and then calls
	 * notifyDataSetChanged rather than replacing it.
	 */
	private List<Uri> imageUris=new ArrayList<Uri>();
	
	
	public static PublishSecondStepFragment newInstance() {
		return new PublishSecondStepFragment();
	}
	
	@OnClick(R.id.categoryLayout)
	public void onSkillClick(View view) {
		((SkillServicePublishActivity)getActivity()).goBackStep(true);
	}

	@OnClick(R.id.ll_image_info)
	public void onImageInfoClick(View view) {
		// Hands the current imageInfoList to the editor; the edited list returns under
		// ACTIVITY_SKILL_INFO_EDIT_LIST.
		ImageInfoEditListActivity.startEditForResult(context, ACTIVITY_SKILL_INFO_EDIT_LIST, imageInfoList);
	}
	
	@Override
	public int bringContentViewId() {
		return R.layout.fragment_master_publish_service_second;
	}

	@Override
	public void initConstants() {

	}

	@Override
	public void initIntent() {

	}

	@Override
	public void initViews() {
        // Each limit matches the counter text below; for example, three characters in the title
        // show as "3/7". The null checks keep a late callback from failing after unbind has
        // cleared the counter fields.
        textServiceTitle.setMaxNum(7);
        etUnit.setMaxNum(10);
        etServiceDesc.setMaxNum(250);
        textServiceTitle.setOnTextEditListener(new ControlNumEditText.OnTextEditListener() {
            @Override
            public void onNumChanged(int num) {
                if (textTitleLimit != null){
                    textTitleLimit.setText(String.valueOf(num+"/7"));
                }
            }
        });
        etServiceDesc.setOnTextEditListener(new ControlNumEditText.OnTextEditListener() {
            @Override
            public void onNumChanged(int num) {
                if (textdescLimit != null){
                    textdescLimit.setText(String.valueOf(num+"/250"));
                }
            }
        });
        etUnit.setOnTextEditListener(new ControlNumEditText.OnTextEditListener() {
            @Override
            public void onNumChanged(int num) {
                if (tv_unitlimit != null){
                    tv_unitlimit.setText(String.valueOf(num+"/10"));
                }
            }
        });

        // Runs before the adapter is created, so saved images are already in imageUris when the
        // grid first draws.
        fillFromConfig();
        imageAdapter = new ImageEditorAdapter(activity, imageUris, 6, true);
        mIconGridView.setAdapter(imageAdapter);
        imageAdapter.setAddClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Computes how many more photos may be picked against the limit of 6 passed to the
                // adapter: a count of 4 gives 6 - 4 + 1 = 3, while a count of 7 gives 0 and shows
                // the limit toast instead.
                int delta = 6 - imageAdapter.getCount() + 1;
                if (delta < 1) {
                    showToast("添加数量超出限制");
                } else {
                    // Request code 857 is the one onActivityResult treats as a selector result.
                    MultiImageSelectorActivity.startSelector(activity,
                            857,
                            true,
                            delta,
                            true,
                            new ArrayList<String>());
                }
            }
        });

        // A non-empty serviceId extra hides the stock row, and onEvent skips the stock range
        // checks in the same case.
        if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("serviceId"))){
            ll_stock.setVisibility(View.GONE);
        }
		etSale.addTextChangedListener(new DecimalInputWatcher(etSale));
	}

	@Override
	public void setupData() {
	}

	@Override
	public void initEvents() {

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code, so the lists keep their
		// previous contents.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 857) {
			if (resultCode == Activity.RESULT_OK) {
				// Get the result list of select image paths
				List<String> path = data.getStringArrayListExtra("select_result");
				path.subList(0,Math.min(path.size(), 9));
				// Appends each returned path as a file Uri after the images already shown;
				// duplicates are not filtered.
				for (String resultPath : path) {
					imageUris.add(Uri.fromFile(new File(resultPath)));
				}
				imageAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 4660) {
			// This result replaces the whole photo list instead of appending to it.
			ArrayList<Uri> imageUris = data.getParcelableArrayListExtra("REQUEST_DATA_KEY");
			this.imageUris.clear();
			this.imageUris.addAll(imageUris);
			imageAdapter.notifyDataSetChanged();
		}
		else if (requestCode ==  ACTIVITY_SKILL_INFO_EDIT_LIST) {
			List<ImageInfoEditEntity> imageInfoList = (List<ImageInfoEditEntity>) data.getSerializableExtra("REQUEST_DATA_KEY");
			// Clears first so an empty or null result leaves no stale entries; the list is then
			// stored on skillService, so the shared config holds this fragment's list instance.
			this.imageInfoList.clear();
			if (null != imageInfoList && !imageInfoList.isEmpty()) {
				tvImageInfoStatus.setText("已添加");
				this.imageInfoList.addAll(imageInfoList);
			} else {
				tvImageInfoStatus.setText("");
			}
			TalentConfig.getInstance().skillService.setImageInfoEntityList(this.imageInfoList);
		}
	}
	/**
	 * Does nothing when skillService is null, leaving the views blank; saved images replace
	 * imageUris only when there is at least one.
	 */
	private void fillFromConfig() {
		SkillServiceEntity entity = TalentConfig.getInstance().skillService;
		if (entity!= null) {
			textServiceTitle.setText(entity.iCan);
			etServiceDesc.setText(entity.serviceDesc);
			List<Uri> images = entity.images;
			if (images != null && images.size() > 0) {
				imageUris.clear();
				imageUris.addAll(images);
			}
			etUnit.setText(entity.unit);
			// Price is filled only in edit mode, converted with metersToKilometersString, the
			// counterpart of the kilometersToMeters call onEvent applies before storing.
			if (((SkillServicePublishActivity) getActivity()).isEditMode()){
				etSale.setText(StringUtils.metersToKilometersString(entity.sale));
			}
			etStock.setText(entity.store);
			MasterSkillEntity selectSkill = entity.selectSkill;
			if (selectSkill != null) {
				// The trailing "-" makes the category read as a prefix to the skill name shown
				// beside it.
				categoryName.setText(selectSkill.getMasterJobEntity().getName()+"-");
				skillName.setText(selectSkill.getName());
			}

			List<ImageInfoEditEntity> imageInfoList = TalentConfig.getInstance().skillService.getImageInfoEntityList();
			this.imageInfoList.clear();
			if (null != imageInfoList && !imageInfoList.isEmpty()) {
				tvImageInfoStatus.setText("已添加");
				this.imageInfoList.addAll(imageInfoList);
				TalentConfig.getInstance().skillService.setImageInfoEntityList(this.imageInfoList);
			} else {
				tvImageInfoStatus.setText("");
			}
		}
	}

	/**
	 * Final and shared with skillService once set, so it is cleared and refilled rather than
	 * reassigned.
	 */
	final List<ImageInfoEditEntity> imageInfoList = new ArrayList<>();

	/**
	 * The first failing check shows a toast and returns, leaving skillService unchanged and the
	 * step incomplete. For example, a sale of "0" or "28888" is rejected while "28887.99" passes;
	 * without a serviceId extra, a stock of "0" or "9999" is also rejected.
	 */
	public void onEvent(ServiceSlotEvent event){
		String title = textServiceTitle.getText().toString();
		String textDesc = etServiceDesc.getText().toString();

		// Photos come from the adapter's items rather than imageUris, so whatever the grid holds
		// is what gets saved.
		List<Uri> uriList = imageAdapter.getItems();
		String unit = etUnit.getText().toString();
		String sale = etSale.getText().toString();
		String stock = etStock.getText().toString();
		if(!StringUtils.isNotEmpty(title)){
			showToast("您能提供什么技能呢？");
			return;
		}
		if(!StringUtils.isNotEmpty(textDesc)){
			showToast("还没写牛逼的描述呢？");
			return;
		}
		if(uriList==null||uriList.size()==0){
			showToast("还没选择照片呢？");
			return;
		}
		if(!StringUtils.isNotEmpty(unit)){
			showToast("还没写单位呢？");
			return;
		}
		if(!StringUtils.isNotEmpty(sale)){
			showToast("还没写价格呢？");
			return;
		}
		if(!StringUtils.isNotEmpty(stock)){
			showToast("还没写库存呢？");
			return;
		}
		if (Double.parseDouble(sale)==0){
			showToast("价格不能设置为0");
			return;
		}
		if (Double.parseDouble(sale)>= 28888){
			showToast("价格不能大于28888");
			return;
		}
		if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra("serviceId"))){
			if (Double.parseDouble(stock)==0){
				showToast("库存不能设置为0");
				return;
			}
			if (Double.parseDouble(stock)>= 9999){
				showToast("库存不能大于9999");
				return;
			}
		}
		// Converted only after the range checks, so the 28888 limit applies to the value as typed.
		sale=StringUtils.kilometersToMeters(sale);

		TalentConfig.getInstance().skillService.iCan = title;
		TalentConfig.getInstance().skillService.serviceDesc = textDesc;
		TalentConfig.getInstance().skillService.images = uriList;
		TalentConfig.getInstance().skillService.unit = unit;
		TalentConfig.getInstance().skillService.sale = sale;
		TalentConfig.getInstance().skillService.store = stock;
		// Called only after every field has been written, so the next step reads a complete
		// skillService.
		completeStep(event.slot);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves each photo as a file path under "imageList" rather than as a Uri.
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < imageUris.size(); i++) {
            Uri uri = imageUris.get(i);
            String filePath = getPathFromUri(uri);
            imageList.add(filePath);
        }
        outState.putStringArrayList("imageList", imageList);
        super.onSaveInstanceState(outState);
    }
    /**
     * Reads the media DATA column for the Uri and falls back to uri.getPath() when the query
     * returns no cursor, as file Uris from the selector give their file path that way.
     */
    public String getPathFromUri(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null,
                null);
        String path;
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read, as one Uri refers to one image.
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } else {
            path = uri.getPath();
        }
        return path;
    }
}
