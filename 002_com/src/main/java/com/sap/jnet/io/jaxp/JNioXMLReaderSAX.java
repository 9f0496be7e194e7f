/*
 * Parses XML from a stream or reader with a SAX parser and builds a UDOMElement tree from the
 * callbacks. The nested DOMBuilder keeps a stack of open elements. startElement creates a node
 * under the stack top and pushes it, characters appends text to the current node, and endElement
 * trims that text and pops back to the enclosing element. readDOM lazily creates one parser
 * factory shared by all instances, attaches this instance's handler and returns the root the
 * handler recorded.
 */
package com.sap.jnet.io.jaxp;

import com.sap.jnet.JNetException;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UStack;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.security.AccessControlException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class JNioXMLReaderSAX {

   private static class DOMBuilder extends DefaultHandler {

      private UDOMElement root_;
      private UDOMElement current_;
      /**
       * Holds the open elements from the root down to current_. getTop yields null when the stack
       * is empty, which is how the root is recognised in startElement.
       */
      private UStack      stkElements_;

      private DOMBuilder() {
         stkElements_ = new UStack();
      }

      public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

         UDOMElement parent = (UDOMElement) stkElements_.getTop();
         // The qualified name is used, so a prefixed tag such as "a:b" keeps its prefix.
         current_ = new UDOMElement(parent, qName);
         stkElements_.push(current_);
         if (parent == null) {
            root_ = current_;
         }

         for (int i = 0; i < atts.getLength(); i++) {
            String nam = atts.getQName(i);
            String val = atts.getValue(i);
            current_.addAttribute(nam, val);
         }
      }

      /**
       * SAX may split one text run into several calls, so the raw pieces are concatenated and
       * the whole text is trimmed when the element ends.
       */
      public void characters(char[] ch, int offset, int length) throws SAXException {
         if (length == 0) {
            return;
         }

         // Text stored so far is kept raw, so a run that follows a child is joined to the text
         // before it. For "x <b/> y" the parent holds "x " and then "x  y", which is trimmed to "x
         // y" at its end tag. A run is stored only if the trimmed concatenation passes U.isString.
         String chars = new String(ch, offset, length);
         if (current_ != null) {
            String text = current_.getText();
            if (text != null) {
               chars = text + chars;
            }
            if (U.isString(chars.trim())) {
               current_.setText(chars);
            }
         }
      }

      public void endElement(String nsURI, String localName, String qName) throws SAXException {
         if (current_ != null && current_.getText() != null) {
            current_.setText(current_.getText().trim());
         }
         stkElements_.pop();
         // After the pop, current_ is the enclosing element again, or null once the root closes,
         // so later text goes to the parent.
         current_ = (UDOMElement) stkElements_.getTop();
      }

      public void endDocument() throws SAXException {
      }

      UDOMElement getDOM() {
         return root_;
      }
   }

   private XMLReader   xmlReader_   = null;
   private InputSource iSrc_        = null; // Input source
   /**
    * There is one handler per reader, so the root from a parse stays available to getDOM.
    */
   private DOMBuilder  db_          = new DOMBuilder();

   public JNioXMLReaderSAX(InputStream ins) {
      iSrc_ = new InputSource(ins);
   }

   public JNioXMLReaderSAX(Reader rdr) {
      iSrc_ = new InputSource(rdr);
   }

   private static boolean             initial_ = true;
   private static SAXParserFactory    parserFactory_ = null;

   public UDOMElement readDOM()
         throws IOException, SAXException, ParserConfigurationException, JNetException {

      // Parse the input XML into a DOM tree.
      if (parserFactory_ == null) {
         parserFactory_ = SAXParserFactory.newInstance();
         // Do not resolve external entities
         parserFactory_.setFeature("http://xml.org/sax/features/external-general-entities", false);
         parserFactory_.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }

      SAXParser parser = parserFactory_.newSAXParser();
      if(initial_) {
         initial_ = false;
      }
      xmlReader_ = parser.getXMLReader();

      xmlReader_.setContentHandler(db_);
      try {
         xmlReader_.parse(iSrc_);
      }
      catch (AccessControlException ace) {
         UTrace.dump(ace);
         // A security-manager denial during parsing is traced and rethrown as JNetException with
         // code 3; other exceptions propagate unchanged.
         throw new JNetException(null, (short) 3);
      }
      return db_.getDOM();
   }
}
