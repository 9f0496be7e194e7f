/*
 * Publishes SapTree's events to JavaBeans introspection as one event set named "TreeEvents", bound
 * to ITreeEventListener and to addTreeEventListener and removeTreeEventListener on SapTree. Only
 * event sets are described here, while other bean information keeps the SimpleBeanInfo defaults.
 */
package com.sap.components.controls.tree;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.SimpleBeanInfo;

/**
 * SapTreeBeanInfo describes the tree events of SapTree
 * in the EventSetDescriptor
 */
public class SapTreeBeanInfo extends SimpleBeanInfo {
    public final static String __PerforceId
            = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/SapTreeBeanInfo.java#1 $";
    private Class<?> mBeanClass = com.sap.components.controls.tree.SapTree.class;

    public EventSetDescriptor[] getEventSetDescriptors()
    {
        // Each name must match a listener method of ITreeEventListener, because the
        // EventSetDescriptor constructor throws IntrospectionException otherwise.
        String [] eventMethods = new String[]{
                        "expandNoChildren",
                        "expand",
                        "collapse",
                        "selChange",
                        "itemDblClick",
                        "dropKeys",
                        "nodeDblClick",
                        "requestItemContextMenu",
                        "headerClick",
                        "buttonClick",
                        "checkChanged",
                        "linkClick",
                        "requestNodeContextMenu",
                        "keyStrokeOnItem",
                        "keyStrokeOnNode",
                        "requestHeaderContextMenu",
                        "requestBackgroundContextMenu",
                        "headerSwapped",
                        "headerResized",
                        "dropFiles" };
        try{
            EventSetDescriptor descriptor = new EventSetDescriptor(
                            mBeanClass,
                            "TreeEvents",
                            ITreeEventListener.class,
                            eventMethods,
                            "addTreeEventListener",
                            "removeTreeEventListener");
            EventSetDescriptor [] descriptors = { descriptor };
            return descriptors;
        }
        catch (IntrospectionException e) {
            // A descriptor failure is printed and rethrown as an Error, so introspecting SapTree
            // fails rather than returning partial information.
            e.printStackTrace();
            throw new Error(e.toString());
        }
    }



}
