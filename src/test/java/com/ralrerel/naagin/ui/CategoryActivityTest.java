/*
 * Drives the category screen against a local stub server and compares what is shown with the JSON
 * file that the server serves. Setup starts the server and launches the activity. It waits until
 * the category list has items, then lays the screen out so the row views exist. The tests then
 * read the rows, the nested video rows and the slider. Two tests tap through to the video list,
 * then check its intent extras and whether its preview card is shown.
 */
package com.ralrerel.naagin.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrerel.naagin.AppRun;
import com.ralrerel.naagin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    private StubServer server;
    private CategoryActivity activity;
    private RecyclerView rvCategory;

    @Before
    public void setUp() {
        server = AppRun.startServer();
        activity = Robolectric.setupActivity(CategoryActivity.class);
        rvCategory = activity.findViewById(R.id.rvCategory);
        // Data arrives asynchronously from the server, so this polls until the adapter has items;
        // without it the layout below would create no rows.
        AppRun.waitFor(() -> rvCategory.getAdapter().getItemCount() > 0);
        // RecyclerView only has child views after a layout pass, and getChildCount counts only
        // those laid-out children.
        AppRun.layout(activity);
    }

    @After
    public void tearDown() {
        // Stops the server so the next test's setUp can start a fresh one.
        server.stop();
    }

    @Test
    public void listsTheParent14CategoriesWithTheirOwnVideosAndTheSlider() throws Exception {
        List<String> expected = new ArrayList<>();
        // Expected rows come from the same file the server serves. Each category whose parent_id
        // is "14" becomes its title followed by " | " and each video title; for example, category
        // "A" with videos "x" and "y" becomes "A | x | y".
        for (JsonElement e : JsonParser.parseString(Files.readString(Path.of("stubs/data/web-series.json"))).getAsJsonArray()) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("parent_id").getAsString().equals("14")) {
                StringBuilder row = new StringBuilder(category.get("title").getAsString());
                for (JsonElement video : category.getAsJsonArray("video")) {
                    row.append(" | ").append(video.getAsJsonObject().get("title").getAsString());
                }
                expected.add(row.toString());
            }
        }
        List<String> shown = new ArrayList<>();
        // Only attached children are read, so the equality below holds only if every category row
        // and every tile fit in the laid-out area.
        for (int i = 0; i < rvCategory.getChildCount(); i++) {
            View row = rvCategory.getChildAt(i);
            StringBuilder text = new StringBuilder(((TextView) row.findViewById(R.id.txtTitle)).getText());
            RecyclerView videos = row.findViewById(R.id.rvSubcategory);
            for (int j = 0; j < videos.getChildCount(); j++) {
                text.append(" | ").append(((TextView) videos.getChildAt(j).findViewById(R.id.txtTitle)).getText());
                // Each tile is one third of the display width, using integer division; a
                // 1080-pixel-wide display gives 360.
                assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() / 3,
                        videos.getChildAt(j).getLayoutParams().width);
            }
            shown.add(text.toString());
        }
        assertEquals(expected, shown);

        ViewGroup slider = activity.findViewById(R.id.imageSlider);
        ViewPager pager = null;
        // The slider's pager is found by scanning its direct children. If none is a ViewPager,
        // pager stays null and the count check throws.
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (slider.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) slider.getChildAt(i);
            }
        }
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void seeAllOpensTheCategoryWithoutPreview() {
        // The second row is the category whose id is expected to be 22 in the data.
        View row = rvCategory.getChildAt(1);
        row.findViewById(R.id.txtSeeAll).performClick();
        // follow returns the VideoListActivity that the click started, so its intent and views can
        // be checked.
        VideoListActivity list = AppRun.follow(activity, VideoListActivity.class);
        assertEquals(22, list.getIntent().getIntExtra("id", 0));
        // Opening through "see all" leaves the preview card hidden.
        assertEquals(View.GONE, list.findViewById(R.id.cvPreview).getVisibility());
    }

    @Test
    public void aTileOpensItsVideoInThePreview() {
        // The second tile of the first row should open category 21 with that video's thumbPath
        // key, and with the preview card visible.
        RecyclerView videos = rvCategory.getChildAt(0).findViewById(R.id.rvSubcategory);
        videos.getChildAt(1).findViewById(R.id.cvVideoPreview).performClick();
        VideoListActivity list = AppRun.follow(activity, VideoListActivity.class);
        Intent intent = list.getIntent();
        assertEquals(21, intent.getIntExtra("id", 0));
        assertEquals("pW3nRb8YcDe", intent.getStringExtra("thumbPath"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.cvPreview).getVisibility());
    }
}
