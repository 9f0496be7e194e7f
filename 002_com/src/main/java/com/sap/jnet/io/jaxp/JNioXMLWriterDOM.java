/*
 * Turns a UDOMElement tree into a W3C DOM document and writes it as XML text to a writer or byte
 * stream. writeDOM builds a fresh Document and fills it through the recursive writeElement. It
 * then hands the Document to serializeNode, which runs an identity Transformer into whichever
 * target the constructor set. Caller-supplied output properties replace the defaults entirely, so
 * indenting and the encoding argument apply only when no properties are given.
 */
package com.sap.jnet.io.jaxp;

import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMAttribute;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/** Writes an XML document using a DOM tree.
  *
  */
public class JNioXMLWriterDOM {

   private String encoding_  = null;
   private Properties props_ = null;
   private Writer wtr_       = null;
   private OutputStream os_  = null;

   public JNioXMLWriterDOM(OutputStream os, String encoding, Properties props) {
      os_       = os;
      encoding_ = encoding;
      props_    = props;
   }

   public JNioXMLWriterDOM(Writer writer, String encoding, Properties props) {
      wtr_      = writer;
      encoding_ = encoding;
      props_    = props;
   }

   private void serializeNode(Node doc)
           throws TransformerException, TransformerConfigurationException, SAXException, IOException, ParserConfigurationException {

      if (wtr_==null && os_==null) {
         // With neither target set, nothing is written and no error is raised.
         return;
      }

      Transformer ser = TransformerFactory.newInstance().newTransformer();
      if (props_ != null) {
         ser.setOutputProperties(props_);
      }
      else {
         ser.setOutputProperty(OutputKeys.INDENT,              "yes");
         ser.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
         if (U.isString(encoding_)) {
            ser.setOutputProperty(OutputKeys.ENCODING, encoding_);
         }
      }

      // When a writer is the target, the transformer emits characters, so the ENCODING property
      // only names the encoding in the declaration.
      StreamResult res = (wtr_!=null) ? new StreamResult(wtr_) : new StreamResult(os_);
      DOMSource    src = new DOMSource(doc);
      ser.transform(src, res);
   }

   /**
    * Copies one element: attributes first, then its text as a single node, then each child
    * recursively. As a result, the text always precedes the child elements in the output.
    */
   private Element writeElement(Document doc, UDOMElement elm) {

      Element xmlElement = doc.createElement(elm.getName());

      // <Attributes>
      UDOMAttribute[] attributes = elm.getAttributes();
      if (attributes != null) {
         for (int i = 0; i < attributes.length; i++) {
            xmlElement.setAttribute(attributes[i].getName(), attributes[i].getValue());
         }
      }

      // <Text>
      String elmText = elm.getText();
      if (U.isString(elmText)) {
         Text txt = null;
         if (elmText.startsWith("<![CDATA[")) {
            // Text wrapped as a CDATA marker becomes a real CDATA section. The 9-character
            // "<![CDATA[" prefix and the last 3 characters are cut, so "<![CDATA[a<b]]>" yields a
            // section holding "a<b" that is written without escaping.
            txt = doc.createCDATASection(elmText.substring(9, elmText.length() - 3));
         }
         else {
            txt = doc.createTextNode(elmText);
         }
         xmlElement.appendChild(txt);
      }

      // <Children>
      UDOMElement[] children = elm.getChildren();
      if (children != null) {
         for (int i = 0; i < children.length; i++) {
            xmlElement.appendChild( writeElement(doc, children[i]) );
         }
      }
      return xmlElement;
   }

   private static boolean initial_ = true;

   public void writeDOM(UDOMElement elm)
          throws ParserConfigurationException, TransformerException, SAXException, IOException {

      DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      Document doc = builder.newDocument();
      if (initial_) {
         initial_ = false;
      }
      // The document gets exactly one root element, built from elm and its subtree.
      doc.appendChild(writeElement(doc, elm));
      serializeNode(doc);
   }
}
