/*
 * Colour functions in the manner of the less colour operations (darken, lighten, mix, fade,
 * luma, contrast), as PersonasStyleManager needs them to calculate missing colours.
 * Colours come from the Personas style maps as "#aarrggbb" (see StyleUtil.convertRGB), also as
 * "#rrggbb", "#rgb", "#a" + "rgb", "rgb(...)" and "rgba(...)"; results are written as "#aarrggbb".
 * Plain ECMAScript 5, for the JavaScript engine of the session.
 */
var lessColorLibrary = (function () {

  function clamp(value, min, max) {
    return Math.min(max, Math.max(min, value));
  }

  function hexByte(value) {
    var hex = Math.round(clamp(value, 0, 255)).toString(16);
    return (hex.length < 2) ? "0" + hex : hex;
  }

  function expandShort(hex) {
    var result = "";
    for (var i = 0; i < hex.length; i++) {
      result += hex.charAt(i) + hex.charAt(i);
    }
    return result;
  }

  /** Returns {r, g, b, a} with r, g, b in 0..255 and a in 0..1, or null if the text is no colour. */
  function parse(text) {
    if (text === null || text === undefined) {
      return null;
    }
    var value = String(text).replace(/^\s+|\s+$/g, "");
    var alpha = "ff";
    var rgb = null;
    if (value.charAt(0) === "#") {
      var hex = value.substring(1);
      if (!/^[0-9a-fA-F]+$/.test(hex)) {
        return null;
      }
      switch (hex.length) {
        case 3: rgb = expandShort(hex); break;
        case 4: alpha = expandShort(hex.substring(0, 1)); rgb = expandShort(hex.substring(1)); break;
        // "#ff" prefixed to a short "#rgb" by StyleUtil.convertRGB
        case 5: alpha = hex.substring(0, 2); rgb = expandShort(hex.substring(2)); break;
        case 6: rgb = hex; break;
        case 8: alpha = hex.substring(0, 2); rgb = hex.substring(2); break;
        default: return null;
      }
      return {
        r: parseInt(rgb.substring(0, 2), 16),
        g: parseInt(rgb.substring(2, 4), 16),
        b: parseInt(rgb.substring(4, 6), 16),
        a: parseInt(alpha, 16) / 255
      };
    }
    var match = /^rgba?\(\s*([\d.]+)\s*,\s*([\d.]+)\s*,\s*([\d.]+)\s*(?:,\s*([\d.]+)\s*)?\)$/.exec(value);
    if (match) {
      return {
        r: clamp(parseFloat(match[1]), 0, 255),
        g: clamp(parseFloat(match[2]), 0, 255),
        b: clamp(parseFloat(match[3]), 0, 255),
        a: (match[4] !== undefined) ? clamp(parseFloat(match[4]), 0, 1) : 1
      };
    }
    return null;
  }

  /** Writes a colour as "#aarrggbb". */
  function toARGB(color) {
    return "#" + hexByte(color.a * 255) + hexByte(color.r) + hexByte(color.g) + hexByte(color.b);
  }

  function toHSL(color) {
    var r = color.r / 255, g = color.g / 255, b = color.b / 255;
    var max = Math.max(r, g, b), min = Math.min(r, g, b);
    var h = 0, s = 0, l = (max + min) / 2;
    var d = max - min;
    if (d !== 0) {
      s = (l > 0.5) ? d / (2 - max - min) : d / (max + min);
      if (max === r) {
        h = (g - b) / d + (g < b ? 6 : 0);
      } else if (max === g) {
        h = (b - r) / d + 2;
      } else {
        h = (r - g) / d + 4;
      }
      h *= 60;
    }
    return { h: h, s: s, l: l, a: color.a };
  }

  function fromHSL(hsl) {
    var h = ((hsl.h % 360) + 360) % 360 / 360;
    var s = clamp(hsl.s, 0, 1), l = clamp(hsl.l, 0, 1);
    var m2 = (l <= 0.5) ? l * (s + 1) : l + s - l * s;
    var m1 = l * 2 - m2;
    function hue(x) {
      x = (x < 0) ? x + 1 : ((x > 1) ? x - 1 : x);
      if (x * 6 < 1) { return m1 + (m2 - m1) * x * 6; }
      if (x * 2 < 1) { return m2; }
      if (x * 3 < 2) { return m1 + (m2 - m1) * (2 / 3 - x) * 6; }
      return m1;
    }
    return {
      r: hue(h + 1 / 3) * 255,
      g: hue(h) * 255,
      b: hue(h - 1 / 3) * 255,
      a: hsl.a
    };
  }

  /** Lightness down by amount percent (absolute, as less does). */
  function darken(color, amount) {
    var hsl = toHSL(color);
    hsl.l = clamp(hsl.l - amount / 100, 0, 1);
    return fromHSL(hsl);
  }

  /** Lightness up by amount percent (absolute, as less does). */
  function lighten(color, amount) {
    var hsl = toHSL(color);
    hsl.l = clamp(hsl.l + amount / 100, 0, 1);
    return fromHSL(hsl);
  }

  /** Weighted mix: weight percent of color1, the rest of color2, alpha taken into account. */
  function mix(color1, color2, weight) {
    var p = weight / 100;
    var w = p * 2 - 1;
    var a = color1.a - color2.a;
    var w1 = (((w * a === -1) ? w : (w + a) / (1 + w * a)) + 1) / 2;
    var w2 = 1 - w1;
    return {
      r: color1.r * w1 + color2.r * w2,
      g: color1.g * w1 + color2.g * w2,
      b: color1.b * w1 + color2.b * w2,
      a: color1.a * p + color2.a * (1 - p)
    };
  }

  /** The colour with its opacity set to amount percent. */
  function fade(color, amount) {
    return { r: color.r, g: color.g, b: color.b, a: clamp(amount / 100, 0, 1) };
  }

  /** Relative luminance in 0..1. */
  function luma(color) {
    function channel(c) {
      c = c / 255;
      return (c <= 0.03928) ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
    return 0.2126 * channel(color.r) + 0.7152 * channel(color.g) + 0.0722 * channel(color.b);
  }

  /** Of dark and light, the one that stands out against color (threshold 43%, as less uses). */
  function contrast(color, dark, light) {
    return (luma(color) < 0.43) ? light : dark;
  }

  return {
    parse: parse,
    toARGB: toARGB,
    darken: darken,
    lighten: lighten,
    mix: mix,
    fade: fade,
    luma: luma,
    contrast: contrast
  };
})();
