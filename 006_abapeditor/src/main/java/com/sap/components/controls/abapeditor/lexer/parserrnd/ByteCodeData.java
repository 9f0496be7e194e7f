/*
 * Pairs a release string with its parsed byte code; both are set once in the constructor and are
 * only read afterwards.
 */
package com.sap.components.controls.abapeditor.lexer.parserrnd;

import com.sap.rnd.rndrt.IByteCode;

/**
 * Result of reading and parsing of Byte Code
 *
 */
public class ByteCodeData {
  // 1. release
  private String mRelease = null;

  // 2. bytecode
  private IByteCode mByteCode = null;

  public ByteCodeData(String release, IByteCode byteCode) {
    super();
    this.mRelease = release;
    this.mByteCode = byteCode;
  }

  public IByteCode getByteCode() {
    return mByteCode;
  }

  public String getRelease() {
    return mRelease;
  }

  @Override
  public String toString() {
    // Prints empty if either field is null, even when the other is set.
    return (mRelease != null && mByteCode != null) ? "ByteCodeData Release: " + mRelease + ", " + mByteCode : "ByteCodeData: empty";
  }

}
