/*
 * Stores a date and two command values as bytes and two counts as ints; the constructor narrows
 * its first five arguments.
 */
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
	
	
	public ST_ACTINFO (int _year,int _month,int _day,int _cmdAct1,int _cmdAct2,int _clearActNum,int _actNum) {
		year	= (byte)_year;
		month	= (byte)_month;
		day		= (byte)_day;
		cmdAct1		=(byte)_cmdAct1;
		cmdAct2		=(byte)_cmdAct2;
		clearActNum 	= _clearActNum;
		actNum	= _actNum;
		
		// Values above 128 are only logged. The casts keep the low 8 bits, so 200 is stored as
		// -56.
		if( _year > 128 || _month > 128 || _day > 128 || _cmdAct1 > 128 || _cmdAct2 > 128 )
			Log.d("error","ST_ACTINFO error");
	}
}
