/*
 * TextWatcher that holds an EditText to a decimal below 1000000 with at most two fraction digits;
 * each rule rewrites the text and moves the cursor to the end of the change.
 */
package com.welralio.yuebei.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {

	protected EditText editText;

	public DecimalInputWatcher(EditText et) {
		this.editText = et;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			// Counts digits after the point: "12.345" has 3, so it is cut at the index of '.' plus
			// 3, giving "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString()
						.subSequence(0,
								s.toString().indexOf(".") + 3);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			// A leading 0 may only be followed by '.': "05" is reset to "0", while "0.5" is kept.
			if (!s.toString().substring(1, 2).equals(".")) {
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(s.toString())
				&& Double.parseDouble(editText.getText().toString()) >= 1000000.00) {
			editText.setText(editText
					.getText()
					.delete(editText.getSelectionStart() - 1,
							editText.getSelectionEnd()));
			editText.setSelection(s.length());
		}
	}
}
