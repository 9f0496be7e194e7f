/*
 * Defines bit flags that select which tree events are reported; every single flag is a distinct
 * power of two, so flags combine with bitwise OR and are tested with bitwise AND, while
 * DISABLE_ALL_EVENTS, being zero, sets no bit at all.
 */
package com.sap.components.controls.tree;

/**
 * Title:        ITreeEventMasks.java
 */

public interface ITreeEventMasks
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ITreeEventMasks.java#1 $";

  public static final long DISABLE_ALL_EVENTS = 0;
  public static final long ENABLE_TABLE_CREATE = 1;
  public static final long ENABLE_TABLE_CLEAR = 2;
  public static final long ENABLE_DATA_CHANGE = 4;
  public static final long ENABLE_NODE_INSERT = 8;
  public static final long ENABLE_NODE_REMOVE = 16;
  public static final long ENABLE_BEFORE_INPUT = 32;
  public static final long ENABLE_AFTER_INPUT = 64;
  public static final long ENABLE_COLLAPSE = 128;
  public static final long ENABLE_EXPAND =   256;
  public static final long ENABLE_CLICKS = 512;
  public static final long ENABLE_KEYBOARD_EVENTS = 1024;
  public static final long ENABLE_SELECTION_EVENTS = 2048;
  public static final long ENABLE_DRAGDROP_EVENTS = 4096;
  public static final long ENABLE_MOUSE_EVENTS = 8192;
  /**
   * The highest single flag, bit 14; the single flags fill bits 0 through 14 with none skipped.
   */
  public static final long ENABLE_ERROR =        16384;

  /**
   * Selection, expand, collapse, data change, before and after input and error: 2048 | 256 | 128 |
   * 4 | 32 | 64 | 16384 = 18916.
   */
  public static final long ENABLE_STANDARD_EVENTS =  ENABLE_SELECTION_EVENTS |
                                              ENABLE_EXPAND           |
                                              ENABLE_COLLAPSE         |
                                              ENABLE_DATA_CHANGE      |
                                              ENABLE_BEFORE_INPUT     |
                                              ENABLE_AFTER_INPUT      |
                                              ENABLE_ERROR;
  /**
   * Flags listed here and also in the standard set are harmless, since OR-ing a bit twice changes
   * nothing; the result sets all 15 flags, 1 through 16384, giving 32767.
   */
  public static final long ENABLE_ALL_EVENTS =  ENABLE_STANDARD_EVENTS |
                                         ENABLE_TABLE_CREATE   |
                                         ENABLE_TABLE_CLEAR    |
                                         ENABLE_DATA_CHANGE    |
                                         ENABLE_NODE_INSERT    |
                                         ENABLE_NODE_REMOVE    |
                                         ENABLE_BEFORE_INPUT   |
                                         ENABLE_AFTER_INPUT    |
                                         ENABLE_CLICKS         |
                                         ENABLE_KEYBOARD_EVENTS |
                                         ENABLE_DRAGDROP_EVENTS |
                                         ENABLE_MOUSE_EVENTS   |
                                         ENABLE_ERROR;

} // end of interface: ITreeEventMasks
