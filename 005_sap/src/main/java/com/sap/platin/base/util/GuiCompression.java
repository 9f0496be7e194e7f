package com.sap.platin.base.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Encodes (and decodes) byte arrays and Strings using GZip and Base64 schemes
 * <p>GZip compression means we apply the gzip algorithm to the data, which
 * produces a binary stream.
 * <p>Base64 encoding means we take binary data and turn it into a String object
 * made of ASCII characters only.
 *
 */
public class GuiCompression
{
    public final static String __PerforceId="$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiCompression.java#2 $";
    
    /**
     * gzip compresses bytes
     * @param data data to be compressed
     * @return gzip compressed bytes
     */
    public static byte[] compress(byte[] data) throws IOException
    {
        // An empty array is returned as is rather than compressed, so uncompress must pass empty
        // input straight through too; a null array throws here.
        if( data.length == 0)
        {
            return data;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        // compressStream closes the gzip stream, which writes the gzip trailer; reading out before
        // that would give truncated data.
        compressStream(in, out);
        return out.toByteArray();
    }
    
    /**
     * gzip uncompresses bytes
     * @param  data compressed data
     * @return uncompressed data
     */
    public static byte[] uncompress(byte[] data) throws IOException
    {
        // Mirrors compress: empty input is not gzip data and would make GZIPInputStream fail, so
        // it is returned unchanged.
        if( data.length == 0)
        {
            return data;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        uncompressStream(in, out);
        return out.toByteArray();
    }
    
    /**
     * base64 encodes data into a String format
     * @param data data to be base64 encoded
     * @return String object which is a base64 representation of the data
     */
    public static String base64(byte[] data) throws IOException
    {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        base64Stream(in, out);
        // Decoded with the platform default charset; Base64 output is plain ASCII, so any
        // ASCII-compatible default gives the same text.
        return new String(out.toByteArray());        
    }
    
    /**
     * decodes a base64 String into bytes
     * @param data base64 encoded String
     * @return decoded data
     */
    public static byte[] unBase64(String data) throws IOException
    {
        // Encoded with the platform default charset; a valid Base64 string is ASCII, so only
        // characters outside the alphabet depend on the default.
        ByteArrayInputStream in = new ByteArrayInputStream(data.getBytes());
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        unBase64Stream(in, out);
        return out.toByteArray();
    }
    
    // -------------------------------------------------------------------------
    // Utils
    // -------------------------------------------------------------------------
    
    /**
     * gzip compresses the bytes of the input stream into the output stream.
     *
     * @param in The stream where we should read the byte array
     * @param out  The stream where we should write the output data
     * @throws IOException if there is trouble reading from/writing to streams
     */
    private static void compressStream(InputStream in, OutputStream out)
        throws IOException
    {
        BufferedInputStream plainIn = 
            new BufferedInputStream(new DataInputStream(in));
        BufferedOutputStream zipOut = 
            new BufferedOutputStream(new GZIPOutputStream(new DataOutputStream(out)));
        transferData(plainIn, zipOut);
        plainIn.close();
        // Closing zipOut finishes the gzip stream and flushes the buffer; dropping this leaves out
        // empty or without a trailer.
        zipOut.close();        
    }    

    /**
     * gzip uncompresses the bytes of the input stream into the output stream.
     *
     * @param in The stream where we should read the byte array
     * @param out  The stream where we should write the output data
     * @throws IOException if there is trouble reading from/writing to streams
     */
    private static void uncompressStream(InputStream in, OutputStream out)
        throws IOException
    {
        BufferedInputStream zipIn = 
            new BufferedInputStream(new GZIPInputStream(new DataInputStream(in)));
        BufferedOutputStream plainOut = 
            new BufferedOutputStream(new DataOutputStream(out));
        transferData(zipIn, plainOut);
        zipIn.close();
        // Closing plainOut flushes its buffer into out; without it the last bytes stay unwritten.
        plainOut.close();        
    }   
    
    /**
     * base64 encodes the bytes of the input stream into the output stream.
     *
     * @param in The stream where we should read the byte array
     * @param out  The stream where we should write the output data
     * @throws IOException if there is trouble reading from/writing to streams
     */
    private static void base64Stream(InputStream in, OutputStream out)
        throws IOException
    {
        BufferedInputStream plainIn = 
            new BufferedInputStream(new DataInputStream(in));
        BufferedOutputStream base64Out = 
            new BufferedOutputStream(Base64.getEncoder().wrap(new DataOutputStream(out)));
        transferData(plainIn, base64Out);
        plainIn.close();
        // Closing the encoder writes the final padded group, e.g. 4 input bytes yield 8 characters
        // only after close.
        base64Out.close();
    }
    
    /**
     * base64 decodes the bytes of the input stream into the output stream.
     *
     * @param in The stream where we should read the byte array
     * @param out  The stream where we should write the output data
     * @throws IOException if there is trouble reading from/writing to streams
     */
    private static void unBase64Stream(InputStream in, OutputStream out)
        throws IOException
    {
        BufferedInputStream base64In =
            new BufferedInputStream(Base64.getDecoder().wrap(new DataInputStream(in)));
        BufferedOutputStream plainOut =
            new BufferedOutputStream(new DataOutputStream(out));
        transferData(base64In, plainOut);
        base64In.close();
        plainOut.close();
    }

    /**
     * Transfers bytes from input to output.
     *
     * @param in The stream where we should read the byte array
     * @param out  The stream where we should write the output data
     * @throws IOException if there is trouble reading from/writing to streams
     */
    private static void transferData(BufferedInputStream in,
                                     BufferedOutputStream out) 
        throws IOException
    {
        byte[] buffer = new byte[1024];
        int numBytes = in.read(buffer, 0, 1024);    
        // A read of 0 or -1 ends the copy; a blocking buffered stream returns 0 only for a
        // zero-length request, so this stops at end of stream.
        while( numBytes > 0)
        {
            out.write(buffer, 0, numBytes);        
            numBytes = in.read( buffer, 0, 1024);   
        }   	
    }   
}
