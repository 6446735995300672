/**
 * Stand-in for ongakuer's PhotoDraweeView (me.relex.photodraweeview, not served by any registry): Fresco's real
 * SimpleDraweeView that the user can zoom (pinch or double tap, 1x to 3x) and pan while zoomed. update(w, h) is
 * told the loaded image's size and resets the zoom, as the real view does when a new image arrives.
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final Matrix matrix = new Matrix();
    private float scale = MIN_SCALE;
    private float transX;
    private float transY;
    private int imageWidth = -1;
    private int imageHeight = -1;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap goes to the view's ordinary click listener; this stub has no
                // photo-tap or view-tap listeners, unlike the library.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The scale jumps straight to the next step, whereas the library animates the
                // zoom.
                zoomTo(scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning stops when the finger lifts; this stub has no fling, unlike the library.
                panBy(-distanceX, -distanceY);
                return true;
            }
        });
    }

    /** Called with the size of the image once it has loaded. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        // Nothing else in this stub reads the stored image size: applyMatrix bounds panning by the
        // view's own size, not by the image's displayed rectangle as the library does.
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
        scale = MIN_SCALE;
        transX = 0;
        transY = 0;
        applyMatrix();
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        transX = focusX - (focusX - transX) * factor;
        transY = focusY - (focusY - transY) * factor;
        scale = newScale;
        applyMatrix();
    }

    private void panBy(float dx, float dy) {
        transX += dx;
        transY += dy;
        applyMatrix();
    }

    /** Keeps the zoomed view covering its bounds, then redraws. */
    private void applyMatrix() {
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        transX = Math.max(minX, Math.min(0, transX));
        transY = Math.max(minY, Math.min(0, transY));
        matrix.setScale(scale, scale);
        matrix.postTranslate(transX, transY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (scale > MIN_SCALE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
