/*
 * Checks the plain data records: masking of the stored phone number, item code padding, and reset
 * and copy of the NPC, mail and logo records.
 */
package com.cydator.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The game's data records. */
public class RecordsTest {

	@Test
	public void theRankRecordShowsThePhoneNumberMasked() {
		RANK_DATA_RECEIVE rank = new RANK_DATA_RECEIVE();
		// Ten digits go into MDN. getMDN keeps the first three and adds a star, and getMDNFull
		// adds the next four after the star.
		System.arraycopy("0101234567".getBytes(), 0, rank.MDN, 0, 10);
		assertEquals("010*", rank.getMDN());
		assertEquals("010*1234", rank.getMDNFull());
	}

	@Test
	public void anItemCodeIsKeptAsTextAndZeroPaddedBytes() {
		ST_ITEM item = new ST_ITEM();
		// setCode keeps the text and an 11-byte, zero-padded copy of it.
		item.setCode("ABC");
		assertEquals("ABC", item.itemCode2);
		assertArrayEquals(new byte[] { 'A', 'B', 'C', 0, 0, 0, 0, 0, 0, 0, 0 }, item.itemCode);
	}

	@Test
	public void recordsResetAndCopy() {
		// copy carries npcNum and gamma across, and reset sets gamma back to 0.
		ST_NPC npc = new ST_NPC();
		npc.npcNum = 3;
		npc.gamma = 7;
		ST_NPC copy = new ST_NPC();
		copy.copy(npc);
		assertEquals(3, copy.npcNum);
		assertEquals(7, copy.gamma);
		copy.reset();
		assertEquals(0, copy.gamma);

		ST_MAIL mail = new ST_MAIL();
		mail.strMail[299] = 1;
		// A mail reset sets questNum to -1 and zeroes strMail up to its last index, 299.
		mail.reset();
		assertEquals(-1, mail.questNum);
		assertEquals(0, mail.strMail[299]);

		LOGO_ANI logo = new LOGO_ANI();
		logo.ani[4] = 9;
		// reset zeroes all five entries of ani.
		logo.reset();
		assertArrayEquals(new int[5], logo.ani);
	}
}
