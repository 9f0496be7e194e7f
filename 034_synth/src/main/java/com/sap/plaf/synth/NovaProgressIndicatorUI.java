package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
* UI-delegate for the TradeshowPlus progress indicator.
*
*/
public class NovaProgressIndicatorUI extends NovaPanelUI {

    /**
     * Loaded once on the first installUI and then shared by every instance of this delegate.
     */
    private static Image mImage;

    /**
     * Source offset into the image: x picks the column from the percentage and y picks the
     * animation frame within that column.
     */
    protected int x;
    protected int y = 0;
    
    /**
     * Each frame is 25x25 pixels, and frames are separated by a 1-pixel gap, so one step is 26
     * pixels.
     */
    protected Dimension mClockPIcDim = new Dimension(25,25);
    protected int mClockPicSpace = 1;
    
    protected JComponent mProgressIndicator;
    protected boolean mEnd;
    
    /**
     * The object used to reschedule repaint jobs periodically.
     */
    private Timer timer;
    
    /**
     * Counts the animation ticks for switching to the next picture of the progress indicator. 
     */
    private int tickCount = 0;
    
    /**
    * Creates the UI delegate for the given progress indicator.
    */
    public static ComponentUI createUI(JComponent c) {
        return new NovaProgressIndicatorUI();
    }

    public void installUI(JComponent c) {
        super.installUI( c );
        if ( mImage == null ){
            mImage = NovaUtilities.loadImage( "progress_indicator.png" );
        }
        
        // This is the component that the timer task repaints.
        mProgressIndicator = c;
    }
    
    public void uninstallUI(JComponent c) {
        super.uninstallUI( c );
        mProgressIndicator = null;
    }

    public Dimension getPreferredSize(JComponent c){
        return mClockPIcDim;
    }

    public void update(Graphics g, JComponent c){
        super.update( g, c );
        // Copies one 25x25 tile, starting at (x, y) in the image, to the top-left corner of the
        // component.
        g.drawImage( mImage, 0,0, mClockPIcDim.width, mClockPIcDim.height, x, y, x+mClockPIcDim.width, y+mClockPIcDim.height, null );
    }
    
    protected void paint(SynthContext context, Graphics g)
    {
        UIUtils.updateRenderingHints(g);
        super.paint(context, g);
    }
    
    protected int getXPos(int percentage){
        // percentage*0.6/5 equals percentage*0.12, truncated. For example, 50 gives segment 6, so
        // x = 6*26 = 156; 100 gives segment 12, so x = 312. A segment of zero or less maps to
        // column 0.
        int segment = (int)(percentage*0.6 / 5);
        return segment>0? 25*segment + segment*1: 0;
    }
    
    protected void startPainting(int percentage){
        
        // This runs on every call, so a running animation moves to the new column without
        // restarting.
        x = getXPos( percentage );
        
        // Only one timer exists at a time, and y returns to the first frame only when a new
        // animation starts.
        if ( timer == null ) {
            y = 0;
            
            // create a new timer thread
            timer = new Timer("Timer-Thread", true);
            TimerTask task = new TimerTask () {
                public void run () {
                    mProgressIndicator.repaint();
                    // y steps through 16 frames (0 to 15*26 = 390) and then wraps to 0. The wrap
                    // tick changes no frame.
                    if ( tickCount < 15) {
                        tickCount++;
                        y += mClockPIcDim.height+mClockPicSpace;
                        mProgressIndicator.repaint();
                    } else {
                        tickCount = 0;
                        y = 0;
                    }
                }
            };
            
            // schedule the timer task
            timer.schedule(task, 0, 300);
        }        
    }
    
    protected void endPainting(){
        mEnd = true;
        
        if ( timer != null ){
            // A cancelled Timer cannot be reused, so the field is cleared and the next
            // startPainting creates a new one.
            timer.cancel();
        }
        
        timer = null;
    }
    
    /**
     * Listens to changes of the progress indicator property. A value of -1 stops the animation,
     * any other value is the percentage to show.
     */
    public void propertyChange(PropertyChangeEvent pce) {
        super.propertyChange( pce );
        
        String propName = pce.getPropertyName();
        if ("progressindicator".equals(propName)) {
            // The new value must be a non-null Integer, because unboxing a null throws.
            if ((Integer)pce.getNewValue() == -1 ){
                endPainting();
            }
            else {
                startPainting((Integer)pce.getNewValue() );
            }
        }
    }
}
