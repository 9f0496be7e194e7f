package com.sap.jnet.apps.aii;

import java.util.Iterator;
import java.util.Properties;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The custom table necessary to display the values of the Parameters 
 */
class CustomTable extends JTable {

    private ParametersPanel panel = null;
	
    public CustomTable(ParametersPanel panel){
        this.panel = panel;
	}
    

    /**
     * Creates a ComboBox at the cell position (row, column)
     */
    public TableCellEditor getCellEditor(int row, int column) {
        Object value;
        value = getValueAt(row, 0); //get the parameterName of the row
        String theType = (String) value;
        Properties prop; 
        JComboBox combo = null;
        boolean comboEnabled = false;
        // Only the value column can offer a combo box; other columns get the default editor.
        if (column == 1){//if the cell position is in the value column
            if ((prop = panel.getAllowedParamValues()) != null){
                Iterator iter = prop.keySet().iterator();
                String key;
                String name;
                while(iter.hasNext()){
                    key = (String) iter.next();
                    name = prop.getProperty(key);
                    // A key matches when it contains the parameter name as a substring, so one
                    // name can match keys of other parameters too.
                    if (key.indexOf(theType) != -1){
                        if (combo == null)
                            combo = new JComboBox();
                        comboEnabled = true;
                        combo.addItem(name);
                    }
                }
                // If no allowed value matched, or none are defined, the plain editor is used.
                if (comboEnabled)
                    return new DefaultCellEditor(combo);
            } 
        }
        return super.getCellEditor(row, column);
    }

}
