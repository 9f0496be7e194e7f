package com.sap.platin.base.preference.views.basics;

import java.util.TimerTask;

import javax.swing.JWindow;

/**
 * A task which shows a waiting dialog after a timeout. If the task is finished before
 * the waiting dialog is shown, no dialog will be shown at all.
 * 
 */
class WaitingTask extends TimerTask {
    JWindow mWaitingWindow = null;

    /**
     * Constructor.
     * 
     * @param inWaitingWindow the waiting dialog to show
     */
    public WaitingTask(JWindow inWaitingWindow) {
        setWindow(inWaitingWindow);
    }

    /**
     * Set the waiting dialog to show.
     * 
     * @param inWaitingWindow the waiting dialog to show
     */
    public void setWindow(JWindow inWaitingWindow) {
        mWaitingWindow = inWaitingWindow;
    }

    /**
     * Finish the task. If the waiting dialog was already shown, it will be hidden.
     */
    public void finish() {
        // The field is cleared before hiding, so a later run will not show the window. finish must
        // be called only once, because a second call dereferences null.
        JWindow theW = mWaitingWindow;
        mWaitingWindow = null;
        theW.setVisible(false);
        theW.dispose();
    }

    /**
     * Will be executed after the timeout. If the task is not finished, the waiting dialog will
     * be shown.
     */
    @Override
    public void run() {
        // Shows the window at most once; cancel stops a repeating schedule after the first
        // showing.
        if (mWaitingWindow != null) {
            mWaitingWindow.setVisible(true);
            cancel();
        }
    }
}
