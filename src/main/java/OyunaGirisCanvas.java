import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

public class OyunaGirisCanvas extends Canvas
{
	private Display goruntu; //görüntüyü temsil eden nesne
	private Timer kronometre; //çalışan kronometreyi temsil eden nesne
	
	private int gw; //çizilebilir ekran alanının yatay boyutu
	private int gh; //çizilebilir ekran alanının dikey boyutu
	
	private int solustx; //ekranda çizim yapmaya başlayacağımız noktanın x koordinatı
	private int solusty; //ekranda çizim yapmaya başlayacağımız noktanın y koordinatı
	
	private int cerceveen; //sol+sağ boşluklarla birlikte ekranın genişliği:[2 kenar boşluk] mesaj listesi ekranı
	private int cerceveboy; //üst+alt boşluklarla birlikte ekranın yüksekliği:[üst kenar boşluk + alt kenar boşluk] mesaj listesi ekranı
	
	private int baslikx; //başlık mesajının ilk harfinin konulacağı x koordinatı
	private int basliky; //başlık mesajının konulacağı y koordinatı
	
	private int listex; //satırın ilk harfinin ekranda çizilmeye başlanacağı x koordinatı
	private int listey; //satırın ilk harfinin ekranda çizilmeye başlanacağı y koordinatı
	
	private int listesolboslukx; //mesaj listesinin sol boşluğu
	private int listeustbosluky;	
	private int listealtbosluky; //alt menü ile alt başlık arasında bırakılacak mesaj listesi boşluğu
	
	private int satirarasibosluky; //satırlar arasında bırakılacak boşluk (satır yüksekliği)
	
	private int ilkmesajno; //gösterilen mesaj grubunun satirbasi içindeki sırası
	private int gosterilecekmesajadedi; //ekran yüksekliğine göre, ekranda aynı anda kaç mesajın gösterilebileceği
	private int toplammesajadedi; //ekranda kaç satır (mesaj) var
	
	private int ekrandurumu; //ekranın durumu (1: mesajlar gösteriliyor, 2: bekleme, 3: oyun başlatılıyor)
	
	private int font1genisligi; //harf genişliği
	private int font1yuksekligi; //harf yüksekliği
	
	private int yer; //tek bir harfin font harfleri içindeki sırası
	private int harfx; //seçilen harfin font resmindeki sütunu
	private int harfy; //seçilen harfin font resmindeki satırı
	
	private int font1satirindakiharfadedi; //font karakterlerinden bir satırda kaç harf var (' ' karakteri de dahil)
	
	private int sayimyeri; //bekleme süresini seçen aşama (0-3)
	private int ustsayim; //yeni mesaj grubuna geçmeden önceki sayaç
	private int altsayim; //alt satırlar gösterilmeden önceki sayaç
	private int usticsayim; //üst satırların birer birer gösterilmesi için sayaç
	private int genelsayim; //bütün satırlar gösterilirken artan sayaç
	
	private int ustsayimsiniri; //ustsayim sayacının sınırı
	private int altsayimsiniri; //altsayim sayacının sınırı
	private int usticsayimsiniri; //usticsayim sayacının sınırı
	private int genelsayimsiniri; //genelsayim sayacının sınırı
	
	private int ustsatir; //ekranda gösterilen üst satır sayısı
	
	private int[][] tusyeri; //dokunmatik ekranda sol ve sağ tuşların konumları
	
	//her mesaj grubu için: {ilk satırın mesaj numarası, üst satır sayısı, alt satır sayısı}
	// Each group ends on the blank message after its last line.
	private int[][] satirbasi = {{0,6,2},
								{9,6,2},
								{18,5,2},
								
								{26,9,0},
								{36,5,3},
								{45,3,0},
								{49,4,0},
								
								{54,2,0}};
	
	private Image arkaplan; //arkaplan
	private Image menusecim; //seçili menü öğesi
	private Image font1; //Font'u (resmi) oluşturan resim
	HittiteBricks root = null; //bilgileri alabileceğimiz ana sınıfı temsil eden nesne
	
	private boolean gidilensayfa; //başka bir sayfaya gidildiyse hideNotify'da müziğin durdurulmaması için
	private boolean kronometrecalisiyor; //kronometrenin çalışıp çalışmadığı
	private boolean altigoster;

	public boolean gonderensayfa;

	private String mesajbaslik; //ekranın başlığı
	private String font1harfleri; //Font'u (resmi) oluşturan harfleri (karakterleri) bulundurur
	
	private String[] mesaj; //giriş ekranındaki mesajları bulundurmak için
	
	public OyunaGirisCanvas(HittiteBricks r)
	{
		root = r;
		goruntu = Display.getDisplay(root);
		
		gonderensayfa = false;
		
		// mesaj is sized from this count. ilkGosterim fills indices 0 to 56, and satirbasi refers
		// into them.
		toplammesajadedi=57; //57 adet mesaj var
		mesaj = new String[toplammesajadedi];
		
		solustx = 10; //ekranda çizim yapmaya başlayacağımız noktanın x koordinatı
		solusty = 10; //ekranda çizim yapmaya başlayacağımız noktanın y koordinatı
		basliky = solusty + 10;

		
		listesolboslukx = 10;
		listeustbosluky = 40;
		listealtbosluky = 10; //alt menü ile alt başlık arasında bırakılan mesaj listesi boşluğu
				
		listex = solustx + listesolboslukx;
		listey = solusty + listeustbosluky;
		
		font1harfleri = root.font1harfleri;
		font1genisligi = root.font1genisligi; //harf genişliği
		font1yuksekligi = root.font1yuksekligi; //harf yüksekliği
		font1satirindakiharfadedi = root.font1satirindakiharfadedi; //font karakterlerinden bir satırda kaç harf var (' ' karakteri de dahil)
		satirarasibosluky = font1yuksekligi + 10;//satır yüksekliği veya satırlar arasında bırakılacak boşluk
		
		//sayaçların sınırları
		ustsayimsiniri=10;
		altsayimsiniri=20;
		usticsayimsiniri=20;
		genelsayimsiniri=30;

		// These replace the values set just above. Each stage lasts limit minus one ticks. With a
		// limit of 2, one tick per stage.
		ustsayimsiniri=2;
		altsayimsiniri=2;
		usticsayimsiniri=2;
		genelsayimsiniri=2;
		sayimyeri = 0;
		
		tusyeri = new int[2][2];
	}
	
	public void startApp()
	{
		gidilensayfa = false; 
		
		ilkGosterim(); //resimleri yükler ve mesajları hazırlar
		
		gonderensayfa = false;
		
		ilkmesajno=-1; //henüz mesaj grubu gösterilmedi
		ekrandurumu=1; //mesajlar gösteriliyor
		
		kronometrecalisiyor = false; 		
		
		repaint();	
					
		ustsayim=2;
		altsayim=0;
		usticsayim=0;
		genelsayim=0;
		
		altigoster = false; 
		
		ustsatir = 0;
	}	
	
	public void paint(Graphics g)
	{
		int i;
		int j;
		
		String yazilacaksatir=""; //ekranda yazılacak satır
		
		gw = getWidth(); //çizilebilir ekran alanının yatay boyutu
		gh = getHeight(); //çizilebilir ekran alanının dikey boyutu
		cerceveen = gw - 20; //sol+sağ boşluklarla birlikte ekranın genişliği
		cerceveboy = gh - 50; //üst+alt boşluklarla birlikte ekranın yüksekliği
		
		//dokunmatik tuşların konumları
		tusyeri[0][0] = 0;
		tusyeri[0][1] = root.ekranyuksekligi - 32;
		tusyeri[1][0] = root.ekrangenisligi - 60;
		tusyeri[1][1] = root.ekranyuksekligi - 32;
		
		// The divisor 15 is fixed and does not use satirarasibosluky. The result is not used when
		// drawing.
		gosterilecekmesajadedi=(cerceveboy-listeustbosluky-listealtbosluky)/15; //ekranda aynı anda kaç mesajın gösterilebileceği
		
		if(toplammesajadedi<gosterilecekmesajadedi) gosterilecekmesajadedi=toplammesajadedi;

    	//Arkaplanı çizelim
    	for(i=0;i<gw/arkaplan.getWidth()+1;i++)
    		for(j=0;j<gh/arkaplan.getHeight()+1;j++) g.drawImage(arkaplan, i*arkaplan.getWidth(), j*arkaplan.getHeight(),Graphics.TOP|Graphics.LEFT);           

    	//Başlığı çizelim
    	baslikx = (gw-mesajbaslik.length()*font1genisligi)/2; //başlık ortalanır
    	for(j=0;j<mesajbaslik.length(); j++) //başlıktaki her harf için
		{
    		// indexOf returns -1 for a character not in font1harfleri. That gives negative harfx
    		// and harfy and a source region outside font1, so every message character must exist
    		// in the font string.
    		yer = font1harfleri.indexOf(mesajbaslik.substring(j,j+1).toUpperCase()); //harfin font harfleri içindeki yeri
    		harfx = (yer % font1satirindakiharfadedi);
    		harfy = (yer / font1satirindakiharfadedi);
    		
			g.drawRegion(font1, harfx*font1genisligi, harfy*font1yuksekligi, font1genisligi, font1yuksekligi, Sprite.TRANS_NONE, baslikx + j*font1genisligi, basliky, Graphics.TOP|Graphics.LEFT);
		}
		
		if(ustsatir>0) //gösterilecek üst satırlar varsa
		{
			// Centres the whole group plus one gap line. For example, with gh=320,
			// satirarasibosluky=20 and group {0,6,2}, listey = (320 - 20*9)/2 = 70.
			listey = (gh-satirarasibosluky*(satirbasi[ilkmesajno][1]+satirbasi[ilkmesajno][2]+1))/2; //mesaj grubu dikeyde ortalanır

			for(i=0; i<ustsatir; i++)
			{
				yazilacaksatir=mesaj[satirbasi[ilkmesajno][0]+i]; //satırda çizilecek mesajı belirler
		    	listex = (gw-yazilacaksatir.length()*font1genisligi)/2; //satır yatayda ortalanır
	    		
				for(j=0;j<yazilacaksatir.length();j++)
				{
		    		yer = font1harfleri.indexOf(yazilacaksatir.substring(j, j+1).toUpperCase()); 	    		
		    		harfx =  (yer % font1satirindakiharfadedi);
		    		harfy =  (yer / font1satirindakiharfadedi); 		    		
			
					g.drawRegion(font1, harfx*font1genisligi, harfy*font1yuksekligi, font1genisligi, font1yuksekligi, Sprite.TRANS_NONE, listex+j*font1genisligi, listey+satirarasibosluky*(i),	Graphics.TOP|Graphics.LEFT);
				}
			}
		}

					
		// Bottom lines reuse listey from the top-line block, so they line up only because ustsatir
		// is above 0 by the time genelsayim is set.
		if(genelsayim>0) //alt satırlar gösterilecekse
		{
			for(i=0; i<satirbasi[ilkmesajno][2]; i++) 
			{
	    		yazilacaksatir=mesaj[satirbasi[ilkmesajno][0]+satirbasi[ilkmesajno][1]+i];
		
				listex = (gw-yazilacaksatir.length()*font1genisligi)/2; //satır yatayda ortalanır
				
				for(j=0;j<yazilacaksatir.length();j++)
				{			
		    		yer = font1harfleri.indexOf(yazilacaksatir.substring(j, j+1).toUpperCase()); 	    		
	
		    		harfx =  (yer % font1satirindakiharfadedi);
		    		harfy =  (yer / font1satirindakiharfadedi); 		    		

					// Bottom lines start one line below the top lines (the +1), which leaves a
					// blank row between them.
					g.drawRegion(font1, harfx*font1genisligi, harfy*font1yuksekligi, font1genisligi, font1yuksekligi, Sprite.TRANS_NONE, listex+j*font1genisligi, listey+satirarasibosluky*(i+satirbasi[ilkmesajno][1]+1),	Graphics.TOP|Graphics.LEFT);
				}
			}
		}
		
    	// Seçili öğeyi çizelim
    	
       	g.drawRegion(menusecim, 0, 0, 24, 24, Sprite.TRANS_NONE, 4,gh-4, Graphics.BOTTOM|Graphics.LEFT);
       	g.drawRegion(menusecim, 24, 24, 24, 24, Sprite.TRANS_NONE, gw-4,gh-4, Graphics.BOTTOM|Graphics.RIGHT);

    	//Kronometreyi başlatalım
		new KronometreyiCalistir(this);
	}
		

	
	
	
	//resimleri yükler ve mesajları hazırlar
	private void ilkGosterim()
	{
		try {
			arkaplan = Image.createImage(root.arkaplanresmi);
			font1 = Image.createImage(root.font1resmi);
    		menusecim = Image.createImage("/resimler/menusecim.png");
		}

		catch(IOException e)
		{
	    	Alert alarm = new Alert("Error:", "Can't open image file.(1)", null, null);  	
	    	alarm.setTimeout(Alert.FOREVER);
	    	goruntu.setCurrent(alarm);
		}
	
		mesajbaslik = "WFTTSLJF LJRQJYJ";

		mesaj[0] = "POJ B_MP SAN_N ";
		mesaj[1] = "QRFE_EU[JN";
		mesaj[2] = "JICFSTO_N";
		mesaj[3] = "PB[FSTCPN EM{";
		mesaj[4] = "JSQPMIPCAOJ{";
		mesaj[5] = "UT=DA...";
		mesaj[6] = "POJ JIPBRFMJ";
		mesaj[7] = "TFWOPMPDJ=!";
		mesaj[8] = " "; //mesaj listesi içinde gereken (boş) bir satır
		
		mesaj[9] = "POJ B_MP SAN_N";
		mesaj[10] = "QRFE_EU[JN";
		mesaj[11] = "JICFSTO_N";
		mesaj[12] = "PB[FSTCPN EM{";
		mesaj[13] = "JSQPM IPCAOJ{";
		mesaj[14] = "LPMFSA...";
		mesaj[15] = "POJ JIPBRFMJ ";
		mesaj[16] = "QFRFCPILU!";
		mesaj[17] = " ";
		
		mesaj[18] = "POJ B_MP QFRC_N";
		mesaj[19] = "PB[FSTCPN EM{";
		mesaj[20] = "TPDP YTPB_ ";
		mesaj[21] = "SPIEAT| OAQJSAOO_K";
		mesaj[22] = "NJRO_K EPDPCPR...";
		mesaj[23] = "POJ JIPBRFMJ";
		mesaj[24] = "EJQMPNATJ=!";
		mesaj[25] = " ";
		
		mesaj[26] = "POJ SANPF STARPF";
		mesaj[27] = "JICFSTOPF PB[FSTCP";
		mesaj[28] = "EM{ TPDP YTPB_";
		mesaj[29] = "QPDPCPRJT|";
		mesaj[30] = "JOEPFCRPQFKSLJK";
		mesaj[31] = "{I_L POJ B_MJ ";
		mesaj[32] = "RPEPOAYAM|OJXANJ";
		mesaj[33] = "SANPNPEOFKZJW";
		mesaj[34] = "FCRPQFKXFC!";
		mesaj[35] = " ";
		
		mesaj[36] = "POJ QPSTRPJMJ";
		mesaj[37] = "OFSA J WATTUZA,";
		mesaj[38] = "SAN_F BPM|ZJF";
		mesaj[39] = "DPRPEA JW";
		mesaj[40] = "CRFNFOJ...";
		mesaj[41] = "POJ B_MJ";
		mesaj[42] = "PRJDJOAMANJ";
		mesaj[43] = "LPOSTRULXJJ!";
		mesaj[44] = " ";
		
		mesaj[45] = "POJ B_MJ";
		mesaj[46] = "S_OLANJ";
		mesaj[47] = "W^TTJ_.";
		mesaj[48] = " ";
		
		mesaj[49] = "POJ B_MJ";
		mesaj[50] = "LPRPM{NJ";
		mesaj[51] = "SFCFROPDP";
		mesaj[52] = "NFSPQPTANJ{.";
		mesaj[53] = " ";
		
		mesaj[54] = "POJ B_MJ";
		mesaj[55] = "WFTTANJ!";
		mesaj[56] = " ";
	}
	
	protected void keyPressed(int basilantus)
	{	
		int olay = getGameAction(basilantus); //basılan tuşun oyun hareketi
		
		// Going back to the menu sets gidilensayfa so hideNotify keeps the music playing. The
		// images are dropped, and startApp reloads them.
		if(basilantus == root.sagSoftTusu || basilantus == Canvas.KEY_POUND) //menüye geri dönülecekse
		{
    		gidilensayfa = true;
    		
    		kronometre.cancel();
    		
    		root.menuTuval.gonderensayfa=true;	      		
    		root.menuTuval.startApp();
    		root.menuTuval.setFullScreenMode(true);
    			      		
    		Display.getDisplay(root).setCurrent(root.menuTuval);
    		root.oyunoynaniyor = false;
    		root.yenioyunbasladi = false;
      		
    		arkaplan = null;
      		menusecim = null;
    		font1 = null;			
		}	
		
		else if(basilantus == root.solSoftTusu || basilantus == Canvas.KEY_STAR || olay==FIRE)
		{
			oyunuBaslat();
		}
	}
	
	protected void pointerPressed(int x, int y) {
		int tuslar[] = {root.solSoftTusu, root.sagSoftTusu};
		
		for(int i=0; i<tusyeri.length; i++) {
			// The touch areas are 60x32 pixels at the bottom corners. Their positions are set in
			// paint, so before the first paint both sit at (0,0).
			if(x>=tusyeri[i][0] && x<tusyeri[i][0]+60) {
				if(y>=tusyeri[i][1] && y<tusyeri[i][1]+32) {
					// A touch is turned into the matching soft key, so left starts the game and
					// right goes back to the menu.
					keyPressed(tuslar[i]);
					break;
				}
			}
		}
	}
	
	protected void showNotify() 
	{ 
		// gonderensayfa is set by the menu side when it hands over, and startApp clears it. While
		// it is true, music and repaint are skipped here.
		if(!gonderensayfa){
			if(root.muzikdurumu) //müzik açıksa
			{
				try 
				{	
					// -1 loops the player forever.
					root.muzikcalar.setLoopCount(-1); 
					root.muzikcalar.start();
					root.muzikdurumu = true;		
				}
				
				catch(Exception error) 
				{ 
				} 
			}
			
			repaint();
		}
	}
	
	protected void hideNotify() 
	{ 	
		if(!gidilensayfa)
		{
			if(root.muzikdurumu) 
			{ 
				try 
				{ 
					if(root.muzikcalar.getState()!=Player.CLOSED) root.muzikcalar.stop(); //durdur	
				}
				
				catch(Exception error) 
				{ 
				} 				
			}
		}
		
		// The flag covers only one hide, then resets so later hides stop the music again.
		gidilensayfa = false;
	}
	
	//giriş yazılarını zamanlayarak ilerleten sınıf
	public static class KronometreyiCalistir 
	{
		private final OyunaGirisCanvas tuval; //Kronometreyi içeren nesne (ekran)
		
		public KronometreyiCalistir(OyunaGirisCanvas giris) 
		{
			tuval = giris;
			//Kronometre süreleri
			int satirbeklemesi[] = {200, 1000, 2000, 3000};
			int beklemesuresi[] = new int[3];
			beklemesuresi[0]=1;
			// This overwrites the 1 set on the line above. sayimyeri must stay 0 to 3 to index
			// satirbeklemesi.
			beklemesuresi[0]=satirbeklemesi[giris.sayimyeri];
			beklemesuresi[1]=5;
			beklemesuresi[2]=1;
			
			// A paint while a tick is pending replaces that tick, so one timer runs at a time.
			if(giris.kronometre != null) giris.kronometre.cancel();
			giris.kronometre = new Timer(); //Kronometreyi başlat
			// ekrandurumu picks the delay: 1 uses satirbeklemesi[sayimyeri] (200 to 3000 ms), 2
			// waits 5 ms, 3 waits 1 ms. ekrandurumu must stay 1 to 3, or the index goes out of
			// range.
			giris.kronometre.schedule(new ZamanlanmisGorev(this), beklemesuresi[giris.ekrandurumu-1]);
			
			giris.kronometrecalisiyor = true;
			
			// Asks for garbage collection after each scheduling, which is once per paint.
			Runtime.getRuntime().gc();
		}

		static class ZamanlanmisGorev extends TimerTask //Kronometre süresi dolduğunda yapılacak işler
		{
			
			private final KronometreyiCalistir calistir;
			
			ZamanlanmisGorev(KronometreyiCalistir calistir) 
			{ 
				this.calistir = calistir; 
			}

			/**
			 * Runs on the Timer thread, so every field change here races with paint and key
			 * handling on the UI thread. The stage flags are checked in order, so one tick can
			 * hand off from one counter to the next.
			 */
			public void run()
			{				
				// Each Timer fires only once. The cycle continues only because paint creates a new
				// KronometreyiCalistir, so the next tick waits for repaint and serviceRepaints
				// below.
				calistir.tuval.kronometre.cancel(); //Kronometre dursun
				calistir.tuval.kronometrecalisiyor = false;
	
				if(calistir.tuval.ekrandurumu == 1) //mesajlar gösteriliyor
				{
					if(calistir.tuval.ustsayim>0)
					{
						calistir.tuval.ustsayim++;
			
						// ustsayim starts at 2 in startApp and the limit is 2, so the first tick
						// goes straight to group 0. ilkmesajno goes from -1 to 0 here.
						if(calistir.tuval.ustsayim>calistir.tuval.ustsayimsiniri) //sonraki mesaj grubuna geç
						{
							calistir.tuval.ustsayim=0;
							calistir.tuval.usticsayim=1;
							calistir.tuval.ilkmesajno++; 		
							calistir.tuval.sayimyeri=1;
							// After the last group, ekrandurumu 2 and then 3 start the
							// game on their own with no key press. ilkmesajno is left at
							// satirbasi.length, so paint must not index satirbasi with it.
							// ustsatir and genelsayim are 0 at this point, and that is what keeps
							// both draw blocks skipped.
							if(calistir.tuval.ilkmesajno>=calistir.tuval.satirbasi.length) //Bütün mesajlar tamamlandıysa
							{
								calistir.tuval.usticsayim=0;
								calistir.tuval.ustsayim=0;
								calistir.tuval.altsayim=0;
								calistir.tuval.genelsayim=0;
								calistir.tuval.ekrandurumu=2;
							}				
						} 
					}

					if(calistir.tuval.usticsayim>0) //üst satırlar birer birer gösterilir
					{
						calistir.tuval.usticsayim++; 
				  
						if(calistir.tuval.usticsayim>calistir.tuval.usticsayimsiniri)
						{
							calistir.tuval.usticsayim=1;
							calistir.tuval.ustsatir++; //bir üst satır daha göster
			
							// If a group's top-line count were 0, ustsatir would already be 1
							// here, past the count, before the check. Each group in satirbasi
							// needs at least one top line.
							if(calistir.tuval.ustsatir>=calistir.tuval.satirbasi[calistir.tuval.ilkmesajno][1]) //bütün üst satırlar gösterildiyse
							{
								calistir.tuval.usticsayim=0;
								calistir.tuval.altsayim=1;
								calistir.tuval.sayimyeri=2;
							}
						}
					}
		
					if(calistir.tuval.altsayim>0)
					{		
						calistir.tuval.altsayim++;
						
						if(calistir.tuval.altsayim>calistir.tuval.altsayimsiniri) //alt satırlar gösterilsin
						{
							calistir.tuval.altsayim=0;
							calistir.tuval.genelsayim=1;
							calistir.tuval.sayimyeri=3;
						}			
					}
					
					if(calistir.tuval.genelsayim>0) 
					{			
						calistir.tuval.genelsayim++; 		
						// Restarting ustsayim at 1 lets the next tick move straight to the next
						// group, since the limit is 2.
						if(calistir.tuval.genelsayim>calistir.tuval.genelsayimsiniri) //mesaj grubu bitti
						{
							calistir.tuval.genelsayim=0;
				  
							calistir.tuval.ustsayim=1;
							calistir.tuval.ustsatir=0;
							calistir.tuval.sayimyeri=0;
						}			
					}
					
					calistir.tuval.repaint();
					calistir.tuval.serviceRepaints();
				}		
				
				else if(calistir.tuval.ekrandurumu == 2) //bir kez daha bekle
				{
					calistir.tuval.ekrandurumu=3;
					new OyunaGirisCanvas.KronometreyiCalistir(calistir.tuval);
				}			
				
				// Oyunu başlat
				else if(calistir.tuval.ekrandurumu == 3) calistir.tuval.oyunuBaslat();
			}
		}
	}
	
	private void oyunuBaslat() 
	{
		// The key and the timer's last stage can both get here; only the first, while this intro
		// is still the current one, starts the game.
		synchronized(this)
		{
			if(root.oyunagirisTuval != this) return;
			root.oyunagirisTuval = null;
		}
		// Cancel only if a timer is pending. If the Timer thread calls this from run, that timer
		// was already cancelled there.
		if(kronometrecalisiyor) kronometre.cancel();
		
		arkaplan = null;
   		menusecim = null;
		font1 = null;	
		
		// Stops hideNotify from stopping the music when the game canvas takes over.
		gidilensayfa = true;
		root.durdurmakaydi="0";		

		if(root.hittitebricksOyunTuval!=null) 
		{
			root.hittitebricksOyunTuval=null;
		}			
		
		//Oyun başlangıcının ayarlanması		
		root.hittitebricksOyunTuval = new HittiteBricksGameCanvas(root);					
		root.hittitebricksOyunTuval.etap=0;
		root.hittitebricksOyunTuval.ilkbaslangic=true;
		root.hittitebricksOyunTuval.gonderensayfa=true;
		root.hittitebricksOyunTuval.setFullScreenMode(true);
		
		Display.getDisplay(root).setCurrent(root.hittitebricksOyunTuval);		 		
		root.hittitebricksOyunTuval.startApp();		
	}
}
