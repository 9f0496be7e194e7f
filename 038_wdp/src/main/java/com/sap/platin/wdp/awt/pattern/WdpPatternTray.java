/*
 * Renders a pattern tray as a vertical box: a title pane with a caption on its west side and
 * expand functions on its east side, above a content pane holding the tray items. add uses
 * getResponsibleContainer to route each component by its constraint, and background changes go
 * only to the content pane. Access keys move focus to the first focusable component in the content
 * pane, or to the first one in the whole tray if there is none.
 */
package com.sap.platin.wdp.awt.pattern;

import com.sap.plaf.ResManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.api.Pattern.PatternContainerDesign;
import com.sap.platin.wdp.awt.WdpCaptionRenderer;
import com.sap.platin.wdp.awt.WdpUIElementContainer;
import com.sap.platin.wdp.control.Pattern.PatternTrayViewI;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.HotKeyCatcherComponentI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

/**
 * Default renderer for pattern element "tray".</br>
 * The class represents the awt ui class of the pattern tray within pattern.
 */
public class WdpPatternTray extends WdpUIElementContainer implements PatternTrayViewI, 
                                                                     AccessKeyComponentI,
                                                                     HotKeyCatcherComponentI {
  /**
   * Key under which Swing's UIManager looks up the UI delegate for this component.
   */
  private static final String uiClassID = "WdpPatternTrayUI";
  private WdpPatternTitlePane mPatternTitlePane = null;
  private WdpCaptionRenderer mTitle = null;
  private PatternContainerDesign mDesign = null;
  private JPanel mContentPane;
  private boolean mAccessKeyEnabled = false;
  private boolean mHotKeyCatchingEnabled = false;

  public WdpPatternTray() {
    super();
    setWdpEnabled(true);
    createDefaultRenderer();
  }

  /**
   * @see javax.swing.JComponent#getUIClassID
   */
  public String getUIClassID() {
    return uiClassID;
  }

  protected void setUI(ComponentUI newUI) {
    super.setUI(newUI);
  }

  public void updateUI() {
    super.updateUI();
  }

  /**
   * Without an explicit width the tray is at least as wide as its minimum size.
   */
  public Dimension getWdpSize(int wdpWidth, int wdpHeight) {
    Dimension res = super.getWdpSize(wdpWidth, wdpHeight);
    // When the inherited width field is null, the width grows to at least the minimum width.
    // Example: a minimum width of 300 and a wdpWidth of 120 give 300.
    if (width == null) {
      res.width = Math.max(getMinimumSize().width, wdpWidth);
    }
    return res;
  }
  
  /**
   * Creates the UI for this object
   */
  public void createDefaultRenderer() {
    mTitle = new WdpCaptionRenderer();
    mTitle.setFont(ResManager.getFont(mTitle,"Ur.PatternTray.titleFont"));
    mTitle.setBorder(null);
    // Uses the flag's current value, false at construction, until setAccessKeyEnabled changes it.
    mTitle.setAccessKeyEnabled(this, mAccessKeyEnabled);

    mPatternTitlePane = new WdpPatternTitlePane();
    mPatternTitlePane.add(mTitle, "West");

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(mPatternTitlePane);

    mContentPane = new JPanel();
    mContentPane.setLayout (new BoxLayout(mContentPane, BoxLayout.Y_AXIS));
    add(mContentPane);
    
    mContentPane.setOpaque(true);
    // Copies the tray's own background; the setBackground override forwards later changes to this
    // pane only.
    mContentPane.setBackground(getBackground());
  }

   /**
   * Routes expand functions to the title pane and tray items to the content pane.
   */
  public void add(java.awt.Component comp, Object constraints) {
    Container container = (Container)getResponsibleContainer(comp, constraints);
    
    // Non-Component arguments get no container and are dropped.
    if (container == null) {
      return;
    }
    if (container.equals(mPatternTitlePane)) {
      mPatternTitlePane.addExpandedFunction(comp);
    }
    else {
      // For tray items this is the content pane. For any other constraint it is the tray itself,
      // which receives the component through its one-argument add.
      container.add(comp);
    }
  }

  public Object getResponsibleContainer(Object awtC, Object constraints) {
    if (!(awtC instanceof Component)) {
      return null;
    }
    else if (constraints != null) {
      if (constraints.equals("PatternTrayItems"))
        return mContentPane;
      else if (constraints.equals("PatternTrayExpandFunctions"))
        return mPatternTitlePane;
    }
    
    return this;
  }
  
  public void setTitle(String text) {
    mTitle.setText(text);
  }
 
  public void setDesign(PatternContainerDesign design) {
    PatternContainerDesign oldValue = mDesign;
    mDesign = design;

    firePropertyChange("design", oldValue, mDesign);
  }

  public void setBackground(Color bg) {
    // The null check covers calls made before createDefaultRenderer has created the content pane.
    // The tray's own background is left as it was.
    if (mContentPane != null)
      mContentPane.setBackground(bg);
  }

  public void setAccessKeyEnabled(boolean enabled) {
    mAccessKeyEnabled = enabled;
    if (mTitle != null)
      mTitle.setAccessKeyEnabled(this, enabled);
  }

  public boolean accessKeyPerformed(int index) {    
    Component c = getAccessKeyComponent(index);
    // Returns false when no focusable component is found; otherwise returns the result of the
    // focus request.
    if (c != null)
      return c.requestFocusInWindow();
    else
      return false;
  }
  
  public Component getAccessKeyComponent(int index) {
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager()
                                       .getDefaultFocusTraversalPolicy();

    // returns the first component in the content pane, or otherwise
    // the first component of the whole tray
    
    Component akc = null;
    
    // In accessibility mode the content pane is skipped, so focus goes to the first component of
    // the whole tray, which may be in the title pane.
    if (!GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
      akc = tp.getFirstComponent(mContentPane);
    } 
    if (akc == null) {
      akc = tp.getFirstComponent(this);
    }                                                         

    return akc;    
  }
  
  public void setHotKeyCatchingEnabled(boolean enabled) {
    mHotKeyCatchingEnabled = enabled;
  }

  public boolean isHotKeyCatchingEnabled() {
    return mHotKeyCatchingEnabled;
  }

}
