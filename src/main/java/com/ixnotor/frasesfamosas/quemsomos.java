/*
 * About screen that animates the logo on start and wires three buttons, each opening a fixed web
 * page with ACTION_VIEW in whatever app handles it. The uri and it fields are overwritten on every
 * click and hold only the last request.
 */
package com.ixnotor.frasesfamosas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class quemsomos extends Activity {
	
	Button btnsite;
	Button btntwitter;
	Button btnface;
	Uri uri;
	Intent it;
	ImageView logo;
	 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quemsomos);
		
		btnsite = (Button)findViewById (R.id.btnsite);	
		btntwitter = (Button)findViewById (R.id.btntwitter);
		btnface = (Button)findViewById (R.id.btnfacebook);
		logo = (ImageView)findViewById(R.id.imagelogo);
		
		// Starts the animation defined in resources once, when the screen is created.
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
        logo.startAnimation(anim);

		
		listeners();

	}
	
	/**
	 * Attaches the three click handlers; if any step throws, such as a missing button view, the
	 * error is swallowed so the screen still shows.
	 */
	public void listeners(){
		try {
		
		btnsite.setOnClickListener(new View.OnClickListener() {
			 
		       
				 public void onClick(View v) {
					 uri = Uri.parse("http://www.quotes-studio.example");
					 it = new Intent(Intent.ACTION_VIEW, uri);
					 startActivity(it);
		           
		         }
		});
		
		btntwitter.setOnClickListener(new View.OnClickListener() {
		       
			 public void onClick(View v) {
				 uri = Uri.parse("http://twitter.com/quotesstudio");
				 it = new Intent(Intent.ACTION_VIEW, uri);
				 startActivity(it);
		           
		         }
		});
		
		
		btnface.setOnClickListener(new View.OnClickListener() {
		       
			 public void onClick(View v) {
				 uri = Uri.parse("http://www.facebook.com/quotesstudio");
				 it = new Intent(Intent.ACTION_VIEW, uri);
				 startActivity(it);
		           
		         }
		});
		
		
		} catch(Exception e){
			
			 
			
		}
		
		
	}
	

}
