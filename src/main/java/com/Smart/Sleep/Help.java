/*
 * Shows a two-page help screen in a full-screen window, choosing English or Arabic text from a
 * stored language setting. onCreate loads the layout, fills text1 and text2 for the chosen
 * language, shows text1 and sizes the scroll area from the display size. Both image buttons share
 * the page field, and each press switches the shown text to the other page, so the screen has only
 * two pages.
 */
package com.Smart.Sleep;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Activity behind the help popup; its state is the page index and the two page strings.
 */
public class Help extends Activity{
	ScrollView ScrollView_help;
	TextView TextView_help;
	ImageButton btn_back,btn_next;
	/**
	 * Index of the shown page, either 0 (text1) or 1 (text2); the click handlers move it by one
	 * and test only for 0.
	 */
	int page=0;
	/**
	 * Page texts, set once in onCreate before any click can read them.
	 */
	String text1,text2;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, because Android rejects
		// window features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.popup_help);
		TextView_help = (TextView)findViewById(R.id.TextView_help);
		btn_back = (ImageButton)findViewById(R.id.btn_back);
		btn_next = (ImageButton)findViewById(R.id.btn_next);
		// A stored 0, or no stored value at all, selects the English branch; any other number
		// selects the Arabic branch.
		if (Get_Language()==0) {

			text1 = "Do you start your day tired no matter how long did you sleep?\nSleep Deep will help you to know when to wake up and when to sleep "
					+ "to start your day refreshed !\nBased on the recent sleeping cycles researches, sleep deep helps you to wake up refreshed by setting the appropriate "
					+ "alarms for you to wake up and to go to sleep.\n\nFeatures:\n1. Calculate the best times to wakeup based on the time you specify to sleep.\n2. Calculate "
					+ "the best times to sleep based on the time you specify to wake up.\n3. Set alarms for you as appropriate based on your request.";
			text2 = "How to use SleepDeep:\n1- Start by specifying the required  time to wake up:\na- Specify wake up time.\nb- The system will calculate the "
					+ "best times to go to sleep based on the Sleeping Cycles.\nc- When the suggested times appear, you will see colored clocks beside each time:\n      a.\tGreen: Recommended."
					+ "\n      b.\tYellow: Fair.\n      c.\tRed: Very short time to sleep.\nd- Click the suitable time to add Sleep reminder and wakeup alarm.\n"
					+ "\n2- Start by specifying the sleep time:\na- Specify sleep time.\nb- The system will calculate the best times to wake up based on the "
					+ "Sleeping Cycles.\nc- When the suggested times appear, you will see colored clocks beside each time:\n      a.\tGreen: Recommended.\n"
					+ "      b.\tYellow: Fair.\n      c.\tRed: Very short time to sleep.\nd-Click the suitable time to add a wakeup alarm.\n";
			// English text is aligned left; the other branch aligns its Arabic text right.
			TextView_help.setGravity(Gravity.LEFT);
		} else {
			text1 = "هل تستيقظ متعباً مهما كان نومك طويلا؟\n" +
					"سيساعدك برنامج نوم عميق لتعرف متى يجب أن تستيقظ و متى يجب أن تنام لتبدأ نهارك بنشاط!\n\n"+
					"بناءاً على أحدث أبحاث مراحل النوم يقوم برنامج النوم العميق بمساعدتك على أن تستيقظ نشيطاً بتوقيت منبهك على المواعيد المناسبة لاستيقاظك و نومك.\n\n"+
					"الخصائص:\n1.\tحساب المواعيد المناسبة للاستيقاظ بناءاً على موعد النوم الذي تحدده.\n2.\tحساب المواعيد المناسبة للنوم بناءأً على موعد الاستيقاظ الذي تحدده.\n3.\tإنشاء منبهات في المواعيد التي تختارها بناءا على الحسابات أعلاه.";
			text2 = "كيفية استخدام برنامج نوم عميق:\n1 - لتحديد الوقت المطلوب للإستيقاظ:\n" +
					"أ- قم بتحديد وقت الإستيقاظ .\n" +
					"ب- سيقوم البرنامج بحساب أفضل الأوقات للذهاب إلى النوم بناءاً على دورات النوم.\n" +
					"ج- عندها تظهر الأوقات المقترحة، سترى ساعات ملونة بجانب كل وقت:\n" +
					"      أ. الخضراء: الأوقات الموصى بها.\n" +
					"      ب. الصفراء: مقبول.\n" +
					"      ج. الحمراء: وقت قصير جدا للنوم.\n" +
					"د- اختر الوقت المناسب لإضافة تذكير للنوم وتـنبيه للإستيقاظ.\n\n" +
					"2 - لتحديد الوقت المطلوب للنوم:\n" +
					"أ- قم بتحديد وقت النوم.\n" +
					"ب سيقوم البرنامج بحساب أفضل الأوقات للإستيقاظ من النوم بناءاً على دورات النوم.\n" +
					"ج- عندها تظهر الأوقات المقترحة، سترى ساعات ملونة بجانب كل وقت:\n" +
					"      أ. الخضراء: الأوقات الموصى بها.\n" +
					"      ب. الصفراء: مقبول.\n" +
					"      ج. الحمراء: وقت قصير جدا للنوم.\n" +
					"د- اختر الوقت المناسب لإضافة تـنبيه للإسيقاظ.\n";
			TextView_help.setGravity(Gravity.RIGHT);
		}
		// Starts on page 0, matching the initial value of page.
		TextView_help.setText(text1);
		ScrollView_help = (ScrollView)findViewById(R.id.ScrollView_help); 
		// Fixes the scroll area to 85% of the display width and 60% of its height, truncated to
		// whole pixels; a 480x800 display gives 408 by 480.
		ScrollView_help.setLayoutParams(new LinearLayout.LayoutParams((int)(getWindowManager().getDefaultDisplay().getWidth()*0.85f),(int)(getWindowManager().getDefaultDisplay().getHeight()*0.60f)));    
		btn_next.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// On page 0, shows text2 and moves to page 1; on page 1, shows text1 and returns
				// to page 0.
				if (page==0) {
					TextView_help.setText(text2);
					page++;
				} else {
					TextView_help.setText(text1);
					page--;
				}
			}
		});
		btn_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Same switch as the next button, so back also moves from page 0 to page 1.
				if (page==0) {
					TextView_help.setText(text2);
					page++;
				} else {
					TextView_help.setText(text1);
					page--;
				}
			}
		});
	}
	/**
	 * Reads the int "Language" from the app's default shared preferences and returns 0 when the
	 * key is absent.
	 */
	public int Get_Language() {
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		 return prefs.getInt("Language", 0);
	 }
}
