package com.ixnotor.frasesfamosas;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. Its keys are read with getDefaultSharedPreferences: prefnome (splash),
 * prefemail (minhasfrases), preffonte, prefsize and prefanima (util.pegafonte).
 */
public class config extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys in res/xml/prefs must match the keys the readers named above use.
		addPreferencesFromResource(R.xml.prefs);
	}

}
