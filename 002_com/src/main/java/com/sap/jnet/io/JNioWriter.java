package com.sap.jnet.io;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Write to a print writer or data output stream.
 */
public class JNioWriter {

  protected PrintWriter wtr_;
  protected DataOutputStream dos_;

  protected JNioWriter() {
  }

  /**
   * Create writer from a given String filename and mode.
   * @param filename
   * @param isBinary
   * @throws java.io.IOException
   */
  public JNioWriter(String filename, boolean isBinary) throws IOException {

    if (isBinary) {
      dos_ = new DataOutputStream(new FileOutputStream(filename));
    } else {
      wtr_ = new PrintWriter(new FileWriter(filename));
    }
  }

  /**
   * Create writer from OutputStream and mode.
   * @param os
   * @param isBinary
   * @throws java.io.IOException
   */
  public JNioWriter(OutputStream os, boolean isBinary) throws IOException {
    // A null stream leaves both fields null, so every write is silently ignored.
    if (os != null) {
      if (isBinary) {
        dos_ = new DataOutputStream(os);
      } else {
        wtr_ = new PrintWriter(os);
      }
    }
  }

  /**
   * Write byte array or part of.
   * @param b
   * @param off
   * @param len
   * @throws java.io.IOException
   */
  public void write(byte b[], int off, int len) throws IOException {
    // Byte writes are dropped in text mode, and string writes in binary mode.
    if (dos_ != null) {
      dos_.write(b, off, len);
    }
  }

  /**
   * Write byte array.
   * @param b
   * @throws java.io.IOException
   */
  public void write(byte b[]) throws IOException {
    write(b, 0, b.length);
  }

  /**
   * Write String or part of.
   * @param s
   * @param off
   * @param len
   * @throws java.io.IOException
   */
  public void write(String s, int off, int len) throws IOException {
    if (wtr_ != null) {
      wtr_.write(s, off, len);
    }
  }

  /**
   * Write String.
   * @param s
   * @throws java.io.IOException
   */
  public void print(String s) throws IOException {
    if (wtr_ != null) {
      wtr_.print(s);
    }
  }

  /**
   * Write String and adds a line feed.
   * @param s
   * @throws java.io.IOException
   */
  public void println(String s) throws IOException {
    print(s + "\n");
  }

  /**
   * Copy content of a JNioReader to writer.
   * @param rdr
   * @throws java.io.IOException
   * @return number of bytes transferred; negative for err
   */
  public int write(JNioReader rdr) throws IOException {
    String line;
    int bytesWritten = 0;

    if (rdr.isBinary()) {

      if (dos_ == null) {
        return -2;
      }

      byte b[] = new byte[1024];
      int num = 0;
      while (num != -1) {

        // read returns -2 only for a text reader, which cannot occur here because isBinary was
        // checked.
        num = rdr.read(b);
        if (num != -1) {
          dos_.write(b, 0, num);
          bytesWritten += num;
        }
      }

    } else {

      if (wtr_ == null) {
        return -2;
      }

      while ((line = rdr.readLine()) != null) {
        bytesWritten += line.length() + 1;
        wtr_.println(line);       // readLine drops the line end, println adds it again
      }
    }

    return bytesWritten;
  }

  /**
   * Close writer.
   * @throws java.io.IOException
   */
  public void close() throws IOException {
    if (wtr_ != null) {
      wtr_.close();
    } else if (dos_ != null) {
      dos_.close();
    }
  }
}
