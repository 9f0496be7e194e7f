/*
 * Drop target element that adds nothing to its base class.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.FileDropTargetBase;

public class FileDropTarget extends FileDropTargetBase
{
  public FileDropTarget()
  {
  }
}
