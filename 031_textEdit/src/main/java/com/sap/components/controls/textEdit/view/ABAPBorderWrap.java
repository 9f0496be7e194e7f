package com.sap.components.controls.textEdit.view;

import com.sap.components.controls.textEdit.TextEditViewI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Objects;

import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.WrappedPlainView;

/**
 * A View implementation to display a paragraph broken into logical lines that can be word-wrapped.
 */
public class ABAPBorderWrap extends WrappedPlainView {
  public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/view/ABAPBorderWrap.java#1 $";
  protected TextEditViewI ep;

  /**
   * Creates a new ABAPBorderWrap
   * @param elem Element for this view
   * @param edp EditPanel which is using this ABAPBorderWrap
   * @param wordWrap Boolean if true using Wordwrap else not
   */
  public ABAPBorderWrap(Element elem, TextEditViewI edp, boolean wordWrap) {
    // The wordWrap flag selects wrapping at word boundaries rather than at any character.
    super(elem, wordWrap);
    ep = edp;
  }

  /**
   * Creates a new ABAPBorderWrap using WordWrap
   * @param elem Element for this view
   * @param edp EditPanel which is using this ABAPBorderWrap
   */
  public ABAPBorderWrap(Element elem, TextEditViewI edp) {
    this(elem, edp, true);
  }

  /**
   * Paints this view
   *
   * @param g Graphics to use for painting
   * @param a Shape with the view
   */
  @Override
  public void paint(Graphics g, Shape a) {
    super.paint(g, a);
    // Notifies the edit view after the superclass has finished painting every child line.
    ep.notifyPaintDone();
  }

  /**
   * Draws the portion of a line described by the offsets to the Graphics g starting
   * at x and y
   * @param startPos Start offset
   * @param endPos End offset
   * @param g Graphics to use
   * @param x X position
   * @param y Y position
   */
  @Override
  protected void drawLine(int startPos, int endPos, Graphics g, int x, int y) {
    // Clamps the end offset to the last character of this logical line. For example, if
    // getEndOffset is 50 and endPos is 50, endPos becomes 49, which leaves out the trailing
    // newline.
    if (endPos >= getEndOffset()) {
      // p1 is possibly beyond logical line end offset
      // then painting will cause artifacts
      endPos = getEndOffset() - 1;
    }

    // The breakpoint background is drawn before the superclass draws the text, so the text is
    // painted on top of it.
    if (ep.isColoredText()) {
      // draw some additional stuff like breakpoints
      drawLineColored(startPos, endPos, g, x, y);
    }

    super.drawLine(startPos, endPos, g, x, y);

    // The line reported is the visual (wrapped) line, looked up from the start offset.
    ep.notifyLineDrawn(ep.getViewLineAtPosition(startPos));
  }

  /**
   * Draws the breakpoint background of a line in the "text coloring mode", if a breakpoint
   * starts at the given offset.
   * @param startPos Start offset
   * @param endPos End offset
   * @param g Graphics to use
   * @param x X position
   * @param y Y position
   */
  protected void drawLineColored(int startPos, int endPos, Graphics g, int x, int y) {
    if (ep.drawBreakpoint(startPos)) {
      if (ep.traceOutput())
        ep.traceOutput("drawLine((p0=" + startPos + ", p1=" + endPos
            + "): There starts a Breakpoint Line at Position p0 = " + startPos);

      Rectangle startRect;
      Rectangle endRect;
      try {
        startRect = ep.getRectAtPosition(startPos);
        // The end rectangle is at the last character of the visual line containing startPos;
        // subtracting 1 leaves out the line's end offset itself.
        endRect = ep.getRectAtPosition(ep.getViewLineEndOffset(ep.getViewLineAtPosition(startPos)) - 1);
      } catch (BadLocationException e) {
        ep.errorOutput("drawLineColored(int p0, int p1, Graphics g, int x, int y) => BadLocationException");
        return;
      }

      Rectangle unionRect = startRect.union(endRect);
      // use the width of the parent container as width for the breakpoint line
      int drawingWidth = ep.getBounds().width;

      Color storeColor = g.getColor();

      g.setColor(ep.getBreakpointBGColor());
      g.fillRect(unionRect.x, unionRect.y, drawingWidth, unionRect.height);

      // Restores the original color so that drawing the text afterwards is not affected.
      g.setColor(storeColor);
    }
  }

  /**
   * Draws unselected text in different colors depending on the syntax of the text, if the appropriate switch is set to
   * <code>true</code>.
   * @param g Graphics to use
   * @param x X position
   * @param y Y position
   * @param startPos Start offset
   * @param endPos End offset
   * @return x position of view
   */
  @Override
  protected int drawUnselectedText(Graphics g, int x, int y, int startPos, int endPos) throws BadLocationException {
    if (!ep.isColoredText()) {
      // no colored text, syntax highlighting
      return super.drawUnselectedText(g, x, y, startPos, endPos);
    }

    // Each run of characters sharing one color is drawn in that color.
    int runStart = startPos;
    for (int pos = startPos + 1; pos <= endPos; pos++) {
      if (pos == endPos || !Objects.equals(ep.getDrawingColor(pos), ep.getDrawingColor(runStart))) {
        g.setColor(ep.getDrawingColor(runStart));
        x = drawPartOfUnselectedText(g, x, y, runStart, pos);
        runStart = pos;
      }
    }

    return x;
  }

  /**
   * Draws unselected text in the current color of g
   * @param g Graphics to use
   * @param x X position
   * @param y Y position
   * @param startPos Start offset
   * @param endPos End offset
   * @return x position of view
   */
  private int drawPartOfUnselectedText(Graphics g, int x, int y, int startPos, int endPos) throws BadLocationException {
    Segment lineBuffer = getLineBuffer();
    Document doc = getDocument();
    // Fills the shared line buffer rather than allocating new text; endPos must not be less than
    // startPos.
    doc.getText(startPos, endPos - startPos, lineBuffer);

    // Passing startPos lets tab stops be measured relative to the document.
    return Utilities.drawTabbedText(lineBuffer, x, y, g, this, startPos);
  }

  /**
   * Called when a child view's preferred size changes
   @param child Child View
   @param width true if the width preference changed
   @param height true if the height preference changed
   */
  @Override
  public void preferenceChanged(View child, boolean width, boolean height) {
    // A change in height can move later lines, so the whole edit view is repainted.
    if (height == true) {
      // repaint the whole edit view, otherwise line numbers would not be adapted
      ep.repaint();
    }

    super.preferenceChanged(child, width, height);
  }

  /**
   * The Elements behind the view can change. This reloads the child views.
   * @param f ViewFactory to reflect elements
   */
  public void updateViewHierarchy(ViewFactory f) {
    // Rebuilds the child views from the current element structure.
    loadChildren(f);
  }

  /**
   * Gives notification that attributes changed in a location of the document that this view is responsible for.
   * @param e DocumentEvent sent by the document changes
   * @param a Shape for the used allocation on screen
   * @param f ViewFactory to reflect element hierarchy of this view
   */
  @Override
  public void changedUpdate(DocumentEvent e, Shape a, ViewFactory f) {
    if (ep.traceOutput())
      ep.traceOutput("ABAPBorderWrap.changedUpdate(DocumentEvent e, Shape a, ViewFactory f)");

    super.changedUpdate(e, a, f);
  }
}
