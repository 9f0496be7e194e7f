package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.r3.api.GuiTextComponentProxyI;
import com.sap.platin.r3.api.event.GuiCursorChange;
import com.sap.platin.r3.api.event.GuiTextFieldChange;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.sapawt.SAPLabelRenderer;
import com.sap.platin.r3.control.sapawt.SAPListComponentI;
import com.sap.platin.r3.control.sapawt.SAPOKCodeField;
import com.sap.platin.r3.control.sapawt.SAPSymbolIcon;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;
import com.sap.platin.r3.control.sapawt.SAPTextFieldRenderer;
import com.sap.platin.r3.control.sapawt.util.GuiEditActionUtil;
import com.sap.platin.r3.control.sapawt.util.GuiSelectAreaUtil;
import com.sap.platin.r3.control.undo.GuiUndoManager;
import com.sap.platin.r3.control.undo.GuiUndoableComponentEditWrapper;
import com.sap.platin.r3.control.undo.GuiUndoableTextEdit;
import com.sap.platin.r3.personas.api.PersonasGuiAtomicControlI;
import com.sap.platin.r3.personas.api.PersonasGuiVComponentI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.plaf.TextUI;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.undo.UndoManager;

/**
 * Defines a text field in SAP GUI.
 */
public abstract class GuiTextComponent extends GuiVComponent
                                       implements GuiTextComponentI, GuiEditableComponentI, GuiTextComponentProxyI {

    public static final String __perforceID =
      "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTextComponent.java#62 $";

    /**
     * The maximum field length up to which the content is written to the input history.
     */
    public static final int HISTORY_MAXCHAR = 59;
    
    private boolean mHas3DBorder       = false;
    private Border  mBorder            = null;
    private String  mIconDefinition    = null;
    private int     mIconType          = 0;
    private Icon    mIcon              = null;
    private int     mCaretPositionInChar = 0;

    /**
     * The maximum number of characters of the text component.
     */
    
    private int     mMaxLength         = java.lang.Integer.MAX_VALUE;

    private SAPTextFieldI mSAPTextField = null;

    private String mUndoText = "";
    private UndoableListenerDelegate mUndoDelegate;
    private boolean mUndoDelegateAttached = false;

    /** 
     * Set when the caret position has been set explicitly; setText() then keeps
     * the caret position. Reset after the value changes have been collected.
     */
    private boolean mCaretPositionSet = false;

    private GuiTextComponentCaretListener mGuiCaretListener = null;

    public GuiTextComponent() {
      if (T.race("GTC")) { T.race("GTC", "new " + this.getClass().getName()); }
      // the delegate is always cached
      mCacheDelegate = true;
    }
    
    protected SAPTextFieldI getSAPTextField() { 
        return mSAPTextField; 
    }
    protected void setSAPTextField(SAPTextFieldI v) { 
        mSAPTextField = v; 
    }

    /**
    * Determines if the component needs a 3D border
    * @return boolean has3DBorder
    */
    public boolean is3DBorder(){
        return mHas3DBorder;
    }
    
    /**
     * @return true if the undo listener delegate has been attached (see attachUndoManager())
     */
    public boolean isUndoDelegateAttached() {
        return mUndoDelegateAttached;
    }

    /**
    * sets the 3D border
    * @param border has3DBorder
    */
    public void set3DBorder(boolean border){
        mHas3DBorder = border;
        setupComponent();
    }

    /**
     * Return the borderwidth around a control in pixels, taking in the border
     */
    public int getBorderWidth(){
        int result = 0;
        if (!isInList() && !isInTable()) {
            result = UIManager.getInt("TextComponent.3DBorderWidth");  // size of 3d border
        }
        return result;
    }

    /**
     * The border value of the control.
     */
    public Border getBorderValue() {
        return mBorder;
    }
    public void setBorderValue(Border v) {
        mBorder = v;
    }

    /**
     * Getter and setter(s) for caretPosition
     */
    public int getCaretPosition() {
        return mCaretPositionInChar;
    }

    
    /**
     * Converts a char caret position into a byte count in the content encoding. Example: with a
     * two-byte-per-char encoding and caret 3, the prefix of 3 chars gives 6.
     */
    private int calcCaretPositionInBytes(int posInChar) {
      int max = getPersonasMaxLength();
      int caretPosition = posInChar;
      int caretPositionInBytes = 0;

      // For a non-changeable field the caret is kept below the max length. With max 10 and caret
      // 12 the prefix is taken up to 9 chars.
      if (!isChangeable()) {
        caretPosition = caretPosition < max ? caretPosition : max - 1;
      } 

      String text = getPersonasText();
      // substring throws if caretPosition exceeds the personas text length, so the caret must not
      // run past the text.
      String part = text.substring(0, caretPosition);

      // On an unsupported encoding the trace is printed and 0 bytes are reported.
      try {
        caretPositionInBytes = part.getBytes(getContentEncoding()).length;
      }
      catch (java.io.UnsupportedEncodingException exc) {
        exc.printStackTrace();
      }

      T.race("CUR", "Caretposition in chars: " + caretPosition + " in bytes: " + caretPositionInBytes);
      return caretPositionInBytes;
    }

 
    public int getCaretPositionInBytes() {
      return calcCaretPositionInBytes(getCaretPosition());
    }

    private void setCaretPositionInChar(final int position) {
      mCaretPositionInChar = position;
    }

    /**
     * The incoming position is in bytes. Setting mCaretPositionSet keeps the caret when setText()
     * runs before the value changes are collected.
     */
    public void setCaretPosition(final int position) {
      setCaretPositionInChar(calcCaretPosition(position));
      mCaretPositionSet = true;
      setupComponent();
    }

    public CellType getCellType() {
        return CellType.Normal;
    }

    public void setIconDefinition(String iconDefinition) {
        mIconDefinition = iconDefinition;
    }
    public String getIconDefinition() {
        return mIconDefinition;
    }

    public void setIconType(int iconType) {
        mIconType = iconType;
    }
    public int getIconType() {
        return mIconType;
    }
    private void setupIcon() {
      // Setup the icons associated with this control, if any
      switch (mIconType) {
        case 0:
          mIcon = null;
          break;

        case 1:
          // GUI must have defined a predefined icon name
          // which must be in the standard icon list.
          mIcon = GuiBitmapMgr.getIcon(mIconDefinition);
          break;

        case 2:
          if ((mIconDefinition != null) && !mIconDefinition.trim().equals("")) {
              mIcon = new SAPSymbolIcon(mIconDefinition);
          }
          else {
              // We are a symbol and there is no definition
              mIcon = null;
          }
          break;

        default:
          // invalid icon type
          T.raceError("GuiTextComponent.setupIcon: invalid icon type " + mIconType);
          break;
        } // switch(mIconType)
        return;
    }

    public Icon getIcon() {
        return mIcon;
    }
    public void setIcon(Icon icon) {
        mIcon = icon;
    }

    /**
     * maxLength, defines the number of characters of the text component.
     *
     * @param maxLength the maximum number of characters
     */
    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        setupComponent();
    }
    public int getMaxLength() {
        return mMaxLength;
    }

    /** 
     * Indicates if a text field has been modified. This method compares the text value (=current) text field
     * content with the original text (= when screen was loaded). If the values are equal method return false
     * otherwise true.
     * @return boolean: true if text field was modified, otherwise false 
     */
    public boolean isModified() {       
        String text = getText();
        return !getOrigText().equals(text);
    }

// data editor component interface
    public Class<?> getEditorClass() {
        return getEditorClass(0);
    }

    public Class<?> getRendererClass() {
        return getRendererClass(0);
    }

    public Class<?> getEditorClass(final int editorClassType) {
        Class<?> editorClass = null;
        switch (editorClassType) {
            // Return TextField class as both editor an renderer since
            // we might need a text field as an editor even if the screen is not in edit mode
        case 0:
        case 2:
            editorClass = SAPTextFieldRenderer.class;    // always a editor class
            break;
        default:
            break;
        }
        return editorClass;
    }

    public Class<?> getRendererClass(final int rendererClassType) {
        Class<?> rendererClass = null;
        switch (rendererClassType) {
        case 0:
            rendererClass = SAPTextFieldRenderer.class;
            break;
        case 1:
            rendererClass = SAPLabelRenderer.class;
            break;
        default:
            break;
        }
        return rendererClass;
    }

    private int viewToModel(JTextComponent tc, int x, int y) {
        int    offs    = -1;
        Document doc = tc.getDocument();
        TextUI    ui    = tc.getUI();
        View     rootView = ui.getRootView(tc);
        try {
            // Holds the document read lock during the view query so the model cannot change
            // mid-mapping. The lock is released in finally even on exceptions.
            if (doc instanceof AbstractDocument) {
                ((AbstractDocument)doc).readLock();
            }
            // The allocation is the component's area minus its insets, in component-local
            // coordinates.
            Rectangle alloc = new Rectangle(tc.getSize());
            Insets  insets = tc.getInsets();
            alloc.x += insets.left;
            alloc.y += insets.top;
            alloc.width -= insets.left + insets.right;
            alloc.height -= insets.top + insets.bottom;
            Position.Bias[] sharedBiasReturn = { Position.Bias.Forward };
            offs = rootView.viewToModel(x, y, alloc, sharedBiasReturn);
        } finally {
            if (doc instanceof AbstractDocument) {
                ((AbstractDocument)doc).readUnlock();
            }
        }
        return offs;
    }


    private Shape modelToView(JTextComponent tc, int pos) {
    Shape shape = null;
        Document doc = tc.getDocument();
        TextUI    ui    = tc.getUI();
        View    rootView = ui.getRootView(tc);
        try {
            if (doc instanceof AbstractDocument) {
                ((AbstractDocument)doc).readLock();
            }
            Rectangle alloc = new Rectangle(tc.getSize());
            Insets  insets = tc.getInsets();
            alloc.x += insets.left;
            alloc.y += insets.top;
            alloc.width -= insets.left + insets.right;
            alloc.height -= insets.top + insets.bottom;
            shape = rootView.modelToView(pos, alloc, Position.Bias.Forward);
        } catch (BadLocationException e) {
            return shape;
        } finally {
            if (doc instanceof AbstractDocument) {
                ((AbstractDocument)doc).readUnlock();
            }
        }

    return shape;
    }



    public String getTextInsideRectangle(JTextComponent jtc, Rectangle r, boolean preserveSpaces) {
        String result= "";
        if (getParentInfo() != null) {
            GuiUserArea ua = getParentInfo().getUserArea();
            Component dua = ua.delegate();
            Rectangle bounds = jtc.getBounds();
            bounds.y = 0;
            bounds.x = 0;

            Rectangle rect = SwingUtilities.convertRectangle(dua, r, jtc);            

            String text = getText();
            
            int w1 = bounds.x;
            int w2 = bounds.x + bounds.width;
            int x1 = rect.x;
            int x2 = x1 + rect.width;
            // Both x values are clamped into the field width, and the hit test uses the vertical
            // middle of the field.
            int y1 = jtc.getBounds().height / 2;
            x1 = (x1 < w1) ? w1 : ((x1 > w2) ? w2 : x1); 
            x2 = (x2 > w2) ? w2 : ((x2 < w1) ? w1 : x2);

            // Calculate the compoment coordinates in the model
            int start = viewToModel(jtc, x1, y1);
            int stop = viewToModel(jtc, x2, y1);            
            
            // We need to examine the result to see if we need padding before and after the substring
            int leadingSpaceCount = 0;
            int tailingSpaceCount = 0;
            StringBuffer leadingSpaces = null;
            StringBuffer tailingSpaces = null;
            if (preserveSpaces) {                
                int startX = modelToView(jtc, start).getBounds().x;
                int stopX = modelToView(jtc, stop).getBounds().x;

                int characterWidth = getSessionMetric().getCellWidth(GuiMetric.CHARACTER);

                // The rectangle lies wholly left or right of the mapped text, so it covers only
                // padding. Its width is converted to spaces using the cell width.
                if ((x1 < startX) && (x2 < startX)) {
                    // All characters inbetween is spaces
                    leadingSpaceCount = Math.round((float)Math.abs(x1 - x2) / characterWidth);
                }
                else if ((x1 > stopX) && (x2 > stopX)) {
                    // All characters inbetween is spaces
                    tailingSpaceCount = Math.round((float)Math.abs(x1 - x2) / characterWidth);
                }
                else {
                    // Left is spaces (x1->startX)
                    leadingSpaceCount = Math.round((float)Math.abs(startX - x1) / characterWidth);
                    // Right is spaces (x2->stopX)
                    tailingSpaceCount = Math.round((float)Math.abs(x2 - stopX) / characterWidth);
                }

                if (leadingSpaceCount > 0) {
                    leadingSpaces = new StringBuffer();
                    while (leadingSpaceCount-- > 0) {
                        leadingSpaces.append(' ');
                    }
                }
                if (tailingSpaceCount > 0) {
                    tailingSpaces = new StringBuffer();
                    while (tailingSpaceCount-- > 0) {
                        tailingSpaces.append(' ');
                    }
                }
            }
            
            // A rectangle reaching the right edge takes the rest of the text, even when the view
            // maps to an earlier offset. A rectangle reaching the left edge likewise starts at 0.
            if ((x2 == w2) && (stop < text.length())) {
                stop = text.length();
            }
               
            if ((x1 == w1) && (start > 0)) {
                start = 0;
            }
               
            if (start != stop) {
                result = text.substring(start, stop);
            }
            if (leadingSpaces != null) {
                result = leadingSpaces.append(result).toString();
            }
            if (tailingSpaces != null) {
                // Trailing spaces are placed after the result by inserting the result at their
                // front.
                result = tailingSpaces.insert(0,result).toString();
            }
        }        
        return result;
    }

    public void replaceTextInsideRectangle(JTextComponent jtc, Rectangle r, String text) {
        if (getParentInfo() != null) {
            GuiUserArea ua = getParentInfo().getUserArea();
            Component dua = ua.delegate();
                        
            Rectangle rect = SwingUtilities.convertRectangle(dua, r, jtc);
            
            // Calculate the compoment coordinates in the model
            int x1 = rect.x;
            int x2 = x1 + rect.width;
            int y1 = jtc.getBounds().height / 2;
            // Only the left edge is clamped. The removed range is from the mapped start to the
            // mapped stop, and location errors are ignored silently.
            x1 = (x1 < 0) ? 0 : x1;
                                    
            int start = viewToModel(jtc, x1, y1);
            int stop = viewToModel(jtc, x2, y1);

             try {
                 jtc.getDocument().remove(start, stop - start);
                 jtc.getDocument().insertString(start, text, null);
             }
             catch (BadLocationException e) {
             }
        }
    }

    public void replaceTextInsideRectangle(Rectangle r, String text) {
        // Without an AWT component the whole text is replaced, since no view exists for mapping.
        if (mAWTComponent == null) {
            setText(text);
        }
        else {
            JTextComponent jtc = (JTextField) getSAPTextField();
            replaceTextInsideRectangle(jtc, r, text);
        }
    }

    public String getTextInsideRectangle(Rectangle r, boolean preserveSpaces) {
        String result = "";
        // Without an AWT component the parent container extracts the text. A parent that is not a
        // GuiVContainer yields "".
        if (mAWTComponent == null) {
            GuiVContainer parent = null;
            BasicContainerI p = getParentContainer();
            if (p instanceof GuiVContainer) {
                parent = (GuiVContainer)p;
            }
            if (parent != null) {
                result = parent.getTextInsideRectangleForChild(this, r, preserveSpaces);
            }
        }
        else {
            JTextComponent jtc = (JTextField) getSAPTextField();
            result = getTextInsideRectangle(jtc, r, preserveSpaces);
        }
        return result;
    }

        /**
         * Save the given text as undo-text for possible later undo action
         */
    public void setUndoText(String inUndoText) {
            mUndoText = inUndoText;
    }

    public void editorStarted(Component c) {
      if (c instanceof SAPTextFieldI) {
        setSAPTextField((SAPTextFieldI) c);
      }
    }

    public void editorStopped(Component c) {
        setSAPTextField(null);
    }

    /**
     * Configures the delegate component from the data of this control.
     */
    protected void setupComponentImpl(Component c) {
        if (c == null) {
            return;
        }

        setupIcon();

        // Casts without a check, so the delegate must implement SAPTextFieldI. Setup order ends
        // with realizeConfiguration() after the base class applied its settings.
        SAPTextFieldI tf = (SAPTextFieldI) c;
        
        setupHistoryData((JComponent) tf);
        setupSimpleProperties(tf);
        setupAlignment(tf);
        setupR3Flags(tf);

        super.setupComponentImpl(c);
        tf.realizeConfiguration();
    }

    public void cleanUp() {
        // Clears the history-related client properties set in setupHistoryData() before the base
        // cleanup.
        if (mAWTComponent != null && mAWTComponent instanceof JComponent) {
          JComponent tf = (JComponent) mAWTComponent;
          tf.putClientProperty("sessionId", null);
          tf.putClientProperty("historyKey", null);
          tf.putClientProperty("uiElementId", null);
          tf.putClientProperty("write", null);
        }
        super.cleanUp();
    }

    protected void setupHistoryData(JComponent tf) {
        if (getParentInfo() != null && getParentInfo().getSessionRoot() != null) {
            tf.putClientProperty("sessionId", getParentInfo().getSessionRoot().getId());
        }

        String historyKey = getHistoryKey();
        // An empty history key disables history. Client properties are cleared and "write" is
        // forced to FALSE.
        if ("".equals(historyKey)) {
          tf.putClientProperty("historyKey", null);
          tf.putClientProperty("write", Boolean.FALSE);
          tf.putClientProperty("uiElementId", null);
        }
        else {
          tf.putClientProperty("historyKey", historyKey);
          tf.putClientProperty("write", canWriteHistory(tf));
          tf.putClientProperty("uiElementId", getId());
        }
    }
  
    /**
     * Converts a byte offset into a char offset within getTextValue(). Byte lengths here use the
     * platform default charset, while calcCaretPositionInBytes uses getContentEncoding().
     */
    private int calcCaretPosition(int caretPositionInBytes) {
      int caretPositionInChars = 0;
      String text = getTextValue();

      if (text != null) {
        if (caretPositionInBytes > 0) {
          // Byte offsets beyond the encoded text are clamped to its length. A non-positive offset
          // skips all conversion and yields 0.
          caretPositionInBytes = Math.min(text.getBytes().length, caretPositionInBytes);
          T.race("CUR", "GuiTextComponent.calcCaretPosition: Caretposition in bytes: " + caretPositionInBytes);

          // Equal char and byte counts in the platform charset mean every character is one byte,
          // so the byte offset can be used as the char offset unchanged.
          if (text.length() == text.getBytes().length) {
            // Single byte character set
            caretPositionInChars = caretPositionInBytes;
            T.race("CUR", "GuiTextComponent.calcCaretPosition: single byte text");
          } 
          else {
            // Multi byte character set
            T.race("CUR", "GuiTextComponent.calcCaretPosition: multi byte text");
            String part = null;

            // Scans char prefixes until one encodes to exactly the requested byte count. If the
            // byte offset falls inside a multi-byte character, no prefix matches and the result
            // stays 0. The loop also stops early if a match at i == 0 would leave
            // caretPositionInChars at 0.
            for(int i=0; i<caretPositionInBytes && i<=text.length() && caretPositionInChars == 0; i++) {
              part = text.substring(0, i);
              T.race("CUR", "GuiTextComponent.calcCaretPosition: offset " + i + " substring " + part + " length " + part.getBytes().length);

              if (part.getBytes().length == caretPositionInBytes) {
                caretPositionInChars = i;
              }
            }
          }

          T.race("CUR", "GuiTextComponent.calcCaretPosition: caret position in chars " + caretPositionInChars);
        }
      }

      return caretPositionInChars;
    }


    /**
     * Override of GuiVComponent.setText(String). The caret position is reset
     * unless it has been set explicitly.
     */
    @Override
    public void setText(String text) {
      super.setText(text);

      // Without an explicit caret position, new text moves the caret back to the start.
      if (!mCaretPositionSet) {
        mCaretPositionInChar = 0;
      }
    }
	
    /**
     * @see GuiVComponentI#setupR3Configuration()
     *
     * This method is the counterpart of setupSimpleProperties(). It trims the text
     * according to the alignment before it is set to the screen.
     */
    protected void setupR3Configuration() {
      super.setupR3Configuration();

      // Binds the text field lazily from the AWT component when no editor has supplied one.
      if (getSAPTextField() == null && getAWTComponent() != null) {
        setSAPTextField((SAPTextFieldI) getAWTComponent());
      }

      if (isVisible()) {
        String text = getText();

        if (isChangeable()) {
          // changeable text fields may contain over length texts too!
          if (getGuiBounds().getMetric() != GuiMetric.LIST) {
            switch(getAlignment()) {
              case 2:
                text = trimLeft(text);
                text = trimRight(text);
                break;

              default:
            }
          }
        }
        else {
          /*
           * Non-changeable texts are trimmed according to the alignment; for
           * alignment 1 leading spaces are cut off as far as the text exceeds
           * the field width.
           */

          int fLen = getGuiBounds().width;
          if (getGuiBounds().getMetric() != GuiMetric.LIST) {
            switch(getAlignment()) {
              case 1:
                text = trimRight(text);
                if(getSessionMetric().isConvertible(getGuiBounds().getMetric())) {
                  // Leading spaces are cut only as far as the text exceeds the field width.
                  // Example: text "   abc" (6) in a 4 wide field: trimmable 3, overflow 2, so "  "
                  // is removed and " abc" remains.
                  int tLen1 = text.length();
                  int tLen2 = trimLeft(text).length();
                  int trimmableSpace = (tLen1 - tLen2);
                  if (fLen < tLen1){
                    trimmableSpace = Math.min(tLen1 - fLen, trimmableSpace);
                    text = text.substring(trimmableSpace);
                  }
                }
                break;

              case 2:
                text = trimLeft(text);
                text = trimRight(text);
                break;

              default:
            }
          }
        }
        setTextValue(text);
      }
    }

    /**
     * Sub-classes may override this method in order to add additional parameters
     * to the setText() call.
     */
    protected void setUncheckedText(SAPTextFieldI c, String text) {
        c.setText(text);
    }

    protected void setupSimpleProperties(SAPTextFieldI component) {
      if (component != null) {

        String cText;

        // set max_chars
        {
          int maxLen = mMaxLength;
          int mLen = getPersonasMaxLength();          
          // a valid personas max length overrides mMaxLength
          if (mLen >= 0) {
            maxLen = mLen;
          }

          if (maxLen >= 0) {
            if (component.getMaxChars() != maxLen) {
              component.setMaxChars(maxLen);
            }
          } 
          else {
            T.raceError("GuiTextComponent.setupComponent(): invalid mMaxLength (uninitialized) " + mMaxLength + " for Text=" + getTextValue());
          }
        }

        setupEditability(component);

        cText = component.getText();
        String text = getPersonasText();
        // The text is pushed only when it differs, which avoids resetting caret and selection on
        // every setup.
        if (!text.equals(cText)) {

          setUncheckedText(component, text);
          cText = component.getText();

          if (!text.equals(cText)) {

            // This should not happen
            T.raceError("GuiTextComponent.setupSimpleProperties(): entered text not accepted: \n" + 
                        "mMaxLength: " + mMaxLength + "\n" + 
                        "text = \"" + text + "\"\n" + 
                        "cText = \"" + cText + "\"");
          }

          // The caret is clamped to the accepted text. The component may have cut the text shorter
          // than requested.
          component.setCaretPosition(Math.min(cText.length(), mCaretPositionInChar));      
        }

        if (null != mIcon) {
          if (component.getSapIcon() != mIcon) {
            component.setSapIcon(mIcon);
          }
        } 
        else {
          // If an icon was set previously it needs to be removed
          if (component.hasSapIcon()) {
            component.removeSapIcon();
          }
        }

        // If we are in a table or list we want to set the foreground/background color
        if (isInList()) { // 'isInList' checks if we are in a list or a table
            component.setListColorForeground(getForeColor());
            component.setListColorBackground(getBackColor());
        }
      }
    }    

    /**
     * Sets the editability of the component according to isPersonasEnabled().
     */
    protected void setupEditability(SAPTextFieldI component) {
        if (component.isEditable() != isPersonasEnabled()) {
          component.setEditable(isPersonasEnabled());
        }
    }
    
    protected int getPersonasMaxLength() {
        return getMaxLength();        
    }

    private PersonasGuiAtomicControlI getPersonasDelegate() {
        return (PersonasGuiAtomicControlI) getBasicPersonasDelegate();
    }

    /**
     * This method implements the text alignment. Trimming has been done in setupR3Configuration().
     * A horizontal alignment of the personas delegate overrides the alignment of this control.
     */
    protected void setupAlignment(SAPTextFieldI c) {
      if (c != null) {

        int horizontal_Align = getAlignment(); 
        
        PersonasGuiVComponentI pd = getPersonasDelegate();

        // If a personas delegate is available for this component
        if (pd != null && pd instanceof PersonasGuiAtomicControlI) {

          // if horizontal alignment value is set by the personas delegate
          if (((PersonasGuiAtomicControlI)pd).getHorizontalAlign() != null) {
            // ..then override the horizontal alignment
            switch (((PersonasGuiAtomicControlI) pd).getHorizontalAlign().ordinal()) {
              case 0:
                horizontal_Align = 1;
                break;

              case 1:
                horizontal_Align = 3;
                break;

              case 2:
                horizontal_Align = 2;
                break;

              default:
            }          
          } 
        } 

        switch (horizontal_Align) {
          case 2:
            if (c.getHorizontalAlignment() != SwingConstants.RIGHT) {
              c.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            break;

          case 3:
            if (c.getHorizontalAlignment() != SwingConstants.CENTER) {
              c.setHorizontalAlignment(SwingConstants.CENTER);
            }
            break;

          // Codes 0 and 1 both mean left. Unknown codes leave the current alignment untouched.
          case 0:
          case 1:
            if (c.getHorizontalAlignment() != SwingConstants.LEFT) {
              c.setHorizontalAlignment(SwingConstants.LEFT);
            }
            break;

          default:
        }
      }
    }

    /**
      * Sets some important flags on the component
      * ContentEncoding = display the text within the encoding of the app server
      */
    protected void setupR3Flags(SAPTextFieldI tf) {
        tf.setContentEncoding(getContentEncoding());
        tf.setContext(getContext());

    tf.setClickable(isClickable());
    tf.setHighlighted(isHighlighted());
        tf.set3DBorder(is3DBorder());
    }

    /**
     * Takes the text and the caret position from the editor.
     * editor can be null
     */
    public void setupFromEditor(Component editor) {
        if (editor != null) {
            SAPTextFieldI tf = (SAPTextFieldI) editor;

            super.setupFromEditor(editor);

            // Text is copied back only for changeable fields with new data. The caret position is
            // always taken over, in chars.
            if (isChangeable() && isNewDataTransferred()) {
                String text = tf.getText();
                setTextValue(text);

                if (isPersonasNewControl() && getPersonasDelegate() != null) {
                    getPersonasDelegate().setText(text);
                }
            }
            // The caret is stored in chars directly and is not converted from bytes.
            setCaretPositionInChar(tf.getCaretPosition());
        }
    }

    /**
     * Setup the list component
     */
    public void setupListComponent(SAPListComponentI c) {
        super.setupListComponent(c);
        setupIcon();
        
        // Set the status of the highlighting
        c.setHighlighted(isHighlighted());
        
        // Set the icon property
        c.setIcon(mIcon);
        
        // Here we must override the contentEncoding inherited from GuiVComponent
        c.setContentEncoding(getContentEncoding());
    }

    /**
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) {
        super.keyPressed(e);
        if (!e.isConsumed()) {
            // Only paste actions are handled, and not while select-area mode is active. Multi-line
            // clipboard content ends the selection in the frame window and consumes the key.
            if (mSAPTextField != null && !GuiSelectAreaUtil.getSelectAreaMode()) {
                try {
                    // Only paste actions are handled here
                    if (!GuiEditActionUtil.isPasteAction(e)) {
                        return;
                    }
                    // If Paste action happened when multiple text is there in clip board then open the
                    // select Area Table with those multi lines
                    if (GuiSelectAreaUtil.isClipboardContainsMultiText()) {
                        GuiFrameWindow.endSelection(
                                (GuiFrameWindow) getWindow(),
                                this,
                                0);
                        e.consume();
                    }
                } catch (Exception ex) {
                    T.race("CLIPBOARD: Exception in keyPressed function");
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the original value in case we change it
     * and have to restore it on an error
     */
    public void saveComponentState() {
      // Records the current value as the baseline for isModified(), getValueChanges() and undo.
      setOrigText(getTextValue());
      mUndoText = getText();
      super.saveComponentState();
    }

    /**
     * This returns all the changes made to the current component
     */
    protected void getValueChanges(List<GuiValueChangeEvent> eventList) {
      // Clears the explicit-caret flag first. From here on setText() resets the caret to 0 again.
      mCaretPositionSet = false;
      String text = getPersonasText();
      // Only changeable fields whose personas text differs from the text saved in
      // saveComponentState() report a change event.
      if (isChangeable() && !getOrigText().equals(text)) {
        if (T.race("VALC")) {
          T.race("VALC", "    GuiTextComponent.getValueChanges(): [" + text + "]");
        }
        
        // Create new text field value event and add to list
        GuiTextFieldChange ev = new GuiTextFieldChange(this, text);
        
        eventList.add(ev);
        if (T.race("GTC")) {
          T.race("GTC", "    GuiTextComponent.getValueChanges [" + text + "]");
        }
      }
      
      // Handle events at base class level
      super.getValueChanges(eventList);
    }

    /**
     * If the "write" property of the component is not set,
     * a check is done to see if the content will fit within
     * a fixed size history string.
     * @param comp The component to check
     * @return true if we shall write this content to the history.
     */
    protected boolean canWriteHistory(Component comp) {
      boolean retVal = false;

      if (comp instanceof JComponent) {
        Object obj = ((JComponent) comp).getClientProperty("write");
        // An explicit TRUE always allows writing. Otherwise writing needs a personas control or a
        // max length of at most HISTORY_MAXCHAR, outside lists, and no "write" property set at
        // all; an explicit FALSE blocks it.
        if (Boolean.TRUE == obj) {
          retVal = true;
        } 
        else {          
          retVal = (isPersonasControl() || mMaxLength <= HISTORY_MAXCHAR) && !isInList() && null == obj;
        }
      }

      return retVal;
    }

    /**
     * @see com.sap.platin.r3.api.GuiTextComponentProxyI#getCursorChange(List)
     */
    public void getCursorChange(List<GuiValueChangeEvent> eventList) {
        int caretPosition = getCaretPositionInBytes();
        GuiCursorChange cursorChange = new GuiCursorChange(this, caretPosition);
        eventList.add(cursorChange);
        
        if (T.race("GTC")) {
            T.race("GTC", "GuiTextComponent.getCursorChange() cursor column sent to R/3: [" + caretPosition + "]");
        }
    }
   
    /**
     * A text field's focusLost() implementation also saves any undo text.
     * <br>Sub-classes with special focus handling should be aware that
     * they may have to replicate undo functionality within their own
     * focusLost handler methods.
     */
    public void focusLost(FocusEvent e) {
      super.focusLost(e);
      saveUndoState();
    }

    public void saveUndoState() {
        // If the undoListener is attached (i.e. in attachUndoManager(), this method should do nothing
        if (mUndoDelegateAttached) {
            return;
        }
        
        String theCurText = getText();
        // Password fields never go to the undo manager, so their text is not kept in an undo edit.
        if (!theCurText.equals(mUndoText) && !(this instanceof GuiPasswordField)) {
            GuiFrameWindow fw = (GuiFrameWindow)getWindow();
            if (fw != null) {
                UndoManager theManager = fw.getUndoManager();
                theManager.undoableEditHappened(new UndoableEditEvent(this, new GuiUndoableTextEdit(this, mUndoText, theCurText)));
                // The undo text advances only when a frame window accepted the edit. Without a
                // window the pending difference is kept for a later call.
                mUndoText = theCurText;
                
                if (T.race("UNDO")) {
                    T.race("UNDO", "TextField: UndoText='" + mUndoText + "', Text='" + theCurText + "'");
                }
            }
        }
    }

    /**
     * Resets the undo text to the original text.
     */
    public void cleanUndoState() {
      mUndoText = getOrigText();
    }

    /**
     * Registers listeners in GuiTextComponent
     *
     * @param component The awt component
     */
    public void attachListeners(Component component) {
      if (T.race("GCT")) { T.race("GCT", "GuiTextComponent.attachListeners()"); }
      component.addKeyListener(this);
      component.addMouseListener(this);
      component.addFocusListener(this);

      // To handle changes of caret position
      if (component instanceof SAPTextFieldI) {
        SAPTextFieldI tf = (SAPTextFieldI) component;
        mGuiCaretListener = new GuiTextComponentCaretListener(this, component);
        tf.addGuiCaretListener(mGuiCaretListener);
      } else {
        T.raceError("GuiTextComponent.attachListeners(): Component " + component.getClass().getName() + " was not of type SAPTextFieldI");
      }

      // Attach an undo delegate
      attachUndoManager(component);
    }

    /**
     * Deregisters listeners in GuiTextCompoennt
     *
     * @param component The awt component
     */
    public void detachListeners(Component component) {
      if (T.race("GCT")) { T.race("GCT", "GuiTextComponent.detachListeners()"); }
      component.removeKeyListener(this);
      component.removeMouseListener(this);
      component.removeFocusListener(this);

      // To handle changes of caret position
      if (component instanceof SAPTextFieldI) {
        SAPTextFieldI tf = (SAPTextFieldI) component;
        // Assumes attachListeners() ran for this same component. Otherwise mGuiCaretListener is
        // null here.
        mGuiCaretListener.cleanup();
        tf.removeGuiCaretListener(mGuiCaretListener);
        mGuiCaretListener = null;
      } else {
        T.raceError("GuiTextComponent.detachListeners(): Component " + component.getClass().getName() + " was not of type SAPTextFieldI");
      }
      // Detach the undo delegate if exists
      detachUndoManager(component);
    }

    protected void attachUndoManager(Component component) {
      if (component instanceof JTextComponent) {
        // Only the inner text field of an SAPOKCodeField has a document, so the listener goes
        // there. Other component types get no delegate and the flag stays false.
        mUndoDelegate = new UndoableListenerDelegate();
        ((JTextComponent) component).getDocument().addUndoableEditListener(mUndoDelegate);
        mUndoDelegateAttached = true;
      } else if (component instanceof SAPOKCodeField) {
        mUndoDelegate = new UndoableListenerDelegate();
        ((SAPOKCodeField) component).getTextField().getDocument().addUndoableEditListener(mUndoDelegate);
        mUndoDelegateAttached = true;
      }
    }
    
    protected void detachUndoManager(Component component) {
      // A null delegate means nothing was attached. The flag is reset together with the delegate
      // so saveUndoState() resumes.
      if (mUndoDelegate != null) {
        if (component instanceof JTextComponent) {
          ((JTextComponent) component).getDocument().removeUndoableEditListener(mUndoDelegate);
        } else if (component instanceof SAPOKCodeField) {
          ((SAPOKCodeField) component).getTextField().getDocument().removeUndoableEditListener(mUndoDelegate);
        }
        mUndoDelegate = null;
        mUndoDelegateAttached = false;
      }
    }
      
    /**
     * Handle mouse entered event set cursor
     *
     * @param e The mouse event
     */
    public void mouseEntered(MouseEvent e) {
        Component comp = (Component) getSAPTextField();
        if(comp!=null) {
            if (showHandCursor())
                comp.setCursor(new Cursor(Cursor.HAND_CURSOR));
            else
                comp.setCursor(new Cursor(Cursor.TEXT_CURSOR)); 
        }
    }

    /**
     * Returns if the delegate should display a "Hand cursor" or "Text cursor" (as in normal TextField)
     *
     * @return TRUE if the field is clickable and not changeable, FALSE otherwise
     */
  
    public boolean showHandCursor() {
      
        // A clickable field shows the hand cursor only when it is not changeable.
        return isClickable() && !isChangeable();
    }     
    
    protected void removeSAPIcon() {
        mIcon = null;
        SAPTextFieldI tf = delegate();
        if (tf != null && tf.hasSapIcon()) {
            tf.removeSapIcon();
        }
    }
    
    protected void setSAPIcon() {
        SAPTextFieldI tf = delegate();
        if (mIcon != null && tf != null) {
            delegate().setSapIcon(mIcon);
        }
    }

    /**
     * Returns whether the text field delegate has the focus.
     */
    public boolean hasFocus() {
        boolean focussed = false;
        
        // Only a JComponent delegate can report focus. Otherwise false.
        if (getSAPTextField() != null && getSAPTextField() instanceof JComponent) {
            JComponent jc = (JComponent)getSAPTextField();
            focussed = jc.hasFocus();
        }
        
        return focussed;
    }

    
    public String getPersonasText() {
    	
      // By default return the text of this component
      String retVal = getText();
      PersonasGuiAtomicControlI pd = getPersonasDelegate();

      if (pd != null) {
        if (isPersonasNewControl() || (!isAWTInit() && pd.getText() != null)) {
          retVal = pd.getText();
          // Personas delegate may think that the text is null
          retVal = (retVal == null) ? "" : retVal;
        }
      }

      return retVal;
    }

    protected SAPTextFieldI delegate() {
        return (SAPTextFieldI) mAWTComponent;
    }

    /**
     * Named after a similar method in class JTextComponent.
     * @return the selected text from the underlying text field
     * (if anything is selected and the field has the focus), otherwise an empty String.
     */
    public final String getSelectedText() {
        String retVal = "";

        SAPTextFieldI tf = getSAPTextField();
        if (tf != null) {
            String text = tf.getText();
            int selStart = tf.getSelectionStart();
            int selEnd = tf.getSelectionEnd();
            
            // Getting the selected text is not well-defined if the field does not have the focus.
            if (tf.hasFocus() && text.length() >= selEnd) {

                // Only return something different from "" if the user has actually selected something
                if (selStart != selEnd) {
                  retVal = tf.getSelectedText();
                }
            }
        }

        return retVal;
    }

/**
 * Document listener delegate for undo handling. 
 */
private class UndoableListenerDelegate implements UndoableEditListener {
    
    private GuiUndoManager mUndoManager = null;

    public void undoableEditHappened(UndoableEditEvent e) {
        // Obtain the undo manager
        if (mUndoManager == null) {
            GuiFrameWindow w = (GuiFrameWindow)getWindow();
            if (w != null) {
                mUndoManager = w.getUndoManager();                
            }
        }
        if (mUndoManager != null) {
            mUndoManager.addEdit(new GuiUndoableComponentEditWrapper(GuiTextComponent.this, e.getEdit()));
        }
    }    
}
    
  public static class GuiTextComponentDocumentListener implements DocumentListener {
    
    GuiTextComponent mComponent = null;
    Component mAWTComponent = null;

    public GuiTextComponentDocumentListener(GuiTextComponent comp, Component awtComp) {
      mComponent = comp;
      mAWTComponent = awtComp;
    }
        
    /**
     * 
     * @param e
     * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
     */
    public void insertUpdate(DocumentEvent e) {
      mComponent.setupFromEditor(mAWTComponent);
    }
    
    /**
     * 
     * @param e
     * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
     */
    public void removeUpdate(DocumentEvent e) {
      mComponent.setupFromEditor(mAWTComponent);
    }
    
    /**
     * 
     * @param e
     * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
     */
    public void changedUpdate(DocumentEvent e) {
      mComponent.setupFromEditor(mAWTComponent);
    }

    public void cleanup() {
      mComponent = null;
      mAWTComponent = null;
    }

  }

  /**
   * Caret move listener.
   */
  public static class GuiTextComponentCaretListener implements CaretListener {
    
    GuiTextComponent mComponent = null;
    Component mAWTComponent = null;

    public GuiTextComponentCaretListener(GuiTextComponent comp, Component awtComp) {
      mComponent = comp;
      mAWTComponent = awtComp;
    }
        
    /**
     * The low level signal that the cursor position has changed. The component
     * takes the state from the editor.
     *
     * @param e The caret event
     */
    public void caretUpdate(javax.swing.event.CaretEvent e) {
      mComponent.setupFromEditor(mAWTComponent);
    }

    public void cleanup() {
      mComponent = null;
      mAWTComponent = null;
    }
  }

}
