/*
 * Declares what a text view exposes to painting and editing code: height, span and bounds, colors
 * for breakpoints, lines and the right border line, and the mapping between document positions and
 * both logical and view lines with their start and end offsets. It also declares notifications for
 * each drawn line and for a finished paint, repaint, and trace and error output.
 */
package com.sap.components.controls.textEdit;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.text.BadLocationException;

public interface TextEditViewI
{
   final static public String       __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/TextEditViewI.java#1 $";

   /////////////////////////////////////////////////////////////////////////////
   // access to attributes
   int getHeight();

   boolean isColoredText();

   boolean drawBreakpoint(int line);

   Color getBreakpointBGColor();

   Color getDrawingColor(int line);

   Color getRightBorderLineColor();

   int getLogicalLineAtPosition(int pos);

   /**
    * The offset and rectangle lookups declare BadLocationException, the Swing text exception for
    * an invalid location, so callers must handle it.
    */
   int getLogicalLineStartOffset(int line) throws BadLocationException;

   int getLogicalLineEndOffset(int line) throws BadLocationException;

   void notifyLineDrawn(int line);

   void notifyPaintDone();

   int getViewLineAtPosition(int pos);

   int getViewLineStartOffset(int line) throws BadLocationException;

   int getViewLineEndOffset(int line) throws BadLocationException;

   ////////////////////////////////////////////////////////////////////////////
   // View implementation
   //

   int getSpan();

   int getMaxLineLengthInFixedMode();

   Rectangle getRectAtPosition(int pos) throws BadLocationException;

   Rectangle getBounds();

   void repaint();

   boolean traceOutput();

   

   void traceOutput(String message);

   void errorOutput(String message);
}
