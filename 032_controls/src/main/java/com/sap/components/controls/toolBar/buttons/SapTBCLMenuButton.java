package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A button with a menu to be added directly in a JToolbar
 * 
 */
public class SapTBCLMenuButton extends BasicToolbarDropDownButton {
    
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/SapTBCLMenuButton.java#2 $";
	
    /**
     * Cached result of isSignatureUI; null means not yet computed.
     */
    private static Boolean kSignatureUI;
    
    /**
     * Creates the menu click button
     */
    public SapTBCLMenuButton() {
        super();
        init();
    }
 
    /**
     * Initialize the real button
     */
    private void init() {
        clickButton = new MenuClickButton();
        // Menu buttons have no down part; the single click button opens the menu.
        clickButton.putClientProperty("dropbuttonType", "dropmenu");
        addActionListener("menu", "menu");
        add(clickButton, BorderLayout.CENTER);
    }

    /**
     * Get the coordinates of the point to pop the menu at.
     *
     * @return Where to pop the menu at.
     */
    public Point getPopAtXY() {
        return new Point(getX() + clickButton.getX(), getY() + clickButton.getY() + getHeight());
    }

    public void pressButton() {
        //nothing to do
    }

    /**
     * Procedure for pressing this context button. 
     */
    public void pressContextButton() {
        ((MenuClickButton)clickButton).pressButton();
    }

    /**
     * Returns the type of the button.
     *
     */
    public SapToolBar.BUTTONSID getType() {
        return SapToolBar.BUTTONSID.Menu;
    }

    
    /**
     * Check via reflection whether the current look and feel uses a synth
     * theme. The result is cached.
     * 
     * @return true for a synth theme, false otherwise or on any error
     */
    private static boolean isSignatureUI() {
        // The check runs once per JVM; a later change of look and feel does not update the cached
        // value.
        if(kSignatureUI == null) {
            try {
                Object laf = UIManager.get("lookAndFeel");
                Class<?> clazz = Class.forName("com.sap.plaf.common.ThemeType");
                Method m = clazz.getMethod("isSynth", new Class[] {Object.class});
                
                kSignatureUI = (Boolean) m.invoke(null, new Object[] {laf});
             } catch(Exception e) {
                 // Any failure, such as a missing class or method, counts as not synth.
                 kSignatureUI = false;
            }
        }
        
        return kSignatureUI;
    }

    /**
     * Click button 
     */
    class MenuClickButton extends BasicToolbarButton {
        /**
         * Overwrite to detect when the icon of the button is added and set a margin
         * to make room for the menu icons on the right side.
         * 
         * @param icon The icon
         */
        public void setIcon(Icon icon) {
            // Overwrite the icon with a mark that enables us to paint the menuIcons
            MenuButtonIcon mbIcon = new MenuButtonIcon(icon);
            
            super.setIcon(mbIcon);
            
            Insets insets = null;
            Icon rightIcon = SapTBCLMenuButton.this.getDownIcon();
            if(rightIcon != null) {
                if(SapTBCLMenuButton.isSignatureUI()) {
                    // Example: for a 7 pixel arrow and an icon text gap of 4, the right margin is
                    // 7 with a synth theme and 11 otherwise.
                    insets = new Insets(0, 0, 0, rightIcon.getIconWidth());
                } else {
                    insets = new Insets(0, 0, 0, rightIcon.getIconWidth() + getIconTextGap());
                }
            }
            if(insets == null) {
                insets = new Insets(0, 0, 0, 0);
            }
            setMargin(insets);
        }

        public String getComponentKey() {
            return "AccSAP.CToolBar.MENUBUTTON";
        }
    }
 
    /**
     * The icon wrapping the icon of the Menu-Button.
     * - It delegates to the default-icon
     * - It paints the arrow icon to the right of the button.
     */
    class MenuButtonIcon implements Icon {
            private Icon leftIcon;
            
            MenuButtonIcon(Icon icon) {
                leftIcon = icon;
            }
            
            /*
             * (non-Javadoc)
             * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
             */
            public void paintIcon(Component c, Graphics g, int x, int y) {
                boolean enabled = c.isEnabled();
                
                if (leftIcon != null) {
                    // Casting to JComponent assumes the icon is painted only on Swing components.
                    paintIcon((JComponent) c, g, x, y, leftIcon, enabled);
                }

                Icon rightIcon =  getDownIcon();
                if (rightIcon != null) {
                    int xPos;
                    int yPos;
                    Insets insets = ((JComponent) c).getInsets();

                    if(isSignatureUI()) {
                        if (c.getComponentOrientation().isLeftToRight()) {
                            // With a synth theme the arrow sits 2 pixels from the trailing edge
                            // and 1 pixel above the bottom inset.
                            xPos = c.getWidth() - rightIcon.getIconWidth() - 2;
                        } else {
                            xPos = 2;
                        }
                        // Paint at the bottom of the button
                        yPos = c.getHeight() - insets.bottom - rightIcon.getIconHeight() - 1;
                    } else {
                        // Example: width 40 with insets 2 and 11 and a gap of 4 gives deltaX 31,
                        // so the arrow starts 31 pixels right of the icon x.
                        int deltaX = c.getWidth() - insets.right - insets.left;
                        if (c instanceof AbstractButton) {
                            int iconTextGap = ((AbstractButton) c).getIconTextGap();
                            deltaX = deltaX + iconTextGap;
                        }
                        xPos = (x + deltaX);

                        // YPos for the center of the button
                        int deltyY = c.getHeight() - insets.top - insets.bottom;
                        deltyY = deltyY - rightIcon.getIconHeight();
                        deltyY = deltyY / 2;
                        // Without a main icon start from insets.top, otherwise from y
                        if (leftIcon == null) {
                            y = insets.top;
                        }
                        yPos = y + deltyY;

                        // Paint the down icon grayed when disabled
                        if (!c.isEnabled()) {
                            rightIcon = createDisabledIcon(rightIcon);
                        }
                    }
                    
                    rightIcon.paintIcon(c, g, xPos, yPos);
                }
            }

            private void paintIcon(JComponent c, Graphics g, int x, int y, Icon icon, boolean enabled) {
                if (enabled) {
                    icon.paintIcon(c, g, x, y);
                } else {
                	Icon disabledIcon = createDisabledIcon(icon);
                	if (disabledIcon != null) {
                		disabledIcon.paintIcon(c, g, x, y);
                	} 
                }
            }

        /**
         * If the icon passed is an ImageIcon, return an ImageIcon based on this one whose source image is
         * disabled.
         * @param icon the icon to convert
         * @return the disabled icon, or the given icon if it is no ImageIcon
         */
        private Icon createDisabledIcon(Icon icon) {
        	Icon disabledIcon = icon;
        	// Only ImageIcons can be grayed; other icons are returned unchanged and painted as
        	// they are.
        	if (icon != null && icon instanceof ImageIcon) {
        		Image image = ((ImageIcon) icon).getImage();
        		Image disabled = GrayFilter.createDisabledImage(image);
        		disabledIcon = new ImageIcon(disabled);
        	} 
			return disabledIcon;
		}
        
            /*
             * (non-Javadoc)
             * @see javax.swing.Icon#getIconWidth()
             */
            public int getIconWidth() {
                // The size reports only the main icon; room for the arrow comes from the right
                // margin set in setIcon.
                if (leftIcon != null) {
                    return leftIcon.getIconWidth();
                }
                return 0;
            }

            /*
             * (non-Javadoc)
             * @see javax.swing.Icon#getIconHeight()
             */
            public int getIconHeight() {
                if (leftIcon != null) {
                    return leftIcon.getIconHeight();
                }
                return 0;
            }
            
    }
    
    
    /**
     * Set the down-state of the button.
     * @param down down-state of the button
     */
    public void setButtonDown(boolean down) {
        super.setButtonDown( down);
    }
}
