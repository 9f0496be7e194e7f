/*
 * Builds a panel from a UTree of toggle buttons, adding each button and then its content component
 * in depth-first order, and keeps the buttons in that same order in btns_. After each click, reval
 * shows a button's content, or its child buttons, only while the button is both visible and
 * selected, then hides buttons whose parent button is hidden. In radio mode, selecting a button
 * deselects its siblings. Selection can be saved and restored as a BitSet indexed by position in
 * btns_.
 */
package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTree;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class UGCAccordion extends JPanel implements ActionListener {
  private UTree treeBtns_;
  private UGCToggleButton[] btns_;
  /**
   * Defaults to true; the constructor's "radio" property can override it.
   */
  private boolean isRadio_ = true;

  public UGCAccordion(UTree tree, Properties buttonProp) {
    super();
    if (buttonProp != null)
      isRadio_ = U.parseBoolean(buttonProp.getProperty("radio"), isRadio_);
    setLayout(new UGCFlowLayout(0, 101, 0, 0, true));
    treeBtns_ = tree;
    Vector vc = new Vector();
    // Must run before btns_ is filled from vc and before reval, which reads btns_.
    addComponents(tree, null, (UGCToggleButton[])tree.getRoots(), vc);
    btns_ = (UGCToggleButton[])vc.toArray(new UGCToggleButton[vc.size()]);
    reval();
  }
  /**
   * Returns the nearest visible component added before ug, scanning backwards in container order;
   * null when ug is the first component, is not in the panel, or nothing before it is visible.
   */
  public Component getPredecessor(UGCToggleButton ug) {
    Component[] cs = getComponents();
    if (null != cs) {
      for (int ii=1; ii < cs.length; ++ii) {
        if (null != cs[ii] && cs[ii].equals(ug)) {
          for (int pi=ii-1; pi >= 0; --pi)
            if (cs[pi].isVisible())
              return cs[pi];
        }
      }
    }
    return null;
  }

  public BitSet getSelectedButtons() {
    BitSet bt = new BitSet(btns_.length);
    for (int ii=0; ii < btns_.length; ++ii) {
      if (null != btns_[ii] && btns_[ii].isSelected())
        bt.set(ii);
    }
    return bt;
  }
  public void setSelectedButtons(BitSet bs) {
    // BitSet.size() is allocated capacity, not the highest set bit, so a set from
    // getSelectedButtons passes: for 3 buttons, new BitSet(3).size() is 64.
    if (bs.size() < btns_.length)
      return;

    for (int ii=0; ii < btns_.length; ++ii) {
      if (null != btns_[ii]) {
        btns_[ii].setSelected(bs.get(ii));
      }
    }
    reval();
  }

  public void actionPerformed(ActionEvent e) {
    if (isRadio_) {
      UGCToggleButton b = (UGCToggleButton)e.getSource();
      if (b.isSelected()) {
        UGCToggleButton[] sis = (UGCToggleButton[])
           treeBtns_.getSiblings(b);
        for (int ii=0; ii < sis.length; ++ii)
          if (null != sis[ii] && b != sis[ii])
            sis[ii].setSelected(false);
      }
    }
    reval();
    revalidate();
  }
  private void addComponents(UTree tree, UGCToggleButton pbtn,
     UGCToggleButton[] bts, Vector vc) {
    if (null == bts)
      return;
    // A button with children gets itself as its selected component, which reval reads as "this
    // button's content is its child buttons".
    if (null != pbtn)
      pbtn.setSelectedComponent(pbtn);
    for (int ii=0; ii < bts.length; ++ii) {
      if (null != bts[ii]) {
        add(bts[ii]);
        JComponent comp = bts[ii].getSelectedComponent();
        if (null != comp)
          add(comp);
        vc.add(bts[ii]);
        bts[ii].addActionListener(this);
        addComponents(tree, bts[ii], (UGCToggleButton[])
           tree.getChildren(bts[ii]), vc);
      }
    }
  }
  private void reval() {
    for (int ii=0; ii < btns_.length; ++ii) {
      if (null != btns_[ii]) {
        JComponent comp = btns_[ii].getSelectedComponent();
        if (null != comp) {
          if (comp == btns_[ii]) {
            UGCToggleButton[] bts = (UGCToggleButton[])
                treeBtns_.getChildren(comp);
            for (int jj=0; jj < bts.length; ++jj) {
              if (null != bts[jj])
                bts[jj].setVisible(btns_[ii].isVisible() && btns_[ii].isSelected());
            }
          }
          else
            comp.setVisible(btns_[ii].isVisible() && btns_[ii].isSelected());
        }
      }
    }
    UGCToggleButton[] stb = (UGCToggleButton[])
    treeBtns_.toArray(new UGCToggleButton[treeBtns_.getSize()],
        treeBtns_.getRoots());
    // A visible button whose tree parent is a hidden button is hidden too; buttons are visited in
    // the order UTree.toArray returns them from the roots.
    for (int ii=0; ii < stb.length; ++ii) {
      if (null != stb[ii] && stb[ii].isVisible()) {
        Object obj = treeBtns_.getParent(stb[ii]);
        if (null != obj && (obj instanceof UGCToggleButton) &&
                !((UGCToggleButton)obj).isVisible())
            stb[ii].setVisible(false);
      }
    }
  }
}
