/*
 * Key-based drop-down that copies its size to the view during setup and can open its list on
 * request. With a live view, the popup is shown directly. Without one, the request goes to the
 * parent container together with a binding key.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.DropDownByKeyBase;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.BindingKey;

public class DropDownByKey extends DropDownByKeyBase
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/DropDownByKey.java#1 $";    

    public DropDownByKey() {
        super();
    }

    /**
     * invoke the list of the object.
     */
  public void ShowList(BindingKey key)
  {
     Object c = getAWTComponent();
     if (c != null)
     {
       DropDownByKeyViewI dropDownByKey = (DropDownByKeyViewI)c;
       // The processing-invoke flag is raised only for the duration of showPopup and lowered right
       // after.
       dropDownByKey.setProcessingInvoke(true);
       dropDownByKey.showPopup();
       dropDownByKey.setProcessingInvoke(false);
     }
     else
     {
       // Without a view, a key is needed to hand the request on; a null key is logged as an error
       // and nothing is shown.
       if(key == null)
       {
          T.raceError("DropDownByKey.ShowList() BindingKey==null => List can not be shown!");
          return;
       }
       /* No view component exists, so the request is passed up the hierarchy. */
       WdpComponent parentContainer = (WdpComponent)getParentContainer();
       // With no parent container, the request is dropped without any message.
       if(parentContainer != null)
       {
          /* The parent container prepares this child and shows its list. */
          parentContainer.showListOnChild(this, key);
       }
     }
  }

  protected void setupComponentImpl(Object c) {
    if(c == null)
      return;
    super.setupComponentImpl(c);
    DropDownByKeyViewI dropDownByKey = (DropDownByKeyViewI)c;
    dropDownByKey.setAWTSize(getWdpSize());
  }
}
