/*
 * Provides the panels listed in the tools area, in one of two modes. A panel built for an
 * FPMNodePic takes its size from the node's outer bounds and paints by delegating to the node's
 * drawAsToolsItem. A panel built from an XML element is a header: it loads a header image at the
 * panel's current width and draws the element's "text" attribute over it in bold. The two public
 * constructors choose the mode, and nd_ being null or not decides which path each method takes.
 */
package com.sap.jnet.apps.fpm.v2;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPanel;

// =============================================================================
/**
 * Panel shown in the tools area, either for a node or as a header with text.
 */
public class FPMToolsItem extends JPanel
{
   /**
    * Shared by both public constructors; jnet_ and text_ are set only when an XML element is
    * given, so node panels never load the header image.
    */
   private FPMToolsItem (JNet jnet, UDOMElement xml, FPMNodePic p)
   {
      super();
      setOpaque(true);
      setBackground(Color.white);

      nd_ = p;
      if (xml != null) {
         jnet_ = jnet;
         text_ = xml.getAttribute("text");
      }
   }

   FPMToolsItem (FPMNodePic p)
   {
      this(null, null, p);
   }

   public FPMToolsItem (JNet jnet, UDOMElement xml)
   {
      this(jnet, xml, null);
   }

   public Dimension getPreferredSize ()
   {
      // Headers keep a fixed height of 30; node panels use the node's outer bounds with 17 px of
      // extra width, e.g. bounds 120x40 give a preferred size of 137x40.
      Dimension d = super.getPreferredSize();
      d.height = 30;
      if (nd_ != null) {
         Rectangle b = nd_.getOuterBounds();
         if (b != null) {
            d.width = b.width + 17;
            d.height = b.height ;
         }
      }
      return d;
   }

   private void createImageForSize (int size)
   {
      img_ = jnet_.getImage(

         JNetTypeShape.Icon.createForURL(URL_IMAGE, size, 25, 3, 0));
   }

   /**
    * Overridden to request image of appropriate size now.
    */
   public void setBounds (int x, int y, int w, int h)
   {
      super.setBounds(x, y, w, h);
      // Header images are requested again on every resize, so the image always matches the panel's
      // current width.
      if (nd_ == null) createImageForSize(w);
   }

   public void paintComponent (Graphics g)
   {
      super.paintComponent(g);

      if (nd_ != null) {
         nd_.drawAsToolsItem(g);
         return;
      }

      Dimension d = getSize();

      // Falls back to loading the image here if setBounds has not supplied one; if loading still
      // yields null, neither image nor text is drawn.
      if (img_ == null) {
         createImageForSize(d.width);
         if (img_ == null) return;
      }

      g.drawImage(img_, 0, 0, this);

      if (U.isString(text_)) {
         g.setFont(FONT);
         FontMetrics fm = g.getFontMetrics();
         // The baseline sits the font ascent below a 5 px top margin, so the text's top starts
         // about 5 px down and 6 px in.
         g.drawString(text_, 6, 5 + fm.getAscent());
      }
   }

   public String toString ()
   {
      if (nd_ != null)
         return "FPMToolsItem(" + nd_.getID() + ")";
      return "FPMToolsItem('" + text_ + "')";
   }

   FPMNodePic getNode ()
   {
      return nd_;
   }

   // --- c o n s t a n t s ...

   private static final Font FONT  = new Font("Dialog", Font.BOLD, 11);
   private static final int HT_IMAGE = 25;
   private static final String URL_IMAGE = "apps/fpm/v2/hdr/header.png";


   private JNet jnet_ = null;
   private Image img_ = null;
   private String text_ = null;
   
   FPMNodePic nd_ = null;
}
