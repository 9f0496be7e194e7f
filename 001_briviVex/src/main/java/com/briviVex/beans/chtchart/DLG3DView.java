/*
 * Edits a chart's 3D view (rotation, elevation, perspective, axis height percent, right-angle axes
 * and auto-scaling) in a dialog with a live preview. The constructor copies the chart's values
 * into private fields through the set methods. After that, buttons, check boxes and text fields
 * change those fields through actionPerformed and stateChanged, and each change is redrawn through
 * previewUpdate. Only processOKAction writes the fields back to the chart.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICEditText;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *
 * Use to provide 3D-View dialog for chart.
 */
public class DLG3DView extends ChartPropertySheet implements ChangeListener
{
	/**
	 * Icons shared by every instance and loaded by the static initializer below; the null checks
	 * leave an icon that is already loaded in place.
	 */
	static ImageIcon
		rotateLeft,
		rotateRight,
		elevationUp,
		elevationDown,
		perspectiveUp,
		perspectiveDown;
	ICSpinNumber
		spnHeightPercent;

	ICEditText
		elevationText,
		rotationText,
		perspectiveText;

	JCheckBox
		chkRightAngles,
		chkAutoScale;

	JLabel
		lblElevation,
		lblRotation,
		lblPerspective,
		lblHeight,
		lblHeight2;

	JButton
		butRotateUp,
		butRotateDown,
		butRotateLeft,
		butRotateRight,
		butPerspectiveDown,
		butPerspectiveUp,
		butDefaults;


	static
	{
		try
		{
			// The class object anchors the lookup of the GIF resources; a ClassNotFoundException
			// is ignored and leaves all six icons null.
			Class cls=Class.forName("com.briviVex.beans.chtchart.DLG3DView");

			if(rotateLeft==null)
				rotateLeft=new ImageIcon(ICGfxUtil.getImageResource("ButtonLeft.gif", cls));
			if(rotateRight==null)
				rotateRight=new ImageIcon(ICGfxUtil.getImageResource("ButtonRight.gif", cls));
			if(elevationUp==null)
				elevationUp=new ImageIcon(ICGfxUtil.getImageResource("ButtonUp.gif", cls));
			if(elevationDown==null)
				elevationDown=new ImageIcon(ICGfxUtil.getImageResource("ButtonDown.gif", cls));

			if(perspectiveUp==null)
				perspectiveUp=new ImageIcon(ICGfxUtil.getImageResource("ButtonFront.gif", cls));
			if(perspectiveDown==null)
				perspectiveDown=new ImageIcon(ICGfxUtil.getImageResource("ButtonBack.gif", cls));
		}
		catch(ClassNotFoundException e)
		{  }
	}
		
	/**
	 * Creates a Rotate Dialog.
	 * @param frame			-	The parent frame.
	 * @param contextSys	-	The runtime environment.
	 * @param c3d			-	The chart whose 3D view is edited.
	 */
	public DLG3DView(Frame frame, ICSystemEnvironment contextSys, ICShapeChart c3d)
	{
		super(frame,c3d);

		setTitle(uiManager.listItems.get(25100).text);

		elevationText     =new ICEditText();
		rotationText      =new ICEditText();
		perspectiveText   =new ICEditText();
		// Spinner for the axis height percent with pattern "#0", range 0 to 500 and step 1.
		spnHeightPercent  =new ICSpinNumber("#0",0.0,500.0,1.0);

		// Although named rotate, the up and down buttons carry the elevation icons, and
		// actionPerformed maps them to elevation changes of +5 and -5.
		butRotateUp       =new JButton(elevationUp);
		butRotateDown     =new JButton(elevationDown);
		butRotateLeft     =new JButton(rotateLeft);
		butRotateRight    =new JButton(rotateRight);
		butPerspectiveUp  =new JButton(perspectiveUp);
		butPerspectiveDown=new JButton(perspectiveDown);

		butRotateUp.setPreferredSize(new Dimension(110,30));
		butRotateDown.setPreferredSize(new Dimension(110,30));
		butPerspectiveUp.setPreferredSize(new Dimension(110,30));
		butPerspectiveDown.setPreferredSize(new Dimension(110,30));

		butDefaults       =uiManager.createButton(25119);

		chkAutoScale      =uiManager.createCheckBox(25113);
		chkRightAngles    =uiManager.createCheckBox(25114);

		lblElevation      =uiManager.createLabel(25103,elevationText);
		lblRotation       =uiManager.createLabel(25111,rotationText);
		lblPerspective    =uiManager.createLabel(25107,perspectiveText);
		lblHeight         =uiManager.createLabel(25115,spnHeightPercent);
		lblHeight2        =new JLabel(uiManager.listItems.get(25118).text);

		// reDrawEnabled is still false here, so these setters only store, clamp and display the
		// values; previewPane does not exist until further down. setAutoScale runs before
		// setRightAngle because setRightAngle reads the auto-scale check box to decide the spinner
		// state.
		setRotation((int)c3d.rotation);
		setElevation((int)c3d.elevation);
		setPerspective(c3d.perspective);
		setAxisHeight(c3d.heightPercent);
		setAutoScale(c3d.autoScaling);
		setRightAngle(c3d.rightAngles);

		panelButton.setLayout(new GridLayout(3,1,10,10));
		panelButton.add(butDefaults);

		previewPane=new GraficPane((ICGfxEnvironment)contextSys.createGfxEnvironment(new Object[] {}));
		previewPane.setSize(128,128);

		JPanel pnlBorder=new JPanel();
		pnlBorder.setLayout(new BorderLayout(0,0));
		pnlBorder.setBorder(BorderFactory.createLineBorder(new Color(0,0,0)));
		pnlBorder.add("Center",previewPane);

		JPanel pnl0=new JPanel();
		pnl0.setLayout(new GridBagLayout());

		ICGuiUtil.addComponent(pnl0,butRotateUp,   0,0,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl0,butRotateDown, 0,0,1,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl0,lblElevation,  2,0,2,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl0,elevationText, 2,0,3,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl0,lblRotation,   2,0,4,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl0,rotationText,  2,0,5,1,1,1.0,1.0);

		JPanel pnl4=new JPanel();
		pnl4.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		pnl4.add(pnl0);

		JPanel pnl1=new JPanel();
		pnl1.setLayout(new GridBagLayout());

		ICGuiUtil.addComponent(pnl1,pnlBorder,0,0,0,2,1,5,5,1.0,1.0);
		ICGuiUtil.addComponent(pnl1,butRotateLeft, 1,0,1,1,1,5,5,1.0,1.0);
		ICGuiUtil.addComponent(pnl1,butRotateRight,1,1,1,1,1,5,5,1.0,1.0);

		JPanel pnl2=new JPanel();
		pnl2.setLayout(new GridBagLayout());

		ICGuiUtil.addComponent(pnl2,lblHeight,        0,0,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl2,spnHeightPercent, 2,1,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl2,lblHeight2,        0,2,0,1,1,1.0,1.0);

		JPanel pnl3=new JPanel();
		pnl3.setLayout(new GridBagLayout());

		ICGuiUtil.addComponent(pnl3,butPerspectiveDown,0,0,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl3,butPerspectiveUp,  0,0,1,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl3,lblPerspective,    2,0,2,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl3,perspectiveText,   2,0,3,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl3,chkAutoScale,      2,0,4,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl3,chkRightAngles,    2,0,5,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnl3,pnl2,              2,0,6,1,1,1.0,1.0);

		pnlOptions=new JPanel();
		pnlOptions.setLayout(new GridBagLayout());

		ICGuiUtil.addComponent(pnlOptions,pnl4,1,0,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnlOptions,pnl1,1,1,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(pnlOptions,pnl3,1,2,0,1,1,1.0,1.0);

		getContentPane().add("Center",pnlOptions);

		installEvList();
		applyEvList();

		// From here on every setter and text change repaints the preview; the call below draws the
		// initial state once.
		reDrawEnabled=true;

		previewUpdate();

		pack();

		// Listeners are registered only after the initial values are in place, so the setText and
		// setValue calls above cannot reach actionPerformed or stateChanged.
		butRotateUp.addActionListener(this);
		butRotateDown.addActionListener(this);
		butRotateLeft.addActionListener(this);
		butRotateRight.addActionListener(this);
		butPerspectiveDown.addActionListener(this);
		butPerspectiveUp.addActionListener(this);

		chkRightAngles.addActionListener(this);
		chkAutoScale.addActionListener(this);

		butDefaults.addActionListener(this);

		elevationText.addChangeListener(this);
		rotationText.addChangeListener(this);
		perspectiveText.addChangeListener(this);
		spnHeightPercent.addChangeListener(this);
	}
	
	/**
	 * Pairs each text item id with the component that shows it, using the same ids the components
	 * were created with; the constructor calls applyEvList right after this.
	 */
	protected void installEvList()
	{
		uiItemEvList=new ICUIItemEvaluationList(uiManager);

		uiItemEvList.add(25100,this);
				
		uiItemEvList.add(25103,lblElevation);
		uiItemEvList.add(25111,lblRotation);
		uiItemEvList.add(25107,lblPerspective);
		uiItemEvList.add(25113,chkAutoScale);
		uiItemEvList.add(25114,chkRightAngles);
		uiItemEvList.add(25115,lblHeight);
		uiItemEvList.add(25118,lblHeight2);

		uiItemEvList.add(25119,butDefaults);

	}	
	
	/**
	 * The dialog works on private copies, and this method is the one place that writes them to the
	 * chart before the base OK handling runs.
	 */
	public boolean processOKAction()
	{
		chart.rotation     =rotation;
		chart.elevation    =elevation;
		chart.perspective  =perspective;
		chart.heightPercent=axisHeight;
		chart.rightAngles  =rightAngle;
		chart.autoScaling  =autoScale;

		return super.processOKAction();
	}


	public void incElevation(int delta)
	{
		setElevation(elevation+delta);
	}

	/**
	 * Clamps to -90..90, so 95 becomes 90, then shows the result and redraws.
	 */
	public void setElevation(int val)
	{
		elevation=val;

        if(elevation>90) elevation=90;
        if(elevation<-90) elevation=-90;
	
		elevationText.setText(elevation+"");

		previewUpdate();
	}
	
	public void incRotation(int delta)
	{
		setRotation(rotation+delta);
	}
	
	/**
	 * Normalizes any angle into 0..359: the loop raises -5 to 355, and the modulo turns 725 into
	 * 5.
	 */
	public void setRotation(int val)
	{
		rotation=val;

		while(rotation<0)
			rotation+=360;

		rotation=rotation%360;
		
		rotationText.setText(rotation+"");

		previewUpdate();
	}
	public void incPerspective(int delta)
	{
		setPerspective(perspective+delta);
	}
	
	
	/**
	 * Clamps to 0..100, so pressing the minus button at 0 stays at 0.
	 */
	public void setPerspective(int val)
	{
		perspective=val;

        if(perspective>100) perspective=100;
        if(perspective<0) perspective=0;

		perspectiveText.setText(perspective+"");

		previewUpdate();
	}

	/**
	 * Only a lower bound of 0 is applied here; the spinner's own range is 0 to 500.
	 */
	public void setAxisHeight(int val)
	{
		axisHeight=val;
        if(axisHeight<0) 
			axisHeight=0;
	
		spnHeightPercent.setValue(axisHeight);				
		
		previewUpdate();
	}
	/**
	 * Right-angle axes disable the perspective controls and enable the auto-scale box. The height
	 * spinner is touched only when auto-scale is checked: it is disabled with right angles and
	 * enabled without them.
	 */
	public void setRightAngle(boolean yes)
	{
		rightAngle=yes;
		butPerspectiveDown.setEnabled(!yes);
		butPerspectiveUp.setEnabled(!yes);
		perspectiveText.setEnabled(!yes);
		chkAutoScale.setEnabled(yes);
		if(chkAutoScale.isSelected()) spnHeightPercent.setEnabled(!yes);

		chkRightAngles.setSelected(rightAngle);

		previewUpdate();
	}
	public void setAutoScale(boolean yes)
	{
		autoScale=yes;
		spnHeightPercent.setEnabled(!yes);
		chkAutoScale.setSelected(autoScale);
		previewUpdate();
	}
	
	/**
	 * Does nothing while reDrawEnabled is false; autoScale is not passed to the preview.
	 */
	public void previewUpdate()
	{
		if(reDrawEnabled)
		{			
			previewPane.set(rotation,elevation,perspective,axisHeight,rightAngle);
			previewPane.repaint();
		}
	}
	
	/**
	 * Redraw is switched off so the six setters don't each repaint, then one update draws the
	 * defaults 20, 15, 30, 100, right angles off and auto-scale on.
	 */
	public void setDefaults()
	{
		reDrawEnabled=false;

		setRotation(rotationDefault);
		setElevation(elevationDefault);
		setPerspective(perspectiveDefault);
		setAxisHeight(axisHeightDefault);
		setAutoScale(autoScaleDefault);
		setRightAngle(rightAngleDefault);

		reDrawEnabled=true;

		previewUpdate();
	}

	// ActionListener implementation
	public void actionPerformed(ActionEvent e)
	{
		// Left raises rotation by 5 and right lowers it, so pressing right at 0 gives 355 after
		// normalizing; any other source goes to the base class handler.
		if(e.getSource() == butRotateUp)
			incElevation(5);
		else if(e.getSource() == butRotateDown)
			incElevation(-5);
		else if(e.getSource() == butRotateLeft)
			incRotation(5);
		else if(e.getSource() == butRotateRight)
			incRotation(-5);
		else if(e.getSource() == butPerspectiveDown)
			incPerspective(-5);
		else if(e.getSource() == butPerspectiveUp)
			incPerspective(5);
		else if(e.getSource() == chkRightAngles)
			setRightAngle(chkRightAngles.isSelected());
		else if(e.getSource() == chkAutoScale)
			setAutoScale(chkAutoScale.isSelected());
		else if(e.getSource() == butDefaults)
			setDefaults();
		else
		   super.actionPerformed(e);
	}


	/**
	 * Typed values are parsed and clamped like the setters, but the text is not rewritten, so an
	 * elevation typed as 120 stays on screen while 90 is used. Text that does not parse leaves the
	 * previous value in place.
	 */
	public void stateChanged(ChangeEvent e)
	{
		if(e.getSource() == elevationText)
		{
			try
			{
				elevation=Integer.parseInt(elevationText.getText());
				
				if(elevation>90) elevation=90;
				if(elevation<-90) elevation=-90;
	
				previewUpdate();
			}	
			catch(Exception ex)
			{  
			}
		}
		if(e.getSource() == rotationText)
		{
			try
			{
				rotation=Integer.parseInt(rotationText.getText());
				
				while(rotation<0)
					rotation+=360;
				
				rotation=rotation%360;
	
				previewUpdate();
			}	
			catch(Exception ex)
			{  
			}		
		}
		if(e.getSource() == perspectiveText)
		{
			try
			{
				perspective=Integer.parseInt(perspectiveText.getText());
				
				if(perspective>100) perspective=100;
				if(perspective<0) perspective=0;
		
				previewUpdate();
			}
			catch(Exception ex)
			{  
			}						
		}
		if(e.getSource() == spnHeightPercent)
		{
			try
			{
				axisHeight=spnHeightPercent.intValue();
				
				if(axisHeight<0) 
					axisHeight=0;
	
				previewUpdate();
			}
			catch(Exception ex)
			{  
			}					
		}
	}

	
	private int rotation;
	private int elevation;
	private int perspective;
	private int axisHeight;
	private boolean rightAngle;
	private boolean autoScale;

	/**
	 * Values restored by setDefaults; they are fixed per instance and not read from the chart.
	 */
	private int rotationDefault = 20;
	private int elevationDefault = 15;
	private int perspectiveDefault = 30;
	private int axisHeightDefault = 100;
	private boolean rightAngleDefault = false;
	private boolean autoScaleDefault = true;
	
	private GraficPane previewPane;
	private JPanel pnlOptions;
  private boolean updateText = false;
  /**
   * Starts false so the setters called during construction skip the preview.
   */
  private boolean reDrawEnabled=false;
}
