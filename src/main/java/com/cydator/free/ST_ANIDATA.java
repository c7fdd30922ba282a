/*
 * Plain int record holding m_cmd, a position, a time, m_unit and m_sight.
 */
package com.cydator.free;

public class ST_ANIDATA{
	int m_cmd;
	int m_x;
	int m_y;
	int m_time;
	int	m_unit;
	int	m_sight;
}
