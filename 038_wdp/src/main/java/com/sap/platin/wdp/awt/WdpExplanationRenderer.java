/*
 * Renders explanation text as a label that is always read-only. It holds a design and a text
 * document name of any type. Changing the design fires an "explanationdesign" property change
 * carrying the old and new designs' string values, and setReadOnly ignores its argument.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.api.Standard.ExplanationDesign;
import com.sap.platin.wdp.control.Standard.ExplanationViewI;

/**
 * The graphical representation of the explanation component.<br/>
 * This class is the graphical part of the explanation.
 *
 */
public class WdpExplanationRenderer extends WdpAbstractLabelRenderer
  implements ExplanationViewI, WdpReadonlyI
{
  private static final String uiClassID = "WdpExplanationUI";

  private ExplanationDesign mDesign = ExplanationDesign.STANDARD;
  private Object mTextDocumentName = null;

  /**
   * Returns the UI class name
   */
  public String getUIClassID()
  {
    return uiClassID;
  }

  public void setDesign(ExplanationDesign design)
  {
    ExplanationDesign oldDesign = mDesign;
    mDesign = design;
    
    // The design must not be null, because stringValue is called on it here and again as the old
    // value on the next change.
    firePropertyChange(
      "explanationdesign",
      oldDesign.stringValue(),
      mDesign.stringValue());
    
  }
  
  public ExplanationDesign getDesign()
  {
    return
		mDesign;
  }
  
  public void setTextDocumentName(Object textDocumentName)
  {
    mTextDocumentName = textDocumentName;
  }

  public Object getTextDocumentName()
  {
    return
		mTextDocumentName;
  }

  public boolean isReadOnly ()
  {
    return
        true;
  }

  public void setReadOnly(boolean readOnly)
  {

  }

}
