/*
 * Quest record: NPC and talk numbers, up to two items and money to receive, and two items and
 * money to have.
 */
package com.cydator.free;

public class ST_QUESTDATA{
	short npc;
	short talkNum1;
	short talkNum2;
	short getItem1;
	short getCount1;
	short getItem2;
	short getCount2;
	int getMoney;
	byte fGetChGive;
	
	short haveItem1;
	short haveCount1;
	short haveItem2;
	short haveCount2;
	int haveMoney;
	byte fTalkSet;
}
