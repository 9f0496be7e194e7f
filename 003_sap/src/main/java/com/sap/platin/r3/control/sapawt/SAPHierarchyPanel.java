package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.control.AWTGroupBox;
import com.sap.platin.r3.personas.PersonasResourceConsumerI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

public class SAPHierarchyPanel extends SAPPanel implements SAPBackgroundImageCompI, PersonasResourceConsumerI<Image>
{
    public static final String __PerforceId = "$Id:";

    // ---------------------------------------------------------------------------------
    // --------------- Constructors and class initialization ---------------------------
    // ---------------------------------------------------------------------------------

    /**
     * Class constructor.
     */
    public SAPHierarchyPanel()
    {
        super();
    }

    // ---------------------------------------------------------------------------------
    // ----------------------------  layout methods ------------------------------------
    // ---------------------------------------------------------------------------------

    /**
     * Adds the specified component to this container.
     * The component is inserted directly after the last component that is neither
     * an AWTGroupBox nor a PersonasPicturePanel, so that those stay at the back of the
     * z-order list.
     *
     * @param comp        The component to be added
     * @return  The added component
     *
     */
    public Component add(Component comp)
    {
        int k = 0;
        // k given -1 will add the component to the end
        // k given any non-negative value will add the component
        // to that position
        for (int i=this.getComponentCount();i>0;i--)
        {
            if (!(getComponent(i - 1) instanceof AWTGroupBox) &&
                    !(getComponent(i - 1) instanceof PersonasPicturePanel))
            {
                if (i == this.getComponentCount())
                    k = -1;
                else k = i;
                return super.add(comp, k);
            }
        }
        return super.add(comp, 0);
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        // The debug grid is drawn over the children only when the "GSH_R" trace is on.
        if(com.sap.platin.trace.T.race("GSH_R"))
            paintGrid(g, Color.green);
    }

    /**
     * Marks subscreen containers with the client property "type";
     * the name itself is not stored.
     */
    public void setName(String name)
    {
        // The name is not passed to super, so getName is not affected by this call.
        if(name != null && name.contains("subSUB0"))
            putClientProperty("type", "container");
    }


    /**
     * PERSONAS
     * Passes a downloaded image on to the background image handler.
     *
     * @param url - the url of the image
     * @param image - the image which has been fetched.
     * @param cookie - the cookie that is used to verify that the callback comes from the correct source.
     */
    public void setPersonasResourceCallback(String url, Image image, Object cookie)
    {
        getSAPBackgroundImage().setPersonasImage(url, image, cookie);
    }

    /**
     * Our mSAPBackgroundImage field
     */
    private SAPBackgroundImage mSAPBackgroundImage;

    /**
     * Returns the background image handler of this panel, creating it on first use.
     *
     * @return SAPBackgroundImage
     */
    public SAPBackgroundImage getSAPBackgroundImage()
    {
        // Created lazily, and only on the calling thread; there is no synchronization.
        if (mSAPBackgroundImage == null)
        {
            mSAPBackgroundImage = new SAPBackgroundImage(this);
        }
        return mSAPBackgroundImage;
    }
}
