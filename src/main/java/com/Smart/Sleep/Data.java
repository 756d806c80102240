/*
 * Shows up to seven suggested sleep or wake-up times, spaced by a sleep-cycle length. onCreate
 * reads a mode and a date-time from the launching intent. It then steps back from a wake time
 * toward now, or forward from a bedtime, filling parallel lists whose entries become strings for
 * GridViewAdapter_btn. Cycle length and interface language come from default shared preferences,
 * and the options menu can change the language through Menu_language and a restart. Results go
 * back to the caller with code 1 and an "error" flag that is true only when no bedtime remains.
 */
package com.Smart.Sleep;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Data extends Activity {

	/**
	 * Set from the launching intent's extras in onCreate and kept static, so they hold the last
	 * values any instance received; type is 1 for sleep times, otherwise wake-up times.
	 */
	public static int type = 0, HH = 0, mm = 0, yyy = 0, MM = 0, dd = 0;

	/**
	 * Parallel lists with one suggested time per index: hour, minute, year, 1-based month and day
	 * of month.
	 */
	ArrayList<Integer> a_hh, a_mm, a_YY, a_MM, a_DD;
	Calendar c, now;
	/**
	 * Cycle length in minutes; onCreate replaces it with the "s" preference, which also defaults
	 * to 90.
	 */
	int s = 90;
	GridView gridView;
	ImageButton btn_back, btn_home, btn_help;
	TextView TextView_title;
	public static Activity activity;
	int Language = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_data);

		activity = this;

		Language = Get_Language();

		TextView_title = (TextView) findViewById(R.id.TextView_title);
		gridView = (GridView) findViewById(R.id.gridView1);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_help = (ImageButton) findViewById(R.id.btn_help);

		s = Get_s();

		// getExtras() must be non-null; any of the six keys that is missing reads as 0.
		type = getIntent().getExtras().getInt("ii");
		HH = getIntent().getExtras().getInt("Hours");
		mm = getIntent().getExtras().getInt("Minutes");
		yyy = getIntent().getExtras().getInt("yyy");
		MM = getIntent().getExtras().getInt("MM");
		dd = getIntent().getExtras().getInt("dd");

		if (type == 1) {
			TextView_title.setBackgroundColor(Color.rgb(255, 140, 5));
			RelativeLayout RelativeLayout2 = (RelativeLayout) findViewById(R.id.RelativeLayout2);
			RelativeLayout2.setBackgroundColor(Color.rgb(255, 140, 5));

		} else {
			TextView_title.setBackgroundColor(Color.rgb(85, 82, 129));
			RelativeLayout RelativeLayout2 = (RelativeLayout) findViewById(R.id.RelativeLayout2);
			RelativeLayout2.setBackgroundColor(Color.rgb(85, 82, 129));
		}

		if (Language == 0) {
			if (type == 1)
				TextView_title.setText("Best time to sleep :");
			else
				TextView_title.setText("Best time to wake up :");
		} else {
			if (type == 1)
				TextView_title.setText("أفضل أوقات النوم:");
			else
				TextView_title.setText("أفضل أوقات الاستيقاظ:");
		}

		c = Calendar.getInstance();
		// Calendar months are zero-based, so the 1-based MM extra is shifted down; seconds keep
		// the current clock value.
		c.set(yyy, MM - 1, dd, HH, mm);
		// Holds the current moment, which the sleep loop uses as its lower bound.
		now = Calendar.getInstance();

		a_YY = new ArrayList<Integer>();
		a_MM = new ArrayList<Integer>();
		a_DD = new ArrayList<Integer>();
		a_hh = new ArrayList<Integer>();
		a_mm = new ArrayList<Integer>();

		if (type == 1) // sleep
		{
			// Steps back one cycle per pass from the wake time, collecting at most 7 bedtimes; the
			// loop's dd and mm shadow the static fields of the same names.
			for (int i = 0; i < 7; i++) {
				c.add(Calendar.MINUTE, -s);
				int d = Integer.parseInt(new SimpleDateFormat("d", new Locale(
						"en")).format(c.getTime()));
				int h = c.getTime().getHours();
				int m = c.getTime().getMinutes();
				int dd = Integer.parseInt(new SimpleDateFormat("d", new Locale(
						"en")).format(now.getTime()));
				int hh = now.getTime().getHours();
				int mm = now.getTime().getMinutes();

				// stop once the computed time is not later than now on the same day
				if ((h <= hh || d != dd) && (m <= mm || h != hh || d != dd)
						&& d == dd)
					break;

				// Reached unless the time falls on today's day of month and is not after now;
				// other days always pass. Example: wake 07:00, s=90, now 23:00 the evening before
				// gives 05:30, 04:00, 02:30, 01:00 and 23:30, then 22:00 stops the loop, leaving
				// five times.
				a_hh.add(c.getTime().getHours());
				a_mm.add(c.getTime().getMinutes());
				a_YY.add(Integer.parseInt(new SimpleDateFormat("yyyy",
						new Locale("en")).format(c.getTime())));
				a_MM.add(Integer.parseInt(new SimpleDateFormat("M", new Locale(
						"en")).format(c.getTime())));
				a_DD.add(Integer.parseInt(new SimpleDateFormat("d", new Locale(
						"en")).format(c.getTime())));

			}
		} else // wakeup
		{
			// Wake mode first adds 15 minutes for falling asleep, then one cycle per pass, always
			// producing 7 times; a 23:00 bedtime with s=90 yields 00:45, 02:15 and so on up to
			// 09:45.
			c.add(Calendar.MINUTE, 15);
			for (int i = 0; i < 7; i++) {
				c.add(Calendar.MINUTE, s);

				a_hh.add(c.getTime().getHours());
				a_mm.add(c.getTime().getMinutes());
				a_YY.add(Integer.parseInt(new SimpleDateFormat("yyyy",
						new Locale("en")).format(c.getTime())));
				a_MM.add(Integer.parseInt(new SimpleDateFormat("M", new Locale(
						"en")).format(c.getTime())));
				a_DD.add(Integer.parseInt(new SimpleDateFormat("d", new Locale(
						"en")).format(c.getTime())));

			}
		}

		// The lists can be empty only in sleep mode, when even the first bedtime is already past
		// today.
		if (a_hh.size() != 0) {
			ArrayList<String> s = new ArrayList<String>();
			// Walks the lists backwards, so sleep times show earliest first and wake-up times
			// latest first; each entry joins the fields with "mm:", "YYY:", "MM:" and "DD:", so
			// hour 5 minute 30 begins "5mm:30YYY:".
			for (int i = a_hh.size() - 1; i >= 0; i--)
				s.add(String.valueOf(a_hh.get(i)) + "mm:"
						+ String.valueOf(a_mm.get(i)) + "YYY:"
						+ String.valueOf(a_YY.get(i)) + "MM:"
						+ String.valueOf(a_MM.get(i)) + "DD:"
						+ String.valueOf(a_DD.get(i)));

			gridView.setAdapter(new GridViewAdapter_btn(this, s));
		} else {
			// Result code 1 with error true tells the caller no time was found; finish() does not
			// stop the rest of onCreate from running.
			Intent intent = new Intent();
			intent.putExtra("error", true);
			setResult(1, intent);

			finish();
		}

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// Same result code as the empty case but with error false, so the caller can
					// tell a normal return from a failure.
					Intent intent = new Intent();
					intent.putExtra("error", false);
					setResult(1, intent);
					finish();
				} catch (Exception e) {
				}
			}
		});

		btn_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens Sleep and closes this screen without setting any result.
				Intent a = new Intent(getBaseContext(), Sleep.class);
				startActivity(a);
				finish();
			}
		});

		btn_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent a = new Intent(getBaseContext(), Help.class);
				startActivity(a);
			}
		});

		// The ad is requested only when a network is connected.
		ViewAdmob(activity, "ca-app-pub-0000000000000000/0000000000");
	}// END onCreate

	/**
	 * Builds the banner in code and appends it to the RelativeLayout_Ad_mob container; when
	 * offline nothing is added.
	 */
	private void ViewAdmob(Context context, String AdUnitId) {
		if (haveNetworkConnection()) {

			AdView adView = new AdView(context);
			adView.setAdUnitId(AdUnitId);
			adView.setAdSize(AdSize.SMART_BANNER);

			((RelativeLayout) findViewById(R.id.RelativeLayout_Ad_mob))
					.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		}
	}

	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		// Only networks whose type name is WIFI or MOBILE, in any case, count; other connected
		// types leave the result false.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like the back button, returning result 1 with error false;
		// returning true stops the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				Intent intent = new Intent();
				intent.putExtra("error", false);
				setResult(1, intent);
				finish();
			} catch (Exception e) {
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public int Get_s() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		return preferences.getInt("s", 90);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_app, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.LanguageInterface:
			Intent a = new Intent(getBaseContext(), Menu_language.class);
			// Request code 2 is the one onActivityResult checks before applying the chosen
			// language.
			startActivityForResult(a, 2);

			break;

		case R.id.Settings:
			a = new Intent(getBaseContext(), Settings.class);
			startActivity(a);

			break;

		case R.id.Other_programs:
			try {
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:Example+Developer")));
			} catch (ActivityNotFoundException e) {
				// No app store client is installed, so there is nothing to open.
			}
			break;

		case R.id.share_app:

			// The dialog text is fixed English whatever the Language setting is.
			String exitMsg = "Do you want to send the program to a friend?";
			String Yes = "Yes";
			String No = "No";

			// The negative button carries the Yes label and sends the share intent, while the
			// positive one, labelled No, only cancels.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					activity);
			alertDialogBuilder
					.setTitle(
							Html.fromHtml("<font color='#242424'>"
									+ getString(R.string.app_name) + "</font>"))
					.setIcon(R.drawable.ic_launcher).setMessage(exitMsg)
					.setCancelable(false)
					.setNegativeButton(Yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							try {
								Intent i = new Intent(Intent.ACTION_SEND);
								i.setType("text/plain");

								// The share text embeds the app name and a store link built from
								// this app's package name.
								String sAux = "You should try "
										+ getResources().getString(R.string.app_name)
										+ ", its nice !\n\n https://play.google.com/store/apps/details?id="
										+ getApplicationContext().getPackageName() + " \n\n";

								i.putExtra(Intent.EXTRA_TEXT, sAux);
								startActivity(Intent.createChooser(i, "Share App!"));

							} catch (Exception e) {
							}
						}
					})
					.setPositiveButton(No, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();

			break;

		default:
			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// An id of 0 picks language 0 and any other id picks 1; the activity restarts with its
			// own intent, so with the same extras, only when the choice differs. Any exception,
			// such as from a null data intent, is swallowed.
			if (requestCode == 2) {

				if (data.getIntExtra("id", 0) == 0) {
					if (Language != 0) {
						Add_Language(0);
						Intent intent = getIntent();
						finish();
						startActivity(intent);
					}
				} else {
					if (Language != 1) {
						Add_Language(1);
						Intent intent = getIntent();
						finish();
						startActivity(intent);
					}
				}
			}

		} catch (Exception e) {
		}
	}// end onActivityResult

	public void Add_Language(int Language) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		// commit() writes synchronously, so the restarted activity reads the new value in
		// Get_Language.
		editor.putInt("Language", Language);
		editor.commit();
	}// END_Add

	public int Get_Language() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Returns 0 when unset, which selects the English titles.
		return preferences.getInt("Language", 0);
	}
}
