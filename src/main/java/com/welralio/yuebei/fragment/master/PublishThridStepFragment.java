/*
 * Third step of publishing or editing a skill service: the user picks how the service is delivered
 * (mode 1 to 4), and then the time, range, door fee, address or freight that mode needs, after
 * which the whole service is uploaded and submitted. Choices live in two places: the string fields
 * here and the shared TalentConfig.getInstance().skillService, which the earlier steps also fill
 * and which restoreSavedService reads back when the view is built. Clicks and picker results
 * update both through setServiceMode, applyRangeOption and the freight branches of onClick. A
 * ServiceSlotEvent runs onEvent, which checks the current mode's inputs and then calls
 * startPublish. startPublish uploads local main images, then gallery images, and hands off to
 * submitService, which builds the form map and calls the add or update API depending on whether
 * the activity's intent carries a "serviceId".
 */
package com.welralio.yuebei.fragment.master;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.util.JsonUtils;
import com.welralio.core.util.StatisticsHelper;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.common.TimeAreaSelectActivity;
import com.welralio.yuebei.activity.mime.AddressListActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.community.BulletinPresenter;
import com.welralio.yuebei.config.TalentConfig;
import com.welralio.yuebei.entity.common.ImageInfoEditEntity;
import com.welralio.yuebei.entity.common.WeekEntity;
import com.welralio.yuebei.entity.master.RequestAddTalentServiceEntity;
import com.welralio.yuebei.entity.master.SkillServiceEntity;
import com.welralio.yuebei.entity.mime.UserAddressEntity;
import com.welralio.yuebei.event.ServiceSlotEvent;
import com.welralio.yuebei.input.DecimalInputWatcher;
import com.welralio.yuebei.util.callback.ImageUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The string fields serviceMode, serviceRangeType, serviceRange and freightType are changed
 * together with the matching skillService setters, but submitService and onEvent read only the
 * local copies. A restored or clicked choice therefore has to go through these helpers so that
 * both stay in step.
 */
public class PublishThridStepFragment extends MasterBaseFragment {

    /**
     * Stays "0" until a mode is clicked or restored; onEvent refuses to publish in that state and
     * asks the user to choose a mode.
     */
    String serviceMode = "0";//0不设置，1上门，2来我这，3线上，4寄快递
    /**
     * Only sent for mode 1, and serviceRange is added to the request only while this is "3";
     * option 2 in applyRangeOption is the one that sets "2".
     */
    String serviceRangeType = "3";//为3时使用serviceRange
    /**
     * The value "100" marks the custom option: submitService then sends the kilometres typed into
     * etRange6 instead of this string.
     */
    String serviceRange = "1";//1 2 5 10,默认1,自定义为100
    /**
     * Only read for mode 4; with "3" submitService also sends the amount typed into etUnifyfreight
     * as serviceFreifht.
     */
    String freightType = "1";//1包邮,2货到付款,3统一运费
    /**
     * Custom range entry, enabled only while range option 6 is selected; options 1 to 5 disable it
     * and clear any text in it.
     */
    @Bind(R.id.et_range6)
    EditText etRange6;
    @Bind(R.id.tv_settime)
    TextView tvSettime;
    @Bind(R.id.rl_time)
    RelativeLayout rlTime;
    @Bind(R.id.tv_range1)
    TextView tvRange1;
    @Bind(R.id.tv_range2)
    TextView tvRange2;
    @Bind(R.id.tv_range3)
    TextView tvRange3;
    @Bind(R.id.tv_range4)
    TextView tvRange4;
    @Bind(R.id.tv_range5)
    TextView tvRange5;
    @Bind(R.id.tv_range6)
    TextView tvRange6;
    @Bind(R.id.img_qtj)
    ImageView imgQtj;
    @Bind(R.id.img_lwz)
    ImageView imgLwz;
    @Bind(R.id.img_xsz)
    ImageView imgXsz;
    @Bind(R.id.img_jgt)
    ImageView imgJgt;
    @Bind(R.id.ll_qtj)
    LinearLayout llQtj;
    @Bind(R.id.tv_setaddress)
    TextView tvSetaddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.ll_jgt)
    LinearLayout llJgt;
    @Bind(R.id.tv_unifyfreight)
    TextView tvUnifyfreight;
    @Bind(R.id.tv_freepostage)
    TextView tvFreepostage;
    @Bind(R.id.tv_arrivepay)
    TextView tvArrivepay;
    @Bind(R.id.et_unifyfreight)
    EditText etUnifyfreight;
    /**
     * Set from the address picker result (request code 200) or rebuilt from saved fields in mode
     * 2; if it is still null, submitService sends no address fields at all.
     */
    UserAddressEntity userAddress;
    @Bind(R.id.img_xsz2)
    ImageView imgXsz2;
    @Bind(R.id.img_lwz2)
    ImageView imgLwz2;
    @Bind(R.id.img_jgt2)
    ImageView imgJgt2;
    @Bind(R.id.img_qtj2)
    ImageView imgQtj2;
    /**
     * Door-fee input watched by DoorFeeTextWatcher, which shows llDoorfeetag and keeps etFreight
     * only while the fee is above zero.
     */
    @Bind(R.id.et_doorfee)
    EditText etDoorfee;
    @Bind(R.id.ll_doorfeetag)
    LinearLayout llDoorfeetag;
    @Bind(R.id.et_freight)
    EditText etFreight;

    @Override
    public void initIntent() {

    }

    /**
     * Rebuilds the UI from the shared skillService so that returning to this step shows earlier
     * choices; nothing changes when no entity is stored yet. Because it goes through
     * setServiceMode and applyRangeOption, it also writes the same values back into skillService
     * and into the local fields.
     */
    private void restoreSavedService() {
        SkillServiceEntity entity = TalentConfig.getInstance().skillService;
        if (entity == null) {
            return;
        }
        // setCompoundDrawables draws a drawable using the bounds already set on it, so bounds must
        // be given here before the icon is attached to a freight option.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_common_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (!TextUtils.isEmpty(entity.getMode())) {
            if (entity.getMode().equals("1")) {//上门服务

                // Enabled first, and applyRangeOption then disables it again for options 1 to 5 or
                // leaves it enabled for option 6.
                etRange6.setEnabled(true);

                setServiceMode(1);
                //设置好时间
                if (TalentConfig.getInstance().skillService.getEntity() == null) {
                    tvSettime.setText("请设置");
                } else {
                    tvSettime.setText("设置完成");
                }
                // An empty amount leaves the fields as laid out. "0" means no door fee, so both
                // fee fields are cleared and the tag is hidden. Any other value is shown through
                // StringUtils.metersToKilometersString, while submitService converts typed values
                // back with kilometersToMeters.
                if (!TextUtils.isEmpty(entity.getUpperDoorAmount())) {
                    if (entity.getUpperDoorAmount().equals("0")) {
                        etDoorfee.setText("");
                        etFreight.setText("");
                        // Visibility is set by hand here because the text watchers are attached in
                        // initViews only after this method has run, so these setText calls do not
                        // trigger them.
                        llDoorfeetag.setVisibility(View.GONE);
                    } else {
                        etDoorfee.setText(StringUtils.metersToKilometersString(entity.getUpperDoorAmount()));
                        etFreight.setText(StringUtils.metersToKilometersString(entity.getServiceOrderAmount()));
                        llDoorfeetag.setVisibility(View.VISIBLE);
                    }
                }
                // Maps stored values onto the six range buttons: type "2" selects option 2; type
                // "3" with range "1", "2", "5" or "10" selects options 1, 3, 4 or 5. Any other
                // range counts as custom, for example "7" fills etRange6 with 7 and selects option
                // 6.
                if (!TextUtils.isEmpty(entity.getServiceRangeType())) {//服务范围

                    if (entity.getServiceRangeType().equals("1")) {

                    } else if (entity.getServiceRangeType().equals("2")) {
                        applyRangeOption(2);
                    } else if (entity.getServiceRangeType().equals("3")) {

                        if (!TextUtils.isEmpty(entity.getServiceRange())) {
                            if (entity.getServiceRange().equals("1")) {
                                applyRangeOption(1);
                            } else if (entity.getServiceRange().equals("2")) {
                                applyRangeOption(3);
                            } else if (entity.getServiceRange().equals("5")) {
                                applyRangeOption(4);
                            } else if (entity.getServiceRange().equals("10")) {
                                applyRangeOption(5);
                            } else {
                                // Text is set before applyRangeOption(6), which stores "100" in
                                // skillService but does not clear etRange6, so the typed value "7"
                                // survives and is what submitService sends.
                                etRange6.setText(entity.getServiceRange());
                                applyRangeOption(6);
                            }
                        }
                    }
                }
            } else if (entity.getMode().equals("2")) {//来我这设置时间和地址

                setServiceMode(2);
                //设置好时间
                if (TalentConfig.getInstance().skillService.getEntity() == null) {
                    tvSettime.setText("请设置");
                } else {
                    tvSettime.setText("设置完成");
                }
                // Rebuilds a UserAddressEntity from the saved detail, located address and
                // coordinates, so submitService can send the address without the picker being
                // opened again.
                if (!TextUtils.isEmpty(TalentConfig.getInstance().skillService.getServiceAddress())) {
                    tvSetaddress.setText("设置完成");
                    userAddress = new UserAddressEntity();
                    userAddress.setDetailAddress(entity.getServiceAddress());
                    userAddress.setLocationAddress(entity.getLocateAddress());
                    userAddress.setLatitude(entity.getAddressLat());
                    userAddress.setLongitude(entity.getAddressLng());
                } else {
                    tvSetaddress.setText("请设置");
                }
            } else if (entity.getMode().equals("3")) {//设置时间
                setServiceMode(3);
                //设置好时间
                if (TalentConfig.getInstance().skillService.getEntity() == null) {
                    tvSettime.setText("请设置");
                } else {
                    tvSettime.setText("设置完成");
                }
            } else if (entity.getMode().equals("4")) {//邮寄
                setServiceMode(4);
                // Mirrors the freight branches of onClick but does not write the type back to
                // skillService, because the value being restored already came from there.
                if (!TextUtils.isEmpty(entity.getFreightType())) {
                    if (entity.getFreightType().equals("1")) {
                        etUnifyfreight.setEnabled(false);
                        resetFreightChoice();

                        tvFreepostage.setCompoundDrawables(drawable, null, null, null);
                        freightType = "1";
                    } else if (entity.getFreightType().equals("2")) {
                        etUnifyfreight.setEnabled(false);
                        resetFreightChoice();

                        tvArrivepay.setCompoundDrawables(drawable, null, null, null);
                        freightType = "2";
                    } else if (entity.getFreightType().equals("3")) {
                        etUnifyfreight.setEnabled(true);
                        resetFreightChoice();
                        tvUnifyfreight.setCompoundDrawables(drawable, null, null, null);
                        freightType = "3";
                        // Stored freight goes through the same metersToKilometersString conversion
                        // that the door fee uses.
                        etUnifyfreight.setText(StringUtils.metersToKilometersString(entity.getServiceFreifht()));
                    }
                }
            }
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_sendserviceway;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            return;
        }
        // Stores the chosen WeekEntity from the "week" extra in skillService; submitService later
        // sends its getJsonDate() as serviceTime.
        if (requestCode == 111) {
            tvSettime.setText("设置完成");
            TalentConfig.getInstance().skillService.setEntity((WeekEntity) (data.getSerializableExtra("week")));
        } else if (requestCode == 200) {
            tvSetaddress.setText("设置完成");
            userAddress = (UserAddressEntity) (data.getSerializableExtra("RESULT_DATA_KEY"));
        }
    }

    @Override
    public void initViews() {
        restoreSavedService();
        // Copies the image URLs of saved gallery entries into fileImageUrls, which startPublish
        // later hands to ImageUploader for the gallery upload.
        imageInfoFiles = TalentConfig.getInstance().skillService.getImageInfoFileEntityList();
        if (imageInfoFiles != null && imageInfoFiles.size() != 0) {
            for (int i = 0; i < imageInfoFiles.size(); i++) {
                fileImageUrls.add(i, imageInfoFiles.get(i).getImageUrl());
            }
        }
        // Both freight fields get the plain DecimalInputWatcher, while the door-fee field gets the
        // subclass that also controls the fee tag and the per-order amount.
        etUnifyfreight.addTextChangedListener(new DecimalInputWatcher(etUnifyfreight));
        etFreight.addTextChangedListener(new DecimalInputWatcher(etFreight));
        etDoorfee.addTextChangedListener(new DoorFeeTextWatcher(etDoorfee));
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {

    }

    @OnClick({2131690732, 2131690728, 2131690730, 2131690726, 2131690734, 2131690741, 2131690745, 2131690742,
            2131690743, 2131690744, 2131690746, 2131690747, 2131690736, 2131690748, 2131690750, 2131690751, 2131690752,
            2131690753})
    public void onClick(View view) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_common_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (view.getId()) {
            case R.id.img_qtj:
                setServiceMode(1);
                break;
            case R.id.img_xsz:
                setServiceMode(3);
                break;
            case R.id.img_lwz:
                setServiceMode(2);
                break;
            case R.id.rl_time:
                // Opens the time picker with the currently stored WeekEntity; the chosen week
                // comes back through onActivityResult.
                TimeAreaSelectActivity.start(getActivity(), "选择服务时间", TalentConfig.getInstance().skillService.getEntity());
                break;
            case R.id.tv_range1:
                applyRangeOption(1);
                break;
            case R.id.tv_range2:
                applyRangeOption(2);
                break;
            case R.id.tv_range3:
                applyRangeOption(3);
                break;
            case R.id.tv_range4:
                applyRangeOption(4);
                break;
            case R.id.tv_range5:
                applyRangeOption(5);
                break;
            case R.id.tv_range6:
                applyRangeOption(6);
                break;
            case R.id.rl_address:
                // Request code 200 is the one onActivityResult checks for the address result.
                AddressListActivity.launchWithMode(getActivity(), 200, true);
                break;
            case R.id.img_jgt:
                setServiceMode(4);
                break;
            case R.id.tv_freepostage:
                // Free postage and pay-on-delivery need no amount, so the unified-freight input is
                // disabled. resetFreightChoice must run before the chosen option gets the selected
                // icon, or two options would look selected.
                etUnifyfreight.setEnabled(false);
                resetFreightChoice();
                tvFreepostage.setCompoundDrawables(drawable, null, null, null);
                freightType = "1";
                TalentConfig.getInstance().skillService.setFreightType("1");
                break;
            case R.id.tv_arrivepay:
                etUnifyfreight.setEnabled(false);
                resetFreightChoice();
                tvArrivepay.setCompoundDrawables(drawable, null, null, null);
                freightType = "2";
                TalentConfig.getInstance().skillService.setFreightType("2");
                break;
            case R.id.tv_unifyfreight:
                // Unified freight enables its amount field; onEvent then requires that field to be
                // filled before publishing.
                etUnifyfreight.setEnabled(true);
                resetFreightChoice();
                tvUnifyfreight.setCompoundDrawables(drawable, null, null, null);
                freightType = "3";
                TalentConfig.getInstance().skillService.setFreightType("3");
                break;
        }
    }

    /**
     * Door-fee watcher: after the base decimal handling, shows llDoorfeetag only for a value above
     * zero and otherwise hides it and clears etFreight. For example "12.5" shows the tag, while
     * "0" or an empty field hides it and empties the per-order amount.
     */
    private class DoorFeeTextWatcher extends DecimalInputWatcher {

        public DoorFeeTextWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void afterTextChanged(Editable s) {

            super.afterTextChanged(s);

            // An empty fee is handled before parsing because Double.parseDouble cannot parse an
            // empty string.
            if (TextUtils.isEmpty(s)) {
                llDoorfeetag.setVisibility(View.GONE);
                etFreight.setText("");

            } else {
                if (Double.parseDouble(s.toString()) > 0) {
                    llDoorfeetag.setVisibility(View.VISIBLE);
                } else {
                    llDoorfeetag.setVisibility(View.GONE);
                    etFreight.setText("");
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            super.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Switches the layout to one delivery mode. Modes 1 to 3 show the time row, mode 1 adds the
     * range and fee panel, mode 2 the address row, and mode 4 only the freight panel. The chosen
     * mode's icon is swapped for its "2" counterpart and the others get their normal images back.
     * Both serviceMode and skillService's mode are updated, and any other number changes nothing.
     */
    private void setServiceMode(int mode) {
        switch (mode) {
            case 1://上门服务
                rlTime.setVisibility(View.VISIBLE);
                llQtj.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.GONE);
                llJgt.setVisibility(View.GONE);
                imgQtj.setVisibility(View.GONE);
                imgLwz.setVisibility(View.VISIBLE);
                imgXsz.setVisibility(View.VISIBLE);
                imgJgt.setVisibility(View.VISIBLE);

                imgQtj2.setVisibility(View.VISIBLE);
                imgLwz2.setVisibility(View.GONE);
                imgXsz2.setVisibility(View.GONE);
                imgJgt2.setVisibility(View.GONE);

                imgQtj.setBackgroundResource(R.mipmap.my_serivces_ta_pressing);
                imgLwz.setBackgroundResource(R.mipmap.my_serivces_me);
                imgXsz.setBackgroundResource(R.mipmap.my_serivces_online);
                imgJgt.setBackgroundResource(R.mipmap.my_serivces_post);
                serviceMode = "1";
                TalentConfig.getInstance().skillService.setMode("1");
                break;
            case 3://线上
                rlTime.setVisibility(View.VISIBLE);
                llQtj.setVisibility(View.GONE);
                rlAddress.setVisibility(View.GONE);
                llJgt.setVisibility(View.GONE);
                imgQtj.setVisibility(View.VISIBLE);
                imgLwz.setVisibility(View.VISIBLE);
                imgXsz.setVisibility(View.GONE);
                imgJgt.setVisibility(View.VISIBLE);

                imgQtj2.setVisibility(View.GONE);
                imgLwz2.setVisibility(View.GONE);
                imgXsz2.setVisibility(View.VISIBLE);
                imgJgt2.setVisibility(View.GONE);

                imgQtj.setBackgroundResource(R.mipmap.my_serivces_ta);
                imgLwz.setBackgroundResource(R.mipmap.my_serivces_me);
                imgXsz.setBackgroundResource(R.mipmap.my_serivces_online_pressing);
                imgJgt.setBackgroundResource(R.mipmap.my_serivces_post);
                serviceMode = "3";
                TalentConfig.getInstance().skillService.setMode("3");
                break;
            case 2:
                rlTime.setVisibility(View.VISIBLE);
                llQtj.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
                llJgt.setVisibility(View.GONE);
                imgQtj.setVisibility(View.VISIBLE);
                imgLwz.setVisibility(View.GONE);
                imgXsz.setVisibility(View.VISIBLE);
                imgJgt.setVisibility(View.VISIBLE);

                imgQtj2.setVisibility(View.GONE);
                imgLwz2.setVisibility(View.VISIBLE);
                imgXsz2.setVisibility(View.GONE);
                imgJgt2.setVisibility(View.GONE);

                imgQtj.setBackgroundResource(R.mipmap.my_serivces_ta);
                imgLwz.setBackgroundResource(R.mipmap.my_serivces_me_pressing);
                imgXsz.setBackgroundResource(R.mipmap.my_serivces_online);
                imgJgt.setBackgroundResource(R.mipmap.my_serivces_post);
                serviceMode = "2";
                TalentConfig.getInstance().skillService.setMode("2");
                break;
            case 4:
                rlTime.setVisibility(View.GONE);
                llQtj.setVisibility(View.GONE);
                rlAddress.setVisibility(View.GONE);
                llJgt.setVisibility(View.VISIBLE);
                imgQtj.setVisibility(View.VISIBLE);
                imgLwz.setVisibility(View.VISIBLE);
                imgXsz.setVisibility(View.VISIBLE);
                imgJgt.setVisibility(View.GONE);

                imgQtj2.setVisibility(View.GONE);
                imgLwz2.setVisibility(View.GONE);
                imgXsz2.setVisibility(View.GONE);
                imgJgt2.setVisibility(View.VISIBLE);

                imgQtj.setBackgroundResource(R.mipmap.my_serivces_ta);
                imgLwz.setBackgroundResource(R.mipmap.my_serivces_me);
                imgXsz.setBackgroundResource(R.mipmap.my_serivces_online);
                imgJgt.setBackgroundResource(R.mipmap.my_serivces_post_pressing);
                serviceMode = "4";
                TalentConfig.getInstance().skillService.setMode("4");
                break;
        }
    }

    /**
     * Puts the unselected icon on all three freight options; callers then mark exactly one as
     * selected, so it has to be called first.
     */
    public void resetFreightChoice() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_common_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFreepostage.setCompoundDrawables(drawable, null, null, null);
        tvArrivepay.setCompoundDrawables(drawable, null, null, null);
        tvUnifyfreight.setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * Highlights one of six range buttons and records its value. Option 1 sets range "1", 3 sets
     * "2", 4 sets "5" and 5 sets "10", all with type "3". Option 2 sets type "2", and option 6
     * sets type "3" with the custom marker "100" and enables etRange6. Options 1 to 5 clear the
     * custom text so a stale distance is not sent.
     */
    private void applyRangeOption(int position) {
        switch (position) {
            case 1:
                tvRange1.setBackgroundColor(getResources().getColor(R.color.jacinth));
                tvRange2.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange3.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange4.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange5.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange6.setBackgroundResource(R.drawable.gray_radius_bg);

                tvRange1.setTextColor(getResources().getColor(R.color.white));
                tvRange2.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange3.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange4.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange5.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange6.setTextColor(Color.parseColor("#3e3e3e"));
                etRange6.setEnabled(false);
                if (!TextUtils.isEmpty(etRange6.getText())) {
                    etRange6.setText("");
                }
                serviceRange = "1";
                serviceRangeType = "3";
                TalentConfig.getInstance().skillService.setServiceRange("1");
                TalentConfig.getInstance().skillService.setServiceRangeType("3");
                break;
            case 2:
                tvRange1.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange2.setBackgroundColor(getResources().getColor(R.color.jacinth));
                tvRange3.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange4.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange5.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange6.setBackgroundResource(R.drawable.gray_radius_bg);

                tvRange1.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange2.setTextColor(getResources().getColor(R.color.white));
                tvRange3.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange4.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange5.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange6.setTextColor(Color.parseColor("#3e3e3e"));
                etRange6.setEnabled(false);
                if (!TextUtils.isEmpty(etRange6.getText())) {
                    etRange6.setText("");
                }
                // serviceRange is left as it was, which does no harm because submitService sends
                // no serviceRange when the type is "2".
                serviceRangeType = "2";
                TalentConfig.getInstance().skillService.setServiceRangeType("2");
                break;
            case 3:
                tvRange1.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange2.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange3.setBackgroundColor(getResources().getColor(R.color.jacinth));
                tvRange4.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange5.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange6.setBackgroundResource(R.drawable.gray_radius_bg);

                tvRange1.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange2.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange3.setTextColor(getResources().getColor(R.color.white));
                tvRange4.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange5.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange6.setTextColor(Color.parseColor("#3e3e3e"));
                etRange6.setEnabled(false);
                if (!TextUtils.isEmpty(etRange6.getText())) {
                    etRange6.setText("");
                }
                serviceRangeType = "3";
                serviceRange = "2";
                TalentConfig.getInstance().skillService.setServiceRange("2");
                TalentConfig.getInstance().skillService.setServiceRangeType("3");
                break;
            case 4:
                tvRange1.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange2.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange3.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange4.setBackgroundColor(getResources().getColor(R.color.jacinth));
                tvRange5.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange6.setBackgroundResource(R.drawable.gray_radius_bg);

                tvRange1.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange2.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange3.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange4.setTextColor(getResources().getColor(R.color.white));
                tvRange5.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange6.setTextColor(Color.parseColor("#3e3e3e"));
                etRange6.setEnabled(false);
                if (!TextUtils.isEmpty(etRange6.getText())) {
                    etRange6.setText("");
                }
                serviceRangeType = "3";
                serviceRange = "5";
                TalentConfig.getInstance().skillService.setServiceRange("5");
                TalentConfig.getInstance().skillService.setServiceRangeType("3");
                break;
            case 5:
                tvRange1.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange2.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange3.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange4.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange5.setBackgroundColor(getResources().getColor(R.color.jacinth));
                tvRange6.setBackgroundResource(R.drawable.gray_radius_bg);

                tvRange1.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange2.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange3.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange4.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange5.setTextColor(getResources().getColor(R.color.white));
                tvRange6.setTextColor(Color.parseColor("#3e3e3e"));
                etRange6.setEnabled(false);
                if (!TextUtils.isEmpty(etRange6.getText())) {
                    etRange6.setText("");
                }
                serviceRangeType = "3";
                serviceRange = "10";
                TalentConfig.getInstance().skillService.setServiceRange("10");
                TalentConfig.getInstance().skillService.setServiceRangeType("3");
                break;
            case 6:
                tvRange1.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange2.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange3.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange4.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange5.setBackgroundResource(R.drawable.gray_radius_bg);
                tvRange6.setBackgroundColor(getResources().getColor(R.color.jacinth));

                tvRange1.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange2.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange3.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange4.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange5.setTextColor(Color.parseColor("#3e3e3e"));
                tvRange6.setTextColor(getResources().getColor(R.color.white));
                // Unlike the other options, this one keeps any existing text in etRange6, so a
                // restored custom distance stays visible and is the value submitted.
                etRange6.setEnabled(true);
                serviceRangeType = "3";
                serviceRange = "100";
                TalentConfig.getInstance().skillService.setServiceRangeType("3");
                TalentConfig.getInstance().skillService.setServiceRange("100");
                break;
        }

    }

    public static PublishThridStepFragment newInstance() {
        return new PublishThridStepFragment();
    }

    /**
     * Remote URLs of main images for this publish attempt; it is cleared at the start of
     * startPublish and sent comma-joined as mainImages.
     */
    List<String> mainImageUrls = new ArrayList<>();
    public List<ImageInfoEditEntity> imageInfoFiles;
    /**
     * Gallery image URLs collected in initViews, passed to ImageUploader when the gallery entries
     * still need uploading.
     */
    List<String> fileImageUrls = new ArrayList<>();

    /**
     * Runs the upload chain before submitting. Main images are uploaded first and their URLs
     * collected, then gallery images are uploaded and their entries updated, and submitService
     * runs at the end. Each stage is skipped when there is nothing for it to upload, and any
     * upload failure ends in onUploadFailed.
     */
    private void startPublish() {
        showProgress("正在发布服务...");
        mainImageUrls.clear();
        //把http的提出来了
        if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("serviceId"))) {//非新建

            // The copy lets entries be removed while the original list is still being iterated by
            // index.
            List<Uri> newImageUris = new ArrayList<>();
            for (int i = 0; i < TalentConfig.getInstance().skillService.getImages().size(); i++) {
                newImageUris.add(i, TalentConfig.getInstance().skillService.getImages().get(i));
            }//先复制一份
            for (int i = 0; i < TalentConfig.getInstance().skillService.getImages().size(); i++) {//图片地址含http则从待上传列表里去掉，并保存到主图地址列表里
                if (TalentConfig.getInstance().skillService.getImages().get(i).toString().contains("http")) {
                    mainImageUrls.add(TalentConfig.getInstance().skillService.getImages().get(i).toString());
                    newImageUris.remove(TalentConfig.getInstance().skillService.getImages().get(i));
                }
            }
            // From here on, skillService's image list holds only local URIs, which is what the
            // size check and the path lookup below rely on.
            TalentConfig.getInstance().skillService.setImages(newImageUris);
        }
        // With no local main images, the gallery decides: an empty or missing gallery list submits
        // at once, and otherwise only the gallery is uploaded.
        if (TalentConfig.getInstance().skillService.getImages().size() == 0) {//没有本地图片则直接走下一步
            if (TalentConfig.getInstance().skillService.getImageInfoFileEntityList() == null || TalentConfig.getInstance().skillService.getImageInfoFileEntityList().size() == 0) {//没有本地图集则直接提交
                submitService();
                return;
            } else {
                new ImageUploader().upload(fileImageUrls, new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(List<String> networkUrls) {
                        // Returned URLs are assigned in order to the image-info entries whose URL
                        // lacks "http". For example, entries [remote, local, local] with two
                        // uploaded URLs give the second and third entries the first and second
                        // URL. This assumes networkUrls has one URL per such entry, in the same
                        // order.
                        int j = 0;
                        for (int i = 0; i < TalentConfig.getInstance().skillService.getImageInfoEntityList().size(); i++) {
                            if (!TalentConfig.getInstance().skillService.getImageInfoEntityList().get(i).getImageUrl().contains("http")) {
                                TalentConfig.getInstance().skillService.getImageInfoEntityList().get(i).setImageUrl(networkUrls.get(j));
                                j++;
                            }
                        }
                        submitService();
                    }

                    @Override
                    public void onFailure() {
                        onUploadFailed();
                    }
                });
                // Returning here keeps the main-image upload below from running; the updated
                // gallery entries are sent later as relevantImages.
                return;//已整理的图片信息放到图片信息列表里了
            }
        }
        // Upload takes file paths, so each content URI is turned into a path with
        // getRealPathFromUri, keeping the order of the image list.
        List<String> filePaths = new ArrayList<>();
        for (int i = 0; i < TalentConfig.getInstance().skillService.getImages().size(); i++) {
            String imageUrl = getRealPathFromUri(TalentConfig.getInstance().skillService.getImages().get(i));
            filePaths.add(imageUrl);
        }

        new ImageUploader().upload(filePaths, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(List<String> networkUrls) {
                // Results that arrive after the view is gone are dropped, so no submit is started
                // for a screen that no longer exists.
                if (isViewCreated()) {
                    for (int i = 0; i < networkUrls.size(); i++) {
                        // New URLs are appended after any remote URLs kept earlier, so mainImages
                        // lists existing images first and then the newly uploaded ones.
                        mainImageUrls.add(networkUrls.get(i));
                    }
                    if (TalentConfig.getInstance().skillService.getImageInfoFileEntityList() == null || TalentConfig.getInstance().skillService.getImageInfoFileEntityList().size() == 0) {//没有本地图集则直接提交
                        submitService();
                    } else {
                        new ImageUploader().upload(fileImageUrls, new ImageUploader.UploadCallback() {
                            @Override
                            public void onSuccess(List<String> networkUrls) {
                                int j = 0;
                                for (int i = 0; i < TalentConfig.getInstance().skillService.getImageInfoEntityList().size(); i++) {
                                    if (!TalentConfig.getInstance().skillService.getImageInfoEntityList().get(i).getImageUrl().contains("http")) {
                                        TalentConfig.getInstance().skillService.getImageInfoEntityList().get(i).setImageUrl(networkUrls.get(j));
                                        j++;
                                    }
                                }
                                submitService();
                            }

                            @Override
                            public void onFailure() {
                                onUploadFailed();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure() {
                onUploadFailed();
            }
        });

    }

    /**
     * Shared failure path for both upload stages: ends the progress dialog, asks the user to
     * retry, and removes the "issue" directory obtained through StatisticsHelper, as the HTTP
     * outcomes in submitService also do.
     */
    private void onUploadFailed() {
        dismissProgress();
        showToast("图片上传失败了，请重试!");
        StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
    }

    /**
     * Builds the form map from skillService plus this step's fields and sends it. A new service is
     * added with requestAddTalentService, and an edit (non-empty "serviceId" extra) is updated
     * with requestUpdateTalentService. Keys are spelled as the API expects, for example
     * "peofessionSkillId" and "serviceFreifht".
     */
    private void submitService() {
        Map<String, String> map = new HashMap<>();
        map.put("talentServiceName", TalentConfig.getInstance().skillService.getiCan());
        map.put("talentServiceDescripe", TalentConfig.getInstance().skillService.getServiceDesc());
        map.put("professionId", TalentConfig.getInstance().skillService.getSelectSkill().getMasterJobEntity().getId());
        map.put("professionName", TalentConfig.getInstance().skillService.getSelectSkill().getMasterJobEntity().getName());
        try {
            // If serialising the image-info list throws, the stack trace is printed and the
            // request goes out without relevantImages rather than being stopped.
            map.put("relevantImages", JsonUtils.toJson2(TalentConfig.getInstance().skillService.getImageInfoEntityList()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new service is tied to the selected skill's id, while an edit is tied to the stored
        // talentServiceId; only one of the two keys is ever sent.
        if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra("serviceId"))) {//新建
            map.put("peofessionSkillId", TalentConfig.getInstance().skillService.getSelectSkill().getId());
        } else {
            map.put("talentServiceId", TalentConfig.getInstance().skillService.getTalentServiceId());
        }
        map.put("professionSkillName", TalentConfig.getInstance().skillService.getSelectSkill().getName());
        //字符串拼接
        map.put("mainImages", BulletinPresenter.joinWithComma(mainImageUrls));
        map.put("unit", TalentConfig.getInstance().skillService.getUnit());
        map.put("price", TalentConfig.getInstance().skillService.getSale());
        map.put("stock", TalentConfig.getInstance().skillService.getStore());

        map.put("serviceMode", serviceMode);

        // Mode 1 sends time, range type and both fees; an empty fee field is sent as "0", and
        // typed fees go through StringUtils.kilometersToMeters. onEvent lets this path run only
        // once the time label no longer reads "请设置".
        if(serviceMode.equals("1")){
            map.put("serviceTime", TalentConfig.getInstance().skillService.getEntity().getJsonDate());
            map.put("serviceRangeType", serviceRangeType);
            if (!TextUtils.isEmpty(etDoorfee.getText())) {
                map.put("upperDoorAmount", StringUtils.kilometersToMeters(etDoorfee.getText().toString()));
            }else{
                map.put("upperDoorAmount","0");
            }
            if (!TextUtils.isEmpty(etFreight.getText())) {
                map.put("serviceOrderAmount", StringUtils.kilometersToMeters(etFreight.getText().toString()));
            }else{
                map.put("serviceOrderAmount","0");
            }
            if (serviceRangeType.equals("3")) {
                // The marker "100" stands for the custom option, so the typed distance is sent
                // instead. For example, option 6 with "8" typed sends serviceRange "8", while
                // option 4 sends "5".
                if (!serviceRange.equals("100")) {
                    map.put("serviceRange", serviceRange);
                } else {
                    map.put("serviceRange", etRange6.getText().toString());
                }
            }

        }else if(serviceMode.equals("2")){
            map.put("serviceTime", TalentConfig.getInstance().skillService.getEntity().getJsonDate());

            // With no address set the four address keys are omitted, although onEvent already
            // blocks mode 2 while the address label still reads "请设置".
            if(userAddress!=null){
                map.put("serviceAddress", userAddress.getDetailAddress());
                map.put("addressLng", userAddress.getLongitude());
                map.put("addressLat", userAddress.getLatitude());
                map.put("locateAddress", userAddress.getLocationAddress());
            }

        }else if(serviceMode.equals("3")){
            map.put("serviceTime", TalentConfig.getInstance().skillService.getEntity().getJsonDate());

        }else{

            map.put("freightType", freightType);
            if(freightType.equals("3")){
                map.put("serviceFreifht",StringUtils.kilometersToMeters(etUnifyfreight.getText().toString()));
            }
        }
        if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("serviceId"))) {//非新建

            // The update response is read as a plain map and success is the "success" value "1";
            // the add response below is parsed into RequestAddTalentServiceEntity and checked the
            // same way.
            ApiClient.request(ApiRequestCode.requestUpdateTalentService, map, new MapHttpResponse(), new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode errorCode, String errorMessage) {
                    // On an HTTP error the "issue" directory is removed, the progress dialog
                    // closed and the error message shown; the activity stays open so the user can
                    // try again.
                    StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                    dismissProgress();
                    showToast(errorMessage);
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse httpResponse) {
                    // On success the dialog is closed, the directory removed and the hosting
                    // activity finished. A non-"1" code shows the server's message and keeps the
                    // screen, and results after the view is gone are dropped.
                    if (isViewCreated()) {
                        Map<String,String> map= (Map<String, String>) httpResponse.getTarget();
                        String code=map.get("success");
                        if ("1".equals(code)) {
                            dismissProgress();
                            showToast("发布成功");
                            StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                            getActivity().finish();
                        } else {
                            dismissProgress();
                            showToast(httpResponse.getMsg());
                        }
                    }
                }
            });
        } else {
            ApiClient.request(ApiRequestCode.requestAddTalentService, map, new BaseHttpResponse() {
                @Override
                public Class getTargetDataClass() {
                    return RequestAddTalentServiceEntity.class;
                }
            }, new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode errorCode, String errorMessage) {
                    StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                    dismissProgress();
                    showToast(errorMessage);
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse httpResponse) {
                    if (isViewCreated()) {
                        RequestAddTalentServiceEntity entity = (RequestAddTalentServiceEntity) httpResponse.getTarget();
                        if ("1".equals(entity.getSuccess())) {
                            dismissProgress();
                            showToast("发布成功");
                            StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
                            getActivity().finish();
                        } else {
                            dismissProgress();
                            showToast(httpResponse.getMsg());
                        }
                    }
                }
            });
        }

    }

    /**
     * Looks up the file path of a media URI through MediaStore's DATA column using managedQuery
     * and the first row of the result. When the query returns no cursor, the URI's own path is
     * used instead.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else {
            return contentUri.getPath();
        }
    }

    /**
     * Entry point for publishing: the ServiceSlotEvent triggers checks for the current mode, using
     * the label texts as state, and only a passing check calls startPublish. Mode 1 needs a time
     * and, for the custom range, a distance; mode 2 needs time and address; mode 3 needs time;
     * mode 4 needs an amount for unified freight.
     */
    public void onEvent(ServiceSlotEvent event) {
        if (serviceMode.equals("1")) {
            if (tvSettime.getText().toString().equals("请设置")) {
                showToast("请设置服务时间");
            } else if(serviceRangeType.equals("3")&&TextUtils.isEmpty(etRange6.getText())&serviceRange.equals("100")){
                showToast("请输入公里数");
            } else {
                startPublish();
            }

        } else if (serviceMode.equals("2")) {

            if (tvSettime.getText().toString().equals("请设置")) {
                showToast("请设置服务时间");
            } else if (tvSetaddress.getText().toString().equals("请设置")) {
                showToast("请设置服务地址");
            } else {
                startPublish();
            }

        } else if (serviceMode.equals("3")) {

            if (tvSettime.getText().toString().equals("请设置")) {
                showToast("请设置服务时间");
            } else {
                startPublish();
            }

        } else if(serviceMode.equals("4")){
            // Free postage and pay-on-delivery pass straight through; only unified freight ("3")
            // requires the amount field to be filled.
            if (freightType.equals("3")&&TextUtils.isEmpty(etUnifyfreight.getText())) {
                showToast("请输入统一运费");
            } else {
                startPublish();
            }

        }
        else {
            // Reached while serviceMode is still "0", meaning no delivery mode was picked or
            // restored.
            showToast("请选择服务方式");
        }
    }
}
