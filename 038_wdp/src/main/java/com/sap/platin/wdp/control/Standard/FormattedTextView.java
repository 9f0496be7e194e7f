/*
 * Copies tooltip, visibility and text onto a formatted text view; the view must implement
 * FormattedTextViewI, or the cast throws.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.FormattedTextViewBase;

public class FormattedTextView extends FormattedTextViewBase
{
  protected void setupComponentImpl(Object c)
  {
    super.setupComponentImpl(c);
    FormattedTextViewI te = (FormattedTextViewI) c;

    te.setToolTipText(getWdpTooltip());
    te.setWdpVisible(getWdpVisible());
    te.setValue(getWdpText());
  }
}
