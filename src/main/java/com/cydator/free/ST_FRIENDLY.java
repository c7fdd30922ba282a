package com.cydator.free;

public class ST_FRIENDLY {
	int	value;					// 호감도
	int	talkPoint;			// 대화포인트
	int	flgTalk;				// 대화했나?
	int	flgPresent;			// 선물을 이미 받았나?

	/**
	 * Zeroes the friendliness value, talk points and both int flags.
	 */
	public void reset () {
		value	= 0;
		talkPoint	= 0;
		flgTalk	= 0;
		flgPresent	= 0;
	}
}
