package com.cydator.free.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.cydator.free.R;
import com.lgt.arm.ArmInterface;
import com.lguplus.common.bill.IBillSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The start command (mvn -q test -Dtest=Launch): does what a phone does for the app, with the
 * stand-ins of stubs/ handed in as the phone's services, and prints what it shows. It never
 * destroys Farm3, and stops before the licence refusal ends the process (4 s after it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/** The services that a phone holds, bound by Farm3 through their implicit Intents. */
	public static void installServices(Application app, IBinder arm, IBinder bill) {
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(ArmInterface.class.getName()),
				new ComponentName("com.lgt.arm", "ArmService"), arm);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(IBillSocket.class.getName()),
				new ComponentName("com.lguplus.common.bill", "BillService"), bill);
		// Robolectric's ShadowMediaPlayer schedules a looping track's next pass twice at each end,
		// doubling its events every loop: a track of a minute keeps a run clear of that.
		for (Field f : R.raw.class.getFields()) {
			if (f.getName().startsWith("sd_")) {
				try {
					ShadowMediaPlayer.addMediaInfo(
							DataSource.toDataSource("android.resource://" + app.getPackageName()
									+ "/" + f.getInt(null)),
							new ShadowMediaPlayer.MediaInfo(60000, 0));
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		installServices(app, new ArmInterface.Service(), new IBillSocket.Service());

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> logo = Robolectric.buildActivity(first, launch);
		// Frames advance the clock while the logo shows: shoot it as fade_in gives way to fade_out.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				screenshot(logo.get(), "target/logo.png");
			}
		}, 3500);
		System.out.println("screen: " + first.getSimpleName());
		logo.setup();
		Intent next = null;
		for (int ms = 0; next == null && ms < 10000; ms += 100) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			next = shadowOf(logo.get()).getNextStartedActivity();
		}
		System.out.println("logo finished: " + logo.get().isFinishing());

		Activity farm3 = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
				next).setup().get();
		System.out.println("screen: " + farm3.getLocalClassName());
		// The licence refusal ends the process 4 s after its toast: stay well short of that.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		if (ShadowDialog.getLatestDialog() instanceof AlertDialog)
			System.out.println("dialog: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		screenshot(farm3, "target/farm3.png");
	}

	static void screenshot(Activity activity, String path) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		System.out.println("screenshot: " + path);
	}
}
