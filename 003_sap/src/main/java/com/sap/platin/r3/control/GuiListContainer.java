package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiListContainerAutoI;
import com.sap.platin.r3.api.GuiListContainerProxyI;
import com.sap.platin.r3.api.event.GuiCurrentListFocus;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.cfw.event.GuiLocalKeyEvent;
import com.sap.platin.r3.control.sapawt.SAPListPanel;
import com.sap.platin.r3.control.sapawt.SAPTextFieldRenderer;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;

//------------------------------------------------------------------------------
// PlatinGUI - Platin GUI top level package
//------------------------------------------------------------------------------
// class GuiListContainer - container for textlines and checkboxes
//------------------------------------------------------------------------------
public class GuiListContainer extends GuiScrollContainer
                              implements GuiListContainerAutoI, GuiListContainerProxyI
{

  public static final String ___PerforceId =
    "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiListContainer.java#10 $";

  //----------------------------------------------------------------------------
  //Fields

  protected Hashtable<Rectangle, GuiVComponentI> mLabels = null; // Container for components
  protected Hashtable<Rectangle, GuiVComponentI> mLines = null;  // Container for lines

  /**
   * Stays set after stopEditor only while mFocused is true, so focusChild can keep the child it
   * just activated.
   */
  private GuiVComponentI      mActiveComponent = null;     // activated (clicked upon) component
  private Rectangle           mActiveComponentBounds = null; // ActiveComponentsbounds (listbased)
  private SAPTextFieldRenderer mActiveEditor = null;        // activated TextField
  /**
   * True only for the duration of focusChild; it keeps stopEditor from clearing mActiveComponent
   * during that call.
   */
  private boolean             mFocused = false;            // signals setting of editor by GuiSession

  private SAPListPanel        mListPanel = null;           // reference to drawing board
  private TextFieldKeyAdapter mTextFieldKeyAdapter = null; // TextField has own Keybindings

  private boolean             mListMode = false;           // ListMode Flag
  /**
   * Character cell position (column, row) reported by getFocusChange; null means no list click is
   * pending.
   */
  private GuiPoint            mClickPosition;              // Position to send back to backend
  private Rectangle           mActiveLineBounds = null;    // ActiveLineBounds

  //----------------------------------------------------------------------------
  //Inner Classes
  //----------------------------------------------------------------------------
  class TextFieldKeyAdapter extends KeyAdapter {
    JTextComponent mEditor;

    public TextFieldKeyAdapter(JTextComponent editor) {
      mEditor = editor;
    }

    /**
     * With a selection and no modifiers, Left and Right first move the caret one step inside the
     * selection before the editor's own handling runs.
     */
    public void keyPressed(KeyEvent e) {
      if (mEditor.getSelectedText()!=null && e.getModifiers() == 0 ) {
        if (e.getKeyCode() == KeyEvent.VK_LEFT)
          mEditor.setCaretPosition(mEditor.getSelectionStart() + 1);
        if (e.getKeyCode() == KeyEvent.VK_RIGHT)
          mEditor.setCaretPosition(mEditor.getSelectionEnd() - 1);
      }
      super.keyPressed(e);
    }
  }

  //----------------------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------------------
  /**
   * Instantiate an instance of GuiListContainer
   * <br><code><pre class="concept">
   *  This component is part of the Presentation Component Framework, which
   *  derives from GuiVContainer. By setting the container to ListMode
   *  (setListMode(true)), it can contain non-input objects like labels and
   *  lines as well as input objects like CheckBoxes. Only one entry is
   *  editable at a time; a double click is sent as F2 key event.
   *
   * </pre></code>
   */
  public GuiListContainer()
  {
  }

  //----------------------------------------------------------------------------
  //Methods
  //----------------------------------------------------------------------------
  /**
   * Create the renderer for the panel
   *
   * @return The renderer component
   */
  public Component createDefaultRenderer ()
  {
    super.createDefaultRenderer();
    // The renderer built by the super class must be a SAPListPanel; every later access to
    // mListPanel depends on this cast.
    mListPanel = (SAPListPanel) mAWTComponent;
    mListPanel.setHostContainer(this);
    return mAWTComponent;
  }


  /**
   * Create the editor for the panel
   *
   * @return The editor component
   */
  public Component createDefaultEditor ()
  {
    //We dont have an editor in list mode
    return createDefaultRenderer();
  }

  protected void setupR3Configuration()
  {
    // Outside list mode both tables are null, so the panel receives nulls here.
    mListPanel.setListElements(mLabels, mLines);
  }

  protected void setupComponentImpl(Component comp)
  {
    super.setupComponentImpl(comp);

    // register the component at the tooltip manager
    if (comp instanceof JComponent)
    {
      ToolTipManager ttm = ToolTipManager.sharedInstance();
      ttm.registerComponent((JComponent)comp);
    }
  }

  public void endComponentUpdate()
  {
    // Not proxy container or initial update: Do setup
    if(!isRegisteredPersonasProxy() || !mProxyInitial)
    {
      // The editor is stopped first so its value is written back before the label table is
      // replaced.
      stopEditor(); // stops and removes Editor
      createListElements();
      mListPanel.setListElements(mLabels, mLines);

      super.endComponentUpdate();
    }
  }

  public void updateUIChanges()
  {
    // UpdateTree with Children
    super.updateUIChanges();
    stopEditor(); // stops and removes Editor
    createListElements();
    mListPanel.setListElements(mLabels, mLines);
  }

  public void fireValueChanges(BasicContainerI container, boolean saveState)
  {
    // The parent container is passed on instead of the given one.
    super.fireValueChanges(mParent, saveState);

    // reset clickposition
    mClickPosition = null;
  }

  public void getFocusChange(List<GuiValueChangeEvent> eventList)
  {
    // from Click in List ?
    if (mClickPosition != null)
    {
      eventList.add(new GuiCurrentListFocus(this, mClickPosition.x, mClickPosition.y));
    }
  }

  // ===================== Methods from GuiListContainerAutoI (Model Side) =====================

  /**
   * Nothing to do here; the list elements are built in endComponentUpdate().
   */
  public void endUpdateContent()
  {
  }

  /**
   * returns Boolean describing ListMode
   *
   * @return ListMode
   */
  public boolean isListMode()
  {
    return mListMode;
  }

  // ===================== Methods Listcontainer/GuiVComponentI interaction ============

  /**
   * Switches list mode on or off; in list mode the tables of labels and lines are created
   *
   * @param listMode the ListMode
   */
  public void setListMode(boolean listMode)
  {
    // The old editor is stopped after the flag changes, so it is written back before the tables
    // are replaced.
    mListMode = listMode;
    stopEditor();
    if (mListMode)
    {
      // Fresh empty tables; they are filled only by createListElements.
      mLabels = new Hashtable<Rectangle, GuiVComponentI>();
      mLines = new Hashtable<Rectangle, GuiVComponentI>();
    }
    else
    {
      mLabels = null;
      mLines = null;
    }
  }

  /**
   * In list mode only checkboxes are passed on to the super class
   * @param comp a newly added child
   */
  public synchronized void notifyAboutNewVParent(GuiVComponentI comp)
  {
    // In list mode only checkboxes are real child components; labels and lines are painted by the
    // list panel from the tables.
    if(!mListMode || comp instanceof GuiCheckBox)
      super.notifyAboutNewVParent(comp);
  }

  public synchronized void notifyAboutLostVParent(GuiVComponentI comp)
  {
    if(!mListMode || comp instanceof GuiCheckBox)
      super.notifyAboutLostVParent(comp);
  }

  /**
   * Returns the ID for a child. In list mode, the default behaviour does not
   * work because id is constrained to be unique within the container. In list
   * mode, we append the x and y pos, thus eliminating duplicate ids.
   */
  public String getIdForChild(BasicComponentI child)
  {
    if (isListMode() && child instanceof GuiVComponent) {
      final GuiVComponent vChild = (GuiVComponent)child;
      // With an id base "lbl" at position 3,5 the id is "lbl[3,5]".
      return child.getIdBase() + "[" + vChild.getXPos() + "," + vChild.getYPos() + "]";
    }
    else {
      return super.getIdForChild(child);
    }
  }

  protected int defineContext()
  {
    // default context
    int result = 0;

    // list mode needs it's own runtime
    if (isListMode())
      result = 1;

    return result;
  }

  /**
   * Calculates Rectangle coordinates of the contained Elements.
   */

  private void createListElements()
  {
    if (mListMode)
    {
      // The tables are cleared and filled again from the current children, so removed children
      // drop out.
      mLabels.clear();
      mLines.clear();
      GuiRectangle scalRect = null;
      Rectangle rect = null;
      BasicComponentI[] components = getComponents();
      for (int i=0; i<components.length; i++)
      {
        GuiVComponentI component = (GuiVComponentI) components[i];
        if ((component instanceof GuiTextComponent)||(component instanceof GuiLine))
        {
          // get the components bounds and convert
          scalRect = component.calcLayout(component.getGuiBounds());

          // important: take insets into account
          Insets parentInsets = mListPanel.getInsets();
          // Bounds are shifted by the panel insets so they match the panel's mouse coordinates.
          rect = scalRect.toRectangle();
          if (parentInsets != null)
          {
            rect.x += parentInsets.left;
            rect.y += parentInsets.top;
          }

          // A later child with equal bounds replaces an earlier one in the same table.
          if (component instanceof GuiLine)
            mLines.put(rect, component);
          else
            mLabels.put(rect, component);
        }
      }
    }
  }

  /**
   * Returns component to the Coordinates
   * @param x the x coordinate
   * @param y the y coordinate
   * @return component corresponding to Coordinates
   */
  public GuiVComponentI findGuiComponent(int x, int y)
  {
    // Outside list mode no label can be found.
    if (mLabels == null)
      return null;

    Enumeration<Rectangle> en = mLabels.keys();

    // check all components
    while (en.hasMoreElements())
    {
      Rectangle rect = en.nextElement();
      // Hashtable order is not defined; when rectangles overlap, whichever matches first is
      // returned.
      if (isInsideRectangle(x, y, rect))
      {
        // A label hit clears any line selection, so only one of the two bounds is set at a time.
        mActiveComponentBounds = rect;
        mActiveLineBounds = null;
        return mLabels.get(rect);
      }
    }
    return null;
  }

  /**
   * Returns Line to the Coordinates
   * @param x the x coordinate
   * @param y the y coordinate
   * @return component corresponding to Coordinates
   */
  public GuiVComponentI findLineComponent(int x, int y)
  {
    if (mLines == null)
      return null;

    Enumeration<Rectangle> en = mLines.keys();
    Rectangle rect;

    while (en.hasMoreElements())
    {
      rect = en.nextElement();

      if (isInsideRectangle(x, y, rect))
      {
        mActiveLineBounds = rect;
        mActiveComponentBounds = null;

        // set linerect and repaint
        mListPanel.setLineRect(mActiveLineBounds);
        mListPanel.repaint();

        // return the corresponding line
        return mLines.get(rect);
      }
    }
    return null;
  }

  /**
   * Calculates Rectangle coordinates of the clicked Position in character Rows and Columns
   * @param x the x coordinate
   * @param y the y coordinate
   */
  public void calcClickPosition(int x, int y)
  {
    // get metric
    GuiMetricI m = getSessionMetric();
    // A session metric value of 1 is converted to pixels (metric 3) to get one character cell.
    int metric = GuiMetric.LIST;

    // calculate character height/width
    int cellHeight = m.convertHeight(1, metric, GuiMetric.PIXEL);
    int cellWidth = m.convertWidth(1, metric, GuiMetric.PIXEL);

    // store clicked position
    mClickPosition = new GuiPoint(x / cellWidth, y / cellHeight, GuiMetric.LIST);
  }

  /**
   * Activates the label under x,y, or stops the current editor when nothing is hit. The editor is
   * only recreated when a different label is hit.
   */
  public Component startEditor(int x, int y)
  {
    GuiVComponentI component = findGuiComponent(x, y);
    if (component == null)
    {
      stopEditor();
    }
    else
    {
      //Find Boundings corresponding to clicx x,y
      Enumeration<Rectangle> en = mLabels.keys();
      // Without a break the last matching rectangle wins, which can differ from the one
      // findGuiComponent chose.
      while (en.hasMoreElements())
      {
        Rectangle rect = en.nextElement();
        if (isInsideRectangle(x, y, rect))
        {
          mActiveComponentBounds = rect;
          mActiveLineBounds = null;
        }
      }

      // set new activeEditor
      if (component != mActiveComponent)
      {
        stopEditor();
        mActiveComponent = component;
        createEditor(x, y);

        // add a listener for the keys of the editor
        mTextFieldKeyAdapter = new TextFieldKeyAdapter(mActiveEditor);
        mActiveEditor.addKeyListener(mTextFieldKeyAdapter);
      }
    }

    if (T.race("GLC"))
    {
      GuiRectangle guirect = mActiveComponent!=null ? mActiveComponent.getGuiBounds() : null; 
      String text="";
      String autoid="";

      if (mActiveComponent!=null)
      {
        autoid = GuiAutomationDispatcher.getTraceIdByObject(mActiveComponent);

        if (mActiveComponent instanceof GuiLabel)
          text = ((GuiLabel) mActiveComponent).getText();
      }
      T.race("GLC", "GuiListContainer.startEditor "
        + "x:" + x + " y:" + y + " "
        + "mActiveComponentBounds:" + mActiveComponentBounds + " "
        + "GuiBounds:" + guirect + " "
        + "text:\"" + text + "\" "
        + "autoid:" + autoid);
    }
    return mActiveEditor;
  }

  /**
   * The interface specifies a method <code>startEditor(int, int)</code>. After it has been called, the editor for
   * a component is present. This method returns this editor.
   * @return the editor, or <code>null</code>, if no editor has been started
   */
  public SAPTextFieldRenderer getActiveEditor() {
    return mActiveEditor;
  }

  private void createEditor(final int x, final int y)
  {
    if (mListPanel==null || mActiveComponent==null)
      return;

    mListPanel.paintFocusableLabel(x, y);
    mActiveEditor = (SAPTextFieldRenderer) mActiveComponent.createDefaultEditor();
    mListPanel.add(mActiveEditor);
    // The bounds are set on the component returned by createDefaultEditor; the component that
    // replaces it in the next line may be a different one.
    mActiveEditor.setBounds(mActiveComponentBounds);
    mActiveEditor = (SAPTextFieldRenderer)mActiveEditor.getListElementEditorComponent(mActiveComponent);

    // let mActiveEditor request the focus in the UI EventDispatchThread while
    // the access listener of the list panel is disabled
    final Runnable r = new Runnable() {
      public void run() {

        // nothing to do without an editor
        if( mActiveEditor == null )
        {
          return;
        }

        // The access listener is switched off while focus moves and switched on again only in a
        // later event cycle, so the focus change does not reach it.
        mListPanel.setAccessListenerEnabled(false);
        mActiveEditor.requestFocusInWindow();

        // re-enable the access listener afterwards
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            mListPanel.setAccessListenerEnabled(true);
          }
        });
      }
    };

    // if we are invoked NOT on AWT-EventDispatchThread, run it there and wait
    try {
      if (!SwingUtilities.isEventDispatchThread()) {
        // invokeAndWait makes sure focus is requested before the component registers as focused.
        SwingUtilities.invokeAndWait(r);
      }

      // if so, execute directly
      else {
        r.run();
      }
    }

    // print exception trace on exception
    catch (InterruptedException e)
    {
      T.raceError("GuiListContainer.createEditor(): interrupted: " + e, e);
    }
    catch (InvocationTargetException e)
    {
      T.raceError("GuiListContainer.createEditor(): exception occured: " + e.getTargetException(), e.getTargetException());
    }

    // register child as focussed component
    mActiveComponent.registerFocussedComponent();
  }

  public void setupFromEditor(java.awt.Component comp)
  {
    // in any case, stop the current editor which sets up the model
    stopEditor();

    super.setupFromEditor(comp);
  }

  public void stopEditor()
  {
    if (mActiveEditor!=null)
    {
      // reset editor values into mActiveComponent (mActiveComponent might be null sometimes?)
      if(mActiveComponent!=null)
      {
        // Writes the edited value back to the model before the editor is detached.
        mActiveComponent.setupFromEditor(mActiveEditor);
        mActiveEditor.removeListElementEditorComponent(mActiveComponent);
      }

      // remove stored keylistener
      mActiveEditor.removeKeyListener(mTextFieldKeyAdapter);

      mListPanel.remove(mActiveEditor);
      mActiveEditor = null;

      // focusChild sets mFocused so it keeps the child it has just made active.
      if (!mFocused)
        mActiveComponent = null;
    }
  }

  // ===================== Methods from GuiVContainer ==================================
  public void mousePressed(MouseEvent e)
  {
    if (T.race("GLC"))
    {
      T.race("GLC", "GuiListContainer.mousePressed: " + e);
    }

    // dont send clickposition
    mClickPosition = null;
    // A click on a line selects the line and closes any editor; any other click tries to start a
    // label editor.
    if (mListMode)
    {
      // find line clicked upon
      if (findLineComponent(e.getX(), e.getY())==null)
        startEditor(e.getX(), e.getY());
      else
      {
        // topmost container that is focussed should get the focus
        mListPanel.requestFocusInWindow();

        // close editor
        stopEditor();
      }

      // If an editor is active: Forward event to it.
      if (mActiveEditor != null) {
        MouseEvent event = SwingUtilities.convertMouseEvent(
          mAWTComponent,
          e,
          mActiveEditor);

        // force repaint by us
        mActiveEditor.paint(mActiveEditor.getGraphics());
        mActiveEditor.dispatchEvent(event);
      }

      // otherwise register container as focus receiver
      else {

        // notify about getting focus
        registerFocussedComponent();

        // request focus
        mListPanel.requestFocusInWindow();

        // check for lineclick
        findLineComponent(e.getX(), e.getY());
        // Only clicks that start no editor report a cell position to the backend.
        calcClickPosition(e.getX(), e.getY());
      }

      // in list mode the event is consumed and not passed to super
      e.consume();
    } else {
      super.mousePressed(e);
    }
  }

  /**
   * Returns the bounds of the label at the given point, converted to the
   * coordinates of the given container, or <code>null</code> if there is none.
   *
   * @param container the container the point relates to
   * @param pointInContainer the point within the container
   */
  public Rectangle getSpyBounds(GuiVContainer container,
                                Point pointInContainer) {
    Point listPoint = null;
    Rectangle result = null;
    Rectangle listRect = null;
    listPoint = container.convertPointTo(mListPanel, pointInContainer);

    // search for matching label
    Enumeration<Rectangle> en = mLabels.keys();
    while( en.hasMoreElements() )
    {
      final Rectangle rect = en.nextElement();
      if( listPoint.x >= rect.x && listPoint.x <= (rect.x + rect.width) &&
          listPoint.y >= rect.y && listPoint.y <= (rect.y + rect.height))
      {
        listRect = rect;
        result = container.convertRectangleFrom(mListPanel, listRect);
      }
    }
    return result;
  }

  /**
   * Same as {@link #getSpyBounds(com.sap.platin.r3.cfw.GuiVContainer, java.awt.Point)}
   * for components.
   */
  public GuiVComponent getSpyComponent(GuiVContainer container,
                                       Point pointInContainer) {
    Point listPoint = null;
    GuiVComponent result = null;
    listPoint = container.convertPointTo(mListPanel, pointInContainer);

    // search for matching label
    Enumeration<Rectangle> en = mLabels.keys();
    while( en.hasMoreElements() )
    {
      final Rectangle rect = en.nextElement();
      if( listPoint.x >= rect.x && listPoint.x <= (rect.x + rect.width) &&
          listPoint.y >= rect.y && listPoint.y <= (rect.y + rect.height))
      {
        // If several labels match, the last one in the enumeration is returned.
        result = (GuiVComponent)mLabels.get(rect);
      }
    }
    return result;
  }

  /**
   * Used by consumers that are able to display the visualization for spy mode.
   * This method is a no-op for this class.
   */
  public void visualize(boolean show, String id) { }

  @Override
  public boolean isDeepestSpyModeContainer()
  {
    return isListMode();
  }


  public String getTextInsideRectangleForChild(GuiTextComponent child, java.awt.Rectangle rect, boolean trailingSpace) {

    // search for matching label
    Enumeration<Rectangle> e = mLabels.keys();
    while( e.hasMoreElements() )
    {
      final Rectangle r = e.nextElement();
      final GuiTextComponent ltf = (GuiTextComponent)mLabels.get(r);
      // Labels are matched by identity, not by equal bounds.
      if( ltf == child )
      {
        // ok, calculate result
        int x = r.x;
        int start=0;
        int stop =0;
        String text = child.getText();
        FontMetrics fm = mListPanel.getFontMetrics(
          UIManager.getFont("fixedFont"));
        // start counts characters that end left of rect, and stop counts characters that end left
        // of its right edge. With 8 pixel glyphs, r.x 0 and rect spanning 20 to 40, this gives
        // start 2 and stop 4, and stop then becomes 5.
        for( int i=0;i < text.length(); ++i)
        {
          x += fm.charWidth(text.charAt(i));
          if(x < rect.x)
            ++start;
          if(x < rect.x+rect.width)
            ++stop;
        }
        if(stop < text.length())
          ++stop;

        // the clicked string is now determined: text.substring(start, stop)
        // if the string is completed by trailing space: do it
        if (trailingSpace) {

          // determine the space
          final int x1 = Math.max(x, rect.x);
          // The gap between the text end and the right edge of the label or rect, clipped to rect,
          // is converted from pixels to a character count.
          final int x2 = Math.min(rect.x+rect.width, r.x+r.width);

          // use session metric
          int spaceCount = getSessionMetric()
                                   .convertWidth(x2 - x1, GuiMetric.PIXEL, GuiMetric.CHARACTER);

          // add the space
          StringBuffer result = new StringBuffer();
          result.append(text.substring(start, stop));
          // A negative count adds no spaces.
          while( spaceCount-- > 0 )
          {
            result.append(' ');
          }
          return result.toString();
        }

        // no trailing space, return the substring
        else {
          return text.substring(start, stop);
        }
      }
    }   // while
    return "";
  }


  public void mouseDragged(MouseEvent e)
  {
    // Drag Events are only handled for the activeEditor
    if (mListMode && mActiveEditor != null)
    {
      // convert cursor coordinates
      MouseEvent event = SwingUtilities.convertMouseEvent(
        mAWTComponent,
        e,
        mActiveEditor);

      // propagate hop to editor
      ((DefaultCaret)mActiveEditor.getCaret()).
        mouseDragged(event);
    }
    super.mouseDragged(e);
  }

  public void mouseReleased(MouseEvent e)
  {
    if (T.race("GLC"))
    {
      T.race("GLC", "GuiListContainer.mouseReleased: " + e);
    }

    // Release Events are only handled for the activeEditor
    if (mListMode && mActiveEditor != null)
    {
      // convert cursor coordinates
      MouseEvent event = SwingUtilities.convertMouseEvent(
        mAWTComponent,
        e,
        mActiveEditor);

      // propagate hop to editor
      mActiveEditor.dispatchEvent(event);
    }
    super.mouseReleased(e);
 }

  public void mouseClicked(MouseEvent e)
  {
    // Only a double click while this container holds the R3 focus is turned into an F2 key.
    if (mListMode && (((GuiUserArea)this).getR3Focus()==this))
    {
      if (T.race("GLC"))
      {
        T.race("GLC", "GuiListContainer.mouseClicked: " + e);
      }

      // E.g. result list: open item on doubleclick
      if (e.getClickCount()==2)
      {
        // send F2 as local key event
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, false);
        GuiLocalKeyEvent localKeyEvent = new GuiLocalKeyEvent(this, keyStroke, null);
        getParentContainer().guiEventOccurred(localKeyEvent);
      }
    }
  }

  public void mouseMoved(MouseEvent e)
  {
    if (mListMode)
    {
      // let the list panel process the mouse move
      ((SAPListPanel)mAWTComponent).processMouseMoved(e);

      // MouseMoved Events are only handled for the activeEditor
      if (mActiveEditor != null)
      {
        // convert cursor coordinates
        MouseEvent event = SwingUtilities.convertMouseEvent(
          mAWTComponent,
          e,
          mActiveEditor);

        // propagate hop to editor
        mActiveEditor.dispatchEvent(event);
      }
    }
    super.mouseMoved(e);
  }

  public void mouseExited(MouseEvent e)
  {

    // Assumes the parent container is a GuiFrameWindow.
    Component glassPanel = ((GuiFrameWindow)getParentContainer()).getGlassPane();
    if (mListMode && (glassPanel == null || !glassPanel.isVisible()) )
    {
      getParentInfo().getFrameWindowRoot().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    super.mouseExited(e);

  }

  public void focusChild(GuiVComponent child)
  {
    GuiRectangle scalRect = null;

    // topmost container that is focussable will receive the focus
    getAWTComponent().requestFocus();

    // update activeComponent only if the child is not already active
    if (mActiveComponent != child)
    {
      // Stop Editor
      if (mActiveEditor!=null)
        stopEditor();

      // child is new mActiveComponent
      mActiveComponent = child;
      // Stays set until the end of the block, so stopEditor inside createEditor calls keeps this
      // child.
      mFocused = true;

      if( child instanceof GuiLine ) // no mouse click - but calculate linebounds
      {
        mActiveComponentBounds = null;
        // Lines get no editor; their bounds are not shifted by the insets.
        mActiveLineBounds = child.calcLayout().toRectangle();

        // calculate clickposition from offset
        GuiLine line = (GuiLine)child;
        // The offset along the line picks the point that is reported as the focus position.
        int offset = line.getOffset();
        if(line.isVertical()) // vertical
          mClickPosition = new GuiPoint(child.getGuiBounds().x,
                                        child.getGuiBounds().y + offset,
                                        GuiMetric.LIST);
        else                  // horizontal
          mClickPosition = new GuiPoint(child.getGuiBounds().x + offset,
                                        child.getGuiBounds().y,
                                        GuiMetric.LIST);

        // focus was set, register at focus manager
        registerFocussedComponent();
      }
      else                  // no linebased controls
      {
        // get the components bounds and convert
        scalRect = mActiveComponent.calcLayout(mActiveComponent.getGuiBounds());

        // important: take insets into account
        Insets parentInsets = mListPanel.getInsets();
        mActiveComponentBounds = scalRect.toRectangle();
        if (parentInsets != null)
        {
          mActiveComponentBounds.x += parentInsets.left;
          mActiveComponentBounds.y += parentInsets.top;
        }
        // The insets are already included, so these coordinates are panel coordinates.
        createEditor(mActiveComponentBounds.x, mActiveComponentBounds.y);

        // Force repaint
        if (mActiveEditor!=null)
          mActiveEditor.repaint();
      }
      mFocused = false;
    }
  }

  public Rectangle getActiveComponentBounds()
  {
  	return mActiveComponentBounds;
  }

  public Rectangle getActiveLineBounds()
  {
  	return mActiveLineBounds;
  }

  /**
   * To be called if value of a component is directly set from its model.
   * The method transfers the state from the model to the gui component
   */
  public void setupChildFromModel(GuiVComponent child)
  {
    // Only the active child is shown in the editor. A null editor is passed through unchanged.
    if(child == mActiveComponent)
    {
      child.setupComponent(mActiveEditor);
    }
  }

  /**
   * This method is checking weather a Point (X/Y) is
   * inside the defined rectangle
   * @return boolean
   */
  private boolean isInsideRectangle(int x, int y, Rectangle rect) {
    boolean result = false;

    // simple rectangle calculation
    if ((x >= rect.x) && (x < rect.x + rect.width) &&
        (y >= rect.y) && (y <= rect.y + rect.height))
      result = true;

    return result;
  }

  /**
   * Returns the bounds of the panel in the requested metric
   */
  public GuiRectangle getCurrentGuiBounds(int metric)
  {
    GuiRectangle rectangle = new GuiRectangle(mAWTComponent.getBounds(), GuiMetric.PIXEL);
    // Metric 3 is pixels, matching the panel bounds, so no conversion is needed.
    if(metric == GuiMetric.PIXEL)
      return rectangle;
    else
      return getSessionMetric().convertMetric(rectangle, rectangle.metric, metric);
  }

  public Rectangle getSpyBoundsForChild(final GuiVComponent child,
                                        final Component inContainer,
                                        final String innerObject)
  {
    // getBounds of provided component
    GuiRectangle scalRect = child.calcLayout(child.getGuiBounds());

    // important: take insets into account
    Insets parentInsets = mListPanel.getInsets();
    Rectangle listRect = scalRect.toRectangle();
    if (parentInsets != null)
    {
      listRect.x += parentInsets.left;
      listRect.y += parentInsets.top;
    }

    // returns bounds relative to param inContainer
    return SwingUtilities.convertRectangle(mListPanel, listRect, inContainer);
  }

}
