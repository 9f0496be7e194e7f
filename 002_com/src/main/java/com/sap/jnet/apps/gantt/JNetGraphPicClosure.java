/*
 * Runs the grid node's automatic date check, passing the milliseconds elapsed since the timer task
 * started.
 */
package com.sap.jnet.apps.gantt;

class JNetGraphPicClosure implements Runnable {
   private final JNetGraphPic.Gantt.GridNode.MyTimerTask task;

   JNetGraphPicClosure(JNetGraphPic.Gantt.GridNode.MyTimerTask task) {
      this.task = task;
   }

   public void run() {
      task.node_.checkAutomaticDate(System.currentTimeMillis() - task.tmStart_);
   }
}
