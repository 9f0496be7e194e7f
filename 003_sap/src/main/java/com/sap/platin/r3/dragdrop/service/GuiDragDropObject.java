package com.sap.platin.r3.dragdrop.service;

import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.dragdrop.GuiDDBehavior;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Internal class to handle Drag'n'Drop
 */
public class GuiDragDropObject extends Component
   implements DropTargetListener, DragSourceListener, DragGestureListener
{
   // used for the PerforceVersion
   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/service/GuiDragDropObject.java#3 $";

   /**
    * Common constructor for creation by factory.
    * 
    * @param guiServiceDragDrop the drag and drop service
    * @param component the component (and its children) to register for drag and drop
    * @param ctlMgr the control manager
    * @param shellID the shell id
    */
   public GuiDragDropObject(GuiDragDropService guiServiceDragDrop, Component component, GuiCtlMgr ctlMgr, int shellID)
   {
      mGuiDragDropService = guiServiceDragDrop;
      mGuiCtlMgr          = ctlMgr;
      mShellID            = shellID;

      // Drop targets are installed before the drag source. Both walk the component tree as it
      // stands now, so children added later get no drag and drop.
      setDropTarget(component);

      // Create a new DragSource
      mDragSource = new DragSource();
      setDragSource(component);
   }
   
   /**
    * Inits a DropTarget for this component and all its children.
    * If a component does not implement SapDragDropComponentI the DropTarget of that
    * component will not be changed! For SapDragDropComponentI-components and its
    * default implementation of SapDragDropComponentI a DropTarget is created.
    * 
    * @param c The component (must not be null)
    */
   private void setDropTarget(Component c)
   {
      // create recursive a DropTarget to itself.
      if(c instanceof SapDragDropComponentI) {
         // The listener is this object, so every registered descendant reports back to the same
         // instance.
         c.setDropTarget(new DropTarget(c, this));
      }
      
      if(c instanceof Container) {
         Component[] children = ((Container)c).getComponents();
         for(int i=0; i<children.length; i++) {
            // A child that is a Container is only handled by the recursive call, which applies the
            // SapDragDropComponentI check itself. This way no child gets two targets.
            if(children[i] instanceof Container) {
               setDropTarget((Container)children[i]);
            }
            else if(children[i] instanceof SapDragDropComponentI) {
               children[i].setDropTarget(new DropTarget(children[i], this));
            }
         }
      }
   }

   /**
    * Inits a DragSource for this component and all its children.
    * If a component does not implement SapDragDropComponentI the DragSource of that
    * component will not be changed! For SapDragDropComponentI-components and its
    * default implementation of SapDragDropComponentI a DragSource is created.
    * 
    * @param c The component (must not be null)
    */
   private void setDragSource(Component c)
   {
      // create recursive a DragSource to itself.
      if(c instanceof SapDragDropComponentI) {
         // Each recognizer offers only copy or move. Link is never offered from these sources.
         mDragSource.createDefaultDragGestureRecognizer(
               c,                  //DragSource
               DnDConstants.ACTION_COPY_OR_MOVE,  //specifies valid actions
               this                //DragGestureListener
         );
      }
      
      if(c instanceof Container) {
         Component[] children = ((Container)c).getComponents();
         for(int i=0; i<children.length; i++) {
            if(children[i] instanceof Container) {
               setDragSource((Container)children[i]);
            }
            else if(children[i] instanceof SapDragDropComponentI) {
               mDragSource.createDefaultDragGestureRecognizer(
                     children[i],        //DragSource
                     DnDConstants.ACTION_COPY_OR_MOVE,  //specifies valid actions
                     this                //DragGestureListener
               );
            }
         }
      }
   }
   
   // DropTargetListener methods
   //------------------------------------------------------------------------------
   /**
    * Called by the gui system if an drag starts over the drop component
    * (DropTarget). Only the forst time when this component is entered.
    */
   public void dragEnter(DropTargetDragEvent event)
   {
      if(T.race("DND")) T.race("DND", "GuiDragDropObject.dragEnter(DropTargetDragEvent event)");
      acceptOrRejectDrag(event);
   }

   /**
    * Called by the gui system if an drag ends the drop component.
    * The drop component is notified about the exit.
    */
   public void dragExit(DropTargetEvent e)
   {
      if(T.race("DND")) T.race("DND", "GuiDragObject.dragExit(DropTargetEvent e)");
      if(e.getDropTargetContext().getComponent() instanceof SapDragDropComponentI){
         ((SapDragDropComponentI)e.getDropTargetContext().getComponent()).dragExit();
      }
   }

   /**
    * Called by the gui system to do events while the drag is over the
    * drop component.
    */
   public void dragOver(DropTargetDragEvent event)
   {
      if(T.race("DND")) T.race("DND", "dragOver(DropTargetDragEvent)");
      acceptOrRejectDrag(event);
   }

   private String getDropActionString(int action)
   {
      switch (action) {
      case 0 : return "NONE";
      case 0x1 : return "COPY";
      case 0x2 : return "MOVE";
      case 0x3 : return "COPY_OR_MOVE";
      // 0x40000000 is the value of DnDConstants.ACTION_LINK.
      case 0x40000000 : return "LINK";
      default : return "unknown action:"+action;
      }
   }

   /**
    * Called by the gui system if the drop component gets a drop event:
    * The user leaves the mouse (mostly) over the drop component and releases the
    * mouse button.
    * @param e drop event
    */
   public void drop(DropTargetDropEvent e)
   {
      if(T.race("DND")) T.race("DND", "GuiDragDropObject.drop() action="+getDropActionString(e.getDropAction()));
      SapDragDropComponentI dndComponent = null;
      try{
         // If the target is not a SapDragDropComponentI, the cast fails before any acceptance, and
         // the drop is rejected.
         dndComponent = (SapDragDropComponentI)e.getDropTargetContext().getComponent();
         mDropTargetPropertyBag = dndComponent.getDropTargetPropertyBag(e.getLocation());
      }
      catch (ClassCastException ex){
         e.rejectDrop();
         // Never true here, because the cast fails before dndComponent is assigned.
         if(dndComponent != null) dndComponent.acceptDrop(null);
         if(T.race("DND")) T.race("DND", "GuiDragDropObject.drop(DragGestureEvent e) -> ClassCastException: ");
         if(T.race("DND")) ex.printStackTrace();
         return;
      }
      
      // Runs the same check as during the drag. It also sets mDropTargetDDBehavior from the handle
      // under the drop point.
      if (!acceptOrRejectDrop(e)) {
         return;
      }

      // we are already approved by dragEnter, dragOver and dropActionChanged .
      // Drop outside or inside is allowed by the service.
      if(!mStandardDrop || mDropTargetDDBehavior == null || mGuiDragDropService.getDragObject() == null) {
         if(T.race("DND")) {
            if(mDropTargetDDBehavior == null)
               T.race("DND", "GuiDragDropObject.drop(DragGestureEvent e) -> mDropTargetDDBehavior == null ");
            else T.race("DND", "GuiDragDropObject.drop(DragGestureEvent e) -> mGuiDragDropService.getDragObject() == null ");
         }
         // Without a registered target behavior or an active standard drag, the drop is given to
         // the component's own local handling.
         dropLocal(e);
      }
      else {
         GuiDragDropObject dragObject = mGuiDragDropService.getDragObject();
         GuiDDBehavior dragSourceDDBehavior = dragObject.getDragSourceDDBehavior();
         // Drop on this component -> transfer objects
         mEffect = dragSourceDDBehavior.getSelectedEffect();
         mFlavors = mDropTargetDDBehavior.getSelectedFlavors();

         // Get mEffect
         if (e.getDropAction() == DnDConstants.ACTION_MOVE) {
            mEffect &= DnDConstants.ACTION_MOVE;
         }
         else if (e.getDropAction() == DnDConstants.ACTION_COPY) {
            mEffect &= DnDConstants.ACTION_COPY;
         }
         else {
            mEffect = DnDConstants.ACTION_NONE;
         }
         
         // The drop object must be set before dragDropEnd runs on the source, because that method
         // compares against it to decide whether a move happened.
         mGuiDragDropService.setDropObject(this);
         e.dropComplete(true);
         if(T.race("DND")) T.race("DND", "GuiDragDropObject.drop() mEffect = "+GuiDDBehavior.flavourToString(mEffect)+
                                         "  mFlavors:"+mFlavors);
        // The event is fired only after the drop is completed, so listeners see the effect and
        // flavors stored above.
        mGuiDragDropService.fireDragDropEvent();
        if(dndComponent != null) dndComponent.acceptDrop(null);
        
      }

   } // end method drop

   private void resetDragData()
   {
      mDragSourceDDBehavior = null;
      // The drag object is cleared on the shared service, so a later drop without a new gesture
      // falls back to local handling.
      mGuiDragDropService.setDragObject(null);
      mDragSourcePropertyBag = null;
   }
   
   private boolean dropLocal(DropTargetDropEvent e)
   {
      boolean success = false;
      // Components without SapDragDropLocalI complete the drop as a failure.
      Object obj = e.getDropTargetContext().getComponent();

      if (obj instanceof SapDragDropLocalI){
         success = ((SapDragDropLocalI)obj).dropLocal(e);
      }

      // Complete the drop action.
      e.dropComplete(success);
       return success;
   }

   /**
    * Called by the gui system if the drop action (DnD operation) changes 
    * while the DnD is running.
    * e.g User switches from mouse button 1 to mouse button 3.
    */
   public void dropActionChanged(DropTargetDragEvent e)
   {
      acceptOrRejectDrag(e);
   }

   // Accept or reject the drag operation.
   private boolean acceptOrRejectDrag(DropTargetDragEvent event)
   {
      if(acceptOrRejectDragDrop(event, event.getLocation())){
         if(T.race("DND")) T.race("DND", "     acceptDrag action="+getDropActionString(event.getDropAction()));
         // The action the user proposed is accepted unchanged. Only the target's rules decide
         // accept or reject.
         event.acceptDrag(event.getDropAction());
         return true;
      } 
      else{
         if(T.race("DND")) T.race("DND", "     rejectDrag");
         event.rejectDrag();
         return false;
      }
   }

   // Accept or reject the drop operation.
   private boolean acceptOrRejectDrop(DropTargetDropEvent event)
   {
      if(acceptOrRejectDragDrop(event, event.getLocation())){
         if(T.race("DND")) T.race("DND", "     acceptDrop action="+getDropActionString(event.getDropAction()));
         event.acceptDrop(event.getDropAction());
         return true;
      }
      else{
         if(T.race("DND")) T.race("DND", "     rejectDrop");
         event.rejectDrop();
         return false;
      }
   }

   // Accept or reject the drag operation.
   private boolean acceptOrRejectDragDrop(DropTargetEvent event, Point eventLocation)
   {
      // Any rejection path below also calls acceptDrop(null) on the component, so it can clear its
      // drop feedback.
      Component comp = event.getDropTargetContext().getComponent();
      mStandardDrop = false;

      if(!(comp instanceof SapDragDropComponentI))
      {
         if(T.race("DND")) T.raceError("GuiDragDropObject.acceptOrRejectDragDrop() Target source is not implementing SapDragDropComponentI! Class= "+comp.getClass()+getName());
         return false;
      }
      SapDragDropComponentI dndComponent = (SapDragDropComponentI)comp;

      // Check for DragSource
      int handle = dndComponent.getHandle(eventLocation);
      // Handles of 0 or below mean no registered element is at that point. In that case
      // mDropTargetDDBehavior is cleared.
      if(handle > 0)
      {
         // get DDBehavior for target
         mDropTargetDDBehavior = mGuiDragDropService.getDDBehavior(handle);
      }
      else mDropTargetDDBehavior = null;
      
      // check if we are a GuiDragDropObject and if it is that what we clicked
      GuiDragDropObject dragObject = mGuiDragDropService.getDragObject();
      if( dragObject!=null )
      {
         GuiDDBehavior dragSourceDDBehavior = dragObject.getDragSourceDDBehavior();
         if(T.race("DND"))
         {
            if(handle > 0){
               T.race("DND", "GuiDragDropObject.acceptOrRejectDragDrop(DropTargetEvent)"+
                                   " del="+mDropTargetDDBehavior.isToBeDeleted()+
                                   ", targetForDropSrc(dragSourceDDBehavior,"+(this==dragObject?"true":"false")+")="+
                                   mDropTargetDDBehavior.isDropTargetForDragSource(dragSourceDDBehavior, this == dragObject));
            }
            else T.race("DND", "GuiDragDropObject.acceptOrRejectDragDrop(DropTargetEvent) handle=null");
            T.race("DND", "    dragSourceDDBehavior:"+dragSourceDDBehavior);
         }

         // DnD only for targets that are registrated,
         // targets that hava a DDBehavior only.
         if(handle > 0
            && ( mDropTargetDDBehavior != null )
            && !mDropTargetDDBehavior.isToBeDeleted()
            && mDropTargetDDBehavior.isDropTargetForDragSource(dragSourceDDBehavior, this == dragObject))
         {
            mStandardDrop = true;
            dndComponent.acceptDrop(eventLocation);
            return true;
         }
      }
      // local DND
      if(comp instanceof SapDragDropLocalI)
      {
         // This trace runs without the T.race("DND") guard that is used elsewhere.
         T.race("DND", "    SapDragDropLocalI local DND");
         Transferable trans;
         // get all mime types that are posible in this transaction
         if(event instanceof DropTargetDragEvent){
            trans = ((DropTargetDragEvent)event).getTransferable();
         }
         else{
            trans = ((DropTargetDropEvent)event).getTransferable();
         }
         // Local drop acceptance depends only on whether the component supports the offered
         // flavors.
         DataFlavor[] flavors = trans.getTransferDataFlavors();
         // only the mime types that are supported by this component (dnd is allowed)
         if(((SapDragDropLocalI)comp).isDataFlavorSupported(flavors)) {
            dndComponent.acceptDrop(eventLocation);
            return true;
         }            
      }
      // dndComponent is non-null at this point, so the component is always told to clear its
      // feedback.
      if((dndComponent != null))dndComponent.acceptDrop(null);
      return false;
   }

   //DragGestureListener methods
   //------------------------------------------------------------------------------
   /**
    * Called by the gui system if the user starts a drag operation.
    * @param e the drag event
    */
   public void dragGestureRecognized(DragGestureEvent e)
   {
      try{
         Component comp = e.getComponent();
        // check if we are DDReacheble and willing to do DND
        int handle = ((SapDragDropComponentI)e.getComponent()).getHandle(e.getDragOrigin());
        // Handle 0 still looks up a behavior, but standardDND requires a handle greater than 0, so
        // a handle of 0 never starts a standard drag.
        if(handle >= 0){
           // get DDBehavior for drag source
           mDragSourceDDBehavior = mGuiDragDropService.getDDBehavior(handle);
        }
        boolean standardDND = (
                  (handle > 0                                    )
                  && (mDragSourceDDBehavior != null              )
                  && (!mDragSourceDDBehavior.isToBeDeleted()     )
                  && (mDragSourceDDBehavior.isDragSourceSupported()));

        boolean localDND = false;
        if( !standardDND
            && (comp != null)
            && (comp instanceof SapDragDropLocalI))
        {
           T.race("DND", "    SapDragDropLocalI local DND");
           // An empty flavor array is passed. This asks whether the component allows local
           // dragging at all, not whether it supports any particular format.
           localDND = ((SapDragDropLocalI)comp).isDataFlavorSupported(new DataFlavor[0]);
        }
        if( standardDND || localDND) {
              if(T.race("DND")) {
                 if(localDND) T.race("DND", "GuiDragDropObject.dragGestureRecognized(DragGestureEvent e) LOCAL -> startDrag");
                 else T.race("DND", "GuiDragDropObject.dragGestureRecognized(DragGestureEvent e) -> startDrag");
              }
              Transferable trans = null;
              if(localDND) {
                 if(comp instanceof SapDragDropLocalI){
                    trans = ((SapDragDropLocalI)comp).createSAPTansferable((JComponent)comp);
                 }
              }
              else{
                 // Standard drags carry no data in the Transferable. The target reads the source
                 // through the service's drag object instead.
                 trans = new DummyTransferable();
              }
              // Check if the DragSource of the OS supports to drag image too.
              if (DragSource.isDragImageSupported()
                  && e.getComponent() instanceof SapDragDropComponentI) {
                      Image img = ((SapDragDropComponentI)e.getComponent()).getDragImage(e);
                      mDragSource.startDrag(e,                                   //DragGestureEvent
                                            null,                                //Cursor
                                            img,                                 //Image
                                            new java.awt.Point(8, 14),         //Offset of the Image to the mouse pointer
                                            trans, //Transferable
                                            this);                               //DragSourceListener
              }
              else {
                     // No DragImage! Only drag without image!
                      mDragSource.startDrag(e,
                                     null,
                                     trans, //Transferable
                                     this);
              }

              //Notification, that the services was configured
              mDragSourcePropertyBag = ((SapDragDropComponentI)e.getComponent()).getDragSourcePropertyBag(e.getDragOrigin());
              // Registered after startDrag. Drop targets find the source through the service only
              // once this call has run.
              mGuiDragDropService.setDragObject(this);
        }
        else {
           if(T.race("DND")) T.race("DND", "GuiDragDropObject.dragGestureRecognized(DragGestureEvent e) -> dragExit");
           ((SapDragDropComponentI)e.getComponent()).dragExit();
        }
      }
      catch(ClassCastException e1){;}
      return ;
   }

   //DragSourceListener methods
   //------------------------------------------------------------------------------

   /**
    *  Called by the gui system when the drag operation has ended.
    */
   public void dragDropEnd(DragSourceDropEvent event)
   {
      boolean dropSuccess = event.getDropSuccess();
      // a move is only reported if the drop did not happen on this object
      boolean move = mDragSourceDDBehavior != null
                   && mDragSourceDDBehavior.isMoveEffect()
                   && !this.equals(mGuiDragDropService.getDropObject());

      if(T.race("DND")){
         T.race("DND", "GuiDragObject.dragDropEnd(DragSourceDropEvent) success="+
                                        dropSuccess+
                                        " move= "+move+
                                        " action="+getDropActionString(event.getDropAction()));
         T.race("DND", "     context: "+event.getDragSourceContext()+
                               "  isToBeDeleted: "+(mDragSourceDDBehavior == null ? ""
                               :Boolean.valueOf(mDragSourceDDBehavior.isToBeDeleted())));
         T.race("DND", "     component: " + event.getDragSourceContext().getComponent().getClass().getName());
      }
      // Drag state is cleared before the component is notified, so a new drag started from the
      // callback begins clean.
      resetDragData();
      ((SapDragDropComponentI)event.getDragSourceContext().getComponent()).dragDropEnd(dropSuccess, move);
   }

   public void dragEnter(DragSourceDragEvent e)
   {
      if(T.race("DND")) T.race("DND", "GuiDragObject.dragEnter(DragSourceEvent e)");
      if(mDragSourceDDBehavior != null) {
         // Re-entering the source resets the chosen effect so it can be selected again.
         mDragSourceDDBehavior.resetSelectedEffect();
      }
   }

   public void dragExit(DragSourceEvent e)
   {
      if(T.race("DND")) T.race("DND", "GuiDragDropObject.dragExit(DragSourceEvent e) "+e.toString());
   }

   public void dragOver(DragSourceDragEvent e) 
   {}

   public void dropActionChanged(DragSourceDragEvent e) {}

   public GuiDDBehavior getDragSourceDDBehavior()
   {
      return mDragSourceDDBehavior;
   }

   public GuiDDBehavior getDropTargetDDBehavior()
   {
      return mDropTargetDDBehavior;
   }

   public GuiCtlMgr getGuiCtlMgr()
   {
      return mGuiCtlMgr;
   }

   public Vector<String> getFlavors()
   {
      // Set only by a standard drop, and null until then.
      return mFlavors;
   }

   public int getEffect()
   {
      return mEffect;
   }

   public int getShellID()
   {
      return mShellID;
   }

   public Hashtable<String, String> getDragSourcePropertyBag()
   {
      return mDragSourcePropertyBag;
   }

   public Hashtable<String, String> getDropTargetPropertyBag()
   {
      return mDropTargetPropertyBag;
   }
 
// members
  private DragSource             mDragSource;
  private GuiDragDropService     mGuiDragDropService;
  private GuiCtlMgr              mGuiCtlMgr;
  private GuiDDBehavior          mDragSourceDDBehavior = null;
  private GuiDDBehavior          mDropTargetDDBehavior = null;
  private boolean                mStandardDrop = false;
  private Hashtable<String, String>  mDragSourcePropertyBag  = null;
  private Hashtable<String, String>  mDropTargetPropertyBag  = null;
  private Vector<String>              mFlavors;             // attributes of the 'DataFlavors'
  private int                    mEffect;              // effect
  private int                    mShellID;             // the shell id

  /**
   * A placeholder that offers no flavors and returns null data. Used because standard drags
   * transfer no data through AWT.
   */
  class DummyTransferable implements Transferable {
     private DataFlavor[] mDataFlavors = new DataFlavor[0];
     public DataFlavor[] getTransferDataFlavors()
     {
        return mDataFlavors;
     }
     public boolean isDataFlavorSupported(DataFlavor flavor)
     {
        return false;
     }
     public Object getTransferData(DataFlavor flavor)
           throws UnsupportedFlavorException, IOException
     {
        return null ;
     }
  }
}
