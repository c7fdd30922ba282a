/*
 * Animation state made of State, Frame, midx, midy and five ints, which reset sets back to zero.
 */
package com.cydator.free;

public class LOGO_ANI {
	int	State;
	int	Frame;
	int	midx;
	int	midy;
	int[]	ani	= new int[5];
	
	public void reset () {
		State	= 0;
		Frame	= 0;
		midx	= 0;
		midy	= 0;
		for( int i=0; i<5; ++i ) ani[i]	= 0;
	}
}
