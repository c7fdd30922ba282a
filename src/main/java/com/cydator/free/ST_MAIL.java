/*
 * Fixed-size mail record with dates, read state, linked quest and a 300-byte text buffer; reset
 * returns an instance to its empty state and marks no quest with -1.
 */
package com.cydator.free;

public class ST_MAIL{
	int npc;
	short year;
	byte month;
	byte day;
	short dYear;
	byte dMonth;
	byte dDay;
	byte bRead;			//1이면 읽음, 2이면 답장완료
	short questNum;		//편지와 연관된 퀘스트 번호
	byte[] strMail = new byte[300];
	
	public ST_MAIL(){
		for(int i=0;i<strMail.length;i++) strMail[i] = 0;
	}
	
	public void reset(){
		npc = 0;
		year = 0;
		month = 0;
		day = 0;
		dYear = 0;
		dMonth = 0;
		dDay = 0;
		bRead = 0;
		questNum = -1;
		for(int i=0;i<300;i++) strMail[i] = 0;
	}
}
