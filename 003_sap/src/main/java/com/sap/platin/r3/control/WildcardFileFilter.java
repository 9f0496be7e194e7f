/*
 * Filters file-chooser entries against wildcard patterns, where * matches any run of characters.
 * accept runs as the GUI user subject, admits every entry the chooser reports as traversable, and
 * otherwise admits a file when its name matches any pattern key in mExtensions.
 */
package com.sap.platin.r3.control;

import com.sap.platin.micro.GuiPrincipal;

import java.io.File;
import java.security.PrivilegedAction;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.swing.JFileChooser;

/**
 * Simple extension of ExtensionFileFilter that supports wildcards:
 * 
 * * matches any sequence of characters, ? is not supported
 */
class WildcardFileFilter extends ExtensionFileFilter
{
	public WildcardFileFilter(JFileChooser jfc, String ext, String description)
	{
		// Defaults to case-insensitive matching.
		this(jfc, ext, description, false);
	}
	
	public WildcardFileFilter(JFileChooser jfc, String ext, String description, boolean xiCaseSensitive)
	{
		super(jfc, ext, description);
		mCaseSensitive = xiCaseSensitive;	
	}
	
    public boolean accept(final File file)
    {
        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Boolean>(){
        	public Boolean run()
        	{
        		if (mJfc.isTraversable(file))
        			return Boolean.TRUE;
               
        		String fileName = file.getName();
               
        		Object[] wildcards = mExtensions.keySet().toArray(); 
        		for (int i = 0; i < wildcards.length; ++i)
        		{
        			if (acceptString((String)wildcards[i], fileName, mCaseSensitive))
        				return Boolean.TRUE;
        		}

        		return Boolean.FALSE;
        	}
		}, null).booleanValue();         
    }
    
    private static boolean acceptString(String wildcard, String string, boolean caseSensitive)
    {
	    boolean retVal = true;
	    
	    if (caseSensitive == false)
	    {
	    	// Ignore case
	    	wildcard = wildcard.toLowerCase();
	    	string = string.toLowerCase();
	    }
	    
	    // Pieces between stars are matched left to right, each searched from just after the
	    // previous match; e.g. "a*.txt" against "abc.txt" finds "a" at 0, then ".txt" at 3. The
	    // first piece need not start the name, and a pattern of only stars yields no pieces and
	    // matches everything.
	    StringTokenizer tok = new StringTokenizer(wildcard, "*");
	    
	    int idx = 0;
	    while (retVal && tok.hasMoreTokens())
	    {
	    	String subString = tok.nextToken();
	    	
	    	// Search for string
	    	idx = string.indexOf(subString, idx);
	    	
	    	retVal = idx >= 0;
	    	
	    	idx += subString.length();
	    	
	    	// Without a trailing star the last piece must also end the name, so "a*.txt" rejects
	    	// "a.txt.bak".
	    	if (! tok.hasMoreTokens())
	    	{
	    		// If we don't have more token, but the last token is no wildcard, the
	    		// subString must match the end of the given string
	    		if (wildcard.endsWith("*") == false)
	    			retVal = retVal && string.endsWith(subString); 
	    	}
	    }
	    
	    return retVal;    	
    }
}
