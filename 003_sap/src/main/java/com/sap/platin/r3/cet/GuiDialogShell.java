package com.sap.platin.r3.cet;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiDialogShellProxyI;
import com.sap.platin.r3.control.sapawt.SAPFrame;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * This class serves the DYPRO DIALOGSHELL element and is derived from the abstract
 * GuiContainerShell class. <br>
 * JavaGUI implementation note:
 * The GuiDialogShell handles two different cases:
 * <ol>
 * <li>Normal dialog shell as child</li>
 * <li>Dialog shell shown in its own Java dialog window (frame mode)</li>
 * </ol>
 */
public class GuiDialogShell extends GuiContainerShell implements WindowListener, GuiDialogShellProxyI {
    /*
     * Kill sccs warnings 
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiDialogShell.java#4 $";

    /**
     * Represents the event close.
     */
    public static final int DIALOG_CLOSE = 8;
 
    // Implementation specific
    public final static int kChildMode = 0;
    public final static int kFrameMode = 1;
   
    // Java dialog in frame mode, otherwise null
    private JDialog mDialog = null;

    // Dialog mode: kChildMode or kFrameMode
    private int mMode;

    // Flag, to determine if positioning is allowed
    private boolean mPositionigAllowed = true;
    
    // For frame: A component for each swing frame that is used to display a glass pane on top of the frame. 
    // The glass pane is used to prevent the user from clicking on the frame while it is locked.
    private Component mGlassPane;
    
    // For frame: A mouse linstener on the glass pane is used to "eat up" the mouse events.
    private MouseListener mGlassPaneMouseListener;
    
    // Requested bounds of the dialog in frame mode; -1 means not set
    private Rectangle mFrameBounds = new Rectangle(-1, -1, -1, -1);
    
    /**
     * Create a GuiDialogShell object
     */
    public GuiDialogShell() {
    }

    /**
     * Creates a new <code>GuiDialogShell</code> object.
     * @param controlManager Instance of the control manager.
     * @param id Control Id
     * @param style Style bits of the control
     * @param parentContainerID Id of parent container
     */
    public GuiDialogShell(GuiCtlMgr controlManager, int id, int style, int parentContainerID) {
        super(controlManager, id, style, parentContainerID);
        setLayoutMgr(new GuiShellLayoutMgr());
        if (T.race("CET")) T.race("CET", "new GuiDialogShell");

        // Bit 0x40000000 of the style selects child mode. Without it the shell runs in frame mode
        // and gets its own JDialog once it is given a parent.
        if ((style & 0x40000000) != 0) {
            if (T.race("CET")) T.race("CET", "   child mode");
            mMode = kChildMode;
        } else {
            if (T.race("CET")) T.race("CET", "   frame mode");
            mMode = kFrameMode;
        }
    }

    /**
     * Callback method to free resources of this control.
     */
    public void destroy() {
        // All Objects containing references that might prevent from garbage collection have to be explicitly destroyed/removed
        if (mGlassPane!=null){
            // Listeners are removed before dispose so the shell is not kept reachable from the
            // dialog.
            mGlassPane.removeMouseListener(mGlassPaneMouseListener);
        }
        if (mDialog != null) {
            mDialog.removeWindowListener(this);
            mDialog.removeComponentListener(this);
            mDialog.dispose();
        }

        /*
         *Superclass should be last in order.
         */
        super.destroy();
    }

    /**
     * Overridden to handle properties that are different depending on mode
     * @param property The id of the property that has been changed.
     * @param data The new value of the property as string.
     */
    public void setProperty(int property, String data) {
        // 120, 170, 270 and 300 are the same ids computeGuiRectangle maps to height, left, top and
        // width.
        switch (property) {
        case 120:
            // In frame mode, height is kept for the dialog and also applied to the view bounds.
            // mPositionigAllowed makes the next updateFrame validate the dialog once.
            if (mMode == kFrameMode) {
                mPositionigAllowed = true;
                int valueH = computeIntValue(data);
                GuiRectangle rectH = computeGuiRectangle(valueH, property);
                rectH = calcLayout(rectH);
                mFrameBounds.height=rectH.height;
                GuiRectangle viewBounds = getGuiBounds();
                viewBounds.height = rectH.height;
                setGuiBoundsRect(viewBounds);
            } else {
                super.setProperty(property, data);
            }
            break;
        case 170:
            // In frame mode, left is only recorded in mFrameBounds. It takes effect when
            // createFrame places the dialog.
            if (mMode == kFrameMode) {
                mPositionigAllowed = true;
                int viewLeft = computeIntValue(data);
                GuiRectangle rect = computeGuiRectangle(viewLeft, property);
                rect = calcLayout(rect);
                mFrameBounds.x = rect.x;
            } else {              
                super.setProperty(property, data);
            }
            break;
        case 270:
            // In frame mode, top is only recorded in mFrameBounds. It takes effect when
            // createFrame places the dialog.
            if (mMode == kFrameMode) {
                mPositionigAllowed = true;
                int viewTop = computeIntValue(data);
                GuiRectangle rect = computeGuiRectangle(viewTop, property);
                rect = calcLayout(rect);
                mFrameBounds.y = rect.y;
            } else {
                super.setProperty(property, data);
            }          
            break;
        case 300:
            // In frame mode, width is kept for the dialog and also applied to the view bounds.
            if (mMode == kFrameMode) {
                mPositionigAllowed = true;
                int valueW = computeIntValue(data);
                GuiRectangle rectW = computeGuiRectangle(valueW, property);
                rectW = calcLayout(rectW);
                mFrameBounds.width = rectW.width;
                GuiRectangle viewBounds = getGuiBounds();
                viewBounds.width = rectW.width;
                setGuiBoundsRect(viewBounds);
            } else {
                super.setProperty(property, data);
            }          
            break;
        default:
            super.setProperty(property, data);

        }
    }

    
    /**
     * This method closes the <code>GuiDialogShell</code>.
     */    
    public void close() {   
        // Mode 1 is kFrameMode. In child mode close does nothing. windowClosing ignores its event,
        // so passing null is allowed.
        if (mMode == 1) {
            windowClosing(null);
        }
    }
    
    /**
     * The DialogShell is not registered
     * as focussed component.
     */
    public void registerFocussedComponent() {
    }
    
    /**
     * Overwritten to handle mode with and without parent frame correctly
     */
    protected void requestAWTFocus(boolean needFullFocusInfo) {
        // toFront comes before requestFocus so the focus request targets a window already on top.
        if (mDialog != null) {
            // Put the frame on top and call requestFocus
            mDialog.toFront();
            mDialog.requestFocus();
        } else {
            // Use AWT focus handling
            delegate().requestFocusInWindow();
        }
    }
    
    /**
     * Update JComponent and Window
     */
    protected void updateState() {
        BasicContainerI parent = getParentContainer();
        // Without a parent container nothing is updated, including the superclass state.
        if (parent == null) {
            return;
        }

        /*
         * Update JComponent
         */
        super.updateState();
       
        // update Window
        if (mDialog != null) {
            // Visibility and enabled state of the dialog follow the shell, and are set only when
            // they differ.
            if (mDialog.isVisible() != isVisible()) {
                mDialog.setVisible(isVisible());
            }
            if (mDialog.isEnabled() != isChangeable()) {
                mDialog.setEnabled(isChangeable());
            }
        }
    }    
 
    /**
     * Overwritten for control specific debug messages
     */
    public void validateShell() {
        if (T.race("CET")) T.race("CET", "GuiDialogShell(" + this.getShellId() + ").validateShell");
        updateFrame();

        /*
         * Recompute all contained controls
         */
        super.validateShell();
    }

    /**
     * Fire shell events this way only if they are registered.
     */
    protected boolean fireAllowed(int eventNumber) {
        boolean retVal = false;
        
        // All three conditions must hold for the event to be sent.
        if (isShellEventRegistered(eventNumber) && 
            checkABAPContext() && 
            checkModusID() ) {
            retVal = true;
        }

        return retVal;
    }

    /**
     * Validates the dialog once after its position or size has changed
     */
    protected void updateFrame() {
        // Validation runs once per batch of position or size changes. The flag is cleared
        // afterwards and set again by setProperty.
        boolean resizeFrame = mPositionigAllowed;
        if (mDialog == null) {
            // No need to handle the frame any further, there is none yet
            return;
        }
        if (resizeFrame) {
            // The flag stays set while no dialog exists, so the first validation after createFrame
            // still happens.
            mDialog.validate();
            mPositionigAllowed=false;            
        }
    }
    
    /**
     * In frame mode this method constructs the dialog and embeds 
     * the visible area into it. In children mode GuiShell implementation is used
     */
    public void setVParent(Container awtContainer) {
        if (T.race("CET")) T.race("CET", "GuiDialogShell(" + mShellId + ").setVParent(" + awtContainer + ")");
        if (mMode == kChildMode) {
            /*
             * Child mode: Call super implementation
             */ 
            super.setVParent(awtContainer);

        } else {

            /*
             * Frame mode
             */ 
            // We do not want to set the visible area as swing component here

            if (awtContainer != null) {
                // Widget become visible with another swing component as parent:
                Window ancestor = null;
                // Only use the window ancestor as owner if not here embedded in maximized screen
                if (mDynproLevel != 99){ 
                    // Dynpro level 99 gets no owner window. The dialog is then created unowned.
                    ancestor = SwingUtilities.getWindowAncestor(awtContainer);   
                }
                // Release a dialog created earlier before a new one replaces it
                if (mDialog != null) {
                    mGlassPane.removeMouseListener(mGlassPaneMouseListener);
                    mDialog.removeWindowListener(this);
                    mAWTComponent.removeComponentListener(this);
                    mDialog.dispose();
                }
                // Create a dialog with this shell as content
                // and connect the new swing dialog to the given parent
                createFrame(ancestor);
               
            } else {
                // Frame with this shell as compnent become unvisible:
                if (mDialog != null) {
                    // A null container only hides the dialog. It is disposed in destroy.
                    mDialog.setVisible(false);
                }
            }
        }
    }
  
    /**
     * Lock the shell and show the glass pane of the dialog
     */
    public void lockShell() {
        if (T.race("CET")) T.race("CET", "GuiDialogShell(" + mShellId + ").lockShell() glass pane is active...");
        if (mDialog!=null){
            // mGlassPane is always set when mDialog is, because createFrame assigns both.
            mGlassPane.setVisible(true);
            doSetCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), mGlassPane);
        }
        // Do call super method
        super.lockShell();
    }
    
    /**
     * Unlock the shell and hide the glass pane of the dialog
     */
    public void unlockShell() {
        if (T.race("CET")) T.race("CET", "GuiDialogShell(" + mShellId + ").unlockShell() glass pane is inactive.");
        if (mDialog!=null){
            // Hiding the glass pane lets mouse events reach the dialog again.
            mGlassPane.setVisible(false);
            doSetCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR), mGlassPane);
        }

        // Do call super method
        super.unlockShell();
    }

    /********************************************************
     * Implementation of component interface                *
     ********************************************************/

    public void componentResized(ComponentEvent event) {
        // The component size becomes the new view width and height. Position is left unchanged,
        // then the shell is laid out again.
        GuiRectangle viewBounds = getGuiBounds();
         viewBounds.width = event.getComponent().getWidth();
         viewBounds.height = event.getComponent().getHeight();
         setGuiBoundsRect(viewBounds);
        doLayout();
    }

    /********************************************************
     * Implementation of window listener interface          *
     ********************************************************/
    
    /**
     * Is called after the DialogShell container received the focus.
     */
    public void windowActivated(WindowEvent e) {
    }

    /**
     * Is called after the DialogShell container closed.
     */
    public void windowClosed(WindowEvent e) {
    }

    /**
     * Is called before the DialogShell container closes.
     */
    public void windowClosing(WindowEvent e) {
        // A close event goes out only when the shell event is registered and both context checks
        // pass.
        if (fireAllowed(DIALOG_CLOSE)) {
            // The script entry records the close for scripting, and is passed with the event.
            GuiScriptEntry scriptEntry = (GuiScriptEntry) createScriptEntry(1, "close");
            Vector<GuiScriptEntry> scriptList = new Vector<GuiScriptEntry>();
            scriptList.addElement(scriptEntry);                        
            fireShellEvent(DIALOG_CLOSE, null, scriptList);          
        }
    }

    /**
     * Is called after the DialogShell container lost the focus.
     */
    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Is called after the DialogShell container has been deiconified.
     */
    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * Is called after the DialogShell container has been iconified.
     */
    public void windowIconified(WindowEvent e) {
    }

    /**
     * Is called after the DialogShell container opened.
     */
    public void windowOpened(WindowEvent e) {
    }
    
    
    /********************************************************
     * Some private methods                                 *
     ********************************************************/    
    
    /**
     * Creates a new dialog with this shell as content pane, owned by the given parent window,
     * and sets its title, position and size.
     */
    private final void createFrame(Window parent) {
        if (parent instanceof Frame) {
            // The JDialog constructor matching the owner type is used, so the dialog stays tied to
            // that window.
            mDialog = new JDialog((Frame)parent);
        }else if (parent instanceof Dialog){
            mDialog = new JDialog((Dialog)parent);
        }else{
            // If the ancestor is null or not an instance of Frame or Dialog create a frame that is not connected to a parent
            mDialog = new JDialog();
        }
               
        //  Put the content of the shell into a new Frame.
        mDialog.setContentPane((Container)mAWTComponent);        
        ((JComponent)mAWTComponent).setOpaque(true);
        
        // Add a glass pane that will be used in case of locking to prevent the user from clicking the frame and "Eat up" 
        // the mouse events
        mGlassPane = mDialog.getGlassPane();
        // While visible, the glass pane with a mouse listener takes mouse events before the
        // components below. So clicks on a locked dialog go nowhere.
        mGlassPaneMouseListener = new MouseAdapter() {
                                        public void mousePressed(MouseEvent e) {
                                             // Do nothing (just eat up the mouse event)
                                        }
                                    };
        // This listener is removed again in destroy.
        mGlassPane.addMouseListener(mGlassPaneMouseListener);
        
        // Add a window listener to get notified about the frame being closed by the window manager
        mDialog.addWindowListener(this);
        // Add a component listener that will be used for events like resizing
        mAWTComponent.addComponentListener(this);
            
        // Closing through the window manager does not hide the dialog. It only reaches
        // windowClosing, which forwards a close event, so the dialog stays open until hidden or
        // destroyed from here.
        mDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                
        // The dialog starts hidden and pack() fixes its preferred size. Visibility is switched
        // later by updateState according to isVisible().
        mDialog.setVisible(false);
        mDialog.pack();
        // Set title
        mDialog.setTitle(mPropCaption);
        // Set position and size
        Rectangle dialogBounds = mDialog.getBounds();      
      
        // A value of -1 means the property was never set, so the packed preferred value is kept.
        // Zero counts as set. For example, mFrameBounds (100,-1,400,-1) and packed bounds
        // (0,0,300,200) give (100,0,400,200).
        if(mFrameBounds.x>-1){
            dialogBounds.x = mFrameBounds.x; 
        }
        if(mFrameBounds.y>-1){
            dialogBounds.y = mFrameBounds.y;
        }
        if(mFrameBounds.width>-1){
            dialogBounds.width = mFrameBounds.width;
        }
        if(mFrameBounds.height>-1){
            dialogBounds.height = mFrameBounds.height;
        }
        
       //get intersection of working area and frame 
       Rectangle correctedBounds = GuiDesktopModel.getWorkAreaForBounds(dialogBounds);
       
       //move frame if decorated by the look and feel
       if (SAPFrame.isDefaultLookAndFeelDecorated()){
           dialogBounds.x=correctedBounds.x;
           dialogBounds.y=correctedBounds.y;
       }
       //limit width and height of frame to work area
      dialogBounds.width=Math.min(dialogBounds.width, correctedBounds.width);
      dialogBounds.height=Math.min(dialogBounds.height, correctedBounds.height);
      
      // A "SAPDialogInsets" entry in the look and feel takes priority. Only when it is absent are
      // the dialog's own insets used.
      Insets dialogInsets = UIManager.getInsets("SAPDialogInsets");
      if (dialogInsets == null) {
        dialogInsets = mDialog.getInsets();
      }
      // Insets are added after the clamp to the work area, so the outer size can exceed the work
      // area by the insets. For example, a width of 400 with left and right insets of 4 gives 408.
      dialogBounds.height += (dialogInsets.top + dialogInsets.bottom);
      dialogBounds.width += (dialogInsets.left + dialogInsets.right);
      
      mDialog.setBounds(dialogBounds);
    }

    /**
     * Computes a gui rectangle whith the given value
     * @param value value of the given coordinate (top, left, width, height)
     * @param whichCoordinate top, left, width or height for which the rectangle has to be set
     * @return a GuiRectangle with the given value set in the specified coordinate
     */
    private final GuiRectangle computeGuiRectangle(int value, int whichCoordinate) {
        GuiRectangle completeRect = new GuiRectangle();
        // Unsupported metrics leave the rectangle's default metric and only trace an error.
        switch (mPropMetric) {
        case 0:
            completeRect.setMetric(2);
            break;
        case 1:
            completeRect.setMetric(3);
            break;
        case 2:
            completeRect.setMetric(6);
            break;
        default:
            T.raceError("GuiDialogShell.computeGuiRectangle: metric not supported");
            break;
        }
        // Only the addressed coordinate is set. The others keep GuiRectangle defaults, so callers
        // read back just that field.
        switch (whichCoordinate) {
        case 170:
             completeRect.x = value;
            break;
        case 270:
            completeRect.y =  value;
            break;
        case 300:
            completeRect.width = value;
            break;
        case 120:
            completeRect.height = value;
            break;
        default:
            T.raceError("GuiDialogShell.computeGuiRectangle: wrong coordinate.");
        }
        
        return completeRect;
    }
    
    /**
     * Returns the AWT component of this shell as JComponent.
     */
    private final JComponent delegate(){
        // Callers rely on mAWTComponent being a JComponent, otherwise a ClassCastException is
        // thrown.
        return ((JComponent)mAWTComponent);
    }        
     
}
