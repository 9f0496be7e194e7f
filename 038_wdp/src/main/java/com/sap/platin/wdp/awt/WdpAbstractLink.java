package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.wdp.api.Standard.LinkDesign;
import com.sap.platin.wdp.api.Standard.LinkSize;
import com.sap.platin.wdp.api.Standard.LinkType;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Standard.LinkViewI;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.text.View;

/**
 * Abstract implementation of the Link renderer.
 */
public abstract class WdpAbstractLink extends WdpAbstractLinkBase implements
    PropertyChangeListener, LinkViewI, WdpComponentSizeI, 
    AccessKeyComponentI, ContextMenuHandlerI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpAbstractLink.java#3 $";

    /**
     * Property name fired by setSize.
     */
    public final static String  SIZE_CHANGED_PROPERTY = "size";

    /**
    * Defines whether a link should be an application link like "Basic Data" or a
    * navigation link like "Back to the anchor". (Default is Navigation).
    */    
    private LinkType    mLinkType   = LinkType.NAVIGATION;

    /**
    * Position of image and text (Default is true; Image is first).
    */
    private boolean mImageFirst = true;
    
    private LinkSize mSize = LinkSize.STANDARD;

    /**
    * Image. 
    */
    private Dimension    mImageDimension   = null;
    private ImageIcon   mImage = null;
    private LinkDesign mDesign = null;

    // init = constructor
    public void init() {
        super.init();
        setHorizontalAlignment(SwingConstants.LEFT);
        // We register this as listener for changes of the model
        addPropertyChangeListener(this);
        if (getModel() != null)
            getModel().addChangeListener(this);

        // Convenience settings
        setLink(true);                              // Decoration
        setContentAreaFilled(false);           
        setTransparent(true);
        setHTMLRendering(true);                     // CSS LinkStyle
    }

    protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
        EventListener listeners[] = listenerList.getListeners(WdpStateChangedListener.class);
        for (int i = listeners.length-1; 0 <= i; i--) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
        }
    }

    public void handleContextMenu(int x, int y) {
      // The event code -1000 marks a context menu request with x and y as parameters, the same
      // protocol as the label renderer.
      WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
      ev.addParameter(new Integer(x));
      ev.addParameter(new Integer(y));
      fireWdpStateChanged(ev);
    }

    /**
    * Defines whether a link should be an application link like "Basic Data" or a
    * navigation link like "Back to the anchor". (Default is Navigation).
    */  
    public LinkType getType() {
        return mLinkType;
    }

    /**
    * Setter-method for CST layer.
    */    
    public void setType(LinkType linkType) {
        LinkType oldLinkType = mLinkType;
        mLinkType = linkType;
        // The event is fired even when the value did not change. The base class filters unchanged
        // values, and propertyChange then re-renders the text.
        firePropertyChange("linktype", oldLinkType, mLinkType);

        // The type is used for painting
        if (oldLinkType != mLinkType) {
            repaint();
        }
    }

    /**
    * Setter-method for CST layer.
    */
    public void setImageAlt(String imageAlt) {
      // Only an ImageIcon can carry a description. Any other icon type ignores the alt text.
      Icon img = getIcon();
      if (img instanceof ImageIcon) {
          ((ImageIcon)img).setDescription(imageAlt);
      }
    }

    /**
     * Set the text direction for this component.
     * @param textDirection the text direction.
     */
    public void setTextDirection(TextDirection textDirection) {
        // Throws a NullPointerException for null. INHERIT sets only the client property and leaves
        // the orientation unchanged.
        this.putClientProperty ("textdirection", textDirection.stringValue());

        // For better rendering and accessibility (screen readers) we
        // also set the component orientation.
        if (textDirection != TextDirection.INHERIT) {
          this.setComponentOrientation(textDirection == TextDirection.RTL
                                      ? ComponentOrientation.RIGHT_TO_LEFT
                                      : ComponentOrientation.LEFT_TO_RIGHT);
        }
    }

    /**
    * Setter-method for CST layer.
    */
    public void setImageFirst(boolean b) {
      mImageFirst = b;
      // With the image first, the text sits to the right of the icon.
      if (mImageFirst) {
        setHorizontalTextPosition(SwingConstants.RIGHT);           
      }
      else {
        setHorizontalTextPosition(SwingConstants.LEFT);
      }
    }    

    /**
    * Setter-method for CST layer.
    */    
    public void setImage(Object icon) {  
        // Anything other than an ImageIcon, including null, clears the image.
        if (icon instanceof ImageIcon) {
            mImage = (ImageIcon) icon;
        } else
        {
            mImage = null;
        }
        setupImage();
    }

    /**
    * Setter-method for CST layer.
    */
    public void setImageDimension(Dimension dim) {
      mImageDimension = dim;
      setupImage();
    }

    /**
     * Defines how the image and the text are rendered
     */
    public void setupImage() {
        if (mImage != null) {
            if (mImageDimension != null) {
                if (mImageDimension.width == 0 && mImageDimension.height == 0) {
                    setIcon(mImage);
                } else if (mImageDimension.width == 0) {
                    setIcon(new ImageIcon(mImage.getImage().getScaledInstance(mImage.getIconWidth(), mImageDimension.height, Image.SCALE_DEFAULT)));
                } else if (mImageDimension.height == 0) {
                    setIcon(new ImageIcon(mImage.getImage().getScaledInstance(mImageDimension.width, mImage.getIconHeight(), Image.SCALE_DEFAULT)));
                } else {
                    setIcon(new ImageIcon(mImage.getImage().getScaledInstance(mImageDimension.width, mImageDimension.height, Image.SCALE_DEFAULT)));
                }
            } else {
                setIcon(mImage);
            }
        } else {
            setIcon(null);
        }
    }

    /**
    * Setter-method for CST layer.
    */
     @Override
    public void setSize(LinkSize size) {
       LinkSize oldValue = mSize;
       mSize = size;
       firePropertyChange(SIZE_CHANGED_PROPERTY, oldValue, mSize);
    }

     @Override
     public void setDesign(LinkDesign design) {
       LinkDesign oldValue = mDesign;
       mDesign = design;
       firePropertyChange("design", oldValue, mDesign);
     }

     public LinkDesign getDesign() {
       return mDesign;
     }

    /**
    * Getter-method for AWT control layer.
    */
    public LinkSize getAWTSize() {
        return mSize;
    }

    /**
     * Return the virtual size of the object
     * @param width the width in pixel
     * @param height the height in pixel
     * @return the virtual dimension
     */
    public Dimension getWdpSize(int width, int height) {
        // The HTML view is fetched but does not affect the result. The result is the Swing
        // preferred size, whatever arguments are passed.
        View v = (View) getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);

        return super.getPreferredSize();
    }

    /**
    * We deal with certain property changes of this component to update parameters
    * of rendering.
    * - The 'linkType' property  (see field mLinkType)
    * - The 'model' property
    */     
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();

        // In case the link type is changed, the presentation has to update.
        // Since the LinkStyle is achieved by CSS based mechanisms, we have to re-render the text.
        if ("linktype".equals(propName)
                || "font".equals(propName)
                || "wrapping".equals(propName)) {
            setText(mWdpText);
        }

        // If the model changes we must remove this from as change listener from the old model
        // and add this as change listener to the new model from the event.
        if ("model".equals(propName)) {
            Object val = evt.getOldValue();
            if (val != null && val instanceof ButtonModel) {
                ((ButtonModel) val).removeChangeListener(this);
            }

            val = evt.getNewValue();
            if (val != null && val instanceof ButtonModel) {
                ((ButtonModel) val).addChangeListener(this);
            }
        }
    }


    public void setAccessKeyEnabled(boolean b) {
        // The access key is derived from the raw WD text. Call this again after the text changes.
        SlippyKeyManager.getInstance().getAccessKeyManager().doRegistration(this, getWdpText(), b);
    }

    public boolean accessKeyPerformed(int index ) {
        // Succeeds only if the focus request is accepted.
        return getAccessKeyComponent(index).requestFocusInWindow();
    }

    public Component getAccessKeyComponent(int index) {
        return this;
    }
}
