/*
 * A Swing frame for choosing the color scheme of one named system. A combo box picks the root
 * design, a list shows that design's themes, a picture panel shows a preview image and a checkbox
 * switches to the default scheme. The frame becomes visible in its constructor; callers then call
 * setSystemData to load the system's current setting. Combo changes rewrite mRootTheme and refill
 * the list through update, and list selections are passed on as action events to registered
 * listeners. OK writes the choice to GuiConfiguration and notifies look-and-feel listeners; Cancel
 * and closing the window only dispose the frame.
 */
package com.sap.platin.base.preference.views.basics;

import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.customizing.PicPanel;
import com.sap.plaf.frog.customizing.SystemColorDialogI;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.FrogTrace;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.plaf.frog.hueshift.PlatinFrogHueShift;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.Language;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SystemSchemeWindow extends DisposeJFrame
    implements ActionListener, SystemColorDialogI {

  
    /**
     * Read once when the class loads; a later change of screen resolution does not move the
     * standard location.
     */
    private static final Dimension mScreenSize =
        Toolkit.getDefaultToolkit().getScreenSize();
    private static final Dimension mStandardSize = new Dimension(440, 255);
    /**
     * Centers the fixed 440x255 frame, e.g. on a 1920x1080 screen x = (1920-440)/2 = 740 and y =
     * (1080-255)/2 = 412.
     */
    private static final Point mStandardLocation =
                            new Point((mScreenSize.width - mStandardSize.width)  / 2,
                                    (mScreenSize.height - mStandardSize.height) / 2);

    private JLabel     mSystemSettingsLabel;
    private JComboBox      mThemeTypeComboBox;
    /**
     * Set by setSystemData; realizeSystemColorsChange builds the configuration key from it.
     */
    private String     mSystemName     = null;
    private String[]   mDesignNames;
    /**
     * Ends with a space so setSystemData can append the system name directly to form the window
     * title.
     */
    private String     mTextHeader     = Language.getLanguageString("gsw_setsystheme", "Set scheme for system") + " ";

    private JList  mThemeList;
    private JScrollPane mScrollPane;
    private PicPanel mPreviewPicPanel;
   
    private Vector<ActionListener> mListenerList = new Vector<ActionListener>();

    private JButton mOKButton;
    private JButton mCancelButton;
    private JCheckBox  mDefaultCheckBox;
    /**
     * Design currently shown in the list; the combo handler writes it and update rewrites it to
     * one of the three design names it handles.
     */
    private String     mRootTheme       = null;
    /**
     * Design the system had when setSystemData ran; unticking the default checkbox brings the
     * combo back to it.
     */
    private String     mSystemRootTheme = null;

    public SystemSchemeWindow() {
        initialize();
        pack();
        
        // Center on screen
        this.setBounds(mStandardLocation.x-1, mStandardLocation.y-1,
                    mStandardSize.width, mStandardSize.height);
        // Anstoss zum neuen Validate
        setVisible(true);
         // Center on screen
        this.setBounds(mStandardLocation.x, mStandardLocation.y,
                    mStandardSize.width, mStandardSize.height);
        validate();
    }


    /**
     * Dispatches by event source; OK stores the selection before the frame is disposed, while
     * Cancel disposes without storing anything.
     */
    public void actionPerformed(ActionEvent e) {
        Object object = e.getSource();
        if(object.equals(mOKButton)) {
            realizeSystemColorsChange();
            closeWindow();
        } else if(object.equals(mDefaultCheckBox)) {
            realizeCheckBoxChange();
        } else if(object.equals(mCancelButton)) {
            closeWindow();
        }
    }

    /** Initialize the Dialog.
     *
     */
    public void initialize() {
        // y is only used as the vertical offset for the scroll pane and the list; the other
        // components use literal coordinates.
        int y = 4;
        int x = 4;
        int listWidth  = 208;
        int listheight = 143;
        mDesignNames = FrogHueShift.getHueShiftDesigns();

        // With no layout manager, every component below needs explicit bounds or it would not show
        // up.
        getContentPane().setLayout(null); // add GUI elements manually

        mSystemSettingsLabel      = new JLabel(Language.getLanguageString("gsw_theme", "Theme") + ":");
        mThemeTypeComboBox      = new BasicJComboBox();
        // The combo is filled before ItemHandler is attached at the end of initialize, so the
        // automatic selection of the first item here does not call update while mSystemName and
        // mRootTheme are still null.
        for (int i=0; i<mDesignNames.length; i++){
            mThemeTypeComboBox.addItem(mDesignNames[i]);
        }

        mSystemSettingsLabel.setBounds(x, 7, 50, 23);
        mThemeTypeComboBox.setBounds(x+50, 7, 100, 23);

        getContentPane().add(mThemeTypeComboBox);

        setTitle(mTextHeader);
        getContentPane().add(mSystemSettingsLabel);
        //    JScrollPane
        mScrollPane = new JScrollPane();
        mScrollPane.setOpaque(true);
        getContentPane().add(mScrollPane);
        mScrollPane.setBounds(x, y + 33, listWidth , listheight);
        // JList
        mThemeList = new JList();
        mThemeList.setBounds(x, y + 0, listWidth - 1, listheight - 3);
        mScrollPane.getViewport().add(mThemeList);
        
        mPreviewPicPanel = new PicPanel();
        mPreviewPicPanel.setLayout(null);
        getContentPane().add(mPreviewPicPanel);
        // Placed to the right of the list (4 + 208 = 212, plus a gap) with the same size as the
        // list.
        mPreviewPicPanel.setBounds(220, 37, listWidth,listheight);
        mPreviewPicPanel.setOpaque(true);
                   
        PlatinFrogHueShift.setSystemDialogMask(this);
        ThemeSelectionListener lThemeSelectionListener = new ThemeSelectionListener();
        mThemeList.addListSelectionListener(lThemeSelectionListener);
        
        mDefaultCheckBox = new JCheckBox();
        mDefaultCheckBox.setText(Language.getLanguageString("gsw_usedefault", "use DefaultScheme"));
        getContentPane().add(mDefaultCheckBox);
        mDefaultCheckBox.addActionListener(this);
        
        Dimension dim = mDefaultCheckBox.getPreferredSize();
        // Width follows the localized text so it is not cut off; height stays fixed at 24.
        mDefaultCheckBox.setBounds(x, 190, dim.width,24);

        // Under a Synth look and feel the user cannot toggle the checkbox, although setSystemData
        // still sets its state in code.
        if(ThemeType.isSynth(UIManager.getString("lookAndFeel"))){
            mDefaultCheckBox.setEnabled(false);
        }
        
        mOKButton = new JButton(Language.getLanguageString("msg_OK", "OK"));
        mCancelButton = new JButton(Language.getLanguageString("msg_Cancel", "Cancel"));
        getContentPane().add(mOKButton);
        getContentPane().add(mCancelButton);
        // Button 'Ok'
        mOKButton.setBounds(273, 195, 75, 24);
        // Button 'Cancel'
        mCancelButton.setBounds(353, 195, 75, 24);
        mOKButton.addActionListener(this);
        mCancelButton.addActionListener(this);
       
         
        ItemHandler mItemHandler = new ItemHandler();
        mThemeTypeComboBox.addItemListener(mItemHandler);
        addWindowListener(new SysWindow());
    }

    /**
     * Order matters: both root fields are set before the combo selection, which can fire
     * ItemHandler and update; then the checkbox state is applied, which may lock the controls and
     * select a default theme. The final check compares the list selection with the displayed theme
     * name by reference and refreshes the list with update when they are not the same object.
     */
    public void setSystemData(String systemName, String themeType){
        mSystemName         = systemName;
        mRootTheme          = FrogHueShift.getTheme(SystemHueShift.getDisplayedThemeName(systemName,themeType)).getRootThemeName();
        mSystemRootTheme    = mRootTheme;
        setTitle(mTextHeader + systemName);
        
        mThemeTypeComboBox.setSelectedItem(mRootTheme);
        
        // A system whose scheme is "DefaultTheme" starts with the checkbox ticked.
        if (SystemHueShift.getSchemeOfSystem(mSystemName)=="DefaultTheme"){
            mDefaultCheckBox.setSelected(true);
        } else {
            mDefaultCheckBox.setSelected(false);
        }
        realizeCheckBoxChange();  
        
        if((String) mThemeList.getSelectedValue() !=
           FrogHueShift.getTheme(SystemHueShift.getDisplayedThemeName(mSystemName,mRootTheme)).getName()){
            update();
        }
    }
    
    /**
     * Rebuilds the list for mRootTheme: Streamline and Tradeshow are handled by name, and any
     * other value shows the Enjoy themes and sets mRootTheme to "Enjoy". The system's own theme is
     * selected when it belongs to the shown design; otherwise the design's default theme from
     * UIManager is selected. Example: a system on a Tradeshow theme, user picks Streamline, so the
     * list shows the sorted Streamline names with StreamlineDefault selected.
     */
    public void update(){
        // The displayed theme name depends on both the system and the design currently chosen in
        // the combo.
        String displayedThemeName = SystemHueShift.getDisplayedThemeName(mSystemName,mRootTheme);
        HueShiftTheme    systemTheme;
        systemTheme = FrogHueShift.getTheme(displayedThemeName);
      
        if( mRootTheme.equals("Streamline")){
             
          String[]   lThemeNames  = FrogHueShift.getThemeNames("Streamline");
          mThemeList.setListData(FrogHueShift.sortStringArray(lThemeNames));
          mRootTheme = "Streamline";

            if (systemTheme.getRootThemeName().equals("Streamline")){
                mThemeList.setSelectedValue(systemTheme.getName(), true);
            } else {
                mThemeList.setSelectedValue(UIManager.getString("StreamlineDefault"),true);
            }
          
            
        } else if ( mRootTheme.equals("Tradeshow")){
            
            String[]   lThemeNames  = FrogHueShift.getThemeNames("Tradeshow");
            mThemeList.setListData(FrogHueShift.sortStringArray(lThemeNames));
            mRootTheme = "Tradeshow";

            if (systemTheme.getRootThemeName().equals("Tradeshow")){
                mThemeList.setSelectedValue(systemTheme.getName(), true);
            } else {
                mThemeList.setSelectedValue(UIManager.getString("TradeshowDefault"),true);
            }

        } else {
            String[]   lThemeNames  = FrogHueShift.getThemeNames("Enjoy");
            mThemeList.setListData(FrogHueShift.sortStringArray(lThemeNames));
            mRootTheme = "Enjoy";

            if (systemTheme.getRootThemeName().equals("Enjoy")){
                mThemeList.setSelectedValue(systemTheme.getName(), true);
            } else {
                mThemeList.setSelectedValue(UIManager.getString("EnjoyDefault"),true);
            }
        }
         
    }


    public class ThemeSelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent event) {

            Object object = event.getSource();
            // Events flagged as adjusting are skipped, so dragging through the list notifies
            // listeners once, when the selection settles.
            if (object == mThemeList && !((JList) object).getValueIsAdjusting()) {
                    mThemeList_valueChanged();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // Event handling methods
    //----------------------
   
    /**
     * Callback fuer Listen-Elemente.
     */
    public void mThemeList_valueChanged() {
            // Listeners are notified before the repaint; an exception from one listener stops the
            // remaining listeners and the repaint, and it is swallowed here.
            if(FrogTrace.trace("SCP")) FrogTrace.trace("SCP", "SystemColorsPanel.mThemeList_valueChanged()");
                try {                    
                    fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 
                                                    "SystemColorDialog.FrogThemeSelected"));
                    repaint();
                } catch (Exception ex) {
                }
    }


    ///////////////////////////////////////////////////////////////////////////////////////
    // Item selection methods
    //----------------------
   
    public String getSelectedThemeName() {
        if(FrogTrace.trace("SCP"))FrogTrace.trace("SCP","SystemColorsPanel.setCurrentThemeName(), themeName" +
                         (String) mThemeList.getSelectedValue());
         // Returns null when no list entry is selected; the list holds only the String arrays
         // passed to setListData.
         return (String) mThemeList.getSelectedValue();
    }

    
    public void setThemeListSelectedValue(String themeName) {
        if(FrogTrace.trace("SCP"))FrogTrace.trace("SCP","SystemColorsPanel.setThemeListSelectedValue(String themeName)");
        // With scrolling on, the entry is brought into view; a name not present in the list clears
        // the selection instead.
        mThemeList.setSelectedValue(themeName, true);
    }


    ///////////////////////////////////////////////////////////////////////////////////////
    // Preview Picture methods
    //----------------------
    
    public void setPreviewImage(Image prev, String type) {
        // The type argument is not used; any image replaces the current preview.
        mPreviewPicPanel.setImage(prev);
        mPreviewPicPanel.repaint();
    }

    public JList getSystemList() {
        return null;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////
    // Listener handling methods
    //----------------------
    
    public void addActionListener(ActionListener l) {
        // The Vector accepts duplicates, so a listener added twice is notified twice, and
        // removeActionListener drops only one occurrence.
        mListenerList.addElement(l);
    }

  
    public void removeActionListener(ActionListener l) {
        mListenerList.removeElement(l);
    }

    /**
     * Fires an actionPerformed call to every ActionListener that has been added.
     *
     * @param e the corresponding action event
     */
    protected void fireActionPerformed(ActionEvent e) {
        if(FrogTrace.trace("SCP"))FrogTrace.trace("SCP","SystemColorsPanel.fireActionPerformed(ActionEvent e)");
        Enumeration<ActionListener> en = mListenerList.elements();
        while (en.hasMoreElements()){
            ActionListener listener = en.nextElement();
            listener.actionPerformed(e);
            }
    }

    /**
     * When ticked, the design of the currently active theme is chosen and its default theme
     * selected, then the list and combo are locked. Root names are compared by reference, and
     * anything that is neither "Enjoy" nor "Streamline" is treated as Tradeshow. When unticked,
     * both controls are unlocked, the combo goes back to the system's design and update reloads
     * the list.
     */
    private void realizeCheckBoxChange(){
               
        String currentRootTheme= FrogHueShift.getCurrentTheme().getRootThemeName();
        
        if(mDefaultCheckBox.isSelected()){
            
            if (currentRootTheme == "Enjoy"){
                mThemeTypeComboBox.setSelectedItem("Enjoy");
                setThemeListSelectedValue(UIManager.getString("EnjoyDefault"));
            } else if (currentRootTheme == "Streamline"){
                mThemeTypeComboBox.setSelectedItem("Streamline");
                setThemeListSelectedValue(UIManager.getString("StreamlineDefault"));
            } else {
                mThemeTypeComboBox.setSelectedItem("Tradeshow");
                setThemeListSelectedValue(UIManager.getString("TradeshowDefault"));
            }

            mThemeList.setEnabled(false);
            mThemeTypeComboBox.setEnabled(false);
            
        } else {
            mThemeList.setEnabled(true);
            mThemeTypeComboBox.setEnabled(true);  
            mThemeTypeComboBox.setSelectedItem(mSystemRootTheme);
            update();
        }
    }
    
    /**
     * Example: for system name "ABC" the key is "SystemTheme_ABC". A ticked checkbox removes the
     * key so the default applies; otherwise the selected theme name is stored.
     */
    private void realizeSystemColorsChange() {
        final String defKey = "SystemTheme_" + mSystemName;
           if (mDefaultCheckBox.isSelected())
               GuiConfiguration.removeValue(defKey);
           else
        		   GuiConfiguration.put(defKey,getSelectedThemeName());
           // The SystemHueShift entries are cleared before the switch notification, so listeners
           // that react to it do not see the old per-system entries.
           SystemHueShift.getInstance().clearAllEntries();
           GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.LOOKANDFEELSWITCH);
           GuiApplication.getGuiAmbiPropsRelay().colorChanged();
        }
    
    /**---------------------------------------------------------
     * Handle Windowevents
     *----------------------
     */
    class SysWindow implements WindowListener {
        public void windowActivated(WindowEvent e) {};
        public void windowClosed(WindowEvent e) {};
        /**
         * Closing through the title bar takes the same path as Cancel, so nothing is stored.
         */
        public void windowClosing(WindowEvent e) {
            closeWindow();
        };
        public void windowDeactivated(WindowEvent e) {};
        public void windowDeiconified(WindowEvent e) {};
        public void windowIconified(WindowEvent e) {};
        public void windowOpened(WindowEvent e) {};
    }

    public void closeWindow() {
        setVisible(false);
        dispose();
    }
   
    class ItemHandler implements ItemListener  {
        public void itemStateChanged(ItemEvent event) {
            Object object = event.getSource();
            if (object == mThemeTypeComboBox) {
                // A combo change fires DESELECTED for the old item and SELECTED for the new one;
                // reacting only to SELECTED runs update once per change.
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    mRootTheme = (String) mThemeTypeComboBox.getSelectedItem();
                    update();
                }
            }
        }
    }

}
