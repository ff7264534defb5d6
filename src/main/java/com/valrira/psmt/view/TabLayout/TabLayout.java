package com.valrira.psmt.view.TabLayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The design TabLayout whose tabs, once set up with a ViewPager, show a custom view (layout set by
 * setMyCustomViewId) holding the page title, with the given text gravity and minimum tab width.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    private int customViewId;
    private int tabMinWidth;
    private int textGravity = Gravity.CENTER;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: the indicator is as wide as the tab's content instead of the whole tab. */
    public void setIndicatorAutoFitText(boolean autoFit) {
        setTabIndicatorFullWidth(!autoFit);
    }

    public void setNoDivider(boolean noDivider) {
        if (noDivider) {
            ((LinearLayout) getChildAt(0)).setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
    }

    public void setRequestedTabMinWidth(int width) {
        tabMinWidth = width;
    }

    public void setGravityForText(int gravity) {
        textGravity = gravity;
    }

    public void setMyCustomViewId(int layoutRes) {
        customViewId = layoutRes;
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if (customViewId == 0) {
            return;
        }
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            View custom = LayoutInflater.from(getContext()).inflate(customViewId, null);
            custom.setMinimumWidth(tabMinWidth);
            // android.R.id.text1 if present, else the first TextView
            View text1 = custom.findViewById(android.R.id.text1);
            TextView text = text1 instanceof TextView ? (TextView) text1 : firstText(custom);
            if (text != null) {
                text.setText(tab.getText());
                text.setGravity(textGravity);
            }
            tab.setCustomView(custom);
            // the custom view alone sets the tab's width: drop the tab's side padding
            View tabView = (View) custom.getParent();
            if (tabView != null) {
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
            }
        }
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
