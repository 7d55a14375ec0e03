package com.sysaria.sunnyleonewallpapershd;

import android.app.Activity;
import android.os.Bundle;

/**
 * The about screen opened by StartPage's more-apps button.
 */
public class ApplicationAbout extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All of this screen's content comes from the about layout.
		setContentView(R.layout.about);
	}
}
