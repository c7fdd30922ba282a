/*
 * Pairs a map number with an animation start value.
 */
package com.cydator.free;

public class ST_ANIINFO{
	int		mapNum;
	int		aniStart;
}
