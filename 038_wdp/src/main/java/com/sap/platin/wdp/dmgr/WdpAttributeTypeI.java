/*
 * Exposes read-only metadata about an attribute type, including whether it is simple or complex
 * and, when mapped, where its mapping points by reference, type and binding key.
 */
package com.sap.platin.wdp.dmgr;

/**
 * This interface returns information about an attribute type 
 * 
 */
public interface WdpAttributeTypeI {
  public String getName();
  public String getAliasName();
  public String getDefaultValue();
  public String getTaggedValue();
  public boolean isComplexType();
  public boolean isSimpleType();
  public String getType();
  public boolean isReadOnly();
  public boolean isMapped();
  public String getMapReference();
  public String getMapType();
  public BindingKey getMappedKey();
}
