/*
 * Shows the header of a user profile: a blurred background and an avatar from the same small icon
 * URL, the name, a gender icon and one role badge. The UserInfoEntity arrives through the ARG_INFO
 * argument, is read in onCreate, and setupData fills every view from it. Tapping the avatar opens
 * the full-size icon URL in ImageGalleryActivity.
 */
package com.welralio.yuebei.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.activity.common.ImageGalleryActivity;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welralio.yuebei.entity.common.RoleType;

/**
 * 用户基本信息.
 */
public class UserInfoBaseTopFragment extends BaseFragment
		implements View.OnClickListener
{

	@Bind(R.id.iv_top_bg)
	SimpleDraweeView ivTopBg;
	@Bind(R.id.iv_avatar)
	SimpleDraweeView ivAvatar;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_rank)
	TextView tvRank;
	@Bind(R.id.iv_flag_role_type_service_station)
	ImageView ivFlagRoleTypeServiceStation;
	@Bind(R.id.iv_flag_role_type_owner)
	ImageView ivFlagRoleTypeOwner;
	@Bind(R.id.iv_flag_role_type_talent)
	ImageView ivFlagRoleTypeTalent;
	@Bind(R.id.iv_gender)
	ImageView ivGender;

	/**
	 * Argument key under which a Serializable UserInfoEntity is expected.
	 */
	private static final String ARG_INFO = "ARG_INFO";
	private UserInfoEntity userInfo;
	@Override
	public int bringContentViewId()
	{
		return R.layout.fragment_user_info_base_top;
	}

	@Override
	public void initConstants()
	{
	}

	@Override
	public void initIntent()
	{
	}

	@Override
	public void initViews()
	{

	}

	@Override
	public void initEvents()
	{

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			userInfo = (UserInfoEntity) getArguments().getSerializable(ARG_INFO);
		}
	}

	@Override
	public void setupData()
	{
		// Blurs the small icon into the background; 100, 100 and 25 are passed to displayBlurred
		// as given.
		ImageLoader.displayBlurred(context, ImageLoader.toUri(userInfo.getSmallIconUrl()),
				ivTopBg, 100, 100, 25);
		ImageLoader.display(userInfo.getSmallIconUrl(), ivAvatar);
		ivAvatar.setOnClickListener(this);

		String gender = userInfo.getMemberSex();
		// Only "1" maps to the female icon; any other value, null included, shows the male icon.
		if ("1".equals(gender)) {
			ivGender.setImageResource(R.mipmap.female);
		} else {
			ivGender.setImageResource(R.mipmap.male);
		}

		String name = userInfo.getMemberName();
		tvName.setText(name);

		// At most one role badge is made visible, and only the service-station case sets the rank
		// text; other role types leave every badge as the layout defines it.
		switch (userInfo.roleType()) {
			case RoleType.TYPE_SERVICE_STATION://服务商
				ivFlagRoleTypeServiceStation.setVisibility(View.VISIBLE);
				tvRank.setText("NO 001");
				break;
			case RoleType.TYPE_TALENT://都族
				ivFlagRoleTypeTalent.setVisibility(View.VISIBLE);
				break;
			case RoleType.TYPE_OWNER://业主
				ivFlagRoleTypeOwner.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.iv_avatar:
				// Without user info there is no URL to open, so a toast asks the user to wait.
				if (userInfo != null) {
					ImageGalleryActivity.startWithUri(context, Uri.parse(userInfo.getIconUrl()));
				} else {
					showToast("请等待信息加载完整后再试");
				}
				break;
			default:
				break;
		}
	}
}
