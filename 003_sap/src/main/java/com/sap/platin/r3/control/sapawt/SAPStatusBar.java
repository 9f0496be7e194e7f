package com.sap.platin.r3.control.sapawt;

import com.sap.componentServices.popup.InsideScreenPopupMenu;
import com.sap.componentServices.swing.SyncBoxLayout;
import com.sap.guiservices.sapawt.OverwriteCaret;
import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;
import com.sap.platin.base.awt.MessageComponentI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiRepaintManager;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.personas.PersonasSelector;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;

/**
 * $Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPStatusBar.java#10 $
 * */
public class SAPStatusBar extends JPanel implements SAPResetI, GuiLockListener, PersonasStyleI {
    /**
     * UI identifiers
     */
    public final static String uiclassid = "SAPStatusBarUI";

    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPStatusBar.java#10 $";

    protected SAPStatusBar mSAPStatusBar;

    /**
     * The panel Vector with all InfoContent objects.
     */
    protected Vector<InfoContent> mInfoVector;

    /**
     * The Menu at the right side of the Statusbar.
     */
    private SAPStatusBarPopup mSAPStatusBarPopup;

    /*
     * statusbar height for open and close
     */
    private int mStatusbarHeight = 21;

    /**
     * Whether or not frog-layout is used
     */
    private boolean mFrogLayout;

    /**
     * True if the panel has been opened by the user (or from code).
     */
    private boolean mOpened = true;

    /**
     * The fontmetric for the font of of mSystemInfo.
     */
    private FontMetrics mFontMetric;

    /**
     * Keeps track of the system
     */
    private String mSystemName;

    /**
     * Keeps track of the theme
     */
    private String mThemeName;

    /**
     * Whether the message comes from a service request
     */
    private boolean mServiceRequest;

    /**
     * Flag whether statusbar is initialized
     */
    private boolean mInit = false;

    /**
     * Status of the Personas button
     * 0 = hide the button, 1 = disabled button, 2 = enabled button
     */
    private int mPersonasStatus = 2;

    /**
     * The panel at the statusbar at all
     */
    private SAPStatusPanel mStatusBarArea;

    /**
     * The window resize panel arrows.
     */
    private JButton mResizeField;

    /**
     * The panel with all text fields
     */
    private JPanel mStatusBarPanel;

    /**
     * The overwrite and insert mode field
     */
    private SAPStatusBarOverwrite mInsOvrField;

    /**
     * The button to open and close the panel.
     */
    private JButton mOpenCloseButton;
    /**
     * The button to toggle the Personas bar.
     */
    private JButton mPersonasStatusButton;

    /**
     * The menu button.
     */
    private JButton mMenuButton;

    /**
     * the text field for status messages
     */
    private StatusTextLabel mStatusText;

    /**
     * the text field for service request text
     */
    private JLabel mServiceText;

    /*
     * the logo label
     */
    private JLabel mLogoLabel;

    /**
     * the textfield for the system information.
     */
    private AlignFontLabel mSystemInfo;

    /**
     * the textfield for the server information.
     */
    private AlignFontLabel mServerInfo;

    /**
     * The progress bar to indicate progress of actions.
     */
    private ProgressIndicator mProgressIndicator;

    private int mPBarPercent;

    private String mPBarMessage;

    /**
     * The ActionListener that handles the open/close and Personas buttons.
     */
    protected StatusBarActionListener mActionListener;

    protected StatusBarMouseAdapter mMouseAdapter;

    /**
     * the initial Gap between the Systemcombobox field and the statusbar
     */
    protected int mSystemInfoGap = 14;

    /**
     * The border for mSystemInfo, mInsOvrField, mServerInfo, mStatusText and mServiceText.
     */
    protected Border mStatusFieldBorder;

    /**
     * The border for mMenuButton
     */
    protected Border mMenuButtonBorder;

    protected boolean mStatusbarInvisible = false;

    /**
     * The layout manager for the statusbar area.
     */
    protected LayoutManager mStatusBarAreaLayout;

    /**
     * the available styles in this session
     */
    private Map<Integer, Map<Integer, String>> mPersonasStyles = null;

    /**
     * Keep track of mouse movement.
     */
    protected MouseHandler mMouseHandler;
    
    /**
     * Keep track of lock status 
     */
    boolean mGuiLocked = false;
    
    /**
     * The message text currently shown
     */
    private String mMessage;
    

    public SAPStatusBar() {
        super();

        // Init Statusbar field Borders
        Border innerBorder = BorderFactory.createEmptyBorder(2, 3, 2, 2);
        Border outerBorder = BorderFactory.createLoweredBevelBorder();
        mStatusFieldBorder = new BorderUIResource.CompoundBorderUIResource(outerBorder, innerBorder);

        Border innerBorder2 = BorderFactory.createEmptyBorder(2, 1, 2, 2);
        mMenuButtonBorder = new BorderUIResource.CompoundBorderUIResource(outerBorder, innerBorder2);

        mSystemName = null;

        mSAPStatusBar = this;
        // There is no border around the statusbar!
        setBorder(null);

        this.putClientProperty("statusbar", "statusMainBorder");

        // Setting horizontal layout.
        SyncBoxLayout statusLayout = new SyncBoxLayout(this, BoxLayout.X_AXIS);
        setLayout(statusLayout);

        setDoubleBuffered(true);
        setVisible(true);
        setOpaque(true);

        updateUI();

        // The infocontent.
        mInfoVector = new Vector(7);

        // The popup menu from clicking on the arrow.
        mSAPStatusBarPopup = new SAPStatusBarPopup();

        mStatusBarArea = new SAPStatusPanel();
        mStatusBarPanel = new JPanel();
        mProgressIndicator = new ProgressIndicator();
        mStatusText = new StatusTextLabel();
        mStatusText.putClientProperty("flavour", "StatusLabel");
        // Add the property listener that is responsible for updating all tooltip texts in the status bar.
        addPropertyChangeListener(mStatusText);
        mServiceText = new JLabel();
        mServiceText.putClientProperty("flavour", "StatusLabel");
        mLogoLabel = new JLabel("L"); // just set size, ui will set the icon
        mSystemInfo = new AlignFontLabel();
        mServerInfo = new AlignFontLabel();
        mInsOvrField = new SAPStatusBarOverwrite();
        mResizeField = new SAPButton();
        mResizeField.setFocusable(false);
        mOpenCloseButton = new SAPButton();
        mOpenCloseButton.setActionCommand("OpenClose");
        mOpenCloseButton.setFocusable(false);
        mOpenCloseButton.putClientProperty("flavour", "OpenClose");
        mPersonasStatusButton = new SAPButton();
        mPersonasStatusButton.setActionCommand("Personas");
        mPersonasStatusButton.setFocusable(false);
        mPersonasStatusButton.putClientProperty("flavour", "NoStyle");
        mPersonasStatusButton.setIcon(UIManager.getIcon("Personas.showManagerIcon"));
        mPersonasStatusButton.setDisabledIcon(UIManager.getIcon("Personas.personasLogoIcon"));
        updatePersonasButton();
        mMenuButton = new SAPButton();
        mMenuButton.setActionCommand("ShowPopupMenu");
        mMenuButton.setFocusable(false);
        mMenuButton.putClientProperty("flavour", "NoStyle");

        // Set the sizes.

        mStatusBarArea.setLayout(getStatusBarAreaLayout());
        mStatusBarArea.setAlignmentY(0.0f);

        mStatusBarPanel.setLayout(new SyncBoxLayout(mStatusBarPanel, BoxLayout.X_AXIS));

        mProgressIndicator.setAlignmentY(0.0f);

        mStatusText.setMaximumSize(new Dimension(3000, mStatusbarHeight));
        mStatusText.setAlignmentY(0.0f);

        mServiceText.setMaximumSize(new Dimension(6000, mStatusbarHeight));
        mServiceText.setAlignmentY(0.0f);

        mServerInfo.setAlignmentY(0.0f);
        mSystemInfo.setAlignmentY(0.0f);
        mInsOvrField.setAlignmentY(0.0f);

        mOpenCloseButton.setMinimumSize(new Dimension(17, mStatusbarHeight));
        mOpenCloseButton.setPreferredSize(new Dimension(17, mStatusbarHeight));
        mOpenCloseButton.setMaximumSize(new Dimension(17, mStatusbarHeight));
        mOpenCloseButton.setAlignmentY(0.0f);

        mOpenCloseButton.putClientProperty("focus", Boolean.FALSE);

        mMenuButton.setMinimumSize(new Dimension(17, mStatusbarHeight));
        mMenuButton.setPreferredSize(new Dimension(17, mStatusbarHeight));
        mMenuButton.setMaximumSize(new Dimension(17, mStatusbarHeight));
        mMenuButton.setAlignmentY(0.0f);

        mMenuButton.putClientProperty("focus", Boolean.FALSE);

        mPersonasStatusButton.setMinimumSize(new Dimension(17, mStatusbarHeight));
        mPersonasStatusButton.setPreferredSize(new Dimension(17, mStatusbarHeight));
        mPersonasStatusButton.setMaximumSize(new Dimension(17, mStatusbarHeight));
        mPersonasStatusButton.setAlignmentY(0.0f);

        mPersonasStatusButton.putClientProperty("focus", Boolean.FALSE);

        // The initial icon depends on the open state for Synth themes; other themes use a cropped
        // image from the theme data.
        if(ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
        	if(Boolean.FALSE.equals(mOpenCloseButton.getClientProperty("isOpen")))
        		mOpenCloseButton.setIcon(UIManager.getIcon("StatusBar.openIcon"));
        	else 
        		mOpenCloseButton.setIcon(UIManager.getIcon("StatusBar.closeIcon"));
        	
        }else 
        mOpenCloseButton.setIcon(new ImageIcon(
              FrogLookAndFeel.getCropImage(this, ThemeData.getImageData(this, "Statusbar.RightArrow"))));
        
        // The resize box is one pixel shorter than the bar.
        mResizeField.setMinimumSize(new Dimension(22, mStatusbarHeight - 1));
        mResizeField.setPreferredSize(new Dimension(22, mStatusbarHeight - 1));
        mResizeField.setMaximumSize(new Dimension(22, mStatusbarHeight - 1));
        mResizeField.setAlignmentY(0.0f);
        mResizeField.putClientProperty("focus", Boolean.FALSE);

        mStatusText.setOpaque(true);
        mServiceText.setOpaque(true);
        mSystemInfo.setOpaque(true);
        mServerInfo.setOpaque(true);
        mInsOvrField.setOpaque(true);
        mResizeField.setOpaque(true);

        mResizeField.putClientProperty("StatusbarSizeBox", Boolean.TRUE);
        mOpenCloseButton.putClientProperty("StatusbarOpenCloseButton", Boolean.TRUE);
        mMenuButton.putClientProperty("StatusbarMenuButton", Boolean.TRUE);

        mStatusText.putClientProperty("statusbar", "statusTextfield");
        mStatusText.updateUI();
        mStatusText.addMouseMotionListener(getMouseHandler());
        mStatusText.addMouseListener(getMouseHandler());

        mServiceText.putClientProperty("statusbar", "statusTextfield");
        mServiceText.updateUI();
        mServiceText.addMouseListener(getMouseHandler());

        mSystemInfo.putClientProperty("statusbar", "systemInfo");
        mSystemInfo.updateUI();
        mServerInfo.putClientProperty("statusbar", "pcInfo");
        mServerInfo.updateUI();
        mInsOvrField.putClientProperty("statusbar", "insOvrField");
        mInsOvrField.updateUI();

        this.add(mStatusBarArea);
        
        mStatusBarArea.add(mProgressIndicator);
        mStatusBarArea.add(mStatusText);
        mStatusBarArea.add(mServiceText);
        mStatusBarArea.add(mLogoLabel);
        mStatusBarArea.add(mStatusBarPanel);
        
        mStatusBarPanel.add(mOpenCloseButton);
        mStatusBarPanel.add(mSystemInfo);
        mStatusBarPanel.add(mMenuButton);
        mStatusBarPanel.add(mPersonasStatusButton);
        mStatusBarPanel.add(mServerInfo);
        mStatusBarPanel.add(mInsOvrField);
        mStatusBarPanel.add(mResizeField);
        
        // Listen to the menu button to show the popup menu.
        mMouseAdapter = new StatusBarMouseAdapter();
        mActionListener = new StatusBarActionListener();
        mOpenCloseButton.addActionListener(mActionListener);
        mPersonasStatusButton.addActionListener(mActionListener);
        mMenuButton.addMouseListener(mMouseAdapter);

        // The font metric is cleared so it is re-read from the system info label on the next size
        // calculation.
        mFontMetric = null;

        setIcons();

        // Select the default
        selectSAPSystemInfoContent(getDefaultSysInfoKey());
        setInitialized(true);
    }

    public String getUIClassID() {
        return uiclassid;
    }

    /**
     * The arguments are passed as (new, old), the reverse of the usual order. Listeners that read
     * getNewValue receive the previous flag.
     */
    private void setInitialized(boolean init) {
        boolean oldValue = mInit;
        mInit = init;
        firePropertyChange("initialized", mInit, oldValue);
    }

    /**
     * Return the default infokey, set by the toolbar menu to show this key in the status bar.
     * @return The default infokey.
     */
    private String getDefaultSysInfoKey() {
        return GuiConfiguration.getStringValue("infoPreference");
    }

    public JPanel getStatusPanel() {
        return mStatusBarPanel;
    }

    public JPanel getStatusBarArea() {
        return mStatusBarArea;
    }

    public JButton getMenuButton() {
        return mMenuButton;
    }
    
    public JButton getOpenCloseButton() {
        return mOpenCloseButton;
    }
    
    public JPanel getProgressIndicator() {
        return mProgressIndicator;
    }

    public JLabel getStatusTextLabel() {
        return mStatusText;
    }

    public JLabel getServiceTextLabel() {
        return mServiceText;
    }

    public JLabel getLogoLabel() {
        return mLogoLabel;
    }

    public JButton getResizeButton() {
        return mResizeField;
    }

    public JLabel getInsOvrField() {
        return mInsOvrField;
    }

    public JLabel getSystemInfoLabel() {
        return mSystemInfo;
    }

    public JLabel getServerInfoLabel() {
        return mServerInfo;
    }

    public boolean isProgressIndicatorVisisble() {
        return mProgressIndicator.isVisible();
    }

    // System classes:
    // A system name is set and children properties are set accordingly.
    public void setSystemName(String systemName) {
        // A null argument while mSystemName is non-null is stored and passed on; calling again
        // with the same value is a no-op, so children are not touched twice.
        if (mSystemName == null || !mSystemName.equals(systemName)) {
            mSystemName = systemName;
            setSystemNameOfChildren(systemName);
        }
    }

    // Theme classes:
    // A theme name is set and children properties are set accordingly.
    public void setThemeName(String themeName) {
        // The same rule applies for the theme name: the children are updated only when the value
        // really changes.
        if (mThemeName == null || !mThemeName.equals(themeName)) {
            mThemeName = themeName;
            setThemeNameOfChildren(themeName);
        }
    }

    public void setStatusBarHeight(int height) {
        mStatusbarHeight = height;
    }

    /**
     * The children read the field rather than the parameter, so the field must be assigned before
     * this is called.
     */
    protected void setSystemNameOfChildren(String systemName) {
        mStatusBarArea.putClientProperty("system", mSystemName);
        mOpenCloseButton.putClientProperty("system", mSystemName);
        mMenuButton.putClientProperty("system", mSystemName);
        mPersonasStatusButton.putClientProperty("system", mSystemName);
        mStatusText.putClientProperty("system", mSystemName);
        mServiceText.putClientProperty("system", mSystemName);
        mSystemInfo.putClientProperty("system", mSystemName);
        mServerInfo.putClientProperty("system", mSystemName);
        mInsOvrField.putClientProperty("system", mSystemName);
        mResizeField.putClientProperty("system", mSystemName);
        mSAPStatusBarPopup.putClientProperty("system", mSystemName);
    }

    protected void setThemeNameOfChildren(String themeName) {
        mStatusBarArea.putClientProperty("theme", mThemeName);
        mOpenCloseButton.putClientProperty("theme", mThemeName);
        mMenuButton.putClientProperty("theme", mThemeName);
        mPersonasStatusButton.putClientProperty("theme", mThemeName);
        mStatusText.putClientProperty("theme", mThemeName);
        mServiceText.putClientProperty("theme", mThemeName);
        mSystemInfo.putClientProperty("theme", mThemeName);
        mServerInfo.putClientProperty("theme", mThemeName);
        mInsOvrField.putClientProperty("theme", mThemeName);
        mResizeField.putClientProperty("theme", mThemeName);
        mSAPStatusBarPopup.putClientProperty("theme", mThemeName);
    }

    public String getSystemName() {
        return mSystemName;
    }

    public void setSpaceFromWindow(Dimension size) {
        mStatusBarArea.setMaximumSize(size);
    }

    public void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        mOpenCloseButton.addMouseListener(l);
    }

    public void setStatusBarInvisible() {
        mStatusbarInvisible = true;
        this.revalidate();
    }

    /**
     * Returns the preferred size for the status bar.
     *
     * @return The preferred size.
     */
    public Dimension getPreferredSize() {
        // While setStatusBarInvisible has been called, all three size hints report a height of 0,
        // so the layout collapses the bar; the width still comes from the children.
        Dimension d = super.getPreferredSize();
        int height = mStatusbarInvisible ? 0 : mStatusbarHeight;
        return new Dimension(d.width, height);
    }

    /**
     * Returns the minimum size for the status bar.
     *
     * @return The minimum size.
     */
    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        int height = mStatusbarInvisible ? 0 : mStatusbarHeight;
        return new Dimension(d.width, height);
    }

    /**
     * Returns the maximum size for the status bar.
     *
     * @return The maximum size.
     */
    public Dimension getMaximumSize() {
        Dimension d = super.getMaximumSize();
        int height = mStatusbarInvisible ? 0 : mStatusbarHeight;
        return new Dimension(d.width, height);
    }

    /**
     * Sets the hardcoded default sizes of the status bar children according to the statusbar height.
     * Inefficient since even if one of those is changed, all child component sizes are set.
     * But ok at the moment.
     */
    public void calculateStatusBarSizes() {
        // This branch applies only when the look and feel ID is not "SAP_LF". Here the open/close
        // and resize buttons are collapsed to zero size, and the info fields are sized from their
        // text.
        if (!UIManager.getLookAndFeel().getID().equals("SAP_LF")) {
            mOpenCloseButton.setMinimumSize(new Dimension(0, 0));
            mOpenCloseButton.setPreferredSize(new Dimension(0, 0));
            mOpenCloseButton.setMaximumSize(new Dimension(0, 0));
            mResizeField.setMinimumSize(new Dimension(0, 0));
            mResizeField.setPreferredSize(new Dimension(0, 0));
            mResizeField.setMaximumSize(new Dimension(0, 0));

            checkInfoTexts();
            checkFontMetric();

            // Setting SystemInfo text.
            int mSystemInfoWidth = SwingUtilities.computeStringWidth(mFontMetric, mSystemInfo.getText())
                    + mSystemInfoGap + 3;
            mSystemInfo.setMinimumSize(new Dimension(mSystemInfoWidth, mStatusbarHeight));
            mSystemInfo.setPreferredSize(new Dimension(mSystemInfoWidth, mStatusbarHeight));
            mSystemInfo.setMaximumSize(new Dimension(mSystemInfoWidth, mStatusbarHeight));

            // Setting ServerInfo text.
            int mServerInfoWidth = SwingUtilities.computeStringWidth(mFontMetric, mServerInfo.getText())
                    + mSystemInfoGap + 9;
            mServerInfo.setMinimumSize(new Dimension(mServerInfoWidth, mStatusbarHeight));
            mServerInfo.setPreferredSize(new Dimension(mServerInfoWidth, mStatusbarHeight));
            mServerInfo.setMaximumSize(new Dimension(mServerInfoWidth, mStatusbarHeight));

            // Setting InsOvr text.
            int mInsOvrFieldWidth = SwingUtilities.computeStringWidth(mFontMetric, "OOVR") + mSystemInfoGap;
            mInsOvrField.setMinimumSize(new Dimension(mInsOvrFieldWidth, mStatusbarHeight));
            mInsOvrField.setPreferredSize(new Dimension(mInsOvrFieldWidth, mStatusbarHeight));
            mInsOvrField.setMaximumSize(new Dimension(mInsOvrFieldWidth, mStatusbarHeight));

            // Set the borders
            mSystemInfo.setBorder(mStatusFieldBorder);
            mServerInfo.setBorder(mStatusFieldBorder);
            mStatusText.setBorder(mStatusFieldBorder);
            mServiceText.setBorder(mStatusFieldBorder);
            mInsOvrField.setBorder(mStatusFieldBorder);
            mMenuButton.setBorder(mMenuButtonBorder);

            if (mMenuButton.getIcon() == null) {
                mMenuButton.setIcon(UIManager.getIcon("combo01"));
            }
        } else {
            mStatusBarArea.setBorder(SystemHueShift.getBorder(this, "StatusBar.statusAreaBorder"));
            mMenuButton.setBorder(null);
            // When the bar is closed, the menu, Personas and all info fields are given a zero
            // size, so only the status text and the open/close button remain visible.
            if (!mOpened) {
                mMenuButton.setMinimumSize(new Dimension(0, 0));
                mMenuButton.setPreferredSize(new Dimension(0, 0));
                mMenuButton.setMaximumSize(new Dimension(0, 0));
                mPersonasStatusButton.setMinimumSize(new Dimension(0, 0));
                mPersonasStatusButton.setPreferredSize(new Dimension(0, 0));
                mPersonasStatusButton.setMaximumSize(new Dimension(0, 0));
                mSystemInfo.setMinimumSize(new Dimension(0, 0));
                mSystemInfo.setPreferredSize(new Dimension(0, 0));
                mSystemInfo.setMaximumSize(new Dimension(0, 0));
                mServerInfo.setMinimumSize(new Dimension(0, 0));
                mServerInfo.setPreferredSize(new Dimension(0, 0));
                mServerInfo.setMaximumSize(new Dimension(0, 0));
                mInsOvrField.setMinimumSize(new Dimension(0, 0));
                mInsOvrField.setPreferredSize(new Dimension(0, 0));
                mInsOvrField.setMaximumSize(new Dimension(0, 0));
            } else {
                mMenuButton.setMinimumSize(new Dimension(17, mStatusbarHeight));
                mMenuButton.setPreferredSize(new Dimension(17, mStatusbarHeight));
                mMenuButton.setMaximumSize(new Dimension(17, mStatusbarHeight));
                mPersonasStatusButton.setMinimumSize(new Dimension(17, mStatusbarHeight));
                mPersonasStatusButton.setPreferredSize(new Dimension(17, mStatusbarHeight));
                mPersonasStatusButton.setMaximumSize(new Dimension(17, mStatusbarHeight));
                mOpenCloseButton.setMinimumSize(new Dimension(17, mStatusbarHeight));
                mOpenCloseButton.setPreferredSize(new Dimension(17, mStatusbarHeight));
                mOpenCloseButton.setMaximumSize(new Dimension(17, mStatusbarHeight));
                mResizeField.setMinimumSize(new Dimension(22, mStatusbarHeight - 1));
                mResizeField.setPreferredSize(new Dimension(22, mStatusbarHeight - 1));
                mResizeField.setMaximumSize(new Dimension(22, mStatusbarHeight - 1));
                mResizeField.putClientProperty("StatusbarSizeBox", Boolean.TRUE);
                mOpenCloseButton.putClientProperty("StatusbarOpenCloseButton", Boolean.TRUE);
                mMenuButton.putClientProperty("StatusbarMenuButton", Boolean.TRUE);

                // checkInfoTexts must run first so that getText is never null when widths are
                // computed, and so that the gap is correct for an empty system text.
                checkInfoTexts();
                checkFontMetric();
                int mSystemInfoWidth = SwingUtilities.computeStringWidth(mFontMetric, mSystemInfo.getText())
                        + mSystemInfoGap;
                mSystemInfo.setMinimumSize(new Dimension(mSystemInfoWidth, mStatusbarHeight));
                mSystemInfo.setPreferredSize(new Dimension(mSystemInfoWidth, mStatusbarHeight));
                mSystemInfo.setMaximumSize(new Dimension(mSystemInfoWidth, mStatusbarHeight));

                // Setting ServerInfo text.
                int mServerInfoWidth = SwingUtilities.computeStringWidth(mFontMetric, mServerInfo.getText())
                        + mServerInfo.getInsets().left + mServerInfo.getInsets().right;
                mServerInfo.setMinimumSize(new Dimension(mServerInfoWidth, mStatusbarHeight));
                mServerInfo.setPreferredSize(new Dimension(mServerInfoWidth, mStatusbarHeight));
                mServerInfo.setMaximumSize(new Dimension(mServerInfoWidth, mStatusbarHeight));

                // Setting InsOvr text width.
                int mInsOvrFieldWidth = SwingUtilities.computeStringWidth(mFontMetric, mInsOvrField.getText())
                        + mInsOvrField.getInsets().left + mInsOvrField.getInsets().right;
                mInsOvrField.setMinimumSize(new Dimension(mInsOvrFieldWidth, mStatusbarHeight));
                mInsOvrField.setPreferredSize(new Dimension(mInsOvrFieldWidth, mStatusbarHeight));
                mInsOvrField.setMaximumSize(new Dimension(mInsOvrFieldWidth, mStatusbarHeight));

            }
        }
    }

    /**
     * This detaches the bar from the global overwrite caret listeners and empties it. The instance
     * is not meant to be reused afterwards without rebuilding its children.
     */
    public void reset() {
        setVisible(false);
        setBounds(0, 0, 0, 0);
        removeIcons();
        removeChildren();
        setToolTipText(null);
        removePropertyChangeListener(mStatusText);
    }

    public void reset(GuiComponent component) {
        component.detachListeners(this);
        reset();
    }

    public void updateUI() {

        // The flag must be set before the superclass updateUI installs the delegate, because
        // setIcons reads it.
        mFrogLayout = UIManager.getLookAndFeel().getID().equals("SAP_LF");

        super.updateUI();

        setIcons();

        // updateUI is called from the JPanel constructor before these fields exist, so the null
        // checks cover that first call.
        if (mSAPStatusBarPopup != null) {
            mSAPStatusBarPopup.updateUI();
            mSAPStatusBarPopup.putClientProperty("system", this.getSystemName());
        }

        updateInfoContents();

        if (mStatusBarArea != null) {
            mStatusText.updateUI();
            mServiceText.updateUI();
            mSystemInfo.updateUI();
            mServerInfo.updateUI();
            mInsOvrField.updateUI();
            mMenuButton.updateUI();

            calculateStatusBarSizes();

            mStatusBarArea.revalidate();
        }
    }

    /**
     * Updates the UI of the info contents.
     * Must be done in a seperate method because the content does not appear in the statusbar children
     */
    protected void updateInfoContents() {
        // Info contents are menu items that are not children of the bar, so a tree-wide UI update
        // does not reach them.
        if (mInfoVector != null) {
            for (int i = 0; i < mInfoVector.size(); i++) {
                mInfoVector.elementAt(i).updateUI();
            }
        }
    }

    protected void checkFontMetric() {
        mFontMetric = mSystemInfo.getFontMetrics(mSystemInfo.getFont());
    }

    /**
     * Check that mSystemInfo, mOvrInsField and mServerInfo are not null. In case they are set them to empty strings.
     */
    protected void checkInfoTexts() {
        if (mSystemInfo.getText() == null) {
            mSystemInfo.setText("");
        }
        // An empty system text uses a 4-pixel gap instead of 14, so the empty field stays narrow.
        if (mSystemInfo.getText().equals("")) {
            mSystemInfoGap = 4;
        } else {
            mSystemInfoGap = 14;
        }

        if (mInsOvrField.getText() == null) {
            mInsOvrField.setText("");
        }
        if (mServerInfo.getText() == null) {
            mServerInfo.setText("");
        }
    }

    /**
     * Set the layoutmanager for the StatusBarArea.
     *
     */
    public void setStatusBarAreaLayout(LayoutManager layout) {
        mStatusBarAreaLayout = layout;
    }

    protected LayoutManager getStatusBarAreaLayout() {
        if (mStatusBarAreaLayout == null) {
            mStatusBarAreaLayout = new SyncBoxLayout(mStatusBarArea, BoxLayout.X_AXIS);
        }
        return mStatusBarAreaLayout;
    }

    /*****************************************************************************
     * getter and setters for ipc, add methods for ipc
     *****************************************************************************/

    /**
     * Sets whether a message comes from a service request and fires a property change.
     *
     * @param serviceRequest
     */
    public void setSAPServiceRequest(boolean serviceRequest) {

        boolean oldValue = mServiceRequest;
        mServiceRequest = serviceRequest;

        firePropertyChange("serviceRequest", oldValue, mServiceRequest);
    }

    /**
     * Returns whether a service request is active
     *
     * @return service request
     */
    public boolean isSAPServiceRequest() {
        return mServiceRequest;
    }

    /**
     * supports IPC. Text is put into SAPStatusText-label before a service request.
     *
     * @param text
     */
    public void setSAPServiceText(String text) {
        String oldValue = mServiceText.getText();
        mServiceText.setText(text);

        firePropertyChange("serviceText", oldValue, text);
    }

    /**
     * Adds a message to the statusbar.
     */
    public void setSAPMessageText(String messageText) {
        mMessage = messageText;
        // A null or empty progress message means no progress run is active, so the message is
        // shown at once; otherwise it is kept in mMessage until guiUnlocked.
        if("".equals(mPBarMessage) || mPBarMessage == null) {
            setMessageText(messageText);                  
        }
    }
    /**
     * Shows the message given in param messageText in the statusbar.
     * @param messageText
     */
    private void setMessageText(String messageText) {
        // The label and the statusbar area are excluded from the repaint manager only while the
        // text is painted immediately, so the message appears even while the rest of the GUI is
        // not being repainted. The two add and remove calls must stay paired.
        GuiRepaintManager rp = (GuiRepaintManager) GuiRepaintManager.currentManager(null);
        rp.addExceptComponent(mStatusText);
        rp.addExceptComponent(mStatusBarArea);
        String oldValue = mStatusText.getText();
        mStatusText.setText(messageText);
        mStatusText.paintImmediately(mStatusText.getBounds());
        // Repaint the statusbar area to clean all residues of the icon
        mStatusBarArea.repaint();
        rp.removeExceptComponent(mStatusText);
        rp.removeExceptComponent(mStatusBarArea);
        
        firePropertyChange("messageText", oldValue, messageText);
        // Screen readers are told to announce only non-empty messages; clearing the text stays
        // silent.
        if (messageText != null && messageText.length() > 0) {
            AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement(mStatusText);
        }    
    }

    /**
     * used to set type of the message so corresponding icon can be shown
     *
     * @param type the message type
     */
    public void setSAPMessageType(String type) {
        mStatusText.setMessageType(type);
    }

    /**
     * gets type of the message
     *
     * @return type the message type
     */
    public String getMessageType() {
        return mStatusText.getMessageType();
    }

    /**
     * Select different contents for the system-info-area
     *
     * @param sysinfo the system info key to select
     */
    public void selectSAPSystemInfoContent(String sysinfo) {
        // Every entry whose key matches is selected. An unknown or null key selects nothing, and
        // an entry with a null key throws an exception.
        for (int i = 0; i < mInfoVector.size(); i++) {
            if (mInfoVector.elementAt(i).getInfoKey().equals(sysinfo)) {
                selectInfoContent(mInfoVector.elementAt(i));
            }
        }
    }

    /**
     * Management of entries of the SystemInfo popup
     *
     * @param systeminfoKey A unique(!) key to this content of the info-area
     * @param systeminfoText The humanreadable string
     * @param content The string which is shown in the info-area after selection
     */
    public void updateSAPSystemInfo(String systeminfoKey, String content, String systeminfoText) {

        boolean newInfoContent = true;

        for (int i = 0; i < mInfoVector.size(); i++) {
            InfoContent info = mInfoVector.elementAt(i);

            if (info.getInfoKey().equals(systeminfoKey)) {

                // If this content is currently shown, update the shown text as well.
                if (mSystemInfo.getText().equals(info.getContent())) {
                    mSystemInfo.setText(content);
                }
                // Properly updates content and shown information content.
                info.setContent(content);
                info.setInfoText(systeminfoText);
                info.putClientProperty(systeminfoText, content);
                info.putClientProperty("InfoContent", Boolean.TRUE);
                // Setting i to the size ends the loop after the first match, so keys are expected
                // to be unique.
                i = mInfoVector.size();
                calculateStatusBarSizes();
                newInfoContent = false;
            }
        }

        if (newInfoContent) {
            // it is a new entry
            InfoContent info = new InfoContent(systeminfoKey, content, systeminfoText);

            mInfoVector.addElement(info);
            info.putClientProperty(systeminfoText, content);
            info.putClientProperty("InfoContent", Boolean.TRUE);
            info.updateUI();

            // The first entry is always shown; later entries fall back to the configured preferred
            // key, which may select nothing.
            if (mInfoVector.size() == 1) {
                selectSAPSystemInfoContent(systeminfoKey);
            } else {
                selectSAPSystemInfoContent(getDefaultSysInfoKey());
            }
        }
    }

    /**
     * Removes an entry of the SystemInfo popup
     *
     * @param position The position of the entry which has to be removed
     */
    public void removeSAPSystemInfoTextAt(int position) {
        // Removing an entry does not change the text already shown in the system info field.
        mInfoVector.removeElementAt(position);
    }

    public void removeSAPSystemInfoText(String systeminfo) {
        // The index is not adjusted after a removal, so an entry right after a removed one is
        // skipped.
        for (int i = 0; i < mInfoVector.size(); i++) {
            if (mInfoVector.elementAt(i).getInfoKey().equals(systeminfo)) {
                removeSAPSystemInfoTextAt(i);
                // default was removed, select another system info if existing
                if (systeminfo.equals(getDefaultSysInfoKey()) && mInfoVector.size() > 0) {
                    String info = mInfoVector.elementAt(0).getInfoKey();
                    selectSAPSystemInfoContent(info);
                }
            }
        }

    }

    /**
     * Removes all entries in the SystemInfo-Panel
     */
    public void removeAllSAPInfoText() {
        mSystemInfo.setText("");
        mInfoVector.removeAllElements();
    }

    /**
     * supports IPC.
     *
     * @param serverText
     */
    public void setSAPServerText(String serverText) {
        // A null serverText throws an exception here; an unchanged text avoids a relayout.
        if (!serverText.equals(mServerInfo.getText())) {
            mServerInfo.setText(serverText);
            calculateStatusBarSizes();
        }
    }

    public String getSAPServerText() {
        return mServerInfo.getText();
    }

    /**
     * supports IPC.
     *
     * @param percent
     * @param message
     */
    public void setSAPProgressIndicator(int percent, String message) {
        // Storing mPBarMessage first matters: while it is non-empty, setSAPMessageText only
        // records the message in mMessage and does not show it, so progress text is not
        // overwritten. guiUnlocked clears it and shows the stored message.
        mPBarPercent = percent;
        mPBarMessage = message;
        GuiRepaintManager rp = (GuiRepaintManager) GuiRepaintManager.currentManager(null);
        rp.addExceptComponent(mStatusText);
        rp.addExceptComponent(mStatusBarArea);
        // Reset text type, no icon is applied.
        mStatusText.setMessageType(null);
        setMessageText(message);
        removeSapIcon();
        // A percent of zero or less leaves the indicator hidden or at its previous value; only a
        // positive value shows it.
        if(percent > 0) {
            mProgressIndicator.setVisible(true);
            mProgressIndicator.setPercentage(percent);
        }
        // The old value is passed as null so the event always fires, even when the same percentage
        // is reported twice.
        firePropertyChange("percentage", null, Integer.valueOf(percent));
        // The message is set a second time after the icon is removed and the percentage event has
        // fired, so the label repaints with its final state.
        setMessageText(message);
    }

    /**
     * for IPC: returns current percentage of progressbar
     *
     * @return
     */
    public int getPercentage() {
        return mPBarPercent;
    }

    /**
     * Removes icon.
     *
     */
    public void removeSapIcon() {
        mStatusText.setIcon(null);
    }

    /**
     * Sets icon.
     *
     */
    public void setSapIcon(Icon sapIcon) {
        mStatusText.setIcon(sapIcon);
    }

    /**
     * Return status element label.
     * @return status
     */
    public JLabel getStatusText() {
        return mStatusText;
    }

    /**
     * To check when the popupmenu should be shown.
     */
    class StatusBarMouseAdapter extends MouseAdapter {
        /**
         * The popup is rebuilt on every click so it reflects the current info vector and the
         * configured default.
         */
        public void mouseClicked(MouseEvent event) {
            // Fill the Popup menu
            if (mSAPStatusBarPopup == null) {
                mSAPStatusBarPopup = new SAPStatusBarPopup();
            }
            mSAPStatusBarPopup.fillPopup();
            mSAPStatusBarPopup.show(mMenuButton, event.getX(), event.getY());
        }
    }

    /**
     * To delegate from menuitems to the method to perform.
     */
    class StatusBarActionListener implements ActionListener {
        JCheckBoxMenuItem cMenuItem;

        public void actionPerformed(ActionEvent event) {
            String actionCommand = event.getActionCommand();

            // The action command decides the button; menu checkboxes carry their own text as the
            // command and fall through to the source check.
            if (actionCommand.equals("OpenClose")) {
                if (mOpened) {
                    setOpened(false);
                } else {
                    setOpened(true);
                }
            } else if (actionCommand.equals("Personas")) {
                PersonasSelector.togglePersonasBar();
            } else if (event.getSource() instanceof JCheckBoxMenuItem) {
                cMenuItem = (JCheckBoxMenuItem) event.getSource();
                // select only one checkbox
                cMenuItem.setState(true);
            }
        }
    }

    /**
     * A method to change the content of the statusbar.
     *
     * @param ic the content
     */
    private void selectInfoContent(InfoContent ic) {
        ic.setState(true);

        // Update the text.
        mSystemInfo.setText(ic.getContent());
        calculateStatusBarSizes();
        mStatusBarArea.revalidate();
    }

    /**
     * A method to set the look of the open/close Icon.
     *
     * @param open is true or false
     */
    public void setOpened(boolean open) {
        mOpened = open;

        setIcons();
        calculateStatusBarSizes();

        mStatusBarPanel.revalidate();
    }

    private void setIcons() {
        if (mFrogLayout) {
            if (mOpened) {
                if (mOpenCloseButton != null) {
                    mOpenCloseButton.putClientProperty("isOpen", Boolean.TRUE);
                }
            } else {
                if (mOpenCloseButton != null) {
                    mOpenCloseButton.putClientProperty("isOpen", Boolean.FALSE);
                }
            }

            if (mOpenCloseButton != null) {
                mOpenCloseButton.repaint();
            }
        }
    }

    public void paint(Graphics g) {
        if (T.race("SSB")) {
            T.race("SSB", "SAPStatusBar.paint");
        }
        super.paint(g);
    }

    public void removeIcons() {
    }

    public void removeChildren() {
        mInsOvrField.reset();
        removeAll();
        mFontMetric = null;
    }

    // Disable adding of any other Component except the statusbar area.
    public Component add(Component comp) {
        // Only the statusbar area can be added directly; any other component is ignored and null
        // is returned instead of the component. The constructor relies on this by adding
        // mStatusBarArea through add.
        if (comp == mStatusBarArea) {
            super.add(comp);
        }

        return null;
    }

    public class StatusTextLabel extends JLabel implements MessageComponentI, PropertyChangeListener {
        private String mMessageType;

        public void checkTooltip() {
            setToolTipText(getText());
        }

        /**
         * Handles the property change of ToolTipText of the status bar
         * @param evt PropertyChangeEvent
         */
        public void propertyChange(PropertyChangeEvent evt) {
            String propName = evt.getPropertyName();
            // Only tooltip changes on the bar itself are mirrored here; this label is registered
            // on the bar in the constructor and removed in reset.
            if ("ToolTipText".equals(propName) && evt.getSource() instanceof SAPStatusBar) {
                SAPStatusBar sb = (SAPStatusBar) evt.getSource();
                String tooltip = sb.getToolTipText();
                setToolTipText(tooltip);
            }
        }

        /**
         * The minimum width is only the icon plus the left inset, or zero without an icon, so the
         * text can shrink away before fixed fields are squeezed.
         */
        public Dimension getMinimumSize() {
            // Allow this component to be short; only the icon width is required
            Dimension retVal = new Dimension();
            if (getIcon() != null) {
                retVal.width = getIcon().getIconWidth() + getInsets().left;
            }
            return retVal;
        }

        /**
         * used to set type of the message so corresponding icon can be shown
         *
         * @param type the message type
         */
        public void setMessageType(String type) {
            mMessageType = type;
        }

        /**
         * gets type of the message
         *
         * @return type the message type
         */
        public String getMessageType() {
            return mMessageType;
        }

        /**
         * for IPC: This method returns type of this component, the type is "system".
         * @return type of component
         */
        public String getType() {
            return "system";
        }

        /**
         * for IPC: get message from SAPStatusBar for MonitorDialog in GuiManager
         * @return message
         */
        public String getMessage() {
            return getText();
        }

        /**
         * for IPC: focus is allways in requesting window for Statusbar,
         * if messageDialog should be opened it is not necessary to focus it
         * @return false
         */
        public boolean focusMessageDialog() {
            return false;
        }

        /**
         * for IPC: Does nothing for the status bar.
         */

        public void requestOwnFocus() {
            return;
        }

        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleSAPStatusBar(getComponentKey());
            }
            return accessibleContext;
        }

        protected String getComponentKey() {
            return "AccSAP.Statusmessage";
        }

        protected class AccessibleSAPStatusBar extends AccessibleJLabel {

            private String mKey;

            public AccessibleSAPStatusBar(String role) {
                super();
                mKey = role;
            }

            public String getAccessibleName() {
                AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
                String ret = acd.getAccName(mKey, StatusTextLabel.this, super.getAccessibleName());
                return ret;
            }

            public String getAccessibleDescription() {
                AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
                String ret = acd.getAccDescription(mKey, StatusTextLabel.this, super
                        .getAccessibleDescription());
                return ret;
            }
        }
    }

    public class SAPStatusBarPopup extends InsideScreenPopupMenu implements ActionListener {

        String mMenuItemText;

        InfoContent mInfoContent;

        ButtonGroup mButtonGroup = new ButtonGroup();

        SAPStatusBarPopup() {
            super();
        }

        /**
         * Fill the popup menu.
         */
        public void fillPopup() {
            // The group is never cleared, so the same items are added to it again on each fill;
            // the removeAll call only clears the menu.
            removeAll();

            for (int i = 0; i < mInfoVector.size(); i++) {
                mInfoContent = mInfoVector.elementAt(i);
                mInfoContent.updateUI();
                mInfoContent.setText(mInfoContent.getInfoText());
                mInfoContent.addActionListener(this);
                mInfoContent.putClientProperty("system", getSystemName());

                add(mInfoContent);

                // Select the item matching the configured default.
                if (mInfoContent.getInfoKey().equals(GuiConfiguration.getStringValue("infoPreference"))) {
                    mInfoContent.setSelected(true);
                } else {
                    mInfoContent.setSelected(false);
                }

                mButtonGroup.add(mInfoContent);
            }
        }

        public void setSelected(Component sel) {
            super.setSelected(sel);
        }

        public void actionPerformed(ActionEvent e) {
            Object s = e.getSource();
            if (s instanceof InfoContent) {
                String defaultSysInfoKey = ((InfoContent) s).getInfoKey();
                // Change the content of the statusbar.
                selectSAPSystemInfoContent(defaultSysInfoKey);
                // Put the user's choice as the default into configuration
                GuiConfiguration.put("infoPreference", defaultSysInfoKey);
            }
        }
    }

    /**
     * A menu item which corresponds to an InfoKey, content
     * and an infoText which can be read by the user.
     *
     */
    private static class InfoContent extends JCheckBoxMenuItem {

        private String mInfoKey;

        private String mContent;

        private String mInfoText;

        /**
         * Creates a new InfoContent from an InfoKey, content and an infoText.
         *
         * @param infoKey The infokey
         * @param content the text shown on selection
         * @param infoText the humanreadable text
         */
        InfoContent(String infoKey, String content, String infoText) {
            super();

            mInfoKey = infoKey;
            mInfoText = infoText;
            mContent = content;
        }

        String getContent() {
            return mContent;
        }

        private String getInfoKey() {
            return mInfoKey;
        }

        String getInfoText() {
            return mInfoText;
        }

        void setInfoText(String infoText) {
            mInfoText = infoText;
        }

        void setContent(String content) {
            mContent = content;
        }
    }

    class SAPStatusPanel extends JPanel {
        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            // The height is forced to the bar height for all size hints, so children cannot make
            // the area taller.
            if (d == null)
                return new Dimension(0, 0);
            return new Dimension(d.width, mStatusbarHeight);
        }

        public Dimension getMinimumSize() {
            Dimension d = super.getMinimumSize();
            if (d == null)
                return new Dimension(0, 0);
            return new Dimension(d.width, mStatusbarHeight);
        }

        public Dimension getMaximumSize() {
            Dimension d = super.getMaximumSize();
            if (d == null)
                return new Dimension(0, 0);
            return new Dimension(d.width, mStatusbarHeight);
        }
    }

    public class AlignFontLabel extends JLabel {
        
        Font mStaticFont = null;

        int range = UNDEFINED;
        
        public static final int INCREASING = 1;
        public static final int DECREASING = 0;
        public static final int UNDEFINED = -1;

        public void updateUI() {
            mStaticFont = null;
            super.updateUI();
        }
        
        public void doLayout() {
        	super.doLayout();
        	// Layout can run before the label has a height; a zero height would give a negative
        	// available height, so alignment waits for a real size.
        	if(getHeight()>0) {
            	alignFont(this);
        	}
        }
        
        /**
         * The aligned font is computed once per UI install and cached in mStaticFont; updateUI
         * clears it so a new look and feel recalculates. The result is stored but never applied to
         * the label with setFont.
         */
        private void alignFont(JComponent c) {
              if(mStaticFont == null) {
                      int availableHeight = c.getHeight() - c.getInsets().bottom - c.getInsets().top;
                      mStaticFont = calcAlignFont(c.getFont(), availableHeight, UNDEFINED);                      
              }
        }
        
        /**
         * Recursion result is discarded: each recursive call builds a smaller or larger font but
         * only the one-step-adjusted font of this frame is returned, so the size moves by at most
         * one point per call. The range flag stops the search from reversing direction, and
         * nothing is changed when availableHeight is 10 or less.
         */
        private Font calcAlignFont(Font font, int availableHeight, int range){        
                  FontMetrics fm = new JComponent(){}.getFontMetrics(font);
                  
                  if(fm.getHeight() > availableHeight && range != INCREASING 
                		  && availableHeight > 10) {
                          range = DECREASING;
                          font = new Font(font.getName(),font.getStyle(), font.getSize()-1);
                          calcAlignFont(font,availableHeight, range);
                  } else if(fm.getHeight() < availableHeight && range != DECREASING
                		  && availableHeight > 10) {
                          range = INCREASING;
                          font = new Font(font.getName(),font.getStyle(), font.getSize()+1);
                          calcAlignFont(font,availableHeight, range);
                  } 
              
                  return font;
        }
    }
    
    class SAPStatusBarOverwrite extends AlignFontLabel {
        OverwriteAdapter mOverwriteAdapter = new OverwriteAdapter();

        SAPStatusBarOverwrite() {
            super();
            addMouseListener(mOverwriteAdapter);
            // This is a static registration; reset removes it. Without reset, the caret keeps the
            // label reachable after the bar is gone.
            OverwriteCaret.addPropertyChangeListener(mOverwriteAdapter);
            overwriteChanged();
        }

        public void reset() {
            OverwriteCaret.removePropertyChangeListener(mOverwriteAdapter);
        }

        protected String getOverwriteText() {
            return "OVR";
        }

        protected String getInsertText() {
            return "INS";
        }

        public void overwriteChanged() {
            if (OverwriteCaret.getOverwriteMode()) {
                setText(getOverwriteText());
            } else {
                setText(getInsertText());
            }
        }
        public Dimension getMinimumSize() {
            return getPreferredSize();
        }

        public Dimension getMaximumSize() {
            return getPreferredSize();
        }

        /**
         * The width fits the wider of the insert and overwrite texts, so toggling the mode never
         * changes the layout. When the bar is closed the width is 0.
         */
        public Dimension getPreferredSize() {
            if (!mOpened) {
                return new Dimension(0, mStatusbarHeight);
            }

            Font componentFont = getFont();
            FontMetrics fontMetric = new JComponent(){}.getFontMetrics(componentFont);

            // determine the maximum width of the two texts
            int maxWidth;
            maxWidth = SwingUtilities.computeStringWidth(fontMetric, getInsertText());
            maxWidth = Math.max(maxWidth, SwingUtilities.computeStringWidth(fontMetric, getOverwriteText()));

            return new Dimension(maxWidth + getInsets().left + getInsets().right, mStatusbarHeight);
        }

        class OverwriteAdapter extends MouseAdapter implements PropertyChangeListener {
            public void mouseClicked(MouseEvent event) {
                OverwriteCaret.toggleOverwriteMode();
            }

            public void propertyChange(PropertyChangeEvent evt) {
                // This is an identity comparison of strings and matches only when the fired name
                // is the same interned literal.
                if (evt.getPropertyName() == "overwrite") {
                    overwriteChanged();
                    calculateStatusBarSizes();
                    mStatusBarArea.revalidate();
                }
            }
        }
    }
    /**
     * returns a mousehandler
     * @return mMouseHandler the mousehandler
     */
    protected MouseHandler getMouseHandler() {
        if (mMouseHandler == null) {
            mMouseHandler = new MouseHandler();
        }
        return mMouseHandler;
    }

    /**
     * Handles mousedragging
     */
    protected class MouseHandler extends MouseAdapter {
        Rectangle bounds;
        int offset;
        int mouseStartPosX;
        
        /**
         * Only the starting screen X and the label bounds are recorded; dragging works in screen
         * coordinates, so it is unaffected by the label moving.
         */
        public void mousePressed(MouseEvent e) {
            if (T.race("PERSMOCKUP")) {
                PersonasSelector.togglePersonasBar();
            }
            super.mousePressed(e);
            mouseStartPosX = e.getXOnScreen();
            bounds = mStatusText.getBounds();
        }

        public void mouseDragged(MouseEvent e) {
            super.mouseDragged(e);
            offset = e.getXOnScreen() - mouseStartPosX;

            // Dragging left widens the label to the left by the drag distance (for example, -30
            // moves x back 30 and adds 30 to the width). Dragging right keeps the original bounds.
            if (offset < 0) {
                mStatusText.setBounds(offset + bounds.x, bounds.y, bounds.width - offset, bounds.height);
            } else {
                mStatusText.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
            }

            // Any drag ends progress indication, resetting the percentage to -1 and releasing the
            // repaint exception.
            mProgressIndicator.end();
        }

        public void mouseReleased(MouseEvent e) {
            super.mouseReleased(e);
            // Release restores the bounds from the press, so the widening lasts only while the
            // drag is in progress.
            mStatusText.setBounds(bounds);
        }
    }

    public class ProgressIndicator extends JPanel {
        private static final String uiClassID = "ProgressIndicatorUI";
        
        public String getUIClassID() {
            return uiClassID;
        }

        /**
         * Percentage the progress bar should display, -1 meaning
         * the progress bar should no be displayed.
         */
        private int mPercentage = -1;

        public ProgressIndicator() {
            // Hidden until progress is reported
            setVisible(false);
        }

        /**
         * Sets the current percentage the indicator should display.
         *
         * @param percentage Percentage the progress indicator should display
         */
        public void setPercentage(int percentage) {
                                     
            GuiRepaintManager rp = (GuiRepaintManager) GuiRepaintManager.currentManager(null);
            // The indicator stays excluded from the repaint manager until end is called; each call
            // adds it again.
            rp.addExceptComponent(this);
 
            int oldValue = mPercentage;
            mPercentage = percentage;
            firePropertyChange("progressindicator", oldValue, mPercentage);
        }

        /**
         * End of progress indication, i.e. set percentage to -1.
         *
         */
        public void end() {
            GuiRepaintManager rp = (GuiRepaintManager) GuiRepaintManager.currentManager(null);
            rp.removeExceptComponent(this);
            int oldValue = mPercentage;
            mPercentage = -1;
            firePropertyChange("progressindicator", oldValue, mPercentage);
        }
    }

     /**
     * Set the status of the Personas Button
     * 0 = hide the button, 1 = disabled button, 2 = enabled button
     * @param status the status of the Personas Button
     */
    public void setPersonasStatus(int status){
        mPersonasStatus = status;
        updatePersonasButton();
    }

    private void updatePersonasButton() {
        if(mPersonasStatusButton != null) {
            // Values other than 0, 1 or 2 leave the button unchanged.
            if(mPersonasStatus == 0) {
                mPersonasStatusButton.setVisible(false);
            } else if(mPersonasStatus == 1) {
                mPersonasStatusButton.setEnabled(false);
                mPersonasStatusButton.setVisible(true);
            }else if(mPersonasStatus == 2) {
                mPersonasStatusButton.setEnabled(true);
                mPersonasStatusButton.setVisible(true);
            }
        }
    }
    
    public void guiLocked() {
        mGuiLocked = true;
    }

    /**
     * Unlocking ends any progress run: the indicator is hidden, the progress message is cleared so
     * later messages show directly, and the last message that arrived during the lock is
     * displayed.
     */
    public void guiUnlocked() {
        mGuiLocked = false;
        setMessageText(mMessage);
        mProgressIndicator.end();
        mProgressIndicator.setVisible(false);
        mPBarMessage = null;
        mPBarPercent = 0;
    }
     
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles){
        mPersonasStyles = personasStyles;
        // Notify listeners so the logo label or manager button can be updated
        if (mPersonasStyles != null) {
            // The boolean pair always differs, so a "personas" event fires on every call,
            // including repeated calls with the same map.
            firePropertyChange("personas", true, false);
        } else {
            firePropertyChange("personas", false, true);
        }
    }
    
    public Map<Integer, Map<Integer, String>> getPersonasStyles(){
        return mPersonasStyles;
    }
    
}
