/*
 * Stand-in for the Mobile Sensor API (JSR-256): only the members the game calls.
 */
package javax.microedition.sensor;

import javax.microedition.io.Connection;

public interface SensorConnection extends Connection {

    void setDataListener(DataListener listener, int bufferSize);

    void removeDataListener();
}
