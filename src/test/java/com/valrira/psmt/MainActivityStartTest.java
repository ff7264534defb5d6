/*
 * Checks that the main screen starts with no server answering, and that tapping each bottom-bar
 * tab shows its fragment, found by tag, while hiding the tabs opened before it.
 */
package com.valrira.psmt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.support.v4.app.Fragment;

import com.valrira.psmt.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Before
    public void noServer() {
        Support.noServer();
    }

    @After
    public void clear() {
        // Removes the API base URL property so it does not carry into other tests.
        System.clearProperty("psmt.api.url");
    }

    @Test
    public void startsAndShowsEachTabWithTheNetworkAnsweringNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabIds = {R.id.tab_home, R.id.tab_course, R.id.tab_orbit, R.id.tab_mine};
        String[] tags = {"tab_home", "tab_course", "tab_orbit", "tab_mine"};
        for (int i = 0; i < tabIds.length; i++) {
            activity.findViewById(R.id.bottom_bar).findViewById(tabIds[i]).performClick();
            Support.settle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], shown != null && shown.isVisible());
            // Earlier tabs must still exist in the fragment manager, only hidden; a removed one
            // would fail with a null dereference.
            for (int j = 0; j < i; j++) {
                assertFalse(tags[j], activity.getSupportFragmentManager().findFragmentByTag(tags[j]).isVisible());
            }
        }
    }
}
