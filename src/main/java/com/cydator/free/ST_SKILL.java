/*
 * Skill definition holding its name number, learning level, maximum level, per-level learning step
 * and the range of comment lines; the constructor only stores the six values.
 */
package com.cydator.free;

public class ST_SKILL
{
	short m_iNameNum;
	short m_iLearnLevel;
	short m_maxLevel;
	short m_iLearnPerLevel;
	short m_startComment;
	short m_commentLine;
	
	public ST_SKILL(short iNameNum,short iLearnLevel,short maxLevel,short iLearnPerLevel,short startComment,short commentLine)
	{
		m_iNameNum			= iNameNum;
		m_iLearnLevel		= iLearnLevel;
		m_maxLevel			= maxLevel;
		m_iLearnPerLevel	= iLearnPerLevel;
		m_startComment		= startComment;
		m_commentLine		= commentLine;
	}
}
