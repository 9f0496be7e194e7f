package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.SapAbapEditor;
import com.sap.components.controls.abapeditor.find.FindDialog;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.components.controls.abapeditor.style.MarkupAttributeE;
import com.sap.components.controls.abapeditor.style.StyleE;
import com.sap.plaf.common.SAPChangeableI;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.base.control.accessibility.AccSAPUtils;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
  * TextPane for the editor.
  */
public class EditorPane
  extends JEditorPane
  implements NovaFocusPaintI, SAPChangeableI, DestructableI, GuiLookAndFeelListenerI
{
  /**
   * Used line terminator.
   */
  private static final String LINE_FEED = "\n";

  /**
   * Flag indicating if the scrolled text area is changeable.
   */
  private boolean mIsChangeable = true;

  /**
   * The element which currently has a tooltip assigned.
   */
  private Element mTooltipElement;

  /**
   * Last mouse event which might trigger the tooltip.
   */
  private MouseEvent mTooltipMouseEvent;

  /**
   * The tooltip trigger helper instance.
   */
  private EditorTooltipTriggerI mTooltipTrigger;

  /**
   * Flag indicating if the current tool tip text is related to a mouse event.
   */
  private boolean mIsTooltipByMouse = false;

  /**
   * Flag indicating if the current tool tip text is related to a key event.
   */
  private boolean mIsTooltipByKeyboard = false;

  /**
   * Last mouse event which will be synthetically created.
   */
  private MouseEvent mFakeMouseEvent;

  /**
   * The Find Dialog.
   */
  private FindDialog mFindDialog;

  /**
   * The font getter instance.
   */
  private FontGetterI mFontGetter;

  /**
   * The corresponding main editor instance.
   */
  private EditorI mEditor;

  /**
   * The corresponding GUI Beans instance.
   */
  private SapAbapEditor mBeans;

  /**
   * The scroll pane, the EditorPane is shown in.
   */
  private JScrollPane mScrollPane;

  /**
   * The visible line setter.
   */
  private VisibleLinesSetter mScrollListener;

  /**
   * The parameters.
   */
  private EditorParametersI mParameters;

  /**
   * The requested line to be shown scrolled in centered position.
   */
  private int mLineCenter = -1;

  /**
   * The requested column to be set in centered position.
   */
  private int mLineCenterColumn = -1;


  /**
   * Constructor.
   *
   * @param aFontGetter      The font getter instance.
   * @param aParameters      The configuration parameters.
   */
  public EditorPane(FontGetterI aFontGetter,
		    EditorParametersI aParameters)
  {
    // Delegates with no bean instance, so getFocusInScreenBounds must not be called on a pane
    // built this way, because it reads the bean directly.
    this(null, aFontGetter, aParameters);
  } // constructor

  /**
   * Constructor.
   *
   * @param aBeans           The corresponding bean instance.
   * @param aFontGetter      The font getter instance.
   * @param aParameters      The configuration parameters.
   */
  public EditorPane(SapAbapEditor aBeans,
		    FontGetterI aFontGetter,
		    EditorParametersI aParameters)
  {
    super();

    MouseAdapter listener = new EditorMouseAdapter();

    // Registers for look-and-feel changes here; destroy removes it again, so a pane that is never
    // destroyed stays reachable from the application.
    GuiApplication.currentApplication().addLookAndFeelListener(this);

    mBeans      = aBeans;
    mFontGetter = aFontGetter;
    mParameters = aParameters;

    // editor font
    this.setFont(mFontGetter.get());

    // The same adapter instance serves both motion and button events, so mouseMoved sees every
    // move while the pane is hovered.
    this.addMouseMotionListener(listener);
    this.addMouseListener(listener);
    this.addKeyListener(new EditorKeyAdapter());

    // register the tooltip manager
    this.setToolTipText("");
    
    // The scroll pane is created around this pane once and kept; getScrollPane therefore never
    // returns null after construction.
    mScrollPane = new JScrollPane(this);
    mScrollPane.putClientProperty("borderType", 3);

    // The visible-line setter is attached to the vertical bar only; horizontal scrolling does not
    // update the visible line parameters.
    mScrollListener = new VisibleLinesSetter(mParameters, this);
    mScrollPane.getVerticalScrollBar().addAdjustmentListener(mScrollListener);
  } // constructor

  /**
   * Destructs the current instance.
   */
  public void destroy()
  {
    // Every registered listener is removed, including ones other classes added, so the pane cannot
    // be reused after destroy.
    for (java.awt.event.MouseMotionListener listener: this.getMouseMotionListeners())
    {
      this.removeMouseMotionListener(listener);
    } // for

    for (MouseListener listener: this.getMouseListeners())
    {
      this.removeMouseListener(listener);
    } // for

    for (CaretListener listener: this.getCaretListeners())
    {
      this.removeCaretListener(listener);
    } // for

    for (KeyListener listener: this.getKeyListeners())
    {
      this.removeKeyListener(listener);
    } // for

    for (PropertyChangeListener listener: this.getPropertyChangeListeners())
    {
      this.removePropertyChangeListener(listener);
    } // for

    GuiApplication.currentApplication().removeLookAndFeelListener(this);

    mScrollPane.getVerticalScrollBar().removeAdjustmentListener(mScrollListener);

    // The caret is cleared before the editor kit and highlighter so that no caret callbacks run
    // against a torn-down document view.
    this.setCaret(null);

    this.setEditorKit(null);

    ((EditorHighlighter) this.getHighlighter()).destroy();
    this.setHighlighter(null);

    // The font getter is destroyed here, so it must not be shared with another live pane.
    mFontGetter.destroy();

    // Requires setFindDialogDependencies to have been called first; otherwise this throws a
    // NullPointerException.
    mFindDialog.destroy();
    mFindDialog = null;

    // Clears the global focus owner so focus does not remain on the destroyed component.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
  } // destroy

  /**
   * Returns the accessible context related to this <code>EditorPane</code>.
   *
   * @return The accessible context.
   */
  @Override
  public AccessibleContext getAccessibleContext()
  {
    // Created lazily once and cached, as in the Swing base classes.
    if (this.accessibleContext == null)
    {
      this.accessibleContext = new AccessibleSAPEditorPane();
    } // if

    return this.accessibleContext;
  } // getAccessibleContext

  /**
   * Returns the width of a character based on the records Font information.
   *
   * @return The character width.
   */
  public int getCharacterWidth()
  {
    FontMetrics fm = this.getFontMetrics(this.getFont());

    // Uses the width of 'm' as the character width, which is exact only for monospaced fonts.
    return fm.charWidth('m');
  }

  /**
   * Returns the used find dialog reference.
   *
   * @return The find dialog reference.
   */
  public FindDialog getFindDialog()
  {
    return mFindDialog;
  } // getFindDialog

  /**
   * Returns the bounds in screen coordinate system.
   *
   * @return The bounds in screen coordinates.
   */
  public Rectangle getFocusInScreenBounds()
  {
    // Uses the bean's screen location with its full width, and a height equal to the sum of its
    // children's heights.
    Point locationOnScreen = mBeans.getLocationOnScreen();
    int   x                = locationOnScreen.x;
    int   y                = locationOnScreen.y;
    int   width            = mBeans.getWidth();
    int   height           = 0;

    for (Component child: mBeans.getComponents())
    {
      height += child.getBounds().getHeight();
    } // for

    return new Rectangle(x, y, width, height);
  } // getFocusInScreenBounds

  public FontGetterI getFontGetter()
  {
    return mFontGetter;
  } // getFontGetter

  /**
   * Returns the editor pane line height based on the records Font information.
   *
   * @return The line height.
   */
  public int getLineHeight()
  {
    // Measures the font getter's current font rather than getFont(), so both agree only after
    // setFont(mFontGetter.get()) has run.
    FontMetrics fm = this.getFontMetrics(mFontGetter.get());

    return fm.getHeight();
  } // getLineHeight()

  /**
   * Return the scroll pane the editor is added to.
   *
   * @return The scroll pane the editor is added to.
   */
  public JScrollPane getScrollPane()
  {
    return mScrollPane;
  } // getScrollPane

  /**
   * Returns the text lines between offsets.
   *
   * @param aFromOffset    The from offset.
   * @param aToOffset      The to offset.
   *
   * @return  The text lines between offsets.
   */
  public String[] getTextLines(int aFromOffset,
			       int aToOffset)
  {
    Vector<String> lineVector = new Vector<>();
    String         remainingText;

    try
    {
      // The length is aToOffset - aFromOffset; an offset outside the document is traced and null
      // is returned rather than an empty array.
      remainingText = this.getText(aFromOffset, aToOffset - aFromOffset);
    }
    catch (BadLocationException e)
    {
      T.raceError("EditorPane.getTextLines(): ", e);
      return null;
    } // try-catch

    // Splits on "\n" only. A trailing line feed yields a final empty line, so "a\nb\n" gives ["a",
    // "b", ""], and an empty range gives [""].
    while (remainingText != null)
    {
      int lineLength = remainingText.indexOf(LINE_FEED);

      if (lineLength < 0)
      {
	lineVector.addElement(remainingText);
	remainingText = null;
	continue;
      } // if

      String lineText = remainingText.substring(0, lineLength);
      remainingText  = remainingText.substring(lineLength + 1);

      lineVector.addElement(lineText);
    } // while

    String[] returnList = new String[lineVector.size()];

    for (int i = 0; i < lineVector.size(); i++)
    {
      returnList[i] = lineVector.elementAt(i);
    } // for

    return returnList;
  } // getTextLines

  /**
   * Returns string that is to be used as the tooltip for keyboard entered event.
   *
   * @return The tooltip string.
   */
  @Override
  public String getToolTipText()
  {
    // Keyboard-triggered tooltips take priority; otherwise the text set through setToolTipText is
    // returned.
    if (mIsTooltipByKeyboard)
    {
      return getToolTipTextByKeyboard();
    } // if

    return super.getToolTipText();
  } // getToolTipText

  /**
   * Returns the string to be used as the tooltip for event.
   *
   * @param  event              The corresponding event.
   *
   * @return The tooltip string.
   */
  @Override
  public String getToolTipText(MouseEvent event)
  {
    String text = null;

    // If neither flag is set, null is returned and no tooltip shows; if both are set, the keyboard
    // result wins because it is evaluated last.
    if (mIsTooltipByMouse)
    {
      text = getToolTipTextByMouse(event);
    } // if

    if (mIsTooltipByKeyboard)
    {
      text = getToolTipTextByKeyboard();
    } // if

    return text;
  } // getToolTipText

  /**
   * Returns the current scrolled text area changeable state.
   *
   * @return The current state.
   */
  @Override
  public boolean isChangeable()
  {
    return mIsChangeable;
  } // isChangeable

  @Override
  public void lookAndFeelChanged(int aState)
  {
    // The font getter may be null if the listener fires before the constructor has assigned the
    // fields.
    if (mFontGetter != null)
    {
      this.setFont(mFontGetter.get());
    } // if

    // The unit increments depend on the font metrics, so they must be updated after setFont.
    updateScrollBarUnitIncrements();
    updateColors();
    this.revalidate();
    this.repaint();

    this.getScrollPane().getViewport().revalidate();
    this.getScrollPane().getViewport().repaint();
  } // lookAndFeelChanged

  /**
   * Select and center the text section within editorpane a JViewport.
   *
   * @param aSelectionStart The position to select the text from.
   * @param aSelectionEnd   The position to select the text to.
   */
  public void selectAndCenterText(int aSelectionStart,
				  int aSelectionEnd)
  {
    this.setSelectionStart(aSelectionStart);
    this.setSelectionEnd(aSelectionEnd);

    JScrollPane scrollPane = getScrollPane();

    if (scrollPane == null)
    {
      return;
    } // if

    try
    {
      Rectangle2D rectangle = this.modelToView2D(aSelectionStart);

      if (rectangle != null)
      {
	Rectangle viewRect = rectangle.getBounds();

	// Widens the target to include the end position so the whole selection is centred, not just
	// its start.
	if (aSelectionEnd > aSelectionStart)
	{
	  viewRect.add(this.modelToView2D(aSelectionEnd).getBounds());
	} // if

	JViewport viewport = scrollPane.getViewport();

	if (viewport != null)
	{
	  Rectangle visibleRect = viewport.getViewRect();

	  // Scrolls only when the selection is not already fully visible. Example: a selection at
	  // y=900 with height 20 in a view 400 high gives y = 900 + 10 - 200 = 710.
	  if (!visibleRect.contains(viewRect))
	  {
	    int y = Math.max(0, viewRect.y + (viewRect.height / 2) - (visibleRect.height / 2));
	    int x = Math.max(0, viewRect.x + (viewRect.width / 2) - (visibleRect.width / 2));

	    viewport.setViewPosition(new Point(x, y));
	  } // if
	} // if
      } // if
    }
    catch (BadLocationException e)
    {
      T.raceError("EditorPane.selectAndCenterText(): ", e);
    } // try-catch
  } // selectAndCenterText

  @Override
  public void setChangeable(boolean aFlag)
  {
    // Keeps the changeable flag and Swing's editable state in step.
    mIsChangeable = aFlag;

    this.setEditable(mIsChangeable);
  } // setChangeable

  /**
   * Sets the dependencies on the current EditorPane component.
   *
   * @param aTooltipTrigger  The tooltip trigger helper instance.
   * @param aEditor          The corresponding main editor instance.
   */
  public void setDependencies(EditorTooltipTriggerI aTooltipTrigger,
			      EditorI               aEditor)
  {
    mTooltipTrigger = aTooltipTrigger;
    mEditor         = aEditor;

    // Colours can be applied only now, because updateColors needs the editor's style manager.
    updateColors();
  } // setDependencies

  /**
   * Sets the find dialog reference.
   *
   * @param aFindDialog      The find dialog.
   */
  public void setFindDialogDependencies(FindDialog aFindDialog)
  {
    mFindDialog = aFindDialog;
  } // setFindDialogDependencies

  /**
   * Sets the passed line as the first visible line on the top of the editor.
   *
   * @param aLine            The line number.
   */
  public void setFirstVisibleLine(int aLine)
  {
    try
    {
      // A null rectangle means no view position is available for that line; the pane then falls
      // back to the document end.
      int startOffset = mEditor.getPositionHandler().getOffsetStartFromLine(aLine);
      Rectangle2D rect = modelToView2D(startOffset);

      if (rect != null)
      {
	JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, this);

	if (viewport != null)
	{
	  viewport.setViewPosition(new Point(0, (int) Math.round(rect.getY())));
	} // if
      } // if
      else
      {
	Rectangle2D lastRect = modelToView2D(this.getDocument().getLength());

	if (lastRect != null)
	{
	  JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, this);

	  if (viewport != null)
	  {
	    viewport.setViewPosition(new Point(0, (int) Math.round(lastRect.getY())));
	  } // if
	} // if
      } // if
    }
    catch (BadLocationException e)
    {
      T.raceError("EditorPane.setFirstVisibleLine(): ", e);
    } // try-catch
  } // setFirstVisibleLine

  public void setPositionInLineCentered(int aLine,
					int aColumn)
  {
    // Only stores the request; the scroll happens later in setupComponent unless forced.
    this.setPositionInLineCentered(aLine, aColumn, false);
  } // setPositionInLineCentered

  public void setPositionInLineCentered(int     aLine,
					int     aColumn,
					boolean aShallForce)
  {
    // The request stays pending until a centring succeeds, because the fields are reset only when
    // a rectangle is found.
    mLineCenter       = aLine;
    mLineCenterColumn = aColumn;

    if (aShallForce)
    {
      setPositionInLineCentered();
    } // if
  } // setPositionInLineCentered

  /**
   * Setup the component.
   */
  public void setupComponent()
  {
    // Applies any pending centring request before layout and UI refresh.
    setPositionInLineCentered();
    this.revalidate();
    this.repaint();
    this.updateUI();
  } // setupComponent

  /**
   * Show tooltip popup.
   *
   * @param aTooltip The tooltip to show.
   */
  public void showTooltip(String aTooltip)
  {
    this.setToolTipText(aTooltip);

    // Replays the last remembered event so that ToolTipManager shows the new text immediately,
    // without waiting for the next mouse move.
    if (mTooltipMouseEvent != null)
    {
      ToolTipManager tooltipManager = ToolTipManager.sharedInstance();
      tooltipManager.mouseMoved(mTooltipMouseEvent);
    } // if
  } // showTooltip

  /**
  * Updates caret and selection colors for the editor.
  */
  public void updateColors()
  {
    // Does nothing until setDependencies has supplied an editor with a style manager.
    if ((mEditor == null) || (mEditor.getStyleManager() == null))
    {
      return;
    } // if

    // update main colors
    Style style = mEditor.getStyleManager().getStyle(StyleE.Default);

    if (style != null)
    {
      this.setCaretColor(StyleConstants.getForeground(style));
    } // if

    // update selected colors
    style = mEditor.getStyleManager().getStyle(StyleE.SelectedText);

    if (style != null)
    {
      this.setSelectionColor(StyleConstants.getBackground(style));
      this.setSelectedTextColor(StyleConstants.getForeground(style));
    } // if
  } // updateColors

  /**
   * Update scroll bar unit increments.
   */
  public void updateScrollBarUnitIncrements()
  {
    FontMetrics fontMetrics = getFontMetrics(getFont());

    getScrollPane().getVerticalScrollBar().setUnitIncrement(fontMetrics.getHeight());
    // Scrolls by one line vertically and by the width of one 'm' horizontally.
    getScrollPane().getHorizontalScrollBar().setUnitIncrement(fontMetrics.charWidth('m'));
  } // updateScrollBarUnitIncrements

  /**
   * Returns the element in which a mouse event did occur.
   *
   * @param  event           The corresponding mouse event.
   *
   * @return The character element at the mouse position.
   */
  private Element getElementFromMouseEvent(MouseEvent event)
  {
    // Uses the deprecated viewToModel; it returns -1 if the point maps to no position.
    int             offset      = this.viewToModel(event.getPoint());
    DefaultStyledDocument document = (DefaultStyledDocument) this.getDocument();

    return document.getCharacterElement(offset);
  } // getElementFromMouseEvent

  /**
   * Returns string that is to be used as the tooltip for an keyboard entered event.
   *
   * @return The tooltip string.
   */
  private String getToolTipTextByKeyboard()
  {
    String text;

    // retrieve the current caret position
    int             offset          = this.getCaretPosition();
    DefaultStyledDocument document      = (DefaultStyledDocument) this.getDocument();
    Element         element         = document.getCharacterElement(offset);
    Rectangle       rect;

    // An element whose Tooltip attribute is explicitly FALSE suppresses tooltips and clears the
    // remembered state.
    if (element.getAttributes().containsAttribute(MarkupAttributeE.Tooltip, Boolean.FALSE))
    {
      // if the document model offers an explicit non-visible tooltip element we will not show any tooltips here
      mTooltipElement       = null;
      mTooltipMouseEvent    = null;

      return null;
    } // if

    // The second call at the same caret element shows the text that the trigger set; the first
    // call only starts the trigger and returns null.
    if (((mFakeMouseEvent != null) && (mTooltipMouseEvent == mFakeMouseEvent)) ||
	(mTooltipElement == element))
    {
      // known location to be activated?

      text = super.getToolTipText();

      if (text != null && !text.isBlank())
      {
	return text;
      } // if

      return null;
    } // if

    // observe the element at the current cursor offset

    // note: we need a "manual" retrieval of its location to be able generating a mouse event
    try
    {
      Rectangle2D rectangle2d = this.modelToView2D(offset);

      if (rectangle2d == null)
      {
	return null;
      } // if

      rect = rectangle2d.getBounds();

      // create and save the current mouse event and element
      mFakeMouseEvent    = new MouseEvent(this, 0, 0L, 0, rect.x, rect.y, 0, false);
      mTooltipMouseEvent = mFakeMouseEvent;
      mTooltipElement    = element;

      // trigger the tooltip to pop-up
      mTooltipTrigger.trigger(offset);
    }
    catch (BadLocationException e)
    {
      return null;
    } // try-catch

    return null;
  } // getToolTipTextByKeyboard

  /**
   * Returns string that is to be used as the tooltip for an mouse entered event.
   *
   * @param  event           The corresponding mouse event.
   *
   * @return The tooltip string.
   */
  private String getToolTipTextByMouse(MouseEvent event)
  {
    String text;

    int     offset  = this.viewToModel(event.getPoint());
    Element element = getElementFromMouseEvent(event);

    if (element.getAttributes().containsAttribute(MarkupAttributeE.Tooltip, Boolean.FALSE))
    {
      // if the document model offers an explicit non-visible tooltip element we will not show any tooltips here
      mTooltipElement       = null;
      mTooltipMouseEvent    = null;

      return null;
    } // if

    // The trigger fires only when both the event and the element are new; the text comes back on a
    // later call after showTooltip has set it.
    if ((mTooltipMouseEvent != event) &&
	(mTooltipElement != element))
    {
      mTooltipMouseEvent    = event;
      mTooltipElement       = element;

      // trigger the tooltip to pop-up
      mTooltipTrigger.trigger(offset);

      return null;
    } // if

    // known location to be activated?

    text = super.getToolTipText(event);

    if (text != null && !text.isBlank())
    {
      return text;
    } // if

    return null;
  } // getToolTipTextByMouse

  private void setPositionInLineCentered()
  {
    // Lines are 1-based; a line outside 1..line count is ignored and the request stays pending.
    if ((mLineCenter < 1) || (mLineCenter > this.getDocument().getDefaultRootElement().getElementCount()))
    {
      // line number is out of document bounds
      return;
    } // if

    // Columns are 1-based too. Example: line 3 starting at offset 40, column 5, gives offset 44.
    int offset = this.getDocument().getDefaultRootElement().
      getElement(mLineCenter - 1).getStartOffset() + mLineCenterColumn - 1;

    if ((offset < 0) || (offset > this.getDocument().getLength()))
    {
      // position is out of document bounds
      return;
    } // if

    this.setCaretPosition(offset);

    try
    {
      Rectangle rectangle = this.modelToView(offset);

      if (rectangle != null)
      {
	// Assumes a viewport ancestor; if there is none, this throws.
	JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, this);

	Dimension extentSize = viewport.getExtentSize();
	int       x          = 0;
	// Centres the caret line vertically and resets the horizontal scroll to 0. Example: y=500,
	// height 16, extent 400 gives 500 - 192 = 308.
	int       y          = Math.max(0, rectangle.y - ((extentSize.height - rectangle.height) / 2));
	viewport.setViewPosition(new Point(x, y));

	mLineCenter       = -1;
	mLineCenterColumn = -1;
      } // if
    }
    catch (BadLocationException e)
    {
      T.raceError("EditorPane.setLineInCenter(): ", e);
    } // try-catch
  } // setPositionInLineCentered

  /**
   * Implements accessibility specific behavior for the editor pane.
   */
  private class AccessibleSAPEditorPane
    extends AccessibleJEditorPane
  {
    private int mLine = -1;

    /**
     * Notified when the caret position changes.
     */
    @Override
    public void caretUpdate(CaretEvent e)
    {
      final int pos = e.getDot();

      // The line lookup runs on the event thread, blocking the caller until it is done.
      postAWTwait(new Runnable()
      {
        @Override
        public void run()
        {
	  try
	  {
	    int lineAtPos = ((EditorDocument) EditorPane.this.getDocument()).getLine(pos);

	    // Announces the name only when the line changes, so that moving within a line stays quiet.
	    if (lineAtPos != mLine)
	    {
	      AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement(AccessibleSAPEditorPane.this);
	    } // if

	    mLine = lineAtPos;
	  }
	  catch (Exception e2)
	  {
	    T.raceWarning("EditorPane.AccessibleSAPEditorPane.CaretUpdate - Could not get line number, "
		+ "therefore announcement will miss line number information!");
	  } // try-catch
        } // run
      });
    } // caretUpdate

    /**
     * Gets the accessible description of this object.
     *
     * @return The accessible description of this object.
     */
    @Override
    public String getAccessibleDescription()
    {
      String retVal = super.getAccessibleDescription();

      String accDesc = AccSAPComponentKey.ROLE_ABAPEDITOR.getLanguageAccDescription();

      if (accDesc != null && !accDesc.isEmpty())
      {
	retVal = accDesc;
      } // if

      if (T.race("ACCDESC"))
      {
	T.race("ACCDESC", this.getClass().getName() + ": " + retVal);
      } // if

      return retVal;
    } // getAccessibleDescription()

    /**
     * Gets the accessible name of this object.
     *
     * @return The localized name of the object
     */
    @Override
    public String getAccessibleName()
    {
      String retVal = super.getAccessibleName();

      try
      {
	int lineAtPos = ((EditorDocument) getDocument()).getLine(getCaretPosition());
	int lineCount = ((EditorDocument) getDocument()).getLineCount();

	String accName = AccSAPComponentKey.ROLE_ABAPEDITOR.getLanguageAccName();
	// Fills the placeholders with the current line and the total line count.
	accName = AccSAPUtils.replaceAttributesInString(accName, new Object[] { lineAtPos, lineCount });

	retVal = AccSAPUtils.concatenate(retVal, accName);
      }
      catch (Exception e)
      {
	T.raceWarning("EditorPane.AccessibleSAPEditorPane.getAccessibleName - Could not get line numbers, "
	  + "therefore announcement will miss line number information!");
      } // try-catch

      if (T.race("ACCNAME"))
      {
	T.race("ACCNAME", this.getClass().getName() + ": " + retVal);
      } // if

      return retVal;
    } // getAccessibleName()

    private void postAWTwait(Runnable r)
    {
      // Calling invokeAndWait from the event thread would throw, so the runnable is run directly
      // there.
      if (SwingUtilities.isEventDispatchThread())
      {
        // already running in the AWT thread, so don't get another one
        r.run();
      }
      else
      {
	try
	{
	  SwingUtilities.invokeAndWait(r);
	}
	catch (InterruptedException | InvocationTargetException e)
	{
	  T.raceError("EditorPane.AccessibleSAPEditorPane.postAWTwait(): ", e);
	}
      } // if
    } // postAWTwait
  } // AccessibleSAPEditorPane

  /**
   * The private EditorKeyAdapter.
   */
  private class EditorKeyAdapter
    extends KeyAdapter
  {
    /**
     * Adds the tooltip support for the public getToolTipText method.
     *
     * @param  event           The corresponding key event.
     */
    @Override
    public void keyPressed(KeyEvent event)
    {
      // reset the current tooltip remembrance
      mTooltipElement       = null;
      // Any key press switches the tooltip to keyboard mode and forgets the mouse state, so the
      // next query re-triggers at the caret.
      mTooltipMouseEvent    = null;
      mIsTooltipByKeyboard  = true;
      mIsTooltipByMouse     = false;
    } // keyPressed
  } // EditorKeyAdapter

  /**
   * The private EditorMouseAdapter.
   */
  private class EditorMouseAdapter
    extends MouseAdapter
  {
    /**
     * Adds the tooltip support for the public getToolTipText method.
     *
     * @param  event           The corresponding mouse event.
     */
    @Override
    public void mouseMoved(MouseEvent event)
    {
      mIsTooltipByMouse    = true;
      mIsTooltipByKeyboard = false;

      Element element = getElementFromMouseEvent(event);

      // Moving onto a different element, or onto one that suppresses tooltips, clears the text;
      // the element is only remembered once getToolTipTextByMouse runs.
      if ((element == null)          ||
	  !element.
	  equals(mTooltipElement)    ||
	  element.
	  getAttributes().
	  containsAttribute(MarkupAttributeE.Tooltip, Boolean.FALSE))
      {
	// reset the tooltip
	setToolTipText("");
	mTooltipElement    = null;
	mTooltipMouseEvent = null;
      } // if
    } // mouseMoved
  } // EditorMouseAdapter
} // EditorPane
