/*
 * Converts readings of temperature, air velocity, volumetric flow, humidity, pressure and length
 * between units, and computes duct areas, volumetric flow and velocity corrections. Each quantity
 * has a base unit (Celsius, m/s, m³/s, %RH, Pa, meters) and one helper per unit that maps a value
 * into that base with BASELINE or out of it with DISPLAY. The public convertX methods chain the
 * two steps, so any pair of supported units passes through the base. Dew point is derived from RH
 * and dry-bulb temperature in closed form, while wet bulb is found iteratively, with a
 * caller-owned WetBulbState carrying the vapour pressure and the running estimate between calls.
 * The flow and velocity calculations reuse these same conversions.
 */
package com.alrevel.uhhunitconversion;

/**
 * Every method is static, and the only state kept between calls lives in WetBulbState objects that
 * callers pass in.
 */
public class UnitConverter
{


//**********************************Main Unit Conversions Block*************************************************

    private UnitConverter()
    {
    }

    /**
     * Celsius is the pivot, so the reading is first brought to Celsius and then carried out to the
     * target. For 212 °F to kelvin, the first switch gives 5/9 × (212 − 32) = 100 °C and the
     * second gives 100 + 273.15 = 373.15 K.
     */
    public static float convertTemperature(float initialReading, Units initialunits, Units targetUnit)
    {

        float baseline;

        // A Celsius reading needs no step, so DEGREES_CELSIUS and the default both copy the
        // reading. A unit outside this switch is therefore treated as if it were already Celsius.
        switch (initialunits)
        {
            case DEGREES_CELSIUS:
                baseline = initialReading;
                break;
            case DEGREES_FAHRENHEIT:
                baseline = convertTempUnitsF(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case DEGREES_KELVIN:
                baseline = convertTempUnitsK(ConversionTypeEnum.BASELINE, initialReading);
                break;
            default:
                baseline = initialReading;
                break;
        }

        float result;

        switch (targetUnit)
        {
            case DEGREES_CELSIUS:
                result = baseline;
                break;
            case DEGREES_FAHRENHEIT:
                result = convertTempUnitsF(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case DEGREES_KELVIN:
                result = convertTempUnitsK(ConversionTypeEnum.DISPLAY, baseline);
                break;
            // An unhandled target returns the original reading, not the Celsius baseline, so the
            // value comes back unconverted.
            default:
                result = initialReading;
        }

        return result;
    }

    /**
     * Meters per second is the pivot. For 196.848 ft/min to ft/s, the reading becomes 196.848 /
     * 3.2808 / 60 = 1 m/s and then 1 × 3.2808 = 3.2808 ft/s. Only feet per second, feet per minute
     * and meters per second have cases here.
     */
    public static float convertAirflowVelocity(float initialReading, Units initialUnits, Units targetUnits, int precision)
    {

        float baseline;
        switch (initialUnits)
        {
            case FEET_PER_SECOND:
                baseline = convertVelocityUnitsFPS(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case FEET_PER_MINUTE:
                baseline = convertVelocityUnitsFPM(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case METERS_PER_SECOND:
                baseline = convertVelocityUnitsMPS(ConversionTypeEnum.BASELINE, initialReading);
                break;
            // An unrecognised source unit is taken as already being in m/s.
            default:
                baseline = initialReading;
                break;
        }


        float result;
        switch (targetUnits)
        {
            case FEET_PER_SECOND:
                result = convertVelocityUnitsFPS(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case FEET_PER_MINUTE:
                result = convertVelocityUnitsFPM(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case METERS_PER_SECOND:
                result = convertVelocityUnitsMPS(ConversionTypeEnum.DISPLAY, baseline);
                break;
            // An unrecognised target returns the input reading unchanged, not the m/s baseline.
            default:
                result = initialReading;
                break;
        }

        return result;
    }

    /**
     * Cubic meters per second is the pivot. For example, 2118.88 cfm becomes 1 m³/s, which becomes
     * 3600 m³/h; unlisted units fall to the defaults as in the velocity conversion.
     */
    public static float convertAirflowVolume(float initialReading, Units initialUnits, Units targetUnits, int precision)
    {
        float baseline;
        switch (initialUnits)
        {
            case CUBIC_FEET_PER_MINUTE:
                baseline = convertVolFlowUnitsCFPM(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case CUBIC_METERS_PER_HOUR:
                baseline = convertVolFlowUnitsCMPH(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case CUBIC_METERS_PER_SECOND:
                baseline = convertVolFlowUnitsCMPS(ConversionTypeEnum.BASELINE, initialReading);
                break;
            default:
                baseline = initialReading;
                break;
        }

        float result;
        switch (targetUnits)
        {
            case CUBIC_FEET_PER_MINUTE:
                result = convertVolFlowUnitsCFPM(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case CUBIC_METERS_PER_HOUR:
                result = convertVolFlowUnitsCMPH(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case CUBIC_METERS_PER_SECOND:
                result = convertVolFlowUnitsCMPS(ConversionTypeEnum.DISPLAY, baseline);
                break;
            default:
                result = initialReading;
                break;
        }

        return result;
    }

    /**
     * Passes a null WetBulbState, so asking this overload for either wet-bulb target always ends
     * in IllegalArgumentException. Dew point and %RH targets still work because they never touch
     * the state.
     */
    public static float convertHumidity(float initialReading, Units initialUnits, Units targetUnits, float temperatureDegreesCelsius)
    {
        return convertHumidity(initialReading,initialUnits, targetUnits, temperatureDegreesCelsius,null);
    }

    /**
     * Only %RH is recognised as a source, and it passes through as the baseline; any other source
     * unit is also taken as %RH. temperatureDegreesCelsius is the dry-bulb temperature that dew
     * point and wet bulb are computed against, and wbState is read and updated only for the
     * wet-bulb targets.
     */
    public static float convertHumidity(float initialReading, Units initialUnits, Units targetUnits, float temperatureDegreesCelsius, WetBulbState wbState)
    {

        float baseline;
        switch (initialUnits)
        {
            case PERCENT_RELATIVE_HUMIDITY:
                baseline = convertHumidityUnitsRH(ConversionTypeEnum.BASELINE,initialReading);
                break;
            default:
                baseline = initialReading;
                break;
        }

        float result;
        switch (targetUnits)
        {
            case WETBULB_DEGREES_CELSIUS:
                // The wet-bulb iteration reads and writes fields of wbState, so a null state is
                // rejected here before it would fail with a NullPointerException inside
                // convertHumidityUnitsWBC.
                if (null ==wbState) { throw new IllegalArgumentException();}
                else {result = convertHumidityUnitsWBC(ConversionTypeEnum.DISPLAY, baseline, temperatureDegreesCelsius,wbState);
                // The break sits inside the else block, yet it still ends the case because the if
                // branch above always throws.
                break;}
            case WETBULB_DEGREES_FAHRENHEIT:
                if (null ==wbState) { throw new IllegalArgumentException();}
                else {result = convertHumidityUnitsWBF(ConversionTypeEnum.DISPLAY, baseline, temperatureDegreesCelsius,wbState);
                    break;}
            case DEWPOINT_DEGREES_CELSIUS:
                result = convertHumidityUnitsDPC(ConversionTypeEnum.DISPLAY, baseline, temperatureDegreesCelsius);
                break;
            case DEWPOINT_DEGREEES_FAHRENHEIT:
                result = convertHumidityUnitsDPF(ConversionTypeEnum.DISPLAY, baseline, temperatureDegreesCelsius);
                break;
            // %RH is also the baseline, so this target returns the reading unchanged.
            case PERCENT_RELATIVE_HUMIDITY:
                result = convertHumidityUnitsRH(ConversionTypeEnum.DISPLAY, baseline);
                break;
            default:
                result = initialReading;
                break;
        }

        return result;
    }


    /**
     * Pascals are the pivot. For example, 1 psi becomes 6894.757 Pa and then 6894.757 / 249.082 ≈
     * 27.68 inches of water, while 1 inch of water becomes 249.082 Pa and then 2.49082 mbar.
     */
    public static float convertPressure(float initialReading, Units initialUnits, Units targetUnits)
    {

        float baseline;
        //Convert reading to baseline units (Pa)
        switch (initialUnits)
        {
            case INCHES_OF_WATER:
                baseline = convertPressureUnitsINWC(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case FEET_OF_WATER:
                baseline = convertPressureUnitsFTWC(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case POUNDS_FORCE_PER_SQUARE_INCH:
                baseline = convertPressureUnitsPSI(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case OUNCES_PER_SQUARE_INCH:
                baseline = convertPressureUnitsOZSI(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case INCHES_OF_MERCURY:
                baseline = convertPressureUnitsINHG(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case CENTIMETERS_OF_WATER:
                baseline = convertPressureUnitsCMWC(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case MILLIMETERS_OF_WATER:
                baseline = convertPressureUnitsMMWC(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case MILLIMETERS_OF_MERCURY:
                baseline = convertPressureUnitsMMHG(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case KILOPASCALS:
                baseline = convertPressureUnitsKPA(ConversionTypeEnum.BASELINE, initialReading);
                break;
            // Hectopascals and millibars share the factor 100, so converting between the two
            // leaves the number unchanged.
            case HECTOPASCAL:
                baseline = convertPressureUnitsHPA(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case PASCALS:
                baseline = convertPressureUnitsPA(ConversionTypeEnum.BASELINE, initialReading);
                break;
            case MILLIBARS:
                baseline = convertPressureUnitsMBAR(ConversionTypeEnum.BASELINE, initialReading);
                break;
            default:
                baseline = initialReading;
                break;
        }

        float result;
        switch (targetUnits)
        {
            case INCHES_OF_WATER:
                result = convertPressureUnitsINWC(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case FEET_OF_WATER:
                result = convertPressureUnitsFTWC(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case POUNDS_FORCE_PER_SQUARE_INCH:
                result = convertPressureUnitsPSI(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case OUNCES_PER_SQUARE_INCH:
                result = convertPressureUnitsOZSI(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case INCHES_OF_MERCURY:
                result = convertPressureUnitsINHG(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case CENTIMETERS_OF_WATER:
                result = convertPressureUnitsCMWC(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case MILLIMETERS_OF_WATER:
                result = convertPressureUnitsMMWC(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case MILLIMETERS_OF_MERCURY:
                result = convertPressureUnitsMMHG(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case KILOPASCALS:
                result = convertPressureUnitsKPA(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case HECTOPASCAL:
                result = convertPressureUnitsHPA(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case PASCALS:
                result = convertPressureUnitsPA(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case MILLIBARS:
                result = convertPressureUnitsMBAR(ConversionTypeEnum.DISPLAY, baseline);
                break;
            // An unrecognised target returns the original reading rather than the value in
            // pascals.
            default:
                result = initialReading;
                break;
        }

        return result;
    }

    /**
     * Meters are the pivot: 12 in becomes 12 / 39.37 ≈ 0.3048 m, then 0.3048 × 3.2808 ≈ 1.000 ft.
     * The default cases have no break, but they come last, so nothing falls through.
     */
    public static float convertLength(float initialLength, Units initialUnits, Units targetUnits)
    {

        float baseline;
        //Convert reading to baseline units (meters)

        switch (initialUnits)
        {
            case CENTIMETERS:
                baseline = convertLengthUnitsCM(ConversionTypeEnum.BASELINE, initialLength);
                break;
            case METERS:
                baseline = convertLengthUnitsM(ConversionTypeEnum.BASELINE, initialLength);
                break;
            case INCHES:
                baseline = convertLengthUnitsIN(ConversionTypeEnum.BASELINE, initialLength);
                break;
            case FEET:
                baseline = convertLengthUnitsFT(ConversionTypeEnum.BASELINE, initialLength);
                break;
            // An unrecognised source unit is taken as already being in meters.
            default:
                baseline = initialLength;
        }

        float result;
        switch (targetUnits)
        {
            case CENTIMETERS:
                result = convertLengthUnitsCM(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case METERS:
                result = convertLengthUnitsM(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case INCHES:
                result = convertLengthUnitsIN(ConversionTypeEnum.DISPLAY, baseline);
                break;
            case FEET:
                result = convertLengthUnitsFT(ConversionTypeEnum.DISPLAY, baseline);
                break;
            default:
                result = initialLength;
        }

        return result;
    }

    /**
     * The result is in the square of whatever unit both sides share; calcVolFlowM3S passes meters,
     * which gives m².
     */
    public static float calcAreaRectangle(float length, float width)
    {
        return length * width;
    }

    public static float calcAreaCircle(float diameter)
    {
        // Computes π × (d/2)², so a 0.2 m diameter gives π × 0.01 ≈ 0.0314 m². Math.pow works in
        // double, so the outer cast brings the result back to float.
        return (float) ((float) Math.PI * Math.pow(diameter / 2, 2));
    }

    public static float calcAreaOval(float length, float width)
    {
        // This is the area of an ellipse whose full axes are length and width: π × (l/2) × (w/2) =
        // π·l·w/4. A 0.4 × 0.2 oval gives ≈ 0.0628, and equal axes give the same result as
        // calcAreaCircle.
        return (float) Math.PI * length * width / 4;
    }

    /**
     * Flow is area × velocity in m³/s: the velocity goes to m/s, and every dimension goes to
     * meters using rectUnit, whatever the duct shape. For 2 m/s through a RECTANGLE of 0.5 × 0.4
     * m, the area is 0.2 m² and the flow is 0.4 m³/s.
     */
    public static float calcVolFlowM3S(float velocity, Units velocity_unit, DuctType ductType, Units rectUnit, int precision, float... dimensions)
    {
        float velocity_m_s = UnitConverter.convertAirflowVelocity(velocity, velocity_unit, Units.METERS_PER_SECOND, precision);
        // With no dimensions there is no area, so this returns zero; the velocity conversion above
        // has already run by then, but its result is discarded.
        if (dimensions.length <= 0) return 0.0f;
        float width = UnitConverter.convertLength(dimensions[0], rectUnit, Units.METERS);
        float length, area;
        // A single dimension is used for both sides, which makes a square for RECTANGLE and a
        // circle for OVAL. CIRCLE reads only the first dimension, as a diameter, and any
        // dimensions past the second are ignored.
        if (dimensions.length == 1)
            length = width;
        else
            length = UnitConverter.convertLength(dimensions[1], rectUnit, Units.METERS);
        // As with any Java enum switch, a null ductType throws NullPointerException. An unlisted
        // duct type gives zero area and so zero flow.
        switch (ductType)
        {
            case RECTANGLE:
                area = UnitConverter.calcAreaRectangle(width, length);
                break;
            case CIRCLE:
                area = UnitConverter.calcAreaCircle(width);
                break;
            case OVAL:
                area = UnitConverter.calcAreaOval(width, length);
                break;
            default:
                area = 0.0f;
        }
        return area * velocity_m_s;
    }

    /**
     * The pressure is converted to inches of water, then v = 4004.4 × kFactor × √(inWC / density).
     * With kFactor 1 and density 1, 1 inWC gives 4004.4 ft/min and 0.25 inWC gives 2002.2 ft/min.
     */
    public static float calcVelocityFPM(float pressureReading, Units initialUnits, float kFactor, float density)
    {
        //pTotal = pStatic + 0.5 X r X v^2   --> v = sqrt(2/r X (pTotal - pStatic))
        float inwc = convertPressure(pressureReading, initialUnits, Units.INCHES_OF_WATER);

        // Taking the root of the absolute pressure and restoring its sign with signum gives a
        // negative velocity for a negative differential instead of NaN. A zero density gives
        // infinity for nonzero pressure, and NaN for zero pressure because 0/0 is NaN.
        float velocityFPM = (float) ((4004.4f * kFactor) * Math.signum(inwc)*Math.sqrt((Math.abs(inwc) / (density ))));
        return velocityFPM;
    }

    /**
     * Uses the Magnus saturation formula (6.112, 17.67, 243.5) at both the dry-bulb and wet-bulb
     * temperatures, then the psychrometer equation for the actual vapour pressure. The subtracted
     * term carries the unit of barometricPressure, so that pressure has to be in the same hPa as
     * the 6.112-based vapour pressures.
     */
    public static float CalcRelativeHumidity(float temperatureCelcius, float wetbulbTemperatureCelcius, float barometricPressure)
    {
        // Calculate the actual (p_wa) and saturation (p_ws) vapor pressures using the temperature for a given humidity working backwards

        float p_ws = (float) (6.112 * Math.pow(Math.E, (17.67*temperatureCelcius /(temperatureCelcius + 243.5))));
        // This is the saturation pressure at the wet-bulb temperature, computed in the same form
        // as p_ws so the two compare directly.
        float p_wa_Wet=(float) (6.112 * Math.pow(Math.E, (17.67*wetbulbTemperatureCelcius /(wetbulbTemperatureCelcius + 243.5))));
        // When the wet bulb equals the dry bulb, the subtraction vanishes, p_wa equals p_ws and
        // the result is exactly 100%. A larger depression or a higher pressure lowers p_wa and
        // with it the result.
        float p_wa = (float) (p_wa_Wet - (temperatureCelcius-wetbulbTemperatureCelcius)*barometricPressure*0.00066*(1+0.00115*wetbulbTemperatureCelcius));
        // The result is in percent and nothing clamps it. With 40 °C dry bulb, 5 °C wet bulb and
        // 1013 hPa, the subtracted term (≈ 23.5) exceeds p_wa_Wet (≈ 8.7), so it goes below zero.
        float relativeHumidity = p_wa/p_ws * 100;

        return relativeHumidity;
    }

    /**
     * At 20 °C the exponent is 7.5 × 20 / 257.7 ≈ 0.582 and 10^0.582 ≈ 3.82, giving ≈ 23.3 hPa; at
     * 0 °C the result is exactly 6.11 hPa. Its constants differ from the Magnus ones in
     * CalcRelativeHumidity.
     */
    public static float CalcVaporPressure(float temperatureCelcius)
    {
        // Vapor_pressure = 6.11 * 10 ^ (7.5 * T / (237.7 + T)) [hPa=mbar]
        return (float) (6.11 * Math.pow(10, (7.5 * temperatureCelcius / (237.7 + temperatureCelcius ))));
    }

    /**
     * barometricPressure is in mm Hg, since it is set against 760 and against a vapour pressure
     * converted to mm Hg. At 21.1 °C and 760 mm Hg the dry factor is 294.1/294.1 × 760/760 = 1, so
     * dryFPM equals velocityFPM.
     */
    public static float CalcActualHumidVelocity(float velocityFPM, float temperatureCelcius, float dewpointCelcius, float barometricPressure)
    {

        // Temperature enters as absolute (273 + °C) over 294.1, and pressure as 760 over the
        // actual value, so a higher temperature or lower pressure raises the result; a zero
        // pressure gives infinity.
        float dryFPM = (273 + temperatureCelcius) / 294.1f * velocityFPM * (760 / barometricPressure);
        // Grows without bound as the vapor pressure at the dew point, taken from hPa to mm Hg like
        // barometricPressure, approaches it.
        float humidFPM = (barometricPressure * dryFPM) / (barometricPressure - convertPressure(CalcVaporPressure(dewpointCelcius), Units.MILLIBARS, Units.MILLIMETERS_OF_MERCURY));

        // For a 20 °C dew point the vapour pressure is ≈ 23.3 hPa ≈ 17.5 mm Hg. At 760 mm Hg this
        // gives humidFPM ≈ dryFPM × 760 / 742.5 ≈ 1.024 × dryFPM.
        return humidFPM;
    }

    /**
     * Applies the same dry correction as CalcActualHumidVelocity, without the moisture term. For
     * example, 1000 ft/min at 40 °C and 700 mm Hg gives 313/294.1 × 760/700 ≈ 1.1555, so ≈ 1155.5
     * ft/min.
     */
    public static float CalcActualDryVelocity(float velocityFPM, float temperatureCelcius, float barometricPressure)
    {
        // Corrects the standard velocity for actual temperature and barometric pressure

        float dryFPM = (273 + temperatureCelcius) / 294.1f * velocityFPM * (760 / barometricPressure);

        return dryFPM;
    }

    /**
     * Uses the same 4004.4 constant as calcVelocityFPM with kFactor and density of 1, but with no
     * unit conversion and no sign handling. So 0.25 gives 2002.2, while a negative input gives NaN
     * from Math.sqrt.
     */
    public static float CalcStandardVelocity(float velocityPressure)
    {
        return (float) (4004.4 * Math.sqrt(velocityPressure));
    }






//**********************************Top Unit Conversions Block*************************************************



    public static float formatPrecision(float value, int precision)
    {
        // Zero returns early, and because -0.0f compares equal to 0, it comes back as positive 0.
        if (value == 0) return 0f;
        // precision is the number of decimal places, and a negative value rounds to tens, hundreds
        // and so on. For example, 1234.5 at −1 becomes 123.45, which rounds to 123 and comes back
        // as 1230.
        float pow_of_ten = (float) Math.pow(10, precision);
        // Math.round(float) returns an int and rounds halves toward positive infinity, so −2.5
        // becomes −2. Scaled values outside the int range clamp to Integer.MIN_VALUE or MAX_VALUE.
        // For example, 3.14159 at precision 2 becomes 314.159, which rounds to 314.
        float rounded = Math.round(value * pow_of_ten);
        // The quotient is a float, so a value such as 3.14 is stored as the nearest float rather
        // than as the exact decimal.
        return rounded / pow_of_ten;
    }

    /**
     * Celsius is the temperature baseline, so both directions return the value unchanged;
     * convertTemperature handles Celsius inline instead of calling this.
     */
    public static float convertTempUnitsC(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Celcius
        float meas_value;
        // Each helper tests only for BASELINE, so any other value, null included, takes the
        // DISPLAY branch.
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value;
        } else
        {
            meas_value = value;
        }
        return meas_value;
    }

    public static float convertTempUnitsK(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Celcius
        float meas_value;
        // Going into the Celsius baseline subtracts the offset, so 300 K becomes 26.85 °C.
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            //Kelvin = (C +273.15)
            meas_value = value - 273.15f;
        } else
        {
            //Kelvin = (C +273.15)
            meas_value = value + 273.15f;
        }
        return meas_value;
    }

    public static float convertTempUnitsF(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Celcius
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            // The cast binds only to 5, yet that is enough to make 5 / 9 a float division; with
            // integer division the factor would be 0. For example, 98.6 °F becomes 5/9 × 66.6 = 37
            // °C.
            meas_value = (float) 5 / 9 * (value - 32);
        } else
        {
            // For example, 37 °C gives 98.6 °F and 100 °C gives 212 °F.
            meas_value = 9.0f / 5.0f * value + 32f;
        }
        return meas_value;
    }

    /**
     * m/s is the velocity baseline, so both directions return the value unchanged.
     */
    public static float convertVelocityUnitsMPS(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value;
        } else
        {
            meas_value = value;
        }
        return meas_value;
    }

    /**
     * Uses the factor 3600: BASELINE divides and DISPLAY multiplies, so 7200 becomes 2 m/s.
     */
    public static float convertVelocityUnitsMPH(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 3600;
        } else
        {
            meas_value = value * 3600;
        }
        return meas_value;
    }

    /**
     * Using the factor 3.6, 36 km/h becomes 10 m/s.
     */
    public static float convertVelocityUnitsKPH(ConversionTypeEnum conversion_type, float value)
    {
        //1 m/s is equivalent to 3.6 km/h
        //Baseline is m/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 3.6f;
        } else
        {
            meas_value = value * 3.6f;
        }
        return meas_value;
    }

    /**
     * Uses 3.2808 ft per meter, slightly below the 3.28084 quoted above; the same factor appears
     * in the FPM and FT helpers.
     */
    public static float convertVelocityUnitsFPS(ConversionTypeEnum conversion_type, float value)
    {
        //1 m/s is equivalent to 3.28084 ft/s
        //Baseline is m/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 3.2808f;
        } else
        {
            meas_value = value * 3.2808f;
        }
        return meas_value;
    }

    public static float convertVelocityUnitsFPM(ConversionTypeEnum conversion_type, float value)
    {
        //1 m/s is equivalent to 196.850394 feet per minute(pFPM)
        //1 m/s is equivalent to 3.28084 feet per second (pfps)
        //Baseline is m/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            // Dividing by 3.2808 turns feet into meters, and dividing by 60 turns per-minute into
            // per-second, so 196.848 ft/min becomes 1 m/s. The display factor 3.2808 × 60 =
            // 196.848 is a little under the 196.850394 quoted above.
            meas_value = (value / 3.2808f) / 60f;
        } else
        {
            meas_value = (value * 3.2808f) * 60f;
        }
        return meas_value;
    }

    /**
     * Using the factor 2.2369, 10 m/s becomes 22.369 in the display direction.
     */
    public static float convertVelocityUnitsMiPH(ConversionTypeEnum conversion_type, float value)
    {
        //1 m/s is equivalent to 2.23694 M/PH
        //Baseline is m/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 2.2369f;
        } else
        {
            meas_value = value * 2.2369f;
        }
        return meas_value;
    }

    /**
     * Using the factor 1.9438, 10 m/s becomes 19.438 kn in the display direction.
     */
    public static float convertVelocityUnitsKN(ConversionTypeEnum conversion_type, float value)
    {
        //1 m/s is equivalent to 1.94384 kn
        //Baseline is m/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 1.9438f;
        } else
        {
            meas_value = value * 1.9438f;
        }
        return meas_value;
    }

    /**
     * m³/s is the flow baseline, so both directions return the value unchanged.
     */
    public static float convertVolFlowUnitsCMPS(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m^3/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value;
        } else
        {
            meas_value = value;
        }
        return meas_value;
    }

    /**
     * 3600 m³/h becomes 1 m³/s on the way in, and the reverse on the way out.
     */
    public static float convertVolFlowUnitsCMPH(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m^3/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 3600;
        } else
        {
            meas_value = value * 3600;
        }
        return meas_value;
    }

    /**
     * Uses 1000 per m³, so 500 becomes 0.5 m³/s.
     */
    public static float convertVolFlowUnitsLPS(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m^3/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 1000;
        } else
        {
            meas_value = value * 1000;
        }
        return meas_value;
    }

    /**
     * Combines the 1000-per-m³ and 60 s/min factors, so 60000 becomes 1 m³/s.
     */
    public static float convertVolFlowUnitsLPM(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m^3/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = (value / 1000) / 60;
        } else
        {
            meas_value = (value * 1000) * 60;
        }
        return meas_value;
    }

    /**
     * Combines the 1000-per-m³ and 3600 s/h factors, so 3,600,000 becomes 1 m³/s.
     */
    public static float convertVolFlowUnitsLPH(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m^3/s
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = (value / 1000) / 3600;
        } else
        {
            meas_value = (value * 1000) * 3600;
        }
        return meas_value;
    }

    /**
     * Using 2118.88 cfm per m³/s, 1059.44 cfm becomes 0.5 m³/s.
     */
    public static float convertVolFlowUnitsCFPM(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m^3/s
        // 1m^3/s = 2118.88 CFM
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 2118.88f;
        } else
        {
            meas_value = value * 2118.88f;
        }
        return meas_value;
    }

    /**
     * Uses 15850.32 per m³/s, so 31700.64 becomes 2 m³/s.
     */
    public static float convertVolFlowUnitsGPM(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m^3/s
        // 1m^3/s = 15850.32453 gal/min
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 15850.32f;
        } else
        {
            meas_value = value * 15850.32f;
        }
        return meas_value;
    }

    /**
     * The display direction multiplies the per-minute factor by 60, so 1 m³/s ≈ 951,019.2 per
     * hour.
     */
    public static float convertVolFlowUnitsGPH(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m^3/s
        // 1m^3/s = 15850.32453 gal/min
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = (value / 15850.32f) / 60;
        } else
        {
            meas_value = (value * 15850.32f) * 60;
        }
        return meas_value;
    }

    /**
     * Adds ×24 on top of the hourly factor, so 1 m³/s ≈ 22,824,460.8 per day.
     */
    public static float convertVolFlowUnitsGPD(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is m^3/s
        // 1m^3/s = 15850.32453 gal/min
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = ((value / 15850.32f) / 60) / 24;
        } else
        {
            meas_value = ((value * 15850.32f) * 60) * 24;
        }
        return meas_value;
    }

    /**
     * Uses 9.80638 Pa per millimeter of water column, so 10 mm becomes 98.0638 Pa.
     */
    public static float convertPressureUnitsMMWC(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value * 9.80638f;
        } else
        {
            meas_value = value / 9.80638f;
        }
        return meas_value;
    }

    /**
     * The factor is ten times the MMWC one, so 1 cm and 10 mm of water give the same number of
     * pascals.
     */
    public static float convertPressureUnitsCMWC(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value * 98.0638f;
        } else
        {
            meas_value = value / 98.0638f;
        }
        return meas_value;
    }

    /**
     * Uses 100 Pa per millibar, the same factor as the HPA helper.
     */
    public static float convertPressureUnitsMBAR(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value * 100f;
        } else
        {
            meas_value = value / 100f;
        }
        return meas_value;
    }

    /**
     * Pascals are the pressure baseline, so both directions return the value unchanged.
     */
    public static float convertPressureUnitsPA(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value;
        } else
        {
            meas_value = value;
        }
        return meas_value;
    }

    /**
     * Uses 100 Pa per hectopascal, the same as the MBAR helper, so the two units convert one to
     * one.
     */
    public static float convertPressureUnitsHPA(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value * 100f;
        } else
        {
            meas_value = value / 100f;
        }
        return meas_value;
    }

    /**
     * Uses 1000 Pa per kilopascal, so 101.325 kPa becomes 101,325 Pa.
     */
    public static float convertPressureUnitsKPA(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value * 1000f;
        } else
        {
            meas_value = value / 1000f;
        }
        return meas_value;
    }

    /**
     * 1 inch of water is 249.082 Pa, so 100 Pa displays as ≈ 0.4015.
     */
    public static float convertPressureUnitsINWC(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        // 1 Pa = 1/ 249.082 in/wc
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value * 249.082f;
        } else
        {
            meas_value = value / 249.082f;
        }
        return meas_value;
    }

    /**
     * The factor is twelve times the INWC one, i.e. 2988.984 Pa per foot of water.
     */
    public static float convertPressureUnitsFTWC(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value * 249.082f * 12;
        } else
        {
            meas_value = value / 249.082f / 12;
        }
        return meas_value;
    }

    /**
     * Uses 3386.389 Pa per inch of mercury, so 29.92 gives ≈ 101,320.8 Pa.
     */
    public static float convertPressureUnitsINHG(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value*3386.389f;
        } else
        {
            meas_value = value/3386.389f;
        }
        return meas_value;
    }

    /**
     * Uses 133.3224 Pa per millimeter of mercury, so 760 gives ≈ 101,325.0 Pa.
     */
    public static float convertPressureUnitsMMHG(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value*133.3224f;
        } else
        {
            meas_value = value/133.3224f;
        }
        return meas_value;
    }

    /**
     * Uses 6894.757 Pa per psi, so 14.696 psi gives ≈ 101,324 Pa.
     */
    public static float convertPressureUnitsPSI(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value*6894.757f;
        } else
        {
            meas_value = value/6894.757f;
        }
        return meas_value;
    }

    /**
     * 430.922 is 6894.757 / 16, so 16 oz/in² gives the same pascals as 1 psi.
     */
    public static float convertPressureUnitsOZSI(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is Pa
        // 16 oz = 1 lb
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value*430.922f;
        } else
        {
            meas_value = value/430.922f;
        }
        return meas_value;
    }

    /**
     * %RH is the humidity baseline, so both directions return the value unchanged.
     */
    public static float convertHumidityUnitsRH(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is %RH
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value;
        } else
        {
            meas_value = value;
        }
        return meas_value;
    }

    /**
     * BASELINE has no inverse here and returns 0. DISPLAY derives the dew point from %RH and the
     * dry-bulb temperature in °C.
     */
    public static float convertHumidityUnitsDPC(ConversionTypeEnum conversion_type, float value, float currentTempC)
    {
        //Baseline is %RH
        //DEWPOINT_DEGREES_CELSIUS
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = 0f;
        } else
        {
            // This is the Magnus term ln(RH/100) + 17.271·T / (237.7 + T). An RH below 1 is raised
            // to 1, so the logarithm never sees 0 or a negative (−infinity or NaN). Values above
            // 100 are not clamped.
            float temp_value = (float) ((Math.log(((value < 1f ? 1f : value)) / 100)) + (currentTempC * 17.271) / (237.7 + currentTempC));
            // Inverts Magnus. At 100% RH the log term is zero and the result equals currentTempC.
            // At 50% and 20 °C, the term is ≈ −0.693 + 1.340 = 0.647, giving 237.7 × 0.647 /
            // 16.624 ≈ 9.25 °C.
            meas_value = (float) ( (237.7f *temp_value)/ (17.271 - temp_value));
        }
        return meas_value;
    }

   /**
    * BASELINE returns 0. DISPLAY first fixes an actual vapour pressure pw from RH and the dry-bulb
    * saturation pressure. It then adjusts wbState.twb 20 times toward the temperature where the
    * scaled gap between saturation pressure at twb and pw matches the depression T − twb.
    */
   public static float convertHumidityUnitsWBC(ConversionTypeEnum conversion_type, float relativeHumidity, float TEMPERATURE_CELCIUS, WetBulbState wbState)
    {
        float meas_value;

        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = 0f;
        } else
        {
            // pw is recomputed only when the temperature or RH changes
            if (TEMPERATURE_CELCIUS != wbState.starting_temp || relativeHumidity != wbState.starting_RH)
            {

                // The saturation correlation uses Fahrenheit to pick its coefficient set, and
                // Rankine (°F + 459.67) as its variable.
                float TEMPERATURE_FAHRENHEIT = UnitConverter.convertTemperature(TEMPERATURE_CELCIUS, Units.DEGREES_CELSIUS, Units.DEGREES_FAHRENHEIT);
                float TEMPERATURE_Rankine = TEMPERATURE_FAHRENHEIT + 459.67f;
                // saturation pressure coefficients below 32F
                float a1 = -74.6643f;
                float a2 = 0.303792030f;
                float a3 = -0.000432319270f;
                float a4 = 0.000000230399180f;
                // saturation pressure coefficients at or above 32F
                float b1 = -56.1054f;
                float b2 = 0.205357340f;
                float b3 = -0.000250794280f;
                float b4 = 0.000000112256120f;

                float temp = TEMPERATURE_FAHRENHEIT;

                // Below 32 °F the a set is used, otherwise the b set. Both take exp of a cubic in
                // Rankine scaled by 2.03602, the same scaling used in the loop, so pw and pws stay
                // comparable.
                if (temp < 32f)
                {
                    double tothe5 = Math.exp(a1 + a2 * TEMPERATURE_Rankine + a3 * (TEMPERATURE_Rankine * TEMPERATURE_Rankine) + a4 * (TEMPERATURE_Rankine * TEMPERATURE_Rankine * TEMPERATURE_Rankine));
                    wbState.pw = ((float) tothe5 * 2.03602f);
                } else
                {
                    double tothe5 = Math.exp(b1 + b2 * TEMPERATURE_Rankine + b3 * (TEMPERATURE_Rankine * TEMPERATURE_Rankine) + b4 * (TEMPERATURE_Rankine * TEMPERATURE_Rankine * TEMPERATURE_Rankine));
                    wbState.pw = ((float) tothe5 * 2.03602f);
                }
                // Scales the dry-bulb saturation pressure by the RH fraction. At 100%, pw equals
                // the saturation pressure at the dry bulb, the loop's first gap is zero and twb
                // stays at the dry-bulb temperature.
                wbState.pw = relativeHumidity / 100f * wbState.pw;
                // Seeds the estimate at the dry-bulb temperature and records the inputs. When a
                // later call has the same T and RH, this block is skipped and the loop resumes
                // from the twb the previous call left, so repeated identical calls keep refining
                // one estimate.
                wbState.twb = wbState.starting_temp = TEMPERATURE_CELCIUS;
                wbState.starting_RH = relativeHumidity;
            }

            // saturation pressure coefficients below 32F
            float a1 = -74.6643f;
            float a2 = 0.303792030f;
            float a3 = -0.000432319270f;
            float a4 = 0.000000230399180f;
            // saturation pressure coefficients at or above 32F
            float b1 = -56.1054f;
            float b2 = 0.205357340f;
            float b3 = -0.000250794280f;
            float b4 = 0.000000112256120f;
            float delta_twb;
            float current_wb_dep;
            float pws;

            // Runs exactly 20 passes with no convergence test. Each pass moves twb by a quarter of
            // the mismatch, so how close the result gets depends on how far the start was from
            // balance.
            for (int iteration_cnt = 0; iteration_cnt < 20; iteration_cnt++)
            {
                // refine the wet-bulb estimate over a fixed number of iterations
                float TWB_FAHRENHEIT = UnitConverter.convertTemperature(wbState.twb, Units.DEGREES_CELSIUS, Units.DEGREES_FAHRENHEIT);
                float TWB_Rankine = TWB_FAHRENHEIT + 459.67f;

                // The coefficient set follows the current wet-bulb estimate, not the dry bulb, so
                // it can switch between iterations as twb crosses 32 °F.
                if (TWB_FAHRENHEIT < 32f)
                {

                    double tothe5 = Math.exp(a1 + a2 * TWB_Rankine + a3 * (TWB_Rankine * TWB_Rankine) + a4 * (TWB_Rankine * TWB_Rankine * TWB_Rankine));
                    pws = (float) tothe5 * 2.03602f;
                } else
                {
                    double tothe5 = Math.exp(b1 + b2 * TWB_Rankine + b3 * (TWB_Rankine * TWB_Rankine) + b4 * (TWB_Rankine * TWB_Rankine * TWB_Rankine));

                    pws = (float) tothe5 * 2.03602f;
                }

                // Dividing the pressure gap by a factor linear in twb turns it into a
                // temperature-like depression, which is then compared with the actual depression T
                // − twb.
                delta_twb = (pws - wbState.pw) / (0.01977f + 2.26e-5f * wbState.twb);
                current_wb_dep = TEMPERATURE_CELCIUS - wbState.twb;
                // When delta exceeds the actual depression, twb is lowered, and when it falls
                // short, twb is raised. The /4 damps each step, and at balance the correction is
                // zero, so twb stops moving.
                wbState.twb = wbState.twb - (delta_twb - current_wb_dep) / 4f;

            }
            // The result is in °C, and wbState.twb keeps it as the starting point for the next
            // call with unchanged inputs.
            meas_value = wbState.twb;
        }

        return meas_value;
    }

    /**
     * Takes the dew point in °C from convertHumidityUnitsDPC and converts it to °F, so 9.25 °C
     * becomes 48.65 °F.
     */
    public static float convertHumidityUnitsDPF(ConversionTypeEnum conversion_type, float value,float currentTempC)
    {
        //Baseline is %RH
        //DEWPOINT_DEGREES_FAHRENHEIT
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = 0f;
        } else
        {
            meas_value = convertHumidityUnitsDPC(ConversionTypeEnum.DISPLAY, value, currentTempC);
            meas_value = convertTempUnitsF(ConversionTypeEnum.DISPLAY, meas_value);
        }
        return meas_value;
    }

    /**
     * Runs the wet-bulb iteration in °C and converts the result to °F, updating wbState exactly as
     * convertHumidityUnitsWBC does. A null wbState fails here with NullPointerException, whereas
     * convertHumidity rejects it earlier with IllegalArgumentException.
     */
    public static float convertHumidityUnitsWBF(ConversionTypeEnum conversion_type, float value,float currentTempC,WetBulbState wbState)
    {
        //Baseline is %RH
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = 0f;
        } else
        {
            meas_value = convertHumidityUnitsWBC(ConversionTypeEnum.DISPLAY, value,currentTempC,wbState);
            meas_value = convertTempUnitsF(ConversionTypeEnum.DISPLAY,meas_value);
        }
        return meas_value;
    }

    /**
     * Uses 100 cm per meter, so 150 cm becomes 1.5 m.
     */
    public static float convertLengthUnitsCM(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is meters
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 100f;
        } else
        {
            meas_value = value * 100f;
        }
        return meas_value;
    }

    /**
     * Meters are the length baseline, so both directions return the value unchanged.
     */
    public static float convertLengthUnitsM(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is meters
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value;
        } else
        {
            meas_value = value;
        }
        return meas_value;
    }

    /**
     * Uses 39.37 inches per meter, so 1 in ≈ 0.0254 m, consistent with the 2.54 cm noted above.
     */
    public static float convertLengthUnitsIN(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is meters
        //1 inch = 2.54 CM
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 39.37f;
        } else
        {
            meas_value = value * 39.37f;
        }
        return meas_value;
    }

    /**
     * Uses the same 3.2808 factor as the FPS velocity helper, so 10 ft becomes ≈ 3.048 m.
     */
    public static float convertLengthUnitsFT(ConversionTypeEnum conversion_type, float value)
    {
        //Baseline is meters
        //1 foot = .3048 M
        float meas_value;
        if (ConversionTypeEnum.BASELINE == conversion_type)
        {
            meas_value = value / 3.2808f;
        } else
        {
            meas_value = value * 3.2808f;
        }
        return meas_value;
    }


    /**
     * BASELINE maps a value from the named unit into the base unit, and DISPLAY maps it from the
     * base unit back out. Being private, its constants can be named only inside this class.
     */
    private enum ConversionTypeEnum
    {
        BASELINE,
        DISPLAY
    }


    /**
     * A caller-owned cache for the wet-bulb iteration; its package-private fields are written by
     * convertHumidityUnitsWBC. A fresh instance always recomputes on its first use. Reusing one
     * instance for changing readings recomputes whenever the temperature or RH differs from the
     * stored pair.
     */
    public static class WetBulbState{
        /**
         * Holds the actual vapour pressure, RH/100 times the dry-bulb saturation pressure, in the
         * same scaling as the loop's pws.
         */
        float pw = 0;
        /**
         * Float.MAX_VALUE in both starting fields makes the first call see a mismatch for any
         * ordinary reading, which forces pw and twb to be computed.
         */
        float starting_temp = Float.MAX_VALUE;
        float starting_RH = Float.MAX_VALUE;
        /**
         * Holds the current wet-bulb estimate in °C; it is reset to the dry-bulb temperature
         * whenever pw is recomputed.
         */
        float twb = 0;
    }


}
