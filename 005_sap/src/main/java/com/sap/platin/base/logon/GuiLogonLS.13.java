package com.sap.platin.base.logon;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeServiceAbapMobile;
import com.sap.platin.base.logon.landscape.LandscapeServiceMSI;
import com.sap.platin.base.logon.landscape.LandscapeServiceSAPGUI;
import com.sap.platin.base.logon.landscape.LandscapeServiceWda;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceNode;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GuiLogonLS implements GuiLogonI
{
   private SelectionManager mSelectionManager;
   
   private MergeLandscape mLand;
   
   /**
    * Shared by all renderers. Rendering derives from mBoldFont and mBoldItallicFont without null
    * checks, so they must be set before the first tile is drawn.
    */
   private static Font mBoldFont;
   private static Font mBoldItallicFont;
   private static Icon kLinkIcon;
   private static Icon kSNCIcon;
   private static Icon kSNCnoSSOIcon;
   private static Icon kSNCAppIcon;
   private static Icon kSNCAppnoSSOIcon;
   
   private static Icon kMemoIcon;
   
   /**
    * With this false, link tiles use the bold font and are marked only by kLinkIcon.
    */
   private static boolean kUseItalic = false;
   
   class SystemTreeListCellEditor extends DefaultTreeCellEditor
   {
      LandscapeWorkspaceTreeNode mEditedSLE = null;

      public SystemTreeListCellEditor(JTree tree, DefaultTreeCellRenderer renderer)
      {
         super(tree, renderer);
      }

      /* (non-Javadoc)
       * @see javax.swing.tree.DefaultTreeCellEditor#getTreeCellEditorComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int)
       */
      @Override
      public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row)
      {
         // The cast throws unless the value is a LandscapeWorkspaceTreeNode. Any node that is not
         // a LandscapeItem must be a LandscapeWorkspaceNode.
         mEditedSLE = (LandscapeWorkspaceTreeNode)value;
         String text = null;
         if(mEditedSLE instanceof LandscapeItem) 
            text = ((LandscapeItem)mEditedSLE).getName(mLand);
         else
            text = ((LandscapeWorkspaceNode) mEditedSLE).getName();
         leaf = mEditedSLE.isLeaf();
         // Hands the editor the displayed name instead of the node, so editing starts from that
         // text. leaf is taken from the node, not from the caller's argument.
         return super.getTreeCellEditorComponent(tree, text, isSelected, expanded, leaf, row);
      }

      /**
       * @return The edited tree node
       */
      protected LandscapeWorkspaceTreeNode getEditedSLE()
      {
         // Still returns the last node passed to getTreeCellEditorComponent after editing ends.
         return mEditedSLE;
      }
   }
   
   private static class TileBorder extends LineBorder  {
      
      private boolean mPaintLine;

      public TileBorder(Color color, boolean paintLine) {
         super(color, 1);
         mPaintLine = paintLine;
      }

      
      @Override
      public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
         // Draws only a line of thickness 1 along the bottom edge, e.g. height 40 fills row 39.
         // The LineBorder insets of 1 on every side stay even when no line is painted, so tiles
         // keep the same size in either mode.
         if (mPaintLine && thickness > 0 && (g instanceof Graphics2D)) {
           Graphics2D g2d = (Graphics2D) g;
           Color oldColor = g2d.getColor();
           g2d.setColor(lineColor);
           g2d.fillRect(x, y + height - thickness, width, thickness);
           g2d.setColor(oldColor);
         }
      }
      
   }
   
   
   /**
    * A single panel stamps every list row: the user labels sit in the upper panel and the
    * technical labels in the lower one.
    */
   public class TileRenderer<E> extends JPanel implements ListCellRenderer<E>, TileRendererI
   {
      /**
       * Label that hides itself when it has neither text nor icon. mChanged records whether it was
       * written since the last resetUnchanged.
       */
      public class AutoHideLabel extends JLabel {
         
         boolean mChanged;

         @Override
         public void setIcon(Icon icon) {
            mChanged = true;
            super.setIcon(icon);
            checkVisibility();
         }
         /* (non-Javadoc)
          * @see javax.swing.JLabel#setText(java.lang.String)
          */
         @Override
         public void setText(String text) {
            mChanged = true;
            super.setText(text);
            checkVisibility();
         }
         /**
          * Calls the super setters so checkVisibility runs once, after text and icon are both in
          * place, rather than after each half.
          */
         public void setTextIcon(String text, Icon icon) {
            mChanged = true;
            super.setText(text);
            super.setIcon(icon);
            checkVisibility();
         }
         private void checkVisibility() {
            // An empty string counts as no text. A hidden label is skipped by FlowLayout, so it
            // leaves no TEXT_SEPARATOR gap.
            boolean visible = (getText() != null && getText().length() > 0) ||
                              (getIcon() != null);
            setVisible(visible);
         }
         /**
          * Hides a label that had no setText, setIcon or setTextIcon since the last call, then
          * clears the flag. It only ever hides; showing is left to checkVisibility. Because one
          * renderer stamps every row, this keeps a value from an earlier row from showing on the
          * current one.
          */
         private void resetUnchanged() {
            if (!mChanged && isVisible()) {
               setVisible(false);
            }
            mChanged = false;
         }
      }
      
      /** Separators for the text in text flow layout */
      private static final int TEXT_SEPARATOR = 10;
      

      private JPanel mTechPanel;

      private Color mBackground0;
      private Color mBackground1;
      private Color mSelectionBackground;
      private Color mLeadSelectionBackground;
      private Color mForegroundTech0;
      private Color mForegroundTech1;
      private Color mSelectionForegroundTech;
      private Color mForeground0;
      private Color mForeground1;
      private Color mSelectionForeground;
      private Border mNoFocusBorder;
      
      private AutoHideLabel mSystemName;
      
      private AutoHideLabel mLinkError;
      
      private AutoHideLabel mSystemDescription;
      
      private AutoHideLabel mDescription;
      
      private AutoHideLabel mMemoIcon;
      private AutoHideLabel mLanguage;
      private AutoHideLabel mConnectionData;
      private AutoHideLabel mR3UserInfo;
      private AutoHideLabel mR3SNCIcon;
      private AutoHideLabel mR3Transaction;
      
      private AutoHideLabel mHostName;
      private AutoHideLabel mDocError;
      private AutoHideLabel mR3Router;
      
      private boolean mIsHighContrast;

      
      private TileRenderer()
      {
         setLayout(new BorderLayout());
         setOpaque(true);
         setFocusable(true);
         // The tech row has no vertical gap; the user row has 5 pixels.
         mTechPanel  = new JPanel(new FlowLayout(FlowLayout.LEADING, TEXT_SEPARATOR, 0));
         JPanel userPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, TEXT_SEPARATOR, 5));
         mTechPanel.setOpaque(false);
         userPanel.setOpaque(false);
         mTechPanel.setName("TechPanel");
         userPanel.setName("UserPanel");
         // Use FlowLayout
         add(userPanel, BorderLayout.CENTER);
         add(mTechPanel, BorderLayout.SOUTH);
         setupLabels(userPanel, mTechPanel);
         
         // Color(int) ignores the alpha bits of getRGB, so these copies are fully opaque. A
         // missing UIManager key gives null here and throws.
         mBackground0            = new Color(UIManager.getColor("Table.alternate1Background").getRGB());
         mBackground1            = new Color(UIManager.getColor("Table.alternate2Background").getRGB());
         mSelectionForeground    = new Color(UIManager.getColor("Table.selectionForeground").getRGB());
         mLeadSelectionBackground= new Color(UIManager.getColor("Table.leadSelectionBackground").getRGB());
         mSelectionBackground    = new Color(UIManager.getColor("Table.selectionBackground").getRGB());
         mForeground0            = new Color(UIManager.getColor("Table.foreground").getRGB());
         mForeground1            = new Color(UIManager.getColor("Table.alternate2Foreground").getRGB());
         mForegroundTech0        = new Color(UIManager.getColor("Table.tech1Foreground").getRGB());
         mForegroundTech1        = new Color(UIManager.getColor("Table.tech2Foreground").getRGB());
         mSelectionForegroundTech= new Color(UIManager.getColor("Table.techSelectedForeground").getRGB());
         // Only a look and feel named exactly "High Contrast" counts. In that mode every row uses
         // the 0 colors and the bottom separator line is drawn.
         mIsHighContrast         = "High Contrast".equals(UIManager.getLookAndFeel().getName());
         // The separator is painted in the alternate row background.
         mNoFocusBorder          = new TileBorder(mBackground1, mIsHighContrast);
         initTileUIData();  // to guarantee correct init of static fields.
      }


      /**
       * @param userPanel
       * @param techPanel
       */
      private void setupLabels(JPanel userPanel,
            JPanel techPanel) {
         // fixed, bold
         mSystemName = addNewAutoHideLabel(userPanel);
         
         mLinkError = addNewAutoHideLabel(userPanel);
         mLinkError.setForeground(Color.red);
         
         // fixed, normal
         mSystemDescription = addNewAutoHideLabel(userPanel);
         
         mDescription       = addNewAutoHideLabel(userPanel);

         
         // techPanel
         mDocError = addNewAutoHideLabel(techPanel);
         mDocError.setForeground(Color.red);
         mHostName = addNewAutoHideLabel(techPanel);
         mR3Router = addNewAutoHideLabel(techPanel);
         mMemoIcon = addNewAutoHideLabel(techPanel);
         mLanguage = addNewAutoHideLabel(techPanel);
         mConnectionData = addNewAutoHideLabel(techPanel);
         mR3UserInfo = addNewAutoHideLabel(techPanel);
         mR3SNCIcon = addNewAutoHideLabel(techPanel);
         mR3Transaction = addNewAutoHideLabel(techPanel);
      }

      /* (non-Javadoc)
       * @see java.awt.Component#setFont(java.awt.Font)
       */
      @Override
      public void setFont(Font font) {
         super.setFont(font);
         updateFonts();
      }
      
      void updateFonts() {
         // setFont can run before setupLabels has created the labels, for example while the JPanel
         // superclass is constructed, and again after cleanUp, so the labels may be null here.
         if (mSystemName == null)
            return;
         final float fontSize = UIManager.getFont("genFont").getSize();
         // deriveFont(float) changes only the size, so each label keeps its style, such as the
         // bold name.
         mSystemName.setFont(mSystemName.getFont().deriveFont(fontSize));
         mLinkError.setFont(mLinkError.getFont().deriveFont(fontSize));
         mSystemDescription.setFont(mSystemDescription.getFont().deriveFont(fontSize));
         mDescription.setFont(mDescription.getFont().deriveFont(fontSize));
         mMemoIcon.setFont(mMemoIcon.getFont().deriveFont(fontSize));
         mLanguage.setFont(mLanguage.getFont().deriveFont(fontSize));
         mConnectionData.setFont(mConnectionData.getFont().deriveFont(fontSize));
         mR3UserInfo.setFont(mR3UserInfo.getFont().deriveFont(fontSize));
         mR3SNCIcon.setFont(mR3SNCIcon.getFont().deriveFont(fontSize));
         mR3Transaction.setFont(mR3Transaction.getFont().deriveFont(fontSize));
         mHostName.setFont(mHostName.getFont().deriveFont(fontSize));
         mDocError.setFont(mDocError.getFont().deriveFont(fontSize));
         mR3Router.setFont(mR3Router.getFont().deriveFont(fontSize));
      }

      /**
       * After this, rendering takes the marker path and updateFonts returns early.
       */
      void cleanUp() {
         this.mSystemName = null;
         this.mLinkError = null;
         this.mSystemDescription = null;
         this.mDescription = null;
         this.mDocError = null;
         this.mHostName = null;
         this.mR3Router = null;
         this.mMemoIcon = null;
         this.mLanguage = null;
         this.mConnectionData = null;
         this.mR3UserInfo = null;
         this.mR3SNCIcon = null;
         this.mR3Transaction = null;
         
      }
      

      /**
       * @param techPanelFG foreground of the technical labels
       * @param userPanelFG foreground of the user labels
       */
      private void setTileLabelColors(Color techPanelFG, Color userPanelFG) {
         // The error labels keep their red, and the icon labels are left unchanged.
         mSystemName.setForeground(userPanelFG);
         mSystemDescription.setForeground(userPanelFG);
         mDescription.setForeground(userPanelFG);
         mHostName.setForeground(techPanelFG);
         mLanguage.setForeground(techPanelFG);
         mConnectionData.setForeground(techPanelFG);
         mR3UserInfo.setForeground(techPanelFG);
         mR3Transaction.setForeground(techPanelFG);
         mR3Router.setForeground(techPanelFG);
      }
      
      /**
       * Used for both panels. The order of the calls sets the left-to-right order in the flow.
       */
      private AutoHideLabel addNewAutoHideLabel(JPanel techPanel) {
         AutoHideLabel lab = new AutoHideLabel();
         techPanel.add(lab);
         lab.setFont(lab.getFont().deriveFont((float)UIManager.getFont("genFont").getSize()));
         return lab;
      }
      
      
      @Override
      public Component getListCellRendererComponent(JList<? extends E> list, E value,
            int index, boolean isSelected, boolean cellHasFocus) 
      {
         final Landscape land = getLandscape();
         // A non-LandscapeItem value, a missing landscape, or labels already released by cleanUp
         // skip all of the state below. The other labels keep whatever the previous row left in
         // them.
         if (land != null && value instanceof LandscapeItem && mSystemName != null ) {
            
            Border border = null;
            // A focused, selected cell falls back to the plain focus border when the look and feel
            // defines no selected variant. An unfocused cell always gets the tile border.
            if (cellHasFocus) {
                if (isSelected) {
                    border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
                }
                if (border == null) {
                    border = UIManager.getBorder("List.focusCellHighlightBorder");
                }
            } else {
                border = mNoFocusBorder;
            }
            setBorder(border);

            LandscapeItem item = (LandscapeItem) value;
            Icon icon = null;
            int fontSize = UIManager.getFont("genFont").getSize();
            if (mSelectionManager.isLink(item)) {
               if (kUseItalic) {                     
                  mSystemName.setFont(mBoldItallicFont.deriveFont((float)fontSize));
               } else {
                  mSystemName.setFont(mBoldFont.deriveFont((float)fontSize));
               }
               icon = kLinkIcon;
            } else {
               mSystemName.setFont(mBoldFont.deriveFont((float)fontSize));
            }
            
            // Passing a null icon clears a link icon left over from an earlier row.
            mSystemName.setTextIcon(item.getName(land), icon);
            mDescription.setText(item.getDescription(land));
            LandscapeService.ServiceType serviceType = item.getTargetServiceType(land);
            BasicConnectionDocument conDoc = null;
            // Only WDA and SAPGUI targets get a connection document. If creating it fails, the
            // error is logged and the tile is still drawn without host data.
            if (serviceType == LandscapeService.ServiceType.WDA ||
                  serviceType == LandscapeService.ServiceType.SAPGUI ) {
               try {
                  conDoc = BasicConnectionDocument.createConnectionDocument(land, item);
               } catch (Exception exep) {
                  T.raceError("GuiLogonLS.TileRenderer() ", exep);
               }
               if (conDoc != null) {
                  String conData = conDoc.getHostSpec();                  
                  mConnectionData.setText(conData);
               } else {
                  if(T.race("GLF")) 
                     T.race("GLF", "GuiLogonLS.TileRenderer Could not create ConnectionDocument " + item);
               }
            }

            LandscapeService service = item.createServiceClone(land);
            // Without a service, only the error label is filled in this pass.
            if (service == null) {
               T.raceError("No Service found for item <" + item + ">");
               mDocError.setText("No Service!");
               mDocError.setFont(mBoldFont.deriveFont((float)fontSize));
            } else {           
               String lang = null;
               String user = null;
               boolean sncAppSrv = false;
               boolean sncOn = false;
               boolean sncNoSso = false;

               String name = null;

               boolean isWDPApp = Version.CURRENT.isOfType(2);
               
               if (serviceType == LandscapeService.ServiceType.SAPGUI) {
                  LandscapeServiceSAPGUI serviceSG = (LandscapeServiceSAPGUI) service;
                  // When Version.CURRENT.isOfType(2) holds, this branch sets no labels and name
                  // stays null.
                  if (!isWDPApp) {             
                     name = item.getName(land);
                     String msgServerDesc = "";
                     if (conDoc != null) {
                        String systemName = conDoc.getSystemNameTag();  
                        if (systemName == null || systemName.length() == 0 ){
                           systemName = conDoc.getSystemName();
                        }
                        // The document's system name replaces the item name from above, so the
                        // item name is kept only when there is no document.
                        name = systemName;
                  
                        boolean err = false;
                        
                        LandscapeRouter router = null;
                        // Router precedence: the service's router id first, then the message
                        // server's router only when the service has no id, then the landscape
                        // default. An id that is set but not found falls straight to the default.
                        if (serviceSG.getRouterId() != null)
                           router = (LandscapeRouter) land.getRouters().get(serviceSG.getRouterId());
                        LandscapeMessageServer ms = serviceSG.getMsgServer(land);
                        if (ms != null) {
                           msgServerDesc = ms.getDescription();
                           // Host and port are checked only in mode 0; other modes are not
                           // validated here.
                           if (serviceSG.getMode() == 0) {
                              err = isEmptyStr(ms.getMsgServerHost());
                              if (!err)
                                 err = isEmptyStr(ms.getMsgServerPort());
                           }
                           if (serviceSG.getRouterId() == null && ms.getRouterID() != null)
                              router = (LandscapeRouter) land.getRouters().get(ms.getRouterID());

                        } else  if (conDoc.getHostSpec().length() == 0) {
                           if(serviceSG.getMode() == 2)
                              mConnectionData.setText(serviceSG.getGuiParam());
                           err = true;        
                        }
      
                        if (router == null) 
                           router = land.getDefaultRouter();
                        if (router != null)
                           mR3Router.setText(Language.getLanguageString("gcd2_jLabel3", "Router:")+ " " + router.getName());
                        if (err) {
                           String errStr = Language.getLanguageString("glf_errMsg", "Error: No valid message server!");
                           mDocError.setText(errStr);
                           mDocError.setFont(mBoldFont.deriveFont((float)fontSize));
                        }
                        Map<String, String> descMap = conDoc.getDescriptionMap();
                        // Boolean.valueOf of a missing key is false, so absent flags mean SNC off
                        // and SSO allowed.
                        sncOn    = Boolean.valueOf(descMap.get("isSNCOn")).booleanValue();
                        sncNoSso = Boolean.valueOf(descMap.get("sncnosso")).booleanValue();
                        user = descMap.get("user");
                        String trans = descMap.get("transaction");
                        if (!isEmptyStr(trans))
                           mR3Transaction.setText(trans); 
                        // Mode 1 selects the application-server variants of the SNC icons.
                        sncAppSrv = serviceSG.getMode() == 1;
                     }
                     // Without a message server this is the empty string, which hides the label.
                     mSystemDescription.setText(msgServerDesc);
                  }
                  
               } else if (serviceType == LandscapeService.ServiceType.WDA) {
                  LandscapeServiceWda serviceWDA = (LandscapeServiceWda) service;
                  if (conDoc != null) {
                     String urlStr = conDoc.getHostSpec();
                     if (!isEmptyStr(urlStr)) {
                        try {
                           URI uri = new URI(urlStr);
                           // A malformed URL, or one with no host, leaves name null, which becomes
                           // "" below.
                           name = uri.getHost();
                        } catch (URISyntaxException e)
                        {
                           // ignore
                        }
                     }
                  }
                  user = serviceWDA.getUser();
                  lang = serviceWDA.getLanguage();
               } else {
                  if (service instanceof LandscapeServiceMSI)
                  {
                     LandscapeServiceMSI lssg = (LandscapeServiceMSI) service;
                     
                     LandscapeMessageServer ms = lssg.getMsgServer(land);
                     if (ms != null) {
                        String msgServerDesc = ms.getDescription();
                        if (!isEmptyStr(msgServerDesc))
                           mSystemDescription.setText(msgServerDesc);
                     }
                  }
                  
                  String conData = null;
                  if (serviceType == LandscapeService.ServiceType.ABAPMOBILE){
                     conData = LandscapeUtil.conData(land, item, true);
                     LandscapeServiceAbapMobile serviceAM = (LandscapeServiceAbapMobile) service;
                     lang = serviceAM.getLanguage();
                     String serv = serviceAM.getServer();
                     // Any server string starting with "https" counts as SNC on for the icon.
                     sncOn = serv != null && serv.startsWith("https");
                  } else {
                     conData = service.getConData(land);
                  }
                  if (conData != null)
                     mConnectionData.setText(conData);
               }
               // A document exists only for WDA and SAPGUI. For WDA its language replaces the
               // service language, even when the document's language is null.
               if (conDoc != null)
                  lang = conDoc.getLanguage();
               if (!isEmptyStr(lang))
                  mLanguage.setText(lang);
               if (sncOn) {
                  if (sncAppSrv) {
                     if (sncNoSso) {
                        mR3SNCIcon.setIcon(kSNCAppnoSSOIcon);
                     } else {
                        mR3SNCIcon.setIcon(kSNCAppIcon);
                     }
                  } else {
                     if (sncNoSso) {
                        mR3SNCIcon.setIcon(kSNCnoSSOIcon);
                     } else {
                        mR3SNCIcon.setIcon(kSNCIcon);
                     }
                  }
               }
               if (!isEmptyStr(user))
                  mR3UserInfo.setText(user);
               if (name == null)
                  name = "";
               String hostName = name;
               // Every type except SAPGUI gets its type appended, e.g. "host1" becomes "host1
               // (WDA)".
               if (!serviceType.equals(LandscapeService.ServiceType.SAPGUI)) {
                  hostName += " (" + serviceType + ")";
               }
               mHostName.setTextIcon(hostName, getLeafIcon(item, service));
               if (item.getMemo(land) != null)
                  mMemoIcon.setIcon(kMemoIcon);
               
               // hostName is empty only for SAPGUI with no name. The item id is then shown so the
               // tile is not blank.
               if ((name.length() == 0) && (hostName.length() ==0) && (mSystemName.getText().length() == 0) && mConnectionData.getText().length() == 0)
               {
                  mSystemName.setText("[" + item.getID() + "]");
               }
                              
               if (isSelected) {
                  setTileLabelColors(mSelectionForegroundTech, mSelectionForeground);
               } else {
                  // Outside high contrast, even rows use the 0 colors and odd rows the 1 colors.
                  // Hidden items draw their user labels in the technical color.
                  if (mIsHighContrast ||  (index % 2 == 0)){
                     Color panelCol = mForeground0;
                     if (item.isHidden())
                        panelCol = mForegroundTech0;
                     setTileLabelColors(mForegroundTech0, panelCol);
                  } else {
                     Color panelCol = mForeground1;
                     if (item.isHidden())
                        panelCol = mForegroundTech1;
                     setTileLabelColors(mForegroundTech1, panelCol);
                  }
                  
               } 
            }
            // resetUnchanged here is not the AutoHideLabel method of that name, which is private
            // to that class.
            resetUnchanged();

            // Every branch below replaces this value.
            Color col = Color.magenta;
            if (isSelected) {
               if (mIsHighContrast) {
                  col = mSelectionBackground;
               } else {
                  col = mLeadSelectionBackground;
               }
            } else if (mIsHighContrast ||  (index % 2 == 0)){
               col = mBackground0;
            } else {
               col = mBackground1;
            }
            setBackground(col); 
            // The same component is returned for every row, which is why each label must be
            // rewritten or hidden on every call.
            return this;
         } else {

            // The marker text is the only label changed on this path.
            if (mSystemName != null)
               mSystemName.setText("xx");
            
         }
      
         return this;
      }
      
      /**
       * Whitespace-only strings count as non-empty.
       */
      private boolean isEmptyStr(String str) {
         return (str == null || str.length() == 0);
      }
   
   }

}
