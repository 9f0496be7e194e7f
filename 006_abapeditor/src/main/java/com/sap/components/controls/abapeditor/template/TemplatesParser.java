/*
 * Turns the text returned by the file loader into a map of templates keyed by their shortcut name.
 * parse asks getNodes for the top-level children of the parsed XML, looks for an EXPANDS element,
 * and hands that element's children to make. make builds a Template from each child's key
 * attribute and the values of its Descr and Text children. Any exception while loading or parsing
 * in getNodes yields an empty list, so parse then returns an empty map instead of throwing.
 */
package com.sap.components.controls.abapeditor.template;

import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TemplatesParser implements TemplatesParserI {

  private static final String kTemplatesTag = "EXPANDS";
  private static final String kTemplateAttribute = "key";
  private static final String kDescriptionTag = "Descr";
  private static final String kSourceCodeTag = "Text";

  private TemplatesFileLoaderI mFileLoader;

  public TemplatesParser(TemplatesFileLoaderI aFileLoader) {
    mFileLoader = aFileLoader;
  }
  
  @Override
  public Map<String, TemplateI> parse() {
    // Only the first EXPANDS element is used; any later ones are ignored.
    for (XMLNode child : getNodes()) {
      if (child.getName().equals(kTemplatesTag)) {
        return make(Collections.list(child.getChildren()));
      }
    }

    return new HashMap<>();
  }
  
  private List<XMLNode> getNodes() {
    XMLNode node = null;
    try {
      node = XMLNode.parseFrom(mFileLoader.load(), 0);
      return Collections.list(node.getChildren());
    } catch (Exception e) {
      return new ArrayList<>();
    }
  }

  private Map<String, TemplateI> make(List<XMLNode> aNodes) {
    // A TreeMap keeps the keys sorted, so the dialog's table lists templates alphabetically; with
    // duplicate keys, the later element replaces the earlier one.
    Map<String, TemplateI> map = new TreeMap<>();

    for (XMLNode node : aNodes) {
      String shortcut = node.getAttribute(kTemplateAttribute);
      XMLNode child = node.getChildByName(kDescriptionTag);
      // An element is skipped, not partly filled, when it lacks either a Descr or a Text child.
      if (child == null) {
        continue;
      }
      String description = child.getValue();

      child = node.getChildByName(kSourceCodeTag);
      if (child == null) {
        continue;
      }
      String sourceCode = child.getValue();
      
      map.put(shortcut, new Template(shortcut, description, sourceCode));
    }
    
    return map;
  }
}
