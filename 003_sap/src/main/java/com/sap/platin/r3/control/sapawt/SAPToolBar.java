package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;
import com.sap.platin.r3.control.policies.SAPGroupContainerUtils;
import com.sap.platin.r3.personas.PersonasStyleI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * This is an implementation specific tool bar.
 * For certain flavours its layout stretches the components to a common height.
 *
 *
 * @version $Revision: #10 $
 * @see com.sap.platin.r3.control.sapawt.SAPToolBarSeparator
 */
public class SAPToolBar extends JToolBar
                         implements SAPEditorComponentI,
                                    SAPResetI,
                                    GroupContainerI, PersonasStyleI
{

    /** Version control ID */
    public static final String __PerforceId
        = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPToolBar.java#10 $";

    /**
     * The UI class ID is looked up in UIManager to find the UI delegate.
     */
    private static final String uiClassID = "SAPToolBarUI";

    /**
     * Index into FontInfo. getFont resolves it through UIManager each time it is called.
     */
    private int mFontIndex = 0;

    /**
     * -1 means no type has been set yet. getComponentKey treats it as the generic toolbar.
     */
    private int mToolbarType = -1;

    /** True if initial focus is set to this Component */
    private boolean mIsInitiallyFocused = false;

    private String mAccessibleTooltip = null;
    private String mDefaultTooltip = null;
    
    private Map<Integer, Map<Integer, String>> mPersonasStyles;
    private AccIdentifierInformation mIdentifierInfo;
    
    /**
     * Construct a tool bar without controls to display and with default
     * orientation <code>HORIZONTAL</code>.
     */
    public SAPToolBar()
    {
      super();
      //Setup Toolbar as a GroupContainer
      SAPGroupContainerUtils.getInstance().setupGroupContainerFocusListener(this);
    }

    public void paint(Graphics g)
    {
      super.paint(g);
    }

    public String getUIClassID()
    {
        return uiClassID;
    }


    public void doLayout()
    {
      super.doLayout();

      // Only these two flavours stretch their children to one common height after the normal
      // layout.
      if ("AppToolBar".equals(getClientProperty("flavour")) ||
          "modalWindow".equals(getClientProperty("flavour")))
      {
        Insets insets = getInsets();
        // The top and bottom insets are at least 2 pixels each. getInsets returns a new object
        // here, so the toolbar is not changed.
        insets.top = insets.top > 2 ? insets.top : 2;
        insets.bottom = insets.bottom > 2 ? insets.bottom : 2;

        // find maximum height of components
        int currentMaxHeight = 0;
        int currentMinY = insets.top;
        for (int j = 0; j < getComponentCount(); j++) {
          Component comp = getComponent(j);
          Dimension dim = comp.getSize();
          // The y position of the tallest child becomes the shared top edge. When heights tie, the
          // first child wins.
          if (dim.height > currentMaxHeight) {
            currentMaxHeight = dim.height;
            currentMinY = comp.getY();
          }
        }

        // If every child has zero height, the height left inside the insets is used instead. For
        // example, a height of 30 with currentMinY 2 and bottom 2 gives 26.
        if (currentMaxHeight <= 0) {
          currentMaxHeight = getHeight() - (currentMinY + insets.bottom);
        }

        for (int j = 0; j < getComponentCount(); j++) {
          Component comp = getComponent(j);
          Dimension dim = comp.getSize();
          if (dim.height < currentMaxHeight) {

            // do not resize separator...
            if (comp instanceof Box.Filler || comp instanceof JSeparator) {
              continue;
            }
            comp.setSize(dim.width, currentMaxHeight);
            // Children are aligned only in y; their x positions and widths stay the same.
            comp.setLocation(comp.getX(), currentMinY);
          }
        }
      }
    }


    /**
     * Reset component.
     */
    public void reset()
    {
        setVisible(false);
        // A reset component is hidden and has zero size, ready to be reused.
        setBounds(0, 0, 0, 0);
    }

    /**
     * Component reset.
     */
    public void reset(GuiComponent component)
    {
        // Listeners are removed before the reset so the host gets no events caused by it.
        component.detachListeners(this);
        reset();
    }


  public Font getFont() {
    // Ignores any font set through setFont(Font); the font always comes from the look and feel by
    // index.
    return UIManager.getFont(FontInfo.getFontString(mFontIndex));
  }

  public void setFontIndex(int value) {
    mFontIndex = value;
  }

  // Do nothing. SAPToolBar holds the font itself...
  public void setFont() {
  }

  public void setToolbarType(int toolbartype) {
    int oldType = mToolbarType;
    mToolbarType = toolbartype;
    // Property change listeners, such as the UI, are told of the new type. When the value is
    // unchanged, no event is fired.
    firePropertyChange("toolbarType", oldType, mToolbarType);
  }

  public int getToolbarType() {
    return mToolbarType;
  }

  public boolean isFocusable() {
    // The toolbar takes no focus itself; its children receive focus.
    return false;
  }

  public boolean isGroupingContainer() { return true; }

  public boolean shouldMindComponentsOnSameLevel(){
    return false;
  }

  public boolean isInitialFocused(){
    return mIsInitiallyFocused;
  }

  public void setInitialFocused(boolean b){
    mIsInitiallyFocused = b;
  }

  public boolean shouldReceiveEndMarker(){
    return true;
  }

  public String getComponentKey() {
    String key = null;
    // 0: system toolbar, 1: application toolbar
    if (mToolbarType == 0) {
      key = "AccSAP.ToolBar.SYSTEM";
    } else if (mToolbarType == 1) {
      key = "AccSAP.ToolBar.APPLICATION";
    } else {
      key = "AccSAP.ToolBar";
    }
    return key;
  }


  // Personas support
  /**
   * Provide a map containing all personas specific style informations
   *
   * @param personasStyles The style resources from personas
   */
  public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
    mPersonasStyles = personasStyles;
    // Passing true and false makes sure a personas event is fired. Listeners should look at
    // getPersonasStyles, not at the event's old and new values.
    if (mPersonasStyles != null) {
      firePropertyChange("personas", true, false);
    } else {
      firePropertyChange("personas", false, true);
    }
  }

  /**
   * Return the personas style
   *
   * @return Map containing the personas styles
   *
   */
  public Map<Integer,Map<Integer,String>> getPersonasStyles() {
    return mPersonasStyles;
  }

  @Override
  public AccSAPContextDispatcherFactory getContextDispatcher() {
    return AccSAPContextDispatcherFactory.getInstance();
  }

  /**
   * get actual value of getToolTipText()
   * @return the tooltip text
   */
  public String getToolTipText() {
    return super.getToolTipText();
  }
  
  /**
   * Get the exposed tooltip text (used by accessibility behavior)
   * @return tempTooltip string
   */
  public String getAccessibleToolTipText() {
    return mAccessibleTooltip;
  }
  
  /**
   * Set the exposed tooltip text (used by accessibility behavior)
   * @param tooltip current tooltip
   */
  public void setAccessibleToolTipText(String tooltip) {
    mAccessibleTooltip = tooltip;
  }
  
  /**
   * Get the default Tooltip
   * @return defaultTT string
   */
  public String getDefaultToolTipText() {
    return mDefaultTooltip;
  }
  
  /**
   * Set the default ToolTipText
   * @param tooltip the default tooltip
   */
  public void setDefaultToolTipText(String tooltip) {
    mDefaultTooltip = tooltip;
  }
  
  @Override
  public void setSpecialIdentifiers(Component leftIdentifier, Component rightIdentifier) {
    AccSAPMultiLabelRepresentative.setupSpecialRelations(this, leftIdentifier, rightIdentifier);
  }

  @Override
  public void setExtendedIdentifiers(ArrayList<Component> labeledByList) {
    AccSAPMultiLabelRepresentative.setupRelations(this, labeledByList);
  }

  public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
    mIdentifierInfo = identifierInfo;
  }

  public AccIdentifierInformation getIdentifierInformation() {
    return mIdentifierInfo;
  }

  /**
   * The SAP-specific JToolBar accessible context. Overwrites the default
   * implementation for setting fixed names for different toolbars.
   */
  protected class AccessibleSAPToolBar extends AccessibleJToolBar {

    protected AccessibleSAPToolBar() {
      super();
    }

    /**
     * Returns the accessible name of this object.
     */
    public String getAccessibleName() {
      AccSAPContextDispatcherFactory acd = getContextDispatcher();
      String ret = acd.getAccName(getComponentKey(), SAPToolBar.this, super.getAccessibleName());
      return ret;
    }

    /**
     * Returns the accessible description of this object.
     */
    public String getAccessibleDescription() {
      AccSAPContextDispatcherFactory acd = getContextDispatcher();
      String ret = acd.getAccDescription(getComponentKey(), SAPToolBar.this, super.getAccessibleDescription());
      return ret;
    }
  }

  /**
   * Overrides <code>JComponent.getAccessibleContext()</code> to set the
   * <code>AccessibleContext</code> of the toolbar.
   *
   * @return an instance of <code>AccessibleSAPToolBar</code> that acts as
   * the <code>AccessibleContext</code> for this <code>SAPToolBar</code>
   */
  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null)
      accessibleContext = new AccessibleSAPToolBar();
    return accessibleContext;
  }
  

}
