/*
 * Acts as a manual run harness rather than a check: it asserts nothing and fails only if starting
 * an activity or reading its views throws.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: Robolectric is the host. Like a launcher, it starts every MAIN/LAUNCHER
 * activity of the manifest, after handing the device's battery status as the sticky
 * ACTION_BATTERY_CHANGED, and prints what each screen shows. Run: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A machine without a battery runs on mains power, full.
		Path battery = Path.of("/sys/class/power_supply/BAT0/capacity");
		boolean hasBattery = Files.exists(battery);
		// Sticky, so a receiver the activity registers later during setup gets this status at
		// once. The capacity file holds a whole percent, so scale 100 passes it unchanged: 87
		// shows as 87%. Text that is not a number would throw NumberFormatException.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, hasBattery ? Integer.parseInt(Files.readString(battery).trim()) : 100)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_PLUGGED, hasBattery ? 0 : BatteryManager.BATTERY_PLUGGED_AC));
		// setPackage keeps the query to this app's own manifest entries.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
			// setup() runs create, start, post-create, resume and visible. asSubclass throws
			// ClassCastException if a manifest entry is not an Activity.
			Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
			// Runs posted work such as the stub ad loads, so the ad bar's state is printed after
			// onAdLoaded.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== " + info.activityInfo.name);
			if (activity instanceof StartActivity) {
				System.out.println("time:    " + ((TextView) activity.findViewById(R.id.tv_time)).getText());
				System.out.println("date:    " + ((TextView) activity.findViewById(R.id.tv_date)).getText());
				System.out.println("battery: " + ((TextView) activity.findViewById(R.id.tv_power)).getText()
						+ (activity.findViewById(R.id.power).getVisibility() == View.VISIBLE ? ", charging" : ""));
				System.out.println("ad bar shown: " + (activity.findViewById(R.id.adBar).getVisibility() == View.VISIBLE));
			} else {
				// Screens other than the lock screen report only their latest toast text.
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
