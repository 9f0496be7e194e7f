/*
 * View contract for a file upload element: sizing, required marking and state-change events, plus
 * a file that the element sets during setup and reads back after editing.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.io.File;

public interface FileUploadViewI
  extends UIElementViewI, WdpElementWidthSizeI, WdpStateChangedSourceI, WdpRequiredI

{
  public File getFile ();
  public void setFile(File uploadFile);
}
