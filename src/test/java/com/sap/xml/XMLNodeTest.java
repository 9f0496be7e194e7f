/*
 * Parses one small landscape document with XMLNode and with LSXMLNodeSort. XMLNode must keep
 * children in document order, decode entity and numeric character references in attributes and
 * text, and give a dump that parses back to the same dump. LSXMLNodeSort must list children and
 * attributes in its own fixed order instead.
 */
package com.sap.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.sap.platin.base.logon.landscape.intern.LSXMLNodeSort;

class XMLNodeTest {

    /**
     * zeta comes before Alpha, memo uses four named entities, and Text uses two hex character
     * references that decode to é and €.
     */
    private static final String DOC = "<Landscape><Services>"
            + "<Service name=\"zeta\" uuid=\"2\" memo=\"a &amp; b &lt;c&gt; &quot;q&quot;\"/>"
            + "<Service name=\"Alpha\" uuid=\"1\"/></Services>"
            + "<Configuration><Text>caf&#xE9; &#x20AC;</Text></Configuration></Landscape>";

    /**
     * A node is listed by its name attribute, or by its element name when it has none, so Services
     * and Configuration appear by tag name.
     */
    private static List<String> names(Enumeration<? extends XMLNode> e) {
        List<String> l = new ArrayList<>();
        while (e.hasMoreElements()) {
            XMLNode n = e.nextElement();
            l.add(n.getAttribute("name") != null ? n.getAttribute("name") : n.getName());
        }
        return l;
    }

    @Test
    void parsedDocumentKeepsOrderValuesAndEscapesThroughADump() throws Exception {
        XMLNode root = XMLNode.parseFrom(new StringReader(DOC));
        XMLNode services = root.getChildByName("Services");
        assertEquals(List.of("zeta", "Alpha"), names(services.getChildren()));
        assertEquals("a & b <c> \"q\"", services.getChildAt(0).getAttribute("memo"));
        assertEquals("caf\u00e9 \u20ac", root.getChildByName("Configuration").getChildByName("Text").getValue());

        XMLNode again = XMLNode.parseFrom(new StringReader(root.dump()));
        // Dump is compared with dump, not with DOC, so only a stable round trip is required, not
        // the original text.
        assertEquals(root.dump(), again.dump());
        assertEquals("a & b <c> \"q\"", again.getChildByName("Services").getChildAt(0).getAttribute("memo"));
    }

    @Test
    void landscapeNodesEnumerateInTheirFixedSortOrder() throws Exception {
        LSXMLNodeSort root = LSXMLNodeSort.parseFrom(new StringReader(DOC));
        // The reverse of document order, in which Services comes first.
        assertEquals(List.of("Configuration", "Services"), names(root.getChildren()));
        XMLNode services = root.getChildByName("Services");
        assertEquals(List.of("Alpha", "zeta"), names(services.getChildren()));
        List<String> attributes = new ArrayList<>();
        for (Enumeration<String> e = services.getChildAt(0).getAttributes(); e.hasMoreElements();) {
            attributes.add(e.nextElement());
        }
        // Document order would be name, uuid, memo; the sorted node lists uuid first.
        assertEquals(List.of("uuid", "name", "memo"), attributes);
    }
}
