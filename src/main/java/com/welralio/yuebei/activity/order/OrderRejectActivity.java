/*
 * Lets a talent reject an order by picking one of five preset reasons or typing a custom one. The
 * order id arrives as an intent extra set by start, and initConstants creates and attaches a
 * TalentOrderPresenter. The radio group listener keeps rejectReason and the visibility of the
 * free-text layout in step with the checked button. Pressing the OK button sends the order id and
 * the chosen or typed reason to presenter.refuseOrder, and onDestroy detaches the presenter.
 */
package com.welralio.yuebei.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.order.TalentOrderPresenter;

//拒绝接单
public class OrderRejectActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rb_check01)
    RadioButton rbCheck01;
    @Bind(R.id.rb_check02)
    RadioButton rbCheck02;
    @Bind(R.id.rb_check03)
    RadioButton rbCheck03;
    @Bind(R.id.rb_check04)
    RadioButton rbCheck04;
    @Bind(R.id.rb_check05)
    RadioButton rbCheck05;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.et_info)
    EditText etInfo;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.message_layout)
    LinearLayout messageLayout;

    /**
     * Order being rejected, read from the "orderId" extra; it is null if the activity was started
     * without that extra.
     */
    private String orderId;
    /**
     * Holds the reason text to send; the string "其他" marks the free-text option and makes onClick
     * read etInfo instead.
     */
    private String rejectReason;
    private TalentOrderPresenter presenter;

    public static void start(Context context, String orderId) {
        Intent i = new Intent(context, OrderRejectActivity.class);
        i.putExtra("orderId", orderId);
        context.startActivity(i);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_order_reject;
    }

    @Override
    public void initIntent() {
        orderId = getIntent().getStringExtra("orderId");
        // Seeds the reason with the same text as rb_check01, so pressing OK before any radio
        // change still sends a non-null reason and the equals call in onClick has something to
        // compare.
        rejectReason = "库存各种告急,制作不了";
    }

    @Override
    public void initConstants() {
        // The guard keeps a single attached presenter if this hook runs more than once.
        if (presenter == null) {
            presenter = new TalentOrderPresenter();
            presenter.attachView(this);
        }
    }

    @Override
    public void initEvents() {
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_check01:
                        rejectReason = "库存各种告急,制作不了";
                        // Only the fifth option shows messageLayout; the preset reasons hide it
                        // with INVISIBLE, which keeps its space in the layout.
                        messageLayout.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_check02:
                        rejectReason = "买家压价太狠,我选择休息";
                        messageLayout.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_check03:
                        rejectReason = "买家要求太过个性,无法满足";
                        messageLayout.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_check04:
                        rejectReason = "同城见面交易,货不发了";
                        messageLayout.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_check05:
                        rejectReason = "其他";
                        messageLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        btnOk.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("拒绝订单");
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // For the custom reason, an empty field or one under 5 characters only shows a
                // toast. For example, 4 typed characters gives the length toast, while 5
                // characters are sent to refuseOrder.
                if (rejectReason.equals("其他")) {
                    if (TextUtils.isEmpty(etInfo.getText())) {
                        showToast("请输入拒绝理由");
                    } else if (etInfo.getText().length() < 5) {
                        showToast("拒绝理由需要大于5个字");
                    } else {
                        presenter.refuseOrder(orderId, etInfo.getText().toString());
                    }
                } else {
                    presenter.refuseOrder(orderId, rejectReason);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }
}
