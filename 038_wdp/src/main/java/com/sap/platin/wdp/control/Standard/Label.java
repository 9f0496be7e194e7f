package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LabelBase;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpSize;

/**
 * A label: it shows a text for the element labelFor names, marked when that element's input is
 * required.
 */
public class Label extends LabelBase
{

  /**
   * Setup the label view.
   *
   * @param c the view of the label
   */
  protected void setupComponentImpl(Object c)
  {
    if (c == null)
    {
      return;
    }
    super.setupComponentImpl(c);
    if (c instanceof LabelViewI)
    {
      LabelViewI view = (LabelViewI) c;
      view.setText(getWdpText());
      view.setWrapping(isWdpWrapping());
      view.setDesign(getWdpDesign());
      view.setTextDirection(getWdpTextDirection());
      view.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
      String labelForId = getWdpLabelFor();
      // A null or empty labelFor id means the label is for no element, and findInView is not
      // called.
      WdpComponent labelFor = (labelForId != null && labelForId.length() > 0) ? findInView(labelForId) : null;
      view.setLabelForController(labelFor);
      // Marked only when the found element is a LabelForViewI reporting required input; otherwise
      // never.
      view.setRequired(labelFor instanceof LabelForViewI && ((LabelForViewI) labelFor).isRequired());
    }
  }

}
