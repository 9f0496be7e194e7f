/*
 * Paints a component's background from a 3x3 image grid indexed [column][row], with column 0 left,
 * 1 center and 2 right, and row 0 top, 1 middle and 2 bottom. Corner images are drawn at their
 * natural size. Edge and center images are stretched to fill the space between their neighbours,
 * and a null cell is skipped and counts as zero size. The right column is painted first, then the
 * center, then the left, so left images cover any overlap. The right-to-left variant swaps the
 * outer columns and delegates, and hasTransparentFrame reports an operating-system check.
 */
package com.sap.plaf.graphics;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Locale;

/**
 * This class provides functionality for painting and
 * similar operations on images.
 */

public class PaintUtility {

    /**
     * Right-column images end at compSize.width - rightInset, and left-column images start at
     * leftInset. topOffset moves the top row and the middle row down, and moves the right and
     * center bottom images up.
     */
    static public void paintMatrix(Graphics2D g2D, Dimension compSize, Image[][] matrix, int leftInset, int rightInset, int topOffset) {
        int top = 0;
        int left = 0;
        int width = 0;
        int height = 0;

        // right border
        // right-top corner
        if (matrix[2][0] != null) {
            top = topOffset;
            // Example: width 100, rightInset 4 and a corner 6 wide give x = 90, so the corner ends
            // at 96.
            left = compSize.width - (rightInset + matrix[2][0].getWidth(null));
            g2D.drawImage(matrix[2][0], left, top, null);
        }

        // right-center
        if (matrix[2][1] != null) {
            top = (matrix[2][0] != null) ? matrix[2][0].getHeight(null) : 0;
            left = compSize.width - (rightInset + matrix[2][1].getWidth(null));
            width = matrix[2][1].getWidth(null);
            // Stretched height is the component height minus the top and bottom corner heights.
            // Example: height 30 with 5-pixel corners gives 20, drawn from y = 5 + topOffset.
            height = compSize.height - (top + ((matrix[2][2] != null) ? matrix[2][2].getHeight(null) : 0));
            g2D.drawImage(matrix[2][1], left, top+topOffset, width, height, null);
        }

        // right-bottom
        if (matrix[2][2] != null) {
            top = compSize.height - matrix[2][2].getHeight(null);
            left = compSize.width - (rightInset + matrix[2][2].getWidth(null));
            g2D.drawImage(matrix[2][2], left, top-topOffset, null);
        }

        // center border
        // top-center
        if (matrix[1][0] != null) {
            top = topOffset;
            left = leftInset + ((matrix[0][0] != null) ? matrix[0][0].getWidth(null) : 0);
            // Example: width 100, leftInset 2, both corners 6 wide and rightInset 4 give left 8
            // and width 100 - (8 + 4 + 6) = 82.
            width = compSize.width - (left + rightInset + ((matrix[2][0] != null) ? matrix[2][0].getWidth(null) : 0));
            height = matrix[1][0].getHeight(null);
            g2D.drawImage(matrix[1][0], left, top, width, height, null);
        }

        // center
        if (matrix[1][1] != null) {
            top = (matrix[1][0] != null) ? matrix[1][0].getHeight(null) : 0;
            left = leftInset + ((matrix[0][1] != null) ? matrix[0][1].getWidth(null) : 0);
            // The right margin uses the right-middle image's width and falls back to the right-top
            // corner's width when that cell is null.
            width = compSize.width - (left + rightInset + ((matrix[2][1] != null) ? matrix[2][1].getWidth(null) : ((matrix[2][0] != null) ? matrix[2][0].getWidth(null) : 0)));
            height = compSize.height - (top + ((matrix[1][2] != null) ? matrix[1][2].getHeight(null) : 0));
            g2D.drawImage(matrix[1][1], left, top+topOffset, width, height, null);
        }

        // bottom-center
        if (matrix[1][2] != null) {
            top = compSize.height - matrix[1][2].getHeight(null);
            left = leftInset + ((matrix[0][2] != null) ? matrix[0][2].getWidth(null) : 0);
            width = compSize.width - (left + rightInset + ((matrix[2][2] != null) ? matrix[2][2].getWidth(null) : 0));
            height = matrix[1][2].getHeight(null);
            g2D.drawImage(matrix[1][2], left, top-topOffset, width, height, null);
        }

        // left border
        // top-left corner
        if (matrix[0][0] != null) {
            top = topOffset;
            left = leftInset;
            g2D.drawImage(matrix[0][0], left, top, null);
        }

        // left-center
        if (matrix[0][1] != null) {
            left = leftInset;
            top = (matrix[0][0] != null) ? matrix[0][0].getHeight(null) : 0;
            width = matrix[0][1].getWidth(null);
            height = compSize.height - (top + ((matrix[0][2] != null) ? matrix[0][2].getHeight(null) : 0));
            g2D.drawImage(matrix[0][1], left, top+topOffset, width, height, null);
        }

        // left-bottom
        if (matrix[0][2] != null) {
            left = leftInset;
            top = compSize.height - ((matrix[0][2] != null) ? matrix[0][2].getHeight(null) : 0);
            g2D.drawImage(matrix[0][2], left, top, null);
        }
    }


    /**
     * Same painting with no vertical offset.
     */
    static public void paintMatrix(Graphics2D g2D, Dimension compSize, Image[][] matrix, int leftInset, int rightInset) {
        paintMatrix(g2D, compSize, matrix, leftInset, rightInset, 0);
    }


    /**
     * Mirrors the layout by swapping the outer columns and keeping the middle one. The images
     * themselves are not flipped, and both insets are passed on unchanged.
     */
    static public void paintMatrixR2L(Graphics2D g2D, Dimension compSize, Image[][] matrix, int leftInset, int rightInset) {
        Image[][] r2l_matrix;

        r2l_matrix = new Image[3][3];

        r2l_matrix[0][0] = matrix[2][0];
        r2l_matrix[0][1] = matrix[2][1];
        r2l_matrix[0][2] = matrix[2][2];
        r2l_matrix[1][0] = matrix[1][0];
        r2l_matrix[1][1] = matrix[1][1];
        r2l_matrix[1][2] = matrix[1][2];
        r2l_matrix[2][0] = matrix[0][0];
        r2l_matrix[2][1] = matrix[0][1];
        r2l_matrix[2][2] = matrix[0][2];

        paintMatrix(g2D, compSize, r2l_matrix, leftInset, rightInset, 0);
    }

    /**
     * detect where the app runs
     */
    static public boolean hasTransparentFrame() {
        boolean retVal = false; // default no transparent frame

        String osname = System.getProperty("os.name");
        // Upper-casing with Locale.US keeps the comparison independent of the default locale; only
        // the exact name "MAC OS X" returns true.
        osname = osname.toUpperCase(Locale.US);

        if (osname.equals("MAC OS X"))
            retVal = true;

        return(retVal);
    }

}
