/*
 * Swing preference panel that lists the certificates of one of three keystores (user, SAP, JRE),
 * chosen with radio buttons, and lets the user import, export, remove or inspect them.
 * initComponents loads all three keystores and builds the layout, initInternalListeners routes
 * every button to actionPerformed, and updateComponents rebuilds the sorted list and sets which
 * buttons are enabled. Import and remove change only the in-memory user keystore; doApply writes
 * it to disk, reloads all keystores and reloads the trust manager. Export writes the selected
 * certificate as Base64 text between BEGIN and END markers. removeInternalListeners must run
 * before removeComponents, because removeComponents nulls the fields it dereferences.
 */
package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.protocol.security.GuiCertificateDialog;
import com.sap.platin.base.protocol.security.GuiCertificateInfo;
import com.sap.platin.base.protocol.security.GuiTrustManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.KeyStore;
import java.security.PrivilegedAction;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.filechooser.FileFilter;

/**
 * A view to inspect, import, export and remove trusted certificates.
 *
 */
public class CertificateView extends AbstractViewComponent implements ActionListener {

  private static final long serialVersionUID = -540828025665761317L;
  
  /** The view name. */
  private static String mViewName = Language.getLanguageString("gpf_Certificates", "Certificates");
  
  /** The view description. */
  private static String mDescription = Language.getLanguageString("pref_certDesrc",
      "Inspect details for trusted certificates in this view. "
          + "You can also add own certificates, export them or remove given ones.");
  
  /** Names of supported keystore types. */
  private static String mUserCertificateName = Language.getLanguageString("cp_usercert", "User Accepted Certificates");
  
  /**
   * Label for a keystore that the view only lets the user browse and inspect; updateComponents
   * disables import, export and remove while it is selected.
   */
  private static String mSAPCertificateName = Language.getLanguageString("cp_sapcert", "SAP Certificates");
  
  private static String mJRECertificateName = Language.getLanguageString("cp_jrecert", "JRE Certificates");
  
  private static String mImportName = Language.getLanguageString("clp_import", "Import");
  
  private static String mExportName = Language.getLanguageString("clp_export", "Export");
  
  private static String mRemoveName = Language.getLanguageString("clp_remove", "Remove");
  
  private static String mDetailName = Language.getLanguageString("clp_details", "Details");

  /** The keystore type radio button */
  private BasicJRadioButton mUserCertRadio;
  
  private BasicJRadioButton mSAPCertRadio;
  
  private BasicJRadioButton mJRECertRadio;
  
  /** The radio button group */
  private ButtonGroup mCertButtonGroup;

  /** The user keystore */
  private KeyStore mUserKeyStore;

  /** The SAP keystore */
  private KeyStore mSAPKeyStore;

  /** The JRE keystore */
  private KeyStore mJREKeyStore;
  
  /** The certificate list */
  private JList<GuiCertificateInfo> mCertList;
  
  /** The remove button */
  private BasicJButton mRemoveButton;
  
  /** The details button */
  private BasicJButton mDetailButton;
  
  /** The export button */
  private BasicJButton mExportButton;
  
  private BasicJButton mImportButton;

  /**
   * Get the calculated strings for this view.
   * 
   * @return All relevant language texts of UI elements.
   */
  public static ArrayList<String> getStrings() {
    ArrayList<String> list = new ArrayList<String>();
    list.add(mDescription);
    list.add(mDetailName);
    list.add(mExportName);
    list.add(mImportName);
    list.add(mJRECertificateName);
    list.add(mRemoveName);
    list.add(mSAPCertificateName);
    list.add(mUserCertificateName);
    return list;
  }

  public static String getViewName() {
    return mViewName;
  }
  
  /**
   * Static because the constructor needs it inside the super call, before any instance state
   * exists.
   */
  public static Category getCategory() {
    return Category.UNDEFINED;
  }

  /**
   * Creates a new instance of this view
   */
  public CertificateView() {
    super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(mViewName, getCategory()));
  }

  /** 
   * Create all components.
   */
  protected void initComponents() {
    // Create GUI components and variables
    initKeystores();
    // Keystores are loaded before the widgets. All three radios share one group, so selecting one
    // deselects the others, and the user radio starts selected, so the first update shows the user
    // keystore.
    mCertButtonGroup = new ButtonGroup();
    mUserCertRadio = new BasicJRadioButton(mUserCertificateName);
    mUserCertRadio.setSelected(true);
    mSAPCertRadio = new BasicJRadioButton(mSAPCertificateName);
    mJRECertRadio = new BasicJRadioButton(mJRECertificateName);
    mCertButtonGroup.add(mJRECertRadio);
    mCertButtonGroup.add(mUserCertRadio);
    mCertButtonGroup.add(mSAPCertRadio);
    mImportButton = new BasicJButton(mImportName);
    mExportButton = new BasicJButton(mExportName);
    mRemoveButton = new BasicJButton(mRemoveName);
    mDetailButton = new BasicJButton(mDetailName);
    mCertList = new JList<GuiCertificateInfo>();
    // Single selection, because each action button works on the one value returned by
    // getSelectedValue.
    mCertList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
    JPanel radioButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    radioButtonPanel.add(mUserCertRadio);
    radioButtonPanel.add(mSAPCertRadio);
    radioButtonPanel.add(mJRECertRadio);
    this.add(radioButtonPanel, BorderLayout.NORTH);
    
    JPanel buttonBox = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    buttonBox.add(mImportButton);
    buttonBox.add(mExportButton);
    buttonBox.add(mRemoveButton);
    buttonBox.add(mDetailButton);

    this.add(buttonBox, BorderLayout.SOUTH);
    
    JScrollPane listPane = new JScrollPane(mCertList);
    listPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    listPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    this.add(listPane, BorderLayout.CENTER);
  }

  private void initKeystores() {
    // Each call replaces the in-memory store, so any import or removal in mUserKeyStore that was
    // not written by doApply is dropped when this runs again.
    mUserKeyStore = GuiTrustManager.initKeystore(GuiTrustManager.USERKEYSTORE_PATH, GuiTrustManager.KEYSTORE_PWD, false);
    mSAPKeyStore = GuiTrustManager.initKeystore(GuiTrustManager.SAPKEYSTORE_PATH, GuiTrustManager.KEYSTORE_PWD, false);
    mJREKeyStore = GuiTrustManager.initKeystore(null, GuiTrustManager.KEYSTORE_PWD, true);
  }

  /** 
   * Add all internal listeners.
   */
  protected void initInternalListeners() {
    mJRECertRadio.addActionListener(this);
    mSAPCertRadio.addActionListener(this);
    mUserCertRadio.addActionListener(this);
    mRemoveButton.addActionListener(this);
    mDetailButton.addActionListener(this);
    mImportButton.addActionListener(this);
    mExportButton.addActionListener(this);
  }

  /** 
   * Remove all components.
   */
  protected void removeComponents() {
    // Only drops references; nothing is saved here, and a later initInternalListeners or
    // updateComponents would throw NullPointerException until initComponents runs again.
    mCertButtonGroup = null;
    mCertList = null;
    mDetailButton = null;
    mExportButton = null;
    mImportButton = null;
    mJRECertRadio = null;
    mJREKeyStore = null;
    mRemoveButton = null;
    mSAPCertRadio = null;
    mSAPKeyStore = null;
    mUserCertRadio = null;
    mUserKeyStore = null;
  }


  /** 
   * Remove all internal listeners.
   */
  protected void removeInternalListeners() {
    mJRECertRadio.removeActionListener(this);
    mSAPCertRadio.removeActionListener(this);
    mUserCertRadio.removeActionListener(this);
    mRemoveButton.removeActionListener(this);
    mDetailButton.removeActionListener(this);
    mImportButton.removeActionListener(this);
    mExportButton.removeActionListener(this);
  }

  /**
   * Update the view with the certificates of the selected keystore.
   */
  protected void updateComponents() {
    // Stays null if no radio is selected, which leads to an empty list below.
    Vector<Certificate> certs = null;
    if (mUserCertRadio.isSelected()) {
      certs = GuiTrustManager.getKeystoreCerts(mUserKeyStore);
    } else if (mSAPCertRadio.isSelected()) {
      certs = GuiTrustManager.getKeystoreCerts(mSAPKeyStore);
    } else if (mJRECertRadio.isSelected()) {
      certs = GuiTrustManager.getKeystoreCerts(mJREKeyStore);
    }
    
    // remap data to list items
    Vector<GuiCertificateInfo> listData = new Vector<GuiCertificateInfo>();
    if (certs != null && certs.size() > 0) {
      Enumeration<Certificate> e = certs.elements();
      while(e.hasMoreElements()){
        Certificate nextCert = e.nextElement();
        // Entries that are null or not X509Certificate are skipped, so the list can be shorter
        // than the keystore.
        if (nextCert != null && nextCert instanceof X509Certificate) {
          listData.add(new GuiCertificateInfo((X509Certificate)nextCert));
        }
      }
    }
    // Collections.sort requires GuiCertificateInfo to be Comparable; the list shows them in that
    // order.
    Collections.sort(listData);
    mCertList.setListData(listData);
    // Example: an empty user keystore gives flag false, so remove, export and details are disabled
    // while import stays enabled, and nothing is selected.
    boolean flag = listData.size() > 0;
    if (mSAPCertRadio.isSelected() || mJRECertRadio.isSelected()) {
      // import, export and remove operations not supported for JRE and SAP certs
      mRemoveButton.setEnabled(false);
      mExportButton.setEnabled(false);
      mImportButton.setEnabled(false);
      mDetailButton.setEnabled(flag);
    } else {
      mRemoveButton.setEnabled(flag);
      mExportButton.setEnabled(flag);
      mImportButton.setEnabled(true);
      mDetailButton.setEnabled(flag);
    }
    // Selecting the first row makes sure that whenever export, remove or details is enabled,
    // actionPerformed gets a non-null selected value.
    if (flag) {
      mCertList.setSelectedIndex(0);
    }
  }

  /** 
   * Update the component fonts.
   */
  protected void updateFonts() {
    Font genFont = getGeneralFont();
    mUserCertRadio.setFont(genFont);
    mSAPCertRadio.setFont(genFont);
    mJRECertRadio.setFont(genFont);
    mImportButton.setFont(genFont);
    mExportButton.setFont(genFont);
    mRemoveButton.setFont(genFont);
    mDetailButton.setFont(genFont);
    mCertList.setFont(genFont);
  }
  
  /**
   * This view has no default values to prepare.
   */
  protected void prepareViewDefaults() {
  }
  
  public boolean isProvidingDefaults() {
      return false;
  }
  
  /**
   * Commit the view changes.
   * 
   * Stores the user keystore and reloads the keystores.
   */
  protected void doApply() {
    // save certificates from keystore to file
    boolean userKeysSaved = GuiTrustManager.storeKeystore(GuiTrustManager.USERKEYSTORE_PATH,
        GuiTrustManager.KEYSTORE_PWD, mUserKeyStore);
    // The status only reflects the save; the reload and trust manager refresh below run in either
    // case.
    if (userKeysSaved) {
      addStatus(DefaultStatusComponent.APPLY_STATUS);
    } else {
      addStatus(DefaultStatusComponent.ERROR_STATUS);
    }
    // Reloading from disk after a failed save discards the unsaved user changes from memory; the
    // trust manager is then reloaded so it sees the stored state.
    initKeystores();   // reload keystores
    updateComponents();
    
    // reload certs into trust manager
    GuiTrustManager.initTrustManager();    
  }

  /**
   * Handles the keystore radio buttons and the import, export, remove and
   * details buttons.
   */
  public void actionPerformed(ActionEvent e) {
    // Read before dispatch; the radio branches ignore it, while export, remove and details rely on
    // it being set, which updateComponents ensures whenever those buttons are enabled.
    final GuiCertificateInfo selectedCert = mCertList.getSelectedValue();
    Object source = e.getSource();
    if (source == mUserCertRadio) {
      updateComponents();
    } else if (source == mJRECertRadio) {
      updateComponents();
    } else if (source == mSAPCertRadio) {
      updateComponents();
    } else if (source == mImportButton) {
      // Import runs under a subject built for SAPGUIUser, export under SAPGUICore; both pass a
      // null access control context to doAsPrivileged.
      Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Object>() {
        public Object run() {
          // import new certificate
          JFileChooser filechooser = new JFileChooser();

          FileTransferHandler.setupTransferHandler(filechooser);

          filechooser.setFileFilter(new CertFilenameFilter());
          filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
          filechooser.setDialogType(JFileChooser.OPEN_DIALOG);
          filechooser.setMultiSelectionEnabled(false);
          // Blocks until the user approves or cancels; on cancel the block just returns null.
          int result = filechooser.showOpenDialog(CertificateView.this);
          if (result == JFileChooser.APPROVE_OPTION) {
            File file = filechooser.getSelectedFile();
            if (file == null)
              return null;
            // Try-with-resources closes the stream. importCertificate handles its own parse and
            // keystore errors, so these catches only see failures to open or close the file.
            try (InputStream is = new FileInputStream(file)) {
              importCertificate(is);
              // Reported to the view listener after every import attempt, including ones where
              // importCertificate has already shown an error dialog.
              getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
            } catch (FileNotFoundException error) {
              T.raceError("CertListPanel.actionPerformed(): import of certificate failed: " + error.getMessage());
              JOptionPane.showMessageDialog(null, "Certificate could not be imported to the user keystore: " + error.getMessage(), "Import Error", JOptionPane.ERROR_MESSAGE);
            } catch (IOException ev) {
              T.raceError("CertListPanel.actionPerformed():Error closing input stream: " + ev, ev);
            }
          }
          return null;
          }
        }, null);
      // Runs after the privileged block returns, whether the user imported, cancelled or hit an
      // error, so the list always reflects mUserKeyStore.
      updateComponents();
    } else if (source == mExportButton) {      
      Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<Object>() {
        public Object run() {
          // export certificate
          JFileChooser filechooser = new JFileChooser();
          filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
          filechooser.setDialogType(JFileChooser.SAVE_DIALOG);
          filechooser.setMultiSelectionEnabled(false);
          int result = filechooser.showSaveDialog(CertificateView.this);
          if(result == JFileChooser.APPROVE_OPTION) {
            File file = filechooser.getSelectedFile();
            if (file == null)
              return null;
            try {
              // The buffered stream holds the output until close flushes it to the file.
              PrintStream printstream = new PrintStream(new BufferedOutputStream(new FileOutputStream(file)));
              exportCertificate(selectedCert.getCertificate(), printstream);            
              getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
              printstream.close();
            } catch (Exception e) {
              T.raceError("CertListPanel.actionPerformed(): export of certificate " + selectedCert.getCertificate() + " failed: " + e.getClass() + ", message =  " + e.getMessage());
            }  
          }
          return null;
        }      
      }, null);
    } else if (source == mRemoveButton) {
        // Only the user keystore is changed, and only in memory; doApply writes the change to
        // disk. For the other radios the button is disabled.
        if (mUserCertRadio.isSelected()) {
           GuiTrustManager.removeCertificate(mUserKeyStore, selectedCert.getCertificate());
           getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
           updateComponents();
        } 
    } else if (source == mDetailButton) {
      // The dialog receives a one-element array holding only the selected certificate.
      Certificate certs[] = new Certificate[]{selectedCert.getCertificate()};
      if (certs.length > 0) {
        GuiCertificateDialog certificatedialog = new GuiCertificateDialog(certs, false);
        certificatedialog.showDialog(this);
      }
    }
  }
  
  /**
   * Writes the DER encoding as MIME Base64 wrapped at 76 characters with newline separators.
   * Example: a 1000-byte certificate gives 1336 characters, written as 17 full lines plus one line
   * of 44.
   */
  private void exportCertificate(X509Certificate x509certificate, PrintStream printstream) {
    printstream.println("-----BEGIN CERTIFICATE-----");
    String data;
    try {
      Base64.Encoder encoder = Base64.getMimeEncoder(76, "\n".getBytes("utf-8"));
      data = new String(encoder.encodeToString(x509certificate.getEncoded()));
      printstream.println(data);
    } catch(Throwable e) {
      // encoding failures are ignored, the markers are written anyway
    }   
    printstream.println("-----END CERTIFICATE-----") ;
  }
  
  private void importCertificate(InputStream inputstream) {
    try {     
      // generateCertificate reads one certificate from the stream; a non-X.509 result fails the
      // cast and lands in the catch below.
      CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
      X509Certificate cert = (X509Certificate)certFactory.generateCertificate(inputstream);

      // make sure the user keystore exists
      if (mUserKeyStore == null) {
        // When no user keystore could be loaded, an empty one of the default type is created so
        // the certificate can still be added.
        mUserKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        mUserKeyStore.load(null, GuiTrustManager.KEYSTORE_PWD);
      }
      
      // check whether certificate exists
      boolean equalCertExists = false;
      Certificate nextCert = null;
      String nextAlias = null;
      // Certificate.equals compares encoded forms, so the same certificate under any alias counts
      // as already present.
      Enumeration<String> enumeration = mUserKeyStore.aliases();
      while(enumeration.hasMoreElements()) {
        nextAlias = enumeration.nextElement();
        nextCert = mUserKeyStore.getCertificate(nextAlias);
        if (nextCert.equals(cert)) {
          equalCertExists = true;
        }
      }
      // A duplicate is skipped without a message. A new entry's alias is the decimal hash code,
      // e.g. hash -12345 gives alias "-12345".
      if (!equalCertExists) {
        // add certificate to keystore
        mUserKeyStore.setCertificateEntry(Integer.toString(cert.hashCode()), cert);
      }
    } catch (Exception e) {
      T.raceError("CertListPanel.importCertificate(): " + e.getMessage());
      JOptionPane.showMessageDialog(null, "Certificate could not be imported to the user keystore: " + e.getMessage(), "Import Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Directories stay visible so the user can navigate; files are shown only if the name ends with
   * ".csr", checked case-sensitively.
   */
  private class CertFilenameFilter extends FileFilter
  {
    public boolean accept(File dir)
    {
      return dir.isDirectory() || dir.getName().endsWith(".csr");
    }

    /**
     * Text shown in the file chooser's filter selection.
     */
    public String getDescription() {
      return "Certificate Files (*.csr)";
    }
  }

}
