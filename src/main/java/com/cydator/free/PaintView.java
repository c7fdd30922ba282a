package com.cydator.free;

import java.nio.charset.Charset;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game view: draws the title, plays its music, and sells the one item through Farm3's
 * billing once the licence check has passed.
 */
public class PaintView extends View {

	static final int FRAME_TIME = 33;

	Farm3 farm3;
	SoundWnd sndWnd;
	VibrationWnd vibWnd;
	Image img;
	Rect viewRect = new Rect();

	/** 100 while no billing call is under way. */
	int iNetStatus;
	boolean viewOnOff;
	boolean armState;
	boolean purchased;
	ST_ITEM item;
	RunningThread runningThread;

	public PaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		farm3 = (Farm3) context;
		sndWnd = new SoundWnd(context);
		vibWnd = new VibrationWnd(context);

		img = new Image();
		img.img = BitmapFactory.decodeResource(getResources(), R.drawable.title0);
		img.width = img.img.getWidth();
		img.height = img.img.getHeight();

		iNetStatus = 100;
		item = new ST_ITEM();
		item.setCode("YOUR_ITEM");
		item.cash = 1000;

		runningThread = new RunningThread();
		runningThread.start();
	}

	/** Asks for a redraw every frame while it runs and the view is on; otherwise it waits. */
	class RunningThread extends Thread {
		boolean pause;

		RunningThread() {
			setDaemon(true);
		}

		public void run() {
			while (true) {
				if (!pause && viewOnOff)
					postInvalidate();
				try {
					Thread.sleep(FRAME_TIME);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (img.img == null)
			return;
		viewRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(img.img, null, viewRect, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		// After onStop the thread stays paused: this touch only continues it.
		if (runningThread.pause) {
			runningThread.pause = false;
			return true;
		}
		if (armState && iNetStatus == 100 && !purchased) {
			sndWnd.playSound(sndWnd.sd_msselect, false);
			vibWnd.playVibration(vibWnd.vibTime[VibrationWnd.VIB_PRESS]);
			if (!farm3.isConnect()) {
				farm3.showDialog(1);
			} else {
				iNetStatus = 0;
				farm3.popPurchaseDlg(item.itemCode2, item.cash);
			}
		}
		return true;
	}

	public void setPause() {
		runningThread.pause = true;
		viewOnOff = false;
		sndWnd.stopSound();
	}

	public void setStop() {
		runningThread.pause = true;
		sndWnd.stopSound();
	}

	public void setResume() {
		sndWnd.playSound(sndWnd.sd_title, true);
	}

	/**
	 * The purchase request: 48 bytes, Farm3.itemCode in KSC5601 from offset 0, zero-padded, and
	 * Farm3.itemPrice big-endian at offset 44.
	 */
	public byte[] getPacketData() {
		byte[] packet = new byte[48];
		byte[] code = farm3.itemCode.getBytes(Charset.forName("KSC5601"));
		System.arraycopy(code, 0, packet, 0, code.length);
		System.arraycopy(farm3.toByteArray(farm3.itemPrice), 0, packet, 44, 4);
		return packet;
	}

	public int getIntFromByteArray(byte[] b, int off) {
		return farm3.toInt(b[off], b[off + 1], b[off + 2], b[off + 3]);
	}

	/** Called on the billing thread: the dialog is posted to the main thread. */
	public void setPurchase() {
		purchased = true;
		iNetStatus = 100;
		farm3.handler.post(new Runnable() {
			public void run() {
				farm3.showDialog(2);
			}
		});
	}

	public void setARMState() {
		armState = true;
	}

	public void releaseImage() {
		img.img.recycle();
		img.img = null;
	}
}
