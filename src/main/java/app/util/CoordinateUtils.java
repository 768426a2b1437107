/*
 * Static math helpers: the two offset methods scale the sine or cosine of the input times 3000,
 * read as degrees, by small constants, and roundCoordinate rounds to eight decimals.
 */
package app.util;

import java.math.BigDecimal;

public class CoordinateUtils {

    /**
     * Read by both offset methods.
     */
    public static double PI = 3.14159265358979324;

    public static double radiusOffset(double value) {
        double sin = Math.sin(PI / 180.0 * (value * 3000.0));
        return sin * 0.2e-4;
    }

    public static double angleOffset(double value) {
        double cos = Math.cos(PI / 180.0 * (value * 3000.0));
        return cos * 0.3e-5;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value; HALF_UP at scale 8 turns 0.123456789012
     * into 0.12345679.
     */
    public static double roundCoordinate(double value) {
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal rounded = decimal.setScale(8, BigDecimal.ROUND_HALF_UP);
        return rounded.doubleValue();
    }

}
