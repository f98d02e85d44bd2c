/*
 * Stand-in for the SwipeToLoadLayout library, which no registry here serves: a FrameLayout whose
 * content child has the id swipe_target. Pulling down past a threshold while that child is at its
 * top sets refreshing, shows a progress header at the top and calls the OnRefreshListener;
 * setRefreshing(false) hides the header.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends FrameLayout {
    /** 下拉超过这个距离(dp)松手才刷新 */
    private static final int REFRESH_DISTANCE_DP = 64;

    private final int targetId;
    private final int touchSlop;
    private final int refreshDistance;
    private OnRefreshListener listener;
    private ProgressBar header;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 应用的 R 在这里拿不到,按名字查 swipe_target
        targetId = getResources().getIdentifier("swipe_target", "id", context.getPackageName());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * On the first call this stub adds its own ProgressBar as the header; the library instead
     * moves a header view that the layout supplies under the id swipe_refresh_header.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (header == null) {
            header = new ProgressBar(getContext());
            // 最后加入,画在内容之上
            addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** 记录按下位置,判断是否在下拉,松手时够远就刷新 */
    private void track(MotionEvent ev) {
        float pulled = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !refreshing && pulled > touchSlop && !targetCanScrollUp()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && pulled > refreshDistance) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
    }

    private boolean targetCanScrollUp() {
        View target = findViewById(targetId);
        return target != null && target.canScrollVertically(-1);
    }
}
