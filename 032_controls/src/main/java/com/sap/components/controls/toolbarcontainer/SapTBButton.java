/*
 * Implements a toolbar button that stores its ABAP values (text, icon, tooltip, function code,
 * overflow flag, system, theme, client) through setters and applies them to the Swing button only
 * when setupComponentImpl runs. Clicks arrive two ways: a user action reaches the private Handler
 * registered in the constructor, and click() or select() call fireclick. Both wrap the event in a
 * ClickEvent whose source is this button and pass it to fireClickAction. That method drops the
 * event while lockEvents is in effect and otherwise calls handleClick on each registered
 * SapTBButtonListener.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.r3.control.sapawt.SAPTBButton;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This subclass of SAPTBButton is used as a child of a control toolbar.
 */
public class SapTBButton extends SAPTBButton 
  implements SapTBButtonAbapI, GuiServiceUserI, GuiScriptServiceUserI, 
  SapTBComponentI {
    /** GuiService and script service */  
    private GuiServiceI mGuiService;    
    private GuiScriptServiceI mGuiScriptService;
    /**
     * Set by setSystem, setTheme and setClient, but copied into client properties only by
     * setupComponentImpl, so a value set later needs another setup call.
     */
    private String mTheme, mSystem, mClient;
    /**
     * mText and mTooltipText reach the Swing text and tooltip only in setupComponentImpl, while
     * mFcode is just kept for getFcode.
     */
    private String mText, mIconStr, mFcode;
    private String mTooltipText;
    /**
     * When true, setupComponentImpl shows no text on the button, but mText is kept and getTextAbap
     * still returns it.
     */
    private boolean mTextOverflowOnly;
    /**
     * While true, fireClickAction returns without notifying any listener, so clicks are lost, not
     * queued.
     */
    private boolean mLocked = false;
    private Handler mHandler; 
   
    public SapTBButton() {  
        super();
        T.race("STC", "SapTBButton.<init>");
        putClientProperty("flavour", "ControlToolBarChild");
  
        /* name used for control identification - mainly for debugging */
        this.setName("SapTBButton");
       
        // Add the button listeners
        mHandler = new Handler();
        // Gives user-triggered action events the same command string that fireclick uses.
        setActionCommand("click");
        // Routes every Swing action on this button into fireClickAction through Handler.
        this.addActionListener(mHandler);
    }
  
  public String getTextAbap() {
        return mText;
  }

  public void setTextAbap(String _text) {
        if (T.race("STC"))
            T.race("STC", "SapTBButton.setText(<"+_text+">)");
        mText = _text;
  }
  
  public String getIconAbap() {
      return mIconStr;
  }
                                         
  public void setIconAbap(String _icon) {
      mIconStr = _icon;
  }
  
  public String getTooltipAbap() {
      return mTooltipText;
  }

  public void setTooltipAbap(String _tooltip) {
      mTooltipText = _tooltip;
  }
  
  /**
   * Get the F-Code of this button
   * 
   * @return the f-code
   */
  public String getFcode() {
      return mFcode;
  }
  
  /**
  * Set the F-Code of this button
  * 
  * @param _fcode the f-code to set
  */
  public void setFcode(String _fcode) {
      mFcode = _fcode;
  }

  public void click() {
    fireclick();
  }

  public void select() {
    fireclick();
  }
  
  /**
   * The synthetic event has id ACTION_PERFORMED and command "click", with the zero timestamp and
   * modifiers set by that ActionEvent constructor, and ClickEvent copies them.
   */
  protected void fireclick() {
  	int id = ActionEvent.ACTION_PERFORMED;
    String command = "click";
    ActionEvent ae = new ActionEvent(this, id, command);

    /** fire ClickAction events */
    ClickEvent ce = new ClickEvent(ae);
    fireClickAction(ce);
  }
  
  /* ToolBar buttonlistener interface */

  /** adds a SapTBButtonListener */
  public void addSapTBButtonListener(SapTBButtonListener listener) {
    listenerList.add(SapTBButtonListener.class, listener);
  }
    
  /** removes a SapTBButtonListener */
  public void removeSapTBButtonListener(SapTBButtonListener listener) {
    listenerList.remove(SapTBButtonListener.class, listener);
  }
    
  public String getBeanSubtype(){
  	return SapTBButtonWrapper.getBeanSubtype();
  }
  
  /**
   * Copies the stored values onto the component; the text is already set when SapTBUtil.getIcon is
   * called with this button.
   */
  public void setupComponentImpl() {
    putClientProperty("system", mSystem);
    putClientProperty("theme", mTheme);
    putClientProperty("client", mClient);
    
    this.setToolTipText(getTooltipAbap());
    
    if(isTextOverflowOnly()) {
        this.setText(null);
    }
    else {
        this.setText(getTextAbap());
    }
    
    setIcon(SapTBUtil.getIcon(this));
  }
  
  /** Sets the GuiService for this control */
  public void setGuiService(GuiServiceI guiService) {
      mGuiService = guiService;
  }
  
  public GuiServiceI getGuiService() {
      return mGuiService;
  }

  /** Sets the script service */
  public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
      mGuiScriptService = guiScriptService;
  }

  public GuiScriptServiceI getGuiScriptService() {
      return mGuiScriptService;
  }

  /**
   * Lock events for this component. Disables fireing of events.
   */
  public void lockEvents() {
      // Only changes the flag; fireClickAction drops events fired in the meantime, and
      // unlockEvents does not replay them.
      mLocked = true;
  }

  /**
   * Unlock events for this component.
   */
  public void unlockEvents() {
      mLocked = false;
  }

    public void requestBeanFocus() {
        requestFocusInWindow();
    }

    /**
     * Clears system, theme, client, the GUI service, text and tooltip, so a later
     * setupComponentImpl would put null text, tooltip and client properties onto the button.
     */
    public void destroy() {
        mSystem = mTheme = mClient = null;
        mGuiService = null;
        mText = mTooltipText = null;
    }

    public void setSystem(String system) {
        mSystem = system;   
    }

    public void setTheme(String theme) {
        mTheme = theme;
    }

    public void setClient(String client) {
        mClient = client;
    }

    public void endComponentUpdate() {
    }   
    
    @Override
    protected AccSAPComponentKey getAccSAPComponentKey() {
      return AccSAPComponentKey.ROLE_TOOLBAR_BUTTON;
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
    }

    /**
     * Action event whose source is set to the enclosing button by both constructors, so listeners
     * always receive this button as source.
     */
    public class ClickEvent extends ActionEvent {
  	
        public ClickEvent(int id, String command) {
  	    super(SapTBButton.this, id, command);
        }
    
        public ClickEvent(ActionEvent e) {
  	    super(SapTBButton.this,e.getID(), e.getActionCommand(),
  		  e.getWhen(), e.getModifiers());
        }

        /**
         * Returns an empty array because a click carries no arguments.
         */
        public Object[] getArgs() {
  	    return new Object[0];
        }
    }

    private class Handler implements ActionListener {   
        public void actionPerformed(ActionEvent e) {
  	    /** fire ClickAction events */
  	    ClickEvent ce = new ClickEvent(e);
  	    fireClickAction(ce);
        }
    }
  
    /**
     * Synchronized on the button, so concurrent fires notify listeners one after another.
     */
    private synchronized void fireClickAction(ActionEvent event) {
  	if (T.race("STC")) {
            T.race("STC", "SapTBButton.fireClickAction(ActionEvent) "+
  		 "<"+event+">");
  	}
      
  	/** if locked, do not send the event */
  	if (mLocked) {
  	    if (T.race("STC")) {
  		T.race("STC", " *** event not sent because frontend is locked! ***");
  	    }
  	    return;
  	}
      
  	// Only listeners registered under SapTBButtonListener.class are called, in the order returned
  	// by getListeners.
  	Object[] ll = listenerList.getListeners(SapTBButtonListener.class);
  	for (int i = 0; i < ll.length; i++) {
  	    ((SapTBButtonListener)ll[i]).handleClick(event);
  	}
    }
    

    public GuiScriptEventI fireValueChanges() {
        return null;
    }

    public boolean isTextOverflowOnly() {
        return mTextOverflowOnly;
    }

    public void setTextOverflowOnly(boolean _TextOverflowOnly) {
        this.mTextOverflowOnly = _TextOverflowOnly;
    }
}
