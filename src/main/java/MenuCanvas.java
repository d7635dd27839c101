import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class MenuCanvas extends Canvas {
	HittiteBricks root; // video ve degisken tasimak icin
	
	// menu degiskenleri
	private int gw,gh;// ekran genisligi ve yuksekligi

	private int menusux,menusuy; // menu baslangic-s
	private int menusirax,menusiray;
	private int menuustaralik,menuyanaralik; // tus araligi
	private int tusgenisligi,tusyuksekligi;
	
	private int yataymesafe,dikeymesafe,ilksatirbaslangici; // tusun dokunma alani ve ilk gosterilen tus
	private int tusyeri[][]; // tus yeri
	private boolean gidilensayfa; // menuden baska bir sayfaya gidiliyor mu
	public boolean gonderensayfa; // bu ekrana gelebilmek icin bir ekran var
	private String menuaciklamalari[][]; // menu aciklamalari
	private Image arkaplan,font,menutusarkaplan,menutuslarinresmi[]; // arkaplan, menu tuslarinin resmi (3 tane)
	private boolean ilkgosterim;
	
	/** Creates a new instance of Menu */
	public MenuCanvas(HittiteBricks h) {
		root=h;
		gw=root.ekrangenisligi; gh=root.ekranyuksekligi; // gw→ genişlik, gh→ yükseklik
		gidilensayfa=false; gonderensayfa=false; // gidilensayfa→ gidilecek sayfanin olup olmadigi, gonderensayfa→ bir onceki sayfanin
		// Menu aciklamalari
		menuaciklamalari=new String[8][2];
		menuaciklamalari[0][0]="QRPEPMHJT]"; menuaciklamalari[0][1]="";
		menuaciklamalari[1][0]="OPCA{ JDRA"; menuaciklamalari[1][1]="";
		menuaciklamalari[2][0]="OASTRPKLJ"; menuaciklamalari[2][1]="";
		menuaciklamalari[3][0]="QPNP[|"; menuaciklamalari[3][1]="";
		menuaciklamalari[4][0]="PB JDRF"; menuaciklamalari[4][1]="";
		menuaciklamalari[5][0]="C_KTJ"; menuaciklamalari[5][1]="";
		menuaciklamalari[6][0]="RFLPRE_"; menuaciklamalari[6][1]="";
		menuaciklamalari[7][0]="IAM"; menuaciklamalari[7][1]="SMAC_";
		// menu tuslari yerleri
		tusyeri=new int[8][2];
		tusgenisligi=64; // resmin genisligi
		tusyuksekligi=64;// resmin boyu
		menuyanaralik=56;
		yataymesafe=tusgenisligi; // tus sonu
		dikeymesafe=tusyuksekligi; // tus altina kadar
		menutuslarinresmi=new Image[3]; // menu tus resmi icin 3 satir
		ilksatirbaslangici=1; // satir sayaci baslangic (oyunu baslattin mi)
		// Programin Baslangictaki ilk satiri
		menusirax=ilksatirbaslangici; menusiray=0;
		// x yatay, y dikey konum
		ilkgosterim=true;
	}//end of contructor
	
	public void startApp() {
		gidilensayfa=false; 
		// Row 0, column 0 is the continue button. It is shown only while a game is in progress.
		ilksatirbaslangici=1; // devam tusu gizli
		if (root.oyunoynaniyor) {
			// oyun devam ediyorsa devam tusu da gosterilir
			ilksatirbaslangici=0;
		} else if (menusiray==0 && menusirax==0)
			menusirax=1; // gizli devam tusu secili olamaz
		repaint();
	}//end of startApp	

	protected void paint(Graphics g) {
		gw=getWidth(); gh=getHeight();

		// Arka plan siyah
		g.setColor(0x000000);
		g.fillRect(0,0, gw,gh);

		// Images are loaded lazily on the first paint after the menu is shown again, because
		// hideNotify releases them when another page is opened.
		if (ilkgosterim)
			ilkGosterim(); // resimler yuklenir

		// The background is tiled one extra column and row so that a partial tile covers the right
		// and bottom edges.
		for (int i=0;i<gw/arkaplan.getWidth()+1;i++)
			for (int j=0;j<gh/arkaplan.getHeight()+1;j++)
				g.drawImage(arkaplan,i*arkaplan.getWidth(),j*arkaplan.getHeight(),Graphics.LEFT|Graphics.TOP);

		// sutun hesaplama        
		menusux=gw-(3*tusgenisligi+2*menuyanaralik)>>1;
		menusuy=60;    
		menuustaralik=60;
		// Landscape screens have less height, so the top margin and row spacing shrink from 60 to
		// 40.
		if (gw>gh) {
			menusuy=40;
			menuustaralik=40;
		}
		// satir - sutun yazdirma islemi
		// iki tuslu satirlar (devamsiz ilk satir ve son satir) ortalanir
		for (int i=ilksatirbaslangici;i<8;i++) {
			int satirxeklenecek=0;
			// Two-button rows are re-centred: row 0 when the continue button is hidden, and rows
			// 6-7. With gw=240, menusux=(240-(192+112))>>1=-32 and the two-button start is
			// (240-184)>>1=28, so the offset is 60.
			if ((i<3 && ilksatirbaslangici==1)||(i>5)) {
				satirxeklenecek=(gw-(2*tusgenisligi+menuyanaralik)>>1)-menusux;
			} //end iiii
			int ilktus=0;
			// When the continue button is hidden, row 0 starts its column count at 1, so buttons 1
			// and 2 take the first and second slots instead of leaving a gap.
			if (i<3 && ilksatirbaslangici==1) ilktus=1;
			int solx=menusux+satirxeklenecek+((i-ilktus)%3)*(tusgenisligi+menuyanaralik); // menunun sol x'ini her defasinda degistiriyoruz
			int soly=menusuy+(i/3)*(tusyuksekligi+menuustaralik);// sol y'i de degistiriyoruz
			tusyeri[i][0]=solx; // resmin x'ini y'ini yerlestiriyoruz
			tusyeri[i][1]=soly;
			// Selection is compared as row and column of the grid index i; because menusirax is
			// never 0 on row 0 while continue is hidden, the hidden slot never gets the highlight.
			if (menusiray==i/3 && menusirax==i-menusiray*3) // secili tusun arkaplani
				g.drawImage(menutusarkaplan,solx-2,soly-2,Graphics.LEFT|Graphics.TOP);
			// Each of the three strip images holds the three 64x64 button pictures of one row
			// stacked vertically, so i%3 picks the picture inside the strip.
			g.drawRegion(menutuslarinresmi[i/3],0,(i%3)*tusyuksekligi,tusgenisligi,tusyuksekligi,0,solx,soly,Graphics.LEFT|Graphics.TOP);
			for (int j=0;j<2;j++) {
				String yazi=menuaciklamalari[i][j];
				// Text is centred under the button: half of (text width minus button width) is
				// taken off solx. Text wider than the button starts left of it.
				int sol2x=(solx)-(yazi.length()*root.font2genisligi-tusgenisligi>>1);
				int sol2y=soly+tusyuksekligi+16+j*(root.font2yuksekligi+4);
				for (int k=0;k<yazi.length();k++) {
					// The letter is looked up in the font sheet's character list; harfx and harfy
					// turn that index into a cell in the sheet grid. A character not in the list
					// gives -1.
					int yer=root.font2harfleri.indexOf(yazi.substring(k,k+1).toUpperCase());
					int harfx=yer%root.font2satirindakiharfadedi;
					int harfy=yer/root.font2satirindakiharfadedi;
					g.drawRegion(font,harfx*root.font2genisligi,harfy*root.font2yuksekligi,root.font2genisligi,root.font2yuksekligi,
							0,sol2x+k*root.font2genisligi,sol2y,Graphics.LEFT|Graphics.BOTTOM);
				}//end kk
                } //end jj
        } //end 7 iii
	}//end of paint    
    
    /*********************************************** Tus islemlerinin gercekleseceyi fonksiyon *****************************************/
	protected void keyPressed(int basilantus) {
	int olay=getGameAction(basilantus);
		// Left soft key or '*' turns into game action FIRE, so it selects the current button.
		if (basilantus==root.solSoftTusu || basilantus==KEY_STAR) {
			olay=FIRE; // Baslat butonu
		}//end iiii  - liiii  
		else if (basilantus==root.sagSoftTusu || basilantus==KEY_POUND) {
			// Exit Program from the Menu
            if (root.muzikdurumu) {
                try {
                    int durumu=root.muzikcalar.getState();
                    if (durumu!=Player.CLOSED) {
                        root.muzikcalar.stop();
                        root.muzikcalar.close();
                    }
                    if (root.muzikcalar!=null) root.muzikcalar=null;
                    root.muzikdurumu=false;
                } catch (Exception ignored) {}
            }									
            try {
			    root.destroyApp(false);
			    root.notifyDestroyed();
			} catch(Exception ignored) {}
			return;
		}          
		switch(olay) {
			case Canvas.DOWN:
				menusiray++;
				// Moving down from row 0 when the continue button is hidden shifts the column left
				// by one, so the visual column stays the same; UP undoes this shift.
				if (menusiray==1 && ilksatirbaslangici==1) menusirax--;
				if (menusiray>2) menusiray=2;
				if (menusiray==0 && ilksatirbaslangici==1 && menusirax<1) menusirax=1; // oyuna baslamadan devam tusu secilemez
				else if (menusiray==2 && menusirax>1) menusirax=1;
				repaint();
				break;//down
			case Canvas.UP:
				menusiray--;
				if (menusiray==0 && ilksatirbaslangici==1) menusirax++;
				if (menusiray<0) menusiray=0;
				if (menusiray==0 && ilksatirbaslangici==1 && menusirax<1) menusirax=1; // oyuna baslamadan devam tusu secilemez
				if (menusirax>2) menusirax=2;
				repaint();
				break;//up
			case Canvas.LEFT:
				menusirax--;
				if (menusirax<0) menusirax=0;
				if (menusiray==0 && ilksatirbaslangici==1 && menusirax<1) menusirax=1; // oyuna baslamadan devam tusu secilemez
				repaint();
				break;//left
			case Canvas.RIGHT:
				menusirax++;
				if (menusirax>2) menusirax=2;
				if (menusiray==2 && menusirax>1) menusirax=1; // son satirda iki tus var
				repaint();
				break;//right
			case Canvas.FIRE:
				// Row*3+column maps the selection to button indexes 0-7, which match
				// menuaciklamalari and tusyeri.
				switch(menusiray*3+menusirax) {
					// DEVAM ET
					case 0: // Ilk satir, ilk sutun icin (satir * sutun size + ilk sutun) + 0s
						// Every page change sets gidilensayfa before the display switches, so that
						// hideNotify frees the images instead of stopping the music.
						gidilensayfa=true;
    					root.hittitebricksOyunTuval=new HittiteBricksGameCanvas(root); // oyun tuvali yeniden olusturulur
    					root.hittitebricksOyunTuval.gonderensayfa=true;
            			root.hittitebricksOyunTuval.devamoldu=true;
            			// durdurulanetap must hold a number; parseInt throws NumberFormatException
            			// otherwise, and that is not caught here.
            			root.hittitebricksOyunTuval.etap=Integer.parseInt(root.durdurulanetap); // tahtayi yukle
            			root.hittitebricksOyunTuval.setFullScreenMode(true);
						Display.getDisplay(root).setCurrent(root.hittitebricksOyunTuval);
    					root.hittitebricksOyunTuval.startApp();
    					// The flag is set so the images are reloaded when the menu is painted
    					// again.
    					ilkgosterim=true;
    					break;
					// YENI OYUN
					case 1:
						gidilensayfa=true;
    					root.oyunagirisTuval=new OyunaGirisCanvas(root);
    					root.oyunagirisTuval.gonderensayfa=true;
    					root.oyunagirisTuval.setFullScreenMode(true);
						Display.getDisplay(root).setCurrent(root.oyunagirisTuval);
    					root.oyunagirisTuval.startApp();
    					ilkgosterim=true;
    					break;
					// SECENEKLER
					case 2:
						gidilensayfa=true;
    					root.seceneklerTuval=new SeceneklerCanvas(root);
    					root.seceneklerTuval.setFullScreenMode(true);
						Display.getDisplay(root).setCurrent(root.seceneklerTuval);
    					root.seceneklerTuval.startApp();
    					ilkgosterim=true;
    					break;
					// YARDIM
					case 3:
						gidilensayfa=true;
						root.yardimTuval=new YardimCanvas(root);
						root.yardimTuval.setFullScreenMode(true);
						Display.getDisplay(root).setCurrent(root.yardimTuval);
						root.yardimTuval.startApp();
						ilkgosterim=true;
						break;	
					// HAKKINDA
					case 4:
						gidilensayfa=true;
						root.hakkindaTuval=new HakkindaCanvas(root);
						root.hakkindaTuval.setFullScreenMode(true);
						Display.getDisplay(root).setCurrent(root.hakkindaTuval);
						root.hakkindaTuval.startApp();
						ilkgosterim=true;
						break;
					// CIKIS
					case 5:
						gidilensayfa=true;
						ilkgosterim=true;
            			try {
                			// muzigi durdur ve muzik playerı null a cevir          			
                			int durmus=root.muzikcalar.getState();
                			if (durmus!=Player.CLOSED) {
                    			root.muzikcalar.stop(); 
                    			root.muzikcalar.close();       
                			}
                			if (root.muzikcalar!=null) root.muzikcalar=null;
            				root.muzikdurumu=false;
            			} catch (Exception ignored) {}
		    			root.pauseApp();
		    			try {
		    				root.destroyApp(true);
		    				root.notifyDestroyed();
		    			} catch (Exception ignored) {}
		    			break;
		    		// PUANTABLOSU
					case 6:
						gidilensayfa=true;
						root.puanTuval=new PuanCanvas(root);
						root.puanTuval.sadecetablo=true;
						root.puanTuval.setFullScreenMode(true);
						Display.getDisplay(root).setCurrent(root.puanTuval);
						root.puanTuval.startApp();
						ilkgosterim=true;
						break;
		    		// REKOR
					case 7:
        				gidilensayfa=true;
        				root.rekorTuval=new RekorCanvas(root);
        				root.rekorTuval.setFullScreenMode(true);
						Display.getDisplay(root).setCurrent(root.rekorTuval);
        				root.rekorTuval.startApp();
        				ilkgosterim=true;
        				break;
				}//end 2
			break;
		}//end of switch
	}//end of keyPressed	
	
	// ilk gosterimde resimleri yukler
	private void ilkGosterim() {
		try {
			menutuslarinresmi[0]=Image.createImage("/resimler/menutuslari00.png");
			menutuslarinresmi[1]=Image.createImage("/resimler/menutuslari01.png");
			menutuslarinresmi[2]=Image.createImage("/resimler/menutuslari02.png");
			menutusarkaplan=Image.createImage("/resimler/menu_tus_arkaplan.png");
			arkaplan=Image.createImage(root.arkaplanresmi);
			font=Image.createImage(root.font2resmi);
		} catch (IOException ignored) {}
		ilkgosterim=false;
		// A game that started since the menu was built shows the continue button again.
		if (root.oyunoynaniyor) ilksatirbaslangici=0;
	} //end ilkgosterim    
	/*********************************************************************************************************
	 **********************************************************************************************************
	 **********************************************************************************************************
	 **********************************************************************************************************
	 **** Touch Screen Methods ************************************************                                   
	 **********************************************************************************************************
	 **********************************************************************************************************
	 **********************************************************************************************************
	 **********************************************************************************************************/                           
	// Pointer Pressed
	protected void pointerPressed(int x,int y) {
		int basilantus=-1;
		for (int i=ilksatirbaslangici;i<tusyeri.length;i++) {
			// Hit tests use the positions stored by the last paint, so a touch before the first
			// paint tests against zeros. The edges themselves do not count as hits.
			if (y>tusyeri[i][1] && y<tusyeri[i][1]+dikeymesafe && x>tusyeri[i][0] && x<tusyeri[i][0]+yataymesafe) {
				basilantus=i;
				break;
			}//end 0
		}//end of for
		// The hidden continue slot cannot be chosen by touch.
		if (basilantus!=-1 && !(ilksatirbaslangici==1 && basilantus==0)) {
			menusirax=basilantus%3; // sutun
			menusiray=basilantus/3; // satir
			// The device's own FIRE key code falls through to getGameAction as FIRE.
			keyPressed(getKeyCode(FIRE));
		}    
	}//end of PointerPressed  

	protected void showNotify() {
		// On returning from another page, only a player left in PREFETCHED state, which is what
		// stop() leaves, is restarted, with endless looping.
		if (gonderensayfa && root.muzikdurumu && root.muzikcalar.getState()==Player.PREFETCHED) { // onceki sayfadan gelindiyse durmus muzik yeniden baslatilir
       		try {
    			root.muzikcalar.setLoopCount(-1);
    			root.muzikcalar.start();
        	} catch (Exception ignored) {}
		}//end 1
		// The first show, with no sending page, starts the music whenever it is enabled.
		if (!gonderensayfa) {
       		if (root.muzikdurumu) {
				try {
	    			root.muzikcalar.setLoopCount(-1);
	    			root.muzikcalar.start();
	    		} catch (Exception ignored) {}
			} 
			repaint();
		}//end 3
		// menuye girildiginde diger tuvaller bellekten birakilir
		if (root.acilisTuval!=null) root.acilisTuval=null; 
		if (root.puanTuval!=null) root.puanTuval=null;
		if (root.seceneklerTuval!=null) root.seceneklerTuval=null;
		if (root.oyunagirisTuval!=null) root.oyunagirisTuval=null;
		if (root.hittitebricksOyunTuval!=null) root.hittitebricksOyunTuval=null;
		if (root.hakkindaTuval!=null) root.hakkindaTuval=null;
		if (root.rekorTuval!=null) root.rekorTuval=null;
		if (root.yardimTuval!=null) root.yardimTuval=null;
	}//ende 01 

	protected void hideNotify() {                
		// Leaving the screen without choosing a page, for example because of an interruption, only
		// pauses the music, and the images are kept.
		if (!gidilensayfa) { // baska bir sayfaya gidilmiyorsa muzik durdurulur
			if (root.muzikdurumu) {
        		try {
	            	int durmus=root.muzikcalar.getState();
    	        	if (durmus!=Player.CLOSED)
        	        	root.muzikcalar.stop(); 
            	} catch (Exception ignored) {}
        	}//end 2
		} else { 
			arkaplan=null;
			menutuslarinresmi[0]=null;
			menutuslarinresmi[1]=null;
			menutuslarinresmi[2]=null;
			menutusarkaplan=null;
			font=null;
		}	    
		// The flag is reset so the next hide is judged on its own.
		gidilensayfa=false;    
	}//end of hideNotify     	
	
}//end of menu canvas
