/*
 * A rectangular selectable that the selection managers hit-test, order by z-layer and outline when
 * selected. The hit test is a bounds check on the inherited position and size, and the object
 * always reports itself selectable. It also carries a tooltip, a mouse cursor and an owner
 * reference with an id. A FrameStyle controls the selection frame; the paint and stroke derived
 * from it are built on first draw and cached until a new style is set.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.UTrace;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.UIManager;

public class UGSelectionObject extends UGObject implements UGSelectable {
	/**
	 * All four edges count as inside. Example: at (10,10) with size 20x5, x from 10 to 30 and y
	 * from 10 to 15 hit, so (30,15) is inside and (31,15) is not.
	 */
	public boolean testBounds(int x, int y) {
		if (x < pos_.x)
			return false;

		if (y < pos_.y)
			return false;

		if (x > pos_.x + dim_.width)
			return false;

		if (y > pos_.y + dim_.height)
			return false;

		return true;
	}

	public boolean testSelection(UGSelectable.Selection sel) {
		return testBounds(sel.x, sel.y);
	}

	public boolean isSelectable(UGSelectionManagerBase mgr) {
		return true;
	}

	/**
	 * do nothing.
	 */

	public void draw(Graphics g, boolean marked) {
	}

	/**
	 * Layer 0 by default; the managers keep higher layers later in their list, and the layer-aware
	 * hit test prefers them.
	 */
	private int zorderLayer_ = 0;

	public int getZOrderLayer() {
		return (zorderLayer_);
	}

	public void setZOrderLayer(int layer) {
		zorderLayer_ = layer;
	}

	//
	// Tool tip management
	//

	private String ttt_ = null;

	public void setToolTipText(String txt) {
		ttt_ = txt;
	}

	private ToolTipProvider ttp_ = null;

	public void setToolTipProvider(ToolTipProvider ttp) {
		ttp_ = ttp;
	}

	/**
	 * A provider, when set, wins over the fixed text.
	 */
	public String getToolTipText() {
		if (ttp_ != null) {
			return ttp_.getToolTipText();
		} else if (ttt_ != null) {
			return ttt_;
		}
		return null;
	}

	//
	// Mouse cursor management
	//

	private Cursor csr_ = null;

	public void setMouseCursor(Cursor csr) {
		csr_ = csr;
	}

	public Cursor getMouseCursor() {
		return csr_;
	}

	//
	// Owner/client data management
	//

	private Object owner_ = null;
	private int id_ = 0;

	public void setOwner(Object owner, int ownerID) {
		owner_ = owner;
		id_ = ownerID;
	}

	public Object getOwner() {
		return owner_;
	}

	public int getOwnerID() {
		return id_;
	}

	public static interface ToolTipProvider {
		public String getToolTipText();
	}

	//
	// Selection decoration
	//

	public static class FrameStyle {
		/**
		 * UIManager.getColor returns null when the look and feel has no such key.
		 */
		private Color clr1_ = UIManager
				.getColor("Tree.selectionBorderColor");
		private Color clr2_ = Color.white;
		private int thickness_ = 4;
		/**
		 * A dash length of 0 selects the hatched frame in drawSelectedFrame, and arcs of -1 mean
		 * square corners.
		 */
		private int dashLength_ = 0;
		private int arcWidth_ = -1;
		private int arcHeight_ = -1;

		private FrameStyle() {
		}

		/**
		 * Null colours and a negative thickness keep the defaults. The arc sizes are taken as
		 * given, and corners are rounded only when both are positive.
		 */
		public FrameStyle(Color clr1, Color clr2, int thickness, int arcWidth,
				int arcHeight) {
			if (clr1 != null) {
				clr1_ = clr1;
			}
			if (clr2 != null) {
				clr2_ = clr2;
			}
			if (thickness >= 0) {
				thickness_ = thickness;
			}
			arcWidth_ = arcWidth;
			arcHeight_ = arcHeight;
		}

		public int getThickness() {
			return thickness_;
		}

		public String toString() {
			return "FrameStyle(" + clr1_ + "," + clr2_ + "," + thickness_
					+ ")";
		}
	}

	private FrameStyle selectionStyle_ = new FrameStyle();

	public void drawSelectedFrame(Graphics g, BasicStroke str, Paint pnt) {
		if (g == null) {
			return;
		}
		// g must be a Graphics2D or the cast throws. The graphics state is saved before stroke and
		// paint change and restored after the try block, including when an
		// IllegalArgumentException was logged.
		Graphics2D g2 = (Graphics2D) g;
		pushG2(g2);
		g2.setStroke(str);
		g2.setPaint(pnt);
		try {
			Rectangle selBounds = new Rectangle();
			getBoundsForSelectionDeco(selBounds);
			Rectangle clip = g2.getClipBounds();
			// there may be no clip set
			if (clip != null) {
				// The bounds are cut to the clip widened by the frame thickness on every side.
				// Where the object reaches past the clip, the frame edge then falls outside the
				// visible area.
				addSelectionDecoToBounds(clip);
				selBounds = selBounds.intersection(clip);
			}
			RectangularShape sh = selBounds;
			if (selectionStyle_.arcWidth_ > 0 && selectionStyle_.arcHeight_ > 0) {
				sh = new RoundRectangle2D.Double(selBounds.x, selBounds.y,
						selBounds.width, selBounds.height,
						selectionStyle_.arcWidth_, selectionStyle_.arcHeight_);
			}
			g2.draw(sh);
		} catch (IllegalArgumentException e) {
			UTrace.dump(e);
		}
		popG2(g2, 162);
	}

	private Paint paintTexture_ = null;
	private BasicStroke stroke_ = null;

	/**
	 * With dashes, the frame uses a dashed stroke in the first colour. Otherwise it uses a
	 * hatching paint from both colours when the thickness is positive, plus a plain stroke of that
	 * width.
	 */
	public void drawSelectedFrame(Graphics g) {
		if (paintTexture_ == null) {
			if (selectionStyle_.dashLength_ > 0) {
				paintTexture_ = selectionStyle_.clr1_;
				stroke_ = UG.createDashedStroke(
						selectionStyle_.thickness_, selectionStyle_.dashLength_);
			} else {
				if (selectionStyle_.thickness_ > 0) {
					paintTexture_ = UG.createHatchingPaint(
							selectionStyle_.clr1_, selectionStyle_.clr2_,
							selectionStyle_.thickness_);
				}
				stroke_ = new BasicStroke(selectionStyle_.thickness_);
			}
		}
		drawSelectedFrame(g, stroke_, paintTexture_);
	}

	/**
	 * Dropping the cached paint makes the next drawSelectedFrame rebuild paint and stroke from the
	 * new style.
	 */
	public void setSelectionFrame(FrameStyle fs) {
		if (fs == null) {
			return;
		}
		selectionStyle_ = fs;
		paintTexture_ = null;
	}

	public void getBoundsForSelectionDeco(Rectangle r) {
		super.getBounds(r);
	}

	/**
	 * Example: thickness 4 turns (10,10,20,5) into (6,6,28,13).
	 */
	public void addSelectionDecoToBounds(Rectangle r) {
		if (selectionStyle_ != null) {
			r.x -= selectionStyle_.thickness_;
			r.y -= selectionStyle_.thickness_;
			r.width += 2 * selectionStyle_.thickness_;
			r.height += 2 * selectionStyle_.thickness_;
		}
	}
}
