/*
 * Parses XML from a byte stream or character reader with a JAXP DOM parser and copies the result
 * into a tree of UDOMElement nodes. Each constructor only wraps its source in an InputSource.
 * readDOM parses that source with a builder from one factory shared by every instance.
 * fromDocument then starts the recursive createElement walk at the root element, copying element
 * names, attributes, child elements and trimmed text.
 */
package com.sap.jnet.io.jaxp;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetException;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JNioXMLReaderDOM {

	private InputSource iSrc_ = null; // Input source
	private JNet jnet_        = null;

	public JNioXMLReaderDOM(JNet jnet, InputStream ins) {
		jnet_ = jnet;
		iSrc_ = new InputSource(ins);
	}

	public JNioXMLReaderDOM(JNet jnet, Reader rdr) {
		jnet_ = jnet;
		iSrc_ = new InputSource(rdr);
	}

   /**
    * Copies one DOM element and its subtree. The recursive call's result is discarded because each
    * child joins the tree through the parent given to its constructor. Text and CDATA children are
    * trimmed and passed to setText in document order, but only if they pass U.isString. Comments,
    * processing instructions and other node types fall through the switch and are skipped.
    */
   private UDOMElement createElement(UDOMElement parent, Node n) {
      UDOMElement elm = new UDOMElement(parent, n.getNodeName());

      NamedNodeMap attrs = n.getAttributes();
      if (attrs != null) {
         for (int i = 0; i < attrs.getLength(); i++) {
            Node attr = attrs.item(i);
            elm.addAttribute(attr.getNodeName(), attr.getNodeValue());
         }
      }
      NodeList children = n.getChildNodes();
      if (children != null) {
         for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            switch (child.getNodeType()) {

               case Node.ELEMENT_NODE:
                  createElement(elm, child);
                  break;

               case Node.CDATA_SECTION_NODE:
               case Node.TEXT_NODE:
                  String text = child.getNodeValue().trim();
                  if (U.isString(text)) {
                     elm.setText(text);
                  }
                  break;
            }
         }
      }
      return elm;
   }

   private UDOMElement fromDocument(Document doc) {
      return createElement(null, doc.getDocumentElement());
   }

   private static boolean initial_ = true;
	/**
	 * Created on the first readDOM call and then reused by all instances, so the entity settings
	 * below are applied only once.
	 */
	private static DocumentBuilderFactory builderFactory_  = null;

   public UDOMElement readDOM()
          throws IOException, JNetException, ParserConfigurationException, SAXException {

      // Parse the input XML into a DOM tree.
      if (builderFactory_ == null) {
         builderFactory_ = DocumentBuilderFactory.newInstance();
         // Do not resolve external entities
         builderFactory_.setFeature("http://xml.org/sax/features/external-general-entities", false);
         builderFactory_.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         builderFactory_.setExpandEntityReferences(false);
      }
      DocumentBuilder builder = builderFactory_.newDocumentBuilder();
      if(initial_) {
         initial_ = false;
      }

      Document doc = builder.newDocument();
      // parse returns a new Document that replaces the empty one; parse and I/O errors propagate
      // to the caller unchanged.
      doc = builder.parse(iSrc_);

      // Convert the DOM tree into a DOMElement tree.
      return fromDocument(doc);
   }
}
