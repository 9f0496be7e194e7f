package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * This class is the synth specific icon used in combo box. Modifications:
 * 
 * Support offset when pressed and shrinking for narrow buttons.
 */
public class NovaComboBoxIcon extends DefaultSynthIcon
{

    /**
     * Paints the combo box icon.
     */
    public void paintIcon(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        // Under the Belize look and feel the icon is painted unchanged, with no shrinking and no
        // pressed offset.
        if("Belize".equals(UIManager.getLookAndFeel().getName()))
        {
            super.paintIcon(context, g, x, y, w, h);
        }
        else if (context != null) 
        {
            JComponent comp = context.getComponent();
            if(comp instanceof JButton) 
            {
                // Shrink and shift the icon if the button is too narrow
                int paintW = w;
                int paintX = x;
                int paintH = h;
                int paintY = y;

                // A negative delta means the button is narrower than the icon plus its right
                // inset, so the icon has to shrink.
                int delta = comp.getWidth() - comp.getInsets().right - (mData.right-mData.left);
    
                if(delta < 0) 
                {
                    // Height changes only by delta divided by h, which is usually much less than
                    // one pixel. Example: h=10, delta=-4 gives 9, while the width becomes w-4 and
                    // x moves right by 2.
                    paintH = (int)(h + ((float)delta/h)); 
                    paintY = y-(h-paintH)/2;
                    paintW = w+delta;
                    paintX = x-delta/2;
                }
    
                // Paint standard icon incl. shift if pressed
                ButtonModel model = ((JButton)comp).getModel();
                int offset = UIManager.getInt("ComboBoxButton.textShiftOffset");
                // The shift is applied only while the button is pressed but not armed.
                if(!model.isArmed() && model.isPressed()) 
                {
                    super.paintIcon(context, g, paintX, paintY + offset, paintW, paintH);
                }
                else
                {
                    super.paintIcon(context, g, paintX, paintY, paintW, paintH);
                }
            }
            else
            {
                super.paintIcon(context, g, x, y, w, h);
            }
        }
        else
        {
            super.paintIcon(context, g, x, y, w, h);
        }
    }
}
