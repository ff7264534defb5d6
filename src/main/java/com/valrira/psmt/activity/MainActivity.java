/*
 * selectTab drives the tabs: initData opens tab 0, each tab click calls it with that tab's index,
 * and it finds the tab's fragment by its tag in TAGS, creating and adding it only the first time.
 * The last selected fragment is kept in current so onRestart can notify it through
 * ContentCallback. The public methods let hosted fragments change the bottom bar's visibility and
 * color, the status bar icon mode and the unread dot.
 */
package com.valrira.psmt.activity;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.callback.ContentCallback;
import com.valrira.psmt.fragment.HostFragment;
import com.valrira.psmt.fragment.MineFragment;
import com.valrira.psmt.fragment.NewHostFragment;
import com.valrira.psmt.fragment.OrbitFragment;

/**
 * Start screen: four tabs (首页, 课程, 轨迹, 我的), each fragment added once and then shown/hidden.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index order must match tabs and the fragment choice in selectTab: 0 NewHostFragment, 1
     * HostFragment, 2 OrbitFragment, 3 MineFragment. Reordering one without the others mixes the
     * tabs up.
     */
    private static final String[] TAGS = {"tab_home", "tab_course", "tab_orbit", "tab_mine"};
    private View bottomBar;
    private View unreadDot;
    private TextView[] tabs;
    /**
     * Last tab fragment passed to a commit; only onRestart reads it.
     */
    private Fragment current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        bottomBar = findViewById(R.id.bottom_bar);
        unreadDot = bottomBar.findViewById(R.id.unread_dot);
        // Looked up inside the bar: fragment_host_new also has an id tab_course.
        tabs = new TextView[]{bottomBar.findViewById(R.id.tab_home), bottomBar.findViewById(R.id.tab_course),
                bottomBar.findViewById(R.id.tab_orbit), bottomBar.findViewById(R.id.tab_mine)};
    }

    @Override
    public void initData() {
        // Runs on every onCreate, so after a recreation tab 0 is shown again, whatever tab was
        // open before.
        selectTab(0);
    }

    @Override
    public void initListener() {
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Fetched before the loop so the loop can skip it and never hide the tab being shown.
        Fragment target = fm.findFragmentByTag(TAGS[index]);
        // Every other tab is hidden, also the ones restored after a recreation.
        for (String tag : TAGS) {
            Fragment other = fm.findFragmentByTag(tag);
            if (other != null && other != target) {
                ft.hide(other);
            }
        }
        if (target == null) {
            // Created only when no fragment has this tag yet; e.g. index 2 on its first tap adds
            // an OrbitFragment.
            target = index == 0 ? new NewHostFragment() : index == 1 ? new HostFragment()
                    : index == 2 ? new OrbitFragment() : new MineFragment();
            ft.add(R.id.main_container, target, TAGS[index]);
        } else {
            ft.show(target);
        }
        ft.commit();
        // The commit is carried out later, but current is set at once.
        current = target;
        for (int i = 0; i < tabs.length; i++) {
            // E.g. index 1: tabs[1] gets theme_color and the other three get font_999999.
            tabs[i].setTextColor(ContextCompat.getColor(context, i == index ? R.color.theme_color : R.color.font_999999));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen: the shown tab reloads its data.
        if (current instanceof ContentCallback) {
            ((ContentCallback) current).onVisibleChanged(true);
        }
    }

    public void setBottomBarVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the bar also gives up its space.
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTabColor(int color) {
        bottomBar.setBackgroundColor(color);
    }

    public void setStatusBarLightMode(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // Starts from the current flags, so only the light status bar bit changes; below API
            // 23 the method does nothing.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showUnreadDot() {
        unreadDot.setVisibility(View.VISIBLE);
    }

    public void hideUnreadDot() {
        unreadDot.setVisibility(View.GONE);
    }
}
