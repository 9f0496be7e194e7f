package com.sap.platin.wdp.awt;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TextViewDesign;
import com.sap.platin.wdp.api.Standard.TextViewSemanticColor;
import com.sap.platin.wdp.control.Standard.TextViewViewI;
import com.sap.platin.wdp.util.WdpSize;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.swing.JLabel;

/**
 * TextView presenter.
<br><br>
 * <h3> Accessibility Notes for the Renderer </h3>
 * The Renderer of the TextView (JLabel via WdpAbstractLabelRenderer) provides
 * an own AccessibleContext which adds the text of the labeling component
 * to the accessible name and always reports a LABEL_FOR relation.
 *
 */
public class WdpTextViewRenderer extends WdpAbstractLabelRenderer implements TextViewViewI, WdpReadonlyI {

	/**
	 * version string
	 */
	public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpTextViewRenderer.java#1 $";

  private static final String uiClassID = "WdpTextViewUI";

  /**
   * Return the UIClassID as string
   * @return the value of the UIClassID key
   */
  public String getUIClassID() {
    return uiClassID;
  }


	private TextViewDesign mDesign = TextViewDesign.STANDARD;
	private TextViewSemanticColor mSemanticColor = TextViewSemanticColor.STANDARD;

	/**
	 * The flag holding the information of a context popup menu
	 */
	boolean mHasPopup ;
  
  /**
   * Constructor of WdpTextViewRenderer
   */
	public WdpTextViewRenderer() {
		super();
        //Make it transparent
		setOpaque(false);    
	}

	/**
	 * @see TextViewViewI#setDesign
	 */	  
	public void setDesign(TextViewDesign pDesign) {
		TextViewDesign oldDesign = mDesign;
		mDesign = pDesign;
		if (T.race("TEV")) {
			T.race("TEV", "WdpTextViewRenderer.setDesign() old design: "
						  + (oldDesign == null ? "null" : oldDesign.stringValue())
						  + " new: "
						  + (mDesign == null ? "null" : mDesign.stringValue()));
		}
		firePropertyChange("textviewdesign", oldDesign, mDesign);
	}
	/**
	 * @see #setDesign
	 * @return TextViewDesign
	 */	  
	public TextViewDesign getDesign() {
		return mDesign;
	}

	/* 
	 * @see com.sap.platin.wdp.control.Standard.TextViewViewI#setPopupMenuFlag(boolean)
	 */
	public void setPopupMenuFlag(boolean pFlag)
	{
		mHasPopup = pFlag;
	}


	/* 
	 * @see com.sap.platin.wdp.control.Standard.TextViewViewI#hasPopupMenu()
	 */
	public boolean hasPopupMenu()
	{
		return mHasPopup;
	}

	/* 
	 * @see TextViewViewI#setSemanticColor(TextViewSemanticColor)
	 */
	public void setSemanticColor(TextViewSemanticColor pColor) {
		TextViewSemanticColor old = mSemanticColor;
		mSemanticColor = pColor;
		if (T.race("TEV")) {
			T.race("TEV", "WdpTextViewRenderer.setSemanticColor() old color: " + old
						  + " new: "
						  + mSemanticColor);
		}
		firePropertyChange("textviewsemcol", old, mSemanticColor);
	}
	public TextViewSemanticColor getSemanticColor() {
		return mSemanticColor;
	}

	// ==========================================
	// Additional methods for WdpComponentSizeI
	// ==========================================
    
	// Space for saving the height from the view-component
    protected WdpSize height = null;

    public void setLocalWidth(WdpSize pWidth) {
        // width is inherited and not declared here; only height is declared in this class.
        width = pWidth;
    }
    public WdpSize getLocalWidth() {
        return width;
    }

    public void setLocalHeight(WdpSize pHeight) {
        height = pHeight;
    }
    public WdpSize getLocalHeight() {
        return height;
    }
    
    /**
     * @see javax.swing.JComponent#getFocusTraversalKeysEnabled() 
     * 
     * Modified to enable the focus traversal keys
     * in certain situations 
     * @return true if the TextView has focus or accessibility modus is active  
     */
	public boolean getFocusTraversalKeysEnabled() {
        // The TextView keeps Tab handling while it owns focus or while accessibility mode is on.
        // Otherwise its traversal keys are disabled.
        if (isFocusOwner()) {
            return true;
        } 
        boolean retVal = false;
        // Ask if accessibility modus is active :
        if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            return true;   
        } 
            
        return retVal; 
    }
    
    /**
     * @see javax.swing.JComponent#getAccessibleContext() 
     * 
     * Modified to create an own AccessibleContext 
     * @return The AccessibleContext of this TextView 
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // The context is created lazily once and then cached in the inherited field, so the
            // component key is fixed at first access.
            accessibleContext = new AccessibleWdpTextView("AccUR.Textview");
        }
        return accessibleContext;
    }
    
    /**
     * Own AccessibleTextView
     */
    protected class  AccessibleWdpTextView extends AccessibleWdpAbstractLabelRenderer {
        
        /**
         * constructor
         * @param pComponentKey The componentKey for creating the UniqueRef name map
         */
        public AccessibleWdpTextView(String pComponentKey) {
            super(pComponentKey);
        }

        
        /** Retrieve the accessible name of this accessible context 
         *
         * @return the localized name of the object -- can be null if this object does not have a name 
         *
         * @see AccessibleContext#setAccessibleName
         */
        public String getAccessibleName() {
            String ret = super.getAccessibleName();
            // Add name of label to it, if available
            Object label = getClientProperty(AccessibleRelation.LABELED_BY);
            // A label of an unknown type adds nothing. For a known type the label text is
            // prefixed, for example "Name - Smith"; it stands alone if the own name is empty.
            if (label != null)
            {
                String lt = null;
                if(label instanceof WdpAbstractLabelRenderer)
                {
                    lt = ((WdpAbstractLabelRenderer)label).getWdpText();
                } else if (label instanceof JLabel) {
                    lt = ((JLabel)label).getText();
                }
                if(lt != null && lt.length() > 0)
                {
                    if(ret != null && ret.length() > 0)
                    {
                        ret = lt + " - " + ret;
                    }
                    else
                    {
                        ret = lt;
                    }
                }
            }
            return ret;
            }
        
      /**
       * Overwritten to add a LABEL_FOR relation to the relation set to ensure,
       * that the relation set always contains a LABEL_FOR relation.
       * 
       * @return The accessible relation of the textview to another object
       */
      public AccessibleRelationSet getAccessibleRelationSet()
      {
        AccessibleRelationSet relationSet = super.getAccessibleRelationSet();
        // An empty LABEL_FOR relation is added when none exists, so assistive tools always see
        // this as a label even without a target.
        if (!relationSet.contains(AccessibleRelation.LABEL_FOR))
        {
          AccessibleRelation relation = new AccessibleRelation(
                                      AccessibleRelation.LABEL_FOR);
          relation.setTarget(null);
          relationSet.add( relation);
        }
        return relationSet;
      }

        /**
         * Return the role of the TextView
         */
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.LABEL;
        }
        
    } // End of AccessibleWdpTextView class

    /**
     * Gets the value indicating if the TextView is read-only.
     * @return Always true.
     * @see WdpReadonlyI#isReadOnly()
     */
    public boolean isReadOnly() {
      // A TextView is always read-only; setReadOnly is deliberately a no-op.
      return true;
    }

    /**
     * Sets read only.
     * @param pReadOnly Ignored.
     */
    public void setReadOnly(boolean pReadOnly) {
    }
}
