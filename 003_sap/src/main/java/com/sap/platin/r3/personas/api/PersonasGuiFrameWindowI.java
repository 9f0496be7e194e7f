/*
 * Declares a frame window's title, background colour and handler-name accessors. It also defines
 * an enum of three event trigger kinds, each carrying a fixed integer code from 0 to 2 that
 * getValue returns.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiFrameWindowI
		extends PersonasGuiComponentI
{
	public static enum EVENTTRIGGERTYPES {
		EVENT_VCOMP(0),
		EVENT_VKEY(1),
		EVENT_ENTER(2);
		private int value;
		private EVENTTRIGGERTYPES(int v) {
			value = v;
		}
		public int getValue() {
			return value;
		}
	}
	
	public String getTitle();
	public void setTitle(String _title);
	public Object getBackgroundColor();
	public void setBackgroundColor(Object _backgroundColor);

	public String getOnLoad();
	public void setOnLoad(String _onLoad);

	public String getOnAfterRefresh();
	public void setOnAfterRefresh(String _onAfterRefresh);

	public String getOnBeforeRefresh();
	public void setOnBeforeRefresh(String _onBeforeRefresh);

	public String getOnEnter();
	public void setOnEnter(String _onEnter);

}
