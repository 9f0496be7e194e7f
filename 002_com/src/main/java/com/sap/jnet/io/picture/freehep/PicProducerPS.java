/*
 * Writes the inherited drawing as PostScript through FreeHEP's PSGraphics2D, sized from a new
 * PicProducer.ImageProps.
 */
package com.sap.jnet.io.picture.freehep;

import com.sap.jnet.io.picture.PicProducer;

import java.awt.Dimension;
import java.io.OutputStream;

import org.freehep.graphics2d.VectorGraphics;
import org.freehep.graphicsio.ps.PSGraphics2D;

public class PicProducerPS extends com.sap.jnet.io.picture.PicProducerPS
{   
    // overrided
    public void write(OutputStream out)
    {
        PicProducer.ImageProps ip = new PicProducer.ImageProps();
        Dimension dim = ip.getImageSize();
        VectorGraphics g2 = new PSGraphics2D(out, dim);
        
        // drawImage has to run between startExport and endExport for its output to be written to
        // out.
        g2.startExport();
        drawImage(g2);
        g2.endExport();
    }
}
