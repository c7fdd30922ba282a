/*
 * Wraps the system Vibrator and vibrates for the given number of milliseconds; vibTime holds a
 * duration for each VIB_ index.
 */
package com.cydator.free;

import android.content.Context;
import android.os.Vibrator;

public class VibrationWnd
{
	Vibrator vib;
	
	static final int VIB_PRESS 		= 0;
	static final int VIB_WRONG 		= 1;
	static final int VIB_GAMEOVER 	= 2;
	
	int vibId;
	int [] vibTime = {20, 80, 300};
	
	public VibrationWnd(Context ctx)
	{
		vib = (Vibrator)ctx.getSystemService(Context.VIBRATOR_SERVICE);
	} 
	
	public void playVibration(int time)
	{
		vib.vibrate(time);
	}
}
