/*
 * KeyStrokePanelGroup stacks up to three KeyStrokePanel sections (component, container, window),
 * chosen by a bit mask, and fills them from key maps that are built off the Swing event thread.
 * changeComponents pushes a component onto a stack that a background worker drains. The worker
 * builds the three maps and hands them through invokeLater to updateComponents, which calls
 * changeContent on each panel that exists. Panels for unselected flags are never added, so each
 * method that touches them walks the flags in the same fixed order with a running child index.
 * checkForDuplicateKeys compares key strokes across each pair of panels and reports the matches as
 * text.
 */
package com.sap.platin.base.control.usability.util;

import com.sap.platin.trace.T;

import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class KeyStrokePanelGroup extends HelpWindowGroup {
    /**
     * The flags are distinct bits so they can be OR-ed; a mask of 5 selects the component and
     * window panels, which then sit at child indexes 0 and 1.
     */
    public static final int COMPONENT_PANEL = 1;
    public static final int CONTAINER_PANEL = 2;
    public static final int WINDOW_PANEL = 4;
    
    private final int mPanelMask;
    private RefreshContentThread mRefresher; //< background thread that collects the key maps
    
    /**
     * When true, the worker passes the component map's key set to the container map, and both
     * earlier key sets to the window map; it is read at each pass.
     */
    private boolean mFilterDuplicate = false;

    public KeyStrokePanelGroup(JComponent component, int panelMask) {
        super("Key Analyzer");
        mPanelMask = panelMask;
        mRefresher = new RefreshContentThread();
        
        // Panels exist before the first refresh is queued, so updateComponents finds them at the
        // indexes the mask implies.
        createComponents();
        changeComponents(component);
    }
    
    /** Change source Component and update the KeyStrokes */ 
    public void changeComponents(JComponent component) {
        // Returns at once; the maps are built on a worker thread and the panels change later on
        // the event thread.
        mRefresher.updateComponent(component);
    }

    /** Create individual panels for components, containers and window */
    private void createComponents() {
        JPanel panel = getPanel();
       
        if (this.usePanel(COMPONENT_PANEL)) {
            // Component KeyStrokes panel
            KeyStrokePanel ksp = new KeyStrokePanel(null, "Component");
            // Only the component section starts expanded, though refreshButtonState still hides
            // its table while it has no rows.
            ksp.setExpanded(true);
            // Panels are appended in COMPONENT, CONTAINER, WINDOW order, which every index walk
            // below depends on.
            panel.add(ksp);
        }
        if (this.usePanel(CONTAINER_PANEL)) {
            // Container KeyStrokes panel
            panel.add(new KeyStrokePanel(null, "Container"));
        }
        if (this.usePanel(WINDOW_PANEL)) {
            // Window KeyStrokes panel
            panel.add(new KeyStrokePanel(null, "Window"));
        }        
    }

    /** Set callback on tables */
    public void setCallback(HelpWindowFactory.HelpWindowCallbackI callback) {
        
        // The index advances only for panels that were created, mirroring createComponents.
        int index = 0;
        JPanel panel = getPanel();        
        if (this.usePanel(COMPONENT_PANEL)) {
            ((KeyStrokePanel)panel.getComponent(index++)).setCallback(callback);
        }
        if (this.usePanel(CONTAINER_PANEL)) {
            ((KeyStrokePanel)panel.getComponent(index++)).setCallback(callback);
        }
        if (this.usePanel(WINDOW_PANEL)) {
            ((KeyStrokePanel)panel.getComponent(index++)).setCallback(callback);
        }
    }

    /** Returns a string representation of Key-Stroke table */
    public String getKeysAsText() {
        checkForDuplicateKeys();

        int index = 0;
        JPanel panel = getPanel();
        KeyStrokePanel.KeyStrokeTable tab;
        String text = "";
        if (this.usePanel(COMPONENT_PANEL)) {
            tab = ((KeyStrokePanel)panel.getComponent(index++)).getTable();
            text += "COMPONENT\n";
            text += getKeysAsText(tab);
        }
        if (this.usePanel(CONTAINER_PANEL)) {
            tab = ((KeyStrokePanel)panel.getComponent(index++)).getTable();
            text += "CONTAINER\n";
            text += getKeysAsText(tab);
        }
        if (this.usePanel(WINDOW_PANEL)) {
            tab = ((KeyStrokePanel)panel.getComponent(index++)).getTable();
            text += "WINDOW\n";
            text += getKeysAsText(tab);
        }
        return text;
    }

    /**
     * Writes one line per row, with tab-separated columns; continuation rows of one action have an
     * empty description, so two keys for "Copy" give "Copy\tCtrl + C" then "\tCtrl + Insert".
     */
    private String getKeysAsText(KeyStrokePanel.KeyStrokeTable tab) {
        String text = "";
        int cols = tab.getColumnCount();
        int rows = tab.getRowCount();
        for (int row = 0; row < rows; row++) {
            String line = "";
            for (int col = 0; col < cols; col++) {
                if (col > 0)
                    line += "\t";
                line += tab.getValueAt(row, col).toString();
            }
            line += "\n";
            text += line;
        }
        return text;
    }
   
    public String checkForDuplicateKeys() {

        int index = 0;
        JPanel panel = getPanel();
        // Panels not selected by the mask stay null, and the pair check then yields an empty
        // buffer.
        KeyStrokePanel tabComp = null, tabCont = null, tabWin = null;
        
        if (this.usePanel(COMPONENT_PANEL)) {
            tabComp = (KeyStrokePanel)panel.getComponent(index++);
        }
        if (this.usePanel(CONTAINER_PANEL)) {
            tabCont = (KeyStrokePanel)panel.getComponent(index++);
        }
        if (this.usePanel(WINDOW_PANEL)) {
            tabWin = (KeyStrokePanel)panel.getComponent(index++);
        }

        StringBuffer sb, sb0, sb1, sb2;
        sb = new StringBuffer(1024);

        // These three calls cover every pairing of the three panels, and their order fixes the
        // order of the report.
        sb0 = checkForDuplicateKeys(tabComp, tabCont);
        sb1 = checkForDuplicateKeys(tabComp, tabWin);
        sb2 = checkForDuplicateKeys(tabCont, tabWin);
        sb.append(sb0);
        sb.append(sb1);
        sb.append(sb2);
        return sb.toString();
    }


    private StringBuffer checkForDuplicateKeys(KeyStrokePanel panel0, KeyStrokePanel panel1) {
        StringBuffer sb = new StringBuffer(100);
        
        if (panel0 == null || panel1 == null) {
            return sb;
        }
        
        KeyStrokePanel.KeyStrokeTable tab0 = panel0.getTable();
        KeyStrokePanel.KeyStrokeTable tab1 = panel1.getTable();
        
        KeyStrokePanel.BoundKeyTableModel model0 = tab0.getModel();
        KeyStrokePanel.BoundKeyTableModel model1 = tab1.getModel();
        
        int rows0, rows1;
        rows0 = model0.getRowCount();
        rows1 = model1.getRowCount();
        
        // Compare every row
        for (int row0 = 0; row0 < rows0; row0++) {
            // Each key stroke of the first panel is compared with every key stroke of the second.
            KeyStroke ks0 = model0.getKeyStrokeForLine(row0);
            for (int row1 = 0; row1 < rows1; row1++) {
                KeyStroke ks1 = model1.getKeyStrokeForLine(row1);
                
                if (ks0.equals(ks1)) {
                    // retrieve description
                    int r;
                    String desc0;
                    r = row0;
                    
                    // Description is only in main row, not in secondary row
                    desc0 = "";
                    // Secondary rows carry an empty description, so the loop steps back to the
                    // entry's first row; if row 5 is empty and row 4 holds "Paste", desc0 becomes
                    // "Paste".
                    while(r>=0 && desc0.equals("") ) {
                        desc0 = model0.getValueAt(r--, 0).toString();
                    }
                    
                    String desc1 = "";
                    r = row1;
                    while(r>=0 && desc1.equals("")) {
                        desc1 = model1.getValueAt(r--, 0).toString();
                    }
                    
                    // When the two actions differ, both names are shown, e.g. "Copy <-> Copy
                    // selection".
                    if(desc1!=null && desc0!= null && !desc0.equals(desc1)) {
                        desc0+=" <-> " + desc1;
                    }
                    sb.append(" Double Keystroke: ");
                    sb.append(panel0.getCaption());
                    sb.append(" AND ");
                    sb.append(panel1.getCaption());
                    sb.append("  :<");
                    sb.append(ks0);
                    sb.append(">");
                    sb.append("              Desc: <");
                    sb.append(desc0);
                    sb.append(">");
                    sb.append("\n");                   
                }                
            }
        }
        
        return sb;
    }
    
    private class RefreshContentThread implements Runnable {
        
        private Thread mThread = null;
        
        /** a stack for the Components to be processed */
        private Stack<JComponent> mUpdateQueue;
        
        public RefreshContentThread(){
            mUpdateQueue = new Stack<>();
        }
        
        /**
         * Only a new thread is started when none is alive; a running worker sees the pushed
         * component the next time it checks the stack.
         */
        public void updateComponent(JComponent component){
            // Place current component in queue
            mUpdateQueue.push(component);
            if (mThread == null || !mThread.isAlive()) {
                mThread = new Thread(this, "HelpWindow Update");
                mThread.start();
            } 
        }
        public void run(){
            AbstractComponentKeyMap map1=null;
            AbstractComponentKeyMap map2=null;
            AbstractComponentKeyMap map3=null;
            try{
                // The short pause lets rapid successive changeComponents calls pile up, so only
                // the newest component is processed.
                Thread.sleep(100);
                
                while(!mUpdateQueue.isEmpty()) {
                    JComponent component = mUpdateQueue.pop();
                    // Older requests are dropped because only the most recently pushed component
                    // is shown.
                    mUpdateQueue.clear();
                    // Get the key maps for panels
                    map1 = new ComponentKeyMap(component);
                    map2 = new ContainerKeyMap(component, 
                        isFilterDuplicate() ? map1.keySet() : null);
                    map3 = new WindowKeyMap(component, 
                        isFilterDuplicate() ? map1.keySet() : null, 
                        isFilterDuplicate() ? map2.keySet() : null);
                    
                    // If another component arrived while the maps were being built, these maps are
                    // not published and the loop builds fresh ones.
                    if( mUpdateQueue.isEmpty() )
                        SwingUtilities.invokeLater(new RefreshAWTComponent(map1,map2,map3));
                }
            }catch(InterruptedException e){
                // An interrupt ends this worker; components still on the stack wait until the next
                // updateComponent call starts a new thread.
                T.raceError("KeyAnalyzer update thread interrupted.");
            }
        }
        
        /**
         * Carries one set of finished maps to the event thread, where the Swing panels may be
         * changed.
         */
        class RefreshAWTComponent implements Runnable{
            private AbstractComponentKeyMap mMap1;
            private AbstractComponentKeyMap mMap2;
            private AbstractComponentKeyMap mMap3;
            
            RefreshAWTComponent(AbstractComponentKeyMap map1, AbstractComponentKeyMap map2, AbstractComponentKeyMap map3){
                mMap1 = map1;
                mMap2 = map2;
                mMap3 = map3;
            }
            public void run(){
                KeyStrokePanelGroup.this.updateComponents(mMap1, mMap2,mMap3);
                // The references are dropped after use, so this runnable no longer holds the maps.
                mMap1 = null;
                mMap2 = null;
                mMap3 = null;
            }
        }
    }

    /**
     * map1 to map3 match the component, container and window panels in order; a map whose panel
     * was not created is ignored.
     */
    private void updateComponents(AbstractComponentKeyMap map1, AbstractComponentKeyMap map2, AbstractComponentKeyMap map3) {
        int index = 0;
        JPanel panel = getPanel();
        
        if (this.usePanel(COMPONENT_PANEL)) {
            ((KeyStrokePanel)panel.getComponent(index++)).changeContent(map1);           
        }
        if (this.usePanel(CONTAINER_PANEL)) {
            ((KeyStrokePanel)panel.getComponent(index++)).changeContent(map2);
        }
        if (this.usePanel(WINDOW_PANEL)) {
            ((KeyStrokePanel)panel.getComponent(index++)).changeContent(map3);
        }
                
        // Row counts and expansion can change each section's height, so the layout is redone and
        // the group is repainted.
        revalidate();
        repaint();
    }
    
    /**
     * Tests the panel's bit in the mask; a mask of 3 with WINDOW_PANEL (4) gives 0, so no window
     * panel.
     */
    private boolean usePanel(int panelType) {
        // Use only panels that were selected by the mask in the constructor
        return (mPanelMask & panelType) > 0;
    }
    
    /**
     * Takes effect from the worker's next pass, not on maps already shown.
     */
    public void setFilterDuplicate(final boolean filterDuplicate) {
        this.mFilterDuplicate = filterDuplicate;
    }

    
    public boolean isFilterDuplicate() {
        return mFilterDuplicate;
    }
}
