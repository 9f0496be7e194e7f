/*
 * Keeps style factories in a string-keyed map and picks one for a component from the current look
 * and feel name. Callers fill the map with putFactory. getFactory(JComponent) then maps a known
 * look and feel name to a fixed key, or, for any other look and feel, to a per-component design
 * name or the "signature" entry.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;

import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class FactoryHolder {
	/**
	 * Keys are the strings used by getFactory(JComponent); a later put under the same key replaces
	 * the earlier factory.
	 */
	HashMap<String, SynthStyleFactory> lastFactoryHolder;

	public FactoryHolder() {
		super();
        lastFactoryHolder = new HashMap<String, SynthStyleFactory>();
	}
    
    	
    public void putFactory(String key, SynthStyleFactory factory)
    {
    	lastFactoryHolder.put(key, factory);
    }
    
    SynthStyleFactory getFactory(String key)
    {
    	return lastFactoryHolder.get(key);
    }

    /**
     * Returns null when the chosen key was never registered, since HashMap.get gives null for a
     * missing key. The component is only read in the final branch, so it may be null for the four
     * named look and feels.
     */
    SynthStyleFactory getFactory(JComponent c)
    {
        // High Contrast specialties
        if( "High Contrast".equals(LookAndFeelUtil.getCurrentLAF()))
        {
            return lastFactoryHolder.get("HighCont");
        }
        else
        {
        // Corbu specialties
        
            if( "Corbu".equals(LookAndFeelUtil.getCurrentLAF()))
            {
                return lastFactoryHolder.get("corbu");
            }
            else
            {
            // Blue Crystal specialties

                if( "Blue Crystal".equals(LookAndFeelUtil.getCurrentLAF()))
                {
                    return lastFactoryHolder.get("BlueCrystal");
                }
            else
            {
            // Belize specialties
                             
                if( "Belize".equals(LookAndFeelUtil.getCurrentLAF()))
                {
                    return lastFactoryHolder.get("Belize");
                }
                
            	else
                {
            		SynthStyleFactory factory = lastFactoryHolder.get("signature");
                                
                	// Example: a "system" property of "A" with UIManager.getString("A") returning
                	// "B" yields the factory stored under "B"; a missing property or missing UI
                	// entry falls back to the "signature" factory.
                	String system = (String)c.getClientProperty("system");
                	if(system != null)
            		{

                		String designName = UIManager.getString(system);
                		if(designName!=null)
                		{
                			return lastFactoryHolder.get(UIManager.getString(system));
                		}
                		else
                		{
                			return factory;
                		}

            		}
                	else
                	{
                    	return factory;
                	}        
                }
            }
            }
        }

    }

    
    public int size()
    {
    	return lastFactoryHolder.size();
    }

    public boolean containsValue(Object value)
    {
        return lastFactoryHolder.containsValue(value);
    }
    
    public boolean containsKey(Object value)
    {
        return lastFactoryHolder.containsKey(value);
    }

}
