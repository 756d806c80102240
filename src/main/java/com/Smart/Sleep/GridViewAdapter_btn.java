/*
 * Shows a list of encoded alarm times as grid rows and, when a row is tapped, asks the user to
 * confirm before sending the system set-alarm intent. Each entry of Values holds hour, minute,
 * year, month and day, split by the markers "mm:", "YYY:", "MM:" and "DD:". getView parses the
 * entry into a Calendar, shows the weekday and 12-hour time, and colors the row by its position
 * and the list size. The row listener parses the entry again when tapped and builds an English or
 * Arabic dialog from the "Language" preference. When Data.type is 1, confirming or declining opens
 * a second dialog built from Data's stored date and time.
 */
package com.Smart.Sleep;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GridViewAdapter_btn extends BaseAdapter{

	private Context context;
	/**
	 * Encoded alarm entries in display order. The row count and the color scheme both come from
	 * this list's size.
	 */
	private final List<String> Values;
	
	public GridViewAdapter_btn(Context context, List<String> Values){
		this.context = context;
		this.Values = Values;

	}
	
	/**
	 * These fields point only at the views of the row currently being bound. getView reassigns
	 * them on every call, so they hold no state that belongs to any one row.
	 */
	TextView TextView_date;
	ImageView imageView1;
	RelativeLayout RelativeLayout_btn;
	 /**
	  * Parsed parts of an entry. Both the bind code and each tap overwrite them, and the dialog's
	  * Yes handler reads hh and mm at the moment it is pressed.
	  */
	 int hh,mm,YYY,MM,DD;
	@SuppressWarnings("deprecation")
	@Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
		// Builds a row the first time (inflates it, attaches the listeners, caches the views in a
		// UserHolder) or reuses the cached views of a recycled row. It then refreshes the tag,
		// text, colors and margins for the given position.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView = convertView;
		
		if (convertView == null) 
		{
		 gridView = inflater.inflate(R.layout.simplerow_btn, null);
		 
		TextView_date= (TextView) gridView.findViewById(R.id.TextView_date);
		imageView1= (ImageView) gridView.findViewById(R.id.imageView1);
		RelativeLayout_btn= (RelativeLayout) gridView.findViewById(R.id.RelativeLayout_btn);
		
		// Caches the three views on the row so a recycled row skips findViewById and the listeners
		// set in this branch.
		gridView.setTag(new UserHolder(TextView_date,imageView1,RelativeLayout_btn));
		

		// Setting a listener makes the whole cell clickable, but it does nothing. Only the inner
		// layout below reacts to taps.
		gridView.setOnClickListener(new View.OnClickListener() {
			

		//there are no click event in gridView_btn!


			
			@Override
			public void onClick(View v) {
			}
		});
		
		// This listener is attached once per inflated row, so it must not capture position. It
		// reads the tag that each bind refreshes.
		RelativeLayout_btn.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {

				// The row's position as last bound: a recycled row shows another entry than the
				// one it was made for.
				final int position = (Integer) v.getTag();
				// The hour is everything before "mm:". For an entry starting "7mm:45YYY:", hh is 7
				// and mm is the text between "mm:" and "YYY:", which is 45. A missing marker or
				// non-numeric text throws here.
				hh= Integer.parseInt(Values.get(position).substring(0, Values.get(position).indexOf("mm:")));
				mm= Integer.parseInt(Values.get(position).substring(Values.get(position).indexOf("mm:") + 3, Values.get(position).indexOf("YYY:")));

				YYY= Integer.parseInt(Values.get(position).substring(Values.get(position).indexOf("YYY:") + 4, Values.get(position).indexOf("MM:")));
				MM= Integer.parseInt(Values.get(position).substring(Values.get(position).indexOf("MM:") + 3, Values.get(position).indexOf("DD:")));
				DD= Integer.parseInt(Values.get(position).substring(Values.get(position).indexOf("DD:") + 3));

			    Calendar c = Calendar.getInstance();
		        // Calendar months are zero-based, so the stored month 1 to 12 becomes 0 to 11.
		        // Seconds and milliseconds keep their current values from getInstance.
		        c.set(YYY, MM-1, DD, hh, mm);
		        
				String dayWord;
			        SimpleDateFormat format12 = new SimpleDateFormat("EEEE",new Locale("en"));

					// Compares only the English weekday names of the alarm and of now. A match
					// gives "today", and any other weekday gives "tomorrow".
					if (format12.format(c.getTime()).equals(new SimpleDateFormat("EEEE",new Locale("en")).format(Calendar.getInstance().getTime()))) 
						dayWord="today";
					else 
						dayWord="tomorrow";
					
					// Only a language value of exactly 1 translates the day word. The message
					// branch below uses Arabic for any non-zero value.
					if (Get_Language()==1)
					{
						if(dayWord.equals("today"))
							dayWord="اليوم";
						else if(dayWord.equals("tomorrow"))
							dayWord="غدا";
						}
					
		        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		        		// setCancelable(false) means only the two buttons close the dialog.
		        		alertDialogBuilder.setTitle(Html.fromHtml("<font color='#242424'>" + context.getString(R.string.app_name) + "</font>"))
		        		.setIcon(R.drawable.ic_launcher).setCancelable(false);
		        		
		        		if(Get_Language()==0)
		        		{
							// The confirming "Yes" sits in the negative-button slot and "No" in
							// the positive slot. This decides where each appears on screen.
							alertDialogBuilder.setMessage("Are you sure you want to add an alarm clock at "+ new SimpleDateFormat("hh:mm a",new Locale("en")).format(c.getTime()) + " " + dayWord + "?")
									.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,	int id) {
											// The alarm intent carries only hour and minute, so
											// the date parsed above affects the dialog text but
											// not the alarm itself.
											Intent openNewAlarm = new Intent(AlarmClock.ACTION_SET_ALARM);
											openNewAlarm.putExtra(AlarmClock.EXTRA_HOUR, hh);
											openNewAlarm.putExtra(AlarmClock.EXTRA_MINUTES, mm);
											// The message labels the alarm as a sleep alarm for
											// type 1 and as a wake-up alarm for every other type.
											if (Data.type == 1)
												openNewAlarm.putExtra(AlarmClock.EXTRA_MESSAGE,context.getString(R.string.app_name)+", sleep alarm");
											else
												openNewAlarm.putExtra(AlarmClock.EXTRA_MESSAGE,context.getString(R.string.app_name)+", wake up alarm");
											context.startActivity(openNewAlarm);
											// When Data.type is 1, a follow-up dialog for the second
											// alarm opens after this one.
											if (Data.type == 1) {
												// Opens the second dialog after the first intent
												// starts. The same chaining happens on "No", so type
												// 1 always offers the second alarm.
												AlertDialogSleepType1();
											}
										}
									}).setPositiveButton("No",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,	int id) {
												if (Data.type == 1) {
													AlertDialogSleepType1();
												}
												// Runs after the second dialog has been shown, so it
												// cancels only this first dialog.
												dialog.cancel();
										}
									});
		        		}
		        		else 
		        		{
							// Arabic counterpart of the English branch, with the time formatted in
							// the Arabic locale and the same button slots.
							alertDialogBuilder.setMessage("هل أنت متأكد أنك تريد إضافة المنبه في الساعة "+new SimpleDateFormat("hh:mm a",new Locale("ar")).format(c.getTime()) + " " + dayWord + "؟")
									.setNegativeButton("نعم", new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,	int id) {
											Intent openNewAlarm = new Intent(AlarmClock.ACTION_SET_ALARM);
											openNewAlarm.putExtra(AlarmClock.EXTRA_HOUR, hh);
											openNewAlarm.putExtra(AlarmClock.EXTRA_MINUTES, mm);
											if (Data.type == 1)
												openNewAlarm.putExtra(AlarmClock.EXTRA_MESSAGE,context.getString(R.string.app_name)+", sleep alarm");
											else
												openNewAlarm.putExtra(AlarmClock.EXTRA_MESSAGE,context.getString(R.string.app_name)+", wake up alarm");
											context.startActivity(openNewAlarm);
											if (Data.type == 1) {
												AlertDialogSleepType1();
											}
										}
									}).setPositiveButton("لا",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,	int id) {
												if (Data.type == 1) {
													AlertDialogSleepType1();
												}
												dialog.cancel();
										}
									});

		        		}//Language
					 	// The message view is looked up after show(), because the dialog builds
					 	// its content views when it is shown.
					 	AlertDialog alertDialog = alertDialogBuilder.create();
		        		alertDialog.show();
		        		TextView msgTxt = (TextView)alertDialog.findViewById(android.R.id.message);
		        		// Text size is set in points, so it does not follow the user's font scale.
		        		msgTxt.setTextSize(TypedValue.COMPLEX_UNIT_PT, 9.0f);
			}
		});

		} else 
		{
		 UserHolder vh = (UserHolder) convertView.getTag();
		 TextView_date = vh.get_TextView_date();
		 imageView1=vh.get_imageView1();
		 RelativeLayout_btn=vh.get_RelativeLayout_btn();

		}
		// Stores the current position on every bind, including recycled rows. The tap listener
		// reads this tag.
		RelativeLayout_btn.setTag(position);
		// Same parsing as in the tap listener. It is needed here to build the row's display text.
		hh= Integer.parseInt(Values.get(position).substring(0, Values.get(position).indexOf("mm:")));
		mm= Integer.parseInt(Values.get(position).substring(Values.get(position).indexOf("mm:") + 3, Values.get(position).indexOf("YYY:")));

		YYY= Integer.parseInt(Values.get(position).substring(Values.get(position).indexOf("YYY:") + 4, Values.get(position).indexOf("MM:")));
		MM= Integer.parseInt(Values.get(position).substring(Values.get(position).indexOf("MM:") + 3, Values.get(position).indexOf("DD:")));
		DD= Integer.parseInt(Values.get(position).substring(Values.get(position).indexOf("DD:") + 3));

	    Calendar c = Calendar.getInstance();
        c.set(YYY, MM-1, DD, hh, mm);
        
        if (Get_Language()==0)
            {
        		// Formats the row as full weekday name, a dash and a 12-hour time with marker, in
        		// the chosen locale.
        		SimpleDateFormat format12 = new SimpleDateFormat("EEEE - hh:mm a",new Locale("en"));
	        	String ALARM_On_Date = format12.format(c.getTime());

	        	TextView_date.setText(ALARM_On_Date);
            }
        else 
        {
        	SimpleDateFormat format12 = new SimpleDateFormat("EEEE - hh:mm a",new Locale("ar"));
        	String ALARM_On_Date = format12.format(c.getTime());
        	
        	TextView_date.setText(ALARM_On_Date);
        }
        
        // Colors depend on both list size and position. With 7 entries, rows 0 and 1 are green, 2
        // to 4 yellow and 5 and 6 red. Sizes 0 or above 7 set no background, so a recycled row
        // keeps its previous colors.
        if (Values.size()==7)
        { 
			switch (position) {
			case 0:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_green);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_green);
				break;
				
			case 1:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_green);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_green);
				break;
				
			case 2:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);
				break;

			case 3:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);
				break;				

			case 4:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);
				break;

			case 5:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_red);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_red);
				break;		
				
			case 6:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_red);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_red);
				break;

			}
		}
		
		else if (Values.size() == 1 || Values.size() == 2)
		{
			imageView1.setBackgroundResource(R.drawable.alarm_clock_red);
			RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_red);			
		}

		else if (Values.size() == 3)
		{
			// With three entries only the first row is yellow and the rest are red.
			if (position==0)
				{
					imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
					RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);						
				}
			else 
				{
				imageView1.setBackgroundResource(R.drawable.alarm_clock_red);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_red);					
				}
		}
		
		else if (Values.size() == 4)
		{
			// With four entries rows 0 and 1 are yellow and rows 2 and 3 fall to red.
			switch (position) {
			case 0:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);
				break;
				
			case 1:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);
				break;
				
			default:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_red);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_red);	
				break;
			}
		}
		
		else if (Values.size() == 5)
		{
			// With five entries rows 0 to 2 are yellow and rows 3 and 4 are red.
			switch (position) {
			case 0:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);
				break;
				
			case 1:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);
				break;
			case 2:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);
				break;				
			default:
				imageView1.setBackgroundResource(R.drawable.alarm_clock_red);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_red);	
				break;
			}
		}
		else if (Values.size() == 6)
		{
			// With six entries row 0 is green, rows 1 to 3 are yellow and rows 4 and 5 are red.
			if (position==0)
			{
				imageView1.setBackgroundResource(R.drawable.alarm_clock_green);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_green);	
			}
			else if (position==1 ||position==2 ||position==3 )
			{
				imageView1.setBackgroundResource(R.drawable.alarm_clock_yellow);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_yellow);	
			}
			else 
			{
				imageView1.setBackgroundResource(R.drawable.alarm_clock_red);
				RelativeLayout_btn.setBackgroundResource(R.drawable.bg_simplerow_red);					
			}
		}	
		
		// New params on every bind replace any layout params the row had, including those of a
		// recycled row.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
        {
			
			// Side margins are a share of the display width. In portrait each side gets 4 percent,
			// so a 1080-pixel width gives (int) 43.2, which is 43. Data.activity must be set
			// before any row is bound.
			params.leftMargin = (int)(Data.activity.getWindowManager().getDefaultDisplay().getWidth() * 0.04f);
			params.rightMargin = (int)(Data.activity.getWindowManager().getDefaultDisplay().getWidth() * 0.04f);

        } 
        else 
        {
			// In landscape each side gets 15 percent, so a 1920-pixel width gives 288 pixels per
			// side.
			params.leftMargin = (int)(Data.activity.getWindowManager().getDefaultDisplay().getWidth() * .15f);
			params.rightMargin = (int)(Data.activity.getWindowManager().getDefaultDisplay().getWidth() * .15f);
        }
		
		RelativeLayout_btn.setLayoutParams(params);
		
		return gridView;
	 }

	 @Override
	 public int getCount() {
	 // One grid cell per encoded entry.
	 return Values.size();
	 }

	 @Override
	 public Object getItem(int position) {
	 // Returns null for every position; the code here reads Values directly by position.
	 return null;
	 }

	 @Override
	 public long getItemId(int position) {
	 // Returns the same id 0 for every row.
	 return 0;
	 }
	 
	 
	 	@SuppressWarnings("deprecation")
		private void AlertDialogSleepType1() 
		{

		        Calendar c = Calendar.getInstance();
		        // As in the tap handler, Data.MM is a one-based month and is shifted to Calendar's
		        // zero-based month.
		        c.set(Data.yyy, Data.MM-1, Data.dd, Data.HH, Data.mm);
		        
				String dayWord;
			        SimpleDateFormat format12 = new SimpleDateFormat("EEEE",new Locale("en"));

					// Same weekday-name comparison as the first dialog, so the day word is "today"
					// only when the weekday of Data's date matches the current weekday.
					if (format12.format(c.getTime()).equals(new SimpleDateFormat("EEEE",new Locale("en")).format(Calendar.getInstance().getTime()))) 
						dayWord="today";
					else 
						dayWord="tomorrow";
					
					if (Get_Language()==1)
					{
						if(dayWord.equals("today"))
							dayWord="اليوم";
						else if(dayWord.equals("tomorrow"))
							dayWord="غدا";
						}
					
		        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		        		alertDialogBuilder.setTitle(Html.fromHtml("<font color='#242424'>" + context.getString(R.string.app_name) + "</font>"))
		        		.setIcon(R.drawable.ic_launcher).setCancelable(false);
		        		
		        		if(Get_Language()==0)
	        		{
	        			// "Yes" again takes the negative slot and starts the intent, while "No"
	        			// only cancels.
	        			alertDialogBuilder.setMessage("Do you want to add an alarm clock at "+ new SimpleDateFormat("hh:mm a",new Locale("en")).format(c.getTime()) + " " + dayWord + "?")
								.setNegativeButton("Yes", new DialogInterface.OnClickListener() 
								{

									public void onClick(DialogInterface dialog,	int id) 
									{
										Intent openNewAlarm = new Intent(AlarmClock.ACTION_SET_ALARM);
										// Reads Data.HH and Data.mm when the button is pressed, so
										// changes to Data made while the dialog is open are picked
										// up.
										openNewAlarm.putExtra(AlarmClock.EXTRA_HOUR, Data.HH);
										openNewAlarm.putExtra(AlarmClock.EXTRA_MINUTES, Data.mm);
										openNewAlarm.putExtra(AlarmClock.EXTRA_MESSAGE,context.getString(R.string.app_name)+", wake up Alarm");
										context.startActivity(openNewAlarm);
									}
								}).setPositiveButton("No",new DialogInterface.OnClickListener() 
								{
									public void onClick(DialogInterface dialog,	int id) 
									{
										dialog.cancel();
									}
								});
								
							} 
	        		else 
	        		{
						// Arabic version for any non-zero language value, with the time formatted
						// in the Arabic locale.
						alertDialogBuilder.setMessage("هل تريد إضافة المنبه في الساعة "+ new SimpleDateFormat("hh:mm a",new Locale("ar")).format(c.getTime()) + " " + dayWord + "؟")
								.setNegativeButton("نعم", new DialogInterface.OnClickListener() 
								{

									public void onClick(DialogInterface dialog,	int id) 
									{
										Intent openNewAlarm = new Intent(AlarmClock.ACTION_SET_ALARM);
										openNewAlarm.putExtra(AlarmClock.EXTRA_HOUR, Data.HH);
										openNewAlarm.putExtra(AlarmClock.EXTRA_MINUTES, Data.mm);
										openNewAlarm.putExtra(AlarmClock.EXTRA_MESSAGE,context.getString(R.string.app_name)+", wake up Alarm");
										context.startActivity(openNewAlarm);
									}
								}).setPositiveButton("لا",new DialogInterface.OnClickListener() 
								{
									public void onClick(DialogInterface dialog,	int id) 
									{
										dialog.cancel();
									}
								});
	        		}
							 	AlertDialog alertDialog = alertDialogBuilder.create();
							 	alertDialog.show();
				        		// Looked up after show() for the same reason as in the first
				        		// dialog. The resized text uses the same 9-point size.
				        		TextView msgTxt = (TextView)alertDialog.findViewById(android.R.id.message);
				        		msgTxt.setTextSize(TypedValue.COMPLEX_UNIT_PT, 9.0f);
		}// AlertDialogSleepType1	 
	 
	 
	 /**
	  * Reads the "Language" integer from the app's default shared preferences and defaults to 0
	  * when it is absent. Here 0 selects English text and 1 selects Arabic.
	  */
	 public int Get_Language()
	 {
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		 return prefs.getInt("Language", 0);
	 }
	 	 
	 /**
	  * Row view cache stored as a row's tag. getView reads it back only when a recycled row is
	  * passed in.
	  */
	 static class UserHolder 
	 {
	 TextView TextView_date;
	 ImageView imageView1;
	 RelativeLayout RelativeLayout_btn;
	 

	 
	 
	 public UserHolder(TextView date,ImageView imageView1,RelativeLayout RelativeLayout_btn)
	 {
		 this.TextView_date = date;
		 this.imageView1 = imageView1;
		 this.RelativeLayout_btn = RelativeLayout_btn;

	 }

		public TextView get_TextView_date() {
			return TextView_date;
		}
		
		public ImageView get_imageView1() {
			return imageView1;
		}
		public RelativeLayout get_RelativeLayout_btn() {
			return RelativeLayout_btn;
		}
	

	 }
	 

}
