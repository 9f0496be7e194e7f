/*
 * Records control state as a collection of GuiCollection entries, each starting with one of four
 * opcodes and a name, followed by any parameters. addEntry appends such an entry directly.
 * addInnerEntry wraps it and groups consecutive inner entries under one outer entry until an
 * opcode ending in R closes the group. getState hands back the mState object itself.
 */
package com.sap.platin.r3.util;

import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.platin.base.util.GuiCollection;

public class GuiControlState
    implements GuiControlStateI
{

	GuiCollection mState;

	String[] mOpcodes =
	{
	    "M", "GP", "MR", "GPR"
	};
	/**
	 * Starts true, so the first inner entry opens a new outer entry.
	 */
	boolean createNewEntry = true;

	public GuiControlState()
	{
		mState = new GuiCollection();
	}

	/* (non-Javadoc)
	 * @see com.sap.guiservices.GuiControlStateI#addEntry(java.lang.String, java.lang.String, java.lang.Object[])
	 */
	@Override
	public void addEntry(String opcode, String name, Object... params)
	{
		if (!isOpcode(opcode))
			throw new IllegalArgumentException("Can't create control state entry: '" + opcode
			    + "' is not a valid operation code.");

		GuiCollection entry = new GuiCollection();
		entry.add(opcode);
		entry.add(name);
		if (params != null)
			for (int i = 0; i < params.length; i++)
			{
				entry.add(params[i]);
			}
		mState.add(entry);
	}

	/* (non-Javadoc)
	 * @see com.sap.guiservices.GuiControlStateI#addInnerEntry(java.lang.String, java.lang.String, java.lang.Object[])
	 */
	@Override
	public void addInnerEntry(String opcode, String name, Object... params)
	{
		if (!isOpcode(opcode))
			throw new IllegalArgumentException("Can't create control state entry: '" + opcode
			    + "' is not a valid operation code.");
		GuiCollection innerEntry = new GuiCollection();
		innerEntry.add(opcode);
		innerEntry.add(name);
		if (params != null)
		{
			for (int i = 0; i < params.length; i++)
			{
				innerEntry.add(params[i]);
			}
		}
		GuiCollection lastEntry = null;
		if (mState.getLength() > 0)
			lastEntry = (GuiCollection) mState.elementAt(mState.getLength() - 1);
		// A new group also starts when the last element of the last entry is not a collection, as
		// with an addEntry entry that ends in a name or in a non-collection parameter. For
		// example, inner M, then MR, then GP gives one group holding M and MR, then a new group
		// holding GP.
		if (createNewEntry || lastEntry == null
		    || !(lastEntry.elementAt(lastEntry.getLength() - 1) instanceof GuiCollection))
		{
			GuiCollection entry = new GuiCollection();
			entry.add(innerEntry);
			mState.add(entry);
		} else
			lastEntry.add(innerEntry);
		// opcodes ending with "R" close the current entry
		if (opcode.endsWith("R"))
			createNewEntry = true;
		else
			createNewEntry = false;
	}

	/* (non-Javadoc)
	 * @see com.sap.guiservices.GuiControlStateI#getState()
	 */
	@Override
	public GuiCollectionI getState()
	{
		return mState;
	}

	private boolean isOpcode(String opcode)
	{
	    if (opcode == null) return false;
	    
		for (int i = 0; i < mOpcodes.length; i++)
			if (mOpcodes[i].equals(opcode)) return true;
		return false;
	}

}
