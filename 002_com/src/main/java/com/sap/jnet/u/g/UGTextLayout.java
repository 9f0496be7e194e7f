package com.sap.jnet.u.g;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;

/**
 * Layout for composing graphical objects using a flow layout pattern.
 */
public class UGTextLayout extends UGLayouter {
    /**
     * Layout information for one component.
     */
    public static class ComponentInfo implements Cloneable {
        /**
         * Width and height are preferred dimensions and can be absolute or
         * percentual to the container size.
         * <p/>
         * If width or height is 0 or negative, the component takes the rest
         * of the line or of the container height.
         */
        protected int width, height;

        /**
         * Marks the component as the beginning of a new line; used for
         * collecting the layout information of one line.
         */
        protected boolean newLine_;

        /**
         * Whether width and height are given in percent of the container size.
         */
        protected boolean isWidthPercent = false, isHeightPercent = false;

        /**
         * Creates a layouter info object  which can be used for layout
         * <code>layoutContainer()</code>.
         */
        protected ComponentInfo() {
        }    // ComponentInfo

        /**
         * Creates a layouter info object  which can be used for layout
         * <code>layoutContainer()</code>.
         *
         * @param wd              horizontal size of the component
         * @param isWidthPercent  if width is a percentual value
         * @param ht              vertical size of the component
         * @param isHeightPercent if given height is a percentual value
         */
        protected ComponentInfo(int wd, boolean isWidthPercent, int ht, boolean isHeightPercent) {
            width = wd;
            this.isWidthPercent = isWidthPercent;
            height = ht;
            this.isHeightPercent = isHeightPercent;
        }    // ComponentInfo

        /**
         * Returns a text representation for this layouter component info for logging
         * output.
         *
         * @param isHorizontal direction to format
         */
        public String toString(boolean isHorizontal) {
            String val = isHorizontal ? Integer.toString(width) : Integer.toString(height);

            if (isHorizontal) {
                if (isWidthPercent) {
                    val += "%";
                }
            } else {
                if (isHeightPercent) {
                    val += "%";
                }
            }
            return val;
        }    // toString

        /**
         * Return a text representation of this layout info object.
         */
        public String toString() {
            return new StringBuffer()
                    .append("TEXTL: ")
                    .append(width)
                    .append(isWidthPercent ? "%" : "")
                    .append("x")
                    .append(height)
                    .append(isHeightPercent ? "%" : "")
                    .toString();

        }    // toString

        /**
         * For duplication checking.
         */
        public int hashCode() {
            int result = 17;
            result = 37 * result + (isWidthPercent ? 0 : 1);
            result = 37 * result + (isHeightPercent ? 0 : 1);
            result = 37 * result + (newLine_ ? 0 : 1);
            result = 37 * result + width;
            result = 37 * result + height;
            return result;
        }    // hashCode

        /**
         * Compare all fields of a properties set.
         *
         * @param that properties object for comparison
         * @see Object#equals(java.lang.Object)
         */
        public boolean equals(Object that) {
            if (this == that) {
                return true;
            }

            if (!(that instanceof ComponentInfo)) {
                return false;
            }
            final ComponentInfo other = (ComponentInfo) that;

            if (width != other.width || height != other.height
                    || isWidthPercent != other.isWidthPercent || isHeightPercent != other.isHeightPercent
                    || newLine_ != other.newLine_) {
                return false;
            }
            return true;
        }    // equals

        /**
         * Creates a copy of the ComponentInfo.
         *
         * @see java.lang.Object#clone()
         */
        public Object clone()
                throws CloneNotSupportedException {
            return (ComponentInfo) super.clone();
        }    // clone

    }    // class ComponentInfo

    /**
     * Creates a layouter info object  which can be used for layout
     * <code>layoutContainer()</code>.
     *
     * @param width           width of object
     * @param isWidthPercent  if width is a percentual value
     * @param height          height of object
     * @param isHeightPercent if given height is a percentual value
     * @return the new layouter information object
     */
    public final static ComponentInfo createLayoutInfo(int width, boolean isWidthPercent, int height, boolean isHeightPercent) {
        return new ComponentInfo(width, isWidthPercent, height, isHeightPercent);
    }    // createLayoutInfo

    /**
     * Compute a pixel value based on percentages.
     *
     * @param preferred       desired width or height
     * @param isPercent       current value is given in percent
     * @param containerLength absolute container width or height
     * @return pixel value of the requested information
     */
    private final static int getPixel(int preferred, boolean isPercent, int containerLength) {
        if (isPercent) {
            return (int) (containerLength * (double) preferred / 100.0);
        }
        return preferred; // not percentual, return the preferred dimension
    }    // getPixel

    /**
     * Lays out the container using information data from the container's internal layout info list.
     * Components with no layout information will be be marked as being invisible.
     *
     * @param container the specified component being laid out.
     */
    public void layoutContainer(UGContainer container) {
        Dimension size = container.getSize();
        final Dimension extent = new Dimension(size);
        Point pos = container.getPos();
        final Insets insets = container.getInsets();

        if (insets != null) {
            // getSize returns the container's own Dimension or a copy. Insets are subtracted here,
            // while percentages are still taken from extent, the size before insets.
            size.width -= insets.left + insets.right;
            size.height -= insets.top + insets.bottom;
            pos.x += insets.left;
            pos.y += insets.top;
        }

        // the height of a line is taken from the first component of that line
        int wd = 0, ht = 0;
        int htLine = 0;

        UGObject[] compo = container.getComponents();
        if (compo == null) {
            // no components -- no shape
            return;
        }

        // collect the component info of the line started by the first newline flag,
        // up to the next newline flag or the end of that line
        ArrayList lineInfo = null;
        boolean tableBuilt = false;
        ComponentInfo info = null;
        int iLine = 0;

        // iLine is the position inside the current line. It is reset when a line fills, so later
        // lines can reuse the matching info of the first collected line.
        for (int i = 0; i < compo.length; ++i, ++iLine) {
            info = (ComponentInfo) container.getLayoutInfo(i);
            if (info == null) {
                // if info is still missing, reuse it from the collected line
                if (lineInfo != null && iLine < lineInfo.size()) {
                    info = (ComponentInfo) lineInfo.get(iLine);
                }
            }
            if (info == null) {
                // no layout information
                if (compo[i] != null) {
                    compo[i].setVisible(false);
                }
            } else {
                // the first newline flag starts collecting, the second one ends it
                if (!tableBuilt && info.newLine_) {
                    if (lineInfo == null) {
                        lineInfo = new ArrayList();
                    } else {
                        tableBuilt = true;
                    }
                }
                if (!tableBuilt && lineInfo != null) {
                    lineInfo.add(info);
                }
                final double prefWidth = getPixel(info.width, info.isWidthPercent, extent.width);
                final double prefHeight = getPixel(info.height, info.isHeightPercent, extent.height);

                // for the first in the line, set the line height!
                if (wd == 0) {
                    // Every component in the line shares the height of its first component when
                    // the rows advance.
                    htLine = (int) prefHeight;
                }

                double compWidth = prefWidth;
                // A width of 0 or less, or one that reaches the right edge, is stretched to fill
                // the rest of the line, which then ends the line.
                if (compWidth <= 0 || wd + compWidth >= size.width) {
                    compWidth = size.width - wd;
                }
                double compHeight = prefHeight;
                // Heights are clipped the same way to the space left in the container.
                if (compHeight <= 0 || ht + compHeight >= size.height) {
                    compHeight = size.height - ht;
                }
                if (compo[i] != null) {
                    compo[i].setSize((int) compWidth, (int) compHeight);
                    compo[i].setPos(pos.x + wd, pos.y + ht);
                }

                wd += compWidth;
                if (wd >= size.width) {
                    // Set to -1 because the loop increment brings it to 0 for the first component
                    // of the next line.
                    iLine = -1; // reset for next component, will be incremented to 0
                    ht += htLine;
                    wd = 0;
                    if (lineInfo != null) {
                        tableBuilt = true;
                    }
                }
            }
        }    // for
    }    // layoutContainer

}    // UGTextLayout
