/*
 * Base Activity that holds the shared logic for browsing quotes stored in the "frases" table of
 * the local SQLite database "bancofrases1". Rows are read into the shared cursor field, then
 * mostrardados copies the current row into the V* fields and the text views, seekbar and
 * previous/next buttons. The user's place (row index, row count and catatual) is saved in the
 * "FrasesFamosas" preferences and restored by puxadados, but only while the full list is shown
 * (catatual 0). Search and category filters switch catatual to 1, so browsing them never
 * overwrites the saved place. Favorites go to a second table in the same database file through a
 * separate connection. abreoucriabanco must run before any query, and pegafonte and the view
 * fields must be set before mostrardados.
 */
package com.ixnotor.frasesfamosas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class util extends Activity {
	
	static final int CAT_DIALOG_ID = 0;
		static final String nomebanco = "bancofrases1";
		static final String nometabela = "frases";
		static final String nometabelafav = "favoritos";
	    Boolean firsttime = false;
		
		SQLiteDatabase banco = null;
		SQLiteDatabase bancofav = null;
		SharedPreferences settings;
	    SharedPreferences.Editor prefEditor;
	    String Vid;
		String Vfrase;
		String Vautor;
		String Vcat;
		String Vtipo;
		String Vtotal;
		int atualizacaoatual;
		String fonteatual;
		String fontesizeatual;
		String AnimaAtual;
		Typeface fontetf;
		int fontea;
		Cursor cursor;
		int total;
		int totalatual;
		int posatual;
		int progressatual;
		String categoriaAtual;
		/**
		 * 0 means the full, unfiltered list is shown and positions are persisted; 1 means a search
		 * or category filter is active.
		 */
		int catatual = 0;
		TextView txtfrase;
		TextView txtautor;
		TextView txttotal;
		Button btnant;
		Button btnprox;
		Button btnpesq;
		Button btncat;
		Button btndeleta;
		Button btncopiar;
		Button btnfav;
		Button btnenviar;
		Button btnouvir;
		SeekBar seekbar;
		XmlResourceParser frases;
		
	    /**
	     * Category names offered by mostracat, where index 0, "TODAS", stands for no filter.
	     */
	    final String [] items = new String [] {"TODAS", "ATITUDE", "DINHEIRO", "DIVERSOS", "FELICIDADE", "HUMOR", "LIDERANÇA", "NEGOCIAÇÃO", "OTIMISMO","PERSISTÊNCIA", "REFLEXÃO", "RELIGIÃO", "SABEDORIA", "SUCESSO"};
	

	   	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	      
	    }
	 
	   	 /**
	   	  * Opens the quotes database into banco and creates the table if absent; it must run
	   	  * before any query, insert or delete here, since all of them use banco without opening
	   	  * it. Failures are swallowed, leaving banco null.
	   	  */
	   	 public void abreoucriabanco() {
	    	 	 try {
	    	 		 banco = openOrCreateDatabase(nomebanco, Context.MODE_PRIVATE, null);
	    	 		 String sql = "CREATE TABLE IF NOT EXISTS " + nometabela
		                + " (_id INTEGER PRIMARY KEY, frase TEXT, autor TEXT, categoria TEXT, tipo INT)";
	    	 		 banco.execSQL(sql);
	    	 		 
	    	 	 } catch (Exception e) {
	    	 	 }
	     }
	   	public void abreoucriabancofav() {
   	 	 try {
   	 		 // Same database file as banco, so the favorites table sits beside the quotes table
   	 		 // but is reached through its own connection.
   	 		 bancofav = openOrCreateDatabase(nomebanco, Context.MODE_PRIVATE, null);
   	 		 String sql = "CREATE TABLE IF NOT EXISTS " + nometabelafav
	                + " (_id INTEGER PRIMARY KEY, frase TEXT, autor TEXT, categoria TEXT)";
   	 		 bancofav.execSQL(sql);
   	 		 
   	 	 } catch (Exception e) {
   	 	 }
   	}
	   	 	
	   public void fechabanco() {
	    	try {
	        // Closes the cursor before the database. Both banco and cursor must already be set,
	        // since a null one throws and the exception is swallowed before banco.close runs.
	        if (banco.isOpen()) {
	        	cursor.close();
	        	banco.close();
	        }
	   } catch (Exception e) {
  
	   }
   }
	   public void fechabancofav() {
	    	try {
	        if (bancofav.isOpen()) {
	        	bancofav.close();
	        }
	   } catch (Exception e) {
	  
	   }
   }
	   /**
	    * Opens the favorites connection, inserts the row and closes it again, so no favorites
	    * connection stays open between calls.
	    */
	   public void adicionafavorito(String frase, String autor, String categoria)
	   {
		   try
		   {
			   abreoucriabancofav();
			   String sql = "Insert into " + nometabelafav + 
			     		 " (frase,autor,categoria) values (?,?,?)";
			   bancofav.execSQL(sql, new Object[] {frase, autor, categoria});
			   // Reached only when the insert did not throw, so the toast confirms a real insert.
			   mensagemrapida("Adicionado com Sucesso!");
			   fechabancofav();
		   }
		   catch (Exception e)
		   {
			   
		   }
	   }
	   /**
	    * Expects banco to be open already; the four values are bound as arguments, and tipo is
	    * stored in the INT column.
	    */
	   public void gravaregistro(String frase, String autor, String categoria, int tipo) {
    	 	 try {
    	 		  String sql = "Insert into " + nometabela + 
    	    	 		 " (frase,autor,categoria,tipo) values (?,?,?,?)";
    	    	 		 banco.execSQL(sql, new Object[] {frase, autor, categoria, tipo});
    	 		 
    	 	 } catch (Exception e) {
    	 		 
    	 	 }
     }
	   	
	   /**
	    * Shows one random quote with its author in a dialog, then rebuilds the full list.
	    */
	   public void chamafrasedodia() {
			// The place is saved first, and only for the unfiltered list, because puxadados below
			// reloads every row and jumps back to the saved index.
			if (catatual == 0) {
				gravaposicaoatual();
			}
	    	 	 try {
	    	 		 Random r = new Random();
	    	 		 if (cursor != null)
	    	 			 cursor.close();
	    	 		 cursor = banco.query(
	    	 				nometabela,
							new String[] {"_id", "frase", "autor", "categoria", "tipo"},
							null,
							null,
							null, null, null);
	    	 		 
	    	 		 // Picks a uniform index in [0, count); with 25 rows it is 0 to 24. An empty
	    	 		 // table makes nextInt throw, so no dialog appears and the list is not
	    	 		 // reloaded.
	    	 		 int natual = r.nextInt(cursor.getCount());
	    	 		 cursor.moveToPosition(natual);
	    	 		 String frase = cursor.getString(cursor.getColumnIndex("frase")) + "\n" + cursor.getString(cursor.getColumnIndex("autor"));

	    	 		 messagebox(frase);
	    	 		 puxadados("", 0);
	    	 		 
	    	 	 } catch (Exception e) {
	    	 		 
	    	 	 }
	}
	   /**
	    * The id text goes into the WHERE clause as is; since _id is the primary key, at most one
	    * row is removed. The cursor is not requeried, so the deleted row stays visible until the
	    * list is reloaded.
	    */
	   public void chamadelecao(String id) {
    	 	 try {
    	 		 String where = "_id = " + id;
    	 		String[] whereArgs = null;
    	 		 
    	 		 banco.delete(nometabela, where, whereArgs);
    	 		 
    	 	 } catch (Exception e) {
    	 		 
    	 	 }
	}
	   /**
	    * Replaces the shared cursor with a fresh full-table cursor at its first row and returns
	    * its count, also stored in totalatual. It returns 0 if the query fails, so a later
	    * mostrardados shows row 1 until something repositions the cursor.
	    */
	   public int pegatotal() {
    	 		 int total_banco = 0;
    	 	 try {
	    	 			 cursor = banco.query(
		    	 				nometabela,
		    	 				new String[] {"_id", "frase", "autor", "categoria", "tipo"},
		    					null, null, null, null, null);
		    	 		 cursor.moveToFirst();
		    	 		 totalatual = cursor.getCount();
		    	 		 total_banco = totalatual;
   	 		 
    	    	 	 } catch (Exception e) {
    	    	 		 
    	    	 	 }
    	    	 		 return total_banco;
	}
	   
	   /**
	    * Steps one row back and records the new index in posatual. The button is hidden on the
	    * first row, so normal use never moves before it.
	    */
	   public void fraseanterior() {
    	 	 try {
    	 				cursor.moveToPrevious();
    	 				mostrardados();
	    	 			posatual = cursor.getPosition();
	    	 		 
    	    	 } catch (Exception e) {
    	    	 		 
    	    	 }
	}
	   public void proximafrase() {
    	 	 try {
    	 				cursor.moveToNext();
    	 				mostrardados();
	    	 			posatual = cursor.getPosition();
	    	 		 
    	    	 } catch (Exception e) {
    	    	 		 
    	    	 }
   }
	   /**
	    * Builds a search dialog; on Ok the typed term is matched as a substring against the quote,
	    * category and author columns.
	    */
	   public void pesquisa() {
    	 	 final AlertDialog.Builder alert = new AlertDialog.Builder(this);

				 alert.setTitle("Pesquisa");
				 alert.setMessage("Pesquisar por palavra-chave");

				// Set an EditText view to get user input 
				 final EditText input = new EditText(this);
				 alert.setView(input);

				 alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int whichButton) {
				 Editable value = input.getText();
				 // escape quotes so the search term stays a literal
				 String termo = value.toString().replace("'", "''");
				 puxadados("frase like '%" + termo + "%' or categoria like '%" + termo + "%' or autor like '%" + termo + "%'", 1);
				 // Set after puxadados, because puxadados reloads catatual from preferences; this
				 // marks the result as filtered so its positions are not saved.
				 catatual = 1;
				 }
				 });

				 alert.setNegativeButton("Cancel",
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog,
				 int whichButton) {
				 // Canceled.
				 }
				 });

				 alert.show();	
			}
	   	 /**
	   	  * Reads font face, size and animation choice from the default preferences and applies
	   	  * face and size to the quote text.
	   	  */
	   	 public void pegafonte() {
	   		 try {
	   			 SharedPreferences sett = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	   		 	 fonteatual = sett.getString("preffonte", "DEFAULT");
	   		 	 fontesizeatual = sett.getString("prefsize", "20");
	   		 	 
	   		 	 // A name that matches none of the three keeps the previous fontetf.
	   		 	 if (fonteatual.equalsIgnoreCase("DEFAULT")) {
	   		 		 fontetf = Typeface.DEFAULT;
	   		 		 
	   		 	 }
	   		 	 if (fonteatual.equalsIgnoreCase("SERIF")) {
	   		 		 fontetf = Typeface.SERIF;
	   		 		 
	   		 	 }
	   		 	 if (fonteatual.equalsIgnoreCase("MONOSPACE")) {
	   		 		 fontetf = Typeface.MONOSPACE;
	   		 		 
	   		 	 }
	   		 	 // A non-numeric size throws here, leaving AnimaAtual unset and the text
	   		 	 // unchanged; mostrardados then fails on AnimaAtual.
	   		 	 fontea = Integer.parseInt(fontesizeatual);
	   		 	 AnimaAtual = sett.getString("prefanima", "Nenhuma");
	   		 	 
	   		 	 txtfrase.setTextSize(fontea);
	   		 	 txtfrase.setTypeface(fontetf);
	   	 } catch (Exception e) {
	   	 
	   	 }
	    	 	 
	     }
	   
	   /**
	    * Restores the saved index, count and category flag, defaulting each to 0 when absent.
	    */
	   public void pegaposicaoatual() {
		   try {
			   
			   settings = getSharedPreferences("FrasesFamosas", Context.MODE_PRIVATE);
			   posatual = settings.getInt("Atual", 0);
			   totalatual = settings.getInt("Total", 0);
			   catatual = settings.getInt("Categoria", 0);
		   }
		   catch (Exception e)
		   {
			   //ignore
		   }
	   }
	   /**
	    * Saves the cursor's current index and row count together with catatual; commit writes
	    * synchronously.
	    */
	   public void gravaposicaoatual() {
		   
		   try {
			   
			   settings = getSharedPreferences("FrasesFamosas", Context.MODE_PRIVATE);
			   prefEditor = settings.edit();
			   prefEditor.putInt("Atual",cursor.getPosition());
			   prefEditor.putInt("Total",cursor.getCount());
			   prefEditor.putInt("Categoria", catatual);
			   prefEditor.commit();
		   }
		   catch (Exception e)
		   {
			   //ignore
		   }
	   }
	   
	   /**
	    * The update counter defaults to 1 when never stored, unlike the quantity in
	    * pegaqtdatualizacao, which defaults to 0.
	    */
	   public int pegaatualizacao() {
		   int atualizacao = 0;
		   try {
			   
			   settings = getSharedPreferences("FrasesFamosas", Context.MODE_PRIVATE);
			   atualizacaoatual = settings.getInt("Atualizacao", 1);
			   atualizacao = atualizacaoatual;
		   }
		   catch (Exception e)
		   {
			   //ignore
		   }
		   return atualizacao;

	   }
	   public int pegaqtdatualizacao() {
		   int atualizacao = 0;
		   try {
			   
			   settings = getSharedPreferences("FrasesFamosas", Context.MODE_PRIVATE);
			   atualizacaoatual = settings.getInt("AtualizacaoQTD", 0);
			   atualizacao = atualizacaoatual;
		   }
		   catch (Exception e)
		   {
			   //ignore
		   }
		   return atualizacao;
	   }
	   public void gravaqtdatualizacao(int qtd) {
		   try {
			   
			   settings = getSharedPreferences("FrasesFamosas", Context.MODE_PRIVATE);
			   prefEditor = settings.edit();
			   prefEditor.putInt("AtualizacaoQTD", qtd);
			   prefEditor.commit();
		   }
		   catch (Exception e)
		   {
			   //ignore
		   }
	   }
	   public void gravaatualizacao(int Atualiza) {
		   
		   try {
			   
			   settings = getSharedPreferences("FrasesFamosas", Context.MODE_PRIVATE);
			   prefEditor = settings.edit();
			   prefEditor.putInt("Atualizacao", Atualiza);
			   prefEditor.commit();
		   }
		   catch (Exception e)
		   {
			   //ignore
		   }
	   }
	   /**
	    * Reports only the Wi-Fi network's state; mobile data is not considered.
	    */
	   public boolean checaconexao() {
		   ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		   return connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
	   }
	   public void reiniciaposicaoatual() {
		   try {
			   
			   settings = getSharedPreferences("FrasesFamosas", Context.MODE_PRIVATE);
			   prefEditor = settings.edit();
			   prefEditor.putInt("Atual", 0);
			   prefEditor.commit();
		   }
		   catch (Exception e)
		   {
			   //ignore
		   }
	   }
	   public void ultimoregistro() {
    	 	 try {
	    	 		 cursor.moveToLast();
    	    	 } catch (Exception e) {
    	    		
    	    	 }
	}
	   /**
	    * Jumps straight to a row, such as a seekbar index; the place is persisted only while the
	    * unfiltered list is shown.
	    */
	   public void moveponteiro(int pos) {
    	 	 try {
	    	 		 cursor.moveToPosition(pos);
	    	 		 if (catatual == 0)
	    	 			gravaposicaoatual();
	    	 		 mostrardados();
	    	 		 
    	    	 } catch (Exception e) {
    	    		
    	    	 }
   }
	   /**
	    * Reloads the shared cursor with the given selection and shows one row. cat 0 restores the
	    * saved index; any other value keeps the first row.
	    */
	   public void puxadados(String arg, int cat) {
		   try {
			   if (cursor != null)
				   cursor.close();
			   cursor = banco.query(
						nometabela,
						new String[] {"_id", "frase", "autor", "categoria", "tipo"},
						arg,
						null,
						null, null, null);
				 cursor.moveToFirst();	
				 // This also overwrites catatual from preferences, so callers that filter must set
				 // catatual after this call returns.
				 pegaposicaoatual();
				 totalatual = cursor.getCount();
				 
				 // With a saved index of 50 and only 30 rows, moveToPosition fails and the next
				 // check returns to row 0. The single & evaluates both sides, which is harmless
				 // here.
				 if ((cat == 0) & (posatual != 0)) {
					 cursor.moveToPosition(posatual);
				 	}
				 // Also covers filtered results, where posatual still holds the saved value; a
				 // saved 12 with 5 matches gives row 0.
				 if (posatual >= totalatual) {
					 cursor.moveToFirst();	 
				 }
				 
				 mostrardados();
					
		   }
		   catch (Exception e) {
			   
		   }
	   }
	   
	   /**
	    * Copies the current row into the V* fields and the UI. Any exception, such as a null view
	    * or unset AnimaAtual, is swallowed and leaves the display partly updated.
	    */
	   public void mostrardados() {
		   	
		   try {
			   if (cursor != null) {
				   
				   Vid = cursor.getString(cursor.getColumnIndex("_id"));
				   Vfrase = cursor.getString(cursor.getColumnIndex("frase"));
				   Vautor = cursor.getString(cursor.getColumnIndex("autor"));
				   Vcat = cursor.getString(cursor.getColumnIndex("categoria"));
				   Vtipo = cursor.getString(cursor.getColumnIndex("tipo"));
				   // One-based label: row index 2 of 10 reads "(3 / 10)".
				   Vtotal = "(" + (cursor.getPosition() + 1) + " / " + cursor.getCount() + ")";
				   
				   // The seekbar range runs from 0 to count-1, so its progress equals the cursor
				   // index and can be handed to moveponteiro.
				   seekbar.setMax(cursor.getCount() - 1);
				   seekbar.setProgress(cursor.getPosition());
				   txttotal.setText(Vtotal);
				   txtfrase.setText(Vfrase);
				   txtautor.setText(Vautor);
				   if (AnimaAtual.contains("Alpha")) {
					   Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animafrase1);
					   txtfrase.startAnimation(anim);
				   }
				   
				   btnant.setVisibility(View.VISIBLE);
				   btnprox.setVisibility(View.VISIBLE);
				   
				   // Both buttons are shown first, then hidden at the list's ends; a single-row
				   // list hides both.
				   if (cursor.isFirst()) {
					    btnant.setVisibility(View.INVISIBLE);
				   }
				   if (cursor.isLast()) {
					   btnprox.setVisibility(View.INVISIBLE);
				   }

			   }
		   }
		   catch (Exception e){
	     	 		 
	    	 	 }
	}
	   public void mostracat() {
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle("Escolha uma Categoria");
		    builder.setItems(items, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int item) {
		        	try {
			        	// The tapped index selects the matching name from items, which is then
			        	// used as the filter.
			        	filtracategoria(items[item]);
		        	}
		        	catch (Exception e)
		        	{
		        	// ignora
		        	}
		        }
		    });
		    AlertDialog alert = builder.create();      
		    alert.show();
		   		    
	}
	   
	   /**
	    * "TODAS" reloads all rows at the saved place; any other name matches it as a substring of
	    * the quote text or the category, but not the author.
	    */
	   public void filtracategoria(String categoria) {
		   if (categoria.equals("TODAS")) {
			   puxadados("", 0);
			   // Assigned after puxadados, since puxadados replaces catatual with the stored
			   // value.
			   catatual = 0;
		   }
		   else {
			   puxadados("frase like '%" + categoria + "%' or categoria like '%" + categoria + "%'", 1);
			   catatual = 1;
		   }
	   }
	   
	  public void mensagemrapida(String texto) {

			 Toast toast = Toast.makeText(getApplicationContext(),
			 texto, Toast.LENGTH_LONG);
			 toast.setGravity(Gravity.CENTER, 0, 0);
			 toast.show();

			 }
	  /**
	   * Posts a notification that opens FrasesFamosasActivity when tapped and removes itself at
	   * that moment.
	   */
	  protected void notificacao(String msn) {
		  NotificationManager nm = (NotificationManager)
		  getSystemService(Context.NOTIFICATION_SERVICE);
		  CharSequence from = "Frases Famosas";
		  PendingIntent contentIntent =
				  PendingIntent.getActivity(this, 0,
				  new Intent(this, FrasesFamosasActivity.class), 0);
		  Notification notif =
		  new Notification(android.R.drawable.btn_star, "Novas Frases",
				  System.currentTimeMillis());
		  notif.setLatestEventInfo(this, from, msn, contentIntent);
		  notif.flags |= Notification.FLAG_AUTO_CANCEL;
		  // The fixed id 2 means each call replaces the earlier notification rather than adding
		  // another.
		  nm.notify(2, notif);
		 }

	  /**
	   * Shows text in a cancelable dialog whose only button closes it.
	   */
	  public void messagebox(String texto)
	  {
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  builder.setMessage(texto)
		         .setCancelable(true)
		         .setPositiveButton("Fechar", new DialogInterface.OnClickListener() {
		             public void onClick(DialogInterface dialog, int id) {
		                  dialog.cancel();
		             }
		         });
		  AlertDialog alert = builder.create();
		  alert.show();
	  }

}
