package com.sap.componentServices.swing;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class ComboKeySelectionManager implements JComboBox.KeySelectionManager
{
    /**
     * Returns the index of the first String item whose first character matches the key, ignoring
     * case; keys outside a to z give -1.
     */
    public int selectionForKey(char aKey,ComboBoxModel aModel)
    {
        aKey = Character.toLowerCase(aKey);

        if(aKey < 'a' || aKey > 'z')
        {
            System.err.println("no valid key: "+ aKey);
            return -1;
        }

        for(int i=0; i < aModel.getSize(); i++)
        {
            Object o = aModel.getElementAt(i);
            if( o instanceof String)
            {
                String name = (String) o;
                // An empty String item has no first character and is skipped.
                if(name.length() == 0)
                    continue;
                char firstChar = name.charAt(0);
                firstChar = Character.toLowerCase(firstChar);

                if(aKey == firstChar)
                    return i;
            }
        }

        System.err.println("key: "+ aKey);
        // With no match the result is the key's offset from 'a', e.g. 'c' gives 2, or -1 if
        // the model does not have that many items.
        int ret = aKey - 97;
        if(ret >= aModel.getSize())
            ret = -1;
        return ret;
    }
}
