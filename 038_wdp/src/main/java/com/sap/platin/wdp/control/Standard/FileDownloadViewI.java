/*
 * Link view that also takes the link type of a file download element.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LinkType;

public interface FileDownloadViewI extends LinkViewI
{
  public void setType(LinkType type);
}
