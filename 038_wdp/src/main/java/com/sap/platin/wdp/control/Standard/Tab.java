package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TabBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;

import javax.swing.ImageIcon;

/**
 * Representing Tab of a TabStrip
 */
public class Tab extends TabBase {

  /** Tab caption */
  public static final String kTabCaption = "tabCaption";
  /** Tab toolbar */
  private static final String kTabToolBar = "TabToolBar";

  /** Default Constructor:
   * <br>Call the constructor of the super class.
   */
  public Tab() {
    super();
    setCacheDelegate(false);
    // The "header" child is not added as a component; its caption data is copied onto the tab view
    // instead.
    addChildConstraints("header", "ignoreAdd");
    addChildConstraints("toolBar", kTabToolBar);
  }

  /**
   * Setup the component attributes depending on the component state.
   */
  protected void setupComponentImpl(Object c) {
    super.setupComponentImpl(c);
    if (c instanceof TabViewI) {
      TabViewI tabView = (TabViewI)c;
      Caption caption = getWdpHeader();
      Object img = null;

      // Simple attributes (Text, ImageSource) are set in the header caption
      tabView.setText(caption.getWdpText());
      // An image is loaded only for a non-empty image source; loading is synchronous and blocks
      // until the content arrives.
      if (caption.getWdpImageSource() != null && caption.getWdpImageSource().length() > 0) {
        img = getContentManager().loadContentSynchron(caption.getWdpImageSource(), getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
      }
      // When the content is not an ImageIcon, no icon is set and the previous icon stays.
      if (img instanceof ImageIcon) { // the loaded content may be no ImageIcon
        tabView.setIcon((ImageIcon)img);
      }
      tabView.setToolTipText(caption.getWdpTooltip());
      tabView.setCloseable(isWdpCloseable());
      tabView.setEnabled(isWdpEnabled());
      tabView.setWdpVisible(calcVisibility());
    }
  } // setupComponentImpl

  /**
   * Helper method
   */
  private boolean calcVisibility() {
    boolean visible = isWdpVisible();
    Visibility visiblity = getWdpVisibility();
    // The visibility mode applies only when the visible flag is true; a false flag always wins.
    if (visible) {
      switch (visiblity.intValue()) {
        // Mode values 0, 1 and 3 hide the tab and 2 and 4 show it.
        case Visibility.BLANK_VALUE:
        case Visibility.NONE_VALUE:
        case Visibility.NOTYET_VALUE:
            visible = false;
            break;
        case Visibility.VISIBLE_VALUE:
        case Visibility.ALWAYS_VALUE:
            visible = true;
            break;
        default:
            // An unknown mode is traced and the tab keeps the visible flag unchanged.
            T.raceError("Tab.calcVisibility(): unknown visibility mode: " + visiblity.intValue(), new Exception("Stacktrace"));
      }
    }
    return visible;
  } // calcVisibility

  /**
   * Select method to be used by wdpSelectedTab
   * @param view the TabStripView that this Tab belongs to
   */
  public void select(TabStripViewI view) {
    view.setSelectedComponent(getAWTComponent());
  }

  /**
   * Test if this Tab represents the argument component
   * @param comp The AWT component to compare with
   * @return True if this Tab represents the argument component
   */
  public boolean isEqualComponent(Object comp) {
    // Called from TabStrip.processWdpStateChange()
    return ((comp != null) && (comp == getAWTComponent()));
  }

} // class Tab
