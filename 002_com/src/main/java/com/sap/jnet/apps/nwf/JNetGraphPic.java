/*
 * Graph view for the nwf application that creates this package's JNetNodePic nodes and opens a
 * properties dialog for them. Nodes loaded from XML are built by the superclass and then read
 * their properties and status icon from the same element. Nodes made from a node type start with
 * default properties. NdDlg shows the integer property as a combo box, four boolean properties as
 * check boxes and two string properties as read-only text fields. On OK it writes the combo and
 * check-box values back, after which nodeDialog fires NODE_PROPS_CHANGED.
 */
package com.sap.jnet.apps.nwf;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcDialogFrame;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCComboBox;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class JNetGraphPic
	extends com.sap.jnet.graph.JNetGraphPic
{
	public JNetGraphPic(JNet jnet) {
		super(jnet);
		
		// Loads the texts for the de locale; JNetTexts_de holds the keys the properties dialog
		// asks for.
		jnet.loadResourceBundle("apps.nwf.JNetTexts", new Locale ("de", ""));
	}

    protected com.sap.jnet.graph.JNetNodePic createNode(UDOMElement xNd) {
        // The cast expects the superclass to hand back this package's JNetNodePic; fromDOMElement
        // then replaces the default properties with those stored in the element.
        JNetNodePic nd = (JNetNodePic) super.createNode(xNd);
        nd.fromDOMElement(xNd);
        return nd;
    }
	protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode nodeType) {
		return new JNetNodePic(this, nodeType);
	}
	/**
	 * Creates a graph for a <cd>JNetType</cd>.
	 * @param jTypeId the string ID of the <cd>JNetType</cd> to create
	 * an <cd>JNetGraph</cd> for.
	 */
	public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType(String jTypeId) {
        // Builds a new graph of this class holding a single node made from the NODE type with the
        // given ID.
        JNetGraphPic jtpgn = new JNetGraphPic(jnet_);
		// Create node from nodetype
		jtpgn.addNode((JNetNodePic)jtpgn.createNode(
						(JNetTypeNode)jnet_.getType("NODE", jTypeId)));
		return jtpgn;
	}

////////////////////////////////////////////////////////////////////////////
//  Properties dialog
////////////////////////////////////////////////////////////////////////////
    private static class NdDlg
        extends JNcDialogFrame {

        private JNetNodePic node_;

        private UGCComboBox cbBerechtigung_;
        
        /**
         * Four check boxes, one per boolean property starting at Property.getFirstBoolean();
         * cbTexts_ lists their label keys in the same order.
         */
        private JCheckBox cbxs_[]= new JCheckBox[4];
        private static final String cbTexts_[]=new String[] {
                                "HOSTID", "LONO",
                                "FACHROLLE", "EIGENE"};
        
        NdDlg (JNet jnet, JNetNodePic nd) {
            super (jnet);
            node_= nd; 
            title_= getText("TITLE") + " " + node_.getID();

            // Content
            JPanel cntPnl= new JPanel ();
            cntPnl.setBorder(BorderFactory.createCompoundBorder(
                                new TitledBorder (getText("L.LABELS")),
                                new EmptyBorder(10,10,10,10)));

            // The panel receives seven label/field pairs: one combo box, four check boxes and two
            // text fields.
            cntPnl.setLayout (new UGCColumnGridLayout (7, 2, 5, 5));
            
            // Berechtigung - GUI component
            cbBerechtigung_= new UGCComboBox ();
            cbBerechtigung_.addItem (getText ("BRCHTGNG.N"));
            cbBerechtigung_.addItem (getText ("BRCHTGNG.V"));
            cbBerechtigung_.addItem (getText ("BRCHTGNG.A"));
            cbBerechtigung_.addItem (getText ("BRCHTGNG.E"));
            cbBerechtigung_.addItem (getText ("BRCHTGNG.B"));
            cbBerechtigung_.addItem (getText ("BRCHTGNG.C"));
            // The items are added in the order of the Berechtigungen constants, so the stored int
            // value serves directly as the selected index.
            cbBerechtigung_.setSelectedIndex (nd.properties[JNetNodePic.Property.Berechtigung].getIntValue ());

            cntPnl.add(new JLabel(getText("BRCHTGNG")));
            cntPnl.add (cbBerechtigung_);

            // Berechtigungen
            for (int i= 0; i < cbxs_.length; i++) {
                cntPnl.add (new JLabel (getText("CBX." + cbTexts_[i])));
                cntPnl.add (cbxs_[i]=createCB (nd,i));
            }
            // Nachfolger
            cntPnl.add(new JLabel (getText("NACHFLGR")));
            // Nachfolger and Verband are shown read-only, so actionPerformed writes back only the
            // combo box and the check boxes.
            cntPnl.add(createTF(nd,JNetNodePic.Property.Nachfolger));
            // Gruppierung
            cntPnl.add(new JLabel (getText("GRUPPRNG")));
            cntPnl.add(createTF(nd,JNetNodePic.Property.Verband));
            
            // Init
            contentPane_= cntPnl;
        }

        private JCheckBox createCB(JNetNodePic node, int index) {
            JCheckBox cb= new JCheckBox("");
            // Check box index 0 to 3 maps to property index getFirstBoolean()+index, that is 3 to
            // 6.
            cb.setSelected (node.properties[JNetNodePic.Property.getFirstBoolean() + index].getBooleanValue ());
            return cb;
        }
        
        private JTextField createTF(JNetNodePic node, int index) {
            // A null string value gives an empty, non-editable field.
            String xVal= node.properties[index].getValue();
            JTextField tf = new JTextField(xVal);
            tf.setEditable(false);

            return tf;
        }
        
        public void actionPerformed(ActionEvent evt) {
            if (evt.getActionCommand ().equals ("OK")) {
                // Berechtigung
                node_.properties[JNetNodePic.Property.Berechtigung].setValue (cbBerechtigung_.getSelectedIndex ());
                // Berechtigungen
                for (int i= 0; i < cbxs_.length; i++)
                    node_.properties[JNetNodePic.Property.getFirstBoolean () + i].setValue (cbxs_[i].isSelected ());
                // A result of 1 marks OK; any other command goes to the superclass, and nodeDialog
                // fires the change event only for 1.
                rc_ = 1;
                dispose ();
            } else
                super.actionPerformed(evt);
        }
    }

    public int nodeDialog(com.sap.jnet.graph.JNetNodePic node) {
		int rc=0;
        NdDlg dlg = new NdDlg(jnet_, (JNetNodePic)node);
        rc=dlg.showDialog ();
        if (rc == 1)
            fireEvent (JNetGraphChangeEvent.NODE_PROPS_CHANGED, node);
            
        return rc;
    }
}
