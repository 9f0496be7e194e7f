/*
 * Holds string settings looked up by integer index and read from a DOM element into Properties.
 * Each index maps to a name in names and a fallback in defaults_.
 */
package com.sap.jnet.apps.mom;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

/**
 *
 * Internal class of the MOM
 *
 */
class Props
{
    static final int PROCESS_NODE_ADD         = 0;
    static final int PROCESS_NODE_REMOVE      = 1;
    static final int PROCESS_COLLAPSEEXPAND   = 2;  // process a node after collapse or expand
    static final int PROCESS_STEPINOUT        = 3;  // process a node after stepin or stepout
    static final int NO_UNSELECT            = 4;  // don't unselect
    static final int PLUS_FOR_LEAFS           = 5;
    static final int SELECTED_EVENT_ON_POPUP  = 6;
    static final int DIVIDER_MOVED_EVENT      = 7;
    /**
     * LAST counts the indices; defaults_ holds one entry for each of 0 to 7.
     */
    static final int LAST                     = 8;  // last value
    
    /**
     * propsClass is loaded on first use and cached; the later declaration has no initializer, so
     * this assignment survives.
     */
    static final String [] names = U.getEnumNames(Props.propsClass != null ? Props.propsClass : (Props.propsClass = classForName("com.sap.jnet.apps.mom.Props")), false, LAST);
    /**
     * For example, NO_UNSELECT (4) falls back to FALSE.
     */
    private static final String defaults_[] = {"TRUE", "TRUE", "TRUE", "TRUE", "FALSE", "FALSE", "TRUE", "FALSE"};

    private Properties ps_;
    void fromDOMElement(UDOMElement de)
    {
        ps_ = UDOM.getProperties(de, null);
    }
    String get(int idx)
    {
        // Before fromDOMElement runs, ps_ is null and every lookup yields the default.
        String result = null;
        if (ps_ != null)
        {
            result = ps_.getProperty(names[idx]);
        }
        if (result == null)
            result = defaults_[idx];
        return result;
    }
    boolean getBoolean(int idx)
    {
        return U.parseBoolean(get(idx), false);
    }
    void dump()
    {
        // Prints each index, name and effective value.
        for (int i = 0; i < LAST; i++)
            UTrace.out.println("  [" + i + "]: " + names[i] + "=" + get(i));
    }
    static Class propsClass;
	static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class becomes NoClassDefFoundError, so no checked exception leaks from
            // static initialization.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
