package com.sap.platin.wdp.awt;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.LookAndFeel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.PanelUI;

/**
 * The AWT <i>AND</i> Swing implementation of the wdp panel widget.
 */
public class WdpPanel extends JPanel implements UIElementViewI, Scrollable, WdpResetI
{
	private boolean mWdpEnabled = true;
	
	private Visibility mVisibility;

  /**
   * Constructor.
   */
  public WdpPanel()
  {
    super();

    initComponent();
  }

  /**
   * Constructor.
   */
  public WdpPanel(LayoutManager layout)
  {
    super(layout);

    initComponent();

    // Only this constructor pushes the enabled state to child components; the no-argument
    // constructor does not.
    setWdpEnabled(mWdpEnabled); 
  }

  /**
   * Initialize the Panel.
   */
  public void initComponent()
  {
    setFocusable(false);
    
    // installProperty sets the value as a look-and-feel default, so an explicit setOpaque call by
    // client code is not overridden.
    LookAndFeel.installProperty(this, "opaque", false);

  }

  public void updateUI()
  {
    // The UI delegate is looked up under the class ID "WdpPanelUI", so the UIManager must have an
    // entry for it.
    setUI((PanelUI)UIManager.getUI(this));
  }
  
  private static final String uiClassID = "WdpPanelUI";
  public String getUIClassID()
  {
      return uiClassID;
  }

  /**
	 * Should this ui element construct a focus cycle root and therefore have its
	 * childs controlled by a focus traversal policy?
	 */
  public boolean getFocusTraversalKeysEnabled() {
		boolean rootFlag;
		// In accessibility mode, a panel with children always acts as a focus cycle root;
		// otherwise this depends on whether the panel owns focus.
		if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()
			&& getComponentCount() > 0)
				rootFlag = true;
		else
				rootFlag = isFocusOwner();

		return rootFlag;
	}

  /**
   * Sets the component's name
   * The child components are named accordingly to their parent.
   */
  public void setName(String name)
  {
    super.setName(name);
    String sName = getName();
    for (int i = 0; i < this.getComponentCount(); ++i) {
      Component child = getComponent(i);
      // Only children without a name are renamed. For example, a panel named "p" names its second
      // unnamed child "p.1".
      if (child.getName() == null || child.getName().length() == 0)
        child.setName(sName + "." + i);
    }
  }  
  
  /**
   * Set enabled
   */
  public void setEnabled(boolean enabled)
  {
    // A panel that is disabled by WDP stays disabled even when setEnabled(true) is called.
    super.setEnabled(enabled && mWdpEnabled);
  }  

	/**
	 * Get the <code>Container</code> that holds the AWT-implementation of the
	 * child component <code>awtC</code> that is specified by <code>constraints</code>.
   *
	 * @see com.sap.platin.wdp.control.Core.GenericContainerI
	 */
	public Object getResponsibleContainer(Object awtC, Object constraints)
	{
		// Any non-Component object gives null. Every Component is held by this panel itself.
		if (!(awtC instanceof Component)) return null;
		return this;
	}

  /**
   * Set the AWT Panel's state
   * @param v the visibility mode; null leaves the visible state unchanged
   */
  public void setWdpVisible(Visibility v)
  {
    mVisibility = v;
    if (v != null)
    {
      switch (v.intValue())
      {
        // Not visible
        case Visibility.BLANK_VALUE :
        // Modes 0, 1 and 3 hide the panel, and modes 2 and 4 show it. Any other value only
        // produces a trace error and leaves the visibility unchanged.
        case Visibility.NONE_VALUE :
        case Visibility.NOTYET_VALUE :
          setVisible(false);
          break;
  
        // Visible
        case Visibility.VISIBLE_VALUE :
        case Visibility.ALWAYS_VALUE :
          setVisible(true);
          break;
          
        default:
        	T.raceError("WdpPanel.setWdpVisible() unknown visibility mode: " + v.intValue());
        	break;
      }
    }
  }
  
  /**
   * Get the visible state
   */
  public Visibility getWdpVisible()
  {
    return mVisibility;
  }    

  public void setWdpEnabled(boolean enabled)
  {
    boolean oldValue = mWdpEnabled;
    mWdpEnabled = enabled;
    
    // Set the enable state in all sub components and fire change properties for all of them
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);
    
		// The event is fired even when the value has not changed; the property change support
		// suppresses it when old and new values are equal.
		firePropertyChange("wdpenabled", oldValue, enabled);
    
  }
  
  public boolean isWdpEnabled()
  {
    return mWdpEnabled;
  }  

   /**
     * Implementation of <code>Scrollable</code> interface.
     * @return The preferred size dimension of the viewport.
     */
    public Dimension getPreferredScrollableViewportSize()
    {
        return super.getPreferredSize();
    }

    /**
     * In this class we "just" return the given visibleRect width/height which causes
     * that the enlargement/shrinking is controlled by the remaining size of the scroll area.<br>
     * @param visibleRect
     * @param orientation
     * @param direction
     * @return  The block increment for scrolling in the specified direction.
     */
    public int getScrollableBlockIncrement(
        Rectangle visibleRect,
        int       orientation,
        int       direction )
    {
        switch (orientation) 
        {
            case SwingConstants.HORIZONTAL:
                // One block scroll moves a full visible page along the requested axis.
                return visibleRect.width;
            case SwingConstants.VERTICAL:
                return visibleRect.height;
            default:
                throw new IllegalArgumentException("Invalid orientation: " + orientation);
        }
    }

    /**
     * Tracks the viewport height if this panel lives underneath a viewport whose
     * height lies between the panel's minimum and maximum height.
     * @return  true if the viewport height is tracked, false otherwise
     */
    public boolean getScrollableTracksViewportHeight()
    {
        if (this.getParent() instanceof JViewport) 
        {
            JViewport port = (JViewport)this.getParent();
            int h = port.getHeight(); 
            Dimension min = this.getMinimumSize();
            
            // Height is tracked only when the viewport height lies between the minimum and maximum
            // height, inclusive; otherwise the viewport scrolls.
            if( h >= min.height )
            {
                Dimension max = this.getMaximumSize();
                if( h <= max.height )
                {
                    return true;
                }
            }
        }        
        return false;
    }

    /**
     * Tracks the viewport width if this panel lives underneath a viewport whose
     * width lies between the panel's minimum and maximum width.
     * @return  true if the viewport width is tracked, false otherwise
     */
    public boolean getScrollableTracksViewportWidth(){
        if (this.getParent() instanceof JViewport) 
        {
            JViewport port = (JViewport)this.getParent();
            int w = port.getWidth();
            Dimension min = this.getMinimumSize();
			Dimension max = this.getMaximumSize();

            if( (w >= min.width) 
                && (w <= max.width) )
            {
                return true;
            }
        }
        return false;
    }    

    /**
     * Returns the scroll bar unit increment of the look and feel.
     * @param visibleRect
     * @param orientation
     * @param direction
     * @return  The unit increment for scrolling in the specified direction.
     */
    public int getScrollableUnitIncrement(
        Rectangle visibleRect,
        int       orientation,
        int       direction )
    {
        int unitIncrement;
        switch (orientation) 
        {
            case SwingConstants.HORIZONTAL:
                unitIncrement = UIManager.getInt("ScrollBar.horizontalUnitIncrement");
                return unitIncrement;
                
            case SwingConstants.VERTICAL:
                unitIncrement = UIManager.getInt("ScrollBar.verticalUnitIncrement");
                return unitIncrement;
                
            default:
                throw new IllegalArgumentException("Invalid orientation: " + orientation);
        }
    }
    
    /*
     * Inside a viewport that does not track the panel's width or height,
     * the preferred size is raised to the minimum size if the viewport is smaller.
     */
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize(); 
        
        boolean hasChanged = false;
        if (this.getParent() instanceof JViewport) 
        {
            JViewport port = (JViewport)this.getParent();
            
            int prefWidth = d.width;
            int prefHeight = d.height;
        
            // Check for horizontal scrollbar
            if( !getScrollableTracksViewportWidth() )
            {
                int w = port.getWidth();
                Dimension min = super.getMinimumSize();
                    // A width of 0 means the viewport has not been laid out yet, so the preferred
                    // size is kept as it is.
                    if( (w != 0) 
                            && (w < min.width) )
                    {
                        // Raising the preferred width to the minimum makes the viewport show a
                        // scroll bar instead of squeezing the panel below its minimum.
                        prefWidth = min.width;
                        hasChanged = true;
                    }
             
                // We do not take the maxWidth here, although we have a maximum width.
            }
            
            // Check for vertical scrollbar
            if( !this.getScrollableTracksViewportHeight() )
            {
                int h = port.getHeight();
                Dimension min = super.getMinimumSize();
                    if( (h != 0) 
                            && (h < min.height) )
                    {
                        prefHeight = min.height;
                        hasChanged = true;
                    }
            }
            // A new Dimension is built only when a value changed, so the result of
            // super.getPreferredSize is otherwise returned unchanged.
            if( hasChanged )
                d = new Dimension(prefWidth, prefHeight);
        }   
            
        return d;
    }    
     
	
	/*
	 * @see com.sap.platin.wdp.awt.WdpResetI#reset()
	 */
	public void reset(){
		mVisibility = null;
		mWdpEnabled = true;
		// The flag is reset before setEnabled is called, because setEnabled combines its argument
		// with mWdpEnabled.
		this.setEnabled(true);
	}
	public void reset(WdpComponent component){
		reset();
	}	
}
