// Stand-in for the SpinningWheelView library (com.adefruandta.spinningwheel), written for this app because
// no registry serves it: a working wheel. Its items come from the layout (app:wheel_items, a string-array).
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SpinningWheelView extends View {

    public interface OnRotationListener<T> {
        void onRotation();

        void onStopRotation(T item);
    }

    private static final int[] COLORS = {Color.parseColor("#E53935"), Color.parseColor("#1E88E5"),
            Color.parseColor("#43A047"), Color.parseColor("#8E24AA")};
    // The pointer stands at the top; angles run clockwise from three o'clock, as the canvas draws them.
    private static final float POINTER_ANGLE = 270f;

    private final String[] items;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Random random = new Random();
    private OnRotationListener<String> listener;
    private float angle;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinningWheelView);
        int id = a.getResourceId(R.styleable.SpinningWheelView_wheel_items, 0);
        a.recycle();
        items = id == 0 ? new String[0] : getResources().getStringArray(id);
    }

    public void setOnRotationListener(OnRotationListener<String> listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel in steps of interval ms for duration ms. The first step turns up to maxAngle
     * degrees (at least half of it, by chance), and each later step a little less, to a stop.
     */
    public void rotate(float maxAngle, long duration, final long interval) {
        final int steps = (int) Math.max(1, duration / interval);
        final float firstStep = maxAngle * (0.5f + random.nextFloat() / 2);
        post(new Runnable() {
            int step;

            @Override
            public void run() {
                angle = (angle + firstStep * (steps - step) / steps) % 360;
                step++;
                invalidate();
                if (listener != null) {
                    listener.onRotation();
                }
                if (step < steps) {
                    postDelayed(this, interval);
                } else if (listener != null) {
                    listener.onStopRotation(getSelectedItem());
                }
            }
        });
    }

    /** The item whose slice is under the pointer at the current angle. */
    String getSelectedItem() {
        float sweep = 360f / items.length;
        float offset = ((POINTER_ANGLE - angle) % 360 + 360) % 360;
        return items[(int) (offset / sweep) % items.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - 4;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / Math.max(1, items.length);
        paint.setTextSize(size / 14);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.length; i++) {
            float start = angle + i * sweep;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(bounds, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.WHITE);
            canvas.drawText(items[i], cx + (float) Math.cos(middle) * radius * 0.65f,
                    cy + (float) Math.sin(middle) * radius * 0.65f, paint);
        }
        Path pointer = new Path();
        pointer.moveTo(cx - size / 20, cy - radius);
        pointer.lineTo(cx + size / 20, cy - radius);
        pointer.lineTo(cx, cy - radius + size / 10);
        pointer.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(pointer, paint);
    }
}
