/*
 * Resolves the launcher activity through the package manager and builds it with the same main
 * intent. It then lets seven seconds of delayed work run before drawing the decor view into a
 * bitmap, saving it under target/ and printing its full path.
 */
package com.daldavel.duiduipeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: launches the app as a phone's launcher does and saves a picture of the screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Takes the first match; an empty list would throw here.
		ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(context, launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
		idle(7000);

		View screen = activity.getWindow().getDecorView();
		// The NATIVE graphics mode makes draw() produce real pixels. The bitmap size is taken from
		// the laid-out decor view.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		String path = "target/screen.png";
		try (FileOutputStream out = new FileOutputStream(path)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + new java.io.File(path).getAbsolutePath());
	}
}
