/*
 * Paints background images into Swing components and lays out icon-plus-text labels for the Ur
 * look and feel. The public paintImageIcon overloads forward to one lazily created shared
 * instance. That instance places an ImageIcon's image inside the component's bounds, or inside a
 * given rectangle, minus the border insets. The image is drawn once with center/left/right
 * placement or tiled along one axis. layoutCompoundLabelImpl fills caller-supplied icon and text
 * rectangles, returns the possibly clipped text and reads HTML views through
 * getPreferredTextRectHeight. The static fields mView and mTextRect hold state shared between
 * these calls.
 */
package com.sap.plaf.ur;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.View;

public class UrUtilities
{
	/**
	 * Repeat modes compared against the repeat argument of paintImageIcon; only NOREPEAT, YREPEAT
	 * and XREPEAT are handled there.
	 */
	public final static String NOREPEAT="no-repeat";
	public final static String XNOREPEAT="no-repeat-x";
	public final static String YREPEAT="repeat-y";
	public final static String XREPEAT="repeat-x";

	/**
	 * Placement values: pos is tested with startsWith(CENTER) for vertical centering and with
	 * endsWith for horizontal placement, so "center right" centers vertically and aligns right.
	 */
	public final static String CENTERRIGHT="center right";
	public final static String CENTERLEFT="center left";
	public final static String CENTER="center";
	public final static String RIGHT="right";
	public final static String LEFT="left";

	public final static String SOLID="solid";
	public final static String DASHED="dashed";
	public final static String NONE="none";

  /**
   * Scratch rectangle and last looked-up HTML view, static state overwritten by every
   * getPreferredTextRectHeight and layoutCompoundLabelImpl call.
   */
  private static Rectangle mTextRect = new Rectangle(0, 0, 0, 0);
  private static View mView = null;
	private static UrUtilities mImagePainter = null;

	/**
	 * Created on first use and then reused by every paintImageIcon overload.
	 */
	private static UrUtilities getImagePainter()
	{
		if(mImagePainter==null)
		{
			mImagePainter=new UrUtilities();
		}
		return mImagePainter;
	}

	public static void paintImageIcon(Graphics g, Icon icon, JComponent c, String pos, String repeat, Insets borderInsets)
	{
		// With no rectangle and no start offset, the component's bounds and a zero origin are
		// used.
		getImagePainter().paintImageIcon2(g, icon, c, null, 0, 0, pos, repeat, borderInsets);
	}

	public static void paintImageIcon(Graphics g, Icon icon, JComponent c, int startX, int startY, String pos, String repeat, Insets borderInsets)
	{
		getImagePainter().paintImageIcon2(g, icon, c, null, startX, startY, pos, repeat, borderInsets);
	}

  public static void paintImageIcon(Graphics g, Icon icon, JComponent c, Rectangle rect, int startX, int startY, String pos, String repeat, Insets borderInsets)
	{
		getImagePainter().paintImageIcon2(g, icon, c, rect, startX, startY, pos, repeat, borderInsets);
	}

	private void paintImageIcon2(Graphics g, Icon icon, JComponent c, Rectangle rect, int startX, int startY, String pos, String repeat, Insets borderInsets)
	{
    // Only the YREPEAT branch reads this flag, to clamp the last tile to the content area.
    boolean useCompBounds = false;
    if (rect == null)
    {
      rect = c.getBounds();
      useCompBounds = true;
    }

    // Icons that are not ImageIcons are logged and skipped, because the drawing below needs the
    // raw Image.
    if(!(icon instanceof ImageIcon)){System.err.println("UrUtilities.paintImageIcon; icon is not instanceof ImageIcon");return;}

		Image image = ((ImageIcon)icon).getImage();

		// Explicit borderInsets win over the component's own insets; all branches use the
		// result.
		Insets compInsets = borderInsets;

		if (compInsets==null)
				compInsets=c.getInsets();

		// This only logs; a null repeat matches none of the branches below, so nothing is painted.
		if(repeat == null || image == null)
		{
			System.err.println("UrError: UrUtilities.paintImageIcon2: repeat="+repeat+" image="+image);
		}
		if (repeat != null && repeat.equals(NOREPEAT))
		{
			// Destination corners (d) and source corners (s) for the scaled drawImage call; dy2
			// defaults to startY plus the image height.
			int dx1=startX, dy1=startY, dx2=0, dy2=0;
			int sx1=0, sy1=0, sx2=0, sy2=0;

			sx1=0;
			sx2=image.getWidth(null);
			sy2=image.getHeight(null);
			dy2=dy1+sy2;

			if (pos.startsWith(CENTER))
			{
				dy1=compInsets.top+startY;
				// If the image fits, it is centered in the content height; e.g. height 100, insets
				// 5/5, image 20, startY 0 gives dy1 = 5 + (100-20-10)/2 = 40 and dy2 = 60.
				if((int)rect.getHeight()-dy1>image.getHeight(null))
				{
           dy1 += ((int) rect.getHeight() - image.getHeight(null) -
							  (compInsets.top + compInsets.bottom))/2;
					dy2=dy1+image.getHeight(null);
					sy1=0;
					sy2=image.getHeight(null)-sy1;
				}
				else
				{
					// If the image is taller than the component, its middle rows are cropped; e.g.
					// height 40, insets 2/2, image 60 maps source rows 12..48 to destination
					// 2..38.
					dy2=(int)rect.getHeight()-compInsets.bottom;
					sy1=(image.getHeight(null)-(int)rect.getHeight())/2+compInsets.top;
					sy2 = image.getHeight(null)-(image.getHeight(null)-(int)rect.getHeight())/2-compInsets.bottom;
				}
			}
			if (pos.endsWith(RIGHT))
			{
				// Aligned against the right inset, ignoring startX; e.g. width 200, inset 4, image
				// 30 gives 166..196.
				dx1 = (int)rect.getWidth()-compInsets.right-image.getWidth(null);
				dx2 = dx1+image.getWidth(null);
			}
			if (pos.endsWith(LEFT))
			{
				dx1 = compInsets.left+startX;
				dx2 = dx1+image.getWidth(null);
			}
			if (pos.endsWith(CENTER))
			{
        if((int)rect.getWidth()-dx1>image.getWidth(null))
        {
          // Centered in the width left after startX and both insets.
          dx1 += ((int) rect.getWidth() - startX -
                  image.getWidth(null) -
                  (compInsets.left + compInsets.right)) / 2;
        }
        else
        {
          dx1 = startX + Math.abs(image.getHeight(null) - (int) rect.getHeight())/2;
        }
        dx2= dx1+image.getWidth(null);
      }


      // Test icons paint themselves at the computed top-left corner, bypassing the source
      // cropping.
      if ((icon instanceof UrSystemManager.TestIcon) ||
		      (image instanceof UrSystemManager.TestIcon.MyImage))
		  {
			  icon.paintIcon(null, g, dx1, dy1);
		  }
      else
      {
        g.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null);
      }
    }
		else if (repeat != null && repeat.equals(YREPEAT))
		{

			// Tiles downward from the top inset in steps of the icon height until the content
			// height is covered.
			for(int i = 0; i < (int)rect.getHeight()-compInsets.top-compInsets.bottom;i+=icon.getIconHeight())
			{
				int dx1 = compInsets.left+startX;
				int dy1 = compInsets.top+startY+i;
        int dy2;

        if (useCompBounds)
        {
          // With component bounds, the last tile ends at the bottom inset; because the source
          // stays the full icon, that tile is scaled down rather than cropped.
          dy2 = Math.min((int)rect.getHeight() - compInsets.bottom,dy1+icon.getIconHeight());
        }
        else
        {
          dy2 = dy1 + icon.getIconHeight();
        }


				// Don't draw over borders!!!!!
		    g.drawImage(image, dx1, dy1,
		    	 dx1 + icon.getIconWidth(),
		    	 dy2,
					 0, 0, icon.getIconWidth(), icon.getIconHeight(), null);
			}
		}
		else if (repeat != null && repeat.equals(XREPEAT))
		{
 			// Tiles rightward from the left inset; each tile's right and bottom edges are clamped
 			// to the content area, so the last tile is squeezed to fit.
 			for(int i = 0; i < (int)rect.getWidth()-compInsets.right;i+=icon.getIconWidth())
			{
				int dx1 = compInsets.left+startX+i;
				int dy1 = compInsets.top+startY;
				g.drawImage(image, dx1, dy1,
					Math.min(dx1+image.getWidth(null), (int)rect.getWidth()-compInsets.right),
					Math.min(dy1+image.getHeight(null), (int)rect.getHeight()-compInsets.bottom),
					0, 0, image.getWidth(null), image.getHeight(null), null);
			}
		}
	}

  /**
   * Measures the icon and text, clips the text to the room left, places the text relative to the
   * icon, then shifts both rectangles together to honor the alignments inside viewR. iconR.x and
   * iconR.y are not reset, so their incoming values offset the result.
   */
  public static String layoutCompoundLabelImpl(JComponent c, FontMetrics fm, 
      String text, Icon icon, int verticalAlignment, int horizontalAlignment, 
      int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, 
      Rectangle iconR, Rectangle textR, int textIconGap) 
  {
    if(icon != null)
    {
      iconR.width = icon.getIconWidth();
      iconR.height = getPreferredIconHeight(icon);
    }
    else
    {
      iconR.height = 0;
      iconR.width = 0;
    }

    // Null and empty text are treated alike and give a zero-size text rectangle.
    boolean textIsEmpty = (text == null) || (text.equals(""));

    if(textIsEmpty)
    {
      textR.height = 0;
      textR.width = 0;
      text = "";
    }
    else
    {
      //mehrzeilige HTML-Darstellung wird in getPreferredTextRectHeight ausgewertet
      textR.height = getPreferredTextRectHeight(c);
      // An "html" client property means the text is rendered by a View, whose preferred span
      // supplies the width.
      mView = (c != null) ? (View) c.getClientProperty("html") : null;

      if(mView != null)
      {
        textR.width = (int) mView.getPreferredSpan(View.X_AXIS);
      }
      else
      {
        textR.width = SwingUtilities.computeStringWidth(fm,text);        
      }
    }

    // The gap applies only when both an icon and text are present.
    int gap = (textIsEmpty || icon == null) ? 0 : textIconGap;

    if(!textIsEmpty)
    {
      int availTextWidth;
      // Text centered over or under the icon may use the full width; text beside the icon loses
      // the icon width and the gap.
      if(horizontalTextPosition == SwingConstants.CENTER)
      {
        availTextWidth = viewR.width;
      }
      else
      {
        availTextWidth = viewR.width - (iconR.width + gap);
      }

      if(textR.width > availTextWidth)
      {
        if(mView == null)
        {
          String clipString = "...";
          int totalWidth = SwingUtilities.computeStringWidth(fm,clipString);
          int nChars;

          // Adds character widths after the ellipsis width until the sum passes the room, and the
          // overflowing character is dropped. E.g. room 50, ellipsis 9, characters 8 wide: 5
          // characters fit (49), so the text becomes those 5 plus "...".
          for(nChars = 0; nChars < text.length(); nChars++)
          {
            totalWidth += fm.charWidth(text.charAt(nChars));
            if(totalWidth > availTextWidth)
            {
                break;
            }
          }
          text = text.substring(0, nChars) + clipString;
          textR.width = SwingUtilities.computeStringWidth(fm,text);
        }
        else
        {
          // HTML text is not cut; only its rectangle is narrowed.
          textR.width = availTextWidth;
        }
      }
    }

    // Places the text relative to an icon at the origin. For side text, TOP and BOTTOM align the
    // edges; for centered text, the text goes above or below the icon by the gap.
    if(verticalTextPosition == SwingConstants.TOP)
    {
      if(horizontalTextPosition != SwingConstants.CENTER)
      {
        textR.y = 0;
      }
      else
      {
        textR.y = -(textR.height + gap);
      }
    }
    else if(verticalTextPosition == SwingConstants.CENTER)
    {
      textR.y = (iconR.height / 2) - (textR.height / 2);
    }
    else 
    {
      if (horizontalTextPosition != SwingConstants.CENTER)
      {
        textR.y = iconR.height - textR.height;
      }
      else
      {
        textR.y = (iconR.height + gap);
      }
    }

    if(horizontalTextPosition == SwingConstants.LEFT)
    {
      textR.x = -(textR.width + gap);
    }
    else if(horizontalTextPosition == SwingConstants.CENTER)
    {
      textR.x = (iconR.width / 2) - (textR.width / 2);
    }
    else
    {
      textR.x = (iconR.width + gap);
    }

    // Union of the icon and text rectangles, giving the whole label's bounds.
    int labelR_x = Math.min(iconR.x,textR.x);
    int labelR_width = Math.max(iconR.x + iconR.width,textR.x + textR.width) - labelR_x;
    int labelR_y = Math.min(iconR.y,textR.y);
    int labelR_height = Math.max(iconR.y + iconR.height,textR.y + textR.height) - labelR_y;

    int dx;
    int dy;

    // Computes offsets that move the label into viewR; for CENTER, viewR y 0 height 40 and label y
    // 0 height 20 give dy = 20 - 10 = 10.
    if(verticalAlignment == SwingConstants.TOP)
    {
      dy = viewR.y - labelR_y;
    }
    else if(verticalAlignment == SwingConstants.CENTER)
    {
      dy = (viewR.y + (viewR.height / 2)) - (labelR_y + (labelR_height / 2));
    }
    else
    {
      dy = (viewR.y + viewR.height) - (labelR_y + labelR_height);
    }

    if(horizontalAlignment == SwingConstants.LEFT)
    {
      dx = viewR.x - labelR_x;
    }
    else if(horizontalAlignment == SwingConstants.RIGHT)
    {
      dx = (viewR.x + viewR.width) - (labelR_x + labelR_width);
    }
    else
    {
      dx = (viewR.x + (viewR.width / 2)) - (labelR_x + (labelR_width / 2));
    }

    textR.x += dx;
    textR.y += dy;

    iconR.x += dx;
    iconR.y += dy;

    return text;
  }

  /**
   * Wraps the image's producer in a ColorAlphaFilter via FilteredImageSource and lets the default
   * toolkit build a new image from it.
   */
  public static Image createDisabledImage(Image i) 
  {
    ColorAlphaFilter filter = new ColorAlphaFilter(true,80);
	  ImageProducer prod = new FilteredImageSource(i.getSource(),filter);
	  Image grayImage = Toolkit.getDefaultToolkit().createImage(prod);
	  return grayImage;
	}

  /**
   * Writes mView and mTextRect as side effects; the width is stored but only the height is
   * returned, and a null component gives 0.
   */
  public static int getPreferredTextRectHeight(JComponent c)
  {
    mView = (c != null) ? (View) c.getClientProperty("html") : null;
    if(mView != null)
    {
      mTextRect.width = (int) mView.getPreferredSpan(View.X_AXIS);
      mTextRect.height = (int) mView.getPreferredSpan(View.Y_AXIS);
      
      //two-line HTML view: use the height of a single line
      if(mView.getView(0).getView(1).getView(0).getViewCount() == 2)
      {
        mTextRect.height /= 2;
      }
    }
    else
    {
      mTextRect.height = (c != null) ? c.getFontMetrics(c.getFont()).getHeight() : 0;
    }

    return mTextRect.height;
  }

  public static int getPreferredIconHeight(Icon icon)
	{
		return icon.getIconHeight();
	}
}
