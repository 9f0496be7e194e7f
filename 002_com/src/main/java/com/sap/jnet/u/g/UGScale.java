package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.BitSet;
import java.util.Hashtable;

/** A graphical user object for displaying chart scales.
  */
public class UGScale extends UGObject {

    /** A style variant for ticks, with a background color and a text color
      * for the labels.
      */
    public static final class TickStyle {
        private int length_ = -1;
        private Color color_;
        private Color backColor_;
        private Color textColor_;
        private Font  font_;
        public TickStyle (Color textColor, Color backColor) {
            super();
            textColor_ = textColor;
            backColor_ = backColor;
        }
    }
    private int          position_     = 2;
    private String[]     labels_       = null;
    private int[]        ticks_        = null;
    private int          minorTicks_   = 5;
    private int          offsetLabels_ = 0;
    private int          labelTickPosition_  = LabelTickPosition.ON_TIP;
    private int          labelTickAlignment_ = LabelTickAlignment.CENTERED;
    private UGText       gText_      = null;
    private TickStyle[] variants_ = null;
    private int[][]     variantOccs_ = null; // each entry holds: first occurrence,
                                             // number of ticks affected, distance between occurrences
    protected int        spaceTicks_ = 10; // space between two adjacent ticks
    private int          szMajorTick_ = 10;
    private int          szMinorTick_ = szMajorTick_/2;
    private int          tick0_         = 0;
    private boolean      isInverted_    = false;
    protected Color      clrBaseline_   = Color.black;
    protected Color      clrMajorTicks_ = Color.black;
    protected Color      clrMinorTicks_ = Color.black;
    protected Color      clrText_       = Color.black;
    protected Font       font_          = null;
    private boolean      truncateLabels_ = true;
    private String       truncationIndicator_ = null;
    private boolean      tooltipTruncatedLabels_ = false;
    private boolean      overwriteBaseline_ = false;
    private boolean      overlapNextTicks_ = false;
    
    private Point        offset_       = null;
    private UGBorder      border_      = null;
	
   /** Data needed for tooltip. */	
    private UGToolTipManager ttm_ = null;
    /** Tooltip selection objects, keyed by the bounds of their labels. */
    private Hashtable htTTs_ = null;

	/** Instantiate a new axis (i.e., quantitative dimension) for charts.
      */
    public UGScale () {
        super();
    }
    /** Create a new axis of a chart.
      *
      * @param position relative position in respect to the container
      * @param minorTicks number of minor ticks per major tick
      */
    public UGScale (int position, int minorTicks) {
        super();
        setRelativePosition (position);
        setMinorTicks (minorTicks);
    }

    /** Set the position of the scale, relative to the container.
      * @param position of the scale within the container
      */
    public void setRelativePosition (int position) {
        position_ = position;
    }

    /** Set an offset for the positions of ticks and labels.
      * @param offset the offset for the tick and label positions
      */
    public void setOffset (Point offset) {
        offset_ = offset;
    }
    /** Set a border drawn around the scale.
      * @param border the 3-D border of the axis
      */
    public void setBorder (UGBorder border) {
        border_ = border;
    }
    /** Set the number of minor ticks per major tick.
      * @param qMinorTicks number of minor ticks per major
      */
    public void setMinorTicks (int qMinorTicks) {
        minorTicks_ = qMinorTicks;
    }

    /** Specify the color for the line of the axis and its ticks.
	  *
      * @param clrBaseline color of the axis line and ticks
      */
    public void setLineColor (Color clrBaseline) {
        clrBaseline_ = clrBaseline;
        clrMajorTicks_ = clrBaseline;
        clrMinorTicks_ = clrBaseline;
    }

    /** Set line colors for the axis.
      *
      * @param clrBaseline color for the axis line (ignored if null)
      * @param clrMajorTicks color for major tick marks (ignored if null)
      * @param clrMinorTicks color for minor tick marks (ignored if null)
      */
    public void setLineColors (Color clrBaseline, Color clrMajorTicks, Color clrMinorTicks) {
        if (clrBaseline != null) {
            clrBaseline_ = clrBaseline;
        }
        if (clrMajorTicks != null) {
            clrMajorTicks_ = clrMajorTicks;
        }
        if (clrMinorTicks != null) {
            clrMinorTicks_ = clrMinorTicks;
        }
    }

    /** Specify color for the labels of the axis.
      * @param clrText color of the tick labels
      */
    public void setTextColor (Color clrText) {
        clrText_ = clrText;
    }
    
    /** Specify text properties associated with the labels of the axis.
      *
      * @param clrText color of the labels (if non null)
      * @param font of the labels (if non null)
      * @param truncateLabels Whether or not labels will be truncated automatically
      * @param truncationIndicator String indicating truncation of the labels or
      * <code>null</code>, i.e. no indicator is printed at truncated labels.
      * @param tooltipTruncatedLabels Whether to show the full text of truncated labels as tooltip
      * @param overlapNextTicks Whether long labels may overlap the following ticks;
      * labels they would cover are skipped (can slow down the drawing process).
	  */
    public void setTextProperties (Color clrText, Font font, boolean truncateLabels, String truncationIndicator, boolean tooltipTruncatedLabels, boolean overlapNextTicks) {
        if (clrText != null) {
            clrText_ = clrText;
        }
        if (font != null) {
            font_ = font;
        }
        truncateLabels_ = truncateLabels;
        truncationIndicator_ = truncationIndicator;
        tooltipTruncatedLabels_ = tooltipTruncatedLabels;
        overlapNextTicks_ = overlapNextTicks;
    }

    /** Set names for the ticks at the axis.
      * @param labels a text array of the minimum length 1
      */
    public void setLabels (String[] labels) {
        labels_ = labels;
    }

    /** Return labels displayed at the axis.
      * @return the labels
      */
    public String[] getLabels () {
        return labels_;
    }

    /** Add a style variant for a range of ticks. The variant applies to
      * the ticks numbered first + k*next up to first + k*next + length - 1.
      * @param style style of the affected ticks
      * @param first first occurence to affect
      * @param length the number of ticks affected per occurence, less than next
      * @param next distance between occurences to affect
      */
    public void addTickVariant (TickStyle style, int first, int length, int next) {
        if (style == null)
            throw new NullPointerException ();
        if (first < 0 || length < 0 || next < 0)
            throw new IllegalArgumentException ("all integers must be >= 0");
        // Requiring length < next also rules out next == 0, which would make the modulo in
        // getStylesForTick throw.
        if (length >= next)
            throw new IllegalArgumentException ("length >= next");
        if (variants_ == null) {
            variants_ = new TickStyle[1];
            variants_[0] = style;
            variantOccs_ = new int[1][3];
            variantOccs_[0][0] = first;
            variantOccs_[0][1] = length;
            variantOccs_[0][2] = next;
        } else {
        variants_ = (TickStyle[]) U.appendArray(variants_, style);
        variantOccs_ = (int[][]) U.appendArray(variantOccs_, new int[] {first, length, next});
        }
    }

    /** Define the positions of the major ticks, which are used instead
      * of the default spacing. Negative positions keep the default position.
      *
      * @param tickPositions are the positions in pixels from the axis start
      */
    public void setTickPositions (int[] tickPositions) {
        ticks_ = tickPositions;
    }

    /** Return the tick positions set with setTickPositions.
      * @return the tick positions, or null if the default spacing is used
      */
    public int[] getTickPositions () {
        return ticks_;
    }

    /** Set the offset, in minor ticks, at which labels are drawn relative
      * to the major ticks.
      * @param offsetLabels offset in multiples of ticks
      */
    public void setOffsetLabels (int offsetLabels) {
        offsetLabels_ = offsetLabels;
    }

    /** Set position and alignment of the tick description.
      * Invalid values are ignored.
      * @param labelTickPosition is one of the constants of LabelTickPosition
      * @param labelTickAlignment is one of the constants of LabelTickAlignment
      */
    public void setLabelTickPosition (int labelTickPosition, int labelTickAlignment) {
        if (labelTickPosition >= 0 && labelTickPosition < LabelTickPosition.names.length)
            labelTickPosition_ = labelTickPosition;
        if (labelTickAlignment >= 0 && labelTickAlignment < LabelTickAlignment.names.length)
            labelTickAlignment_ = labelTickAlignment;
    }

    /** Set the space between two adjacent ticks.
      */
    public void setTickLength (int lengthTicks) {
        spaceTicks_ = lengthTicks;
    }

    /** Set the size of major and minor ticks.
      * @param sizeMajorTick length of the major ticks
      * @param sizeMinorTick length of the minor ticks, or a negative value
      * to keep the current size
      */
    public void setTickSizes (int sizeMajorTick, int sizeMinorTick) {
        this.szMajorTick_ = sizeMajorTick;
        if (sizeMinorTick >= 0)
            this.szMinorTick_ = sizeMinorTick;
    }

    /** Set to <code>true</code> if the labels should be assigned to the
      * ticks in reverse order.
      * @param inverted if the labels should be inverted
      */
    public void setInverted (boolean inverted) {
        isInverted_ = inverted;
    }
	/** Creates the UGText object used to draw an axis label, aligned
	  * according to the scale position and the label alignment.
	  */
    protected void createDefaultLabel () {
        int h = 2, v = 2;
        boolean isVertical = (position_ == 1 || position_ == 3);
        switch (position_) {
        case 0 :
            v = 4;
            break;
        case 1 :
            h = 0;
            break;
        case 2 :
            v = 3;
            break;
        case 3 :
            h = 1;
            break;
        default :
            break;
        }

        switch (labelTickAlignment_) {
        case LabelTickAlignment.BEFORE :
        case LabelTickAlignment.BEFORE_NEXT :
            if (isVertical)
                v = 3;
            else
                h = 1;
            break;
        case LabelTickAlignment.AFTER :
            if (isVertical)
                v = 4;
            else
                h = 0;
            break;
        default :
            break;
        }
        Font font = font_;
        
        // Horizontal and vertical alignment codes depend on the side the scale sits on, then on
        // the label alignment for before or after placement.
        gText_ = new UGText (labels_[0], false, font, false, false, h, v);
        gText_.setColor (clrText_);
        if (truncationIndicator_ != null) {
           gText_.setTruncationIndicator(truncationIndicator_);
        }
    }

   /** Returns the set of tick variants active for a given tick,
     * or null if no variants are defined.
     */
    private BitSet getStylesForTick(int iTick) {
        if (variantOccs_ == null)
            return null;
        BitSet bsVariants = new BitSet(variantOccs_.length);
        for (int v=0; v<variantOccs_.length; v++) {
            // The remainder is negative for ticks before the first occurrence, so they never
            // match; next must be non-zero here, which addTickVariant guarantees only when length
            // >= 0 < next, e.g. first=2, length=1, next=3 matches ticks 2, 5, 8.
            int nTickModulo = (iTick - variantOccs_[v][0]) % variantOccs_[v][2];
            if ( nTickModulo >=0 && nTickModulo < variantOccs_[v][1]) {
                bsVariants.set(v);
            }
        }
        return bsVariants;
    }
 
   /** Helper method returns a UGSelectionObject carrying a tooltip.
     * @param bounds Position of the label.
     * @param sToolTipText Tool tip text for this item.
     * @return UGSelectionObject UGSelection object for positioning on
     * the drawable.
     */
    private static final UGSelectionObject createSelectionObject(
        Rectangle bounds, String sToolTipText) 
    {
        UGSelectionObject selObj = new UGSelectionObject();
        
        selObj.setBounds(bounds.x, bounds.y,bounds.width,bounds.height);      
        selObj.setAlignmentHorz(0);
        selObj.setAlignmentVert(3); 
        selObj.setVisible(true);     
        selObj.setToolTipText(sToolTipText); 
        return selObj;
    }

   /** Sets a tool tip for the label of a scale.
    *
    * @param boundLabel Position of the label text.
    * @param sToolTipText Tool tip text for this item.
    */
    private void setToolTip(Rectangle boundLabel, String sToolTipText) {
        if (comp_ == null) {
            return;
        } else 
            if (ttm_ == null) {  // initial init
                // Created once per scale; the listener added here stays on comp_ and forwards
                // every mouse move and drag to this manager.
                ttm_ = new UGToolTipManager(comp_); 
                htTTs_ = new Hashtable();
                if (ttm_ == null || htTTs_ == null)
                    return;
                MouseMotionListener mml = new MouseMotionListener() {
                    public void mouseDragged(MouseEvent e) {
                        Point mouse = e.getPoint();
                        ttm_.checkSelection(mouse.x,mouse.y);
                    }
                    
                    public void mouseMoved(MouseEvent e) {
                        Point mouse = e.getPoint();
                        ttm_.checkSelection(mouse.x,mouse.y);
                    }
                };
                comp_.addMouseMotionListener(mml);           
            }
        // Labels are identified by their bounds
        String sKey = UG.toString(boundLabel); 
        /**  Create or update tooltip info for this label */
        UGSelectionObject selObj = null;
        if (htTTs_.containsKey(sKey)) {
            selObj = (UGSelectionObject)htTTs_.get(sKey);
            // Existing entries only get their text refreshed; their bounds are the key and
            // therefore unchanged.
            if (!sToolTipText.equals(selObj.getToolTipText()))
                selObj.setToolTipText(sToolTipText);
            return; // only update needed
        }
        // Otherwise new object for this label
        selObj = UGScale.createSelectionObject(boundLabel, sToolTipText);       
        ttm_.addObject(selObj);
        htTTs_.put(sKey, selObj);
    }
	/** Draws the chart scale containing ticks and labels (on the ticks) to
	  * a graphics context.
      * If no label array is given (is null), no labels are written.
	  *
	  * @param graphics the drawable surface
	  */
    public void draw (Graphics graphics) {

        drawBackground(graphics);

        // reference position for ticks and labels
        Point posStart = new Point(pos_);
        // Translate this new position by the assigned offset
        if (null != offset_){
            posStart.x += offset_.x;
            posStart.y += offset_.y;
        }
		  
        Point lineStart = new Point(pos_);
		// End point is inclusive, hence the minus one on both dimensions.
		Point posEnd = new Point(pos_.x+dim_.width-1, pos_.y+dim_.height-1);
		
		Point ptNegMajorTick= new Point(),
			ptNegMinorTick= new Point();
		boolean isVertical = (position_ == 1 || position_ == 3);
		
		switch (position_)
		{
		case 0 :
			lineStart.y += dim_.height-1;
			// Tick offsets are one less than the tick size because drawLine includes both end
			// points.
			ptNegMajorTick.y = -(szMajorTick_-1);
			ptNegMinorTick.y = -(szMinorTick_-1);
			break;
		case 1 :
			posEnd.x = posStart.x;
			ptNegMajorTick.x = szMajorTick_-1;
			ptNegMinorTick.x = szMinorTick_-1;
			break;
		case 2 :
			posEnd.y = posStart.y;
			ptNegMajorTick.y = szMajorTick_-1;
			ptNegMinorTick.y = szMinorTick_-1;
			break;
		case 3 :
            // flip origin for relative position
			lineStart.x += dim_.width-1;
			ptNegMajorTick.x = -(szMajorTick_-1);
			ptNegMinorTick.x = -(szMinorTick_-1);
			break;
		default :
			break;
		}
        graphics.setColor(clrBaseline_); // base line color
        
        // draw base line
        graphics.drawLine(lineStart.x, lineStart.y, posEnd.x, posEnd.y);

        if (ticks_ != null) {
            if (ticks_.length > 1) {
                // With explicit positions the minor spacing is derived from the first interval,
                // e.g. ticks at 0 and 100 with 5 minor ticks give 20 pixels; integer division
                // drops the remainder, so minor ticks may not end exactly on the next major tick.
                spaceTicks_ = Math.abs(ticks_[1]-ticks_[0]) / minorTicks_;
            } else {
                // A single tick position has no interval to measure, so the whole width is split
                // into minorTicks_ steps.
                spaceTicks_ = dim_.width / minorTicks_;
            }
        }
		int q = 0;
		int x = lineStart.x;
		int iy = posEnd.y;
		
		Point ptMove = new Point();
        if (!overwriteBaseline_) {
            // Moves the tick start one pixel off the baseline, away from the chart side, so ticks
            // do not overdraw the line.
            ptMove.x = isVertical ? (position_ == 1 ? +1 : -1) : 0;
    		ptMove.y = isVertical ? 0 : (position_ == 0 ? -1 : +1);
        }

        int qSkipLabel = 0;
        
		int i0 = tick0_;
		while (true) {
            // Index into ticks_ and labels_ of the major tick owning this step; it stays constant
            // across the minor ticks that follow it.
            int tix = i0/minorTicks_;
			int qTickSize = szMinorTick_;
			Point ptTickSize= ptNegMinorTick;
            graphics.setColor(clrMinorTicks_); // tick color
			// Only on the first step: explicit positions may start after the axis origin, so minor
			// ticks are filled backwards from ticks_[0] until the start is passed.
			if (i0 == tick0_) { // draw the minor ticks before the first defined tick position
                if (ticks_ != null && minorTicks_ > 1 && szMinorTick_ > 0 && spaceTicks_ > 0) {
                    int xMinor = x;
                    int yMinor = iy;
                    if (isVertical)
                        yMinor =  posStart.y + ticks_[0];
                    else
                        xMinor =  posStart.x + ticks_[0];
                    do {
                        xMinor -= isVertical ? 0 : spaceTicks_;
                        yMinor += isVertical ? spaceTicks_ : 0;
                        // Stops before drawing once the axis start is crossed; with spaceTicks_ >
                        // 0 checked above this loop always ends.
                        if (isVertical ? yMinor > posEnd.y : xMinor < posStart.x)
                            break;
                        graphics.drawLine (xMinor + ptMove.x, yMinor + ptMove.y, xMinor + ptTickSize.x, yMinor + ptTickSize.y);
                    } while (true);
                }
            }
            
			if ((i0 % minorTicks_) == 0) { // If its a major tick ...
                if (ticks_ != null) { // use its position if defined
                    // Running past the last explicit position ends the whole drawing loop, even if
                    // axis width remains.
                    if (tix >= ticks_.length)
                        break;
                    if (tix + 1 < ticks_.length)
                        spaceTicks_ = Math.abs(ticks_[tix + 1]-ticks_[tix]) / minorTicks_;
                    // A negative position keeps the running x or iy, so that tick lands at the
                    // default spacing.
                    if (ticks_[tix] >= 0) {
                        if (isVertical)
                            iy = posStart.y + ticks_[tix];
                        else
                            x = posStart.x + ticks_[tix];
                    }
                }
				qTickSize = szMajorTick_;
				ptTickSize = ptNegMajorTick;
                graphics.setColor(clrMajorTicks_);
            }

            // skip ticks covered by a previous long label
            if (qSkipLabel <= 0 && qTickSize > 0)
                graphics.drawLine(x + ptMove.x, iy + ptMove.y, x + ptTickSize.x, iy + ptTickSize.y);

            // draw label string if its oportunity starts and no label hides this one
            if (qSkipLabel <= 0 && ((i0 - offsetLabels_) % minorTicks_) == 0 && labels_ != null) { // major Tick position

				// A fresh UGText is built for every label so variant text colors and a previous
				// setTextBox(0,0) do not carry over; labels_ must have at least one entry here.
				createDefaultLabel ();
				// Width available to one label is one major interval minus a pixel, e.g. spacing
				// 10 with 5 minor ticks gives 49.
				int xTextboxSize = spaceTicks_*minorTicks_-1;
                // leave a small gap unless the label is centered
                int tickOffset = 0;
                if (gText_.align_h_ != 2) {
                    xTextboxSize -= 2;
                }

				if (truncateLabels_) { // set a box width only depending if you need to cut too long labels
					gText_.setTextBox (isVertical ? dim_.width-1 : xTextboxSize, isVertical ? xTextboxSize : dim_.height-1);
				}
                // Label index, reversed when inverted: with 4 labels, major tick 0 shows
                // labels_[3]; out-of-range indices are skipped below.
                int isInverted = isInverted_ ? (labels_.length-1) - i0/minorTicks_ : i0/minorTicks_;
                // draw a colored background in the textbox if an active variant is specified
                BitSet   bitSet = getStylesForTick(isInverted);
                if (bitSet != null) {
                    // Variants are applied in order, so a later matching variant overrides an
                    // earlier one's back and text color.
                    for (int iV=0; iV<bitSet.length(); iV++) {
                        if (bitSet.get(iV)) {
							if (variants_[iV].backColor_ != null) {
								graphics.setColor(variants_[iV].backColor_);	
								int backWidth  = isVertical ? dim_.width-1 : spaceTicks_*minorTicks_-1;
								int backHeight = isVertical ? spaceTicks_*minorTicks_-1 : dim_.height-1;
								graphics.fillRect(x + ptMove.x + 1, iy + ptMove.y - backHeight + 1, backWidth, backHeight);
							}
							if (variants_[iV].textColor_ != null)
								gText_.setColor(variants_[iV].textColor_);
                        }
                    }
                }
                
				// Labels failing U.isString are not drawn, but the tick and background still are.
				if (isInverted >= 0 && isInverted < labels_.length && 
                    U.isString(labels_[isInverted])) {
					gText_.setText (labels_[isInverted]);                
					if (q == 0) {
						// The font height is measured once and reused for every later label.
						q = UGText.getFontHeight(gText_.getFont(), graphics);
					}
					Point ptPos = new Point(x, iy);
					switch (labelTickPosition_) {
					case LabelTickPosition.ON_TIP:
						ptPos.translate(ptTickSize.x,  ptTickSize.y);
						break;
					case LabelTickPosition.OVER:
						// The label is moved to mid-tick only when the text fits within the tick
						// length.
						if (!isVertical && q < Math.abs(ptTickSize.y)) {
							gText_.setAlignmentVert(2);
							ptPos.translate(0,  ptTickSize.y/2);
						}
						break;
                    default : // ignore invalid position values
                	}
                	if (labelTickAlignment_ == LabelTickAlignment.BETWEEN || 
                		labelTickAlignment_ == LabelTickAlignment.BEFORE_NEXT) {
                		int qSpace = spaceTicks_*minorTicks_;
                		// Uses the real distance to the next explicit position when both are
                		// non-negative, otherwise the derived default spacing.
                		if (ticks_ != null && tix + 1 < ticks_.length && ticks_[tix] >= 0 && ticks_[tix+1] >= 0)
                			qSpace = Math.abs(ticks_[tix+1]-ticks_[tix]);
						switch (labelTickAlignment_) {
						case LabelTickAlignment.BETWEEN:
	            			ptPos.translate(isVertical ? 0 : qSpace/2,  isVertical ? -qSpace/2 : 0);
							break;
						case LabelTickAlignment.BEFORE_NEXT:
	            			ptPos.translate(isVertical ? 0 : qSpace,  isVertical ? -qSpace : 0);
							break;
						}
					}
                if (gText_.align_h_ == 0) {
                    tickOffset = 3;
                } else if (gText_.align_h_ == 1) {
                    tickOffset =  -3;
                }
               int xStringwidth = -1;
               if (overlapNextTicks_ && !isVertical) { // measuring the text is expensive, so only done when needed
                    xStringwidth = UGText.getStringWidth(gText_.getText(), gText_.getFont(),
                	     null);
                	 if (xStringwidth > xTextboxSize) {
                		gText_.setTextBox(0,0);
	                	// Number of following steps whose labels and ticks are skipped, e.g. a
	                	// 120-pixel text in a 49-pixel box sets 3; the box is cleared so the long
	                	// text is drawn in full.
	                	qSkipLabel = 1 + xStringwidth/xTextboxSize;
	                }
                }
				gText_.draw (graphics, ptPos.x + tickOffset, ptPos.y);
				if (tooltipTruncatedLabels_ && comp_ != null && gText_.isTruncated()) {
					// The bounds serve as the key in htTTs_, so a label drawn again at the same
					// place updates its tooltip instead of adding another.
					Rectangle boundLabel = new Rectangle(x,iy-dim_.height,xTextboxSize,dim_.height);
			        setToolTip(boundLabel, gText_.getText());	
				}
                                }
            }
            if (qSkipLabel > 0)
                qSkipLabel--;
			x += isVertical ? 0 : spaceTicks_;
			iy -= isVertical ? spaceTicks_ : 0;
			// Ends the loop once the next step leaves the axis; without explicit positions this is
			// the only exit.
			if (x >= posStart.x + dim_.width || iy < posStart.y) {
				break;
			}
			i0++;
		}
        
		if (border_ != null) {
			border_.draw(graphics, pos_, dim_);
		}
    }
    public String toString() {
        String str = "UGScale: Ticks: qMinor="+minorTicks_+" szMajor="+szMajorTick_ + " szMinor=" + szMinorTick_ +" space="+spaceTicks_ +
        "; Labels: Pos=("+LabelTickPosition.names[labelTickPosition_]+"/"+LabelTickAlignment.names[labelTickAlignment_]+") [";
        if (labels_ != null) {
            for (int i=0; i<labels_.length; i++) {
                str += labels_[i]+",";
            }
        }
        return str+"]";
    }
    public static  final class LabelTickAlignment extends UNamedEnum {
        public static final int BEFORE = 0;
        public static final int CENTERED = 1;
        public static final int AFTER = 2;
        public static final int BETWEEN = 3;
        public static final int BEFORE_NEXT = 4;
        /**
         * Name tables must cover every constant, since setLabelTickPosition bounds checks and
         * toString index them.
         */
        public static final String[] names = U.getEnumNames(com.sap.jnet.u.g.UGScale.LabelTickAlignment.class, false, 4);
    }

    public static  final class LabelTickPosition extends UNamedEnum {
        public static final int ON_TIP = 0;
        public static final int OVER = 1;
        public static final String[] names = U.getEnumNames(com.sap.jnet.u.g.UGScale.LabelTickPosition.class, false, 1);
    }
}
