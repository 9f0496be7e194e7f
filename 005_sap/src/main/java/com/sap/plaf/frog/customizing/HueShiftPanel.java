package com.sap.plaf.frog.customizing;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* This class defines the <code>Hue Shift Panel</code> of the <i>Frog Customizing Tool</i>-Dialog.<br>
* <br>
* <b>Specification:</b>
* <pre>
*
* This class defines methods for the frog_tool dialog.
*
* void setImages();<br>
* String getSelectedThemeName();<br>
* String getCreatedThemeName();<br>
* void update(String[] themeNames, String[] designNames, HueShiftTheme selectedTheme, Image previewImage);<br>
* void addActionListener(ActionListener l);<br>
* void removeActionListener(ActionListener l);<br>
* int getForegroundValue();<br>
* void setForegroundValue(int value);<br>
* int getBackgroundValue();<br>
* void setBackgroundValue(int value);<br>
* void setDeleteButtonEnabled(boolean b);<br>
* void setSaveAsDialog(JDialog dialog);<br>
* void setPreviewImage(Image img, String type);
* </pre>
*/
public class HueShiftPanel extends JPanel implements HueShiftDialogI {
  /**
   * Shared by every panel instance; paint draws it twice, below each scroll bar, only once it has
   * been set.
   */
  private static Image          mRainbowImage;
  protected JLabel              mThemeNameText;
  protected JLabel              mThemeNameLabel;
  protected JLabel              mDesignNameLabel;
  private JComboBox             mDesignNameComboBox;
  private JScrollPane           mScrollPane;
  private JList                 mThemeList;
  private PicPanel              mPreviewPicPanel;
  private JCheckBox             JCheckBox1;
  protected JLabel              JLabel3;
  protected JLabel              JLabel1;
  private JScrollBar            mForegroundScrollBar;
  protected JLabel              JLabel2;
  private JScrollBar            mBackgroundScrollBar;
  protected JButton             mSaveAsButton;
  protected JButton             mDeleteButton;
  protected JButton             mRestoreButton;
  private String                mCreatedThemeName;
  /**
   * Last value this panel set or passed on for the foreground bar; the adjustment listener
   * compares against it to tell a user drag from a programmatic change.
   */
  private static int            mOldForegroundScrollValue;
  private static int            mOldBackgroundScrollValue;
  private Vector                mListenerList;
  private SaveAsDialog          mSaveAsDialog;
  private JFrame                mPrefWindow;
  /**
   * Vertical base offset for the rows below the design combo box; paint also uses it to place the
   * rainbow strips.
   */
  int y  = 29;
  int x  = 4;

  /**
   * Instantiates a new <code>Hue Shift Panel</code>.
   */
  public HueShiftPanel() {
    // All labels and buttons share this font, so their preferred widths below are measured with
    // it.
    Font theControlFont = UIManager.getFont("controlFontConstSize");
    int   designNameLabelWidth = 45;
    // Absolute layout: every child gets explicit bounds, so moving one control means adjusting its
    // neighbours by hand.
    setLayout(null);
    setBounds(2, 27, 517, 318);
    int listWidth  = 208;
    int listHeight = 143;
    int buttonWidth = 82;
    mSaveAsButton = new JButton();
    mSaveAsButton.setText("Save As");
    mSaveAsButton.setActionCommand("jbutton");
    mSaveAsButton.setEnabled(true);
    mSaveAsButton.setFont(theControlFont);
    // The button column is as wide as the widest caption, but at least 82 pixels.
    buttonWidth = Math.max(buttonWidth, mSaveAsButton.getPreferredSize().width);
    mDeleteButton = new JButton();
    mDeleteButton.setText("Delete");
    mDeleteButton.setActionCommand("jbutton");
    mDeleteButton.setEnabled(false);
    mDeleteButton.setFont(theControlFont);
    buttonWidth = Math.max(buttonWidth, mDeleteButton.getPreferredSize().width);
    mRestoreButton = new JButton();
    mRestoreButton.setText("Restore");
    mRestoreButton.setActionCommand("jbutton");
    mRestoreButton.setEnabled(true);
    mRestoreButton.setFont(theControlFont);
    buttonWidth = Math.max(buttonWidth, mRestoreButton.getPreferredSize().width);
    // Capped at 110 so long captions cannot squeeze the two side columns too far.
    buttonWidth = Math.min(buttonWidth, 110);
    int deltaButton = 7;
    // Inner width after the outer margin x on both sides. With no insets: 517 - 8 = 509.
    int panelWidth = getBounds().width - 2 * x - getInsets().left - getInsets().right;
    // Two equal side columns split what is left after the button column and its two 7 pixel gaps.
    // Example: button width 82 gives (509 - 82 - 14) / 2 = 206.
    listWidth = (panelWidth - buttonWidth - 2 * deltaButton) / 2;
    int buttonPosX = x + listWidth + deltaButton;
    int pictPosX   = buttonPosX + buttonWidth + deltaButton;
    // Horizontal centre of the button column; the link check box and its label are centred on it.
    int centerX    = buttonPosX + buttonWidth / 2;

    // The design combo box overrides its focus keys so keys bound in its ancestor input map reach
    // their bindings instead of moving focus.
    mDesignNameComboBox = new JComboBox() {
      //this is to avoid that the CTRL+TAB will switch the focus instead of triggering its key binding
      public Set getFocusTraversalKeys(int id) {
        Set tKeys = super.getFocusTraversalKeys(id);
        // Copied before removing keys, so the set returned by the superclass is not changed.
        tKeys = new HashSet(tKeys);
        KeyStroke[] inputKeys = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).allKeys();
        if (inputKeys != null) {
          for (int i = 0; i < inputKeys.length; i++) {
            KeyStroke inputKey = inputKeys[i];
            // Only keys that are both focus keys and bound keys are dropped; all other traversal
            // keys still work.
            if (tKeys.contains(inputKey)) {
              tKeys.remove(inputKey);
            }
          }
        }
        return tKeys;
      }
    };
    mDesignNameComboBox.setBounds(57, 9, 153, 20);
    mDesignNameComboBox.setFont(theControlFont);
    add(mDesignNameComboBox);
    // The panel itself handles the combo box's action events and turns them into a design-selected
    // event.
    mDesignNameComboBox.addActionListener(this);

    mDesignNameLabel = new JLabel();
    mDesignNameLabel.setBounds(x, 9, designNameLabelWidth, 23);
    mDesignNameLabel.setText("Theme:");
    mDesignNameLabel.setFont(theControlFont);
    add(mDesignNameLabel);

    mThemeNameLabel = new JLabel();
    mThemeNameLabel.setText("Scheme:");
    mThemeNameLabel.setBounds(x, y + 7, 49, 23);
    mThemeNameLabel.setFont(theControlFont);
    add(mThemeNameLabel);

    mThemeNameText = new JLabel();
    add(mThemeNameText);
    mThemeNameText.setBounds(57, y + 7, 230, 23);
    mThemeNameText.setFont(theControlFont);

    mScrollPane = new JScrollPane();
    mScrollPane.setOpaque(true);
    add(mScrollPane);
    mScrollPane.setBounds(x, y + 33, listWidth, listHeight);
    mScrollPane.getViewport().add(mThemeList);

    // The list is created here and then placed in the scroll pane viewport.
    mThemeList = new JList();
    mThemeList.setBounds(0, y + 0, listWidth - 1, listHeight - 3);
    mScrollPane.getViewport().add(mThemeList);

    mPreviewPicPanel = new PicPanel();
    mPreviewPicPanel.setLayout(null);
    add(mPreviewPicPanel);
    mPreviewPicPanel.setBackground(Color.red);
    // The preview panel mirrors the theme list: same top and size, in the right column.
    mPreviewPicPanel.setBounds(pictPosX, y + 33, listWidth, listHeight);
    mPreviewPicPanel.setOpaque(true);

    JCheckBox1 = new JCheckBox();
    Dimension dim = JCheckBox1.getPreferredSize();
    // Centred under the link label in the button column. When selected, moving one scroll bar
    // moves the other by the same step.
    JCheckBox1.setBounds(centerX - dim.width / 2, y + 193 , 17, 18);
    add(JCheckBox1);

    JLabel3 = new JLabel();
    JLabel3.setText("< Link >");
    JLabel3.setFont(theControlFont);
    dim = JLabel3.getPreferredSize();
    JLabel3.setForeground(Color.black);
    JLabel3.setBounds(centerX - dim.width / 2, y + 172, dim.width, 24);
    add(JLabel3);

    add(mSaveAsButton);
    mSaveAsButton.setBounds(buttonPosX, y + 33, buttonWidth, 23);
    add(mDeleteButton);
    mDeleteButton.setBounds(buttonPosX, y + 61, buttonWidth, 23);
    add(mRestoreButton);
    mRestoreButton.setBounds(buttonPosX, y + 89, buttonWidth, 23);

    mForegroundScrollBar = new JScrollBar();
    mForegroundScrollBar.setOrientation(JScrollBar.HORIZONTAL);
    add(mForegroundScrollBar);
    mForegroundScrollBar.setBounds(2, y + 225, listWidth, 17);

    mBackgroundScrollBar = new JScrollBar();
    mBackgroundScrollBar.setOrientation(JScrollBar.HORIZONTAL);
    add(mBackgroundScrollBar);
    // With the default visible amount of 10, a maximum of 110 lets the value range over 0 to 100.
    mForegroundScrollBar.setMaximum(110);
    mBackgroundScrollBar.setMaximum(110);
    // The background bar sits in the right column, under the preview.
    mBackgroundScrollBar.setBounds(pictPosX, y + 225, listWidth, 17);

    JLabel1 = new JLabel();
    JLabel1.setText("Foreground Color:");
    JLabel1.setFont(theControlFont);
    add(JLabel1);
    JLabel1.setForeground(Color.black);
    JLabel1.setBounds(2, y + 201, listWidth, 24);

    JLabel2 = new JLabel();
    JLabel2.setText("Background Color:");
    JLabel2.setFont(theControlFont);
    add(JLabel2);
    JLabel2.setForeground(Color.black);
    JLabel2.setBounds(pictPosX, y + 201, listWidth, 24);

    // Install listener for the jlist
    SymListSelection lSymListSelection = new SymListSelection();
    mThemeList.addListSelectionListener(lSymListSelection);
    SymMouse aSymMouse = new SymMouse();
    mThemeList.addMouseListener(aSymMouse);
    // Add action listener to the buttons
    mRestoreButton.addActionListener(this);
    mSaveAsButton.addActionListener(this);
    mDeleteButton.addActionListener(this);
    SymAdjustment lSymAdjustment = new SymAdjustment();
    mForegroundScrollBar.addAdjustmentListener(lSymAdjustment);
    mBackgroundScrollBar.addAdjustmentListener(lSymAdjustment);
    // Must exist before any event can reach fireActionPerformed.
    mListenerList = new Vector();
  }

  //------------------------------------------------------------------------------
  /**
   * Sets attribute <code>mSaveAsDialog</code>.
   */
  public void setSaveAsDialog(JDialog dialog) {
    // Only a SaveAsDialog is kept; any other dialog is ignored and leaves the previous one in
    // place.
    if (dialog instanceof SaveAsDialog) {
      mSaveAsDialog = (SaveAsDialog)dialog;
      // The dialog's OK and Cancel actions come back to this panel's actionPerformed through their
      // action commands.
      mSaveAsDialog.addActionListener(this);
    }
  }

  //------------------------------------------------------------------------------
  /**
   * Paints the <i>Rainbow-Image</i>.
   *
   * @param   g Window-Graphics context.
   */
  public void paint(Graphics g) {
    // The children are painted first, then the two rainbow strips are drawn over the panel at
    // fixed positions.
    super.paint(g);
    if (mRainbowImage != null) {
      // The whole image is drawn unscaled, with its left edge at x 49, below the foreground bar.
      g.drawImage(mRainbowImage, 49, y + 250,  49+mRainbowImage.getWidth(null),y + 250+mRainbowImage.getHeight(null),
                  0, 0, mRainbowImage.getWidth(null), mRainbowImage.getHeight(null), null);
      g.drawImage(mRainbowImage, 349, y + 250, 349+mRainbowImage.getWidth(null), y + 250+mRainbowImage.getHeight(null),
                  0, 0, mRainbowImage.getWidth(null), mRainbowImage.getHeight(null), null);
    }
  }

  //------------------------------------------------------------------------------
  /**
   * Returns the name of the current selected theme.
   *
   * @return name of selected theme.
   */
  public String getSelectedThemeName() {
    // Null when nothing is selected in the list.
    return (String)mThemeList.getSelectedValue();
  }

  //------------------------------------------------------------------------------
  /**
   * Returns the name of the new created theme.
   *
   * @return name of created theme.
   */
  public String getCreatedThemeName() {
    // The name typed into the Save As dialog on its last OK; it is set even when the name is
    // rejected as empty.
    return mCreatedThemeName;
  }

  //------------------------------------------------------------------------------
  /**
   * Sets attribute <code>mForegroundScrollBar</code> to value.
   */
  public void setForegroundValue(int value) {
    // The remembered value is updated before the bar moves, so the adjustment event this triggers
    // does not count as a user drag.
    mOldForegroundScrollValue = value;
    mForegroundScrollBar.setValue(value);
  }

  //------------------------------------------------------------------------------
  /**
   * Returns attribute <code>mForegroundScrollBar</code>.
   *
   * @return attribute <code>mForegroundScrollBar</code>
   */
  public int getForegroundValue() {
    return mForegroundScrollBar.getValue();
  }

  //------------------------------------------------------------------------------
  /**
   * Sets attribute <code>mBackgroundScrollBar</code> to value.<br>
   *
   * @param value new value.
   */
  public void setBackgroundValue(int value) {
    // The remembered value is updated before the bar moves, so the adjustment event this triggers
    // does not count as a user drag.
    mOldBackgroundScrollValue = value;
    mBackgroundScrollBar.setValue(value);
  }

  //------------------------------------------------------------------------------
  /**
   * Returns attribute <code>mBackgroundScrollBar</code>.
   *
   * @return attribute <code>mBackgroundScrollBar</code>
   */
  public int getBackgroundValue() {
    return mBackgroundScrollBar.getValue();
  }

  //------------------------------------------------------------------------------
  /**
   * Sets the text of <code>mThemeNameText</code>.
   */
  public void setCurrentThemeName(String name) {
    mThemeNameText.setText(name);
  }

/**
  * Methode fuer Weitergabe eines Themen Namens
  *
  */
  public void setThemeListSelectedValue(String themeName) {
    // Selects the name and scrolls it into view; a name not in the list leaves the selection as it
    // is.
    mThemeList.setSelectedValue(themeName, true);
  }

  //------------------------------------------------------------------------------
  /**
   * Updates the current theme name, the list of available themes and the design combo box.
   *
   * @param themeNames List of available themes.
   * @param designNames List of available designs.
   * @param selectedTheme the current theme.
   * @param previewImage not used here.
   *
   */
  public void update(String[] themeNames, String[] designNames, HueShiftTheme selectedTheme, Image previewImage) {
    // The list is filled before the selection is set, so the selected name can be found in the new
    // data.
    fillThemeList(themeNames);
    setCurrentThemeName(selectedTheme.getName());
    setThemeListSelectedValue(selectedTheme.getName());
    // Refilling the combo box fires its action events, which this panel passes on as
    // design-selected events.
    mDesignNameComboBox.removeAllItems();
    for (int i = 0; i < designNames.length; i++) {
      mDesignNameComboBox.addItem(designNames[i]);
    }
    // The combo box ends on the root theme of the selected theme.
    mDesignNameComboBox.setSelectedItem(selectedTheme.getRootThemeName());
  }

  //------------------------------------------------------------------------------
  /**
   * Sets the preview-image.
   *
   * @param img Image to show in the preview-panel.
   * @param type not used here.
   *
   */
  public void setPreviewImage(Image img, String type) {
    mPreviewPicPanel.setImage(img);
    mPreviewPicPanel.repaint();
  }

  //------------------------------------------------------------------------------
  /**
   * Does nothing in this panel.
   */
  public void setImages() {}

  //------------------------------------------------------------------------------
  /**
   * Adds an action-listener-object.<br>
   *
   * @param l new action-listener-object
   */
  public void addActionListener(ActionListener l) {
    mListenerList.addElement(l);
  }

  //------------------------------------------------------------------------------
  /**
   * Removes an action-listener-object.<br>
   *
   * @param l action-listener-object to remove
   */
  public void removeActionListener(ActionListener l) {
    mListenerList.removeElement(l);
  }

  //------------------------------------------------------------------------------
  /**
   * Sets the new enabling-status of the <code>Delete</code> button.<br>
   */
  public void setDeleteButtonEnabled(boolean b) {
    mDeleteButton.setEnabled(b);
  }

  //------------------------------------------------------------------------------
  /**
   * Passes the <code>ActionEvent</code> to the real action listeners (e.g. Controller).
   *
   * @param event passed action event.
   */
  public void actionPerformed(ActionEvent event) {
    // Buttons are told apart by their source, because all three share one action command. Dialog
    // events are told apart by their command.
    String actionCommand = event.getActionCommand();
    Object object = event.getSource();
    if (object == mRestoreButton) {
      mRestoreButton_actionPerformed(event);
    } else if (object == mSaveAsButton) {
      mSaveAsButton_actionPerformed(event);
    } else if (object == mDeleteButton) {
      mDeleteButton_actionPerformed(event);
    } else if (actionCommand.equals("CancelSaveAsDialog")) {
      // Cancel only closes the dialog; no event is passed on to the listeners.
      mSaveAsDialog.dispose();
    } else if (actionCommand.equals("OKSaveAsDialog")) {
      saveTheme();
    } else if (object == mDesignNameComboBox) {
      mDesignNameComboBox_actionPerformed(event);
    }
  }

  //------------------------------------------------------------------------------
  /**
   * Design selected.<br>
   *
   * @param event passed action event.
   */
  protected void mDesignNameComboBox_actionPerformed(ActionEvent event) {
    fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "VisualSetting.DesignSelected"));
  }

  //------------------------------------------------------------------------------
  /**
   * Restore themes.<br>
   *
   * @param event passed action event.
   */
  protected void mRestoreButton_actionPerformed(ActionEvent event) {
    fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "VisualSetting.RestoreThemes"));
  }

  //------------------------------------------------------------------------------
  /**
   * Save this theme as.<br>
   *
   * @param event passed action event.
   */
  protected void mSaveAsButton_actionPerformed(ActionEvent event) {
    // These local x and y hide the layout fields of the same name.
    Rectangle r = null;
    Component comp = null;
    int x = 0;
    int y = 0;
    // Determine position of dialog
    if (mSaveAsDialog != null) {
      mSaveAsDialog.setText(mThemeNameText.getText());
      // First determine the JFrame where the dialog belongs
      comp = getParent();
      // Walks up the parent chain to the first enclosing JFrame.
      while (comp != null) {
        if (comp instanceof JFrame) {
          r = ((JFrame)comp).getBounds();
          // Stop loop
          comp = null;
        } else {
          comp = comp.getParent();
        }
      }
      // Center the dialog on the frame
      if (r != null) {
        // Centres the dialog on the frame. Example: frame at x 100, width 800, dialog width 385
        // gives 100 + 400 - 192 = 308.
        x = r.x + r.width/2 - mSaveAsDialog.getSize().width/2;
        y = r.y + r.height/2 - mSaveAsDialog.getSize().height/2;
      }
      // With no enclosing frame the dialog is placed at 0,0.
      mSaveAsDialog.setLocation(x,y);
      // Show dialog
      mSaveAsDialog.show();
    }
  }

  //------------------------------------------------------------------------------
  /**
   * Delete this theme.<br>
   *
   * @param event passed action event.
   */
  protected void mDeleteButton_actionPerformed(ActionEvent event) {
    fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "VisualSetting.DeleteTheme"));
  }

  //------------------------------------------------------------------------------
  /**
   * Fires the <code>ActionEvent</code> to all registered action listeners (Controller).
   *
   * @param evt the action event
   */
  protected void fireActionPerformed(ActionEvent evt) {
    // Listeners are called in the order they were added, on the calling thread.
    ActionListener lsnr;
    Enumeration en = mListenerList.elements();
    while (en.hasMoreElements()) {
      lsnr = (ActionListener)en.nextElement();
      lsnr.actionPerformed(evt);
    }
  }

  //------------------------------------------------------------------------------
  /**
   * Save this theme.<br>
   */
  protected void saveTheme() {
    mCreatedThemeName = mSaveAsDialog.getText();
    // handle exception if the string is empty
    if (mCreatedThemeName.equals("")) {
      mSaveAsDialog.dispose();
      javax.swing.JOptionPane.showMessageDialog(mPrefWindow, "This was not a valid name", "Save Error Dialog", JOptionPane.WARNING_MESSAGE);
    } else {
      // Listeners are notified before the dialog is closed; they can read the name through
      // getCreatedThemeName.
      fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "VisualSetting.SaveTheme"));
      mSaveAsDialog.dispose();
    }
  }

  //-----------------------------------------------------------------------------
  /**
   * Fills the themes into the theme list.
   * @param themelist Theme names to select
   */
  public void fillThemeList(String[] themelist) {
    // Sorts the caller's array in place, so its order also changes for the caller.
    Arrays.sort(themelist);
    // The list is created with values
    if (mThemeList == null) {
      mThemeList = new JList(themelist);
    } else {
      mThemeList.setListData(themelist);
    }
  }

  //-----------------------------------------------------------------------------
  /**
   * Attributeklasse fuer die ueber den Mousclick angesprochenen Listener.
   *
   */
  public class SymListSelection implements ListSelectionListener {

    /** Fuehrt beim Selektieren der Listbox den Handler aus. */
    public void valueChanged(ListSelectionEvent event) {
      Object object = event.getSource();
      // Intermediate selection events during a drag are skipped, so each final selection is
      // handled once.
      if ((object == mThemeList) && (!((JList)object).getValueIsAdjusting())) {
        mThemeList_valueChanged();
      }
    }
  }

  //-----------------------------------------------------------------------------
  /**
   * Handler fuer die Single-Listbox (Mouseclick auf den Themenname in der ScrollPane)
   *
   */
  public void mThemeList_valueChanged() {
    // Exceptions from the listeners are swallowed here, so a failing listener does not stop list
    // handling. In that case the name label is not updated.
    try {
      String currentThemeName = (String)mThemeList.getSelectedValue();
      mThemeList.setEnabled(true);
      // Also runs on every mouse press over the list, so clicking the already selected theme fires
      // the event again.
      fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "VisualSetting.ThemeSelected"));
      setCurrentThemeName(currentThemeName);
    } catch (Exception ex) {
      // Do nothing...
    }
  }

  //-----------------------------------------------------------------------------
  /**
   * Listener for mouse events.
   */
  public class SymMouse extends MouseAdapter {
    public void mousePressed(MouseEvent event) {
      Object object = event.getSource();
      if (object == mThemeList) {
        mThemeList_valueChanged();
      }
    }
  }

  //------------------------------------------------------------------------------
  /**
   * Prueft ob der Scrollbar vom User manuell bewegt wurde,<br>
   * und nicht durch den Linkscheckbox wenn dieser aktiviert ist.<br>
   *
   * @return entweder true oder false.
   */
  private boolean isForegroundScrollbarManualDragged() {
    // True when the bar no longer holds the value last set by this panel, that is when the user
    // moved it.
    if (mForegroundScrollBar.getValue()-mOldForegroundScrollValue!=0) {
      return true;
    } else {
      return false;
    }
  }

  //------------------------------------------------------------------------------
  /**
   * Prueft ob der Scrollbar vom User manuell bewegt wurde,<br>
   * und nicht durch den Linkscheckbox wenn dieser aktiviert ist.<br>
   *
   * @return entweder true oder false.
   */
  private boolean isBackgroundScrollbarManualDragged() {
    // True when the bar no longer holds the value last set by this panel, that is when the user
    // moved it.
    if (mBackgroundScrollBar.getValue()-mOldBackgroundScrollValue!=0) {
      return true;
    } else {
      return false;
    }
  }

  //------------------------------------------------------------------------------
  /**
   * Listener for the scroll events.
   */
  public class SymAdjustment implements AdjustmentListener {

    int rangeValue;

    public void adjustmentValueChanged(AdjustmentEvent event) {
      Object object = event.getSource();
      if ((object == mForegroundScrollBar) && (isForegroundScrollbarManualDragged())) {
        if (JCheckBox1.isSelected()) {
          // The background moves by the same step as the foreground. Example: background 40,
          // foreground moved from 20 to 25 gives 45.
          rangeValue = getBackgroundValue()+(getForegroundValue()-mOldForegroundScrollValue);
          // Wraps around instead of clamping. Reaching 100 or more jumps to 0, and reaching 0 or
          // less jumps to 100, so the hue keeps cycling.
          if (rangeValue>=100) { // this is to handle an outbreak of value range
            rangeValue=0;
          } else if (rangeValue<=0) {
            rangeValue=100;
          }
          // setBackgroundValue records the new value first, so the nested adjustment event for the
          // background bar is ignored.
          setBackgroundValue(rangeValue);
          mBackgroundScrollBar_adjustmentValueChanged(event);
          mOldBackgroundScrollValue=mBackgroundScrollBar.getValue();
        }
        mForegroundScrollBar_adjustmentValueChanged(event);
        // Records the user's value so the next event only counts further movement.
        mOldForegroundScrollValue=mForegroundScrollBar.getValue();
      } if ((object == mBackgroundScrollBar) && (isBackgroundScrollbarManualDragged())) {
        if (JCheckBox1.isSelected()) {
          // Mirror of the foreground case: the foreground follows the background's step, with the
          // same wrap-around.
          rangeValue = getForegroundValue()+(getBackgroundValue()-mOldBackgroundScrollValue);
          if (rangeValue>=100) {
            rangeValue=0;
          } else if (rangeValue<=0) {
            rangeValue=100;
          }
          setForegroundValue(rangeValue);
          mForegroundScrollBar_adjustmentValueChanged(event);
          mOldForegroundScrollValue = mForegroundScrollBar.getValue();
        }
        mBackgroundScrollBar_adjustmentValueChanged(event);
        mOldBackgroundScrollValue = mBackgroundScrollBar.getValue();
      }
    }
  }

  //------------------------------------------------------------------------------
  /**
   * Background scrollbar changed.<br>
   *
   * @param event passed adjustment event.
   */
  protected void mBackgroundScrollBar_adjustmentValueChanged(AdjustmentEvent event) {
    fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "VisualSetting.BackgroundChanged"));
  }

  //------------------------------------------------------------------------------
  /**
   * Foreground scrollbar changed.<br>
   *
   * @param event passed adjustment event.
   */
  protected void mForegroundScrollBar_adjustmentValueChanged(AdjustmentEvent event) {
    fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "VisualSetting.ForegroundChanged"));
  }

  //------------------------------------------------------------------------------
  /**
   * Sets the rainbow image.
   *
   * @param rainbowImage the rainbow image
   */
   public void setRainbowImage(Image rainbowImage) {
     mRainbowImage = rainbowImage;
   }

  //-----------------------------------------------------------------------------
  /**
   * Sorts the given array of strings alphabetically.
   *
   * @return The original string array, now sorted.
   */
  public static String[] sortStringArray(String[] m) {
    boolean change;
    for (int i=m.length-1; i>0; i--) {
      change=false;
         for (int j=0; j<i; j++) {
           if (m[j+1].compareTo(m[j]) < 0) {
             String t = m[j];
             m[j] = m[j+1];
             m[j+1] = t;
             change=true;
           }
         }
         if (!change) {
           break;
         }
    }
    return(m);
  }

  //-----------------------------------------------------------------------------
  /**
   * Required by the interface; has no function in this panel.
   */
  public JList getSystemList() {
    // Always null here.
    return null;
  }

  //------------------------------------------------------------------------------
  /**
   * Gets attribute <code>mDesignNameComboBox</code>.
   *
   * @return  attribute <code>mDesignNameComboBox</code>
   */
  public String getSelectedDesignName() {
    // Null when the combo box is empty.
    return (String)mDesignNameComboBox.getSelectedItem();
  }

  //------------------------------------------------------------------------------
  /**
   * Required by the interface; does nothing in this panel.
   *
   * @param types ignored
   */
  public void addHueShiftDesigns(String[] types) {
  }

  //-----------------------------------------------------------------------------
  /**
   * Required by the interface; does nothing in this panel.
   *
   */
  public void update(String[] themeNames, String selectedThemeName, Image img) {
  }
}
