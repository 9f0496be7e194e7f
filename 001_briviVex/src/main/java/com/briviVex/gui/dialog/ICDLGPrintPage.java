package com.briviVex.gui.dialog;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICUIManager;
import com.briviVex.gui.print.ICPrintPage;

import java.awt.Frame;

/**
 * The page setup dialog: a page tab (paper size, orientation, centering) and an options tab
 * (scaling). OK writes the settings into the print page given to set(); the texts are the ids of
 * ICPrintPageText.
 */
public class ICDLGPrintPage extends ICPropertySheetTabbed
{
	protected ICPNLPrintPage panelPage;
	protected ICPNLPrintOptions panelOptions;

	protected ICPrintPage printPage;

	public ICDLGPrintPage(Frame frmParent, ICGfxEnvironment envGfx, ICUIManager uiManager)
	{
		super(frmParent, envGfx, uiManager);
		// Title and tab texts are ids into uiManager.listItems.
		setTitle(uiManager.listItems.get(20019).text);
		setResizable(false);

		panelPage = new ICPNLPrintPage(envSys, uiManager);
		panelOptions = new ICPNLPrintOptions(envSys, uiManager);
		addTab(panelPage, 18700);
		addTab(panelOptions, 18900);
		// The tabs must all be added before addTabs builds the sheet.
		addTabs();
	}

	/**
	 * Shows the settings of the page; OK writes them back into it.
	 */
	public void set(ICPrintPage page)
	{
		// The page is kept so that OK writes the panels' values back into this same object.
		printPage = page;
		panelPage.set(page);
		panelOptions.set(page);
	}

	public boolean processOKAction()
	{
		// If set was never called, OK writes nothing and only closes.
		if (printPage != null)
		{
			panelPage.get(printPage);
			panelOptions.get(printPage);
		}
		return super.processOKAction();
	}
}
