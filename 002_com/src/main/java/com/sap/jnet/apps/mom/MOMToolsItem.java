package com.sap.jnet.apps.mom;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Handles a single item in the tools area
 *
 * Note, that this is not editable
 *
 */
public class MOMToolsItem extends JPanel
{
    private static final String URL_IMAGE            = "apps/mom/template_area_node.gif";

    private static final String NAME_TP_LABEL        = "MOMLabel.ToolsArea";

    private static JNetTypeLabel TP_LABEL            = null;

    /**
     * Icon, its size and the label type are static, so they are loaded once by the first item
     * constructed and shared by every later item, even one made with a different JNet.
     */
    private static Image imgIcon_                    = null;

    private static Dimension dimIcon_                = null;

    private JNet jnet_                               = null;

    private UGLabel label_                           = null;

    private MOMToolsItem()
    {
    }

    /** 
     * Create a tools area object from the passed dom element.
     *
     * @param jnet the owning JNet instance
     * @param domElem the element holding the item's text attribute
     */
    public MOMToolsItem(JNet jnet, UDOMElement domElem)
    {
        jnet_ = jnet;

        // A missing or empty text attribute leaves label_ null, so the item shows only the icon.
        String title = domElem.getAttribute("text");

        // Get the icon and its size
        if (imgIcon_ ==null)
        {
            imgIcon_ = jnet_.getImage(URL_IMAGE);
            // The size is read only once; if the image is not yet loaded, getWidth and getHeight
            // return -1 and that size stays for all items.
            dimIcon_ = new Dimension(imgIcon_.getWidth(this), imgIcon_.getHeight(this));
        }
        setMaximumSize(dimIcon_);

        // Get the appropriate label type
        if (TP_LABEL==null)
        {
            // Type category 8 is the one used to look up NAME_TP_LABEL; the cast fails if another
            // type is registered under that name.
            TP_LABEL = (JNetTypeLabel)jnet_.getType(8, NAME_TP_LABEL);
        }

        // Setup the label object
        if (U.isString(title))
        {
            label_ = JNetTypeLabel.createLabel(jnet_, TP_LABEL);
            label_.setText(title);

            // Places the label 30 pixels from the left, centred vertically on the icon, e.g. a
            // 20-pixel-high icon gives an origin of (30, 10).
            label_.setOrg(30, dimIcon_.height/2);
        }
    }

    // JComponent overwrites

    /**
     * Returns the preferred size of the MOMToolsItem
     *
     * Simply returns the size/dimension of the image
     * @return Dimension the preferred size of the component
     */
    public Dimension getPreferredSize()
    {
        // Returns the shared static Dimension, so a caller that changes it changes the size of
        // every item.
        return dimIcon_;
    }

    /**
     * Paints the MOMToolsItem using the g parameter
     *
     * @param g the graphics component
     */
    public void paintComponent(Graphics g)
    {
        g.drawImage(imgIcon_, 0, 0, this);

        // Items without a text have no label
        if (label_ != null)
            label_.draw(g);
    }
}
