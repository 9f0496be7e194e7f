/*
 * Keeps an ordered list of data-provider formats keyed by a type/subtype pair, all built with the
 * one data manager given at construction. Every lookup goes through findFormat, which first scans
 * for an exact pair and only then retries with the caller's weaker match mode. getItem trims and
 * upper-cases both strings before a partial-match lookup. add refuses an exact duplicate, force
 * reuses an entry whose URL agrees or falls back to add, and ConvertFormat copies a found format's
 * URL and data under a new pair.
 */
package com.sap.platin.r3.dataprovider;

import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.platin.trace.T;

import java.util.Vector;

public class GuiDataProviderFormats
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiDataProviderFormats.java#2 $";

    /**
     * Formats in insertion order; findFormat returns the first hit in this order, so earlier
     * entries win among equal matches.
     */
    private Vector<GuiDataProviderFormat> marFormats;
    private GuiDataMgr mDataManager;

    public GuiDataProviderFormats(GuiDataMgr dataManager)
    {
        mDataManager = dataManager;
        marFormats = new Vector<GuiDataProviderFormat>(1,1);
    }

    public GuiDataProviderFormat ConvertFormat(String     fromType,    String fromSubType,
                                               String     toType,      String toSubType,
                                               long       mediumID,
                                               long       reservedY,
                                               long       reservedZ)
    {
        // If no source format is found, nothing changes and null is returned.
        GuiDataProviderFormat vFormatFrom = getItem(fromType, fromSubType);
        GuiDataProviderFormat vFormatTo = null;
        if (vFormatFrom != null)
        {
            try
            {
                // ok, the FROM-format has been found
                // now add the TO-format
                GuiDataProviderFormat vFormatToFound;
                // getItem matches partially, so the entry removed here is the first one whose pair
                // agrees with the non-empty parts of the target; removing it keeps add from
                // throwing its duplicate exception.
                vFormatToFound = getItem(toType, toSubType);
                if (vFormatToFound != null)
                    marFormats.removeElement(vFormatToFound);
                // add does not store the description and version, so the empty strings have no
                // effect.
                vFormatTo = add(toType, toSubType, vFormatFrom.getUrl(), "", "");
                // ok, now set the data to the format
                GuiDataProviderData guiData = vFormatFrom.getData();
                vFormatTo.setData(guiData);
            }
            catch (Exception e)
            {
                // If add threw, null is returned; if a later step threw, the new format stays in
                // the list and is returned without data.
                T.raceError("*** GuiDataProviderFormats.ConvertFormat: can't convert format");
            }
        }
        return vFormatTo;
    }


    /**
     * Match holds a mode in its low three bits plus flags. For example, with formats TEXT/PLAIN
     * and TEXT/HTML, a request for TEXT and an empty subtype with dpfmtPartMatch finds no exact
     * pair in the first pass and returns TEXT/PLAIN in the second.
     */
    public GuiDataProviderFormat findFormat(String Type, String SubType, int Match)
    {
        try
        {
            int n = 0;
            for ( ; n < marFormats.size(); n++)
            {
                GuiDataProviderFormat pobjFormat = marFormats.elementAt(n);
                boolean bHasData = pobjFormat.getHasData();
                // With dpfmtWithData set, formats without data are skipped in both passes.
                if ( (Match & GuiDataProviderGlobals.dpfmtWithData) == 0 || bHasData)
                {
                    // The first pass always uses full matching, so an exact pair beats any partial
                    // one.
                    if (GuiDataProviderGlobals.isMatchingFormat(Type,  SubType, pobjFormat.getType(),
                                                           pobjFormat.getSubType(), GuiDataProviderGlobals.dpfmtFullMatch))
                        return(pobjFormat);
                }
            }

            // Alle Formate nochmals durchgehen, diesmal mit der angeforderten Matchingbedingung
            if ( (Match & GuiDataProviderGlobals.dpfmtMatchMask) != GuiDataProviderGlobals.dpfmtFullMatch)
            {
                // The second pass is skipped for the full-match mode, since the first pass already
                // tried it.
                for (n = 0; n < marFormats.size(); n++)
                {
                    GuiDataProviderFormat pobjFormat = marFormats.elementAt(n);
                    boolean bHasData = pobjFormat.getHasData();
                    if ( (Match & GuiDataProviderGlobals.dpfmtWithData) == 0 || bHasData)
                    {
                        if (GuiDataProviderGlobals.isMatchingFormat(Type,  SubType, pobjFormat.getType(),
                                                                   pobjFormat.getSubType(), Match))
                            return(pobjFormat);
                    }
                }
            }
            return null;
        }
        catch (NullPointerException e)
        {
            // A NullPointerException during the scan is reported as not found.
            return null;
        }
    }


    // returns the format with the given Type/SubType if available
    public GuiDataProviderFormat getItem(String Type, String SubType)
    {
        // Type und SubType bearbeiten
        Type = GuiDataProviderGlobals.adjustTypeString(Type);
        // A null Type or SubType throws NullPointerException in adjustTypeString, outside
        // findFormat's catch.
        SubType = GuiDataProviderGlobals.adjustTypeString(SubType);

        return(findFormat(Type, SubType, GuiDataProviderGlobals.dpfmtPartMatch));
    }


    public GuiDataProviderFormat add(String Type, String SubType, String URL, String description,
                                 String version) throws GuiDataProviderException
    {
        // Type und SubType bearbeiten
        Type = GuiDataProviderGlobals.adjustTypeString(Type);
        SubType = GuiDataProviderGlobals.adjustTypeString(SubType);

        // check, ob Format schon vorhanden
        if (findFormat(Type, SubType,  GuiDataProviderGlobals.dpfmtFullMatch) != null)
        {
            // Duplicates are detected by exact match on the normalized strings; the exception
            // carries code 1.
            throw new GuiDataProviderException("Formatobject " + Type + "/" + SubType + " already exists",
                                             1);
        }

        GuiDataProviderFormat pobjFormat = new GuiDataProviderFormat(Type, SubType, URL, mDataManager);
        // Appends at the end, so the new format has the lowest priority in later lookups.
        marFormats.insertElementAt(pobjFormat, marFormats.size());
        return(pobjFormat);
    }


    /**
     * A null URL and an empty URL count as equal. For example, an existing URL "a" and a requested
     * "b" throw code 5, which the catch turns into a call to add. That call succeeds only if no
     * exact duplicate exists; otherwise its code 1 exception leaves the catch block.
     */
    public GuiDataProviderFormat force(String Type, String SubType, String URL, String description,
                                   String version) throws GuiDataProviderException
    {
        try
        {
            boolean bMatch = false;
            GuiDataProviderFormat pobjformat = getItem(Type, SubType);
            if (pobjformat != null)
            {
                // Format existiert schon, teste auf Exaktheit der URL
                if (pobjformat.getUrl() != null && pobjformat.getUrl().length() > 0 &&
                    URL != null && URL.length() > 0)
                {
                    bMatch = URL.equals(pobjformat.getUrl());
                }
                else
                    bMatch = ( (pobjformat.getUrl() == null || pobjformat.getUrl().length() == 0) &&
                               (URL == null || URL.length() == 0 ) );
                if (bMatch)
                    return(pobjformat);
                // Anderer Formatobjekttyp mit falscher URL
                throw new GuiDataProviderException(5);
            }

            // Format nicht vorhanden, einfuegen
            return(add(Type, SubType, URL, description, version));
        }

        catch (GuiDataProviderException Exp)
        {
            // URL passt nicht, trotzdem einfuegen versuchen
            return(add(Type, SubType, URL, description, version));
        }
    }
}
