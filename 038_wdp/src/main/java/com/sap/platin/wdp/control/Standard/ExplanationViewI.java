/*
 * View contract that an explanation element writes its design and text document name into, on top
 * of label behaviour.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ExplanationDesign;

public interface ExplanationViewI extends AbstractLabelViewI
{
  public void setTextDocumentName( Object textDocumentName);

  public void setDesign (ExplanationDesign design);
}
