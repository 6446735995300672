/*
 * A ListView that, once setHeader gives it a RootScroller, passes vertical drags to that scroller
 * while the list's first row is fully in view. It moves the scroller by each move step until the
 * scroller reports its bottom or top limit. After that the list handles the drag itself.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ChildLisView extends ListView {
    /**
     * While this stays null, every touch goes straight to the normal list handling.
     */
    protected RootScroller header;

    public ChildLisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private float firstY;
    private float distanceY;

    // While the list sits at its top, vertical drags scroll the header instead.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(header ==null){
            return super.onTouchEvent(event);
        }
        // Drags reach the header only when row 0 is the first visible row and its top is not
        // clipped.
        if(getFirstVisiblePosition() == 0){
            if(getChildAt(0) == null || getChildAt(0).getTop() < 0){
                return super.onTouchEvent(event);
            }
        }else{
            return super.onTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                firstY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // distanceY is the step since the last event, not since the press. For example, a
                // move from y 100 to y 130 gives 30, so the header is scrolled by -30.
                distanceY = event.getY() - firstY;
                firstY = event.getY();
                // A downward drag moves the header until isInBottom; an upward drag moves it until
                // isInTop.
                if(distanceY > 0){
                    if(header.isInBottom()){
                        return super.onTouchEvent(event);
                    }else{
                        header.scrollByFather(0,(int)-distanceY);
                    }
                }else{
                    if(header.isInTop()){
                        return super.onTouchEvent(event);
                    }else{
                        header.scrollByFather(0,(int) -distanceY);
                    }
                }
                break;
        }
        // The event also reaches the list after the header has scrolled.
        return super.onTouchEvent(event);
    }

    public void setHeader(RootScroller header) {
        this.header = header;
    }
}
