package com.sap.platin.wdp.awt;

import com.sap.plaf.HTMLConfiguratorI;
import com.sap.plaf.ur.UrUtilities;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;

import java.awt.Color;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelation;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.basic.BasicHTML;

/**
 * Class to handle buttons and links
 */
public abstract class WdpAbstractHTMLJButton
       extends JButton
       implements ChangeListener, WdpResetI
{
  /**
   *  Version string in the following format:
   *     "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpAbstractHTMLJButton.java#1 $"
   */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpAbstractHTMLJButton.java#1 $";

  /**
   * This holds the unconfigured text. When HTML rendering is on, super.getText() may hold the
   * configured HTML instead, so stateChanged rebuilds from this field.
   */
  protected String mWdpText;

  private boolean          mWrapping;

  private boolean mLink = false;
  // Event Property tags
  public static final String LINK_CHANGED_PROPERTY = "link";
  public static final String WRAPPING_CHANGED_PROPERTY = "wrapping";

  private boolean mTransparent;
  private boolean mHTMLRendering;
  private Icon mDisabledIcon;
  /**
   * The color is looked up by its resource key, bound to this component.
   */
  private Color      mDisabledForeground = new WdpDynamicColor(this, "Ur.Button.disabledForeground");

  public WdpAbstractHTMLJButton() {
    super();
    init();
  }
  public WdpAbstractHTMLJButton(String text) {
    super(text);
    init();
  }
  public WdpAbstractHTMLJButton(Icon icon) {
    super(icon);
    init();
  }
  public void init(){
    addChangeListener(this);
    // Only when HTML rendering is already on, the link and wrapping design flags are set to false,
    // which also rebuilds the text.
    if (isHTMLRendering()){
      setLink( false );
      setWrapping(false);
    }
  }
  /**
   * Reset all icons
   */
  protected void resetIcons() {
    setIcon( null );
    setDisabledIcon( null );
    setDisabledSelectedIcon( null );
    setRolloverIcon( null );
    setRolloverSelectedIcon( null );
    setSelectedIcon( null );
  }
  /**
   * Set he Text of the button.
   * @param text The text.
   */
  public void setText(String text) {
    mWdpText = text;
    // Null and empty text both clear the Swing text to null, but mWdpText keeps what was passed,
    // which can be an empty string or null.
    if ( (text == null) || (text.length() < 1)) {
        super.setText(null);
    }
    else {
    if ((getUI() instanceof HTMLConfiguratorI)
        && (isHTMLRendering()) ) {
      // The UI builds the displayed text from this button's state, so the text depends on the
      // link, wrapping and enabled state.
      super.setText(((HTMLConfiguratorI)getUI()).configureText(this));
    }
    else
     super.setText(text);

    }
  }

  public Icon getDisabledIcon(){
    // The disabled icon is derived lazily from an ImageIcon and cached. Setting a new icon clears
    // a derived cached icon, as do setDisabledIcon(null) and reset.
    if (mDisabledIcon == null &&
        getIcon() != null && getIcon() instanceof ImageIcon){
      mDisabledIcon = new IconUIResource(
                          new ImageIcon(UrUtilities.createDisabledImage(((ImageIcon)getIcon()).getImage()))
                      );
    }
    return mDisabledIcon;
  }

  public void setIcon(Icon icon) {
    if (icon != getIcon() && mDisabledIcon instanceof IconUIResource) {
      mDisabledIcon = null;
    }
    super.setIcon(icon);
  }
  /**
   * Sets the image to display when the button is disabled.
   * <p>
   * If no disabled icon is set, {@link #getDisabledIcon} derives one
   * from the <code>ImageIcon</code> of the button.
   *
   * @param disabledIcon the image to display when the button is disabled
   * @see #getDisabledIcon
   */
  public void setDisabledIcon(Icon disabledIcon) {
    Icon oldValue = mDisabledIcon;
    mDisabledIcon = disabledIcon;
    firePropertyChange("disabledIcon", oldValue, disabledIcon);
    if (accessibleContext != null) {
      accessibleContext.firePropertyChange(
                                           AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                                           oldValue, disabledIcon);
    }
    // This checks identity, not equality, and repaints only while disabled, when the disabled icon
    // is actually shown.
    if (disabledIcon != oldValue) {
      if (!isEnabled()) {
        repaint();
      }
    }
  }


  //
  // WDP Specific Methods
  //

  /**
   * Set the HTML mode.
   *
   * @param b true, use HTML representation for the text of the button
   */
  public void setHTMLRendering(boolean b){
    mHTMLRendering = b;
  }

  protected boolean isHTMLRendering(){
    return mHTMLRendering;
  }

  /**
    * Called when the state of the button changes; refreshes the HTML text.
    *
    * @param e  a ChangeEvent object
    */
  public void stateChanged(ChangeEvent e) {
    if (isHTMLRendering()){
      // Any model change, such as rollover, press or enable, re-runs setText so the HTML text
      // reflects the current state.
      setText(mWdpText);
    }
  }


  /**
   * Sets whether the text of this component is wrapping or not
   */
  public void setWrapping(boolean wrap){
    boolean oldWrap = mWrapping;
    mWrapping = wrap;

    // Wrapping and link both fire under the same "design" property name, so listeners cannot tell
    // which one changed.
    firePropertyChange( "design", oldWrap, mWrapping);

    // The text is rebuilt because the HTML configuration depends on the wrapping flag.
    setText( mWdpText );
  }
  /**
   * @return <code>true</code>/<code>false</code> whether text of this component
   * is wrapping or not
   */
  public boolean isWrapping(){
    return mWrapping;
  }

  /**
   * Sets whether the button is displayed in a 'link-like' way.
   *
   * @param link true, display the button like a link
   */
  public void setLink(boolean link) {
      boolean oldLink = mLink;
      mLink = link;

      firePropertyChange("design", oldLink, mLink);

      setText( mWdpText );
  }

  /**
   * Returns whether the button is displayed in a 'link-like' way.
   *
   * @return boolean mLink
   */
  public boolean isLink() {
      return mLink;
  }

  public void setTransparent(boolean transparent) {
    mTransparent = transparent;
  }

  public boolean isTransparent() {
    return mTransparent;
  }

  /**
   * Returns the WdpText of the button.
   *
   * @return The WdpText string.
   */
  public String getWdpText() {
    return mWdpText;
  }

  public void setDisabledForeground(Color disabledColor){
    mDisabledForeground = disabledColor;
  }

  public Color getDisabledForeground(){
    return mDisabledForeground;
  }

  /*
   * Override the tooltip to add more context information
   * to the UI Tip.
   */
  public String getToolTipText(){
      return AccTooltipManager.getExtendedTooltip(this,
              super.getToolTipText(), new AccWdpTooltipExtension( this ));
  }

  /**
   * Get an Accessible Context for this Control.
   *
   * @return AccessibleContext
   */
  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      accessibleContext = new AccessibleWdpAbstractButton("AccUR.Button");
    }
    return accessibleContext;
  }


  /**
   * AccessibleButton Inner Class
   *
   */

  public class AccessibleWdpAbstractButton extends
                                         JButton.AccessibleJButton {

    String mKey;

    /**
     * Constructor
     */
    public AccessibleWdpAbstractButton(String componentKey){
      super();

      mKey = componentKey;
    }

    public String getAccessibleDescription() {
      AccWdpContextDispatcherFactory acd =
              AccWdpContextDispatcherFactory.getInstance();
      return acd.getAccDescription(mKey, WdpAbstractHTMLJButton.this, super.getAccessibleDescription());
    }


    public String getAccessibleName() {
      AccWdpContextDispatcherFactory acd =
              AccWdpContextDispatcherFactory.getInstance();

      // Get the label from the super class
      String javaName = super.getAccessibleName();

      // If the label is HTML => ask Wdp for the real text
      if (BasicHTML.isHTMLString(javaName)) {
        // The HTML markup is not used as a name; the plain WDP text is used instead.
        javaName = WdpAbstractHTMLJButton.this.getWdpText();
      }

      if ((javaName == null) || (javaName.length() == 0)) {
        // Get the Title of the Border
        String border = getBorderTitle(WdpAbstractHTMLJButton.this.getBorder());
        // Get the Java Label
        Object label =
          WdpAbstractHTMLJButton.this.getClientProperty(AccessibleRelation.
                                                  LABELED_BY);
        // Get the Icons
        AccessibleIcon[] icons = getAccessibleIcon();
        AccessibleIcon icon    = null;
        String         ltext   = null;
        if (icons != null) {
          // Only the first icon is considered.
          icon = icons[0];
        }
        // GetText of the Java Label
        if (label instanceof Accessible) {
          AccessibleContext ac =
            ((Accessible)label).getAccessibleContext();
          if (ac != null) {
            String lt = ac.getAccessibleName();
            if ( (lt != null) && (lt.length() > 0)) {
              ltext = lt;
            }
          }
        }
        // If a border title exists, it is the name
        if ( (border != null) && (border.length() > 0)) {
          javaName = border;
        }
        // If a Java label with text exists, it is the name
        else if (ltext != null) {
          javaName = ltext;
        }
        // If an icon exists, its description is the name
        else if (icon != null) {
          javaName = icon.getAccessibleIconDescription();
        }
        // If nothing exists, the tooltip is the name
        if ( (javaName == null) || (javaName.length() == 0)) {
          // Get the tool tip directly!
          javaName = getToolTipText();
        }
      }
      // The final name passes through the dispatcher for mKey, which gets the fallback name to
      // work with.
      String ret = acd.getAccName(mKey, WdpAbstractHTMLJButton.this,
                                javaName);
      return ret;
    }

 }

  
  /**
  * Reset the object to initial state
  */
  public void reset(){
    mWdpText = "";
    mDisabledIcon = null;
    // A fresh dynamic color replaces any color set through setDisabledForeground.
    mDisabledForeground = new WdpDynamicColor(this, "Ur.Button.disabledForeground");
    // This calls JButton.setEnabled directly, bypassing subclass overrides of setEnabled.
    super.setEnabled(true);
  }


  public void reset(WdpComponent component){
    reset();
  }


}
