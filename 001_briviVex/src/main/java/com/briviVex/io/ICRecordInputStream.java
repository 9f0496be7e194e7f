/*
 * Reads nested, length-prefixed records from a byte stream and keeps each read inside the bounds
 * of the innermost open record. Each record starts with a 4-byte header: a 16-bit ID and then a
 * 16-bit body length, each read low byte first. openRecord and openNextRecord push the start
 * position, the total length and the ID onto three parallel stacks. Each read advances the
 * innermost position and throws IOException if it would pass that record's stored length.
 * closeRecord discards what is left of the record and pops the stacks. Failures are rethrown with
 * the record's name, which idToName looks up.
 */
package com.briviVex.io;

import com.briviVex.util.ICUtil;
import com.briviVex.util.ICVectorInt;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ICRecordInputStream {

    public int version;
    public int build;

    protected DataInputStream in;

    //record behavior
    protected ICVectorInt recordPositions = new ICVectorInt();
    /**
     * Entry i is the total length, header included, of the record open at nesting depth i;
     * recordPositions and recordIds are indexed the same way, so the last entry of each belongs to
     * the innermost record.
     */
    protected ICVectorInt recordLengths = new ICVectorInt();
    protected ICVectorInt recordIds = new ICVectorInt();
    /**
     * Rows of {Integer id, String name} used only by idToName; a row holding other types fails
     * with ClassCastException there.
     */
    protected Object[][] recordSet;
    /**
     * While set, openRecord and openNextRecord reuse the innermost open record instead of reading
     * a new header, so a record peeked with openNextRecord can then be opened by its expected ID
     * and closed once; closeRecord clears it.
     */
    protected boolean recordFreezed = false;

    //record header size
    protected static final short HEADER_SIZE = (Short.SIZE / 8 * 2);

    public ICRecordInputStream(InputStream inputStream) {
        in = new DataInputStream(inputStream);
    }

    public void registerRecordSet(Object[][] recordSet) {
        this.recordSet = recordSet;
    }

    public void freezeRecord() {
        recordFreezed = true;
    }

    /**
     * Includes the 4 header bytes, so a record declaring a body of 10 bytes reports 14.
     */
    public int getRecordSize() {
        return recordLengths.getAt(recordLengths.getSize() - 1);
    }

    /**
     * Positions start at HEADER_SIZE, so a record with an empty body is at its end as soon as it
     * is opened.
     */
    public boolean isRecordEndReached() {
        return (recordPositions.getAt(recordPositions.getSize() - 1) >= recordLengths.getAt(recordLengths.getSize() - 1));
    }

    public String actualRecordName() {
        return idToName(recordIds.getAt(recordIds.getSize() - 1));
    }


    /**
     * If the ID does not match, it throws before the length bytes are read and pushes nothing,
     * leaving the stream just past the ID.
     */
    public void openRecord(int ID) throws IOException {

        int recordId = 0;
        int recordLength = 0;

        if (recordFreezed) {
            if (recordIds.getAt(recordIds.getSize() - 1) != ID)
                throw new IOException("illegal record !!!\n" +
                    "expected record is : " + idToName(ID) + "\n" +
                    "stored record is : " + idToName(recordIds.getAt(recordIds.getSize() - 1)));
        }
        else {
            try {
                // readByte sign-extends, so the mask is needed; e.g. bytes 0x34, 0x12 give 0x34 |
                // 0x1200 = 0x1234, and a byte 0xF0 contributes 240 rather than -16.
                recordId = (in.readByte() & 0xff);
                recordId |= (in.readByte() << 8) & 0xff00;
                recordId &= 0xffff;
            }
            catch (IOException e) {
                throw new IOException(e.getMessage() + "\n" +
                    "record name : " + idToName(ID));
            }

            if (recordId != ID) throw new IOException("illegal record !!!\n" +
                "expected record is : " + idToName(ID) + "\n" +
                "stored record is : " + idToName(recordId));

            try {
                recordLength = (in.readByte() & 0xff);
                recordLength |= (in.readByte() << 8) & 0xff00;
                recordLength &= 0xffff;
            }
            catch (IOException e) {
                throw new IOException(e.getMessage() + "\n" +
                    "record name : " + idToName(ID));
            }

            // The position starts at HEADER_SIZE rather than 0 because the stored length also
            // counts the header, so both values are measured from the first header byte.
            recordPositions.push(HEADER_SIZE);
            recordLengths.push(recordLength + HEADER_SIZE);
            recordIds.push(recordId);
        }
    }

    /**
     * Accepts any ID without checking it, so the caller can dispatch on the returned value; when
     * frozen it returns the innermost ID without reading or pushing anything.
     */
    public int openNextRecord() throws IOException {

        int recordId = 0;
        int recordLength = 0;

        if (recordFreezed) {
            return recordIds.getAt(recordIds.getSize() - 1);
        }
        else {
            try {
                recordId = (in.readByte() & 0xff);
                recordId |= (in.readByte() << 8) & 0xff00;
                recordId &= 0xffff;
            }
            catch (IOException e) {
                throw new IOException(e.getMessage() + "\n" +
                    "record name : ???");
            }

            try {
                recordLength = (in.readByte() & 0xff);
                recordLength |= (in.readByte() << 8) & 0xff00;
                recordLength &= 0xffff;
            }
            catch (IOException e) {
                throw new IOException(e.getMessage() + "\n" +
                    "record name : " + idToName(recordId));
            }

            recordPositions.push(HEADER_SIZE);
            recordLengths.push(recordLength + HEADER_SIZE);
            recordIds.push(recordId);
        }

        return recordId;
    }

    /**
     * Freeze is cleared first, so it is off even if discarding the remaining bytes fails.
     */
    public void closeRecord() throws IOException {

        try {
            recordFreezed = false;

            int recordPosition = recordPositions.pop();
            int recordLength = recordLengths.pop();


            // Unread bytes are discarded so the stream lands on the next header, e.g. length 14 at
            // position 9 reads and drops 5 bytes; a fully read record skips nothing.
            if (recordLength > recordPosition) {
                in.readFully(new byte[recordLength - recordPosition]);
            }

            recordIds.pop();
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }

    }

    /**
     * The position is advanced and checked before any bytes are consumed, so an overrun throws
     * without moving the stream.
     */
    public void skip(int numBytes) throws IOException {
        try {
            int recordLevel = (recordLengths.getSize() - 1);

            recordPositions.setAt(
                recordLevel,
                (recordPositions.getAt(recordLevel) + numBytes)
            );

            if (recordPositions.getAt(recordLevel) > recordLengths.getAt(recordLevel))
                throw new IOException("illegal record length !!!\n" +
                    "actual record is : " + idToName(recordIds.getAt(recordLevel)) + "\n" +
                    "actual length is : " + recordPositions.getAt(recordLevel) + "\n" +
                    "stored length is : " + recordLengths.getAt(recordLevel));

            in.readFully(new byte[numBytes]);
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    public byte readByte() throws IOException {
        try {
            int recordLevel = (recordLengths.getSize() - 1);

            recordPositions.setAt(
                recordLevel,
                (recordPositions.getAt(recordLevel) + (Byte.SIZE / 8))
            );

            if (recordPositions.getAt(recordLevel) > recordLengths.getAt(recordLevel))
                throw new IOException("illegal record length !!!\n" +
                    "actual record is : " + idToName(recordIds.getAt(recordLevel)) + "\n" +
                    "actual length is : " + recordPositions.getAt(recordLevel) + "\n" +
                    "stored length is : " + recordLengths.getAt(recordLevel));

            return (byte) (in.readByte() & 0xff);
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    public byte[] readBytes(int numBytes) throws IOException {
        try {
            int recordLevel = (recordLengths.getSize() - 1);

            recordPositions.setAt(
                recordLevel,
                (recordPositions.getAt(recordLevel) + numBytes)
            );

            if (recordPositions.getAt(recordLevel) > recordLengths.getAt(recordLevel))
                throw new IOException("illegal record length !!!\n" +
                    "actual record is : " + idToName(recordIds.getAt(recordLevel)) + "\n" +
                    "actual length is : " + recordPositions.getAt(recordLevel) + "\n" +
                    "stored length is : " + recordLengths.getAt(recordLevel));

            // The array is allocated only after the bounds check has passed, so its size never
            // exceeds what remains of the record.
            byte bytes[] = new byte[numBytes];
            // Reads until all numBytes bytes have arrived, so the stream stays aligned with the
            // position.
            in.readFully(bytes, 0, numBytes);

            return bytes;
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    /**
     * Low byte first: bytes 0x01, 0x02 give 0x0201 = 513, and bytes 0x00, 0x80 give -32768 because
     * the compound |= narrows the result back to short.
     */
    public short readShort() throws IOException {
        try {
            int recordLevel = (recordLengths.getSize() - 1);

            recordPositions.setAt(
                recordLevel,
                (recordPositions.getAt(recordLevel) + (Short.SIZE / 8))
            );

            if (recordPositions.getAt(recordLevel) > recordLengths.getAt(recordLevel))
                throw new IOException("illegal record length !!!\n" +
                    "actual record is : " + idToName(recordIds.getAt(recordLevel)) + "\n" +
                    "actual length is : " + recordPositions.getAt(recordLevel) + "\n" +
                    "stored length is : " + recordLengths.getAt(recordLevel));

            short s = in.readByte();
            s &= 0xff;
            s |= ((in.readByte() << 8) & 0xff00);
            s &= 0xffff;

            return s;
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    /**
     * It returns the same 16 bits as readShort, so values of 0x8000 and above come back negative;
     * a caller that needs 0..65535 masks the result with 0xffff.
     */
    public short readUnsignedShort() throws IOException {
        try {
            int recordLevel = (recordLengths.getSize() - 1);

            recordPositions.setAt(
                recordLevel,
                (recordPositions.getAt(recordLevel) + (Short.SIZE / 8))
            );

            if (recordPositions.getAt(recordLevel) > recordLengths.getAt(recordLevel))
                throw new IOException("illegal record length !!!\n" +
                    "actual record is : " + idToName(recordIds.getAt(recordLevel)) + "\n" +
                    "actual length is : " + recordPositions.getAt(recordLevel) + "\n" +
                    "stored length is : " + recordLengths.getAt(recordLevel));

            short s = (short) (in.readUnsignedByte() & 0xff);
            s |= ((in.readUnsignedByte() << 8) & 0xff00);
            s &= 0xffff;

            return s;
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    public int readInt() throws IOException {
        // Java evaluates arguments left to right, so the first 16-bit value read from the stream
        // is always the first argument.
        return ICUtil.MAKEINT(readUnsignedShort(), readUnsignedShort());
    }

    public long readLong() throws IOException {
        return ICUtil.MAKELONG(readInt(), readInt());
    }

    /**
     * Reinterprets the 64 bits from readLong as an IEEE 754 double, the inverse of writeDouble's
     * doubleToLongBits.
     */
    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    public boolean readByteBoolean() throws IOException {
        return readByte() != 0;
    }

    public boolean readIntBoolean() throws IOException {
        return readInt() != 0;
    }

    /**
     * Reads a 16-bit byte count, then that many bytes, and decodes them with the platform default
     * charset, the same format writeString produces.
     */
    public String readString() throws IOException {
        String str = "";
        byte[] bytes = readBytes((int) readShort());
        str = new String(bytes);

        return str;
    }

    /**
     * Scans rows from last to first, so a later row wins for a duplicate ID; if the ID is
     * unregistered or no set is registered, the ID is returned as decimal text, e.g. 7 gives "7".
     */
    protected String idToName(int ID) {

        if (recordSet != null) {
            for (int i = (recordSet.length - 1); i >= 0; i--) {
                if (((Integer) recordSet[i][0]).intValue() == ID) return (String) recordSet[i][1];
            }
        }

        return ID + "";
    }
}
