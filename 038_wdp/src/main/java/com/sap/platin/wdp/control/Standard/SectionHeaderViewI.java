package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.SectionHeaderLevel;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;

import java.awt.Component;

/**
 * Interface to Section Header view.
 */
public interface SectionHeaderViewI extends AccessKeyViewI {
  /** Set visible text of label */
  public void setText(String headerText);

  /** Set header level */
  public void setLevel(SectionHeaderLevel level);

  /** Set the component labeled by this header */
  public void setLabelFor(Component labelFor);
} // interface SectionHeaderViewI
