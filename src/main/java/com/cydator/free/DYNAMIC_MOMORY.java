/*
 * Pairs a long id with a byte buffer; the sized constructor allocates the buffer zero-filled.
 */
package com.cydator.free;

public class DYNAMIC_MOMORY {
	long		id;
	byte[]	buf;

	public DYNAMIC_MOMORY () { }
	public DYNAMIC_MOMORY ( int _size ) {
		buf	= new byte[_size];
	}
}
