package com.sap.components.controls.html;

import com.sap.componentServices.browser.BrowserUtils;
import com.sap.componentServices.contextMenu.SapContextMenuAdapter;
import com.sap.componentServices.contextMenu.SapContextMenuFactory;
import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.html.utils.Browser;
import com.sap.components.controls.html.utils.BrowserEventI;
import com.sap.components.controls.html.utils.Helpers;
import com.sap.components.controls.html.utils.WebPanel;
import com.sap.components.controls.pdfViewer.SAPPDFPanel;
import com.sap.components.util.base.GuiURLStreamHandlerFactory;
import com.sap.guiservices.GuiHeavyI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiServiceFactory;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.protocols.guisaphtml.Handler;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.plaf.common.FontIcon;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.protocol.cookie.GuiCookieManager;
import com.sap.platin.base.protocol.security.GuiSimpleTrustManager;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiDesktopInfo;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.IconDescriptor;
import com.sap.platin.base.util.MimeMagic;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.control.GuiSapInfo;
import com.sap.platin.r3.dataprovider.GuiApiRowSetAttr;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasResourceConsumerI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiHtmlViewerI;
import com.sap.platin.r3.personas.util.PersonasLanguage;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.awt.Color;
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
import java.net.URLStreamHandler;
import java.security.PrivilegedAction;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;

import javafx.concurrent.Worker;

import javax.security.auth.Subject;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * HTML control for the Platinum HTML Control.
 */
public class SapBrowser extends JPanel implements BrowserEventI, SapBrowserI, GuiServiceUserI, GuiHeavyI, GuiScriptServiceUserI, GroupContainerI,
        PersonasStyleI, GuiPersonasDelegateI, GuiHostComponentServiceConsumerI, PersonasResourceConsumerI<String>
{

    private static final long serialVersionUID = -2392125563122378382L;
    /**
     * Implementation of the HTML control through the javafx webEngine
     */
    private WebPanel mPanel = null;
    /**
     * simple PDF panel
     */
    private SAPPDFPanel mPDFPanel = null;

    private static long gInstance = 0L;

    private long m_instanceId;

    private boolean DEBUG = false;

    private String mURLPrefixLocal = "";

    /**
     * If HTML CTRL is configured to go through Personas layer,
     * PersonasProperties will set its styling here.
     */
    private Map<Integer, Map<Integer, String>> mPersonasStyles = null;

    public SapBrowser()
    {
        super();

        // Each instance takes the next value of a static counter. The id is part of the default
        // local URL prefix, the post-data handler key, the default target frame and the default
        // sapevent frame name.
        m_instanceId = gInstance++;

        setURLPrefixLocal(null);

        // Register the custom URL stream handlers: with the external communication object
        // if one is available, otherwise with the internal factory.

        final GuiApplication app = GuiApplication.currentApplication();
        boolean registeredViaExternal = false;
        // The handler method is looked up by name at run time. Any external communication object
        // that exposes addURLStreamHandlers(Map) is accepted; if the lookup or the call throws,
        // registration falls through to the internal factory below.
        if (app != null && app.getExternalCommunicationObject() != null)
        {
            final Map<String, Class<? extends URLStreamHandler>> list = new HashMap<>(15);
            list.put("guisaphtml", Handler.class);
            list.put("saphtml", Handler.class);
            list.put("sapr3", com.sap.guiservices.protocols.guisapr3.Handler.class);
            list.put("sapevent", com.sap.components.controls.html.sapevent.Handler.class);
            final Object ecpm = app.getExternalCommunicationObject();
            try
            {
                final Method method = ecpm.getClass().getMethod("addURLStreamHandlers", Map.class);
                method.invoke(ecpm, list);
                T.race("HTML", "SapBrowser constructor - Register URL stream handlers with EXTERNAL factory.");
                registeredViaExternal = true;
            }
            catch (Exception ex)
            {
                T.raceError("SapBrowser constructor: Cannot register external URL stream handler:" + ex, ex);
            }
        }
        // The internal factory is used only when the external registration did not complete.
        if (!registeredViaExternal)
        {
            initializeGuiURLStreamHandlerFactory();
        }

        // let panel fit to dimension
        addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                int width = getWidth();
                int height = getHeight();
                final Dimension d = new Dimension(width, height);
                // mPanel is created in InitControl, so a resize must not reach this listener
                // before InitControl has run.
                mPanel.setPreferredSize(d);
                mPanel.setSize(d);
                mPanel.setLocation(0, 0);
                // The PDF panel exists only after a PDF has been shown. It is not given a zero
                // width.
                if (mPDFPanel != null && d.width > 0)
                {
                    mPDFPanel.setPreferredSize(d);
                    mPDFPanel.setSize(d);
                }
            }
        });

        try
        {
            SapBrowserEncEventAdaptor ad = new SapBrowserEncEventAdaptor();
            ad.setEventSource(this);
            ad.addAdaptorToSource();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static void initializeGuiURLStreamHandlerFactory()
    {
        final GuiURLStreamHandlerFactory shf = GuiURLStreamHandlerFactory.getRegisteredInstance();

        // Registration happens only while the factory is empty. The first call registers the four
        // schemes and every later call does nothing.
        if (shf.getStreamHadlerCount() == 0)
        {
            // If factory has no registered handlers ==> register them.

            shf.addStreamHandler("guisaphtml", Handler.class);
            shf.addStreamHandler("saphtml", Handler.class);
            shf.addStreamHandler("sapr3", com.sap.guiservices.protocols.guisapr3.Handler.class);
            shf.addStreamHandler("sapevent", com.sap.components.controls.html.sapevent.Handler.class);
            T.race("HTML", "SapBrowser.initializeGuiURLStreamHandlerFactory - Register URL stream handlers with INTERNAL factory.");
        }
    }

    protected void traceHTML(String output)
    {
        // With DEBUG set, output goes straight to standard output and ignores the trace settings.
        if (!DEBUG)
        {
            if (T.race("HTML"))
            {
                T.race("HTML", "#" + m_instanceId + ": " + output);
            }
        }
        else
        {
            System.out.println("HTML: #" + m_instanceId + ": " + output);
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // Begin of GroupContainerInterface
    ///////////////////////////////////////////////////////////////////////////

    /**
     * (Added for Gui API - interface GroupContainerI) - Query whether the component 
     * instance behaves like a grouping container.
     * 
     * @return boolean - always false for this control
     *
     * @see shouldMindComponentsOnSameLevel
     */
    public boolean isGroupingContainer()
    {
        return false;
    }

    /**
     * (Added for Gui API - interface GroupContainerI)
     * 
     * @return boolean - always false for this control
     *
     * @see isGroupingContainer
     */
    public boolean shouldMindComponentsOnSameLevel()
    {
        return false;
    }

    private boolean _initialFocused = false;

    /**
     * Sets whether this control should get initial focus.
     * 
     * @param b true - if the control should get initial focus otherwise false
     */
    public void setInitialFocused(boolean b)
    {
        traceHTML("SapBrowser: setInitialFocused(" + b + ")");
        _initialFocused = b;
    }

    /**
     * The GuiACC can check whether this control should get initial focus or not<br>
     * 
     * @return boolean, true - if the control should get initial focus otherwise false
     */
    public boolean isInitialFocused()
    {
        return _initialFocused;
    }

    /**
     * (Added for Gui API - interface GroupContainerI) - navigation key of this component.
     * 
     * @return String - always null for this control
     *
     * @see getBeanSubtype
     */
    public String getComponentKey()
    {
        return null;
    }

    /**
     * (Added for Gui API - interface GroupContainerI) - whether this component should
     * generate an 'end marker'.
     * 
     * @return boolean - always false for this control
     *
     * @see getBeanSubtype
     */
    public boolean shouldReceiveEndMarker()
    {
        return false;
    }

    /**
     * (Added for Gui API - interface GroupContainerI) - the control has no context dispatcher.
     * 
     * @return AccBasicAbstractContextDispatcherFactory - always null for this control
     *
     * @see getBeanSubtype
     */
    public AccBasicAbstractContextDispatcherFactory getContextDispatcher()
    {
        return null;
    }



    ///////////////////////////////////////////////////////////////////////////
    // End of GroupContainerInterface
    ///////////////////////////////////////////////////////////////////////////
    //
    ///////////////////////////////////////////////////////////////////////////
    // Begin of GuiServiceInterface
    ///////////////////////////////////////////////////////////////////////////
    private GuiServiceI mGuiService = null;

    /**
     * set the guiservice for this instance 
     * @param guiService (GuiServiceI)
     */
    public void setGuiService(GuiServiceI guiService)
    {
        mGuiService = guiService;
        // This must follow the assignment above, because the default global prefix uses
        // mGuiService.hashCode(). A null service fails here.
        setURLPrefixGlobal(null);

        GuiServiceFactory.registerGuiService(this, mGuiService);
        GuiServiceFactory.registerGuiGlobalService(mGuiService.getGuiGlobalService());

        // Both prefixes are registered, so URLs built from either the local or the global prefix
        // resolve to this instance.
        GuiServiceFactory.registerServiceUser(mURLPrefixLocal, this);
        GuiServiceFactory.registerServiceUser(mURLPrefixGlobal, this);
    }
    ///////////////////////////////////////////////////////////////////////////
    // END of GuiServiceInterface
    ///////////////////////////////////////////////////////////////////////////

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

    /**
     * Gives the control focus.
     */
    public void requestBeanFocus()
    {
        if (mPDFPanel != null)
        {
            mPDFPanel.requestFocusInWindow();
        }
        else
        {
            mPanel.requestFocusInWindow();
        }
    }

    public String getBeanSubtype()
    {
        return null;
    }

    public void destroy()
    {
        // After destroy the listener vector is null, so none of the fire methods may be called on
        // this instance again.
        mSapBrowserListeners.removeAllElements();
        mSapBrowserListeners = null;
        mScriptText = null;
        m_scriptOnDataSubmitted = null;
        mURLPrefixGlobal = null;
        mURLPrefixGlobal = null;
        mGuiHostComponentService = null;
        // Passing null under this instance's id replaces the post-data handler registered in
        // initSapBrowserPostDataHandler.
        com.sap.components.controls.html.sapevent.Handler.addPostDataHandler(String.valueOf(m_instanceId), null);
        if (mPanel != null)
        {
            if (mEndSessionWithBrowser)
            {
                // The page's unload script runs first. The one-second pause lets it work before
                // the cookies go, and the finally block clears the cookies even if the sleep is
                // interrupted.
                mPanel.executeScript("window.onunload();");
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                }
                finally
                {
                    GuiCookieManager.clearAllCookies();
                }
            }
            mPanel.disposeComponent();
        }
        if (mPDFPanel != null)
        {
            mPDFPanel.destroy();
            mPDFPanel = null;
        }
    }

    /***********************************************************************************************
     * GuiApplicationListened methods not used.
     ***********************************************************************************************/
    public void setSystem(String system)
    {
    }

    public void setClient(String client)
    {
    }

    public void setTheme(String theme)
    {
    }

    public void endComponentUpdate()
    {
    }

    private String mOldPersonasURL = null;

    public void setupComponentImpl()
    {
        if (mPersonasDelegate != null)
        {
            if (mPersonasDelegate.getContent() != null)
            {
                loadContent(mPersonasDelegate.getContent());
                mOldPersonasURL = null;
            }
            else if (mPersonasDelegate.getUrl() != null && !mPersonasDelegate.getUrl().equals(mOldPersonasURL))
            {
                setUrl(mPersonasDelegate.getUrl());
            }
        }
    }

    public boolean isHeavyWeight()
    {
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Script Events
    ///////////////////////////////////////////////////////////////////////////
    private GuiScriptServiceI mGuiScriptService = null;

    public void setGuiScriptService(GuiScriptServiceI guiScriptService)
    {
        mGuiScriptService = guiScriptService;
    }

    public GuiScriptServiceI getGuiScriptService()
    {
        return mGuiScriptService;
    }

    /**
     * @see com.sap.guiservices.scripting.r3.GuiScriptServiceUserI#fireValueChanges()
     */
    public GuiScriptEventI fireValueChanges()
    {
        // No script event is produced here.
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public in Control Interface
    ///////////////////////////////////////////////////////////////////////////
    /**
     * method GoBack is the implementation what should be done/returned in an implemented
     *      GoBack function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent GoBack call/method.
     * @return (void)
     */
    public void GoBack()
    {
        traceHTML("GoBack()");
        mPanel.getBrowser().go(-1);
    }

    /**
     * method GoForward is the implementation what should be done/returned in an implemented
     *      GoForward function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent GoForward call/method.
     * @return (void)
     */
    public void GoForward()
    {
        traceHTML("GoForward()");
        mPanel.getBrowser().go(+1);
    }

    /**
     * method GoHome is the implementation what should be done/returned in an implemented
     *      GoHome function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent GoHome call/method.
     * @return (void)
     */
    public void GoHome()
    {
        traceHTML("GoHome()");
        mPanel.getBrowser().load("http://www.home.example");
    }

    /**
     * method Stop is the implementation what should be done/returned in an implemented
     *      Stop function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent Stop call/method.
     * @return (void)
     */
    public void Stop()
    {
        traceHTML("Stop()");
        mPanel.getBrowser().stop();
    }

    /**
     * method DoRefresh is the implementation what should be done/returned in an implemented
     *      DoRefresh function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent DoRefresh call/method.
     * @return (void)
     */
    public void DoRefresh()
    {
        traceHTML("DoRefresh()");
        mPanel.getBrowser().reload();
    }

    /**
     * loads a string into the control (directly)
     */
    public void loadContent(String data)
    {
        mPanel.loadContent(data);
    }

    /**
     * method ShowData is the implementation what should be done/returned in an implemented
     *      ShowData function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent ShowData call/method.
     * @param pURL (String)
     * @param pFrame (String)
     * @param bLocalURL (boolean)
     * @return (void)
     */
    public void ShowData(String pURL, String pFrame, boolean bLocalURL)
    {
        traceHTML("showData('" + pURL + "', '" + pFrame + "', " + bLocalURL + ")");
        String urlLowcase = pURL.toLowerCase();
        if ((urlLowcase.startsWith("saphtml") || urlLowcase.startsWith("saphtmlp") || urlLowcase.startsWith("sapr3")))
        {
            GuiServiceFactory.registerServiceUser(pURL, this);
            pURL = "gui" + pURL;
        }
        pURL = BrowserUtils.repairFileUrl(pURL);
        try
        {
            boolean IsPdf = false;
            boolean notHandledByHTMLControl = false;
            String this_URL = bLocalURL ? getURLPrefixLocal() + pURL : getURLPrefixGlobal() + pURL;
            GuiServiceFactory.registerServiceUser(this_URL, this);
            this_URL = "gui" + this_URL;
            // Only data-provider URLs are sniffed for their content type before loading.
            if ((this_URL.startsWith("saphtml://") || (this_URL.startsWith("guisaphtml://"))))
            {
                final GuiDataProviderI dp = mGuiService.createDataProvider();
                try
                {
                    dp.SetDataFromUrl("", "", this_URL);
                    InputStream is = dp.GetDataAsStream("", "");
                    // The buffer is sized to the number of bytes the type detection inspects.
                    BufferedInputStream bis = new BufferedInputStream(is, MimeMagic.getExtent());
                    String mimeType = MimeMagic.getMimeType(bis);
                    if ("application/pdf".equals(mimeType))
                    {
                        IsPdf = true;
                    }
                    else if (mimeType != null && mimeType.startsWith("application/"))
                    {
                        notHandledByHTMLControl = true;
                        if (mGuiService instanceof GuiCtlMgr)
                        {
                            GuiParentInfo pi = ((GuiCtlMgr) mGuiService).getParentInfo();
                            // When the service is a GuiCtlMgr, the external open runs as the
                            // session's Subject.
                            final Subject s = pi.getSessionRoot().getSubject("HTML control: opening file via external application", true, true);
                            final String __url = this_URL;
                            Subject.doAsPrivileged(s, (PrivilegedAction<Void>) () ->
                            {
                                _openInExternalApplication(__url, dp, bis, mimeType);
                                return null;
                            }, null);
                        }
                        else
                        {
                            _openInExternalApplication(this_URL, dp, bis, mimeType);
                        }
                        bis.close();
                    }
                }
                catch (Exception e)
                {
                    // A sniffing failure is only traced. The URL is still loaded afterwards, as
                    // HTML unless its name ends in .pdf.
                    T.raceError("SAPBrowser: Issue with detecting PDF file", e);
                    e.printStackTrace();
                }
            }
            try
            {
                URL m_URL = new URL(this_URL);
                m_URL = null;
            }
            catch (Exception x)
            {
                traceHTML("ERROR : " + x);
            }
            // The post-data, failure and context-menu handlers are installed before the load
            // starts, so they are in place for that navigation.
            initSapBrowserPostDataHandler();

            final String kThisURL = this_URL;
            setOnFailHandler(new SapBrowserOnFailHandlerI()
            {
                // Failures are acted on only for the URL this call loaded. Failures reported for
                // any other URL are ignored.
                final String expectedURL = kThisURL;

                @Override
                public void doIt(String url)
                {
                    traceHTML("Issue with loading content - Error in ShowData('" + url + "' vs '" + expectedURL + "')");
                    if (expectedURL.equals(url))
                    {
                        try
                        {
                            URL kURL = new URL(url);
                            final URLConnection con = kURL.openConnection();
                            final String contentType = con.getContentType();
                            // The connection and its content type are obtained on the calling
                            // thread. Reading the stream and opening the document happen on the
                            // Swing event thread.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    try
                                    {
                                        traceHTML(" Fallback - we have mimeType ='" + contentType + "'");

                                        if ("application/pdf".equals(contentType))
                                        {
                                            traceHTML(" Fallback - PDF! openning pdf file inside our PDF view. Connection:" + con);
                                            InputStream is = con.getInputStream();
                                            loadDataInPDFPanel(null, is);
                                            is.close();
                                        }
                                        else
                                        {
                                            traceHTML(" Fallback - Unknown type - try to open it inside external application.");
                                            if (mGuiService instanceof GuiCtlMgr)
                                            {
                                                GuiParentInfo pi = ((GuiCtlMgr) mGuiService).getParentInfo();
                                                final Subject s = pi.getSessionRoot().getSubject(
                                                        "HTML control: onFAIL: opening file via external application", true, true);
                                                // A PrivilegedAction cannot throw checked
                                                // exceptions, so the exception is returned as a
                                                // value and rethrown after the action.
                                                Object ex = Subject.doAsPrivileged(s, (PrivilegedAction<Object>) () ->
                                                {
                                                    try
                                                    {
                                                        desktopOpenSteam(con, contentType);
                                                        return null;
                                                    }
                                                    catch (Exception exp)
                                                    {
                                                        return exp;
                                                    }
                                                }, null);
                                                if (ex != null)
                                                {
                                                    throw (Exception) ex;
                                                }
                                            }
                                            else
                                            {
                                                desktopOpenSteam(con, contentType);
                                            }
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        T.raceError("Tried to open document outside browser - " + e.getMessage() + ": <" + url + ">[" + contentType + "]");
                                    }
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            T.raceError("Tried to open document outside browser - " + e.getMessage() + ": <" + url + ">");
                        }
                    }
                }
            });

            initSapBrowserContextMenuHandler();

            loadInPDForHTML(this_URL, IsPdf, notHandledByHTMLControl);

        }
        catch (Exception x)
        {
            // By this point pURL already carries the "gui" prefix and the file-URL repair from
            // above.
            traceHTML("loadDP was unsuccessful -> try showURL");
            ShowURL(pURL, pFrame);
        }
    }

    private void desktopOpenSteam(URLConnection con, String contentType) throws IOException
    {
        final InputStream is = con.getInputStream();
        GuiDesktopModel.openStream(new BufferedInputStream(is), contentType);
        is.close();
    }

    private void _openInExternalApplication(String this_URL, GuiDataProviderI dp, BufferedInputStream bis, String mimeType)
    {
        try
        {
            GuiApiRowSetAttr rowAttr = null;
            try
            // getRowSetAttribute may also fail with a NullPointerException, so it is caught as well
            {
                rowAttr = dp.getRowSetAttribute("", "");
            }
            catch (NullPointerException | GuiDataProviderException gdpe)
            {
                _openStreamViaDesktopModel(this_URL, bis, mimeType, null);
                return;
            }
            if (rowAttr != null)
            {
                // The data provider's type is composed from its parts. For example, "application"
                // and "pdf" give "application/pdf".
                String dpMimeType = rowAttr.getMimeType() + "/" + rowAttr.getSubType();
                String app = GuiDesktopInfo.getApplicationForMimeType(dpMimeType);
                if (app != null)
                {
                    T.raceWarning("SapBrowser: Find application for <" + this_URL + "> mimeType:[" + mimeType + "], DataProviderMimeType:[" + dpMimeType + "]. Open with it.");
                    // An application registered for the data provider's type takes precedence over
                    // the sniffed type.
                    GuiDesktopModel.openStream(bis, dpMimeType);
                }
                else
                {
                    _openStreamViaDesktopModel(this_URL, bis, mimeType, dpMimeType);
                }
            }
            else
            {
                _openStreamViaDesktopModel(this_URL, bis, mimeType, null);
            }
        }
        catch (IOException e)
        {
            T.raceError(e.getMessage() + ": <" + this_URL + ">[" + mimeType + "]");
        }
    }

    /**
     * The lookup order is the sniffed type, then the type derived from the URL's file name. If
     * neither has an application, the stream is still opened with the sniffed type.
     */
    private void _openStreamViaDesktopModel(String this_URL, BufferedInputStream is, String mimeType, String dpMimeType) throws IOException
    {
        T.raceWarning("SapBrowser: Not possible to find application for <" + this_URL + "> mimeType:[" + mimeType + "], DataProviderMimeType:[" + dpMimeType + "]");
        String app = GuiDesktopInfo.getApplicationForMimeType(mimeType);
        if (app != null)
        {
            GuiDesktopModel.openStream(is, mimeType);
        }
        else
        {
            String urlMimeType = MimeMagic.getMimeTypeForFileName(this_URL);
            app = GuiDesktopInfo.getApplicationForMimeType(urlMimeType);
            if (app != null)
            {
                GuiDesktopModel.openStream(is, urlMimeType);
            }
            else
            {
                T.raceWarning("SapBrowser: Not possible to find application for <" + this_URL + "> mimeType:[" + mimeType + "], urlMimeType:[" + urlMimeType + "]");
                GuiDesktopModel.openStream(is, mimeType);
            }
        }
    }

    private void loadInPDForHTML(String this_URL, boolean isPDF, boolean isNotHandledByHTMLControl)
    {
        final String theLowCaseURL = this_URL.toLowerCase();
        // A ".pdf" suffix is enough, whatever the sniffed type.
        if (theLowCaseURL.endsWith(".pdf") || isPDF)
        {
            loadDataInPDFPanel(this_URL, null);
        }
        else
        {
            if (mPDFPanel != null)
            {
                mPDFPanel.setVisible(false);
                mPDFPanel.setGUIService(null);
            }
            // With SSO enabled, the service URL is requested with the ticket header before the
            // page loads. The response body is discarded, and failures are traced only when HTML
            // tracing is on.
            if (mEnabledSSO)
            {
                try
                {
                    URLConnection con = new URL(mSSOServiceURL).openConnection();
                    con.setRequestProperty("Accept", "*/*");
                    con.setRequestProperty("sap-mysapsso", mSSOTicket);
                    con.setRequestProperty("User-Agent", WebPanel.kUSER_AGENT);
                    con.setRequestProperty("Accept-Encoding", "gzip, deflate");

                    InputStream io = con.getInputStream();
                    if (io != null)
                    {
                        io.close();
                    }
                }
                catch (IOException | NullPointerException ex)
                {
                    if (T.race("HTML"))
                    {
                        T.raceWarning("SapBrowser: Issue with applying SAPSSO ->", ex);
                    }
                }
            }
            mPanel.setVisible(true);
            if (theLowCaseURL.endsWith(".xml"))
            {
                mPanel.loadXML(this_URL);
            }
            else if (isNotHandledByHTMLControl)
            {
                String errorHTML = "<!DOCTYPE html><html lang=\"en-US\"><head><meta charset=utf-8><title>Content is not supported by HTML control</title></head><body>The HTML control "
                        + "is not able to render provided by ABAP information. The Extrenal application opens the content.</body></html>";
                setContent(errorHTML);
            }
            else
            {
                mPanel.load(this_URL);
            }
        }
    }

    private void loadDataInPDFPanel(String this_URL, InputStream is)
    {
        // The PDF panel is created once, on first use, and reused afterwards with the current
        // service.
        mPanel.setVisible(false);
        if (mPDFPanel == null)
        {

            mPDFPanel = new SAPPDFPanel(mGuiService);
            add(mPDFPanel);
        }
        else
        {
            mPDFPanel.setGUIService(mGuiService);
        }
        mPDFPanel.setVisible(true);

        if (is != null)
        {
            mPDFPanel.showDATA(is);
        }
        else
        {
            mPDFPanel.showURL(this_URL);
        }

        // The panel is sized to the control at once, because the resize listener only acts on the
        // next resize.
        Dimension size = this.getSize();
        mPDFPanel.setSize(size);
        mPDFPanel.setPreferredSize(size);
    }

    private double contextMenuX = -1;
    private double contextMenuY = -1;

    private void initSapBrowserContextMenuHandler()
    {
        mPanel.getBrowser().setContextMenuHandler(new SapBrowserContextMenuHandlerI()
        {
            @Override
            public void request(double screenX, double screenY)
            {
                traceHTML("reuesting context menu via SapBrowser contextMenu handler");
                // The screen position is kept for TrackContextMenu, which uses it when it is
                // called with position 0,0.
                contextMenuX = screenX;
                contextMenuY = screenY;
                contextMenu();
            }
        });
    }

    public void setOnLoadHandler(SapBrowserOnLoadHandlerI handler)
    {
        mPanel.getBrowser().setOnLoadHandler(handler);
    }

    public void setOnFailHandler(SapBrowserOnFailHandlerI handler)
    {
        mPanel.getBrowser().setOnFailHandler(handler);
    }

    private SapBrowserPostDataHandler mPOSTDataHandler = null;

    private void initSapBrowserPostDataHandler()
    {
        // Replace any previously set handler.
        mPOSTDataHandler = new SapBrowserPostDataHandler(this);
        mPanel.getBrowser().setPostDatahandler(mPOSTDataHandler);
        com.sap.components.controls.html.sapevent.Handler.addPostDataHandler(String.valueOf(m_instanceId), mPOSTDataHandler);
    }

    /**
     * method ShowURL is the implementation what should be done/returned in an implemented
     *      ShowURL function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent ShowURL call/method.
     * @param pURL (String)
     * @param pFrame (String)
     * @return (void)
     */
    public void ShowURL(final String pURL, final String pFrame)
    {
        traceHTML("ShowURL('" + pURL + "', '" + pFrame + "')");
        initSapBrowserPostDataHandler();
        this.setOnFailHandler(new SapBrowserOnFailHandlerI()
        {
            String expectedURL = pURL;

            @Override
            public void doIt(String url)
            {
                traceHTML("Issue with loading content - Error in ShowURL('" + url + "' vs '" + expectedURL + "')");
                if (expectedURL.equals(url))
                {
                    try
                    {
                        URL kURL = new URL(url);
                        final URLConnection con = kURL.openConnection();
                        final String contentType = con.getContentType();
                        SwingUtilities.invokeLater(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                InputStream bis = null;
                                try
                                {
                                    traceHTML("ShowURL: Fallback - we have mimeType ='" + contentType + "'");
                                    if ("application/pdf".equals(contentType))
                                    {
                                        traceHTML("ShowURL: Fallback - PDF! openning pdf file inside our PDF view. Connection:" + con);
                                        bis = con.getInputStream();
                                        loadDataInPDFPanel(null, bis);
                                    }
                                    else
                                    {
                                        traceHTML("ShowURL: Fallback - Unknown type - try to open it inside external application.");
                                        if (mGuiService instanceof GuiCtlMgr)
                                        {
                                            GuiParentInfo pi = ((GuiCtlMgr) mGuiService).getParentInfo();
                                            final Subject s = pi.getSessionRoot().getSubject(
                                                    "HTML control: ShowURL.onFAIL: opening file via external application", true, true);
                                            Object ex = Subject.doAsPrivileged(s, (PrivilegedAction<Object>) () ->
                                            {
                                                BufferedInputStream _bis = null;
                                                IOException closeExc = null;
                                                try
                                                {
                                                    _bis = new BufferedInputStream(con.getInputStream());
                                                    GuiDesktopModel.openStream(_bis, contentType);
                                                }
                                                catch (Exception e3)
                                                {
                                                    return e3;
                                                }
                                                finally
                                                {
                                                    if (_bis != null)
                                                    {
                                                        try
                                                        {
                                                            _bis.close();
                                                        }
                                                        catch (IOException e3)
                                                        {
                                                            closeExc = e3;
                                                        }
                                                    }
                                                }
                                                return closeExc;
                                            }, null);
                                            if (ex != null)
                                            {
                                                throw (Exception) ex;
                                            }
                                        }
                                        else
                                        {
                                            bis = new BufferedInputStream(con.getInputStream());
                                            GuiDesktopModel.openStream((BufferedInputStream) bis, contentType);
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    T.raceError("Tried to open document outside browser - " + e.getMessage() + ": <" + url + ">[" + contentType + "]");
                                }
                                finally
                                {
                                    if (bis != null)
                                    {
                                        try
                                        {
                                            bis.close();
                                        }
                                        catch (IOException e)
                                        {
                                        }
                                    }
                                }
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        T.raceError("Tried to open document outside browser - " + e.getMessage() + ": <" + url + ">");
                    }
                }
            }
        });
        // ShowURL loads pURL as given, with no prefix, and never sniffs it as a PDF.
        loadInPDForHTML(pURL, false, false);
    }

    /**
     * method ShowURLInBrowser is the implementation what should be done/returned in an implemented
     *      ShowURLInBrowser function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent ShowURLInBrowser call/method.
     * @param pURL (String)
     * @return (void)
     */
    public void ShowURLInBrowser(String pURL)
    {
        traceHTML("ShowURLInBrowser('" + pURL + "')");
        ShowURLInDetachedBrowser(pURL, false);
    }

    public void setUrl(String url)
    {
        mOldPersonasURL = url;
        // An empty URL or about:blank shows a minimal empty document instead of navigating.
        if ("".equals(url) || "about:blank".equals(url))
        {
            // The URL is empty or about:blank. Setting it to an empty page.
            loadContent("<html/>");
        }
        else if (url.startsWith("SAPR3://"))
        {
            // Personas resource: loaded through the Personas manager.
            final PersonasManager pm = getGuiHostComponentService().getPersonasManager();
            pm.loadResource(url, this, null);
            loadContent("<html/>");
        }
        else
        {
            ShowURL(url, null);
        }
    }

    public String getUrl()
    {
        // The last URL set through setUrl is reported in preference to the browser's current URL.
        if (mOldPersonasURL != null)
        {
            return mOldPersonasURL;
        }

        return mPanel.getBrowserURL();
    }

    /**
     * method InitControl is the implementation what should be done/returned in an implemented
     *      InitControl function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent InitControl call/method.
     * @return (void)
     */
    public void InitControl()
    {
        traceHTML("InitControl()");

        mPanel = new WebPanel();
        add(mPanel);
        // A finished load fires NAVIGATE_COMPLETE on the Swing event thread.
        setOnLoadHandler(() ->
        {
            final String url = mPanel.getBrowserURL();
            SwingUtilities.invokeLater(() -> navigationComplete(url));
        });
        setMinimumSize(new Dimension(0, 0));
        setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        mPanel.setVisible(true);
        final LayoutManager layout = getLayout();
        // Zero gaps let the web panel fill the control without an offset.
        if (layout instanceof FlowLayout)
        {
            ((FlowLayout) layout).setHgap(0);
            ((FlowLayout) layout).setVgap(0);
        }

        GuiSimpleTrustManager.initialize();
    }

    /**
     * method getURLPrefixLocal is the implementation what should be done/returned in an implemented
     *      getURLPrefixLocal function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getURLPrefixLocal  call/method.
     * @return (String)
     */
    public String getURLPrefixLocal()
    {
        traceHTML("getURLPrefixLocal() =>'" + mURLPrefixLocal + "'");

        return mURLPrefixLocal;
    }

    /**
     * method setURLPrefixLocal is the implementation what should be done/returned in an implemented
     *      setURLPrefixLocal function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setURLPrefixLocal  call/method.
     * @param pVal (String)
     * @return (void)
     */
    public void setURLPrefixLocal(String pVal)
    {
        traceHTML("setURLPrefixLocal(" + pVal + ")");
        if ((pVal == null) || (pVal.length() == 0))
        {
            pVal = "saphtml://htmLprfx" + m_instanceId + "/";
        }
        mURLPrefixLocal = pVal;
    }

    /**
     * method getPostData is the implementation what should be done/returned in an implemented
     *      getPostData function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getPostData  call/method.
     * @return (Object)
     */
    public Object getPostData()
    {
        if (null != m_postData)
        {
            traceHTML("getPostData() => " + m_postData);
        }
        else
        {
            traceHTML("getPostData => <Empty ByteArrayInputStream>");
            // An empty stream is substituted so that available() and read() below work on a
            // defined stream.
            m_postData = new ByteArrayInputStream(new byte[] {});
        }

        GuiDataProviderI dataProvider = null;
        if (null != m_dataProvider)
        {
            dataProvider = m_dataProvider;
        }
        else
        {
            traceHTML("call guiservice.createDataProvider()");

            try
            {
                dataProvider = mGuiService.createDataProvider();
            }
            catch (Exception x)
            {
                traceHTML("getPostData could not create GuiDataProvider : " + x);
                traceHTML("    -> returning post data as an InputStream");

                // Without a data provider the raw post-data stream is returned instead.
                return m_postData;
            }
        }

        try
        {
            dataProvider.createDefaultFormat("TEXT", "HTML");
        }
        catch (Exception x)
        {
            traceHTML("" + x);
            // nothing to do here
        }

        OutputStream outputStream = null;
        try
        {
            // The available() count is taken as the whole body and read in a single call. If
            // nothing is available, nothing is written to the provider.
            int available = m_postData.available();
            if (available > 0)
            {
                outputStream = dataProvider.getDataAsOutputStream("TEXT", "HTML");

                byte[] byteArray = new byte[available];
                m_postData.read(byteArray);

                traceHTML("getPostData: write the following stream to DataProvider :");
                traceHTML("decoded: " + (new String(byteArray, getContentEncoding())));

                outputStream.write(byteArray);
            }
        }
        catch (Exception x)
        {
            traceHTML("error when writing to output stream :");
            traceHTML("" + x);
            // nothing to do here
        }
        finally
        {
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException x)
                {
                }
            }
        }

        return dataProvider;
    }

    private InputStream m_postData = null;
    private GuiDataProviderI m_dataProvider = null;

    /**
     * method setPostData is the implementation what should be done/returned in an implemented
     *      setPostData function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setPostData  call/method.
     * @param newVal (Object)
     * @return (void)
     */
    public void setPostData(Object newVal)
    {
        traceHTML("setPostData(" + newVal + ")");

        if (newVal instanceof InputStream)
        {
            traceHTML("setPostData: parameter is of type InputStream");
            m_postData = (InputStream) newVal;
        }
        else if (newVal instanceof GuiDataProviderI)
        {
            traceHTML("setPostData: parameter is a DP object");
            m_dataProvider = (GuiDataProviderI) newVal;
        }
        else
        {
            traceHTML("setPostData method call failed (wrong object type): expected java.io.InputStream or com.sap.guiservices.GuiDataProviderI but received " + newVal);
        }
    }
    private String mTargetFrame;

    /**
     * method getTargetFrame is the implementation what should be done/returned in an implemented
     *      getTargetFrame function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getTargetFrame  call/method.
     * @return (String)
     */
    public String getTargetFrame()
    {
        traceHTML("getTargetFrame()");
        // Without an explicit value, the frame name is derived from the instance id. For example,
        // instance 3 gives "SapBrowser$3".
        return (mTargetFrame != null) ? mTargetFrame : "SapBrowser$" + m_instanceId;
    }

    /**
     * method setTargetFrame is the implementation what should be done/returned in an implemented
     *      setTargetFrame function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setTargetFrame  call/method.
     * @param newVal (String)
     * @return (void)
     */
    public void setTargetFrame(String newVal)
    {
        traceHTML("setTargetFrame(" + newVal + ")");
        mTargetFrame = newVal;
    }
    private String mHeaders = null;

    /**
     * method getHeaders is the implementation what should be done/returned in an implemented
     *      getHeaders function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getHeaders  call/method.
     * @return (String)
     */
    public String getHeaders()
    {
        traceHTML("getHeaders()");

        return mHeaders;
    }

    /**
     * method setHeaders is the implementation what should be done/returned in an implemented
     *      setHeaders function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setHeaders  call/method.
     * @param newVal (String)
     * @return (void)
     */
    public void setHeaders(String newVal)
    {
        traceHTML("setHeaders(" + newVal + ")");
        mHeaders = newVal;
    }

    /**
     * method getPostDataLength is the implementation what should be done/returned in an implemented
     *      getPostDataLength function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getPostDataLength call/method.
     * @return (int)
     */
    public int getPostDataLength()
    {
        traceHTML("getPostDataLength()");

        try
        {
            return (m_postData != null) ? m_postData.available() : 0;
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * method setPostDataLength is the implementation what should be done/returned in an implemented
     *      setPostDataLength function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setPostDataLength call/method.
     * @param newVal (int)
     * @return (void)
     */
    public void setPostDataLength(int newVal)
    {
        traceHTML("setPostDataLength(" + newVal + ")");
    }

    /**
     * method getURLLength is the implementation what should be done/returned in an implemented
     *      getURLLength function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getURLLength call/method.
     * @return (int)
     */
    public int getURLLength()
    {
        traceHTML("getURLLength()");

        return 0;
    }

    /**
     * method setURLLength is the implementation what should be done/returned in an implemented
     *      setURLLength function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setURLLength  call/method.
     * @param newVal (int)
     * @return (void)
     */
    public void setURLLength(int newVal)
    {
        traceHTML("setURLLength(" + newVal + ")");
    }

    private String mURLPrefixGlobal = null;

    /**
     * method getURLPrefixGlobal is the implementation what should be done/returned in an implemented
     *      getURLPrefixGlobal function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getURLPrefixGlobal call/method.
     * @return (String)
     */
    public String getURLPrefixGlobal()
    {
        traceHTML("getURLPrefixGlobal()=>'" + mURLPrefixGlobal + "'");

        return mURLPrefixGlobal;
    }

    /**
     * method setURLPrefixGlobal is the implementation what should be done/returned in an implemented
     *      setURLPrefixGlobal function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setURLPrefixGlobal call/method.
     * @param newVal (String)
     * @return (void)
     */
    public void setURLPrefixGlobal(String newVal)
    {
        traceHTML("setURLPrefixGlobal(" + newVal + ")");
        if ((newVal == null) || (newVal.length() == 0))
        {
            // The default global prefix comes from the service's hash code, so every instance
            // sharing a service gets the same prefix.
            newVal = "saphtml://htmGprfx" + mGuiService.hashCode() + "/";
        }
        mURLPrefixGlobal = newVal;
    }

    /**
     * method GetCurrentURL is the implementation what should be done/returned in an implemented
     *      GetCurrentURL function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent GetCurrentURL  call/method.
     * @return (String)
     */
    public String GetCurrentURL()
    {
        String currentURL = mPanel.getBrowserURL();
        traceHTML("GetCurrentURL() => '" + currentURL + "'");
        return currentURL;
    }

    /**
     * method getBrowserVersion is the implementation what should be done/returned in an implemented
     *      getBrowserVersion function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getBrowserVersion call/method.
     * @return (String)
     */
    public String getBrowserVersion()
    {
        traceHTML("getBrowserVersion()");

        return null;
    }
    private String mScriptText = "";

    /**
     * method setScriptText is the implementation what should be done/returned in an implemented
     *      setScriptText function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setScriptText call/method.
     * @param script (Object)
     * @return (void)
     */
    public void setScriptText(Object script)
    {
        traceHTML("SapBrowser.setScriptText - object='" + script + "'");
        if (script instanceof String)
        {
            mScriptText = (String) script;
        }
        else if (script instanceof DPDataI)
        {
            try
            {
                InputStream inputStream = ((DPDataI) script).getDataAsInputStream();

                // The stream is closed once it has been read to its end.
                try (inputStream)
                {
                    byte[] byteArray = inputStream.readAllBytes();

                    mScriptText = (mGuiService != null) ? mGuiService.byteArrayToString(byteArray) : (new String(byteArray));
                }
            }
            catch (Exception x)
            {
                traceHTML(x.toString());
                // nothing to do here
            }
        }
        traceHTML("SapBrowser.setScriptText(\"" + mScriptText + "\")");
    }

    /**
     * method ExecuteScript is the implementation what should be done/returned in an implemented
     *      ExecuteScript function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent ExecuteScript call/method.
     * @return (void)
     */
    public void ExecuteScript()
    {
        traceHTML("ExecuteScript()");
        if (null != mScriptText)
        {
            mPanel.executeScript(mScriptText);
        }
    }

    /**
     * method getBrowserHandle is the implementation what should be done/returned in an implemented
     *      getBrowserHandle function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getBrowserHandle call/method.
     * @return (Object)
     */
    public Object getBrowserHandle()
    {
        // No browser handle is provided
        traceHTML("getBrowserHandle()");

        return null;
    }
    private String navigationStyle = "";

    /**
     * method getNavigationStyle is the implementation what should be done/returned in an implemented
     *      getNavigationStyle function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getNavigationStyle call/method.
     * @return (String)
     */
    public String getNavigationStyle()
    {
        traceHTML("getNavigationStyle()");

        return navigationStyle;
    }

    /**
     * method setNavigationStyle is the implementation what should be done/returned in an implemented
     *      setNavigationStyle function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setNavigationStyle call/method.
     * @param newVal (String)
     * @return (void)
     */
    public void setNavigationStyle(String newVal)
    {
        traceHTML("setNavigationStyle(" + newVal + ")");

        navigationStyle = newVal;
    }

    /**
     * method getTryUseSAPHTMLP is the implementation what should be done/returned in an implemented
     *      getTryUseSAPHTMLP function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getTryUseSAPHTMLP  call/method.
     * @return (int)
     */
    public int getTryUseSAPHTMLP()
    {
        traceHTML("getTryUseSAPHTMLP()");

        return 0;

    }
    //  Flags:
    //  1  unknown
    //  2  Disable ContextMenu
    //  4  Disable 3D border
    //
    private int mUIFlag = 0;
    private final int UIFLAG_UNKNOWN = 1;
    private final int UIGLAG_DISABLE_CONTEXT_MENU = 2;
    private final int UIGLAG_DISABLE_3DBORDER = 4;

    /**
     * method getUIFlag is the implementation what should be done/returned in an implemented
     *      getUIFlag function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getUIFlag call/method.
     * @return (int)
     */
    public int getUIFlag()
    {
        traceHTML("getUIFlag()");

        return mUIFlag;
    }

    /**
     * method setUIFlag is the implementation what should be done/returned in an implemented
     *      setUIFlag function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setUIFlag call/method.
     * @param uiFlag (int)
     * @return (void)
     */
    public void setUIFlag(int uiFlag)
    {
        traceHTML("setUIFlag(" + uiFlag + ")");

        mUIFlag = uiFlag;
    }
    private SapContextMenuI mSapContextMenu = null;

    /**
     * method TrackContextMenu is the implementation what should be done/returned in an implemented
     *      TrackContextMenu function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent TrackContextMenu  call/method.
     * @param menu (DPDataI)
     * @param nPosX (int)
     * @param nPosY (int)
     * @return (void)
     */
    public void TrackContextMenu(DPDataI menu, int nPosX, int nPosY)
    {
        traceHTML("TrackContextMenu(" + menu + ", " + nPosX + ", " + nPosY + ")");
        // Bit value 2 of the UI flag suppresses the menu entirely.
        if ((mUIFlag & UIGLAG_DISABLE_CONTEXT_MENU) > 0)
        {
            // context menu is disabled:
            // simply return in this case.
            return;
        }
        mSapContextMenu = SapContextMenuFactory.createSapContextMenu(menu);

        if (mSapContextMenu instanceof GuiServiceUserI)
        {
            traceHTML("setGuiService of SapContextMenu");
            ((GuiServiceUserI) mSapContextMenu).setGuiService(mGuiService);
        }
        else
        {
            traceHTML("SapContextMenu is not an instance of GuiServiceUserI");
        }

        mSapContextMenu.addSapContextMenuListener(new ContextMenuListener());

        // Position 0,0 means the position captured by the browser's context-menu handler is used.
        Point position = (nPosX == 0) && (nPosY == 0) ? new Point((int) contextMenuX, (int) contextMenuY) : new Point(nPosX, nPosY);

        // The captured position is used only once. It is reset to -1 after each menu.
        contextMenuX = contextMenuY = -1;

        traceHTML("show SapContextMenu at position " + position.x + ", " + position.y);

        mSapContextMenu.setInvoker(this);
        mSapContextMenu.setLocation(position.x, position.y);
        mSapContextMenu.show();
    }

    /**
     * Forwards selected context menu entries to the browser listeners.
     */
    private class ContextMenuListener extends SapContextMenuAdapter implements SapContextMenuListener
    {

        ContextMenuListener()
        {
        }

        @Override
        public void handleContextMenuSelected(FunctionCodeEvent evt)
        {
            fireContextMenuSelected(evt);
        }
    }

    /**
     * method setScriptOnABAPCompleted is the implementation what should be done/returned in an implemented
     *      setScriptOnABAPCompleted function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setScriptOnABAPCompleted  call/method.
     * @param newVal (Object)
     * @return (void)
     */
    public void setScriptOnABAPCompleted(Object newVal)
    {
        traceHTML("setScriptOnABAPCompleted(" + newVal + ")");

        // The script is not used.
    }
    private String m_scriptOnDataSubmitted = "";
    //    ExecWB Command IDs
    private static final int kPRINT_ID = 6;

    /**
     * method setScriptOnDataSubmitted is the implementation what should be done/returned in an implemented
     *      setScriptOnDataSubmitted function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setScriptOnDataSubmitted call/method.
     * @param newVal (Object)
     * @return (void)
     */
    public void setScriptOnDataSubmitted(Object newVal)
    {
        traceHTML("setScriptOnDataSubmitted(" + newVal + ")");
        if (newVal instanceof String)
        {
            m_scriptOnDataSubmitted = (String) newVal;
        }
        else if (newVal instanceof DPDataI)
        {
            try
            {
                InputStream inputStream = ((DPDataI) newVal).getDataAsInputStream();

                try (inputStream)
                {
                    byte[] byteArray = inputStream.readAllBytes();
                    m_scriptOnDataSubmitted = (mGuiService != null) ? mGuiService.byteArrayToString(byteArray) : (new String(byteArray));
                }
            }
            catch (Exception x)
            {
                traceHTML(x.toString());
            }
        }
        traceHTML("SapBrowser.setScriptOnDataSubmitted(\"" + m_scriptOnDataSubmitted + "\")");
    }

    /**
     * method ShowDataInBrowser is the implementation what should be done/returned in an implemented
     *      ShowDataInBrowser function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent ShowDataInBrowser  call/method.
     * @param pURL (String)
     * @return (int)
     */
    public int ShowDataInBrowser(String pURL)
    {
        traceHTML("ShowDataInBrowser(" + pURL + ")");
        return 0;
    }

    /**
     * method ExecuteWB is the implementation what should be done/returned in an implemented
     *      ExecuteWB function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent ExecuteWB  call/method.
     * @param nCmdId (int)
     * @param nCmdOpt (int)
     * @return (void)
     */
    public void ExecuteWB(int nCmdId, int nCmdOpt)
    {
        if (nCmdId == kPRINT_ID)
        {
            traceHTML("ExecuteWB: Printing HTML content...[" + nCmdOpt + "]");
            mPanel.doPrint();
        }
        else
        {
            traceHTML("ExecuteWB(" + nCmdId + ", " + nCmdOpt + ")");
        }
    }

    /**
     * method CloseDocument is the implementation what should be done/returned in an implemented
     *      CloseDocument function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent CloseDocument  call/method.
     * @return (void)
     */
    public void CloseDocument()
    {
        traceHTML("CloseDocument()");
    }

    /**
     * method getBrowserString is the implementation what should be done/returned in an implemented
     *      getBrowserString function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getBrowserString call/method.
     * @return (String)
     */
    public String getBrowserString()
    {
        traceHTML("getBrowserString()");
        return null;
    }

    /**
     * method getVersion is the implementation what should be done/returned in an implemented
     *      getVersion function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getVersion call/method.
     * @return (String)
     */
    public String getVersion()
    {
        traceHTML("getVersion()");
        return null;
    }

    /**
     * method DoSAPEVENT is the implementation what should be done/returned in an implemented
     *      DoSAPEVENT function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent DoSAPEVENT call/method.
     * @param FrameName (String)
     * @param PostDataLen (int)
     * @param pURL1 (String)
     * @param pURL2 (String)
     * @param pURL3 (String)
     * @param pURL4 (String)
     * @param pURL5 (String)
     * @param pURL6 (String)
     * @param pURL7 (String)
     * @param pURL8 (String)
     * @return (void)
     */
    public void DoSAPEVENT(String FrameName, int PostDataLen, String pURL1, String pURL2, String pURL3, String pURL4, String pURL5, String pURL6, String pURL7, String pURL8)
    {
        traceHTML("DoSAPEVENT(...)");
    }

    /**
     * method DoNavigateComplete is the implementation what should be done/returned in an implemented
     *      DoNavigateComplete function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent DoNavigateComplete call/method.
     * @param strURL (String)
     * @return (void)
     */
    public void DoNavigateComplete(String strURL)
    {
        traceHTML("DoNavigateComplete(...)");
    }

    /**
     * method DoContextMenuSelected is the implementation what should be done/returned in an implemented
     *      DoContextMenuSelected function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent DoContextMenuSelected call/method.
     * @param strFCode (String)
     * @return (void)
     */
    public void DoContextMenuSelected(String strFCode)
    {
        traceHTML("DoContextMenuSelected(...)");
    }

    /**
     * method DoContextMenuRequest is the implementation what should be done/returned in an implemented
     *      DoContextMenuRequest function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent DoContextMenuRequest call/method.
     * @param lPosX (int)
     * @param lPosY (int)
     * @return (void)
     */
    public void DoContextMenuRequest(int lPosX, int lPosY)
    {
        traceHTML("DoContextMenuRequest(...)");
    }

    /**
     * method setScriptRecording is the implementation what should be done/returned in an implemented
     *      setScriptRecording function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setScriptRecording call/method.
     * @param newVal (boolean)
     * @return (void)
     */
    public void setScriptRecording(boolean newVal)
    {
        traceHTML("setScriptRecording()");
    }

    /**
     * method getPostDataModified is the implementation what should be done/returned in an implemented
     *      getPostDataModified function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getPostDataModified call/method.
     * @return (boolean)
     */
    public boolean getPostDataModified()
    {
        traceHTML("getPostDataModified()");

        return false;
    }

    /**
     * EnableSAPSSO is the implementation what should be done/returned in an implemented
     *      EnableSAPSSO function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent EnableSAPSSO call/method.
     * @param bEnabled (boolean)
     * @param mySSOTicket (String)
     * @param mySSOServiceUrl (String)
     * @return (void)
     */
    private boolean mEnabledSSO = false;
    private String mSSOTicket = null;
    private String mSSOServiceURL = null;

    public void EnableSAPSSO(boolean bEnabled, String mySSOTicket, String mySSOServiceUrl)
    {
        // At most the first 10 characters of the ticket are traced. A null or shorter ticket is
        // traced as a placeholder.
        traceHTML("EnableSAPSSO(" + bEnabled + ", " + ((mySSOTicket != null && mySSOTicket.length() > 10) ? mySSOTicket.substring(0, 10) : "SHORT_INFO") + ", " + mySSOServiceUrl
                + ")");

        mEnabledSSO = bEnabled;
        mSSOTicket = mySSOTicket;
        mSSOServiceURL = mySSOServiceUrl;
    }

    /**
     * method getDocumentComplete is the implementation what should be done/returned in an implemented
     *      getDocumentComplete function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getDocumentComplete call/method.
     * @return (boolean)
     */
    public boolean getDocumentComplete()
    {
        traceHTML("getDocumentComplete()");
        return !isBusy();
    }

    /**
     * method setSimpleBrowse is the implementation what should be done/returned in an implemented
     *      setSimpleBrowse function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent setSimpleBrowse call/method.
     * @param newVal (boolean)
     * @return (void)
     */
    private boolean mSimpleBrowser = false;

    public void setSimpleBrowse(boolean newVal)
    {
        traceHTML("setSimpleBrowse(" + newVal + ")");
        mSimpleBrowser = newVal;
    }

    /**
     * method getSimpleBrowse is the implementation what should be done/returned in an implemented
     *      getSimpleBrowse function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent getSimpleBrowse  call/method.
     * @return (boolean)
     */
    public boolean getSimpleBrowse()
    {
        traceHTML("getSimpleBrowse()");

        return mSimpleBrowser;
    }

    /**
     * method ShowURLInDetachedBrowser is the implementation what should be done/returned in an implemented
     *      ShowURLInDetachedBrowser function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent ShowURLInDetachedBrowser call/method.
     * @param pURL (String)
     * @param bURLType (boolean)
     * @return (int)
     */
    public int ShowURLInDetachedBrowser(String pURL, boolean bURLType)
    {
        int result = 0;
        traceHTML("ShowURLInDetachedBrowser('" + pURL + "', type=" + bURLType);
        GuiSapInfo info = new GuiSapInfo();
        if (mGuiService instanceof GuiCtlMgr)
        {
            GuiCtlMgr ctlMgr = (GuiCtlMgr) mGuiService;
            GuiParentInfo pi = ctlMgr.getParentInfo();
            if (pi != null)
            {
                info.addSession(pi.getSessionRoot());
            }
        }

        // The URL type is not evaluated; the document or application is opened directly.
        result = (int) info.openDocumentOrApplication(pURL, "", "", "", "", "", " ", "");

        traceHTML("ShowURLInDetachedBrowser returns " + result);
        info.addSession(null);

        info = null;

        return result;
    }

    /**
     * method GetCharsetString is the implementation what should be done/returned in an implemented
     *      GetCharsetString function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent GetCharsetString call/method.
     * @return (String)
     */
    public String GetCharsetString()
    {
        traceHTML("GetCharsetString()");

        return "UTF-8";
    }

    public void fireSapeventEvent(String url, String frame)
    {
        String evtparam = "";

        // url at this stage could look like
        // 'SAPEVENT:[RefreshListWebChartOina][TreePath~IMG_STORE_CCENS]<GTKEY><PERSGTKEY>5_sap.webng.bsp.textedit.ADAPT.content.html-IMG_STORE_CCENS</PERSGTKEY></GTKEY>'

        // Extract encoded data, decode data and build argument(s)
        int indexOfData = url.indexOf((int) '?');
        // Only a '?' after the first character splits the URL. The part from '?' on is decoded and
        // appended to the base. If decoding fails, the raw URL is used.
        if (indexOfData > 0)
        {

            try
            {
                // Decode the query part and append it to the base
                evtparam = url.substring(0, indexOfData) + SapBrowserPostData.decodeData(url.substring(indexOfData), getContentEncoding());
            }
            catch (Exception x)
            {
                evtparam = url.toString();
            }
        }
        else
        {
            evtparam = url.toString();
        }

        // Without a frame, the name is derived from the instance id. For example, instance 3 gives
        // "_view_3".
        frame = frame == null ? "_view_" + m_instanceId : frame;

        traceHTML("fire sap event : BeforeNavigateEvent[frameName='" + frame + "', eventparam=" + evtparam + " , postDataLength=" + getPostDataLength() + "]");

        fireSapeventEvent(frame, getPostDataLength(), evtparam);
    }

    private String getContentEncoding()
    {
        if (mGuiService != null)
        {
            return mGuiService.getContentEncoding();
        }
        return null;
    }

    protected void fireSapeventEvent(final String frameName, final int postDataLen, final String url)
    {
        // Make a copy so that they don't change out from under us while
        // were dealing with them.

        Vector<SapBrowserListener> targets;
        // Listeners are copied under the lock and called outside it, so a listener can add or
        // remove listeners during delivery.
        synchronized (this)
        {
            @SuppressWarnings("unchecked")
            Vector<SapBrowserListener> cast = (Vector<SapBrowserListener>) mSapBrowserListeners.clone();
            targets = cast;
        }

        // Now deliver it to everyone.
        SapBrowserBeforeNavigateEvent e = new SapBrowserBeforeNavigateEvent(this, frameName, postDataLen, url);

        for (SapBrowserListener theListener : targets)
        {
            traceHTML("fire BeforeNavigate to listener=" + theListener);
            theListener.beforeNavigate(e);
        }

        //
        // After the event the data-submitted script is handed to executeScript
        //
        if (m_scriptOnDataSubmitted.length() != 0)
        {
            executeScript(m_scriptOnDataSubmitted);
        }
    }

    protected void fireContextMenuRequested(final EventObject event)
    {
        // Make a copy so that they don't change out from under us while
        // were dealing with them.

        Vector<SapBrowserListener> targets;
        synchronized (this)
        {
            @SuppressWarnings("unchecked")
            Vector<SapBrowserListener> cast = (Vector<SapBrowserListener>) mSapBrowserListeners.clone();
            targets = cast;
        }

        // Now deliver it to everyone.
        for (SapBrowserListener theListener : targets)
        {
            theListener.contextMenuRequested(event);
        }
    }

    protected void fireContextMenuSelected(final FunctionCodeEvent code)
    {
        // Make a copy so that they don't change out from under us while
        // were dealing with them.

        Vector<SapBrowserListener> targets;
        synchronized (this)
        {
            @SuppressWarnings("unchecked")
            Vector<SapBrowserListener> cast = (Vector<SapBrowserListener>) mSapBrowserListeners.clone();
            targets = cast;
        }

        // Now deliver it to everyone.
        for (SapBrowserListener theListener : targets)
        {
            theListener.contextMenuSelected(code);
        }
    }

    /**
     * Fires the NAVIGATE_COMPLETE event for the given url.
     * 
     * @param url
     */
    public void navigationComplete(String url)
    {
        traceHTML("navigationComplete: fire NAVIGATE_COMPLETE event, Url: " + url);
        fireNavigateEvent(url);

    }

    protected void fireNavigateEvent(String url)
    {
        // currentURL starts with "gui" so we will cut them out.
        if (url.toLowerCase().startsWith("gui"))
        {
            traceHTML("currentURL starts with gui");
            url = url.substring("gui".length());
        }

        traceHTML("fire NavigateEvent: [url=" + url + "]");

        // Make a copy so that the listeners don't change out from under us
        // while were dealing with them.
        Vector<SapBrowserListener> targets;
        synchronized (this)
        {
            @SuppressWarnings("unchecked")
            Vector<SapBrowserListener> cast = (Vector<SapBrowserListener>) mSapBrowserListeners.clone();
            targets = cast;
        }

        // Now deliver the data to each of the listeners

        SapBrowserNavigateCompleteEvent e = new SapBrowserNavigateCompleteEvent(this, url);

        for (int i = 0; i < targets.size(); i++)
        {
            SapBrowserListener l = targets.elementAt(i);
            l.navigateComplete(e);
        }
    }

    private void executeScript(String script)
    {
        // Only traces the script; it is not executed.
        traceHTML("executeScript: '" + script + "'");
    }
    ///////////////////////////////////////////////////////////////////////////
    // EVENTS
    ///////////////////////////////////////////////////////////////////////////
    private Vector<SapBrowserListener> mSapBrowserListeners = new Vector<>();

    public synchronized void addSapBrowserListener(SapBrowserListener l)
    {
        mSapBrowserListeners.addElement(l);
    }

    public synchronized void removeSapBrowserListener(SapBrowserListener l)
    {
        mSapBrowserListeners.removeElement(l);
    }

    private boolean mEndSessionWithBrowser = false;

    public void setEndSessionWithBrowser(boolean newVal)
    {
        traceHTML("setEndSessionWithBrowser: '" + newVal + "'");
        mEndSessionWithBrowser = newVal;
    }

    public void fillPostDataForSapEvent(String value, String postData)
    {
        // An explicit postData value wins; otherwise the browser is asked for it. A null or empty
        // result leaves the stored post data unchanged.
        String thePostData = (postData != null) ? postData : mPanel.getBrowser().fillPostDataForSapEvent(value);
        if (thePostData != null && thePostData.length() > 0)
        {
            try
            {
                thePostData = SapBrowserPostData.decodeData(thePostData, getContentEncoding());
            }
            catch (Exception e)
            {
                // Do not interrupt the navigation.
            }
            // If decoding fails, the undecoded data is stored. The bytes use the platform default
            // charset.
            m_postData = new ByteArrayInputStream(thePostData.getBytes());
        }
    }

    String queryPostData()
    {
        return new String("TBD");
    }

    //////////////////////////////////////////////////////////////////////
    // methods below are taken from the HTML control
    //
    public void contextMenu()
    {
        if ((mUIFlag & UIGLAG_DISABLE_CONTEXT_MENU) > 0)
        {
            // context menu is disabled:
            // simply return in this case.
            return;
        }

        traceHTML("SapBrowser.ContextMenu: Dummy fire CTXMENU_REQUEST");

        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                fireContextMenuRequested(new EventObject(""));
            }
        });
    }

    public void sapEvent(final String frameName, String postData, String url)
    {
        fillPostDataForSapEvent(null, postData);
        fireSapeventEvent(url, frameName);
    }

    public void selectContextMenuItem(String id)
    {
        // not implemented
    }

    public boolean isBusy()
    {
        final Browser b = mPanel.getBrowser();
        // The load worker is queried inside the task handed to Helpers.doTask, and the task's
        // result is returned as a Boolean.
        return Helpers.doTask(new Callable<Boolean>()
        {
            @Override
            public Boolean call() throws Exception
            {
                double progress = b.getEngine().getLoadWorker().getProgress();
                Worker.State sss = b.getEngine().getLoadWorker().getState();
                boolean run = b.getEngine().getLoadWorker().isRunning();
                traceHTML("SapBrowser.isBusy(): progress=" + progress + "\t\tsss=" + sss + "\t\trun=" + run);
                return run;
            }
        });
    }

    public long getInstanceNumber()
    {
        return m_instanceId;
    }

    public String getContent()
    {
        return mPanel.getBrowser().getContent();
    }

    public void setContent(String _content)
    {
        mPanel.loadContent(_content);
    }

    /**
     * method LoadIconFont is the implementation what should be done/returned in an implemented
     *      LoadIconFont function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent LoadIconFont call/method.
     * @param iconRequestXML (String)
     * @return (String)
     */
    @Override
    public String LoadIconFont(String iconRequestXML)
    {

        try
        {
            XMLNode root = XMLNode.parseFrom(iconRequestXML, 0);

            if (!"Icons".equals(root.getName()))
            {
                // A root other than Icons yields an empty Icons element. Any parse or processing
                // failure does the same.
                return "<Icons></Icons>";
            }

            Iterator<XMLNode> it = root.getChildrenIterator();
            StringBuilder sb = new StringBuilder();
            sb.append("<Icons>");
            while (it.hasNext())
            {
                XMLNode icon = it.next();
                // Children other than Icon are skipped, and so is an Icon without an Icon_Name.
                if (icon == null || !"Icon".equals(icon.getName())) // only Icon nodes are handled
                {
                    continue;
                }

                XMLNode iconNameNode = icon.getChildByName("Icon_Name");
                XMLNode fontSizeNode = icon.getChildByName("Font_Size");

                String iconName = null;
                String fontSize = null;

                if (iconNameNode != null)
                {
                    iconName = iconNameNode.getValue();
                }
                else
                {
                    continue;
                }

                if (fontSizeNode != null)
                {
                    fontSize = fontSizeNode.getValue();
                }

                sb.append("<Icon>");
                sb.append("<Icon_Name>").append(iconName).append("</Icon_Name>");
                if (fontSize != null)
                {
                    sb.append("<Font_Size>").append(fontSize).append("</Font_Size>");
                }
                String result = LoadIconFontXML(iconName, fontSize);
                if (result != null)
                {
                    sb.append("<IconFont>");
                    sb.append(result);
                    sb.append("</IconFont>");
                }
                sb.append("</Icon>");

            }
            sb.append("</Icons>");
            return sb.toString();
        }
        catch (Exception ex)
        {
            T.raceError("HTML control: error for LoadIconFont: ", ex);
            return "<Icons></Icons>";
        }
    }

    /**
     * Builds the icon font information for the given icon.
     * @param iconName (String)
     * @param optionalFontSize (String)
     * @return (String)
     */
    private String LoadIconFontXML(String iconName, String optionalFontSize)
    {

        if (iconName == null)
        {
            return null;
        }

        Icon res = GuiBitmapMgr.getIcon(iconName.trim());

        if (res != null)
        {
            if (res instanceof FontIcon)
            {
                FontIcon fIcon = (FontIcon) res;
                IconDescriptor id = fIcon.getIconDesc();
                if (id != null)
                {
                    StringBuilder sb = new StringBuilder();
                    Character[] chars = id.getUniCharArray();
                    String[] colors = id.getColorStringsArray();
                    // Entries are written only when every character has a matching color.
                    // Otherwise an empty string is returned, not null.
                    if (chars != null && colors != null && chars.length == colors.length)
                    {
                        for (int i = 0; i < chars.length; i++)
                        {
                            String bidi = id.getBidi();

                            sb.append("<Icon_Info>");
                            sb.append("<HexValue>").append(Integer.toHexString(chars[i])).append("</HexValue>");

                            // Each color string must be at least 9 characters long, with hex pairs
                            // at offsets 3, 5 and 7. For example, the characters "1A2B3C" at
                            // offsets 3 to 8 give red 26, green 43 and blue 60.
                            sb.append("<ColorRed>").append(Integer.parseInt(colors[i].substring(3, 5), 16)).append("</ColorRed>");
                            sb.append("<ColorGreen>").append(Integer.parseInt(colors[i].substring(5, 7), 16)).append("</ColorGreen>");
                            sb.append("<ColorBlue>").append(Integer.parseInt(colors[i].substring(7, 9), 16)).append("</ColorBlue>");

                            if (bidi != null)
                            {
                                sb.append("<BidiFlag>").append(bidi).append("</BidiFlag>");
                            }
                            sb.append("</Icon_Info>");

                        }
                    }
                    return sb.toString();
                }
            }
        }
        return null;

    }

    /**
     * public method isDocumentEmpty is the implementation what should be done/returned in an implemented
     *      isDocumentEmpty function of the Iso(wb) interface. the wrapped native object should be told the
     *      equivalent isDocumentEmpty  call/method.
     * @return (boolean)
     */
    public boolean isDocumentEmpty()
    {
        return (mPanel.getBrowser().getEngine().getDocument() == null);
    }

    /**
     * Personas related methods
     */
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles)
    {
        mPersonasStyles = personasStyles;
        if (mPersonasStyles != null)
        {
            // The boolean old and new values differ in each branch, so the change event is always
            // delivered.
            firePropertyChange("personas", true, false);
        }
        else
        {
            firePropertyChange("personas", false, true);
        }
    }

    @Override
    public Map<Integer, Map<Integer, String>> getPersonasStyles()
    {
        return mPersonasStyles;
    }

    protected PersonasGuiHtmlViewerI mPersonasDelegate = null;

    @Override
    public void setPersonasDelegate(PersonasBasicComponentI delegate)
    {
        if (delegate instanceof PersonasGuiHtmlViewerI)
        {
            mPersonasDelegate = (PersonasGuiHtmlViewerI) delegate;
        }
        else
        {
            mPersonasDelegate = null;
        }
    }

    public GuiExternalEvent firePersonasValueChanges()
    {
        return null;
    }

    public String getAssociatedLabel()
    {
        return null;
    }

    /**
     * Makes the HTML view transparent.
     */
    public void setTransparency(boolean isTransparent)
    {
        // Only true has an effect. Passing false leaves the current transparency in place.
        if (isTransparent)
        {
            mPanel.setOpaque(true);
            mPanel.setBackground(new Color(0, 0, 0, 0));
            mPanel.setTransparency();
        }
    }

    public boolean isPersonasVisible()
    {
        // If the Personas delegate hides the component, we should not render anything.
        if (mPersonasDelegate != null && (Boolean.FALSE.equals(mPersonasDelegate.isVisible())))
        {
            return false;
        }
        // Without a host component service, the control is treated as visible.
        return ((mGuiHostComponentService != null) ? mGuiHostComponentService.isPersonasVisible() : true);
    }

    private GuiHostComponentServiceI mGuiHostComponentService = null;

    @Override
    public void setGuiHostComponentService(GuiHostComponentServiceI service)
    {
        mGuiHostComponentService = service;
    }

    public GuiHostComponentServiceI getGuiHostComponentService()
    {
        return mGuiHostComponentService;
    }

    @Override
    public void setPersonasResourceCallback(String url, String resource, Object cookie)
    {
        if (T.race("HTML"))
        {
            T.race("HTML", "Load STRING done: " + url + "\t\t cookie:" + cookie);
        }
        // The URL is matched ignoring case. Only this resource goes through the replacement before
        // it is shown.
        if (url.equalsIgnoreCase("SAPR3://Not_Whitelisted.html"))
        {
            PersonasManager pm = getGuiHostComponentService().getPersonasManager();
            resource = PersonasLanguage.handleNoWhitelistReplacement(resource, pm);
        }
        setContent(resource);
    }
}
