/*
 * Stand-in for the Mobile Sensor API (JSR-256): only the members the game calls.
 */
package javax.microedition.sensor;

public interface ChannelInfo {

    int TYPE_DOUBLE = 1;
    int TYPE_INT = 2;

    int getDataType();
}
