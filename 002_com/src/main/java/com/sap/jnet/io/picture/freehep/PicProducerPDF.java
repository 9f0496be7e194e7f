/*
 * Writes the inherited drawing as PDF through FreeHEP's PDFGraphics2D, sized from a new
 * PicProducer.ImageProps.
 */
package com.sap.jnet.io.picture.freehep;

import com.sap.jnet.io.picture.PicProducer;

import java.awt.Dimension;
import java.io.OutputStream;
import java.util.Properties;

import org.freehep.graphics2d.VectorGraphics;
import org.freehep.graphicsio.pdf.PDFGraphics2D;

public class PicProducerPDF extends com.sap.jnet.io.picture.PicProducerPDF
{   
    // overrided
    public void write(OutputStream out)
    {
        PicProducer.ImageProps ip = new PicProducer.ImageProps();
        Dimension dim = ip.getImageSize();
        VectorGraphics g2 = new PDFGraphics2D(out, dim);
       
        Properties props = new Properties();
            
        // The order startExport, drawImage, endExport is required. The drawing takes effect only
        // between the two export calls, and the PDF is written to out by that sequence.
        g2.startExport();
        drawImage(g2);
        g2.endExport();
    }
}
