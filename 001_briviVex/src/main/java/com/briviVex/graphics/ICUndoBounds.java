/*
 * Records one undo step for a change of bounds. The constructor snapshots the four edges of
 * insStore and keeps a reference to the ICInsets object to restore. restore later writes the
 * snapshot back into that same object.
 */
package com.briviVex.graphics;

import com.briviVex.util.ICUndoItem;

//=================================================================================================
public class ICUndoBounds extends ICUndoItem
{
        /**
         * Filled field by field from insStore instead of holding insStore itself.
         */
        protected ICInsets insStored  = new ICInsets();
        protected ICInsets insRestore;

        //------------------------------------------------------------------------
        public ICUndoBounds(String sID, ICInsets insResto, ICInsets insStore)
        {
                super(sID);

                insRestore = insResto;

                insStored.left   = insStore.left;
                insStored.top    = insStore.top;
                insStored.right  = insStore.right;
                insStored.bottom = insStore.bottom;
        }

        //------------------------------------------------------------------------
        public boolean equals(ICUndoItem undo)
        {
                if ((undo instanceof ICUndoBounds) == false)
                        return false;

                ICUndoBounds insUndo = (ICUndoBounds)undo;

                // Two items are equal only with the same name, the very same target object, and an
                // equal snapshot by ICInsets.equals.
                if (name.equals(insUndo.name) == false || insRestore != insUndo.insRestore || insStored.equals(insUndo.insStored) == false)
                        return false;

                return true;
        }

        //------------------------------------------------------------------------
        public void restore()
        {
                // Writes into the caller's ICInsets, so anyone holding that object sees the old
                // bounds again.
                insRestore.left   = insStored.left;
                insRestore.top    = insStored.top;
                insRestore.right  = insStored.right;
                insRestore.bottom = insStored.bottom;
        }

}
//=================================================================================================
