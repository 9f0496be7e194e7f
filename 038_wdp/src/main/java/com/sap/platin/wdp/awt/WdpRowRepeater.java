package com.sap.platin.wdp.awt;

import com.sap.plaf.graphics.animation.BasicAnimationI;
import com.sap.plaf.graphics.animation.BasicAnimator;
import com.sap.plaf.graphics.animation.BasicDoAnimationI;
import com.sap.platin.wdp.api.Standard.RowRepeaterDesign;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.awt.swing.WdpJTextField;
import com.sap.platin.wdp.control.Core.Layout;
import com.sap.platin.wdp.control.Standard.GridData;
import com.sap.platin.wdp.control.Standard.RowRepeaterViewI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.layout.WdpCellDesign;
import com.sap.platin.wdp.layout.WdpGridConstraints;
import com.sap.platin.wdp.layout.WdpLayoutI;
import com.sap.platin.wdp.plaf.common.BackgroundDesignI;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.SwingUtilities;

/**
 * The Java client view of the row repeater. <br>
 * As an aggregation from other components it is a JPanel.
 */
public class WdpRowRepeater extends WdpUIElementContainer implements RowRepeaterViewI {

  /** The content panel that contains the rows */
  private RowRepeaterContentPane mContentPane = null;
  /** The panel with the toolbar */
  private ToolBarPane mToolBarPanel = null;

  /** Accessibility related **/
  private String mAccessibilityDescription = null;

  /** All attributes that can be set via setXX */
  private RowRepeaterDesign mRowRepeaterDesign = null;
  private int mMaxNumberOfRows = 0;
  private int mNumOfColumns = 0;
  private int mRowSpan = 1;
  private int mFirstVisibleRow = 0;
  private int mVisibleRowCount = 0;
  private String mRowDescription = null;

  /** Animation related fields **/
  private Animator mAnimator = null;
  private boolean mDoNewSnapshot = false;
  private int mFirstRowHeight = -1;
  
  /** Constructor */
  public WdpRowRepeater() {
    init();
  }

  @Override
  public void add(Component comp, Object constraints) {
    // Children go to the content pane. Toolbar and content pane are added through super.add in
    // init, which bypasses this override.
    mContentPane.add(comp, constraints);
  }

  @Override
  public void remove(Component comp) {
    mContentPane.remove(comp);
  }

  /**
   * Set method for the accessibility description
   * @param accessibilityDescription text to be set as accessibility description
   */
  public void setAccessibilityDescription(String accessibilityDescription) {
    mAccessibilityDescription = accessibilityDescription;
  }
  
  /**
   * Get method for the accessibility description
   * @return accessibility description
   */
  public String getAccessibilityDescription() {
    return mAccessibilityDescription;
  }
  
  public void adjustPaddings() {
    mContentPane.adjustPaddings();
  }

  /* Methods from RowRepeaterViewI */
  public void setDesign(RowRepeaterDesign design) {
    mRowRepeaterDesign = design;
    // Paddings depend on the design, so they are recomputed whenever the design changes.
    adjustPaddings();

    // Must change the skins
    mContentPane.checkDesign();
    mToolBarPanel.checkDesign();
  }

  public RowRepeaterDesign getDesign() {
    return mRowRepeaterDesign;
  }

  public void setMaxNumberOfRows(int maxNumberOfRows) {
    mMaxNumberOfRows = maxNumberOfRows;
    // The size of the textfield of the toolbar must be recalculated
    mToolBarPanel.recalcTextField();
    // Needed after a change in the row count because the position text and the enabled state of
    // the up buttons depend on the maximum.
    mToolBarPanel.adjustToolbar();
  }

  public void setNumberOfColumns(int numOfCols) {
    mNumOfColumns = numOfCols;
  }

  public int getNumberOfColumns() {
    return mNumOfColumns;
  }

  public void setRowSpan(int rowSpan) {
    mRowSpan = rowSpan;
  }

  public int getRowSpan() {
    return mRowSpan;
  }

  public void setFirstVisibleRow(int firstVisibleRow) {
    mFirstVisibleRow = firstVisibleRow;
    mToolBarPanel.adjustToolbar();
  }

  public int getFirstVisibleRow() {
    return mFirstVisibleRow;
  }

  public void setVisibleRowCount(int visibleRowCount) {
    mVisibleRowCount = visibleRowCount;
  }

  public int getVisibleRowCount() {
    return mVisibleRowCount;
  }

  public void setRowDescription(String rowDescription) {
    mRowDescription = rowDescription;
  }

  public String getRowDescription() {
    return mRowDescription;
  }

  public void setupLayout(Layout newLayoutManager) {
    mContentPane.setupLayout(newLayoutManager);
  }

  public void setupFinished() {
    // The toolbar is hidden only if the first row is shown and all rows fit
    if ( (mFirstVisibleRow == 0) && (mVisibleRowCount>=mMaxNumberOfRows) ) {
      mToolBarPanel.setVisible(false);
    }
    else {
      mToolBarPanel.setVisible(true);
    }
  }

  public void readyForNewSnapshot() {
    if (BasicAnimator.isAnimationEnabled() && mAnimator != null && mDoNewSnapshot) {
      mContentPane.validate();
      mAnimator.createNewSnapshot();
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Runs one event cycle after the first new snapshot, so the content pane has relaid out
          // with the new rows before it is captured a second time; that second capture is what the
          // animation uses.
          if (mAnimator.mAnimationMode == Animator.kAnimateDown) {
            // In this case the first row can be changed 
            // and must be saved.
            setFirstRowHeight();
          }
          // If the current layouter is instance of BackgroundDesignI we can read
          // the cell background info to get the rect of the first cell background
          if (mContentPane.getLayout() instanceof BackgroundDesignI) {
            Vector<WdpCellDesign> cellDesign = ((BackgroundDesignI)mContentPane.getLayout()).getBackgroundInfoAsVector();
            if (mAnimator.mAnimationMode == Animator.kAnimateDown) {
              // Scrolling down brings a new row in at the top, so the height is taken from the new
              // layout; this overwrites the value set by setFirstRowHeight just above. An empty
              // background vector would throw here.
              mFirstRowHeight = cellDesign.firstElement().getRectangle().height;
            }
          }

          mAnimator.createNewSnapshot();
          mAnimator.startAnimation(mFirstRowHeight);
        }
      });
    }
    
  }

  /* Event handling */
  public void addStateChangedListener(WdpStateChangedListener l) {
    listenerList.add(WdpStateChangedListener.class, l);
  }
  
  public void removeStateChangedListener(WdpStateChangedListener l) {
    listenerList.remove(WdpStateChangedListener.class, l);
  }

  /**
   * Fires an WdpStateChangedEvent to all registered listener.
   * @param ev the event to fire
   */
  protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
    // Guaranteed to return a non-null array
    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
      // Listeners are notified in reverse order of registration.
      for (int i=listeners.length-1; i>=0; i--) {
        ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
      }
  }

  /**
   * Helper method
   *
   */
  private void init() {
    // Create panel with layout border
    setLayout(new BorderLayout());

    // Create content pane on which the cells are placed
    mContentPane = new RowRepeaterContentPane();
    super.add(mContentPane, BorderLayout.CENTER);

    // Create pane for scroll buttons
    mToolBarPanel = new ToolBarPane();
    super.add(mToolBarPanel, BorderLayout.SOUTH);
  }

  /**
   * Methods to calculate and save the height of the first row.
   *
   */
  private void setFirstRowHeight() {
    // If the current layouter is instance of BackgroundDesignI we can read
    // the cell background info to get the rect of the first cell background
    if (mContentPane.getLayout() instanceof BackgroundDesignI) {
      Vector<WdpCellDesign> cellDesign = ((BackgroundDesignI)mContentPane.getLayout()).getBackgroundInfoAsVector();
      mFirstRowHeight = cellDesign.firstElement().getRectangle().height;
    }
  }
  
  /**
   * Panel class that contains the rows.
   *
   */
  class RowRepeaterContentPane extends WdpUIElementContainer {

    /** UIClass used to style the panel */
    private static final String uiClassID = "WdpRowRepeaterUI";

    public String getUIClassID() {
      return(uiClassID);
    }
    
    public void checkDesign() {
      if (mRowRepeaterDesign == null) {
        return;
      }

      switch (mRowRepeaterDesign.intValue()) {
        case RowRepeaterDesign.ALTERNATING_VALUE : // alternating rows
          putClientProperty("flavour", "RR_ContentPaneAlternate");
          break;
        case RowRepeaterDesign.TRANSPARENT_VALUE : // transparent
          putClientProperty("flavour", "RR_ContentPaneTransparent");
          break;
      }
    }
    
    public void adjustPaddings() {
      String paddingLeft = "0";
      String paddingRight = "0";
      // The between-cell padding is 2 for every design. Only the outer left and right paddings
      // depend on the design.
      String betweenPadding = "2"; // In any case it is 2

      if (mRowRepeaterDesign != null) {
        switch (mRowRepeaterDesign.intValue()) {
          case RowRepeaterDesign.ALTERNATING_VALUE: // alternating rows
            paddingLeft = "6";
            paddingRight = "6";
            break;
          case RowRepeaterDesign.TRANSPARENT_VALUE: // transparent
           // The transparent design has no outer padding. Any other design value keeps the
           // defaults of 0.
           paddingLeft = "0";
           paddingRight = "0";
           break;
        }
      }

      WdpLayoutI layout = (getLayout() instanceof WdpLayoutI)? (WdpLayoutI)getLayout() : null;
      if (layout != null) {
        for (int i=0; i<getComponentCount(); i++) {
          Component comp = getComponent(i);
          WdpGridConstraints constraint = (layout.getWdpConstraints(comp) instanceof WdpGridConstraints)? 
                                                      (WdpGridConstraints)layout.getWdpConstraints(comp) : null;
          if (constraint != null) {
            GridData data = (GridData)constraint.getWdpConstraints();
            // Default are the paddings between the cells
            data.setXMLPropertyInternal("paddingLeft", betweenPadding);
            constraint.mPaddingLeft = betweenPadding;
            // If the cell is in the first column again correct the left padding
            if ( (i % mNumOfColumns) == 0) {
              data.setXMLPropertyInternal("paddingLeft", paddingLeft);
              constraint.mPaddingLeft = paddingLeft;
            }

            // If the cell is in the last column again correct the right padding 
            if ( ( (i+1) % mNumOfColumns) == 0) {
              data.setXMLPropertyInternal("paddingRight", paddingRight);
              constraint.mPaddingRight = paddingRight;
            }
          }
        }
        // We adapt the paddings of the cells by this the cell must calculate its current size.
        revalidate();
      }
    }

    @Override
    protected void paintComponent(Graphics g){
      // While an animator exists, the background and the blended snapshots are painted only
      // outside a snapshot. paintChildren does the reverse, so children are painted only into the
      // snapshot images and not live during the animation.
      if (mAnimator != null) {
        if (!mAnimator.isSnapshotRunning()) {
        super.paintComponent(g);
          mAnimator.paint(g);
        }
      }
      else {
        super.paintComponent(g);
      }
    }
    
    // In case of animation we avoid to paint the children
    // while the animation runs
    @Override
    protected void paintChildren(Graphics g){
      if (mAnimator != null) {
        if (mAnimator.isSnapshotRunning()) {
          super.paintChildren(g);
        }
      }
      else {
        super.paintChildren(g);
      }
    }
    
  }

  /**
   * Class represents the bottom panel with the scroll buttons.
   *
   */
  class ToolBarPane extends WdpPanel implements ActionListener {
    
    /** Action command constants */
    private static final String kForceDown = "FORCE_DOWN";
    private static final String kDown = "DOWN";
    private static final String kForceUp = "FORCE_UP";
    private static final String kUp = "UP";

    /** The buttons */
    private WdpJButton mForceDownButton = null;
    private WdpJButton mDownButton = null;
    private WdpJButton mForceUpButton = null;
    private WdpJButton mUpButton = null;
    /** The field to display the position */
    private WdpJTextField mTextField = null;

    public ToolBarPane() {
      init();
    }
    
    public void checkDesign() {
      if (mRowRepeaterDesign == null) {
        return;
      }

      switch (mRowRepeaterDesign.intValue()) {
        case RowRepeaterDesign.ALTERNATING_VALUE : // alternating rows
          putClientProperty("flavour", "RR_Toolbar");
          break;
        case RowRepeaterDesign.TRANSPARENT_VALUE : // transparent
          putClientProperty("flavour", null);
          break;
      }
    }

    @Override
    public Dimension getPreferredSize() {
      Dimension retVal = super.getPreferredSize();
      // A hidden toolbar still sits in the BorderLayout south region; reporting 0,0 makes sure it
      // reserves no height.
      if (!isVisible()) {
        retVal = new Dimension(0,0);
      }
      return retVal;
    }
    
    /**
     * Recalc the size of the textfield.
     * By this the layout is constant because otherwise
     * the position of the text can switch between short and long row
     * count. 
     */
    public void recalcTextField() {
      // Clears any previously fixed size so getPreferredSize below is measured from the
      // placeholder text.
      mTextField.setPreferredSize(null);

      // We try to find the width based on the max. number of rows as string
      String text = mMaxNumberOfRows + "" + mMaxNumberOfRows; // double of the max. number is for calculation of the " / " too
      String dummy = "";
      for (int i=0; i<text.length(); i++) {
        dummy = dummy.concat("m");
      }
      dummy = dummy.concat(" / ");
      mTextField.setText(dummy);
      Dimension preferredSize = mTextField.getPreferredSize();
      mTextField.setPreferredSize(preferredSize);
    }
    
    public void adjustToolbar() {
      // The shown position is 1-based. A first visible row of 0 with 25 rows reads "1 / 25".
      mTextField.setText( (mFirstVisibleRow + 1) + " / " + mMaxNumberOfRows);
      if (mFirstVisibleRow == 0) {
        mDownButton.setEnabled(false);
        mForceDownButton.setEnabled(false);
      }
      else {
        if (!mDownButton.isEnabled()) {
          mDownButton.setEnabled(true);
        }
        if (!mForceDownButton.isEnabled()) {
          mForceDownButton.setEnabled(true);
        }
      }
      // Up is disabled only when the first visible row is the very last row.
      if (mFirstVisibleRow == (mMaxNumberOfRows-1) ) {
        mUpButton.setEnabled(false);
        mForceUpButton.setEnabled(false);
      }
      else {
        if (!mUpButton.isEnabled()) {
          mUpButton.setEnabled(true);
        }
        if (!mForceUpButton.isEnabled()) {
          mForceUpButton.setEnabled(true);
        }
      }
    }

    /**
     * Reacts on button pressings.
     *
     */
    public void actionPerformed(ActionEvent e) {
      WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 0);
      String actionCommand = e.getActionCommand();
      if (actionCommand.equals(ToolBarPane.kForceDown)) {
        // Force down sends 1 and up sends 4, while down and force up send Animator constants (2
        // and 3). The parameter is therefore not the same as the animation mode set by setAction.
        ev.addParameter(1);
      }
      else if (actionCommand.equals(ToolBarPane.kDown)) {
        ev.addParameter(Animator.kAnimateDown);
      }
      else if (actionCommand.equals(ToolBarPane.kForceUp)) {
        ev.addParameter(Animator.kAnimateForceUp);
      }
      else if (actionCommand.equals(ToolBarPane.kUp)) {
        ev.addParameter(4);
      }

      if (BasicAnimator.isAnimationEnabled()) {
        // A new animation starts only when none is running; button presses during an animation are
        // dropped, not queued. mAnimator is cleared in animationEnd.
        if (mAnimator == null) {
          mAnimator = new Animator();
          mAnimator.setAction(actionCommand);
          if (mAnimator.mAnimationMode == Animator.kAnimateUp) {
            // Scrolling up moves the current first row out of view, so its height must be read
            // from the layout before the state change replaces the rows.
            setFirstRowHeight();
          }
          // The original snapshot must be taken before the event is fired, because the listeners
          // change the rows shown.
          mAnimator.createOriginalSnapshot();
          // Lets the next readyForNewSnapshot take the second snapshot. Nothing shown clears this
          // flag, so it stays true once set.
          mDoNewSnapshot = true;
          fireWdpStateChanged(ev);
        }
      }
      else {
        fireWdpStateChanged(ev);
      }
    }
    
    private void init() {
      // Setup the layout and add the components
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

      mForceDownButton = new WdpJButton();
      mForceDownButton.putClientProperty("flavour", "RR_PageDown");
      mDownButton = new WdpJButton();
      mDownButton.putClientProperty("flavour", "RR_Down");
      mForceUpButton = new WdpJButton("");
      mForceUpButton.putClientProperty("flavour", "RR_PageUp");
      mUpButton = new WdpJButton();
      mUpButton.putClientProperty("flavour", "RR_Up");

      mForceDownButton.setActionCommand(kForceDown);
      mDownButton.setActionCommand(kDown);
      mForceUpButton.setActionCommand(kForceUp);
      mUpButton.setActionCommand(kUp);
      
      // Listener installation
      mForceDownButton.addActionListener(this);
      mDownButton.addActionListener(this);
      mForceUpButton.addActionListener(this);
      mUpButton.addActionListener(this);

      // Init the textfield
      mTextField = new InnerTextField();
      mTextField.setText("");
      mTextField.setHorizontalAlignment(WdpJTextField.CENTER);
      mTextField.setEditable(false);

      // Add the components to the bottom panel
      add(mForceDownButton);
      add(Box.createHorizontalStrut(5));
      add(mDownButton);
      add(Box.createHorizontalStrut(5));
      add(mTextField);
      add(Box.createHorizontalStrut(5));
      add(mUpButton);
      add(Box.createHorizontalStrut(5));
      add(mForceUpButton);
      add(Box.createHorizontalGlue());
    }

    /**
     * Text field that never grows beyond its preferred size.
     */
    class InnerTextField extends WdpJTextField {
      /**
       * Capping the maximum at the preferred size stops BoxLayout from stretching the field, so
       * the glue takes the extra width.
       */
      public Dimension getMaximumSize() {
        return getPreferredSize();
      }
    }
    
  }

  class Animator implements BasicDoAnimationI, BasicAnimationI {
    
    /** Animation related fields */
    private static final int kAnimateUp = 1;
    private static final int kAnimateDown = 2;
    private static final int kAnimateForceUp = 3;
    private static final int kAnimateForceDown = 4;
    private static final int kAnimationTime = 300;
    private static final int kAnimationDelay = 30;

    private boolean mIsSnapshotRunning = false;
    private int mAnimationMode = -1;
    private BufferedImage mOrigImage = null;
    private BufferedImage mNewImage = null;
    private int mFirstRowHeight = 0;
    private BasicAnimator mBasicAnimator = null;
    private float mFraction = 0.0f;

    public void createOriginalSnapshot() {
      // Marks the capture so paintChildren draws the rows into the image while paintComponent
      // skips the animated overlay.
      mIsSnapshotRunning = true;
      mOrigImage = createOffscreenBuffer();
      mIsSnapshotRunning = false;
    }
    
    public void createNewSnapshot() {
      mIsSnapshotRunning = true;
      mNewImage = createOffscreenBuffer();
      mIsSnapshotRunning = false;
    }
    
    public boolean isSnapshotRunning() {
      return mIsSnapshotRunning;
    }
    
    public void setAction(String action) {
      if (action.equals(ToolBarPane.kDown)) {
        mAnimationMode = Animator.kAnimateDown;
      }
      else if (action.equals(ToolBarPane.kUp)) {
        mAnimationMode = Animator.kAnimateUp;
      }
      else if (action.equals(ToolBarPane.kForceDown)) {
        mAnimationMode = Animator.kAnimateForceDown;
      }
      else if (action.equals(ToolBarPane.kForceUp)) {
        mAnimationMode = Animator.kAnimateForceUp;
      }
    }

    public void startAnimation(int firstRowHeight) {
      mFirstRowHeight = firstRowHeight;
      mBasicAnimator = new BasicAnimator(this, this);
      mBasicAnimator.setAnimationTime(Animator.kAnimationTime, Animator.kAnimationDelay);
      // Enables the animator's acceleration, with 0.3 passed as both arguments, so the 300 ms
      // animation with a 30 ms delay does not move at a constant speed.
      mBasicAnimator.setAnimationAcceleration(0.3f, 0.3f);
      mBasicAnimator.startAnimation();
    }

    public void paint(Graphics g) {
      int y = 0;
      Graphics2D g_new = (Graphics2D)g.create();
      Insets insets = mContentPane.getInsets();
      g_new.translate(insets.left, insets.top);

      // origClip is null if the Graphics has no clip set, and intersection would then throw.
      // Repaint graphics normally carry a clip.
      Rectangle origClip = g.getClipBounds();
      Rectangle wishClip = null;
      Rectangle newClip = null;
      switch (mAnimationMode) {
      case Animator.kAnimateUp :
        // The real y is the first row height*fraction
        y = (int)( (float)mFirstRowHeight * mFraction + 0.5f);
        // The new rectangle for the upper part
        wishClip = new Rectangle(0,
                                 0,
                                 mContentPane.getWidth(),
                                 mContentPane.getHeight() - y) ;
        // Intersect the new clip with the original clip
        newClip = origClip.intersection(wishClip);
        // Paint the part of the image
        g_new.setClip(newClip);
        g_new.drawImage(mOrigImage, 0, -y, null);
        // The new rectangle for the lower part
        wishClip = new Rectangle(0,
                                 mContentPane.getHeight() - y,
                                 mContentPane.getWidth(),
                                 y) ;
        // Intersect the new clip with the original clip
        newClip = origClip.intersection(wishClip);
        // Paint the part of the image
        g_new.setClip(newClip);
        // The new image is shifted up so that its last y pixels line up with the bottom strip. At
        // fraction 1, y equals mFirstRowHeight and the new image is drawn at offset 0.
        g_new.drawImage(mNewImage, 0, mFirstRowHeight - y, null);
        break;
      case Animator.kAnimateDown :
        y = (int)( (float)mFirstRowHeight * mFraction + 0.5f);
        // The new rectangle for the upper part
        wishClip = new Rectangle(0,
                                 0,
                                 mContentPane.getWidth(),
                                 y) ;
        // Intersect the new clip with the original clip
        newClip = origClip.intersection(wishClip);
        // Paint the part of the image
        g_new.setClip(newClip);
        // The new image's top row slides in from above. At fraction 0 it lies fully above the
        // clip, and at 1 it is at offset 0, while the old image has been pushed down by one row.
        g_new.drawImage(mNewImage, 0, -mFirstRowHeight + y, null);
        // The new rectangle for the lower part
        wishClip = new Rectangle(0,
                                 y,
                                 mContentPane.getWidth(),
                                 mContentPane.getHeight() - y) ;
        // Intersect the new clip with the original clip
        newClip = origClip.intersection(wishClip);
        // Paint the part of the image
        g_new.setClip(newClip);
        g_new.drawImage(mOrigImage, 0, y, null);
        break;
      case Animator.kAnimateForceDown :
        // Intersect the new clip with the original clip
        wishClip = new Rectangle(0, 0, mContentPane.getWidth(), mContentPane.getHeight());
        newClip = origClip.intersection(wishClip);
        g_new.setClip(newClip);
        // Force moves cross-fade the two snapshots instead of sliding, so no row height is needed
        // for them.
        g_new.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f-mFraction));
        g_new.drawImage(mOrigImage, 0, 0, null);
        g_new.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mFraction));
        g_new.drawImage(mNewImage, 0, 0, null);
        break;
      case Animator.kAnimateForceUp :
        // Intersect the new clip with the original clip
        wishClip = new Rectangle(0,
                                 0,
                                 mContentPane.getWidth(),
                                 mContentPane.getHeight()) ;
        newClip = origClip.intersection(wishClip);
        // Paint the part of the image
        g_new.setClip(newClip);
        g_new.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f-mFraction));
        g_new.drawImage(mOrigImage, 0, 0, null);
        g_new.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mFraction));
        g_new.drawImage(mNewImage, 0, 0, null);
        break;
      }
      // Cleanup
      g_new.dispose();
    }

    public void animate(float fraction) {
      mFraction = fraction;
      // Force the repaint only in the contentPane
      // The toolbar should not be repainted
      mContentPane.repaint();
    }

    public void animationStart() {
    }

    public void animationEnd() {
      // Clearing the outer reference ends the animation mode, so normal painting of children
      // resumes and the next button press can start a new animation.
      mAnimator = null;
      repaint();
    }
     
    private BufferedImage createOffscreenBuffer() {
      Insets insets = mContentPane.getInsets();
      // Insets are removed so the image holds only the inner area. paint translates by the left
      // and top insets to match. A zero or negative width or height makes the BufferedImage
      // constructor throw.
      int width = mContentPane.getWidth() - (insets.left + insets.right);
      int height = mContentPane.getHeight() - (insets.top + insets.bottom);
      BufferedImage bufImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = bufImage.createGraphics();
      // Shifts drawing so the content pane's inset corner lands at image origin 0,0.
      g.translate(-insets.left, -insets.top);
      mContentPane.paint(g);

      return bufImage;
    }
      
  }

}
