package com.sap.guiservices.sapawt;

import com.sap.platin.base.awt.swing.BasicJTextArea;

import java.awt.event.InputMethodEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.Document;

/**
 * This class implements the overwrite capabilities for BasicJTextArea.
 */

public class OverwriteTextArea extends BasicJTextArea{

  /**
   * Constructor for overwrite text area.
   */
  public OverwriteTextArea(){
    super();
    // Only the no-argument constructor installs the overwrite caret and the Insert key listener;
    // the other constructors keep the inherited caret.
    addOverwriteCaret();
  }
  /**
   * Constructor for overwrite text area.
   *
   * @param rows the rows of the text area
   * @param columns the columns of the text area
   */
  public OverwriteTextArea(int rows, int columns){
    super(rows,columns);
  }

  /**
   * Constructor for overwrite text area.
   *
   * @param text the text of the text area
   */
  public OverwriteTextArea(String text){
    super(text);
  }

  /**
   * Constructor for overwrite text area.
   *
   * @param text the text of the text area.
   * @param rows the rows of the text area
   * @param columns the columns of the text area
   */
  public OverwriteTextArea(String text, int rows, int columns){
    super(text, rows, columns);
  }

  /**
   * Constructor for overwrite text area.
   *
   * @param doc the document model for the text area
   */
  public OverwriteTextArea(Document doc){
    super(doc);
  }

  /**
   * Constructor for overwrite text area.
   *
   * @param doc the document of the text area.
   * @param text the text of the text area.
   * @param rows the rows of the text area
   * @param columns the columns of the text area
   */
  public OverwriteTextArea(Document doc, String text, int rows, int columns){
    super(doc, text, rows, columns);
  }

  /**
   * Redispatches an input method event to this text area.
   * @param env event to redispatch
   */
  public void redispatchInputMethodEvent(InputMethodEvent env) {
	  processInputMethodEvent(env);
	  }

  /**
  * Adds overwrite capability to the current text area.
  */
  public void addOverwriteCaret() {

    // Add support for insert/overwrite caret
    OverwriteCaret caret = new OverwriteCaret();
    // A 500 ms blink rate; DefaultCaret does not blink at rate 0.
    caret.setBlinkRate(500);
    setCaret(caret);

    // Change overwrite mode on keypressed as required.
    this.addKeyListener(new KeyAdapter(){
                            // Insert, or Ctrl+Help, flips the global overwrite mode, which changes
                            // the caret of every field, not just this one.
                            public void keyPressed(KeyEvent e){
                              // toggle overwrite mode when ins key (or ctrl+help) pressed
                              if (e.getKeyCode() == KeyEvent.VK_INSERT
                                  || (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_HELP)){
                                // toggle overwrite mode
                                OverwriteCaret.setOverwriteMode(!OverwriteCaret.getOverwriteMode());
                              }
                            }
                          });
  }

  /**
   * <p>Creates a LimitedDocument as the default model.
   * @return A document model.
   */
  protected Document createDefaultModel() {
    // The default model is a LimitedDocument bound to this area, which the field's auto-tab logic
    // relies on for getMaxChars.
    return new LimitedDocument(this);
  }
}
