package com.sap.platin.base.preference;

import com.sap.plaf.common.ThemeType;
import com.sap.plaf.graphics.animation.BasicAnimationI;
import com.sap.plaf.graphics.animation.BasicAnimator;
import com.sap.plaf.graphics.animation.BasicDoAnimationI;
import com.sap.platin.base.awt.swing.BasicJGroupPanel;
import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.preference.util.PrefListNode;
import com.sap.platin.base.preference.util.PrefStrainedTreeModelWrapper;
import com.sap.platin.base.preference.util.PrefViewFactory;
import com.sap.platin.base.preference.views.basics.AbstractTitleComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * This class represents the 'overview visible pane' within the Preference HDL. It contains the
 * the category boxes as well as the filter field to search within this overview.
 */
public class PrefOverviewPanel extends JPanel {
    
    //***************************************************
    //***                  CONSTANTS                  *** 
    //***************************************************

    private static final Color MAINBGR_COLOR = new Color(UIManager.getColor("preference.overviewBox.BGR.COLOR").getRGB());
    private static final int GAP = UIManager.getInt("preference.overviewBox.GAP");
    
    //Animation visuals
    private static final float MAX_TRANSPARENCY = 0.6f;
    private static final float MIN_TRANSPARENCY = 0.1f;
    private static final int FADEIN_DELAY = 15;
    private static final int FADEOUT_DELAY = 60;
    private static final int FADEIN_TIME = 150;
    private static final int FADEOUT_TIME = 600;
    private static final int BORDER_BEVEL = 15;
    
    //Category Box Visuals
    private static final Color BGR_COLOR1 = new Color(UIManager.getColor("preference.categoryBox.BGR1.COLOR").getRGB());
    private static final Color BGR_COLOR1_FADEOFF = new Color(UIManager.getColor("preference.categoryBox.BGR1_FADEOFF.COLOR").getRGB());
    private static final Color BGR_COLOR2 = new Color(UIManager.getColor("preference.categoryBox.BGR2.COLOR").getRGB());
    private static final Color BORDER_COLOR1 = new Color(UIManager.getColor("preference.categoryBox.BORDER1.COLOR").getRGB());
    private static final Color BORDER_COLOR2 = new Color(UIManager.getColor("preference.categoryBox.BORDER2.COLOR").getRGB());
    private static final int TITLE_STYLE = Font.BOLD;
    private static final int TITLE_DIFSIZE = 4;
    
    //Item buttons visual
    private static final Color ITEM_TEXTCOLOR = new Color(UIManager.getColor("preference.item.TEXT.COLOR").getRGB());
    private static final Color ITEM_TEXTCOLOR_FILTERED = new Color(UIManager.getColor("preference.item.TEXT_FILTERED.COLOR").getRGB());
    
    //Search filter text color
    private static final Color SEARCH_INITCOLOR = new Color(UIManager.getColor("preference.search.TEXT.COLOR").getRGB());
    
    //***************************************************
    //***                    FIELDS                   *** 
    //***************************************************

    private BasicJGroupPanel mCategoriesPanel;
    private OverviewFilterPanel mFilterPanel;
    
    //Reference to the currently focused item. It is used for enumerating the next item when
    //the tab key is pressed.
    protected Component mFocusedItem;

    //***************************************************
    //***             CONSTRUCTOR AND INIT            *** 
    //***************************************************

    /**
     * This constructor generates the gui.
     */
    public PrefOverviewPanel() {
        initComponent();        
        TreeModel model = PrefViewFactory.getInstance().getTreeModel();
        setupCategoryView(model);
                
        changeFont();
    }

    /**
     * Initializes the category panel, its scroller and the filter panel.
     */
    private void initComponent() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(MAINBGR_COLOR);
        setOpaque(true);        
        
        mCategoriesPanel = new BasicJGroupPanel();
        // The category panel and the scroll viewport are non-opaque, so MAINBGR_COLOR shows
        // through behind the boxes.
        mCategoriesPanel.setOpaque(false);
        mCategoriesPanel.setBorder(new EmptyBorder(GAP, GAP, GAP, GAP));
        mCategoriesPanel.setLayout(new BoxLayout(mCategoriesPanel, BoxLayout.Y_AXIS));
        
        //Setup the category panel including a scroller
        OverViewScrollPane scrollPane = new OverViewScrollPane(mCategoriesPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        
        //Filter panel
        mFilterPanel = new OverviewFilterPanel();        
        
        // The glue pushes the filter panel to the bottom when the category list is shorter than
        // the panel.
        add(scrollPane);
        add(Box.createVerticalGlue());
        add(Box.createVerticalStrut(GAP));
        add(mFilterPanel);
    }
    
    /**
     * Setup the category boxes. Organize the leaf items based on their category on the appropriate
     * category boxes.
     * 
     * @param model The tree model containing all the leafs.
     */
    private void setupCategoryView(TreeModel model) {
        Object root = model.getRoot();
        
        //main branches
        for (int i = 0; i < model.getChildCount(root); i++) {
            // This assumes every node in the tree model is a PrefListNode. Any other node type
            // causes a ClassCastException.
            PrefListNode mainBranch = (PrefListNode) model.getChild(root, i);
            
            //Check whether this is a special (non-general) main branch; if so it is handed
            //to the created category boxes.
            boolean isSpecialBranch = !mainBranch.isGeneralMainBranch();
            
            //Generate the 'undefined category' box which is for those items not fit into any category
            //or contain no key or unknown keys
            CategoryBox undefinedBox = new CategoryBox(Category.UNDEFINED, isSpecialBranch ? mainBranch : null);

            //Sub branches
            for (int subCount = 0; subCount < model.getChildCount(mainBranch); subCount++) {
                PrefListNode subNode = (PrefListNode) model.getChild(mainBranch, subCount);

                if (!subNode.isLeaf()) {
                    //Leaf-container
                    
                    //Get the respective category
                    Category category = PrefViewFactory.getInstance().getCategory(subNode.getTableKey(), subNode.getIndexKey());
                    
                    // Each defined category gets its own box. Undefined sub-branches are merged
                    // into the single undefined box instead.
                    if (category != Category.UNDEFINED) {
                        //Create the respective category-box and fill its items
                        CategoryBox box = new CategoryBox(category, isSpecialBranch ? mainBranch : null);
                        
                        for (int itemCount = 0; itemCount < model.getChildCount(subNode); itemCount++) {
                            PrefListNode item = (PrefListNode) model.getChild(subNode, itemCount);
                            
                            box.addItem(item);
                        }
                        
                        mCategoriesPanel.add(box);
                        mCategoriesPanel.add(Box.createVerticalStrut(GAP));
                    } else {
                        //Do not generate a new category box for the undefined, but put its
                        //items directly within the existing undefined-category-box
                        for (int itemCount = 0; itemCount < model.getChildCount(subNode); itemCount++) {
                            PrefListNode item = (PrefListNode) model.getChild(subNode, itemCount);
                            
                            undefinedBox.addItem(item);
                        }                        
                    }
                } else {
                    //Putting leafs with no parents within the undefined category.
                    undefinedBox.addItem(subNode);   
                }
            }
            
            //Is the undefined category container not empty?
            if (undefinedBox.getItems().length > 0) {
                //Then add it to the view
                mCategoriesPanel.add(undefinedBox);
                mCategoriesPanel.add(Box.createVerticalStrut(GAP));
            }
        }
    }
    
    /**
     * Returns a list with all category boxes.
     * 
     * @return List with all (defined) category boxes.
     */
    public List<CategoryBox> getCategories() {
        // Only CategoryBox children are returned. The vertical struts between them are skipped.
        Component[] comps = mCategoriesPanel.getComponents();
        Vector<CategoryBox> categories = new Vector<CategoryBox>();
        
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof CategoryBox) {
                categories.add((CategoryBox)comps[i]);
            }
        }
        
        return categories;
    }
    
    /**
     * Updates the font within all subcomponents of this few.
     */
    public void changeFont() {
        Font genFont = UIManager.getFont("genFont");
        
        setFont(genFont);
        mCategoriesPanel.setFont(genFont);        
        
        //Update font within all category boxes including their subelements.
        for (int i = 0; i < mCategoriesPanel.getComponentCount(); i++) {
            Component child = mCategoriesPanel.getComponent(i);
            
            if (child instanceof CategoryBox) {
                ((CategoryBox)child).updateFont(genFont);
            }
        }        
        
        //Update font on the filter text fields
        mFilterPanel.updateFont(genFont);
        
        // The panel is invalidated because the new font sizes change the box heights.
        mCategoriesPanel.invalidate();
        mCategoriesPanel.repaint();
    }
    
    
    //***************************************************
    //***                 CATEGORY BOX                *** 
    //***************************************************
    
    /**
     * The category box is a visual box containing the category name and
     * the respective items within this category, that is the leafs.
     */
    public class CategoryBox extends BasicJGroupPanel {
        
        //Layouted panels
        private JPanel mIconPanel;
        private JPanel mTextPanel;
        private JPanel mItemPanel;          
        
        //Animator used for the visual effect
        private float mTransparency = MIN_TRANSPARENCY;
        private BasicAnimator mAnimator;
        private BoxFadingController mFadingController;

        //Flag to store the initial focus status of this box as focus-pane.
        private boolean mIsFocusedInital;
        
        /**
         * Constructs a new CategoryBox for the given category and respective items.
         *  
         * @param category The category to use.
         * @param specialBranch A specialBranch. Can be null.
         */
        public CategoryBox(Category category, PrefListNode specialBranch) {
            initComponent();
            setupCategory(category, specialBranch);
            setupVisualEffect();
        }
        
        /**
         * Creates the panel for the category box.
         */
        private void initComponent() {
            setOpaque(false);
            setLayout(new FlowLayout(FlowLayout.LEFT));            

            JPanel mainPanel = new JPanel();
            mainPanel.setOpaque(false);
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
            
            mIconPanel = new JPanel();
            mIconPanel.setOpaque(false);

            JPanel rightPanel = new JPanel();
            rightPanel.setOpaque(false);
            rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
            
            mTextPanel = new JPanel();
            mTextPanel.setOpaque(false);            
            mTextPanel.setLayout(new BoxLayout(mTextPanel, BoxLayout.Y_AXIS));
           
            mItemPanel = new JPanel();
            mItemPanel.setOpaque(false);
            mItemPanel.setLayout(new BoxLayout(mItemPanel, BoxLayout.Y_AXIS));
            
            //Left alignment for all components
            mTextPanel.setAlignmentX(LEFT_ALIGNMENT);
            mItemPanel.setAlignmentX(LEFT_ALIGNMENT);
            
            rightPanel.add(mTextPanel);            
            rightPanel.add(Box.createVerticalStrut(GAP));
            rightPanel.add(mItemPanel);
            
            mainPanel.add(mIconPanel);
            mainPanel.add(Box.createHorizontalStrut(GAP));
            mainPanel.add(rightPanel);
            
            add(mainPanel);
            
            //Add focus listener for the 'focusPane' capabilty.
            BasicGroupContainerUtils.getInstance().setupGroupContainerFocusListener(this);
        }
        
        /**
         * Setup of the category. It generates an icon for this category as well as
         * the textual view of the category name.
         * 
         * @param category The category to fill the box with.
         * @param specialBranch An optional special branch.
         */
        private void setupCategory(Category category, PrefListNode specialBranch) {
            JLabel categoryIcon;
            JLabel categoryName;           
            
            categoryIcon = new JLabel(category.getCategoryImage());
            categoryName = new JLabel(category.getCategoryName());
            categoryName.setForeground(AbstractTitleComponent.TITLE_COLOR);
        
            mIconPanel.add(categoryIcon);    
            mTextPanel.add(categoryName);            
        }
        
        /**
         * Returns the textual name of this category box.
         * 
         * @return String containing the current name.
         */
        public String getCategoryName() {
            // This relies on the category name label being the first and only child of mTextPanel,
            // as set up in setupCategory.
            return ((JLabel)mTextPanel.getComponent(0)).getText();
        }
        
        /**
         * Initialize the listeners for the visual effects (here: flash animation).
         */
        private void setupVisualEffect() {
            //Creating a controller for this animation.
            mFadingController = new BoxFadingController();
            
            //and a corresponding generic animator
            mAnimator = new BasicAnimator(mFadingController, mFadingController);
            
            //Register a listener for this category box.     
            addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    if (!BasicAnimator.isAnimationEnabled()) {
                        //Immediate change of the painting
                        return;
                    }
                    
                    BoxFadingController controller = mFadingController;
                    BasicAnimator animator = mAnimator;
                    
                    //Setup the respective fading in
                    if (mTransparency != MAX_TRANSPARENCY) {
                        animator.stopAnimation();
                        controller.setFadeIn(true);
                        
                        animator.setAnimationAcceleration(0, 0.3f);
                        animator.setAnimationTime(FADEIN_TIME, FADEIN_DELAY);
                        animator.startAnimation();
                    }
                }
                
                public void mouseExited(MouseEvent e) {
                    //Setup the respective fading out later on the event dispatch thread.
                    SwingUtilities.invokeLater(new Runnable() {
                       public void run() {
                           //Check at first whether this box contains a hovered item. If one of the items is
                           //hovered,i.e. its color is highlighted, then do not animate.
                           if (!isBoxItemHovered()) {
                               BoxFadingController controller = mFadingController;
                               BasicAnimator animator = mAnimator;
                               
                               // Only a box that is fading in or faded in gets a fade-out. This
                               // prevents restarting a fade-out that is already running.
                               if (controller.isFadeIn()) {
                                   animator.stopAnimation();
                                   controller.setFadeIn(false);
                                   
                                   animator.setAnimationAcceleration(0, 0.6f);
                                   animator.setAnimationTime(FADEOUT_TIME, FADEOUT_DELAY);
                                   animator.startAnimation();
                               }
                           }
                       } 
                    });                    
                }
            });            
        }
        
        /**
         * Checks whether this panel should fade in the animation or not.
         * This check is done by looking at the transparency and whether this
         * animation is not already running.
         * If the check succeeds then a mouseover is initiated.
         * 
         * @param itemEvent Mouse event coming from one of the items.
         */
        public void checkFading(MouseEvent itemEvent) {
            // A fade-in is only triggered from an item when the box is fully faded out and no
            // animation is running. This keeps item hovers from restarting a fade that is already
            // under way.
            if (mTransparency == MIN_TRANSPARENCY) {
                if (!mFadingController.isRunning()) {
                    // The item event is re-dispatched with this box as its source so that the
                    // box's own mouseEntered listener runs. The coordinates are copied unchanged
                    // and are not translated into box space.
                    processMouseEvent(new MouseEvent(this, itemEvent.getID(), itemEvent.getWhen(), itemEvent.getModifiers(), itemEvent.getX(), itemEvent.getY(), itemEvent.getClickCount(), itemEvent.isPopupTrigger()));
                }
            }
        }
        
        /**
         * Checks whether this category box contains a hovered item.
         * 
         * @return True if a hovered item exists. False otherwise.
         */
        protected boolean isBoxItemHovered() {
            Component[] items = getItems();
            
            for (Component item : items) {
                // Every child of mItemPanel is expected to be an ItemComponent. addItem is the
                // only method shown that adds to it.
                ItemComponent it = (ItemComponent)item;
                
                if (it.mIsHovered) {
                    return true;
                }
            }
            
            return false;
        }
        
        /**
         * Paints the mixture of the rounded filled rectangle and the filled rectangle.
         * 
         * @param g The graphics context to use.
         */
        protected void paintComponent(Graphics g) {
            int w = getWidth();
            int h = getHeight();
            RoundRectangle2D.Float roundRect = new RoundRectangle2D.Float(0, 0, w - 1, h - 1, BORDER_BEVEL, BORDER_BEVEL);
            
            // The painting works on a copy of the context so that clip and composite changes do
            // not leak into child painting. The copy is disposed at the end.
            Graphics2D clipContext = (Graphics2D)g.create();
                       
            //Clearing everything
            clipContext.clearRect(0, 0, w - 1, h - 1);

            //Paint only in the clipped context
            if (ThemeType.isHighContrast(UIManager.get("lookAndFeel"))) {
                clipContext.clip(roundRect);
                clipContext.setPaint(BGR_COLOR1_FADEOFF);
                clipContext.fillRect(0, 0, w - 1, h - 1);
            } else {
                // The gradient is used unless the system property is "off". A missing property
                // also selects the gradient.
                if (!"off".equalsIgnoreCase(System.getProperty("com.sap.platin.base.preference.Category.gradient"))) {  
                    clipContext.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mTransparency));
                    clipContext.clip(roundRect);
                    clipContext.setPaint(new GradientPaint(0, h, BGR_COLOR1, w / 2, 0, BGR_COLOR2));
                    clipContext.fillRect(0, 0, w - 1, h - 1);
        
                    clipContext.setPaint(new GradientPaint(0, h, BORDER_COLOR1, 0.25f * w, 0, BORDER_COLOR2));
                    clipContext.drawRoundRect(0, 0, w - 1, h - 1, BORDER_BEVEL, BORDER_BEVEL);
                } else {
                    // This blends from BGR_COLOR2 toward BGR_COLOR1_FADEOFF as the transparency
                    // drops. With transparency 0.6, delta is 0.4, so each channel moves 40 % of
                    // its distance away from BGR_COLOR2. At 0.1 it moves 90 %.
                    float delta = 1.0f - mTransparency;
                    
                    //Delta values for all colors 
                    int dr = (int)(Math.abs(BGR_COLOR1_FADEOFF.getRed() - BGR_COLOR2.getRed()) * delta);
                    int dg = (int)(Math.abs(BGR_COLOR1_FADEOFF.getGreen() - BGR_COLOR2.getGreen()) * delta);
                    int db = (int)(Math.abs(BGR_COLOR1_FADEOFF.getBlue() - BGR_COLOR2.getBlue()) * delta); 
                                            
                    clipContext.clip(roundRect);
                    clipContext.setPaint(new Color(
                            BGR_COLOR2.getRed() > BGR_COLOR1_FADEOFF.getRed() ? BGR_COLOR2.getRed() - dr : BGR_COLOR2.getRed() + dr, 
                            BGR_COLOR2.getGreen() > BGR_COLOR1_FADEOFF.getGreen() ? BGR_COLOR2.getGreen() - dg : BGR_COLOR2.getGreen() + dg, 
                            BGR_COLOR2.getBlue() > BGR_COLOR1_FADEOFF.getBlue() ? BGR_COLOR2.getBlue() - db : BGR_COLOR2.getBlue() + db));
                    clipContext.fillRect(0, 0, w - 1, h - 1);
                }
            }
                        
            clipContext.dispose();
        }

        /**
         * Add an item to this category box.
         * 
         * @param node Node representing the linkbutton (leaf).
         */
        public void addItem(PrefListNode node) {
            mItemPanel.add(new ItemComponent(node));
        }
        
        /** 
         * Returns all items within this category box.
         * 
         * @return Array of components representing the items for this category box.
         */
        public Component[] getItems() {
            return mItemPanel.getComponents();
        }
        
        /**
         * Update the font within this category box.
         * 
         * @param font The font to use.
         */
        public void updateFont(Font font) {
            // The title uses the bold general font, 4 points larger. For example, a 12 pt font
            // gives a 16 pt title.
            Font titleFont = new Font(font.getName(), TITLE_STYLE, font.getSize() + TITLE_DIFSIZE); 
            
            JLabel titleLabel = (JLabel) mTextPanel.getComponent(0);
            titleLabel.setFont(titleFont);
            
            Component[] items = getItems();
            
            for (Component item : items) {
                ((ItemComponent)item).setFont(font);
            }
        }

        /**
         * The maximum size uses the maximum width but only the minimum height, so the
         * box does not grow vertically within the box layout.
         * 
         * @return The maximum width combined with the minimum height.
         */
        public Dimension getMaximumSize() {
            // The height is capped at the minimum so that BoxLayout does not stretch the box
            // vertically. The width may still fill the panel.
            Dimension min = super.getMinimumSize();
            Dimension max = super.getMaximumSize();

            return new Dimension(max.width, min.height);
        }

        /**
         * Returns whether this container is a grouping container or not.
         * 
         * @return Always false.
         */
        public boolean isGroupingContainer() {
            return false;
        }

        /**
         * Returns the key associated with this category box.
         * 
         * @return The containers key.
         */
        public String getComponentKey() {
            return "AccGUI.Pref.Category";
        }

        /**
         * Sets the initial focus status of this box (focus pane).
         *  
         * @param b True if this category box should hold the focus. False otherwise.
         */
        public void setInitialFocused(boolean b) {
            mIsFocusedInital = b;
        }

        /**
         * Returns whether this box is the initial focus pane.
         * 
         * @return True if this category box is the focus pane. False otherwise.
         */
        public boolean isInitialFocused() {
            return mIsFocusedInital;
        }
        
        //---------------------------------------------------------------
        // Accessibility
        //---------------------------------------------------------------
        
        /**
         * Returns the accessible context.
         * 
         * @return AccessibleContext The accessible context.
         */
        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleCategoryBox();
            }
            
            return accessibleContext;
        }

        //------------------------
        // Accessible component
        //------------------------
        protected class AccessibleCategoryBox extends AccessibleJPanel {
            protected AccessibleCategoryBox(){
                super();
            }
            
            // route language dependent information to AccGUIContextResources
            public String getAccessibleName(){
                AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                
                String an = acd.getAccName(getComponentKey(), 
                        CategoryBox.this,
                        super.getAccessibleName());  
                return an;
            }
            
            // route language dependent information to AccGUIContextResources
            public String getAccessibleDescription(){
                AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                
                String ad = acd.getAccDescription(getComponentKey(), 
                        CategoryBox.this,
                        super.getAccessibleDescription());  
                return ad;
            }  
        }
        
        
        //***************************************************
        //***               CATEGORY ITEM                 *** 
        //***************************************************
 
        /**
         * A link-like button representing one preference leaf within a category box.
         */
        public class ItemComponent extends JButton implements ActionListener {
            private PrefListNode mNode;
            private boolean mIsHighlighted;
            private boolean mIsHovered = false;

            //Stores the highlight state from before hovering or focusing, so it can be restored afterwards.
            protected boolean mISavedHighlightState;
            
            /**
             * Constructs a new item based on the node, i.e. item is visually represented as a button.
             * 
             * @param node The node which is represented through this item.
             */
            public ItemComponent(PrefListNode node) {
                super(node.toString());
                
                super.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));                
                setBorderPainted(true);
                setContentAreaFilled(false);
                
                ItemHighlightListener il = new ItemHighlightListener();
                // Items start out highlighted, which matches the unfiltered state.
                setHighlighted(true);
                
                addMouseListener(il);
                addFocusListener(il);               
                
                addActionListener(this);
                
                mNode = node;
                
                //Disable 'color in system'
                if (Language.getLanguageString("pref_SystemViewName", "Colors in System").equals(node.toString())) {
                    setEnabled(false);
                }
            }    
            
            /**
             * Gets the parental category box for this item.
             * 
             * @return The parental category box of this item.
             */
            private CategoryBox getCategoryBox() {
                Container parent = getParent();

                // The nearest CategoryBox ancestor is found by walking up the parents. The result
                // is null if the item is not inside a box, and mouseEntered would then fail on
                // checkFading.
                while (parent != null && !(parent instanceof CategoryBox)) {
                    parent = parent.getParent();
                }
                
                return (CategoryBox)parent;
            }
            
            /**
             * Set the highlighting of this item.
             * 
             * @param highlighted True if this node should be highlighted. False otherwise.
             */
            public void setHighlighted(boolean highlighted) {
                if (highlighted) {
                    setForeground(ITEM_TEXTCOLOR);                    
                } else {
                    setForeground(ITEM_TEXTCOLOR_FILTERED);
                }
                
                mIsHighlighted = highlighted;
            }
            
            /**
             * Whether this item is currently highlighted.
             * 
             * @return True if this item is highlighted. False otherwise.
             */
            public boolean isHighlighted() {
                return mIsHighlighted;
            }
            
            /**
             * Returns whether this item is highlighted permantently.
             * 
             * @return True if the item is highlighted permantently, i.e.
             * the item is both highlighted and the last state was also highlighted.
             * False otherwise.
             */
            public boolean isPermanentlyHighlighted() {
                // This is true only when the item is highlighted now and was also highlighted
                // before the last hover or focus. In other words, it matches the filter and is not
                // just lit up temporarily.
                return mIsHighlighted && mISavedHighlightState;
            }
            
            /**
             * Returns the node associated with this item.
             * 
             * @return The node related to this item.
             */
            public PrefListNode getNode() {
                return mNode;
            }
            
            /**
             * Overrides this method because all items have no border.
             * 
             * @param border The border to set.
             */
            public void setBorder(Border border) {
            }
            
            /**
             * Propagate that something has happened, i.e. a button was pressed. 
             * That is done through a property change to the surrounding overview panel.
             */
            public void actionPerformed(ActionEvent e) {
                // The pressed node goes to listeners on the overview panel as the new value of the
                // "link_pressed" property. The old value is null, so the event always fires.
                PrefOverviewPanel.this.firePropertyChange("link_pressed", null, mNode);
            }
            
            /**
             * Paint the button normally plus an underlining.
             * @param g The painting context.
             */
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);

                if (mIsHovered) {
                    FontMetrics fm = this.getFontMetrics(getFont());
                    Rectangle tr = fm.getStringBounds(getText(), g).getBounds();
                    Rectangle cr = getBounds();
                    float td = (float)fm.getDescent();
                    Color tc = getForeground();

                    // The underline is centred on the text horizontally and drawn just below the
                    // descent line. The button's x position is added to the value.
                    int x1 = cr.x + (cr.width - tr.width) / 2;
                    int x2 = x1 + tr.width;
                    
                    int y1 = cr.height - (int)td + 1;                    
                    int y2 = y1;
                    
                    g.setColor(tc);
                    g.drawLine(x1, y1, x2, y2);                    
                }
            }
            
            public boolean getFocusTraversalKeysEnabled() {
                //Keep the default focus traversal keys 'tabbing' enabled when
                //- this item is the current focus owner
                //- there is no focus owner
                //- the current focus owner is a descendant of the categories panel
                //- no other item was focused before
                
                if (isFocusOwner()) {
                    return true;
                }
                
                Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (fo == null) {
                    return true;
                }
                if (SwingUtilities.isDescendingFrom(fo, mCategoriesPanel)) {
                    return true;
                }
                
                if (mFocusedItem != null && mFocusedItem != this) {
                    return false;
                } else {
                    return true;
                }
            }
            
            /**
             * Returns the accessible context.
             * 
             * @return AccessibleContext The accessible context.
             */
            public AccessibleContext getAccessibleContext() {
                if (accessibleContext == null) {
                    accessibleContext = new AccessibleItemComponent();
                }
                
                return accessibleContext;
            }
            
            //-------------------------------------------------------------
            // Local Mouse Listener
            //-------------------------------------------------------------
            /**
             * Special mouse and focus listener for items of this category box.
             */
            private class ItemHighlightListener extends MouseAdapter implements FocusListener {
                public void mouseEntered(MouseEvent e) {
                    ItemComponent item = ItemComponent.this;
                    CategoryBox box = item.getCategoryBox();

                    //Ignore this event when this item has the focus 
                    if (!item.isFocusOwner()) {
                        // The current highlight is saved before hovering forces it on, so that
                        // mouseExited can restore the filter state. When the item has focus,
                        // focusGained already saved the state, and overwriting it here would lose
                        // it.
                        item.mISavedHighlightState = item.isHighlighted();
                        item.setHighlighted(true);
                    }
                    
                    //Set hovered status like for the standard button behaviour
                    item.mIsHovered = true;
                    item.setCursor(new Cursor(Cursor.HAND_CURSOR)); 
                    item.repaint();
                    
                    //Check whether this category box should fade it.
                    box.checkFading(e);
                }
                
                public void mouseExited(MouseEvent e) {
                    ItemComponent item = ItemComponent.this;

                    //Ignore this event when this item has the focus 
                    if (!item.isFocusOwner()) {
                        // The saved state is restored only when the item is not focused. While the
                        // item has focus, focusLost is the method that restores it.
                        item.setHighlighted(item.mISavedHighlightState);
                    } 
                    
                    //Set unhovered status
                    item.mIsHovered = false;
                    item.setCursor(Cursor.getDefaultCursor());
                    item.repaint();

                    //Check whether the mouse is still on the category box. If not, then generate
                    //a new Event "MOUSE_EXITED" because the mouse was "pulled" very fast from the
                    //Item of the category box.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            CategoryBox box = CategoryBox.this;
                            //Search the 'real' mouse location on the screen.
                            Point ml = MouseInfo.getPointerInfo().getLocation();
                            //Bounding box of the category panel
                            Rectangle boxRect = new Rectangle(box.getLocationOnScreen(), new Dimension(box.getWidth(), box.getHeight()));
                            
                            if (!boxRect.contains(ml)) {
                                MouseEvent e = new MouseEvent(box, MouseEvent.MOUSE_EXITED, 0, 0, 0, 0, 0, false);
                                box.processMouseEvent(e);
                            }
                        } 
                    });
                }

                public void focusGained(FocusEvent e) {
                    ItemComponent item = ItemComponent.this;
                    
                    //Set this as the current focused item
                    mFocusedItem = item;
                    
                    //Only activate when no mouse is on this object
                    if (!item.mIsHovered) {
                        item.mISavedHighlightState = item.isHighlighted();
                        item.setHighlighted(true);
                    }
                }

                public void focusLost(FocusEvent e) {
                    ItemComponent item = ItemComponent.this;
                    
                    //Only activate when no mouse is on this object
                    if (!item.mIsHovered) {
                    	item.setHighlighted(item.mISavedHighlightState);
                    }
                }
            }            
            
            //------------------------
            // Accessible component
            //------------------------
            protected class AccessibleItemComponent extends AccessibleJButton {

                protected AccessibleItemComponent() {
                    super();
                } 
                
                // route language dependent information to AccGUIContextResources
                public String getAccessibleName(){
                    AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                    
                    String an = acd.getAccName("AccGUI.Pref.Category.ITEM", 
                            ItemComponent.this,
                            super.getAccessibleName());  
                    return an;
                }
                
                // route language dependent information to AccGUIContextResources
                public String getAccessibleDescription(){
                    AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                    
                    String ad = acd.getAccDescription("AccGUI.Pref.Category.ITEM", 
                            ItemComponent.this,
                            super.getAccessibleDescription());  
                    return ad;
                }  
            }
        }
        
        //***************************************************
        //***               ANIMATION STUFF               *** 
        //***************************************************
        
        /**
         * Animation controller implementation. It is a do-animator plus a listen-animator.
         *
         */
        private class BoxFadingController implements BasicDoAnimationI, BasicAnimationI {

            private boolean mIsFadeIn = false;
            private boolean mIsRunning = false;
            
            /**
             * Set the flag whether this fading operation is fading in or fading out.
             * 
             * @param fadeIn True if fading in. False otherwise.
             */
            private void setFadeIn(boolean fadeIn) {
                mIsFadeIn = fadeIn;
            }
            
            /**
             * Returns the so far set fadein-flag.
             * 
             * @return True if fading in. False otherwise.
             */
            public boolean isFadeIn() {
                return mIsFadeIn;
            }
            
            /**
             * Start of animation. Setup the corresponding flags.
             */
            public void animationStart() {
                mIsRunning = true;
            }
            
            /**
             * Animation end. Setup respective flags and the very effect that is the
             * endvalue for the corresponding animation.
             */
            public void animationEnd() {
                CategoryBox box = CategoryBox.this;
                
                if (mIsFadeIn) {
                    // animationEnd snaps the transparency to the exact end value. mouseEntered
                    // compares against MAX_TRANSPARENCY and checkFading compares against
                    // MIN_TRANSPARENCY with ==, so these two comparisons only hold after this
                    // assignment.
                    box.mTransparency = MAX_TRANSPARENCY;
                } else {
                    box.mTransparency = MIN_TRANSPARENCY; 
                }
                
                mIsRunning = false;
                
                box.repaint();
            }
            
            /**
             * Returns whether this animation is currently running.
             * 
             * @return True if the animation is running. False otherwise.
             */
            public boolean isRunning() {
                return mIsRunning;
            }
            
            /**
             * Do the animation between MIN_TRANSPARENCY and MAX_TRANSPARENCY.
             * The factor 0.5f scales the progress to the distance between both values.
             */
            public void animate(float factor) {
                CategoryBox box = CategoryBox.this;
                float delta = 0.5f * factor;
                
                // Progress runs from MIN_TRANSPARENCY (0.1) up or down by 0.5 * factor, so factor
                // 1.0 reaches 0.6, which equals MAX_TRANSPARENCY. If either constant changes, the
                // 0.5 must track MAX - MIN or the animation will jump at animationEnd.
                box.mTransparency = mIsFadeIn ? MIN_TRANSPARENCY + delta : MAX_TRANSPARENCY - delta;
                box.repaint();
            }
        }
    }
    
    //***************************************************
    //***                 OVERVIEW FILTER             ***
    //***************************************************
    
    /**
     * The OverviewFilterPanel contains a filter text view to filter the corresponding items in an
     *  automatic fashion such as no menuentries or button pressing.
     * 
     */
    private class OverviewFilterPanel extends BasicJGroupPanel {
        
        /**
         * Creates the very filter panel.
         */
        public OverviewFilterPanel() {
            FilterField field = new FilterField();
            // The preferred width is fixed at 100 and the height at 20.
            field.setPreferredSize(new Dimension(100, 20));
            
            add(field);
        }

        /**
         * Updates the font on all the subelements of this panel.
         * 
         * @param genFont The currently set font.
         */
        public void updateFont(Font genFont) {
            // This relies on the filter field being the panel's only child.
            getComponent(0).setFont(genFont);
        }
        
        /**
         * The maximum size uses the maximum width but only the minimum height, so the
         * panel does not grow vertically within the box layout.
         * 
         * @return The maximum width combined with the minimum height.
         */
        public Dimension getMaximumSize() {
            Dimension min = super.getMinimumSize();
            Dimension max = super.getMaximumSize();

            return new Dimension(max.width, min.height);
        }
        
        //***************************************************
        //***                  FilterField            ***
        //***************************************************
        
        private class FilterField extends JTextField implements FocusListener, DocumentListener {
            private final String sSearch = Language.getLanguageString("cp_search", "Search");
            
            private boolean mIsInitial = true;            
            private Color mOldColor = null;
            
            //Asynchronous filtering thread
            private AsynchronousFilterThread mFilterThread = null;
            
            public FilterField() {
                addFocusListener(this);
                getDocument().addDocumentListener(this);
                
                showSearchText(true);
                setToolTipText(sSearch);
            }
            
            /**
             * Show/Remove the search text, i.e. change both the color and the text.
             * 
             * @param show Whether the search text should be shown or not.
             */
            private void showSearchText(boolean show) {
                if (show) {
                    // The current foreground is saved before the placeholder colour is applied, so
                    // that clearing the placeholder restores the normal text colour.
                    mOldColor = getForeground();
                    setText(sSearch + "..."); //$NON-NLS-1$
                    setForeground(SEARCH_INITCOLOR);                        
                } else {
                    setText(""); //$NON-NLS-1$
                    setForeground(mOldColor);
                }
            }
            
            //-------------------------------------------------------------
            // Focus listener interface
            //-------------------------------------------------------------
            public void focusGained(FocusEvent e) {
                // The placeholder is cleared only on the first focus after it was shown. Typed
                // text is kept on later focus changes.
                if (mIsInitial) {
                    showSearchText(false);
                    
                    mIsInitial = false;
                }
            }

            public void focusLost(FocusEvent e) {
                String text = getText();
                
                // An empty or blank field gets the placeholder back when it loses focus. Any other
                // text stays, so the active filter survives the focus change.
                if (text == null || text.trim().length() == 0) {
                    mIsInitial = true;
                    showSearchText(true);
                } else {
                    mIsInitial = false;
                }
            }
            
            //-------------------------------------------------------------
            // Document listener interface
            //-------------------------------------------------------------
            public void insertUpdate(DocumentEvent e) {
                // be robust against combining characters
                String text = GuiUtilities.getLeadingUncomposedText(e.getDocument());
                // While the placeholder text is shown, mIsInitial is true. Setting or clearing the
                // placeholder therefore triggers no filtering.
                if (!mIsInitial) {
                    // Insertions that leave only blank text are ignored. Removals always refilter,
                    // so deleting everything resets the highlighting.
                    if (text != null && text.trim().length() > 0) {
                        updateHighlighting(text);
                    }
                }
            }

            public void removeUpdate(DocumentEvent e) {
                // be robust against combining characters
                String text = GuiUtilities.getLeadingUncomposedText(e.getDocument());
                if (!mIsInitial) {
                    updateHighlighting(text);
                }
            }

            public void changedUpdate(DocumentEvent e) {
            }
            
            /**
             * Update the highlighting status of each item within the preference view.
             * To avoid any potential race such as a still working filter thread (computation)
             * an interrupt on the running thread is called.
             * 
             * @param text The pattern text to use.
             */
            private void updateHighlighting(String text) {
                //Due to the fact that the JTree does not manage any filtered views a strained
                // version of the underlying tree model is needed.
                TreeModel model = PrefViewFactory.getInstance().getTreeModel();
                PrefStrainedTreeModelWrapper filteredModel = 
                	new PrefStrainedTreeModelWrapper(model);

                // The wrapper is created fresh on each call, so the comparison is against the
                // wrapper's initial pattern rather than the last text typed. A running filter
                // thread is interrupted before a new one starts, so that only the latest text
                // applies its highlighting.
                if (text == null || !text.equals(filteredModel.getFilterPattern())) {                    
                    if (mFilterThread != null && mFilterThread.isAlive()) {
                        mFilterThread.interrupt();
                    }
                    
                    filteredModel.setFilterPattern(text);
                    mFilterThread = new AsynchronousFilterThread(filteredModel, text);
                    mFilterThread.start();
                }
            }

            //***************************************************
			//***        AsynchronousFilterThread             ***
			//***************************************************
            
            /**
             * Given a filtered tree model and a filter text, determines for every item
             * whether it is contained in the model and updates its highlighting accordingly.
             */
            private class AsynchronousFilterThread extends Thread {
                private boolean mInterrupted = false;
                private String mFilterText;
                private TreeModel mModel;
                
                /**
                 * Creates a new filter thread.
                 * 
                 * @param model Model to use as a filtered model.
                 * @param filterText String to filter the model with. Can be null. 
                 */
                public AsynchronousFilterThread(TreeModel model, String filterText) {
                	super("AsynchronousFilterThread: " + filterText); //$NON-NLS-1$
                    // The thread is a daemon, so a filter run still in progress does not keep the
                    // JVM alive.
                    setDaemon(true);
                    
                    mModel = model;
                    mFilterText = filterText;
                    
                }
                
                /**
                 * Interrupt this thread.
                 */
                public void interrupt() {
                    mInterrupted = true;
                    
                    super.interrupt();
                }
                
                /**
                 * True if this thread is interrupted.
                 * 
                 * @return True if the thread is interrupted. False otherwise. 
                 */
                public boolean isInterrupted() {
                    // interrupt() also sets a flag of its own, so the interruption stays visible
                    // even if the thread's interrupt status is cleared.
                    return mInterrupted || super.isInterrupted();
                }
                                
                /**
                 * Runs the asynchronous filtering and applies the resulting highlighting
                 * on the event dispatch thread.
                 */
                public void run() {
                    String text = mFilterText;
                    // A null or blank pattern resets the filter, and every item is marked as
                    // found, which means highlighted.
                    boolean reset = (text == null || text.trim().length() <= 0);

                    Iterator<CategoryBox> categories = getCategories().iterator();	
                    //This map contains for each item whether it is contained in the filtered model
                    HashMap<CategoryBox.ItemComponent, Boolean> itemMap = new HashMap<CategoryBox.ItemComponent, Boolean>();

                    //Walk through each category
                    while (categories.hasNext() && !isInterrupted()) {
                        CategoryBox currCategory = categories.next();
                        
                        //...and all items within this category
                        Component[] items = currCategory.getItems();
                        for (Component item : items) {
                            if (isInterrupted()) {
                                new InterruptedException();
                            }

                            boolean found = false;                        		
                            CategoryBox.ItemComponent currItem = (CategoryBox.ItemComponent) item;  
                          
                            //Check now whether the item is highlighted or not based on the 
                            //filter pattern
                            if (!reset) {
                                // An item matches when its node appears among the filtered model's
                                // children of its original parent. The match is tested with equals
                                // against each child.
                                TreeNode currParent = currItem.getNode().getParent();
                                int childCount = mModel.getChildCount(currParent);               
                            
                                //Check whether some parental child node correspondends to
                                //the current item.
                                for (int k = 0; k < childCount; k++) {
                                    if (currItem.getNode().equals(mModel.getChild(currParent, k))) {
                                        found = true;
                                    }
                                }
                            } else {
                                found = true;
                            }
                            
                            itemMap.put(currItem, found ? Boolean.TRUE : Boolean.FALSE);
                        }
                    }
                    
                    if (isInterrupted()) { 
                        new InterruptedException();
                    }                    
                    
                    //Update the item status now on the event dispatch thread
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {                            
                            Iterator<CategoryBox.ItemComponent> iter = itemMap.keySet().iterator();
                            
                            while (iter.hasNext()) {
                                CategoryBox.ItemComponent item = iter.next();
                                
                                item.setHighlighted(itemMap.get(item).booleanValue());
                            }
                            
                            PrefOverviewPanel.this.repaint();
                        } 
                     });
                }
            }
        }    
    }
    
    //***************************************************
    //***            OverViewScrollPane                ***
    //***************************************************
    
    /**
     * OverViewScrollPane is the scroller which is used around the category boxes.
     * This scroller scrolls 'one' very element in the close view.
     *
     */
    private class OverViewScrollPane extends JScrollPane {
        
        /**
         * Constructs a new scrollpane as an overview scroller.
         *  
         * @param view The view to use.
         * @param vsbPolicy The vertical scrollbar policy.
         * @param hsbPolicy The horizontal scrollbar policy.
         */
        public OverViewScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
            super(view, vsbPolicy, hsbPolicy);
            
            //Increase the unitincrement in respect to a category label.
            int sui = (int)(new JLabel("X").getPreferredSize().getHeight());                      
            getVerticalScrollBar().setUnitIncrement(sui);
        }
        
        /**
         * The preferred width of this scrollpane is the preferred width of the
         * contained viewport plus the width of the vertical scrollbar.
         * 
         * @return The very size of this preferred component size.
         */
        public Dimension getPreferredSize() {
            Dimension dim = super.getPreferredSize();
            int scWidth = getVerticalScrollBar().getWidth();
            
            // The width follows the viewport's preferred width plus the current scrollbar width.
            // That width is 0 before the scrollbar has been laid out.
            dim.width = getViewport().getPreferredSize().width + scWidth;
            
            return dim;
        }        
        
        /**
         * Border changes are ignored, so the scroll pane never shows a border.
         */
        public void setBorder(Border border) {
        }
    }  
}
