package com.sap.platin.r3.control;

import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.api.GuiComponentProxyI;
import com.sap.platin.r3.cfw.GuiDynamicRendererI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.PersonasPicturePanel;
import com.sap.platin.r3.personas.api.PersonasEnum_stretch;
import com.sap.platin.r3.personas.api.PersonasGuiPictureI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickControlAreaEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickPictureEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasScriptEvent;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>GuiPicture is used for Personas and as the AWTComponent has a 
 * PersonasPicturePanel.</p>
 */
public class GuiPicture extends GuiVComponent
                        implements GuiComponentAutoI, GuiDynamicRendererI, GuiComponentProxyI {

    /** Constructor
     */
    public GuiPicture() {
        super();
        if (T.race("GBT")) {
            T.race("GBT", "new GuiPicture");
        }
        // Each picture gets its own panel instead of a cached, shared one, because the panel holds
        // per-instance image, scroll and listener state.
        mCacheDelegate = false;
    }

    /**
     * Attach listeners to the Personas Picture Panel.
     * @param component The PersonasPicturePanel to attach listener to.
     */
    @Override
	public void attachListeners(Component component) {
        ((PersonasPicturePanel)component).addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent e) {
                // Real mouse clicks always report as NORMAL; picture-area and control-area clicks
                // come only from the scripting methods.
                GuiPicture.this.handlePictureClick(CLICKPOS.NORMAL, e.getPoint());
            }
        });
    }
    
    /**
     * Called by getAWTComponent(). Use this to set values from member variables.
     * @param c Component to set up.
     */
    @Override
	protected void setupComponentImpl(Component c) {
        if (c == null) {
            return;
        }
        
        super.setupComponentImpl(c);

        PersonasPicturePanel p = (PersonasPicturePanel) c;
        // The panel is transparent so the screen behind shows through around or under the image.
        p.setOpaque(false);
        PersonasGuiPictureI persDel = getPersonasDelegate();
        if (persDel != null) {
            if (persDel.getUrl() != null) {
                // The image is loaded through the session's Personas manager; this assumes the
                // parent info and session root are already set when a URL exists.
                p.setImageUrl(persDel.getUrl(), getParentInfo().getSessionRoot().getPersonasManager());
            }
            if (persDel.getStretch() != null) {
                // Each Personas property is applied only when set, so unset values keep the panel
                // defaults instead of being reset to null.
                p.setStretch(persDel.getStretch());
            }
            if (persDel.getHorizontalAlign() != null) {
                p.setHorizontalAlignment(persDel.getHorizontalAlign());
            }
            if (persDel.getVerticalAlign() != null) {
                p.setVerticalAlignment(persDel.getVerticalAlign());
            }
            if (persDel.isScroll() != null) {
                p.setScroll(persDel.isScroll());
            }
            String tt = persDel.getTooltip();
            if (tt != null) {
                p.setToolTipText(tt);
            }
        }
    }
    
    /**
     * Called, if user clicks on picture field 
     */
    public void click() {
        // Without a point the click always becomes a plain on-click event.
        handlePictureClick(CLICKPOS.NORMAL, null);
    }


    /**
     * Called, if user clicks on picture field (Special ControlArea; Only used internally)
     * Scripting function: picture => clickPictureArea(x,y)
     * @param x The x-position of the click.
     * @param y The y-position of the click.
     */
    public void clickPictureArea(int x, int y) {
        handlePictureClick(CLICKPOS.PICTURE, new Point(x,y));
    }
    
    /**
     * Called, if user clicks on control field (Special ControlArea; Only used internally) 
     * Scripting function: picture => clickControlArea(x,y)
     * @param x The x-position of the click.
     * @param y The y-position of the click.
     */
    public void clickControlArea(int x, int y) {
        handlePictureClick(CLICKPOS.CONTROL, new Point(x,y));
    }
    
    /**
     * Method for scripting and test of personas.
     * @return null or the url of the picture.
     */
    public String getUrl() {
        String retVal = null;
        if(getPersonasDelegate() != null && getPersonasDelegate().getUrl() != null) {
            retVal = getPersonasDelegate().getUrl();
        }
        return retVal;
    }
    
    /**
     * Method for scripting calls.
     * @param urlStr the url of the picture.
     */
    public void setUrl(String urlStr) {
        if(getPersonasDelegate() != null) {
            getPersonasDelegate().setUrl(urlStr);
        }
    }

    /**
     * Componentized Renderer support: return renderer class.
     * @return Class<?> renderer for this component.
     */
    @Override
    public Class<?> getEditorClass() {
        return getEditorClass(0);
    }

    /**
     * Componentized Renderer support: return renderer class.
     * @return Class<?> renderer for this component.
     */
    @Override
    public Class<?> getEditorClass(int editorClassType) {
        return getRendererClass();
    }

    /**
     * Componentized Renderer support: return renderer class.
     * @return Class<?> renderer for this component.
     */
    @Override
    public Class<?> getRendererClass() {
        return getRendererClass(0);
    }

    /**
     * Componentized Renderer support: return renderer class.
     * @return Class<?> renderer for this component.
     */
    @Override
    public Class<?> getRendererClass(int rendererClassType) {
        return PersonasPicturePanel.class;
    }
    
    private PersonasGuiPictureI getPersonasDelegate() {
        // This cast fails with a ClassCastException if the basic delegate is some other Personas
        // type.
        return (PersonasGuiPictureI) getBasicPersonasDelegate();
    }
    
    public PersonasEnum_stretch getStretch() {
        // NONE is the result when there is no delegate or no stretch is set.
        PersonasEnum_stretch retVal = PersonasEnum_stretch.NONE;
        PersonasGuiPictureI pictureBackpack = getPersonasDelegate();
        if(pictureBackpack != null) {
            if(pictureBackpack.getStretch() != null) {
                retVal = pictureBackpack.getStretch();
            }
        }
        return retVal;
    }
    
    private enum CLICKPOS {NORMAL, PICTURE, CONTROL};
    /**
     * Handler which gets called when a click event on the control occurs.
     * @param what Enum specifying if the whole picture or the pictureArea or the
     * controlArea is clicked. 
     * @param p The point clicked. (Omitted if what is NORMAL).
     */
    private void handlePictureClick(CLICKPOS what, Point p) {
        // Clicks do nothing unless a Personas on-click handler is defined.
        if(getPersonasDelegate() != null && getPersonasDelegate().getOnClick() != null) {
            GuiLocalPersonasScriptEvent event = null;
            switch(what) {
                case PICTURE:
                    // PICTURE and CONTROL read p.x and p.y, so those cases need a non-null point;
                    // only NORMAL can pass null.
                    event = new GuiLocalPersonasOnClickPictureEvent(this, 
                                                                    getPersonasDelegate().getOnClick(), 
                                                                    p.x, p.y);
                    break;
                case CONTROL:
                    event = new GuiLocalPersonasOnClickControlAreaEvent(this,
                                                                        getPersonasDelegate().getOnClick(),
                                                                        p.x, p.y);
                    break;
                default:
                    event = new GuiLocalPersonasOnClickEvent(this, 
                                                             getPersonasDelegate().getOnClick());
                    break;
            }
            // With Personas scripting active the event runs locally through the manager; otherwise
            // it goes up the parent chain like any other GUI event.
            if(getSessionRoot().isPersonasScriptingActive()) {
                getSessionRoot().getPersonasManager().processScriptEvent(event, true);
            } else {
                getParentContainer().guiEventOccurred(event);  
            }
        }
    }

    public Boolean isScroll() {
        // Reads the live panel, so this fails with a NullPointerException before the AWT component
        // exists.
        PersonasPicturePanel p = (PersonasPicturePanel) mAWTComponent;
        return p.isScroll();
    }

    public void setHorizontalAlign(Object _horizontalAlign) {
    }

    public void setVerticalAlign(Object _verticalAlign) {
    }

    public void setScroll(boolean _scroll) {
        // Writes straight to the panel without storing the value, so it does not survive a new
        // panel being created.
        PersonasPicturePanel p = (PersonasPicturePanel) mAWTComponent;
        p.setScroll(_scroll);
    }
}
