/*
 * Shows a full-screen lighter lock screen with a clock, date and battery readout, banner and
 * interstitial ads, and a lid that opens on touch to close the screen. onCreate sets things up in
 * order: the banner (only when online), the interstitial counter check, the lighter and lid images
 * chosen from the "selecttheme" setting, the sound players and fonts, and then two broadcast
 * receivers. onDestroy reads each receiver's registration flag before unregistering it. Touching
 * the lid plays a sound if sound is enabled, rotates the lid open, shows the flame and finishes
 * the activity 2.5 seconds later. While the screen runs, keys, back, menu and search are
 * swallowed, and onPause relaunches the activity when another app's task is on top.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class StartActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

	AdView adView;
	/**
	 * prefs is the "SettingPreference" file that ThemeActivity writes; here it supplies the theme
	 * number and the sound switch.
	 */
	SharedPreferences preferences, prefs;
	InterstitialAd interstitialAd;
	int[] valueofseekBar = new int[4];
	int[] matchvalueofseekBar = new int[4];
	MediaPlayer mediaPlayer, mediaPlayer1, mediaPlayer2;
	public Bitmap clockBitmap;

	private RelativeLayout layout;
	private TextView tvTime;
	private TextView tvPower;
	private TextView tvDate;
	public RelativeLayout batteryImg;
	public RelativeLayout mylock;
	private TimeChangeReceiver timeChangeReceiver;
	/**
	 * Set to true right after registration so that onDestroy unregisters only what was registered;
	 * unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	private boolean isTimeReceiverRegistered;
	private PowerChangeReceiver powerChangeReceiver;
	private boolean isPowerReceiverRegistered;
	ImageView doorView, lock, openscreenLock, fire, mylock1, power;
	Handler bannerHandler;
	FrameLayout adBar;
	public static Animation animation1, animation2;

	@SuppressLint({ "WorldWriteableFiles", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);

		// The banner is added only if a network is connected at creation. Otherwise adView, adBar
		// and bannerHandler stay null.
		if (isNetworkAvailable()) {
			adBar = (FrameLayout) findViewById(R.id.adBar);
			LoadBannerAd(adBar);
		}

		int counter = showPreferences("clickedForAD");
		if (counter == 0) {
			SavePreferences("clickedForAD", 0);
		} else {
			SavePreferences("clickedForAD", counter);
		}

		// This runs on every creation, so the stored interstitial counter counts lock-screen
		// launches.
		loadFullScreenAd();
		lock = (ImageView) findViewById(R.id.lock);
		fire = (ImageView) findViewById(R.id.fire);
		doorView = (ImageView) findViewById(R.id.doorView);
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		openscreenLock = (ImageView) findViewById(R.id.openscreenLock);
		power = (ImageView) findViewById(R.id.power);
		animation1 = AnimationUtils.loadAnimation(this, R.anim.imgclick);
		animation2 = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		// A repeat count of 1 makes each animation play twice in total.
		animation1.setRepeatCount(1);
		animation2.setRepeatCount(1);
		// Theme numbers 1 to 4 match the values ThemeActivity stores. The default 1 applies when
		// no theme was chosen, and any other value leaves the images set in the layout.
		if (prefs.getInt("selecttheme", 1) == 1) {
			lock.setImageResource(R.drawable.lighter1);
			openscreenLock.setImageResource(R.drawable.dhakanu1);
		} else if (prefs.getInt("selecttheme", 1) == 2) {
			lock.setImageResource(R.drawable.lighter2);
			openscreenLock.setImageResource(R.drawable.dhakanu2);
		} else if (prefs.getInt("selecttheme", 1) == 3) {
			lock.setImageResource(R.drawable.lighter3);
			openscreenLock.setImageResource(R.drawable.dhakanu3);
		} else if (prefs.getInt("selecttheme", 1) == 4) {
			lock.setImageResource(R.drawable.lighter4);
			openscreenLock.setImageResource(R.drawable.dhakanu4);
		}

		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME",
				Context.MODE_PRIVATE);
		layout = (RelativeLayout) findViewById(R.id.mylock);
		openscreenLock.setOnTouchListener(this);
		mediaPlayer = MediaPlayer.create(StartActivity.this, R.raw.click);
		mediaPlayer1 = MediaPlayer.create(StartActivity.this, R.raw.doorlock);
		mediaPlayer2 = MediaPlayer.create(StartActivity.this,
				R.raw.creakingdoor);

		tvTime = (TextView) findViewById(R.id.tv_time);
		tvPower = (TextView) findViewById(R.id.tv_power);
		tvDate = (TextView) findViewById(R.id.tv_date);
		batteryImg = (RelativeLayout) findViewById(R.id.batteryImg);
		mylock = (RelativeLayout) findViewById(R.id.batteryImg);
		Typeface tf1 = Typeface.createFromAsset(this.getAssets(), "abc.ttf");
		Typeface typeFaceRegular = Typeface.createFromAsset(this.getAssets(),
				"VERDANA.TTF");
		tvTime.setTypeface(tf1);
		tvTime.setTextColor(Color.WHITE);
		tvTime.setTextSize(65);
		tvDate.setTypeface(typeFaceRegular);
		tvDate.setTextSize(17);
		tvDate.setTextColor(Color.parseColor("#2E9CFA"));
		tvPower.setTypeface(typeFaceRegular);
		tvPower.setTextColor(Color.WHITE);
		tvPower.setTextSize(22);
		tvPower.setTypeface(typeFaceRegular);
		tvPower.setTextColor(Color.WHITE);
		tvPower.setTextSize(22);

		IntentFilter intentFilter = new IntentFilter();
		// ACTION_TIME_TICK arrives once a minute and is delivered only to receivers registered in
		// code, as this one is.
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate);
		registerReceiver(timeChangeReceiver, intentFilter);
		isTimeReceiverRegistered = true;
		// Fills the views at once, because the first tick only comes at the next minute boundary.
		TimeAndDateSetter timeAndDateSetter = new TimeAndDateSetter(tvTime,
				tvDate);
		timeAndDateSetter.setTimeAndDate();

		IntentFilter batteryStatusIntentFilter = new IntentFilter();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
		// battery status straight away.
		batteryStatusIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		powerChangeReceiver = new PowerChangeReceiver(tvPower, batteryImg,
				power);
		registerReceiver(powerChangeReceiver, batteryStatusIntentFilter);
		isPowerReceiverRegistered = true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Plays the click sound on every progress change, whether or not the user caused it.
		mediaPlayer.start();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	/**
	 * Returns true when the base activity of the top running task belongs to another package. An
	 * empty task list, or any exception thrown during the lookup, gives false, so no relaunch
	 * happens.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
	    try
	    {
	        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	        if (!tasks.isEmpty()) {
	            ComponentName topActivity = tasks.get(0).baseActivity;
	            if (!topActivity.getPackageName().equals(context.getPackageName())) {
	                return true;
	            }
	        }
	    }
	    catch(Exception e)
	    {
	        e.toString();
	    }
	    return false;
	}
	@Override
    public void onPause() {
	    // Relaunch the lock screen when another app comes to the front
	    if(isApplicationSentToBackground(this))
	    {
	        // finish() runs before startActivity, so this instance closes and a fresh
	        // StartActivity comes to the front without a transition animation.
	        finish();
	        Intent dialogIntent = new Intent(getApplicationContext(), StartActivity.class);
	        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        startActivity(dialogIntent);
	    }
	    super.onPause();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consume every key so the lock screen cannot be left with keys
		return true;
	}

	/**
	 * The empty body keeps the back key from closing the lock screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Returning false keeps the options menu from opening.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return false;
	}

	@Override
	public boolean onSearchRequested() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isTimeReceiverRegistered) {
			unregisterReceiver(timeChangeReceiver);
		}
		if (isPowerReceiverRegistered) {
			unregisterReceiver(powerChangeReceiver);
		}
		// Frees the native resources of the three players; they are not used after this point.
		mediaPlayer.release();
		mediaPlayer1.release();
		mediaPlayer2.release();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.openscreenLock:
			if (prefs.getBoolean("sound", true))
				mediaPlayer1.start();
			// Rotates the lid 90 degrees counter-clockwise around its bottom-left corner: x pivot
			// absolute 0, y pivot at the full height of the view.
			RotateAnimation anim = new RotateAnimation(0.0f, -90.0f,
					Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 1f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(200);
			anim.setFillEnabled(true);
			// Fill-after keeps the lid in its rotated, open position once the 200 ms animation
			// ends.
			anim.setFillAfter(true);

			openscreenLock.startAnimation(anim);

			Animation fireshow = AnimationUtils.loadAnimation(this,
					R.anim.fireshow);
			fire.setVisibility(View.VISIBLE);
			fire.startAnimation(fireshow);
			final Handler handler = new Handler();
			// The 2500 ms delay lets the sound, the lid rotation and the flame animation play
			// before the screen closes.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 2500);
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * True only when there is an active network and it reports connected. A null active network
	 * gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void LoadBannerAd(FrameLayout frame_layout) {
		// Makes the ad bar visible when a message with what 121 reaches this handler, which is
		// passed to the BannerAdListner.
		bannerHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 121) {
					adBar.setVisibility(View.VISIBLE);

				}
				return false;
			}
		});

		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.admob_banner));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new BannerAdListner(this, bannerHandler));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		// The banner is centered horizontally in the given frame and wraps its content.
		frame_layout.addView(adView, params);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		System.out.println("admob called");
	}

	/**
	 * Uses this activity's own preference file from getPreferences, which is separate from
	 * "SettingPreference". commit writes synchronously.
	 */
	private void SavePreferences(String key, int value) {
		SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	private int showPreferences(String key) {
		SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
		// Returns 0 when the key has never been saved.
		return sharedPreferences.getInt(key, 0);
	}

	private void loadFullScreenAd() {
		int counter = showPreferences("clickedForAD");
		counter++;
		SavePreferences("clickedForAD", counter);
		// For example, a stored 2 becomes 3 and is saved. If 3 equals CC.max, or a random draw
		// between CC.min and CC.max equals CC.startAd, the counter goes back to 0 and an
		// interstitial is requested.
		if (counter == CC.max || CC.startAd == CC.randInt(CC.min, CC.max)) {
			SavePreferences("clickedForAD", 0);
			interstitialAd = new InterstitialAd(StartActivity.this);
			interstitialAd.setAdUnitId(getResources().getString(
					R.string.admob_intersitials));
			AdRequest adRequestfull = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequestfull);
			interstitialAd.setAdListener(new FullAdListener(this) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// The ad is shown as soon as it finishes loading, over the lock screen.
					if (interstitialAd.isLoaded())
						interstitialAd.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
			});
		}
	}
}
