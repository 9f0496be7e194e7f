package com.sap.platin.base.plaf;

import com.sap.plaf.common.FontIconI;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.PropertyChangeSupportI;
import com.sap.plaf.common.SAPGUIPolicyI;
import com.sap.plaf.common.ThemeType;
import com.sap.plaf.common.basic.BasicBundleFileChooserUI;
import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.plaf.frog.DesignBorders;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.LookupOp;
import java.awt.image.LookupTable;
import java.awt.image.ShortLookupTable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;

import javax.security.auth.Subject;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * The 'DesignLookAndFeel'
 */
public class DesignLookAndFeel
    extends SynthLookAndFeel
    implements PropertyChangeListener, PropertyChangeSupportI
{
    public final static String __PerforceId= "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/plaf/DesignLookAndFeel.java#23 $";

    private PropertyChangeSupport changeSupport;

    final static public String CURRENTDESIGN = Version.CURRENT.getCompressedName() + "_lookAndFeel-1";

    public DesignLookAndFeel() {
        super();
    }

    /**
     * Does nothing.
     */
    public void printVersion(String theme) {
    }

    /**
     * Returns the name of the current design, "Signature Design" if none is set.
     * @return the name of this design
     */
    public String getName() {
        String retVal = "Signature Design";
        // While getDefaults runs, this name changes as lookAndFeel is overwritten, first to "Blue
        // Crystal" and then to the resolved design.
        String currentDesignName = UIManager.getString("lookAndFeel");
        if (currentDesignName != null) {
            retVal = currentDesignName;
        }
        return retVal;
    }

    /**
     * returns 'SAP_LF'
     * @return the identifier of this frog look and feel
     */
    public String getID() {
        return "SAP_LF";
    }

    /**
     * 
     * @return String
     */
    public String getDescription() {
        return "SAP design for the SAPGui for Java clients";
    }

    /**
     * @return True if the look and feel supports window decorations
     */
    public boolean getSupportsWindowDecorations() {
        // Both conditions must hold: the current theme must be synth, and decoration must be
        // enabled in the configuration.
        if(ThemeType.isSynth(UIManager.get("lookAndFeel")) && GuiConfiguration.getBooleanValue("novaWindowDecoration")) {
            return true;
        }
        return false;
    }

    public Icon getDisabledIcon(JComponent component, Icon icon) {
        
        // For the "Signature Design" theme let the synth look and feel handle this
        // Otherwise, create and return our own disabled icon
        String laf = LookAndFeelUtil.getCurrentLAF();
        // Only the literal name "Signature Design" is handed to the synth implementation. Every
        // other theme name goes to the brightening path below.
        if("Signature Design".equals(laf)){
            return super.getDisabledIcon(component, icon);
        }
        // Create a brightened copy of the icon
        else{
            if (icon instanceof ImageIcon && ((ImageIcon) icon).getImage()!=null){ 
                
                 Image i = ((ImageIcon) icon).getImage();
                 
                 // The image is drawn into a known 4-byte ABGR buffer so that the lookup op always
                 // sees four 8-bit bands. getWidth(null) returns -1 for an image that has not been
                 // loaded yet, and the BufferedImage constructor rejects that.
                 BufferedImage bi = new BufferedImage(i.getWidth(null),
                         i.getHeight(null), java.awt.image.BufferedImage.TYPE_4BYTE_ABGR);
                 Graphics2D g = bi.createGraphics();
                 g.drawImage(i, 0, 0, null);
                 // The tables have 256 entries, one for each possible 8-bit channel value. Each
                 // entry maps an input level to its output level.
                 short brighten[] = new short[256];
                 short green[] = new short[256];
                 short alpha[] = new short[256];
                 for(int j=0; j<brighten.length;j++){
                     // Colour channels are squeezed into the upper half of the range. Red and blue
                     // map to 115 + j/2 and green to 111 + j/2, so an input of 0 gives 115 (111
                     // for green) and 255 gives 242 (238 for green). Green stays slightly darker,
                     // which gives the disabled icon its tint.
                     green[j] = (short) (111+(j/2));
                     // Alpha maps to itself, so transparent pixels stay transparent and the icon
                     // keeps its shape.
                     alpha[j] = (short) j;
                     brighten[j] = (short) (115+(j/2));
                 }
                 // The band order has to follow the band order of the source raster for
                 // TYPE_4BYTE_ABGR. That is why the alpha table is last and the two outer colour
                 // bands share the brighten table.
                 short brightLow[][] = { brighten, green, brighten, alpha };
                 // An offset of 0 means a sample value is used directly as the index into the
                 // table.
                 LookupTable table = new ShortLookupTable(0,brightLow);
                 LookupOp brightenOp = new LookupOp(table,null);
                 // Source and destination are the same image, so the lookup is done in place. No
                 // second buffer is allocated.
                 brightenOp.filter(bi, bi);
                 return new ImageIcon(bi);
            }
            // Font icons are returned unchanged
            else if (icon instanceof FontIconI ){
                return icon;
            }
            else {
                // Icons that are neither ImageIcon nor FontIconI get no disabled version when a
                // non-Signature theme is active.
                return null;
            }
        }
    }

    protected void initClassDefaults(UIDefaults table) {
        String basicPackageName = "com.sap.platin.base.plaf.frog.";
        Object[] uiDefaults =
            {
                    "AWTGroupBoxUI", basicPackageName+"FrogAWTGroupBoxUI",
                    "BaseSeparatorUI", basicPackageName+"BaseSeparatorUI",
                    "BaseGroupBoxUI", basicPackageName+"BaseGroupBoxUI",
                    "BaseComboBoxUI", basicPackageName+"BaseComboBoxUI",
                    "FrogAppFileChooserUI",basicPackageName+"FrogAppFileChooserUI",
                    "KeyStrokeTableUI", basicPackageName+"KeyStrokeTableUI"  
                };
        table.putDefaults(uiDefaults);
    }

    /**
     * Initializes the component defaults for this look and feel.
     * @param table the UIDefaults table
     */
    protected void initComponentDefaults(UIDefaults table) {

        Object awtGroupBoxBorder = new DesignBorders.AWTGroupBoxBorder();
        Object baseGroupBoxBorder = new DesignBorders.BaseGroupBoxBorder();
        // use the application icon from SAPGUI
        String imgName = "icons/Application.png";
        // The icon is resolved relative to the package of BasicBundleFileChooserUI, not of this
        // class.
        URL url = BasicBundleFileChooserUI.class.getResource(imgName);
        Image img = Toolkit.getDefaultToolkit().getImage(url);
        ImageIcon imgicon = new ImageIcon(img);
        SAPGUIPolicy policy = (SAPGUIPolicy)SAPGUIPolicy.getInstance();
        // The policy and the user subject are published as defaults under the policy key names, so
        // components can fetch them from the defaults table.
        Subject sapguiuser = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);

        Object[] uiDefaults =
            {
                /* Swing */
                "ComboBoxExtraHeight", new Integer(8),
                "LabelTextIconGap", new Integer(4),
                "FrogAWTGroupBox.border", awtGroupBoxBorder,
                "BaseGroupBox.border", baseGroupBoxBorder,
                "FileChooser.applicationIcon", imgicon,
                SAPGUIPolicyI.PolicyKeys.SAPGUIPolicy.name(), policy,
                SAPGUIPolicyI.PolicyKeys.SAPGUIUserSubject.name(), sapguiuser,                
            };
        table.putDefaults(uiDefaults);
        // Setup mac icons
        LookAndFeelUtil.setMacUIDefaults(table);

    }

    /**
     * Returns the frog component ui classes in the order
     * button, scroll bar, radio button
     */
    public static String[] getFrogClasses() {
        String[] frogClasses = new String[3];
        // The values are whatever UI class names are registered when this is called. Each entry is
        // null if the key is unset.
        frogClasses[0] = (String) UIManager.get("ButtonUI");
        frogClasses[1] = (String) UIManager.get("ScrollBarUI");
        frogClasses[2] = (String) UIManager.get("RadioButtonUI");
        return frogClasses;
    }

    /**
     * Loads the defaults table.
     * It takes the defaults of the frog look and feel, lets the available
     * configurators add their defaults and then initializes the class and
     * component defaults of this look and feel.
     * @see #initClassDefaults(UIDefaults)
     * @return the defaults table
     */
    public UIDefaults getDefaults() {
      
        if (T.race("LAF"))
            T.race("LAF", "  begin DesignLookAndFeel.getDefaults()");
        int version = Version.CURRENT.getProductType();
        UIDefaults table = null;
        // "Blue Crystal" is stored as a provisional theme before the real design is resolved. The
        // DEPRECATEDLOOKS branch below only overwrites it when the stored design is a known type.
        UIManager.put("lookAndFeel", "Blue Crystal");
        // getCurrentDesign is static and reads the design name stored in the configuration. If
        // nothing is stored and the DEPRECATEDLOOKS branch is taken, obj.equals throws a
        // NullPointerException.
        Object obj = this.getCurrentDesign();
        if(T.race("DEPRECATEDLOOKS")) {
            for(int i = 0; i < ThemeType.mSAPALLDesignTypes.length; i++) {
                if(obj.equals(ThemeType.mSAPALLDesignTypes[i])) {
                    UIManager.put("lookAndFeel", obj);
                }
            }
        } else {
            obj = getDesignForVersion((String)obj);
        }
        
        // This overwrites whatever the loop above put in place, including the provisional value.
        // In the DEPRECATEDLOOKS branch an unknown design therefore ends up stored unchanged, not
        // as "Blue Crystal".
        UIManager.put("lookAndFeel", obj);
        // High Contrast always turns off the nova window decoration. This happens before any later
        // read of novaWindowDecoration in this method and in initGenDefaults.
        if("High Contrast".equals(obj)){
            GuiConfiguration.put("novaWindowDecoration", Boolean.FALSE);
        }
        if (T.race("LAF"))
            T.race("LAF", "    getDefaults() com.sap.plaf.common.LookAndFeelUtil");
        try {
            // The class is looked up by name, so a missing class is silently skipped. Other
            // reflection failures are only printed.
            Class wdpLookAndFeel = Class.forName("com.sap.plaf.common.LookAndFeelUtil");
            Method theMethod = wdpLookAndFeel.getMethod("setLFSTandAlone", new Class[]{Boolean.class});
            theMethod.invoke(null,new Object[]{Boolean.FALSE});
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
        }
        if (T.race("LAF"))
            T.race("LAF", "    getDefaults() com.sap.plaf.frog.FrogLookAndFeel");
        try {
            Class lookAndFeel = Class.forName("com.sap.plaf.frog.FrogLookAndFeel");
            Constructor frogConstructor = lookAndFeel.getConstructor(new Class[] { Boolean.class });
            Object frogInstance = frogConstructor.newInstance(new Object[] { Boolean.FALSE });
            FrogLookAndFeel frogLaf = (FrogLookAndFeel)frogInstance;
            // The frog defaults form the base table. Every configurator called later adds to or
            // overrides this table.
            table = frogLaf.getDefaults();
            
        } catch (Exception e) {
            System.err.println("Error: DesignLookAndFeel.getDefaults: Could not initialize FrogLookAndFeel");
            Thread.dumpStack();
        }
        // If the frog look and feel could not be created, the shared UIManager defaults are used
        // instead. Later putDefaults calls then write straight into the live defaults.
        if (table == null) {
            table = UIManager.getDefaults();
        }
        if (T.race("LAF"))
            T.race("LAF", "    getDefaults() com.sap.platin.r3.plaf.basic.BasicSAPConfigurator");
        try {
            Class r3LookAndFeel = Class.forName("com.sap.platin.r3.plaf.basic.BasicSAPConfigurator");
            Method theMethod = r3LookAndFeel.getMethod("initDefaults", new Class[]{UIDefaults.class});
            theMethod.invoke(null,new Object[]{table});
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            // A missing configurator class is reported only for product type 1. For other products
            // its absence is expected.
            if (version == 1) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
        }

        if(T.race("CORBUICON")){
            UIManager.put("CORBUICON",Boolean.TRUE);
        }
       
        
        // This needs "lookAndFeel" to be set. That always holds here, because it was put above.
        // Every theme except Blue Crystal, Corbu and High Contrast uses the first bitmap set,
        // unless corbuIconsOn is configured.
        if(!UIManager.get("lookAndFeel").equals("Blue Crystal")
                && !UIManager.get("lookAndFeel").equals("Corbu")
            && !UIManager.get("lookAndFeel").equals("High Contrast")
            && !GuiConfiguration.getBooleanValue("corbuIconsOn")){
            UIManager.put("bitmapDirectories", new String[] { "com/sap/platin/r3/bitmaps/", "com/sap/platin/base/bitmaps/","com/sap/platin/wdp/bitmaps/" });
        }else{
            UIManager.put("bitmapDirectories", new String[] { "com/sap/platin/r3/bitmaps2/", "com/sap/platin/base/bitmaps/","com/sap/platin/wdp/bitmaps/" });
            UIManager.put("corbuIconsOn",Boolean.TRUE);
        }
        
        // This must run after bitmapDirectories is set, because the icon map is built from the
        // directories chosen above.
        GuiBitmapMgr.installIconMap();
       
        if (T.race("LAF"))
            T.race("LAF", "    getDefaults() com.sap.platin.r3.plaf.frog.FrogSAPConfigurator");
        try {
            Class r3LookAndFeel = Class.forName("com.sap.platin.r3.plaf.frog.FrogSAPConfigurator");
            Method theMethod = r3LookAndFeel.getMethod("initDefaults", new Class[]{UIDefaults.class});
            theMethod.invoke(null,new Object[]{table});
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            if (version == 1) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
        }
        if (table == null) {
            table = UIManager.getDefaults();
        }
        // The class and component defaults of this look and feel are applied after the frog and
        // the r3 configurators. Keys set here therefore win over theirs, while the configurators
        // called later can still override them.
        initClassDefaults(table);
        initComponentDefaults(table);
        if (T.race("LAF"))
            T.race("LAF", "    getDefaults() com.sap.platin.wdp.plaf.ur.WdpUrConfigurator");
        try {
            Class wdpLookAndFeel = Class.forName("com.sap.platin.wdp.plaf.ur.WdpUrConfigurator");
            Method theMethod = wdpLookAndFeel.getMethod("getDefaults", new Class[]{UIDefaults.class});
            theMethod.invoke(null,new Object[]{table});
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
        }

        if (T.race("LAF"))
            T.race("LAF", "    getDefaults() com.sap.plaf.synth.TradeshowPlusLookAndFeel");
        // Map the theme name "Nova" to "Signature Design"
        String themeName = GuiConfiguration.getStringValue("lookAndFeel");
        // The stored theme name "Nova" is renamed to "Signature Design" both locally and in the
        // configuration. It only happens when lookAndFeel is unset or the configured theme counts
        // as synth.
        if ((null == UIManager.get("lookAndFeel")) || ThemeType.isSynth(themeName)) {
            if ("Nova".equals(themeName)) {
                themeName = "Signature Design";
                GuiConfiguration.put("lookAndFeel", "Signature Design");
            }
        }
        

        // Product type 5 always gets the synth layer, even when the current theme is not synth.
        if (Version.CURRENT.isOfType(5) || (ThemeType.isSynth(UIManager.get("lookAndFeel")))) {
            UIDefaults synthTable = null;
            try {
                Class lookAndFeel = Class.forName("com.sap.plaf.synth.TradeshowPlusLookAndFeel");
                Constructor constructor = lookAndFeel.getConstructor(new Class[] {});
                Object synthInstance = constructor.newInstance(new Object[] {});
                Method theMethod = lookAndFeel.getMethod("initialize", new Class[] {});
                theMethod.invoke(synthInstance, new Object[0]);
                theMethod = lookAndFeel.getMethod("getDefaults", new Class[] {});
                synthTable = (UIDefaults)theMethod.invoke(synthInstance, new Object[0]);
                Method updateMethod = lookAndFeel.getMethod("updateTradeshowUIs", new Class[] { UIDefaults.class, UIDefaults.class });
                // The synth UI classes are merged into the main table, which keeps its own keys
                // for everything synth does not supply.
                updateMethod.invoke(null, new Object[] { synthTable, table });

                if (Version.CURRENT.isOfType(5)) {
                    UIManager.put("animatedFocus", Boolean.TRUE);
                }
                else {
                    UIManager.put("animatedFocus", GuiConfiguration.getBooleanValue("animatedFocus"));
                }
                // JDialog decoration is a global static setting. It affects every dialog created
                // from now on, not only those of this look and feel.
                JDialog.setDefaultLookAndFeelDecorated(GuiConfiguration.getBooleanValue("novaWindowDecoration"));
            }
            catch (SecurityException e) {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (ClassNotFoundException e) {
            }
            catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            catch (InstantiationException e) {
                e.printStackTrace();
            }

            // This runs even if the synth defaults could not be built. AWTGroupBoxUI is still
            // switched to the nova class in that case.
            Object[] uiDefaults = { "AWTGroupBoxUI", "com.sap.platin.base.plaf.nova.NovaBaseGroupBoxUI" };
            table.putDefaults(uiDefaults);
            if (T.race("LAF"))
                T.race("LAF", "    getDefaults() com.sap.platin.r3.plaf.nova.SAPNovaConfigurator");
            // The nova configurators and the frame configurator run only when the synth table was
            // created. Otherwise they would have nothing to initialize or merge.
            if (synthTable != null) {

                try {

                    Class baseConfigClass = Class.forName("com.sap.platin.r3.plaf.nova.SAPNovaConfigurator");
                    Method initMethod = baseConfigClass.getMethod("initDefaults", new Class[] { UIDefaults.class });
                    initMethod.invoke(null, new Object[] { synthTable });

                    Method updateMethod = baseConfigClass.getMethod("updateSAPNovaUIs", new Class[] { UIDefaults.class, UIDefaults.class });
                    updateMethod.invoke(null, new Object[] { synthTable, table });
                }
                catch (SecurityException e) {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (ClassNotFoundException e) {
                }
                catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

                if (T.race("LAF"))
                    T.race("LAF", "    getDefaults() com.sap.platin.wdp.plaf.nova.WdpNovaConfigurator");

                try {

                    Class baseConfigClass = Class.forName("com.sap.platin.wdp.plaf.nova.WdpNovaConfigurator");
                    Method initMethod = baseConfigClass.getMethod("initDefaults", new Class[] { UIDefaults.class });
                    initMethod.invoke(null, new Object[] { synthTable });

                    Method updateMethod = baseConfigClass.getMethod("updateWdpNovaUIs", new Class[] { UIDefaults.class, UIDefaults.class });
                    updateMethod.invoke(null, new Object[] { synthTable, table });
                }
                catch (SecurityException e) {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (ClassNotFoundException e) {
                }
                catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                
                // LSHAPE part 
                if (T.race("LAF"))
                    T.race("LAF", "    getDefaults() com.sap.platin.base.nwbc.ui.NovaFrameConfigurator");

                try {
                	Class lshapeConfigClass = Class.forName("com.sap.platin.base.nwbc.ui.NovaFrameConfigurator");
                	Method theMethod = lshapeConfigClass.getMethod("getDefaults", new Class[]{UIDefaults.class});
                	theMethod.invoke(null,new Object[]{table});
                    
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }     

        // Custom theme consideration
        if (T.race("CUSTOMTHEME")) {
            // If locatePath returns null, sapfrontfile.exists() throws a NullPointerException.
            File sapfrontfile = PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES);
            table.put("customThemePath", sapfrontfile);
            if (sapfrontfile.exists()) {
                System.out.println("DesignLookAndFeel.getDefaults(): user defined folder for current theme files is: " + sapfrontfile.toString()); 
            }
        }

        if (T.race("LAF"))
            T.race("LAF", "    getDefaults() initGenDefaults");
        // The general defaults are put last so that their fonts and flags override anything the
        // configurators set.
        initGenDefaults(table);
        if (T.race("LAF"))
            T.race("LAF", "  end DesignLookAndFeel.getDefaults()");
        
        // Update tree folder icons
        Icon opfoldicon = GuiBitmapMgr.getIcon("opfold");
        // The tree folder icons replace the defaults only when the bitmap manager finds them.
        // Otherwise the existing icons stay.
        if (opfoldicon!=null)
            UIManager.put("Tree.openIcon",opfoldicon); 
        Icon clofolIcon = GuiBitmapMgr.getIcon("clofol");
        if (clofolIcon!=null)
            UIManager.put("Tree.closedIcon",clofolIcon);
        return table;
    }

    public void initDefaultFonts() {
        // Initialize fonts for Gui
        String genFontName = GuiConfiguration.getStringValue("genFont");
        int genFontDefaultSize = GuiConfiguration.getIntValue("genFontSize");

        // This Menu.font value is only temporary. It is replaced by labelFont further down in the
        // same method.
        UIManager.put("Menu.font", new FontUIResource(genFontName, Font.PLAIN, genFontDefaultSize + 1));

        UIManager.put("genFont", new FontUIResource(genFontName, Font.PLAIN, genFontDefaultSize));
        UIManager.put("genFontBold6", new FontUIResource(genFontName, Font.BOLD, genFontDefaultSize + 6));
        UIManager.put("genFont2", new FontUIResource(genFontName, Font.PLAIN, genFontDefaultSize + 2));
        UIManager.put("genFontBold2", new FontUIResource(genFontName, Font.BOLD, genFontDefaultSize + 2));
        UIManager.put("genFontBold", new FontUIResource(genFontName, Font.BOLD, genFontDefaultSize));
        UIManager.put("genFontBold1", new FontUIResource(genFontName, Font.BOLD, genFontDefaultSize + 1));

        // This needs "labelFont" to be present in the UIManager already. If it is missing, getName
        // throws a NullPointerException.
        Font labelFont = UIManager.getFont("labelFont");
        // The font is wrapped as FontUIResource so that Swing treats it as a look-and-feel default
        // and replaces it on the next look-and-feel switch.
        labelFont = new javax.swing.plaf.FontUIResource(labelFont.getName(), Font.PLAIN, labelFont.getSize());
        Font labelFontBig1 = new javax.swing.plaf.FontUIResource(labelFont.getName(), Font.PLAIN,
                labelFont.getSize() + 1);

        Font controlFont = labelFont;
        // smaller font used for accelerators
        Font smallFont = new javax.swing.plaf.FontUIResource(labelFont.getName(), Font.PLAIN,
                labelFont.getSize() - 2);

        UIManager.put("TextField.font", labelFont);
        UIManager.put("PasswordField.font", labelFont);
        UIManager.put("TextArea.font", labelFont);
        UIManager.put("TextPane.font", labelFont);
        UIManager.put("EditorPane.font", labelFont);

        UIManager.put("Button.font", labelFont);
        UIManager.put("CheckBox.font", labelFont);
        UIManager.put("RadioButton.font", labelFont);
        UIManager.put("ToggleButton.font", controlFont);
        UIManager.put("ToolTip.font", labelFont);

        UIManager.put("ProgressBar.font", controlFont);
        UIManager.put("ComboBox.font", controlFont);
        UIManager.put("InternalFrame.font", controlFont);
        UIManager.put("TitledBorder.font", controlFont);

        UIManager.put("Label.font", labelFont);

        // title bar font
        UIManager.put("TitleBar.font", UIManager.getFont("genFontBold6"));

        // Labels for TabbedPane have to be shown with labelFont
        UIManager.put("TabbedPane.font", controlFont);

        // adjusting table font to same font
        // label font
        UIManager.put("Table.font", labelFont);

        UIManager.put("MenuBar.font", labelFont);
        UIManager.put("Menu.font", labelFont);
        UIManager.put("MenuBig1.font", labelFontBig1);
        // Top-level menus use the font one point larger only under Corbu with OS class 3.
        if (ThemeType.isCorbu(UIManager.get("lookAndFeel")) && (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX)) {
            UIManager.put("MenuTopLevel.font", labelFontBig1);
        }
        else {
            UIManager.put("MenuTopLevel.font", labelFont);
        }

        UIManager.put("MenuItem.font", labelFont);
        UIManager.put("CheckBoxMenuItem.font", labelFont);
        UIManager.put("RadioButtonMenuItem.font", labelFont);

        UIManager.put("ToolBar.font", controlFont);
        UIManager.put("Tree.font", labelFont);

        // hidden fonts
        UIManager.put("Menu.acceleratorFont", smallFont);
        UIManager.put("MenuItem.acceleratorFont", smallFont);
        UIManager.put("CheckBoxMenuItem.acceleratorFont", smallFont);
        UIManager.put("RadioButtonMenuItem.acceleratorFont", smallFont);
    }

    /**
     * Initializes the look and feel defaults, e.g. fonts or custom images that can be
     * retrieved from the UIManager in controls or components.
     * @param table the UIDefaults table
     * @see {@linkplain UIManager}
     */
    public void initGenDefaults(UIDefaults table) {
        // The fonts are set before the other defaults. The values that follow do not depend on
        // them.
        initDefaultFonts();

        // initialize value of historyPopupVisibleRows for combobox
        table.put("historyPopupVisibleRows", new Integer(8));
        // controls if tree.ui paints expand control in more or less cases
        table.put("Tree.paintExpandControlAlways", Boolean.TRUE);
        // Defines the default value for "use novaWindowDecoration"
        table.put("novaWindowDecoration", GuiConfiguration.getBooleanValue("novaWindowDecoration"));

        // Some values go to the UIManager and others to the table. Keys put into the UIManager
        // take precedence over the look-and-feel table when they are looked up.
        UIManager.put("ComboBox.isEnterSelectablePopup", Boolean.FALSE);
        
        // Set audiofeedback
        table.put("audiofeedback", GuiConfiguration.getBooleanValue("audiofeedback"));
        
        // Additional menu contrast property.
        if("true".equals(GuiConfiguration.getStringValue("menucontrast")))
        {
        	UIManager.put("menucontrast", Boolean.TRUE);
        }
        // novaWindowDecoration is written to both the table and the UIManager from the same
        // configuration value.
        UIManager.put("novaWindowDecoration", GuiConfiguration.getBooleanValue("novaWindowDecoration"));
    }

    public void updateMetric() {
        // Re-reads the global metric
        GuiMetric.getGlobalMetric().initializeMetric();
    }

    /**
     * Handles font change 
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("r3Fonts".equals(evt.getPropertyName())) {
            // The new value must be an array of at least three fonts. A shorter array throws
            // inside the try and is reported only as a failed update.
            Font[] r3fonts = (Font[])evt.getNewValue();
            try {
                Class sapConfig = Class.forName("com.sap.platin.r3.plaf.frog.FrogSAPConfigurator");
                Method theMethod = sapConfig.getMethod("updateFonts",
                        new Class[] { Font.class, Font.class, Font.class });
                theMethod.invoke(null, new Object[] { r3fonts[0], r3fonts[1], r3fonts[2] });
            } catch (Exception e) {
                System.err.println("DesignL&F.propertyChange: can not update R/3 Fonts");
            }
        }
        else if ("urFonts".equals(evt.getPropertyName())) {
            Font[] r3fonts = (Font[])evt.getNewValue();
            try {
                Class urConfig = Class.forName("com.sap.platin.wdp.plaf.ur.WdpUrConfigurator");
                Method theMethod = urConfig.getMethod("updateUrFonts",
                        new Class[] { Font.class, Font.class, Font.class });
                theMethod.invoke(null, new Object[] { r3fonts[0], r3fonts[1], r3fonts[2] });
            } catch (Exception e) {
                System.err.println("DesignL&F.propertyChange: can not update UR Fonts");
            }
        }
        else if ("genFonts".equals(evt.getPropertyName())) {
            initDefaultFonts();
        }
        else if ("animatedFocus".equals(evt.getPropertyName())) {
            // The new value is stored first, so listeners that read UIManager during the event
            // already see it.
            UIManager.put("animatedFocus", evt.getNewValue());
            firePropertyChange("animatedFocus", evt.getOldValue(), evt.getNewValue());
        }
    }

    /**
     * Adds a PropertyChangeListener to the listener list. The listener is registered for
     * all properties.
     * 
     * @param listener
     *            The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (changeSupport == null) {
            // The support object is created lazily on the first listener that is not null. Until
            // then every fire method returns without doing anything.
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Removes a PropertyChangeListener from the listener list. This removes a
     * PropertyChangeListener that was registered for all properties.
     * 
     * @param listener
     *            The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (listener != null && changeSupport != null) {
            changeSupport.removePropertyChangeListener(listener);
        }
    }

    /**
     * Returns an array of all the property change listeners registered on this
     * component.
     * 
     * @return all of this component's <code>PropertyChangeListener</code>s or an
     *         empty array if no property change listeners are currently registered
     */
    public PropertyChangeListener[] getPropertyChangeListeners() {
        if (changeSupport == null) {
            return new PropertyChangeListener[0];
        }
        return changeSupport.getPropertyChangeListeners();
    }

    /**
     * Adds a PropertyChangeListener for a specific property.
     * 
     * @param propertyName
     *            The name of the property to listen on
     * @param listener
     *            The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Removes a PropertyChangeListener for a specific property.
     * 
     * @param propertyName
     *            The name of the property that was listened on.
     * @param listener
     *            The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        if (listener != null && changeSupport != null) {
            changeSupport.removePropertyChangeListener(propertyName, listener);
        }
    }

    /**
     * Returns an array of all the listeners that were added to this
     * object with addPropertyChangeListener for a specific property.
     * 
     * @param propertyName the name of the property to get listeners for
     * @return all of the <code>PropertyChangeListeners</code> associated with
     *          the named property; if no such listeners have been added or
     *          if <code>propertyName</code> is <code>null</code>, an empty
     *          array is returned
     */
    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        if (changeSupport == null) {
            return new PropertyChangeListener[0];
        }
        return changeSupport.getPropertyChangeListeners(propertyName);
    }

    /*
     * Methods for calling change support.
     */

    /**
     * Convenience method to fire property change events. Will check for null values to avoid
     * NPE in <code>equals()</code>.
     *
     *@param propertyName  The property whose value has changed
     *@param oldValue      The property's previous value
     *@param newValue      The property's new value
     */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // A local copy is taken so the null check and the fire call use the same object.
        PropertyChangeSupport changeSupport = this.changeSupport;
        if (changeSupport == null) {
            return;
        }
        // If either value is null the event is always fired, because equals cannot be used safely
        // then. Equal values that are not null are suppressed.
        if (oldValue == null || newValue == null || !oldValue.equals(newValue)) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Report a boolean bound property update to any registered listeners. No event is fired if
     * old and new are equal and non-null.
     * 
     * <p>This is merely a convenience wrapper around the more general
     * <code>firePropertyChange</code> method that takes Object values.
     *
     * @param propertyName  The programmatic name of the property that was changed
     * @param oldValue The old value of the property
     * @param newValue The new value of the property
     */
    protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        PropertyChangeSupport changeSupport = this.changeSupport;
        if (changeSupport == null) {
            return;
        }
        if (oldValue != newValue){
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Report an int bound property update to any registered listeners. No event is fired if old
     * and new are equal and non-null.
     * 
     * <p>This is merely a convenience wrapper around the more general
     * <code>firePropertyChange</code> method that takes Object values.
     *
     * @param propertyName  The programmatic name of the property that was changed
     * @param oldValue The old value of the property
     * @param newValue The new value of the property
     */
    protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
        PropertyChangeSupport changeSupport = this.changeSupport;
        if (changeSupport == null) {
            return;
        }
        if (oldValue != newValue) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    
    /**
     * Report a byte bound property update to any registered listeners. No event is fired if old
     * and new are equal and non-null.
     * 
     * <p>This is merely a convenience wrapper around the more general
     * <code>firePropertyChange</code> method that takes Object values.
     *
     * @param propertyName  The programmatic name of the property that was changed
     * @param oldValue The old value of the property
     * @param newValue The new value of the property
     * 
     */
   
    public void firePropertyChange(String propertyName, byte oldValue, byte newValue) {
      if(changeSupport == null){
        return;
      }
      if (oldValue != newValue) {
        // The primitive is boxed and passed to the Object overload, which checks changeSupport
        // again and applies the equality rule.
        firePropertyChange(propertyName, new Byte(oldValue), new Byte(newValue));
      }
    }
     
    /**
     * Report a char bound property update to any registered listeners. No event is fired if old
     * and new are equal and non-null.
     * 
     * <p>This is merely a convenience wrapper around the more general
     * <code>firePropertyChange</code> method that takes Object values.
     *
     * @param propertyName  The programmatic name of the property that was changed
     * @param oldValue The old value of the property
     * @param newValue The new value of the property
     * 
     */
   
    public void firePropertyChange(String propertyName, char oldValue, char newValue) {
      if(changeSupport == null){
        return;
      }
      if (oldValue != newValue) {
        firePropertyChange(propertyName, new Character(oldValue), new Character(newValue));
      }
    }

    /**
     * Report a short bound property update to any registered listeners. No event is fired if old
     * and new are equal and non-null.
     * 
     * <p>This is merely a convenience wrapper around the more general
     * <code>firePropertyChange</code> method that takes Object values.
     *
     * @param propertyName  The programmatic name of the property that was changed
     * @param oldValue The old value of the property
     * @param newValue The new value of the property
     * 
     */
   
    public void firePropertyChange(String propertyName, short oldValue, short newValue) {
      if(changeSupport == null){
        return;
      }
      if (oldValue != newValue) {
        firePropertyChange(propertyName, new Short(oldValue), new Short(newValue));
      }
    }

    /**
     * Report a long bound property update to any registered listeners. No event is fired if old
     * and new are equal and non-null.
     * 
     * <p>This is merely a convenience wrapper around the more general
     * <code>firePropertyChange</code> method that takes Object values.
     *
     * @param propertyName  The programmatic name of the property that was changed
     * @param oldValue The old value of the property
     * @param newValue The new value of the property
     * 
     */
   
    public void firePropertyChange(String propertyName, long oldValue, long newValue) {
      if(changeSupport == null){
        return;
      }
      if (oldValue != newValue) {
        firePropertyChange(propertyName, new Long(oldValue), new Long(newValue));
      }
    }

    /**
     * Report a float bound property update to any registered listeners. No event is fired if old
     * and new are equal and non-null.
     * 
     * <p>This is merely a convenience wrapper around the more general
     * <code>firePropertyChange</code> method that takes Object values.
     *
     * @param propertyName  The programmatic name of the property that was changed
     * @param oldValue The old value of the property
     * @param newValue The new value of the property
     * 
     */
  
   
    public void firePropertyChange(String propertyName, float oldValue, float newValue) {
      if(changeSupport == null){
        return;
      }
      if (oldValue != newValue) {
        // The != test means NaN never equals itself, so NaN to NaN still passes this check. The
        // Object overload then compares the boxed values with equals and suppresses it.
        firePropertyChange(propertyName, new Float(oldValue), new Float(newValue));
      }
    }

    /**
     * Report a double bound property update to any registered listeners. No event is fired if old
     * and new are equal and non-null.
     * 
     * <p>This is merely a convenience wrapper around the more general
     * <code>firePropertyChange</code> method that takes Object values.
     *
     * @param propertyName  The programmatic name of the property that was changed
     * @param oldValue The old value of the property
     * @param newValue The new value of the property
     * 
     */
   
    public void firePropertyChange(String propertyName, double oldValue, double newValue) {
        if (changeSupport == null) {
            return;
        }
         if (oldValue != newValue) {
            firePropertyChange(propertyName, new Double(oldValue), new Double(newValue));
          }
    }

    /**
     * Returns a string corresponding to the currently installed LAF, as stored
     * in the configuration.
     * @return The currently installed look and feel
     */
     public static String getCurrentDesign(){
       // The configuration key is built from the compressed product version name. Each product
       // version therefore keeps its own stored design.
       return GuiConfiguration.getStringValue(DesignLookAndFeel.CURRENTDESIGN);
     }
     
     /**
      * Stores the currently installed look and feel in the configuration.
      * @param design The currently installed look and feel
      */
      public static void putCurrentDesign(String design){
        GuiConfiguration.put(DesignLookAndFeel.CURRENTDESIGN,design);
      }
      
      /**
       * In case the Look & Feel as defined in the user profile does not match to the L&F of the
       * loaded product, map to a version specific theme instead.
       * @param themeName the name of the theme to be mapped
       * @return the correct name for the design
       */
      public static String getDesignForVersion(String themeName){
          // Defaults to Blue Crystal
          String retVal = "Blue Crystal";
          boolean contains = false;
          switch(Version.CURRENT.getProductType()){
              case 5:
                  contains = Arrays.asList(ThemeType.mSAPNWBCDesignTypes).contains(themeName);
                  retVal = (contains ? themeName : "Blue Crystal");
                  break;
              case 0:
                  contains = Arrays.asList(ThemeType.mSAPALLDesignTypes).contains(themeName);
                  retVal = (contains ? themeName : "Corbu");
                  break;
              case 1:
                  contains = Arrays.asList(ThemeType.mSAPGUIDesignTypes).contains(themeName);
                  retVal = (contains ? themeName : "Blue Crystal");
                  break;
              case 2:
                  contains = Arrays.asList(ThemeType.mSAPWDPDesignTypes).contains(themeName);
                  retVal = (contains ? themeName : "Corbu");
                  break;
              default:
                  break;
          }
          return retVal;
      }

    /*
     * Checks if the font icons should be used for this L&F
     * @return true for the High Contrast, Blue Crystal and Belize themes
     */
    public static boolean useFontIcons() {
        boolean retVal = false;
        // The result depends on the installed look and feel's name. For this class that is the
        // "lookAndFeel" value in the UIManager, or "Signature Design" when that value is unset.
        String name = UIManager.getLookAndFeel().getName();
        retVal = "High Contrast".equals(name) || "Blue Crystal".equals(name) || "Belize".equals(name);
        return retVal;
    }
}
