package com.sap.platin.r3.typeahead;

import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.sapawt.LimitedDocument;
import com.sap.guiservices.sapawt.OverwriteCaret;
import com.sap.guiservices.sapawt.OverwriteTextField;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.GuiCTextField;
import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.control.GuiTextComponent;
import com.sap.platin.r3.control.sapawt.SAPCTextField;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.control.sapawt.SAPUserArea;
import com.sap.platin.trace.T;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/* 
* Supports type ahead for text fields
*/
public class TypeAheadManager
    implements
        PopupMenuListener,
        KeyListener,
        FocusListener,
        DocumentListener,
        ActionListener,
        VetoableChangeListener {

    // Managed text component
    private static SAPCTextField       mInvoker = null;
    private static GuiCTextField       mGuiInvoker = null;
    
    private static TypeAheadPopup      mTypeAheadPopup = null;
    /**
     * Created when the class loads, so the constructor's veto listener is registered on the focus
     * manager once, before any field gets type ahead. Every listener registration below uses this
     * one instance.
     */
    public static TypeAheadManager     mTypeAheadManager = new TypeAheadManager();
    public static OverwriteTextField   mTypeaheadTextField = null;
    public static boolean              mTypeaheadSearchActive = false;
    public static boolean              mTypeAheadActive = false;
    public static Timer                timer;
    public static boolean              mEscapePressed = false;
    public static boolean              mDeletePressed = false;
    public static boolean              mTabPressed = false;
    public static boolean              mEnterPressed = false;
    public static boolean              mIgnoreData = false;
    private static boolean             mInvokerKeyPressedNoTypedUpToNow = false;
    private static String              mCurrentSearchText = "";
    private static TypeAheadF4Button   mTypeAheadF4Button = null; 
    
    // is used for setting the limit length property of the typeahead field
    public static final int            MAXCHARS_VALUE = 60;

    // Marker key for a client property
    static final StringBuffer HIDE_POPUP_KEY = new StringBuffer("HidePopupKey");
    
    // enum for actions
    public enum Action     {
         MORE
    }

    public TypeAheadManager() {
        GuiKeyboardFocusManager.getCurrentKeyboardFocusManager().addVetoableChangeListener(this);
    }
    //
    // Add the type ahead Data to a popup in the typeAhead field 
    //
    public static void showTypeAheadData(GuiRowSet rowSet) {
        // Set by ENTER and cleared by the next keyPressed. Results that arrive after ENTER are
        // discarded, and the field and popup are switched off.
        if (mIgnoreData) { //Ignore arrived data from former enter press
            setTypeaheadSearchActive(false);
            setTypeaheadActive(false);
            return;
        }

        // Results count only if they were requested for the text now in the type ahead field.
        // Otherwise the else branch requests the current text and drops this row set.
        if(mCurrentSearchText.equals(mTypeaheadTextField.getText())) {
            mEscapePressed = false;
            mDeletePressed = false;
            setTypeaheadSearchActive(true);
            
            if(mInvoker != null && isTypeaheadSearchActive()) {
                TypeAheadTableModel model = new TypeAheadTableModel(rowSet);
    
                // Detaches the listeners of the previous popup before it is replaced. Otherwise
                // both popups' key listeners would act on the field.
                if(mTypeAheadPopup != null) {
                    mTypeAheadPopup.removePopupMenuListener(mTypeAheadManager);
                    mTypeaheadTextField.removeKeyListener(mTypeAheadPopup.getKeyListener());
                }
                
                mTypeAheadPopup = new TypeAheadPopup(model);
                mTypeAheadPopup.addPopupMenuListener(mTypeAheadManager);
                mTypeaheadTextField.addKeyListener(mTypeAheadPopup.getKeyListener());
    
                // Set the correct font to convert the text width to pixel
                mTypeaheadTextField.setFont(mInvoker.getFont());
                // The popup opens only while the field is shown, anchored at its lower edge.
                if(mTypeaheadTextField.isVisible()) {
                    mTypeAheadPopup.show(mTypeaheadTextField, 0, mTypeaheadTextField.getHeight());
                }
            }
        } else if(mInvoker != null) {
            // data belongs to an outdated search text, request data for the current one
            mInvoker.fireTypeAheadEvent(mTypeaheadTextField.getText(),false);
            mCurrentSearchText = mTypeaheadTextField.getText();
        }
    }
    
    // Activates or deactivates type ahead for the current invoker
    public static void setTypeaheadActive(boolean active) {
        setTypeaheadActive(mInvoker, active);
    }
    
    // If invoker is reset the type ahead will also be reset 
    public static void resetTypeaheadActive(JComponent invoker) {
        if(mInvoker == invoker) {
            setTypeaheadActive(invoker, false);
        }
    }
    
    //
    //  Initialize the type ahead handler
    //
    public static void setTypeaheadActive(JComponent invoker, boolean active) {
        // The invoker must be a SAPCTextField or null. Any other component throws
        // ClassCastException here.
        mInvoker = (SAPCTextField)invoker;
        
        if (mInvoker != null) {
            mGuiInvoker = mInvoker.getHostTextField();
        }
        else {
            mGuiInvoker = null;
        }
        
        // Generate the typeAhead text field
        if(mTypeaheadTextField == null &&
           mInvoker != null)             {
                
            // The field shares one static instance across all invokers. Focus traversal from it is
            // redirected to the current invoker, so TAB order behaves as if the invoker had focus.
            mTypeaheadTextField = new OverwriteTextField()      {
                  public void transferFocus() {
                      if(mInvoker != null) {
                          mInvoker.transferFocus();
                      }
                  }
                  
                  public void transferFocusBackward() {
                      if(mInvoker != null) {
                          mInvoker.transferFocusBackward();    
                      }
                  }
                  
                  protected boolean isModifyingFocusTraversalKeysEnabled() {
                      return false;
                  }
              };
            // Don't use the focus traversal keys of the field   
            mTypeaheadTextField.setFocusTraversalKeysEnabled(false);
            mTypeaheadTextField.setVisible(false);
            mTypeaheadTextField.putClientProperty("lock", Boolean.FALSE);
            mTypeaheadTextField.addFocusListener(mTypeAheadManager);
            
            // set a default LimitedDocument
            LimitedDocument doc = new LimitedDocument(mTypeaheadTextField);
            mTypeaheadTextField.setDocument(doc);
            mTypeaheadTextField.getDocument().addDocumentListener(mTypeAheadManager);
            mTypeaheadTextField.addKeyListener(mTypeAheadManager);
            
            Insets insets = UIManager.getInsets("SAPTextField.insets");
            
            // A 1 pixel line border is wrapped around an empty border. The empty border is the
            // SAPTextField insets minus 1 on each side, so the total inset stays equal to the
            // invoker's and the text lines up with it.
            mTypeaheadTextField.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(UIManager.getColor("TextField.foreground")),
                    BorderFactory.createEmptyBorder(insets.top - 1, insets.left - 1, insets.bottom - 1, insets.right - 1)));
                
            //Copy the font
            mTypeaheadTextField.setFont(mInvoker.getFont());
            mTypeaheadTextField.putClientProperty("typeahead", Boolean.TRUE);
            mTypeaheadTextField.putClientProperty("compareAbsolutPos", Boolean.TRUE);
            
            mTypeAheadF4Button = new TypeAheadF4Button();
            mTypeAheadF4Button.setVisible(false);
            
            // Copy hidePopup property so we also can prevent hiding in case of F4 popup
            JComboBox data = new JComboBox<Object>();
            // Copies whatever value JComboBox puts under "doNotCancelPopup" onto the field and the
            // button. Clicking them then does not close an open popup.
            Object obj = data.getClientProperty("doNotCancelPopup");
            mTypeaheadTextField.putClientProperty("doNotCancelPopup", obj);
            mTypeAheadF4Button.putClientProperty("doNotCancelPopup", obj);        
            mTypeAheadF4Button.addActionListener(mTypeAheadManager);        
            
            // Register new actions for keys of the Manager
            registerActions();
            
            // create new timer that triggers the type ahead search
            timer = new Timer(850, mTypeAheadManager);
        }
        // set the correct present length
        LimitedDocument textDocument = (LimitedDocument)mTypeaheadTextField.getDocument();
        // With limit length on, the field takes the invoker's maximum length. Otherwise it takes
        // MAXCHARS_VALUE (60).
        if(mInvoker != null && mInvoker.isTypeAheadLimitLength()) {
            textDocument.setMaxChars(mInvoker.getMaxChars());
        } else {
            // default value
            textDocument.setMaxChars(MAXCHARS_VALUE);
        }
        if(active) {
            mTypeAheadActive = true;
            // set the new text field at the correct place
            if (mInvoker != null && mInvoker.getHostTextField() != null) {
                try {
                    SAPUserArea userArea = 
                        (SAPUserArea)mInvoker.getHostTextField().getParentInfo().getUserArea().getAWTComponent();
                    // Index 0 places both components in front of the user area's other children,
                    // so they paint over the invoker.
                    userArea.add(mTypeaheadTextField, 0);
                    userArea.add(mTypeAheadF4Button, 0);
                    Point p = mInvoker.getLocation();
                    // With nested containers there might be more than one 
                    // any child of a container. With help of convertPointToScreen
                    // it will be achieved that only the userArea will be the parent.
                    SwingUtilities.convertPointToScreen(p, mInvoker.getParent());                   
                    SwingUtilities.convertPointFromScreen(p,
                                     mTypeaheadTextField.getParent());
                    mTypeaheadTextField.setBounds(p.x, p.y, mInvoker.getWidth(), mInvoker.getHeight());
                    if (!mInvoker.isTypeAheadLimitLength()) {
                        // Without limit length, the field is at least 200 pixels wide. Example: a
                        // 120 px invoker gets a 200 px field, and a 250 px invoker keeps 250.
                        mTypeaheadTextField.setSize(mTypeaheadTextField.getWidth() >= 200 ? mTypeaheadTextField.getWidth() : 200, mTypeaheadTextField.getHeight());
                    }
                } catch (RuntimeException e) {
                    T.raceError("TypeAheadManager.setTypeaheadActive(): " + e, e);
                }
            }
            // Reactivation while the popup is still open keeps the field and button shown.
            if(mTypeAheadPopup != null && mTypeAheadPopup.isVisible()) {
                setTypeaheadSearchActive(active);
            }
        } else {
            // Deactivation forgets the invoker, so every later call on it must check for null.
            mInvoker = null;
            mGuiInvoker = null;
            mTypeAheadActive = false;
            if(mTypeaheadTextField != null) {
                mTypeaheadTextField.setVisible(false);
            }
            if(mTypeAheadF4Button != null) {
                mTypeAheadF4Button.setVisible(false);
            }
        }
    }
    
    // Returns whether type ahead is active
    public static boolean isTyeaheadActive() {
        return mTypeAheadActive;
    }
    
    // installs actions for keys like shift + TAB
    public static void registerActions() {
        if (mTypeaheadTextField != null) {
            ActionListener shiftTab = new ActionListener() {
                public void  actionPerformed(ActionEvent e) {
                    hidePopup();
                    setTypeaheadSearchActive(false);
                    mTypeaheadTextField.transferFocusBackward();
                }
            };
            // Shift+TAB is handled by this action because the field's own traversal keys are
            // disabled. It closes the search and moves focus backward, which is redirected to the
            // invoker.
            mTypeaheadTextField.registerKeyboardAction(shiftTab, KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                        KeyEvent.SHIFT_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }
    }
    
    // Returns the actual invoker of typeahead
    public static JComponent getInvoker() {
        return mInvoker;
    }
    
    public static GuiCTextField getGuiInvoker() {
        return mGuiInvoker;
    }

    
    public static void hidePopup() {
        if(mTypeAheadPopup != null) {
            mTypeAheadPopup.setVisible(false);
        }
    }
    
    // For some invoker to ensure they may activate typeahead 
    public static void processFocus(JComponent comp, FocusEvent e) {
        // Focus returning to the invoker while its popup is open sends focus back to the type
        // ahead field.
        if(mTypeAheadPopup != null && mTypeaheadTextField != null && comp == mInvoker && mTypeAheadPopup.isVisible()) {
            setTypeaheadActive(true);
            mTypeaheadTextField.requestFocus();
        }
        
        // If focus lost detach the listeners from the invoker
        if (e.getID() == FocusEvent.FOCUS_LOST) {
            if (mInvoker != null) {
                mInvoker.removeKeyListener(mTypeAheadManager);
                mInvoker.removeFocusListener(mTypeAheadManager);
                mInvoker.getDocument().removeDocumentListener(mTypeAheadManager);
            }
            // not allowed to deactivate if manager is active to, 
            // popup shows on textTypeAheadField. Problem with mouseselect.
            if(!isTypeaheadSearchActive()) {
                setTypeaheadActive(false);
            }
        } else {
            // For focus gained, comp must be a non-null SAPCTextField, because listeners are added
            // to it directly below.
            mInvoker = (SAPCTextField)comp;
            
            if (mInvoker != null) {
                mGuiInvoker = mInvoker.getHostTextField();
            }
            else {
                mGuiInvoker = null;
            }

            mInvoker.addKeyListener(mTypeAheadManager);
            mInvoker.addFocusListener(mTypeAheadManager);
            mInvoker.getDocument().addDocumentListener(mTypeAheadManager);

            setTypeaheadActive(true);
        }
    }

    /**
     * Listener for invoker
     *  - Consume all keys in invoker if type ahead active
     *  
     *  Hints for consuming the event of an input element:
     *  - In keyPressed the "typed" event is used not to set the
     *    cursor in the field.
     *  
     *  - In keyReleased the "pressed" event is used not to set the
     *    cursor in the field.
     *   
     */
    public void keyTyped(KeyEvent e) {
        Component comp = e.getComponent();
        if(comp == mInvoker) {
            // Marks that a key was pressed in the invoker and its typed event has not yet come. If
            // that typed event arrives at another component, such as the type ahead field after
            // the focus moved, it is consumed so the character is not entered twice.
            mInvokerKeyPressedNoTypedUpToNow = false;
        } else if(mInvokerKeyPressedNoTypedUpToNow) {
            e.consume();
            mInvokerKeyPressedNoTypedUpToNow = false;
        }
        // Using key filter JTextFields
        if(mTypeaheadSearchActive && e.getSource() == mInvoker) {
            e.consume();
        }
    }

    public void keyReleased(KeyEvent e) {
        if(mTypeaheadSearchActive && e.getSource() == mInvoker) {
            e.consume();
        }
    }
        
    public void keyPressed(KeyEvent e) {
        // Any key press ends the period in which late server data is ignored after ENTER.
        mIgnoreData = false;
        
        Component comp = e.getComponent();
        if(comp == mInvoker) {
            mInvokerKeyPressedNoTypedUpToNow = true;
        }
        
        // Work on invokers event
        if(e.getSource() == mInvoker && mInvoker != null && mInvoker.isTypeaheadSearch()) {
            // PageUp always delete invoker text content
            if(e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
                mInvoker.setText("");
                hidePopup();
            } else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE && mInvoker.getCaretPosition() > 0){
                // Generate a copy of the textfield content without the deleted character
                // in the Typeahead box, without modifying the original textfield.
                
                int selStart = mInvoker.getSelectionStart();
                int selEnd = mInvoker.getSelectionEnd();
                
                // BACKSPACE with selected text triggers nothing on Typeahead
                if (selStart == selEnd && GuiConfiguration.getBooleanValue("enhancedSearchAuto")) {    
                    setTypeaheadSearchActive(true);
                    
                    // The condition above guarantees a positive caret, so this is caret - 1.
                    // Example: "abcd" with caret 2 gives "acd" with caret 1.
                    int caretPos = mInvoker.getCaretPosition() > 0 ? mInvoker.getCaretPosition()-1 : 0;
                    String txt = mInvoker.getText();
                    String newTxt = txt.substring(0, caretPos) + txt.substring(caretPos+1, txt.length());
                    mTypeaheadTextField.setText(newTxt);

                    // After setting the text in TAHeadTextField its caret needs a correction,
                    // otherwise it's repositioned to the left by one.
                    
                    mTypeaheadTextField.setCaretPosition(caretPos);
                    // If you don't consume the event, the (original) copy of mInvoker will 
                    // also apply an BACKSPACE
                    e.consume();
                }

            } else {
                // Invoker used as filter for the own text field
    
                /*  Filter text fields  for the following categories 
                 *  (see java.lang.Character for more categories)
                 *  UPPERCASE_LETTER(01)
                 *  LOWERCASE_LETTER(02)
                 *  DECIMAL_DIGIT_NUMBER(09)
                 *  DASH_PUNCTUATION(20)
                 *  START_PUNCTUATION(21)
                 *  END_PUNCTUATION(22)
                 *  CONNECTOR_PUNCTUATION(23)
                 *  OTHER_PUNCTUATION(24)
                 *  MATH_SYMBOL(25)
                 *  CURRENCY_SYMBOL(26)
                 *  OTHER_SYMBOL(28)
                 *  INITIAL_QUOTE_PUNCTUATION(29)
                 *  FINAL_QUOTE_PUNCTUATION(30)
                 */

                // power of two of the categories!!!
                final int   CHARMASK = (1 << Character.UPPERCASE_LETTER          |
                                        1 << Character.LOWERCASE_LETTER          |
                                        1 << Character.DECIMAL_DIGIT_NUMBER      |
                                        1 << Character.DASH_PUNCTUATION          |
                                        1 << Character.START_PUNCTUATION         |
                                        1 << Character.END_PUNCTUATION           |
                                        1 << Character.CONNECTOR_PUNCTUATION     |
                                        1 << Character.OTHER_PUNCTUATION         |
                                        1 << Character.MATH_SYMBOL               |
                                        1 << Character.CURRENCY_SYMBOL           |
                                        1 << Character.OTHER_SYMBOL              |
                                        1 << Character.INITIAL_QUOTE_PUNCTUATION |
                                        1 << Character.FINAL_QUOTE_PUNCTUATION);
                String txt;
                // Each allowed category sets bit 1 << category in CHARMASK. All the listed
                // category constants are below 32, so they fit in an int. Shifting right by the
                // character's category and testing bit 0 checks membership. Example: 'A' is
                // UPPERCASE_LETTER (1), so bit 1 is tested and it is set. A space is
                // SPACE_SEPARATOR, which is not in the mask, so it ends the type ahead search.
                boolean allowed = ((CHARMASK >> Character.getType(e.getKeyChar())) & 1) != 0;
                
                // Also all alt and ctrl keys are not allowed
                if(e.isAltDown() || e.isControlDown() || e.isMetaDown()) {
                    allowed = false;
                }
    
                // For all not allowed text elements we don't have an "Enter" key and we
                // don't want to delete other elements
                if (!allowed) {
                    hidePopup();
                    setTypeaheadSearchActive(false);
                } else  if(GuiConfiguration.getBooleanValue("enhancedSearchAuto") && !HistoryControl.isPopupVisible()) {
                    int caretPos;
                    int selStart = mInvoker.getSelectionStart();
                    int selEnd = mInvoker.getSelectionEnd();
                    caretPos = mInvoker.getCaretPosition();
                    txt = mInvoker.getText();
                     
                    /*** !!! WARNING !!!
                     * Assuming here that character which is shown will be added to the text
                     * during the next event
                     */                    
                        
                    if (selStart != selEnd) {
                        // A selection is replaced by the character. Example: "abcdef" with "cd"
                        // selected and 'X' typed gives "abXef", and the caret moves to just after
                        // X.
                        txt = txt.substring(0, selStart) 
                            + String.valueOf(e.getKeyChar()) 
                            + txt.substring(selEnd, txt.length());
                        caretPos = selStart;
                        
                    } else if (OverwriteCaret.getOverwriteMode() &&
                            caretPos + 1 <= txt.length()) {
                        // Overwrite mode replaces the character at the caret, but only when there
                        // is one. At the end of the text the character is inserted instead.
                        txt = txt.substring(0, caretPos) + 
                            String.valueOf(e.getKeyChar()) +
                            txt.substring(caretPos + 1, txt.length());

                    } else {
                        txt = txt.substring(0, caretPos) + 
                            String.valueOf(e.getKeyChar()) +
                            txt.substring(caretPos, txt.length());
                    } 
                    
                    mTypeaheadTextField.setText(txt);
                
                    /* If paste content is larger than the field length is can be 
                     * that caret is set to end of text
                     */
                    int length = txt.length();
                    // The caret goes after the new character, but never past the text length.
                    mTypeaheadTextField.setCaretPosition(
                            caretPos + 1 <= length ? caretPos + 1 : caretPos);
                    
                    // the typed character is processed by the typeahead field only
                    if(!e.isConsumed()) {
                        e.consume();
                    }
                    setTypeaheadSearchActive(true);
                } 
            }
        } else  if(e.getSource() == mTypeaheadTextField && mInvoker != null) {
            
            /*
             * If the event is tab meaning focus transfer which is defined by the
             * text field ignore the input.
             */
            AWTKeyStroke stroke = AWTKeyStroke.getAWTKeyStrokeForEvent(e);
            // Builds the same key with the opposite press/release flag. A traversal key registered
            // for key release is then still recognised on key press, and the reverse.
            AWTKeyStroke oppStroke = AWTKeyStroke.getAWTKeyStroke(stroke.getKeyCode(), stroke.getModifiers(), !stroke.isOnKeyRelease());
            Set<AWTKeyStroke> toTest = mInvoker.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
            boolean contains = toTest.contains(stroke);
            boolean containsOpp = toTest.contains(oppStroke);
            if (!contains && !containsOpp) {
                toTest = mInvoker.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
                contains = toTest.contains(stroke);
                containsOpp = toTest.contains(oppStroke);
                // The invoker's own traversal keys did not match. Inside a SAPTable, the table's
                // forward and backward keys are tried too.
                if (!contains && !containsOpp && mInvoker.getParent() instanceof SAPTable) {
                    SAPTable table = (SAPTable)mInvoker.getParent();
                    // this work for table lib controls like combobox
                    toTest = table.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
                    contains = toTest.contains(stroke);
                    containsOpp = toTest.contains(oppStroke);
                    if (!contains && !containsOpp) {
                        toTest = table.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
                        contains = toTest.contains(stroke);
                        containsOpp = toTest.contains(oppStroke);
                    }
                }
            }
            // Keys that are not focus traversal keys are handled here. UP and DOWN also come here,
            // even when they are traversal keys, so they never reach processSelection.
            if ((!contains && !containsOpp) ||
                e.getKeyCode() == KeyEvent.VK_UP ||
                e.getKeyCode() == KeyEvent.VK_DOWN) {
                
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    // Remember the DELETE action
                    mDeletePressed = true;

                } else // ESC 
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    // Typeahead is reset
                    mEscapePressed = true;
                    hidePopup();
                    // Focus is set on the host field both before and after the search is switched
                    // off, so the invoker keeps focus on ESC.
                    mInvoker.getHostTextField().setFocus();
                    mInvoker.requestFocusInWindow();
                    setTypeaheadSearchActive(false);
                    // setting focus back to invoker on ESC, similar to focusLost
                    mInvoker.getHostTextField().setFocus();
                    e.consume();
                } else // ENTER
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Server results that are still pending would otherwise reopen the popup after
                    // the value has been taken over.
                    mIgnoreData = true; //disregard any data that might come from the server
                    mEnterPressed = true;
                    Object id = null;
                    if (mTypeAheadPopup != null) {
                        id = mTypeAheadPopup.getSelectedID();
                    }
                    // MORE is an action, not a value, so the text typed in the field is entered
                    // instead.
                    if (id != null && id != Action.MORE) {
                        // Selection from popup
                        // enter the selected fields
                        mInvoker.getHostTextField().setText(id.toString());
                    }
                    else {
                        // Enter the current content of the Typeahead textfield field
                        if (mInvoker.allowTextInsertion(mTypeaheadTextField.getText())) {
                            mInvoker.getHostTextField().setText(mTypeaheadTextField.getText());
                        }
                    }
                    mInvoker.setCaretPosition(mInvoker.getDocument().getLength());
                    // Add the entered value to the history list
                    HistoryControl.addEntry();
                    // The event is consumed only when the typed text was rejected. Otherwise ENTER
                    // is also passed on to the invoker.
                    if (! mInvoker.allowTextInsertion(mTypeaheadTextField.getText())) {
                        e.consume();
                    }
                    // if there is an open popup, process the selection
                    if (mTypeAheadPopup != null && mTypeAheadPopup.isVisible()) {
                        processSelection(e);
                    }
                    else {
                        setTypeaheadSearchActive(false);
                    }
                } else // BACKSPACE 
                    if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
                    // Backspace in an empty field leaves type ahead, clears the invoker and shows
                    // the history popup for it.
                    if (mTypeaheadTextField.getText().length() == 0) {
                        // typeahead text field empty -> restore GUI field
                        mInvoker.setText("");
                        mInvoker.getHostTextField().setFocus();
                        mInvoker.getHostTextField().setupFromEditor();
                        hidePopup();
                        mInvoker.getHostTextField().setFocus();
                        mInvoker.requestFocusInWindow();
                        setTypeaheadSearchActive(false);
                        mInvoker.showHistoryPopup(e);
                        e.consume();
                    }
                } else // All F* keys
                    if (e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12 ||
                        (e.getKeyCode() >= KeyEvent.VK_F13 && e.getKeyCode() <= KeyEvent.VK_F24)                ) {
                    // Function key pressed
                    // show normal popup on regular text field
                    mInvoker.setText(mTypeaheadTextField.getText());
                    hidePopup();
                    setTypeaheadSearchActive(false);
                }
            }
            else {
                // process the real selection
                processSelection(e);
            }
        }
    }
    
    //
    // process the selected item for using it 
    //
    public static void processSelection(KeyEvent e) {
        // This marks the take-over as done, so the later focusLost does not copy the field text
        // into the host field a second time.
        mTabPressed = true;
        Object id = null;
        if(mTypeAheadPopup != null) {
            id = mTypeAheadPopup.getSelectedID();
        }
        // MORE requests more rows for the same text. The popup is still closed below.
        if(id == Action.MORE) {
            // more data searched -> request the data from the server
            mInvoker.fireTypeAheadEvent(mTypeaheadTextField.getText(),true);
        } else if(id != null && mInvoker.getHostTextField() != null) {
            // Selection from popup
            // enter the selected fields

            if (mInvoker.allowTextInsertion(id.toString())) {
                mInvoker.getHostTextField().setText(id.toString());
            }
            fillFields(id);
        } else {
            // Enter the current content of the Typeahead textfield field
            if (mInvoker.allowTextInsertion(mTypeaheadTextField.getText())) {
                mInvoker.getHostTextField().setText(mTypeaheadTextField.getText());
            }
        }

        if (mTypeAheadPopup != null) {
            mTypeAheadPopup.setVisible(false);
        }
        mInvoker.getHostTextField().setFocus();
        mInvoker.requestFocusInWindow();
        setTypeaheadSearchActive(false);
        // Dispatch the current event again
        if (e != null && ! e.isConsumed()) {
            // Replays the unconsumed key on the invoker with a fresh timestamp. A TAB or similar
            // key then acts on the real field after the selection is taken over. This has to
            // happen before setTypeaheadActive(false) below clears mInvoker.
            KeyEvent keyEvent = new KeyEvent(mInvoker, e.getID(), new Date().getTime(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
            mInvoker.dispatchEvent(keyEvent);
        }
        setTypeaheadActive(false); //mInvoker may have become null
    }
    
    //
    // Fill all already existing fields belonging to selected line of
    // typeahead selection
    //
    public static void fillFields(Object id) {
        BasicComponentI foundComp = null;
        String findId = "";
        String fillText = "";

        // This needs a live popup: the selected row of its table is read.
        TypeAheadTableModel model = (TypeAheadTableModel)mTypeAheadPopup.getTable().getModel();
        int currentSelectedRow = mTypeAheadPopup.getTable().getSelectedRow();

        if(model.hasFields()) {
            HashMap<String, Integer> fields = model.getFields();
            Iterator<Map.Entry<String, Integer>> iterator = fields.entrySet().iterator();
            // get from field id to column
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                foundComp = null;
                findId = entry.getKey();

                // Field column numbers are one-based in the model's map, so 1 is subtracted. Bold
                // tags are stripped so that only the plain value is written.
                fillText = (String) model.getValueAt(currentSelectedRow, (entry.getValue().intValue()-1));
                // replace all html values
                fillText = fillText.replace("<b>", "");
                fillText = fillText.replace("</b>", "");

                // set the text data in all fields
                //findById to set values
                BasicComponentI comp = mInvoker.getHostTextField().getParent();
                if (comp instanceof GuiTableControl) {
                    // set text in all fields
                    GuiTableControl tableControl = (GuiTableControl)comp;
                    int          activeRow = tableControl.getActiveRow();
                    int          activeCol = tableControl.getActiveCol();
                    //fill the text in all fields
                    for (int row = 0; row < tableControl.getColumnCount(); row ++) {
                        Object obj = tableControl.getValueAt(activeRow, row);
                        if (obj instanceof GuiTextComponent) {
                            GuiTextComponent textComp = (GuiTextComponent)obj;
                            if (textComp.isChangeable() &&
                                textComp.getOriginalName().equals(findId) &&
                                row != activeCol)    {
                                // if field exists and must be filled change value
                                obj = tableControl.getValueAt(activeRow, row);
                                if (obj instanceof GuiEditableComponentI) {
                                    ((GuiEditableComponentI)obj).setPrimaryValue(fillText);
                                }
                            }
                        }
                    }
                } else if (comp instanceof GuiVContainer) {
                    // set text in all fields with the corresponding id
                    foundComp =((GuiVContainer)comp).findById("ctxt" + findId);
                    //GuiCTextField and GuiTextField are different, so id might be with "txt" instead of "ctxt".
                    if(foundComp == null) {
                        foundComp =((GuiVContainer)comp).findById("txt" + findId);
                    }
                    if (foundComp instanceof GuiTextComponent &&
                        ((GuiTextComponent)foundComp).isChangeable())  {
                        ((GuiTextComponent)foundComp).setText(fillText);
                    }
                }
            }
        }
    }
    
    public static boolean isTypeAheadPopupVisible() {
        return mTypeAheadPopup != null ?
                mTypeAheadPopup.isVisible() : false;
    }
    
    // get typeAhead field for controls
    public static JTextField getTypeAheadTextField() {
        return mTypeaheadTextField;
    }
    

    //
    // Shows or hides the type ahead field and its F4 button.
    //
    public static void setTypeaheadSearchActive(boolean active) {
        
        mTypeaheadSearchActive = active;
        if(mTypeaheadTextField != null) {
            // The field, the F4 button and the invoker's button are switched together with the
            // flag.
            mTypeaheadTextField.setVisible(active);
        }
        if(mTypeAheadF4Button != null) {
            mTypeAheadF4Button.setVisible(active);
        }
        if (mInvoker != null) {
            // If not active the button shall be visible, else invisible
            mInvoker.showButton();
        }
        
        if(active && mTypeaheadTextField != null) {
            if (T.race("TAHEAD")) {
               T.race("TAHEAD", "TypeAheadManager.setTypeaheadSearchActive=" + active);
            }
            mTypeaheadTextField.requestFocus();
            // The F4 button is placed just right of the field, as tall as the field and at its
            // preferred width of 16.
            Rectangle typeaheadBounds = mTypeaheadTextField.getBounds();
            mTypeAheadF4Button.setBounds(typeaheadBounds.x + typeaheadBounds.width, typeaheadBounds.y,
                    mTypeAheadF4Button.getPreferredSize().width, mTypeaheadTextField.getHeight());
                        
        } else if(timer != null) {
            timer.stop();
        }
    }
    
    public static void setTypeaheadSearchActive(boolean active, String txt) {
        // text explicitly handed over
        mTypeaheadTextField.setText(txt);
        timer.stop();
        setTypeaheadSearchActive(active);
    }
    
    public static boolean isTypeaheadSearchActive() {
        return mTypeaheadSearchActive;
    }

    /**
     * Listener for the popup
     *  - If the typeahead popup is shown, the focus traversal keys are not used.
     *    so they can be used in the textfield.
     *  - If the focus traversal keys are used in the text field restore them
     *    after closing of the popup.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // don't use focus traversal keys in textfield now
        mTypeaheadTextField.setFocusTraversalKeysEnabled(false);
    }
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // clear the listener from popup
        mTypeaheadTextField.setFocusTraversalKeysEnabled(true);
        if(mTypeAheadPopup != null) {
            mTypeAheadPopup.removePopupMenuListener(mTypeAheadManager);
            mTypeaheadTextField.removeKeyListener(mTypeAheadPopup.getKeyListener());
            mTypeAheadPopup = null;
        }
    }

    // if popup canceled restore focusTraversalKeys
    public void popupMenuCanceled(PopupMenuEvent e) {
        mTypeaheadTextField.setFocusTraversalKeysEnabled(true);
    }

     //
     // FocusListener
     //
     public void focusGained(FocusEvent e) {
         // move the caret of the invoker to the end of its text
         if(T.race("TAHEAD")) {
             T.race("TAHEAD", "TypeAheadManager.focusGained e=" + e);
         }
        // In auto-select mode the caret is left where it is.
        if (! OverwriteTextField.isAutoSelectMode())
            mInvoker.setCaretPosition(mInvoker.getDocument().getLength());
     }

    public void focusLost(FocusEvent e) {
        if(e.getSource() == mTypeaheadTextField && mInvoker != null) {
            boolean popupVisisble = mTypeAheadPopup == null ? false : mTypeAheadPopup.isVisible();

            // Take over the typeahead text only if no ESC, TAB, ENTER or DEL was
            // pressed before, the focus loss is not temporary and the popup is not visible
            if (!mIgnoreData && !mEscapePressed && !mTabPressed && !mEnterPressed && !mDeletePressed && !e.isTemporary() && !popupVisisble) {
                mInvoker.getHostTextField().setCaretPosition(mTypeaheadTextField.getText().length());
                mInvoker.getHostTextField().setText(mTypeaheadTextField.getText());
            }

            setTypeaheadSearchActive(false);
            // reset the key states (can be called twice as popup is visible
            // and perhaps enter was pressed)
            mEscapePressed = false;
            mTabPressed = false;
            mEnterPressed = false;
            mDeletePressed = false;
        }
    }

    /**
     * Document listener typeahed text field
     */
    public void insertUpdate(DocumentEvent e) {
        if(mTypeaheadTextField != null && e.getDocument() == mTypeaheadTextField.getDocument()) {
            timer.stop();
            // Emptying the field never starts a search. Any other change restarts the 850 ms wait.
            if(!"".equals(mTypeaheadTextField.getText())) {
                timer.start();
            }
        }
    }
    public void removeUpdate(DocumentEvent e) {
        if("".equals(mTypeaheadTextField.getText())) {
            hidePopup();
        }
        // A deletion restarts the wait only while the field has focus. Programmatic clears
        // elsewhere send nothing.
        if(mInvoker != null && e.getDocument() == mTypeaheadTextField.getDocument() && mTypeaheadTextField.hasFocus()) {
            timer.stop();
            if (!"".equals(mTypeaheadTextField.getText())) {
                timer.start();
            }
        }
    }
    public void changedUpdate(DocumentEvent e) {
        mInvoker.setText(mTypeaheadTextField.getText());
        timer.stop();
        if(!"".equals(mTypeaheadTextField.getText())) {
            timer.start();
        }
    }
   
//    Action listener for timeout (to set the current search text)
    public void actionPerformed(ActionEvent e) {
        // The F4 button and the timer share this listener and are told apart by their source.
        if (e.getSource() == mTypeAheadF4Button) {
            // F4
            mInvoker.fireF4KeyEvent();
            setTypeaheadSearchActive(false);
        } else {

            // timeout that performed the type ahead event
            mCurrentSearchText = mTypeaheadTextField.getText();
            mInvoker.fireTypeAheadEvent(mTypeaheadTextField.getText(), false);
            timer.stop();
        }
    }
    
    public static void updateFocus() {
        if (mTypeAheadPopup != null && mTypeaheadTextField != null && mTypeAheadPopup.isVisible()) {
            setTypeaheadActive(true);
        }
    }
    
    public static class TypeAheadF4Button extends JButton implements MouseListener {
        // non-focusable button
        private static final String uiClassID = "SAPF4ButtonUI";

        public TypeAheadF4Button () {
            // The button never takes focus, so clicking F4 does not pull focus from the type ahead
            // field.
            setFocusable(false);
            setRequestFocusEnabled(false);
            addMouseListener(this);
            putClientProperty("flavour", "SAPF4ButtonTypeAhead");
            updateUI();
        }

        public Dimension getPreferredSize() {
            Dimension dim = super.getPreferredSize();
            dim.width = 16;
            return dim;
        }

        public String getUIClassID() {
            return uiClassID;
        }
        
        public boolean isFocusable() {
            return false;
        }
        
        public boolean getFocusTraversalKeysEnabled() {
            return false;
        }
        
        public void mouseClicked(MouseEvent e) { }
        public void mousePressed(MouseEvent e) { }
        public void mouseReleased(MouseEvent e) { }
        public void mouseEntered(MouseEvent e) { }
        /**
         * Leaving the button clears its pressed state, so it does not stay drawn as pressed.
         */
        public void mouseExited(MouseEvent e) {
            AbstractButton button = (AbstractButton) e.getSource();
            ButtonModel model = button.getModel();
            model.setPressed(false);
        }
    }

    //At Layout changes no focus loss event is provided from KeyboardFocusManager.focusOwner.
    //Therefore, veto the focus change here to stop the typeahead on focusmanagment
    @Override
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
       // While type ahead is active, focus moving to a root pane is vetoed. No focus loss event
       // arrives in that case, so the search would otherwise stay open without focus.
       if("focusOwner".equals(evt.getPropertyName())) {
           if(evt.getNewValue() instanceof JRootPane && isTyeaheadActive()) {
               throw new PropertyVetoException("TypeAheadVetoException", evt);
           }
       }
    }
}
