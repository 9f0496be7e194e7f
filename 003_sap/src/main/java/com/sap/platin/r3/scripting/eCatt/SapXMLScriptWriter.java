package com.sap.platin.r3.scripting.eCatt;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.scripting.GuiScriptFrameWindowI;
import com.sap.platin.base.scripting.GuiScriptVariant;
import com.sap.platin.base.scripting.GuiScriptWriterI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is used to write scripting dialog parts into an XML Data structure. The resulting
 * ProcessedScreen node is handed to the eCatt session.
 *
 * @see com.sap.platin.base.scripting.GuiScriptWriterI
 * @see SapECattSession
 */
public class SapXMLScriptWriter implements GuiScriptWriterI {
    static final public String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/scripting/eCatt/SapXMLScriptWriter.java#3 $";

    private SapECattSession mSession;
    private XMLNode mProcessedScreenNode;
    private XMLNode mUserChangedState;
    private XMLNode mCurrentState;
    private BasicComponentI mCurrentSource;

    /**
     * The argument must be a SapECattSession or the cast throws ClassCastException. A null
     * argument is accepted, leaving mSession null; only processEventListTrailer checks for that
     * case.
     */
    public SapXMLScriptWriter(Object session) {
        mSession = (SapECattSession)session;
        mCurrentState = null;
        mCurrentSource = null;
    }

    /**
     * This method is called before all recorded events for the given dynpro are processed.
     *
     * @param modusId The id of the modus.
     * @param transaction The current transaction.
     * @param programName The name of the current program.
     * @param dynproName The current dynpro (screen) number.
     * @param windowTitle The title of the window.
     */
    public void processEventListHeader(int modusId, String transaction, String programName, String dynproName,
            String windowTitle) {
        // Every header starts a new ProcessedScreen tree. The previous tree is dropped unless
        // processEventListTrailer has already handed it to the session.
        mProcessedScreenNode = new XMLNode("ProcessedScreen");
        XMLNode xmlNode = new XMLNode("Active");
        // The Active node holds "O" when recording as optional and "X" otherwise.
        boolean optional = mSession.isRecordAsOptional();
        if (optional) {
            xmlNode.setValue("O");
        }
        else {
            xmlNode.setValue("X");
        }
        mProcessedScreenNode.add(xmlNode);
        // TRANSACTION NODE
        xmlNode = new XMLNode("Transaction");
        xmlNode.setValue(transaction);
        mProcessedScreenNode.add(xmlNode);
        // PROGRAM NODE
        xmlNode = new XMLNode("Program");
        xmlNode.setValue(programName);
        mProcessedScreenNode.add(xmlNode);
        // SCREEN NODE
        xmlNode = new XMLNode("ScreenNumber");
        // Parsing and reprinting normalizes the screen number, so "0100" is written as "100". A
        // null or non-numeric dynpro name throws NumberFormatException before the ScreenNumber
        // node is added.
        xmlNode.setValue(Long.valueOf(dynproName).toString());
        mProcessedScreenNode.add(xmlNode);
        // USER CHANGED STATE NODE
        xmlNode = new XMLNode("UserChangedState");
        mProcessedScreenNode.add(xmlNode);
        // processEvent appends its element nodes here. An event arriving before any header fails
        // on a null mUserChangedState.
        mUserChangedState = xmlNode;
    }

    /**
     * Processes a recording event that occured on a java bean (component). All recording events
     * are added as XML elements to the UserChangedState node.
     *
     * @param source The source of the event.
     * @param session The session the event occured in.
     * @param window The window the event occured in.
     * @param scriptEntries The list of recorded script entries for this event.
     */
    public void processEvent(BasicComponentI source, GuiSessionI session, GuiScriptFrameWindowI window,
            Vector<GuiScriptEntry> scriptEntries) {
        // An empty entry list adds nothing, not even an element node for the source.
        for (int i = 0; i < scriptEntries.size(); i++) {
            // very simple algorithm to detect belonging screen elements: a new element
            // node is created whenever the event source changes
            GuiScriptEntry currentEntry;
            XMLNode xmlNode;
            // Grouping compares sources by reference, and mCurrentSource survives across
            // processEvent calls until the trailer. Consecutive entries from one component
            // therefore share a single State node. A source sequence A, B, A produces two separate
            // element nodes for A.
            if (mCurrentSource != source) {
                // create new XMLNode for source
                XMLNode guiElementNode = SapECattScriptUtils.createGuiElementIntro(source, session, false, mSession
                        .getGuiElementCheckActive());
                xmlNode = new XMLNode("State");
                guiElementNode.add(xmlNode);
                mUserChangedState.add(guiElementNode);
                // change current element and state
                mCurrentSource = source;
                mCurrentState = xmlNode;
            }
            else {
                xmlNode = mCurrentState;
            }
            currentEntry = scriptEntries.elementAt(i);
            processScriptEntry(currentEntry, xmlNode);
        }
    }

    /**
     * This method is called after all recorded scripting events for a single dynpro are processed.
     */
    public void processEventListTrailer() {
        // adds ProcessedScreen node to the session
        if (mSession != null) {
            mSession.setProcessedScreenNode(mProcessedScreenNode);
        }
        else {
            T.raceError("SapXMLScriptWriter.processEventListTrailer() no eCatt session available.");
        }
        // Clearing the source means the first event of the next screen always opens a new element
        // node, even when it comes from the same component as the last event here.
        mCurrentSource = null;
        mCurrentState = null;
    }

    /**
     * Adds the given ScriptEntry as child to the given XML node. This method also adds all child
     * entries (nested methods and property values) and all possibly given parameters to the XML tree.
     *
     * @param currentEntry Given script entry.
     * @param currentEventXMLNode Current processed node of the XML tree.
     */
    private void processScriptEntry(GuiScriptEntry currentEntry, XMLNode currentEventXMLNode) {
        // The parameter enumeration is fetched once and is consumed when processParams walks it.
        Enumeration<GuiScriptVariant> params = currentEntry.getParams();
        // Entry type 0 writes nothing. Types 1, 2 and 3 write Method, SetProperty and GetProperty
        // nodes. Any other type is only traced.
        switch (currentEntry.getEntryType()) {
            case 0: {
                // no action needed
                break;
            }

            case 1: {
                // Method scripting event
                // Method node
                XMLNode xmlNode = new XMLNode("Method");
                currentEventXMLNode.add(xmlNode);
                // add name element
                XMLNode xmlNode2 = new XMLNode("Name");
                xmlNode2.setValue(currentEntry.getEntryName());
                xmlNode.add(xmlNode2);
                // process parameters
                if (params != null) {
                    processParams(params, xmlNode, "Parameter");
                }
                // nested method -> create return elements
                if (currentEntry.getNextEntry() != null) {
                    // method node
                    xmlNode2 = new XMLNode("ReturnValue");
                    xmlNode.add(xmlNode2);
                    // process nested method
                    processScriptEntry(currentEntry.getNextEntry(), xmlNode2);
                }
                break;
            }

            case 2: {
                // SetProperty node
                XMLNode xmlNode = new XMLNode("SetProperty");
                currentEventXMLNode.add(xmlNode);
                // add name element
                XMLNode xmlNode2 = new XMLNode("Name");
                xmlNode2.setValue(currentEntry.getEntryName());
                xmlNode.add(xmlNode2);
                // A property set needs exactly one parameter. Otherwise the SetProperty node keeps
                // only its Name, and the error goes to the trace instead of stopping the
                // recording.
                if (params == null || currentEntry.getParamsLength() != 1) {
                    // error
                    T.raceError(
                            "GuiXmlScriptWriter.processScriptEntry() wrong number of parameters for set property: " +
                                    currentEntry.getParamsLength());
                }
                else {
                    // process parameter -> returns one GuiScriptVariant
                    processParams(params, xmlNode, "Value");
                }
                if (currentEntry.getNextEntry() != null) {
                    // error
                    T.raceError(
                            "GuiXmlScriptWriter.processScriptEntry() no next entry for set property allowed.");
                }
                break;
            }

            case 3: {
                // GetProperty node
                XMLNode xmlNode = new XMLNode("GetProperty");
                currentEventXMLNode.add(xmlNode);
                // add name element
                XMLNode xmlNode2 = new XMLNode("Name");
                xmlNode2.setValue(currentEntry.getEntryName());
                xmlNode.add(xmlNode2);
                // Parameters on a property get are reported in the trace and are not written to
                // the tree.
                if (params != null) {
                    // error
                    T.raceError(
                            "GuiJavaScriptWriter.processScriptEntry() no parameters for get property allowed.");
                }
                // A chained entry such as a property get followed by a call on its result nests
                // recursively inside a Value node.
                if (currentEntry.getNextEntry() != null) {
                    // value node
                    xmlNode2 = new XMLNode("Value");
                    xmlNode.add(xmlNode2);
                    // add next
                    processScriptEntry(currentEntry.getNextEntry(), xmlNode2);
                }
                break;
            }

            default: {
                T
                        .raceError("Script recording error: unknown ScriptEntry type occured.");
            }
            }
    }

    /**
     * Adds the given parameters to the currentScriptEntry node of the XML tree. Collections are
     * only allowed for the parameter name "Value".
     *
     * @param params Parameters to add.
     * @param currentEventXMLNode Current ScriptEntry node of the XML tree.
     * @param parameterName<br> Name of the parameter node to add. Possible values are "Parameter"
     *            and "Value".
     */
    private void processParams(Enumeration<GuiScriptVariant> params, XMLNode currentEventXMLNode,
            String parameterName) {
        XMLNode xmlNode;
        if (params == null) {
            return;
        }
        while (params.hasMoreElements()) {
            GuiScriptVariant currentVariant = params.nextElement();
            // A variant that carries a script entry is expanded as a nested entry directly under
            // the current node, without a Parameter or Value wrapper.
            if (currentVariant.getScriptEntry() != null) {
                processScriptEntry(currentVariant.getScriptEntry(), currentEventXMLNode);
            }
            else if (currentVariant.getType() == 10) {
                // collection value
                if (parameterName.equals("Value")) {
                    // A collection is expanded only under the name "Value", into one ArrayValue
                    // holding one typed Value child per element; for a collection of 3 elements
                    // that is 3 children. As a method parameter it is skipped and traced.
                    xmlNode = new XMLNode("ArrayValue");
                    currentEventXMLNode.add(xmlNode);
                    // The cast assumes a type-10 variant always wraps a GuiCollection.
                    GuiCollection col = (GuiCollection)currentVariant.getVariant().getObject();
                    for (int i = 0; i < col.getLength(); i++) {
                        XMLNode valNode = new XMLNode("Value");
                        valNode.setAttribute("type", SapECattScriptUtils
                                .computeElementType(SapECattScriptUtils.getScriptVariantType(col
                                        .elementAt(i))));
                        // Each element is mapped to its ABAP form and escaped before it becomes
                        // node text, the same way as a single parameter.
                        valNode.setValue(XMLNode.escape(SapECattScriptUtils.mapParamToABAP(col
                                .elementAt(i)), true));
                        xmlNode.add(valNode);
                    }
                }
                else {
                    // error
                    T
                            .raceError("GuiXmlScriptWriter.processParams() GuiCollections not allowed as method parameters");
                }
            }
            else {
                // map wrappers to ABAP transportable objects
                xmlNode = new XMLNode(parameterName);
                // The type attribute comes from the variant's own type. For collections it comes
                // from each element instead.
                xmlNode.setAttribute("type", computeParamType(currentVariant));
                xmlNode.setValue(XMLNode.escape(SapECattScriptUtils.mapParamToABAP(currentVariant
                        .getVariant().getObject()), true));
                currentEventXMLNode.add(xmlNode);
            }
        }
    }

    /**
     * Computes the current type of the parameter of the given GuiScriptVariant.
     *
     * @param currentVariant The given GuiScriptVariant.
     * @return parameter type as String.
     */
    private String computeParamType(GuiScriptVariant currentVariant) {
        return SapECattScriptUtils.computeElementType(currentVariant.getType());
    }

}
