/*
 * Runs a purchase by touching PaintView. The licence service is unbound and armState is set by
 * hand. buy taps the view and polls until iNetStatus is back at 100, which means the billing
 * thread has ended its call, then returns the latest dialog. Each test fixes the bill binder's
 * behaviour or the network state first, then checks the dialog shown, the PaintView state and what
 * reached the binder.
 */
package com.cydator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;

import com.lguplus.common.bill.IBillSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The purchase by touch, each run begun behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/**
	 * Setting the ARM state stands for a passed licence, since start(false) never gets one.
	 */
	static Farm3 start(IBillSocket.Service bill) {
		Farm3 farm3 = Farm3Test.start(false, bill).get();
		farm3.paintView.setARMState();
		return farm3;
	}

	/** Touches the game view and waits for the billing thread to end its call. */
	static AlertDialog buy(Farm3 farm3) throws InterruptedException {
		Farm3Test.tap(farm3.paintView);
		// The wait is capped at 500 rounds of 10 ms, about 5 s. Each round idles the main looper
		// so that work posted by the billing thread runs. When no call starts, iNetStatus is
		// already 100 and the loop ends at once.
		for (int i = 0; i < 500 && farm3.paintView.iNetStatus != 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One more idle shows a dialog that was posted in the last round.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void unpaidShowsJp04AndSendsTheItemsPrice() throws Exception {
		IBillSocket.Service bill = new IBillSocket.Service();
		Farm3 farm3 = start(bill);
		AlertDialog dialog = buy(farm3);
		assertEquals(Farm3Test.text(R.string.jp_27), shadowOf(dialog).getTitle());
		assertEquals(Farm3Test.text(R.string.jp_04), shadowOf(dialog).getMessage());
		assertEquals(100, farm3.paintView.iNetStatus);
		assertFalse(farm3.paintView.purchased);
		// The price sent is the item's cash, 1000.
		assertEquals(farm3.paintView.item.cash, farm3.itemPrice2);
		// The packet begins with the item code in KSC5601, and a zero byte follows it as padding.
		assertEquals(farm3.paintView.item.itemCode2, new String(bill.packet, 0, farm3.itemCode.length(), "KSC5601"));
		assertEquals(0, bill.packet[farm3.itemCode.length()]);
		assertFalse(bill.connected);
		Vibrator vibrator = (Vibrator) farm3.getSystemService(Context.VIBRATOR_SERVICE);
		// The press vibration lasts 20 ms.
		assertEquals(20, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void paidShowsDialog2AndEndsTheSale() throws Exception {
		IBillSocket.Service bill = new IBillSocket.Service();
		// A result of 1 makes the binder report the purchase as paid.
		bill.result = 1;
		Farm3 farm3 = start(bill);
		AlertDialog dialog = buy(farm3);
		assertEquals(Farm3Test.text(R.string.jp_26), shadowOf(dialog).getTitle());
		assertTrue(farm3.paintView.purchased);
		assertEquals(100, farm3.paintView.iNetStatus);

		// packet is cleared before a second tap. Once purchased is set, the tap sends nothing and
		// iNetStatus stays 100.
		bill.packet = null;
		Farm3Test.tap(farm3.paintView);
		assertNull(bill.packet);
		assertEquals(100, farm3.paintView.iNetStatus);
	}

	@Test
	public void noNetworkShowsDialog1() throws Exception {
		IBillSocket.Service bill = new IBillSocket.Service();
		Farm3 farm3 = start(bill);
		ConnectivityManager manager = (ConnectivityManager) farm3.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With mobile and Wi-Fi both disconnected, Farm3 shows dialog 1 (jp_24) and never
		// connects, so appId stays null.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		AlertDialog dialog = buy(farm3);
		assertEquals(Farm3Test.text(R.string.jp_24), shadowOf(dialog).getTitle());
		assertEquals(100, farm3.paintView.iNetStatus);
		assertNull(bill.appId);

		// A phone without a mobile radio has no mobile NetworkInfo; its Wi-Fi alone serves.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// With Wi-Fi connected, the purchase goes through to the unpaid message jp_04.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(Farm3Test.text(R.string.jp_04), shadowOf(buy(farm3)).getMessage());
	}

	@Test
	public void aFailedConnectOrReadShowsItsMessage() throws Exception {
		// Only the first connect fails. It gives jp_01 and iNetStatus returns to 100, so after OK
		// the next tap can reach the binder and get jp_04.
		Farm3 farm3 = start(new IBillSocket.Service() {
			boolean failed;

			public boolean connect(String appId, String addr, int port) {
				if (failed)
					return super.connect(appId, addr, port);
				failed = true;
				return false;
			}
		});
		AlertDialog dialog = buy(farm3);
		assertEquals(Farm3Test.text(R.string.jp_01), shadowOf(dialog).getMessage());
		assertEquals(100, farm3.paintView.iNetStatus);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Farm3Test.text(R.string.jp_04), shadowOf(buy(farm3)).getMessage());

		// A read that returns -1 gives jp_03, and iNetStatus again returns to 100.
		farm3 = start(new IBillSocket.Service() {
			public int readBytes(byte[] data) {
				return -1;
			}
		});
		assertEquals(Farm3Test.text(R.string.jp_03), shadowOf(buy(farm3)).getMessage());
		assertEquals(100, farm3.paintView.iNetStatus);
	}
}
