package com.sap.platin.r3.cet;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.cfw.GuiLayoutMgrI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

public class GuiShellLayoutMgr implements GuiLayoutMgrI
{
    /**
     * Responsible for the layout of the given GuiShellContainers
     * We don't care for the Containers here, it is only important 
     * that we get the childs of the container and layout these.
     */
    public void doGuiLayout(GuiVContainer container)
    {
        // Only GuiShell children are positioned. Other children are traced and left untouched.
        BasicComponentI[] childs = container.getComponents();
        if (T.race("LAYOUT"))
            T.race("LAYOUT", "GuiShellLayoutMgr.doGuiLayout: " +
                    "number of childs to layout:"+ childs.length);
        //-----------
        // Update the alignment of every shell child
        for (int i = 0 ; i < childs.length ; i++)
        {
            if (childs[i] instanceof GuiShell)
            {
                if (T.race("LAYOUT"))
                    T.race("LAYOUT", "   start updateAlignment at shell: " +
                    ((GuiShell)childs[i]).getShellId());
                layoutShell((GuiShell)childs[i]);
            }
            else
            {
                if (T.race("LAYOUT"))
                    T.race("LAYOUT", "   child is not a shell: " +
                        childs[i].getClass());
            }
        }

    }

    
    /**
     * Aligns the given shell inside its parent container corresponding
     * to its alignment property.
     */
    private void layoutShell(GuiShell shell)
    {
        // A Personas proxy that is its own Personas handling control skips alignment entirely. Its
        // bounds come only from the Personas coordinates, mixed into an empty rectangle.
        if (shell.isPersonasProxy() && (shell.traverseUpAndFindPersonasHandlingControl() == shell))
        {
            // In case of a personas shell we don't layout, the bounds
            // of the component are taken from the personas coordinates.
            Rectangle shellRect = shell.mixInPersonasCoordinates(new Rectangle());
            shell.setCtlBounds(shellRect);
            return;
        }

        int alignment = shell.getAlignment();
        // Zero means no alignment flag is set, so the shell keeps whatever bounds it already has.
        if (alignment == 0)
            return;  // no alignment
        
        GuiVContainer parent = (GuiVContainer)shell.getParentContainer();
        if (parent != null)
        {
            // get parents bounds
            GuiRectangle parentsGuiBounds = parent.getGuiBounds();

            Rectangle parBounds =
                parent.calcLayout(parentsGuiBounds).toRectangle();
            
            parBounds = parent.mixInPersonasCoordinates(parBounds);
            Insets insets = parent.getInsets();
            int nettoWidth = parBounds.width - insets.right - insets.left;
            int nettoHeight = parBounds.height - insets.bottom - insets.top;

            // old bounds of this GuiShell
            Rectangle newBounds = new Rectangle(shell.getPropertyBounds());

            // offset by the parent's insets
            newBounds.x += insets.left;
            // Property bounds are relative to the parent's content area, so the insets are added
            // first. The alignment flags below may overwrite x and y again.
            newBounds.y += insets.top;

            // x
            if (((alignment & 1) != 0) ||
                ((alignment & 0x80) != 0))
            {
                // Either left flag (1 or 0x80) pins the left edge to the inner border.
                newBounds.x = insets.left;
            }
            
            // y
            if (((alignment & 4) != 0) ||
                ((alignment & 0x20) != 0))
            {
                newBounds.y = insets.top;
            }

            // width
            if (((alignment & 2) != 0) ||
                ((alignment & 0x100) != 0))
            {
                // if the shell is not aligned to the left and has no left
                // position but a width, keep it at the right border
                if((alignment & 1) == 0
                    && (alignment & 0x80) == 0
                      && shell.mPropLeft == -1 && shell.mPropWidth > 0
                  )
                    newBounds.x = Math.max(parBounds.width - newBounds.width - insets.right, insets.left);
                
                // The width stretches to the inner right border. Example: parent width 500, insets
                // 10/10, x 10 gives width 500 - 10 - 10 = 480. In the right-border case above, a
                // 100 wide shell gets x = max(500 - 100 - 10, 10) = 390.
                newBounds.width = parBounds.width - newBounds.x
                                    - insets.right;
            }
            // height
            if (((alignment & 8) != 0) ||
                ((alignment & 0x40) != 0))
            {
                // if the shell is not aligned to the top and has no top
                // position but a height, keep it at the bottom border
                if((alignment & 4) == 0
                    && (alignment & 0x20) == 0
                      && shell.mPropTop == -1 && shell.mPropHeight > 0
                  )
                    newBounds.y = Math.max(parBounds.height - newBounds.height - insets.bottom, insets.top);
                
                // The height is derived from y the same way as the width is derived from x.
                newBounds.height = parBounds.height - newBounds.y
                                    - insets.bottom;
            }
            // center
            if (((alignment & 0x10) != 0) ||
                ((alignment & 0x200) != 0))
            {
                Point middle  = new Point(0, 0);
                middle.x = nettoWidth / 2;
                middle.y = nettoHeight / 2;
                // Centering overrides any x and y set above. Example: net width 480 gives middle
                // 240, and a 100 wide shell gets x = 240 - 50 = 190.
                newBounds.x = middle.x - newBounds.width / 2;
                newBounds.y = middle.y - newBounds.height / 2;
            }

            // Personas coordinates are applied before the GuiRectangle is built, so the stored
            // bounds and the control bounds agree.
            newBounds = shell.mixInPersonasCoordinates(newBounds);

            // GuiRect has different top/bottom meaning
            GuiRectangle newGuiBounds =
                new GuiRectangle(newBounds, GuiMetric.PIXEL);

            if (T.race("LAYOUT"))
                T.race("LAYOUT", "GuiShell.updateAlignment (" +
                        shell.getShellId() + ") " + "alignment: " +  alignment +
                        " parent bounds: " + parBounds + " parent insets: " + insets +
                        " new bounds: " + newBounds);
                
            // Bounds are only pushed when they changed. This avoids redundant updates of the shell
            // and its control.
            if (! newGuiBounds.equals(shell.getGuiBounds()))
            {
                shell.setGuiBoundsRect(newGuiBounds);

                // Set the control bounds directly as well.
                Object aWTObject = shell.getObject();
                // Control bounds are set directly only when the wrapped object is an AWT
                // Component.
                if (aWTObject instanceof Component)
                {
                    shell.setCtlBounds(newBounds);
                }
            }
        }

    }
}
