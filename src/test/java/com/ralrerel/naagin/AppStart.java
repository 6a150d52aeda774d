/*
 * Runs the real activities in order, each built from the intent its predecessor started. AppRun
 * points the app at a local server. Lists only have rows once data has arrived over Volley and a
 * layout pass has run, so each screen waits for its data and lays out before its children are
 * read. The server is stopped in finally, so a failed step does not leave it running.
 */
package com.ralrerel.naagin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrerel.naagin.ui.CategoryActivity;
import com.ralrerel.naagin.ui.SplashScreenActivity;
import com.ralrerel.naagin.ui.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app as its users do, in Robolectric (see the README): the splash, after its 3 s the
 * category screen, then "See all" on the first row. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        StubServer server = AppRun.startServer();
        try {
            SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
            // Moves the main looper's clock 3 s forward, so the splash's delayed start of the
            // category screen runs without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            CategoryActivity category = AppRun.follow(splash, CategoryActivity.class);
            RecyclerView rvCategory = category.findViewById(R.id.rvCategory);
            // Volley answers on its own threads, so the adapter count is polled until the
            // categories arrive.
            AppRun.waitFor(() -> rvCategory.getAdapter().getItemCount() > 0);
            AppRun.layout(category);
            System.out.println("== Category screen");
            // getChildCount counts only the rows laid out on the 1080 x 1920 screen, not every
            // item of the adapter.
            for (int i = 0; i < rvCategory.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) rvCategory.getChildAt(i);
                System.out.println(((TextView) row.findViewById(R.id.txtTitle)).getText() + "    [See all]");
                printTitles(row.findViewById(R.id.rvSubcategory), R.id.txtTitle);
            }

            // Clicks See all on the first row on screen.
            rvCategory.getChildAt(0).findViewById(R.id.txtSeeAll).performClick();
            VideoListActivity videoList = AppRun.follow(category, VideoListActivity.class);
            TextView title = videoList.findViewById(R.id.txtTitle);
            // A non-empty title is taken as the sign that the video list's data has arrived.
            AppRun.waitFor(() -> title.getText().length() > 0);
            AppRun.layout(videoList);
            System.out.println("== Video list: " + title.getText());
            printTitles(videoList.findViewById(R.id.rvVideoList), R.id.txtName);
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the text of view titleId from each laid-out child of list, indented under its
     * heading.
     */
    private static void printTitles(RecyclerView list, int titleId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("    " + ((TextView) list.getChildAt(i).findViewById(titleId)).getText());
        }
    }
}
