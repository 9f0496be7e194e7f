package com.sap.platin.r3.control;

import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.components.controls.contextMenu.ContextMenuService;
import com.sap.components.controls.contextMenu.MenuBuildingBlock;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.connection.GuiConnectionRootI;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.scripting.GuiScriptFrameWindowI;
import com.sap.platin.base.scripting.GuiUtils;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.base.util.GuiRepaintManager;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.r3.api.GuiFrameWindowAutoI;
import com.sap.platin.r3.api.GuiFrameWindowProxyI;
import com.sap.platin.r3.api.event.GuiContextMenuChange;
import com.sap.platin.r3.api.event.GuiShellAction;
import com.sap.platin.r3.api.event.GuiVKeyAction;
import com.sap.platin.r3.api.event.GuiWindowAction;
import com.sap.platin.r3.cet.GuiDelegateShell;
import com.sap.platin.r3.cet.GuiDockShell;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiPersonasComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.cfw.event.GuiLocalFrameResizeEvent;
import com.sap.platin.r3.cfw.event.GuiLocalKeyEvent;
import com.sap.platin.r3.cfw.event.GuiLocalPopupTriggerEvent;
import com.sap.platin.r3.control.sapawt.SAPDialog;
import com.sap.platin.r3.control.sapawt.SAPFrame;
import com.sap.platin.r3.control.sapawt.SAPStatusMessageDialog;
import com.sap.platin.r3.control.sapawt.util.GuiSelectAreaUtil;
import com.sap.platin.r3.control.undo.GuiUndoManager;
import com.sap.platin.r3.personas.PersonasSelector;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiFrameWindowI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnAfterRefreshEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnBeforeRefreshEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnEnterEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnLoadEvent;
import com.sap.platin.r3.plaf.nova.SAPNovaRootPaneUI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionInfo;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiHeavyWeightManager;
import com.sap.platin.r3.util.GuiKeyTable;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.r3.util.GuiUtilities;
import com.sap.platin.r3.util.JniGuiUtilities;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentInputMapUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * Model class for the representation of a JFrame.
 * This class combines scripting functionality with GUI functionality.
 */
public class GuiFrameWindow extends GuiVContainer
    implements
        GuiFrameWindowRootI,
        GuiFrameWindowAutoI,
        GuiFrameWindowI,
        GuiLookAndFeelListenerI,
        GuiScriptFrameWindowI,
        GuiFrameWindowProxyI,
        GuiPersonasComponentI
{
    // Release (or perforce) revision information
    public static final String __PerforceID =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiFrameWindow.java#72 $";

    // Reference to the parent session
    GuiSessionRootI               mSessionRoot;
    // glass pane support
    private Component             mGlassPane;
    private Component             mOldGlassPane;
    private MouseListener         mGlassPaneMouseListener;
    private MouseMotionListener   mGlassPaneMouseMotionListener;

    // The ABAP program name for this frame window.
    private String                mProgramName;
    // The ABAP dynpro name for this frame window.
    private String                mDynproName;

    // Keystroke/VKey action table
    private GuiKeyTable           mFKeyTable;

    protected boolean             mAppletMode = false;
    protected Object              mFlavour;

    // The short title
    protected String              mShortTitle = "";

    // The component, that contains the shell for this window
    private GuiDelegateShell      mDelegateShell = null;

    // event for changing context menu
    private GuiValueChangeEvent   mContextMenuChangeEvent = null;

    // The current look & feel
    protected String              mCurrentLookAndFeel;

    // Defines the client size of the frame window
    private GuiRectangle          mFrameBounds = null;
    // Defines the visibility of the frame window
    private Boolean               mVisibleProperty = null;
    // It is set to true, as soon as the client size of the frame was set.
    // This is important to suppress the display of the frame before this
    // information was sent.
    private boolean               mFrameBoundsInitialized = false;
    // the keystroke to trigger the ENTER keypress.
    private static final KeyStroke ENTER_KEYSTROKE =
        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false);

    // Spy-Mode
    private boolean               mSpyMode = false;

    // Undo support
    private GuiUndoManager        mUndoManager = new GuiUndoManager();

    // Is this window closeable: used to disable the context menu item "Close Dialog"
    private boolean               mCloseable = true;

    private PersonasSelector      mPersonasSelector = null;

    private boolean mPersonasNeedOnLoad = true;

    private boolean    mIsResizeUnlocked = false;

    /**
     * Default constructor.
     */
    public GuiFrameWindow()
    {
        if (T.race("GFW"))
            T.race("GFW","   new GuiFrameWindow");

        mProgramName = "";
        mDynproName = "";
        mAppletMode = false;

        // Register this class as knower of LAF Changes
        GuiApplication.currentApplication().addLookAndFeelListener(this);

        mCurrentLookAndFeel = UIManager.getLookAndFeel().getName();
    } // constructor



    /**
     * Returns the ID of this object.
     * <p>
     * @return The String ID
     */
    public String getIdBase()
    {
        return getTypeId();
    } // getIdBase


    /**
     * Checks if a certain VKey function is assigned to a key/button.
     * <p>
     * @param     vKey        The VKey ID
     * @return                "true" if function is assigned.
     */
    public boolean isVKeyAllowed(int vKey)
    {
        return (mFKeyTable.getKeyStroke(vKey) != null);
    } // isVKeyAllowed


    /**
     * Checks if the given keystroke corresponds to a vkey action.
     * <p>
     * @param     ks              the keystroke
     * @return                    "true" if keystroke corresponds to vkey action.
     */
    public boolean isFKeyStrokeAllowed(KeyStroke ks)
    {
        return (mFKeyTable.getVKeyId(ks) != -1);
    } // isFKeyStrokeAllowed


    /*
     * Sent from container of this component.
     *
     * @param   vKey     the vKey to send
     */
    public void sendVKey(int vKey)
    {
        // Send the event
        guiEventOccurred(new GuiVKeyAction(this, vKey));
    } // sendVKey


    /**
     * Inform component, that Look & Feel has changed
     */
    public void lookAndFeelChanged(int type)
    {
        if (mAWTComponent != null) {
            if ((type == 0) ||
                (type == 3)) {
                // color change or size/position
                mAWTComponent.setBackground(
                    UIManager.getColor("userAreaBackground"));
                mAWTComponent.repaint();
            }
            else if (type == 1) {
                // PLAF changed! -> update ui!!
                // setup menu!!!
                GuiWindowManager.setupMenu(delegate(), this);
                // update all JComponents's ui
                SwingUtilities.updateComponentTreeUI(mAWTComponent);
                // update GUI components
                GuiUtilities.updateComponentTree(this);
                // store new LaF name
                mCurrentLookAndFeel = UIManager.getLookAndFeel().getName();
            }
            else if (type == 2) {
                // update all JComponents's ui
                SwingUtilities.updateComponentTreeUI(mAWTComponent);
                // update GUI components
                GuiUtilities.updateComponentTree(this);
            }
        }
        // direct that we are now updated...
        this.updateUIChanges();
    } // lookAndFeelChanged


    /**
     * To be overloaded in subclasses
     */
    public void setXPos(int xPos)
    {
    } // setXPos


    /**
     * To be overloaded in subclasses
     */
    public void setYPos(int yPos)
    {
    } // setYPos


    /**
     * To be overloaded in subclasses
     */
    public void setWidth(int width)
    {
    } // setWidth


    /**
     * To be overloaded in subclasses
     */
    public void setHeight(int height)
    {
    } // setHeight


    /**
     * To be overloaded in subclasses
     */
    public void setMetric(int metric)
    {
    } // setMetric


    /**
     * Defines the client size of the frame window.
     * This depends on the metric, an can be pixels or PPM (as set by setGuiBounds).
     * <p>
     * @param x
     * @param y
     * @param width
     * @param height
     * @param metric
     */
    public void setFrameBounds(int x,int y,int width,int height,int metric)
    {
        // In applet mode the requested bounds are ignored and the host component's current bounds
        // are used, with metric 3.
        if (mAppletMode) {
            if (mAWTComponent != null) {
                java.awt.Rectangle awtBounds = mAWTComponent.getBounds();
                super.setGuiBounds(awtBounds.x, awtBounds.y,
                    awtBounds.width, awtBounds.height,GuiMetric.PIXEL);
            }
        }
        else {
            mFrameBounds = new GuiRectangle(x,y,width,height,GuiMetric.DYNPRO);
            setFrameBoundsInitialized(true);
        }
    } // setFrameBounds


    /**
     * Resets the client size of the frame window.
     */
    protected void resetFrameBounds()
    {
        mFrameBounds = null;
    } // resetFrameBounds


    /**
     * Get the client size of the frame window.
     *
     * @return the frame bounds
     */
    protected GuiRectangle getFrameBounds()
    {
        return(mFrameBounds);
    } // getFrameBounds


    protected void setupGuiBounds(Component c)
    {
        // The bounds are applied once and then cleared, so a later call does nothing until
        // setFrameBounds runs again.
        if (mFrameBounds != null) {
            // Implementation is included in base component
            initGuiBounds(mFrameBounds);

            setComponentsSize(c, mFrameBounds);
            setComponentsMaximizedState();
            resetFrameBounds();
        }
    } // setupGuiBounds


    // set status, if FrameBounds are initialized...
    private void setFrameBoundsInitialized(boolean value)
    {
        mFrameBoundsInitialized = value;
    } // setFrameBoundsInitialized


    // get status, if FrameBounds are initialized...
    private boolean isFrameBoundsInitialized()
    {
        return(mFrameBoundsInitialized);
    } // isFrameBoundsInitialized


    /**
    * Bring this component in front of the others.
    */
    public void toFront()
    {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                Component delegate = delegate();
                if ((delegate != null) && (delegate instanceof Window)) {
                    // use AWT objects here, so this code works for modal frame window too
                    Window     frame = (Window)delegate;
                    Component  fo = frame.getFocusOwner();

                    if (T.race("PROPERTY")) {
                        T.race("PROPERTY", getClass().getName()+".toFront(): put frame window to front.");
                    }

                    frame.toFront();

                    // do not force focus, if frame window has not been visible (startup condition)
                    if (frame.isVisible()) {
                        JniGuiUtilities.forceFocus(null);
                    }
                    if (fo != null) {
                        fo.requestFocus();
                    }
                }
            }
        });
    } // toFront


    public void toBack()
    {
        if (delegate() instanceof Window) {
            Window frame = (Window) delegate();
            if (frame != null)
                frame.toBack();
        }
    } // toBack


    public String getDelegateTitle()
    {
        if (delegate() instanceof JFrame) {
            JFrame frame = (JFrame) delegate();

            if (frame != null)
                return(frame.getTitle());
        }

        return(null);
    } // getDelegateTitle



    public GuiMenuBar getMenuBar()
    {
        return(null);
    } // getMenuBar


    public GuiStatusBar getStatusBar()
    {
        // A window has no own status bar
        return(null);
    } // getStatusBar



    /**
    * Sends an Iconify- or Maximize- message to the assigned frame window.
    * No event is generated.
    */
    public void setFrameIconified(boolean iconify)
    {
        if (delegate() instanceof SAPFrame) {
            SAPFrame frame = (SAPFrame) delegate();

            // don't change this value in applet mode and ignore null
            if (mAppletMode || frame == null)
                return;

            frame.setState(iconify ? Frame.ICONIFIED : Frame.NORMAL);
        }
    } // setFrameIconified



    /**
    * Is the frame window iconified?
    *
    * @return   true, if iconified
    */
    public boolean isIconified()
    {
        if (mAppletMode || delegate() == null) {
            return(false);
        }

        if (delegate() instanceof JFrame) {
            JFrame frame = (JFrame) delegate();
            return (frame.getState() == Frame.ICONIFIED);
        }

        return(false);
    } // isIconified



    /**
     * Set the parent for a SapContextMenuI.
     *
     * @param cm   The SapContextMenuI
     */
    public void setContextMenuParent(SapContextMenuI cm)
    {
        cm.setInvoker(contentPane());
    } // setContextMenuParent



    /**
     * Is the dialog window closeable (using "CloseDialog" from context menu)?
     *
     * @return          true if closeable
     */
    public boolean isCloseable()
    {
        return(mCloseable);
    } // isCloseable



    /**
     * Set the dialog window closeable property used in context menu.
     *
     * @param           closeable, true if closeable
     */
    public void setCloseable(boolean closeable)
    {
        mCloseable = closeable;
    } // setCloseable



    /**
    * Gets the title of the frame.
    *
    * @return   title of frame
    */
    public String getTitle()
    {
        return(getText());
    } // getTitle


    public void setText(String title)
    {
        if (T.race("GFW")) {
            T.race("GFW","   GuiFrameWindow.setText(" + title + ") of " + delegate());
        }

        if (!title.equals(getText())) {
            setDelegateTitle(title);
            super.setTextValue(title);
        }
    } // setText

    public void setShortTitle(String shortTitle)
    {
        if (T.race("GFW")) {
            T.race("GFW","   GuiFrameWindow.setShortTitle(" + shortTitle + ") of " + delegate());
        }

        if (!shortTitle.equals(mShortTitle)) {
            mShortTitle = shortTitle;
            setDelegateShortTitle(shortTitle);
        }
    } // setShortTitle

    protected void setDelegateTitle(String title)
    {
        // In applet mode there is no JFrame to take a title, so the delegate is left as it is.
        if (! mAppletMode)
            ((JFrame) delegate()).setTitle(title);
    } // setDelegateTitle


    protected void setDelegateShortTitle(String shortTitle)
    {
        // needs to be set in delegate
    } // setDelegateShortTitle


    /**
     * Set the ABAP context (program and dynpro name).
     * <p>
     * @param    programName      ABAP progam name
     * @param    dynproName       ABAP dynpro name
     */
    public void setAbapContext(String programName, String dynproName)
    {
        if (T.race("CET"))
            T.race("CET","GuiFrameWindow.setAbapContext("
                     +programName + ", " + dynproName + ")");

        // Both names are stored trimmed.
        if (!mProgramName.equals(programName.trim()) ||
            !mDynproName.equals(dynproName.trim())) {
            mProgramName = programName.trim();
            mDynproName  = dynproName.trim();
        }
    } // setAbapContext


    /**
     * Clear the FKey table of the container.
     */
    public void clearFKeyTable()
    {
        if (T.race("KEY"))
            T.race("KEY","GuiFrameWindow.clearFKeyTable");

        // don't forget to reset and destroy all key actions
        resetFKeyActions();

        if (mFKeyTable != null) {
            mFKeyTable = null;
        }
    } // clearFKeyTable


    /**
     * addFKey (set a button)
     * <p>
     * @param     vKeyId      The key table ID
     * @param     popupMenuText    The popup menu text for the key (in context menu)
     */
    public void addFKey(int vKeyId, String popupMenuText)
    {
        if (T.race("KEY"))
            T.race("KEY","GuiFrameWindow.addFKey: " + vKeyId
                     + " popup text: " + popupMenuText);

        if (mFKeyTable == null) {
            mFKeyTable = new GuiKeyTable();
        }

        if (T.race("KEY"))
            T.race("KEY","Add keystrokes for vKey: " + vKeyId
                     + " [" + popupMenuText + "]");

        // get ALL keystrokes of this vKey
        Enumeration<KeyStroke> keyStroke =
            ((GuiParentInfo)mParentInfo).getSessionRoot().getVKeyTable().
               getKeyStroke(vKeyId);

        if (keyStroke != null) {
            while (keyStroke.hasMoreElements()) {
                KeyStroke element = keyStroke.nextElement();

                if (T.race("KEY"))
                    T.race("KEY","   Keystroke = " + element);

                // put keystroke/vkey pair and popup text into the rootpane's inputmap
                // with a new (unique) action id; map that to the AbstractAction object.
                if (mFKeyTable.addKeyEntry(vKeyId,element,popupMenuText)) {
                    registerFKeyAction(vKeyId,element);
                }
            }
        }
    } // addFKey


    /**
     * Method <code>updateFKeys</code> updates the FKeys by Keystroke.
     */
    protected void updateFKeys()
    {
        // This is called when the root pane UI changes, because the new UI replaces the GUI maps.
        // It expects mFKeyTable to be present.
        GuiKeyTable kt = mFKeyTable;
        int[] vKey = kt.getSortedVKeyList();

        for (int i = 0; i < vKey.length ; i++) {
           // get ALL keystrokes of this vKey
           Enumeration<KeyStroke> keyStroke = kt.getKeyStroke(vKey[i]);

           if (keyStroke != null) {
            while (keyStroke.hasMoreElements()) {
                KeyStroke element = keyStroke.nextElement();
                registerFKeyAction(vKey[i],element);
            }
           }
        }
        // register the enter key stroke!
        registerEnterAction();
    }


    /**
     * Register the action for the given vkey and keystroke.
     * <p>
     *
     */
    public void registerFKeyAction(int vKeyId, KeyStroke keyStroke)
    {
        JRootPane rootPane = SwingUtilities.getRootPane(delegate());

        if (rootPane != null) {
            InputMap   im = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
            ActionMap  am = rootPane.getActionMap();

            // first reset eventually existing action entries
            // (only action maps before the first UI resource!)
            if (rootPane.getActionForKeyStroke(keyStroke) != null) {
                ActionMap  deleteMap = am;
                while ((deleteMap != null) && !(deleteMap instanceof ActionMapUIResource)) {
                    // clean all keystroke-for-action entries
                    deleteMap.remove(keyStroke);
                    deleteMap = deleteMap.getParent();
                }
            }

            FKeyAction fKeyAction = new FKeyAction(this, vKeyId);
            // If either map is missing, only an error is traced and the key stays without an
            // action.
            if ((im == null) || (am == null)) {
                // fallback handling on error
                T.raceError("GuiFrameWindow.registerFKeyAction()"
                    + " - Could not register FKey "
                    + keyStroke + " in rootpane maps of window "
                    + SwingUtilities.getWindowAncestor(delegate()));
            }
            else {
                // The keystroke's string form is the action key, so registering the same stroke
                // again replaces the earlier action instead of adding a second one.
                Object strokeKey = keyStroke.toString();
                InputMap guiInputMap = getGuiInputMap(rootPane, im);
                guiInputMap.put(keyStroke, strokeKey);
                ActionMap guiActionMap = getGuiActionMap(rootPane, am);
                guiActionMap.put(strokeKey, fKeyAction);
            }
        }
    } // registerFKeyAction


    /**
     * The GUI input map is placed just above the first UIResource in the parent chain. Maps that
     * applications install above it still take precedence, while the look-and-feel defaults are
     * still reached through its parent. It is created once and found again on later calls.
     */
    private InputMap getGuiInputMap(JRootPane rootPane, InputMap inputMap)
    {
        InputMap guiInputMap = null;
        InputMap parentInputMap;

        // search the parent chain for class GuiFKeyInputMapUIResource
        parentInputMap = inputMap;
        // An existing GUI map anywhere in the chain is reused, so each root pane gets at most one.
        while (parentInputMap != null) {
            if (parentInputMap instanceof GuiFKeyInputMapUIResource) {
                return(parentInputMap);
            }
            parentInputMap = parentInputMap.getParent();
        }

        // find first UI-Resource parent and first real element prior to that
        parentInputMap = inputMap;
        while ((parentInputMap != null) && !(parentInputMap instanceof UIResource)) {
            inputMap = parentInputMap;
            parentInputMap = inputMap.getParent();
        }

        if (parentInputMap instanceof GuiFKeyInputMapUIResource) {
            guiInputMap = parentInputMap;
        }
        else {
            guiInputMap = new GuiFKeyInputMapUIResource(rootPane);

            // The chain is spliced as user maps, then the GUI map, then the UIResource.
            if (inputMap != parentInputMap)  {
                // there is a map that is not a UIResource:
                // extend that by the gui input map, extending the input map
                inputMap.setParent(guiInputMap);
                // replicate parent input map for correct lookup
                guiInputMap.setParent(parentInputMap);
            } else {
                // there is only a UIResource
                // extend that by the gui input map, extending the input map
                guiInputMap.setParent(parentInputMap);
                // replace UIResource by gui input map
                rootPane.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, guiInputMap);
            }
        }
        return(guiInputMap);
    } // getGuiInputMap


    /**
     * This mirrors getGuiInputMap for the action map: exactly one GUI action map, placed above the
     * first ActionMapUIResource.
     */
    private ActionMap getGuiActionMap(JRootPane rootPane, ActionMap actionMap)
    {
        ActionMap guiActionMap = null;
        ActionMap parentActionMap;

        // search the parent chain for class GuiFKeyActionMapUIResource
        parentActionMap = actionMap;
        while (parentActionMap != null) {
            if (parentActionMap instanceof GuiFKeyActionMapUIResource) {
                return(parentActionMap);
            }
            parentActionMap = parentActionMap.getParent();
        }

        // find first UI-Resource parent and first real element prior to that
        parentActionMap = actionMap;
        while ((parentActionMap != null) && !(parentActionMap instanceof ActionMapUIResource)) {
            actionMap = parentActionMap;
            parentActionMap = actionMap.getParent();
        }

        if (parentActionMap instanceof GuiFKeyActionMapUIResource) {
            guiActionMap = parentActionMap;
        }
        else {
            guiActionMap = new GuiFKeyActionMapUIResource();

            if (actionMap != parentActionMap)  {
                // there is a map that is not a UIResource:
                // extend that by the gui action map, extending the action map
                actionMap.setParent(guiActionMap);
                // replicate parent action map for correct lookup
                guiActionMap.setParent(parentActionMap);
            } else {
                // there is only a UIResource
                // extend that by the gui action map, extending the action map
                guiActionMap.setParent(parentActionMap);
                // replace UIResource by gui action map
                rootPane.setActionMap(guiActionMap);
            }
        }
        return(guiActionMap);
    } // getGuiActionMap


    /**
     * This subclass serves only as a marker type, so the GUI maps can be told apart from
     * look-and-feel maps in the parent chain. Because it is a UIResource, a look-and-feel change
     * replaces it, which is why updateFKeys re-registers the keys.
     */
    private class GuiFKeyInputMapUIResource extends ComponentInputMapUIResource
    {
        public GuiFKeyInputMapUIResource(JComponent component)
        {
            super(component);
        }
    } // class GuiFKeyInputMapUIResource


    private class GuiFKeyActionMapUIResource extends ActionMapUIResource
    {
    } // class GuiFKeyActionMapUIResource


    /**
     * Destroy the implicitly for the VKeys assigned actions.
     * <p>
     *
     */
    public void unregisterFKeyAction(int vKeyId)
    {
        if (mFKeyTable != null) {
            JRootPane rootPane = SwingUtilities.getRootPane(delegate());

            // The root pane is used without a null check, so the delegate must already be set up
            // whenever a key table exists.
            InputMap   im = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
            ActionMap  am = rootPane.getActionMap();

            // get ALL keystrokes of this vKey
            Enumeration<KeyStroke> keyStroke = mFKeyTable.getKeyStroke(vKeyId);

            if (keyStroke == null || im == null || am == null)
                return;

            while (keyStroke.hasMoreElements()) {
                KeyStroke element = keyStroke.nextElement();
                if (element != null) {
                    InputMap guiInputMap = getGuiInputMap(rootPane, im);
                    ActionMap guiActionMap = getGuiActionMap(rootPane, am);

                    // The action is removed through the input map binding before that binding is
                    // deleted, because the action key is only reachable through it.
                    guiActionMap.remove(guiInputMap.get(element));
                    guiInputMap.remove(element);
                }
            }

        }
    } // unregisterFKeyAction


    /**
     * Unregister the actions assigned to the VKeys of the table and
     * register the enter action again.
     */
    public void resetFKeyActions()
    {
        if (mFKeyTable == null)
            return;

        int vKeys[];

        // The VKeys are only unbound here; the table keeps its entries until clearFKeyTable drops
        // it. Enter is bound again afterwards so that it keeps working.
        vKeys = mFKeyTable.getSortedVKeyList();

        // first reset and delete all vkey-table defined actions
        for (int i = 0; i < vKeys.length ; i++) {
            unregisterFKeyAction(vKeys[i]);
        }
        // now register the enter action again
        registerEnterAction();
    } // resetFKeyActions



    /**
     * Destroy the implicitly for the VKeys assigned actions.
     * <p>
     *
     */
    public void deleteFKeyActions()
    {
        if (mFKeyTable == null)
            return;

        JRootPane rootPane = SwingUtilities.getRootPane(delegate());

        if (rootPane != null) {
            KeyStroke[] strokes = rootPane.getRegisteredKeyStrokes();

            for (int j = 0; j < strokes.length; j++) {
                rootPane.unregisterKeyboardAction(strokes[j]);
            }
        }

    } // deleteFKeyActions



    /**
     * Put the ENTER action related with the enter keystroke.
     * <p>
     *
     */
    public void registerEnterAction()
    {
        if (mFKeyTable == null) {
            mFKeyTable = new GuiKeyTable();
        }
        // VKey ID 0 is the enter vkey
        mFKeyTable.addKeyEntry(0,ENTER_KEYSTROKE,null);
        registerFKeyAction(0, ENTER_KEYSTROKE);


    } // registerEnterAction

    /**
     * Remove the ENTER action related with the enter keystroke.
     * <p>
     *
     */
    public void unregisterEnterAction()
    {
        unregisterFKeyAction(0);
    }


    /**
     * Dump the actual container's fkey table to the tracer.
     * <p>
     *
     */
    public void dumpFKeyTable()
    {
        T.race("KEY","GuiFrameWindow.dumpFKeyTable: ");

        if (mFKeyTable == null) {
            return;
        }

        int vKeys[] = mFKeyTable.getSortedVKeyList();
        GuiKeyTable vKeyTable = ((GuiParentInfo)mParentInfo).getSessionRoot().getVKeyTable();

        for (int i = 0; i < vKeys.length ; i++)
            T.race("KEY","  " + vKeys[i] + " '" +
                   vKeyTable.getText(vKeys[i]) +
                   "' [" +
                   vKeyTable.getKeyStroke(vKeys[i]) +
                   "]: " +
                   mFKeyTable.getText(vKeys[i]));

        // dump component keystroke table
        T.race("KEY", "GuiFrameWindow.dumpJComponentKeyStrokes: ");

        KeyStroke[] strokes =
            SwingUtilities.getRootPane(delegate()).getRegisteredKeyStrokes();

        for (int j = 0; j < strokes.length; j++) {
           T.race("KEY", "keystroke: " + strokes[j]);
        }
    } // dumpFKeyTable


    /**
     * Open the popup menu for VKeys.
     *
     * @param x,y is the position of the popup menu relative to the
     *                    parent panel
     */
    public void openPopupMenu( int x, int y, BasicComponentI invoker)
    {
        GuiUserArea ua = (GuiUserArea) getUserArea();


        GuiContextMenu contextMenu = new GuiContextMenu();
        SapContextMenu sapContextMenu = new SapContextMenu();
        contextMenu.setSAPContextMenu(sapContextMenu);
        ua.setContextMenu(contextMenu);

        // setting the parent container of the GuiContextMenu
        contextMenu.setParent(ua, ua.getParentInfo());
        // The menu id is derived from the user area's Personas id with a "/mnu" suffix, and the
        // Personas delegate is looked up by that id.
        String contextMenuId = ua.getPersonasId() + "/mnu";
        contextMenu.setScriptingID(contextMenuId);
        // During initialization a name is needed for building the Personas component ID
        contextMenu.setPersonasDelegate((PersonasBasicComponentI)getPersonasManager().getBasicPersonasDelegate(contextMenuId));

        List <MenuBuildingBlock> menuBuildingBlocks;
        MenuBuildingBlock        menuBuildingBlock, menuBuildingBlockSep;

        // Only modal windows show VKeys above 50 in the context menu.
        boolean isModalWindow = (this instanceof GuiModalWindow);

        // When there is no key table, the menu has already been attached to the user area but is
        // never built or shown.
        if (mFKeyTable == null)
            return;

        int vKeys[] = mFKeyTable.getSortedVKeyList();

        GuiSessionInfo sessionInfo =
                ((GuiParentInfo) mParentInfo).getSessionRoot().getInfo();

        if (sessionInfo != null) {
            sapContextMenu.putClientProperty("system", sessionInfo.getSystemName());
            sapContextMenu.putClientProperty("theme", sessionInfo.getTheme());
        }

        // create all menu building blocks.
        menuBuildingBlocks = new ArrayList<MenuBuildingBlock>();
        for (int i = 0; i < vKeys.length ; i++) {
            // context menu entries:
            // vkeys above 50 are only shown in modal windows
            if (vKeys[i] > 50 && !isModalWindow)
                continue;
            String menuText = mFKeyTable.getText(vKeys[i]);

            menuBuildingBlock = new MenuBuildingBlock();
            menuBuildingBlocks.add(menuBuildingBlock);
            menuBuildingBlock.setMenuType(1);
            menuBuildingBlock.setText(menuText);
            menuBuildingBlock.setAcceleratorVKey(vKeys[i]);
        }

        // Include button for context menu history enabling

        // has component a history key (i.e. is the option to change the history status possible)?
        if(HistoryManager.isHistoryManagerActive() && (invoker != null) && (invoker instanceof GuiTextField) && !(invoker instanceof GuiPasswordField)) {

            // only provide history modifying for editable text fields.
            GuiTextField tf = (GuiTextField)invoker;

            if(tf.isChangeable())
            {
                // first add separator
                menuBuildingBlockSep = new MenuBuildingBlock();

                menuBuildingBlocks.add(menuBuildingBlockSep);
                menuBuildingBlockSep.setMenuType(3);

                String menuString = Language.getLanguageString("his_enable",
                        "Enable History");

                // if history of this text field and write property active than...
                if (HistoryManager.isHistoryActive(tf.getHistoryKey()) &&
                    tf.canWriteHistory((JComponent) tf.getSAPTextField())) {
                    // change menu text to 'disable'
                    menuString = Language.getLanguageString("his_disable",
                        "Disable History");
                }

                menuBuildingBlock = new MenuBuildingBlock();
                menuBuildingBlocks.add(menuBuildingBlock);
                menuBuildingBlock.setMenuType(1);
                menuBuildingBlock.setText(menuString);

                // enable the context menu only if textfield has an history key

                menuBuildingBlock.setEnabled(tf.getHistoryKey() != null);

                menuBuildingBlock.setAction(new PopupMenuHistoryAction(menuString, tf, this));
            }
        }

        ContextMenuService.buildUpMenu(contextMenu, menuBuildingBlocks, ua,
                getPersonasManager());

        contextMenu.endComponentUpdate();
        contextMenu.setupComponent();


        // Query if the parent container contains a heavy weight component.
        // If a heavy weight component exists the light weight popup is disabled.
        if( GuiHeavyWeightManager.checkForHeavyWeight( contentPane() )) {
            sapContextMenu.setLightWeightPopupEnabled( false );
        }

        sapContextMenu.addPopupMenuListener(ua);

        // The menu is shown only if Personas has not hidden it.
        if (contextMenu.isPersonasVisible()) {
            sapContextMenu.show(contentPane(), x, y);
        }
    } // openPopupMenu



    /**
     * Local Action class for processing the context menu selections
     */
    public class PopupMenuHistoryAction extends AbstractAction
    {
        private GuiTextField  mTextField;

        /**
         * public constructor
         */
        public PopupMenuHistoryAction( String menuText,
                                       GuiTextField tf,
                                       GuiVContainerI parentContainer )
        {
            super(menuText);
            mTextField = tf;
        } // constructor


        /**
         * Toggles the history write state of the text field.
         */
        public void actionPerformed(ActionEvent e)
        {
            if(HistoryManager.isHistoryManagerActive()) {
                JComponent awtComponent = (JComponent)mTextField.getSAPTextField();
                // The "write" client property is expected to hold a Boolean and is flipped.
                // History is turned on only if the command text matches the (translated) enable
                // menu text.
                boolean value = ((Boolean)awtComponent.getClientProperty("write")).booleanValue();
                awtComponent.putClientProperty("write", !value);

                String command = e.getActionCommand();
                HistoryManager.setHistoryActive( mTextField.getHistoryKey(),
                                                 Language.getLanguageString("his_enable",
                                                     "Enable History").equals(command) );
            }
        } // actionPerformed

    } // class PopupMenuHistoryAction


    /**
     * Return this frame window.
     *
     * @return the top level container
     */
    public GuiVContainer getWindow()
    {
        return this;
    } // getWindow


    /**
     * Return the name of the program assigned to the dynpro of this window.
     *
     * @return the program name
     */
    public String getProgramName()
    {
        return mProgramName;
    } // getProgramName


    /**
     * Return the name of the hosting dynpro.
     *
     * @return the dynpro name
     */
    public String getDynproName()
    {
        return mDynproName;
    } // getDynproName


    /**
     * Set the cursor of the component.
     *
     * @param  cursor       The cursor to set
     */
    public void setCursor(Cursor cursor)
    {
        doSetCursor(cursor,delegate());
    } // setCursor


    public Component delegate()
    {
        return(mAWTComponent);
    } // delegate


    public java.awt.Container contentPane()
    {
        java.awt.Container contentPane;

        if (delegate() instanceof JRootPane) {
            contentPane = ((JRootPane)delegate()).getContentPane();
        }
        else {
            contentPane = ((RootPaneContainer)delegate()).getContentPane();
        }
        return(contentPane);
    } // contentPane


    public JRootPane rootPane()
    {
        JRootPane rootPane;

        if (delegate() instanceof JRootPane) {
            rootPane = (JRootPane)delegate();
        }
        else {
            rootPane = ((RootPaneContainer)delegate()).getRootPane();
        }
        return(rootPane);
    } // rootPane


    /**
    * show or hide a glass pane
    *
    * @param showIt
    */
    protected void showGlassPane(boolean showIt)
    {
        if (rootPane().getGlassPane() != null) {
            rootPane().getGlassPane().setVisible(showIt);
        }
    } // showGlassPane

    /**
     * @see com.sap.platin.r3.api.GuiFrameWindowAutoI#isResizeUnlocked()
     */
    public boolean isResizeUnlocked() {
        return mIsResizeUnlocked;
    }

    /**
     * Sets the flag after a resize operation
     *
     * @param isUnlockResize resize unlocked yes or no
     */
    public void setUnlockResize(boolean isUnlockResize) {
        this.mIsResizeUnlocked = isUnlockResize;
    }

    /**
     * Sets the active status of the window.
     * Puts the window into blocking mode and vice versa.
     *
     * @param active If set, the window is made active.If not set, the window becomes inactive.
     */
    public void setActive(boolean active)
    {
        // This does nothing if the state is unchanged, so the lock and cursor handling runs only
        // on actual transitions.
        if (isActive() != active) {
            super.setActive(active);

            if (active) {
                if (T.race("ACTIVE"))
                    T.race("ACTIVE", "GuiFrameWindow.setActive(): unlock window."
                           + " " + getDelegateTitle());

                GuiKeyboardFocusManager focusManager =
                    ((GuiKeyboardFocusManager)KeyboardFocusManager.getCurrentKeyboardFocusManager());
                // An active window is unlocked for focus, its glass pane is hidden so input is no
                // longer blocked, and the default cursor is shown unless spy mode owns the cursor.
                focusManager.unlock(delegate());
                showGlassPane(false);

                if (!mSpyMode) {
                    doSetCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR), delegate());
                }

                // attach listeners of subcomponents.
                attachListeners(mAWTComponent);

                GuiWindowManager.setupMenu(delegate(), this);

                if (GuiApplication.isShowSBTextInDialog()) {
                    GuiStatusBar theSB = null;
                    BasicComponentI[] children = getComponents();
                    for (int i = 0; i < children.length; i++) {
                        if (children[i] instanceof GuiStatusBar) {
                            theSB = (GuiStatusBar) children[i];
                            break;
                        }
                     }
                    if (theSB != null) {
                        String theText = theSB.getText();
                        if (theText != null && theText.length() > 0) {
                            // conditions to show message dialog fulfilled - set Parameter for message dialog
                            // 1. check if message dialog for this message type is active (controlled by user settings dialog)
                            boolean[] theShowDialogModes = GuiApplication.getShowNewDialogModes();
                            String  theMessageTypeStr = theSB.getMessageType();
                            int theMessageType = -1;
                            // Only message types S, W and E are handled, each enabled by its own
                            // flag: index 2 for S, index 1 for W and index 0 for E. The mapped
                            // number only decides whether the dialog is shown; the raw type string
                            // is what gets passed on.
                            if (theMessageTypeStr.equals("S") && theShowDialogModes[2]) {
                                theMessageType = 0;
                            }
                            else if (theMessageTypeStr.equals("W") && theShowDialogModes[1]) {
                                theMessageType = 2;
                            }
                            else if (theMessageTypeStr.equals("E") && theShowDialogModes[0]) {
                                theMessageType = 3;
                            }
                            if (theMessageType != -1) {
                                showStatusMessage(theText, theMessageTypeStr);
                            }
                        }
                    }
                }
            }
            else {
                if (T.race("ACTIVE"))
                    T.race("ACTIVE", "GuiFrameWindow.setActive(): lock window."
                           + " " + getDelegateTitle());

                GuiKeyboardFocusManager focusManager =
                    ((GuiKeyboardFocusManager)KeyboardFocusManager.getCurrentKeyboardFocusManager());
                // An inactive window is locked for focus, and its visible glass pane blocks mouse
                // input while the server round trip is running.
                focusManager.lock(delegate());
                showGlassPane(true);
                // show wait cursor
                if (!mSpyMode) {
                    doSetCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), delegate());
                }
            }
        }
    } // setActive


    private void showStatusMessage(String text, String mt) {
        Component owner = delegate();
        Component root = owner;
        // The dialog is owned by the top-level Frame if one exists; otherwise the delegate itself
        // is the owner.
        while (root.getParent() != null)
            root = root.getParent();

        if (root instanceof Frame)
            owner = root;

        SAPStatusMessageDialog pane = new SAPStatusMessageDialog(text, mt);
        JDialog dialog = pane.createDialog(owner, "Status bar message");

        GuiSessionInfo sessionInfo = ((GuiParentInfo) mParentInfo).getSessionRoot().getInfo();
        if (sessionInfo != null) {
            dialog.getRootPane().putClientProperty("system", sessionInfo.getSystemName());
            dialog.getRootPane().putClientProperty("theme", sessionInfo.getTheme());
        }
        dialog.addWindowFocusListener(new AccDialogTextAnnouncer());

        dialog.validate();
        dialog.toFront();
        dialog.pack();
        dialog.setVisible(true);
    }


    /**
     * Set the parent container and info.
     * <p>
     *
     * @param container            the aggregated container or null
     * @param parentInfo           the parent info or null
     * @see    GuiFrameWindowRootI
     */
    public synchronized void setParent(BasicContainerI container, BasicParentInfoI parentInfo)
    {
        if (container != null)
        {
            // The name is requested from the container before the parent is set, so that the id is
            // known while the delegate is set up.
            mName = container.getIdForChild(this);
            GuiParentInfo cloneInfo = null;

            // on modal windows (e.g. MessageBox) there is no parent info
            if (parentInfo != null)
            {
                // keep the clone for our own use.
                cloneInfo = (GuiParentInfo) parentInfo.clone();
                // set this window as frame window root of the clone
                cloneInfo.setFrameWindowRoot(this);
            }

            super.setParent(container, cloneInfo);

            Runnable r = new Runnable() {
                public void run() {
                    setUpDelegate();
                    lockValidate(true);
                }
            };

            // The setup has to be finished before the code below registers the Enter action on the
            // delegate's root pane. On the dispatch thread it runs directly; off that thread it
            // waits through invokeAndWait.
            if (EventQueue.isDispatchThread()) {
                r.run();
            } else {
                try {
                    // has to wait for setup of delegate
                    EventQueue.invokeAndWait(r);
                } catch (InterruptedException e) {
                    T.raceError("GuiFrameWindow.setParent(): runnable interrupted.", e);
                } catch (InvocationTargetException e) {
                    T.raceError("GuiFrameWindow.setParent(): could not run runnable.", e);
                }
            }


            if (container instanceof GuiSession) {
            	((GuiSession)container).addModalWindow(this);
            }

            // Register the enter action
            registerEnterAction();


            // Cache the sessionRoot for future cleanup
            if (cloneInfo != null) {
                // The session root is cached so that cleanUp and the spy-mode code can reach the
                // session after the parent info is gone. It stays null for windows without parent
                // info.
                mSessionRoot = cloneInfo.getSessionRoot();
            }
        }
        else {
            // delete all attached listeners
            detachListeners(mAWTComponent);

            BasicContainerI parent = getParentContainer();
            if (parent instanceof GuiSession) {
                GuiSession ses = (GuiSession) parent;
                ses.removeModalWindow(this);

                if (T.race("GFW"))
                    T.race("GFW", "GuiFrameWindow.setParent(): found session.");
            }
            else {
                if (T.race("GFW"))
                    T.race("GFW", "GuiFrameWindow.setParent(): session not found.");
            }

            super.setParent(container, parentInfo);
        }
    } // setParent



    /**
     * Called when an event occured.
     *
     * @param event         the event sent by the GuiController
     */
    public void guiEventOccurred(GuiEventI event)
    {
        if (T.race("GFW0") && (event instanceof GuiExternalEvent)) {
            T.race("GFW0", "   name   = " + ((GuiExternalEvent)event).getClass
                   ().getName());
            T.race("GFW0", "   typeId = " + ((GuiExternalEvent)event).getEventType
                ());
        }

        // Handle events here...
        if (event instanceof GuiLocalKeyEvent) {
            // retrieve keystroke from event
            KeyStroke keyStroke = ((GuiLocalKeyEvent)event).getKeyStroke();

            if (T.race("KEY")) {
                T.race("KEY", "GuiFrameWindow.guiEventOccurred(): keyStroke: " + keyStroke);
                Thread.dumpStack();
            }
            if (keyStroke != null && mFKeyTable != null) {

                // if actually stored keystroke is in key table, call
                // button with assigned vKeyId
                int vKeyId = mFKeyTable.getVKeyId(keyStroke);
                // if not found but the enter keystroke its the enter.
                if (vKeyId == -1 && keyStroke == ENTER_KEYSTROKE) {
                    vKeyId = 0;
                }

                if (T.race("KEY"))
                    T.race("KEY", "GuiFrameWindow.guiEventOccurred(): vKeyId: " + vKeyId);

                if (vKeyId != -1) {
                    KeyEvent keyEvent = ((GuiLocalKeyEvent) event).getKeyEvent();
                    // Send the event
                    GuiVKeyAction vKeyAction = new GuiVKeyAction(this, vKeyId);
                    // The VKey goes to the parent container, not through sendVKey, so this
                    // window's own event handling is skipped. The key event is consumed only when
                    // a VKey was found, which keeps it from reaching other handlers.
                    getParentContainer().guiEventOccurred(vKeyAction);
                    if(keyEvent != null) {
                        keyEvent.consume();
                    }
                }
            }
        }
        // gets triggered if the basic isPopupTrigger-method returns true during the
        // right mousebutton event processing
        else if (event instanceof GuiLocalPopupTriggerEvent) {

            Point screenPosition = ((GuiLocalPopupTriggerEvent) event).getScreenPosition();

            // first: distinguish between a native SAPContextMenu which will only be signaled
            //        or our own context menu handling

            // SAPContextMenu will be handled within CET
            if(((GuiLocalPopupTriggerEvent) event).sourceHasContextMenu()) {
                // an already open native context menu has to be closed,
                // otherwise the request is forwarded.
                GuiLocalPopupTriggerEvent localPopupEvent = (GuiLocalPopupTriggerEvent) event;

                if(localPopupEvent.shouldClose()) {
                    if (mDelegateShell != null) {
                        mDelegateShell.cleanUpContextMenu();
                    }
                }
                else {
                    // This is kept until the next getValueChanges call, which adds it to the event
                    // list once and then clears it.
                    mContextMenuChangeEvent =
                        new GuiContextMenuChange(localPopupEvent.getEventSource(),
                                                 localPopupEvent.getSubComponent());

                    // in the standard case that we provide an GuiDelegateShell!
                    // NOTE: may be null at this state if no shell is avaiable!!
                    if (mDelegateShell != null) {
                        mDelegateShell.fireContextMenuRequest(screenPosition, event.getEventSource());
                    }
                }
            }
            // use our own context menus
            else {
                // Open the context menu
                SwingUtilities.convertPointFromScreen(screenPosition, contentPane());
                openPopupMenu(screenPosition.x, screenPosition.y, event.getEventSource());
            }
        }
        else if (event instanceof GuiLocalFrameResizeEvent) {
            // resize the frame so that the user area gets the requested size
            GuiPoint requestedSize = ((GuiLocalFrameResizeEvent)event).getRequestedUserAreaSize();
            Component awtFrame = mAWTComponent;
            GuiPoint currentSize = ((GuiLocalFrameResizeEvent)event).getCurrentUserAreaSize();
            // The frame grows by exactly the user area delta. For example, a user area of 800x600
            // requested as 900x650, in a 820x680 frame, gives 920x730.
            Dimension newSize = calcFrameSizeFromUserAreaSize(requestedSize, currentSize);
            awtFrame.setSize(newSize.width, newSize.height);
            awtFrame.validate();
        }
        else {
            super.guiEventOccurred(event);
        }
    } // guiEventOccurred


    /**
     * Get the necessary frame size for a requested size of its user area
     *
     * @param requestedSize
     * @param currentSize
     * @return frame size needed
     */
    protected Dimension calcFrameSizeFromUserAreaSize (GuiPoint requestedSize, GuiPoint currentSize) {
        Dimension result = null;
        // save metric attribute
        GuiPoint sizeDelta = new GuiPoint(
                requestedSize.x - currentSize.x,
                requestedSize.y - currentSize.y,
                requestedSize.metric);
        Component awtFrame = mAWTComponent;
        Dimension frameSize = awtFrame.getSize();
        result = new Dimension(frameSize.width + sizeDelta.x, frameSize.height + sizeDelta.y);
        return result;
    }

    public boolean hasFrameToBeResized(GuiPoint point, GuiPoint uaSize) {
        Dimension requestedSize = calcFrameSizeFromUserAreaSize(point, uaSize);

        Dimension currentSize = mAWTComponent.getSize();
        // This returns true if either dimension of the computed frame size differs from the
        // current AWT size.
        return requestedSize.width != currentSize.width || requestedSize.height != currentSize.height;
    }


    /**
     * get the property changes and write them into the model
     */
    protected void getValueChanges(List<GuiValueChangeEvent> eventList)
    {
        super.getValueChanges(eventList);

        // Add context menu related value changed events
        if (mContextMenuChangeEvent != null) {
            eventList.add(mContextMenuChangeEvent);
            mContextMenuChangeEvent = null;
        }
    } // getValueChanges


    /**
     * Execute the defined action concerning the passed inFrameWindow.
     *
     */
    public static void doEditMenuAction(final GuiFrameWindow inWindow,
        final int inKeyCode, final int theModifiers)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Component theComponent = KeyboardFocusManager.
                getCurrentKeyboardFocusManager().getFocusOwner();
                if (theComponent != null) {
                    // A KEY_PRESSED event followed by a KEY_TYPED event is sent to the focus owner
                    // to simulate typing the edit key.
                    KeyEvent keyEvent = new KeyEvent(theComponent,
                            KeyEvent.KEY_PRESSED, 0L, theModifiers, inKeyCode,
                            (char) inKeyCode);

                    theComponent.dispatchEvent(keyEvent);
                    KeyEvent finishKeyEvent = new KeyEvent(theComponent,
                        KeyEvent.KEY_TYPED, 0L, theModifiers,
                        KeyEvent.VK_UNDEFINED, keyEvent.getKeyChar());
                    theComponent.dispatchEvent(finishKeyEvent);
                }
            }
        });
    } // doEditMenuAction


    /**
     * Do the start selection action concerning the passed inFrameWindow.
     *
     */
    public static void startSelection(GuiFrameWindow inWindow)
    {
        Component curAwt = inWindow.mAWTComponent;
        // Set special cursor for selection
        GuiSelectAreaUtil.setOldCursor(curAwt.getCursor());
        inWindow.showGlassPane(true);
        GuiSelectAreaUtil.setSelectAreaMode(true);
        curAwt.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    } // startSelection


    /**
     * Do the cancel selection action concerning the passed inFrameWindow.
     *
     */
    public static void cancelSelection(GuiFrameWindow inWindow)
    {
        Component awt = inWindow.mAWTComponent;
        awt.setCursor(GuiSelectAreaUtil.getOldCursor());
        inWindow.showGlassPane(false);
        GuiSelectAreaUtil.setSelectAreaMode(false);
        awt.repaint();
    } // cancelSelection


    /**
     * Do the end selection action concerning the passed inFrameWindow.
     *
     */
    public static void endSelection(GuiFrameWindow inWindow, GuiVComponent inStartComp, int inActionType)
    {
        // Get user area from frame window
        GuiUserArea theUA = (GuiUserArea) inWindow.getUserArea();

        if (inStartComp == null) {
            // Without a start component, the selection rectangle drawn on the glass pane is
            // converted to user area coordinates.
            Rectangle theSelectedArea = ((CustomGlassPane)inWindow.mGlassPane).
                                              getClicker().
                                              getSelectionInComponentCoord(
                                                  ((GuiUserArea)inWindow.getUserArea()).delegate());

            // End selection with the selected area
            GuiSelectAreaUtil.doMultiSelectionAction(theUA,
                3, theSelectedArea, inActionType);
        }
        else {
            // Set end point from the given component
                GuiRectangle theTmpRect = inStartComp.getGuiBoundsInContainer(theUA);
                Point theStartPoint = new Point(theTmpRect.x, theTmpRect.y);
                GuiSelectAreaUtil.doMultiSelectionAction(theUA,
                    2, theStartPoint, 0);
        }

        Container awt = (Container)inWindow.mAWTComponent;
        GuiSelectAreaUtil.setSelectAreaMode(false);
        inWindow.showGlassPane(false);

        // Reset to old cursor
        awt.setCursor(GuiSelectAreaUtil.getOldCursor());
        awt.repaint();
    } // endSelection


    /**
     * Clean up the frame window. Destroy all local objects (to make the
     * garbage collector work properly).
     */
    public void cleanUp()
    {
        if (T.race("GFW")) {
            T.race("GFW", "GuiFrameWindow.cleanUp()");
        }

        Component delegate = delegate();
        GuiApplication application = GuiApplication.currentApplication();
        JRootPane rootPane  = SwingUtilities.getRootPane(delegate);
        // clean up the GFW controller
        super.setTextValue("");

        // unregister us as LaF change listener
        if(application != null)
            application.removeLookAndFeelListener(this);

        // Deactivate glass pane
        removeGlassPane(rootPane());

        // deactivate content pane
        removeContentPane(rootPane());

        doSetCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR), delegate);
        rootPane.putClientProperty("GUIWindowController", null);

        if(getPersonasManager() != null) {
            getPersonasManager().shutDownPersonasThread(getName());
        }

        // Validation and repaint locks are released before the root pane is removed from the
        // repaint manager.
        RepaintManager repManager = RepaintManager.currentManager(null);
        if (repManager instanceof GuiRepaintManager) {
            GuiRepaintManager rp = (GuiRepaintManager) repManager;
            lockValidate(false);
            lockRepaint(false);
            rp.remove(rootPane);
        }
        else {
            T.raceError("GuiFrameWindow.cleanUp() repaint manager is NOT instanceof our own GuiRepaintManager! "
                + "class: " + repManager.getClass().getName());
        }

        GuiKeyboardFocusManager focusManager =
            ((GuiKeyboardFocusManager)KeyboardFocusManager.getCurrentKeyboardFocusManager());
        focusManager.unlock(delegate);

        deleteFKeyActions();

        // remove the cached sessionRoot.
        mSessionRoot = null;

        super.cleanUp();

        // Frames and dialogs are disposed. An applet is only emptied, keeping its content pane in
        // the layered pane, because the host owns it.
        if (delegate instanceof SAPFrame) {
            ((SAPFrame)delegate).dispose();
        }
        else if (delegate instanceof SAPDialog) {
            ((SAPDialog)delegate).dispose();
        }
        else if (delegate instanceof JApplet) {
            JApplet ja = ((JApplet)delegate);
            Container jc = ja.getContentPane();
            JLayeredPane jl = ja.getLayeredPane();

            jc.setBackground(Color.white);

            jc.removeAll();
            for (Component c: jl.getComponents()) {
                if ( c != jc ) {
                    jl.remove(c);
                }
            }
        }
    } // cleanUp


    /**
     * Print out the object to the tracer.
     * <p>
     * @param   offset      The offset to print
     */
    public void trace(String offset)
    {
        T.race("TRC", offset + "- " +
               this.getClass().getName() + " " +
               GuiAutomationDispatcher.getTraceIdByObject(this) +
               " \"" + getParentContainer().getIdForChild
               (this) + "\"" +
               " (" + getProgramName() + "." + getDynproName() + ")");

        BasicComponentI[] child = getComponents();

        for (int i = 0; i < child.length; i++) {
            child[i].trace(offset + "  ");
        }
    } // trace

    private PersonasGuiFrameWindowI getPersonasDelegate()
    {
        return ((PersonasGuiFrameWindowI)getBasicPersonasDelegate());
    } // getPersonasDelegate


    protected void setupR3Configuration()
    {
        super.setupR3Configuration();
        Container cont = null;
        if (delegate() instanceof SAPFrame)
            cont = ((SAPFrame)delegate()).getRootPane().getContentPane();
        else if (delegate() instanceof SAPDialog)
            cont = ((SAPDialog)delegate()).getRootPane().getContentPane();

        if ((cont != null) && (cont instanceof JComponent)) {
            GuiUserArea ua = (GuiUserArea) getUserArea();
            if (ua != null) {
                ((JComponent)cont).putClientProperty("listMode", ua.isListMode());
            }
        }
    } // setupR3Configuration


    /**
     * Does nothing for frame windows; visibility is handled by setVisibility().
     */
    public void setupVisibility(Component c)
    {
    } // setupVisibility


    /**
     * This method is called from within the guiEventOccurred-Method.
     * Fires the Personas onEnter event, if the event is the enter vkey.
     * <p>
     *
     * @param actionEvent   The event to handle
     * @return true, if the event was handled
     */
    public boolean handleOnEnter(GuiActionEvent actionEvent)
    {
        // This event may be a VKey event
        //
        Object[] eventParams = actionEvent.getEventParams();

        if (!(actionEvent instanceof GuiVKeyAction))
                    return (false); // event was not handled


        //Check if its the enter key
        if (eventParams.length <= 0
            || ((Integer) eventParams[0]).intValue()
                != getVKeys().get(new Integer(10))
                    .intValue())
            return (false); // event was again not the enter key, so not handled

        if (getPersonasDelegate() == null || getPersonasDelegate().getOnEnter() == null)
            return (false); // no personas

        String parentId = getParent().getId();

        GuiLocalPersonasOnEnterEvent event =
                new GuiLocalPersonasOnEnterEvent(this,
                                                 getPersonasDelegate().getOnEnter(),
                                                 parentId, null);

        // Add the focused information
        event.addEventParam("focused",
                            findFocusedGuiComponentWithFallback(actionEvent));

        // and hand it over to controller for delegate execution
        //
        getParentContainer().guiEventOccurred(event);

        return (true); // overwriting handle event
    } // handleOnEnter()


    /**
     * Compute the trigger type for onBeforeRefresh Personas
     *
     * @param actionEvent The action event
     *
     * @return triggerType The trigger type
     */
    public int computeTriggerType(GuiActionEvent actionEvent)
    {
        // retVal = -1
        // no personas or no onBeforeRefresh
        int retVal = -1;

        if (getPersonasDelegate() != null
            && getPersonasDelegate().getOnBeforeRefresh() != null) {

            // Find out the source
            //
            if (actionEvent instanceof GuiVKeyAction) {

                // This could be an enter
                if (((GuiVKeyAction) actionEvent).getVkey()
                        == 0) {

                    retVal = PersonasGuiFrameWindowI.EVENTTRIGGERTYPES.EVENT_ENTER.
                             getValue();
                } else {
                    retVal = PersonasGuiFrameWindowI.EVENTTRIGGERTYPES.EVENT_VKEY.
                             getValue();
                }
            } else if (actionEvent instanceof GuiShellAction) {
                // This is a call from a shell

                retVal = ((GuiShellAction) actionEvent).getPersonasTriggerType();

            } else if (actionEvent.getEventSource() instanceof GuiVComponent) {

                // This is call of a V component

                retVal = PersonasGuiFrameWindowI.EVENTTRIGGERTYPES.EVENT_VCOMP.getValue();
            }
        }

        return retVal;
    } // computeTriggerType()


    /**
     * This method is called from within the guiEventOccurred-Method.
     * The method checks if a onBeforeRefresh Event occurs.
     * <p>
     *
     * @param actionEvent   The event to handle
     * @return true, if the onBeforeRefresh event was fired
     */
    public boolean handleOnBeforeRefresh(GuiActionEvent actionEvent)
    {
        boolean retVal = false;

        // Find out the source
        //
        int triggerType = computeTriggerType(actionEvent);

        if (triggerType >= 0) {

            // Check if an on before refresh script is available

            if (getPersonasDelegate() != null
                    && getPersonasDelegate().getOnBeforeRefresh() != null) {

                if (T.race("SCRIPT"))
                    T.race("SCRIPT","GuiFrameWindow.handleOnBeforeRefresh()");

                String parentId = getParent().getId();

                GuiLocalPersonasOnBeforeRefreshEvent event =
                        new GuiLocalPersonasOnBeforeRefreshEvent(this,
                                                                 getPersonasDelegate().
                                                                 getOnBeforeRefresh(),
                                                                 parentId, null);
                // Set information whether it is from a vcomponent or not
                //
                event.addEventParam("triggerType", triggerType);
                if (triggerType == PersonasGuiFrameWindowI.EVENTTRIGGERTYPES.EVENT_VCOMP.getValue()) {
                    // Set the CALLER
                    event.addEventParam("caller", actionEvent.getEventSource());
                }
                else if (triggerType == PersonasGuiFrameWindowI.EVENTTRIGGERTYPES.EVENT_VKEY.getValue() ||
                         triggerType == PersonasGuiFrameWindowI.EVENTTRIGGERTYPES.EVENT_ENTER.getValue()) {
                    // Add the vkey if available
                    if (actionEvent.getEventParams().length > 0) {

                        event.addEventParam("vkey", actionEvent.getEventParams()[0]);
                    }
                 // Add the focused GuiVComponent
                    event.addEventParam("focused", findFocusedGuiComponentWithFallback(actionEvent));
                }

                // and hand it over to controller for delegate execution
                //
                getParentContainer().guiEventOccurred(event);

                retVal = true;
            }
        }

        return retVal; // overwriting handle event

    } // handleOnBeforeRefresh()


    public GuiVComponentI findFocusedGuiComponent()
    {
        GuiVComponent focussedComponent = null;

        GuiUserArea userArea = (GuiUserArea)getUserArea();

        // Is there a user area? (windows with no user area may exist)
        if(userArea != null) {
            focussedComponent = userArea.
                getFocusedGuiComponent(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
        }

        return focussedComponent;
    } // findFocusedGuiComponent


    private GuiVComponentI findFocusedGuiComponentWithFallback(GuiActionEvent actionEvent) {
        GuiVComponentI focussedComponent = findFocusedGuiComponent();

        // fallback - if nothing has been found and if the source was a GuiVComponent then this one is the correct focused one
        if (focussedComponent == null && actionEvent.getEventSource() instanceof GuiVComponent) {
            focussedComponent = (GuiVComponent)actionEvent.getEventSource();
        }

        // if there is still no focused component, the frame window itself is used
        if (focussedComponent == null) {
            focussedComponent = this;
        }
        return focussedComponent;
    }


    /**
     * query, if onLoad Personas fired is needed
     *
     * @param deferred is set, if rendering of window has deferred until onLoad call
     * @return  true, if the onLoad event is needed.
     */
    public boolean needsOnLoad(boolean deferred)
    {
        // check if need needs to fire on load event
        // either if personas were newly initialized
        // either if another personas are set
        // either if another flavor is set
        boolean retVal = false;

        if (getPersonasDelegate() != null &&
            (getSessionRoot().getPersonasManager().flavorOrContextChanged() ||
             mPersonasNeedOnLoad || deferred))
        {
            // The flag is cleared before the check. If a modal window lies on top, it is set
            // again, so onLoad is fired later when this window is the top-most one.
            mPersonasNeedOnLoad = false;

            if (getPersonasDelegate().getOnLoad() != null)
            {
                // If the window has a script associated
                //  check if we are currently top most; if there is
                //  a modal dialog window, the onLoad event will only be fired
                //  from it
                if (mSessionRoot.getTopMostModalWindow() == this) {
                    retVal = true;
                } else {
                    mPersonasNeedOnLoad = true;
                }
            }
        }

        return retVal;
    } // needsOnLoad()


    /**
     * Create and fire in the controller the onLoad event
     *
     */
    private void fireOnLoad()
    {
        if( (getPersonasDelegate() != null) &&
            (getPersonasDelegate().getOnLoad() != null) ) {
                //
                // Fire the event via APIL to the engine
                //
                GuiLocalPersonasOnLoadEvent event =
                        new GuiLocalPersonasOnLoadEvent(this,
                                                        getPersonasDelegate().
                                                        getOnLoad());


                getParentContainer().guiEventOccurred(event);
            } else {

                T.raceError("GuiFrameWindow.fireOnLoad(): No Personasdelegate or no onLoad available");
            }

    } // fireOnLoad()


    /**
     * Handles onLoad Personas fired.
     *
     * @return  true, if the onLoad event was fired.
     */
    public boolean handleOnLoad( boolean deferred )
    {
        boolean needsOnLoad = needsOnLoad(deferred);

        if (needsOnLoad) {
            fireOnLoad();
        }

        return needsOnLoad;

    } // handleOnLoad()


    /**
     * Query whether the window requires on after refresh Personas event
     *
     * @return  true if required
     */
    public boolean needsOnAfterRefresh()
    {
        boolean retVal = false;

        if( (getPersonasDelegate() != null) &&
                (getPersonasDelegate().getOnAfterRefresh() != null) ) {
            retVal = true;
        }

        return retVal;
    } // needsOnAfterRefresh()


    /**
     * Create and fire in the controller the onAfterRefresh event
     *
     */
    private void fireOnAfterRefresh()
    {
        if( (getPersonasDelegate() != null) &&
            (getPersonasDelegate().getOnAfterRefresh() != null) ) {
                //
                // Fire the event via APIL to the engine
                //
                GuiLocalPersonasOnAfterRefreshEvent event =
                        new GuiLocalPersonasOnAfterRefreshEvent(this,
                                                        getPersonasDelegate().
                                                        getOnAfterRefresh());


                getParentContainer().guiEventOccurred(event);
            } else {

                T.raceError("GuiFrameWindow.fireOnLoad(): No Personasdelegate or no onAfterRefresh available");
            }

    } // fireOnAfterRefresh()



    /**
     * Fires the on after refresh Personas event, if the window requires it
     *
     * @return true, if a on after refresh event was fired.
     */
    public boolean handleOnAfterRefresh()
    {
        boolean needsOnAfterRefresh = needsOnAfterRefresh();

        if (needsOnAfterRefresh) {
            fireOnAfterRefresh();
        }

        return needsOnAfterRefresh;
    } // handleOnAfterRefresh()

    /**
     * Query whether output or input fields has been resized and additional
     * event (simulated user action) has to be scheduled to correct the server
     * side resize.
     *
     * @param - user action (may be null for intrinsic processing)
     * @return - if a resize event special handling was done
     */
    public boolean handleOnResize(GuiActionEvent event, GuiPoint size)
    {
        // default implementation - no special resize handling needed
        if (event != null) {
            // default - just process the given event
            guiEventOccurred(event);
        }

        return(false);
    } // handleOnResize



    public void setVisibleProperty(Boolean v) {
        mVisibleProperty = v;
    }

    public void setVisibility() {
        // First get the value which is valid in most cases, if no change was necessary.
        boolean myVisibility = isVisible();
        if (mVisibleProperty != null) {
            // The visible property applies to one call only. It can hide the window, but it can
            // never show a window that isVisible reports as hidden.
            myVisibility = myVisibility && mVisibleProperty;
            mVisibleProperty = null;
        }

        // Do not make this window visible before the frame bounds where set:
        // otherwise the window is made visible before all
        // variable initialization is finished.
        myVisibility = myVisibility && isFrameBoundsInitialized();

        // set the current visibility on our AWT-component
        if (T.race("PROPERTY"))
            T.race("PROPERTY", this.getClass().getName()+".setVisibility(): frame window visibility = "+myVisibility);

        if (null != mAWTComponent) {
            if( mAWTComponent.isVisible() != myVisibility )
            {
                mAWTComponent.setVisible( myVisibility );

            }
            else
            {
                if( mAWTComponent.isVisible() )
                {
                    // A visible but iconified window is brought back through toFront.
                    if( isIconified() )
                    {
                        // iconified window -> restore to show it.
                        toFront();

                    }
                }
            }
        }
    } // setVisibility


    /**
     * en-/disables resource-saving optimized updateComponent() of GuiRepaintManager
     * @param optimizedUpdate true, if enabled
     */
    public void setOptimizedUpdate(boolean optimizedUpdate) {
        GuiRepaintManager rp = (GuiRepaintManager) RepaintManager.currentManager(null);
        rp.setOptimizedUpdate(optimizedUpdate);
    } // setOptimizedUpdate


    /**
     * en-/disables resource-saving optimized validate() handling of GuiRepaintManager
     * @param optimizedValidate true, if enabled
     */
    public void setOptimizedValidate(boolean optimizedValidate) {
        GuiRepaintManager rp = (GuiRepaintManager) RepaintManager.currentManager(null);
        rp.setOptimizedValidate(optimizedValidate);
    } // setOptimizedValidate


    /**
     * lockRepaint on our AWT-component
     * @param lockIt true, if lock is wanted
     */
    public void lockRepaint(boolean lockIt) {
        GuiRepaintManager rp = (GuiRepaintManager) RepaintManager.currentManager(null);
        rp.lockRepaint(SwingUtilities.getRootPane(delegate()), lockIt);
    } // lockRepaint


    /**
     * lockValidate on our AWT-component
     * @param lockIt true, if lock is wanted
     */
    public void lockValidate(boolean lockIt) {
        GuiRepaintManager rp = (GuiRepaintManager) RepaintManager.currentManager(null);
        rp.lockValidate(SwingUtilities.getRootPane(delegate()), lockIt);
    } // lockValidate


    /**
     * Closes a frame window.
     */
    public void close()
    {
        if (getParentContainer() != null) {
            // Fire a GuiWindowAction event to inform about the closing
            GuiWindowAction ev = new GuiWindowAction(this);
            getParentContainer().guiEventOccurred(ev);
        }
    } // close



    /**
     * Create a shell delegate for this window.
     * <p>
     * @param   shellId           the delegate shell id
     */
    public GuiShell createDelegateShell(int shellId)
    {
        mDelegateShell = new GuiDelegateShell(shellId);
        if(mDelegateShell != null)
        {
            add((BasicComponentI)mDelegateShell);
        }

        return mDelegateShell;
    } // createDelegateShell


    /**
     * Delete the shell delegate of this window.
     * <p>
     */
    public void removeDelegateShell()
    {
        if (mDelegateShell != null) {
            mDelegateShell.destroy();
        }
        mDelegateShell = null;
    } // removeDelegateShell


    /**
     * Get the shell delegate of this window.
     * <p>
     * @return the delegate shell
     */
    public GuiShell getDelegateShell()
    {
        return mDelegateShell;
    } // getDelegateShell


    /**
     * Spy mode (visualize elements) activation or deactivation.
     *
     * @param   mode     activate visualize elements mode
     */
    public void setElementVisualizationMode(boolean mode)
    {
        mSpyMode = mode;
        // the component is inactive or active if Spy mode is set/reset
        setActive(!mode);
        // the event queue has to be locked/unlocked if Spy mode is set/reset
        ((GuiSession)mSessionRoot).setEventQueueLocked(mode);

        // Clear (new hit test) or reset information
        ((CustomGlassPane)mGlassPane).setSpyBounds(null);
        this.repaint();
    } // setElementVisualizationMode


    /**
     * Return a reference to the undoManager.
     * <p>
     * @return the undoManager
     */
    public GuiUndoManager getUndoManager()
    {
        return mUndoManager;
    }


    /**
     * Clean up the undoManager.
     * Destroy all undo commands in stack.
     */
    public void cleaningUndoManager()
    {
        if (T.race("UNDO")) {
            T.race("UNDO", "Cleaning UndoManager");
        }
        mUndoManager.discardAllEdits();
    } // cleaningUndoManager


    /**
     * query if the frame window is in spymode
     *
     * @return true, if in spymode
     */
    public boolean isInSpyMode()
    {
        return(mSpyMode);
    } // isInSpyMode


    /**
     * De- or reactivate spy mode
     * <p>
     * @param  spyBounds           the actual spy bounds of component
     * @param  on                  de- or reactivate spy mode
     */
    public void setSpyBounds(Rectangle spyBounds, boolean on)
    {
        spyBounds = SwingUtilities.convertRectangle(delegate(), spyBounds, mGlassPane);

        setElementVisualizationMode(on);
        // Here is a glass pane defined
        ((CustomGlassPane)mGlassPane).setSpyBounds(on ? spyBounds : null);
        this.repaint();

        // The spy flag is reset right after the spy bounds are drawn, so the glass pane listeners
        // stop reporting.
        mSpyMode = false;
    } // setSpyBounds



    /**
     * Get the component that has the system focus or null.
     *
     * @return the focused component.
     */
    public GuiVComponent getSystemFocus()
    {
        GuiVComponent focussed = null;
        GuiUserArea userArea = (GuiUserArea)getUserArea();

        if (null != userArea) {
            focussed = (GuiVComponent)userArea.getR3Focus();
        }
        return focussed;
    } // getSystemFocus



    /**
     * Get the window glass pane
     *
     */
    public Component getGlassPane() {
       return(mGlassPane);
    }  // getGlassPane


    /**
     * Create and add glass pane to this window.
     *
     */
    protected void createGlassPane(JRootPane paneContainer)
    {
        // If an older glass pane was in place, save it here
        // to be able to reinstall the original pane after the
        // client application is closing.
        mOldGlassPane = paneContainer.getGlassPane();


        // To be able to spy UI elements set a custom glass pane
        mGlassPane = new CustomGlassPane(this);
        paneContainer.setGlassPane(mGlassPane);
        mGlassPane.setVisible(false);

        // Mouse listener providing the spy information on click
        mGlassPaneMouseListener = new MouseAdapter()
        {
            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e)
            {
                // provide spy information depending on the check state
                if (mSpyMode) {
                    // Get mouse cursor position (relative to glass pane)
                    Point glassPanePoint = e.getPoint();
                    // Convert Point to the coordinate system for target component
                    Point locationPoint = SwingUtilities.convertPoint(mGlassPane,
                        glassPanePoint, delegate());

                    GuiVComponent component =
                        GuiUtilities.getGuiVComponentContainingPoint(GuiFrameWindow.this,
                            GuiFrameWindow.this, locationPoint);
                    if (component != null) {
                        if (component instanceof GuiTableControl) {
                            component = ((GuiTableControl)component).getSpyComponent(GuiFrameWindow.this,
                                                                      locationPoint);
                        }
                        else if (component instanceof GuiUserArea &&
                                 ((GuiUserArea)component).isListMode()) {
                            component = ((GuiUserArea)component).getSpyComponent(GuiFrameWindow.this,
                                                                   locationPoint);
                        }

                        String cookie = component.getSpyCookie(GuiFrameWindow.this,
                                                               locationPoint);

                        // Notify the spy events listeners
                        ((GuiSession)mSessionRoot).notifySpyEventListeners(component, cookie);
                    }
                }
            }
        };


        // Mouse motion listener updating the spy bounds while the mouse moves
        mGlassPaneMouseMotionListener = new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                // provide spy information depending on the check state
                if (mSpyMode) {
                    // Get mouse cursor position (relative to glass pane)
                    Point glassPanePoint = e.getPoint();
                    // Convert Point to the coordinate system for target component
                    Point locationPoint = SwingUtilities.convertPoint(mGlassPane,
                        glassPanePoint, delegate());

                    GuiVComponent component =
                        GuiUtilities.getGuiVComponentContainingPoint(GuiFrameWindow.this,
                            GuiFrameWindow.this, locationPoint);
                    if (component != null) {
                        Rectangle spyBounds = component.getSpyBounds(GuiFrameWindow.this,
                                                               locationPoint);
                        if (spyBounds != null) {
                            spyBounds = SwingUtilities.convertRectangle(delegate(),
                                                                        spyBounds,
                                                                        mGlassPane);
                        }
                        ((CustomGlassPane)mGlassPane).setSpyBounds(spyBounds);

                        mGlassPane.repaint();
                    }
                }
            }
        };
        mGlassPane.addMouseListener(mGlassPaneMouseListener);
        mGlassPane.addMouseMotionListener(mGlassPaneMouseMotionListener);
    } // createGlassPane


    /**
     * Destroy and remove glass pane from this window.
     *
     */
    private void removeGlassPane(JRootPane paneContainer)
    {
        if (mGlassPane != null && (mGlassPaneMouseListener != null) ) {
            paneContainer.setGlassPane(mOldGlassPane);
            mGlassPane.
                removeMouseListener(mGlassPaneMouseListener);
            mGlassPane.
                removeMouseMotionListener(mGlassPaneMouseMotionListener);
            // Remove spy tool bounds
            mGlassPane.setVisible(false);
        }
        // Whatever glass pane remains in place is hidden, even if no custom pane was ever created.
        paneContainer.getGlassPane().setVisible(false);

        mGlassPane = null;
        mGlassPaneMouseListener = null;
        mGlassPaneMouseMotionListener = null;
        mOldGlassPane = null;
    } // removeGlassPane


    /**
     * Create and add content pane to this window.
     *
     */
    protected void createContentPane(JRootPane rootPane)
    {
        rootPane.setContentPane(new CustomContentPane());
    } // createContentPane


    /**
     * Destroy and remove content pane from this window.
     *
     */
    private void removeContentPane(JRootPane rootPane)
    {
        // no need for now...
    } // removeContentPane


    /**
     * Checks if the GuiFrameWindow uses the given AWT applet.
     *
     * @param applet the applet
     * @return true, iff GuiFrameWindow uses the given applet
     */
    public boolean usesApplet(Object applet)
    {
        return mAWTComponent == applet;
    } // usesApplet



    /**
     * Create / setup AWT delegate window.
     */
    protected void setUpDelegate()
    {
        GuiConnectionRootI connectionInfo = getParentInfo().getConnectionRoot();

        if (connectionInfo == null)
            return;

        // In applet or embedding mode the host supplies the component and no window is created.
        // The frame bounds count as set, so the window may become visible right away.
        mAppletMode = connectionInfo.hasEmbeddingContainer();
        if (mAppletMode) {
            JRootPane rootPane = null;
            Component c = (Component) connectionInfo.getEmbeddingContainer();

            if (c instanceof JRootPane) {
                rootPane = (JRootPane)c;
            }
            else {
                rootPane = SwingUtilities.getRootPane(c);
            }

            // make the background a UI resource
            if (rootPane.getBackground() != null) {
                rootPane.setBackground(
                    new ColorUIResource(rootPane.getBackground().getRGB()));
            }
            rootPane.setUI(new SAPNovaRootPaneUI());

            if ( c instanceof JApplet ) {
                createGlassPane(rootPane);
            }
            else if (c instanceof JRootPane) {
                // when run from embedding container
                rootPane = (JRootPane)c;
                mGlassPane = rootPane.getGlassPane();
            }
            createContentPane(rootPane);

            mAWTComponent = c;
            setFrameBoundsInitialized(true);

            if (c instanceof JComponent) {
                mFlavour =
                    ( (JComponent) c ).getClientProperty("flavour");
            }

            if (mFlavour instanceof String) {
                mFlavour = ( (String) mFlavour ).toLowerCase();
            }

            // The system property overrides the flavour from the client property: "true" forces
            // border painting and "false" suppresses it.
            if ( "true".equalsIgnoreCase(System.getProperty("com.sap.plaf.FrameBorderPainted")) ) {
                mFlavour = "borderpainted";
            }

            if ( "false".equalsIgnoreCase(System.getProperty("com.sap.plaf.FrameBorderPainted")) ) {
                mFlavour = "noborderpainted";
            }
        }
        else {
            // adding/removing border-painting via system properties overriding flavor information
            if ( "true".equalsIgnoreCase(System.getProperty("com.sap.plaf.FrameBorderPainted")) ) {
                mFlavour = "borderpainted";
            }

            if ( "false".equalsIgnoreCase(System.getProperty("com.sap.plaf.FrameBorderPainted")) ) {
                mFlavour = "noborderpainted";
            }

            mAWTComponent = createDelegate();
        }

        if ( mAWTComponent != null ) {
            JRootPane rootPane = SwingUtilities.getRootPane(delegate());
            // The GUI key maps are UIResources and are dropped on a UI change, so the VKeys are
            // registered again.
            rootPane.addPropertyChangeListener("UI", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    updateFKeys();
                }
            });

            // store us to get the back link from AWT
            rootPane.putClientProperty("GUIWindowController", this);
        }

        // A new delegate starts inactive, which means locked with a wait cursor, until the session
        // activates it.
        setActive(false);
    } // setUpDelegate


    /**
     * Factory method for the delegate component of this class. Must be implemented by subclasses.
     */
    protected Window createDelegate()
    {
        return null;
    }


    /**
     * Get the rootpane AWT component for this window.
     *
     * @return rootPane
     */
    public JRootPane getRootPane()
    {
        JRootPane rootPane = null;

        if (mAWTComponent instanceof SAPFrame) {
            rootPane = ((SAPFrame)mAWTComponent).getRootPane();
        }
        else if (mAWTComponent instanceof JApplet) {
            rootPane = ((JApplet)mAWTComponent).getRootPane();
        }
        else if (mAWTComponent instanceof JRootPane) {
            rootPane = (JRootPane)mAWTComponent;
        }
        else {
            rootPane = SwingUtilities.getRootPane(mAWTComponent);
        }
        return(rootPane);
    } // getRootPane


    /**
     * Get the AWT rootpane dimension for this window.
     *
     * @return rootPaneDimension
     */
    public Dimension getRootPaneDimension()
    {
        Dimension retVal = new Dimension(0,0);

        if (getRootPane() != null) {
            retVal = getRootPane().getSize();
        }

        return(retVal);
    } // getRootPaneDimension


    protected void setLocationPolicy(Window w) {
        w.setLocationByPlatform(true);
    } // setLocationPolicy


    /**
    * Action implementation for function keys - sends the vkey to the
    * frame window while it is active.
    */
    class FKeyAction extends AbstractAction {
        GuiFrameWindow mFrameWindow;
        int mVKeyID;

        /**
        create new FkeyAction with the given VKey-ID for the given frame window
        */
        public FKeyAction(GuiFrameWindow frameWindow, int vKeyID) {
            mFrameWindow = frameWindow;
            mVKeyID = vKeyID;
        }

        public void actionPerformed(ActionEvent e) {
            if (isEnabled()) {
                mFrameWindow.sendVKey(mVKeyID);
            }
        }
        /**
         * VKey actions fire only while the window is active, so keys pressed during a server round
         * trip are ignored.
         */
        public boolean isEnabled() {
            return mFrameWindow.isActive();
        }
    } // class FKeyAction


    /**
     * Implementation of setBoundsOrSize for the SAPFrame implementation.
     *
     * @param c         the component to set
     * @param rect      the new bounds rectangle
     * @param setSize   only set the size if this is true
     * @param shouldMixInPersonasBounds passed to the super implementation.
     * @return          the changed size.
     */
    public Dimension setBoundsOrSizeImpl(Component c, Rectangle rect, boolean setSize, boolean shouldMixInPersonasBounds)
    {
        // on all other OS work as always...
        if (SystemInfo.getOSClass() == 1) {
            // the insets of the frame (border) are added to the size.
            if (c instanceof SAPFrame) {
                SAPFrame f = (SAPFrame) c;
                Insets insets = f.getInsets();
                rect = new Rectangle(rect.x, rect.y, rect.width + insets.left + insets.right,
                    rect.height + insets.top + insets.bottom);
            }
        }
        return super.setBoundsOrSizeImpl(c, rect, setSize, shouldMixInPersonasBounds);
    } // setBoundsOrSizeImpl


    /**
     * Setup height and width from run time. This function is needed to get
     * a proper size of this Frame window. This value is needed for further
     * layouting of possible subcomponents.
     * This function overrides the basic real size by default, if sent at first.
     *
     * @param     c      component. Container on this instance is used to
     *                   computed frame dependent insets.
     */
    public void setupFromEditor(Component c)
    {
        // determine maximized state of window
        boolean isMaximized = false;

        Rectangle b = c.getBounds();
        GuiRectangle bounds = new GuiRectangle(b.x, b.y, b.width, b.height, GuiMetric.PIXEL);
        Component delegate = delegate();

        if (delegate instanceof SAPFrame) {
            SAPFrame f = (SAPFrame) delegate;
            isMaximized = (f.getExtendedState() & (Frame.MAXIMIZED_VERT
                | Frame.MAXIMIZED_HORIZ)) != 0;

            // This is the inverse of setBoundsOrSizeImpl. The insets are subtracted so that only
            // the client size is remembered.
            if (SystemInfo.getOSClass() == 1) {
                // the insets of the frame have to be taken into account
                Insets insets = f.getInsets();
                bounds = new GuiRectangle(bounds.x, bounds.y,
                    bounds.width - insets.left - insets.right,
                    bounds.height - insets.top - insets.bottom, bounds.metric);
            }
        }
        // A maximized size is never stored as the initial size.
        if (!isMaximized)
            setInitialSize(bounds);
    } // setupFromEditor


    /**
     * Method <code>setLocationOffset</code> sets the applet's location offset.
     *
     * @param offset an <code>GuiPoint</code> value
     */
    public void setLocationOffset(GuiPoint offset)
    {
        return;
    } // setLocationOffset


    /**
     * Method <code>getLocationOffset</code> returns the applet's location offset.
     *
     * @return an <code>GuiPoint</code> value
     */
    public GuiPoint getLocationOffset()
    {
        return null;
    } // getLocationOffset


    /**
     * Memorize the initial window size
     * @param rect the window bounds or null
     */
    protected void setInitialSize(GuiRectangle rect)
    {
        // only set initial size for user area size!
        if (!isFrameBoundsInitialized()) {
              rect = null;
        }

        GuiConnectionRootI connectionInfo = getParentInfo().getConnectionRoot();

        if (connectionInfo == null)
            return;

        if ( ! mAppletMode && rect != null && rect.width != 0 && rect.height != 0) {
            connectionInfo.setInitialWindowRect(rect);
        }
    } // setInitialSize


    /**
    * To be called from within setupGuiBounds() for setting the optional maximized state.
    * This is only for setting the maximized state, if wanted in setting the client size.
    * Its NOT for setting, after the client size is already visibly.
    *
    * Then use the corresponding methods on the delgates GuiWindowRoot.
    *
    */
    protected void setComponentsMaximizedState()
    {
        Component delegate = delegate();

        if (delegate instanceof Frame) {
            Frame f = (Frame) delegate;
            boolean maximized = GuiConfiguration.getBooleanValue("frameMaximized");

            // The window is shown before it is maximized, because the extended state is applied to
            // a visible frame.
            if (maximized) {
                f.setVisible(isVisible());
                f.setExtendedState(Frame.MAXIMIZED_HORIZ |
                    Frame.MAXIMIZED_VERT);
            }
        }
    } // setComponentsMaximizedState


    /**
     * query the memorized location
     */
    protected GuiRectangle getInitialSize()
    {
        GuiConnectionRootI connectionInfo = getParentInfo().getConnectionRoot();

        if (connectionInfo == null)
            return null;
        return(connectionInfo.getInitialWindowRect());
    } // getInitialSize


    /**
     * Calculate location for top level positions.
     * To be implemented by specific components.
     * @return the calculated position.
     * @param bounds the bounds to calculate.
     */
    public GuiRectangle calcTopLevelLocation( GuiRectangle bounds )
    {
        // to be overwritten by platform specific class!
        return(bounds);
    } // calcTopLevelLocation


    /**
     * Get the bounds of component as seen on the desktop.
     */
    public GuiRectangle getCurrentGuiBoundsToScreen()
    {
        GuiRectangle guiRect = getCurrentGuiBounds(GuiMetric.PIXEL);

        Point p = guiRect.toRectangle().getLocation();
        Component  comp  = ((GuiVComponent)this).getAWTComponent();
        if (comp.getParent() != null) {
            SwingUtilities.convertPointToScreen(p,comp);
        }

        guiRect.setLocation(p.x, p.y, 3);
        return(guiRect);
    } // getCurrentGuiBoundsToScreen


    /**
     * Gets address of work area on screen for our window
     */
    protected Rectangle getWorkArea(GuiRectangle rect)
    {
        // get the used screen
        Rectangle  workArea = GuiDesktopModel.getWorkAreaForBounds(rect.toRectangle());
        return workArea;
    } // getWorkArea


    /**
     * If the given bounds rect is too heigh/wide or would be outside the users desktop.
     * @return the corrected rect.
     * @param     invoker    the invoker of the popup
     */
    public GuiRectangle adjustBoundsToFitScreen(Component invoker, GuiRectangle rect)
    {
        // if the given position does not fit to the screen, correct it as needed.
        Rectangle  workArea = getWorkArea(rect);

        // correct height and max-x
        if (rect.width > workArea.width)
            rect.width = workArea.width;
        if (rect.height > workArea.height)
            rect.height = workArea.height;

        // The size is clipped to the work area first, then the rectangle is moved left or up to
        // fit, and finally it is pushed right or down to the work area's origin. Example: a work
        // area of 0,0,1920x1040 with x=1800 and width=400 gives x=1520.
        if (rect.x + rect.width > workArea.x + workArea.width) {
            rect.x = workArea.x + workArea.width - rect.width;
        }

        if (rect.y + rect.height > workArea.y + workArea.height) {
            rect.y = workArea.y + workArea.height - rect.height;
        }

        // correct negative position values
        if (rect.x < workArea.x)
            rect.x = workArea.x;
        if (rect.y < workArea.y)
            rect.y = workArea.y;

        rect.x = rect.x;
        rect.y = rect.y;

        return(rect);
    } // adjustBoundsToFitScreen


    /**
     * Search for the user area and return the reference to it.
     *
     * @return the user area or null.
     */
    public BasicContainerI getUserArea()
    {
        BasicComponentI[] children = getComponents();

        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof GuiUserArea) {
                return (BasicContainerI) children[i];
            }
        }
        return null;
    } // getUserArea


    public long showMessageBox( String title, String text,
                                long msgType, long msgOption )
    {
        GuiUtils utils =
                GuiApplication.
                currentApplication().
                getUtils();

        utils.setParentComponent(mAWTComponent);

        long result = GuiApplication.currentApplication().getUtils().showMessageBox(title,
            text, msgType, msgOption);

        utils.setParentComponent(null);

        return result;
    } // showMessageBox


    /**
     * Method use ToolBar processing as special rule.
     * <p>
     * @param  child               the child for which we need the id
     * @return the id as String
     */
    public String getIdForChild(BasicComponentI child)
    {
        if (child instanceof com.sap.platin.r3.control.GuiToolBarI) {
            int idx = 0;
            BasicComponentI[] children = getComponents();

            for (int i = 0; i < children.length; i++) {
                if (child.equals(children[i])) {
                    // Toolbars get an index in order of appearance among the toolbar children, for
                    // example "tbar[1]" for the second one.
                    return child.getIdBase() + "[" + idx + "]";
                }
                if (children[i] instanceof com.sap.platin.r3.control.GuiToolBarI) {
                    idx++;
                }
            }
        }

        // In case there are more than one docking container with same base ID add an [index] here
        if (child instanceof GuiDockShell) {
            int counter = 0;
            String baseId = child.getIdBase();
            BasicComponentI[] children = getComponents();
            for (int i = 0; i < children.length; i++) {
                BasicComponentI currComponent = children[i];
                if (currComponent.getIdBase().equals(baseId)) {
                    counter++;
                }
            }
            try {
                // An index is added only when several children share the base id. If getting that
                // index fails, the id is null.
                if (counter > 1) {
                    return child.getIdBase() + "[" + GuiUtilities.getShellIndex(this, (GuiShell) child) + "]";
                }
            }
            catch (Exception e) {
                T.raceError("GuiFrameWindow.getIdForChild " + e);
                return null;
            }
        }

        return child.getIdBase();
    } // getIdForChild


    /**
     * Hit test
     */
    public GuiCollection findByPosition(long x, long y)
    {
        GuiCollection  collection;
        String         cookie;
        GuiVComponent  component = null;

        // screen position
        Point p = new Point(new Long(x).intValue(), new Long(y).intValue());

        // Convert Point to the coordinate system for target component
        SwingUtilities.convertPointFromScreen(p, delegate());
        component = GuiUtilities.
                                  getGuiVComponentContainingPoint(GuiFrameWindow.this, GuiFrameWindow.this, p);
        if (component != null) {
            if (component instanceof GuiTableControl) {
                component = ((GuiTableControl)component).getSpyComponent(GuiFrameWindow.this, p);
            }
            cookie = component.getSpyCookie(GuiFrameWindow.this, p);
            collection = new GuiCollection();
            collection.add(component.getId());
            // The collection holds the component id followed by its cookie, with an empty string
            // when there is no cookie.
            collection.add(cookie == null ? "" : cookie);

            return (collection);
        }

        return null;
    } // findByPosition

    private class CustomContentPane extends JPanel {
        private static final String uiClassID = "SAPContentPaneUI";

        public CustomContentPane() {
            super();
        }

        public String getUIClassID() {
            return(uiClassID);
        }

        public Color getBackground() {
            return super.getBackground();
        }

        public void setBackground(Color bg) {
            super.setBackground(bg);
        }
    }





    /**
     * This action ist fired, if an AWT window (dialog) receives the focus.
     * If this is detected, the texts from the dialog should be announced to
     * a screenreader (but not by setting the current focus.)
     */
    private static class AccDialogTextAnnouncer extends WindowAdapter {

        public void windowGainedFocus(WindowEvent e) {
            JDialog w = (JDialog) e.getWindow();
            Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();

            if (fo != null) {
                final AccessibleContext ac = fo.getAccessibleContext();

                if (ac != null) {
                    // The text is announced without moving the focus, and only if it is not empty.
                    final String text = getDialogText( w.getContentPane() );

                    if (text != null && text.length() > 0) {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                // A screen reader will announce this accessible info.
                                AccBasicAccessibilityUtilities.triggerInformationAnnouncement(ac, text);
                            }
                        });
                    }
                }
            }
        }

        /**
         * Get the text of the dialog by iterating over the dialog elements.
         */
        private String getDialogText(Component c) {
            return getDialogTextImpl(c, "");
        }

        /**
         * Get the text of the dialog by iterating over the dialog elements.
         */
        private String getDialogTextImpl(Component c, String text) {
            // text of a label
            if (c instanceof JLabel && ((JLabel)c).getText() != null) {
                // The texts of labels and text components are gathered depth-first, separated by
                // spaces and trimmed at each level.
                text += " " + ((JLabel)c).getText();
            }
            else if (c instanceof JTextComponent && ((JTextComponent)c).getText() != null) {
                text += " " + ((JTextComponent)c).getText();
            }

            // expand all containers
            if (c instanceof Container) {
                Container container = (Container)c;
                for (int i = 0; i < container.getComponentCount(); i++) {
                    text = getDialogTextImpl(container.getComponent(i), text);
                }
            }

            return text.trim();
        }
    }



    /**
     * Returns a string that represents the value of this object.
     *
     * @return  a string representation of this object.
     */
    public String toString()
    {
        // Print frame title, if possible
        String str = getDelegateTitle();
        if (str != null) {
            return getClass().getName() + " <" + str + ">";
        }
        return super.toString();
    } // toString


    //#########################################################################
    //
    //                      Personas selector
    //
    //#########################################################################

	public void setPersonasSelector(PersonasSelector selector)
	{
		mPersonasSelector = selector;
	}

	public PersonasSelector getPersonasSelector()
	{
		return mPersonasSelector;
	}

    //#########################################################################
    //
    //                      Lookup by id
    //
    //#########################################################################

    public BasicComponentI findById(String id)
    {
        if (id.equals("mpop")) {
            String name = this.getName();

            GuiMPopFake mpop = new GuiMPopFake(name);
            mpop.setParent(this, this.getParentInfo());
            return mpop;
        } else {
            return super.findById(id);
        }
    }
} // class GuiFrameWindow
