/*
 * Writes the same record format that ICRecordInputStream reads. openRecord records the current
 * stream offset, pushes the declared length and ID, and writes the 4-byte header. closeRecord
 * measures the bytes written since that offset, pads any shortfall with 0xff and throws if the
 * record overran. Wider values are split into 16-bit halves through ICUtil and written in the
 * order readInt and readLong read them back. Offsets come from DataOutputStream.size(), so nested
 * records count toward their parent's length.
 */
package com.briviVex.io;

import com.briviVex.util.ICUtil;
import com.briviVex.util.ICVectorInt;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ICRecordOutputStream {

    public int version;
    public int build;

    protected DataOutputStream out;

    //record behavior
    protected ICVectorInt recordPositions = new ICVectorInt();
    protected ICVectorInt recordLengths = new ICVectorInt();
    protected ICVectorInt recordIds = new ICVectorInt();
    protected Object[][] recordSet;

    //record header size
    protected static final short HEADER_SIZE = (Short.SIZE / 8 * 2);

    public ICRecordOutputStream(OutputStream outputStream) {
        out = new DataOutputStream(outputStream);
    }

    public void registerRecordSet(Object[][] recordSet) {
        this.recordSet = recordSet;
    }

    public String actualRecordName() {
        return idToName(recordIds.getAt(recordIds.getSize() - 1));
    }

    /**
     * ID and length are narrowed to 16 bits, the width of the header fields.
     */
    public void openRecord(int ID, int length) throws IOException {
        try {
            openRecord((short) ID, (short) length);
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    public void openRecord(short ID, short length) throws IOException {

        // The offset is taken before the header is written, so the measured length includes the 4
        // header bytes, matching length + HEADER_SIZE.
        recordPositions.push(out.size());
        recordLengths.push(length + HEADER_SIZE);
        recordIds.push(ID);

        writeShort(ID);
        writeShort(length);
    }

    public void closeRecord() throws IOException {

        try {
            int pos = recordPositions.pop();
            int actualLength = out.size();
            int storedLength = recordLengths.pop();
            actualLength = actualLength - pos;
            int ID = recordIds.pop();

            // Example: declared body 10 (stored 14), opened at offset 100, size now 109, so actual
            // length is 9 and end = 4, and the loop writes 5 padding bytes; an exactly full record
            // writes nothing.
            if ((actualLength - storedLength) < 0) {
                // pad the unused rest of the record
                int end = (storedLength - actualLength) - 1;
                for (int i = end; i >= 0; i--) {
                    out.write(0xff);
                }
            }
            else if ((actualLength - storedLength) > 0)
                throw new IOException("illegal record length stored !!!\n" +
                    "actual record is : " + idToName(ID) + "\n" +
                    "actual length is : " + actualLength + "\n" +
                    "stored length is : " + storedLength);
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    public void flush() throws IOException {
        try {
            out.flush();
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    /**
     * Writes length copies of value in one call; a length of 0 writes nothing.
     */
    public void write(byte value, int length) throws IOException {
        try {
            byte b[] = new byte[length];

            for (int i = length - 1; i >= 0; i--) {
                b[i] = value;
            }

            out.write(b);
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    public void writeByte(byte value) throws IOException {
        try {
            out.write(value);
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    public void writeBytes(byte[] value) throws IOException {
        try {
            out.write(value, 0, value.length);
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    public void writeShort(short value) throws IOException {
        try {
            out.write(ICUtil.LOBYTE(value));
            out.write(ICUtil.HIBYTE(value));
        }
        catch (IOException e) {
            throw new IOException(e.getMessage() + "\n" +
                "record name : " + actualRecordName());
        }
    }

    /**
     * Low word first and then high word, the same order in which readInt reads its two shorts.
     */
    public void writeInt(int value) throws IOException {
        writeShort(ICUtil.LOWORD(value));
        writeShort(ICUtil.HIWORD(value));
    }

    public void writeLong(long value) throws IOException {
        writeInt(ICUtil.LOINT(value));
        writeInt(ICUtil.HIINT(value));
    }

    public void writeDouble(double value) throws IOException {
        writeLong(Double.doubleToLongBits(value));
    }

    public void writeByteBoolean(boolean bool) throws IOException {
        writeByte(bool ? (byte) 1 : (byte) 0);
    }

    public void writeIntBoolean(boolean bool) throws IOException {
        writeInt(bool ? 1 : 0);
    }

    public void writeString(String value) throws IOException {
        // the stored length is the byte count that readString reads back
        byte[] bytes = value.getBytes();
        writeShort((short) bytes.length);
        writeBytes(bytes);
    }

    /**
     * Scans rows from last to first, so a later row wins for a duplicate ID; unregistered IDs come
     * back as decimal text.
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
