package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.awt.swing.WdpJScrollPane;
import com.sap.platin.wdp.layout.WdpScrollPaneLayout;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.Scrollable;
import javax.swing.UIManager;

/**
 * Implements wdp:scrollbars
 *
 */
public class WdpScrollPane extends WdpJScrollPane {

  /**
   * The UI class id of this scroll pane.
   */
  private static final String uiClassID = "WdpScrollContainerUI";
  private JComponent mToolTipDelegate = null;

  public String getUIClassID() {
    return uiClassID;
  }

  /**
   * Creates a scroll pane showing the given view.
   *
   */
  public WdpScrollPane(Component c) {
    super(c);
    // The layout is installed before the viewport and scroll bars are replaced, so that the new
    // parts are registered with this layout.
    setLayout(new WdpScrollPaneLayout());
    setViewport(createViewport());
    setVerticalScrollBar(createVerticalScrollBar());
    setHorizontalScrollBar(createHorizontalScrollBar());
    if( c  != null ) {
        // The view must be set again, because replacing the viewport drops the view that super(c)
        // installed.
        setViewportView(c);
    }
    if (! (c instanceof Scrollable)) {
      // Unit increments from the look and feel apply only when the view does not supply its own
      // scrolling increments.
      getVerticalScrollBar().setUnitIncrement(
              UIManager.getInt("ScrollBar.verticalUnitIncrement"));
      getHorizontalScrollBar().setUnitIncrement(
              UIManager.getInt("ScrollBar.horizontalUnitIncrement"));
    }

  }



  public WdpScrollPane(){
      super();
      // The view is taken from the old viewport so it can be moved into the new one.
      Component c = getViewport().getView();
      setViewport(createViewport());
      if (c != null){
          setViewportView(c);
      }
  }

  public boolean isValidateRoot(){
    // Returning false passes revalidation up to the enclosing containers, so size changes of the
    // content reach the outer layout.
    return false;
  }

  public void setName(String aName) {
    super.setName(aName);
    JScrollBar vScroll = getVerticalScrollBar();
    JScrollBar hScroll = getHorizontalScrollBar();
    String sName = getName();
    if (vScroll != null) {
      vScroll.setName(sName + "_vScroll");
      for(int i=0; i<vScroll.getComponentCount(); i++) {
        // Scroll bar children are named by index; for example, the pane "p" gives the names
        // "p_vScroll.0" and "p_vScroll.1".
        vScroll.getComponent(i).setName(sName + "_vScroll." + i);
      }
    }
    if (hScroll != null) {
      hScroll.setName(sName + "_hScroll");
      for(int i=0; i<hScroll.getComponentCount(); i++) {
        hScroll.getComponent(i).setName(sName + "_hScroll." + i);
      }
    }
    if(getViewport() != null){
      getViewport().setName(sName + "_viewport");
    }
  }

  /**
   * Sets the component whose tool tip text is shown by this scroll pane.
   * @param delegate The delegate.
   */
  public void setToolTipDelegate(JComponent delegate) {
    mToolTipDelegate = delegate;
    // The delegate must not be null; its current tip is copied here so that this pane's own tip
    // becomes non-null and tool tips are enabled.
    this.setToolTipText(delegate.getToolTipText());
  }

  /**
   * Get the tool tips from the delegate or the super-implementation.
   */
  public String getToolTipText() {
    String tip = super.getToolTipText();
    if (mToolTipDelegate == null) {
      return tip;
    } else if (tip == null) {
      // No tool tip is set on this pane, so the delegate is not asked.
      return null;
    } else {
      // A non-null local tip serves only as a switch; the displayed text always comes from the
      // delegate.
      return mToolTipDelegate.getToolTipText();
    }
  }


}
