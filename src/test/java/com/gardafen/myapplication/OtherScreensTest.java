/*
 * Opens Single_Player and BlueTooth_Mode under Robolectric and checks that each one's content is a
 * single LinearLayout with no children.
 */
package com.gardafen.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * android.R.id.content holds what the activity's setContentView placed, so one child is one
     * root, and zero children under that root means an empty layout.
     */
    private static void assertShowsEmptyLayout(Class<? extends Activity> screen) {
        ViewGroup content = Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }

    @Test
    public void singlePlayerOpensWithItsLayout() {
        assertShowsEmptyLayout(Single_Player.class);
    }

    @Test
    public void blueToothModeOpensWithItsLayout() {
        assertShowsEmptyLayout(BlueTooth_Mode.class);
    }
}
