/*
 * Colour UI resource that carries a lock flag; the flag is set only through the two-argument
 * constructor and is false otherwise.
 */
package com.sap.plaf.synth;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public class LockableColor extends ColorUIResource {
  boolean mLocked = false;
  public LockableColor(Color c) {
    super(c);
  }
  public LockableColor(Color c, boolean block) {
    super(c);
    mLocked = block;
  }
  public boolean isLocked() {
    return mLocked;
  }
}
