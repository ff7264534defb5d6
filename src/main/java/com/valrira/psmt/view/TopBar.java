/*
 * Inflates a title bar layout into itself and wires its back button to close the hosting activity;
 * setTitle and the right-text accessors let screens fill it in.
 */
package com.valrira.psmt.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.psmt.R;

/**
 * Title bar: back (finishes the screen), title, and a right text that is hidden until shown.
 */
public class TopBar extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvRight;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views inside this bar, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_top_bar, this, true);
        tvTitle = findViewById(R.id.top_bar_title);
        tvRight = findViewById(R.id.top_bar_right);
        findViewById(R.id.top_bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // The view's context may be a wrapper around the activity, such as a theme
                // wrapper, so wrappers are peeled until an Activity is found; if none is found,
                // the click does nothing.
                while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public TextView getTv_right() {
        return tvRight;
    }

    public void setRightOnClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
