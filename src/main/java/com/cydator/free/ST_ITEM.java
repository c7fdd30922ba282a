/*
 * Holds one item's kind, code, prices, image number, name and description. setCode keeps the code
 * both as a String and as an 11-byte KSC5601 array padded with zero bytes.
 */
package com.cydator.free;

import android.util.Log;

public class ST_ITEM
{
	byte	akind;
	byte[]	itemCode;
	String	itemCode2;
	int pay;
	int cash;

	short imgNum;
	byte[] name;
	byte[] coment;
	
	public ST_ITEM()
	{
	}

	
	/**
	 * For example, a code that encodes to 4 bytes fills indices 0 to 3, and indices 4 to 10 are
	 * set to zero.
	 */
	public void setCode(String str)
	{
		itemCode2 = str;
		
		int i;
		int aa = 0;
		itemCode = new byte[11];
		
		try{
			byte[] bb = str.getBytes("KSC5601");
			
			for(i=0;i<bb.length;i++)
			{
				itemCode[i] = bb[i];
				aa++;
			}
			
			for(i=aa;i<itemCode.length;i++)
			{
				itemCode[i] = (byte)'\0';
			}
				
		}	
		catch(Exception e){
		}		
	}
	
	public ST_ITEM(int pay,int cash,int imgNum,String name,String coment,int kind)
	{
		this.pay	= pay;
		this.cash	= cash;
		this.imgNum	= (short)imgNum;
		this.name	= name.getBytes();
		this.coment	= coment.getBytes();
		this.akind = (byte)kind;
		if(kind > 128){
			Log.d("error","ST_ITEM error");
		}
	}
}
