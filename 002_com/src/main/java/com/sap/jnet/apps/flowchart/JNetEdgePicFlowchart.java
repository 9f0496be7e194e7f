package com.sap.jnet.apps.flowchart;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

/** (class JNetEdgePicFlowchart)
 *
 **/

public class JNetEdgePicFlowchart extends JNetEdgePic {
  public JNetEdgePicFlowchart(JNetTypeEdge tEdge, JNetNodeIOPic frA, JNetNodeIOPic frB) {
    super(tEdge, frA, frB);
  }

  public void setType(JNetTypeEdge tEdge) {
    super.setType(tEdge);
    setLabel0();
    JNetGraphPic.retreiveLabelProperties(this, tEdge.labels);
  }

  byte visibleLabels_ = 0;

  public void setLabelVisible(int iLabel, boolean value) {
    // Indices above 7 are ignored, since the mask is a byte.
    if (iLabel > 7)
      return;

    if (value)
      visibleLabels_ |= (1 << iLabel);
    else
      visibleLabels_ &= ~(1 << iLabel);

    setLabel0();
  }

  private void setLabel0() {
    setLabel(0, buildLabel());
  }

  public boolean isLabelVisible(int iLabel) {
    if (iLabel > 7)
      return false;

    return (visibleLabels_ & (1 << iLabel)) != 0;
  }

  private String buildLabel() {
    String label = "";
    // Visible labels are joined in index order with '/'. For example, labels 2 and 5 visible with
    // texts "a" and "b" give "a/b". Labels that are null or have no text are skipped without
    // adding a separator.
    for (int i = 1; i < 8; ++i) {
      if ((gLabels_[i] != null) && U.isString(gLabels_[i].getText())) {
        if ((visibleLabels_ & (1 << i)) != 0) {
          if (label.length() > 0)
            label += "/";

          label += gLabels_[i].getText();
        }
      }
    }

    return label;
  }

  public UDOMElement toDOMElement(UDOMElement xParent, String itemName) {
    UDOMElement e = super.toDOMElement(xParent, itemName);

    // For example, labels 2 and 5 visible give a visibleLabels child with text "2,5". No child is
    // written when every bit is clear.
    if (visibleLabels_ != 0) {
      String labels = "";
      for (int i = 1; i < 8; ++i) {
        if (isLabelVisible(i)) {
          if (labels.length() > 0)
            labels += ",";

          labels += Integer.toString(i);
        }
      }

      new UDOMElement(e, "visibleLabels", labels);
    }

    return e;
  }

  public void fromDOMElement(UDOMElement xTint) {
    super.fromDOMElement(xTint);

    UDOMElement labelsE = xTint.getChild("visibleLabels");
    if (labelsE != null) {
      // Flags are only switched on, and flags already set are kept. Each index triggers a rebuild
      // of label 0, and values above 7 are dropped by setLabelVisible.
      int[] ai = U.parseIntArray(labelsE.getText(), ",");

      if (ai != null) {
        for (int i = 0; i < ai.length; ++i)
          setLabelVisible(ai[i], true);
      }
    }
  }

   String[] inputtypes_;
   String[] inputvalues_;
   String[] dependents_;
   String[] modifiers_;
   String[] inputlengths_;

  public String[] getInputTypes()
  {
    return inputtypes_;
  }

  public String[] getInputValues()
  {
    return inputvalues_;
  }

  public String[] getDependents()
  {
    return dependents_;
  }

  public String[] getModifiers()
  {
    return modifiers_;
  }

  public String[] getInputLengths()
  {
    return inputlengths_;
  }

}
