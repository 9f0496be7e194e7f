/*
 * Wraps a Swing timer and forwards each tick to the listener's timerResponse, passing the stored
 * user value. Ticks run on the Swing event thread, and start, stop and restart act directly on the
 * timer.
 */
package com.briviVex.gui.shapes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Flexibles Aufzeichnen von Ereignissen
 * <br>Verwendet die Klasse <code>javax.swing.Timer</code>.
 * <br>Bei jedem Timer-Ereignis wird <code>timerResponse(userValue)</code> des Listeners aufgerufen.
 */
public class ICShapeTimer implements ActionListener {
//##### Attributes
	protected Timer timer;
	protected IICShapeTimerListener timerListener;
	protected int userValue = 0;

//##### Timer
	public ICShapeTimer(IICShapeTimerListener timerListener, int msTimer) {
		this.timer = new Timer(msTimer, this);
		this.timerListener = timerListener;
	}
	public ICShapeTimer(IICShapeTimerListener timerListener, int msTimer, int msDelay) {
		this.timer = new Timer(msTimer, this);
		this.timerListener = timerListener;
		msDelay = msDelay;
	}
	public void start() {
		timer.start();
	}
	public void restart() {
		timer.restart();
	}
	public void stop() {
		timer.stop();
	}
	/**
	 * Sets both the repeat delay and the initial delay, so the first tick waits as long as the
	 * later ones.
	 */
	public void setDelay(int msDelay) {
		timer.setDelay(msDelay);
		timer.setInitialDelay(msDelay);
	}
	public void setUserValue(int userValue) { this.userValue = userValue; }
	public boolean isRunning() {
		return timer.isRunning();
	}
	/**
	 * With no listener, ticks do nothing; the user value can be changed between ticks.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (timerListener != null) {
			timerListener.timerResponse(userValue);
		}
	}	// actionPerformed

}
