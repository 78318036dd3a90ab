/*
 * Lets the user pick one of four lighter themes by tapping an image. Each tap stores a theme
 * number from 1 to 4 under "selecttheme" in "SettingPreference" and closes this screen.
 * StartActivity reads that number the next time it is created and uses it to choose its lighter
 * and lid images.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class ThemeActivity extends Activity {
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		ImageView woodtheme = (ImageView) findViewById(R.id.woodtheme);
		ImageView whitetheme = (ImageView) findViewById(R.id.whitetheme);
		ImageView woodtheme1 = (ImageView) findViewById(R.id.woodtheme1);
		ImageView whitetheme1 = (ImageView) findViewById(R.id.whitetheme1);
		Toast.makeText(ThemeActivity.this, "Tap to select Theme", Toast.LENGTH_SHORT).show();
		// The taps map to theme numbers as follows: woodtheme 1, whitetheme 2, whitetheme1 3,
		// woodtheme1 4. These numbers must stay in step with the cases in StartActivity.onCreate.
		woodtheme1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
				prefsPrivateEditor.putInt("selecttheme", 4);
				// commit writes synchronously, so the choice is stored before finish closes the
				// screen.
				prefsPrivateEditor.commit();

				finish();
			}
		});
		whitetheme1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
				prefsPrivateEditor.putInt("selecttheme", 3);
				prefsPrivateEditor.commit();

				finish();
			}
		});
		whitetheme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
				prefsPrivateEditor.putInt("selecttheme", 2);
				prefsPrivateEditor.commit();

				finish();
			}
		});
		woodtheme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
				prefsPrivateEditor.putInt("selecttheme", 1);
				prefsPrivateEditor.commit();

				finish();
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
}
