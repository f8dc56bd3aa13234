/*
 * Shows the help layout, sets its title text and loads a bundled HTML page from the app's assets
 * into its WebView.
 */
package com.melnoria.vietmobitv;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * The support page, opened from the about and help dialogs of the main screen.
 */
public class Help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		setTitleFromActivityLabel(R.id.title_text, "Hỗ Trợ");
		WebView tv = (WebView) findViewById(R.id.web_view);
		tv.loadUrl("file:///android_asset/www/help.html");
	}

	/**
	 * The title is skipped when the layout has no view with that id, because findViewById then
	 * returns null.
	 */
	public void setTitleFromActivityLabel(int textViewId, String name) {
		TextView tv = (TextView) findViewById(textViewId);
		if (tv != null) tv.setText(name);
	}
}
