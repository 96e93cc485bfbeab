/*
 * Checks UnitConverter and Units against known values: unit conversions for temperature, velocity,
 * volume flow, pressure and length; relative humidity to dew point and wet bulb; duct volume flow;
 * and rounding. Wet-bulb output needs a UnitConverter.WetBulbState passed in, and the test shows
 * that leaving it out throws. Units lookups by name fall back to UNKNOWN, except for
 * engineering-unit strings shorter than their prefix, which throw.
 */
package com.alrevel.uhhunitconversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The conversions and formulas that the calculator rests on, each against a known value.
 */
public class UnitConverterTest
{
    @Test
    public void convertsEachQuantityThroughItsBaseline()
    {
        // 212 °F is 100 °C, which is 373.15 K.
        assertEquals(100f, UnitConverter.convertTemperature(212f, Units.DEGREES_FAHRENHEIT, Units.DEGREES_CELSIUS), 1e-4f);
        assertEquals(373.15f, UnitConverter.convertTemperature(212f, Units.DEGREES_FAHRENHEIT, Units.DEGREES_KELVIN), 1e-3f);
        // 1 m/s is 3.2808 ft/s, which is 196.85 ft/min.
        assertEquals(1f, UnitConverter.convertAirflowVelocity(196.85f, Units.FEET_PER_MINUTE, Units.METERS_PER_SECOND, 1), 1e-4f);
        assertEquals(60f, UnitConverter.convertAirflowVelocity(1f, Units.FEET_PER_SECOND, Units.FEET_PER_MINUTE, 1), 1e-4f);
        // 3600 m³/h is 1 m³/s, or 35.3147 ft³/s, which times 60 gives 2118.88 ft³/min.
        assertEquals(2118.88f, UnitConverter.convertAirflowVolume(3600f, Units.CUBIC_METERS_PER_HOUR, Units.CUBIC_FEET_PER_MINUTE, 1), 1e-2f);
        assertEquals(25.4f, UnitConverter.convertPressure(1f, Units.INCHES_OF_MERCURY, Units.MILLIMETERS_OF_MERCURY), 1e-4f);
        // 25.4 mm of water is one inch of water, about 249.08 Pa.
        assertEquals(249.082f, UnitConverter.convertPressure(25.4f, Units.MILLIMETERS_OF_WATER, Units.PASCALS), 0.01f);
        assertEquals(1013.25f, UnitConverter.convertPressure(101.325f, Units.KILOPASCALS, Units.MILLIBARS), 1e-2f);
        assertEquals(0.3048f, UnitConverter.convertLength(12f, Units.INCHES, Units.METERS), 1e-4f);
        assertEquals(30.48f, UnitConverter.convertLength(1f, Units.FEET, Units.CENTIMETERS), 1e-2f);
    }

    @Test
    public void convertsRelativeHumidityToDewPointAndWetBulb()
    {
        // The Magnus form with 17.271 and 237.7 takes the natural logarithm of RH / 100.
        assertEquals(9.255f, UnitConverter.convertHumidity(50f, Units.PERCENT_RELATIVE_HUMIDITY, Units.DEWPOINT_DEGREES_CELSIUS, 20f), 0.01f);
        // The same dew point as above in °F: 9.255 × 1.8 + 32 ≈ 48.66.
        assertEquals(48.66f, UnitConverter.convertHumidity(50f, Units.PERCENT_RELATIVE_HUMIDITY, Units.DEWPOINT_DEGREEES_FAHRENHEIT, 20f), 0.02f);
        // One state object is passed to both wet-bulb conversions.
        UnitConverter.WetBulbState state = new UnitConverter.WetBulbState();
        assertEquals(13.88f, UnitConverter.convertHumidity(50f, Units.PERCENT_RELATIVE_HUMIDITY, Units.WETBULB_DEGREES_CELSIUS, 20f, state), 0.01f);
        assertEquals(56.98f, UnitConverter.convertHumidity(50f, Units.PERCENT_RELATIVE_HUMIDITY, Units.WETBULB_DEGREES_FAHRENHEIT, 20f, state), 0.02f);
        // A 65 °F wet bulb at 75 °F and 1013 mbar is about 58 %RH.
        assertEquals(58.27f, UnitConverter.CalcRelativeHumidity(23.889f, 18.333f, 1013.2f), 0.05f);
    }

    @Test(expected = IllegalArgumentException.class)
    public void wetBulbWithoutStateThrows()
    {
        UnitConverter.convertHumidity(50f, Units.PERCENT_RELATIVE_HUMIDITY, Units.WETBULB_DEGREES_CELSIUS, 20f);
    }

    @Test
    public void volumeFlowForEachDuctType()
    {
        // 2 m/s × 0.5 m × 0.4 m = 0.4 m³/s.
        assertEquals(0.4f, UnitConverter.calcVolFlowM3S(2f, Units.METERS_PER_SECOND, DuctType.RECTANGLE, Units.METERS, 1, 0.5f, 0.4f), 1e-6f);
        // One dimension serves as both sides.
        assertEquals(0.5f, UnitConverter.calcVolFlowM3S(2f, Units.METERS_PER_SECOND, DuctType.RECTANGLE, Units.METERS, 1, 0.5f), 1e-6f);
        // With no dimensions the area is zero, so the flow is zero.
        assertEquals(0f, UnitConverter.calcVolFlowM3S(2f, Units.METERS_PER_SECOND, DuctType.RECTANGLE, Units.METERS, 1), 0f);
        // A 100 cm diameter gives π/4 m²; the extra 50 does not change the result.
        assertEquals(0.7854f, UnitConverter.calcVolFlowM3S(1f, Units.METERS_PER_SECOND, DuctType.CIRCLE, Units.CENTIMETERS, 1, 100f, 50f), 1e-4f);
        // 196.85 ft/min is 1 m/s, and an oval of 2 by 1 m gives π/4 × 2 ≈ 1.5708 m².
        assertEquals(1.5708f, UnitConverter.calcVolFlowM3S(196.85f, Units.FEET_PER_MINUTE, DuctType.OVAL, Units.METERS, 1, 2f, 1f), 1e-3f);
    }

    @Test
    public void velocityFromANegativeReadingIsNegative()
    {
        // The sign of the reading carries through to the velocity instead of failing on a square
        // root.
        assertEquals(-4004.4f, UnitConverter.calcVelocityFPM(-249.082f, Units.PASCALS, 1f, 1f), 0.01f);
    }

    @Test
    public void formatPrecisionRounds()
    {
        assertEquals(3.14f, UnitConverter.formatPrecision(3.14159f, 2), 0f);
        assertEquals(1200f, UnitConverter.formatPrecision(1234f, -2), 0f);
        // Halves round upward, so -2.5 becomes -2; a negative place count rounds to tens or
        // hundreds, as with 1234 becoming 1200.
        assertEquals(-2f, UnitConverter.formatPrecision(-2.5f, 0), 0f);
    }

    @Test
    public void unitsAreFoundByConstantName()
    {
        assertSame(Units.FEET, Units.safeValueOf("FEET"));
        // Only exact constant names match; anything else, including null, gives UNKNOWN.
        assertSame(Units.UNKNOWN, Units.safeValueOf("ft"));
        assertSame(Units.UNKNOWN, Units.safeValueOf(null));
        // The text after the prefix maps even in lower case.
        assertSame(Units.METERS, Units.convertEngUnits("ENGUNIT_meters"));
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void engUnitsShorterThanThePrefixThrow()
    {
        Units.convertEngUnits("ENG");
    }
}
