package com.sap.components.controls.pdfViewer;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.InputStream;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.common.views.DocumentViewController;
import org.icepdf.ri.util.PropertiesManager;

/**
 * A panel for displaying a PDF document.
 */
public class SAPPDFPanel extends JPanel {

  private static final long serialVersionUID = 3100907525595092143L;

  /** Stores the properties of the PDF viewer */
  private static PropertiesManager sPropertyManager = initializePropertyManager();

  /**
   * Controller between the model (the PDF document) and the view (the graphical
   * representations of the pages).
   */
  private SwingController mPDFController;

  /** The gui-service. */
  private GuiServiceI mGuiService;

  /**
   * Sets the properties for the PDF viewer panel itself.
   * 
   * @return the properties
   */
  private static PropertiesManager initializePropertyManager() {
    // Build a property manager with default values used by the factory
    PropertiesManager propertyManager = new PropertiesManager(System
        .getProperties(), ResourceBundle
        .getBundle("org.icepdf.ri.resources.MessageBundle"));

    // make sure that the toolbar is drawn
    propertyManager.setBoolean(
        "application.viewerpreferences.hidetoolbar", false);
    // make sure that the annotation panel is not drawn
    propertyManager.setBoolean(
        "application.utilitypane.show.annotation", false);
    // make sure that the search panel is not drawn
    propertyManager.setBoolean(
        "application.utilitypane.show.search", false);

    // One instance is built at class load and shared by every panel, so these settings apply to
    // all viewers in the process.
    return propertyManager;
  }

  /**
   * Builds a new PDF viewer instance.
   * 
   * @param guiService the gui-service.
   */
  public SAPPDFPanel(GuiServiceI guiService) {
    mGuiService = guiService;
    mPDFController = new SwingController();
    // The controller must hold the properties before the view builder reads them, so the toolbar
    // and utility pane settings take effect.
    mPDFController.setPropertiesManager(sPropertyManager);
    SwingViewBuilder factory = new SwingViewBuilder(mPDFController,
        sPropertyManager);

    DocumentViewController viewController = mPDFController
        .getDocumentViewController();

    // The callback is set on the view controller before the viewer panel is built, so pages shown
    // later already use it.
    MyAnnotationCallback cb = new MyAnnotationCallback(viewController);
    viewController.setAnnotationCallback(cb);

    // Use a BorderLayout manager
    setLayout(new BorderLayout());

    // Build viewer panel
    add(factory.buildViewerPanel(), BorderLayout.CENTER);

    // Set a smaller arbitrary size to let the viewer panel get shrinked.
    setMinimumSize(new Dimension(100, 100));
    // Without an unbounded maximum, layouts that honour maximum size could keep the panel from
    // growing with its container.
    setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  /**
   * Set the GUI-service.
   * 
   * @param guiService the gui-service.
   */
  public void setGUIService(GuiServiceI guiService) {
    mGuiService = guiService;
  }

  /**
   * Opens a new document by the path to a PDF file.
   * 
   * @param filePath path to the file
   */
  public void openDocument(String filePath) {
    mPDFController.openDocument(filePath);
  }

  /**
   * Removes from the screen.
   * 
   * @see java.awt.Component#removeNotify()
   */
  @Override
  public void removeNotify() {
    // The controller is null after destroy(), and removeNotify can still run when the panel leaves
    // its parent afterwards.
    if (mPDFController != null) {
      // Removing the panel from its parent closes the open document, so adding it again shows an
      // empty viewer.
      mPDFController.closeDocument();
    }
    super.removeNotify();
  }

  /**
   * Show the url.
   * 
   * @param theUrl The URL of the SAP document.
   */
  public void showURL(String theUrl) {
    // Get the stream from SAP
    GuiDataProviderI dp = mGuiService.createDataProvider();
    InputStream in = null;

    try {
      // The empty strings are passed through unchanged to the data provider for both the URL load
      // and the stream read.
      dp.SetDataFromUrl("", "", theUrl);
      in = dp.GetDataAsStream("", "");
    } catch (Exception e1) {
      T.raceError("SAPFrontendPrinting.getDocumentStream(): "
          + "Can't get the stream from SAP-URI.");
      e1.printStackTrace();
    }

    // A failed load leaves the stream null and is only traced; no exception reaches the caller and
    // the current document stays open.
    if (in != null) {
      mPDFController.openDocument(in, "", null);
    } else {
      T.raceError("Data for PDFViewer could not be loaded! URL: " + theUrl);
    }
  }

  /**
   * Destroys all resources of this PDF viewer in order to make it eligible for
   * garbage collection.
   */
  public void destroy() {
    // After this call the panel must not be used again; openDocument and showURL would fail on the
    // nulled controller.
    mPDFController.dispose();
    mPDFController = null;
    mGuiService = null;
  }

  /**
   * Passes the preferred size on to the superclass.
   * 
   * @param preferredSize the new preferred size
   */
  @Override
  public void setPreferredSize(Dimension preferredSize) {
    super.setPreferredSize(preferredSize);
  }

  /**
   * Passes the size on to the superclass.
   * 
   * @param d the new size
   * @see #setPreferredSize(Dimension)
   */
  @Override
  public void setSize(Dimension d) {
    super.setSize(d);
  }

}
