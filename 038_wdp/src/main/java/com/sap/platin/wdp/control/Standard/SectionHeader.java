package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.SectionHeaderBase;

import java.awt.Component;

/**
 * Section header. Right now the meaning of this control is to label another
 * view element.
 */
public class SectionHeader extends SectionHeaderBase {

  /** Perforce ID */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/SectionHeader.java#1 $";

  private TransparentContainer mHeaderContainer = null;
  private boolean mHeaderContainerReg = false;

  /**
   * {@inheritDoc}
   */
  protected void setupComponentImpl(Object c) {
    if (c == null) {
      return;
    }
    super.setupComponentImpl(c);
    SectionHeaderViewI sh = (SectionHeaderViewI)c;
    sh.setText(getWdpText());
    sh.setLevel(getWdpLevel());
    // Re-applies the stored header target, so a target set before the view existed is wired once
    // the view is created.
    setHeaderFor(mHeaderContainer);
  } // setupComponentImpl

  /**
   * Sets the label-for property of this section header. This creates an access key
   * to move the focus on the registered component (just like a Label does...).
   */
  public void setHeaderFor(TransparentContainer tc) {
    // delayed setup of labeling?
    if (mHeaderContainer != tc) {
      // A new target clears the registered flag so the view's label-for is updated on the next
      // pass.
      mHeaderContainer = tc;
      mHeaderContainerReg = false; // force setup
    }
    // Without a view only the target is remembered; the wiring happens later from
    // setupComponentImpl.
    if (getAWTComponent() != null) {
      SectionHeaderViewI sh = (SectionHeaderViewI)getAWTComponent();
      if(!mHeaderContainerReg){
        Component container = tc != null ? (Component)tc.getAWTComponent()  : null;
        sh.setLabelFor(container);
        mHeaderContainerReg = true;
      }
      if (tc != null) {
        // The access key is enabled only for a target that activates access keys and is not a pure
        // layout container.
        boolean akEnabled = tc.isWdpActivateAccessKey() && !tc.isWdpIsLayoutContainer();
        sh.setAccessKeyEnabled(akEnabled);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public void cleanUp() {
    SectionHeaderViewI sh = (SectionHeaderViewI)getAWTComponent();
    if (sh != null) {
      sh.setLabelFor(null);
    }
    mHeaderContainer = null;
    mHeaderContainerReg = false;
    // The label link is dropped before the super class cleanup, while the view is still reachable.
    super.cleanUp();
  }

} // class SectionHeader
