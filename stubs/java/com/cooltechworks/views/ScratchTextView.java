// Stand-in for the ScratchTextView library (com.cooltechworks.views), written for this app because no
// registry serves it: a working scratch card. Its text lies under an opaque layer that touch drags scratch
// off; the layer is a grid of cells, so the scratched share is counted from the touched area.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {

    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    private static final int GRID = 20;
    // the share of the card that must be scratched before it counts as revealed
    private static final float REVEAL_PERCENT = 0.5f;

    private final boolean[][] scratched = new boolean[GRID][GRID];
    private final Paint layer = new Paint();
    private IRevealListener listener;
    private int scratchedCount;
    private boolean revealed;
    private float lastX, lastY;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layer.setColor(Color.parseColor("#9E9E9E"));
    }

    public void setRevealListener(IRevealListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // the brush goes along the drag in steps of half a cell
            float step = Math.min(getWidth(), getHeight()) / (2f * GRID);
            int n = (int) Math.max(1, Math.hypot(x - lastX, y - lastY) / Math.max(1, step));
            int before = scratchedCount;
            for (int i = 1; i <= n; i++) {
                scratch(lastX + (x - lastX) * i / n, lastY + (y - lastY) * i / n);
            }
            lastX = x;
            lastY = y;
            if (scratchedCount != before) {
                invalidate();
                reportScratched();
            }
        }
        return true;
    }

    // The brush clears the cell under the point and the cells around it.
    private void scratch(float x, float y) {
        int column = (int) (x * GRID / Math.max(1, getWidth()));
        int row = (int) (y * GRID / Math.max(1, getHeight()));
        for (int c = column - 1; c <= column + 1; c++) {
            for (int r = row - 1; r <= row + 1; r++) {
                if (c >= 0 && r >= 0 && c < GRID && r < GRID && !scratched[c][r]) {
                    scratched[c][r] = true;
                    scratchedCount++;
                }
            }
        }
    }

    private void reportScratched() {
        float percent = scratchedCount / (float) (GRID * GRID);
        boolean reveal = !revealed && percent >= REVEAL_PERCENT;
        revealed |= reveal;
        if (listener != null) {
            listener.onRevealPercentChangedListener(this, percent);
            if (reveal) {
                listener.onRevealed(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealed) {
            return;
        }
        float w = getWidth() / (float) GRID, h = getHeight() / (float) GRID;
        for (int c = 0; c < GRID; c++) {
            for (int r = 0; r < GRID; r++) {
                if (!scratched[c][r]) {
                    canvas.drawRect(c * w, r * h, (c + 1) * w, (r + 1) * h, layer);
                }
            }
        }
    }
}
