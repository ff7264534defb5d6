/*
 * Clips the image's drawing to a rounded rectangle the size of the view, rebuilt on each draw from
 * the current width and height.
 */
package com.valrira.psmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to rounded corners; radii are the 8 values of Path.addRoundRect (x/y per corner).
 */
public class RoundImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * All zeros for views inflated from XML, so those draw with square corners; addRoundRect needs
     * at least 8 entries.
     */
    private float[] radii = new float[8];

    public RoundImageView(Context context, float[] radii) {
        super(context);
        this.radii = radii;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
