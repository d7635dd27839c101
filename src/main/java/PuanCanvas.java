/*
 * Runs the end-of-game score screen: it takes the finished score, loads a five-entry high score
 * table from the "Skorlar" record store, and shows it. If the table is missing, the store is first
 * created with blank entries. When the score beats the fifth entry and exceeds 100000, the player
 * first picks a three-character name with keys or touch, and the updated table is written back.
 * paint() both draws and, on the first paint after startApp() (flag ilkgosterim), loads images and
 * records and starts a one-second repaint timer. keyPressed and pointerPressed change the shared
 * flags and selection indices, then request repaints, until any key in the exit stage leaves for
 * the menu or the sending canvas.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class PuanCanvas extends Canvas
{
   private Display goruntu;
   private int gw, gh;
   /**
    * Loaded in the first paint after startApp and set to null when the screen exits to the menu,
    * so the next visit reloads them.
    */
   private Image arkaplan, font, menusecim;
   HittiteBricks root = null;
   RecordStore rekorlar;
   /**
    * Five table rows held in memory, index 0 being the top entry; record IDs 1 to 5 in the store
    * map to indices 0 to 4.
    */
   private String alinanrekor, rekorkaydiisim[];
   /**
    * Hit rectangles as x, y, width, height: rows 0 to 4 are the up, down, left, right and OK
    * arrows, filled only while a name is being entered; row 5 is the bottom-right back button used
    * in table-only mode.
    */
   private int rekorkaydiskor[], tusyeri[][];
   public int yenipuan;
   private boolean ilkgosterim, harfyazimi, harfdegisimi, rekortablosunugoster, yenibirrekoryapildi, cikisasamasi, gidilensayfa;
   private int solustx, solusty, fontgenisligi, fontyuksekligi, fontsatirindakiharfadedi, ilkharfsux, ilkharfsuy, harfaraligi, altaralik, altcizgisolboslugu, altcizgiuzunlugu, yazilanharf, yazilanharfeski;
   /**
    * Per name slot, an index into secilenharfdizisi; the eski copy keeps the previous index so a
    * change can redraw the old slot.
    */
   private int secilenharfno[], secilenharfnoeski[];
   private String secilenharfdizisi, fontharfleri;
   Timer kronometre;
   /**
    * sadecetablo is set from outside to show the table alone without taking a new score;
    * gonderensayfa, when true, stops showNotify from restarting music.
    */
   public boolean gonderensayfa, sadecetablo;
   
   public PuanCanvas(HittiteBricks bricks)
   {

      root = bricks;
      goruntu = Display.getDisplay(root);
      rekorkaydiisim = new String[5];
      rekorkaydiskor = new int[5];
      yenipuan = 0;
      solustx = 20;
      solusty = 40;
      harfaraligi = 20;
      secilenharfno = new int[3];
      secilenharfnoeski = new int[3];
      sadecetablo = false;
      
      // The root object must already hold the bitmap font's character list and cell size, since
      // every label is drawn through them.
      fontharfleri = root.font1harfleri;    // fontun içerdiği karakterler
      fontgenisligi = root.font1genisligi;
      fontyuksekligi = root.font1yuksekligi;
      fontsatirindakiharfadedi = root.font1satirindakiharfadedi;

      tusyeri = new int[6][4]; // 0. -> x koordinatı, 1. -> y koordinatı, 2. -> genişlik, 3. -> yükseklik
      
   }

   public void startApp()
   {
      gidilensayfa = false;
      ilkgosterim = true;
      cikisasamasi = false;
      // The score has to be read from the bonus canvas before the next line drops that reference.
      if(!sadecetablo) { yenipuan = root.bonusTuval.toplampuan; }
      if (root.bonusTuval != null) { root.bonusTuval = null; }
      if (root.gondermeTuval != null) { root.gondermeTuval = null; }
      
      yazilanharf = 0;
      yazilanharfeski = 0;
      secilenharfno[0] = 0;
      secilenharfno[1] = 0;
      secilenharfno[2] = 0;
      secilenharfnoeski[0] = 0;
      secilenharfnoeski[1] = 0;
      secilenharfnoeski[2] = 0;
      // With ilkgosterim now true, this repaint runs the loading, record reading and timer start
      // in paint.
      repaint();
   }

   public void paint(Graphics g)
   {
      
      gw = getWidth();
      gh = getHeight();
      // Places three letter slots, spaced harfaraligi apart, so the middle one is centred: with gw
      // 240 and a 10 px wide "A", (240 - 10) / 2 - 20 = 95, giving slots at 95, 115 and 135.
      ilkharfsux = ((gw - Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A")) / 2) - harfaraligi;
      ilkharfsuy = solusty + 190;
      altaralik = 2;
      altcizgisolboslugu = 1;
      // Underline spans the letter plus one pixel on each side, e.g. 10 + 2 = 12 px.
      altcizgiuzunlugu = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") + 2 * altcizgisolboslugu;
      int alttaraf = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getBaselinePosition();
      // 36 selectable characters, so slot indices run 0 to 35.
      secilenharfdizisi = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
      
      // The frame keeps a 20 px margin on the left and right and 40 px at top and bottom.
      int cerceveen = gw - 40, cerceveboy = gh - 80;

      if (ilkgosterim) // ekran çıktıktan (başka ekrana geçiş yapıldıktan) sonra menü tekrar gösterildiğinde seçimler varsayılana dönsün
      {
         harfyazimi = false;
         harfdegisimi = false;
         yenibirrekoryapildi = false;
				rekortablosunugoster = true;
         
         g.setColor(0x000000);

         // On failure an alert is shown and paint returns before ilkgosterim is cleared, so every
         // later paint tries the load again.
         try // hata olasılığına karşı kaynakları kuşatalım (tek bir kez yapmak yeterli)
         {
            arkaplan = Image.createImage(root.arkaplanresmi);
            font = Image.createImage(root.font1resmi);
            menusecim = Image.createImage("/resimler/menusecim.png");
         }
         catch (IOException error)
         {
            Alert alarm = new Alert("Error:", "Can't open image file.(1)", null, null);
            alarm.setTimeout(Alert.FOREVER);
            goruntu.setCurrent(alarm);
            return;
         }
      }
      
      // One extra tile per axis covers the remainder: with gw 240 and a 64 px tile, 240 / 64 + 1 =
      // 4 columns reach 256 px.
      for (int i = 0; i < (gw / arkaplan.getWidth()) + 1; i++) // arkaplanı çiz (bütün ekrana doldur)
      {
         for (int j = 0; j < (gh / arkaplan.getHeight()) + 1; j++)
         {
            g.drawImage(arkaplan, i * arkaplan.getWidth(), j * arkaplan.getHeight(), Graphics.LEFT | Graphics.TOP);
         }
      }

      // üstünde düzenleme yapılacak olan asıl menü çerçevesini yap
      g.fillRect(solustx, solusty, cerceveen, cerceveboy);
      g.setColor(0x606060);
      g.drawRect(solustx, solusty, cerceveen, cerceveboy);

      g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL)); // yazılara ait seçimler
      g.setColor(0xc0c0c0);

      // üstte bulunan başlık
      String mesajbaslik = "RFLPRE_";
      if (!sadecetablo)
      {
			   mesajbaslik = "RFIYM|TAT";
            
            // Scores carry an offset of 100000, so a stored 100350 is shown as "350".
            String ypuan = "" + (yenipuan - 100000); // skordan 100000'i çıkar
            // The bitmap font has fixed-width cells, so the width of a text is its length times
            // fontgenisligi, and centring halves the space left over.
            int ypuanx = (gw - ypuan.length() * fontgenisligi) / 2;
            int ypuany = solusty + 40;
        
            for (int j = 0; j < ypuan.length(); j++)
            {
               // A glyph's position in fontharfleri picks its cell in the font image: with 16
               // glyphs per row, position 18 gives column 2, row 1. Every character drawn this way
               // has to appear in fontharfleri.
               int yer = fontharfleri.indexOf((ypuan.substring(j, j + 1)).toUpperCase());
               int harfx = yer % fontsatirindakiharfadedi;
               int harfy = yer / fontsatirindakiharfadedi;
				
               g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, ypuanx + j * fontgenisligi, ypuany, Graphics.TOP | Graphics.LEFT);
            }
      }

      int baslikx = (gw - mesajbaslik.length() * fontgenisligi) / 2;
      int basliky = solusty + 10;
        
      for (int j = 0; j < mesajbaslik.length(); j++)
      {
         int yer = fontharfleri.indexOf((mesajbaslik.substring(j, j + 1)).toUpperCase());
         int harfx = yer % fontsatirindakiharfadedi;
         int harfy = yer / fontsatirindakiharfadedi;
				
         g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, baslikx + j * fontgenisligi, basliky, Graphics.TOP | Graphics.LEFT);
      }

      // Records are read only on the first paint after startApp; timer repaints reuse the arrays.
      if (ilkgosterim)
      {
         // rekor tablosu var mı diye kontrol et
         try
         {
            // Opening without create is a probe: if the store does not exist it throws, and the
            // catch below creates it.
            rekorlar = RecordStore.openRecordStore("Skorlar", false);
            byte rekor1[] = rekorlar.getRecord(1); // ilk kayıt: isim + skor
            alinanrekor = new String(rekor1, 0, rekor1.length);
            rekorlar.closeRecordStore();
         }
         catch (RecordStoreException rekorlarhatasi1) // rekor tablosu oyun yeni açılmışsa ve daha önce oluşturulmamışsa
         {
            try
            {
               rekorlar = RecordStore.openRecordStore("Skorlar", true);
               // (ilk açılıştaki) ilk kayıtları eklenecek rekor tablosuna koy
               for (int i = 0; i < 5; i++)
               {
					   // A blank entry is three spaces for the name and six zero digits for the
					   // score, nine characters that the parsing below depends on.
					   String ilkeklenenrekor = "   " + "000000"; // başta isim yer almalı daha sonra skor
					   byte b[] = ilkeklenenrekor.getBytes();
					   rekorlar.addRecord(b, 0, b.length);
               }
				   rekorlar.closeRecordStore();
            }
            catch (RecordStoreException rekorlarhatasi2) {}
         }
         
         try // artık mevcut olan rekor tablosunun kayıtlarını dizilere al (0, 1, 2, 3, 4)
         {
            rekorlar = RecordStore.openRecordStore("Skorlar", false);

            for (int i = 0; i < 5; i++)
            {
               byte rekor1[] = rekorlar.getRecord(i + 1);
               alinanrekor = new String(rekor1, 0, rekor1.length);
               // A record whose score field starts with "0" is read as a blank entry with score 0.
               if (alinanrekor.substring(3, 4).equals("0")) { alinanrekor = "   " + "000000"; } // başta isim yer almalı daha sonra skor

               rekorkaydiisim[i] = alinanrekor.substring(0, 3);
               // Characters 3 to 8 hold the six score digits, so each record must be at least nine
               // characters long.
               int alinanskor = Integer.parseInt(alinanrekor.substring(3, 9));
               if (alinanskor < 0) alinanskor = 0;
               rekorkaydiskor[i] = alinanskor;
            }
            rekorlar.closeRecordStore();
         }
         catch (RecordStoreException rekorlarhatasi3)
         {
				System.out.println("error3:" + rekorlarhatasi3);
         }
      }

      // Name entry appears only before the exit stage, for a score above both the fifth entry and
      // 100000, and never in table-only mode.
      if (!cikisasamasi && (yenipuan > rekorkaydiskor[4] && yenipuan > 100000) && !sadecetablo) // yeni rekor ise isminin tutulması için ekrana sorgulama görünsün (sadece tabloyu göstermiyorsa)
      {
				// Label drawn through the bitmap font, centred like the title.
				String yname = "CAZF JN{";
            int ynamex = (gw - yname.length() * fontgenisligi) / 2;
            int ynamey = solusty + 90;
        
            for (int j = 0; j < yname.length(); j++)
            {
               int yer = fontharfleri.indexOf((yname.substring(j, j + 1)).toUpperCase());
               int harfx = yer % fontsatirindakiharfadedi;
               int harfy = yer / fontsatirindakiharfadedi;
				
               g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, ynamex + j * fontgenisligi, ynamey, Graphics.TOP | Graphics.LEFT);
            }
            
				g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            // The three chosen characters are drawn at ilkharfsux plus 0, 1 and 2 times
            // harfaraligi.
            g.drawString(secilenharfdizisi.substring(secilenharfno[0], secilenharfno[0] + 1), ilkharfsux, ilkharfsuy, Graphics.TOP | Graphics.LEFT);
				g.drawString(secilenharfdizisi.substring(secilenharfno[1], secilenharfno[1] + 1), ilkharfsux + harfaraligi, ilkharfsuy, Graphics.TOP | Graphics.LEFT);
				g.drawString(secilenharfdizisi.substring(secilenharfno[2], secilenharfno[2] + 1), ilkharfsux + 2 * harfaraligi, ilkharfsuy, Graphics.TOP | Graphics.LEFT);

            // ok tuşlarının nerede duracağını belirt
            // üst ok işareti koordinatları
            tusyeri[0][0] = ilkharfsux + yazilanharf * harfaraligi + ((Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") - 24) >> 1);
            tusyeri[0][1] = ilkharfsuy - 47;
            tusyeri[0][2] = 24;
            tusyeri[0][3] = 24;
            
            // alt ok işareti koordinatları
            tusyeri[1][0] = ilkharfsux + yazilanharf * harfaraligi + ((Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") - 24) >> 1);
            tusyeri[1][1] = ilkharfsuy + Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getBaselinePosition() + 32;
            tusyeri[1][2] = 24;
            tusyeri[1][3] = 24;
            
            // sol ok işareti koordinatları
            tusyeri[2][0] = ilkharfsux - 49;
            tusyeri[2][1] = ilkharfsuy + ((Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getBaselinePosition() - 8) >> 1) - 7;
            tusyeri[2][2] = 24;
            tusyeri[2][3] = 24;
            
            // sağ ok işareti koordinatları
            tusyeri[3][0] = ilkharfsux + 3 * Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") + 37;
            tusyeri[3][1] = ilkharfsuy + ((Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getBaselinePosition() - 8) >> 1) - 7;
            tusyeri[3][2] = 24;
            tusyeri[3][3] = 24;
            
            // OK tuşu (yazıyı tamamla) koordinatları
            tusyeri[4][0] = ilkharfsux + harfaraligi + ((Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth("A") - 14) >> 1);
            // The OK button sits 70 px below the down arrow and is placed over the middle slot.
            tusyeri[4][1] = tusyeri[1][1] + 70;
            tusyeri[4][2] = 24;
            tusyeri[4][3] = 24;

				// ok işaretlerini yolla
				g.drawRegion(menusecim, 0, 0 + 48, 24, 24, 0, tusyeri[0][0], tusyeri[0][1], Graphics.TOP | Graphics.LEFT); // x, y (resim üzerinden alınan), genişlik, yükseklik, dönen yön (hayır), görünürkenki x, görünürkendeki y, çizdirim konumu
				g.drawRegion(menusecim, 24, 0 + 48, 24, 24, 0, tusyeri[1][0], tusyeri[1][1], Graphics.TOP | Graphics.LEFT);
				g.drawRegion(menusecim, 24, 24, 24, 24, 0, tusyeri[2][0], tusyeri[2][1], Graphics.TOP | Graphics.LEFT);
				g.drawRegion(menusecim, 0, 24, 24, 24, 0, tusyeri[3][0], tusyeri[3][1], Graphics.TOP | Graphics.LEFT);
				g.drawRegion(menusecim, 0, 0, 24, 24, 0, tusyeri[4][0], tusyeri[4][1], Graphics.TOP | Graphics.LEFT);
            
				// iki adet açıklama mesajı gönder
				String mesajson1 = "OAQRACMFOJ{: JINFOFOJT|";
				String mesajson2 = "PL: SPWRAOJT|";

				g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
				
				int mesajson1x = solustx + 5;
				// The two help lines sit at the bottom of the frame, the first one font height
				// plus 10 px above the second.
				int mesajson1y = solusty + cerceveboy - 23 - (fontyuksekligi + 10);
				
				for (int j = 0; j < mesajson1.length(); j++)
				{
					int yer = fontharfleri.indexOf((mesajson1.substring(j, j + 1)).toUpperCase());
					int harfx = yer % fontsatirindakiharfadedi;
					int harfy = yer / fontsatirindakiharfadedi;
				
					g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, mesajson1x + j * fontgenisligi, mesajson1y, Graphics.TOP | Graphics.LEFT);
				}
				
				int mesajson2x = solustx + 5;
				int mesajson2y = solusty + cerceveboy - 23;
				
				for (int j = 0; j < mesajson2.length(); j++)
				{
					int yer = fontharfleri.indexOf((mesajson2.substring(j, j + 1)).toUpperCase());
					int harfx = yer % fontsatirindakiharfadedi;
					int harfy = yer / fontsatirindakiharfadedi;
				
					g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, mesajson2x + j * fontgenisligi, mesajson2y, Graphics.TOP | Graphics.LEFT);
				}

				// This block runs on every paint while name entry is active, so the cursor is
				// redrawn after each full repaint by the timer.
				harfyazimi = true; // yeni rekor için harfyazimi'nı seç (çünkü oyuncu klavyeden bunu belirleyecek)
				yenibirrekoryapildi = true;
				rekortablosunugoster = false; // rekor tablosu şimdilik görünmemeli
      }
      
      // Starts the once-per-second repaint and marks the one-time setup as done until startApp or
      // the exit path sets ilkgosterim again.
      if (ilkgosterim)
      {
         gonderensayfa = false;
         new KronometreyiCalistir(this);
         ilkgosterim = false;
      }
      
      if (harfyazimi) // seçilen harf ve altındaki imleç çizgisi ekrana çizilsin
      {
         g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
         g.setColor(0xc0c0c0);
         g.drawString(secilenharfdizisi.substring(secilenharfno[yazilanharf], secilenharfno[yazilanharf] + 1), ilkharfsux + yazilanharf * harfaraligi, ilkharfsuy, Graphics.TOP | Graphics.LEFT); // gönder
         // The underline lies altaralik (2 px) below the baseline and starts 2 px left of the
         // slot.
         g.drawLine(ilkharfsux - 2 + yazilanharf * harfaraligi, ilkharfsuy + alttaraf + altaralik, ilkharfsux - 2 + yazilanharf * harfaraligi + altcizgiuzunlugu, ilkharfsuy + alttaraf + altaralik);
         harfyazimi = false;
      }
      
      // Set after LEFT or RIGHT: redraws the slot just left and the newly active one, then
      // underlines the new slot.
      if (harfdegisimi)
      {
         g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
         g.setColor(0xc0c0c0);

         g.drawString(secilenharfdizisi.substring(secilenharfnoeski[yazilanharfeski], secilenharfnoeski[yazilanharfeski] + 1), ilkharfsux + yazilanharfeski * harfaraligi, ilkharfsuy, Graphics.TOP | Graphics.LEFT); // gönder
         g.drawString(secilenharfdizisi.substring(secilenharfno[yazilanharf], secilenharfno[yazilanharf] + 1), ilkharfsux + yazilanharf * harfaraligi, ilkharfsuy, Graphics.TOP | Graphics.LEFT); // gönder
         g.drawLine(ilkharfsux - 2 + yazilanharf * harfaraligi, ilkharfsuy + alttaraf + altaralik, ilkharfsux - 2 + yazilanharf * harfaraligi + altcizgiuzunlugu, ilkharfsuy + alttaraf + altaralik);
         harfdegisimi = false;
      }
		
		if (rekortablosunugoster)
		{
         g.setColor(0x000000);
         // Clears the area under the title so table rows are not drawn over the name-entry
         // graphics.
         g.fillRect(solustx + 5, solusty + 80, cerceveen - 10, cerceveboy - 80 - solusty);
         g.setColor(0xc0c0c0);
         g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));

			// rekor tablosu var mı diye kontrol et
         try
         {
            rekorlar = RecordStore.openRecordStore("Skorlar", false);

            byte rekor1[] = rekorlar.getRecord(1); // ilk kayıt: isim + skor
            alinanrekor = new String(rekor1, 0, rekor1.length);
				rekorlar.closeRecordStore();
         }
         catch (RecordStoreException rekorlarhatasi1) // rekor tablosu oyun yeni açılmışsa ve daha önce oluşturulmamışsa
         {
            try
            {
               rekorlar = RecordStore.openRecordStore("Skorlar", true);
               
               // (ilk açılıştaki) ilk kayıtları eklenecek rekor tablosuna koy
               for (int i = 0; i < 5; i++)
               {
                  String ilkeklenenrekor = "   " + "000000"; // başta isim yer almalı daha sonra skor
                  byte b[] = ilkeklenenrekor.getBytes();
                  rekorlar.addRecord(b, 0, b.length);
               }
				   rekorlar.closeRecordStore();
            }
            catch (RecordStoreException rekorlarhatasi2) {}
         }
         
         try // rekor tablosunun kayıtları varsa gerekenleri göster (0, 1, 2, 3, 4)
         {
            rekorlar = RecordStore.openRecordStore("Skorlar", false);

            for (int i = 0; i < 5; i++)
            {
               byte rekor1[] = rekorlar.getRecord(i + 1);
               alinanrekor = new String(rekor1, 0, rekor1.length);
               // Example: a stored 100350 becomes 350 and is padded below to "000350" by the
               // cascade of checks, which leaves six digits for any value under 1000000.
               int alinanskor = Integer.parseInt(alinanrekor.substring(3, 9)) - 100000; // gösterilecek skor (100000 çıkarılıyor)
               if (alinanskor < 0) alinanskor = 0; // negatif puan bizi yaniltmasın, hep 0 ile baslasin

               String alinanskorpuan = alinanskor + ""; // başına 0 eklemek için
               if (alinanskor < 100000) { alinanskorpuan = "0" + alinanskor; } // (puan < 100000 ise bir adet 0 ekle)
               if (alinanskor < 10000) { alinanskorpuan = "00" + alinanskor; }
               if (alinanskor < 1000) { alinanskorpuan = "000" + alinanskor; }
               if (alinanskor< 100) { alinanskorpuan = "0000" + alinanskor; }
               if (alinanskor < 10) { alinanskorpuan = "00000" + alinanskor; }
               if (alinanskor <= 0) { alinanskorpuan = "000000"; }

               // Row text looks like "1. ABC ... 000350"; rows are spaced fontyuksekligi + 10 px
               // apart.
               alinanrekor = (i + 1) + ". " + alinanrekor.substring(0, 3) + " ... " + alinanskorpuan;

					int alinanrekorx = (gw - alinanrekor.length() * fontgenisligi) / 2;
					int alinanrekory = solusty + 90 + i * (fontyuksekligi + 10);
        
					for (int j = 0; j < alinanrekor.length(); j++)
					{
						int yer = fontharfleri.indexOf((alinanrekor.substring(j, j + 1)).toUpperCase());
						int harfx = yer % fontsatirindakiharfadedi;
						int harfy = yer / fontsatirindakiharfadedi;
				
						g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, alinanrekorx + j * fontgenisligi, alinanrekory, Graphics.TOP | Graphics.LEFT);
					}
				}
				rekorlar.closeRecordStore();
         }
         catch (RecordStoreException rekorlarhatasi5)
         {
				System.out.println("error5:" + rekorlarhatasi5);
         }

         // alt mesajı yolla
			String mesajson = "QRJLP SOPCFOJJ L^LRAOU";
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
				
			int mesajsonx = (gw - mesajson.length() * fontgenisligi) / 2;
			int mesajsony = solusty + cerceveboy - 20;
				
			for (int j = 0; j < mesajson.length(); j++)
			{
				int yer = fontharfleri.indexOf((mesajson.substring(j, j + 1)).toUpperCase());
				int harfx = yer % fontsatirindakiharfadedi;
				int harfy = yer / fontsatirindakiharfadedi;
				
				g.drawRegion(font, harfx * fontgenisligi, harfy * fontyuksekligi, fontgenisligi, fontyuksekligi, 0, mesajsonx + j * fontgenisligi, mesajsony, Graphics.TOP | Graphics.LEFT);
			}
			
			g.setColor(0xffffff);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
			
			if (sadecetablo)
			{
            // In table-only mode the back button takes a 60 by 32 px area in the bottom-right
            // corner; pointerPressed tests touches against it.
            tusyeri[5][0] = gw - 60;
            tusyeri[5][1] = gh - 32;
            tusyeri[5][2] = 60;
            tusyeri[5][3] = 32;
				
				String altyazi = "PBOCJT|";
         	// Label is right-aligned 4 px from the right and bottom edges.
         	int altyazix = gw - 4 - altyazi.length() * root.font1genisligi;
         	int altyaziy = gh - 4 - root.font1yuksekligi;
				
            for (int j = 0; j < altyazi.length(); j++)
            {
               int yer = root.font1harfleri.indexOf((altyazi.substring(j, j + 1)).toUpperCase());
               int harfx = yer % root.font1satirindakiharfadedi;
               int harfy = yer / root.font1satirindakiharfadedi;
				
               g.drawRegion(font, harfx * root.font1genisligi, harfy * root.font1yuksekligi, root.font1genisligi, root.font1yuksekligi, 0, altyazix + j * root.font1genisligi, altyaziy, Graphics.TOP | Graphics.LEFT);
            }
			}
			
			// Once the table has been shown, the next key or touch takes the exit path in
			// keyPressed.
			cikisasamasi = true;
			root.oyunoynaniyor = false;
			root.yenioyunbasladi = false;
		}
   }

	protected void keyPressed(int basilantus)
	{
		// In table-only mode the right soft key or # opens the sending canvas; cikisasamasi is
		// cleared so the exit branch below does not also switch to the menu.
		if (rekortablosunugoster && sadecetablo && (basilantus == root.sagSoftTusu || basilantus == KEY_POUND)) // sağ soft tuş ya da # tuşu
		{
			// Tells hideNotify that this is a planned move to another screen, so the music is not
			// stopped.
			gidilensayfa = true;
			kronometre.cancel(); // zamanlayıcıyı durdur
			root.gondermeTuval = new GondermeCanvas(root);
			root.gondermeTuval.setFullScreenMode(true);
			Display.getDisplay(root).setCurrent(root.gondermeTuval);
			root.gondermeTuval.startApp();
			rekorlar = null; // rms nesnesini boşalt
			cikisasamasi = false;
			ilkgosterim = true; // seçimler yine varsayılana dönsün
			sadecetablo = false; // mecburi
		}
		
		// In the exit stage any key goes back to the menu, resets the flags so the next startApp
		// starts fresh, and releases the images.
		if (cikisasamasi)
		{
			gidilensayfa = true;
			kronometre.cancel(); // zamanlayıcıyı durdur
			root.menuTuval.gonderensayfa = true;
			root.oyunoynaniyor = false;
			root.yenioyunbasladi = false;
			root.menuTuval.startApp();
			root.menuTuval.setFullScreenMode(true);
			Display.getDisplay(root).setCurrent(root.menuTuval);
			rekorlar = null; // rms nesnesini boşalt
			cikisasamasi = false;
			ilkgosterim = true; // seçimler yine varsayılana dönsün
			sadecetablo = false; // mecburi
			arkaplan = null;
			font = null;
			menusecim = null;
		}
		else
		{
			// Maps the device key to a game action so arrows and fire work the same on different
			// keypads; a key with no action matches no case.
			int olay = getGameAction(basilantus);
			
			switch (olay)
			{
				case UP:
				{
					if (yenibirrekoryapildi)
					{
						yazilanharfeski = yazilanharf;
						// Keeps the old index of the active slot for the redraw in paint.
						secilenharfnoeski[yazilanharfeski] = secilenharfno[yazilanharf];
					
						secilenharfno[yazilanharf]--;
                  // Wraps backwards: going up from index 0 selects index 35.
                  if (secilenharfno[yazilanharf] < 0) { secilenharfno[yazilanharf] = secilenharfdizisi.length() - 1; } // döngüsel olsun
						harfyazimi = true; // çiz
						repaint();
					}
					break;
				}
				case DOWN:
				{
					if (yenibirrekoryapildi)
					{
						yazilanharfeski = yazilanharf;
						secilenharfnoeski[yazilanharfeski] = secilenharfno[yazilanharf];
					
						secilenharfno[yazilanharf]++;
                  // Wraps forwards: going down from index 35 selects index 0.
                  if (secilenharfno[yazilanharf] > secilenharfdizisi.length() - 1) { secilenharfno[yazilanharf] = 0; } // döngüsel olsun
						harfyazimi = true; // çiz
						repaint();
					}
					break;
				}
				case LEFT:
				{
					if (yenibirrekoryapildi)
					{
						yazilanharfeski = yazilanharf;
						secilenharfnoeski[yazilanharfeski] = secilenharfno[yazilanharf];
						
						yazilanharf--;
						// The active slot cycles through 0, 1 and 2 in both directions.
						if (yazilanharf < 0) { yazilanharf = 2; } // 0'dan öncesi 2'dir
						harfdegisimi = true; // çiz
						repaint();
					}
					break;
				}
				case RIGHT:
				{
					if (yenibirrekoryapildi)
					{
						yazilanharfeski = yazilanharf;
						secilenharfnoeski[yazilanharfeski] = secilenharfno[yazilanharf];
						
						yazilanharf++;
						if (yazilanharf > 2) { yazilanharf = 0; } // 2'den sonrası 0'dır
						harfdegisimi = true; // çiz
						repaint();
					}
					break;
				}
				case FIRE:
				{
					if (yenibirrekoryapildi)
					{
						// Joins the three chosen characters into the stored name.
						String yenirekorkaydi = secilenharfdizisi.substring(secilenharfno[0], secilenharfno[0] + 1) + secilenharfdizisi.substring(secilenharfno[1], secilenharfno[1] + 1) + secilenharfdizisi.substring(secilenharfno[2], secilenharfno[2] + 1);
						int rekorsirasi = 5;
						
						// Ends with the lowest index whose score is beaten, or 5 if none is. With
						// scores 500, 400, 300, 200, 100 and a new 350, it goes 4, 3, 2 and stops
						// at 2.
						for (int i = 4; i > -1; i--)
						{
							if (yenipuan > rekorkaydiskor[i]) { rekorsirasi = i; }
						}
						
						if (rekorsirasi == 4)
						{
							rekorkaydiskor[4] = yenipuan;
							rekorkaydiisim[4] = yenirekorkaydi;
						}
						
						if (rekorsirasi < 4)
						{
							// Moves the lower entries down one place, so the former fifth entry
							// drops off.
							for (int i = 4; i > rekorsirasi; i--)
							{
								rekorkaydiskor[i] = rekorkaydiskor[i - 1];
								rekorkaydiisim[i] = rekorkaydiisim[i - 1];
							}
							
							rekorkaydiskor[rekorsirasi] = yenipuan;
							rekorkaydiisim[rekorsirasi] = yenirekorkaydi;
						}
						
						try // güncellenen kayıtları rekor tablosuna yaz (0, 1, 2, 3, 4)
						{
							rekorlar = RecordStore.openRecordStore("Skorlar", false);
							
							for (int i = 0; i < 5; i++)
							{
								// The score is stored with its offset and no padding, so a score
								// of 100350 is written as "ABC100350".
								String eskirekor = rekorkaydiisim[i] + rekorkaydiskor[i];
								if (rekorkaydiskor[i] == 0) { eskirekor = "   " + "000000"; } // başta isim yer almalı daha sonra skor
								byte b[] = eskirekor.getBytes();
								rekorlar.setRecord(i + 1, b, 0, b.length);
							}
							rekorlar.closeRecordStore();
						}
						catch (RecordStoreException rekorlarhatasi4)
						{
							System.out.println("error4:" + rekorlarhatasi4);
						}

						// Switches to the table view; the following key or touch leaves the
						// screen.
						cikisasamasi = true;
						root.oyunoynaniyor = false;
						root.yenioyunbasladi = false;
						yenibirrekoryapildi = false;
						rekortablosunugoster = true;
						repaint();
					}
					break;
				}
			}
		}
	}
	
	protected void pointerPressed(int x, int y)
	{
		if (rekortablosunugoster && sadecetablo)
		{
			// Row 5 is the back button, set only while the table is drawn in table-only mode; a
			// hit there acts like the right soft key.
			if (x >= tusyeri[tusyeri.length - 1][0] && x < tusyeri[tusyeri.length - 1][0] + tusyeri[5][2]
			&& y >= tusyeri[tusyeri.length - 1][1] && y < tusyeri[tusyeri.length - 1][1] + tusyeri[5][3])
			{
				keyPressed(root.sagSoftTusu); // sağ soft tuşu gönder
			}
		}
		
		if (!cikisasamasi)
		{
         // The device's key codes for up, down, left, right and fire, matching rows 0 to 4 in
         // order.
         int basilantus[] = {getKeyCode(UP), getKeyCode(DOWN), getKeyCode(LEFT), getKeyCode(RIGHT), getKeyCode(FIRE)};
			
			// Rows 0 to 4 are tested with an 8 px margin around each 24 px button, and a hit sends
			// the matching key code.
			for (int i = 0; i < tusyeri.length - 1; i++)
			{
				if (x >= tusyeri[i][0] - 8 && x < tusyeri[i][0] + tusyeri[i][2] + 8
				&& y >= tusyeri[i][1] - 8 && y < tusyeri[i][1] + tusyeri[i][3] + 8) // koordinatlar 8 piksel hata payına sahiptir
				{
					keyPressed(basilantus[i]); // ok yukarı/ok aşağı/ok sola/ok sağa/OK
					break;
				}
			}
		}
		else
		{
			// In the exit stage the exit branch of keyPressed runs for any code, so any touch
			// leaves the screen.
			keyPressed(-5); // çıkış
		}
	}

   /**
    * Creates the canvas's Timer and schedules a repaint every 1000 ms, starting one second later;
    * keyPressed cancels it when the screen is left.
    */
   public static class KronometreyiCalistir
   {
      private final PuanCanvas puanTuvali;

      public KronometreyiCalistir(PuanCanvas tuval)
      {
         puanTuvali = tuval;
         puanTuvali.kronometre = new Timer();
         puanTuvali.kronometre.schedule(new ZamanlanmisGorev(this), 1000, 1000);
      }

      static class ZamanlanmisGorev extends TimerTask
      {
         private final KronometreyiCalistir calistirici;

         ZamanlanmisGorev(KronometreyiCalistir calistir)
         {
            calistirici = calistir;
         }

         /**
          * serviceRepaints waits until the requested paint has finished, so each tick draws a full
          * frame before the next one.
          */
         public void run()
         {
            calistirici.puanTuvali.repaint();
            calistirici.puanTuvali.serviceRepaints();
         }
      }
   }

   protected void showNotify() // müzik açıksa yeniden başlat
   {
      // Music is restarted only when gonderensayfa is false and music is switched on;
      // setLoopCount(-1) makes it loop forever, and any player error is ignored.
      if (!gonderensayfa) { if (root.muzikdurumu) { try { root.muzikcalar.setLoopCount(-1); root.muzikcalar.start(); } catch (Exception e) { } } repaint(); }
   }

   protected void hideNotify()
   {
      // Music stops on a hide unless a key handler set gidilensayfa first; clearing the flag means
      // later hides stop the music again.
      if (!gidilensayfa) { if (root.muzikdurumu) { try { if (root.muzikcalar.getState() != Player.CLOSED) root.muzikcalar.stop(); } catch (Exception e) { } } }
      gidilensayfa = false;
   }
}
