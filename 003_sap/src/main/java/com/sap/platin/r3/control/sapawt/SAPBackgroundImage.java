package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.common.UIUtils;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasResourceConsumerI;
import com.sap.platin.r3.personas.api.PersonasEnum_backgroundRepeat;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_stretch;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.r3.personas.api.PersonasPropGroup_BACKGROUND_IMAGEI;
import com.sap.platin.trace.T;

import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/*
 * Base function for component background image support.
 * 
 * Client properties set on the component:
 *   backgroundimage            Image
 *   backgroundimageurl         String
 *   backgroundstretch          UIUtils.STRETCHMODE
 *   backgroundrepeat           Boolean
 *   backgroundhorizontalalign  Integer
 *   backgroundverticalalign    Integer
 */
public class SAPBackgroundImage {

  /** The panel including the background**/
  private JComponent mComp;
  
  /** The backgroundimageUrl as delivered by Personas (last call) **/
  private String mBackgroundImageUrl;

  /** The backgroundimage**/
  private Image mBackgroundImage;
  
  /** 
   * Horizontal alignment (a value from SwingConstants)
   */
  private Integer mBackgroundHorizontalAlign;

  /** 
   * Vertical alignment (a value from SwingConstants)
   */
  private Integer mBackgroundVerticalAlign;
  
  /** Background is drawn within the panel in a tile wise form **/
  private Boolean mBackgroundImageRepeat;

  /** How the background image acts when the panel is scaled. **/
  private UIUtils.STRETCHMODE mBackgroundImageStretch;
  
  /**
   * Passed as the load cookie so setPersonasImage() can tell a background image delivery from
   * other resources.
   */
  protected static enum imageType { BACKGROUND };
  
  public SAPBackgroundImage(JComponent comp) {
    mComp = comp;
  }
  
  /**
   * Support for personas properties for styling of the background image.
   * <p>
   * It handles raw personas data accessible through the <code>PropGroup</code>
   * objects.
   *  
   * @param comp A component supporting a {@link SAPBackgroundImage} object.
   * @param pd The personas group or <code>null</code>. If its <code>null</code>
   *            the background image gets removed by styling {@link SAPBackgroundImage}.
   * @param pManager The external manager object
   */
  public static void setupBackgroundImage(SAPBackgroundImageCompI comp, PersonasPropGroup_BACKGROUND_IMAGEI pd, PersonasManager pManager) {
    
    // Every path below writes all five settings, so no stale value survives a style change.
    SAPBackgroundImage sapBackImage = comp.getSAPBackgroundImage();

    /*
     * Sets the element of the style object according to the personas properties.
     */
    if (pd != null) {
      
      if (T.race("PERSONASBACK")) {
        T.race("PERSONASBACK", "SAPBackgroundImageUtil.setupBackground(...) for: " + comp.getClass());
        T.race("PERSONASBACK", "  url    : " + pd.getBackgroundImage());
        T.race("PERSONASBACK", "  repeat : " + pd.getBackgroundRepeat());
        T.race("PERSONASBACK", "  stretch: " + pd.getBackgroundStretch());
        T.race("PERSONASBACK", "  align  : " + pd.getBackgroundHorizontalAlign() + " / " + pd.getBackgroundVerticalAlign());
      }
            
      if (pd.getBackgroundImage() != null) {
      
        // String.valueOf is used since the getter's value is not taken to be a String.
        sapBackImage.setBackgroundUrl(String.valueOf(pd.getBackgroundImage()), pManager);
        sapBackImage.setBackgroundStretch(personasToSwing(pd.getBackgroundStretch()));
        sapBackImage.setBackgroundRepeat(personasToSwing(pd.getBackgroundRepeat()));
        sapBackImage.setBackgroundHorizontalAlign(personasToSwing(pd.getBackgroundHorizontalAlign()));
        sapBackImage.setBackgroundVerticalAlign(personasToSwing(pd.getBackgroundVerticalAlign()));
      }
      else {
        // An empty image group clears everything exactly like a missing group.
        sapBackImage.setBackgroundUrl(null, null);                  // No backgroundimage
        sapBackImage.setBackgroundStretch(null);           // No default 
        sapBackImage.setBackgroundRepeat(null);            // No default
        sapBackImage.setBackgroundHorizontalAlign(null);   // No default
        sapBackImage.setBackgroundVerticalAlign(null);     // No default
      }
    }
    else {
      
      sapBackImage.setBackgroundUrl(null, null);                  // No backgroundimage
      sapBackImage.setBackgroundStretch(null);           // No default 
      sapBackImage.setBackgroundRepeat(null);            // No default
      sapBackImage.setBackgroundHorizontalAlign(null);   // No default
      sapBackImage.setBackgroundVerticalAlign(null);     // No default
    }
  }
 
  /**
   * Null stays null so "no setting" differs from an explicit NONE; unknown values map to NONE.
   */
  private static UIUtils.STRETCHMODE personasToSwing(PersonasEnum_stretch stretch) {

    UIUtils.STRETCHMODE ret = null;

    if (stretch != null) {
      switch (stretch.ordinal()) {
        case 1: // STRETCH
          ret = UIUtils.STRETCHMODE.STRETCH;
        break;
        case 2: // FIT
          ret = UIUtils.STRETCHMODE.FIT;
        break;
        case 3: // FILL
          ret = UIUtils.STRETCHMODE.FILL;
          break;
        default:  // NONE
          ret = UIUtils.STRETCHMODE.NONE;
        break;  
      }
    }
    return ret;
  }

  /**
   * Only REPEAT maps to TRUE; every other value yields null, never FALSE.
   */
  private static Boolean personasToSwing(PersonasEnum_backgroundRepeat repeat) {
    Boolean ret = null;

    if (repeat != null) {
      if (repeat.equals(PersonasEnum_backgroundRepeat.REPEAT)) {
        ret = Boolean.TRUE;
      }
    }

    return ret;    
  }
  
  /**
   * Converts to SwingConstants values for the client property; null stays null.
   */
  private static Integer personasToSwing(PersonasEnum_horizontalAlign align) {

    Integer ret = null;
    
    if (align != null) {
      switch (align.ordinal()) {
        case 0:  // LEFT is default
          ret = SwingConstants.LEFT;   // = 2
          break;
        case 1:  // CENTER
          ret = SwingConstants.CENTER;  // = 0
          break;
        case 2:  // RIGHT
          ret = SwingConstants.RIGHT;   // = 4
          break;
        default:  
          // NOTE Unexpected enumeration value.
          // This is no error. The developer should solve the task to implement
          // the new enumeration value !
          ret = SwingConstants.LEFT;   // = 2
          break;
      }
    }

    return ret; 
  }
  
  /**
   * MIDDLE maps to SwingConstants.CENTER, since there is no separate vertical middle constant.
   */
  private static Integer personasToSwing(PersonasEnum_verticalAlign align) {

    Integer ret = null;
    if (align != null) {
      switch (align.ordinal()) {
        case 0:     // TOP is default
          ret = SwingConstants.TOP;     // = 1
          break;
        case 1:     // MIDDLE
          ret = SwingConstants.CENTER;      // = 0
          break;
        case 2:     // BOTTOM
          ret = SwingConstants.BOTTOM;     // = 3
          break;
        default:  
          // NOTE Unexpected enumeration value.
          // This is no error. The developer should solve the task to implement
          // the new enumeration value !
          ret = SwingConstants.TOP;     // = 1
          break;
      }
    }
    return ret; 
  }  




  /**
   * Sets the url for the background image of the current component and loads the image.
   * 
   * @param url The url for the background image or <code>null</code> if no background image is given.
   * @param pManager The manager loading the image.
   */
  public void setBackgroundUrl(String url, PersonasManager pManager) {
    // A null current url always passes, so clearing repeatedly calls setPersonasImage(null, ...)
    // each time.
    if ((mBackgroundImageUrl == null) || (!mBackgroundImageUrl.equals(url))) {
      mBackgroundImageUrl = url;
      // The component must implement PersonasResourceConsumerI<Image> or this cast fails at run
      // time; the image arrives later through its callback.
      if (url != null) 
        pManager.loadImage(url, (PersonasResourceConsumerI<Image>)mComp, imageType.BACKGROUND);
      else
        setPersonasImage(null, null, imageType.BACKGROUND);          
      // Stores the url at once, while the image client property is set only when loading finishes.
      mComp.putClientProperty("backgroundimageurl", mBackgroundImageUrl);
    }
  }

 /*
  * Determines the stretchmode for the background image of the current component.
  */
  public void setBackgroundStretch(UIUtils.STRETCHMODE stretch) {
    // A null current value always passes, so a null setting is republished on each call.
    if ((mBackgroundImageStretch == null) || (!mBackgroundImageStretch.equals(stretch))) {
      mBackgroundImageStretch = stretch;    // null is a possible value
      mComp.putClientProperty("backgroundstretch", mBackgroundImageStretch);
    } 
  }
  
 /*
  * Determines whether the background image of the current component is painted in a repeated manner.
  */
  public void setBackgroundRepeat(Boolean repeat) {
    if ((mBackgroundImageRepeat == null) || (!mBackgroundImageRepeat.equals(repeat))) {
      mBackgroundImageRepeat = repeat;    // null is a possible value
      mComp.putClientProperty("backgroundrepeat", mBackgroundImageRepeat);
    } 
  }
 
 /*
  * Sets the horizontal alignment in which the background image is arranged.
  */
  public void setBackgroundHorizontalAlign(Integer backgroundHorizontalAlign) {
    if ((mBackgroundHorizontalAlign == null) || (!mBackgroundHorizontalAlign.equals(backgroundHorizontalAlign))) {
      mBackgroundHorizontalAlign = backgroundHorizontalAlign;    
      mComp.putClientProperty("backgroundhorizontalalign", mBackgroundHorizontalAlign);
    } 
  }
 
  /*
  * Sets the vertical alignment in which the background image is arranged.
   */
  public void  setBackgroundVerticalAlign(Integer backgroundVerticalAlign) {
    if ((mBackgroundVerticalAlign == null) || (!mBackgroundVerticalAlign.equals(backgroundVerticalAlign))) {
      mBackgroundVerticalAlign = backgroundVerticalAlign;   
      mComp.putClientProperty("backgroundverticalalign", mBackgroundVerticalAlign);
    } 
  }
 
  /*
   * Sets the loaded background image of the current component.
   */
   public void  setPersonasImage(String url, Image image, Object cookie) {
     // Deliveries with any other cookie are ignored.
     if (imageType.BACKGROUND.equals(cookie)) {
       mBackgroundImage= image;    
       mComp.putClientProperty("backgroundimage", mBackgroundImage);
     } 
  }
  
 
}
