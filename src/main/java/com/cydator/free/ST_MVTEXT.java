/*
 * Position, two characters, frame, dx, dy and state of a moving text item; reset zeroes all eight
 * fields.
 */
package com.cydator.free;

public class ST_MVTEXT{
	int x;
	int y;
	char ch1;
	char ch2;
	int frame;
	int dx;
	int dy;
	int state;
	
	public void reset(){
		x = 0; y = 0; ch1 = 0; ch2 = 0; frame = 0; dx = 0; dy = 0; state = 0;
	}
}
