/*
 * Lets a cached entry rebuild its content object and report its stored maximum age.
 */
package com.sap.platin.wdp.contmgr.content;

public interface WdpCachedContentI {
  public Object getContent();  
  public long getMaxAge();  
}
