package com.sap.guiservices.sapawt;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.r3.util.EditMenuUtil;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * A caret with overwrite support.
 *
 * This class implements a caret which could either be used
 * in overwrite mode or in normal insert mode.
 */
public class OverwriteCaret extends DefaultCaret
                            implements PropertyChangeListener {

  /************************ STATIC ************************/

  /**
   * <p>PropertyChange support for overwrite mode.
   */
  static SwingPropertyChangeSupport mPropertyChangeSupport = null;

  /**
   * <p>Source for property change support.
   */
  static Object mPropertyChangeSource = new Object();

  /**
   * <p>
   * Indicated whether the caret should work in overwrite mode or not.
   * @return <code>true</code> if overwrite mode, <code>false</code> otherwise.
   */
  public static boolean getOverwriteMode() {
      return GuiConfiguration.getBooleanValue("overwrite");
  }

  /**
   * <p>Sets the caret in overwrite mode.
   *
   * @param state the state of the overwrite mode.
   */
  public static void setOverwriteMode(boolean state){
    // The old value is read before the store so listeners get the real transition;
    // firePropertyChange skips the event when old and new match.
    boolean oldState = getOverwriteMode();
    GuiConfiguration.put("overwrite", state);

    // r3utils functions which works on menuitems
    EditMenuUtil.setInsModeState(state);
    // The event is only delivered once some listener has been added, because the support object is
    // created lazily by addPropertyChangeListener.
    firePropertyChange("overwrite", oldState, state);

    // RACE
    if (T.race("OVR")) {
        T.race("OVR", "OverwriteCaret.setOverwrite(): oldState: " + oldState + ", newState: " +
            state);
    }
  }

  /**
   * <p>Toggles the overwrite mode. 
   * try overwrite mode = !overwrite mode.
   */
  public static void toggleOverwriteMode(){
    // Overwrite mode is one global setting, so toggling from any field switches every
    // OverwriteCaret at once.
    setOverwriteMode(!getOverwriteMode());
  }


  /**
   * <p>
   * Check whether the caret should work in "auto tab" mode.
   *
   * @return <code>true</code> if autoTab mode, <code>false</code> otherwise.
   */
  public static boolean getAutoTabMode() {
      return GuiConfiguration.getBooleanValue("autoTab");
  }

  /**
   * <p>Sets the caret in autotab mode.
   * This setting is valid for every textfield on the screen if autotab is supported
   * for that text component.
   * 
   * @param state the state of the autoTab mode.
   */
  public static void setAutoTabMode(boolean state){
    GuiConfiguration.put("autoTab", state);
  }

  /**
   * <p>Toggles the autoTab mode. 
   * try autoTab mode = !autoTab mode.
   */
  public static void toggleAutoTabMode(){
    setAutoTabMode(!getAutoTabMode());
  }

  /**
   * <p>Add a property change listener to the overwrite mode.
   * @param listener the listener to add
   */
  public static void addPropertyChangeListener(PropertyChangeListener listener){
    // The support object is created on first use and never cleared; every caret and field shares
    // it, with one fixed source object.
    if (mPropertyChangeSupport == null){
      mPropertyChangeSupport = new SwingPropertyChangeSupport(mPropertyChangeSource);
    }
    mPropertyChangeSupport.addPropertyChangeListener(listener);
  }

  /**
   * <p>Remove a property change listener from the overwrite mode.
   * @param listener the listener to remove
   */
  public static void removePropertyChangeListener(PropertyChangeListener listener){
    // Removing before any listener was added is a no-op rather than an error.
    if (mPropertyChangeSupport != null){
      mPropertyChangeSupport.removePropertyChangeListener(listener);
    }
  }

  /**
   * <p>Fires a property change event.
   * @param propertyName the name of the property which changed.
   * @param oldValue the old value of the property
   * @param newValue the new value of the property
   */
  protected static void firePropertyChange(String propertyName, boolean oldValue, boolean newValue){
    // Equal old and new values fire nothing, so setting the current mode again is silent.
    if (mPropertyChangeSupport != null && oldValue != newValue){
      mPropertyChangeSupport.firePropertyChange(propertyName, new Boolean(oldValue), new Boolean(newValue));
    }
  }

  /************************ INSTANCE ************************/

  /**
   * <p>Constructor for overwrite caret.
   * The created caret must be registered in every textfield
   * which needs overwrite support.
   */
  public OverwriteCaret() {
  }

  /**
   * <p>Installs the listeners for this caret
   * @param c the text component to install the caret for.
   */
  public void install(JTextComponent c){
    // Listening on the component lets propertyChange react to "editable" changes; deinstall
    // removes the listener so a replaced caret stops getting events.
    super.install(c);

    /* Register to changes of the major properties */
    c.addPropertyChangeListener(this);
  }

  /**
   * <p>Deinstall the caret
   * @param c the text component
   */
  public void deinstall(JTextComponent c){
    super.deinstall(c);

    /* Deregister to changes of the major properties */
    c.removePropertyChangeListener(this);
  }
  
  
  /**
   * Damages the area surrounding the caret to cause
   * it to be repainted in a new location.  If paint()
   * is reimplemented, this method should be reimplemented
   * to damage the area in which paint() renders the caret.
   *
   * @param r the current location of the caret
   */
  protected synchronized void damage(Rectangle r) {
    if (r != null) {
      // The damaged area takes the width of the character under the caret rather than the incoming
      // rectangle's width, so a wide overwrite block is fully repainted.
      x = r.x;
      y = r.y;
      width = getCaretWidth();
      height = r.height;
        
      repaint();
    }
  }

  /**
   * <p>Returns the width of one character measured in the current
   * font metrics.
   *
   * @param character an arbitrary character
   * @return the width of the corresponding character in pixel,
   *   negative values are invalid.
   */
  protected int getCharWidth(char character){
    // With no component, or in case of error, the width is 0, which leaves the overwrite block
    // empty.
    int charWidth = 0;

    // Find out current font
    JTextComponent component = getComponent();
    if (component != null){

      // Measure the character with the component's font
      Font componentFont = component.getFont();
      // Font metrics come from the component's current font, so the block width follows font
      // changes.
      FontMetrics fontMetric = getComponent().getFontMetrics(componentFont);
      charWidth = fontMetric.charWidth(character);
    }
    return charWidth;
  }

  /**
   * <p>Returns the character present at the specified position in
   * the text component of the caret.
   *
   * @param position an arbitrary position within the text document
   * @return a char representing the character, or blank if no character can
   *   be returned (invalid index or document might not be there).
   */
  protected char getCharAt(int position){
    String documentText;
    char character = ' ';

    try{
      JTextComponent component = getComponent();
      if (component != null){
        Document textDocument = component.getDocument();
        // Positions at or past the end of the document give a blank, so at the end of text the
        // block is as wide as a space.
        if (textDocument.getLength() > position){
          documentText = textDocument.getText(position, 1); // get character at position
          character = documentText.charAt(0);
        }
      }
    } catch (BadLocationException bloExcept){
    }

    return character;
  }
  
  /**
   * <p>Returns the current caret position.
   *
   * @return the current caret position
   */
  protected int getCaretPosition(){
    // Without a component the position is taken as 0.
    int caretPosition = 0;

    // Retrieve caret position from component
    JTextComponent component = getComponent();
    if (component != null){
      caretPosition = component.getCaretPosition();
    }
    return caretPosition;
  }

  /**
   * <p>Returns the width of the caret depending on its position.
   * <p>
   * The width of the caret is the width of the character
   * it is currently located on.
   *
   * @return the width of the caret in pixel.
   */
  protected int getCaretWidth(){
    int caretPosition = getCaretPosition();
    char caretChar = getCharAt(caretPosition);
    int caretWidth = getCharWidth(caretChar);

    return caretWidth;
  }
  
  /**
   * <p>Returns the rectangle of a character at a given position.
   *
   * @param charPosition an arbitrary position within the text document
   * @return    the corresponding rectangle of the character
   */
  protected Rectangle getCharRect(int charPosition){
    Rectangle charRect = null;

    try{
      JTextComponent component = getComponent();
      if (component != null){

        // The requested rectangle
        TextUI mapper = component.getUI();
        // modelToView may give null for a position that cannot be mapped yet; callers must accept
        // a null rectangle.
        charRect = mapper.modelToView(component, charPosition);

        if (null != charRect){
          // Overwrite the width with our own
          int charWidth = getCaretWidth();
          // The view rectangle is kept but its width is replaced by the width of the character
          // under the caret.
          charRect.width = charWidth;
        }
      }
    } catch (BadLocationException bloExcept){
    }

    return charRect;
  }
  
  /**
   * <p>Returns the position and the size of the caret in
   * absolute coordinates.
   *
   * @return the rectangle describing the current caret position, <code>null</code> if
   *   caret position could not be obtained.
   */
   protected Rectangle getCaretRect(){
    Rectangle caretRect = null;

    // Get caret position and distill the remaining information from that index
    int caretPosition = getCaretPosition();
    caretRect = getCharRect(caretPosition);

    return caretRect;
  }

  /**
   * <p>
   * Renders the caret. If overwrite mode is disabled
   * the parent implementation is invoke to render it.
   * Otherwise we have to compute the width of the character
   * under the cursor according to the current font metrics
   * and draw a rectangle of that width.
   *
   * @param   g   the graphics context
   */
  public void paint(Graphics g) {
    try{
      JTextComponent component = getComponent();
      // The block is painted only when there is no selection, so a selection is never XOR-covered
      // by the caret.
      if ((getMark() == getCaretPosition()) && (component != null) && isVisible()) {

        Rectangle caretRect = getCaretRect();

        /* Find the right color for the caret */
        Color caretColor = component.getCaretColor();
        // In overwrite mode the block is drawn in XOR against the caret color, so the character
        // beneath it stays readable in inverted colors.
        Color backgroundColor = UIManager.getColor("focusEnabledText");

        // Choice overwrite or standard mode
        if (getOverwriteMode()){

          g.setColor(backgroundColor);

          // Get the caret position
          if (getCaretPosition() >= getMark()) {
            g.setXORMode(caretColor);
          } else {
            g.setXORMode(component.getSelectionColor());
          }

          //we might paint a bit overlapping to the left/right, but this helps to paint
          //complete

          g.fillRect(caretRect.x, caretRect.y, caretRect.width, caretRect.height);
          //avoid consecutive XOR operations as this will force the workseciton color
          //to be displayed permanently
          
          g.setPaintMode();
        } else {
          // In insert mode the normal thin caret of DefaultCaret is used.
          super.paint(g);
        }
      }
    } catch (Exception exception){
    }
  }

  /**
   * Sets the caret location based on a mouse click.  This can be
   * reimplemented to customize the placement (e.g. to disallow placement
   * within certain regions, or to allow placement after the last
   * character rather than before the last character as would
   * happen if the click were converted to a position in the
   * model.
   *
   * @param e the mouse click event
   */
  public void mouseClicked(MouseEvent e) {
    // keep this checks to ensure we do not get doubleClick events here
    if ( ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) &&
        (1 < e.getClickCount()) ){
      // no action for this double click (We have our own word selection!)
    } else {
      // Double clicks with the left button are dropped so DefaultCaret does not select a word;
      // single clicks and other buttons go through unchanged.
      super.mouseClicked(e);
    }
  }
  
  /**
   * Called by JTextComponent on PropertyChangeEvents of
   * interesting components.
   *
   * @param evt the PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    if ("editable".equals(propertyName)) {
      JTextComponent component = getComponent();
      /* Assume the parameters of the event are correct and they can be trusted */
      Boolean enabled = (Boolean)evt.getNewValue();

      // Caret and selection visibility change only for the focused component; an unfocused field
      // keeps its state until it gets focus.
      if (component.isFocusOwner()) {
        // Becoming editable shows the selection always but the caret only if the component still
        // reports editable; becoming read-only hides both.
        if (enabled == Boolean.TRUE) {
          if (component.isEditable()) {
            this.setVisible(true);
          }
          this.setSelectionVisible(true);
        } else {
          this.setVisible(false);
          this.setSelectionVisible(false);
        }
      }
    }
  }
}
