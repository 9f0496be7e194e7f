package com.sap.jnet.apps.causeeffect;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcDialogFrame;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGNode;
import com.sap.jnet.u.g.c.UGCColorCombo;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCComboBox;
import com.sap.jnet.u.g.c.UGCTextField;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class Objective extends NodeBase {
  private Props props_;
  /**
   * A value of -1 means the node has no grid row or column yet, and setGraph tests for it before
   * removing the node from the grid.
   */
  int iRow_ = -1;
  int iCol_ = -1;
  private UDOMElement root_;
  private UDOMElement[] measures_;
  /**
   * Starts expanded and is overridden only by an "expanded" attribute on the DOM_ROOT child during
   * loading.
   */
  private boolean isExpanded_ = true;

  Objective(JNetGraph graph, JNetTypeNode node) {
    super(graph, node);
    props_ = new Props();
    setStyleChangeable(true);
    // The node joins the graph's objective list as soon as it is built; setGraph(null) takes it
    // out again.
    graph_.vObjectives_.add(this);
  }

  public void draw(Graphics g, boolean focussed) {
    // The icon anchor is oval point 1 of the current bounds, recomputed on every draw so the
    // second label follows moves and resizes.
    Point iconCenter = UG.getPoint8OnOval(bounds_.x, bounds_.y, bounds_.width, bounds_.height, 1);
    // This check guards the access to labels_[1], so a node without an icon label is drawn
    // unchanged.
    if (U.isArray(labels_, 2, 0)) {
      labels_[1].resetRelPos();
      labels_[1].setOrg(iconCenter.x, iconCenter.y);
    }
    super.draw(g, focussed);
  }

  void setNodeToProps() {
    // The properties hold colour keys, not colours, so each key is looked up in the graph's
    // background or text colour table.
    gNode_.setColor(graph_.clrBack_.getColor(props_.values_[Props.BACKCLR]));
    UGLabel label = (UGLabel)labels_[0];    
    label.setText(props_.values_[Props.TEXT]);
    label.setColor(graph_.clrText_.getColor(props_.values_[Props.TEXTCLR]));
    // The label's current size is passed as the fallback, so an unparseable size property leaves
    // the size unchanged.
    int size = U.parseInt((props_.values_[Props.FONTSZ]), label.getFont().getSize());
    int styleIdx = U.indexOf(UG.FontStyles.names, props_.values_[Props.FONTSTL]);
    int style = UG.FontStyles.getAWTStyle(styleIdx);
    java.awt.Font font = label.getFont();
    // A new Font is made only when size or style changed, and the font family is always kept.
    if (size != font.getSize() || style != font.getStyle())
      label.setFont(new java.awt.Font(font.getFamily(), style, size));
  }

  void fromDOMElement(UDOMElement dom) {
    Properties p = UDOM.getProperties(dom, null);
    // Missing "row" or "column" properties keep the -1 default, so the check below rejects them;
    // for example, row="2" with no column throws.
    iRow_ = U.parseInt(p.getProperty("row"), iRow_);
    iCol_ = U.parseInt(p.getProperty("column"), iCol_);
    if (iRow_ < 0 || iCol_ < 0)
      throw new IllegalArgumentException("Data Error: illegal row or col");
    // Registering with both the row and the column lets the grid move and size the node together
    // with its cell.
    graph_.grid_.rows[iRow_].addNode(this);
    graph_.grid_.cols[iCol_].addNode(this);

    //** correct size if necessary
    final int MAXTEXTINSET = 30;
    // If the label box is less than 30 pixels wider or taller than its text, the bounds grow. For
    // example, inner 120x20 in a 100x60 box gives a width of 150, and the height stays at least
    // 50.
    Dimension size = ((UGLabel)labels_[0]).getSize();
    Dimension innerSize = ((UGLabel)labels_[0]).getInnerSize();
    if (size.width < innerSize.width+MAXTEXTINSET
        || size.height < innerSize.height+MAXTEXTINSET) {
      // enlarge if more space is needed for objective!
      if (UDOM.getChild(dom, new String[] { "shape", "size" }) == null) {
        bounds_.width  = Math.max(bounds_.width,  innerSize.width+MAXTEXTINSET);
        bounds_.height = Math.max(bounds_.height, innerSize.height+MAXTEXTINSET);
        setBounds(bounds_, (short)-1);
      }
    }
    
    // Each property takes its XML value if present, otherwise the value shown now, so
    // setNodeToProps below changes nothing that the XML did not set.
    setProp(Props.TEXT, p.getProperty(Props.names[Props.TEXT]),
      getLabel(0));
    setProp(Props.BACKCLR, p.getProperty(Props.names[Props.BACKCLR]),
      graph_.clrBack_.getKeyForColor(gNode_.getColor()));
    setProp(Props.TEXTCLR, p.getProperty(Props.names[Props.TEXTCLR]),
      graph_.clrText_.getKeyForColor(labels_[0].getColor()));
    setProp(Props.FONTSZ, p.getProperty(Props.names[Props.FONTSZ]),
      Integer.toString(labels_[0].getFont().getSize()));
    setProp(Props.FONTSTL, p.getProperty(Props.names[Props.FONTSTL]),
      UG.FontStyles.names[UG.FontStyles.getStyleForFont(labels_[0].getFont())]);
    setNodeToProps();

    // If there is no DOM_ROOT child, root_ and measures_ stay null; note that measures_ is read
    // from dom itself, not from root_.
    root_ = UDOM.getChild(dom, JNetGraphPic.DOM_ROOT);
    if (root_ != null) {
      isExpanded_ = UDOM.getAttributeBoolean(root_, "expanded", isExpanded_);
      measures_ = UDOM.getChildren(dom, JNetGraphPic.DOM_LEAF);
    }
  }

  public UDOMElement toDOMElement(UDOMElement parentDOM, String namespace) {
    UDOMElement dom = super.toDOMElement(parentDOM, namespace);
    // Row, column and every property are written under the same keys that fromDOMElement reads.
    UDOM.putProperty(dom, "row",    Integer.toString(iRow_));
    UDOM.putProperty(dom, "column", Integer.toString(iCol_));
    for (int i = 0; i < Props.names.length; i++) {
      UDOM.putProperty(dom, Props.names[i], props_.values_[i]);
    }
    return dom;
  }

  void calcDragLimits() {
    // While dragged, the node is confined to its own grid cell.
    dragLimits_ = graph_.grid_.getBoundsForCell(iRow_, iCol_);
  }

  void setGroup(Group group) {
    // The old group is invalidated before the switch and the new one after it; group must not be
    // null because it is dereferenced.
    if (parentNode_!=null)
      ((Group)parentNode_).invalidateContent();
    parentNode_ = group;
    group.invalidateContent();
  }

  protected void setGraph(com.sap.jnet.graph.JNetGraphPic g) {
    // The superclass runs first; on detach the node is also removed from the objective list and
    // from any grid row or column it was placed in.
    super.setGraph(g);
    if (g == null) {
      graph_.vObjectives_.remove(this);
      if (iRow_ >= 0)
        graph_.grid_.rows[iRow_].removeNode(this);
      if (iCol_ >= 0)
        graph_.grid_.cols[iCol_].removeNode(this);
    }
  }

  UDOMElement getRoot() {
    return root_;
  }

  UDOMElement[] getMeasures() {
    return measures_;
  }

  void setExpanded(boolean expanded) {
    isExpanded_ = expanded;
  }

  boolean isExpanded() {
    return isExpanded_;
  }

  UGLabel getUGLabel() {
    return (UGLabel)labels_[0];
  }

  Image getIcon() {
    return ((UGLabel)labels_[1]).getIcon();
  }

  UGNode getUGNode() {
    return gNode_;
  }

  /**
   * This only stores the value; the display changes only when setNodeToProps runs.
   */
  void setProp(int index, String value) {
    props_.values_[index] = value;
  }

  void setProp(int index, String value, String dfltValue) {
    // A null value, such as a missing XML property, falls back to dfltValue.
    if (value!=null)  setProp(index, value);
    else              setProp(index, dfltValue);
  }

  private static final class Props {
    private static final int TEXT    = 0;
    private static final int BACKCLR = 1;
    private static final int TEXTCLR = 2;
    private static final int FONTSZ  = 3;
    private static final int FONTSTL = 4;
    public static final String[] names;
    static { names = U.getEnumNames(Props.class, false, FONTSTL); }
    /**
     * Sized FONTSTL+1, which is 5, so each index lines up with names produced up to FONTSTL.
     */
    private String[] values_ = new String[FONTSTL+1];

    void dump() {
      for (int i = 0; i < values_.length; i++) {
        UTrace.out.println("  P["+names[i]+"]="+values_[i]);
      }
    }
  }

  static class PropsDlg extends JNcDialogFrame {
    private Objective node_;
    private UGCComboBox cbFontSize_;
    private UGCComboBox cbFontStyle_;
    private UGCColorCombo cbBackClr_;
    private UGCColorCombo cbTextClr_;
    private UGCTextField tfText_;
    private final Objective owner;

    PropsDlg(Objective owner, JNet jnet, Objective node) {
      super(jnet);
      this.owner = owner;
      node_ = node;
      // The node's ID is merged into the localized TITLE text.
      title_ = U.mergeStrings(getText("TITLE"), new String[] { node.getID() }, 38);
      contentPane_ = createPanel();
    }

    private JPanel createPanel() {
      JPanel panel = new JPanel();
      panel.setBorder(new EmptyBorder(10, 10, 10, 10));
      // The grid is five rows of two columns, each row holding a caption and its editor in the
      // order of the Props indices.
      panel.setLayout(new UGCColumnGridLayout(5, 2, 5, 5));
      panel.add(new JLabel(getText("L."+Props.names[Props.TEXT])));    
      panel.add(tfText_ = new UGCTextField(node_.getLabel(0)));
      panel.add(new JLabel(getText("L."+Props.names[Props.BACKCLR]))); 
      panel.add(cbBackClr_ = createColorCombo(false));
      panel.add(new JLabel(getText("L."+Props.names[Props.TEXTCLR]))); 
      panel.add(cbTextClr_ = createColorCombo(true));
      panel.add(new JLabel(getText("L."+Props.names[Props.FONTSZ]))); 
      cbFontSize_ = new UGCComboBox();
      // Offers font sizes 6 through 24; each item's value is the bare number and its text is the
      // localized "FontSize" pattern.
      for (int i = 6; i < 25; i++) {
        String value = Integer.toString(i);
        String text = U.mergeStrings(jnet_.getText("FontSize"),
          new String[] { value }, 38);
        cbFontSize_.addItem(value, text);
      }
      cbFontSize_.setSelected(Integer.toString(node_.getUGLabel().getFont().getSize()));
      panel.add(cbFontSize_);
      panel.add(new JLabel(getText("L."+Props.names[Props.FONTSTL]))); 
      cbFontStyle_ = new UGCComboBox();
      for (int i = 0; i < UG.FontStyles.names.length; i++) {
        cbFontStyle_.addItem(UG.FontStyles.names[i],
          jnet_.getText("FontStyle."+i));
      }
      cbFontStyle_.setSelected(UG.FontStyles.names[UG.FontStyles.getStyleForFont(node_.getUGLabel().getFont())]);
      panel.add(cbFontStyle_);
      return panel;
    }

    private UGCColorCombo createColorCombo(boolean fontColor) {
      // The combo is built from the same colour table that actionPerformed later reads keys from,
      // so selected indexes line up.
      JNetGraphPic.Colours colours = (fontColor ? owner.graph_.clrText_ : owner.graph_.clrBack_);
      UGCColorCombo cb = new UGCColorCombo(colours.getNames(), colours.getColors());
      cb.setSelected((fontColor ? node_.getUGLabel().getColor() : node_.getUGNode().getColor()));
      return cb;
    }

    public void actionPerformed(ActionEvent evt) {
      if ("OK".equals(evt.getActionCommand())) {
        // store current values in node
        node_.setProp(Props.TEXT, tfText_.getText());
        // The selected index is turned back into a colour key from the matching table, because the
        // properties store keys.
        node_.setProp(Props.BACKCLR, owner.graph_.clrBack_.getKeys()[cbBackClr_.getSelectedIndex()]);
        node_.setProp(Props.TEXTCLR, owner.graph_.clrText_.getKeys()[cbTextClr_.getSelectedIndex()]);
        UGLabel label = node_.getUGLabel();
        // If the selected value does not parse, the current font size is used instead.
        int size = U.parseInt(cbFontSize_.getValue(), label.getFont().getSize());
        node_.setProp(Props.FONTSZ, Integer.toString(size));
        String selStyle = cbFontStyle_.getValue();
        int style = UG.FontStyles.getAWTStyle(U.indexOf(UG.FontStyles.names, selStyle));
        node_.setProp(Props.FONTSTL, selStyle);
        // The properties are applied to the node before the dialog is closed.
        node_.setNodeToProps();
        dispose();
        repaint();
      }
      // The superclass handles every command, including OK after the values are stored.
      super.actionPerformed(evt);
    }
  } // PropsDlg

} // Objective
