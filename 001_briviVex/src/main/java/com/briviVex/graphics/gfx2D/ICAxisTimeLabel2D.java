/*
 * Draws the date labels of a 2D time axis. paint takes one label interval and maps its two ends
 * through the axis scale into a rectangle beside the plot area. It then either writes the
 * formatted date in that rectangle or, for date unit 8, fills the rectangle and draws hour bars
 * inside it. The axis order code decides which side of the plot area is used. getPreferredSize
 * measures the date format's prototype text with the same label that paint later reuses. The two
 * static weekend paints are shared by all instances and are created once by initObjects.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICLabel;
import com.briviVex.graphics.ICPaint;
import com.briviVex.text.format.ICFormatDate;
import com.briviVex.util.ICDate;
import com.briviVex.util.Size;

/**Class responsible for the labeling of an ICAxisTime2D-axis.*/
public class ICAxisTimeLabel2D {

	/**
	 * Shared by every instance; set by initObjects, and used only when weekend colouring applies
	 * to date unit 4.
	 */
	public static ICPaint PAINT_SATURDAY;
    public static ICPaint PAINT_SUNDAY;

    /**Object responsible for the text-output.*/
    public ICLabel label;
    ICAxis2D        axis;
    /**
     * Supplies the colorizeHolidays flag that paint checks before swapping in the weekend paints.
     */
    ICAxisTimeModel2D modelTime2D;
    /**
     * Set from outside this class; paint reads it without a null check, so it must be assigned
     * before the first paint call.
     */
    ICFormatDate      dateformat;
    ICDate dateCalculator = new ICDate();

    ICAxisTimeLabel2D(ICAxis2D axis, ICAxisTimeModel2D modelTime2D) {
        this.axis       = axis;
        this.modelTime2D = modelTime2D;
        // The label takes its font from the axis tick labels and its stroke from the axis, so it
        // draws with the axis's own settings.
        label = axis.getEnvGfx().createLabel(axis.tickLabels.font,
                                                       axis.stroke);
        label.clip = true;
        label.padX = 150;
        label.padY = 150;
    }

    /** Returns the width and height for the label. */
    public Size getPreferredSize() {
        // With no format there is nothing to measure, so an empty size is returned.
        if (dateformat == null) return new Size();
        label.setLineWidth(-1);
        // Measuring overwrites the label text with the prototype; callers that then paint must set
        // their own text again.
        label.setText(dateformat.getPrototype());
        return label.getPreferredSize();
    }

    /**
     * Draws the labels.
     * @param g graphics to draw on
     * @param tfsize offset of the label from the plot area
     * @param value start value of the label interval
     * @param deltaV width of the label interval
     * @param mode 1 colorizes weekends if holiday colorizing is enabled
     */
    public void paint(ICGraphics g, Size tfsize, double value, double deltaV, int mode) {

        double pos1, pos2;
        // For direction 0, pos1 is the interval start; otherwise the ends are swapped. For
        // example, value 1000 and deltaV 500 give pos1 1500 and pos2 1000.
        if (axis.direction == 0) {
            pos1 = value;
            pos2 = value+deltaV;
        }
        else {
            pos1 = value+deltaV;
            pos2 = value;
        }

        // For units 5, 6 and 7 the value is moved to the interval midpoint. For example, 0 with
        // deltaV 86400000 becomes 43200000. That midpoint is the value formatted and tested for
        // weekdays below.
        switch (dateformat.getDateUnit()) {
        case 5:
        case 6:
        case 7:
            value = value+(deltaV)/2;
        }

        ICInsets di = new ICInsets();
        // The size is taken from the prototype text, so every label band has the same thickness
        // regardless of its own text.
        Size s = getPreferredSize();

        // Orders outside the listed codes leave di as freshly constructed insets.
        switch(axis.getAxisOrder()) {
            case  0:
            case  3:
            case  4:
            case  7:
            case  8:
            // These orders place the band above the plot area, offset by tfsize.cy. The scaled
            // ends are clamped to the plot area's horizontal extent.
            di.left   = Math.max(axis.scale(pos1), axis.plotAreaD.left);
            di.right  = Math.min(axis.scale(pos2), axis.plotAreaD.right);
            di.top    = axis.plotAreaD.top-s.cy-tfsize.cy;
            di.bottom = di.top+s.cy;
            break;

            case 1:
            case 2:
            case 5:
            case 6:
            case 9:
            di.left   = Math.max(axis.scale(pos1), axis.plotAreaD.left);
            di.right  = Math.min(axis.scale(pos2), axis.plotAreaD.right);
            // These orders start the band tfsize.cy below the plot area's bottom edge.
            di.top    = axis.plotAreaD.bottom+tfsize.cy;
            di.bottom = di.top+s.cy;
            break;

            // vertical axis 
            case 20:
            case 23:
            case 24:
            case 27:
            case 28:
            // These orders place the label column to the right of the plot area, clamped to its
            // vertical extent.
            di.left   = axis.plotAreaD.right+tfsize.cx;
            di.right  = di.left+s.cx;
            di.top    = Math.max(axis.scale(pos1), axis.plotAreaD.top);
            di.bottom = Math.min(axis.scale(pos2), axis.plotAreaD.bottom);
            break;

            case 21:
            case 22:
            case 25:
            case 26:
            case 29:

            // These orders place the label column to the left of the plot area, ending tfsize.cx
            // before its left edge.
            di.left   = axis.plotAreaD.left-s.cx-tfsize.cx;
            di.right  = di.left+s.cx;
            di.top    = Math.max(axis.scale(pos1), axis.plotAreaD.top);
            di.bottom = Math.min(axis.scale(pos2), axis.plotAreaD.bottom);
            break;

        }

            // Unit 8 draws no text. It paints an empty label to fill the rectangle, then switches
            // the label's paint to the bar colour. That style and colour index stay on the label
            // after paint returns.
            if (dateformat.getDateUnit() == 8) {
            ICDate dc = new ICDate();
            label.paint.style = -2;
            label.paint.colorIndex = 1;
            label.setText("");
            label.paint(g,di);
            label.paint.style =0;
            label.paint.colorIndex = 18;

            // bar offsets in milliseconds: 9h, 12h, 13h, 15h, 18h
            if (dc.isDay(value,6)) {
                // Horizontal orders change only left and right, so the bars keep the band's top
                // and bottom. Vertical orders change only top and bottom, measured from pos2, with
                // the later offset giving the top edge.
                g.use( label.stroke, label.paint);

                switch(axis.getAxisOrder()) {
                    case  0:
                    case  1:
                    case  2:
                    case  3:
                    case  4:
                    case  5:
                    case  6:
                    case  7:
                    case  8:
                    case  9:
                    di.left   = Math.max(axis.scale(pos1+3.24E07), axis.plotAreaD.left);
                    di.right  = Math.min(axis.scale(pos1+4.32E07), axis.plotAreaD.right);
                    break;

                    case  20:
                    case  21:
                    case  22:
                    case  23:
                    case  24:
                    case  25:
                    case  26:
                    case  27:
                    case  28:
                    case  29:
                    di.top  = Math.max(axis.scale(pos2+4.32E07), axis.plotAreaD.top);
                    di.bottom   = Math.min(axis.scale(pos2+3.24E07), axis.plotAreaD.bottom);
                    break;
                }

                // First bar of this branch: 9h to 12h after pos1. The second bar below spans 13h
                // to 15h.
                g.fillRect(di);

                switch(axis.getAxisOrder()) {
                    case  0:
                    case  1:
                    case  2:
                    case  3:
                    case  4:
                    case  5:
                    case  6:
                    case  7:
                    case  8:
                    case  9:
                    di.left   = Math.max(axis.scale(pos1+4.68E07), axis.plotAreaD.left);
                    di.right  = Math.min(axis.scale(pos1+5.4E07), axis.plotAreaD.right);
                    break;

                    case  20:
                    case  21:
                    case  22:
                    case  23:
                    case  24:
                    case  25:
                    case  26:
                    case  27:
                    case  28:
                    case  29:
                    di.top  = Math.max(axis.scale(pos2+5.4E07), axis.plotAreaD.top);
                    di.bottom   = Math.min(axis.scale(pos2+4.68E07), axis.plotAreaD.bottom);
                    break;
                }
                g.fillRect(di);
            }
            else if (dc.isSaturday(value) || dc.isSunday(value)) {
                ;
            }
            else {

                g.use( label.stroke, label.paint);

                switch(axis.getAxisOrder()) {
                    case  0:
                    case  1:
                    case  2:
                    case  3:
                    case  4:
                    case  5:
                    case  6:
                    case  7:
                    case  8:
                    case  9:
                    di.left   = Math.max(axis.scale(pos1+3.24E07), axis.plotAreaD.left);
                    di.right  = Math.min(axis.scale(pos1+4.32E07), axis.plotAreaD.right);
                    break;

                    case  20:
                    case  21:
                    case  22:
                    case  23:
                    case  24:
                    case  25:
                    case  26:
                    case  27:
                    case  28:
                    case  29:
                    di.top  = Math.max(axis.scale(pos2+4.32E07), axis.plotAreaD.top);
                    di.bottom   = Math.min(axis.scale(pos2+3.24E07), axis.plotAreaD.bottom);
                    break;
                }
                g.fillRect(di);


                switch(axis.getAxisOrder()) {
                    case  0:
                    case  1:
                    case  2:
                    case  3:
                    case  4:
                    case  5:
                    case  6:
                    case  7:
                    case  8:
                    case  9:
                    di.left   = Math.max(axis.scale(pos1+4.68E07), axis.plotAreaD.left);
                    // On other days the afternoon bar runs to 18h, not 15h.
                    di.right  = Math.min(axis.scale(pos1+6.48E07), axis.plotAreaD.right);
                    break;

                    case  20:
                    case  21:
                    case  22:
                    case  23:
                    case  24:
                    case  25:
                    case  26:
                    case  27:
                    case  28:
                    case  29:
                    di.top  = Math.max(axis.scale(pos2+6.48E07), axis.plotAreaD.top);
                    di.bottom   = Math.min(axis.scale(pos2+4.68E07), axis.plotAreaD.bottom);
                    break;
                }

                g.fillRect(di);
                }
            }
            else {
            // A rectangle clamped to zero or negative width or height lies outside the plot area,
            // so nothing is drawn for it.
            if (di.right-di.left > 0 && di.bottom-di.top > 0) {
                ICPaint o=label.paint;
                ICDate dc = new ICDate();

                // Weekend colouring needs all three: the model flag, mode 1 and date unit 4.
                // PAINT_SATURDAY and PAINT_SUNDAY must already be created by initObjects.
                if (this.modelTime2D.colorizeHolidays && mode==1) {
                    switch (dateformat.getDateUnit()) {
                        case 4:
                            if (dc.isSaturday(value)) label.paint = PAINT_SATURDAY;
                            else if (dc.isSunday(value)) label.paint = PAINT_SUNDAY;
                            break;
                    }
                }

                // The text is set only after getPreferredSize has run, because that call leaves
                // the prototype text in the label.
                label.setText(dateformat.getFormatedString(value));

                label.paint(g,di);

                // The original paint is restored only on Saturday or Sunday, which are the only
                // cases where it was replaced.
                if (this.modelTime2D.colorizeHolidays && mode==1) {
                    switch (dateformat.getDateUnit()) {
                        case 4:
                            if (dc.isSaturday(value) || dc.isSunday(value))
                                label.paint = o;
                            break;
                    }
                }

              // For units 5, 6 and 7 a short tick three logical units long is drawn at the centre
              // of the edge facing the plot area. That is the bottom edge above the plot, the top
              // edge below it, the left edge to its right and the right edge to its left.
              g.use(label.stroke);
              switch (dateformat.getDateUnit()) {
                    case 5:
                    case 6:
                    case 7:
                        switch(axis.getAxisOrder()) {
                            case  0:
                            case  3:
                            case  4:
                            case  7:
                            case  8:

                            g.drawLine(di.getCenterX(), di.bottom-g.toLog(3), di.getCenterX(), di.bottom);
                            break;

                            case  1:
                            case  2:
                            case  5:
                            case  6:
                            case  9:

                            g.drawLine(di.getCenterX(), di.top,di.getCenterX(), di.top+g.toLog(3));
                            break;

                            case  20:
                            case  23:
                            case  24:
                            case  27:
                            case  28:

                            g.drawLine(di.left, di.getCenterY(), di.left+g.toLog(3), di.getCenterY());
                            break;

                            case  21:
                            case  22:
                            case  25:
                            case  26:
                            case  29:
                            g.drawLine(di.right-g.toLog(3), di.getCenterY(), di.right,di.getCenterY());
                            break;
                        }
                            break;
                }
            }
        }
    }
    /**
     * The null checks mean repeated calls keep the first paints created, even when a different
     * environment is passed.
     */
    public static  void initObjects(ICGfxEnvironment env) {
      if (PAINT_SATURDAY == null) PAINT_SATURDAY = env.createPaint(0, 18, 18);
      if (PAINT_SUNDAY   == null) PAINT_SUNDAY   = env.createPaint(0, 3, 3);
    }
}
