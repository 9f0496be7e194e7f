package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.graphics.animation.BasicAnimationI;
import com.sap.plaf.graphics.animation.BasicAnimator;
import com.sap.plaf.graphics.animation.BasicDoAnimationI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * This class animates a JPanel if its position changes. As a side effect the
 * animation is done for all contained children.
 */
public class AnimatedView extends JPanel
{
  /**
   * Created anew for every animation; a stop goes through the current instance only.
   */
  private AnimatedViewAnimator mAnimator;
  /**
   * Set true only by animationStart, so setLocation and prepareAnimation ignore calls until the
   * animator reports the start.
   */
  private boolean mAnimationRunning = false;

  // image with the view used for the animation
  private BufferedImage mViewImage;

  // remember last location
  private Point mPreviousLocation;
  
  // suppress painting for special cases
  private boolean mSupressPainting;

  // Nexgen Graphics
  private Graphics2D m2Dg;

  // fraction value used for interpolation
  public float mFraction;
  
  // animation time
  private int mMaxAnimationTime = -1;
  /**
   * A value of -1 means unset; the animator then falls back to its own default.
   */
  private int mAnimationDelay = -1;
  private float mAcceleration = -1;
  private float mDeceleration = -1;
  
  public void setAnimationTime(int animationTime, int delay){
    mMaxAnimationTime = animationTime;
    mAnimationDelay = delay;
  }

  public void setAnimationAcceleration(float accel, float decel){
    mAcceleration = accel;
    mDeceleration = decel;
  }
  
  /**
   * The previous location is stored before the move so paintImageOnly can slide from the old x to
   * the new x. While an animation runs, moves are dropped entirely, not queued.
   */
  public void setLocation(int x, int y){
    if(!mAnimationRunning){
      mPreviousLocation = getLocation();
      super.setLocation(x,y);
      startAnimation();
    }
  }
  
  /**
   * Prepare for animation but don't start it immediately.
   */
  public void prepareAnimation(){
    // The snapshot must be taken before the move, while the content still shows the old state.
    // Painting stays suppressed until animationStart clears the flag.
    if(!mAnimationRunning){
      snapshot();
      mSupressPainting = true;
    }
  }
  
  /**
   * Start animation.
   */
  public void startAnimation(){
    // Setting the client property "suppressanimation" to any non-null value skips the animation.
    // The location has already changed at that point.
    if(getClientProperty("suppressanimation") == null){
      mAnimator = new AnimatedViewAnimator();
      mAnimator.start();    
    }else{
      mSupressPainting = false;
      repaint();
    }
  }
  

  /**
   * @return true if the animation framework is working.
   */
  public boolean isAnimationRunning() {
    return mAnimationRunning;
  }
  
  /**
   * When the size of the panel change we need to get a new snapshot.
   */
  public void setBounds(int x, int y, int width, int height){
    Dimension oldDimension = getSize();
    super.setBounds(x, y, width, height);
    // The image is reallocated only on a real size change, so a pure move keeps the snapshot.
    // Before the first non-empty size mViewImage is null, and a zero width or height keeps the
    // previous image because the BufferedImage constructor would throw.
    if (((oldDimension.width != getWidth()) || (oldDimension.height != getHeight())) && (getWidth() > 0) && (getHeight() > 0)) {
      mViewImage = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
      m2Dg = mViewImage.createGraphics();
    }
  }  

  private void snapshot(){
    // Use Nexgen Graphics
    UIUtils.updateRenderingHints(m2Dg);
    // m2Dg is null until setBounds has created the image, so a snapshot taken earlier has nothing
    // to draw into.
    super.paint(m2Dg);
  }

  public void paint(Graphics g){
    // Only a horizontal move uses the image. A purely vertical move, or one with no change, paints
    // live.
    if( ((mAnimationRunning) || (mSupressPainting)) && (mPreviousLocation != null) && (mPreviousLocation.x - getLocation().x != 0)){
      paintImageOnly(g);
    }else{
      super.paint(g);
    }
  }
  
  public void paintImageOnly(Graphics g){
    if(mViewImage != null){
      Graphics2D g2D = (Graphics2D) g;
      // Worked example: a move from x=100 to x=40 gives delta -60. At fraction 0.5 the value is
      // -30, so the source window starts at -30 and the content appears shifted by half the
      // distance. At fraction 1 the offset is 0, the final position.
      int delta = getLocation().x - mPreviousLocation.x;
      int value = (int) (mFraction * delta);
      g2D.drawImage(mViewImage, 0, 0, getWidth(), getHeight(), delta-value, 0, getWidth()+delta-value, getHeight(), null);
    }
  }
  
  
  public class AnimatedViewAnimator implements BasicDoAnimationI, BasicAnimationI{
    private BasicAnimator mAnimator = null;

    public AnimatedViewAnimator(){
      
    }
    
    public void start(){
      startAnimator();
    }

    public void stop(){
      // This assumes start was called first; before that mAnimator is null.
      mAnimator.stopAnimation();
      animationEnd();
    }
    
    public float getFraction() {
      return mFraction;
    }

    public void animate(float fraction){
      mFraction = fraction;
      repaint();
    }


    public void animationStart() {
      mAnimationRunning = true;
      mSupressPainting = false;
    }

    public void animationEnd() {
      mAnimationRunning = false;
      mSupressPainting = false;
      // The fraction is reset so any later paint of the image starts at the previous location.
      mFraction = 0f;
      // Revalidating and repainting after the end brings live children back in place of the
      // snapshot.
      revalidate();
      repaint();
    }
    
    
  /**
   * Create a new animator, configure it with the view's animation settings (or the defaults) and start it.
   */
    private void startAnimator(){
      mAnimator = new BasicAnimator(this, this);      
      // The defaults are 600 for the time, 0 for the delay, and 0.3 for both acceleration and
      // deceleration.
      int maxAnimationtime = (mMaxAnimationTime!=-1) ? mMaxAnimationTime : 600;
      int delayTime = (mAnimationDelay!=-1) ? mAnimationDelay : 0;      
      float acceleration = (mAcceleration!=-1f) ? mAcceleration : 0.3f;
      float deceleration = (mDeceleration!=-1f) ? mDeceleration : 0.3f;
      mAnimator.setAnimationTime(maxAnimationtime, delayTime);
      mAnimator.setAnimationAcceleration(acceleration, deceleration);
      mAnimator.startAnimation();
    }

  }
}
