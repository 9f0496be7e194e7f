/*
 * Singleton preferences window with an overview panel on the left and, on the right, a column of
 * title bar, view panel, separator, status bar and the view button row, plus save and cancel along
 * the bottom. getInstance creates it next to the currently active window, and the constructor
 * makes it visible at once; dispose clears the instance so the next getInstance builds a new
 * frame. Button actions go to one PrefFrameHandler.ActionHandler, and overview and view changes go
 * to ViewPropertyChangeListener objects, each given this frame. The last selected overview item is
 * clicked again when the window opens, and font and look-and-feel changes are pushed down to the
 * child panels.
 */
package com.sap.platin.base.preference;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.plaf.frog.DesignBorders;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.util.PrefHistoryManager;
import com.sap.platin.base.preference.util.PrefViewFactory;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * The preference frame. 
 *
 */
public class PrefFrame extends DisposeJFrame implements GuiLookAndFeelListenerI, GuiWindowMenuI{
    /**
     * Lower bounds for the frame size, applied after pack in prepareFrameBounds.
     */
    private static final int MIN_HEIGHT = 600;
    private static final int MIN_WIDTH = 900;
    private static final int GAP_VERTICAL = 10;
    private static final int GAP_HORIZONTAL = 10;

    /**
     * One border object shared by the overview panel and the right-hand area.
     */
    private static final Border CONTAINER_BORDER = new DesignBorders.PreferenceContainerBorder();

    private static PrefFrame mInstance = null;

    /**
     * Static, so it stays true after dispose and preLoadComponents runs only once while the class
     * is loaded.
     */
    private static boolean mPreLoadDone = false;

    private PrefDescriptionPanel           mDescriptionPanel;

    private PrefOverviewPanel              mOverviewPanel;
    private PrefTitleBar                   mTitleBar;
    private PrefStatusBar                  mStatusBar;
    private PrefViewPanel                  mViewArea;
    private BaseSeparator                  mSeparator;
    private JLabel                         mTitleLabel;

    private PrefFrameHandler.ActionHandler mButtonListener;
    private PrefFrameHandler.ViewPropertyChangeListener mViewListener;

    protected String mCurrentLookAndFeel;
    // last selected item, restored when the frame is reopened
    private PrefOverviewPanel.CategoryBox.ItemComponent mSelectedItemComponent;

    private String mSystem;

    private String mClient;

    private String mSystemThemeName;

    /**
     * The frame opens on the screen of the active window; with no active window both the graphics
     * configuration and the referrer are null, and setLocationRelativeTo(null) centers the frame
     * on the screen. Later calls return the existing frame without showing it again.
     */
    public static synchronized PrefFrame getInstance() {
        if (mInstance == null) {
            Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
            GraphicsConfiguration gc = null;
            if (w != null) {
                gc = GuiDesktopModel.getGraphicsConfigurationForBounds(w.getBounds());
            }
            
            mInstance = new PrefFrame(w, gc);
            if (!mPreLoadDone) {
                preLoadComponents();
            }
        }

        return mInstance;
    }

    private static void preLoadComponents() {
        mPreLoadDone = true;
    }
    
    /**
     * Takes the first component of the overview panel in focus traversal order; only if it is an
     * ItemComponent does it get focus and a doClick, which opens its view.
     */
    private static void selectFirstItem(PrefFrame pf) {
        FocusTraversalPolicy ftp = pf.getFocusTraversalPolicy();
        Component firstItem = ftp.getFirstComponent(pf.getOverviewPanel());
        if (firstItem instanceof PrefOverviewPanel.CategoryBox.ItemComponent) {
            if(!(firstItem.isFocusOwner())){
                firstItem.requestFocusInWindow();
            }
            ((PrefOverviewPanel.CategoryBox.ItemComponent)firstItem).doClick();
        }
        
    }

    /**
     * The order matters: the action handler must exist before initComponents hands it to both
     * button rows, changeFonts needs the title label and child panels that initComponents creates,
     * and prepareFrameBounds packs only after all components are added. DO_NOTHING_ON_CLOSE leaves
     * closing to PrefFrameHandler.PrefFrameListener, and the final setVisible(true) fires
     * windowOpened.
     */
    private PrefFrame(Window referrer, GraphicsConfiguration gc) {
        super(Language.getLanguageString("Preferences", "Preferences"), gc);

        Icon icon = LayoutUtilities.getIcon("PrefFrame_CatR3Config.png");
        if (icon instanceof ImageIcon) {
            setIconImage(((ImageIcon)icon).getImage());
        }

        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new PrefFrameHandler.PrefFrameListener());
        GuiApplication.currentApplication().addLookAndFeelListener(this);
        PrefViewFactory.getInstance().reset();
        PrefHistoryManager.getInstance().initializeHistory();
        
        mButtonListener = new PrefFrameHandler.ActionHandler(this);
        initComponents();
        changeFonts();
        prepareFrameBounds(referrer);

        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                // Restores the last selected item, or the first item when none is stored.
                updateSelectedItem();
            }

            public void windowActivated(WindowEvent event) {
                // Registers this frame as the active window while it has focus and clears the
                // entry when it loses it.
                GuiWindowManager.getWindowManager().setActiveWindow(PrefFrame.this, PrefFrame.this);
            }
            public void windowDeactivated(WindowEvent event) {
                GuiWindowManager.getWindowManager().setActiveWindow(null, null);
            }
            @Override
            public void windowClosed(WindowEvent e) {
                super.windowClosed(e);
                
                // The stored item is disabled and forgotten, so updateSelectedItem falls back to
                // the first item unless setSelectedItem stores one again.
                if(mSelectedItemComponent != null){
                    mSelectedItemComponent.setEnabled(false);
                    mSelectedItemComponent = null;
                }
            }
            
        });
        GuiWindowManager.setupMenu(this, this);
        setVisible(true);
    }
    
    /**
     * Update selected component (in OverviewPlane) on reopening. 
     * If mSelectedItemComponent not null perform a doClick on this component
     * else select first item.
     */
    private void updateSelectedItem(){
        if(mSelectedItemComponent == null){
            PrefFrame.selectFirstItem(this);
        } else {
            // The item was disabled in windowClosed, so it must be enabled again before doClick
            // can act on it.
            mSelectedItemComponent.setEnabled(true);
            mSelectedItemComponent.doClick();
            mSelectedItemComponent.requestFocus();
        }
    }
    
    /**
     * Saves current selected component for restore.
     *  
     * @param itemcomp
     */
    public void setSelectedItem(PrefOverviewPanel.CategoryBox.ItemComponent itemcomp){
        mSelectedItemComponent = itemcomp;
    }

    /**
     * The content pane uses a BorderLayout: the overview column in WEST, the right area in CENTER
     * and the save and cancel row in SOUTH. getRightArea runs first, so the title bar, status bar
     * and view panel exist before they are laid out.
     */
    private void initComponents() {
        JComponent pane = ((JComponent)getContentPane());
        JPanel leftPane = new JPanel();
        JPanel rightPane = getRightArea();

        pane.setBorder(BorderFactory.createEmptyBorder(GAP_VERTICAL, GAP_HORIZONTAL, GAP_VERTICAL, GAP_HORIZONTAL));
        
        // Add header (Title) to overview plane
        JPanel overviewHeader = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0)) {
            // Pins the header's maximum height to its minimum, so the vertical BoxLayout of the
            // left pane gives spare height to the overview panel instead.
            public Dimension getMaximumSize() {
                Dimension min = super.getMinimumSize();
                Dimension max =  super.getMaximumSize();
                return new Dimension(max.width, min.height);
            }
        };
        overviewHeader.setOpaque(false);
        // A 20 pixel indent before the title; the 55 pixel vertical strut below fixes the header's
        // minimum height.
        overviewHeader.add(Box.createHorizontalStrut(20));

        // Title Label
        mTitleLabel = new JLabel(Language.getLanguageString("Preferences", "Preferences"));
        mTitleLabel.putClientProperty("title", "title");
        overviewHeader.add(mTitleLabel);
        
        overviewHeader.add(Box.createVerticalStrut(55));
        
        // Add Overview plane
        JPanel overviewPane = getOverviewPanel();
        
        leftPane.setLayout(new BoxLayout(leftPane, BoxLayout.Y_AXIS));
        leftPane.add(overviewHeader);
        leftPane.add(overviewPane);
        
        // Add general content frame border 
        overviewPane.setBorder(CONTAINER_BORDER);
        rightPane.setBorder(CONTAINER_BORDER);
            
        
        pane.setLayout(new BorderLayout(GAP_HORIZONTAL, GAP_VERTICAL));
        pane.add(leftPane,  BorderLayout.WEST);
        pane.add(rightPane, BorderLayout.CENTER);
        // Builds the save and cancel row again, which replaces the shared manager's save and
        // cancel buttons with ones wired to this frame's handler.
        pane.add(getButtonManager().createWindowButtonPanel(mButtonListener), BorderLayout.SOUTH);
    }


    /**
     * Keeps the packed size but raises each side to its minimum; for example a packed 700 by 650
     * frame becomes 900 by 650. A null referrer centers the frame on the screen.
     */
    private void prepareFrameBounds(Window referrer) {
        pack();
        Dimension packedFrameSize = getSize();
        int frameWidth = packedFrameSize.width > MIN_WIDTH ? packedFrameSize.width : MIN_WIDTH;
        int frameHeight = packedFrameSize.height > MIN_HEIGHT ? packedFrameSize.height : MIN_HEIGHT;

        setSize(frameWidth, frameHeight);
        setLocationRelativeTo(referrer);
        setResizable(true);
    }

    /**
     * With a "genFontSize" of 12 the title label gets a bold 18 point font, and the menu bar gets
     * a plain 13 point font. The menu font goes to the top-level menu bar items and one level of
     * menu items; deeper submenu items are not reached.
     */
    public void changeFonts(){
        getTitleBar().changeFont();
        getDescriptionPanel().changeFont();
        getButtonManager().changeFont();
        getOverviewPanel().changeFont();
        getStatusBar().changeFont();

        // Change Title label font
        mTitleLabel.setFont(new Font(GuiConfiguration.getStringValue("genFont"), Font.BOLD,
                GuiConfiguration.getIntValue("genFontSize")+6));
        
        JMenuBar menubar = getJMenuBar();
        Font menuFont = new Font(GuiConfiguration.getStringValue("genFont"), Font.PLAIN,
                GuiConfiguration.getIntValue("genFontSize")+1);
        if (menubar != null) {
            for( int i=0; i<menubar.getComponentCount();i++){
                Component comp = menubar.getComponent(i);
                comp.setFont(menuFont);
                
                if( comp instanceof JMenu){
                    Component[] children = ((JMenu)comp).getMenuComponents();
                    for(int j=0; j<children.length; j++)
                        children[j].setFont(menuFont);
                }
            }

        }
    }


    /**
     * Builds the right-hand column top to bottom in a vertical BoxLayout. The view listener
     * created here is the one returned by getViewListener; the overview panel has its own listener
     * instance.
     */
    private JPanel getRightArea() {
        JPanel contentPanel = new JPanel();

        mTitleBar  = new PrefTitleBar();
        mDescriptionPanel = new PrefDescriptionPanel();
        mViewArea  = new PrefViewPanel();

        mViewArea.setOpaque(true);

        mViewListener = new PrefFrameHandler.ViewPropertyChangeListener(this);

        mSeparator = new BaseSeparator();
        mSeparator.setThickness(14); // gap between title and view 
        mStatusBar = new PrefStatusBar();

        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.add(mTitleBar);
        contentPanel.add(mViewArea);
        contentPanel.add(mSeparator);
        contentPanel.add(mStatusBar);
        // Builds the view button row again, so the shared manager's help, defaults and apply
        // buttons become the ones wired to this frame's handler.
        contentPanel.add(getButtonManager().createViewButtonPanel(mButtonListener));

        return contentPanel;
    }
    
    /**
     * If the look and feel cannot be set, the stack trace is printed and the frame still opens
     * with the current look and feel.
     */
    public static void main(String[] args) {

        try {
            UIManager.setLookAndFeel("com.sap.platin.base.plaf.DesignLookAndFeel");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        PrefFrame.getInstance();
        
    }

    public PrefTitleBar getTitleBar() {
        return mTitleBar;
    }

    public PrefStatusBar getStatusBar() {
        return mStatusBar;
    }

    public PrefViewPanel getViewPanel() {
        return mViewArea;
    }

    public PrefDescriptionPanel getDescriptionPanel() {
        return mDescriptionPanel;
    }

    /**
     * Delegates to the singleton, so every frame works on the same button fields.
     */
    public PrefButtonManager getButtonManager(){
        return PrefButtonManager.getInstance();
    }

    /**
     * Created on the first call, which happens in initComponents; later calls, such as from
     * selectFirstItem, return the same panel.
     */
    public PrefOverviewPanel getOverviewPanel() {
        if(mOverviewPanel == null){
            PropertyChangeListener listener = new PrefFrameHandler.ViewPropertyChangeListener(PrefFrame.this);
            mOverviewPanel = new PrefOverviewPanel();
            mOverviewPanel.addPropertyChangeListener(listener);
        }
        return mOverviewPanel;
    }

    public PrefFrameHandler.ViewPropertyChangeListener getViewListener() {
        return mViewListener;
    }

    public PrefFrameHandler.ActionHandler getButtonListener() {
        return mButtonListener;
    }

    /**
     * Hides the frame, stops look-and-feel callbacks, disposes the window and the view factory,
     * and finally clears the instance so the next getInstance builds a new frame.
     */
    public void dispose() {
        T.race("SHUTDOWN", "PrefFrame.dispose()");
        setVisible(false);

        if (GuiApplication.currentApplication() != null) {
            GuiApplication.currentApplication().removeLookAndFeelListener(this);
        }
        super.dispose();
        PrefViewFactory.getInstance().dispose();
        mInstance = null;
    }

    /**
     * Listen for LNF changes and update the frame or the whole component tree.
     *
     * @param type
     */
     public void lookAndFeelChanged(int type)
     {
         // HUESHIFT only lays out and repaints the frame with the "userAreaBackground" color;
         // LOOKANDFEELSWITCH installs new UI delegates on the whole component tree; other types
         // are ignored.
         if (type == GuiLookAndFeelListenerI.HUESHIFT) {

             invalidate();
             validate();
             setBackground(UIManager.getColor("userAreaBackground"));
             repaint();
         } else if (type == GuiLookAndFeelListenerI.LOOKANDFEELSWITCH) {
             SwingUtilities.updateComponentTreeUI(this);
         }
     }


    //------------ Implement GuiWindowMenuI Interface ---------------
    
    public int getWindowType() {
        return 5;
    }

    public String getWindowLanguage() {
        return null;
    }

    /**
     * Does nothing; the frame keeps its own size.
     */
    public void setDefaultSize() {
    }

    /**
     * Return mainframe.
     * @return Preference frame.
     */
    public Component getMainWindowFrame() {
        // The preference frame is itself the main window it reports.
        return this;
    }

    public String getDelegateTitle() {
        return getTitle();
    }

    public void closeWindow() {
        T.race("SHUTDOWN", "PrefFrame.closeWindow()");
        // Closing from the window menu takes the same path as dispose.
        dispose();
    }

    //--------------------------------------------------------------------

    /**
    * @param system
    */
    public void setSystem(String system) {
        mSystem = system;

    }

    /**
     * @param client
     */
    public void setClient(String client) {
        mClient = client;
        
    }
    
    public String getSystem(){
        return mSystem;
    }
    
    public String getClient(){
        return mClient;
    }

    /**
     * Set the theme name about the application theme from special settings configuration.
     *  
     * @param themeName
     *          For theme of server
     */
    public void setSystemThemeName(String themeName){
        mSystemThemeName = themeName;
    }
    
    /**
     * Get the theme name about the application theme from special settings configuration.
     * 
     * @return 
     *      For theme of server
     */
    public String getSystemThemeName(){
        return mSystemThemeName;
    }

}
