package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.api.Standard.ToggleButtonDesign;
import com.sap.platin.wdp.control.Standard.ToggleButtonViewI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;

import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class WdpToggleButtonRenderer extends WdpButtonRenderer implements
		ToggleButtonViewI {

	private static final String uiClassID = "WdpToggleButtonUI";
	private ToggleButtonDesign mToggleButtonDesign;

	// control images -> true, image first
	private boolean mImageFirst = true;

	private Object mCheckedImage;
	private Object mImage;

	// ---------------------------------------------------------------------------
	// Constructor creating the button with a toggle button model.
	public WdpToggleButtonRenderer() {
		super();
		// A toggle model is needed so isSelected keeps its state between clicks.
		setModel(new JToggleButton.ToggleButtonModel());
	}

	public void setOpaque(boolean isOpaque) {
		super.setOpaque(isOpaque);
	}

	// ---------------------------------------------------------------------------
	// Notifies the state changed listeners with the current selection state.
	protected void fireWdpStateChanged() {
		// Notify listeners
		WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
		// Param is selected
		ev.addParameter(isSelected());

		EventListener[] listeners = listenerList
				.getListeners(WdpStateChangedListener.class);

		// Listeners are notified last-registered first, as in the usual Swing listener-list idiom.
		for (int i = listeners.length - 1; i >= 0; i--) {
			((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
		}
	}

	public String getUIClassID() {
		return uiClassID;
	}

	/**
	 * The property change fires for every non-null design; layout and repaint happen only when the
	 * design object actually changes.
	 */
	public void setToogleDesign(ToggleButtonDesign d) {
		// a null design is ignored
		if (d == null) return;
		final ToggleButtonDesign oldDesign = mToggleButtonDesign;
		mToggleButtonDesign = d;
		firePropertyChange("design", oldDesign, mToggleButtonDesign);
		if (oldDesign != mToggleButtonDesign) {
			revalidate();
			repaint();
		}

	}

	/**
	 * Returns the ToggleButtonDesign.
	 * 
	 * @return the design of the ToggleButton
	 */
	public ToggleButtonDesign getToggleDesign() {
		return mToggleButtonDesign;
	}

	// ---------------------------------------------------------------------------
	// Associates an image with the button when the button is not of state
	// CHECKED
	public void setImage(Object image) {
		mImage = image;
		// The unchecked image is shown at once only while unselected; otherwise it waits for
		// setSelected(false).
		if (!isSelected()) {
			updateImage(mImage);
		}
	}

	// ---------------------------------------------------------------------------
	// Associates an image with the button when the button is of state CHECKED.
	public void setCheckedImage(Object image) {
		mCheckedImage = image;
		// The checked image is shown at once only while selected; otherwise it waits for
		// setSelected(true).
		if (isSelected()) {
			updateImage(mCheckedImage);
		}
	}

	// ---------------------------------------------------------------------------
	// Updates the buttons icon.
	public void updateImage(Object icon) {
		// Anything that is not an ImageIcon, including null, clears both the icon and the disabled
		// icon.
		if (icon != null && (icon instanceof ImageIcon)) {
			setIcon((ImageIcon) icon);
			// With the image first, the text is placed after the icon.
			if (mImageFirst == true) {
				setHorizontalTextPosition(SwingConstants.TRAILING);
			} else {
				setHorizontalTextPosition(SwingConstants.LEADING);
			}
		} else {
			setIcon(null);
			// the disabled icon has to be removed from the button as well.
			setDisabledIcon(null);
		}
	}

	/**
	 * Sets the State of the button .
	 */
	public void setSelected(boolean b) {

		super.setSelected(b);

		// set the image if there are any data in a certain state
		if (b == false) {
			updateImage(mImage);
		} else {
			updateImage(mCheckedImage);
		}

	}

	/**
	 * Returns the ToggleButtonDesign.
	 * 
	 * @return the design of the ToggleButton
	 */
	public ToggleButtonDesign getToggleButtonDesign() {
		return mToggleButtonDesign;
	}

	/**
	 * Gets the AccessibleContext associated with this JToggleButton.
	 * 
	 */
	public AccessibleContext getAccessibleContext() {
		// Created lazily once and reused; the role is reported as a toggle button instead of a
		// push button.
		if (accessibleContext == null) {
			accessibleContext = new WdpAbstractHTMLJButton.AccessibleWdpAbstractButton(
					"AccUR.Togglebutton") {
				public AccessibleRole getAccessibleRole() {
					return AccessibleRole.TOGGLE_BUTTON;
				}
			};
		}

		return accessibleContext;
	}

	// Sets the local width from its string form.
	public void setLocalWidth(String width) {
    // The string is converted to a WdpSize before being passed to the parent.
    super.setLocalWidth(WdpSize.valueOf(width));
	}
}
