package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Standard.FileDownloadViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;

public class WdpFileDownloadRenderer
    extends WdpAbstractLink
    implements FileDownloadViewI
{

	public static final String __perforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpFileDownloadRenderer.java#1 $";

  /**
   * Returns the UIClassID for the wdpFileDownload UI delegate
   */
  private static final String uiClassID = "WdpFileDownloadUI";

  
  
  /*
   * Constructor applies the initial WDP enabled state
   */
  public WdpFileDownloadRenderer()
  {
    super();

    // Default for all is done
    setWdpEnabled(mWdpEnabled);
  }

  
  
  /* (non-Javadoc)
   * @see javax.swing.JComponent#getPreferredSize()
   */
  public Dimension getPreferredSize()
  {
    Dimension dim = super.getPreferredSize();

    if (T.race("PREF"))
    {
      T.race("PREF", "WdpFileDownload.getPreferredSize(" + getName() + "): " + dim);
    }

    return 
      dim;
  }

  
  

	/**
	 * Explicitely added to handle the WDP enable/disable attribute.<br/>
	 * 
	 * @param enabled Set the enabled state of the component
	 */
	public void setEnabled(boolean enabled)
	{
	    // The Swing enabled state can be true only while the WDP enabled flag is also true, so a
	    // disabled WDP state always wins.
	    super.setEnabled(enabled && mWdpEnabled);
	}

	
	
  
  /* (non-Javadoc)
   * @see com.sap.platin.wdp.control.ResponsibilitySource#getResponsibleContainer(java.lang.Object, java.lang.Object)
   */
  public Object getResponsibleContainer(Object awtC, Object constraints)
  {
    if (! (awtC instanceof Component) )
    {
      return
        null;
    }
    return 
      this;
  }

  
  
  private Visibility mVisibility = null;

  /**
   * Setter method for the visibility mode.<br/>
   * This method will be called automatically by the
   * com.sap.platin.wdp.control.WdpComponent Class.<br/>
   * Be careful in working with this method!
   * @param visible the visibility mode
   */
  public void setWdpVisible(Visibility visible)
  {
    mVisibility = visible;

    if (visible != null)
    {
      // Modes 0, 1 and 3 hide the component and modes 2 and 4 show it; any other mode is traced as
      // an error and the visibility stays as it was. A null mode is stored but changes nothing.
      switch (visible.intValue())
      {
        case Visibility.BLANK_VALUE:
        case Visibility.NONE_VALUE:
        case Visibility.NOTYET_VALUE:
        {
          this.setVisible(false);
          break;
        }

        case Visibility.VISIBLE_VALUE:
        case Visibility.ALWAYS_VALUE:
        {
          this.setVisible(true);
          break;
        }

        default:
        {
          T.raceError(
              "WdpFileDownloadRenderer.setWdpVisible() unknown visibility mode: " + visible.intValue());
        }
      }
    }
  }

  
  
  /**
   * Getter method to access the currently set visibility mode.
   * @see setWdpVisible
   * @return the current visibility mode
   */
  public Visibility getWdpVisible()
  {
    return
        mVisibility;
  }

  
  
	/**
	 * Set the enabled state of the component
	 * @param enabled if 'true', the component is enabled, otherwise it's disabled
	 */
  private boolean mWdpEnabled = true;
	public void setWdpEnabled(boolean enabled)
	{
	    boolean oldValue = mWdpEnabled;
	    mWdpEnabled = enabled;
	    WdpUtilities.setSwingEnableState(
	        this,
	        enabled,
	        oldValue);
	    firePropertyChange("wdpenabled", oldValue, enabled);
	}

	/**
	 * Return true, if the component is enabled
	 * @return true, if the component is active, otherwise false.
	 */
	public boolean isWdpEnabled()
	{
	    return mWdpEnabled;
	}

  
  /**
   * @see com.sap.platin.wdp.control.WdpResetI#reset()
   */
  public void reset()
  {
    // The flag is set before setEnabled, because setEnabled combines its argument with
    // mWdpEnabled.
    mWdpEnabled = true;
    setEnabled(true);
  }
  
  /**
   * @see com.sap.platin.wdp.control.WdpResetI#reset(WdpComponent)
   */
  public void reset(WdpComponent component) 
  {
    reset();
  }
  
  
  private boolean selectStep = false;
  public void setSelected(boolean shouldSelect)
  {
  	selectStep = shouldSelect;
  	repaint();
	}

  
  public boolean isSelected()
  {
  	return
  		selectStep;
	}
  
  
  /**
   * Returns the UI class name
   */
  public String getUIClassID()
  {
    return uiClassID;
  }


}
