/*
 * Placement data for one NPC: map, number, store type, movement settings, facing and position.
 */
package com.cydator.free;

public class ST_NPC_DATA
{
	int		mapNum;
	int		npcNum;
	byte	storeType;
	int		fTmMove;
	byte	mvType;
	byte	sight;
	int		x;
	int		y;
}
