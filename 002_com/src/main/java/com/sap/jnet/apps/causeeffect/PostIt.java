package com.sap.jnet.apps.causeeffect;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcDialogFrame;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGNode;
import com.sap.jnet.u.g.c.UGCColorCombo;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCTextField;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class PostIt extends JNetNodePic {
  private Props props_;

  public PostIt(JNetGraph graph, JNetTypeNode ntype) {
    super(graph, ntype);
    props_ = new Props();
    setStyleChangeable(true);
  }

  private UGNode getUGNode() {
    return gNode_;
  }

  void fromDOMElement(UDOMElement dom) {
    UDOM.getProperties(dom, null);
    // The properties are taken from the label and colour the node already shows, not from the XML
    // properties.
    setProp(Props.TEXT, getLabel(0));
    // The parent must be a JNetGraphPic, because the colour is looked up as a key in its clrNote_
    // table.
    setProp(Props.BACKCLR, ((JNetGraphPic)getParent()).clrNote_.getKeyForColor(gNode_.getColor()));
  }

  public UDOMElement toDOMElement(UDOMElement parentDOM, String namespace) {
    UDOMElement dom = super.toDOMElement(parentDOM, namespace);
    for (int i = 0; i < Props.names.length; i++) {
      UDOM.putProperty(dom, Props.names[i], props_.values_[i]);
    }
    return dom;
  }

  void setProp(int index, String value) {
    props_.values_[index] = value;
  }

  private static final class Props {
    private static final int TEXT    = 0;
    private static final int BACKCLR = 1;
    public static final String[] names;
    static { names = U.getEnumNames(Props.class, false, BACKCLR); }
    /**
     * Sized BACKCLR+1, which is 2, matching the names array.
     */
    private String[] values_ = new String[BACKCLR+1];

    void dump() {
      for (int i = 0; i < values_.length; i++) {
        UTrace.out.println("  P["+names[i]+"]="+values_[i]);
      }
    }
  }

  static class PropsDlg extends JNcDialogFrame {
    private PostIt node_;
    private UGCColorCombo cbClr_;
    private UGCTextField tfText_;
    private final PostIt owner;

    PropsDlg(PostIt owner, JNet jnet, PostIt node) {
      super(jnet);
      this.owner = owner;
      node_ = node;
      title_ = U.mergeStrings(getText("TITLE"), new String[] { node.getID() }, 38);
      contentPane_ = createPanel();
    }

    private JPanel createPanel() {
      JPanel panel = new JPanel();
      panel.setBorder(new EmptyBorder(10, 10, 10, 10));
      // Two rows of caption and editor: text, then colour.
      panel.setLayout(new UGCColumnGridLayout(2, 2, 5, 5));
      // The captions reuse the Objective dialog's text keys.
      panel.add(new JLabel(jnet_.getText("Objective$PropsDlg.L.TEXT"))); 
      panel.add(tfText_ = new UGCTextField(node_.getLabel(0)));
      panel.add(new JLabel(jnet_.getText("Objective$PropsDlg.L.BACKCLR")));
      JNetGraphPic.Colours clrNote = ((JNetGraphPic)node_.getParent()).clrNote_;
      cbClr_ = new UGCColorCombo(clrNote.getNames(), clrNote.getColors());
      cbClr_.setSelected(node_.getUGNode().getColor());
      panel.add(cbClr_);
      return panel;
    }

    public void actionPerformed(ActionEvent evt) {
      if ("OK".equals(evt.getActionCommand())) {
        // store current values in node
        node_.setProp(Props.TEXT, tfText_.getText());
        // Both the property and the visible label are set here, because PostIt has no
        // setNodeToProps.
        node_.setLabel(0, tfText_.getText());
        // The combo was built from clrNote_, so its selected index picks the matching key.
        node_.setProp(Props.BACKCLR, ((JNetGraphPic)node_.getParent()).clrNote_.getKeys()[cbClr_.getSelectedIndex()]);
        node_.getUGNode().setColor(cbClr_.getValue());
        dispose();
        repaint();
      }
      super.actionPerformed(evt);
    }
  } // PropsDlg
} // PostIt
