package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;

import java.awt.Component;
import java.awt.ComponentOrientation;

import javax.swing.JSplitPane;

/**
	<B>Extends javax.swing.JSplitPane</B>
	<P>
	Accepts an array of components to set up the split pane layout.
	The latter is set up as a cascade of split panes: the first component
	becomes the top (or left) component, the rest is placed in a nested
	UGCSplitPane of the same orientation.
	<P>
	Function {@link #setComponentEx} allows to replace a component by index.
	The array passed to {@link #setComponents} is directly placed in a protected structure
	and can be returned with {@link #getSplitPaneComponents}.
*/
public class UGCSplitPane extends JSplitPane {
	/**
	 * Remembers the look-and-feel divider size, because setComponents sets it to 0 for a single
	 * component and later restores it.
	 */
	private int				dividerSize_ = 10;
	protected Component[]	comps_ = null;		// for management of multiple UGCSplitPanes

	private boolean isDivLocFlipped_ = false;

	/**	General constructor for single and multicomponent split panes. */
	public UGCSplitPane (int orientation) {
		super (orientation);
		setOneTouchExpandable (true);
		// JSplitPane's constructor calls updateUI before this class's field initialiser resets
		// dividerSize_ to 10, so the real size is read again here.
		dividerSize_ = getDividerSize();
	}

	/** Remembers the divider size of the current look and feel. */
	public void updateUI() {
		super.updateUI();
		dividerSize_ = getDividerSize();
	}

	/**
		In RTL orientation, interchanges components since they are implicitly mirrored
		due to the 'setBounds' below.
	*/
	public void setComponentOrientation(ComponentOrientation o) {
		// Swaps only for horizontal splits, and only when the direction really changes. Nested
		// panes are flipped first.
		if (getOrientation() == HORIZONTAL_SPLIT &&
				o.isLeftToRight() != getComponentOrientation().isLeftToRight()) {
			Component left = getLeftComponent();
			Component right = getRightComponent();
			if (left instanceof UGCSplitPane)
				left.setComponentOrientation(o);
			if (right instanceof UGCSplitPane)
				right.setComponentOrientation(o);
			// Both are detached before reinsertion so neither slot still holds a component being
			// moved to the other.
			if (right != null)
				remove (right);
			if (left != null)
				remove (left);
			setLeftComponent (right);
			setRightComponent (left);
		}
		super.setComponentOrientation(o);
	}

	/**
		In RTL orientation, mirrors the divider position once.
	*/
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		// Mirrors once, only after a width and a divider position exist. With w 400, divLoc 100
		// and size 10, the divider moves to 290.
		if ( !isDivLocFlipped_
				&& !getComponentOrientation().isLeftToRight() && w > 0) {
			int divLoc = getDividerLocation();
			if (divLoc > 0) {
				setDividerLocation (w - divLoc - dividerSize_);
				isDivLocFlipped_ = true;
			}
		}
	}

	///////////////////////////////////////////////////////////////////////
	// Starting from here, this class manages an array of multiple panes
	///////////////////////////////////////////////////////////////////////

	/**	Constructor for cascades of UGCSplitPanes. */
	public UGCSplitPane (int orientation, Component[] comps) {
		this (orientation);
		setComponents (comps);
	}

	/**	Sets the components as a cascade of UGCSplitPanes. */
	public void setComponents (Component[] comps) {
		// comps needs at least one element. With more than two, comps[0] stays here and the rest
		// go into a nested pane of the same orientation, so 4 components give three panes.
		if (getOrientation() == VERTICAL_SPLIT) {
			setTopComponent (comps[0]);
			if (comps.length > 2)
				setBottomComponent (
					new UGCSplitPane (getOrientation(), (Component[]) U.copyArray
						(comps, Component.class, 1)));
			else if (comps.length > 1)
				setBottomComponent (comps[1]);
		}
		else {
			setLeftComponent (comps[0]);
			if (comps.length > 2)
				setRightComponent (
					new UGCSplitPane (getOrientation(), (Component[]) U.copyArray
						(comps, Component.class, 1)));
			else if (comps.length > 1)
				setRightComponent (comps[1]);
		}
		comps_ = comps;
		// (LAF-dependent) divider size > 0, since we have >1 component (else divider size is 0)
		if (comps.length == 1)
			setDividerSize (0);
		else
			setDividerSize (dividerSize_);
	}

	/** returns the array of components. */
	public Component[] getSplitPaneComponents() { return comps_; }

	/**
	 * Returns the pane that directly holds comps_[index], found through the component's parent, or
	 * null if that slot is unset.
	 */
	private UGCSplitPane getPaneForIndex (int index) {
		return U.isArrayMemberSet (comps_, index) ?
			  (UGCSplitPane) comps_[index].getParent() : null;
	}

	/**
		Replaces a component of a multiple-component split pane by index.
		@throws java.lang.IllegalArgumentException If index is out of range
	*/
	public void setComponentEx (int index, Component comp) {
		if (index < 0 || index >= comps_.length)
			throw new IllegalArgumentException (
				"UGCSplitPane: illegal component index: " + index);
		else {
			UGCSplitPane pane = getPaneForIndex (index);
			// Nested panes share this orientation, so this pane's orientation decides the slot
			// pair. Identity picks the slot, and only the last component sits in a bottom or right
			// slot.
			if (getOrientation() == VERTICAL_SPLIT)
				if (comps_[index] == pane.getTopComponent())
						pane.setTopComponent (comp);
				else	pane.setBottomComponent (comp);
			else
				if (comps_[index] == pane.getLeftComponent())
						pane.setLeftComponent (comp);
				else	pane.setRightComponent (comp);
			comps_[index] = comp;
		}
	}

	/** sets the value of each divider. Must have comps_.length - 1 elements. */
	public void setDividerLocations (int[] locations) {
		if (comps_ == null)	return;
		if (locations.length != comps_.length - 1)
			throw new IllegalArgumentException
			("wrong length of 'locations' array: " + locations.length);
		// Divider i belongs to the pane whose top or left component is comps_[i]. With 3
		// components, divider 0 is here and divider 1 is in the nested pane.
		for (int i = 0; i < locations.length; i++)
			getPaneForIndex (i).setDividerLocation (locations[i]);
	}

	/** returns array of value of each divider. */
	public int[] getDividerLocations() {
		if (comps_ == null)	return null;
		// A single component has no divider.
		if (comps_.length < 2)	return null;

		int[] locations = new int[comps_.length - 1];
		for (int i = 0; i < locations.length; i++)
			locations[i] = getPaneForIndex (i).getDividerLocation();
		return locations;
	}
}
