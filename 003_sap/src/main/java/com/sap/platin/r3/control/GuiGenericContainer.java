/*
 * Abstract container base that builds the ids of its children. Step-loop simple containers that
 * share an id base with their siblings get an index suffix so each can be told apart, while every
 * other child keeps the inherited naming.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.trace.T;

/**
 * This is an abstract class that is used to manage R/3 containers. No
 * instance of this class should ever be created directly.
 */
public abstract class GuiGenericContainer extends GuiVContainer {

    public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiGenericContainer.java#1 $";

    /**
     * The constructor.
     */
    public GuiGenericContainer() {
        if (T.race("COM")) {
            T.race("COM", "new GuiGenericContainer");
        }
    }

    /**
     * Example: with three children of id base "row" and the asked-for child the second of them,
     * counter is 3 and index reaches 1, giving "row[1]".
     */
    public String getIdForChild(BasicComponentI child) {
        String retStr;
        if ((child instanceof GuiSimpleContainer) && ((GuiSimpleContainer) child).isStepLoop()) {
            int counter = 0;
            int index = 0;
            String baseId = child.getIdBase();
            BasicComponentI[] children = getComponents();
            // The first pass counts every child with the same id base as the asked-for child, the
            // child itself included.
            for (int i = 0; i < children.length; i++) {
                BasicComponentI currComponent = children[i];
                if (currComponent.getIdBase().equals(baseId)) {
                    counter++;
                }
            }
            // A step-loop container that is alone with its id base keeps the plain base id,
            // without an index.
            if (counter > 1) {
                for (int i = 0; i < children.length; i++) {
                    BasicComponentI currComponent = children[i];
                    if (child.equals(currComponent)) {
                        return currComponent.getIdBase() + "[" + index + "]";
                    } else if (currComponent.getIdBase().equals(baseId)) {
                        index++;
                    }
                }
            }
            retStr = baseId;
        } else {
            retStr = super.getIdForChild(child);
        }
        return retStr;
    }

}
