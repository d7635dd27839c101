/*
 * Draws a page of bitmap-font text. paint tiles a background image, fills a black box with a grey
 * border, and draws a centred title and seven more lines glyph by glyph from a font sheet laid out
 * as the root object describes. Any key or touch hands the display to root.menuTuval. The flags
 * ilkgosterim, gidilensayfa and gonderensayfa coordinate image reloading and the shared music
 * player across that hand-over.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class HakkindaCanvas extends Canvas {

    private Display goruntu;
    private int gw, gh;
    private int fontgenisligi, fontyuksekligi;
    private int fontsatirindakiharfadedi;
    private Image arkaplan, font;
    HittiteBricks root = null;
    private String fontharfleri;
    /**
     * While true, paint reloads both images. The first paint that completes clears it, and
     * startApp and keyPressed set it again.
     */
    private boolean ilkgosterim;
    private boolean gidilensayfa;
    /**
     * While true, showNotify neither restarts music nor repaints. This class sets the same-named
     * field on the menu canvas when it hands over.
     */
    public boolean gonderensayfa;

    public HakkindaCanvas(HittiteBricks h) {
        root = h;
        goruntu = Display.getDisplay(root);
        gonderensayfa = false;
        fontharfleri = root.font1harfleri;
        fontgenisligi = root.font1genisligi;
        fontyuksekligi = root.font1yuksekligi;
        fontsatirindakiharfadedi = root.font1satirindakiharfadedi;
    }

    public void startApp() {
        gidilensayfa = false;
        ilkgosterim = true;
        repaint();
    }

    public void paint(Graphics g) {
        gw = getWidth();
        gh = getHeight();

        g.setColor(0, 0, 0);

        // A failed load shows an alert and returns before ilkgosterim is cleared, so the next
        // paint tries again.
        if (ilkgosterim) {
            try {
                arkaplan = Image.createImage(root.arkaplanresmi);
                font = Image.createImage(root.font1resmi);
            } catch (IOException error) {
                Alert alarm = new Alert("Error:", "Can't open image file.(1)", null, null);
                alarm.setTimeout(Alert.FOREVER);
                goruntu.setCurrent(alarm);
                return;
            }
        }
        // One extra column and row cover the partial tiles at the edges: a 64 px tile on a 360 px
        // width gives 360 / 64 + 1 = 6 columns.
        for (int i = 0; i < (gw / arkaplan.getWidth()) + 1; i++) {
            for (int j = 0; j < (gh / arkaplan.getHeight()) + 1; j++) {
                g.drawImage(arkaplan, i * arkaplan.getWidth(), j * arkaplan.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

        /* Çerçeveyi çiziyoruz */
        int solustx = 20,
                solusty = 40,
                cerceveen = gw - (solustx * 2),
                cerceveboy = gh - (solusty * 2);

        g.fillRect(solustx, solusty, cerceveen, cerceveboy);
        g.setColor(0x00606060);
        g.drawRect(solustx, solusty, cerceveen, cerceveboy);

        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(0x00c0c0c0);

        /* Ortada yer alacak yazılar */
        String mesajbaslik = "PB JDRF";
        String mesaj[] = new String[7];
        mesaj[0] = "JIEATFM|";
        mesaj[1] = "NPBJMFOTFR";
        mesaj[2] = " ";
        mesaj[3] = "RAIRABPTYJL";
        mesaj[4] = "YFQTFLJEUOKA";
        mesaj[5] = "ACTPRSLJF QRACA ";
        mesaj[6] = "2010";

        // Glyphs have a fixed width, so seven 13 px glyphs on a 360 px width start at (360 - 91) /
        // 2 = 134.
        int baslikx = (gw - (mesajbaslik.length() * fontgenisligi)) / 2,
                basliky = solusty + 10;

        for (int j = 0; j < mesajbaslik.length(); j++) {
            // A character's index in fontharfleri is its cell number in the sheet. With font1, '0'
            // is index 19, so its source is x = 19 * 13 = 247, y = 0. Each drawn character must be
            // in fontharfleri after upper-casing, since indexOf returns -1 otherwise.
            int yer = fontharfleri.indexOf(mesajbaslik.substring(j, j + 1).toUpperCase());
            int harfx = yer % fontsatirindakiharfadedi;
            int harfy = yer / fontsatirindakiharfadedi;
            g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi,
                    fontgenisligi, fontyuksekligi, 0,
                    baslikx + (j * fontgenisligi), basliky, Graphics.TOP | Graphics.LEFT);
        }

        for (int i = 0; i < mesaj.length; i++) {
            // With font1 and solusty at 40, text row i starts at y = 100 + 25i.
            int mesajx = solustx + 10,
                    mesajy = solusty + 60 + (fontyuksekligi + 10) * i;
            // The last row is centred and pinned 10 px above the box bottom. On 360 x 640 it sits
            // at y = 575, and its four glyphs start at x = 154.
            if (i == (mesaj.length - 1)) {
                mesajx = (gw - (mesaj[i].length() * fontgenisligi)) >> 1;
                mesajy = solusty + cerceveboy - fontyuksekligi - 10;
            }
            for (int j = 0; j < mesaj[i].length(); j++) {
                int yer = fontharfleri.indexOf(mesaj[i].substring(j, j + 1).toUpperCase());
                int harfx = yer % fontsatirindakiharfadedi;
                int harfy = yer / fontsatirindakiharfadedi;
                g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi,
                        fontgenisligi, fontyuksekligi, 0,
                        mesajx + (j * fontgenisligi), mesajy, Graphics.TOP | Graphics.LEFT);
            }
        }

        if (ilkgosterim) {
            gonderensayfa = false;
            ilkgosterim = false;
        }
    }

    protected void keyPressed(int basilantus) {
        arkaplan = null;
        font = null;
        // This is set before setCurrent so that the hideNotify caused by the switch leaves the
        // music playing; hideNotify clears it afterwards.
        gidilensayfa = true;
        root.menuTuval.startApp();
        root.menuTuval.setFullScreenMode(true);
        Display.getDisplay(root).setCurrent(root.menuTuval);
        root.menuTuval.gonderensayfa = true;
        ilkgosterim = true;

    }

    protected void pointerPressed(int x, int y) {
        keyPressed(-5);
    }

    protected void showNotify() {
        if (!gonderensayfa) {
            // A loop count of -1 repeats the tune without end. Any exception, such as one from a
            // null or closed player, is swallowed.
            if (root.muzikdurumu) {
                try {
                    root.muzikcalar.setLoopCount(-1);
                    root.muzikcalar.start();
                    root.muzikdurumu = true;
                } catch (Exception e) {
                }
            }
            repaint();
        }
    }

    protected void hideNotify() {
        // Leaving any way other than keyPressed stops the music if it is on and the player is not
        // closed. The flag is cleared either way.
        if (!gidilensayfa) {
            if (root.muzikdurumu) {
                try {
                    if (root.muzikcalar.getState() != Player.CLOSED) {
                        root.muzikcalar.stop();
                    }

                } catch (Exception e) {
                }
            }
        }
        gidilensayfa = false;

    }
}
