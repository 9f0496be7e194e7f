/*
 * Builds the page tab of a print setup dialog and keeps its controls in step with one ICPrintPage:
 * a paper size combo box, orientation radio buttons with an icon label, two centering check boxes
 * and a preview. set(pg) stores the page, selects the matching controls, passes the page to the
 * preview and only then installs listeners. From then on, stateChanged and itemStateChanged write
 * each user change straight into that page, while get(page) copies orientation and centering to
 * whatever page is passed in. The portrait and landscape images are loaded once and shared by all
 * instances.
 */
package com.briviVex.gui.dialog;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.ICUIManager;
import com.briviVex.gui.dialog.control.ICPreviewPrintPage;
import com.briviVex.gui.print.ICPrintPage;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.ImageProducer;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ICPNLPrintPage extends ICPanel implements ChangeListener, ItemListener
{
    public JPanel pnlOri = new JPanel(new GridBagLayout());
    public JPanel pnlAlign = new JPanel(new GridBagLayout());
    public JPanel pnlPaper = new JPanel(new BorderLayout());
    public JPanel pnlPreviewPage = new JPanel(new BorderLayout());

    public JComboBox cmbPaperSize;
    public JRadioButton radVertical;
    public JRadioButton radHorizontal;
    public JCheckBox chkVertical;
    public JCheckBox chkHorizontal;
    
    public JLabel lblPaperSize;
    public JLabel lblOrientation = new JLabel("");

    protected ICPrintPage printPage;
    protected ICPreviewPrintPage previewPage;
    
    /**
     * Static caches filled on first construction; loadImage hands back an image that is already
     * held instead of loading it again.
     */
    private static Image imgPortrait = null;
    private static Image imgLandscape = null;
    
    public ICPNLPrintPage(ICSystemEnvironment envSys, ICUIManager uiManager)
    {
        super(envSys, uiManager, null, new FlowLayout(FlowLayout.LEFT));
        
        // Must run before stateChanged or set use the images; if loading throws an IOException the
        // field stays null.
        loadImages();
        
        radVertical = uiManager.createRadioButton(18706);
        radHorizontal = uiManager.createRadioButton(18707);
        chkVertical = uiManager.createCheckBox(18709);
        chkHorizontal = uiManager.createCheckBox(18710);
        ButtonGroup grpRadioButtons = new ButtonGroup();
        grpRadioButtons.add(radVertical);
        grpRadioButtons.add(radHorizontal);

        //paper size selection
        cmbPaperSize = new JComboBox(new String[] {
            uiManager.listItems.get(250100).text, uiManager.listItems.get(250101).text,
            uiManager.listItems.get(250102).text, uiManager.listItems.get(250103).text,
            uiManager.listItems.get(250104).text, uiManager.listItems.get(250105).text,
            uiManager.listItems.get(250106).text, uiManager.listItems.get(250107).text,
            uiManager.listItems.get(250108).text, uiManager.listItems.get(250109).text });
        // The ten combo entries above are list items 250100 to 250109 in that order, so indexes 0
        // to 9 must line up with the cases in itemStateChanged and the checks in set.
        lblPaperSize = uiManager.createLabel(18701, cmbPaperSize);

        previewPage = new ICPreviewPrintPage(envSys);
    
        pnlOri.setBorder(uiManager.createTitledBorder(18705));
        pnlAlign.setBorder(uiManager.createTitledBorder(18708));
        pnlPreviewPage.setBorder(uiManager.createTitledBorder(18821));

        pnlPaper.add(BorderLayout.WEST, lblPaperSize);
        pnlPaper.add(BorderLayout.CENTER, cmbPaperSize);
        ICGuiUtil.addComponent(pnlOri, lblOrientation, 0,0,0,1,2,1,0);
        ICGuiUtil.addComponent(pnlOri, radVertical, 2,1,0,1,1,1,1);
        ICGuiUtil.addComponent(pnlOri, radHorizontal,2,1,1,1,1,1,1);
        // Fixes the width at 180 pixels and keeps the height the layout computed from the
        // components just added.
        pnlOri.setPreferredSize(new Dimension(180, pnlOri.getPreferredSize().height));

        ICGuiUtil.addComponent(pnlAlign,chkVertical,2,  0,0,1,1,1,1);
        ICGuiUtil.addComponent(pnlAlign,chkHorizontal,2,0,1,1,1,1,1);
        pnlAlign.setPreferredSize(new Dimension(180, pnlAlign.getPreferredSize().height));

        pnlPreviewPage.add(BorderLayout.CENTER, previewPage);
        
        JPanel pnlLeft = new JPanel(new GridBagLayout());
        ICGuiUtil.addComponent(pnlLeft, pnlPaper, 2,0,0,2,1,1,1);
        ICGuiUtil.addComponent(pnlLeft, pnlOri, 2,  0,1,1,1,1,1);
        ICGuiUtil.addComponent(pnlLeft, pnlAlign,2,  0,2,1,1,1,1);
        
        // The preview sits in column 1 and spans rows 1 and 2, beside the orientation and
        // centering panels.
        ICGuiUtil.addComponent(pnlLeft, pnlPreviewPage, 1,  1,1,1,2,1,1);
        
        add(pnlLeft);
    }
    
    
    protected void installEvList()
    {
        uiItemEvList = new ICUIItemEvaluationList(uiManager);

        uiItemEvList.add(18700, this);

        uiItemEvList.add(18701, lblPaperSize);
        uiItemEvList.add(18702, cmbPaperSize);
        
        uiItemEvList.add(18705, pnlOri);
        uiItemEvList.add(18706, radVertical);
        uiItemEvList.add(18707, radHorizontal);

        uiItemEvList.add(18708, pnlAlign);
        uiItemEvList.add(18709, chkVertical);
        uiItemEvList.add(18710, chkHorizontal);
        
        uiItemEvList.add(18821, pnlPreviewPage);
    }

    
    /**
     * Called only from set after printPage has been assigned, so the handlers below always have a
     * page to write to.
     */
    protected void initListening()
    {
        radVertical.addChangeListener(this);
        radHorizontal.addChangeListener(this);

        chkVertical.addChangeListener(this);
        chkHorizontal.addChangeListener(this);
        
        cmbPaperSize.addItemListener(this);
    }
    
    
    /**
     * Buttons send change events for rollover and press as well as selection, so each branch
     * checks isSelected; an orientation button that is being cleared does nothing, and the newly
     * selected one updates the page. Example: choosing Horizontal sets orientation to 1 and shows
     * the landscape icon.
     */
    public void stateChanged(ChangeEvent e)
    {
        if (e.getSource() == radHorizontal)
        {
            if (radHorizontal.isSelected())
            {
                printPage.orientation=1;
                lblOrientation.setIcon (new ImageIcon(imgLandscape));
            }
        }
        else if (e.getSource() == radVertical)
        {
            if (radVertical.isSelected())
            {
                printPage.orientation=0;
                lblOrientation.setIcon (new ImageIcon(imgPortrait));
            }
        }
        else if (e.getSource() == chkHorizontal)
        {
            // Checked stores 4 and unchecked stores 0; the other check box below uses 4 and 2.
            if (chkHorizontal.isSelected())
                printPage.alignH=4;
            else printPage.alignH=0;
        }
        else if (e.getSource() == chkVertical)
        {
            if (chkVertical.isSelected())
                printPage.alignV=4;
            else printPage.alignV=2;
        }
        
        // Invalidating and repainting the containing component redraws this panel, and the preview
        // inside it, with the changed page.
        if (getParent() != null)
        {
            getParent().invalidate();
            getParent().repaint();
        }
    }


    public void itemStateChanged(ItemEvent e)
    {
        // Maps the selected index to a paper constant in the same order as the combo entries; an
        // index outside 0 to 9, such as -1 when nothing is selected, leaves extPage unchanged.
        switch(cmbPaperSize.getSelectedIndex())
        {
            //----- EXT PAPERSIZES
            case 0:
                printPage.extPage=ICPrintPage._8K5_X_11_ZO;
                break;
            case 1:
                printPage.extPage=ICPrintPage._8K5_X_14_ZO;
                break;
            case 2:
                printPage.extPage=ICPrintPage._7K25_X_10K5_ZO;
                break;
            case 3:
                printPage.extPage=ICPrintPage._210_X_297_MM;
                break;
            case 4:
                printPage.extPage=ICPrintPage._4K125_X_9K5_ZO;
                break;
            case 5:
                printPage.extPage=ICPrintPage._110_X_220_MM;
                break;
            case 6:
                printPage.extPage=ICPrintPage._162_X_229_MM;
                break;
            case 7:
                printPage.extPage=ICPrintPage._3K875_X_7K5_ZO;
                break;
            case 8:
                printPage.extPage=ICPrintPage._176_X_250_MM;
                break;
            case 9:
                printPage.extPage=ICPrintPage._3_X_5_ZO;
                break;
        }
    }

    
    /**
     * Paper size is not copied here; it reaches a page only through itemStateChanged, which writes
     * to the page given to set.
     */
    public void get (ICPrintPage printPage)
    {
        // With neither radio button selected, orientation keeps its existing value.
        if(radVertical.isSelected()) printPage.orientation=0;
        if(radHorizontal.isSelected()) printPage.orientation=1;
        
        if (chkHorizontal.isSelected())printPage.alignH=4;
        else printPage.alignH=0;
        
        if (chkVertical.isSelected())printPage.alignV=4;
        else printPage.alignV=2;

    }
    
    public void set(ICPrintPage pg)
    {
        // Stored first so that later events have a page to write to; below, an extPage matching
        // none of the ten constants leaves the combo box on its current entry.
        printPage = pg;
        
        //set page format
        if(pg.extPage==ICPrintPage._8K5_X_11_ZO) cmbPaperSize.setSelectedIndex(0);
        else if(pg.extPage==ICPrintPage._8K5_X_14_ZO) cmbPaperSize.setSelectedIndex(1);
        else if(pg.extPage==ICPrintPage._7K25_X_10K5_ZO) cmbPaperSize.setSelectedIndex(2);
        else if(pg.extPage==ICPrintPage._210_X_297_MM) cmbPaperSize.setSelectedIndex(3);
        else if(pg.extPage==ICPrintPage._4K125_X_9K5_ZO) cmbPaperSize.setSelectedIndex(4);
        else if(pg.extPage==ICPrintPage._110_X_220_MM) cmbPaperSize.setSelectedIndex(5);
        else if(pg.extPage==ICPrintPage._162_X_229_MM) cmbPaperSize.setSelectedIndex(6);
        else if(pg.extPage==ICPrintPage._3K875_X_7K5_ZO) cmbPaperSize.setSelectedIndex(7);
        else if(pg.extPage==ICPrintPage._176_X_250_MM) cmbPaperSize.setSelectedIndex(8);
        else if(pg.extPage==ICPrintPage._3_X_5_ZO) cmbPaperSize.setSelectedIndex(9);

        // Only the landscape case sets the label icon here; an orientation other than 0 or 1
        // selects no button.
        switch(pg.orientation)
        {
        case 0:
            radVertical.setSelected (true);
            break;
        case 1:
            radHorizontal.setSelected (true);
            lblOrientation.setIcon (new ImageIcon(imgLandscape));
            break;
        }
        if (pg.alignH==4) chkHorizontal.setSelected(true);
        else chkHorizontal.setSelected(false);
        
        if (pg.alignV==4) chkVertical.setSelected(true);
        else chkVertical.setSelected(false);

        // The preview receives the same page object that the handlers modify.
        previewPage.set(pg);
        
        // Listeners are added only at this point, so on the first call the selections made above
        // raise no events that write back into the page.
        initListening(); //and get events
    }

    

    /***************** IMAGE HANDLING ***********************/
    public void loadImages()
    {
        imgPortrait=loadImage(imgPortrait,"PrintPortrait.gif");
        imgLandscape=loadImage(imgLandscape,"PrintLandscape.gif");
    }

    /**
     * Loads fName from the resource folder beside this class through the default Toolkit, treating
     * the URL content as an ImageProducer; because a non-null argument is returned unchanged, each
     * image is created at most once.
     */
    private Image loadImage(Image toBeImage, String fName)
    {
        if(toBeImage!=null) return toBeImage;
        try {
            toBeImage=Toolkit.getDefaultToolkit().createImage((ImageProducer) (getClass().getResource("resource/"+fName).getContent()));
        }catch (IOException e) {};
        return toBeImage;
    }
}
