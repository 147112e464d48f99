/*
 * Lists the favorite phrases stored in the "favoritos" table of a local SQLite database and lets
 * the user copy, share or delete one through a long-press menu, or clear the whole table from the
 * options menu. puxadados opens the database and queries into the shared cursor, and alimentaarray
 * binds that cursor to the list. Each delete path closes both cursor and database, so a reload
 * through alimentaarray must follow before the cursor is read again. The context-menu actions read
 * the row that onContextItemSelected moved the cursor to.
 */
package com.ixnotor.frasesfamosas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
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

import java.util.List;

public class favoritos extends ListActivity 
{ 
	/**
	 * Parallel to fields: SimpleCursorAdapter binds fields[i] to view id TO[i], so only frase and
	 * autor reach R.id.rowfrase and R.id.rowautor; _id stays in the projection because cursor
	 * adapters need a column with that name.
	 */
	private static int[] TO = { 0,R.id.rowfrase,R.id.rowautor,0};
	private static final String[] fields = { "_id","frase","autor", "categoria" };
	
	static final String nomebanco= "bancofrases1";
	static final String nometabelafav = "favoritos";
	
	
	Cursor cursor;
	/**
	 * Shared by every method here; it stays null until abreoucriabanco succeeds and is closed by
	 * fechabanco.
	 */
	SQLiteDatabase banco = null;
	
	protected static final int CONTEXTMENU_DELETEITEM = 0;
	
	protected ListView mFavList;
   
	
	
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    
    setContentView(R.layout.favoritos);
    
    alimentaarray();
    
    
    registerForContextMenu(getListView());
    
   
    
    
    
}

public void mensagem(String seu_titulo, String sua_mensagem)
{
	AlertDialog.Builder mensagem = new AlertDialog.Builder(this);
	mensagem.setTitle(seu_titulo);
	mensagem.setMessage(sua_mensagem);
	mensagem.setNeutralButton("OK", null);
	mensagem.show();
	
}
		
	
	public void mensagemrapida(String texto)
	{
		Toast aviso = Toast.makeText(getApplicationContext(), texto, Toast.LENGTH_LONG);
		aviso.setGravity(Gravity.CENTER, 0, 0);
		aviso.show();
	}
	
	
	
	
	/**
	 * Opens the database, creating it on first use, then creates the table only if it is missing,
	 * so calling this before every query or delete repeats no work. Any failure is swallowed,
	 * leaving banco as it was.
	 */
	public void abreoucriabanco()
	{
		try{
			
			banco = openOrCreateDatabase(nomebanco,Context.MODE_PRIVATE, null); 

			
			//Cria a tabela de favoritos se não existir
			String sql = "CREATE TABLE IF NOT EXISTS "+ nometabelafav +" (_id INTEGER PRIMARY KEY, frase TEXT, autor TEXT, categoria TEXT)";
			
			//executa o comando da tabela
			banco.execSQL(sql);
		}
		catch(Exception er)
		{			
		}
		
		
	}
	
	
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu){ 
	
   boolean result = super.onCreateOptionsMenu(menu);
       
 
   // The submenu's item id is 1, the id onOptionsItemSelected matches to run chamadelecao.
   menu.addSubMenu(0, 1, 0, "Remover todos os favoritos").setIcon(android.R.drawable.ic_delete); 

   return result;
 }
 
	@Override
	public boolean onOptionsItemSelected(MenuItem itemMenu) {
		
		switch (itemMenu.getItemId()) 
	    { 
	           case 1:
	        	   chamadelecao();
	           
	           break;
	       
    } 
		
		return super.onOptionsItemSelected(itemMenu);
		
		 
	}
 
 
	
	public void enviarsms(){
		String Vfrase = cursor.getString(cursor.getColumnIndex("frase"));
	    
		Uri uri = Uri.parse("sms:0800000123");
					
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", Vfrase);
		it.setType(  "vnd.android-dir/mms-sms");
					
		startActivity(it);
	    }
		
		
		
		
		
		public void chamacopiar()
		{
			String Vfrase = cursor.getString(cursor.getColumnIndex("frase"));
			String Vautor= cursor.getString(cursor.getColumnIndex("autor"));
			
			// Example: frase "A" with autor "B" copies "A - B"; a null autor copies just "A".
			if (Vautor != null)
			{
				Vautor=" - " + Vautor;
			}
			else
			{
				Vautor = "";
			}
			
			
		
			ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(Vfrase+Vautor);
			
			
			mensagemrapida("Copiado com sucesso"); 
			
		}
		
	
		
		public void chamacompartilhar()
		{
			// Both values are read now, before the dialog opens, and captured by the listener, so
			// what is shared stays fixed even if the cursor moves before the user picks a target.
			String Vfrase = cursor.getString(cursor.getColumnIndex("frase"));
			// A SQL NULL author becomes an empty string, so the shared text never ends in the word
			// null.
			String Vautor= cursor.isNull(cursor.getColumnIndex("autor")) ? "" : cursor.getString(cursor.getColumnIndex("autor"));
			
			
			
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			
			// Lists every activity that accepts a plain-text ACTION_SEND; the dialog offers them,
			// and the chosen one is then targeted with an explicit intent by package and class
			// name.
			List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sharingIntent, 0);
 
		      AlertDialog.Builder builder = new AlertDialog.Builder(this);
		      builder.setTitle("Compartilhar...");
		      final ShareIntentListAdapter adapter = new ShareIntentListAdapter(this, R.layout.basiclistview, resInfo.toArray());

		      final Activity activity = this;

		      builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                ResolveInfo info = (ResolveInfo) adapter.getItem(which);
		                if (info.activityInfo.packageName.contains("facebook")) {

		                    // Facebook recebe um link para a frase em vez do texto
		                    Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
		                    intent.setClassName(info.activityInfo.packageName,info.activityInfo.name);
		                    intent.setType("text/plain");
		                    

		                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Uma frase para você pensar.");
		                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "http://www.sitefrases.example/frasesfamosas.aspx?Frase="+Uri.encode(Vfrase+" "+Vautor));

		                    
		                    
		                    
		                    

		                    // A target that can no longer be started throws
		                    // ActivityNotFoundException, which is ignored without any message.
		                    try {
		                        activity.startActivity(intent);
		                    } catch (ActivityNotFoundException ex) {
		                    }


		                } else {
		                    Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
		                    intent.setClassName(info.activityInfo.packageName,info.activityInfo.name);
		                    intent.setType("text/plain");
		                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Uma frase para você pensar.");
		                    intent.putExtra(android.content.Intent.EXTRA_TEXT, Vfrase+" "+Vautor);

		                    try {
		                        activity.startActivity(intent);
		                    } catch (ActivityNotFoundException ex) {
		                    }
		                }

		            }
		        });
		        
		        AlertDialog dialog = builder.create();
		        dialog.show();
			
			
			
			
			
			
			
			
		}

		
		
		public void chamadelecao()
		{
			
			abreoucriabanco();
			 
			try 
			{ 
				// Deletes every row whose _id is zero or more; a row with a negative id would be
				// kept.
				String where = "_id >= 0 ";
				String[] whereArgs = null; 
				banco.delete(nometabelafav, where, whereArgs);
			}
			 
			catch(Exception ermsg)
			{
    		
			} 
			
			// The activity stops managing the cursor before it is closed, so it will not requery a
			// closed cursor later; alimentaarray then reopens the database and builds a fresh
			// cursor.
			stopManagingCursor(cursor);
			fechabanco();
			alimentaarray();
			
			
		}
		
	
	
	@Override
	protected void onDestroy() { 
	  super.onDestroy();
	  // Releases the last cursor and database; a null cursor or banco only raises an exception
	  // that fechabanco swallows.
	  fechabanco();
		
	} 
	
	public void deletar(String item)
	{
		
		abreoucriabanco();
		 
		try 
		{ 
			// The id is concatenated into the WHERE clause and comes from the cursor's _id column;
			// for example "7" gives "_id = 7".
			String where = "_id = "+item;
			String[] whereArgs = null;
			banco.delete(nometabelafav, where, whereArgs);
		}
		 
		catch(Exception ermsg)
		{
		
		} 
		
		// Leaves cursor and database closed without reloading, so the caller must run
		// alimentaarray afterwards, as onContextItemSelected does.
		stopManagingCursor(cursor);
		fechabanco();
		 
			
		
	}
	
	
	

	

    public void alimentaarray(){
    	
    	
    	 puxadados("");
         
    
		 // Each reload replaces "cursor". An older cursor that was not closed stays managed by the activity.
		 startManagingCursor(cursor);
         showEvents2(cursor);  
    }
    
    
    /**
     * Taps do nothing; every per-row action goes through the long-press context menu registered in
     * onCreate.
     */
    @Override 
	  protected void onListItemClick(ListView l, View v, int position, long id) 
	  {
		 		          
	  }
	
    private void showEvents2(Cursor cursor) {
		// Any exception while building or setting the adapter is swallowed, leaving the list's
		// previous adapter in place.
		try 		{
			
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.item, cursor, fields, TO);
			setListAdapter(adapter);
			
		}
		
		
		
		catch (Exception e)
		{
			
		}
		
		
	}
	
	
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
   {
      
	   MenuInflater inflater = getMenuInflater();
	   inflater.inflate(R.menu.menu, menu); 
	
   }
   
   @Override
   public boolean onContextItemSelected(MenuItem item) 
   {
      
	   
	   // Actions are chosen by title text, so the titles in R.menu.menu must read exactly
	   // "Copiar", "Compartilhar" and "Deletar"; a title matching none does nothing and still
	   // returns true.
	   String itematual = item.getTitle().toString();
	   
	   // Posiciona o cursor no item pressionado da lista
	   if (item.getMenuInfo() instanceof AdapterView.AdapterContextMenuInfo)
	   {
		   // This must run before any action reads the cursor; otherwise copy, share and delete
		   // would act on whatever row the cursor last pointed at.
		   cursor.moveToPosition(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
	   }
	   // The id is read before any action runs, because deletar closes the cursor.
	   String itemf = cursor.getString(cursor.getColumnIndex("_id"));
	   
	   
	   if (itematual.equals("Copiar"))
	   {
		  
		   chamacopiar();
		   
	   }   
	   if (itematual.equals("Compartilhar"))
	   {
		  
		   chamacompartilhar();
		   
	   }
	   
	   if (itematual.equals("Deletar"))
	   {
		  deletar(itemf);
		  alimentaarray();
	   }
	    
	    return true;
	  }

   

	public void fechabanco()
	{
		
		try {
			
			// If cursor.close throws, banco.close is skipped, since both share one try block.
			cursor.close();
			
			banco.close();
			
			
		}
		
		
		
		catch (Exception erro){
			
		
		}
		
		
	}
	

public void puxadados(String arg)
{
	try
	{
//abre ou cria o banco de dados
	abreoucriabanco();
	// The "" selection passed by alimentaarray adds no WHERE clause, so every favorite is returned
	// with the columns in fields; moveToFirst puts the cursor on the first row, or returns false
	// for an empty table.
	cursor = banco.query(nometabelafav, fields, arg, null, null, null, null);
	cursor.moveToFirst();
	}
	catch (Exception er)
	{
		
	}
}




  
  
}
