/*
 * Stand-in for the Mobile Sensor API (JSR-256): only the members the game calls.
 */
package javax.microedition.sensor;

public interface DataListener {

    void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
