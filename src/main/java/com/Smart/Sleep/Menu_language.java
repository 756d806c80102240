/*
 * Language picker that Sleep, Time, Data and Settings start with request code 2. It lists English
 * and Arabic, and a tapped row goes back as the int extra "id" (0 for English, 1 for Arabic).
 */
package com.Smart.Sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Menu_language extends Activity {

	ListView listMenu;
	/**
	 * A row's position is the id it returns.
	 */
	String[] Languages = { "English", "العربية" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu_language);

		listMenu = (ListView) findViewById(R.id.listMenu);
		listMenu.setAdapter(new ArrayAdapter<String>(this, R.layout.simplerow_item_language,
				R.id.rowTextView, Languages));

		listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("id", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
