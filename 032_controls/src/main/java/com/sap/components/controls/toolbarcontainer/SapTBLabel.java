package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.plaf.common.SAPChangeableI;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;

import java.awt.Dimension;

/**
 * Toolbar label control. ABAP-side properties are only stored by their setters and take effect on
 * screen when setupComponentImpl runs.
 */
public class SapTBLabel extends BasicJLabel
implements SapTBLabelAbapI, GuiServiceUserI, GuiScriptServiceUserI, SapTBComponentI {

	/*                                                          *\
		Members
	\*                                                          */
	
	private GuiServiceI 		mGuiService;
    private GuiScriptServiceI 	mGuiScriptService;
	private String				mTheme;
	private String				mSystem;
	private String				mClient;
	private String				mText;
	private String				mIconStr;
	private String				mFcode;
	private String				mTooltipText;	
	private boolean				mTextOverflowOnly;
	private int 				mAbapWidth;	
	/**
	 * While true, requestBeanFocus does nothing; destroy clears it.
	 */
	private boolean				mLocked = false;
	

	/*
		Constructors
	*/
	
	public SapTBLabel() {
		// Traced under the "STC" channel like the other calls in this class.
		T.race("STC", "SapTBLabel.<init>");
		setName("SapTBLabel");
	}		


	/*                                                          *\
		SapTBLabelAbapI
	\*                                                          */
	
	/**
	 * Returns the text of the label.
	 *
	 * @return String
	 */
	public String getTextAbap() {
		return mText;
	}
	
	/**
	 * Sets the label text to aText.
	 */
	public void setTextAbap(String aText) {
		// Checking the channel first avoids building the message string when tracing is off.
		if (T.race("STC")) {
			T.race("STC", "SapTBLabel.setText(<" + aText + ">)");
		}		
		mText = aText;
	}
	
	/**
	 * If set, the label does not display its text itself.
	 *
	 * @return boolean
	 */
	public boolean isTextOverflowOnly() {
		return mTextOverflowOnly;
	}
	
	/**
	 * Sets whether the label leaves its text undisplayed.
	 *
	 * @param aTextOverflowOnly - false by default
	 */
	public void setTextOverflowOnly(boolean aTextOverflowOnly) {
		mTextOverflowOnly = aTextOverflowOnly;
	}
	
	/**
	 * Returns the icon of the control.
	 *
	 * @return String
	 */
	public String getIconAbap() {
		return mIconStr;
	}
	
	/**
	 *	Sets the label icon to anIcon.
	 */
	public void setIconAbap(String anIcon) {
		mIconStr = anIcon;
	}
	
	/**
	 * Returns the tooltip of this control.
	 *
	 * @return String
	 */
	public String getTooltipAbap() {
		return mTooltipText;
	}
	
	/**
	 * Sets the ToolTip text.
	 */
	public void setTooltipAbap(String text) {
		mTooltipText = text;
	}
	
	public String getFcode() {
		return mFcode;
	}
  
	public void setFcode(String aFcode) {
		mFcode = aFcode;
	}

	/*                                                          *\
		GuiScriptServiceUserI
	\*                                                          */
	
	/**
	 * @return String
	 */
	public String getBeanSubtype() {
		// Delegates to the wrapper so that the bean and its wrapper always report the same
		// subtype.
		return SapTBLabelWrapper.getBeanSubtype();
	}
	
  	/*                                                          *\
	  SapTBComponentI
  	\*                                                          */
	public void setupComponentImpl(){
		// The client properties are copied from fields set beforehand, so setSystem, setTheme and
		// setClient must be called before setup.
		putClientProperty("system", mSystem);
		putClientProperty("theme", mTheme);
		putClientProperty("client", mClient);
		
  		setToolTipText(getTooltipAbap());
  		
		// When overflow-only is set, the Swing text is cleared, so the stored ABAP text stays
		// readable through getTextAbap but is not drawn.
		if (isTextOverflowOnly()) {
      setText(null);
    } 
    else {
			setText (getTextAbap());
		}
		setIcon(SapTBUtil.getIcon(this));

		// Only a positive ABAP width overrides the preferred width; zero keeps the natural width
		// and the preferred height is always kept.
		if (mAbapWidth > 0) {
			int width = getCharacterwidthWidth();
			Dimension dim = this.getPreferredSize();
			dim.width = width;
			this.setPreferredSize(dim);
		} 
	}

	/**
	 * Calculates the width to be set as preferred size.
	 * @return the ABAP width in characters multiplied by the cell width.
	 */
	private int getCharacterwidthWidth() {
		// Width in pixels is characters times the cell width of the global metric, e.g. 10
		// characters times 7 pixels per cell gives 70.
		int cw;
		GuiMetricI m = GuiMetric.getGlobalMetric();
		cw = m.getCellWidth(0);
		return mAbapWidth * cw;
	}
		
	/*                                                        *\
	  GuiServiceUserI
	\*                                                        */
	public void setGuiService(GuiServiceI service) {
		mGuiService = service;
	}

	public GuiServiceI getGuiService() { 
		return mGuiService; 
	}

    public void setGuiScriptService(GuiScriptServiceI service) {
        mGuiScriptService = service;
    }

    public GuiScriptServiceI getGuiScriptService() {
        return mGuiScriptService;
    }

	public void lockEvents(){
		mLocked = true;
	}

	public void unlockEvents(){
		mLocked = false;
	}

	public void requestBeanFocus() {
		if (!mLocked) {
			requestFocusInWindow();
		}
	}
	
	//Destruction
	 public void destroy () {
		// mIconStr, mFcode, mAbapWidth, mTextOverflowOnly and the script service are left as they
		// are.
		mSystem = null;
		mTheme = null;
		mClient = null;
		mGuiService = null;

		mText = null;
		mTooltipText = null;
	
		mLocked = false;	
	}
	
	public void setSystem (String system) {
		mSystem = system;
	}
	
	public void setTheme(String theme) {
		mTheme = theme;
	}
	
	public void setClient (String client) {
		mClient = client;
	}
	
  public void endComponentUpdate() {
  }

  public GuiScriptEventI fireValueChanges() {
    return null;
  }

  public void setWidthAbap(int theAbapWidth) {

	mAbapWidth = theAbapWidth;

  }
  
  /**
   * Focus traversal keys are always enabled in accessibility mode,
   * otherwise only while the label owns the focus.
   */
  public boolean getFocusTraversalKeysEnabled() {
	  // In accessibility mode, Tab and Shift+Tab stay enabled even when the label does not hold
	  // the focus.
	  if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
		  return true;
	  }
	  return isFocusOwner();
  }
  
  /**
   * A label for a changeable component is only focusable if that component is changeable.
   */
  public boolean isFocusable() 
  {
  	// The instanceof check already fails on null, so the separate null test only makes the intent
  	// explicit.
  	if (getLabelFor() != null && getLabelFor() instanceof SAPChangeableI) {
  	  return ((SAPChangeableI)getLabelFor()).isChangeable();
	}
  	return true;
  }
  /**
   * Focus requests are always enabled.
   */
  public boolean isRequestFocusEnabled()
  {
  	return true;
  }  
  
  

}
