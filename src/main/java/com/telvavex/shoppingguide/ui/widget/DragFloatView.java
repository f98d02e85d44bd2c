/*
 * Moves with the finger, clamped so it never leaves its parent, and adds up how far each gesture
 * travelled. On release, a gesture that stayed under the system touch slop is treated as a click.
 */
package com.telvavex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view that the user drags within its parent; a touch without a drag is a click.
 */
public class DragFloatView extends FrameLayout {

    private float lastX;
    private float lastY;
    private float moved;
    private int touchSlop;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The travelled distance restarts at zero with each new gesture.
                moved = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY are set at the end of every event, so dx and dy are the step
                // since the previous event. Raw screen coordinates are used because the view
                // itself moves under the finger.
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Absolute steps are summed, so back-and-forth jitter also counts toward the slop.
                moved += Math.abs(dx) + Math.abs(dy);
                // The clamp range is 0 to parent size minus own size. In a 1080-wide parent a
                // 200-wide view keeps x between 0 and 880.
                View parent = (View) getParent();
                //不拖出父布局
                setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                break;
            case MotionEvent.ACTION_UP:
                // Example: with a slop of 16 px, a gesture that summed 10 px fires performClick,
                // while one that summed 40 px was a drag and fires nothing.
                if (moved < touchSlop) {
                    performClick();
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Returning true claims every event of the gesture, so the moves and the up keep arriving
        // here.
        return true;
    }
}
