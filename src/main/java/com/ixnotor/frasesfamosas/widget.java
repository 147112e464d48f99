/*
 * Home-screen widget that shows a random quote from the same "frases" table the app uses. Each
 * widget update starts UpdateService. The service opens the database, counts the rows, picks a
 * random index, puts that quote's text into the widget and makes a tap open FrasesFamosasActivity.
 * It stores the chosen index under "Atual" in the "FrasesFamosas" preferences, the key the app's
 * pegaposicaoatual reads. Removing a widget stops the service.
 */
package com.ixnotor.frasesfamosas;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Random;

public class widget extends AppWidgetProvider {

	
	/**
	 * The work is done in a started service rather than in this callback; the appWidgetIds are not
	 * used, because the service updates every instance through a ComponentName.
	 */
	@Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, UpdateService.class);
        context.startService(intent);
    }
	
	/**
	 * Stopping the service here ends the update work once a widget is removed.
	 */
	@Override
	public void onDeleted(Context context, int[] ids) {
	    Toast.makeText(context, "Widget removido.", Toast.LENGTH_SHORT).show();
	    Intent intent = new Intent(context, UpdateService.class);
        context.stopService(intent);
	    super.onDeleted(context, ids);
	}
 
	
public static class UpdateService extends Service { 
		
		static final String nomebanco = "bancofrases1";
		static final String nometabela = "frases";
		Cursor cursor;
		SharedPreferences.Editor prefEditor;
		SharedPreferences settings;
		SQLiteDatabase banco = null;
		SQLiteDatabase bancofav = null;
			/**
			 * Returns null, so the service can only be started, not bound.
			 */
			@Override
			public IBinder onBind(Intent intent) {
			return null;
			}
			@Override
			public void onStart(Intent intent, int startId) {
		            RemoteViews updateView = new RemoteViews(getPackageName(), R.layout.widget);
		            ComponentName meuWidget = new ComponentName(this , widget.class);
		            AppWidgetManager gerenciador = AppWidgetManager.getInstance(this);
		            
		            try {
		            abreoucriabanco();
		            Intent it = new Intent(getApplicationContext(),FrasesFamosasActivity.class);
		            PendingIntent pending = PendingIntent.getActivity(this, 0, it, 0);
		           
		            // The text is computed before the click intent is attached; an empty string is
		            // shown if no quote could be read.
		            updateView.setTextViewText(R.id.txtwidget, pegafraseatual());
		            updateView.setOnClickPendingIntent(R.id.txtwidget , pending);
		            gerenciador.updateAppWidget(meuWidget, updateView);
		    		// Closes the cursor that pegafraseatual left open, then the database, once the
		    		// widget has its text.
		    		fechabanco();
		            }
		            catch (Exception e ) {
		            	
		            }
		        }
			public void abreoucriabanco() {
	    	 	 try {
	    	 		 banco = openOrCreateDatabase(nomebanco, Context.MODE_PRIVATE, null);
	    	 		 String sql = "CREATE TABLE IF NOT EXISTS " + nometabela
		                + " (_id INTEGER PRIMARY KEY, frase TEXT, autor TEXT, categoria TEXT, tipo INT)";
	    	 		 banco.execSQL(sql);
	    	 		 
	    	 	 } catch (Exception e) {
	    	 	 }
	     }
			public void fechabanco() {
		    	try {
		        if (banco.isOpen()) {
		        	cursor.close();
		        	banco.close();
		        }
		   } catch (Exception e) {
	  
		   }
	   }
			/**
			 * Returns the text of a random row and records its index for the app. An empty table
			 * makes nextInt(0) throw, giving "" and saving no index.
			 */
			public String pegafraseatual() {
				int natual = 0;
				 try {
	    	 		 Random r = new Random();
	    	 		 // pegatotal runs its own count query, and its result bounds the pick: with
	    	 		 // 120 rows, natual is 0 to 119.
	    	 		 natual = r.nextInt(pegatotal());
	    	 		 cursor = banco.query(
	    	 				nometabela,
							new String[] {"_id", "frase", "autor", "categoria", "tipo"},
							null,
							null,
							null, null, null);
	    	 		 
	    	 		 cursor.moveToPosition(natual);
	    	 		 String frase = cursor.getString(cursor.getColumnIndex("frase"));
	    	 		 gravaposicaoatual(natual);
	    	 		 return frase;
	    	 		 
	    	 	 } catch (Exception e) {
	    	 		 return "";
	    	 	 }
				
			}
			/**
			 * Counts the rows with a cursor that is closed before returning, so the later query in
			 * pegafraseatual is the only one left open.
			 */
			public int pegatotal() {
	    		 int total_banco = 0;
	    	 	 try {
		    	 			 cursor = banco.query(
			    	 				nometabela,
			    	 				new String[] {"_id", "frase", "autor", "categoria", "tipo"},
			    					null, null, null, null, null);
			    	 		 cursor.moveToFirst();
			    	 		 total_banco = cursor.getCount();
			    	 		 cursor.close();
			    	    	 	 } catch (Exception e) {
			    	 		 
			    	 }
	    	 		 return total_banco;
		}
			/**
			 * Writes only "Atual" and leaves the count and category keys unchanged; unlike the
			 * app's version, exceptions here reach the caller.
			 */
			public void gravaposicaoatual(int pos) {
				   
				   	settings = getSharedPreferences("FrasesFamosas", Context.MODE_PRIVATE);
				   	prefEditor = settings.edit();
				   	prefEditor.putInt("Atual", pos);
				  
				   prefEditor.commit();
			   }
		}
}
