/*
 * A small drop-down that lists the titles of a JTabbedPane's tabs so the user can switch tabs from
 * it. Its inner model stores no titles; it reads them from the tab pane each time it is asked.
 * Under SynthTabbedPaneUI only tabs that the UI reports as noticeable are listed, so combo indexes
 * and tab indexes are translated in both directions. The model listens to the pane for added and
 * removed tabs and for selection changes, and its actionPerformed handles the popup commands.
 * updateModel must run before the model is queried, because most model methods use the pane
 * directly.
 */
package com.sap.plaf.synth;

import java.awt.AWTKeyStroke;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.UIResource;

public class TabbedPaneSelectionCombobox<E> extends JComboBox<E> implements UIResource, NovaFocusPaintI {

  /**
   * Last index passed to setSelectedIndex. Any value other than -1 overrides the index the
   * superclass would derive from the model's selected item.
   */
  int mSelectedIndex = -1;

  @Override
  public void updateUI() {
    this.setUI(new TabbedPaneSelectionComboBoxUI());
  }

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(17, 17); // Special size for the combo box.
  }

  @Override
  public void setSelectedIndex(int anIndex) {
    mSelectedIndex = anIndex;
    super.setSelectedIndex(anIndex);
  }

  @Override
  public int getSelectedIndex() {
    if (mSelectedIndex != -1) {
      return mSelectedIndex;
    }
    return super.getSelectedIndex();
  }

  // Removes from the focus traversal keys all keystrokes that are bound in the
  // combo's ancestor input map.
  @Override
  public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
    Set<AWTKeyStroke> tKeys = super.getFocusTraversalKeys(id);
    // Copied before keys are removed, because the AWT returns the traversal key set unmodifiable.
    tKeys = new HashSet<AWTKeyStroke>(tKeys);

    KeyStroke[] inputKeys = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).allKeys();

    if (inputKeys != null) {
      for (int i = 0; i < inputKeys.length; i++) {
        KeyStroke inputKey = inputKeys[i];
        if (tKeys.contains(inputKey)) {
          tKeys.remove(inputKey);
        }
      }
    }
    return tKeys;
  }

  public void updateModel(JTabbedPane tabPane) {
    // Each call installs a fresh model. setModel comes first, so the combo is already bound to the
    // model when setDataModel makes it listen to the pane.
    TabComboBoxModel model = new TabComboBoxModel();
    setModel(model);
    model.setDataModel(tabPane);
  }

  public class TabComboBoxModel extends DefaultComboBoxModel
      implements ActionListener, ContainerListener, ChangeListener {
    Object selectedObject;

    JTabbedPane mTabbedPane;

    TabComboBoxModel() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // On showPopup, the current tab's title becomes the selected item, so the opened list starts
      // on the active tab.
      if (e.getActionCommand().equals("showPopup") && mTabbedPane != null) {
        this.setSelectedItem(mTabbedPane.getTitleAt(mTabbedPane.getSelectedIndex()));
      } else if (e.getActionCommand().equals("hidePopup") && (mTabbedPane != null)
          && (selectedObject != null)) {
        // On hidePopup, the pane changes only when the chosen title differs from the active tab.
        // With duplicate titles, the first matching tab wins.
        if (!mTabbedPane.getTitleAt(mTabbedPane.getSelectedIndex()).equals(selectedObject)) {
          for (int i = 0; i < mTabbedPane.getTabCount() - 0; i++) {
            if (mTabbedPane.getTitleAt(i).equals(selectedObject)) {
              mTabbedPane.setSelectedIndex(i);
              return;
            }
          }
        }
      }
    }

    public void setDataModel(JTabbedPane tabbedPane) {
      // Listeners on an earlier pane are removed first, so one model never reacts to two panes.
      // tabbedPane must not be null.
      if (mTabbedPane != null) {
        mTabbedPane.removeContainerListener(this);
        mTabbedPane.removeChangeListener(this);
      }
      mTabbedPane = tabbedPane;
      mTabbedPane.addContainerListener(this);
      mTabbedPane.addChangeListener(this);
    }

    @Override
    public Object getElementAt(int index) {
      TabbedPaneUI tabUI = mTabbedPane.getUI();
      if (tabUI instanceof SynthTabbedPaneUI) {
        int tabIndex = selectionComboToTabStripIndex(index);
        if (tabIndex != -1) {
          return mTabbedPane.getTitleAt(tabIndex);
        }
        return null;
      } else if (index >= 0 && index < mTabbedPane.getTabCount()) {
        return mTabbedPane.getTitleAt(index);
      }
      return null;
    }

    public int selectionComboToTabStripIndex(int comboIndex) {
      int retVal = -1;
      TabbedPaneUI tabUI = mTabbedPane.getUI();
      if (tabUI instanceof SynthTabbedPaneUI) {
        int realIndex = -1;
        SynthTabbedPaneUI synthUI = (SynthTabbedPaneUI) tabUI;
        if (comboIndex >= 0 && comboIndex < mTabbedPane.getTabCount()) {
          // Runs comboIndex + 1 steps. Each step moves one tab forward and, when it lands on a
          // hidden tab, jumps to whatever getNextNoticeableTabIndex returns. With tab 1 hidden,
          // and that call giving 2, combo index 1 maps to tab 2. The bound check above uses the
          // full tab count, not the visible count.
          for (int i = 0; i < comboIndex + 1; i++) {
            ++realIndex;

            // skip tabs that are not noticeable
            if (!synthUI.isTabNoticeable(realIndex)) {
              realIndex = synthUI.getNextNoticeableTabIndex(realIndex);
            }
          }
          retVal = realIndex;
        } else {
          retVal = -1;
        }
      } else {
        retVal = comboIndex;
      }
      return retVal;
    }

    /**
     * Inverse of the combo-to-tab mapping: counts noticeable tabs up to and including tabIndex,
     * minus one; e.g. tabs 0 and 2 noticeable, tab 2 gives 1. Under any other tab UI every tab
     * is listed, so the index stays as it is.
     */
    public int tabStripToSelectionComboIndex(int tabIndex) {
      int retVal = -1;
      TabbedPaneUI tabUI = mTabbedPane.getUI();
      if (!(tabUI instanceof SynthTabbedPaneUI)) {
        return tabIndex;
      }
      SynthTabbedPaneUI synthUI = (SynthTabbedPaneUI) tabUI;
      // When tabIndex is -1 (no tab selected), the loop does not run and -1 is returned.
      for (int i = 0; i <= tabIndex; i++) {
        if (synthUI.isTabNoticeable(i)) {
          retVal++;
        }
      }
      return retVal;
    }

    @Override
    public Object getSelectedItem() {
      // A stored selection always wins. Only while none is stored is the active tab's title shown,
      // mapped to its combo row.
      Object retVal = selectedObject;
      if (mTabbedPane != null) {
        if (selectedObject == null) {
          retVal = getElementAt(tabStripToSelectionComboIndex(mTabbedPane.getSelectedIndex()));
        }
      }
      return retVal;
    }

    public int getSelectedIndexOfTabbedPane() {
      return tabStripToSelectionComboIndex(mTabbedPane.getSelectedIndex());
    }

    @Override
    public int getSize() {
      int retVal = 0;
      if (mTabbedPane != null) {
        TabbedPaneUI tabUI = mTabbedPane.getUI();
        if (tabUI instanceof SynthTabbedPaneUI) {
          // Only noticeable tabs count. Without a pane the size is 0.
          int size = 0;
          for (int i = 0; i < mTabbedPane.getTabCount(); i++) {
            if (((SynthTabbedPaneUI) tabUI).isTabNoticeable(i)) {
              size++;
            }
          }
          retVal = size;
        } else {
          retVal = mTabbedPane.getTabCount();
        }
      }
      return retVal;
    }

    @Override
    public void setSelectedItem(Object anObject) {
      super.setSelectedItem(anObject);
      // The field changes and listeners are told only when the object really differs, null
      // included. Firing with -1, -1 follows the way DefaultComboBoxModel reports a selection
      // change.
      if (((selectedObject != null) && !selectedObject.equals(anObject))
          || ((selectedObject == null) && (anObject != null))) {
        selectedObject = anObject;
        fireContentsChanged(this, -1, -1);
      }
    }

    @Override
    public void componentAdded(ContainerEvent e) {
      int i = 0;
      // Reports one added row at the new child's tab index. If the child is not found as a tab,
      // nothing is fired.
      for (i = 0; i < mTabbedPane.getTabCount(); i++) {
        if (e.getChild() == mTabbedPane.getComponentAt(i)) {
          fireIntervalAdded(mTabbedPane, i, i);
          break;
        }
      }
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
      // The removed child is no longer a tab when this runs, so all rows are reported as changed.
      fireContentsChanged(this, 0, getSize());
    }

    @Override
    public void stateChanged(ChangeEvent e) {
      // Copies the current item into JComboBox's remembered selection whenever the tab selection
      // changes, so the combo's later selection checks start from it.
      selectedItemReminder = dataModel.getSelectedItem();
    }
  }

  @Override // NovaFocusPaintI
  public Rectangle getFocusInScreenBounds() {
    return new Rectangle(0, 0, 0, 0);
  }

  public int getSelectedIndexForTabStrip() {
    // Converts the combo's selected row back to a tab index. This relies on updateModel having
    // installed a TabComboBoxModel.
    return ((TabComboBoxModel) this.getModel())
        .selectionComboToTabStripIndex(this.getSelectedIndex());
  }
}
