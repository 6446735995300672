/*
 * TextView that, on its first layout, splits its text into chunks the length of the first laid-out
 * line and then cycles through them, showing one chunk at a time. The handler finds the chunk now
 * shown in list, shows the next one, wrapping to the first, and reschedules itself every 3 s. The
 * first switch comes 2.5 s after splitting, and only when there is more than one chunk. Attaching
 * restarts the cycle and detaching drops all pending switches.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextChange extends TextView {

    /**
     * Chunks in display order; setTheContent replaces the list outright, and segmentationTxt
     * appends to whatever list is held.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Set after the first layout so the text is split once; later layouts, including those caused
     * by showing a chunk, leave list alone.
     */
    private boolean isOne;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Matches by text equality, so with duplicate chunks the first match wins; if no chunk
            // matches, the text stays and the next switch is still scheduled.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(getText() + "")) {
                    if (i < list.size() - 1) {
                        setText(list.get(i + 1));
                    } else {
                        setText(list.get(0));
                    }
                    break;
                }
            }

            handler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    public TextChange(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void segmentationTxt() {
        String txt = getText().toString();

        // getLayout must be non-null here, which is why this runs from onLayout.
        int textEnd = getLayout().getLineEnd(0) + 1;
        int ellipsisStart = getLayout().getEllipsisStart(0);
        // With no ellipsis, getEllipsisStart returns 0 and the chunk length is the whole first
        // line; otherwise it is ellipsisStart + 1, and count is the ceiling of textEnd / length.
        // Example: textEnd 25 and ellipsisStart 9 give length 10, count 3, and chunks [0,10),
        // [10,20), [20,24).
        int length = ellipsisStart == 0 ? textEnd : ellipsisStart + 1;
        int count = textEnd % length == 0 ? textEnd / length : textEnd / length + 1;

        for (int i = 0; i < count; i++) {
            String ss;
            if ((i * length + length) > textEnd - 1) {
                ss = txt.substring(i * length, textEnd - 1);
            } else {
                ss = txt.substring(i * length, i * length + length);
            }

            list.add(ss);
        }

        // The first chunk is shown at once; cycling starts only when there is something to switch
        // to.
        if (list.size() > 0) {
            setText(list.get(0));

            if (list.size() > 1) {
                handler.sendEmptyMessageDelayed(0, 2500);
            }

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isOne) {
            segmentationTxt();
            isOne = true;
        }
    }

    /**
     * If called before the first layout, the split chunks are appended to the list passed in.
     */
    public void setTheContent(List<String> list) {
        this.list = list;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after splitting, with more than one chunk and no switch already pending,
        // so re-attaching never runs two cycles at once.
        if (isOne && list.size() > 1 && !handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes every pending switch so the handler stops rescheduling while detached.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
