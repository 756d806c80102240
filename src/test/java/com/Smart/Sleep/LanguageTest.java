/*
 * Drives the language picker from the options menus of the main screen, Time, Data and Settings,
 * and hands each picker result back to the screen as the platform would. Choosing the other
 * language finishes the screen and starts a new copy of it, whose texts and extras the tests then
 * check. Choosing the language already in use leaves the screen open and starts nothing. Storing 1
 * under "Language" opens screens in Arabic directly.
 */
package com.Smart.Sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The language picker, from the options menu of each screen that offers it. */
public class LanguageTest extends HostTest {

	/**
	 * Locale for the Arabic weekday names and row times the screens are expected to show. It is
	 * built from the language code alone, so it names no country.
	 */
	static final Locale ARABIC = new Locale("ar");

	/** Opens Menu_language from the screen's menu and taps the row; returns the picker. */
	static Menu_language choose(Activity screen, int row) {
		// The menu item must start the picker for a result with request code 2; the picker is then
		// launched from the intent the screen started.
		shadowOf(screen).clickMenuItem(R.id.LanguageInterface);
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(2, request.requestCode);
		Menu_language menu = follow(screen, Menu_language.class);
		ListView list = (ListView) menu.findViewById(R.id.listMenu);
		// Taps the row, passing its index as both position and id; the picker's listener puts the
		// position into the "id" extra and finishes.
		list.performItemClick(list.getChildAt(row), row, row);
		assertTrue(menu.isFinishing());
		// Robolectric does not deliver the result by itself, so the picker's result code and
		// intent are passed to the screen here, matched to the original request intent.
		shadowOf(screen).receiveResult(request.intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
		return menu;
	}

	@Test
	public void pickerReturnsTheRowsLanguage() {
		Sleep sleep = launch();
		String[] shown = { "English", "العربية" };
		// Row 0 comes first: English is already in use, so the main screen stays open and can open
		// the picker a second time. Row 1 then switches to Arabic, and the loop ends there.
		for (int row = 0; row < 2; row++) {
			Menu_language menu = choose(sleep, row);
			ListView list = (ListView) menu.findViewById(R.id.listMenu);
			// The label is read from the child view at the tapped row, so each pass checks the row
			// it tapped.
			assertEquals(shown[row], ((TextView) list.getChildAt(row).findViewById(R.id.rowTextView)).getText().toString());
			assertEquals(row, shadowOf(menu).getResultIntent().getIntExtra("id", -1));
		}
	}

	@Test
	public void arabicFromTheMainScreenOnEveryScreen() {
		Sleep sleep = launch();
		choose(sleep, 1);
		// Choosing Arabic finishes the main screen. The fresh copy it starts is followed, and its
		// Arabic panel labels keep the same line breaks as the English ones.
		assertTrue(sleep.isFinishing());
		sleep = follow(sleep, Sleep.class);
		assertEquals("تعيين \n وقت\nالاستيقاظ", text(sleep, R.id.TextView_set_time_to_wake_up));
		assertEquals("تعيين \n وقت \n النوم", text(sleep, R.id.TextView_set_time_to_sleep));

		click(sleep, R.id.RelativeLayout_set_time_to_wake_up);
		Time time = follow(sleep, Time.class);
		assertEquals("تعيين وقت الاستيقاظ:", text(time, R.id.TextView_title_time));
		assertEquals(new SimpleDateFormat("EEEE", ARABIC).format(in(0).getTime()), text(time, R.id.TextView_Day));
		// With the clock at 12:30, 8 hours ahead is 20:30 today.
		pick(time, 8 * 60);
		click(time, R.id.btn_next);
		Data data = follow(time, Data.class);
		assertEquals("أفضل أوقات النوم:", text(data, R.id.TextView_title));
		// As in English, the first bedtime for a wake-up 8 hours ahead is 30 minutes from now,
		// five 90-minute cycles back; here it is formatted in Arabic.
		assertEquals(shown(30, ARABIC), row(rows(data).get(0)));
		rows(data).get(0).findViewById(R.id.RelativeLayout_btn).performClick();
		AlertDialog dialog = dialog();
		String question = message(dialog);
		// Only the start and the end of the confirmation are fixed; the clock time between them is
		// not compared.
		assertTrue(question, question.startsWith("هل أنت متأكد أنك تريد إضافة المنبه في الساعة ") && question.endsWith(" اليوم؟"));
		assertEquals("نعم", dialog.getButton(YES).getText().toString());
		assertEquals("لا", dialog.getButton(NO).getText().toString());

		// The same Time is reused. At 60 minutes ahead no full cycle fits, so the Data it opens
		// finishes at once with result code 1. Handing that result back makes Time show the
		// warning in Arabic.
		pick(time, 60);
		click(time, R.id.btn_next);
		Intent request = shadowOf(time).getNextStartedActivity();
		Data none = start(Data.class, request);
		shadowOf(time).receiveResult(request, 1, shadowOf(none).getResultIntent());
		assertEquals("الفترة المحددة ليست كافية للنوم المريح.", message(dialog()));
		// The warning's one button is the positive one, and it carries the same word as the
		// confirmation's YES button.
		assertEquals("نعم", dialog().getButton(NO).getText().toString());

		// Settings opened from the restarted main screen's menu shows an Arabic title.
		shadowOf(sleep).clickMenuItem(R.id.Settings);
		assertEquals("إعدادات مؤقت النوم", text(follow(sleep, Settings.class), R.id.TextView_title_settings));

		click(sleep, R.id.btn_help);
		Help help = follow(sleep, Help.class);
		TextView page = (TextView) help.findViewById(R.id.TextView_help);
		assertTrue(page.getText().toString().startsWith("هل تستيقظ متعباً"));
		// The Arabic help text is aligned right, while the English page is aligned left.
		assertEquals(Gravity.RIGHT, page.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		click(help, R.id.btn_next);
		assertTrue(page.getText().toString().startsWith("كيفية استخدام"));
	}

	@Test
	public void backToEnglishRestartsEachScreenWithItsExtras() {
		// Storing 1 under "Language" opens the screens in Arabic without using the picker.
		storeInt("Language", 1);
		Sleep sleep = launch();
		click(sleep, R.id.RelativeLayout_set_time_to_sleep);
		Intent opened = shadowOf(sleep).getNextStartedActivity();
		Time time = start(Time.class, opened);
		// Choosing English finishes Time. The new Time still shows the sleep panel's title, so the
		// restart kept the extras Time was opened with.
		choose(time, 0);
		assertTrue(time.isFinishing());
		assertEquals("Set Time to sleep:", text(follow(time, Time.class), R.id.TextView_title_time));
		// Back on the main screen, the language changed while Time was open. Time's restart
		// took over Robolectric's record of the request, so the result is handed on directly.
		ReflectionHelpers.callInstanceMethod(sleep, "onActivityResult", ClassParameter.from(int.class, 1),
				ClassParameter.from(int.class, Activity.RESULT_CANCELED), ClassParameter.from(Intent.class, null));
		assertEquals("Set \n required \n sleep \n time", text(follow(sleep, Sleep.class), R.id.TextView_set_time_to_sleep));

		// Each part starts again from Arabic, because the part before it ended with English
		// chosen.
		storeInt("Language", 1);
		Data data = data(2, 30);
		choose(data, 0);
		assertTrue(data.isFinishing());
		data = follow(data, Data.class);
		assertEquals("Best time to wake up :", text(data, R.id.TextView_title));
		// The restarted Data keeps its bedtime extras: the first wake-up row is 30 + 15 + 7 × 90 =
		// 675 minutes from now.
		assertEquals(shown(30 + 15 + 7 * 90, Locale.ENGLISH), row(rows(data).get(0)));

		storeInt("Language", 1);
		Settings settings = SettingsHelpTest.settings(1);
		choose(settings, 0);
		assertTrue(settings.isFinishing());
		assertEquals("Sleep Timer Setting:", text(follow(settings, Settings.class), R.id.TextView_title_settings));
	}

	@Test
	public void theLanguageInUseChangesNothing() {
		// The first main screen opens in English. Arabic is stored before Time and Data open, so
		// each row index below is the language its screen already shows.
		Activity[] screens = { launch(), null, null };
		storeInt("Language", 1);
		screens[1] = time(1);
		screens[2] = data(2, 30);
		int[] rows = { 0, 1, 1 };
		for (int i = 0; i < screens.length; i++) {
			choose(screens[i], rows[i]);
			assertFalse(screens[i].isFinishing());
			// Nothing was started after the picker, so no screen restarted.
			assertNull(shadowOf(screens[i]).getNextStartedActivity());
		}
	}
}
