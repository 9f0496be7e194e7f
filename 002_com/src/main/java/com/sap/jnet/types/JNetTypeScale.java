package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGScale;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Font;

public class JNetTypeScale extends JNetTypeComponent
{
    /** Number of minor ticks between two major ticks of the scale */
    protected int minorTicks_ = 5;

    /** Space between two ticks of the scale */
    protected int spaceTicks_ = 10;

    /** Length of major ticks */
    protected int szMajorTick_ = 10;

    /** Length of minor ticks of the scale */
    protected int szMinorTick_ = 5;

    /** Color of the scale */
    protected JNetTypeColor clrBase_ = null;

    /** Color of major ticks of the scale */
    protected JNetTypeColor clrMajor_ = null;

    /** Color of minor ticks of the scale */
    protected JNetTypeColor clrMinor_ = null;

    /** Offset of the labels of the scale */
    protected int offsetLabels_ = 0;

    /** Tick position for labels (top/bottom etc.) */
    protected int labelTickPosition_ = 0;

    /** Tick alignment for labels (left/center/right) */
    protected int labelTickAlignment_ = 1;

    /** Automatic tooltips for truncated/filled labels */
    protected boolean tooltipTruncatedLabels_ = false;

    /** Overlap next ticks with wide (fitted) labels */
    protected boolean overlapNextTicks_ = false;

    /** Draw ticks inverted: lines at 1 3 5 .. 2 4 6 .. */
    protected boolean inverted_ = false;

    /** Default type for a scale's label */
    protected JNetTypeLabel defaultLabel_ = null;

    /** Array of labels for the scale */
    protected JNetTypeLabel[] labels_ = null;

    /**
     * Subtype which describes properties of colored semi-transparent rectangle
     * * for a set of ticks.
     */
    public class TickStyleVariant implements Cloneable
    {
        /* Index of first tick */
        private int first_ = -1;

        /* Number of ticks */
        private int length_ = -1;

        /* Distance between variants */
        private int next_ = -1;

        /* Text color of the ticks */
        private JNetTypeColor clrText_;

        /* Color of rectangle's inner area (paint semi-transparent) */
        private JNetTypeColor clrBack_;

        /**
         * <p/>
         * Init this type from DOM.
         * <p/>
         * @param elem is a DOM element describing this type.
         */
        void fromDOMElement(UDOMElement elem)
        {
            // An <occurrence> child is required; without it the whole variant is rejected with an
            // exception.
            UDOMElement dom_i = elem.getChild("occurrence");
            if (dom_i == null)
            {
                throw new JNetTypeException(JNetTypeScale.this, elem, "No <occurrence> specified");
            }
            // Without <index> the first, length and next values stay at their current values, -1
            // for a new variant.
            dom_i = dom_i.getChild("index");
            if (dom_i != null)
            {
                first_ = UDOM.getAttributeInt(dom_i, "first", first_);
                length_ = UDOM.getAttributeInt(dom_i, "length", length_);
                next_ = UDOM.getAttributeInt(dom_i, "next", next_);
            }

            clrText_ = (JNetTypeColor) JNetType.getChildType(elem, "textColor", clrText_, 1);
            clrBack_ = (JNetTypeColor) JNetType.getChildType(elem, "fillColor", clrBack_, 1);
        }

        /**
         * <p/>
         * Export this type to DOM, in the form fromDOMElement reads.
         * <p/>
         * @param parent is the DOM element the variant is added to.
         * @param index is the index of this variant in the scale.
         * @param forceAll specifies whether the colors are written in full.
         */
        void toDOMElement(UDOMElement parent, int index, boolean forceAll)
        {
            UDOMElement elem = new UDOMElement(parent, "variant");
            elem.addAttribute("index", Integer.toString(index));
            UDOMElement dom_i = new UDOMElement(new UDOMElement(elem, "occurrence"), "index");
            dom_i.addAttribute("first", Integer.toString(first_));
            dom_i.addAttribute("length", Integer.toString(length_));
            dom_i.addAttribute("next", Integer.toString(next_));

            addElementC(elem, "textColor", clrText_, null, forceAll);
            addElementC(elem, "fillColor", clrBack_, null, forceAll);
        }

        /**
         * <p/>
         * Calculate hash key for this tick style variant.
         * <p/>
         * @return Hash key for this tick style variant.
         */
        public int hashCode()
        {
            // Fields are mixed in with the usual 17/37 scheme, in the same fields equals compares,
            // so equal variants give equal keys.
            int hash = 17;
            hash = 37 * hash + first_;
            hash = 37 * hash + length_;
            hash = 37 * hash + next_;
            if (clrText_ != null)
                hash = 37 * hash + clrText_.hashCode();
            if (clrBack_ != null)
                hash = 37 * hash + clrBack_.hashCode();
            return hash;
        }

        /**
         * <p/>
         * Compare this with another tick style variant object.
         * <p/>
         * @return True, if both tick style variant objects have the same
         *         properties, false otherwise.
         */
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (!(obj instanceof TickStyleVariant))
                return false;

            TickStyleVariant i = (TickStyleVariant) obj;
            return i.first_ == first_ &&
                   i.length_ == length_ &&
                   i.next_ == next_ &&
                   U.equals(i.clrText_, clrText_) &&
                   U.equals(i.clrBack_, clrBack_);
        }

        /**
         * <p/>
         * Clones a TickStyleVariant.
         * <p/>
         * @return A copy of the object.
         */
        public Object clone() throws CloneNotSupportedException
        {
            // The colors are copied after the shallow clone, so the two variants share no color
            // objects.
            TickStyleVariant clone = (TickStyleVariant) super.clone();
            if (clrText_ != null)
                clone.clrText_ = (JNetTypeColor) clrText_.clone();
            if (clrBack_ != null)
                clone.clrBack_ = (JNetTypeColor) clrBack_.clone();
            return clone;
        }

        /**
         * <p/>
         * Returns a debug string for a TickStyleVariant.
         * <p/>
         * @return whatever you need it to be
         */
        public String toString()
        {
            return ("Var[" + first_ + "," + length_ + "," + next_ + "](" + clrText_ + "," + clrBack_ + ")");
        }
    }

    /** Array of semi-transparent rectangles for sets of ticks */
    protected TickStyleVariant[] variants_ = null;

    /**
     * <p/>
     * Initializes this object from a DOM element.
     * <p/>
     * @param elem is the DOM element to read from.
     */
    public void fromDOMElement(UDOMElement elem)
    {
        // The base component properties are read first; the scale-specific children below then
        // override only the attributes they contain, and everything else keeps its current value.
        super.fromDOMElement(elem);

        UDOMElement dom_i = elem.getChild("ticks");
        if (dom_i != null)
        {
            minorTicks_ = UDOM.getAttributeInt(dom_i, "minor", minorTicks_);
            spaceTicks_ = UDOM.getAttributeInt(dom_i, "space", spaceTicks_);
            szMajorTick_ = UDOM.getAttributeInt(dom_i, "sizeMajor", szMajorTick_);
            szMinorTick_ = UDOM.getAttributeInt(dom_i, "sizeMinor", szMinorTick_);

            clrMajor_ = (JNetTypeColor) getChildType(dom_i, "colorMajor", clrMajor_, 1);
            clrMinor_ = (JNetTypeColor) getChildType(dom_i, "colorMinor", clrMinor_, 1);
            clrBase_ = (JNetTypeColor) getChildType(dom_i, "color", clrBase_, 1);
        }

        dom_i = elem.getChild("labels");
        if (dom_i != null)
        {
            offsetLabels_ = UDOM.getAttributeInt(dom_i, "offset", offsetLabels_);
            // Position and alignment are stored as indices into the name lists of UGScale, so
            // reordering those lists changes what stored values mean.
            labelTickPosition_ = UDOM.getAttributeEnum(dom_i, "tickPosition", UGScale.LabelTickPosition.names, labelTickPosition_);
            labelTickAlignment_ = UDOM.getAttributeEnum(dom_i, "tickAlignment", UGScale.LabelTickAlignment.names, labelTickAlignment_);
            tooltipTruncatedLabels_ = UDOM.getAttributeBoolean(dom_i, "tooltipTruncations", tooltipTruncatedLabels_);
            overlapNextTicks_ = UDOM.getAttributeBoolean(dom_i, "overlapNextTicks", overlapNextTicks_);

            String s = dom_i.getAttribute("type");
            if (U.isString(s))
            {
                // A label type named in "type" becomes the default for labels created below.
                defaultLabel_ = (JNetTypeLabel) getType(8, s, true);
            }

            String[] label_texts_arr = U.tokenizeString(dom_i.getAttribute("texts"), ",");
            // Labels sized by the highest <label index>, the count of "texts" entries and any
            // labels already held, so a shorter new definition never shrinks the array.
            int length = (labels_ == null ? 0 : labels_.length);

            UDOMElement[] label_labels_arr = dom_i.findChildren("label");
            if (label_labels_arr != null)
            {
                length = Math.max(length, UDOM.getIndexedArrayLength(label_labels_arr, "index"));
            }

            if (U.isArray(label_texts_arr))
            {
                length = Math.max(length, label_texts_arr.length);
            }

            // Explicit <label> children are read first; texts below only fill or overwrite the
            // text of these, so a text entry wins over the text of a <label> at the same index.
            labels_ = (JNetTypeLabel[]) getChildTypes(dom_i, "label", labels_, defaultLabel_, length);

            // create labels for <texts> from default label type
            if (U.isArray(label_texts_arr))
            {
                // Only reached when no <label> children or earlier labels exist; the array then
                // has exactly one slot per text.
                if (labels_ == null)
                {
                    labels_ = new JNetTypeLabel[label_texts_arr.length];
                }

                // Texts without a "type" attribute fall back to the class default label type, so
                // every created slot has a type to clone from.
                if (defaultLabel_ == null)
                {
                    defaultLabel_ = (JNetTypeLabel) JNetType.getDefaultForClass(8);
                }

                for (int i = 0; i < label_texts_arr.length; ++i)
                {
                    if (labels_[i] == null)
                    {
                        try
                        {
                            // Each slot gets its own copy, so setting its text does not change the
                            // shared default label.
                            labels_[i] = (JNetTypeLabel) defaultLabel_.clone();
                        }
                        catch (CloneNotSupportedException cnse)
                        {
                            UTrace.dump(cnse);
                            // A failed clone leaves this slot null and skips its text; the
                            // remaining texts are still applied.
                            continue;
                        }
                    }

                    labels_[i].text = label_texts_arr[i];
                }
            }
        }

        UDOMElement variants_elem = elem.getChild("tickStyleVariants");
        if (variants_elem != null)
        {
            inverted_ = UDOM.getAttributeBoolean(variants_elem, "inverted", inverted_);

            // As with labels, variants already held are kept and the array only grows, never
            // shrinks.
            int length = (variants_ == null ? 0 : variants_.length);

            // Entries can be null where an index is not given; those slots keep whatever variant
            // they held before.
            UDOMElement[] variants_arr = UDOM.getIndexedChildArray(variants_elem, "variant");
            if (variants_arr != null)
            {
                length = Math.max(length, variants_arr.length);
                if (variants_ == null)
                    variants_ = new TickStyleVariant[length];
                else if (variants_.length < length)
                    variants_ = (TickStyleVariant[]) U.reallocArray(variants_, length);

                for (int i = 0; i < variants_arr.length; ++i)
                {
                    if (variants_arr[i] != null)
                    {
                        if (variants_[i] == null)
                            variants_[i] = new TickStyleVariant();
                        // An existing variant is updated in place, so attributes missing from the
                        // DOM keep their earlier values.
                        variants_[i].fromDOMElement(variants_arr[i]);
                    }
                }
            }
        }
    }

    /**
     * <p/>
     * Exports this object to a DOM element.
     * If base is non-<CODE>null</CODE>, the properties equal to the
     * properties of base will not occur in the DOM tree.
     * If forceAll is <CODE>true</CODE>, all properties will occur
     * in the DOM, even when they correspond to base.
     * <p/>
     * @param parent is the parent of the DOM element that will be written.
     * @param name is the name of the element that will be written.
     * @param base with which to compare this object.
     * @param forceAll specifies whether all properties shall be written.
     */
    public UDOMElement toDOMElement(UDOMElement parent, String name, JNetType base, boolean forceAll)
    {
        UDOMElement elem = super.toDOMElement(parent, name, base, forceAll);
        if (null == elem)
        {
            return null;
        }

        // A typed scale is always diffed against its own base type, even if the caller passed
        // another base; the cast below relies on that base being a JNetTypeScale.
        if (null == base || this.isTyped())
        {
            base = getBaseType();
        }
        JNetTypeScale baseScale = (JNetTypeScale) base;

        // The <ticks> element is written only when some tick property differs, or forceAll is set;
        // the checks below then drop the attributes equal to the base.
        if (forceAll ||
            minorTicks_ != baseScale.minorTicks_ ||
            spaceTicks_ != baseScale.spaceTicks_ ||
            szMajorTick_ != baseScale.szMajorTick_ ||
            szMinorTick_ != baseScale.szMinorTick_ ||
            !U.equals(clrMajor_, baseScale.clrMajor_) ||
            !U.equals(clrMinor_, baseScale.clrMinor_) ||
            !U.equals(clrBase_, baseScale.clrBase_))
        {
            UDOMElement ticks_elem = new UDOMElement(elem, "ticks");
            UDOM.addAttributeC(ticks_elem, "minor", minorTicks_, baseScale.minorTicks_, forceAll);
            UDOM.addAttributeC(ticks_elem, "space", spaceTicks_, baseScale.spaceTicks_, forceAll);
            UDOM.addAttributeC(ticks_elem, "sizeMajor", szMajorTick_, baseScale.szMajorTick_, forceAll);
            UDOM.addAttributeC(ticks_elem, "sizeMinor", szMinorTick_, baseScale.szMinorTick_, forceAll);

            addElementC(ticks_elem, "color",      clrBase_,  baseScale.clrBase_,  forceAll);
            addElementC(ticks_elem, "colorMajor", clrMajor_, baseScale.clrMajor_, forceAll);
            addElementC(ticks_elem, "colorMinor", clrMinor_, baseScale.clrMinor_, forceAll);
        }

        if (forceAll ||
            !U.equals(defaultLabel_, baseScale.defaultLabel_) ||
            offsetLabels_ != baseScale.offsetLabels_ ||
            labelTickPosition_ != baseScale.labelTickPosition_ ||
            labelTickAlignment_ != baseScale.labelTickAlignment_ ||
            tooltipTruncatedLabels_ != baseScale.tooltipTruncatedLabels_ ||
            overlapNextTicks_ != baseScale.overlapNextTicks_ ||
            !U.equals(labels_, baseScale.labels_))
        {
            UDOMElement labels_elem = new UDOMElement(elem, "labels");

            // The "type" attribute is written by name only, so the default label must be a
            // registered type to be read back by getType.
            if (forceAll ||
                !U.equals(defaultLabel_, baseScale.defaultLabel_))
            {
                // Writing lazily sets the default label on this object when none was set, so
                // exporting can change its state.
                if (defaultLabel_ == null)
                    defaultLabel_ = (JNetTypeLabel) JNetType.getDefaultForClass(8);

                labels_elem.addAttribute("type", defaultLabel_.tname);
            }

            UDOM.addAttributeC(labels_elem, "offset", offsetLabels_, baseScale.offsetLabels_, forceAll);
            UDOM.addAttributeC(labels_elem, "tickPosition", labelTickPosition_, baseScale.labelTickPosition_, UGScale.LabelTickPosition.names, forceAll);
            UDOM.addAttributeC(labels_elem, "tickAlignment", labelTickAlignment_, baseScale.labelTickAlignment_, UGScale.LabelTickAlignment.names, forceAll);
            UDOM.addAttributeC(labels_elem, "tooltipTruncations", tooltipTruncatedLabels_, baseScale.tooltipTruncatedLabels_, forceAll);
            UDOM.addAttributeC(labels_elem, "overlapNextTicks", overlapNextTicks_, baseScale.overlapNextTicks_, forceAll);

            addElementsC(labels_elem, "label", labels_, baseScale.labels_, forceAll);
        }

        if (forceAll ||
            inverted_ != baseScale.inverted_ ||
            !U.equals(variants_, baseScale.variants_))
        {
            UDOMElement variants_elem = new UDOMElement(elem, "tickStyleVariants");
            UDOM.addAttributeC(variants_elem, "inverted", inverted_, baseScale.inverted_, forceAll);

            for (int i = 0; variants_ != null && i < variants_.length; ++i)
                if (variants_[i] != null)
                    variants_[i].toDOMElement(variants_elem, i, forceAll);
        }

        return elem;
    }

    /**
     * <p/>
     * Calculate hash key for this scale type.
     * <p/>
     * @return Hash key for this scale type.
     */
    public int hashCode()
    {
        int hash = super.hashCode();
        hash = 37 * hash + (inverted_ ? 0 : 1);
        hash = 37 * hash + minorTicks_;
        hash = 37 * hash + spaceTicks_;
        hash = 37 * hash + szMajorTick_;
        hash = 37 * hash + szMinorTick_;
        hash = 37 * hash + offsetLabels_;
        hash = 37 * hash + labelTickPosition_;
        hash = 37 * hash + labelTickAlignment_;
        hash = 37 * hash + (tooltipTruncatedLabels_ ? 0 : 1);
        hash = 37 * hash + (overlapNextTicks_ ? 0 : 1);
        // Null fields are skipped instead of mixed in as a constant, so null and a value hashing
        // to zero give the same key; equals still tells them apart.
        if (defaultLabel_ != null)
            hash = 37 * hash + defaultLabel_.hashCode();
        if (clrBase_ != null)
            hash = 37 * hash + clrBase_.hashCode();
        if (clrMajor_ != null)
            hash = 37 * hash + clrMajor_.hashCode();
        if (clrMinor_ != null)
            hash = 37 * hash + clrMinor_.hashCode();
        hash = 37 * hash + U.calcHashCode(labels_);
        // Variants are part of the hash to stay in step with equals, which also compares them.
        hash = 37 * hash + U.calcHashCode(variants_);
        return hash;
    }

    /**
     * <p/>
     * Compare this with another object.
     * <p/>
     * Two JNetTypeScale are considered to be the same if all their properties
     * are the same as the properties of the other JNetTypeScale.
     * <p/>
     * @return True, if both JNetTypeScale are the same, false
     *         otherwise.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof JNetTypeScale))
            return false;

        JNetTypeScale i = (JNetTypeScale) obj;

        if (super.equals(i) &&
            i.minorTicks_ == minorTicks_ &&
            i.spaceTicks_ == spaceTicks_ &&
            i.szMajorTick_ == szMajorTick_ &&
            i.szMinorTick_ == szMinorTick_ &&
            i.offsetLabels_ == offsetLabels_ &&
            i.labelTickPosition_ == labelTickPosition_ &&
            i.labelTickAlignment_ == labelTickAlignment_ &&
            i.tooltipTruncatedLabels_ == tooltipTruncatedLabels_ &&
            i.overlapNextTicks_ == overlapNextTicks_ &&
            i.inverted_ == inverted_ &&
            U.equals(defaultLabel_, i.defaultLabel_) &&
            U.equals(labels_, i.labels_) &&
            U.equals(clrBase_, i.clrBase_) &&
            U.equals(clrMajor_, i.clrMajor_) &&
            U.equals(clrMinor_, i.clrMinor_) &&
            U.equals(variants_, i.variants_))
            return true;

        return false;
    }

    /**
     * <p/>
     * Clones a JNetTypeScale.
     * <p/>
     * @return A copy of the object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        JNetTypeScale clone = (JNetTypeScale) super.clone();

        if (defaultLabel_ != null)
            clone.defaultLabel_ = (JNetTypeLabel) defaultLabel_.cloneType();

        if (labels_ != null)
            clone.labels_ = (JNetTypeLabel[]) cloneTypeArray(labels_);

        if (clrBase_ != null)
            clone.clrBase_ = (JNetTypeColor) clrBase_.cloneType();

        if (clrMajor_ != null)
            clone.clrMajor_ = (JNetTypeColor) clrMajor_.cloneType();

        if (clrMinor_ != null)
            clone.clrMinor_ = (JNetTypeColor) clrMinor_.cloneType();

        if (variants_ != null)
        {
            // The array is copied slot by slot with deep copies, so editing variants of the clone
            // never touches this scale; null slots stay null.
            clone.variants_ = new TickStyleVariant[variants_.length];
            for (int i = 0; i < clone.variants_.length; ++i)
                if (variants_[i] != null)
                    clone.variants_[i] = (TickStyleVariant) variants_[i].clone();
        }

        return clone;
    }

    /**
     * <p/>
     * Configures a <CODE>UGScale</CODE> from typed scale
     * <CODE>JNetTypeScale</CODE>.
     * <p/>
     * @param ugsc The <CODE>UGScale</CODE> that is configured.
     * @param type The typed scale view defining the properties of the scale.
     * @return The configured scale view with appropriate properties.
     */
    protected static UGScale
        configureScale(UGScale ugsc, JNetTypeScale type)
    {
        // Position 2 is used unless a location gives a non-negative position at the owner; a
        // negative value also means fall back to 2.
        int position = 2;
        if (type.location != null &&
            type.location.positionAtOwner >= 0)
            position = type.location.positionAtOwner;
        ugsc.setRelativePosition(position);

        ugsc.setOffset(type.getOffset());

        if (type.fillColor != null)
            ugsc.setBackground(type.fillColor.createObject());

        ugsc.setMinorTicks(type.minorTicks_);

        ugsc.setLineColors(JNetTypeColor.createObject(type.clrBase_),
                           JNetTypeColor.createObject(type.clrMajor_),
                           JNetTypeColor.createObject(type.clrMinor_));

        // The space between ticks is handed over as the scale's tick length.
        ugsc.setTickLength(type.spaceTicks_);

        ugsc.setTickSizes(type.szMajorTick_, type.szMinorTick_);

        // create labels
        Color clrLbl = null;
        // Without a default label, the text color and font stay null and fitting to size stays on,
        // so the scale keeps its own text defaults.
        Font fontLbl = null;
        boolean fit2Size = true;
        String szInd = null;
        if (type.defaultLabel_ != null)
        {
            clrLbl = JNetTypeColor.createObject(type.defaultLabel_.color);
            // This assumes a default label always has a font; a label type without one would fail
            // here.
            fontLbl = type.defaultLabel_.font.createObject();
            fit2Size = type.defaultLabel_.fittosize;
            szInd = type.defaultLabel_.getTruncationIndicator();
        }
        ugsc.setTextProperties(clrLbl, fontLbl, fit2Size, szInd, type.tooltipTruncatedLabels_, type.overlapNextTicks_);

        if (type.labels_ != null)
        {
            // convert JNetTypeLabel[] to String[] with label names
            String[] astrLabels = new String[type.labels_.length];
            // A null label slot leaves a null string, so that tick shows no text but keeps its
            // position.
            for (int i = 0; i < type.labels_.length; ++i)
            {
                if (type.labels_[i] != null)
                    astrLabels[i] = type.labels_[i].text;
            }
            ugsc.setLabels(astrLabels);
        }
        ugsc.setLabelTickPosition(type.labelTickPosition_, type.labelTickAlignment_);
        ugsc.setOffsetLabels(type.offsetLabels_);
        ugsc.setInverted(type.inverted_);

        if (type.variants_ != null)
        {
            // Variants are added in array order and null slots are skipped; any order of
            // precedence among overlapping variants is left to UGScale.
            for (int i = 0; i < type.variants_.length; ++i)
                if (type.variants_[i] != null)
                {
                    ugsc.addTickVariant(new UGScale.TickStyle(
                        JNetTypeColor.createObject(type.variants_[i].clrText_),
                        JNetTypeColor.createObject(type.variants_[i].clrBack_)),
                        type.variants_[i].first_,
                        type.variants_[i].length_,
                        type.variants_[i].next_);
                }
        }

        // border
        ugsc.setBorder(JNetTypeBorder.createUGBorderIndividual(type.border));

        // size
        if (type.size != null)
            ugsc.setSize(type.size.width, type.size.height);

        return ugsc;
    }

    /**
     * <p/>
     * Create instance of <CODE>UGScale</CODE> from typed scale
     * <CODE>JNetTypeScale</CODE>.
     * <p/>
     * @param type The typed scale view defining the properties of the new scale
     *             view.
     * @return The new scale view with appropriate properties.
     */
    public final static UGScale createInstance(JNetTypeScale type)
    {
        // The static factory only supplies a fresh UGScale; subclasses can reuse configureScale on
        // their own scale object.
        return configureScale(new UGScale(), type);
    }
}
