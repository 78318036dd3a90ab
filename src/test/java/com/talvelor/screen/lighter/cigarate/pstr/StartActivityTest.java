/*
 * Robolectric tests that drive StartActivity through real lifecycle calls and check its lock
 * screen: window flags, themed images, clock, battery, lid touch, blocked keys, pause and destroy
 * handling, the banner and the interstitial, plus CC.randInt. Settings go into the
 * "SettingPreference" file with commit() before start(), so onCreate already sees them. Each
 * start() idles the main looper, so callbacks posted by the ad stubs have run before any view is
 * read.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Every data source gets a 500 ms duration and no preparation delay, so the activity's
		// players can be prepared and played under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * Idling after setup runs posted callbacks, such as the stub ad loads, before a test reads any
	 * view.
	 */
	private StartActivity start() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Scale 200 makes the percent half the level, so 40 reads as 20% and 150 as 75%. Being sticky,
	 * a status sent before start() is delivered as soon as the activity registers its receiver.
	 */
	private void battery(int level, int plugged) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Compares resource ids rather than pixels, so it works only for drawables inflated from a
	 * resource.
	 */
	private static int imageOf(StartActivity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensFullScreenWithLighterAndHiddenFlame() {
		StartActivity activity = start();
		// Together with the next check, this shows the window has neither a title bar nor the
		// status bar.
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		for (int id : new int[] { R.id.lock, R.id.openscreenLock, R.id.doorView })
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.fire).getVisibility());
	}

	@Test
	public void showsStoredThemeAndKeepsLayoutImagesForOtherValues() {
		// Each row holds the stored value, the lighter image and the lid image. Value 9 expects
		// the same images as theme 1, which the layout shows when no theme matches.
		int[][] themes = { { 1, R.drawable.lighter1, R.drawable.dhakanu1 }, { 2, R.drawable.lighter2, R.drawable.dhakanu2 },
				{ 3, R.drawable.lighter3, R.drawable.dhakanu3 }, { 4, R.drawable.lighter4, R.drawable.dhakanu4 },
				{ 9, R.drawable.lighter1, R.drawable.dhakanu1 } };
		for (int[] theme : themes) {
			// commit() writes synchronously, so the start() that follows reads the new value.
			app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit().putInt("selecttheme", theme[0]).commit();
			StartActivity activity = start();
			assertEquals(theme[1], imageOf(activity, R.id.lock));
			assertEquals(theme[2], imageOf(activity, R.id.openscreenLock));
		}
	}

	@Test
	public void timeTickRefreshesClockAndDate() {
		StartActivity activity = start();
		TextView time = activity.findViewById(R.id.tv_time);
		TextView date = activity.findViewById(R.id.tv_date);
		// Cleared first, so the assertion proves the tick wrote the text and onCreate did not.
		time.setText("");
		date.setText("");
		SimpleDateFormat format = new SimpleDateFormat("HH:mm EEEE, d MMMM", Locale.ENGLISH);
		String before = format.format(new Date());
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		String after = format.format(new Date());
		String shown = time.getText() + " " + date.getText();
		// Text from either side of the broadcast is accepted, so a minute that turns during the
		// test does not fail it.
		assertTrue(shown, shown.equals(before) || shown.equals(after));
	}

	@Test
	public void clockPadsHoursAndMinutesAndSkipsMissingViews() {
		TextView time = new TextView(app);
		TextView date = new TextView(app);
		// With a null time view the call must not throw, and the date view stays empty as well.
		new TimeAndDateSetter(null, date).setTimeAndDate();
		assertEquals("", date.getText().toString());
		TimeZone zone = TimeZone.getDefault();
		try {
			long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
			// The offset makes local time 09:05 at this moment: at 14:30 UTC minuteOfDay is 870,
			// so the offset is 545 - 870 = -325 minutes, and 14:30 minus 5:25 is 09:05.
			TimeZone.setDefault(new SimpleTimeZone((int) (9 * 60 + 5 - minuteOfDay) * 60000, "nine-oh-five"));
			new TimeAndDateSetter(time, date).setTimeAndDate();
		} finally {
			// Restored in finally so that later tests keep the JVM's default zone.
			TimeZone.setDefault(zone);
		}
		// 09:06 is accepted in case the minute turns between computing the offset and formatting.
		// The leading zero shows the hour is padded.
		assertTrue(time.getText().toString(), time.getText().toString().matches("09:0[56]"));
	}

	@Test
	public void batteryTextChargingSignAndGaugeFollowStatus() {
		// Sent before start(), so this status arrives when the receiver registers: 40/200 is 20%,
		// which gives gauge level 2000.
		battery(40, BatteryManager.BATTERY_PLUGGED_USB);
		StartActivity activity = start();
		TextView text = activity.findViewById(R.id.tv_power);
		View sign = activity.findViewById(R.id.power);
		Drawable gauge = activity.findViewById(R.id.batteryImg).getBackground();
		assertEquals("20%", text.getText().toString());
		assertEquals(View.VISIBLE, sign.getVisibility());
		assertEquals(2000, gauge.getLevel());
		// Sent while the activity runs: 150/200 is 75%, and plugged 0 hides the sign.
		battery(150, 0);
		assertEquals("75%", text.getText().toString());
		assertNotEquals(View.VISIBLE, sign.getVisibility());
		assertEquals(7500, gauge.getLevel());
	}

	@Test
	public void touchOnLidOpensItShowsFlameAndFinishesAfterTwoAndAHalfSeconds() {
		StartActivity activity = start();
		View lid = activity.findViewById(R.id.openscreenLock);
		// A single ACTION_DOWN is enough to open the lid; no move or up event follows.
		lid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(lid.getAnimation() instanceof RotateAnimation);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fire).getVisibility());
		assertTrue(activity.mediaPlayer1.isPlaying());
		// 2400 ms and then 100 ms more bracket the finish 2.5 s after the touch: still running at
		// 2.4 s, finishing by 2.5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(activity.isFinishing());
		// With sound stored as false, the same touch on a new lock screen must leave the player
		// silent.
		app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit().putBoolean("sound", false).commit();
		StartActivity silent = start();
		silent.findViewById(R.id.openscreenLock).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(silent.mediaPlayer1.isPlaying());
	}

	@Test
	public void keysBackMenuAndSearchDoNotLeave() {
		StartActivity activity = start();
		// Home returns true, meaning it is consumed, and back does nothing, so the activity keeps
		// running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		activity.onBackPressed();
		// False from both calls means the menu panel and search do not open.
		assertFalse(activity.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, null));
		assertFalse(activity.onSearchRequested());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void pauseWithAnotherAppInFrontStartsFreshLockScreen() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		// With no foreign task reported, a pause followed by a resume leaves the activity running.
		controller.pause().resume();
		assertFalse(controller.get().isFinishing());
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName("com.example.other", "com.example.other.Main");
		// A running task whose base activity belongs to another package makes the next pause
		// finish this activity and relaunch the lock screen.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
		controller.pause();
		assertTrue(controller.get().isFinishing());
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
		// The relaunch carries FLAG_ACTIVITY_NO_ANIMATION, so no transition plays.
		assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
	}

	@Test
	public void destroyUnregistersBothReceiversAndReleasesPlayers() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		controller.destroy();
		// State END means release() was called on each of the three players.
		for (MediaPlayer player : new MediaPlayer[] { controller.get().mediaPlayer, controller.get().mediaPlayer1, controller.get().mediaPlayer2 })
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		// Empty receiver lists for both actions show that destroy unregistered both receivers.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
	}

	@Test
	public void seekBarProgressPlaysClick() {
		StartActivity activity = start();
		// A null SeekBar with progress 3 from the user must still play the click player.
		activity.onProgressChanged(null, 3, true);
		assertTrue(activity.mediaPlayer.isPlaying());
	}

	@Test
	public void bannerIsAddedAndShownOnceLoaded() {
		// The stub load posted during setup already ran in start(), so the AdView is the bar's
		// first child and onAdLoaded has made the bar visible.
		FrameLayout adBar = start().findViewById(R.id.adBar);
		assertTrue(adBar.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, adBar.getVisibility());
	}

	@Test
	public void noNetworkNoBanner() {
		// Null active network info stands for offline: then no AdView is added and the bar stays
		// hidden.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		FrameLayout adBar = start().findViewById(R.id.adBar);
		assertEquals(0, adBar.getChildCount());
		assertNotEquals(View.VISIBLE, adBar.getVisibility());
	}

	@Test
	public void launchesAreCountedUntilInterstitialResetsCounter() {
		// The counter lives in the activity's own getPreferences file, not in SettingPreference.
		// Each launch raises it by one while interstitialAd stays null. The launch that loads the
		// ad stores 0 instead, so a reset must come within CC.max launches.
		for (int launch = 1; launch <= CC.max; launch++) {
			StartActivity activity = start();
			int counter = activity.getPreferences(Context.MODE_PRIVATE).getInt("clickedForAD", -1);
			if (counter == 0) {
				assertTrue(activity.interstitialAd.isLoaded());
				return;
			}
			assertEquals(launch, counter);
			assertNull(activity.interstitialAd);
		}
		fail("no interstitial by launch " + CC.max);
	}

	@Test
	public void randIntCoversMinToMaxOnly() {
		// Indexed by the drawn value itself. With 1000 draws over five values, missing an end is
		// vanishingly unlikely.
		boolean[] seen = new boolean[CC.max + 2];
		for (int i = 0; i < 1000; i++) {
			int value = CC.randInt(CC.min, CC.max);
			assertTrue(value >= CC.min && value <= CC.max);
			seen[value] = true;
		}
		assertTrue(seen[CC.min] && seen[CC.max]);
	}
}
