/*
 * Splits two 2D lines into pieces at their mutual intersections. getCuttedLines asks the first
 * line for the intersection positions on both lines and then hands each list to cutLine. cutLine
 * repeatedly divides a shrinking remainder line and collects the pieces into the caller's vector.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.util.ICVectorDouble;

// +----------------------------------------------------------------------------------------
public class ICGfxUtil2D {

	public static boolean DEBUG_PERFORMANCE = false;

    private ICGfxUtil2D() {}

	public static void getCuttedLines(ICLine2D line1, ICLine2D line2, ICVectorLine2D retLine1, ICVectorLine2D retLine2) {
    	ICVectorDouble proc1 = new ICVectorDouble();
    	ICVectorDouble proc2 = new ICVectorDouble();

        // Nothing is added to either result vector when intersectionsWith reports no intersection.
        if(line1.intersectionsWith(line2, proc1, proc2)) {
    		cutLine(line1, proc1, retLine1);
    		cutLine(line2, proc2, retLine2);
        }
	}

	public static void cutLine(ICLine2D line, ICVectorDouble proc, ICVectorLine2D vLine) {
		ICLine2D line1=null, line2 = null, tempLine=line;
		boolean bigFirstFlags;
		
		// Picks the order of traversal by comparing the first and last cut positions; equal ends
		// select the else branch.
		if (proc.getAt(0) < proc.getAt(proc.getSize()-1))
			bigFirstFlags = true;
		else
			bigFirstFlags = false;

		// sort the cut positions
		proc.sort(bigFirstFlags);
		
		
		if (bigFirstFlags) {
			for (int i=proc.getSize()-1; i>=0; i--) {
				line1 = new ICLine2D(line.getEnvGfx());
				line2 = new ICLine2D(line.getEnvGfx());

				// The second part is emitted and the first part becomes the line cut next, so
				// pieces are collected from the far end back to the start.
				tempLine.devideLineAt(line1, line2, proc.getAt(i));
				vLine.add(line2);
				tempLine = line1;

				// adjust the remaining proc
				for (int ii=i-1; ii>=0; ii--) {
					// Divides the remaining positions by the current one to rescale them onto the
					// shorter remainder. Example: after a cut at 0.5, a pending 0.25 becomes 0.5.
					proc.setAt(ii, proc.getAt(ii) / (proc.getAt(i)));
				}

			}
			// The final remainder is added only if at least one cut ran.
			if (line1 != null)
				vLine.add(line1);

		} else {
			for (int i=0; i<proc.getSize(); i++) {
				line1 = new ICLine2D(line.getEnvGfx());
				line2 = new ICLine2D(line.getEnvGfx());

				tempLine.devideLineAt(line1, line2, proc.getAt(i));
				vLine.add(line2);
				tempLine = line1;

				// adjust the remaining proc
				for (int ii=i+1; ii<proc.getSize(); ii++) {
					proc.setAt(ii, proc.getAt(ii) / (proc.getAt(i)));
				}
			}
			if (line1 != null)
				vLine.add(line1);
		}
	}

}
// ----------------------------------------------------------------------------------------
