/*
 * Keeps a bounded stack of undo entries for one Swing component: each stored entry is tagged with
 * that component, and undo() takes the newest entry off the stack and calls its restore(). The
 * undoable-and-name overload first drops the oldest entry once the stack is full, so the history
 * holds the most recent maxItems steps.
 */
package com.briviVex.gui.shapes;

import com.briviVex.util.ICUndoItem;
import com.briviVex.util.ICUndoObject;
import com.briviVex.util.ICUndoable;
import com.briviVex.util.ICVectorObject;

import javax.swing.JComponent;

public class ICListUndo {
   /**
    * Upper limit used only by the store(ICUndoable, String) overload; it trims only when the size
    * equals this value exactly.
    */
   public int maxItems = 5;

   JComponent component;

   private ICVectorObject undoItems;

   public ICListUndo ( JComponent newComponent ) {
      component = newComponent;
      undoItems = new ICVectorObject();
   }

   public ICListUndo ( JComponent newComponent, int newMaxItems ) {
      component = newComponent;
      undoItems = new ICVectorObject();
      maxItems = newMaxItems;
   }

   public ICListUndo ( JComponent newComponent, ICListUndo list ) {
      component = newComponent;
      // The new list starts with the other list's entries and adopts its limit.
      undoItems = new ICVectorObject( list.undoItems );
      maxItems = list.maxItems;
   }

   public boolean hasItem() {
      return undoItems.getSize() > 0;
   }

   /**
    * Returns the name of the newest entry, the one undo() would restore next, or an empty string
    * when nothing is stored.
    */
   public String getName() {
      if ( !hasItem() )
         return "";
      return getAt( undoItems.getSize() - 1 ).name;
   }

   /**
    * Adds the item without checking maxItems, so a stack filled through this overload can grow
    * past the limit.
    */
   public void store( ICUndoItem item ) {
      item.component = component;
      undoItems.push( item );
   }

   public void store( ICUndoable undoable, String name ) {
      // With maxItems 5 and five entries already stored, the oldest is dropped first, so the size
      // stays at 5 after the push.
      if ( undoItems.getSize() == maxItems )
         removeFirst();
      ICUndoObject undo = new ICUndoObject( undoable, name );
      undo.component = component;
      undoItems.push( undo );
   }

   public void undo() {
      (pop()).restore();
   }

   public Object[] toArray() {
      return undoItems.toArray();
   }

   public String toString() {
      return undoItems.toString();
   }

   protected ICUndoItem getAt( int index ) {
      return (ICUndoItem) undoItems.getAt( index );
   }
   protected ICUndoItem pop() {
      return (ICUndoItem) undoItems.pop();
   }

   /**
    * Shifts every entry one slot toward the front and then shrinks the size by one. For example,
    * [a, b, c] becomes [b, c, c] and then [b, c].
    */
   protected void removeFirst() {
      for ( int i = 0; i < undoItems.getSize() - 1; i++ )
         undoItems.setAt( i, undoItems.getAt( i + 1 ) );
      undoItems.setSize( undoItems.getSize() - 1 );
   }

}
