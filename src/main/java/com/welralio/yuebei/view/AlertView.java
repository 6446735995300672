/*
 * Draws a filled circle in a fixed colour behind the view's own text, centred and sized to the
 * smaller of its measured width and height, so short white text at size 12 sits inside a round
 * badge.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.welralio.yuebei.R;

public class AlertView extends TextView {
    private Paint   paint;
    

    public AlertView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        init();
    }
    
    public AlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public AlertView(Context context) {
        super(context);
        init();
    }
    
    private void init(){
        setTextSize(12);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        
        paint = new Paint();
        paint.setColor(Color.parseColor("#ed5050"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side. On a 40x30 view that gives 15, and the circle is
        // drawn at (20, 15) with radius 14.
        float minSize = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2.0F;
        // Subtracting one pixel keeps the anti-aliased edge inside the view's bounds.
        canvas.drawCircle(getMeasuredWidth() / 2.0F, getMeasuredHeight() / 2.0F, minSize - 1, paint);
        // Drawing the circle before calling super puts the text on top of it.
        super.onDraw(canvas);
    }
}
