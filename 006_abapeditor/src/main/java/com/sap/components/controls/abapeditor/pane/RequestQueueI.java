package com.sap.components.controls.abapeditor.pane;

/**
 * Queue that contains runnable objects.
 */
public interface RequestQueueI
{
  /**
   * Discards all queued requests.
   */
  void destroy();

  /**
   * Hands all queued requests over to the Swing event thread.
   */
  void execute();

  /**
   * Puts a runnable to queue.
   */
  void put(Runnable runnable);
}
