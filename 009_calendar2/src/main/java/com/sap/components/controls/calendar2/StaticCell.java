/*
 * Renders a calendar day as a single reused JLabel whose text, colors, tooltip, icon, font and
 * border are rebuilt from the cell's GridCellStyle on every paint call. The renderer first clears
 * the label and the shared StaticBorder, then works out background, text and outline from the
 * hover and selection state and the theme, and finally loads the border with padding, outline,
 * focus, radius and ring colors before attaching it. StaticBorder turns those settings into insets
 * and paints up to four nested rings. The editor methods never supply a component or value.
 */
package com.sap.components.controls.calendar2;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
*  Cell used for static days. It is possible to give the Cell a background, border, tooltip and
*  alignment of the text.
*/
public class StaticCell extends AbstractGridCell{
	
	/**
	 * One label is returned for every cell, so each property set here must be set again, or
	 * cleared, on each render call.
	 */
	JLabel mLabel;
	/**
	 * Shared border instance; resetBorder at the start of each render keeps one cell's outline,
	 * focus or radius from carrying over to the next.
	 */
	StaticBorder mBorder = new StaticBorder();
	Border mCurBorder = BorderFactory.createLineBorder(Color.black);
		
	public StaticCell(){	
		mLabel = new JLabel();
		mLabel.putClientProperty("type", "Calendar");
		mLabel.setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	public boolean isCellEditable(Grid grid, KeyEvent ke){
		return true;
	}
	
	public boolean isCellEditable(Grid grid, GridCellStyle style, int row, int column, MouseEvent e){
		return false;
	}
	
	public Object getCellEditorValue(){
		return null;
	}
	
	public Component getGridCellEditorComponent(Grid grid, GridCellStyle style, boolean isSelected, 
										int row, int column){
		return null;
	}
	
	public Component getGridCellRendererComponent(Grid g, GridCellStyle style, boolean sel, boolean hasFocus,
			boolean isCurrent, int row, int col) {
		// Looks up the hover state from the grid for this row and column and passes it to the full
		// renderer.
		return getGridCellRendererComponent(g, style, sel, hasFocus, isCurrent, g.isHoverCell(row, col), row, col);
	}

	public Component getGridCellRendererComponent(Grid g, GridCellStyle style,
									boolean sel, boolean hasFocus, boolean isCurrent,
									boolean isHover, int row, int col){
		
		// User attribute 14 picks the outline color; the value 18 is treated specially in the
		// Horizon theme branches below.
		int styleOutline = style.getIntUserAttribute((byte) 14);
		// The grid must be a CalDateNavigator; any other Grid fails this cast.
		CalDateNavigator navigator = (CalDateNavigator)g;
		mLabel.setBorder(null);
		mBorder.resetBorder();
		mLabel.putClientProperty("isHover", isHover);
		mLabel.putClientProperty("isSelected",sel);
		Color text = Resource.getColor(style.getTextColor());
		Color bg = Resource.getColor(style.getBackgroundColor());
		// Only background codes 1 to 15 are published as a client property; otherwise it is set to
		// null so a previous cell's value does not linger on the shared label.
		if(style.getBackgroundColor() >= 1 && style.getBackgroundColor() <= 15) 
		{
			mLabel.putClientProperty("specialDayColorBackground",bg);
		}	
		else
		{
			mLabel.putClientProperty("specialDayColorBackground",null);
		}
		
		Color outlineColor = null;
		int outlineSize = style.getIntUserAttribute((byte) 15);
		int innerPadding = 0;
		
		// Hover colors replace the defaults only when Resource resolves them to a non-null color.
		if(isHover)
		{ /* Hover color */
			Color tmp = Resource.getColor(style.getIntUserAttribute((byte) 13));
			if(tmp != null)
				bg = tmp;
			tmp = Resource.getColor(style.getIntUserAttribute((byte) 21));
			if(tmp != null)
				text = tmp;
		}
		
		if(outlineSize > 0)
		{
			outlineColor = Resource.getColor(styleOutline);
			// Outline codes 2 to 16 are exposed as a client property, and other codes clear it.
			if(styleOutline >= 2 && styleOutline <= 16)
			{
				mLabel.putClientProperty("specialDayColorBorder",outlineColor);				
			}
			else
			{
				mLabel.putClientProperty("specialDayColorBorder",null);
			}
		}
		
		if(sel)
		{
			// A positive attribute 19 selects full highlighting: the background comes from
			// resource color 34, or 35 while hovered, and an existing outline gets 1 pixel of
			// inner padding, except in Horizon, where the padding stays 0 and the outline takes
			// the selection color unless the code is 18. Without an outline, a 1-pixel
			// selection-colored outline is added.
			if(style.getIntUserAttribute((byte) 19) > 0)
			{ /* Full higlight */
				bg = Resource.getColor(isHover?35:34);
				if(outlineSize > 0)
				{
					innerPadding = 1; 
					if(ThemeType.isHorizon())
					{
						if(styleOutline != 18)
						{ 
							outlineColor = g.getSelectionBackground();						
						}
						innerPadding = 0; 
					}
				}
				else
				{
					outlineSize = 1;			
					outlineColor = g.getSelectionBackground();
				}
			}
			else
			{
				// In Horizon, selection without full highlight forces a 2-pixel outline; code 18
				// keeps its own color with 1 pixel of inner padding, and any other code uses the
				// selection color with no padding.
				if(ThemeType.isHorizon())
				{ 
					outlineSize = 2; 
					innerPadding = 1; 
					if(styleOutline != 18)
					{
						outlineColor = g.getSelectionBackground();
						innerPadding = 0; 
					}
					bg = isHover?Resource.getColor(28):g.getBackground();
				}
				else
				{
					bg = isHover?Resource.getColor(28):g.getSelectionBackground(); 
					if(outlineSize > 0)
					{ 
						innerPadding = 1; 
					}
				}
				text = g.getSelectionForeground();
			}
		}	
		
		final String name = style.getStringUserAttribute((byte) 8);
		final String tip = style.getStringUserAttribute((byte) 12);

		mLabel.setBackground(bg);
    	mLabel.setForeground(text);
		// A non-empty name produces a two-line HTML label, with the value above the name;
		// otherwise the plain value is shown.
		mLabel.setText( (name == null || name.length() == 0) ? (style.getValue()) : 
         "<html>" + style.getValue() + "<br>" + name +"</html>" );
        // An empty tip falls back to the navigator's default tooltip for this row and column.
        mLabel.setToolTipText( tip.length() > 0 ? tip : navigator.getDefaultTooltip(row, col));
		mLabel.setHorizontalAlignment(style.getHorizontalAlignment());
		mLabel.setVerticalAlignment(style.getVerticalAlignment());
		
		/*Set the Icon */		
		mLabel.setIcon((Icon) style.getUserAttribute((byte) 16));
		mLabel.setFont(Resource.getFont(style.getIntUserAttribute((byte) 20)));
		
		if(outlineSize > 0)
		{
			mBorder.setOutlineSize(outlineSize);
			mBorder.setOutlineColor(outlineColor);
		}
		
		// Must follow setOutlineSize because updateInsets reads the outline thickness; cell
		// padding 2, inner padding 1 and outline 1 give insets of 4 on every side.
		mBorder.setPadding(navigator.getCellPadding(), innerPadding);

		// Mark the current cell when it has no focus
        if(isCurrent && !hasFocus)
		{
			mBorder.setFocusBorderColor(Resource.getColor(21));
		}
	
		int radius = style.getIntUserAttribute((byte) 17);
		mBorder.setBorderRadius(radius);

		
		if(ThemeType.isHorizon()
				&& styleOutline == 18 
				&& sel)
		{
			// In Horizon, a selected cell with outline code 18 fills its inner padding ring with
			// the selection background instead of the grid background.
			mBorder.setInnerBorderColor(g.getSelectionBackground());
		}
		else
		{
			mBorder.setInnerBorderColor(g.getBackground());
		}
	
	// grid border
		if ((style.getIntUserAttribute((byte) 4) == 1) &&
			(style.getIntUserAttribute((byte) 2) > 0) )
		{
			// Without this grid color, the outer ring is painted in the label's own background.
			mBorder.setOuterBorderColor(g.getGridColor());
		}
        
	    mLabel.setBorder(mBorder);
		return mLabel;
	}
	
	class StaticBorder implements Border
	{
		private Color mOutlineColor, mOuterBorderColor, mInnerBorderColor, mFocusBorderColor;
		private Insets mInsets = new Insets(0,0,0,0);
		private int mOuterPadding, mOutlineThickness, mInternalPadding, mBorderRadius;

		/**
		 * Clears every color, size and inset so the shared border starts empty for each cell.
		 */
		public void resetBorder()
		{
			mOutlineColor = mInnerBorderColor = mOuterBorderColor = mFocusBorderColor = null;
			mOutlineThickness = mInternalPadding = mOuterPadding = 0;
			mInsets.set(0, 0, 0, 0);
			mBorderRadius = 0;
		}
		
		public void setOutlineColor(Color outlineColor) {
			mOutlineColor = outlineColor;
		}
		
		public void setFocusBorderColor(Color focusColor) {
			mFocusBorderColor = focusColor;
		}
		
		public void setBorderRadius(int radius) {
			mBorderRadius = radius;
		}
		
		public void setOutlineSize(int outlineThickness) {
			mOutlineThickness = outlineThickness;
		}

		public void setPadding(int outer, int internal) {
			mOuterPadding = outer;
			mInternalPadding = internal;			
			updateInsets();
		}
		
		/**
		 * Insets are the sum of positive outer padding, positive internal padding and outline
		 * thickness, applied equally to all four sides.
		 */
		private void updateInsets()
		{
			mInsets.set(0, 0, 0, 0);
			
			if(mOuterPadding > 0)
			{
				mInsets.top += mOuterPadding;
				mInsets.bottom += mOuterPadding;
				mInsets.left += mOuterPadding;
				mInsets.right += mOuterPadding;
			}
			
			if(mInternalPadding > 0)
			{
				mInsets.top += mInternalPadding;
				mInsets.bottom += mInternalPadding;
				mInsets.left += mInternalPadding;
				mInsets.right += mInternalPadding;
			}
			
			mInsets.top += mOutlineThickness;
			mInsets.bottom += mOutlineThickness;
			mInsets.left += mOutlineThickness;
			mInsets.right += mOutlineThickness;
		}
		
		public void setOuterBorderColor(Color outerColor) {
			mOuterBorderColor = outerColor;
		}
		
		public void setInnerBorderColor(Color innerColor) {
			mInnerBorderColor = innerColor;
		}		

	    public Insets getBorderInsets(Component c)       {return mInsets;}
	    
	    /**
	     * Reports the border as opaque because every ring is filled with a color.
	     */
	    public boolean isBorderOpaque() {return true;}
	    
	    /**
	     * Paints from the outside inward: outer padding ring, outline ring, inner padding ring,
	     * then the focus ring over the full bounds.
	     */
	    public void paintBorder(Component c, Graphics g, int x, int y,
	                                                int w, int h) 
	    {

	    	Color col = null;
	    	int prettyDelta = 3, prettyDelta2 = 1;
	    	
	    	//Draw outer line (cell border)
	    	if(mOuterPadding > 0)
	    	{	
	    		col = (mOuterBorderColor != null) ? mOuterBorderColor : c.getBackground();
	    		g.setColor(col);
	    		drawOutline(g, x, y, w, h, mOuterPadding, mBorderRadius,0);
	    	}
	    	
	    	//Actually draw the outline
	    	if(mOutlineThickness > 0)
	    	{   
	    		col = (mOutlineColor != null) ? mOutlineColor : c.getForeground();	    		
	    		g.setColor(col);
	    		// With radius 8, the outline ring has outer corners of 8 and inner corners of 5,
	    		// and the inner padding ring below has outer corners 7 and inner corners 5, so the
	    		// curves nest.
	    		drawOutline(g, x+mOuterPadding, y+mOuterPadding, w-(2*mOuterPadding), h-(2*mOuterPadding), 
	    				mOutlineThickness, mBorderRadius-prettyDelta, mBorderRadius);   		
	    	}
	    	
	    	//Draw inner variable (ex selected color)
	    	if(mInternalPadding > 0)
	    	{
	    		col = (mInnerBorderColor != null) ? mInnerBorderColor : c.getBackground();
	    		g.setColor(col);
	    		int offset = mOuterPadding + mOutlineThickness;
	    		drawOutline(g, x+offset, y+offset, w-(2*offset), h-(2*offset), mInternalPadding,
	    				mBorderRadius-prettyDelta,mBorderRadius-prettyDelta2);
	    	}
	    	
	    	//Draw focus rectangle
	    	if(mFocusBorderColor != null)
	    	{
	    		col = mFocusBorderColor;
	    		g.setColor(col);
	    		drawOutline(g, x, y, w, h, 1, mBorderRadius,mBorderRadius);
	    	}

		}
		
		/**
		 * Builds an outer shape and an inner shape inset by thick on each side; a corner radius of
		 * zero or less, such as radius minus 3 for small radii, gives a plain rectangle.
		 */
		private void drawOutline(Graphics g, int x, int y, int w, int h, int thick, int radiInner, int radiOut)
		{
			Shape rect = null, inner = null;
		    Graphics2D g2d = (Graphics2D)g;

		    /* Outer outline(rect)*/
		    if(radiOut > 0)
		    {
		    	rect = new RoundRectangle2D.Float(x, y, w, h, radiOut, radiOut);
		    }
		    else
		    {
		    	rect = new Rectangle2D.Float(x, y, w, h);
		    }
		    
		    /* Inner outline(rect)*/
		    if(radiInner > 0)
		    {
		    	inner = new RoundRectangle2D.Float(x+thick, y+thick, w-(2*thick), h-(2*thick), radiInner, radiInner);
		    }
		    else
		    {			
		    	inner = new Rectangle2D.Float(x+thick, y+thick, w-(2*thick), h-(2*thick));
		    }
		    
		    if(radiInner > 0 | radiOut > 0)
		    {
		    	// Antialiasing is switched on whenever either shape is rounded, and it stays set
		    	// on the Graphics afterwards.
		    	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		    } 
		    
		    // Even-odd winding leaves the inner shape as a hole, so the fill covers only the ring
		    // between the two shapes.
		    Path2D path = new Path2D.Float(Path2D.WIND_EVEN_ODD);
		    path.append(rect, false);
		    path.append(inner, false);
		    
		    g2d.fill(path);
		}
	}	
}
