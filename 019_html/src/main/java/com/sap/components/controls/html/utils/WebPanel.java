/*
 * Embeds a JavaFX WebView, taken from a Browser object, inside a Swing panel through a JFXPanel.
 * The constructor builds the scene asynchronously on the FX thread and registers the browser
 * handlers. It also keeps the FX content sized to the panel and consumes certain key events on the
 * JFXPanel. Location changes that start with "sapevent:" are forwarded to the parent container
 * when that parent implements BrowserEventI. A custom context menu offers page setup and printing,
 * and these two actions share one PrinterJob field. loadXML shows fetched source text as escaped
 * HTML, with tag names highlighted.
 */
package com.sap.components.controls.html.utils;

import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.JFXPanel;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.print.PrinterJob;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.effect.BlendMode;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BorderPane;
import javafx.scene.text.Font;
import javafx.scene.web.PopupFeatures;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.util.Callback;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import netscape.javascript.JSException;

/**
 * A simple Swing component that creates a JFXPanel with a WebView inside.
 */
public class WebPanel extends JPanel
{
    private static final long serialVersionUID = 8139119167679083659L;

    /** User agent string reported by the embedded browser */
    public static String kUSER_AGENT = "Mozilla/5.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0; GTB7.4; InfoPath.2; SV1; .NET CLR 3.3.69573; WOW64; en-US)";

    /** Current browser */
    private final Browser mBrowser;
    /** JavaFX panel, fully containing browser including context menu */
    private final JFXPanel javaFXPanel;

    /**
     * Passing null makes the other constructor create a built-in Browser.
     */
    public WebPanel()
    {
        this(null);
    }

    /** Create new instance either with custom browser or builtin one */
    public WebPanel(Browser browser)
    {
        super(new BorderLayout());
        // Keeps the JavaFX runtime alive after its last window closes, so the FX thread stays
        // usable for the runLater calls this class keeps issuing.
        Platform.setImplicitExit(false);
        javaFXPanel = new JFXPanel();

        mBrowser = (browser != null ? browser : new Browser());

        // Handlers are registered before the scene exists; the context menu is only created later,
        // by a task queued on the FX thread.
        initBrowserHandlers();

        final JFXPanel panel = javaFXPanel;

        // Scene construction is queued, so the JFXPanel has no scene when the constructor returns;
        // code that reads getScene() finds null until this task has run.
        Platform.runLater(new Runnable()
        {
            @Override
            public void run()
            {
                BorderPane pane = new BorderPane();
                Scene scene = new Scene(pane);

                // load fonts eagerly to have it available during the whole lifecycle
                Font.loadFont(getClass().getResource("/com/sap/platin/r3/fonts/SAP-icons.ttf").toExternalForm(), 12);

                // put browser's view in
                final WebView wv = getBrowser().getWebView();
                // Without a WebView the scene stays an empty BorderPane, and both size listeners
                // below return early.
                if (wv != null)
                {
                    WebEngine engine = wv.getEngine();
                    if (engine != null)
                    {
                        engine.setUserAgent(kUSER_AGENT);
                    }

                    pane.setCenter(wv);
                    // A small minimum and an unbounded maximum let the BorderPane stretch the view
                    // across its whole center area.
                    wv.setMinSize(10, 10);
                    wv.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
                    pane.autosize();

                    // disable the built-in context menu; a custom one is shown instead
                    wv.setContextMenuEnabled(false);
                }

                panel.setScene(scene);

                // Each listener takes the changed dimension from the scene and keeps the other
                // from the WebView's current size; for example, a scene width change to 800 calls
                // resize(800, current view height).
                scene.widthProperty().addListener(new ChangeListener<Number>()
                {
                    @Override
                    public void changed(ObservableValue<? extends Number> observableValue, Number oldSceneWidth, Number newSceneWidth)
                    {
                        if (wv == null)
                            return;

                        double newWidth = newSceneWidth.doubleValue();
                        double newHeight = wv.heightProperty().doubleValue();
                        wv.resize(newWidth, newHeight);
                    }
                });

                scene.heightProperty().addListener(new ChangeListener<Number>()
                {
                    @Override
                    public void changed(ObservableValue<? extends Number> observableValue, Number oldSceneHeight, Number newSceneHeight)
                    {
                        if (wv == null)
                            return;

                        double newWidth = wv.widthProperty().doubleValue();
                        double newHeight = newSceneHeight.doubleValue();
                        wv.resize(newWidth, newHeight);
                    }
                });
            }
        });

        // "Center" is the BorderLayout.CENTER constraint, so the JFXPanel fills this panel.
        add("Center", javaFXPanel);
        // A zero minimum lets Swing layouts shrink the panel completely.
        setMinimumSize(new Dimension(0, 0));
        setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

        addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                // Keeps the JFXPanel's size equal to this panel's size after every resize.
                javaFXPanel.setSize(getWidth(), getHeight());
            }
        });

        // eat some keys from outer hierarchy
        javaFXPanel.addKeyListener(new KeyListener()
        {
            // All three key phases use the same test. For keyTyped events getKeyCode returns
            // VK_UNDEFINED, so a typed event matches only when it is already consumed.
            @Override
            public void keyTyped(KeyEvent e)
            {
                if (isKeyToConsume(e))
                    e.consume();
            }

            @Override
            public void keyPressed(KeyEvent e)
            {
                if (isKeyToConsume(e))
                    e.consume();
            }

            @Override
            public void keyReleased(KeyEvent e)
            {
                if (isKeyToConsume(e))
                    e.consume();
            }
        });

    }

    /**
     * Make WebPanel transparent.
     */
    public void setTransparency()
    {
        if (javaFXPanel != null)
        {
            // The Swing-side background gets alpha 0, so nothing opaque is painted behind the FX
            // content.
            javaFXPanel.setOpaque(true);
            javaFXPanel.setBackground(new java.awt.Color(0, 0, 0, 0));
            final Scene scene = javaFXPanel.getScene();
            // If the constructor's queued task has not yet set the scene, the FX-side settings
            // below are not applied.
            if (scene != null)
            {
                Platform.runLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        scene.setFill(javafx.scene.paint.Color.TRANSPARENT);
                        // The cast relies on the constructor having made a BorderPane the scene
                        // root.
                        BorderPane bp = (BorderPane) scene.getRoot();
                        bp.setOpacity(1.0);
                        bp.setBackground(javafx.scene.layout.Background.EMPTY);
                        WebView wv = getBrowser().getWebView();
                        wv.setBlendMode(BlendMode.MULTIPLY);
                        wv.setStyle("-fx-background-color: transparent;");
                        wv.setOpacity(1.0);
                    }
                });
            }

        }
    }

    /**
     * Returns true for an event that is already consumed, for Enter, for C, A, V or X with Meta or
     * Ctrl, and for arrow keys without Shift. For example, Ctrl+C gives true and Shift+Up gives
     * false.
     */
    private boolean isKeyToConsume(KeyEvent e)
    {
        if (e.isConsumed())
            return true;

        int keyCode = e.getKeyCode();

        // eat enter
        if (keyCode == KeyEvent.VK_ENTER)
        {
            return true;
        }

        // Meta is the Command key on macOS, so Cmd+C and Ctrl+C are treated alike.
        if ((e.isMetaDown() && (keyCode == KeyEvent.VK_C || keyCode == KeyEvent.VK_A || keyCode == KeyEvent.VK_V || keyCode == KeyEvent.VK_X)))
        {
            return true;
        }

        if ((e.isControlDown() && (keyCode == KeyEvent.VK_C || keyCode == KeyEvent.VK_A || keyCode == KeyEvent.VK_V || keyCode == KeyEvent.VK_X)))
        {
            return true;
        }

        // arrows without shift
        if (!e.isShiftDown() && (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_LEFT))
        {
            return true;
        }

        return false;
    }

    //
    // Public API
    //

    public void load(String url)
    {
        // Delegates straight to the Browser; no FX-thread handling happens here.
        getBrowser().load(url);
    }

    public void loadContent(String data)
    {
        getBrowser().loadContent(data);
    }

    /**
     * Returns reference to embedded browser
     */
    public Browser getBrowser()
    {
        return mBrowser;
    }

    /**
     * Executes given script
     */
    public void executeScript(final String js)
    {
        // Queues the script on the FX thread and returns at once; the script's result is
        // discarded, and a JavaScript error is only traced as a warning.
        Platform.runLater(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    mBrowser.getEngine().executeScript(js);
                }
                catch (JSException jse)
                {
                    T.raceWarning("HTML", jse);
                }
            }
        });
    }

    /**
     * Returns URL where we are
     */
    public String getBrowserURL()
    {
        return mBrowser.getLocation();
    }

    /**
     * Cleanup all resources used by component
     */
    public void disposeComponent()
    {
        // Runs on the caller's thread. It cleans up the browser, then detaches the scene, then
        // clears pJob so that a later print creates a fresh PrinterJob.
        mBrowser.cleanUp();
        javaFXPanel.removeAll();
        javaFXPanel.setScene(null);

        pJob = null;
    }

    //
    // Special definitions
    //

    /**
     * Context menu shown over the web view
     */
    private ContextMenu mDefaultContextMenu = null;

    /**
     * Default inset
     */
    private static final int DEFAULT_INSETS = 5;

    /**
     * Sets up basic browser handlers
     */
    private void initBrowserHandlers()
    {
        // errors are ignored
        getBrowser().setErrorHandler(new CallbackAWT<Throwable>()
        {
            @Override
            protected void doIt(Throwable value)
            {
            }
        });

        // Status messages only go to the trace, and only when the HTML trace is enabled.
        getBrowser().setStatusHandler(new CallbackAWT<String>()
        {
            @Override
            protected void doIt(String value)
            {
                if (T.race("HTML"))
                    T.race("HTML", "WebPane: status='" + value + "'");
            }
        });

        getBrowser().addLocationChangeListener(new CallbackAWT<String>()
        {
            @Override
            protected void doIt(String value)
            {
                // Only "sapevent:" locations are forwarded, and only when the parent container
                // implements BrowserEventI.
                if (value != null && value.startsWith("sapevent:"))
                {
                    Container cc = WebPanel.this.getParent();
                    if (cc instanceof BrowserEventI)
                    {
                        BrowserEventI browser = (BrowserEventI) cc;
                        int index = value.indexOf("sap-gui-instance-number=");
                        // Requiring index > 0 means the marker must follow at least one character;
                        // the substring drops the marker and the one character before it. For
                        // "sapevent:ok?sap-gui-instance-number=1", index is 12 and the result is
                        // "sapevent:ok".
                        if (index > 0)
                        {
                            T.race("HTML", "Clean up for POST data old='" + value + "'");
                            value = value.substring(0, index - 1);
                            T.race("HTML", "Clean up for POST data new='" + value + "'");
                        }
                        // The lambda needs an effectively final variable, and value may have been
                        // reassigned above.
                        final String _value = value;
                        // The event is handed to the Swing event thread and fires only if the
                        // parent reports a non-empty document, so nothing is sent for an empty
                        // page.
                        SwingUtilities.invokeLater(() ->
                        {
                            if (!browser.isDocumentEmpty())
                            {
                                browser.fillPostDataForSapEvent(_value, null);
                                browser.fireSapeventEvent(_value, "");
                            }
                        });
                    }
                }

                // The trace shows the value after any trimming of the instance-number suffix.
                if (T.race("HTML"))
                    T.race("HTML", "WebPane: locationChange='" + value + "'");
            }
        });

        // no new windows at all
        getBrowser().setCreatePopupHandler(new Callback<PopupFeatures, WebEngine>()
        {
            @Override
            public WebEngine call(PopupFeatures paramP)
            {
                return null;
            }
        });

        //
        // Add context menu on the WebView
        //

        if (mDefaultContextMenu == null)
        {
            // ContextMenu is a JavaFX control, so it is created on the FX thread; the field stays
            // null until this task has run.
            Platform.runLater(new Runnable()
            {
                @Override
                public void run()
                {
                    mDefaultContextMenu = new ContextMenu();
                    javafx.scene.control.MenuItem print = new javafx.scene.control.MenuItem(com.sap.platin.base.util.Language.getLanguageString("Print", "Print..."));
                    javafx.scene.control.MenuItem preview = new javafx.scene.control.MenuItem(com.sap.platin.base.util.Language.getLanguageString("PageSetup", "Page Setup..."));
                    // Page Setup is listed before Print.
                    mDefaultContextMenu.getItems().addAll(preview, print);

                    print.setOnAction(new EventHandler<ActionEvent>()
                    {
                        @Override
                        public void handle(ActionEvent event)
                        {
                            doPrint();
                        }
                    });

                    preview.setOnAction(new EventHandler<ActionEvent>()
                    {
                        @Override
                        public void handle(ActionEvent event)
                        {
                            doPageSetup();
                        }
                    });
                }
            });
        }

        // This replaces the built-in menu, which the constructor disabled, with the custom one at
        // the click's screen position; consuming the event ends further handling of the request.
        getBrowser().getWebView().setOnContextMenuRequested(new EventHandler<ContextMenuEvent>()
        {
            @Override
            public void handle(ContextMenuEvent event)
            {
                // move focus to the panel before showing the context menu
                SwingUtilities.invokeLater(() -> javaFXPanel.requestFocus());
                // The source is the WebView the handler is attached to, hence the cast to Node.
                Object src = event.getSource();
                mDefaultContextMenu.show((Node) src, event.getScreenX(), event.getScreenY());
                event.consume();
            }
        });

    }

    /**
     * Inset by xcor
     */
    public int getInsetX()
    {
        // Both insets return the same fixed value of 5.
        return DEFAULT_INSETS;
    }

    /**
     * Inset by ycor
     */
    public int getInsetY()
    {
        return DEFAULT_INSETS;
    }

    /**
     * Loads URL and shows its content as highlighted XML source text. Falls back to a regular load
     * on I/O errors.
     */
    public void loadXML(String url)
    {
        // The stream is declared outside the try block so that the finally block can close it when
        // reading fails.
        InputStream is = null;

        try
        {
            // Connects and reads on the calling thread, which blocks until the whole stream has
            // arrived.
            URLConnection con = (new URL(url)).openConnection();
            con.connect();

            is = con.getInputStream();
            // With no charset argument, the reader decodes using the platform default charset.
            InputStreamReader isr = new InputStreamReader(is);
            StringBuilder sb = new StringBuilder(1024 * 10);
            sb.append("<html><head><!--<style type=\"text/css\">h3 {color: red; font-weight: bold;}</style>--></head><body><p>");
            char[] cbuf = new char[1024];
            int size = isr.read(cbuf);
            boolean tagOpen = false;
            // Characters are escaped and tagged in a single pass; tagOpen carries across reads, so
            // a tag name split between two buffers stays highlighted.
            while (size > 0)
            {
                // Now copy and translate if needed
                for (int i = 0; i < size; i++)
                {
                    char c = cbuf[i];
                    // Trace of the input <a href="x"/>: it becomes &lt;<strong
                    // style="color:red;">a</strong> href=&quot;x&quot;/&gt;. The space closes the
                    // highlight, the quotes are escaped, and the '/' before '>' suppresses the
                    // line break.
                    switch (c)
                    {
                        case '<':
                        {
                            sb.append("&lt;");
                            // Check if we are in the begin of a tag
                            if (!tagOpen)
                                sb.append("<strong style=\"color:red;\">");
                            // Only the text from '<' up to the first space or '>' is red; another
                            // '<' inside an open tag does not open a second highlight.
                            tagOpen = true;
                            break;
                        }
                        case '>':
                        {
                            // Close tag, if open..
                            if (tagOpen)
                            {
                                sb.append("</strong>");
                                tagOpen = false;
                            }
                            // A '>' is followed by a line break unless the previous character in
                            // this buffer is '/'; a '>' at buffer index 0 always gets one, since
                            // the check is skipped there.
                            sb.append("&gt;");
                            // There is no use to start on a new line after an
                            // empty tag...
                            if (i > 0 && cbuf[i - 1] != '/')
                                sb.append("<br/>");
                            break;
                        }
                        case ' ':
                        {
                            if (tagOpen)
                            {
                                sb.append("</strong>");
                                tagOpen = false;
                            }
                            sb.append(' ');
                            break;
                        }
                        case '"':
                        {
                            sb.append("&quot;");
                            break;
                        }
                        default:
                        {
                            // Only '<', '>' and '"' are escaped; every other character, '&'
                            // included, is copied unchanged.
                            sb.append(c);
                        }
                    }
                }
                size = isr.read(cbuf);
            }
            sb.append("</p></body></html>");
            // The page is loaded only after the whole stream has been read; if an IOException
            // occurs, nothing partial is shown and the URL is loaded normally instead.
            getBrowser().loadContent(sb.toString());

            isr.close();
        }
        catch (IOException io)
        {
            // Fall back to regular load!
            getBrowser().load(url);
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    // No action taken
                }
            }
        }
    }

    //
    // Printing methods
    //

    /** Print job */
    private PrinterJob pJob = null;

    /**
     * Configure page.
     */
    public boolean doPageSetup()
    {
        if (T.race("HTML"))
            T.race("HTML", "WebPane: PageSetup dialog is requested");

        // The job is shared with doPrint, so layout choices made here carry over. createPrinterJob
        // returns null when no printer is available, and the method then returns false.
        if (pJob == null)
            pJob = PrinterJob.createPrinterJob();
        // check if the job is okay
        if (pJob != null)
        {
            if (T.race("HTML"))
                T.race("HTML", "WebPane: PageSetup dialog is shown");
            // The dialog has no owner window; its result is returned and the job is kept for a
            // later doPrint.
            return pJob.showPageSetupDialog(null);
        }

        return false;
    }

    /**
     * Shows page setup and print dialogs, then prints the page.
     */
    public boolean doPrint()
    {
        if (T.race("HTML"))
            T.race("HTML", "WebPane: PRINT dialog is requested");

        if (pJob == null)
            pJob = PrinterJob.createPrinterJob();
        // check if the job is okay
        if (pJob != null)
        {
            if (T.race("HTML"))
                T.race("HTML", "WebPane: PageSetup dialog is shown");
            // Page setup always comes first; cancelling it, or the print dialog after it, returns
            // false and keeps pJob for the next attempt.
            final boolean setupDialogResult = pJob.showPageSetupDialog(null);

            if (T.race("HTML"))
                T.race("HTML", "WebPane: PageSetup dialog: result - " + setupDialogResult);

            if (!setupDialogResult)
            {
                return false;
            }
            else
            {
                final boolean doPrint = pJob.showPrintDialog(null);
                if (T.race("HTML"))
                    T.race("HTML", "WebPane: Print dialog is shown: should SAPGUI print - " + doPrint);
                if (!doPrint)
                    return doPrint;

                // WebEngine.print renders the current page into the job, and endJob finishes it.
                // The field is then cleared so that the next print starts a new job.
                getBrowser().getEngine().print(pJob);
                // End the job and reclaim resources.
                boolean result = pJob.endJob();
                if (T.race("HTML"))
                    T.race("HTML", "WebPane: Printing done with result - " + result);
                pJob = null;

                return result;
            }
        }

        return false;
    }
}
