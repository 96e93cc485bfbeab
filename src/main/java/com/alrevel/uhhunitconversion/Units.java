/*
 * Defines measurement units, each carrying the short label that toString returns. Static helpers
 * return arrays that group units by measurement kind. Two lookups turn text into a constant.
 * safeValueOf matches an exact constant name and falls back to UNKNOWN. convertEngUnits first
 * drops a prefix-length slice and upper-cases the rest before handing it to safeValueOf.
 */
package com.alrevel.uhhunitconversion;

public enum Units

{
  FEET_PER_SECOND("FPS"),
  FEET_PER_MINUTE("FPM"),
  METERS_PER_SECOND("M/S"),
  CUBIC_FEET_PER_MINUTE("CFM"),
  CUBIC_METERS_PER_HOUR("M3/H"),
  CUBIC_METERS_PER_SECOND("M3/S"),
  DEGREES_CELSIUS("\u00B0C"),
  DEGREES_FAHRENHEIT("\u00B0F"),
  DEGREES_KELVIN("K"),
  WETBULB_DEGREES_CELSIUS("WB \u00B0C"),
  WETBULB_DEGREES_FAHRENHEIT("WB \u00B0F"),
  DEWPOINT_DEGREES_CELSIUS("DP \u00B0C"),
  DEWPOINT_DEGREEES_FAHRENHEIT("DP \u00B0F"),
  PERCENT_RELATIVE_HUMIDITY("%RH"),
  INCHES_OF_WATER("in WC"),
  FEET_OF_WATER("ft WC"),
  POUNDS_FORCE_PER_SQUARE_INCH("PSI"),
  OUNCES_PER_SQUARE_INCH("ozSI"),
  INCHES_OF_MERCURY("in Hg"),
  CENTIMETERS_OF_WATER("cm WC"),
  MILLIMETERS_OF_WATER("mm WC"),
  MILLIMETERS_OF_MERCURY("mm Hg"),
  KILOPASCALS("kPa"),
  HECTOPASCAL("hPA"),
  PASCALS("Pa"),
  MILLIBARS("mBar"),
  CENTIMETERS("cm"),
  METERS("m"),
  INCHES("in"),
  FEET("ft"),
  UNKNOWN(""),
  NONE("");

  /**
   * Only its length is used: convertEngUnits removes the first eight characters, whatever they
   * are.
   */
  public final static String RAW_UNITS_PREFIX = "ENGUNIT_";
  private final String _value;

  private Units(String value)
  {
    _value = value;
  }

  public String toString()
  {
    return _value;
  }

  
  /**
   * Each getter builds a new array on every call, so a caller can modify the result without
   * affecting other callers.
   */
  public static Units[] getVelocityUnits()
  {
    return new Units[] {
      Units.FEET_PER_SECOND,
      Units.FEET_PER_MINUTE,
      Units.METERS_PER_SECOND,
      Units.CUBIC_FEET_PER_MINUTE,
      Units.CUBIC_METERS_PER_HOUR,
      Units.CUBIC_METERS_PER_SECOND
    };
  }

  public static Units[] getTemperatureUnits()
  {
    return new Units[] {
      Units.DEGREES_CELSIUS,
      Units.DEGREES_FAHRENHEIT
    };
  }

  /**
   * Only wet-bulb and dew-point units are listed; PERCENT_RELATIVE_HUMIDITY is not in this group.
   */
  public static Units[] getHumidityUnits()
  {
    return new Units[] {
      Units.WETBULB_DEGREES_CELSIUS,
      Units.WETBULB_DEGREES_FAHRENHEIT,
      Units.DEWPOINT_DEGREES_CELSIUS,
      Units.DEWPOINT_DEGREEES_FAHRENHEIT,
    };
  }

  /**
   * KILOPASCALS, HECTOPASCAL and MILLIMETERS_OF_MERCURY are not in this list.
   */
  public static Units[] getPressureUnits()
  {
    return new Units[] {
      Units.INCHES_OF_WATER,
      Units.FEET_OF_WATER,
      Units.POUNDS_FORCE_PER_SQUARE_INCH,
      Units.OUNCES_PER_SQUARE_INCH,
      Units.INCHES_OF_MERCURY,
      Units.CENTIMETERS_OF_WATER,
      Units.MILLIMETERS_OF_WATER,
      Units.PASCALS,
      Units.MILLIBARS
    };
  }

  public static Units[] getLengthUnits()
  {
    return new Units[] {
      Units.CENTIMETERS,
      Units.METERS,
      Units.INCHES,
      Units.FEET
    };
  }

  public static Units safeValueOf(String arg)
  {
    Units toReturn;
    try {
      // valueOf matches the constant name exactly, so "FEET" works. The label "ft", a lower-case
      // name or null throws here and ends as UNKNOWN.
      toReturn = valueOf(arg);
    } catch (Exception e) {
      toReturn = UNKNOWN;
    }
    return toReturn; 
  }

  // Strips the raw prefix and maps the remainder to a constant name
  public static Units convertEngUnits(String engUnits) 
  {
    // Example: "ENGUNIT_feet" loses eight characters to become "feet", then upper-cases with
    // Locale.ROOT to FEET. Input shorter than eight characters, or null, throws before safeValueOf
    // can catch anything.
    return safeValueOf(engUnits.substring(RAW_UNITS_PREFIX.length()).toUpperCase(java.util.Locale.ROOT));
  }

}
