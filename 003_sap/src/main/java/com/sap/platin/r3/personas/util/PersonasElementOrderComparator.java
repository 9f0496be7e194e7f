package com.sap.platin.r3.personas.util;

import com.sap.platin.base.cfw.BasicComponentI;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Compares components by their position in the Personas element order.
 * Components not contained in the order are sorted to the end.
 */
public class PersonasElementOrderComparator implements Comparator<BasicComponentI>
{
    private ArrayList<String> mPersonasElementOrder = null;
    
    public PersonasElementOrderComparator (ArrayList<String> personasElementOrder)
    {
        mPersonasElementOrder = personasElementOrder;
    }

    @Override
    public int compare (BasicComponentI basicComponent1, BasicComponentI basicComponent2) 
    {
        // indexOf compares by equals, so a null scripting ID matches only a null entry and
        // otherwise yields -1.
        int index1 = mPersonasElementOrder.indexOf (basicComponent1.getScriptingID ());
        int index2 = mPersonasElementOrder.indexOf (basicComponent2.getScriptingID ());

        // A component in the order sorts before one that is not, so unlisted components go to the
        // end.
        if (index1 < 0 && index2 > -1)
        {
            return 1;
        }
        else if (index2 < 0 && index1 > -1)
        {
            return -1;
        }
        
        // Both listed gives their order difference; both unlisted gives 0, so the sort keeps their
        // relative order. Example: indices 2 and 5 give -3.
        return index1 - index2;
    }
}
