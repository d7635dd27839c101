/*
 * Runs as the MIDlet and holds the state the screens share: the music player, option flags, font
 * layouts, screen objects and saved-game data. Each startApp rebuilds the player, reads the five
 * option flags, restores any paused game and shows a new splash canvas. pauseApp saves a game in
 * progress into record stores, marks DurdurulanOyun with "1" and closes the player. The next
 * startApp reads that mark, reloads the 20 DurdurmaVerileri stores and resets the mark to "0".
 * Every store keeps its value in record 1.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HittiteBricks extends MIDlet {

    /**
     * When oyunoynaniyor or yenioyunbasladi is true, pauseApp saves the game. durdurmaKontrolu
     * sets oyunoynaniyor when it restores one.
     */
    public boolean muzikdurumu,
            oyunoynaniyor, yenioyunbasladi,
            pariltidurumu, yaprakdurumu,
            titresimdurumu, bulutdurumu;
    public int ekrangenisligi, ekranyuksekligi,
            solSoftTusu, sagSoftTusu,
            font1genisligi, font1yuksekligi, font1satirindakiharfadedi,
            font2genisligi, font2yuksekligi, font2satirindakiharfadedi;
    /**
     * durdurmakaydi holds the paused-game mark, "0" or "1". durdurulanetap is the stage string
     * that is saved to DurdurulanOyunEtabi.
     */
    public String durdurmakaydi, durdurulanetap, arkaplanresmi,
            font1resmi, font2resmi,
            font1harfleri, font2harfleri;
    /**
     * Holds one string per DurdurmaVerileri store, slots 0 to 19. A save writes all 20, so each
     * slot must be set before then.
     */
    public String[] toplamdurdurmaverisi;
    private RecordStore secenekler = null;
    private InputStream veriakisi;
    /**
     * Null after pauseApp until startApp prepares a new one.
     */
    public Player muzikcalar;
    /* Sayfalar */
    IlkCanvas ilkTuval;
    AcilisCanvas acilisTuval;
    MenuCanvas menuTuval;
    OyunaGirisCanvas oyunagirisTuval;
    HittiteBricksGameCanvas hittitebricksOyunTuval;
    BonusCanvas bonusTuval;
    PuanCanvas puanTuval;
    SeceneklerCanvas seceneklerTuval;
    HakkindaCanvas hakkindaTuval;
    GondermeCanvas gondermeTuval;
    RekorCanvas rekorTuval;
    YardimCanvas yardimTuval;

    public HittiteBricks() {
        // Placeholder size, kept until the splash canvas stores its measured width and height
        // here.
        ekrangenisligi = 360;
        ekranyuksekligi = 640;

        solSoftTusu = -6;
        sagSoftTusu = -7;
        oyunoynaniyor = false;
        yenioyunbasladi = false;
        durdurmakaydi = "0";
        durdurulanetap = "0";
        toplamdurdurmaverisi = new String[20];
        arkaplanresmi = "/resimler/arkaplan1.png";

        font1resmi = "/resimler/font1.png";
        // A character's index here is its cell in the font1 sheet. With 63 cells per row, every
        // glyph sits on the first row of 13 x 15 px cells.
        font1harfleri = "! .,;:'?()#*+-%&/<>0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ[]_^={}|";
        font1genisligi = 13;
        font1yuksekligi = 15;
        font1satirindakiharfadedi = 63;

        font2resmi = "/resimler/font2.png";
        // font2 follows the same scheme with 57 cells of 12 x 10 px. It lacks ' # * + % &, so text
        // drawn in it must avoid those characters.
        font2harfleri = "! .,;:?()-/<>0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ[]_^={}|";
        font2genisligi = 12;
        font2yuksekligi = 10;
        font2satirindakiharfadedi = 57;
    }

    public void startApp() {
        // Also runs on resume, after pauseApp has closed the player and written the paused-game
        // mark, so every step here must repeat each time.
        muzikcalariHazirla();
        secenekleriYukle();
        durdurmaKontrolu();
        ilkTuval = new IlkCanvas(this);
        ilkTuval.setFullScreenMode(true);
        // The splash loads its images before it is shown, as its first paint needs them.
        ilkTuval.startApp();
        Display.getDisplay(this).setCurrent(ilkTuval);

    }

    public void muzikcalariHazirla() {
        try {
            // Prefetching readies the tune before any screen starts it. Any exception is swallowed
            // so that startup goes on.
            veriakisi = this.getClass().getResourceAsStream("/sesler/muzikmenu.mid");
            muzikcalar = Manager.createPlayer(veriakisi, "audio/midi");
            muzikcalar.realize();
            muzikcalar.prefetch();
        } catch (Exception e) {
        }
    }

    private void secenekleriYukle() {
        try {
            // Opening without create throws when the store is missing. The handler then creates
            // the store and adds the default flags, which become record 1 of the new store.
            secenekler = RecordStore.openRecordStore("Secenekler", false);
            secenekler.getRecord(1);
            secenekler.closeRecordStore();
        } catch (RecordStoreException rekorlarhatasi1) {
            try {
                secenekler = RecordStore.openRecordStore("Secenekler", true);
                String ilkeklenensecenek = "10011";
                byte[] bytes = ilkeklenensecenek.getBytes();
                secenekler.addRecord(bytes, 0, bytes.length);
                secenekler.closeRecordStore();
            } catch (RecordStoreException rekorlarhatasi2) {
            }
        }

        // Each of the five characters is one flag; a 1 turns music, vibration, sparkle, leaf or
        // cloud off. The default "10011" leaves music off until the opening screen chooses it,
        // vibration and sparkle on, leaf and cloud off. A non-digit character throws
        // NumberFormatException, which is not caught here.
        try {
            secenekler = RecordStore.openRecordStore("Secenekler", false);
            byte[] b = secenekler.getRecord(1);
            String alinansecenek = new String(b, 0, b.length);
            secenekler.closeRecordStore();
            muzikdurumu = true;
            if (Integer.parseInt(alinansecenek.substring(0, 1)) == 1) {
                muzikdurumu = false;
            }
            titresimdurumu = true;
            if (Integer.parseInt(alinansecenek.substring(1, 2)) == 1) {
                titresimdurumu = false;
            }
            pariltidurumu = true;
            if (Integer.parseInt(alinansecenek.substring(2, 3)) == 1) {
                pariltidurumu = false;
            }
            yaprakdurumu = true;
            if (Integer.parseInt(alinansecenek.substring(3, 4)) == 1) {
                yaprakdurumu = false;
            }
            bulutdurumu = true;
            if (Integer.parseInt(alinansecenek.substring(4, 5)) == 1) {
                bulutdurumu = false;
            }

        } catch (RecordStoreException rekorlarhatasi3) {
            // Store errors are only printed. Any flag not yet set keeps its previous value, which
            // is false on first launch.
            System.out.println("error1:" + rekorlarhatasi3);
        }
    }

    public void durdurmaKontrolu() {
        RecordStore durdurmavarmi;
        durdurmakaydi = "0";
        try {
            durdurmavarmi = RecordStore.openRecordStore("DurdurulanOyun", false);
            byte[] b = durdurmavarmi.getRecord(1);
            durdurmakaydi = new String(b, 0, b.length);
            durdurmavarmi.closeRecordStore();
        } catch (RecordStoreException rekorlarhatasi1) {
        }
        // The mark must be numeric, as the "0" and "1" this class writes are. Any other text
        // throws NumberFormatException here.
        int durdurmakaydisayisi = Integer.parseInt(durdurmakaydi);
        if (durdurmakaydisayisi == 1) {
            RecordStore durdurulanoyunetabi;
            try {
                durdurulanoyunetabi = RecordStore.openRecordStore("DurdurulanOyun", false);
                byte[] b = durdurulanoyunetabi.getRecord(1);
                durdurulanetap = new String(b, 0, b.length);
                durdurulanoyunetabi.closeRecordStore();
            } catch (RecordStoreException rekorlarhatasi1) {
            }
            try {
                // A failing slot stops the loop, so the entries before it hold new data and the
                // later ones keep their earlier values.
                for (int i = 0; i < 20; i++) {
                    String kayityeri = "DurdurmaVerileri" + i;
                    RecordStore durdurmaverileri = RecordStore.openRecordStore(kayityeri, false);
                    byte[] b = durdurmaverileri.getRecord(1);
                    toplamdurdurmaverisi[i] = new String(b, 0, b.length);
                    durdurmaverileri.closeRecordStore();
                }

                oyunoynaniyor = true;
                yenioyunbasladi = false;
                // Slot 0 must hold at least three characters. Its prefix replaces the stage read
                // above.
                durdurulanetap = toplamdurdurmaverisi[0].substring(0, 3);
            } catch (RecordStoreException rekorlarhatasi2) {
                // A missing or unreadable slot leaves no game to continue.
                durdurmakaydi = "0";
            }
        }
        // The mark is cleared after every check, so a saved mark is honoured by one start only. A
        // missing store is created holding "0".
        try {
            durdurmavarmi = RecordStore.openRecordStore("DurdurulanOyun", false);
            String oyundurumu = "0";
            byte[] bytes = oyundurumu.getBytes();
            durdurmavarmi.setRecord(1, bytes, 0, bytes.length);
            durdurmavarmi.closeRecordStore();
        } catch (RecordStoreException durdurmahatasi1) {
            try {
                durdurmavarmi = RecordStore.openRecordStore("DurdurulanOyun", true);
                String oyundurumu = "0";
                byte[] bytes = oyundurumu.getBytes();
                durdurmavarmi.addRecord(bytes, 0, bytes.length);
                durdurmavarmi.closeRecordStore();
            } catch (RecordStoreException durdurmahatasi2) {
            }
        }
    }

    public void pauseApp() {
        if (yenioyunbasladi) {
            // For a game begun this session, the game canvas first gathers its state into
            // toplamdurdurmaverisi, before the writes below read it.
            hittitebricksOyunTuval.toplamDurdurmaVerisiniAl();
        }
        RecordStore durdurulanoyun;
        // Trace: pausing mid-game stores "1", the stage and the 20 slots. The next startApp sees
        // "1", reloads the slots and sets oyunoynaniyor.
        if (oyunoynaniyor || yenioyunbasladi) {
            try {
                // Each save tries setRecord on an existing store. If that fails, it creates the
                // store and adds the value, which is record 1 in a new store.
                durdurulanoyun = RecordStore.openRecordStore("DurdurulanOyun", false);
                String oyundurumu = "1";
                byte[] bytes = oyundurumu.getBytes();
                durdurulanoyun.setRecord(1, bytes, 0, bytes.length);
                durdurulanoyun.closeRecordStore();
            } catch (RecordStoreException durdurmahatasi1) {
                try {
                    durdurulanoyun = RecordStore.openRecordStore("DurdurulanOyun", true);
                    String oyundurumu = "1";
                    byte[] bytes = oyundurumu.getBytes();
                    durdurulanoyun.addRecord(bytes, 0, bytes.length);
                    durdurulanoyun.closeRecordStore();
                } catch (RecordStoreException durdurmahatasi2) {
                }
            }

            RecordStore durdurulanoyunetabi;
            try {
                durdurulanoyunetabi = RecordStore.openRecordStore("DurdurulanOyunEtabi", false);
                byte[] bytes = durdurulanetap.getBytes();
                durdurulanoyunetabi.setRecord(1, bytes, 0, bytes.length);
                durdurulanoyunetabi.closeRecordStore();
            } catch (RecordStoreException durdurmahatasi3) {
                try {
                    durdurulanoyunetabi = RecordStore.openRecordStore("DurdurulanOyunEtabi", true);
                    byte[] bytes = durdurulanetap.getBytes();
                    durdurulanoyunetabi.addRecord(bytes, 0, bytes.length);
                    durdurulanoyunetabi.closeRecordStore();
                } catch (RecordStoreException durdurmahatasi4) {
                }
            }

            // If any slot update fails, the fallback loop starts again at slot 0 with create
            // enabled and appends every value with addRecord.
            try {
                for (int i = 0; i < 20; i++) {
                    String kayityeri = "DurdurmaVerileri" + i;
                    RecordStore durdurulanveriler = RecordStore.openRecordStore(kayityeri, false);
                    byte[] bytes = toplamdurdurmaverisi[i].getBytes();
                    durdurulanveriler.setRecord(1, bytes, 0, bytes.length);
                    durdurulanveriler.closeRecordStore();
                }
            } catch (RecordStoreException durdurmahatasi5) {
                try {
                    for (int i = 0; i < 20; i++) {
                        String kayityeri = "DurdurmaVerileri" + i;
                        RecordStore durdurulanveriler = RecordStore.openRecordStore(kayityeri, true);
                        byte[] bytes = toplamdurdurmaverisi[i].getBytes();
                        durdurulanveriler.addRecord(bytes, 0, bytes.length);
                        durdurulanveriler.closeRecordStore();
                    }
                } catch (RecordStoreException durdurmahatasi6) {
                }
            }
        }
        // Stops only a player that is not closed; exceptions are ignored.
        if (muzikdurumu && muzikcalar != null) {
            if (muzikcalar.getState() != Player.CLOSED) {
                try {
                    muzikcalar.stop();
                } catch (Exception e) {
                }
            }
        }
        try {
            // The player and its stream are released; startApp builds new ones on resume.
            muzikcalar.close();
            muzikcalar = null;
            veriakisi.close();
        } catch (Exception e) {
        }
    }

    /**
     * Empty: saving and player release happen only in pauseApp.
     */
    public void destroyApp(boolean unconditional) {
    }
}
