/*
 * Quest progress record with a 20-byte subject buffer, date, state, start, clear and reward
 * fields.
 */
package com.cydator.free;

public class ST_QUESTINFO{
	byte[]	m_subject	= new byte[20];
	byte	m_year;
	byte	m_month;
	byte	m_day;
	byte	m_state;
	short m_startNum;
	byte	m_startAkind;
	short m_clearQuest;
	int	m_coment;
	short  m_count;
	byte	m_ableClr;
	int	m_addExp;
}
