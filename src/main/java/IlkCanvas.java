/*
 * Plays a timed splash. A tick counter drives paint, which reveals a logo top-down on black with
 * random sparkles along its edge, then shows a second image on white. Each paint creates a
 * KronometreyiCalistir that schedules one timer tick, and each tick bumps the counter and repaints
 * synchronously, so paint and timer take turns. After 200 ticks of about 20 ms and a 2 s hold, a
 * final tick stores the measured size in root, drops the images and shows a new AcilisCanvas.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IlkCanvas extends Canvas {

    private int gw, gh;
    private Display goruntu;
    private HittiteBricks root;
    private Image logoresmi, ekresim, parilti;
    private Timer kronometre;
    private Random rastgelesayiuret = new Random();
    /**
     * gosterilen counts ticks from 0. The logo phase lasts while it is below gosterilensiniri.
     */
    private int gosterilen, gosterilensiniri;

    public IlkCanvas(HittiteBricks h) {
        root = h;
        goruntu = Display.getDisplay(root);
    }

    public void startApp() {
        gosterilen = 0;
        gosterilensiniri = 200;
        ilkGosterim();
        repaint();
    }

    public void paint(Graphics g) {
        gw = getWidth();
        gh = getHeight();
        if (gosterilen < gosterilensiniri) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, gw, gh);
            g.setColor(0xffffffff);
            // Centres the image, clamping at 0 so that a logo larger than the screen starts at the
            // top-left corner.
            int logox = (gw - logoresmi.getWidth()) >> 1,
                    logoy = (gh - logoresmi.getHeight()) >> 1;
            if (logox < 0) {
                logox = 0;
            }
            if (logoy < 0) {
                logoy = 0;
            }
            // One logo row is revealed per two ticks: at tick 50 the top 25 rows show. paruy is
            // the revealed edge.
            int yer = gosterilen >> 1,
                    paruy;

            if (yer > logoresmi.getHeight()) {
                yer = logoresmi.getHeight();
            }
            paruy = logoy + yer;
            g.drawRegion(logoresmi, 0, 0, logoresmi.getWidth(), yer, 0, logox, logoy, Graphics.TOP | Graphics.LEFT);

            int baslangic = 0;
            // After a full reveal the sparkle band shrinks from the top. For a 40 px logo, ticks
            // 81 to 140 set baslangic to tick / 2 - 20, so tick 81 draws rows 20 to 40 and tick
            // 122 draws none.
            if (gosterilen > (logoresmi.getHeight() << 1) && gosterilen < logoresmi.getHeight() + 101) {
                baslangic = (gosterilen >> 1) - 20;
            }
            if (gosterilen < logoresmi.getHeight() + 101) {
                // Rows run downward from 8 px above the edge. Row i gets 5 - i / 8 sparkles at
                // random x within the logo width: five for rows 0 to 7 and none at row 40.
                for (int i = baslangic; i < 41; i++) {
                    int pariltiadedi = 5 - (i >> 3);
                    for (int j = 0; j < pariltiadedi; j++) {
                        int px = logox + Math.abs(rastgelesayiuret.nextInt()) % logoresmi.getWidth();
                        g.drawImage(parilti, px, paruy + i - 8, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
            // Painting, not the timer, keeps the animation going, because each paint schedules the
            // next tick.
            new KronometreyiCalistir(this);
        } else {
            g.setColor(0xffffffff);
            g.fillRect(0, 0, gw, gh);
            g.setColor(0x00000000);
            int logox = (gw - ekresim.getWidth()) >> 1,
                    logoy = (gh - ekresim.getHeight()) >> 1;
            if (logox < 0) {
                logox = 0;
            }
            if (logoy < 0) {
                logoy = 0;
            }
            g.drawImage(ekresim, logox, logoy, Graphics.TOP | Graphics.LEFT);
            new KronometreyiCalistir(this);
        }
    }

    private void ilkGosterim() {
        try {
            logoresmi = Image.createImage("/resimler/logo1.png");
            ekresim = Image.createImage("/resimler/logo2.png");
            parilti = Image.createImage("/resimler/logoparilti.png");
        } catch (IOException x) {
            Alert alarm = new Alert("Error:", "Can't open image file.(1)", null, null);
            alarm.setTimeout(Alert.FOREVER);
            goruntu.setCurrent(alarm);
        }
    }

    public static class KronometreyiCalistir {

        private final IlkCanvas ilkCanvas;

        public KronometreyiCalistir(IlkCanvas canvas) {
            this.ilkCanvas = canvas;
            // A paint while a tick is pending replaces that tick, so one timer runs at a time.
            if (ilkCanvas.kronometre != null) {
                ilkCanvas.kronometre.cancel();
            }
            ilkCanvas.kronometre = new Timer();

            // Logo-phase ticks come every 20 ms. Once the counter reaches the limit, the second
            // image is held for 2000 ms.
            if (ilkCanvas.gosterilen < ilkCanvas.gosterilensiniri) {
                ilkCanvas.kronometre.schedule(new ZamanlanmisGorev(this), 20);
            } else {
                ilkCanvas.kronometre.schedule(new ZamanlanmisGorev(this), 2000);
            }
        }

        static class ZamanlanmisGorev extends TimerTask {

            private final KronometreyiCalistir calistir;

            ZamanlanmisGorev(KronometreyiCalistir calistir) {
                this.calistir = calistir;
            }

            public void run() {
                calistir.ilkCanvas.gosterilen++;
                // Cancelling ends the spent timer's thread. serviceRepaints then waits for paint,
                // which starts the next timer.
                calistir.ilkCanvas.kronometre.cancel();
                if (calistir.ilkCanvas.gosterilen <= calistir.ilkCanvas.gosterilensiniri) {
                    calistir.ilkCanvas.repaint();
                    calistir.ilkCanvas.serviceRepaints();
                } else {
                    // The tick past the limit hands the last painted size to root for later
                    // screens and drops the images before showing the next canvas.
                    calistir.ilkCanvas.root.ekrangenisligi = calistir.ilkCanvas.gw;
                    calistir.ilkCanvas.root.ekranyuksekligi = calistir.ilkCanvas.gh;
                    calistir.ilkCanvas.logoresmi = null;
                    calistir.ilkCanvas.ekresim = null;
                    calistir.ilkCanvas.parilti = null;
                    calistir.ilkCanvas.root.acilisTuval = new AcilisCanvas(calistir.ilkCanvas.root);
                    calistir.ilkCanvas.root.acilisTuval.setFullScreenMode(true);
                    calistir.ilkCanvas.root.acilisTuval.startApp();
                    Display.getDisplay(calistir.ilkCanvas.root).setCurrent(calistir.ilkCanvas.root.acilisTuval);
                }
            }
        }
    }
}
