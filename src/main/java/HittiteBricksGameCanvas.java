/*
 * Runs the in-game screen of a brick-breaking game on a MIDP GameCanvas. A background thread
 * repeats every 30 ms: it moves the balls, paddle, bullets, falling items, gold coins and meteors,
 * tests them against the level's brick table, and redraws everything through ekranaCiz. The value
 * of ekran decides what runs. At -1 a loading bar fills and then calls ilkBaslangic, at 0 the game
 * plays, at 1 updates stop under a soft-key prompt, and at 2 a rotate-to-portrait notice shows.
 * Progress can be packed into fixed-width digit strings on root and unpacked when a level is
 * rebuilt, and control passes to the menu or bonus canvas when the player leaves or the run ends.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class HittiteBricksGameCanvas extends GameCanvas implements Runnable {
	private HittiteBricks root;
	private Graphics g;
	/**
	 * The constructor creates this thread, and startApp starts it exactly once; run exits when
	 * oyunoynuyor goes false.
	 */
	private Thread oyunakisi;
	private Player oyunmuzigi;
	private VolumeControl seskontrolu;
	private Random rastgelesayiuret;
	private Image arkaplan, altcubuk, font4, font1, topresmi, meteorresmi, bulut, pariltiresmi, cimen, yapraklar, ustduvar, paletsis, altinresmi;
	private Image[] tuglaresmi, itemresmi, paletresmi, mermiresmi;
	/**
	 * These flags are shared between the game thread and the event callbacks (keys, pointer,
	 * show/hide), which write them without locking.
	 */
	private boolean oyunoynuyor, oyunduraklatildi, tuslarcalisiyor, gidilensayfa, oyunyukleniyor, ekrandaitemvar, ekrandaaltinvar, paletidondur, silahaktif, meteoraktif, topbaslangic, bolumegiris, bolumsonu, haksonu;
	private boolean [] tuglagorunsun, mermigorunsun;
	/**
	 * toppaletuzerinde marks each ball that is held on the paddle, either by the catch power-up or
	 * before launch; altinekranda marks each gold coin still falling.
	 */
	private boolean [] tuglakirilabilir, toppaletuzerinde, altinekranda;	
	public boolean gonderensayfa, devamoldu, ilkbaslangic, oyunsonu;
	private int tuglaturadedi = 34, itemturadedi = 10, paletturadedi = 6, mermituradedi = 4, ekrandakimermiadedi = 15;
	private int ekrangenisligi, ekranyuksekligi, ekranalti, tusbellegi, gcsayimi, gostergecizgiboyu, paletx, palety, paletusty, paletsolx, topyarisi, topgenisligi, sesseviyesi, yercekimi;
	private int itemx, itemy, itemturu, itemyukselme, itemyukselmesiniri, paletturu, paletsayaci, maksimummermiadedi, animasyonsayimi, bulutadedi, pariltiadedi, maksimumpariltiadedi;
	private int haksonusayaci, oyunsonusayaci, maksimumtopadedi, mermiyarisi, paletbaslangicsayaci, ekrandakitopadedi, altinadedi, maksimumaltinadedi, altinpuani, ekrandakimeteoradedi;
	private int meteoryarisi, meteorsayac, topdonus, puantabloyuksekligi, katno, bolumno, bolumegirisyazisayaci, bolumsonuyazisayaci, kirilmayantuglaadedi, tuglaadedi, topbaslangicsuresi, soruisaretisayaci;
	/**
	 * Each ball, bullet, meteor and coin uses parallel arrays indexed by slot. The live slots are
	 * always packed at the front, so removal shifts later slots down and decrements the count.
	 */
	private int[] sensor, softtusuyeri, tuglaboy, tuglaen, mermix, mermiy, mermino, topx, topy, topix, topiy, meteorx, meteory, meteoriy, topanimno, altinx, altiny;
	/**
	 * topyonu holds five paddle-bounce velocities {x, y}, one per paddle segment from left to
	 * right, so the outer segments send the ball off at a steeper sideways angle.
	 */
	private int[][] topyonu = {{-7,-5},{-5,-7},{0,-8},{5,-7},{7,-5}}, bulutyeri, parilti, altingidisi, tusyeri;
	/**
	 * ekran is -1 while loading, 0 in play, 1 for the soft-key prompt and 2 for the orientation
	 * notice; eskiekran remembers the mode to restore after the notice.
	 */
	private short ekran, eskiekran;
	private short[] dikcikissayimi;
	/**
	 * Each row of kattuglalari is {x, y, type}. The type indexes tuglaresmi, tuglaboy, tuglaen and
	 * tuglakirilabilir, and hits can rewrite it in place.
	 */
	private short[][] kattuglalari;
	public int puan, baslangicpuan, toplampuan, toplambaslangicpuan, hak, etap;	
	/**
	 * sonatesetmeani is the time of the last shot and enforces the 500 ms gap between bullets.
	 */
	private long yenian, eskian, sonatesetmeani;
	private String font4harfleri;
	private String[] softtusuismi = {"NFO=", "C_KTJ"};
	private SensorAdaptoru sensoradaptoru;


public HittiteBricksGameCanvas(HittiteBricks k){
 	// Passing false keeps key events flowing to keyPressed while getKeyStates is also polled each
 	// frame.
 	super(false);

	root = k;
	
	oyunakisi = new Thread(this);
	rastgelesayiuret = new Random();
	
	oyunoynuyor = false;
	oyunduraklatildi = false;
	tuslarcalisiyor = false;		
	gonderensayfa = false;
	tusbellegi = 0;
	gcsayimi = 0;
	
	topgenisligi = 14;
	// The ball is 14 px square. topyarisi is its half-width, used to pad every collision box
	// because ball positions are centres.
	topyarisi = topgenisligi/2;
	itemx = -1;
	itemy = -1;
	itemturu = -1;
	itemyukselme = 0;
	itemyukselmesiniri = 4;
	paletturu = 0;
	paletsayaci = 0;

	ekrandakimermiadedi = 0;
	maksimummermiadedi = 5;
	maksimumtopadedi = 3;

	puantabloyuksekligi = 18;

	animasyonsayimi = 0;
	bulutadedi = 10;
	bulutyeri = new int[bulutadedi][2];
	
	maksimumpariltiadedi = 6;
	pariltiadedi = 0;
	parilti = new int[maksimumpariltiadedi][4];
	
	puan = 0;
	toplampuan = 0;
	baslangicpuan = 0;
	toplambaslangicpuan = 0;
	hak = 3;
	etap = 0;

	bolumegirisyazisayaci = -1;
	bolumsonuyazisayaci = 0;
	
	toppaletuzerinde = new boolean[maksimumtopadedi];
	for(int i=0; i<ekrandakitopadedi; i++){
		toppaletuzerinde[i] = false;
	}
	
	mermiyarisi = 2;
	ekrandakimeteoradedi = 5;
	meteoryarisi = 12;
	topdonus = 0;
	// The ball launches by itself once paletbaslangicsayaci passes this many frames; at about 30
	// frames a second that is roughly seven seconds.
	topbaslangicsuresi = 222;
	sonatesetmeani = System.currentTimeMillis();
	
	maksimumaltinadedi = 5;
	altinadedi = maksimumaltinadedi;
	altinekranda = new boolean[maksimumaltinadedi];
	altinx = new int[maksimumaltinadedi];
	altiny = new int[maksimumaltinadedi];
	altingidisi = new int[maksimumaltinadedi][3];
	ekrandaaltinvar = false;
	altinpuani = 100;
	yercekimi = 10;
	
	mermix = new int[maksimummermiadedi];
	mermiy = new int[maksimummermiadedi];
	mermino = new int[maksimummermiadedi];
	
	topix = new int[maksimumtopadedi];
	topiy = new int[maksimumtopadedi];
	topx = new int[maksimumtopadedi];
	topy = new int[maksimumtopadedi];
	topanimno = new int[maksimumtopadedi];
	topanimno[0] = 0;
	topanimno[1] = 0;
	topanimno[2] = 0;
	dikcikissayimi = new short[maksimumtopadedi];
	// dikcikissayimi starts at -1 for each ball. tuglaCarpismaKontrol uses it to count repeated
	// straight-down hits.
	dikcikissayimi[0] = -1;
	dikcikissayimi[1] = -1;
	dikcikissayimi[2] = -1;
	
	meteorx = new int[ekrandakimeteoradedi];
	meteory = new int[ekrandakimeteoradedi];
	meteoriy = new int[ekrandakimeteoradedi];
	
	haksonu = false;
	haksonusayaci = -1;
	oyunsonusayaci = -1;
	
	font4harfleri = "0123456789XK";
	ekran = -1;
	eskiekran = -1;
	gostergecizgiboyu = 0;
	oyunyukleniyor = false;
	
	mermigorunsun = new boolean[maksimummermiadedi];
	
	tusyeri = new int[2][2];
	softtusuyeri = new int[2];
	
	// tusyeri holds the top-left anchor of each on-screen soft-key touch area: the left one at the
	// left edge, the right one 60 px in from the right edge, both 20 px above the bottom.
	tusyeri[0][0] = 0;
	tusyeri[0][1] = root.ekranyuksekligi-20;
	tusyeri[1][0] = root.ekrangenisligi-60;
	tusyeri[1][1] = root.ekranyuksekligi-20;	
	softtusuyeri[0] = 2;
	// This right-aligns the right soft-key label 2 px from the edge by subtracting its glyph count
	// times the glyph width.
	softtusuyeri[1] = root.ekrangenisligi-2-(softtusuismi[1].length() * root.font2genisligi);
}

public void startApp(){
	// Taken here, after the caller's setFullScreenMode, which replaces the canvas buffer.
	g = getGraphics();
	yenian = System.currentTimeMillis();
	
	if(root.oyunagirisTuval != null){
		root.oyunagirisTuval = null;
	}
	if(root.bonusTuval != null){
		root.bonusTuval = null;
	}	
	ekrangenisligi = root.ekrangenisligi;
	ekranyuksekligi = root.ekranyuksekligi;
	g.setClip(0, 0, ekrangenisligi, ekranyuksekligi);

	// The 44 px strip below ekranalti is the bottom bar. The paddle centre sits 10 px above it,
	// and paletusty is 8 px above that centre.
	ekranalti = ekranyuksekligi - 44;
	palety = ekranalti - 10;
	paletusty = palety-8;
	paletx = ekrangenisligi/2;
	// etap is split into a group and a level within it. For example, etap 23 gives bolumno 3 and
	// katno 2, which selects Tuglalar2 level 3.
	bolumno = etap % 10;
	katno = (etap - bolumno) / 10;
	
	oyunyukleniyor = true;		
	oyunoynuyor = true;
	root.yenioyunbasladi = true;
	root.oyunoynaniyor = true;		
	tuslarcalisiyor = true;		
	ilkbaslangic = true;
	
	// The sensor adaptor is created before the thread starts because run reads it on the first
	// frame past loading.
	sensoradaptoru = new SensorAdaptoru();
			
	oyunakisi.start();	
}

/**
 * Game logic runs only in mode 0, but drawing happens in every mode so the loading bar, prompt and
 * orientation notice still animate. The order in the frame matters: items, launch counters and
 * ball motion come before input and collisions.
 */
public void run() {
	while(oyunoynuyor){		
		if(!oyunduraklatildi){				
			if(ekran >= 0){	
				sensor = sensoradaptoru.XYZdegerleri();				
				eskian = yenian;
				yenian = System.currentTimeMillis();
				
				if(ekrandakimermiadedi > 0 && ekran == 0){				
					mermileriHareketEttir();								
				}

				if(ekrandaitemvar && ekran == 0){						
					itemleriHareketEttir();
				}
				
				if(ekran == 0){								
					// While the ball waits for launch or the catch paddle (type 4) is active, this
					// counter runs toward topbaslangicsuresi, which topPaletUzerinde uses for
					// automatic release.
					if(topbaslangic || paletturu == 4){							
						paletbaslangicsayaci++;
					}
					
					for(int i=0; i<ekrandakitopadedi; i++){
						if(topbaslangic||toppaletuzerinde[i]){
							topPaletUzerinde(i);
						}
					}								
							
					// After game over the balls stay where they are while the fade-out in
					// animasyonlariOynat runs.
					if(!oyunsonu){
						topuOynat();						
					}
					
					if(tuslarcalisiyor){
						tusKontrol();
					}
					
					animasyonlariOynat();																	
					meteorKontrol();
					tuglaCarpismaKontrol();
					
					if(ekrandakimermiadedi>0){
						mermiCarpmaKontrol();
					}					
				}
			}
			ekranaCiz(g);
			flushGraphics();			
			gcsayimi++;
			// The garbage collector is forced every 200 frames, about every six seconds of play.
			if(gcsayimi > 200){
				Runtime.getRuntime().gc();								
				gcsayimi = 0;
			}			
			try{
				// About 30 frames a second: the launch, power-up and fade timers count frames.
				Thread.sleep(30);
			}catch(Exception err){
			}
		}
	}	
	sensoradaptoru.sensoruDurdur();
}

/**
 * ilkBaslangic is called once from the loading screen when the bar fills. Images load only on the
 * first call, a saved stage replaces etap when the saved flag is "1", and the level is built
 * before music starts so the music's fade-in lines up with the level banner.
 */
private void ilkBaslangic(){
	if(ilkbaslangic){			
		dokulariEkle();		
		Runtime.getRuntime().gc();				
		ilkbaslangic = false;		
	}			
	if(root.durdurmakaydi.equals("1")){		
		etap = Integer.parseInt(root.durdurulanetap);
		bolumno = etap % 10;
		katno = (etap - bolumno) / 10;
	}
	
	// bolumuHazirla also restores the saved state when root.durdurmakaydi is "1" and then clears
	// that flag.
	bolumuHazirla(katno, bolumno);
	Runtime.getRuntime().gc();

	if(root.muzikdurumu){
		oyunMuziginiBaslat();
	}
		
	oyunyukleniyor = false;			
	// Resetting the frame time here keeps the long load from counting as one huge frame gap.
	yenian = System.currentTimeMillis();
}

/**
 * animasyonlariOynat advances every timed effect once per frame: clouds, ball frames, gold coins,
 * power-up expiry, the life-lost sequence and the game-over fade. animasyonsayimi wraps at 120 so
 * that the "% 10" and "% 2" cadences stay regular.
 */
private void animasyonlariOynat(){
	animasyonsayimi++;
	if(animasyonsayimi >= 120){
		animasyonsayimi = 0;
	}
	// Each cloud drifts 1 px right every 10 frames. Once it passes the right edge it re-enters at
	// x -100 with a new random height above the playfield.
	for(int i=0; i < bulutadedi; i++){
		if(animasyonsayimi % 10 ==0){
			bulutyeri[i][0]++;
		}
		if(bulutyeri[i][0] >= ekrangenisligi){
			bulutyeri[i][0] = -100;
			bulutyeri[i][1] = Math.abs(rastgelesayiuret.nextInt()) % (ekranalti-70) ;
		}
	}
	
	// The ball sprite has three frames, and each ball advances one frame every second tick.
	if(animasyonsayimi % 2 == 0){
		for(int i=0; i<ekrandakitopadedi; i++){
			topanimno[i]++;
			if(topanimno[i] > 2){
				topanimno[i] = 0;
			}
		}
	}
	
	// ekrandaaltinvar is cleared first and set again only while at least one coin is still
	// falling, so it turns false by itself once the last coin lands or is caught.
	if(ekrandaaltinvar){
		ekrandaaltinvar = false;
		for(int i=0; i<altinadedi; i++){
			if(altinekranda[i]){								
				// altingidisi is {horizontal speed, upward push, direction ±1}. Each frame y moves
				// by gravity (10) minus the push, and both the speed and the push decay. For
				// example, a push of 15 first lifts the coin 5 px, then 4, and so on, until the
				// coin falls at 10 px per frame.
				altinx[i] += (altingidisi[i][0] * altingidisi[i][2]);
				altiny[i] += yercekimi-altingidisi[i][1];			
				altingidisi[i][0]--;
				if(altingidisi[i][0] < 1){
					altingidisi[i][0] = 1;
				}
				
				// Near either side edge the direction becomes 0, so the coin stops drifting
				// sideways and only falls.
				if(altinx[i] < altingidisi[i][0] || altinx[i] > ekrangenisligi-altinresmi.getWidth()-altingidisi[i][0]){							
					altingidisi[i][2] = 0;
				}								
																								
				altingidisi[i][1]--;
				if(altingidisi[i][1] < 0){
					altingidisi[i][1] = 0;									
				}
				
				// A coin counts as caught when its y is within the paddle band and its x overlaps
				// the paddle width; it then adds altinpuani, which is 100 or 5 depending on what
				// spawned it.
				if(altiny[i]>=palety-altinresmi.getHeight()-altingidisi[i][1] && altiny[i]<=palety){
					if(altinx[i] >= paletsolx-altinresmi.getWidth() && altinx[i] <= paletsolx+paletresmi[paletturu].getWidth()){
						altinekranda[i] = false;
						puan += altinpuani;
					}																		
				}else{
					if(altiny[i] > ekranalti){
						altinekranda[i] = false;
					}					
				}
				if(altinekranda[i]){
					ekrandaaltinvar = true;
				}
			}
		}						
	}
	
	// Power-up paddles expire on a frame count. Type 5 (the one that locks paddle movement) lasts
	// 150 frames; every other non-zero type lasts 275 frames and also turns off the gun and
	// releases any held balls.
	if(paletturu>0){
		paletsayaci++;
	}
	
	if(paletturu==5){
		if(paletsayaci > 150){		
			paletidondur = false;
			paletsayaci = 0;
			paletturu = 0;
		}
	}else{
		if(paletsayaci > 275){
			paletturu = 0;	
			paletsayaci = 0;
			silahaktif = false;
			for(int i=0; i<ekrandakitopadedi; i++){
				toppaletuzerinde[i] = false;
			}
		}
	}
	
	// The life-lost sequence lasts 41 frames. The music level falls as (50-n)/50 of the saved
	// level, which is 20% at n = 40; then a life is taken and either a new ball is set on a
	// centred paddle or game over begins.
	if(haksonu){		
		haksonusayaci++;
		if(haksonusayaci < 41){
			if(root.muzikdurumu && seskontrolu != null){
				// The level is only changed when music is on and a VolumeControl was obtained.
				seskontrolu.setLevel(((50-haksonusayaci)*sesseviyesi)/50);
			}
		}else{			
			haksonu = false;
			haksonusayaci = -1;
			if(hak > 0){
				hak--;
			} 			
			if(hak > 0){
				ekrandakitopadedi = 1;
				topbaslangic = true;
				paletbaslangicsayaci = 0;
				paletx = ekrangenisligi>>1;
				topx[0] = paletx;
				paletturu = 0;
				topix[0] = 0;
				topiy[0] = -3;
				silahaktif = false;
				paletidondur = false;
				bolumegiris = true;
				bolumegirisyazisayaci = 0;
			}else{							
				oyunsonu = true;
				tuslarcalisiyor = false;
				oyunsonusayaci = 0;
				ekrandakitopadedi = 0;
				paletturu = 0;
				paletidondur = true;
			}
		}
	}
	
	// After game over the volume follows (50-n)/250 of the saved level, and after 50 frames the
	// music stops and oyunuBitir switches to the bonus screen.
	if(oyunsonu){
		oyunsonusayaci++;
		if(root.muzikdurumu && seskontrolu != null){
			seskontrolu.setLevel(((50-oyunsonusayaci)*sesseviyesi)/250);
		}
		if(oyunsonusayaci > 50){
			try{
				oyunmuzigi.stop();
			}catch(Exception err){
			}
			oyunuBitir();
		}		
	}
}

/**
 * katno chooses which level table class supplies the bricks, and bolumno chooses the level inside
 * it; a katno outside 0..9 keeps the previous table. The method then resets all per-level state
 * and, when a saved game is pending, applies it.
 */
private void bolumuHazirla(int katno, int bolumno){
	if(katno==0){
		Tuglalar0 tuglalar = new Tuglalar0();
		kattuglalari = tuglalar.tuglalariAl(bolumno);
	}else if(katno == 1){
		Tuglalar1 tuglalar = new Tuglalar1();
		kattuglalari = tuglalar.tuglalariAl(bolumno);		
	}else if(katno == 2){
		Tuglalar2 tuglalar = new Tuglalar2();
		kattuglalari = tuglalar.tuglalariAl(bolumno);		
	}else if(katno == 3){ 
		Tuglalar3 tuglalar = new Tuglalar3();
		kattuglalari = tuglalar.tuglalariAl(bolumno);		
	}else if(katno == 4){ 
		Tuglalar4 tuglalar = new Tuglalar4();
		kattuglalari = tuglalar.tuglalariAl(bolumno);		
	}else if(katno == 5){ 
		Tuglalar5 tuglalar = new Tuglalar5();
		kattuglalari = tuglalar.tuglalariAl(bolumno);		
	}else if(katno == 6){
		Tuglalar6 tuglalar = new Tuglalar6();
		kattuglalari = tuglalar.tuglalariAl(bolumno);		
	}else if(katno == 7){
		Tuglalar7 tuglalar = new Tuglalar7();
		kattuglalari = tuglalar.tuglalariAl(bolumno);		
	}else if(katno == 8){
		Tuglalar8 tuglalar = new Tuglalar8();
		kattuglalari = tuglalar.tuglalariAl(bolumno);		
	}else if(katno == 9){
		Tuglalar9 tuglalar = new Tuglalar9();
		kattuglalari = tuglalar.tuglalariAl(bolumno);
	}
				
	// Every brick starts visible. When resuming, all start hidden instead, and
	// durdurmaVerileriniAl re-shows only the saved survivors.
	tuglagorunsun = new boolean[kattuglalari.length];
	tuglaadedi = 0;
	kirilmayantuglaadedi = 0;
	for(int i=0; i < kattuglalari.length; i++){
		tuglagorunsun[i]=true;
		tuglaadedi++;
		if(kattuglalari[i][2]==5||kattuglalari[i][2]==13||kattuglalari[i][2]==11||kattuglalari[i][2]==18||kattuglalari[i][2]==29){
			kirilmayantuglaadedi++;
		}	
		if(root.durdurmakaydi.equals("1")){
			tuglagorunsun[i]=false;
		}
	}	
	
	// The paddle is centred and the single ball is placed above it at a fixed y with an upward
	// speed, waiting for launch.
	paletx=ekrangenisligi/2;
	paletturu=0;
	topix[0] = 0;
	topiy[0] = -3;
	topx[0] = paletx;
	topy[0] = 312;
	
	ekrandakitopadedi = 1;
	bolumegirisyazisayaci = 0;
	soruisaretisayaci = 0;
	paletbaslangicsayaci = 0;
	meteorsayac = 0;		
	bolumegiris = true;
	topbaslangic = true;
	paletidondur = false;
	silahaktif = false;
	ekrandaitemvar = false;
	meteoraktif = false;
	oyunsonu = false;
	bolumsonu = false;

	// Five meteors sit 65 px apart at different heights above the screen with speeds of 12 to 16,
	// so they arrive staggered once meteoraktif is set.
	meteorx[0] = 34;
	meteory[0] = -24;
	meteoriy[0] = 12;
	meteorx[1] = 99;
	meteory[1] = -328;
	meteoriy[1] = 16;
	meteorx[2] = 164;
	meteory[2] = -244;
	meteoriy[2] = 14;
	meteorx[3] = 229;
	meteory[3] = -120;
	meteoriy[3] = 12;
	meteorx[4] = 294;
	meteory[4] = -72;
	meteoriy[4] = 16;
	// paletsolx, the paddle's left edge, is derived from its centre and its current image width,
	// and every collision test uses it.
	paletsolx = paletx - (paletresmi[paletturu].getWidth()/2);	
	
	// Restored paddle types re-enable their side effects: type 3 turns the gun on, and type 5
	// locks paddle movement.
	if(root.durdurmakaydi.equals("1")){
		durdurmaVerileriniAl();
		topbaslangic = false;
		root.durdurmakaydi = "0";
		if(paletturu == 3){
			silahaktif = true;
		}else if(paletturu == 5){
			paletidondur = true;
		}
	}
}

/**
 * dokulariEkle cuts every sprite out of its sheet with Image.createImage regions. The brick table
 * holds {x, y, width, height} per type, and the paddle table holds {y, width} with a fixed 15 px
 * height. If any load throws, the rest of the try block is skipped and those images stay null.
 */
public void dokulariEkle(){
	tuglaresmi = new Image[tuglaturadedi];
	itemresmi = new Image[itemturadedi];
	paletresmi = new Image[paletturadedi]; 
	mermiresmi = new Image[mermituradedi]; 
	
	int[][] tuglaresimyeri = {{0,0,36,18},{36,0,36,18},{72,0,36,18},{108,0,36,18},{144,0,36,18},{180,0,36,18},{216,0,36,18},{252,0,36,18},{288,0,36,18},{324,0,36,18},{324,18,36,18},{252,18,36,36},
							{180,18,36,36},{0,18,36,36},{36,18,36,36},{72,18,36,36},{108,18,36,36},{144,18,36,36},{180,54,36,36},{216,18,36,36},{216,54,36,36},{252,54,36,36},{0,54,36,36},{36,54,36,36},
							{72,54,36,36},{108,54,36,36},{144,54,36,36},{288,18,36,18},{324,36,36,18},{288,36,36,18},{324,54,36,18},{288,54,36,18},{288,72,36,18},{324,72,36,18}};
	int[][] paletresimyeri = {{60,60},{15,45},{75,75},{45,60},{30,60},{0,45}};

	try{
		// The bottom bar image is the strip of the first background from ekranalti down to the
		// bottom, so startApp must have set ekranalti before this runs.
		altcubuk = Image.createImage(Image.createImage("/resimler/arkaplan1.png"), 0, ekranalti, ekrangenisligi, ekranyuksekligi-ekranalti, Sprite.TRANS_NONE);
		ustduvar = Image.createImage("/resimler/ustduvar.png");
		topresmi = Image.createImage("/resimler/top.png");				
		if(root.bulutdurumu){
			bulut = Image.createImage("/resimler/bulut.png");
		}
			Runtime.getRuntime().gc();
		font4 = Image.createImage("/resimler/font4.png");		
		if(root.pariltidurumu){
			pariltiresmi = Image.createImage("/resimler/parilti.png");
		}
		meteorresmi = Image.createImage("/resimler/meteor.png");
		cimen = Image.createImage("/resimler/cimen.png");
		if(root.yaprakdurumu){
			yapraklar = Image.createImage("/resimler/yapraklar.png");
		}
		paletsis = Image.createImage("/resimler/paletsis.png");
	    // The coin is a 12×12 cell taken from x 200 of the item sheet, after the ten 20 px item
	    // cells.
	    altinresmi = Image.createImage(Image.createImage("/resimler/item.png"), 200, 0, 12, 12, Sprite.TRANS_NONE);
		
	    for(int i = 0; i < mermituradedi; i++){
	    	mermiresmi[i] = Image.createImage(Image.createImage("/resimler/ates.png"), i*10, 0, 10, 24, Sprite.TRANS_NONE);	    	
	    }
	    for(int i = 0; i < paletturadedi; i++){	    	
			paletresmi[i] = Image.createImage(Image.createImage("/resimler/palet.png"), 0, paletresimyeri[i][0], paletresimyeri[i][1], 15, Sprite.TRANS_NONE);	
	    }		
		for(int i = 0; i < tuglaturadedi; i++){
			// Brick type 15 gets no image, so its width, height and breakable flag stay 0 and
			// false below.
			if(i != 15){
				tuglaresmi[i] = Image.createImage(Image.createImage("/resimler/tugla.png"), tuglaresimyeri[i][0], tuglaresimyeri[i][1], tuglaresimyeri[i][2], tuglaresimyeri[i][3], Sprite.TRANS_NONE);
			}
		}
		for(int i = 0; i < itemturadedi; i++){
			itemresmi[i] = Image.createImage(Image.createImage("/resimler/item.png"), i*20, 0, 20, 20, Sprite.TRANS_NONE);		
		}
			
		// The background alternates across three images by katno and is cut to the area between
		// the top wall and the bottom bar.
		arkaplan = Image.createImage(Image.createImage("/resimler/arkaplan"+(katno%3+1)+".png"), 0, ustduvar.getHeight(), ekrangenisligi, ekranyuksekligi-ustduvar.getHeight()-altcubuk.getHeight(), Sprite.TRANS_NONE);
	}catch(Exception err){
	}

	tuglakirilabilir = new boolean[tuglaturadedi];
	tuglaboy = new int[tuglaturadedi];
	tuglaen = new int[tuglaturadedi];

	for(int i=0; i<tuglaturadedi; i++){
		if(tuglaresmi[i] != null){
			tuglaboy[i] = tuglaresmi[i].getWidth();
			tuglaen[i] = tuglaresmi[i].getHeight();
			tuglakirilabilir[i] = true;
			// These types are never hidden by a ball hit. Hits instead rewrite some of them into
			// other types in tuglaCarpismaKontrol.
			if(i==5||i==11||i==13||i==18||i==29||i==31||i==32){			
				tuglakirilabilir[i] = false;
			}
		}
	}
	
	// Clouds start anywhere from 100 px left of the screen to its right edge, at random heights
	// above the playfield.
	for(int i=0; i<bulutadedi; i++){
		bulutyeri[i][0] = Math.abs(rastgelesayiuret.nextInt()) % (ekrangenisligi+100) - 100;
		bulutyeri[i][1] = Math.abs(rastgelesayiuret.nextInt()) % (ekranalti-70);
	}				
}

/**
 * ekranaCiz draws the current mode. It also advances some timers tied to drawing: loading bar
 * length, sparkle age, level-banner and level-end counters. The level-end counter can rebuild the
 * next level or end the game from here.
 */
public void ekranaCiz(Graphics g){
	if(ekran==-1){							
		if(gostergecizgiboyu==0 && font1 == null){	
			try{
				font1 = Image.createImage(root.font1resmi);					
			}catch(Exception err){
			}		
		}				
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());
		
		// Text is drawn glyph by glyph: each character's index in root.font1harfleri gives its
		// column and row in the font sheet.
		int gostergeuzunlugu = 200;
		int gostergex = (getWidth()-gostergeuzunlugu)/2;
		int gostergey = getHeight()-100;
		String yazi = "IADRUILA";
		int yazix = (getWidth() - (yazi.length()*root.font1genisligi))/2;
		int yaziy = gostergey-40;				
		
		for(int j=0; j<yazi.length(); j++){											
			int yer = root.font1harfleri.indexOf(yazi.substring(j, j+1).toUpperCase());
			int harfx = yer % root.font1satirindakiharfadedi;
			int harfy = yer / root.font1satirindakiharfadedi;
			g.drawRegion(font1, harfx*root.font1genisligi, harfy*root.font1yuksekligi, root.font1genisligi, root.font1yuksekligi, Sprite.TRANS_NONE,yazix+j*root.font1genisligi,yaziy, g.LEFT | g.TOP);
		}
				
		g.setColor(197,150,66);
		g.drawLine(gostergex,gostergey,gostergex+gostergecizgiboyu,gostergey);
		g.setColor(165,73,16);		
		g.drawLine(gostergex,gostergey+1,gostergex+gostergecizgiboyu,gostergey+1);
		g.drawLine(gostergex,gostergey+2,gostergex+gostergecizgiboyu,gostergey+2);								
		// The bar grows 2 px per frame toward 200 px, so loading takes about 100 frames before
		// ilkBaslangic runs and play begins.
		gostergecizgiboyu+=2;
		if(gostergecizgiboyu >= gostergeuzunlugu){
			ilkBaslangic();
			ekran=0;
		}
		
		// A landscape screen at load time diverts to the orientation notice, and sizeChanged
		// returns to the saved mode.
		if(getWidth() > getHeight()){
			eskiekran = ekran;
			ekran = 2;
		}
	}else if(ekran==2){											// EKRAN GENISLIGI YUKSEKLIGINDEN GENIS ISE UYARI EKRANI GOSTER
		if(font1 == null){
			try{
				font1 = Image.createImage(root.font1resmi);					
			}catch(Exception err){
			}		
		}
		
		String[] yazi = new String[3];
		yazi[0] = "This game is designed for portrait";
		yazi[1] = "view. Please rotate your mobile to";
		yazi[2] = "portrait orientation to continue..";
		int gw = getWidth();
		int gh = getHeight();
		// The three lines are centred vertically, and each line is centred horizontally from its
		// own length, using a 12×10 glyph cell.
		int solusty=(gh - (root.font1yuksekligi*yazi.length))>>1;
				
		for(int i=0; i<yazi.length; i++){
			int solustx=(gw - (root.font1genisligi*yazi[i].length()))>>1;
			for(int j=0; j<yazi[i].length(); j++){
				g.drawRegion(font1, root.font1harfleri.indexOf(yazi[i].substring(j, j+1).toUpperCase()) * 12, 0, 12, 10, Sprite.TRANS_NONE, solustx+j*12, solusty+i*(root.font1yuksekligi+4), g.LEFT | g.TOP);					
			}
		}
	}else{													//BOLUM OYUN EKRANI CIZIMI	
		
		// The drawing order sets the layering: scenery, top wall and grass, then the paddle and
		// bricks, then effects, balls, HUD digits, coins, and finally the bottom bar over
		// everything.
		g.drawImage(arkaplan, 0, ustduvar.getHeight(), g.LEFT | g.TOP);

		if(root.yaprakdurumu){
			g.drawImage(yapraklar,0,ekranalti,g.BOTTOM | g.LEFT);
			g.drawRegion(yapraklar,0,0,yapraklar.getWidth(),yapraklar.getHeight(),Sprite.TRANS_MIRROR,ekrangenisligi,ekranalti,g.BOTTOM | g.RIGHT);
		}
		
		if(root.bulutdurumu){
			for(int i=0; i < bulutadedi; i++){
				g.drawImage(bulut,bulutyeri[i][0],bulutyeri[i][1],g.LEFT | g.TOP);
			}
		}			
				
		for(int i=0; i < ekrangenisligi;i+=ustduvar.getWidth()){
			g.drawImage(ustduvar,i,0,g.LEFT | g.TOP);			
		}
		
		for(int i=0; i < ekrangenisligi;i+=cimen.getWidth()){				
			g.drawImage(cimen, i, ekranalti, g.BOTTOM | g.LEFT);			
		}				
				
		// The paddle is hidden during the life-lost sequence and after game over, when its
		// break-up pieces are drawn instead.
		if(!haksonu && !oyunsonu){
			g.drawRegion(paletresmi[paletturu], 0, 0, paletresmi[paletturu].getWidth(), 15, Sprite.TRANS_NONE, paletx, palety, Graphics.VCENTER | Graphics.HCENTER);
		}
		
		for(int i=0; i<kattuglalari.length; i++){
			if(tuglagorunsun[i]){
				g.drawRegion(tuglaresmi[kattuglalari[i][2]], 0, 0, tuglaboy[kattuglalari[i][2]], tuglaen[kattuglalari[i][2]], Sprite.TRANS_NONE, kattuglalari[i][0], kattuglalari[i][1],g.LEFT | g.TOP);
			}
		}				
		
		// Each sparkle is {x, y, age, frame}. A new Random per frame scatters the pieces again
		// every frame so they flicker.
		if(pariltiadedi>0){
			Random pariltiuretici = new Random();
			for(int i=0; i<pariltiadedi; i++){
				// Fewer pieces appear as the sparkle ages, and the horizontal spread widens: age 0
				// gives 20 pieces within ±12 px, and age 5 gives 10 pieces over 34 px.
				int pariltiparcaadedi = 20 - (parilti[i][2]<<1);
				for(int j=0; j<pariltiparcaadedi; j++){
					int px = parilti[i][0] + Math.abs(pariltiuretici.nextInt()) % (24+(parilti[i][2]<<1)) - 12 - parilti[i][2];
					int py = parilti[i][1] + Math.abs(pariltiuretici.nextInt()) % 24 - 12 ;
					g.drawRegion(pariltiresmi, parilti[i][3]*9, 0, 9, 9, Sprite.TRANS_NONE, px, py, g.HCENTER | g.BOTTOM);
				}		
				parilti[i][2]++;					
				// At age 10 the sparkle is removed by shifting later entries down one slot, which
				// keeps the live ones packed at the front.
				if(parilti[i][2] >= 10){				
					if(i < pariltiadedi-1){
						for(int k=i; k<pariltiadedi-1; k++){
							for(int l=0; l<4; l++){
								parilti[k][l] = parilti[k+1][l];
							}
						}
					}
					pariltiadedi--;
				}
			}
		}				
		
		if(meteoraktif){
			for(int i=0; i < ekrandakimeteoradedi; i++){
				g.drawImage(meteorresmi, meteorx[i], meteory[i], g.LEFT | g.TOP);
			}
		}
		
		if(ekrandaitemvar){
			g.drawImage(itemresmi[itemturu],itemx,itemy,g.LEFT | g.TOP);
		}
		
		if(ekrandakimermiadedi > 0){
			for(int j=0; j<ekrandakimermiadedi; j++){
				if(mermigorunsun[j]){
					g.drawImage(mermiresmi[mermino[j]], mermix[j], mermiy[j], g.TOP | g.HCENTER);
				}
			}				
		}
		for(int i=0; i < ekrandakitopadedi; i++){			
			g.drawRegion(topresmi,topanimno[i]*topgenisligi,0,topgenisligi,topgenisligi,topdonus,topx[i],topy[i],Graphics.VCENTER | Graphics.HCENTER);
		}
		
		// EKRAN BASINDAKI RAKAM KISMI
		
		String mesajpuan = ""+puan;
		// The score is left-padded with zeros to six digits, and each digit's glyph is found by
		// its index in font4harfleri times 14 px.
		int basamakadedi = mesajpuan.length();
		
		for(int i=0; i<6-basamakadedi; i++){
			mesajpuan = "0"+mesajpuan;
		}
		for(int i=0; i<mesajpuan.length(); i++){										
			g.drawRegion(font4, font4harfleri.indexOf(mesajpuan.substring(i,i+1))*14, 0, 14, 13, Sprite.TRANS_NONE, 4+(i*14),3, g.LEFT | g.TOP);
		}
		
		// The lives counter uses the glyphs after the digits in font4harfleri and is right-aligned
		// 46 px from the edge.
		String mesajhak = "KX" + hak;					
		for(int i=0; i<mesajhak.length(); i++){										
			g.drawRegion(font4, font4harfleri.indexOf(mesajhak.substring(i,i+1))*14, 0, 14, 13, Sprite.TRANS_NONE, ekrangenisligi-46+(i*14),3,g.LEFT | g.TOP);
		}				
		
		// The stage shown is etap + 1, centred at the top.
		String levelno = ""+(etap+1);
		for(int i=0; i<levelno.length(); i++){										
			g.drawRegion(font4, font4harfleri.indexOf(levelno.substring(i,i+1))*14, 0, 14, 13, Sprite.TRANS_NONE, ((ekrangenisligi-(levelno.length()*14))>>1)+(i*14),3,g.LEFT | g.TOP);
		}
		
		if(ekrandaaltinvar){
			for(int j=0; j<altinadedi; j++){
				if(altinekranda[j]){
					g.drawImage(altinresmi,altinx[j],altiny[j],g.LEFT | g.TOP);
				}
			}						
		}
		
		g.drawImage(altcubuk, 0, ekranyuksekligi, g.BOTTOM | g.LEFT);
									
		if(ekran ==0){																																																								
			// For the first 5 frames of the life-lost sequence, randomly transformed debris tiles
			// span the paddle width and rise 1 px per frame.
			if(haksonu && haksonusayaci<5){
				for(int i=paletsolx; i < paletsolx+paletresmi[paletturu].getWidth(); i+=paletsis.getWidth()){
					g.drawRegion(paletsis, 0, 0, paletsis.getWidth(), paletsis.getHeight(), Math.abs(rastgelesayiuret.nextInt()) % 4, i, palety-haksonusayaci, Graphics.BOTTOM | Graphics.LEFT);
				}
			}				
		
			if(!oyunsonu){
				for(int i=0; i<softtusuismi.length; i++){
					for(int j=0; j<softtusuismi[i].length(); j++){
						g.drawRegion(font1, root.font1harfleri.indexOf(softtusuismi[i].substring(j,j+1))*root.font1genisligi, 0, root.font1genisligi, root.font1yuksekligi, Sprite.TRANS_NONE, softtusuyeri[i]+j*root.font1genisligi, ekranyuksekligi-2 , Graphics.BOTTOM | Graphics.LEFT);
					}
				}						
			}
			
			if(oyunsonu){
				String mesaj = "JDRA IALPOUFOA!";
				for(int i=0; i<mesaj.length(); i++){											
					g.drawRegion(font1, root.font1harfleri.indexOf(mesaj.substring(i,i+1))*root.font1genisligi, 0, root.font1genisligi, root.font1yuksekligi, Sprite.TRANS_NONE, (ekrangenisligi>>1)-(mesaj.length()*root.font1genisligi/2)+i*root.font1genisligi,ekranyuksekligi-32,g.LEFT | g.TOP);					
				}
			}
			
			// The level banner shows for about 100 frames, while the music level ramps from a
			// fifth of the saved level up to the full level (1/5 + 100/125 = 1).
			if(bolumegiris){
				if(bolumegirisyazisayaci != -1){
					String mesajbolum = "URPCO{"+(etap+1);
					for(int i=0; i<mesajbolum.length(); i++){											
						g.drawRegion(font1, root.font1harfleri.indexOf(mesajbolum.substring(i,i+1))*root.font1genisligi, 0, root.font1genisligi, root.font1yuksekligi, Sprite.TRANS_NONE, (ekrangenisligi>>1)-(mesajbolum.length()*root.font1genisligi/2)+i*root.font1genisligi,ekranyuksekligi-32,g.LEFT | g.TOP);
					}
					if(root.muzikdurumu && seskontrolu != null){
						seskontrolu.setLevel((sesseviyesi/5)+((bolumegirisyazisayaci*sesseviyesi)/125));
					}
					bolumegirisyazisayaci++;						
				}
				if(bolumegirisyazisayaci > 100){
					bolumegiris = false;
					bolumegirisyazisayaci = -1;
				}
			}
			// While meteors fall, the level-end counter advances twice per frame during the
			// banner, so it passes 200 after about 100 frames from zero.
			if(meteoraktif){
				bolumsonuyazisayaci++;
				if(bolumsonu){
					if(bolumsonuyazisayaci != -1){
						String mesaj = "PTMJUOA{ RADPTA";											
						for(int i=0; i<mesaj.length(); i++){											
							g.drawRegion(font1, root.font1harfleri.indexOf(mesaj.substring(i,i+1))*root.font1genisligi, 0, root.font1genisligi, root.font1yuksekligi, Sprite.TRANS_NONE, (ekrangenisligi>>1)-(mesaj.length()*root.font1genisligi/2)+i*root.font1genisligi,ekranyuksekligi-32,g.LEFT | g.TOP);
						}
						if(root.muzikdurumu && seskontrolu != null){
							// The music fades as (250-n)/250 of the saved level across the
							// level-end banner.
							seskontrolu.setLevel(((250-bolumsonuyazisayaci)*sesseviyesi)/250);
						}
						bolumsonuyazisayaci++;
					}
					if(bolumsonuyazisayaci > 200){
						meteoraktif = false;
						bolumsonuyazisayaci = -1;
						bolumsonu = false;
						// Finishing the tenth level of a group ends the run. Any other level
						// advances bolumno and recomputes etap as katno*10 + bolumno; for example,
						// group 2 level 4 becomes etap 25.
						if(bolumno==9){
							oyunsonu = false;
							oyunuBitir();
						}else{
							bolumno++;
							if(bolumno>9){
								bolumno=0;
								katno++;
							}
							etap = katno*10 + bolumno;
							if(etap>=100){
								etap = 0;
								bolumno = 0;
								katno = 0;								
							}
							bolumuHazirla(katno, bolumno);
						}
					}
				}
			}
		}else if(ekran == 1){									//EKRAN INDIKCE
			String mesaj = "C_KTJ JDR_?";
			for(int i=0; i< mesaj.length(); i++){											
				g.drawRegion(font1, root.font1harfleri.indexOf(mesaj.substring(i,i+1))*root.font1genisligi, 0, root.font1genisligi, root.font1yuksekligi, Sprite.TRANS_NONE, (ekrangenisligi>>1)-(mesaj.length()*root.font1genisligi/2)+i*root.font1genisligi,ekranyuksekligi-32,g.LEFT | g.TOP);					
			}
			mesaj = "EA";
			for(int i=0; i< mesaj.length(); i++){
				g.drawRegion(font1, root.font1harfleri.indexOf(mesaj.substring(i,i+1))*root.font1genisligi, 0, root.font1genisligi, root.font1yuksekligi, Sprite.TRANS_NONE, i*root.font1genisligi,ekranyuksekligi,g.BOTTOM | g.LEFT);					
			}
			mesaj = "OFT";
			for(int i=0; i< mesaj.length(); i++){
				g.drawRegion(font1, root.font1harfleri.indexOf(mesaj.substring(i,i+1))*root.font1genisligi, 0, root.font1genisligi, root.font1yuksekligi, Sprite.TRANS_NONE, ekrangenisligi-mesaj.length()*root.font1genisligi+i*root.font1genisligi,ekranyuksekligi,g.BOTTOM | g.LEFT);					
			}
		}						
	}
}

/**
 * tuglaCarpismaKontrol tests each ball against the visible bricks, from the last row of the table
 * to the first, bounces it, and applies the brick type's effect. A hit is found by growing each
 * brick's box by half a ball plus 1 px on every side, because ball positions are centres.
 */
private void tuglaCarpismaKontrol(){
	int carpilantuglaadedi = 0;
	for(int j=0; j<ekrandakitopadedi; j++){
	for(int i=kattuglalari.length-1; i>=0; i--){									
		if(tuglagorunsun[i]){
			boolean tuglayacarpmavar = false;												
			if(topy[j] >= kattuglalari[i][1]-topyarisi-1 && topy[j] < kattuglalari[i][1]+tuglaen[kattuglalari[i][2]]+topyarisi+1){
				if(topx[j] >= kattuglalari[i][0]-topyarisi-1 && topx[j] < kattuglalari[i][0]+tuglaboy[kattuglalari[i][2]]+topyarisi+1){
					tuglayacarpmavar = true;
					carpilantuglaadedi++;									
					
					boolean usttengeliyor=false, yandangeliyor=false;
					// If the ball centre lies above or below the brick's vertical span, the hit
					// came from the top or bottom; if it lies beyond the horizontal span, the hit
					// came from a side.
					if(topy[j] <= kattuglalari[i][1] || topy[j] >= kattuglalari[i][1]+tuglaen[kattuglalari[i][2]]){
						usttengeliyor = true;
					}
					if(topx[j] <= kattuglalari[i][0] || topx[j] >= kattuglalari[i][0]+tuglaboy[kattuglalari[i][2]]){
						yandangeliyor = true;
					}
					
					// When both are true the ball hit a corner. Its velocity is then pointed away
					// from the brick centre by quadrant instead of flipping one axis; for example,
					// a ball above and left of centre leaves moving up and left.
					if(usttengeliyor && yandangeliyor){
						int tuglaortax = kattuglalari[i][0]+(tuglaboy[kattuglalari[i][2]]>>1);
						int tuglaortay = kattuglalari[i][1]+(tuglaen[kattuglalari[i][2]]>>1);

						if(topx[j] < tuglaortax && topy[j] < tuglaortay){														
							topix[j] = -Math.abs(topix[j]);
							topiy[j] = -Math.abs(topiy[j]);
						}else if(topx[j] > tuglaortax && topy[j] < tuglaortay){
							topix[j] = Math.abs(topix[j]);										
							topiy[j] = -Math.abs(topiy[j]);
						}else if(topx[j] < tuglaortax && topy[j] > tuglaortay){
							topix[j] = -Math.abs(topix[j]);																								
							topiy[j] = Math.abs(topiy[j]);															
						}else if(topx[j] > tuglaortax && topy[j] > tuglaortay){
							topix[j] = Math.abs(topix[j]);															
							topiy[j] = Math.abs(topiy[j]);															
						}
					}else{
						if(usttengeliyor){
							topiy[j] = -topiy[j];
						}
						if(yandangeliyor){
							topix[j] = -topix[j];
						}
					}									
					
					if(tuglayacarpmavar){
						if(root.titresimdurumu){
							Display.getDisplay(root).vibrate(100);
						}
						// Type 11 hides itself and releases five coins worth 100 each, but only
						// when no coins are already falling.
						if(kattuglalari[i][2]==11 && !ekrandaaltinvar){
							tuglagorunsun[i] = false;			
							meteorsayac++;
							pariltiOlustur(i);
							ekrandaaltinvar = true;
							altinadedi = maksimumaltinadedi;
							altinpuani = 100;
							for(int k=0; k<altinadedi; k++){
								altinx[k] = kattuglalari[i][0] + (tuglaboy[kattuglalari[i][2]]>>1) - 4;									
								altiny[k] = kattuglalari[i][1] + (tuglaen[kattuglalari[i][2]]>>1) - 4;
								altingidisi[k][0] = Math.abs(rastgelesayiuret.nextInt())%30;
								altingidisi[k][1] = yercekimi + Math.abs(rastgelesayiuret.nextInt())%20;
								// Because % binds before <<, this gives (0 or 1) * 2 - 1, a
								// direction of -1 or 1.
								altingidisi[k][2] = (Math.abs(rastgelesayiuret.nextInt())%2<<1)-1;
								altinekranda[k] = true;																										
							}
						}										
						
						// Type 13 splits a lone ball into three: two copies leave at ±3 sideways
						// and -4 upward. With two or three balls in play it only bounces them.
						if(kattuglalari[i][2]==13 && ekrandakitopadedi==1){											
							ekrandakitopadedi+=2;
							topx[1] = topx[0];
							topy[1] = topy[0];
							topx[2] = topx[0];
							topy[2] = topy[0];									
							topix[1] = 3;										
							topiy[1] = -4;
							topix[2] = -3;										
							topiy[2] = -4;
							puan += 5;
							tuglagorunsun[i] = false;
							pariltiOlustur(i);
							meteorsayac++;
						}
						
						if(kattuglalari[i][2] == 14){
							paletturu=3;
							silahaktif=true;
							paletsayaci=0;
						}
						// Type 16 starts the meteor level ending at once, whatever bricks are
						// left.
						if(kattuglalari[i][2] == 16){
							meteoraktif = true;
							bolumsonu = true;
							bolumegiris = false;
						}
						if(kattuglalari[i][2] == 12 || kattuglalari[i][2] == 17){
							puan+=100;
						}
						
						// Type 18 drops an item on each hit while none is on screen. It disappears
						// once it has produced more than five items in this level.
						if(kattuglalari[i][2] == 18){								
							if(!ekrandaitemvar){									
								itemUret(kattuglalari[i][0],kattuglalari[i][1]);
								soruisaretisayaci++;
								if(soruisaretisayaci>5){
									tuglagorunsun[i] = false;
									meteorsayac++;
									pariltiOlustur(i);
								}
							}								
						}
						
						if(kattuglalari[i][2] == 21){
							puan += 200;
							if(hak<9){
								hak++;
							}
						}
																	
						// A breakable brick hides, sparkles, scores 5 and counts toward
						// meteorsayac. Types 0, 1, 3, 6, 8 and 28 also have a 1 in 10 chance of
						// dropping an item and release two coins worth 5 each.
						if(tuglakirilabilir[kattuglalari[i][2]]){
							tuglagorunsun[i] = false;		
							pariltiOlustur(i);
							puan+=5;
							meteorsayac++;
							if(!ekrandaitemvar &&(kattuglalari[i][2]==0 || kattuglalari[i][2]==1 || kattuglalari[i][2]==3 || kattuglalari[i][2]==6 || kattuglalari[i][2]==8 || kattuglalari[i][2]==28)){										
								if(Math.abs(rastgelesayiuret.nextInt())%10 == 0){
									itemUret(kattuglalari[i][0],kattuglalari[i][1]);
								}
							}
							if(!ekrandaaltinvar &&(kattuglalari[i][2]==0 || kattuglalari[i][2]==1 || kattuglalari[i][2]==3 || kattuglalari[i][2]==6 || kattuglalari[i][2]==8 || kattuglalari[i][2]==28)){
								altinadedi = 2;
								altinpuani = 5;
								ekrandaaltinvar = true;
								for(int k=0; k<altinadedi; k++){
									altinx[k] = kattuglalari[i][0] + (tuglaboy[kattuglalari[i][2]]>>1) - 4;									
									altiny[k] = kattuglalari[i][1] + (tuglaen[kattuglalari[i][2]]>>1) - 4;
									altingidisi[k][0] = Math.abs(rastgelesayiuret.nextInt())%30;
									altingidisi[k][1] = yercekimi + Math.abs(rastgelesayiuret.nextInt())%20;
									altingidisi[k][2] = (Math.abs(rastgelesayiuret.nextInt())%2<<1)-1;
									altinekranda[k] = true;																										
								}
							}
						}
						
						// These checks run in the order 5, 32, 31, 29 so that each hit moves a
						// brick only one step. Type 5 turns into breakable 30 and so needs two
						// hits; 29 goes to 31, then 32, then breakable 33, and so needs four.
						if(kattuglalari[i][2] == 5){
							kattuglalari[i][2]=30;
						}
						
						if(kattuglalari[i][2] == 32){
							kattuglalari[i][2]=33;
						}
						
						if(kattuglalari[i][2] == 31){
							kattuglalari[i][2]=32;
						}
						
						if(kattuglalari[i][2] == 29){
							kattuglalari[i][2]=31;
						}
						
						// A ball travelling straight down at speed 6 gets a 1 px sideways nudge at
						// once. At speed 8 the nudge comes on the second straight hit in a row,
						// and any other hit resets the count, so the ball cannot repeat a purely
						// vertical path forever.
						if(topix[j]==0&&topiy[j]==6){										
							topix[j]++;
						}
						
						if(topix[j]==0&&topiy[j]==8){
							dikcikissayimi[j]++;
							if(dikcikissayimi[j] >= 1){
								topix[j]++;
								dikcikissayimi[j] = -1;
							}
							// Both branches stop the scan of bricks for this ball, so a ball
							// reacts to at most one brick per frame.
							break;	
						}else{
							dikcikissayimi[j]= -1;
							break;
						}														
					}					
				}
			}
		}
	}
	}
}

/**
 * pariltiOlustur starts a sparkle at the centre of the given brick with a random frame, only when
 * sparkles are enabled and fewer than six are active.
 */
private void pariltiOlustur(int tuglano){
	if(root.pariltidurumu && pariltiadedi<maksimumpariltiadedi){
		parilti[pariltiadedi][0] = kattuglalari[tuglano][0] + (tuglaboy[kattuglalari[tuglano][2]]>>1); 
		parilti[pariltiadedi][1] = kattuglalari[tuglano][1] + (tuglaen[kattuglalari[tuglano][2]]>>1); 
		parilti[pariltiadedi][2] = 0; 
		parilti[pariltiadedi][3] = Math.abs(rastgelesayiuret.nextInt())%4; 
		pariltiadedi++;
	}
}

/**
 * meteorKontrol starts the level ending once the broken-brick count reaches two short of the
 * level's brick total. Each meteor falls by its own speed and hides every visible brick it
 * overlaps horizontally once it comes within 12 px of that brick's top.
 */
private void meteorKontrol(){						
	if(meteorsayac>=tuglaadedi-2){
		meteoraktif = true;
		bolumsonu = true;
		bolumegiris = false;
	}
	if(meteoraktif){
		for(int i=0; i<ekrandakimeteoradedi; i++){
			meteory[i] += meteoriy[i];
			for(int j=0; j<kattuglalari.length; j++){
				if(tuglagorunsun[j]){
					if(meteorx[i] >= kattuglalari[j][0]-meteorresmi.getWidth() && meteorx[i] < kattuglalari[j][0]+tuglaboy[kattuglalari[j][2]]){
						if(meteory[i] > kattuglalari[j][1]-meteoryarisi){
							tuglagorunsun[j] = false;
						}
					}
				}
			}
		}
	}
}

/**
 * All bullet flags are reset to visible first, so only hits from this frame hide a bullet.
 */
private void mermiCarpmaKontrol(){
	for(int i=0; i<ekrandakimermiadedi; i++){
		mermigorunsun[i]=true;
	}
	for(int j=0; j<ekrandakimermiadedi; j++){
		for(int i=0; i<kattuglalari.length; i++){
			if(tuglagorunsun[i]){
				if(mermix[j] >= kattuglalari[i][0]-mermiyarisi && mermix[j] <= kattuglalari[i][0]+tuglaboy[kattuglalari[i][2]]){																			
					if(mermiy[j]>=kattuglalari[i][1] && mermiy[j]<kattuglalari[i][1]+tuglaen[kattuglalari[i][2]]+mermiyarisi){
						// Types 13 and 6 absorb the bullet and stay. Any other type is hidden
						// outright, even one a ball cannot break, and counts toward meteorsayac.
						if(kattuglalari[i][2]==13||kattuglalari[i][2]==6){
							tuglagorunsun[i] = true;
							mermigorunsun[j] = false;	
							// Setting y to 0 ensures the next mermileriHareketEttir step moves the
							// bullet to -8 and removes it.
							mermix[j]=0;
							mermiy[j]=0;
							mermino[j]=0;						
						}else{
							tuglagorunsun[i] = false;
							mermigorunsun[j] = false;		
							mermix[j]=0;
							mermiy[j]=0;
							mermino[j]=0;
							meteorsayac++;																				
						}
						break;
					}
				}
			}
		}
	}		
}

/**
 * Bullets rise 8 px per frame and cycle through four flame frames. One that reaches the top is
 * dropped by shifting the later slots down.
 */
private void mermileriHareketEttir(){
	for(int i = 0; i < ekrandakimermiadedi; i++){
		mermiy[i] -= 8;
		mermino[i]++;					
		if(mermino[i]>3){
			mermino[i]=0;
		}
		
		if(mermiy[i]<=0){
			for(int j=i; j<maksimummermiadedi-1; j++){
				mermix[j] = mermix[j+1];
				mermiy[j] = mermiy[j+1];
				mermino[j] = mermino[j+1];
				mermigorunsun[j] = mermigorunsun[j+1];
			}

			ekrandakimermiadedi-- ;	
		}
	}
}

/**
 * itemUret rolls 0..99 and picks the highest index whose threshold is at most the roll, which
 * gives types 0–9 chances of 10, 10, 5, 5, 10, 10, 10, 10, 20 and 10 percent; for example, a roll
 * of 27 gives type 3.
 */
private void itemUret(int tuglax, int tuglay){										
	int[] itemihtimali = {0, 10, 20, 25, 30, 40, 50, 60, 70, 90};
	int itemsecimi = -1;
	ekrandaitemvar = true;
	itemx = tuglax;
	itemy = tuglay;		
	
	// With more than one ball in play, rolls of 70..89 (type 8, the three-ball split) are drawn
	// again, so that item cannot appear then.
	do{
		itemsecimi = Math.abs(rastgelesayiuret.nextInt())%100;				
	}while(ekrandakitopadedi>1 && itemsecimi>=itemihtimali[8] && itemsecimi<itemihtimali[9] );
		

	for(int i=itemihtimali.length-1; i>=0; i--){
		if(itemsecimi>=itemihtimali[i]){
			itemturu = i;
			break;
		}				
	}	
	itemyukselme = 0;	
}

/**
 * An item rises 4 px per frame for four frames, then falls 8 px per frame. It vanishes below
 * ekranalti and is tested for pickup on every other frame.
 */
private void itemleriHareketEttir(){	
	itemyukselme++;
	if(itemyukselme<=itemyukselmesiniri){
		itemy-=4;
	}else{
		itemy+=8;
	}
	
	if(itemy > ekranalti){
		ekrandaitemvar = false;
	}
	if(ekrandaitemvar){
		itemleriTopla();
	}
		
}

/**
 * topuOynat moves every free ball. It bounces the ball off the side walls and the bottom of the
 * score bar, and sends it off the paddle at the angle of the paddle segment it lands on. A ball
 * that falls past the bottom is removed, and losing the last one starts the life-lost sequence.
 */
private void topuOynat() {
	int paletparcaadedi = topyonu.length;
	// The paddle plus two ball widths is split into five equal segments. For the 60 px paddle that
	// is (60 + 28) / 5 = 17 px each, so a ball 20 px right of the paddle's left edge falls in
	// segment 1 and leaves at {-5, -7}.
	int paletparcaen = (paletresmi[paletturu].getWidth() + (topyarisi<<2)) / paletparcaadedi;						
	for(int i=0; i<ekrandakitopadedi; i++){
	
		if(!toppaletuzerinde[i]&&!topbaslangic){													
			// Wall tests use the next position so the ball turns before it would cross the edge.
			if(topx[i]+topix[i]<0 || topx[i]+topix[i]>=ekrangenisligi){																
				topix[i] = -topix[i];
			}		
			if(topy[i]+topiy[i]<puantabloyuksekligi){
				topiy[i] = -topiy[i];
			}
			
			// The paddle test band is one vertical step deep above the paddle top, so a ball
			// cannot skip past it in a single move.
			if(topy[i]>=palety-topyarisi-Math.abs(topiy[i]) && topy[i]<=palety-topyarisi){
				for(int j=0; j<paletparcaadedi; j++){
					if(topx[i]>=paletsolx-topgenisligi && topx[i]<=paletsolx-topgenisligi+((j+1)*paletparcaen)){																			
						// The catch paddle (type 4) holds a descending ball instead of bouncing it
						// and restarts the auto-release counter.
						if(paletturu==4){
							if(topiy[i] > 0){								
								toppaletuzerinde[i] = true;
								paletbaslangicsayaci = 0;
								topPaletUzerinde(i);
							}
						}else{
							topix[i] = topyonu[j][0];
							topiy[i] = topyonu[j][1];
						}										
						if(root.titresimdurumu){
							Display.getDisplay(root).vibrate(100);
						}
						break;
					}
				}
			}else{
				// The ball is removed only once it is half a ball below ekranalti, and the later
				// balls shift down into its slot.
				if(topy[i]>ekranalti+topyarisi){
					if(ekrandakitopadedi>1){
						for(int j=i; j<ekrandakitopadedi-1; j++){
							topx[j] = topx[j+1];
							topy[j] = topy[j+1];
							topix[j] = topix[j+1];
							topiy[j] = topiy[j+1];
							toppaletuzerinde[j] = toppaletuzerinde[j+1];
							dikcikissayimi[j] = dikcikissayimi[j+1];
						}
					}
					ekrandakitopadedi--;
				}
			}					
			// Movement freezes during the level ending and after game over, but the bounce tests
			// above still run.
			if(!bolumsonu && !oyunsonu){
				topx[i] += topix[i];
				topy[i] += topiy[i];
			}
		}
	}
	
	if(ekrandakitopadedi<=0){
		if(!haksonu){
			haksonu = true;	
			haksonusayaci = 0;
		}
	}	
}

/**
 * topPaletUzerinde keeps a held ball resting on the paddle and clamped within its width. Once the
 * launch counter passes topbaslangicsuresi the ball is released at an angle that depends on where
 * it sits on the paddle.
 */
private void topPaletUzerinde(int topno){
	if(toppaletuzerinde[topno]||topbaslangic){
		topy[topno] = palety - 14;
		topix[topno] = 0;
		topiy[topno] = 0;
		
		if(topx[topno]<=paletsolx+topyarisi){
			topx[topno]=paletsolx+topyarisi;
		}else if(topx[topno]>paletsolx+paletresmi[paletturu].getWidth()-topyarisi){
			topx[topno]=paletsolx+paletresmi[paletturu].getWidth()-topyarisi;
		}
		if(paletbaslangicsayaci > topbaslangicsuresi){					
			// x speed = 8 * offset / (paddle width + ball width) - 4, with the offset measured
			// from half a ball left of the paddle. For the 60 px paddle a centred ball gets
			// 8*37/74 - 4 = 0, the leftmost position gets -3 and the rightmost gets 2.
			topix[topno]=((8*(topx[topno]-(paletsolx-topyarisi))) / (paletresmi[paletturu].getWidth() + topgenisligi)) - 4;
			toppaletuzerinde[topno]=false;
			topbaslangic = false;
		}					
		// The upward speed is rewritten every frame, so the ball leaves at -6 whichever way it is
		// released.
		topiy[topno]=-6;
	}
}

/**
 * tusKontrol combines polled key states, the touch flags gathered in tusbellegi since the last
 * frame, and the tilt value into paddle movement and firing. Input is ignored during the life-lost
 * sequence.
 */
private void tusKontrol(){				
	int tusdurumu = getKeyStates();
	if(!haksonu){
		if((tusdurumu & FIRE_PRESSED)!=0 || (tusbellegi & FIRE_PRESSED)!=0){
			for(int i=0; i<ekrandakitopadedi; i++){
				if(toppaletuzerinde[i]||topbaslangic){
					toppaletuzerinde[i]=false;
					topbaslangic = false;
					// Firing releases every held ball with the same angle formula as auto-release
					// and moves it once straight away.
					topix[i]=((8*(topx[i]-(paletsolx-topyarisi))) / (paletresmi[paletturu].getWidth() + topgenisligi)) - 4;
					topuOynat();
				}
			}
			
			long yeniatesetmeani = System.currentTimeMillis(); 
			// A bullet is fired only with the gun active, fewer than five bullets in flight and
			// more than 500 ms since the last shot.
			if(silahaktif && ekrandakimermiadedi < maksimummermiadedi && (yeniatesetmeani-sonatesetmeani)>500){											
				mermix[ekrandakimermiadedi] = paletx;
				mermiy[ekrandakimermiadedi] = palety-5;
				ekrandakimermiadedi++;
				sonatesetmeani = yeniatesetmeani;
			}
		}
		
		// The paddle moves 8 px per frame and is clamped so its whole image stays on screen. A
		// first sensor value beyond ±48 steers it like a key, and the locked paddle (type 5)
		// ignores all of this.
		if(((tusdurumu & LEFT_PRESSED)!=0 || (tusbellegi & LEFT_PRESSED)!=0|| sensor[0]>48)&&!paletidondur){
			paletx-=8;										
			if(paletx<paletresmi[paletturu].getWidth()>>1){
				paletx=paletresmi[paletturu].getWidth()>>1;
			}
		}			
		
		if(((tusdurumu & RIGHT_PRESSED)!=0 || (tusbellegi & RIGHT_PRESSED)!=0 || sensor[0]<-48)&&!paletidondur){
			paletx+=8;
			int paletsagsiniri = getWidth()-(paletresmi[paletturu].getWidth()>>1);
			if(paletx>paletsagsiniri){
				paletx=paletsagsiniri; 
			}
		}		
	}
	
	// Touch input is one-shot: the buffer is cleared each frame, so a drag must keep firing events
	// to keep the paddle moving.
	tusbellegi = 0;
	paletsolx=paletx-(paletresmi[paletturu].getWidth()>>1);
}

/**
 * pointerPressed handles a tap inside the 60×20 area around a soft-key anchor as that soft key. In
 * play, any other tap more than 8 px right or left of the paddle centre queues a move that way.
 */
protected void pointerPressed(int x, int y){
	if(ekran==0||ekran==1){
		boolean softabasildi = false;
		for(int i=0; i<tusyeri.length; i++){
			if(x >= tusyeri[i][0]-8 && x < tusyeri[i][0]+52 && y >= tusyeri[i][1]-8 && y < tusyeri[i][1]+12 && !oyunsonu){
				int[] basilantus = {root.solSoftTusu, root.sagSoftTusu};
				keyPressed(basilantus[i]);
				softabasildi = true;
				break;
			}
		}
		
		if(!softabasildi && ekran == 0){
			int tusno = -1;
			if(x>=paletx+8){
				tusno = RIGHT_PRESSED;							
			}else if(x<=paletx-8){
				tusno = LEFT_PRESSED;
			}
			if(tusno == -1){
			}else{
				tusbellegi = tusbellegi | tusno;
			}
		}
	}
}

protected void pointerDragged(int x, int y){
	int tusno = -1;
	if(x>=paletx+8){
		tusno = RIGHT_PRESSED;							
	}else if(x<=paletx-8){
		tusno = LEFT_PRESSED;
	}
	if(tusno == -1){
	}else{
		tusbellegi = tusbellegi | tusno;
	}	
}

/**
 * Lifting the finger queues a fire, which also launches a held ball.
 */
protected void pointerReleased(int x, int y){		
	tusbellegi = tusbellegi | FIRE_PRESSED;
}

/**
 * Wider than tall switches to the orientation notice. Returning to portrait restores the saved
 * mode and recomputes the bottom bar and paddle heights for the new size.
 */
protected void sizeChanged(int en, int boy){
	g = getGraphics();
	if(en>boy){
		if(ekran!=2){
			eskiekran = ekran;			
			ekran = 2;
		}
	}else if(en<boy){				
		if(ekran == 2){
			ekran = eskiekran;
			ekrangenisligi = en;
			ekranyuksekligi = boy;
			g.setClip(0, 0, ekrangenisligi, ekranyuksekligi);
			ekranalti = ekranyuksekligi - 42;
			palety = ekranalti - 10;
			paletusty = palety-8;			
		}
	}			
}

/**
 * Pickup requires the item to be below 20 px above the paddle top and horizontally within 20 px
 * left of the paddle up to its right edge. Each type then either changes the paddle kind and
 * resets its timer, or changes lives or score.
 */
private void itemleriTopla(){
	if(itemy>(paletusty-20) && itemx>=(paletsolx-20) && itemx<=paletsolx+paletresmi[paletturu].getWidth()){
		ekrandaitemvar = false;
		if(itemturu==0){
			paletturu = 2;
			paletsayaci = 0;
			silahaktif=false;
			paletidondur = false;																										
		}else if(itemturu==1){
			paletturu = 1;
			paletsayaci = 0;
			silahaktif=false;
			paletidondur = false;							
		}else if(itemturu==2){
			hak++;
			if(hak>9){
				hak=9;
			}
		}else if(itemturu==3){
			// Losing the last life this way sends every ball below the bottom, so the normal
			// ball-loss path in topuOynat starts the life-lost sequence.
			hak--;
			if(hak<=0){

				for(int i=0; i<ekrandakitopadedi; i++){
					topy[i] = ekranalti+10;
					topix[i] = 0;
					topiy[i] = 0;
				}
			}
		}else if(itemturu==4){
			paletturu = 4;
			paletsayaci = 0;
			silahaktif = false;
			paletidondur = false;
		}else if(itemturu==5){
			paletturu = 3;
			paletsayaci = 0;
			silahaktif = true;
			paletidondur = false;								
		}else if(itemturu==6){
			puan += 75;
		}else if(itemturu==7){
			puan += 50;
		}else if(itemturu==8){
			for(int i=0; i<kattuglalari.length; i++){
				if(ekrandakitopadedi==1){											
					ekrandakitopadedi +=2;
					topx[1] = topx[0];
					topy[1] = topy[0];
					topx[2] = topx[0];
					topy[2] = topy[0];									
					topix[1] = 3;										
					topiy[1] = -4;
					topix[2] = -3;										
					topiy[2] = -4;
				}									
			}
		}else if(itemturu==9){
			// Type 5 locks paddle movement for its 150-frame duration.
			paletturu = 5;
			paletsayaci = 0;
			paletidondur = true;
			silahaktif = false;
		}							
	}
}

/**
 * Soft keys are ignored while loading. The right key toggles between play (0) and the prompt (1);
 * the left key leaves to the menu from play, or ends the run from the prompt.
 */
protected void keyPressed(int basilantus){
	if(!oyunyukleniyor){
		if(basilantus==root.sagSoftTusu){
			if(ekran>=0){
				ekran++;
			}
			if(ekran>1){
				ekran=0;
			}							
		}else if(basilantus == root.solSoftTusu){
			if(ekran == 0){
				// The state is saved before the menu is shown, and gidilensayfa tells hideNotify
				// to shut down the game music and end the loop.
				durdurmaVerisiniOlustur();
				root.yenioyunbasladi = false;				
				oyunoynuyor = false;			
				tuslarcalisiyor = false;
				gidilensayfa = true;
				root.menuTuval.gonderensayfa = true;
				root.menuTuval.setFullScreenMode(true);
				Display.getDisplay(root).setCurrent(root.menuTuval);
				root.menuTuval.startApp();
			}else if(ekran==1){
				oyunsonu = true;
				oyunuBitir();
			}
		}			
	}
}

/**
 * oyunuBitir stops the loop and input and computes the totals for the bonus screen, then makes
 * that screen current.
 */
private void oyunuBitir(){
	oyunoynuyor = false;			
	tuslarcalisiyor = false;
	gidilensayfa = true;
	oyunakisi=null;		
	baslangicpuan = puan;
	if(hak<=0){
		oyunsonu=true;
	}
	// Adding 100000 and clamping to 100000..999999 always gives six digits; for example, a score
	// of 4230 gives 104230.
	toplampuan = 100000 + puan;
	if(toplampuan<100000){
		toplampuan = 100000;
	}
	if(toplampuan>999999){
		toplampuan = 999999;
	}
	toplambaslangicpuan = 100000 + baslangicpuan;
	if(toplambaslangicpuan<100000){
		toplambaslangicpuan = 100000;					
	}
	if(toplambaslangicpuan>999999){
		toplambaslangicpuan = 999999;					
	}
	root.bonusTuval = new BonusCanvas(root);
	root.bonusTuval.gonderensayfa = true;
	root.bonusTuval.setFullScreenMode(true);
	Display.getDisplay(root).setCurrent(root.bonusTuval);
	root.bonusTuval.startApp();
}

/**
 * The game music loops indefinitely and starts at volume 0; sesseviyesi keeps the device's
 * original level so the level-banner ramp can raise it.
 */
private void oyunMuziginiBaslat(){
	try{														
		oyunmuzigi = Manager.createPlayer(this.getClass().getResourceAsStream("/sesler/muzikoyun.mid"), "audio/midi");				
		oyunmuzigi.realize();
		oyunmuzigi.prefetch();
		seskontrolu = (VolumeControl)oyunmuzigi.getControl("VolumeControl");
		sesseviyesi = seskontrolu.getLevel();
		seskontrolu.setLevel(0);
		oyunmuzigi.setLoopCount(-1);				
		oyunmuzigi.start();						
	}catch(Exception err){
	}
}

/**
 * When another screen has just brought this one up (gonderensayfa), showNotify only stops the menu
 * music. Otherwise the canvas is coming back from an interruption, so the loop and input are
 * re-enabled and the game music restarts.
 */
protected void showNotify(){

	if(gonderensayfa){
		if(root.muzikdurumu && root.muzikcalar != null){if(root.muzikcalar.getState() == Player.STARTED){
			try{
				root.muzikcalar.stop();					
			}catch(Exception err){
			}
		}}
	}else if(!gonderensayfa){
		devamoldu = true;								
		oyunoynuyor = true;						
 		tuslarcalisiyor = true;								 		
		oyunduraklatildi = false;		
		
		if(root.muzikdurumu){
			try{
				oyunmuzigi.setLoopCount(-1);
				oyunmuzigi.start();
			}catch(Exception err){
			}					
		}	
	}
}

/**
 * hideNotify always pauses the frame loop. When leaving for another screen it also ends the loop,
 * releases the game player and restarts root's music. For an interruption it only stops the game
 * music and clears gonderensayfa so that the next showNotify resumes play.
 */
protected void hideNotify(){
	
	oyunduraklatildi = true;								
	tuslarcalisiyor = false;
	
	if(gidilensayfa){
		oyunoynuyor = false;
		
		if(root.muzikdurumu){
			if(oyunmuzigi!=null){if(oyunmuzigi.getState() != Player.CLOSED){
				try{
					oyunmuzigi.stop();
					oyunmuzigi.close();
					oyunmuzigi = null;
				}catch(Exception err){
				}
			}for(int i=0; i<10000; i++){int oyalan=6;}}
			if(root.muzikcalar != null){if(root.muzikcalar.getState() != Player.CLOSED){
				try{
					root.muzikcalar.setLoopCount(-1);
					root.muzikcalar.start();
				}catch(Exception err){
				}
			}}		
		}
								
	}else if(!gidilensayfa){												
		if(root.muzikdurumu && oyunmuzigi != null ){if(oyunmuzigi.getState() != Player.CLOSED){
			try{
				oyunmuzigi.stop();
			}catch(Exception err){
			}
		}}
		gonderensayfa = false;
													
	}
	
	gidilensayfa = false;
}

/**
 * durdurmaVerisiniOlustur writes the game state as zero-padded fixed-width fields. Slot 0 holds
 * stage, lives, scores, paddle state and three ball records of 11 characters (57 characters in
 * all). Slot 1 holds three counters (8 characters). Slots 2–19 each hold eight 8-character brick
 * records, enough for 144 bricks.
 */
private void durdurmaVerisiniOlustur(){
	String[] oyunveri = new String[44];
	
	// For example, etap 7 is stored as "007" and a score of 1234 as "001234".
	oyunveri[0] = ""+etap;
	int say=oyunveri[0].length();
	if(say<3){
		for(int i=0; i<3-say; i++){
			oyunveri[0] = "0"+oyunveri[0];
		}
	}
	oyunveri[1] = ""+hak;
	oyunveri[2] = ""+puan;
	say=oyunveri[2].length();
	if(say<6){
		for(int i=0; i<6-say; i++){
			oyunveri[2] = "0"+oyunveri[2];
		}
	}
	oyunveri[3] = ""+baslangicpuan;
	say=oyunveri[3].length();
	if(say<6){
		for(int i=0; i<6-say; i++){
			oyunveri[3] = "0"+oyunveri[3];
		}
	}
	oyunveri[4] = ""+paletturu;
	oyunveri[5] = ""+paletsayaci;
	say=oyunveri[5].length();
	if(say<3){
		for(int i=0; i<3-say; i++){
			oyunveri[5] = "0"+oyunveri[5];
		}
	}
	oyunveri[6] = ""+paletx;
	say=oyunveri[6].length();
	if(say<3){
		for(int i=0; i<3-say; i++){
			oyunveri[6] = "0"+oyunveri[6];
		}
	}
	oyunveri[7] = ""+ekrandakitopadedi;					
	// All three ball slots are written even when fewer are in play: x and y take 3 digits, the
	// speeds 2 characters each (so -7 stays "-7" and 3 becomes "03"), and the held flag 1.
	for(int j=0; j<3; j++){
		oyunveri[8+(j*5)] = ""+topx[j];
		say = oyunveri[8+(j*5)].length();
		if(say<3){
			for(int i=0; i<3-say; i++){
				oyunveri[8+(j*5)] = "0"+oyunveri[8+(j*5)];
			}
		}				
		oyunveri[9+(j*5)] = ""+topy[j];
		say = oyunveri[9+(j*5)].length();
		if(say<3){
			for(int i=0; i<3-say; i++){
				oyunveri[9+(j*5)] = "0"+oyunveri[9+(j*5)];
			}
		}
		oyunveri[10+(j*5)] = ""+topix[j];
		say = oyunveri[10+(j*5)].length();
		if(say<2){
			oyunveri[10+(j*5)] = "0" + oyunveri[10+(j*5)];				
		}
		oyunveri[11+(j*5)] = ""+topiy[j];
		say = oyunveri[11+(j*5)].length();
		if(say<2){
			oyunveri[11+(j*5)] = "0" + oyunveri[11+(j*5)];				
		}
		oyunveri[12+(j*5)] = "0";
		if(toppaletuzerinde[j]){								
			oyunveri[12+(j*5)] = "1";
		}	
	}					
	oyunveri[23] = ""+soruisaretisayaci;					
	if(oyunveri[23].length()<2){
		oyunveri[23] = "0"+oyunveri[23];
	}
	oyunveri[24] = ""+tuglaadedi;
	say = oyunveri[24].length();
	if(say<3){
		for(int i=0; i<3-say; i++){
			oyunveri[24] = "0"+oyunveri[24];
		}
	}					
	oyunveri[25] = ""+meteorsayac;
	say=oyunveri[25].length();
	if(say<3){
		for(int i=0; i<3-say; i++){
			oyunveri[25] = "0"+oyunveri[25];
		}
	}										
	// A visible brick is stored as x(3) y(3) type(2); for example, x 12, y 40, type 3 gives
	// "01204003". Hidden bricks and unused slots are filled with eight zeros.
	for(int i=0; i<18; i++){								
		oyunveri[26+i] = "";
		for(int j=0; j<8; j++){
			if((i*8)+j<tuglaadedi){
				if(tuglagorunsun[(i*8)+j]){
					String veri = "" + kattuglalari[(i*8)+j][0];
					say = veri.length();
					if(say<3){
						for(int k=0; k<3-say; k++){
							veri = "0" + veri;
						}
					}
					oyunveri[26+i] = oyunveri[26+i] + "" + veri;
					veri = "" + kattuglalari[(i*8)+j][1];
					say = veri.length();
					if(say<3){
						for(int k=0; k<3-say; k++){
							veri = "0" + veri;
						}
					}
					oyunveri[26+i] = oyunveri[26+i] + "" + veri;
					veri = "" + kattuglalari[(i*8)+j][2];
					say = veri.length();
					if(say<2){
						for(int k=0; k<2-say; k++){
							veri = "0" + veri;
						}
					}
					oyunveri[26+i] = oyunveri[26+i] + "" + veri;
				}else{
					oyunveri[26+i] = oyunveri[26+i] + "00000000";
				}
			}else{
				oyunveri[26+i] = oyunveri[26+i] + "00000000";
			}
		}
	}
	
	root.toplamdurdurmaverisi[0] = "";						
	for(int i=0; i<23; i++){
		root.toplamdurdurmaverisi[0] = root.toplamdurdurmaverisi[0] + oyunveri[i];
	}
	root.toplamdurdurmaverisi[1] = "";
	for(int i=23; i<26; i++){
		root.toplamdurdurmaverisi[1] = root.toplamdurdurmaverisi[1] + oyunveri[i];
	}	
	for(int i=0; i<18; i++){
		root.toplamdurdurmaverisi[2+i] = oyunveri[26+i];
	}		
	// Setting the flag to "1" makes the next ilkBaslangic restore this stage and bolumuHazirla
	// apply the saved state.
	root.durdurmakaydi = "1";
	root.durdurulanetap = ""+etap;
}

/**
 * durdurmaVerileriniAl reads the fields at the same fixed offsets that durdurmaVerisiniOlustur
 * wrote. The level's bricks must already be loaded and hidden by bolumuHazirla.
 */
private void durdurmaVerileriniAl(){
	etap = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(0,3));					
	hak = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(3,4));
	puan = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(4,10));
	baslangicpuan = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(10,16));
	paletturu = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(16,17));
	paletsayaci = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(17,20));
	paletx = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(20,23));
	ekrandakitopadedi = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(23,24));

	// Ball i's record starts at character 24 + 11*i: x 3, y 3, x speed 2, y speed 2, held flag 1.
	for(int i=0; i<3; i++){
		topx[i] = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(24+(i*11),27+(i*11)));
		topy[i] = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(27+(i*11),30+(i*11)));
		topix[i] = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(30+(i*11),32+(i*11)));
		topiy[i] = Integer.parseInt(root.toplamdurdurmaverisi[0].substring(32+(i*11),34+(i*11)));
		toppaletuzerinde[i] = false;
		if(Integer.parseInt(root.toplamdurdurmaverisi[0].substring(34+(i*11),35+(i*11))) == 1){								
			toppaletuzerinde[i] = true;								
		}
	}
	
	soruisaretisayaci = Integer.parseInt(root.toplamdurdurmaverisi[1].substring(0,2));
	tuglaadedi = Integer.parseInt(root.toplamdurdurmaverisi[1].substring(2,5));
	meteorsayac = Integer.parseInt(root.toplamdurdurmaverisi[1].substring(5,8));
	
	for(int i=0; i<18; i++){
		for(int j=0; j<8; j++){
			int tuglasirano = (i*8)+j;
			if(tuglasirano<tuglaadedi){								
				int tux = Integer.parseInt(root.toplamdurdurmaverisi[2+i].substring(j*8,(j*8)+3));
				int tuy = Integer.parseInt(root.toplamdurdurmaverisi[2+i].substring((j*8)+3,(j*8)+6));
				int tur = Integer.parseInt(root.toplamdurdurmaverisi[2+i].substring((j*8)+6,(j*8)+8));
				
				// A saved record re-shows a brick only when its stored x and y equal the level's
				// brick at the same index, and then restores that brick's possibly advanced type.
				for(int k=0; k<tuglaadedi; k++){
					if(tux==kattuglalari[k][0] && tuy==kattuglalari[k][1] && tuglasirano==k){
						tuglagorunsun[k] = true;
						kattuglalari[k][2] = (short)tur;
						break;
					}
				}											
			}
		}
	}									
	
}

/**
 * toplamDurdurmaVerisiniAl lets other classes write the current state into root's save slots
 * without leaving the game.
 */
public void toplamDurdurmaVerisiniAl(){
	durdurmaVerisiniOlustur();
}


}//class
