/*
 * Walks from the main screen's panels through Time and Data to the alarm hand-off. A wake-up time
 * yields bedtimes whole 90-minute cycles before it. A bedtime yields wake-up times 15 minutes plus
 * whole cycles after it. Each list keeps at most seven rows. Rows are coloured by cycle count.
 * Tapping a row asks for confirmation and then starts an ACTION_SET_ALARM intent. The tests also
 * cover too short a gap, past times that move to tomorrow, and navigation.
 */
package com.Smart.Sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Time, Data, their rows and the alarm hand-off, from the main screen's panels. */
public class SuggestionsTest extends HostTest {

	/**
	 * Opaque ARGB header colours for Time and Settings: orange after the wake-up panel, purple
	 * after the sleep panel.
	 */
	static final int ORANGE = 0xFFFF8C05, PURPLE = 0xFF555281;
	/**
	 * Row background drawables: green, yellow and red.
	 */
	static final int G = R.drawable.bg_simplerow_green, Y = R.drawable.bg_simplerow_yellow, RED = R.drawable.bg_simplerow_red;

	static int colour(Activity activity, int id) {
		// Assumes the view's background is a plain ColorDrawable.
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	/** Each row's background, and its clock in the matching colour. */
	static List<Integer> colours(List<View> rows) {
		Integer[] found = new Integer[rows.size()];
		for (int i = 0; i < found.length; i++) {
			// Robolectric records which resource each drawable was made from, so colours are
			// compared by resource id.
			found[i] = shadowOf(rows.get(i).findViewById(R.id.RelativeLayout_btn).getBackground()).getCreatedFromResId();
			int clock = shadowOf(rows.get(i).findViewById(R.id.imageView1).getBackground()).getCreatedFromResId();
			// Any background other than green or yellow expects the red clock.
			assertEquals(found[i] == G ? R.drawable.alarm_clock_green
					: found[i] == Y ? R.drawable.alarm_clock_yellow : R.drawable.alarm_clock_red, clock);
		}
		return Arrays.asList(found);
	}

	@Test
	public void bedtimesForAWakeUpTime() {
		Time time = time(1);
		assertEquals(ORANGE, colour(time, R.id.RelativeLayout2));
		assertEquals("Set Time to wake up:", text(time, R.id.TextView_title_time));
		// The picker opens on the current hour.
		assertEquals(in(0).get(Calendar.HOUR_OF_DAY), (int) ((TimePicker) time.findViewById(R.id.timePicker1)).getHour());

		// With the clock at 12:30, 8 hours ahead is 20:30 today.
		pick(time, 8 * 60);
		assertEquals(new SimpleDateFormat("EEEE").format(in(0).getTime()), text(time, R.id.TextView_Day));
		click(time, R.id.btn_next);
		Data data = follow(time, Data.class);
		assertEquals("Best time to sleep :", text(data, R.id.TextView_title));
		List<View> rows = rows(data);
		// 8 h ahead: 6.5, 5, 3.5, 2 h and 30 min from now; 60 min ago is past.
		int[] ahead = { 30, 120, 210, 300, 390 };
		for (int i = 0; i < ahead.length; i++)
			assertEquals(shown(ahead[i], Locale.ENGLISH), row(rows.get(i)));
		// Rows run earliest first: five, four and three cycles are yellow, two and one are red.
		assertEquals(Arrays.asList(Y, Y, Y, RED, RED), colours(rows));
	}

	@Test
	public void wakeUpTimesForABedtime() {
		Time time = time(2);
		assertEquals(PURPLE, colour(time, R.id.RelativeLayout2));
		assertEquals("Set Time to sleep:", text(time, R.id.TextView_title_time));
		pick(time, 30);
		click(time, R.id.btn_next);
		Data data = follow(time, Data.class);
		assertEquals("Best time to wake up :", text(data, R.id.TextView_title));
		List<View> rows = rows(data);
		assertEquals(7, rows.size());
		// Row i is 15 minutes plus (7 − i) cycles after bedtime: row 0 is 30 + 15 + 630 = 675
		// minutes, and row 6 is 135.
		for (int i = 0; i < 7; i++)
			assertEquals(shown(30 + 15 + (7 - i) * 90, Locale.ENGLISH), row(rows.get(i)));
		// Seven and six cycles are green, five to three yellow, two and one red, the same scale as
		// the bedtime list.
		assertEquals(Arrays.asList(G, G, Y, Y, Y, RED, RED), colours(rows));
	}

	@Test
	public void tooLateForACycleWarns() {
		Time time = time(1);
		// At 60 minutes ahead no full cycle fits before it, so Data ends at once with result code
		// 1 and "error" set to true.
		pick(time, 60);
		click(time, R.id.btn_next);
		Intent request = shadowOf(time).getNextStartedActivity();
		Data data = start(Data.class, request);
		assertTrue(data.isFinishing());
		assertEquals(1, shadowOf(data).getResultCode());
		assertTrue(shadowOf(data).getResultIntent().getBooleanExtra("error", false));

		// Once the result is handed back, Time shows the warning, with OK on the positive button.
		shadowOf(time).receiveResult(request, 1, shadowOf(data).getResultIntent());
		AlertDialog dialog = dialog();
		assertEquals("The specified period is not enough for restful sleep.", message(dialog));
		assertEquals("OK", dialog.getButton(NO).getText().toString());
	}

	@Test
	public void bedtimeLoopStopsAtTheCurrentMinute() {
		// 3 h ahead gives 90 min from now, then now itself, which is left out.
		List<View> rows = rows(data(1, 3 * 60));
		assertEquals(1, rows.size());
		assertEquals(shown(90, Locale.ENGLISH), row(rows.get(0)));
		// One cycle is red.
		assertEquals(Arrays.asList(RED), colours(rows));
		// An hour before now is tomorrow, 23 h ahead: the first seven cycles back are kept.
		assertEquals(7, rows(data(1, -60)).size());
	}

	/**
	 * Checks the set-alarm intent's action, hour, minute and label against the expected time.
	 */
	static void assertAlarm(Intent alarm, Calendar at, String message) {
		assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
		assertEquals(at.get(Calendar.HOUR_OF_DAY), alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
		assertEquals(at.get(Calendar.MINUTE), alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
		assertEquals(message, alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
	}

	static String clock(Calendar at) {
		// The 12-hour English form that the confirmation messages use.
		return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(at.getTime());
	}

	@Test
	public void alarmFromABedtimeThenTheWakeUpTime() {
		Data data = data(1, 8 * 60);
		// Row 1 is the bedtime four cycles before the 20:30 wake-up, 120 minutes from now.
		rows(data).get(1).findViewById(R.id.RelativeLayout_btn).performClick();
		assertEquals("Are you sure you want to add an alarm clock at " + clock(in(120)) + " today?", message(dialog()));
		press(dialog(), YES);
		assertAlarm(shadowOf(data).getNextStartedActivity(), in(120), "Smart Sleep, sleep alarm");

		// Confirming a bedtime alarm opens a second dialog for the wake-up time itself; the two
		// labels differ in case and are compared exactly.
		assertEquals("Do you want to add an alarm clock at " + clock(in(8 * 60)) + " today?", message(dialog()));
		press(dialog(), YES);
		assertAlarm(shadowOf(data).getNextStartedActivity(), in(8 * 60), "Smart Sleep, wake up Alarm");

		// No on a bedtime still offers the wake-up alarm.
		rows(data).get(0).findViewById(R.id.RelativeLayout_btn).performClick();
		AlertDialog first = dialog();
		press(first, NO);
		assertFalse(first.isShowing());
		assertTrue(dialog() != first && message(dialog()).startsWith("Do you want to add an alarm clock"));
		// No alarm was started: the bedtime was refused, and the wake-up dialog is still open.
		assertEquals(null, shadowOf(data).getNextStartedActivity());
	}

	@Test
	public void alarmFromAWakeUpTime() {
		Data data = data(2, 30);
		// Row 6 is one cycle: 30 + 15 + 90 = 135 minutes from now.
		rows(data).get(6).findViewById(R.id.RelativeLayout_btn).performClick();
		AlertDialog dialog = dialog();
		press(dialog, YES);
		assertAlarm(shadowOf(data).getNextStartedActivity(), in(30 + 15 + 90), "Smart Sleep, wake up alarm");
		// A wake-up alarm opens no follow-up dialog, so the latest dialog is still this one.
		assertTrue(dialog() == dialog);
	}

	@Test
	@Config(qualifiers = "h470dp")
	public void alarmFromARowScrolledIntoView() {
		// At this screen height not all seven rows fit, so row 6 must be scrolled into view, and
		// its button must still set the alarm for that row.
		Data data = data(2, 30);
		GridView grid = (GridView) data.findViewById(R.id.gridView1);
		grid.setSelection(6);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(grid.getFirstVisiblePosition() > 0);
		View last = grid.getChildAt(grid.getChildCount() - 1);
		// After scrolling, the last visible child shows the last row.
		assertEquals(shown(30 + 15 + 90, Locale.ENGLISH), row(last));
		last.findViewById(R.id.RelativeLayout_btn).performClick();
		press(dialog(), YES);
		assertAlarm(shadowOf(data).getNextStartedActivity(), in(30 + 15 + 90), "Smart Sleep, wake up alarm");
	}

	@Test
	public void navigation() {
		Time time = time(1);
		click(time, R.id.btn_help);
		opened(time, Help.class);
		click(time, R.id.btn_back);
		assertTrue(time.isFinishing());
		time = time(2);
		click(time, R.id.btn_home);
		assertTrue(time.isFinishing());

		Data data = data(1, 8 * 60);
		click(data, R.id.btn_help);
		opened(data, Help.class);
		click(data, R.id.btn_home);
		opened(data, Sleep.class);
		assertTrue(data.isFinishing());

		data = data(1, 8 * 60);
		click(data, R.id.btn_back);
		assertTrue(data.isFinishing());
		// Data's Back finishes with result code 1 and "error" set to false.
		assertEquals(1, shadowOf(data).getResultCode());
		assertFalse(shadowOf(data).getResultIntent().getBooleanExtra("error", true));

		data = data(2, 30);
		// The Back key is handled the same way.
		assertTrue(data.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(data.isFinishing());
		assertFalse(shadowOf(data).getResultIntent().getBooleanExtra("error", true));
	}

	@Test
	public void pickerMovesPastTimesToTomorrow() {
		Time time = time(1);
		TextView day = (TextView) time.findViewById(R.id.TextView_Day);
		SimpleDateFormat weekday = new SimpleDateFormat("EEEE");
		String today = weekday.format(in(0).getTime()), tomorrow = weekday.format(in(24 * 60).getTime());
		// An earlier hour, a later hour, an earlier and a later minute in this hour, and now.
		int[] minutes = { -120, 3 * 60, -1, 1, 0 };
		// Local time is 12:30, so 10:30 and 12:29 are earlier and shown as tomorrow, while 15:30,
		// 12:31 and 12:30 stay today.
		String[] expected = { tomorrow, today, tomorrow, today, today };
		for (int i = 0; i < minutes.length; i++) {
			pick(time, minutes[i]);
			assertEquals("picked " + minutes[i] + " min from now", expected[i], day.getText().toString());
		}
		pick(time, -120);
		click(time, R.id.btn_next);
		// Next passes the day of month as "dd", and for a past time it is tomorrow's.
		assertEquals(in(24 * 60).get(Calendar.DAY_OF_MONTH), opened(time, Data.class).getIntExtra("dd", 0));
	}
}
