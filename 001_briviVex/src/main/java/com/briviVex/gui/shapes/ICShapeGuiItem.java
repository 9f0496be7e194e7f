/*
 * Integer ids for error messages and menu and undo texts; each is looked up as its decimal string
 * in the ICShapeGuiItemText bundles, and the constructors pass id, style bits and text on to
 * ICUIItem.
 */
package com.briviVex.gui.shapes;

import com.briviVex.gui.ICUIItem;

public class ICShapeGuiItem extends ICUIItem
{
   // errors
   public static final int ERR_ON_SAVE_IDS               = 1002;
   public static final int ERR_ON_LOAD_IDS               = 1003;
   public static final int ERR_ON_PAINT_IDS              = 1004;
   public static final int ERR_MEMORY_LESS_IDS           = 1005;
   public static final int ERR_RESOURCES_LESS_IDS        = 1006;

   /**
    * Keys 1007 and 1008 in the text bundles.
    */
   public static final int ERR_INVALID_INDEX_IDS         = 1007;
   public static final int ERR_INVALID_ARGUMENT_IDS      = 1008;

   // menu items
   public static final int CTM_COPY_IDS                  = 22142;

   /**
    * The shortcut and not-available ids hold secondary texts shown with the undo entry rather than
    * commands of their own.
    */
   public static final int CTM_UNDO_IDS                  = 15000;
   public static final int CTM_UNDO_SHORTCUT_IDS         = 15001;
   public static final int CTM_UNDO_NOTAVAILABLE_IDS     = 15007;
   public static final int CTM_UNDO_MOVE_IDS             = 15002;
   public static final int CTM_UNDO_RESIZE_IDS           = 15004;

   public static final int CTM_PRINT_IDS                 = 20064;
   public static final int CTM_PRINT_PREVIEW_IDS         = 22177;
   public static final int CTM_PRINT_PREVIEW_OPEN_IDS    = 22178;
   public static final int CTM_PRINT_PREVIEW_CLOSE_IDS   = 20072;
   public static final int CTM_PRINT_PAGE_SETUP_IDS      = 20066;

   // constructors
   public ICShapeGuiItem ()
   {
   }

   // style bits: 2 = disabled, 1 = hidden
   public ICShapeGuiItem (int id, boolean enabled, boolean visible)
   {
      // Example: enabled false and visible true give 2; both false give 3; both true give 0.
      super (id, (enabled ? 0 : 2)|(visible ? 0 : 1));
   }

   public ICShapeGuiItem (int id, int style)
   {
      super (id, style);
   }

   public ICShapeGuiItem (int id, String text)
   {
      super (id, text);
   }

   public ICShapeGuiItem (int id, int style, String text)
   {
      super (id, style, text);
   }
}
