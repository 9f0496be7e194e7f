/*
 * Port shape whose fill switches between its original colour and a highlight colour. Without a
 * highlight colour it reports no motion sensitivity.
 */
package com.sap.jnet.u.g;

import java.awt.Color;

public class UGNodePort extends UGShape {
	/*****************************************************************************
	 * Variablen
	 *
	 */
	private Color clrHighlight_;
	private Color clrNormal_;

	/*****************************************************************************
	 * Konstruktoren
	 *
	 */
	public UGNodePort(boolean WEST, int shape, Color clrHigh) {
		super(shape);
		clrHighlight_ = clrHigh;
	}

	/*****************************************************************************
	 * Methoden
	 *
	 */
	public boolean isMotionSensitive() {
		return (clrHighlight_ != null);
	}

	// einschalten / ausschalten
	private boolean isHigh_ = false;

	/**
	 * Test, ob der Port hervorgehoben ist
	 */
	public boolean isHighlighted() {
		return isHigh_;
	}

	public void setHighlighted(boolean b) {

		// Calls with the unchanged value return here, so the normal colour is captured on the
		// first actual change.
		if (isHigh_ == b)
			return;

		isHigh_ = b;

		if (clrNormal_ == null) // einmalig die ursprüngliche Port-Füllfarbe merken
			clrNormal_ = fillColor_;

		setFillColor(isHigh_ ? clrHighlight_ : clrNormal_);
	}
}
