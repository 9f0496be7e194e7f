/* Stand-in for the class of the same name of the wmfwriter2d library (Windows metafile writer; not served by a package registry). */
package com.pietjonas.wmfwriter2d;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A Windows metafile in memory: its records are added in order and written as plain or placeable WMF. */
public class WMF {
  static final int META_EOF = 0x0000;

  private final ByteArrayOutputStream records_ = new ByteArrayOutputStream();
  private int maxRecordWords_ = 3;
  private int maxObjects_ = 0;

  /** Adds one record: its function number and its parameters as 16 bit words. */
  void addRecord(int function, int[] params) {
    int words = 3 + params.length;
    writeDWord(records_, words);
    writeWord(records_, function);
    for (int i = 0; i < params.length; i++) writeWord(records_, params[i]);
    maxRecordWords_ = Math.max(maxRecordWords_, words);
  }

  /** Notes that the records use that many object table slots. */
  void useObjects(int count) {
    maxObjects_ = Math.max(maxObjects_, count);
  }

  /** Writes the metafile header, the records and the end record. */
  public void writeWMF(OutputStream out) throws IOException {
    byte[] recs = records_.toByteArray();
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    writeWord(b, 1);        // in memory
    writeWord(b, 9);        // header size in words
    writeWord(b, 0x0300);   // version
    writeDWord(b, 9 + recs.length / 2 + 3);
    writeWord(b, maxObjects_);
    writeDWord(b, maxRecordWords_);
    writeWord(b, 0);
    b.write(recs);
    writeDWord(b, 3);
    writeWord(b, META_EOF);
    b.writeTo(out);
    out.flush();
  }

  /** Writes the placeable header (bounding box in pixels, dpi units per inch) before the metafile. */
  public void writePlaceableWMF(OutputStream out, int x, int y, int width, int height, int dpi) throws IOException {
    int[] w = { 0xCDD7, 0x9AC6, 0, x, y, x + width, y + height, dpi, 0, 0 };
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    int sum = 0;
    for (int i = 0; i < w.length; i++) {
      writeWord(b, w[i]);
      sum ^= w[i] & 0xFFFF;
    }
    writeWord(b, sum);
    b.writeTo(out);
    writeWMF(out);
  }

  static void writeWord(ByteArrayOutputStream b, int v) {
    b.write(v & 0xFF);
    b.write((v >> 8) & 0xFF);
  }

  static void writeDWord(ByteArrayOutputStream b, int v) {
    writeWord(b, v & 0xFFFF);
    writeWord(b, (v >>> 16) & 0xFFFF);
  }
}
