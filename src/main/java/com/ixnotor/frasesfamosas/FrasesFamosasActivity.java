/*
 * Shows one famous quote at a time from local storage and lets the user page through it with
 * buttons or a seek bar, and share, copy, speak, favourite or delete it. On create it binds views,
 * opens the database, and then either imports the bundled XML quote resource through QuizTask when
 * the stored total is zero, or loads data at once with puxadados. QuizTask2 downloads a numbered
 * XML batch from the web on demand and advances a stored counter so the next request fetches the
 * next file. Most state, such as the cursor, current quote fields and counters, is inherited and
 * shared by these methods and both tasks.
 */
package com.ixnotor.frasesfamosas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Inherits the quote fields, cursor, widgets and storage helpers used throughout, so every method
 * here reads and writes that shared state.
 */
public class FrasesFamosasActivity extends util {	
	/**
	 * Imports the bundled quote resource on first run.
	 */
	QuizTask downloader;
	/**
	 * Downloads extra quote batches when the update button is pressed.
	 */
	QuizTask2 downloader2;
	private TextToSpeech mTts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		inicializacao();
		inicializaseek();
		
		abreoucriabanco();	
		
		// No init listener is passed, so speak calls made before the engine is ready are not
		// signalled back here.
		mTts = new TextToSpeech(this, null);
		listeners();		
		
		total = pegatotal();
				 		
		// A zero total means nothing has been imported yet, so the bundled XML is loaded in the
		// background; otherwise the stored quotes are loaded straight away.
		if (total == 0) {			
			downloader = new QuizTask();
			downloader.execute();
		} else {	
			puxadados("", 0);
		}
		
		// Initializes the ads SDK and requests a banner for the adView in the layout.
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);		

	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy();
		
		// Saves the current position before the databases are closed, since saving needs them
		// open.
		gravaposicaoatual();
		fechabanco();
		fechabancofav();
		mTts.shutdown();
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
	
		// The category arrives as an intent extra; without one the filter falls back to "TODAS".
		// Position and font are then re-read so changes made in other screens show on return.
		filtracategoria(getIntent().hasExtra("categoria") ? getIntent().getStringExtra("categoria") : "TODAS");
		pegaposicaoatual();
		pegafonte();
	}
	
	public void chamacategorias() {
		Intent cat = new Intent(getApplicationContext(), categorias.class);
		startActivity(cat);						
	}	
	
	public void chamaconfig() {
		Intent conf = new Intent(getApplicationContext(), config.class);
		startActivity(conf);						
	}	
	
	public void chamaajuda() {
		Intent ajud = new Intent(getApplicationContext(), ajuda.class);
		startActivity(ajud);						
	}	
	
	public void chamanovafrase() {
		Intent frm = new Intent(getApplicationContext(), frase.class);
		startActivity(frm);						
	}	
	
	public void chamaempresa() {
		Intent empresa = new Intent(getApplicationContext(), quemsomos.class);
		startActivity(empresa);						
	}
	 
	/**
	 * Saves the quote currently shown, using the inherited Vfrase, Vautor and Vcat fields.
	 */
	public void chamaaddfavoritos() {
		adicionafavorito(Vfrase,Vautor, Vcat);
	}
	
	public void minhasfrases() {
		Intent mfrm = new Intent(getApplicationContext(), minhasfrases.class);
		startActivity(mfrm);						
	}
	
	public void chamafavoritos() {
		Intent favmenu = new Intent(getApplicationContext(), favoritos.class);
		startActivity(favmenu);						
	}
	
	/**
	 * Lists every activity that accepts ACTION_SEND with text/plain in a chooser dialog and sends
	 * the quote to the one picked.
	 */
	public void chamacompartilhar() {		
		
		// These locals shadow the inherited fields and are read from the cursor row, so the shared
		// text is whatever the cursor points at now; a null author becomes an empty string.
		String Vfrase = cursor.getString(cursor.getColumnIndex("frase"));
		String Vautor = cursor.isNull(cursor.getColumnIndex("autor")) ? "" : cursor.getString(cursor.getColumnIndex("autor"));
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        List<ResolveInfo> activities = getPackageManager().
            queryIntentActivities(sharingIntent, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Compartilhar...");
        final ShareIntentListAdapter adapter =
            new ShareIntentListAdapter(this, R.layout.basiclistview, activities.toArray());
        final Context activity = this;
        builder.setAdapter(			            
            adapter,
            new DialogInterface.OnClickListener() {				
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	ResolveInfo info = (ResolveInfo)adapter.getItem(which);
                	// For packages whose name contains "facebook", a link to the quote page is
                	// sent with the quote and author URL-encoded into its query, instead of the
                	// raw text.
                	if( info.activityInfo.packageName.contains("facebook"))
                    {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        sharingIntent.setType("text/plain");                                            
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"Uma frase para você pensar.");

                        sharingIntent.putExtra(Intent.EXTRA_TEXT, 
                "http://www.quotes-site.example/frasesfamosas.aspx?Frase=" + Uri.encode(Vfrase + " " + Vautor));         
                        try
                        {
                            // If the chosen activity cannot be started, the exception is caught
                            // and nothing is shown to the user.
                            activity.startActivity(sharingIntent);
                        }
                        catch(ActivityNotFoundException ex)
                        {

                        }
                    }
                    else
                    {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        intent.setType("text/plain");             
                        intent.putExtra(Intent.EXTRA_SUBJECT,"Uma frase para você pensar.");
                        // Other apps get quote and author joined by one space, for example "Carpe
                        // diem Horace".
                        intent.putExtra(Intent.EXTRA_TEXT, Vfrase + " " + Vautor);
                        try {
                            activity.startActivity(intent);
                        }
                        catch(ActivityNotFoundException ex)
                        {

                        }
                    }                	                	
                }
            });
        builder.create().show();	    		
	}	
	
	public void chamacopiar() {
		try	{
			String srcAutor = Vautor;
			// A non-null author is appended after a dash, so quote "X" with author "Y" is copied
			// as "X - Y"; with no author only "X" is copied.
			if (srcAutor != null) {
				srcAutor = " - " + srcAutor;	
			} else {
				srcAutor = "";
			}
			
			// Uses the older android.text ClipboardManager; any exception is swallowed, in which
			// case the success message is not shown.
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(Vfrase + srcAutor);
			mensagemrapida("Copiado com sucesso");
								
		} catch(Exception e) {
		}							 		
	}
	
		
	public void inicializacao() {
		// Keeps a parser over the bundled quote resource, which QuizTask later reads through once
		// from start to end.
		frases = getResources().getXml(R.xml.frases);				
		
		txtfrase = (TextView) findViewById(R.id.txtfrase);
		txtautor = (TextView) findViewById(R.id.txtautor);
		txttotal = (TextView) findViewById(R.id.txttotal);

		btnant = (Button) findViewById(R.id.btnant);
		btnprox = (Button) findViewById(R.id.btnprox);
		btndeleta = (Button) findViewById(R.id.btndeletaf);
		// The delete button starts hidden here.
		btndeleta.setVisibility(Button.INVISIBLE);
		btnfav = (Button) findViewById(R.id.btnatualizar);
		btncat = (Button) findViewById(R.id.btncategorias);		
		btnpesq = (Button) findViewById(R.id.btnpesq);		
		
		pegafonte();		
		pegaposicaoatual();
		
	}

	public void inicializaseek() {								
		seekbar = (SeekBar)findViewById(R.id.seekBar1);
		// The bar is zero-based, so with 50 quotes its max is 49 and each position maps to one
		// quote.
		seekbar.setMax(totalatual - 1);
		seekbar.setIndeterminate(false);		    
		seekbar.setProgress(0);
		progressatual = 0;
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			  @Override
			  public void onStopTrackingTouch(SeekBar seekBar) {		    
				  // The cursor is moved only when the user lets go, so dragging just updates the
				  // label and progressatual.
				  moveponteiro(progressatual);
  			  }

			  @Override
			  public void onStartTrackingTouch(SeekBar seekBar) {

			  }

			  @Override
			  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Shows the one-based number, so progress 4 reads "Atual: 5".
					txttotal.setText("Atual: " + (progress + 1));
					progressatual = seekBar.getProgress();
			  }
		});
	}	
	
	public boolean onCreateOptionsMenu(Menu menu) {
        boolean result =  super.onCreateOptionsMenu(menu);

        // Each item id below must match a case in onOptionsItemSelected; all use order 0, so they
        // appear in the order they are added.
        menu.addSubMenu(0, 1, 0, "Frase do Dia").setIcon(android.R.drawable.ic_menu_agenda);
        menu.addSubMenu(0, 2, 0, "+Favoritos").setIcon(android.R.drawable.ic_menu_save);
        menu.addSubMenu(0, 3, 0, "Nova Frase").setIcon(android.R.drawable.ic_menu_add);
        menu.addSubMenu(0, 4, 0, "Copiar").setIcon(android.R.drawable.ic_menu_send);
        menu.addSubMenu(0, 5, 0, "Compartilhar").setIcon(android.R.drawable.ic_menu_share);
        menu.addSubMenu(0, 9, 0, "Minhas Frases").setIcon(android.R.drawable.ic_menu_send);
        
        menu.addSubMenu(0, 8, 0, "Favoritos").setIcon(android.R.drawable.ic_menu_gallery);               
        menu.addSubMenu(0, 11, 0, "Categorias").setIcon(android.R.drawable.ic_menu_view);
        
        menu.addSubMenu(0, 6, 0, "Configurações").setIcon(android.R.drawable.ic_menu_preferences);
        menu.addSubMenu(0, 7, 0, "Quem Somos").setIcon(android.R.drawable.ic_menu_info_details);
        menu.addSubMenu(0, 10, 0, "Ajuda").setIcon(android.R.drawable.ic_menu_help);
        
        return result;
}	
	public boolean onOptionsItemSelected(MenuItem itemMenu) {
	     // Runs the action for the item id and then always passes the item on to the superclass,
	     // whose result is returned.
	     switch (itemMenu.getItemId()) {
        case 1:
        	chamafrasedodia();
            break;        
        case 2:
        	chamaaddfavoritos();
            break;
        case 3:
        	chamanovafrase();
            break;
        case 4:
        	chamacopiar();
            break;
        case 5:
        	chamacompartilhar();
            break;
        case 6:
        	chamaconfig();
            break;
        case 7:
        	chamaempresa();
            break;
        case 8:
        	chamafavoritos();
            break;
        case 9:
        	minhasfrases();
        	break;
        case 10:
        	chamaajuda();
            break;    	        	
        case 11:
        	chamacategorias();
            break;
       	}
	    return super.onOptionsItemSelected(itemMenu);
	}
	
	public void listeners() {
		// All registrations share one try block, so an exception from any one of them skips every
		// registration after it.
		try {
			btnfav.setOnClickListener (new View.OnClickListener(){
				public void onClick(View viewParam){
					atualizarfrases();
				}
			});
					
			btncat.setOnClickListener (new View.OnClickListener(){
				public void onClick(View viewParam){
					// The position is saved before opening categories only while catatual is 0.
					if (catatual == 0) {
						gravaposicaoatual();	
					}					
					mostracat();
				}
			});
			
			btnpesq.setOnClickListener (new View.OnClickListener(){
				public void onClick(View viewParam){
					pesquisa();
				}
			});
			
			btndeleta.setOnClickListener (new View.OnClickListener(){
				public void onClick(View viewParam){
					// Deletes the quote with the inherited id Vid, then reloads the data so the
					// view no longer shows it.
					chamadelecao(Vid);		
					puxadados("", 0);
				}
			});		
	
			btnant.setOnClickListener (new View.OnClickListener(){
				public void onClick(View viewParam){
					fraseanterior();
				}
			});
		
			btnprox.setOnClickListener (new View.OnClickListener(){
				public void onClick(View viewParam){
					proximafrase();
				}
			});
			
			btnouvir.setOnClickListener (new View.OnClickListener(){
				public void onClick(View arg0) {
		            // QUEUE_ADD places this quote after any speech already playing rather than
		            // interrupting it.
		            mTts.speak(Vfrase, TextToSpeech.QUEUE_ADD, null);			
				}	        	 
	        });
			
			btncopiar.setOnClickListener (new View.OnClickListener(){
				public void onClick(View viewParam){
					chamacopiar();
				}
			});		
		
		} catch (Exception e) {
		}
	}
	
	public void atualizarfrases() {
		// The download runs only when checaconexao reports a connection; otherwise a short message
		// is shown.
		if (checaconexao()) {
			downloader2 = new QuizTask2();
			downloader2.execute();
		} else {
			mensagemrapida("Sem Conexão");
		}
	}	
	
	/**
	 * Fetches the next numbered quote file from the web, stores each quote and reports how many
	 * were added.
	 */
	private class QuizTask2 extends AsyncTask<Object, String, Boolean> {
		ProgressDialog pleaseWaitDialog;
	    
		@Override
	  	protected void onCancelled () {
			pleaseWaitDialog.dismiss();
	  	}		
		
		protected void onPostExecute(Boolean result){			
			// On success the data is reloaded, the seek bar is resized to the new totalatual, and
			// the update counter is bumped so the next run requests the following file. On failure
			// the counter is left unchanged, so the same file is requested again.
			if (result == true) {
				notificacao("Frases Carregadas com Sucesso.");				
				puxadados("",0);					
				gravaposicaoatual();			
				seekbar.setMax(totalatual - 1);
				gravaatualizacao(pegaatualizacao() + 1);
				mensagemrapida(pegaqtdatualizacao() + " frases carregadas com sucesso.");
			}else {
				mensagemrapida("Não existem atualizações no momento.");
			}
			// The dialog is dismissed on both success and failure.
			pleaseWaitDialog.dismiss();
		}
		
	  	@Override
	  	protected void onPreExecute () {
			
	  		pleaseWaitDialog = new ProgressDialog(FrasesFamosasActivity.this);
			pleaseWaitDialog.setMessage("Aguarde, Carregando...");
			pleaseWaitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// With the dialog not cancelable by the user, the cancel listener only runs if the
			// dialog is cancelled from code.
			pleaseWaitDialog.setCancelable(false); 
			pleaseWaitDialog.show();			
	        pleaseWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
	        {
	            public void onCancel(DialogInterface dialog) {
	                cancel(true);
	                
	            }
	        });		
	  	}	
	  	
	  	protected void onProgressUpdate(String... values) {
	  		// called by the calls to publishProgress in the background thread
	  		super.onProgressUpdate(values);
	  	}		
	    @Override
	  	protected Boolean doInBackground(Object... params) {
	    	// Any exception while loading counts as no update, so onPostExecute reports that
	    	// nothing is available.
	    	boolean downloadResult = false;
	  		
	  		try	{
	  			downloadResult = loadQuestionBatch();
	  		} catch(Exception e) {
	  			
	  		}
  		
	  		return downloadResult;
	  	}	    
	    
	    private void parseXMLQuestionBatch(XmlPullParser questionBatch) throws XmlPullParserException, IOException {
	        
	        // Starting at -1 lets the loop check the parser's initial state before the first
	        // next() call.
	        int eventType = -1;
	        int x = 0;
	  		// Store every <frase> element and count them
	  		while (eventType != XmlPullParser.END_DOCUMENT) {
	  			// Only start tags named "frase" are stored; each gives its frase, autor and
	  			// categoria attributes, and any that are missing come back as null.
	  			if (eventType == XmlPullParser.START_TAG && questionBatch.getName().equals("frase")) {		
					
	            	String Vfrase = questionBatch.getAttributeValue(null, "frase");
	            	String Vautor = questionBatch.getAttributeValue(null, "autor");	
	            	String Vcat = questionBatch.getAttributeValue(null, "categoria");
		            
	            	x++;
	            	pleaseWaitDialog.setProgress(x);
					
					gravaregistro(Vfrase, Vautor, Vcat, 1);
	            }
	  			
	            eventType = questionBatch.next();
	  		}
	  		// Stores the count for onPostExecute's message, so a file with 3 quote elements ends
	  		// with "3 frases carregadas com sucesso."
	  		gravaqtdatualizacao(x);
	  		
	  	}
	    
 	    private boolean loadQuestionBatch() {
 	        XmlPullParser questionBatch = null;
 	        boolean result = false;
 	        try	{
 				// The file name carries the stored counter, so a counter of 2 requests
 				// ".../frases2.xml".
 				String questionBatchUrl = "http://www.quotes-site.example/frasesfamosas/frases" + pegaatualizacao() + ".xml";
 				URL xmlUrl = new URL(questionBatchUrl);

 				XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
 				questionBatch = xmlFactory.newPullParser();
 				// Opening the stream or creating the parser can fail; any such error leaves the
 				// parser null and the method returns false.
 				questionBatch.setInput(xmlUrl.openStream(), null);
 			} catch(XmlPullParserException e) {			
 	            questionBatch = null;
 	        } catch(IOException e) {
 	            questionBatch = null;
 	        }catch(Exception e) {
 	            questionBatch = null;
 	        }
 	        
 	        if(questionBatch != null) {	           
 	        	
 	        	try {
 	        		// Quotes stored before a parse error stay in storage, but the result stays
 	        		// false.
 	        		this.parseXMLQuestionBatch(questionBatch);
 	        		result = true;
 	            } catch(org.xmlpull.v1.XmlPullParserException e) {
 	            } catch(java.io.IOException e) {
 	            }
 	        } else {
 	        	mensagemrapida("Não existem novas atualizações no momento.");
 	        }
 	        
 	        return result;
 		}		
		
	}		
	
	/**
	 * Imports every quote from the bundled XML resource on first run, showing a horizontal
	 * progress bar.
	 */
	private class QuizTask extends AsyncTask<Object, String, Boolean> {
		ProgressDialog pleaseWaitDialog;
	    
		@Override
	  	protected void onCancelled () {
			pleaseWaitDialog.dismiss();
	  	}		
		
		protected void onPostExecute(Boolean result){			
			if (result == true) {
				notificacao("Frases Carregadas com Sucesso.");				
				// After a successful import the position is reset, data reloaded and saved, and
				// the seek bar moved back to the start and resized to the new total.
				reiniciaposicaoatual();
				puxadados("",0);					
				gravaposicaoatual();			
				seekbar.setProgress(0);
				seekbar.setMax(totalatual - 1);
			}			
			pleaseWaitDialog.dismiss();
		}
		
	  	@Override
	  	protected void onPreExecute () {
	  		pleaseWaitDialog = new ProgressDialog(FrasesFamosasActivity.this);
	  		// The bar is capped at 200, so a resource with more quotes leaves it full for the
	  		// remaining records.
	  		pleaseWaitDialog.setMax(200);
	  		pleaseWaitDialog.setProgress(0);
			pleaseWaitDialog.setMessage("Aguarde, Carregando...");
			pleaseWaitDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pleaseWaitDialog.setCancelable(false); 
			pleaseWaitDialog.show();			
	        pleaseWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
	        {
	            public void onCancel(DialogInterface dialog) {
	                cancel(true);
	                
	            }
	        });		
	  	}	
	  	
	  	protected void onProgressUpdate(String... values) {
	  		// called by the calls to publishProgress in the background thread
	  		super.onProgressUpdate(values);
	  	}		
	    @Override
	  	protected Boolean doInBackground(Object... params) {
	    	boolean downloadResult = false;
	  		
	  		try	{
	  			downloadResult = loadQuestionBatch();
	  		} catch(Exception e) {
	  			
	  		}
  		
	  		return downloadResult;
	  	}	    
	    
	    private void parseXMLQuestionBatch(XmlPullParser questionBatch) throws XmlPullParserException, IOException {
	        
	        int eventType = -1;
	        // Counts stored quotes only to drive the progress bar; unlike QuizTask2 the count is
	        // not saved.
	        int x = 0;
	  		// Store every <frase> element
	  		while (eventType != XmlPullParser.END_DOCUMENT) {
	  			if (eventType == XmlPullParser.START_TAG && questionBatch.getName().equals("frase")) {		
					
	            	String Vfrase = questionBatch.getAttributeValue(null, "frase");
	            	String Vautor = questionBatch.getAttributeValue(null, "autor");	
	            	String Vcat = questionBatch.getAttributeValue(null, "categoria");
		            
	            	x++;
	            	pleaseWaitDialog.setProgress(x);
					
					gravaregistro(Vfrase, Vautor, Vcat, 1);
	            }
	  			
	            eventType = questionBatch.next();
	  		}
	  		
	  	} 	    
 	    private boolean loadQuestionBatch() {
 	        boolean result = false;
 	        
 	        try	{
 	        	// Reads the parser prepared in inicializacao, so onCreate must run inicializacao
 	        	// before starting this task; a parse error returns false and leaves already stored
 	        	// quotes in place.
 	        	this.parseXMLQuestionBatch(frases);
 	        	result = true;
 	        } catch(org.xmlpull.v1.XmlPullParserException e) {
 	        } catch(java.io.IOException e) {
 	        }
 	        
 	        return result;
 		}
	}		
	
}
