package com.sap.platin.r3.util;

import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.personas.api.exception.PersonasIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasWrongEntryType;

/**
 * A collection that can be modified by adding or removing entries.
 * Therefore there are additional add- and remove-Methods.
 */
public class GuiMutableCollection extends GuiCollection {
	
	private static String   kWrongEntryType = "WrongEntryType";
	private static String   kIndexOutOfRange = "IndexOutOfRange";
    private String          mEntryType;
    
    /**
     * Constructs a new Collection to store entries of the type passed in
     * the parameter.
     * @param entryType the type of entries that can be contained in this collection 
     */
    public  GuiMutableCollection (String entryType)
    {
        mEntryType = entryType;       
    }
    
    /**
     * Adds an entry at the end of the collection.
     * @param entry the entry to be added
     * @throws PersonasWrongEntryType thrown when the entry does not fit
     * the type of the collection
     */
    public void addEntry(Object entry) throws PersonasWrongEntryType
    {
    	// entry must not be null, or this throws NullPointerException. Only the simple class name
    	// is compared, so a subclass or a same-named class from another package is accepted or
    	// rejected by name alone.
    	String className = entry.getClass().getSimpleName();
    	if (className.equals(getEntryType()))
    	{
    		super.add(entry);
    	}
    	else
    	{
    		throw new PersonasWrongEntryType(GuiMutableCollection.kWrongEntryType + "; Entry: <" + className + "> does not fit entry type: " + getEntryType());
    	}
    }
    
    
    /**
     * Adds an entry at a specified index of the collection.
     * If the index is out of range, the entry is added at the end.
     * @param entry the entry to be added
     * @param index place where entry should be added
     * @throws PersonasWrongEntryType thrown when the entry does not fit
     * the type of the collection
     */
    public void addEntryAt(Object entry, int index) throws PersonasWrongEntryType
    {
    	String className = entry.getClass().getSimpleName();
    	if (className.equals(getEntryType()))
    	{
    	    // index equal to getLength() is allowed and appends at the end. Any index outside
    	    // 0..length, negative ones included, also appends rather than throwing.
    	    if ((index >= 0) && (index <= getLength()))
    	    	super.addAt(entry, index);
    	    else
    	    	super.add(entry);
    	}
    	else
    	{
    		throw new PersonasWrongEntryType(GuiMutableCollection.kWrongEntryType + "; Entry: <" + className + "> does not fit entry type: " + getEntryType());
    	}
    }
    
    
    /**
     * Removes a entry at specified index of the collection.
     * @param index index of the entry to be removed
     * @return the removed entry
     * @throws PersonasIndexOutOfRange thrown when the index does not fit
     * the size of the collection.
     */
    public Object removeEntryAt(int index) throws PersonasIndexOutOfRange
    {
    	// Unlike addEntryAt, removal does not clamp an out-of-range index but throws, so callers
    	// must check the length first.
    	if ((index >= 0) && (index < getLength()))
    	{
		    // The entry is read before removeAt so that it can still be returned after it leaves
		    // the collection.
		    Object res = super.elementAt(index);
		    super.removeAt(index);
		    return res;
		    
    	}
    	else
    	{
    		throw new PersonasIndexOutOfRange(GuiMutableCollection.kIndexOutOfRange + "; Index: " + index + " is not in range. Current size: " + getLength());
    	}
    }
    
    
    /**
     * Returns the type of the entries in this collection.
     * @return the type of the entries in this collection.
     */
    public String getEntryType()
    {
        return mEntryType;
    }
}
