// Library stand-in for the Aplazame Android SDK (com.aplazame:sdk): amount conversion.
package com.aplazame.sdk.network.utils;

public class MapperUtils {

    /**
     * An amount in currency units as the integer number of cents, e.g. 12.5 gives 1250.
     */
    public static int doubleToDecimal(Double amount) {
        return (int) Math.round(amount * 100);
    }
}
