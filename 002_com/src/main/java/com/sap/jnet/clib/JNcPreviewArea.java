/*
 * Builds a Swing print preview that cuts a client-supplied diagram into printer pages, shows those
 * pages zoomed on screen, and sends them to a PrinterJob. JNcPreviewArea holds the shared state:
 * zoom, user scale, page counts, orientation, printer job, page format and request attributes. The
 * nested PreviewPanel reads and rewrites that state, while ButtonPanel and BottomButtonPanel hold
 * the controls, which this area listens to. Most control changes run the same sequence:
 * calcMetrics recomputes the page size, page counts and per-page size tables, setSizeForZoom
 * resizes the panel, then a repaint follows. The PreviewPanel constructor must run before
 * ButtonPanel, because it fills the printer job and print service list that ButtonPanel reads.
 * Printing builds a Book whose pages are painted by the same paintPageDecos routine as the screen.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetException;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGBorder;
import com.sap.jnet.u.g.UGNode;
import com.sap.jnet.u.g.UGSnapGrid;
import com.sap.jnet.u.g.UGText;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.g.c.UGCScalePanel;
import com.sap.jnet.u.g.c.UGCTextField;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.geom.AffineTransform;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Scroll pane whose viewport shows the PreviewPanel. It is the ActionListener for the orientation
 * buttons, both scale panels, the page count fields and the print buttons, and the ItemListener
 * for the page-number and snap-grid check boxes.
 */
class JNcPreviewArea extends JScrollPane implements ActionListener, ItemListener {
    private static final boolean CPRO_PRINT = true;

    ButtonPanel bp;
    PreviewPanel pp;
    BottomButtonPanel bbp;
    
    /**
     * zoom only changes the on-screen size, whereas user_scale enlarges the diagram itself and so
     * changes page counts and printed output; e.g. user_scale 2 on a 1000 point wide graph needs
     * about 2000 points of pages.
     */
    double zoom = 1.00;
    double user_scale = 1.00;
    /**
     * Upper bound for user_scale. calcMaxScale resets it to 10 and lowers it in snap-grid mode.
     */
    double scaleMax = 10.00;        // Maximum Scale
    
    /**
     * Page columns and rows, 0 until calcMetrics sets them. The ceiling division there makes them
     * at least 1, and grid mode then replaces them with the lengths of the page size tables.
     */
    int qPagesHorz = 0;
    int qPagesVert = 0;
    
    boolean bPortrait = true;
    boolean bPageNumbers = true;
    /**
     * Grid mode cuts pages on snap lines; it can only be switched on when the client supplied a
     * snap grid.
     */
    boolean bGrid = false;      // snap to grid
    
    /**
     * Unscaled diagram size from the client; every page calculation multiplies it by user_scale.
     */
    private Dimension dimGraph_;
    private UGSnapGrid snap_ = null;
    boolean bDrawSnap_ = false;

    /**
     * Built at the end of the constructor, once all panels exist.
     */
    Action actionHandler_;
    
    /**
     * Filled by the PreviewPanel constructor. ButtonPanel indexes it with the printer combo's
     * selected index, so the combo items must stay in the same order.
     */
    private PrintService[] prtServiceList;
    /**
     * Media sizes of the currently selected printer; the page size combo lists them in the same
     * order, and its selected index is used to look them up.
     */
    private List mediaSizeNameList;
    
    /**
     * printPage_ is changed in place by calcMetrics, doPrint and page size selection, so each of
     * them sees the others' paper settings.
     */
    private PrinterJob printJob_ = null;
    private PageFormat printPage_ = null;
    private PrintRequestAttributeSet printReqAttr_ = null;
    
    /**
     * Imageable width and height of one page in points, after orientation, as set by calcMetrics.
     */
    private double wdPageMax_ = 0;
    private double htPageMax_ = 0;

    /**
     * Margin in points kept on each paper edge; calcMetrics insets the imageable area by it, and
     * the unsplit print path shifts the chart by it.
     */
    private static final int SZ_BORDER = 28;

    private JNcPreviewFrame.Client client_ = null;
     
    // -----------------------------------------------------------------------
    
    JNcPreviewArea(JNet jnet, JNcPreviewFrame.Client client) {
        // The client values below must be copied before PreviewPanel is built, since its
        // constructor reads dimGraph_ and snap_ and calls calcMetrics, which reads bPortrait.
        super();
        client_ = client;
        dimGraph_ = client_.getPreviewSize();
        bPortrait = ! client_.isLandscape();
        snap_ = client_.getPreviewGrid();
        bGrid = (snap_ != null);
        // Sets printJob_ as a side effect; when JNet gives no printer job it returns early and
        // leaves printJob_ null, which the next line turns into an exception.
        pp = new PreviewPanel(this, jnet, client_);
        if (printJob_ == null) throw new JNetException("");
        setViewportView(pp);
        // Must follow pp: the button panel reads prtServiceList, printJob_, the page counts,
        // user_scale and scaleMax that pp's constructor computed.
        bp = new ButtonPanel (this, jnet, this);
        bbp = new BottomButtonPanel (this, jnet, this);


        // set states of buttons, check boxes and such
        if (bPortrait)
            bp.rbPortrait.setSelected(true);
        else
            bp.rbLandscape.setSelected(true);            
        // setSelected on a check box whose listener is this area fires itemStateChanged when the
        // state really changes, so ticking the boxes here also runs the same updates a user click
        // would.
        bp.cbPageNumbers.setSelected(bPageNumbers);
        bp.cbGrid.setSelected(bGrid);

        // Without a snap grid the grid box stays unticked and disabled. With one, grid mode is
        // active from the start and the page counts follow the grid cuts, so they cannot be typed.
        if (!bGrid)
            bp.cbGrid.setEnabled(false);
        else {
            // disable number of pages fields if Snap Grid mode active
            // (as the number of pages is then unique)
            bp.tfPagesHorz.setEnabled(false);
            bp.tfPagesVert.setEnabled(false);
        }
        
        // With header or footer, paintPageDecos never draws page numbers, so that option is
        // disabled. Header, footer or leadings also rule out grid mode here.
        if (pp.haveHeaderOrFooter_)
            bp.cbPageNumbers.setEnabled(false);
        if (pp.haveHeaderOrFooter_ || pp.htLeading_ > 0 || pp.wdLeading_ > 0)
            bp.cbGrid.setEnabled(false);

        actionHandler_ = new JNcPreviewAreaClosure(this);

    }
    
    // -----------------------------------------------------------------------
    
    private int readNumPages(boolean bHorz) {
        // Parses the page count typed in the chosen field. Text that U.parseInt cannot read falls
        // back to the current count, and zero or negative values become 1; e.g. "-2" gives 1.
        int n;
        JTextField tf = (bHorz ? bp.tfPagesHorz : bp.tfPagesVert);
        int nDflt = (bHorz ? qPagesHorz : qPagesVert);
        n = U.parseInt(tf.getText(), nDflt);
        n = (n > 0 ? n : 1);
        return n;
    }
    
    /**
     * calcMetrics clamps the new scale to scaleMax and recomputes pages before the panel is
     * resized and repainted.
     */
    final void newUserScale(double aScale) {
        user_scale = aScale;
        pp.calcMetrics();
        pp.setSizeForZoom();
        repaint();
    }

    /**
     * Dispatches on the event source. Orientation and scale changes recompute pages, zoom only
     * resizes, typed page counts are turned into a user scale, and the buttons print or close.
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src.equals(bp.rbPortrait)) {
            bPortrait = true;
            pp.calcMetrics();
            pp.setSizeForZoom();
            repaint();
        } else if (src.equals(bp.rbLandscape)) {
            bPortrait = false;
            pp.calcMetrics();
            pp.setSizeForZoom();
            repaint();
        } else if (src.equals(bp.cZoom)) {
             // Zoom leaves the page layout unchanged, so only the preferred size is recomputed,
             // not calcMetrics.
             zoom = bp.cZoom.getValue();
             pp.setSizeForZoom();
             repaint();
        } else if (src.equals(bp.cScale)){
            newUserScale( bp.cScale.getValue() );
            
        } else if (src.equals(bp.tfPagesHorz)) {
            // The value typed in the field is compared with the count calcMetrics computed last.
            int n = readNumPages(true);         
            // The scale is chosen so that n full pages span the scaled graph width. For example,
            // with wdPageMax_ 539, n 2 and a graph width of 1000, user_scale is 1.078, giving 1078
            // points, which calcMetrics rounds to (1078+538)/539 = 2 pages.
            if (n != qPagesHorz) {
                // number of pages from user input is different
                // to max calcMetrics numbers of pages (from graph width / page size):
                // scale down or up to match page number wanted by the user
                
                // enlarge/shrink the picture
                user_scale = (pp.getWidthForPage(-1, true) * n) / (double)dimGraph_.width;
                // calcMetrics may clamp the scale to scaleMax, so the final count can differ from
                // n; the field then shows the computed count.
                pp.calcMetrics();       // additional side effect: fill in bp.tfPagesHorz/Vert again 
                                        // (overwrites numbers typed by user with correct ones)
                pp.setSizeForZoom();
                pp.repaint();
            }
            else
                // calcMetrics decided for same number of pages as wanted by the user:
                // make sure page number field shows the correct value
                bp.tfPagesHorz.setText(Integer.toString(qPagesHorz));
        } else if (src.equals(bp.tfPagesVert)) {
            // Same as the horizontal case, using the full page height per row.
            int n = readNumPages(false);
            if (n != qPagesVert) {
                // For example, with htPageMax_ 786, n 3 and a graph height of 1000, user_scale is
                // 2.358.
                user_scale = (pp.getHeightForPage(-1, true) * n) / (double)dimGraph_.height;
                pp.calcMetrics();
                pp.setSizeForZoom();
                pp.repaint();
            }
            else
                bp.tfPagesVert.setText(Integer.toString(qPagesVert));
        } else if (src.equals(bbp.btnPrintIm)) {
            // print immediately: no PrinterDialog here
            try {
                // The button is disabled for the whole print so repeated clicks do nothing. The
                // finally block re-enables it even after a failure or after the frame was
                // disposed.
                setButtonEnabled(bbp.btnPrintIm, false);
                pp.doPrint(false);
                if (client_.getCloseOnPrint())
                    disposeFrame();
            } catch (Exception ex) {
                // Any failure is traced and closes the preview rather than leaving it
                // half-printed.
                UTrace.dump(ex, "Print from Preview");
                disposeFrame();
            } finally {
                setButtonEnabled(bbp.btnPrintIm, true);
            }

        } else if (src.equals(bbp.btnPrint)) {
          // Same as the immediate print, but doPrint(true) shows the printer dialog first and
          // prints only if it is confirmed.
          try {
            pp.doPrint(true);
            if (client_.getCloseOnPrint())
                disposeFrame();
          } catch (Exception ex) {
              UTrace.dump(ex, "Print from Preview");
              disposeFrame();
          }                

        } else if (src.equals(bbp.btnCancel)) {
            disposeFrame();
        }
    }


    /**
     * Applies the enabled flag to each component that UGC.getParents returns for the button; when
     * it returns null, nothing changes.
     */
    private static final void setButtonEnabled(JButton b, boolean bEnabled) {
        // to handle print button and repeating clicks on it
        Component[] p = UGC.getParents(b);
        if (p != null)
            for (int i = 0; i < p.length; i ++)
                p[i].setEnabled(bEnabled);
    }

    /**
     * The cast requires the area's window ancestor to be a JNcPreviewFrame.
     */
    private void disposeFrame() {
        ((JNcPreviewFrame) SwingUtilities.windowForComponent(this)).dispose();
    }
    
    /**
     * The page-number box only needs a repaint. The grid box changes how pages are cut, so it
     * needs a full recompute.
     */
    public void itemStateChanged(ItemEvent e) {
        Object src = e.getSource();
        if (src.equals(bp.cbPageNumbers)) {
            bPageNumbers = bp.cbPageNumbers.isSelected();
            pp.repaint();
        }else if (src.equals(bp.cbGrid)) {
            bGrid = bp.cbGrid.isSelected();
            pp.calcMetrics();
            pp.setSizeForZoom();
            pp.repaint();
            // This runs again after calcMetrics has refreshed wdPageMax_ and htPageMax_, so
            // scaleMax matches the current page before it is pushed to the scale panel.
            pp.calcMaxScale();
            bp.cScale.setMaxValue(scaleMax);
        // In grid mode the snap lines fix the page counts, so the count fields are locked.
        bp.tfPagesHorz.setEnabled(! bGrid);
        bp.tfPagesVert.setEnabled(! bGrid);
        }
    }
    
    // ======================================================================
    // definition of class PreviewPanel
    // ======================================================================

    static class PreviewPanel extends JPanel implements Printable {

        // --------------------------------------------------
        private JNet jnet_;
        /**
         * Supplies the diagram drawing, the header, footer and border components, and their sizes.
         */
        private JNcPreviewFrame.Client client_;

        /**
         * Printable origin and size of the page; its x and y are the origin of printed pages.
         */
        private Rectangle imageableArea_ = new Rectangle();
        /**
         * Per-column widths and per-row heights in scaled points, filled only in grid mode. When a
         * table is null, every page in that direction uses wdPageMax_ or htPageMax_.
         */
        private int[] szsHorz_=null, szsVert_=null;
        
        /**
         * Values from snap_.getMaxSnapDimension over the graph width and height, or -1 without a
         * snap grid; calcMaxScale uses them to limit the scale.
         */
        private int wdPageMaxSnap_ = -1, htPageMaxSnap_ = -1;
        
        /**
         * The leading width and height are the client's fixed strip at the graph's left or top.
         * paintPageDecos repeats that strip at the start of every later page column or row.
         */
        private boolean haveHeaderOrFooter_=false;
        private int htHeader_=0, htFooter_=0, wdLeading_=0, htLeading_=0;
        /**
         * One shared instance, returned and overwritten by each getTotalGraphSize call;
         * setSizeForZoom copies it before changing it.
         */
        private Dimension szTG__  = new Dimension();

        /**
         * Colour of the dashed page separation lines drawn on screen.
         */
        private Color colorLines_ = new Color(0,0,153); // blue
        
        /**
         * Dashes are 10 points on and 15 off.
         */
        private BasicStroke strokeLines_ = 
            new BasicStroke(1f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 
                            10f, new float[]{10f, 15f}
                            , 0f);
        
        /**
         * Owning area, whose fields hold the shared scale, page and printer state.
         */
        private final JNcPreviewArea previewArea;

        /**
         * Sets up the printer job, page format and paper size in the owning area, then computes
         * pages and picks a zoom that fits the screen.
         */
        PreviewPanel(JNcPreviewArea jnps, JNet aJnet, JNcPreviewFrame.Client client) {
            super();
            previewArea = jnps;
            jnet_ = aJnet;
            client_ = client;
            setAutoscrolls(true); // to enable synthetic mouse dragged events 
            // Printer job obtained from JNet.
            previewArea.printJob_ = jnet_.getPrinterJob(null);
            // The page format, attributes and service list stay null, and the area constructor
            // then throws.
            if (previewArea.printJob_ == null)
               return;  // no printer available

            // The printer's default page is the starting page format, before any page dialog.
            previewArea.printPage_ = previewArea.printJob_.defaultPage();
            
            // provide the imageable offset of SZ_BORDER to x, y by inserting the following request
            previewArea.printReqAttr_ = jnet_.getPrintRequestAttributes();
            // Every request made with these attributes carries this offset.
            previewArea.printReqAttr_.add(new JNcPreviewFrame.ImageableOffset(SZ_BORDER, SZ_BORDER));

            // check for page upfront
            if (client_.usePageDialog()) {
                // user wants to change the Page:
                // display PageDialog even for paper size/imageable Area change
                previewArea.printPage_ = previewArea.printJob_.pageDialog(previewArea.printPage_);
            }
            // correct Media Name (i.e. Paper size) if determinable from Printer 
            previewArea.prtServiceList = PrinterJob.lookupPrintServices();
            // The paper size is taken from the default media of the job's printer, when that media
            // is a named size.
            PrintService svc = previewArea.printJob_.getPrintService();
            if (svc != null) {
                Object objMed = svc.getDefaultAttributeValue(Media.class);
                // Other media values leave the default page's paper size as it was.
                if (objMed instanceof MediaSizeName) {
                    MediaSizeName mediaName = (MediaSizeName) objMed;
                    MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaName);
                    final float ptsPerInch = 72;       //  1 inch = 72 pt
                    // 25400 is the MediaSize.INCH unit, so the size comes in inches and times 72
                    // gives points; e.g. 8.5 x 11 inches becomes 612 x 792.
                    float[] size = mediaSize.getSize(25400);
                    Paper paper = previewArea.printPage_.getPaper();
                    paper.setSize(size[0]*ptsPerInch, size[1]*ptsPerInch);
                    previewArea.printPage_.setPaper(paper);
                }
            }

            //set Snap value to paint rest rectangle in preview window (if any)
            if (previewArea.snap_ != null) {
                // Both values are taken from the unscaled graph extents.
                wdPageMaxSnap_ = previewArea.snap_.getMaxSnapDimension(0, previewArea.dimGraph_.width, true);
                htPageMaxSnap_ = previewArea.snap_.getMaxSnapDimension(0, previewArea.dimGraph_.height, false);
            }
            
            // adjust the Preview to available Screen size
            calcMetrics();
            // Total size of all pages; setPreferredSize keeps the shared szTG__ instance until
            // setSizeForZoom replaces it.
            Dimension dz = getTotalGraphSize();
            setPreferredSize(dz);
            // The screen space left for the preview is worked out from the screen size.
            Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
            dimScreen.height -= 20 + 123;   // reserve space for task bar and 'Buttons' Panel
            dimScreen.width -= 21;
            // The zoom is picked so that the whole preview fits, taking the smaller of both ratios
            // with a floor of 0.2. Example: space 1259 x 657 and total 1200 x 1600 give min(1.05,
            // 0.41), so zoom 0.41. When the preview already fits, zoom stays 1.
            if (dz.width > dimScreen.width || dz.height > dimScreen.height) {
               // page doesn't fit in width and height
               // -> scaling is needed
                previewArea.zoom = Math.min(dimScreen.getWidth() / dz.getWidth() ,
                                  dimScreen.getHeight() / dz.getHeight());
                // The 0.2 floor keeps a huge graph from shrinking to a point; in that case the
                // preview scrolls.
                previewArea.zoom = Math.max(previewArea.zoom, 0.2);
                setSizeForZoom();
            }
        }

        // --------------------------------------------------
        private Dimension getTotalGraphSize() {
        // --------------------------------------------------
        // compute the total graphic size = diagram, leadings, header, footer (sum of displayed pages) 
        // result shall be at least as large as 1 page (see padding with max. page sizes at the end of method) 
            szTG__.setSize(previewArea.dimGraph_);

            //adjust the size with the leading areas width
            if (htLeading_ > 0 && previewArea.qPagesVert > 1)   // leading only if more than 1 line
                szTG__.height += (htLeading_ * (previewArea.qPagesVert -1));
            // Starts from the unscaled graph and adds one leading per extra column or row. For
            // example, wdLeading_ 40 with 3 columns adds 80. The user scale is applied later by
            // setSizeForZoom.
            if (wdLeading_ > 0 && previewArea.qPagesHorz > 1)
                szTG__.width += (wdLeading_ * (previewArea.qPagesHorz -1));

            // with header/footer: use the full page sizes
            if (haveHeaderOrFooter_) {
                // With header or footer every page carries them, so the total is whole pages:
                // count times full page size.
                szTG__.width = (int)(previewArea.wdPageMax_ * previewArea.qPagesHorz);
                szTG__.height = (int)(previewArea.htPageMax_ * previewArea.qPagesVert);
            }

            // The result is at least one full page plus one point in each direction, even for a
            // tiny graph.
            szTG__.width = Math.max(szTG__.width, (int)previewArea.wdPageMax_ + 1);
            szTG__.height = Math.max(szTG__.height, (int)previewArea.htPageMax_ + 1);
            // Callers get the shared instance; the next call overwrites it.
            return szTG__;
        }

        // --------------------------------------------------
        private void setSizeForZoom() {
        // --------------------------------------------------
        // adjust the size of Preview Area to new scale factors (or reset them) 
            Dimension d = new Dimension(getTotalGraphSize());

            // apply zoom + user scale on preview
            double dX = d.width * previewArea.zoom;
            // Every size is multiplied by zoom.
            double dY = d.height * previewArea.zoom;
            // With header or footer, getTotalGraphSize already counts whole pages, whose point
            // size does not grow with user_scale. Without them, a total of 1000 x 700 at zoom 0.5
            // and user_scale 2 gives 1000 x 700.
            if (!haveHeaderOrFooter_) {
                // user scale only applies without header/footer
                dX *= previewArea.user_scale;
                dY *= previewArea.user_scale;
            }
            // Dimension.setSize(double, double) rounds both values up to whole pixels.
            d.setSize(dX, dY);
            this.setPreferredSize(d);
            // Revalidation is skipped while the panel is not yet shown, such as during
            // construction.
            if (this.isVisible())
                this.revalidate();
        }
        
        // --------------------------------------------------
        public void paintComponent(Graphics g) {
        // --------------------------------------------------
        // Paint screen Preview
            try {
                Graphics2D g2 = (Graphics2D) g;
                // Sets the UG graphics properties that mark this as screen drawing of this
                // component.
                UG.setGraphicsProperty(g2, UG.GP_COMPONENT, this);
                UG.setGraphicsProperty(g2, UG.GP_APP_CONTEXT, JNet.DrawingContext.values[2]);
                UG.setGraphicsProperty(g2, UG.GP_TREE_MAY_OVERWRITE_CLIP, Boolean.TRUE);
                // The visible part is cleared to white before drawing, since the pages do not
                // cover the whole panel.
                setBackground(Color.white);
                g.setColor(getBackground());
                Rectangle ir = getVisibleRect();      // Fill visible Display Area
                g.fillRect(ir.x, ir.y, ir.width, ir.height);

                // paintPageDecos scales g2 by zoom, so the transform is restored afterwards for
                // Swing's remaining painting.
                AffineTransform oldTransform = g2.getTransform();

                // pIdx -1 paints all pages.
                paintPageDecos((Graphics2D)g, false, -1);

                // Exceptions and Errors from painting go to jnet_.handleException instead of
                // escaping into Swing's paint cycle.
                g2.setTransform(oldTransform);

            } catch (Exception e) { jnet_.handleException(e);
            } catch (Error e)     { jnet_.handleException(e);   }
        }

        // --------------------------------------------------
        private void drawLines(Graphics g) {
        // --------------------------------------------------
        // draw page border/separation lines in non marginal area
            Graphics2D g2 = (Graphics2D) g;
            // Colour and stroke are saved here and restored at the end, because the caller keeps
            // drawing with g.
            Color oldColor = g.getColor();
            g.setColor(colorLines_);
            
            java.awt.Stroke oldStroke = g2.getStroke();          
            g2.setStroke(strokeLines_);

            // g is already scaled by zoom, so the panel size is divided by zoom to stay in page
            // units. Lines stop at whichever is shorter: the paged area or the panel.
            double pagedDw = Math.min(getAllPagesWidth(true), 
                                      getWidth() / previewArea.zoom);
            double pagedDh = Math.min(getAllPagesHeight(true), 
                                      getHeight() / previewArea.zoom);
            // In right-to-left layouts the columns are mirrored about the panel width.
            boolean isRtlComponent = UGC.isRTL(this);
            int width = (int)(getWidth() / previewArea.zoom);

            // Vertical Lines
            for (int npage = 0, x2=0; npage < previewArea.qPagesHorz; npage++) {
                // x2 is the right edge of column npage. For example, with two columns of 539,
                // lines are drawn at 539 and 1078.
                x2 += (int)getWidthForPage(npage, true);
                // Edges beyond the paged width are not drawn, and neither is any later column.
                if (x2 > pagedDw) 
                    break;
                if (isRtlComponent) {
                    g.drawLine(width - x2, 0,
                               width - x2, (int)pagedDh);
                } else {
                    g.drawLine(x2, 0, 
                               x2, (int)pagedDh);
                }
            }
            // Horizontal Lines
            for (int npage=0, y2=0; npage < previewArea.qPagesVert; npage++) {
                // The row height is looked up through the first page of that row, because
                // getHeightForPage derives the row by dividing by qPagesHorz.
                y2 += (int)getHeightForPage(npage*previewArea.qPagesHorz, true);
                // Rows starting at or below the panel bottom end the loop.
                if (y2 >= getHeight() / previewArea.zoom) 
                    break;
                if (isRtlComponent) {
                    g.drawLine(width, y2,
                               width - (int)pagedDw, y2);
                } else {
                    g.drawLine(0, y2, 
                               (int)pagedDw, y2);
                }
            }
            
            // restore Object properties
            g2.setStroke(oldStroke);
            // Restores the colour saved at the start.
            g2.setColor(oldColor);
        }
        
        // --------------------------------------------------
        // Implementation of the Interface Printable
        // --------------------------------------------------
        public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
        // --------------------------------------------------
            Graphics2D g2 = (Graphics2D) g;
            // Marks the graphics as print drawing for UG and sets UG property flags depending on
            // U.getJavaVersion(2).
            UG.setGraphicsProperty(g2, UG.GP_APP_CONTEXT, JNet.DrawingContext.values[3]);
            if (U.getJavaVersion(2) < 13)
                UG.setGraphicsProperty(g2, UG.GP_CLIPPING_BUG, Boolean.TRUE);
            UG.setGraphicsProperty(g2, UG.GP_ALPHA_BUG, Boolean.TRUE);
            if (U.getJavaVersion(2) < 16)
                UG.setGraphicsProperty(g2, UG.GP_TEXTURE_BUG, Boolean.TRUE);
            UG.setGraphicsProperty(g2, UG.GP_TREE_MAY_OVERWRITE_CLIP, Boolean.TRUE);

            // Page indices start at 0, so with 2 x 3 pages indices 0 to 5 exist and 6 ends the
            // job.
            if (pageIndex > previewArea.qPagesHorz*previewArea.qPagesVert-1)
                return Printable.NO_SUCH_PAGE;

            //  imageable area of the page
            g.clipRect((int)pf.getImageableX(), (int)pf.getImageableY(),
                       (int)pf.getImageableWidth(), (int)pf.getImageableHeight());

            // translate page origin to the x,y of the pageIndex
            double dx = getXForPage(pageIndex,true);
            // Right-to-left mirrors the page position. For example, with total width 1000,
            // user_scale 1 and page width 539, page 0 gets dx = 1000 - 0 - 539 = 461.
            if (UGC.isRTL(this)) {
                dx = getTotalGraphSize().width * previewArea.user_scale - dx - getWidthForPage(pageIndex, true);
            }
            double dy = getYForPage(pageIndex,true);
            g2.translate(-dx, -dy);
            
            RenderingHints hints;
            // Optional rendering hints from the client apply to printing only.
            if ((hints = client_.getPrinterRenderingHints()) != null) {
                g2.addRenderingHints(hints);
            }

            // The same routine as the screen, limited to this page.
            paintPageDecos((Graphics2D)g, true, pageIndex);
            
            return Printable.PAGE_EXISTS;
        }
    
        // --------------------------------------------------
        private void drawPreview_(Graphics2D g2, int nPage, boolean is_print_mode,
                                  double xDst, double yDst, 
                                  int xSrc, int ySrc, int width, int height) {
        // --------------------------------------------------
        // paints a clipped section of the graph at the given destination
            Shape oldShape = g2.getClip();
            // Transform and clip are saved and restored, so each section starts from the caller's
            // state.
            AffineTransform oldAT = g2.getTransform();
            
            // The client draws the whole graph, so the clip picks out the source section and the
            // translation shifts it by the leadings that precede it on paper.
            g2.translate(xDst, yDst);
            // The clip is set before scaling, so the source rectangle is in scaled points.
            g2.clipRect(xSrc, ySrc, width, height);
            g2.scale(previewArea.user_scale, previewArea.user_scale);
            // nPage is passed so the client knows which page is drawn.
            client_.drawPreview(g2, nPage, is_print_mode);

            g2.setTransform(oldAT);
            g2.setClip(oldShape);
        }
        
        
        // --------------------------------------------------
        private void paintPageDecos(Graphics2D g2, boolean is_print_mode, final int pIdx /*-1: all pages*/) {
        // --------------------------------------------------
        // paint graph, header/footer, borders and numbering
            
            final int x0 = is_print_mode? imageableArea_.x : 0;      // origin of the printable area 
            // On paper, drawing starts at the imageable origin; on screen it starts at 0.
            final int y0 = is_print_mode? imageableArea_.y : 0;
            // pIdx -1 covers every page, from 0 to qPagesHorz*qPagesVert; otherwise only pIdx is
            // painted.
            final int ipSt = (pIdx >=0)? pIdx : 0;  // for all or only for a specific page
            final int ipEnd = (pIdx >=0)? pIdx +1: previewArea.qPagesHorz * previewArea.qPagesVert;
            
            // The transform before zoom, restored before page numbers because paintPageNumbers
            // applies zoom itself.
            AffineTransform savedTransform = g2.getTransform();
            if (!is_print_mode)
                g2.scale(previewArea.zoom, previewArea.zoom);
            
            // Headers and footers come first, one per page, at the page's paged position and full
            // page width.
            if (haveHeaderOrFooter_ ) {
                for (int ip = ipSt; ip < ipEnd; ip++) {
                  // On paper, print() has already shifted the page to the origin, so x0 plus the
                  // paged x lands inside the imageable area.
                  double xPage = x0 + getXForPage(ip,true);
                  double yPage = y0 + getYForPage(ip,true);
                  double dWidth = getWidthForPage(ip,true);

                  // Component 1 is the header and 2 the footer, for page ip; pages without one get
                  // null and are skipped.
                  UGNode n = (UGNode)client_.getPrintComponent(1, ip);    // header
                  if (n!= null) {
                      n.setBounds((int)xPage, (int)yPage, (int)dWidth, htHeader_);
                      n.draw(g2); // print header
                  }

                  n = (UGNode)client_.getPrintComponent(2, ip);    // footer
                  if (n!= null) {
                      // The footer's bottom edge meets the bottom of the page height.
                      n.setBounds((int)xPage, (int)(yPage + getHeightForPage(ip,true) - htFooter_), (int)dWidth, htFooter_);
                      n.draw(g2); // print footer
                  }
                }
            } 

            // Clip and transform are restored after the graph is drawn, because translate and
            // scale below change them.
            Shape oldShape = g2.getClip();
            AffineTransform oldTransform = g2.getTransform();
            // With no header, footer or leadings, the graph is drawn once as a whole. On paper,
            // the clip and translation set in print() show only the current page.
            if (!haveHeaderOrFooter_ && htLeading_<=0 && wdLeading_<=0) {
                // SZ_BORDER matches the imageable origin that calcMetrics sets.
                if (is_print_mode)
                    g2.translate( SZ_BORDER, SZ_BORDER);  // paint chart in page origin + margin
                g2.scale(previewArea.user_scale, previewArea.user_scale);
                client_.drawPreview(g2, pIdx, is_print_mode);
                // Component 0 is the border, drawn round the whole graph; its size is unscaled but
                // lies under the user scale.
                UGBorder bdr = (UGBorder)client_.getPrintComponent(0, -1);    // border
                if (bdr != null) {
                    bdr.draw(g2,new Point(0,0), getTotalGraphSize());
                }
            } else {    
                // with header/footer or leadings: each page is painted separately
                int ipPage,x,y;
                double xPage, yPage;
                // x is the column and y the row; e.g. with 3 columns, page 4 is column 1, row 1.
                for (int ip = ipSt; ip < ipEnd; ip++) {
                    ipPage = ip;
                    x = ipPage % previewArea.qPagesHorz;
                    y = ipPage / previewArea.qPagesHorz;
                    // Each earlier column adds a repeated leading column, so this page's graph
                    // section moves right by x leading widths.
                    xPage = x0 + (x * (wdLeading_* previewArea.user_scale));
                    // Graph sections start below the header.
                    yPage = y0 + htHeader_;
                    // Without header or footer, the difference of paged and source y plus one
                    // leading equals y leadings; e.g. row 2 moves down by 2·htLeading_·user_scale.
                    if (y > 0)
                        yPage += getYForPage(ip,true) - getYForPage(ip,false)
                                 + (htLeading_* previewArea.user_scale);

                    //leading column: paint width 0->wSpace
                    if (wdLeading_ > 0 && x > 0) {
                        // The graph's leading column, source x from 0, is copied beside this
                        // page's rows at the page's left edge.
                        drawPreview_(g2, ip, is_print_mode
                                        , x0+getXForPage(ip,true), yPage, 
                                        0, (int)getYForPage(ip,false),
                                        (int)(wdLeading_* previewArea.user_scale),
                                        (int)getHeightForPage(ip,false));       
                    }
                    //leading line: paint height 0->hSpace
                    if (htLeading_ > 0 && y > 0) {
                        // The graph's leading row, source y from 0, is copied above this page's
                        // columns at the page's top.
                        drawPreview_(g2, ip, is_print_mode
                                        , xPage, y0+getYForPage(ip,true)+htHeader_, 
                                        (int)getXForPage(ip,false), 0,
                                        (int)getWidthForPage(ip,false),
                                        (int)(htLeading_* previewArea.user_scale));     
                    }
                    // The corner where both leadings meet is copied from the graph's own top left
                    // corner, so it is not left blank.
                    if (wdLeading_ > 0 && htLeading_ > 0 && x > 0 && y > 0) {
                        drawPreview_(g2, ip, is_print_mode
                                        , x0+getXForPage(ip,true), y0+getYForPage(ip,true)+htHeader_, 
                                        0, 0,
                                        (int)(wdLeading_* previewArea.user_scale),
                                        (int)(htLeading_* previewArea.user_scale));     
                    }

                    // now draw section of page
                    drawPreview_(g2, ip, is_print_mode, 
                                 xPage, yPage, 
                                 (int)getXForPage(ip,false), 
                                 (int)getYForPage(ip,false), 
                                 (int)getWidthForPage(ip,false), 
                                 (int)getHeightForPage(ip,false)
                                 );

                    // paint page border if requested
                    UGBorder bdr = (UGBorder)client_.getPrintComponent(0, -1);    // border
                    // Each page gets its own border round its section, leadings included.
                    if (bdr!= null) {
                        Point   pos  = new Point((int)(x0 + getXForPage(ip,true)), 
                                                 (int)(y0 + getYForPage(ip,true) + htHeader_));
                        Dimension sz = new Dimension((int)getWidthForPage(ip,false), 
                                                     (int)getHeightForPage(ip,false));
                        // shift the size to be sure the page border shows the last shape shadow
                        int thickness = (bdr.getThickness()+1)/2;
                        // Only the last column is widened, so shadows at the graph's right edge
                        // stay inside the border.
                        if(x +1 == previewArea.qPagesHorz) 
                            sz.width += thickness;    // last page: enlarge to clip right shadow
                        // Pages with header or footer are always cut at the footer, so each of
                        // them is extended as well.
                        if (y+1 == previewArea.qPagesVert || haveHeaderOrFooter_) 
                            sz.height += thickness;  // header/last page: enlarge to clip bottom shadow
                        // Later rows and columns also cover the repeated leading above or before
                        // them.
                        if (y>0)    // clip top shape shadow
                            sz.height += htLeading_* previewArea.user_scale;
                        if (x>0)    // clip left shape shadow
                            sz.width += wdLeading_* previewArea.user_scale;
                        bdr.draw(g2, pos, sz);
                    }
                }
            }
            // Restores the clip and transform saved before the graph was drawn.
            g2.setTransform(oldTransform);
            g2.setClip(oldShape);


            // Separation lines are a screen aid only and are not printed.
            if (!is_print_mode)
                drawLines(g2);

            // paint page numbers if requested
            if (!haveHeaderOrFooter_ && (!is_print_mode || previewArea.bPageNumbers)) { 
                // Back to the transform before zoom, because paintPageNumbers scales by zoom on
                // screen itself.
                g2.setTransform(savedTransform);
                paintPageNumbers(g2, is_print_mode, pIdx);
            }
        }

        // --------------------------------------------------
        private void paintPageNumbers(Graphics2D g2, boolean is_print_mode, final int nPage /*-1: all or page index*/) {
        // --------------------------------------------------
            AffineTransform saveTransform = null;
            // Printing, or a ticked box, gives small numbers in the page corner. Otherwise the
            // screen shows a large grey "page n" text in each page's centre.
            boolean bNumbersOnGrid = (is_print_mode || previewArea.bPageNumbers);   // small numbers in page corner?
            if (!is_print_mode) {
                saveTransform = g2.getTransform();
                // The numbers use page units, so on screen they scale with zoom like the pages.
                g2.scale(previewArea.zoom, previewArea.zoom);   // page number scaled w zoom
            }
            Color save_col = g2.getColor();

            g2.setColor(bNumbersOnGrid? Color.black : Color.gray);
            Font oldf = g2.getFont();
            // Corner numbers are 12 points plain; the centred screen label is 32 points bold.
            int siz = (bNumbersOnGrid? 12 : 32);
            Font f = new Font("Dialog", bNumbersOnGrid? Font.PLAIN : Font.BOLD , siz);
            g2.setFont(f);
            FontMetrics fm = g2.getFontMetrics(f);
            int nAsc = fm.getHeight();
            // Printed numbers sit inside the SZ_BORDER margin; on screen they are 1 point from the
            // page edge.
            int nDx = is_print_mode? SZ_BORDER : 1;
            int nDy = is_print_mode? SZ_BORDER : 0;     // print -> SZ_BORDER
            final int ipSt = (nPage >=0)? nPage : 0;  // for all or only for a specific page
            final int ipEnd = (nPage >=0)? nPage +1: previewArea.qPagesHorz * previewArea.qPagesVert;
            for (int ip = ipSt; ip < ipEnd; ip++) {
                double xPage = getXForPage(ip,true);
                double x, y;
                double yPage = getYForPage(ip,true) + fm.getAscent();
                // The page number is ip + 1, so numbering starts at 1; the centred label prefixes
                // the localized page text.
                String sPagesInfo = (bNumbersOnGrid? Integer.toString(ip+1) : (jnet_.getText("JNcPreviewArea.PAGE") + (ip+1)));
                int nWidth = fm.stringWidth(sPagesInfo);              
                if (bNumbersOnGrid) {
                    x = xPage + nDx;
                    y = yPage + nDy;
                } else {
                    // Centred using the text width and line height.
                    x = xPage +(getWidthForPage(ip,true) - nWidth) / 2;
                    y = yPage +(getHeightForPage(ip,true) - nAsc) / 2;
                }
                if (UGC.isRTL(this)) {
                    // Right-to-left mirrors x. On paper it uses the scaled total width; on screen
                    // it uses the panel width in page units.
                    x = (is_print_mode? 
                            getTotalGraphSize().width * previewArea.user_scale - x - nWidth + 2*nDx:
                            getWidth() / previewArea.zoom - x - (nWidth + nDx));
                }
                // Coordinates are truncated to whole points.
                g2.drawString(sPagesInfo, (int)x, (int)y);
            }
            g2.setFont(oldf);
            g2.setColor(save_col);
            if (saveTransform != null)
                g2.setTransform(saveTransform);
        }
        
        /**
         * Builds a Book with one entry per preview page and then prints it, with or without the
         * printer dialog.
         */
        void doPrint(boolean bUseDialog) throws PrinterException, JNetException {
        // doPrint: outputs ALL pages
            // construct job name
            String pre = "Example JNet-JGantt Print Job - ";
            // Job name ends with a millisecond timestamp, so repeated jobs get distinct names.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
            String jobName = pre + df.format(new Date());
            
            previewArea.printJob_.setJobName(jobName);
            java.awt.print.Book book = new java.awt.print.Book();
            
            // create one book page per preview page
            if (szsHorz_ != null && szsVert_ != null) {
                // Grid mode gives each page its own imageable area sized to that page's cut.
                for (int i = 0; i < szsHorz_.length * szsVert_.length; i++) {
                    double dw = getWidthForPage(i,true);
                    double dh = getHeightForPage(i,true);
                    
                    Paper paper = previewArea.printPage_.getPaper();
                    // The paper is always in portrait coordinates. For landscape, width and height
                    // swap and y is counted from the bottom; e.g. paper height 842 and dw 500 give
                    // y = 842 - 28 - 500 = 314.
                    if (previewArea.bPortrait)
                        paper.setImageableArea(SZ_BORDER, SZ_BORDER, dw, dh);
                    else
                        paper.setImageableArea(SZ_BORDER, paper.getHeight() - SZ_BORDER - dw, dh, dw);
                    // printPage_ is changed for each page, which is why each page appends a clone.
                    previewArea.printPage_.setPaper(paper);
                    // clone so each page keeps its own format
                    book.append(this, (PageFormat)previewArea.printPage_.clone(), 1);
                }
            }
            else
                book.append(this, previewArea.printPage_, previewArea.qPagesHorz*previewArea.qPagesVert);

            previewArea.printJob_.setPageable(book);
            
            HashPrintRequestAttributeSet attrSet = null;
                
            // Only when the client's usePrinterDialog returns 2 is the preview's orientation
            // passed to the dialog as an attribute.
            if (client_.usePrinterDialog() == 2) {
                // provide Orientation info (set in Preview Panel, eventually PageDialog)
                attrSet = new HashPrintRequestAttributeSet();
                attrSet.add(previewArea.bPortrait ? OrientationRequested.PORTRAIT : OrientationRequested.LANDSCAPE);
            }
            boolean go = true; // print wanted?
            if (bUseDialog) {
                // A dialog that is cancelled returns false, and nothing is printed.
                go = jnet_.printDialog(previewArea.printJob_, attrSet);
                // update PreviewPanel with the printer chosen in the dialog
                PrintService svc = previewArea.printJob_.getPrintService();
                // Setting the printer combo may fire its item listener, which reloads the page
                // sizes and sets the job's print service.
                if (svc != null) 
                    previewArea.bp.cbbPrinter.setSelectedItem(svc.getName());
            }
            if (go) {
                try {
                   // Print failures are traced here and not passed to the caller.
                   previewArea.printJob_.print();
                } catch (PrinterException e) {
                   UTrace.dump(e, "Print Preview.doPrint()");
                }
            }
        }

        // --------------------------------------------------
        private void calcMaxScale() {
        // --------------------------------------------------
            previewArea.scaleMax = 10;  // default
            // Only in grid mode may a page not be smaller than the largest snap cell. With
            // wdPageMax_ 539 and wdPageMaxSnap_ 100 the cap is 5.39.
            if (previewArea.bGrid) {
                // page can't be smaller than the snap grid size...
                // set the max scale to the ratio of the graph and rest grid
                if (wdPageMaxSnap_ > 0 && wdPageMaxSnap_ < previewArea.wdPageMax_)
                    previewArea.scaleMax = Math.min(previewArea.scaleMax, previewArea.wdPageMax_ / wdPageMaxSnap_);
                if (htPageMaxSnap_ > 0 && htPageMaxSnap_ < previewArea.htPageMax_)
                    previewArea.scaleMax = Math.min(previewArea.scaleMax, previewArea.htPageMax_ / htPageMaxSnap_);
            }
            // The current scale is clamped to the new cap.
            previewArea.user_scale = Math.min(previewArea.scaleMax, previewArea.user_scale);
        }
        
        // --------------------------------------------------
        private int[] calcPageSizes(boolean bVertical) {
        // --------------------------------------------------
        // recompute the page size table in case of alignment of the picture on Snap Values  
            double wd = bVertical? previewArea.htPageMax_ : previewArea.wdPageMax_;
            // wd is one page's extent and wdPicture the scaled graph extent, in the chosen
            // direction.
            double wdPicture = bVertical? previewArea.dimGraph_.height * previewArea.user_scale : previewArea.dimGraph_.width * previewArea.user_scale;
            int fixedSz=0, fixedStep=0;

            // non-scalable parts: header/footer and leading line vertically, leading column horizontally
            if (bVertical) {
                // Header and footer take fixed space from every page's height. The leading is
                // repeated on each later page, so it reduces the room those pages have.
                fixedSz = htHeader_ + htFooter_;
                fixedStep = htLeading_;
            } else
                fixedStep = wdLeading_;
            // Calc the # of pages
            wd -= fixedSz;
            // Without a snap manager in this direction, pages are equal and full; e.g. a picture
            // of 1200 with page 539 gives (1200+538)/539 = 3 pages of 539.
            if (!previewArea.snap_.hasSnapManager(!bVertical)) {
                int s[] = new int[(int)((wdPicture+wd-1)/wd)];
                for (int  i=0; i< s.length; i++) 
                    s[i]=(int)wd;
                return s;
            } 
            // List of page extents, one entry per page, in scaled points.
            ArrayList l = new ArrayList();
            int szTotalStep=0;      // end of the previous page
            int nPages=0;
            double szTarget = wd;   // wanted end of the current page
            while (true) {
                // The scaled target is converted back to graph units, snapped down there, and
                // scaled again. For example, with user_scale 1, a target of 539 that getLowerSnap
                // lowers to 500 makes a 500 point page.
                int szTotalDst = (int)Math.round(szTarget/previewArea.user_scale);    // reverse SCALE LOGIC
                szTotalDst = (int)(previewArea.snap_.getLowerSnap(szTotalDst, !bVertical)* previewArea.user_scale);
                if (szTotalDst > 0) {
                    // Snapping to or before the previous cut would give an empty page, so a full
                    // page is taken instead.
                    if (szTotalDst <= szTotalStep)
                        szTotalDst = szTotalStep + (int)wd;     // no snap within the page: use full page
                    else if (szTotalDst > (int)wdPicture && (haveHeaderOrFooter_||wdLeading_>0||htLeading_>0))
                        szTotalDst = (int)wdPicture;    // must stop here (leading/header non scalable)
                    // Stores this page's extent, its end minus the previous end.
                    l.add(new Integer(szTotalDst-szTotalStep));
                    szTotalStep = szTotalDst;
                    if (szTotalDst < (int)wdPicture) {           // not last page ?
                        // The next target is one page further on, less the repeated leading that
                        // the next page will carry.
                        szTarget = szTotalDst + (wd - fixedStep*previewArea.user_scale);
                        nPages++;
                        continue;
                    }
                }
                // Returns when the end reaches the picture or the snapped value is not positive;
                // the latter on the first pass gives an empty table.
                return U.toIntArray(l);
            }
        }
        
        // --------------------------------------------------
        private void calcMetrics() {
        // --------------------------------------------------
           // compute # of pages needed
           // ------------------------------------------------

           double dW, dH;
           // Previous counts, used to tell whether the page grid changed.
           int nOldHorz, nOldVert;   // actual #P for comparison in the last steps

           // limit the user scale to the max sheet scale
           calcMaxScale();

           // The imageable area is SZ_BORDER in from each paper edge; e.g. 595 x 842 paper gives
           // 539 x 786.
           Paper paper = previewArea.printPage_.getPaper();
           paper.setImageableArea(SZ_BORDER, SZ_BORDER, paper.getWidth()-2*SZ_BORDER, paper.getHeight()-2*SZ_BORDER);
           previewArea.printPage_.setPaper(paper);
           // Landscape makes PageFormat swap the imageable width and height, so page maxima follow
           // orientation.
           previewArea.printPage_.setOrientation(previewArea.bPortrait ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE);
           previewArea.wdPageMax_ = previewArea.printPage_.getImageableWidth();
           previewArea.htPageMax_ = previewArea.printPage_.getImageableHeight();
           
           // Kept as the printable origin for paintPageDecos.
           imageableArea_.setFrame(previewArea.printPage_.getImageableX(), previewArea.printPage_.getImageableY(), 
                                   previewArea.printPage_.getImageableWidth(), previewArea.printPage_.getImageableHeight());
           // ------------------------------------------------/ 
           
           if (previewArea.wdPageMax_ == 0 || previewArea.htPageMax_ == 0) 
              throw new JNetException("JNet PrintPreview: unable to retreive page size");

            // sizes of the non-scalable parts: header, footer, leading column and leading line
            htHeader_ = client_.getPrintComponentSize(1);
            // Sizes 1 to 4 are header, footer, leading column and leading row, asked from the
            // client on each call.
            htFooter_ = client_.getPrintComponentSize(2);
            wdLeading_ = client_.getPrintComponentSize(3); 
            htLeading_ = client_.getPrintComponentSize(4);
            // Header or footer counts as present when their heights sum to more than zero.
            haveHeaderOrFooter_ = ((htHeader_ + htFooter_) > 0);

           // Compute the max Graphic width/Height
           dW = previewArea.user_scale * previewArea.dimGraph_.width ;
           // dW and dH are the graph extents under the user scale.
           dH = previewArea.user_scale * previewArea.dimGraph_.height;

           // Calc the # of pages
           nOldHorz = previewArea.qPagesHorz;
           nOldVert = previewArea.qPagesVert;

           // Ceiling division: dW 1200 on 539 point pages gives (1200+538)/539 = 3 columns.
           previewArea.qPagesHorz = Math.max(1, (int)((dW+previewArea.wdPageMax_-1)/previewArea.wdPageMax_));
           // Rows use the page height less header and footer. With htPageMax_ 786 and both at 30,
           // each page has 726; dH 1500 gives 3 rows.
           previewArea.qPagesVert = Math.max(1, (int)((dH+(previewArea.htPageMax_-(htHeader_+htFooter_))-1)/(previewArea.htPageMax_ - (htHeader_+htFooter_))));

           if (nOldHorz != previewArea.qPagesHorz || nOldVert != previewArea.qPagesVert) {
                // When the page grid changes, a new printer job is taken from JNet.
                previewArea.printJob_ = jnet_.getPrinterJob(null);
           }

           // recompute the page size table in case of alignment of the picture on Snap Values  
           szsHorz_ =null;
           // The tables are cleared first, so outside grid mode every page uses the full page
           // size.
           szsVert_ =null;
           if (previewArea.bGrid && previewArea.snap_ != null) {
               //-----------------------------------------
               // Calc the # of horizontal pages (Not in the case of Right To Left).
               if(!UGC.isRTL(this)) {
                   // In right-to-left layouts the columns are not cut on the grid, so they keep
                   // equal widths.
                   szsHorz_ = calcPageSizes(false);
               }
               // and compute the base size for each vert page...
               
               szsVert_ = calcPageSizes(true);
               // In grid mode the table lengths replace the counts from the ceiling division.
               if (szsHorz_ != null)
                   previewArea.qPagesHorz = szsHorz_.length;
               previewArea.qPagesVert = szsVert_.length;
           }
              

           // bp is null during the first call from the PreviewPanel constructor, so the controls
           // are only updated afterwards.
           if (previewArea.bp != null) {
               previewArea.bp.tfPagesHorz.setText(Integer.toString(previewArea.qPagesHorz));
               previewArea.bp.tfPagesVert.setText(Integer.toString(previewArea.qPagesVert));
               previewArea.bp.cScale.setValue(previewArea.user_scale);

           }
        }
        
        /**
         * Total width of all columns.
         */
        private double getAllPagesWidth(boolean is_print_mode) {
            // Without a width table, every column is a full page.
            if (szsHorz_ == null)
                return previewArea.qPagesHorz * previewArea.wdPageMax_; 
            
            // w is an int, so each compound addition drops the fractional part.
            int w = 0;
            for (int i=0; i < previewArea.qPagesHorz; i++)
                w+= getWidthForPage(i, is_print_mode);

            return w;
        }
        
        /**
         * Total height of all rows. Without a table, or when printing with header or footer, every
         * row is a full page.
         */
        private double getAllPagesHeight(boolean is_print_mode) {
            if (szsVert_ == null || 
                (is_print_mode && haveHeaderOrFooter_)
               )
                return previewArea.qPagesVert * previewArea.htPageMax_; 

            // Row heights are looked up through the first page of each row.
            int h = 0;
            for (int i=0; i < previewArea.qPagesVert; i++)
                h+= getHeightForPage(i*previewArea.qPagesHorz, is_print_mode);
            return h;
        }
        
        /**
         * Width of page npage's column. Print mode adds the repeated leading, or gives the last
         * column full width when there is a header or footer.
         */
        private double getWidthForPage(int npage, boolean is_print_mode) {
            if (npage < 0)
                return previewArea.wdPageMax_;
            
            // The page's column is npage modulo the column count.
            int qHord = npage % previewArea.qPagesHorz;
            // Falls back to the full page width unless U.isArray(szsHorz_, qHord+1) holds.
            if (! U.isArray(szsHorz_, qHord+1))
                return previewArea.wdPageMax_;
            
            double w = szsHorz_[qHord];
            // The else branch belongs to the inner if. For example, with table [500, 500], leading
            // 40 and user_scale 1, column 1 prints 540 wide.
            if (is_print_mode)
               if (haveHeaderOrFooter_ && qHord == previewArea.qPagesHorz-1) 
                   // last column with header/footer: full page width
                   w = previewArea.wdPageMax_ ; 
               else if (qHord > 0) 
                   w += (wdLeading_ * previewArea.user_scale);
            return w;
        }
         
        /**
         * Height of page npage's row. A negative index, or printing with header or footer, gives
         * the full page height.
         */
        private double getHeightForPage(int npage,   boolean is_print_mode) {
            if (npage < 0 || (is_print_mode && haveHeaderOrFooter_))
                return previewArea.htPageMax_;
            int qVert = npage/previewArea.qPagesHorz;
            if (! U.isArray(szsVert_, qVert+1))
                return previewArea.htPageMax_;
            double h = szsVert_[qVert];
            // Rows after the first carry the repeated leading on paper, but not in the source
            // section.
            if (is_print_mode && qVert > 0) {   // second to last page vert: 
                                                    //  add leading size (size for first page calculated only without it)
                h = h + (htLeading_ * previewArea.user_scale);
            }
            return h;
        }
        
        /**
         * Left edge of page npage: the sum of the widths of the columns before it. With widths 500
         * and 540, column 2 starts at 1040.
         */
        private double getXForPage(int npage, boolean is_print_mode) {
            int qH = npage % previewArea.qPagesHorz;
            int i;
            double x;
            
            
            for (i=0, x=0.0; i < qH; i++) {
                x += getWidthForPage(i, is_print_mode);
            }
            return x;
        }       
        
        /**
         * Top edge of page npage's row: the sum of the heights of the rows above it.
         */
        private double getYForPage(int npage, boolean is_print_mode) {
            int qV = npage / previewArea.qPagesHorz;
            int i;
            double y;
            
            for (i=0, y=0; i < qV; i++) {
               y += getHeightForPage(i*previewArea.qPagesHorz, is_print_mode);
            }
            return y;
        }

        /**
         * Formats paper size and imageable area into one line of text.
         */
        private final String toString(Paper paper) {

                return (new StringBuffer()
                        .append("W=")   .append(paper.getWidth())
                        .append(", H=") .append(paper.getHeight())
                        .append(", Img=").append(paper.getImageableX()).append(",").append(paper.getImageableY())
                        .append(";")    .append(paper.getImageableWidth())
                        .append("x")    .append(paper.getImageableHeight())
                      ).toString();
         }

        /**
         * Formats orientation, page size, imageable area, paper and matrix; orientations other
         * than portrait and landscape show as reverse landscape.
         */
        private final String toString(PageFormat pf){

                String orient = (pf.getOrientation() == PageFormat.PORTRAIT ? "Port" :
                                  pf.getOrientation() == PageFormat.LANDSCAPE ? "Land":"Rev_Land");

                StringBuffer sb = new StringBuffer()
                        .append("O=")   .append(orient)
                        .append(", W=")   .append(pf.getWidth())
                        .append(", H=") .append(pf.getHeight())
                        .append(", Img=").append(pf.getImageableX()).append(",").append(pf.getImageableY())
                        .append(";")    .append(pf.getImageableWidth())
                        .append("x")    .append(pf.getImageableHeight())
                        .append("\n Paper: ").append(toString(pf.getPaper()))
                        .append("\n Matrix: ").append(UTrace.toString(pf.getMatrix(), 0))
                ;
                return sb.toString();
         }

        /**
         * Formats a print service using its own toString.
         */
        private final String toString(PrintService sPSvcLst) {

                return sPSvcLst.toString();
        }

    }

    // ======================================================================
    // definition of class ButtonPanel
    // ======================================================================
    static class ButtonPanel extends JPanel implements ItemListener {
       // --------------------------------------------------        
       JRadioButton rbPortrait, rbLandscape;
       /**
        * Page count fields, which the area reads on Enter and calcMetrics rewrites.
        */
       JTextField tfPagesHorz=null, tfPagesVert=null; 
       JCheckBox cbPageNumbers, cbGrid;
       /**
        * cZoom drives zoom and cScale drives user_scale; both report to the area as action events.
        */
       UGCScalePanel cZoom, cScale;        
       JComboBox cbbPrinter, cbbPageSize;
       /**
        * True while the page size combo is being refilled, so the selection events that causes are
        * ignored.
        */
       boolean pageSizeItemsInit;
       private JNet jnet_;
       /**
        * Owning area, which holds the printer list, print job and request attributes.
        */
       private final JNcPreviewArea previewArea;
       
       // --------------------------------------------------
       ButtonPanel(JNcPreviewArea jnps, JNet aJnet, JNcPreviewArea aPpa) {
       // --------------------------------------------------
            super();
            previewArea = jnps;
            jnet_ = aJnet;
            // A wrapping flow layout whose preferred size counts the extra rows.
            setLayout(new RealFlowLayout());     
            
            JPanel panelPrinterPageSize = new JPanel();
            panelPrinterPageSize.setLayout(new GridBagLayout());

            // calculate widest printer name or paper size name
            String prototypeMediaSize = getMediaSizeName(MediaSizeName.JAPANESE_DOUBLE_POSTCARD);
            // The width of a long media name is the starting prototype, and a wider printer name
            // replaces it, so both combos get one width.
            int currentPrototypeWidth = UGText.getStringWidth(prototypeMediaSize, null,null);
            // Finds the widest printer name in the service list.
            for (int i=0; i < previewArea.prtServiceList.length; i++){
                String prName = previewArea.prtServiceList[i].getName();
                if (UGText.getStringWidth(prName, null, null) > currentPrototypeWidth) {
                    prototypeMediaSize = prName;
                    currentPrototypeWidth = UGText.getStringWidth(prName, null, null);
                }
            }
            
            // Labels go in column 0, right aligned, and combos in column 1, stretched.
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.LINE_END;
            c.insets = new Insets(0,5, 5,0);
            panelPrinterPageSize.add(new JLabel(jnet_.getText("JNcPreviewArea.PRINTER")), c);
            c.gridy = 1;
            panelPrinterPageSize.add(new JLabel(jnet_.getText("JNcPreviewArea.PAGESIZE")), c);
            c.gridx = 1;
            c.anchor = GridBagConstraints.LINE_START;
            c.fill = GridBagConstraints.HORIZONTAL;
            // create Page Size combo first: it is filled when a Printer gets selected
            cbbPageSize = new JComboBox();
                {
                    // The page size combo is created first, because selecting a printer below
                    // fills it.
                    cbbPageSize.setPrototypeDisplayValue(prototypeMediaSize);
                    cbbPageSize.addItemListener(this);
                }
            // The page size combo goes in row 1.
            panelPrinterPageSize.add(cbbPageSize, c);
            c.gridy = 0;
            // The printer combo goes in row 0.
            cbbPrinter = new JComboBox();
                {
                    // Printer names are added in the same order as prtServiceList, so indices
                    // match.
                    for (int i=0; i < previewArea.prtServiceList.length; i++){
                        cbbPrinter.addItem(previewArea.prtServiceList[i].getName());
                    }
                    // Adding the first item selected it before the listener existed. Clearing it
                    // here makes the selection below a real change, which fires the listener and
                    // loads page sizes.
                    cbbPrinter.setSelectedItem(null);           
                    cbbPrinter.setPrototypeDisplayValue(prototypeMediaSize);
                    cbbPrinter.addItemListener(this);
                    // The job's current printer is preselected, or the first installed printer
                    // when the job has none.
                    PrintService svc = previewArea.printJob_.getPrintService();
                    if (svc != null) 
                        cbbPrinter.setSelectedItem(svc.getName());
                    else if (previewArea.prtServiceList.length > 0)
                        cbbPrinter.setSelectedIndex(0);             // get first installed
                }
            panelPrinterPageSize.add(cbbPrinter, c);
            this.add(panelPrinterPageSize);
            
            // The two orientation buttons share a ButtonGroup, so only one can be selected.
            JPanel panelOrientation = new JPanel();
            panelOrientation.setLayout(new GridLayout(2, 1));
            rbPortrait = new JRadioButton(jnet_.getText("JNcPreviewArea.PORTRAIT"));
                {
                    rbPortrait.addActionListener(aPpa);
                }
            rbLandscape = new JRadioButton(jnet_.getText("JNcPreviewArea.LANDSCAPE"));
                {
                    rbLandscape.addActionListener(aPpa);
                }
            ButtonGroup bgOrientation = new ButtonGroup();
            bgOrientation.add(rbPortrait);
            bgOrientation.add(rbLandscape);
            panelOrientation.add(rbPortrait);
            panelOrientation.add(rbLandscape);
            this.add(panelOrientation);
            
            JPanel panelOptions = new JPanel();
            panelOptions.setLayout(new GridLayout(2, 1));
            // Both boxes start unticked; the area constructor sets their real states.
            cbPageNumbers = new JCheckBox(jnet_.getText("JNcPreviewArea.PAGE_NUMBERS"), false);
                {
                    cbPageNumbers.addItemListener(aPpa);
                }
            panelOptions.add(cbPageNumbers);
            cbGrid = new JCheckBox(jnet_.getText("JNcPreviewArea.SNAP_GRID"), false);
				{
                    cbGrid.addItemListener(aPpa);
                }
            panelOptions.add(cbGrid);
            this.add(panelOptions);
            
            // The zoom panel starts at the zoom the PreviewPanel constructor chose to fit the
            // screen.
            this.add(cZoom= new UGCScalePanel(aPpa.zoom, aPpa, jnet_.getText("JNcPreviewArea.ZOOM_PREVIEW"))); 
            JPanel pagesNumbersScalePanel = new JPanel();

            // The scale ranges from 0.2, or from scaleMax when that is smaller, up to scaleMax,
            // starting at the current user_scale.
            cScale = new UGCScalePanel(Math.min(0.2, previewArea.scaleMax), previewArea.scaleMax, aPpa.user_scale, aPpa, jnet_.getText("JNcPreviewArea.SCALE_GRAPH"));
            pagesNumbersScalePanel.add(cScale);
            
            JPanel panelNumOfPages = new JPanel();
            panelNumOfPages.setLayout(new GridLayout(3, 1, 0, 0));
            JLabel lblNumOfPages = new JLabel(jnet_.getText("JNcPreviewArea.NUM_PAGES"));
                {
                    panelNumOfPages.add(lblNumOfPages);
                }
            JPanel panelPagesHorz = new JPanel();
            panelPagesHorz.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
            // Fields start with the page counts from the first calcMetrics.
            tfPagesHorz = new UGCTextField(Integer.toString(aPpa.qPagesHorz), 20);
                {
                    tfPagesHorz.addActionListener(aPpa);
                }
            panelPagesHorz.add(tfPagesHorz);
            panelPagesHorz.add(Box.createRigidArea(new Dimension(5,0)));
            panelPagesHorz.add(new JLabel(jnet_.getText("JNcPreviewArea.NUM_PAGES_HORZ")));
            panelNumOfPages.add(panelPagesHorz);
            JPanel panelPagesVert = new JPanel();
            panelPagesVert.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
            tfPagesVert = new UGCTextField(Integer.toString(aPpa.qPagesVert), 20);
                {
                    tfPagesVert.addActionListener(aPpa);
                }
            panelPagesVert.add(tfPagesVert);
            panelPagesVert.add(Box.createRigidArea(new Dimension(5,0)));
            panelPagesVert.add(new JLabel(jnet_.getText("JNcPreviewArea.NUM_PAGES_VERT")));
            panelNumOfPages.add(panelPagesVert);
            
            // position panel 'Number of Pages' next to the scale panel
            boolean HOR_POS = true;

            // HOR_POS is fixed true, so the page count panel always sits beside the scale panel.
            if (HOR_POS) {
                pagesNumbersScalePanel.add(panelNumOfPages);
            }
            this.add(pagesNumbersScalePanel);

            if (! HOR_POS)
               this.add(panelNumOfPages);

        }
        // -------------------------------------------------------------------------
        public String getMediaSizeName(MediaSizeName mediaSizeName) {
            // look up the internationalized name 
            // else return the default MediaSizeName name
            
            String s =  jnet_.getText("Prt.MSz."+mediaSizeName.toString());
            // The localized name is looked up under "Prt.MSz." plus the media name; when there is
            // no text, the media name itself is used.
            return (s == null? mediaSizeName.toString() : s);
        }

        // -------------------------------------------------------------------------
        public List getMediaSizeNameList(PrintService prtService) {
            // Returns no sizes when the service does not support the Media category.
            List ls = new ArrayList();
            
            if (prtService.isAttributeCategorySupported(Media.class)) {
                // Media values for pageable printing; trays and other non-size media are dropped
                // below.
                Media[] medArray = (Media[])prtService.getSupportedAttributeValues(Media.class, 
                                                                   DocFlavor.SERVICE_FORMATTED .PAGEABLE, null);
                
                // Each size is kept once, so list positions match combo positions.
                for (int i=0; i < medArray.length; i++) {
                    if (medArray[i] instanceof MediaSizeName && !ls.contains(medArray[i]))
                        ls.add(medArray[i]); 
                }
            }
            return ls;
        }

        // -------------------------------------------------------------------------
        public void itemStateChanged(ItemEvent e) {
            Object src = e.getSource();
            // A printer change refills the page sizes and moves the job to that printer; a page
            // size change updates the paper and recomputes pages.
            if (src == cbbPrinter && e.getStateChange() == ItemEvent.SELECTED) {
                cbbPageSize.removeAllItems();
                // The combo and prtServiceList share their order, so the index picks the matching
                // service.
                PrintService  psel = previewArea.prtServiceList[cbbPrinter.getSelectedIndex()];
                
                previewArea.mediaSizeNameList = getMediaSizeNameList(psel);
                
                // Adding items to an empty combo selects the first item; the flag keeps that from
                // changing the paper.
                pageSizeItemsInit = true;
                for (Iterator i=previewArea.mediaSizeNameList.iterator(); i.hasNext(); ) {
                    MediaSizeName mediaSizeName = (MediaSizeName)i.next();
                    cbbPageSize.addItem(getMediaSizeName(mediaSizeName));
                }
                // Clears the selection, so the explicit selection below is a real change.
                cbbPageSize.setSelectedItem(null);
                pageSizeItemsInit = false;
                
                // select chosen paper size 
                //          -> first from Paper attributes definition stored in printreqattr
                //          -> second from Printer attributes default value of category Media
                Attribute attr = previewArea.printReqAttr_.get(Media.class);
                // Chosen size: first the size already in the request attributes, if this printer
                // supports it, else the printer's default.
                MediaSizeName attrPrtPapSize = null;
                  
                if(attr != null && attr instanceof MediaSizeName && previewArea.mediaSizeNameList.contains((MediaSizeName)attr))
                     attrPrtPapSize = (MediaSizeName)attr;
                else {
                    Object objMed = psel.getDefaultAttributeValue(Media.class);
                    if (objMed instanceof MediaSizeName)
                        attrPrtPapSize = (MediaSizeName)objMed;
                }

                // A default not in the list gives index -1, which leaves the combo without a
                // selection.
                if (attrPrtPapSize != null)
                    cbbPageSize.setSelectedIndex(previewArea.mediaSizeNameList.indexOf(attrPrtPapSize));      // size in cbPap at position of chosen Printer/Medium
                
                // Failure to switch the job's printer is only traced; the combos keep the new
                // choice.
                try {
                    previewArea.printJob_.setPrintService(psel);
                } catch(PrinterException ex) {
                    UTrace.dump(ex);
                }
                
            } else if (src == cbbPageSize && !pageSizeItemsInit && e.getStateChange() == ItemEvent.SELECTED) {
                // The combo index picks the matching entry of mediaSizeNameList.
                MediaSizeName mediaName = (MediaSizeName)previewArea.mediaSizeNameList.get(cbbPageSize.getSelectedIndex());
                MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaName);
                // A request attribute set keeps one value per category, so this replaces any
                // earlier media size.
                previewArea.printReqAttr_.add(mediaName);
                final float ptsPerInch = 72;       //  1 inch = 72 pt
                // Converted from inches (MediaSize.INCH is 25400) to points; e.g. 8.5 x 11 inches
                // gives 612 x 792.
                float[] size = mediaSize.getSize(25400);
                Paper paper = previewArea.printPage_.getPaper();
                paper.setSize(size[0]*ptsPerInch, size[1]*ptsPerInch);
                previewArea.printPage_.setPaper(paper);
                // The new paper size changes the page count, so the full recompute, resize and
                // repaint sequence follows.
                previewArea.pp.calcMetrics();
                previewArea.pp.setSizeForZoom();
                previewArea.pp.repaint();
            }
        }
        
    }

    /**
     * FlowLayout whose preferred size includes the extra rows when the components wrap at the
     * container's width.
     */
    private static class RealFlowLayout extends FlowLayout {
        // --------------------------------------------------
        /**  Preferred Layout Size, taking into account that horizontal Alignment = CENTER  */
        RealFlowLayout() {
            // Centred, with a horizontal gap of 10 and no vertical gap.
            super(FlowLayout.CENTER, 10, 0);
        }
        
        // --------------------------------------------------
        public Dimension preferredLayoutSize(Container target) {
        // --------------------------------------------------
            Dimension dim;
            // Holds the AWT tree lock while reading children, as layout managers do.
            synchronized (target.getTreeLock()) {
                dim = new Dimension(0,0);
                int ncomp = target.getComponentCount();
                Component comp;
                Insets insets = target.getInsets();
                int maxwidth = 
                    target.getWidth();

                // Once the container has a width, rows are measured as they wrap. Before the first
                // layout the width is 0, and one row is assumed.
                if (maxwidth > 0) { // multi line mode, if param ok         
                    // Room for components: the container width less insets and the outer gaps.
                    maxwidth -=  insets.left + insets.right + getHgap() * 2;
                    Dimension d = new Dimension(0,0);
                    Dimension compDim = new Dimension(0, 0);
                    int nrow=0;             // elmt count per line
                    int nbrows=0;              // #-line breaks
                    for (int i=0; i < ncomp; i++) {
                        comp = target.getComponent(i);
                        if (comp.isVisible()) {
                            compDim.setSize(comp.getPreferredSize());
                            // Every component after the first in a row adds one horizontal gap.
                            if (nrow > 0)
                                compDim.width += getHgap(); 
                            // A component that does not fit starts a new row, unless it is the
                            // first in its row; e.g. in 500, widths 300 and 250 plus gap 10 make
                            // 560, so the second wraps.
                            if (d.width + compDim.width > maxwidth && nrow > 0) {
                                dim.height += d.height;
                                dim.width = Math.max(dim.width, d.width);
                                nbrows++;
                                nrow = 0;
                                d.setSize(0,0); // new line
                            }   
                            // Row height is the tallest component in it.
                            d.height = Math.max(d.height, compDim.height);
                            d.width += compDim.width;
                            nrow++;     // elmt count per line
                        }
                    }
                    // Adds the last row plus one vertical gap per line break.
                    dim.height += d.height + nbrows * getVgap();
                    dim.width = Math.max(dim.width, d.width);
                } else {
                   // single line mode
                   boolean first=true; 
                   // Single row: widths of visible components plus the gaps between them.
                   for (int i=0; i < ncomp; i++) {
                       comp = target.getComponent(i);
                       if (comp.isVisible()) {
                           Dimension d = comp.getPreferredSize();
                           dim.height = Math.max(dim.height, d.height);
                           if (first) {
                               first = false;
                           } else {
                               dim.width += getHgap();
                           }
                           dim.width += d.width;
                       }
                   }
                }
                // Insets and gaps on both outer sides are added in both modes.
                dim.width +=  insets.left + insets.right + 2 * getHgap();
                dim.height += insets.top + insets.bottom + 2 * getVgap();
            }
            // Returns the computed size.
            return dim;
        } 
    }   // end Class RealFlowLayout
    
    // ======================================================================
    // definition of class BottomButtonPanel
    // ======================================================================
    static class BottomButtonPanel extends JPanel {
        // --------------------------------------------------
        JButton btnCancel, btnPrint, btnPrintIm;
        private final JNcPreviewArea previewArea;

        // --------------------------------------------------
        BottomButtonPanel(JNcPreviewArea jnps, JNet jnet, JNcPreviewArea aJnp) {
            super();
            previewArea = jnps;
            // Buttons are aligned to the trailing edge, with a gap of 5.
            this.setLayout(new FlowLayout(FlowLayout.TRAILING, 5, 0));     
            // Only vertical space is added round the button row.
            this.setBorder(BorderFactory.createEmptyBorder(5,0,5,0));       
            JButton b;
            // Print shows the printer dialog; the area handles all three buttons.
            this.add(b = btnPrint = new JButton(jnet.getText("JNcPreviewArea.PRINT")));
                {
                    b.addActionListener(aJnp);
                }
            // Prints at once, without a dialog.
            this.add(b = btnPrintIm = new JButton(jnet.getText("JNcPreviewArea.PRINT_IMDT")));
                {
                    b.addActionListener(aJnp );
                }
            // Cancel closes the preview frame.
            this.add(b = btnCancel = new JButton(jnet.getText("JNcPreviewArea.CANCEL")));
                {
                    b.addActionListener(aJnp );
                }
        }   
    }
}
