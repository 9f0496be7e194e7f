package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.componentServices.systemResources.CompSystemResource;
import com.sap.components.controls.textEdit.util.TextURIListFlavor;
import com.sap.components.util.SAPUtil;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DragGestureEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TextEditPane extends JTextPane implements ActionListener, PropertyChangeListener, KeyListener, ChangeListener, CaretListener, SapContextMenuListener, TextEditViewI, TextEditContextI, TextEditDocumentI, TextEditEditorKitI, GuiAmbiPropsChangeListener, SapDragDropComponentI, GuiScriptServiceUserI, SapDragDropLocalI, AccSAPTextEditControlI {
    /**
     * These codes only select which listener callback notifyChange calls, so they must stay
     * distinct.
     */
    private static int PROPERTY_TYPE_BORDER = 1;
    private static int PROPERTY_TYPE_COLOR = 2;
    private static int PROPERTY_TYPE_DIMENSION = 3;
    private static int PROPERTY_TYPE_FONT = 4;
    private static int PROPERTY_TYPE_ICON = 5;
    private static int PROPERTY_TYPE_INSETS = 6;
    private static int PROPERTY_TYPE_INT = 7;
    private static int PROPERTY_TYPE_STRING = 8;
    private static int PROPERTY_TYPE_OBJECT = 9;
    private CompSystemResource mCompSystemResource;
    private JToolBar toolbar;
    private Color color_editForeground;
    private Color color_editBackground;
    private Color color_readOnlyBackground;
    private Color color_readOnlyForeground;
    private Color color_breakpointBackground;
    private Color color_highlightForeground;
    private Color color_selectionForeground;
    private Color color_editProtectedForeground;
    private Color color_readOnlyProtectedForeground;
    private Color color_statusBar;
    private Color color_toolBar;
    private Color color_background;
    private Vector<GuiAmbiPropsChangeListener> guiAmbiPropsChangeListeners = new Vector<>();
    /**
     * Pixel height of one view line, used as the divisor when turning a y coordinate into a view
     * line number.
     */
    private int mFontHeight = 18;

    private String getViewLineText(int viewLineNumber) {
        updateView();
        String linetext = "";
        // Line numbers below 1 and empty or inverted ranges give "". updateView() runs first so
        // the offsets reflect the current layout.
        if (viewLineNumber>0) {
            int startOffset = 0;
            int endOffset = 0;
            try {
                startOffset = getViewLineStartOffset(viewLineNumber);
                endOffset = getViewLineEndOffset(viewLineNumber);
                if (startOffset>=0 && endOffset>=0 && startOffset<endOffset) {
                    linetext = getText(startOffset, endOffset-startOffset);
                }
            } catch (BadLocationException ex)
              { com.sap.platin.trace.T.raceError("TextEditPane.getViewLineText(int viewLineNumber = "+viewLineNumber+") => BadLocationException"+" (startOffset="+startOffset+", endOffset="+endOffset+")"); }
        }
        return linetext;
    }

    /* getViewLineLength(int line)
      @param line is the line of the view
      @return the number of charakters of this line
    */
    public int getViewLineLength(int line) {
        // The rectangles only check that both offsets can be laid out. The length itself is the
        // offset difference. Negative offsets give 0, layout failure gives -1.
        Rectangle startRect = null, endRect = null;
        int startPos,endPos;
        try{
            startPos = getViewLineStartOffset(line);
            endPos = getViewLineEndOffset(line);
            if(startPos<0 || endPos <0) return 0;
            startRect  = modelToView(startPos);
            endRect  = modelToView(endPos);
        }
        catch(BadLocationException ble){
            errorOutput("TextEditPane.getViewLineLength("+line+"): BadLocationException");
            return -1;}
        if( (startRect!=null) && (endRect!=null) ){
            return endPos - startPos;}
        else{
            return -1;}
    }

    private int getViewColumnAtPosition(int pos) {
        int start = 0;
        try {
             start = getViewLineStartOffset( getViewLineAtPosition(pos));
        } catch (BadLocationException ble){ return 0; }
        int col;
        // Columns are 1-based. A line starting at offset 40 and pos 43 gives column 4; a lookup
        // failure returns 0 instead.
        col = 1 + pos - start;
        return col;
    }

    public int getViewLineAtPosition(int pos) {
        // Offsets outside 0..document length, layout exceptions and null rectangles all yield 0,
        // so callers must treat 0 as "no line" rather than a valid line.
        if(pos<0 || pos > getDocument().getLength())
            return 0;
        int vlStartOffset;
        Rectangle startRect = null, posRect = null;
        try {
            vlStartOffset = 0;
            startRect = modelToView(vlStartOffset);
            posRect = modelToView(pos);
        }catch(BadLocationException ble){ return 0;
        }catch(NullPointerException npe) { return 0; }
        catch(ArrayIndexOutOfBoundsException e)
            { errorOutput("getViewLineAtPosition: pos="+pos + " DocLength= " + getDocument().getLength()); return 0; }
        int vertDist;
        if( (startRect!=null) && (posRect!=null) ){
            vertDist = posRect.y - startRect.y;
            // View line numbers are computed from pixels: the distance below offset 0 divided by
            // mFontHeight, plus 1, so every view line is assumed to be exactly mFontHeight high.
            // With the default of 18, a y distance of 36 gives line 3, and a distance of 17 still
            // gives line 1.
            return vertDist/mFontHeight + 1;
        }
        else {
            return 0;
        }
    }

    private boolean isViewLineSoftBrokenAtEnd(int viewLine) {
        // The last view line never counts as soft broken.
        if(viewLine == getViewLineCount())
            return false;
        int viewLineEndOffset = 0, logicalLineEndOffset = 0;
        try{
            viewLineEndOffset = getViewLineEndOffset(viewLine);
            // One character is taken off the logical line end for its newline. If the logical line
            // still reaches past the view line end, the view line was wrapped rather than ended by
            // a newline.
            logicalLineEndOffset = getLogicalLineEndOffset(ViewToLogicalLine(viewLine)) - "\n".length();
        }catch(BadLocationException ble){
            errorOutput("isViewLineSoftBrokenAtEnd(int "+viewLine+")");
            return false;}
        if(logicalLineEndOffset > viewLineEndOffset)
            return true;
        else return false;
    }

    private void breakViewLineHard(int viewLine) {
        boolean saveOverWriteMode = isOverWriteMode();
        int endPos = 0;
        try{
            endPos = getViewLineEndOffset(viewLine);
        }catch (BadLocationException ble){
            errorOutput("breakViewLineHard(int "+viewLine+")"); return; }
        // Overwrite mode is switched off so the newline is inserted instead of replacing the
        // character at endPos + 1. The caller's mode is restored afterwards.
        setOverWriteMode(false);
        insertInDocument(endPos + 1, "\n");
        setOverWriteMode(saveOverWriteMode);
    }

    public synchronized void write(Writer out) throws IOException {
        // With word-wrap conversion on, the view text is copied into a temporary PlainDocument and
        // written from there. Any BadLocationException is rethrown as IOException to fit this
        // method's signature.
        if(!isConvertWordWrapToLineBreak()){
            super.write(out);
        }
        else{
            try{
                PlainDocument doc = new PlainDocument();
                doc.insertString(0,getViewText(),null);
                getUI().getEditorKit(this).write(out,doc,0,doc.getLength());
            } catch (BadLocationException e) { throw new IOException(e.getMessage()); }
        }
    }

    private int getDependentLineCount() {
        if (isViewCoordinateWanted())
            return getViewLineCount();
        else
            return getLogicalLineCount();
    }

    private int getDependentLineAtPosition(int pos) {
        if (isViewCoordinateWanted())
            return getViewLineAtPosition(pos);
        else
            return getLogicalLineAtPosition(pos);
    }

    private int getDependentColumnAtPosition(int pos) {
        if (isViewCoordinateWanted())
            return getViewColumnAtPosition(pos);
        else
            return getLogicalColumnAtPosition(pos);
    }

    /**
     * This always returns true, so the three getDependent methods above always use view lines and
     * columns, never logical ones.
     */
    private boolean isViewCoordinateWanted() {
        return true;
    }

    private Icon getIcon(String iconName) {
        iconName = iconName.toLowerCase();

        if(traceOutput())
          traceOutput("TextEditPane.getIcon(String iconName="+iconName+")");

        Icon icon = null;
        String cutName = (String)iconName;
        // Names shorter than two characters are rejected with null.
        if(iconName == null || iconName.length() < 2){
          errorOutput("TextEditPane.getIcon(String iconName="+iconName+") => illegal icon name");
          return icon;}
        // A leading "@" strips both the first and the last character before the UIManager lookup,
        // so "@xy@" becomes "xy". The SAPUtil fallback below still gets the full name,
        // upper-cased.
        if(iconName.substring(0,1).equals("@")){
          cutName = iconName.substring(1,iconName.length()-1);
        }

        icon = UIManager.getIcon(cutName);
        if(icon != null){
          return icon;
        }

        if(traceOutput())
          traceOutput("TextEditPane.getIcon(String iconName="+iconName+") => UIManager can't give icon");

        // Any failure while loading the fallback image gives null rather than an exception.
        try{
          icon = new ImageIcon(SAPUtil.getSAPR3Image(iconName.toUpperCase()));
          return icon;
        }catch(Exception ex){
          errorOutput("TextEditPane.getIcon(String iconName) => icon not found");
          return null;}
    }

   /**
    * determines the text color at the given offset
    */
    public Color getDrawingColor(int offset){
      // Offsets past the end are clamped to the document length before the draw tests run, so the
      // caret position after the last character is still coloured.
      if(offset > getDocument().getLength())
        offset = getDocument().getLength();

      boolean breakpoint = drawBreakpoint(offset);
      boolean comment =    drawComment(offset);
      boolean highlight =  drawHighlighted(offset);
      boolean protection = drawProtected(offset);

      // The order of these tests sets the priority. Highlight without comment always gives the
      // highlight colour, even on protected text. Otherwise protection wins. Comment or highlight
      // without protection gives the highlight colour. A breakpoint alone keeps the normal text
      // colour.
      if(!comment && !highlight && !protection && breakpoint)
        return getBreakpointFGColor();
      if(!comment && !highlight && !protection && !breakpoint)
        return getTextColor();
      if( comment && !highlight && !protection)
        return getHighlightFGColor();
      if(!comment &&  highlight)
        return getHighlightFGColor();
      if( comment &&  highlight && !protection)
        return getHighlightFGColor();
      if(protection)
        return getProtectedTextColor();

    return getTextColor();
  }

  /**
   * gives back the color of the right border line
   */
  public Color getRightBorderLineColor(){
    // The right border line uses the protected text colour, so it follows the read-only state in
    // the same way.
    return getProtectedTextColor();
  }

    /**
     * determines the approbiate text color depending
     * on the readOnly state
     */
    private Color getTextColor() {
      if(isReadOnly())
        return getReadOnlyFGColor();
      else
        return getEditFGColor();
    }

    /**
     * gives back the foreground color for editable fields
     */
    private Color getEditFGColor() {
    if (this.color_editForeground != null)
      return this.color_editForeground;

    Color color_editForeground = UIManager.getColor("TextPane.editForeground");
    if (color_editForeground == null) {
      color_editForeground = Color.black;
    }
    return color_editForeground;
  }

    /**
     * gives back the background color for editable fields
     */
  private Color getEditBGColor() {
    // Colours supplied by the system resource are checked on every call and take precedence. They
    // are never stored in the field.
    Color backCol = mCompSystemResource.getSystemColor(this, "TextPane.editBackground");
    if (backCol != null)
      return backCol;
    if (color_editBackground != null)
      return color_editBackground;

    // The first UIManager result, or the default, is stored in the field and returned from then
    // on.
    color_editBackground = UIManager.getColor("TextPane.editBackground");
    if (color_editBackground == null) {
      color_editBackground = Color.white;
    }
    return color_editBackground;
  }

    /**
     * gives back the foreground color for readOnly fields
     */
  private Color getReadOnlyFGColor() {
    if (color_readOnlyForeground != null)
      return color_readOnlyForeground;

    color_readOnlyForeground = UIManager.getColor("TextPane.readOnlyForeground");
    if (color_readOnlyForeground == null) {
      color_readOnlyForeground = Color.black;
    }
    return color_readOnlyForeground;
  }

    /**
     * gives back the background color for readOnly fields
     */
  private Color getReadOnlyBGColor() {
    Color backCol = mCompSystemResource.getSystemColor(this, "TextPane.readOnlyBackground");
    if (backCol != null)
      return backCol;
    if (color_readOnlyBackground != null)
      return color_readOnlyBackground;

    color_readOnlyBackground = UIManager.getColor("TextPane.readOnlyBackground");
    if (color_readOnlyBackground == null) {
      color_readOnlyBackground = Color.lightGray;
    }
    return color_readOnlyBackground;
  }

    /**
     * gives back the background color for breakpoints
     */
  public Color getBreakpointBGColor() {
    if (this.color_breakpointBackground != null)
      return this.color_breakpointBackground;

    Color color_breakpointBackground = UIManager.getColor("TextPane.breakpointBackground");
    if(color_breakpointBackground == null ) {
      color_breakpointBackground = Color.orange;
    }
    return color_breakpointBackground;
  }

    /**
     * gives back the foreground color for breakpoints
     */
  private Color getBreakpointFGColor() {
    return getTextColor();
  }

    /**
     * determines the approbiate protected text color depending
     * on the readOnly state
     */
  private Color getProtectedTextColor() {
    if(isReadOnly())
      return getProtectedReadOnlyFGColor();
    else
      return getProtectedEditFGColor();
  }

    /**
     * gives back the foreground color for protected text in editable fields
     */
    private Color getProtectedEditFGColor() {
      if (color_editProtectedForeground != null)
        return color_editProtectedForeground;

      color_editProtectedForeground = UIManager.getColor("TextPane.editProtectedForeground");
      if (color_editProtectedForeground == null) {
        color_editProtectedForeground = Color.red;
      }
      return color_editProtectedForeground;
  }

    /**
     * gives back the foreground color for protected text in readOnly fields
     */
  private Color getProtectedReadOnlyFGColor() {
    if (color_readOnlyProtectedForeground != null)
      return color_readOnlyProtectedForeground;

    color_readOnlyProtectedForeground = UIManager.getColor("TextPane.readOnlyProtectedForeground");
    if (color_readOnlyProtectedForeground == null) {
      color_readOnlyProtectedForeground = Color.orange;
    }
      return color_readOnlyProtectedForeground;
  }

    /**
     * gives back the foreground color for highlighted area
     */
    private Color getHighlightFGColor() {
      if (color_highlightForeground != null)
        return color_highlightForeground;

      color_highlightForeground = UIManager.getColor("TextPane.highlightForeground");
      if (color_highlightForeground == null) {
        color_highlightForeground = Color.blue;
      }
      return color_highlightForeground;
  }

    /**
     * gives back the foreground color for selection
     */
    private Color getSelectionFGColor() {
    if (color_selectionForeground != null)
      return color_selectionForeground;

    color_selectionForeground = UIManager.getColor("TextPane.selectionForeground");
    if (color_selectionForeground == null) {
      color_selectionForeground = Color.white;
    }
    return color_selectionForeground;
  }


    /**
     * gives back the color for the statusbar
     */
    private Color getStatusBarColor() {
    Color tecBackCol = mCompSystemResource.getSystemColor(this, "TextPane.background");
    if (tecBackCol != null)
      return tecBackCol;
    if (color_statusBar != null)
      return color_statusBar;

    color_statusBar = UIManager.getColor("TextPane.background");
    if (color_statusBar == null) {
      color_statusBar = Color.lightGray;
    }
    return color_statusBar;
  }

    /**
     * gives back the background color for the toolbar
     */
    private Color getToolBarColor() {
    Color appBackCol = mCompSystemResource.getSystemColor(this, "ToolBar.applicationbackground");
    if (appBackCol != null)
      return appBackCol;
    if (color_toolBar != null)
      return color_toolBar;

    color_toolBar = UIManager.getColor("ToolBar.applicationbackground");
    if (color_toolBar == null) {
      color_toolBar = Color.lightGray;
    }
    return color_toolBar;
  }

    /**
     * gives back the background color
     */
    private Color getBackgroundColor() {
    if (color_background != null)
      return color_background;

    color_background = UIManager.getColor("TextPane.background");
    if (color_background == null) {
      color_background = Color.gray;
    }
    return color_background;
  }


    public synchronized void addGuiAmbiPropsChangeListener(GuiAmbiPropsChangeListener listener) {
        guiAmbiPropsChangeListeners.addElement(listener);
    }

    public synchronized void removeGuiAmbiPropsChangeListener(GuiAmbiPropsChangeListener listener) {
        guiAmbiPropsChangeListeners.removeElement(listener);
    }

    /**
     * Notifies the listeners that the border has changed.
     */
    public void borderChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.borderChanged()");

        updateBorders();

        notifyChange(PROPERTY_TYPE_BORDER);
        repaint();
    }

    /**
     * Notifies the listeners that the color has changed.
     */
    public void  colorChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.colorChanged()");

          initColors();

        notifyChange(PROPERTY_TYPE_COLOR);
        repaint();
    }

    /**
     * Notifies the listeners that the dimension has changed.
     */
    public void  dimensionChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.dimensionChanged()");

        notifyChange(PROPERTY_TYPE_DIMENSION);
        repaint();
    }

    /**
     * Notifies the listeners that the font has changed.
     */
    public void  fontChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.fontChanged()");

        initFonts();

        notifyChange(PROPERTY_TYPE_FONT);
        repaint();
    }

    /**
     * Notifies the listeners that the icon has changed.
     */
    public void  iconChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.iconChanged()");

        // clear the toolbar so that it can be reinitialized
        if(toolbar != null){
          toolbar.removeAll();
          toolbar = null;
        }

        notifyChange(PROPERTY_TYPE_ICON);
        repaint();
    }

    /**
     * Notifies the listeners that the insets have changed.
     */
    public void  insetsChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.insetsChanged()");

        notifyChange(PROPERTY_TYPE_INSETS);
        repaint();
    }

    /**
     * Notifies the listeners that an integer has changed.
     */
    public void  intChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.intChanged()");
          // Unlike the border, colour, dimension, font, icon and insets changes, int, string and
          // object changes only notify listeners and do not repaint.
          notifyChange(PROPERTY_TYPE_INT);
    }

    /**
     * Notifies the listeners that a string has changed.
     */
    public void  stringChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.stringChanged()");
          notifyChange(PROPERTY_TYPE_STRING);
    }

    /**
     * Notifies the listeners that an object has changed.
     */
    public void  objectChanged(){
        if(traceOutput())
          traceOutput("TextEditPane.objectChanged()");
          notifyChange(PROPERTY_TYPE_OBJECT);
    }

    /**
     * this methode makes the real notifycation
     */
    private void notifyChange(int propType){
        GuiAmbiPropsChangeListener target;
        // Holding the same lock as add/remove keeps the listener Vector from changing during the
        // loop. Note that listener callbacks run while this pane's lock is held. Each property
        // type triggers exactly one callback per listener.
        synchronized(this) {
            if (guiAmbiPropsChangeListeners != null) {
                int size = guiAmbiPropsChangeListeners.size();
                for (int i = 0; i < size; i++) {
                     target = guiAmbiPropsChangeListeners.elementAt(i);
                     if(propType == PROPERTY_TYPE_BORDER)
                       target.borderChanged();
                     if(propType == PROPERTY_TYPE_COLOR)
                       target.colorChanged();
                     if(propType == PROPERTY_TYPE_DIMENSION)
                       target.dimensionChanged();
                     if(propType == PROPERTY_TYPE_FONT)
                       target.fontChanged();
                     if(propType == PROPERTY_TYPE_ICON)
                       target.iconChanged();
                     if(propType == PROPERTY_TYPE_INSETS)
                       target.insetsChanged();
                     if(propType == PROPERTY_TYPE_INT )
                       target.intChanged();
                     if(propType == PROPERTY_TYPE_OBJECT)
                       target.objectChanged();
                     if(propType == PROPERTY_TYPE_STRING)
                       target.stringChanged();
                }
            }
        }
    }

    /**
     * @param position the mousecursor position
     */
   public Hashtable<String, String> getDragSourcePropertyBag(Point position){
      int positionIndex=viewToModel(position);

      if(traceOutput())
        traceOutput("TextEditPane.getDragSourcePropertyBag(Point position=("+position.x+", "+position.y+"))"+" => positionIndex = "+positionIndex);

      Hashtable<String, String> table = new Hashtable<String, String>();

      int startIndex = GetSelectionIndexStart();
      int endIndex   = GetSelectionIndexEnd();

      // The bag is filled only when the pointer lies inside the selection, inclusive of both ends.
      // Otherwise an empty table is returned.
      if ((startIndex <= positionIndex) && (positionIndex <= endIndex) ) {
          int startLine = GetSelectionPosStartLine();
          int endLine   = GetSelectionPosEndLine();
          int startColumn = GetSelectionPosStartCol();
          int endColumn   = GetSelectionPosEndCol();

          table.put ("IndexStart", String.valueOf(startIndex));
          table.put ("IndexEnd", String.valueOf(endIndex));
          table.put ("LineStart", String.valueOf(startLine));
          table.put ("LineEnd", String.valueOf(endLine));
          table.put ("PositionStart", String.valueOf(startColumn));
          table.put ("PositionEnd", String.valueOf(endColumn));
      }
      return table;
   }

    public Hashtable<String, String> getDropTargetPropertyBag(Point position){
      int positionIndex=viewToModel(position);
      if(traceOutput())
        traceOutput("TextEditPane.getDropTargetPropertyBag(Point position=("+position.x+", "+position.y+"))"+" => positionIndex = "+positionIndex);

      Hashtable<String, String> table = new Hashtable<String, String>();
      // Index, line and column are added only where insertion is possible. Line and column are
      // view based and 1-based.
      if (possibleInsert(positionIndex)) {
         int index =  positionIndex;
         int line   = getViewLineAtPosition(positionIndex);
         int column = getViewColumnAtPosition(positionIndex);

         table.put ("Index", String.valueOf(index));
         table.put ("Line", String.valueOf(line));
         table.put ("Column", String.valueOf(column));
      }
      // The caret follows the pointer even when no insert is possible there.
      setCaretPosition(positionIndex);
      return table;
    }


    public int getHandle(Point position){
      int positionIndex=viewToModel(position);
      if(traceOutput())
        traceOutput("TextEditPane.getHandle(Point position=("+position.x+", "+position.y+"))"+" => positionIndex = "+positionIndex);

      int handle = -1;
      if (!possibleInsert(positionIndex)) {
      }
      handle = getDragDropHandle();
      // Every call also autoscrolls toward the pointer position.
      autoscroll(position);

      if(traceOutput())
        traceOutput("TextEditPane.getHandle(Point position))"+" => handle = "+handle);

      return handle;
    }



    public void acceptDrop(Point p) {
    }


    public void dragExit() {
      if(traceOutput())
       traceOutput("TextEditPane.dragExit()");
    }

    public void dragDropEnd(boolean dropSuccess, boolean move) {
      if(traceOutput())
       traceOutput("TextEditPane.dragDropEnd()");
    }

    public Image getDragImage(DragGestureEvent event) {
        URL url = null;
        String fname = null;
        Image dragImage = null;

        fname = "com/sap/platin/r3/bitmaps/f_copy.gif";
        url = this.getClass().getClassLoader().getResource(fname);

        if (url != null) {
            try {
                ImageIcon ic = new ImageIcon(url);
                int rc = ic.getImageLoadStatus();
                // The image is used only when loading fully completed. A partly loaded or failed
                // icon leaves dragImage null, which is logged and returned.
                if (rc == MediaTracker.COMPLETE) {
                    dragImage = ic.getImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (dragImage == null)
            errorOutput("dragGestureRecognized.ImageIcon(): Could not load image [" + fname + "]");

        return dragImage;
    }

   public boolean isDataFlavorSupported(DataFlavor[] df){
      // Returns true if any offered flavor is a Java file list or a text URI list. An empty array
      // gives false.
      for (int i = 0; i < df.length; i++) {
          if (df[i].equals(DataFlavor.javaFileListFlavor) ||
              df[i].equals(TextURIListFlavor.kTextURIListFlavor)) {
              return true;
          }
      }
      return false;
   }
}
