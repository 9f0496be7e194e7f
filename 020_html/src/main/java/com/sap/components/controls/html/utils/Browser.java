/*
 * Wraps a JavaFX WebView and its WebEngine for an embedding control: URL text is normalized before
 * it reaches engine.load, and HTML strings go to engine.loadContent. Callers hook into title,
 * location, progress, running, document, status, popup and error changes through CallbackBase
 * adapters, and calls that register listeners or drive navigation go through Helpers.doAction.
 * When an HTML document first appears, its DOM is walked to tag sapevent forms and links with the
 * browser instance number and register them with the post-data handler, recursing into frames as
 * they load. Later, fillPostDataForSapEvent finds the forms for a given sapevent action and
 * serializes their fields as URL-encoded pairs.
 */
package com.sap.components.controls.html.utils;

import com.sap.components.controls.html.SapBrowserContextMenuHandlerI;
import com.sap.components.controls.html.SapBrowserOnFailHandlerI;
import com.sap.components.controls.html.SapBrowserOnLoadHandlerI;
import com.sap.components.controls.html.SapBrowserPostDataHandlerI;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;
import com.sun.webkit.dom.HTMLFormElementImpl;
import com.sun.webkit.dom.HTMLFrameElementImpl;

import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
import javafx.event.EventHandler;
import javafx.scene.web.PopupFeatures;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebEvent;
import javafx.scene.web.WebView;
import javafx.util.Callback;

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

public class Browser extends CallbackFX<String> {
	/**
	 * view is set once in the constructor; engine is assigned inside that same task, so it stays
	 * null unless the task body ran.
	 */
	private final WebView view;
	private WebEngine engine;

	/**
	 * Each list records the adapters returned by addListener so that cleanUp can later remove
	 * exactly those from the engine properties; an entry is null when a null callback was passed.
	 */
	private List<ChangeListener<String>> titleChangeListeners   = new ArrayList<>();
	private List<ChangeListener<String>> locationChangeListeners= new ArrayList<>();
	private List<ChangeListener<Number>> progressChangeListeners= new ArrayList<>();
	private List<ChangeListener<Boolean>>runningChangeListeners = new ArrayList<>();
	private List<ChangeListener<Document>>documentChangeListeners= new ArrayList<>();
	/**
	 * Holds the last exception listener installed by setErrorHandler, so a later call with a null
	 * handler can remove it.
	 */
	private ChangeListener<Throwable>    errorListener = null;
	
    /**
     * The engine field is assigned as a side effect of the task, so initialize must come after
     * doTask returns; initialize returns early when engine is still null.
     */
    public Browser() {
		// the WebView is created through Helpers.doTask
		this.view = Helpers.<WebView>doTask(new Callable<WebView>(){

			@Override
			public WebView call() throws Exception {
				WebView view = new WebView();
				engine = view.getEngine();
				engine.setUserDataDirectory(PathInfo.getCurrent().locatePath(10031));
				return view;
			}
		});
		initialize();
	}

	/**
	 * The default constructor runs first, so engine and its listeners exist before load passes the
	 * address on.
	 */
	public Browser(String url) {
		this();
		load(url);
	}

	public WebView getWebView() {
		return view;
	}

	/**
	 * Load an URL.
	 * 
	 * @param text
	 */
	public void load(String text) {
		if (text == null)
			return;
		text = text.trim(); // we need to normalize URLs
		if (text.isEmpty())
			return;
		URL url = toURL(text); // if malformated, try a new one...
		if (url == null)
			url = toURL("http://" + text);
		// The URL string goes to call, inherited from CallbackFX; doIt below is this class's
		// override that gives a value to engine.load.
		if (url != null)
			call(url.toExternalForm());
	}
	
	/**
	 * A separate CallbackFX is needed because this class's own doIt loads URLs; this one gives its
	 * value to engine.loadContent, so the string is shown as page markup instead of being fetched.
	 * A new instance is made for each loadContent call.
	 */
	class LoadContent extends CallbackFX<String> {
		@Override
		protected void doIt(String value) {
			if (engine != null)
				engine.loadContent(value);
		}
	}
	
	/**
	 * Load an content string into the browser.
	 * 
	 * @param text
	 */
	public void loadContent(String text) {
		// if there is no content, ignore loading
		if (text == null)
			return;
		if (text.isEmpty())
			return;
		// Unlike load, the text is not trimmed, so whitespace-only content is still passed on.
		new LoadContent().call(text);
	}

	
	/**
	 * Transform a given text to URL.
	 * 
	 * @param text
	 * @return
	 */
	private static URL toURL(String text) {
		// The URL constructor only checks the syntax and that the protocol is known; it does not
		// contact the host, so null here just means the text could not be parsed.
		try {
			return new URL(text);
		} catch (MalformedURLException exception) {
			return null;
		}
	}

	public void stop() {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				// Cancelling the load worker moves a running load to CANCELLED, which the state
				// listener in initialize reports to onFailHandler.
				engine.getLoadWorker().cancel();
			}
		});
	}

	public void go(final int step) {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				try {
					// WebHistory.go takes a relative offset, for example -1 for back and 1 for
					// forward; an offset past either end of the history throws
					// IndexOutOfBoundsException, which is dropped so the call does nothing.
					engine.getHistory().go(step);
				} catch (IndexOutOfBoundsException e) {
					// ignore
				}
			}
		});
	}

	public void reload() {
		Helpers.doAction(()->engine.reload());
	}

	/**
	 * Configure a new browser.
	 */
	private void initialize() {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				if (engine == null)
					return;
				// configure the engine
				engine.getLoadWorker().valueProperty().addListener(new ChangeListener<Void>() {

					@Override
					public void changed(ObservableValue<? extends Void> observable, Void oldValue, Void newValue) {
						T.race("HTML2", "getLoadWorker.valueProperty: '"+ oldValue+"' -> '"+newValue+"'");
					}
				});
				engine.getLoadWorker().stateProperty().addListener(new ChangeListener<State>() {
					@Override
					public void changed(ObservableValue<? extends State> observable, State oldValue, State newValue) {
						T.race("HTML2", "getLoadWorker.stateProperty: '"+ oldValue+"' -> '"+newValue+"'");
						// onLoadHandler fires only on the direct change from RUNNING to SUCCEEDED,
						// so a load that fails or is cancelled never reaches it.
						if (oldValue == State.RUNNING && newValue == State.SUCCEEDED && onLoadHandler != null)
							onLoadHandler.doIt();
						
						// Any change to CANCELLED, for example from stop during a load, reports
						// the current engine location; a FAILED state is not reported here but
						// through setErrorHandler.
						if (newValue == State.CANCELLED && onFailHandler != null)
						  onFailHandler.doIt(engine.getLocation());
				}});
				
				engine.locationProperty().addListener(new ChangeListener<String>() {

					@Override
					public void changed(ObservableValue<? extends String> ov, final String oldValue,	final String newValue) {
					}
				});
				engine.titleProperty().addListener(new ChangeListener<String>() {

					@Override
					public void changed(ObservableValue<? extends String> ov, final String oldValue,	final String newValue) {		
						T.race("HTML2", "getLoadWorker.titleProperty: '"+ oldValue+"' -> '"+newValue+"'");
					}
				});
				engine.documentProperty().addListener(new ChangeListener<Document>(){

					@Override
					public void changed(ObservableValue<? extends Document> ov, Document oldValue, Document newValue) {
						// The walk runs only when the property goes from no document to an
						// HTMLDocument; a change straight from one document to another is not
						// walked. The top document is registered with an empty frame name.
						if (oldValue == null && newValue != null && newValue instanceof HTMLDocument) {
							          HTMLDocument theDoc = ((HTMLDocument) newValue);
											    iterateFrameChildrensAndRegister    (theDoc.getChildNodes    (), theDoc, "");
						}
					}});
				
				// The handler field is read when the event arrives, so setContextMenuHandler takes
				// effect without registering again; the coordinates are relative to the WebView.
				getWebView().setOnContextMenuRequested(event -> {
					if (contextMenuHandler != null) 				   
								contextMenuHandler.request(event.getX(), event.getY());
				
				});
			}});}
	
	/**
	 * Walks the DOM depth first, visiting each node and then its children through the recursive
	 * call at the end of the loop, so forms and links nested at any depth are found. inFrameName
	 * is the name of the frame whose document is walked, and postHandler receives it together with
	 * theDoc.
	 */
	private void iterateFrameChildrensAndRegister(NodeList nodelist, Document theDoc, String inFrameName) {
		if (nodelist == null)
			return;
		int theLen = nodelist.getLength();
		for (int i = 0; i < theLen; i++) {
			Node node = nodelist.item(i);
			if (node instanceof HTMLFrameElement) {
				final HTMLFrameElement theTest = (HTMLFrameElement) node;
				final HTMLFrameElementImpl frame = (HTMLFrameElementImpl)theTest;
				final String frameName = theTest.getName();
				// A frame's content document is not among its child nodes, so each frame gets a
				// load listener that walks its document once loaded, passing that frame's name
				// down; the listener runs on every load of the frame, so a reloaded frame document
				// is walked again.
				frame.addEventListener("load", new EventListener() {
					@Override
					public void handleEvent(org.w3c.dom.events.Event evt) {
						HTMLFrameElement       elem   = (HTMLFrameElement      )evt.getTarget();
						Document       theDoc  = elem.getContentDocument();
						iterateFrameChildrensAndRegister(theDoc.getChildNodes(), theDoc, frameName);
					}}, false);
				com.sap.platin.trace.T.race("HTML2", "Browser #??\t"+ "\tSET DONE!");
			} else 
			if (node instanceof HTMLFormElement) {
				final  HTMLFormElement        theFORM             = (HTMLFormElement) node;
				String theMethod = theFORM.getMethod();
				       // Lowercasing lets POST or Get match as well; a null method becomes empty,
				       // and the form is then skipped.
				       theMethod = theMethod == null?"":theMethod.toLowerCase();
				String theAction = theFORM.getAction();
				com.sap.platin.trace.T.race("HTML2", "method='"+theMethod+"'\t\taction='"+theAction+"'");
				if (("post".equals(theMethod) || "get".equals(theMethod)) && theAction != null && theAction.toLowerCase().startsWith("sapevent:")) {  
					String newAction = theAction;
					// append the browser instance number
					if (postHandler != null) {
						// Example: with instance number 2, the action sapevent:SUBMIT becomes
						// sapevent:SUBMIT?sap-gui-instance-number=2, while sapevent:SUBMIT?x=1
						// becomes sapevent:SUBMIT?x=1&sap-gui-instance-number=2. The prefix test
						// ignores case, and nothing is changed when no postHandler is set at the
						// time of the walk.
						newAction=newAction+(newAction.contains("?")?"&":"?")+"sap-gui-instance-number="+postHandler.getBrowserInstanceNumber();
						theFORM.setAction(newAction);
						com.sap.platin.trace.T.race("HTML", "configuring a new action: '"+newAction+"'");
						// The rewritten action, document, frame name and form are handed over
						// together, so the handler can later relate a sapevent URL to its form.
						postHandler.add(newAction, theDoc, inFrameName, theFORM);
					}
				}
			} else
				if (node instanceof HTMLAnchorElement) {
					final HTMLAnchorElement theLink = (HTMLAnchorElement) node;
					String      theHRef = theLink.getHref();
					// Links follow the same rule as forms but are registered with a null form,
					// since there are no fields to send.
					if (theHRef != null && theHRef.toLowerCase().startsWith("sapevent:")) {
						// append the browser instance number
						if (postHandler != null) {
							theHRef=theHRef+(theHRef.contains("?")?"&":"?")+"sap-gui-instance-number="+postHandler.getBrowserInstanceNumber();
							theLink.setHref(theHRef);
							com.sap.platin.trace.T.race("HTML", "configuring a new action: '"+theHRef+"'");
							postHandler.add(theHRef, theDoc, inFrameName, null);
						}
					}
				}
			// The recursion runs for every node, so links inside forms are handled as well.
			iterateFrameChildrensAndRegister(node.getChildNodes(), theDoc, inFrameName);
		}}
	
	public void cleanUp() {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				// Removal must come before the lists are cleared, because the lists are the only
				// record of which adapters to remove; the listeners installed by initialize are
				// not recorded and stay attached.
				cleanPropertyListeners();
				
				documentChangeListeners.clear();
				titleChangeListeners.clear();
				locationChangeListeners.clear();
				runningChangeListeners.clear();
				progressChangeListeners.clear();
				
				engine.setOnStatusChanged(null);
				engine.setCreatePopupHandler(null);
			}

			private void cleanPropertyListeners() {
				ReadOnlyObjectProperty<Document> doc = engine.documentProperty();
				for (ChangeListener<Document> c : documentChangeListeners)
					doc.removeListener(c);
				
				ReadOnlyStringProperty title = engine.titleProperty();
				for (ChangeListener<String > c : titleChangeListeners)
					title.removeListener(c);
				
				ReadOnlyStringProperty loc = engine.locationProperty();
				for (ChangeListener<String > c : locationChangeListeners)
					loc.removeListener(c);
				
				Worker<Void> loadW = engine.getLoadWorker();
				ReadOnlyDoubleProperty done = loadW.workDoneProperty();
				for (ChangeListener<Number  > c : progressChangeListeners)
					done.removeListener(c);
				ReadOnlyBooleanProperty run = loadW.runningProperty();
				for (ChangeListener<Boolean > c : runningChangeListeners)
					run.removeListener(c);
			}
		});
		// These three handler fields are reset directly, outside doAction.
		setPostDatahandler(null);
		setContextMenuHandler(null);
		setOnLoadHandler(null);
	}
	
	/**
	 * Each add method wraps the callback with addListener and records the adapter for cleanUp; the
	 * callback receives only the new value.
	 */
	public void addTitleChangeListener(final CallbackBase<String> title) {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				titleChangeListeners.add(
				  addListener(title, engine.titleProperty()));
			}});
	}
	
	public void addLocationChangeListener(final CallbackBase<String> url) {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				locationChangeListeners.add(
						  addListener(url, engine.locationProperty()));
			}});
	}
	
	public void addDocumentChangeListener(final CallbackBase<Document> doc) {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				if (engine != null)
			  documentChangeListeners.add(
				  addListener(doc, engine.documentProperty()));
			}});
	}
	
	public void addRunningChangeListener(final CallbackBase<Boolean> callback) {
		Helpers.doAction(()-> {
				if (engine != null)
			  runningChangeListeners.add(
				  addListener(callback, engine.getLoadWorker().runningProperty()));
			});
	}
	/**
	 * workDoneProperty follows the load progress and is -1 while the total amount of work is
	 * unknown.
	 */
	public void addProgressChangeListener(final CallbackBase<Number> callback) {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				progressChangeListeners.add(
				  addListener(callback, engine.getLoadWorker().workDoneProperty()));
			}});
	}
	
	public void setStatusHandler(final CallbackBase<String> callback) {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				if (engine == null)
					return;
				engine.setOnStatusChanged(new EventHandler<WebEvent<String>>() {
					@Override
					public void handle(WebEvent<String> event) {
						T.race("HTML2", "HTML: setSatusHandler '"+event.getData()+"'");
						// Each status change passes its data string to the callback; a later
						// setStatusHandler replaces this handler, as the engine holds only one.
						callback.call(event.getData());
					}
				});
			}});
	}

	public void setCreatePopupHandler(final Callback<PopupFeatures, WebEngine> handler) {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				// The handler chooses the WebEngine a popup opens in; when it returns null, the
				// popup is not opened.
				engine.setCreatePopupHandler(handler);
			}});
	}

	public void setErrorHandler(final CallbackBase<Throwable> error) {
		Helpers.doAction(new Runnable(){
			@Override
			public void run() {
				if (engine == null)
					return;
				// A null handler only removes the stored listener; otherwise a new listener is
				// added and stored. The listener acts only when the worker is FAILED at the moment
				// its exception changes, printing the stack trace and then passing the exception
				// to the handler.
				if (error == null && errorListener != null) {
					engine.getLoadWorker().exceptionProperty().removeListener(errorListener);
				} else
				engine.getLoadWorker().exceptionProperty().addListener(
				    errorListener = new ChangeListener<Throwable>() {
							public void changed(ObservableValue<? extends Throwable> observable, 
								  Throwable oldValue, Throwable newValue) {
								if (engine.getLoadWorker().getState() == Worker.State.FAILED) {
									Throwable except = engine.getLoadWorker().getException();
									if (except != null)
									    except.printStackTrace();
									if (error!= null)
									    error.call(engine.getLoadWorker().getException());
								}
							}
				});
			}});
	}
	
	/**
	 * Returns the installed adapter so the caller can remove it later, or null without touching
	 * the property when callback is null; the callback receives only newValue, for example the new
	 * title string.
	 */
	private static <T>ChangeListener<T> addListener(final CallbackBase<T> callback, ObservableValue<T> value) {
		if (callback == null)
			return null;
		ChangeListener<T> handler = new ChangeListener<T>(){

			@SuppressWarnings("hiding")
			public void changed(final ObservableValue<? extends T> value, final T oldValue, final T newValue) {
				callback.call(newValue);
			}};
		value.addListener(handler);
		return handler;
	}
	
	@Override
	protected void doIt(final String value) {
		// Values arrive here from load, already turned into full URL strings.
		if (engine != null)
		engine.load(value);
	}

	public WebEngine getEngine() {
		return engine;
	}

	public String getTitle() {
		return engine.getTitle();
	}

	public String getLocation() {
		return engine.getLocation();
	}
	
	/**
	 * This method does a best effort to get the html text, if it is possible.
	 * See the javax.xml.transform.*
	 * @return
	 */
	public String getContent() {
        Document doc = engine.getDocument();
        if (doc == null)
           return null;
		// The default Transformer copies the DOM as XML; if the result starts with a declaration,
		// everything up to and including its closing ?> is cut, so <?xml version="1.0"?><html>...
		// becomes <html>... . The index check keeps the text whole when no closing ?> is found,
		// and a serialization error gives null.
		try {
			DOMSource domSource = new DOMSource(doc);
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult(writer);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.transform(domSource, result);
			String res = writer.toString();
			if (!res.startsWith("<?xml"))
				return res;
			// remove xml thing
			int index = res.indexOf("?>");
			if (index <= 0)
				return res;
			return res.substring(index+2);
		} catch (TransformerException ex) {
		   ex.printStackTrace();
		   return null; 
		}
	}
	
	/**
	 * Read while a document is walked, so a handler set after a document was walked does not tag
	 * that document's forms and links.
	 */
	private SapBrowserPostDataHandlerI postHandler = null;
	public void setPostDatahandler(SapBrowserPostDataHandlerI _postHandler) {
		postHandler = _postHandler;
	}
	
	private SapBrowserContextMenuHandlerI contextMenuHandler = null;
	public void setContextMenuHandler(SapBrowserContextMenuHandlerI handler) {
		this.contextMenuHandler = handler;
	}

	private SapBrowserOnLoadHandlerI      onLoadHandler = null;
	public void setOnLoadHandler(SapBrowserOnLoadHandlerI handler) {
		this.onLoadHandler = handler;
	}
	
	private SapBrowserOnFailHandlerI onFailHandler = null;
	public void setOnFailHandler(SapBrowserOnFailHandlerI handler) {
		this.onFailHandler = handler;
	}

	/**
	 * Returns null when there is no document, or an empty string when no form matches the value.
	 */
	public String fillPostDataForSapEvent(String value) {
		StringBuilder sb = new StringBuilder();

		Document       doc  = engine.documentProperty().get();
		if (doc == null)  doc  = engine.getDocument();
		if (doc == null) {
			T.race("HTML", "fillPostDataForSapEvent: document is empty");
			return null;
		}
		
		fillPostDataForSapEvent(value, sb, doc.getChildNodes());

		return sb.toString();
	}

	/**
	 * Walks the document's nodes depth first, and every form whose action matches contributes, so
	 * two forms with the same action are both appended. Frame documents are reached only through
	 * getContentDocument, which this walk does not call.
	 */
	private void fillPostDataForSapEvent(String sapEventURL, StringBuilder output, NodeList nodelist) {
		if (nodelist == null)
			return;
		int theLen = nodelist.getLength();
		for (int i = 0; i < theLen; i++) {
			Node node = nodelist.item(i);
			if (node instanceof HTMLFormElement) {
				HTMLFormElement theTest = (HTMLFormElement) node;
				// The given value is compared with the form action, case-sensitively. The instance
				// number that iterateFrameChildrensAndRegister appends to the action is cut off first.
				String theAction = theTest.getAction();
				int index = (theAction == null) ? -1 : theAction.indexOf("sap-gui-instance-number=");
				// Example: for a stored action sapevent:SUBMIT?sap-gui-instance-number=2 the
				// parameter starts at index 16; cutting at index 15 also drops the preceding
				// question mark and leaves sapevent:SUBMIT, which equals the value passed in.
				if (index > 0)
					theAction = theAction.substring(0, index - 1);
				if (sapEventURL.equals(theAction)) {
					HTMLFormElementImpl form = (HTMLFormElementImpl)theTest;
						// Inputs are written before textareas, each group in document order, so
						// the two kinds are not interleaved as on the page.
						appendPostDataToOutput(output, form.getElementsByTagName("input"));
						appendPostDataToOutput(output, form.getElementsByTagName("textarea"));
				}
			}
				
			fillPostDataForSapEvent(sapEventURL, output, node.getChildNodes());
		}
	}

	private void appendPostDataToOutput(StringBuilder output, NodeList inputs) {
		if (inputs == null)
			return;
		for (int k = 0; k < inputs.getLength(); k++) {
			// getElementsByTagName returns only elements, so the cast holds.
			Element element = (Element)inputs.item(k);
			// Only the selected option of a radio group is sent
			if (element instanceof HTMLInputElement && "radio".equals(((HTMLInputElement)element).getType()) && !((HTMLInputElement)element).getChecked())
				continue;
			// Each pair is written URL-encoded as name=value& with the current value, so the result
			// always ends in '&' when any field was found.
			String val = (element instanceof HTMLInputElement) ? ((HTMLInputElement)element).getValue()
					: (element instanceof HTMLTextAreaElement) ? ((HTMLTextAreaElement)element).getValue() : element.getAttribute("value");
			// The typed getters are used for the name too: getAttribute("name") of a WebKit element
			// returns null on the Swing thread.
			String name = (element instanceof HTMLInputElement) ? ((HTMLInputElement)element).getName()
					: (element instanceof HTMLTextAreaElement) ? ((HTMLTextAreaElement)element).getName() : element.getAttribute("name");
			output.append(encodeValue(name));output.append("=");output.append(encodeValue(val));output.append("&");
		}
	}

	/**
	 * Null becomes empty, so a field without a name is written as =value&; URLEncoder writes a
	 * space as + and other characters outside its safe set as UTF-8 percent bytes, for example a b
	 * becomes a+b.
	 */
	private static String encodeValue(String s) {
		return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
	}
}
