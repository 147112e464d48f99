/*
 * Form screen for entering a new phrase and its author. The save button stores them through
 * helpers inherited from util and closes the screen, while the cancel button closes it without
 * saving.
 */
package com.ixnotor.frasesfamosas;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class frase extends util{
	
	Button btngravar,btncancelar;
	EditText autorv,	frasev;
	
	Spinner _spinner;	
	
	String telefone,nome;
	int codigo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	
	setContentView(R.layout.novafrase);
	
	
	
	btngravar = (Button) findViewById(R.id.btngravarcli);

	btncancelar = (Button) findViewById(R.id.btncancela);
	
	autorv = (EditText) findViewById(R.id.edtautor);
	frasev = (EditText) findViewById(R.id.edtfrase);
	
	
        
    
    btngravar.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) { 
        	  
        	  // The order matters: the database is opened before gravaregistro and closed after
        	  // it, and finish runs last, after the toast has been shown.
        	  abreoucriabanco();
        	  // Both fields are passed as typed, empty strings included; the "0" and 2 arguments
        	  // are the same for every save.
        	  gravaregistro(frasev.getText().toString(),autorv.getText().toString(),"0",2);
        	  mensagemrapida("Gravado com Sucesso");
        	  
        	  fechabanco();
        	  finish();
           	        	  
        	
    }
    });
    
    
    
    btncancelar.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) { 
       	        	 
        	 
       	  finish();
        	  
       	  
       	        	  
       	  
    }
    });
    	
    
	
	} 

}
