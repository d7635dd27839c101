/*
 * Opens the first acceleration sensor reported by SensorManager and keeps its latest three axis
 * values as integers. The sensor thread calls dataReceived, which averages each channel's buffered
 * samples into x, y and z. Game code reads a consistent copy through XYZdegerleri, and both
 * methods synchronize on this object. sensoruDurdur detaches the listener and closes the
 * connection.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class SensorAdaptoru implements DataListener {
    
    /**
     * Guarded by this object's monitor; double channels are stored scaled by 100.
     */
    private int x = 0;
    private int y = 0;
    private int z = 0;

    private SensorConnection sensor;

    /**
     * The first channel's data type, compared with the two ChannelInfo constants copied below to
     * pick the int or double path.
     */
    int sensortipi;
    int inttipi;
    int doubletipi;

    public SensorAdaptoru(){
        try {
            SensorInfo[] sensorbilgileri = SensorManager.findSensors("acceleration", null);
            //Sensor tipini ogrenme
            inttipi = ChannelInfo.TYPE_INT;
            doubletipi = ChannelInfo.TYPE_DOUBLE;
            // One data type, that of channel 0, is assumed for every channel.
            sensortipi = sensorbilgileri[0].getChannelInfos()[0].getDataType();

            sensor = (SensorConnection)Connector.open(sensorbilgileri[0].getUrl());

            // A buffer size of 3 means each callback carries up to three samples per channel,
            // which are then averaged.
            sensor.setDataListener(this, 3);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public int[] XYZdegerleri() {
        int[] degerler;
        synchronized (this) {
            // Copying under the lock ensures all three values come from the same callback.
            degerler = new int[] {x, y, z};
        }
        return degerler;
    }

    public void dataReceived(SensorConnection sensor, Data[] veri, boolean
	    verikaybi) {
	// Bu sahada verilerin aktarilmasi
        synchronized (this) {
        // Channels 0, 1 and 2 map to x, y and z; others are ignored, and an axis without a channel
        // keeps its previous value.
        for(int i=0; i<veri.length; i++) {
            if(i == 0) {
                if(sensortipi == inttipi) {
                    x = intOrtalamaAl(veri[i].getIntValues());
                } else if(sensortipi == doubletipi) {
                    // Scales by 100 and truncates toward zero, so an average of 9.81 becomes 981
                    // and -0.456 becomes -45.
                    x = (int)(doubleOrtalamaAl(veri[i].getDoubleValues()) * 100.0);
                }
            } else if(i == 1) {
                if(sensortipi == inttipi) {
                    y = intOrtalamaAl(veri[i].getIntValues());
                } else if(sensortipi == doubletipi) {
                    y = (int)(doubleOrtalamaAl(veri[i].getDoubleValues()) * 100.0);
                }
            } else if(i == 2) {
                if(sensortipi == inttipi) {
                    z = intOrtalamaAl(veri[i].getIntValues());
                } else if(sensortipi == doubletipi) {
                    z = (int)(doubleOrtalamaAl(veri[i].getDoubleValues()) * 100.0);
                }
            }
            }
        }
    }


    public void sensoruDurdur(){
	// Nothing to stop when the connection could not be opened.
	if(sensor == null) {
	    return;
	}
	// The listener is removed first so no callback arrives during or after the close.
	sensor.removeDataListener();
	try {
	    sensor.close();
	} catch (IOException ioe) {
	    ioe.printStackTrace();
	}
	// After this the object cannot be reused; a second call does nothing.
	sensor = null;
    }


    private static int intOrtalamaAl(int[] veriler){
	int ortalama = 0;
        int i;
        for(i = 0; i < veriler.length; i++){
	    ortalama += veriler[i];
	}
        // Integer division truncates toward zero, for example [1, 2, 4] gives 7 / 3 = 2; the array
        // must not be empty.
        return ortalama / (veriler.length);
    }

    private static double doubleOrtalamaAl(double[] veriler){
	double ortalama = 0.0;
        int i;
        for(i = 0; i < veriler.length; i++){
	    ortalama += veriler[i];
	}
        return ortalama / (veriler.length);
    }
}
