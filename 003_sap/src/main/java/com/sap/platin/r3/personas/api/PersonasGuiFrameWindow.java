/*
 * Keeps a window's title, its background colour and the names of its load, refresh and enter
 * handlers, on top of the component it extends. The background colour is the only value with extra
 * logic. Reading it depends on whether the Personas colour style is active and falls back to the
 * theme delegate. Setting it also pushes the colour into the component's style map.
 * initializeProperty fills the fields by name and routes the colour through its setter, while
 * renderGuiObjectInspector lists every non-null field for toString.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.platin.trace.T;

public class PersonasGuiFrameWindow
		extends PersonasGuiComponent
		implements PersonasGuiFrameWindowI
{
	
	private String mPersonas_title;

	private Object mPersonas_backgroundColor;

	private String mPersonas_onLoad;
	private String mPersonas_onAfterRefresh;
	private String mPersonas_onBeforeRefresh;
	private String mPersonas_onEnter;
	
	public String getTitle()
	{
		return mPersonas_title;
	}
	public void setTitle(String _title)
	{
		mPersonas_title = _title;
	} 

	/**
	 * Returns null whenever the Personas background style is inactive, even if a colour was
	 * stored. When the style is active and no colour of this window's own is set, the theme
	 * delegate's colour is used; the null own value is returned only when there is no delegate.
	 */
	public Object getBackgroundColor()
	{
		// If the stylesheets for the colour of this object are not in Personas mode
		// we always return null.
		if (!StyleUtil.isPersonasColorActive("backgroundColor")) return null;

		if (mPersonas_backgroundColor == null)
		{
			// we want to look for the property at the theme level
			Object themeDelegate =  this.getThemeDelegate();
			if (themeDelegate != null)
			{
				// The cast assumes the theme delegate is a frame window; a delegate of any other
				// type throws ClassCastException here.
				return ((PersonasGuiFrameWindowI)themeDelegate).getBackgroundColor();
			}
			// otherwise we just continue and return the value of our own instance
		}
		return mPersonas_backgroundColor;
	}
	public void setBackgroundColor(Object _backgroundColor)
	{
		// The field is stored even while the style is inactive. The style map is updated only when
		// the colour is non-null and the style is active at the time of this call.
		mPersonas_backgroundColor = _backgroundColor;
		if (_backgroundColor != null && StyleUtil.isPersonasColorActive("backgroundColor") )
		{
			StyleUtil.addStyleToBag(
				this.getStyleMap(true), 
				1,
				ColorType.BACKGROUND.getID(),
				StyleUtil.convertRGB(_backgroundColor) 
			);
		}
	}
	
	public String getOnLoad()
	{
		return mPersonas_onLoad;
	}
	public void setOnLoad(String _onLoad)
	{
		mPersonas_onLoad = _onLoad;
	}
	public String getOnAfterRefresh()
	{
		return mPersonas_onAfterRefresh;
	}
	public void setOnAfterRefresh(String _onAfterRefresh)
	{
		mPersonas_onAfterRefresh = _onAfterRefresh;
	}
	public String getOnBeforeRefresh()
	{
		return mPersonas_onBeforeRefresh;
	}
	public void setOnBeforeRefresh(String _onBeforeRefresh)
	{
		mPersonas_onBeforeRefresh = _onBeforeRefresh;
	}
	public String getOnEnter()
	{
		return mPersonas_onEnter;
	}
	public void setOnEnter(String _onEnter)
	{
		mPersonas_onEnter = _onEnter;
	}
	
	@Override
	public boolean initializeProperty(String name, Object value)
			throws IllegalArgumentException
		{
			
			try
			{
				switch (name)
				{
					case "onEnter":
					     mPersonas_onEnter = ((value != null) ? value.toString() : null);
						 return true;
					case "onAfterRefresh":
					     mPersonas_onAfterRefresh = ((value != null) ? value.toString() : null);
						 return true;
					case "onLoad":
					     mPersonas_onLoad = ((value != null) ? value.toString() : null);
						 return true;
					case "title":
					     mPersonas_title = ((value != null) ? value.toString() : null);
						 return true;
					case "onBeforeRefresh":
					     mPersonas_onBeforeRefresh = ((value != null) ? value.toString() : null);
						 return true;
					case "backgroundColor":
						// Unlike the string fields, the colour goes through the setter so that it
						// also reaches the style map. Any exception from the setter other than the
						// two caught below reaches the caller.
						setBackgroundColor(value);
						return true;
					 
					default:
						 return super.initializeProperty(name, value);
				}
			}
			catch (NullPointerException | NumberFormatException exc)
			{
				// The string cases only call toString, so failures here come chiefly from the
				// colour setter, a null name or the superclass call.
				String _id = getId();
			
				T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiFrameWindow[" + _id + "]'");
				return false;
			}
			
		}
		@Override
	public String toString()
	{
		StringBuffer retVal = new StringBuffer();
		retVal.append("@" + getClass().getName() + " {\n");
		renderGuiObjectInspector(retVal);
		retVal.append("}\n");
		return retVal.toString();
	}
	
	/**
	 * The background colour is labelled STYLE_rgba and quoted like the strings. It prints the
	 * stored field, not the theme fallback the getter may return.
	 */
	public void renderGuiObjectInspector(StringBuffer retVal)
	{
		super.renderGuiObjectInspector(retVal);
	    if (mPersonas_onEnter != null)
		{
			retVal.append("\tString").append(' ').append("onEnter").append(" : \"").append(mPersonas_onEnter).append("\"\n");
		}
	    if (mPersonas_onAfterRefresh != null)
		{
			retVal.append("\tString").append(' ').append("onAfterRefresh").append(" : \"").append(mPersonas_onAfterRefresh).append("\"\n");
		}
	    if (mPersonas_onLoad != null)
		{
			retVal.append("\tString").append(' ').append("onLoad").append(" : \"").append(mPersonas_onLoad).append("\"\n");
		}
	    if (mPersonas_title != null)
		{
			retVal.append("\tString").append(' ').append("title").append(" : \"").append(mPersonas_title).append("\"\n");
		}
	    if (mPersonas_onBeforeRefresh != null)
		{
			retVal.append("\tString").append(' ').append("onBeforeRefresh").append(" : \"").append(mPersonas_onBeforeRefresh).append("\"\n");
		}
	    if (mPersonas_backgroundColor != null)
	    {
	        retVal.append("\tSTYLE_rgba").append(' ').append("backgroundColor").append(" : \"").append(mPersonas_backgroundColor).append("\"\n");
	    }
		
	}
}
