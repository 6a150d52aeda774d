/*
 * Opens the video list for a given category id, served by the stub server. It checks the title and
 * grid that come from the data. Tapping a tile reopens the list for the same category with the
 * preview flag set, once. The preview card opens a player that loads the embed URL built from the
 * thumbPath extra, and an unknown id gives an empty list.
 */
package com.ralrerel.naagin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrerel.naagin.AppRun;
import com.ralrerel.naagin.R;
import com.ralrerel.naagin.Abstract.SafeOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.startServer();
        // Clears the listener's static last-click time before each test, so a click time from an
        // earlier test does not carry into this one.
        ReflectionHelpers.setStaticField(SafeOnClickListener.class, "lastClickMs", 0L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VideoListActivity open(int id) {
        // Every test list opened here has its preview flag set to 1 and a fixed thumbPath, which
        // the preview test later finds in the URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("id", id).putExtra("visibleFlag", 1).putExtra("thumbPath", "Zt9xBa4WkLm");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        // A filled title means the server's data has been applied; the layout pass then creates
        // the grid's child views.
        AppRun.waitFor(() -> ((TextView) activity.findViewById(R.id.txtTitle)).getText().length() > 0);
        AppRun.layout(activity);
        return activity;
    }

    @Test
    public void showsTheCategoryAndATapReopensTheListWithThatVideoOnce() {
        VideoListActivity activity = open(23);
        assertEquals("Haveli of Shadows", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.rvVideoList);
        // Category 23 has four videos in the data, and all four are laid out.
        assertEquals(4, grid.getChildCount());
        assertEquals("Episode 4 - Dawn", ((TextView) grid.getChildAt(3).findViewById(R.id.txtName)).getText().toString());

        // Tapping the third tile starts a new list for the same category with the preview flag 1,
        // and finishes the current list.
        grid.getChildAt(2).findViewById(R.id.cvView).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(23, next.getIntExtra("id", 0));
        assertEquals(1, next.getIntExtra("visibleFlag", 0));
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        grid.getChildAt(0).findViewById(R.id.cvView).performClick();
        // getNextStartedActivity already returned the first intent, so null here means the second
        // tap started nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thePreviewCardPlaysItsVideo() {
        VideoListActivity activity = open(22);
        activity.findViewById(R.id.cvPreview).performClick();
        VideoPreviewActivity preview = AppRun.follow(activity, VideoPreviewActivity.class);
        WebView webView = preview.findViewById(R.id.webView);
        // The thumbPath passed in open becomes the video id in the embed URL that the WebView
        // loads.
        assertEquals("https://www.youtube.com/embed/Zt9xBa4WkLm", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void anUnknownCategoryGivesAnEmptyList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("id", 999).putExtra("visibleFlag", 0).putExtra("thumbPath", "");
        // Only create is run, not the full setup. The grid's first adapter is kept so the wait can
        // detect when a new adapter, built from the server's answer, replaces it.
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).create().get();
        RecyclerView grid = activity.findViewById(R.id.rvVideoList);
        RecyclerView.Adapter<?> before = grid.getAdapter();
        AppRun.waitFor(() -> grid.getAdapter() != before);
        assertEquals(0, grid.getAdapter().getItemCount());
        // An empty result leaves the list open instead of finishing it.
        assertFalse(activity.isFinishing());
    }
}
