/*
 * Shows a saved withdrawal bank account as read-only text. start passes a ProductDrawMoneyBank as
 * the "data" extra, and initIntent reads it back. initViews sets the title, the back button and a
 * right button that opens BankInfoModifyActivity with the same object, then fills the three text
 * views. When onEvent receives a DrawMoneyBankHolder with a non-null bank, that bank replaces the
 * held one and the views are refreshed.
 */
package com.welralio.yuebei.activity.cash;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.event.cash.DrawMoneyBankHolder;
import com.welralio.yuebei.entity.cash.ProductDrawMoneyBank;

public class BankInfoActivity extends BaseActivity{

    private ProductDrawMoneyBank bankInfo;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_bank_no)
    TextView tvBankNo;
    @Bind(R.id.tv_bank_address)
    TextView tvBankAddress;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_bank_info;
    }

    @Override
    public void initIntent() {
        bankInfo = (ProductDrawMoneyBank)getIntent().getSerializableExtra("data");
    }

    @Override
    public void initViews() {

        setTitle("账户详情");
        setBack(true);
        setRightButton("修改账户", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankInfoModifyActivity.start(BankInfoActivity.this, bankInfo);
            }
        });

        refreshViews();
    }

    private void refreshViews(){
        // bankInfo is null when the extra was absent; the text views then keep whatever the layout
        // gave them.
        if(bankInfo!=null){
            tvUserName.setText(bankInfo.getDrawAccountName());
            tvBankNo.setText(bankInfo.getDrawAccountNo());
            tvBankAddress.setText(bankInfo.getDrawBankBranch());
        }
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    public static void start(Context context, ProductDrawMoneyBank bank){
        Intent intent = new Intent(context, BankInfoActivity.class);
        intent.putExtra("data", bank);
        context.startActivity(intent);
    }

    public void onEvent(DrawMoneyBankHolder bankHolder){

        // A null holder or a null bank is ignored, so the account already on screen stays shown.
        if(bankHolder!=null){
            if(bankHolder.bank!=null){
                bankInfo = bankHolder.bank;
                refreshViews();
            }

        }
    }

}
