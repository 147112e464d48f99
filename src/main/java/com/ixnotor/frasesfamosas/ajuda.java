package com.ixnotor.frasesfamosas;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen: tells what each screen and menu entry does.
 */
public class ajuda extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All shown content comes from the ajuda layout.
		setContentView(R.layout.ajuda);
	}

}
