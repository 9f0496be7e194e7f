/*
 * Loads images by name through a component's toolkit, blocking until each finishes loading, and
 * builds TYPE_INT_ARGB BufferedImage objects that are blank, filled with a colour, or hold a
 * redrawn copy of a loaded image. The one-argument loaders use the inherited referenceComponent,
 * and the buffered-image loaders get their source from getImage or the inherited getImageResource.
 */
package com.briviVex.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;

public class ICGfxUtilExt extends ICGfxUtil
{
// ------------------------------------------------------------------------------------------------	
	protected ICGfxUtilExt()
	{
	}

	// ------------------------------------------------------------------------------------------------
	// S: Graphic Ressources
	// ------------------------------------------------------------------------------------------------
	public static Image getImage(String name)
	{
		return getImage(name, referenceComponent);
	}
	
	public static Image getImage(String name, Component aComponent)
	{
		Image img;
		
		// Without a component there is no toolkit or MediaTracker to use, so null is returned, and
		// getBufferedImage passes that null on.
		if (aComponent == null)
			return null;

		img = aComponent.getToolkit().createImage(name);
		MediaTracker mct = new MediaTracker(aComponent);
		mct.addImage(img, 0);
		
		try {
			// Blocks until image 0 finishes loading or fails; a failure is only printed, and the
			// image is returned either way, as it is when the wait is interrupted.
			mct.waitForID(0);			
			if (mct.isErrorAny())
				System.out.println("!!! error loading image " + name);
		} catch (Exception e) {
				e.printStackTrace();
		}
		return img;
	}

	
	public static BufferedImage getBufferedImage(int w, int h, Color c)
	{
		BufferedImage ib;
		ib = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = ib.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w,h);
		
		return ib;
	}
	
	public static BufferedImage getBufferedImage(int w, int h)
	{
		// Delegates to the type overload, so the buffer is TYPE_INT_ARGB with every pixel zero,
		// i.e. fully transparent.
		return getBufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	}

	public static BufferedImage getBufferedImage(int w, int h, int type)
	{
		return new BufferedImage(w, h, type);
	}

   public static BufferedImage getBufferedImage(String name)
   {
      return getBufferedImage(name, referenceComponent);
   }

   public static BufferedImage getBufferedImage(String name, Component aComponent)
   {
      Image img = getImage(name, aComponent);

      if (img != null) {
         int w = img.getWidth(null);
         int h = img.getHeight(null);

         BufferedImage ib = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

         Graphics2D g = ib.createGraphics();
			// The white fill under the image makes transparent source pixels come out white,
			// unlike getBufferedImageResource, which draws onto the still-transparent buffer.
			g.setColor(Color.white);
			g.fillRect(0, 0, w,h);
			g.drawImage(img, 0, 0, w, h, null);
         return ib;
      }
      return null;
   }

	public static BufferedImage getBufferedImageResource(String resource, Object obj)
	{
		Image img = getImageResource(resource, obj);
	
		if (img != null) {
			int w = img.getWidth(null),
				 h = img.getHeight(null);
	
			BufferedImage ib = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			ib.createGraphics().drawImage(img, 0, 0, w, h, null);
			
			return ib;
		}
		return null;
	}

// ------------------------------------------------------------------------------------------------
// E: gfxUtil
// ------------------------------------------------------------------------------------------------	
}
