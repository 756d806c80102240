/*
 * Lets the user pick the wake-up or sleep time, shows which weekday that time falls on, and passes
 * the chosen date and time on to Data. onCreate reads the stored language and applies it as the
 * locale before inflating the layout, then fills the picker from the shared Sleep.CalendarNew. The
 * time listener keeps Sleep.CalendarNew pointing at the next time the picked hour and minute will
 * occur, and the Next button reads it again when clicked. Results from Data (request 1) and
 * Menu_language (request 2) either show a warning or restart the activity so the new language
 * takes effect.
 */
package com.Smart.Sleep;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The int extra "ii" picks the mode: 1 gives the orange wake-up screen, anything else gives the
 * purple sleep screen, and the same value is forwarded to Data.
 */
public class Time extends Activity {
	/**
	 * Kept so anonymous listeners can reach the activity for dialogs and intents without writing
	 * Time.this.
	 */
	final Activity activity = this;
	TimePicker timePicker1;
	TextView TextView_title,TextView_Day;
	LinearLayout LinearLayoutSetTime;
	ImageButton btn_back,btn_next,btn_home,btn_help;
	int type = 0;
	/**
	 * Snapshot of the stored language taken in onCreate; onActivityResult compares it with the
	 * stored value to spot a change made in another screen.
	 */
	private int Language = 0;
	
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		  // The locale must be set before setContentView, or the inflated resources would use the
		  // previous language; 0 selects English and any other value selects Arabic.
		  Language = Get_Language();
		  Locale locale;
		  if (Language == 0){
		      locale = new Locale("en");
		  }
		  else{
		      locale = new Locale("ar");
		  }
		  Locale.setDefault(locale);
		  Configuration config = new Configuration();
		  config.locale = locale;
		  getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		  
		 setContentView(R.layout.activity_time);  
	 	
		 timePicker1 = (TimePicker) findViewById(R.id.timePicker1);	
		 TextView_title = (TextView) findViewById(R.id.TextView_title_time);
		 TextView_Day = (TextView) findViewById(R.id.TextView_Day);
		 
		 btn_back = (ImageButton) findViewById(R.id.btn_back);
		 btn_next = (ImageButton) findViewById(R.id.btn_next);
		 btn_home = (ImageButton) findViewById(R.id.btn_home);
		 btn_help = (ImageButton) findViewById(R.id.btn_help);
		 LinearLayoutSetTime=(LinearLayout)findViewById(R.id.LinearLayoutSetTime);
		 
		    Display display = getWindowManager().getDefaultDisplay();
			// Screens 480 pixels tall or less lay the time controls side by side so they fit
			// without scrolling.
			if( display.getHeight()<= 480 )    
			{
				LinearLayoutSetTime.setOrientation(LinearLayout.HORIZONTAL);  
			}
			else{
				LinearLayoutSetTime.setOrientation(LinearLayout.VERTICAL);
			}			
		 
		
			// Throws if the starting intent carries no extras, so every caller must put "ii".
			type = getIntent().getExtras().getInt("ii");
			if ( type == 1 )
			{
				TextView_title.setBackgroundColor(Color.rgb(255 , 140 , 5));
				( (RelativeLayout) findViewById(R.id.RelativeLayout2) ).setBackgroundColor(Color.rgb( 255 , 140 , 5 ));
			}
			else{
				TextView_title.setBackgroundColor(Color.rgb( 85 , 82 , 129));
				( (RelativeLayout) findViewById(R.id.RelativeLayout2) ).setBackgroundColor(Color.rgb(85 , 82 , 129));
			}
			
			// The title is chosen from two axes, language then mode, giving four fixed strings.
			if ( Get_Language() == 0 )
			    
			{if ( type == 1 )
				TextView_title.setText("Set Time to wake up:");
			else
				TextView_title.setText("Set Time to sleep:");
			}else{
				if ( type == 1 )
					TextView_title.setText("تعيين وقت الاستيقاظ:");
				else
					TextView_title.setText("تعيين وقت النوم");
			}
			
			// The picker starts from the time already stored in Sleep.CalendarNew, so coming back
			// to this screen keeps the last choice.
			int hour = Sleep.CalendarNew.get(Calendar.HOUR_OF_DAY);
		    int minute = Sleep.CalendarNew.get(Calendar.MINUTE);
	       
		   // Uses the default locale set above, so the weekday name appears in the selected
		   // language.
		   final DateFormat df = new SimpleDateFormat("EEEE");

		    TextView_Day.setText(df.format(Sleep.CalendarNew.getTime()));
		    
		    timePicker1.setCurrentHour(hour);
		    timePicker1.setCurrentMinute(minute);
			
		    timePicker1.setOnTimeChangedListener(new OnTimeChangedListener() { 
		        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) 
		       { 
		           // Each change rebuilds the calendar from the current moment, so the date resets
		           // to today before any day is added; this stops days from piling up over
		           // repeated changes.
		           Sleep.CalendarNew=Calendar.getInstance();
		           Sleep.CalendarNew.set(Calendar.HOUR_OF_DAY, hourOfDay);
		           Sleep.CalendarNew.set(Calendar.MINUTE, minute);
		         
		           final DateFormat df = new SimpleDateFormat("EEEE");
		           TextView_Day.setText(df.format(Sleep.CalendarNew.getTime()));
		           
		          
		           // The English locale is pinned so the marker is always "AM" or "PM" and the
		           // string comparisons hold even when the default locale is Arabic.
		           final SimpleDateFormat currentDate = new SimpleDateFormat(
	                        "a", new Locale("en"));
		            if (currentDate.format(Calendar.getInstance().getTime()).equals("PM") )
		            {
		            	if(currentDate.format(Sleep.CalendarNew.getTime()).equals("AM") )
		            	{
				           Sleep.CalendarNew=Calendar.getInstance();
				           Sleep.CalendarNew.set(Calendar.HOUR_OF_DAY, hourOfDay);
				           Sleep.CalendarNew.set(Calendar.MINUTE, minute);		
						   // Example: at 22:30, picking 06:15 is AM while now is PM, so the target
						   // becomes tomorrow at 06:15.
						   Sleep.CalendarNew.add(Calendar.DATE, 1);
		            	
				           TextView_Day.setText(df.format(Sleep.CalendarNew.getTime()));
		            	}
		            }
		           // A picked hour earlier than the current hour has already passed today, so the
		           // calendar is rebuilt and moved one day ahead. Because it is rebuilt from now,
		           // a day added by the AM/PM step is replaced rather than doubled: in the
		           // 22:30/06:15 case, 6 < 22 still gives tomorrow, not the day after.
		           if ( Sleep.CalendarNew.getTime().getHours() < Calendar.getInstance().getTime().getHours() )
		           {
		        	   
			           Sleep.CalendarNew=Calendar.getInstance();
			           Sleep.CalendarNew.set(Calendar.HOUR_OF_DAY, hourOfDay);
			           Sleep.CalendarNew.set(Calendar.MINUTE, minute);		
					   Sleep.CalendarNew.add(Calendar.DATE, 1);
			            	
					   TextView_Day.setText(df.format(Sleep.CalendarNew.getTime())); 
				   }else if (Sleep.CalendarNew.getTime().getHours() == Calendar.getInstance().getTime().getHours())  
				   {
					   // In the same hour only the minutes decide: at 22:30, picking 22:10 moves
					   // to tomorrow, while 22:45 or 22:30 stays today.
					   if (Sleep.CalendarNew.getTime().getMinutes() < Calendar.getInstance().getTime().getMinutes())
					   {
				        	   
				           Sleep.CalendarNew=Calendar.getInstance();
				           Sleep.CalendarNew.set(Calendar.HOUR_OF_DAY, hourOfDay);
				           Sleep.CalendarNew.set(Calendar.MINUTE, minute);		
						   Sleep.CalendarNew.add(Calendar.DATE, 1);
					            	
						   TextView_Day.setText(df.format(Sleep.CalendarNew.getTime()));	
					   }
				   }
		       }

		     });
		     
		    // Sends the mode, the hour of day (0–23) and the minutes, plus the year, month and day
		    // of Sleep.CalendarNew as plain ints, so Data receives the day the time falls on.
		    btn_next.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View view) 
		            {
		            	Intent activityChangeIntent = new Intent (activity.getBaseContext() , Data.class);
		    			activityChangeIntent.putExtra("ii",type); 
		    			activityChangeIntent.putExtra("Hours",Sleep.CalendarNew.getTime().getHours());
		    			activityChangeIntent.putExtra("Minutes",Sleep.CalendarNew.getTime().getMinutes());	
		    			
		    			// Fixed English formatting keeps the output in digits that
		    			// Integer.parseInt accepts whatever the default locale; "M" gives 1–12,
		    			// not the zero-based Calendar month.
		    			activityChangeIntent.putExtra("yyy",Integer.parseInt(new SimpleDateFormat("yyyy", new Locale("en")).format(Sleep.CalendarNew.getTime())));
		    			activityChangeIntent.putExtra("MM",Integer.parseInt(new SimpleDateFormat("M", new Locale("en")).format(Sleep.CalendarNew.getTime())));
		    			activityChangeIntent.putExtra("dd",Integer.parseInt(new SimpleDateFormat("d", new Locale("en")).format(Sleep.CalendarNew.getTime())));
		    			// Request code 1 routes the reply to the first branch of onActivityResult.
		    			activity.startActivityForResult( activityChangeIntent , 1);
		
		                	        	
		            }
		         });
		    // Back and Home both just close this activity and return to whatever started it.
		    btn_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		    btn_home.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		    btn_help.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						Intent activityChangeIntent = new Intent(Time.this.getBaseContext() , Help.class);
				       	startActivity( activityChangeIntent );
				}
			});
		    
			// The banner is only added when a network connection is present at creation.
			ViewAdmob(activity,"ca-app-pub-0000000000000000/0000000000");
	 }
	//=========================================================================
		private void ViewAdmob(Context context , String AdUnitId)
		{
			// With no Wi-Fi or mobile link no AdView is created, so the RelativeLayout_Ad_mob
			// container stays empty.
			if (haveNetworkConnection() == true)
			{
			AdView adView = new AdView(context);
			adView.setAdUnitId(AdUnitId);
		    adView.setAdSize(AdSize.SMART_BANNER);
		    RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayout_Ad_mob);
		    layout.addView(adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		    }
		}
		/**
		 * Returns true if any network whose type name is WIFI or MOBILE reports connected; every
		 * other type is ignored.
		 */
		private boolean haveNetworkConnection() 
		{
		    boolean haveConnectedWifi = false;
		    boolean haveConnectedMobile = false;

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
		   /**
		    * Request 1 is the reply from Data and request 2 the reply from Menu_language; any
		    * other code is ignored.
		    */
		   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		        if(requestCode == (1)){
		            try{
		                // If Data returns without an intent, reading the extra throws, and the
		                // catch below still performs the language check.
		                if(data.getBooleanExtra("error",false ) == true)
		                {
		        			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		        			alertDialogBuilder.setTitle(Html.fromHtml("<font color='#242424'>" + getString(R.string.app_name) + "</font>"));               
		        		    alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		        	
		        		    alertDialogBuilder
		        		        .setCancelable(false);
		          	        if (Get_Language() == 0)
		        	        alertDialogBuilder.setMessage("The specified period is not enough for restful sleep.");
		        	        else
			       	        alertDialogBuilder.setMessage("الفترة المحددة ليست كافية للنوم المريح.");
		          	        if (Get_Language() == 0)
		        	        alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
		        		            public void onClick(DialogInterface dialog,int id) {
		        		                // if this button is clicked, close
		        		 
		        		                dialog.cancel();
		        		            }
		        		          });
		          	        else
			       			  	alertDialogBuilder.setPositiveButton("نعم",new DialogInterface.OnClickListener() {
		    		            public void onClick(DialogInterface dialog,int id) {
		    		                // if this button is clicked, close
		    		            	
		    		            	dialog.cancel();
		    		            }
		      	          });
		        		    // create alert dialog
		        		    AlertDialog alertDialog = alertDialogBuilder.create();
		
		        		    // show it
		        		    alertDialog.show();

		        		    TextView txt=(TextView)alertDialog.findViewById(android.R.id.message);
		        		    txt.setTextSize(TypedValue.COMPLEX_UNIT_PT, 9);
		                }else{
		                	 // Restarting with the same intent runs onCreate again, which
		                	 // reapplies the locale and keeps the "ii" extra.
		                	 if(Language != Get_Language()){
			                	Intent intent = getIntent();
			             	    finish();
			             	    startActivity(intent); 
			             }
		                                
		                }
		            }catch(Exception e){
		            	// The inner catch drops any failure during the restart, so a missing
		            	// result never ends the activity.
		            	try{
		            		if(Language != Get_Language()){
			                	Intent intent = getIntent();
			             	    finish();
			             	    startActivity(intent); 
			             }
		            	}catch(Exception e1){}
		                
		            }    
		        }else if(requestCode == (2)){
		        	try{
		        		// An id of 0 or a missing id means English; any other id means Arabic.
		        		int id = data.getIntExtra("id" , 0);
		        		if(id == 0)
		        		{
		        			// The preference is saved and the activity restarted only when the
		        			// choice differs from the language in use, which avoids a needless
		        			// restart.
		        			if (Language != 0)
		        			{
		        				Add_Language(0);
		        				Intent intent = getIntent();
		        		        finish();
		        		        startActivity(intent); 
		        			}
		        		}
		        		else
		        		{
		        			if (Language != 1)
		        			{
		        				Add_Language(1);
		        				Intent intent = getIntent();
		        		        finish();
		        		        startActivity(intent); 
		        			}
		        		}
		            }catch(Exception e){
		                
		            } 
		        }
		        
		    }
		   

		//	=============================================================================================================
		   @Override
		   public boolean onCreateOptionsMenu(Menu menu) {
		       // Inflate the menu; this adds items to the action bar if it is present.
		       getMenuInflater().inflate(R.menu.activity_app, menu);
		       return true;
		   } 
		   @Override
	   	public boolean onOptionsItemSelected(MenuItem item) {
	   		 switch (item.getItemId()) 
	   		 {
	   			case R.id.LanguageInterface:
	   				{
	   				Intent activityChangeIntent = new Intent(getBaseContext() , Menu_language.class);
	   				// Request code 2 sends the selected language back to onActivityResult;
	   				// Settings is started without a result.
	   				startActivityForResult(activityChangeIntent , 2);
	   				}
	   				break;
	   			case R.id.Settings:{
	   				Intent activityChangeIntent = new Intent(getBaseContext() , Settings.class);
	   				startActivity(activityChangeIntent);
	   				}
	   				break;
	   			case R.id.share_app:
				{
				    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( activity);
		    	    alertDialogBuilder
		    	    .setTitle(Html.fromHtml("<font color='#242424'>" + getString(R.string.app_name) + "</font>")) 
					  .setIcon(R.drawable.ic_launcher)
					  .setMessage("Do you want to send the program to a friend?")
					  .setCancelable(false)
					  .setNegativeButton("Yes",new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog,int id) {
							  try
							  {
							   // The share text is built from the app name and this package's
							   // store page, and the system chooser lets the user pick the app to
							   // send it with.
							   Intent i = new Intent(Intent.ACTION_SEND);
				               i.setType("text/plain");
				               String sAux = "You should try "+getResources().getString(R.string.app_name)+", its nice !\n\n";
				               sAux = sAux 	+ " https://play.google.com/store/apps/details?id="+ Time.this.getApplicationContext().getPackageName() + " \n\n";
				               i.putExtra(Intent.EXTRA_TEXT, sAux);
				               startActivity(Intent.createChooser(i, "Share App!"));
							  }catch(Exception e){};
				          }
					  })
					 .setPositiveButton("No",new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog,int id) {
							  dialog.cancel();
						  }
					 });
				AlertDialog alertDialog = alertDialogBuilder.create();					
				// show it
				alertDialog.show();
				}
				break;
				case R.id.Other_programs:
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Publisher")));
					} catch (ActivityNotFoundException e) {
						// No app store client is installed, so there is nothing to open.
					}
				break;  
	   		 }
	   			return true;
	   	}
	   	 //Add Setting
		     public void Add_Language(int Language){
		         // commit writes synchronously, so a Get_Language call right after, such as in the
		         // restarted onCreate, sees the new value.
		         SharedPreferences sharedPrefsettings= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		         SharedPreferences.Editor editor = sharedPrefsettings.edit();
		         editor.putInt("Language",Language);
		         editor.commit();
		     }
		     
		 //Get Setting
		     public int  Get_Language(){
		         // Returns 0, meaning English, when no language has been stored yet.
		         SharedPreferences sharedPrefsettings= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		         return sharedPrefsettings.getInt("Language", 0);		        
		     }
	//=========================================================================
	 
	   	  
}
