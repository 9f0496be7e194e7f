/*
 * Lets the user edit the JNet trace level in a text field and choose an installed look and feel by
 * its display name. The JNet instance gets the new values only when the action command is OK, and
 * only after that does the base dialog handle the action.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Dialog for the JNet options: the trace level and the look and feel (by display name).
 */
class JNcJNetOptionsDialog extends JNcDialogFrame {

    private JTextField tfTrace_;
    private JComboBox cbUI_;

    JNcJNetOptionsDialog(JNet jnet) {
        super(jnet, jnet.getText("JNcJNetOptionsDialog.TITLE"), true, true, true);
        JPanel p = new JPanel(new GridLayout(2, 2, 5, 5));
        p.add(new JLabel(jnet.getText("JNcJNetOptionsDialog.L.TRACELVL")));
        tfTrace_ = new JTextField(Integer.toString(jnet.getTraceLevel()), 5);
        p.add(tfTrace_);
        p.add(new JLabel(jnet.getText("JNcJNetOptionsDialog.L.UI")));
        UIManager.LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
        String[] names = new String[lafs.length];
        for (int i = 0; i < lafs.length; i++) {
            names[i] = lafs[i].getName();
        }
        cbUI_ = new JComboBox(names);
        // Preselects the current look and feel. If its name is not in the list, the combo box
        // keeps its first entry selected.
        cbUI_.setSelectedItem(UIManager.getLookAndFeel().getName());
        p.add(cbUI_);
        contentPane_ = p;
    }

    public void actionPerformed(ActionEvent ev) {
        if ("OK".equals(ev.getActionCommand())) {
            jnet_.setTraceLevel(U.parseInt(tfTrace_.getText(), jnet_.getTraceLevel()));
            jnet_.setLookAndFeel(null, (String) cbUI_.getSelectedItem());
        }
        super.actionPerformed(ev);
    }
}
