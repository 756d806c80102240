/*
 * Main screen. Each of two tappable panels sets the static Sleep.type (1 or 2), resets the static
 * CalendarNew to now, and starts Time with that type as the extra "ii". Labels are chosen in
 * English or Arabic from the "Language" preference cached in onCreate. When Time or the language
 * picker returns, a changed language restarts the activity so onCreate relabels it. A banner ad is
 * built only when Wi-Fi or mobile data is connected and is rebuilt on configuration changes. The
 * back key sends the user to the home screen, and the options menu also opens Settings, sharing
 * and a store search.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Sleep extends FragmentActivity {

	private final Activity activity = this;

	private TextView TextView_set_time_to_sleep,TextView_set_time_to_wake_up;
	/**
	 * Static and public, so it is kept apart from any one instance; set to the current time in
	 * onCreate and again on each panel tap.
	 */
	public  static Calendar CalendarNew;
	/**
	 * Static, so Settings reads it for its header colour; 1 after a wake-up panel tap, 2 after a
	 * sleep panel tap, and 1 until a panel is tapped.
	 */
	public static int type=1;
	public Calendar NEW;
	private ImageButton btn_help;
	/**
	 * Value cached in onCreate; onActivityResult compares it with the stored value to decide
	 * whether to restart.
	 */
	private int Language = 0;
	private RelativeLayout btn_time_to_wake_up,btn_time_to_sleep;
	
	/**
	 * Kept in a field so onConfigurationChanged can reach the last banner built.
	 */
	public AdView adView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activitysleep);
		
		btn_time_to_wake_up = (RelativeLayout)findViewById(R.id.RelativeLayout_set_time_to_wake_up);
		btn_time_to_sleep = (RelativeLayout)findViewById(R.id.RelativeLayout_set_time_to_sleep);

		TextView_set_time_to_wake_up = (TextView)findViewById(R.id.TextView_set_time_to_wake_up);
		TextView_set_time_to_sleep = (TextView)findViewById(R.id.TextView_set_time_to_sleep);

		CalendarNew = Calendar.getInstance();
		
	 
		
		Language = Get_Language();
		
		
		
		// 0, the default, gives English labels; any other value gives Arabic.
		if (Language == 0) {

			TextView_set_time_to_wake_up.setText("Set \n required \n wakeup \n time");
			TextView_set_time_to_sleep.setText("Set \n required \n sleep \n time");

		} else {
	
			TextView_set_time_to_wake_up.setText("تعيين \n وقت\nالاستيقاظ");
			TextView_set_time_to_sleep.setText("تعيين \n وقت \n النوم");
		}	
		
		btn_help = (ImageButton)findViewById(R.id.btn_help);
		btn_help.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {

					Intent a = new Intent(getBaseContext(), Help.class);
					startActivity(a);

				}
			});
		
		
			btn_time_to_wake_up.setOnClickListener(new View.OnClickListener()
			{ 
					public void onClick(View v)
					{
	            		
	            		
	            		 // type is assigned before Time starts, because it is passed as "ii" and
	            		 // also read later by Settings.
	            		 type=1;
	            			CalendarNew = Calendar.getInstance();
	            			Intent a = new Intent(getBaseContext(), Time.class);
	            			a.putExtra("ii",type);
	            			// Request code 1 marks a reply from Time in onActivityResult.
	            			startActivityForResult(a, 1);
				
							
					}
			
			});
			
			
			btn_time_to_sleep.setOnClickListener(new View.OnClickListener()
			{ 
					public void onClick(View v)
					{
	            		
	            		
	            		 type = 2;
	            		 CalendarNew = Calendar.getInstance();
	            		 Intent a = new Intent(getBaseContext(), Time.class);
	            		 a.putExtra("ii",type);
	            		 startActivityForResult(a, 1);
				
				
					}
			
			});

		ViewAdmob (this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	} //onCreate

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Runs only for changes the activity handles itself. The previous banner is taken out of
		// its container before ViewAdmob builds and adds a new one for the new configuration.
		super.onConfigurationChanged(newConfig);

		if (adView!=null){
			((RelativeLayout) findViewById(R.id.RelativeLayout_Ad_mob)).removeView(adView);
		}

		ViewAdmob (this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}

	private void ViewAdmob(Context context,String AdUnitId) {

		if (haveNetworkConnection()) {

			// Create the adView.
			adView = new AdView(context);
			adView.setAdUnitId(AdUnitId);

			adView.setAdSize(AdSize.SMART_BANNER);
		
			RelativeLayout RelativeView = (RelativeLayout) findViewById(R.id.RelativeLayout_Ad_mob);
			// Add the adView to it.
			RelativeView.addView(adView);
			// Initiate a generic request to load it with an ad.
			AdRequest request = new AdRequest.Builder().build();
			adView.loadAd(request);

		}
	}


	private boolean haveNetworkConnection() {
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
	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // Back opens the launcher home screen in a new task instead of finishing. Returning true
        // skips the default back handling, so this activity stays in its task.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) { 
        	//Pops up your home screen or other defined main menu.
        	Intent intent = new Intent(Intent.ACTION_MAIN);
        	intent.addCategory(Intent.CATEGORY_HOME);
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	startActivity(intent);
              return true; 
        } else { 
              return super.onKeyDown(keyCode, event); 
        } 
        
       
        
    } 
	
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_app, menu);
		return true;
	}
	
	
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		
		case R.id.LanguageInterface: {

			Intent a = new Intent(getBaseContext(), Menu_language.class);
			startActivityForResult(a, 2);
			
		
		}break;

		case R.id.Settings: {
		
			Intent a = new Intent(getBaseContext(), Settings.class);
			// Started without a request code, so its return does not trigger onActivityResult
			// here.
			startActivity(a);
		
		}break;
		
		case R.id.share_app: {
		
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

		  	alertDialogBuilder.setTitle(Html.fromHtml("<font color='#242424'>" + getString(R.string.app_name) + "</font>"));
	    	alertDialogBuilder.setIcon(R.drawable.ic_launcher);

			alertDialogBuilder.setMessage("Do you want to send the program to a friend?");
			alertDialogBuilder.setCancelable(false);
 
			// The share intent is sent from the button labelled Yes; the No button only cancels
			// the dialog.
			alertDialogBuilder.setNegativeButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
			
						try
						{ 
							Intent i = new Intent(Intent.ACTION_SEND); 
							i.setType("text/plain"); 
							String sAux = "You should try ";
							sAux = sAux +getResources().getString(R.string.app_name) + ", its nice !\n\n"; 
							sAux = sAux + " https://play.google.com/store/apps/details?id=" +getApplicationContext().getPackageName() +" \n\n";    
							i.putExtra(android.content.Intent.EXTRA_TEXT, sAux); 
							startActivity(Intent.createChooser(i, "Share App!")); 

						}
						catch(Exception e)
						{

						} 
					}
 
			  });
			alertDialogBuilder.setPositiveButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
 
			alertDialog.show();
 
		}break;
		case R.id.Other_programs: {

			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Developer")));
			} catch (ActivityNotFoundException e) {
				// No app store client is installed, so there is nothing to open.
			}

		}break;

		
	}
return true;
}


	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if( requestCode==1){//Time
			// Only the cached and stored language are compared here, not resultCode or data. If
			// the language changed while Time was open, the screen restarts.
			if (Language != Get_Language()){

				Intent intent = getIntent();

				finish();

				startActivity(intent);


			}

		}else if (requestCode==2){//Menu_Language
			try{

				// Restarts only when the chosen language differs from the cached one. As in
				// Settings, a null data intent throws and the catch swallows it.
				if (data.getIntExtra("id",0)==0){

					if (Language != 0) {

						Add_Language(0);

						// finish followed by startActivity with the original intent rebuilds the
						// screen, and onCreate re-reads the new language.
						Intent intent = getIntent();

						finish();
					
						startActivity(intent);

					}

				}
				else {

					if (Language != 1){

						Add_Language(1);

						Intent intent = getIntent();

						finish();
						 
						startActivity(intent);

					}

				}

			}catch(Exception e){ }
		}
	} //onActivityResult
	

	public void Add_Language(int Language) {

		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt("Language", Language);
		editor.commit();

	}

	/**
	 * Reads the key that Settings also writes; 0 when nothing is stored.
	 */
	public int Get_Language() {

		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return mSharedPreferences.getInt("Language", 0);

	}
}
