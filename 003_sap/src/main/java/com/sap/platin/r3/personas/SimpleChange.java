/*
 * Holds one property/value pair of a Personas change. For five fixed properties the value arrives
 * as an XML hash string, and the constructor replaces it with a name-to-value map. Other values
 * are kept as given. removePtMetric and trimString rewrite the stored value in place.
 */
package com.sap.platin.r3.personas;

import com.sap.xml.XMLNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SimpleChange {
    private String mProperty;
    private Object mValue;
    
    
    public SimpleChange(String property, Object value) {
        mProperty = property;
        mValue = value;
        // Must follow the mValue assignment, because the conversion reads the value back through
        // getValueAsString.
        convertComplexValues(property, value);
    }
    
    
    private void convertComplexValues(String property, Object value) {
    	if ("proxy".equals(property) || "customStyle".equals(property) || "shortcut".equals(property) 
        		|| "showF4Help".equals(property) || "showTypeAhead".equals(property)) {
    		mValue = convertHashValueToMap(getValueAsString());
        }	
	}
    
    public Map<String, String> convertHashValueToMap(String value) {
    	Map<String, String> map = new HashMap<String, String>();
    	try {		
    		XMLNode hashNode = XMLNode.parseFrom(value, 0);
    		
    		Iterator<XMLNode> items = hashNode.getChildrenIterator();
    		while (items.hasNext()) {
    			XMLNode item = items.next();
    			String attrName = item.getAttribute("name");
    			String attrValue = null;
    			// An item with child elements keeps the first child's serialized XML as its value;
    			// otherwise its text value is used.
    			if (item.getNumOfChildren() > 0) {
    				 attrValue = item.getChildAt(0).dump();
    			} else {
    				attrValue = item.getValue();
    			}
    			map.put(attrName, attrValue);
    		}
    		
    	}catch (Exception e) {
    		e.printStackTrace();
    		map = null;
    	}
    	return map;
    }
    
    public void removePtMetric() {
    	// Assumes a String value, so "10pt" becomes "10"; values with other suffixes are left as
    	// they are.
    	if (mValue != null && ((String)mValue).endsWith("pt") ) {
    		//remove pt
        	mValue = ((String)mValue).substring(0, ((String)mValue).length()-2);
        }	
    } 
    
    public void trimString() {
    	if (mValue !=null) {
    		// Any non-null value, including a converted map, is replaced by its trimmed toString()
    		// form.
    		String trimedString = mValue.toString().trim();
    		mValue = trimedString;
    	}
    	
    }
    
    
    public String getProperty() {
        return mProperty;
    }
    
    public Object getValue() {
        return mValue;
    }
    
    public String getValueAsString() {
        return mValue != null ? mValue.toString() : null;
    }
    
    @Override
    public String toString() {
        return mProperty +":" + mValue;
    }
}
