/*
 * Hosts a web view (WebPanel) in a Swing panel, plus a PDF panel that is created on demand, and
 * exposes a browser-control API for navigation, post data, scripts, context menus, printing and
 * single sign-on. The constructor registers the custom URL schemes. InitControl must run before
 * any navigation, because it creates mPanel. setGuiService must run before ShowData, because the
 * global prefix, data providers and MIME sniffing depend on it. ShowData turns a relative or
 * global URL into a full gui-prefixed URL, sniffs its MIME type, installs post-data, failure and
 * context-menu handlers, and then loadInPDForHTML picks the PDF view, an XML load, an error page
 * or a plain HTML load. Callbacks from the browser come back through sapEvent, contextMenu and
 * navigationComplete and are passed on as events to a snapshot of the SapBrowserListener vector.
 */
package com.sap.components.controls.html;

import com.sap.componentServices.browser.Browser;
import com.sap.componentServices.contextMenu.SapContextMenuAdapter;
import com.sap.componentServices.contextMenu.SapContextMenuFactory;
import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.html.utils.BrowserEventI;
import com.sap.components.controls.html.utils.Helpers;
import com.sap.components.controls.html.utils.WebPanel;
import com.sap.components.controls.pdfViewer.SAPPDFPanel;
import com.sap.components.util.base.GuiURLStreamHandlerFactory;
import com.sap.guiservices.GuiHeavyI;
import com.sap.guiservices.GuiServiceFactory;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.protocols.guisaphtml.Handler;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.protocol.cookie.GuiCookieManager;
import com.sap.platin.base.protocol.security.GuiSimpleTrustManager;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiPrint;
import com.sap.platin.base.util.MimeMagic;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.control.GuiSapInfo;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;

import javafx.concurrent.Worker;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Several of the accessibility and bean methods below return fixed defaults (false, null, true for
 * heavyweight) and have no state behind them.
 */
public class SapBrowser extends JPanel
implements BrowserEventI, SapBrowserI, GuiServiceUserI, GuiHeavyI, GuiScriptServiceUserI, GroupContainerI
{
    private static final long serialVersionUID = -2392125563122378382L;

    /**
     * Created in InitControl and null until then; the resize listener and every navigation, script
     * and content method dereference it, so InitControl has to come first.
     */
    private WebPanel mPanel = null;
    /**
     * Created lazily by the first PDF load in loadInPDForHTML and then reused; destroy disposes of
     * it and resets it to null.
     */
    private SAPPDFPanel mPDFPanel = null;
    
         /**
          * Class-wide counter, starting at 0, that hands each new instance the next id.
          */
         private static long gInstance = 0;
         /**
          * This instance's id. It is embedded in the default local URL prefix, the default target
          * frame, the sapevent post-data handler key, the default event frame name and every trace
          * line; the third instance created, for example, gets id 2.
          */
         private long m_instanceId;

// ----------------------------------------------------------------------------
  private boolean DEBUG = false;
    /**
     * With DEBUG false, output is written only when T.race("HTML") reports HTML tracing as active;
     * with DEBUG true it always goes to standard output. Both forms put "#id: " in front of the
     * text.
     */
    protected void traceHTML(String output)
    {
        if(!DEBUG)
        {
            if(T.race("HTML"))
            {
                T.race("HTML", "#" + m_instanceId + ": " + output);
            }
        }
        else
        {
            System.out.println("HTML: #" + m_instanceId + ": " + output);
        }
    }
// ----------------------------------------------------------------------------
    public boolean isGroupingContainer() {
        return false;
    }

    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    public void setInitialFocused(boolean b) {
    }

    public boolean isInitialFocused() {
        return false;
    }

    public String getComponentKey() {
        return null;
    }

    public boolean shouldReceiveEndMarker() {
        return false;
    }

    public AccBasicAbstractContextDispatcherFactory getContextDispatcher() {
        return null;
    }

    /**
     * Null until setGuiService runs. setURLPrefixGlobal(null) needs it for the default prefix, and
     * ShowData, loadInPDForHTML and getPostData use it to create data providers.
     */
    private GuiServiceI mGuiService = null;

    @Override
    public void setGuiService(GuiServiceI guiService)
    {
        // The service is stored before setURLPrefixGlobal(null), because the default global prefix
        // is built from mGuiService.hashCode(). Both prefixes are then registered with
        // GuiServiceFactory so that URLs under them resolve to this instance and its service.
        mGuiService = guiService;
        setURLPrefixGlobal(null);
        GuiServiceFactory.registerGuiService(this, mGuiService);
        GuiServiceFactory.registerGuiGlobalService(mGuiService.getGuiGlobalService());
        GuiServiceFactory.registerServiceUser(mURLPrefixLocal, this);
        GuiServiceFactory.registerServiceUser(mURLPrefixGlobal, this);
    }
  
// ------------------------------------------------------------------
    private String mURLPrefixLocal = "";

    /**
     * Assigns the instance id, installs the default local prefix, registers the four custom URL
     * schemes, attaches the resize listener and hooks up the event adaptor. The global prefix
     * stays null until setGuiService.
     */
    public SapBrowser()
    {
           super();
           // The id must be assigned before setURLPrefixLocal(null), because the default local
           // prefix embeds it.
           m_instanceId = gInstance++;
        
        setURLPrefixLocal(null);
        GuiApplication app = GuiApplication.currentApplication();
        // Decides whether the internal stream handler factory is used as the fallback below.
        boolean registeredViaExternal = false;
        // The method name "addURLStreamHandlers" is looked up reflectively - do not change it.
        if (app != null && app.getExternalCommunicationObject() != null)
        {
            // Maps each scheme to its handler class; guisaphtml and saphtml share the same
            // Handler.
            Map<String, Class> list = new HashMap<String, Class>(15);
            list.put("guisaphtml", Handler.class);
            list.put("saphtml", Handler.class);
            list.put("sapr3", com.sap.guiservices.protocols.guisapr3.Handler.class);
            list.put("sapevent", com.sap.components.controls.html.sapevent.Handler.class);
            Object ecpm = app.getExternalCommunicationObject();
            try
            {
                // The method is looked up by name and by a Map parameter. Any exception, whether
                // the method is missing or the call itself throws, is traced, and the flag stays
                // false so that the internal factory registers the handlers instead.
                Method method = ecpm.getClass().getMethod("addURLStreamHandlers", Map.class);
                method.invoke(ecpm, list);
                T.race("HTML", "SapBrowser constructor - Register URL stream handlers with EXTERNAL factory.");
                registeredViaExternal = true;
            }
            catch(Exception ex)
            {
                T.raceError("SapBrowser constructor: Cannot register external URL stream handler:" + ex, ex);
            }
        }
        // Registration through the internal factory happens only when the external object is
        // missing or the reflective call did not succeed.
        if(!registeredViaExternal)
        {
            // Register URL stream handler at once via the GuiURLStreamHandlerFactory
            GuiURLStreamHandlerFactory shf = GuiURLStreamHandlerFactory.getRegisteredInstance();
            shf.addStreamHandler("guisaphtml", Handler.class);
            shf.addStreamHandler("saphtml", Handler.class);
            shf.addStreamHandler("sapr3", com.sap.guiservices.protocols.guisapr3.Handler.class);
            shf.addStreamHandler("sapevent", com.sap.components.controls.html.sapevent.Handler.class);
            T.race("HTML", "SapBrowser constructor - Register URL stream handlers with INTERNAL factory.");
        }
        // Keeps the web panel exactly as large as this component and anchored at (0,0). This
        // assumes InitControl has already created mPanel.
        addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                int width = getWidth();    
                int height = getHeight();
                Dimension d = new Dimension(width, height);
                mPanel.setPreferredSize(d);
                mPanel.setSize(d);
                mPanel.setLocation(0,0);
                
                // The PDF panel is resized only when it exists and the new width is positive, so a
                // collapse to zero width leaves it at its last size.
                if((mPDFPanel != null) && (d.width > 0))
                {
                    mPDFPanel.setPreferredSize(d);
                    mPDFPanel.setSize(d);
                }

            }
        });
        // Makes this component the event source of an encoded-event adaptor. A failure is only
        // printed and does not stop construction.
        try
        {
            SapBrowserEncEventAdaptor ad = new SapBrowserEncEventAdaptor();
            ad.setEventSource(this);
            ad.addAdaptorToSource();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
// ----------------------------------------------------------------------------
            private boolean mEventsLocked = false;

            public void lockEvents()
        {
            traceHTML("lockEvents");
            mEventsLocked = true;
        }

            public void unlockEvents()
        {
            traceHTML("unlockEvents");
            mEventsLocked = false;
        }
// ----------------------------------------------------------------------------
    public void requestBeanFocus() {
    }

    public String getBeanSubtype() {
        return null;
    }

    /**
     * Tears down the listeners, scripts, prefix, post-data handler and PDF panel. After this the
     * listener vector is null, so the instance is not meant to fire events or take listeners
     * again.
     */
    public void destroy()
    {
        mSapBrowserListeners.removeAllElements();

        mSapBrowserListeners = null;
        mScriptText = null;
        m_scriptOnDataSubmitted = null;
        mURLPrefixGlobal = null;

        mURLPrefixGlobal = null;

        // Mapping this instance's key to null detaches its post-data handler from the sapevent
        // protocol handler.
        com.sap.components.controls.html.sapevent.Handler.addPostDataHandler(String.valueOf(m_instanceId), null);
    
        // Runs only when setEndSessionWithBrowser(true) was called. The page's onunload handler is
        // executed, one second passes, and then every cookie in GuiCookieManager is cleared; the
        // finally block clears them even when the sleep is interrupted.
        if(mPanel != null && mEndSessionWithBrowser)
        {
            mPanel.executeScript("window.onunload();");

            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }finally
            {
                GuiCookieManager.clearAllCookies();
            }
        }
        
        // Disposes of the PDF panel and drops it, so a later PDF load would create a new one.
        if(mPDFPanel != null)
        {
            mPDFPanel.destroy();
            mPDFPanel = null;
        }
    }
    
    public void setSystem(String system) {
    }

    public void setClient(String client) {
    }

    public void setTheme(String theme) {
    }

    public boolean isHeavyWeight() {
        return true;
    }

    private GuiScriptServiceI mGuiScriptService = null;


    public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
        mGuiScriptService = guiScriptService;
    }

    public GuiScriptServiceI getGuiScriptService() {
        return mGuiScriptService;
    }

    public GuiScriptEventI fireValueChanges() {
        return null;
    }
// ----------------------------------------------------------------------------
  /** 
   * Moves to the previous page in the navigation list.
   */
    @Override
    public void GoBack()
    {
        traceHTML("GoBack()");
        // Delegates to the browser's history; -1 goes one entry back.
        mPanel.getBrowser().go(-1);
    }
  /** 
   * Moves to the next page in the navigation list.
   */
    @Override
    public void GoForward()
    {
        traceHTML("GoForward()");
        // Moves one entry forward in the browser's history.
        mPanel.getBrowser().go(1);
    }
  /** 
   * Goes to the home page.
   */
    @Override
    public void GoHome()
    {
        traceHTML("GoHome()");
        // Loads a fixed address into the web panel and does not use the URL prefixes.
        mPanel.getBrowser().load("http://www.homepage.example");
    }
  /** 
   * Stop what ever we're doing
   */
    @Override
    public void Stop()
    {
        traceHTML("Stop()");
        // Delegates to the browser's stop.
        mPanel.getBrowser().stop();
    }
  /** 
   * Performs a refresh (like hitting F5 in IE)
   */
    @Override
    public void DoRefresh()
    {
        traceHTML("DoRefresh()");
        // Delegates to the browser's reload of the current page.
        mPanel.getBrowser().reload();
    }
// ----------------------------------------------------------------------------
        /**
     * Load some raw HTML content.
     * @param data
     */
    public void loadContent(String data)
    {
        // Hands the HTML string straight to the web panel; no URL, prefix or handler setup is
        // involved, unlike ShowData.
        mPanel.loadContent(data);
    }
  /** 
   * Navigates to a URL (pURL) specified by caller.
   *
   * If bLocalURL == TRUE then pURL is supposed to be a relative URL and merged with m_URLPrefixLocal.
   * Otherwise pURL must be a global URL and it is merged with m_URLPrefixGlobal.
   */
    @Override
    public void ShowData(String pURL, String pFrame, boolean bLocalURL)
    {
        traceHTML("showData('" + pURL + "', '" + pFrame + "', " + bLocalURL + ")");

        String urlLowcase = pURL.toLowerCase();
        if(urlLowcase.startsWith("saphtml") || urlLowcase.startsWith("saphtmlp") || urlLowcase.startsWith("sapr3"))
        {
            GuiServiceFactory.registerServiceUser(pURL, this);
            pURL = "gui" + pURL;
        }
        pURL = Browser.repairFileUrl(pURL);

        try
        {
            String this_URL = bLocalURL ? getURLPrefixLocal() + pURL : getURLPrefixGlobal() + pURL;

            GuiServiceFactory.registerServiceUser(this_URL, this);

            this_URL = "gui" + this_URL;
            
            // IsPdf sends the load to the PDF panel. notHandledByHTMLControl shows the error page,
            // because the content has already been handed to a desktop application.
            boolean    IsPdf = false;
            boolean notHandledByHTMLControl = false;
            
             if (this_URL.startsWith("saphtml://") || this_URL.startsWith("guisaphtml://"))
             {
               // Fetches the data for the URL through a fresh data provider and wraps it in a
               // BufferedInputStream, so that MimeMagic can inspect the bytes to detect the MIME
               // type.
               GuiDataProviderI dp = mGuiService.createDataProvider();                
               try {
                   dp.SetDataFromUrl("", "", this_URL);
                   
                   BufferedInputStream is = new BufferedInputStream(dp.GetDataAsStream("", ""));
                   String mimeType  = MimeMagic.getMimeType(is);
                   
                  if("application/pdf".equals(mimeType))
                        IsPdf = true;
                  else if (mimeType != null && mimeType.startsWith("application/"))
                  {
                      notHandledByHTMLControl = true;
                      try
                    {
                      GuiDesktopModel.openStream(is, mimeType);
                    }catch (IOException e) {T.raceError(e.getMessage()+": <" + this_URL + ">[" + mimeType + "]");}

                  }
               } catch (Exception e) {         
                    // Any failure while fetching or sniffing is traced, and the load continues as
                    // ordinary HTML.
                    T.raceError("SAPBrowser: Issue with detecting PDF file", e);
                    e.printStackTrace();
               }
             }
             
             { try { URL m_URL = new URL(this_URL); m_URL = null; } catch (Exception x) { traceHTML("ERROR : " + x);} }  /* URL check, failures are only traced */

// --------------------------------
            this.initSapBrowserPostDataHandler();
            
            // The final copy lets the anonymous handler compare the failing URL against the URL
            // this call requested.
            final String kThisURL = this_URL;
            // Acts only when the browser reports a failure for exactly the requested URL. The
            // connection and its content type are obtained on the calling thread, and the stream
            // is then opened in a desktop application on the Swing event thread. Failures are only
            // traced.
            setOnFailHandler(new SapBrowserOnFailHandlerI(){
            String expectedURL = kThisURL;
            
            @Override
            public void doIt(String url){
                      
                    traceHTML("Issue with loading content - Error in ShowData('" +url+ "' vs '"+expectedURL+"')");
                    if(expectedURL.equals(url))
                    {
                        try
                        {
                            URL kURL = new URL(url);
                            final URLConnection con = kURL.openConnection();
                            final String contentType = con.getContentType();
                    
                                SwingUtilities.invokeLater(new Runnable(){

                                    @Override
                                    public void run()
                                    {
                                        try {
                                            GuiDesktopModel.openStream( new BufferedInputStream(con.getInputStream()), contentType);
                                        } catch(Exception e) {T.raceError("Tried to open document outside browser - "+e.getMessage()+": <" + url + ">[" + contentType + "]");}
                                    }
                               }
                            );
                            
                        } catch(Exception e) {T.raceError("Tried to open document outside browser - "+e.getMessage()+": <" + url + ">");}
                    }
                }
              });
            
            
            // Context-menu requests from the browser are routed to contextMenu(); see
            // initSapBrowserContextMenuHandler.
            this.initSapBrowserContextMenuHandler();
            
            // Both flags come from the sniffing step; a .pdf suffix also selects the PDF view,
            // even when sniffing did not run.
            loadInPDForHTML(this_URL, IsPdf, notHandledByHTMLControl);
// --------------------------------
        }
        catch(Exception x)
        {
            // Any exception from building or loading the full URL falls back to ShowURL with pURL,
            // which by now may already carry the gui prefix and the repairFileUrl change.
            traceHTML("loadDP was unsuccessful -> try showURL");
            ShowURL(pURL, pFrame);
        }
    }


    /**
     * Shows the URL either in the PDF panel or in the web panel. Only one of the two is visible
     * afterwards.
     */
    private void loadInPDForHTML(String this_URL, boolean isPDF, boolean isNotHandledByHTMLControl)
    {
        String theLowCaseURL = this_URL.toLowerCase();
            
        // The suffix test ignores case, so "DOC.PDF" matches as well as a sniffed application/pdf.
        if (theLowCaseURL.endsWith(".pdf") || isPDF == true) // show the file in the PDF view
        {
            mPanel.setVisible(false);

            // The first PDF creates and adds the panel; later ones reuse it and only pass in the
            // current gui service.
            if(mPDFPanel == null)
            {
                mPDFPanel = new SAPPDFPanel(mGuiService);
                add(mPDFPanel);
            }
            else
                mPDFPanel.setGUIService(mGuiService);
              
            mPDFPanel.setVisible(true);
            mPDFPanel.showURL(this_URL);
            
            // The PDF panel is sized to the current component at once, because the resize listener
            // reacts only to later size changes.
            Dimension size = this.getSize();
            
            mPDFPanel.setSize(size);
            mPDFPanel.setPreferredSize(size);            
        }
        else
        {                        
            // The PDF panel is hidden and loses its service reference when HTML takes over.
            if(mPDFPanel != null)
            {
                mPDFPanel.setVisible(false);
                mPDFPanel.setGUIService(null);
            }
        
            // Before each non-PDF load with SSO enabled, a request goes to the stored service URL
            // with the stored ticket header and the web panel's user agent. The response stream is
            // only opened and closed. IOException or NullPointerException is traced as a warning
            // when HTML tracing is on, and loading continues.
            if(mEnabledSSO == true)
            {
                 try {
                        URLConnection con = new URL(mSSOServiceURL).openConnection();
                        con.setRequestProperty("Accept", "*/*");
                        con.setRequestProperty("sap-mysapsso", mSSOTicket);
                        con.setRequestProperty("User-Agent", WebPanel.kUSER_AGENT);
                        con.setRequestProperty("Accept-Encoding", "gzip, deflate");
                   InputStream io = con.getInputStream();

                     if(io != null) 
                         io.close();
                 } catch (IOException | NullPointerException ex) {
                   // We can ignore and continue.
                   if(T.race("HTML")) 
                     T.raceWarning("SapBrowser: Issue with applying SAPSSO ->", ex);
                 }  
            }

            mPanel.setVisible(true);
        
            // A .xml suffix, in any case, uses the XML loader. Otherwise content already handed to
            // a desktop application gets a short explanatory page, and everything else is loaded
            // as a URL.
            if(theLowCaseURL.endsWith(".xml"))
            {
                mPanel.loadXML(this_URL);
            }
            else
            {
                if(isNotHandledByHTMLControl)
                {
                    String errorHTML = "<!DOCTYPE html><html lang=\"en-US\"><head><meta charset=utf-8><title>Content is not supported by HTML control</title></head><body>The HTML control is not able to render provided by ABAP information. The Extrenal application opens the content.</body></html>";
                    setContent(errorHTML);
                }
                else
                    mPanel.load(this_URL);
            }
        }      
    }
    
    
    /**
     * A value of -1 means no pending position. The browser's context-menu handler stores screen
     * coordinates here, and TrackContextMenu uses them when it is called with (0,0) and then
     * resets them to -1.
     */
    private double contextMenuX = -1;
    private double contextMenuY = -1;

    private void initSapBrowserContextMenuHandler()
    {
        // The handler records where the request happened and then calls contextMenu(), which posts
        // the request event to the listeners.
        mPanel.getBrowser().setContextMenuHandler(new SapBrowserContextMenuHandlerI(){
          
            @Override
            public void request(double screenX, double screenY) 
            {
                traceHTML("reuesting context menu via SapBrowser contextMenu handler");
                contextMenuX = screenX;
                contextMenuY = screenY;
                SapBrowser.this.contextMenu();
            }
        });
    }

    
    public void setOnLoadHandler(SapBrowserOnLoadHandlerI handler)
    {
        // Both setters replace the single handler held by the browser, so the next ShowData or
        // ShowURL overwrites whatever was set here.
        mPanel.getBrowser().setOnLoadHandler(handler);
    }
    public void setOnFailHandler(SapBrowserOnFailHandlerI handler)
    {
        mPanel.getBrowser().setOnFailHandler(handler);        
    }

    /**
     * Replaced on each ShowData or ShowURL call; the instance that was registered last receives
     * the post data.
     */
    private SapBrowserPostDataHandler mPOSTDataHandler = null; 

       private void initSapBrowserPostDataHandler()
    {
        // The same handler object is registered with the browser and, under the instance id as a
        // string (instance 4 uses key "4"), with the sapevent protocol handler.
        this.mPOSTDataHandler = new SapBrowserPostDataHandler(this);

        mPanel.getBrowser().setPostDatahandler(mPOSTDataHandler);

        com.sap.components.controls.html.sapevent.Handler.addPostDataHandler(String.valueOf(m_instanceId), mPOSTDataHandler);
    }
    
    
  /** 
     * Load an URL "as is".
     */
    @Override
    public void ShowURL(String pURL, String pFrame)
    {
        // Unlike ShowData, no prefix is added, no MIME type is sniffed and no context-menu handler
        // is installed. Only a .pdf suffix can select the PDF view.
        traceHTML("ShowURL('" + pURL + "', '" + pFrame + "')");

// --------------------------------
        this.initSapBrowserPostDataHandler();
        
        final String kThisURL = pURL;
        // Same failure handling as in ShowData: a failed load of exactly this URL is opened in a
        // desktop application on the Swing event thread.
        setOnFailHandler(new SapBrowserOnFailHandlerI(){
        String expectedURL = kThisURL;
        
        @Override
        public void doIt(String url){
                  
                traceHTML("Issue with loading content - Error in ShowURL('" +url+ "' vs '"+expectedURL+"')");
                if(expectedURL.equals(url))
                {
                    try
                    {
                        URL kURL = new URL(url);
                        final URLConnection con = kURL.openConnection();
                        final String contentType = con.getContentType();
                    
                         SwingUtilities.invokeLater(new Runnable(){

                             @Override
                             public void run()
                             {
                                try {
                                    GuiDesktopModel.openStream( new BufferedInputStream(con.getInputStream()), contentType);
                                } catch(Exception e) {T.raceError("Tried to open document outside browser - "+e.getMessage()+": <" + url + ">[" + contentType + "]");}
                             }
                       });
                            
                    } catch(Exception e) {T.raceError("Tried to open document outside browser - "+e.getMessage()+": <" + url + ">");}
                }
            }
          });
            
// --------------------------------
         loadInPDForHTML(pURL, false, false);
    }
// ----------------------------------------------------------------------------
  /** 
   * Loads some URL in a "detached" browser.
   *
   * Is not suppoerted by JFXControl control -> withot impact
   */
  @Override
    public void ShowURLInBrowser(String pURL)
  {
    // Only traces the request; nothing is loaded.
    traceHTML("ShowURLInBrowser('" + pURL + "'" + ")");

  }

  public void setUrl(String url)
  {
    // Bean-style setter that behaves like ShowURL with no frame.
    ShowURL(url, null);
  }
  public String getUrl()
  {            
     // Reads the URL back from the web panel, so it may differ from what setUrl passed in, for
     // example after a redirect or the gui prefix.
     return mPanel.getBrowserURL();
  }

// ----------------------------------------------------------------------------

  /** 
   * Creates the web panel and sets up the layout.
   */
    @Override
    public void InitControl()
    {
      // Creates the web panel that nearly every other method relies on, so this must run before
      // any navigation or resize.
      traceHTML("InitControl()");     
       mPanel = new WebPanel();
       add(mPanel);
       
        // A zero minimum and an unbounded maximum let containers size the control freely.
        setMinimumSize(new Dimension(0, 0));
        setMaximumSize(new Dimension(Integer.MAX_VALUE,
                                     Integer.MAX_VALUE)
        );
        
        mPanel.setVisible(true);

         // JPanel uses FlowLayout by default, and its default gaps of 5 pixels would offset the
         // web panel; setting both gaps to 0 keeps it flush at (0,0).
         LayoutManager layout = getLayout();
         if(layout instanceof FlowLayout)
         {
            ((FlowLayout)layout).setHgap(0);
            ((FlowLayout)layout).setVgap(0);
         }

        // Sets up the trust manager used for secure connections.
        GuiSimpleTrustManager.initialize();
    }
// ----------------------------------------------------------------------------
  /** 
   * Return the member mURLPrefixLocal, the prefix used for local URLs in showData.
   */

    @Override
    public String getURLPrefixLocal()
    {
        traceHTML("getURLPrefixLocal() =>'" + mURLPrefixLocal + "'");
        return mURLPrefixLocal;
    }
  /** 
   * Set the value of mURLPrefixLocal; null or empty selects the default prefix of this instance.
   */
    @Override
    public void setURLPrefixLocal(String pVal)
    {
        traceHTML("setURLPrefixLocal(" + pVal + ")");
        if(pVal == null || pVal.length() == 0)
            pVal = "saphtml://htmLprfx" + m_instanceId + "/";
        mURLPrefixLocal = pVal;
    }

  /**
   * Return the post data if any.
   * E.g. within a MessageBeforeNavigate event the getPostData() method can be called to
   * determine the data to be navigated to.
   */
    @Override
    public Object getPostData()
    {
        if(m_postData != null)
            traceHTML("getPostData() => " + m_postData);
        else
        {
            traceHTML("getPostData => <Empty ByteArrayInputStream>");
            // A missing stream is replaced by an empty one, so the byte count below is 0 and
            // nothing gets written.
            m_postData = new java.io.ByteArrayInputStream(new byte[0]);
        }
        GuiDataProviderI dataProvider;
        // A provider passed to setPostData takes precedence; otherwise a new one is taken from the
        // gui service.
        if(m_dataProvider != null)
            dataProvider = m_dataProvider;
        else
        {
            traceHTML("call guiservice.createDataProvider()");
            try
            {
                dataProvider = mGuiService.createDataProvider();
            }
            catch(Exception x)
            {
                traceHTML("getPostData could not create GuiDataProvider : " + x);
                traceHTML("    -> returning post data as an InputStream");
                return m_postData;
            }
        }
        try
        {
            dataProvider.createDefaultFormat("TEXT", "HTML");
        } catch(Exception x){traceHTML("" + x);}
        OutputStream outputStream = null;
        try             {
            // Only the bytes reported by available() are copied, in a single read. With 12 bytes
            // available, for example, a 12-byte array goes to the provider. For the
            // ByteArrayInputStream created by fillPostDataForSapEvent, the stream is consumed, so
            // a second call finds 0 and writes nothing.
            int len = m_postData.available();
            if(len > 0)
            {
                outputStream = dataProvider.getDataAsOutputStream("TEXT", "HTML");
                byte[] array = new byte[len];
                m_postData.read(array);
                traceHTML("getPostData: write the following stream to DataProvider :");
                // The decoded text is used only for tracing; the raw bytes are written unchanged.
                String js = new String(array,  getContentEncoding());
                traceHTML("decoded: " + js);
                outputStream.write(array);
            }
         }catch(Exception x){
            traceHTML("error when writing to output stream :");
            traceHTML("" + x);
        }finally
        {
            // The output stream is closed even when the copy fails, and a close error is
            // swallowed.
            if(outputStream != null)
                try{outputStream.close();} catch(IOException e){};
        }
        return dataProvider;
    }
  /**
   * Set function: sets postData.
   * param newVal is of type java.io.InputStream or GuiDataProviderI.
   */
    @Override
    public void setPostData(Object newVal)
    {
        traceHTML("setPostData(" + newVal + ")");
        // An InputStream replaces the post data, and a data provider replaces the provider used by
        // getPostData. Any other value, including null, is traced and changes nothing.
        if(newVal instanceof InputStream)
        {
            traceHTML("setPostData: parameter is of type InputStream");
            m_postData = (InputStream)newVal;
        }
        else if(newVal instanceof GuiDataProviderI)
        {
            traceHTML("setPostData: parameter is a DP object");
            m_dataProvider = (GuiDataProviderI)newVal;
        }
        else
        {
            traceHTML("setPostData method call failed (wrong object type): expected java.io.InputStream or com.sap.guiservices.GuiDataProviderI but received " + newVal);
        }
    }
    private InputStream m_postData = null;
    private GuiDataProviderI m_dataProvider = null;

// ----------------------------------------------------------------------------

            private String mTargetFrame;
  /**
   * Get function: returns targetFrame
   */
    @Override
    public String getTargetFrame()
    {
        traceHTML("getTargetFrame()");
        return mTargetFrame != null ? mTargetFrame : "SapBrowser$" + m_instanceId; 
    }
  /**
   * Set function: sets targetFrame
   */
    @Override
    public void setTargetFrame(String newVal)
    {
        traceHTML("setTargetFrame(" + newVal + ")");
        mTargetFrame = newVal;
    }

// ----------------------------------------------------------------------------
  /**
   * Get function: returns headers
   */
    private String mHeaders = null;
        @Override
    public String getHeaders()
    {
        traceHTML("getHeaders()");
        return mHeaders;
    }
  /**
   * Set function: sets headers
   */
    @Override
    public void setHeaders(String newVal)
    {
        traceHTML("setHeaders(" + newVal + ")");
        mHeaders = newVal;
    }
// ----------------------------------------------------------------------------
        @Override
    public int getPostDataLength()
    {
        traceHTML("getPostDataLength()");
        try
        {
            // Returns the bytes still available in the post-data stream, or 0 when there is none
            // or available() throws. fireSapeventEvent reports this value to listeners.
            return m_postData != null ? m_postData.available() : 0;
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void setPostDataLength(int newVal)
    {
        // Only traces; the length is always derived from the stream itself.
        traceHTML("setPostDataLength(" + newVal + ")");
    }
// ----------------------------------------------------------------------------
  /**
   * Get function: returns URLLength
   */
    @Override
    public int getURLLength()
    {
        traceHTML("getURLLength()");
        // Always reports 0, and the setter below only traces.
        return 0;
    }
  /**
   * Set function: sets URLLength
   */
    @Override
    public void setURLLength(int newVal)
    {
        traceHTML("setURLLength(" + newVal + ")");
    }

// ----------------------------------------------------------------------------
    private String mURLPrefixGlobal = null;
  /**
   * Get function: returns URLPrefixGlobal
   */
    @Override
    public String getURLPrefixGlobal()
    {
        traceHTML("getURLPrefixGlobal()=>'" + mURLPrefixGlobal + "'");
        return mURLPrefixGlobal;
    }
  /**
   * Set function: sets URLPrefixGlobal
   * Null or empty selects the default pattern <b>saphtml://htmGprfx<ID>/</b> where <ID> is the hash code of the gui service.
   */
    @Override
    public void setURLPrefixGlobal(String newVal)
    {
        traceHTML("setURLPrefixGlobal(" + newVal + ")");
        if(newVal == null || newVal.length() == 0)
            newVal = "saphtml://htmGprfx" + mGuiService.hashCode() + "/";
        mURLPrefixGlobal = newVal;
    }

    @Override
    public String GetCurrentURL()
    {
        // Asks the web panel for its current URL; this may carry the gui prefix that ShowData
        // added.
        String currentURL = mPanel.getBrowserURL();
        traceHTML("GetCurrentURL() => '" + currentURL + "'");
        return currentURL;
    }


    @Override
    public String getBrowserVersion()
    {
        traceHTML("getBrowserVersion()");
        return null;
    }
// ----------------------------------------------------------------------------
    private String mScriptText = "";
    @Override
    public void setScriptText(Object script)
    {
        // A String is stored directly. A DPDataI is read completely and converted to text. Any
        // other type, or a read failure, leaves the earlier text unchanged; failures are only
        // traced.
        traceHTML("SapBrowser.setScriptText - object='" + script + "'");
        if(script instanceof String)
        {
            mScriptText = (String)script;
            return;
        }
        if(script instanceof DPDataI)
        {
            InputStream inputStream = null;
            try
            {
                inputStream = ((DPDataI)script).getDataAsInputStream();
                // Reads to the end of the stream; the gui service converts the bytes to text
                // when present, otherwise the platform default charset is used.
                byte[] byteArray = inputStream.readAllBytes();
                // Without a gui service, the platform's default charset decodes the bytes.
                mScriptText =  mGuiService != null ? mGuiService.byteArrayToString(byteArray) : new String(byteArray);
            }
            catch(Exception x)
            {
                traceHTML(x.toString());
            }
            finally
            {
                if(inputStream != null)
                    try{inputStream.close();} catch(IOException e){}
            }
        }
        traceHTML("SapBrowser.setScriptText(\"" + mScriptText + "\")");
    }

        @Override
    public void ExecuteScript()
    {
        traceHTML("ExecuteScript()");
        // Runs the last stored script text in the web panel; after destroy the text is null and
        // nothing runs.
        if(mScriptText != null)
            mPanel.executeScript(mScriptText);
    }
// ----------------------------------------------------------------------------
    @Override
    public Object getBrowserHandle()
    {
        traceHTML("getBrowserHandle()");
        return null;
    }

// ----------------------------------------------------------------------------

    private String navigationStyle = "";
    @Override
       public String getNavigationStyle()
   {
       traceHTML("getNavigationStyle()");
       return navigationStyle;
   }

    @Override
       public void setNavigationStyle(String newVal)
   {
       traceHTML("setNavigationStyle(" + newVal + ")");
       navigationStyle = newVal;
   }

    @Override
    public int getTryUseSAPHTMLP()
    {
        traceHTML("getTryUseSAPHTMLP()");
        return 0;
    }

// ----------------------------------------------------------------------------
    private int mUIFlag = 0;

    private final int UIFLAG_UNKNOWN = 1;
    private final int UIGLAG_DISABLE_CONTEXT_MENU = 2;
    private final int UIGLAG_DISABLE_3DBORDER = 4;

    @Override
    public int getUIFlag()
    {
        traceHTML("getUIFlag()");
        return mUIFlag;
    }

    @Override
    public void setUIFlag(int uiFlag)
    {
        traceHTML("setUIFlag(" + uiFlag + ")");
        mUIFlag = uiFlag;
    }
// ----------------------------------------------------------------------------
      private SapContextMenuI mSapContextMenu = null;  
    /** 
    * This method is called whenever the contextMenu event is being fired.
    * It is fired whenever the user explicitely calls the context menu,
    * usually by right clicking the UI element.
    */
    @Override
    public void TrackContextMenu(DPDataI menu, int nPosX, int nPosY)
    {
        // Builds the menu from the menu data, gives it the gui service when it accepts one, and
        // shows it at the given position or at the position stored by the browser handler.
        traceHTML("TrackContextMenu(" + menu + ", " + nPosX + ", " + nPosY + ")");
            
        // With bit 2 set in the UI flags, no menu is built or shown.
        if ( ( mUIFlag & UIGLAG_DISABLE_CONTEXT_MENU ) > 0 ) 
        {
            return;
        }
          
        mSapContextMenu =  SapContextMenuFactory.createSapContextMenu(menu);
        if (mSapContextMenu instanceof GuiServiceUserI) 
        {
              traceHTML("setGuiService of SapContextMenu");
              ((GuiServiceUserI)mSapContextMenu).setGuiService(mGuiService);
        } else 
        {
            traceHTML("SapContextMenu is not an instance of GuiServiceUserI");
        }
         // The listener passes every selected function code on to the SapBrowserListeners.
         mSapContextMenu.addSapContextMenuListener(new ContextMenuListener());
         Point position;
         // (0,0) stands for the position recorded by the browser handler. The double-to-int cast
         // truncates, so a stored (300.7, 120.2) shows the menu at (300, 120); with nothing stored
         // it lands at (-1, -1).
         if (nPosX == 0 && nPosY == 0) 
         {
            // fall back to the values provided by ContextMenuRequested
            position = new Point((int)contextMenuX, (int)contextMenuY);
         } 
         else 
         {
            position = new Point(nPosX, nPosY);
         }
         // Clearing the stored coordinates keeps a later (0,0) call from reusing a stale position.
         contextMenuX = -1;
         contextMenuY = -1;    
         traceHTML("show SapContextMenu at position " + position.x + ", " + position.y);
         mSapContextMenu.setInvoker(this);
         mSapContextMenu.setLocation(position.x, position.y);
         mSapContextMenu.show();  
    }

  /**
  * Convenience class which forwards events from the context menu to 
  * the context menu listeners of the browser.
  */    
  private class ContextMenuListener extends SapContextMenuAdapter implements SapContextMenuListener 
  {
    public void handleContextMenuSelected(FunctionCodeEvent evt) 
    {
        fireContextMenuSelected(evt);
    }
  }

// ----------------------------------------------------------------------------
    @Override
    public void setScriptOnABAPCompleted(Object newVal)
    {
        // Only traces; the value is not stored.
        traceHTML("setScriptOnABAPCompleted(" + newVal + ")");
    }
// ----------------------------------------------------------------------------
    private String m_scriptOnDataSubmitted = "";
    @Override
    public void setScriptOnDataSubmitted(Object newVal)
    {
        // Same conversion as setScriptText: a String is stored, a DPDataI is read fully and
        // decoded, and other types or read failures keep the earlier value.
        traceHTML("setScriptOnDataSubmitted(" + newVal + ")");
        if(newVal instanceof String)
        {
            m_scriptOnDataSubmitted = (String)newVal;
            return;
        }
        if(newVal instanceof DPDataI)
        {
            InputStream inputStream = null;
            try
            {
                inputStream = ((DPDataI)newVal).getDataAsInputStream();
                byte[] byteArray = inputStream.readAllBytes();
                m_scriptOnDataSubmitted = mGuiService != null ? mGuiService.byteArrayToString(byteArray) : new String(byteArray);
            }
            catch(Exception x)
            {
                traceHTML(x.toString());
            }
            finally
            {
                if(inputStream != null)
                    try{inputStream.close();} catch(IOException e){}
            }
        }
        traceHTML("SapBrowser.setScriptOnDataSubmitted(\"" + m_scriptOnDataSubmitted + "\")");
    }

// ----------------------------------------------------------------------------
    @Override
    public int ShowDataInBrowser(String pURL)
    {
        // Only traces and always returns 0.
        traceHTML("ShowDataInBrowser(" + pURL + ")");
        return 0;
    }

    @Override
    public void ExecuteWB(int nCmdId, int nCmdOpt)
    {
        // Only command id 6 does anything: on the Swing event thread a page-setup dialog appears
        // for this component, and the component is then printed. nCmdOpt is only traced, and other
        // ids only trace.
        if(nCmdId == kPRINT_ID)
        {
            traceHTML("ExecuteWB: Printing HTML content...[" + nCmdOpt +"]");
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run()
                {
                    GuiPrint.doPageSetup(SapBrowser.this, false);
                    GuiPrint.doPrint(SapBrowser.this);
                }
            });
        }
        else
            traceHTML("ExecuteWB(" + nCmdId + ", " + nCmdOpt + ")");
    }

    private static final int kPRINT_ID = 6;

    @Override
    public void CloseDocument()
    {
        traceHTML("CloseDocument()");
    }


    @Override
    public String getBrowserString()
    {
        traceHTML("getBrowserString()");
        return null;
    }

    @Override
    public String getVersion()
    {
        traceHTML("getVersion()");
        return null;
    }

    @Override
    public void DoSAPEVENT(String FrameName, int PostDataLen, String pURL1, String pURL2, String pURL3, String pURL4, String pURL5, String pURL6, String pURL7, String pURL8)
    {
        // These Do* callbacks only trace. Events actually reach listeners through sapEvent,
        // contextMenu and navigationComplete.
        traceHTML("DoSAPEVENT(...)");
    }

    @Override
    public void DoNavigateComplete(String strURL)
    {
        traceHTML("DoNavigateComplete(...)");
    }

    @Override
    public void DoContextMenuSelected(String strFCode)
    {
        traceHTML("DoContextMenuSelected(...)");
    }

    @Override
    public void DoContextMenuRequest(int lPosX, int lPosY)
    {
        traceHTML("DoContextMenuRequest(...)");
    }


    @Override
    public void setScriptRecording(boolean newVal)
    {
        traceHTML("setScriptRecording()");
    }

    @Override
    public boolean getPostDataModified()
    {
        traceHTML("getPostDataModified()");
        // Always reports the post data as unmodified.
        return false;
    }
// ----------------------------------------------------------------------------
    private boolean mEnabledSSO = false;
    private String mSSOTicket = null;
    private String mSSOServiceURL = null;
    
    @Override
    public void EnableSAPSSO(boolean bEnabled, String mySSOTicket, String mySSOServiceUrl)
    {
        // The trace shows "<hidden>" for tickets longer than 10 characters and "SHORT_INFO"
        // otherwise, so the ticket itself never appears in traces. The values take effect on the
        // next HTML load.
        traceHTML("EnableSAPSSO(" + bEnabled + ", " + (mySSOTicket != null && mySSOTicket.length() > 10 ? "<hidden>" : "SHORT_INFO") + ", " + mySSOServiceUrl + ")");
        mEnabledSSO = bEnabled;
        mSSOTicket = mySSOTicket;
        mSSOServiceURL = mySSOServiceUrl;
    }

// ---------------------------------------------------------------------------------------
    @Override
    public boolean getDocumentComplete()
    {
        traceHTML("getDocumentComplete()");
        
        // A document counts as complete whenever the JavaFX load worker is not running; see
        // isBusy.
        return !this.isBusy();
    }
// ----------------------------------------------------------------------------
    private boolean mSimpleBrowser = false;
    @Override
    public boolean getSimpleBrowse()
    {
        traceHTML("getSimpleBrowse()");
        return mSimpleBrowser;
    }

    @Override
    public void setSimpleBrowse(boolean newVal)
    {
        traceHTML("setSimpleBrowse(" + newVal + ")");
        mSimpleBrowser = newVal;
    }
// ----------------------------------------------------------------------------
    @Override
    public int ShowURLInDetachedBrowser(String pURL, boolean bURLType)
    {
        traceHTML("ShowURLInDetachedBrowser('" + pURL + "', type=" + bURLType);

        // When the gui service is a GuiCtlMgr with parent info, that session root is attached so
        // the document or application opens in the context of that session. The session is
        // detached again after the call.
        GuiSapInfo info = new GuiSapInfo();
        if (mGuiService instanceof GuiCtlMgr)
        {
          GuiParentInfo pi = ((GuiCtlMgr)mGuiService).getParentInfo();
          if (pi != null)
            info.addSession(pi.getSessionRoot());
        }
        
        // The returned status is narrowed to int and passed back to the caller unchanged.
        int result  = (int)info.openDocumentOrApplication(pURL, "", "", "", "", "", " ", "");
        traceHTML("ShowURLInDetachedBrowser returns " + result);
        info.addSession(null);
        info = null;
        return result;
    }
// ----------------------------------------------------------------------------
    @Override
    public String GetCharsetString()
    {
        traceHTML("GetCharsetString()");
        // Always reports UTF-8, whatever the gui service's content encoding is.
        return "UTF-8";
    }


    /**
     * Turns a sapevent URL into the event parameter. The part from the first '?' onward is decoded
     * with the content encoding, and the part before it is kept as it is. A URL with no '?', or
     * with '?' at index 0, is used whole, and a decoding failure also falls back to the raw URL.
     */
    public void fireSapeventEvent(String url, String frame)
    {
        String evtparam = "";
         int indexOfData = url.indexOf('?');
         if(indexOfData > 0)
         {
            try {
                   evtparam = url.substring(0,indexOfData) + SapBrowserPostData.decodeData(url.substring(indexOfData), this.getContentEncoding());            
            } catch(Exception x){
                evtparam = url.toString();
            }
        }
        else
        {
            evtparam = url.toString();
        }

        // Without a frame name, the event uses "_view_" plus the id, for example "_view_2".
        frame = (frame == null) ? "_view_" +  m_instanceId :  frame;

        traceHTML("fire sap event : BeforeNavigateEvent[frameName='" + frame + "', eventparam=" + evtparam + " , postDataLength=" + getPostDataLength() + "]");        
                
        // The length reported comes from the current post data, so sapEvent stores the post data
        // before this call.
        fireSapeventEvent(frame, getPostDataLength(), evtparam);
    }

    /**
     * Null when no gui service is set; callers pass it on as the charset for decoding.
     */
    private String getContentEncoding()
    {
        if(mGuiService != null)
            return mGuiService.getContentEncoding();
        else
            return null;
    }
// ----------------------------------------------------------------------------

  /** 
   * Fire MessageBeforeNavigate event.
   */
    protected void fireSapeventEvent(String frameName, int postDataLen, String url)
    {
        Vector<SapBrowserListener> targets;
        // The vector is copied under the same monitor that addSapBrowserListener and
        // removeSapBrowserListener use, so listeners can add or remove listeners during dispatch
        // without affecting this loop.
        synchronized(this)
        {
            targets = (Vector)mSapBrowserListeners.clone();
        }
        SapBrowserBeforeNavigateEvent e = new SapBrowserBeforeNavigateEvent(this, frameName, postDataLen, url);
        for(SapBrowserListener theListener: targets)
        {
            traceHTML("fire BeforeNavigate to listener=" + theListener);
            theListener.beforeNavigate(e);
        }
        // Runs after all listeners have returned.
        if(m_scriptOnDataSubmitted.length() != 0)
        {
            executeScript(m_scriptOnDataSubmitted);
        }
    }

    /**
     * Each listener gets the same event object, from a copy of the vector taken under the lock.
     */
    protected void fireContextMenuRequested(EventObject event)
    {
        Vector<SapBrowserListener> targets;
        synchronized(this)
        {
            targets = (Vector)mSapBrowserListeners.clone();
        }
        for(SapBrowserListener theListener: targets)
        {
            theListener.contextMenuRequested(event);
        }
    }

    protected void fireContextMenuSelected(FunctionCodeEvent code)
    {
        Vector<SapBrowserListener> targets;
        synchronized(this)
        {
            targets = (Vector)mSapBrowserListeners.clone();
        }
        for(SapBrowserListener theListener: targets)
        {
            theListener.contextMenuSelected(code);
        }
    }

// ----------------------------------------------------------------------------
  /**
   * Fire MessageNavigateComplete event.
   */
    public void navigationComplete(String url)
    {
        // Entry point for completed navigations; the gui prefix is stripped before listeners see
        // the URL.
        traceHTML("navigationComplete: fire NAVIGATE_COMPLETE event, Url: " + url);
        fireNavigateEvent(url);
    }
// ----------------------------------------------------------------------------
  /**
   * Fire MessageNavigateComplete event.
   */
    protected void fireNavigateEvent(String url)
    {
        if(url.toLowerCase().startsWith("gui"))
        {
            traceHTML("currentURL starts with gui");
            url = url.substring(3);
        }
        traceHTML("fire NavigateEvent: [url=" + url + "]");
        Vector<SapBrowserListener> targets;
        synchronized(this)
        {
            targets = (Vector)mSapBrowserListeners.clone();
        }
        SapBrowserNavigateCompleteEvent e = new SapBrowserNavigateCompleteEvent(this, url);
        for(int i = 0; i < targets.size(); i++)
            targets.elementAt(i).navigateComplete(e);
    }

    private void executeScript(String script)
    {
        traceHTML("executeScript: '" + script + "'");
    }

// ------------------------------------------------------------------
/** 
 * The component provides a Listener list and fires:
 *  - MessageBeforeNavigate(frameName, postDataLen, url) 
 *  - MessageNavigateComplete(url)
 *  - context menu requested / selected
 * events to these Listeners.
 */

    private Vector<SapBrowserListener> mSapBrowserListeners = new Vector<>();
  /** 
   * Add SapBrosweListener to the collection
   */
        public synchronized void addSapBrowserListener(SapBrowserListener l)
        {
          mSapBrowserListeners.addElement(l);
        }
  /** 
   * Remove SapBrowserListener from the collection
   */
        public synchronized void removeSapBrowserListener(SapBrowserListener l)
        {
          mSapBrowserListeners.removeElement(l);
        }
// ------------------------------------------------------------------
  private boolean mEndSessionWithBrowser = false;

  /**
   * Setter for private property mEndSessionWithBrowser.
   * When <em>true</em>, destroy() runs the page's onunload handler and clears all cookies.
   */
    @Override
    public void setEndSessionWithBrowser(boolean newVal)
    {
        traceHTML("setEndSessionWithBrowser: '" + newVal + "'");
        mEndSessionWithBrowser = newVal;
    }

// -------------------------------------------------------------------------------------------------------------------
    public void fillPostDataForSapEvent(String value, String postData)
    {
        // Explicit post data takes precedence; otherwise the browser is asked for the data
        // matching value. A null or empty result keeps the earlier post data, and the text is
        // turned into bytes with the platform's default charset.
        String thePostData = postData != null ? postData : mPanel.getBrowser().fillPostDataForSapEvent(value);

          if(thePostData != null && thePostData.length() > 0)
              this.m_postData = new ByteArrayInputStream(thePostData.getBytes());
    }
// -------------------------------------------------------------------------------------------------------------------
    String queryPostData()
    {
        return new String("TBD");
    }
// -------------------------------------------------------------------------------------------------------------------

    public void contextMenu()
    {
        // Shares the bit-2 suppression with TrackContextMenu. The request event is posted to the
        // Swing event thread with an empty-string source.
        if ( ( mUIFlag & UIGLAG_DISABLE_CONTEXT_MENU ) > 0 )
            return;

        traceHTML("SapBrowser.ContextMenu: Dummy fire CTXMENU_REQUEST");
        SwingUtilities.invokeLater(new Runnable(){
           public void run()
           {
            fireContextMenuRequested(new EventObject(""));        
           }
         }
        );
    }

    public void sapEvent(String frameName, String postData, String url)
    {
        // The post data is stored first, so that fireSapeventEvent reports its length; the
        // arguments are then passed in URL-then-frame order.
        fillPostDataForSapEvent(null, postData);
        // fire before
        fireSapeventEvent(url, frameName);
    }
        
    public void selectContextMenuItem(String id)
    {        
        
    }

    public boolean isBusy()
    {
        // Only the worker's running flag decides the result; progress and state appear just in the
        // trace. JavaFX reports running while the load worker is SCHEDULED or RUNNING.
        com.sap.components.controls.html.utils.Browser b = this.mPanel.getBrowser();

        Callable<Boolean> calc = new Callable<Boolean>() {
            @Override
          public Boolean call() throws Exception {
                  double progress = b.getEngine().getLoadWorker().getProgress();
                  Worker.State sss = b.getEngine().getLoadWorker().getState();
                  boolean run = b.getEngine().getLoadWorker().isRunning();

                traceHTML("SapBrowser.isBusy(): progress=" + progress + "\t\tsss=" + sss + "\t\trun=" + run);                
            
              return run;
          }
        }; 
          // The Callable is executed through Helpers.doTask, and its Boolean result, true while a
          // page is loading, is unboxed and returned.
          Boolean documentReady = (Boolean) Helpers.doTask(calc); 
          return documentReady.booleanValue();
    }
            public long getInstanceNumber()
            {
                return this.m_instanceId; 
            }
            public String getContent()
            {
                // Returns whatever content the browser reports for the current document.
                return mPanel.getBrowser().getContent();
            }
            public void setContent(String _content)
            {
                // Same path as loadContent; loadInPDForHTML uses it to show the error page for
                // content opened outside the browser.
                mPanel.loadContent(_content);
            }
           public boolean isDocumentEmpty()
           {
            // True while the engine holds no DOM document, for example before anything has loaded.
            return mPanel.getBrowser().getEngine().getDocument() == null;
           }
}
