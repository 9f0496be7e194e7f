/*
 * Keeps a panel-backed container registered with the session root under the program name, dynpro
 * name, dynpro level and name of the frame window it sits in. setParent takes the session root
 * from the parent info and subscribes the control for notifications. doRegistration registers the
 * control on its first call; on later calls it compares the current context with the stored one
 * and re-registers if any part changed. cleanUp drops both the subscription and the registration.
 * Each time a registration is dropped, the direct child shells lose their custom-control link.
 * Personas proxies are neither subscribed in setParent nor registered in doRegistration.
 */
package com.sap.platin.r3.cet;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.r3.api.GuiCustomControlAutoI;
import com.sap.platin.r3.api.GuiCustomControlProxyI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.sapawt.SAPPanel;
import com.sap.platin.r3.personas.api.PersonasGuiCustomControlI;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
  * Class to implement the PlatinCustomControl
  * Used internally to register these controls w/ABAP 
  */
public class GuiCustomControl extends GuiVContainer implements GuiCustomControlAutoI, GuiCustomControlProxyI 
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiCustomControl.java#8 $";

    /**
     * Create new CustomControl
     */
    public GuiCustomControl()
    {
        // When CET tracing is on, a red line border makes the panel bounds visible.
        mAWTComponent = new SAPPanel();
        if (T.race("CET"))
        {
            T.race("CET", "new GuiCustomControl");
            ((JPanel)mAWTComponent).setBorder(BorderFactory.createLineBorder(Color.red));
        }
        // Child placement is left to GuiShellLayoutMgr. The Swing panel gets a null layout so it
        // never moves children itself, and it is non-opaque so whatever lies behind it shows
        // through.
        setLayoutMgr(new GuiShellLayoutMgr());
        ((JPanel)mAWTComponent).setLayout(null);
        ((JPanel)mAWTComponent).setOpaque(false);
        // Starting unregistered makes the first doRegistration take the full registration branch.
        mRegistered = false;
    }

    
    /** 
     * Unregisters the control from the session.
     */
    public void cleanUp()
    {
        if(T.race("CET")) T.race("CET", "GuiCustomControl.cleanUp("+getName()+")");

        // mSession stays null if setParent never found a session root, for example for a Personas
        // proxy, and then nothing is unsubscribed or unregistered.
        if(mSession != null)
        {
            mSession.unRegisterCustomControlForNotification(this);
            // Server-side registration exists only after doRegistration has succeeded, so it is
            // undone only in that case.
            if(mRegistered)
            {
                mSession.unRegisterCustomControl(this);
                informShells();    // shell may have cached program name - remove
            }
            mRegistered = false;
        }
        else
        {
            if(T.race("CET")) T.race("CET", "GuiCustomControl.setName NO SessionRootI available.");
        }
        // The superclass cleanup runs last, after the session no longer holds this control.
        super.cleanUp();
    }

    public void setParent(BasicContainerI container, BasicParentInfoI parentInfo)
    {
        super.setParent(container, parentInfo);

        // A null container means the control is being detached, so no subscription is made.
        if(container != null && !isPersonasProxy())
        {
            // The cast requires the parent info to be a GuiParentInfo; any other type throws
            // ClassCastException.
            GuiSessionRootI sessionRoot = ((GuiParentInfo)parentInfo).getSessionRoot();
            if(sessionRoot != null)
            {
                mSession = sessionRoot;
                sessionRoot.registerCustomControlForNotification(this);
            }
        }
    }

    private PersonasGuiCustomControlI getPersonasDelegate()
    {
        return (PersonasGuiCustomControlI)getBasicPersonasDelegate();
    }

    public void postCopyProperties(BasicComponentI from)
    {
        super.postCopyProperties(from);
    }

    /**
     * registration to session object and AS
     */
    public void   doRegistration()
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCustomControl.doRegistration("+getName()+")");
        }

        if(isPersonasProxy())
        {
            // Personas proxies are not registered.
        }
        else
        {                   
            if(!mRegistered)
            {
                if (T.race("CET"))
                {
                    T.race("CET", "   register GuiCustomControl...");
                }
                // properties of Control are all set: now inform Server ...

                GuiParentInfo pi   = getParentInfo();
                // Overwrites mSession with the session root of the current parent. This requires
                // parent info with a frame window root to be present.
                mSession         = pi.getSessionRoot();
                mProgram         = pi.getFrameWindowRoot().getProgramName();
                mDynpro          = pi.getFrameWindowRoot().getDynproName();
                mDynproLevel     = mSession.computeDynproLevel(this);
                mName            = (mPersonasOrigName == null) ? getName() : mPersonasOrigName;
                mSession.registerCustomControl(this, mProgram, mDynpro, mDynproLevel, mName);

                // Set only after the session call returns, so an exception during registration
                // leaves the control unregistered.
                mRegistered    = true;
            }
            else
            {
                // Recomputes all four registration keys so they can be compared with the stored
                // ones.
                String newProgram  = getParentInfo().getFrameWindowRoot().getProgramName();
                String newDynpro   = getParentInfo().getFrameWindowRoot().getDynproName();
                int    newDynproLevel = mSession.computeDynproLevel(this);
                String newName     = (mPersonasOrigName == null) ? getName() : mPersonasOrigName;

                // If any key differs, the control re-registers. For example, if the dynpro changes
                // from "0100" to "0200" while the program stays the same, the control is
                // unregistered and registered again. If all four keys match, nothing happens.
                if( (!newProgram.equals(mProgram))
                        || (!newDynpro.equals(mDynpro))
                        || (!newName.equals(mName))
                        || (newDynproLevel != mDynproLevel) )
                {
                    if(mSession != null)                        // unregister - register with new parms
                    {
                        if(T.race("CET")) T.race("CET", "   GuiCustomControl changed ABAP context (AGI recycling) -> reregistering");
                        // Unregistration must use the old keys, so it happens before the fields
                        // are overwritten; registration with the new keys follows.
                        mSession.unRegisterCustomControl(this);
                        informShells();    // shell may have cached program name - remove
                        mProgram         = newProgram;
                        mDynpro          = newDynpro;
                        mName            = newName;
                        mDynproLevel     = newDynproLevel;
                        mSession.registerCustomControl(this, mProgram, mDynpro, mDynproLevel, mName);
                    }
                    else
                    {
                        T.raceError("GuiCustomControl.endComponentUpdate NO SessionRootI available.");
                    }
                }
            }
        }
    } 
    
    private void informShells()
    {
        // Only direct children are visited; nested shells are not reached.
        BasicComponentI[] comps = getComponents();
        for(int i=0;i<comps.length;i++)
        {
            BasicComponentI comp = comps[i];
            if(comp instanceof GuiShell)
            {
             ((GuiShell)comp).setCustomControl(null);
            }
        }
    }

    /**
     * Set by setParent or doRegistration and used by cleanUp. The program, dynpro, name and level
     * fields hold the keys last sent to the session.
     */
    private          GuiSessionRootI  mSession;
    private          String           mProgram;
    private          String           mDynpro;
    private          String           mName;
    private          String           mPersonasOrigName;
    private          int              mDynproLevel;
    private          boolean          mRegistered;
}
