/*
 * Collects bytes written to it as text lines, which getString joins back with newlines and dump
 * and dumpCallstack print. A line is recorded when a line feed arrives or the 256-byte buffer
 * fills; bytes of an unended line stay in the buffer.
 */
package com.sap.jnet.u;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

/***
 *
 * the memory output stream collects the bytes written to it
 * line by line into a String Vector
 *
 */
class UMemoryOutputStream extends OutputStream
{
  private byte   linebuff_[] = new byte[256];
  private Vector vLines_ = new Vector();
  private int    qBytes_ = 0;

  public void write(int newbyte) throws IOException
  {
    // The buffer is flushed before the next byte is stored, so a 300-byte line is recorded as 256
    // bytes plus a later line holding the rest.
    if (qBytes_ >= linebuff_.length || newbyte == '\n')
    {
      vLines_.addElement(new String(linebuff_, 0, qBytes_, "ISO-8859-1"));
      qBytes_ = 0;
    }
    if (newbyte != '\r' && newbyte != '\n')
    {
      // Control bytes below 32 other than tab become spaces; carriage return and line feed are
      // dropped, since the line split replaces them.
      if ((newbyte & 0xFF) < 32 && newbyte != 9) newbyte = 32;
      linebuff_[qBytes_] = (byte)(newbyte);
      ++ qBytes_;
    }
  }

  // returns the collected lines, optionally preceded by the first line
  public String getString(boolean bFlag,int from, int count)
  {
    StringBuffer out = new StringBuffer(1024);
    int size = vLines_.size();
    if (count > 0)
    {
      size = Math.min(from+count, size);
    }
    if (bFlag)
    {
      out.append((String)vLines_.get(0));
      out.append("\n");
      if (from == 0) ++ from;
    }

    for (int i = from; i < size; i ++)
    {
      out.append((String)vLines_.get(i));
      out.append("\n");
    }

    return new String(out);
  }

  public byte [] getBytes()
  {
    return linebuff_;
  }

  public void dump(PrintStream out,int from, int count)
  {
    out.println(getString(false,from,count));
  }

  public void dumpCallstack(PrintStream out, int max)
  {
    out.println(getString(true,3,max));
  }
}
