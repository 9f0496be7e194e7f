/*
 * Checks that an IOException raised by the target stream while an R3 table format is saved comes
 * out of SaveData to the caller.
 */
package com.sap.platin.r3.dataprovider;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

/**
 * A data format hands its data to the file or connection it is saved to.
 */
class GuiDataProviderFormatTest {

	@Test
	void saveReportsAWriteThatFailsToTheCaller() throws Exception {
		GuiApiRowSet rowSet = new GuiApiRowSet();
		// The row set gets an index and one row, so saving has content to write.
		rowSet.setIndex(1);
		rowSet.newRow();
		GuiDataProviderFormat format = new GuiDataProviderFormat("application", "x-r3table", null, null);
		format.setR3Table(rowSet);
		// Every single-byte write fails, as a full disk would.
		OutputStream fullDisk = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("No space left on device");
			}
		};

		assertThrows(IOException.class, () -> format.SaveData(fullDisk));
	}
}
