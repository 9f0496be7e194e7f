package com.sap.platin.base.preference.views.basics;

import com.sap.platin.base.config.GuiConfiguration;

import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Creates the default title component for app option pane components.
 */
public class DefaultTitleComponent extends AbstractTitleComponent {
    private static final int GAP_VERTICAL   = 5;
    private static final int GAP_HORIZONTAL = 5;
    
    private JLabel mIconLabel;
    private JLabel mViewLabel;
    private JLabel mCategoryLabel;
    
    /**
     * Constructor of DefaultTitleComponent, defining view name and view category.
     *
     * @param viewName     The name of the view.
     * @param category     The category of the view.
     */
    public DefaultTitleComponent(String viewName, Category category) {
        setOpaque(false);
        
        // A null category falls back to the "Other" category's icon and name.
        Icon       icon           = category != null ? category.getCategoryImage() : Category.UNDEFINED.getCategoryImage();
        String     categoryName   = category != null ? category.getCategoryName() : Category.UNDEFINED.getCategoryName();
        
        mIconLabel     = new JLabel(icon);
        mViewLabel     = new JLabel(viewName);
        mCategoryLabel = new JLabel(categoryName);
        
        mViewLabel.setForeground(TITLE_COLOR);
        mViewLabel.putClientProperty("title", "title");
        
        Box textBox = Box.createVerticalBox();
        
        textBox.add(mViewLabel);
        textBox.add(Box.createVerticalStrut(GAP_VERTICAL));
        textBox.add(mCategoryLabel);
        textBox.add(Box.createHorizontalGlue());
        
        super.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        super.add(Box.createHorizontalStrut(GAP_HORIZONTAL));
        super.add(mIconLabel);
        super.add(Box.createHorizontalStrut(GAP_HORIZONTAL));
        super.add(textBox);
        super.add(Box.createHorizontalGlue());
    }
    
    public ImageIcon getIcon() {
        // The cast fails if the category icon is an Icon that is not an ImageIcon.
        return (ImageIcon) mIconLabel.getIcon();
    }
    
    public String getTitle() {
        return mViewLabel.getText();
    }
    
    /**
     * Updates the font of components in this panel.
     *
     * @param genFont the "genFont"-font in the UI-Manager
     */
    public void updateFont(Font genFont) {
        // view title is shown bold and 6 points larger than the configured font
        Font boldFont6 = new Font(GuiConfiguration.getStringValue("genFont"), Font.BOLD, GuiConfiguration.getIntValue("genFontSize") + 6);
        
        mViewLabel.setFont(boldFont6);
        mCategoryLabel.setFont(genFont);
    }
}
