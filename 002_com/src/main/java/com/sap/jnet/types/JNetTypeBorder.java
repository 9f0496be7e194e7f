package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGBorder;
import com.sap.jnet.u.g.UGLine;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Insets;
import java.util.BitSet;

public class JNetTypeBorder extends com.sap.jnet.types.JNetType {
	/** The style of the border. @see com.sap.jnet.u.g.UGBorder.Style. */
	public int style      = 0;
	
	/** Stroke style. @see com.sap.jnet.u.g.UGLine.Stroke. */
	public int stroke = 0;
	
	/** The border's thickness in pixels. */
	public int thickness  = 1;
	
	/** Insets between border and control contents. */
	public Insets insets  = null;
	
	/** Color of the border. */
	public JNetTypeColor color = new JNetTypeColor();
	
	/** Bits indicating which sides are set.
	    See UG.D4 for the indices. */
	public BitSet sides = new BitSet(4);
	
	/** Shadow info. */
	private Shadow shadow_ = null;

	/**
	 * Hidden constructor.
	 */
	 JNetTypeBorder() {
		// All four sides start set, so a new border draws every side until a sides element narrows
		// it.
		for (int i=0; i < 4; i++) {
			sides.set(i);
		}
	 }

	/** Reads the border from a DOM element. */
	void fromDOMElement(UDOMElement de) {
	 	// The base class reads its own settings first. Each getChild call below passes the current
	 	// value as its default, so a missing child leaves that field unchanged; for example, a
	 	// fresh border keeps thickness 1.
	 	super.fromDOMElement(de);
		
	 	style = UDOM.getChildEnum (de, "style", UGBorder.Style.names, style);
		stroke = UDOM.getChildEnum(de, "stroke", UGLine.Stroke.names, stroke);
		thickness = UDOM.getChildInt(de, "thickness", thickness);
		insets = UDOM.getChildInsets(de, "insets", insets);
		color = (JNetTypeColor) getChildType(de, "color", color);
		
		String s = UDOM.getChildText(de, "sides", null);
		
		// An absent or empty sides text keeps the current bits. A non-empty one replaces the whole
		// bit set rather than merging into it.
		if (U.isString(s)) {
			sides = UNamedEnum.parseBitSet(s, UG.D4.names, true);
		}
			
		UDOMElement s_de = de.getChild("shadow");
		
		// The shadow is created the first time a shadow child appears. Later reads update the same
		// instance instead of starting over.
		if (s_de != null) {
			if (null == shadow_) {
				shadow_ = new Shadow();
			}
			
			shadow_.fromDOMElement(s_de);
		}
		
		return;
	}
	
	/* ----------------------------------------------------------------------------
	 * Override some methods.
	 */
	
	/** See JNetType.toDOMOElement */
	public UDOMElement toDOMElement(UDOMElement parent, String name, 
					JNetType base, boolean force) 
	{
		UDOMElement de = super.toDOMElement(parent, name, base, force);
		
		// A null element from the base class means nothing is written at this level.
		if (null == de) return null;
		
		// This sets the baseline for comparison. With no base given, or when isTyped() holds, the
		// defaults come from getBaseType. Each child below is emitted only if it differs from that
		// baseline or force is set.
		if (null == base || isTyped()) {
			base = getBaseType();
		}
		
		// The cast requires the baseline to be a border.
		JNetTypeBorder nBase = (JNetTypeBorder)base;
		
		UDOM.addElementC(de, "style", style, nBase.style, UGBorder.Style.names, force);
		UDOM.addElementC(de, "stroke", stroke, nBase.stroke, UGLine.Stroke.names, force);
		UDOM.addElementC(de, "thickness", thickness, nBase.thickness, force);
		UDOM.addElementC(de, "insets", insets, nBase.insets, UDOM.putInsets(insets), force);
		
		addElementC(de,"color", color, nBase.color, force);
		
		// BitSet equality compares the set bits, so when both borders have all four sides set, no
		// sides element is written.
		if (force || !sides.equals(nBase.sides)) {
			String s = UNamedEnum.unparseBitSet(sides, UG.D4.names, true);
			new UDOMElement(de, "sides", s);
		}
		
		return de;
	}
	
	/** See Object.hashCode(). */
	public int hashCode() {
		// Uses the 17/37 scheme: hash = 37 * hash + value for each field, and null members are
		// skipped. For style 0, stroke 0, thickness 1: 17 becomes 629, then 23273, then 37 * 23273
		// + 1 = 861102, before the members are folded in.
		int m = 37;
		int hash = 17;
		
		hash = m * hash + style;
		hash = m * hash + stroke;
		hash = m * hash + thickness;
		
		if (color != null)  hash = m * hash + color.hashCode();
		if (sides != null)  hash = m * hash + sides.hashCode();
		if (insets != null) hash = m * hash + insets.hashCode();
		if (shadow_ != null) hash = m * hash + shadow_.hashCode();
		
		return hash;
	}
	
	/** See Object.equals(). */
	public boolean equals (Object obj) {
		if (this == obj) return true;
		
		if (!(obj instanceof JNetTypeBorder)) {
			return false;
		}
		
		JNetTypeBorder nO = (JNetTypeBorder) obj;
		
		if (nO.style    != style) return false;
		if (nO.stroke != stroke) return false;
		if (nO.thickness != thickness) return false;
		if (!(nO.color.equals(color))) return false;
		if (!(nO.sides.equals(sides))) return false;
		
		// insets and shadow_ may be null, so they are compared through U.equals, matching the null
		// checks in hashCode.
		if (!(U.equals(nO.insets, insets))) return false;
		if (!(U.equals(nO.shadow_, shadow_))) return false;
		
		return true;
	}
	
	/** See Object.clone(). */
	public Object clone() throws CloneNotSupportedException {
		JNetTypeBorder nO = (JNetTypeBorder) super.clone();
		
		// Clone member fields to make clone independent.
		nO.color = (JNetTypeColor) color.cloneType();
		nO.sides = (BitSet) sides.clone();
		
		// insets and shadow_ are optional and are copied only when present; otherwise the copy
		// keeps the null from super.clone.
		if (null != insets) {
			nO.insets = (Insets) insets.clone();
		}
		if (null != shadow_) {
			nO.shadow_ = (Shadow) shadow_.clone();
		}
		
		return nO;
	}
	
	/** Creates a string representation. */
	public String toString() {
		// Sides are listed by name in parentheses. The style name is looked up by index, so style
		// must be a valid index into UGBorder.Style.names.
		String s = "(" + UNamedEnum.unparseBitSet(sides, UG.D4.names, false);
		s += ")";
		
		return "BORDER[" + tname + "]("
			+ UGBorder.Style.names[style] + ","
			+ insets + ","
			+ thickness + ","
			+ color + ","
			+ s + ")";
	}
	
	// --------------------------------------------------------------------------
	// --- Getter methods
	
	public Shadow getShadow() {
		// Returns null until a shadow element has been read.
		return shadow_;
	}
	
	// --------------------------------------------------------------------------
	// --- Inner classes
	
	// class Shadow **************************************************************
	static class Shadow implements Cloneable {
		/**
		 * NONE and FLEX_DEPTH are indexes into names, which is used to read the style attribute.
		 */
		public static final class Style extends com.sap.jnet.u.UNamedEnum {
			public static final int NONE = 0;
			
			public static final int FLEX_DEPTH = 1;
			
			public static final String[] names = 
				U.getEnumNames(com.sap.jnet.types.JNetTypeBorder.Shadow.Style.class, false, 1);
		}

		// class FlexDepth ***********************************************************
		static class FlexDepth implements Cloneable {
			/**
			 * Default depth, used when the depth attribute is missing.
			 */
			private int depth_ = 3;

			/**
			 * Three default shades of grey, from darker to lighter.
			 */
			private static final  JNetTypeColor[] COLORS_ = {
				JNetTypeColor.createFromRGB(140, 140, 140, 255),
				JNetTypeColor.createFromRGB(170, 170, 170, 255),
				JNetTypeColor.createFromRGB(215, 215, 215, 255)
			};
			
			/**
			 * Starts out referring to the shared COLORS_ array. clone gives each copy its own
			 * array, and fromDOMElement assigns the parsed result.
			 */
			private JNetTypeColor[] clrs_ = COLORS_;

			/** See Object.hashCode(). */
			public int hashCode() {
				int m = 37;
				int hash = 17;
				
				hash = m * hash + depth_;
				hash = m * hash + U.calcHashCode(clrs_);
				
				return hash;
			}

			/** See Object.equals(). */
			public boolean equals(Object obj) {
				if (this == obj) return true;
				
				if (!(obj instanceof FlexDepth)) return false;
				
				FlexDepth nO = (FlexDepth)obj;
				if (nO.depth_ != depth_) return false;
				if (!(U.equals(nO.clrs_, clrs_))) return false;
				
				return true;
			}  

			/** See Object.clone(). */
			public Object clone() throws CloneNotSupportedException {
				FlexDepth nO = (FlexDepth) super.clone();
				
				// Each color is copied with cloneType, so the clone does not share color instances
				// with this one.
				if (clrs_ != null) {
					nO.clrs_ = new JNetTypeColor[clrs_.length];
				
					for (int i=0; i < clrs_.length; i++) {
						nO.clrs_[i] = (JNetTypeColor) clrs_[i].cloneType();
					}
				}
				
				return nO;
			}  

			void fromDOMElement(UDOMElement de) {
				String tag = "depth";
				// The depth attribute falls back to the current depth, which is 3 for a fresh
				// instance.
				depth_ = UDOM.getAttributeInt(de, tag, depth_);
				
				// clrs_ must hold at least one color, because clrs_[0] is passed as the default
				// for each parsed color child.
				clrs_ = (JNetTypeColor[]) JNetType.getChildTypes(de,
                                                                 "color", clrs_, clrs_[0]);
			}
		} // class FlexDepth **********************************************************

		// --------------------------------------------------------------------
		// --- Shadow members
		private int style_ = Style.NONE;

		/**
		 * Created only when a FLEX_DEPTH style is read.
		 */
		private FlexDepth flexDepth_ = null;

		/** See Object.hashCode(). */
		public int hashCode() {
			int m = 37;
			int hash = 17;
			
			hash = m * hash + style_;
				
			if (flexDepth_ != null) {
				hash = m * hash + flexDepth_.hashCode();
			} 
			
			return hash;
		}  

		/** See Object.equals(). */
		public boolean equals (Object obj) {
			if (this == obj) return true;
			
			if (!(obj instanceof Shadow)) return false;
			
			Shadow nO = (Shadow)obj;
			if (nO.style_ != style_) return false;
			
			if (!(U.equals(nO.flexDepth_, flexDepth_))) return false;
			
			return true;
		}

		/** See Object.clone(). */
		public Object clone() throws CloneNotSupportedException {
			Shadow nO = (Shadow) super.clone();
			
			// Clone members if not null!
			if (null != flexDepth_) {
				nO.flexDepth_ = (FlexDepth) flexDepth_.clone();
			}
			
			return nO;
		}
	
		/**
		 * The style attribute picks the kind of shadow. Only FLEX_DEPTH carries extra data, read
		 * from the styleInfo child. Any other style leaves an existing flexDepth_ in place.
		 */
		void fromDOMElement(UDOMElement de) {
			String tag = "style";
			
			style_ = UDOM.getAttributeEnum(de, tag, Style.names, style_);
			
			switch (style_) {
			case Style.FLEX_DEPTH:
				if (null == flexDepth_) {
					flexDepth_ = new FlexDepth();
				}
				
				flexDepth_.fromDOMElement(de.getChild("styleInfo"));
				
				break;
			}
		}
	
		/**
		 * Returns the data object for the current style: flexDepth_ for FLEX_DEPTH, and null for
		 * every other style.
		 */
		public Object getStyleInfo() {
			Object o = null;
			
			switch (style_) {
			case Style.FLEX_DEPTH:
				o = flexDepth_;
			break;

			default:
			break;
			}
			
			return o;
		}
		
	} // class Shadow *************************************************************
	
	// --------------------------------------------------------------------------
	// --- Static methods

	/**
	 * If border is null no insets will be added.
	 */
	public static final Insets getTotalInsets(JNetTypeBorder border) {
		// Starts from zero insets and adds the thickness on each drawn side, then adds the extra
		// insets. Bits map 0 to top, 1 to right, 2 to bottom and 3 to left. Example: thickness 2,
		// sides {0,2} and insets (1,1,1,1) give top 3, bottom 3, left 1, right 1.
		Insets insets = new Insets(0,0,0,0);
		
		if (border == null) return insets;
		
		// Add sides.
		if (border.sides.get(0)) {
			insets.top = border.thickness;
		}
		
		if (border.sides.get(2)) {
			insets.bottom = border.thickness;
		}

		if (border.sides.get(3)) {
			insets.left = border.thickness;
		}
		
		if (border.sides.get(1)) {
			insets.right = border.thickness;
		}

		// Any additional insets?
		if (border.insets != null) {
			insets.top    += border.insets.top;
			insets.bottom += border.insets.bottom;
			insets.left   += border.insets.left;
			insets.right  += border.insets.right;
		}

		return insets;
	}
	
	/**
	 * Starts from the constructor's defaults, which have all sides set and style 0. The given
	 * color object is stored as is, not copied. When stroked is true, the stroke index is set to
	 * 2.
	 */
	public static final JNetTypeBorder createInstance(JNetTypeColor clr,
	                                                  int thickness,
	                                                  boolean stroked)
	{
		JNetTypeBorder nB = new JNetTypeBorder();

		nB.color = clr;
		nB.thickness = thickness;

		if (stroked) {
			nB.stroke = 2;
		}

		return nB;
	}

	public static final UGBorder createUGBorder(JNetTypeBorder nTB) {
		if (nTB == null) return null;
		// Zero thickness yields no border even when insets are set. createUGBorderIndividual, by
		// contrast, still builds a border that has insets only.
		if (0 == nTB.thickness) return null;

		UGBorder.Shadow.DefaultStyle shadow = null;

		// A shadow is built whenever flex-depth data exists. Only its colors are handed to the
		// drawing shadow.
		if (nTB.shadow_ != null && nTB.shadow_.flexDepth_ != null) {
			Color[] clrs = new Color[nTB.shadow_.flexDepth_.clrs_.length];

			for (int i=0; i < clrs.length; i++) {
				// Each color becomes a cached AWT Color. A color that fails conversion leaves null
				// at that index.
				clrs[i] = JNetTypeColor.createObject(nTB.shadow_.flexDepth_.clrs_[i]);
			}

			shadow = new UGBorder.Shadow.DefaultStyle(clrs);
		}
		
		return new UGBorder(nTB.style, nTB.stroke,
		                    nTB.thickness, JNetTypeColor.createObject(nTB.color),
		                    nTB.insets, shadow);
	}
	
	/**
	 * The four flags are passed in bit order top, right, bottom, left, the same mapping
	 * getTotalInsets uses.
	 */
	public static final UGBorder createUGBorderIndividual(JNetTypeBorder nTB) {
		if (nTB == null) return null;
		if (0 == nTB.thickness && nTB.insets == null) return null;
		
		// Side indices follow UG.D4.
		return new UGBorder(nTB.style, nTB.stroke,
		                    nTB.thickness, JNetTypeColor.createObject(nTB.color),
		                    nTB.insets, 
		                    nTB.sides.get(0),
		                    nTB.sides.get(1),
		                    nTB.sides.get(2),
		                    nTB.sides.get(3));
	}
}
