/*
 * Declares the callbacks a tree control's listeners implement, one method per kind of event: node
 * expand and collapse, selection change, clicks and double clicks on nodes, items, headers,
 * buttons and links, checkbox changes, keystrokes, context menu requests, drops, and header swaps
 * and resizes, each passing its details in a TreeEvent.
 */
package com.sap.components.controls.tree;

import java.util.EventListener;

/**
 * Title:        ITreeEventListener.java
 */

public interface ITreeEventListener extends EventListener
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ITreeEventListener.java#1 $";

  public void expandNoChildren(TreeEvent e);
  public void expand(TreeEvent e);
  public void collapse(TreeEvent e);
  public void selChange(TreeEvent e);
  public void itemDblClick(TreeEvent e);
  public void dropKeys(TreeEvent e);
  public void nodeDblClick(TreeEvent e);
  public void requestItemContextMenu(TreeEvent e);
  public void headerClick(TreeEvent e);
  public void buttonClick(TreeEvent e);
  public void checkChanged(TreeEvent e);
  public void linkClick(TreeEvent e);
  public void requestNodeContextMenu(TreeEvent e);
  public void keyStrokeOnItem(TreeEvent e);
  public void keyStrokeOnNode(TreeEvent e);
  /**
   * Context menu requests are split by where they arise: header, background or default, next to
   * the node and item variants above.
   */
  public void requestHeaderContextMenu(TreeEvent e);
  public void requestBackgroundContextMenu(TreeEvent e);
  public void requestDefaultContextMenu(TreeEvent e);
  public void headerSwapped(TreeEvent e);
  public void headerResized(TreeEvent e);
  public void dropFiles(TreeEvent e);
} // end of interface: ITreeEventListener
