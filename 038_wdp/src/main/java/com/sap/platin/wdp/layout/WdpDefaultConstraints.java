package com.sap.platin.wdp.layout;

/**
 * Base constraints holding the wrapped wdp layout object; subclasses read their cached values from
 * it in initLayoutMembers.
 */
public class WdpDefaultConstraints implements WdpConstraintsI {
  /** constraints */
  protected Object mWdpConstraints = null;

  /** Is it a block element ? **/
  private boolean mBlockElement = false;

  /* horizontal alignment */
  public final static String WDP_HORIZONTAL_ALIGN = "wdpHorAlign";

  /**
   * Constructor
   */
  public WdpDefaultConstraints(boolean blockElement){
    mBlockElement = blockElement;
  }

 /**
   * Return true if element is a block element.
   */
  public boolean isBlockElement() {
    return mBlockElement;
  }
  
  @Override
  public String toString() {
    return "WdpDefaultConstraints:    blockElement: " + mBlockElement;
  }

  /** 
   * Set contraints, init member variables 
   */
  @Override
  public void setWdpConstraints(Object constraints){
    // The cached members are rebuilt each time the wrapped object is replaced.
    mWdpConstraints = constraints;
    initLayoutMembers();
  }

  /** 
   * Get WDP Layout Constraints 
   */
  @Override
  public Object getWdpConstraints(){
    return mWdpConstraints;
  }

  /**
   * Reset component caches since underlying layout constraints might change
   */
  @Override
  public void resetWdpLayoutConstraints() {
    initLayoutMembers();
  }
  
  /**
   * Reset member variables, init cache from
   * constraints in subclass
   */
  protected void initLayoutMembers() {
    return;
  }
}
