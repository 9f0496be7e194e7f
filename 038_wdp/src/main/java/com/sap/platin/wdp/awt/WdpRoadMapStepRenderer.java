package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.RoadMapStepDesign;
import com.sap.platin.wdp.api.Standard.RoadMapStepType;
import com.sap.platin.wdp.control.Standard.RoadMapStep;
import com.sap.platin.wdp.control.Standard.RoadMapStepViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *  Renderer class for a roadmap step in a roadmap.
 *  The renderer just shows the text and the description of the step.
 *
 */
public class WdpRoadMapStepRenderer
        extends JPanel
        implements WdpResetI, RoadMapStepViewI, KeyListener, MouseListener, FocusListener
  {
  public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpRoadMapStepRenderer.java#2 $";
  private static final String uiClassID = "WdpRoadMapStepUI";
// Die Nachricht
  private WdpRoadMapStepLabel mStepLabel = null;
// Die Beschreibung
  private JLabel mDescLabel = null;
  private boolean designEnabledStep = true;
  private boolean designRoundtripStep = false;
  private boolean designSelectedStep = false;
  private boolean mSelected;
  /** Saves if the mouse is inside the component or not */
  private boolean mMouseInside = false;
  private int mGapY = -1;
  private int mStepLabelHeight = -1;
  private RoadMapStep mHostStep;

  /**
   * Constructs a new WdpRoadMapStepRenderer class,
   * which is a panel with a WdpRoadMapStepLayout. By default,
   * the step is without a text and description.
   */
  public WdpRoadMapStepRenderer() {
    super();
    super.setLayout(new WdpRoadMapStepLayout());
    createStepComponents();
    addMouseListener(this);
    addKeyListener(this);
  }

  /**
   *  Returns the roadmap of this step.
   *
   * @return the roadmap of this step
   */
  public WdpRoadMapRenderer getRoadMap() {
    // Returns null while the step is not in a container, and throws a ClassCastException if the
    // parent is not a WdpRoadMapRenderer.
    return (WdpRoadMapRenderer) getParent();
  }

  /**
   *  Returns the wdp-id of this step.
   *
   * @return the wdp-id of this step
   */
  public String getStepId() {
    return mHostStep.getWdpId();
  }

  /**
   *  Sets the host/model for this step view.
   *
   * @param step  the host/model for this step view
   */
  public void setHost(RoadMapStep step) {
    mHostStep = step;
  }

  /**
   *  Returns the host/model for this step view.
   *
   * @return the host/model for this step view
   */
  public RoadMapStep getHost() {
    return mHostStep;
  }

  /**
   * Return combined text.
   */
  private String getText() {
    AccessibleContext acText = mStepLabel.getAccessibleContext();
    AccessibleContext acDesc = mDescLabel.getAccessibleContext();
    String text = "";
    String desc = "";
    if (acText != null && acText.getAccessibleName() != null) {
      text = acText.getAccessibleName();
    }
    if (acDesc != null && acDesc.getAccessibleName() != null) {
      desc = acDesc.getAccessibleName();
    }
    // The separator is used only when both texts are non-empty; otherwise whichever text is
    // present is returned on its own.
    if (text.length() > 0 && desc.length() > 0) {
      return text + " - " + desc;
    }
    return text + desc;
  }

  /**
   * Access the UI delegate for this component.
   * the getUIClassID() is the key for the UI
   *
   * @return The name of the UI delegate class
   */
  public String getUIClassID() {
    return uiClassID;
  }

  /**
   * Removes all the necessary elements and puts this
   * component back into an initial state.
   */
  public void reset() {
    removeAll();
  }

  /**
   * Removes all the necessary elements and puts this
   * component back into an initial state.
   */
  public void reset(WdpComponent component) {
    reset();
  }

  /**
   *  Sets the WDP design of the roadmap step.
   *
   * @param design  the WDP design of the roadmap step
   */
  public void setDesign(RoadMapStepDesign design) {
    // All design flags are reset first so that a previous design does not leak into the new one.
    designEnabledStep = true;
    designRoundtripStep = false;
    designSelectedStep = false;
    switch (design.intValue()) {
    case 1: // selected
      designSelectedStep = true;
      break;
    case 2: // roundtrip
      designRoundtripStep = true;
      break;
    case 3: // disabled
      designEnabledStep = false;
      break;
    default:
      // enabled but not roundtrip or selected
      break;
    }
    // setEnabled is overridden and reads designEnabledStep, so the flags must be set before this
    // call.
    setEnabled(designEnabledStep);
    mStepLabel.setDesign(design);
    mStepLabel.setRoundTrip(designRoundtripStep);
    mStepLabel.setSelected(designSelectedStep);
  }

  /**
   *  Sets the step type.
   *
   * @param type  the step type
   */
  public void setStepType(RoadMapStepType type) {
    mStepLabel.setType(type);
    repaint();
  }

  /** Returns if the current step type is standard or not. */
  public boolean isStandardType() {
    return mStepLabel.isStandardType();
  }

  /** Returns if the current step type is start trip or not. */
  public boolean isStartTrip() {
    return mStepLabel.isStartTrip();
  }

  /** Returns if the current step type is end trip or not. */
  public boolean isEndTrip() {
    return mStepLabel.isEndTrip();
  }

  /** Returns if step type is a closed trip - both start and end trip. */
  public boolean isClosedTrip() {
    return mStepLabel.isClosedTrip();
  }

  /** Returns if step is a substep of the trip. */
  public boolean isSubStep() {
    return mStepLabel.isSubStep();
  }

// --- IMPORTANT ---
// DESIGN enabled != enabled

  /** Returns if the design of this step is disabled. */
  public boolean isDesignDisabled() {
    return ! designEnabledStep;
  }

  /** Returns if the design of this step is roundtrip. */
  public boolean isDesignRoundTrip() {
    return designRoundtripStep;
  }

  /** Returns if the design of this step is selected. */
  public boolean isDesignSelected() {
    return designSelectedStep;
  }

  /**
   * Get the String to be used as tooltip text for the given event.
   * Outside of the labels the tooltip of the roadmap is used.
   */
  public String getToolTipText( MouseEvent event) {
    Point p = event.getPoint();
    String tooltip = null;
    // The label tooltip, extended for accessibility, is used only over one of the two labels;
    // elsewhere the roadmap tooltip applies.
    if (! mStepLabel.getBounds().contains(p)) {
      if (! mDescLabel.getBounds().contains(p)) {
        tooltip = getRoadMap().getToolTipText();
      } else {
        tooltip = super.getToolTipText(event);
        tooltip = AccTooltipManager.getExtendedTooltip(this, tooltip);
      }
    } else {
      tooltip = super.getToolTipText(event);
      tooltip = AccTooltipManager.getExtendedTooltip(this, tooltip);
    }
    return tooltip;
  }

  /**
   * Creates all components.
   */
  public void createStepComponents() {
    mStepLabel = new WdpRoadMapStepLabel();
    mStepLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    mStepLabel.setName("RoadMapStep");
    mStepLabel.setOpaque(true);
    mDescLabel = new JLabel();
    mDescLabel.setName("RoadMapStepDescription");
    add(mStepLabel);
    add(mDescLabel);
    updateStepComponents();
  }

  /**
   * Updates the step components, e.g. if the style has changed.
   * Both labels use the roadmap font.
   */
  public void updateStepComponents() {
    if (mStepLabel != null) {
      mStepLabel.setFont(ResManager.getFont(mStepLabel, "Ur.Roadmap.font"));
    }
    if (mDescLabel != null) {
      // The description also takes its font from the step label's context, so both labels share
      // one font.
      mDescLabel.setFont(ResManager.getFont(mStepLabel, "Ur.Roadmap.font"));
    }
  }

  /**
   *  Sets the step text for this step.
   *
   * @param stepName  the step text for this step
   */
  public void setStepText(String stepName) {
    mStepLabel.setText(stepName);
  }

  /**
   *  Sets the description text for this step.
   *
   * @param description  the description text for this step
   */
  public void setStepDescription(String description) {
    mDescLabel.setText(description);
  }

  /** Sets the enabled feature for the roadmap step. */
  protected void postSetup() {
    if (T.race("ROADMAP")) {
      T.race("ROADMAP", "WdpRoadMapStepRenderer.postSetup()");
    }
    // getHost() must have been set before this is called, otherwise it fails with a
    // NullPointerException.
    setEnabled(getHost().isWdpEnabled());
  }

  /** Returns this component as container for AWT components, otherwise null. */
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    if (! (awtC instanceof Component)) {
      return null;
    }
    return this;
  }

  /** Inner class for the roadmap step layout. */
  public class WdpRoadMapStepLayout
          implements LayoutManager2 {
    private Vector mDesignVector;
    private final int startGap = 5;
    private final int endGap = 5;
    private final int heightGap = 5;
    private final int widthGap = 5;

    public WdpRoadMapStepLayout() {
      mDesignVector = new Vector();
    }

    /**
     * returns Dimension of the space the child-components
     * can be placed with this layout-manager
     */
    public Dimension preferredLayoutSize(Container parent) {
      Component comp;
      Dimension compDim;
      int numOfComponents;
      int compWidth = 0;
      int compHeight = 0;
      Dimension dim;
      int curWidth = 0;
      int curHeight = 0;

      if (T.race("PREFERRED")) {
        T.race("PREFERRED", "WdpRoadMapStepLayout enter preferredLayoutSize");
      }
      synchronized (parent.getTreeLock()) {
        dim = new Dimension(0, 0);
        numOfComponents = parent.getComponentCount();
        for (int i = 0; i < numOfComponents; i++) {
          comp = parent.getComponent(i);
          compDim = comp.getPreferredSize();
          compHeight = compDim.height;
          // Only the first child reports its height for the roadmap line; this relies on the step
          // label being added before the description label.
          if (i == 0) {
            // the first child is the step label, its height is stored for the roadmap line
            ((WdpRoadMapStepRenderer) parent).setLineY(heightGap, compHeight);
          }
          curHeight += compHeight;
          // Each child is widened by a gap on both sides: a 60 px wide label counts as 70, and the
          // widest child sets the width.
          compWidth  = compDim.width + widthGap * 2;

          curWidth = Math.max(curWidth, compWidth);

        }
        // Adds the top and bottom gap once for the whole column: two labels of height 20 give 20 +
        // 20 + 10 = 50 before insets.
        curHeight += heightGap * 2;

        dim.height += curHeight;
        // Start and end gap are added on top, so a 70 px column becomes 80 px before insets.
        dim.width  = Math.max(dim.width, curWidth + startGap + endGap);

        Insets insets = WdpRoadMapStepRenderer.this.getInsets();
        dim.height += insets.top + insets.bottom;
        dim.width += insets.left + insets.right;
        if (T.race("PREFERRED")) {
          T.race("PREFERRED", "WdpRoadMapStepLayout preferredLayoutSize: " + dim
                  + " for: " + parent.getName());
        }
      }
      return dim;
    }

    /**
     * returns MinimumSize of the space the child-components
     * can be placed with this layout-manager
     */
    public Dimension minimumLayoutSize(Container parent) {
      Component comp;
      Dimension compDim;
      int numOfComponents;
      int compWidth = 0;
      int compHeight = 0;
      Dimension dim;
      int curWidth = 0;
      int curHeight = 0;

      synchronized (parent.getTreeLock()) {
        dim = new Dimension(0, 0);
        numOfComponents = parent.getComponentCount();
        for (int i = 0; i < numOfComponents; i++) {
          comp = parent.getComponent(i);
          compDim = comp.getMinimumSize();
          compHeight = compDim.height;
          curHeight += compHeight;
          // The literal 10 equals widthGap * 2 here, and the 10 below equals heightGap * 2.
          compWidth  = compDim.width + 10;

          curWidth = Math.max(curWidth, compWidth);
        }
        curHeight += 10;

        dim.height += curHeight;
        dim.width = Math.max(dim.width, curWidth + startGap + endGap);

        Insets insets = WdpRoadMapStepRenderer.this.getInsets();
        dim.height += insets.top + insets.bottom;
        dim.width += insets.left + insets.right;
        if (T.race("PREFERRED")) {
          T.race("PREFERRED", "WdpRoadMapStepLayout minimumLayoutSize: " + dim
                  + " for: " + parent.getName());
        }
      }
      return dim;
    }

    public Dimension maximumLayoutSize(Container parent) {
      return preferredLayoutSize(parent);
    }

    /**
     * Lays out the children in rows, each row centered horizontally.
     */
    public void layoutContainer(Container parent) {
      if (T.race("ROADMAPLAYOUT")) {
        T.race("ROADMAPLAYOUT", "WdpRoadMapStepLayout.layoutContainer() for "
                + parent.getName()
                + " ; numOfChilds: " + parent.getComponentCount()
                + " ; parent width: " + parent.getSize().getWidth()
                + " ; parent height: " + parent.getSize().getHeight());
      }

      Component comp;
      Dimension compDim;
      int compCounter = 0;
      int numOfComponents;
      int x;
      int y;
      int compWidth;
      int compHeight;
      int rowh;
      int start;

      // This vector is cleared on each layout but is never filled in this class.
      mDesignVector.removeAllElements();

      synchronized (parent.getTreeLock()) {
        numOfComponents = parent.getComponentCount();
        int maxwidth = parent.getSize().width;
        x = 0;
        y = heightGap;
        rowh = 0;
        start = 0;
        for (int i = 0; i < numOfComponents; i++) {
          comp = parent.getComponent(i);
          compCounter++;
          compDim = comp.getPreferredSize();

          comp.setSize(compDim.width, compDim.height);
          compWidth = compDim.width + 10;
          compHeight = compDim.height;

          // A child that still fits is appended to the current row, which grows to the height of
          // its tallest member.
          if (x + compWidth <= maxwidth) {
            x += compWidth;
            rowh = Math.max(rowh, compHeight);
          } else {
            // Only the very first child is resized on overflow: it gets the full width, or its
            // minimum width if that is larger.
            if (compCounter == 1) {
              if (comp.getMinimumSize().width > maxwidth) {
                comp.setSize(comp.getMinimumSize().width, comp.getSize().height);
              } else {
                comp.setSize(maxwidth, comp.getSize().height);
              }
            }

            int xPos = 10;
            // Centers the finished row: with maxwidth 200 and x 100, delta is (200 - 100 - 10) / 2
            // = 45, so the row starts at 55. A negative delta leaves the row at 10.
            int delta = (maxwidth - x - startGap - endGap) / 2;
            if (delta > 0) {
              xPos += delta;
            }
            // The row closed here runs from start up to i, excluding the child that did not fit;
            // that child opens the next row.
            moveComponents(parent, xPos, y, 0,
                    rowh, start, i);
            x = compWidth;
            y += rowh;
            rowh = compHeight;
            start = i;
          }
        }
        int xPos = 10;
        int delta = (maxwidth - x - startGap - endGap) / 2;
        if (delta > 0) {
          xPos += delta;
        }
        // Places the last open row, which is never placed inside the loop.
        moveComponents(parent, xPos, y, 0,
                rowh, start, numOfComponents);
      }
      if (T.race("ROADMAPLAYOUT")) {
        T.race("ROADMAPLAYOUT", "===================================================");
      }
    }

    private void moveComponents(Container parent, int x, int y, int width,
            int height, int rowStart, int rowEnd) {
      Component comp;
      int compWidth = 0;
      int compHeight = 0;

      // An empty range, for example when the first child already overflows, places nothing.
      if (rowEnd - rowStart == 0) {
        return;
      }
      synchronized (parent.getTreeLock()) {
        for (int i = rowStart; i < rowEnd; i++) {
          comp = parent.getComponent(i);
          compWidth = comp.getSize().width;
          compHeight = comp.getSize().height;
          // sub-steps are placed a little lower
          if (isSubStep() && ! (isDesignRoundTrip())) {
            y += 4;
          }
          comp.setBounds(x, y, compWidth, compHeight);
          if (T.race("ROADMAPLAYOUT")) {
            T.race("ROADMAPLAYOUT", "WdpRoadMapStepLayout.moveComponents(). child: "
                    + i + "; bounds: " + comp.getBounds()
            );
          }
          // The next child follows after a fixed 10 px gap, matching the 10 added per child during
          // measuring.
          x = x + compWidth + 10;
        }
      }
    }

    public void addLayoutComponent(Component comp, Object constraints) {}

    public float getLayoutAlignmentX( Container target){ return 0.0f; };

    public float getLayoutAlignmentY( Container target){ return 0.0f; };

    public void invalidateLayout( Container target){};

    public void addLayoutComponent(String name, Component comp) {}

    public void removeLayoutComponent(Component comp) {}

    public int getStartGap() {
      return startGap;
    }

    public int getEndGap() {
      return endGap;
    }
  }

  /**
   *  Returns Line Y
   *
   * @return the y gap of the roadmap line
   */
  public int getLineY() {
    return (mGapY);
  }

  /**
   *  Gets step height
   *
   * @return    The StepHeight
   */
  public int getStepHeight() {
    return mStepLabelHeight;
  }

  /**
   *  Sets LineY and the height of the step label.
   *
   * @param yGap        the y gap of the roadmap line
   * @param textHeight  the height of the step label
   */
  public void setLineY(int yGap, int textHeight) {
    int oldY = mStepLabelHeight;
    mGapY = yGap;
    mStepLabelHeight = textHeight;

    // The old value is the previous label height, so listeners only get an event when the height
    // changes; a change in yGap alone fires nothing.
    firePropertyChange("WdpRoadMapLineY", new Integer(oldY), new Integer(mStepLabelHeight));
  }

  /**
   * Check whether the step is selected or not.
   *
   * @return true if the step is selected, otherwise false
   */
  public boolean isSelected() {
    // Selected if either the runtime selection flag or the design SELECTED is set, so a
    // design-selected step reports selected even after setSelectedStep(false).
    return isSelectedStep() || isDesignSelected();
  }

  /**
   * Check whether the step is selected or not.
   *
   * @return true if the step is selected, otherwise false
   */
  public boolean isSelectedStep() {
    return mSelected;
  }

  /**
   * Sets the selected state of this step.
   *
   * @param selected True to select the step, false to deselect the step
   */
  public void setSelectedStep(boolean selected) {
    mSelected = selected;
    // A design-selected step keeps its label selected whatever the runtime flag says; only
    // otherwise does the runtime flag drive the label.
    if (! isDesignSelected()) {
      mStepLabel.setSelected(mSelected);
    } else {
      mStepLabel.setSelected(true);
    }
    setCorrectColor();
  }

  /**
   * Returns the selected element of this step.
   *
   * @return always 0 for the step itself
   */
  public int getSelectedElement() {
    int rc = 0;

    return rc;
  }

  /**
   * handle mouse click
   */
  private void handleInputAction() {
    if (isClickable()) {
      getRoadMap().fireStateChangedEvent(0, this);
    }
  }

  /**
   *  Handle space and enter key.
   *
   * @param e  key event
   */
  public void keyPressed(KeyEvent e) {
    // Enter and Space activate the step just like a mouse click, but without requesting focus.
    if (e.getKeyCode() == KeyEvent.VK_ENTER
            || e.getKeyCode() == KeyEvent.VK_SPACE) {
      handleInputAction();
      e.consume();
    }
  }

  /** No action with this event. */
  public void keyReleased(KeyEvent e) {}

  /** No action when a key is typed. */
  public void keyTyped(KeyEvent e) {}

  /**
   * handle mouse click
   */
  public void mouseClicked(MouseEvent e) {
    // A click on a disabled step neither takes the focus nor is consumed.
    if (isEnabled()) {
      requestFocusInWindow();
      handleInputAction();
      e.consume();
    }
  }

  /** No action when the mouse is pressed. */
  public void mousePressed(MouseEvent e) {}

  /** No action when the mouse is released. */
  public void mouseReleased(MouseEvent e) {}

  /**
   * handle mouse entering area
   */
  public void mouseEntered(MouseEvent e) {
    setMouseInside(true);
    if (isEnabled()) {
      setCorrectColor();
    }
  }

  /**
   * handle mouse leaving area
   */
  public void mouseExited(MouseEvent e) {
    setMouseInside(false);
    if (isEnabled()) {
      setCorrectColor();
    }
  }

  /** Sets the correct colors of the step. */
  private void setCorrectColor() {
    // End trip steps are painted with the disabled colors even while enabled.
    if (! isEnabled() || isDesignDisabled()
            || isEndTrip()) {
      final WdpDynamicColor disabled = new WdpDynamicColor(mStepLabel, "Ur.RoadMapStep.disabledText");
      final WdpDynamicColor disabledBack = new WdpDynamicColor(mStepLabel, "Ur.RoadMapStep.disabledBackground");

      mDescLabel.setForeground(disabled);
      mStepLabel.setBackground(disabledBack);
      mStepLabel.setForeground(disabled);
    } else {
      final WdpDynamicColor std = new WdpDynamicColor(mStepLabel, "Ur.RoadMapStep.standardText");
      final WdpDynamicColor roll = new WdpDynamicColor(mStepLabel, "Ur.RoadMapStep.rollOverText");
      final WdpDynamicColor stdBack = new WdpDynamicColor(mStepLabel, "Ur.RoadMapStep.standardBackground");
      final WdpDynamicColor selectedBack = new WdpDynamicColor(mStepLabel, "Ur.RoadMapStep.selectBackground");
      if (isSelected()) {
        mStepLabel.setBackground(selectedBack);
      } else {
        mStepLabel.setBackground(stdBack);
      }
      mStepLabel.setForeground(std);

// Nur der mDescLabel geht auf RollOverText
      if (isMouseInside() && isClickable()) {
        mDescLabel.setForeground(roll);
      } else {
        mDescLabel.setForeground(std);
      }
    }
  }

  private boolean isClickable() {
    if (! isEnabled()) {
      return false;
    }
    // A roundtrip step that is not selected is clickable even when it is a start or end trip.
    if (isDesignRoundTrip() && ! isSelected()) {
      return true;
    }
    // Start trips, end trips and the selected step never fire a state change.
    return ! isStartTrip() && ! isEndTrip() && ! isSelected();
  }

  /** Enables or disables the roadmap step within the set. */
  public void setEnabled(boolean enabled) {
    // Design disabled always wins: the step stays disabled even if enabling is requested.
    if (isDesignDisabled()) {
      enabled = false;
    }

    // An enabled step still follows the roadmap; if the roadmap is disabled the step is disabled
    // too. Before the step is added to a roadmap the parent is null and this check is skipped.
    if (enabled && getRoadMap() != null) {
      enabled = getRoadMap().isEnabled();
    }

    // Colors are recomputed after every enable change because they depend on isEnabled().
    super.setEnabled(enabled);
    setCorrectColor();
  }

  /** Returns if the mouse is inside the component or not. */
  private boolean isMouseInside() {
    return mMouseInside;
  }

  /** Sets if the mouse is inside this component or not. */
  private void setMouseInside(boolean mouseInside) {
    mMouseInside = mouseInside;
  }

  public void focusGained(FocusEvent e) {
    repaint();
  }

  public void focusLost(FocusEvent e) {
    repaint();
  }

  /**
   * Check whether the component can get focus. The step can always get the focus.
   *
   * @return true
   * @see #getFocusTraversalKeysEnabled()
   */
  public boolean isFocusable() {
    return true;
  }

  /**
   * Retrieves whether this component can become the focus owner.
   *
   * @return true if the component can get the focus, otherwise false
   * @see #getFocusTraversalKeysEnabled
   */
  public boolean isFocusTraversable() {
    return isFocusable();
  }

  /**
   * Returns whether focus traversal keys are enabled for this component.
   * This is only the case while this component owns the focus.
   *
   * @return true if this component is the focus owner, otherwise false
   */
  public boolean getFocusTraversalKeysEnabled() {
    // Traversal keys work only while the step owns the focus, so Tab is handled normally only
    // then.
    if (isFocusOwner()) {
      return true;
    }
    return false;
  }

  /**
   * Extended tooltip used for all accessibles.
   *
   * @return the extended tooltip string
   *
   */
  public String getToolTipText() {
    return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
  }

// Accessibility Support  ---------------------------------------------------
  /**
   * Get accessible context.  Create default if null.
   */
  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      accessibleContext = new AccessibleWdpRoadMapStepRenderer("AccUR.Roadmap.STEP");
    }
    return accessibleContext;
  }

  protected class AccessibleWdpRoadMapStepRenderer
          extends JPanel.AccessibleJPanel {
    String mKey;

    public AccessibleWdpRoadMapStepRenderer(String componentKey) {
      super();
      mKey = componentKey;
    }

    public String getAccessibleName() {
      String ret = null;
      AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
      WdpRoadMapStepRenderer rms = WdpRoadMapStepRenderer.this;
      WdpRoadMapRenderer rm = rms.getRoadMap();
      String name = rms.getText();
      // Without a roadmap no index can be computed, so there is no accessible name.
      if (rm == null) {
        // no roadmap available
        return null;
      }
      // The position is 1-based: the third of five steps is announced as "3" and "5".
      Object[] parameters = {String.valueOf(rm.
              getStepIndex(rms) + 1), String.valueOf(rm.getStepCount()
      )};
      ret = acd.getExtendedAccName(mKey, rms, name, null, parameters);
      return ret;
    }

    public String getAccessibleDescription() {
      AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
      String ret = acd.getAccDescription(mKey, WdpRoadMapStepRenderer.this,
              super.getAccessibleDescription());
      return ret;
    }

    public AccessibleStateSet getAccessibleStateSet() {
      return super.getAccessibleStateSet();
    }

    /**
     * The step is announced as a hyperlink because it is activated like one.
     */
    public AccessibleRole getAccessibleRole() {
      return AccessibleRole.HYPERLINK;
    }

    public AccessibleText getAccessibleText() {
      AccessibleContext ac = mStepLabel.getAccessibleContext();
      if (ac != null) {
        return ac.getAccessibleText();
      }
      return null;
    }
  }
}
