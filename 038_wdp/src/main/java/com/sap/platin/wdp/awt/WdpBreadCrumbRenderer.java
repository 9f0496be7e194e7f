/*
 * A Swing panel that lays breadcrumb step components out left to right and turns clicks,
 * Enter/Space and context-menu requests into WdpStateChangedEvents sent to registered listeners.
 * The behaviour (single link or multiple links), the separator and the text size are pushed down
 * to the child steps, and changing the behaviour also adds or strips the focus border. Mouse enter
 * and exit, together with setMouseInsideStep, track which step is hovered and drive its roll-over
 * state. Most helpers cast children to WdpBreadCrumbStepRenderer, so only such steps may be added.
 * An inner accessible context exposes the step links as children and presents the whole panel as a
 * single hyperlink.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.wdp.api.Standard.BreadCrumbBehavior;
import com.sap.platin.wdp.api.Standard.BreadCrumbSize;
import com.sap.platin.wdp.control.Standard.BreadCrumbViewI;
import com.sap.platin.wdp.control.Standard.MultipleBreadCrumbStep;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.Set;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleHypertext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleText;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.EventListenerList;
import javax.swing.text.AttributeSet;

public class WdpBreadCrumbRenderer extends WdpPanel implements BreadCrumbViewI,
  WdpStateChangedSourceI, MouseListener, KeyListener, GroupContainerI, ContextMenuHandlerI
{
  /** Version information including change list */
  public static final String _PerforceId =
    "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpBreadCrumbRenderer.java#1 $";

  /**
   * Returned by getUIClassID, which Swing uses to look up this panel's UI delegate in the look and
   * feel.
   */
  private static final String uiClassID = "WdpBreadCrumbUI";

  private String  seperatorText;   // String
  private ImageIcon seperatorImage;   // ImageIcon
  /**
   * Only MULTIPLELINKS makes isMultipleLink true; any other value is treated as single-link mode.
   */
  private BreadCrumbBehavior mBehaviour = BreadCrumbBehavior.SINGLELINK;
  private BreadCrumbSize mTextSize = BreadCrumbSize.MEDIUM;

  private boolean mMouseInside;
  /**
   * Index of the hovered step, or -1 for none; the previous index is kept so updateRollOverState
   * can switch its roll-over off.
   */
  private int mMouseInsideStep;
  private int mOldMouseInsideStep;

  /**
   * Holds the WdpStateChangedListener registrations used by fireStateChangedEvent.
   */
  protected EventListenerList listenerList = new EventListenerList();

  /**
   * Only stored and returned by setInitialFocused and isInitialFocused.
   */
  private boolean mIsFocusedInital = false;

  protected static Font breadFont;
  protected static int breadFontDecreaseValue;

  public WdpBreadCrumbRenderer() {
    createRenderer();
  }

  public String getUIClassID() {
    return uiClassID;
  }

  private void createRenderer() {

    // Zero horizontal and vertical gaps, so steps sit directly next to each other and any spacing
    // comes from the separators the steps draw themselves.
    FlowLayout layout = new FlowLayout(FlowLayout.LEFT,0,0);
    setLayout(layout);

    setName("WdpBreadCrumbRenderer");

    // Both start at -1 (no hovered step), and updateRollOverState skips negative indices.
    mMouseInsideStep = -1;
    mOldMouseInsideStep = -1;

    // The panel listens to its own events; mouseClicked and keyPressed also accept events whose
    // source is a step.
    addMouseListener(this);
    addKeyListener(this);

  }

  public int getMouseInsideStep() {
    return mMouseInsideStep;
  }

  /**
   * Besides the given step, a multiple step expands into one extra step per remaining element of
   * its data node; for a node with 3 elements, the passed step plus new steps for elements 1 and 2
   * are appended, so the count grows by 3.
   */
  public Component add(Component component) {
    super.add(component);
    // get index
    int index = getComponentCount()-1;

    // set the enable flag
    component.setEnabled(isWdpEnabled());
    if(component instanceof WdpMultipleBreadCrumbStep) {
      WdpMultipleBreadCrumbStep step = (WdpMultipleBreadCrumbStep)component;
      MultipleBreadCrumbStep hostStep = step.getHost();
      // get data node
      WdpDmgrNodeI dmNode = step.getDataNode();
      // Starts at 1 because the passed component itself stands for element 0; a node with 0 or 1
      // elements adds nothing.
      for(int i=1; i<dmNode.numOfElements(); i++) {
        WdpMultipleBreadCrumbStep newStep = new WdpMultipleBreadCrumbStep(hostStep, i);
        // update separator
        newStep.setupSeparator(getSeperatorText(), getSeperatorImage());
        // set enable flag
        newStep.setEnabled(isWdpEnabled());
        super.add(newStep);
        // Each appended step gets the current text size right away, because the later
        // updateTextSize(index) covers only the passed component.
        updateTextSize(getComponentCount()-1);
      }
    }

    // update the whole step states
    updateStepState();
    // Uses the index captured before the loop, which still points at the passed component.
    updateTextSize(index);
    // return component
    return component;
  }

  /**
   * Pushes the flag down to each direct child.
   */
  public void setWdpEnabled(boolean enabled) {
    super.setWdpEnabled(enabled);
    for(int i=0; i<getComponentCount(); i++) {
      getComponent(i).setEnabled(enabled);
    }
  }

  public void setSeperatorText(String text) {
    seperatorText = text;
    // Re-runs the per-step setup so every step except the first picks up the new separator.
    updateStepState();
  }

  public void setSeperatorImage(Object image) {
    // The argument must be an ImageIcon or null; any other type throws ClassCastException.
    seperatorImage = (ImageIcon) image;
    updateStepState();
  }

  public ImageIcon getSeperatorImage() {
    return seperatorImage;
  }

  public String getSeperatorText() {
    return seperatorText;
  }

  /**
   * Indices outside the child range are ignored. The first child never gets a separator, the
   * others get the current text and image, and each takes the panel's multi-link and enabled
   * state.
   */
  private void updateStepState(int index) {
    if((index < 0) || (index >= getComponentCount())) {
      return;
    }
    WdpBreadCrumbStepRenderer step = (WdpBreadCrumbStepRenderer)getComponent(index);
    if(index==0) {
      step.setupSeparator(null, null);
    } else {
      step.setupSeparator(getSeperatorText(), getSeperatorImage());
    }
    step.setMultiLink(isMultipleLink());
    step.setEnabled(isEnabled());
  }

  /**
   * Keeps the "Ur.focusBorder" on the outside of the border only in single-link mode; the checks
   * stop it being wrapped twice. For example, an existing border B becomes Compound(focus, B)
   * once, and a later switch to multiple links unwraps it back to B.
   */
  private void updateBorders() {
    Border fb = UIManager.getBorder("Ur.focusBorder");
    Border b=getBorder();
    if(isMultipleLink()) {
      if(b==null)
        return;

      if (b instanceof CompoundBorder) {
        CompoundBorder cb = (CompoundBorder) b;
        if (cb.getOutsideBorder().equals(fb))
          setBorder(cb.getInsideBorder());
      } else if (b.equals(fb)) {
        setBorder(null);
      }
    } else {
      if (b instanceof CompoundBorder) {
        CompoundBorder cb = (CompoundBorder) b;
        if (cb.getOutsideBorder().equals(fb))
          return;
      }
      if(b!=null) {
        if(!b.equals(fb))
          setBorder(new CompoundBorder(fb,b));
      } else {
        setBorder(fb);
      }
    }
  }

  /**
   * Order matters: per-step enabled state is set first, then the last visible step's enabled state
   * overrides it, then roll-over is reapplied on the updated steps.
   */
  private void updateStepState() {
    for (int i = 0; i < getComponentCount(); i++) {
      updateStepState(i);
    }
    updateLastVisibleStep();
    updateRollOverState();
  }

  private void updateLastVisibleStep() {
    int index = getLastVisibleStep();

    if(index >= 0) {
      WdpBreadCrumbStepRenderer step = (WdpBreadCrumbStepRenderer)getComponent(index);
      // In multiple-link mode the last visible step is disabled even when the panel is enabled; in
      // single-link mode it follows the panel.
      step.setEnabled(!isMultipleLink() && isEnabled());
    }
  }

  // update the text size of i-th component
  private void updateTextSize(int index) {
    WdpBreadCrumbStepRenderer separator = (WdpBreadCrumbStepRenderer) getComponent(index);

    separator.setTextSize(getTextSize());
  }

  /**
   * Applies the size to every child, then repaints.
   */
  private void updateTextSize() {
    for (int i = 0; i < getComponentCount(); i++) {
      updateTextSize(i);
    }
    // force to repaint
    repaint();
  }

  /**
   * Borders are updated before the steps so both reflect the new mode before the repaint.
   */
  public void setBehaviour(BreadCrumbBehavior behaviour) {
    mBehaviour = behaviour;
    updateBorders();
    updateStepState();
    repaint();
  }

  public BreadCrumbBehavior getBehaviour() {
    return mBehaviour;
  }

  public boolean isMultipleLink() {
    return (mBehaviour == BreadCrumbBehavior.MULTIPLELINKS);
  }

  /**
   * Overloads Component.setSize by parameter type; it changes only the steps' text size and does
   * not resize the panel.
   */
  public void setSize(BreadCrumbSize size) {
    mTextSize = size;
    updateTextSize();
  }


  public BreadCrumbSize getTextSize() {
    return mTextSize;
  }

  /**
   * Identity search over direct children; returns -1 for null or a component that is not a child.
   */
  private int getComponentIndex(Component comp) {
    if(comp != null) {
      for(int i=0; i<getComponentCount(); i++) {
        if(comp == getComponent(i)) {
          return i;
        }
      }
    }
    return -1;
  }

  // update the visibility tag of all separators
  protected void updateSeparatorVisibility() {
    // Starting at the first visible step, hides that step's separator and shows the separator of
    // the next visible step, then stops. With steps 0 hidden, 1 visible, 2 hidden, 3 visible, step
    // 1 loses its separator, step 3 shows one and the loop breaks. With no visible step the loop
    // does not run.
    int idx = -1;
    idx = getFirstVisibleStep();

    for(int i=idx; (idx >= 0) && (i<getComponentCount()); i++) {
      updateStepState(i);
      WdpBreadCrumbStepRenderer step = (WdpBreadCrumbStepRenderer)getComponent(i);
      if(step.isVisible()) {
        step.setSeparatorVisible(i > idx);
        if(i > idx)
          break;
      }
    }
    updateStepState();
  }

  // return -1 if none of steps are visible
  public int getFirstVisibleStep() {
    int idx = -1;
    for(int i=0; i<getComponentCount(); i++) {
      if(getComponent(i).isVisible()) {
        return i;
      }
    }
    return idx;
  }

  /**
   * Counts WdpBreadCrumbStepLink components among the direct children of each step; each step is
   * cast to Container.
   */
  public int getLinksCount() {
    int links = 0;
    for(int i=0; i<getComponentCount(); i++) {
      Container steps = (Container)getComponent(i);
      for(int j=0; j<steps.getComponentCount(); j++) {
        if(steps.getComponent(j) instanceof WdpBreadCrumbStepLink) {
          links++;
        }
      }
    }
    return links;
  }

  /**
   * Walks links in the same order as getLinksCount and returns null when n is out of range. With
   * steps holding 1, 0 and 2 links, getLink(2) is the second link of the third step.
   */
  public Component getLink(int n) {
    int links = 0;
    for(int i=0; i<getComponentCount(); i++) {
      Container steps = (Container)getComponent(i);
      for(int j=0; j<steps.getComponentCount(); j++) {
        if(steps.getComponent(j) instanceof WdpBreadCrumbStepLink) {
          if (links==n) {
            return steps.getComponent(j);
          }
          links++;
        }
      }
    }
    return null;
  }

  // return -1 if none of steps are visible
  public int getLastVisibleStep() {
    int idx = -1;
    for(int i=getComponentCount()-1; i>=0; i--) {
      if(getComponent(i).isVisible()) {
        return i;
      }
    }
    return idx;
  }

  /**
   * Searches backwards from the end, stopping at the first visible step, and compares the first
   * visible step found with equals; with no visible step it returns false.
   */
  public boolean isLastVisibleStep(WdpBreadCrumbStepRenderer step) {
    int idx = -1;
    for(int i=getComponentCount()-1; (i>=getFirstVisibleStep())
      && (i>=0); i--) {
      if(getComponent(i).isVisible()) {
        return step.equals(getComponent(i));
      }
    }
    return false;
  }

  /**
   * Does nothing while disabled. With multiple links only the previously hovered step is cleared
   * and the current one set; with a single link every step follows the panel-wide mouse-inside
   * flag, so the breadcrumb highlights as one unit.
   */
  private void updateRollOverState() {
    if (!isEnabled()) {
      return;
    }
    if(isMultipleLink()) {
      if (mOldMouseInsideStep >= 0) {
        WdpBreadCrumbStepRenderer step = (WdpBreadCrumbStepRenderer)getComponent(mOldMouseInsideStep);
        step.setRollOver(false);
      }
      if (mMouseInsideStep >= 0) {
        WdpBreadCrumbStepRenderer step = (WdpBreadCrumbStepRenderer)getComponent(mMouseInsideStep);
        step.setRollOver(true);
      }
    } else {
      for(int i=0; i<getComponentCount(); i++) {
        WdpBreadCrumbStepRenderer step = (WdpBreadCrumbStepRenderer)getComponent(i);
        step.setRollOver(isMouseInside());
      }
    }

    repaint();
  }

  // Implementation of MouseListener

  public void mouseClicked(MouseEvent e) {
    WdpBreadCrumbStepRenderer step;
    Object object = e.getSource();

    if(object instanceof WdpBreadCrumbStepRenderer) {
      step = (WdpBreadCrumbStepRenderer) object;
    } else {
      // When the panel itself is the source, the event point is already in panel coordinates, so
      // getComponentAt finds the step under the mouse.
      Component c = getComponentAt(e.getPoint());
      if (!(c instanceof WdpBreadCrumbStepRenderer)) {
        return;
      }
      step = (WdpBreadCrumbStepRenderer) c;
    }

    // get component index
    if (getComponentIndex(step) < getLastVisibleStep()) {
      // fire the event
      WdpStateChangedEvent ev = computeStateChangedEvent(0, step);
      if (ev != null) {
        fireStateChangedEvent(ev);
      }
    }
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
    dispatchHighlightEvent();
  }

  public void mouseExited(MouseEvent e) {
    dispatchUnlightEvent();
  }

  /**
   * A step that is not a child gives index -1, which clears the hover.
   */
  protected void setMouseInsideStep(WdpBreadCrumbStepRenderer step) {
    mOldMouseInsideStep = mMouseInsideStep;
    mMouseInsideStep = getComponentIndex(step);
    updateRollOverState();
  }

  public boolean isMouseInside() {
    return mMouseInside;
  }

  // implementation of KeyListener

  public void keyPressed(KeyEvent e) {
    // In multiple-link mode a focused step fires like a click, and the panel itself passes focus
    // to the first link. In single-link mode the first child is always reported, whichever step is
    // focused.
    if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
      if (isMultipleLink()) {
        Object src = e.getSource();
        if (src instanceof WdpBreadCrumbStepRenderer) {
          Component c = (Component) src;
          // get component index
          if (getComponentIndex(c) < getLastVisibleStep()) {
            // fire the event
            WdpStateChangedEvent ev = computeStateChangedEvent(0, c);
            if (ev != null) {
              fireStateChangedEvent(ev);
            }
          }
        } else {
          getLink(0).requestFocus();
        }
      } else {
        Component c = getComponent(0);
        if (c != null) {
          WdpStateChangedEvent ev = computeStateChangedEvent(0, c);
          if (ev != null) {
            fireStateChangedEvent(ev);
          }
        }
      }
    }
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
  }

  private void dispatchHighlightEvent() {
    // The flag is updated even while disabled so it stays accurate, but the roll-over is not
    // touched; repeated enter events change nothing.
    if (!mMouseInside) {
      mMouseInside = true;
      if (!isEnabled()) {
        return;
      }
      updateRollOverState();
    }
  }

  private void dispatchUnlightEvent() {
    if (mMouseInside) {
      mMouseInside = false;
      if (!isEnabled()) {
        return;
      }
      // Moves the current hover to the old slot and clears it, so updateRollOverState switches the
      // last hovered step off.
      int oldStep = mMouseInsideStep;
      mOldMouseInsideStep = oldStep;
      mMouseInsideStep = -1;
      updateRollOverState();
    }
  }

  // Implementation of WdpStateChangedSourceI

  public void addStateChangedListener(WdpStateChangedListener l) {
    listenerList.add(WdpStateChangedListener.class, l);
  }

  public void removeStateChangedListener(WdpStateChangedListener l) {
    listenerList.remove(WdpStateChangedListener.class, l);
  }

  /**
   * Returns null while disabled, which callers check before firing. The first parameter is the
   * component's name; a multiple step also adds the element key from its data source at its
   * element index.
   */
  public WdpStateChangedEvent computeStateChangedEvent(int action, Component comp) {
    if(!isEnabled())
      return null;
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, action);
    ev.addParameter(comp.getName());
    // for a multiple step also pass the key of its node element
    if(comp instanceof WdpMultipleBreadCrumbStep) {
      WdpMultipleBreadCrumbStep step = (WdpMultipleBreadCrumbStep) comp;
      String nodeElement =
        step.getDataSourceKey().dumpElementKey(step.getMultipleElementIndex());
      ev.addParameter(nodeElement);
    }

    return ev;
  }

  public void fireStateChangedEvent(WdpStateChangedEvent ev) {
    // Listeners are notified from last to first registered, each with a null second argument.
    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);

    for(int i=listeners.length - 1; i>=0; --i) {
      ((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
    }
  }

  // implements the ContextMenuHandlerI.
  public void handleContextMenu(int x, int y){
    // Context-menu requests use action code -1000, with the x and y coordinates added as Integer
    // parameters.
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
    ev.addParameter(new Integer(x) );
    ev.addParameter(new Integer(y));
    fireStateChangedEvent(ev);
  }

  // implements the GroupContainerI to enable key traversal
  public boolean isGroupingContainer() {
    return true;
  }
  public boolean shouldMindComponentsOnSameLevel() {
    return false;
  }

  // This methods overrides the js Traversal keys defined for this class.
  // (since the logical keys are different than the phyisical keys)
  public Set<AWTKeyStroke> getFocusTraversalKeys(int id){
    // Delegates to GuiTraversalKeys, passing the superclass set for this id.
    return GuiTraversalKeys.getModifiedTraversalSet(this, super.getFocusTraversalKeys(id),  id, 1,false);

  }

  // SAP Standard focus control of 'focusable'
  public boolean isFocusable() {
    return true;
  }

  // In case the focus traveral keys for this JS comp is enabled, then any key
  // that will reach it will be translated according to the defiend keys which are
  // different than the physical ones.
  public boolean getFocusTraversalKeysEnabled() {

    // Returns true when the panel owns focus and false when focus is in one of its descendants, so
    // that descendant's own key handling applies; otherwise true.
    Component prev = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    //SAP CAC focusmanager: Override KeyEvents that are arriving to a focused comp
    if(isFocusOwner()){
      return true;
    }

    // dont override so that the ones from the old FLM will take effect.
    if(prev != null && SwingUtilities.isDescendingFrom(prev, this)){
      return false;
    }

    return true;

  }

  public boolean isFocusTraversable(){
      return this.isFocusable();
  }

  public void setInitialFocused(boolean b) {
    mIsFocusedInital = b;
  }
  public boolean isInitialFocused() {
    return mIsFocusedInital;
  }

  /**
   * @return the key used to look up the accessibility texts of this comp.
   */
  public String getComponentKey() {
    // Passed to AccessibleWdpBreadCrumb and used to look up the accessible name and description.
    return "AccUR.Breadcrumb";
  }

  /**
   * @return true if this comp should receive end marker
   */
  public boolean shouldReceiveEndMarker(){
    return false;
  }

  public AccWdpContextDispatcherFactory getContextDispatcher(){
    return AccWdpContextDispatcherFactory.getInstance();
  }

  /**
   * Get the string to be used as a tool tip for this component.
   *
   * @return "The tooltip string"
   */
  public String getToolTipText()
  {
    return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
  }

  /**
   * Created lazily once and cached in the inherited accessibleContext field.
   */
  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      accessibleContext = new AccessibleWdpBreadCrumb(getComponentKey());
    }
    return accessibleContext;
  }

  /**
   * The accessible children are the step links, while the context acts as its own AccessibleText
   * and AccessibleHypertext with empty text and a single link.
   */
  protected class AccessibleWdpBreadCrumb extends AccessibleJPanel implements AccessibleHypertext {
    private MyAccessibleHyperlink mLink = null;
    String mKey;

    public AccessibleWdpBreadCrumb(String componentKey) {
      super();
      mKey = componentKey;
    }

    public String getAccessibleName() {
      AccWdpContextDispatcherFactory acd = getContextDispatcher();
      // The dispatcher resolves the name from the key and falls back to the panel's default name.
      return acd.getAccName(mKey, WdpBreadCrumbRenderer.this, super.getAccessibleName() );
    }

    public String getAccessibleDescription() {
      AccWdpContextDispatcherFactory acd = getContextDispatcher();
      return acd.getAccDescription(mKey, WdpBreadCrumbRenderer.this, super.getAccessibleDescription() );
    }

    public int getAccessibleChildrenCount() {
      // Children are counted as links, not steps, so steps without links add nothing.
      return getLinksCount();  
    }

    /**
     * An index out of range makes getLink return null, which is not Accessible, so null is
     * returned.
     */
    public Accessible getAccessibleChild(int i) {
      Component c = WdpBreadCrumbRenderer.this.getLink(i);
      if (c instanceof Accessible) {
        return (Accessible) c;
      } else {
        return null;
      }
    }

    public AccessibleRole getAccessibleRole() {
      if (isMultipleLink())
        return AccessibleRole.UNKNOWN;
      else
        return AccessibleRole.HYPERLINK;
    }

    /**
     * Returns itself; the text methods below report zero characters, no selection and no text.
     */
    public AccessibleText getAccessibleText() {
      return this;
    }

    public int getCaretPosition() {
      return 0;
    }

    public int getCharCount() {
      return 0;
    }

    public int getSelectionEnd() {
      return 0;
    }

    public int getSelectionStart() {
      return 0;
    }

    public int getIndexAtPoint(Point p) {
      return 0;
    }

    public Rectangle getCharacterBounds(int i) {
      return null;
    }

    public String getSelectedText() {
      return null;
    }

    public String getAfterIndex(int part, int index) {
      return null;
    }

    public String getAtIndex(int part, int index) {
      return null;
    }

    public String getBeforeIndex(int part, int index) {
      return null;
    }

    public AttributeSet getCharacterAttribute(int i) {
      return null;
    }

    /**
     * Get the number of links in this Hypertext document.
     *
     * @return The number of links in the Hypertext document.
     */
    public int getLinkCount() {
      return 1;
    }

    /**
     * Get the index of the <i>nth</i> link that starts at the particular
     * character index.
     * 
     * @param charIndex The character index in the document
     * @return	The index of the <i>nth</i> link that starts at the particular
     *              character index.
     */
    public int getLinkIndex(int charIndex) {
      return 1;
    }

    /**
     * Get the <i>nth</i> link in this hypertext document.
     *
     * @param linkIndex The <i>nth</i> link in this hypertext document.
     * @return	The <i>nth</i> link in this hypertext document.
     */
    public AccessibleHyperlink getLink(int linkIndex) {
      // Only index 0 yields a link; it is created on first request and reused afterwards.
      if (linkIndex >= getLinkCount()) {
        return null;
      }
      if (mLink == null) {
        mLink = new MyAccessibleHyperlink();
      }
      return mLink;
    }

    protected class MyAccessibleHyperlink extends AccessibleHyperlink { 
      public int getAccessibleActionCount() {
        return 0;
      }
      public int getEndIndex() {
        // getAccessibleName resolves to the enclosing context's name, so the link spans the whole
        // name; for a name of length 4 the end index is 3.
        return getAccessibleName().length() - 1;
      }
      public int getStartIndex() {
        return 0;
      }
      public boolean isValid() {
        return true;
      }
      public boolean doAccessibleAction(int i) {
        return false;
      }
      public Object getAccessibleActionAnchor(int i) {
        // Mirrors the description, which is always null, since the link offers no actions.
        return getAccessibleActionDescription(i);
      }
      public String getAccessibleActionDescription(int i) {
        return null;
      }   
      public Object getAccessibleActionObject(int i) {
        return null;
      }
    }
  }

}
