/*
 * Crop record holding a growth amount, a season and the growth start and end, narrowed to a short
 * and bytes.
 */
package com.cydator.free;

import android.util.Log;

public class ST_CROPS{
	short upHp;
	byte  season;		//성장시킬수 있는 계절
	byte growStart;
	byte growEnd;
	public ST_CROPS ( int _upHp, int _season, int _growStart, int _growEnd ) {
		upHp = (short)_upHp;
		season = (byte)_season;
		growStart = (byte)_growStart;
		growEnd = (byte)_growEnd;
		
		// Arguments above 128 are only logged; upHp, stored as a short, is flagged above 128 as
		// well.
		if( _growStart > 128 || _growEnd > 128 || _upHp > 128 || _season > 128 )
			Log.d("error","ST_CROPS error");
	}
}
