package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasResourceConsumerI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_stretch;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseListener;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*
 * This panel is able to draw a picture.
 * The picture is delivered by the personas manager.
 * Stretching and alignment are supported.
 * The displayed picture is also used for computing the preferredSize.
 */
public class PersonasPicturePanel extends SAPPanel
  implements PersonasResourceConsumerI<Image>,
             PersonasStyleI
{

  private String mOriginalUrlStr; // The url as given before modifications
  private Image mOriginalImage;   // The picture without any modifications.
  /**
   * Null whenever the panel size, stretch mode or original image changes; adjustImage() rebuilds
   * it lazily and ImagePanel draws only this field.
   */
  private Image mWorkImage;       // The picture modified by stretching

  private JScrollPane mScrollPane = null;
  private ImagePanel mImagePanel = null; // draws the image

  private PersonasEnum_stretch mSTRETCHMODE = PersonasEnum_stretch.NONE;

  // Horizontal image alignment.
  // If null CENTER is used for FIT or FILL and LEFT for the other stretch modes
  private PersonasEnum_horizontalAlign mHorizontalAlignment = null;

  // Vertical image alignment.
  // If null MIDDLE is used for FIT or FILL and TOP for the other stretch modes
  private PersonasEnum_verticalAlign mVerticalAlignment = null;

  /**
   * Shared tracker holding the scaled image being waited for under ID 0, so waitForID(0) blocks
   * until the latest scaled instance is fully produced.
   */
  private MediaTracker mScaledImageTracker = null;

  /*
   * Stores the personas style information for this image.
   */
  private Map<Integer, Map<Integer, String>> mPersonasStyles  = null;
  

  public PersonasPicturePanel() {
    mScaledImageTracker = new MediaTracker(this);
    this.setLayout(new BorderLayout());
    mImagePanel = new ImagePanel();

    // The image panel is the viewport view; with stretch mode NONE the scroll bars show when the
    // picture exceeds the panel.
    mScrollPane = new JScrollPane(mImagePanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    mScrollPane.getViewport().add(mImagePanel);
    add(mScrollPane, BorderLayout.CENTER);
    mScrollPane.setBorder(null);

    // All layers are non-opaque so the parent's background shows around an image smaller than the
    // panel.
    mScrollPane.setOpaque(false);
    mScrollPane.getViewport().setOpaque(false);

    mImagePanel.setOpaque(false);
    mImagePanel.setBorder(null);
    setBorder(null);

    setOpaque(false);
  }

  /**
   * Adds the specified listener to the image panel.
   *
   * @param l A MouseListener that will process the mouse events of the image.
   */
  public synchronized void addMouseListener(MouseListener l) {
    /*
     * Note: The MouseListener is added to the ImagePanel only, i.e. the image processes the mouse events.
     */
    mImagePanel.addMouseListener(l);
  }

  public void setImageUrl(String urlString, PersonasManager personasManager) {

    // Reloading is skipped for an unchanged url, which keeps the already delivered image; the url
    // is still stored afterwards in both branches.
    if (mOriginalUrlStr != null &&
        mOriginalUrlStr.equals(urlString)) {
      if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.setImageUrl() url did not change no loadImage: " + urlString);
    }
    else {
      if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.setImageUrl(): " + urlString);
      // The image is delivered via setPersonasResourceCallback()
      personasManager.loadImage(urlString, this, null);

    }

    mOriginalUrlStr = urlString;
  }

  /**
   * Receives the loaded image.
   */
  public void setPersonasResourceCallback(String url, Image image, Object cookie) {

    // A null image is accepted; adjustImage() then leaves mWorkImage null and nothing is painted.
    if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.setPersonasImage(): " + (image == null ? "image==null" : "" )  + " url: <" + url + ">");

    mOriginalImage = image;

    // The cached work image must be dropped first, otherwise adjustImage() keeps the scaled
    // version of the previous picture.
    forceAdjust();
    adjustImage();

    mImagePanel.revalidate();
    mImagePanel.repaint();

  }

  public void setStretch(PersonasEnum_stretch stretch) {
    if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.setStretch(): " + stretch);

    // Relies on the ordinal order NONE, STRETCH, FIT, FILL; reordering the enum changes which
    // modes scroll.
    switch (stretch.ordinal()) {
      case 0: // NONE
        setScroll(true);
        break;
      case 1: // STRETCH
      case 2: // FIT
      case 3: // FILL
        setScroll(false);
        break;
      default:  
        // NOTE Unexpected enumeration value.
        // This is no error. The developer should solve the task to implement
        // the new enumeration value !
        setScroll(true);
        break;
    }

    // Compared before mSTRETCHMODE is assigned, so the old mode is still visible here; the image
    // is rescaled only on a real change.
    if (!mSTRETCHMODE.equals(stretch)) {
      forceAdjust();
    }

    mImagePanel.revalidate();

    // Assigned last, after the comparison above; the image is actually rescaled on the next
    // doLayout().
    mSTRETCHMODE = stretch;
  }

  public void setHorizontalAlignment(PersonasEnum_horizontalAlign alignment) {
    if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.setHorizontalAlignment(): " + alignment);
    mHorizontalAlignment = alignment;
  }

  public void setVerticalAlignment(PersonasEnum_verticalAlign alignment) {
    if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.setVerticalAlignment(): " + alignment);
    mVerticalAlignment = alignment;
  }

  public void doLayout() {
    // Scaling happens before the children are laid out so ImagePanel's preferred size already
    // reflects the new work image.
    adjustImage();
    super.doLayout();
  }

  public void setBounds(int x, int y, int width, int height) {

    if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.setBounds() " + x + "/" + y + " - " + width + "/" + height);

    super.setBounds(x, y, width, height);

    // Any bounds change drops the work image, since STRETCH, FIT and FILL depend on the panel
    // size.
    forceAdjust();
  }

  public void setSize(Dimension d) {

    if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.setSize() " + d);
    super.setSize(d);

    // Only rescales when the resulting size differs from the requested one.
    if (!getSize().equals(d)) {
      forceAdjust();
    }
  }

  public void paint(Graphics g) {
    super.paint(g);
    if (T.race("PERSONASIMAGE2")) {
      g.setColor(Color.red);
      g.drawRect(0,0, getWidth()-1, getHeight()-1);
    }
  }

  private void forceAdjust() {
    mWorkImage = null;
  }

  /**
   * Adjusts the image scaling it according to the component bounds.
   * Does nothing if the image is already in proper size.
   */
  private void adjustImage() {

    if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.adjustImage() STRETCHMODE: " + mSTRETCHMODE + ", image: " + mOriginalImage);

    // A zero width or height is skipped, which also keeps the FIT and FILL factors below from
    // dividing by zero.
    if ((mWorkImage == null) && (mOriginalImage != null) && (getWidth() > 0) && (getHeight() > 0)) {

      switch (mSTRETCHMODE.ordinal()) {
        case 0: // NONE
          mWorkImage = mOriginalImage;
          break;
        case 1: // STRETCH
          mWorkImage = mOriginalImage.getScaledInstance(getWidth(), getHeight(), Image.SCALE_FAST);
          break;
        case 2: { // FIT
          // Scaling in a ratio that keeps the aspect!
          float scaleFactorWidth = (float)mOriginalImage.getWidth(null)  / (float)getWidth();
          float scaleFactorHeight = (float)mOriginalImage.getHeight(null)  / (float)getHeight();
          // FIT scales by the larger factor so the whole image fits. Example above: width wins,
          // result 200x100.
          if (scaleFactorWidth > scaleFactorHeight) {

            // Scale via width factor
            int scaledHeight = (int)((float)mOriginalImage.getHeight(null) / scaleFactorWidth);
            mWorkImage = mOriginalImage.getScaledInstance(getWidth(), scaledHeight, Image.SCALE_FAST);
          }
          else {
            // Scale via height factor
            int scaledWidth  = (int)((float)mOriginalImage.getWidth(null)  / scaleFactorHeight);
            mWorkImage = mOriginalImage.getScaledInstance(scaledWidth, getHeight(), Image.SCALE_FAST);
          }
          break;
        }
        case 3: { // FILL
          // Scaling in a ratio that keeps the aspect!
          float scaleFactorWidth = (float)mOriginalImage.getWidth(null)  / (float)getWidth();
          float scaleFactorHeight = (float)mOriginalImage.getHeight(null)  / (float)getHeight();
          // FILL scales by the smaller factor so the panel is fully covered and the overflow is
          // clipped. Example above: height wins, result 400x200.
          if (scaleFactorWidth < scaleFactorHeight) {
            // Scale via width factor
            int scaledHeight = (int)((float)mOriginalImage.getHeight(null) / scaleFactorWidth);
            mWorkImage = mOriginalImage.getScaledInstance(getWidth(), scaledHeight, Image.SCALE_FAST);
          }
          else {
            // Scale via height factor
            int scaledWidth  = (int)((float)mOriginalImage.getWidth(null)  / scaleFactorHeight);
            mWorkImage = mOriginalImage.getScaledInstance(scaledWidth, getHeight(), Image.SCALE_FAST);
          }
          break;
        }
        default:
          // NOTE Unexpected enumeration value.
          // This is no error. The developer should solve the task to implement
          // the new enumeration value !
          mWorkImage = mOriginalImage;
          break;

      }
      // Wait until the scaled image is completely loaded before it is used.
      if (mWorkImage != null) {
        if (T.race("PERSONASIMAGE")) T.race("PERSONASIMAGE", "PersonasPicturePanel.adjustImage() mWorkImage!=null");
        try {
          // getScaledInstance produces pixels asynchronously; waiting here makes getWidth(null)
          // and getHeight(null) return real sizes for layout and alignment. This blocks the
          // calling thread until done.
          mScaledImageTracker.addImage(mWorkImage, 0);
          mScaledImageTracker.waitForID(0);
        }
        catch (InterruptedException e) {
          // On interruption the work image is kept even if not fully loaded.
          T.raceError("PersonasPicturePanel.adjustImage(): exception occured.", e);
        }
        finally {
          mScaledImageTracker.removeImage(mWorkImage, 0);
        }
      }
    }
  }

  // Inner class ImagePanel /////////////////////////////
  private class ImagePanel extends JPanel {

    /**
     * Drives the scroll pane extent: the work image size if present, else the original size, else
     * 0x0.
     */
    public Dimension getPreferredSize() {
      Dimension drawSize =  new Dimension(0,0);
      if (mWorkImage != null) {
        drawSize =  new Dimension(mWorkImage.getWidth(null),mWorkImage.getHeight(null));
      }
      else if (mOriginalImage != null) {
        drawSize =  new Dimension(mOriginalImage.getWidth(null),mOriginalImage.getHeight(null));
      }
      return drawSize;
    }

    public void paintComponent(Graphics g) {

      super.paintComponent(g);

      if (mWorkImage != null) {
        g.drawImage(mWorkImage, computeX(), computeY(), mWorkImage.getWidth(null), mWorkImage.getHeight(null), this);
      }
    }

    private int computeX() {
      int x = 0;

      PersonasEnum_horizontalAlign align = mHorizontalAlignment;

      // LEFT is used for stretch modes other than FIT or FILL if not set otherwise
      if (mHorizontalAlignment == null) {
        if (mSTRETCHMODE == PersonasEnum_stretch.FIT || mSTRETCHMODE == PersonasEnum_stretch.FILL) {
          align = PersonasEnum_horizontalAlign.CENTER;
        }
        else {
          align = PersonasEnum_horizontalAlign.LEFT;
        }
      }

      int width = PersonasPicturePanel.this.getWidth();
      // Only called from paintComponent after the null check on mWorkImage.
      int picWidth = mWorkImage.getWidth(null);

      switch (align.ordinal()) {
        case 0: // LEFT
          x = 0;
          break;
        case 1: // CENTER
          // Can be negative when the picture is wider than the panel, e.g. FILL; the image then
          // overflows equally on both sides. Example: panel 200, picture 300 gives x = -50.
          x = (width - picWidth) / 2;
          break;
        case 2: // RIGHT
          x = (width - picWidth);
          break;
        default: 
          // NOTE Unexpected enumeration value.
          // This is no error. The developer should solve the task to implement
          // the new enumeration value !
          x = 0;
          break;
      }

      return x;
    }

    private int computeY() {
      int y = 0;
      PersonasEnum_verticalAlign align = mVerticalAlignment;

      // TOP is used for stretch modes other than FIT or FILL if not set otherwise
      if (mVerticalAlignment == null) {
        if (mSTRETCHMODE == PersonasEnum_stretch.FIT || mSTRETCHMODE == PersonasEnum_stretch.FILL) {
          align = PersonasEnum_verticalAlign.MIDDLE;
        }
        else {
          align = PersonasEnum_verticalAlign.TOP;
        }
      }

      int height = PersonasPicturePanel.this.getHeight();
      // Only called from paintComponent after the null check on mWorkImage.
      int picHeight = mWorkImage.getHeight(null);

      switch (align.ordinal()) {
        case 0: // TOP
          y = 0;
          break;
        case 1: // MIDDLE
          // Negative for pictures taller than the panel, centering the overflow. Example: panel
          // 100, picture 160 gives y = -30.
          y = (height - picHeight) / 2;
          break;
        case 2: // BOTTOM
          y = (height - picHeight);
          break;
        default:  
          // NOTE Unexpected enumeration value.
          // This is no error. The developer should solve the task to implement
          // the new enumeration value !
          y = 0;
          break;
      }

      return y;
    }

  }
  // END Inner class ImagePanel /////////////////////////////

  /**
   * Checks whether a Scrollbar is visible.<br/>
   * Note: By default scroll is enabled in the constructor.
   *
   * @return <code>true</code> whether scroll is enabled otherwise <code>false</code>.
   */
  public boolean isScroll() {
    // Both policies are always set together in setScroll(), so the horizontal one alone represents
    // the state.
    return mScrollPane.getHorizontalScrollBarPolicy() != JScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
  }

  /**
   * Sets whether a Scrollbar becomes visible.<br/>
   * Note: By default scroll is enabled in the constructor.
   *
   * @param scroll Boolean (if false the scrollbars are hidden, if true scrollbars are shown where necessary).
   */
  public void setScroll(Boolean scroll) {
    // A null argument disables scrolling, as false does.
    boolean sc = false;
    if (scroll != null) {
      sc = scroll.booleanValue();

    }
    if (sc) {
      mScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      mScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    }
    else {
      mScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      mScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
  }

  public void setToolTipText(String text) {
    mImagePanel.setToolTipText(text);
  }

  public String getToolTipText() {
    return mImagePanel.getToolTipText();
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.personas.PersonasStyleI#setPersonasStyles(java.util.Map)
   */
  public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
    
    mPersonasStyles = personasStyles;
    
    if (mPersonasStyles != null) {
      // The old and new values are always different, so every call fires a change event, even when
      // the same map is set again.
      firePropertyChange("personas", true, false);
    } else {
      firePropertyChange("personas", false, true);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.personas.PersonasStyleI#getPersonasStyles()
   */
  public Map<Integer, Map<Integer, String>> getPersonasStyles() {
    return mPersonasStyles;
  }

}
