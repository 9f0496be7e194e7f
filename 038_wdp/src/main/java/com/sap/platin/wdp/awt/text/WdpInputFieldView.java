package com.sap.platin.wdp.awt.text;

import com.sap.platin.wdp.awt.WdpInputFieldRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * A view to use on text fields that have only a single line of text. Certain
 * Capabilities are disabled... line wrapping, etc.
 *
 */
public class WdpInputFieldView extends FieldView {

  /**
   * Shared one-char buffer reused by drawEchoCharacter; not safe for painting on several threads
   * at once.
   */
  static char[] ONE = new char[1];

  Color unselected;
  Color selected;
  /**
   * Fixed echo character for password fields; echoCharIsSet always returns true, so the non-echo
   * branches are never taken.
   */
  char mEchoChar = '*';

  /**
   * Constructs a new view wrapped on an element.
   *
   * @param elem the element
   */
  public WdpInputFieldView(Element elem) {
    super(elem);
  }


  /**
   * Indicates whether an echo character should be used.
   * @return true, if an echo character is used
   */
  protected boolean echoCharIsSet() {
    return true;
  }

  /**
   * Returns the echo character to use.
   * @return the echo character to be used
   */
  private char getEchoChar() {
    return mEchoChar;
  }


    int firstLineOffset;
    int tabBase;
  /**
   * Renders a passworded line, and displays the prompt text, if any.
   * Set unselected color to default color
   *
   * @param g the graphics context
   * @param x the starting X coordinate
   * @param y the starting Y coordinate
   * @param p0 the beginning position in the model
   * @param p1 the ending position in the model
   * @return the X location of the end of the range
   */
  protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
    // Password text is drawn as one echo character per model character, never as the real text.
    if (isPasswordField()) {
      Container c = getContainer();
      if (c instanceof JTextComponent) {
	JTextComponent component = (JTextComponent)c;
        if (! echoCharIsSet()) {
          return super.drawUnselectedText(g, x, y, p0, p1);
        }
	if (component.isEnabled()) {
	  g.setColor(component.getForeground());
	} else {
	  g.setColor(component.getDisabledTextColor());
	}
	char echoChar = getEchoChar();
	// One echo character per position in p0..p1; for p0 = 2, p1 = 5 three characters are drawn.
	int n = p1 - p0;
	for (int i = 0; i < n; i++) {
	  x = drawEchoCharacter(g, x, y, echoChar);
	}
      }
      return x;
    } else {
      Container c = getContainer();
      String inputPrompt = null;
      WdpInputFieldRenderer.InnerInputField textField = null;
      int inputPromptWidth = 0;
      int offset = 0;
      if (c instanceof WdpInputFieldRenderer.InnerInputField) {
        textField = (WdpInputFieldRenderer.InnerInputField) c;
        inputPrompt = textField.getInputPrompt();
      }
      // The prompt is drawn only if the field is empty, has no focus and the prompt is non-empty.
      if (textField != null && textField.hasFocus() == false &&
      (textField.getText() == null || "".equals(textField.getText())) &&
      inputPrompt != null && !"".equals(inputPrompt)) {
        // --- empty field without focus -> draw the input prompt in gray;
        //     the prompt is shifted manually if the field is right justified
	g.setColor(Color.gray);
	inputPromptWidth = SwingUtilities.computeStringWidth(
          c.getFontMetrics(c.getFont()), inputPrompt);
	// For trailing alignment x is already at the right edge, so the prompt is shifted by its own
	// width: left of x when left-to-right, right of x otherwise.
	if (textField.getHorizontalAlignment() == JTextField.TRAILING) {
	  if (textField.getComponentOrientation().isLeftToRight()) {
	    offset = - inputPromptWidth;
	  } else {
	    offset = inputPromptWidth;
	  }
        }
        BasicGraphicsUtils.drawString(g, inputPrompt, -1, x + offset, y);
        // Returns the prompt width rather than an end x coordinate.
        return inputPromptWidth;
      } else {
        return super.drawUnselectedText( g, x, y, p0, p1);
      }
    }
  }

  /**
   * Renders a passworded line, and displays the prompt text, if any.
   * Set selected color to white
   *
   * @param g the graphics context
   * @param x the starting X coordinate
   * @param y the starting Y coordinate
   * @param p0 the beginning position in the model
   * @param p1 the ending position in the model
   * @return the X location of the end of the range
   */
  protected int drawSelectedText(Graphics g, int x, int y,
				 int p0, int p1) throws BadLocationException {
    if (isPasswordField()) {
      g.setColor(selected);
      if (! echoCharIsSet()) {
        return super.drawSelectedText(g, x, y, p0, p1);
      }
      char echoChar = getEchoChar();
      int n = p1 - p0;
      for (int i = 0; i < n; i++) {
	// Selected echo characters are always drawn white; the earlier selected color is overwritten
	// inside the loop.
	g.setColor(Color.white);
	x = drawEchoCharacter(g, x, y, echoChar);
      }
      return x;
    } else {
      return super.drawSelectedText(g, x, y, p0, p1);
    }
  }


  /**
   * Renders the echo character.
   *
   * @param g the graphics context
   * @param x the starting X coordinate
   * @param y the starting Y coordinate
   * @param c the echo character
   * @return the x location after the drawn character
   * @see #drawUnselectedText
   * @see #drawSelectedText
   */
  protected int drawEchoCharacter(Graphics g, int x, int y, char c) {
    ONE[0] = c;
    g.drawChars(ONE, 0, 1, x,  y);
    // Advance x by the echo character's width so the next character follows it.
    return x +  g.getFontMetrics().charWidth( c );
  }


  /**
   * Provides a mapping from the document model coordinate space
   * to the coordinate space of the view mapped to it.
   * Mapping the start-end position of the views fails for password fields so we overwrite those methods.
   * @param pos the char position
   * @param a the allocated region to render into
   *
   * @return the bounding box of the given position
   * @exception BadLocationException  if the given position does not
   *   represent a valid location in the associated document
   * @see View#modelToView
  */
  public Shape modelToView(int pos, Shape a,
  Position.Bias b) throws BadLocationException {
    Shape retValue = null;
    Container c = getContainer();
    if (isPasswordField()) {
      if (c instanceof JTextComponent) {
        JTextComponent component = (JTextComponent)c;
        if (! echoCharIsSet()) {
          // Old behavior.
          return super.modelToView(pos, a, b);
        }
        char echoChar = getEchoChar();
        FontMetrics m = component.getFontMetrics(component.getFont());
        Rectangle alloc = adjustAllocation(a).getBounds();
        // Each position is one echo character wide, so position 4 with a start offset 0 and an
        // 8-pixel echo character lies at x + 32.
        int dx = (pos - getStartOffset()) * m.charWidth(echoChar);
        alloc.x += dx;
        // A one-pixel-wide box, as used for caret placement.
        alloc.width = 1;
        retValue = alloc;
     }
    } else {
      return super.modelToView(pos, a, b);
    }
    // Null is returned when a password field's container is not a JTextComponent.
    return retValue;
  }


  /**
   * Indicates whether the field contains a password.
   *
   * @return true, if the field contains a password
   */
  private boolean isPasswordField() {
    Component c = getContainer();
    if (c instanceof WdpInputFieldRenderer.InnerInputField) {
      WdpInputFieldRenderer.InnerInputField inputfield = (WdpInputFieldRenderer.InnerInputField) c;
      return inputfield.isPasswordField();
    } else {
      return false;
    }
  }


  /**
   * Provides a mapping from the view coordinate space to the logical
   * coordinate space of the model.
   * @param fx  the X coordinate
   * @param fy the Y coordinate
   * @param a the allocated region to render into
   * @return the location within the model that best represents the given point of view
   * @see View#viewToModel
   */
  public int viewToModel( float fx, float fy, Shape a, Position.Bias[] bias) {
    if (isPasswordField()) {
      // Password positions are always reported with forward bias.
      bias[0] = Position.Bias.Forward;
      int n = 0;
      Container c = getContainer();
      if (c instanceof JTextComponent) {
        JTextComponent component = (JTextComponent)c;
        if (! echoCharIsSet()) {
          // Old behavior.
          return super.viewToModel(fx, fy, a, bias);
        }
        char echoChar = getEchoChar();
        FontMetrics m = component.getFontMetrics(component.getFont());
        a = adjustAllocation(a);
        Rectangle alloc = (a instanceof Rectangle) ? (Rectangle)a :
        a.getBounds();
        // Click x is turned into a character count; with an 8-pixel echo character a click 20
        // pixels in gives position 2.
        n = ((int) fx - alloc.x) / m.charWidth(echoChar);
        // Clicks left of the text clamp to the first position and clicks past the end clamp to the
        // document end.
        if (n < 0) {
          n = 0;
        } else if (n > (getStartOffset() + getDocument().getLength())) {
          n = getDocument().getLength()-getStartOffset();
        }
      }
      return getStartOffset() + n;
    } else {
      return super.viewToModel( fx, fy, a, bias);
    }
  }

  /**
   * For passwordfields, always get the preferred width from the PasswordField.
   * The pref of a passwordfield will be the width of the number of characters
   * times the width of the echochar. This preferred size will be reported only
   * on the X axis (0).
   * @param axis the axis to check the pref for
   * @return the preferred span.
   */
  public float getPreferredSpan(int axis) {
    if ( isPasswordField()) {
      switch (axis) {
      case View.X_AXIS:
         Container c = getContainer();
         if (c instanceof JPasswordField) {
           JPasswordField f = (JPasswordField) c;
           // Reads the echo character from the JPasswordField, not from this view, so the two may
           // differ.
           if (f.echoCharIsSet()) {
             char echoChar = f.getEchoChar();
             FontMetrics m = f.getFontMetrics(f.getFont());
             // Preferred width is echo width times length, e.g. 10 characters of 7 pixels give 70.
             return m.charWidth(echoChar) * getDocument().getLength();
          }
         }
      }
      // Y axis, or a container that is not an echoing JPasswordField, uses the standard span.
      return super.getPreferredSpan(axis);
    } else {
      return super.getPreferredSpan(axis);
    }
  }

} // WdpInputFieldView
