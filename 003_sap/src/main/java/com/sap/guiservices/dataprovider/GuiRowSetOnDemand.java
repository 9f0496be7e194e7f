package com.sap.guiservices.dataprovider;

/**
 * Row set whose rows are loaded on demand, so a range should be checked with isAvailable or loaded
 * with requestData before it is read.
 */
public interface GuiRowSetOnDemand extends GuiRowSet {
		/**
		 * Id String for this Class
		 */
		public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/dataprovider/GuiRowSetOnDemand.java#2 $";

		/**
		 * Checks whether a certain paragraph is loaded
		 * in the dataprovider
		 * @param rowFrom
		 * @param rowTo
		 * @return boolean avilability
		 * @throws GuiDataProviderException
		 */
		public boolean isAvailable(int rowFrom, int rowTo) throws GuiDataProviderException;
		
		/**
		 * Request data in the specified range
		 * @param rowFrom Starting row number from where data is to be requested
		 * @param rowTo Last row number upto which data is to be requested
		 * @return boolean availability
		 * @throws GuiDataProviderException
		 */
		public boolean requestData(int rowFrom, int rowTo) throws GuiDataProviderException;
		
		/**
		 * move data from this row set into a destination row
		 *
		 * @param rowFrom
		 * @param rowTo
		 * @param columnFrom
		 * @param columnTo
		 * @param destinationRow
		 * @throws GuiDataProviderException
		 */
		public void move(int rowFrom, int rowTo, int columnFrom, int columnTo, int destinationRow) throws GuiDataProviderException;
		
		/**
		 * Queued variant of {@link #move(int, int, int, int, int)}.
		 *
		 * @param rowFrom
		 * @param rowTo
		 * @param columnFrom
		 * @param columnTo
		 * @param destinationRow
		 * @throws GuiDataProviderException
		 */
		public void moveQueued(int rowFrom, int rowTo, int columnFrom, int columnTo, int destinationRow) throws GuiDataProviderException;
		
		/**
		 * Dump the fragments that are part of the row set.
		 */
		public void dumpFragmentList();
}
