package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.awt.swing.WdpJTextField;
import com.sap.platin.wdp.control.Standard.FileUploadViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.security.PrivilegedAction;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.security.auth.Subject;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class WdpFileUpload
extends JPanel
implements FileUploadViewI, WdpComponentSizeI, ActionListener, GroupContainerI, WdpResetI, AccessKeyComponentI, ContextMenuHandlerI, PropertyChangeListener
{
	  
	/**
	 * Sets the tool tip text of the panel, the text field and the button.
	 *
	 * @param tooltip the string to display. If the text is
   *        <code>null</code>, the tool tip is turned off for this component.
   *
	 * @see JComponent#setToolTipText(java.lang.String)
	 */
	public void setToolTipText(String tooltip) {
    super.setToolTipText(tooltip);
    mTextField.setToolTipText(tooltip);
    mButton.setToolTipText(tooltip);
  }

  public void handleContextMenu(int x, int y) {
    // The event id -1000 is used for context menu requests; x and y are passed as its two
    // parameters.
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
    ev.addParameter(new Integer(x));
    ev.addParameter(new Integer(y));
    fireWdpStateChanged(ev);
  }

  
  private static final long serialVersionUID = -983595028332805464L;

  /**
   * Setup the fileupload compponent.
   * It is basically a combination of a textfield and a button. The
   * button invokes the file chooser. The file chooser result is
   * showed in the textfield.
   */
  public WdpFileUpload()
  {
    super();
    mTextField = new WdpFileUploadTextfield(); 
    // Widths are given in em: at least 4 em, preferred 20 em, with a fixed height of 18 pixels.
    mTextField.setMinimumSize(new Dimension(WdpSize.getEMInPixels(4, null), 18));
    mTextField.setPreferredSize(new Dimension(WdpSize.getEMInPixels(20, null), 18)); 
    
    mButton = new WdpJButton("Browse...");      
    mButton.addActionListener(this);
    // Pressing the button and pressing Enter in the text field both go through actionPerformed,
    // and both fire a state change.
    mTextField.addActionListener(this);

    this.setLayout(new BorderLayout());
    this.add(mTextField, BorderLayout.CENTER);
    this.add(mButton, BorderLayout.EAST);
    AccTooltipManager atm = AccTooltipManager.getInstance();
    atm.registerComponent(mTextField);
    atm.registerComponent(mButton);

    this.setOpaque(false);
    
    // Default for all is done
    addPropertyChangeListener(this);
    // Applies the initial WDP enabled state once both children exist, because the enable logic
    // also switches the text field and the button.
    setWdpEnabled(mWdpEnabled);
  } // WdpFileUpload
  
  
  
  /**
	 * Returns the UIClassID for the wdpPanelUI UI delegate
	 */
  private static final String uiClassID = "WdpPanelUI";
	public String getUIClassID()
	{
		return uiClassID;
	}

  
  
  public boolean requestFocusInWindow()
  {
    // The focus goes to the text field and never to the panel, which reports itself as not
    // focusable.
    return mTextField.requestFocusInWindow();
  }

  
  
  //the textfield and button instance variables
  private WdpFileUploadTextfield mTextField = null;
  private WdpJButton mButton = null;
  boolean set = false;

  /* (non-Javadoc)
   * Overridden to calculate the suitable size
   * @see javax.swing.JComponent#getPreferredSize()
   */
  public Dimension getPreferredSize() 
  {
    // The configured width, when set, takes precedence over the Swing preferred size.
    return 
      WdpSize.calcMinSize4Width(
          width, 
          super.getPreferredSize());
  } // getPreferredSize

  /* (non-Javadoc)
   * Overridden to calculate the suitable size
   * @see javax.swing.JComponent#getMinimumSize()
   */
  public Dimension getMinimumSize() 
  {
    return 
      WdpSize.calcMinSize4Width(
          width, 
          super.getMinimumSize());
  } // getMinimumSize

  /* (non-Javadoc)
   * Overridden to calculate the suitable size
   * @see javax.swing.JComponent#getMaximumSize()
   */
  public Dimension getMaximumSize() 
  {
    // The maximum size equals the preferred size, so layouts never stretch the component beyond
    // it.
    return
      this.getPreferredSize();
  } // getMaximumSize

  private boolean mWdpEnabled = true;
  /**
   * Explicitly added to handle the WDP enable/disable attribute.<br/>
   * @param enabled Set the enabled state of the component
   */
  public void setEnabled(boolean enabled)
  {
    // The children copy the panel's resulting state, so they are enabled only when both this flag
    // and the WDP flag are true.
    super.setEnabled(enabled && mWdpEnabled);
    mTextField.setEnabled(this.isEnabled());
    mButton.setEnabled(this.isEnabled());
  }

  /* (non-Javadoc)
   * @see com.sap.platin.wdp.control.ResponsibilitySource#getResponsibleContainer(java.lang.Object, java.lang.Object)
   */
  public Object getResponsibleContainer(Object awtC, Object constraints)
  {
    if (! (awtC instanceof Component) )
    {
      return null;
    }
    return 
      this;
  } // getResponsibleContainer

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
              "WdpFileUpload.setWdpVisible() unknown visibility mode: " + visible.intValue());
        }
      }
    }
  } // setWdpVisible

  /**
   * Getter method to access the currently set visibility mode.
   * @see setWdpVisible
   * @return the current visibility mode
   */
  public Visibility getWdpVisible()
  {
    return
    mVisibility;
  } // getWdpVisible

  /**
   * Set the enabled state of the component
   * @param enabled if 'true', the component is enabled, otherwise it's disabled
   */
  public void setWdpEnabled(boolean enabled)
  {
    boolean oldValue = mWdpEnabled;
    mWdpEnabled = enabled;
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);
    firePropertyChange("wdpenabled", oldValue, enabled);
  } // setWdpEnabled

  /**
   * Return true, if the component is enabled
   * @return true, if the component is active, otherwise false.
   */
  public boolean isWdpEnabled()
  {
    return mWdpEnabled;
  } // isWdpEnabled

  
  //--------------------------------------------------------------
  //Implementation of the specific FileUploadI FileUpload Interface
  //--------------------------------------------------------------

  
  public File getFile() {
    File retVal = null;
    String fileName = mTextField.getText(); 
    
    // An empty text field means no file and returns null, not a File with an empty path.
    if (fileName.length() > 0)
    {
      retVal = new File(fileName);
    }
    
    return retVal;
  }

  
  
  public void setFile(File file) 
  {
    String fileName = "";
    
    if (file != null) 
    {
      fileName = file.getPath();
    }
    mTextField.setText(fileName);
  }

  
  
/* (non-Javadoc)
 * @see com.sap.platin.wdp.control.Standard.FileUploadViewI#isRequired()
 */
  private boolean mRequired;
  public boolean isRequired() 
  {
    return mRequired;
  }

  
  
  /* (non-Javadoc)
   * @see com.sap.platin.wdp.control.Standard.FileUploadViewI#setRequired(boolean)
   */
	public void setRequired(boolean b) 
	{
		this.mRequired = b;
	}

  
  
  /* (non-Javadoc)
   * Action listener performed
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) 
  {
    if (e.getSource() == mButton) 
    { 

      // The file chooser runs as the GUI user subject with a null access control context, so file
      // system access is checked against that subject's permissions.
      Subject
          .doAsPrivileged(GuiPrincipal
              .createSubject(GuiPrincipal.Subjects.SAPGUIUser),
              new PrivilegedAction<Object>()
              {
                public Object run()
                {
                  JFileChooser chooser = new JFileChooser();
                  chooser.setDialogTitle("Choose file:");

                  int returnVal = chooser.showOpenDialog(WdpFileUpload.this);

                  if (returnVal == JFileChooser.APPROVE_OPTION)
                  {
                    File file = chooser.getSelectedFile();
                    // A cancelled dialog leaves the previous text unchanged, but the state change
                    // below is still fired.
                    mTextField.setText(file.getPath());
                  }
                  
                  return
                    null;
                }

              }, null);

    }
    
    // The event carries the current file, or null when the field is empty, whichever control
    // triggered the action.
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
    ev.addParameter(getFile());
    fireWdpStateChanged(ev);
  } // actionPerformed


  
  /* (non-Javadoc)
   * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#accessKeyPerformed(int)
   */
	public boolean accessKeyPerformed(int index)
  {
		// Every access key index leads to the text field.
		Component accessKeyComp = getAccessKeyComponent(index);
    return 
      accessKeyComp.requestFocusInWindow();
	}

  
  
	/* (non-Javadoc)
	 * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#getAccessKeyComponent()
   * This method provides the exchange of the component which should receive the focus,
   * if an assigned access key is used to traverse the focus. In this case the focus is given not to
   * to the fileupload itself, but to the edit field of the fileupload.
	 */
	public Component getAccessKeyComponent(int index)
	{
		return
			mTextField;
	}

  
  /**
   * Helper class to enable the components tooltip 
   * to be a part of the accessibility context.
   */
  protected class WdpAccessibleFileUpload extends JPanel.AccessibleJPanel
  {
    String mKey = null;
    
    /**
     * WdpAccessibleFileUpload constructor.
     * @param componentKey java.lang.String the accessibility-key of the component
     */
    public WdpAccessibleFileUpload(String componentKey)
    {
      super();
      mKey = componentKey;
    } // WdpAccessibleFileUpload

    /**
     * Returns the accessible name provided by the context dispatcher
     * @return String
     */
    public String getAccessibleName()
    {
      AccWdpContextDispatcherFactory acd = getContextDispatcher();
      String ret = acd.getAccName(mKey, WdpFileUpload.this, super.getAccessibleName());
      
      return ret;
    } // getAccessibleName

    
  } // class WdpAccessibleFileUpload

  private class WdpFileUploadTextfield extends WdpJTextField 
  {
    protected String getExtendedTooltipImpl(String tooltip)
    {
      return AccTooltipManager.getExtendedTooltip(
            this,
            tooltip,
            new AccWdpTooltipExtension(this));
    } // getExtendedTooltipImpl

    protected String getComponentKey()
    {
      return "AccUR.Fileupload.TEXTFIELD";
    }
  } // class WdpFileUploadTextfield
  
  //listeners - Interface WdpStateChangeI
  public void addStateChangedListener(WdpStateChangedListener l)
  {
    listenerList.add(WdpStateChangedListener.class, l);
  } // addStateChangedListaner

  public void removeStateChangedListener(WdpStateChangedListener l)
  {
    listenerList.remove(WdpStateChangedListener.class, l);
  } // removeStateChangedListener

  protected void fireWdpStateChanged(WdpStateChangedEvent ev)
  {
    // Guaranteed to return a non-null array
    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);

    // Listeners are called from the newest to the oldest, and each call receives null as its
    // second argument.
    for (int i = listeners.length-1;i >= 0; --i)
    {
      // call method stateChanged() for each listener
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
    } // for i

  } // fireWdpStateChanged


  /* (non-Javadoc)
   * @see com.sap.platin.wdp.awt.WdpComponentSizeI#getWdpSize(int, int)
   */
  public Dimension getWdpSize(int _width, int _height) 
  {
    return
      WdpSize.calcWdpSize4Width(
          _width, 
          _height, 
          width, 
          this);
  } // getWdpSize

  private WdpSize width = null;
  /* (non-Javadoc)
   * @see com.sap.platin.wdp.awt.WdpComponentSizeI#setLocalWidth(com.sap.platin.wdp.util.WdpSize)
   */
  public void setLocalWidth(WdpSize _width) 
  {
    this.width = _width;
  } // setLocalWidth

  /* (non-Javadoc)
   * @see com.sap.platin.wdp.awt.WdpComponentSizeI#getLocalWidth()
   */
  public WdpSize getLocalWidth() 
  {
    return this.width;
  } // getLocalWidth

  
  /**
   * @see com.sap.platin.wdp.awt.WdpResetI#reset()
   */
  public void reset()
  {
    mWdpEnabled = true;
    setEnabled(true);
  } // reset

  /**
   * @see com.sap.platin.wdp.awt.WdpResetI#reset(WdpComponent)
   */
  public void reset(WdpComponent component)
  {
    reset();
  } // reset

  
  /**
   * Return true, if the Component need to be a WdpGroupContainer component and its <code>accGroupId</code>. 
   * @return true for WdpGroupContainer, false for WdpLabel or Priority
   * @see WdpGroupContainer
   */
  public boolean isGroupingContainer() 
  {
    return
      true;
  }// isGroupingContainer
  

  /**
   * Return true, if the field shall take part at the rule to mind for a common
   * "on same level".<br/> 
   * Called on the fields, not the container
   */
  public boolean shouldMindComponentsOnSameLevel()
  {
    // Old-Bpa-Rule: Container are not needed on same level:
    return 
      false;    
  } // shouldMindComponentsOnSameLevel


  /**
   * Currently it is possible to set a variable flag for all components (dynamically) which shows that
   * this component shall get the focus in all times at the next access.
   * From the component side there is nothing to do.
   * @param b true: Focus shall be saved for this component for further access into this window!
   */
  public void setInitialFocused(boolean b) 
  {
  } // setInitialFocused


  /*
   * @see com.sap.platin.wdp.control.accessibility.basic.GroupContainerI#isInitialFocused()
   */
  public boolean isInitialFocused() 
  {
    return
      false;
  } // isInitialFocused


  /* 
   * @see GroupContainerI#getComponentKey()
   * Return null here, cause, if you create a group on the fileupload,
   * no extra group for on of the children component shall be created
   */
  public String getComponentKey() 
  {
    // Returning null stops the children from creating a group of their own inside this one.
    return 
      null;
  } // getComponentKey


  /**
   * Return true, for all components for which we need a GROUPCOMPONENTEND message
   * @return  true, if a group_component_end message will be send
   */
  public boolean shouldReceiveEndMarker()
  {
    return 
      false;
  } // shouldReceiveEndMarker


  public AccWdpContextDispatcherFactory getContextDispatcher()
  {
    return 
      AccWdpContextDispatcherFactory.getInstance();
  } // getContextDispatcher


  public boolean isFocusable()
  {
    // For BPA: Default is false!
    return 
      false;
  } // isFocusable


  /**
   * Implementation of JComponent method to return true, if the component can
   * traverse the focus.<br/>
   * This will be based on the value returned for the isFocusable value.
   */
  public boolean isFocusTraversable() 
  {
    return 
      isFocusable();
  } // isFocusTraversable


  /**
   * Implementation of the PropertyChageListener interface
   * 
   * We use this to handle font changes of the component.
   * The font changes on the JPanel are used to propagate the font
   * change into the showing components.
   */
  public void propertyChange(PropertyChangeEvent evt) 
  {
    String propertyName = evt.getPropertyName();
    
    if ("fontchange".equals(propertyName))
    {
      // Only "fontchange" is passed on, and only to the button.
      mButton.putClientProperty(propertyName, evt.getNewValue());
    }
  } // propertyChange

  /* (non-Javadoc)
   * @see javax.swing.JComponent#getAccessibleContext()
   */
  public AccessibleContext getAccessibleContext() 
  {
    if (accessibleContext == null) 
    {
      // Created lazily once and then reused, with a fixed accessibility key for the upload
      // control.
      accessibleContext = new WdpAccessibleFileUpload("AccUR.Fileupload");
    }
    return accessibleContext;
  } // getAccessibleContext
  
} // WdpFileUpload
