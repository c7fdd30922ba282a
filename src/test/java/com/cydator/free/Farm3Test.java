/*
 * Drives Farm3 through its Robolectric lifecycle, with the phone's services registered by
 * Launch.installServices. start binds those services, drains the main looper and hands back the
 * controller. Each test then pushes the activity through window setup, ad timing, licence
 * messages, key handling, pause and stop, a finishing dialog, or the byte helpers. Tests that need
 * more than four seconds make the licence bind fail, so the refusal that ends the process never
 * arrives.
 */
package com.cydator.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cydator.free.host.Launch;
import com.lgt.arm.ArmInterface;
import com.lguplus.common.bill.IBillSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Farm3 as the phone runs it. The licence refusal ends the process 4 s after its toast, so a test
 * that needs more time, or the licence passed, makes the licence service unbindable first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class Farm3Test {

	/**
	 * When licenceBindable is false, the ArmInterface action is declared unbindable, so Farm3 gets
	 * no licence answer. The bill binder is passed in so a caller can check what Farm3 sent it.
	 */
	static ActivityController<Farm3> start(boolean licenceBindable, IBillSocket.Service bill) {
		Application app = RuntimeEnvironment.getApplication();
		Launch.installServices(app, new ArmInterface.Service(), bill);
		if (!licenceBindable)
			shadowOf(app).declareActionUnbindable(ArmInterface.class.getName());
		ActivityController<Farm3> controller = Robolectric.buildActivity(Farm3.class).setup();
		// Idling runs the work posted during setup, such as the licence toast, before the tests
		// assert.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * Sends ACTION_DOWN then ACTION_UP at (1,1). PaintView consumes the DOWN and acts only on the
	 * UP.
	 */
	static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/**
	 * Resolves a string resource so a toast or dialog can be compared with its text.
	 */
	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void startShowsTheGameViewFullScreenAndRunsTheAd() {
		ActivityController<Farm3> controller = start(false, new IBillSocket.Service());
		Farm3 farm3 = controller.get();
		int flags = farm3.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = farm3.findViewById(android.R.id.content);
		assertSame(farm3.rootLayout, content.getChildAt(0));
		assertSame(farm3.paintView, farm3.rootLayout.getChildAt(0));
		assertTrue(farm3.AdMaker.running);

		// The ad view starts unattached. After ten seconds of looper time it is a child of
		// rootLayout, 480 wide and aligned to the right.
		assertNull(farm3.AdMaker.getParent());
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertSame(farm3.rootLayout, farm3.AdMaker.getParent());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) farm3.AdMaker.getLayoutParams();
		assertEquals(480, params.width);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		// The visibility read at the first five-second mark must differ from the one read at the
		// second, so the ad switches over time.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		int shown = farm3.AdMaker.getVisibility();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNotEquals(shown, farm3.AdMaker.getVisibility());

		// Pause then stop clears running, and restart sets it again.
		controller.pause().stop();
		assertFalse(farm3.AdMaker.running);
		controller.restart();
		assertTrue(farm3.AdMaker.running);
	}

	@Test
	public void theRefusedLicenceShowsItsMessageAndNeverPasses() {
		// The licence binds here. The service refuses every id with 0xF0000004, which Farm3 shows
		// as jp_10 and never turns into armState.
		Farm3 farm3 = start(true, new IBillSocket.Service()).get();
		assertEquals(text(R.string.jp_10), ShadowToast.getTextOfLatestToast());
		assertFalse(farm3.paintView.armState);
	}

	@Test
	public void aRefusedBindShowsJp08() {
		// An unbindable licence service gives jp_08 instead of a result code.
		Farm3 farm3 = start(false, new IBillSocket.Service()).get();
		assertEquals(text(R.string.jp_08), ShadowToast.getTextOfLatestToast());
		assertFalse(farm3.paintView.armState);
	}

	@Test
	public void eachLicenceResultHasItsMessage() {
		// onArmResult is called directly with each code. 1 maps to jp_09, and the eleven F000xxxx
		// codes map in this order to jp_10 through jp_20.
		Farm3 farm3 = start(false, new IBillSocket.Service()).get();
		int[] codes = { 1, 0xF0000004, 0xF0000008, 0xF0000009, 0xF000000A, 0xF000000C, 0xF000000E,
				0xF0000011, 0xF0000012, 0xF0000013, 0xF0000014, 0xF0000001 };
		int[] messages = { R.string.jp_09, R.string.jp_10, R.string.jp_11, R.string.jp_12,
				R.string.jp_13, R.string.jp_14, R.string.jp_15, R.string.jp_16, R.string.jp_17,
				R.string.jp_18, R.string.jp_19, R.string.jp_20 };
		for (int i = 0; i < codes.length; i++) {
			farm3.onArmResult(codes[i]);
			assertEquals(text(messages[i]), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void backAsksBeforeQuittingAndOtherKeysAreSwallowed() {
		Farm3 farm3 = start(false, new IBillSocket.Service()).get();
		// SEARCH and MENU key events are consumed, returning true.
		assertTrue(farm3.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertTrue(farm3.onKeyUp(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH)));
		assertTrue(farm3.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));

		// BACK opens a dialog titled jp_21. Its negative button closes the dialog and leaves the
		// activity running.
		farm3.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text(R.string.jp_21), shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(farm3.isFinishing());

		farm3.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button finishes the activity, frees the title bitmap and releases the sound
		// pool.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(farm3.isFinishing());
		assertNull(farm3.paintView.img.img);
		assertTrue(((RecordingSoundPool) Shadow.extract(farm3.paintView.sndWnd.soundpool)).released);
	}

	@Test
	public void pauseStopAndResumeDriveTheGameThread() {
		ActivityController<Farm3> controller = start(false, new IBillSocket.Service());
		PaintView view = controller.get().paintView;
		assertFalse(view.runningThread.pause);
		// onPause pauses the game thread and turns the view off, and onResume undoes both.
		controller.pause();
		assertTrue(view.runningThread.pause);
		assertFalse(view.viewOnOff);
		controller.resume();
		assertFalse(view.runningThread.pause);
		assertTrue(view.viewOnOff);

		// After a stop the thread stays paused even through resume. A tap with armState set only
		// continues the thread, and iNetStatus stays 100, so no purchase starts.
		controller.pause().stop().restart().start().resume();
		assertTrue(view.runningThread.pause);
		view.setARMState();
		tap(view);
		assertFalse(view.runningThread.pause);
		assertEquals(100, view.iNetStatus);
	}

	@Test
	public void dialog3HoldsUntilItsOkFinishes() {
		Farm3 farm3 = start(false, new IBillSocket.Service()).get();
		// Dialog 3 is titled jp_27 and cannot be cancelled. A MENU key is consumed while the
		// dialog stays up, and only its OK button finishes the activity.
		farm3.showDialog(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text(R.string.jp_27), shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(farm3.isFinishing());
	}

	@Test
	public void byteHelpers() {
		Farm3 farm3 = start(false, new IBillSocket.Service()).get();
		// toByteArray is big-endian: 0x01020304 gives 1, 2, 3, 4.
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, farm3.toByteArray(0x01020304));
		// toInt joins four signed bytes big-endian without sign spill. 0x80, 0xFF, 0, 1 give
		// 0x80FF0001, and a low byte of 0x80 gives 128, not -128.
		assertEquals(0x80FF0001, farm3.toInt((byte) 0x80, (byte) 0xFF, (byte) 0, (byte) 1));
		assertEquals(128, farm3.toInt((byte) 0, (byte) 0, (byte) 0, (byte) 0x80));
		// shortToByte is little-endian: 0x1234 gives 0x34, 0x12.
		assertArrayEquals(new byte[] { 0x34, 0x12 }, Farm3.shortToByte((short) 0x1234));
	}
}
