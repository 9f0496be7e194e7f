package com.sap.platin.wdp.dmgr;

import java.util.BitSet;

/**
 * Binding key of an attribute. ABAP attribute modifiers may be appended
 * to the key, each separated by ':'.
 */
public final class AttributeKey
	  extends BindingKey {
    
  /**
   * Possible modifiers of ABAP attributes.
   */
  public static final int kNOTModifier = 0;
  /**
   * Values are bit positions in the modifier BitSet, not flags to be combined.
   */
  public static final int kFINALModifier = 1;
    
  /**
   * Null means the key had no ':' at all, distinct from an empty set of unknown modifiers.
   */
  private BitSet mABAPModifiers = null;
    
  private AttributeKey(String key, BitSet modifiers) {
    super(key);
    mABAPModifiers = modifiers;
  }
    
	private AttributeKey(BindingKey key, int offset) {
		super(key, offset);
	}
    
  protected boolean hasModifiers() {
    return mABAPModifiers != null;
  }
    
  /**
   * Returns a bit set containing all applied ABAP attribute modifiers.
   * @see #kNOTModifier
   * @see #kFINALModifier
   */
  public BitSet getModifiers() {
    return mABAPModifiers;
  }
    
  protected boolean isModifierSet(int modifier) {
    boolean retVal = false;
        
    if (mABAPModifiers != null) {
      retVal = mABAPModifiers.get(modifier);
    }
    return retVal;
  }
    
  public static AttributeKey valueOf(String key)
  {
  	AttributeKey retVal = null;
  	BitSet modifierSet  = null;
    
    if(key == null)
  	{
  		return null;
  	}
        
    // Any ':' in the key triggers modifier stripping, so hasModifiers is true even if none
    // matched.
    int index = key.lastIndexOf(':');
    if (index >= 0) {
  		modifierSet = new BitSet();
  		key = computeABAPModifiers(key, index, modifierSet);
	}
    
    try {
  			retVal = new AttributeKey(key, modifierSet);
  		} catch (ParseError e) {
  			// A ParseError is only printed and the method returns null.
  			e.printStackTrace();
  		}
        
    return retVal;
  }
	
  protected static AttributeKey valueOf(BindingKey key, int offset)
  {
	AttributeKey retVal = null;
    
    if(key == null)
	{
		return null;
	}
    
	retVal = new AttributeKey(key, offset);
    
	return retVal;
  }
    
  // strips all trailing ':'-separated modifiers from the key and records them
  private static String computeABAPModifiers(String key, int index,
  BitSet modifierSet) {
    String retVal = key;
        
    // Strips segments right to left until no ':' remains, so "a:NOT:final" becomes "a" with both
    // bits set.
    while (index != -1) {
      String modifier = retVal.substring(index + 1);
            
      // Matching ignores case; unknown segments are still removed from the key but leave no bit.
      if (modifier.toUpperCase().equals("NOT")) {
        modifierSet.set(kNOTModifier);
      }
            
      if (modifier.toUpperCase().equals("FINAL")) {
        modifierSet.set(kFINALModifier);
      }
            
      retVal = retVal.substring(0, index);
      index = retVal.lastIndexOf(':');
    }
        
    return retVal;
  }
    
	protected BindingKey deriveKey(int offset) {
		return new AttributeKey(this, offset);
	}
    
	public int getType() {
		return 1;
	}
}
