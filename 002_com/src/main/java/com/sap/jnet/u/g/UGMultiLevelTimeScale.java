package com.sap.jnet.u.g;

import com.sap.jnet.u.U;

import java.awt.Graphics;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * The MultiLevelTimeScale class groups several UGTimeScale's 
 * together to represent several levels of time intervals.
 * The size depends on the size of the components. A height of 
 * 0 indicates that the height should be determined from the level.
 * Levels are indexed from '0' to 'n'
* 
 * @see UGTimeScale 
 */
public class UGMultiLevelTimeScale extends UGObject {
	private Calendar calendar_ = null; 
	private int qLevels_ = 0;
	private Vector vScales_ = new Vector();
	
	/**
	 * The constructor must get at least one time scale
	 */
	public UGMultiLevelTimeScale(UGTimeScale scale) {
		addScale(scale);
	}
	/**
	 * Each level should be higher resoluted than the predecessor.
	 */
	public void addScale(UGTimeScale scale) {
		vScales_.add(scale);
		qLevels_ = vScales_.size();
		// Only the first scale sets the calendar; every later scale takes its start time from it,
		// so scales added later stay aligned with the first one.
		if (qLevels_ == 1) {
			calendar_ = Calendar.getInstance();
			calendar_.setTime(scale.getStartTime());
		}
		else {
			scale.setStartTime(calendar_.getTime());
		}
		// Widths keep the largest positive value, while positive heights add up, because the
		// levels are stacked.
		if (scale.dim_.width > 0) {
			dim_.width = Math.max(dim_.width, scale.dim_.width);
		}
		if (scale.dim_.height > 0) {
			dim_.height += scale.dim_.height;
		}
	}
	/** get the number objects in the list */
	public int getScaleCount() {
		return vScales_.size();	
	}
	/** get the scale at the given index */
	public UGTimeScale getScale(int i) {
		return (UGTimeScale) vScales_.get(i);
	}
	/** set the start time of the scale. 
	 *  This will also propagate to the contained time scales.
	 */
	public void setStartTime(Date start) {
		calendar_.setTime(start);
		UGTimeScale[] ts = (UGTimeScale[]) vScales_.toArray(new UGTimeScale[qLevels_]);
		for (int i = 0; i < ts.length; i++) {
			ts[i].setStartTime(start);
		}
	}
	/** overwritten to draw the contents of each scale */

	public void draw(Graphics g) {
    	drawBackground(g);
		// draw each scale
		UGTimeScale[] up = (UGTimeScale[]) vScales_.toArray(new UGTimeScale[qLevels_]);
		int y = pos_.y;
		for (int i = 0; i < up.length; i++) {
			// The height is capped at what is left below y; for example, with height 60, y already
			// 40 below pos_.y and a scale height of 30, hUse is 20.
			int hUse = Math.min(up[i].dim_.height, dim_.height - y + pos_.y);
			// A zero or negative height falls back to an even share, dim_.height divided by the
			// number of levels.
			if (hUse <= 0) {
				hUse = dim_.height / qLevels_;	
			}
			up[i].setPos(pos_.x, y);
			if (!isSizeValid_) {
				up[i].setSize(dim_.width, hUse);
			}
			up[i].draw(g);
			y += hUse;
			// Drawing stops once the levels fill the height, so any remaining scales are not
			// drawn.
			if (y >= pos_.y + dim_.height) {
				break;	
			}
		}
	}
	/**
	 * The toString() method contains a list of the scales
	 */
	public String toString() {
		String s = U.trimClassName(getClass().getName()) + ": \n";
		UGTimeScale[] up = (UGTimeScale[]) vScales_.toArray(new UGTimeScale[qLevels_]);
		for (int i = 0; i < up.length; i++) {
			s += "  [" + i + "]: " + up[i].toString() + "\n";
		}
		return s;
	}
}
