/*
 * Reads a theme XML stream into styles for a DefaultSynthStyleFactory, acting as a SAX handler
 * whose startElement and endElement the parser calls for each element. The fields style and
 * stateInfo, and the three painter and state lists, hold the style and state being read.
 * endElement copies them into the ParsedSynthStyle when a state or style closes. Each object with
 * an id is stored in mapping, and idref, clone and bind look ids up there, so an id must appear in
 * the file before any use of it. bind elements hand finished styles to the factory.
 */
package com.sap.plaf.synth;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a theme file into a DefaultSynthStyleFactory. The file holds
 * <pre>
 *   &lt;synth&gt;
 *     &lt;style id="button"&gt;                       (clone="otherStyle" starts from a copy)
 *       &lt;opaque value="true"/&gt;
 *       &lt;insets top="2" left="4" bottom="2" right="4"/&gt;
 *       &lt;font name="Dialog" size="11" style="BOLD"/&gt;
 *       &lt;property key="Button.textShiftOffset" type="integer" value="1"/&gt;
 *       &lt;state value="ENABLED AND FOCUSED"&gt;      (names of SynthConstants)
 *         &lt;color type="BACKGROUND" value="#RRGGBB"/&gt;    (names of ColorType constants)
 *       &lt;/state&gt;
 *       &lt;imagePainter method="buttonBackground" path="button.png" ub="t l b r" .../&gt;
 *       &lt;painter class="com.sap.plaf.synth.GradientPainter" method="panelBackground"/&gt;
 *     &lt;/style&gt;
 *     &lt;bind style="button" type="region" key="Button"/&gt;   (type "name" binds component names)
 *     &lt;defaultsProperty key="ScrollBar.minimumThumbWidth" type="integer" value="14"/&gt;
 *     &lt;imageIcon id="grip" path="grip.png" data="t l b r"/&gt;
 *   &lt;/synth&gt;
 * </pre>
 * Objects with an id can be referenced with idref; property types are idref, boolean,
 * dimension, insets, integer and string.
 */
public class SynthParser extends DefaultHandler
{
    /**
     * Created on the first parse by getParser and shared by all instances afterwards.
     */
    private static SAXParserFactory saxFactory;

    private DefaultSynthStyleFactory factory;
    private Map<String, Object> defaultsMap;
    /**
     * Maps an id attribute to its font, color, insets, style, state, painter or icon. register
     * refuses a second object under the same id, and lookup fails on an id not yet seen.
     */
    private Map<String, Object> mapping = new HashMap<String, Object>();

    /**
     * Non-null only between the start and end of a style element. Elements such as opaque, state
     * and property test it to reject use outside a style.
     */
    private ParsedSynthStyle style;
    /**
     * States of the current style in document order. For a clone the list is seeded with the
     * cloned style's states, so new state elements are appended after them.
     */
    private List<ParsedSynthStyle.StateInfo> stateInfos = new ArrayList<ParsedSynthStyle.StateInfo>();
    private List<ParsedSynthStyle.PainterInfo> stylePainters = new ArrayList<ParsedSynthStyle.PainterInfo>();
    /**
     * Non-null only inside a state element. Fonts, colors, properties and painters go to it
     * instead of the style while it is set.
     */
    private ParsedSynthStyle.StateInfo stateInfo;
    private List<ParsedSynthStyle.PainterInfo> statePainters = new ArrayList<ParsedSynthStyle.PainterInfo>();
    /**
     * Property map of the current style. startStyle always sets it, so a property inside a style
     * never sees null here.
     */
    private Map<Object, Object> styleData;

    /**
     * Parses the theme file into the factory; the defaultsProperty values go to defaultsMap.
     */
    public void parse(InputStream input, DefaultSynthStyleFactory factory, Map<String, Object> defaultsMap)
        throws ParseException
    {
        // defaultsMap may be null; defaultsProperty elements are then still parsed, but their
        // values are dropped.
        if (input == null || factory == null) {
            throw new IllegalArgumentException("You must supply an InputStream and a StyleFactory");
        }
        this.factory = factory;
        this.defaultsMap = defaultsMap;
        try {
            // Each call makes a new SAXParser from the shared factory, which then drives
            // startElement and endElement on this object.
            getParser().newSAXParser().parse(input, this);
        } catch (ParserConfigurationException e) {
            throw new ParseException("Error parsing: " + e, 0);
        } catch (SAXException se) {
            // Validation errors raised by the handler arrive here as SAXException with their own
            // message. getException() is the exception wrapped inside it, if any. As with the
            // other two catches, the error offset is always 0.
            throw new ParseException("Error parsing: " + se + " " + se.getException(), 0);
        } catch (IOException ioe) {
            throw new ParseException("Error parsing: " + ioe, 0);
        }
    }

    /**
     * Being synchronized, two threads calling this together still create only one factory.
     */
    private static synchronized SAXParserFactory getParser()
    {
        if (saxFactory == null) {
            saxFactory = SAXParserFactory.newInstance();
        }
        return saxFactory;
    }

    /**
     * Parses "top left bottom right" into Insets.
     */
    public static Insets parseInsets(String insets, String errorMsg) throws SAXException
    {
        // Example: "2 4 2 4" gives top 2, left 4, bottom 2, right 4. The loop stops after four
        // numbers, so "1 2 3 4 5" gives (1, 2, 3, 4); "1 2 3" fails the count check below.
        StringTokenizer tokenizer = new StringTokenizer(insets);
        int[] values = new int[4];
        int index = 0;
        try {
            while (tokenizer.hasMoreTokens() && index < 4) {
                values[index++] = Integer.parseInt(tokenizer.nextToken());
            }
        } catch (NumberFormatException nfe) {
            throw new SAXException(errorMsg + ": invalid insets " + insets);
        }
        if (index != 4) {
            throw new SAXException(errorMsg + ": insets must have 4 values: " + insets);
        }
        return new Insets(values[0], values[1], values[2], values[3]);
    }

    private void register(String key, Object value) throws SAXException
    {
        // A null key, an element without an id, is simply not registered.
        if (key != null) {
            if (mapping.get(key) != null) {
                throw new SAXException("ID " + key + " is already defined");
            }
            mapping.put(key, value);
        }
    }

    private Object lookup(String key, Class<?> type) throws SAXException
    {
        Object value = mapping.get(key);
        if (value == null) {
            throw new SAXException("ID " + key + " has not been defined");
        }
        // A null type accepts any object; parseProperty uses this for idref properties.
        if (type != null && !type.isInstance(value)) {
            throw new SAXException("ID " + key + " is not a " + type.getName());
        }
        return value;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        // Names not listed here, the synth root among them, are ignored.
        if ("style".equals(qName)) {
            startStyle(attributes);
        }
        else if ("state".equals(qName)) {
            startState(attributes);
        }
        else if ("font".equals(qName)) {
            startFont(attributes);
        }
        else if ("color".equals(qName)) {
            startColor(attributes);
        }
        else if ("insets".equals(qName)) {
            startInsets(attributes);
        }
        else if ("opaque".equals(qName)) {
            if (style == null) {
                throw new SAXException("opaque only valid in style");
            }
            // parseBoolean is true only for "true" in any case, so a missing value makes the style
            // non-opaque. Inside a state this still sets the style, not the state.
            style.setOpaque(Boolean.parseBoolean(attributes.getValue("value")));
        }
        else if ("property".equals(qName)) {
            Object[] property = parseProperty(attributes);
            Map<Object, Object> data;
            // A state's map is created on its first property. A repeated key in the same map
            // overwrites the earlier value.
            if (stateInfo != null) {
                data = stateInfo.getData();
                if (data == null) {
                    data = new HashMap<Object, Object>();
                    stateInfo.setData(data);
                }
            }
            else if (style != null) {
                data = styleData;
            }
            else {
                throw new SAXException("property only valid in style or state");
            }
            data.put(property[0], property[1]);
        }
        else if ("defaultsProperty".equals(qName)) {
            // Accepted anywhere in the file, inside or outside a style.
            Object[] property = parseProperty(attributes);
            if (defaultsMap != null) {
                defaultsMap.put((String) property[0], property[1]);
            }
        }
        else if ("bind".equals(qName)) {
            startBind(attributes);
        }
        else if ("painter".equals(qName)) {
            String idref = attributes.getValue("idref");
            // With idref the painter found earlier is reused; otherwise a new instance of the
            // class attribute is made. If both id and idref are given, the same painter is
            // registered under the new id as well.
            Object painter = (idref != null) ? lookup(idref, SynthPainter.class)
                                             : newInstance(attributes.getValue("class"));
            register(attributes.getValue("id"), painter);
            addPainter(attributes, (SynthPainter) painter);
        }
        else if ("imagePainter".equals(qName)) {
            startImagePainter(attributes);
        }
        else if ("imageIcon".equals(qName)) {
            startImageIcon(attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if ("style".equals(qName)) {
            // For a clone, stateInfos already holds the cloned states, so the array set here has
            // those first and the new states after them. The data map is set even when empty.
            if (!stateInfos.isEmpty()) {
                style.setStateInfo(stateInfos.toArray(new ParsedSynthStyle.StateInfo[stateInfos.size()]));
            }
            if (!stylePainters.isEmpty()) {
                style.setPainters(stylePainters.toArray(new ParsedSynthStyle.PainterInfo[stylePainters.size()]));
            }
            style.setData(styleData);
            // Reset here so the next style element starts with no states, painters or style.
            style = null;
            stateInfos.clear();
            stylePainters.clear();
        }
        else if ("state".equals(qName)) {
            // The state itself was added to stateInfos in startState; only its painters are left
            // to hand over.
            if (!statePainters.isEmpty()) {
                stateInfo.setPainters(statePainters.toArray(new ParsedSynthStyle.PainterInfo[statePainters.size()]));
            }
            statePainters.clear();
            stateInfo = null;
        }
    }

    private void startStyle(Attributes attributes) throws SAXException
    {
        String clone = attributes.getValue("clone");
        if (clone != null) {
            // The style named by clone is wrapped in a new ParsedSynthStyle, and that wrapper is
            // cloned. Later changes to the result therefore work on the clone.
            style = new ParsedSynthStyle((DefaultSynthStyle) lookup(clone, ParsedSynthStyle.class));
            style = (ParsedSynthStyle) style.clone();
            DefaultSynthStyle.StateInfo[] states = style.getStateInfo();
            if (states != null) {
                for (DefaultSynthStyle.StateInfo info : states) {
                    stateInfos.add((ParsedSynthStyle.StateInfo) info);
                }
            }
            styleData = style.getData();
        }
        else {
            style = new ParsedSynthStyle();
            styleData = null;
        }
        if (styleData == null) {
            styleData = new HashMap<Object, Object>();
        }
        // Registered only after the clone lookup, so a style whose clone attribute names its own
        // id fails with "has not been defined".
        register(attributes.getValue("id"), style);
    }

    private void startState(Attributes attributes) throws SAXException
    {
        if (style == null) {
            throw new SAXException("state only valid in style");
        }
        String idref = attributes.getValue("idref");
        String clone = attributes.getValue("clone");
        // With idref, this element works on the very StateInfo object defined earlier. A value
        // given here changes that same object, and it is added to stateInfos once more. With clone
        // the new state is an independent copy.
        if (idref != null) {
            stateInfo = (ParsedSynthStyle.StateInfo) lookup(idref, ParsedSynthStyle.StateInfo.class);
        }
        else if (clone != null) {
            stateInfo = (ParsedSynthStyle.StateInfo) ((ParsedSynthStyle.StateInfo) lookup(clone,
                ParsedSynthStyle.StateInfo.class)).clone();
        }
        else {
            stateInfo = new ParsedSynthStyle.StateInfo();
        }
        String value = attributes.getValue("value");
        if (value != null) {
            stateInfo.setComponentState(parseState(value));
        }
        register(attributes.getValue("id"), stateInfo);
        // Added when the element opens, so states keep their document order in the style's array.
        stateInfos.add(stateInfo);
    }

    /**
     * "ENABLED AND FOCUSED" gives the OR of the named SynthConstants.
     */
    private static int parseState(String value) throws SAXException
    {
        // "ENABLED AND FOCUSED" and "ENABLED FOCUSED" give the same result, because AND tokens are
        // skipped. Each other token must be the exact, case-sensitive name of a public static int
        // field of SynthConstants. An empty value gives 0.
        int state = 0;
        StringTokenizer tokenizer = new StringTokenizer(value);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if ("AND".equals(token)) {
                continue;
            }
            try {
                Field field = SynthConstants.class.getField(token);
                state |= field.getInt(null);
            } catch (Exception e) {
                throw new SAXException("Unknown state: " + token);
            }
        }
        return state;
    }

    private void startFont(Attributes attributes) throws SAXException
    {
        Font font;
        String idref = attributes.getValue("idref");
        if (idref != null) {
            font = (Font) lookup(idref, Font.class);
        }
        else {
            String name = attributes.getValue("name");
            String sizeValue = attributes.getValue("size");
            String styleValue = attributes.getValue("style");
            // Font.PLAIN is 0, so the BOLD line reduces to fontStyle | BOLD. "BOLD ITALIC" gives
            // BOLD | ITALIC, and any other token is ignored. intern() makes the == tests against
            // the literals work.
            int fontStyle = Font.PLAIN;
            if (styleValue != null) {
                StringTokenizer tokenizer = new StringTokenizer(styleValue);
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken().intern();
                    if (token == "BOLD") {
                        fontStyle = ((fontStyle | Font.PLAIN) ^ Font.PLAIN) | Font.BOLD;
                    }
                    else if (token == "ITALIC") {
                        fontStyle |= Font.ITALIC;
                    }
                }
            }
            if (name == null || sizeValue == null) {
                throw new SAXException("You must define a name and size for a font");
            }
            font = new FontUIResource(name, fontStyle, Integer.parseInt(sizeValue));
        }
        // Fonts reached by idref are registered under a new id too. Outside any style, a font is
        // only registered, ready for later idref use.
        register(attributes.getValue("id"), font);
        if (stateInfo != null) {
            stateInfo.setFont(font);
        }
        else if (style != null) {
            style.setFont(font);
        }
    }

    private void startColor(Attributes attributes) throws SAXException
    {
        Color color;
        String idref = attributes.getValue("idref");
        if (idref != null) {
            color = (Color) lookup(idref, Color.class);
        }
        else {
            color = parseColor(attributes.getValue("value"));
        }
        // A color is stored only when it has a type and sits inside a state. Otherwise it is just
        // registered for later idref use.
        register(attributes.getValue("id"), color);
        String typeValue = attributes.getValue("type");
        if (typeValue != null && stateInfo != null) {
            ColorType type;
            try {
                // typeValue must name a public static field of ColorType, such as BACKGROUND.
                type = (ColorType) ColorType.class.getField(typeValue).get(null);
            } catch (Exception e) {
                throw new SAXException("Unknown color type: " + typeValue);
            }
            Color[] colors = stateInfo.getColors();
            // Short or missing arrays are replaced by one of ColorType.MAX_COUNT slots, keeping
            // the old entries. Example: type ID 2 on a null array gives a new array with only slot
            // 2 set.
            if (colors == null || colors.length <= type.getID()) {
                Color[] newColors = new Color[ColorType.MAX_COUNT];
                if (colors != null) {
                    System.arraycopy(colors, 0, newColors, 0, colors.length);
                }
                colors = newColors;
                stateInfo.setColors(colors);
            }
            colors[type.getID()] = color;
        }
    }

    /**
     * "#RRGGBB", "#AARRGGBB" or the name of a java.awt.Color constant.
     */
    private static Color parseColor(String value) throws SAXException
    {
        if (value == null) {
            throw new SAXException("color: you must specify a value");
        }
        if (value.startsWith("#")) {
            try {
                int argb;
                boolean hasAlpha;
                int length = value.length();
                // Integer.decode takes "#" as a hex prefix. "#FF0000" becomes 0xFF0000 with full
                // alpha, but "#F00" becomes 0xF00 and is not treated as shorthand.
                if (length < 8) {
                    argb = Integer.decode(value);
                    hasAlpha = false;
                }
                else if (length == 8) {
                    throw new SAXException("Invalid Color value: " + value);
                }
                else {
                    // Nine or more characters are read as "#AARRGGBB". Long.parseLong is used
                    // because values from 0x80000000 up overflow Integer.parseInt; e.g.
                    // "#80FF0000" gives alpha 0x80 and red 0xFF.
                    argb = (int) Long.parseLong(value.substring(1), 16);
                    hasAlpha = true;
                }
                return new ColorUIResource(new Color(argb, hasAlpha));
            } catch (NumberFormatException nfe) {
                throw new SAXException("Invalid color value: " + value);
            }
        }
        try {
            // Names are upper-cased before the field lookup, so "red" finds Color.RED.
            return new ColorUIResource((Color) Color.class.getField(value.toUpperCase()).get(null));
        } catch (Exception e) {
            throw new SAXException("Invalid color name: " + value);
        }
    }

    private void startInsets(Attributes attributes) throws SAXException
    {
        Insets insets;
        String idref = attributes.getValue("idref");
        if (idref != null) {
            insets = (Insets) lookup(idref, Insets.class);
        }
        else {
            // A missing side is 0, so top="2" alone gives (2, 0, 0, 0).
            insets = new InsetsUIResource(getInt(attributes, "top"), getInt(attributes, "left"),
                getInt(attributes, "bottom"), getInt(attributes, "right"));
        }
        register(attributes.getValue("id"), insets);
        // Inside a state, insets are only registered; the style's insets are set only directly
        // inside the style.
        if (style != null && stateInfo == null) {
            style.setInsets(insets);
        }
    }

    private static int getInt(Attributes attributes, String name)
    {
        String value = attributes.getValue(name);
        // Values are trimmed; anything non-numeric raises NumberFormatException, which is not
        // turned into a SAXException here.
        return (value == null) ? 0 : Integer.parseInt(value.trim());
    }

    private Object[] parseProperty(Attributes attributes) throws SAXException
    {
        String key = attributes.getValue("key");
        String type = attributes.getValue("type");
        String value = attributes.getValue("value");
        if (key == null) {
            throw new SAXException("property: you must supply a key");
        }
        if (type == null) {
            // Without a type the value is taken as an id, so the referenced object must already be
            // registered.
            type = "idref";
        }
        Object result;
        if ("idref".equals(type)) {
            result = lookup(value, null);
        }
        else if ("boolean".equals(type)) {
            // Boolean.valueOf is false for a missing value or anything but "true" in any case.
            result = Boolean.valueOf(value);
        }
        else if ("dimension".equals(type)) {
            StringTokenizer tokenizer = new StringTokenizer(value);
            // "10 20" gives Dimension(10, 20); tokens after the second are ignored.
            result = new Dimension(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()));
        }
        else if ("insets".equals(type)) {
            Insets insets = parseInsets(value, "property " + key);
            result = new InsetsUIResource(insets.top, insets.left, insets.bottom, insets.right);
        }
        else if ("integer".equals(type)) {
            try {
                result = Integer.valueOf(value.trim());
            } catch (NumberFormatException nfe) {
                throw new SAXException("property " + key + ": invalid integer " + value);
            }
        }
        else if ("string".equals(type)) {
            // A string property may hold null when the value attribute is missing.
            result = value;
        }
        else {
            throw new SAXException("property " + key + ": unknown type " + type);
        }
        // Returns a pair: index 0 is the key and index 1 the converted value.
        return new Object[] { key, result };
    }

    private void startBind(Attributes attributes) throws SAXException
    {
        String styleID = attributes.getValue("style");
        String type = attributes.getValue("type");
        String key = attributes.getValue("key");
        if (styleID == null || type == null || key == null) {
            throw new SAXException("bind: you must specify a style, type and key");
        }
        int bindType;
        // "region" binds the style to a Synth region name and "name" to a component name; any
        // other type is an error.
        if ("region".equals(type)) {
            bindType = DefaultSynthStyleFactory.REGION;
        }
        else if ("name".equals(type)) {
            bindType = DefaultSynthStyleFactory.NAME;
        }
        else {
            throw new SAXException("bind: unknown type " + type);
        }
        // The bound style has to be defined earlier in the file, since lookup fails on an unknown
        // id.
        factory.addStyle((DefaultSynthStyle) lookup(styleID, DefaultSynthStyle.class), key, bindType);
    }

    private Object newInstance(String className) throws SAXException
    {
        if (className == null) {
            throw new SAXException("you must specify a class or an idref");
        }
        try {
            // The class needs a public no-argument constructor; any failure in loading or creating
            // it becomes a SAXException carrying the cause's text.
            return Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            throw new SAXException("Could not create " + className + ": " + e);
        }
    }

    /**
     * Binds the painter to the method and direction given by the attributes, in the current
     * state or else in the current style.
     */
    private void addPainter(Attributes attributes, SynthPainter painter) throws SAXException
    {
        String method = attributes.getValue("method");
        String directionValue = attributes.getValue("direction");
        // -1 means no direction was given. Synonyms map to SwingConstants, e.g. "left" and "west"
        // both give WEST.
        int direction = -1;
        if (directionValue != null) {
            if ("north".equals(directionValue) || "top".equals(directionValue)) {
                direction = javax.swing.SwingConstants.NORTH;
            }
            else if ("south".equals(directionValue) || "bottom".equals(directionValue)) {
                direction = javax.swing.SwingConstants.SOUTH;
            }
            else if ("east".equals(directionValue) || "right".equals(directionValue)) {
                direction = javax.swing.SwingConstants.EAST;
            }
            else if ("west".equals(directionValue) || "left".equals(directionValue)) {
                direction = javax.swing.SwingConstants.WEST;
            }
            else if ("horizontal".equals(directionValue)) {
                direction = javax.swing.SwingConstants.HORIZONTAL;
            }
            else if ("vertical".equals(directionValue)) {
                direction = javax.swing.SwingConstants.VERTICAL;
            }
            else {
                throw new SAXException("Unknown direction: " + directionValue);
            }
        }
        ParsedSynthStyle.PainterInfo info = new ParsedSynthStyle.PainterInfo(method, painter, direction);
        // Inside a state, the painter waits in statePainters until the state closes; otherwise it
        // goes to the style's list.
        if (stateInfo != null) {
            statePainters.add(info);
        }
        else if (style != null) {
            stylePainters.add(info);
        }
        else {
            throw new SAXException("painter only valid in style or state");
        }
    }

    private Insets getInsets(Attributes attributes, String name) throws SAXException
    {
        String value = attributes.getValue(name);
        // A missing attribute gives null; the attribute name doubles as the error text for a
        // malformed value.
        return (value == null) ? null : parseInsets(value, name);
    }

    /**
     * An ImageDrawer (TabStripImageDrawer with tabStrip="true") over the image at path, relative
     * to the theme's root path; the pieces are given as "top left bottom right" source
     * rectangles ruc, luc, rbc, lbc, rb, lb, ub, bb, bgndu, bgndm and bgndl.
     */
    private void startImagePainter(Attributes attributes) throws SAXException
    {
        String path = attributes.getValue("path");
        if (path == null) {
            throw new SAXException("imagePainter: you must specify a path");
        }
        String lbpaint = attributes.getValue("lbpaint");
        // A missing lbpaint becomes -1. A non-numeric value throws NumberFormatException instead
        // of a SAXException.
        Integer lbPaint = Integer.valueOf(lbpaint == null ? "-1" : lbpaint.trim());
        Boolean flip = Boolean.valueOf(attributes.getValue("flipRTL"));
        Boolean locked = Boolean.valueOf(attributes.getValue("locked"));
        // tiles and tabStrip must equal "true" exactly, case included. flipRTL and locked, read
        // with Boolean.valueOf, accept any case.
        boolean tiles = "true".equals(attributes.getValue("tiles"));
        ImageDrawer painter;
        if ("true".equals(attributes.getValue("tabStrip"))) {
            painter = new TabStripImageDrawer(tiles, true, null, null,
                getInsets(attributes, "ruc"), getInsets(attributes, "luc"), getInsets(attributes, "rbc"),
                getInsets(attributes, "lbc"), getInsets(attributes, "rb"), getInsets(attributes, "lb"),
                getInsets(attributes, "ub"), getInsets(attributes, "bb"), getInsets(attributes, "bgndu"),
                getInsets(attributes, "bgndm"), getInsets(attributes, "bgndl"), lbPaint, flip, locked, path);
        }
        else {
            painter = new ImageDrawer(tiles, true, null, null,
                getInsets(attributes, "ruc"), getInsets(attributes, "luc"), getInsets(attributes, "rbc"),
                getInsets(attributes, "lbc"), getInsets(attributes, "rb"), getInsets(attributes, "lb"),
                getInsets(attributes, "ub"), getInsets(attributes, "bb"), getInsets(attributes, "bgndu"),
                getInsets(attributes, "bgndm"), getInsets(attributes, "bgndl"), lbPaint, flip, locked, path);
        }
        // Registered before addPainter checks its place, so an imagePainter outside a style is
        // already in mapping when the error is thrown.
        register(attributes.getValue("id"), painter);
        addPainter(attributes, painter);
    }

    /**
     * A DefaultSynthIcon showing the rectangle data ("top left bottom right") of the image at
     * path, relative to the theme's root path; with class="..." another SourceI icon.
     */
    private void startImageIcon(Attributes attributes) throws SAXException
    {
        String id = attributes.getValue("id");
        String path = attributes.getValue("path");
        // An icon is not attached to any style; it can only be reached through its id, which is
        // why the id is required.
        if (id == null || path == null) {
            throw new SAXException("imageIcon: you must specify an id and a path");
        }
        String className = attributes.getValue("class");
        SourceI icon = (SourceI) ((className != null) ? newInstance(className) : new DefaultSynthIcon());
        Insets data = getInsets(attributes, "data");
        // Without data the icon gets zero insets on all four sides.
        icon.setData(data != null ? data : new Insets(0, 0, 0, 0));
        icon.setPath(path);
        icon.setFlipToRTL(Boolean.parseBoolean(attributes.getValue("flipRTL")));
        icon.setLocked(Boolean.parseBoolean(attributes.getValue("locked")));
        register(id, icon);
    }
}
