/*
 * Tests of the settings, splash, Quem Somos and help screens, each reached from the main screen's
 * menu through abrir.
 */
package com.ixnotor.frasesfamosas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TelasTest extends Base {

	@Test
	public void configuracoesMudamAFonteDaFraseEONomeDaSaudacao() throws Exception {
		FrasesFamosasActivity tela = principal();
		// Menu entry 6 opens the settings. The values set below are stored as preferences, and the
		// pause and resume that follow make the main screen read them again.
		shadowOf(tela).clickMenuItem(6);
		config configuracoes = abrir(tela, config.class);
		((ListPreference) configuracoes.findPreference("preffonte")).setValue("SERIF");
		((ListPreference) configuracoes.findPreference("prefsize")).setValue("32");
		((EditTextPreference) configuracoes.findPreference("prefnome")).setText("Ana");

		controle.pause().resume();
		TextView frase = (TextView) tela.findViewById(R.id.txtfrase);
		assertEquals(Typeface.SERIF, frase.getTypeface());
		assertEquals(32f, frase.getTextSize(), 0.1f);

		// A fresh splash reads prefnome for its greeting. The greeting's first words depend on the
		// time of day, hence the pattern.
		splash entrada = Robolectric.buildActivity(splash.class).setup().get();
		assertTrue(texto(entrada, R.id.txtentrada).matches("(Bom dia|Boa tarde|Boa noite) Ana"));
		// A key press ends the splash, which then opens the main screen.
		entrada.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Intent seguinte = null;
		// Polls up to 50 times, 100 ms apart (about five seconds), for the intent that the splash
		// starts after the key press.
		for (int espera = 0; seguinte == null && espera < 50; espera++) {
			Thread.sleep(100);
			seguinte = shadowOf(entrada).getNextStartedActivity();
		}
		assertEquals(FrasesFamosasActivity.class.getName(), seguinte.getComponent().getClassName());
	}

	@Test
	public void quemSomosAbreSeusTresEnderecosEAjudaAbre() throws Exception {
		FrasesFamosasActivity tela = principal();
		shadowOf(tela).clickMenuItem(7);
		quemsomos empresa = abrir(tela, quemsomos.class);
		int[] botoes = { R.id.btnsite, R.id.btntwitter, R.id.btnfacebook };
		String[] enderecos = { "http://www.quotes-studio.example", "http://twitter.com/quotesstudio", "http://www.facebook.com/quotesstudio" };
		// Each button must start a VIEW intent for the matching address in enderecos.
		for (int i = 0; i < botoes.length; i++) {
			clicar(empresa, botoes[i]);
			Intent aberto = shadowOf(empresa).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, aberto.getAction());
			assertEquals(enderecos[i], aberto.getDataString());
		}

		shadowOf(tela).clickMenuItem(10);
		ViewGroup ajuda = (ViewGroup) abrir(tela, ajuda.class).findViewById(android.R.id.content);
		// The help text is the first child of the first view inside the content frame, and it must
		// mention Frase do Dia.
		TextView explicacao = (TextView) ((ViewGroup) ajuda.getChildAt(0)).getChildAt(0);
		assertTrue(explicacao.getText().toString().contains("Frase do Dia"));
	}
}
