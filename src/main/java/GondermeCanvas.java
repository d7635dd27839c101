/*
 * Lets the player pick an eight-character user name and register it with a web service, or, once a
 * name and password are stored, uploads the saved score records. The first paint loads the images
 * and reads the "KullaniciAdi" and "Sifre" record stores, which chooses between the name editor
 * and the upload. Key presses and taps move through the letter slots, and FIRE starts a worker
 * thread that sends the name and saves the returned uid and password. That sets gondermeislemi, so
 * the next paint starts a second thread that sends the non-placeholder "Skorlar" records and
 * switches to the score table canvas. The right soft key or '#' switches to that canvas at any
 * time.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GondermeCanvas extends Canvas {

    /**
     * Display of the owning MIDlet; only the image error alert is shown through it.
     */
    private Display goruntu;

    private int gw;             //ekran genişliği
    private int gh;             //ekran yüksekliği
    private int solustx;        //sol üstün x koordinatı
    private int solusty;        //sol üstün y koordinatı
    /**
     * Size in pixels of one glyph cell in the bitmap font image; together with
     * fontsatirindakiharfadedi it locates a character's cell.
     */
    private int fontgenisligi;
    private int fontyuksekligi;
    private int fontsatirindakiharfadedi;
    /**
     * Images loaded on the first paint and set to null when this page switches to the score table,
     * so the next showing reloads them.
     */
    private Image arkaplan;
    private Image font;
    private Image menusecim;
    
    /**
     * Owning MIDlet; supplies font data, image paths, the right soft key code, the score canvas
     * and the music player.
     */
    HittiteBricks root = null;
    /**
     * Record stores are opened, used and closed inside each method; the name and password are read
     * from record id 1 and the scores from ids 1 to 5.
     */
    RecordStore kullaniciadikaydi;
    RecordStore sifrekaydi;
    RecordStore rekorlar;

    /**
     * Every key except the exit keys is ignored while this is false.
     */
    private boolean kullaniciadialinmali;       //kullanıcı adı alınmalı mı ? (kayıtlı kullanıcı adı yoksa true)
    private boolean harfyazimi;                 //yeni harf yazılacak mı ?
    private boolean harfdegisimi;               //harf değişecek mi ? Harf ok tuşları ile değiştiriliyor
    /**
     * True when a name and password are known; the paint that sees it starts the upload thread and
     * clears it.
     */
    private boolean gondermeislemi;
    
    /**
     * Filled from the stores or from the server reply; the name is sent as uid with the scores.
     */
    private String alinankullaniciadi;
    private String alinansifre;
    /**
     * The 36 characters a slot can cycle through; secilenharfno holds indexes into it.
     */
    private String secilenharfdizisi;
    /**
     * The eight slot characters joined on FIRE and sent as the uid query value.
     */
    private String yenikullaniciadi;
    private String ustmesaj;
    private String alinanrekor;
    /**
     * Characters in the bitmap font's glyph order; a character's index in it gives its cell in the
     * font image.
     */
    private String fontharfleri;

    private int ilkharfsux;                      //ilk harfin sol üst x koordinatı
    private int ilkharfsuy;                      //ilk harfin sol üst y koordinatı
    private int harfaraligi;                     //iki harfin birbirinden uzaklığı
    private int altaralik;                       //harf tabanı (altıyla) üstü arasındaki boşluk
    private int altcizgisolboslugu;              //alt çizginin seçilen harfe soldan & sağdan ilave boşluğu
    private int altcizgiuzunlugu;                //alt çizginin toplam uzunluğu (harf genişliği + 2*altcizgisolboslugu)
    private int yazilanharf;                     //şu anda sıranın kaçıncı harfte olduğunu gösteriyor
    private int yazilanharfeski;                 //sıranın önceki durumdaki harfi
    /**
     * One entry per slot, each 0 to 35; startApp resets only the first three, so slots 3 to 7 keep
     * their earlier values.
     */
    private int[] secilenharfno;                 //harf dizisindeki harf numarası
    /**
     * Holds the previous index of the slot that was active before a key press, for paint to redraw
     * it.
     */
    private int[] secilenharfnoeski;
    /**
     * Each row is x, y, width, height; rows are filled by paint only while a name is requested,
     * and pointerPressed maps row i to the i-th key code.
     */
    private int[][] tusyeri;                     //dokunmatik ekran için tuşların yeri. (yukarı, aşağı, solok, sağok, seçim, sağsoft tuşu)
    /**
     * True until a paint has loaded the images and checked the stores.
     */
    private boolean ilkgosterim;
    /**
     * Set just before this canvas itself switches to the score table so hideNotify leaves the
     * music playing; hideNotify clears it again.
     */
    private boolean gidilensayfa;
    /**
     * When true, showNotify does nothing; this class only sets it false, in the constructor.
     */
    public boolean gonderensayfa;

    /**
     * Copies the first font's glyph order and cell sizes from root and fixes the frame's top-left
     * corner at (20, 40).
     */
    public GondermeCanvas(HittiteBricks h) {        // Constructor

        root = h;
        goruntu = Display.getDisplay(root);
        gonderensayfa = false;
        solustx = 20;
        solusty = 40;
        secilenharfno = new int[8];
        secilenharfnoeski = new int[8];

        fontharfleri = root.font1harfleri;
        fontgenisligi = root.font1genisligi;
        fontyuksekligi = root.font1yuksekligi;
        fontsatirindakiharfadedi = root.font1satirindakiharfadedi;
        //dizi boyutunu girdik
        tusyeri = new int[6][4];
    }
    
    /**
     * Sets ilkgosterim so that the next paint reloads the images and checks the stores again.
     */
    public void startApp() {
    	gidilensayfa = false;
        ilkgosterim = true;
        secilenharfno[0] = 0;
        secilenharfno[1] = 0;
        secilenharfno[2] = 0;
        secilenharfnoeski[0] = 0;
        secilenharfnoeski[1] = 0;
        secilenharfnoeski[2] = 0;
        repaint();
    }

    /**
     * Draws the whole page on each call; it also computes the touch rectangles used by
     * pointerPressed and, in upload mode, starts the upload thread.
     */
    public void paint(Graphics g) {
    	int cerceveen;                      //çerçevenin eni
    	int cerceveboy;                     //çerçevenin boyu
    	int alttaraf;
    	int mesajx;
        int mesajy;
        
        gw = getWidth();                                        //ekran genişliğini al
        gh = getHeight();                                       //ekran yüksekliğini al
        // With the corner at (20, 40) these sizes leave a 20 px margin on each side and 40 px at
        // top and bottom.
        cerceveen = gw - 40;
        cerceveboy = gh - 80;
        // Baseline of the medium monospace font, used to place the underline just below the
        // letters.
        alttaraf = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getBaselinePosition();
        
        if (ilkgosterim) {
            // Slot spacing is one monospace glyph width plus 2 px; for example a 10 px glyph gives
            // 12 px.
            harfaraligi = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") + 2;
            // Starts four spacings left of a centred glyph, so the eight slots straddle the
            // middle: gw 240, glyph 10 and spacing 12 give (240 - 10) / 2 - 48 = 67.
            ilkharfsux = (gw - Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A")) / 2 - 4 * harfaraligi;
            ilkharfsuy = solusty + 190;
            altaralik = 2;
            altcizgisolboslugu = 1;
            altcizgiuzunlugu = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") + 2 * altcizgisolboslugu;

            // If any image fails to load, an alert replaces this canvas and paint returns before
            // ilkgosterim is cleared, so the next paint tries again.
            try {
                arkaplan = Image.createImage(root.arkaplanresmi);
                font = Image.createImage(root.font1resmi);
                menusecim = Image.createImage("/resimler/menusecim.png");
            } catch (java.io.IOException error) {
                Alert alarm = new Alert("Error:", "Can't open image file.(1)", null, null);
                alarm.setTimeout(Alert.FOREVER);
                goruntu.setCurrent(alarm);
                return;
            }
            secilenharfdizisi = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            // Chooses the mode: it sets either kullaniciadialinmali or gondermeislemi.
            kullaniciadiKontrolu();
            if (kullaniciadialinmali) {
                ustmesaj = "C_BPR JE QPM|IPCATFQ{";
            }

            ilkgosterim = false;
        }        
        // drawImage ignores the colour, so this black is the fill colour of the frame drawn after
        // the tiles.
        g.setColor(0, 0, 0);
        // One tile more than fits in each direction covers the remainder; 240 px with a 64 px tile
        // gives 4 columns covering 256 px.
        for (int i = 0; i < (gw / arkaplan.getWidth() + 1); i++) {
            for (int j = 0; j < (gh / arkaplan.getHeight() + 1); j++) {
                g.drawImage(arkaplan, i * arkaplan.getWidth(), j * arkaplan.getHeight(), Graphics.LEFT | Graphics.TOP);       //ekranı arkaplan ile doldurdum
            }
        }
        g.fillRect(solustx, solusty, cerceveen, cerceveboy); //çerçevenin içini doldur.
        g.setColor(96, 96, 96);
        g.drawRect(solustx, solusty, cerceveen, cerceveboy);                 // çerçeveyi çiz.
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(0xffffff);
        // The label sits in the bottom-right corner, inside the touch area that row 5 of tusyeri
        // gives the right soft key.
        g.drawString("Отмена", gw - 2, gh - 2, Graphics.RIGHT | Graphics.BOTTOM);

        g.setColor(192, 192, 192);
        String mesajbaslik = "PBOPCJT| RFIUM|TAT";
        // Text is centred by its length times the glyph cell width. Each character's index in
        // fontharfleri is split into a column (index mod glyphs per row) and a row (index div
        // glyphs per row); index 27 with 10 per row is column 7, row 2.
        mesajx = (gw - mesajbaslik.length() * fontgenisligi) / 2;
        mesajy = solusty + 10;
        int yer;
        int harfx;
        int harfy;
        for (int j = 0; j < mesajbaslik.length(); j++) {
            // Characters are upper-cased before lookup, so lower-case input uses the same cells.
            yer = fontharfleri.indexOf(mesajbaslik.substring(j, j + 1).toUpperCase());
            harfx = yer % fontsatirindakiharfadedi;
            harfy = yer / fontsatirindakiharfadedi;
            g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, mesajx + j * fontgenisligi, mesajy, Graphics.LEFT | Graphics.TOP);
        }
        // The editor, its buttons and the help lines are drawn only while no stored name was
        // found.
        if (kullaniciadialinmali) {
            mesajx = (gw - ustmesaj.length() * fontgenisligi) / 2;
            mesajy = solusty + 40;
            for (int j = 0; j < ustmesaj.length(); j++) {
                yer = fontharfleri.indexOf(ustmesaj.substring(j, j + 1).toUpperCase());
                harfx = yer % fontsatirindakiharfadedi;
                harfy = yer / fontsatirindakiharfadedi;
                g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, mesajx + j * fontgenisligi, mesajy, Graphics.LEFT | Graphics.TOP);
            }
            String altmesaj = "CAZF JN{";
            mesajx = (gw - altmesaj.length() * fontgenisligi) / 2;
            mesajy = solusty + 70;
            for (int j = 0; j < altmesaj.length(); j++) {
                yer = fontharfleri.indexOf(altmesaj.substring(j, j + 1).toUpperCase());
                harfx = yer % fontsatirindakiharfadedi;
                harfy = yer / fontsatirindakiharfadedi;
                g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, mesajx + j * fontgenisligi, mesajy, Graphics.LEFT | Graphics.TOP);
            }
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            for (int i = 0; i < 8; i++) {
                g.drawString(secilenharfdizisi.substring(secilenharfno[i], secilenharfno[i] + 1), ilkharfsux + i * harfaraligi, ilkharfsuy, Graphics.LEFT | Graphics.TOP);
            }
            //Tuş konumlarını belirledik
            tusyeri[0][0] = ilkharfsux + yazilanharf * harfaraligi + (Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") - 24 >>1);
            tusyeri[0][1] = ilkharfsuy - 47;
            tusyeri[0][2] = 24;
            tusyeri[0][3] = 24;

            tusyeri[1][0] = ilkharfsux + yazilanharf * harfaraligi + (Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") - 24 >>1);
            // The down button sits 32 px below the letters' baseline.
            tusyeri[1][1] = ilkharfsuy + Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getBaselinePosition() + 32;
            tusyeri[1][2] = 24;
            tusyeri[1][3] = 24;

            // The left button is 49 px to the left of the first slot; the y offset centres it
            // against the baseline and then raises it 7 px.
            tusyeri[2][0] = ilkharfsux - 49;
            tusyeri[2][1] = ilkharfsuy + ((Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getBaselinePosition() - 8) >>1) - 7;
            tusyeri[2][2] = 24;
            tusyeri[2][3] = 24;

            // The right button sits 37 px past eight glyph widths from the first slot.
            tusyeri[3][0] = ilkharfsux + 8 * Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") + 37;
            tusyeri[3][1] = ilkharfsuy + ((Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getBaselinePosition() - 8) >>1) - 7;
            tusyeri[3][2] = 24;
            tusyeri[3][3] = 24;

            // The select button is centred near the middle of the eight slots (3.5 spacings in)
            // and sits 70 px below the down button.
            tusyeri[4][0] = ilkharfsux + (7 * harfaraligi >>1) + ((Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") - 14) >>1);
            tusyeri[4][1] = tusyeri[1][1] + 70;
            tusyeri[4][2] = 24;
            tusyeri[4][3] = 24;

            // sağ soft tuşu
            tusyeri[5][0] = gw - 60;
            tusyeri[5][1] = gh - 32;
            // The soft key area is a 60 x 32 block in the screen's bottom-right corner; no icon is
            // drawn for it.
            tusyeri[5][2] = 60;
            tusyeri[5][3] = 32;

            // Each icon is a 24 x 24 cell cut from the menusecim sheet at the offsets given here.
            g.drawRegion(menusecim, 0, 48, 24, 24, 0, tusyeri[0][0], tusyeri[0][1], Graphics.LEFT | Graphics.TOP);
            g.drawRegion(menusecim, 24, 48, 24, 24, 0, tusyeri[1][0], tusyeri[1][1], Graphics.LEFT | Graphics.TOP);
            g.drawRegion(menusecim, 24, 24, 24, 24, 0, tusyeri[2][0], tusyeri[2][1], Graphics.LEFT | Graphics.TOP);
            g.drawRegion(menusecim, 0, 24, 24, 24, 0, tusyeri[3][0], tusyeri[3][1], Graphics.LEFT | Graphics.TOP);
            g.drawRegion(menusecim, 0, 0, 24, 24, 0, tusyeri[4][0], tusyeri[4][1], Graphics.LEFT | Graphics.TOP);

            String mesajson1 = "OAQRACMFOJ{: JINFOFOJT|";
            String mesajson2 = "PL: SPWRAOJT|";
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
            mesajx = solustx + 5;
            // The first help line sits one glyph height plus 10 px above the second, which is 23
            // px above the frame's bottom edge.
            mesajy = solusty + cerceveboy - 23 - (fontyuksekligi + 10);
            for (int j = 0; j < mesajson1.length(); j++) {
                yer = fontharfleri.indexOf(mesajson1.substring(j, j + 1).toUpperCase());
                harfx = yer % fontsatirindakiharfadedi;
                harfy = yer / fontsatirindakiharfadedi;
                g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, mesajx + j * fontgenisligi, mesajy, Graphics.LEFT | Graphics.TOP);
            }
            mesajx = solustx + 5;
            mesajy = solusty + cerceveboy - 23;
            for (int j = 0; j < mesajson2.length(); j++) {
                yer = fontharfleri.indexOf(mesajson2.substring(j, j + 1).toUpperCase());
                harfx = yer % fontsatirindakiharfadedi;
                harfy = yer / fontsatirindakiharfadedi;
                g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, mesajx + j * fontgenisligi, mesajy, Graphics.LEFT | Graphics.TOP);
            }
            // The active slot is redrawn on every paint with a line under it at the baseline plus
            // altaralik.
            harfyazimi = true;
            if (harfyazimi) {
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.setColor(192, 192, 192);
                g.drawString(secilenharfdizisi.substring(secilenharfno[yazilanharf], secilenharfno[yazilanharf] + 1), ilkharfsux + yazilanharf * harfaraligi, ilkharfsuy, Graphics.LEFT | Graphics.TOP);
                g.drawLine(ilkharfsux - 2 + yazilanharf * harfaraligi, ilkharfsuy + alttaraf + altaralik, ilkharfsux - 2 + yazilanharf * harfaraligi + altcizgiuzunlugu, ilkharfsuy + alttaraf + altaralik);
                harfyazimi = false;
            }
            // harfdegisimi is set by LEFT and RIGHT; the old slot is redrawn from its saved index
            // and the underline is placed under the new one.
            if (harfdegisimi) {
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.setColor(192, 192, 192);
                g.drawString(secilenharfdizisi.substring(secilenharfnoeski[yazilanharfeski], secilenharfnoeski[yazilanharfeski] + 1), ilkharfsux + yazilanharfeski * harfaraligi, ilkharfsuy, Graphics.LEFT | Graphics.TOP);
                g.drawString(secilenharfdizisi.substring(secilenharfno[yazilanharf], secilenharfno[yazilanharf] + 1), ilkharfsux + yazilanharf * harfaraligi, ilkharfsuy, Graphics.LEFT | Graphics.TOP);
                g.drawLine(ilkharfsux - 2 + yazilanharf * harfaraligi, ilkharfsuy + alttaraf + altaralik, ilkharfsux - 2 + yazilanharf * harfaraligi + altcizgiuzunlugu, ilkharfsuy + alttaraf + altaralik);
                harfdegisimi = false;
            }
        }
        // Clearing the flag after starting the thread keeps later paints from starting another
        // upload; rekorlariGonder returns at once and the thread runs on its own.
        if (gondermeislemi) {
            g.setColor(192, 192, 192);
            ustmesaj = "SENDING";
            g.drawString(ustmesaj, gw / 2, solusty + 25, Graphics.HCENTER | Graphics.TOP);
            rekorlariGonder();
            gondermeislemi = false;
        }
    }

    /**
     * Key handler: the right soft key or '#' leaves for the score table, and the other keys edit
     * the name.
     */
    protected void keyPressed(int basilantus) {
    	if (basilantus == root.sagSoftTusu || basilantus == KEY_POUND) {
            // Set before setCurrent so the hideNotify that follows the switch does not stop the
            // music.
            gidilensayfa = true;
            root.puanTuval.sadecetablo = true;                //puan tablosunu sadece tablo olarak çizmek için
            root.puanTuval.setFullScreenMode(true);
            Display.getDisplay(root).setCurrent(root.puanTuval);
            root.puanTuval.startApp();
            
            // Dropping the images and setting ilkgosterim makes the next paint reload them and
            // check the stores again.
            arkaplan = null;
            font = null;
			menusecim = null;
			rekorlar = null;
			ilkgosterim =true;
        } else {
            // Other keys are mapped through getGameAction, so any key the device maps to a game
            // action works.
            int olay = getGameAction(basilantus);
            switch (olay) {
                case UP:    //önceki harf
                    if (kullaniciadialinmali) {
                        yazilanharfeski = yazilanharf;
                        secilenharfnoeski[yazilanharfeski] = secilenharfno[yazilanharf];
                        // Steps back through the 36 characters; index 0 wraps to 35.
                        secilenharfno[yazilanharf]--;
                        if (secilenharfno[yazilanharf] < 0) {
                            secilenharfno[yazilanharf] = secilenharfdizisi.length() - 1;
                        }
                        harfyazimi = true;
                        repaint();
                    }
                    break;
                case DOWN:      //sonraki harf
                    if (kullaniciadialinmali) {
                        yazilanharfeski = yazilanharf;
                        secilenharfnoeski[yazilanharfeski] = secilenharfno[yazilanharf];
                        // Steps forward; index 35 wraps to 0.
                        secilenharfno[yazilanharf]++;
                        if (secilenharfno[yazilanharf] > secilenharfdizisi.length() - 1) {
                            secilenharfno[yazilanharf] = 0;
                        }
                        harfyazimi = true;
                        repaint();
                    }
                    break;
                case LEFT:       //önceki sıra
                    if (kullaniciadialinmali) {
                        yazilanharfeski = yazilanharf;
                        secilenharfnoeski[yazilanharfeski] = secilenharfno[yazilanharf];
                        // Moves one slot left; slot 0 wraps to 7. The old slot and its index are
                        // saved first so paint can redraw it.
                        yazilanharf--;
                        if (yazilanharf < 0) {
                            yazilanharf = 7;
                        }
                        harfdegisimi = true;
                        repaint();
                    }
                    break;
                case RIGHT:        //sonraki sıra
                    if (kullaniciadialinmali) {
                        yazilanharfeski = yazilanharf;
                        secilenharfnoeski[yazilanharfeski] = secilenharfno[yazilanharf];
                        // Moves one slot right; slot 7 wraps to 0.
                        yazilanharf++;
                        if (yazilanharf > 7) {
                            yazilanharf = 0;
                        }
                        harfdegisimi = true;
                        repaint();
                    }
                    break;
                case FIRE:
                    if (kullaniciadialinmali) {
                        // Joins the eight chosen characters; all indexes at 0 give "AAAAAAAA".
                        yenikullaniciadi = "";
                        for (int i = 0; i < 8; i++) {
                            yenikullaniciadi = yenikullaniciadi + secilenharfdizisi.substring(secilenharfno[i], secilenharfno[i] + 1);
                        }
                        kullaniciadiAl();
                        break;
                    }
            }
        }
    }

    //dokunma işlemiyle tuşlara basma işini ayarladık
    protected void pointerPressed(int x, int y) {
        // The first five codes reach keyPressed as raw key codes and go through getGameAction
        // there; the sixth equals root.sagSoftTusu, so it takes the exit branch.
        int[] basilantus = {-1, -2, -3, -4, -5, root.sagSoftTusu};
        //giriş tuşları(:[-1]= yukarı ,[-2]= aşağı,[-3]= sola , [-4]= sağa, [-5]= vuruş , sağ soft tuşu )

        for (int i = 0; i < tusyeri.length; i++) {
            // Each rectangle is widened by 8 px on every side, so a 24 px button accepts a 40 x 40
            // area; the break makes the first matching row win.
            if (x >= tusyeri[i][0] - 8 && x < tusyeri[i][0] + tusyeri[i][2] + 8 && y >= tusyeri[i][1] - 8 && y < tusyeri[i][1] + tusyeri[i][3] + 8) {
                keyPressed(basilantus[i]);
                break;
            }
        }
    }

    /**
     * Opens both stores without creating them. A missing store or record 1 throws a
     * RecordStoreException subclass, which selects the name editor. Only when both reads succeed
     * does it switch to upload mode.
     */
    private void kullaniciadiKontrolu() {
        try {
            kullaniciadikaydi = RecordStore.openRecordStore("KullaniciAdi", false);
            byte[] b1 = kullaniciadikaydi.getRecord(1);
            alinankullaniciadi = new String(b1, 0, b1.length);
            kullaniciadikaydi.closeRecordStore();

            sifrekaydi = RecordStore.openRecordStore("Sifre", false);
            byte[] b2 = sifrekaydi.getRecord(1);
            alinansifre = new String(b2, 0, b2.length);
            sifrekaydi.closeRecordStore();

            kullaniciadialinmali = false;
            gondermeislemi = true;
        } catch (RecordStoreException rekorlarhatasi1) {
            kullaniciadialinmali = true;
            gondermeislemi = false;
        }
    }

    /**
     * Runs the name request on its own thread so the key event returns at once; any exception is
     * ignored and the screen is repainted either way.
     */
    private void kullaniciadiAl() {
        Runnable r = new Runnable() {

            public void run() {
                try {
                    sifreIndir();
                } catch (Exception e) {
                }
                islemiTamamla();
            }
        };
        Thread ekislem = new Thread(r, "Timer");
        ekislem.start();
    }

    /**
     * Sends the chosen name as uid with a GET and expects a reply of the form status|uid|password.
     * The reply is split at the first two '|'; "1|ABCDEFGH|xyz" gives "1", "ABCDEFGH" and "xyz". A
     * reply with fewer separators makes substring throw, and the outer catch leaves every field
     * unchanged.
     */
    private void sifreIndir() throws IOException {

        HttpConnection httpbaglantisi = null;
        InputStream girdiakisi = null;
        StringBuffer tamponbellek = new StringBuffer();
        String url = "http://www.hibr-oyun.example/products/hibr/getusername.php?uid=" + yenikullaniciadi;
        try {
            httpbaglantisi = (HttpConnection) Connector.open(url);
            httpbaglantisi.setRequestMethod(HttpConnection.GET);
            httpbaglantisi.setRequestProperty("User-Agent", "CDmg Profile/MIDP-2.0 Configuration/CLDC-1.1");
            //yanıt: durumno|uid|şifre
            girdiakisi = httpbaglantisi.openInputStream();
            int tmp;
            // Reads byte by byte and casts each byte to a char, so only single-byte characters
            // keep their value.
            while((tmp = girdiakisi.read()) != -1){
            	tamponbellek.append((char) tmp);
            }
            String yazi = tamponbellek.toString();
            String durumno = yazi.substring(0, yazi.indexOf("|"));
            yazi = yazi.substring(yazi.indexOf("|") + 1, yazi.length());
            String uid = yazi.substring(0, yazi.indexOf("|"));
            yazi = yazi.substring(yazi.indexOf("|") + 1, yazi.length());
            String upw = yazi;

            // Status "0" keeps the editor open and shows the message; any other status saves the
            // reply.
            if (durumno.equals("0")) {  //eger kullanıcı adı daha önce alınmış ise
                ustmesaj = "UID ALREADY TOKEN";
                repaint();
                serviceRepaints();
            } else {
                try {       //kayıt bilgilerini kayıt eder
                    // Both stores are created if missing; in a new store the first added record
                    // gets id 1, the id kullaniciadiKontrolu reads.
                    kullaniciadikaydi = RecordStore.openRecordStore("KullaniciAdi", true);
                    byte[] data1 = uid.getBytes();
                    kullaniciadikaydi.addRecord(data1, 0, data1.length);
                    kullaniciadikaydi.closeRecordStore();

                    sifrekaydi = RecordStore.openRecordStore("Sifre", true);
                    byte[] data2 = upw.getBytes();
                    sifrekaydi.addRecord(data2, 0, data2.length);
                    sifrekaydi.closeRecordStore();

                    alinankullaniciadi = uid;
                    alinansifre = upw;
                } catch (RecordStoreException usererror) {
                    System.out.println("error4:" + usererror);
                }
                // Reached whether or not saving succeeded, so the repaint that follows starts the
                // upload.
                kullaniciadialinmali = false;
                gondermeislemi = true;

                repaint();
                serviceRepaints();
            }
        } catch (Exception e) {
        } finally {
            if (girdiakisi != null) {
                girdiakisi.close();
            }
            if (httpbaglantisi != null) {
                httpbaglantisi.close();
            }
        }
    }

    /**
     * Starts the upload on its own thread, because paint calls this and must not block; exceptions
     * are ignored and a repaint follows.
     */
    private void rekorlariGonder() {
        Runnable r = new Runnable() {

            public void run() {
                try {
                    rekorlariSiteyeYolla();
                } catch (Exception e) {
                }
                islemiTamamla();
            }
        };
        Thread ekislem = new Thread(r, "Timer");
        ekislem.start();
    }

    /**
     * Makes sure "Skorlar" exists by reading record 1, creating five placeholder records if that
     * fails. It joins every record that differs from the placeholder and, only if any remain,
     * sends them with the uid in a GET query. After the request it switches to the score table;
     * with no real records it stays on this page.
     */
    private void rekorlariSiteyeYolla() throws IOException {
        String gonderilenveri = "";
        try {   //rekor tablosu kayıt yerini alıyoruz
            rekorlar = RecordStore.openRecordStore("Skorlar", false);
            byte[] b = rekorlar.getRecord(1);
            alinanrekor = new String(b, 0, b.length);
            rekorlar.closeRecordStore();
        } catch (RecordStoreException rekorlarhatasi1) {
            //eğer rekor tablosu yoksa oluşturuyoruz
            try {
                rekorlar = RecordStore.openRecordStore("Skorlar", true);

                // A new store gets the five placeholders at ids 1 to 5, which the reading loop
                // below expects.
                for (int i = 0; i < 5; i++) {
                    String ilkeklenenrekor = "   000000";
                    byte[] bytes = ilkeklenenrekor.getBytes();
                    rekorlar.addRecord(bytes, 0, bytes.length);
                }
                rekorlar.closeRecordStore();
            } catch (RecordStoreException rekorlarhatasi2) {
            }
        }
        try {   //rekor tablosunu server URL şeklinde okuyoruz
            rekorlar = RecordStore.openRecordStore("Skorlar", false);
            for (int i = 0; i < 5; i++) {
                byte[] b = rekorlar.getRecord(i + 1);
                alinanrekor = new String(b, 0, b.length);
                // Placeholder records are skipped; one record "XYZ001200" plus four placeholders
                // gives "records=XYZ001200&uid=" followed by the name.
                if (!alinanrekor.equals("   000000")) {
                    gonderilenveri = gonderilenveri + alinanrekor;
                }
            }

            rekorlar.closeRecordStore();
        } catch (RecordStoreException rekorlarhatasi5) {
            System.out.println("error5:" + rekorlarhatasi5);
        }
        if (!gonderilenveri.equals("")) {//eğer rekor var ise sunucuya yolla
            gonderilenveri = "records=" + gonderilenveri + "&uid=" + alinankullaniciadi;
            HttpConnection httpbaglantisi = null;
            InputStream girdiakisi = null;
            String url = "http://www.hibr-oyun.example/products/hibr/sendrecords.php?" + gonderilenveri;
            try {
                httpbaglantisi = (HttpConnection) Connector.open(url);
                httpbaglantisi.setRequestMethod(HttpConnection.GET);
                httpbaglantisi.setRequestProperty("User-Agent", "CDmg Profile/MIDP-2.0 Configuration/CLDC-1.1");
                girdiakisi = httpbaglantisi.openInputStream();
                // The reply is read to its end; nothing in it is used.
                while(girdiakisi.read() != -1){
                }
            } catch (Exception e) {
            } finally {
                if (girdiakisi != null) {
                    girdiakisi.close();
                }
                if (httpbaglantisi != null) {
                    httpbaglantisi.close();
                }
            }
            // Runs after the request whatever its outcome; gidilensayfa is set before setCurrent
            // so hideNotify keeps the music playing.
            gondermeislemi = false;
            gidilensayfa = true;
            root.puanTuval.sadecetablo = true;                //puan tablosunu sadece tablo olarak çizmek için
            root.puanTuval.setFullScreenMode(true);
            Display.getDisplay(root).setCurrent(root.puanTuval);
            root.puanTuval.startApp();
            arkaplan = null;
            font = null;
			menusecim = null;
        }
    }

    /**
     * Repaints from a further thread; serviceRepaints blocks that thread until the paint has
     * finished.
     */
    private void islemiTamamla() {
        Runnable r = new Runnable() {

            public void run() {
                repaint();
                serviceRepaints();
            }
        };
        Thread ekislem = new Thread(r, "Timer");
        ekislem.start();
    }
    
    /**
     * When gonderensayfa is false, restarts the background music with an endless loop count (-1)
     * if the music flag is on, ignoring any failure, and redraws the page.
     */
    protected void showNotify() {
    	if (!gonderensayfa) {
	    	if (root.muzikdurumu) {
				try { // calisan arka plan muzigi varsa sesi baslat
						root.muzikcalar.setLoopCount(-1);
						root.muzikcalar.start();
						root.muzikdurumu = true;
				} catch (Exception e) {
				}
			}
			repaint();
    	}
	}
    
    /**
     * Stops the music only when the page is hidden by something other than its own switch to the
     * score table; the state check skips a closed player.
     */
    protected void hideNotify() {
		if (!gidilensayfa && root.muzikdurumu) {
			try { // calisan arka plan muzigi varsa dursun
				if (root.muzikcalar.getState() != Player.CLOSED) {
                    root.muzikcalar.stop();
                }
			} catch (Exception e) {
			}
		}
		// Cleared so the next hide, unless set again first, stops the music.
		gidilensayfa = false;
	}
}
