package com.sap.platin.r3.control.sapawt.util;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiPasswordField;
import com.sap.platin.r3.control.GuiTextComponent;
import com.sap.platin.r3.control.GuiUserArea;
import com.sap.platin.r3.control.undo.GuiUndoManager;
import com.sap.platin.r3.control.undo.GuiUndoableMultiComponents;
import com.sap.platin.r3.control.undo.GuiUndoableTextEdit;
import com.sap.platin.r3.util.EditMenuUtil;
import com.sap.platin.trace.T;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.UndoableEditEvent;

/**
 * Utility class to support Select Area feature of Swing.<br>
 * This class is intended to aggregate reflection-based code needed for drawing Dashline while you are in
 * Select Area mode.<br>
 */
public class GuiSelectAreaUtil
{
    public static final int SELECT_ALL = 1;
    public static final int SELECT_POINT = 2;
    public static final int SELECT_RECTANGLE = 3;
    
    // Paste dialog constants
    public final static int kTABSEPARATEDFORALL = 0;
    public final static int kTABSEPARATEDEDITABLE = 1;
        
    // Boolean variable to distinguish Select Area Mode from others.
    private static boolean isSelectAreaMode;
    
    // Boolean variable to monitor if any selection has been made on the screen.
    private static boolean isSelectAreaExist;

    // Reflection variables
    private static final float[] dashArray = {1.0F}; 
    /**
     * Used only to name the float[] parameter type when looking up the BasicStroke constructor.
     */
    private static final Class dashArrayClass = dashArray.getClass();
    /**
     * Class representing classes (lookup)
     */
    
    private static Class basicStrokeClass, graphics2DClass, strokeClass;
    
    /**
     * Constructor for object of class BasicStroke
     */
    private static Constructor basicStrokeConstructor;

    /**
     * Fields of BasicStroke class
     */
    private static Field capButtField, joinMiterField;

    /**
     * Method used to invoke Graphics2D.setStroke()
     */
    private static Method setStrokeMethod;

    // Static block for initializing reflection variables
    static {
        // Graphics2D, BasicStroke and Stroke are found by reflection. If any lookup fails, the
        // fields stay null, and createBSObject and drawSelection then only log a trace and draw no
        // dashed line.
        try {
            graphics2DClass = Class.forName("java.awt.Graphics2D");
            basicStrokeClass = Class.forName("java.awt.BasicStroke");
            strokeClass = Class.forName("java.awt.Stroke");
            capButtField = basicStrokeClass.getField("CAP_BUTT");
            joinMiterField = basicStrokeClass.getField("JOIN_MITER");
            // Parameter types of BasicStroke(width, cap, join, miterlimit, dash, dash_phase).
            basicStrokeConstructor = basicStrokeClass.getConstructor( new Class[] {float.class, int.class, int.class,
                    float.class, dashArrayClass, float.class});
            setStrokeMethod = graphics2DClass.getMethod("setStroke", new Class[] {strokeClass});
        } catch (Exception e) {
            // log a warning
            if (T.race("CLIPBOARD")) {
                T.race("CLIPBOARD", "GuiSelectAreaUtil.<static>: WARNING! Can't load class java.awt.Graphics2D " +
                    "java.awt.BasicStroke or java.awt.Stroke.");
            }
        }
    }

    private static Cursor mOldCursor;
    
    
    public static void setOldCursor(Cursor inOldCursor) {
        mOldCursor = inOldCursor;
    }
    
    public static Cursor getOldCursor() {
        return mOldCursor;
    }
    
    /**
     * This method is used to set the mode of the application
     * @param inSelectAreaMode
     */
    public static void setSelectAreaMode(boolean inSelectAreaMode) {
        isSelectAreaMode = inSelectAreaMode;
        // Each mode change refreshes the Edit menu state, so this must be called instead of
        // writing the flag directly.
        EditMenuUtil.setEditProcessMenuState();
    }

    /**
     * This method will tell you if your application is in Select Area mode or not.
     * @return true if Select Area mode is turned on, otherwise false
     */
    public static boolean getSelectAreaMode() {
        return isSelectAreaMode;
    }
    

    /**
     * This method is used to set the field isSelectAreaExist
     * @param inSelectAreaExist
     */
    public static void setSelectAreaExist(boolean inSelectAreaExist) {
        isSelectAreaExist = inSelectAreaExist;
        // Refreshes the Edit menu, since its state depends on whether a selection exists.
        EditMenuUtil.setEditProcessMenuState();
    }

    /**
     * This method is used to get the isSelectAreaExist
     * @return
     */
    public static boolean getSelectAreaExist() {
        return isSelectAreaExist;
    }

    /**
     * This method sets the dashed stroke on the graphics object
     * so that the selection region can be drawn visibly.
     * @param g Graphics object on which dashed selection will be drawn.
     */
    public static void drawSelection(Graphics g) {
        // Draw Selection
        try { setStrokeMethod.invoke(g, new Object[]{bsObject}); }
            catch (Exception e) {
                // Ignore - problem with reflection
                
                // log a warning
                if (T.race("CLIPBOARD")) {
                    T.race("CLIPBOARD", "GuiSelectAreaUtil.drawSelection(): Can't setStroke method. ");
                } 
            }
    }

    /**
     * Basic Strike Object used for rectangle dashline
     * Why store it as Object, not BasicStroke? bsObject should not be cast to BasicStroke
     * explicitly because it always should be passed as a parameter for Graphics2D.setStroke()
     * as an Object argument
     */
    private static Object bsObject;
    
    /**
     * Create bsObject
     */
    public static void createBSObject() {
        if (bsObject == null) {
            try {
                // Builds a stroke 1 wide, with butt caps and miter joins, a miter limit of 1 and a
                // dash pattern of 5 on, 5 off, starting at phase 0. It is created once and reused.
                bsObject =
                        basicStrokeConstructor.newInstance( new Object[] {new Float(1.0f),capButtField.get(null),
                        joinMiterField.get(null), new Float(1.0f), new float[] {5f, 5f}, new Float(0.0f)});
            } catch (Exception e) {
                // ignore exceptions, we wouldn't use dashline

                // log a warning
                if (T.race("CLIPBOARD")) {
                    T.race("CLIPBOARD", "GuiSelectAreaUtil.createBSObject(): Can't create basic stroke object.");
                }
            }
        }
    }

    /**
     * This method will perform copy/cut/paste action in the Select Area mode
     * @param inUserArea is a user area belonging to the current dynpro
     * @param inSelectionType is a selection type (SELECT_ALL, SELECT_POINT, or SELECT_RECTANGLE)
     * @param inSelectionObj is the selection object (e.g. Rectangle)
     * @param inActionType can be: 0 if paste action; 1 if copy action; any other value if cut action;
     */
    public static void doMultiSelectionAction(
            GuiUserArea inUserArea, int inSelectionType, Object inSelectionObj, int inActionType) {

        Vector<SelectAreaItem> theAllGuiComponents = new Vector<SelectAreaItem>();

        // Fetch all of the components inside the user area first.
        // Get the 2d array of all components that lie inside user area.

        getSelectedGuiComponents(
                theAllGuiComponents, inUserArea, inUserArea, inSelectionType, inSelectionObj);

        // To get the Y coordinate contents
        Vector<HorizontalLine> yVect = new Vector<HorizontalLine>();

        // Groups the items into rows sorted by Y. When nothing matched the selection there are no
        // rows and no action is taken.
        getYcoordinateVector(theAllGuiComponents, yVect);

        if (yVect.size() == 0) {
            return;
        }

        // Convert Vector to 2D array
        Object[][] theSelectedComponents = convertSelectedCompToArray(yVect);
        
        // Copy or cut
        if (inActionType != 0) {
            copyToClipboard(theSelectedComponents, inSelectionObj, inActionType == 1);
        }
        // Paste
        else {
            pasteFromClipboard(theSelectedComponents);
        }
    }
    
    /**
     * This method will sort all of the selected components first on their Y values,
     * then on their X values and put all of them in a Vector
     * @param inCompList vector from which elements will be used
     * @param ioY vector where all elements will be placed 
     */
    public static void getYcoordinateVector(Vector<SelectAreaItem> inCompList, Vector<HorizontalLine> ioY) {
        for (Enumeration<SelectAreaItem> e = inCompList.elements(); e.hasMoreElements();) {
            SelectAreaItem theItem = e.nextElement();
            createComponentTable(ioY, theItem);
        }
    }

    /**
     * This method will convert Vector to a 2D array, which will make future manipulation easier.
     * @param ioY vector which contains all final values
     * @return 2D array that is converted from a vector
     */
    public static Object[][] convertSelectedCompToArray(Vector<HorizontalLine> ioY) {
        int theYArraySize = ioY.size();
        Object[][] theResult = new Object[theYArraySize][];
        for (int y = 0; y < theYArraySize; y++) {
            HorizontalLine theItem = ioY.elementAt(y);
            theResult[y] = theItem.toArray();
        }
        return theResult;
    }

    /**
     * This method will create a 2 dimensional table, where the Y value serves as an index to a 1D
     * vector containing that components place on the screen. So the Y value can the Y coordinate.
     * The X value helps you to quickly find the components at approx. the same place on the screen
     * @param inPosition vector that is the parent of all information
     * @param inNewValue represents element of the selected area
     */
    private static void createComponentTable(Vector<HorizontalLine> inPosition, SelectAreaItem inNewValue) {
        // Keeps the list sorted by Y with one line per distinct Y. Items with exactly equal Y
        // share a line, and an item with a new Y is inserted before the first larger Y.
        int theLen = inPosition.size();
        for (int i = 0; i < theLen; i++) {
            HorizontalLine theHL = inPosition.elementAt(i);
            int theCurrentY = theHL.getY();
            int theNewY = inNewValue.getYPos();
            if (theCurrentY == theNewY) {
                theHL.insertItem(inNewValue);
                return;
            }
            else if (theCurrentY > theNewY) {
                HorizontalLine theNewHL = new HorizontalLine(inNewValue);
                inPosition.insertElementAt(theNewHL, i);
                return;
            }
        }
        HorizontalLine theNewHL = new HorizontalLine(inNewValue);
        inPosition.addElement(theNewHL);
    }

    /**
     * This method will parse through all of the components on the screen and put the text components
     * matching the selection into the vector inCompStorage
     * @param inCompStorage temporary storage vector
     * @param inVCont needed for first iteration
     * @param inUA needed to translate current component bounds to UserArea coordinates
     * @param inSelectType the type of the selection
     * @param inSelectObj the selection object
     */
    public static void getSelectedGuiComponents(
            Vector<SelectAreaItem> inCompStorage, GuiVContainer inVCont, GuiUserArea inUA,
            int inSelectType, Object inSelectObj) {
        BasicComponentI[] theComps = inVCont.getComponents();
        if (theComps == null) return;
        for (int i = 0; i < theComps.length; i++) {
            BasicComponentI component = theComps[i];
            if (component != null) {
                // Containers are searched recursively, and only non-container text components are
                // collected. Bounds are always taken relative to the user area, so rows from
                // nested containers compare correctly.
                if(component instanceof GuiVContainer){
                    getSelectedGuiComponents(
                            inCompStorage, (GuiVContainer)component, inUA, inSelectType, inSelectObj);
                }
                else {
                    if (component instanceof GuiTextComponent) {
                        GuiVComponent theComponent = (GuiVComponent)component; 
                        GuiRectangle theR = theComponent.getGuiBoundsInContainer(inUA);
                        boolean isInside = false;
                        switch (inSelectType) {
                            case SELECT_ALL :
                                isInside = true;
                                break;
                            case SELECT_POINT :
                                Point thePoint = (Point) inSelectObj;
                                // Matches fields whose top-left corner lies at or to the lower
                                // right of the point, so everything below and right of the click
                                // is selected.
                                isInside = (theR.x >= thePoint.x) && (theR.y >= thePoint.y);
                                break;
                            case SELECT_RECTANGLE :
                                Rectangle theSelected = (Rectangle) inSelectObj;
                                isInside = theSelected.intersects(theR.toRectangle());
                                break;
                        }
                        if (isInside) {
                            inCompStorage.addElement(new SelectAreaItem(component, theR));
                        }
                    }
                }
            }
        }
    }
    
    //////////////// COPY SECTION ////////////////

    // Variables affected by paste dialog.
    private static boolean isSpaceSeparatedForAll = false;
    
    /**
     * This method is used to set the pref variable isSpaceSeparatedForAll
     * @param value
     */
    public static void setSpaceSeparatedForAllEnabled(boolean value) {
        isSpaceSeparatedForAll = value;
    }

    /**
     * This method is used to determine if pref variable isSpaceSeparatedForAll is set
     * @return
     */
   public static boolean isSpaceSeparatedForAllEnabled() {
        return isSpaceSeparatedForAll;
    }
    
    /**
     * This method will copy all of the contents of the components in the rectangle that was
     * outlined by user. Text in each field will be copied to clipboard as tab separated.
     * Number of lines is the same as in the user area. 
     * @param comps
     * @param inSelectionObj
     * @param isCopyAction
     */
    private static void copyToClipboard(
            Object[][] comps, Object inSelectionObj, boolean isCopyAction) {
        
        StringBuffer theExternalText = new StringBuffer(1000);
        StringBuffer theInternalText = new StringBuffer(1000);
        
        // This chunk is for undo
        GuiUndoManager theManager = null;
        GuiFrameWindow theFrameWindow = null;
        GuiTextComponent mComponentForFocus = null;
        try {
            // Any failure here, such as a window that is not a GuiFrameWindow, disables undo
            // tracking instead of aborting the copy.
            GuiTextComponent tc = (GuiTextComponent)((SelectAreaItem)comps[0][0]).getComponent();
            theFrameWindow = (GuiFrameWindow)(tc.getWindow());        
            theManager = theFrameWindow.getUndoManager();
        }
        catch (Exception e) {
            theManager = null;
        }
        // Only cut modifies fields, so a plain copy opens no undo transaction.
        if (theManager != null && !isCopyAction) {
            theManager.startTransaction();
        }
        
        int mode = GuiConfiguration.getIntValue("multiObjectMode");
        GuiUndoableMultiComponents umc = new GuiUndoableMultiComponents();
        boolean umcEditAdded = false;
        boolean skipped = false;
        int startCharOffset = getStartCharOffset(comps);
        // copy to both places simultaneously (Tab sep, or Spaces)
        for (int y = 0; y < comps.length; y++) {
            int firstIndex = -1;
            for (int x = 0; x < comps[y].length; x++) {
                if (comps[y][x] != null) {
                    GuiTextComponent theComponent =
                        (GuiTextComponent)((SelectAreaItem)comps[y][x]).getComponent();
                    if (!(theComponent instanceof GuiPasswordField)) {
                        firstIndex = firstIndex == -1 ? x : firstIndex;
                        String theCTextExternal =
                            (inSelectionObj instanceof Rectangle)? theComponent.getTextInsideRectangle(
                                        (Rectangle)inSelectionObj, false)
                                     : theComponent.getTextValue();
                        theCTextExternal =
                            (theCTextExternal ==  null || theCTextExternal.length() == 0)
                                ? "" : theCTextExternal;
                        String theUndoText = theComponent.getTextValue();
                        // EXTERNAL COPY
                        // in mode 1 only changeable fields go into the external text
                        if (mode == 1 && !theComponent.isChangeable()) {
                            skipped = true;
                        }
                        else {
                            theExternalText.append(theCTextExternal);
                        }
                        int spaceSpan = 0;
                        // INTERNAL COPY
                        // check if there is a non-empty spot in between
                        if (x > firstIndex) {
                            // Walks left to the nearest non-null, non-password neighbour, so the
                            // gap is measured from the last field that actually produced text.
                            for (int i = x - 1; i >= 0; i--) {
                                if (comps[y][i] != null) {
                                    GuiTextComponent previousComponent =
                                        (GuiTextComponent)((SelectAreaItem)comps[y][i]).getComponent();
                                    if (previousComponent != null &&
                                        !(previousComponent instanceof GuiPasswordField)) {
                                        // non-empty calculate spaces, between the two components
                                        spaceSpan = calculateSpaceSpan(previousComponent, theComponent);
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            // The first usable field in a row is indented by its distance from the
                            // leftmost field of the whole selection. For example, a field at x=12
                            // with startCharOffset 10 gets two leading spaces in the internal
                            // text.
                            spaceSpan = getTextComponentBounds(theComponent, 8).x - startCharOffset;
                        }
                        while (spaceSpan-- > 0) theInternalText.append(' ');
                        // add the text
                        if (inSelectionObj instanceof Rectangle) {
                            theInternalText.append(theComponent.getTextInsideRectangle(
                                (Rectangle)inSelectionObj, true));
                        } else {
                            theInternalText.append(theComponent.getTextInsideRectangle(
                                theComponent.getCurrentGuiBounds(GuiMetric.PIXEL).toRectangle(),
                                true));
                        }
                        // UNDO
                        if (!isCopyAction && theComponent.isChangeable()) {
                            // Fields with an attached undo delegate are left out of the combined
                            // edit. Their own undo support handles the change.
                            if (!theComponent.isUndoDelegateAttached() && theComponent.isChangeable()) {
                                // add the edit only for undo support
                                umc.add(new GuiUndoableTextEdit(theComponent, theUndoText, ""));
                                theComponent.setUndoText(theUndoText);
                                umcEditAdded = true;
                            }
                            if (inSelectionObj instanceof Rectangle) {
                                theComponent.replaceTextInsideRectangle((Rectangle)inSelectionObj, "");
                            }
                            else {
                                theComponent.setText("");
                            }
                        }
                        mComponentForFocus = theComponent;
                    }
                }
                // Runs for every cell, including null and password cells, so each non-last column
                // adds one tab and empty columns stay aligned. In mode 1 the tab after a skipped
                // non-changeable field is dropped, so that field leaves no gap in the external
                // text.
                if (x != comps[y].length - 1 && !skipped) {
                    theExternalText.append("\t");
                }
                // Cleared on every column, so a skip only ever suppresses the tab that directly
                // follows the skipped field.
                skipped = false;
            }
            if (y != comps.length - 1) {
                theExternalText.append("\n");                
                theInternalText.append("\n");
            }
        }        
        // The transaction is stopped even when no edit was recorded, so a cut that cleared nothing
        // still closes what it opened.
        if (theManager != null) {    
            if (mComponentForFocus != null && umcEditAdded) {
                theManager.undoableEditHappened(new UndoableEditEvent(theFrameWindow, umc));
            }
            // close the transaction
            if (theManager.isTransactionStarted()) {
                theManager.stopTransaction();
            }
        }
        
        // if there is anything to transfer ...
        if (theExternalText.length() > 0 || theInternalText.length() > 0) {
            String theInternalString = theInternalText.toString();
            // The plain-text flavour gets the tab-separated text, or the space-aligned text when
            // space separation was requested. The internal flavour always carries the
            // space-aligned text, which list pasting relies on.
            SAPGuiTransferrable transferrable = new SAPGuiTransferrable(
                isSpaceSeparatedForAll ? theInternalString : theExternalText.toString(),
                theInternalString);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transferrable, transferrable);
            // The space-separated choice applies to a single copy only. It is reset after each
            // transfer, so it must be set again before the next copy.
            isSpaceSeparatedForAll = false;
        }
    }

    /**
     * Calculate the lesfmost x offset on all the non-empty components in selection
     * @param comps
     * @return
     */
    private static int getStartCharOffset(Object[][] comps) {
        int offset = -1;
        for (int i = 0, k = comps.length; i < k; ++i) {
            for (int j = 0, l = comps[i].length; j < l; ++j) {
                if (comps[i][j] != null) {
                    GuiTextComponent theComponent =
                        (GuiTextComponent)((SelectAreaItem)comps[i][j]).getComponent();
                    if (!(theComponent instanceof GuiPasswordField)) {
                        // The break below takes only the first usable field of each row. That is
                        // enough because the row was built in x order, so the result is the
                        // minimum left edge over all rows. It stays -1 when every field is null or
                        // a password field.
                        offset = offset == -1 ? getTextComponentBounds(theComponent, 8).x :
                            Math.min(offset, getTextComponentBounds(theComponent, 8).x);
                        break;
                    }
                }
            }
        }
        return offset;
    }
    
    /**
     * Get current .guiBounds defined in the specified metric; if not
     * available, perform conversion from original metric. This is to workaround the problem caused
     * by inconsistent metric used in multi-selection.
     * @param comp
     * @param metric the requested metric
     * @return converted GuiRectangle
     */
    private static GuiRectangle getTextComponentBounds(GuiTextComponent comp, int metric) {        
        // Falls back to converting the raw bounds when no current bounds exist in the requested
        // metric. This keeps gaps and offsets comparable across fields whose bounds are stored in
        // different metrics.
        GuiRectangle rect = comp.getCurrentGuiBounds(metric);
        if (rect == null) {
            //get raw bounds from .guiBounds to avoid recursion
            rect = comp.getGuiBounds();
            rect = comp.getSessionMetric().convertMetric(rect, rect.metric, metric);
        }
        return rect;
    }

    /**
     * Calculate how many spaces to add between the two components
     * @param previousComponent
     * @param theComponent
     * @return
     */
    private static int calculateSpaceSpan(GuiTextComponent previousComponent, GuiTextComponent theComponent) {
        GuiRectangle prevRect = getTextComponentBounds(previousComponent, 8);
        GuiRectangle currRect = getTextComponentBounds(theComponent, 8);
        // Gap between the right edge of the previous field and the left edge of this one, in
        // metric 8 units. For example, prev x=2, width=10, curr x=15 gives 3. Overlapping fields
        // give a negative value, and the space loop then appends nothing.
        return currRect.x - (prevRect.x + prevRect.width);
    }
    
    //////////////// PASTE SECTION ////////////////
    
    /**
     * This method will get String contained in the clipboard. Then it will put each token of data
     * into proper component
     * @param comps components vector
     */
    public static void pasteFromClipboard(Object[][] comps) {        
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        
        String theExternalText = null,
               theInternalText = null;
        try {            
            if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                theExternalText =
                    (String)t.getTransferData(DataFlavor.stringFlavor);
            }
            if (t.isDataFlavorSupported(SAPGuiTransferrable.INTERNAL_FLAVOR)) {
                theInternalText=
                    (String)t.getTransferData(SAPGuiTransferrable.INTERNAL_FLAVOR);
            }
        }
        catch (UnsupportedFlavorException e) {
            
            // log a warning
            if (T.race("CLIPBOARD")) {
                T.race("CLIPBOARD","GuiSelectAreaUtil.pasteFromClipboard(): " +
                    "Attempt to paste unsupported data flavor from clipboard.");
            }
        }
        catch (IOException e) {
            
            // log an error
            T.raceError("GuiSelectAreaUtil.pasteFromClipboard(): Fetching data from clipboard caused I/O exception " + e);
            e.printStackTrace();
        }
        // Assumes the selection is non-empty and that row 0 starts with a non-null item.
        // doMultiSelectionAction guarantees at least one row, and HorizontalLine is built from an
        // item.
        GuiTextComponent tc = (GuiTextComponent) ((SelectAreaItem) comps[0][0]).getComponent();
        int theContext = tc.getContext();
        // context 1: the first component lies in a list
        if (theContext == 1) {
            if (theInternalText == null && theExternalText != null) {
                theInternalText = theExternalText.replace('\t', ' ');
            }
            pasteIntoList(comps, theInternalText);
        } else {
            defaultPaste(comps, theExternalText);
        }
    }
    
    /**
     * Paste internal data format into list, only into changeable components (exclude non editable
     * columns; however still advance the iterator)
     */
    private static void pasteIntoList(Object[][] comps, String theText) {
        // go thru the components
        if (theText == null || theText.length() == 0 || comps == null) {
            return;
        }
        // Turns CR into LF so that CRLF becomes two LF tokens. Because empty lines are not
        // skipped, each CRLF advances two rows.
        if (theText.indexOf('\r') != -1) {
            theText = theText.replace('\r', '\n');
        }
        // Returning the delimiters lets consecutive newlines be seen as separate tokens, so empty
        // lines still move to the next row.
        StringTokenizer theInternalLine = new StringTokenizer(theText, "\n", true);
        String theLineText;
        int y = 0, x;
        // This chunk is for undo
        GuiUndoManager theManager = null;
        GuiFrameWindow theFrameWindow = null;
        GuiTextComponent mComponentForFocus = null;
        try {
            GuiTextComponent tc = (GuiTextComponent)((SelectAreaItem)comps[0][0]).getComponent();
            theFrameWindow = (GuiFrameWindow)(tc.getWindow());        
            theManager = theFrameWindow.getUndoManager();
        }
        catch (Exception e) {
            theManager = null;
        }
        GuiUndoableMultiComponents umc = new GuiUndoableMultiComponents();
        boolean umcEditAdded = false;
        boolean mixedLine = false;
        if (theManager != null) {
            theManager.startTransaction();
        }    
        
        while (theInternalLine.hasMoreTokens() && y < comps.length) {
            x = 0;
            theLineText = theInternalLine.nextToken();
            // a new-line token? more than one new-line in a row are not to be skipped
            if (theLineText.equals("\n")) {
                ++y;
                continue;
            }
            
            // check for list
            GuiTextComponent theComponent = (GuiTextComponent)((SelectAreaItem)comps[y][x]).getComponent();
            // Stops at the first row whose leading field is outside the list, or after a row in
            // which a non-list field was met.
            if (theComponent.getContext() != 1 || mixedLine) {
                // if first element is not in list or mixedLine(detected in previous row)
                // stop insertion of this line
                break; 
            }
            int offset = 0;
            int lineLength = theLineText.length();
            // Columns consume the line by character offset, not by tab, so each changeable field
            // takes up to its remaining max length of characters.
            while (x < comps[y].length && offset < lineLength) {
                // check for null
                if (comps[y][x] != null) {                    
                    theComponent = (GuiTextComponent)((SelectAreaItem)comps[y][x]).getComponent();
                    if (theComponent.getContext() != 1) {
                        // a component outside the list ends this row and stops further rows
                        mixedLine = true;
                        break;
                    }
                    // handle spaces between the components row by row... (could be multiple columns)
                    if (x > 0) {
                        for (int i = x - 1; i >= 0; i--) {
                            if (comps[y][i] == null) continue;
                            GuiTextComponent previousComponent =
                                (GuiTextComponent)((SelectAreaItem)comps[y][i]).getComponent();
                            if (previousComponent != null) {
                                // non-empty calculate spaces, between the two components
                                offset += calculateSpaceSpan(previousComponent, theComponent);
                                break;
                            }
                        }
                    }
                    // set the correct text into the element
                    if (theComponent.isChangeable()) {
                        // make sure the caret starts at the currect position
                        int start = 0, length;
                        // Only the very first field keeps its text before the caret, and pasting
                        // starts at the caret there. All other fields are overwritten from
                        // position 0.
                        if (x == 0 && y == 0 && theComponent.isChangeable()) {
                            start = theComponent.getCaretPosition();
                        }
                        // calculate available length to paste
                        length = theComponent.getMaxLength() - start;                        
                        // set the text and store undo info
                        String theElementText = theComponent.getText().substring(0, start) +
                            theLineText.substring(offset, Math.min(offset + length, lineLength));
                        if (!theComponent.isUndoDelegateAttached()) {
                            umc.add(new GuiUndoableTextEdit(theComponent, theComponent.getText(), theElementText));
                            theComponent.setUndoText(theElementText);
                            umcEditAdded = true;
                        }
                        theComponent.setText(theElementText);
                        // dataflavor external text does not contain proper length, but internal does,
                        // offset should match the column growth in the receiving table
                        offset += length;
                        mComponentForFocus = theComponent;
                    } else {
                        // advance only the offset
                        offset +=
                            getTextComponentBounds(theComponent, 8).width;
                    }
                }
                ++x; // advance the column
            } // while
            // Consumes the newline that ends this row, so the next loop iteration reads the
            // following line, not a delimiter.
            if (!theLineText.equals("\n") && theInternalLine.hasMoreTokens()) {
                theInternalLine.nextToken();
            }
            ++y; // advance to the next row
        }
        // change focus to the last changeable component
        if (mComponentForFocus != null) {
            // Undo is recorded and focus is moved only if at least one field was changed. If none
            // was, an open transaction is left as it is.
            if (theManager != null) {
                if (umcEditAdded) {
                    theManager.undoableEditHappened(
                            new UndoableEditEvent(theFrameWindow, umc));
                }
                if (theManager.isTransactionStarted()) {
                    theManager.stopTransaction();
                }
            }        
            mComponentForFocus.setFocus();
        }
    }
    
    /**
     * Paste external default format, into all changeable components
     * @param comps
     * @param theText
     */
    private static void defaultPaste(Object[][] comps, String theText) {
        if (theText == null || theText.length() == 0 || comps == null) {
            return;
        }
        if (theText.indexOf('\r') != -1) {
            theText = theText.replace('\r', '\n');
        }
        StringTokenizer theExternalLine = new StringTokenizer(theText, "\n", true);
        String theLineText;
        int y = 0, x;
        // This chunk is for undo
        GuiUndoManager theManager = null;
        GuiFrameWindow theFrameWindow = null;
        GuiTextComponent mComponentForFocus = null;
        try {
            GuiTextComponent tc = (GuiTextComponent)((SelectAreaItem)comps[0][0]).getComponent();
            theFrameWindow = (GuiFrameWindow)(tc.getWindow());        
            theManager = theFrameWindow.getUndoManager();
        }
        catch (Exception e) {
            theManager = null;
        }
        GuiUndoableMultiComponents umc = new GuiUndoableMultiComponents();
        boolean umcEditAdded = false;
        if (theManager != null) {
            theManager.startTransaction();
        }    
        while (theExternalLine.hasMoreTokens() && y < comps.length) {
            x = 0;
            theLineText = theExternalLine.nextToken();
            // a new-line token? more than one new-line in a row are not to be skipped
            if (theLineText.equals("\n")) {
                ++y;
                continue;
            }
            // Tabs are returned as tokens, so two adjacent tabs produce an empty element that
            // clears the matching field.
            StringTokenizer theElement = new StringTokenizer(theLineText, "\t", true);                        
            while (theElement.hasMoreTokens() && x < comps[y].length) {
                String theElementText = theElement.nextToken();
                boolean isTabToken = theElementText.equals("\t");
                // a tab token? set to empty string element, but continue
                if (isTabToken) {
                    theElementText = "";
                }   
                // check for null
                if (comps[y][x] != null) {
                    GuiTextComponent theComponent = (GuiTextComponent)((SelectAreaItem)comps[y][x]).getComponent();
                    // Password fields are never filled from the clipboard. A changeable password
                    // field is cleared instead.
                    if (theComponent instanceof GuiPasswordField) {
                        // clear the content
                        theElementText = "";
                    }
                    // set the correct text into the element
                    if (theComponent.isChangeable()) {
                        // make sure the caret starts at the currect position
                        int start = 0, length;
                        if (x == 0 && y == 0) {
                            start = theComponent.getCaretPosition();
                        }
                        // calculate available length to paste
                        length = theComponent.getMaxLength() - start;
                        // set the text and store undo info
                        theElementText = theComponent.getText().substring(0, start) + theElementText.substring(0, Math.min(theElementText.length(), length));
                        if (!theComponent.isUndoDelegateAttached()) {
                            umc.add(new GuiUndoableTextEdit(theComponent, theComponent.getText(), theElementText));
                            theComponent.setUndoText(theElementText);
                            umcEditAdded = true;
                        }
                        theComponent.setText(theElementText);
                        mComponentForFocus = theComponent;
                    }
                }
                // unless the element was itself a tab token, skip the tab token that follows it
                if (!isTabToken && theElement.hasMoreTokens()) {
                    theElement.nextToken();
                }
                ++x; // advance the column
            } // while
            if (!theLineText.equals("\n") && theExternalLine.hasMoreTokens()) {
                theExternalLine.nextToken();
            }
            ++y; // advance to the next row
        }
        // change focus to the last changeable component
        if (mComponentForFocus != null) {
            if (theManager != null) {
                if (umcEditAdded) {
                    theManager.undoableEditHappened(
                            new UndoableEditEvent(theFrameWindow, umc));
                }
                if (theManager.isTransactionStarted()) {
                    theManager.stopTransaction();
                }
            }        
            mComponentForFocus.setFocus();
        }
    }
    
    /**
     * Determine whether clipboard contains text that contains list of items.
     * @return
     */
    public static boolean isClipboardContainsMultiText() {
        String theText = null; // could be multi-sentense, or list
        Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable t = clip.getContents(null);
        try {
            if (t != null) {
                // Reads the string flavour without checking support first. An unsupported flavour
                // ends in the catch below and the method returns false.
                theText = t.getTransferData(DataFlavor.stringFlavor).toString();
            }
        } catch (UnsupportedFlavorException ufe) {
            
            // log a warning
            if (T.race("CLIPBOARD")) {
                T.race("CLIPBOARD",
                    "GuiSelectAreaUtil.isClipboardContainsMultiText(): Attempt to paste unsupported data flavor from clipboard.");
            }
        } catch (IOException e) {
            
            // log a warning
            if (T.race("CLIPBOARD")) {
                T.race("CLIPBOARD",
                    "GuiSelectAreaUtil.isClipboardContainsMultiText(): Fetching data from clipboard caused I/O exception " + e);
            }
        }        
        // Counts as multi text if it holds any tab, LF or CR. A clipboard without a string flavour
        // yields false.
        return (theText != null && (theText.indexOf("\t") != -1 || theText.indexOf("\n") != -1 || theText.indexOf("\r") != -1));
    }
}
