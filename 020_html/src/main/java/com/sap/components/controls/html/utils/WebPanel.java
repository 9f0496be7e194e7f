/*
 * Shows a JavaFX WebView inside a Swing panel through a JFXPanel, using a given Browser or a new
 * one. The constructor registers the browser callbacks first, then builds the scene later on the
 * JavaFX thread, and wires Swing-side resizing and key filtering. Location changes starting with
 * "sapevent:" are passed to a BrowserEventI parent on the Swing thread. Script runs and
 * context-menu actions hop between the JavaFX and Swing threads. loadXML shows a fetched document
 * as escaped HTML with tag names highlighted.
 */
package com.sap.components.controls.html.utils;

import com.sap.platin.base.util.GuiPrint;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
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
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.PopupFeatures;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.util.Callback;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import netscape.javascript.JSException;

public class WebPanel extends JPanel {

	private static final long serialVersionUID = 8139119167679083659L;

	/**
	 * Public and not final, and read only when a panel's scene is built, so changing it affects
	 * only panels whose setup has not yet run.
	 */
	public static String kUSER_AGENT = "Mozilla/5.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0; GTB7.4; InfoPath.2; SV1; .NET CLR 3.3.69573; WOW64; en-US)";

	private final Browser mBrowser;

	private final JFXPanel javaFXPanel;

	public WebPanel() {
		this(null);
	}
	
	public WebPanel(Browser browser) {
		super(new BorderLayout());
		// Keeps the JavaFX runtime alive after its last window closes, so later panels can still
		// use Platform.runLater.
		Platform.setImplicitExit(false);
		// Creating the JFXPanel starts the JavaFX toolkit, which must happen before the
		// Platform.runLater call below.
		this.javaFXPanel = new JFXPanel();
		this.mBrowser = browser == null ? new Browser() : browser;
		initBrowserHandlers();
		// Runs later on the JavaFX thread, so the constructor returns before the scene exists.
		Platform.runLater(new Runnable() {

			@Override
			public void run() {
				BorderPane pane = new BorderPane();

				Scene scene = new Scene(pane);
				
				
				final WebView wv = getBrowser().getWebView();
				
				if (wv != null) {
					WebEngine webEngine = wv.getEngine();
					
					if (webEngine != null) {
						webEngine.setUserAgent(WebPanel.kUSER_AGENT);
					}
					
					pane.setCenter(wv);
					wv.setMinSize(10,10);
					wv.setMaxSize(Double.MAX_VALUE,Double.MAX_VALUE);
					pane.autosize();
					// The built-in menu is turned off so the custom menu set up in
					// initBrowserHandlers is shown instead.
					wv.setContextMenuEnabled(false);
				}
				
				WebPanel.this.javaFXPanel.setScene(scene);

				// Keeps the view's current height. For example, a new scene width of 800 with a
				// view height of 600 gives resize(800, 600).
				scene.widthProperty().addListener(new ChangeListener<Number>() {
					@Override
					public void changed(ObservableValue<? extends Number> observableValue,
							Number oldSceneWidth, Number newSceneWidth) {
						double newWidth = newSceneWidth.doubleValue();
						double newHeight = wv.heightProperty().doubleValue();
						wv.resize(newWidth, newHeight);
					}
				});

				scene.heightProperty().addListener(new ChangeListener<Number>() {
					@Override
					public void changed(ObservableValue<? extends Number> observableValue,
							Number oldSceneHeight, Number newSceneHeight) {
						double newWidth = wv.widthProperty().doubleValue();
						double newHeight = newSceneHeight.doubleValue();
						wv.resize(newWidth, newHeight);
					}
				});
			}
		});
		add("Center", this.javaFXPanel);
		this.setMinimumSize(new Dimension(0, 0));
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// Keeps the JavaFX panel the same size as this panel each time this panel is
				// resized.
				WebPanel.this.javaFXPanel.setSize(getWidth(), getHeight());
			}
		});
		
		// The same filter runs on typed, pressed and released events, so a key it matches is
		// consumed at every stage.
		this.javaFXPanel.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
				if(isKeyToConsume(e)) {
					e.consume();
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {
				if(isKeyToConsume(e)) {
					e.consume();
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if(isKeyToConsume(e)) {
					e.consume();
				}
			}
		});
	}
	
	/**
	 * Returns true if the event is already consumed, or for Enter, Cmd or Ctrl with C, A, V or X,
	 * and unshifted arrows. Up alone gives true, Shift+Up gives false. Typed events report
	 * VK_UNDEFINED as key code, so for them only the consumed check can match.
	 */
	private boolean isKeyToConsume(KeyEvent e) {
		if(e.isConsumed()) {
			return true;
		}
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			return true;
		}
		if (e.isMetaDown() && (keyCode == KeyEvent.VK_C || keyCode == KeyEvent.VK_A || keyCode == KeyEvent.VK_V || keyCode == KeyEvent.VK_X)) {
			// Cmd C, A, V, X
			return true;
		}
		if (e.isControlDown() && (keyCode == KeyEvent.VK_C || keyCode == KeyEvent.VK_A || keyCode == KeyEvent.VK_V || keyCode == KeyEvent.VK_X)) {
			// Ctrl C, A, V, X
			return true;
		}
		if (!e.isShiftDown() && (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_LEFT)) {
			// Arrow keys are consumed unless shift is held down
			return true;
		}
		
		return false;
	}
	
	public void load(String url) {
		getBrowser().load(url);
	}
	
	public void loadContent(String data) {
		getBrowser().loadContent(data);
	}
	
	public Browser getBrowser() {
		return mBrowser;
	}

	public void executeScript(final String js) {
		// Runs asynchronously on the JavaFX thread; the script result is dropped and only
		// JSException is caught and logged.
		Platform.runLater(new Runnable() {
			public void run() {
				try {
					mBrowser.getEngine().executeScript(js);
				}
				catch (JSException jse) {
					T.raceWarning("HTML",jse);
				}
			}
		});
	}
	
	public String getBrowserURL() {
		return mBrowser.getLocation();
	}
	
	public void disposeComponent() {
		// Releases the browser first, then detaches the scene so the panel no longer holds the web
		// view.
		this.mBrowser.cleanUp();
		this.javaFXPanel.removeAll();
		this.javaFXPanel.setScene(null);
	}

	/**
	 * Assigned on the JavaFX thread and read by the context-menu handler, which also runs on that
	 * thread.
	 */
	private ContextMenu mDefaultContextMenu = null;

	private static final int DEFAULT_INSETS = 5;

	private void initBrowserHandlers() {

		getBrowser().setErrorHandler(new CallbackAWT<Throwable>() {

			@Override
			protected void doIt(Throwable value) {
			}
		});

		getBrowser().setStatusHandler(new CallbackAWT<String>() {

			@Override
			protected void doIt(String value) {
				// The trace check comes first so the message string is built only when HTML
				// tracing is on.
				if(T.race("HTML")) T.race("HTML","WebPane: status='"+value+"'");
			}
		});

		getBrowser().addLocationChangeListener(new CallbackAWT<String>() {

			@Override
			protected void doIt(String value) {
				if (value != null && value.startsWith("sapevent:")) {
					Container cc = WebPanel.this.getParent();
					if (cc instanceof BrowserEventI) {
						final BrowserEventI browser = (BrowserEventI) cc;
						// With "sapevent:X?a=1&sap-gui-instance-number=2", substring(0, index - 1)
						// drops the marker and the separator before it, leaving "sapevent:X?a=1".
						int index = value.indexOf("sap-gui-instance-number=");
						if (index > 0) {
							T.race("HTML", "Clean up for POST data old='"+ value + "'");
							// Clean up data
							value = value.substring(0, index - 1);
							T.race("HTML", "Clean up for POST data new='"+ value + "'");
						}

						final String _value = value;
						// Handed to the Swing thread. Post data is filled before the event fires,
						// and nothing happens while the parent's document is empty.
						SwingUtilities.invokeLater(() -> {
							if(!browser.isDocumentEmpty()) {
								browser.fillPostDataForSapEvent(_value, null);
								browser.fireSapeventEvent(_value, "");
							}
						});
					}
				}

				if(T.race("HTML")) T.race("HTML", "WebPane: locationChange='"+value+"'");
			}
		});

		//Disable popup windows
		getBrowser().setCreatePopupHandler(new Callback<PopupFeatures, WebEngine>() {
			// Returning null means no window is created for pop-up requests.
			@Override
			public WebEngine call(PopupFeatures popupFeatures) {
				return null;
			}
		});

		if (mDefaultContextMenu == null) {
			// The menu is built on the JavaFX thread because it is a JavaFX control.
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					mDefaultContextMenu = new ContextMenu();
					MenuItem print = new MenuItem(Language.getLanguageString("Print", "Print..."));
					MenuItem preview = new MenuItem(Language.getLanguageString("PageSetup", "Page Setup..."));

					mDefaultContextMenu.getItems().addAll(preview, print);

					print.setOnAction(new EventHandler<ActionEvent>() {
						public void handle(ActionEvent event) {
							// Printing runs on the Swing thread, with page setup called just
							// before the print itself.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									GuiPrint.doPageSetup(WebPanel.this, false);
									GuiPrint.doPrint(WebPanel.this);
								}
							});
						}
					});
					preview.setOnAction(new EventHandler<ActionEvent>() {
						public void handle(ActionEvent event) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									GuiPrint.doPageSetup(WebPanel.this, true);
								}
							});
						}
					});
				}
			});
		}
		
		// Unlike the scene setup, this runs on the constructor's calling thread.
		getBrowser().getWebView().setOnContextMenuRequested(new EventHandler<ContextMenuEvent>() {
			@Override
			public void handle(ContextMenuEvent event) {
				Object src = event.getSource();
				
				// Shows the menu at the click's screen position. Consuming the event stops any
				// further handling of the request.
				mDefaultContextMenu.show((Node) src, event.getScreenX(), event.getScreenY());
				event.consume();

			}
			
		});
	}

	/**
	 * Both insets are the fixed 5-pixel constant.
	 */
	public int getInsetX() {
		return DEFAULT_INSETS;
	}
	
	public int getInsetY() {
		return DEFAULT_INSETS;
	}
	
	public void loadXML(String url) {
		try {
			URLConnection con = new URL(url).openConnection();
			con.connect();
			InputStream is = con.getInputStream();
			// Decodes with the platform default charset.
			InputStreamReader isr = new InputStreamReader(is);
			StringBuilder sb = new StringBuilder(1024*10);
			// The style block sits inside an HTML comment, so it has no effect.
			sb.append("<html><head><!--<style type=\"text/css\">h3 {color: red;"
					+ " font-weight: bold;}</style>--></head><body><p>");
			char[] cbuf = new char[1024];
			int size = isr.read(cbuf);
			boolean tagOpen = false;
			// read returns -1 at end of stream. The loop also stops if a read returns 0.
			while (size > 0) {
				for (int i = 0; i < size; i++) {
					char c = cbuf[i];
					// For "<a>" this emits "&lt;<strong style=...>a</strong>&gt;<br/>". A space
					// ends the highlight, so only the element name is red.
					switch (c) {
					case ' ':
						if (tagOpen) {
							sb.append("</strong>");
							tagOpen = false;
						}
						sb.append(' ');
						break;
					case '"':
						sb.append("&quot;");
						break;
					case '<':
						sb.append("&lt;");
						if (!tagOpen) {
							sb.append("<strong style=\"color:red;\">");
						}
						tagOpen = true;
						break;
					case '>':
						if (tagOpen) {
							sb.append("</strong>");
							tagOpen = false;
						}
						sb.append("&gt;");
						// Only the current buffer is checked, so a '>' at index 0 never gets a
						// break.
						if (i > 0 && cbuf[i - 1] != '/') { // no line break after self-closing tags
							sb.append("<br/>");
						}
						break;
					default:
						sb.append(c);
						break;
					}
				}
				size = isr.read(cbuf);
			}
			sb.append("</p></body></html>");
			// Content is loaded only after the whole stream has been read. An IOException at any
			// point skips this and loads the URL directly instead.
			getBrowser().loadContent(sb.toString());
			isr.close(); // closes reader and stream implicitly
			is.close();
		} catch (IOException io) {
			// fall back to loading the URL directly
			getBrowser().load(url);
		}
	}
}
