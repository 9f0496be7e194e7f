package com.sap.platin.r3.scripting.eCatt;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionInfo;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

public class SapECattScriptUtils
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/scripting/eCatt/SapECattScriptUtils.java#4 $";

    public static final String kXmlVersion = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";

    /** Method execution */
    private static final String kOPCODE_METHOD = "M";
    /** Get property */
    private static final String kOPCODE_GETPROP =  "GP";
    /** Method call with returned result */
    private static final String kOPCODE_METHODRETVAL = "MR";
    /** Get property with returned result */
    private static final String kOPCODE_GETPROPRETVAL =  "GPR";

    /**
     * To create a partial xml file for <GuiElement> containing information about the GUI element, e.g.
     *   <GuiElement>
     *     <Check>X</Check>
     *     <Name></Name>
     *     <Type></Type>
     *     <SubType></SubType>
     *     <Id></Id>
     *   </GuiElement>
     *
     * @param source is the source GUI element.
     * @param session is the corresponding session for the source element.
     * @return the created <GuiElement> XMLNode.
     */
    public static XMLNode createGuiElementIntro
            (BasicComponentI source, GuiSessionI session, boolean withCheck, boolean checkMode) {
        XMLNode element = new XMLNode ("GuiElement");

        if (withCheck) {
            XMLNode check = new XMLNode ("Check");
            if (checkMode) {
                check.setValue ("X");
            } else {
                check.setValue (" ");
            }
            element.add (check);
        }

        XMLNode name = new XMLNode("Name");
        name.setValue (source.getName());
        element.add (name);

        XMLNode type = new XMLNode ("Type");
        type.setValue (getScriptingTypeName (source));
        element.add (type);

        // SubType is written only for shells. The cast relies on the scripting type name
        // "GuiShell" coming only from GuiShell instances.
        if (getScriptingTypeName (source).equals("GuiShell")) {
            XMLNode subType = new XMLNode ("SubType");
            subType.setValue (((GuiShell) source).getSubtype());
            element.add (subType);
        }

        XMLNode id = new XMLNode ("Id");
        // Holds the id relative to the session when the element sits inside it, otherwise the full
        // id.
        id.setValue (locateComponent (source, session));

        element.add (id);

        return element;
    }

    /**
    * Creates the XML tree to hold the infomation about the target GUI element.
    * It calls utility methods to compute types and map these types to ABAP types.
    *
    * @param component the target GuiComponent
    * @param session the Session
    * @param detailCollection is the result collection created with the operations from
    *                         the dump lists.
    * @param generalCollection is the result collection created from internal properties;
    * @return the root node of the xml tree.
    */
    public static XMLNode XMLcreateInfoTree
            (SapECatt recorder, GuiSession session, GuiComponent component,
             GuiCollection detailCollection, GuiCollection generalCollection) {
        // Throws if the session id has no "ses[...]" part; see getStrippedSessionId.
        String sesId = getStrippedSessionId(session.getId());
        String conId = session.getParentContainer().getId();
        String mode = null;
        // The mode picks both the "type" attribute here and whether the element list is wrapped in
        // Checks or Get below.
        if (recorder.isCheckMode()) {
            mode = "CHEGUI";
        } else {
            mode = "GETGUI";
        }

        XMLNode scriptingNode = new XMLNode("GuiScripting");
        scriptingNode.setAttribute("xmlns:xsi", "http://www.w3.org/2000/10/XMLSchema-instance");
        scriptingNode.setAttribute("xsi:noNamespaceSchemaLocation", "GETCHEGUI.xsd");
        scriptingNode.setAttribute("type", mode);

        XMLNode informationNode = new XMLNode("Information");
        scriptingNode.add(informationNode);

        XMLNode sessionNode = new XMLNode("Session");
        informationNode.add(sessionNode);

        XMLNode connectionId = new XMLNode("ConnectionId");
        connectionId.setAttribute("readonly", "false");
        connectionId.setValue(conId);
        sessionNode.add(connectionId);

        XMLNode sessionId = new XMLNode("SessionId");
        sessionId.setAttribute("readonly", "false");
        sessionId.setValue(sesId);
        sessionNode.add(sessionId);

        XMLNode systemNode = new XMLNode("System");
        informationNode.add(systemNode);
        XMLcreateSystemInfo(recorder, systemNode, session.getInfo());

        XMLNode scriptEngineNode = new XMLNode("ScriptingEngine");
        informationNode.add(scriptEngineNode);
        XMLcreateScriptEngine(recorder, scriptEngineNode);

        XMLNode applicationNode = new XMLNode("Application");
        informationNode.add(applicationNode);

        XMLNode transactionNode = new XMLNode("Transaction");
        transactionNode.setValue(session.getInfo().getTransaction());
        applicationNode.add(transactionNode);

        XMLNode programNode = new XMLNode("Program");
        programNode.setValue(session.getInfo().getProgram());
        applicationNode.add(programNode);

        XMLNode screenNumberNode = new XMLNode("ScreenNumber");
        screenNumberNode.setValue(new Long(session.getInfo().getScreenNumber()).toString());
        applicationNode.add(screenNumberNode);

        XMLNode getCheckNode = null;
        if (recorder.isCheckMode()) {
            getCheckNode = new XMLNode("Checks");
        } else {
            getCheckNode = new XMLNode("Get");
        }
        scriptingNode.add(getCheckNode);

        XMLNode guiElementNode = new XMLNode("GuiElement");
        getCheckNode.add(guiElementNode);

        XMLNode nameNode = new XMLNode("Name");
        nameNode.setValue(component.getName());
        guiElementNode.add(nameNode);

        XMLNode typeNode = new XMLNode("Type");
        // Unlike createGuiElementIntro, a shell's Type holds its subtype rather than "GuiShell",
        // and this Id is the full component id, not the session-relative one.
        if (component instanceof GuiShell) {
            typeNode.setValue(((GuiShell)component).getSubtype());
        } else {
            typeNode.setValue(component.getType());
        }
        guiElementNode.add(typeNode);

        XMLNode idNode = new XMLNode("Id");
        idNode.setValue(component.getId());
        guiElementNode.add(idNode);

        // DetailState is optional, but generalCollection must not be null because createStateNode
        // iterates over it directly.
        if(detailCollection != null) {
            XMLNode detailStateNode = new XMLNode("DetailState");
            guiElementNode.add(detailStateNode);

            createStateNode(recorder, detailStateNode, component, detailCollection);
        }

        XMLNode generalStateNode = new XMLNode("GeneralState");
        guiElementNode.add(generalStateNode);

        createStateNode(recorder, generalStateNode, component, generalCollection);

        return scriptingNode;
    }

    private static void XMLcreateSystemInfo(SapECatt recorder, XMLNode systemInfoNode,
                                            GuiSessionInfo info) {

        XMLNode systemName = new XMLNode("SystemName");
        // System and engine values are marked readonly, while ConnectionId and SessionId above are
        // marked not readonly.
        systemName.setAttribute("readonly", "true");
        systemName.setValue(info.getSystemName());
        systemInfoNode.add(systemName);

        XMLNode client = new XMLNode("Client");
        client.setAttribute("readonly", "true");
        client.setValue(info.getClient());
        systemInfoNode.add(client);

        XMLNode language = new XMLNode("Language");
        language.setAttribute("readonly", "true");
        language.setValue(info.getLanguage());
        systemInfoNode.add(language);

        XMLNode codepage = new XMLNode("Codepage");
        codepage.setAttribute("readonly", "true");
        codepage.setValue(new Long(info.getCodepage()).toString());
        systemInfoNode.add(codepage);

        XMLNode msgServer = new XMLNode("MessageServer");
        msgServer.setAttribute("readonly", "true");
        msgServer.setValue(info.getMessageServer());
        systemInfoNode.add(msgServer);

        XMLNode group = new XMLNode("Group");
        group.setAttribute("readonly", "true");
        group.setValue(info.getGroup());
        systemInfoNode.add(group);
    }

    private static void XMLcreateScriptEngine(SapECatt recorder, XMLNode scriptEngine) {
        XMLNode gui = new XMLNode("GUI");
        gui.setAttribute("readonly", "true");
        gui.setValue("JavaGUI");
        scriptEngine.add(gui);

        XMLNode major = new XMLNode("MajorVersion");
        major.setAttribute("readonly", "true");
        major.setValue(new Long(GuiApplication.currentApplication().getMajorVersion()).toString());
        scriptEngine.add(major);

        XMLNode minor = new XMLNode("MinorVersion");
        minor.setAttribute("readonly", "true");
        minor.setValue(new Long(GuiApplication.currentApplication().getMinorVersion()).toString());
        scriptEngine.add(minor);
    }
    /**
     * Create the detailState or generalState information and
     * attach this information to the corresponding sub node of
     * the XML-tree.
     * <pre>
     *       &lt;DetailState&gt;
     *          &lt;Method&gt;
     *                &lt;Name&gt;get_tag&lt;/Name&gt;
     *                &lt;Parameter type="long"&lt;The parameter's value&gt;&lt;/Parameter&gt;
     *                &lt;ReturnValue&gt;
     *                   &lt;ExpectedValue&gt; expected value&lt;/ExpectedValue&gt;
     *                   &lt;ActualValue&gt; actual value&lt;/ActualValue&gt;
     *                &lt;/ReturnValue&gt;
     *          &lt;/Method&gt;
     *          &lt;GetProperty&gt;
     *                &lt;Name&gt;OLEClass&lt;/Name&gt;
     *                &lt;Value&gt;
     *                   &lt;ExpectedValue&gt; &lt;The value&gt; &lt;/ExpectedValue&gt;
     *                   &lt;ActualValue/&gt;
     *                &lt;/Value&gt;
     *       &lt;/DetailState&gt;
     * </pre>
     *
     * @param generalStateNode is a new xml sub tree to which the
     *                         state information is appended.
     * @param collection is the result collection created with the operations from
     *                   the dump lists.
     */
    private static void createStateNode (SapECatt recorder,
                                            XMLNode generalStateNode,
                                            GuiComponent component,
                                            GuiCollection collection) {
        if (T.race("ECATTDS")) {
            T.race("ECATTDS", "SapECattSession(" + recorder + ").createStateNode():");
            T.race("ECATTDS", "----------------------- dumpState ---------------------");
        }
        for (int i = 0; i < collection.getLength(); i++) {
            GuiCollection childCollection = (GuiCollection)collection.elementAt(i);

            // Each entry is either a flat operation {opcode, name, args...} or a list of such
            // operations. Only the first element is tested, so a chained entry must hold
            // collections throughout, and an empty entry makes elementAt(0) fail.
            if (childCollection.elementAt(0) instanceof GuiCollection) {
                // chained operations: each result node becomes the root of the next one
                XMLNode rootNode = generalStateNode;
                // Each step nests under the node returned by the previous one, e.g. a "GP" step
                // followed by an "M" step puts the Method inside the property's Value. A step that
                // returns null leaves nothing to nest under, so only the last step of a chain may
                // be "MR" or "GPR".
                for (int j=0; j<childCollection.getLength(); j++) {
                    GuiCollection innerCollection = (GuiCollection)childCollection.elementAt(j);
                    rootNode = createResultNode(recorder, rootNode, component, innerCollection);
                }
            } else {
                // simple value
                createResultNode(recorder, generalStateNode, component, childCollection);
            }
        }
        if (T.race("ECATTDS")) {
            T.race("ECATTDS", "--------------------- END dumpState --------------------");
        }
    }

    /**
     * Create the corresponding xml tree node for the result
     * within a state xml child node.
     *
     * @param rootNode is the root node where the trees are added.
     * @param col is a GuiCollection containing the data.
     * @return The node to which further results can be added, or null.
     */
    private static XMLNode createResultNode(SapECatt recorder,
                                XMLNode rootNode, GuiComponent component,
                                GuiCollection col) {
        // The length check only traces an error and carries on; the two elementAt calls below
        // still run on a short collection.
        if (col.getLength() < 2) {
            T.raceError("SapECattSession.createResultNode() collection has less than 2 elements "
                        + "which is not allowed.");
        }
        // Layout is {opcode, name, ...}. Both are cast to String, so any other type there throws a
        // ClassCastException.
        String opcode = (String)col.elementAt(0);
        String name = (String)col.elementAt(1);

        XMLNode nameNode = new XMLNode("Name");
        nameNode.setValue(name);

        /**
         * Method calls
         */
        if (opcode.equals(kOPCODE_METHOD)) {
            if (T.race("ECATTDS")) {
                T.race("ECATTDS", "Method: "+name);
            }

            XMLNode methodNode = new XMLNode("Method");
            rootNode.add(methodNode);
            methodNode.add(nameNode);

            // add parameters
            for (int i=2; i<col.getLength(); i++) {
                Object param = col.elementAt(i);

                String paramType = computeElementType(getScriptVariantType(param));
                XMLNode paramNode = new XMLNode("Parameter");
                paramNode.setAttribute("type", paramType);
                paramNode.setValue(mapParamToABAP(param));
                methodNode.add(paramNode);

                if (T.race("ECATTDS")) {
                    T.race("ECATTDS", "   Param(" + (i-2) + "): type: " + paramType +
                        ", value: " + mapParamToABAP(param));
                }
            }

            // create empty Return VALUE
            XMLNode retvalNode = new XMLNode("ReturnValue");
            methodNode.add(retvalNode);
            return retvalNode;
        }

        /**
         * Method calls with checks
         */
        if (opcode.equals(kOPCODE_METHODRETVAL)) {
            if (T.race("ECATTDS")) {
                T.race("ECATTDS", "Method with return: " + name);
            }
            // With fewer than three elements this only traces; elementAt(getLength()-1) below then
            // reads the name as the expected value.
            if (col.getLength() < 3) {
                T.raceError("SapECattSession.createResultNode() method with result: collection "
                            + "has less than 3 elements which is not allowed.");
            }

            XMLNode methodNode = new XMLNode("Method");
            rootNode.add(methodNode);
            methodNode.add(nameNode);

            // add parameters
            for (int i=2; i<col.getLength()-1; i++) {
                Object param = col.elementAt(i);

                String paramType = computeElementType(getScriptVariantType(param));
                XMLNode paramNode = new XMLNode("Parameter");
                paramNode.setAttribute("type", paramType);
                paramNode.setValue(mapParamToABAP(param));
                methodNode.add(paramNode);

                if (T.race("ECATTDS")) {
                    T.race("ECATTDS", "   Param(" + (i-2) + "): type: " + paramType +
                        ", value: " + mapParamToABAP(param));
                }
            }

            // create an empty retval node
            XMLNode retvalNode = new XMLNode("ReturnValue");
            methodNode.add(retvalNode);

            // add check node
            if (recorder.isCheckMode()) {
                XMLNode checkNode = new XMLNode("CheckAction");
                retvalNode.add(checkNode);
            }

            // add expected value and empty actual value
            Object expectedValue = col.elementAt (col.getLength()-1);
            String expectedValueType = computeElementType(getScriptVariantType(expectedValue));

            XMLNode expectedValueNode = new XMLNode("ExpectedValue");
            expectedValueNode.setAttribute("type", expectedValueType);
            expectedValueNode.setValue(mapParamToABAP(expectedValue));
            retvalNode.add(expectedValueNode);

            XMLNode actualValueNode = new XMLNode("ActualValue");
            retvalNode.add(actualValueNode);

            if (T.race("ECATTDS")) {
                T.race("ECATTDS", "   Return value: type: " + expectedValueType +
                    ", value: " + mapParamToABAP(expectedValue));
            }

            // the return value has already been handled
            return null;
        }

        /**
         * Get Property
         */
        if (opcode.equals(kOPCODE_GETPROP)) {
            if (T.race("ECATTDS")) {
                T.race("ECATTDS", "GetProperty: " + name);
            }

            XMLNode getPropertyNode = new XMLNode("GetProperty");
            rootNode.add(getPropertyNode);
            getPropertyNode.add(nameNode);

            // empty <Value> node
            XMLNode valueNode = new XMLNode("Value");
            getPropertyNode.add(valueNode);

            return valueNode;
        }

        /**
         * Get Property with checks
         */
        if (opcode.equals(kOPCODE_GETPROPRETVAL)) {
            if (T.race("ECATTDS")) {
                T.race("ECATTDS", "GetProperty with return: " + name);
            }
            // The count is only traced; a longer collection still uses element 2 alone, and a
            // shorter one fails in elementAt.
            if (col.getLength() != 3) {  // {"GPR", <name>, <value>}
                T.raceError("SapECattSession.createResultNode() property with result: collection "
                            + "has != 3 elements which is not allowed.");
            }

            XMLNode getPropertyNode = new XMLNode("GetProperty");
            rootNode.add(getPropertyNode);
            getPropertyNode.add(nameNode);

            Object retval = col.elementAt(2);
            // An array result writes one Value per element inside ArrayValue, in collection order,
            // and nested collections are not walked further.
            if (retval instanceof GuiCollection) {
                // value is an array
                if (T.race("ECATTDS")) {
                    T.race("ECATTDS", "   Return value is array value: ");
                }

                XMLNode arrayValueNode = new XMLNode("ArrayValue");
                getPropertyNode.add(arrayValueNode);
                // add properties
                for (int i=0; i<((GuiCollection)retval).getLength(); i++) {
                    Object value = ((GuiCollection)retval).elementAt(i);
                    XMLCreateValueNode(recorder, arrayValueNode, value);
                }
            } else {
                XMLCreateValueNode(recorder, getPropertyNode, retval);
            }

            // expected value and actual value added already, so return null here
            return null;
        }

        // An unknown opcode adds nothing to the tree and also ends a chain, since the caller
        // receives null.
        T.raceError("SapECattSession.createResultNode() invalid opcode: " + opcode);
        return null;
    }

    /**
     * Writes Value with an optional CheckAction, then ExpectedValue, then an empty ActualValue to
     * be filled in later. An array element that is itself a collection gets type "" and its
     * toString() text.
     */
    private static void XMLCreateValueNode(SapECatt recorder, XMLNode rootNode, Object value) {
        String valueType = computeElementType(getScriptVariantType(value));

        XMLNode valueNode = new XMLNode("Value");
        rootNode.add(valueNode);

        /*
         * Write normal value
         */
        if (recorder.isCheckMode()) {
            XMLNode checkNode = new XMLNode("CheckAction");
            valueNode.add(checkNode);
        }

        XMLNode expectedValueNode = new XMLNode("ExpectedValue");
        expectedValueNode.setAttribute("type", valueType);
        expectedValueNode.setValue(mapParamToABAP(value));
        valueNode.add(expectedValueNode);

        XMLNode actualValueNode = new XMLNode("ActualValue");
        valueNode.add(actualValueNode);

        if (T.race("ECATTDS")) {
            T.race("ECATTDS", "   Return value: type: " + valueType +
                " , value: " + mapParamToABAP(value));
        }
    }

    /**
     * Get the ScriptingTypeName of a component.
     *
     * @param component is the source component
     * @return the scripting type name of the component.
     */
    public static String getScriptingTypeName(BasicComponentI component) {
        String type = GuiAutomationDispatcher.getTypeName(component);
        return type;
    }

    /**
     * This method returns the locate information for a given GUI element.
     * If the element is not located inside the session the internal ID is returned.
     *
     * 1. Find the ancestor of source with children of session
     * 2. If not found return source.getId()
     * 3. Found set ancestor to a object like ..[0]/usr, remove ..[0]/ return usr
     *
     * @param source is the source GUI Element
     * @param session is the corresponding session where the element is located.
     * @return a locator string, e.g. <pre>wnd[0]/usr</pre>
     *
     */
    public static String locateComponent(BasicComponentI source, GuiSessionI session) {
        // The casts require the session object to be both a container and a component.
        if (isChildOf(source, (BasicContainerI) session)) {
            // Remove sessionId/ from <sessionId>/usr id.
            return removePrefix(source.getId(), ((BasicComponentI) session).getId() + "/");
        } else {
            return source.getId();
        }
    }

    /**
     * Subroutine for
     * locate
     *
     * @param component is the source component
     * @param ancestor is the possible ancestor to look for.
     * @return true if component is a child of ancestor.
     */
    public static boolean isChildOf(BasicComponentI component, BasicContainerI ancestor) {
        // The walk starts at the parent, so a component is never counted as its own child. The
        // loop ends at the first null parent.
        BasicContainerI container = component.getParentContainer();
        while(container != null) {
            if (container.equals(ancestor))
                return true;
            container = container.getParentContainer();
        }
        return false;
    }

    /**
     * Subroutine of locate
     * Removes the prefix substring of a string.
     * @param string is a string starting with the substring prefix.
     * @param prefix is the string to be removed
     * @return a new string where the prefix substring is removed.
     */
    public static String removePrefix(String string, String prefix) {
        // If the prefix is not at the start, the string comes back unchanged instead of failing.
        if (!string.startsWith(prefix))
            return string;
        else
            return string.substring(prefix.length());
    }

    /**
     * Compute the type of a variant from an int to a string value used in ECatt.xsd
     * this is a simplified implementation
     *
     * @param type a variant type value as returned by getScriptVariantType
     * @return the ECatt XML type corresponding to the Variant Type
     */
    public static String computeElementType(int type) {
        // These cases must stay in step with the codes returned by getScriptVariantType. Code 9 is
        // never produced there, and anything unsupported arrives as 0 and becomes "" rather than
        // "unknown".
        switch (type) {
            case 0: // empty
                return "";
            case 1: // Long
            case 2: // Integer
            case 3: // Short
            case 4: // Byte
                return "long"; // all integer types are reported as long
            case 5: // Float
            case 6: // Double
                return "float"; // all floating point types are reported as float
            case 7: // Boolean
                return "bool";
            case 8: // String
                return "string";
            case 9: // handle
                return "handle";
            default:
                return "unknown";
        }
    }

    /**
     * Map the possible script types to a corresponding variant type.
     *
     * @param obj The object to check the type from.
     * @return The variant type, e.g. 1 for a Long, or 0 if the type is not supported
     */
    public static int getScriptVariantType(Object obj) {
        // first check number subclasses
        if (obj instanceof Number) {
            if (obj instanceof Long) return 1;
            if (obj instanceof Integer) return 2;
            if (obj instanceof Short) return 3;
            if (obj instanceof Byte) return 4;
            if (obj instanceof Float) return 5;
            if (obj instanceof Double) return 6;
        }
        // then check other basic java types
        if (obj instanceof Boolean) return 7;
        if (obj instanceof String) return 8;
        // null also returns 0, since instanceof is false for null.
        return 0;
    }

    /**
     * Map a parameter value to an ABAP type.
     * A boolean is mapped to X or blank.
     */
    public static String mapParamToABAP(Object param) {
        String retval;
        // Booleans use the ABAP flag convention, "X" for true and a single blank for false, which
        // matches the Check value in createGuiElementIntro.
        if (param instanceof Boolean) {
            if (((Boolean)param).booleanValue()) {
                retval = "X";
            } else {
                retval = " ";
            }
        } else {
            // A null value throws a NullPointerException here, even though getScriptVariantType
            // accepts null.
            retval = param.toString();
        }
        return retval;
    }

    /**
     * @param fullId is the full session id in the format <VERY_LONG_ID>ses[<number>]<VERY_LONG_ID>.
     * @return the id "ses[<number>]"
     */
    public static String getStrippedSessionId(String fullId) {
        // Keeps the text from the first "ses[" up to and including the next "]", e.g.
        // "/app/con[0]/ses[2]/wnd[0]" gives "ses[2]". If "ses[" is absent, indexOf returns -1 and
        // substring throws; a missing "]" afterwards also makes the second substring throw.
        String tempString = fullId.substring(fullId.indexOf("ses["));
        return tempString.substring(0, tempString.indexOf("]")+1); // + 1 -> include the "]"
    }
}
