package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
	<B>Slider control for zooming, scrolling, and the like</B>
	<P>
	Shows the scale as a percentage and returns a double value on {@link #getValue}.
*/
public class UGCScalePanel extends JPanel implements ChangeListener, ActionListener {
	private int				min_	= 20, max_ = 500;	// minimum, maximum as int
	private JTextField		tf_;
	private JSlider			slider_;
	private int				pos_	= 0;				// current slider position
	private ActionListener	al_;

	/**
		@param min			minimum value (e.g. 0.2)
		@param max			maximum value (e.g. 5.0)
		@param pos			current scale (i.e. initial slider position)
		@param listener		receives changes (as ActionEvent).
		@param title		label text
	*/
	public UGCScalePanel(
			double min, double max, double pos,
			ActionListener listener, String title) {
		this.al_ = listener;

		// Bounds and position are kept as whole percent (0.2 becomes 20, 5.0 becomes 500). The
		// cast truncates instead of rounding.
		min_ = (int) (min * 100.0);
		max_ = (int) (max * 100.0);
		// The position is clamped into [min, max] before scaling, so pos 7.0 with max 5.0 starts
		// the slider at 500.
		pos_ = (int) (Math.max(min, Math.min(max, pos)) * 100.0);

		setLayout (new FlowLayout (FlowLayout.LEADING, 0, 5));
		JPanel left = new JPanel();
		left.setLayout (new GridLayout (2, 1, 0, 5));
		left.add (new JLabel (title));
		left.add (tf_ = new JTextField (pos_ + "%"));
		tf_.addActionListener (this);

		slider_ = new JSlider (JSlider.HORIZONTAL, min_, max_, pos_);
		slider_.addChangeListener (this);
		slider_.setPaintTicks (true);
		slider_.setPaintLabels (true);
		// With max_ 500, major ticks fall every 100 and minor ticks every 10.
		slider_.setMajorTickSpacing (max_ / 5);
		slider_.setMinorTickSpacing (max_ / 50);
		// Labels step by max_/5 and start at max_/10 unless that is below the minimum. With
		// 20..500 they read 50, 150, 250, 350, 450.
		slider_.setLabelTable (slider_.createStandardLabels (
			max_ / 5, Math.max (slider_.getMinimum(), max_ / 10)));
		slider_.setOpaque (false);

		add (left);
		add (slider_);
	}

	/**	Min/max = 20% / 500%. */
	public UGCScalePanel(
			double pos, ActionListener listener, String title) {
		this (0.2, 5.0, pos, listener, title);
	}

	private void setTextField() {
		tf_.setText (pos_ + "%");
	}

	//##################################################################

	/**
		Calls listener on change.
	*/
	public void stateChanged(ChangeEvent e) {
		int pos = slider_.getValue();
		// The listener fires only when the whole-percent position actually changes, so setting the
		// same value again sends no event.
		if (pos != pos_) {
			pos_ = pos;
			setTextField();
			if (al_ != null)
				al_.actionPerformed (
					new ActionEvent (this, 0 /* id */, Double.toString ((double) pos_ / 100.0)));
		}
	}

	public void actionPerformed(ActionEvent e) {
		int newPos = U.parseInt (U.getWord (tf_.getText (), 0), slider_.getValue());
		// The slider clamps out-of-range input to its bounds, and a change reaches the listener
		// through stateChanged.
		slider_.setValue (newPos);
		// The text is rewritten even when the position is unchanged and stateChanged does not run.
		setTextField();
	}

	public boolean hasFocus() {
		if (tf_ != null && tf_.hasFocus()) return true;
		if (slider_ != null && slider_.hasFocus()) return true;
		return super.hasFocus();
	}

	//##########################################################
	/** current value, rounded to 0.01. */
	public double getValue ()					{ return (double) (slider_.getValue()) / 100.0; }
	/** absolute minimum. */
	public double getMinValue ()				{ return (double) (min_) / 100.0; }
	/**
	 * Unlike the constructor, this rounds and clamps, so 1.234 becomes 123.
	 */
	public void setValue (double value)			{ pos_ = Math.max (min_, Math.min (max_, (int) Math.round (value * 100.0)));
													  slider_.setValue (pos_); setTextField(); }
	/** adjusts maximum value. Major tick spacing is 1/5, minor spacing 1/50. */
	public void setMaxValue (double value)		{ max_ = (int) (value * 100.0);
													  slider_.setMaximum (max_);
													  slider_.setMajorTickSpacing (max_ / 5);
													  slider_.setMinorTickSpacing (max_ / 50);
													  slider_.setLabelTable (slider_.createStandardLabels (
														10 * (max_ / 50), Math.max(slider_.getMinimum(), 10 * (max_ / 100)))); }
}
