package com.sap.platin.base.control.accessibility;

import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.logon.TileRendererI;
import com.sap.platin.base.preference.PrefOverviewPanel;

import javax.swing.JComponent;

/**
 * Context dispatcher determining accessible names and descriptions
 * intended for JAWS.
 * 
 */
public class JawsGUIContextDispatcher extends AccGUIContextDispatcher
{
	/**
	 * Returns a context specific accessible name for a given java name.
     * 
     * The name is determined from the key and the component, falling back to the
     * java name. If the component lies in an initially focused group container, the
     * container's accessible name is prepended.
     * 
	 * @param key
	 * @param comp
	 * @param javaName
	 * @return the accessible name
	 */
	public String getAccName(String key, JComponent comp, String javaName)
	{
		String ret = "";
	    AccGUISpeechLoader sl = getSpeechLoader();
        // Always true here; a container name is added whenever the conditions below hold.
        boolean addContainerInfo=true;

		/* No key means the java name is used */
		if (key == null)
		{
			return javaName;
		}
		else if (key.equals("AccGUI.Logon.SystemList.ITEM"))
		{
			// The key implies the component type; a component of another type makes this cast
			// fail.
			TileRendererI tr = (TileRendererI)comp;
			ret = tr.getSystemName();
			String sd = tr.getSystemDescription();
  			if (sd != null && sd.length() > 0)
			{
				ret += " - " + sd;
			}
			if (tr.isReadOnly())
			{
				ret += " - " + sl.getText(key + ".READONLY");
			}
		}
		else if (key.equals("AccGUI.Pref.Category"))
		{
			ret = ((PrefOverviewPanel.CategoryBox)comp).getCategoryName();
		}
		else if (key.equals("AccGUI.Pref.Category.ITEM"))
		{
			ret = javaName;
			if (!((PrefOverviewPanel.CategoryBox.ItemComponent)comp).isPermanentlyHighlighted())
			{
				ret += " - " + sl.getText(key + ".NSELECTED");
			}
		}

		/* Add javaName if we didn't already set ret to it */
		if (ret == null || ret.length() <= 0)
		{
			ret = javaName;
		}
         
         GroupContainerI gc=BasicGroupContainerUtils.getInstance().getGroupContainer(comp);
         // A component that is its own group container gets no prefix.
         if (addContainerInfo && (gc != null) && (gc != comp) && (gc.isInitialFocused())) {
            String gac = gc.getAccessibleContext().getAccessibleName();
            if ((gac!=null) && (gac.length()>0)) {
                if ((ret!=null) && (ret.length()>0)) {
                    // Avoids repeating the container name when it is already part of the text, for
                    // example "Group - Group - Field".
                    if (ret.indexOf(gac) ==-1) {
                        ret=gac + " - " + ret;
                    }
                }
                else {
                    ret=gac;
                }
            }
         }

		return ret;
	}

	/**
	 * Returns the context specific tutor text for a given component. If no tutor
	 * text/announcing should be performed null can be returned.
	 */
	public String getAccDescription(String key, JComponent comp, String javaDescription)
	{
        AccGUISpeechLoader sl = getSpeechLoader();
        // The tutor check comes before the key check, so even a null key gives null when no
        // announcement should be made.
        if (!shouldAnnounceTutorMessage(comp))
        {
            return null;
        }
        
	    if (key == null)
	    {
	        return javaDescription;
	    }

		/* Determine the description of the component */
		String desc = sl.getText(key + ".TUTOR");
		// An empty tutor text from the loader falls back to the java description.
		if (desc != null && desc.length() > 0)
		{
			return desc;
		}
		else
		{
			return javaDescription;
		}
	}
}
