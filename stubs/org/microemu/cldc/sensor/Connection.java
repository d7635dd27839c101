/*
 * Stand-in for the phone's accelerometer: the "sensor:" connection that MicroEmulator's Connector
 * loads by scheme name. Once a listener is set it is fed from this connection's own thread about
 * every 50 ms, with bufferSize samples per channel of the current reading, until the listener is
 * removed or the connection closed. The reading is the system property "ivme" as x,y,z, read at
 * each sample; without it the phone lies flat (0,0,0).
 */
package org.microemu.cldc.sensor;

import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, SensorConnection, Runnable {

    private volatile DataListener dinleyici;
    private int tamponboyu;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        return this;
    }

    /**
     * Nothing is checked here, unlike JSR-256, which throws IllegalArgumentException for
     * bufferSize below 1 and IllegalStateException once closed.
     */
    public void setDataListener(DataListener listener, int bufferSize) {
        tamponboyu = bufferSize;
        dinleyici = listener;
        Thread akis = new Thread(this, "ivme");
        akis.setDaemon(true);
        akis.start();
    }

    public void removeDataListener() {
        dinleyici = null;
    }

    public void close() {
        dinleyici = null;
    }

    public void run() {
        DataListener d;
        while ((d = dinleyici) != null) {
            String[] okuma = System.getProperty("ivme", "0,0,0").split(",");
            Data[] veri = new Data[3];
            for (int i = 0; i < 3; i++) {
                final int[] ornekler = new int[tamponboyu];
                java.util.Arrays.fill(ornekler, Integer.parseInt(okuma[i].trim()));
                veri[i] = new Data() {
                    public int[] getIntValues() {
                        return ornekler;
                    }

                    public double[] getDoubleValues() {
                        double[] degerler = new double[ornekler.length];
                        for (int j = 0; j < degerler.length; j++) {
                            degerler[j] = ornekler[j];
                        }
                        return degerler;
                    }
                };
            }
            d.dataReceived(this, veri, false);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
