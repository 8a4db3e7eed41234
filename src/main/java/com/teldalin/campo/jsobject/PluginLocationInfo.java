/*
 * Location fix fields: latitude, longitude, altitude, speed, direction, horizontal and vertical
 * accuracy, a long timestamp and an integer provider code.
 */
package com.teldalin.campo.jsobject;

public class PluginLocationInfo {
    public double latitude;
    public double longitude;
    public double altitude;
    public double speed;
    public double direction;
    public double horizontal_accuracy;
    public double vertical_accuracy;
    public long timestamp;
    public int location_provider;
}
