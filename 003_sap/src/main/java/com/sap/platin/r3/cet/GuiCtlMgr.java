package com.sap.platin.r3.cet;

import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.misc.GuiGlobalServiceI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiLocaleInfo;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.base.util.Language;
import com.sap.platin.r3.cet.guiservices.GuiServiceDragDrop;
import com.sap.platin.r3.cet.guiservices.GuiServices;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.r3.control.sapawt.SAPPanel;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.dataprovider.GuiDataProvider;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionInfo;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiControlState;
import com.sap.platin.r3.util.GuiHeavyWeightManager;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.r3.util.GuiXMLListener;
import com.sap.platin.r3.util.GuiXMLManager;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * <p> The GuiCtlMgr (Control Manager) controls all the shells that can be created for
 * the current I-Mode. The container shells and the beans are managed by this class.
 * The following table shows the class ids that are mapped to Java classes:
 * <br>clsid = "SAPGUI.CONTAINERCTRL.1"
 * <br>clsid = "SAPGUI.DOCKINGCTRL.1"
 * <br>clsid = "SAPGUI.DIALOGCTRL.1"
 * <br>clsid = "SAPGUI.GOSCONTAINERCTRL.1"
 * <br>clsid = "SAPGUI.ComboBoxCtrl.1"
 * <br>clsid = "SOUND.SOUNDCTRL.1"
 * <br>clsid = "SAP.Toolbar.1"
 * <br>clsid = "SAP.TableTreeControl.1"
 * <br>clsid = "com.sap.platin.cet.GuiSplitterShell"
 * <br>clsid = "com.sap.platin.cet.GuiGOSShell"
 * <br>clsid = "SAP.HTMLControl.1"
 * <br>clsid = "Sapgui.InfoCtrl.1"
 * <br>
 *<pre>
 *
 *
 *  +--------+
 *  |        |     +------------+
 *  |        |     |            |
 *  |GuiCtlMgr-----|GuiShell    | .. container shell
 *  |        |     |            | .. generic beans
 *  |        |     +------------+
 *  |        |       0...n
 *  +--------+
 *</pre>
 * </p>
 */
public class GuiCtlMgr extends GuiComponent implements GuiServiceI, GuiXMLListener, GuiLockListener
{
    static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiCtlMgr.java#14 $";

    // class name of the GuiServices object
    public static final String kGuiServices = "com.sap.platin.r3.cet.guiservices.GuiServices";
    
    public static final long INVALID_DYNPRO = -1;

    private GuiSessionRootI mSessionRoot;
    private Vector<GuiShell> mCtlShells; // List of all GuiShells
    private Vector<GuiCtlInfo> mShellCustomControl; //List of all possible Shell-CustomControl registrations
    private Vector<PropertyItem> mPropertyCache; //List of all Properties to check on fill xml
    private Hashtable<Integer, GuiVContainerI> mContainerHash; //Hashtable of all CO-Containers
    private Hashtable<String, String> mMapStringTable; //holds the mapping from classId to Java Class
    private String mIMode;
    private GuiServices mGuiServices;
    private boolean mHasBean;           // set during creation if the new shell needs a bean object
    private int mNextWindowHandle;
    private int mLastFiredShell;
    private int mLastFiredEvent;
    private GuiXMLManager mXMLManager;
    private Hashtable<Integer, Vector<ControlProperty>> mControlsTagHash; // shellid -> propertyvector


    /**
     * Standard constructor for the Control Manager.
     */
    public GuiCtlMgr()
    {
        if (T.race("CET"))
        {
            T.race("CET", "new GuiCtlMgr"); //NOI18N
        }

        mHasBean = false;
        mLastFiredShell = -1;
        mLastFiredEvent = -1;
        mXMLManager = null;

        mCtlShells = new Vector<GuiShell>();
        mShellCustomControl = new Vector<GuiCtlInfo>();
        mPropertyCache = new Vector<PropertyItem>();
        mContainerHash = new Hashtable<Integer, GuiVContainerI>();
        mMapStringTable = new Hashtable<String, String>();
        mControlsTagHash = new Hashtable<Integer, Vector<ControlProperty>>();

        try
        {
            // If GuiServices cannot be created, the error is only logged and the manager is still
            // built, with mGuiServices left null.
            mGuiServices = (GuiServices) GuiAutomationDispatcher.createObject("java:"+kGuiServices);
            if (mGuiServices != null)
            {
                mGuiServices.setCtlMgr(this);
            }
        }
        catch (Exception e)
        {
            T.raceError("   can't create GuiServices:"+e);
            e.printStackTrace();
        }

        // creates all supported mappings for the used generic control
        createClassStringTable();
    }


    /**
     * Returns the type id for this component.
     * @return the type id for this component.
     */
    public String getTypeId()
    {
        return "ctlmgr";
    }

    /**
     * Returns false since the control manager component is not a component on the normal session hierachy.
     * It is controlled by the I-Mode that doesn't require a scripting id.
     * @return is scripting id needed.
     */
    protected boolean shouldRegisterScriptingID()
    {
        return false;
    }

    public void setSessionRoot(GuiSessionRootI sessionRoot)
    {
        // A null root is ignored. The manager then keeps the root it had before, and does not
        // register any listeners.
        if (sessionRoot != null)
        {
            mSessionRoot = sessionRoot;
            mXMLManager = mSessionRoot.getXMLManager();
            mSessionRoot.addXMLListener(this);
            mSessionRoot.addGuiLockListener(this, false);
        }
    }

    protected void finalize() throws Throwable
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.finalize()"); //NOI18N
        }
        super.finalize();
    }

    /**
     * Overwritten clean function to free all allocated resources.
     */
    public void cleanUp()
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.cleanUp(" + mIMode + ")"); //NOI18N
        }
        // First clean up any possible allocated shell resources
        // Delete the container from top to buttom.
        for (int i = mCtlShells.size();i > 0;i--)
        {
            GuiShell shell = mCtlShells.elementAt(i-1);
            Object bean = shell.getObject();
            if (bean != null)
            {
                GuiAutomationDispatcher.destroyObjectIgnoringRefCount(bean);
            }
            DestroyWindow(shell.getShellId());
        }

        // cleanUp expects mGuiServices and mSessionRoot to be non-null. If GuiServices creation
        // failed in the constructor, or setSessionRoot was never called with a root, this step
        // throws.
        mGuiServices.destroy();

        // unregister XMLListener from SessionRoot
        mSessionRoot.removeXMLListener(this);
        mSessionRoot.removeGuiLockListener(this);

        // NULL'ify the vectors.
        mCtlShells = null;
        mShellCustomControl = null;
        mPropertyCache = null;
        mContainerHash = null;
        mMapStringTable = null;
        mSessionRoot = null; // free the reference to GuiSessionRoot
        
        super.cleanUp();
    }

    /**
     * This method creates the GuiShell-Object
     * @param id The shell id.
     * @param className The class name of the shell to use.
     * @param style Style for creating the shell.
     * @param parentContainerID Used if to shell should be added in a container control.
     * @return the created bean, or this control manager if the shell has no bean.
     */
    public final Object CreateControl(int id, String className, int style, int parentContainerID)
    throws Exception
    {
        BasicContainerI parent = null;
        GuiShell shell = null;
        Object bean = null;

        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.CreateControl() I-Mode: " + mIMode); //NOI18N
        }

        className = mapClassString(className);
        
        shell = createShell(id, className, style,  parentContainerID);

        addCtlShell(shell);

        // infer the 'real IC parent id'
        int parentID = shell.getDynproLevel();
        // Dynpro levels '0...9' are mapped to the static shell ids '10...19'
        if (parentID >= 0 && parentID <= 9)
            parentID += 10;

        // The listed ids (-1, 0, 10 to 19, 33, 99) are registered with the session root as
        // top-level shells. Any other value is treated as the id of an existing container shell,
        // and the new shell is added to it as a child.
        switch (parentID)
        {
            case -1:
            case 0:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 33:
            case 99:
                 if (mSessionRoot != null)
                 {
                    mSessionRoot.registerShell(shell, parentID);
                 }
                 break;
            default:
                parent = findCtlShell(parentID);
                if (parent != null)
                    parent.add(shell);
                else
                    T.raceError("*** GuiCtlMgr.CreateControl() can't find a shell container"); //NOI18N
        }

        // mHasBean was set as a side effect of createShell above, so the shell must be created
        // before this test. It is reset right after, so a later call cannot see a stale true. When
        // the shell has no bean, the control manager itself is returned as the object.
        if (mHasBean)
        {
            bean = shell.createObject(className);
        }
        else
            bean = this;
        mHasBean = false;

        //add the system and theme properties to the passed bean
        if(mSessionRoot != null && bean instanceof JComponent && mSessionRoot.getInfo() != null) {
            ((JComponent)bean).putClientProperty("system", mSessionRoot.getInfo().getSystemName());
            ((JComponent)bean).putClientProperty("theme", mSessionRoot.getInfo().getTheme());
        }

        return bean;
    }

    /**
     * This method uses the reference to a container to add this Shell into the
     * given parent container. createContainerRef has to be called before this method.
     * @param id The type id of the container.
     * @param className The class name of the control to use.
     * @param style Style for initializing this bean.
     * @param parentContainerRef Used if to shell should be added in an co container control.
     */
    public final Object CreateControl2(int id, String className, int style, int parentContainerRef)
    throws Exception
    {
        BasicContainerI parent = null;
        GuiShell shell = null;

        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.CreateControl2() I-Mode: " + mIMode + " Hascode: " + parentContainerRef); //NOI18N
        }

        // The reference is consumed here: it is removed from the table before the shell is built,
        // so each reference from createContainerRef can be used only once. An unknown or reused
        // reference only logs an error, and no shell is created.
        Integer referenceKey = new Integer(parentContainerRef);
        parent = mContainerHash.get(referenceKey);
        if (parent != null)
        {
            mContainerHash.remove(referenceKey);
            className = mapClassString(className);

            shell = createShell(id, className, style, -1);

            if (shell != null)
            {
                addCtlShell(shell);

                // the referenced container is the parent
                parent.add(shell);
            }
        }
        else
            T.raceError("*** GuiCtlMgr.CreateControl2 can't find a valid container"); //NOI18N

        return this;
    }


    /**
     * Creates a container ref for a new shell, which will be nested into another one.
     * The client needs to send this reference to the java side. It will be used in the 
     * CreateControl2() method.
     * @param cont The container for the new shell.
     * @return a reference id for this new shell
     */
    public final int createContainerRef(GuiVContainerI cont)
    {
        // is added a ref hash map table, that gives out a handle
        int hash = mNextWindowHandle++;
        mContainerHash.put(hash, cont);
        return hash;
    }

    /**
     * Removes the shell from control manager. (using the cached shell id)
     * @param id The typeId of the shell. This id is not the DynPro Id!
     */
    public final void DestroyWindow(int id)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.DestroyWindow(): " + id); //NOI18N
        }

        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            // The order matters. The shell is unregistered from the session and its cached
            // properties are dropped before it is destroyed, so the next post does not read a
            // destroyed shell. It is detached from its parent and removed from the list last.
            mSessionRoot.unRegisterShell(shell);
            unregisterCachedProps(id);
            shell.destroy();
            BasicContainerI parent = shell.getParentContainer();
            if (parent != null)
            {
                parent.remove(shell);
            }
            removeCtlShell(id);
        }
    }


    /**
     * This method links a container shell with generic bean (GUI Container) to the
     * given program and dynpro
     * @param id The typeId of the shell. This id is not the DynPro Id!
     * @param program The program name.
     * @param dynpro The dynpro value.
     */
    public final void LinkControl(int id, String program, String dynpro)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.LinkControl()"); //NOI18N
        }

        GuiShell shell = findCtlShell(id);
        if (shell != null)
            shell.link(program, dynpro);
    }


    /**
     * This method links a container shell with generic bean (UI Element Container / CO-Flow) to the
     * given container
     * @param id The typeId of the shell. This id is not the DynPro Id!
     * @param container The container name.
     */
    public final void LinkContainer(int id, String container)
    {
        if (T.race("CET"))
           T.race("CET", "GuiCtlMgr.LinkContainer()"); //NOI18N

        GuiShell shell = findCtlShell(id);
        if (shell != null)
            shell.linkContainer(container);
        
    }


    /**
     * This method adds the value of the 'sourceObject' property to the destObject.
     * If sourceProperty is set to "", the source object itself is assigned.
     * @param sourceObject The object that must be 'cloned'.
     * @param sourceProperty The source property that holds the value that has to copied
     * to the destination object.
     * @param destObject The object to add the property value of the source object.
     * @param destProperty Destination obejct property name.
     */
    public final void AssignProperty(Object sourceObject, String sourceProperty,
                                     Object destObject, String destProperty)
    {
        AssignProperty2(sourceObject, sourceProperty, destObject, destProperty);
    }

    /**
     * Use this method to add a property to an object
     * @param sourceObject The object that must be 'cloned'.
     * @param sourceProperty The source property that holds the value that has to copied
     * to the destination object.
     * @param destObject The object to add the property value of the source object.
     * @param destProperty Destination obejct property name.
     */
    public final void AssignProperty2(Object sourceObject, String sourceProperty,
                                      Object destObject, String destProperty)
    {
        Object theProperty = null;

        // An empty sourceProperty means the source object itself is assigned. When the getter
        // fails, null is still passed to the setter.
        if (sourceProperty.equals("")) //NOI18N
            theProperty = sourceObject;
        else
            try
            {
                // 2: getter invocation
                theProperty = GuiAutomationDispatcher.invoke(sourceObject, sourceProperty, null, 2);
            }
            catch (Throwable t)
            {
                T.raceError("*** GuiCtlMgr.AssignProperty2: get method invocation failed"); //NOI18N
                t.printStackTrace();
            }

        Object[] params = new Object[1];
        params[0] = theProperty;

        try
        {
            // 3: setter invocation
            GuiAutomationDispatcher.invoke(destObject, destProperty, params, 3);
        }
        catch (Throwable t)
        {
            T.raceError("*** GuiCtlMgr.AssignProperty2: get method invocation failed"); //NOI18N
            t.printStackTrace();
        }
    }

    /**
     * Sets a new property.
     * @param id The typeId of the shell. This id is not the DynPro Id!
     * @param command The command for SetProperty.
     * @param data Command to execute in al property string.
     */
    public final void SetProperty(int id, int command, String data)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.SetProperty()"); //NOI18N
        }

        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            shell.setProperty(command, data);
        }
    }


    /**
     * Returns the property value of the requested property.
     * @param id  The typeId of the shell. This id is not the DynPro Id!
     * @param command The command to call.
     */
    public final String GetProperty(int id, int command)
    {
        if (T.race("CET"))
        {
           T.race("CET", "GuiCtlMgr.GetProperty()"); //NOI18N
        }

        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            return shell.getProperty(command);
        }
        return null;
    }


    /**
     * Registers a shell event for the given shell.
     * @param id The shellId reference.
     * @param event The event id.
     */
    public final void RegisterEvent(int id, int event)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.RegisterEvent() shell: " + id + " event: " + event); //NOI18N
        }

        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            shell.registerShellEvent(event);
        }
    }


    /**
     * Unregisters a shell event for the given shell.
     * @param id shell reference.
     * @param event The event id.
     */
    public final void UnregisterEvent(int id, int event)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.UnregisterEvent() shell: " + id + " event: " + event); //NOI18N
        }

        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            shell.unregisterShellEvent(event);
        }
    }


    /**
     * Registers a control event for the given shell.
     * @param id The shell reference.
     * @param event The control (bean) event id.
     */
    public final void RegisterOcxEvent(int id, int event)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.RegisterOcxEvent()"); //NOI18N
        }

        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            shell.registerCtlEvent(event);
        }
    }


    /**
     * Unregisters a control event for the given shell.
     * @param id The shell reference.
     * @param event The control (bean) event id.
     */
    public final void UnregisterOcxEvent(int id, int event)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.UnregisterOcxEvent()"); //NOI18N
        }
        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            shell.unregisterCtlEvent(event);
        }
    }


    /**
     * This method registers a global control event for the given shell.
     * @param id The shell reference.
     * @param event The control event id.
     */
    public final void RegisterGlobalOcxEvent(int id, int event)
    {
        if (T.race("CET"))
        {
           T.race("CET", "GuiCtlMgr.RegisterGlobalOcxEvent()"); //NOI18N
        }
        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            shell.registerGlobalCtlEvent(event);
        }
    }


    /**
     * This method unregisters a global control event for the given shell.
     * @param id The shell reference.
     * @param event The control event id.
     */
    public final void UnregisterGlobalOcxEvent(int id, int event)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.UnregisterGlobalOcxEvent()"); //NOI18N
        }
        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            shell.unregisterGlobalCtlEvent(event);
        }
    }


    /**
     * This method sets the java focus to the given shell.
     * @param id The shell reference.
     */
    public final void SetFocus(int id)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.SetFocus()"); //NOI18N
        }
        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            shell.requestFocus();
        }
    }


    /**
     * This method sets a context menu to the shell
     * @param id The shell reference.
     * @param data GuiObject which provides nodeId, functionCode and text for all entries
     * @param flags Flags for the context menu; not evaluated here.
     */
    public void setContextMenu(int id, DPDataI data, int flags)
    {
        if (T.race("CET"))
            T.race("CET", "GuiCtlMgr.setContextMenu() for shell: "+id); //NOI18N

        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            GuiContextMenu anchorMenu = shell.buildAndSetContextMenu(data, this);
            shell.setContextMenu((SapContextMenuI)anchorMenu.getSAPContextMenu());
        }
        else
            T.raceError("   can't find shell for id: "+id); //NOI18N
    }


    /**
     * Returns the bean object for the requested shell reference.
     * @param id id of the shell.
     */
    public final Object GetObject(int id)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.GetObject()"); //NOI18N
        }

        GuiShell shell = findCtlShell(id);
        if (shell != null)
        {
            return shell.getObject();
        }
        return null;
    }


    /**
     * Allows the session to resize.
     */
    public final void Resize()
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.Resize()"); //NOI18N
        }
        mSessionRoot.setResizeAllowed(true);
    }


    /**
     * Returns the GuiServices bean.
     * @return The GuiServices object.
     */
    public final Object getGuiServices()
    {
        return mGuiServices;
    }


    /**
     * Does nothing apart from tracing.
     */
    public final void Flush()
    {
        if (T.race("CET"))
           {
            T.race("CET", "GuiCtlMgr.Flush()"); //NOI18N
           }
    }


    /**
     * DLL function calls are not supported.
     * @param path Path of the DLL.
     * @param funcName Name of the funtion to call.
     * @return always false.
     */
    public final boolean CallDLLFunction(String path, String funcName)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.CallDLLFunction()"); //NOI18N
        }
        return false;
    }


    /**
     * This method returns an event parameter from an event param list.
     * @param id id of the shell.
     * @param paramNo Index of the parameters.
     */
    public final Object GetEventParam(int id, int paramNo)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.GetEventParam()"); //NOI18N
        }

        GuiShell shell = findCtlShell(id);
        if (shell != null)
            return shell.getEventParam(paramNo);
        return null;
    }


    /**
     * The method is used to set IMode value to this control manager object.
     * @param iMode The string value that to be set to mIMode.*/
    public void setIMode(String iMode)
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.setIMode(): iMode: " + iMode); //NOI18N
        }
        mIMode = iMode;
    }

    /**
     * The method is used to get IMode value to this control manager object.
     * @return The string value mIMode in this object.*/
    public String getIMode()
    {
        return mIMode;
    }
    
    /**
     * This method is used to set function code to send to the back-end in the post. 
     * @param okCode The function code to send to back-end
     * @param async True if this function is running in an asynchronous thread; not evaluated here.
     */
    public void SetFunctionCode(String okCode, boolean async)
    {
        if (T.race("CET"))
            T.race("CET", "GuiCtlMgr.SetFunctionCode(): ok-code: "+okCode);
        
        mSessionRoot.setOkCode(okCode);
    }
    

    /**
     * Registers a Shell with a CustomControl,
     * e.g: <shell program="SAPLCONV" dynpro="0500" name="BEANTEST"/>
     * or   <shell program="SAPLCONV" dynpro="0500" dynprolevel="1" name="BEANTEST"/>
     * or   <shell name="BEANTEST"/>
     * 
     * @param shell to to be added to shell storage for CustomControl 
     * @param program on which the shell is located
     * @param dynpro screen in program in which the shell is located
     * @param dynproLevel level in status stack of this shell (0 = base screen, 1 = first subscreen, ..)
     * @param customControlName name of the beantag to look up.
     */
    public final void registerShellCustomControl(GuiShell shell, String program, String dynpro, int dynproLevel, String customControlName)
    {
        if (T.race("CET"))
        {
            T.race("CET","GuiCtlMgr.registerShellCustomControl("+mIMode+") Shell: "+ shell.getShellId() + " Program: " + program + " Dynpro: " + dynpro + " Level:" + dynproLevel + " CustomControl: " + customControlName); //NOI18N
        }

        //Remove shell from the session root
        mSessionRoot.unRegisterShell(shell);

        //Construct Info Object to store shell-custom control relation
        GuiCtlInfo info = new GuiCtlInfo(shell, program, dynpro, dynproLevel, customControlName);

        mShellCustomControl.addElement(info);

        //if Custom Control has been added check if it matches this shell
        GuiVContainerI customControl = mSessionRoot.checkCustomControlList(info);
        if (customControl != null)
            shell.setCustomControl(customControl);
    }

    /**
     * Unregisters the shell from mShellCustomControl Vector.
     * 
     * @param shell to be removed from the shell storage for CustomControl  
     */
    public final void unRegisterShellCustomControl(GuiShell shell)
    {
        if (T.race("CET"))
            T.race("CET","GuiCtlMgr.unRegisterShellCustomControl("+ mIMode+") Shell: "+ shell.getShellId()); //NOI18N

        // Only the first registration for the shell is removed. The index advances only when there
        // is no match.
        for (int index = 0; index < mShellCustomControl.size();)
        {
            GuiCtlInfo info = mShellCustomControl.elementAt(index);
            if (info.getControl() == shell)
            {
                mShellCustomControl.removeElementAt(index);
                if (T.race("CET"))
                    T.race("CET","   ...shell found"); //NOI18N
                break;
            }

            index++;
        }
    }    
    
    /**
     * This method is overwritten to set the session root from the parent info.
     * 
     * @param container to added as parent to this thing
     * @param parentInfo Information about the parent
     */
    public void setParent(BasicContainerI container, BasicParentInfoI parentInfo)
    {
        super.setParent(container, parentInfo);
        if (container != null)
        {
            // set session root
            setSessionRoot(((GuiParentInfo)parentInfo).getSessionRoot());
        }
    }

    /**
     * Returns the SAPLogon code page back-end charset
     * @return the sta:login:codePage value
     */
    public String GetSapLogonCodepage()
    {
       String retVal = null;
       int dCodePage = 0;
       if(mSessionRoot != null)
       {
          // This assumes the session root is a GuiSession. The download codepage of the connection
          // is preferred. If there is none, the default charset is tried, then the content
          // encoding, and "1" is returned when no codepage is found.
          BasicContainerI pCon = ((GuiSession)mSessionRoot).getParentContainer();
          if(pCon != null && pCon instanceof GuiConnection)
          {
             GuiConnection con = (GuiConnection)pCon;
             BasicConnectionDocument cDoc = con.getConnectionDocument();
             dCodePage = cDoc.getDownloadCodepage();
             retVal = Integer.toString(dCodePage);
          }
       }
       if(retVal == null)
       {
          retVal = GuiLocaleInfo.getCodepage(Charset.defaultCharset().displayName());

          if(retVal == null)
             retVal = GuiLocaleInfo.getCodepage(Charset.forName(getContentEncoding()).displayName());
       }
       
       return retVal != null ? retVal : "1";
    }

    /**
     * Prepares the shell that contains the current permanent focus owner
     * for sending the control focus.
     */
    public void checkForControlFocus()
    {
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        if (c == null)
            return;

        boolean found = false;
        // The search walks up from the permanent focus owner to the first SAPPanel whose shell
        // delegate is one of this manager's shells. Shells of other managers are ignored.
        for ( ;  c != null && !found;  c = c.getParent())
        {
            if (c instanceof SAPPanel)
            {
                Object shell = ((SAPPanel)c).getClientProperty("shelldelegate");
                if (shell != null)
                {
                    for (int index = 0; index < mCtlShells.size();index++)
                    {
                        GuiShell currShell = mCtlShells.elementAt(index);
                        if (currShell == shell)
                        {
                            currShell.prepareForSendingControlFocus();
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Container class for a cached property and its old value
     */
    class PropertyItem
    {
        public GuiShell mShell;
        public String mPropertyName;
        public int mShellProperty;
        public String mValue;

        public PropertyItem(GuiShell shell, String propertyName)
        {
            mShell = shell;
            mPropertyName = propertyName;
            mValue = null;
            try
            {
                // A numeric name of 1 or more selects a shell property command, read through
                // getProperty. Any other name, including "0" or a negative number, is read as a
                // bean getter by name.
                mShellProperty = Integer.parseInt(propertyName);
            }
            catch (NumberFormatException e)
            {
                // mShellProperty stays zero -> property name will be used
                mShellProperty = 0;
            }
        }

        public String getValue()
        {
            return mValue;
        }

        public void setValue(String newValue)
        {
            mValue = newValue;
        }

        public GuiShell getShell()
        {
            return mShell;
        }

        public String getPropertyName()
        {
            return mPropertyName;
        }

        public String computePropertyValue()
        {
            Object theProperty = null;
            // A shell property is returned as the shell gives it. A bean getter result is
            // converted to its ABAP form, and a null result or a failed call gives null.
            if (mShellProperty > 0)
            {
                return mShell.getProperty(mShellProperty);
            }

            Object bean = mShell.getObject();
            if (bean != null)
            {
                try
                {
                    // 2: getter invocation
                    theProperty = GuiAutomationDispatcher.invoke(bean, mPropertyName, null, 2);
                }
                catch (Throwable t)
                {
                    T.raceError("*** GuiCtlMgr.computePropertyValue: get method invocation failed"); //NOI18N
                    t.printStackTrace();
                }
                if (theProperty != null)
                    return GuiXMLManager.convertJavaToABAP(theProperty);
            }
            return null;
        }
    }

    /**
     * Registers a property of the given shell whose value is checked for changes on every XML generation.
     */
    public final void registerCachedProp(int id, String propertyName)
    {
        if (T.race("CET"))
            T.race("CET", "GuiCtlMgr.registerCachedProp ("+ id + ", " + propertyName + ")"); //NOI18N

        GuiShell shell = findCtlShell(id);
        // The shell is looked up now. If it is not found, no item is stored.
        if (shell == null)
        {
            T.raceError("   can't find shell for id: "+id); //NOI18N
            return;
        }
        PropertyItem newItem = new PropertyItem(shell, propertyName);
        mPropertyCache.addElement(newItem);
    }

    /**
     * Remove property item created according to a given shell
     */
    public final void unregisterCachedProps(int id)
    {
        //Walk through registered properties and delete them if from the given shell
        if (mPropertyCache.size() > 0)
        {
            int vectorSize = mPropertyCache.size();
            // The loop runs backwards so that removing an element does not shift the indexes still
            // to be visited.
            for (int numProp = vectorSize - 1; numProp >= 0; numProp--)
            {
                PropertyItem propItem = mPropertyCache.elementAt(numProp);
                if (propItem.getShell().getShellId() == id)
                {
                    mPropertyCache.removeElementAt(numProp);
                }
            }
        }
    }

    /**
     * Set event or property changes coming from bean.
     * @param shellId the id of the changed shell
     * @param eventId event or property.
     */
    public void lastFiredShell(int shellId, int eventId)
    {
        mLastFiredShell = shellId;
        mLastFiredEvent = eventId;
    }



    public void beforeGenerateXML(boolean isRFC)
    {
        // notify all shells that the post is starting
        for (int i=0; i<mCtlShells.size(); i++)
        {
            GuiShell shell = mCtlShells.elementAt(i);
            shell.beforeGenericProperties();
        }
    }

    /**
     * Refers to the GuiXMLListener interface and is automatically called by the SessionRoot.
     * Adds the last fired event (non-RFC only) to the EVENTS node, and the changed cached
     * properties and generic properties of all shells to the CONTROLS node.
     * Does nothing if this is not the active control manager of the session.
     */
    public void generateXML(boolean isRFC)
    {
        if (T.race("CET"))
            T.race("CET", "GuiCtlMgr.generateXML"); //NOI18N

        // Only if this is the active ctlmgr, let it modify the event XML
        if (mSessionRoot.getCtlMgr() != this)
        {
            if (T.race("CET"))
                T.race("CET","   -> not the active GuiCtlMgr. Do nothing.");
            return; // do NOT change the XML.
        }

        // the event is only added for non-rfc,
        // the property cache is applied in both scenarios

        if (!isRFC && mLastFiredShell >= 0)
        {
            CreateEventsXMLTree(); 
        }

        if (mPropertyCache.size() > 0)
        {
            for (int numProp=0; numProp < mPropertyCache.size(); numProp++)
            {
                PropertyItem propItem = mPropertyCache.elementAt(numProp);
                String oldValue = propItem.getValue();
                // A null value is treated as an empty string. A property that has never been sent
                // has a null old value, so it is always sent on the first post, even when its
                // value is empty. After that it is sent only when the value changes.
                String newValue = propItem.computePropertyValue();
                if (newValue == null)
                    newValue = "";
                if (oldValue == null || !newValue.equals(oldValue))
                {
                    if (T.race("CET"))
                        T.race("CET", "   Shell: " + propItem.getShell().getShellId() + " PropName: " + propItem.getPropertyName() + " old value: " + oldValue + " new value: " + newValue);

                    // Cached properties are written as PROPERTY nodes with isGeneric false. The
                    // shell's own generic properties below are written with true and end up as
                    // attributes of one GENERIC node.
                    addControlProperty(propItem.getShell().getShellId(), propItem.getPropertyName(), newValue, false);
                    propItem.setValue(newValue);
                }
            }
        }

        // loop through all shells and collect the property information, if provided
        for (int i=0; i<mCtlShells.size(); i++)
        {
            GuiShell shell = mCtlShells.elementAt(i);
            Hashtable<String, String> hash = shell.checkForGenericProperties();
            if (hash != null)
            {
                Enumeration<String> e = hash.keys();
                while (e.hasMoreElements() )
                {
                    String propertyName = e.nextElement();
                    String propertyValue = hash.get(propertyName);
                    addControlProperty(shell.getShellId(), propertyName, propertyValue, true);
                }
            }
        }

        // add control tags with added properties
        if (!mControlsTagHash.isEmpty())
            createControlsXMLTree();
    }




/**
   * Added the given values to the mControlsTagHash.
   * If there is no property list for the shell, add one.
   * @param shellId int id of the shell
   * @param propertyName String name of the property
   * @param propertyValue String value of the property
   * @param isGeneric boolean Is it a user defined or predefined property
   */
  private void addControlProperty(int shellId, String propertyName,
                                  String propertyValue, boolean isGeneric)
  {
      if (T.race("CET"))
          T.race("CET", "GuiCtlMgr.addControlProperty("+ shellId + ") name: " + propertyName + " value: " + propertyValue + " isGeneric: " + isGeneric); //NOI18N

      // Properties for the same shell are added to one list in the order they arrive. Duplicates
      // are kept, so the same name can appear as several PROPERTY nodes.
      Vector<ControlProperty> propertyList = mControlsTagHash.get(shellId);
      if (propertyList == null)
      {
          propertyList = new Vector<ControlProperty>();
          mControlsTagHash.put(shellId, propertyList);
      }
      ControlProperty property = new ControlProperty(propertyName, propertyValue, isGeneric);
      propertyList.addElement(property);
  }

    /**
     * Adds the collected properties of mControlsTagHash to the CONTROLS node
     * and clears the hash.
     *<pre>
     *<font color="#336633"> &lt;CONTROLS&gt;
     *.. // repeating subnodes
     *   &lt;CONTROL SHELLID="12"&gt;
     *      &lt;PROPERTY VALUE="X" NAME="TestProperty"/&gt;
     *      &lt;GENERIC TestProperty = "XXX"/&gt;
     *   &lt;/CONTROL &gt;
     *
     * &lt;/CONTROLS&gt;</font>
     *</pre>
     */
    private void createControlsXMLTree()
    {
        XMLNode controlsNode = null;
        if (mControlsTagHash.isEmpty())
            return;

        // get the CONTROLS subnode
        controlsNode = mXMLManager.getNode("CONTROLS");


        // GENERIC can be only one, so if there is one
        // construct it only once in each element
        Enumeration<Integer> e = mControlsTagHash.keys();
        // Hashtable keys come out in no fixed order, so the order of the CONTROL nodes in the
        // output is not stable.
        while (e.hasMoreElements())
        {
            XMLNode controlNode = new XMLNode("CONTROL");
            controlsNode.add(controlNode);

            Integer shellId = e.nextElement();
            controlNode.setAttribute("SHELLID", shellId.intValue());

            Vector<ControlProperty> propertyList = mControlsTagHash.get(shellId);
            if (propertyList != null)
            {
                XMLNode genericProps = null;
                for (int index=0; index<propertyList.size(); index++)
                {
                    ControlProperty property = propertyList.elementAt(index);
                    if (! property.isGeneric())
                    {
                        XMLNode propertyNode = new XMLNode("PROPERTY");
                        controlNode.add(propertyNode);
                        propertyNode.setAttribute("VALUE", property.getPropertyValue());
                        propertyNode.setAttribute("NAME", property.getPropertyName());
                    }
                    else
                    {
                        // Only one GENERIC node is created for each CONTROL, and every generic
                        // property becomes an attribute of it. If a name appears twice, the later
                        // value replaces the earlier one.
                        if (genericProps == null)
                        {
                            genericProps = new XMLNode("GENERIC");
                            controlNode.add(genericProps);
                        }
                        genericProps.setAttribute(property.getPropertyName(), property.getPropertyValue());
                    }
                }
            }
        }

        // clear all collected properties
        mControlsTagHash.clear();
    }

    /**
     * Adds the last fired event with its parameters to the EVENTS node:
     * <P>
     * <font color="#336633">   &lt;EVENTS&gt;
     * <br>     &lt;EVENT EVENTID="x" SHELLID="y"&gt;
     * <br>         &lt;PARAM PID="0" VALUE="ttt" /&gt;
     * <br>         &lt;PARAM PID="1" VALUE="uuu" /&gt;
     * <br>     &lt;/EVENT &gt;
     * <br> &lt;/EVENTS&gt;
     * </font><br>
     * Afterwards the last fired shell and event are reset.
     */

    private void CreateEventsXMLTree()
    {
        XMLNode eventsNode = mXMLManager.getNode("EVENTS");

        XMLNode eventNode = new XMLNode("EVENT");
        eventsNode.add(eventNode);
        eventNode.setAttribute("EVENTID", mLastFiredEvent);
        eventNode.setAttribute("SHELLID", mLastFiredShell);

        GuiShell shell = findCtlShell(mLastFiredShell);
        if (shell != null)
        {
            Object parameter = null;
            int paramIndex;
            // Parameters are read from index 0 upward until the shell returns null. The first null
            // ends the list, so any parameters after a gap are not sent.
            for (paramIndex=0; (parameter = shell.getEventParam(paramIndex)) != null; paramIndex++)
            {
                XMLNode paramNode = new XMLNode("PARAM");
                eventNode.add(paramNode);
                paramNode.setAttribute("PID", paramIndex);

                String parameterValue = GuiXMLManager.convertJavaToABAP(parameter);
                paramNode.setAttribute("VALUE", parameterValue);
            }
        }

        // clear I-Mode shell data
        mLastFiredShell = -1;
        mLastFiredEvent = -1;
    }



    /**
     * Creates the shell for the given (mapped) class name and sets
     * mHasBean if the shell needs a bean object.
     * 
     * @param id the shell id
     * @param className the mapped class name
     * @param style Style to be set for shell creation
     * @param parentContainerID the parent container id
     * @return GuiShell a shell to be applied to use
     */    
    private GuiShell createShell(int id, String className, int style,  int parentContainerID)
    {
        // This sets mHasBean for the caller as a side effect. Only the splitter shell and the
        // generic element shell get a bean; the container, dock, dialog and GOS shells do not. Any
        // class name that is not matched here becomes a plain GuiShell with a bean.
        GuiShell shell = null;

        if (className.equals("com.sap.platin.r3.cet.GuiContainerShell")) //NOI18N
        {
            shell = new GuiContainerShell(this, id, style, parentContainerID);
            mHasBean = false;
        }
        else if (className.equals("com.sap.platin.r3.cet.GuiDockShell")) //NOI18N
        {
            shell = new GuiDockShell(this, id, style, parentContainerID);
            mHasBean = false;
        }
        else if (className.equals("com.sap.platin.r3.cet.GuiDialogShell")) //NOI18N
        {
            shell = new GuiDialogShell(this, id, style, parentContainerID);
            mHasBean = false;
        }
        else if (className.equals("com.sap.platin.r3.cet.GuiSplitterShell")) //NOI18N
        {
            shell = new GuiSplitterShell(this, id, style, parentContainerID);
            mHasBean = true;
        }
        else if (className.equals("com.sap.platin.r3.cet.GuiGOSShell")) //NOI18N
        {
            // A GOS shell always gets parent container 0, whatever the caller passed.
            parentContainerID = 0;
            shell = new GuiGOSShell(this, id, style, parentContainerID);
            mHasBean = false;
        }
        else // everything else handled as element
        {
            shell = new GuiShell(this, id, style, parentContainerID);
            mHasBean = true;
        }

        return shell;
    }

    

    /**
     * Fills the Hashtable mMapStringTable with all known mapping classId strings
     */
    private final void createClassStringTable()
    {
        mMapStringTable.put("SAPGUI.CONTAINERCTRL.1", "com.sap.platin.r3.cet.GuiContainerShell");
        mMapStringTable.put("SAPGUI.DOCKINGCTRL.1", "com.sap.platin.r3.cet.GuiDockShell");
        mMapStringTable.put("SAPGUI.DIALOGCTRL.1", "com.sap.platin.r3.cet.GuiDialogShell");
        mMapStringTable.put("SAPGUI.GOSCONTAINERCTRL.1", "com.sap.platin.r3.cet.GuiGOSShell");
        mMapStringTable.put("com.sap.platin.cet.GuiGOSShell", "com.sap.platin.r3.cet.GuiGOSShell"); //NOI18N

        mMapStringTable.put("SAPGUI.ComboBoxCtrl.1", "com.sap.platin.beans.ComboBox");
        
        mMapStringTable.put("SOUND.SOUNDCTRL.1", "com.sap.platin.beans.SoundControl");

        mMapStringTable.put("SAP.Toolbar.1", "com.sap.components.controls.toolBar.SapToolBar");

            // Several ids map to the same class, for example both tree ids to SapTree and three
            // splitter ids to GuiSplitterShell.
            mMapStringTable.put("SAP.TableTreeControl.1", "com.sap.components.controls.tree.SapTree");
            
            mMapStringTable.put("com.sap.gfw.tree.Tree", "com.sap.components.controls.tree.SapTree");
            
            
            mMapStringTable.put("com.sap.components.controls.splitter.SapSplitter", "com.sap.platin.r3.cet.GuiSplitterShell");
            mMapStringTable.put("com.sap.gfw.Splitter", "com.sap.platin.r3.cet.GuiSplitterShell"); //NOI18N
            mMapStringTable.put("com.sap.platin.cet.GuiSplitterShell", "com.sap.platin.r3.cet.GuiSplitterShell"); //NOI18N
            mMapStringTable.put("com.sap.components.controls.htmlViewer.SapHtmlViewer", "com.sap.components.controls.html.SapBrowser");
            
            mMapStringTable.put("com.sap.components.controls.html.SapHTMLComponent", "com.sap.components.controls.html.SapBrowser");
            
            mMapStringTable.put("com.sap.platin.printing.SapFrontendPrinting", "com.sap.platin.r3.printing.SapFrontendPrinting");

        mMapStringTable.put("SAP.HTMLControl.1", "com.sap.components.controls.html.SapBrowser");
        mMapStringTable.put("com.sap.components.controls.sapImage.SapImage", "com.sap.components.controls.image.SapImage");
        mMapStringTable.put("Sapgui.InfoCtrl.1", "com.sap.platin.r3.control.GuiSapInfo");

        mMapStringTable.put("SAPGUI.TextEditCtrl.1", "com.sap.components.controls.textEdit.SapTextEdit");

        mMapStringTable.put("SAPGUI.ImageCtrl.1", "com.sap.components.controls.image.SapImage");

        mMapStringTable.put("SAPGUI.eCATTRecordingHost.1", "com.sap.platin.r3.scripting.eCatt.SapECatt");

        mMapStringTable.put("com.sap.components.controls.grid.SapGrid", "com.sap.components.controls.advancedGrid.SapGrid");

        mMapStringTable.put("com.sap.components.controls.calendar.SapCalendar", "com.sap.components.controls.calendar2.SapCalendar");
            
            mMapStringTable.put("com.sap.components.controls.combobox.SapComboBox", "com.sap.components.controls.combobox.SapComboBox");
            mMapStringTable.put("com.sap.components.controls.inputfield.SapInputField", "com.sap.components.controls.inputfield.SapInputField");
    }

    /**
     * Returns the mapped Java string.
     */
    private final String mapClassString(String classString)
    {
        // A class id that is not in the table is used unchanged as a Java class name.
        String retVal = mMapStringTable.get(classString);
        if (retVal == null)
        {
            retVal = classString;
        }
        return retVal;
    }


    /**
     * Locks all shells if the event queue of the session is locked.
     */
    public void guiLocked()
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.guiLocked. Notify all shells."); //NOI18N
        }
        
        // Lock the shells only if the event queue is locked
        if (((GuiSession)mSessionRoot).isEventQueueLocked())
        {
            for (int i=0; i<mCtlShells.size(); i++)
            {
                GuiShell shell = mCtlShells.elementAt(i);
                if (T.race("CET"))
                    T.race("CET", "   lock shell: "+shell.getShellId());
                shell.lockShell();
            }
        }
    }

    public void guiUnlocked()
    {
        if (T.race("CET"))
        {
            T.race("CET", "GuiCtlMgr.guiUnlocked. Notify all shells."); //NOI18N
        }

        // The session's changing state is checked before every shell, so unlocking stops partway
        // if the session starts changing.
        for (int i=0; !mSessionRoot.isChanging() && i<mCtlShells.size(); i++)
        {
            GuiShell shell = mCtlShells.elementAt(i);
            if (T.race("CET"))
                T.race("CET", "   unlock shell: "+shell.getShellId());
            shell.unlockShell();
        }
    }


    /**
     * Adds the given shell to the internal shell vector.
     * @param shell Shell container of possible Beans.
     */
    private final void addCtlShell(GuiShell shell)
    {
        mCtlShells.addElement(shell);
    }


    /**
     * Removes the given shell from the internal shell vector.
     * @param id	Id of the shell to remove.
     */
    private final void removeCtlShell(int id)
    {
        for (int i = 0;i < mCtlShells.size();i++)
        {
            GuiShell shell = mCtlShells.elementAt(i);
            if (shell.getShellId() == id)
            {
                mCtlShells.removeElementAt(i);
                return;
            }
        }
    }


    /**
     * Searches the shell that is requested with the given shell ID.
     * Special shell ID's (< 100) will be translated into internal container search.
     * @param id	ShellId of the shell.
     * @return GuiShell contained in the internal list mCtlShells with id 'id'.
     */
    public final GuiShell findCtlShell(int id)
    {
        // Ids below 100 never reach the shell list; they resolve to the session's static shells.
        // Ids 0 to 9 are moved up by 10, so id 3 resolves to static shell 13, the same mapping
        // that CreateControl applies to dynpro levels. An id of 10 to 99 is passed through
        // unchanged, and a negative id is passed on as it stands.
        if (id < 100)
        {
            if (id < 10) id += 10; // workaround for "bad" shellIds...
            return mSessionRoot.getStaticShell(id);
        }
        for (int i = 0;i < mCtlShells.size();i++)
        {
            GuiShell shell = mCtlShells.elementAt(i);
            if (shell.getShellId() == id)
            {
                return shell;
            }
        }
        return null;
    }

    /**
     * Check if a existing shell can get the new custom control.
     * If custom control exists, iterate thru shell list and find matching shell to add
     */
    public final void checkShellList(GuiCtlInfo customGuiCtlInfo)
    {
        if (T.race("CET1"))
        {
            T.race("CET1","GuiCtlMgr.checkShellList() for custom control: "
                            + " Name: " + customGuiCtlInfo.getCustomControlName()
                            + " Program:" + customGuiCtlInfo.getProgram()
                            + " Dynpro: " + customGuiCtlInfo.getDynpro()
                            + " Level: " + customGuiCtlInfo.getDynproLevel()
                            + " Size of list to check: " + mShellCustomControl.size());
        }

        // A copy of the list is walked, so setCustomControl can change the registrations without
        // disturbing this loop.
        Vector<GuiCtlInfo> searchVector = (Vector<GuiCtlInfo>) mShellCustomControl.clone();
        for (int index = 0; index < searchVector.size();index++)
        {
            GuiCtlInfo info = searchVector.elementAt(index);
            if (T.race("CET1"))
            {
                T.race("CET1"," Index: " + index
                                + " Name: " + info.getCustomControlName()
                                + " Program:" + info.getProgram()
                                + " Dynpro: " + info.getDynpro()
                                + " Level: " + info.getDynproLevel());
            }

            // an empty program or an invalid dynpro of the shell matches any
            // program or dynpro of the custom control
            if (info.getCustomControlName().equals(customGuiCtlInfo.getCustomControlName()) &&
                (info.getProgram().equals("") || info.getProgram().equals(customGuiCtlInfo.getProgram())) &&
                (info.getDynpro() == INVALID_DYNPRO || info.getDynpro() == customGuiCtlInfo.getDynpro()) &&
                info.getDynproLevel() == customGuiCtlInfo.getDynproLevel())
            {
                ((GuiShell) info.getControl()).setCustomControl((GuiVContainerI)(customGuiCtlInfo.getControl()));
            }
        }
    }


    public GuiDataProviderI createDataProvider()
    {
        if (T.race("CET"))
            T.race("CET", "GuiCtlMgr.createDataProvider()");
        
        if (getParentInfo() == null)
            return null;

        GuiDataMgr dataMgr = getParentInfo().getSessionRoot().getDataManager();

        return new GuiDataProvider(dataMgr);
    }
    
    /**
     * Used by GuiServiceI
     * 
     * May be used to get services globally
     * 
     * @return GuiGlobalServiceI
     */
    public GuiGlobalServiceI getGuiGlobalService()
    {
        return GuiApplication.currentApplication();
    }

    /**
     * Returns the icon with the given name.
     * @param  name as String
     * @return the icon
     */
    public Icon getIcon(String name)
    {
        return GuiBitmapMgr.getIcon(name);
    }
    

    /**
     * Checks the given component for heavyweights.
     * @param theComponent to search for heavyweights
     * @return true if heavyweight found
     */
    public boolean checkForHeavyWeight(Component theComponent)
    {
        return GuiHeavyWeightManager.checkForHeavyWeight(theComponent);
    }

    /**
     * Heavyweight check using clipArea
     *
     * @param theComponent to search for heavyweights
     * @param clipArea is the area which needs repainting
     * @return true if heavyweight found
     */
    public boolean checkForHeavyWeight(Component theComponent, Rectangle clipArea)
    {
        return GuiHeavyWeightManager.checkForHeavyWeight(theComponent, clipArea);
    }

    /**
     * Registers a component at the drag and drop service.
     * @param component the component to register.
     */
    public void registerForDragDropService(Component component)
    {
        GuiServiceDragDrop guiServiceDnD = (GuiServiceDragDrop)mGuiServices.getServiceByName("com.sap.platin.r3.cet.guiservices.GuiServiceDragDrop");
        guiServiceDnD.registerDragDropComponent(component, this, getShellIdOfControl(component));
    }

    /**
     * Unregisters a component from the drag and drop service.
     * @param component the component to unregister.
     */
    public void unregisterForDragDropService(Component component)
    {
        GuiServiceDragDrop guiServiceDnD = (GuiServiceDragDrop)mGuiServices.getServiceByName("com.sap.platin.r3.cet.guiservices.GuiServiceDragDrop");
        guiServiceDnD.unregisterDragDropComponent(component);
    }
    
    /**
     * @return the width of a cell 
     */
    public int getCellWidth()
    {
        return mSessionRoot.getSessionMetric().getCellWidth(GuiMetric.DYNPRO);
    }
    
    /**
     * Converts given string to byte array using platin encoding.
     * @param stringObject String object to be converted
     * @return converted string as byte array 
     */
    public byte[] stringToByteArray(String stringObject)
    {
        return GuiStringConverter.stringToByteArray(stringObject, getContentEncoding());
    }
    
    /**
     * @return byte array converted to string, using platin encoding
     */
    public String byteArrayToString(byte[] bytes)
    {
        return GuiStringConverter.byteArrayToString(bytes, getContentEncoding());
    }

    /**
     * @return create a control state object
     */
    public GuiControlStateI createControlState()
    {
        if (T.race("CET"))
            T.race("CET", "GuiCtlMgr.createControlState()");
        
        return new GuiControlState();
    }
    
    /**
     * Returns the content encoding. 
     * @return the encoding.
     */
    public String getContentEncoding()
    {
        String result = null;
        if (mSessionRoot != null)
            result = mSessionRoot.getContentEncoding();
        
        return result;
    }
    
    /**
     * Returns the logon language of the session
     */
    public String getLogonLanguage()
    {
        String oneCharLang = mSessionRoot.getInfo().getLanguage();

        // map the given one char text to a ISO language
        return GuiLocaleInfo.getLanguageByOneCharKey(oneCharLang);
    }
    
    /**
     * Returns the string related to the key string inside the language
     * string table. If no string is found, the given fallback is returned.
     * @param key The unique key.
     * @param defaultText Returned if no match was found.
     */
    public String getLanguageString(String key, String defaultText)
    {
        return Language.getLanguageString(key, defaultText);
    }

    /**
     * Returns the string related to the key string inside the language
     * string table. If no string is found, the given fallback is returned.
     * @param key The unique key.
     * @param defaultText Returned if no match was found.
     * @param arguments Optional associated parameters for MessageFormat.
     */
    public String getLanguageString(String key, String defaultText, Object... arguments)
    {
        return Language.getLanguageString(key, defaultText, arguments);
    }

    /**
     * Returns the string related to the key string inside the string table
     * of the logon language. If no string is found, the given fallback is returned.
     * @param key The unique key.
     * @param defaultText Returned if no match was found.
     */
    public String getString(String key, String defaultText)
    {
        Language lang = Language.getLanguage(getLogonLanguage());
        return lang.getString(key, defaultText);
    }

    /**
     * Returns the string related to the key string inside the string table
     * of the logon language. If no string is found, the given fallback is returned.
     * @param key The unique key.
     * @param defaultText Returned if no match was found.
     * @param arguments Optional associated parameters for MessageFormat.
     */
    public String getString(String key, String defaultText, Object... arguments)
    {
        Language lang = Language.getLanguage(getLogonLanguage());
        return lang.getString(key, defaultText, arguments);
    }
    
    /**
     * Prints information about this component to the trace.
     * @param offset The offset to print to the left.
     */
    public void trace(String offset)
    {
       T.race("TRC", offset + "- " + this.getClass().getName() + " \"" + getParentContainer().getIdForChild(this) + "\" I-Mode: " + mIMode); // NOI18N 

       if (mParent == null)
          T.race("TRC", offset + "  no parent in this component"); // NOI18N 
    }
    
    public final void dump()
    {
        T.raceOn("CCMDMP", true);
        T.race("CCMDMP", "================ CONTROL MANAGER DUMP ================"); //NOI18N
        T.race("CCMDMP", "Shell list:"); //NOI18N
        T.race("CCMDMP", "-----------"); //NOI18N
        for (int i=0; i<mCtlShells.size(); i++)
        {
            GuiShell shell = mCtlShells.elementAt(i);
            T.race("CCMDMP", "Shell "+i+": "+shell+", shell ID: "+shell.getShellId()); //NOI18N
        }
        T.race("CCMDMP", "Shell custom control registrations:"); //NOI18N
        T.race("CCMDMP", "-----------------------------------"); //NOI18N
        Enumeration<GuiCtlInfo> e = mShellCustomControl.elements();
        while (e.hasMoreElements())
            T.race("CCMDMP", "Shell registration : "+e.nextElement()); //NOI18N
    }

    private int getShellIdOfControl(Object control)
    {
        for (int i=0; i<mCtlShells.size(); i++)
        {
            // The first shell whose object equals the control gives the id, and -1 means no match.
            // findCtlShell(-1) resolves it to static shell 9, so the callers below get that static
            // shell when there is no match, rather than null.
            int shellId = mCtlShells.elementAt(i).getShellId();
            Object controlInShell = this.GetObject(shellId);
            if (control.equals(controlInShell))
                return shellId;
        }
        return -1;
    }


    class ControlProperty
    {
        private String mPropertyName;
        private String mPropertyValue;
        private boolean mGeneric;

        public ControlProperty(String propertyName, String propertyValue, boolean isGeneric)
        {
           mPropertyName = propertyName;
           mPropertyValue = propertyValue;
           mGeneric = isGeneric;
        }

        public String getPropertyName()
        {
            return mPropertyName;
        }

        public String getPropertyValue()
        {
            return mPropertyValue;
        }

        public boolean isGeneric()
        {
            return mGeneric;
        }
    }

    class EventParam
    {
        private int mParamIndex;
        private String mParamValue;

        public EventParam(int paramIndex, String paramValue)
        {
            mParamIndex = paramIndex;
            mParamValue = paramValue;
        }

        public int getParamIndex()
        {
            return mParamIndex;
        }

        public String getParamValue()
        {
            return mParamValue;
        }
    }

    public void addNote(Notify.Note note)
    {
        GuiParentInfo pi = getParentInfo();
        if (pi != null)
        {
            GuiSessionRootI sr = pi.getSessionRoot();
            if (sr != null)
            {
                sr.addNote(note);
            }
        }
    }
    
    public void requestBeanFocus(Object o)
    {
        // Request the focus inside CET.
        GuiSession session = (GuiSession) getParentInfo().getSessionRoot();
        int shellId = getShellIdOfControl(o);
        GuiShell guiShell = findCtlShell(shellId);
        session.requestBeanFocusFor(guiShell);
    }
    
    public boolean isEventRegistered(Object o, int id)
    {
        int shellId = getShellIdOfControl(o);
        GuiShell guiShell = findCtlShell(shellId);
        // This assumes findCtlShell returned a shell. A null result here throws.
        return guiShell.isCtlEventRegistered(id);
    }
    
    /**
     * Returns the Subject for the bean framework
     * @param userInfo The user information requesting the subject
     * @return The user Subject
     */
    public Subject getSessionSubject(String userInfo)
    {
       return ((GuiSession)mSessionRoot).getSubject(userInfo, true, true);
    }
    
    /**
     * Returns the session info for bean framework
     * @return The session info
     */
    public GuiSessionInfo getSessionInfo()
    {
       return ((GuiSession)mSessionRoot).getInfo();
    }
    
    public String getSessionKey()
    {
       return ((GuiSession)mSessionRoot).getSessionKey();
    }
    
    public File getSessionWorkDir()
    {
        return ((GuiSession)mSessionRoot).getSessionWorkDir();
    }
    public File getSessionTempDir()
    {
        return ((GuiSession)mSessionRoot).getSessionTempDir();
    }
    
    public String getSessionId() {
    	return ((GuiSession)mSessionRoot).getId();
    }

}
