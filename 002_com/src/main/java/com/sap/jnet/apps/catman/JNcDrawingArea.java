package com.sap.jnet.apps.catman;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetError;
import com.sap.jnet.io.picture.wmfwriter.PicProducerWMF;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGDraggable;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 This is the drawing canvas for JNet's
 base application window.
 <p>
 In this special version it controls
 Drag-and-Drop support for JNetGraphPic elements.
 @see      com.sap.jnet.clib.JNcDrawingArea
 @see      com.sap.jnet.apps.catman.JNetGraphPic
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {
    
    
    // Drag-Drop:
    private JNcDragDropManager dragDropManager = new JNcDragDropManager( this,
            DnDConstants.ACTION_MOVE);
    
    
    // For DragDrop support:
    private java.awt.dnd.DragSource source_;
    // ID of selected node:
    private String selectedId_ = null;
    
    
    /**
     Constructor.
     <b>Constructor</b>.
     No special sub-constructor is defined here,
     i.e. we use the standard constructor provided by our parent class.
     But because we are listening on {@code mousePressed} events,
     we add this JNcDrawingArea as listener to the input stream.
     @see     com.sap.jnet.clib.JNcDrawingArea
     @see     com.sap.jnet.clib.JNcDrawingArea#JNcDrawingArea(JNet)
     */
    public JNcDrawingArea(JNet jn) {
        super(jn);
        // Records the ID of the node under the mouse on each press, so a later drag knows what to
        // send.
        this.addMouseListener(new DragMouseListener(this));
    }
    
    
    // dito event handling:
    public boolean processCommand(JNetCommand cmd) {
        // The parent always runs first. Indexes 23 and 24 then also put a WMF picture of the
        // clipboard graph on the system clipboard and report the command as processed.
        boolean result = super.processCommand(cmd);
        
        int index = cmd.getIndex();
        JNetError cmderror = null;
        if (index == 23 || index == 24) {
            // Copy commands: export the clipboard graph as WMF
            // and put it on the system clipboard.
            try {
                File f = File.createTempFile("JNetWMF-", ".wmf");
                String wmffile = f.getAbsolutePath();
                Properties props = new Properties();
                // A non-placeable WMF, to match the false passed as the placeable flag to
                // copyToClipboard below.
                props.setProperty("PLACEABLE", "FALSE");
                if (this.win_.exportData(wmffile, this.gpClipBoard_, props)) {
                    java.awt.Rectangle boundsAll = this.gpClipBoard_.getBounds();
                    PicProducerWMF.copyToClipboard( jnet_,
                            wmffile,
                            boundsAll.width,
                            boundsAll.height,
                            false); // placeable
                    // The temporary file is deleted only after a successful export. If the export
                    // fails or throws, it stays on disk.
                    f.delete();
                } else {
                    // Unable to write to stream ...
                    cmderror = new JNetError(this.jnet_,
                            51,
                            "Unable to write temporary WMF file ...");
                }
            } catch (IOException ex) {
                // Unable to write to stream ...
                UTrace.dump(ex);
                cmderror = new JNetError(this.jnet_,
                        51,
                        "IO Exception during WMF write ...");
            }
            // The command counts as processed even when the WMF step failed. The failure is
            // reported through the error set on the command.
            result = true; // command was processed
        }
        // The error is attached only when the copy path produced one.
        if(cmderror != null) cmd.setError(cmderror);
        return result;
    }
    
    
    // The following are additional definitions for DragDrop support:
    
    
    /**
     JNcDragDropManager is the drag source listener used when the ID
     of the selected node is dragged out of the drawing area.
     Also see JNcDrawingArea.DragMouseListener
     */
    private static class JNcDragDropManager extends DragSourceAdapter {
        
        private final JNcDrawingArea drawingArea;
        
        /**
         * Constructor initializes DragSource Object and binds DragGestureRecognizer
         */
        public JNcDragDropManager(  JNcDrawingArea drawingArea,
                int actions) {
            this.drawingArea = drawingArea;
            this.drawingArea.source_ = new DragSource();
            this.drawingArea.source_.createDefaultDragGestureRecognizer( drawingArea,
                    actions,
                    drawingArea.new DGListener());
        }
    }
    
    
    private static class DragMouseListener extends MouseAdapter {
        
        private final JNcDrawingArea drawingArea;
        
        private DragMouseListener(JNcDrawingArea drawingArea) {
            this.drawingArea = drawingArea;
        }
        
        
        /**
         * Ignores the press if the area is disabled or has no selection manager. Otherwise it
         * takes focus, ends any inline editing, and updates the selection at the logical point.
         */
        public void mousePressed(MouseEvent e) {
            JNcDrawingArea da = this.drawingArea;
            
            // check if we really received a selectionmanager !
            if (!da.isEnabled() || da.selMan_ == null) return;
            if (da.win_ != null)
                da.win_.requestFocus();
            if (da.jnGraphPic_ != null)
                da.jnGraphPic_.stopInplaceEditor();
            
            Point location = da.toLogical(e.getPoint());
            
            da.selMan_.checkSelection(location.x, location.y);
            UGDraggable gdrag = (UGDraggable)da.selMan_.getSingleSelection();
            // Save this for Drag&Drop if applicable:
            if (gdrag != null && gdrag instanceof com.sap.jnet.graph.JNetNodePic) {
                com.sap.jnet.graph.JNetNodePic gnode = (com.sap.jnet.graph.JNetNodePic)gdrag;
                da.selectedId_ = gnode.getID();
            }
        }
    }
    
    
    /**
     This is a GestureListener for our main DrawingArea registered with
     our DragSource. When a drag gesture is recognized with Shift held down,
     we create a StringSelection with the selected node's ID and pass it
     to startDrag() for actual transmission.
     */
    private class DGListener
    implements DragGestureListener {
        
        public void dragGestureRecognized(DragGestureEvent dge) {
            
            // only start drag when Shift is down:
            if (dge.getTriggerEvent().isShiftDown() == true) {
                
                // use the ID of the selected node
                StringSelection text = new StringSelection(selectedId_);
                
                // transmit with our DragSource and our listener
                source_.startDrag( dge,
                        null,
                        text,
                        dragDropManager);
            }
        }
    }
    
    
}
