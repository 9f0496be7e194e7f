/*
 * Edits the text of the chart title, the primary and secondary X and Y axis titles, and their four
 * unit captions. There are nine text fields, each paired with a label and a title shape on the
 * chart layer. get() copies each field into its shape and hides any shape left empty. set() fills
 * the fields back in, enables the secondary-axis fields only while that axis is visible, then
 * calls applyEvList(). A single edit checkbox sets editability for all nine shapes, while the move
 * checkbox applies only to the main title.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class PNLChartTitle extends ChartPanel
{
    JLabel       lblTtlCht;

    /**
     * Main chart title text; its label, move and edit boxes share the first frame.
     */
    JTextField   edtTtlCht;
    JCheckBox    chkTtlChtMove;
    JCheckBox    chkTtlChtEdit;

    JLabel       lblTtlPrX;
    JTextField   edtTtlPrX;

    JLabel       lblTtlPrY;
    JTextField   edtTtlPrY;

    JLabel       lblTtlSeX;
    JTextField   edtTtlSeX;

    JLabel       lblTtlSeY;
    JTextField   edtTtlSeY;

    JLabel       lblUnitPrX;
    JTextField   edtUnitPrX;

    JLabel       lblUnitPrY;
    JTextField   edtUnitPrY;

    JLabel       lblUnitSeX;
    JTextField   edtUnitSeX;

    JLabel       lblUnitSeY;
    JTextField   edtUnitSeY;

    PNLChartTitle(ICShapeChart chart)
    {
        super(chart, new FlowLayout(FlowLayout.LEFT));

        edtTtlCht      = new JTextField();
        // Title fields get a fixed preferred width of 170 and keep the default height, so
        // FlowLayout gives them a stable size.
        edtTtlCht.setPreferredSize(new Dimension(170, edtTtlCht.getPreferredSize().height));
        edtTtlPrX      = new JTextField();
        edtTtlPrX.setPreferredSize(new Dimension(170, edtTtlPrX.getPreferredSize().height));
        edtTtlPrY      = new JTextField();
        edtTtlPrY.setPreferredSize(new Dimension(170, edtTtlPrY.getPreferredSize().height));
        edtTtlSeX      = new JTextField();
        edtTtlSeX.setPreferredSize(new Dimension(170, edtTtlSeX.getPreferredSize().height));
        edtTtlSeY      = new JTextField();
        edtTtlSeY.setPreferredSize(new Dimension(170, edtTtlSeY.getPreferredSize().height));

        chkTtlChtMove  = uiManager.createCheckBox(27411);
        chkTtlChtEdit  = uiManager.createCheckBox(27412);

        lblTtlCht      = uiManager.createLabel(27413, edtTtlCht);
        lblTtlPrX      = uiManager.createLabel(27414, edtTtlPrX);
        lblTtlPrY      = uiManager.createLabel(27415, edtTtlPrY);
        lblTtlSeX      = uiManager.createLabel(27416, edtTtlSeX);
        lblTtlSeY      = uiManager.createLabel(27417, edtTtlSeY);

        edtUnitPrX      = new JTextField();
        // Unit fields are given a narrower preferred width of 120 and keep the default height.
        edtUnitPrX.setPreferredSize(new Dimension(120, edtUnitPrX.getPreferredSize().height));
        edtUnitPrY      = new JTextField();
        edtUnitPrY.setPreferredSize(new Dimension(120, edtUnitPrY.getPreferredSize().height));
        edtUnitSeX      = new JTextField();
        edtUnitSeX.setPreferredSize(new Dimension(120, edtUnitSeX.getPreferredSize().height));
        edtUnitSeY      = new JTextField();
        edtUnitSeY.setPreferredSize(new Dimension(120, edtUnitSeY.getPreferredSize().height));

        lblUnitPrX      = uiManager.createLabel(27418, edtUnitPrX);
        lblUnitPrY      = uiManager.createLabel(27419, edtUnitPrY);
        lblUnitSeX      = uiManager.createLabel(27420, edtUnitSeX);
        lblUnitSeY      = uiManager.createLabel(27421, edtUnitSeY);

        // Five titled frames, one for the chart and one for each axis, each put a title and its
        // unit side by side.
        JPanel pnlChart = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlChart.setBorder(uiManager.createTitledBorder(27401));
        pnlChart.add(lblTtlCht);
        pnlChart.add(edtTtlCht);
        pnlChart.add(chkTtlChtMove);
        pnlChart.add(chkTtlChtEdit);

        JPanel pnlTitleX = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlTitleX.setBorder(uiManager.createTitledBorder(27403));
        pnlTitleX.add(lblTtlPrX);
        pnlTitleX.add(edtTtlPrX);
        pnlTitleX.add(lblUnitPrX);
        pnlTitleX.add(edtUnitPrX);

        JPanel pnlTitleY = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlTitleY.setBorder(uiManager.createTitledBorder(27405));
        pnlTitleY.add(lblTtlPrY);
        pnlTitleY.add(edtTtlPrY);
        pnlTitleY.add(lblUnitPrY);
        pnlTitleY.add(edtUnitPrY);

        JPanel pnlTitleSX = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlTitleSX.setBorder(uiManager.createTitledBorder(27407));
        pnlTitleSX.add(lblTtlSeX);
        pnlTitleSX.add(edtTtlSeX);
        pnlTitleSX.add(lblUnitSeX);
        pnlTitleSX.add(edtUnitSeX);

        JPanel pnlTitleSY = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlTitleSY.setBorder(uiManager.createTitledBorder(27409));
        pnlTitleSY.add(lblTtlSeY);
        pnlTitleSY.add(edtTtlSeY);
        pnlTitleSY.add(lblUnitSeY);
        pnlTitleSY.add(edtUnitSeY);

        // The five frames are stacked as rows 0 to 4 of one GridBagLayout column.
        JPanel paramPanel = new JPanel(new GridBagLayout());

        ICGuiUtil.addComponent(
            paramPanel, pnlChart,
            2, 0, 0, 1, 1, 1, 1
        );
        ICGuiUtil.addComponent(
            paramPanel, pnlTitleX,
            2, 0, 1, 1, 1, 1, 1
        );
        ICGuiUtil.addComponent(
            paramPanel, pnlTitleY,
            2, 0, 2, 1, 1, 1, 1
        );
        ICGuiUtil.addComponent(
            paramPanel, pnlTitleSX,
            2, 0, 3, 1, 1, 1, 1
        );
        ICGuiUtil.addComponent(
            paramPanel, pnlTitleSY,
            2, 0, 4, 1, 1, 1, 1
        );

        add(paramPanel);

        set();
    }

    /**
     * Labels use ids 27413 to 27421, the title fields use 27402 to 27410 (even ids only), and the
     * unit fields use 27422 to 27425.
     */
    protected void installEvList()
    {
        uiItemEvList = new ICUIItemEvaluationList(uiManager);
        uiItemEvList.add(27400, this);

        uiItemEvList.add(27413, lblTtlCht);
        uiItemEvList.add(27402, edtTtlCht);
        uiItemEvList.add(27411, chkTtlChtMove);
        uiItemEvList.add(27412, chkTtlChtEdit);

        uiItemEvList.add(27414, lblTtlPrX);
        uiItemEvList.add(27404, edtTtlPrX);

        uiItemEvList.add(27415, lblTtlPrY);
        uiItemEvList.add(27406, edtTtlPrY);

        uiItemEvList.add(27416, lblTtlSeX);
        uiItemEvList.add(27408, edtTtlSeX);

        uiItemEvList.add(27417, lblTtlSeY);
        uiItemEvList.add(27410, edtTtlSeY);

        uiItemEvList.add(27418, lblUnitPrX);
        uiItemEvList.add(27422, edtUnitPrX);

        uiItemEvList.add(27419, lblUnitPrY);
        uiItemEvList.add(27423, edtUnitPrY);

        uiItemEvList.add(27420, lblUnitSeX);
        uiItemEvList.add(27424, edtUnitSeX);

        uiItemEvList.add(27421, lblUnitSeY);
        uiItemEvList.add(27425, edtUnitSeY);
    }

    /**
     * Pushes every field into its title shape, including disabled secondary-axis fields.
     */
    void get()
    {
        ICChartLayer shapeLayer = (ICChartLayer)chart.getShapeLayer();

        shapeLayer.title.shapeTitle      .setText     (edtTtlCht.getText());
        // Empty text hides the shape. This line checks the shape's text after setText, while the
        // others check the field directly, which gives the same result.
        shapeLayer.title.shapeTitle      .setVisible  (shapeLayer.title.shapeTitle.getText().length() > 0);
        // Only the main title gets the move flag; the axis titles and unit captions take just the
        // shared edit flag.
        shapeLayer.title.shapeTitle      .setMoveable (chkTtlChtMove.isSelected());
        shapeLayer.title.shapeTitle      .setEditable (chkTtlChtEdit.isSelected());

        shapeLayer.titlePrX.shapeTitle   .setText     (edtTtlPrX.getText());
        shapeLayer.titlePrX.shapeTitle   .setVisible  (edtTtlPrX.getText().length() > 0);
        // The same edit checkbox sets editability for every axis title and unit caption.
        shapeLayer.titlePrX.shapeTitle   .setEditable (chkTtlChtEdit.isSelected());

        shapeLayer.titlePrY.shapeTitle   .setText     (edtTtlPrY.getText());
        shapeLayer.titlePrY.shapeTitle   .setVisible  (edtTtlPrY.getText().length() > 0);
        shapeLayer.titlePrY.shapeTitle   .setEditable (chkTtlChtEdit.isSelected());

        shapeLayer.titleSeX.shapeTitle   .setText     (edtTtlSeX.getText());
        shapeLayer.titleSeX.shapeTitle   .setVisible  (edtTtlSeX.getText().length() > 0);
        shapeLayer.titleSeX.shapeTitle   .setEditable (chkTtlChtEdit.isSelected());

        shapeLayer.titleSeY.shapeTitle   .setText     (edtTtlSeY.getText());
        shapeLayer.titleSeY.shapeTitle   .setVisible  (edtTtlSeY.getText().length() > 0);
        shapeLayer.titleSeY.shapeTitle   .setEditable (chkTtlChtEdit.isSelected());

        shapeLayer.unitPrX.shapeTitle    .setText     (edtUnitPrX.getText());
        shapeLayer.unitPrX.shapeTitle    .setVisible  (edtUnitPrX.getText().length() > 0);
        shapeLayer.unitPrX.shapeTitle    .setEditable (chkTtlChtEdit.isSelected());

        shapeLayer.unitPrY.shapeTitle    .setText     (edtUnitPrY.getText());
        shapeLayer.unitPrY.shapeTitle    .setVisible  (edtUnitPrY.getText().length() > 0);
        shapeLayer.unitPrY.shapeTitle    .setEditable (chkTtlChtEdit.isSelected());

        shapeLayer.unitSeX.shapeTitle    .setText     (edtUnitSeX.getText());
        shapeLayer.unitSeX.shapeTitle    .setVisible  (edtUnitSeX.getText().length() > 0);
        shapeLayer.unitSeX.shapeTitle    .setEditable (chkTtlChtEdit.isSelected());

        shapeLayer.unitSeY.shapeTitle    .setText     (edtUnitSeY.getText());
        shapeLayer.unitSeY.shapeTitle    .setVisible  (edtUnitSeY.getText().length() > 0);
        shapeLayer.unitSeY.shapeTitle    .setEditable (chkTtlChtEdit.isSelected());
    }

    /**
     * Loads the texts first, then enables or disables the fields, then the checkboxes, and finally
     * calls applyEvList(), which the other panels' set methods do not do.
     */
    void set()
    {
        ICChartLayer shapeLayer = (ICChartLayer)chart.getShapeLayer();

        edtTtlCht      .setText    (shapeLayer.title.shapeTitle      .getText());
        edtTtlPrX      .setText    (shapeLayer.titlePrX.shapeTitle   .getText());
        edtTtlPrY      .setText    (shapeLayer.titlePrY.shapeTitle   .getText());
        edtTtlSeX      .setText    (shapeLayer.titleSeX.shapeTitle   .getText());
        edtTtlSeY      .setText    (shapeLayer.titleSeY.shapeTitle   .getText());

        edtUnitPrX     .setText    (shapeLayer.unitPrX.shapeTitle    .getText());
        edtUnitPrY     .setText    (shapeLayer.unitPrY.shapeTitle    .getText());
        edtUnitSeX     .setText    (shapeLayer.unitSeX.shapeTitle    .getText());
        edtUnitSeY     .setText    (shapeLayer.unitSeY.shapeTitle    .getText());

        // Secondary-axis title and unit fields, and their labels, are enabled only while the
        // matching axis is visible.
        edtTtlSeX      .setEnabled (shapeLayer.titleSeX.axis.getVisible());
        lblTtlSeX      .setEnabled (shapeLayer.titleSeX.axis.getVisible());
        edtTtlSeY      .setEnabled (shapeLayer.titleSeY.axis.getVisible());
        lblTtlSeY      .setEnabled (shapeLayer.titleSeY.axis.getVisible());

        edtUnitSeX     .setEnabled (shapeLayer.unitSeX.axis.getVisible());
        lblUnitSeX     .setEnabled (shapeLayer.unitSeX.axis.getVisible());
        edtUnitSeY     .setEnabled (shapeLayer.unitSeY.axis.getVisible());
        lblUnitSeY     .setEnabled (shapeLayer.unitSeY.axis.getVisible());

        // Checked when either moveable or trackable is set, but get() writes only the moveable
        // flag from this box.
        chkTtlChtMove .setSelected (shapeLayer.title.shapeTitle.getMoveable() || shapeLayer.title.shapeTitle.getTrackable());
        chkTtlChtEdit .setSelected (shapeLayer.title.shapeTitle.getEditable());

        applyEvList();
    }
}
