package com.sap.platin.r3.dataprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A row set is read as one byte stream over its rows.
 */
class GuiRowSetInputStreamTest {

	@Test
	void skipMovesForwardByTheGivenCountAndStopsAtTheEnd() throws Exception {
		GuiApiRowSet rowSet = new GuiApiRowSet(); // rows of 132 bytes
		rowSet.setIndex(1);
		rowSet.newRow();
		rowSet.setIndex(2);
		rowSet.newRow();
		GuiRowSetInputStream in = new GuiRowSetInputStream(rowSet);

		// Two rows of 132 bytes make 264. Skipping 200 leaves 64, and a further skip of 100
		// returns only those 64.
		assertEquals(200, in.skip(200));
		assertEquals(64, in.available());
		assertEquals(64, in.skip(100));
		assertEquals(-1, in.read());
	}
}
