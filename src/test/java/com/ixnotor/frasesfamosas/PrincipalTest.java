/*
 * Tests for the main screen: browsing the 21 bundled phrases with the arrows and the seek bar, and
 * narrowing them by category or search. They also cover copying and sharing, the phrase-of-the-day
 * dialog, the saved position and the categories screen. The counter txttotal reads "(position /
 * total)", and each step is checked against it.
 */
package com.ixnotor.frasesfamosas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PrincipalTest extends Base {

	@Test
	public void primeiraCargaMostraAsFrasesEPercorreAsComBotoesEBarra() throws Exception {
		FrasesFamosasActivity tela = principal();
		assertEquals("Penso, logo existo.", texto(tela, R.id.txtfrase));
		assertEquals("René Descartes", texto(tela, R.id.txtautor));
		assertEquals("(1 / 21)", texto(tela, R.id.txttotal));
		// The back arrow is hidden on the first phrase, and btnprox is hidden on the last, as the
		// seek-bar step checks.
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnant).getVisibility());

		clicar(tela, R.id.btnprox);
		assertEquals("Só sei que nada sei.", texto(tela, R.id.txtfrase));
		assertEquals("(2 / 21)", texto(tela, R.id.txttotal));
		assertEquals(View.VISIBLE, tela.findViewById(R.id.btnant).getVisibility());

		SeekBar barra = (SeekBar) tela.findViewById(R.id.seekBar1);
		// Progress is zero-based, so 20 means phrase 21 of 21. The test then calls the listener's
		// onStopTrackingTouch itself, as a lifted finger would, and expects the screen to be on
		// that phrase.
		barra.setProgress(20);
		shadowOf(barra).getOnSeekBarChangeListener().onStopTrackingTouch(barra);
		assertEquals("A vida é o que acontece enquanto você está ocupado fazendo outros planos.", texto(tela, R.id.txtfrase));
		assertEquals("(21 / 21)", texto(tela, R.id.txttotal));
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnprox).getVisibility());

		clicar(tela, R.id.btnant);
		assertEquals("(20 / 21)", texto(tela, R.id.txttotal));
		assertEquals(View.VISIBLE, tela.findViewById(R.id.btnprox).getVisibility());
	}

	@Test
	public void categoriaEscolhidaRestringeAsFrasesETodasTrazTodasDeVolta() throws Exception {
		FrasesFamosasActivity tela = principal();
		clicar(tela, R.id.btncategorias);
		// Dialog item 5 is HUMOR, which has two phrases; picking item 0 at the end brings back all
		// 21.
		assertEquals("HUMOR", shadowOf(dialogo()).getItems()[5]);
		shadowOf(dialogo()).clickOnItem(5);
		assertEquals("(1 / 2)", texto(tela, R.id.txttotal));
		assertEquals("Albert Einstein", texto(tela, R.id.txtautor));
		clicar(tela, R.id.btnprox);
		assertEquals("Oscar Wilde", texto(tela, R.id.txtautor));

		clicar(tela, R.id.btncategorias);
		shadowOf(dialogo()).clickOnItem(0);
		assertEquals("(1 / 21)", texto(tela, R.id.txttotal));
	}

	@Test
	public void pesquisaMostraSoAsFrasesComAPalavra() throws Exception {
		FrasesFamosasActivity tela = principal();
		// The term matches two phrases, shown in order: the counter becomes "(1 / 2)" and btnprox
		// reaches the second one.
		pesquisar(tela, "mudança");
		assertEquals("(1 / 2)", texto(tela, R.id.txttotal));
		assertEquals("Nada é permanente, exceto a mudança.", texto(tela, R.id.txtfrase));
		clicar(tela, R.id.btnprox);
		assertEquals("Seja a mudança que você quer ver no mundo.", texto(tela, R.id.txtfrase));
	}

	@Test
	public void copiarECompartilharLevamAFraseEOAutor() throws Exception {
		FrasesFamosasActivity tela = principal();
		// Menu entry 4 copies as "phrase - author", while entry 5 shares as "phrase author", with
		// no dash.
		shadowOf(tela).clickMenuItem(4);
		assertEquals("Penso, logo existo. - René Descartes", copiado());

		alvoDeCompartilhar();
		shadowOf(tela).clickMenuItem(5);
		assertEquals("Penso, logo existo. René Descartes", compartilhado(tela));
	}

	@Test
	public void fraseDoDiaSorteiaEntreAsFrasesDoBancoEmQualquerTela() throws Exception {
		// The only phrase left has _id 2, and the search on screen finds none.
		gravarFrase("Apagada.", "Eu");
		gravarFrase("Quem planta colhe.", "Eu");
		// Entry 3 deletes row 0, the earlier "Apagada.". After the search on the main screen, menu
		// entry 1 must still draw the remaining phrase and show its phrase and author on two
		// lines.
		contexto(Robolectric.buildActivity(minhasfrases.class).setup().get(), 0, 3);
		FrasesFamosasActivity tela = principal();
		pesquisar(tela, "oportunidade");
		shadowOf(tela).clickMenuItem(1);
		assertEquals("Quem planta colhe.\nEu", shadowOf(dialogo()).getMessage());
	}

	@Test
	public void posicaoGuardadaDeUmaFraseApagadaVoltaAoInicio() throws Exception {
		FrasesFamosasActivity tela = principal();
		ListasTest.novaFrase(tela, "Quem planta colhe.", "Eu");
		// Pausing and resuming makes the count take in the new phrase: 21 bundled plus 1 gives 22,
		// and progress 21 shows phrase 22.
		controle.pause().resume();
		SeekBar barra = (SeekBar) tela.findViewById(R.id.seekBar1);
		barra.setProgress(21);
		shadowOf(barra).getOnSeekBarChangeListener().onStopTrackingTouch(barra);
		assertEquals("(22 / 22)", texto(tela, R.id.txttotal));

		// The screen is paused on position 22, and deleting that phrase in Minhas Frases leaves
		// the saved position past the end. On resume, the screen must fall back to the first of
		// the 21 phrases.
		controle.pause();
		shadowOf(tela).clickMenuItem(9);
		contexto(abrir(tela, minhasfrases.class), 0, 3);
		controle.resume();
		assertEquals("Penso, logo existo.", texto(tela, R.id.txtfrase));
		assertEquals("(1 / 21)", texto(tela, R.id.txttotal));
	}

	@Test
	public void telaDeCategoriasDoMenuAbreAsFrasesDaCategoriaTocada() throws Exception {
		FrasesFamosasActivity tela = principal();
		shadowOf(tela).clickMenuItem(11);
		categorias lista = abrir(tela, categorias.class);
		// Runs the pending main-thread work, so the list is filled before a row is clicked.
		ocioso();
		// Row 6 is DINHEIRO, which has three phrases, and the started intent carries it as the
		// "categoria" extra. The pause and resume that follow must keep the filter.
		shadowOf(lista.getListView()).performItemClick(6);
		ActivityController<FrasesFamosasActivity> filtrada = Robolectric.buildActivity(FrasesFamosasActivity.class, shadowOf(lista).getNextStartedActivity()).setup();
		assertEquals("DINHEIRO", filtrada.getIntent().getStringExtra("categoria"));
		assertEquals("(1 / 3)", texto(filtrada.get(), R.id.txttotal));
		assertEquals("Benjamin Franklin", texto(filtrada.get(), R.id.txtautor));
		filtrada.pause().resume();
		assertEquals("(1 / 3)", texto(filtrada.get(), R.id.txttotal));

		// Row 0 opens the main screen with no category, so all 21 phrases are shown.
		shadowOf(lista.getListView()).performItemClick(0);
		assertEquals("(1 / 21)", texto(abrir(lista, FrasesFamosasActivity.class), R.id.txttotal));
	}
}
