/*
 * Swing panel that lets a user move parameter names between a left list of available definitions
 * and a right table of active parameters with editable values. The constructor builds a fixed
 * absolute layout, then registers listeners on both tables and both arrow buttons, which start
 * disabled. setupInitialTableContent fills both tables from Properties, leaving out five reserved
 * keys and any definition that is already active. The add, remove and update methods then edit the
 * table models row by row. getActiveParameterList and getParameterDefList read the tables back
 * into reused Properties fields.
 */
package com.sap.jnet.apps.aii;

import java.awt.Dimension;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public class ParametersPanel extends JPanel {
    
    /**
     * Reused result holder: getActiveParameterList clears and refills it on each call, so a caller
     * that keeps the returned object sees it change on the next call.
     */
    private Properties activeProps = new Properties();
    /**
     * Reused in the same way by getParameterDefList, with every value set to the empty string.
     */
    private Properties defProps = new Properties();
    /**
     * Replaced wholesale by setupInitialTableContent, which may store null here, and returned as
     * is by getAllowedParamValues.
     */
    private Properties allowedParamValues = new Properties();
    
    /**
     * initComponents must run first, because customInit attaches listeners to the tables and
     * buttons it creates.
     */
    public ParametersPanel() {
        initComponents();
        customInit();
    }
    
    /**
     * Creates every child component and places it with absolute bounds. The panel asks for
     * 675x250, while the title label is 690 wide.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        tableScrollPane = new JScrollPane();
        parameterTable = new CustomTable(this);
        paramDefScrollPane = new JScrollPane();
        paramDefTable = new JTable();
        addButton = new JButton();
        removeButton = new JButton();
        paramDefLabel1 = new JLabel();
        activeParamLabel = new JLabel();
        panelTitleLabel = new JLabel();
        paramDefLabel2 = new JLabel();

        // With no layout manager, each child gets its size only from setBounds, so a child added
        // without bounds has zero size.
        setLayout(null);

        setPreferredSize(new Dimension(675, 250));
        parameterTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Parameter Name", "Parameter Value"
            }
        ) {
            // Both columns hold strings, and only the value column is editable in the UI. Names
            // change only through updateParameterAtIndex, which writes to the model directly.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tableScrollPane.setViewportView(parameterTable);

        add(tableScrollPane);
        tableScrollPane.setBounds(300, 60, 370, 190);

        // These two rows are placeholders; setupInitialTableContent removes them whenever it gets
        // non-null definitions.
        paramDefTable.setModel(new DefaultTableModel(
            new Object [][] {
                {"TEST"},
                {"TEST2"}
            },
            new String [] {
                "Parameter Name"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        paramDefScrollPane.setViewportView(paramDefTable);

        // Commits a cell edit in progress when the table loses focus, so a value typed just before
        // clicking a button is already in the model when getActiveParameterList reads it.
        parameterTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        add(paramDefScrollPane);
        paramDefScrollPane.setBounds(10, 60, 200, 190);

        addButton.setText(">>");
        add(addButton);
        addButton.setBounds(230, 100, 50, 23);

        removeButton.setText("<<");
        add(removeButton);
        removeButton.setBounds(230, 170, 50, 23);

        paramDefLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        paramDefLabel1.setText("List of parameter definitions");
        add(paramDefLabel1);
        paramDefLabel1.setBounds(10, 30, 200, 14);

        activeParamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        activeParamLabel.setText("List of active parameters of the activity");
        add(activeParamLabel);
        activeParamLabel.setBounds(300, 30, 370, 14);

        panelTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        panelTitleLabel.setText("Choose from the parameter definition list which parameters you would want to use in this activity");
        add(panelTitleLabel);
        panelTitleLabel.setBounds(0, 10, 690, 14);

        paramDefLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        paramDefLabel2.setText(" of the activity");
        add(paramDefLabel2);
        paramDefLabel2.setBounds(10, 45, 200, 14);

    }//GEN-END:initComponents
    
    public JButton getAddButton() {
        return addButton;
    }
    
    public JButton getRemoveButton() {
        return removeButton;
    }
    
    public JTable getActiveParameterTable() {
        return parameterTable;
    }
    
    /**
     * In this method you can:
     *  - initialize the component,
     *  - set the listener for the table
     *  - set the listeners for the buttons
     *
     */
    private void customInit() {
        
        // One listener type is registered on both table selection models and another on both
        // buttons, and each instance gets a reference to this panel.
        parameterTable.getSelectionModel().addListSelectionListener(new ParameterTableListener(this));
        paramDefTable.getSelectionModel().addListSelectionListener(new ParameterTableListener(this));
        addButton.addActionListener(new PanelActionListener(this));
        removeButton.addActionListener(new PanelActionListener(this));
        
        
        // preliminary disable the add and remove buttons
        getAddButton().setEnabled(false);
        // Nothing in this class enables the buttons again; getAddButton and getRemoveButton expose
        // them for that.
        getRemoveButton().setEnabled(false);
    }
    
    /**
     * Replaces the contents of both tables from the given Properties. A null definitions leaves
     * the left table untouched. A null activeParams leaves the right table untouched and lets
     * every non-reserved definition into the left list. Row order follows the Properties key
     * iteration order, which is unsorted.
     */
    public void setupInitialTableContent(Properties definitions, Properties activeParams, Properties allowedParamValues) {
        this.allowedParamValues = allowedParamValues;
        
        String key;
        if ( definitions != null ) {
            //remove unneccesary parameters from the definition list
            Iterator it = definitions.keySet().iterator();
            
            // Rows are removed from the end, so each removal leaves the indices still to visit
            // unchanged.
            for ( int i=paramDefTable.getModel().getRowCount()-1; i>-1; i-- )
            {
                ((DefaultTableModel)paramDefTable.getModel()).removeRow(i);
            }
            
            while( it.hasNext() ) {
                // Keys are cast to String, so a non-String key throws ClassCastException.
                key = (String)(it.next());
                // A key is skipped if it is one of the five reserved names or is already an active
                // parameter, so no name appears in both tables after setup. Example: definitions
                // {A, B} with active {B} give a left list of just A.
                if ( ( !("SAP_EXCP_ACT_IND".equals(key)) ) &&
                ( !("SAP_ACT_ID".equals(key)) ) &&
                ( !("SAP_ACT_DOCUMENTATION".equals(key)) ) &&
                ( !("SAP_ACT_HAS_EXC_ACT".equals(key)) ) &&
                ( !("SAP_ACT_HAS_PARAM_NODE".equals(key)) ) &&
                ( !( (activeParams != null ) && (activeParams.containsKey(key)) ) ))
                {
                    Vector v = new Vector();
                    v.add(key);
                    ((DefaultTableModel)paramDefTable.getModel()).addRow(v);
                }
            }
        }
        
        if ( activeParams != null ) {
            Iterator it = activeParams.keySet().iterator();
            for ( int i=parameterTable.getModel().getRowCount()-1; i>-1;i-- )
            {
                ((DefaultTableModel)parameterTable.getModel()).removeRow(i);
            }
            
            while( it.hasNext() )
            {
                key = (String)(it.next());
                String value = activeParams.getProperty(key);
                
                // The same five reserved keys are hidden from the active table, so they are not
                // returned by getActiveParameterList.
                if ( ( !("SAP_EXCP_ACT_IND".equals(key)) ) &&
                ( !("SAP_ACT_ID".equals(key)) ) &&
                ( !("SAP_ACT_DOCUMENTATION".equals(key)) ) &&
                ( !("SAP_ACT_HAS_EXC_ACT".equals(key)) ) &&
                ( !("SAP_ACT_HAS_PARAM_NODE".equals(key)) ) ) {
                    
                    // The blank marker value is shown as "X". getActiveParameterList returns what
                    // the table shows, so that value comes back as "X", not as the marker.
                    if ( ("SAP_BLANK".equals(value)) )
                        value = "X";
                    
                    Vector v = new Vector();
                    v.add(key);
                    v.add(value);
                    ((DefaultTableModel)parameterTable.getModel()).addRow(v);
                }
            }
            
        }
        
    }
    
    /**
     * Rebuilds activeProps from every row, mapping name to displayed value in view row order.
     * Where two rows share a name, the later row wins. Because Properties.put rejects null, a row
     * with a null cell throws NullPointerException.
     */
    public Properties getActiveParameterList()
    {
        activeProps.clear();
        
        for ( int i=0; i<parameterTable.getRowCount(); i++ ) {
            activeProps.put(parameterTable.getValueAt(i,0),parameterTable.getValueAt(i,1));
        }
        return activeProps;
    }
    
    /**
     * Each definition name maps to the empty string because this list carries names only.
     * Duplicate names collapse into one key.
     */
    public Properties getParameterDefList()
    {
        defProps.clear();
        for ( int i=0; i<paramDefTable.getRowCount(); i++ ) {
            defProps.put(paramDefTable.getValueAt(i,0), "");
        }
        return defProps;
        
    }
    
    /**
     * Appends the row without checking for an existing name, so duplicates can occur, and
     * getActiveParameterList keeps only the last one.
     */
    public void addNewActiveParameter(String key, String value)
    {
        Vector v = new Vector();
        v.add(key);
        v.add(value);
        ((DefaultTableModel)parameterTable.getModel()).addRow(v);
    }
    
    public void addNewParameterDef(String key)
    {
        Vector v = new Vector();
        v.add(key);
        ((DefaultTableModel)paramDefTable.getModel()).addRow(v);
    }
    
    /**
     * The index is a model row. A value of -1, which getSelectedActiveParamTableIndex returns when
     * nothing is selected, makes DefaultTableModel throw ArrayIndexOutOfBoundsException.
     */
    public void removeActiveParameterAtIndex(int i)
    {
        ((DefaultTableModel)parameterTable.getModel()).removeRow(i);
    }
    
    public void removeParameterDefAtIndex(int i)
    {
        ((DefaultTableModel)paramDefTable.getModel()).removeRow(i);
    }
    
    /**
     * Writes both cells of an existing row through the model, which bypasses isCellEditable; this
     * is how the read-only name column gets changed.
     */
    public void updateParameterAtIndex(String name, String value, int index)
    {
        ((DefaultTableModel)parameterTable.getModel()).setValueAt(name,index,0);
        ((DefaultTableModel)parameterTable.getModel()).setValueAt(value,index,1);
    }
    
    
    /**
     * Returns -1 when no row is selected.
     */
    public int getSelectedActiveParamTableIndex()
    {
        return parameterTable.getSelectedRow();
    }
    
    /**
     * Returns -1 when no row is selected, which removeParameterDefAtIndex does not accept.
     */
    public int getSelectedParamDefTableIndex()
    {
        return paramDefTable.getSelectedRow();
    }
    
    
    public JTable getParamDefTable() {
        return paramDefTable;
    }
    
    public JLabel getActiveParamLabel() {
        return activeParamLabel;
    }
    
    public JLabel getPanelTitleLabel() {
        return panelTitleLabel;
    }
    
    public JLabel getParamDefLabel1() {
        return paramDefLabel1;
    }
    
    public JLabel getParamDefLabel2() {
        return paramDefLabel2;
    }
    
    public Properties getAllowedParamValues() {
        return allowedParamValues;
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel activeParamLabel;
    private JButton addButton;
    private JLabel panelTitleLabel;
    private JLabel paramDefLabel1;
    private JLabel paramDefLabel2;
    private JScrollPane paramDefScrollPane;
    /**
     * Left table of definition names that can still be added.
     */
    private JTable paramDefTable;
    /**
     * Created as a CustomTable that is given this panel; holds the active name/value rows on the
     * right.
     */
    private JTable parameterTable;
    private JButton removeButton;
    private JScrollPane tableScrollPane;
    private JComboBox box;
    // End of variables declaration//GEN-END:variables
    
}
