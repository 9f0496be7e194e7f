package com.sap.jnet.types;

import com.sap.jnet.graph.JNetGraphFilter;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

public class JNetTypeGraph extends JNetType 
{
	/**
	 * Named enumeration of layout directions. Its int constants are the positions in the names
	 * table, which UDOM enum helpers such as getChildEnum use to convert between element text and
	 * these values.
	 */
	public static final class Direction extends UNamedEnum
	{
		public static final int NONE = 0;
		public static final int LEFT_RIGHT = 1;
		public static final int RIGHT_LEFT = 2;
		public static final int TOP_BOTTOM = 3;
		public static final int BOTTOM_TOP = 4;

		public final static String [] names =
			U.getEnumNames(Direction.class, false, BOTTOM_TOP);
	};

	/**
	 * Named enumeration for the graph's containerReference attribute, read and written by name
	 * through its names table. The graph starts at CHILD_TO_PARENT.
	 */
	public static final class ContainerReference extends UNamedEnum
	{
		public static final int CHILD_TO_PARENT = 0;
		public static final int PARENT_TO_CHILD = 1;

		public final static String [] names =
			U.getEnumNames(ContainerReference.class, false, PARENT_TO_CHILD);
	};

	/**
	 * Holds the corner shape, the corner label and the horizontal and vertical scale types of a
	 * graph's headers element. Any of the four stays null when no document supplies it.
	 */
	public static class Headers implements Cloneable
	{
		private JNetTypeShape cornerShape_ = null;
		private JNetTypeLabel cornerLabel_ = null;
		private JNetTypeScale scaleHorz_ = null;
		private JNetTypeScale scaleVert_ = null;

		/**
		 * Each field is passed to getChildType as its own fallback, so a child missing from the
		 * element keeps the value already present, usually the one cloned from the default in
		 * createInstance.
		 */
		void  fromDOMElement(UDOMElement element)
		{
			if (null == element)
				return;

			cornerShape_ = (JNetTypeShape)
				getChildType(element,"cornerShape",cornerShape_,5);
			cornerLabel_ = (JNetTypeLabel)
				getChildType(element,"cornerLabel",cornerLabel_,8);
			scaleHorz_ = (JNetTypeScale)
				getChildType(element,"scaleHorz",scaleHorz_,10);
			scaleVert_ = (JNetTypeScale)
				getChildType(element,"scaleVert",scaleVert_,10);
		}

		public JNetTypeShape	getCornerShape()	{	return cornerShape_;	}
		public JNetTypeLabel	getCornerLabel()	{	return cornerLabel_;	}
		/**
		 * Picks the vertical scale when vertical is true, otherwise the horizontal one; either may
		 * be null.
		 */
		public JNetTypeScale	getScale(boolean vertical)	{	return (vertical ? scaleVert_ : scaleHorz_);	}

		/**
		* Returns a hash code value for the object. This method is
		* supported for the benefit of hashtables such as those provided by
		* <code>java.util.Hashtable</code>.
		*
		* @return  a hash code value for this object.
		* @see     java.lang.Object#equals(java.lang.Object)
		* @see     java.util.Hashtable
		*/
		public int hashCode()
		{
			// Null fields are skipped rather than hashed as zero. With only cornerShape_ set, the
			// result is 37*17 + its hash, that is 629 + h. With all four null it stays 17.
			int hash = 17;
			if (cornerShape_ != null)	hash = 37*hash + cornerShape_.hashCode();
			if (cornerLabel_ != null)	hash = 37*hash + cornerLabel_.hashCode();
			if (scaleHorz_ != null)		hash = 37*hash + scaleHorz_.hashCode();
			if (scaleVert_ != null)		hash = 37*hash + scaleVert_.hashCode();

			return hash;
		}

		/**
		* Indicates whether some other object is "equal to" the <code>Header</code>.<br>
		* Returns <code>true</code> if all the relevant jNet internal members have the same values.
		*
		* @param obj the reference object with which to compare.
		* @return <code>true</code> if this object is the same as the obj
		*         argument; <code>false</code> otherwise.
		* @see #hashCode()
		* @see java.util.Hashtable
		*/
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (!(obj instanceof Headers))
				return false;

			// Compares each field through U.equals, so two Headers whose fields are all null count
			// as equal.
			Headers that = (Headers)obj;
			if (	U.equals(this.cornerShape_, that.cornerShape_) &&
					U.equals(this.cornerLabel_, that.cornerLabel_) &&
					U.equals(this.scaleHorz_, that.scaleHorz_) &&
					U.equals(this.scaleVert_, that.scaleVert_) )
				return true;

			return false;
		}

		/**
		* Creates and returns a deep copy of this object.
		* @see #equals(Object)
		*/
		public Object clone() throws CloneNotSupportedException
		{
			// super.clone copies only references. Each non-null type is then cloned as well, so
			// the copy can be changed without touching this instance.
			Headers hdrs = (Headers)super.clone();

			if (cornerShape_ != null)
				hdrs.cornerShape_ = (JNetTypeShape)cornerShape_.clone();
			if (cornerLabel_ != null)
				hdrs.cornerLabel_ = (JNetTypeLabel)cornerLabel_.clone();
			if (scaleHorz_ != null)
				hdrs.scaleHorz_ = (JNetTypeScale)scaleHorz_.clone();
			if (scaleVert_ != null)
				hdrs.scaleVert_ = (JNetTypeScale)scaleVert_.clone();

			return hdrs;
		}

		/**
		* Returns a textual representation of this object.
		* @return a String representation of this object.
		*/
		public String toString()
		{
			// Only members that are set add their tname; a Headers with nothing set prints as an
			// empty pair of brackets.
			String sReturn = "Header[";
			if (cornerShape_ != null)
				sReturn += "cS="+cornerShape_.tname;
			if (cornerLabel_ != null)
				sReturn += "cL="+cornerLabel_.tname;
			if (scaleHorz_ != null)
				sReturn += ",sH="+scaleHorz_.tname;
			if (scaleVert_ != null)
				sReturn += ",sV="+scaleVert_.tname;

			sReturn += "]";
			return sReturn;
		}

		/**
		 * Without an element, the default object itself is returned, not a copy, so the caller
		 * shares it. With an element, the default is cloned (or a new Headers is used when the
		 * default is null) and the element is laid over the copy, which leaves the default
		 * unchanged.
		 */
		static final Headers createInstance(UDOMElement elem, Headers dflt)
		{
			if (elem == null)
				return dflt;

			Headers res = null;
			if (dflt == null)
				res = new Headers();
			else 
			{
				try
				{
					res =	(Headers)dflt.clone(); 
				}
				catch (CloneNotSupportedException ex)
				{
					UTrace.dump(ex);
					// A failed clone is traced and produces null instead of a half-built object.
					return null;
				}
			}
			res.fromDOMElement(elem);
			return res;
		}

	}; // class "Headers"

	/**
	 * Passed to View and from there to the print bound defaults, which differ for the Gantt main
	 * graph.
	 */
	protected boolean isGanttMain_ = false;
	/**
	 * Filled from the headers child element; while it is null, getCornerShape, getCornerLabel and
	 * getScale return null.
	 */
	private Headers headers_ = null;


	public JNetTypeGraph()
	{
	}

	public JNetTypeGraph(boolean isGanttMain)
	{
		isGanttMain_ = isGanttMain;
	}

	/**
	 * Reads the coordinates attribute as a position in UG.Coords.names and falls back to 0, not to
	 * an earlier value, so each read resets the field when the attribute is absent.
	 */
	private static final int getCoordinates(UDOMElement elem)
	{
		return UDOM.getAttributeEnum(elem, "coordinates", UG.Coords.names, 0);
	}

	/**
	 * Read from the direction child, keeping the current value when the child is absent; written
	 * with Direction.names against the default graph's value.
	 */
	public int direction = Direction.LEFT_RIGHT;
	/**
	 * Read from the fixIDs attribute, keeping the current value when the attribute is absent.
	 */
	public boolean fixIDs = false;
	/**
	 * Starts as an empty array rather than null; toString reads components.length without a null
	 * check.
	 */
	public String [] components = new String [0];

	/**
	 * Layout names from the types child of the layouts element; stays null until a document with a
	 * layouts element is read.
	 */
	public String [] layouts = null;
	/**
	 * Taken from the onLoad attribute of the layouts child, keeping the current value when it is
	 * absent.
	 */
	public String layoutOnLoad = null;
	/**
	 * Maps a layout name to its Properties; fromDOMElement stores only non-empty sets.
	 */
	private Hashtable htLayoutProperties_ = new Hashtable();
	/**
	 * Never returns null. An unknown name gives a new empty Properties that is not stored, so
	 * changing it does not change this graph.
	 */
	public Properties getLayoutProperties(String layoutName)
	{
		Properties props = (Properties)htLayoutProperties_.get(layoutName);
		if (props == null)
			props = new Properties();

		return props;
	}

	/**
	 * Set from the active attribute each time a filters element is read.
	 */
	public String activeFilter = null;
	/**
	 * Maps each filter name to a JNetGraphFilter. Reading further documents adds entries or
	 * replaces those with the same name; nothing is ever removed.
	 */
	private Hashtable htFilters_ = new Hashtable();
	/**
	 * Returns the live table, not a copy, so changes made by the caller affect this graph, its
	 * equals and its hashCode.
	 */
	public Hashtable getFilters()
	{
		return htFilters_;
	}

	/**
	 * Hide flag and type string of a navigation element, built through createInstance from an
	 * optional base.
	 */
	public static class Navigation implements Cloneable
	{
		private boolean hide_ = false;
		private String type_ = null;

		void	fromDOMElement(UDOMElement element)
		{
				// Called in this code only from createInstance after its null check. Each
				// attribute falls back to the current field when missing.
				hide_ = UDOM.getAttributeBoolean(element, "hide", hide_);
				type_ = UDOM.getAttribute(element, "type", type_);
		}

		/**
		 * A null defaults is replaced by a new Navigation (hide false, type null), so there is
		 * always a base to compare with. The navigation element is created under pelem in every
		 * case; only the two attributes go through the conditional UDOM helper.
		 */
		UDOMElement toDOMElement(UDOMElement pelem, Navigation defaults, boolean bForce)
		{
			if (defaults == null)
				defaults = new Navigation();

			UDOMElement elem = new UDOMElement(pelem,"navigation");
			UDOM.addAttributeC(elem, "hide", hide_, defaults.hide_, bForce);
			UDOM.addAttributeC(elem, "type", type_, defaults.type_, bForce);

			return elem;
		}

		public boolean getHide()	{	return hide_;	}
		public String getType()		{	return type_;	}

		/**
		* @see Object#hashCode()
		*/
		public int hashCode()
		{
			int hash = 17;
			// true maps to 0 and false to 1. For example, hide_ true with type_ null gives 37*17 +
			// 0 = 629.
			hash = 37*hash + (hide_ ? 0 : 1);
			if (type_ != null) hash = 37*hash + type_.hashCode();

			return hash;
		}

		/**
		* @see Object#equals(Object)
		*/
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (!(obj instanceof Navigation))
				return false;

			Navigation other = (Navigation)obj;
			if (	(other.hide_ == this.hide_) &&
				U.equals(other.type_, this.type_) )
			{
				return true;
			}

			return false;
		}

		/**
		* @see Object#clone()
		*/
		public Object clone() throws CloneNotSupportedException
		{
			// The fields are a boolean and a String, so the shallow copy from super.clone is all
			// that is needed.
			return (Navigation)super.clone();
		}

		/**
		 * Follows the Headers pattern: a null element returns the base itself; otherwise a clone
		 * of the base (or a new instance) gets the element laid over it, and a failed clone
		 * returns null.
		 */
		public static final Navigation createInstance(UDOMElement elem, Navigation base)
		{
			if (elem == null)
				return base;

			Navigation res = null;
			if (base == null)
			{
				res = new Navigation();
			}
			else
			{
				try
				{
					res = (Navigation)base.clone(); 
				}
				catch (CloneNotSupportedException ex) 
				{
					UTrace.dump(ex);
					return null;
				}
			}

			res.fromDOMElement(elem);
			return res;
		}


	} // class "Navigation"


	/**
	 * Ways a print or preview bound can be chosen. Each Bound reads one of these by name from its
	 * mode attribute, together with the bound's text.
	 */
	public static final class PrintBoundsMode extends UNamedEnum
	{
		public static final int DRAWING_PANE = 0;
		public static final int CURRENT_DATA = 1;
		public static final int CURRENT_VIEW = 2;
		public static final int EXPLICIT_COORDINATE = 3;
		public static final int EXPLICIT_DATE = 4;
		public static final int EXPLICIT_ROW = 5;

		public final static String [] names =
			U.getEnumNames(PrintBoundsMode.class, false,EXPLICIT_ROW);

		// pos is an index into UG.D4
		public static final int getDefault(int pos, boolean isGanttMain, boolean isPreview)
		{
			// Example for the Gantt main graph: position 1 gives CURRENT_DATA for the preview and
			// CURRENT_VIEW for print. For any other graph, positions 0 to 3 give DRAWING_PANE,
			// CURRENT_DATA, CURRENT_DATA and DRAWING_PANE.
			switch (pos)
			{
				case 0 :
				{
					return (isGanttMain ? CURRENT_DATA : DRAWING_PANE);
				}
				case 1 :
				{
					return (isGanttMain ? (isPreview ? CURRENT_DATA : CURRENT_VIEW) : CURRENT_DATA);
				}
				case 2 :
				{
					return CURRENT_DATA;
				}
				case 3 :
				{
					return (isGanttMain ? (isPreview ? CURRENT_DATA : CURRENT_VIEW) : DRAWING_PANE);
				}
			}

			// Any position outside 0 to 3 gets -1, which matches none of the constants.
			return -1;
		};

	}; // class "PrintBoundsMode"

	/**
	 * View settings of a graph: size, grid, offset, scale, colors,
	 * export formats and print attributes.
	 */
	public static class View implements Cloneable
	{
		/**
		 * Print settings: the print bounds, the preview settings and the rendering hints.
		 */
		static public class Print implements Cloneable
		{
			/**
			 * Holds one Bound for each entry of UG.D4.names. In XML, each Bound is a child named
			 * after that entry's insets name in lower case.
			 */
			static public class Bounds implements Cloneable
			{
				static public class Bound implements Cloneable
				{
					/**
					 * Starts at -1 and is set by the constructor. A mode attribute can replace it
					 * by name from PrintBoundsMode.names.
					 */
					int mode = -1;
					String explicit = null;

					/**
					 * The default mode depends on the position, on whether this is the Gantt main
					 * graph and on whether it is for the preview.
					 */
					private Bound(int pos, boolean isGanttMain, boolean isPreview)
					{
						mode = PrintBoundsMode.getDefault(pos, isGanttMain, isPreview);
					}
					void	fromDOMElement(UDOMElement elem)
					{
						if (null == elem)
							return;

						mode = UDOM.getAttributeEnum
							(elem, "mode", PrintBoundsMode.names,mode);
						// The element text becomes the explicit value and keeps the current value
						// when there is none.
						explicit = UDOM.getText(elem, explicit);
					}

					UDOMElement toDOMElement(UDOMElement pelem,String name, Bound defaults,boolean bForce)
					{
						// Returns null and writes nothing when equal to the defaults and not
						// forced. On every other path, defaults must be non-null, because its
						// fields are read below.
						if (this.equals(defaults) && !bForce)
							return null;

						UDOMElement elem = new UDOMElement(pelem,name);

						UDOM.addAttributeC(elem,"mode",mode,defaults.mode,PrintBoundsMode.names,bForce);
						UDOM.setTextC(elem,explicit,defaults.explicit,bForce);

						return elem;
					}

					/**
					 * @see Object#hashCode()
					 */
					public int hashCode()
					{
						int hash = 17;
						// The mode is added as it is; for example, mode 1 with a null explicit
						// value gives 37*17 + 1 = 630.
						hash = 37*hash + mode;
						if (explicit != null)
							hash = 37*hash + explicit.hashCode();

						return hash;
					}
					/**
					 * @see Object#equals(Object)
					 */
					public boolean equals(Object obj)
					{
						if (this == obj)
							return true;
						if (!(obj instanceof Bound))
							return false;

						Bound other = (Bound)obj;
						if (	(other.mode == this.mode) &&
							(U.equals(other.explicit, this.explicit)))
						{
							return true;
						}

						return false;
					}

					/**
					 * @see Object#clone()
					 */
					public Object clone() throws CloneNotSupportedException
					{
						return (Bound)super.clone();
					}

					public int getMode()		{	return mode;	}
					public String getValue()	{	return explicit;	}

				}; // class "Bounds.Bound"

				/**
				 * Has one slot per UG.D4 name, so getBound and the loops below use positions
				 * within that length.
				 */
				private Bound bounds[] = new Bound[UG.D4.names.length];

				private Bounds(boolean isGanttMain, boolean isPreview)
				{
					for (int i=0; i<bounds.length; ++i)
						bounds[i] = new Bound(i,isGanttMain,isPreview);
				}

				void	fromDOMElement(UDOMElement elem)
				{
					if (null == elem)
						return;

					for (int i=0; i<bounds.length; ++i)
					{
						// The child name is made lowercase with Locale.ENGLISH, so the tag looked
						// up does not depend on the default locale of the JVM.
						bounds[i].fromDOMElement(
							elem.getChild(UG.D4.getInsetsName(i).toLowerCase(Locale.ENGLISH)));
					}
				}

				UDOMElement toDOMElement 
					(UDOMElement pelem,String name,Bounds defaults_in,boolean bForce)
				{
					// Nothing is written when all bounds equal the defaults and bForce is off.
					// Otherwise each Bound decides for itself, so only differing bounds appear
					// under this element.
					if (this.equals(defaults_in) && !bForce)
						return null;

					UDOMElement elem = new UDOMElement(pelem,name);
					for (int i=0; i<bounds.length; ++i)
					{
						// The return value can be ignored: the UDOMElement constructor is given
						// elem as parent, which attaches the child, as the other writers here also
						// rely on.
						bounds[i].toDOMElement(elem,
							UG.D4.getInsetsName(i).toLowerCase(Locale.ENGLISH),
							defaults_in.bounds[i],bForce);
					}

					return elem;
				}

				/**
				 * @see Object#hashCode()
				 */
				public int hashCode()
				{
					int hash = 17;
					if (bounds != null)
						hash = 37*hash + bounds.hashCode();

					return hash;
				}
				/**
				 * @see Object#equals(Object)
				 */
				public boolean equals(Object obj)
				{
					if (this == obj)
						return true;
					if (!(obj instanceof Bounds))
						return false;

					Bounds other = (Bounds)obj;
					if (	U.equals(other.bounds,this.bounds) )
					{
						return true;
					}

					return false;
				}

				/**
				 * @see Object#clone()
				 */
				public Object clone() throws CloneNotSupportedException
				{
					Bounds ret = (Bounds)super.clone();
					// the copy gets its own array, not the one shared by super.clone()
					ret.bounds = new Bound[bounds.length];
					// Each Bound is cloned too, so the copy shares no Bound with this one. The
					// loop limit equals bounds.length because the array was created with
					// UG.D4.names.length.
					for (int i=0; i<UG.D4.names.length; ++i)
						ret.bounds[i] = (Bound)this.bounds[i].clone();

					return ret;
				}

			}; // class "Bounds"

			/**
			 * Page decorations for the preview: a border, scale and table repeat flags, and header
			 * and footer node types. It implements UDOM.Writable, the type that Preview passes to
			 * UDOM.addElementC.
			 */
			static class Decos implements Cloneable, UDOM.Writable
			{
				/**
				 * Holds only the repeat flag of the scale decoration, read from and written to its
				 * repeat attribute.
				 */
				private static class Scale implements Cloneable, UDOM.Writable
				{
					private boolean repeat_ = false;

					/**
					 * @see Object#hashCode()
					 */
					public int hashCode()
					{
						int hash = 17;
						// true maps to 0 and false to 1, so a false flag gives 37*17 + 1 = 630.
						hash = 37*hash + (repeat_ ? 0 : 1);

						return hash;
					}
					/**
					 * @see Object#equals(Object)
					 */
					public boolean equals(Object obj)
					{
						if (this == obj)
							return true;
						if (!(obj instanceof Scale))
							return false;

						Scale other = (Scale)obj;
						if ((other.repeat_ == repeat_))
						{
							return true;
						}

						return false;
					}

					/**
					 * @see Object#clone()
					 */
					public Object clone() throws CloneNotSupportedException
					{
						return (Scale)super.clone();
					}

					void	fromDOMElement(UDOMElement elem)
					{
						if (null == elem)
							return;

						repeat_ = UDOM.getAttributeBoolean(elem, "repeat", repeat_);
					}

					/**
					 * Returns null when equal to the defaults and not forced. Otherwise defs is
					 * cast to Scale and must be a non-null Scale.
					 */
					public UDOMElement toDOMElement(UDOMElement pelem,String name, UDOM.Writable defs,boolean bForce)
					{
						if (this.equals(defs) && !bForce)
							return null;

						Scale defaults = (Scale)defs;

						UDOMElement elem = new UDOMElement(pelem,name);
						UDOM.addAttributeC(elem,"repeat",repeat_,defaults.repeat_,bForce);

						return elem;
					}

					/**
					 * Same pattern as the other createInstance helpers: the default itself when
					 * there is no element, otherwise an overlaid copy, or null if cloning fails.
					 */
					static final Scale createInstance(UDOMElement elem, Scale dflt)
					{
						if (elem == null)
							return dflt;

						Scale sc = null;

						if (dflt == null)
							sc = new Scale();
						else 
						{
							try {
								sc =	(Scale)dflt.clone(); 
							}
							catch (CloneNotSupportedException ex)
							{
								UTrace.dump(ex);
								return null;
							}
						}

						sc.fromDOMElement(elem);
						return sc;
					}


				};//class "Scale"

				/**
				 * Repeat flag and current-column-view flag of the table decoration; the second is
				 * stored in the currentColumnView attribute.
				 */
				private static class Table implements Cloneable, UDOM.Writable
				{
					private boolean repeat_ = false;
					private boolean currentColView_ = false;

					/**
					 * @see Object#hashCode()
					 */
					public int hashCode()
					{
						int hash = 17;
						hash = 37*hash + (repeat_ ? 0 : 1);
						// With both flags false: 37*(37*17 + 1) + 1 = 37*630 + 1 = 23311.
						hash = 37*hash + (currentColView_ ? 0 : 1);

						return hash;
					}
					/**
					 * @see Object#equals(Object)
					 */
					public boolean equals(Object obj)
					{
						if (this == obj)
							return true;
						if (!(obj instanceof Table))
							return false;

						Table other = (Table)obj;
						if ((other.repeat_ == repeat_) && (other.currentColView_ == currentColView_))
						{
							return true;
						}

						return false;
					}

					/**
					 * @see Object#clone()
					 */
					public Object clone() throws CloneNotSupportedException
					{
						return (Table)super.clone();
					}

					void	fromDOMElement(UDOMElement elem)
					{
						if (null == elem)
							return;

						repeat_ = UDOM.getAttributeBoolean(elem, "repeat", repeat_);
						currentColView_ = UDOM.getAttributeBoolean(elem, "currentColumnView", currentColView_);
					}

					/**
					 * Returns null when equal to the defaults and not forced; otherwise defs must
					 * be a non-null Table, because both of its flags are read.
					 */
					public UDOMElement toDOMElement(UDOMElement pelem,String name, UDOM.Writable defs,boolean bForce)
					{
						if (this.equals(defs) && !bForce)
							return null;

						Table defaults = (Table)defs;

						UDOMElement elem = new UDOMElement(pelem,name);
						UDOM.addAttributeC(elem,"repeat",repeat_,defaults.repeat_,bForce);
						UDOM.addAttributeC(elem,"currentColumnView", currentColView_, defaults.currentColView_, bForce);

						return elem;
					}

					/**
					 * A null element returns the default unchanged. Otherwise a clone or a new
					 * Table gets the element laid over it, and a failed clone gives null.
					 */
					static final Table createInstance(UDOMElement elem, Table dflt)
					{
						if (elem == null)
							return dflt;

						Table sc = null;

						if (dflt == null)
							sc = new Table();
						else 
						{
							try {
								sc =	(Table)dflt.clone(); 
							}
							catch (CloneNotSupportedException ex)
							{
								UTrace.dump(ex);
								return null;
							}
						}

						sc.fromDOMElement(elem);
						return sc;
					}

				};//class "Table"

				/**
				 * Each of these may stay null. The Print getters check each level and return null
				 * or false when a value is missing.
				 */
				private JNetTypeBorder border_ = null;
				private Scale scale_ = null;
				private Table table_ = null;
				private JNetTypeNode header_ = null;
				private JNetTypeNode footer_ = null;

				/**
				 * @see Object#hashCode()
				 */
				public int hashCode()
				{
					int hash = 17;
					if (border_ != null)
						hash = 37*hash + border_.hashCode();

					if (scale_ != null)
						hash = 37*hash + scale_.hashCode();

					if (table_ != null)
						hash = 37*hash + table_.hashCode();

					if (header_ != null)
						hash = 37*hash + header_.hashCode();

					if (footer_ != null)
						hash = 37*hash + footer_.hashCode();

					return hash;
				}
				/**
				 * @see Object#equals(Object)
				 */
				public boolean equals(Object obj)
				{
					if (this == obj)
						return true;
					if (!(obj instanceof Decos))
						return false;

					Decos other = (Decos)obj;
					if ( U.equals(border_,other.border_) &&
						 U.equals(scale_,other.scale_) &&
						 U.equals(table_,other.table_) &&
						 U.equals(header_,other.header_) &&
						 U.equals(footer_,other.footer_) )
					{
						return true;
					}

					return false;
				}

				/**
				 * @see Object#clone()
				 */
				public Object clone() throws CloneNotSupportedException
				{
					Decos ret = (Decos)super.clone();

					if (border_ != null) ret.border_ = (JNetTypeBorder)border_.clone();
					if (scale_ != null) ret.scale_ = (Scale)scale_.clone();
					if (table_ != null) ret.table_ = (Table)table_.clone();
					if (header_ != null) ret.header_ = (JNetTypeNode)header_.clone();
					if (footer_ != null) ret.footer_ = (JNetTypeNode)footer_.clone();

					return ret;
				}

				void	fromDOMElement(UDOMElement elem)
				{
					if (null == elem)
						return;

					// Border, header and footer go through getChildType with the current value as
					// fallback. Scale and table use their own createInstance, so a missing child
					// keeps the existing object.
					border_ = (JNetTypeBorder)getChildType(elem,"border",border_,3);

					scale_ = Scale.createInstance(elem.getChild("scale"), scale_);
					table_ = Table.createInstance(elem.getChild("table"), table_);

					header_ = (JNetTypeNode)getChildType(elem,"header",header_,13);
					footer_ = (JNetTypeNode)getChildType(elem,"footer",footer_,13);
				}

				public UDOMElement toDOMElement(UDOMElement pelem,String name, UDOM.Writable defs,boolean bForce)
				{
					if (this.equals(defs) && !bForce)
						return null;

					// The cast is reached only when the object is not equal to defs or bForce is
					// set; defs must then be a non-null Decos.
					Decos defaults = (Decos)defs;

					UDOMElement elem = new UDOMElement(pelem,name);
					// Border, header and footer are JNetType values written by addElementC; scale
					// and table are Writable and go through UDOM.addElementC.
					addElementC(elem,"border",border_,defaults.border_,bForce);

					UDOM.addElementC(elem,"scale",scale_,defaults.scale_,bForce);
					UDOM.addElementC(elem,"table",table_,defaults.table_,bForce);

					addElementC(elem,"header",header_,defaults.header_,bForce);
					addElementC(elem,"footer",footer_,defaults.footer_,bForce);

					return elem;
				}

				/**
				 * A null element returns dflt as it is. Otherwise a clone of dflt, or a new Decos
				 * when dflt is null, gets the element laid over it.
				 */
				static final Decos createInstance(UDOMElement elem, Decos dflt)
				{
					if (elem == null)
						return dflt;

					Decos decos = null;

					if (dflt == null)
						decos = new Decos();
					else 
					{
						try {
							decos =	(Decos)dflt.clone(); 
						}
						catch (CloneNotSupportedException ex)
						{
							UTrace.dump(ex);
							return null;
						}
					}

					decos.fromDOMElement(elem);
					return decos;
				}

			}; // class "Decos"

			/**
			 * Preview settings: the preview's own bounds, built with isPreview true; the
			 * close-on-print and dynamic-initial-orientation flags; and the decorations.
			 */
			private static class Preview implements Cloneable
			{
				private boolean closeOnPrint_ = false;
				private boolean initialOrientationDynamic_ = false;
				private Bounds bds_ = null;
				private Decos decos_ = null;

				/**
				 * @see Object#hashCode()
				 */
				public int hashCode()
				{
					int hash = 17;
					hash = 37*hash + (closeOnPrint_ ? 0 : 1);
					hash = 37*hash + (initialOrientationDynamic_ ? 0 : 1);

					if (bds_ != null)
						hash = 37*hash + bds_.hashCode();

					if (decos_ != null)
						hash = 37*hash + decos_.hashCode();

					return hash;
				}
				/**
				 * @see Object#equals(Object)
				 */
				public boolean equals(Object obj)
				{
					if (this == obj)
						return true;
					if (!(obj instanceof Preview))
						return false;

					Preview other = (Preview)obj;
					if ( (other.closeOnPrint_ == this.closeOnPrint_) && 
						 (other.initialOrientationDynamic_ == this.initialOrientationDynamic_) &&
						 U.equals(this.bds_,other.bds_) &&
						 U.equals(this.decos_,other.decos_) )
					{
						return true;
					}

					return false;
				}

				/**
				 * @see Object#clone()
				 */
				public Object clone() throws CloneNotSupportedException
				{
					Preview retval = (Preview)super.clone();

					if (bds_ != null) retval.bds_ = (Bounds)bds_.clone();
					if (decos_ != null) retval.decos_ = (Decos)decos_.clone();

					return retval;
				}

				/**
				 * Only bds_ is created here. decos_ stays null until a decos element is read,
				 * which is why the Print getters check it.
				 */
				private Preview(boolean isGanttMain)
				{
					bds_ = new Bounds(isGanttMain,true);
				}

				void	fromDOMElement(UDOMElement elem)
				{
					if (null == elem)
						return;

					// bds_ is non-null from the constructor, and Bounds.fromDOMElement returns at
					// once when the bounds child is missing.
					bds_.fromDOMElement(elem.getChild("bounds"));

					initialOrientationDynamic_ =
						UDOM.getAttributeBoolean(elem, "initialOrientationDynamic", initialOrientationDynamic_);

					closeOnPrint_ =
						UDOM.getAttributeBoolean(elem, "closeOnPrint", closeOnPrint_);

					// A missing decos child keeps the current decos_, which may still be null.
					decos_ = Decos.createInstance(elem.getChild("decos"), decos_);
				}

				/**
				 * When the preview differs from defs or bForce is set, defs must be non-null.
				 * Bounds are appended directly, while decos go through the Writable path of
				 * UDOM.addElementC.
				 */
				UDOMElement toDOMElement(UDOMElement pelem, Preview defs, boolean bForce)
				{
					if (this.equals(defs) && !bForce)
						return null;

					UDOMElement elem = new UDOMElement(pelem,"preview");

					if (bds_ != null)
						bds_.toDOMElement(elem,"bounds",defs.bds_,bForce);
					UDOM.addAttributeC(elem,"closeOnPrint",closeOnPrint_,defs.closeOnPrint_,bForce);

					UDOM.addAttributeC
						(elem,"initialOrientationDynamic",initialOrientationDynamic_,defs.initialOrientationDynamic_,bForce);

					UDOM.addElementC(elem,"decos",decos_,defs.decos_,bForce);

					return elem;
				}

			};// class "Preview"

			private Preview preview_ = null;
			private Bounds bdsPrint_ = null;
			private java.util.Properties renderingHints_ = null;

			/**
			 * Print bounds use isPreview false, while the preview's bounds use true. So for the
			 * Gantt main graph, positions 1 and 3 default to CURRENT_VIEW when printing but to
			 * CURRENT_DATA in the preview.
			 */
			private Print(boolean isGanttMain)
			{
				bdsPrint_ = new Bounds(isGanttMain,false);
				preview_ = new Preview(isGanttMain);
			}

			void	fromDOMElement(UDOMElement elem)
			{
				if (null == elem)
					return;
				
				bdsPrint_.fromDOMElement(elem.getChild("bounds"));

				UDOMElement celem = elem.getChild("renderingHints");
				// Rendering hints change only when the renderingHints child exists; the current
				// hints are passed to UDOM.getProperties as the base.
				if (null != celem)
					renderingHints_ = UDOM.getProperties(celem, renderingHints_);

				preview_.fromDOMElement(elem.getChild("preview"));
			}

			UDOMElement toDOMElement(UDOMElement pelem, Print defaults, boolean bForce)
			{
				// Returns null when equal to the defaults and not forced; otherwise defaults must
				// be non-null, because its bounds and preview are read below.
				if (this.equals(defaults) && !bForce)
					return null;

				/* 
				 * 'print' 
				 */
				UDOMElement elem = new UDOMElement(pelem,"print");
					
					/* bounds */
					bdsPrint_.toDOMElement(elem,"bounds",defaults.bdsPrint_,bForce);

					// The preview element is built with a null parent and attached only when it
					// holds something, so an unchanged preview adds no empty element.
					UDOMElement pElem = 
						preview_.toDOMElement(null,defaults.preview_,bForce);
					if (pElem != null && !pElem.isEmpty())
						elem.addElement(pElem);

				return elem;
			}

			/**
			 * @see Object#hashCode()
			 */
			public int hashCode()
			{
				int hash = 17;
				if (bdsPrint_ != null)
					hash = 37*hash + bdsPrint_.hashCode();

				if (preview_ != null)
					hash = 37*hash + preview_.hashCode();

				if (renderingHints_ != null)
					hash = 37*hash + renderingHints_.hashCode();

				return hash;
			}
			/**
			 * @see Object#equals(Object)
			 */
			public boolean equals(Object obj)
			{
				if (this == obj)
					return true;
				if (!(obj instanceof Print))
					return false;

				Print other = (Print)obj;
				if (U.equals(preview_, other.preview_) &&
					U.equals(bdsPrint_, other.bdsPrint_) &&
					U.equals(renderingHints_, other.renderingHints_) )
				{
					return true;
				}

				return false;
			}

			/**
			 * @see Object#clone()
			 */
			public Object clone() throws CloneNotSupportedException
			{
				Print retval = (Print)super.clone();

				if (null != bdsPrint_)
					retval.bdsPrint_ = (Bounds)bdsPrint_.clone();

				if (renderingHints_ != null)
					retval.renderingHints_ = (java.util.Properties)renderingHints_.clone();

				if (preview_ != null)
					retval.preview_ = (Preview)preview_.clone();

				return retval;
			}

			/**
			 * idx must lie within UG.D4.names.length, or the array access throws
			 * ArrayIndexOutOfBoundsException. print false selects the preview's bounds.
			 */
			public Bounds.Bound getBound(int idx, boolean print)
			{
				if (print)
				{
					return bdsPrint_.bounds[idx];
				}
				else
				{
					return preview_.bds_.bounds[idx];
				}
			}

			public java.util.Properties getRenderingHints()
			{
				return renderingHints_;
			}

			/**
			 * Reads the preview's flag; preview_ is set by the constructor and is not cleared in
			 * this code.
			 */
			public boolean getInitialOrientationDynamic()
			{
				return preview_.initialOrientationDynamic_;
			}

			public boolean getClosePreviewOnPrint()
			{
				return preview_.closeOnPrint_;
			}

			/**
			 * There are only preview decorations here, so with preview false this returns null; it
			 * also returns null while decos_ is unset.
			 */
			public JNetTypeBorder getBorder(boolean preview)
			{
				if (preview && preview_ != null)
				{
					if (preview_.decos_ != null)
					{
						return preview_.decos_.border_;
					}
				}
				return null;
			}

			/**
			 * Returns false when preview is false or when any of preview_, decos_ or scale_ is
			 * missing.
			 */
			public boolean getScaleRepeat(boolean preview)
			{
				if (preview && preview_ != null)
				{
					if (preview_.decos_ != null)
					{
						if (preview_.decos_.scale_ != null)
						{
							return preview_.decos_.scale_.repeat_;
						}
					}
				}
				return false;
			}

			/**
			 * Follows the same null chain as getScaleRepeat, but through the table decoration.
			 */
			public boolean getTableRepeat(boolean preview)
			{
				if (preview && preview_ != null)
				{
					if (preview_.decos_ != null)
					{
						if (preview_.decos_.table_ != null)
						{
							return preview_.decos_.table_.repeat_;
						}
					}
				}
				return false;
			}

			public boolean getTableCurrentColumnView(boolean preview)
			{
				if (preview && preview_ != null)
				{
					if (preview_.decos_ != null)
					{
						if (preview_.decos_.table_ != null)
						{
							return preview_.decos_.table_.currentColView_;
						}
					}
				}
				return false;
			}

			/**
			 * Header and footer exist only under the preview decorations, so with preview false
			 * these return null.
			 */
			public JNetTypeNode getHeader(boolean preview)
			{
				if (preview && preview_ != null)
				{
					if (preview_.decos_ != null)
					{
						return preview_.decos_.header_;
					}
				}
				return null;
			}

			public JNetTypeNode getFooter(boolean preview)
			{
				if (preview && preview_ != null)
				{
					if (preview_.decos_ != null)
					{
						return preview_.decos_.footer_;
					}
				}
				return null;
			}

		};// class "Print"

			/* 
			 * ################ View Members ################ 
			 */
			private View(boolean isGanttMain)
			{
				isGanttMain_ = isGanttMain;
				print = new Print(isGanttMain);
			}

			private boolean isGanttMain_ = false;

			/**
			 * A position in UG.Coords.names; each fromDOMElement call resets it to 0 when the
			 * attribute is absent.
			 */
			public int coordinates = 0;
			public Dimension size = null;
			public Dimension grid = null;
			/**
			 * offset and viewpos start at the origin, and clone calls them without a null check,
			 * so they must not be set to null.
			 */
			public Point offset = new Point(0,0);
			public Point viewpos = new Point(0,0);

			public double scale = 1;
			/**
			 * scaleMax and scaleMin start from the class defaults; fromDOMElement changes them
			 * only when a scale element is present.
			 */
			public double scaleMax = SCALE_MAX_DEFAULT;
			public double scaleMin = SCALE_MIN_DEFAULT;

			public JNetTypeColor backColor = null;
			public JNetTypeLabel title = null;
			private String supportedExportFormats_ = null;

			public Print print = null;	// print attributes

			void	fromDOMElement(UDOMElement elem)
			{
				if (elem == null)
					return;

				coordinates = getCoordinates(elem);

				// size and grid fall back to their current values, so either may remain null when
				// never supplied.
				size = UDOM.getChildDimension(elem,"size", size);
				grid = UDOM.getChildDimension(elem,"grid", grid);

				offset = UDOM.getChildPoint(elem,"offset", offset);
				viewpos = UDOM.getChildPoint(elem,"viewpos", viewpos);

				if (elem.getChild("scale") != null)
				{
					// The scale text falls back to the current scale, so a scale element present
					// without parsable text keeps it. The min and max attributes
					// keep their previous values when they are absent.
					scale = UDOM.getScaleFactor(UDOM.getChildText(elem, "scale"), scale);

					scaleMax = UDOM.getScaleFactor(UDOM.getChildAttribute(elem, "scale", "max"), scaleMax);
					scaleMin = UDOM.getScaleFactor(UDOM.getChildAttribute(elem, "scale", "min"), scaleMin);
				}

				// Only when both size and grid are known, and the size element's coordinates
				// attribute is position 2 of UG.Coords.names, is the size multiplied by the grid.
				// For example, size 10x5 with grid 20x16 becomes 200x80. The Dimension is changed
				// in place.
				if ((size != null) && (grid != null))
				{
					if (2 == getCoordinates(elem.getChild("size")))
					{
						size.width *= grid.width;
						size.height *= grid.height;
					}
				}

				// Title, background color and export formats each keep their current value when
				// their child is missing.
				backColor = (JNetTypeColor)getChildType(elem,"backColor",backColor, 1);
				title = (JNetTypeLabel)getChildType(elem,"title",title, 8);
				supportedExportFormats_ = UDOM.getChildAttribute(elem, "export", "supportedFormats", supportedExportFormats_);

				// A missing print child leaves the print settings unchanged.
				print.fromDOMElement(elem.getChild("print"));
			}

			UDOMElement toDOMElement(UDOMElement pelem, View defaults, boolean bForce)
			{
				// A View built with the same isGanttMain_ gives print bounds defaults that match
				// this graph's own starting values.
				if (defaults == null)
					defaults = new View(isGanttMain_);

				/* 
				 * 'view'
				 */
				UDOMElement elem = new UDOMElement(pelem,"view");
				// Coordinates are written by name from UG.Coords.names and compared against the
				// default.
				UDOM.addAttributeC(elem,"coordinates", coordinates, defaults.coordinates, UG.Coords.names, bForce);

				UDOM.addElementC(elem,"size",size,defaults.size,bForce);
				UDOM.addElementC(elem,"grid",grid,defaults.grid,bForce);

				UDOM.addElementC(elem,"offset",offset,defaults.offset,bForce);
				UDOM.addElementC(elem,"viewpos",viewpos,defaults.viewpos,bForce);

				/* view scale */
				if (bForce ||
						(defaults.scale != scale) || 
						(defaults.scaleMax != scaleMax) || (defaults.scaleMin != scaleMin))
				{
					// The element is created when any of the three values differs or output is
					// forced. Each part below is added only when it differs; for example, if only
					// the scale changed to 2.0, the result is a scale element with text 2.0 and no
					// min or max.
					UDOMElement scaleelem = new UDOMElement(elem,"scale");
					if (bForce || scale != defaults.scale)
						scaleelem.setText(Double.toString(scale));
					if (bForce || scaleMin != defaults.scaleMin)
						scaleelem.addAttribute("min", Double.toString(scaleMin));
					if (bForce || scaleMax != defaults.scaleMax)
						scaleelem.addAttribute("max", Double.toString(scaleMax));
				}

				addElementC(elem,"title",title,defaults.title,bForce);
				addElementC(elem,"backColor",backColor,defaults.backColor,bForce);

				// The export element is written only when the format string differs from the
				// defaults or output is forced.
				if (bForce || !U.equals(supportedExportFormats_,	defaults.supportedExportFormats_))
				{
					UDOMElement sfelem = new UDOMElement(elem, "export");
					sfelem.addAttribute("supportedFormats", supportedExportFormats_);
				}

				// defaults.print is non-null because every View builds one in its constructor.
				print.toDOMElement(elem,defaults.print,bForce);

				return elem;
			}

			/**
			 * @see Object#hashCode()
			 */
			public int hashCode()
			{
				int hash = 17;
				hash = 37*hash + coordinates;
				// Double values go through U.calcHashCode, while the same fields are compared with
				// == in equals.
				hash = 37*hash + U.calcHashCode(scale);
				hash = 37*hash + U.calcHashCode(scaleMax);
				hash = 37*hash + U.calcHashCode(scaleMin);

				if (size != null)
					hash = 37*hash + size.hashCode();

				if (grid != null)
					hash = 37*hash + grid.hashCode();

				if (offset != null)
					hash = 37*hash + offset.hashCode();

				if (viewpos != null)
					hash = 37*hash + viewpos.hashCode();

				if (backColor != null)
					hash = 37*hash + backColor.hashCode();

				if (title != null)
					hash = 37*hash + title.hashCode();

				if (supportedExportFormats_ != null)
					hash = 37*hash + supportedExportFormats_.hashCode();

				if (print != null)
					hash = 37*hash + print.hashCode();

				return hash;
			}
			/**
			 * @see Object#equals(Object)
			 */
			public boolean equals(Object obj)
			{
				if (this == obj)
					return true;
				if (!(obj instanceof View))
					return false;

				View other = (View)obj;
				if (	(this.coordinates == other.coordinates) &&
						(this.scale == other.scale) &&
						(this.scaleMax == other.scaleMax) &&
						(this.scaleMin == other.scaleMin) &&
						U.equals(this.size, other.size) &&
						U.equals(this.grid, other.grid) &&
						U.equals(this.offset, other.offset) &&
						U.equals(this.viewpos, other.viewpos) &&
						U.equals(this.backColor, other.backColor) &&
						U.equals(this.title, other.title) &&
						U.equals(this.supportedExportFormats_, other.supportedExportFormats_) &&
						U.equals(this.print,other.print) )
				{
					return true;
				}

				return false;
			}

			/**
			 * @see Object#clone()
			 */
			public Object clone() throws CloneNotSupportedException
			{
				View retval = (View)super.clone();

				if (size != null)
					retval.size = (Dimension)size.clone();
				if (grid != null)
					retval.grid = (Dimension)grid.clone();

				// No null check here; this relies on offset and viewpos never being null.
				retval.offset = (Point)offset.clone();
				retval.viewpos = (Point)viewpos.clone();

				// Title and background color are copied with cloneType rather than clone.
				if (null != title)
					retval.title = (JNetTypeLabel)title.cloneType();
				if (null != backColor)
					retval.backColor = (JNetTypeColor)backColor.cloneType();

				if (null != print)
					retval.print = (Print)print.clone();

				return retval;
			}

		} // class "View"

		/**
		 * Combines the layout properties, filters, view, headers and the node and edge arrays, the
		 * same fields that equals compares.
		 */
		public int hashCode()
		{
			int hash = 17;
			if (htLayoutProperties_ != null)
				hash = 37*hash + htLayoutProperties_.hashCode();

			if (htFilters_ != null)
				hash = 37*hash + htFilters_.hashCode();

			if (view != null)
				hash = 37*hash + view.hashCode();

			if (headers_ != null)
				hash = 37*hash + headers_.hashCode();

			hash = 37*hash + U.calcHashCode(nodes);
			hash = 37*hash + U.calcHashCode(edges);

			return hash;
		}
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (!(obj instanceof JNetTypeGraph))
				return false;

			JNetTypeGraph that = (JNetTypeGraph)obj;
			// The node and edge arrays are compared through U.equals; the two Hashtables are
			// compared by their equals, entry by entry.
			if (	U.equals(this.nodes, that.nodes) &&
					U.equals(this.edges, that.edges) &&
					this.htLayoutProperties_.equals(that.htLayoutProperties_) &&
					this.htFilters_.equals(that.htFilters_) &&
					U.equals(this.view, that.view) &&
					U.equals(this.headers_, that.headers_) )
			{
				return true;
			}

			return false;
		}

		public Object clone() throws CloneNotSupportedException
		{
			JNetTypeGraph retval = (JNetTypeGraph)super.clone();

			// Hashtable.clone copies the table but not its keys and values, so the Properties and
			// JNetGraphFilter objects stay shared with the original.
			retval.htLayoutProperties_ = (Hashtable)htLayoutProperties_.clone();
			retval.htFilters_ = (Hashtable)htFilters_.clone();

			if (null != view)
				retval.view = (View)view.clone();
			if (null != headers_)
				retval.headers_ = (Headers)headers_.clone();

			// The node and edge arrays are copied through cloneTypeArray.
			retval.nodes = (JNetTypeNode[])cloneTypeArray(nodes);
			retval.edges = (JNetTypeEdge[])cloneTypeArray(edges);

			return retval;
		}

		public UDOMElement toDOMElement(UDOMElement pelement, String name, JNetType defs, boolean bForce)
		{
			// When the base type produces no element, this graph writes nothing either.
			UDOMElement elem = super.toDOMElement(pelement,name,defs,bForce);
			if (null == elem) {
				return null;
			}

			// A typed graph, or one written without defaults, is compared against its base type,
			// so only values that differ from that type are candidates for output.
			if (null == defs || isTyped())
				defs = getBaseType();

			// add the version field
			elem.addAttribute( "version", "1.1380" );

			// add the type repository IDs, if any
			String sdf = U.buildStringFromArray( JNetTypeRepository.getIDs(), "," );
			// The typerep attribute is added only when U.isString accepts the comma-joined
			// repository IDs.
			if( U.isString( sdf ) ) {
				elem.addAttribute( "typerep", sdf );
			}

			// From here on, defaults must be a JNetTypeGraph, because its direction, layouts, view
			// and containerReference are read.
			JNetTypeGraph defaults = (JNetTypeGraph)defs;
			/* 
			 * 'direction'
			 */
			UDOM.addElementC(elem,"direction",direction,defaults.direction, Direction.names, bForce);
			/* 
			 * 'layouts'	
			 */
			{
				// No layouts element is written unless the layouts array passes U.isArray(layouts,
				// 1, -1).
				if (U.isArray(layouts, 1, -1))
				{
					UDOMElement elems = new UDOMElement(elem,"layouts");

					// The current array comes before the defaults array here, in the same
					// argument order used elsewhere in this method.
					UDOM.addElementC(elems,"types",layouts,defaults.layouts, bForce);

					int iLayout = 0;
					while (iLayout < layouts.length)
					{
						UDOMElement subelem = new UDOMElement(elems,"layout");

						// The defaults for each layout come from the default graph's table;
						// getLayoutProperties gives an empty set when the default has none for
						// that name.
						Properties dflts = defaults.getLayoutProperties(layouts[iLayout]);
						Properties props = getLayoutProperties(layouts[iLayout]);
						UDOM.putProperties(subelem, props, dflts, bForce);

						// The type attribute is added only when putProperties wrote something into
						// the layout element.
						if (!subelem.isEmpty())
							subelem.addAttribute("type",layouts[iLayout]);

						++iLayout;
					}

					if (elems.isEmpty())
						elem.removeElement(elems);
				}
			}
			/*
			 * 'view'
			 */
			if (view != null)
				view.toDOMElement(elem, defaults.view, bForce);

			// containerReference is written by name against the default graph's value.
			UDOM.addAttributeC(elem, "containerReference", containerReference, defaults.containerReference,
				ContainerReference.names, bForce);

			elem.compress();

			return elem;
		}

		/**
		 * Reads the whole graph, including nodes and edges.
		 */
		void	fromDOMElement(UDOMElement elem)
		{
			fromDOMElement(elem,false);
		}

		/**
		 * The base type is read first, then this graph's own attributes, view, headers, layouts,
		 * filters and containerReference. With headersOnly set, the method stops before nodes and
		 * edges, leaving nodes, edges and iMainNode as they were.
		 */
		public void	fromDOMElement(UDOMElement elem, boolean headersOnly)
		{
			super.fromDOMElement(elem);

			fixIDs = UDOM.getAttributeBoolean(elem,"fixIDs",fixIDs);

			/* direction */
			direction = UDOM.getChildEnum(elem, "direction", Direction.names, direction);

			/* components */
			components = UDOM.getChildStringArray(elem,"components",components);

			// The view is created on first read with isGanttMain_, so its print defaults match the
			// graph.
			if (null == view) {
				view = new View(isGanttMain_);
			}
			view.fromDOMElement(elem.getChild("view"));

			// A missing headers child keeps the current headers_. A present one is laid over a
			// copy, so an earlier Headers object is not changed.
			headers_ = Headers.createInstance(elem.getChild("headers"), headers_);

			UDOMElement layouts_elem = elem.getChild("layouts");
			if (null != layouts_elem)
			{
				/* layout[] */
				layouts = UDOM.getChildStringArray(layouts_elem, "types", layouts);

				UDOMElement elems[] = layouts_elem.getChildren("layout");
				if (null != elems)
				{
					for (int i=0; i<elems.length; ++i)
					{
						if (null == elems[i])
							continue;

						String layoutName = elems[i].getAttribute("type");
						if (U.isString(layoutName))
						{
							// Properties already stored for this name act as the base, so a second
							// layout element of the same type builds on the first.
							Properties dflts = getLayoutProperties(layoutName);
							Properties props = UDOM.getProperties(elems[i],dflts);
							// Empty results are not stored, so an earlier set stored under the
							// same name stays in place.
							if (!props.isEmpty())
								htLayoutProperties_.put(layoutName,props);
						}
					}
				}
			}

			layoutOnLoad = UDOM.getChildAttribute(elem,"layouts","onLoad",layoutOnLoad);

			UDOMElement filters_elem = elem.getChild("filters");
			if (null != filters_elem)
			{
				activeFilter = filters_elem.getAttribute("active");

				UDOMElement elems[] = filters_elem.getChildren("filter");
				if (null != elems)
				{
					for (int i=0; i<elems.length; ++i)
					{
						if (null == elems[i])
							continue;

						String filterName = elems[i].getAttribute("name");
						// Each filter reads its own element, and a filter with a name already
						// present replaces the earlier one.
						JNetGraphFilter f = new JNetGraphFilter(filterName);
						f.fromDOMElement(elems[i]);
						htFilters_.put(filterName,f);
					}
				}
			}

			// Falls back to the current value when the attribute is absent.
			containerReference = UDOM.getAttributeEnum(elem, "containerReference", ContainerReference.names, containerReference);

			if (headersOnly)
				return;

			UDOMElement nodes_elems[] = elem.getChildren("node");
			if (nodes_elems != null)
			{
				String nodePlugoutName = null;

				nodes = new JNetTypeNode[nodes_elems.length];
				for (int i=0; i<nodes_elems.length; ++i)
				{
					nodes[i] = (JNetTypeNode)JNetType.createFromDOM(new JNetTypeNode(), nodes_elems[i]);
					// When several nodes name a dependency, the last one in document order wins,
					// because the variable is overwritten on each match.
					if (nodes[i].depends != null)
					{
						if (U.isString(nodes[i].depends.typename))
							nodePlugoutName = nodes[i].depends.typename;
					}
				}

				if (nodePlugoutName != null)
				{
					// The first node whose tname equals that name becomes the main node. For
					// example, if nodes 0 to 2 have tnames a, b, b and the dependency names b,
					// iMainNode becomes 1. With no match, iMainNode keeps its earlier value.
					for (int i=0; i<nodes.length; ++i)
					{
						if (nodePlugoutName.equals(nodes[i].tname))
						{
							iMainNode = i;
							break;
						}
					}
				}
			}

			UDOMElement edges_elems[] = elem.getChildren("edge");
			if (edges_elems != null)
			{
				// The edge array is rebuilt from the edge elements, each created through
				// JNetType.createFromDOM on a new JNetTypeEdge.
				edges = new JNetTypeEdge[edges_elems.length];
				for (int i=0; i<edges_elems.length; ++i)
					edges[i] = (JNetTypeEdge)JNetType.createFromDOM(new JNetTypeEdge(), edges_elems[i]);
			}
		}

		/**
		* Returns a textual representation of this object.
		* @return a String representation of this object.
		*/
		public String toString()
		{
			// Text for tracing: the type name, the view title and scale, the node ids with the
			// main node position, the edge endpoints, and the components when there are any.
			String sReturn = "GRAPH[";
			sReturn += tname + '(';

			if (null != view)
			{
				if (null != view.title)
					sReturn += " View["+view.title.tname;
				sReturn += ", scale: " + view.scale;
			}

			sReturn += "], Nd[";
			if (nodes != null)
			{
				int i=0;
				while (i<nodes.length)
				{
					sReturn += nodes[i].id+",";
					++i;
				}
			}
			sReturn += "/" + iMainNode;
			sReturn += "], Eg[";
			if (edges != null)
			{
				int i=0;
				while (i<edges.length)
				{
					// Each edge's from and to are read without a null check.
					sReturn += edges[i].from.idNode+"->"+edges[i].to.idNode+",";
					++i;
				}
			}
			sReturn += "])";
			if (components.length>0)
			{
				sReturn += ", Cp[";

				int i=0;
				while (i<components.length)
				{
					sReturn += components[i]+",";
					++i;
				}

				sReturn += "])";
			}

			return sReturn;
		}

		// Defs
		public static final double SCALE_MIN_DEFAULT = 0.1f;
		/**
		 * 10.f is exact as a float, so this double is exactly 10. SCALE_MIN_DEFAULT comes from the
		 * float literal 0.1f, so it holds the float nearest to 0.1, about 0.100000001, not the
		 * double 0.1.
		 */
		public static final double SCALE_MAX_DEFAULT = 10.f;

		// members
		public JNetTypeNode nodes [] = null;
		public JNetTypeEdge edges [] =  null;
		/**
		 * -1 until fromDOMElement finds a node whose tname matches a dependency typename.
		 */
		public int iMainNode = -1;

		public View view = null;
		/**
		 * Starts at CHILD_TO_PARENT and is read from and written to the containerReference
		 * attribute.
		 */
		public int containerReference = ContainerReference.CHILD_TO_PARENT;

		/**
		 * Returns null while no headers element has been read.
		 */
		public JNetTypeShape getCornerShape()	{ return ((headers_ != null) ? headers_.getCornerShape() : null);   }
		public JNetTypeLabel getCornerLabel() { return ((headers_ != null) ? headers_.getCornerLabel() : null);   }
		public JNetTypeScale getScale(boolean vertical)	{	return ((headers_ != null) ? headers_.getScale(vertical) : null);	}

		/**
		 * Splits the comma-separated export list. Returns null when there is no view or no list.
		 */
		public String [] getSupportedExportFormats()
		{
			if (view == null) {
				return null;
			}

			if (view.supportedExportFormats_ == null) {
				return null;
			}

			return U.tokenizeString(view.supportedExportFormats_,",");
		}

	} // class "JNetTypeGraph"
