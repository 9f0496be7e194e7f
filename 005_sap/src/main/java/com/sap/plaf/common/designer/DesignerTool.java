/*
 * Loads the fragment data of the current design's theme file through XMLManager, plus its two
 * images (aliases "UA:1" and "UA:2"), and shows them in a frame with two scrollable picture
 * panels, four rulers, a toolbar, a console and a status bar. A single static instance holds
 * everything: the shared map of current fragment rectangles, unchanged copies of the loaded
 * rectangles, the selection and the highlight. Its package-private mouse methods select the
 * fragments that lie fully inside a dragged rectangle. In move mode, dragging inside that
 * selection shifts their rectangles in the shared map. createAndShowGUI must load the theme before
 * createFrame, because sizing the panels needs the images.
 */
package com.sap.plaf.common.designer;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.ThemeType;
import com.sap.plaf.synth.NovaUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.JTextComponent;

/**
 * Tool to inspect and rearrange the fragments of the theme images
 * (sapfront image "UA:1" and sapfront shell image "UA:2") described by the
 * theme XML of the current design.
 */
public class DesignerTool {

    /** the two theme images */
    public static enum SAPImageType { SAPFRONT, SAPFRONTSHELL };

    /** the folder of the theme file and images of the current design */
    private String mThemePath = getThemePath();

    /** the fragments with their current rectangles, by key */
    public static HashMap<String, XMLData> mthemexmlDataMap = new HashMap<String, XMLData>();

    /**
     * Kept for the whole session, so the theme is loaded once; each createAndShowGUI call still
     * builds a new frame around this instance.
     */
    private static DesignerTool mDesignerTool;
    /**
     * Replaced by each createFrame call, so these always refer to the panels of the frame built
     * last.
     */
    private static PicturePanel mSapfrontPanel;
    private static PicturePanel mSapfrontShellPanel;
    /**
     * Image-pixel rectangle of the highlighted fragment; always a copy, so later moves of that
     * fragment do not shift the highlight.
     */
    private static Rectangle mHighlightedElementRect = new Rectangle();

    /**
     * Parses the theme file and also supplies the color tables that traceSearchColorResults walks.
     */
    private XMLManager mXMLManager = new XMLManager();
    /**
     * Holds copies of the rectangles as loaded, for entries that have one; endDrag moves only the
     * rectangles in mthemexmlDataMap, so these keep the original positions.
     */
    private HashMap<String, XMLData> mOrigThemeXMLDataMap = new HashMap<String, XMLData>();
    /**
     * Holds the very XMLData objects of mthemexmlDataMap, not copies, so translating their
     * rectangles in endDrag edits the shared theme map.
     */
    private HashMap<String, XMLData> mEnclosedThemeDataMap = new HashMap<String, XMLData>();
    /**
     * Keys of the loaded fragments that belong to the image aliased "UA:2".
     */
    private Set<String> mSAPFrontShellKeys = new HashSet<String>();
    private BufferedImage mSapfrontImage;
    private BufferedImage mSapfrontShellImage;
    private BufferedImage mLinesImage;
    /**
     * Current selection in image coordinates, compared directly with the fragment rectangles.
     */
    private Rectangle mCurrentEnclosedRect = new Rectangle();
    private Point mCurrentMove = new Point();
    /**
     * Decided in startDrag and cleared when a move ends in endDrag.
     */
    private boolean mMoving;
    /**
     * Image the last selection was made on; a move can only start on that same image.
     */
    private SAPImageType mEnclosedType;

    /**
     * Integer zoom factor of the panels, starting at 2, limited to 1 to 16.
     */
    private JSpinner mScaling = new JSpinner(new SpinnerNumberModel(2, 1, 16, 1));
    private JCheckBox mMoveMode = new JCheckBox("Move mode");
    private JTextArea mConsole = new JTextArea(8, 80);
    private StatusBarPanel mStatusBar = new StatusBarPanel();
    private JScrollPane mSapfrontScroller;
    private JScrollPane mSapfrontShellScroller;
    /**
     * Rulers by index: 0 and 1 are the horizontal and vertical rulers of the sapfront tab, 2 and 3
     * those of the shell tab, so even indices are horizontal.
     */
    private Lineal[] mLineals = new Lineal[4];

    public static DesignerTool getDesignerTool() {
        return mDesignerTool;
    }

    public static PicturePanel getSapfrontPanel() {
        return mSapfrontPanel;
    }

    public static PicturePanel getSapfrontShellPanel() {
        return mSapfrontShellPanel;
    }

    public static Rectangle getHighlightedElementRect() {
        return mHighlightedElementRect;
    }

    /**
     * Opens the designer for the theme of the current design.
     * @param parent the window the designer is placed beside
     */
    public static void createAndShowGUI(JFrame parent) {
        // Later calls reuse the loaded, and possibly moved, fragment data instead of reading the
        // theme again.
        if (mDesignerTool == null) {
            mDesignerTool = new DesignerTool();
            mDesignerTool.loadTheme();
        }
        JFrame frame = mDesignerTool.createFrame();
        frame.setLocationRelativeTo(parent);
        frame.setVisible(true);
    }

    /**
     * Runs in the field initializer, so the path is fixed when the instance is built. Any name not
     * matched here, including "Nova" or a Belize variant other than exactly "Belize", falls back
     * to SIGFULLPATH.
     */
    private static String getThemePath() {
        String laf = LookAndFeelUtil.getCurrentLAF();
        if (ThemeType.isHighContrast(laf)) {
            return NovaUtilities.HIGHCONTFULLPATH;
        } else if (ThemeType.isCorbu(laf)) {
            return NovaUtilities.CORBUFULLPATH;
        } else if (ThemeType.isBlueCrystal(laf)) {
            return NovaUtilities.BLUECRYSTALFULLPATH;
        } else if (ThemeType.isBelize(laf)) {
            return NovaUtilities.BELIZEFULLPATH;
        }
        return NovaUtilities.SIGFULLPATH;
    }

    private void loadTheme() {
        // Replaces the static map as a whole; the loop then copies each rectangle so the originals
        // survive later moves.
        mthemexmlDataMap = mXMLManager.generateThemeData(mThemePath + "sigtheme.xml");
        for (Map.Entry<String, XMLData> e : mthemexmlDataMap.entrySet()) {
            XMLData data = e.getValue();
            if (data.getRectangle() != null) {
                XMLData orig = new XMLData();
                orig.setUrl(data.getUrl());
                orig.setRectangle(new Rectangle(data.getRectangle()));
                mOrigThemeXMLDataMap.put(e.getKey(), orig);
                if ("UA:2".equals(data.getUrl())) {
                    mSAPFrontShellKeys.add(e.getKey());
                }
            }
        }
        // Must come after the map is filled, because loadImage reads the alias entries and the
        // original rectangles.
        mSapfrontImage = loadImage("UA:1");
        mSapfrontShellImage = loadImage("UA:2");
    }

    /**
     * Loads the image of the url alias; a blank image covering the fragments
     * if the image is not found.
     */
    private BufferedImage loadImage(String alias) {
        // The alias entry's URL is a file name resolved against mThemePath through the class
        // loader.
        XMLData aliasData = mthemexmlDataMap.get(alias);
        if (aliasData != null && aliasData.getUrl() != null) {
            URL url = getClass().getClassLoader().getResource(mThemePath + aliasData.getUrl());
            if (url != null) {
                try (InputStream in = url.openStream()) {
                    BufferedImage img = ImageIO.read(in);
                    if (img != null) {
                        return img;
                    }
                } catch (Exception e) {
                    println("Can not read image " + url + ": " + e);
                }
            }
        }
        // The blank image is sized to the furthest right and bottom edges of the alias's
        // fragments, at least 1. Example: fragments at x=10 with width 20 and at x=40 with width 5
        // give a width of 45.
        int w = 1;
        int h = 1;
        for (XMLData data : mOrigThemeXMLDataMap.values()) {
            if (alias.equals(data.getUrl())) {
                Rectangle r = data.getRectangle();
                w = Math.max(w, r.x + r.width);
                h = Math.max(h, r.y + r.height);
            }
        }
        println("Image " + alias + " not found, using a blank image of " + w + "x" + h);
        return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    }

    private JFrame createFrame() {
        JFrame frame = new JFrame("Designer Tool - " + LookAndFeelUtil.getCurrentLAF());
        // Each panel gets its own Handler bound to its image type, so events report which image
        // they come from.
        mSapfrontPanel = new PicturePanel(new Handler(this, SAPImageType.SAPFRONT), SAPImageType.SAPFRONT);
        mSapfrontShellPanel = new PicturePanel(new Handler(this, SAPImageType.SAPFRONTSHELL), SAPImageType.SAPFRONTSHELL);
        mSapfrontScroller = new JScrollPane(mSapfrontPanel);
        mSapfrontShellScroller = new JScrollPane(mSapfrontShellPanel);
        // Needs both the panels and the images, hence it runs after the scrollers are built.
        updatePanelSizes();

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("sapfront", createRuledPanel(mSapfrontScroller, 0));
        tabs.addTab("sapfront shell", createRuledPanel(mSapfrontShellScroller, 2));

        JToolBar toolBar = new JToolBar();
        toolBar.add(new JLabel("Scaling: "));
        toolBar.add(mScaling);
        toolBar.add(mMoveMode);
        mScaling.setMaximumSize(mScaling.getPreferredSize());
        // A new scale first resizes the panels, then repaints panels and rulers to match.
        mScaling.addChangeListener(e -> {
            updatePanelSizes();
            repaintAll();
        });
        mMoveMode.addActionListener(e -> repaintAll());

        mConsole.setEditable(false);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(new JScrollPane(mConsole), BorderLayout.CENTER);
        bottom.add(mStatusBar, BorderLayout.SOUTH);

        JPanel content = new JPanel(new BorderLayout());
        content.add(toolBar, BorderLayout.NORTH);
        content.add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs, bottom), BorderLayout.CENTER);
        frame.setContentPane(content);
        frame.setSize(1000, 750);
        return frame;
    }

    /**
     * linealIndex is 0 for the sapfront tab and 2 for the shell tab. The horizontal ruler is
     * stored at that index and the vertical one right after it. Each ruler follows its scroll bar
     * as an adjustment listener.
     */
    private JPanel createRuledPanel(JScrollPane scroller, int linealIndex) {
        Lineal horizontal = new Lineal();
        horizontal.setOrientation(Lineal.HORIZONTAL);
        Lineal vertical = new Lineal();
        vertical.setOrientation(Lineal.VERTICAL);
        scroller.getHorizontalScrollBar().addAdjustmentListener(horizontal);
        scroller.getVerticalScrollBar().addAdjustmentListener(vertical);
        mLineals[linealIndex] = horizontal;
        mLineals[linealIndex + 1] = vertical;
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(horizontal, BorderLayout.NORTH);
        panel.add(vertical, BorderLayout.WEST);
        panel.add(scroller, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Preferred size is the image size times the scale. Example: a 300×200 image at scale 2 gives
     * 600×400.
     */
    private void updatePanelSizes() {
        int scale = getScaling();
        mSapfrontPanel.setPreferredSize(new Dimension(mSapfrontImage.getWidth() * scale, mSapfrontImage.getHeight() * scale));
        mSapfrontShellPanel.setPreferredSize(new Dimension(mSapfrontShellImage.getWidth() * scale, mSapfrontShellImage.getHeight() * scale));
        mSapfrontPanel.revalidate();
        mSapfrontShellPanel.revalidate();
    }

    private void repaintAll() {
        mSapfrontPanel.repaint();
        mSapfrontShellPanel.repaint();
        for (Lineal lineal : mLineals) {
            if (lineal != null) {
                lineal.repaint();
            }
        }
    }

    private void println(String text) {
        mConsole.append(text + "\n");
    }

    public int getScaling() {
        return ((Number) mScaling.getValue()).intValue();
    }

    public JTextComponent getConsole() {
        return mConsole;
    }

    public Color getSearchColor() {
        return mStatusBar.getSearchColor();
    }

    public BufferedImage getSapfrontImage() {
        return mSapfrontImage;
    }

    public BufferedImage getSapfrontShellImage() {
        return mSapfrontShellImage;
    }

    public BufferedImage getLinesImage() {
        return mLinesImage;
    }

    public void setLinesImage(BufferedImage linesImage) {
        mLinesImage = linesImage;
    }

    public Map<String, XMLData> getThemeDataMap() {
        return mthemexmlDataMap;
    }

    public Map<String, XMLData> getOrigThemeXMLDataMap() {
        return mOrigThemeXMLDataMap;
    }

    /**
     * @return the fragments inside the rectangle selected last
     */
    public Map<String, XMLData> getEnclosedThemeDataMap() {
        return mEnclosedThemeDataMap;
    }

    public Set<String> getSAPFrontShellKeys() {
        return mSAPFrontShellKeys;
    }

    public Rectangle getCurrentEnclosedRect() {
        return mCurrentEnclosedRect;
    }

    /**
     * @return the distance the selected fragments are being moved, in image pixels
     */
    public Point getCurrentMove() {
        return mCurrentMove;
    }

    public boolean isMoveMode() {
        return mMoveMode.isSelected();
    }

    /**
     * @return the part of the image shown in the scroll pane, in image pixels
     */
    public Rectangle getVisibleImageBounds(SAPImageType type) {
        // Divides the viewport rectangle, in panel pixels, by the scale; the +1 covers a partly
        // visible pixel. Example: view x=101, width 50, scale 2 gives x=50, width 26.
        JScrollPane scroller = (type == SAPImageType.SAPFRONT) ? mSapfrontScroller : mSapfrontShellScroller;
        Rectangle view = scroller.getViewport().getViewRect();
        int scale = getScaling();
        return new Rectangle(view.x / scale, view.y / scale, view.width / scale + 1, view.height / scale + 1);
    }

    /**
     * Among fragments of this image that contain the point, excluding "Complete/Theme", the
     * smallest area wins. On equal areas the first one met in hash order stays. Returns null if
     * none contains the point.
     */
    private String keyAt(SAPImageType type, Point p) {
        String alias = (type == SAPImageType.SAPFRONT) ? "UA:1" : "UA:2";
        String found = null;
        for (Map.Entry<String, XMLData> e : mthemexmlDataMap.entrySet()) {
            XMLData data = e.getValue();
            if (alias.equals(data.getUrl()) && data.getRectangle() != null && data.getRectangle().contains(p)
                && !"Complete/Theme".equals(e.getKey())) {
                // the smallest fragment is the one on top
                if (found == null || area(data.getRectangle()) < area(mthemexmlDataMap.get(found).getRectangle())) {
                    found = e.getKey();
                }
            }
        }
        return found;
    }

    private static int area(Rectangle r) {
        return r.width * r.height;
    }

    /**
     * Even-indexed rulers get the panel x, odd ones the panel y. With no fragment under the mouse,
     * the highlight flag is cleared while the highlight rectangle and tooltip keep their last
     * values.
     */
    void mouseMovedTo(SAPImageType type, Point panelPoint, Point imagePoint) {
        mStatusBar.setMousePoint(panelPoint);
        for (int i = 0; i < mLineals.length; i++) {
            if (mLineals[i] != null) {
                mLineals[i].setMouseValue((i % 2 == 0) ? panelPoint.x : panelPoint.y);
                mLineals[i].repaint();
            }
        }
        PicturePanel panel = (type == SAPImageType.SAPFRONT) ? mSapfrontPanel : mSapfrontShellPanel;
        String key = keyAt(type, imagePoint);
        panel.setHighlight(key != null);
        if (key != null) {
            mHighlightedElementRect = new Rectangle(mthemexmlDataMap.get(key).getRectangle());
            panel.setToolTipText(key);
        }
        panel.repaint();
    }

    /**
     * A move starts only in move mode, on the image of the last selection, and inside it.
     * Otherwise a new zero-size selection begins at the point. The move offset is reset in both
     * cases.
     */
    void startDrag(SAPImageType type, Point p) {
        mMoving = isMoveMode() && type == mEnclosedType && mCurrentEnclosedRect.contains(p);
        mCurrentMove = new Point();
        if (!mMoving) {
            mCurrentEnclosedRect = new Rectangle(p.x, p.y, 0, 0);
        }
    }

    /**
     * While moving, only the status bar shows the shifted selection; the fragments themselves move
     * in endDrag. When selecting, the two corners are normalized. Example: start (50,40) and point
     * (30,60) give (30,40,20,20).
     */
    void dragTo(SAPImageType type, Point start, Point p) {
        if (mMoving) {
            mCurrentMove = new Point(p.x - start.x, p.y - start.y);
            Rectangle moved = new Rectangle(mCurrentEnclosedRect);
            moved.translate(mCurrentMove.x, mCurrentMove.y);
            mStatusBar.setDragRect(moved);
        } else {
            mCurrentEnclosedRect = new Rectangle(Math.min(start.x, p.x), Math.min(start.y, p.y),
                                                 Math.abs(p.x - start.x), Math.abs(p.y - start.y));
            mStatusBar.setDragRect(mCurrentEnclosedRect);
        }
        repaintAll();
    }

    void endDrag(SAPImageType type, Point start, Point p) {
        // Applies the final point first, so the release position counts as the last drag step.
        dragTo(type, start, p);
        if (mMoving) {
            for (Map.Entry<String, XMLData> e : mEnclosedThemeDataMap.entrySet()) {
                Rectangle r = e.getValue().getRectangle();
                // Translates the shared rectangles in place, which moves them in mthemexmlDataMap;
                // mOrigThemeXMLDataMap keeps the loaded positions.
                r.translate(mCurrentMove.x, mCurrentMove.y);
                println(e.getKey() + " moved to " + describe(r));
            }
            mCurrentEnclosedRect.translate(mCurrentMove.x, mCurrentMove.y);
            mCurrentMove = new Point();
            mMoving = false;
        } else {
            // Only fragments lying fully inside the dragged rectangle on this image are selected,
            // excluding "Complete/Theme". The selection then snaps to their union. With none
            // found, it stays as dragged and the enclosed map is left empty.
            mEnclosedThemeDataMap.clear();
            mEnclosedType = type;
            String alias = (type == SAPImageType.SAPFRONT) ? "UA:1" : "UA:2";
            Rectangle combined = null;
            for (Map.Entry<String, XMLData> e : mthemexmlDataMap.entrySet()) {
                XMLData data = e.getValue();
                if (alias.equals(data.getUrl()) && data.getRectangle() != null
                    && mCurrentEnclosedRect.contains(data.getRectangle()) && !"Complete/Theme".equals(e.getKey())) {
                    mEnclosedThemeDataMap.put(e.getKey(), data);
                    combined = (combined == null) ? new Rectangle(data.getRectangle()) : combined.union(data.getRectangle());
                }
            }
            if (combined != null) {
                mCurrentEnclosedRect = combined;
                mStatusBar.setDragRect(combined);
            }
            // Sorted by key so the console listing is stable.
            for (String key : new TreeSet<String>(mEnclosedThemeDataMap.keySet())) {
                println(key + " " + describe(mEnclosedThemeDataMap.get(key).getRectangle()));
            }
        }
        repaintAll();
    }

    /**
     * Only upper bounds are checked. Color(int) drops the alpha, and the status bar receives the
     * color as "r,g,b".
     */
    void pickColor(SAPImageType type, Point p) {
        BufferedImage img = (type == SAPImageType.SAPFRONT) ? mSapfrontImage : mSapfrontShellImage;
        if (p.x < img.getWidth() && p.y < img.getHeight()) {
            Color c = new Color(img.getRGB(p.x, p.y));
            mStatusBar.setColorSearch(c.getRed() + "," + c.getGreen() + "," + c.getBlue());
        }
    }

    /**
     * Writes the left, top, right and bottom edges as XML-style attributes, with right = x +
     * width. Example: (10,20,5,6) gives l="10" t="20" r="15" b="26".
     */
    private static String describe(Rectangle r) {
        return "l=\"" + r.x + "\" t=\"" + r.y + "\" r=\"" + (r.x + r.width) + "\" b=\"" + (r.y + r.height) + "\"";
    }

    /**
     * Lists the fragments whose key contains the text and highlights the first.
     */
    public void showSearchString(String text) {
        // Keys are visited in sorted order, so the first match is the alphabetically smallest. An
        // empty text matches every key that has a rectangle.
        mConsole.setText("");
        String first = null;
        for (String key : new TreeSet<String>(mthemexmlDataMap.keySet())) {
            XMLData data = mthemexmlDataMap.get(key);
            if (key.contains(text) && data.getRectangle() != null) {
                println(key + " " + data.getUrl() + " " + describe(data.getRectangle()));
                if (first == null) {
                    first = key;
                }
            }
        }
        if (first != null) {
            mHighlightedElementRect = new Rectangle(mthemexmlDataMap.get(first).getRectangle());
            PicturePanel panel = "UA:2".equals(mthemexmlDataMap.get(first).getUrl()) ? mSapfrontShellPanel : mSapfrontPanel;
            panel.setHighlight(true);
            // Scales the image rectangle to panel pixels before scrolling it into view.
            panel.scrollRectToVisible(new Rectangle(mHighlightedElementRect.x * getScaling(), mHighlightedElementRect.y * getScaling(),
                                                    mHighlightedElementRect.width * getScaling(), mHighlightedElementRect.height * getScaling()));
        }
        repaintAll();
    }

    /**
     * Lists the named colors of the theme whose reference pixel or value has the search color.
     */
    public void traceSearchColorResults() {
        Color search = getSearchColor();
        if (search == null) {
            return;
        }
        // First checks named colors that reference a pixel of the sapfront image, then explicit
        // color values; both comparisons ignore alpha.
        for (Map.Entry<Point, String> e : mXMLManager.getColorData().entrySet()) {
            Point p = e.getKey();
            if (p.x < mSapfrontImage.getWidth() && p.y < mSapfrontImage.getHeight()
                && (mSapfrontImage.getRGB(p.x, p.y) & 0xffffff) == (search.getRGB() & 0xffffff)) {
                println("Color " + e.getValue() + " pixRef(" + p.x + "," + p.y + ")");
            }
        }
        for (Map.Entry<String, Color> e : mXMLManager.getColorData2().entrySet()) {
            if ((e.getValue().getRGB() & 0xffffff) == (search.getRGB() & 0xffffff)) {
                println("Color " + e.getKey() + " expColor");
            }
        }
    }

    /**
     * Lists the fragments of the sapfront image containing pixels of the search color.
     */
    public void traceSnippetColorResults() {
        Color search = getSearchColor();
        if (search == null) {
            return;
        }
        int rgb = search.getRGB() & 0xffffff;
        // Uses the original rectangles, clipped to the bounds of their image. The labeled break
        // prints each fragment once, at its first pixel of the search color.
        for (String key : new TreeSet<String>(mOrigThemeXMLDataMap.keySet())) {
            XMLData data = mOrigThemeXMLDataMap.get(key);
            BufferedImage img = "UA:2".equals(data.getUrl()) ? mSapfrontShellImage : mSapfrontImage;
            Rectangle r = data.getRectangle().intersection(new Rectangle(img.getWidth(), img.getHeight()));
            search:
            for (int y = r.y; y < r.y + r.height; y++) {
                for (int x = r.x; x < r.x + r.width; x++) {
                    if ((img.getRGB(x, y) & 0xffffff) == rgb) {
                        println("Fragment " + key + " " + describe(data.getRectangle()));
                        break search;
                    }
                }
            }
        }
    }
}
