package com.sap.components.controls.textEdit.util;

public class ProtectionChangeOffset{  
    /**
     * This indicates the start offset of
     * a protection block.
     */
    public static final int TYPE__START_PROTECTION = 1;
    
    /**
     * This indicates the start offset of
     * an unprotection block.
     */
    public static final int TYPE__START_UNPROTECTION = 2;
    
    /**
     * This indicates the end offset of
     * a protection block.
     */
    public static final int TYPE__END_PROTECTION = 3;
    
    /**
     * This indicates the end offset of
     * an unprotection block.
     */
    public static final int TYPE__END_UNPROTECTION = 4;
    
    /**
     * This indicates that the protection block starts and 
     * ends with this pos.
     */
    public static final int TYPE__SINGLE_PROTECTION = 5;
    
    /**
     * This indicates that the unprotection block starts and 
     * ends with this pos.
     */
    public static final int TYPE__SINGLE_UNPROTECTION = 6;
    
    /**
     * Holds the document offset at which protection changes.
     */
    private int mOffset;
    /**
     * Holds one of the TYPE__ constants; setType accepts any int and does not check it.
     */
    private int mType;    
       
    /**
     * Creates a new instance of ProtectionChangeOffset
     */
    public ProtectionChangeOffset(int offset_, int type_)
    {
        setOffset(offset_);
        setType(type_);        
    }   
       
    public int getOffset ()
    {
        return mOffset;
    }
    
    public void setOffset(int newOffset)
    {
        mOffset = newOffset;
    }
    
    public int getType() 
    {
        return mType;
    }   
    
    public void setType(int newType) 
    {
        mType = newType;
    }   
    
    /**
     * A single-position unprotection block also counts as a start, because it begins at this
     * offset.
     */
    public boolean isUnprotectionStart()
    {
        if (this.getType() != TYPE__START_UNPROTECTION &&
            this.getType() != TYPE__SINGLE_UNPROTECTION)
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * A single-position protection block also counts as a start, for the same reason as
     * unprotection above.
     */
    public boolean isProtectionStart()
    {
        if (this.getType() != TYPE__START_PROTECTION &&
            this.getType() != TYPE__SINGLE_PROTECTION)
        {
            return false;
        }
        
        return true;
    }
}
