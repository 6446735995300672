/*
 * Search bar built in code: a back icon, a single-line input with the keyboard search action, a
 * clear icon and a search label in a horizontal row, with the input taking the remaining width.
 * Each text change shows the clear icon only when there is text, shows the optional top panel only
 * when the input is empty, and passes the full text to the listener's onRefreshAutoComplete. A
 * search, started from the search label or the keyboard action, trims the text and calls onSearch
 * only when some text remains and a listener is set. The back icon finishes the host when the
 * view's context is an Activity.
 */
package com.welralio.yuebei.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralio.yuebei.R;

/**
 * 搜索栏: 返回 + 输入框 + 清除 + 搜索
 * 输入内容变化时回调刷新联想词, 有输入时隐藏topPanel(热门/历史), 点击搜索或键盘搜索键时回调搜索
 */
public class SearchView extends LinearLayout implements View.OnClickListener {

    /**
     * onRefreshAutoComplete gets untrimmed text on every change, including "" after clearing;
     * onSearch gets only trimmed, non-empty text.
     */
    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch(String text);
    }

    private final ImageView backButton;
    private final EditText inputView;
    private final ImageView clearButton;
    private final TextView searchButton;
    private SearchViewListener listener;
    /**
     * Optional; while it is null, text changes leave every other view alone. Setting it does not
     * change its visibility until the next text change.
     */
    private View topPanel;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10dp converted to pixels; e.g. at density 3 this is 30 px on every side of the icons and
        // the label.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);

        backButton = new ImageView(context);
        backButton.setImageResource(R.mipmap.icon_common_back);
        backButton.setContentDescription("返回");
        backButton.setPadding(padding, padding, padding, padding);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setHint("搜索");
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 lets the input fill whatever the three fixed-size views leave.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearButton = new ImageView(context);
        clearButton.setImageResource(R.mipmap.icon_index_delete);
        clearButton.setContentDescription("清除");
        clearButton.setPadding(padding, padding, padding, padding);
        // Starts hidden because the input starts empty.
        clearButton.setVisibility(GONE);
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setPadding(padding, padding, padding, padding);
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean empty = TextUtils.isEmpty(s);
                clearButton.setVisibility(empty ? GONE : VISIBLE);
                if (topPanel != null) {
                    topPanel.setVisibility(empty ? VISIBLE : GONE);
                }
                // Changes made before setSearchViewListener is called are not reported.
                if (listener != null) {
                    listener.onRefreshAutoComplete(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action; any other action returns false
                    // and is left to the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * 无输入时显示的面板(热门搜索、搜索历史)
     */
    public void setTopPanel(View topPanel) {
        this.topPanel = topPanel;
    }

    private void search() {
        // e.g. "  鞋 " searches for "鞋", while input made only of spaces starts no search.
        String text = inputView.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && listener != null) {
            listener.onSearch(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // If the view was inflated with a context that is not an Activity, the back icon does
            // nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (v == clearButton) {
            // setText("") fires the text watcher, which hides this icon, shows the top panel and
            // sends "" to onRefreshAutoComplete.
            inputView.setText("");
        } else if (v == searchButton) {
            search();
        }
    }
}
