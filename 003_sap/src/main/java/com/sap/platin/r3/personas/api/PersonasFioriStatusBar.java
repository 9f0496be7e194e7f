/*
 * Holds the text, font and border properties of a status bar element and turns each styling value
 * into an entry of the inherited style map. Each styling setter stores its value in a field. When
 * the value is non-null, it also adds the converted value to the map returned by
 * getStyleMap(true); colors are added only while StyleUtil reports that color kind as active. The
 * styling getters return the local field, or ask the object from getThemeDelegate() when that
 * field is null, so a theme can supply defaults. initializeProperty maps property names and raw
 * values onto these setters, and renderGuiObjectInspector writes the locally set fields out as
 * text.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.trace.T;

import java.util.ArrayList;

public  class PersonasFioriStatusBar
   extends PersonasGuiVContainer
   implements com.sap.platin.r3.personas.api.PersonasFioriStatusBarI,
      PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_BORDERI
{
   /**
    * Each field holds only the value set on this object, and null means unset. For the styling
    * fields, null makes the getter fall back to the theme delegate.
    */
   private PersonasEnum_fontFamily mPersonas_fontFamily;
   private PersonasEnum_horizontalAlign mPersonas_horizontalAlign;
   private PersonasEnum_fontSize mPersonas_fontSize;
   private PersonasEnum_textDecoration mPersonas_textDecoration;
   private String mPersonas_text;
   private PersonasEnum_fontStyle mPersonas_fontStyle;
   /**
    * Colors are kept as untyped objects exactly as passed in; they are converted only when written
    * to the style map, through StyleUtil.convertRGB.
    */
   private Object mPersonas_fontColor;
   private PersonasEnum_fontWeight mPersonas_fontWeight;
   private Object mPersonas_borderColor;
   /**
    * The radius reuses the border width enum type, and initializeProperty parses it with that
    * enum's fromString.
    */
   private PersonasEnum_borderWidth mPersonas_borderRadius;
   private PersonasEnum_borderWidth mPersonas_borderWidth;
   private Object mPersonas_hoverBorderColor;
   private Object mPersonas_disabledBorderColor;
   private PersonasEnum_borderStyle mPersonas_borderStyle;
   /**
    * Set from initializeProperty by PersonasManager.getValueAsArray, which builds the list from
    * the raw value's string form.
    */
   private ArrayList<String> mPersonas_elementOrderRight;
   private String mPersonas_tooltip;

   /**
    * Every property starts null, so until a property is set, the getters that consult a theme
    * delegate return the delegate's values.
    */
   public PersonasFioriStatusBar() {
   }

   /**
    * Returns the local font family, or the delegate's value when none is set, or null if neither
    * exists. getFontSize, getTextDecoration, getFontStyle, getFontWeight, getBorderRadius,
    * getBorderWidth and getBorderStyle use the same local-then-delegate order.
    */
   public PersonasEnum_fontFamily getFontFamily() {
      if ( mPersonas_fontFamily == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         // The delegate is cast to PersonasFioriStatusBarI, so a delegate of any other type makes
         // this cast throw ClassCastException.
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getFontFamily();
      }
      return mPersonas_fontFamily;
   }
   /**
    * Stores the value in its field. If it is non-null, the setter also adds the StyleUtil
    * conversion under the font family id in bag 1 of the style map; passing null only clears the
    * field.
    */
   public void setFontFamily( PersonasEnum_fontFamily _fontFamily ) {
      mPersonas_fontFamily = _fontFamily;
      // The getStyleMap(true) call is reached only for non-null values, so a null argument adds no
      // style entry.
      if ( _fontFamily != null )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, FontType.FAMILY.getID(), StyleUtil.convertFontFamily( _fontFamily ));
   }
   /**
    * Horizontal alignment, text, element order and tooltip are plain fields: they have no theme
    * fallback and produce no style map entry.
    */
   public PersonasEnum_horizontalAlign getHorizontalAlign() {
      return mPersonas_horizontalAlign;
   }
   public void setHorizontalAlign( PersonasEnum_horizontalAlign _horizontalAlign ) {
      mPersonas_horizontalAlign = _horizontalAlign;
   }
   public PersonasEnum_fontSize getFontSize() {
      if ( mPersonas_fontSize == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getFontSize();
      }
      return mPersonas_fontSize;
   }
   /**
    * Font size, like font family, goes through a dedicated StyleUtil converter before it is added
    * to the map.
    */
   public void setFontSize( PersonasEnum_fontSize _fontSize ) {
      mPersonas_fontSize = _fontSize;
      if ( _fontSize != null )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, FontType.SIZE.getID(), StyleUtil.convertFontSize( _fontSize ));
   }
   public PersonasEnum_textDecoration getTextDecoration() {
      if ( mPersonas_textDecoration == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getTextDecoration();
      }
      return mPersonas_textDecoration;
   }
   /**
    * Decoration, font style, weight and the border enums are added to the bag in their toString()
    * form rather than through a StyleUtil converter.
    */
   public void setTextDecoration( PersonasEnum_textDecoration _textDecoration ) {
      mPersonas_textDecoration = _textDecoration;
      if ( _textDecoration != null )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, FontType.TEXTDECORATION.getID(), _textDecoration.toString());
   }
   public String getText() {
      return mPersonas_text;
   }
   public void setText( String _text ) {
      mPersonas_text = _text;
   }
   public PersonasEnum_fontStyle getFontStyle() {
      if ( mPersonas_fontStyle == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getFontStyle();
      }
      return mPersonas_fontStyle;
   }
   public void setFontStyle( PersonasEnum_fontStyle _fontStyle ) {
      mPersonas_fontStyle = _fontStyle;
      if ( _fontStyle != null )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, FontType.STYLE.getID(), _fontStyle.toString());
   }
   /**
    * Returns null whenever StyleUtil reports font color as inactive, before the field or the
    * delegate is looked at. Otherwise it follows the local-then-delegate order. The other three
    * color getters behave the same way, each with its own property name.
    */
   public Object getFontColor() {
      if (!StyleUtil.isPersonasColorActive("fontColor" )) 
         return null;
      if ( mPersonas_fontColor == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getFontColor();
      }
      return mPersonas_fontColor;
   }
   /**
    * The field is stored even when the color kind is inactive. The style entry is added only when
    * the value is non-null and the kind is active, so while inactive, this call leaves the map
    * unchanged.
    */
   public void setFontColor( Object _fontColor ) {
      mPersonas_fontColor = _fontColor;
      if ( _fontColor != null 
      && StyleUtil.isPersonasColorActive("fontColor" ) )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB( _fontColor ));
   }
   public PersonasEnum_fontWeight getFontWeight() {
      if ( mPersonas_fontWeight == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getFontWeight();
      }
      return mPersonas_fontWeight;
   }
   public void setFontWeight( PersonasEnum_fontWeight _fontWeight ) {
      mPersonas_fontWeight = _fontWeight;
      if ( _fontWeight != null )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, FontType.WEIGHT.getID(), _fontWeight.toString());
   }
   public Object getBorderColor() {
      if (!StyleUtil.isPersonasColorActive("borderColor" )) 
         return null;
      if ( mPersonas_borderColor == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getBorderColor();
      }
      return mPersonas_borderColor;
   }
   public void setBorderColor( Object _borderColor ) {
      mPersonas_borderColor = _borderColor;
      if ( _borderColor != null 
      && StyleUtil.isPersonasColorActive("borderColor" ) )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, BorderType.COLOR.getID(), StyleUtil.convertRGB( _borderColor ));
   }
   public PersonasEnum_borderWidth getBorderRadius() {
      if ( mPersonas_borderRadius == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getBorderRadius();
      }
      return mPersonas_borderRadius;
   }
   /**
    * Stores the radius in its toString() form under the radius id in bag 1.
    */
   public void setBorderRadius( PersonasEnum_borderWidth _borderRadius ) {
      mPersonas_borderRadius = _borderRadius;
      if ( _borderRadius != null )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, BorderType.RADIUS.getID(), _borderRadius.toString());
   }
   public PersonasEnum_borderWidth getBorderWidth() {
      if ( mPersonas_borderWidth == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getBorderWidth();
      }
      return mPersonas_borderWidth;
   }
   public void setBorderWidth( PersonasEnum_borderWidth _borderWidth ) {
      mPersonas_borderWidth = _borderWidth;
      if ( _borderWidth != null )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, BorderType.WIDTH.getID(), _borderWidth.toString());
   }
   public Object getHoverBorderColor() {
      if (!StyleUtil.isPersonasColorActive("hoverBorderColor" )) 
         return null;
      if ( mPersonas_hoverBorderColor == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getHoverBorderColor();
      }
      return mPersonas_hoverBorderColor;
   }
   /**
    * Writes under the same border color id as setBorderColor, but into bag 2 instead of bag 1.
    */
   public void setHoverBorderColor( Object _hoverBorderColor ) {
      mPersonas_hoverBorderColor = _hoverBorderColor;
      if ( _hoverBorderColor != null 
      && StyleUtil.isPersonasColorActive("hoverBorderColor" ) )
         StyleUtil.addStyleToBag( getStyleMap( true ), 2, BorderType.COLOR.getID(), StyleUtil.convertRGB( _hoverBorderColor ));
   }
   public Object getDisabledBorderColor() {
      if (!StyleUtil.isPersonasColorActive("disabledBorderColor" )) 
         return null;
      if ( mPersonas_disabledBorderColor == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getDisabledBorderColor();
      }
      return mPersonas_disabledBorderColor;
   }
   /**
    * Works like the hover setter, but writes into bag 8.
    */
   public void setDisabledBorderColor( Object _disabledBorderColor ) {
      mPersonas_disabledBorderColor = _disabledBorderColor;
      if ( _disabledBorderColor != null 
      && StyleUtil.isPersonasColorActive("disabledBorderColor" ) )
         StyleUtil.addStyleToBag( getStyleMap( true ), 8, BorderType.COLOR.getID(), StyleUtil.convertRGB( _disabledBorderColor ));
   }
   public PersonasEnum_borderStyle getBorderStyle() {
      if ( mPersonas_borderStyle == null ) {
         Object themeDelegate;
         themeDelegate = getThemeDelegate();
         if ( themeDelegate != null )
            return ((PersonasFioriStatusBarI)themeDelegate).getBorderStyle();
      }
      return mPersonas_borderStyle;
   }
   public void setBorderStyle( PersonasEnum_borderStyle _borderStyle ) {
      mPersonas_borderStyle = _borderStyle;
      if ( _borderStyle != null )
         StyleUtil.addStyleToBag( getStyleMap( true ), 1, BorderType.STYLE.getID(), _borderStyle.toString());
   }
   /**
    * Returns the stored list reference itself, so changes a caller makes to it change this
    * object's state.
    */
   public ArrayList<String> getElementOrderRight() {
      return mPersonas_elementOrderRight;
   }
   public void setElementOrderRight( ArrayList<String> _elementOrderRight ) {
      mPersonas_elementOrderRight = _elementOrderRight;
   }
   public String getTooltip() {
      return mPersonas_tooltip;
   }
   public void setTooltip( String _tooltip ) {
      mPersonas_tooltip = _tooltip;
   }
   /**
    * Sets one property from a name and a raw value. Returns true when this class handles the name,
    * and otherwise returns the superclass result. Enum properties pass value.toString() to the
    * enum's fromString (null stays null), color properties pass the raw object to their setters,
    * and unknown names go to super.initializeProperty. Example: ("tooltip", 42) stores "42" and
    * returns true.
    */
   public boolean initializeProperty( String name, Object value )
   throws IllegalArgumentException
   {
      try {
         // Switching on a null name throws NullPointerException, which the catch below turns into
         // a logged error and a false result.
         switch ( name ) {
            case "fontFamily":
               this.setFontFamily(PersonasEnum_fontFamily.fromString(value != null ? value.toString() : null ) );
               return true;
            case "horizontalAlign":
               // These plain properties are assigned to their fields directly, since their setters
               // do nothing more.
               mPersonas_horizontalAlign = PersonasEnum_horizontalAlign.fromString(value != null ? value.toString() : null );
               return true;
            case "fontSize":
               this.setFontSize(PersonasEnum_fontSize.fromString(value != null ? value.toString() : null ) );
               return true;
            case "textDecoration":
               this.setTextDecoration(PersonasEnum_textDecoration.fromString(value != null ? value.toString() : null ) );
               return true;
            case "text":
               mPersonas_text = value != null ? value.toString() : null;
               return true;
            case "fontStyle":
               this.setFontStyle(PersonasEnum_fontStyle.fromString(value != null ? value.toString() : null ) );
               return true;
            // Colors stay in their raw object form; setFontColor converts them only when the color
            // kind is active.
            case "fontColor":
               this.setFontColor(value );
               return true;
            case "fontWeight":
               this.setFontWeight(PersonasEnum_fontWeight.fromString(value != null ? value.toString() : null ) );
               return true;
            case "borderColor":
               this.setBorderColor(value );
               return true;
            case "borderRadius":
               this.setBorderRadius(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null ) );
               return true;
            case "borderWidth":
               this.setBorderWidth(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null ) );
               return true;
            case "hoverBorderColor":
               this.setHoverBorderColor(value );
               return true;
            case "disabledBorderColor":
               this.setDisabledBorderColor(value );
               return true;
            case "borderStyle":
               this.setBorderStyle(PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null ) );
               return true;
            case "elementOrderRight":
               // getValueAsArray receives null when the value is null.
               mPersonas_elementOrderRight = PersonasManager.getValueAsArray( value != null ? value.toString() : null );
               return true;
            case "tooltip":
               mPersonas_tooltip = value != null ? value.toString() : null;
               return true;
            default:
               return super.initializeProperty(name, value);
         }
      } catch( NullPointerException | NumberFormatException exc ) {
         String _id = getId();
         T.raceError( "Wrong value='" + value + "' for property='" + name + "' in class='" + "FioriStatusBar[" + _id + "]" + "'" );
         return false;
      }
   }

   /**
    * Builds a multi-line dump: "@" plus the class name and " {", then every inspector line, then
    * "}", each ending in a newline.
    */
   public String toString() {
      StringBuffer retVal = new StringBuffer();
      retVal.append( "@" + this.getClass().getName() + " {\n" );
      renderGuiObjectInspector( retVal );
      retVal.append( "}\n" );
      return retVal.toString();
   }
   /**
    * Appends the superclass lines first, then one tab-indented "type name : value" line for each
    * non-null local field, in a fixed order. Values coming from a theme delegate are not shown,
    * because only the fields are read. String and style values are wrapped in double quotes.
    * elementOrderRight and horizontalAlign are printed bare, the list through its own toString,
    * for example [a, b].
    */
   public void renderGuiObjectInspector( StringBuffer retVal ) {
      super.renderGuiObjectInspector( retVal );
      if ( mPersonas_tooltip != null )
         retVal.append( "\t" )
               .append( "String"                     ).append( ' ' )
               .append( "tooltip"           ).append( " : \"" )
               .append( mPersonas_tooltip   ).append( "\"" ).append( '\n' );
      if ( mPersonas_elementOrderRight != null )
         retVal.append( "\t" )
               .append( "java.util.ArrayList<String>"              ).append( ' ' )
               .append( "elementOrderRight"           ).append( " : " )
               .append( mPersonas_elementOrderRight   ).append( '\n' );
      if ( mPersonas_horizontalAlign != null )
         retVal.append( "\t" )
               .append( "PersonasEnum_horizontalAlign"           ).append( ' ' )
               .append( "horizontalAlign"           ).append( " : " )
               .append( mPersonas_horizontalAlign   ).append( '\n' );
      if ( mPersonas_text != null )
         retVal.append( "\t" )
               .append( "String"                     ).append( ' ' )
               .append( "text"              ).append( " : \"" )
               .append( mPersonas_text      ).append( "\"" ).append( '\n' );
      // Type labels such as STYLE_rgba are fixed text, not the field's runtime class; the color
      // object itself prints through its toString().
      if ( mPersonas_borderColor != null )
         retVal.append( "\t" )
               .append( "STYLE_rgba"                        ).append( ' ' )
               .append( "borderColor"          ).append( " : \"" )
               .append( mPersonas_borderColor  ).append( "\"" ).append( '\n' );
      if ( mPersonas_fontFamily != null )
         retVal.append( "\t" )
               .append( "STYLE_fontFamily"            ).append( ' ' )
               .append( "fontFamily"     ).append( " : \"" )
               .append( mPersonas_fontFamily  ).append( "\"" ).append( '\n' );
      if ( mPersonas_borderRadius != null )
         retVal.append( "\t" )
               .append( "STYLE_borderWidth"                  ).append( ' ' )
               .append( "borderRadius"         ).append( " : \"" )
               .append( mPersonas_borderRadius ).append( "\"" ).append( '\n' );
      if ( mPersonas_borderWidth != null )
         retVal.append( "\t" )
               .append( "STYLE_borderWidth"                 ).append( ' ' )
               .append( "borderWidth"         ).append( " : \"" )
               .append( mPersonas_borderWidth ).append( "\"" ).append( '\n' );
      if ( mPersonas_hoverBorderColor != null )
         retVal.append( "\t" )
               .append( "STYLE_rgba"                             ).append( ' ' )
               .append( "hoverBorderColor"          ).append( " : \"" )
               .append( mPersonas_hoverBorderColor  ).append( "\"" ).append( '\n' );
      if ( mPersonas_disabledBorderColor != null )
         retVal.append( "\t" )
               .append( "STYLE_rgba"                                 ).append( ' ' )
               .append( "disabledBorderColor"          ).append( " : \"" )
               .append( mPersonas_disabledBorderColor  ).append( "\"" ).append( '\n' );
      if ( mPersonas_fontSize != null )
         retVal.append( "\t" )
               .append( "STYLE_fontSize"                   ).append( ' ' )
               .append( "fontSize"           ).append( " : \"" )
               .append( mPersonas_fontSize   ).append( "\"" ).append( '\n' );
      if ( mPersonas_textDecoration != null )
         retVal.append( "\t" )
               .append( "STYLE_textDecoration"         ).append( ' ' )
               .append( "textDecoration"         ).append( " : \"" )
               .append( mPersonas_textDecoration ).append( "\"" ).append( '\n' );
      if ( mPersonas_fontStyle != null )
         retVal.append( "\t" )
               .append( "STYLE_fontStyle"            ).append( ' ' )
               .append( "fontStyle"    ).append( " : \"" )
               .append( mPersonas_fontStyle ).append( "\"" ).append( '\n' );
      if ( mPersonas_borderStyle != null )
         retVal.append( "\t" )
               .append( "STYLE_borderStyle"                 ).append( ' ' )
               .append( "borderStyle"         ).append( " : \"" )
               .append( mPersonas_borderStyle ).append( "\"" ).append( '\n' );
      if ( mPersonas_fontColor != null )
         retVal.append( "\t" )
               .append( "STYLE_rgba"                        ).append( ' ' )
               .append( "fontColor"            ).append( " : \"" )
               .append( mPersonas_fontColor    ).append( "\"" ).append( '\n' );
      if ( mPersonas_fontWeight != null )
         retVal.append( "\t" )
               .append( "STYLE_fontWeight"              ).append( ' ' )
               .append( "fontWeight"       ).append( " : \"" )
               .append( mPersonas_fontWeight ).append( "\"" ).append( '\n' );
   }

}
