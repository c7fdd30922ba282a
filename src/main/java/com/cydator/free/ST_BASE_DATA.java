/*
 * Base record with a name, a starting image number and two byte-sized type codes.
 */
package com.cydator.free;

import android.util.Log;

public class ST_BASE_DATA{
	byte[] name	= new byte[20];
	int startImgNum;
	byte  mvType;          //이동타입
	byte storeType;		//저장 가능한 타입
	public ST_BASE_DATA (String _name,int _startImgNum,int _mv,int _store) {
		// Replaces the 20-byte array, so the name's length follows its encoding in the platform
		// default charset.
		name = _name.getBytes() ;
		startImgNum = _startImgNum;
		mvType = (byte)_mv;
		storeType = (byte)_store;
		
		if( _mv > 128 || _store > 128 )
			Log.d("error","ST_BASE_DATA error");
	}
}
