/*
 * Builds and runs one options window for trace settings. It holds a text area of trace keys,
 * output-format check boxes, a log file name, a main switch, and buttons for dumps, profiling and
 * helpers. open creates the window only when none is open and otherwise brings the existing one to
 * the front; closeWindow disposes it and clears that static reference. The static fields
 * mInputText and mTraceFile keep the committed key text and file across closes; the automation
 * constructor restores them and updateVisualState copies them, with T's getters, into the widgets.
 * Edits only enable Apply; OK and Apply run doCommit, which applies prefixes, reopens the file
 * when its name changed, and passes the parsed keys to T.raceSetup through evaluateInputString.
 */
package com.sap.platin.base.util;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.control.usability.HelpWindowManager;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.security.AccessController;
import java.security.Policy;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * TraceFrame.java: The trace options frame
 */
public class TraceFrame extends DisposeJFrame implements GuiLookAndFeelListenerI, GuiWindowMenuI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/TraceFrame.java#8 $";

    // The currently open TraceFrame
    static private TraceFrame mCurrentTraceFrame = null;

    //
    // Static variables
    //  These are static, so that they survive a close.
    //
    // The input text
    static private String mInputText = null;

    // The current filename
    static private File mTraceFile = null;


    // The checkbox's
    private JCheckBox dateTimeCheckBox = new JCheckBox();
    /**
     * Like the other two prefix check boxes, its state is read from T in updateVisualState and
     * written back to T only in doCommit, so toggling it alone changes nothing until OK or Apply.
     */
    private JCheckBox milliCheckBox = new JCheckBox();

    // Labels
    private JLabel JLabel2 = new JLabel();

    // The Buttons in the upper right
    private JButton treeDumpButton = new JButton();
    /**
     * This and the dump buttons below act at once when pressed; they do not go through Apply.
     */
    private JButton keyAnalyzerButton = new JButton();
    private JButton tableDumpButton = new JButton();
    private JButton policyDumpButton = new JButton();
    /**
     * A toggle rather than a plain button, so its pressed state can mirror
     * GuiApplication.isProfiling(); updateVisualState syncs it and each click flips both the
     * button and the profiling flag.
     */
    private JToggleButton profileButton1 = new JToggleButton();
    private JButton profileButton2 = new JButton();
    /**
     * Unlike the other buttons, SymAction recognises this one by its action command "mMoreInfo"
     * rather than by source identity.
     */
    private JButton mMoreInfo = new JButton();

    private JLabel JLabel5 = new JLabel();

    // The Buttons in the lower right
    private JButton mHelpButton = new JButton();
    /**
     * OK, Apply and Cancel all route through SymAction to doCommit(true), doCommit(false) and
     * doCancel respectively.
     */
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JButton applyButton = new JButton();

    // The checkbox's
    private JCheckBox threadCheckBox = new JCheckBox();

    // The scrollbar
    private JScrollPane JScrollPane2 = new JScrollPane();
    /**
     * Created in the constructor as an anonymous subclass that pins its orientation, so it cannot
     * be initialised here.
     */
    private JTextArea inputTextArea = null;

    // Labels
    private JLabel JLabel3 = new JLabel();
    private JLabel JLabel1 = new JLabel();

    // The filename textfield;
    private JTextField filenameTextField = new JTextField();

    // The button to switch on/off tracing
    private JToggleButton traceOnButton = new JCheckBox(Language.getLanguageString("tf_mainTraceSwitch", "Start Trace"));

    // The button to show the trace log file
    private JButton showLogButton = new JButton(Language.getLanguageString("tf_showLog", "Show Log"));

    /**
     * Builds only the widget layout; it registers no listeners and loads no state. The automation
     * constructor calls this first and then does both, and open is the way to reach either
     * constructor.
     */
    private TraceFrame()
    {
        // Show no frame, so it can be positioned
        setLocationByPlatform(true);
        setVisible(false);

        setResizable(false);
        setIconImage(GuiBitmapMgr.getFrameIcon(1));

        JComponent contentPane = (JComponent)getContentPane();
        contentPane.setLayout(new BorderLayout() );
        // A 12 pixel margin on every side of the content pane.
        contentPane.setBorder(new EmptyBorder(12,12,12,12) );

        //
        // Panels
        //
        JPanel upperPanel = new JPanel();
        JPanel lowerPanel = new JPanel();

        // The upper panel takes all space in CENTER, while the lower button row in SOUTH keeps
        // only its preferred height.
        contentPane.add(upperPanel, java.awt.BorderLayout.CENTER);
        contentPane.add(lowerPanel, java.awt.BorderLayout.SOUTH);

        //
        // Upper Panel
        //
        upperPanel.setLayout( new BorderLayout(10,0) );
        JPanel leftPanel = new JPanel();
        JPanel rightPanel = new JPanel();
        // The key text area on the left takes any spare width; the option column sits at LINE_END,
        // which follows the frame's component orientation.
        upperPanel.add(leftPanel, java.awt.BorderLayout.CENTER);
        upperPanel.add(rightPanel, java.awt.BorderLayout.LINE_END);

        //
        // Right Panel
        //
        rightPanel.setLayout(new BoxLayout(rightPanel,BoxLayout.PAGE_AXIS ) );


        JLabel3.setText(Language.getLanguageString("tf_JLabel3", "Output Format") );
        rightPanel.add(JLabel3);
        rightPanel.add(Box.createVerticalStrut(5) );

        dateTimeCheckBox.setText(Language.getLanguageString("tf_dateTimeCheckBox", "Date/Time") );
        dateTimeCheckBox.setActionCommand("Date/Time");
        rightPanel.add(dateTimeCheckBox);
        rightPanel.add(Box.createVerticalStrut(5) );

        threadCheckBox.setText(Language.getLanguageString("tf_threadCheckBox", "Thread") );
        threadCheckBox.setActionCommand("Thread");
        rightPanel.add(threadCheckBox);
        rightPanel.add(Box.createVerticalStrut(5) );

        milliCheckBox.setText(Language.getLanguageString("tf_milliCheckBox", "Millisecond Delays") );
        milliCheckBox.setActionCommand("Millisecond Delays");
        rightPanel.add(milliCheckBox);
        // The 9 pixel gaps mark the end of a group, while 5 and 2 pixel gaps separate items within
        // a group.
        rightPanel.add(Box.createVerticalStrut(9) );


        JLabel2.setText(Language.getLanguageString("tf_JLabel2", "Dump") );
        rightPanel.add(JLabel2);
        rightPanel.add(Box.createVerticalStrut(5) );

        treeDumpButton.setText(Language.getLanguageString("tf_treeDumpButton", "Component Tree") );
        treeDumpButton.setActionCommand("Component Tree");
        rightPanel.add(treeDumpButton);
        rightPanel.add(Box.createVerticalStrut(2) );

        tableDumpButton.setText(Language.getLanguageString("tf_tableDumpButton", "Automation Table") );
        tableDumpButton.setActionCommand("Automation Table");
        rightPanel.add(tableDumpButton);
        rightPanel.add(Box.createVerticalStrut(2) );

        policyDumpButton.setText(Language.getLanguageString("tf_policyDumpButton", "Security Policy") );
        // The action command differs from the label, but SymAction matches this button by source,
        // so the command is not used for dispatch.
        policyDumpButton.setActionCommand("Dump Policy");
        rightPanel.add(policyDumpButton);
        rightPanel.add(Box.createVerticalStrut(2) );

        profileButton1.setText(Language.getLanguageString("tf_profileButton1", "Profiling") );
        profileButton1.setActionCommand("Profiling");
        rightPanel.add(profileButton1);
        rightPanel.add(Box.createVerticalStrut(2) );

        keyAnalyzerButton.setText(Language.getLanguageString("tf_keyAnalyzerButton", "Keyboard Helper") );
        keyAnalyzerButton.setActionCommand("Key Analyzer");
        rightPanel.add(keyAnalyzerButton);
        rightPanel.add(Box.createVerticalStrut(2) );

        mMoreInfo.setText(Language.getLanguageString("ad_mMoreInfo", "More Info") );
        mMoreInfo.setActionCommand("mMoreInfo");
        rightPanel.add(mMoreInfo);
        rightPanel.add(Box.createVerticalStrut(9) );

        JLabel5.setText(Language.getLanguageString("tf_JLabel5", "Logfile for error / traces") );
        rightPanel.add(JLabel5);
        rightPanel.add(Box.createVerticalStrut(5) );

        // Every child of the page-axis box is aligned left, because BoxLayout offsets children
        // whose alignmentX values differ.
        filenameTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
        filenameTextField.setAlignmentY(Component.TOP_ALIGNMENT);
        rightPanel.add(filenameTextField);
        rightPanel.add(Box.createVerticalStrut(9) );

        Box buttonBox = new Box(BoxLayout.LINE_AXIS);
        buttonBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        buttonBox.setAlignmentY(Component.TOP_ALIGNMENT);
        // A 24 pixel vertical strut in a horizontal box adds no width but keeps the row at least
        // 24 pixels tall.
        buttonBox.add(Box.createVerticalStrut(24));
        buttonBox.add(showLogButton);
        buttonBox.add(Box.createHorizontalStrut(5));
        buttonBox.add(traceOnButton);
        rightPanel.add(buttonBox);

        //
        // Now we have to let all elements of the JPanel have the same width
        // Note that this MUST be done *after* the setText calls above, so
        // the size is correctly set.
        int maxW = 0;
        // The last entry is the combined width of the two bottom buttons plus the 5 pixel strut
        // between them, so that row is measured like a single component.
        int[] widths =
        {
            JLabel2.getPreferredSize().width,
            JLabel3.getPreferredSize().width,
            JLabel5.getPreferredSize().width,
            dateTimeCheckBox.getPreferredSize().width,
            threadCheckBox.getPreferredSize().width,
            milliCheckBox.getPreferredSize().width,
            treeDumpButton.getPreferredSize().width,
            tableDumpButton.getPreferredSize().width,
            policyDumpButton.getPreferredSize().width,
            profileButton1.getPreferredSize().width,
            keyAnalyzerButton.getPreferredSize().width,
            mMoreInfo.getPreferredSize().width,
            showLogButton.getPreferredSize().width
                + traceOnButton.getPreferredSize().width + 5,
        };
        for (int width : widths)
        {
            maxW = Math.max(maxW,width);
        }

        JComponent[] components =
        {
            JLabel2,
            JLabel3,
            JLabel5,
            dateTimeCheckBox,
            threadCheckBox,
            milliCheckBox,
            treeDumpButton,
            tableDumpButton,
            policyDumpButton,
            profileButton1,
            keyAnalyzerButton,
            mMoreInfo,
            filenameTextField,
        };
        for (JComponent component : components)
        {
            // In a page-axis BoxLayout each child is stretched up to its maximum width, so this
            // cap makes every item exactly maxW wide and at most 24 tall.
            component.setMaximumSize(new Dimension(maxW,24));
        }
        // Each of the two bottom buttons gets half of what is left after the strut; for example,
        // maxW 150 gives (150 - 5) / 2 = 72 with integer division.
        showLogButton.setMaximumSize(new Dimension((maxW - 5) / 2,24));
        traceOnButton.setMaximumSize(new Dimension((maxW - 5) / 2,24));
        // The text field starts empty, so its own preferred width would be very small; forcing
        // maxW keeps the column width stable.
        filenameTextField.setPreferredSize(new Dimension(maxW,24));

        //
        // Left Panel
        //
        leftPanel.setLayout(new BoxLayout(leftPanel,BoxLayout.PAGE_AXIS) );

        JLabel1.setText(Language.getLanguageString("tf_JLabel1", "Trace Components") );
        leftPanel.add(JLabel1);
        leftPanel.add(Box.createVerticalStrut(5) );

        // An anonymous subclass is used so the orientation override below stays local to this one
        // text area.
        inputTextArea= new BasicJTextArea() {
            @Override
            public void setComponentOrientation(ComponentOrientation o)
            {
                // Any orientation passed in is replaced by left to right, so a right-to-left frame
                // orientation never reaches the key list.
                o = ComponentOrientation.LEFT_TO_RIGHT;
                super.setComponentOrientation(o);
            }
        };
        // Set our fixedFont
        inputTextArea.setFont(UIManager.getFont("fixedFont"));

        JScrollPane2.setOpaque(true);
        JScrollPane2.setAlignmentX(Component.LEFT_ALIGNMENT);
        JScrollPane2.setAlignmentY(Component.TOP_ALIGNMENT);
        JScrollPane2.putClientProperty("borderPainted", Boolean.TRUE);
        leftPanel.add(JScrollPane2);
        // The text area becomes the scroll pane's view, so long key lists scroll instead of
        // growing the frame.
        JScrollPane2.getViewport().add(inputTextArea);
        // This replaces the fixedFont set just above, so the area starts with this font until a
        // FONT change in lookAndFeelChanged sets fixedFont again.
        inputTextArea.setFont(new Font(FontInfo.getFontName(1),Font.PLAIN,FontInfo.getDefaultFontSize(1)) );
        // Fixes the left column at 315 pixels wide and makes it as tall as the right column, so
        // the two columns line up.
        leftPanel.setPreferredSize(new Dimension(315,rightPanel.getPreferredSize().height) );

        //
        // Lower Panel
        //
        lowerPanel.setLayout(new BoxLayout(lowerPanel, BoxLayout.LINE_AXIS) );
        // The top border gives a 12 pixel gap between the options and the button row.
        lowerPanel.setBorder(new EmptyBorder(12,0,0,0));

        mHelpButton.setText(Language.getLanguageString("Help", "Help"));
        mHelpButton.setActionCommand("help");
        // Preferred, minimum and maximum are all equal, which pins each lower button at 100 by 24
        // in the BoxLayout.
        mHelpButton.setPreferredSize(new Dimension(100,24));
        mHelpButton.setMinimumSize(new Dimension(100,24));
        mHelpButton.setMaximumSize(new Dimension(100,24));
        lowerPanel.add(mHelpButton);
        // The glue takes all spare width, pushing Help to the left edge and OK, Apply and Cancel
        // to the right.
        lowerPanel.add(Box.createHorizontalGlue());

        okButton.setText(Language.getLanguageString("tf_okButton", "OK") );
        okButton.setActionCommand("OK");
        okButton.setPreferredSize(new Dimension(100,24));
        okButton.setMinimumSize(new Dimension(100,24));
        okButton.setMaximumSize(new Dimension(100,24));
        lowerPanel.add(okButton);
        lowerPanel.add(Box.createHorizontalStrut(10) );

        applyButton.setText(Language.getLanguageString("tf_applyButton", "Apply") );
        applyButton.setActionCommand("Apply");
        applyButton.setPreferredSize(new Dimension(100,24));
        applyButton.setMinimumSize(new Dimension(100,24));
        applyButton.setMaximumSize(new Dimension(100,24));
        lowerPanel.add(applyButton);
        lowerPanel.add(Box.createHorizontalStrut(10) );

        cancelButton.setText(Language.getLanguageString("tf_cancelButton", "Cancel") );
        cancelButton.setActionCommand("Cancel");
        cancelButton.setPreferredSize(new Dimension(100,24));
        cancelButton.setMinimumSize(new Dimension(100,24));
        cancelButton.setMaximumSize(new Dimension(100,24));
        lowerPanel.add(cancelButton);

		// Set up the standard menus for a main frame
		GuiWindowManager.setupMenu(this, this);
    }

    // Use this constructor, when automation is needed
    private TraceFrame(GuiAutomationId application)
    {
        // The layout must exist before the listeners and the state are attached below.
        this();

        /*
         * Restore text input or copy an already defined one
         */
        if (mInputText == null)
        {
            // Only on the first open, when nothing has been committed yet, is the text taken from
            // T.raceGetSetup(), or from the built-in default list if that returns null; later
            // opens keep the text saved by doCommit.
            String externalTraceKeys = T.raceGetSetup();
            if (externalTraceKeys != null)
            {
                mInputText = externalTraceKeys;
            }
            else
            {
                mInputText = getDefaultTraceOptions();
            }
        }

        /*
         * Restore file name or copy an already defined one
         */
        if (mTraceFile == null)
        {
            // If T.raceFileName() returns null, mTraceFile stays null and updateVisualState shows
            // an empty path.
            String externalFileName = T.raceFileName();
            if (externalFileName != null)
            {
                mTraceFile = new File(externalFileName);
            }
        }

        setTitle(Language.getLanguageString("tf_TraceOptions", "Trace Options") );

        // Register listener
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);

        // One shared SymAction instance serves every button, and it tells them apart by event
        // source.
        SymAction aSymAction = new SymAction();
        treeDumpButton.addActionListener(aSymAction);
        tableDumpButton.addActionListener(aSymAction);
        policyDumpButton.addActionListener(aSymAction);
        keyAnalyzerButton.addActionListener(aSymAction);
        profileButton1.addActionListener(aSymAction);
        profileButton2.addActionListener(aSymAction);
        mMoreInfo.addActionListener(aSymAction);
        mHelpButton.addActionListener(aSymAction);
        okButton.addActionListener(aSymAction);
        cancelButton.addActionListener(aSymAction);
        applyButton.addActionListener(aSymAction);
        // Item changes on the check boxes and the main switch only enable Apply; their values are
        // read when doCommit runs.
        SymItem aSymItem = new SymItem();
        traceOnButton.addItemListener(aSymItem);
        traceOnButton.addActionListener(aSymAction);
        showLogButton.addActionListener(aSymAction);
        dateTimeCheckBox.addItemListener(aSymItem);
        threadCheckBox.addItemListener(aSymItem);
        milliCheckBox.addItemListener(aSymItem);
        // Typing in either the key area or the file name field enables Apply through the same
        // listener.
        SymDocument aSymDocument = new SymDocument();
        javax.swing.text.Document document;
        document = inputTextArea.getDocument();
        document.addDocumentListener(aSymDocument);
        document = filenameTextField.getDocument();
        document.addDocumentListener(aSymDocument);

        // Register our frame to get informed on lookAndFeel changes.
        GuiApplication.currentApplication().addLookAndFeelListener(this);

        //show the trace frame;
        updateVisualState();
        // pack must run before setLocationRelativeTo, because positioning uses the frame's current
        // size.
        pack();
        setLocationRelativeTo(GuiLogonManager.get().getLogonFrameInstance() );
        // The frame becomes visible only here, after state, listeners and position are set.
        setVisible(true);
    }

    @Override
    public Dimension getPreferredSize()
    {
        return super.getPreferredSize();
    }

    @Override
    public void closeWindow()
    {
		T.race("SHUTDOWN","TraceFrame.closeWindow()");

        // Order matters: hide first, then unregister from look-and-feel callbacks so a disposed
        // frame gets none, then dispose.
        setVisible(false);
		// The null check lets the frame close even when no current application exists.
		if (GuiApplication.currentApplication() != null)
		{
            GuiApplication.currentApplication().removeLookAndFeelListener(this);
        }
        dispose();
        // Clearing the static reference makes the next open build a fresh frame, while mInputText
        // and mTraceFile remain.
        mCurrentTraceFrame = null;
    }

    /**
     * Open this frame
     */
    public static void open(GuiAutomationId application)
    {
        // Ensures at most one frame is open through this method; a second call only raises the
        // existing one.
        if (mCurrentTraceFrame == null)
        {
            mCurrentTraceFrame = new TraceFrame(application);
        }
        else
        {
            mCurrentTraceFrame.toFront();
        }
    }

    class SymWindow extends WindowAdapter
    {
        @Override
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            // Only closing events from this frame itself trigger closeWindow.
            if (object == TraceFrame.this)
                TraceFrame.this.closeWindow();
        }

        @Override
        public void windowActivated(WindowEvent e)
        {
            // Tells the window manager that this frame is active while it has focus, and clears
            // that on deactivation below.
            GuiWindowManager.getWindowManager().setActiveWindow(TraceFrame.this,TraceFrame.this);
        }

        @Override
        public void windowDeactivated(WindowEvent e)
        {
            GuiWindowManager.getWindowManager().setActiveWindow(null,null);
        }
    }

    class SymAction implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            // Each button is matched by source identity in this fixed order; a source that matches
            // none falls through to the action-command check at the end.
            if (object == treeDumpButton)
                {
                GuiObjectTree.showTree(GuiApplication.currentApplication());
            }
            else if (object == policyDumpButton)
            {
                dumpPolicy();
            }
            else if (object == tableDumpButton)
            {
                GuiAutomationDispatcher.dumpAutomationTable();
            }
            else if (object == profileButton1)
            {
                // Flips the application's profiling flag at once; the toggle button's own selected
                // state flips on the same click.
                GuiApplication.setProfiling(!GuiApplication.isProfiling());
            }
            else if (object == keyAnalyzerButton)
            {
                // The Keyboard Helper button opens HelpWindowManager's help window.
                HelpWindowManager.openHelpWindow();
            }
            else if (object == okButton)
            {
                // Commit and close
                doCommit(true);
            }
            else if (object == applyButton)
            {
                // Commit and do NOT close
                doCommit(false);
            }
            else if (object == cancelButton)
            {
                doCancel();
            }
            else if (object == mHelpButton)
            {
                // Opens the manual page given by this relative path through the current
                // application.
                GuiApplication.currentApplication().showManual("redirects/trace.html");
            }
            else if (object == showLogButton)
            {
                showLog();
            }
            else if (event.getActionCommand().equals("mMoreInfo"))
            {
                // Reached only after every source comparison above has failed.
                GuiUtilities.moreInfo();
            }
        }
    }

    class SymItem implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            // Any change of a check box or the main switch, including a setSelected call made by
            // code, enables Apply.
            applyButton.setEnabled(true);
        }
    }

    class SymDocument implements DocumentListener
    {
        // Enable Apply if the text in the input field has changed
        public void insertUpdate(DocumentEvent e)
        {
            applyButton.setEnabled(true);
        }

        // Enable Apply if the text in the input field has changed
        public void removeUpdate(DocumentEvent e)
        {
            applyButton.setEnabled(true);
        }

        // Enable Apply if the text in the input field has changed
        public void changedUpdate(DocumentEvent e)
        {
            applyButton.setEnabled(true);
        }
    }

    /** Called if the look and feel changes */
    public void lookAndFeelChanged(int type)
    {
        // Only the three listed change types are handled; any other value leaves the frame
        // unchanged.
        if (type == GuiLookAndFeelListenerI.HUESHIFT)
        {
            invalidate();
            validate();
            // After re-layout, the background is taken again from the UIManager key
            // userAreaBackground.
            setBackground(UIManager.getColor("userAreaBackground"));
            repaint();
        }
        else if (type == GuiLookAndFeelListenerI.LOOKANDFEELSWITCH)
        {
            SwingUtilities.updateComponentTreeUI(this);
        }
        else if (type == GuiLookAndFeelListenerI.FONT)
        {
            SwingUtilities.updateComponentTreeUI(this);
            // Set after the tree update so fixedFont is the last font applied to the key area.
            inputTextArea.setFont(UIManager.getFont("fixedFont"));
        }
    }

    /**
     * Get the default trace keys
     *
     * The default list uses the one with its description in the text area
     * to save the keys you never used. If you need one, just remove the
     * //, but please put them back before you copy me.
     */
    static private String getDefaultTraceOptions()
    {
        // Create the default trace options
        // This is a very unstructured list. If you removed or added a
        // key, please add'em here.
        return
        "// GUI Kernel\n" +
        "// ----------\n" +
        "CON         // Connection\n" +
        "SES         // Session \n" +
        "CALL        // Automation Calls\n" +
        "EVENT       // Gui Events\n" +
        "// CON1     // Connection (Details)\n" +
        "// SES1     // Session (Details)\n" +
        "// C_NET    // Network Communication\n" +
        "// NET      // Network Communication\n" +
        "// PAR      // Parser\n" +
        "\n" +
        "// POLICY   // Policy setup\n" +
        "// POLICYEXCEPTION\n" +
        "// Web Dynpro \n" +
        "// ----------------\n" +
        "// WDPDUMP  // Parser Dump\n" +
        "// HTTPDUMP // Socket Dump\n" +
        "\n" +
        "// Control Enabling \n" +
        "// ----------------\n" +
        "// C_CET    // Control Enabling Technology\n" +
        "// CET      // Control Enabling Technology\n" +
        "// DMGR     // Data Manager\n" +
        "// DP       // Data Provider\n" +
        "// DPTAB    // Data Provider Table\n" +
        "// DRV      // Data Provider Driver\n" +
        "// OLE      // OLE Automation (Mac only)\n" +
        "// SRV      // GuiServices\n" +
        "\n" +
        "// Start and Logon\n" +
        "// ---------------\n" +
        "// APPLET   // Browser Applet Integration\n" +
        "// BOO      // Bootstrap\n" +
        "// LOGON    // Logon Functionality\n" +
        "// RFC      // startup with RFC id\n" +
        "\n" +
        "// GUI Components\n" +
        "// --------------\n" +
        "// GBT      // Button\n" +
        "// GBX      // Box\n" +
        "// GCB      // CheckBox\n" +
        "// GCBX     // ComboBox\n" +
        "// GCO      // Container\n" +
        "// GCT      // ComboTextField\n" +
        "// GFW      // Window\n" +
        "// GLN      // Line\n" +
        "// GMB      // MenuBar\n" +
        "// GMI      // MenuItem\n" +
        "// GMN      // Menu\n" +
        "// GSC      // ScrollContainer\n" +
        "// GSF      // SymbolField\n" +
        "// GTBL     // TableControl\n" +
        "// GTBN     // ToggleButton\n" +
        "// GTC      // TextField\n" +
        "// GUA      // UserArea\n" +
        "// GUA_R    // UserAreaRaster\n" +
        "// GSC_R    // ScrollPaneRaster\n" +
        "// GSI_R    // SimpleContainerRaster\n" +
        "\n" +
        "// Control Components\n" +
        "// ------------------\n" +
        "// CHART    // Chart Control\n" +
        "// CTM      // Context Menu Control\n" +
        "// GRD      // Grid Control\n" +
        "// HTML     // HTML Control\n" +
        "// PICT     // Image Control\n" +
        "// TBCL     // ToolBar Control\n" +
        "// TEC      // Text Editor Control\n" +
        "// TREE     // Tree Control\n" +
        "\n" +
        "// DIAG Parser\n" +
        "// -----------\n" +
        "// C_AGI    // DIAG Parser Interface\n" +
        "// C_CON    // Connection \n" +
        "// C_SES    // Session (external mode)\n" +
        "// C_AREA   // AreaAdaptor (Containers)\n" +
        "// C_ATOM   // AtomAdaptor (Dynpro items) \n" +
        "// C_MENU   // MenuAdaptor \n" +
        "// C_TABL   // Table Control Adaptor\n" +
        "// C_TOOL   // Toolbar Adaptor\n" +
        "// C_WIND   // Window Adaptor\n" +
        "// C_PAR    // DIAG Parser\n" +
        "// C_EVT    // Event Handler\n" +
        "\n" +
        "// GMUX\n" +
        "// ----\n" +
        "// C_GMUX   // Graphics Multiplexer\n" +
        "// GMUX     // Graphics Multiplexer\n" +
        "\n" +
        "// PERSONAS\n" +
        "// --------\n" +
        "// PERSONASXML      // Personas XML dump\n" +
        "// PERSONAS_CHANGES      // Personas changes as they come in\n" +
        "// PERSONAS         // Personas overall\n" +
        "// PERSONAS_CHECK   // check Personas properties\n" +
        "// PERSONASDELEGATE_KILLCC      // kill calculated colors\n" +
        "// PERSONASDELEGATE_KILLNC      // kill webgui normalized colors\n" +
        "// PERSONASDELEGATE_SETUP   // show delegate setup\n" +
        "// PERSONASDELEGATE_PROPERTIES   // dump delegates after changes are applied\n" +
        "// SCRIPT           // current running script\n" +
        "// SCRIPTEXEC       // currently excecuted script call\n" +
        "\n" +
        "// ADVANCED (FILTER)\n" +
        "// --------\n" +
        "// F_CALL#all   // Call trace, filter by classname or automationId\n" +
        "// F_PERSONAS_CHANGES#all      // Personas changes as they come in, filter by classname, id or property name\n" +
        "// F_PERSONASDELEGATE_SETUP#all   // show delegate setup, filter by classname or id\n" +
        "\n";
    }

    /**
     * Print a dump of the current security policy to System.err
     */
    private void dumpPolicy()
    {
		// The policy is refreshed before the dump, so the printed data reflects the refreshed
		// state.
		SAPGUIPolicy.getInstance().refreshPolicy();
        // Runs under AccessController.doPrivileged, so only this class's own permissions are
        // checked, not those of the calling event code.
        PrivilegedAction<Object> policyDump =
            new PrivilegedAction<Object>()
            {
                @Override
                public Object run()
                {
                    Policy policy = Policy.getPolicy();

                    // Always prints the class name of the installed Policy, whatever kind it is.
                    System.err.println("Current Policy: "+policy.getClass().getName());
                    // Detailed data is printed only when the installed Policy is the same class
                    // whose refreshPolicy was called above; any other Policy shows only its class
                    // name.
                    if (policy instanceof SAPGUIPolicy)
                    {
                        SAPGUIPolicy sp = (SAPGUIPolicy)policy;
                        System.err.println(T.formatLines("", sp.dumpData()));
                    }
                    return null;
                }
            };
        // The action always returns null; the dump goes to System.err, not to the frame.
        AccessController.doPrivileged(policyDump);
    }

    /**
     * Show the trace log file
     */
    private void showLog()
    {
        PrivilegedAction<Object> showLogPA = new PrivilegedAction<Object>()
        {
            @Override
            public Object run()
            {
                // Uses the name from T.raceFileName() at click time, not the text in the file name
                // field.
                String fileName = T.raceFileName();
                if (fileName.length() > 0)
                {
                    File traceFile = new File(fileName);
                    // A missing or empty file opens nothing and shows no message.
                    if (traceFile.exists() && traceFile.length() > 0)
                    {
                        try
                        {
                            GuiDesktopModel.openDocument(traceFile,"text/plain");
                        }
                        catch (IOException e)
                        {
                            // Only an IOException from opening the document is caught, and it is
                            // reported through T.raceError.
                            T.raceError("There was no application found able to process plain text.",e);
                        }
                    }
                }
                return null;
            }
        };

		// The action runs as the subject built for GuiPrincipal.Subjects.SAPGUIUser with a null
		// context, so the callers' stack does not narrow its permissions.
		Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), showLogPA, null);
    }

    /** Update the visual state of the frame, based on the state of the trace */
    private void updateVisualState()
    {
        // mInputText is the last committed text, not unsaved edits, so reopening the frame
        // discards uncommitted typing.
        inputTextArea.setText(mInputText);
        dateTimeCheckBox.setSelected(T.raceWithTimePrefix());
        threadCheckBox.setSelected(T.raceWithThreadPrefix());
        milliCheckBox.setSelected(T.raceWithMilliPrefix());
        String tracePath = (mTraceFile != null) ? mTraceFile.getPath() : "";
        filenameTextField.setText(tracePath);
        traceOnButton.setSelected(T.race());
        // Show Log is enabled only when a stored trace file path exists; an empty or null
        // mTraceFile disables it.
        showLogButton.setEnabled(tracePath.length() > 0);
        profileButton1.setSelected(GuiApplication.isProfiling());
        // Must stay last: setText and setSelected above fire document and item events that enable
        // Apply, and this resets it.
        applyButton.setEnabled(false);
    }

    /** Send the new options to the trace system and optionally close the frame */
    private void doCommit(boolean close)
    {
        // The three prefix flags are applied on every commit, whether or not they changed.
        T.raceWithTimePrefix(dateTimeCheckBox.isSelected());
        T.raceWithThreadPrefix(threadCheckBox.isSelected());
        T.raceWithMilliPrefix(milliCheckBox.isSelected());

        String fileName = filenameTextField.getText();
        // The raw field text is compared, so an unchanged name skips the file step; for example
        // mTraceFile "a.log" with field "a.log" skips it, while " a.log" differs and causes a
        // close and reopen.
        if (mTraceFile == null || !fileName.equals(mTraceFile.toString()))
        {
            fileName = fileName.trim();
            File traceFile = null;
            // Close the old file first
            T.raceToFile(null);
            // Open the new file
            traceFile = T.raceToFile(fileName);
            // And show this to the user.
            if (traceFile != null && !traceFile.toString().equals(fileName))
            {
                // The field is updated only when T.raceToFile returns a File whose text differs
                // from the trimmed name typed by the user.
                filenameTextField.setText(traceFile.toString());
            }
            // A non-empty name gives a success or failure dialog; an empty name gives a closed
            // dialog only if a non-empty file was stored before.
            if (fileName.length() > 0)
            {
                if (traceFile != null)
                {
                    JOptionPane.showMessageDialog(this,"Trace file '"+traceFile+"' opened","Trace file opened", JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {
                    JOptionPane.showMessageDialog(this,"Trace file '"+fileName+"' could not be opened","Trace file not opened",JOptionPane.ERROR_MESSAGE);
                    // A failed open keeps the frame open even when OK was pressed, so the user can
                    // correct the name.
                    close = false;
                }
            }
            else if (mTraceFile != null && mTraceFile.getPath().length() > 0)
            {
                // Thrown away the old file
                JOptionPane.showMessageDialog(this,"Trace file '"+mTraceFile+"' closed","Trace file closed", JOptionPane.INFORMATION_MESSAGE);
            }
            // This stores null when opening failed or the name was empty. updateVisualState then
            // shows an empty path, and the next time the frame opens the constructor tries to
            // restore mTraceFile from T.raceFileName().
            mTraceFile = traceFile;
            // Based on the trimmed name, so a failed open still enables Show Log until
            // updateVisualState runs again.
            showLogButton.setEnabled(fileName.length() > 0);
        }

        String inputText = inputTextArea.getText();
        // The key text is evaluated on every commit, even when only the file changed.
        evaluateInputString(inputText,traceOnButton.isSelected());
        // Stored after evaluation, so this text survives a close and is shown again by the next
        // frame.
        mInputText = inputText;
        // Also undoes the Apply enabling caused by setText in the file step above.
        applyButton.setEnabled(false);

        if (close)
        {
            // With close still true, OK ends here; Apply leaves the frame open.
            closeWindow();
        }
    }

    /** Just close the frame */
    private void doCancel()
    {
        // Nothing is written back, so unapplied edits are lost; the static fields keep the last
        // committed values.
        closeWindow();
    }

    /**
     * Evaluate the input string, and if ok, send it to the trace system.
     */
    private void evaluateInputString(String inputString, boolean mainSwitch)
    {
        // The key string always starts with TRC, and T.raceSetup below splits it on ":".
        String traceKeys = "TRC";
        // With the main switch off, the text area is ignored: T.raceReset, T.race and
        // T.raceOn(false) run and nothing is parsed.
        if (!mainSwitch)
        {
            T.raceReset();
            T.race(traceKeys,"Active trace keys reset");
            T.raceOn(mainSwitch);
            return;
        }

        // Reads the text line by line, so each line holds at most one key.
        BufferedReader inputReader = new BufferedReader(new StringReader(inputString));
        try
        {
            String line = inputReader.readLine();
            while(line != null)
            {
                // Cut off anything after // and trim the result
                int commentIdx = line.indexOf("//");
                // Everything from the first // onward is dropped, so a line that starts with //
                // adds nothing; this is how the commented-out entries in the default list stay
                // inactive.
                if (commentIdx != -1)
                {
                    line = line.substring(0,commentIdx);
                }
                line = line.trim();
                // When there is still a key, add it
                if (line.length() > 0)
                {
                    // Worked example: the default text keeps only CON, SES, CALL and EVENT, giving
                    // "TRC:CON:SES:CALL:EVENT"; an empty text gives just "TRC".
                    traceKeys += ":"+line;
                }
                line = inputReader.readLine();
            }
        }
        catch(IOException e)
        {
            // Any IOException is printed, and the keys collected up to that point are still passed
            // on below.
            e.printStackTrace();
        }

        // Reached only when the main switch is on; the whole key string goes to T in one call.
        T.raceSetup(traceKeys, ":");
    }

    //
    // GuiWindowMenuI - Implementation
    //
    public String getDelegateTitle()
    {
        // The window menu uses the frame's own title, which the automation constructor sets.
        return getTitle();
    }

    public Component getMainWindowFrame()
    {
        // The frame itself is returned as its own main window.
        return this;
    }

    public int getWindowType()
    {
        // A fixed type value reported to the window menu code.
        return 6;
    }

    // We do not really need to implement this
    public String getWindowLanguage()
    {
        return null;
    }

    // We do not set a default size
    public void setDefaultSize()
    {
    }
}
