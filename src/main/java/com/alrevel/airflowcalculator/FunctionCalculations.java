/*
 * Turns a measured velocity pressure into actual air velocity, and multiplies a velocity by the
 * duct area to get volume flow. Both methods branch on static MainActivity settings (eMode,
 * eAirType, eHumidUnits, ePresUnits, eDuctType) that the fragments set, so these must be assigned
 * before a call. Inputs are narrowed from double to float, the arithmetic runs in float through
 * UnitConverter, and the float result is widened back to double.
 */
package com.alrevel.airflowcalculator;

import com.alrevel.uhhunitconversion.UnitConverter;
import com.alrevel.uhhunitconversion.Units;

public class FunctionCalculations {

    /**
     * Returns feet per minute in STANDARD mode and meters per second in METRIC mode. Any other
     * eMode returns 0, and an eAirType that is neither DRY nor HUMID leaves the velocity at 0
     * before any unit conversion.
     */
    public static double CalcActualVelocity(double _dVeloPressure, double _dTemp, double _dHumidity, double _dBaroPressure){

        float fVeloPressure = (float)_dVeloPressure;
        float fTemp = (float)_dTemp;
        float fHumidity = (float)_dHumidity;
        float fBaroPressure = (float)_dBaroPressure;

        float fStdVelocity;
        float fActVelocity = 0;
        // fDewPoint stays 0 for humid air when eHumidUnits matches none of the branches below.
        float fDewPoint = 0;

        if(MainActivity.eMode == Enums.STANDARD){

            //convert to velocity
            fStdVelocity = UnitConverter.CalcStandardVelocity(fVeloPressure);//inches of water
            //These are the units expected by the UnitConverter.CalcActualDryVelocity and UnitConverter.CalcActualHumidVelocity functions
            fBaroPressure = UnitConverter.convertPressure(fBaroPressure, Units.INCHES_OF_MERCURY, Units.MILLIMETERS_OF_MERCURY);
            // This is converted before the humidity branch, so every later call in this mode gets
            // the Celsius value.
            fTemp = UnitConverter.convertTemperature(fTemp, Units.DEGREES_FAHRENHEIT, Units.DEGREES_CELSIUS);

            if(MainActivity.eAirType == Enums.DRY){
                fActVelocity = UnitConverter.CalcActualDryVelocity(fStdVelocity, fTemp, fBaroPressure);
            }
            else if(MainActivity.eAirType == Enums.HUMID){
                //now, need to convert %humidity to dewpoint degrees Celsius, if necessary
                if(MainActivity.eHumidUnits == Enums.PERCENT_RELATIVE_HUMIDITY) {
                    fDewPoint = UnitConverter.convertHumidity(fHumidity, Units.PERCENT_RELATIVE_HUMIDITY, Units.DEWPOINT_DEGREES_CELSIUS, fTemp);
                }
                else if(MainActivity.eHumidUnits == Enums.WET_BULB) {
                    // Here fHumidity holds the wet-bulb reading in Fahrenheit, converted to Celsius
                    // like the dry bulb. It is overwritten with relative humidity before the
                    // dew-point conversion, and the pressure goes in as millibars.
                    fHumidity = UnitConverter.CalcRelativeHumidity(fTemp, UnitConverter.convertTemperature(fHumidity, Units.DEGREES_FAHRENHEIT, Units.DEGREES_CELSIUS), UnitConverter.convertPressure(fBaroPressure, Units.MILLIMETERS_OF_MERCURY, Units.MILLIBARS));
                    fDewPoint = UnitConverter.convertHumidity(fHumidity, Units.PERCENT_RELATIVE_HUMIDITY, Units.DEWPOINT_DEGREES_CELSIUS, fTemp);
                }
                else if(MainActivity.eHumidUnits == Enums.DEW_POINT){
                    // A dew point entered in Fahrenheit only needs a temperature conversion.
                    fDewPoint = UnitConverter.convertTemperature(fHumidity, Units.DEGREES_FAHRENHEIT, Units.DEGREES_CELSIUS);
                }
                fActVelocity = UnitConverter.CalcActualHumidVelocity(fStdVelocity, fTemp, fDewPoint, fBaroPressure);
            }
        }

        else if(MainActivity.eMode == Enums.METRIC){
            // This stays 0 if ePresUnits matches neither unit below.
            fStdVelocity = 0;
            // CalcStandardVelocity is only fed inches of water, so both metric pressure units are
            // converted to that first.
            if(MainActivity.ePresUnits == Enums.MILLIMETERS_OF_WATER) {
                //first, convert to inches of water
                float fInchesOfWater = UnitConverter.convertPressure(fVeloPressure, Units.MILLIMETERS_OF_WATER, Units.INCHES_OF_WATER);
                // The same call the standard branch uses, so from here on both modes share one
                // velocity formula.
                fStdVelocity = UnitConverter.CalcStandardVelocity(fInchesOfWater);
            }
            else if(MainActivity.ePresUnits == Enums.PASCALS){
                //first, convert to inches of water
                float fInchesOfWater = UnitConverter.convertPressure(fVeloPressure, Units.PASCALS, Units.INCHES_OF_WATER);
                fStdVelocity = UnitConverter.CalcStandardVelocity(fInchesOfWater);
            }

            // Temperature and barometric pressure go in unconverted here, so these calls receive
            // them in whatever units the caller supplied for metric mode.
            if(MainActivity.eAirType == Enums.DRY){
                fActVelocity = UnitConverter.CalcActualDryVelocity(fStdVelocity, fTemp, fBaroPressure);
            }
            else if(MainActivity.eAirType == Enums.HUMID){
                //now, need to convert %humidity to dewpoint degrees Celsius, if necessary
                if(MainActivity.eHumidUnits == Enums.PERCENT_RELATIVE_HUMIDITY) {
                    fDewPoint = UnitConverter.convertHumidity(fHumidity, Units.PERCENT_RELATIVE_HUMIDITY, Units.DEWPOINT_DEGREES_CELSIUS, fTemp);
                }
                else if(MainActivity.eHumidUnits == Enums.WET_BULB) {
                    // Unlike the standard branch, the wet-bulb reading is passed without a
                    // temperature conversion; only the barometric pressure is converted, from
                    // millimeters of mercury to millibars.
                    fHumidity = UnitConverter.CalcRelativeHumidity(fTemp, fHumidity, UnitConverter.convertPressure(fBaroPressure, Units.MILLIMETERS_OF_MERCURY, Units.MILLIBARS));
                    fDewPoint = UnitConverter.convertHumidity(fHumidity, Units.PERCENT_RELATIVE_HUMIDITY, Units.DEWPOINT_DEGREES_CELSIUS, fTemp);
                }
                else if(MainActivity.eHumidUnits == Enums.DEW_POINT)
                    fDewPoint = fHumidity;
                fActVelocity = UnitConverter.CalcActualHumidVelocity(fStdVelocity, fTemp, fDewPoint, fBaroPressure);
            }
            //need to convert to meters per second
            fActVelocity = UnitConverter.convertAirflowVelocity(fActVelocity, Units.FEET_PER_MINUTE, Units.METERS_PER_SECOND, 1);


        }
        // In METRIC mode the value was converted from feet per minute to meters per second just
        // above. The float result is widened on return, so precision is limited to about seven
        // significant digits.
        return fActVelocity;
    }

    /**
     * Multiplies the actual velocity by the duct area. Height and width are converted to feet or
     * meters first, so the unit of the flow follows that of the velocity passed in.
     */
    public static double CalcVolumeFlow(double _dActVelocity, double _dHeight, double _dWidth){

        float fActVelocity = (float)_dActVelocity;
        float fHeight = (float)_dHeight;
        float fWidth = (float)_dWidth;

        // The area stays 0, and for a finite velocity so does the flow, when eDuctType is null.
        // The flow also stays 0 when eMode is neither STANDARD nor METRIC.
        float fArea = 0;
        float fFlow = 0;


        if(MainActivity.eMode == Enums.STANDARD){
            // Inches to feet, e.g. a 12 by 24 inch duct becomes 1 by 2 feet before the area call.
            fHeight = UnitConverter.convertLength(fHeight, Units.INCHES, Units.FEET);
            fWidth = UnitConverter.convertLength(fWidth, Units.INCHES, Units.FEET);
            if(MainActivity.eDuctType == Enums.RECTANGLE) {
                fArea = UnitConverter.calcAreaRectangle(fWidth, fHeight);
            }
            else if(MainActivity.eDuctType == Enums.CIRCLE) {
                //oval and circle OK
                fArea  = UnitConverter.calcAreaOval(fWidth, fHeight);
            }
            else if(MainActivity.eDuctType == Enums.ELLIPSE) {
                //oval and circle OK
                fArea  = UnitConverter.calcAreaOval(fWidth, fHeight);
            }
            else if(MainActivity.eDuctType == Enums.CUSTOM) {
                // CUSTOM uses the same rectangle call with the given width and height.
                fArea  = UnitConverter.calcAreaRectangle(fWidth, fHeight);
            }
            fFlow = fActVelocity * fArea;
        }
        else if(MainActivity.eMode == Enums.METRIC){
            // Millimeters to meters by dividing by 1000, e.g. 400 mm becomes 0.4 m.
            fWidth = fWidth / 1000;
            fHeight = fHeight / 1000;
            if(MainActivity.eDuctType == Enums.RECTANGLE) {
                fArea = UnitConverter.calcAreaRectangle(fWidth, fHeight);
            }
            else if(MainActivity.eDuctType == Enums.CIRCLE) {
                //oval and circle OK
                fArea  = UnitConverter.calcAreaOval(fWidth, fHeight);
            }
            else if(MainActivity.eDuctType == Enums.ELLIPSE) {
                //oval and circle OK
                fArea  = UnitConverter.calcAreaOval(fWidth, fHeight);
            }
            else if(MainActivity.eDuctType == Enums.CUSTOM) {
                fArea  = UnitConverter.calcAreaRectangle(fWidth, fHeight);
            }
            fFlow = fActVelocity * fArea;
        }
        return fFlow;
    }

}
