/*
 * One ranking entry with a 12-byte MDN buffer that is zero-filled on creation; getMDN and
 * getMDNFull decode parts of that buffer with the KSC5601 charset.
 */
package com.cydator.free;

public class RANK_DATA_RECEIVE {
	int		rank;
	int		level;
	int		money;
	short	head;
	short	body;
	short	shoe;
	byte[]	MDN;
	
	public RANK_DATA_RECEIVE () {
		rank	= 0;
		level	= 0;
		money	= 0;
		head	= 0;
		body	= 0;
		shoe	= 0;
		MDN	= new byte[12];
		
		for( int i=0;i<12;++i)	MDN[i]	= 0;
	}
	
	/**
	 * Returns only the first three bytes followed by '*', or an empty string if decoding fails.
	 */
	public String getMDN () {
		byte[] _MDN	= new byte[3];
		String	strMDN;
		for( int i=0;i<3;++i ) _MDN[i]	= MDN[i];
		try {
			strMDN	= new String(_MDN, "KSC5601");
			strMDN	= strMDN + "*";
		} catch (Exception e) {
			return "";
		}
		return strMDN;
	}
	
	/**
	 * Joins bytes 0 to 2, a '*', and bytes 3 to 6, so 'A','B','C','D','E','F','G' gives
	 * "ABC*DEFG". Bytes 7 to 11 are never read, and a decoding failure returns an empty string.
	 */
	public String getMDNFull () {
		byte[] _MDN	= new byte[3];
		String	strMDN;
		for( int i=0;i<3;++i ) _MDN[i]	= MDN[i];
		try {
			strMDN	= new String(_MDN, "KSC5601");
			strMDN	= strMDN + "*";
		} catch (Exception e) {
			return "";
		}
		_MDN	= new byte[4];
		for( int i=3; i<7; ++i ) _MDN[i-3]	= MDN[i];
		try {
			strMDN	= strMDN + new String ( _MDN, "KSC5601" );
		} catch (Exception e) {
			return "";
		}
		return strMDN;
	}
}
