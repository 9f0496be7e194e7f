/*
 * Swing toolbar button that turns presses into dropdown-click events and menu choices into
 * function-code events for registered SapTBMenuButtonListener objects. A press reaches the private
 * Handler, which focuses the button and sends a ClickEvent through fireClickAction. Listeners
 * answer with menu data through setToolBarMenu, which builds the context menu via the host
 * component service and keeps it in mCTM. While lockEvents is in effect, both fire methods drop
 * events; unlockEvents then either hands the pending menu to the MenuDataPicker from pickMenu or
 * shows it later on the event thread. When the popup hides, Handler clears mCTM and asks the host
 * shell to clean up its context menu.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.toolbarcontainer.util.MenuDataPicker;
import com.sap.components.controls.toolbarcontainer.util.MenuDataPickerComponentI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.awt.swing.BasicJMenuButton;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

/**
 * This is the Panel representation of SapTBMenuButton
 */
public class SapTBMenuButton extends BasicJMenuButton 
                     implements SapTBMenuButtonAbapI, GuiServiceUserI, GuiScriptServiceUserI, 
                                SapTBComponentI,  GuiHostComponentServiceConsumerI, MenuDataPickerComponentI
{
    /**
     * Services injected by the host. setToolBarMenu dereferences mGuiHostComponentService without
     * a null check, so it must be set before menu data arrives.
     */
    private GuiServiceI         mGuiService;
    private GuiScriptServiceI   mGuiScriptService;
    private GuiHostComponentServiceI    mGuiHostComponentService;
    /**
     * System, theme and client are only copied into client properties by setupComponentImpl.
     */
    private String              mTheme;
    private String              mSystem;
    private String              mClient;
    /**
     * Values from the Abap side are stored here and reach the Swing text and tooltip only when
     * setupComponentImpl runs.
     */
    private String              mText;
    private String              mIconStr;
    /**
     * The function code is the first argument of every ClickEvent's argument array.
     */
    private String              mFcode;
    private String              mTooltipText;
    /**
     * When true, setupComponentImpl clears the visible text so the button shows only its icon.
     */
    private boolean             mTextOverflowOnly;
    /**
     * While true, fireClickAction and fireFcodeAction return without notifying anyone, so those
     * events are lost rather than queued.
     */
    private boolean             mLocked = false;
    /**
     * One Handler serves as the button's action listener and as the listener on each context menu
     * built in setToolBarMenu.
     */
    private Handler             mHandler;
    /**
     * Set only by pickMenu. When present, unlockEvents passes the pending menu to it instead of
     * showing it, then clears both fields.
     */
    private MenuDataPicker      mMdp;
    /**
     * Menu built by the latest setToolBarMenu call. It is null when no menu is pending and is
     * cleared again when the popup hides.
     */
    private GuiContextMenu      mCTM;

    public SapTBMenuButton()
    {
        super();
        T.race("STC", "SapTBMenuButton.<init>");
        setName("SapTBMenuButton");
        putClientProperty("flavour", "ControlToolBarChild");
        mHandler = new Handler();
        // Handler compares the action command with "handleDropdownclick", so without this command
        // presses would fire nothing.
        setActionCommand("handleDropdownclick");
        addActionListener(mHandler);
    }
    
    public String getTextAbap()
    {
        return mText;
    }

    /**
     * The text is only stored here; the button label changes on the next setupComponentImpl call.
     */
    public void setTextAbap(String _text)
    {   
        if (T.race("STC"))
        {
            T.race("STC","SapTBMenuButton.setText(<" + _text + ">)");
        }
        mText = _text;
    }

    public String getIconAbap()
    {
        return mIconStr;
    }

    public void setIconAbap(String _icon)
    {
        mIconStr = _icon;
    }

    public String getTooltipAbap()
    {
        return mTooltipText;
    }

    public void setTooltipAbap(String _tooltip)
    {
        mTooltipText = _tooltip;
    }

    public String getFcode()
    {
        return mFcode;
    }
    
    public void setFcode(String _fcode)
    {
        mFcode = _fcode;
    }
    
    /* to have a public fire messsage for event id's */
    public void dropdownclick(String fcode, int posx, int posy)
    {
    }
    
    /**
     * Takes explicit coordinates instead of deriving them from an AWT event, and still goes
     * through the lock check in fireClickAction.
     */
    protected void fireclick(int posx, int posy)
    {
        ClickEvent ce = new ClickEvent(ActionEvent.ACTION_PERFORMED, "handleDropdownclick", posx, posy);
        fireClickAction(ce);
    }

    /**
     * Stores the picker, then fires a click at the button's bottom-left corner; for a 24 pixel
     * high button that is (0, 24). The menu that listeners return through setToolBarMenu is then
     * routed to the picker by unlockEvents.
     */
    public void pickMenu(MenuDataPicker mdp)
    {
        mMdp = mdp;
        fireclick(0, getHeight() );
    }

    public void addSapTBMenuButtonListener(SapTBMenuButtonListener listener)
    {
        // The inherited EventListenerList does not reject duplicates, so a listener added twice is
        // notified twice per event; removeSapTBMenuButtonListener removes one registration.
        listenerList.add(SapTBMenuButtonListener.class, listener);
    }

    public void removeSapTBMenuButtonListener(SapTBMenuButtonListener listener)
    {
        listenerList.remove(SapTBMenuButtonListener.class, listener);
    }
    

    /**
     * getBeanSubtype
     * @return subtype for GuiBean
     */
    public String getBeanSubtype()
    {
        return SapTBMenuButtonWrapper.getBeanSubtype();
    }

    /**
     * setupComponentImpl
     *
     * put common as well as special client properties into component.
     * Performs common text, icon, tooltip setup.
     */
    public void setupComponentImpl()
    {
        if (T.race("STC2"))
        {
            T.race("STC2", "SapTBMenuButton.setupComponentImpl() "+ hashCode());
        }

        // putClientProperty with a null value removes the property, so unset system, theme or
        // client values leave no entry.
        this.putClientProperty( "system",      mSystem );
        this.putClientProperty( "theme",       mTheme  );
        this.putClientProperty( "client",      mClient );

        setToolTipText( getTooltipAbap() );
        // In overflow-only mode the label is cleared but the tooltip set just above is kept.
        if(isTextOverflowOnly()){
            setText(null);
        }else{
            setText ( getTextAbap() );
        }

        // SapTBUtil derives the icon from this button.
        setIcon ( SapTBUtil.getIcon(this) );
        
        this.setLayout(null);
    }
    
    
    public void setGuiService(GuiServiceI guiService)
    {
        mGuiService = guiService;
    }
    
    public GuiServiceI getGuiService()
    {
        return mGuiService;
    }

    
    public void setGuiScriptService(GuiScriptServiceI guiScriptService)
    {
        mGuiScriptService = guiScriptService;
    }

    public GuiScriptServiceI getGuiScriptService()                {
        return mGuiScriptService;
    }

    // Host component.
    /**
     * Sets the guiHostComponentService attribute.
     * @param service The guiHostComponentService value
     */
    public void setGuiHostComponentService(GuiHostComponentServiceI service)
    {
        mGuiHostComponentService = service;
    }

    /**
     * Returns the guiHostComponentService attribute.
     *
     * @return The guiHostComponentService value
     */
    public GuiHostComponentServiceI getGuiHostComponentService()
    {
        return mGuiHostComponentService;
    }

    public void lockEvents()
    {
        // Called by the host; only the two fire methods consult the flag.
        mLocked = true;
    }

    /*
     * GuiHostComponentServiceConsumerI
     */
    public void cleanupMenu()
    {
        // Only hides a visible menu; mCTM and any picker stay set.
        if (mCTM != null)
        {
                final SapContextMenu menu = (SapContextMenu) (Object) mCTM.getSAPContextMenu();
            if (menu != null && menu.isVisible())
            {
                menu.hide();
            }
        }
    }

    public void unlockEvents()
    {
        mLocked = false;
        if (mCTM != null)
        {
            // The menu is copied into a final local because Handler can clear mCTM before the
            // deferred Runnable runs.
            final GuiContextMenu ctmToDisplay = mCTM;
            if (mMdp != null)
            {
                if (T.race("STC"))
                {
                    T.race("STC", "SapTBMenuButton.unlockEvents() calling sendMenu");
                }
                // Both references are cleared after the callback, so a later unlock does not
                // resend the same menu.
                mMdp.sendMenuCallback(this, mCTM);
                mCTM = null;
                mMdp = null;
            }
            else
            {
                // Otherwise, if there is a Menu, and the ContextMenu is not
                // already
                // visible, show it
                SapContextMenu menu = (SapContextMenu) (Object) ctmToDisplay.getSAPContextMenu();

                // An already visible menu is left alone; otherwise showing is deferred to the
                // event thread with invokeLater.
                if (menu == null || !menu.isVisible())
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                            public void run()
                        {
                                final SapContextMenu thecontextMenu = (SapContextMenu) (Object) ctmToDisplay.getSAPContextMenu();
                                T.race("STC", "SapTBMenuButton.unlockEvents() show menu at " + thecontextMenu.getLocation());
                                thecontextMenu.show();
                            }
                        });
                }
            }
        }
    }
                    
    /*
     * GuiHostComponentServiceConsumerI
     */
    public boolean isLocked()
    {
        return mLocked;
    }

    /*
     * Guibean focus handling
     */
    public void requestBeanFocus()
    {
        if (T.race("FOCUS"))
        {
            T.race("FOCUS", "SapTBMenuButton.requestBeanFocus()");
        }

        // A visible menu takes the focus; otherwise the button requests it within its window.
        if (mCTM != null && mCTM.isVisible())
        {
            if (T.race("STC2"))
            {
                T.race("STC2", "SapTBMenuButton.requestBeanFocus() CTM visible");
            }

            if (mCTM.getSAPContextMenu() != null)
            {
                ((Component) (Object) mCTM.getSAPContextMenu()).requestFocus();
            }
        }
        else
        {
            if (T.race("STC2"))
            {
                T.race("STC2", "SapTBMenuButton.requestBeanFocus() CTM INvisible");
            }

            requestFocusInWindow();
        }
    }


    public void destroy()
    {
        // Drops cached strings, the GUI service and the pending menu reference.
        mSystem = null;
        mTheme = null;
        mClient = null;
        mGuiService = null;
        mText = null;
        mTooltipText = null;
        mCTM = null;
    }

    public void setSystem(String system)
    {
        mSystem = system;
    }

    public void setTheme(String theme)
    {
        mTheme = theme;
    }

    public void setClient(String client)
    {
        mClient = client;
    }

    public void endComponentUpdate()
    {
    }

    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
    }
    
    /**
     * Convenience class for firing fcode events
     * so that AppController can identify the fcode
     */
    public class FCodeEvent
        extends ActionEvent
    {
        private String mEvtFcode;

        public FCodeEvent(String fcode)
        {
            // The source is the enclosing button, and the command matches the listener method name
            // handleMenuFcode.
            super(SapTBMenuButton.this, ActionEvent.ACTION_PERFORMED, "handleMenuFcode");
            mEvtFcode = fcode;
        }

        /**
        * to get the arguments from the event
        */
        public Object[] getArgs()
        {
            // Returns a one-element array holding a copy of the function code; the event adaptor
            // turns it into a single string script parameter.
            Object[] o = { new String(mEvtFcode) };
            return o;
        }
        
    }

    /** Convenience class for firing click actions
     * so that AppController can identify the actioncommand
     */
    public class ClickEvent
    extends ActionEvent
    {
    /**
     * Click position reported to listeners, relative to the button.
     */
    private int mX, mY;

    public ClickEvent(int id, String command, int x, int y)
    {
        super(SapTBMenuButton.this, id, command);
        this.mX = x;
        this.mY = y;
    }
    /*
    calculate click coordinates from button size
    */
    public ClickEvent(ActionEvent e)
    {
        // Copies id, command, time and modifiers from the AWT event and places the click at (0,
        // button height).
        super(SapTBMenuButton.this, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());
        this.mX = 0;
        this.mY = SapTBMenuButton.this.getHeight();
    }
    /*
    to get the arguments from the click event
    */
    public Object[] getArgs()
    {
        // x and y are autoboxed to Integer; with fcode "F1" and a 22 pixel button the result is
        // {"F1", 0, 22}, which the adaptor sends as one string and two int parameters.
        Object[] o = { new String(SapTBMenuButton.this.getFcode()), this.mX, this.mY };
        return o;
    }
    }

    /**
     * onClick support
     * This class publishes the action Frontend Events to Application
     */
    private class Handler
        implements java.awt.event.ActionListener, SapContextMenuListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Focus moves to the button before listeners run, so any focus change they make is not
            // undone afterwards.
            requestFocusInWindow();
            String com1 = e.getActionCommand();
            if (com1.equals("handleDropdownclick"))
            {
                ClickEvent ce = new ClickEvent(e);
                fireClickAction(ce);
            }
        }

        public void handleContextMenuSelected(final FunctionCodeEvent e)
        {
            // Menu selections go through fireFcodeAction and are dropped while events are locked;
            // unlike menuFcode, this path does not hide the menu itself.
            FCodeEvent fe = new FCodeEvent(e.getFunctionCode());
            SapTBMenuButton.this.fireFcodeAction(fe);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e)
        {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
        {
            // Host cleanup is queued on the event thread so it runs after Swing has finished
            // hiding the popup; the host service is cast to GuiShell.
            if (mCTM != null)
            {
                // Clean up the host's context menu later on the event thread
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                        {
                            if (getGuiHostComponentService() != null)
                            {
                                if (((GuiShell)getGuiHostComponentService()).getCurrentContextMenu() != null)
                                {
                                    ((GuiShell)getGuiHostComponentService()).cleanUpContextMenu();
                                }
                            }
                        }
                    });
            }

            // Cleared at once, so a later requestBeanFocus or unlockEvents no longer sees this
            // menu.
            mCTM = null;
            requestFocusInWindow();
        }

        public void popupMenuCanceled(PopupMenuEvent e)
        {
        }
    }

    
    /**
     * Notifies all listeners of a dropdown click unless events are locked.
     */
    @SuppressWarnings("javadoc")
    private synchronized void fireClickAction(ActionEvent event)
    {
        // Synchronized together with fireFcodeAction, so the lock check and the dispatch loop do
        // not interleave with the other fire method.
        if (T.race("STC"))
        {
            T.race("STC", "SapTBMenuButton.fireClickAction(ActionEvent) <" + event + ">");
        }

        if (mLocked)
        {
            if (T.race("STC"))
            {
                T.race("STC", " *** event not sent because frontend is locked! ***");
            }

            return;
        }

        // getListeners returns a fresh array, so listeners may add or remove registrations during
        // dispatch without disturbing this loop.
        Object[] ll = listenerList.getListeners(SapTBMenuButtonListener.class);
        for (int i = 0; i < ll.length; i++)
        {
            ((SapTBMenuButtonListener)ll[i]).handleDropdownclick(event);
        }
    }

    /**
     * Notifies all listeners of a menu function code unless events are locked.
     */
    @SuppressWarnings("javadoc")
    private synchronized void fireFcodeAction(ActionEvent event)
    {
        // Same lock rule as fireClickAction, calling handleMenuFcode instead.
        if (T.race("STC"))
        {
            T.race("STC", "SapTBMenuButton.fireFcodeAction(ActionEvent) <"+event+">");
        }

        if (mLocked)
        {
            if (T.race("STC"))
            {
                T.race("STC", " *** event not sent because frontend is locked! ***");
            }
            return;
        }

        Object[] ll = listenerList.getListeners(SapTBMenuButtonListener.class);
        for (int i = 0; i < ll.length; i++)
        {
            ((SapTBMenuButtonListener)ll[i]).handleMenuFcode(event);
        }
    }

    /**
     * Fires the given function code to the listeners and closes the menu.
     */
    public void menuFcode(String fcode)
    {
        // Entry used by scripting: the event is fired, subject to the lock, and the menu is hidden
        // in either case.
        if (T.race("STC"))
        {
            T.race("STC", "SapTBMenuButton.menuFcode() <" + fcode + ">");
        }

        fireFcodeAction(new FCodeEvent(fcode));
        cleanupMenu();
    }

    public GuiScriptEventI fireValueChanges()
    {
        // No value changes are reported for this button.
        return null;
    }
    
    public void setToolBarMenu(DPDataI inDPDataI, int x, int y)
    {
        if (T.race("STC")) 
        {
            T.race("STC", "SapTBMenuButton.setToolBarMenu(DPDataI, " + x + ", " + y + ")");
        }
        GuiHostComponentServiceI hostComponent = getGuiHostComponentService();
        // The host builds the menu from the data provider data and records it as its current
        // context menu.
        GuiContextMenu guiContextMenu = hostComponent.buildAndSetContextMenu(inDPDataI , getGuiService());
        SapContextMenu contextMenu = (SapContextMenu) (Object) guiContextMenu.getSAPContextMenu();
        // Handler gets menu selections and popup visibility changes, and the menu is anchored to
        // this button at (x, y).
        contextMenu.addSapContextMenuListener(mHandler);
        contextMenu.setInvoker(this);    
        contextMenu.setLocation(x, y);
        // The menu is not shown here; unlockEvents shows it or passes it to the picker.
        mCTM = guiContextMenu;
    }

    /**
     * Get the AccSAPComponentKey for this component type.
     * @return the AccSAPComponentKey for this component.
     */
    protected AccSAPComponentKey getAccSAPComponentKey()
    {
        return AccSAPComponentKey.ROLE_TOOLBAR_MENUBUTTON;
    }

    public boolean isTextOverflowOnly()
    {
        return mTextOverflowOnly;
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.toolbarcontainer.SapTBMenuButtonAbapI#setTextOverflowOnly(boolean)
     */
    public void setTextOverflowOnly(boolean _TextOverflowOnly)
    {
        mTextOverflowOnly = _TextOverflowOnly;
    }

    /**
     * Get a property of this toolbar button by name
     * @param  property        The name of the property
     * @return                 An Object that contains this properties value
     */
    public Object getProperty(String property)
    {
        // Named properties are stored as Swing client properties, the same store
        // setupComponentImpl writes.
        return getClientProperty(property);
    }
    
    /**
     * Set a property of this toolbar button by name
     * @param  property        The name of the property
     * @param  value           An Object that contains this properties new value
     */
    public void putProperty(String property, Object value)
    {
        putClientProperty(property, value);
    }
    
}
