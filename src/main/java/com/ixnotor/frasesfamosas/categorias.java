/*
 * Shows a fixed list of category names; tapping a row opens FrasesFamosasActivity with that row's
 * text in the "categoria" extra.
 */
package com.ixnotor.frasesfamosas;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class categorias extends ListActivity {
	
	 
	
	ListView lista;
	
	/**
	 * Array order is display order, and each string is passed on exactly as listed, so renaming
	 * one changes the value the next screen receives.
	 */
	String[] items = {"TODAS","AMIZADE", "AMOR", "ATITUDE","CIENCIA","DESILUCAO","DINHEIRO",
			"DIVERSOS","ESPERANCA","FELICIDADE","GUERRA","HUMOR","LIDERANCA","NEGOCIACAO","ODIO",
			"OTIMISMO","PAZ","PERSISTENCIA","PODER","REFLEXAO","RELIGIAO","SABEDORIA","SAUDADE",
			"SUCESSO"};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.categorias);
		
		
		
		try{
            setListAdapter( new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
		}
		catch(Exception er)
		{
			
		}
    
		
		
	}
	
   
	 @Override
	  protected void onListItemClick(ListView l, View v, int position, long id) {
		 try{
	      // Rows of android.R.layout.simple_list_item_1 are TextViews, so the cast holds; if it
	      // ever failed, the ClassCastException is swallowed and the tap does nothing.
	      TextView textView = (TextView) v;
	      String strText = textView.getText().toString();
	      
	      
	      
	      Intent novointent = new Intent(getApplicationContext(),FrasesFamosasActivity.class);
  			novointent.putExtra("categoria",strText);
  			startActivity(novointent);
		 }
		 catch (ClassCastException cce)
		 {
			 
		 }
	   
	    
	  }
	
	 
	 
	
}
