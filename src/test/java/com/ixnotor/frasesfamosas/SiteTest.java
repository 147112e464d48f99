/*
 * Tests of Atualizar and Publicar against ServidorFrases, which is started on loopback port 80
 * before each test and stopped after it. wifi sets whether Wi-Fi reports connected. atualizar
 * clicks the button, then runs the deferred background work so that its toast and the counter can
 * be checked.
 */
package com.ixnotor.frasesfamosas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorFrases;

/** Atualizar and Publicar against the site's stand-in, reached through the app's own URLs. */
public class SiteTest extends Base {
	ServidorFrases site;

	@Before
	public void iniciarSite() throws Exception {
		site = new ServidorFrases(Paths.get("stubs/frasesfamosas"));
		site.iniciar(80);
	}

	@After
	public void pararSite() {
		site.parar();
	}

	static void wifi(boolean ligado) {
		ConnectivityManager conexoes = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(conexoes).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				ligado ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, ligado ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	void atualizar(FrasesFamosasActivity tela) throws InterruptedException {
		clicar(tela, R.id.btnatualizar);
		executarSegundoPlano();
	}

	/** Minhas Frases with one phrase of the user's, opened from the main screen. */
	minhasfrases minhasFrases(FrasesFamosasActivity tela) {
		// Adds the phrase through the main screen's menu, so the list that entry 9 opens has it at
		// row 0.
		ListasTest.novaFrase(tela, "Quem não arrisca não petisca.", "Ditado");
		shadowOf(tela).clickMenuItem(9);
		return abrir(tela, minhasfrases.class);
	}

	@Test
	public void atualizarTrazOLoteSeguinteEDepoisNadaNovo() throws Exception {
		wifi(true);
		FrasesFamosasActivity tela = principal();
		atualizar(tela);
		// The first update fetches the next batch file from stubs/frasesfamosas, four phrases,
		// which takes the count from 21 to 25. The second update asks for a batch that has no file
		// and no posted phrases, so the server has nothing to give and the count stays at 25.
		assertEquals("4 frases carregadas com sucesso.", ShadowToast.getTextOfLatestToast());
		assertEquals("(1 / 25)", texto(tela, R.id.txttotal));

		atualizar(tela);
		assertEquals("Não existem atualizações no momento.", ShadowToast.getTextOfLatestToast());
		assertEquals("(1 / 25)", texto(tela, R.id.txttotal));
	}

	@Test
	public void frasePublicadaChegaNumaAtualizacaoSeguinte() throws Exception {
		wifi(true);
		FrasesFamosasActivity tela = principal();
		PreferenceManager.getDefaultSharedPreferences(tela).edit().putString("prefemail", "ana@exemplo.com").commit();
		// Context entry 2 publishes the row. The post runs as background work, so
		// executarSegundoPlano must run before the dialog and the server's record exist.
		contexto(minhasFrases(tela), 0, 2);
		executarSegundoPlano();
		assertEquals("Sua Frase foi enviada com sucesso, Estará disponível na próxima atualização.", shadowOf(dialogo()).getMessage());
		Map<String, String> recebido = site.recebidos.get(0);
		assertEquals("Quem não arrisca não petisca.", recebido.get("frase"));
		assertEquals("Ditado", recebido.get("autor"));
		// The phrase was saved with no category chosen, and the post carries INDEFINIDA; the
		// e-mail is the prefemail value set above.
		assertEquals("INDEFINIDA", recebido.get("categoria"));
		assertEquals("ana@exemplo.com", recebido.get("email"));

		// The first update takes the batch file. The second asks for the next batch, which the
		// server builds from the posted phrase, so one phrase is loaded.
		atualizar(tela);
		atualizar(tela);
		assertEquals("1 frases carregadas com sucesso.", ShadowToast.getTextOfLatestToast());
		// Searching for the category word finds this phrase alone.
		pesquisar(tela, "INDEFINIDA");
		assertEquals("(1 / 1)", texto(tela, R.id.txttotal));
		assertEquals("Quem não arrisca não petisca.", texto(tela, R.id.txtfrase));
	}

	@Test
	public void publicarSemEmailOfereceAsConfiguracoes() throws Exception {
		wifi(true);
		minhasfrases lista = minhasFrases(principal());
		contexto(lista, 0, 2);
		assertEquals("Informe o seu e-mail clicando no botão configurações para publicar suas frases.", shadowOf(dialogo()).getMessage());
		// The positive button must start the settings screen, where prefemail is set, and nothing
		// may reach the server.
		dialogo().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ocioso();
		abrir(lista, config.class);
		assertEquals(0, site.recebidos.size());
	}

	@Test
	public void semWifiAtualizarEPublicarDizemSemConexao() throws Exception {
		// Wi-Fi is never switched on in this test, so Atualizar must show "Sem Conexão" with no
		// background work run.
		FrasesFamosasActivity tela = principal();
		clicar(tela, R.id.btnatualizar);
		assertEquals("Sem Conexão", ShadowToast.getTextOfLatestToast());

		PreferenceManager.getDefaultSharedPreferences(tela).edit().putString("prefemail", "ana@exemplo.com").commit();
		// Clearing the toasts makes the next check fail unless Publicar shows its own "Sem
		// Conexão" toast.
		ShadowToast.reset();
		contexto(minhasFrases(tela), 0, 2);
		assertEquals("Sem Conexão", ShadowToast.getTextOfLatestToast());
		assertEquals(0, site.recebidos.size());
	}
}
