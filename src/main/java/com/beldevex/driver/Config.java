package com.beldevex.driver;

/**
 * App-wide constants.
 */
public class Config {
    /**
     * JPush tag every driver registers, so pushes can reach all drivers at once.
     */
    public static final String JPUSH_TAG = "driver";
}
