/*
 * Opens each screen in a list with the API pointed at a dead port, and checks that none finishes
 * itself during start-up, so screens whose requests fail still stay open.
 */
package com.valrira.psmt;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.valrira.psmt.activity.ExerciseOnceDayActivity;
import com.valrira.psmt.activity.FindMoreActivity;
import com.valrira.psmt.activity.MyCourseActivity;
import com.valrira.psmt.activity.OnlineRechargeActivity;
import com.valrira.psmt.activity.OrderActivity;
import com.valrira.psmt.activity.PackageDetailActivity;
import com.valrira.psmt.activity.QuestionBankSActivity;
import com.valrira.psmt.activity.RechargeHistoryActivity;
import com.valrira.psmt.activity.TestOrbitActivity;
import com.valrira.psmt.activity.UseAgreementActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.VideoFullActivity;
import com.valrira.psmt.activity.VideoOrbitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensStartTest {

    @After
    public void clear() {
        // Removes the dead-port address set by Support.noServer so it does not carry over into
        // later tests in the same JVM.
        System.clearProperty("psmt.api.url");
    }

    @Test
    public void theScreensOutsideTheFirstCommitOpen() {
        Support.noServer();
        Class<?>[] screens = {VideoFullActivity.class, VideoDetailActivity.class, ExerciseOnceDayActivity.class,
                PackageDetailActivity.class, FindMoreActivity.class, OrderActivity.class, QuestionBankSActivity.class,
                UseAgreementActivity.class, TestOrbitActivity.class, RechargeHistoryActivity.class,
                OnlineRechargeActivity.class, MyCourseActivity.class, VideoOrbitActivity.class};
        for (Class<?> screen : screens) {
            Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // Settling lets the failed requests deliver their error callbacks before the check
            // runs. The simple name in the assertion message tells which screen finished.
            Support.settle();
            assertFalse(screen.getSimpleName(), a.isFinishing());
        }
    }
}
