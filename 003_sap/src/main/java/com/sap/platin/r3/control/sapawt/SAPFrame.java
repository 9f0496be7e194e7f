package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.control.accessibility.basic.SpecialGroupContainerUtilsI;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.policies.SAPGroupContainerUtils;
import com.sap.platin.trace.T;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * Main frame with the SAP root pane; shares the look-and-feel decoration rules and the inset
 * compensation of SAPDialog.
 */
public class SAPFrame extends JFrame
  implements SAPResetI, ResizeParamI, SpecialGroupContainerUtilsI
{
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPFrame.java#1 $";

  private String mToolbarTitle = null;
  /**
   * Taken from getInsets() at construction, so adjustInsets has a non-null baseline even if
   * setFrameInsets is never called.
   */
  private Insets mFrameInsets = getInsets();
  
  /**
   * Overridden to return the SAP root pane.
   *
   * @return rootpane
   */
  protected JRootPane createRootPane() {
    return new SAPRootPane();
  }

  public SAPFrame()
  {
    super();
    // Needed so processComponentEvent receives resize events even with no ComponentListener
    // registered.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
  }

  protected void processComponentEvent(ComponentEvent event) {
    super.processComponentEvent(event);
    // Inset compensation runs only on OS class 1 and only when the window is not decorated by the
    // look and feel.
    if (SystemInfo.getOSClass() == 1) {
      // Get decoration from UI-manager => only ignore if is "novaWindow"
      boolean isLookAndFeelDecorated = UIManager.getBoolean("novaWindowDecoration");
      if (!isLookAndFeelDecorated && event.getID() == ComponentEvent.COMPONENT_RESIZED) {
        if (T.race("FRAMEINSETS")) {
          T.race("FRAMEINSETS", "SAPFrame.processComponentEvent(): " + event);
        }
        adjustInsets();
      }
    }
  }

  /**
   * Keeps the inner area constant across insets changes; e.g. stored top+bottom 30 and now 26
   * gives dh = -4, so height shrinks by 4.
   */
  private void adjustInsets() {
    Insets currentInsets = getInsets();
    if (T.race("FRAMEINSETS")) {
      T.race("FRAMEINSETS", "SAPFrame.adjustInsets(): current insets: " + currentInsets);
    }
    if (!currentInsets.equals(mFrameInsets)) {
      int dw = (currentInsets.left + currentInsets.right) - (mFrameInsets.left + mFrameInsets.right);
      int dh = (currentInsets.top + currentInsets.bottom) - (mFrameInsets.top + mFrameInsets.bottom);
      Dimension d = getSize();
      d.width += dw;
      d.height += dh;
      setSize(d);
      // Storing the new insets means the same insets change is compensated only once, even though
      // setSize fires another resize.
      mFrameInsets = currentInsets;
      if (T.race("FRAMEINSETS")) {
        T.race("FRAMEINSETS", "SAPFrame.adjustInsets(): adjusting insets by dw = " + dw + ", dh = " + dh);
      }
    }
  }

  public void setFrameInsets(Insets frameInsets) {
    if (T.race("FRAMEINSETS")) {
      T.race("FRAMEINSETS", "SAPFrame.setFrameInsets(): store frame insets: " + frameInsets);
    }
    mFrameInsets = frameInsets;
  }
  
  /**
   * Sets the foreground, stored as a ColorUIResource.
   *
   * @param c The color.
   */
  public void setForeground(Color c) {
    super.setForeground(new ColorUIResource(c));
  }

  /**
   * Runs during construction, before the frame is displayable; setUndecorated is only allowed at
   * that point.
   */
  protected void frameInit()
  {
    super.frameInit();

    // If the look and feel decorates the window, the native decoration is disabled.
    if (isDefaultLookAndFeelDecorated()){
      setUndecorated(true);
    }
  }

  /**
   * @return true, if default Look and Feel supports Window Decoration
   */
  public static boolean isDefaultLookAndFeelDecorated(){
    // For Synth themes the UIManager flag decides, independent of the JFrame default; other look
    // and feels use the JFrame default.
    if (ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
      if (UIManager.getBoolean("novaWindowDecoration")){
        return true;
      }
      return false;
    }
    else {
      return JFrame.isDefaultLookAndFeelDecorated();
    }
  }

  /**
   * Set the title on the simple toolbar. Valid only in the toolbar exists.
   * @param title The title to set (not premarkup format, only simple text)
   */
  public void setToolbarTitle(String title) {
    mToolbarTitle = title;
  }
  
  /**
   * Get the title on the simple toolbar.
   * @return The title on the simple toolbar, simple text only.
   */
  public String getToolbarTitle() {
    return mToolbarTitle;
  }

  /**
   * With look-and-feel decoration, maximizing is limited to the work area of the screen holding
   * the frame, recomputed on each layout.
   */
  public void doLayout()
  {
    super.doLayout();
    if (isDefaultLookAndFeelDecorated())
    {
      Rectangle wa = GuiDesktopModel.getWorkAreaForBounds(getBounds());
      // Integer.MAX_VALUE keeps the default maximized position, only the size is limited.
      if(SystemInfo.getOperatingSystem() != 1)
		  setMaximizedBounds(new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE, wa.width, wa.height));
    }
  }

  public void reset()
  {
    JRootPane rPane = getRootPane();
    // Only a root pane that implements SAPResetI is reset.
    if (rPane instanceof SAPResetI)
      ((SAPResetI) rPane).reset();
  }

  public void reset(GuiComponent component)
  {
    component.detachListeners(this);
    reset();
  }

  /**
   * Setup the contentPane. Make some assumptions on the defaults in the JRootPane
   *
   * @param rPane The rootPane to setup
   */
  public void setupContentPane(JRootPane rPane) {
    Container c = rPane.getContentPane();
    // With this layout, add(comp) with no constraint lands in CENTER rather than failing or being
    // ignored.
    c.setLayout(new BorderLayout() {
       public void addLayoutComponent(Component comp, Object constraints) {
         if (constraints == null)
           constraints = CENTER; // Add to center per default if not given
         super.addLayoutComponent(comp, constraints);
      }
    });
  }
  
  //
  //  GROUPCONTAINER solution
  //
  /** 
   * Return the GroupContainerUtils.
   */
  public BasicGroupContainerUtils getGroupContainerUtils() {
      return SAPGroupContainerUtils.getInstance();
  }
  
  ////////////////////////
  // Accessibility support
  //
  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      // Created lazily once and reused for later calls.
      accessibleContext = new AccessibleSAPFrame(getComponentKey());
    }
    return accessibleContext;
  }

  protected String getComponentKey() {
    return "AccSAP.Frame";
  }

  protected class AccessibleSAPFrame extends AccessibleJFrame {

    private String mKey;

    /**
     * Construct an AccessibleSAPFrame for the JFrame
     * @param key The component key used to look up the accessible texts
     */
    public AccessibleSAPFrame(String key) {
      super();
      mKey = key;
    }

    // override
    public String getAccessibleName() {
      AccSAPContextDispatcherFactory acd =
        AccSAPContextDispatcherFactory.getInstance();
      String ret = acd.getAccName(mKey, null,
        super.getAccessibleName());
      return ret;
    }

    // override
    public String getAccessibleDescription() {
      AccSAPContextDispatcherFactory acd =
        AccSAPContextDispatcherFactory.getInstance();
      String ret = acd.getAccDescription(mKey, null,
        super.getAccessibleDescription());
      return ret;
    }
  }
}
