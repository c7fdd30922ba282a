package com.cydator.free;

public class ST_COW {
	short	akind;
	short	anmNum;
	byte	eat;			// 먹고 있냐?
	byte	ableMilk;	// 우유가 나왔는가 나오지 않았는가?

	/**
	 * Zeroes all four fields; eat and ableMilk act as byte flags.
	 */
	public void reset () {
		akind	= 0;
		anmNum	= 0;
		eat	= 0;
		ableMilk= 0;
	}
}
