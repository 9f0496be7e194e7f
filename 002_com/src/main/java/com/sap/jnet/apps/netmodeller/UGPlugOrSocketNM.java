package com.sap.jnet.apps.netmodeller;

import com.sap.jnet.u.g.UGPlugOrSocket;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Presentation and positioning class for a <cd>JNetNodeIO</cd>.
 */
public class UGPlugOrSocketNM
    extends UGPlugOrSocket {

    // Properties
    // Presentation
    private static int prtSize_ = 12, poSize_ = 2;
    /**
     * Frame colour, active fill and inactive fill. They are static, so they are shared by all
     * instances.
     */
    private static Color poColor_ = Color.black, pmColor_=Color.blue, pmaColor_=Color.yellow;

    /**
     * Flag to indicate that <tt>this</tt> is active.
     */
    private boolean isActive_= true;
    
    public UGPlugOrSocketNM (int side, boolean isPlug) {
        super(side, isPlug);
        // A 12x12 square that stays invisible until setVisible is called from outside.
        setDimensions (prtSize_,prtSize_);
        setVisible (false);
    }

    /**
     * Sets the active property of <tt>this</tt> to <tt>active</tt>.
     */
    public void setActive (boolean active) {
        isActive_= active;
    }
    
    /**
     * Returns whether <tt>this</tt> is active or not.
     */
    public boolean isActive () {
        return isActive_;
    }

    /**
     * Returns a new <cd>Point</cd> for the top left corner of
     * <tt>this</tt> calculated over <tt>x</tt> and <tt>y</tt>.
     */
    protected Point calcRawPos (int x, int y) {
        // A zero dimension triggers getSize() before the size is used for centring.
        if ((dim_.width == 0) || (dim_.height == 0))
            getSize();
        Point pos= new Point (x, y);
        // Centres on (x,y). For example, a 12x12 box at (100,50) gets its top-left corner at
        // (94,44).
        pos.x = x - dim_.width / 2;
        pos.y = y - dim_.height / 2;
        return pos;
    }
    
    /**
     * Draws <tt>this</tt>.
     */
    public void draw(Graphics g) {
        g.setColor (poColor_);
        g.fillRect (pos_.x, pos_.y, dim_.width, dim_.height);
        g.setColor ((isActive_? pmColor_ : pmaColor_));
        // Inner fill inset by 2 on each side leaves a 2-pixel frame. For example, 12x12 gives an
        // 8x8 fill.
        g.fillRect (pos_.x+poSize_, pos_.y+poSize_, dim_.width-2*poSize_, dim_.height-2*poSize_);
    }
}
