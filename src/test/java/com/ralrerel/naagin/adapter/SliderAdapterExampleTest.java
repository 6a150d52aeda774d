/*
 * Puts a SliderView holding SliderAdapterExample into a bare activity. It checks that renewItems,
 * addItem and deleteItem change the count and the pages of the inner ViewPager, and that tapping a
 * page toasts its position. Each test starts from the two items A and B.
 */
package com.ralrerel.naagin.adapter;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.ralrerel.naagin.AppRun;
import com.ralrerel.naagin.R;
import com.ralrerel.naagin.model.SliderItem;
import com.smarteist.autoimageslider.SliderView;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SliderAdapterExampleTest {
    private AppCompatActivity activity;
    private SliderAdapterExample adapter;
    private ViewPager pager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SliderView slider = new SliderView(activity);
        activity.setContentView(slider);
        adapter = new SliderAdapterExample(activity);
        slider.setSliderAdapter(adapter);
        // The slider's first child is cast to ViewPager. Counts and pages are read through it.
        pager = (ViewPager) slider.getChildAt(0);
        // renewItems gets a mutable ArrayList, so later addItem and deleteItem can change it.
        adapter.renewItems(new ArrayList<>(List.of(item("A"), item("B"))));
    }

    private static SliderItem item(String text) {
        SliderItem item = new SliderItem();
        item.setDescription(text);
        return item;
    }

    /**
     * Jumps to position without animation and lays out. It then returns the child whose left edge
     * equals the pager's scroll offset, which is the page on screen. ViewPager also keeps
     * neighbouring pages as children, so the child index does not match the position.
     */
    private View shown(int position) {
        pager.setCurrentItem(position, false);
        AppRun.layout(activity);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        throw new AssertionError("no page shown");
    }

    private String text(int position) {
        return ((TextView) shown(position).findViewById(R.id.tv_auto_image_slider)).getText().toString();
    }

    @Test
    public void renewAddDeleteChangeTheSlides() {
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("B", text(1));
        adapter.addItem(item("C"));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("C", text(2));
        // Deleting position 0 of A, B, C leaves B, C, so position 0 now shows B.
        adapter.deleteItem(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("B", text(0));
    }

    @Test
    public void tapOnSlideToastsItsPosition() {
        // Page 1 shows B, and the toast names its 0-based position 1.
        shown(1).performClick();
        assertEquals("This is item in position 1", ShadowToast.getTextOfLatestToast());
    }
}
