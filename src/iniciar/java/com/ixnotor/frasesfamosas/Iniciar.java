package com.ixnotor.frasesfamosas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start, not a test: opens the app in Robolectric as a launcher does (mvn test -Dtest=Iniciar).
 * It resolves the MAIN/LAUNCHER activity, lets the splash timer run, follows the intent that the
 * splash starts, then prints what each screen shows and writes a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

	@Test
	public void iniciar() throws Exception {
		Intent lancar = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first activity that answers MAIN/LAUNCHER; with none in the manifest, get(0)
		// throws IndexOutOfBoundsException.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(lancar, 0).get(0);
		// This makes the intent explicit, naming the resolved component as a launcher's intent
		// does.
		lancar.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity entrada = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), lancar).setup().get();
		System.out.println("Entrada: " + ((TextView) entrada.findViewById(R.id.txtentrada)).getText());
		salvar(entrada, "entrada.png");

		Intent seguinte = null;
		// Polls up to 100 times at 100 ms, about 10 s. If the splash starts nothing, seguinte
		// stays null and the build below throws NullPointerException.
		for (int espera = 0; seguinte == null && espera < 100; espera++) {
			Thread.sleep(100);
			// Runs what was posted to the main looper meanwhile, so a start posted there takes
			// effect.
			shadowOf(Looper.getMainLooper()).idle();
			seguinte = shadowOf(entrada).getNextStartedActivity();
		}
		// Background work starts once the screen is up, as on a device, where loading the phrases
		// outlasts the first frame.
		List<Runnable> segundoplano = new ArrayList<Runnable>();
		// Must be set before setup(): tasks executed while the screen is built land in the list
		// instead of running at once.
		ShadowPausedAsyncTask.overrideExecutor(segundoplano::add);
		Activity principal = Robolectric.buildActivity(Class.forName(seguinte.getComponent().getClassName()).asSubclass(Activity.class), seguinte).setup().get();
		// Each task gets its own thread and none is joined; the wait below is what lets them
		// finish.
		for (Runnable tarefa : segundoplano) {
			new Thread(tarefa).start();
		}
		TextView total = (TextView) principal.findViewById(R.id.txttotal);
		// The counter counts as filled once it starts with "(", as in "(1 / 21)". After about 10 s
		// it gives up and prints whatever is shown.
		for (int espera = 0; !total.getText().toString().startsWith("(") && espera < 100; espera++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Frase: " + ((TextView) principal.findViewById(R.id.txtfrase)).getText());
		System.out.println("Autor: " + ((TextView) principal.findViewById(R.id.txtautor)).getText());
		System.out.println("Contador: " + total.getText());
		salvar(principal, "principal.png");
	}

	static void salvar(Activity tela, String nome) throws Exception {
		View raiz = tela.getWindow().getDecorView();
		// Uses the laid-out window size; a width or height of 0 would make createBitmap throw.
		Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagem));
		// target must already exist, since FileOutputStream creates no folders.
		try (FileOutputStream saida = new FileOutputStream(new File("target", nome))) {
			imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		}
		System.out.println("Tela: target/" + nome);
	}
}
