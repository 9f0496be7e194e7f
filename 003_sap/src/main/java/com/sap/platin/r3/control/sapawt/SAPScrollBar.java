package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.trace.T;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JScrollBar;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.plaf.UIResource;

/**
 * <p>
 * This class is a proxy of the <code>JScrollBar</code>.
 * It is possible to set increments in this class on the models.
 * <p>
 * It is also possible to set host scrolling feature,
 * this means that the ScrollBar will be able to inform the host object about
 * the scrolling. It is up to the host object to decide if the client
 * should really scroll to the scrolling position.
 * This is done by switching this ScrollBar to silent mode while the values
 * are set by the host, so that no scrolling event is fired for them.
 * 
 * @see javax.swing.JScrollBar
 * @version $Revision: #1 $
 */
public class SAPScrollBar
							extends JScrollBar
							implements 
									UIResource,
									SAPResetI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPScrollBar.java#1 $";

    /**
     * The UIClassID for this object.
     */
    private static final String uiClassID = "SAPScrollBarUI";

    private boolean mFixedThumbSize = false;
    /**
     * Host object scrolling status
     */
    protected boolean mHostScrolling;
    
    /**
     * Run in silent mode. In this mode the <code>ActionEvent</code> is not fired
     */
    protected boolean mSilentMode;    

    /** Creates a scrollbar with the specified orientation and
      * initial values for value, extent, minimum and maximum.
      * The "unitIncrement" is one and the "blockIncrement"
      * is is set to the argument "extent".  If the
      * extent argument is equal to zero then the
      * blockIncrement is one.  To set the values after
      * the ScrollBar has been created, use setValues().
      * @param orientation SwingConstants.HORIZONTAL or SwingConstants.VERTICAL
      * @param value  This is the initial value of the model, or what
      * the scrollbar knob's position should be when it's first displayed.
      * @param extent This is the visible amount of the "knob's range".  
      * For example setting value to 0, min to 0, max to 
      * 100, and extent to 10 means the knob (aka the position or bubble)  
      * would extend from 0 to 10 and the values 0,1,2...9 would be
      * "visible".  
      * @param min The minimum value of the scrollbar, when the knob is
      * at the top (for a horizontal scrollbar, at the left).
      * @param max The maximum value of the scrollbar, when the knob is
      * at the bottom (for a horizontal scrollbar, at the right).
      * The max value is adjusted to (max - extent) when the 
      * user drags the knob to the bottom of the scrollbar.
      * @see JScrollBar#setValues
      */

    public SAPScrollBar(int orientation, int value, int extent, int min, int max)
    {
        // The fields are assigned directly instead of through the setters, so unitIncrementSet and
        // blockIncrementSet stay false and the viewport-derived increments in getUnitIncrement and
        // getBlockIncrement remain in effect.
        unitIncrement = 1;
        // An extent of 0 would give a block increment of 0, which makes page scrolling do nothing,
        // so 1 is used instead; for example extent 10 gives block increment 10.
        blockIncrement = (extent == 0) ? 1 : extent;
        
        this.orientation = orientation;
        // The model is created before updateUI so the UI delegate installs itself on the
        // SAPBoundedRangeModel that forwards host scrolling events.
        this.model = createModel(value, extent, min, max);
        updateUI();
    }
    /**
     * getModel-factory
     * @param value  This is the initial value of the model, or what
     * the scrollbar knob's position should be when it's first displayed.
     * @param extent This is the visible amount of the "knob's range".  
     * For example setting value to 0, min to 0, max to 
     * 100, and extent to 10 means the knob (aka the position or bubble)  
     * would extend from 0 to 10 and the values 0,1,2...9 would be
     * "visible".  
     * @param min The minimum value of the scrollbar, when the knob is
     * at the top (for a horizontal scrollbar, at the left).
     * @param max The maximum value of the scrollbar, when the knob is
     * at the bottom (for a horizontal scrollbar, at the right).
     * The max value is adjusted to (max - extent) when the 
     * user drags the knob to the bottom of the scrollbar.
     * @return SAPBoundedRangeModel
     */
    protected BoundedRangeModel createModel(int value, int extent, int min, int max) {
        // Subclasses may override this factory, but only an SAPBoundedRangeModel fires the
        // ActionEvent used for host scrolling.
        return new SAPBoundedRangeModel(value, extent, min, max);
    }

    /** Creates a scrollbar with the specified orientation,
      * and the following initial values:
      * <pre>
      * value:  0
      * extent: 10
      * min:    0
      * max:    100
      * </pre>
      * 
      * The "unitIncrement" is set to one and the "blockIncrement"
      * is set to ten.
      */
    public SAPScrollBar(int orientation)
    {
        this(orientation, 0, 10, 0, 100);
    }


    /** Creates a vertical scrollbar, with the following initial values:
      * <pre>
      * value:  0
      * extent: 10
      * min:    0
      * max:    100
      * </pre>
      * 
      * The "unitIncrement" is set to one and the "blockIncrement"
      * is ten. 
      */
    public SAPScrollBar()
    {
        this(VERTICAL);
    }

    public void reset()
    {
        setVisible(false);
        // Zero bounds together with invisibility let the component be reused without leaving its
        // old area on screen.
        setBounds(0,0,0,0);
    }
    public void reset(GuiComponent guiComponent)
    {
	reset();
    }

    /**
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
	return uiClassID;
    }
	 
	 /**
	  * Sets if the scrolling should be handled by host object
	  */
	 public void setHostScrolling(boolean hostScrolling) {
		 mHostScrolling = hostScrolling;
	 }
	 
	 /**
	  * @return HostScrolling flag
	  */
	 public boolean isHostScrolling() {
		 return mHostScrolling;
	 }
	 
	 /**
	  * If <code>mHostScrolling</code> is <code>false</code> the
	  * <code>setValues</code> will be invoked behind this method call.
	  * See further comments of superclass.
	  */
	 public void setValues(int newValue, int newExtent, int newMin, int newMax) {
		 // While host scrolling is on, ordinary value updates are dropped so that only the host
		 // decides the position, through setValuesByHost.
		 if (!mHostScrolling) {
			 setValuesAllways(newValue, newExtent, newMin, newMax);
		 }
	 }

	 /**
	  * Sets the new values invoking the superclass <code>setValues</code>
	  * method and setting <code>setSilentMode</code> to <code>true</code>
	  * before and to <code>false</code> after that.
	  * 
	  * @param  newValue  an int giving the current value
	  * @param  newExtent the amount by which the scrollbar knob
	  *   increases or decreases in value.  Sometimes called the
	  *   "visibleAmount"  or "thumbSize"
	  * @param  newMin the scrollbar's minimum value
	  * @param  newMax the scrollbar's maximum value.
	  *  The maximum value of the scrollbar is needs to take into account the size of 
	  *	the scrollbar "bubble" or the "extent".
	  *	So <code>setValue</code> will set value to lie between minimum and maximum-extent.
	  * @see JScrollBar#setValues
	  */
	 public void setValuesByHost(int newValue, int newExtent, int newMin, int newMax) {
		 // Silent mode must be switched on before the model changes, because the model's state
		 // change calls fireActionPerformed synchronously and would otherwise report host-set
		 // values back to the host.
		 setSilentMode(true);
			T.race("SSP", "Set HostScrolling values for SAPScrollBar value: " + newValue + " extend: " + newExtent + " min: " + newMin + " max: " + newMax);

		 // If this call throws, silent mode stays on and later ActionEvents are suppressed.
		 super.setValues(newValue, newExtent, newMin, newMax);
		 setSilentMode(false);
	 }
	
	 
	 /**
	  * Sets the new values for this scrollbar allways invoking the superclass setValues
	  * method.
	  * 
	  * @param  newValue  an int giving the current value
	  * @param  newExtent the amount by which the scrollbar knob
	  *   increases or decreases in value.  Sometimes called the
	  *   "visibleAmount"  or "thumbSize"
	  * @param  newMin the scrollbar's minimum value
	  * @param  newMax the scrollbar's maximum value.
	  *  The maximum value of the scrollbar is needs to take into account the size of 
	  *	the scrollbar "bubble" or the "extent".
	  *	So <code>setValue</code> will set value to lie between minimum and maximum-extent.
	  * @see JScrollBar#setValues
	  */
	 public void setValuesAllways(int newValue, int newExtent, int newMin, int newMax) {
		 super.setValues(newValue, newExtent, newMin, newMax);
	 }
	 
	 /**
	  * Sets <code>mSilentMode</code> flag which indicates that the <code>ActionEvent</code> will not be 
	  * fired.
	  * @param silent A flag if the scrolling <code>ActionEvent</code> is disabled.
	  */
	 protected void setSilentMode(boolean silent) {
		 mSilentMode = silent;
	 }
	 
	 /**
	  * @return <code>SilentMode</code> flag.
	  */
	 public boolean isSilentMode() {
		 return mSilentMode;
	 }
	 
	 /**
	  * Adds <code>ActionListener</code> to the listener list.
	  */
	 public void addActionListener(ActionListener l) {
		 listenerList.add(ActionListener.class, l);
	 }
	 
	 /**
	  * Remove the <code>ActionListener</code> from the list.
	  */
	 public void removeActionListener(ActionListener l) {
		 listenerList.remove(ActionListener.class, l);
	 }

	 /**
	  * Fires an <code>ActionEvent</code> to all attached listeners.
	  */
	 public void fireActionPerformed() {
		 if (!isSilentMode()) {
			 // Guaranteed to return a non-null array
			 Object[] listeners = listenerList.getListenerList();
		
			 // Process the listeners last to first, notifying
			 // those that are interested in this event
			 ActionEvent e = null;
			 // Silent mode is checked again on every pass so a listener that switches it on stops
			 // delivery to the remaining listeners.
			 for (int i = listeners.length-2; i>=0 && !isSilentMode(); i-=2) {
				 if (listeners[i]==ActionListener.class) {
					 // The event is created lazily, only once at least one ActionListener is
					 // found, and the same instance is shared by all listeners.
					 if (e == null) {
						  e =	new ActionEvent(SAPScrollBar.this,
																 ActionEvent.ACTION_PERFORMED,
																 "scroll");
					 }
					 ((ActionListener)listeners[i+1]).actionPerformed(e);
				 }
			 }
		}
	 }
    /**
     * A private viewport to be used by this scrollbar. The viewport is used
     * to exchange the repaint manager in sync scrolling of scrollpanes.
     */
    private JViewport mViewport = null;
    /**
     * True if the unitIncrement was set via a call to setUnitIncrement(int).
     * False otherwise.
     *
     * @serial
     */
    private boolean unitIncrementSet;

    /**
     * True if the blockIncrement was set via a call to setBlockIncrement(int).
     * False otherwise.
     *
     * @serial
     */
    private boolean blockIncrementSet;
    
    /**
     * @return Returns the viewport.
     */
    public JViewport getViewport() {
        return mViewport;
    }
    /**
     * @param viewport The viewport to set.
     */
    public void setViewport(JViewport viewport) {
        mViewport = viewport;
    }
    /**
     * Sets the value of the <code>unitIncrement</code> property
     * for the scrollbar.
     * <p>
     * <b>Note:</b>
     * <code>SAPScrollBar</code> overrides this <code>JScrollBar</code> method
     * to take into account a <code>Scrollable</code> <code>Viewport</code>.
     *
     * @param unitIncrement      an int containing the unit increment
     * @see #getUnitIncrement
     *
     * beaninfo description: The unit increment for the scrollbar
     */
    public void setUnitIncrement(int unitIncrement) {
        unitIncrementSet = true;
        super.setUnitIncrement(unitIncrement);
    }

    public int getUnitIncrement(int direction) {
        JViewport vp = getViewport();
        // A viewport view that implements Scrollable supplies the unit increment for the current
        // view rectangle, unless an explicit value was set through setUnitIncrement.
        if (!unitIncrementSet && vp != null && vp.getView() instanceof Scrollable) {
            Scrollable view = (Scrollable)vp.getView();
            Rectangle vr = vp.getViewRect();
            return view.getScrollableUnitIncrement(vr,
                                                   getOrientation(),
                                                   direction);
        }
        else {
            return super.getUnitIncrement(direction);
        }
    }

    /**
     * Sets the value of the <code>blockIncrement</code> property
     * for the scrollbar.
     * <p>
     * <b>Note:</b>
     * <code>SAPScrollBar</code> overrides this <code>JScrollBar</code> method
     * to take into account a <code>Viewport</code>.
     *
     * @param blockIncrement      an int containing the new block increment
     * @see #getBlockIncrement
     *
     * beaninfo description: The block increment for the scrollbar
     */
    public void setBlockIncrement(int blockIncrement) {
        blockIncrementSet = true;
        super.setBlockIncrement(blockIncrement);
    }

    public int getBlockIncrement(int direction) {
        JViewport vp = getViewport();
        if (!blockIncrementSet && vp != null) {
            // Without an explicit block increment and with a viewport set, one page equals the
            // visible extent; for example extent 25 pages by 25.
            return model.getExtent();
        }
        else {
            return super.getBlockIncrement(direction);
        }
    }

    /**
     * Snaps the current value to the nearest unit increment.
     * This method ensures that the scroll is correctly aligned with the
     * grid (if a grid ist set).
     */
    public void snapToTicks(){

        int value = getValue();
        int newValue = value;

        // Only do this when snapping is enabled (unit increment != 0)
        if (getUnitIncrement() != 0 &&
            (value - getMinimum()) % getUnitIncrement() != 0) {
            // SnapToTicks implementation
            float temp = (float)(value - getMinimum()) / getUnitIncrement();
            // The value is rounded to the nearest tick counted from the minimum: with minimum 0,
            // increment 10 and value 23, temp is 2.3, whichTick is 2 and the new value is 20.
            int whichTick = Math.round(temp);
            newValue = getMinimum() + (whichTick * getUnitIncrement());
        }

        // If changed then set value
        if(newValue != value) {
            setValue(newValue);
        }
    }
    public boolean isFocusable()
    {
        // The scrollbar never takes keyboard focus.
        return false;
    }
    
    /**
     * @return Returns <code>true</code> if the thumb has a fix size. If the thumb
     * size is shrinked with several thumbs the performance can be enhanced if
     * all thumbs may have the same fixed size.
     */
    public boolean isFixedThumbSize() {
        return mFixedThumbSize;
    }
    
    /**
     * @param fixedThumbSize The mFixedThumbSize to set.
     */
    public void setFixedThumbSize(boolean fixedThumbSize) {
        mFixedThumbSize = fixedThumbSize;
    }

	 /**
	  * This model fires an <code>ActionEvent</code> on state changes
	  * while <code>HostScrolling</code> is switched on.
	  *
	  */
	 public class SAPBoundedRangeModel extends DefaultBoundedRangeModel {
		 
		 /**
		  * Constructor
		  */
		 public SAPBoundedRangeModel(int value, int extent, int min, int max) {
			 super(value, extent, min, max);
		}
		 /**
		  * Handles the scrolling by firing an <code>ActionEvent</code>
		  */
		 protected void fireStateChanged() {
			 // While the thumb is being dragged no events are fired at all; listeners and the host
			 // are notified once adjusting ends.
			 if (!getValueIsAdjusting()) {
				 super.fireStateChanged();
			
				 // The ActionEvent goes out only after the ChangeListeners have been notified, and
				 // only in host scrolling mode.
				 if(isHostScrolling()) {
					 if (T.race("SCB")) T.race("SCB", "SAPBoundedRangeModel.fireStateChanged(): firing new value "+getValue());
					 fireActionPerformed();
				 }
			}
		 }
    }

    /**
	 * Returns the AccessibleContext associated with this
	 * JScrollBar. For scrollbars, the AccessibleContext
	 * takes the form of an AccessibleSAPScrollBar.
	 * A new AccessibleSAPScrollBar instance is created if necessary.
	 *
	 * @return an AccessibleSAPScrollBar that serves as the
	 *		 AccessibleContext of this JScrollBar
	 */
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleSAPScrollBar();
		}
		return accessibleContext;
	}

	/**
	 * This class implements accessibility support for the
	 * <code>JScrollBar</code> class.  It provides an implementation of the
	 * Java Accessibility API appropriate to scroll bar user-interface
	 * elements.
	 */
	protected class AccessibleSAPScrollBar extends AccessibleJScrollBar {
		/**
		 * Constructor
		 */
		protected AccessibleSAPScrollBar() {
			super();
		}
		/**
		 * Add a PropertyChangeListener to the listener list.
		 * The listener is registered for all properties.
		 *
		 * @param listener  The PropertyChangeListener to be added
		 */
		public void addPropertyChangeListener(PropertyChangeListener listener) {
			// no more than one listener should ever be added
			removePropertyChangeListener(listener);
			super.addPropertyChangeListener(listener);
		}
	}

}
