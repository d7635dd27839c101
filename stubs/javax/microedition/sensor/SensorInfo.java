/*
 * Stand-in for the Mobile Sensor API (JSR-256): only the members the game calls.
 */
package javax.microedition.sensor;

public interface SensorInfo {

    ChannelInfo[] getChannelInfos();

    String getUrl();
}
