package com.sap.platin.base.scripting.javaScript;

import com.sap.componentServices.popup.InsideScreenPopupMenu;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.connection.GuiConnectionRootI;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.scripting.GuiScriptRecorder;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Class for the scripting window. Window for creating or
 * editing a script.
 * 
 */
public class GuiScriptWindow extends DisposeJFrame implements ActionListener, WindowListener, 
GuiLookAndFeelListenerI, FocusListener, MouseListener, KeyListener, GuiWindowMenuI
{
    // Perforce version info
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/scripting/javaScript/GuiScriptWindow.java#2 $";

    private GuiJavaScriptEventHandler mScriptHandler;
	
    // Script data:
    private String mFileName = null;
    private String mDirectoryName = null;
	
    // Recording state:
    private boolean mIsRecording = false;

    // Title of the window:
    private String mTitle;
	
    // Session to register window scripts with:
    private GuiSessionI mSession;
	
    // Recorder used while recording
    private GuiScriptRecorder mScriptRecorder = null;

    // True if current script got changed
    private boolean mScriptChanged = false;

    JPanel contentPane = new JPanel();
    JSplitPane splitPane = new JSplitPane();
    JPanel buttonPanel = new JPanel();
    JButton  recordButton = new JButton();
    JButton  stopButton = new JButton();
    JButton  playButton = new JButton();
    JScrollPane upperScrollPane = new JScrollPane();
    MyScrollPane   lowerScrollPane = new MyScrollPane();
    JPanel   upperTextPanel = new JPanel();
    JPanel   lowerTextPanel = new JPanel();
    JTextArea requestTextArea = new BasicJTextArea();
    JTextArea logTextArea = new JTextArea();
    // Context menus for the request text areas
    ContextMenu mPopup = new ContextMenu();
    Object mLastFocusedComponent = null;

    /* Redo-undo stuff */
    UndoManager mUndoMgr;
    RedoAction mRedoAction;
    UndoAction mUndoAction;

    //Construct the frame
    public GuiScriptWindow(GuiJavaScriptEventHandler scriptHandler, GuiSessionI session, String title)
    {
        // Title is "<title>: <localized New Script>"; mTitle below stores "<title>: " so later
        // titles can be rebuilt by appending a file path or the "New Script" text again.
        super(title + ": " + Language.getLanguageString("gsw_title", "New Script"));

        // Get icon for user area window
        setIconImage(GuiBitmapMgr.getFrameIcon(1));

        // Closing is handled by windowClosing()
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // Save session reference:
        this.mSession = session;
		
        // Save title of parent window:
        this.mTitle = title + ": ";
		
        // Register listeners
        addWindowListener(this);
        requestTextArea.addKeyListener(this);

        mScriptHandler = scriptHandler;

        //Initialize GUI elements.
        try
        {
            // jbInit creates mUndoMgr, mRedoAction and mUndoAction; if it throws before that, the
            // setupMenuItem calls further down fail on null, so the error is only traced here and
            // construction goes on.
            jbInit();
        }
        catch(Exception e)
        {
            com.sap.platin.trace.T.raceError("GuiScriptWindow() can't initialize screen. " + e.getMessage());
        }

        // Set up menu bar (Options Menu)
        GuiWindowManager.setupMenu(this,this);

        // Enable select all menuitem = always.
        javax.swing.JMenu menu;
        // The menu bar exists only after GuiWindowManager.setupMenu above, so this lookup and the
        // undo/redo setup must stay after it.
        menu = com.sap.platin.base.menu.GuiMenuBarManager.getMenu(com.sap.platin.base.menu.GuiMenuBarManager.getMenuBar(this), "m_GMB_EDIT");
        com.sap.platin.base.menu.GuiMenuBarManager.getMenuItem(menu, "mi_GuiEditMenu_SELALL").setEnabled(true);

        // Set up menu items for undo and redo
        mRedoAction.setupMenuItem();
        // Both undo and redo start disabled because the fresh UndoManager has nothing to undo or
        // redo yet.
        mUndoAction.setupMenuItem();


        // Set state of recording button:
        if (mSession !=  null)
        {
            // Disable recording if the server or the connection forbids it
            GuiConnectionRootI conRoot = ((BasicComponentI) mSession).getParentInfo().getConnectionRoot();

            // The record button stays enabled when there is no session or no connection root; only
            // an explicit server or connection ban disables it.
            if (conRoot !=  null && (conRoot.isDisabledByServer() || conRoot.isRecordingDisabled()))
            {
                // Disable recording
                recordButton.setEnabled(false);
            }
        }
        // Menu items mirror the button states, so stop starts disabled (jbInit disables the stop
        // button) while record and run follow their buttons.
        enableMenuItem("gsw_recordMenuItem", recordButton.isEnabled());
        enableMenuItem("gsw_stopMenuItem",   stopButton.isEnabled());
        enableMenuItem("gsw_runMenuItem", playButton.isEnabled());

        //check if there are registered eventhandlers
        //if not, disable corresponding menu_items


        if ( ! mScriptHandler.hasEventHandler("onStartRequest"))
        {
            enableMenuItem("gsw_DesStartRequest", false);
        }
        if ( ! mScriptHandler.hasEventHandler("onEndRequest"))
        {
            enableMenuItem("gsw_DesEndRequest", false);
        }
        if ( ! mScriptHandler.hasEventHandler("onSessionCreate"))
        {
            enableMenuItem("gsw_DesSessionCreate", false);
        }
        if ( ! mScriptHandler.hasEventHandler("onSessionDelete"))
        {
            enableMenuItem("gsw_DesSessionDelete", false);
        }
        if ( ! mScriptHandler.hasEventHandler("onHit"))
        {
            enableMenuItem("gsw_DesonHit", false);
        }
        if ( ! mScriptHandler.hasEventHandler("onError"))
        {
            enableMenuItem("gsw_DesonError", false);
        }

        // Register observer for lookandfeel changes
        GuiApplication.currentApplication().addLookAndFeelListener(this);

        // Pack the window:
        pack();
		
        // Set default size:
        setDefaultSize();

        // Open the window:
        setVisible(true);
    }

    /**
    * Enable / disable und menu of this scripting window.
    *
    * @param actionCommand Name (action command) of menu item
    * @param enable True for enabled, false for disabled
    */
    private void enableMenuItem(String actionCommand, boolean enable)
    {
        // Update the corresponding menu items in main menu:
        JMenuBar mb = com.sap.platin.base.menu.GuiMenuBarManager.getMenuBar(this);
        // Returns quietly when the window has no menu bar, so state changes made before setupMenu,
        // or on a frame without menus, are ignored.
        if (mb == null) { return; }
        JMenu scriptMenu = com.sap.platin.base.menu.GuiMenuBarManager.getMenu(mb, "m_GMB_SCRIPT");
        JMenuItem mi = GuiMenuBarManager.getMenuItem(scriptMenu, actionCommand);
        if (mi !=  null)
        {
            mi.setEnabled(enable);
        }
        else
        {
            // Try to search it on the sub-menu "destroy..."
            JMenu destroyMenu = (JMenu)com.sap.platin.base.menu.GuiMenuBarManager.getMenuItem(scriptMenu, "gsw_destroyMenu");

            // Items that are not direct children of the script menu are looked up in the
            // "gsw_destroyMenu" submenu; an item found in neither place is only traced.
            mi = GuiMenuBarManager.getMenuItem(destroyMenu, actionCommand);
            if (mi !=  null)
            {
                mi.setEnabled(enable);
            }
            else
            {
                com.sap.platin.trace.T.raceError("GuiScriptsWindow.enableMenuItem() com: " + 
                                                  actionCommand + "  item not found");
            }
        }
    }
    

    /**
    * WindowListener Interface Methods.
    *
    * @param evt The Windowevent
    */
    public void windowClosing(WindowEvent evt)
    {
        // Closing always goes through the save prompt; DO_NOTHING_ON_CLOSE in the constructor
        // keeps the frame open when the user cancels.
        closeWindowAsk();
    }

    /**
    * WindowListener Interface Methods.
    *
    * @param evt The Windowevent
    */
    public void windowClosed(WindowEvent evt)
    {
    }

    /**
    * WindowListener Interface Methods.
    *
    * @param evt The Windowevent
    */
    public void windowOpened(WindowEvent evt)
    {
    }

    /**
    * WindowListener Interface Methods.
    *
    * @param evt The Windowevent
    */
    public void windowIconified(WindowEvent evt)
    {
    }

    /**
    * WindowListener Interface Methods.
    *
    * @param evt The Windowevent
    */
    public void windowDeiconified(WindowEvent evt)
    {
    }

    /**
    * WindowListener Interface Methods. Sets this window as active window.
    *
    * @param event the activated event
    */
    public void windowActivated(WindowEvent event)
    {
        // Registers this window with the window manager while it is active, and clears the
        // registration on deactivation, so shared menu actions reach the focused window.
        GuiWindowManager.getWindowManager().setActiveWindow(this, this);
    }

    /**
    * WindowListener Interface Methods. Sets null as active window.
    *
    * @param event the deactivated event
    */
    public void windowDeactivated(WindowEvent event)
    {
        GuiWindowManager.getWindowManager().setActiveWindow(null, null);
    }

    /**
    * Interface ActionListener methods.
    *
    * @param evt The ActionEvent
    */
    public void actionPerformed(final ActionEvent evt)
    {
        Object src = evt.getSource();
        String command;

        command = evt.getActionCommand();

        // The command names are matched exactly, so the menu and popup action commands must keep
        // these strings. Buttons are matched by source as well, because they carry no action
        // command of their own.
        if (command.equals("mi_GuiFileMenu_OPENSCRIPT"))
        {
            doOpen();
        }
        else if (command.equals("mi_GuiFileMenu_SAVESCRIPT"))
        {
            doSave();
        }
        else if (command.equals("gsw_closeMenuItem") || command.equals("mi_GuiFileMenu_CLOSESCRIPT"))
        {
            // Goes through the same path as the window close box, so the save prompt always
            // appears.
            windowClosing(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        // ------->
        // Begin: do Popup menu commands
        else if (command.equals("gsw_clearOutputMenuItem"))
        {
            doClearOutput();
        }
        else if (command.equals("gsw_clearAllMenuItem"))
        {
            doClearAll();
        }
        else if (command.equals("onStartRequest"))
        {
            doStartRequest();
        }
        else if (command.equals("onEndRequest"))
        {
            doEndRequest();
        }
        else if (command.equals("onSessionCreate"))
        {
            doSessionCreate();
        }
        else if (command.equals("onSessionDelete"))
        {
            doSessionDelete();
        }
        else if (command.equals("onHit"))
        {
            doHit();
        }
        else if (command.equals("onError"))
        {
            doError();
        }
        else if ((src == recordButton) || (command.equals("gsw_recordMenuItem")))
        {
            // The record button is pressed:
            doRec();
        }
        else if ((src == stopButton) || (command.equals("gsw_stopMenuItem")))
        {
            // The stop button is pressed:
            doStop();
        }
        else if ((src == playButton) || (command.equals("gsw_runMenuItem")))
        {
            // The play button is pressed:
            doRun();
        }
        else if (command.equals("gsw_DesStartRequest"))
        {
            // After an event handler is destroyed its menu item is disabled until displayResults
            // finds a handler of that name again.
            mScriptHandler.destroyScriptEventHandler("onStartRequest");
            enableMenuItem("gsw_DesStartRequest", false);
        }
        else if (command.equals("gsw_DesEndRequest"))
        {
            mScriptHandler.destroyScriptEventHandler("onEndRequest");
            enableMenuItem("gsw_DesEndRequest", false);
        }
        else if (command.equals("gsw_DesSessionCreate"))
        {
            mScriptHandler.destroyScriptEventHandler("onSessionCreate");
            enableMenuItem("gsw_DesSessionCreate", false);
        }
        else if (command.equals("gsw_DesSessionDelete"))
        {
            mScriptHandler.destroyScriptEventHandler("onSessionDelete");
            enableMenuItem("gsw_DesSessionDelete", false);
        }
        else if (command.equals("gsw_DesonHit"))
        {
            mScriptHandler.destroyScriptEventHandler("onHit");
            enableMenuItem("gsw_DesonHit", false);
        }
        else if (command.equals("gsw_DesonError"))
        {
            mScriptHandler.destroyScriptEventHandler("onError");
            enableMenuItem("gsw_DesonError", false);
        }
        else if (command.equals("gsw_destroyContext"))
        {
            // Destroying the whole context removes every handler, so all six destroy items are
            // disabled together.
            mScriptHandler.destroyScriptingContext();
            enableMenuItem("gsw_DesStartRequest", false);
            enableMenuItem("gsw_DesEndRequest", false);
            enableMenuItem("gsw_DesSessionCreate", false);
            enableMenuItem("gsw_DesSessionDelete", false);
            enableMenuItem("gsw_DesonHit", false);
            enableMenuItem("gsw_DesonError", false);
        }
        // End: do popup menu commands
        // <------- 
    }

    /**
    * This method is called when the request- or log-TextArea got the focus.
    * Show the selected element.
    *
    * @param e The FocusEvent.
    */
    public void focusGained(FocusEvent e)
    {
        if (e.getSource() instanceof JTextArea)
        {
            ((JTextArea)e.getSource()).getCaret().setSelectionVisible(true);
            // Remembers the last focused text area; focusLost hides the selection again so only
            // the focused area shows it.
            mLastFocusedComponent = e.getSource();
        }
    }

    /**
    * This method is called when the request- or log-TextArea loses the focus.
    * Deactive the selected element.
    *
    * @param e The FocusEvent.
    */
    public void focusLost(FocusEvent e)
    {
        if (e.getSource() instanceof JTextArea)
        {
            ((JTextArea)e.getSource()).getCaret().setSelectionVisible(false);
        }
    }

    /**
    * Shows the popup menu on the request area.
    *
    * @param e The MouseEvent.
    */
    public void mouseClicked(MouseEvent e)
    {
        // The whole modifier value is compared, so any extra modifier such as Shift makes the
        // value different and no popup appears.
        int modifiers = e.getModifiers();

        // Right button, or control click with the left button
        if (!e.isConsumed() && (modifiers == InputEvent.BUTTON3_MASK
                || modifiers == (InputEvent.BUTTON1_MASK | InputEvent.CTRL_MASK)))
        {
            Point mouseClickPoint = new Point(e.getPoint());
            int cursorX = mouseClickPoint.x;
            int cursorY = mouseClickPoint.y;
            // The popup is always placed relative to the request area, because only that area
            // registers this mouse listener.
            mPopup.show(requestTextArea, cursorX, cursorY);
        }
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent evt)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
    * Called when any key on the keyboard has been pressed and released
    *
    * @param e Encapsulates a low-level input event representing the keypressing and releasing.
    */
    public void keyTyped(KeyEvent e)
    {
        // Any typed key counts as a change, even one that does not alter the text.
        if (mScriptChanged != true)
        {
            // Script changed
            mScriptChanged = true;
        }

        // Update state of undo and redo
        mRedoAction.setupMenuItem();
        // Undo and redo states are refreshed after each key, because typing adds edits to
        // mUndoMgr.
        mUndoAction.setupMenuItem();
    }

    /**
    * Called when any key on the keyboard has been pressed
    *
    * @param e Encapsulates a low-level input event representing the keypressing.
    */
    public void keyPressed(KeyEvent e)
    {
    }

    /**
    * Called when any key on the keyboard has been released
    *
    * @param e Encapsulates a low-level input event representing the keyreleasing.
    */
    public void keyReleased(KeyEvent e)
    {
    }

    /**
    * Displays in the log area the results got from the backend.
    *
    * @param s The response got from the backend.
    */
    public void displayResults(String s)
    {
        Rectangle mRecTextLength  = new Rectangle(0,0,0,0);

        String mReceivedText = "------------------- RECEIVED -------------------";
        int mTextAreaPositionY = 0;

        // Each response is preceded by a marker line, and the search below relies on that marker
        // to find the start of the newest response.
        logTextArea.append("\n" + mReceivedText + "\n" + s);
	
        String mText = logTextArea.getText();

        // Scroll to the end of the text area 
		
        try
        {
            // The rectangle of the last character is made visible again and again, up to 10 times,
            // until the area stops moving (its y stays the same), so the viewport catches up with
            // the text it just grew by.
            mRecTextLength = logTextArea.modelToView(mText.length());
			
            for ( int j = 0; j < 10 ; j++)
            {
                mTextAreaPositionY = logTextArea.getBounds().y;
                logTextArea.scrollRectToVisible(mRecTextLength);
                if (logTextArea.getBounds().y == mTextAreaPositionY)
                {
                    // Setting j to 10 ends the loop early once a pass no longer changes the area's
                    // position.
                    j = 10;
                }
            }
        }
        catch(BadLocationException evt)
        {
            System.err.println("Could not scroll");
        }			

        // Searches backwards for the last marker that starts a line, then scrolls so that the
        // start of the newest response is visible. This takes priority over the scroll to the end
        // done above. Example: if the marker starts at index i, the character at i-1 must be '\n',
        // and i plus the marker length must be no more than the text length.
        for (int i = mText.length() ; i > 0 ; i--)
        {
            if ((mText.charAt(i-1) == '\n') 
                && ((i + mReceivedText.length()) <= mText.length()) 
                && (mText.substring(i, i + mReceivedText.length()).equals(mReceivedText)))
            {
                try
                {
                    mRecTextLength = logTextArea.modelToView(logTextArea.getText().length());
                    Rectangle mRecReceived = logTextArea.modelToView(i);
                    logTextArea.scrollRectToVisible(mRecReceived);
                    // Setting i to 0 ends the search after the first, that is the newest, match.
                    i = 0;
                }
                catch(BadLocationException  evt)
                {
                    System.err.println("Could not scroll");
                }			
            }			
        }

        /* update item state */
        boolean enable;
        // A script that has just run may have defined or removed handlers, so the destroy items
        // are synced to the handler's current state after every response.
        enable = mScriptHandler.hasEventHandler("onStartRequest");
        enableMenuItem("gsw_DesStartRequest", enable);

        enable = mScriptHandler.hasEventHandler("onEndRequest");
        enableMenuItem("gsw_DesEndRequest", enable);
        
        enable = mScriptHandler.hasEventHandler("onSessionCreate");
        enableMenuItem("gsw_DesSessionCreate", enable);
        
        enable = mScriptHandler.hasEventHandler("onSessionDelete");
        enableMenuItem("gsw_DesSessionDelete", enable);
        
        enable = mScriptHandler.hasEventHandler("onHit");
        enableMenuItem("gsw_DesonHit", enable);
        
        enable = mScriptHandler.hasEventHandler("onError");
        enableMenuItem("gsw_DesonError", enable);
        
        /* If this window is not the active main window and the
           focused window does not equal the active main window, then
           bring the focused window to front.
         */
        Object mw = GuiWindowManager.getWindowManager().getActiveMainWindow();
        // When a window other than the active main window has focus, it is brought to the front.
        if (!this.equals(mw))
        {
            Window win = GuiKeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
            if (win != null && !win.equals(mw))
            {
                win.toFront();
            }
        }
    }

    /**
    * Displays in the log area the scripts sent to the backend.
    *
    * @param s The script sent.
    */
    public void displayScript(String s)
    {
        logTextArea.append("\n--------------------- SENT ---------------------\n" + s);
    }

    /**
    * Displays output otained from print(...) in the log area.
    *
    * @param s The string to display.
    */
    public void displayString(String s)
    {
        logTextArea.append("\n--------------------- PRINT OUTPUT ---------------------\n" + s);
    }

    /**
    * Writes in the request Area the script strings obtained from the action script
    * or from the recorder.
    *
    * @param line The action string to be inserted in the request area.
    */
    public void writeln(String line)
    {
        // Text appended from the recorder or an action script marks the script as changed, so
        // closing the window will ask to save it.
        requestTextArea.append(line + '\n');
        mScriptChanged = true;
    }

    //Component initialization
    private void jbInit() throws Exception
    {
        // Set properties of this window.
        getContentPane().add(contentPane, null);

        contentPane.setLayout(new BorderLayout());


        JPanel contentPanel2 = new JPanel(new BorderLayout());
	  // Window border from the layout preferences around the split pane and the buttons.
	  contentPanel2.setBorder (LayoutUtilities.getWindowBorder());

        contentPane.add(contentPanel2, BorderLayout.CENTER);

        // Set properties of the splitPane
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setDividerSize(4);
        contentPanel2.add(splitPane, BorderLayout.CENTER);
		
        // Set properties of the buttonPanel
        BoxLayout boxLayout = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
        buttonPanel.setLayout(boxLayout);
        contentPanel2.add(buttonPanel, BorderLayout.SOUTH);

        // Set properties of the two different panels for the upper and lower textarea of the splitPane
        upperTextPanel.setLayout(new BorderLayout());
        // Minimum height 20 lets the divider shrink either text area almost completely; the
        // preferred size of 592 matches the default window width in setDefaultSize.
        upperTextPanel.setMinimumSize(new Dimension(592, 20));
        upperTextPanel.setPreferredSize(new Dimension(592, 220));
        splitPane.add(upperTextPanel, JSplitPane.TOP);
        lowerTextPanel.setLayout(new BorderLayout());
        lowerTextPanel.setMinimumSize(new Dimension(592, 20));
        lowerTextPanel.setPreferredSize(new Dimension(592, 220));
        splitPane.add(lowerTextPanel, JSplitPane.BOTTOM);

        // Set properties for the upper textarea in the splitPane 
        requestTextArea.setFont(UIManager.getFont("fixedFont"));
        requestTextArea.setTabSize(4);
        upperScrollPane.getViewport().add(requestTextArea, null);
        upperTextPanel.add(upperScrollPane, BorderLayout.CENTER);

        // Set properties for the lower textarea in the splitPane 
        logTextArea.setFont(UIManager.getFont("fixedFont"));
        // The log is output only; the user cannot edit it.
        logTextArea.setEditable(false);
        logTextArea.setTabSize(4);
        lowerScrollPane.getViewport().add(logTextArea, null);
        lowerTextPanel.add(lowerScrollPane, BorderLayout.CENTER);
        // Divider location in pixels from the top; the split pane applies it once it is laid out.
        splitPane.setDividerLocation(200);

        // Add pictures to the Play/Stop/Rec-Buttons
        recordButton.setIcon(GuiBitmapMgr.getIcon("record"));
        recordButton.setToolTipText(Language.getLanguageString("gsw_recordButtonToolTip", "Record"));
        stopButton.setIcon(GuiBitmapMgr.getIcon("stop"));
        stopButton.setToolTipText(Language.getLanguageString("gsw_stopButtonToolTip", "Stop"));
        stopButton.setEnabled(false);
        playButton.setIcon(GuiBitmapMgr.getIcon("play"));
        playButton.setToolTipText(Language.getLanguageString("gsw_playButtonToolTip", "Play"));

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        panel.add(recordButton, null);
        panel.add(stopButton, null);
        panel.add(playButton, null);

        buttonPanel.add(panel);

        //Add CLOSE_Button
        JButton button = new JButton(Language.getLanguageString("gsw_closeMenuItem", "Close"));
        button.setActionCommand("gsw_closeMenuItem");
        button.addActionListener(this);

        // The close button sits in its own trailing-aligned panel, so it stays on the far side
        // from the record, stop and play buttons. Its action command is handled by the same branch
        // as the close menu item.
        panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panel.add(button);

        buttonPanel.add(panel);

        // Set listeners
        recordButton.addActionListener(this);
        stopButton.addActionListener(this);
        playButton.addActionListener(this);
        requestTextArea.addMouseListener(this);
        requestTextArea.addFocusListener(this);

        /* Redo-undo stuff */
        // Create an undo manager to add edits to.
        mUndoMgr = new UndoManager();
        mRedoAction = new RedoAction("Redo"); 
        mUndoAction = new UndoAction("Undo"); 

        // Add the listener to the requestArea
        requestTextArea.getDocument().addUndoableEditListener(mUndoMgr);

        // SystemInfo reporting 1 selects the Meta (Command) key as the modifier for the menu
        // shortcuts; every other system uses Control.
        int menuKey = InputEvent.CTRL_DOWN_MASK; // Default is "windows mask"
        if (SystemInfo.getOperatingSystem() == 1)
        {
            menuKey = InputEvent.META_DOWN_MASK;
        }

        // Key bindings for undo and redo
        InputMap im = requestTextArea.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap am = requestTextArea.getActionMap();

        // Ctrl/Meta+Z undoes and Ctrl/Meta+Shift+Z redoes. The bindings use
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they also fire when focus is inside the request
        // area.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, menuKey), "Undo");
        am.put("Undo", mUndoAction);  

        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, menuKey 
                                      | InputEvent.SHIFT_DOWN_MASK), "Redo");
        am.put("Redo", mRedoAction);

        // Listen for focus changes for selection
        logTextArea.addFocusListener(this);

        // Setup the popup menu
        mPopup.setup();
    }

    /**
    * Inserts an onStartRequest handler template at the caret.
    */
    private void doStartRequest()
    {
        String startRequestString =
            "function onStartRequest (session)\n" + 
            "{\n" + 
            "// this function is called before a backend communication.\n" + 
            "// insert your code here...\n" + 
            "}\n";

        // Each template is inserted at the caret and not at the end, and marks the script as
        // changed.
        requestTextArea.insert(startRequestString, requestTextArea.getCaretPosition());
        mScriptChanged = true;
    }

    /**
    * Inserts an onEndRequest handler template at the caret.
    */
    private void doEndRequest()
    {
        String endRequestString = 
            "function onEndRequest (session)\n" + 
            "{\n" + 
            "// this function is called after a backend communication.\n" + 
            "// insert your code here...\n" + 
            "}\n";

        requestTextArea.insert(endRequestString, requestTextArea.getCaretPosition());
        mScriptChanged = true;
    }

    /**
    * Inserts an onSessionCreate handler template at the caret.
    */
    private void doSessionCreate()
    {
        String sessCreateString =
            "function onSessionCreate (session)\n" + 
            "{\n" + 
            "// this function is called after a session is created.\n" + 
            "// insert your code here...\n" + 
            "}\n";

        requestTextArea.insert(sessCreateString, requestTextArea.getCaretPosition());
        mScriptChanged = true;
    }

    /**
    * Inserts an onSessionDelete handler template at the caret.
    */
    private void doSessionDelete()
    {
        String sessDeleteString =
            "function onSessionDelete (session)\n" + 
            "{\n" + 
            "// this function is called after a session is deleted.\n" + 
            "// insert your code here...\n" + 
            "}\n";

        requestTextArea.insert(sessDeleteString, requestTextArea.getCaretPosition());
        mScriptChanged = true;
    }

    /**
    * Inserts an onHit handler template at the caret.
    */
    private void doHit()
    {
        // Insert onHit handler in request script:
        String hitString =
            "function onHit (session, component, cookie)\n" + 
            "{\n" + 
            "// this function is called if mouse was clicked on the GUI component\n" +
            "// in the element visualization mode .\n" + 
            "// insert your code here...\n" + 
            "}\n";

        requestTextArea.insert(hitString, requestTextArea.getCaretPosition());
        mScriptChanged = true;
    }

    /**
    * Inserts an onError handler template at the caret.
    */
    private void doError()
    {
        // Insert onError handler in request script:
        String errorString =
            "function onError (session, id, desc1, desc2, desc3, desc4)\n" + 
            "{\n" + 
            "// this function is called if an error is occured while executing the script .\n" + 
            "// insert your code here...\n" + 
            "}\n";

        requestTextArea.insert(errorString, requestTextArea.getCaretPosition());
        mScriptChanged = true;
    }

    /**
    * Clear all contents from request and log text areas.
    */
    private void doClearAll()
    {
        int option;

        // Asked only when there are unsaved changes. Yes saves first and stops if the save dialog
        // is cancelled. No goes on without saving. Cancel, or closing the dialog (CLOSED_OPTION),
        // leaves everything as it is.
        if (mScriptChanged == true)
        {
            // End action if user selected "cancel"
            option = doSaveChangesDialog();

            if ( option == JOptionPane.YES_OPTION)
            {
                // Save script if user selected "yes"
                if (  !doSave() )
                {
                    // Saving failed
                    return;
                }
            }

            // A closed dialog returns CLOSED_OPTION (-1) and keeps the text, as Cancel does.
            if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION)
            {
                // Do not clear
                return;
            }
        }

        // now it is allowed to clear the text
        mScriptChanged = false;
        // The directory is kept so the next open or save dialog starts where the user last was;
        // only the file name is forgotten.
        mFileName = null;
        setTitle(mTitle + Language.getLanguageString("gsw_title", "New Script"));
        // Clears the document file shown by the window for the old file.
        getRootPane().putClientProperty("Window.documentFile", null);
        requestTextArea.setText("");
        logTextArea.setText("");
    }

    /**
    * Clear all contents from the log text area.
    */
    private void doClearOutput()
    {
        logTextArea.setText("");
    }

    /**
    * Presents a file selection dialog and then reads the selected file into the request text area.
    */
    private void doOpen()
    {
        // The file dialog and file reading run under the SAP GUI user subject.
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Object>()
        {
            public Object run()
            {
        	JFileChooser fileDialog;
        	int option;
        	int result;
        
        	if ( mScriptChanged == true )
        	{
        	    option = doSaveChangesDialog();
        	    
        	    if ( option == JOptionPane.YES_OPTION)
        	    {
        		// A cancelled save dialog keeps the changed script and opens nothing.
        		if ( !doSave() )
        		{
        		    return null;
        		}
        	    }
        	    else if ( option != JOptionPane.NO_OPTION)
        	    {
        		return null;
        	    }
        	}
        
        	if (mDirectoryName == null)
        	{
        	    mDirectoryName = GuiScriptDirectories.getDefaultScriptDirectory();
        	    // Creates the default script directory the first time it is needed, so the chooser
        	    // can start in it.
        	    if (mDirectoryName != null && new File(mDirectoryName).isDirectory() != true)
        	    {
        		(new File(mDirectoryName)).mkdirs();
        	    }
        	}
        
        	fileDialog = new JFileChooser(mDirectoryName);
                // Set Transferhandler for native system dialog.
                FileTransferHandler.setupTransferHandler(fileDialog);
        	fileDialog.setFileFilter(new ScriptFilenameFilter());
        	if (mFileName != null)
        	{
        	    fileDialog.setSelectedFile(new File(mDirectoryName + System.getProperty("file.separator") + mFileName));
        	}
        
        	result = fileDialog.showOpenDialog(GuiScriptWindow.this);
        
        	if (result == JFileChooser.APPROVE_OPTION)
        	{
        	    // Store new ActionFileName
        	    mDirectoryName = (new File(fileDialog.getSelectedFile().getParent())).getPath();
        	    mFileName = fileDialog.getSelectedFile().getName();
        	    setTitle(mTitle + mDirectoryName + System.getProperty("file.separator") + mFileName);
        	    getRootPane().putClientProperty("Window.documentFile", fileDialog.getSelectedFile());	
        
        	    // Read script file and load it in request area
        	    requestTextArea.setText(readFile(mDirectoryName +
        					     System.getProperty("file.separator") + 
        					     mFileName));
        	    // The freshly loaded text counts as unchanged.
        	    mScriptChanged = false;
        	    return null;
        	}
        	
        	return null;
            }
        }, null);
    }

    /**
    * Starts recording of a script.
    */
    private void doRec()
    {
        // Check state
        if (mIsRecording != true)
        {
            // Create script recorder if not already done
            if ( mScriptRecorder == null)
            {
                // One recorder is created lazily and reused for all later recordings in this
                // window.
                mScriptRecorder = new GuiScriptRecorder(GuiScriptRecorder.kJavaScriptWriter, this);
            }

            // The save prompt appears only if there is unsaved, non-empty text, because starting a
            // recording clears the request area.
            if ( !("".equals(requestTextArea.getText()))
                  && mScriptChanged == true)
            {
                int option;

                // End action if user selected "cancel"
                option = doSaveChangesDialog();

                if (option == JOptionPane.YES_OPTION)
                {
                    // Save script if user selected "yes"
                    if (  !doSave() )
                    {
                        // Saving failed
                        return;
                    }
                }
                else
                {
                    // Do nothing on Cancel or a closed dialog
                    if (option != JOptionPane.NO_OPTION)
                    {
                        return;
                    }
                }
            }

            // Enable recording for the current session or the application:
            if ( mSession !=  null)
            {
                // Recording is attached to the window's session if there is one; otherwise it is
                // attached to the whole application, and doStop must detach it from the same
                // place.
                mSession.addScriptRecorder(mScriptRecorder);
            }
            else
            {
                GuiApplication.currentApplication().addScriptRecorder(mScriptRecorder);
            }

            // Record resize events; record DOSe strings only if the
            // GUI property scriptRecording is 2
            mScriptRecorder.recordWithResizeEvent(true);
            // DOSe strings are recorded only when the configuration value scriptRecording is
            // exactly 2; resize events are always recorded.
            if( GuiConfiguration.getIntValue("scriptRecording") == 2 )
            {
                mScriptRecorder.recordWithDOSeString(true);
            }

            // Set new state
            mIsRecording = true;

            // Update state of buttons
            recordButton.setEnabled(false);
            enableMenuItem("gsw_recordMenuItem", false);
            stopButton.setEnabled(true);
            enableMenuItem("gsw_stopMenuItem",   true);

            // Clear content of request area
            requestTextArea.setText("");
        }
        else
        {
            // Should not happen
            com.sap.platin.trace.T.raceError("GuiScriptWindow.doRec() wrong state!");
        }
    }

    /**
    * Stops recording of a script.
    */
    private void doStop()
    {
        // Check state
        if (mIsRecording == true)
        {
            // Record all in recorded script
            if ( mSession !=  null)
            {
                // Record pending value changes of the session
                mSession.recordValueChanges();
				 
                // Remove script recorder:
                mSession.removeScriptRecorder(mScriptRecorder);
            }
            else
            {
                // Record pending value changes of the application
                GuiApplication.currentApplication().recordValueChanges();
                 
                // Remove script recorder from application:
                GuiApplication.currentApplication().removeScriptRecorder(mScriptRecorder);
            }

            // Set new state
            mIsRecording = false;

            // Update state of buttons
            recordButton.setEnabled(true);
            enableMenuItem("gsw_recordMenuItem", true);
            stopButton.setEnabled(false);
            enableMenuItem("gsw_stopMenuItem",   false);

            // The content of the request window has now changed
            // (if it is not empty)
            if ( !("".equals(requestTextArea.getText())))
            {
                // A recording that produced text counts as an unsaved script.
                mScriptChanged = true;
            }
        }
        else
        {
            // Should not happen
            com.sap.platin.trace.T.raceError("GuiScriptWindow.doStop() wrong state!");
        }
    }

    /**
     * Shows the save dialog and writes the request area to the chosen file. Returns true only when
     * the user approved the dialog and the file was written. A write error is logged in the log
     * area and gives false.
     */
    private boolean doSave()
    {
	return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Boolean>()
	{
	    public Boolean run()
	    {
		JFileChooser fileDialog;
		int result;
	    
		if (mDirectoryName == null)
		{
		    mDirectoryName = GuiScriptDirectories.getDefaultScriptDirectory();
		    // Unlike doOpen, this does not check mDirectoryName for null before creating the File.
		    if (!new File(mDirectoryName).isDirectory())
		    {
			(new File(mDirectoryName)).mkdirs();
		    }
		}
	    
		fileDialog = new JFileChooser(mDirectoryName);
	        // Set Transferhandler for native system dialog.
	        FileTransferHandler.setupTransferHandler(fileDialog);
		fileDialog.setFileFilter(new ScriptFilenameFilter());
		if (mFileName != null)
		{
		    fileDialog.setSelectedFile(new File(mDirectoryName + System.getProperty("file.separator") + mFileName));
		}
	    
		// The listener adds ".js" to names without an extension before the approval completes.
		fileDialog.addActionListener(new FileDialogAction());
	    
		result = fileDialog.showSaveDialog(GuiScriptWindow.this);
	    
		if (result == JFileChooser.APPROVE_OPTION)
		{
		    mDirectoryName = (new File(fileDialog.getSelectedFile().getParent())).getPath();
		    mFileName = fileDialog.getSelectedFile().getName();
		    setTitle(mTitle + mDirectoryName + System.getProperty("file.separator") + mFileName);
		    getRootPane().putClientProperty("Window.documentFile", fileDialog.getSelectedFile());
	    
		    // Get content of request area and save it to file.
		    if (!writeFile(mDirectoryName +
			      System.getProperty("file.separator") +
			      mFileName,
			      requestTextArea.getText()))
		    {
			// The script stays marked as changed, so it is not given up as saved.
			return Boolean.FALSE;
		    }
	    
		    mScriptChanged = false;
		    
		    return Boolean.TRUE;
		}
		return Boolean.FALSE;
	    }
	}, null).booleanValue();
    }

    /**
    * Shows a modal dialog window and allows the user to select between
    * Yes, No and Cancel.
    *
    * @return int - number of button that was selected as defined by
    *               JOptionPane.YES_OPTION or JOptionPane.NO_OPTION or 
    *               JOptionPane.CANCEL_OPTION, or JOptionPane.CLOSED_OPTION when the
    *               dialog is closed
    */
    private int doSaveChangesDialog()
    {
        // The button texts contain padding spaces, which makes the three buttons about the same
        // width. Button indexes 0, 1 and 2 line up with YES_OPTION, NO_OPTION and CANCEL_OPTION.
        Object[] options = {Language.getLanguageString("msg_Yes3", "   Yes   "),
                            Language.getLanguageString("msg_No3", "    No   "),
                            Language.getLanguageString("msg_Cancel", "  Cancel ")};
    

        int theResult = JOptionPane.showOptionDialog(this,
                        Language.getLanguageString("qst_saveChanges", "Do you want to save your changes?"),
                        Language.getLanguageString("qst_scr_01", "Scripting"),
                        JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[0]);

        // User selected this theResult
        return theResult;
    }

    /**
     * A new instance is added for each save dialog, so the one-shot fire flag covers exactly one
     * dialog.
     */
    class FileDialogAction implements ActionListener
    {
        private boolean fire = true;

        /**
        * Adds the extension .js if the file name was entered without extension
        * and approves the selection.
        *
        * @param e The event.
        */
        public void actionPerformed(ActionEvent e)
        {
            JFileChooser fileDialog;
            String name;

            // The listener reacts only to the approve action. fire is cleared before
            // approveSelection, because that call fires the approve action again and would
            // otherwise recurse.
            if (e.getActionCommand().indexOf("Cancel") < 0 && fire && e.getSource() instanceof JFileChooser)
            {
                fileDialog = (JFileChooser)e.getSource();

                name = fileDialog.getSelectedFile().getName();
                // Any dot in the name counts as an extension. Example: "run" becomes "run.js",
                // while "run.txt" and "v1.2" stay as they are.
                if (name.lastIndexOf('.') < 0)
                {
                    fileDialog.setSelectedFile(new File(fileDialog.getSelectedFile().getPath() + ".js"));
                }
                fire = false;
                fileDialog.approveSelection();
	    }	
        }
    }

    /**
    * Starts the execution of a script.
    */
    private void doRun()
    {
        // Take selected text if there is one
        String selectedScript = requestTextArea.getSelectedText();

        // A non-empty selection is run by itself; otherwise the whole request area is run.
        if (selectedScript != null 
            && selectedScript.length() !=  0)
        {
            mScriptHandler.processScript(selectedScript);
        }
        else
        {
            // No text selected. Take entire script
            String script = requestTextArea.getText();
            mScriptHandler.processScript(script);
        }
    }

    /**
    * Reads the file whose filename is passed as an argument to a String.
    *
    * @param fileName String
    * @return A string with the content of the file.
    */
    private String readFile(String fileName)
    {
        FileReader fileReader = null;
        BufferedReader reader = null;

        try
        {
            fileReader = new FileReader(fileName);
            reader = new BufferedReader(fileReader);

            StringBuffer stringBuffer = new StringBuffer();
            String line = reader.readLine();

            while (line != null)
            {
                // Lines are rejoined with '\n', so CRLF files load with LF endings and the text
                // always ends with a newline when the file was not empty.
                stringBuffer.append(line + '\n');
                line = reader.readLine();
            }
            return new String(stringBuffer);
        }
        catch (Exception e)
        {
            com.sap.platin.trace.T.raceError("GuiScriptWindow.readFile(" + fileName + "): " + e);
            // When reading fails, the error text becomes the request area content as a script
            // comment, instead of throwing an exception.
            return("// *** Error: Cannot open file '" + fileName + "': " + e);
        }
        finally
        {
            // The FileReader is closed before the BufferedReader that wraps it; a second close on
            // the same stream has no effect on these classes.
            if (fileReader != null)
            {
		try
		{
		    fileReader.close();
		}
		catch (IOException e)
		{
		    com.sap.platin.trace.T.raceError ("GuiScriptWindow.readFile(): Error closing file reader: "+e, e);
		}
            }
            if (reader != null)
            {
		try
		{
		    reader.close();
		}
		catch (IOException e)
		{
		    com.sap.platin.trace.T.raceError ("GuiScriptWindow.readFile(): Error closing buffered reader: "+e, e);
		}
            }
        }
    }

    /**
    * Writes the string passed as an argument by its second parameter to the 
    * file whose name is specified by the first parameter.
    *
    * @param fileName String
    * @param content String
    * @return false if the file could not be written
    */
    private boolean writeFile(String fileName, String content)
    {
        FileWriter fileWriter = null;
        BufferedWriter writer = null;

        try
        {
            fileWriter = new FileWriter(fileName);
            writer = new BufferedWriter(fileWriter);

            writer.write(content);
        }
        catch (Exception e)
        {
            com.sap.platin.trace.T.raceError("GuiScriptWindow.writeFile(" + fileName + "): " + e);
            logTextArea.append("// *** Error: Cannot save to file '" + fileName + "': " + e);
            return false;
        }
        finally
        {
	    // The writer is closed first so its buffer is flushed into fileWriter before that writer
	    // is closed.
	    if (writer != null)
        	{
		try
		{
		    writer.close();
		}
		catch (IOException e)
		{
		    com.sap.platin.trace.T.raceError ("GuiScriptWindow.writeFile(): error closing buffered writer: "+e, e);
		}
        	}
	    
	    if (fileWriter != null)
		{
		    try
		    {
			fileWriter.close();
		    }
		catch (IOException e)
		{
		    com.sap.platin.trace.T.raceError ("GuiScriptWindow.writeFile(): error closing file writer: "+e, e);
		}
		}
	}
        return true;
    }
    /**
    * This class is used to implement the file dialog (Open, Save) filter for Java script files.
    */
    public static class ScriptFilenameFilter extends FileFilter implements FilenameFilter
    {
        /**
        * Accept all java script file names.
        *
        * @param name String
        * @return true if the file name ends with .js
        */
        private boolean acceptName(String name)
        {
            // The match ignores case, so "A.JS" is accepted.
            return name.toLowerCase().endsWith(".js");
        }

        /**
        * Accept directories and all java script files in file chooser.
        *
        * @param dir The file to check
        * @return true if the file is a directory or its name has ending .js
        */
        public boolean accept(File dir)
        {
            // Directories are accepted so the user can still move between folders in the chooser.
            return dir.isDirectory() || (acceptName(dir.getName()));
        }

        /**
        * Get the info text of this file filter
        * @return Info text
        */
        public String getDescription()
        {
            return "JavaScript files (*.js)";
        }

        /**
        * Accept all java script file names.
        *
        * @param dir //Ignored
        * @param name String 
        * @return true if file name ends with .js
        */
        public boolean accept(File dir, String name)
        {
            return acceptName(name);
        }
    }

    //-------------------------------------------------------------------------
    //
    // LookAndFeel listener implementation
    //

    /**
    * This method is called if the look and feel changed.
    *
    * @param kind The look and feel delta type
    */
    public void lookAndFeelChanged(int kind)
    {
        // kind 0 only refreshes the layout and the background, 1 rebuilds the component UI, and 2
        // also applies the fixed font again, because updateComponentTreeUI resets it.
        if (kind == GuiLookAndFeelListenerI.HUESHIFT)
        {
            // Only redraw the visual elements
            invalidate();
            validate();
            setBackground(UIManager.getColor("userAreaBackground"));
            repaint();
        }
        else if (kind == GuiLookAndFeelListenerI.LOOKANDFEELSWITCH)
        {
            // Update the component tree
            SwingUtilities.updateComponentTreeUI(this);
        }
        else if (kind == GuiLookAndFeelListenerI.FONT)
        {
            // Update the component tree and the fonts
            SwingUtilities.updateComponentTreeUI(this);
            requestTextArea.setFont(UIManager.getFont("fixedFont"));
            logTextArea.setFont(UIManager.getFont("fixedFont"));
        }
    }

    /**
    * Scroll pane that repaints the play button after painting itself.
    */
    public class MyScrollPane extends JScrollPane
    {
        /**
        * Paints the component and the playbutton.
        *
        * @param g Graphics.
        */
        public void paint(Graphics g)
        {
            super.paint(g);
            // The play button is repainted after each log pane paint, so scrolling the log does
            // not paint over it.
            GuiScriptWindow.this.playButton.repaint();
        }
    }

    /**
    * Popup menu for request-textArea of script window.
    * Contains items that insert event handler templates.
    */
    public class ContextMenu extends InsideScreenPopupMenu
    {
        JMenuItem endRequestItem;
        JMenuItem startRequestItem;
        JMenuItem hitItem;
        JMenuItem errorItem;
        JMenuItem sessCreateItem;
        JMenuItem sessDeleteItem;

        ContextMenu()
        {
        }

        /**
        * Create and add items to this popup menu
        */
        public void setup()
        {
            // add items
            startRequestItem = new JMenuItem("onStartRequest");
            startRequestItem.setActionCommand("onStartRequest");
            add(startRequestItem);
            // Each item uses its handler name as its action command, which actionPerformed maps to
            // the matching template insert.
            startRequestItem.addActionListener(GuiScriptWindow.this);

            endRequestItem = new JMenuItem("onEndRequest");
            endRequestItem.setActionCommand("onEndRequest");
            add(endRequestItem);
            endRequestItem.addActionListener(GuiScriptWindow.this);

            sessCreateItem = new JMenuItem("onSessionCreate");
            sessCreateItem.setActionCommand("onSessionCreate");
            add(sessCreateItem);
            sessCreateItem.addActionListener(GuiScriptWindow.this);

            sessDeleteItem = new JMenuItem("onSessionDelete");
            sessDeleteItem.setActionCommand("onSessionDelete");
            add(sessDeleteItem);
            sessDeleteItem.addActionListener(GuiScriptWindow.this);

            hitItem = new JMenuItem("onHit");
            hitItem.setActionCommand("onHit");
            add(hitItem);
            hitItem.addActionListener(GuiScriptWindow.this);

            errorItem = new JMenuItem("onError");
            errorItem.setActionCommand("onError");
            add(errorItem);
            errorItem.addActionListener(GuiScriptWindow.this);
        }
    }

    //-------------------------------------------------------------------------
    //-------------------------------------------------------------------------
    //
    // Call of Window, abstract methods for other Windows
    //
    //-------------------------------------------------------------------------
    //-------------------------------------------------------------------------

    /**
    * Asks whether changes should be saved, then closes the window
    * unless the user cancelled or saving failed.
    */
    public void closeWindowAsk()
    {
        int option;

        if (mScriptChanged == true)
        {
            // End action if user selected "cancel"
            option = doSaveChangesDialog();

            if ( option == JOptionPane.YES_OPTION )
            {
                // Save script if user selected "yes"
                if (  !doSave() )
                {
                    // Saving failed
                    return;
                }
            }
            else
            {
                // Anything but Yes or No, including closing the dialog, keeps the window open.
                if (  option != JOptionPane.NO_OPTION)
                {
                    // Do nothing
                    return;
                }
            }
        }
        closeWindow();
    }

    /**
    * Truly closes the window. If window data is not needed anymore we can close
    * here.
    */
    public void closeWindow()
    {
        if (com.sap.platin.trace.T.race("SCR"))
        {
            com.sap.platin.trace.T.race("SCR", "GuiScriptWindow: closeWindow");
        }
        // Closes unconditionally; only closeWindowAsk checks for unsaved changes.
        this.destroy();
    }

    /**
    * Destroy this script window.
    */
    private void destroy()
    {
        com.sap.platin.trace.T.race("SHUTDOWN", "GuiScriptWindow.destroy()");

        // A running recording is stopped as Stop does, so its recorder is unregistered.
        if (mIsRecording == true)
        {
            doStop();
        }

        // Stop script handler
        mScriptHandler.stop(true);
		
        // Make window invisible
        setVisible(false);

        // Remove listeners:
        if (GuiApplication.currentApplication() != null)
        {
            // Unregistering prevents look-and-feel callbacks from reaching the disposed frame.
            GuiApplication.currentApplication().removeLookAndFeelListener(this);
        }

        dispose();
    }

    /**
    * Gets the title of this script window that will be visible for the user.
    *
    * @return the delegated title of the script window
    */
    public String getDelegateTitle()
    {
        return getTitle();
    }

    /**
    * Gets the frame of this script window that will be visible for the user.
    *
    * @return this window
    */
    public Component getMainWindowFrame()
    {
        return this;
    }

    /* getWindowType returns identifyer of window type (SCRIPT)
    * @return
    */
    public int getWindowType()
    {
        // 7 is this window's type identifier (SCRIPT) for the window manager.
        return 7;
    }

    /* getWindowLanguage returns the language of the window
    * null will be returned for non language dependent windows
    * @return the language or null if the window not depends on the language
    */
    public String getWindowLanguage()
    {
        return null;
    }

    /**
    * Sets default size for the scripting window
    */
    public void setDefaultSize()
    {
        // The size is set and then pack() runs again, which lays the window out to its preferred
        // size; the 592 width matches the text panel widths.
        this.setSize(new Dimension(592, 434));
        this.pack();
    }

    /**
    * Undo action.
    */
    public class UndoAction extends StyledEditorKit.StyledTextAction
    {
        /*
        * Create the UndoAction. Do nothing other than to call parents constructor.
        *  NOTE: Actual enabling is set in setupMenuItem
        * @param nm Text of menu entry
        */
        public UndoAction (String nm)
        {
            super((nm));
        }


        /**
        * This routine is called when the user selects the undo function from the menu.
        *
        * @param e The menu selection event
        */
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            try
            {
                // Undo and redo refresh each other's menu item after each step. Each one's own
                // item is refreshed only by keyTyped or the constructor.
                mUndoMgr.undo();
            }
            catch (CannotUndoException ex)
            {
                ex.printStackTrace();
            }
            // Update undo-redo state
            mRedoAction.setupMenuItem();
        }

        /*
        * Set up menu item. This either enables or disables the menu item
        */
        public void setupMenuItem()
        {
            // Get GUI menu bar (Options Menu)
            JMenuBar mb = com.sap.platin.base.menu.GuiMenuBarManager.getMenuBar(GuiScriptWindow.this);

            // Get the edit menu
            JMenu scriptMenu;
            scriptMenu = com.sap.platin.base.menu.GuiMenuBarManager.getMenu(mb, "m_GMB_EDIT");

            // Assumes the Edit menu has an undo item; a missing item would throw here.
            JMenuItem mi = GuiMenuBarManager.getMenuItem(scriptMenu, "mi_GuiEditMenu_UNDO");
            mi.setEnabled(mUndoMgr.canUndo());
        }
    }


    /**
    * Redo action.
    */
    public class RedoAction extends StyledEditorKit.StyledTextAction
    {
        /*
        * Create the RedoAction. Do nothing other than to call parents constructor.
        * NOTE: Actual enabling is set in setupMenuItem
        * @param nm Text of menu entry
        */
        public RedoAction (String nm)
        {
            super((nm));
            // Do not enable here.
        }


        /**
        * This routine is called when the user selects the redo function from the menu.
        *
        * @param e The menu selection event
        */
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            try
            {
                // A failed redo is ignored quietly, unlike undo, which prints the stack trace.
                mUndoMgr.redo();
            }
            catch (CannotRedoException ex)
            {
            }

            // Update undo-redo state
            mUndoAction.setupMenuItem();
        }

        /*
        * Set up menu item. This either enables or disables the menu item
        */
        public void setupMenuItem()
        {
            // Get GUI menu bar (Options Menu)
            JMenuBar mb = com.sap.platin.base.menu.GuiMenuBarManager.getMenuBar(GuiScriptWindow.this);

            // Get the edit menu
            JMenu scriptMenu;
            scriptMenu = com.sap.platin.base.menu.GuiMenuBarManager.getMenu(mb, "m_GMB_EDIT");

            JMenuItem mi = GuiMenuBarManager.getMenuItem(scriptMenu, "mi_GuiEditMenu_REDO");
            mi.setEnabled(mUndoMgr.canRedo());
        }
    }

}
