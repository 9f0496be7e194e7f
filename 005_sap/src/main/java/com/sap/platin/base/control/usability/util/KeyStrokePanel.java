package com.sap.platin.base.control.usability.util;

import com.sap.platin.base.awt.swing.BasicJTable;
import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.control.usability.HelpWindowManager;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * This panel shows a list of the bound key strokes.
 * It includes a collapse button. Can not be changed manually.
 *
 * The table shows a tool tip for every cell.
 */
public class KeyStrokePanel extends JPanel implements GroupContainerI {
    
    /** Action command of the collapse button */
    protected static final String COLLAPSE_BUTTON_COMMAND = "COLLBUT";
    

    private boolean mExpanded;
    private String mCaption;
    
    public KeyStrokePanel(AbstractComponentKeyMap map, String caption) {
        // Collapse or expand button (title)
        JButton button = new JButton();
        button.setActionCommand(COLLAPSE_BUTTON_COMMAND);
        button.addActionListener(new ExpandButtonAction());
        button.putClientProperty("flavour", "AppToolBarChild");
            
        // The table starts with no model data; changeContent at the end fills it after the caption
        // is set, since refreshButtonState reads mCaption.
        KeyStrokeTable table = new KeyStrokeTable(null);
            
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(button, BorderLayout.NORTH);
        panel.add(table, BorderLayout.CENTER);
        
        // The button and table sit in an inner panel placed NORTH, so getPanel, getButton and
        // getTable rely on this fixed child order: inner panel at index 0, button at 0 and table
        // at 1 inside it.
        setLayout(new BorderLayout());
        add(panel, BorderLayout.NORTH);
    
        mCaption=caption;
        setExpanded(false);
        changeContent(map);
    }
    
    /**
     * Caps the height at the preferred height so a BoxLayout-style parent does not stretch a
     * collapsed panel; the width stays unbounded.
     */
    public Dimension getMaximumSize() {
        int width = super.getMaximumSize().width;
        int height = getPreferredSize().height;
        return new Dimension(width, height);
    }
    
    private JPanel getPanel() {
        return (JPanel) getComponent(0);
    }
    
    private JButton getButton() {
        return (JButton) getPanel().getComponent(0);
    }
    
    KeyStrokeTable getTable() {
        return (KeyStrokeTable) getPanel().getComponent(1);
    }
    
    /**
     * A null map leaves the previous rows in place, because refreshContent ignores null.
     */
    public void changeContent(AbstractComponentKeyMap map) {
        KeyStrokeTable table = getTable();
        BoundKeyTableModel tm = table.getModel();
        tm.refreshContent(map);
        table.revalidate();
        
        refreshButtonState();
        invalidate();
    }
    
    /**
     * Relayout only happens once the panel sits in a root pane; before that only the button text
     * and table visibility change.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        refreshButtonState();

        JRootPane rp = getRootPane();
        if (rp != null) {
            invalidate();
            rp.validate();
        }
    }
        
    /**
     * With no rows the button is disabled and shows the bare caption, whatever mExpanded says;
     * with rows, "+" marks collapsed and "-" marks expanded.
     */
    private void refreshButtonState() {
        JButton button = getButton();
        if (getTable().getModel().getRowCount() > 0) {
            button.setEnabled(true);
            getTable().setVisible(mExpanded);
            if (mExpanded) {
                button.setText(" - " + mCaption);
            } else {
                button.setText(" + " + mCaption);
            }
        } else {
            button.setEnabled(false);
            getTable().setVisible(false);
            button.setText(mCaption);
        }
    }
    

    
    private class ExpandButtonAction implements ActionListener {
        
        public void actionPerformed(final ActionEvent e) {
	    if (e.getActionCommand().equals(COLLAPSE_BUTTON_COMMAND)) { 
                setExpanded(!mExpanded);
            }
        }
    }

    /** Add the callback, which has to be informed when the user presses enter
     *  in the table.
     */
    public void setCallback(HelpWindowFactory.HelpWindowCallbackI callback) {
        getTable().setCallback(callback);
    }

    // -----------------------------------------------------------------------------------
    /**
     *  a Simple table to show bound Keys.
     *  Supports tool tips.
     */
    public class KeyStrokeTable extends BasicJTable {
        private static final String uiClassID = "KeyStrokeTableUI";
        private HelpWindowFactory.HelpWindowCallbackI mCallback;

        public KeyStrokeTable(AbstractComponentKeyMap map) {
            super(new BoundKeyTableModel(map), true);
            
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            setCellSelectionEnabled(false);
            
            // map F2 to an unused action
            InputMap im = new InputMap();
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "unused");
            setInputMap(JComponent.WHEN_FOCUSED, im);

            // Register in ToolTipManager to support tool tips
            ToolTipManager.sharedInstance().registerComponent(this);
        }

        // to provide the correct BoundKeyTableModel
        public BoundKeyTableModel getModel() {
            return (BoundKeyTableModel)super.getModel();
        }
        
        public String getUIClassID() {
            return uiClassID;
        }
                
        /**
         * Does nothing without a callback or a selected row.
         */
        public void doPerformAction() {
            if (mCallback != null) {
                int row = getSelectedRow();
                if (row != -1) {
                    KeyStroke ks = getModel().getKeyStrokeForLine(row);
                    mCallback.notifyPerformAction(ks);
                }
            }
        }

        // Support tool tips
        public String getToolTipText() {
            int col = getSelectedColumn();
            int row = getSelectedRow();
            return (String)getValueAt(row, col);
        } 

        public void setCallback(HelpWindowFactory.HelpWindowCallbackI callback) {
            mCallback = callback;
        }

        // Set the tool tip for every single line individually
        @Override
        public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
            Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
            if (c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                jc.setToolTipText((String)getValueAt(rowIndex, vColIndex));
            }
            return c; // returns as is
        }
    }
    // -----------------------------------------------------------------------------------
    
    /**
     *  converts a KeyStroke hashtable of a component in two tables (descriptions,key Stroke text in English)
     *  which can be used as data model for a JTable.
     */
    public static class BoundKeyTableModel extends AbstractTableModel {
        public static final String DESC_PROPERTY_FILE = "..\\ActionDescKeys.properties";
        private static Properties sDescTable; //< dictionary to map action names to action description - key 
        private static Properties sLang; //< dictionary to map action description - key to language-dependent descriptions
        
        private TableEntryList mEntryList; //< merged tables.

        /**
         *  creates the underlying data model form the supplied map..
         *  @param map mapping of components to keys and descriptions.
         */
        BoundKeyTableModel(AbstractComponentKeyMap map) {
            // The two dictionaries are loaded once and shared by all models; on failure sDescTable
            // stays non-null, so later models do not retry.
            if (sDescTable == null) {
                InputStream is_de = null, is_en  = null; 
                try {
                    // Both resources are loaded relative to this class's loader, so they must be
                    // on the same classpath as KeyStrokePanel.
                    ClassLoader cl = KeyStrokePanel.class.getClassLoader(); // FIXME check for a clean solution  
                    sDescTable = new Properties();
                    is_de = cl.getResourceAsStream("com/sap/platin/base/control/usability/ActionDescKeys.properties");
                    // stream may be null; loading then fails and is caught below.
                    sDescTable.load(is_de);
                    is_de.close();
                    
                    sLang = new Properties();
                    // is_en default, de has the expected extention
                    is_en = cl.getResourceAsStream("com/sap/platin/base/control/usability/ActionDesc_en.properties");
                    sLang.load(is_en);
                    is_en.close();
                    
                }catch(Exception e){
                    T.raceError("BoundKeyTableModel.BoundKeyTableModel() - could not load key analyzer property files!");
                } finally {
                    if (is_de != null) { 
                        try { 
                            is_de.close();
                        } catch (IOException e) { 
                            T.raceError("KeyStrokePanel.BoundKeyTableModel.BoundKeyTableModel(): error closing is_de.", e);
                        }
                    }
                    if (is_en != null) { 
                        try { 
                            is_en.close();
                        } catch (IOException e) { 
                            T.raceError("KeyStrokePanel.BoundKeyTableModel.BoundKeyTableModel(): error closing is_en.", e);
                        }
                    }
                }
            }
            refreshContent(map);
        }
        
        public KeyStroke getKeyStrokeForLine(int lineNumber) {
            return mEntryList.getKeyStrokeForLine(lineNumber);
        }
        
        /**
         * Changes the data set in this model to the given
         * Components. Data is refreshed in the based talbes.
         * @param map the Components to deliver the data for this model
         */

        public void refreshContent(AbstractComponentKeyMap map) {
            // With a null map mEntryList keeps its earlier content, and on a brand-new model it
            // stays null, so getRowCount reports 0.
            if(map != null) {
                copyMapEntries(map);
                fireTableDataChanged();
            }
        }

        /**
         * builds the lookup Table from the supplied bound key map.
         * @param map components key map
         */
        private void copyMapEntries(AbstractComponentKeyMap map) {
            // The list is sized by the number of keys; there can be no more distinct descriptions
            // than keys, so putKey cannot overflow.
            Set<KeyStroke> keySet = map.keySet();
            mEntryList = new TableEntryList(keySet.size());
            for (Iterator<KeyStroke> keyIter= keySet.iterator(); keyIter.hasNext();){
                KeyStroke key = keyIter.next();
                String desc = map.get(key);
                // Expert mode shows the raw action names; otherwise names are translated through
                // the property files.
                if( HelpWindowManager.getInstance().isExpertMode() ){
                    mEntryList.putKey(desc,key);
                }else{
                    desc = lookupDescription(desc);
                    mEntryList.putKey(desc,key);
                }
            }
            mEntryList.rearrange();
        }
        
        /**
         * Returns the number of columns in this model. 
         */
        
        public int getColumnCount() {
            return 2;
        }
        
        /**
         * Returns the number of rows in this data model. 
         */
        public int getRowCount() {
            return mEntryList == null ? 0 : mEntryList.getLineCount();
        }
        
        /**
         * Returns an Object with the content which resides at the requested position. 
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            if( columnIndex == 0 )
                return mEntryList.getDescForLine(rowIndex);
            else
                return mEntryList.getKeyForLine(rowIndex);
        }
        
        public static String lookupKeyStroke(KeyStroke keyStroke) {
            int modifier;
            int keyCode;
            String keyText = "";
            if (keyStroke != null) {
                modifier = keyStroke.getModifiers();
                // For example, Ctrl+Shift+F5 gives "Ctrl + Shift + F5"; this adds spaces around
                // the separators in the modifier text and appends " + " before the key.
                if (modifier > 0) {
                    keyText = KeyEvent.getKeyModifiersText(modifier);
                    keyText=keyText.replace("+"," + ");
                    keyText+=" + ";
                }                
                keyCode = keyStroke.getKeyCode();
                // A key code of 0 marks a character-based stroke, such as a KEY_TYPED one, so the
                // character is shown instead.
                if (keyCode != 0) {
                    keyText += KeyEvent.getKeyText(keyCode);
                }else {
                    keyText += keyStroke.getKeyChar();
                }
                int type = keyStroke.getKeyEventType();
                switch(type) {
                    case KeyEvent.KEY_TYPED:
                        keyText+=" (typed)";
                        break;
                    case KeyEvent.KEY_RELEASED:
                        keyText+=" (released)";
                        break;
                }
            }
            return keyText;
        }
        
        /**
         * Lookup chain: a leading '$' means the text is already translated; otherwise look up the
         * full name, then the part after the last '$', then fall back to the name itself. The
         * final language lookup defaults to the original key. An empty key throws at charAt(0).
         */
        private static String lookupDescription(String key){
            if(key.charAt(0) == '$'){ // only for standard platin actions, already a language dependent description
                return key.substring(1);
            }
            Object desckey = sDescTable.get(key);
            if(desckey == null){ // if there is none look inside the Action, which takes the name as an identification
                String actionName = key.substring(key.lastIndexOf('$')+1);
                desckey = sDescTable.get(actionName);
                if (desckey == null){ // if there is none, we take the name
                    desckey = key;
                }
            }
            return sLang.getProperty(desckey.toString(), key);
        }
        
        /**
         *  object to maintain a tabular model on several levels.<br>
         */
        class TableEntryList{
            private int mLines  = 0;
            private int mEntriesUsed  = 0;
            private TableEntry _mEntryList[];
            private int mAbsIndex[];
            
            /**
             * Class TableEntry
             *  a single entry in the table.
             *  consists of a description and a pointer to a KeyStroke.
             */
            class TableEntry{
                private String mDesc; // Action description
                private KeyStroke mKeys[]; // Array with KeyStokes for the action
                
                private TableEntry(String desc, KeyStroke key){
                    mDesc=desc;
                    mKeys = new KeyStroke[]{key};
                }

                /**
                 * Returns false for a key already present, so that duplicates do not add a line.
                 */
                private boolean addKey(KeyStroke key){
                    for (int i=0; i<mKeys.length; i++){
                        if (key.equals(mKeys[i])){
                            return false;
                        }
                    }
                    KeyStroke[] newKeys = new KeyStroke[mKeys.length+1];
                    for (int i=0; i<mKeys.length; i++){
                        newKeys[i] = mKeys[i];
                    }
                    mKeys = newKeys;
                    mKeys[mKeys.length-1] = key;
                    return true;
                }

                public String getDesc(){
                    return mDesc;
                }
                
                public KeyStroke[] getKeys(){
                    return mKeys;
                }
            }

            public TableEntryList(int maxEntries){
                mAbsIndex = new int[maxEntries];
                _mEntryList = new TableEntry[maxEntries];
            }
            
            /**
             *  puts a description-key pair into the table.
             */
            public void putKey(String desc, KeyStroke key){
                // Linear search by description; an equal description adds the key to the existing
                // entry instead of creating a new one.
                for(int i=0; i<mEntriesUsed; i++){
                    TableEntry entry = _mEntryList[i];
                    if(entry.mDesc.equals(desc)){
                        if(entry.addKey(key)){
                            mLines++;
                        }
                        return;
                    }
                }
                TableEntry entry = new TableEntry(desc,key);
                _mEntryList[mEntriesUsed] = entry;
                mEntriesUsed++;
                mLines++;
            }
            
            /**
             * retrieves the number of lines in the final table model.
             */
            public int getLineCount(){
                return mLines;
            }
            
            
            /**
             *  sorts the descriptions within the table.
             *  copies the internal structures accordingly.
             */
            public void rearrange(){
                Comparator<TableEntry> compDesc =  // Anonymous Inner Class
                    new Comparator<TableEntry>(){
                        public int compare(TableEntry o1, TableEntry o2){
                            // Nulls sort last, because the array holds unused null slots beyond
                            // mEntriesUsed.
                            if( o1 == null ) return 1;
                            if( o2 == null ) return -1;
                            
                            return o1.mDesc.compareTo(o2.mDesc);
                        }
                    }; 
                // mAbsIndex is built only after this sort, so it must be rebuilt whenever entries
                // are reordered.
                Arrays.sort(_mEntryList, compDesc);

                Comparator<KeyStroke> compKey =  // Anonymous Inner Class
                    new Comparator<KeyStroke>(){
                        public int compare(KeyStroke o1, KeyStroke o2){
                            String s1 = lookupKeyStroke(o1);
                            String s2 = lookupKeyStroke(o2);

                            // Shorter display texts sort first, so "F2" comes before "Ctrl + F2";
                            // texts of equal length sort alphabetically.
                            int r = s1.length()-s2.length();
                            if ( r > 0 )
                                return 1;
                            if( r < 0 )
                                return -1;

                            return s1.compareTo(s2);
                        }
                    }; 
                for(int i=0; i<mEntriesUsed; i++){
                    Arrays.sort(_mEntryList[i].mKeys, compKey);
                }
                
                int currentLine=0;
                for(int i=0; i<mEntriesUsed; i++){
                    TableEntry entry = _mEntryList[i];
                    for (int j=0; j<entry.mKeys.length; j++){
                        mAbsIndex[currentLine] = i;
                        currentLine++;
                    }
                }
            }
            
            
            /**
             * Only the first line of each entry shows its description; the following lines of the
             * same entry are blank.
             */
            public String getDescForLine(int lineNumber){
                TableEntry entry = _mEntryList[mAbsIndex[lineNumber]];
                if( lineNumber == 0 )
                    return entry.getDesc();
                if( mAbsIndex[lineNumber] == mAbsIndex[lineNumber-1] )
                    return "";
                else
                    return entry.getDesc();
            }
            public String getKeyForLine(int lineNumber){
                KeyStroke ks = getKeyStrokeForLine(lineNumber);
                if( HelpWindowManager.getInstance().isExpertMode() )
                    return ks.toString();
                else
                    return lookupKeyStroke(ks);
            }
            /**
             * Walks back to the first line of the same entry to find the key's position within it.
             * For example, with mAbsIndex {0,0,1}, line 1 is key 1 of entry 0. The i == 0 check
             * stops the walk before it runs past the start.
             */
            public KeyStroke getKeyStrokeForLine(int lineNumber){
                int entryIndex = mAbsIndex[lineNumber];
                TableEntry entry = _mEntryList[entryIndex];
                int index = 0;
                for( int i = lineNumber; mAbsIndex[i]==entryIndex; i-- ){
                    index = lineNumber - i;
                    if( i == 0 )
                        break;
                }
                return entry.getKeys()[index];
            }
        }
    }

    public boolean isGroupingContainer() {
        return true;
    }

    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    public boolean isInitialFocused() {
        return false;
    }

    public void setInitialFocused(boolean b) {        
    }

    public boolean shouldReceiveEndMarker() {
        return false;
    }

    public String getComponentKey() {
        return null;
    }

    public AccAbstractContextDispatcherFactory getContextDispatcher() {
        return null;
    }

    /**
     * @return the caption of this panel
     */
    public String getCaption() {
        return mCaption;
    }

}
