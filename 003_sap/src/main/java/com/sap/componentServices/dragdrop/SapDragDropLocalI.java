package com.sap.componentServices.dragdrop;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JComponent;

/** Interface to connect an Application Object to Drag And Drop (Internal)
 *
 * Every Component that that wants to have internal Drag And Drop has to implement this interface
 */
public interface SapDragDropLocalI
{
    /**
     * Test if one of the given flavors.
     * Returns true if the Object is accepted by the Drop
     * @param flavor The flavor of the drop Object
     * @return true if the object is accepted by the drop
     */
    public boolean isDataFlavorSupported(DataFlavor flavor[]);

     /**
     * Which Data can be transfered to the data space
     * Returns the Object (transferable) encapsulating the drag data
     * @param object the component which provides the drag Object
     * @return a Transferable with SapDragDropLocal Flavour
     */
    public Transferable createSAPTansferable(JComponent object);

    /**
     * Local Drop of an object from another component in the same dispatcher
     * ( Either after it has been dragged out of this components window or 
     *   without it being dragged ( a program function ))
     * @param dropTargetDropEvent the drop event
     * @return the outcome
     */
    public boolean dropLocal(DropTargetDropEvent dropTargetDropEvent);


}
