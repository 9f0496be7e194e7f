/*
 * Graph picture of the factory layout demo that creates this package's node pictures and edits
 * their resource properties in a dialog. Nodes created from a DOM element get their properties
 * loaded right after the base class builds them, while nodes created from a type start with
 * default properties. When a node reports its details label as hit, it calls nodeDialog, which
 * opens NdDlg. NdDlg writes the edited values back into the node's properties only on OK, and
 * nodeDialog then fires NODE_PROPS_CHANGED for that node. The English text bundle is loaded by the
 * first constructor call whose load succeeds.
 */
package com.sap.jnet.apps.factorylayout;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.clib.JNcDialogFrame;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * demo application Factory Layout Optimizer.<br>
 * This class is the graph picture<br>
 * It introduces a new node picture concept derived from the JNet default type.
 * It enables to have a set of specific properties related to the
 * locations and resources.
 *
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {
  /**
   * Create a new empty graph with default size.
   * @param jnet application driver
   */
  public JNetGraphPic( JNet jnet ) {
    super( jnet );
    // resourcesLoaded_ is static, so the bundle is requested once for all graphs; if loading
    // returns false, the next constructor call tries again.
    if ( ! resourcesLoaded_ ) resourcesLoaded_ = jnet.loadResourceBundle( "apps.factorylayout.JNetTexts", new Locale( "en", "" ) );
  }
  /**
   * Creates a specific node picture from a DOM element.
   */
  protected com.sap.jnet.graph.JNetNodePic createNode( UDOMElement nElement ) {
    // The cast expects the base class to return this package's JNetNodePic; its resource
    // properties are then read from the same DOM element.
    JNetNodePic nPic = (JNetNodePic) super.createNode( nElement );
    nPic.fromDOMElement( nElement );
    return nPic;
  }
  /**
   * Creates a specific node picture in this graph for a given JNET type.
   */
  protected com.sap.jnet.graph.JNetNodePic createNode( JNetTypeNode type ) {
    return new JNetNodePic( this, type );
  }
  /**
   * Creates a JNetGraphPic for a given type.
   */
  public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType( String tid ){
    // Builds a fresh graph holding a single node of the NODE type with the given id.
    JNetGraphPic gfr = new JNetGraphPic( jnet_ );
    JNetNodePic nodePic = (JNetNodePic) gfr.createNode((JNetTypeNode) jnet_.getType("NODE", tid) );
    gfr.addNode( nodePic );
    return gfr;
  }
  private static class NdDlg extends JNcDialogFrame {
    public void actionPerformed( ActionEvent e ) {
      // On OK, each field is copied into the property with the matching index. The combo box index
      // is stored as the resource type number, because its items are added in the order M, W, S
      // that ResTypes numbers 0, 1, 2. Setting rc_ to 1 marks the dialog as confirmed; any other
      // action goes to the base class and leaves the node unchanged.
      if ( e.getActionCommand().equals( "OK" ) ) {
        node_.properties[JNetNodePic.Property.ResType].setValue( typeComboBox.getSelectedIndex() );
        node_.properties[JNetNodePic.Property.name].setValue( nameTextField.getText() );
        node_.properties[JNetNodePic.Property.location].setValue( locIdTextField.getText() );
        node_.properties[JNetNodePic.Property.description].setValue( descTextField.getText() );
        node_.properties[JNetNodePic.Property.capacity].setValue( capacityTextField.getText() );
        node_.properties[JNetNodePic.Property.shift].setValue( shiftTextField.getText() );
        rc_ = 1;
        dispose();
      }else super.actionPerformed( e );
    }
    /**
     * Creates a dialog frame.
     */
    NdDlg( JNet jnet, JNetNodePic node ) {
      super( jnet );
      node_ = node;
      // The title is the TITLE text followed by the node id; the short keys passed to getText,
      // such as TITLE and RESTYPE.M, appear in JNetTexts_en behind the prefix JNetGraphPic$NdDlg.
      title_ = getText( "TITLE" ) + " " + node_.getID();

      JPanel p = new JPanel();
      p.setBorder( (BorderFactory.createCompoundBorder(new TitledBorder(getText("L.LABELS")),
                                                       new EmptyBorder(10,10,10,10))));
      // Six rows of two columns; each label is added right before its field, so the add order
      // below fixes the row layout.
      p.setLayout(new UGCColumnGridLayout(6, 2, 5, 5));

      node.getLabel( 0 );

      typeLabel = new JLabel("Resource Type");
      nameLabel = new JLabel("Resource Name");
      locIdLabel = new JLabel("Location ID");
      descLabel = new JLabel("Description");
      capacityLabel = new JLabel("Capacity");
      shiftLabel = new JLabel("Shift");

      typeComboBox = new JComboBox<>();
      nameTextField = new JTextField();
      locIdTextField = new JTextField();
      descTextField = new JTextField();
      capacityTextField = new JTextField();
      shiftTextField = new JTextField();

      typeLabel.setLabelFor(typeComboBox);
      nameLabel.setLabelFor(nameTextField);
      locIdLabel.setLabelFor(locIdTextField);
      descLabel.setLabelFor(descTextField);
      capacityLabel.setLabelFor(capacityTextField);
      shiftLabel.setLabelFor(shiftTextField);

      typeComboBox.addItem(getText("RESTYPE.M"));
      typeComboBox.addItem(getText("RESTYPE.W"));
      typeComboBox.addItem(getText("RESTYPE.S"));
      // Fields are filled from properties by the literal indices 0 to 5, which match the Property
      // constants ResType, name, location, description, capacity and shift.
      typeComboBox.setSelectedIndex(node.properties[0].getIntValue());

      nameTextField.setText(node.properties[1].getStringValue());
      locIdTextField.setText(node.properties[2].getStringValue());
      descTextField.setText(node.properties[3].getStringValue());
      capacityTextField.setText(node.properties[4].getStringValue());
      shiftTextField.setText(node.properties[5].getStringValue());

      p.add(typeLabel);
      p.add(typeComboBox);

      p.add(nameLabel);
      p.add(nameTextField);

      p.add(locIdLabel);
      p.add(locIdTextField);

      p.add(descLabel);
      p.add(descTextField);

      p.add(capacityLabel);
      p.add(capacityTextField);

      p.add(shiftLabel);
      p.add(shiftTextField);

      contentPane_ = p;
    }
    private JNetNodePic node_;

    private JLabel typeLabel;
    private JLabel nameLabel;
    private JLabel locIdLabel;
    private JLabel descLabel;
    private JLabel capacityLabel;
    private JLabel shiftLabel;

    private JTextField nameTextField;
    private JTextField locIdTextField;
    private JTextField descTextField;
    private JTextField capacityTextField;
    private JTextField shiftTextField;

    private JComboBox typeComboBox;
  }
  public int nodeDialog( com.sap.jnet.graph.JNetNodePic nodePic ) {
    JNetError error = null;
    int ret = new NdDlg( jnet_, (JNetNodePic) nodePic ).showDialog();
    // 1 is the value the OK branch stores in rc_; on any other result no event is fired, and ret
    // is returned as it is.
    if ( ret == 1 ) {
      fireEvent( JNetGraphChangeEvent.NODE_PROPS_CHANGED, nodePic );
    }
  return ret;
  }
  private static boolean resourcesLoaded_ = false;

  public static int test_count = 0;

}
