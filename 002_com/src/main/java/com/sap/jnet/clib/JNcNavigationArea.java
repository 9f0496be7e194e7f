/*
 * Shows a scaled-down picture of the drawing area's whole view, with a frame marking the part its
 * viewport currently shows. The inner panel locates the drawing area's viewport and listens to its
 * change events. On each event it re-reads the view rectangle, view size and drawing scale,
 * recomputes the frame and scrolls itself to keep the frame in sight. The mouse listener reads the
 * panel's fields directly: dragging inside the frame moves the viewport, and when zoom is enabled,
 * dragging the frame's bottom-right corner changes the drawing area's scale.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

/**
 * JNet Navigation.
 */
public class JNcNavigationArea extends JScrollPane {

	/**
	 * Created once in the constructor; setGraph writes into its graph field directly.
	 */
	private NavigationPanel np_;

	/** 
	 * Constructor.
	 * @param jnet JNet
	 * @param da Drawing area
	 * @param attributes Navigation attributes
	 */
	public JNcNavigationArea(JNet jnet, JNcDrawingArea da, UDOMElement attributes) {
		
		setComponentOrientation(jnet.getComponentOrientation());
		np_ = new NavigationPanel(this, jnet, da, attributes);
		setViewportView(np_);
	}
	
	/**
	 * Set graphic pic.
	 * @param gp Graph pic
	 */
	public void setGraph(JNetGraphPic gp) {
		
		// Assigning the field does not repaint, so the new graph appears on the panel's next
		// paint.
		np_.jnGraphPic_ = gp;
	}	
	
	/**
	 * Do layout. (overridden)
	 */
	public void doLayout() {

		UGC.propagateComponentOrientation(this);
		super.doLayout();
	}
	
	/**
	 * NavigationPanel
	 */
	static class NavigationPanel extends JPanel {

		/**
		 * Turns on the resize handle; it is read from the attributes only when the JNet is not a
		 * GANTT chart, otherwise it stays false.
		 */
		private boolean bScale_ = false;
		
		private JNet jnet_ = null;
		private JNetGraphPic jnGraphPic_ = null;
		private JNcDrawingArea jnDA_ = null;
		private JViewport vpDA_ = null;
		
		private Dimension vSize_ = null;
		private Rectangle vRect_ = null;
		
		/**
		 * scaleDA_ is the drawing area's own zoom; scale_ maps drawing-view pixels to panel
		 * pixels; vRectRatio_ is the visible rectangle's width/height, kept fixed while resizing.
		 */
		private double scaleDA_ = 1.0;
		private double scale_ = 1.0;
		private double vRectRatio_;
		
		/**
		 * The visible rectangle in panel coordinates, rebuilt by calcSizes and read by the painter
		 * and the mouse listener.
		 */
		private Rectangle rFrame_ = new Rectangle();
		private int thickness_ = 6;
		
		private Color clrBackground_ = null;
		private Color clrDA_ = Color.white;
		private Color clrLine_ = Color.black;
		private Color clrFill_ = new Color(240,240,200);
		
		/**
		 * Makes the first paint only scroll the frame into view, because sizes are only known once
		 * bounds have been set.
		 */
		private boolean justCreated_ = false;
		
		/**
		 * Constructor
		 * @param jnet JNet
		 * @param da Drawing area
		 */
		NavigationPanel(JNcNavigationArea area, JNet jnet, JNcDrawingArea da, UDOMElement navAttributes) {
			
			jnet_ = jnet;
			if(navAttributes != null) {
				if(!jnet_.isGANTT()) {
					bScale_ = UDOM.getAttributeBoolean(navAttributes, "withZoom", bScale_);
				}
				clrBackground_ = getColor(navAttributes.getChild("colorWindow"), clrBackground_);
				clrDA_ = getColor(navAttributes.getChild("colorDrawingArea"), clrDA_);
				clrFill_ = getColor(navAttributes.getChild("colorVisibleArea"), clrFill_);
			}
			
			// An opaque fill becomes its RGB inverse at half alpha, e.g. (240,240,200) turns into
			// (15,15,55,128), so drawFrame blends it instead of using XOR mode.
			if((jnet_.isActiveX() || U.getJavaVersion(2) >= 16) && clrFill_.getAlpha()==255) {
				clrFill_ = new Color(255-clrFill_.getRed(), 255-clrFill_.getGreen(), 255-clrFill_.getBlue(), 128);
			}
			
			setLayout(null);
			if(clrBackground_ != null) setBackground(clrBackground_);
			MyMouseListener ml = new MyMouseListener(this);
			addMouseListener(ml);
			addMouseMotionListener(ml);
			setAutoscrolls(true);
			
			jnDA_ = da;
			
			// Class objects are looked up once and cached in the static fields; the ancestor
			// search finds the viewport that scrolls the given drawing area.
			vpDA_ = (JViewport)SwingUtilities.getAncestorOfClass(jViewportClass != null ? jViewportClass : (jViewportClass = classForName("javax.swing.JViewport")), jnDA_);
			if(vpDA_ == null) {
				jnDA_ = (JNcDrawingArea)UGC.getFirstDescendentOfClass(jnet_.getRootWindow(), drawingAreaClass != null ? drawingAreaClass : (drawingAreaClass = classForName("com.sap.jnet.clib.JNcDrawingArea")));
				if(jnDA_ != null) vpDA_ = (JViewport)SwingUtilities.getAncestorOfClass(jViewportClass != null ? jViewportClass : (jViewportClass = classForName("javax.swing.JViewport")), jnDA_);
				if(vpDA_==null) {
					// Last resort: probe the deepest component 10 pixels inside the root window's
					// right edge at half height, and accept it only if it is a scroll pane.
					Component comp = SwingUtilities.getDeepestComponentAt(jnet_.getRootWindow(), jnet_.getRootWindow().getWidth()-10, jnet_.getRootWindow().getHeight()/2);
					if(comp != null && comp instanceof JScrollPane) {
						vpDA_ = ((JScrollPane)comp).getViewport();
						jnDA_ = (JNcDrawingArea)UGC.getFirstDescendentOfClass(vpDA_, drawingAreaClass != null ? drawingAreaClass : (drawingAreaClass = classForName("com.sap.jnet.clib.JNcDrawingArea")));
					}
				}
				if(jnDA_==null || vpDA_==null) throw new IllegalArgumentException("JNet Navigation: unable to get drawing area component");
			}
			// Keeps vRect_, vSize_, scaleDA_ and the frame in step with every scroll or zoom of
			// the drawing area.
			vpDA_.addChangeListener(new VPChangeListener());
			
			jnGraphPic_ = jnDA_.getGraph();
			vRect_ = vpDA_.getViewRect();
			vSize_ = vpDA_.getViewSize();
			scaleDA_ = jnDA_.getScale();
			
			Dimension d = null;
			// Divides the unscaled view size by 3, 4, … 14 until both sides are at most 333; e.g.
			// 2000x1000 at scale 1 stops at 6, giving 333x166. If none fits, the size for 14 is
			// kept.
			int MAX = 333;
			for(int i=3; i<15; i++) {
				d = new Dimension((int)(vSize_.width/scaleDA_/i), (int)(vSize_.height/scaleDA_/i));
				if(d.width <= MAX && d.height <= MAX) break;
			}
			
			setPreferredSize(d);
			justCreated_ = true;
		}
		
		/**
		 * Falls back to the default when the element yields no color.
		 */
		private Color getColor(UDOMElement colorElem, Color defColor) {
			// 1 is the color type id
			Color color_ = JNetTypeColor.createObject((JNetTypeColor)JNetType.createFromDOM(1, colorElem));
			return color_ != null ? color_ : defColor; 
		}
		
		/**
		 * scale_ takes the smaller ratio so the whole view fits; e.g. panel 200x100 and view
		 * 2000x1000 give 0.1, so view rect (500,200,400,300) becomes frame (50,20,40,30).
		 */
		private void calcSizes() {
			Dimension s = getSize();
			scale_ = Math.min((double)s.width/vSize_.width, (double)s.height/vSize_.height);
			vRectRatio_ = (double)vRect_.width/vRect_.height;
			double scale = scale_;
			rFrame_.setRect(scale*vRect_.x, scale*vRect_.y, scale*vRect_.width, scale*vRect_.height);
		}

		/**
		 * Set bounds. (overridden)
		 * @param x Horizontal location
		 * @param y Vertical location
		 * @param w Width
		 * @param h Height
		 */
		public void setBounds(int x, int y, int w, int h) {
			
			super.setBounds(x, y, w, h);
			// The frame depends on the panel size, so it is recomputed on every bounds change.
			calcSizes();
		}

		private final void drawFrame(Graphics g) {

			Color cl=g.getColor();
			int x = rFrame_.x;
			int y = rFrame_.y;
			// One pixel is added to each side so the fill covers the frame's right and bottom edge
			// pixels.
			int w = rFrame_.width+1;
			int h = rFrame_.height+1;
			
			if(clrFill_.getAlpha()==255) {
				g.setXORMode(clrFill_);
			} else {
				g.setColor(clrFill_);
			}
			g.fillRect(x, y, w, h);
			g.setPaintMode();
			
			// Grip of diagonal white and dark-gray line pairs, 3 px apart, starting 2*thickness_
			// from the corner: i = 12, 9, 6, 3.
			if(bScale_) {
				for(int i=2*thickness_; i>0; i-=3) {
					g.setColor(Color.white);
					g.drawLine(x+w-i, y+h-1, x+w-1, y+h-i);
					g.setColor(Color.darkGray);
					g.drawLine(x+w-i-1, y+h-1, x+w-1, y+h-i-1);
				}
			}
			g.setColor(cl);
		}
		
		/**
		 * Paint component. (overridden)
		 * @param g Graphics context
		 */
		public void paintComponent(Graphics g) {

			// scrollRect requests a repaint, so a full paint follows this skipped one.
			if(justCreated_) {
				scrollRect();
				justCreated_ = false;
				return;
			}
			
			try {
				UG.setGraphicsProperty((java.awt.Graphics2D)g, UG.GP_APP_CONTEXT, JNet.DrawingContext.values[1]);
				g.setColor(getBackground());
				Rectangle rc = getVisibleRect();
				g.fillRect(rc.x, rc.y, rc.width, rc.height);
				
				Graphics2D g2 = (Graphics2D)g;
				AffineTransform at = g2.getTransform();
				
				// Fills the drawing area's color over the whole view size at panel scale.
				g2.scale(scale_, scale_);
				UG.fillRect(g, 0, 0, vSize_.width, vSize_.height, clrDA_);
				g2.setTransform(at);
				
				// The graph is drawn in unscaled coordinates, so the drawing scale and the panel
				// scale are combined.
				double scale = scaleDA_*scale_;
				g2.scale(scale, scale);
				jnGraphPic_.drawInNavigationArea(g);
				// Restores the original transform so the frame is drawn in panel pixels.
				g2.setTransform(at);
				
				drawFrame(g);
				
			} catch(VirtualMachineError x) {
				jnet_.handleException(x);
				throw x;
			} catch(ThreadDeath td) {
				jnet_.handleException(td);
				throw td;
			} catch(Throwable x) {
				jnet_.handleException(x);
			}
		}
		
		/**
		 * A copy of rFrame_ is handed to scrollRectToVisible, so the frame itself is never given
		 * to Swing.
		 */
		private Rectangle rFrameMirror_ = new Rectangle();
		
		private void scrollRect() {
			rFrameMirror_.setBounds(rFrame_);
			scrollRectToVisible(rFrameMirror_);
			repaint();
		}
		
		private class VPChangeListener implements ChangeListener {
			
			public void stateChanged(ChangeEvent event) {

				Object src = event.getSource();
				// Only events from the drawing area's viewport refresh the state.
				if(src.equals(vpDA_)) {
					vRect_ = vpDA_.getViewRect();
					vSize_ = vpDA_.getViewSize();
					scaleDA_ = jnDA_.getScale();
					calcSizes();
					scrollRect();
				}
			}
		}
		
		private static class MyMouseListener extends MouseInputAdapter {
			
			/**
			 * Negative codes mark outside and move areas; the resize handle uses code 3.
			 */
			private final int SEC_OUTSIDE = -1;
			private final int SEC_INSIDE = -2;
			
			private int sector_ = SEC_OUTSIDE;
			private Point ptDrag_ = null;
			private Point loc_ = null;
			private int maxX_;
			private int maxY_;
			private int dpDeltaX_;
			private int dpDeltaY_;
			private Cursor csr_ = null;
			private final NavigationPanel c;
			
			private MyMouseListener(NavigationPanel c) {
				this.c = c;
			}
			
			/**
			 * Get sector for specified location.
			 * @param loc Location
			 */
			private int getSector(Point loc) {
				
				final int grp = 15;
				int r = c.rFrame_.x+c.rFrame_.width;
				int b = c.rFrame_.y+c.rFrame_.height;
				
				// Right and bottom edges are exclusive.
				if(loc.x < c.rFrame_.x) return SEC_OUTSIDE;
				if(loc.x >= r) return SEC_OUTSIDE;
				if(loc.y < c.rFrame_.y) return SEC_OUTSIDE;
				if(loc.y >= b) return SEC_OUTSIDE;
				
				// Without zoom the whole frame moves. With zoom, a square of side 2*thickness_ (12
				// px) at the bottom-right corner is the resize handle.
				if(!c.bScale_) return SEC_INSIDE;
				
				// 3: bottom right resize handle
				if(loc.y > b - 2*c.thickness_ && loc.x > r - 2*c.thickness_) 
					return 3;
				else 
					return SEC_INSIDE;
			}
			
			/**
			 * Mouse moved.
			 * @param me Mouse event
			 */
			public void mouseMoved(MouseEvent me) {
				
				Point loc = me.getPoint();
				checkSector(loc);
			}
			
			private void checkSector(Point loc) {
				
				// csr_ saves the panel's cursor before the first switch to move or resize, and
				// restores it when the pointer leaves the frame.
				sector_ = getSector(loc);
				switch(sector_) {
				case SEC_OUTSIDE: {
					c.setCursor(csr_);
					csr_ = null;
				} break;
				case SEC_INSIDE: {
					if(csr_ == null) csr_ = c.getCursor();
					c.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
				} break;
				case 3: {
					if(csr_ == null) csr_ = c.getCursor();
					c.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
				} break;
				}
			}
			
			/**
			 * Mouse pressed.
			 * @param me Mouse event
			 */
			public void mousePressed(MouseEvent me) {
				
				// Records the drag start. maxX_/maxY_ are the largest frame origins that keep the
				// frame inside the scaled view. dpDelta* is the press point's offset from the
				// frame's bottom-right corner. sector_ comes from the last mouse move.
				loc_ = new Point(c.rFrame_.x, c.rFrame_.y);
				ptDrag_ = me.getPoint();
				maxX_ = (int)(c.vSize_.width*c.scale_ - c.rFrame_.width);
				maxY_ = (int)(c.vSize_.height*c.scale_ - c.rFrame_.height);
				dpDeltaX_ = c.rFrame_.x + c.rFrame_.width - ptDrag_.x;
				dpDeltaY_ = c.rFrame_.y + c.rFrame_.height - ptDrag_.y;
				me.consume();
			}
			
			/**
			 * Mouse dragged.
			 * @param me Mouse event
			 */
			public void mouseDragged(MouseEvent me) {
				
				Point ptDrag = me.getPoint();
				int dX = ptDrag.x-ptDrag_.x;
				int dY = ptDrag.y-ptDrag_.y;
				
				switch(sector_) {
					
				case SEC_INSIDE: {
					// Clamps the new origin to [0, max] and converts it back to view pixels; e.g.
					// nX 50 at scale_ 0.1 gives view x 500.
					int nX = Math.max(0, Math.min(maxX_, loc_.x + dX));
					int nY = Math.max(0, Math.min(maxY_, loc_.y + dY));
					
					c.vpDA_.setViewPosition(new Point((int)(nX/c.scale_), (int)(nY/c.scale_)));
				} break;
				case 3: {
					// New frame width runs from the frame's left edge to the pointer plus the
					// press offset. It is at least 2*thickness_ and never past the scaled view's
					// right edge; the height is computed the same way.
					int nRight = Math.min((int)(c.vSize_.width*c.scale_)-c.rFrame_.x, 
							Math.max(c.thickness_*2, ptDrag_.x-c.rFrame_.x + dX + dpDeltaX_));
					int nBottom = Math.min((int)(c.vSize_.height*c.scale_)-c.rFrame_.y, 
							Math.max(c.thickness_*2, ptDrag_.y-c.rFrame_.y + dY + dpDeltaY_));
					
					// Trims the relatively longer side to keep the viewport's aspect; e.g. ratio
					// 4/3, 80x30: 80/30 > 1.33, so the width becomes ceil(30*4/3) = 40.
					if((double)nRight/nBottom > c.vRectRatio_) {
						nRight = (int)Math.ceil(nBottom*c.vRectRatio_);
					} else {
						nBottom = (int)Math.ceil(nRight/c.vRectRatio_);
					}
					
					// Scales the current zoom by old frame size / new frame size, taking the
					// larger ratio and capping it at getMaxScale. E.g. frame height 30, s 1,
					// nBottom 15 gives 2. The frame's top-left, converted to unscaled coordinates,
					// is kept as the new view position.
					double s = c.jnDA_.getScale();
					double scaleY = c.vRect_.height*c.scale_*s/nBottom;
					double scaleX = c.vRect_.width*c.scale_*s/nRight;
					double locX = c.rFrame_.x/(c.scale_*s);
					double locY = c.rFrame_.y/(c.scale_*s);
					
					locX = Math.ceil(locX);
					locY = Math.ceil(locY);
					
					double newScale = Math.min(c.jnDA_.getMaxScale(), Math.max(scaleY, scaleX));
					c.jnDA_.setScale(newScale);
					c.vpDA_.setViewPosition(new Point((int)Math.ceil(locX*newScale), 
							(int)Math.ceil(locY*newScale)));
				} break;
				}
				me.consume();
			}
		}
	}

	/**
	 * Lazily filled caches used by the panel's constructor.
	 */
	static Class jViewportClass = null;
	static Class drawingAreaClass = null;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

}
