/*
 * Tests for the two phrase lists, favourites and the user's own phrases, and for the home-screen
 * widget. Each list test starts from the main screen that Base opens with the bundled phrases
 * loaded. List actions go through contexto, which long-presses a row and picks a context-menu
 * entry. Results are read back from the clipboard, the share intent or the row count.
 */
package com.ixnotor.frasesfamosas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

public class ListasTest extends Base {

	/** Nova Frase, from the main screen's menu, saved with this phrase and author. */
	static void novaFrase(FrasesFamosasActivity tela, String frase, String autor) {
		// Menu entry 3 starts the Nova Frase screen, and abrir opens it from the intent that the
		// main screen started.
		shadowOf(tela).clickMenuItem(3);
		gravarFrase(abrir(tela, frase.class), frase, autor);
	}

	@Test
	public void favoritosListaOsAdicionadosEAgeSobreALinhaPressionada() throws Exception {
		FrasesFamosasActivity tela = principal();
		// Entry 2 is used on the first phrase and again on the second, after btnprox. The list
		// that entry 8 opens therefore holds two rows: Descartes at row 0 and Sócrates at row 1.
		shadowOf(tela).clickMenuItem(2);
		clicar(tela, R.id.btnprox);
		shadowOf(tela).clickMenuItem(2);
		shadowOf(tela).clickMenuItem(8);
		favoritos lista = abrir(tela, favoritos.class);
		assertEquals(2, linhas(lista));

		// Here entry 0 copies as "phrase - author", entry 1 shares as "phrase author" and entry 2
		// removes the row. Once row 0 is removed, the Sócrates phrase moves up to row 0.
		contexto(lista, 1, 0);
		assertEquals("Só sei que nada sei. - Sócrates", copiado());
		alvoDeCompartilhar();
		contexto(lista, 0, 1);
		assertEquals("Penso, logo existo. René Descartes", compartilhado(lista));
		contexto(lista, 0, 2);
		assertEquals(1, linhas(lista));
		contexto(lista, 0, 0);
		assertEquals("Só sei que nada sei. - Sócrates", copiado());

		// Menu entry 1 of the favourites screen empties the whole list.
		shadowOf(lista).clickMenuItem(1);
		assertEquals(0, linhas(lista));
	}

	@Test
	public void minhasFrasesListaSoAsGravadasEAgeSobreElas() throws Exception {
		FrasesFamosasActivity tela = principal();
		// The list holds one row even though the 21 bundled phrases are loaded, because it lists
		// only the phrases the user saved.
		novaFrase(tela, "Quem planta colhe.", "Eu");
		shadowOf(tela).clickMenuItem(9);
		minhasfrases lista = abrir(tela, minhasfrases.class);
		assertEquals(1, linhas(lista));

		contexto(lista, 0, 0);
		assertEquals("Quem planta colhe. - Eu", copiado());
		alvoDeCompartilhar();
		contexto(lista, 0, 1);
		assertEquals("Quem planta colhe. Eu", compartilhado(lista));
		// In this list entry 3 deletes the row; entry 2 publishes it, which SiteTest covers.
		contexto(lista, 0, 3);
		assertEquals(0, linhas(lista));

		// Menu entry 1 of this screen starts Nova Frase, and abrir fails unless that is the class
		// started.
		shadowOf(lista).clickMenuItem(1);
		abrir(lista, frase.class);
	}

	/** Robolectric's widget manager lacks updateAppWidget(ComponentName, RemoteViews): this one hands it to each widget of that provider. */
	@Implements(AppWidgetManager.class)
	public static class GerenciadorDeWidgets extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provedor, RemoteViews vistas) {
			// Hands the views to the id-based overload for each widget of this provider, so that
			// getViewFor(id) sees them later.
			updateAppWidget(getAppWidgetIds(provedor), vistas);
		}
	}

	@Test
	@Config(shadows = GerenciadorDeWidgets.class)
	public void widgetMostraUmaFraseDoBancoEAbreOAplicativo() throws Exception {
		// The only phrase in the database, so any draw finds it.
		gravarFrase("Quem planta colhe.", "");

		// Robolectric gives each context a widget manager of its own: the test takes the service's.
		ServiceController<widget.UpdateService> servico = Robolectric.buildService(widget.UpdateService.class).create();
		AppWidgetManager gerenciador = AppWidgetManager.getInstance(servico.get());
		// Creating the widget runs the provider's update, which starts UpdateService. The next
		// lines check that start and then run the service with that intent, flags 0 and start id
		// 1.
		int id = shadowOf(gerenciador).createWidget(widget.class, R.layout.widget);
		Intent iniciado = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(widget.UpdateService.class.getName(), iniciado.getComponent().getClassName());
		servico.withIntent(iniciado).startCommand(0, 1);
		TextView frase = (TextView) shadowOf(gerenciador).getViewFor(id).findViewById(R.id.txtwidget);
		assertEquals("Quem planta colhe.", frase.getText().toString());

		// Clicking the phrase fires the click intent set on the widget's views, which must start
		// the main screen.
		frase.performClick();
		Intent aberta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FrasesFamosasActivity.class.getName(), aberta.getComponent().getClassName());
	}
}
