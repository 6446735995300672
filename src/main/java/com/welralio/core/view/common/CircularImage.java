/*
 * ImageView subclass with a nested renderer that draws one to five bitmaps, each cropped to a
 * circle, into a square canvas as a group avatar.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

/**
 * 圆形头像；{@link CircularImageRenderer}把多张头像拼成一个圆形的群头像
 */
public class CircularImage extends ImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 群头像绘制：1张时画满整个圆，多张（最多5张）时沿大圆均匀排成小圆
     */
    public static class CircularImageRenderer {

        private static final int MAX_COUNT = 5;

        /**
         * @param canvas  画布
         * @param size    群头像边长
         * @param bitmaps 成员头像
         * @param gap     小圆之间的间隙占小圆半径的比例
         */
        public static void draw(Canvas canvas, int size, List<Bitmap> bitmaps, float gap) {
            // Bitmaps past the fifth are ignored, and an empty list draws nothing.
            int count = Math.min(bitmaps.size(), MAX_COUNT);
            if (count == 0) {
                return;
            }
            float bigRadius = size / 2f;
            if (count == 1) {
                drawCircleBitmap(canvas, bitmaps.get(0), bigRadius, bigRadius, bigRadius);
                return;
            }
            double sin = Math.sin(Math.PI / count);
            // n small circles of radius r that touch each other and the big circle of radius R
            // satisfy r = R·sin(π/n)/(1+sin(π/n)). For size 100 and 4 bitmaps: R = 50, r ≈ 20.71,
            // centres 29.29 from the middle, and gap 0.1 draws radius ≈ 18.64.
            float smallRadius = (float) (bigRadius * sin / (1 + sin));
            float ringRadius = bigRadius - smallRadius;
            float drawRadius = smallRadius * (1 - gap);
            // 第一张从正上方开始，顺时针排列
            double startAngle = -Math.PI / 2;
            for (int i = 0; i < count; i++) {
                // Screen y grows downward, so increasing angles from -π/2 move clockwise from the
                // top.
                double angle = startAngle + 2 * Math.PI * i / count;
                float cx = (float) (bigRadius + ringRadius * Math.cos(angle));
                float cy = (float) (bigRadius + ringRadius * Math.sin(angle));
                drawCircleBitmap(canvas, bitmaps.get(i), cx, cy, drawRadius);
            }
        }

        private static void drawCircleBitmap(Canvas canvas, Bitmap bitmap, float cx, float cy, float radius) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Scaling the shorter side to the diameter and centring the bitmap on (cx, cy)
            // centre-crops it. A 200x100 bitmap at radius 20 scales by 0.4 to 80x40.
            float scale = radius * 2 / Math.min(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
