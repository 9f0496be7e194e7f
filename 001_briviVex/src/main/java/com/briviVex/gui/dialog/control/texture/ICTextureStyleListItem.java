/*
 * Builds one cell of a texture style list as a list item showing an icon and a text. The
 * constructor loads the shared static icon array, colors the item by its selection and focus
 * state, and then picks the icon and text from the style index 0 to 4. The icon slots use the same
 * numbering as the style index, so slot order in loadImages must match the switch cases.
 */
package com.briviVex.gui.dialog.control.texture;

import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICListItem;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * ICTextureStyleListItem - one item of a Texture Style control
 */
public class ICTextureStyleListItem
extends ICListItem {

    //---------------------------------------------------------------------------
    // Construct/destruct
    //---------------------------------------------------------------------------

    /**
     * Create ICTextureStyleListItem instance
     *
     * @param  envSys     ICSystemEnvironment for this item instance
     * @param  uiItems    UI item strings
     * @param  texture    Texture style
     * @param  selected   selected state
     * @param  hasFocus   focus state
     */
    public ICTextureStyleListItem(ICSystemEnvironment envSys, ICUIItemList uiItems,
                                  int texture, boolean selected, boolean hasFocus) {
        super(envSys, null, uiItems, selected);
        // Must run before the switch, since the cases read icon slots; each new item reloads the
        // array.
        loadImages();
        // Selected rows get white text on dark blue (0, 0, 128), unselected rows black text on
        // white.
        if (selected) {
            setBackground(new Color(0, 0, 128));
            setForeground(Color.white);
        } else {
            setBackground(Color.white);
            setForeground(Color.black);
        }

        // Focus adds a one-pixel yellow line border on top of the selection colors; without focus
        // no border is set here.
        if (hasFocus) {
            setBorder(BorderFactory.createLineBorder(Color.yellow, 1));
        }

        // icon and text for the texture style
        switch (texture) {
              // Example: texture 2 takes icons[2], the stretch-to-fit image, and the text of UI
              // item 4417.
              case 0:
                setIcon(icons[0]);
                setText(uiItems.get(4415).text);
                break;
              case 1:
                setIcon(icons[1]);
                setText(uiItems.get(4416).text);
                break;

              case 2:
                setIcon(icons[2]);
                setText(uiItems.get(4417).text);
                break;

              case 3:
                setIcon(icons[3]);
                setText(uiItems.get(4418).text);
                break;

              // Style 4 takes its text from UI item 4408, outside the 4415 to 4418 run used by
              // styles 0 to 3.
              case 4:
                setIcon(icons[4]);
                setText(uiItems.get(4408).text);
                break;

           // Any other value, such as -1 or 5, leaves the icon and text unset.
           default:
                break;

        }
    }

    //---------------------------------------------------------------------------
    // Load the texture style icons
    //---------------------------------------------------------------------------
    public static void loadImages()  {

             // If forName throws, the exception is swallowed and icons keeps its previous value.
             try  {
                 // The class object anchors the getImageResource lookup of each gif name.
                 Class cl = Class.
                     forName("com.briviVex.gui.dialog.control.texture.ICTextureStyleListItem");
                                     // A fresh five-slot array is assigned on every call, so all
                                     // slots are null at the checks below and all five images
                                     // load.
                                     icons = new ImageIcon[5];

             if (icons[0] == null) {
                 icons[0] = new ImageIcon(
                     ICGfxUtil.getImageResource("txtStyleActualSize.gif", cl)
                 );
             }
             if (icons[1] == null) {
                 icons[1] = new ImageIcon(
                     ICGfxUtil.getImageResource("txtStyleTiled.gif", cl)
                 );
             }
             if (icons[2] == null) {
                 icons[2] = new ImageIcon(
                     ICGfxUtil.getImageResource("txtStyleStretchToFit.gif", cl)
                 );
             }
             if (icons[3] == null) {
                 icons[3] = new ImageIcon(
                     ICGfxUtil.getImageResource("txtStyleBestFit.gif", cl)
                 );
             }
             if (icons[4] == null) {
                 icons[4] = new ImageIcon(
                     ICGfxUtil.getImageResource("txtStyleCroppedFit.gif", cl)
                 );
             }

         }
         catch (ClassNotFoundException e)  {  }

     }


}
