/*
 * Checks the main screen as the app starts it: its panel labels and the Time and Help screens they
 * open, the share and other-programs menu items, and the Back key. It also checks the ad banner,
 * which is added when a network is connected and left out when none is.
 */
package com.Smart.Sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen, from the app's start. */
public class SleepTest extends HostTest {

	@Test
	public void startsWithPanelsThatOpenTimeAndHelp() {
		Sleep sleep = launch();
		// The main screen has an action bar, unlike Help.
		assertNotNull(sleep.getActionBar());
		assertEquals("Set \n required \n wakeup \n time", text(sleep, R.id.TextView_set_time_to_wake_up));
		assertEquals("Set \n required \n sleep \n time", text(sleep, R.id.TextView_set_time_to_sleep));

		click(sleep, R.id.btn_help);
		opened(sleep, Help.class);
		click(sleep, R.id.RelativeLayout_set_time_to_sleep);
		// The sleep panel sends 2 under "ii"; the default of 0 would mean the extra is missing.
		assertEquals(2, opened(sleep, Time.class).getIntExtra("ii", 0));
	}

	@Test
	public void shareSendsTheStoreLinkOnYesOnly() {
		Sleep sleep = launch();
		shadowOf(sleep).clickMenuItem(R.id.share_app);
		AlertDialog dialog = dialog();
		assertEquals("Smart Sleep", shadowOf(dialog).getTitle().toString());
		// NO closes the dialog and starts nothing.
		press(dialog, NO);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(sleep).getNextStartedActivity());

		shadowOf(sleep).clickMenuItem(R.id.share_app);
		press(dialog(), YES);
		Intent chooser = shadowOf(sleep).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps a plain-text send whose text names the app and carries its store link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Smart Sleep")
				&& text.contains("https://play.google.com/store/apps/details?id=com.Smart.Sleep"));
	}

	@Test
	public void otherProgramsSearchesTheMarket() {
		Sleep sleep = launch();
		shadowOf(sleep).clickMenuItem(R.id.Other_programs);
		Intent intent = shadowOf(sleep).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Example+Developer", intent.getDataString());
	}

	@Test
	public void backKeyGoesHomeAndKeepsTheScreen() {
		Sleep sleep = launch();
		// Back returns true, so the key counts as handled. The screen sends the user home and
		// stays alive.
		assertTrue(sleep.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent home = shadowOf(sleep).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// The flags must be exactly new-task, with no others.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
		assertFalse(sleep.isFinishing());
	}

	@Test
	public void bannerLoadsWithANetworkAndAgainOnRotation() {
		// A controller is built instead of calling launch, so the same controller can apply the
		// rotation. Robolectric's networks start connected, so the banner is added.
		ActivityController<Sleep> controller = Robolectric.buildActivity(Sleep.class).setup();
		RelativeLayout ads = (RelativeLayout) controller.get().findViewById(R.id.RelativeLayout_Ad_mob);
		assertEquals(1, ads.getChildCount());
		// The container holds one AdView, and loadAd leaves exactly one view inside it.
		assertEquals(1, ((AdView) ads.getChildAt(0)).getChildCount());

		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// After rotating to landscape, the container still holds one banner: the activity's
		// adView, with one view in it.
		controller.configurationChange(landscape);
		assertEquals(1, ads.getChildCount());
		assertEquals(controller.get().adView, ads.getChildAt(0));
		assertEquals(1, controller.get().adView.getChildCount());
	}

	@Test
	public void noBannerWithoutANetwork() {
		// Every network is marked disconnected before launch, so no AdView is added.
		connect(false);
		RelativeLayout ads = (RelativeLayout) launch().findViewById(R.id.RelativeLayout_Ad_mob);
		assertEquals(0, ads.getChildCount());
	}
}
