package com.ixnotor.frasesfamosas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the tests share: the app's screens opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class Base {
	/**
	 * Filled by the overridden AsyncTask executor; tasks wait here until executarSegundoPlano.
	 */
	final List<Runnable> segundoplano = new ArrayList<Runnable>();
	ActivityController<FrasesFamosasActivity> controle;

	/** Background work waits for executarSegundoPlano, so that it ends after the screen is up, as on a device. */
	@Before
	public void adiarSegundoPlano() {
		// Set before each test, so tasks that screens start during setup() are queued rather than
		// run.
		ShadowPausedAsyncTask.overrideExecutor(segundoplano::add);
	}

	void executarSegundoPlano() throws InterruptedException {
		// Tasks run one at a time and each is joined. The list is re-checked, so a task queued by
		// another task also runs. Results come back through the main looper, hence ocioso at the
		// end.
		while (!segundoplano.isEmpty()) {
			Thread tarefa = new Thread(segundoplano.remove(0));
			tarefa.start();
			tarefa.join();
		}
		ocioso();
	}

	static void ocioso() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The main screen on the first start, once the bundled phrases are loaded. */
	FrasesFamosasActivity principal() throws InterruptedException {
		// The controller is kept so that tests can pause and resume this same screen.
		controle = Robolectric.buildActivity(FrasesFamosasActivity.class).setup();
		executarSegundoPlano();
		return controle.get();
	}

	/** The activity that 'de' started last, which must be of class 'classe', opened with its intent. */
	static <T extends Activity> T abrir(Activity de, Class<T> classe) {
		// Takes the intent off Robolectric's queue of started activities, so each start is opened
		// once. With none pending this is null and getComponent throws NullPointerException.
		Intent intent = shadowOf(de).getNextStartedActivity();
		assertEquals(classe.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	/** Nova Frase opened on its own, saved with this phrase and author. */
	static void gravarFrase(String frase, String autor) {
		gravarFrase(Robolectric.buildActivity(frase.class).setup().get(), frase, autor);
	}

	/** The open Nova Frase screen, saved with this phrase and author. */
	static void gravarFrase(frase nova, String frase, String autor) {
		((EditText) nova.findViewById(R.id.edtfrase)).setText(frase);
		((EditText) nova.findViewById(R.id.edtautor)).setText(autor);
		clicar(nova, R.id.btngravarcli);
	}

	static String texto(Activity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}

	static void clicar(Activity tela, int id) {
		// Idling afterwards runs whatever the click posted to the main looper.
		tela.findViewById(id).performClick();
		ocioso();
	}

	static AlertDialog dialogo() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void pesquisar(Activity tela, String termo) {
		// The search dialog's own view must be the EditText itself, as the cast below assumes.
		clicar(tela, R.id.btnpesq);
		((EditText) shadowOf(dialogo()).getView()).setText(termo);
		dialogo().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ocioso();
	}

	/** Long-presses row 'linha' of the list and picks entry 'item' of its context menu. */
	static void contexto(ListActivity tela, int linha, int item) {
		// Idles first so the list has laid out its rows. getChildAt counts only rows on screen, so
		// linha must be visible.
		ocioso();
		tela.getListView().getChildAt(linha).performLongClick();
		// The context menu opens as an alert dialog, so its entry is picked by index.
		shadowOf(dialogo()).clickOnItem(item);
		ocioso();
	}

	static int linhas(ListActivity tela) {
		// Counts the adapter's items, including rows that are not on screen.
		return tela.getListView().getCount();
	}

	static String copiado() {
		ClipboardManager area = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// Throws NullPointerException when nothing has been copied yet.
		return area.getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** One share target on the device, "Mensagens". */
	static void alvoDeCompartilhar() {
		ResolveInfo alvo = new ResolveInfo();
		alvo.activityInfo = new ActivityInfo();
		alvo.activityInfo.applicationInfo = new ApplicationInfo();
		// The label is set through nonLocalizedLabel, so loadLabel returns it without any
		// resources.
		alvo.activityInfo.packageName = alvo.activityInfo.applicationInfo.packageName = "com.exemplo.mensagens";
		alvo.activityInfo.name = "com.exemplo.mensagens.Enviar";
		alvo.nonLocalizedLabel = "Mensagens";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), alvo);
	}

	/** In the open "Compartilhar..." dialog: the row shows "Mensagens"; picking it sends this text. */
	static String compartilhado(Activity tela) {
		ListView lista = dialogo().getListView();
		assertEquals("Compartilhar...", shadowOf(dialogo()).getTitle());
		assertEquals("Mensagens", ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.text1)).getText().toString());
		shadowOf(dialogo()).clickOnItem(0);
		// The started intent must name the target's activity explicitly.
		Intent enviado = shadowOf(tela).getNextStartedActivity();
		assertEquals("com.exemplo.mensagens.Enviar", enviado.getComponent().getClassName());
		return enviado.getStringExtra(Intent.EXTRA_TEXT);
	}
}
