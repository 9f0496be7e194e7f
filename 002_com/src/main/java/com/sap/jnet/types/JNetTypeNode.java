package com.sap.jnet.types;

import com.sap.jnet.JNet;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGNode;
import com.sap.jnet.u.g.UGNodePort;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.g.UGSelectionObject;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * This type represents the graphic characteristics of a node. It supports a fixed
 * sub-tree of types for colors, sockets, labels and the like.
 */
public class JNetTypeNode extends JNetType {
    
    /**
     * Named integer constants for the node implementation; implementation_ stores one of these
     * indices, read from the implementation child element through Implementations.names.
     */
    public static class Implementations extends UNamedEnum {
        public final static int UGNode            = 0;
        public final static int UGSapNode         = 1;
        public final static int UGNodeMandana         = 2;
        public final static int UGNodeMandanaContainer = 3;        
        public final static String[] names = U.getEnumNames(Implementations.class, false, 3);
    }; // Implementations

    /**
     * Common state of a socket or plug: whether several may exist, whether they are drawn, which
     * side of the outline they sit on and how that position is computed, which edge types they
     * accept, and an optional location and shape. It is Cloneable because an IOSet seeds each new
     * indexed entry with a copy of its default entry.
     */
    public abstract static class IO implements Cloneable 
    {
        /**
         * Modes are plain int indices into names. The static tests below group them: the four
         * DYNAMIC* modes are side-dynamic, and DIRECT and DYNAMIC_DIRECT are the modes that read
         * an explicit location element.
         */
        public static final class PositionMode extends UNamedEnum
        {
            public final static int CENTRIC             = 0;
            public final static int DISTRIBUTED         = 1;
            public final static int DIRECT              = 2;
            public final static int DYNAMIC             = 3;
            public final static int DYNAMIC_DISTRIBUTED = 4;
            public final static int DYNAMIC_CENTRIC     = 5;
            public final static int DYNAMIC_DIRECT      = 6;
            public final static int FIXED_SIDE_LABEL_BOUND = 7;
            public final static int DISTRIBUTED_D8     = 8; 
            public final static String[] names = U.getEnumNames(PositionMode.class, false, 8);
        }; // PositionMode

        /**
         * This flag indicates to be Socket(false) or Plug(true)
         */
        protected boolean isPlug_        = false;

        /**
         * This flag indicates to have multiple IOs (true) or to specify a single, defined IO (false)
         */
        protected boolean isMultiple_    = true;

        /**
         * This flag indicates to draw the defined IOs
         */
        protected boolean isDrawn_       = true;

        /**
         * This is the mode of positions, see PositionMode.names for full qualification.
         */
        protected int positionMode_      = PositionMode.CENTRIC;

        /**
         * This is the <b>initial and static</b> position of the IO according to the node outline, see UG.D4.
         */
        protected int position_          = 3;

        /**
         * This set defines the edges supported by this IO. If no edges are given, any type is allowed.
         * @see #supportsEdgeType
         */
        protected String[] tpsEdges_     = null;

        /**
         * Index of the label this IO is bound to in its position mode, -1 for none.
         */
        protected int indexForMode_ = -1;

        /**
         * Explicit location, read only in DIRECT and DYNAMIC_DIRECT mode; in every other mode it
         * keeps whatever value it already had.
         */
        private JNetType.Location location_ = null;
        /**
         * Optional port shape; createShape returns null while it is null.
         */
        private JNetTypeShape shape_ = null;

        /**
         * This refers to the element which declares this IO.
         */
        private UDOMElement source_ = null;

        /**
         * Lays the attributes of pe over the current values, so every absent attribute keeps the
         * inherited value. isDefaultDefinition marks the IOSet's default entry, which may omit the
         * location even in a direct mode. A missing location on an indexed entry of a known node
         * throws JNetTypeException instead.
         */
        void fromDOMElement( JNetTypeNode node, UDOMElement pe, boolean isDefaultDefinition)
        {
            if( null == pe)
                return;
            // Kept for getSource; each later element read into this IO replaces it.
            source_ = pe;
            // Extract data ...
            this.isMultiple_ = UDOM.getAttributeBoolean( pe, "multiple", isMultiple_);
            this.isDrawn_    = UDOM.getAttributeBoolean( pe, "draw", isDrawn_);
            // The position name is looked up in UG.D4.names, and an absent attribute keeps
            // position_. A negative result is rejected with JNetTypeException, so a bad side name
            // stops the whole node type from loading.
            this.position_   = UDOM.getAttributeEnum   ( pe, "position", UG.D4.names, position_);
            if( position_ < 0)
                throw new JNetTypeException( node, pe, "position must be NORTH,EAST,SOUTH, or WEST");

            // The mode is read before the location check below, which branches on the mode just
            // read rather than the inherited one.
            this.positionMode_ = UDOM.getAttributeEnum( pe, "positionMode", PositionMode.names, positionMode_);
            this.indexForMode_ = UDOM.getAttributeInt ( pe, "indexForMode", indexForMode_);

            // The tokenized edges attribute is combined with the list already present through
            // U.mergeArrays. A derived definition therefore works on top of the inherited edge
            // list instead of starting from nothing.
            tpsEdges_          = (String[])U.mergeArrays( U.tokenizeString( pe.getAttribute("edges"), ","), tpsEdges_);
            
            // Only the two direct modes take an explicit location child; the other modes ignore
            // any location element here.
            if( this.positionMode_ == PositionMode.DIRECT || this.positionMode_ == PositionMode.DYNAMIC_DIRECT) 
            {
                location_  = JNetType.Location.createFromDOMElement(pe.getChild("location"), location_);
                // The check is skipped for the default entry of a set and when node is null; only
                // indexed entries of a known node must state their own location.
                if( null == location_ && !isDefaultDefinition && null != node)
                    throw new JNetTypeException( node, pe, 
                            "<location> must be specified for positionMode "+PositionMode.names[positionMode_]);
            }
            // The shape child is laid over the current shape_ through JNetType.getChildType, so an
            // absent shape element keeps the inherited one.
            this.shape_ = (JNetTypeShape)JNetType.getChildType(pe, "shape", shape_, 5);
        }

        /**
         * Writes only the attributes whose value differs from the base IO bt, or all of them with
         * forceAll; with a null base nothing is written at all. Reading the result with
         * fromDOMElement on top of bt gives back this IO's values.
         */
        void toDOMElement( UDOMElement pe, IO bt, boolean forceAll) 
        {
            if( null == bt)
                return;
            UDOM.addAttributeC( pe, "multiple", isMultiple_, bt.isMultiple_, forceAll);
            UDOM.addAttributeC( pe, "draw"    , isDrawn_   , bt.isDrawn_, forceAll);

            UDOM.addAttributeC( pe, "positionMode", positionMode_, bt.positionMode_, PositionMode.names, forceAll);
            // Side-dynamic modes compute their side, so position is left out for them.
            // fromDOMElement still reads it if an element supplies one.
            if( !isDynamic())
                UDOM.addAttributeC( pe, "position"    , position_  , bt.position_, UG.D4.names, forceAll);

            UDOM.addAttributeC( pe, "indexForMode", indexForMode_, bt.indexForMode_, forceAll);

            // Edges are written as one comma-joined attribute, the same form fromDOMElement
            // tokenizes on read.
            if( null != tpsEdges_ && (forceAll || !U.equals(tpsEdges_,bt.tpsEdges_)))
                pe.addAttribute( "edges", U.buildStringFromArray( tpsEdges_, ","));
            // The location is written whenever it is set, compared with the base's location, which
            // may be null.
            if( null != location_)
                location_.toDOMElement( pe, bt.location_, forceAll);

            JNetType.addElementC( pe, "shape", shape_, bt.shape_, forceAll);
        }

        // basic services        

        public int hashCode() 
        {
            // Mixes in the same fields that equals compares, with the usual 37/17 scheme; booleans
            // count 0 for true and 1 for false. A null location or shape is skipped rather than
            // adding a constant, and U.calcHashCode handles a null edge array.
            int tmp_retval;

            tmp_retval = 37 * 17 + (isMultiple_ ? 0 : 1);
            tmp_retval = 37 * tmp_retval + (isDrawn_ ? 0 : 1);
            tmp_retval = 37 * tmp_retval + position_;
            tmp_retval = 37 * tmp_retval + positionMode_;
            tmp_retval = 37 * tmp_retval + indexForMode_;
            if( null != location_)
                tmp_retval = 37 * tmp_retval + location_.hashCode();
            if( null != shape_)
                tmp_retval = 37 * tmp_retval + shape_.hashCode();
            tmp_retval = 37 * tmp_retval + U.calcHashCode( tpsEdges_);
            return tmp_retval;
        }

        public boolean equals(Object other) 
        {
            if(this == other) 
                return true;

            if( !(other instanceof IO))
                return false;

            IO o = (IO) other;

            if(    o.isMultiple_ != this.isMultiple_ 
                || o.isDrawn_    != this.isDrawn_
                || o.position_   != this.position_
                || o.positionMode_ != this.positionMode_
                || o.indexForMode_ != this.indexForMode_
                || !U.equals( o.tpsEdges_, this.tpsEdges_)
                || !U.equals( o.location_, this.location_)
                || !U.equals( o.shape_, this.shape_)
            )
                return false;

            return true;
        }

        /**
         * Starts from Object.clone's field copy, then replaces the edge array, location and shape
         * with copies so changes to the clone do not reach the original. source_ stays shared with
         * the original.
         */
        public Object clone() throws CloneNotSupportedException {
            IO tmp = (IO) super.clone();
            if( null != this.tpsEdges_)
                tmp.tpsEdges_ = (String[])U.copyArray( this.tpsEdges_);
            if( null != this.location_)
                tmp.location_ = (JNetType.Location)this.location_.clone();
            if( null != this.shape_)
                tmp.shape_ = (JNetTypeShape)this.shape_.clone();
            return tmp;
        }

        /**
         * Indexes PositionMode.names and UG.D4.names directly, so a mode or position outside those
         * arrays throws here.
         */
        public String toString() 
        {
            return  "pmode="+PositionMode.names[positionMode_]
                   +", position="+UG.D4.names[position_]
                   +", modeIndex="+indexForMode_
                   +", isMult="+isMultiple_
                   +", isDrawn="+isDrawn_
                   +", tpsEdges="+U.buildStringFromArray(tpsEdges_, ",");
         }
        // simple access methods

        public boolean isPlug() {
            return isPlug_;
        }

        public boolean isMultiple() {
            return isMultiple_;
        }

        public boolean isDrawn() {
            return isDrawn_;
        }

        public int getPosition() {
            return position_;
        }

        public int getPositionMode() {
            return positionMode_;
        }

        public String[] getSupportedEdgeTypes() {
            return tpsEdges_;
        }

        /**
         * A null edge list means no restriction, and an empty or null check string is also
         * accepted. Otherwise the name must occur in the list: with {"a","b"}, "b" is accepted and
         * "c" is not.
         */
        public boolean supportsEdgeType( String check)
        {
            if( null == tpsEdges_)
                return true;
            if( !U.isString(check))
                return true;
            int idx = U.indexOf( tpsEdges_, check);
            return idx >= 0;
        } // supportsEdgeType

        public int getBoundLabelIndex() {
            return indexForMode_;
        }

        public void setPositionMode( int newmode)
        {
            // A mode outside PositionMode.names is ignored without notice, and the previous mode
            // stays.
            if( newmode >= 0 && newmode < PositionMode.names.length)
                positionMode_ = newmode;
        }

        public JNetType.Location getLocation() {
            return location_;
        }

        public JNetTypeShape getShape() {
            return shape_;
        }

        public UDOMElement getSource() {
            return source_;
        }

        // static services
        
        public final static boolean isSupported( int pm)
        {
            // Accepts any index inside PositionMode.names except DYNAMIC_DISTRIBUTED, which is
            // reported as unsupported although isSideDynamic, isPartnerDependent and isDistributed
            // all recognise it.
            if( pm < 0 || pm >= PositionMode.names.length || PositionMode.DYNAMIC_DISTRIBUTED == pm)
                return false;
            return true;
        }
        
        public boolean isDynamic()
        {
            return isSideDynamic( this.positionMode_);
        }

        public final static boolean isSideDynamic( int pm)
        {
            return pm == PositionMode.DYNAMIC 
                || pm == PositionMode.DYNAMIC_CENTRIC
                || pm == PositionMode.DYNAMIC_DISTRIBUTED
                || pm == PositionMode.DYNAMIC_DIRECT;
        }
        
        /**
         * Test, if the position of this IO depends on the site of partner IOs.
         * @param pm of this socket/plug
         * @return true for (DYNAMIC, DYNAMIC_CENTRIC, DYNAMIC_DISTRIBUTED), false in any other case.
         */                    
        public final static boolean isPartnerDependent( int pm )
        {
            return pm == PositionMode.DYNAMIC
                || pm == PositionMode.DYNAMIC_DISTRIBUTED 
                || pm == PositionMode.DYNAMIC_CENTRIC;
        }

        /**
         * Test, if the IOs are distributed along the side of the node.
         * @param pm of this socket/plug
         * @return true for (DISTRIBUTED, DYNAMIC_DISTRIBUTED), false in any other case.
         */                    
        public final static boolean isDistributed( int pm)
        {
            return pm == PositionMode.DISTRIBUTED
                || pm == PositionMode.DYNAMIC_DISTRIBUTED; 
        }

        /**
         * Test, if the position of this IO is modifiable by the user.
         * @param pm of this socket/plug
         * @return true for (DIRECT, DYNAMIC_DIRECT), false in any other case.
         */                    
        public final static boolean isChangeable( int pm)
        {
            return pm == PositionMode.DIRECT 
               || pm == PositionMode.DYNAMIC_DIRECT;
        }

        //--------------------------
        // Generate corresponding UL objects for a given IO definition
        // ----
        
        public UGNodePort createShape()
        {
            // Without a configured shape there is no port object, so callers must handle a null
            // result. The port is built from the plug flag, the shape code and yellow, then
            // JNetTypeShape.configureShape applies the remaining settings of shape_ to it.
            if( null == this.shape_)
                return null;
            UGNodePort np = new UGNodePort( this.isPlug(), this.shape_.shape, Color.yellow);
            JNetTypeShape.configureShape( null, np, shape_);
            return np;
        }
    } // base class IO


    /**
     * This class represents a set of IOs, either sockets or plugs, with a default IO
     * and optional indexed ones.
     */
    public abstract static class IOSet implements Cloneable {
        /**
         * This set defines constants for MinMax-values, supporting a literal dealing.
         * <pre>
         * Range values are:
         *  a number - from 0 to Int#MAX
         *  "UNLIMITED"
         *  "defined"
         *  "depends"
         * </pre>
         */
        public final static class MinMax {
            /**
             * The range of this IO group is UNLIMITED
             */
            public final static int UNLIMITED = -1;
            /**
             * The range of this IO group depends on the number of connected links.
             */
              public final static int DEPENDS = -2;
            /**
             * The number relies on the number of defined sockets/plugs in the type tree.
             */
              public final static int DEFINED = -3;
            /**
             * This flag is used for internal purposes only, to indicate conversion problems.
             */
              public final static int ILLEGAL = -4;

              /**
             * String to int conversion of these enumeration values
             * @param val the string to convert
             * @param other a default to return if val is empty
             * @return the corresponding enum value
             */
              static int fromString( String val, int other) 
              {
                  // Keywords match by prefix and ignore case, so "Unlimited" or "DEFINED" both
                  // work. Any other text must parse as an int. A parse failure is traced and
                  // yields ILLEGAL (-4) instead of throwing, and an empty or null value returns
                  // other unchanged. A number can land on a keyword: "-2" parses to -2, which
                  // equals DEPENDS.
                  if( !U.isString( val))
                      return other;
                  if( U.startsWithIgnoreCase( val, "UNLIMITED"))
                      return UNLIMITED;
                  if( U.startsWithIgnoreCase( val, "depends"))
                      return DEPENDS;
                  if( U.startsWithIgnoreCase( val, "defined"))
                      return DEFINED;
                  try {
                      return Integer.parseInt( val);
                  }
                  catch( NumberFormatException e) {
                      UTrace.dump(e);
                      return ILLEGAL;
                  }
              }

              /**
               * Int to String conversion of these enumeration values
               * @param val the value to convert
               * @return the corresponding string
               */
              static String toString( int val) 
              {
                  // The three keywords come out upper-cased with the English locale, independent
                  // of the default locale, and fromString reads them back by prefix. Every other
                  // value, ILLEGAL included, is written as its number: -4 becomes "-4".
                  switch( val)
                  {
                      case DEFINED:
                          return "defined".toUpperCase( Locale.ENGLISH);
                      case DEPENDS:
                          return "depends".toUpperCase( Locale.ENGLISH);
                      case UNLIMITED:
                          return "UNLIMITED".toUpperCase( Locale.ENGLISH);
                      default:
                          return Integer.toString( val);
                  }
              }

        }; // class MinMax

        /**
         * Lower limit of number of Sockets or Plugs
         */
        protected int min_ = 0;
        /**
         * Upper limit of number of Sockets or Plugs, or one of the MinMax values.
         */
        protected int max_ = 0;

        /**
         * One IO element provides the common IO information for all if this IOSet
         */
        protected JNetTypeNode.IO default_ = null;

        /**
         * These are the concrete IOs of the given type, by index.
         */
        protected IO[] ios_ = null;
        
        // basic services

        public int hashCode() 
        {
            // min_ and max_ go in first, then the default IO and, when present, the array's own
            // hashCode.
            int tmp_retval;

            tmp_retval = 37 * 17 + min_;
            tmp_retval = 37 * tmp_retval + max_;
            if( null != default_)
                tmp_retval = 37 * tmp_retval + default_.hashCode();
            if( null != ios_)
                tmp_retval = 37 * tmp_retval + ios_.hashCode();
            return tmp_retval;
        } // hashCode()


        public boolean equals(Object other) 
        {
            if(this == other) 
                return true;

            if( !(other instanceof IOSet))
                return false;

            IOSet o = (IOSet) other;

            if(    o.min_ != this.min_ 
                || o.max_ != this.max_
                || !U.equals( o.default_, this.default_) 
                || !U.equals( o.ios_, this.ios_) 
            )
                return false;

            return true;
        } // equals()

        /**
         * Deep-copies the default and every non-null indexed IO into a new array of the same
         * length, so the clone's entries can be refined without touching the original set. The new
         * array is a plain IO[], whereas fromDOMElement allocates a Plug[] or Socket[] when it
         * creates the array.
         */
        public Object clone() throws CloneNotSupportedException 
        {
            IOSet tmp = (IOSet) super.clone();

            if( null != this.default_) 
                tmp.default_ = (IO) this.default_.clone();

            if( null != this.ios_) 
            {
                tmp.ios_ = new IO[this.ios_.length];
                for( int ix=0;ix<this.ios_.length; ix++)
                    if( null != this.ios_[ix])
                        tmp.ios_[ix] = (JNetTypeNode.IO)this.ios_[ix].clone();
            }

            return tmp;
        } // clone()

        /**
         * Reads min and max, lays the set element's attributes over the default IO, then lays each
         * child named role over the IO at its index. An indexed IO that does not exist yet starts
         * as a clone of the default as it stands after this read, so it picks up the set-wide
         * attributes. A null pe leaves the set unchanged.
         */
        void fromDOMElement( JNetTypeNode node, UDOMElement pe, String role )
        {
            if( null == pe)
                return;
            this.min_= MinMax.fromString( pe.getAttribute( "min"), this.min_);
            this.max_= MinMax.fromString( pe.getAttribute( "max"), this.max_);
            // A non-negative max below min pulls min down: min=5 and max=3 give min=3. A keyword
            // max such as UNLIMITED (-1) never clamps, because keywords are negative.
            if( this.max_ < this.min_ && this.max_ >= 0)
                this.min_ = this.max_;

            // extract data for default
            this.default_.fromDOMElement( node, pe, true);

            // regular processing
            UDOMElement[] aelem = pe.getChildren( role);
            if( null == aelem)
                return;

            // The length is the larger of the element count and the value
            // UDOM.getIndexedArrayLength derives from the index attributes, so slots addressed by
            // index attributes also fit.
            int maxidx = Math.max( aelem.length, UDOM.getIndexedArrayLength( aelem, "index"));

            if( null == this.ios_)
            {
                // The array type follows the default entry: a plug set gets a Plug[], a socket set
                // a Socket[]. An existing array, for instance one inherited by cloning, is grown
                // through U.ensureArrayLength instead.
                if( this.default_.isPlug_)
                    this.ios_ = new Plug[maxidx];    
                else    
                    this.ios_ = new Socket[maxidx];
            }
            else
                this.ios_ = (IO[])U.ensureArrayLength( ios_, maxidx);

            for( int ix=0; ix<aelem.length; ix++)
            {
                // An element without an index attribute takes its position among the role
                // children, so the first unindexed child fills slot 0.
                int index = UDOM.getAttributeInt( aelem[ix], "index", ix);
                // An empty slot is seeded from the default entry, and a filled slot, for instance
                // one inherited from a base type, is refined in place. A failed clone is only
                // traced.
                if( null == this.ios_[index] )
                {
                    try { ios_[index] = (IO) default_.clone();} 
                    catch( CloneNotSupportedException e) { UTrace.dump(e);}
                }
                this.ios_[index].fromDOMElement( node, aelem[ix], false);
                // When the default is DISTRIBUTED, every indexed IO is forced back to DISTRIBUTED
                // and onto the default's side, whatever its own element said, so all IOs of the
                // set share one side.
                if( this.default_.positionMode_ == JNetTypeNode.IO.PositionMode.DISTRIBUTED) 
                {
                    if( this.ios_[index].positionMode_ != JNetTypeNode.IO.PositionMode.DISTRIBUTED)
                        this.ios_[index].positionMode_ = JNetTypeNode.IO.PositionMode.DISTRIBUTED;
                    if( this.ios_[index].position_ != this.default_.position_)
                        this.ios_[index].position_ = this.default_.position_;
                }
            }
        }

        /**
         * Returns null and adds nothing when there is no base set, or when this set equals the
         * base and forceAll is off. Otherwise it creates the role element under pe, with min and
         * max as keyword-or-number strings and the attributes in which the default IO differs.
         */
        UDOMElement toDOMElement(UDOMElement pe, String role, IOSet bt, boolean forceAll)
        {
            if( null == bt)
                return null;
            if( !forceAll && U.equals( this, bt))
                return null;
            // generate outer range tag
            UDOMElement self = new UDOMElement( pe, role);
            UDOM.addAttributeC( self, "min", MinMax.toString( this.min_), MinMax.toString( bt.min_), forceAll);
            UDOM.addAttributeC( self, "max", MinMax.toString( this.max_), MinMax.toString( bt.max_), forceAll);
            this.default_.toDOMElement( self, bt.default_, forceAll);

            if( null != this.ios_)
                for( int ix=0; ix<this.ios_.length; ix++) 
                    if( null != this.ios_[ix])
                    {
                        // Each indexed IO is compared with the base set's IO at the same index, or
                        // with this set's own default when the base has none there. An entry that
                        // only repeats that reference is not written.
                        JNetTypeNode.IO tst = null;
                        if( null != bt.ios_ && ix < bt.ios_.length) {
                            tst = bt.ios_[ix];
                        }
                        if( null == tst)
                            tst = this.default_;
                        if( forceAll || !U.equals( this.ios_[ix], tst))
                        {
                            // The tag and index attribute match what fromDOMElement reads, so the
                            // output reloads into the same slot.
                            UDOMElement sa = new UDOMElement( self, this.ios_[ix].isPlug_ ? "plug" : "socket");
                            sa.addAttribute( "index", Integer.toString( ix));
                            this.ios_[ix].toDOMElement( sa, tst, forceAll);
                        }
                    }
            return self; 
        } // toDOMElement()

        // simple access methods

        /**
         * Returns either the default IO instance or a index-specific IO object (for multiple sockets).
         * @param index start counting with 0.
         * @return the requested object, or the default object.
         */                    
        public JNetTypeNode.IO getIO(int index) 
        { 
            // Falls back to the default for a missing array, an index out of range or an empty
            // slot. The result is null only if default_ itself is null, and the SocketSet and
            // PlugSet constructors both set it.
            if( null == this.ios_)
                return default_;
            if( index < 0 || index >= this.ios_.length)
                return default_;
            if( null == this.ios_[index])
                return default_;
            return ios_[index];
        }

        /**
         * Returns the initial number of IO objects: the number of defined ones for DEFINED,
         * min_ otherwise.
         * @return the number of IOs to define, or the dependency specification of min_
         */
        public int getInitialNumber() 
        { 
            // With min=DEFINED the defined count is used: four indexed sockets and max UNLIMITED
            // give 4. Any other min is returned as it is, including the DEPENDS keyword (-2).
            return (this.min_ == MinMax.DEFINED) ? this.getNumDefined() : this.min_;
        }

        /**
         * Returns the minimum value of the range of this IO set
         * @return the min value
         */
        public int getMin() 
        {
            return min_; 
        }

        /**
         * Returns the maximum value of the range of this IO set.
         * @return this max value (including keywords like DEPENDS)
         */
        public int getMax() 
        {
            return max_; 
        }

        /**
         * Returns the number of defined objects, limited to the range given by min_ and max_.
         * For instance if 8 IO objects are defined and max_ is set to UNLIMITED - > 8 is returned.
         * If min_ is set to 12, 12 is returned and if min_=1 and max_=5, then 5 is returned.
         * @return the effective number of IOs
         */                    
        public int getNumber() 
        {
            // With 8 defined IOs: max UNLIMITED and min 12 give 12; min 1 and max 5 give
            // min(8,5)=5 and then max(5,1)=5. A keyword min or max is negative and therefore skips
            // its step.
            int anz = this.getNumDefined();
            if( this.max_ >= 0)
                anz = Math.min( anz, max_);
            if( this.min_ >= 0)
                anz = Math.max( anz, min_);
            return anz;
        }

        /**
         * Returns the number of explicitly declared IO objects of the given role
         * @return the number of objects explicitly defined
         */        
        public int getNumDefined() 
        {
            // Counts array slots, null slots included, capped by a non-negative max_: an array of
            // length 6 with max 4 gives 4.
            int anz = (null != this.ios_) ? this.ios_.length : 0;
            if( max_ >= 0)
                anz = Math.min( anz, this.max_);
            return anz;
        }

        public boolean isIndexLegal( int index)
        {
            // Negative indices are never legal. UNLIMITED and DEPENDS allow every other index,
            // DEFINED only indices below getNumDefined, and a numeric max only indices below it,
            // so max 3 allows 0 to 2. Any other negative max, such as ILLEGAL, falls through to
            // the numeric test and rejects every index.
            if( index < 0)
                return false;
            if( max_ == MinMax.UNLIMITED)
                return true;
            if( max_ == MinMax.DEPENDS)
                return true;
            if( max_ == MinMax.DEFINED)
            {
                // only the predefined indices are allowed
                return index < this.getNumDefined();
            }
            // at last max_ is explicit
            if( index < max_)
                return true;
            return false;    
        }

    } // class IOSet

    /**
     * This class represents a socket of a node.
     */
    public class Socket extends JNetTypeNode.IO {

        void fromDOMElement( JNetTypeNode node, UDOMElement pe, boolean isDefaultDefinition)
        {
            if( null == pe)
                return;
            super.fromDOMElement( node, pe, isDefaultDefinition);
        }

        void toDOMElement( UDOMElement pe, Socket this_def, boolean forceAll) 
        {
            if( null == this_def)
                return;
            super.toDOMElement( pe, this_def, forceAll);
        }

        // basic services

        public int hashCode() {
            int tmp_retval;

            tmp_retval = super.hashCode();

            return tmp_retval;
        } // hashCode()


        /**
         * On top of IO.equals, the other object must itself be a Socket.
         */
        public boolean equals(Object other) 
        {
            if(this == other) 
                return true;

            if( !(other instanceof Socket))
                return false;

            Socket o = (Socket) other;

            if( !super.equals(o))
                return false;

            return true;
        } // equals

    } // class Socket

    //-------------------------------------------------------
    /**
     * This class represents a plug of a node.
     */
    public class Plug extends JNetTypeNode.IO {
        /**
         * Edge type for connections from this plug, taken from the edge child or derived from a
         * one-entry edge list.
         */
        private JNetTypeEdge edge_ = null;

        /**
         * Plug defaults differ from IO's: single, not drawn, DISTRIBUTED, and position index 1 in
         * UG.D4.names instead of 3. Plug is an inner class, so each plug is created for an
         * enclosing JNetTypeNode, here through PlugSet.
         */
        Plug() {
            super();
            this.isPlug_     = true;
            this.isMultiple_ = false;
            this.isDrawn_    = false;
            this.positionMode_ = PositionMode.DISTRIBUTED;
            this.position_ = 1;
        }

        void fromDOMElement( JNetTypeNode node, UDOMElement pe, boolean isDefaultDefinition) 
        {
            if( null == pe)
                return;
            super.fromDOMElement( node, pe, isDefaultDefinition);

            // When the merged edge list has a single entry (U.isArray with bounds 1 and 1), that
            // edge type, looked up by name, becomes the default for the edge child; otherwise the
            // current edge_ is the default. An edge child, if present, is then laid over that
            // default.
            JNetTypeEdge df = this.edge_;
            if( U.isArray(tpsEdges_, 1, 1)) 
                df = (JNetTypeEdge)JNetType.getType(14, tpsEdges_[0], false);
            this.edge_ = (JNetTypeEdge)JNetType.getChildType(pe,"edge",df,14);
        }

        void toDOMElement( UDOMElement pe, Plug this_def, boolean forceAll) 
        {
            if( null == this_def)
                return;
            super.toDOMElement( pe, this_def, forceAll);
            JNetType.addElementC( pe, "edge", edge_, this_def.edge_, forceAll);
        }

        /**
         * IOSet passes its base as an IO, so the call lands here. A Plug base is routed to the
         * Plug overload so the edge element is included; any other base gets only the IO
         * attributes.
         */
        void toDOMElement( UDOMElement pe, IO bt, boolean forceAll) 
        {
            if( bt instanceof Plug)
                toDOMElement( pe, (Plug)bt, forceAll);
            else
                super.toDOMElement( pe, bt, forceAll);
        }


        // basic services

        public int hashCode() {
            int tmp_retval;
            // Adds edge_ to IO's hash when it is set, matching the extra edge test in equals.
            tmp_retval = super.hashCode();
            if( null != this.edge_)
                tmp_retval = 37 * tmp_retval + edge_.hashCode();
                
            return tmp_retval;
        } // hashCode()


        public boolean equals(Object other) 
        {
            if(this == other) 
                return true;

            if( !(other instanceof Plug))
                return false;

            Plug o = (Plug) other;

            if( !super.equals(o))
                return false;

            if( !U.equals( o.edge_, this.edge_))
                return false;

            return true;
        } // equals()

        /**
         * IO.clone has already copied the edges, location and shape; the edge type is copied here
         * as well so the clone owns it. Object.clone also keeps the original's enclosing
         * JNetTypeNode.
         */
        public Object clone() throws CloneNotSupportedException 
        {
            Plug tmp = (JNetTypeNode.Plug) super.clone();
            
            if( null != this.edge_)
                tmp.edge_ = (JNetTypeEdge)this.edge_.clone();

            return tmp;
        } // clone()

        public String toString() 
        {
            String tmp = "Plug[";
            tmp += super.toString();
            if( null != this.edge_)
                tmp += ", edge=" + edge_.tname;
            return tmp + "]";
        } // toString()

        /**
         * May be null; PlugSet.getDefaultEdgeType supplies the fallbacks.
         */
        public JNetTypeEdge getEdgeType() {
            return edge_;
        }

    } // class Plug

    /**
     * The set of sockets of a node type.
     */
    public class SocketSet extends JNetTypeNode.IOSet {

        /**
         * The default entry must exist before fromDOMElement, which lays the sockets element over
         * it. Because Socket is an inner class, the socket belongs to the same enclosing node as
         * this set.
         */
        SocketSet() { 
            super();
            default_ = new JNetTypeNode.Socket();
        } // SocketSet()

        /**
         * Indexed entries are the socket children of the sockets element.
         */
        void fromDOMElement( JNetTypeNode node, UDOMElement pe) 
        { super.fromDOMElement( node, pe, "socket"); }
    }; // SocketSet    

    
    public class PlugSet extends JNetTypeNode.IOSet {

        /**
         * Creates the default plug, with Plug's own defaults, before any plugs element is read.
         */
        PlugSet() { 
            super();
            default_ = new JNetTypeNode.Plug();
        } // PlugSet()

        void fromDOMElement( JNetTypeNode node, UDOMElement pe) 
        { super.fromDOMElement( node, pe, "plug"); }

        /**
         * Resolution order: the default plug's own edge type, then the single supported edge type
         * looked up by name, then a new JNetTypeEdge. The result is therefore never null.
         */
        public JNetTypeEdge getDefaultEdgeType()
        {
            JNetTypeEdge et = ((Plug) default_).getEdgeType();
            if( null != et)
                return et;
            String[] sedg = default_.getSupportedEdgeTypes();
            if( U.isArray(sedg, 1, 1))
                et = (JNetTypeEdge)JNetType.getType(14, sedg[0], true);            
            if( null == et)
                et = new JNetTypeEdge();
            return et;
        } // getDefaultEdgeType
    }; // PlugSet
    
    //-------------------------------------------------------
    
    public static class CoordAlignment extends UNamedEnum
    {
        public final static int CENTERED          = 0;
        public final static int TOPLEFT           = 1;
        public final static int CENTERED_IN_ROW   = 2;
        public final static int TOPLEFT_ADJUSTED  = 3;
        public final static String[] names =  U.getEnumNames( CoordAlignment.class, false, 3);
    }; // CoordAlignment

    /**
     * Settings for a collapsible container: content mode, collapsed state, the node type for the
     * opposite state, insets, allowed child types, contained IDs and several partner-link flags. A
     * node has one only after a container child was read, and it is read and written as the
     * container element.
     */
    public static class Container implements Cloneable 
    {
        public static class Content extends UNamedEnum
        {
            public final static int EXPLICIT  = 0;
            public final static int AUTOMATIC = 1;
            public final static String[] names =  U.getEnumNames( Content.class, false, 1);
        }; // Content
    
        /**
         * The kind of content of this container, see Content.
         */
        public int content    = 0; 
        /**
         * This flag indicates, if the collapsed/expanded state may be changed.
         */
        public boolean isChangeable = true;
        /**
         * This state indicates, if a container is currently collapsed or expanded.
         */
        public boolean isCollapsed = false;
        /**
         * The node type used for the expanded state.
         */
        public String typeExpanded    = null; 
        /**
         * The node type used for the collapsed state.
         */
        public String typeCollapsed    = null;

        /**
         * This property <b>insets</b> describes the distance, in which elements are free, not occupied by
         * contained labels.
         */
        public Insets insets = null;

        /**
         * This property <b>childRestrictions.allowedTypes</b> restricts the node types of the children of the node.
         */
        public String[] childTypes = null;

        /**
         * This property element <b>content</b> lists the immediate contents of this 
         * container, identified by IDs.
         */
        public String[] contentIDs = null;

        /**
         * This property <b>automaticChildMove</b> controls, if children are moved without confirmation
         */
        private boolean autoChildMove_                     = false;

        /**
         * This property <b>linksArePartnerSensitive</b> controls, if edges change routing if the direct
         * partner positions across parent borders.
         */
        private boolean linksArePartnerSensitive_            = false;

        /**
         * This property <b>processUncontainedNodes</b> controls, if nodes that aren't contained in any
         * container are considered for processing (Container collapsing/expanding).
         */
        private boolean processUncontainedNodes_            = false;

        /**
         * This property <b>skipInitialPartnerLinkCheck</b> controls, if edges initially check against
         * crossing container borders.
         */
        private boolean skipInitialPartnerLinkCheck_        = false;

        /**
         * This property <b>includeGivenEdgesInPartnerLinkCheck</b> controls, if user defined edge paths
         * are checked against potential crossing container borders.
         */
        private boolean includeGivenEdgesInPartnerLinkCheck_= false;

        /**
         * Reads the container description from the given element.
         * @param typename the name of the owning node type
         * @param pe the container element
         */
        void fromDOMElement( String typename, UDOMElement pe)
        {
            // extract data
            this.content  = UDOM.getAttributeEnum( pe, "content", Content.names, content);
            
            // A present state attribute decides the state: "collapsed" in any case collapses, and
            // any other non-empty text expands. Without the attribute the current state is kept.
            String stat = pe.getAttribute( "state");
            if( U.isString( stat))
            {
                if( "collapsed".equalsIgnoreCase(stat)) 
                    isCollapsed = true;
                else
                    isCollapsed = false;
            }

            isChangeable = UDOM.getAttributeBoolean( pe, "stateChangeable", isChangeable);

            autoChildMove_ = UDOM.getAttributeBoolean( pe, "automaticChildMove", autoChildMove_);
            linksArePartnerSensitive_  = UDOM.getAttributeBoolean( pe, "linksArePartnerSensitive", linksArePartnerSensitive_);
            processUncontainedNodes_ = UDOM.getAttributeBoolean( pe, "processUncontainedNodes", processUncontainedNodes_);
            skipInitialPartnerLinkCheck_ = UDOM.getAttributeBoolean( pe, "skipInitialPartnerLinkCheck", skipInitialPartnerLinkCheck_);
            includeGivenEdgesInPartnerLinkCheck_ = UDOM.getAttributeBoolean( pe, "includeGivenEdgesInPartnerLinkCheck", includeGivenEdgesInPartnerLinkCheck_);

            // Only the type for the opposite state is read: typeExpanded while collapsed,
            // typeCollapsed while expanded. The attribute for the current state is ignored, so the
            // state has to be settled before this branch.
            if( this.isCollapsed)
            {
                this.typeExpanded = UDOM.getAttribute( pe, "typeExpanded", this.typeExpanded);
            }
            else
            {
                this.typeCollapsed = UDOM.getAttribute( pe, "typeCollapsed", this.typeCollapsed);
            }

            this.insets = UDOM.getChildInsets( pe, "insets", insets);
            this.childTypes = UDOM.getChildAttributeStringArray( pe, "childRestrictions","allowedTypes", childTypes);

            // Content IDs come first from the element's own text, then from a content child; a
            // second non-empty source replaces the first, and empty sources leave the list as it
            // was.
            collectContent( pe.getText());
            collectContent( UDOM.getChildText(pe, "content"));
                                 
        } // fromDOMElement

        /**
         * Replaces the ID list rather than appending to it: "a,b" gives {"a","b"}.
         */
        private void collectContent( String str)
        {
            if( U.isString(str))
            {
                this.contentIDs = U.tokenizeString( str, ",");
            }
        }

        /**
         * Returns null only when dflt equals this and forceAll is off. Otherwise a container
         * element is always created and always carries the state attribute, which is not compared
         * with the default.
         */
        UDOMElement toDOMElement(UDOMElement parent, Container dflt, boolean forceAll)
        {
            // Without a default, the values are compared against a fresh container.
            if( null != dflt && dflt.equals(this) && !forceAll) 
                return null;
            if( null == dflt)
                dflt = new Container();

            UDOMElement self = new UDOMElement( parent, "container");
            // Upper-casing with the English locale keeps the output independent of the default
            // locale; fromDOMElement compares the state without regard to case.
            self.addAttribute("state", (this.isCollapsed ? "collapsed" : "expanded").toUpperCase( Locale.ENGLISH));
            UDOM.addAttributeC( self, "stateChangeable"                                           , this.isChangeable                      , dflt.isChangeable                      , forceAll);
            UDOM.addAttributeC( self, "automaticChildMove"                                        , this.autoChildMove_                    , dflt.autoChildMove_                    , forceAll);
            UDOM.addAttributeC( self, "linksArePartnerSensitive"                                    , this.linksArePartnerSensitive_           , dflt.linksArePartnerSensitive_           , forceAll);
            UDOM.addAttributeC( self, "processUncontainedNodes"                                   , this.processUncontainedNodes_          , dflt.processUncontainedNodes_          , forceAll);
            UDOM.addAttributeC( self, "skipInitialPartnerLinkCheck"                               , this.skipInitialPartnerLinkCheck_      , dflt.skipInitialPartnerLinkCheck_      , forceAll);
            UDOM.addAttributeC( self, "includeGivenEdgesInPartnerLinkCheck"                       , this.includeGivenEdgesInPartnerLinkCheck_, dflt.includeGivenEdgesInPartnerLinkCheck_, forceAll);
            
            UDOM.addAttributeC( self, "typeExpanded"                                              , this.typeExpanded                      , dflt.typeExpanded                      , forceAll);
            UDOM.addAttributeC( self, "typeCollapsed"                                             , this.typeCollapsed                     , dflt.typeCollapsed                     , forceAll);

            if( null != this.insets && (forceAll || !U.equals( this.insets, dflt.insets)))
              new UDOMElement( self, "insets", UDOM.putInsets( this.insets));

            // childRestrictions is built without a parent and attached only if it received an
            // attribute, so an unchanged allowed-types list leaves no empty element behind.
            UDOMElement restr = new UDOMElement( null, "childRestrictions"); 
            UDOM.addAttributeC( restr, "allowedTypes", childTypes, dflt.childTypes, forceAll);
            if( !restr.isEmpty())
              self.addElement( restr);
              
            // Content IDs go into the element text, the first of the two places fromDOMElement
            // reads them from.
            self.setText( U.buildStringFromArray( this.contentIDs, ","));

            return self;
        } // toDOMElement()

        public int hashCode() 
        {
            int tmp_retval;

            tmp_retval = 37 * 17 + (isCollapsed ? 0:1);
            tmp_retval = 37 * tmp_retval + (isChangeable ? 0:1);
            tmp_retval = 37 * tmp_retval + (autoChildMove_ ? 0:1);
            tmp_retval = 37 * tmp_retval + (linksArePartnerSensitive_ ? 0:1);
            tmp_retval = 37 * tmp_retval + (processUncontainedNodes_ ? 0:1);
            tmp_retval = 37 * tmp_retval + (skipInitialPartnerLinkCheck_ ? 0:1);
            tmp_retval = 37 * tmp_retval + (includeGivenEdgesInPartnerLinkCheck_ ? 0:1);
            tmp_retval = 37 * tmp_retval + content;

            if( null != typeCollapsed)
                tmp_retval = 37 * tmp_retval + typeCollapsed.hashCode();
            if( null != typeExpanded)
                tmp_retval = 37 * tmp_retval + typeExpanded.hashCode();
            if( null != insets)
                tmp_retval = 37 * tmp_retval + insets.hashCode();
            tmp_retval = 37 * tmp_retval + U.calcHashCode( childTypes);
            tmp_retval = 37 * tmp_retval + U.calcHashCode( contentIDs);
            return tmp_retval;
        } // hashCode()


        public boolean equals(Object other) 
        {
            if(this == other) 
                return true;

            if( !(other instanceof Container))
                return false;

            Container o = (Container) other;

            if(  o.content != this.content 
                || o.isCollapsed != this.isCollapsed 
                || o.isChangeable != this.isChangeable 
                || o.autoChildMove_ != this.autoChildMove_ 
                || o.linksArePartnerSensitive_ != this.linksArePartnerSensitive_ 
                || o.processUncontainedNodes_ != this.processUncontainedNodes_ 
                || o.skipInitialPartnerLinkCheck_ != this.skipInitialPartnerLinkCheck_ 
                || o.includeGivenEdgesInPartnerLinkCheck_ != this.includeGivenEdgesInPartnerLinkCheck_ 
                || !U.equals( o.typeCollapsed, this.typeCollapsed)
                || !U.equals( o.typeExpanded,  this.typeExpanded)
                || !U.equals( o.insets, this.insets)
                || !U.equals( o.childTypes, this.childTypes)
                || !U.equals( o.contentIDs, this.contentIDs)
            )
                return false;

            return true;
        } // equals


        /**
         * Insets and both string arrays are copied; the remaining fields are primitives or
         * strings, which Object.clone's field copy covers.
         */
        public Object clone() throws CloneNotSupportedException 
        {
            Container tmp = (Container) super.clone();

            if( null != this.insets)
                tmp.insets = (Insets)this.insets.clone();
            if( null != this.childTypes)
                tmp.childTypes = (String[])U.copyArray( this.childTypes);
            if( null != this.contentIDs)
                tmp.contentIDs = (String[])U.copyArray( this.contentIDs);
            return tmp;
        } // clone()
        
        /**
         * Indexes Content.names directly, so a content value outside it throws here.
         */
        public String toString() {
            return "<container type="+Content.names[this.content]
                   +" state="+(this.isCollapsed ? "COLLAPSED" : "EXPANDED")
                   +" changeable="+(this.isChangeable ? "TRUE" : "FALSE")+"/>";
        }
        
        public boolean isAutoChildMove() {
            return autoChildMove_;
        }

        public boolean linksArePartnerSensitive() {
            return linksArePartnerSensitive_;
        }

        public boolean processUncontainedNodes() {
            return processUncontainedNodes_;   
        }

        public boolean skipInitialPartnerLinkCheck() {
            return skipInitialPartnerLinkCheck_;
        }

        public boolean includeGivenEdgesInPartnerLinkCheck() {
            return includeGivenEdgesInPartnerLinkCheck_;
        }

    }
    //-------------------------------------------------------

    /**
     * A reference to another node, by type name and node id.
     */
    public class NodeRef implements Cloneable 
    {
        public String typename = null;
        public String id = null;
        /**
         * Tag of the child element this reference is read from and written to. The no-argument
         * constructor keeps "depends", and getNodeRef passes its tag name.
         */
        String xmltag               = "depends"; // default for owner

        public NodeRef() { }
        
        public NodeRef( String tg) { super(); xmltag = tg;} 

        /**
         * Reads the child named xmltag: its text becomes typename only when it is non-empty. Its
         * nodeid attribute replaces id with whatever UDOM.getChildAttribute returns.
         */
        void fromDOMElement( UDOMElement elem)
        {
            String tmp = UDOM.getChildText(elem, xmltag, typename);
            if( U.isString(tmp)) typename = tmp;
            this.id = UDOM.getChildAttribute(elem, xmltag, "nodeid");
        }

        /**
         * Writes nothing when id is empty, or when the reference equals df and forceAll is off.
         * Only nodeid is written; typename does not appear in the output.
         */
        UDOMElement toDOMElement(UDOMElement pe, NodeRef df, boolean forceAll)
        {
            if( null != df && !forceAll && df.equals( this)) return null;
            if( !U.isString(id)) return null;
            UDOMElement self = new UDOMElement( pe, xmltag);
            self.addAttribute( "nodeid", this.id);
            return self;
        }

        public int hashCode() 
        {
            int tmp_retval = 17;
            if( null != this.id)       tmp_retval = 37*tmp_retval + this.id.hashCode();
            if( null != this.typename) tmp_retval = 37*tmp_retval + this.typename.hashCode();
            if( null != this.xmltag)   tmp_retval = 37*tmp_retval + this.xmltag.hashCode();
            return tmp_retval;
        } // hashCode()

        public boolean equals(Object other) 
        {
            if( this == other) return true;
            if( !(other instanceof NodeRef)) return false;

            NodeRef o = (NodeRef) other;

            if(    !U.equals( this.id, o.id) 
                || !U.equals( this.typename, o.typename) 
                || !U.equals( this.xmltag, o.xmltag) 
            )                
                return false;
            return true;
        } // equals()

        /**
         * Object.clone's field copy is enough here, since every field is a String.
         */
        public Object clone() 
            throws CloneNotSupportedException 
        {
            return super.clone();
        }
        
        public String toString() {
            return "NodeRef("+xmltag+","+typename+","+id+")";
        }

    }
    
    /*--------------------------------------------------------------------*/

    public static class Event extends UNamedEnum
    {
        /**
         * Event indices, stored in Dependents.event and looked up by getDependentsForEvent.
         */
        public final static int SET_VISIBLE   = 0;
        public final static int SET_ENABLED   = 1;
        public final static int SET_HIGHLIGHTED = 2;
        public final static int SET_SELECTED  = 3;
        public final static int SET_COLLAPSED = 4;
        public final static int DELETE        = 5;
        public final static int MOVE          = 6;
        public final static String[] names = U.getEnumNames( Event.class, false, 6);
    }; // Event

    /**
     * Describes the nodes that are affected together with this node for a given event.
     */
    public static class Dependents implements Cloneable
    {
        /**
         * Group names in the groups attribute become bits of a BitSet through U.getBitSetFromEnum,
         * one bit per index below.
         */
        public static class Groups extends UNamedEnum
        {
            public final static int PREDECESSORS = 0;
            public final static int SUCCESSORS   = 1;
            public final static int GROUP        = 2;
            public final static int CHILDREN     = 3;
            public final static int PARENTS      = 4;
            public final static String[] names = U.getEnumNames( Groups.class, false, 4);
        }; // Groups

        /**
         * indicates on which kind of Event this element applies, see #Event
         */
        public int event = -1;

        /**
         * indicates the groups of nodes affected by the event.
         */
        public BitSet groups = null;

        /**
         * list of ids of affected nodes
         */
        public String[] ids = null;

        /**
         * Flag that denotes, if Edges should be included at all.
         */
        public boolean includeLinks = true;

        // basic services

        public int hashCode()
        {
            int tmp_retval = 37*17 + (this.includeLinks ? 0 : 1);
            tmp_retval = 37*tmp_retval + this.event;
            if( null != groups)
                tmp_retval = 37*tmp_retval + this.groups.hashCode();
            return 37*tmp_retval + U.calcHashCode( ids);
        } // hashCode()

        public boolean equals( Object other)
        {
            if( this == other) return true;
            if( !(other instanceof Dependents)) return false;

            Dependents o = (Dependents) other;

            if(  this.event != o.event
              || this.includeLinks != o.includeLinks
              || !U.equals(this.groups, o.groups)
              || !U.equals( this.ids, o.ids)
            )
                return false;
            return true;
        } // equals()

        /**
         * The BitSet and the id array are copied, so changing a clone made from an inherited
         * Dependents leaves the original alone.
         */
        public Object clone() throws CloneNotSupportedException
        {
            Dependents tmp = (Dependents)super.clone();
            if( null != this.groups) tmp.groups = (BitSet)this.groups.clone();
            if( null != this.ids) {
                tmp.ids = new String[this.ids.length];
                System.arraycopy( this.ids, 0, tmp.ids, 0, this.ids.length);
            }
            return tmp;
        }

        // factory services

        public final static Dependents createFromDOMElement( UDOMElement pe, Dependents df)
        {
            // Clones the default first, so values read from pe never alter the inherited object.
            // With a null pe that clone, or null, is returned.
            if( null != df)
                try { 
                    df = (JNetTypeNode.Dependents) df.clone();
                } catch( CloneNotSupportedException e) { UTrace.dump(e);}
            if( null == pe)
                return df;
            Dependents tmp = (null == df) ? new Dependents() : df; 
            tmp.event = UDOM.getAttributeEnum( pe, "event", JNetTypeNode.Event.names, tmp.event);
            tmp.includeLinks = UDOM.getAttributeBoolean( pe, "includeLinks", tmp.includeLinks);

            // groups and ids are replaced only when their attributes give a non-null result, and
            // event and includeLinks keep their values when absent, so each attribute left out
            // keeps what was inherited.
            BitSet bs = U.getBitSetFromEnum( pe.getAttribute( "groups"), JNetTypeNode.Dependents.Groups.names);
            if( null != bs) {
                tmp.groups = bs;
            }
             
            String[] s = U.tokenizeString( pe.getAttribute( "ids"), ",");
            if( null != s) {
                tmp.ids = s;
            }
            return tmp;
        } // createFromDOMElement()
    }; // Dependents

    /*--------------------------------------------------------------------*/

    /**
     * contains cursors for dragging of this graph item, in general, over nodes,
     * and over nodes of particular IDs or types.
     */
    public static class DaDCursors implements Cloneable
    {
        /**
         * Cursor indices into JNet.Cursor.names. overNodes_ copies default_ while the fields are
         * initialised, which is 0; it does not follow later changes of default_.
         */
        private int default_ = 0;
        private int overNodes_ = default_;

        /**
         * this hash map maps types to cursors
         */
        private Hashtable htForTypes_ = null;
        /**
         * this hash map maps IDs to cursors
         */
        private Hashtable htForIDs_ = null;

        // basic services

        public int hashCode()
        {
            int tmp_retval = 37 * 17  + this.default_;
            tmp_retval = 37*tmp_retval + this.overNodes_;
            if( null != this.htForTypes_)
                tmp_retval = 37*tmp_retval + this.htForTypes_.hashCode();
            if( null != this.htForIDs_)
                tmp_retval = 37*tmp_retval + this.htForIDs_.hashCode();
            return tmp_retval;
        } // hashCode()

        public boolean equals( Object other)
        {
            if( this == other) return true;
            if( !(other instanceof DaDCursors)) return false;

            DaDCursors o = (DaDCursors) other;

            if(  this.default_ != o.default_
               || this.overNodes_ != o.overNodes_
               || !U.equals(this.htForTypes_, o.htForTypes_)
               || !U.equals(this.htForIDs_, o.htForIDs_)
            )
                return false;
            return true;
        } // equals()

        /**
         * The tables are cloned so a derived type can add mappings without touching its base; the
         * Integer values are shared.
         */
        public Object clone() throws CloneNotSupportedException
        {
            DaDCursors tmp = (DaDCursors)super.clone();
            if( null != this.htForTypes_) tmp.htForTypes_ = (Hashtable)this.htForTypes_.clone();
            if( null != this.htForIDs_)   tmp.htForIDs_   = (Hashtable)this.htForIDs_.clone();
            return tmp;
        }

        // factory services

        private Hashtable fillHT( String[] ax, Integer cursor, Hashtable ht)
        {
            // Creates the table on the first non-empty name and maps every non-empty name to the
            // same cursor, replacing an earlier mapping for that name.
            if( !U.isArray( ax)) return ht;
            for( int i=0; i<ax.length; i++)
            {
                if( !U.isString( ax[i])) continue;
                if( null == ht) ht = new Hashtable(); 
                ht.put( ax[i], cursor);
            }
            return ht;
        }

        /**
         * default_ comes from the draggingCursor element's own value and overNodes_ from its
         * overNodes child through UDOM.getChildEnum. Each overNodes child is then parsed again:
         * without ids or types attributes it sets overNodes_, otherwise its cursor is stored under
         * each listed id and type.
         */
        private void fromDOMElement( UDOMElement elem)
        {
            this.default_  = UDOM.getEnum( elem, JNet.Cursor.names, this.default_);
            this.overNodes_ = UDOM.getChildEnum( elem,  "overNodes", JNet.Cursor.names, this.overNodes_);
            UDOMElement[] elems = elem.getChildren("overNodes");
            if( null == elems)
                return;
            for( int i=0; i< elems.length; i++)
            {
                if( null == elems[i]) continue;
                int cursor = UDOM.getEnum( elems[i], JNet.Cursor.names, this.default_);
                // A negative value from UDOM.getEnum skips the element, leaving earlier settings
                // in place.
                if( cursor < 0)
                    continue;                
                String sids = elems[i].getAttribute( "ids"); 
                String stypes = elems[i].getAttribute( "types"); 
                if( null == sids && null == stypes)
                    this.overNodes_ = cursor;
                else
                {
                    // One Integer is shared by all ids and types listed on the same element.
                    Integer pickup = new Integer( cursor);
                    this.htForTypes_ = fillHT( U.tokenizeString( stypes, ","), pickup, this.htForTypes_);
                    this.htForIDs_   = fillHT( U.tokenizeString( sids, ","),   pickup, this.htForIDs_);
                }                
            }
        } // fromDOMElement

        /**
         * Clones the default first so reading never changes the inherited cursors; with a null pe
         * the clone, or null, is returned.
         */
        static final DaDCursors createFromDOMElement( UDOMElement pe, DaDCursors df)
        {
            if( null != df) {
                try { 
                    df = (DaDCursors)df.clone();
                }
                catch( CloneNotSupportedException e) {
                    UTrace.dump(e);
                }
            }
            if( null == pe) {
                return df;
            }
            DaDCursors tmp = (null == df) ? new DaDCursors() : df; 
            tmp.fromDOMElement( pe);
            
            return tmp;
        } // createFromDOMElement()
    } // inner class DaDCursors

    /*--------------------------------------------------------------------*/

    /**
     * <code>JNetTypeNode.DragAndDrop</code> holds the objects, by ID or type, that are accepted or
     * rejected when dropped on a node, optionally restricted to the sources they are dragged from.
     */
    public static class DragAndDrop implements Cloneable 
    {
        /**
         * Bits of DraggedObject.sources_; a rule without a source set matches any source.
         */
        public static class Sources extends UNamedEnum {
            /**
             * indicates just a dragged object from tool area
             */
            public final static int TOOLSAREA   = 0;
            /**
             * indicates just a dragged object from some drawing area.
             */
            public final static int DRAWINGAREA = 1;
            public static final String[] names = U.getEnumNames( Sources.class, false, 1);
        }; // Sources

        /**
         * One accept or reject rule: a node ID (isID_ true) or a type name, optionally limited to
         * some sources. Only the constructor sets its fields, so arrays of these objects can be
         * shared between clones.
         */
        public static class DraggedObject implements Cloneable
        {
            private String   id_ = null;
            private boolean isID_ = false;
            private BitSet sources_ = null;
            
            private DraggedObject( String id, boolean isID, BitSet sources)
            {
                super();
                id_ = id;
                isID_ = isID;
                sources_ = sources;
            }
            
            /**
             * Both strings must be non-empty, the kind (ID or type) must be the same and the
             * strings equal. Then a rule without sources matches any source, otherwise the source
             * bit must be set: sources {DRAWINGAREA} matches source 1 but not 0.
             */
            private boolean isMatch( String id, boolean isID, int source)
            {
                if( !U.isString( id))
                    return false;
                if( !U.isString( this.id_))
                    return false;
                if( this.isID_ != isID || !this.id_.equals( id))
                    return false;
                else if( this.sources_ != null && !this.sources_.get( source))
                    return false;
                else
                    return true;
            }
    
            // basic services
            
            public int hashCode()
            {
                int tmp_retval = 37*17 + (this.isID_ ? 0 : 1);
                if( null != this.sources_)
                    tmp_retval = 37*tmp_retval + this.sources_.hashCode();
                if( null != this.id_)
                    tmp_retval = 37*tmp_retval + this.id_.hashCode();
                return tmp_retval;
            } // hashCode()

            public boolean equals( Object other)
            {
                if( this == other) return true;
                if( !(other instanceof DraggedObject)) return false;
    
                DraggedObject o = (DraggedObject) other;
    
                if(  this.isID_ != o.isID_
                        || !U.equals(this.sources_, o.sources_)
                        || !U.equals(this.id_, o.id_)
                )
                    return false;
                return true;
            } // equals()
    
            public Object clone() throws CloneNotSupportedException
            {
                DraggedObject tmp = (DraggedObject)super.clone();
                if( null != this.sources_) tmp.sources_ = (BitSet)this.sources_.clone();
                return tmp;
            }
            
            public String toString() {
                return "DnD.O["+this.id_+","+(this.isID_ ? "ID" : "TYPE")+","+this.sources_+"]";
            }

        }
        
        /**
         * Accept and reject rules; both stay null until a rule element adds something.
         */
        private DraggedObject[] accepts_ = null;
        private DraggedObject[] rejects_ = null;

        /**
         * Defines, if dropping this node, as drag source, on empty space is rejected.
         */
        private boolean rejectDropOnEmptySpace_ = false;

        // basic services

        public int hashCode()
        {
            int tmp_retval = 37*17 + (this.rejectDropOnEmptySpace_ ? 0 : 1);
            tmp_retval = 37*tmp_retval +  U.calcHashCode( accepts_);
            tmp_retval = 37*tmp_retval +  U.calcHashCode( rejects_);
            return tmp_retval;
        } // hashCode()

        public boolean equals( Object other)
        {
            if( this == other) 
                return true;
            if( !(other instanceof DragAndDrop)) 
                return false;

            DragAndDrop o = (DragAndDrop) other;

            if(  this.rejectDropOnEmptySpace_ != o.rejectDropOnEmptySpace_)
                return false;
            if(    !U.equals( this.accepts_, o.accepts_)
                        || !U.equals( this.rejects_, o.rejects_) 
                )
                return false;
            return true;
        } // equals()

        public Object clone() throws CloneNotSupportedException
        {
            // Only the arrays are copied; the DraggedObject entries are shared, since nothing
            // changes them after construction.
            DragAndDrop tmp = (DragAndDrop)super.clone();
            if( null != accepts_) {
                tmp.accepts_ = new DraggedObject[ accepts_.length];
                System.arraycopy( accepts_, 0, tmp.accepts_, 0, accepts_.length);
            }
            if( null != rejects_) {
                tmp.rejects_ = new DraggedObject[ rejects_.length];
                System.arraycopy( rejects_, 0, tmp.rejects_, 0, rejects_.length);
            }
            
            return tmp;
        }
        
        public void dump()
        {
            UTrace.dump( "accepts_", accepts_);
            UTrace.dump( "rejects_", rejects_);
        }

        // factory services
        
        private final boolean testAppend( final UArray array, final DraggedObject value)
        {
            // A rule equal to one already present, by DraggedObject.equals through
            // UArray.contains, is not added; the result tells whether the list grew.
            if( array.contains( value))
                return false;
            array.add( value);
            return true;
        }

        /**
         * Appends the rules of all given accept or reject elements to the existing list. Each
         * element may list several ids and types, and they all share that element's sources. The
         * stored array is replaced only when at least one rule was new, and the result reports
         * exactly that.
         */
        private final boolean testDES( final UDOMElement[] elems, final boolean isAccept)
        {
            if( !U.isArray(elems))
                return false;
            DraggedObject[] dobs = isAccept ? this.accepts_ : this.rejects_;
            if( dobs == null)
                dobs = new DraggedObject[0];
            boolean ret = false;
            UArray sas = new UArray( dobs); 
            for( int i=0; i<elems.length; i++)
            {
                String[]  ax    = U.tokenizeString( elems[i].getAttribute("ids"), ",");
                String[]  at    = U.tokenizeString( elems[i].getAttribute("types"), ",");
                BitSet sources  = U.getBitSetFromEnum( elems[i].getAttribute("sources"), DragAndDrop.Sources.names);
                if( U.isArray( ax))
                {
                    for( int j=0; j < ax.length; j++) 
                        ret |= this.testAppend( sas, new DraggedObject( ax[j], true, sources));
                }
                if( U.isArray( at))
                {
                    for( int j=0; j < at.length; j++) 
                        ret |= this.testAppend( sas, new DraggedObject( at[j], false, sources));
                }
            }
            // The collected list is converted back into the stored array through UArray.compress.
            if( ret && sas.size() > 0) {
                if( isAccept)
                    this.accepts_ = (DraggedObject[])sas.compress( false);
                else
                    this.rejects_ = (DraggedObject[])sas.compress( false);
            }
            return ret;
        }
        
        /**
         * Clones the default first. ret records whether pe changed anything. With no default and
         * nothing found, the result is null, so the node keeps no drag-and-drop object and
         * acceptDrop accepts every drop.
         */
        final static DragAndDrop createFromDOMElement( UDOMElement pe, DragAndDrop df)
        {
            if( null != df) {
                try {
                    df = (DragAndDrop)df.clone();
                }
                catch( CloneNotSupportedException e) {
                    UTrace.dump(e);
                }
            }
            if( null == pe) {
                return df;
            }
            DragAndDrop tmp = (null == df) ? new DragAndDrop() : df; 
            boolean ret = false;
            // Extract dragging/dropping strategy
            boolean tmpb = UDOM.getChildAttributeBoolean( pe, "asSource", "rejectDropOnEmptySpace", tmp.rejectDropOnEmptySpace_);
            if( tmpb != tmp.rejectDropOnEmptySpace_) {
                tmp.rejectDropOnEmptySpace_ = tmpb;
                ret = true;
            }

            // Reject rules are read before accept rules, each list in the order of its elements.
            ret |= tmp.testDES( pe.getChildren("reject"), false);
            ret |= tmp.testDES( pe.getChildren("accept"), true);
    
            if( null == df && !ret)
                return null;
            return tmp;
        } // createFromDOMElement()
    }; // inner class DragAndDrop

    /*--------------------------------------------------------------------*/

    public String id;

    /** background color of the node */
    public JNetTypeColor  backColor  = null;

    /**
     * this structure holds the information which properties can be edited by the user.
     */
    public JNetTypeEditprops editprops  = new JNetTypeEditprops();
    /** states of the node, e.g. visible */
    public JNetTypeState state = new JNetTypeState();

    /**
     * This element holds information about the base shape
     */
    public JNetTypeShape shape      = new JNetTypeShape();

    /**
     * This element may hold a layout info, for e.g. linear layout.
     */
    public JNetTypeLayout layout  = new JNetTypeLayout();

    /** This array contains any label info*/
    public JNetTypeLabel[] labels = new JNetTypeLabel[1];

    /** 
     * This array of components allows the structured drawing of elements that are placed individually or drawn using 
     * a bounding box.
     */
    public JNetTypeComponent[] components = null;
    

    /**
     * This implements a kind of fixed documents for all instances of this type.
     */
    public String description = null;
    /**
     * This refers to an image which is shown next to the description.
     */
    public String descriptionIcon    = null;

    /**
     * Source of getToolTipText and hasToolTipMacroes; null means the node has no tooltip.
     */
    private JNetType.ToolTip tooltip_ = null;
    public JNetTypeGraph.Navigation navigation = null;

    /**
     * Declared position, read from the location text as two comma-separated integers. coords
     * starts at -1 and, like alignment, holds an index into UG.Coords.names or
     * CoordAlignment.names.
     */
    public int  x = 0;
    public int  y = 0;
    public int  coords = -1;
    public int  alignment = CoordAlignment.CENTERED;

    /** plugs of the node type*/
    private PlugSet plugs_ = new JNetTypeNode.PlugSet();
     /** sockets of the node type*/
    private SocketSet sockets_ = new JNetTypeNode.SocketSet(); 

    /**
     * Read from the zorderLayer child; createUGNode passes it to the node and to its selectable
     * decorations.
     */
    private int zorderLayer_ = 0;
    private boolean temporary_ = false;

    /**
     * Reference to a node this node depends on.
     */
    public NodeRef depends = null;
    /**
     * Reference to the container that contains this node.
     */
    public NodeRef parentContainer = null;
    /**
     * Null until a container child has been read.
     */
    public Container container = null;

    /**
     * Defines the cascades of events to dependent nodes.
     */
    public Dependents[] dependents = null;

    /**
     * Null means no drop restrictions; see acceptDrop.
     */
    private DragAndDrop dragAndDrop_ = null;
    /**
     * While null, every dragging cursor query returns 0.
     */
    private DaDCursors daDCursors_ = null;
    /**
     * Layout hints by layout type, "*" for any type.
     */
    private Hashtable layoutHints_ = null;
    
    /**
     * One dragging tooltip per mode, indexed by DraggingToolTip.mode; the array is created on the
     * first draggingTooltip element.
     */
    private JNetType.DraggingToolTip[] draggingTTs_ = null;

    /** 
     * The popup menu definition of this node type.
     */
    private UDOMElement dePopupMenu_ = null;
    /**
     * Free properties read from the node element by UDOM.getProperties and returned by
     * getProperty.
     */
    private java.util.Properties nodeTypeProperties_ = null;
        
    /**
     * Insets of the selection decoration of the node.
     */
    private Insets insetsSelectionDeco_ = null;

    /** the UGNode implementation to use, see Implementations */
    private int implementation_ = 0;

    /** full-qualified Java class name of the node picture implementation */
    private String classNodePic_ = null;

    /**
     * This is a private service method for getting a node reference.
     * @param tagname the tag of the reference element
     * @param parent_elem the DOM-Element which holds the reference element
     * @param oldone the current value for the node reference
     * @return the new node reference
     */
    private NodeRef getNodeRef(String tagname, UDOMElement parent_elem, NodeRef oldone)
    {
        // Without the child the old reference is returned untouched. Otherwise it is refined, and
        // one bound to tagname is created when there was none; an existing reference keeps its own
        // xmltag.
        if( null == parent_elem.getChild(tagname))
            return oldone;
        NodeRef nra = oldone;
        if( null == nra)
            nra = this.new NodeRef(tagname);
        nra.fromDOMElement( parent_elem);
        return nra;
    }
    
    /**
     * Same pattern as getNodeRef: only a container child creates or updates the Container, and the
     * owning type's name is passed along.
     */
    private Container getContainerDescription(UDOMElement parent_elem, Container oldone)
    {
        UDOMElement elem = parent_elem.getChild("container");
        if( null == elem)
            return oldone;
        Container contd = oldone;
        if( null == contd)
            contd = new Container();
        contd.fromDOMElement( tname, elem);
        return contd;
    }

    /**
     * A private method to create a default label
     */
    private JNetTypeLabel getDefaultLabelType() {
        // Works on a copy made by cloneType of what getDefaultForClass returns, so setting
        // halignText changes only this label.
        JNetTypeLabel deftxt = (JNetTypeLabel)getDefaultForClass(8).cloneType();
        deftxt.halignText = 2; 
        return deftxt;
    }

    /**
     * Reads this node type from the given element, on top of the inherited values.
     * @param elem the element describing the node type
     */
    protected void fromDOMElement( UDOMElement elem)
    {
        // The inherited reading runs first. Each node-specific part is then laid over its current
        // value, so a type derived from another only needs to state its differences; absent
        // elements keep the present values.
        super.fromDOMElement( elem);
        
        this.id         = elem.getAttribute( "id");
        
        this.backColor  = (JNetTypeColor)getChildType( elem, "backColor", backColor , 1);
        this.editprops  = (JNetTypeEditprops)getChildType( elem, "editprops", editprops);
        this.state      = (JNetTypeState)getChildType( elem, "state", state);
        this.shape      = (JNetTypeShape)getChildType( elem, "shape", shape);
        this.layout     = (JNetTypeLayout)getChildType( elem, "layout", layout);

        // The label array is at least as long as the layout's component list (or 1), the indexed
        // label elements and the current array. A layout with 3 components and an inherited array
        // of length 1 gives at least 3 label slots.
        int len = (null == layout.components) ? 1 : layout.components.length;

        UDOMElement[] aelem = this.getMultipleElements( elem, "label");
        if( null != aelem)
            len = Math.max( len, UDOM.getIndexedArrayLength( aelem, "index"));

        len = Math.max( len, labels.length);

        // New label slots start from the first label, or from a fresh default label when slot 0 is
        // empty.
        JNetTypeLabel df = labels[0] != null ? labels[0] : this.getDefaultLabelType();
        labels = (JNetTypeLabel[])this.getChildTypes( elem, "label", labels, df, len);
        
        // Components change only when component elements exist. The array then grows to fit both
        // the indexed elements and the existing components, which are copied over before the
        // elements refine their slots.
        aelem = this.getMultipleElements( elem, "component");
        len = UDOM.getIndexedArrayLength( aelem, "index");
        if( len > 0) {
            if( null != this.components)
                len = Math.max( len, this.components.length);
            JNetTypeComponent[] tmp = new JNetTypeComponent[ len]; 
            if( null != this.components)
                System.arraycopy( this.components, 0, tmp, 0, this.components.length);
    
            for( int ix=0;ix<aelem.length; ix++)
            {
                // A component element without an index uses its position among the elements; an
                // existing component at that slot is refined rather than replaced.
                int index = UDOM.getAttributeInt( aelem[ix], "index", ix);
                tmp[index] = (JNetTypeComponent)this.getTypeFromDOMElement( aelem[ix], tmp[index]);
                if( tmp[index] == null)
                    // switch to Shape if not found
                    tmp[index] = (JNetTypeComponent)this.getTypeFromDOMElement( aelem[ix], tmp[index], 5);
            }
            this.components = tmp;             
        }

        this.description     = UDOM.getChildText( elem, "description", this.description);
        this.descriptionIcon = UDOM.getChildAttribute( elem, "description", "icon", this.descriptionIcon);

        this.tooltip_ = JNetType.ToolTip.createFromDOMElement( elem.getChild("tooltip"), this.tooltip_);
        this.navigation = JNetTypeGraph.Navigation.createInstance(elem.getChild("navigation"), this.navigation);

        // Each set reads its default entry from its container element and its indexed entries from
        // the socket or plug children.
        this.sockets_.fromDOMElement( this, elem.getChild("sockets"));
        this.plugs_.fromDOMElement( this, elem.getChild("plugs"));

        this.depends          = getNodeRef( "depends", elem, this.depends);
        this.parentContainer  = getNodeRef( "parentContainer", elem, this.parentContainer);
        this.zorderLayer_     = UDOM.getChildInt( elem, "zorderLayer", this.zorderLayer_);
        this.temporary_       = UDOM.getChildBoolean( elem, "temporary", this.temporary_);
        this.container        = getContainerDescription( elem, this.container);

        // The location element carries the position as text, plus coords, alignment and
        // layoutHints; without it all of these keep their values.
        UDOMElement elx = elem.getChild("location");
        if( null != elx)
        {
            String str = elx.getText();
            if( U.isString( str)) 
            {
                // Only a pair is accepted: "10,20" sets x=10 and y=20, and any result other than
                // two values leaves x and y unchanged.
                int[] xy = U.parseIntArray( str, null, 1000);
                if( null != xy && xy.length == 2)
                {
                    this.x = xy[0];
                    this.y = xy[1];
                }
            }
                
            this.coords = UDOM.getAttributeEnum( elx, "coords", UG.Coords.names, this.coords);
            this.alignment = UDOM.getAttributeEnum( elx, "alignment", CoordAlignment.names, this.alignment); 

            // Each layoutHints child is stored under its type attribute, or under "*" without one.
            // Its properties are read on top of those already stored for that type, so repeated
            // elements for the same type accumulate.
            UDOMElement[] lh = elx.getChildren("layoutHints");
            if( null != lh)
            {
                if( null == this.layoutHints_)
                    this.layoutHints_ = new Hashtable();
                for( int i=0; i<lh.length; i++)
                {
                    String type       = lh[i].getAttribute( "type");
                    if( !U.isString(type))
                        type = "*";
                    Properties oprops = (Properties)layoutHints_.get(type);
                    Properties nprops = UDOM.getProperties( lh[i], oprops);
                    layoutHints_.put( type, nprops);
                }
            }
        }

        // both spellings of the element are accepted
        aelem = this.getMultipleElements( elem, "dependents");
        if( !U.isArray( aelem))
            aelem = elem.getChildren("dependants");
        // The array grows to at least the element count and keeps any extra existing entries.
        // Element i refines entry i, so dependents are matched by position, not by event.
        if( U.isArray( aelem))
        {
            if( null == this.dependents)
                this.dependents = new Dependents[aelem.length];
            else if( this.dependents.length < aelem.length)
            {
                Dependents[] grown = new Dependents[aelem.length];
                System.arraycopy( this.dependents, 0, grown, 0, this.dependents.length);
                this.dependents = grown;
            }
            for( int i=0; i<aelem.length; i++)
            {
                Dependents deps = this.dependents.length > i ? this.dependents[i] : null;
                this.dependents[i] = Dependents.createFromDOMElement( aelem[i], deps);
            }
        }        
       
        // Tooltips are sorted by mode: the first element for a mode creates the entry, and later
        // elements for the same mode are read again into that entry.
        aelem = elem.getChildren("draggingTooltip");
        if( null != aelem) {
            for( int i=0; i<aelem.length; i++)
            {
                JNetType.DraggingToolTip tt = new JNetType.DraggingToolTip();
                tt.fromDOMElement( aelem[i]);
                if( draggingTTs_ == null)
                    draggingTTs_ = new JNetType.DraggingToolTip[JNetType.DraggingToolTip.Mode.names.length]; 
                if( draggingTTs_[tt.mode] == null)
                    draggingTTs_[tt.mode] = tt;
                else
                    draggingTTs_[tt.mode].fromDOMElement( aelem[i]);
            }
        }

        this.daDCursors_ = DaDCursors.createFromDOMElement( elem.getChild( "draggingCursor"), daDCursors_);

        this.dragAndDrop_ = DragAndDrop.createFromDOMElement( elem.getChild("dragAndDrop"), dragAndDrop_);

        // An empty PopupMenu element clears an inherited menu and a missing one keeps it; the
        // element itself is stored, not a copy.
        UDOMElement tmp = elem.getChild( "PopupMenu");
        if( null != tmp)
        {
            if( tmp.isEmpty()) tmp = null;
            dePopupMenu_ = tmp;
        }
        this.implementation_ = UDOM.getChildEnum( elem, "implementation", Implementations.names, this.implementation_); 
        this.classNodePic_   = UDOM.getChildAttribute( elem, "implementation", "classNodePic", this.classNodePic_); 
        // Properties, conditional visibility and selection insets are each read on top of the
        // inherited values.
        nodeTypeProperties_ = UDOM.getProperties( elem, nodeTypeProperties_);
        this.cvs_ = JNetType.ConditionalVisibility.createFromDOMElement( elem.getChild("conditionalVisibility"), this.cvs_);
        this.insetsSelectionDeco_  = UDOM.getChildInsets( elem, "selectionDecoInsets", this.insetsSelectionDeco_);
    }

    /**
     * Converts this node type into a DOM element, writing only what differs from the base type
     * unless forceAll is set.
     * @return the XML corresponding structure
     */
    public UDOMElement toDOMElement( UDOMElement pe, String tagName, JNetType bt, boolean forceAll) 
    {
        // The inherited writer creates the element; null from it means nothing is written for this
        // node.
        UDOMElement self = super.toDOMElement( pe, tagName, bt, forceAll);
        if( null == self)
            return null;

        // When bt is null or isTyped() is true, bt is replaced by getBaseType(this), so the
        // differences are taken against that base type.
        if( null == bt || this.isTyped())
            bt = this.getBaseType(this);

        // id is always written and never compared with the base.
        self.addAttribute( "id", this.id);
        JNetTypeNode btn = (JNetTypeNode)bt;
        addElementC( self, "editprops", this.editprops, btn.editprops, forceAll);
        addElementC( self, "state"    , this.state    , btn.state    , forceAll);
        addElementC( self, "shape"    , this.shape    , btn.shape    , forceAll);
        addElementC( self, "backColor", this.backColor, btn.backColor, forceAll);
        addElementC( self, "layout"   , this.layout   , btn.layout   , forceAll);

        UDOM.addElementC( self, "description"    , this.description    , btn.description , forceAll);

        // Plugs and sockets write their own role elements and leave them out when unchanged.
        this.plugs_.toDOMElement( self,"plugs"    ,btn.plugs_, forceAll);
        this.sockets_.toDOMElement( self,"sockets",btn.sockets_, forceAll);
        if( null != container)
            container.toDOMElement( self, btn.container, forceAll);        
        if( null != parentContainer)
            parentContainer.toDOMElement( self, btn.parentContainer, forceAll);        
        UDOM.addElementC( self, "zorderLayer"    , zorderLayer_    , btn.zorderLayer_   , forceAll);
        if( null != depends)
            depends.toDOMElement( self, btn.depends, forceAll);

        UDOM.addElementC( self, "temporary"        , temporary_, btn.temporary_, forceAll);

        // The location element is written when any part of it differs, and it always carries the
        // full "x,y" text, such as "10,20", so a reader gets a complete pair.
        if( forceAll || x != btn.x || y != btn.y || coords != btn.coords || alignment != btn.alignment 
                     || !U.equals( layoutHints_, btn.layoutHints_)) 
        {
            String str = x+","+y; 
            UDOMElement elx = new UDOMElement( self, "location", str);
            UDOM.addAttributeC( elx, "coords", coords, btn.coords, UG.Coords.names, forceAll);
            UDOM.addAttributeC( elx, "alignment", alignment, btn.alignment, CoordAlignment.names, forceAll);

            if( null != layoutHints_ && (!U.equals( layoutHints_, btn.layoutHints_) || forceAll)) {

                Object[] axosx = layoutHints_.keySet().toArray();
                if( null != axosx)
                {
                    for( int j=0; j<axosx.length; j++) 
                    {
                        Properties props_mine = (Properties)layoutHints_.get( axosx[j]);

                        Properties props_node = null;
                        if( btn.layoutHints_ != null) 
                            props_node = (Properties)btn.layoutHints_.get( axosx[j]);
                        
                        if( !U.equals( props_mine, props_node) || forceAll)
                        {
                            UDOMElement lo_elx = new UDOMElement( elx, "layoutHints");
                            UDOM.putProperties( lo_elx, props_mine, props_node, forceAll);
    						// Hints for "*" carry no type attribute, because fromDOMElement stores
    						// hints without one under "*".
    						if( !"*".equals((String)axosx[j]))
    							lo_elx.addAttribute( "type", (String)axosx[j]);
                        }
                    }
                }
            }
        }

        // A missing first label on the base is filled with a default label before comparing, so
        // the labels are compared against a real label. This assignment changes the base type's
        // labels array.
        if( null == btn.labels[0])
            btn.labels[0] = this.getDefaultLabelType();
        addElementsC( self, "label", labels, btn.labels, forceAll);
        addElementsC( self, "component", components, btn.components, forceAll);

        // When set and different from the base's menu, dePopupMenu_ itself is added to the output
        // element.
        if( null != dePopupMenu_ && (forceAll || !dePopupMenu_.equals( btn.dePopupMenu_, false))) {
            self.addElement( dePopupMenu_);
        }
        UDOM.putProperties( self, nodeTypeProperties_, btn.nodeTypeProperties_, forceAll);
        return self;
    }


    // basic services
    
    public int hashCode() 
    {
        // Built from the fields equals compares, skipping null references, so a change to either
        // method needs a matching change in the other.
        int tmp_retval = 37 * 17 + (temporary_ ? 0 : 1);
        tmp_retval = 37 * tmp_retval + x;
        tmp_retval = 37 * tmp_retval + y;
        tmp_retval = 37 * tmp_retval + zorderLayer_;
        tmp_retval = 37 * tmp_retval + implementation_;
        if( null != this.id)
            tmp_retval = 37 * tmp_retval + id.hashCode();

        if( null != this.backColor)
            tmp_retval = 37 * tmp_retval + backColor.hashCode();
        if( null != this.editprops)
            tmp_retval = 37 * tmp_retval + editprops.hashCode();
        if( null != this.state)
            tmp_retval = 37 * tmp_retval + state.hashCode();
        if( null != this.shape)
            tmp_retval = 37 * tmp_retval + shape.hashCode();
        if( null != this.layout)
            tmp_retval = 37 * tmp_retval + layout.hashCode();

        if( null != this.description)
            tmp_retval = 37 * tmp_retval + description.hashCode();
        if( null != this.descriptionIcon)
            tmp_retval = 37 * tmp_retval + descriptionIcon.hashCode();
        if( null != this.tooltip_)
            tmp_retval = 37 * tmp_retval + tooltip_.hashCode();
        if( null != this.navigation)
            tmp_retval = 37 * tmp_retval + navigation.hashCode();
        if( null != sockets_)
            tmp_retval = 37 * tmp_retval + sockets_.hashCode();
        if( null != plugs_)
            tmp_retval = 37 * tmp_retval + plugs_.hashCode();
        if( null != this.depends)
            tmp_retval = 37 * tmp_retval + depends.hashCode();
        if( null != this.parentContainer)
            tmp_retval = 37 * tmp_retval + parentContainer.hashCode();
        if( null != container)
            tmp_retval = 37 * tmp_retval + container.hashCode();

        if( null != dependents)
            tmp_retval = 37 * tmp_retval + dependents.hashCode();
        
        if( null != this.layoutHints_)
            tmp_retval = 37 * tmp_retval + layoutHints_.hashCode();
        if( null != this.draggingTTs_)
            tmp_retval = 37 * tmp_retval + draggingTTs_.hashCode();
        if( null != dragAndDrop_)
            tmp_retval = 37 * tmp_retval + dragAndDrop_.hashCode();
        if( null != daDCursors_)
            tmp_retval = 37 * tmp_retval + daDCursors_.hashCode();

        if( null != dePopupMenu_)
            tmp_retval = 37 * tmp_retval + dePopupMenu_.hashCode();
        if( null != nodeTypeProperties_)
            tmp_retval = 37 * tmp_retval + nodeTypeProperties_.hashCode();
        if( null != insetsSelectionDeco_)
            tmp_retval = 37 * tmp_retval + insetsSelectionDeco_.hashCode();
        if( null != classNodePic_)
            tmp_retval = 37 * tmp_retval + classNodePic_.hashCode();
        tmp_retval = 37 * tmp_retval + U.calcHashCode( labels);
        tmp_retval = 37 * tmp_retval + U.calcHashCode( components);
        tmp_retval = 37 * tmp_retval + U.calcHashCode( cvs_);
        return tmp_retval;
    } // hashCode()


    public boolean equals(Object other) 
    {
        if(this == other)
            return true;

        if( !(other instanceof JNetTypeNode))
            return false;
        JNetTypeNode o = (JNetTypeNode) other;

        if( this.x != o.x 
            || this.y != o.y 
            || this.temporary_ != o.temporary_ 
            || this.zorderLayer_ != o.zorderLayer_ 
            || this.implementation_ != o.implementation_ 
            || !U.equals( this.id, o.id) 
            || !U.equals( this.backColor, o.backColor)
            || !U.equals( this.editprops, o.editprops)
            || !U.equals( this.state    , o.state)
            || !U.equals( this.shape    , o.shape)
            || !U.equals( this.layout   , o.layout)
            || !U.equals( this.labels   , o.labels)
            || !U.equals( this.components, o.components)

            || !U.equals( this.description, o.description)
            || !U.equals( this.descriptionIcon, o.descriptionIcon)
            || !U.equals( this.tooltip_, o.tooltip_)
            || !U.equals( this.classNodePic_, o.classNodePic_)
            || !U.equals( this.navigation, o.navigation)
            || !U.equals( this.sockets_, o.sockets_)
            || !U.equals( this.plugs_, o.plugs_)
            || !U.equals( this.depends, o.depends)
            || !U.equals( this.parentContainer, o.parentContainer)
            || !U.equals( this.container, o.container)

            || !U.equals( this.dependents, o.dependents)
            || !U.equals( this.layoutHints_, o.layoutHints_)
            || !U.equals( this.draggingTTs_, o.draggingTTs_)
            || !U.equals( this.dragAndDrop_, o.dragAndDrop_)
            || !U.equals( this.daDCursors_, o.daDCursors_)

            || !U.equals( this.dePopupMenu_, o.dePopupMenu_)
            || !U.equals( this.nodeTypeProperties_, o.nodeTypeProperties_)
            || !U.equals( this.cvs_, o.cvs_)
            || !U.equals( this.insetsSelectionDeco_, o.insetsSelectionDeco_)
        )
            return false;

        return true;
    } // equals


    /**
     * Deep copy on top of JNetType.clone: every mutable part is cloned so a derived type can
     * change without touching its base. editprops, state, shape and layout are cloned without a
     * null check and so must be non-null, as their field initialisers make them.
     */
    public Object clone() throws CloneNotSupportedException 
    {
        JNetTypeNode tmp = (JNetTypeNode) super.clone();
        if( null != this.backColor)
            tmp.backColor = (JNetTypeColor)this.backColor.cloneType();
        tmp.editprops = (JNetTypeEditprops)this.editprops.cloneType();
        tmp.state     = (JNetTypeState)this.state.cloneType();
        tmp.shape     = (JNetTypeShape)this.shape.cloneType();
        tmp.layout    = (JNetTypeLayout)this.layout.cloneType();
        
        tmp.labels = (JNetTypeLabel[])cloneTypeArray( this.labels);

        tmp.sockets_ = (SocketSet)this.sockets_.clone();
        tmp.plugs_   = (PlugSet)this.plugs_.clone();
        if( null != this.navigation)
            tmp.navigation   = (JNetTypeGraph.Navigation)this.navigation.clone();
        if( null != this.components)
            tmp.components = (JNetTypeComponent[])cloneTypeArray( this.components);
        if( null != this.depends)
            tmp.depends = (NodeRef)this.depends.clone();
        if( null != this.parentContainer)
            tmp.parentContainer = (NodeRef)this.parentContainer.clone();
        if( null != this.container)
            tmp.container = (Container)this.container.clone();
        
        if( null != this.dependents)
        {
            tmp.dependents = new Dependents[this.dependents.length];
            for( int i=0; i<this.dependents.length; i++)
                if( null != this.dependents[i])
                    tmp.dependents[i] = (Dependents)this.dependents[i].clone();
        }
        
        // cloneLayoutHints also clones each Properties value, not only the table.
        if( null != this.layoutHints_)
            tmp.layoutHints_ = JNetTypeNode.cloneLayoutHints( this.layoutHints_);

        if( null != this.draggingTTs_)
        {
            tmp.draggingTTs_ = new JNetType.DraggingToolTip[this.draggingTTs_.length];
            for( int i=0; i<this.draggingTTs_.length; i++)
                if( null != this.draggingTTs_[i])
                    tmp.draggingTTs_[i] = (JNetType.DraggingToolTip)this.draggingTTs_[i].clone();
        }
        if( null != this.dragAndDrop_)
            tmp.dragAndDrop_ = (DragAndDrop)this.dragAndDrop_.clone();
        if( null != this.daDCursors_)
            tmp.daDCursors_  = (DaDCursors)this.daDCursors_.clone();

        // The popup menu is duplicated with UDOMElement.copy, so the two types do not share one
        // element.
        if( null != this.dePopupMenu_)
            tmp.dePopupMenu_ = this.dePopupMenu_.copy();

        if( null != this.nodeTypeProperties_)
            tmp.nodeTypeProperties_ = (Properties)this.nodeTypeProperties_.clone();
        if( null != this.cvs_)
        {
            tmp.cvs_ = new JNetType.ConditionalVisibility[this.cvs_.length];
            for( int i=0; i<this.cvs_.length; i++)
                if( null != this.cvs_[i])
                    tmp.cvs_[i] = (JNetType.ConditionalVisibility)this.cvs_[i].clone();
        }
        if( null != this.insetsSelectionDeco_)
            tmp.insetsSelectionDeco_  = (Insets)this.insetsSelectionDeco_.clone();
        return tmp;
    } // clone


    //--------------------------------------------------------------------
    /**
     * Get the IOs of a certain type
     */
    public SocketSet getSockets() {
        return sockets_;
    }

    public PlugSet getPlugs() {
        return plugs_;
    }

    /**
     * Delivers socket #ix, or the default socket if none is defined for that index.
     */
    public Socket getSocket(int ix) {
        // The cast holds because a SocketSet's default is a Socket and its indexed entries are
        // clones of it.
        return (Socket)sockets_.getIO(ix);
    }

    /**
     * Delivers plug #ix, or the default plug if none is defined for that index.
     */
    public Plug getPlug(int ix) {
        return (Plug)plugs_.getIO(ix);
    }

    /**
     * Returns the first entry whose event matches, or null. Entries are dereferenced without a
     * null check, so the array must not have empty slots.
     */
    public Dependents getDependentsForEvent(int event) {
        if( !U.isArray(this.dependents))
            return null;
        for( int i=0; i<this.dependents.length; i++)
            if( this.dependents[i].event == event)
                return this.dependents[i]; 
        return null;
    }

    public int getZOrderLayer() {
        return this.zorderLayer_;
    }

    public boolean isTemporary() {
        return this.temporary_;
    }

    /**
     * Returns null for null, otherwise a new table with a cloned Properties object for every key,
     * so edits to one node's hints do not reach another.
     */
    static final Hashtable cloneLayoutHints( Hashtable fm)
    {
        if( null == fm)
            return null;
        Set axs = fm.keySet();
        Hashtable tmp = new Hashtable();
        if( null == axs)
            return tmp; 
        Object[] axosx = axs.toArray();
        for( int j=0; j<axosx.length; j++) 
        {
            if( null == axosx[j]) continue;
            Properties ps = (Properties)fm.get(axosx[j]);
            ps = (Properties)ps.clone();
            tmp.put( axosx[j], ps);
        }
        return tmp;
    }

    /**
     * An empty type means "*". For a concrete type only that type's properties are consulted. For
     * "*" all types are searched in sorted key order, and the first that defines name wins: with
     * keys "*" and "tree" both defining gap, "*" sorts first and its value is returned.
     */
    public static String getLayoutHint( Hashtable layouthints, String type, String name) {
        if( null == layouthints)
            return null;
            
        if( !U.isString(type)) {
            type     = "*";
        }
        
        // Allow for explicit type by providing a String
        if( !"*".equals(type))
        {
            Properties props = (Properties)layouthints.get( type);
            if( props == null)
                return null;
            return props.getProperty( name);
        }
        Set axs = layouthints.keySet();
        if( null == axs)
            return null;

        Object[] axosx = axs.toArray();
        // Sorting makes the search order independent of the Hashtable's order; the keys must be
        // mutually comparable, which holds for the String keys fromDOMElement stores.
        Arrays.sort( axosx);

        for( int j=0; j<axosx.length; j++) 
        {
            String cand = null;
            Properties props = (Properties)layouthints.get(axosx[j]);
            if( props != null)
                cand = props.getProperty( name);
            if( cand != null)
                return cand;
        }
        return null;
    }

    public String getLayoutHint( String namespace, String name) 
    {
        return getLayoutHint( this.layoutHints_, namespace, name);
    }

    /**
     * Shortcut for the search across all types.
     */
    public String getLayoutHint(String name) {
        return getLayoutHint("*",name);
    }

    public boolean hasLayoutHints() {
        return null != this.layoutHints_;
    }

    /*
     * Every node is allowed to provide its own tooltip description.
     */
    public String getToolTipText() { 
        if( null != tooltip_) {
            return tooltip_.getText();
        }
        return null;
    }

    /*
     * Delivers <code>true</code> if the tooltip of this node contains macroes that need processing.
     */
    public boolean hasToolTipMacroes() {
        return (null == this.tooltip_) ? false : tooltip_.hasMacroes( 0);
    }

    /*
     * Delivers the dragging tooltip for the given mode, or <code>null</code> if none was defined.
     */
    public JNetType.DraggingToolTip getDraggingToolTipForMode( int mode) {
        if( null == draggingTTs_) {
            return null;
        }
        // A mode outside the array returns null instead of throwing.
        if( mode < 0 || mode >= draggingTTs_.length)
            return null;
        return draggingTTs_[mode];
    }
    
    /*
     * Users may set an arbitrary number of properties for a node type.
     * @param key A key string to dig a particular property
     * @param defaultValue If the key wasn't found, this value is returned
     */
    public String getProperty( String key, String defaultValue) {
        // With no properties the default is returned; otherwise Properties.getProperty applies the
        // default for a missing key.
        String str = defaultValue;
        if( nodeTypeProperties_ != null)
            str = nodeTypeProperties_.getProperty( key, defaultValue);
        return str;
    }
    
    public String getProperty( String key) {
        String str = null;
        if( nodeTypeProperties_ != null)
            str = nodeTypeProperties_.getProperty(key);
        return str;
    }
    
    /*
     * @return a properties object that contains the properties of this node type delivered using getProperty.
     */
    public java.util.Properties getProperties() {
        return nodeTypeProperties_;
    }
    

    /*
     * Delivers the default cursor for dragging operation.
     */
    public int getDraggingCursor()
    {
        // 0 without a draggingCursor element, the same value default_ starts with.
        if( null != this.daDCursors_)
            return this.daDCursors_.default_;
        return 0;
    }
    
    /**
     * -1 means no match and lets the caller fall through to the next lookup; a null table or key
     * also gives -1.
     */
    private int testDraggingCursorOverNodes( Hashtable hash, String match)
    {
        if( null == hash || null == match)
            return -1;
        Integer tmp = (Integer)hash.get(match);
        if( null != tmp)
            return tmp.intValue(); 
        return -1;        
    }
    
    /*
     * Delivers the cursor for dragging over a node. A cursor defined for the ID of the node
     * takes precedence over one for its type, then the general cursor over nodes is used.
     */
    public int getDraggingCursorForNode( String id, String tname)
    {
        // Lookup order is node ID, then type name, then the general overNodes_ cursor, and 0 when
        // no cursors are configured. An ID mapped to cursor 3 wins over its type mapped to 5.
        if( null == daDCursors_)
            return 0;
        int ret = testDraggingCursorOverNodes( this.daDCursors_.htForIDs_, id);
        if( ret < 0)
            ret = testDraggingCursorOverNodes( this.daDCursors_.htForTypes_, tname);
        if( ret < 0)
            ret = this.daDCursors_.overNodes_;
        return ret;
    }
    
    /**
     * @return <code>true</code> if an object with the given id or type name, dragged from the
     * given source, may be dropped on this node
     */
    public boolean acceptDrop( String id, boolean isID, final int source)
    {
        // Without rules every drop is accepted. For a type name with an accept list, only a
        // matching accept rule allows the drop, and rejects are not consulted. In every other case
        // (an ID, or no accept list) the drop is allowed unless a reject rule matches. With
        // accepts {type T}, type T is allowed and type U refused.
        if( null == this.dragAndDrop_)
            return true;
        if( !isID && this.dragAndDrop_.accepts_ != null)
        {
            for( int i=0; i<this.dragAndDrop_.accepts_.length; i++)
                if( null != this.dragAndDrop_.accepts_[i] 
                    && this.dragAndDrop_.accepts_[i].isMatch( id, isID, source))
                    return true;
            return false;
        }    
        else if( this.dragAndDrop_.rejects_ != null)
        {
            for( int i=0; i<this.dragAndDrop_.rejects_.length; i++)
                if( null != this.dragAndDrop_.rejects_[i] 
                    && this.dragAndDrop_.rejects_[i].isMatch( id, isID, source))
                    return false;
        }
        return true;
    }    
    
    public boolean rejectDropOnEmptySpace()
    {
        // False when no drag-and-drop element was read.
        if( null == this.dragAndDrop_)
            return false;
        return this.dragAndDrop_.rejectDropOnEmptySpace_;
    }

    /**
     * @return the popup menu definition of this node type
     */
    public UDOMElement getPopupDOM() 
    {
        return dePopupMenu_;
    }
    
    public int getImplementation()
    {
        return this.implementation_;
    }

    public String getImplementationClass()
    {
        return this.classNodePic_;
    }

    /*----------------------------------------------------------------*/

    /**
     * This element defines, under which conditions decorations of the node are visible.
     */
    private JNetType.ConditionalVisibility[] cvs_ = null;
    public JNetType.ConditionalVisibility getConditionalVisibility( int event)
    {
        // Null for an event index that U.isArrayMemberSet rejects for cvs_, otherwise the entry
        // stored for that event.
        if( !U.isArrayMemberSet( cvs_, event))
            return null;
        return this.cvs_[event];
    }

    /**
     * @return the location declared for this node, if it is declared inside a graph, otherwise <code>null</code>
     */
    public Point getDeclaredLocation()
    {
        // Only a node element placed directly inside a Graph element yields a location; node types
        // declared anywhere else return null.
        UDOMElement src = getSource();
        if( null != src && null != src.getParent() && null != src.getParent().getName()
                && "Graph".equals( src.getParent().getName()))
            return UDOM.getChildPoint( src, "location", null);
        return null;
    }

    public Insets getSelectionDecoInsets()
    {
        return insetsSelectionDeco_;
    }

    /**
     * Returns the first component whose ID equals compId, or null for an empty id or when there
     * are no components.
     */
    public JNetTypeComponent getComponentForID( String compId)
    {
        if( !U.isArray( components))
            return null;
        if( !U.isString( compId))
            return null;
        for( int i=0; i<components.length; i++)
            if( null != components[i] && compId.equals( components[i].getID()))
                return components[i];
        return null;
    }

    /**
     * Creates the graphical node for the given node type. Components and labels with a box location
     * become decorations of the node, all others its content.
     */
    public static UGNode createUGNode( JNet jnet, JNetTypeNode node)
    {
        // Works in steps. Components and labels become graphical objects, split into content and
        // box-located decorations. The node is then built with shape, border, fill, image and
        // layout, and sized. Only after that are decoration offsets computed from the final size.
        if( null == node)
            return null;
        UGObject[] comps = null;
        if( null != node.components)
            comps = new UGObject[node.components.length];
        JNgLabel[] labels = new JNgLabel[node.labels.length];
        // vDecos and vDecoTypes are filled together, so position i of both refers to the same
        // object and its type.
        Vector vContent = new Vector( node.labels.length);
        Vector vDecos = new Vector();
        Vector vDecoTypes = new Vector();
        if( null != comps)
        {
            for( int i=0; i<comps.length; i++)
            {
                if( null == node.components[i])
                    continue;
                // Label components become JNgLabel objects, and every other component is created
                // as a shape.
                if( node.components[i].isLabel)
                    comps[i] = new JNgLabel( jnet, (JNetTypeLabel)node.components[i]);
                else
                    comps[i] = JNetTypeShape.createShape( jnet, (JNetTypeShape)node.components[i]);
                if( node.components[i].hasBoxLocation())
                {
                    vDecos.add( comps[i]);
                    vDecoTypes.add( node.components[i]);
                }
                else
                    vContent.add( comps[i]);
            }
        }
        for( int i=0; i<labels.length; i++)
        {
            if( null == node.labels[i])
                continue;
            labels[i] = new JNgLabel( jnet, node.labels[i]);
            // A label text of "$id", in any case, is replaced with the node's id.
            if( null != node.labels[i].text && node.labels[i].text.equalsIgnoreCase("$id"))
                labels[i].setText( node.id);
            if( node.labels[i].hasBoxLocation())
            {
                vDecos.add( labels[i]);
                vDecoTypes.add( node.labels[i]);
            }
            else
                vContent.add( labels[i]);
        }
        if( null == comps)
            comps = labels;
        UGObject[] content = (UGObject[])vContent.toArray( new UGObject[vContent.size()]);
        Color fill = JNetTypeColor.createObject( node.shape.fillColor);
        Image image = null;
        // An image is loaded only when a JNet instance is given and the shape code is one of the
        // two tested here.
        if( null != jnet && (node.shape.shape == 6 || node.shape.shape == 18))
            image = jnet.getImage( node.shape.getIconDescription());
        UGNode ugn = new UGNode( node.shape.shape, JNetTypeBorder.createUGBorder( node.shape.border), node.shape.filled,
                image, fill, content, node.layout.style, node.layout.getLayoutInfo());
        ugn.setAlignmentHorz( node.shape.halign);
        ugn.setAlignmentVert( node.shape.valign);
        ugn.setZOrderLayer( node.getZOrderLayer());
        ugn.setSelectionDecoInsets( node.getSelectionDecoInsets());
        // Polygon points, a gradient or a texture are applied only for the shape codes and fill
        // styles tested here; other combinations keep the fill colour passed to the constructor.
        if( node.shape.shape == 5)
            ugn.setPolygon( node.shape.getPolygon(), node.shape.getPolygonSize());
        else if( node.shape.shape == 0 && null != node.shape.fillColor)
        {
            if( 2 == node.shape.fillColor.getFillStyle())
            {
                JNetTypeColor.OrthogonalGradient gradient = node.shape.fillColor.getOrthGradient();
                if( null != gradient)
                    ugn.setFillGradients( gradient.getColors(), gradient.isVertical());
            }
            else if( 3 == node.shape.fillColor.getFillStyle())
            {
                JNetTypeColor.Texture texture = node.shape.fillColor.getTexture();
                if( null != texture)
                    ugn.setFillTexture( texture.getRGBAs());
            }
        }
        // Sizing has to come before getSize below, because decoration offsets are computed from
        // the node's width and height; with pack set, ensureDimension is called as well.
        JNetTypeShape.setNodeDimensions( ugn, node.shape);
        if( node.shape.pack)
            ugn.ensureDimension( null);
        Dimension size = ugn.getSize();
        if( vDecos.size() > 0)
        {
            UGObject[] decos = (UGObject[])vDecos.toArray( new UGObject[vDecos.size()]);
            ugn.setDecos( decos);
            // The loop stops at the shorter of the two lists. Each decoration gets the offset
            // calcBoxOffset derives from the node size and its type, and a null offset leaves its
            // position as it is.
            for( int i=0; i<Math.min( decos.length, vDecoTypes.size()); i++)
            {
                JNetTypeComponent comp = (JNetTypeComponent)vDecoTypes.get(i);
                Point pt = JNetTypeComponent.calcBoxOffset( size.width, size.height, comp);
                if( null != pt)
                    decos[i].setRelPos( pt.x, pt.y);
                // Selectable decorations are put on the node's z-order layer.
                if( decos[i] instanceof UGSelectionObject)
                    ((UGSelectionObject)decos[i]).setZOrderLayer( node.getZOrderLayer());
            }
        }
        // A cursor of 0 or less leaves the node's mouse cursor untouched, and the lookup needs a
        // JNet instance.
        if( null != jnet && node.shape.cursor > 0)
            ugn.setMouseCursor( jnet.getCursor( node.shape.cursor));
        return ugn;
    }

}
