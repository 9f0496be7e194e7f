package com.sap.platin.r3.dataprovider;

import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class is part of the interface between the DataProvider and the
 * GuiApiRowSet. It implements a OutputStream, that is able to write
 * to a GuiApiRowSet.
 * <br>Once the underlying row set is changed by someone else, the stream
 * becomes invalid and every further access throws an IOException.
 */
public class GuiRowSetOutputStream extends OutputStream implements GuiApiTableChangeListener{

    private static final int INVALID_POS = -1;

    private GuiApiRowSet    mRowSet;
    private int             mCurrentPos;
    private int             mMarkedPos;
    private int             mMarkedLimit;
    private int             mSize;
    private boolean         mValid = true;
    /**
     * The first write clears all existing rows, so the stream overwrites the row set rather than
     * appending to it.
     */
    private boolean         mFirstTime = true;


    /**
     * creates a GuiRowSetOutputStream from a GuiApiRowSet
     *
     * @param   rowSet GuiApiRowSet
     */
    public GuiRowSetOutputStream (GuiApiRowSet rowSet) {
        mRowSet = rowSet;
        init();
        if(T.race("DP")){ T.race("DP", "new GuiRowSetOutputStream"); }
    }

    /**
     * creates a GuiRowSetOutputStream from a GuiDataProviderData.
     * The GuiDataProviderData's rowSet will be used to write something to
     *
     * @param   data the GuiDataProviderData
     * @see     GuiDataProviderData
     */
    public GuiRowSetOutputStream (DPDataI data) {
        // The cast throws ClassCastException for any DPDataI that is not a GuiDataProviderData.
        mRowSet = ((GuiDataProviderData)data).getGuiApiRowSet();
        init();
        if(T.race("DP")){ T.race("DP", "new GuiRowSetOutputStream"); }
    }

    /**
     * @return available the size of the row set behind the current position
     * @exception IOException if the stream is invalid
     */
    public int available() throws IOException {
        handleInvalidity();
        int rowCount = mRowSet.getRowCount();
        int rowLength = mRowSet.getRowLength();

        if(T.race("DP")){ T.race("DP", "GuiRowSetOutputStream.available: " + ((rowCount*rowLength) - mCurrentPos) );}
        return (rowCount*rowLength) - mCurrentPos;
    }


    /**
     * synchronized call of <code>mark</code>
     *
     * @param   readlimit the maximum limit of bytes that can be read
     * before the marker becomes invalid
     */
    public synchronized void mark(int readlimit) {
        if ( mValid ) {
            mMarkedPos = mCurrentPos;
            mMarkedLimit = readlimit;
        }
    }


    /**
     * tests if the <code>mark</code> functions are supported
     *
     * @return boolean support status
     */
    public boolean markSupported() {
        if ( mValid ) {
            return true;
        }
        return false;
    }

    /**
     * set size of the OutputStream
     *
     */
    public void setSize(int size) throws IOException
    {
        handleInvalidity();
        // Rounds up to whole rows, e.g. 250 bytes with row length 100 needs 3 rows; the count is
        // then changed by the difference.
        int nRowsReq = size / mRowSet.getRowLength();
        int nRowsMod = size % mRowSet.getRowLength();

        // do we need more rows?
        nRowsReq -= mRowSet.getRowCount();

        // Detached while rows are added or removed, so its own resizing does not invalidate this
        // stream.
        mRowSet.removeGuiApiTableChangeListener(this);

        // if there are some bytes left, then we need one row more than nRowsReq
        if ( nRowsMod > 0 )
            nRowsReq++;

        while (nRowsReq > 0) // yes, we need more rows
        {
            // Rows are added and removed at index 1 instead of at the end.
            mRowSet.setIndex( 1 );
            mRowSet.newRow();
            nRowsReq--;
        }
        while (nRowsReq < 0) // no, we have to many rows left
        {
            mRowSet.setIndex( 1 );
            mRowSet.deleteRow();
            nRowsReq++;
        }
        mRowSet.addGuiApiTableChangeListener( this );
        // de facto enlargement or resizing
        mSize = size;
    }


    /**
     * Caches the last row selected by write(int) to avoid selecting the same row again.
     */
    private int lastIndex = -1;     // last DataProvider RowSet(Row) index used

    /**
     * writes data from a buffer to the current position in the RowSet.
     *
     * @see java.io.OutputStream#write
     *
     * @param   b a array of bytes, where the data is taken from.
     * @param   len the length of the data to write.
     * @exception IOException if the stream is invalid or the parameters are wrong.
     */
    public void write(byte b[], int off, int len) throws IOException {
        if(T.race("DP")){ T.race("DP", "GuiRowSetOutputStream.write: " + len + " bytes");}

        handleInvalidity();

        // Ueberschreibe, wenn minimum call
        if (off == 0 && len == 0 && b.length == 0)
            return;
        else if ((( len < 0 ) || ( off < 0 ) || ( (off + len) > b.length )))    // wrong call
        {
            throw new IOException("Invalid Write parameters");
        }

        if (mFirstTime)
        {
            clear();
            mFirstTime = false;
        }

        // we have to consider, that we may use a OutStream that
        // has never been size set. So we set it here.
        setSize( mCurrentPos + len );

        // number of bytes still to be written
        int lRemainder = len;

        int lRowLength = mRowSet.getRowLength();

        // figure out the row position
        int curIndex = (mCurrentPos / lRowLength) + 1; // row index starts with 1
        int curPos = mCurrentPos % lRowLength;

        while ( lRemainder > 0 )
        {
            byte[] curBytes = mRowSet.getBytes( curIndex );
            // When no row bytes are returned, the loop repeats without advancing and never ends.
            if ( curBytes != null ) {
            // maximum number of bytes to write is length of one row...
            System.arraycopy(   b,              // source
                                off,            // source offset
                                curBytes,       // destination
                                curPos,         // destination offset
                                Math.min(lRemainder, lRowLength - curPos) ); // length

            // Subtracts a full row rest even for partial copies; the remainder may go negative and
            // the loop still ends.
            lRemainder -= lRowLength - curPos;
            off += lRowLength - curPos;
            curPos = 0;
            curIndex++;
            }
        }
        // The position jumps to mSize, which setSize just set to the old position plus len.
        mCurrentPos = mSize;
        mRowSet.notifyOutputStreamWrite(this);
    }


    /**
     * simplified write
     *
     * @see java.io.OutputStream#write
     *
     * @param   b the array of bytes to write to the GuiRowSet
     * @exception IOException if the stream is invalid.
     */
    public void write(byte b[]) throws IOException
    {
        write( b, 0, b.length );
    }


    /**
     * write exactly one byte to the RowSet.
     *
     * @see java.io.OutputStream#write
     *
     * @param   data the byte to write
     * @exception IOException if the stream is invalid.
     */
    public void write( int data ) throws IOException {
        if(T.race("DP")){ T.race("DP", "GuiRowSetOutputStream.write one byte");}

        handleInvalidity();

        if(mFirstTime)
        {
            clear();
            mFirstTime = false;
        }
        // figure out the position
        int curIndex = (mCurrentPos / mRowSet.getRowLength()) + 1; // it starts with 1
        int curPos = mCurrentPos % mRowSet.getRowLength();
        // write the bytes
        mCurrentPos++;
        // is there a new row?

        if ( curIndex != lastIndex )
        {
            lastIndex = curIndex;   // remember last index to get it faster when necessary
            mRowSet.setIndex( curIndex );

            // if request number of RS Rows exceeds the number of available Rows
            // then create new RS Row.
            if ( curIndex > mRowSet.getRowCount())
            {
                mRowSet.removeGuiApiTableChangeListener( this );
                mRowSet.newRow();               // add row
                mRowSet.addGuiApiTableChangeListener( this );
            }
        }   // else index like last time, so no new RowSet row index select needed because
            // we will return the same one anyway
        byte[] curBytes = mRowSet.getBytes();

        if( curBytes != null )
        {
            curBytes[ curPos ] = (byte)data;
        }

        mRowSet.notifyOutputStreamWrite( this );
    }


    public synchronized void reset() throws IOException {
        handleInvalidity();
        if ( mMarkedPos == INVALID_POS ) {
            throw new IOException( "No marker defined" );
        }
        // now, check the limit of reading!
        if ((mCurrentPos - mMarkedPos) > mMarkedLimit) {
            throw new IOException( "Marker beyond read limit" );
        }

        mCurrentPos = mMarkedPos;
    }


    public long skip(long n) throws IOException {
        handleInvalidity();
        long result = n;
        int size = mCurrentPos + available();
        mCurrentPos += n;
        if ( mCurrentPos >= size ) {
            result = n - (mCurrentPos - size);
            mCurrentPos = size;
        }
        return result;
    }

    /**
     * @see GuiApiTableChangeListener#tableChange
     */

    public void tableChange(GuiApiTableChangeEvent e) {
        // Only changes from other sources invalidate the stream; the row set may report this
        // stream's own writes with it as the source.
        if ( e.getSource() != this ) {
            mValid = false;
        }
    }

    private void handleInvalidity() throws IOException {
        if ( ! mValid ) {
            if(T.race("DP")){ 
                T.race("DP",    "GuiRowSetInputStream.invalid");
            }
            throw new IOException( "Invalid Output Stream" );
        }
    }


    /**
     * initialize internal variables
     */
    private void init(){
        mCurrentPos = 0;
        mMarkedPos = INVALID_POS;
        mMarkedLimit = 0;
        mSize = 0;
        mRowSet.addGuiApiTableChangeListener( this );
    }


    /**
     * removes all rows from the RowSet
     */
    private void clear( ) {

        if(T.race("DP")) { T.race("DP", "GuiRowSetOutputStream: Clear RowSet"); }

        int lRowCount = mRowSet.getRowCount();

        mRowSet.removeGuiApiTableChangeListener( this );
        for ( int i=0; i<lRowCount; i++ ) {
            try{
                // Deletes from the last row down so the remaining indexes stay valid.
                mRowSet.deleteRow( lRowCount - i );
            }
            catch (IOException e){}
        }
        mRowSet.addGuiApiTableChangeListener( this );

    }


    public void close() throws IOException
    {
        if(T.race("DP")) { T.race("DP", "GuiRowSetOutputStream: close it"); }
        // pad the last row with blanks
        int rowLength = mRowSet.getRowLength();
        // Pads the last partial row with spaces, e.g. position 250 with row length 100 adds 50
        // blanks; a full last row gets no padding.
        int fillLength = rowLength - (mCurrentPos % rowLength);
        if (fillLength > 0 && fillLength < rowLength)
        {
            byte[] curBytes = new byte[fillLength];
            for (int i=0; i<fillLength; ++i)
                curBytes[i] = ' ';
            write(curBytes);
        }
        super.close();
    }
}
