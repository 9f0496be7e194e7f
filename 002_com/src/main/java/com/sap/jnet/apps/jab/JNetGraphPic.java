/*
 * Graph picture that reads a Charge and a list of Auftrag entries from the application data and
 * shows each Auftrag as a tools item. fromDOMElement must run first: it parses the dimensions,
 * builds the auftraege array and the tools items, and sizes the JABCharge node. The next draw call
 * adds those items to the tools area once, then draws horizontal and vertical scales around the
 * charge origin. createJNetGraphFromType turns a tools item id into a one-node graph sized by this
 * graph's scale and disables that id's tools items.
 */
package com.sap.jnet.apps.jab;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcToolsArea;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGScale;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.ImageIcon;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {
    
    JNcAppWindow win;
    JNcToolsArea ta;
    
    UDOMElement deApp;
    /**
     * Factor from parsed units to pixels: 0.5 gives 50-pixel scale ticks and halves every node
     * size.
     */
    double scale = .5;
    /**
     * Pixel position where the JABCharge node is placed and where both scales are anchored.
     */
    Point orgCharge = new Point(75, 75);
    Dimension dimCharge;
    Auftrag[] auftraege;
    
    private UGScale scHorz_, scVert_;
    private static final String[] scLabels_ = {
        "0", "5", "10", "15", "20", "25", "30", "35", "40"
    };
    private static final String[] scLabelsVert_ = {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"
    };
    
    /**
	 * Create an empty model.
	 */
    public JNetGraphPic(JNet jnet) {
        super(jnet );
        win = (JNcAppWindow)jnet.getRootWindow();
        ta = win.getToolsArea();
        scHorz_ = new UGScale(2, 5);
        scHorz_.setTickLength((int)(100 * scale));
        scHorz_.setLabels(scLabels_);
        scVert_ = new UGScale(1, 1);
        scVert_.setTickLength((int)(100 * scale));
        scVert_.setLabels(scLabelsVert_);        
    }

    /**
     * Create picture node.
     */
    protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode type) {
        return new JNetNodePic(this, type);
    }

    /**
     * extra must be an id that fromDOMElement has loaded; the new node takes its size from this
     * graph's scale.
     */
    public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType(String extra) {
        JNetGraphPic g = new JNetGraphPic(jnet_);
        
        Auftrag a = auftragFromID(extra);
        JNetNodePic n = new JNetNodePic(this,
        		(JNetTypeNode)jnet_.getType("NODE", "JABAuftrag"), a.dim);
        
        // set the corresponding label        
    	n.setLabel(0, a.id.substring(a.id.lastIndexOf("-") + 1));
    	
        g.addNode(n);
        
        // disable corresponding Tools Item
        
        JNetToolsItem[] tis = ta.getItemsForNode(extra);
        if (tis != null) {
            for (int i = 0; i < tis.length; i++) {
                tis[i].setEnabled(false);
            }
        }
        
        return g;
    }
    
    /**
     * tis_ is filled by fromDOMElement; haveTA_ keeps buildTA from adding the same items again on
     * later draws.
     */
    private boolean haveTA_ = false;
    private JNetToolsItem[] tis_ = null;
        
    public void draw(Graphics g) {
        // buildTA runs once the orders are loaded, while haveTA_ is false, and then sets haveTA_ to true.
        if (!haveTA_ && tis_ != null) {
            buildTA();
        }
        
    	super.draw(g);
        
        // Until fromDOMElement sets dimCharge there is nothing to measure, so no scales are drawn;
        // with width 300 the horizontal scale ends at 75 + 150 + 1 = 226.
        if (dimCharge == null) { return; }
        
        // draw scales        
        
        scHorz_.draw(g, orgCharge.x, orgCharge.y - 50,
        		(((int)(orgCharge.x + dimCharge.width * scale)) + 1),
        		orgCharge.y - 25);
        scVert_.draw(g, orgCharge.x - 50, orgCharge.y,
        		orgCharge.x - 25,
        		(((int)(orgCharge.x + dimCharge.height * scale)) + 1));        	
    }
        
    /**
     * The constructor's tools area lookup may have returned null, so it is looked up again here
     * before giving up.
     */
    private void buildTA() {
        if (ta == null) {
            ta = win.getToolsArea();
        }
        if (ta == null) {
            throw new IllegalArgumentException(
                "JAB.JNetGraphPic: no tools area found");
        }
        
        // insert corresponding Tools Item
        
        for (int i = 0; i < tis_.length; i++) {
            ta.addItem(tis_[i], true);
        }
        
        haveTA_ = true;
    }
        
    /**
     * Linear search by exact id match; returns null when no Auftrag has that id.
     */
    private Auftrag auftragFromID(String id) {
        for (int i = 0; i < auftraege.length; i++) {
            if (id.equals(auftraege[i].id)) {
                return auftraege[i];
            }
        }
        return null;
    }
    
    /**
     * Both strings are parsed as doubles with 0.0 as the fallback, then multiplied by 100 and
     * truncated, so "2.5" and "1.25" give 250 x 125.
     */
    private Dimension parseDim(String sDimX, String sDimY) {
        Dimension dim =
            new Dimension(
                (int)(U.parseDouble(sDimX, 0.0) * 100),
                (int)(U.parseDouble(sDimY, 0.0) * 100));
        return dim;
    }
    
    /**
     * The base class loads the nodes first, so the JABCharge node exists by the time it is sized
     * below.
     */
    public void fromDOMElement(UDOMElement ee) {
    	super.fromDOMElement(ee);
        
        // get Charge and Auftraege
        
        deApp = jnet_.getData().getDOMElement(0, 0);
        
        // Charge reads its size from the L and H attributes, while each Auftrag uses B and H.
        UDOMElement de = deApp.getChild("Charge");
        dimCharge = parseDim(de.getAttribute("L"), de.getAttribute("H"));
        
        UDOMElement[] des = deApp.getChildren("Auftrag");
        
        auftraege = new Auftrag[des.length];
        tis_ = new JNetToolsItem[des.length];
        for (int i = 0; i < des.length; i++) {
            auftraege[i] = new Auftrag(des[i].getAttribute("id"));
            auftraege[i].dim = parseDim(des[i].getAttribute("B"), des[i].getAttribute("H"));
            
            // make a ToolsItem for each Auftrag
            
            ImageIcon icon = jnet_.getImageIcon("apps/jab/JAB-lf"
            		+ (i % 5 + 1));
            // The tooltip shows the parsed values, which are already multiplied by 100.
            String ttx = "<html>Auftrag<br><b>" +
                auftraege[i].id +
                "</b><br>" +
                "B x H: " +
                auftraege[i].dim.width +
                " x " +
                auftraege[i].dim.height +
                " cm</html>";
            JNetToolsItem ti = new JNetToolsItem(
                auftraege[i].id,
                icon,
                ttx);        
            tis_[i] = ti;
        }        
        
        // JNetNodePic: set Charge
        
        JNetNode[] ns = getNodes();
        // Only the first node whose type is JABCharge is moved and sized.
        for (int i = 0; i < ns.length; i++) {
            if ("JABCharge".equals(ns[i].getType(false).tname)) {
                ((JNetNodePic)ns[i]).setCharge(dimCharge);
                break;
            }
        }
    }
}
