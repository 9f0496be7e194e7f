package com.sap.components.controls.textEdit.view;

import com.sap.components.controls.textEdit.TextEditViewI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Objects;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class ABAPNoWrap extends PlainView {
  public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/view/ABAPNoWrap.java#1 $";
  TextEditViewI ep;

  /**
   * Creates a new ABAPNoWrap
   * @param elem Element of the document
   * @param edp Panel where the edit component is located
   */
  public ABAPNoWrap(Element elem, TextEditViewI edp) {
    super(elem);
    ep = edp;
  }

  /**
   * Paints this view
   * @param g Graphics to use for painting
   * @param a Shape with the view
   */
  @Override
  public void paint(Graphics g, Shape a) {
    super.paint(g, a);
  }

  /**
   * Draws a line of the view to the Graphics g starting at x and y
   *
   * @param line Line to draw
   * @param g Graphics to use
   * @param x X position
   * @param y Y position
   */
  @Override
  protected void drawLine(int line, Graphics g, int x, int y) {
    if (ep.isColoredText()) {
      try {
        // draw some additional stuff like breakpoints
        drawLineColored(ep.getLogicalLineStartOffset(line + 1), ep.getLogicalLineEndOffset(line + 1), g, x, y);
      } catch (BadLocationException ex) {
        // Logs a bad offset and goes on to draw the text without a breakpoint background.
        ep.errorOutput("drawLine(int line, Graphics g, int x, int y) => BadLocationException");
      }
    }

    super.drawLine(line, g, x, y);

    ep.notifyLineDrawn(line);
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
      Rectangle startRect;
      Rectangle endRect;
      try {
        startRect = ep.getRectAtPosition(startPos);
        // The end rectangle is at the last character of the logical line containing startPos.
        endRect = ep.getRectAtPosition(ep.getLogicalLineEndOffset(ep.getLogicalLineAtPosition(startPos)) - 1);
      } catch (BadLocationException e) {
        ep.errorOutput("drawLineColored(int p0, int p1, Graphics g, int x, int y) => BadLocationException");
        return;
      }

      Rectangle unionRect = startRect.union(endRect);
      // use the width of the parent container as width for the breakpoint line
      int drawingWidth = ep.getBounds().width;

      Color storeColor = g.getColor();

      g.setColor(ep.getBreakpointBGColor());
      // Fills across the full editor width, so the background reaches beyond the text.
      g.fillRect(unionRect.x, unionRect.y, drawingWidth, unionRect.height);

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
    // Reuses the shared line buffer; endPos must not be less than startPos.
    doc.getText(startPos, endPos - startPos, lineBuffer);

    return Utilities.drawTabbedText(lineBuffer, x, y, g, this, startPos);
  }

  /**
   * Creates views for the child elements of this view's element; the created views are not kept.
   * @param f ViewFactory to create the views
   */
  public void updateViewHierarchy(ViewFactory f) {
    // The views created here are stored only in a local array, and nothing is added to this view.
    Element e = getElement();
    int n = e.getElementCount();
    if (n > 0) {
      View[] added = new View[n];
      for (int i = 0; i < n; i++) {
        added[i] = f.create(e.getElement(i));
      }
    }
  }

}
