/*
 * Holds two entries each of x, y and image number, stored as shorts.
 */
package com.cydator.free;

public class ST_CHARDATA {
	short m_x[]		= new short[2];
	short m_y[]		= new short[2];
	short m_imgNum[]= new short[2];
}
