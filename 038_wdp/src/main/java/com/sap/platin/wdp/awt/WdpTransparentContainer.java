package com.sap.platin.wdp.awt;

import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Standard.FlowLayout;
import com.sap.platin.wdp.control.Standard.TransparentContainerViewI;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.layout.WdpFlowLayout3;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.Color;
import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;

import javax.swing.border.LineBorder;

/**
 *	This component is used to arrange child UR components inside a row, column or grid.
 *	<br>Unlike <code>BorderContainer</code> it is not visible in the UI.
 *	It extends the WdpScrollContainer.
 */
public class WdpTransparentContainer
        extends WdpScrollContainer
        implements TransparentContainerViewI, AccessKeyComponentI
{
    /**
     * These static color counters are shared by every instance and are advanced by MyBorder on
     * each paint.
     */
    private static int i = 0;
    private static int j = 125;

    /** Switch for accessibility: is this component a layout container? */
    private boolean mIsLayoutContainer = true;

    /**
     * The unique ID to identify a TransparentContainer pluggable UI object.
     */
    private static final String uiClassID = "WdpTransparentContainerUI";

    public WdpTransparentContainer() {
      super();
      // The default layout is a WdpFlowLayout3 configured with the default FlowLayout.
      WdpFlowLayout3 flow = new WdpFlowLayout3();
      flow.setWdpLayout(FlowLayout.createDefaultLayout());
      setLayout(flow);

      // With the "COLOR" or "COLOR2" trace switches, a debug border is drawn. COLOR2 wins when
      // both are on, because it is set last.
      if ( T.race("COLOR") )
        setBorder( new LineBorder( java.awt.Color.red ) );
      if ( T.race("COLOR2" ) )
        setBorder( new MyBorder( java.awt.Color.red ) );
    }
    
    public String getUIClassID() {
	return uiClassID;
    }

    public void removeAll() {
	super.removeAll();
    }
    
    public void remove(Component comp) {
	super.remove(comp);
    }


    public void remove(int index) {
	super.remove(index);
    }

    /**
     * Resets the preferred size of this container before revalidating, because
     * revalidate only invalidates the parents but not this component itself,
     * so the preferred size has to be recalculated explicitly.
     */
     public void revalidate() {
      // Clearing the preferred size forces it to be recomputed, because revalidate alone does not
      // invalidate this component.
      setPreferredSize(null);
      super.revalidate();
    }

    public void setLocalWidth(WdpSize _width) {
    if (_width == null) {
        // A null width falls back to WdpSize(100.0, 3).
        _width = new WdpSize(100.0,3);
    }
    super.setLocalWidth(_width);
    }

    /**
     * Set this container as a layout container. Means this is no actual container to group components
     * but a layouting container to arrange other components
     *
     * @param b flag, whether this container should be handled as a layout container.
     */
    public void setLayoutContainer(boolean b) {
    if (b != mIsLayoutContainer) {
        // The event is fired before the field is updated, so isLayoutContainer() still supplies
        // the old value.
        firePropertyChange("isLayoutContainer",isLayoutContainer(),b);
        mIsLayoutContainer = b;
    }
    }

    /**
     * Is this container a layout container?
     */
    public boolean isLayoutContainer() {
    return mIsLayoutContainer;
    }

    /**
     * Action method for the AccessKey method for this container.
     *
     * When pressing the access key associated with this container,
     * the first focusable child of this container receives the focus.
     *
     * @param index the access key index
     */
    public boolean accessKeyPerformed(int index) {
		Component c = getAccessKeyComponent(index);
		if (c != null) return c.requestFocusInWindow();
		return false;
    }

	/**
	 * See InterFace <code>AccessKeyComponentI</code> for description.
	 */
	public Component getAccessKeyComponent(int index) {
		// The first component comes from the default focus traversal policy applied to this
		// container. A null result makes accessKeyPerformed return false.
		FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
		return tp.getFirstComponent(this);
	}
    /**
     * Accessibility only: a layout container is not intended to receive focus.
     *
     * @return true, if this container is not a layout container.
     */
    public boolean isFocusable() {
	// Layout containers, which are the default, never take focus themselves.
	return !mIsLayoutContainer;
    }

	/**
	 * Returns true in accessibility mode if this container has children and is not
	 * a layout container; otherwise returns whether this container owns the focus.
	 *
	 * @return <code>true</code> if this <code>Component</code> is focus traversable,
	 * <code>false</code> otherwise.
	 */
	public boolean isFocusTraversable() {
		// In accessibility mode, a grouping container with at least one child is traversable.
		// Otherwise only the focus owner is.
		if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus() && getComponentCount() > 0 && !isLayoutContainer()) {
			return true;
		}
		return isFocusOwner();
	}

    /**
     * Accessibility only: is this component a usual container that sets markers for the
     * Screenreader?
     *
     * @return true, if this container is not a layout container.
     */
    public boolean isGroupingContainer() {
	return !isLayoutContainer();
    }

    /**
     * Returns a unique ID for this component to be used in the properties file of a screenreader.
     *
     */
    public String getComponentKey() {
    return "AccUR.TransparentContainer";
    }

    /**
     * Returns true for containers that are not layout containers, so they receive an end marker.
     */
    public boolean shouldReceiveEndMarker() {
    if (!isLayoutContainer()) {
        return true;
    }
    return false;
    }

    /** Returns the tooltip extended for accessibility. */
    public String getToolTipText() {
        return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText(), new AccWdpTooltipExtension(this));
    }
  
  public class MyBorder extends LineBorder {

      MyBorder( Color c ) { super(c); }

      public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Each paint steps red-free channels by 40 and 32 and wraps past 255 to 0. For example, i
        // goes 40, 80 … 240, then 0.
        i = i + 40;
        j = j + 32;
        if ( i > 0xFF )  i = 0;
        if ( j > 0xFF ) j = 0;
        java.awt.Color col = new java.awt.Color( 0xFF, i , j );
        g.setColor( col );
        g.drawRect( x, y, width -1, height -1 );
      }
  }
  
}
