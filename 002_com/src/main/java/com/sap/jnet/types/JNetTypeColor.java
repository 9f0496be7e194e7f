/*
 * Models a color as an RGBA quadruple plus an optional fill style with gradient and pattern data,
 * read from DOM elements and registered as named types. fromDOMElement takes the RGBA from rgb
 * text, else a hex attribute, else a Swing UIManager key, and then reads the fill element with its
 * gradient and pattern. createObject turns the RGBA into an AWT Color through a static cache
 * shared by all instances and keeps the result per instance. equals and hashCode compare RGBA,
 * fill style, gradient and texture, and clone copies the RGBA array and the fill objects.
 */
package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.UIManager;

public class JNetTypeColor extends JNetType {
	/**
	 * Index 0 is red, 1 green, 2 blue and 3 alpha; the default is opaque black.
	 */
	private int[] rgba_ = {0,0,0,255};
	/**
	 * The AWT Color cached by createObject. fromDOMElement clears it because the RGBA may change.
	 */
	private Color clr_ = null;
	
	/**
	 * Static map from a packed RGBA key to a Color, shared by every instance. Nothing in the shown
	 * code ever removes entries.
	 */
	private static HashMap clrMap_ = new HashMap();

	/** 
	 * Registers the named standard colours as types.
	 */
	void initType() {
		// names and javaColors are parallel arrays, so index i pairs a name with its AWT constant.
		// Alpha is forced to 255 for every standard color.
		for (int i=0; i < names.length; i++) {
			JNetTypeColor e = new JNetTypeColor();
			
			e.tname = names[i];
			
			// rgba_ indices: 0 red, 1 green, 2 blue, 3 alpha.
			e.rgba_[0] = javaColors[i].getRed();
			e.rgba_[1] = javaColors[i].getGreen();
			e.rgba_[2] = javaColors[i].getBlue();
			e.rgba_[3] = 255;

			putType(e);
		}
	}
	
	/**
	 * Parallel to names: each entry is the color registered under the name at the same index, so
	 * both arrays must keep the same length and order.
	 */
	private static final Color[] javaColors = {
		Color.black,
		Color.blue,
		Color.cyan,
		Color.darkGray,
		Color.gray,
		Color.green,
		Color.lightGray,
		Color.magenta,
		Color.orange,
		Color.pink,
		Color.red,
		Color.white,
		Color.yellow
	};
	
	private static final String[] names = {
		"Black", "Blue", "Cyan", "DarkGray", "Gray", "Green",
		"LightGray", "Magenta",	"Orange", "Pink", "Red",
		"White", "Yellow"
	};
	
	// --------------------------------------------------------------------------
	// --- inner classes

	private int style_ = 0;

	/**
	 * An inner, non-static class, so each gradient belongs to an enclosing color. It holds a list
	 * of colors and a direction flag that defaults to vertical.
	 */
	public class OrthogonalGradient 
	implements Cloneable
	{
		private JNetTypeColor[] clrs_ = null;
		private boolean vertical_ = true;
		
		void fromDOMElement(UDOMElement de) {
			// The color children replace clrs_, and the current array is passed through to
			// getChildTypes.
			clrs_ = (JNetTypeColor[]) JNetType.getChildTypes(
			                                                      de,
			                                                      "color", 
			                                                      clrs_,
			                                                      JNetType.getDefaultForClass(1));
			// A missing vertical attribute keeps the current direction.
			vertical_ = UDOM.getAttributeBoolean(de, "vertical", vertical_);
		}
		
		/** See Object.hashCode(). */
		public int hashCode() {
			int m = 37;
			int hash = 17;

			// Vertical adds 0 and horizontal adds 1, so gradients with the same colors but
			// different directions usually hash differently.
			hash = m * hash + ((vertical_) ? 0 : 1);
			hash = m * hash + U.calcHashCode(clrs_);
				
			return hash;
		}

		/** See Object.equals(). */
		public boolean equals(Object obj) {
			if (this == obj) return true;

			if (!(obj instanceof OrthogonalGradient)) return false;

			OrthogonalGradient nO = (OrthogonalGradient)obj;
			if (nO.vertical_ != vertical_) return false;

			if (!(U.equals(nO.clrs_, clrs_))) return false;

			return true;
		}

		/** See Object.clone(). */
		public Object clone() throws CloneNotSupportedException {
			OrthogonalGradient nO = (OrthogonalGradient) super.clone();

			// Clone members if not null!
			if (null != clrs_) {
				nO.clrs_ = new JNetTypeColor[clrs_.length];

				for (int i=0; i < clrs_.length; i++) {
					nO.clrs_[i] = (JNetTypeColor) clrs_[i].clone();
				}
			}

			return nO;
		}
		
		// ----------------------------------------------------------------------------
		// --- getter methods
		
		public boolean isVertical() {
			return vertical_;
		}
		
		public Color[] getColors() {
			// No colors gives null. Otherwise each color is converted, in order, to its cached AWT
			// Color.
			if (!U.isArray(clrs_)) return null;
			
			Color[] nC = new Color[clrs_.length];
			
			for (int i=0; i < nC.length;i++) {
				nC[i] = clrs_[i].createObject();
			}
			
			return nC;
		}
	}
	private OrthogonalGradient orthGradient_ = null;
	
	// *************************************************************************
	public class Texture implements Cloneable {
		/**
		 * Rows of colors. After fromDOMElement every row has the same width as the first row.
		 */
		private JNetTypeColor[][] clrs_ = null;

		void fromDOMElement(UDOMElement de) {
			// A null element, or one with no row children, leaves the texture unchanged.
			if (null == de) return;

			UDOMElement[] rows = de.getChildren("row");

			if (U.isArray(rows)) {
				// Every row must list at least one color and match the first row's width;
				// otherwise a JNetTypeException names the failing row. For example, rows of 3, 3
				// and 2 colors fail on the third row with expected 3.
				final int height = rows.length;
				clrs_ = new JNetTypeColor[height][0];
				int width = 0;
				
				// Iterate through each row.
				for (int i=0; i < height; i++) {
					// Read sub color elements.
					JNetTypeColor[] cols = (JNetTypeColor[]) JNetType.
						getChildTypes(rows[i], "color", null, JNetType.getDefaultForClass(1));
						
					if (!U.isArray(cols)) 
						throw new JNetTypeException (JNetTypeColor.this, rows[i],
						                             "Illegal row of colours in pattern: no colours specified");
						
					if (0 == width) {
						width = cols.length;
					} else {
						if (cols.length != width) {
							throw new JNetTypeException(JNetTypeColor.this, rows[i],
								          "Illegal row of colours in pattern: " +
								          "# of colours specified: " + cols.length +
								          " (expected: " + width + ")");
						}
					}
					
					clrs_[i] = cols;
				}
			}
		}
		
		/** See Object.hashCode(). */
		public int hashCode() {
			int m = 37;
			int hash = 17;

			hash = m * hash + U.calcHashCode(clrs_);

			return hash;
		}

		/** See Object.equals(). */
		public boolean equals(Object obj) {
			if (this == obj) return true;

			if (!(obj instanceof Texture)) return false;

			Texture nO = (Texture)obj;

			if (U.equals(nO.clrs_, clrs_)) return true;

			return false;
		}

		/** See Object.clone(). */
		public Object clone() throws CloneNotSupportedException {
			Texture nO = (Texture) super.clone();

			// Clone members if not null!
			if (null != clrs_) {
				// The copy is sized height by the first row's width, which relies on the
				// equal-width rows that fromDOMElement enforces.
				nO.clrs_ = new JNetTypeColor[clrs_.length][clrs_[0].length];

				for (int y=0; y < clrs_.length; y++) {
					// Always make a rectangle!
					for (int x=0;  x < clrs_[0].length; x++) {
						nO.clrs_[y][x] = (JNetTypeColor) clrs_[y][x].clone();
					}
				}
			}

			return nO;
		}
		
		// --------------------------------------------------------------------
		// --- getter methods.
		public int getWidth() {
			// Width is taken from the first row alone, because all rows share it.
			if (null == clrs_ || null == clrs_[0]) return 0;

			return clrs_[0].length;
		}
		
		public int getHeight() {
			if (null == clrs_) return 0;

			return clrs_.length;
		}

		/**
		 * An empty texture gives null. Each cell is packed as alpha in bits 24 to 31, then red,
		 * green and blue; for example, RGBA 255,0,0,255 gives 0xFFFF0000.
		 */
		public int[][] getRGBAs() {
			int width = getWidth();
			if (0 == width) return null;
			int height = getHeight();
			if (0 == height) return null;

			int[][] rgbas = new int[height][width];
			
			for (int y=0; y < height; y++) {
				for (int x=0; x < width; x++) {
					// Packed as ARGB.
					rgbas[y][x] = clrs_[y][x].rgba_[3] << 24
					                      | clrs_[y][x].rgba_[0] << 16
					                      | clrs_[y][x].rgba_[1] <<  8
					                      | clrs_[y][x].rgba_[2];
				}
			}
			
			return rgbas;
		}
	}
	
	private Texture texture_ = null;
	
	// ----------------------------------------------------------------------------
	
	/** Reads the colour and its fill settings from a DOM element. */
	void fromDOMElement(UDOMElement de) {
		super.fromDOMElement(de);
		
		// Drops the cached AWT Color because the RGBA may change below.
		clr_ = null;
		
		String tag = "rgb";
		String s = UDOM.getChildText(de, tag, null);
		
		// First try to read from text!
		if (U.isString(s)) {
			rgba_ = U.parseIntArray(s, rgba_, 0);
		} else {
			s = UDOM.getChildAttribute(de, tag, "hex");
			
			if (U.isString(s)) {
				fromAWTColor(this, Color.decode(s));
			} else {
				s = UDOM.getChildAttribute(de, tag, "UIManager");
				if (U.isString(s)) {
					// Use UIManager to retrieve the color!
					fromAWTColor(this, UIManager.getColor(s));
				}
			}
		}
	
		UDOMElement fDE = de.getChild(("fill"));
		// Without a fill element, the fill style, gradient and texture keep their previous values.
		if (null == fDE) return;
	
		style_ = UDOM.getAttributeEnum(fDE, "style",
		                                       UG.Fill.names, 
		                                       style_);
	
		UDOMElement gDE = fDE.getChild(("orthogonalGradient"));
		
		// The gradient and the texture are created only when their element first appears; later
		// reads update the same objects.
		if (null != gDE) {
			if (null == orthGradient_) {
				orthGradient_ = new OrthogonalGradient();
			}
			
			orthGradient_.fromDOMElement(gDE);
		}
		
		UDOMElement pDE = fDE.getChild(("pattern"));
		
		if (null != pDE) {
			if (null == texture_) {
				texture_ = new Texture();
			}
			
			texture_.fromDOMElement(pDE);
		}
	}
	
	/** 
	 * Writes the colour to a DOM element.
	 * This lacks orthogonal gradient and texture.
	 */
	public UDOMElement toDOMElement(UDOMElement parent, String name, 
					JNetType base, boolean force)
	{
		UDOMElement de = super.toDOMElement(parent, name, base, force);
			
		if (de == null) return null;

		if (null == base || isTyped()) {
			base = getBaseType(this);
		}

		// Unless forced, a named color equal to its baseline writes no rgb child.
		if (!force) {
			if (null != tname && this.equals(base)) return de;
		}

		new UDOMElement(de,"rgb", UDOM.unparseInts(rgba_));

		if (0 != style_) {
		}
		
		return de;
	}
	
	/** See Object.hashCode(). */
	public int hashCode() {
		int m = 37;
		int hash = 17;
		
		// Folds in the fill style, then the RGBA array, then the optional gradient and texture.
		// These are the same fields equals compares.
		hash = m * hash + style_;
		
		hash = m * hash + U.calcHashCode(rgba_);

		if (null != orthGradient_) {
			hash = m * hash + orthGradient_.hashCode();
		}
		
		if (null != texture_) {
			hash = m * hash + texture_.hashCode();
		}
		
		return hash;
	}
	
	/** See Object.equals(). */
	public boolean equals (Object obj) {
		// tname is not compared, so a named standard color equals an unnamed color with the same
		// RGBA and fill.
		if (this == obj) return true;
		
		if (!(obj instanceof JNetTypeColor)) {
			return false;
		}
		
		JNetTypeColor nO = (JNetTypeColor) obj;
		
		// Check rgba.
		if (nO.rgba_[0] != rgba_[0]) return false;
		if (nO.rgba_[1] != rgba_[1]) return false;
		if (nO.rgba_[2] != rgba_[2]) return false;
		if (nO.rgba_[3] != rgba_[3]) return false;
		
		// If rgb components are the same check fill mode.
		if (nO.style_ != style_) return false;
		
		if (!(U.equals(nO.orthGradient_, orthGradient_))) return false;
		if (!(U.equals(nO.texture_, texture_))) return false;
		
		return true;
	}
	
	/** See Object.clone(). */
	public Object clone() throws CloneNotSupportedException {
		JNetTypeColor nO = (JNetTypeColor) super.clone();
		
		// Clone members if not null!
		nO.rgba_ = new int[4];
		// A fresh array keeps changes to the clone's RGBA from reaching this color.
		System.arraycopy(this.rgba_, 0, nO.rgba_, 0, this.rgba_.length);
		
		if (null != orthGradient_) {
			nO.orthGradient_ = (OrthogonalGradient) orthGradient_.clone();
		}

		if (null != texture_) {
			nO.texture_ = (Texture) texture_.clone();
		}
		
		return nO;
	}
	
	/** Creates default settings for orth gradient. */
	protected void createDefaults() {
		// Replaces any existing gradient with a fresh one that has no colors and is vertical.
		orthGradient_ = new OrthogonalGradient();
	}

	/* ----------------------------------------------------------------------------
	 * Interface methods.
	 */
	
	/** Returns packed RGB value. */
	public int getRGB() {
		// Uses the same ARGB layout as Color.getRGB, so equalsObject can compare the two ints
		// directly. Example: RGBA 0,0,255,128 gives 0x800000FF.
		return  (rgba_[0] << 16)
			| (rgba_[1] <<  8)
			| (rgba_[2]  <<  0)
			| (rgba_[3] << 24);
	}

	/** Creates a string representation. */
	public String toString() {
		String s = "COLOR@" + Integer.toHexString(hashCode())
			+ "[" + tname + "]("
			+ UDOM.unparseInts(rgba_) + ")";
				
		// Print fill style.
		if (0 != style_) {
			// The fill style name comes from UG.Fill.names. Styles 2 and 3 also append the
			// gradient's or the texture's own string.
			s +=  " [" + UG.Fill.names[style_] + "];";
			
			switch (style_) {
			case 2:
				s += orthGradient_.toString();
			break;

			case 3:
				s += texture_.toString();
			break;
			}
		}
		
		return s;
	}
	
	/** Creates a string representation that's only the rgba values. */
	public String toRGBString(boolean compact) {
		return UDOM.unparseInts(rgba_, compact);
	}

	/** Returns true if clr is equal (rgba). */
	public boolean equalsObject(Color clr) {
		if (clr == null)  return false;
		// Because both ints include alpha, colors that differ only in transparency are not equal.
		if (clr.getRGB() == getRGB()) {
			return true;
		}
		
		return false;
	}
	
	/** Returns a cached object.
         */
	public Color createObject() {
		// Returns the per-instance Color if one is cached; otherwise it fetches one from the
		// shared map. A negative component makes getColorFor return null, so clr_ stays null and
		// the lookup repeats on the next call. A component above 255 makes the Color constructor
		// throw IllegalArgumentException, which is logged, and null is returned.
		if (null != clr_) return clr_;
			
		try {
			clr_ = getColorFor(rgba_[0],
			                         rgba_[1],
			                         rgba_[2],
			                         rgba_[3]);
		} catch (IllegalArgumentException iae) {
			UTrace.dump(iae);
			return null;
		}
			
		return clr_;
	}
	
	// ****************************************************************************
	// --- Getter methods
	
	public int getFillStyle() {
		return style_;
	}
	
	public OrthogonalGradient getOrthGradient() {
		return orthGradient_;
	}
	
	public Texture getTexture() {
		return texture_;
	}
	
	// ****************************************************************************
	// --- Static methods
	
	private static final void fromAWTColor(JNetTypeColor clr, Color awtClr) {
		// A null AWT color leaves the RGBA untouched. Alpha is copied along with the three
		// components.
		if (awtClr == null) return;
		
		clr.rgba_[0] = awtClr.getRed();
		clr.rgba_[1] = awtClr.getGreen();
		clr.rgba_[2] = awtClr.getBlue();
		clr.rgba_[3] = awtClr.getAlpha();
	}
	
	/**
	 * Returns null if clr is null.
         *
	 * @return AWT color instance.
         */
	public static final Color createObject(JNetTypeColor clr) {
		// Null-safe wrapper: a null type gives a null Color.
		if (clr == null) return null;
			
		return clr.createObject();
	}
	
	public static final JNetTypeColor createFromObject(Color clr) {
		// A null AWT color yields the default opaque black.
		JNetTypeColor e = new JNetTypeColor();

		fromAWTColor(e, clr);
		
		return e;
	}
	
	/**
	 * No range checks are made here. Out-of-range components only show up when createObject builds
	 * the Color.
	 */
	static final JNetTypeColor createFromRGB(int r, int g, int b, int a) {
		JNetTypeColor e = new JNetTypeColor();
		
		e.rgba_[0] = r;
		e.rgba_[1] = g;
		e.rgba_[2] = b;
		e.rgba_[3] = a;
			
		return e;
	}
	
	private static final Color getColorFor(int r, int g, int b, int a) {
		// Negative components get null before any lookup.
		if (r < 0 || g < 0 || b < 0 || a < 0) return null;
		
		// The key is packed in RGBA byte order, not the ARGB of getRGB; for example, 255,0,0,255
		// gives 0xFF0000FF. Each distinct key creates one Color, which is then shared.
		Integer iRGB = new Integer((r << 24) | (g << 16) | (b << 8) | a);
		Color clr = (Color) clrMap_.get(iRGB);

		if (null == clr) {
			clr = new Color(r,g,b,a);

			clrMap_.put(iRGB, clr);
		}

		return clr;
	}
}
