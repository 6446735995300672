/*
 * Shows a fixed set of emoji in an eight-column grid, with a delete key as the last cell, and
 * passes taps on as EmojiItem objects. The constructor turns each code point into a string and
 * appends the "delete" item. It then installs an adapter and a click handler that both read the
 * same items list, so grid positions and list indexes match.
 */
package com.welralio.yuebei.util.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板: 常用表情网格, 最后一项为删除键
 */
public class EmojiBorad extends GridView {

    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(EmojiItem item);
    }

    /**
     * 39 code points; with the delete item the grid holds 40 cells, five full rows of eight.
     */
    private static final int[] EMOJI_CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F613, 0x1F614, 0x1F618, 0x1F61A, 0x1F61C, 0x1F61D,
            0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F625, 0x1F628, 0x1F62D, 0x1F631, 0x1F633, 0x1F637,
            0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F339, 0x1F389, 0x1F382
    };

    private final List<EmojiItem> items = new ArrayList<>();
    private OnEmojiItemClickListener onEmojiItemClickListener;

    public EmojiBorad(Context context) {
        this(context, null);
    }

    public EmojiBorad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
        for (int codePoint : EMOJI_CODE_POINTS) {
            // Character.toChars yields two chars for code points above 0xFFFF and one char
            // otherwise, which is what EmojiItem.wide records.
            items.add(new EmojiItem(new String(Character.toChars(codePoint))));
        }
        items.add(new EmojiItem("delete"));
        setAdapter(new EmojiAdapter());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onEmojiItemClickListener != null) {
                    // The position indexes straight into items because the adapter shows that same
                    // list in order; with no listener set, taps are ignored.
                    onEmojiItemClickListener.onEmojiItemClick(items.get(position));
                }
            }
        });
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
        this.onEmojiItemClickListener = listener;
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when one is given, so every property is set again on each
            // call.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            String code = items.get(position).getCode();
            // The delete item shows a fixed glyph instead of its code word, while its code stays
            // "delete" for the listener to check.
            view.setText("delete".equals(code) ? "\u232B" : code);
            return view;
        }
    }
}
