import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

/**
 * Help screen: scrolls a fixed list of text lines drawn glyph by glyph from a bitmap font image,
 * with touch buttons for up, down and back.
 */
public class YardimCanvas extends Canvas {

    private Display goruntu;

    private int gw,gh; // Ekran bilgileri

    private int ekranortasi;    // Ekranortasını simgeliyor
    private int mesafe;         // Ekranortasından sola ve sağa olan uzaklık bilgisi-genel

    private int solustx;        // Yazı alanının sol üst x koordinat bilgisi
    private int solusty;        // Yazı alanının sol üst y koordinat bilgisi
    private int cerceveen;      // Yazı alanının çerçevesinin en bilgisi
    private int cerceveboy;     // Yazı alanının çerçevesinin boy bilgisi

    private int sontusy;          // Ekrana en son dokunulan yerin y koordinatı
    private int ssayimi;          // Sürükleme sayımı için tutulan değişken
    private int ssayimsiniri;     // Sürükleme için sınır değeri

    private int listex;           // Listenin başlangıç x koordinat değeri
    private int listey;           // Listenin başlangıç y koordinat değeri
    private int listesolboslukx;  // Listenin sol kenardan boşluk bilgisi-genel
    private int listeustbosluky;  // Listenin üst kenardan boşluk bilgisi-genel
    private int listealtbosluky;  // Listenin alt kenardan boşluk bilgisi-genel
    private int ilkmesajno;       // Listede ilk çizilen mesajın sıra numarası
    private int satirarasibosluky; // Başla harf üst kısmı arası boşluk-genel

    private int gosterilecekmesajadedi; // Parça halinde gösteriliyor
    private int toplammesajadedi;

    private int fontgenisligi;  // Yazının hesaplamaları için font bilgileri
    private int fontyuksekligi;
    private int fontsatirindakiharfadedi;

    private Image arkaplan;
    private Image font;
    private Image menusecim;

    private int[][] tusyeri;

    HittiteBricks root = null;    // Ana sınıfın yeri

    private String fontharfleri;
    private String mesajbaslik;
    private String[] mesaj;

    private boolean gidilensayfa;

    public boolean gonderensayfa; // Bu sayfadan gönderilen diğer sayfalarda true döner

    // Constructor metodu yani yapıcı metod
    public YardimCanvas(HittiteBricks h) {

        // Atamaların yapılması
        root = h;

        // Hata mesajlarının gösterileceği ekran
        goruntu = Display.getDisplay(root);

        gonderensayfa = false;

        // Fontun özelliklerinin hesaplanması
        fontgenisligi = root.font1genisligi;
        fontyuksekligi = root.font1yuksekligi;
        fontsatirindakiharfadedi = root.font1satirindakiharfadedi;
        fontharfleri = root.font1harfleri;
        // Fixed line count. It must equal the number of mesaj entries filled in ilkGosterim, or
        // paint reads null lines.
        toplammesajadedi = 53;
        mesaj = new String[toplammesajadedi];

        tusyeri = new int[4][4];
        ssayimi = 0;
        // Drag events needed per one-line scroll. A value of 1 means every qualifying drag event
        // scrolls.
        ssayimsiniri = 1;
    }

    // Yapıcı metod sonu

    // Sayfa açılırken yapılacaklar
    public void startApp() {

        gidilensayfa = false;

        ilkGosterim();

        // This is cleared here but checked in showNotify, so returning from the menu through
        // startApp allows music to start again.
        gonderensayfa = false;
        ilkmesajno = 0;

        repaint();
    }
    // startApp metodu sonu

    // Ekranın tekrar çizildiği bölüm
    public void paint(Graphics g) {

        // Ekranın genişlik ve yükseklik bilgilerinin alınması
        gw = getWidth();
        gh = getHeight();

        // Başlangıç değerlerinin atanması
        solustx = 20;
        solusty = 40;
        cerceveen = gw - 40;
        cerceveboy = gh - 80;

        listesolboslukx = 10;
        listeustbosluky = 50;
        listealtbosluky = 5;

        listex = solustx + listesolboslukx;
        listey = solusty + listeustbosluky;

        // Satırlar arası boşluk bilgisi
        satirarasibosluky = fontyuksekligi + 10;

        // Gösterilecek mesaj-satır adedinin hesaplanması
        gosterilecekmesajadedi = (cerceveboy - listeustbosluky - listealtbosluky) / satirarasibosluky;

        // Clamps the visible row count so paint never reads past mesaj when the frame is taller
        // than the whole list needs.
        if(toplammesajadedi < gosterilecekmesajadedi) {

            // Birdana mesajın tamamının gösterilmesi
            gosterilecekmesajadedi = toplammesajadedi;
        }

        // Ekranortasının hesaplanması
        ekranortasi = (gw >> 1);
        mesafe = 10;

        // Butonların yerlerinin girilmesi
        // Menü seçenekleri için
        tusyeri[0][0] = ekranortasi - mesafe - 24;
        tusyeri[0][1] = gh - 32;
        tusyeri[0][2] = 24;
        tusyeri[0][3] = 32;

        tusyeri[1][0] = ekranortasi + mesafe;
        tusyeri[1][1] = gh - 32;
        tusyeri[1][2] = 24;
        tusyeri[1][3] = 32;

        tusyeri[2][0] = gw - 60;
        tusyeri[2][1] = gh - 32;
        tusyeri[2][2] = 60;
        tusyeri[2][3] = 32;

        // Ekranda sürüklenebilir alanın belirtilmesi
        tusyeri[3][0] = solustx;
        tusyeri[3][1] = solusty;
        tusyeri[3][2] = cerceveen;
        tusyeri[3][3] = cerceveboy;

        // Arkaplanın döşenmesi
        for(int i = 0;i < (gw / arkaplan.getWidth()) + 1;i++) {
            for(int j = 0;j < (gh / arkaplan.getHeight()) + 1;j++) {
                g.drawImage(arkaplan,i * arkaplan.getWidth(),j * arkaplan.getHeight(),Graphics.TOP | Graphics.LEFT);
            }
        }

        // Çerçeve çizilecek
        // Önce dolgu yapılır
        g.setColor(0x000000);
        g.fillRect(solustx,solusty,cerceveen,cerceveboy);
        // Sonra çerçeve çizilir
        g.setColor(0x606060);
        g.drawRect(solustx,solusty,cerceveen,cerceveboy);

        Font aFont=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL);
        g.setFont(aFont);
        g.setColor(0xC0C0C0);

        // Başlık
        int baslikx = (gw - mesajbaslik.length() * fontgenisligi) / 2;
        int basliky = solusty + 10;
        int yer,harfx,harfy,mesajx,mesajy;

        for(int j = 0;j < mesajbaslik.length();j++) {

            // Mesajın ekrandaki çizileceği yerin hesaplanması
            yer = fontharfleri.indexOf(((mesajbaslik.substring(j,j+1)).toUpperCase()));
            // Glyph position in the font image: with 10 glyphs per row, index 23 sits at column 3,
            // row 2. A character missing from fontharfleri gives -1, which yields a negative
            // column and draws from outside the image.
            harfx = yer % fontsatirindakiharfadedi;            // Yatay eksen
            harfy = yer / fontsatirindakiharfadedi;            // Dikey eksen
            g.drawRegion(font,harfx * fontgenisligi,harfy * fontyuksekligi,
            fontgenisligi,fontyuksekligi,Sprite.TRANS_NONE,baslikx + j * fontgenisligi,basliky,Graphics.TOP | Graphics.LEFT);
        }

        // Yazının ekrana basılma işlevi
        for(int i = 0;i < gosterilecekmesajadedi;i++) {

            mesajx = listex;
            mesajy = listey + i * satirarasibosluky;

            // Yazının satırını oluşturan harflerin ekrana yazılması
            for(int j = 0;j < mesaj[ilkmesajno + i].length();j++) {

                // Mesajın ekrandaki çizileceği yerin hesaplanması
                yer = fontharfleri.indexOf(((mesaj[ilkmesajno + i].substring(j,j+1)).toUpperCase()));
                harfx = yer % fontsatirindakiharfadedi;            // Yatay eksen
                harfy = yer / fontsatirindakiharfadedi;            // Dikey eksen
                g.drawRegion(font,harfx * fontgenisligi,harfy * fontyuksekligi,
                fontgenisligi,fontyuksekligi,Sprite.TRANS_NONE,mesajx + j * fontgenisligi,mesajy,Graphics.TOP | Graphics.LEFT);
            }
        }

        // Yukarı ve aşağı okların resimdeki yeri seçiliyor:
        // kaydırma mümkünse 48, değilse 72
        int tus1 = 72,tus2 = 72;

        if(ilkmesajno > 0) {
            tus1 = 48;
        }

        // The down arrow is lit only while the list is longer than one frame and the last line is
        // not yet visible. This is the same test used by DOWN and by dragging up.
        if(toplammesajadedi > (cerceveboy - listeustbosluky - listealtbosluky) / satirarasibosluky &&
        ilkmesajno < toplammesajadedi - gosterilecekmesajadedi) {
            tus2 = 48;
        }

        // Yukarı, aşağı ve sol ok butonlarının çizilmesi
        g.drawRegion(menusecim,0,tus1,24,24,Sprite.TRANS_NONE,ekranortasi - mesafe,gh - 4,Graphics.RIGHT | Graphics.BOTTOM);
        g.drawRegion(menusecim,24,tus2,24,24,Sprite.TRANS_NONE,ekranortasi + mesafe,gh - 4,Graphics.LEFT | Graphics.BOTTOM);
        g.drawRegion(menusecim,24,24,24,24,Sprite.TRANS_NONE,gw - 4,gh - 4,Graphics.RIGHT | Graphics.BOTTOM);
    }
    // paint metodu sonu

    // "Tuşa basıldı" olaylarının ele alındığı yer
    protected void keyPressed(int basilantus) {
 
        int olay = getGameAction(basilantus);
 
        switch(olay) {
            case Canvas.UP:

                if(ilkmesajno > 0) {
                    ilkmesajno--;
                    repaint();
                }
                break;

            case Canvas.DOWN:

                // ilkmesajno stops at toplammesajadedi - gosterilecekmesajadedi, so the last
                // visible row index ilkmesajno + i stays below 53. The limit comes from values set
                // in paint, so it needs one paint to have run first.
                if(toplammesajadedi > (cerceveboy - listeustbosluky - listealtbosluky) / satirarasibosluky &&
                ilkmesajno < toplammesajadedi - gosterilecekmesajadedi) {
                    ilkmesajno++;
                    repaint();
                }
                break;

            case Canvas.FIRE:

                // Marks that this page is leaving for another page, so hideNotify does not stop
                // the music.
                gidilensayfa = true;

                root.menuTuval.startApp();
                root.menuTuval.setFullScreenMode(true);
                Display.getDisplay(root).setCurrent(root.menuTuval);

                // Hafızada yer kazanmak için bazı nesneler iptal ediliyor
                root.menuTuval.gonderensayfa = true;
                arkaplan = null;
                font = null;
                menusecim = null;
                break;
        }
    }
    // keyPressed metodu sonu

    // Ekrana dokunuldu işlevinin ele alınması
    protected void pointerPressed(int x,int y) {

        // Menü butonları için karşılıklar
        int basilantus[] = {getKeyCode(UP),getKeyCode(DOWN),getKeyCode(FIRE)};

        // Önce yön butonlarına basılıp basılmadığı kontrol ediliyor
        boolean tusabasildi = false;

        // İlk üç buton yön kontrolü için kullanılıyor
        for(int i = 0;i < tusyeri.length - 1;i++) {

            // Eğer bu butonlardan biri dokunuldu ise
            if(x >= tusyeri[i][0] && x < tusyeri[i][0] + tusyeri[i][2] &&
            y >= tusyeri[i][1] && y < tusyeri[i][1] + tusyeri[i][3]) {
                // The break ensures that one touch triggers at most one button, and the drag start
                // is not recorded when a button was hit.
                keyPressed(basilantus[i]);
                tusabasildi = true;
                break;
            }
        }

        // Eğer yön butonlarından basılmadı ve yazı alanına dokunuldu ise
        if(!tusabasildi && x >= tusyeri[3][0] && x < tusyeri[3][0] + tusyeri[3][2] &&
          y >= tusyeri[3][1] && y < tusyeri[3][1] + tusyeri[3][3]) {

            // Sürükleme için dokunulan yerin y koordinatı saklanıyor
            sontusy = y;
        }
    }
    // pointerPressed metodu sonu

    // Ekranda sürükleme işlevinin ele alınması
    protected void pointerDragged(int x,int y) {

        if(x >= tusyeri[3][0] && x < tusyeri[3][0] + tusyeri[3][2] &&
          y >= tusyeri[3][1] && y < tusyeri[3][1] + tusyeri[3][3]) {

            // Sürüklemenin yapılıp yapılmadığına dair kontrol
            ssayimi++;
            // With a limit of 1, every drag event inside the text area scrolls one line. Raising
            // ssayimsiniri makes dragging slower.
            if (ssayimi >= ssayimsiniri) {
 
                ssayimi = 0;

                // Dragging upward, toward a smaller y, moves to later lines. sontusy is only
                // updated on press, so the direction is relative to where the touch began.
                if(y < sontusy) {

                    if(toplammesajadedi > (cerceveboy - listeustbosluky - listealtbosluky) / satirarasibosluky &&
                       ilkmesajno < toplammesajadedi - gosterilecekmesajadedi) {
                        ilkmesajno++;
                        repaint();
                    }
                }

                else {
                    if(ilkmesajno > 0) {
                        ilkmesajno--;
                        repaint();
                    }
                }
            }
        }
    }
    // pointerDragged metodu sonu

    // İlk çizim için yapılacaklar
    private void ilkGosterim() {

        // Nesnelerin yaratılarak yüklenmesi
        try {

            // Resimlerin yüklenmesi
            arkaplan = Image.createImage(root.arkaplanresmi);
            font = Image.createImage(root.font1resmi);
            menusecim = Image.createImage("/resimler/menusecim.png");
           }

        // Program çalışırken yakalanabilecek hatalar...
        catch(IOException error) {

            // Resim dosyasının hatası durumunda
            Alert alarm = new Alert("Error:","Can't open image file.(1)",null,null);
            alarm.setTimeout(Alert.FOREVER);
            goruntu.setCurrent(alarm);
        }
        // try kod bloğu sonu

        // Bilgi mesajlarının girilmesi
        mesajbaslik = "QPNP[|";
        mesaj[0] = "PB]FLTJCOP";
        mesaj[1] = "CAN OUHOP EFRHAT|";
        mesaj[2] = "ZARJL C JDRF.";
        mesaj[3] = "ECJO|TF CAZ";
        mesaj[4] = "IATCPR J";
        mesaj[5] = "PTSLPYJTF ZARJL";
        mesaj[6] = "CCFRW.";
        mesaj[7] = " ";
        mesaj[8] = "C_ QPTFR{FTF QPCPRPT";
        mesaj[9] = "LPDEA ZARJL LPSOFTS{";
        mesaj[10] = "EOU ^LRAOA.";
        mesaj[11] = "";
        mesaj[12] = "LPDEA ZARJL UEARJM";
        mesaj[13] = "LJRQJY, LJRQJY BUEFT";
        mesaj[14] = "RAIRUZFO J C_";
        mesaj[15] = "QRJPBRFTFTF OFLPTPR_F";
        mesaj[16] = "SYFT_.";
        mesaj[17] = " ";
        mesaj[18] = "C_ EPMHO_ RAIRUZJT|";
        mesaj[19] = "CSF LJRQJYJ EM{";
        mesaj[20] = "TPDP YTPB_ QRPKTJ";
        mesaj[21] = "LAHE_K URPCFO|.";
        mesaj[22] = " ";
        mesaj[23] = "C_ EPMHO_ QRPKTJ";
        mesaj[24] = "100 URPCOFK EM{";
        mesaj[25] = "TPDP YTPB_ IALPOYJT|";
        mesaj[26] = "JDRU. C_ NPHFTF SPBRAT|";
        mesaj[27] = "IPMPTA EM{ BPM|ZF";
        mesaj[28] = "SYFTPC.";
        mesaj[29] = " ";
        mesaj[30] = "LM=YJ";
        mesaj[31] = "M-Q: ECJHFOJ{ IATCPRA";
        mesaj[32] = "PL: QPHAR";
        mesaj[33] = "SPVT/*: NFO=";
        mesaj[34] = "SPVT2/#: C_WPE";
        mesaj[35] = "";
        mesaj[36] = " ";
        mesaj[37] = "EFTAMJ";
        mesaj[38] = "SAMATPCP: 3 ZARJLA";
        mesaj[39] = "IFMFO_K XCFT SRFESTCA:";
        mesaj[40] = "BPM|ZPK IATCPR";
        mesaj[41] = "TFNOP - IFMFO_K";
        mesaj[42] = "XCFT: NAM_K IATCPR";
        mesaj[43] = "LRASOPF SFREXF:";
        mesaj[44] = "1 ^LSTRFOO_K QPCPRPT";
        mesaj[45] = "LRASO_K";
        mesaj[46] = "LRFST: QPTFR{KTF 1 QPCPRPT";
        mesaj[47] = "SCFT - QJOL: MJQLJK IATCPR";
        mesaj[48] = "TFNO_K QJOL: IATCPR QPHARA";
        mesaj[49] = "SCFTMPF SJOJK:";
        mesaj[50] = "IATCPR IANPRAHJCAOJ{";
        mesaj[51] = "SRFESTCP SJOJK: 50 QUOLTPC";
        mesaj[52] = "TFNOPF SJOJK: 75 QUOLTPC";
    }
    // ilkGosterim metodu sonu

    // Ekran ilk çizilmeden önce yapılacaklar
    // veya sayfa başka bir sayfadan daha sonra tekrar geri
    // gelince yapılacaklar
    protected void showNotify() {

        // Skipped when another page set this flag, so music already playing is not restarted on
        // return.
        if(!gonderensayfa) {
            // Müzik çalınacak ise
            if(root.muzikdurumu) {

                // Müziğin çalınması
                try {

                    // Müziğin sonsuz döngü adedi
                    root.muzikcalar.setLoopCount(-1);

                    // Müziğin başlatılması
                    root.muzikcalar.start();

                    // Müziğin durumunu belirten değişken
                    root.muzikdurumu = true;
                }

                // Cihaz desteklemiyor ise
                catch(Exception error) {}
            }

            // Ekrana çizim yapılıyor
            repaint();
        }
    }
    // showNotify metodu sonu

    // Sayfadan çıkılırken yapılacaklar
    protected void hideNotify() {

        // Müzik çalınacak ise ve bu sayfadan başka bir sayfaya gidilmiyor ise
        if(!gidilensayfa && root.muzikdurumu) {

            // Müziği durdurma işlemi
            try {

                // Çalar kapatılmamış ise müzik durduruluyor
                int state = root.muzikcalar.getState();
                // stop on a closed Player throws, so the state is checked first.
                if(state != Player.CLOSED) {

                    // Müziği durdurma komutu
                    root.muzikcalar.stop();
                }
            }

            // Cihaz desteklemiyor ise
            catch(Exception error) {}
        }

        // Reset on every hide, so a later hide caused by the system, such as an incoming call,
        // stops the music again.
        gidilensayfa = false;
    }
    // hideNotify metodu sonu

}
