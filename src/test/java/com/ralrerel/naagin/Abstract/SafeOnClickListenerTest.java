/*
 * Checks that SafeOnClickListener keeps one last-click time shared by every instance. A click on
 * any listener within 700 ms of the last accepted one is dropped, and a later click goes through.
 */
package com.ralrerel.naagin.Abstract;

import static org.junit.Assert.*;

import android.view.View;
import java.lang.reflect.Field;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeOnClickListenerTest {
    /**
     * clicks[i] counts the onOneClick calls of listener i, where a is 0 and b is 1.
     */
    private final int[] clicks = new int[2];
    private final SafeOnClickListener a = listener(0), b = listener(1);

    private SafeOnClickListener listener(int i) {
        return new SafeOnClickListener() {
            public void onOneClick(View v) { clicks[i]++; }
        };
    }

    /**
     * lastClickMs is static. Each test zeroes it first, so a click left over from an earlier test
     * cannot make this test's first click look too soon.
     */
    @Before
    public void resetLastClick() throws Exception {
        Field f = SafeOnClickListener.class.getDeclaredField("lastClickMs");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    @Test
    public void clickWithin700msOnAnyListenerIsDropped() {
        assertFalse(SafeOnClickListener.isInteractionTooSoon());
        a.onClick(null);
        assertTrue(SafeOnClickListener.isInteractionTooSoon());
        a.onClick(null);
        b.onClick(null);
        // Of three clicks only a's first passes: {1, 0}.
        assertArrayEquals(new int[] {1, 0}, clicks);
    }

    @Test
    public void clickAfter700msPasses() throws Exception {
        a.onClick(null);
        // 750 ms leaves a 50 ms margin past the 700 ms window.
        Thread.sleep(750);
        assertFalse(SafeOnClickListener.isInteractionTooSoon());
        b.onClick(null);
        assertArrayEquals(new int[] {1, 1}, clicks);
    }
}
