package com.sap.jnet.u;

import java.util.BitSet;

/*****************************************************************
 *  helpers for using a String array as a named enumeration:
 *      - the index of a name within the array is its value
 *      - the array may contain 'null'
 *
 *****************************************************************/

public abstract class UNamedEnum 
{
	///< return the index matching the string/name 'name' or -1 if not found.
	public static int indexOf(String[] names, String name, boolean ignoreCase)
	{
		if (names == null)
		{
			return -1;
		}

    	for (int i = 0; i < names.length; i ++)
		{
			// name is dereferenced, so it must be non-null once names has entries. Null entries
			// never match, and the first match wins.
			if (ignoreCase ? ((name.equalsIgnoreCase(names[i]) == true)) :
				((name.equals(names[i]) == true)))
			{
				return i;
			}
		}
		return -1;
	}

	///< dumps out a given names field
	public static void dump(String[] names)
	{
		if (names == null)
		{
			UTrace.out.println("UNamedEnum: 'names' not set");
		}
		else
		{
			for (int i = 0; i < names.length; i ++)
			{
				UTrace.out.println("   ["+i+"] = "+names[i]);
			}
		}
	}
	
	///< convert a string with comma-delimited items into a bitset
	public final static BitSet parseBitSet(String items, String[] names, boolean ignoreCase)
	{
		BitSet bitset = new BitSet(names.length);
		String sTokens[] = U.tokenizeString(items,",");
		for (int i = 0; i < sTokens.length; i ++)
		{
			// Tokens rejected by U.isString and names not found are skipped silently.
			if (U.isString(sTokens[i]) == true)
			{
				int index = ignoreCase ? U.indexOfIgnoreCase(names, sTokens[i]) : U.indexOf(names, sTokens[i]);
				if (index >= 0)
				{
					bitset.set(index);
				}
			}
		}
		return bitset;
	}
	
	///< convert a bitset into a string with comma-delimited items
	public final static String unparseBitSet(BitSet bitset, String[] names, boolean ignoreEmpties)
	{
		StringBuffer items = new StringBuffer(names.length * 10);
		// BitSet.size() is the allocated bit capacity, not the highest set bit, hence the bound by
		// names.length.
		for (int i = 0; i < Math.min(bitset.size(), names.length); i ++)
		{
			if (bitset.get(i) == true)
			{
				if (items.length() > 0)
				{
					items.append(',');
				}
				items.append(names[i]);
			}
			else if (ignoreEmpties == false)
			{
				// Each clear bit adds a comma. Example: names {a,b,c} with only bit 1 set gives
				// ",,b,".
				items.append(',');
			}
		}
		return items.toString();
	}
}
