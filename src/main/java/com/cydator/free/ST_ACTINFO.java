package com.cydator.free;

import android.util.Log;

public class ST_ACTINFO{
	byte year;
	byte month;
	byte day;
	byte 	cmdAct1;
	byte 	cmdAct2;
	int		clearActNum;
	int		actNum;
	
	
	/**
	 * The first five values are cut to bytes, so 200 is stored as -56. A value over 128 is only
	 * logged and still stored.
	 */
	public ST_ACTINFO (int _d1,int _d2,int _d3,int _d4,int _d5,int _d6,int _d7) {
		year	= (byte)_d1;
		month	= (byte)_d2;
		day		= (byte)_d3;
		cmdAct1		=(byte)_d4;
		cmdAct2		=(byte)_d5;
		clearActNum 	= _d6;
		actNum	= _d7;
		
		if( _d1 > 128 || _d2 > 128 || _d3 > 128 || _d4 > 128 || _d5 > 128 )
			Log.d("error","ST_ACTINFO error");
	}
}
