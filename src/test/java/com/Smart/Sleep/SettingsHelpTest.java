/*
 * Checks Settings, opened from the main screen's menu, and the two-page Help screen. Letting go of
 * the sleep-cycle bar snaps it to a stop 25 apart. Save stores a length under "s" that spaces the
 * next Data list, while Back leaves the store untouched. Help pages turn in both directions and
 * wrap around.
 */
package com.Smart.Sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;

/** Settings from the main screen's menu, and Help. */
public class SettingsHelpTest extends HostTest {

	/** Settings opened from the menu, after the main screen's panel 1 or 2 was tapped. */
	static Settings settings(int panel) {
		Sleep sleep = tap(panel);
		// Tapping the panel started Time; that intent is taken off the list first, so follow finds
		// the one Settings opened.
		shadowOf(sleep).getNextStartedActivity();
		shadowOf(sleep).clickMenuItem(R.id.Settings);
		return follow(sleep, Settings.class);
	}

	/** Drags the bar to progress and lets go; returns where it comes to rest. */
	static int release(Settings settings, int progress) {
		SeekBar bar = (SeekBar) settings.findViewById(R.id.volume_bar);
		bar.setProgress(progress);
		// Letting go is simulated by calling the bar's own listener, because that is where the
		// snap to a stop happens.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		return bar.getProgress();
	}

	static int stored() {
		// -1 means Save never stored a length.
		return PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).getInt("s", -1);
	}

	@Test
	public void sleepCycleLengthSpacesTheNextList() {
		Settings settings = settings(2);
		// The header is purple after the sleep panel and orange after the wake-up panel.
		assertEquals(SuggestionsTest.PURPLE, SuggestionsTest.colour(settings, R.id.RelativeLayout2));
		assertEquals("Sleep Timer Setting:", text(settings, R.id.TextView_title_settings));
		// With nothing stored, the bar starts at the middle stop.
		assertEquals(50, ((SeekBar) settings.findViewById(R.id.volume_bar)).getProgress());
		assertEquals(100, release(settings, 90));
		click(settings, R.id.btn_save);
		assertTrue(settings.isFinishing());
		// The top stop, 100, saves 105; the lowest stop saves 75, as the out-of-range test shows.
		assertEquals(105, stored());

		// The last wake-up row is one cycle after the 15 minutes, so it moves to 30 + 15 + 105 =
		// 150 minutes from now.
		assertEquals(shown(30 + 15 + 105, Locale.ENGLISH), row(rows(data(2, 30)).get(6)));
	}

	@Test
	public void settingsButtonsAndMenu() {
		Settings settings = settings(1);
		assertEquals(SuggestionsTest.ORANGE, SuggestionsTest.colour(settings, R.id.RelativeLayout2));
		release(settings, 0);
		click(settings, R.id.btn_back);
		assertTrue(settings.isFinishing());
		// Back finishes without saving, so the moved bar leaves the store empty.
		assertEquals(-1, stored());

		settings = settings(1);
		click(settings, R.id.btn_help);
		opened(settings, Help.class);
		shadowOf(settings).clickMenuItem(R.id.Other_programs);
		assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
		shadowOf(settings).clickMenuItem(R.id.share_app);
		// Share asks first, and the chooser starts after YES.
		press(dialog(), YES);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
		click(settings, R.id.btn_home);
		opened(settings, Sleep.class);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void barSnapsToTheNearerStop() {
		Settings settings = settings(1);
		// The pairs straddle each midpoint between stops: 12 falls to 0 and 13 rises to 25, and so
		// on. The final 75 follows a rest at 100 and shows that releasing exactly on a stop keeps
		// it.
		int[] released = { 12, 13, 37, 38, 62, 63, 87, 88, 75 };
		int[] rest = { 0, 25, 25, 50, 50, 75, 75, 100, 75 };
		for (int i = 0; i < released.length; i++)
			assertEquals("released at " + released[i], rest[i], release(settings, released[i]));
	}

	@Test
	public void storedLengthOutsideTheStopsLeavesTheBarAtItsStart() {
		// 100 is not a length any stop saves, so the bar starts at 0, and saving from there stores
		// 75.
		storeInt("s", 100);
		Settings settings = settings(1);
		assertEquals(0, ((SeekBar) settings.findViewById(R.id.volume_bar)).getProgress());
		click(settings, R.id.btn_save);
		assertEquals(75, stored());
	}

	@Test
	public void helpTurnsBetweenItsTwoPages() {
		Sleep sleep = launch();
		click(sleep, R.id.btn_help);
		Help help = follow(sleep, Help.class);
		// Help has no action bar, while the main screen has one.
		assertNull(help.getActionBar());
		TextView page = (TextView) help.findViewById(R.id.TextView_help);
		assertTrue(page.getText().toString().startsWith("Do you start your day tired"));
		assertEquals(Gravity.LEFT, page.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		// Next from the first page goes to the second and then wraps back; Back walks the same two
		// pages.
		String[] next = { "How to use SleepDeep:", "Do you start your day tired" };
		for (String start : next) {
			click(help, R.id.btn_next);
			assertTrue(page.getText().toString().startsWith(start));
		}
		for (String start : next) {
			click(help, R.id.btn_back);
			assertTrue(page.getText().toString().startsWith(start));
		}
	}
}
