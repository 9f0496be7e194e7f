/*
 * Collects runnables and later hands them to the Swing event thread in insertion order. destroy
 * swaps in an empty queue, which drops any pending requests.
 */
package com.sap.components.controls.abapeditor.pane;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.swing.SwingUtilities;

public class RequestQueue implements RequestQueueI
{
  private Queue<Runnable> mQueue = new ArrayDeque<Runnable>();

  @Override
  public void destroy()
  {
    mQueue = new ArrayDeque<Runnable>();
  }

  @Override
  public void execute()
  {
    while (!mQueue.isEmpty())
    {
      SwingUtilities.invokeLater(mQueue.remove());
    }
  }

  @Override
  public void put(Runnable runnable)
  {
    mQueue.add(runnable);
  }
}
