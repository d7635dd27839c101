/*
 * Shows a settings screen with five on/off settings, each drawn as a label with its current choice
 * beneath it, using a bitmap font sheet over a tiled background. startApp loads images and copies
 * the root's boolean flags into etkinsecenek. paint lays out every element and records touch
 * rectangles in tusyeri, which pointerPressed reads. Arrow keys or touches change the active
 * setting and its choice. Saving writes the choices back to the root flags and to a record store,
 * starts or stops the music, then hands the display to the menu canvas and frees the images.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SeceneklerCanvas extends Canvas {
    /**
     * Owner of the shared game state (music player, setting flags, font data) that this screen
     * reads and writes.
     */
    private HittiteBricks root;

    private int gw, gh;
    /**
     * Number of settings shown; it sizes ayarismi, secenekismi, ayarsecenekadedi, etkinsecenek and
     * the touch table.
     */
    private int ayarsayisi;
    /**
     * Per setting, how many choices exist; LEFT and RIGHT wrap within this count.
     */
    private int[] ayarsecenekadedi;
    private int sux, suy;
    /**
     * Column size of secenekismi, so no setting may have more choices than this.
     */
    private int ayarencoksecenekadedi;
    private String[] ayarismi;
    /**
     * Choice labels indexed [setting][choice]; the drawn one is secenekismi[i][etkinsecenek[i]].
     */
    private String[][] secenekismi;
    private Display goruntu;
    private String mesajbaslik;
    private String fontharfleri;
    private int baslikx, basliky;
    private int mesajx, mesajy;
    private int fontgenisligi, fontyuksekligi;
    private int fontsatirindakiharfadedi;
    private int satirarasibosluk, ekstrabosluk;
    /**
     * Length of the longest choice label, used to space the two arrows so any choice fits between
     * them.
     */
    private int maxharfadedi;
    private int solustx, solusty, cerceveen, cerceveboy;
    /**
     * Index of the highlighted setting; the arrows are drawn on its row.
     */
    private int etkinayar;
    /**
     * Selected choice per setting; index 0 means the root flag is true and 1 means false.
     */
    public int[] etkinsecenek;
    /**
     * Rows are touch areas: 0 is the menu soft key, 1 and 2 are the left and right arrows, and 3 +
     * i is the label block of setting i.
     */
    private int[][] tusyeri; //[0]: x, [1]: y, [2]: genisligi, [3]: yuksekligi

    private boolean ilkgosterim;
    /**
     * Set before leaving for the menu so hideNotify does not stop the music during that switch.
     */
    private boolean gidilensayfa;

    private Image arkaplan; //Canvas'in arkaplani
    private Image font; //Yaziyi olusturmak icin gereken font resmi
    private Image menusecim; //Ok ve menu tuslarinin resmi; "<" ">" "Menu"

    public boolean gonderensayfa;

    public SeceneklerCanvas(HittiteBricks t) {
        root=t;
        goruntu = Display.getDisplay(root);

        ayarsayisi=5;
        ayarencoksecenekadedi=2;
        ayarismi = new String[ayarsayisi];
        ayarismi[0] = "NFO= NUI_LA";
        ayarismi[1] = "CJBRAXJ{";
        ayarismi[2] = "BMFSL";
        ayarismi[3] = "^ACPE";
        ayarismi[4] = "PBMAYOPST|";
        
        secenekismi = new String[ayarsayisi][ayarencoksecenekadedi];
        secenekismi[0][0] = "EA";
        secenekismi[0][1] = "OFT";
        secenekismi[1][0] = "EA";
        secenekismi[1][1] = "OFT";
        secenekismi[2][0] = "EA";
        secenekismi[2][1] = "OFT";
        secenekismi[3][0] = "EA";
        secenekismi[3][1] = "OFT";
        secenekismi[4][0] = "EA";
        secenekismi[4][1] = "OFT";

        ayarsecenekadedi = new int[ayarsayisi];
        ayarsecenekadedi[0] = 2;
        ayarsecenekadedi[1] = 2;
        ayarsecenekadedi[2] = 2;
        ayarsecenekadedi[3] = 2;
        ayarsecenekadedi[4] = 2;

        //Maksimum secenek harfini bul
        maxharfadedi = 0;
        // Only the first ayarsecenekadedi[i] entries of each row are checked; with the labels
        // above the longest has 3 characters, so maxharfadedi ends as 3.
        for(int i=0; i<secenekismi.length; i++)
        {
            for(int j=0; j<ayarsecenekadedi[i]; j++)
            {
                if(secenekismi[i][j].length()>maxharfadedi)
                {
                    maxharfadedi = secenekismi[i][j].length();
                }
            }
        }

        etkinayar = 0;
        etkinsecenek = new int[ayarsayisi];

        ilkgosterim = true;

        mesajbaslik = "OASTRPKLJ";

        fontharfleri = root.font1harfleri;
        fontgenisligi = root.font1genisligi;
        fontyuksekligi = root.font1yuksekligi;
        fontsatirindakiharfadedi = root.font1satirindakiharfadedi;
        
        // Three fixed buttons plus one area per setting, each holding x, y, width and height.
        tusyeri = new int[3 + ayarsayisi][4]; //1. tus Sol Soft tusu. Diger tuslar: ok..
    }

    public void startApp(){
        gidilensayfa = false;
        // Forces a reload, because secenekleriKaydet drops the images when it leaves.
        ilkgosterim = true;
        ilkGosterim();

        // Each flag maps true to choice 0 and false to choice 1, the inverse of the mapping in
        // secenekleriKaydet.
        etkinsecenek[0] = 0;
        if(root.muzikdurumu == false)
        {
            etkinsecenek[0] = 1;
        }

        etkinsecenek[1] = 0;
        if(root.titresimdurumu == false)
        {
            etkinsecenek[1] = 1;
        }

        etkinsecenek[2] = 0;
        if(root.pariltidurumu == false)
        {
            etkinsecenek[2] = 1;
        }

        etkinsecenek[3] = 0;
        if(root.yaprakdurumu == false)
        {
            etkinsecenek[3] = 1;
        }

        etkinsecenek[4] = 0;
        if(root.bulutdurumu == false)
        {
            etkinsecenek[4] = 1;
        }
    }

    private void ilkGosterim() {
        if (ilkgosterim) {
            try {
                arkaplan = Image.createImage(root.arkaplanresmi);
                font = Image.createImage(root.font1resmi);
                menusecim = Image.createImage("/resimler/menusecim.png");
            } catch (IOException e) {
                // On failure an alert is shown, but the flag is still cleared below, so no reload
                // is tried until it is reset.
                Alert alarm = new Alert("Error:", "Can't open image file.(1)", null, null);
                alarm.setTimeout(Alert.FOREVER);
                goruntu.setCurrent(alarm);
            }
            gonderensayfa = false;
            ilkgosterim = false;
        }
    }

    public void paint(Graphics g) {
        gw = getWidth();
        gh = getHeight();

        int etkinyer;
        solustx = 20; //Cerceveyi olusturuyoruz
        solusty = 40;
        cerceveen = gw - 40;
        cerceveboy = gh - 80;
        satirarasibosluk = 10;
        ekstrabosluk = 20;
        // Centres the five setting blocks vertically in the frame; each block is 3 text rows plus
        // ekstrabosluk. With a 16-pixel font and gh 640: block 98, frame 560, (560 - 490) >> 1 =
        // 35, so suy = 75. A smaller screen gives a negative offset and the blocks start above the
        // frame.
        suy = solusty + ((cerceveboy - (ayarsayisi * (3*(fontyuksekligi+satirarasibosluk) + ekstrabosluk))) >> 1);
        
        tusyeri[0][0] = 0; //Menu Soft tusu
        tusyeri[0][1] = gh - 32;
        tusyeri[0][2] = 60;
        tusyeri[0][3] = 32;
        
        //Yaziyi dortgenin ortasina yerlestirmek icin baslangic konumunu belirleyenler
        for(int i=0; i<ayarsayisi; i++)
        {
            // Each label's touch area matches its drawn text and covers two rows, so touching the
            // label or the choice under it selects the setting.
            tusyeri[3+i][0] = (gw - (ayarismi[i].length() * fontgenisligi)) >> 1;
            tusyeri[3+i][1] = suy + (i * (3*(fontyuksekligi+satirarasibosluk) + ekstrabosluk));
            tusyeri[3+i][2] = ayarismi[i].length() * fontgenisligi; //Genisligi
            tusyeri[3+i][3] = 2 * (fontyuksekligi+satirarasibosluk); //Yuksekligi
        }

        // Vertically centres the 24-pixel arrow image on the first choice row; a 16-pixel font
        // gives an offset of (16 - 24) >> 1 = -4.
        etkinyer = suy + (fontyuksekligi+satirarasibosluk) + (((fontyuksekligi - 24) >> 1));
        //Sol tusu
        tusyeri[1][0] = ((gw - (maxharfadedi * fontgenisligi)) >> 1) - 40;
        tusyeri[1][1] = etkinyer;
        tusyeri[1][2] = 24;
        tusyeri[1][3] = 24;
        //Sag tusu
        tusyeri[2][0] = tusyeri[1][0] + 40 + (maxharfadedi * fontgenisligi) + 27;
        tusyeri[2][1] = etkinyer;
        tusyeri[2][2] = 24;
        tusyeri[2][3] = 24;

        // The + 1 adds a partial tile on each axis so a screen size that is not a whole multiple
        // of the image size is fully covered.
        for (int i = 0; i < (gw / arkaplan.getWidth()) + 1; i++) {
            for (int j = 0; j < (gh / arkaplan.getHeight()) + 1; j++) {
                g.drawImage(arkaplan,
                        i * arkaplan.getWidth(),
                        j * arkaplan.getHeight(),
                        Graphics.TOP | Graphics.LEFT);
            }
        }
        
        //Yazilari okunur kilmak icin siyah dortgen
        g.setColor(0, 0, 0);
        g.fillRect(solustx, solusty, cerceveen, cerceveboy);
        g.setColor(96, 96, 96); //Gri cerceve
        g.drawRect(solustx, solusty, cerceveen, cerceveboy); //Gri cerceve

        basliky = solusty + 5;
        // The title is drawn only if a full text row fits between it and the first block; with suy
        // 75 and basliky 45 the gap 30 is at least 16 + 10.
        if(suy - basliky >= (fontyuksekligi+satirarasibosluk))
        {
            //Dortgenin basliginda ismini gosterme
            baslikx = (gw - (mesajbaslik.length() * fontgenisligi)) / 2;
            
            int yer;
            int harfx, harfy;
            for (int j = 0; j < mesajbaslik.length(); j++) {
                // Each character is looked up upper-cased in fontharfleri, so the text may use
                // only characters present in that string. Its index is split into a grid cell on
                // the font sheet; with 10 letters per row, index 23 gives column 3 and row 2.
                yer = fontharfleri.indexOf(mesajbaslik.substring(j, j + 1).toUpperCase());
                harfx = yer % fontsatirindakiharfadedi;
                harfy = yer / fontsatirindakiharfadedi;
                g.drawRegion(
                        font, //resim row
                        harfx * fontgenisligi, //x_src
                        harfy * fontyuksekligi, //y_src
                        fontgenisligi, //width
                        fontyuksekligi, //height
                        0, //transform
                        baslikx + (j * fontgenisligi), //x_dp
                        basliky, //y_dp
                        Graphics.TOP | Graphics.LEFT);
            }
        }

        // Setting i's label is drawn at suy + i * block, and its current choice one text row
        // lower.
        for (int i = 0; i < ayarsayisi; i++) {
            //Her bir baslik
            int yer;
            int harfx, harfy;
            mesajx = (gw - (ayarismi[i].length() * fontgenisligi)) / 2;
            mesajy = suy + (i * (3*(fontyuksekligi+satirarasibosluk) + ekstrabosluk));
            for (int j = 0; j < ayarismi[i].length(); j++) {
                yer = fontharfleri.indexOf(ayarismi[i].substring(j, j + 1).toUpperCase());
                harfx = yer % fontsatirindakiharfadedi;
                harfy = yer / fontsatirindakiharfadedi;
                g.drawRegion(
                        font, //resim row
                        harfx * fontgenisligi, //x_src
                        harfy * fontyuksekligi, //y_src
                        fontgenisligi, //width
                        fontyuksekligi, //height
                        0, //transform
                        mesajx + (j * fontgenisligi), //x_dp
                        mesajy, //y_dp
                        Graphics.TOP | Graphics.LEFT);
            }
            
            //Her bir secenek
            mesajx = (gw - (secenekismi[i][etkinsecenek[i]].length() * fontgenisligi)) / 2;
            mesajy = suy + (fontyuksekligi+satirarasibosluk) + (i * (3*(fontyuksekligi+satirarasibosluk) + ekstrabosluk));
            for (int j = 0; j < secenekismi[i][etkinsecenek[i]].length(); j++) {
                yer = fontharfleri.indexOf(secenekismi[i][etkinsecenek[i]].substring(j, j + 1).toUpperCase());
                harfx = yer % fontsatirindakiharfadedi;
                harfy = yer / fontsatirindakiharfadedi;
                g.drawRegion(
                        font, //resim row
                        harfx * fontgenisligi, //x_src
                        harfy * fontyuksekligi, //y_src
                        fontgenisligi, //width
                        fontyuksekligi, //height
                        0, //transform
                        mesajx + (j * fontgenisligi), //x_dp
                        mesajy, //y_dp
                        Graphics.TOP | Graphics.LEFT);
            }
            
            //ok tuslarinin y_dp ayarlanmasi
            if(i == etkinayar)
            {
                // The arrows move to the choice row of the highlighted setting, replacing the
                // first-row position set earlier.
                tusyeri[1][1] = mesajy + (((fontyuksekligi - 24) >> 1));
                tusyeri[2][1] = tusyeri[1][1];
            }
        }
        //<  >
        g.drawRegion(
                menusecim, //resim
                24, //x_src
                24, //y_src
                24, //width
                24, //height
                0, //transform
                tusyeri[1][0], //x_dp
                tusyeri[1][1], //y_dp
                Graphics.TOP | Graphics.LEFT);
        g.drawRegion(
                menusecim, //resim
                0, //x_src
                24, //y_src
                24, //width
                24, //height
                0, //transform
                tusyeri[2][0], //x_dp
                tusyeri[2][1], //y_dp
                Graphics.TOP | Graphics.LEFT);

        //Menu
        g.drawRegion(
                menusecim, //resim
                0, //x_src
                0, //y_src
                24, //width
                24, //height
                0, //transform
                4, //x_dp
                gh - 4, //y_dp
                Graphics.BOTTOM | Graphics.LEFT);
    }

    protected void keyPressed(int basilantus) {
        // The left soft key and '*' both save and leave, before any game action is checked.
        if (basilantus == root.solSoftTusu || basilantus == Canvas.KEY_STAR) {
            secenekleriKaydet();
        } else {
            int olay = getGameAction(basilantus);
            switch (olay) {
                case Canvas.UP: //Yukari yonde hareket
                    // UP and DOWN wrap around, so UP from setting 0 goes to setting 4.
                    etkinayar--;
                    if (etkinayar < 0) {
                        etkinayar = ayarsayisi - 1;
                    }
                    repaint();
                    break;
                case Canvas.LEFT: //Sola hareket
                    // LEFT and RIGHT cycle only the highlighted setting's choice; with two choices
                    // each press toggles between 0 and 1.
                    etkinsecenek[etkinayar]--;
                    if(etkinsecenek[etkinayar] < 0)
                    {
                        etkinsecenek[etkinayar] = ayarsecenekadedi[etkinayar] - 1;
                    }
                    repaint();
                    break;
                case Canvas.RIGHT: //Saga hareket
                    etkinsecenek[etkinayar]++;
                    if(etkinsecenek[etkinayar] > ayarsecenekadedi[etkinayar] - 1)
                    {
                        etkinsecenek[etkinayar] = 0;
                    }
                    repaint();
                    break;
                case Canvas.DOWN: //Asagi yonde hareket
                    etkinayar++;
                    if (etkinayar > ayarsayisi - 1) {
                        etkinayar = 0;
                    }
                    repaint();
                    break;
                case Canvas.FIRE: //Sec
                    secenekleriKaydet();
                    break;
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        //Dokunulan ilk uc tusa karsilik gelen tus kodlari
        int[] basilantus = new int[]{-5, -3, -4};
        // Areas are tested in table order and the first hit wins, so the buttons take priority
        // over overlapping label areas.
        for(int i=0; i<tusyeri.length; i++)
        {
            if(x >= tusyeri[i][0] && x < tusyeri[i][0] + tusyeri[i][2]
                && y >= tusyeri[i][1] && y < tusyeri[i][1] + tusyeri[i][3])
            {
                if(i < 3)
                {
                    keyPressed(basilantus[i]);
                }
                else
                {
                    // Touching a label only highlights that setting; it does not change its
                    // choice.
                    etkinayar = i - 3;
                    repaint();
                }
                break;
            }
        }
    }

    private void secenekleriKaydet()
    {
        gidilensayfa = true;
        // Tells the menu canvas it was entered from here.
        root.menuTuval.gonderensayfa = true;
        //Tus islevlerinin degiskenlere yazilmasi
        if(etkinsecenek[0] == 0)
        {
            try
            {
                // A loop count of -1 repeats the music without end. Exceptions are swallowed, so
                // muzikdurumu stays unchanged when starting or stopping fails.
                root.muzikcalar.setLoopCount(-1);
                root.muzikcalar.start();
                root.muzikdurumu = true;
            }
            catch(Exception e){ }
        }
        else
        {
            try
            {
                root.muzikcalar.stop();
                root.muzikdurumu = false;
            }
            catch(Exception e){ }
        }
        // Choice 1 turns a flag off and any other choice turns it on.
        if(etkinsecenek[1] == 1)
        {
            root.titresimdurumu = false;
        }
        else
        {
            root.titresimdurumu = true;
        }
        if(etkinsecenek[2] == 1)
        {
            root.pariltidurumu = false;
        }
        else
        {
            root.pariltidurumu = true;
        }
        if(etkinsecenek[3] == 1)
        {
            root.yaprakdurumu = false;
        }
        else
        {
            root.yaprakdurumu = true;
        }
        if(etkinsecenek[4] == 1)
        {
            root.bulutdurumu = false;
        }
        else
        {
            root.bulutdurumu = true;
        }
        //Tus islevlerinin belleklere yazilmasi
    	try {
    	    // Opened with createIfNecessary false, so the store and its record 1 must already
    	    // exist; otherwise the RecordStoreException is only printed and the flags set above
    	    // still apply.
    	    RecordStore secenekler = RecordStore.openRecordStore("Secenekler", false);
    	    String yazilacaksecenek = "";
    	    for(int i=0; i<ayarsayisi; i++)
    	    {
    	    	// Choices are written as digits joined in setting order, for example "01001",
    	    	// giving one byte per setting.
    	    	yazilacaksecenek = yazilacaksecenek + etkinsecenek[i];
    	    }
    	    byte[] data = yazilacaksecenek.getBytes();
    	    secenekler.setRecord(1, data, 0, data.length );
    	    secenekler.closeRecordStore();
    	} catch (RecordStoreException rekorlarhatasi4) {
    	    System.out.println("error1:" + rekorlarhatasi4);
    	}
        root.menuTuval.startApp();
        root.menuTuval.setFullScreenMode(true);
        Display.getDisplay(root).setCurrent(root.menuTuval);
        // Images are released after the switch, and ilkgosterim is set so the next startApp loads
        // them again.
        arkaplan = null;
        font = null;
        menusecim = null;
        ilkgosterim = true;
    }

    /**
     * Returns the live array, not a copy, so changes by the caller alter what paint shows.
     */
    public int[] seceneklerigoster()
    {
        return etkinsecenek;
    }

    protected void showNotify() {
        // Music is resumed and the screen redrawn only while gonderensayfa is false, which
        // ilkGosterim sets when the images are loaded.
        if(gonderensayfa == false)
        {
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
        // Music is stopped only when the screen is hidden by something other than its own switch
        // to the menu.
        if(gidilensayfa == false)
        {
            if (root.muzikdurumu) {
                try {
                    if (root.muzikcalar.getState() != Player.CLOSED) {
                        root.muzikcalar.stop();
                    }
                } catch (Exception e) {
                }
            }
        }
        // The flag is cleared after each hide, so it covers only one switch.
        gidilensayfa = false;
    }
}
