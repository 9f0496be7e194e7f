package com.sap.platin.r3.personas;

import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.r3.control.GuiMainWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The Flavor gallery presents all the available flavors to the user and lets 
 * him choose flavors or remove them.
 */
public class PersonasFlavorGallery extends JPanel implements ComponentListener,
                                                             PropertyChangeListener,
                                                             ListSelectionListener,
                                                             MouseListener,
                                                             MouseMotionListener,
                                                             ActionListener,
                                                             KeyListener,
                                                             ChangeListener {
 /** The glass pane of the window */
  private Component mLayer;

  /** The title panel of the gallery */
  private JPanel mTitlePane;
  
  /** The title of the gallery pane */
  private JLabel mTitle;

  /** The search field */
  private JTextField mSearchField;

  /** The close button */
  private JButton mCloseButton;

  /** The scroll pane that holds the flavor list */
  private JScrollPane mScrollPane;

  /** The flavor list */
  private MyJTable mFlavorTable;

  /** The status panel */
  private JPanel mStatusPanel;

  /** The status text */
  private JLabel mStatusText;
  
  /** The flavor selector */
  PersonasSelector mSelector;
  
  /** The default size */
  private Dimension mDefaultSize = new Dimension(492, 540);

  /** The timer for delaying the search field update of the gallery */
  private Timer mTimer;

  /** The flavor gallery data */
  private FlavorGallery mGallery;

  /** Sample component height in pixels */
  private int mSampleHeight = 160;
  
  private int mStatusHeight = 26;
  
  private FlavorGallerySample sampleEditor;
  
  /**
   * Creates a new gallery object.
   * 
   * @param theWindow  The window to be covered by the gallery
   * @param selector   The flavor selector
   */
  public PersonasFlavorGallery(GuiMainWindow theWindow, PersonasSelector selector) {
    super();
    
    // listen for size changes of the window's glass pane
    mLayer = theWindow.getRootPane().getGlassPane();
    // Resizing the glass pane recomputes the gallery bounds, so the gallery stays anchored under
    // the selector.
    mLayer.addComponentListener(this);

    // set the border for the flavor gallery
    setBorder(new GalleryBorder(Color.gray));
    
    // set a reference to the selector
    mSelector = selector;
    mSelector.addPropertyChangeListener(this);

    // in start state the flavor gallery is invisible
    setVisible(false);
    
    // set the BoxLayout on the flavor gallery panel
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    
    // create the title pane
    mTitlePane = new JPanel();
    mTitlePane.setOpaque(true);
    mTitlePane.setBackground(new Color(0, 157, 224));
    mTitlePane.setBorder(BorderFactory.createEmptyBorder(3, 5, 6, 5));
    mTitlePane.setLayout(new BoxLayout(mTitlePane, BoxLayout.X_AXIS));

    // add the title
    String langText = mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/FLAVOR_GALLERY", "Flavor Gallery");
    mTitle = new JLabel(langText);
    mTitle.setForeground(Color.white);
    mTitle.setFont(new Font(mTitle.getFont().getName(), 
                            mTitle.getFont().getStyle(),
                            mTitle.getFont().getSize() + 4));
    mTitle.setFont(mTitle.getFont().deriveFont(mTitle.getFont().getStyle() | Font.BOLD));

    mTitlePane.add(mTitle);
    mTitlePane.add(Box.createHorizontalGlue());
    
    // add the title pane to the flavor gallery
    add(mTitlePane);

    // create the search field for searching through the gallery
    mSearchField = new JTextField(20){
          // Limiting the maximum size to the preferred size keeps the BoxLayout from stretching
          // the search field across the title bar.
          public Dimension getMaximumSize() {
            return getPreferredSize();
          }
        };
    mSearchField.addKeyListener(this);
    mSearchField.setAlignmentY(Component.CENTER_ALIGNMENT);
    mSearchField.setAlignmentX(Component.CENTER_ALIGNMENT);
    langText = mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/SEARCH", "Search");
    mSearchField.setToolTipText(langText);

    // add the search field to the title area.
    mSearchField.putClientProperty("heavyWeight", Boolean.TRUE);
    mTitlePane.add(mSearchField);
    mTitlePane.add(Box.createHorizontalGlue());

    // add the close button
    mCloseButton = new JButton();
    mCloseButton.setIcon(GuiBitmapMgr.getIcon("edit-close"));
    mCloseButton.setActionCommand("closeGallery");
    langText = mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/CLOSE_FLAVOR_GALLERY", "Close Flavor Gallery");
    mCloseButton.setToolTipText(langText);
    mCloseButton.addActionListener(this);
    mCloseButton.putClientProperty("flavour", "NoStyle");
    mCloseButton.putClientProperty("heavyWeight", Boolean.TRUE);
    mCloseButton.setFont(new Font(mTitle.getFont().getName(), 
                                  mTitle.getFont().getStyle(),
                                  mTitle.getFont().getSize() + 1));
    mTitlePane.add(mCloseButton);
                        
    // add a scroller for the flavor table
    mScrollPane = new JScrollPane();
    mScrollPane.getViewport().addChangeListener(this);
    add(mScrollPane);

    // create a status bar
    mStatusPanel = new JPanel(){
      public Dimension getMinimumSize() {
        Dimension retVal = super.getMinimumSize();
        // The status bar height is fixed at mStatusHeight, and the BoxLayout gives it neither more
        // nor less.
        retVal.height = mStatusHeight;
        return retVal;
      }
      public Dimension getMaximumSize() {
        Dimension retVal = super.getMaximumSize();
        retVal.height = mStatusHeight;
        return retVal;
      }
      public Dimension getPreferredSize() {
        Dimension retVal = super.getPreferredSize();
        retVal.height = mStatusHeight;
        return retVal;
      }
    };
    ((FlowLayout)mStatusPanel.getLayout()).setAlignment(FlowLayout.LEADING);
    // These numbers are placeholders for the first layout only. update replaces the text before
    // any data is shown.
    String statusBarText = getStatusBarText(100000, 300000, 999999);
    mStatusText = new JLabel(statusBarText){};
    mStatusText.setAlignmentX(Component.CENTER_ALIGNMENT);
    mStatusText.setAlignmentY(Component.CENTER_ALIGNMENT);
    mStatusText.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 0));
    mStatusPanel.add(mStatusText);
    add(mStatusPanel);
      
    // create the flavor selection list
    mFlavorTable = new MyJTable();
    mFlavorTable.setRowHeight(160);
    mFlavorTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    mFlavorTable.setTableHeader(null);
    mFlavorTable.addMouseMotionListener(this);
    mFlavorTable.getSelectionModel().addListSelectionListener(this);

    // pre init the search timer
    mTimer = new Timer(800, this);

    // add the component listener to the window object that will let
    // us deal with events when the component will be resized.
    theWindow.getRootPane().addComponentListener(this);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  
  /**
   * Making the gallery its own focus cycle root keeps Tab traversal inside it while it is open.
   */
  public boolean isFocusCycleRoot() {
    return true;
  }

 /**
  * Toggle the visibility of the flavor gallery because of an action performed on the 
  * flavor selector open button.
  */
  public void togglePersonasFlavorGallery() {
    if (this.isVisible()) {
      setVisible(false);
    } else {
      update(false);
      setVisible(true);
    }
  }
  
 /**
  * Sets the flavor gallery visible or invisible.
  * 
  * @param  aFlag  The visible flag.
  */
  public void setVisible(boolean aFlag) {
    if (aFlag) {
      // The gallery is re-added at index 0 each time it is shown, so it paints above the other
      // glass pane children. The bounds can only be computed once it has a parent.
      mSelector.getGlassPane().add(this, 0);
      updateBounds();
      
      String langText = mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/CLOSE_FLAVOR_GALLERY", "Close Flavor Gallery");
      mSelector.getFlavorGalleryButton().setToolTipText(langText);
   }

    super.setVisible(aFlag);
    
    // When the gallery hides, the selector's flavor list is refreshed and focus returns to the
    // gallery button. This only happens while the selector itself is visible.
    if (!aFlag && mSelector.isVisible()) {
      mSelector.updateSelectorFlavors();
      mSelector.getFlavorGalleryButton().requestFocus();
      String langText = mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/OPEN_FLAVOR_GALLERY", "Open Flavor Gallery");
      mSelector.getFlavorGalleryButton().setToolTipText(langText);
    }
  }
  
  /**
   * When updateGalleryData is false, the table is rebuilt from the gallery data already held. When
   * it is true, newer data is fetched first, and it replaces the old data only if that data is not
   * null.
   */
  private void update (boolean updateGalleryData) {
    FlavorGallery currentAvailableGallery = null;
    if (updateGalleryData)
      currentAvailableGallery = mSelector.getGuiSession().getPersonasManager().getFlavorGallery();
    if (currentAvailableGallery != null && updateGalleryData)
      mGallery = currentAvailableGallery;

    mFlavorTable.putClientProperty("activeFlavorID", mSelector.getFlavorList().getActiveFlavorId());
    // A running edit is ended before the model is replaced, so the editor component is not left on
    // the old model.
    if (mFlavorTable.getCellEditor() != null) {
      mFlavorTable.getCellEditor().stopCellEditing();
      mFlavorTable.updateRendererEditor(mFlavorTable.getSelectionModel().getLeadSelectionIndex(), 0);
    }
    if (mGallery != null && mGallery.getFlavors() != null) {
      ArrayList<FlavorDetails> list = new ArrayList<FlavorDetails>(mGallery.getFlavors());
      
      MyTableModel tablemodel = new MyTableModel(list);
      mFlavorTable.setModel(tablemodel);
      // The editor and the renderer are separate instances. The table can then paint other rows
      // while the editor component stays live in the hovered row.
      sampleEditor = new FlavorGallerySample(mSelector);
      FlavorGallerySample sampleRenderer = new FlavorGallerySample(mSelector);
      sampleEditor.addActionListener(this);
      mFlavorTable.setDefaultEditor(FlavorDetails.class, sampleEditor);
      mFlavorTable.setDefaultRenderer(FlavorDetails.class, sampleRenderer);
      sampleEditor.getModel().addChangeListener(this);

      // drop the flavors not matching the search text and determine the widest sample
      int maxFlavorSampleWith = 0;
      String searchText = mSearchField.getText();
      for (int i = 0; i < tablemodel.getRowCount(); i++) {
        String currentFlavorName = ((FlavorDetails)tablemodel.getValueAt(i, 0)).getName();
        // An empty search text keeps every flavor. The comparison upper-cases both sides, so "abc"
        // matches a flavor named "xAbCy".
        if ( !("".equals(searchText)) &&
             !currentFlavorName.toUpperCase().contains(searchText.toUpperCase()) ) {
          
          // Removing row i shifts the next row into slot i, so the index is stepped back to
          // revisit that slot. When the removed row was the last one the index is not stepped back
          // and the loop ends because i now equals the row count.
          tablemodel.removeRow(i);
          if ( i >= 0 &&
               i <= tablemodel.getRowCount() - 1)
            i--;
        } else {
          boolean isSelected = mFlavorTable.getSelectedRow() == i;
          TableCellRenderer renderer = mFlavorTable.getCellRenderer(i, 0);
          int currentWidth = renderer.getTableCellRendererComponent( mFlavorTable, 
                                                                     tablemodel.getValueAt(i, 0), 
                                                                     isSelected,  
                                                                     mFlavorTable.hasFocus(), 
                                                                     i, 
                                                                     0 ).
                                                                     getPreferredSize().width;
          // Each sample is capped at 470 pixels so the table never asks for more width than fits
          // inside the default gallery width of 492.
          currentWidth = Math.min(470, currentWidth);

          maxFlavorSampleWith = Math.max(maxFlavorSampleWith, currentWidth);
        }
     }
   
      // The table's preferred width is the widest remaining sample plus the table insets. If every
      // row was filtered out this is only the insets.
      mFlavorTable.setPreferredWidth(maxFlavorSampleWith + mFlavorTable.getInsets().left + mFlavorTable.getInsets().right);
      mScrollPane.setViewportView(mFlavorTable);
      setOpaque(true);
   
      // The status text starts at "1 - 3" here, no matter how many rows remain. The real visible
      // range is filled in by stateChanged once the viewport reports its position.
      String statusBarText = getStatusBarText(1, 3, tablemodel.getRowCount());
      mStatusText.setText(statusBarText);
    }
  }
  
 /**
  * Calculates the bounding rectangle of the flavor gallery object.
  */
  public void updateBounds() {
    // Bounds are only computed while the gallery sits in a container, which is the selector's
    // glass pane.
    if (getParent() != null) {
      Rectangle rootBounds = getParent().getBounds();
      Rectangle selectorBounds = mSelector.getBounds();
      // The gallery is right-aligned, ending 100 pixels before the right edge of the parent, and
      // it sits directly below the selector.
      int x = rootBounds.width - mDefaultSize.width - 100;
      int y = mSelector.getBounds().y + mSelector.getHeight();

      int prettyDelta = 33;
      // 33 pixels are kept free below the gallery.
      int availableHeight = rootBounds.height - prettyDelta - (selectorBounds.y + selectorBounds.height);
      
      int flavorCount = 0;
      int deltaHeight = mTitlePane.getPreferredSize().height + mStatusPanel.getPreferredSize().height + 3;
      int countHeight = deltaHeight;

      // Counts how many 160 pixel samples fit below the selector. Each sample after the first also
      // uses 1 extra pixel. For example, with deltaHeight 60 and availableHeight 400, two samples
      // fit: 60 becomes 221 and then 382, and a third would need 542.
      while (countHeight + mSampleHeight <= availableHeight) {
        countHeight += mSampleHeight + 1;
        flavorCount++;
      }
      // At least one sample row is always shown, even when the window is too short for it.
      flavorCount = Math.max(1, flavorCount);

      // The height uses the fixed value 160 per row, not 160 plus 1, and not mSampleHeight. If
      // mSampleHeight changes, this line must change with it.
      setBounds(x, y, mDefaultSize.width, flavorCount * 160 + deltaHeight);
    }
  }
  
  // component listener
  public void componentResized(ComponentEvent e) {
    updateBounds();
  }
  public void componentMoved(ComponentEvent e) {}
  public void componentShown(ComponentEvent e) {}
  public void componentHidden(ComponentEvent e) {}

 /**
  * Invoked by the selector when a property in the selector has changed.  
  * 
  * @param   evt    The event
  */
  public void propertyChange(PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    if ("galleryupdate".equals(propertyName))
      update(true);
  }

  // flavor list selection
  public void valueChanged(ListSelectionEvent evt) {
    mFlavorTable.updateRendererEditor(mFlavorTable.getSelectionModel().getLeadSelectionIndex(), 0);
  }
  

 //MouseListener
  public void mouseClicked(MouseEvent event) {}
  public void mousePressed(MouseEvent event) {}
  public void mouseReleased(MouseEvent event) {}
  public void mouseEntered(MouseEvent event) {
  }
  public void mouseExited(MouseEvent event) {
  }
  public void mouseDragged(MouseEvent event) {
  }
  public void mouseMoved(MouseEvent event) {
  }

  
  
  private class MyJTable extends JTable implements MouseMotionListener, MouseListener, FocusListener {
    private int mPreferredWidth = -1;
    
    public MyJTable() {
      this.addMouseMotionListener(this);
      this.addMouseListener(this);
      this.addFocusListener(this);
      this.putClientProperty("lock", Boolean.FALSE);
    }
    
    public void setPreferredWidth(int width) {
      mPreferredWidth = width;
    }
    
    /**
     * A width of -1 means no width was set, so the normal JTable width is used.
     */
    public Dimension getPreferredSize() {
      Dimension dim = super.getPreferredSize();
      if (mPreferredWidth != -1)
        dim.width = mPreferredWidth;
      return dim;
    }

    /**
     * The minimum size equals the preferred size, so the BoxLayout cannot shrink the table below
     * the widest sample.
     */
    public Dimension getMinimumSize() {
      return getPreferredSize();
    }

    
    
    private void possiblySwitchEditors(MouseEvent e) {
      Point p = e.getPoint();
      if (p != null) {
        int row = rowAtPoint(p);
        int col = columnAtPoint(p);
        updateRendererEditor(row, col);
      }
    }
    
    public void updateRendererEditor(int row, int col) {
      // Only one row is edited at a time. Moving to another row tears down the current editor
      // before the new row is edited. This way the sample under the mouse stays interactive.
      if (row != getEditingRow()) {
        if (isEditing()) {
          TableCellEditor editor = getCellEditor();
          // If the editor refuses to stop, the old row keeps editing, and the isEditing check
          // below skips the switch.
          if (editor.stopCellEditing()) {
            remove(editorComp);
            setCellEditor(null);
            editor.cancelCellEditing();
          }
        }
        // A row of -1 means the point lies outside every row, so nothing is edited.
        if (!isEditing() && row != -1 && isCellEditable(row, col)) {
          mFlavorTable.changeSelection(row, col, false, false);
          editCellAt(row, col);
          editorComp.repaint();
          
        }
      }
    }

    // MouseMotionListener
    public void mouseDragged(MouseEvent e) {}
    public void mouseMoved(MouseEvent e) {
      possiblySwitchEditors(e);
    }
    
    // MouseListener
    public void mouseClicked(MouseEvent e) {} 
    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {
    }

    public void focusGained(FocusEvent e) {
      // When the table gains focus, the first row goes into editing, so keyboard users reach a
      // live sample. This needs at least one row to exist.
      editCellAt(0, 0);
    }
    public void focusLost(FocusEvent e) {}
  }
 
  
 /** 
  * The table model for the table holding the flavor samples.
  */
  public class MyTableModel extends AbstractTableModel {
    List<FlavorDetails> mList = null;
    
    public MyTableModel (List<FlavorDetails> list) {
      mList = list;
    }
    
    public int getRowCount() {
      return mList.size(); 
    }

    public int getColumnCount() {
      return 1;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
      return mList.get(rowIndex);
    }

    /**
     * Only removeRow notifies listeners. addRow changes the list without firing an event.
     */
    public void removeRow(int row) {
      mList.remove(row);
      fireTableRowsDeleted(row, row);
    }
    
    public void addRow(int index, FlavorDetails element) {
      mList.add(index, element);
    }

    public Class<?> getColumnClass(int columnIndex) {
      return FlavorDetails.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return true;
    }

    /**
     * Edits are ignored. The editor is only used to make the sample's buttons work, and those
     * report through actionPerformed.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
      
    }
  }
  
 /**
  * ActionListener for timer, flavor gallery will be updated when timer is executed.
  * Also the close button will notify the listener when it's hit.
  * 
  * @param     e    The user action.
  */
  public void actionPerformed(ActionEvent e) {
    // The timer is stopped after it fires once. Each key press restarts the 800 ms delay, so the
    // gallery filters only after typing pauses.
    if (e.getSource() == mTimer) { 
      update(false);
      mTimer.stop();
    } else if ("closeGallery".equals(e.getActionCommand())) {
      this.setVisible(false);
    } else {
      // Every other action is assumed to come from an AbstractButton, which comes from the sample
      // editor.
      Action action = ((AbstractButton)e.getSource()).getAction();
      
      Object obj = null;
      if (action != null) {
        if ("activateFlavor".equals(e.getActionCommand())) {
          obj = action.getValue("flavorID");
          mSelector.setFlavor((String)obj);
        }
        if ("moveToManager".equals(e.getActionCommand())) {
          obj = action.getValue("FlavorDetails");
          mSelector.moveToManager((FlavorDetails)obj);
          // After a flavor moves to the manager, the gallery data is fetched again so the list
          // reflects the change.
          update(true);
        }
      }
    }
  }
      
 /**
  * KeyListener, listening on the search field.
  * Any key pressed in the search field will start a timer delaying the update of the gallery.
  * 
  * @param     event    Key event
  */
  public void keyTyped(KeyEvent event) {
  }

  public void keyPressed(KeyEvent event) {
    // It's in all cases up to the search timer if an input might have reached
    // us and decides if the gallery has to be rebuild or not.
    mTimer.start();
  }

  public void keyReleased(KeyEvent event) {
  }
  
 /**
  * The border for the flavor gallery.
  *
  * @see                 javax.swing.border.Border
  */
  private class GalleryBorder extends LineBorder {
    public GalleryBorder(Color color) {
      super(color);
    }

    public Insets getBorderInsets(Component c) {
      return (getBorderInsets(c, new Insets(0, 1, 1, 1)));
    }

    public Insets getBorderInsets(Component c, Insets insets) {
      // Only the top inset is 0, so the gallery joins the selector above it with no line between
      // them.
      insets.set(0, 1, 1, 1);
      return insets;
    }
  }

 /**
  * Changelistener which listens on the scroll pane.
  * Used to update the lower status text.
  * 
  * @param     e    Scroll pane changed event
  */
  public void stateChanged(ChangeEvent e) {
    if (mFlavorTable != null) {
      // The position is 1-based. For example, with the view at y 0 and a 540 pixel viewport, from
      // is 1 and to is 1 + 3 - 1 = 3, limited to the row count.
      int pos = mScrollPane.getViewport().getViewPosition().y + 1;
      int height = mScrollPane.getViewport().getHeight();
      
      int from = (mFlavorTable.getRowCount() > 0) ? (pos / mSampleHeight + 1) : 0;
      int to = from + (height / mSampleHeight) - 1;
      to = Math.min(to, mFlavorTable.getRowCount());
      // When no row is visible, the total is shown as 0.
      String statusBarText = getStatusBarText(from, to, to > 0 ? mFlavorTable.getRowCount() : 0);
      mStatusText.setText(statusBarText);
    }
  }
  
 /**
  * Builds the status text that will be displayed at the bottom of the flavor gallery.
  * 
  * @param     fromFlavor      The first displayed flavor
  * @param     toFlavor        The last displayed flavor
  * @param     ofFlavors       The overall flavor count
  * 
  * @return    The built status bar text.
  */
  private String getStatusBarText(int fromFlavor, int toFlavor, int ofFlavors) {
    String sbText = this.mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/FLAVORS", "Flavors") + " " + String.valueOf(fromFlavor) + 
                   " - " + String.valueOf(toFlavor) + " " + this.mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/FROM", "from") + " " + 
                   String.valueOf(ofFlavors);
    return sbText;
  }
}
