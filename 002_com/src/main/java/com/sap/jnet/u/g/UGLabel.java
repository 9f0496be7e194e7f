/*
 * Draws a label made of an optional text block (gText_) and an optional image to its west, with
 * gaps, border insets and an optional association line. ensureDimension sizes it lazily: a width
 * or height already set acts as a fixed box that limits the text, while a missing one is grown
 * from the measured text plus gaps, icon and insets. calcPoses then places the text origin and the
 * image inside pos_ and dim_ according to the alignments. draw runs measuring, positioning, image,
 * text, border and line in that order. Setters clear isPosValid_ and isSizeValid_ so that the next
 * ensureDimension measures again.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

public class UGLabel extends UGSelectionObject implements UGPackable {

    /**
     * Holds the text, its own alignment and its measured size; setProperties and the image
     * constructor create it, and most methods read it without a null check.
     */
    UGText gText_;

    /**
     * Padding added to the measured text size, and used as the distance from the edge for left,
     * right, top and bottom alignment.
     */
    int xgap_ = 0;
    int ygap_ = 0;

    /**
     * When true, the current height is passed as the text box height so the text is cut to fit,
     * and a text box is set even when the width left for the text is not positive.
     */
    private boolean truncate_ = true;
    /**
     * Set from the tooltip given to setProperties; while false, draw manages the tooltip itself
     * from the truncation state.
     */
    private boolean haveTooltip_ = false;
    /**
     * When false and the label already has a positive size, ensureDimension returns at once
     * without measuring.
     */
    private boolean haveTextOrIcon_ = true;
    /**
     * True means that dimension is fixed from outside; ensureDimension clears a flag whose
     * dimension is not positive, and setSize sets it again for a positive value.
     */
    private boolean haveOuterWidth_ = true;
    private boolean haveOuterHeight_ = true;

    /**
     * The image part of the label, with its current on-screen bounds; fits is cleared when a fixed
     * label size is smaller than the image, and draw then leaves the image out.
     */
    private class Icon {
        Image image = null;
        Rectangle bounds = null;
        // 3 = west, 1 = east
        int pos4 = 3;
        int gap = 0;
        boolean fits = true;

        /**
         * Fills a width or height that is zero or negative from the image; Image.getWidth(null)
         * and getHeight(null) return -1 while the size is not yet known.
         */
        void ensureDimension() {
            if(bounds.width <= 0) bounds.width = image.getWidth(null);
            if(bounds.height <= 0) bounds.height = image.getHeight(null);
        }
    }
    
    /**
     * Null whenever the label has no image.
     */
    Icon icon_ = null;

    private UGBorder border_ = null;

    /**
     * Only stored here and reported by isCRLFAllowed.
     */
    private boolean isCRLFAllowed_ = true;
    private boolean selectOnInnerBounds_ = false;

    /**
     * Drawn after the label itself, and its bounds are merged into getBounds.
     */
    private UGLine associationLine_ = null;

    public UGLabel() {
    }
    
    /**
     * Replaces the whole text part with a new UGText, so earlier text, colour and font settings
     * are lost. A non-null image with a non-negative iconPos other than 3 makes setIcon_ throw
     * IllegalArgumentException.
     */
    public void setProperties(
        final String text, 
        final Font font, 
        final boolean bold, 
        final int underlineDistance, 
        final Color clr_, 
        final Color clrBackground_, 
        final int align_h_,
        final int align_v_,
        final int textAlignH,
        final int textAlignV,
        final int xgap_,
        final int ygap_,
        final boolean lineWrap,
        final boolean isCRLFAllowed_,
        final int interLineExtra,
        final boolean antialias,
        final boolean truncate_,
        final boolean selectOnInnerBounds_,
        final Image image,
        final int iconPos,
        final int iconGap,
        final UGBorder border_,
        final String tooltip,
        final Cursor cursor
    ) {
        // This only ever clears the flag. With neither text nor image, ensureDimension skips
        // measuring once a positive size exists.
        if(text == null && image == null)
            haveTextOrIcon_ = false;
        gText_ = new UGText(text, lineWrap, font, bold, antialias, textAlignH, textAlignV);
        gText_.clr_ = clr_;
        gText_.setInterLineExtra(interLineExtra);
        gText_.setUnderlineDistance(underlineDistance);
        this.isCRLFAllowed_ = isCRLFAllowed_;
        this.clrBackground_ = clrBackground_;
        this.align_v_ = align_v_;
        this.align_h_ = align_h_;
        this.xgap_ = xgap_;
        this.ygap_ = ygap_;
        this.truncate_ = truncate_;
        this.selectOnInnerBounds_ = selectOnInnerBounds_;
        // A negative iconPos keeps the default west position, and a negative iconGap keeps the gap
        // at 0.
        if(image != null)
            setIcon_(image, iconPos, iconGap);
        this.border_ = border_;
        setToolTipText(tooltip);
        // Decides whether draw may later replace the tooltip with the full text when the text is
        // truncated.
        haveTooltip_ = U.isString(tooltip);
        if(cursor != null)
            setMouseCursor(cursor);
    }
    
    /**
     * Create a label showing just an icon.
     */
    public UGLabel(Image image) {
        // The text part is created with null text, so text-based methods still have an object to
        // use. A null image is only logged with a stack trace, which leaves icon_ null; the field
        // defaults apply because setProperties is not called.
        gText_ = new UGText(null);
        if(image == null) {
            UTrace.out.println("*** Trying to create empty UGLabel:\n" + UTrace.getStackTrace(5));
            return;
        }
        icon_ = new Icon();
        icon_.image = image;
        // The bounds start at the image's reported size and are moved into place later by
        // calcPoses.
        icon_.bounds = new Rectangle(0, 0, image.getWidth(null), image.getHeight(null));
    }

    public UGLabel(String text) {
        // The defaults are black text with no background, centred alignment (2) for both the label
        // and its text, no gaps, no wrapping, CR/LF allowed, no truncation, and no image, border,
        // tooltip or cursor.
        setProperties(
            text,
            null, /* font */
            false, /* bold */
            1, /* underlineDistannce */
            Color.black,
            null,
            2,
            2,
            2,
            2,
            0,
            0,
            false,
            true,
            0,
            false,
            false,
            false,
            null,
            0,
            0,
            null,
            null,
            null
        );
    }

    /**
     * A null image removes the icon. Otherwise the bounds are reset from the image size, and both
     * position and size are marked stale.
     */
    private void setIcon_(Image image, int position, int gap) {
        if(image == null) {
            icon_ = null;
            return;
        }
        if(icon_ == null) icon_ = new Icon();
        icon_.image = image;
        icon_.bounds = new Rectangle(0, 0, image.getWidth(null), image.getHeight(null));
        isPosValid_ = false;
        isSizeValid_ = false;
        // A negative position keeps the current position and gap, which is how setIcon(Image) only
        // swaps the picture.
        if(position < 0) return;

        icon_.pos4 = position;
        if(gap >= 0) icon_.gap = gap;
     
        if(icon_.image != null) {
            // West (3) is the only position accepted here.
            if(icon_.pos4 != 3) {
                throw new IllegalArgumentException("UGLabel: only position 'WEST' supported for icon");
            }
        }
        isPosValid_ = false;
        isSizeValid_ = false;
    }

    public String toString() {
        return ("UGLabel("+ gText_.getText() + "; Algn: " +
            UG.A.names[align_h_] + "/" +
            UG.A.names[align_v_] + "; " +
            UG.A.names[gText_.align_h_] + "/" +
            UG.A.names[gText_.align_v_] + "; Pos: " +
            pos_.x + "," + pos_.y + "; Size: " + dim_.width + "/" + dim_.height + "; " +
            "Visi: " + isVisible() + ")");
    }

    /**
     * The alignment passed is either for the text within the label, or the
     * label within its parent container. The third parameter decides, whether
     * the alignment applies to the label or to its text.
     */
    public void setAlignment(int align_h_, int align_v_, boolean ownAlignment) {
        if(ownAlignment) {
            this.align_h_ = align_h_;
            this.align_v_ = align_v_;
        } else {
            gText_.align_h_ = align_h_;
            gText_.align_v_ = align_v_;
        }
        isPosValid_ = false;
    } 

    /**
     * Returns -1 when there is no text part.
     */
    public int getTextAlignment(boolean horizontal) {
        if(gText_ != null)
            return (horizontal ? gText_.align_h_ : gText_.align_v_);

        return -1;
    }

    /**
     * Both gaps change the measured size as well as the offsets, so both caches are cleared.
     */
    public void setSpaces(int xgap_, int ygap_) {
        this.xgap_ = xgap_;
        this.ygap_ = ygap_;
        isPosValid_ = false;
        isSizeValid_ = false;
    }
    
    public int getSpace(boolean horizontal) {
        return (horizontal ? xgap_ : ygap_);
    }

    public boolean ensureDimension(Graphics g_) {
        // An invisible label is neither measured nor drawn, because draw and calcPoses stop when
        // this returns false.
        if(!visible_) return false;
        /* Performance optimisation, in some cases basic
         * size calculation can be skipped: */
        if((! haveTextOrIcon_) && dim_.width > 0 && dim_.height > 0) {
            return true;
        }
        // The cached size is reused only while this label, its text and the graphics context are
        // all still valid.
        if(isSizeValid_ && gText_.isValid() && graphicsTester_.isValid(g_)) return true;
        // Falls back to the component's graphics for font metrics; g_ can still be null when there
        // is no component.
        if(g_ == null && comp_ != null) g_ = comp_.getGraphics();

        if(icon_ != null) {
            // Makes sure the image bounds have a real size and resets fits, which is decided again
            // at the end.
            icon_.ensureDimension();
            icon_.fits = true;
        }

        if(gText_.getText() != null) {            
            // Don't modify the bounds rectangle 
            int textWidth = 0;
            // A fixed width limits the text box: for width 100, xgap_ 4 and border insets 2 + 2,
            // the text gets 92.
            if(haveOuterWidth_) {
                textWidth = dim_.width - xgap_;
                // The UGLabel's insets don't apply to itself, but to the wrapping text within it:
                Insets ins = getInsets();
                if(ins != null) textWidth -= (ins.left + ins.right);
            }
            int textHeight = (truncate_ ? dim_.height : 0);
            if(icon_ != null) {
                boolean isHorz = (icon_.pos4 == 3 || icon_.pos4 == 1);
                if(isHorz) {
                    // An image to the west or east takes its width plus the gap from the text, but
                    // never below 1: 92 - (16 + 4) = 72.
                    if(textWidth > 0) textWidth = Math.max(1, textWidth - (icon_.gap + icon_.bounds.width));
                } else {
                    if(textHeight > 0) textHeight = Math.max(1, textHeight - (icon_.gap + icon_.bounds.height));
                }
            }
            // The text box is set only when there is a positive width, or when a fixed width is
            // combined with truncation.
            if(textWidth > 0 || (haveOuterWidth_ && truncate_)) gText_.setTextBox(textWidth, textHeight);            

            // A failed text measure is fatal only when the label has no positive size and no image
            // to show.
            if(!gText_.ensureDimension(g_)) {
                if(dim_.width <= 0 || dim_.height <= 0) {
                    if(icon_ == null) return false;
                }
            }
        }

        // Recomputes the size when a dimension is not fixed or not yet positive. Clearing the
        // flags lets setText reset those dimensions so the label grows again from new text.
        if((!(haveOuterWidth_ && haveOuterHeight_)) || dim_.width <= 0 || dim_.height <= 0) {
            if(haveOuterWidth_ && dim_.width <= 0) haveOuterWidth_ = false;
            if(haveOuterHeight_ && dim_.height <= 0) haveOuterHeight_ = false;
            
            // For example, text of 60x14 with gaps 4/2 gives 64x16; a west icon of 16x16 with gap
            // 4 adds 16 + 4 to the width (84) and leaves the height at max(16, 16) = 16.
            int width = (dim_.width > 0 ? dim_.width : gText_.dim_.width + xgap_);
            int height = (dim_.height > 0 ? dim_.height : gText_.dim_.height + ygap_);

            if(icon_ != null) {
                boolean isHorz = (icon_.pos4 == 3 || icon_.pos4 == 1);
                if(dim_.width <= 0) {
                    width = (isHorz ? width += icon_.bounds.width : Math.max(width, icon_.bounds.width));
                    // The gap between image and text is added only when there is text with a
                    // width.
                    if(isHorz && gText_.dim_.width > 0) width += icon_.gap;
                }
                if(dim_.height <= 0) {
                    height = (isHorz ? Math.max(height, icon_.bounds.height) : (height += icon_.bounds.height));
                    if(!isHorz && gText_.dim_.height > 0) height += icon_.gap;
                }
            }

            // The UGLabel's insets don't apply to itself, but to the wrapping text within it:
            Insets ins = getInsets();
            // Insets are added only to the dimensions being computed here: 84x16 with insets of 2
            // on each side becomes 88x20.
            if(ins != null) {
                if(dim_.width <= 0) width += (ins.left + ins.right);
                if(dim_.height <= 0) height += (ins.top + ins.bottom);
            }
            // Calls super.setSize directly, so haveOuterWidth_ and haveOuterHeight_ are not set as
            // they would be by this class's setSize.
            super.setSize(width, height);
        }

        if(icon_ != null) {
            // A fixed size smaller than the image in either direction keeps the image from being
            // drawn.
            if(dim_.width > 0 && dim_.width < icon_.bounds.width) icon_.fits = false;
            if(dim_.height > 0 && dim_.height < icon_.bounds.height) icon_.fits = false;
        }
        isSizeValid_ = true;
        
        return true;
    }

    public void moveBy(int dx, int dy) {
        // Keeps the text and image bounds in step with pos_ between layouts.
        super.moveBy(dx, dy);
        if(gText_ != null) gText_.moveBy(dx, dy);
        if(icon_ != null) icon_.bounds.translate(dx, dy);
    }

    public boolean setOrg(int x, int y) {
        // Sizes the label before the base class applies the new origin.
        ensureDimension(null);
        return super.setOrg(x, y);
    }    
    
    public void setSize(int width, int height) {
        // Only a positive value marks a dimension as fixed; zero or negative leaves the flag,
        // which ensureDimension clears later.
        if (width > 0) haveOuterWidth_= true;
        if (height > 0) haveOuterHeight_ = true;
        super.setSize(width, height);
    }

    public void setColor(Color color) {
        // The colour goes to both the base object and the text, and getColor reads it back from
        // the text.
        super.setColor(color);
        gText_.setColor(color);
    }
    
    public Color getColor() {
        return gText_.clr_;
    }

    public boolean testSelection(UGSelectable.Selection selection) {
        // With selectOnInnerBounds_ set, only a selection inside the text and image bounds counts,
        // not the whole label area.
        if (! selectOnInnerBounds_) return super.testSelection(selection);
        if (selection.insideRect(getVisibleBounds())) return true;
        return false;
    }

    /**
     * Must run after measuring, since all positions are derived from pos_, dim_ and the image
     * size; it does nothing when ensureDimension fails.
     */
    private void calcPoses(Graphics g) {
        if(! ensureDimension(g)) return;

        // An image with no text is placed by the label's own alignment; centring ignores the gaps,
        // so a 16-wide image in a 40-wide label lands at pos_.x + 12.
        if(icon_ != null && gText_.getText() == null) {
            int iconWidth = icon_.bounds.width;
            int iconHeight = icon_.bounds.height;
            icon_.bounds.x = pos_.x + xgap_;
            icon_.bounds.y = pos_.y + ygap_;

            // Horizontal: 0 = left, 1 = right, 2 = center
            switch(align_h_) {
                case 0: break;
                case 2:
                    icon_.bounds.x = pos_.x + (dim_.width - iconWidth) / 2;
                    break;
                case 1:
                    icon_.bounds.x = pos_.x + dim_.width - xgap_ - iconWidth;
                    break;
            }
            // Vertical: 2 = center, 3 = top, 4 = bottom
            switch(align_v_) {
                case 3: break;
                case 2:
                    icon_.bounds.y = pos_.y + (dim_.height - iconHeight) / 2;
                    break;
                case 4:
                    icon_.bounds.y = pos_.y + dim_.height - ygap_ - iconHeight;
                    break;
            }
            return;
        }
        int startX = pos_.x;
        int startY = pos_.y;
        Insets ins = getInsets();
        // Without a border, the insets are treated as zero.
        if(ins == null) ins = new Insets(0, 0, 0, 0);
        switch(gText_.align_h_) {
            case 2:
                // With centre alignment, the anchor is the midpoint of the label and gaps and
                // insets are not used.
                startX = pos_.x + dim_.width / 2;
                break;
            case 0:
                startX = pos_.x + ins.left + xgap_;
                break;
            case 1:
                // With right alignment, the anchor is the right edge minus the gap and the right
                // inset.
                startX = pos_.x + dim_.width - (xgap_ + ins.right);
                break;
        }
        switch(gText_.align_v_) {
            case 2:
                startY = pos_.y + dim_.height / 2;
                break;
            case 3:
                startY = pos_.y + ins.top + ygap_;
                break;
            case 4:
                startY = pos_.y + dim_.height - (ygap_ + ins.bottom);
                break;
        }
        if(icon_ != null) {
            // The image starts at the label origin and is centred vertically only when the label
            // is taller than the image.
            icon_.bounds.x = pos_.x;
            icon_.bounds.y = pos_.y;
            if(icon_.pos4 == 3) {
                // The text is placed once at the plain anchor so that its resulting position can
                // be read back; the image is set relative to it, and then the text is placed again
                // with the shifted anchor below.
                gText_.setOrg(startX, startY);
                if(dim_.height > icon_.bounds.height) {
                    icon_.bounds.y += (dim_.height - icon_.bounds.height) / 2;
                }
                Point textPos = gText_.getPos();
                int advice = gText_.align_h_;
                {
                    int shift = 0;
                    switch(advice) {
                        case 0:
                        {
                            // Left-aligned text: the image takes the text's x, and the text moves
                            // right by the image width plus the gap.
                            shift = icon_.bounds.width + icon_.gap;
                            icon_.bounds.x = textPos.x;
                            startX += shift;
                            break;
                        }
                        case 1:
                        {
                            // Right-aligned text stays where it is, and the image sits to its left
                            // at a distance of the image width plus the gap.
                            shift = icon_.bounds.width + icon_.gap;
                            icon_.bounds.x = textPos.x - shift;
                            break;
                        }
                        case 2:
                        {
                            // Centred text: with width 16 and gap 4, the shift is 10, so the image
                            // starts 10 left of the text start and the text moves 10 right,
                            // keeping the pair centred.
                            shift = (icon_.bounds.width + icon_.gap) / 2;
                            icon_.bounds.x = textPos.x - shift;
                            startX += shift;
                            break;
                        }
                    }
                }
            }
        }
        gText_.setOrg(startX, startY);
    }

    public void draw(Graphics g) {
        // Stops when the label cannot be measured or is not visible for this graphics context.
        if(! ensureDimension(g)) return;
        if(! isVisibleForContext(g)) return;
        
        drawBackground(g);

        Image icon = null;
        if(icon_ != null) {
            // When the colours are gray, a gray copy of the image is drawn instead.
            icon = (areColorsGray() ? UG.toGray(comp_, icon_.image) : icon_.image);
        }
        // Positions must be current before the image is drawn at icon_.bounds.
        calcPoses(g);
        if(icon != null && icon_.fits) g.drawImage(icon, icon_.bounds.x,icon_. bounds.y, null);        

        gText_.draw(g);
        // Without an explicit tooltip, show the full text when it is truncated:
        if(!haveTooltip_) {
            if(gText_.isTruncated()) setToolTipText(gText_.getText());
            else if(getToolTipText() != null) setToolTipText(null);
        }
        // The border is drawn over the content, and the association line is drawn last.
        if (border_ != null) border_.draw(g, pos_, dim_);
        if (associationLine_ != null) associationLine_.draw(g);
    }
    
    public void draw(Graphics g, boolean noGC) {
        // The noGC flag is ignored.
        draw(g);
    }

    public String getText() {
        return gText_.getText();
    }    

    public void setText(String text) {
        // A dimension that is not fixed is set to zero so that ensureDimension grows it again from
        // the new text; fixed dimensions are kept.
        if (! haveOuterWidth_) dim_.width = 0;
        if (! haveOuterHeight_) dim_.height = 0;
        gText_.setText(text);
        haveTextOrIcon_ = (gText_.getText() != null || icon_ != null);
        isPosValid_ = false;
        isSizeValid_ = false;
    }
    
    public Image getIcon() {
        if(icon_ == null) return null;
        return icon_.image;
    }

    public void setIcon(Image icon) {        
        // Negative position and gap keep the current west position and gap.
        setIcon_(icon, -1, -1);
        haveTextOrIcon_ = (gText_.getText() != null || icon_ != null);
    }    

    public void setIcon(Image icon, int position, int gap) {
        setIcon_(icon, position, gap);
        haveTextOrIcon_ = (gText_.getText() != null || icon_ != null);
    }

    public void setAssociationLine(UGLine line) {
        associationLine_ = line;
    }

    public void setBold(boolean bBold) {
        // Bold changes the text metrics, so position and size are measured again.
        if (gText_ != null) {
            gText_.setBold(bBold);
            isPosValid_ = false;
            isSizeValid_ = false;
        }
    }

    public Rectangle getBounds() {
        Rectangle r = super.getBounds();
        if (associationLine_ != null) {
            Rectangle lineRect = associationLine_.getBounds();
            // An empty line rectangle is skipped, so a line without points does not stretch the
            // bounds.
            if (! lineRect.isEmpty()) r.add(lineRect);
        }
        return r;
    }

    public Rectangle getVisibleBounds() {
        // Positions are recomputed, measuring with the component's graphics if needed, so the
        // result matches what draw would paint.
        Graphics g = comp_ != null ? comp_.getGraphics() : null;
        calcPoses(g);
        Rectangle r = gText_.getBounds();
        if(icon_ != null && !icon_.bounds.isEmpty()) {
            // With text, the image bounds are merged into the text bounds; with only an image, the
            // image bounds alone are used.
            if (gText_.getText() != null) r.add(icon_.bounds);
            else r.setBounds(icon_.bounds);
        }
        return r;
    }

    public Dimension getVisibleSize() {
        final Rectangle bounds = getVisibleBounds();
        return new Dimension(bounds.width, bounds.height);
    }

    /** returns the visible bounds including optional border and gaps **/
    public Dimension getInnerSize() {
        final Rectangle bounds = getVisibleBounds();
        final Dimension dim = new Dimension(bounds.width, bounds.height);
        // The gap is added once per axis, and only when the text is not centred on it: visible
        // 84x16, left aligned, xgap_ 4, vertically centred and insets of 2 gives 90x20.
        if (2 != gText_.align_h_) {
            dim.width += xgap_;
        }
        if (2 != gText_.align_v_) {
            dim.height += ygap_;
        }
        final Insets insets = getInsets();
        if (insets != null) {
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
        }
        return dim;
    }

    public boolean isInnerSizeReliable(boolean bHorizontal) {
        if (gText_ != null) return gText_.isInnerSizeReliable(bHorizontal);
        return true;
    }

    public UGBorder getBorder() {
        return border_;
    }

    public void setBorder(UGBorder border) {
        // The border's insets change the text width and the size, so only a real change clears the
        // caches.
        if(border_ != border) {
            isPosValid_ = false;
            isSizeValid_ = false;
        }
        border_ = border;
    }

    public Insets getInsets() {
        // Without a border this returns null, and callers treat that as no insets.
        if(border_ != null) return border_.getInsets();

        return null;
    }

    public Font getFont() {
        if(gText_ != null)
            return gText_.getFont();
        
        return null;
    }

    public void setFont(Font font) {
        if(gText_ == null) return;
        gText_.setFont(font);
    }

    public boolean getLineWrap() {
        return gText_.getLineWrap();
    }

    public boolean isCRLFAllowed() {
        return isCRLFAllowed_;
    }

    /** If false, the label is selected by its normal selection test;
     * if true, only a hit within the visible text and icon bounds
     * selects it.**/
    public boolean getSelectOnInnerBounds() {
        return selectOnInnerBounds_;
    }

    public int getLineCount() {
        return gText_.getLineCount();
    }
}
