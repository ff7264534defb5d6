/*
 * Adds a fixed gap after each RecyclerView item and paints that gap in a solid color.
 * getItemOffsets reserves the space and onDraw fills the same strip beside each laid-out child.
 * Orientation values other than horizontal are treated as vertical.
 */
package com.valrira.psmt.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of space px in the given color after every item; orientation as LinearLayoutManager's (0 horizontal).
 */
public class RecyclerSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final Paint paint = new Paint();

    public RecyclerSpaceDecoration(Context context, int orientation, int space, int color) {
        this.orientation = orientation;
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Horizontal items get the gap on the right, others at the bottom; the last item gets one
        // too.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out are painted; with space 2, a child ending at y=100 gets
        // a strip from 100 to 102.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            }
        }
    }
}
