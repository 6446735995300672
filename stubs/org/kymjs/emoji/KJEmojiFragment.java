/**
 * Stand-in for kymjs' KJEmoji KJEmojiFragment (org.kymjs.emoji, not served by any registry): a comment input box (text
 * field, emoji button, send button) over an emoji panel; tapping an emoji inserts it at the cursor, the send button
 * hands the text to the OnSendClickListener.
 */
package org.kymjs.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * Builds its views in code: a row of text field, emoji toggle and send button over a hidden
 * seven-column grid of fixed Unicode emoji. The toggle swaps between the grid and the soft
 * keyboard. Send hands the text to the listener and then clears the field, and does neither when
 * no listener is set.
 */
public class KJEmojiFragment extends Fragment {

    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06",
            "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE0F", "\uD83D\uDE12",
            "\uD83D\uDE14", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE20", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE31",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764", "\uD83C\uDF39", "\uD83C\uDF82", "\uD83C\uDF89"};

    private EditText editText;
    private GridView emojiPanel;
    private OnSendClickListener listener;

    public static KJEmojiFragment newInstance() {
        return new KJEmojiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        Button btnEmoji = new Button(context);
        btnEmoji.setText("\uD83D\uDE0A");
        Button btnSend = new Button(context);
        btnSend.setText("发送");
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnEmoji);
        bar.addView(btnSend);
        root.addView(bar);

        emojiPanel = new GridView(context);
        emojiPanel.setNumColumns(7);
        emojiPanel.setGravity(Gravity.CENTER);
        emojiPanel.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJIS));
        emojiPanel.setVisibility(View.GONE);
        emojiPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection ends are -1 when there is no cursor, so each is clamped to 0. The ends
                // are then ordered, because the selection start may come after its end.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                editText.getText().replace(Math.min(start, end), Math.max(start, end), EMOJIS[position]);
            }
        });
        root.addView(emojiPanel);

        btnEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowEmojiKeyBoard()) {
                    emojiPanel.setVisibility(View.GONE);
                    showSoftKeyboard();
                } else {
                    hideSoftKeyboard();
                    emojiPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSendButton(editText.getText());
                    editText.setText(null);
                }
            }
        });
        return root;
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowEmojiKeyBoard() {
        return emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE;
    }

    public void hideAllKeyBoard() {
        if (emojiPanel != null) {
            emojiPanel.setVisibility(View.GONE);
        }
        hideSoftKeyboard();
    }

    public void showSoftKeyboard() {
        if (editText != null) {
            editText.requestFocus();
            inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard() {
        if (editText != null) {
            inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
