package com.cydator.free;

public class ST_ANIMAL {
	int state;
	int mvLeft;
	int mvRight;
	int	mvTop;
	int	mvBottom;
	int x;
	int y;		// 화면에 표시되는 위치
	int	akind;	// 종류
	/**
	 * sight is a byte, so values above 127 wrap to negative.
	 */
	byte sight;	// 시선..

	int	frame;
	int	maxFrame;
}
