/*
 * Shows a high-score table on a full-screen canvas. ilkGosterim loads twenty records from the
 * "Rekorlar" record store, creating blank ones if the store cannot be opened, and turns each into
 * a display row in mesaj. paint tiles a background, draws a framed panel and writes the title, the
 * rows and the footer one glyph at a time from bitmap font images. Keys and touches scroll the
 * visible window by moving ilkkayit, return to root.menuTuval, or start a background download that
 * replaces the rows and writes them back to the store. The gidilensayfa and gonderensayfa flags,
 * shared with the menu canvas, tell hideNotify and showNotify whether to leave the music alone.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RekorCanvas extends Canvas {
	//Oyun degiskenleri
	private Display goruntu;
	/**
	 * gw and gh are refreshed on every paint; sontusy is the y of the last press inside the panel,
	 * which pointerDragged compares against to pick a scroll direction; ssayimi counts drag events
	 * up to ssayimsiniri.
	 */
	private int gw,gh,ekranortasi,mesafe,sontusy,ssayimi;
	private int ssayimsiniri;
	private Image arkaplan;
	private Image font,menusecim;
	private Image font3;
	HittiteBricks root = null;
	
	//Veriler
	private int kayitsiniri,ilkkayit,gosterimsiniri;
	private int solustx,solusty,cerceveen,cerceveboy,listey,satirarasibosluky;
	private int font3genisligi,font3yuksekligi,font3satirindakiharfadedi;
	RecordStore rekorlar;
	private String alinanrekor;
	private String[] rekorkaydikullanici;
	private String[] rekorkaydiisim;
	private String[] rekorkaydipuan;
	private int[] rekorkaydiskor;
	/**
	 * Five touch rectangles as x, y, width, height: 0 up arrow, 1 down arrow, 2 left corner, 3
	 * right corner, 4 list panel; they stay all zero until the first paint fills them.
	 */
	private int[][] tusyeri;
	/**
	 * ilkgosterim makes ilkGosterim reload the store and images; gidilensayfa tells hideNotify the
	 * canvas is being left for another page; gonderensayfa, when set true, stops showNotify from
	 * starting music or repainting.
	 */
	private boolean ilkgosterim,gidilensayfa;
	public boolean gonderensayfa;
	
	//Dizelerle ilgili ayarlar...
	private String mesajbaslik = "IAM SMAC_";
	/**
	 * The index of a character in this string is its cell in font3; the string is 55 characters
	 * and 55 cells fit in a row, so every glyph is on row 0, e.g. 'A' at index 29 is cut from x =
	 * 29*8 = 232, y = 0.
	 */
	private String font3harfleri;
	private String[] mesaj;
	private String yazi = null;
	
	//Kurucular
	public RekorCanvas(HittiteBricks h) {
		root = h;
		goruntu = Display.getDisplay(root);
		//Veriler
		ilkkayit = 0;
		kayitsiniri = 20;
		mesaj = new String[kayitsiniri];
		rekorkaydikullanici = new String[kayitsiniri];
		rekorkaydiisim = new String[kayitsiniri];
		rekorkaydipuan = new String[kayitsiniri];
		rekorkaydiskor = new int[kayitsiniri];
		gonderensayfa = false;
		//cihaz destegi icin
		ssayimi = 0;
		ssayimsiniri = 10;
		tusyeri = new int[5][4];
		//dizeler
		font3harfleri = 
			"! .,;:'?()#*+-%&/<>0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		font3genisligi = 8;
		font3yuksekligi = 8;
		font3satirindakiharfadedi = 55;
		}

	/**
	 * ilkgosterim is forced true here, so each entry reloads the records and images before the
	 * first repaint.
	 */
	public void startApp() {
		gidilensayfa = false;
		ilkgosterim = true;
		ilkGosterim();
		repaint();
		}
	
	/**
	 * Layout is recomputed on each paint. Example with a 320-pixel screen and an 8-pixel font1:
	 * row pitch 18, panel height 240, list starting at y 90, so (240 - 90 + 40 - 5) / 18 = 10 rows
	 * are shown.
	 */
	public void paint(Graphics g){
		try {
			gw = getWidth();
			gh = getHeight();
			solustx = 20;
			solusty = 40;
			cerceveen = gw - 40;
			cerceveboy = gh - 80;
			listey = solusty + 50;
			satirarasibosluky = root.font1yuksekligi + 10;
			gosterimsiniri = (cerceveboy - listey + solusty - 5)/satirarasibosluky;
			if (gosterimsiniri>kayitsiniri) gosterimsiniri = kayitsiniri;
			
			ekranortasi = gw>>1;
			mesafe = 10;
			//dokunmatik ekranlar...
			tusyeri[0][0] = ekranortasi - mesafe - 8;
			tusyeri[0][1] = gh - 32;
			tusyeri[0][2] = 24;
			tusyeri[0][3] = 32;
			tusyeri[1][0] = ekranortasi + mesafe;
			tusyeri[1][1] = gh - 32;
			tusyeri[1][2] = 24;
			tusyeri[1][3] = 32;
			tusyeri[2][0] = 4;
			tusyeri[2][1] = gh - 32;
			tusyeri[2][2] = 60;
			tusyeri[2][3] = 32;
			tusyeri[3][0] = gw - 60;
			tusyeri[3][1] = gh - 32;
			tusyeri[3][2] = 60;
			tusyeri[3][3] = 32;
			tusyeri[4][0] = solustx;
			tusyeri[4][1] = solusty;
			tusyeri[4][2] = cerceveen;
			tusyeri[4][3] = cerceveboy;
			
			//Arkaplan resmi
			for(int i=0;i<gw/arkaplan.getWidth()+1;i++){
				for(int j=0;j<gh/arkaplan.getHeight()+1;j++){
					g.drawImage(arkaplan,i*arkaplan.getWidth(),j*arkaplan.getHeight(),
							Graphics.TOP|Graphics.LEFT);
					}
				}				
							
			g.setColor(0,0,0);
			g.fillRect(solustx,solusty,cerceveen,cerceveboy);
			g.setColor(96,96,96);
			g.drawRect(solustx,solusty,cerceveen,cerceveboy);
			
			//basliga bas
			int baslikx = (gw - mesajbaslik.length()*root.font1genisligi)/2;
			int basliky = solusty + 10;
			
			
			for(int j=0;j<mesajbaslik.length();j++){
				int yer = root.font1harfleri.
					indexOf(mesajbaslik.substring(j,j+1).toUpperCase());
				int harfx = yer%root.font1satirindakiharfadedi;
				int harfy = yer/root.font1satirindakiharfadedi;
				g.drawRegion(
						font,
						harfx*root.font1genisligi,
						harfy*root.font1yuksekligi,
						root.font1genisligi,
						root.font1yuksekligi,
						Sprite.TRANS_NONE,
						baslikx + j*root.font1genisligi,
						basliky,
						Graphics.TOP|Graphics.LEFT
						);
				}

			// Rows ilkkayit to ilkkayit + gosterimsiniri - 1 are drawn; the DOWN clamp keeps the
			// last index below kayitsiniri.
			for(int i = ilkkayit; i < ilkkayit + gosterimsiniri; i++) {
				// Rows are cut from font3 and centred with its width.
				int mesajx = (gw - mesaj[i].length()*font3genisligi) >> 1;
				int mesajy = listey + satirarasibosluky*(i-ilkkayit);
				for(int j=0;j<mesaj[i].length();j++){
					int yer = font3harfleri.indexOf(mesaj[i].substring(j,j+1).toUpperCase());
					int harfx = yer%font3satirindakiharfadedi;
					int harfy = yer/font3satirindakiharfadedi;
					g.drawRegion(
							font3,
							harfx*font3genisligi,
							harfy*font3yuksekligi,
							font3genisligi,
							font3yuksekligi,
							Sprite.TRANS_NONE,
							mesajx + j*font3genisligi,
							mesajy,
							Graphics.TOP|Graphics.LEFT
							);
					}				
				}
			
			// The footer sits 4 pixels in from the left and 4 above the bottom edge.
			String altyazi = "IADRUILA";
			int altyazix = 4;
			int altyaziy = gh - 4 - root.font1yuksekligi;
			for(int j=0;j<altyazi.length();j++){
				int yer = root.font1harfleri.
					indexOf(altyazi.substring(j,j+1).toUpperCase());
				int harfx = yer%root.font1satirindakiharfadedi;
				int harfy = yer/root.font1satirindakiharfadedi;
				g.drawRegion(
						font,
						harfx*root.font1genisligi,
						harfy*root.font1yuksekligi,
						root.font1genisligi,
						root.font1yuksekligi,
						Sprite.TRANS_NONE,
						altyazix + j*root.font1genisligi,
						altyaziy,
						Graphics.TOP|Graphics.LEFT
						);
				}
			
			// Each arrow's source region is taken from y 48 when more rows lie in that direction
			// and from y 72 when not; the up arrow is cut from x 0, the down arrow from x 24.
			int tus1 = 72;
			if (ilkkayit > 0) tus1 = 48;
			int tus2 = 72;
			if (ilkkayit < kayitsiniri - gosterimsiniri) tus2 = 48;
			g.drawRegion(menusecim,						//yukari ok
						0,
						tus1,
						24,
						24,
						Sprite.TRANS_NONE,
						ekranortasi - mesafe,
						gh - 4,
						Graphics.BOTTOM|Graphics.RIGHT
						);

				g.drawRegion(menusecim,						//asagi ok
						24,
						tus2,
						24,
						24,
						Sprite.TRANS_NONE,
						ekranortasi + mesafe,
						gh - 4,
						Graphics.BOTTOM|Graphics.LEFT
						);

				g.drawRegion(menusecim,						//ana menu
						24,
						24,
						24,
						24,
						Sprite.TRANS_NONE,
						gw - 4,
						gh - 4,
						Graphics.BOTTOM|Graphics.RIGHT
						);
			
			}catch (Exception e) {
				// Any exception while drawing, such as a null image, is shown as text at the top
				// left in place of the screen.
				g.drawString("Hata:" + e, 0, 0, Graphics.TOP | Graphics.LEFT);
			}	

		}
	private void ilkGosterim(){
		if (ilkgosterim){

			//rekor dosyayi al...
			try{
				// Reading record 1 is only a test that the store exists; on failure the store is
				// created with twenty blank records of 11 spaces plus "000000".
				rekorlar = RecordStore.openRecordStore("Rekorlar", false);
				byte[] b = rekorlar.getRecord(1);
				alinanrekor = new String(b, 0,b.length);
				rekorlar.closeRecordStore();
				}
			catch(RecordStoreException rekorlarhatasi1){
				//dosya yok. kaydet
				try{
					rekorlar = RecordStore.openRecordStore("Rekorlar", true);
					for(int i=0;i<kayitsiniri;i++){
						String ilkeklenenrekor = "           " + "000000";
						byte[] bytes = ilkeklenenrekor.getBytes();
						rekorlar.addRecord(bytes, 0, bytes.length);
						}
					rekorlar.closeRecordStore();
					}
				catch(RecordStoreException rekorlarhatasi2){
					}
				}

			try{
				rekorlar = RecordStore.openRecordStore("Rekorlar", false);
				for(int i=0;i<kayitsiniri;i++){
					byte[] b = rekorlar.getRecord(i+1);
					alinanrekor = new String(b, 0,b.length);
					
					//Yeterli uzunlukta degilse...
					if(alinanrekor.length()<17){
						alinanrekor = "           " + "000000";
						}
					
					//yanlis dizelerle cakisma ihtimaline karsi
					if(alinanrekor.substring(
							alinanrekor.length()-6, alinanrekor.length()).equals("000000"))
							alinanrekor = "           " + "000000";
						
					//Rekor dizesini ayristir...
					rekorkaydikullanici[i] = alinanrekor.substring(0,8);
					rekorkaydiisim[i] = alinanrekor.substring(8,11);
					int alinanskor = Integer.parseInt(alinanrekor.substring(
							11, alinanrekor.length()))-100000;
					String alinanskorpuan = alinanskor + "";
					// Each lower threshold overrides the one before it, so the score is padded to
					// six digits: 250 passes the 100000, 10000 and 1000 checks and ends as "000" +
					// 250.
					if (alinanskor<100000) alinanskorpuan = "0"+alinanskor+"";
					if (alinanskor<10000) alinanskorpuan = "00"+alinanskor+"";
					if (alinanskor<1000) alinanskorpuan = "000"+alinanskor+"";
					if (alinanskor<100) alinanskorpuan = "0000"+alinanskor+"";
					if (alinanskor<10) alinanskorpuan = "00000"+alinanskor+"";
					if (alinanskor<=0) alinanskorpuan = "000000";
					rekorkaydiskor[i] = alinanskor;
					// Rows read "n.user....score"; rows 1 to 9 get a leading space so their dots
					// line up with rows 10 to 20.
					mesaj[i] = (i+1) + "." +
							alinanrekor.substring(0, 8) +
							"...." +
							alinanskorpuan;
					//rakamlara gore satir hizalama
					if (i<9) mesaj[i] = " " + mesaj[i];
					}
				rekorlar.closeRecordStore();
				}
			catch(RecordStoreException rekorlarhatasi3){
				System.out.println("hata3:" + rekorlarhatasi3);
				}
			
			//Resimleri yukle
			try{
				arkaplan = Image.createImage(root.arkaplanresmi);
				font3 = Image.createImage("/resimler/font3.png");
				font = Image.createImage(root.font1resmi);
				menusecim = Image.createImage("/resimler/menusecim.png");
				}
			catch (IOException error) {
				// Any image failing to load shows an alert that stays until dismissed.
				Alert alarm = new Alert("Error:","Can't open image file.(1)",null,null);
				alarm.setTimeout(Alert.FOREVER);
				goruntu.setCurrent(alarm);
				}
			gonderensayfa = false;
			ilkgosterim = false;
			}
		}
	protected void keyPressed(int basilantus){
		int olay = getGameAction(basilantus);
		// Leaving for the menu: gidilensayfa is set first so hideNotify keeps the music playing,
		// and the images are dropped with ilkgosterim set so the next startApp reloads them.
		if (basilantus == root.sagSoftTusu || basilantus == '#' || olay == FIRE) {
			gidilensayfa = true;
			root.menuTuval.gonderensayfa = true;
			root.menuTuval.setFullScreenMode(true);
			Display.getDisplay(root).setCurrent(root.menuTuval);
			root.menuTuval.startApp();
			arkaplan = null;
			font = null;
			menusecim = null;
			ilkgosterim = true;
			return;
			}
		else if (basilantus == root.solSoftTusu || basilantus =='*'){
			try{
				// The download runs on its own thread, so the key handler returns at once;
				// exceptions from starting it are ignored.
				sunucudanAl();
				}
			catch(Exception e){
				}		
			gidilensayfa = true;
			return;
			}
		
		switch(olay){
			case UP:
				// UP is clamped at 0 and DOWN at kayitsiniri - gosterimsiniri, e.g. 20 records
				// with 10 visible keep ilkkayit between 0 and 10.
				ilkkayit--;
				if (ilkkayit<0){ilkkayit=0;}
				repaint();
				break;
			case DOWN:
				ilkkayit++;
				if (ilkkayit>kayitsiniri - gosterimsiniri){ilkkayit=kayitsiniri-gosterimsiniri;}
				repaint();
				break;
			}
		}

	protected void pointerPressed(int x, int y) {
		// The device's UP and DOWN key codes are passed to keyPressed for the two arrow boxes, and
		// each keyPressed call maps them through getGameAction.
		int[] basilantus = {getKeyCode(UP),getKeyCode(DOWN),root.solSoftTusu,root.sagSoftTusu};
		boolean tusabasildi = false;
		// Only the four button boxes are checked here; box 4 is handled below.
		for (int i=0;i<tusyeri.length-1;i++){
			if (x>=tusyeri[i][0] && x<tusyeri[i][0]+tusyeri[i][2] &&
				y>=tusyeri[i][1] && y<tusyeri[i][1]+tusyeri[i][3]){
				keyPressed(basilantus[i]);
				tusabasildi=true;
				break;
				}
			}
		//Eger yukaridakilerden herhangi bir dokunusa uyusmazsa....
		if (!tusabasildi){
			// A press in the panel only records its y as the origin that later drags are compared
			// against.
			if (x >= tusyeri[4][0] && x < tusyeri[4][0] + tusyeri[4][2] &&
				y >= tusyeri[4][1] && y < tusyeri[4][1] + tusyeri[4][3])
				sontusy = y;
			}
	    }

	protected void pointerDragged(int x, int y) {
	  //Eger kaydirma iste yapilirsa...
	  if (x >= tusyeri[4][0] && x < tusyeri[4][0] + tusyeri[4][2] &&
	      y >= tusyeri[4][1] && y < tusyeri[4][1] + tusyeri[4][3]){
		  // Only every ssayimsiniri-th drag event (10) inside the panel scrolls one row; a finger
		  // above the press point moves forward through the list, below it moves back, and sontusy
		  // is not updated while dragging.
		  ssayimi++;
		  if (ssayimi >= ssayimsiniri) {
			  ssayimi = 0;
			  if(y < sontusy){
					ilkkayit++;
					if (ilkkayit>kayitsiniri - gosterimsiniri){ilkkayit=kayitsiniri-gosterimsiniri;}
					repaint();
					}
			  else{
					ilkkayit--;
					if (ilkkayit<0){ilkkayit=0;}
					repaint();
					}
			  }
		    }
	  }

	private void sunucudanAl(){
		Runnable r = new Runnable() {
			public void run() {
				try {
					verileriIndir();
					} 
				catch (Exception e) {}
				// islemiTamamla runs even when the download threw, and returns early when yazi is
				// null.
				islemiTamamla();
				}
			};
		Thread ekislem = new Thread(r, "Timer");
		ekislem.start();
		}
	
	private void verileriIndir() throws IOException {
		HttpConnection httpbaglantisi = null;
		InputStream girdiakisi = null;
		StringBuffer tamponbellek = new StringBuffer();
        // mepid is read from the "MEPid" application property; a missing, unparsable or
        // out-of-range value (below 100003 or above 999999) falls back to 100004.
        int tmp,mepid = 100004;
        
		try {
			mepid = Integer.parseInt(root.getAppProperty("MEPid"));
			}
		catch(Exception e){
			mepid = 100004;
			}
		if(mepid<100003 || mepid>999999) mepid = 100004;
		
        String url = "http://www.scores.example/products/hibr/getrecords.php?pid=" + mepid;
        
	    try {
	        httpbaglantisi =
	            (HttpConnection) Connector.open(url);
	        httpbaglantisi.setRequestMethod(HttpConnection.GET);
	        httpbaglantisi.setRequestProperty
	            ("User-Agent","CDmg Profile/MIDP-2.0 Configuration/CLDC-1.1");
	        girdiakisi = httpbaglantisi.openInputStream();
	        while ((tmp = girdiakisi.read()) != -1) tamponbellek.append((char)tmp);
	        yazi = tamponbellek.toString();
	    	}
		catch (Exception e) {
			// A failed request leaves no reply, and islemiTamamla keeps the list as it is.
			yazi = null;
			return;
			}
		finally {
	    	// The stream is closed before the connection, also after the early return in the
	    	// catch.
	    	if (girdiakisi != null) girdiakisi.close();
	        if (httpbaglantisi != null) httpbaglantisi.close();
			}
		}

	private void islemiTamamla(){
		Runnable r = new Runnable() {
			public void run() {
				if (yazi == null) return;
				for(int i=0;i<kayitsiniri;i++){
					// The reply holds records separated by '=', each "user|isim|puan", and yazi is
					// consumed as it is parsed; e.g. "AAAA|BBB|100042=..." gives score 42, shown
					// as "000042".
					String alinanveri = yazi.substring(0, yazi.indexOf("="));
					yazi = yazi.substring(yazi.indexOf("=") + 1, yazi.length());
					rekorkaydikullanici[i] = alinanveri.substring(0, alinanveri.indexOf("|"));
					alinanveri = alinanveri.substring(alinanveri.indexOf("|") + 1, alinanveri.length());
					rekorkaydiisim[i] = alinanveri.substring(0, alinanveri.indexOf("|"));
					alinanveri = alinanveri.substring(alinanveri.indexOf("|") + 1, alinanveri.length());
					rekorkaydipuan[i] = alinanveri.substring(0, alinanveri.length());
					int alinanskor = Integer.parseInt(rekorkaydipuan[i])-100000;
					String alinanskorpuan = alinanskor + "";
					if (alinanskor<100000) alinanskorpuan = "0"+alinanskor+"";
					if (alinanskor<10000) alinanskorpuan = "00"+alinanskor+"";
					if (alinanskor<1000) alinanskorpuan = "000"+alinanskor+"";
					if (alinanskor<100) alinanskorpuan = "0000"+alinanskor+"";
					if (alinanskor<10) alinanskorpuan = "00000"+alinanskor+"";
					if (alinanskor<=0) alinanskorpuan = "000000";
					mesaj[i] = (i+1) + "." +
							rekorkaydikullanici[i] +
							"...." +
							alinanskorpuan;
					//rakamlara gore satir hizalama
					if (i<9) mesaj[i] = " " + mesaj[i];
					}
				//cihaza kaydet
				try{
					// Each record i+1 is overwritten with user + isim + puan joined, which
					// ilkGosterim splits at fixed offsets 8 and 11; a puan of "000000" is stored
					// as the blank record.
					rekorlar = RecordStore.openRecordStore("Rekorlar", false);
					for(int i = 0; i <kayitsiniri; i++){
						String eskirekor = "" + rekorkaydikullanici[i] + rekorkaydiisim[i] + rekorkaydipuan[i]; 
						if( rekorkaydipuan[i].equals("000000")){
							eskirekor = "           " + "000000";
							}
						byte[] data = eskirekor.getBytes();
						rekorlar.setRecord(i + 1, data, 0, data.length);
						}
					rekorlar.closeRecordStore();
					}
				catch(RecordStoreException rekorlarhatasi4){
					System.out.println("hata4:" + rekorlarhatasi4);
					}


				
				// serviceRepaints makes the pending repaint run before this thread ends.
				repaint();
				serviceRepaints();
				}
			};
		Thread ekislem = new Thread(r, "Timer");
		ekislem.start();
		}
	protected void showNotify() {
		if(!gonderensayfa){
			//Muzik baslat...
			if (root.muzikdurumu) {
				try{
					// A loop count of -1 makes the player repeat without end.
					root.muzikcalar.setLoopCount(-1);
					root.muzikcalar.start();
					root.muzikdurumu = true;
					}
				catch (Exception e) {}
				}
			repaint();
			}
		}
	protected void hideNotify() {
		//Baska sayfaya gidilmediyse muzigi durdur...
		if(!gidilensayfa){
			if (root.muzikdurumu) {	
				try {
					int state = root.muzikcalar.getState();
					if (state != Player.CLOSED) root.muzikcalar.stop();
					} 
				catch (Exception e) {}
				}
			}
		// The flag is cleared on every hide, so the next hide decides afresh.
		gidilensayfa = false;
		}
}
