package com.sap.platin.r3.util;

import com.sap.platin.base.connection.GuiConnectionRootI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.r3.control.GuiFrameWindowRootI;
import com.sap.platin.r3.control.GuiUserArea;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.trace.T;

/**
 * Contains references to all parents of an object. It defines methods to
 * manipulate references to parent objects.
 * The clone method creates a shallow copy.
 */
public class GuiParentInfo implements BasicParentInfoI 
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiParentInfo.java#4 $";
    private GuiConnectionRootI  mConnectionRoot = null; //!< parent connection
    private GuiSessionRootI     mSessionRoot = null; //!< Parent object of type SessionRoot
    private GuiFrameWindowRootI mFrameWindowRoot = null; //!< Parent object of type FrameWindowRoot
    private GuiUserArea         mUserArea = null; //!< parent userArea


    /**
     * Defaultconstructor.
     * Creates a parent info without any parent references.
     */
    public GuiParentInfo()
    {
        // All fields already start as null, so this assignment changes nothing; a new instance has
        // no parents set.
        mSessionRoot = null;
    }

    /**
     * Sets the reference to the parent connection of an application.
     * @param connectionRoot reference to the parent connection of an application.
     */
    public void setConnectionRoot (GuiConnectionRootI connectionRoot) {
	mConnectionRoot = connectionRoot;	
    }
    /**
     * Returns the reference to the parent connection of an application.
     * @return reference to the parent connection
     */
    @Override
    public GuiConnectionRootI getConnectionRoot () {
	return mConnectionRoot;
    }
	

    /**
     * Sets the reference to the session where the application exists as session root.
     * @param sessionRoot reference to session root object
     */
    public void setSessionRoot (GuiSessionRootI sessionRoot) {
        mSessionRoot = sessionRoot;
    }

    /**
     * Returns the metric of the corresponding session
     * @return the session metric, or the global metric if there is no session
     */
    public GuiMetricI getSessionMetric(){
        // The global metric is the fallback, so callers never get null from this method as long as
        // the session supplies a metric.
        GuiMetricI retVal = GuiMetric.getGlobalMetric();
        GuiSessionRootI ses = getSessionRoot();
        if (ses != null) {
                retVal = ses.getSessionMetric();
        }
        return retVal;
    }
        
    /**
     * Returns the reference to the session where the application exists as session root.
     * @return reference to session root object
     */
    public GuiSessionRootI getSessionRoot () {
        return mSessionRoot;
    }

    /**
     * Sets the reference to the frame window root representing the physical window.
     * @param frameWindowRoot reference to the frame window root which represents the
     * physical window.
     */
    public void setFrameWindowRoot (GuiFrameWindowRootI frameWindowRoot) {
        mFrameWindowRoot = frameWindowRoot;
    }

    /**
     * Returns the reference to the frame window root representing the physical window.
     * @return reference to the frame window root which represents the
     * physical window.
     */
    public GuiFrameWindowRootI getFrameWindowRoot () {
        return mFrameWindowRoot;
    }

    /**
     * Sets the reference to the parent userArea of an application.
     * @param userArea reference to the parent userArea
     */
    public void setUserArea (GuiUserArea userArea) {
		mUserArea = userArea;        
                // Tracing is checked first so the message string is only built when the GPI trace
                // is on.
                if (T.race ("GPI")) {
                    T.race ("GPI", "GuiParentInfo.setUserArea: ["+mUserArea+"]");
                }
    }

    /**
     * Returns the reference to the parent userArea of an application.
     * @return reference to the parent userArea
     */
    public GuiUserArea getUserArea () {
        if (T.race ("GPI")) {
            T.race ("GPI", "GuiParentInfo.getUserArea: ["+mUserArea+"]");
        }
		return mUserArea;
	}

    /**
     * Does a "shallow" clone without cloning the referenced parent objects.
     * @return shallow copy of this parent info, or null if cloning fails.
     */
    @Override
    public Object clone()
    {
        Object theClone = null;
        try {
            // The clone copies the four references, so it and the original share the same
            // connection, session, frame window and user area objects.
            theClone = super.clone();
        } catch (Exception e) {

        }
        return theClone;
    }
}
