/*
 * Lets the user order one service: the user picks a quantity, a service time and an address, sees
 * a running total, and then moves on to payment selection. The MasterServiceEntity arrives in the
 * launching intent and drives the screen: initIntent stores it, initConstants and setupData read
 * it, and setupData relies on it being non-null. Quantity, the freight fee, the chosen address and
 * the chosen date/hour are fields shared by the price calculation, the validation and the order
 * parameter builder. Time and address pickers return through onActivityResult under request codes
 * 1940 and 2452. Each change re-renders the total and re-evaluates the submit button.
 */
package com.welralio.yuebei.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.ToastUtil;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.ParseUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.MasterServiceModeEntity;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.master.MasterServiceTimeSelectActivity;
import com.welralio.yuebei.activity.mime.AddressListActivity;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.entity.master.MasterServiceEntity;
import com.welralio.yuebei.entity.master.ServiceDateItemEntity;
import com.welralio.yuebei.entity.master.ServiceHourItemEntity;
import com.welralio.yuebei.entity.mime.UserAddressEntity;
import com.welralio.yuebei.util.AddressManager;
import com.welralio.yuebei.util.OrderUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Map;

public class MasterServiceOrderCreateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The context is cast to Activity, so it must be one, and the result is delivered to that
     * activity's onActivityResult under requestCode. A null entity leaves the extra out, and
     * initIntent then reads null.
     */
    public static void startOrderCreate(Context context, int requestCode, MasterServiceEntity entity) {
        Intent intent = new Intent(context, MasterServiceOrderCreateActivity.class);
        if (entity != null) {
            intent.putExtra("EXTRA_SERVICE_ENTITY", entity);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * These bound views are package-visible so the ViewBinder in this package can assign them.
     * Each id must exist in the layout.
     */
    @Bind(R.id.iv_master_avatar)
    SimpleDraweeView ivMasterAvatar;
    @Bind(R.id.tv_master_name)
    TextView tvMasterName;
    @Bind(R.id.iv_service_cover)
    SimpleDraweeView ivServiceCover;
    @Bind(R.id.tv_skill_name)
    TextView tvSkillName;
    @Bind(R.id.tv_service_type)
    TextView tvServiceType;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_goods_buy_number)
    TextView tvGoodsBuyNumber;
    @Bind(R.id.btn_buy_number_minus)
    Button btnBuyNumberMinus;
    @Bind(R.id.tv_buy_number_value)
    TextView tvBuyNumberValue;
    @Bind(R.id.btn_buy_number_add)
    Button btnBuyNumberAdd;
    @Bind(R.id.tv_service_time)
    TextView tvServiceTime;
    @Bind(R.id.rl_service_time)
    RelativeLayout rlServiceTime;
    @Bind(R.id.tv_master_address_label)
    TextView tvMasterAddressLabel;
    @Bind(R.id.tv_master_address_full)
    TextView tvMasterAddressFull;
    @Bind(R.id.rl_master_address)
    RelativeLayout rlMasterAddress;
    @Bind(R.id.tv_select_user_address)
    TextView tvSelectUserAddress;
    @Bind(R.id.rl_user_address_need_select)
    RelativeLayout rlUserAddressNeedSelect;
    @Bind(R.id.tv_contact_name)
    TextView tvContactName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_default_flag)
    TextView tvDefaultFlag;
    @Bind(R.id.tv_user_full_address)
    TextView tvUserFullAddress;
    @Bind(R.id.rl_user_address_detail)
    RelativeLayout rlUserAddressDetail;
    @Bind(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @Bind(R.id.tv_final_need_pay_price)
    TextView tvFinalNeedPayPrice;


    /**
     * Comes from the intent extra. Nearly every method dereferences it, so it must be set before
     * initConstants, setupData and any click.
     */
    MasterServiceEntity serviceEntity;
    /**
     * This file never changes it, so in practice the add button is limited by stockCount rather
     * than by this ceiling.
     */
    private int maxBuyNumber = Integer.MAX_VALUE;
    /**
     * Floor for the minus button: at 1, a press goes to 0 and is clamped back to 1, so nothing
     * changes.
     */
    private int minBuyNumber = 1;
    private int buyNumber = 1;
    /**
     * Extra freight added in calculateTotalPrice. refreshServiceMode resets it to 0 and sets it
     * only for delivery with freight type 3. It is distinct from the same-named local in
     * calculateTotalPrice.
     */
    private int upperDoorFee = 0;
    /**
     * Stock as an int. A null stock gives 0, and then every press of the add button shows the
     * out-of-stock toast.
     */
    private int stockCount = 0;
    /**
     * Cached copy of AddressManager's selected address, re-read by refreshUserAddress. It stays
     * null for shop and online modes until an address result arrives.
     */
    UserAddressEntity userAddress;

    /**
     * Both are set together from the time picker result, and submitOrder combines them into the
     * appointment string.
     */
    ServiceDateItemEntity selectedDate;
    ServiceHourItemEntity selectedHour;


    /**
     * Refreshing the total also re-evaluates the submit button, so a quantity change updates both.
     */
    private void refreshBuyNumber() {
        tvBuyNumberValue.setText(String.valueOf(buyNumber));
        refreshTotalPrice();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_service_order_create;
    }

    @Override
    public void initConstants() {
        // A null stock is treated as zero instead of being parsed.
        if(serviceEntity.getStock() == null){
            stockCount = 0;

        }else{
            stockCount = ParseUtils.toInt(serviceEntity.getStock()) ;
        }
    }

    @Override
    public void initEvents() {
        // Every clickable row and button routes to onClick, which dispatches on the view id.
        btnBuyNumberAdd.setOnClickListener(this);
        btnBuyNumberMinus.setOnClickListener(this);
        btnPaySubmit.setOnClickListener(this);
        rlServiceTime.setOnClickListener(this);
        rlUserAddressDetail.setOnClickListener(this);
        rlUserAddressNeedSelect.setOnClickListener(this);
        btnPaySubmit.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        // Reads the service by key. When the extra is missing, serviceEntity stays null.
        if (getIntent() != null) {
            serviceEntity = (MasterServiceEntity) getIntent().getSerializableExtra("EXTRA_SERVICE_ENTITY");
        }
    }

    @Override
    public void initViews() {
        setTitle("提交订单");
        setBack(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. A cancelled picker keeps the previous time and
        // address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The date comes back as a Parcelable extra and the hour as a Serializable extra.
                // The label becomes the date formatted as yyyy-MM-dd, a space, and the hour's
                // time. isOrderValid treats a non-empty label as "time chosen".
                case 1940:
                    ServiceDateItemEntity dateEntity = data.getParcelableExtra("RESULT_DATA_DATE_KEY");
                    ServiceHourItemEntity hourEntity = (ServiceHourItemEntity) data.getSerializableExtra("RESULT_DATA_HOUR_KEY");
                    selectedDate = dateEntity;
                    selectedHour = hourEntity;

                    String dateTime = DateFormatter.formatDayLabel(dateEntity.getCalendar(),"yyyy-MM-dd") + " " + hourEntity.getTime();
                    tvServiceTime.setText(dateTime);
                    refreshSubmitButton();
                    break;
                // The address is stored in the shared AddressManager first, so refreshUserAddress
                // reads it back into userAddress. The choice therefore also outlives this screen.
                case 2452:
                    UserAddressEntity addressEntity = (UserAddressEntity) data.getSerializableExtra("RESULT_DATA_KEY");
                    AddressManager.setSelectedAddress(addressEntity);
                    refreshUserAddress();
                    refreshSubmitButton();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The number is decremented and then clamped, so it never drops below minBuyNumber.
            case R.id.btn_buy_number_minus:
                buyNumber--;
                if (buyNumber < minBuyNumber) {
                    buyNumber = minBuyNumber;
                }
                refreshBuyNumber();
                break;
            case R.id.btn_buy_number_add:
                // Stock is checked before incrementing. With stock 3 the number goes 1, 2, 3, and
                // the next press shows the toast.
                if (buyNumber >= stockCount) {
                    showToast("达人服务库存不足！");
                } else {
                    buyNumber++;
                    if (buyNumber > maxBuyNumber) {
                        buyNumber = maxBuyNumber;
                    }
                    refreshBuyNumber();
                }
                break;

            case R.id.rl_service_time:
                // Passes the service's available times to the picker. The result returns under
                // 1940.
                MasterServiceTimeSelectActivity.start(context, 1940, serviceEntity.getServiceTime());
                break;
            // Both address rows, whether empty or filled, open the same address list under request
            // 2452.
            case R.id.rl_user_address_need_select:
            case R.id.rl_user_address_detail:
                AddressListActivity.launchWithMode(context, 2452, true);
                break;
            case R.id.btn_pay_submit:
                // getMasterUserId must be non-null for equals. Buying your own service shows a
                // toast and builds no order.
                isSelfOrder = serviceEntity.getMasterUserId().equals(UserManager.getInstance().getMemberId());
                if (isSelfOrder) {
                    ToastUtil.show2("您不能购买自己的服务");
                } else {
                    // Validation here is not quiet, so a missing time or address is reported to
                    // the user.
                    if(isOrderValid(false)){
                        submitOrder();
                    }
                }
                break;
        }
    }

    /**
     * Each mode has its own checks. Home needs both a time and an address. Online and shop need
     * only a time. Delivery needs only an address. Any other mode passes. With quietMode set,
     * failures return false without a toast. A non-numeric mode string makes Integer.valueOf
     * throw.
     */
    private boolean isOrderValid(boolean quietMode) {
        boolean valid = false;
        int serviceMode = Integer.valueOf(serviceEntity.getServiceMode().getMode());
        switch (serviceMode) {
            case MasterServiceModeEntity.SERVICE_TYPE_HOME:
                if (tvServiceTime.getText().toString().trim().isEmpty()) {
                    if(!quietMode) showToast("请选择服务时间");
                } else if(userAddress==null){
                    if(!quietMode) showToast("请选择你的地址");
                }else { //时间框有填写值
                    valid = true;
                }
                break;


            case MasterServiceModeEntity.SERVICE_TYPE_ONLINE:

                if (tvServiceTime.getText().toString().trim().isEmpty()) {
                    if(!quietMode) showToast("请选择服务时间");
                }  else {
                    valid = true;
                }
                break;


            case MasterServiceModeEntity.SERVICE_TYPE_SHOP:

                if (tvServiceTime.getText().toString().trim().isEmpty()) {
                    if(!quietMode) showToast("请选择服务时间");
                }  else {
                    valid = true;
                }
                break;


            case MasterServiceModeEntity.SERVICE_TYPE_DELIVERY:
                if(userAddress==null){
                    if(!quietMode) showToast("请选择你的地址");
                }  else {
                    valid = true;
                }

                break;


            default:
                valid = true;
        }
        return valid;
    }

    /**
     * The total is the unit price times the quantity, plus the mode's upper-door amount (0 when
     * absent or unparsable), plus the freight field. For example, price 5000 × 2 + door 1000 +
     * freight 0 = 11000. The door amount is added in every mode.
     */
    private int calculateTotalPrice() {

        int upperDoorFee = ParseUtils.toIntOrDefault(serviceEntity.getServiceMode().getUpperDoorAmount(),0);

        //////计算价格
        return serviceEntity.getPrice() * buyNumber + upperDoorFee + this.upperDoorFee;
    }

    /**
     * Shows the formatted total with the yuan suffix, refreshes the button, and returns the
     * formatted string.
     */
    private String refreshTotalPrice() {

        String totalPrice = OrderUtil.formatYuan(calculateTotalPrice());
        tvFinalNeedPayPrice.setText(totalPrice + "元");
        refreshSubmitButton();

        return totalPrice;
    }

    /**
     * The freight field is cleared first, so switching modes never carries an old freight into the
     * total.
     */
    private void refreshServiceMode() {
        upperDoorFee = 0;
        int serviceMode = Integer.valueOf(serviceEntity.getServiceMode().getMode());
        switch (serviceMode) {
            case MasterServiceModeEntity.SERVICE_TYPE_HOME:
                String upperDoorAmount = "无上门费";
                // The label stays "no door fee" when the amount is empty or exactly "0". Otherwise
                // it shows the formatted amount.
                if(!TextUtils.isEmpty(serviceEntity.getServiceMode().getUpperDoorAmount())){
                    if(!TextUtils.equals("0",serviceEntity.getServiceMode().getUpperDoorAmount())){
                        upperDoorAmount = OrderUtil.formatPrice(serviceEntity.getServiceMode().getUpperDoorAmount());
                        upperDoorAmount = String.format("%s元上门费",upperDoorAmount);
                    }
                }
                tvServiceType.setText(upperDoorAmount);
                rlServiceTime.setVisibility(View.VISIBLE);

                refreshUserAddress();
                break;
            case MasterServiceModeEntity.SERVICE_TYPE_SHOP:
                tvServiceType.setText("到店");
                showMasterAddress();
                rlServiceTime.setVisibility(View.VISIBLE);
                break;
            case MasterServiceModeEntity.SERVICE_TYPE_DELIVERY:

                // Freight type 1 is free shipping, 2 is cash on delivery, and 3 charges the
                // service freight. Other values show a generic mail label.
                int freightType = Integer.valueOf(serviceEntity.getServiceMode().getFreightType());
                switch (freightType) {
                    case 1:
                        tvServiceType.setText("包邮");
                        break;
                    case 2:
                        tvServiceType.setText("运费到付");
                        break;
                    case 3:
                        // Integer.valueOf throws if the freight string is missing or non-numeric.
                        // The parsed value goes into the field that calculateTotalPrice adds.
                        int upperDoorFee = Integer.valueOf(serviceEntity.getServiceMode().getServiceFreight());
                        String freightAmount = OrderUtil.formatYuan(upperDoorFee);
                        tvServiceType.setText(freightAmount+ "元运费");
                        this.upperDoorFee= upperDoorFee;
                        break;
                    default:
                        tvServiceType.setText("邮寄");
                        break;
                }

                refreshUserAddress();

                break;

            case MasterServiceModeEntity.SERVICE_TYPE_ONLINE:
                tvServiceType.setText("线上");
                rlServiceTime.setVisibility(View.VISIBLE);
                break;

            default:
                tvServiceType.setText("其他");
        }

    }

    private boolean isSelfOrder;
    /**
     * The detail and location parts are joined with no separator. submitOrder sends this same text
     * as the master address.
     */
    private void showMasterAddress() {
        rlMasterAddress.setVisibility(View.VISIBLE);

        String fullAddress = serviceEntity.getServiceMode().getDetailAddress()+serviceEntity.getServiceMode().getLocationAddress();
        tvMasterAddressFull.setText(fullAddress);
    }

    /**
     * Exactly one of the two address rows is shown. When no address is selected, the "need select"
     * row is visible and the detail row is gone.
     */
    private void refreshUserAddress() {
        userAddress = AddressManager.getSelectedAddress();
        if(userAddress ==null){
            rlUserAddressNeedSelect.setVisibility(View.VISIBLE);
            rlUserAddressDetail.setVisibility(View.GONE);
            return;
        }

        rlUserAddressDetail.setVisibility(View.VISIBLE);
        rlUserAddressNeedSelect.setVisibility(View.GONE);


        tvContactName.setText(userAddress.getContactName());
        tvMobile.setText(userAddress.getMobile());
        tvUserFullAddress.setText(userAddress.getFullAddress());

    }


    /**
     * getImageList must not be null, and only its first image is used as the cover.
     * refreshServiceMode runs before refreshTotalPrice so that the freight is in the first total
     * shown.
     */
    @Override
    public void setupData() {
        tvMasterName.setText(serviceEntity.getMasterNickName());
        ImageLoader.load(serviceEntity.getMasterAvatar(), ivMasterAvatar);

        if (!serviceEntity.getImageList().isEmpty()) {
            ImageLoader.load(serviceEntity.getImageList().get(0), ivServiceCover);
        }
        tvSkillName.setText("" + serviceEntity.getServiceName());

        refreshServiceMode();
        tvUnit.setText("服务单位:" + serviceEntity.getUnit());
        tvTotalPrice.setText(OrderUtil.formatYuan(serviceEntity.getPrice()) + "元");

        refreshTotalPrice();
    }

    /**
     * Filled by submitOrder and then handed to the payment screen.
     */
    Map<String, String> orderParams;

    /**
     * Recomputes the total instead of reusing a stored one, and passes it as the amount string
     * with request code 0.
     */
    private void goToPaySelect() {

        int totalPrice = calculateTotalPrice();
        String amount = String.valueOf(totalPrice);

        MasterServiceOrderPaySelectActivity.start(context, 0, orderParams, serviceEntity.getServiceName(), amount);
    }


    /**
     * Collects the order fields. The address fields are null without an address, and the time is
     * null without a date, because onActivityResult sets selectedDate and selectedHour together.
     */
    private void submitOrder() {

        // Parsed again with a default of 0 so the door fee is sent as its own parameter, alongside
        // a total that already includes it.
        int upperDoorFee = ParseUtils.toIntOrDefault(serviceEntity.getServiceMode().getUpperDoorAmount(),0);
        int totalPrice = serviceEntity.getPrice() * buyNumber;

        orderParams = OrderUtil.buildTalentServiceParams(
                serviceEntity.getServiceId(),
                serviceEntity.getServiceMode().getMode(),
                String.valueOf(buyNumber),
                String.valueOf(serviceEntity.getPrice()),
                String.valueOf(calculateTotalPrice()),
                userAddress==null ?null:userAddress.getContactName(),
                userAddress==null ?null:userAddress.getMobile(),
                userAddress==null ?null:userAddress.getFullAddress(),
                userAddress==null ?null:userAddress.getLatitude(),
                userAddress==null ?null:userAddress.getLongitude(),
                selectedDate!=null ? selectedDate.getYear()+"-"+selectedDate.getDate()+" "+selectedHour.getTime():null,
                serviceEntity.getServiceMode().getFreightType(),
                serviceEntity.getServiceMode().getServiceFreight(),
                String.valueOf(upperDoorFee),
                tvMasterAddressFull.getText().toString()
        );

        goToPaySelect();

    }


    /**
     * Runs validation quietly after each change to quantity, time or address, so these refreshes
     * never show toasts.
     */
    private void refreshSubmitButton() {

        if (isOrderValid(true)) {
            btnPaySubmit.setEnabled(true);
        } else {
            btnPaySubmit.setEnabled(false);
            btnPaySubmit.setEnabled(true);
        }

    }


}
