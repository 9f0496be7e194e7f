package com.sap.platin.r3.dataprovider;

import com.sap.platin.trace.T;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is part of the interface between the DataProvider and the
 * GuiApiRowSet. It implements a InputStream, that is able to read
 * the content of a GuiApiRowSet.
 * <br>Once the underlying row set changes, the stream becomes invalid
 * and every further access throws an IOException.
 */
public class GuiRowSetInputStream extends InputStream implements GuiApiTableChangeListener {

    /**
     * Marks that no mark has been set, so reset fails.
     */
    private static final int INVALID_POS = -1;

    private GuiApiRowSet    mRowSet;
    private int             mCurrentPos;
    private int             mMarkedPos;
    private int             mMarkedLimit;
    private long            mTotalSize;
    private boolean         mValid = true;

    /**
     * creates a GuiRowSetInputStream from a GuiApiRowSet
     *
     * @param   rowSet GuiApiRowSet
     */
    public GuiRowSetInputStream(GuiApiRowSet rowSet) {
        if(T.race("DP")) {
            T.race("DP", "new GuiRowSetInputStream");
        }
        mRowSet = rowSet;
        
        // A stated total size of 0 means the whole row capacity; otherwise the size is capped by
        // capacity, e.g. 3 rows of 100 bytes with a total size of 250 gives 250.
        mTotalSize = mRowSet.getAttributes().getTotalSize();
        if (mTotalSize == 0) {
            mTotalSize = mRowSet.getRowCount() * mRowSet.getRowLength();
        } else {        
            mTotalSize = Math.min(mRowSet.getRowCount() * mRowSet.getRowLength(),
                                                rowSet.getAttributes().getTotalSize());
        }
        if(T.race("DP1")){ 
            T.race("DP1", "   total size: " + mTotalSize);
            T.race("DP1", "   row count: " + mRowSet.getRowCount());
            T.race("DP1", "   max size: " + mRowSet.getRowCount() * mRowSet.getRowLength());
            }
        // Any later change to the row set makes this stream invalid.
        mRowSet.addGuiApiTableChangeListener(this);
        // init variables.
        mCurrentPos = 0;
        mMarkedPos = INVALID_POS;
        mMarkedLimit = 0;
    }


    /**
     * @see java.io.InputStream#available
     *
     * @return available the remaining size of the Input to read
     * @exception IOException if the stream is invalid
     */
    public int available() throws IOException {
        handleInvalidity();
        long avail = mTotalSize - mCurrentPos;

        if(T.race("DP")){ T.race("DP", "GuiRowSetInputStream.available: " + avail);}
        // The cast truncates a total size beyond the int range.
        return (int)avail;
    }

    /**
     * synchronized call of <code>mark</code>
     *
     * @see java.io.InputStream#mark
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
     * reads data at the current position in the RowSet to a buffer.
     *
     * @see java.io.InputStream#read
     *
     * @param   b a array of bytes, where the data is returned to.
     * @param   len the length of the data to read in.
     * @exception IOException if the stream is invalid.
     */
    public int read(byte b[], int off, int len) throws IOException {
        if(T.race("DP")){ 
            T.race("DP", "GuiRowSetInputStream.read() buffer len: " + b.length + ", " +
                        "offset: " + off + ", length: " + len + " bytes");
        
            T.race("DP", "   number of rows in RowSet: " + mRowSet.getRowCount());
        }
        
        handleInvalidity();

        // still data available?
        if ( available() <= 0 ) {
            if(T.race("DP")){ 
                T.race("DP", "   no more data available.");
            }
            return -1;
        }

        // invalid arguments: don't do anything!
        if ((( len < 0 ) ||
             ( off < 0 ) ||
             ( (off + len) > b.length )))
            return(0);

        // how much to read at all?
        int lNum = Math.min( available(), len );
        int lRemainder = lNum;
        if ( lNum <= 0 ) {
            if(T.race("DP")){ 
                T.race("DP", "   numer of data to read is invalid: " + lNum);
            }
            return 0;
        }

        int lRowLength = mRowSet.getRowLength();
        // figure out the row position
        int curIndex = (mCurrentPos / lRowLength) + 1; // row index starts with 1
        int curPos = mCurrentPos % lRowLength;


        if(T.race("DP1")){ 
            T.race("DP1", "   number of bytes to read: " + lNum);
            T.race("DP1", "   length of a DP row: " + lRowLength);
            T.race("DP1", "   current position in RowSet: " + mCurrentPos);
            T.race("DP1", "   current index in RowSet: " + curIndex);
            T.race("DP1", "   current position in row: " + curPos);
        }

        while ( lRemainder > 0 )
        {
            byte[] curBytes = mRowSet.getBytes(curIndex);
            // A missing row stops copying, but the position still advances by the full lNum.
            if ( curBytes == null ) {
                T.raceError("no more bytes available, break loop!");
                break;
            } else {

            // maximum number of bytes to read is length of one row...
            System.arraycopy(   curBytes,       // source
                                curPos,         // source offset
                                b,              // destination
                                off,            // destination offset
                                Math.min(lRemainder, lRowLength - curPos) ); // length
            // This subtracts a full row rest even when fewer bytes were copied, so the remainder
            // can go negative and the loop still ends.
            lRemainder -= lRowLength - curPos;
            off += lRowLength - curPos;
            curPos = 0;
            curIndex++;
            if(T.race("DP1")){ 
                T.race("DP1", "---------------------------------");
                T.race("DP1", "   remaining bytes to read: " + lRemainder);
                T.race("DP1", "   nes offset in buffer: " + off);
                T.race("DP1", "   current index in RowSet: " + curIndex);
                T.race("DP1", "   current position in row: " + curPos);
                T.race("DP1", "---------------------------------");
            }

        }

        }
        mCurrentPos += lNum;
        if(T.race("DP")){ 
            T.race("DP", "   ...read finished. new current position in RowSet: " + mCurrentPos);
        }
        return lNum;
    }

    /**
     * simplified read
     *
     */
    public int read(byte b[]) throws IOException {
        return read( b, 0, b.length );
    }


    /**
     * read exactly one byte from the data in RowSet.
     *
     * @see java.io.InputStream#read
     *
     * @return ret -1 if there are no more bytes to be read.
     * @exception IOException if the stream is invalid.
     */
    public int read() throws IOException {
        handleInvalidity();
        int ret = -1;
        // figure out the position
        int curIndex = (mCurrentPos / mRowSet.getRowLength()) + 1; // it starts with 1
        int curPos = mCurrentPos % mRowSet.getRowLength();
        // read the bytes
        mCurrentPos++;
        mRowSet.setIndex( curIndex );
        byte[] curBytes = mRowSet.getBytes();
        // bytes of the last row beyond the total size are padding and
        // are reported as EOF

        if( (curBytes != null) &&
            (curPos < curBytes.length) &&
            (mCurrentPos <= mTotalSize) ) {
            // Now pack the data into a int. Be aware of signed/unsigned.
            ret = curBytes[ curPos ];
            // Maps a signed byte to 0..255, e.g. -1 becomes 255.
            if(ret < 0){
                ret = 0x100 + ret;
            }
        }

        return ret;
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
        mCurrentPos += n;
        // This compares the new absolute position with the total size.
        if ( mCurrentPos >= mTotalSize ) {
            result = n - (mCurrentPos - mTotalSize);
            mCurrentPos = (int) mTotalSize;
        }
        return result;
    }

    /**
     * @see GuiApiTableChangeListener#tableChange
     */

    public void tableChange(GuiApiTableChangeEvent e) {
        // Every change, including one made by an output stream on the same rows, invalidates this
        // reader.
        mValid = false;
    }

    private void handleInvalidity() throws IOException {
        if ( ! mValid ) {
            if(T.race("DP")){ 
                T.race("DP",    "GuiRowSetInputStream.invalid");
            }
            throw new IOException( "Invalid Input Stream" );
        }
    }

}
