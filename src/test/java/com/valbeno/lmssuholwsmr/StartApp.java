package com.valbeno.lmssuholwsmr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The README's start command: runs the back-end stand-in on 127.0.0.1:8080 (and the sales hosts),
 * launches main under Robolectric, follows it to the sign-in screen (and, with -Duser and
 * -Dpassword, signs in to the home screen), then prints the screen's texts and writes
 * target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
	@Test
	public void start() throws Exception {
		server.stop();
		server = BackendServer.start(8080, "stubs/backend/seed.json");
		server.startSalesHosts();
		Activity shown;
		if (System.getProperty("user") != null) {
			shown = signIn(System.getProperty("user"), System.getProperty("password", ""));
		} else {
			org.robolectric.Robolectric.buildActivity(main.class).setup();
			shadowOf(Looper.getMainLooper()).idle();
			shown = next(login.class);
		}
		View root = shown.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + shown.getClass().getSimpleName() + ": " + texts(shown));
		System.out.println("Picture: target/screen.png");
	}
}
