/*
 * Builds a Swing options panel for a JNetLayoutY, adding label and control pairs to a two-column
 * grid. Which rows appear depends on the layout type, and every control starts from the layout's
 * current values. itemStateChanged keeps dependent controls enabled or disabled as checkboxes
 * change. getValue maps an index to a text field and parses it, falling back to the layout's
 * stored value when parsing fails. GUI fields that a layout type does not create stay null, and
 * both the listener and getValue check for that.
 */
package com.sap.jnet.layout.y;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcComboBox;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCIndentedLabel;
import com.sap.jnet.u.g.c.UGCTextField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A Dialog Panel for setting the yFiles layout options.
 */ 
//
// YOptsDlg panel
//

class YOptsDlg extends JPanel implements ItemListener {

  /**
   * Source of every initial value and of the fallbacks in getValue; the listener also reads its
   * bUseMemento_ flag.
   */
  private JNetLayoutY layoutY_;
  private JNet jnet_;
  /**
   * Trimmed class name, used as the key prefix for every jnet.getText lookup, so it must be set
   * before any label is built.
   */
  private String cn_;


  ////////////////////////////////////////////////////////////
  //
  // GUI fields
  //
  UGCIndentedLabel lLPoses_;
  /**
   * These checkboxes exist only for types 3 and 4; in other layouts they remain null, which
   * itemStateChanged checks.
   */
  JCheckBox cbxBent_, cbxBus_;
  JCheckBox cbxLabels_, cbxCustom_;
  UGCTextField tfOffX_, tfOffY_;
  UGCTextField tfDistLayers_, tfDistNodes_, tfDistEdges_;
  UGCTextField tfDevAngle_;
  JNcComboBox cbStyle_, cbLabelsPos1_, cbLabelsPos2_;
  JNcComboBox cbRootPlacement_, cbChildPlacement_, cbAlignment_, cbRouting_;


  ////////////////////////////////////////////////////////////
  //
  // methods
  //
  /** Adds a 'title' line, i.e. a full width section label */
  private void addTitleLine(String label) {
    // Adds two components, the label and a 1-pixel-wide rigid area, so the title fills both grid
    // columns and the label and control pairs that follow stay aligned. The font is kept but made
    // plain and 2 points larger.
    JLabel lab = new JLabel(jnet_.getText(cn_, label));
    Font font = lab.getFont();
    lab.setFont(new Font(font.getName(), Font.PLAIN, font.getSize() + 2));
    add(lab);
    add(Box.createRigidArea(new Dimension(1,0)));
  }

  /** Constructor */
  YOptsDlg(JNet jnet, JNetLayoutY layoutY) {
    super();

    layoutY_ = layoutY;
    jnet_ = jnet;
    cn_ = U.trimClassName(this.getClass().getName());

    // Left indent, in pixels, for the labels of the rows under each title.
    final int iLeftReserved = 10;

    setBorder(new EmptyBorder(10, 10, 10, 10));

    // number of grid rows depends on the layout type
    int iCols = 14;
    // Each count equals the rows added below for that type. Type 3 has style, offset title, two
    // offsets, distance title, three distances, lines title, bent, bus, labels, label position and
    // the combo row: 14, the default. Type 4 drops style (13), type 2 gives 15, type 5 gives 9 and
    // type 6 gives 7.
    switch (layoutY.getType()) {
      case 2:  iCols = 15; break;
      case 4:  iCols = 13; break;
      case 5:  iCols = 9;  break;
      case 6:  iCols  = 7; break;
    }

    // With two columns, each pair of add calls fills one row. Adding an odd number of components
    // would shift every later pair out of alignment.
    setLayout(new UGCColumnGridLayout(iCols, 2, 5, 5));

    ////////////////////////////////////////////////////////
    //
    // Layout Style line, present for hierarchic (3) and circular (5)
    //
    if (layoutY.getType() == 3 ||
        layoutY.getType() == 5) {

      add(new JLabel(jnet.getText(cn_, "STYLE")));
      add(cbStyle_=new JNcComboBox(jnet, cn_));

      // The entry whose index equals layoutStyle_ is selected while the list is filled. Item
      // strings are the style names prefixed with "STYLE.".
      if (layoutY.getType() == 3)// hierarchical
        for (int k=0;k<JNetLayoutY.LayoutStyleHierarchic.names.length;k++) {
          cbStyle_.addItem("STYLE."+JNetLayoutY.LayoutStyleHierarchic.names[k]);
          if (k==layoutY.layoutStyle_) cbStyle_.setSelectedIndex(k);
       }
      else {// circular
        for (int k=0;k<JNetLayoutY.LayoutStyleCircular.names.length;k++) {
          cbStyle_.addItem("STYLE."+JNetLayoutY.LayoutStyleCircular.names[k]);
          if (k==layoutY.layoutStyle_) cbStyle_.setSelectedIndex(k);
        }
      }
    }

    ////////////////////////////////////////////////////////
    //
    // Offsets line, present for all layouts 
    //
    addTitleLine("OFFSET");
    add(new UGCIndentedLabel(jnet.getText(cn_,"OFFSET_HORZ"),iLeftReserved));
    // Offset fields are filled from the stored ints and read back through getValue indices 0 and
    // 1.
    add(tfOffX_ = new UGCTextField(Integer.toString(layoutY.offsX_)));

    add(new UGCIndentedLabel(jnet.getText(cn_,"OFFSET_VERT"),iLeftReserved));
    add(tfOffY_ = new UGCTextField(Integer.toString(layoutY.offsY_)));

    ////////////////////////////////////////////////////////
    //
    // Distances line, present for types 3, 4 and 2 (generic tree)
    //
    if (layoutY.getType() == 3 || layoutY.getType() == 4 || layoutY.getType() == 2) {
      addTitleLine("DISTANCES");

      // The generic tree reuses tfDistLayers_ and tfDistNodes_ for its horizontal and vertical
      // distances, which getValue reads as indices 6 and 7. tfDistEdges_ stays null, so
      // getValue(5) returns -1 here.
      if (layoutY.getType() == 2) {// Generic Tree
        add(new UGCIndentedLabel(jnet.getText(cn_,"DIST_HORZ"),iLeftReserved));
        add(tfDistLayers_ = new UGCTextField(Integer.toString(layoutY.genTree_.distHorz)));

        add(new UGCIndentedLabel(jnet.getText(cn_,"DIST_VERT"),iLeftReserved));
        add(tfDistNodes_=new UGCTextField(Integer.toString(layoutY.genTree_.distVert)));
      }
      else {
        add(new UGCIndentedLabel(jnet.getText(cn_,"DIST_LAYERS"),iLeftReserved));
        add(tfDistLayers_ = new UGCTextField(Integer.toString(layoutY.distLayers_)));

        add(new UGCIndentedLabel(jnet.getText(cn_,"DIST_NODES"),iLeftReserved));
        add(tfDistNodes_ = new UGCTextField(Integer.toString(layoutY.distNodes_)));

        add(new UGCIndentedLabel(jnet.getText(cn_,"DIST_EDGES"),iLeftReserved));
        add(tfDistEdges_ = new UGCTextField(Integer.toString(layoutY.distEdges_)));
      }
    }

    ////////////////////////////////////////////////////////
    //
    // Generic Tree options, present only for the generic tree (2)
    //
    if (layoutY.getType() == 2) {// Generic Tree
      addTitleLine("GENTREE_OPTS");

      add(new UGCIndentedLabel(jnet.getText(cn_,"RP"),iLeftReserved));
      cbRootPlacement_ = new JNcComboBox(jnet, cn_);
      for (int k=0;k<JNetLayoutY.GenericTree.RootPlacement.names.length;k++)
        cbRootPlacement_.addItem("RP." + JNetLayoutY.GenericTree.RootPlacement.names[k]);
      // The stored integer is used directly as a combo index, so it must lie within the range of
      // the names array.
      cbRootPlacement_.setSelectedIndex(layoutY.genTree_.rootPlacement);
      add(cbRootPlacement_);

      add(new UGCIndentedLabel(jnet.getText(cn_,"CP"),iLeftReserved));
      cbChildPlacement_ = new JNcComboBox(jnet, cn_);
      for (int k=0;k<JNetLayoutY.GenericTree.ChildPlacement.names.length;k++)
        cbChildPlacement_.addItem("CP." + JNetLayoutY.GenericTree.ChildPlacement.names[k]);
      cbChildPlacement_.setSelectedIndex(layoutY.genTree_.childPlacement);
      add(cbChildPlacement_);

      add(new UGCIndentedLabel(jnet.getText(cn_,"RA"),iLeftReserved));
      cbAlignment_ = new JNcComboBox(jnet, cn_);
      for (int k=0; k<JNetLayoutY.GenericTree.Alignment.names.length; k++)
        cbAlignment_.addItem("RA." + JNetLayoutY.GenericTree.Alignment.names[k]);
      cbAlignment_.setSelectedIndex(layoutY.genTree_.alignment);
      add(cbAlignment_);
    }

    ////////////////////////////////////////////////////////
    //
    // Edge Lines options, present for all layouts
    //
    addTitleLine("LINES");

    // Edge Lines: Bent Lines and Bus Design for types 3 and 4,
    //             deviation angle for circular, routing method for generic tree.
    if (layoutY.getType() == 3 ||
        layoutY.getType() == 4) {

      add(new UGCIndentedLabel(jnet.getText(cn_,"LINES_BENT"),iLeftReserved));
      add(cbxBent_ = new JCheckBox(jnet.getText(cn_,"BENT")));
      // Only the bent, labels and custom checkboxes register this panel as listener. The bus box
      // changes state only through itemStateChanged.
      cbxBent_.addItemListener(this);
      cbxBent_.setSelected(layoutY.bBentLines_);
      // A layout that uses a memento locks the bent-lines choice.
      cbxBent_.setEnabled(!layoutY.bUseMemento_);

      add(new UGCIndentedLabel(jnet.getText(cn_,"LINES_BENT_GROUPING"),iLeftReserved));
      add(cbxBus_ = new JCheckBox(jnet.getText(cn_,"BUS_DESIGN")));
      cbxBus_.setSelected(layoutY.bBusDesign_);
      // The bus option is usable only when bent lines are on and no memento is used.
      cbxBus_.setEnabled(layoutY.bBentLines_ && !layoutY.bUseMemento_);

    } else if (layoutY.getType() == 5) {// circular

      add(new UGCIndentedLabel(jnet.getText(cn_,"DEV_ANGLE"),iLeftReserved));
      add(tfDevAngle_ = new UGCTextField(Integer.toString(layoutY.devAngle_)));

    } else if (layoutY.getType() == 2) {// Generic Tree options

      add(new UGCIndentedLabel(jnet.getText(cn_,"RS"),iLeftReserved));
      cbRouting_ = new JNcComboBox(jnet, cn_);
      for (int k=0;k<JNetLayoutY.GenericTree.Routing.names.length;k++)
        cbRouting_.addItem("RS." + JNetLayoutY.GenericTree.Routing.names[k]);
      cbRouting_.setSelectedIndex(layoutY.genTree_.routing);
      add(cbRouting_);
    }

    ////////////////////////////////////////////////////////
    //
    // Edge Labels Lines, present for all layouts
    //
    add(new UGCIndentedLabel(jnet.getText(cn_,"LINES_LABELS"),iLeftReserved));
    add(cbxLabels_ = new JCheckBox(jnet.getText(cn_,"LABELS")));
    cbxLabels_.addItemListener(this);
    cbxLabels_.setSelected( layoutY.bLayoutEdgeLabels_ );
    // Both label checkboxes are disabled when the layout has no labels.
    cbxLabels_.setEnabled( layoutY.bHasLabels_ );

    cbxCustom_= new JCheckBox(jnet.getText(cn_,"LPOS_CUSTOM"));
    cbxCustom_.addItemListener(this);
    cbxCustom_.setSelected( layoutY.bLPosCustom_ );
    cbxCustom_.setEnabled( layoutY.bHasLabels_ );

    add(lLPoses_=new UGCIndentedLabel(jnet.getText(cn_,"LABELS_POS"),iLeftReserved));
    add(cbxCustom_);

    // Empty label filling the first column, so the two position combos sit in the second column
    // under the custom checkbox.
    add(new JLabel());
    JPanel p2 = new JPanel();
    p2.setLayout(new FlowLayout(FlowLayout.LEADING,0,0));
    cbLabelsPos1_ = new JNcComboBox(jnet, cn_);
    for (int k = 0; k < JNetLayoutY.LPosAlongLn.names.length; k++)
      cbLabelsPos1_.addItem("LPosAlongLn." + JNetLayoutY.LPosAlongLn.names[k]);
    // The same placement value is converted twice, with true for the along-line combo and false
    // for the on-line combo.
    cbLabelsPos1_.setSelectedIndex(JNetLayoutY.IntegerFromYLP(layoutY.preferredLabelPlacement_, true));

    cbLabelsPos2_ = new JNcComboBox(jnet, cn_);
    for (int k = 0; k < JNetLayoutY.LPosOnLn.names.length; k++)
      cbLabelsPos2_.addItem("LPosOnLn." + JNetLayoutY.LPosOnLn.names[k]);
    cbLabelsPos2_.setSelectedIndex(JNetLayoutY.IntegerFromYLP(layoutY.preferredLabelPlacement_, false));

    p2.add(cbLabelsPos1_);
    p2.add(Box.createRigidArea(new Dimension(5,0)));
    p2.add(cbLabelsPos2_);
    add(p2);

    // REM: deactivate pos combos if not cbxCustom_ or cbxLabels_ activated
    lLPoses_.setEnabled(layoutY.bHasLabels_ && layoutY.bLayoutEdgeLabels_);
    // The position combos are enabled only when labels exist, label layout is on and custom
    // positions are chosen.
    cbLabelsPos1_.setEnabled(layoutY.bHasLabels_ && layoutY.bLPosCustom_ && layoutY.bLayoutEdgeLabels_);
    cbLabelsPos2_.setEnabled(layoutY.bHasLabels_ && layoutY.bLPosCustom_ && layoutY.bLayoutEdgeLabels_);

  }// YOptsDlg

  // implement ItemListener
  public void itemStateChanged(ItemEvent ev) {
    // The listeners are added before setSelected, so a setSelected(true) in the constructor fires
    // an event before the position combos exist. This guard returns early in that case.
    if(this.cbLabelsPos1_==null || this.cbLabelsPos1_==null) return;

    // Only the labels checkbox switches the position label and the custom checkbox. Any event
    // recomputes the two combos from both checkboxes.
    if(ev.getSource().equals(cbxLabels_)) {
      lLPoses_.setEnabled(cbxLabels_.isSelected());
      cbxCustom_.setEnabled(cbxLabels_.isSelected());
    }
    cbLabelsPos1_.setEnabled(cbxLabels_.isSelected() && cbxCustom_.isSelected());
    cbLabelsPos2_.setEnabled(cbxLabels_.isSelected() && cbxCustom_.isSelected());

    // For types other than 3 and 4 the bent and bus boxes are null, so handling stops here.
    if(this.cbxBus_==null || this.cbxBent_==null) return;
    // Unchecking bent also clears bus. Checking bent leaves bus as it was and re-enables it unless
    // a memento is used.
    cbxBus_.setSelected(cbxBus_.isSelected() && cbxBent_.isSelected());
    cbxBus_.setEnabled(cbxBent_.isSelected() && !layoutY_.bUseMemento_);
  }


  /**
   * Parse the text field selected by the given index, and return the related int value.
   * REM: Return -1 for an unknown or missing field, the old value on parsing errors.
   */
  int getValue(int fieldName) {

    // Indices 0 and 1 are the offsets, 2, 3 and 5 the node, layer and edge distances, 4 the
    // deviation angle, and 6 and 7 the generic tree distances.
    UGCTextField tf = null;

    // pick the right field
    switch (fieldName) {

      case 0: tf=tfOffX_; break;
      case 1: tf=tfOffY_; break;

      case 2: tf=tfDistNodes_;  break;
      case 3: tf=tfDistLayers_; break;
      case 5: tf=tfDistEdges_;  break;

      case 4: tf=tfDevAngle_; break;

      // REM: subcases here for Generic Tree options
      case 6: tf=tfDistLayers_; break;// REM the same text fields
      case 7: tf=tfDistNodes_; break;
    }

    // Returns -1 for an unmapped index, or when the mapped field was not created for this layout
    // type.
    if (tf==null) return -1;

    // if it exists, try to parse it
    try {
      // parseInt rejects surrounding spaces and empty text, which leads to the fallback below.
      return Integer.parseInt(tf.getText());

    } catch (NumberFormatException ex) {
      // After tracing the exception, the value currently stored in the layout for the same index
      // is returned, so bad input leaves the setting unchanged.
      UTrace.dump(ex);

      // restore old value
      switch (fieldName) {
        case 0: return layoutY_.offsX_;
        case 1: return layoutY_.offsY_;

        case 2: return layoutY_.distNodes_;
        case 3: return layoutY_.distLayers_;
        case 5: return layoutY_.distEdges_;

        case 4: return layoutY_.devAngle_;

        // REM: subcases here for Generic Tree options
        case 6: return layoutY_.genTree_.distHorz;
        case 7: return layoutY_.genTree_.distVert;

      }

    } // try

    return -1;
  }


} // YOptsDlg
