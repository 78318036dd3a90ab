/*
 * Holds the three views it was built with and rewrites all of them on every battery broadcast.
 * onReceive runs on the main thread by default, where views may be changed.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows the battery charge as "NN%", the charging sign while plugged, and fills the gauge behind
 * batteryImg to the charge (a clip drawable's level runs 0 to 10000).
 */
public class PowerChangeReceiver extends BroadcastReceiver {

	private TextView tvPower;
	private RelativeLayout batteryImg;
	private ImageView power;

	public PowerChangeReceiver(TextView tvPower, RelativeLayout batteryImg,
			ImageView power) {
		this.tvPower = tvPower;
		this.batteryImg = batteryImg;
		this.power = power;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		// Integer math: level 40 at scale 200 gives 4000/200 = 20, and fractions are dropped. An
		// intent carrying scale 0 would throw ArithmeticException.
		int percent = level * 100 / scale;
		tvPower.setText(percent + "%");
		// Any non-zero plug type counts as charging. INVISIBLE keeps the sign's space in the
		// layout.
		power.setVisibility(plugged != 0 ? View.VISIBLE : View.INVISIBLE);
		batteryImg.getBackground().setLevel(percent * 100);
	}
}
