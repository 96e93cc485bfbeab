/*
 * Holds shared display text as public string constants: sensor type names, function names, unit
 * labels, duct shape labels, and range and status messages. The class has no behavior of its own,
 * and other code reads these fields directly. Units keeps its own literals instead of referring to
 * these fields, so editing a unit label here does not change the text Units returns.
 */
package com.alrevel.uhhunitconversion;

public class UHHStrings
{
  // UHH2 Sensor Identifiers
  public static final String sensortype_empty = "";
  public static final String sensortype_anemometer = "Anemometer";
  public static final String sensortype_humdity = "Humidity";
  public static final String sensortype_pressure = "Pressure";
  public static final String sensortype_temperature = "Temperature";

  // UHH2 Function Identifiers
  public static final String func_none = "n/a";
  public static final String func_dp = "Dew Point";
  /**
   * func_pressure has the same text as sensortype_pressure, so comparing strings by value cannot
   * tell a function label from a sensor label.
   */
  public static final String func_pressure = "Pressure";
  public static final String func_rh = "Relative Humidity";
  public static final String func_velocity = "Velocity";
  public static final String func_vflow = "Volume Flow";
  public static final String func_wb = "Wet Bulb";

  // UHH2 Unit Identifiers
  // Unit values repeat the Units labels character for character, including the "hPA" spelling.
  public static final String units_celsius = "\u00B0C";
  public static final String units_cfm = "CFM";
  public static final String units_cm = "cm";
  public static final String units_cmwc = "cm WC";
  /**
   * Dew point and wet bulb labels put their prefix before the degree symbol, the same form the
   * humidity units use in Units.
   */
  public static final String units_dp_c = "DP \u00B0C";
  public static final String units_dp_f = "DP \u00B0F";
  public static final String units_fahrenheit = "\u00B0F";
  public static final String units_feet = "ft";
  public static final String units_fpm = "FPM";
  public static final String units_fps = "FPS";
  public static final String units_ftwc = "ft WC";
  public static final String units_hpa = "hPA";
  public static final String units_inches = "in";
  public static final String units_inhg = "in Hg";
  public static final String units_inwc = "in WC";
  public static final String units_kelvin = "K";
  public static final String units_kpa = "kPa";
  public static final String units_m3h = "M3/H";
  public static final String units_m3s = "M3/S";
  public static final String units_mbar = "mBar";
  public static final String units_meters = "m";
  public static final String units_meterspersec = "M/S";
  public static final String units_mmhg = "mm Hg";
  public static final String units_mmwc = "mm WC";
  public static final String units_ozsi = "ozSI";
  public static final String units_pa = "Pa";
  public static final String units_psi = "PSI";
  public static final String units_rh = "%RH";
  public static final String units_unknown = "";
  public static final String units_wb_c = "WB \u00B0C";
  public static final String units_wb_f = "WB \u00B0F";

  // Duct Type Identifiers
  // DuctType uses these as its toString text, trailing colon included.
  public static final String ducttypes_rec = "Rectangle:";
  public static final String ducttypes_circle = "Circle:";
  public static final String ducttypes_oval = "Oval:";

  /**
   * Status words for readings outside the sensor's span; they are plain text and carry no numeric
   * limit.
   */
  public static final String over_range = "OVERRANGE";
  public static final String under_range = "UNDERRANGE";
  /**
   * The velocity range labels are display text only, with both endpoints inside the string and
   * nothing here parsing them. The spans overlap: for example, 250 - 1700 starts below where 0 -
   * 550 ends.
   */
  public static final String velocity_range_low = "0 - 550";
  public static final String velocity_range_mid_low = "250 - 1700";
  public static final String velocity_range_mid_high = "750 - 3200";
  public static final String velocity_range_high = "2000 - 6200";
  /**
   * unknown is a standalone status word and is not the text that Units.UNKNOWN.toString() returns.
   */
  public static final String unknown = "UNKNOWN";
}
