/*
 * Runtime state of one NPC: position, state, frame, facing, movement bounds and gamma. reset
 * zeroes all eleven fields, and copy overwrites all eleven with another instance's values, so the
 * two objects stay separate.
 */
package com.cydator.free;

public class ST_NPC
{
	int npcNum;
	int x;
	int y;
	int state;
	int frame;
	int sight;		//시선 방향
	int mvLeft;		//이동가능 영역
	int mvTop;
	int mvRight;
	int mvBottom;
	int gamma;
	
	void reset(){
		npcNum = 0;
		x = 0;
		y = 0;
		state = 0;
		frame = 0;
		sight = 0;
		mvLeft = 0;
		mvTop = 0;
		mvRight = 0;
		mvBottom = 0;
		gamma = 0;
	}
	
	void copy(ST_NPC npc){
		npcNum = npc.npcNum;
		x = npc.x;
		y = npc.y;
		state = npc.state;
		frame = npc.frame;
		sight = npc.sight;
		mvLeft = npc.mvLeft;
		mvTop = npc.mvTop;
		mvRight = npc.mvRight;
		mvBottom = npc.mvBottom;
		gamma = npc.gamma;
	}
}
