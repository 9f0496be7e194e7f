package com.sap.components.controls.pdfViewer;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.security.AccessControlException;
import java.security.Permissions;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.icepdf.core.pobjects.fonts.FontManager;
import org.icepdf.core.pobjects.graphics.ImageReferenceFactory;
import org.icepdf.ri.common.ComponentKeyBinding;
import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.common.views.DocumentViewController;
import org.icepdf.ri.util.PropertiesManager;

/**
 * This class is a PDF Panel which can load a PDF-Document, and display it
 *         An instance of this panel can be used as 'embedded view' or as 'window'
 *
 */
public class SAPPDFPanel extends JPanel {

    private static final long serialVersionUID = 3100907525595092143L;
    
    private SwingController mPDFController;
    private GuiServiceI mGuiService;

    // --- define singleton property manager
    private static PropertiesManager sPropertyManager = initializePropertyManager();
    
    private static boolean fontInitialized = false;

    /**
     * This function is used to set PropertiesManager specifications, 
     * which are used for the behavior and the display of the PDFPanel
     * 
     * Important for following display is:
     * viewer preference.hideToolbar -> show/hide the toolbar
     * utilitypane.show.(annotation|search) -> show/hide tabbed panel 
     * left/right side      
     * 
     * @return the initialized properties manager 
     */
    private static PropertiesManager initializePropertyManager() {
        // --- Build a property manager using the default viewer preferences.
        PropertiesManager pm = new PropertiesManager(System.getProperties(), 
                ResourceBundle.getBundle("org.icepdf.ri.resources.MessageBundle"));
        
        // --- keep the toolbar visible, hide the annotation and search utility panes
        pm.setBoolean("application.viewerpreferences.hidetoolbar", false);
        // These two flags hide the annotation and search tabs of the utility pane. The toolbar
        // stays visible.
        pm.setBoolean("application.utilitypane.show.annotation", false);
        pm.setBoolean("application.utilitypane.show.search", false);
        // --- set zoom to a good initial value
        pm.set("application.zoom.factor.default","1.5");

        // --- Set some basic graphic rendering properties.
        ImageReferenceFactory.setScaleType(ImageReferenceFactory.ImageReference.SMOOTH_SCALED);
        // These are system properties, not manager entries, so they apply to every PDF view in the
        // JVM.
        System.setProperty("org.icepdf.core.target.dither", "VALUE_DITHER_ENABLE");
        System.setProperty("org.icepdf.core.screen.render", "VALUE_RENDER_QUALITY");
        System.setProperty("org.icepdf.core.screen.interpolation", "VALUE_INTERPOLATION_BICUBIC");
        
        return pm;
    }

    /**
     * Constructor
     *  
     * @param guiService guiService for loading the PDF File  
     * 
     */    
    public SAPPDFPanel(GuiServiceI guiService) {
        
        // --- save instance guiService to create data-provider later on 
        mGuiService = guiService;

        // --- create PDF-display Controller
        mPDFController = new SwingController();
        // --- set properties manager
        mPDFController.setPropertiesManager(sPropertyManager);
        
        SwingViewBuilder viewBuilder = new SwingViewBuilder(mPDFController, sPropertyManager);
        
        // The annotation callback is set on the shared view controller before the viewer panel is
        // built.
        DocumentViewController viewController = mPDFController.getDocumentViewController();
        MyAnnotationCallback callback = new MyAnnotationCallback(viewController);
        viewController.setAnnotationCallback(callback);
        
        // Key bindings are installed before the copy mapping below, because that mapping looks up
        // the "copyText" action that this call puts in the action map.
        ComponentKeyBinding.install(mPDFController, this);

        // --- add copy keyboard command
        Action copyAction = getActionMap().get("copyText"); 
        getActionMap().put("copy", copyAction); 
        // WHEN_IN_FOCUSED_WINDOW lets the shortcut work while focus is on a child of the viewer,
        // such as the page view, and not only on this panel.
        InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW); 
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, 
            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "copyText"); 

        // --- initialize GUI-elements for the Panel
        setLayout(new BorderLayout());
        
        JPanel innerPanel = viewBuilder.buildViewerPanel();

        // --- Add innerPanel component to this panel
        add(innerPanel, BorderLayout.CENTER);
        // --- Set minimal size for this panel
        setMinimumSize(new Dimension(100, 100));
        // --- Set maximum size for this panel
        setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        
        // Font loading runs once per JVM, not once per panel, because the flag is static and later
        // panels skip this block. The flag is set only when reading the font path did not throw
        // IOException, so after such a failure the next panel tries again.
        if (!fontInitialized) {
            FontManager fontManager = FontManager.getInstance();
            
            try {
                // --- read Fonts from 'Designated Font Directory'
                List<File> fontPath = GuiDesktopModel.getFontPath();
                T.race("HTML", "SAPPDFPanel creation:  path is '" + (fontPath != null ? fontPath.toString() : "NULL") + "'");
                
                if (fontPath != null) {
                    // --- Add read permissions for all folders specified in the used path to be sure fonts can be read.
                    Permissions permissions = new Permissions();
                    // The set drops folders that appear more than once in the font path, so each
                    // gets only one pair of permissions and is read only once.
                    HashSet<String> listOfFolders = new HashSet<String>();
                    for (File folder : fontPath) {
                        String path = folder.getCanonicalPath();
                        listOfFolders.add(path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path);
                    }
                    T.race("HTML", "SAPPDFPanel creation:  path contains " + listOfFolders.size() + " folders");
                    for (String path : listOfFolders) {
                        permissions.add(new FilePermission(path, "read"));
                        // Permission on the folder alone does not cover the files in it, so a
                        // second entry with "*" grants read on its direct children.
                        permissions.add(new FilePermission(path + File.separator + "*", "read"));
                    }
                    // The permissions must be registered before readFonts, or the font scan fails
                    // with AccessControlException.
                    SAPGUIPolicy.getInstance().addTemporaryPermissions("IcePDF Font folders", permissions, null, null);
                    
                    try {
                        fontManager.readFonts(listOfFolders.toArray(new String[0]));
                    } catch (AccessControlException ace) {
                        // Unable to read fonts, use fallback
                        if (T.race("HTML")) {
                            T.raceError("SAPPDFPanel creation: Issue with accessing fonts outside defined by path: ", ace);
                        }
                    }
                }

                // This is reached even when readFonts threw AccessControlException or the path was
                // null, so those cases are not retried.
                fontInitialized = true;
                
            } catch (IOException ex) {
                // Unable to read fonts, use fallback
                T.raceError("SAPPDFPanel creation: Exception during initialization Fonts for PDF viewer: ", ex);
            }
            
            // JRE font can always be read so add them after the others
            fontManager.readSystemFonts(null);
        }
    }

    /**
     * @param guiService guiService for loading the PDF File  
     * 
     */    
    public void setGUIService(GuiServiceI guiService) {
        mGuiService = guiService;
    }
    
    /**
     * @param _url String for URL for PDF-document
     * 
     */    
    public void openDocument(String _url) {
        // The URL is handed straight to the controller and does not go through the GuiService data
        // provider.
        mPDFController.openDocument(_url);
    }

    /**
     * Removing the panel from its parent closes the open document but keeps the controller, so the
     * panel can open a new document when it is shown again.
     */
    @Override
    public void removeNotify() {
        // The controller is null after destroy(), so removing a destroyed panel from its parent
        // must not touch it.
        if (mPDFController != null) {
            mPDFController.closeDocument();
        }
        super.removeNotify();
    }
    
    /**
     * This function is used to show the Panel for a PDF-URL
     * 
     * @param _url is the name of the URL, which has to be loaded
     */
    public void showURL(String _url) {
        // --- get the data from the Url (e.g: HTML-Collector...)
        GuiDataProviderI dataProvider = mGuiService.createDataProvider();

        // The stream stays null when the data provider throws, and the branch below then only logs
        // the failure.
        InputStream in = null;
        try {
            // ---- try to get the file via the guiDataProvider from the url
            dataProvider.SetDataFromUrl("", "", _url);
            in = dataProvider.GetDataAsStream("", "");
        } catch (Exception e) {
            // The empty strings given to the data provider above ask for no specific MIME type or
            // name. Errors are logged here and not thrown to the caller.
            T.raceError("SAPFrontendPrinting.getDocumentStream(): Can't get the stream from SAP-URI.");
            e.printStackTrace();
        }
            
        if (in != null) {
            // --- open the stream from the data provider
            mPDFController.openDocument(in, "", null);
        } else {
            T.raceError("Data for PDFViewer could not be loaded! URL: " + _url);
        }
    }

    /**
     * This function is used to show the Panel for a PDF-InputStream
     * 
     * @param _in is the InputStream, which has to be loaded
     */
    public void showDATA(InputStream _in) {

        // --- open the given stream
        if (_in != null) {
            // The stream is passed on to the controller without being closed here.
            mPDFController.openDocument(_in, "", null);
        } else {
            T.raceError("Data for PDFViewer could not be loaded! data is null");
        }
        
    }

    /**
     * Clean up after disposed
     */
    public void destroy() {
        // --- dispose the document
        mPDFController.dispose();
        // After destroy() the other public methods, except removeNotify, would throw
        // NullPointerException, so the panel cannot be reused.
        mPDFController = null;
        mGuiService = null;
    }

    /**
     * Sets the preferred size of this panel.
     * @param preferredSize - Dimension
     */
    @Override
    public void setPreferredSize(Dimension preferredSize) {

        super.setPreferredSize(preferredSize);
    }
    
    /**
     * Sets the size of this panel.
     * @param d - Dimension
     */
    @Override
    public void setSize(Dimension d) {
        super.setSize(d);
    }

}
