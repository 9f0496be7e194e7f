/*
 * Builds a Swing panel for editing a chart font: scrollable lists for name, style and size, a size
 * text field, a 64-entry color combo, underline and strikeout boxes, and a preview. set(CHTFont)
 * copies a font into the panel's own working font and fills the controls from it. After that,
 * every control listener marks the panel changed, calls get(font) to write the controls back into
 * that working font, and repaints. The flags updateEdit and updateList keep the size list and size
 * text field from echoing changes back into each other.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICPreviewFont;
import com.briviVex.gui.dialog.control.color.ICColorList;
import com.briviVex.text.ICTextUtil;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PNLFormatFont extends ChartPanel implements
    DocumentListener, ChangeListener, ItemListener, ListSelectionListener
{
    JScrollPane paneFtName = new JScrollPane();
    JScrollPane paneFtStyle = new JScrollPane();
    JScrollPane paneFtSize = new JScrollPane();
    JPanel pnlFtName = new JPanel(), pnlFtStyle = new JPanel(),
        pnlFtSize = new JPanel(), pnlFtColor = new JPanel(),
        pnlFtStyle2 = new JPanel();
    JComboBox cmbFtColor;
    JCheckBox chkFtStrikeout;
    JCheckBox chkFtUnderline;
    JLabel lblFtName,  lblFtStyle,  lblFtSize,  lblFtColor;
    JTextField edtFtName = new JTextField(),
        edtFtStyle = new JTextField(),
        edtFtSize = new JTextField();
    JList lstFtName;
    JList lstFtSize;
    JList lstFtStyle;
    ICPreviewFont pnlFtPreview;
    /**
     * Working copy owned by this panel; set copies into its icFont, and each listener rewrites it
     * from the controls through get.
     */
    CHTFont font;
    String[] fontNames;
    String[] fontStyles;
    String[] fontSizes;
    /**
     * True while valueChanged writes into edtFtSize, so the document listeners do not resync the
     * list from that text.
     */
    boolean updateEdit = false;
    /**
     * True while a document listener changes the size list selection, so valueChanged does not
     * write back into the text field.
     */
    boolean updateList = false;

    PNLFormatFont(ICShapeChart c)
    {
        super(c, new FlowLayout(FlowLayout.LEFT));
        font = new CHTFont(c);
        fontNames = envGfx.getFontNames();
        fontStyles = envGfx.getFontStyles();
        fontSizes = envGfx.getFontSizes();
        chkFtStrikeout = uiManager.createCheckBox(18010);
        chkFtUnderline = uiManager.createCheckBox(18011);
        // Entries are labelled "1" to "64"; combo index i stands for color index i + 1, as get and
        // set convert.
        String[] cl = new String[64];
        for(int i = 0; i < 64; i++)
            cl[i] = ""+(i+1);
        cmbFtColor = new JComboBox<String>(cl);
        cmbFtColor.setSelectedIndex(0);
        cmbFtColor.setEditable(false);
        cmbFtColor.setRenderer(new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor, false));
        lblFtColor = uiManager.createLabel(18007,
              cmbFtColor);
        lstFtName = new JList<String>(fontNames);
        lstFtName.setBorder(BorderFactory.createLoweredBevelBorder());
        // The prototype value fixes the cell width, so the list need not measure every font name.
        lstFtName.setPrototypeCellValue("XXXXXXXXXXXXXXXXXX");
        lstFtName.setVisibleRowCount(6);
        lstFtStyle = new JList<String>(fontStyles);
        lstFtStyle.setBorder(BorderFactory.createLoweredBevelBorder());
        lstFtStyle.setPrototypeCellValue("XXXXXXXXXXXXXXXXXX");
        lstFtStyle.setVisibleRowCount(6);
        lstFtSize = new JList<String>(fontSizes);
        lstFtSize.setBorder(BorderFactory.createLoweredBevelBorder());
        lstFtSize.setPrototypeCellValue("XXXXX");
        lstFtSize.setVisibleRowCount(5);
        lblFtName = uiManager.createLabel(18001, lstFtName);
        lblFtStyle = uiManager.createLabel(18003, lstFtStyle);
        lblFtSize = uiManager.createLabel(18005, lstFtSize);
        // Only the size field is shown and laid out, above the size list; the name and style
        // fields stay hidden and are never added.
        edtFtName.setVisible(false);
        edtFtStyle.setVisible(false);
        paneFtName.getViewport().add(lstFtName);
        pnlFtName.setLayout(new GridBagLayout());
        ICGuiUtil.addComponent(pnlFtName,paneFtName,2, 0,1, 1,2, 1.0,1.0);
        paneFtStyle.getViewport().add(lstFtStyle);
        pnlFtStyle.setLayout(new GridBagLayout());
        ICGuiUtil.addComponent(pnlFtStyle,paneFtStyle,2, 1,1, 1,2, 1.0,1.0);
        paneFtSize.getViewport().add(lstFtSize);
        pnlFtSize.setLayout(new GridBagLayout());
        ICGuiUtil.addComponent(pnlFtSize,edtFtSize,2, 2,1, 1,1, 1.0,1.0);
        ICGuiUtil.addComponent(pnlFtSize,paneFtSize,2, 2,2, 1,1, 1.0,1.0);
        pnlFtColor.setLayout(new GridLayout(2,0));
        pnlFtColor.add(lblFtColor);
        pnlFtColor.add(cmbFtColor);
        pnlFtStyle2.setLayout(new GridLayout(2,0));
        pnlFtStyle2.setBorder(uiManager.createTitledBorder(18009));
        pnlFtStyle2.add(chkFtUnderline);
        pnlFtStyle2.add(chkFtStrikeout);
        pnlFtPreview = new ICPreviewFont(envSys, envGfx.facColor,
            uiManager.listItems.get(18012).text);
        pnlFtPreview.previewText = uiManager.listItems.get(20108).text;
        JPanel p1 = new JPanel();
        p1.setLayout(new GridBagLayout());
        ICGuiUtil.addComponent(p1,lblFtName, 2, 0,0, 1,1, 1.0,1.0);
        ICGuiUtil.addComponent(p1,lblFtStyle,2, 1,0, 1,1, 1.0,1.0);
        ICGuiUtil.addComponent(p1,lblFtSize, 2, 2,0, 1,1, 1.0,1.0);
        ICGuiUtil.addComponent(p1,pnlFtName, 2, 0,1, 1,1, 1.0,1.0);
        ICGuiUtil.addComponent(p1,pnlFtStyle,2, 1,1, 1,1, 1.0,1.0);
        ICGuiUtil.addComponent(p1,pnlFtSize, 2, 2,1, 1,1, 1.0,1.0);
        JPanel p2 = new JPanel();
        p2.setLayout(new GridBagLayout());
        ICGuiUtil.addComponent(p2,pnlFtColor, 2, 0,0, 1,1, 1.0,1.0);
        ICGuiUtil.addComponent(p2,pnlFtStyle2,2, 0,1, 1,1, 1.0,1.0);
        ICGuiUtil.addComponent(p2,pnlFtPreview,1, 1,0, 2,2, 4.0,1.0);
        JPanel p3 = new JPanel();
        p3.setLayout(new GridBagLayout());
        ICGuiUtil.addComponent(p3,p1, 2, 0,0, 1,1, 1.0,1.0);
        ICGuiUtil.addComponent(p3,p2, 2, 0,1, 1,1, 1.0,1.0);
        add(p3);
        // Listeners are attached after the controls are built, so the initial selections made
        // above fire no events.
        lstFtName.addListSelectionListener(this);
        lstFtStyle.addListSelectionListener(this);
        lstFtSize.addListSelectionListener(this);
        cmbFtColor.addItemListener(this);
        chkFtUnderline.addChangeListener(this);
        chkFtStrikeout.addChangeListener(this);
        edtFtSize.getDocument().addDocumentListener(this);
    }

    protected void installEvList()
    {
        // Maps each resource id to its component; the ids match those passed to createLabel and
        // createCheckBox, with 18000 standing for the panel itself.
        uiItemEvList = new ICUIItemEvaluationList(uiManager);
        uiItemEvList.add(18000, this);
        uiItemEvList.add(18001, lblFtName);
        uiItemEvList.add(18002, pnlFtName);
        uiItemEvList.add(18003, lblFtStyle);
        uiItemEvList.add(18004, pnlFtStyle);
        uiItemEvList.add(18005, lblFtSize);
        uiItemEvList.add(18006, pnlFtSize);
        uiItemEvList.add(18007, lblFtColor);
        uiItemEvList.add(18008, cmbFtColor);
        uiItemEvList.add(18009, pnlFtStyle2);
        uiItemEvList.add(18010, chkFtStrikeout);
        uiItemEvList.add(18011, chkFtUnderline);
        uiItemEvList.add(18012, pnlFtPreview);
    }

    public void valueChanged(ListSelectionEvent e)
    {
        changed = true;
        this.get(font);
        // Only a user change of the size list copies its text into the field; a selection made by
        // the document listeners is skipped.
        if(e.getSource() == lstFtSize && !updateList)
        {
            updateEdit = true;
            edtFtSize.setText((String)lstFtSize.getSelectedValue());
            updateEdit = false;
        }
        invalidate();
        this.repaint();
    }

    public void stateChanged(ChangeEvent e)
    {
        changed = true;
        this.get(font);
        invalidate();
        this.repaint();
    }

    public void itemStateChanged(ItemEvent e)
    {
        changed = true;
        this.get(font);
        invalidate();
        this.repaint();
    }

    public void insertUpdate(DocumentEvent e)
    {
        changed = true;
        if(e.getDocument() == edtFtSize.getDocument() && !updateEdit)
        {
            // Integer.MIN_VALUE is treated as unparsable text; then the list selection is left
            // alone.
            int v = ICTextUtil.getInt(edtFtSize.getText());
            if(v != Integer.MIN_VALUE)
            {
                int i;
                // Searches from the end, so a duplicate value selects the highest index; values
                // are compared after truncation, so "10.5" in the list matches typed 10.
                for(i = fontSizes.length - 1; i >= 0; i--)
                    if(Double.valueOf(fontSizes[i]).intValue() == v)
                        break;
                updateList = true;
                // When no entry matches, i ends at -1 and the selection is cleared, so get falls
                // back to the typed value.
                if(i == -1)
                    lstFtSize.clearSelection();
                else
                {
                    lstFtSize.setSelectedIndex(i);
                    lstFtSize.ensureIndexIsVisible(i);
                }
                updateList = false;
            }
        }
        // Runs even when the text does not parse, so get falls back to the list selection or
        // leaves the size as it was.
        this.get(font);
        invalidate();
        this.repaint();
    }

    /**
     * Same list sync as insertUpdate, run after characters are deleted.
     */
    public void removeUpdate(DocumentEvent e)
    {
        changed = true;
        if(e.getDocument() == edtFtSize.getDocument() && !updateEdit)
        {
            int v = ICTextUtil.getInt(edtFtSize.getText());
            if(v != Integer.MIN_VALUE)
            {
                int i;
                for(i = fontSizes.length - 1; i >= 0; i--)
                    if(Double.valueOf(fontSizes[i]).intValue() == v)
                        break;
                updateList = true;
                if(i == -1)
                    lstFtSize.clearSelection();
                else
                {
                    lstFtSize.setSelectedIndex(i);
                    lstFtSize.ensureIndexIsVisible(i);
                }
                updateList = false;
            }
        }
        this.get(font);
        invalidate();
        this.repaint();
    }

    /**
     * Same list sync again, for attribute changes to the document.
     */
    public void changedUpdate(DocumentEvent e)
    {
        changed = true;
        if(e.getDocument() == edtFtSize.getDocument() && !updateEdit)
        {
            int v = ICTextUtil.getInt(edtFtSize.getText());
            if(v != Integer.MIN_VALUE)
            {
                int i;
                for(i = fontSizes.length - 1; i >= 0; i--)
                    if(Double.valueOf(fontSizes[i]).intValue() == v)
                        break;
                updateList = true;
                if(i == -1)
                    lstFtSize.clearSelection();
                else
                {
                    lstFtSize.setSelectedIndex(i);
                    lstFtSize.ensureIndexIsVisible(i);
                }
                updateList = false;
            }
        }
        this.get(font);
        invalidate();
        this.repaint();
    }

    /**
     * Name is written only for a valid selection; with none the font keeps its old name.
     */
    public void get(CHTFont font)
    {
        int i = lstFtName.getSelectedIndex();
        if(i >= 0 && i < fontNames.length)
            font.setName(fontNames[i]);
        i = lstFtSize.getSelectedIndex();
        // A list selection wins over the text field; the field is used only with no list selection
        // and parsable text, else the size stays unchanged.
        if(i >= 0 && i < fontSizes.length)
            font.setSize(ICTextUtil.getInt(fontSizes[i]));
        else if(ICTextUtil.getInt(edtFtSize.getText()) != Integer.MIN_VALUE)
            font.setSize(ICTextUtil.getInt(edtFtSize.getText()));
        // Index 0 to 3 maps to plain, italic, bold, bold italic, the same order set uses; with no
        // selection no case matches and both flags stay as they were.
        switch(lstFtStyle.getSelectedIndex())
        {
            case 0:
                font.setBold(false);
                font.setItalic(false);
            break;
            case 1:
                font.setBold(false);
                font.setItalic(true);
            break;
            case 2:
                font.setBold(true);
                font.setItalic(false);
            break;
            case 3:
                font.setBold(true);
                font.setItalic(true);
            break;
        }
        // Converts the zero-based combo index back to a color index: entry 0 gives 1.
        font.border.stroke.colorIndex = cmbFtColor.getSelectedIndex() + 1;
        font.setStrikethrough(chkFtStrikeout.isSelected());
        font.setUnderline(chkFtUnderline.isSelected());
    }

    public void set(CHTFont font)
    {
        // The preview is pointed at the working font's icFont here only, so it shows the state
        // that later get calls write.
        this.font.icFont.set(font.icFont);
        pnlFtPreview.font = this.font.icFont;
        String fn = font.getName();
        int i;
        // When the name is not in the list, i ends at -1, and the name selection is cleared.
        for(i = fontNames.length - 1; i >=0; i--)
            if(fontNames[i].equals(fn))
                break;
        if(i == -1)
            lstFtName.clearSelection();
        else
            lstFtName.setSelectedIndex(i);
        // Sizes are matched as exact strings here, unlike the numeric match in the document
        // listeners; a size of 12 matches only the entry "12".
        fn = ""+font.getSize();
        for(i = fontSizes.length - 1; i >=0; i--)
            if(fontSizes[i].equals(fn))
                break;
        lstFtSize.setSelectedIndex(i);
        lstFtSize.ensureIndexIsVisible(i);
        // This setText fires the document listeners with updateEdit false, which reselect the size
        // list by numeric match.
        edtFtSize.setText(fn);
        boolean b = font.getBold();
        boolean it = font.getItalic();
        if(b && it)
            lstFtStyle.setSelectedIndex(3);
        else if(b)
            lstFtStyle.setSelectedIndex(2);
        else if(it)
            lstFtStyle.setSelectedIndex(1);
        else
            lstFtStyle.setSelectedIndex(0);
        // -1 marks the automatic stroke color
        if(font.border.stroke.colorIndex == CT_COLORINDEX_AUTOMATIC)
            cmbFtColor.setSelectedIndex(font.border.stroke.colorIndexAutomatic -1);
        else
            cmbFtColor.setSelectedIndex(font.border.stroke.colorIndex -1);
        chkFtStrikeout.setSelected(font.getStrikethrough());
        chkFtUnderline.setSelected(font.getUnderline());
        // Reset last, because the selection calls above fire the listeners, which set changed to
        // true.
        changed = false;
    }
}
