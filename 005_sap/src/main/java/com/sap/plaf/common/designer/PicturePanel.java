/*
 * Paints one of two theme images, chosen by the SAPImageType given at construction, as a scaled
 * composition of its fragments over a checkerboard. For each theme entry whose url matches this
 * panel's compare string, the fragment's original rectangle in the image is copied to its current
 * rectangle. Selected fragments are shifted by the current move offset, and highlight, drag and
 * color-search outlines are drawn on top. Apart from the highlight flag, all state is read from
 * the DesignerTool singleton on each paint, and mouse input goes to the given Handler.
 */
package com.sap.plaf.common.designer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JPanel;

class PicturePanel extends JPanel implements KeyListener {
	private boolean mHighlight = false;
	private DesignerTool.SAPImageType mSAPImage = null;
	/**
	 * Compared with each entry's url in paint to pick this panel's fragments: "UA:1" for the
	 * sapfront image and "UA:2" otherwise.
	 */
	private String mCompareImageString = ""; 

	public PicturePanel(Handler handler, DesignerTool.SAPImageType type) {
		addMouseListener(handler);
		addMouseMotionListener(handler);
		mSAPImage = type;
		if(type == DesignerTool.SAPImageType.SAPFRONT){
			mCompareImageString = "UA:1";
		}else{
			mCompareImageString = "UA:2";
		}
	}
	
	public void setHighlight(boolean b) {
		mHighlight = b;
	}
	
	public boolean isHiglight(){
		return mHighlight;
	}
	
	public void paint(Graphics g) {
		
		super.paint(g);

		BufferedImage img = null;
		BufferedImage imgsemitrans =  null;
		
		if(mSAPImage == DesignerTool.SAPImageType.SAPFRONT){
			img = DesignerTool.getDesignerTool().getSapfrontImage();
		}else{
			img = DesignerTool.getDesignerTool().getSapfrontShellImage();
			// The shell image gets a copy drawn at 25% opacity, rebuilt on every paint. Entries
			// not listed among the shell keys are drawn from this copy, and listed ones from the
			// opaque image.
			BufferedImage tmpImg = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2d = (Graphics2D)tmpImg.getGraphics();
			g2d.setComposite(AlphaComposite.SrcOver.derive(0.25f));
			g2d.drawImage(img, 0, 0, null);
			imgsemitrans = tmpImg;
		}
		
		Rectangle paintRect = new Rectangle();
		Rectangle origRect  = new Rectangle();
		int scale = DesignerTool.getDesignerTool().getScaling();
		
		Color colLight = new Color( 153, 153, 153 );	
		Color colDark  = new Color( 102, 102, 102 );
		
		Dimension size = new Dimension(img.getWidth() * scale, img.getHeight() * scale);
		
		int rectSize  = 8;
		int wRectSize = rectSize;
		int hRectSize = rectSize;
		// One row more than the whole rows, so a partial bottom row gets painted. For example, a
		// 20x10 image at scale 2 is 40x20: 3 rows at h=0, 8 and 16, the last 4 pixels high, and 5
		// columns. Columns is a floor, so a right strip narrower than 8 pixels stays unpainted.
		int lines 	  = (size.height / rectSize) + 1;
		int columns   = size.width / rectSize;
		Color col1 = colLight;
		Color col2 = colDark;
		Color currentColor 		= col1;
		Color currentStartColor = col1;
		int h = 0;
		
		// checkerboard background
		if(scale < 11){
			for(int i=0; i < lines; i++){
			
				// Each row starts with the colour opposite the previous row's start, so squares
				// alternate both across and down.
				if(currentStartColor == col1){
					currentStartColor = col2;
				}else{
					currentStartColor = col1;
				}
				currentColor = currentStartColor;
				
				for(int j=0; j < columns; j++){
					g.setColor(currentColor);
					
					wRectSize = (j * rectSize) + rectSize > size.width ? size.width - (j * rectSize) : rectSize;
					hRectSize = h + rectSize > size.height ? size.height - h: rectSize;
				
					 
					g.fillRect(j * rectSize, h, wRectSize, hRectSize);
					
					if(currentColor == col1){
						currentColor = col2;
					}else{
						currentColor = col1;
					}
				}
				
				h = h + rectSize >= size.height ? size.height : h + rectSize;
			}		
		}
				
		paintLinesImage(g);
		Rectangle visibleRect = DesignerTool.getDesignerTool().getVisibleImageBounds(mSAPImage);

		Set<String> keys = DesignerTool.getDesignerTool().getThemeDataMap().keySet();
		Iterator<String> it = keys.iterator();

		while (it.hasNext()){
			String key = it.next();
			// The current rectangle comes from mthemexmlDataMap and the source rectangle from the
			// original map for the same key.
			XMLData data = DesignerTool.mthemexmlDataMap.get(key);
			
			if(mCompareImageString.equals(data.getUrl()) && !"Complete/Theme".equals(key)){			
				Rectangle paintRect2 = data.getRectangle();

				paintRect = paintRect2;

				XMLData origData = DesignerTool.getDesignerTool().getOrigThemeXMLDataMap().get(key);
				origRect = origData.getRectangle();
				
				// Fragments outside the visible image bounds are not drawn.
				if (visibleRect.contains(paintRect) || visibleRect.intersects(paintRect)) {
					if(DesignerTool.getDesignerTool().getEnclosedThemeDataMap().containsKey(key)){
						Point delta = DesignerTool.getDesignerTool().getCurrentMove();
						
						
						// Source is the original rectangle and destination the current one times
						// scale, so a resized fragment is stretched. For paintRect (5,3,4,2),
						// scale 3 and move (1,0), the target spans (18,9) to (30,15).
						g.drawImage(img,paintRect.x * scale + (delta.x * scale), paintRect.y * scale + (delta.y * scale),
								(paintRect.x + paintRect.width) * scale + (delta.x * scale),(paintRect.y + paintRect.height) * scale + (delta.y * scale),
								 origRect.x, origRect.y, origRect.x + origRect.width, origRect.y + origRect.height,null);
						
					}else{
						// These keys are left undrawn unless they are part of the enclosed
						// selection.
						if(key.equals("StatusbarAlert/WaitingLast") ||
						   key.equals("Matchcode/Pattern/BT") ||	
						   key.equals("StatusbarAlert/WaitEndLast") ||
						   key.equals("Combobox/Hover/Divider/top") ||
						   key.equals("Combobox/Down/Divider/top") ||
						   key.equals("Combobox/Hover/Divider/bottom") ||
						   key.equals("Combobox/Down/Divider/bottom") ||
						   key.equals("Combobox/Hover/Divider/middle") ||
						   key.equals("Combobox/Down/Divider/middle"))
							continue;

						if(mSAPImage == DesignerTool.SAPImageType.SAPFRONT){
							g.drawImage(img,paintRect.x * scale, paintRect.y * scale,(paintRect.x + paintRect.width) * scale,(paintRect.y + paintRect.height) * scale,
									 origRect.x, origRect.y, origRect.x + origRect.width, origRect.y + origRect.height,null);
						}else{
							if(DesignerTool.getDesignerTool().getSAPFrontShellKeys().contains(key)){
								g.drawImage(img,paintRect.x * scale, paintRect.y * scale,(paintRect.x + paintRect.width) * scale,(paintRect.y + paintRect.height) * scale,
										 origRect.x, origRect.y, origRect.x + origRect.width, origRect.y + origRect.height,null);
							}else{
								g.drawImage(imgsemitrans,paintRect.x * scale, paintRect.y * scale,(paintRect.x + paintRect.width) * scale,(paintRect.y + paintRect.height) * scale,
										 origRect.x, origRect.y, origRect.x + origRect.width, origRect.y + origRect.height,null);
							}
						}
					}
				}
			}
		}
		
		Rectangle rect = DesignerTool.getHighlightedElementRect();
		
		if(mHighlight){
			g.setColor(Color.red);
			// The red frame sits 10 pixels outside the scaled highlighted rectangle; the magenta
			// one marks it exactly.
			g.drawRect(rect.x * scale - 10, rect.y * scale - 10, rect.width * scale + 20, rect.height * scale + 20);
			
			g.setColor(Color.magenta);
			g.drawRect(rect.x * DesignerTool.getDesignerTool().getScaling() , rect.y * DesignerTool.getDesignerTool().getScaling(),
					rect.width * DesignerTool.getDesignerTool().getScaling() , rect.height * DesignerTool.getDesignerTool().getScaling());
		}
		
		Rectangle dragRect = 	DesignerTool.getDesignerTool().getCurrentEnclosedRect();
		
		
		// The drag rectangle is outlined only on the sapfront panel: green in move mode, cyan
		// otherwise.
		if(mSAPImage == DesignerTool.SAPImageType.SAPFRONT){
			g.setColor(Color.green);
		
			if(DesignerTool.getDesignerTool().isMoveMode()){
				g.drawRect(dragRect.x * DesignerTool.getDesignerTool().getScaling() , dragRect.y * DesignerTool.getDesignerTool().getScaling(),
						dragRect.width * DesignerTool.getDesignerTool().getScaling() , dragRect.height * DesignerTool.getDesignerTool().getScaling());
				
			}else{
				g.setColor(Color.cyan);
				g.drawRect(dragRect.x * DesignerTool.getDesignerTool().getScaling() , dragRect.y * DesignerTool.getDesignerTool().getScaling(),
						dragRect.width * DesignerTool.getDesignerTool().getScaling() , dragRect.height * DesignerTool.getDesignerTool().getScaling());
				
			}
		}
		
		paintColorHighlighting(g);
	}
	
	/**
	 * Scans every pixel of this panel's image on each paint and outlines, in scaled coordinates,
	 * each pixel whose RGB equals the search color: a blue cell, then a green frame one pixel
	 * outside it. The comparison ignores alpha, and nothing is drawn while no search color is set.
	 */
	public void paintColorHighlighting(Graphics g){
		Color searchColor = DesignerTool.getDesignerTool().getSearchColor();
		int alpha = 0x00;
		int red   = 0x00;
		int blue  = 0x00; 
		int green = 0x00;
		
		if(searchColor != null){
			
			BufferedImage sapimage = null;
			
			if(mSAPImage == DesignerTool.SAPImageType.SAPFRONT){
				sapimage = DesignerTool.getDesignerTool().getSapfrontImage();
			}else{
				sapimage = DesignerTool.getDesignerTool().getSapfrontShellImage();
			}
			
			int scale = DesignerTool.getDesignerTool().getScaling();
			for(int i=0; i < sapimage.getHeight(); i++){
				for(int j=0; j < sapimage.getWidth(); j++){
					int c = sapimage.getRGB(j,i);
					
					alpha = (c | 0xff000000) & 0xff;
					red   = (c & 0x00ff0000) >> 16;
					green = (c & 0x0000ff00) >> 8;
					blue  = (c & 0x000000ff);
					
					if(searchColor.getRed() == red && searchColor.getGreen() == green && searchColor.getBlue() == blue){
						g.setColor(Color.blue);
						g.drawRect(j * scale, i * scale, 1 * scale, 1 * scale);
						
						g.setColor(Color.green);
						g.drawRect(j * scale -1, i * scale -1, (1 * scale) + 1, (1 * scale) + 1);
					}
				}
			}
		}
		
	}
	
	// Builds (once) and draws an overlay of the marker pixels of the sapfront image
	private void paintLinesImage(Graphics g){

		// Only the sapfront panel has this overlay. It is cached in DesignerTool through
		// setLinesImage, so it is built only while getLinesImage returns null.
		if(mSAPImage == DesignerTool.SAPImageType.SAPFRONT){
			BufferedImage sapfrontimage = DesignerTool.getDesignerTool().getSapfrontImage();
			BufferedImage linesImage = DesignerTool.getDesignerTool().getLinesImage();
			
			if(linesImage == null){
				linesImage = new BufferedImage(sapfrontimage.getWidth(), sapfrontimage.getHeight(), BufferedImage.TYPE_INT_ARGB);
				Graphics2D linesG = (Graphics2D)linesImage.getGraphics();
				linesG.setComposite (AlphaComposite.getInstance(AlphaComposite.SRC_IN, 0.0f));
				
				for(int i=0; i < sapfrontimage.getHeight(); i++){
					for(int j=0; j < sapfrontimage.getWidth(); j++){
						int c = sapfrontimage.getRGB(j,i);
						
						int alpha = (c | 0xff000000) & 0xff;
						int red   = (c & 0x00ff0000) >> 16;
						int green = (c & 0x0000ff00) >> 8;
						int blue  = (c & 0x000000ff);
						
						// Matching pixels, with red and green 0 and blue 1, are written as opaque
						// (0,0,1); every other pixel of the new ARGB overlay stays transparent.
						if(red ==0 && green == 0 && blue == 1 && alpha == 1){
							
							linesImage.setRGB(j,i,new Color(0,0,1).getRGB());
						}
					}
				}	
				
				DesignerTool.getDesignerTool().setLinesImage(linesImage);
				
			}
			
			int scale = DesignerTool.getDesignerTool().getScaling();
			// The overlay is stretched to the scaled image size, the same as the fragments.
			g.drawImage(linesImage,0,0,linesImage.getWidth() *scale,linesImage.getHeight() *scale,null);
			
		}
	}
	
	public void keyTyped(KeyEvent e) {
		
	}
	
	public void keyPressed(KeyEvent e) {

	}
	
	public void keyReleased(KeyEvent e) {
	
	}

}
