/*
 * Exercises the video history and video rank adapters directly, outside their screens. Each test
 * hosts a bare RecyclerView in a started activity and binds an adapter fed with rows that Gson
 * parses from JSON using the server's field names. It lays the list out at a fixed size so the row
 * views exist, then reads the bound texts and visibilities. One test changes the default time
 * zone, and the zone is restored after each test.
 */
package com.valrira.psmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrira.psmt.activity.FindMoreActivity;
import com.valrira.psmt.adapter.RvVideoHistoryAdapter;
import com.valrira.psmt.adapter.RvViedoRankAdapter;
import com.valrira.psmt.bean.VideoHistoryData;
import com.valrira.psmt.bean.VideoRankBean;
import com.valrira.psmt.prefs.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class VideoAdaptersTest {
    /**
     * Read when JUnit builds the test instance, before any test changes the default zone, so
     * restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Activity activity;
    private RecyclerView list;

    @Before
    public void host() {
        // The activity only serves as context and window; its content is replaced by the bare
        // list.
        activity = Robolectric.buildActivity(FindMoreActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Looks up a child view of the row at an adapter position. That row must already be laid out,
     * because otherwise no holder exists for it.
     */
    private View row(int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private String text(int row, int id) {
        return ((TextView) row(row, id)).getText().toString();
    }

    private void bind(RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
        layout();
    }

    /**
     * Measuring and laying out at 1080×1920 makes the list create and bind holders for every row
     * that fits, which covers all rows here. Idling the main looper then runs anything the binding
     * posted.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyRowShowsTitlePositionOfLengthAndEndTime() {
        // a zone half an hour off the hour: durations keep their minutes, the end time is local
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // 125 s shows as 02:05 and 600 s as 10:00. end_time is in seconds since the epoch:
        // 1700000000 is 22:13 UTC, which is 03:43 the next day at UTC+5:30. The second row has no
        // title or end time and a length of 4200 s, that is 1 h 10 min, so both of its times gain
        // an hour field: 0:02:05/1:10:00.
        VideoHistoryData[] rows = new Gson().fromJson("[{\"pic_url\":\"\",\"title\":\"分数的认识 第2讲\","
                + "\"position\":125,\"timelen\":600,\"end_time\":1700000000},{\"position\":125,\"timelen\":4200}]", VideoHistoryData[].class);
        bind(new RvVideoHistoryAdapter(activity, Arrays.asList(rows)));
        assertEquals("分数的认识 第2讲", text(0, R.id.tv_title));
        assertEquals("02:05/10:00", text(0, R.id.tv_position));
        assertEquals("2023-11-15 03:43", text(0, R.id.tv_time));
        assertEquals("0:02:05/1:10:00", text(1, R.id.tv_position));
    }

    @Test
    public void rankRowsCountFromFourAndTheUsersRowShowsItsGaps() {
        // The saved USER_ID marks which row belongs to the user; only that row, the second, gets
        // gap texts.
        SpUtils.put(activity, "USER_ID", "10002");
        VideoRankBean.RankBean[] rows = new Gson().fromJson("[{\"user_id\":\"20\",\"nick\":\"小红\",\"credits\":\"120\"},"
                + "{\"user_id\":\"10002\",\"nick\":\"小明\",\"credits\":\"100\"},"
                + "{\"user_id\":\"30\",\"nick\":\"小刚\",\"credits\":\"85\"}]", VideoRankBean.RankBean[].class);
        RvViedoRankAdapter adapter = new RvViedoRankAdapter();
        adapter.setData(Arrays.asList(rows));
        bind(adapter);
        for (int i = 0; i < rows.length; i++) {
            // The rank text is the row position plus four, giving 4, 5, 6.
            assertEquals(String.valueOf(4 + i), text(i, R.id.tv_rank));
            assertEquals(rows[i].getCredits(), text(i, R.id.tv_item_viewrank_credits));
            assertEquals(rows[i].getNick(), text(i, R.id.tv_item_viewrank_nick));
            View gap = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_item_viewrank_gaplast);
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, gap.getVisibility());
        }
        // Gaps are credit differences: 120 − 100 = 20 to the row above and 100 − 85 = 15 to the
        // row below.
        assertEquals("距离上一名还差 20分", text(1, R.id.tv_item_viewrank_gaplast));
        assertEquals("拉开下一名 15分", text(1, R.id.tv_item_viewrank_gapnest));
    }

    @Test
    public void theUsersRowAtEitherEndShowsTheGapItHasAndRecycledRowsStartPlain() {
        SpUtils.put(activity, "USER_ID", "10002");
        RvViedoRankAdapter adapter = new RvViedoRankAdapter();
        adapter.setData(Arrays.asList(new Gson().fromJson("[{\"user_id\":\"10002\",\"credits\":\"100\"},"
                + "{\"user_id\":\"30\",\"credits\":\"85\"}]", VideoRankBean.RankBean[].class)));
        bind(adapter);
        // As the first row the user has no one above, so only the gap to the next row shows: 100 −
        // 85 = 15. The user's row also gets the GradientDrawable background.
        assertEquals(View.GONE, row(0, R.id.tv_item_viewrank_gaplast).getVisibility());
        assertEquals("拉开下一名 15分", text(0, R.id.tv_item_viewrank_gapnest));
        assertTrue(row(0, R.id.rl_item_videorank).getBackground() instanceof GradientDrawable);

        // the same holders are bound again, the user's row now last
        adapter.setData(Arrays.asList(new Gson().fromJson("[{\"user_id\":\"20\",\"credits\":\"120\"},"
                + "{\"user_id\":\"10002\",\"credits\":\"100\"}]", VideoRankBean.RankBean[].class)));
        // Lays the list out again so the new data is bound into the existing holders.
        layout();
        assertEquals("120", text(0, R.id.tv_item_viewrank_credits));
        assertEquals("100", text(1, R.id.tv_item_viewrank_credits));
        // Row 0 now belongs to another user, so its background and both gap texts must be reset
        // rather than left over from the user's earlier binding.
        assertFalse(row(0, R.id.rl_item_videorank).getBackground() instanceof GradientDrawable);
        assertEquals(View.GONE, row(0, R.id.tv_item_viewrank_gaplast).getVisibility());
        assertEquals(View.GONE, row(0, R.id.tv_item_viewrank_gapnest).getVisibility());
        // As the last row the user has only a gap to the row above: 120 − 100 = 20.
        assertEquals("距离上一名还差 20分", text(1, R.id.tv_item_viewrank_gaplast));
        assertEquals(View.GONE, row(1, R.id.tv_item_viewrank_gapnest).getVisibility());
    }
}
