/*
 * Writes the inherited drawing as SVG by using Batik. It creates an empty DOM document whose root
 * is named svg and wraps it in an SVGGraphics2D that records the drawImage calls. It then
 * serializes the result to the caller's stream as UTF-8, using the inherited getCSS flag.
 */
package com.sap.jnet.io.picture.batik;

import com.sap.jnet.u.UTrace;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class PicProducerSVG extends com.sap.jnet.io.picture.PicProducerSVG
{   
    // overrided
    public void write(OutputStream out)
    {
        DOMImplementation domimpl = GenericDOMImplementation.getDOMImplementation();
        Document doc = domimpl.createDocument(null, "svg", null);
        SVGGraphics2D svggen = new SVGGraphics2D(doc);
        
        // The drawing must come before stream, because stream serializes only what the
        // SVGGraphics2D has recorded up to that point.
        drawImage(svggen);
        
        boolean useCSS = getCSS();
        
        try
        {
            final String UTF_8 = "UTF-8";
            Writer w = new OutputStreamWriter(out, UTF_8);
            svggen.stream(w, useCSS);
        } catch(IOException ioe)
        {
            // An I/O failure is handed to UTrace.dump and not rethrown, so the caller gets no
            // error from write.
            UTrace.dump(ioe);
        }
    }
}
