/*
 * Copies the explanation element's text, design and text document name onto its view, with
 * wrapping always switched on. A null view is ignored, and a view of another type gets only the
 * base setup.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ExplanationBase;

public class Explanation extends ExplanationBase
{
  protected void setupComponentImpl(Object c)
  {
    if (c == null)
    {
      return;
    }

    super.setupComponentImpl(c);

    ExplanationViewI explanation = null;

    if (c instanceof ExplanationViewI)
    {
      explanation = (ExplanationViewI)c;
      explanation.setWrapping(true);
      explanation.setText(getWdpText());
      explanation.setDesign(getWdpDesign());
      explanation.setTextDocumentName(getWdpTextDocumentName());
    }
  }
}
