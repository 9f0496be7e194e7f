/*
 * Writes the inherited drawing as EMF through FreeHEP's EMFGraphics2D, sized from a new
 * PicProducer.ImageProps. Export is bracketed by startExport and endExport.
 */
package com.sap.jnet.io.picture.freehep;

import com.sap.jnet.io.picture.PicProducer;

import java.awt.Dimension;
import java.io.OutputStream;

import org.freehep.graphics2d.VectorGraphics;
import org.freehep.graphicsio.emf.EMFGraphics2D;

public class PicProducerEMF extends com.sap.jnet.io.picture.PicProducerEMF
{   
    // overrided
    public void write(OutputStream out)
    {
        PicProducer.ImageProps ip = new PicProducer.ImageProps();
        Dimension dim = ip.getImageSize();
        
        VectorGraphics g2 = (VectorGraphics)(new EMFGraphics2D(out, dim));
        
        // drawImage has to run between startExport and endExport for its output to be written to
        // out.
        g2.startExport();
        drawImage(g2);
        g2.endExport();
    }
}
