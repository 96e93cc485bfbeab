/*
 * Shared constants for the unit system, air type, pressure and humidity units, and duct shape.
 */
package com.alrevel.airflowcalculator;

public enum Enums
{
    STANDARD,
    METRIC,
    DRY,
    HUMID,
    MILLIMETERS_OF_WATER,
    PASCALS,
    PERCENT_RELATIVE_HUMIDITY,
    WET_BULB,
    DEW_POINT,
    RECTANGLE,
    ELLIPSE,
    CIRCLE,
    CUSTOM
}
