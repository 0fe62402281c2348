package com.welbevex.indianbridalphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the photo through a Matrix so that it can be fitted under the frame: fitted and centred at
 * first, then one finger moves it, and two fingers zoom it (change of their distance) and rotate
 * it (change of their angle) about their midpoint.
 */
public class SandboxView extends View {
    final Bitmap bitmap;
    final Matrix matrix = new Matrix();
    private float lastX, lastY, lastDistance, lastAngle;
    private int lastCount;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first size fits the photo, so later layout changes keep the user's placement.
        if (oldw == 0 && oldh == 0) {
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * Each move is measured against the previous event; when the number of fingers changes, the
     * event only becomes the new starting point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        float x = event.getX(0), y = event.getY(0), distance = 0, angle = 0;
        if (count == 2) {
            float dx = event.getX(1) - x, dy = event.getY(1) - y;
            x += dx / 2;
            y += dy / 2;
            distance = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            matrix.postTranslate(x - lastX, y - lastY);
            if (count == 2 && lastDistance > 0) {
                matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                matrix.postRotate(angle - lastAngle, x, y);
            }
            invalidate();
        }
        lastCount = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
