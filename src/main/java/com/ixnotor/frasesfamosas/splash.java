/*
 * Splash screen that greets the user by time of day and saved name, then hands over to the main
 * activity. A background thread counts the display time in 100 ms steps. A key press clears
 * m_bSplashActive, which ends the loop early, and in every case the thread finishes this activity
 * and starts the next one.
 */
package com.ixnotor.frasesfamosas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.view.KeyEvent;
import android.widget.TextView;

public class splash extends Activity {
   // Display time, in milliseconds
   volatile boolean m_bSplashActive = true;
   /**
    * Two seconds in total, reached after twenty 100 ms steps of the loop below.
    */
   long  m_dwSplashTime    = 2000; 
   boolean m_bPaused = false;
   int hora;
   String strhora;
   String strnome;
   TextView entrada;
   

   @Override
   public void onCreate(Bundle icicle) {
       super.onCreate(icicle);
       setContentView(R.layout.splash);
       entrada();
       
      

       // Thread for displaying the SplashScreen
       Thread splashTimer = new Thread() {
           @Override
           public void run() {
               try {
                   long ms = 0;
                   // The flag is volatile so the key handler's write on the UI thread is seen
                   // here; time only advances while m_bPaused is false.
                   while(m_bSplashActive && ms < m_dwSplashTime) {
                   sleep(100);
                   if(!m_bPaused)
                       ms+=100;
                   }
               } catch(Exception e) {
                   
               } finally {
                   // Runs even if sleep is interrupted, so the main screen opens in every case.
                   finish();
                 
                   Intent it = new Intent(getApplicationContext(),FrasesFamosasActivity.class);
                   startActivity(it);
                   
               }
           }
       };
       splashTimer.start();
      
   }
   
   
   public void entrada(){
	   strnome = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("prefnome","");
	   
	   entrada = (TextView) findViewById(R.id.txtentrada);
	   
	   Time now = new Time();
       now.setToNow();
       hora = now.hour;
   
       // The ranges overlap and later checks win: at hour 12 the greeting ends as Boa tarde, and
       // at 18 as Boa noite.
       if (hora>=0 && hora<=12)
       {
           strhora="Bom dia"; 
       }
       if (hora>=12 && hora<=18)
       {
          strhora="Boa tarde";
       }
       if (hora>=18 && hora<=24)
       {
           strhora="Boa noite";
       }
	   
       entrada.setText(strhora+ " " +strnome);
   }
   
  

   @Override
   protected void onResume() {
       super.onResume();
       m_bPaused = false;
   }

   /**
    * Any key ends the splash early, and returning true marks the press as handled.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       super.onKeyDown(keyCode, event);
       // any key that is pressed can remove the SplashScreen!
       m_bSplashActive = false;
       return true;
   }

   @Override
   protected void onStop() {
       super.onStop();
   }

   @Override
   protected void onDestroy() {
       super.onDestroy();
   }

	
}
