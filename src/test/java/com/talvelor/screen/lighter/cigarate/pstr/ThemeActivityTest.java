/*
 * Taps each theme tile on a fresh ThemeActivity and checks the value it stores and that it
 * finishes, then checks that a new lock screen reads the last stored value.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

	@Test
	public void tapStoresThemeAndNextLockScreenShowsIt() {
		// Each row holds a view id and its stored value. The ids do not map in order: woodtheme1
		// stores 4 and whitetheme1 stores 3.
		int[][] taps = { { R.id.woodtheme, 1 }, { R.id.whitetheme, 2 }, { R.id.woodtheme1, 4 }, { R.id.whitetheme1, 3 } };
		for (int[] tap : taps) {
			ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
			assertEquals("Tap to select Theme", ShadowToast.getTextOfLatestToast());
			activity.findViewById(tap[0]).performClick();
			assertTrue(activity.isFinishing());
			assertEquals(tap[1], activity.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).getInt("selecttheme", 0));
		}
		// The last tap stored 3, so a new lock screen must show lighter3.
		StartActivity lockScreen = Robolectric.buildActivity(StartActivity.class).setup().get();
		ImageView lock = lockScreen.findViewById(R.id.lock);
		assertEquals(R.drawable.lighter3, shadowOf(lock.getDrawable()).getCreatedFromResId());
	}
}
