package com.sap.platin.r3.logon.util;

import com.sap.platin.r3.logon.GuiMsgServerInfo;
import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *  This class contains specific methods for the SAPGUILS library needed within the 
 *  GuiConnectionDialog class.
 */
public class GuiConnectionDialogSAPGUILS
{

    /**
    * Retrieve Group and App servers from the MessageServer
    * 
    * @param msHostSpec message server host spec
    * 
    * @return List of group and appservers
    */
    public ArrayList<String[]> getGroupAppsvr(String msHostSpec)
    {
        // Each entry's first element tags its kind: "groupsel" entries carry two elements,
        // "appservsel" entries three, the third being the server's host spec.
        ArrayList<String[]> textVal = new ArrayList<String[]>();

        GuiMsgServerInfo msgInfo;
        try
        {
            msgInfo = new GuiMsgServerInfo(msHostSpec);
        }
        catch(Exception e)
        {
            // Failure to reach or parse the message server yields null rather than an empty list,
            // so callers must tell "no servers" apart from "lookup failed".
            return null;
        }

        Set<Map.Entry<String, GuiMsgServerInfo.MSInfo>> groupList = msgInfo.getAvailableGroups();

        if(groupList != null && groupList.size() > 0)
        {
            Iterator<Map.Entry<String, GuiMsgServerInfo.MSInfo>> iter = groupList.iterator();
            while(iter.hasNext())
            {
                Map.Entry<String, GuiMsgServerInfo.MSInfo> entry = iter.next();
                GuiMsgServerInfo.MSInfo info = entry.getValue();
                String itemText = info.toString();
                textVal.add(new String[]
                {
                    "groupsel", itemText
                });
            }
        }

        // Groups are always added before application servers, so all "groupsel" entries precede
        // all "appservsel" entries in the result.
        Set<Map.Entry<String, GuiMsgServerInfo.MSInfo>> apSrvList = msgInfo.getAvailableServers();
        if(apSrvList != null && apSrvList.size() > 0)
        {
            Iterator<Map.Entry<String, GuiMsgServerInfo.MSInfo>> iter = apSrvList.iterator();
            while(iter.hasNext())
            {
                Map.Entry<String, GuiMsgServerInfo.MSInfo> entry = iter.next();
                GuiMsgServerInfo.MSInfo info = entry.getValue();
                String itemText = info.toString();
                String itemHostSpec = info.getValue(5);
                textVal.add(new String[]
                {
                    "appservsel", itemText, itemHostSpec
                });
            }
        }

        // The trace dump only runs when the CONEDIT trace is on; each line lists the index and the
        // entry's elements joined with spaces.
        if(T.race("CONEDIT"))
        {
            T.race("CONEDIT", "GuiConnectionDialogSAPGUILS.getGroupAppsvr(msHostSpec ) <" + msHostSpec + ">");
            for(int i = 0; i < textVal.size(); i++)
            {
                String data[] = textVal.get(i);
                String str = "";
                for(int j = 0; j < data.length; j++)
                    str += " "+data[j];
                T.race("CONEDIT", "    "+i+" : "+str);
            }
        }

        return textVal;
    }


    /**
     * Retrieve SNC name from MessageServer for a specific group
     * 
     * @param msHostSpec message server host spec
     * @param group the group name
     * 
     * @return the SNC name of the specified group
     */
    public String getSNCName(String msHostSpec, String group)
    {
        // A fresh message server lookup is made per call; any failure, including during
        // construction, is swallowed and returns null.
        String sncName = null;
        try
        {
            GuiMsgServerInfo msgInfo = new GuiMsgServerInfo(msHostSpec);
            sncName = msgInfo.getSNCname(group);
        }
        catch(Exception e)
        {}
        return sncName;
    }

}
