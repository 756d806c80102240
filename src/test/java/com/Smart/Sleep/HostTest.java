package com.Smart.Sleep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host set-up that the app's start needs under Robolectric, and the steps that follow the
 * intents the screens start, as a phone would, on a screen tall enough for seven rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public abstract class HostTest {

	static final long MINUTE = 60 * 1000L;

	@Before
	public void host() {
		// Robolectric's NetworkInfos have no type name; a phone's say WIFI or MOBILE.
		for (NetworkInfo ni : connectivity().getAllNetworkInfo())
			ReflectionHelpers.setField(ni, "mTypeName",
					ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		// Local time is 12:30:00 now, so times a few hours either side stay on today, and a test
		// ends before the minute does.
		long utc = System.currentTimeMillis() % (24 * 60 * MINUTE);
		TimeZone.setDefault(new SimpleTimeZone((int) ((12 * 60 + 30) * MINUTE - utc), "Midday"));
	}

	static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	static void connect(boolean connected) {
		for (NetworkInfo ni : connectivity().getAllNetworkInfo())
			shadowOf(ni).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	static void storeInt(String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt(key, value).commit();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static Sleep launch() {
		return start(Sleep.class, null);
	}

	/** The intent the activity started last, after checking that it opens the given screen. */
	static Intent opened(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return start(screen, opened(from, screen));
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the main screen's panel, the wake-up one for 1, the sleep one for 2. */
	static Sleep tap(int panel) {
		Sleep sleep = launch();
		click(sleep, panel == 1 ? R.id.RelativeLayout_set_time_to_wake_up : R.id.RelativeLayout_set_time_to_sleep);
		return sleep;
	}

	/** Time opened from the main screen's panel. */
	static Time time(int panel) {
		return follow(tap(panel), Time.class);
	}

	static Calendar in(int minutes) {
		Calendar at = Calendar.getInstance();
		at.add(Calendar.MINUTE, minutes);
		return at;
	}

	/** Sets Time's picker to the clock time minutes from now, as a person turns it. */
	static void pick(Time time, int minutes) {
		Calendar at = in(minutes);
		TimePicker picker = (TimePicker) time.findViewById(R.id.timePicker1);
		picker.setHour(at.get(Calendar.HOUR_OF_DAY));
		picker.setMinute(at.get(Calendar.MINUTE));
	}

	/** Data opened with Time's Next, for a time picked minutes from now in the given panel. */
	static Data data(int panel, int minutes) {
		Time time = time(panel);
		pick(time, minutes);
		click(time, R.id.btn_next);
		return follow(time, Data.class);
	}

	static List<View> rows(Data data) {
		GridView grid = (GridView) data.findViewById(R.id.gridView1);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < grid.getChildCount(); i++)
			rows.add(grid.getChildAt(i));
		assertEquals(grid.getAdapter().getCount(), rows.size());
		return rows;
	}

	static String row(View row) {
		return ((TextView) row.findViewById(R.id.TextView_date)).getText().toString();
	}

	/** A time minutes from now as the rows show it. */
	static String shown(int minutes, Locale locale) {
		return new SimpleDateFormat("EEEE - hh:mm a", locale).format(in(minutes).getTime());
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static final int YES = DialogInterface.BUTTON_NEGATIVE, NO = DialogInterface.BUTTON_POSITIVE;
}
