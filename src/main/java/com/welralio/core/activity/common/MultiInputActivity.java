/*
 * Presents a single text field configured by a Serializable InputParams (title, hint, initial
 * text, length limit, required flag, single-line mode, back icon, right-button label) and returns
 * the entered text as the result. initIntent falls back to a default InputParams when none is
 * passed, so later steps read params without null checks. initViews applies the params and
 * installs the right button's submit handler, setupData fills in the initial text, and
 * LengthWatcher keeps the "length/max" indicator and the clear button in step with each edit.
 */
package com.welralio.core.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.util.DeviceInfo;
import com.welralio.core.lib.R;

import java.io.Serializable;

public class MultiInputActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * A null data argument adds no extra, and initIntent then uses the InputParams defaults.
     */
    public static void launch(Activity activity,int requestCode, InputParams data) {
        Intent intent = new Intent(activity, MultiInputActivity.class);
        if (data != null) {
            intent.putExtra("EXTRA_LAUNCH_PARAM", data);
        }
        activity.startActivityForResult(intent,requestCode);

    }

    /**
     * Passed by Java serialization; any field the caller leaves untouched keeps the default shown
     * here, such as a 250 character limit and required input.
     */
    public static class InputParams implements Serializable {
        public int backIconRes;
        public String rightText;
        public String hint = "";
        public String initialText = "";
        public int maxLength = 250;
        public String title = "文本输入";
        public boolean required = true;
        public boolean singleLine = false;

    }

    class LengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateLengthIndicator();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    EditText inputEdit;
    TextView lengthIndicator;
    ImageView cleanButton;

    /**
     * Shows current length over the limit, e.g. 12 characters with maxLength 250 gives "12/250",
     * and hides the clear button while the field is empty; needs bindViews and initIntent to have
     * run.
     */
    private void updateLengthIndicator() {
        lengthIndicator.setText(String.format("%d/%d", inputEdit.getText().length(), params.maxLength));
        if (inputEdit.length() == 0) {
            cleanButton.setVisibility(View.GONE);
        } else {
            cleanButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-null once initIntent returns.
     */
    InputParams params;

    public void bindViews() {
        inputEdit = (EditText) findViewById(R.id.tv_input);
        lengthIndicator = (TextView) findViewById(R.id.tv_len_indicator);
        cleanButton = (ImageView) findViewById(R.id.btn_clean);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_btn) {

        } else if (v.getId() == R.id.ib_back_button) {
            this.onBackPressed();                    // 返回按钮功能实现
        } else if (v.getId() == R.id.btn_clean) {
            // Clearing the text fires LengthWatcher, which resets the indicator and hides this
            // button.
            inputEdit.setText("");
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_multi_input;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            params = (InputParams) intent.getSerializableExtra("EXTRA_LAUNCH_PARAM");
        }
        // Guarantees params exists whether the extra is missing or the Intent is null.
        if (params == null) {
            params = new InputParams();
        }

    }

    @Override
    public void setupData() {
        inputEdit.setText(params.initialText);
        inputEdit.setSelection(inputEdit.length());
        // Called directly so the indicator is right even if setText runs before LengthWatcher is
        // attached.
        updateLengthIndicator();
    }

    @Override
    public void initViews() {
        bindViews();
        setTitle(params.title);
        // The back button is replaced only for a positive resource id; its handler hides the
        // keyboard before finishing.
        if (params.backIconRes > 0) {
            setBack(params.backIconRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceInfo.hideKeyboard(context);
                    MultiInputActivity.this.finish();
                }
            });
        }

        setRightButton(params.rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEdit.getText().toString();
                // With required set, an empty field shows a toast and keeps the screen open;
                // whitespace alone counts as non-empty. Otherwise the text is returned as a String
                // under REQUEST_RESULT_IMAGE_LIST_KEY.
                if (params.required && text.isEmpty()) {
                    showToast("请输入内容，否则无法提交");
                } else {
                    DeviceInfo.hideKeyboard(context);
                    Intent intent = new Intent();
                    intent.putExtra("REQUEST_RESULT_IMAGE_LIST_KEY", text);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
        inputEdit.setSingleLine(params.singleLine);
        inputEdit.setHint(params.hint);
        // The length filter cuts typed or pasted input at maxLength, and it also applies to later
        // setText calls, so a longer initialText set after this line is truncated.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(params.maxLength)});

    }

    @Override
    public void initEvents() {
        // Of the views this class handles in onClick, only the clear button is registered here.
        cleanButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(new LengthWatcher());
    }

    @Override
    public void initConstants() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
