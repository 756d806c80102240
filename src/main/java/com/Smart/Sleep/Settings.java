/*
 * Screen that lets the user pick one of five stops on a seek bar and stores a matching integer
 * under the preference key "s". onCreate colours the header from the static Sleep.type, labels it
 * in English or Arabic from the "Language" preference, and positions the bar from the stored
 * value. A release listener snaps the thumb to the nearest stop, and the save button maps that
 * stop back to a value before closing. The options menu opens the language picker; its result is
 * written to the same preference and applied by restarting this activity. A banner ad is added
 * only when Wi-Fi or mobile data is connected.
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
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Settings extends Activity {

	/**
	 * Held so the menu's dialog builder inside a listener can be given this activity as its
	 * context.
	 */
	Activity activity = this;

	ImageButton btn_back , btn_save , btn_home ,btn_help;
	SeekBar cycleLengthBar;
	TextView TextView_title_settings ;
	/**
	 * s holds the value read from preferences in onCreate; this progressChanged is not the one the
	 * seek bar listener uses, which declares its own.
	 */
	int s,progressChanged;
	
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_settings);

		cycleLengthBar = (SeekBar) findViewById(R.id.volume_bar);

		btn_back = (ImageButton)findViewById(R.id.btn_back);
		btn_save = (ImageButton)findViewById(R.id.btn_save);
		btn_home = (ImageButton)findViewById(R.id.btn_home);
		btn_help = (ImageButton)findViewById(R.id.btn_help);

		TextView_title_settings = (TextView)findViewById(R.id.TextView_title_settings);
		
		// Sleep.type is static and set by the main screen before it starts Time; 1 gives the
		// orange header and bar, any other value the purple one.
		if (Sleep.type ==1) {
			
			TextView_title_settings.setBackgroundColor(Color.rgb(255,140,5));
			RelativeLayout RelativeLayout2 = (RelativeLayout)findViewById(R.id.RelativeLayout2);
	    	RelativeLayout2.setBackgroundColor(Color.rgb(255,140,5));
		} else {
			
			TextView_title_settings.setBackgroundColor(Color.rgb(85,82,129));
			RelativeLayout RelativeLayout2 = (RelativeLayout)findViewById(R.id.RelativeLayout2);
	    	RelativeLayout2.setBackgroundColor(Color.rgb(85,82,129));
		}
		
		// Language 0, which is also the default when nothing is stored, shows English; any other
		// value shows Arabic.
		if (Get_Language() == 0) {

			TextView_title_settings.setText("Sleep Timer Setting:");

		} else {
			TextView_title_settings.setText("إعدادات مؤقت النوم");
		}	
	
	 	s=Get_s();
		
	 	// Inverse of the save mapping: each stored value selects one of the stops 0, 25, 50, 75 or
	 	// 100. The default 90 from Get_s lands on 50; a stored value outside the five leaves the
	 	// bar at the layout's own progress.
	 	if (s == 75) {cycleLengthBar.setProgress(0);}
	 	else if (s == 82) {cycleLengthBar.setProgress(25);}
	 	else if (s == 90) {cycleLengthBar.setProgress(50);}
	 	else if (s == 97) {cycleLengthBar.setProgress(75);}
	 	else if (s == 105) {cycleLengthBar.setProgress(100);}
	 	
	 	
		
		// Registered after the stored position is applied, so that initial setProgress is never
		// seen by this listener.
		cycleLengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			  // Shadows the activity field of the same name; it tracks the latest progress,
			  // including changes made by the setProgress calls below.
			  int progressChanged = 0;
			 
			  @Override
			  public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser){progressChanged = progress;
			   
			  }
			 
			  @Override
			  public void onStartTrackingTouch(SeekBar seekBar) {
			   
			  }
			 
			  @Override
			  public void onStopTrackingTouch(SeekBar seekBar) {
				  // On release, a value strictly between two stops moves to the nearer one. For
				  // 13: 13 - 0 > 25 - 13 is 13 > 12, so it goes to 25; for 12 it is 12 > 13,
				  // false, so it goes to 0. The distances always sum to 25, so they are never
				  // equal, and a value already on a stop matches no branch and stays put.
				  if (progressChanged > 0 && progressChanged < 25 ) {
					  if ( progressChanged + 0 > 25 - progressChanged) {			  
						  cycleLengthBar.setProgress(25);  
					  }
					  else {cycleLengthBar.setProgress(0);}
					  
				  }
				  else if (progressChanged > 25 && progressChanged < 50) {
					  // Same rule between 25 and 50: at 40, 15 > 10, so the bar moves to 50.
					  if (progressChanged - 25 > 50 - progressChanged ) {
						  cycleLengthBar.setProgress(50);  
					  }
					  else {cycleLengthBar.setProgress(25);} 
			
				  }
				  else if (progressChanged > 50 && progressChanged < 75) { 
					  if (progressChanged - 50 >  75- progressChanged) {
						  cycleLengthBar.setProgress(75);  
					  }
					  else {cycleLengthBar.setProgress(50);}
				 
				  }
				  else if (progressChanged > 75 && progressChanged < 100) { 
					  if (progressChanged - 75 > 100 - progressChanged ) {
						  cycleLengthBar.setProgress(100);  
					  }
					  else {cycleLengthBar.setProgress(75);}
				 
				  }
			  
			  }});
		
		btn_save.setOnClickListener(new View.OnClickListener()
		{
            
			public void onClick(View v){
			
				
				// Because the release listener snaps the bar, p is normally one of the five stops;
				// any other value matches no branch, nothing is stored, and the screen still
				// closes.
				int p = cycleLengthBar.getProgress();
			 	
			 	if (p==0) {Add_s(75);}
			 	else if (p==25) {Add_s(82);}
			 	else if (p==50) {Add_s(90);}
			 	else if (p==75) {Add_s(97);}
			 	else if (p==100) {Add_s(105);}
				 
				// Add_s commits synchronously, so the value is already saved when this screen
				// finishes.
				finish();
			}
		 
		});
			
			
		
		btn_back.setOnClickListener(new View.OnClickListener()
		{ 
			public void onClick(View v){finish();}
		
		});
		
		btn_help.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {

						Intent a = new Intent(getBaseContext(), Help.class);
						startActivity(a);
		
			}
		});
		
		btn_home.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v){
				
				
				// Starts a fresh Sleep screen and then closes this one.
				Intent a = new Intent(getBaseContext(), Sleep.class);
				startActivity(a);
				finish();
			}
		
		});
		
		
		// The banner is attached to RelativeLayout_Ad_mob only if ViewAdmob finds a connection.
		ViewAdmob (this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	}
	
	
	/**
	 * Builds a smart-banner AdView for the given unit id, adds it to the ad container and requests
	 * an ad with the emulator registered as a test device. With no Wi-Fi or mobile connection
	 * nothing is added, and the view is kept only in a local variable.
	 */
	private void ViewAdmob(Context context,String AdUnitId) {
	
		if (haveNetworkConnection()) {	
			
		// Create the adView.
		AdView adView = new AdView(context);
		adView.setAdUnitId(AdUnitId);
	
	    adView.setAdSize(AdSize.SMART_BANNER);
	
	    RelativeLayout RelativeView = (RelativeLayout) findViewById(R.id.RelativeLayout_Ad_mob);
	    // Add the adView to it.
	    RelativeView.addView(adView);
	    // Initiate a generic request to load it with an ad.
	    AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    adView.loadAd(request);
	
		}
	}
	
	
	/**
	 * Scans every network the ConnectivityManager reports and returns true if any one of type WIFI
	 * or MOBILE is connected; other types are ignored, and an empty array gives false.
	 */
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
	
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_s, menu);
		return true;
		}
		
		public boolean onOptionsItemSelected(MenuItem item) {
			
				// Handled or not, every id reaches the final return true, so the selection is
				// always reported as consumed.
				switch (item.getItemId()) {
				case R.id.LanguageInterface: {
			
				Intent a = new Intent(getBaseContext(), Menu_language.class);
				// Request code 2 is the value onActivityResult checks to recognise the language
				// picker's reply.
				startActivityForResult(a, 2);
				
			
				}break;
				case R.id.share_app: {
			
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		
				  	alertDialogBuilder.setTitle(Html.fromHtml("<font color='#242424'>" + getString(R.string.app_name) + "</font>"));
			    	alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		
					alertDialogBuilder.setMessage("Do you want to send the program to a friend?");
					// Not cancelable, so only one of the two buttons closes the dialog.
					alertDialogBuilder.setCancelable(false);
		 
					// The share intent is sent from the button labelled Yes; the No button only
					// cancels the dialog.
					alertDialogBuilder.setNegativeButton("Yes",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
					
								try
								{ 
									Intent i = new Intent(Intent.ACTION_SEND); 
									i.setType("text/plain"); 
									String sAux = "You should try ";
									// The message is the app name followed by a store link built
									// from this package name.
									sAux = sAux +getResources().getString(R.string.app_name) + ", its nice !\n\n"; 
									sAux = sAux + " https://play.google.com/store/apps/details?id=" +getApplicationContext().getPackageName() +" \n\n";    
									i.putExtra(android.content.Intent.EXTRA_TEXT, sAux); 
									// The chooser offers any app that accepts plain text; an
									// exception while starting it is caught and ignored.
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

		// A null data intent makes getIntExtra throw; the catch absorbs it and the language stays
		// as it was.
		try{

			// Only the language picker's reply is handled: an "id" of 0, or no extra at all,
			// selects English (0), and anything else selects Arabic (1).
			if( requestCode==2){//Menu_Language

				if (data.getIntExtra("id",0)==0){

				Add_Language(0);

				// finish followed by startActivity with the same intent reruns onCreate, so the
				// header is relabelled in the new language.
				Intent intent = getIntent();

				finish();

				startActivity(intent);

				}
				else {

					Add_Language(1);

					Intent intent = getIntent();

					finish();

					startActivity(intent);

				}

			}
		}catch(Exception e){ }

	} //onActivityResult
	
	/**
	 * Written with commit, which writes synchronously, so Get_s sees the new value straight away.
	 */
	public void Add_s(int s) {

		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt("s", s);
		editor.commit();

	}
	
	 /**
	  * The default of 90 makes the bar start on the middle stop when nothing has been saved.
	  */
	 public int Get_s() {

			SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			return mSharedPreferences.getInt("s", 90);

		}
	 
	/**
	 * Uses the same "Language" key in the default shared preferences that Sleep reads and writes,
	 * so a change made here is seen there too.
	 */
	public void Add_Language(int Language) {

		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt("Language", Language);
		editor.commit();

	}

	public int Get_Language() {

		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return mSharedPreferences.getInt("Language", 0);

	}
}
