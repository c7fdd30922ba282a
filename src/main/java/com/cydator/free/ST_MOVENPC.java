/*
 * Record of one scheduled NPC move: which NPC goes to which map and x, y.
 */
package com.cydator.free;

public class ST_MOVENPC
{
	int mtime;		//몇분뒤에 시작할 것인가
	int mapNum;
	int npc;
	int x;
	int y;
	
	public ST_MOVENPC(int mtime,int mapNum,int npc,int x,int y){
		this.mtime = mtime; this.mapNum = mapNum; this.npc = npc; this.x = x; this.y = y;
	}
}
