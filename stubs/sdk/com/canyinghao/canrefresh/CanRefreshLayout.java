// Stand-in for the CanRefresh pull-to-refresh library: first child is the header, last child the content;
// pulling the content down at its top past the threshold and letting go shows the header and calls onRefresh().
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CanRefreshLayout extends FrameLayout {
    /** The refresh listener. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private OnRefreshListener listener;
    private float startY;
    private boolean dragging;
    private boolean refreshing;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh: header hidden, content back in place. */
    public void refreshComplete() {
        refreshing = false;
        dragging = false;
        offset(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        offset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        track(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        int action = e.getActionMasked();
        if (dragging && action == MotionEvent.ACTION_MOVE) {
            offset(Math.max(0, (e.getY() - startY) / 2));
        } else if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false;
            if (action == MotionEvent.ACTION_UP && content().getTranslationY() >= threshold()) {
                refreshing = true;
                offset(threshold());
                if (listener != null) {
                    listener.onRefresh();
                }
            } else {
                offset(0);
            }
        }
        return action == MotionEvent.ACTION_DOWN ? !refreshing && content() != null : dragging;
    }

    // Starts a drag on a downward move at the top of the content.
    private void track(MotionEvent e) {
        View content = content();
        if (refreshing || content == null) {
            return;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = e.getY();
            dragging = false;
        } else if (!dragging && e.getActionMasked() == MotionEvent.ACTION_MOVE
                && e.getY() - startY > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
            startY = e.getY();
        }
    }

    private View header() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int threshold() {
        View header = header();
        int h = header == null ? 0 : header.getHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void offset(float dy) {
        View header = header();
        View content = content();
        if (content != null) {
            content.setTranslationY(dy);
        }
        if (header != null) {
            header.setVisibility(dy > 0 ? VISIBLE : INVISIBLE);
        }
    }
}
