package com.sap.guiservices.dataprovider;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface for data providing
 */
public interface DPDataI {

	// array indices for following array
	public final static int INPUT_STREAM_INDEX = 0;
	/**
	 * These constants index the array from getSupportedFormats; each must stay below FORMAT_COUNT,
	 * which is that array's length.
	 */
	public final static int ROWSET_INDEX = 1;
	public final static int SCROLLABLE_ROWSET_INDEX = 2;
	public final static int INTERNAL_TABLE_INDEX = 3;
	public final static int OUTPUT_STREAM_INDEX = 4;
	/**
	 * The highest index is 5 and FORMAT_COUNT is 6; a new format needs both a new index and a
	 * larger count.
	 */
	public final static int ROWSETONDEMAND_INDEX = 5;

	// length of array
	public final static int FORMAT_COUNT = 6;

	/**
	 * This method returns an array indicating the formats supported by this
	 * GuiDataProvider. The GuiDataProvider may need initialization prior to
	 * returning this information.
	 * 
	 * @return <code>boolean[]</code> indicating the formats supported by this
	 *         data provider instance.
	 */
	public boolean[] getSupportedFormats();

	/**
	 * Returns this data provider as an InputStream. InputStreams serve the
	 * purpose of reading simple streams of bytes, but also reading of Strings
	 * and complex constructs using <code>DataInputStream</code>.
	 * 
	 * @return <code>InputStream</code> containing results of data provider,
	 *         null otherwise.
	 */
	public InputStream getDataAsInputStream() throws GuiDataProviderException;

	/**
	 * Output counterpart of getDataAsInputStream, matching OUTPUT_STREAM_INDEX.
	 */
	public OutputStream getDataAsOutputStream() throws GuiDataProviderException;

	/**
	 * Returns this data provider as a <code>GuiRowSet</code>.
	 * 
	 * @return <code>GuiRowSet</code> containing results of data provider, null
	 *         otherwise.
	 */
	public GuiRowSet getDataAsRowSet() throws GuiDataProviderException;

	/**
	 * Returns this data provider as an OnDemand <code>GuiRowSet</code>.
	 * 
	 * @return <code>GuiRowSetOnDemand</code> containing results of data
	 *         provider, null otherwise.
	 */
	public GuiRowSetOnDemand getDataAsRowSetOnDemand()
			throws GuiDataProviderException;

	/**
	 * Returns this data provider as an <code>DPTableI</code>.
	 * 
	 * @return <code>DPTableI</code> containing results of data provider, null
	 *         otherwise.
	 */
	public DPTableI getDataAsInternalTable() throws GuiDataProviderException;

	public int getHandle();

}
