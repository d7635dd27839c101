/*
 * Stand-in for the Mobile Sensor API (JSR-256), which MicroEmulator lacks and no registry serves:
 * only the members the game calls. It offers one three-channel accelerometer (x, y, z) whose URL
 * opens through MicroEmulator's Connector as org.microemu.cldc.sensor.Connection.
 */
package javax.microedition.sensor;

public class SensorManager {

    /**
     * contextType is ignored here, unlike JSR-256, which filters sensors by it.
     */
    public static SensorInfo[] findSensors(String quantity, String contextType) {
        if (!"acceleration".equals(quantity)) {
            return new SensorInfo[0];
        }
        final ChannelInfo kanal = new ChannelInfo() {
            public int getDataType() {
                return TYPE_INT;
            }
        };
        return new SensorInfo[] {new SensorInfo() {
            public ChannelInfo[] getChannelInfos() {
                return new ChannelInfo[] {kanal, kanal, kanal};
            }

            public String getUrl() {
                return "sensor:acceleration";
            }
        }};
    }
}
