/*
 * Rules between the colours of a control's states, on the colour abstraction that
 * PersonasStyleManager builds: each style map is {"sid": ..., "type": <UR type>, <property>: colour}
 * with the property names of StyleUtil (backgroundColor, hoverBackgroundColor, disabledFontColor, ...).
 * sapColorUtils.determineMissingColors(styleMaps, themeStyleMaps) fills the colours a map lacks
 * from the font, background and border colours it has and returns
 * {"instancesStyleMaps": [...], "themeStyleMaps": [...]}.
 * Uses lessColorLibrary, which is loaded before this file.
 */
var sapColorUtils = (function (lib) {

  // UR types whose controls react to hover, focus and selection and can be read-only
  var interactiveTypes = {
    "Button": true, "InputField": true, "ToolbarInputField": true, "CheckBox": true,
    "RadioButton": true, "ComboBox": true, "MenuBarItem": true, "TabStripItem": true,
    "SapTableCS": true, "SapTableCSHeaderCell": true, "TextEdit": true
  };

  // light colours get darker, dark colours lighter
  function shade(color, amount) {
    return (lib.luma(color) > 0.5) ? lib.darken(color, amount) : lib.lighten(color, amount);
  }

  // target: property to fill; from: source properties (the first must be set); calc: derivation;
  // interactive: only for interactive types
  var rules = [
    { target: "hoverBackgroundColor", from: ["backgroundColor"], interactive: true,
      calc: function (bg) { return shade(bg, 10); } },
    { target: "hoverFontColor", from: ["fontColor"], interactive: true,
      calc: function (font) { return font; } },
    { target: "focusBackgroundColor", from: ["backgroundColor"], interactive: true,
      calc: function (bg) { return bg; } },
    { target: "focusFontColor", from: ["fontColor"], interactive: true,
      calc: function (font) { return font; } },
    { target: "selectedBackgroundColor", from: ["backgroundColor"], interactive: true,
      calc: function (bg) { return shade(bg, 20); } },
    { target: "selectedFontColor", from: ["fontColor"], interactive: true,
      calc: function (font) { return font; } },
    { target: "selectedBorderColor", from: ["borderColor"], interactive: true,
      calc: function (border) { return border; } },
    { target: "readonlyBackgroundColor", from: ["backgroundColor"], interactive: true,
      calc: function (bg) { return shade(bg, 5); } },
    { target: "readonlyFontColor", from: ["fontColor"], interactive: true,
      calc: function (font) { return font; } },
    { target: "disabledBackgroundColor", from: ["backgroundColor"], interactive: false,
      calc: function (bg) { return bg; } },
    { target: "disabledFontColor", from: ["fontColor", "backgroundColor"], interactive: false,
      calc: function (font, bg) { return bg ? lib.mix(font, bg, 50) : lib.fade(font, 50); } },
    { target: "disabledBorderColor", from: ["borderColor", "backgroundColor"], interactive: false,
      calc: function (border, bg) { return bg ? lib.mix(border, bg, 50) : lib.fade(border, 50); } }
  ];

  function copyMap(map) {
    var result = {};
    for (var key in map) {
      if (map.hasOwnProperty(key)) {
        result[key] = map[key];
      }
    }
    return result;
  }

  // the colour of a property: from the map itself, else from the theme map of its type
  function lookup(map, themeMap, property) {
    var color = lib.parse(map[property]);
    if (color === null && themeMap) {
      color = lib.parse(themeMap[property]);
    }
    return color;
  }

  function ownsAny(map, properties) {
    for (var i = 0; i < properties.length; i++) {
      if (lib.parse(map[properties[i]]) !== null) {
        return true;
      }
    }
    return false;
  }

  function fillMap(map, themeMap) {
    var result = copyMap(map);
    var interactive = interactiveTypes[map.type] === true;
    for (var i = 0; i < rules.length; i++) {
      var rule = rules[i];
      if (rule.interactive && !interactive) {
        continue;
      }
      // a colour set already stays; a colour derived only from the theme stays with the theme
      if (lib.parse(map[rule.target]) !== null || !ownsAny(map, rule.from)) {
        continue;
      }
      var args = [];
      for (var j = 0; j < rule.from.length; j++) {
        args.push(lookup(map, themeMap, rule.from[j]));
      }
      if (args[0] === null) {
        continue;
      }
      result[rule.target] = lib.toARGB(rule.calc.apply(null, args));
    }
    return result;
  }

  function determineMissingColors(styleMaps, themeStyleMaps) {
    var themeByType = {};
    var filledThemes = [];
    var i;
    for (i = 0; i < themeStyleMaps.length; i++) {
      var themeMap = themeStyleMaps[i];
      if (!themeByType.hasOwnProperty(themeMap.type)) {
        themeByType[themeMap.type] = themeMap;
      }
      filledThemes.push(fillMap(themeMap, null));
    }
    var filledInstances = [];
    for (i = 0; i < styleMaps.length; i++) {
      var map = styleMaps[i];
      filledInstances.push(fillMap(map, themeByType.hasOwnProperty(map.type) ? themeByType[map.type] : null));
    }
    return { "instancesStyleMaps": filledInstances, "themeStyleMaps": filledThemes };
  }

  return {
    determineMissingColors: determineMissingColors
  };
})(lessColorLibrary);
