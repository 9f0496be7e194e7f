/*
 * Wraps a JavaFX WebView and its WebEngine so callers can load URLs or HTML, move through history,
 * read the page and attach callbacks. The constructor builds the view through Helpers.doTask and
 * stores the engine in a field; initialize then attaches the engine listeners, and most other
 * methods reach the engine by passing a task to Helpers.doAction. When a document arrives, its
 * node tree and that of each frame are walked to tag every sapevent form action and link with an
 * instance number and report them to the post data handler. fillPostDataForSapEvent later walks
 * the tree again to collect the field values of the forms whose action matches a given sapevent.
 */
package com.sap.components.controls.html.utils;

import com.sap.components.controls.html.SapBrowserContextMenuHandlerI;
import com.sap.components.controls.html.SapBrowserOnFailHandlerI;
import com.sap.components.controls.html.SapBrowserOnLoadHandlerI;
import com.sap.components.controls.html.SapBrowserPostDataHandlerI;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;
import com.sun.webkit.dom.HTMLFormElementImpl;

import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.concurrent.Worker.State;
import javafx.scene.web.PopupFeatures;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebEvent;
import javafx.scene.web.WebView;
import javafx.util.Callback;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLFrameElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLTextAreaElement;

/**
 * The browser is responsible for navigation and execute of javascripts. A lot of different handler can be registered to use javascript
 * callback to the java code. An well known URL information "sapevent" is hardcoded used in this Browser.
 *
 * The class ist running in two VM-threads for javafx and java. The javafx thread is parent of every change and the java support method to
 * use the components.
 */
public class Browser extends CallbackFX<String>
{
    /** the web view */
    private final WebView view;

    /**
     * Creates the WebView and keeps its engine; initialize has to come after this, because it
     * returns at once while engine is still null.
     */
    public Browser()
    {
        view = Helpers.doTask(new Callable<WebView>()
        {
            @Override
            public WebView call() throws Exception
            {
                WebView webView = new WebView();
                engine = webView.getEngine();
                // The engine keeps its user data in the directory that PathInfo resolves for this
                // path key.
                engine.setUserDataDirectory(PathInfo.getCurrent().locatePath(10031));
                return webView;
            }
        });
        initialize();
    }

    public Browser(String url)
    {
        this();
        load(url);
    }

    public WebView getWebView()
    {
        return view;
    }

    /**
     * The URL currently being loaded. It is cleared as soon as the engine knows that the request has failed or succeeded.
     */
    private String mLoadingUrl = null;

    public void load(String input)
    {
        if (input != null)
        {
            input = input.trim();
            if (input.isEmpty())
            {
                return;
            }

            URL url = toURL(input);
            if (url == null)
            {
                // If the prefixed form is rejected as well, url stays null and the call does
                // nothing.
                url = toURL("http://" + input);
            }

            if (url != null)
            {
                String urlString = url.toExternalForm();
                if (!urlString.equals(mLoadingUrl))
                {
                    // Recorded before the load starts, so the state listener in initialize can
                    // tell a pending URL load apart from content loads, which never set it.
                    mLoadingUrl = urlString;
                    // The string reaches engine.load through doIt at the bottom of this class.
                    call(urlString);
                }
            }
        }
    }

    /**
     * Loads the given HTML content in the engine on the JavaFX thread.
     */
    class LoadContent extends CallbackFX<String>
    {
        /**
         * The request is dropped silently when the engine was never created.
         */
        @Override
        protected void doIt(String value)
        {
            if (engine != null)
            {
                engine.loadContent(value);
            }
        }
    }

    /**
     * Null and empty HTML are ignored, but whitespace-only text is not trimmed and is loaded. A
     * separate LoadContent callback sends the string to engine.loadContent rather than
     * engine.load. mLoadingUrl is left untouched, so a cancelled content load reaches the fail
     * handler only if a URL load is also pending.
     */
    public void loadContent(String htmlContent)
    {
        if (htmlContent != null)
        {
            if (htmlContent.isEmpty())
            {
                return;
            }
            new LoadContent().call(htmlContent);
        }
    }

    private static URL toURL(String spec)
    {
        try
        {
            return new URL(spec);
        }
        catch (MalformedURLException exception)
        {
            return null;
        }
    }



    /**
     * Cancelling a running load moves the worker to CANCELLED, and the state listener in
     * initialize then calls the fail handler if a URL load is pending and clears mLoadingUrl.
     */
    public void stop()
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                engine.getLoadWorker().cancel();             
            }            
        });
    }

    /**
     * Moves through the engine history by step entries relative to the current one, for example -1
     * for back and 1 for forward.
     */
    public void go(final int step)
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // WebHistory.go throws IndexOutOfBoundsException when the target lies outside
                    // the history, so go(-1) on the first page has no effect.
                    engine.getHistory().go(step);
                }
                catch (IndexOutOfBoundsException exception)
                {
                }
            }
        });
    }

    public void reload()
    {
        Helpers.doAction(() -> engine.reload());
    }


    /**
     * Attaches the engine listeners that drive the handler callbacks and the sapevent
     * registration. The handler fields are read only when each event fires, so handlers set later
     * still take effect.
     */
    private void initialize()
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                // Without an engine there is nothing to listen to, so no listener is attached.
                if (engine == null)
                {
                    return;
                }

                engine.getLoadWorker().valueProperty().addListener(new ChangeListener<Void>()
                {
                    @Override
                    public void changed(ObservableValue<? extends Void> observable, Void oldValue, Void newValue)
                    {
                        T.race("HTML2", "getLoadWorker.valueProperty: '" + oldValue + "' -> '" + newValue + "'");
                    }
                });

                engine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>()
                {
                    @Override
                    public void changed(ObservableValue<? extends Worker.State> observable, State oldState, State newState)
                    {
                        T.race("HTML2", "getLoadWorker.stateProperty: '" + oldState + "' -> '" + newState + "'");
                        // The load handler fires only on the RUNNING to SUCCEEDED transition, so
                        // it does not run when SUCCEEDED is reached from any other state.
                        if (oldState == State.RUNNING && newState == State.SUCCEEDED && onLoadHandler != null)
                        {
                            onLoadHandler.doIt();
                        }
                        // A cancellation counts as a failure only while a URL started by load is
                        // still pending; content loads alone never reach the fail handler this
                        // way.
                        if (newState == State.CANCELLED && onFailHandler != null && mLoadingUrl != null)
                        {
                            // The handler receives the engine's current location rather than the
                            // requested mLoadingUrl.
                            final String location = engine.getLocation();
                            // WebKit calls this listener with the page's restricted rights; the
                            // handler opens the URL itself, so it runs with the control's rights.
                            AccessController.doPrivileged((PrivilegedAction<Void>) () ->
                            {
                                onFailHandler.doIt(location);
                                return null;
                            });
                        }
                        // The pending URL is cleared when the load ends, which lets the same URL
                        // be loaded again.
                        if (newState == Worker.State.FAILED || newState == Worker.State.SUCCEEDED || newState == Worker.State.CANCELLED)
                        {
                            // This step must come after the fail check, which needs mLoadingUrl
                            // still set.
                            mLoadingUrl = null;
                        }
                    }
                });

                engine.locationProperty().addListener(new ChangeListener<String>()
                {
                    @Override
                    public void changed(ObservableValue<? extends String> ov, String oldValue, String newValue)
                    {
                    }
                });

                engine.titleProperty().addListener(new ChangeListener<String>()
                {
                    @Override
                    public void changed(ObservableValue<? extends String> ov, String oldValue, String newValue)
                    {
                        T.race("HTML2", "getLoadWorker.titleProperty: '" + oldValue + "' -> '" + newValue + "'");
                    }
                });

                engine.documentProperty().addListener(new ChangeListener<Document>()
                {
                    @Override
                    public void changed(ObservableValue<? extends Document> ov, Document oldValue, Document newValue)
                    {
                        // Only a change from no document to an HTML document is walked; the top
                        // document registers its forms and links with an empty frame name.
                        if (oldValue == null && newValue != null && newValue instanceof HTMLDocument)
                        {
                            HTMLDocument theDoc = (HTMLDocument) newValue;
                            // Now i have to iterate down the hierarchy of all XXXElements to handle the different things.
                            // The basic document element must be in the list to start with
                            iterateFrameChildrensAndRegister(theDoc.getChildNodes(), theDoc, "");
                        }
                    }

                });

                // set context menu handler
                getWebView().setOnContextMenuRequested(event ->
                {
                    // The handler is read at event time, so with no handler set the request is
                    // dropped; the event's x and y are passed on unchanged.
                    if (contextMenuHandler != null)
                    {
                        contextMenuHandler.request(event.getX(), event.getY());
                    }
                });

            }
        });
    }

    /**
     * Walks the node list depth first and recurses into the children of every node, frames and
     * forms included. Frames get a load listener that walks their content document under the
     * frame's name once it arrives. Sapevent forms and links get the instance number parameter and
     * are passed to postHandler with theDoc and inFrameName. With instance number 3,
     * 'sapevent:SAVE' becomes 'sapevent:SAVE?sap-gui-instance-number=3', and 'sapevent:SAVE?x=1'
     * becomes 'sapevent:SAVE?x=1&sap-gui-instance-number=3'.
     */
    private void iterateFrameChildrensAndRegister(NodeList list, Document theDoc, String inFrameName)
    {
        if (list == null)
        {
            return;
        }
        final int theLen = list.getLength();

        for (int i = 0; i < theLen; i++)
        {
            final Node n = list.item(i);

            if (n instanceof HTMLFrameElement)
            {
                final HTMLFrameElement theTest = (HTMLFrameElement) n;

                try
                {
                    // Register a load listener on the frame so that its content document is processed once loaded
                    Method method = theTest.getClass().getMethod("addEventListener", new Class[]{String.class, EventListener.class, boolean.class });
                    if (method != null)
                    {
                        // The name is captured now, so the later load event can tag the frame's
                        // content with it.
                        final String frameName = theTest.getName();
                        method.invoke(theTest, new Object[]{"load", new EventListener()
                        {
                            @Override
                            public void handleEvent(org.w3c.dom.events.Event evt)
                            {
                                // The event target is the frame element itself. Its content
                                // document is walked under the frame's name, so forms inside the
                                // frame are reported with that name.
                                HTMLFrameElement elem = (HTMLFrameElement) evt.getTarget();
                                Document theDoc = elem.getContentDocument();
                                iterateFrameChildrensAndRegister(theDoc.getChildNodes(), theDoc, frameName);
                            }
                        }, false});
                    }
                }
                catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e)
                {
                    // A failed reflective call only loses the frame registration: it is traced,
                    // and the walk goes on into the frame's children.
                    if (T.race("HTML2"))
                    {
                        T.raceError("Issue with setting addEventListener on javafx.web element - Frame loading mechanism", e);
                    }
                }
                T.race("HTML2", "Browser #??\t\tSET DONE!");
            }
            else if (n instanceof HTMLFormElement)
            {
                // inspect the attribute to be sure that this is the event we want to route
                final HTMLFormElement theFORM = (HTMLFormElement) n;

                String theMethod = theFORM.getMethod();
                // No null pointer
                theMethod = (theMethod == null) ? "" : theMethod.toLowerCase();
                final String theAction = theFORM.getAction();
                T.race("HTML2", "method='" + theMethod + "'\t\taction='" + theAction + "'");

                // Only GET and POST forms whose action starts with sapevent:, in any letter case,
                // are routed; other forms are only descended into.
                if (("post".equals(theMethod) || "get".equals(theMethod)) && theAction != null && theAction.toLowerCase().startsWith("sapevent:"))
                {
                    // Extend that with the browser number identifier
                    String newAction = theAction;
                    // Without a post handler no instance number is known, so the action stays as
                    // it is and nothing is registered.
                    if (postHandler != null)
                    {
                        newAction += (newAction.contains("?") ? "&" : "?") + "sap-gui-instance-number=" + postHandler.getBrowserInstanceNumber();
                        theFORM.setAction(newAction);
                        T.race("HTML", "configuring a new action: '" + newAction + "'");
                        // The action is registered with the parameter included. The form itself is
                        // passed so that its fields can be read when the event fires.
                        postHandler.add(newAction, theDoc, inFrameName, theFORM);
                    }
                }
            }
            else if (n instanceof HTMLAnchorElement)
            {
                final HTMLAnchorElement theLink = (HTMLAnchorElement) n;

                String theHRef = theLink.getHref();

                // Links are handled like forms but only need an href starting with sapevent:; they
                // are reported with a null form.
                if (theHRef != null && theHRef.toLowerCase().startsWith("sapevent:"))
                {
                    if (postHandler != null)
                    {
                        theHRef += (theHRef.contains("?") ? "&" : "?") + "sap-gui-instance-number=" + postHandler.getBrowserInstanceNumber();
                        theLink.setHref(theHRef);
                        T.race("HTML", "configuring a new action: '" + theHRef + "'");
                        postHandler.add(theHRef, theDoc, inFrameName, null);
                    }
                }
            }
            // The recursion covers the children of every node. A frame's content document is not
            // among its child nodes, so the frame's load listener walks it instead.
            iterateFrameChildrensAndRegister(n.getChildNodes(), theDoc, inFrameName);
        }
    }

    /**
     * Detaches every listener added through the add...ChangeListener methods, resets the status
     * and popup handlers on the engine, and drops the post data, context menu and load handlers.
     * The listeners from initialize stay attached, but once these handler fields are null they no
     * longer call those handlers.
     */
    public void cleanUp()
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                // Listeners must come off the properties before the lists are cleared, because the
                // lists are the only record of what to remove.
                cleanPropertyListeners();
                // Clear the other containers;
                documentChangeListeners.clear();
                titleChangeListeners.clear();
                locationChangeListeners.clear();
                runningChangeListeners.clear();
                progressChangeListeners.clear();

                engine.setOnStatusChanged(null);
                engine.setCreatePopupHandler(null);
            }

            private void cleanPropertyListeners()
            {
                ReadOnlyObjectProperty<Document> doc = engine.documentProperty();
                for (ChangeListener<Document> c : documentChangeListeners)
                {
                    doc.removeListener(c);
                }

                ReadOnlyStringProperty title = engine.titleProperty();
                for (ChangeListener<String> c : titleChangeListeners)
                {
                    title.removeListener(c);
                }

                ReadOnlyStringProperty loc = engine.locationProperty();
                for (ChangeListener<String> c : locationChangeListeners)
                {
                    loc.removeListener(c);
                }

                // Progress and running listeners hang on the load worker's properties, not on the
                // engine's own properties.
                Worker<Void> loadW = engine.getLoadWorker();
                ReadOnlyDoubleProperty done = loadW.workDoneProperty();
                for (ChangeListener<Number> c : progressChangeListeners)
                {
                    done.removeListener(c);
                }

                ReadOnlyBooleanProperty run = loadW.runningProperty();
                for (ChangeListener<Boolean> c : runningChangeListeners)
                {
                    run.removeListener(c);
                }

            }
        });
        // These fields are reset on the calling thread, not through Helpers.doAction.
        setPostDatahandler(null);
        setContextMenuHandler(null);
        setOnLoadHandler(null);
    }

    /**
     * Each list keeps the ChangeListener objects that addListener created, so cleanUp can remove
     * exactly these from the engine properties.
     */
    private List<ChangeListener<String>>   titleChangeListeners    = new ArrayList<>();
    private List<ChangeListener<String>>   locationChangeListeners = new ArrayList<>();

    /**
     * Passes each new page title to title; the listener is kept for cleanUp.
     */
    public void addTitleChangeListener(final CallbackBase<String> title)
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                titleChangeListeners.add(Browser.addListener(title, engine.titleProperty()));
            }
        });
    }

    public void addLocationChangeListener(final CallbackBase<String> url)
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                locationChangeListeners.add(Browser.addListener(url, engine.locationProperty()));
            }
        });
    }

    private List<ChangeListener<Document>> documentChangeListeners = new ArrayList<ChangeListener<Document>>();

    /**
     * Does nothing when the engine was never created; otherwise the callback receives each new
     * value of the document property.
     */
    public void addDocumentChangeListener(final CallbackBase<Document> doc)
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                if (engine != null)
                {
                    documentChangeListeners.add(Browser.addListener(doc, engine.documentProperty()));
                }
            }
        });
    }

    private List<ChangeListener<Boolean>> runningChangeListeners = new ArrayList<>();

    /**
     * The callback receives the load worker's running flag on each change.
     */
    public void addRunningChangeListener(final CallbackBase<Boolean> callback)
    {
        Helpers.doAction(() ->
        {
            if (engine != null)
            {
                runningChangeListeners.add(Browser.addListener(callback, engine.getLoadWorker().runningProperty()));
            }
        });
    }

    private List<ChangeListener<Number>> progressChangeListeners = new ArrayList<ChangeListener<Number>>();

    /**
     * The callback receives each new workDone value of the load worker.
     */
    public void addProgressChangeListener(final CallbackBase<Number> callback)
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                progressChangeListeners.add(Browser.addListener(callback, engine.getLoadWorker().workDoneProperty()));
            }
        });
    }

    /**
     * Routes changes of window.status in the page to the given callback.
     */
    public void setStatusHandler(final CallbackBase<String> callback)
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                if (engine == null)
                {
                    return;
                }
                // Replaces any earlier status handler on the engine; event.getData() carries the
                // new status text.
                engine.setOnStatusChanged(new javafx.event.EventHandler<WebEvent<String>>()
                {
                    @Override
                    public void handle(WebEvent<String> event)
                    {
                        T.race("HTML2", "HTML: setSatusHandler '" + event.getData() + "'");
                        callback.call(event.getData());
                    }
                });
            }
        });
    }

    /**
     * Hands the handler straight to the engine, which calls it when the page opens a popup window;
     * cleanUp resets it to null.
     */
    public void setCreatePopupHandler(final Callback<PopupFeatures, WebEngine> handler)
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                engine.setCreatePopupHandler(handler);
            }
        });
    }

    /**
     * Forwards the load exception to error whenever the exception property changes while the
     * worker is FAILED. A null error removes the listener last stored in errorListener. Each
     * non-null call adds another listener and keeps only the newest in errorListener. A null error
     * before any listener exists falls to the else branch and attaches a listener that only prints
     * the stack trace.
     */
    public void setErrorHandler(final CallbackBase<Throwable> error)
    {
        Helpers.doAction(new Runnable()
        {
            @Override
            public void run()
            {
                if (engine == null)
                {
                    return;
                }
                if (error == null && errorListener != null)
                {
                    engine.getLoadWorker().exceptionProperty().removeListener(errorListener);
                }
                else
                {
                    engine.getLoadWorker().exceptionProperty().addListener(errorListener = new ChangeListener<Throwable>()
                    {
                        @Override
                        public void changed(ObservableValue<? extends Throwable> observable, Throwable oldError, Throwable newError)
                        {
                            if (engine.getLoadWorker().getState() == Worker.State.FAILED)
                            {
                                Throwable except = engine.getLoadWorker().getException();
                                if (except != null)
                                {
                                    except.printStackTrace();
                                }
                                if (error != null)
                                {
                                    error.call(engine.getLoadWorker().getException());
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private ChangeListener<Throwable> errorListener = null;

    /**
     * Wraps callback in a ChangeListener that forwards only the new value, attaches it to value
     * and returns it for later removal. A null callback attaches nothing and returns null, which
     * the callers still add to their lists.
     */
    private static <T> ChangeListener<T> addListener(final CallbackBase<T> callback, ObservableValue<T> value)
    {
        if (callback == null)
        {
            return null;
        }
        ChangeListener<T> handler = new ChangeListener<T>()
        {
            @Override
            public void changed(ObservableValue<? extends T> value, T oldValue, T newValue)
            {
                callback.call(newValue);
            }
        };
        value.addListener(handler);
        return handler;
    }

    /**
     * Reached from load with the normalized URL string; the request is dropped when there is no
     * engine.
     */
    @Override
    protected void doIt(String value)
    {
        if (engine != null)
        {
            engine.load(value);
        }
    }

    /** the web engine */
    private WebEngine engine;

    /**
     * @return the javafx multi purpose egine for all aspects of a web page.
     */
    public WebEngine getEngine()
    {
        // Returns the engine itself, so callers that use it directly bypass Helpers and must keep
        // to the JavaFX thread rules on their own.
        return engine;
    }

    public String getTitle()
    {
        // Read straight from the engine, without going through Helpers.
        return engine.getTitle();
    }

    public String getLocation()
    {
        return engine.getLocation();
    }

    /**
     *
     * @return the content of the document using a transformer, without the xml declaration created by the transformer.
     */
    public String getContent()
    {
        // 1. Get the given DOM
        Document doc = engine.getDocument();
        // Returns null when no document has been loaded yet.
        if (doc == null)
        {
            return null;
        }

        try
        {
            // 2. The DOMSource wraps a specified DOM tree
            DOMSource domSource = new DOMSource(doc);

            // 3. The StreamResult contains the output
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);

            // 5. Create a factory for transformers -> transform document to the descriped result
            TransformerFactory tf = TransformerFactory.newInstance();
            // 6. prevent from XML External Entity Injection (XXE)
            tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            
            Transformer transformer = tf.newTransformer();
            transformer.transform(domSource, result);

            String res = writer.toString();
            // For example, '<?xml version="1.0" encoding="UTF-8"?><html>...' is cut after the
            // first '?>' to '<html>...'; output without a declaration is returned unchanged.
            if (!res.startsWith("<?xml"))
            {
                return res;
            }
            int index = res.indexOf("?>");
            // A missing '?>' gives -1, and the whole text is returned as it is.
            if (index <= 0)
            {
                return res;
            }
            return res.substring(index + 2);
        }
        catch (TransformerException ex)
        {
            // Transformation errors are printed and reported as null, the same result as having no
            // document.
            ex.printStackTrace();
            return null;
        }
    }

    // ----------------------------------------------------------------------------------
    // functions for handling the post data in form
    // ----------------------------------------------------------------------------------

    /** the handler for post events and fill of values */
    private SapBrowserPostDataHandlerI postHandler = null;

    /**
     * The handler is read during the document walk, so it must be set before a page loads for that
     * page's forms and links to be tagged and registered.
     */
    public void setPostDatahandler(SapBrowserPostDataHandlerI handler)
    {
        postHandler = handler;
    }

    private SapBrowserContextMenuHandlerI contextMenuHandler = null;

    public void setContextMenuHandler(SapBrowserContextMenuHandlerI handler)
    {
        contextMenuHandler = handler;
    }

    private SapBrowserOnLoadHandlerI onLoadHandler = null;

    public void setOnLoadHandler(SapBrowserOnLoadHandlerI handler)
    {
        onLoadHandler = handler;
    }

    private SapBrowserOnFailHandlerI onFailHandler = null;

    public void setOnFailHandler(SapBrowserOnFailHandlerI handler)
    {
        onFailHandler = handler;
    }

    /**
     * Fill the visible post data elements into a generic list for the given sapevent.
     * The values are taken from the current document of the browser.
     *
     * @param value the sapevent value
     * @return the list of values in the current scope of page
     */
    public String fillPostDataForSapEvent(String value)
    {
        StringBuilder sb = new StringBuilder();
        // Both reads return the engine's document; getDocument is only a fallback when the
        // property gives null.
        Document d = engine.documentProperty().get();
        if (d == null)
        {
            d = engine.getDocument();
        }

        if (d == null)
        {
            T.race("HTML", "fillPostDataForSapEvent: document is empty");
            // Null means there is no document; an empty string means a document without a matching
            // form.
            return null;
        }
        // this includes anything, e.g. Document, HTMLDocument, ... => the list is driven by a recursive approach
        fillPostDataForSapEvent(value, sb, d.getChildNodes());
        // The result holds name=value pairs, each followed by &. For example, fields user 'ab c'
        // and an empty note give 'user=ab+c&note=&'.
        return sb.toString();
    }

    /**
     * Recursively collects the input and textarea values of the matching forms.
     *
     * @param sapEventURL
     * @param output
     * @param list
     */
    private void fillPostDataForSapEvent(String sapEventURL, StringBuilder output, NodeList list)
    {
        if (list == null)
        {
            return;
        }
        final int theLen = list.getLength();
        for (int i = 0; i < theLen; i++)
        {
            final Node n = list.item(i);

            // A node is an element if it is a FORM
            if (n instanceof HTMLFormElement)
            {

                HTMLFormElement theTest = (HTMLFormElement) n;
                // The sapevent value is compared against the form's action, exactly and
                // with case. The instance number that iterateFrameChildrensAndRegister appends to
                // the action is cut off first, as WebPanel cuts it off the event URL.
                String theAction = theTest.getAction();
                // 'sapevent:SAVE?sap-gui-instance-number=3' has the parameter at index 14, and
                // substring(0, 13) drops it together with the ? to leave 'sapevent:SAVE'.
                // Everything after the parameter is dropped too, and a parameter at index 0 is not
                // cut.
                int index = (theAction == null) ? -1 : theAction.indexOf("sap-gui-instance-number=");
                if (index > 0)
                {
                    theAction = theAction.substring(0, index - 1);
                }
                // Every form with a matching action contributes its fields, so two forms with the
                // same sapevent both end up in the output, in document order.
                if (sapEventURL.equals(theAction))
                {
                    // Iterate over the other inputs to fill the current data
                    NodeList nl1 = theTest.getElementsByTagName("input");
                    NodeList nl2 = theTest.getElementsByTagName("textarea");

                    // Only while HTML2 tracing is on, the field counts from the W3C interface and
                    // from the WebKit implementation class are compared and any mismatch is
                    // traced; the output does not depend on this check.
                    if (T.race("HTML2"))
                    {
                        int countNL1 = nl1 == null ? 0 : nl1.getLength();
                        int countNL2 = nl2 == null ? 0 : nl2.getLength();
                        // Ask the implementation for the predefined values
                        HTMLFormElementImpl formImpl = (HTMLFormElementImpl) theTest;
                        NodeList dl1 = formImpl.getElementsByTagName("input");
                        NodeList dl2 = formImpl.getElementsByTagName("textarea");
                        int countDL1 = dl1 == null ? 0 : dl1.getLength();
                        int countDL2 = dl2 == null ? 0 : dl2.getLength();
                        // Check the amount
                        if (countNL1 != countDL1 || countNL2 != countDL2)
                        {
                            T.raceError("Browser: Amount of elements in FORM is different! Input: " + countNL1 + " vs " +
                                    countDL1 + ", TextArea: " + countNL2 + " vs " + countDL2);
                        }
                    }
                    // All inputs of a form come before its textareas, so the pairs do not follow
                    // page order when both kinds are mixed.
                    appendPostDataToOutput(output, nl1);
                    appendPostDataToOutput(output, nl2);
                }
            }

            // The walk goes on into the children of every node, matching forms included, but never
            // into frame content documents.
            fillPostDataForSapEvent(sapEventURL, output, n.getChildNodes());
        }
    }

    /**
     * Append all post data to output.
     *
     * @param output
     * @param list
     */
    private void appendPostDataToOutput(StringBuilder output, NodeList list)
    {
        if (list == null)
        {
            return;
        }
        // Unchecked radio buttons are skipped, so a radio group contributes only its checked
        // option.
        for (int j = 0; j < list.getLength(); j++)
        {
            Element element = (Element) list.item(j);
            // Only the selected option of a radio group is sent
            if ((element instanceof HTMLInputElement) && "radio".equals(((HTMLInputElement) element).getType())
                    && !((HTMLInputElement) element).getChecked())
            {
                continue;
            }
            // The typed getters return the current field value, so text the user has typed is
            // included.
            String val = (element instanceof HTMLInputElement) ? ((HTMLInputElement) element).getValue()
                    : (element instanceof HTMLTextAreaElement) ? ((HTMLTextAreaElement) element).getValue()
                    : element.getAttribute("value");
            // The typed getters are used for the name too: WebPanel calls this on the Swing
            // thread, where getAttribute("name") of a WebKit element returns null.
            String name = (element instanceof HTMLInputElement) ? ((HTMLInputElement) element).getName()
                    : (element instanceof HTMLTextAreaElement) ? ((HTMLTextAreaElement) element).getName()
                    : element.getAttribute("name");
            // A null name or value is written as an empty string, so a nameless field yields
            // '=value&'.
            output.append(encodeValue(name));
            output.append("=");
            output.append(encodeValue(val));
            output.append("&");
        }
    }

    /**
     * Form-encodes with UTF-8, so a space becomes +, & becomes %26 and ü becomes %C3%BC; a value
     * therefore cannot break the pair structure.
     */
    private static String encodeValue(String s)
    {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

}
