/*
 * Lists the phrases stored in a local SQLite table, limited to rows whose tipo is 2, and lets the
 * user copy, share, send, publish or delete one through a long-press menu. Every query writes to
 * the shared cursor field. That cursor feeds the list adapter and also serves as the "selected
 * row" that the context actions read, so onContextItemSelected positions it before dispatching.
 * The database handle banco is reopened on each query and closed by fechabanco, which deletion and
 * onDestroy call. Publishing posts the current row as a form to a remote script on a background
 * task, but only when an e-mail is saved and Wi-Fi is up.
 */
package com.ixnotor.frasesfamosas;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class minhasfrases extends ListActivity {
	protected static final int CONTEXTMENU_DELETEITEM = 0;
	/**
	 * Target view IDs paired by position with the column names in fields, so both arrays must keep
	 * the same length and order; frase and autor go to the two row text views.
	 */
	private static int[] TO = {0, R.id.rowfrase, R.id.rowautor,0,2};
	/**
	 * Replaced by each call to abreoucriabanco and closed by fechabanco; null until the first
	 * query.
	 */
	SQLiteDatabase banco=null;
	static final String nometabela = "frases";
	static final String nomebanco = "bancofrases1";
	private static final String[] fields = new String[] {  "_id","frase","autor","categoria","tipo"};
	protected ListView mFavList;
	/**
	 * Shared result of the latest query: the list adapter reads it, and the copy, share, SMS and
	 * publish actions read whichever row it currently points at.
	 */
	Cursor cursor;




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minhasfrases);


				// Loads the list here; onResume runs the same query again, replacing cursor and
				// banco.
				alimentaarray();

		
// Lets long presses on rows open the menu built in onCreateContextMenu.
registerForContextMenu(this.getListView());

	}

	
	/**
	 * Shows a modal dialog whose only button just dismisses it.
	 */
	public void mensagem(String titulo,String texto){
        AlertDialog.Builder mensagem = new AlertDialog.Builder(this);
        mensagem.setTitle(titulo);
        mensagem.setMessage(texto);
        mensagem.setNeutralButton("OK",null);
        mensagem.show();
	}
	
	/**
	 * Long toast placed at the center of the screen instead of the default position.
	 */
	public void mensagemrapida(String texto){
		Toast toast = Toast.makeText(getApplicationContext(), texto, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Opens the app-private database, creating it on first use, and makes sure the table exists
	 * with the five columns listed in fields; any exception is swallowed, leaving banco as it was.
	 */
	public void abreoucriabanco(){
		try{
			//Trabalhando com o banco de dados
			banco = openOrCreateDatabase(nomebanco, Context.MODE_PRIVATE, null);
			
		

//Cria a tabela, caso não exista
			String sql = "CREATE TABLE IF NOT EXISTS "+nometabela+" (_id INTEGER PRIMARY KEY, frase TEXT, autor TEXT, categoria TEXT, tipo INT)";
			banco.execSQL(sql);
		} 
		
		catch (Exception e) {
		}
	}
	
	public void chamanovafrase(){
		Intent it = new Intent(getApplicationContext(),frase.class);
		startActivity(it);
	}
	

	/* Creates the menu items */
	public boolean onCreateOptionsMenu(Menu menu) {
	    boolean result = super.onCreateOptionsMenu(menu);
	    
	    // ID 1 is the value onOptionsItemSelected matches to open the new-phrase screen.
	    menu.addSubMenu(0, 1, 0, "Adicionar nova Frase").setIcon(android.R.drawable.ic_menu_add);
	    
	    return result;
	}
	  
	  
	/* Handles item selections */
	public boolean onOptionsItemSelected(MenuItem itemMenu) {
	    switch (itemMenu.getItemId()) {
	

        case 1:
        	chamanovafrase();
        	break;
	   
	

	    }
	    // Even after handling item 1, the superclass result is what gets returned.
	    return super.onOptionsItemSelected(itemMenu);
	}
	
/**
 * Opens the messaging app with the current cursor row's phrase prefilled as the body, so the
 * caller must have positioned cursor first.
 */
public void enviarsms(){
	 String Vfrase = cursor.getString(cursor.getColumnIndex("frase"));
	 Uri uri = Uri.parse("sms:0800000123");
	 Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
	 sendIntent.putExtra("sms_body", Vfrase);  
	 sendIntent.setType("vnd.android-dir/mms-sms");
	 startActivity(sendIntent);
}

public void chamacopiar(){
	
	String Vfrase = cursor.getString(cursor.getColumnIndex("frase"));
	String Vautor = cursor.getString(cursor.getColumnIndex("autor"));
	// Only a present author gets the " - " separator; for frase "A" and autor "B" the clipboard
	// receives "A - B".
	if(Vautor!=null){
		Vautor = " - " + Vautor;
	}
	ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
	clipboard.setText(Vfrase + Vautor);
	mensagemrapida("Copiado com sucesso");
	
}

/**
 * Lists every activity that accepts a plain-text ACTION_SEND in a custom dialog instead of the
 * system chooser, then sends the current row to the one picked.
 */
public void chamacompartilhar(){
	
	
	String Vfrase = cursor.getString(cursor.getColumnIndex("frase"));
	String Vautor = cursor.getString(cursor.getColumnIndex("autor"));
	final Intent shareIntent = new Intent(Intent.ACTION_SEND);
	shareIntent.setType("text/plain");

	
	

    // Gets a list of apps that have the filter specified above and returns a list of found apps.
    final List<ResolveInfo> activities = getPackageManager().queryIntentActivities(shareIntent, 0);

    // Setup a dialog window
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setTitle("Compartilhar...");

    // Loads the list into an adapter and sets it to the dialog.
    final ShareIntentListAdapter adapter = new ShareIntentListAdapter(this, R.layout.basiclistview, activities.toArray());
    // The clicked index maps back to the ResolveInfo at that position in the adapter, and each
    // branch aims its intent at that exact activity with setClassName.
    dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int which) {

            // Gets the activity from the adapter and it's data
            ResolveInfo activity = (ResolveInfo)adapter.getItem(which);

            // Builds the intent to be fired once the app is selected.
            if (activity.activityInfo.packageName.contains("facebook")) {
                // Packages whose name contains the checked substring receive a web link carrying
                // phrase and author, URL-encoded as one query value, instead of the raw text.
                Intent shareOnFacebook = new Intent(Intent.ACTION_SEND);
                shareOnFacebook.setClassName(activity.activityInfo.packageName, activity.activityInfo.name);
                shareOnFacebook.setType("text/plain");

                // This is for the subject
                shareOnFacebook.putExtra(Intent.EXTRA_SUBJECT, "Uma frase para você pensar.");

                // This is for the text message.
                shareOnFacebook.putExtra(Intent.EXTRA_TEXT, "http://www.quotes-studio.example/frasesfamosas.aspx?Frase="+Uri.encode(Vfrase+" "+Vautor));
                // If the chosen activity cannot be started, ActivityNotFoundException is ignored
                // and the dialog simply closes.
                try {
                    startActivity(shareOnFacebook);
                } catch (android.content.ActivityNotFoundException ex) {

                }
            
            } else {
                // Every other target gets phrase and author joined by a single space as plain
                // text.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setClassName(activity.activityInfo.packageName, activity.activityInfo.name);

                intent.setType("text/plain");

                // This is for the subject
                intent.putExtra(Intent.EXTRA_SUBJECT, "Uma frase para você pensar.");

                // This is for the text message.
                intent.putExtra(Intent.EXTRA_TEXT, Vfrase+" "+Vautor);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {

                }
            }
        }
    });

    // Shows the dialog.
    dialog.create().show();
	
}
	
	
	
	  @Override
	    protected void onResume() {
	        super.onResume();
	        
	        // Re-queries on every resume so the list reflects changes made while another screen
	        // was in front.
	        alimentaarray();
	    

	    }
	  

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // Releases the cursor and database handle held by the last query.
	        fechabanco();
	        
	    }
	    
	    /**
	     * Deletes the row whose _id equals item, which is spliced into the where clause as text,
	     * so it must be the numeric id read from the cursor; errors during the delete are ignored.
	     */
	    public void deletar(String item){
	    	
	    	abreoucriabanco();
			try
			{
				String whereClause = "_id" + " = " + item; 
				String[] whereArgs = null;
				
				banco.delete(nometabela,whereClause,whereArgs);
			}
			catch (Exception e) {}
			
			// This also closes the shared cursor, so the activity stops managing it first. The caller
			// must call alimentaarray afterwards to rebuild the list.
			stopManagingCursor(cursor);
			fechabanco();
	    }
	    
/**
 * Rebuilds the list from a fresh query; startManagingCursor ties the new cursor to the activity
 * lifecycle, and the adapter is replaced rather than updated.
 */
public void alimentaarray(){
	puxadados("tipo = 2");
	startManagingCursor(cursor);
	 showEvents2(cursor);
	
}
	
	

	/**
	 * Taps on a row do nothing; all actions go through the long-press menu.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
	}
	

	    /** Shows the phrases of the cursor in the list */
	    private void showEvents2(Cursor cursor) {
	        // If building the adapter throws, the error is swallowed and the previous adapter
	        // stays in place.
	        try {
	            SimpleCursorAdapter adapter = new SimpleCursorAdapter( this,
	                    R.layout.item, cursor, fields, TO);
	            this.setListAdapter(adapter);
	        } catch (Exception e) {}
	    }
	    
	    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    	//Cria e preenche o menu de contexto
	    	
	    	MenuInflater inflater = getMenuInflater();
	    	// Entries come from the menu resource, and onContextItemSelected tells them apart only
	    	// by their title text.
	    	inflater.inflate(R.menu.menuminhas, menu);
	    	
 		    

	    	
	    	}
	    
	    @Override
		public boolean onContextItemSelected(MenuItem item){
	    	// Actions are chosen by comparing title text, so the titles in the inflated menu must
	    	// equal these strings exactly; an unmatched title does nothing but still returns true.
	    	String itematual =  item.getTitle().toString();
	    	// Points the cursor at the row that was long-pressed
	    	ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
	    	// Only list-row menus carry an AdapterContextMenuInfo; otherwise the cursor stays on
	    	// whatever row it last pointed at.
	    	if(menuInfo instanceof AdapterView.AdapterContextMenuInfo){
	    		cursor.moveToPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
	    	}
	    	// Read for every action but used only by the delete branch.
	    	String itemf = cursor.getString(cursor.getColumnIndex("_id"));
	    	
	    	if(itematual.equals("Copiar")){
	    		
	    		chamacopiar();
	    		
	    	}
	    	
	    	if(itematual.equals("Compartilhar")){
	    		
	    		chamacompartilhar();
	    		
	    	}
	    	
	    if(itematual.equals("Publicar")){
	    		
	    		enviarfrase();
	    		
	    	}
	    	
	    	if(itematual.equals("Deletar")){
	    		
	    		deletar(itemf);
	    		// Deletion closed the cursor and database, so the list must be rebuilt from a new
	    		// query.
	    		alimentaarray();
	    	}
	    	
	    	
	    	
	        return true;	
		}
	    
	    
	    
	    /**
	     * Publishes the current row after two checks: without a saved e-mail it offers the
	     * settings screen, and without Wi-Fi it shows a notice; otherwise it posts the phrase on a
	     * background task.
	     */
	    public void enviarfrase() {
	    	try {
	    		
	    		
		    	String Vemail = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("prefemail","");
		    	// A missing preference lands here too, because the empty string is the default
		    	// passed to getString.
		    	if(Vemail.equals("")) {
		    		messagebox("Informe o seu e-mail clicando no botão configurações para publicar suas frases.");
		    		
		    		
		    	} else {
		    		
		    		
		    		if(checaconexao()==true){
		    			String Vfrase = cursor.getString(cursor.getColumnIndex("frase"));
		    			String Vautor = cursor.getString(cursor.getColumnIndex("autor"));
		    			
		    			
		    				
		    				// Form fields sent with the post; the category is always the fixed
		    				// value INDEFINIDA and the e-mail comes from preferences.
		    				ArrayList<NameValuePair>nameValuePairs = new ArrayList<NameValuePair>();
		    				nameValuePairs.add(new BasicNameValuePair("frase", Vfrase));
		    				nameValuePairs.add(new BasicNameValuePair("autor", Vautor));
		    				nameValuePairs.add(new BasicNameValuePair("categoria", "INDEFINIDA"));
		    				nameValuePairs.add(new BasicNameValuePair("email", Vemail));
		    				

		    				HttpClient httpClient = new DefaultHttpClient();
		    				HttpPost httpPost = new HttpPost("http://www.upload-host.example/frasesfamosas/script.php");
		    				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		    				// The request runs on a background thread; the result is shown on the UI thread.
		    				new AsyncTask<Object, Object, Boolean>() {
		    					protected Boolean doInBackground(Object... params) {
		    						try {
		    							HttpResponse response = httpClient.execute(httpPost);
		    							HttpEntity entity = response.getEntity();
		    							entity.getContent().toString();
		    							EntityUtils.consume(entity);
		    							// The reply body is not inspected, only its status.
		    							return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
		    						} catch (Exception e) {
		    							return false;
		    						} finally {
		    							// The client is created per call, so its connection
		    							// manager is shut down after every attempt, whether it
		    							// succeeded or not.
		    							httpClient.getConnectionManager().shutdown();
		    						}
		    					}
		    					protected void onPostExecute(Boolean enviada) {
		    						// A true result gets a dialog the user must dismiss; a false
		    						// one, from a non-200 status or any exception, gets only a
		    						// toast.
		    						if (enviada) {
		    							mensagem("Atenção", "Sua Frase foi enviada com sucesso, Estará disponível na próxima atualização." );
		    						} else {
		    							mensagemrapida("Não foi possível enviar a sua frase.");
		    						}
		    					}
		    				}.execute();
		    		
		    				
		    			
		    			
		    			
		    			
		    		} else {
		    			
		    			mensagemrapida("Sem Conexão");
		    			
		    		}
		    	
		    	
		    		
		    	}
	    	
	    	} catch(Exception e){
	    		
	    	}
	    	
	    }
	    
	    /**
	     * Closes the cursor before its database; if cursor is null the exception is swallowed and
	     * banco.close is skipped.
	     */
	    public void fechabanco(){
			try {
				cursor.close();
				banco.close();

			}  catch (Exception e) {
		}
			
	      }
	    
	    /**
	     * Reports only the Wi-Fi network's state, so a mobile data connection alone yields false.
	     */
	    public boolean checaconexao(){
	    	ConnectivityManager Manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    	NetworkInfo net = Manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			return net.isConnectedOrConnecting();
	    }
	    
	    /**
	     * Two-button dialog: Configurações opens the settings activity, and Fechar just cancels.
	     */
	    public void messagebox(String texto){
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setMessage(texto)
	    	       .setCancelable(true)
	    	       .setPositiveButton("Configurações", new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	        	   Intent it = new Intent(getApplicationContext(),config.class);
	    	        	   startActivity(it);

	    	           }
	    	       })
	    	       .setNegativeButton("Fechar", new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	                dialog.cancel();
	    	           }
	    	       });
	    	AlertDialog alert = builder.create();
	    	alert.show();
	    }
	    


/**
 * Runs filtro as the selection of a query over all columns in fields and leaves the new cursor on
 * its first row; on any error cursor keeps its old value.
 */
public void puxadados(String filtro){
	try {
	//Trabalhando com o banco de dados
	
		abreoucriabanco();
	cursor = banco.query(nometabela, fields, filtro, null, null, null, null);
	//Seleciona o primeiro registro
		
		
	cursor.moveToFirst();

	}  catch (Exception e) {
			}
}
	
	
}
