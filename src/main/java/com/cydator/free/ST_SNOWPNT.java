/*
 * Plain record of one snow point: position, animation frame and kind.
 */
package com.cydator.free;

public class ST_SNOWPNT{
	int x;
	int y;
	int frame;
	byte akind;
}
