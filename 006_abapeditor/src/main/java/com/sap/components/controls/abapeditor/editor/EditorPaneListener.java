package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.autocomplete.AutocompleteDialog;
import com.sap.components.controls.abapeditor.menu.ContextMenuFactoryI;
import com.sap.components.controls.abapeditor.menu.ContextMenuTypeE;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.platin.trace.T;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;

/**
 * The EditorPaneListener customized DefaultCaret.
 */
public class EditorPaneListener
  extends DefaultCaret
  implements DestructableI
{
  /**
   * The PositionHandler instance.
   */
  private PositionHandlerI   mPositionHandler;

  /**
   * The corresponding main editor's EventTriggerI instance.
   */
  private EventTriggerI     mEventTrigger;

  /**
   * The corresponding editor pane instance.
   */
  private EditorPane           mPane;

  /**
   * The completer dialog.
   */
  private AutocompleteDialog mCompleterDialog;

  /**
   * The context menu factory instance.
   */
  private ContextMenuFactoryI   mContextMenuFactory;

  /**
   * The configuration parameters.
   */
  private EditorParametersI     mParameters;


  /**
   * Constructor.
   *
   * @param aEditor               The corresponding main editor instance.
   * @param aCompleterDialog      The corresponding AutocompleteDialog instance.
   * @param aContextMenuFactory   The context menu factory instance.
   */
  public EditorPaneListener(EditorI               aEditor,
                            AutocompleteDialog aCompleterDialog,
                            ContextMenuFactoryI   aContextMenuFactory)
  {
    super();

    mParameters         = aEditor.getParameters();
    mPositionHandler    = aEditor.getPositionHandler();
    mEventTrigger       = aEditor.getEventTrigger();
    mPane               = aEditor.getPane();
    mCompleterDialog    = aCompleterDialog;
    mContextMenuFactory = aContextMenuFactory;

    // Sets a blink interval of 500 ms.
    this.setBlinkRate(500);
  } // constructor

  /**
   * Destructs the current instance.
   */
  public void destroy()
  {
      // Clears references for garbage collection; any later mouse event would then throw, so this
      // caret must be uninstalled first.
      mParameters         = null;
      mEventTrigger       = null;
      mPane               = null;
      mCompleterDialog    = null;
  } // destroy

  @Override
  public void mouseClicked(MouseEvent e)
  {
    // Every click first hides the autocomplete dialog unless it falls inside the dialog's bounds,
    // including clicks made with buttons 2 and 3.
    closeAutoCompletionDialog(e.getPoint());

    switch (e.getButton())
    {
      case java.awt.event.MouseEvent.BUTTON1:
      {
	if (e.getClickCount() == 2)
	{
	  try
	  {
	    // A double click records a zero-width selection at the clicked position before firing the
	    // navigate request.
	    int offset = mPane.viewToModel2D(e.getPoint());
	    int line   = mPositionHandler.getLine(offset);

	    // The column is 0-based from the line start, unlike the 1-based column that
	    // setPositionInLineCentered expects.
	    int column = offset - mPositionHandler.getOffsetStartFromLine(line);

	    mParameters.setSelectedPositionLineStart(line);
	    mParameters.setSelectedPositionLineEnd(line);
	    mParameters.setSelectedPositionColumnStart(column);
	    mParameters.setSelectedPositionColumnEnd(column);

	    mEventTrigger.fireNavigateRequest();
	  }
	  catch (BadLocationException ex)
	  {
	    T.raceError("EditorPaneListener.fireNavigateRequest(): ", ex);
	  } // try-catch
	} // if

	break;
      }

      case java.awt.event.MouseEvent.BUTTON2:
      {
	break;
      }

      case java.awt.event.MouseEvent.BUTTON3:
      {
	// for popup, reset the location
	mContextMenuFactory.setLocation(e.getX(), e.getY());
	mEventTrigger.fireRaiseContextMenu(ContextMenuTypeE.RegularContextMenu, e.getX(), e.getY());

	break;
      }
    } // switch
  } // mouseClicked

  /**
   * Closes the completer dialog if mouse click is outside of the dialogs bounds.
   *
   * @param aPoint           The AWT point.
   */
  private void closeAutoCompletionDialog(Point aPoint)
  {
    // The dialog bounds are compared with a point in pane coordinates, with no conversion between
    // the two.
    if (!mCompleterDialog.getBounds().contains(aPoint))
    {
      mCompleterDialog.setVisible(false);
    } // if
  } // closeAutoCompletionDialog
} // EditorPaneListener
