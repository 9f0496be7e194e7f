package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.control.accessibility.basic.SpecialGroupContainerUtilsI;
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
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ComponentEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * Modeless dialog with the SAP root pane; on OS class 1 it resizes itself to keep the content area
 * stable when frame insets change.
 */
public class SAPDialog extends JDialog
  implements SAPResetI, ResizeParamI, SpecialGroupContainerUtilsI
{    
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPDialog.java#1 $";

  private String mToolbarTitle = null;
  private Insets mFrameInsets = null;
  
  public SAPDialog(Window owner)
  {
    // Always modeless, so showing it never blocks input to the owner or other windows.
    super(owner, Dialog.ModalityType.MODELESS);
    // Needed so processComponentEvent receives resize events even with no ComponentListener
    // registered.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    if(T.race("GFW"))
      T.race("GFW", "SAPDialog.<init>() owner: " + owner);
  }

  /**
   * Overridden to return the SAP root pane.
   *
   * @return rootpane
   */
  protected JRootPane createRootPane()
  {
    return new SAPRootPane();
  }

  /**
   * Sets the background.
   */
  public void setBackground(Color c)
  {
    super.setBackground(c);
  }

  public Color getBackground()
  {
    return super.getBackground();
  }

  /**
   * Sets the foreground, stored as a ColorUIResource.
   *
   * @param c The color.
   */
  public void setForeground(Color c)
  {
    super.setForeground(new ColorUIResource(c));
  }

  /**
   * Runs during construction, before the dialog is displayable; setUndecorated is only allowed at
   * that point.
   */
  protected void dialogInit()
  {
    super.dialogInit();

    // If the look and feel decorates the window, the native decoration is disabled.
    if (isDefaultLookAndFeelDecorated()){
      setUndecorated(true);
    }
  }

  /**
   * @return true, if default Look and Feel supports Window Decoration
   */
  public static boolean isDefaultLookAndFeelDecorated(){
    // For Synth themes the UIManager flag decides, independent of the JDialog default; other look
    // and feels use the JDialog default.
    if (ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
      if (UIManager.getBoolean("novaWindowDecoration")){
        return true;
      }
      return false;
    }
    else {
      return JDialog.isDefaultLookAndFeelDecorated();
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

  public void reset()
  {
    JRootPane rPane = getRootPane();
    // The check reads the rootPane field while the cast uses getRootPane(), so both must refer to
    // the same pane.
    if (rootPane instanceof SAPResetI)
      ((SAPResetI) rPane).reset();
  }

  public void reset(GuiComponent component)
  {
    // Listeners from the component are detached before the root pane is reset.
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

  // Always change the visibility on the event dispatch thread.
  public void setVisible(boolean b) {
    // Copied into a final local so the anonymous Runnable can capture it.
    final boolean bFin = b;
    if (SwingUtilities.isEventDispatchThread()) {
      super.setVisible(bFin);
    } else {
      // Calls from other threads are re-posted to the event dispatch thread, so the change happens
      // asynchronously and the caller returns before it is applied.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          setVisible(bFin);
        }
      });
    }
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
          T.race("FRAMEINSETS", "SAPDialog.processComponentEvent(): " + event);
        }
        adjustInsets();
      }
    }
  }

  /**
   * Grows or shrinks the window by the change in frame insets so the inner area keeps its size;
   * e.g. stored left+right 8 and now 12 gives dw = 4, so width rises by 4.
   */
  private void adjustInsets() {
    Insets currentInsets = getInsets();
    if (T.race("FRAMEINSETS")) {
      T.race("FRAMEINSETS", "SAPDialog.adjustInsets(): current insets: " + currentInsets);
    }
    // mFrameInsets starts as null, so no compensation happens until setFrameInsets has stored a
    // baseline.
    if (mFrameInsets != null && !currentInsets.equals(mFrameInsets)) {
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
        T.race("FRAMEINSETS", "SAPDialog.adjustInsets(): adjusting insets by dw = " + dw + ", dh = " + dh);
      }
    }
  }

  /**
   * Sets the baseline that adjustInsets compares against; no resize is done here.
   */
  public void setFrameInsets(Insets frameInsets) {
    if (T.race("FRAMEINSETS")) {
      T.race("FRAMEINSETS", "SAPDialog.setFrameInsets(): store frame insets: " + frameInsets);
    }
    mFrameInsets = frameInsets;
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
      accessibleContext = new AccessibleSAPDialog(getComponentKey());
    }
    return accessibleContext;
  }

  protected String getComponentKey() {
    return "AccSAP.Frame";
  }

  protected class AccessibleSAPDialog extends AccessibleJDialog {

    private String mKey;

    /**
     * Construct an AccessibleSAPDialog for the JDialog
     * @param key The component key used to look up the accessible texts
     */
    public AccessibleSAPDialog(String key) {
      super();
      mKey = key;
    }

    // override
    public String getAccessibleName() {
      // Name and description come from the dispatcher by key, with the JDialog value passed as the
      // fallback.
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
