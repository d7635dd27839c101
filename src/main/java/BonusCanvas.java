/*
 * Shows the bonus panel between levels. startApp copies the level, lives and score from the game
 * canvas, removing its 100000 offset, and drops that canvas. Each paint draws a framed panel of
 * bitmap-font lines in which the score counts up from 0 to the total over gosterimadedi frames.
 * Each paint then schedules the next frame through KronometreyiCalistir, which runs a one-shot
 * Timer. The first key press or tap jumps the count to its end; the next one opens PuanCanvas when
 * the game is over, or otherwise a new game canvas for the next level. showNotify and hideNotify
 * restart and stop the looping music unless the canvas has just been sent or is being left on
 * purpose.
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

public class BonusCanvas extends Canvas
{
	

	// oyun ict hizmet degiskenleri
	private Display goruntu;
	/**
	 * This holds the one pending frame timer, which is replaced on every frame.
	 */
	private Timer kronometre;
	
	private int gw;	// game width
	private int gh;	// game height
	/**
	 * With 100 frames and a delay of 3000/100 = 30 ms per frame, the count-up takes about 3
	 * seconds.
	 */
	private int gosterimadedi;     // number of frames in transition

	/**
	 * keyPressed jumps this counter to gosterimadedi to end the count early.
	 */
	private int gosterimno;            // frame counter

	private Image arkaplan;
	private Image font;

	public int toplampuan;
	/**
	 * These fields are static, so every instance shares them.
	 */
	private static int etap;      // diger degiskenlerin patlamasini onlemek icin % 100 tur
	private static int puan;
	private static int hak;
	private static int basamakadedi;  // sayi yazilarinin hane genisligi
	private static int baslangicpuan;
	private String puanyazi;
	private String hakbonusyazi;
	private String katbonusyazi;
	private int sayilantoplampuan;
	
	HittiteBricks root=null;

	//oyun depceiknkenleri
	private boolean ilkgosterim;
	/**
	 * This is true while keyPressed is leaving for another canvas, so hideNotify leaves the music
	 * playing; hideNotify resets it every time it runs.
	 */
	private boolean gidilensayfa;
	public boolean gonderensayfa;  // tuval yeni gonderildiyse true
	public boolean oyunsonu;      // oyun bittiğinde PuanCanvas gönderilir
	
	public BonusCanvas(HittiteBricks i)
	{
		root=i;
		goruntu=Display.getDisplay(root);
		gonderensayfa=false;
		basamakadedi = 6;
        gosterimadedi = 100;

	}	

	protected void showNotify()
	{
		// While the canvas has just been sent, a show neither restarts the music nor repaints; the
		// first paint clears gonderensayfa.
		if(!gonderensayfa)
		{
			if(root.muzikdurumu)
			{
				try
				{
			        root.muzikcalar.setLoopCount(-1);
			    	root.muzikcalar.start();
				}
				catch(Exception ex)
	        {
	        }
		}
		
		this.repaint();
		}
	}	

	protected void hideNotify()
	{
        if((!gidilensayfa) && (root.muzikdurumu))
    	{
        	try
        	{
				int durumu=root.muzikcalar.getState();
				// The player is stopped only if it is not closed, and any error is ignored.
				if(durumu!=Player.CLOSED)
				{
					root.muzikcalar.stop();
				}
				
			}
			
            catch(Exception ex)
            {
            }
    	}

        gidilensayfa = false;	
	}	
	
	 public void startApp()
	    {
	        gidilensayfa = false;
	        ilkgosterim = true;

	        // The game canvas fields are copied before root drops its reference, so this canvas
	        // keeps its own values.
	        oyunsonu=root.hittitebricksOyunTuval.oyunsonu;
		    // The game canvas keeps scores offset by 100000, so subtracting it gives the raw
		    // score; for example 100250 becomes 250.
		    puan = root.hittitebricksOyunTuval.toplampuan - 100000;
		    etap = root.hittitebricksOyunTuval.etap;
		    hak = root.hittitebricksOyunTuval.hak;
		    baslangicpuan = root.hittitebricksOyunTuval.toplambaslangicpuan - 100000;
	       
	        if(root.hittitebricksOyunTuval != null)
	        {
	        	root.hittitebricksOyunTuval=null; 
	        }
	        
	        toplampuan = puan;
	        gosterimno = 0;
	        
	        
	    }

	 public void paint(Graphics g)
	    {
	        // game resolution
	        gw = getWidth();
	        gh = getHeight();

	        // The count-up uses integer division; with a total of 250, frame 40 shows 40*250/100 =
	        // 100.
	        sayilantoplampuan = gosterimno * toplampuan / gosterimadedi;
	        puanyazi = "" + sayilantoplampuan;
	        hakbonusyazi = "" + hak;
	        katbonusyazi = "" + (etap + 1);
	       
	        // ilk bir kac haneli sabit cerceve
	        for(int i = 0; i < basamakadedi; i++)
	        {
	            // Each string is left-padded with spaces to basamakadedi characters, so "100"
	            // becomes "   100"; longer strings are left as they are.
	            if(puanyazi.length() < i + 1)
	            {
	                puanyazi = " " + puanyazi;
	            }

	            if(hakbonusyazi.length() < i + 1)
	            {
	            	hakbonusyazi = " " + hakbonusyazi;
	            }

	            if(katbonusyazi.length() < i + 1)
	            {
	            	katbonusyazi = " " + katbonusyazi;
	            }
	        }

	        // paint background color

	        g.setColor(0x0,0x0,0x0);
	        
	        
	        // load background image

	        if(ilkgosterim)
	        {
		        try
		        {
		        	// Images load only on the first frame, and later frames reuse them; keyPressed
		        	// clears them and sets ilkgosterim again so that a reuse reloads them.
		        	arkaplan=Image.createImage(root.arkaplanresmi);
		        	font = Image.createImage(root.font1resmi);

		        }
				catch(IOException error)
				{
					   
					   Alert alarm=new Alert("Error:","Can't open image file.(1)",null,null);
					   
					   alarm.setTimeout(Alert.FOREVER);
					   goruntu.setCurrent(alarm);
					   return;
				
				}
	       }

	        //arkaplani cizer

	        for(int i=0;i<(gw/arkaplan.getWidth()+1);i++)
	        	for(int j=0;j<(gh/arkaplan.getHeight()+1);j++)
	        		 g.drawImage(arkaplan,i*arkaplan.getWidth(),j*arkaplan.getHeight(),Graphics.LEFT | Graphics.TOP);


	        // bonus çerceve paneli yap
	        int solustx = 20;
	        int solusty = 40;
	        // The panel is inset 20 px at the sides and 40 px at the top and bottom; on a 240x320
	        // screen it is 200x240 at (20,40).
	        int cerceveen = gw - 40;
	        int cerceveboy = gh - 80;
	        // The fill is black, the colour set before the tiling, because drawImage does not
	        // change the colour.
	        g.fillRect(solustx,solusty,cerceveen,cerceveboy);

	        // bonus çerceve kenar
	        g.setColor(0x60,0x60,0x60);
	        g.drawRect(solustx,solusty,cerceveen,cerceveboy);

	        // metin cizimi
	        g.setFont(Font.getFont(
	            Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));

	        g.setColor(0xC0,0xC0,0xC0);

	        String mesajbaslik = "BPOUS"; 	// baslik
	        String[] mesaj = new String[5];
	        mesaj[0] = "RFIUM]TAT ...... "+puanyazi;
	        mesaj[1] = "HJIOJ     ...... "+hakbonusyazi;
	        mesaj[2] = "URPCO{    ...... "+katbonusyazi;
	        mesaj[3] = " ";
	        mesaj[4] = "QRJLP SOPCFOJJ L^LRAOU";
	       
	        // The title is centred by character count times glyph width, 10 px below the panel
	        // top.
	        int baslikx = (gw-mesajbaslik.length()*root.font1genisligi) / 2;
	        int basliky = solusty + 10;
	        for(int j=0;j<mesajbaslik.length();j++) // harfleri cizer
	        {
	        	 int yer=root.font1harfleri.indexOf(mesajbaslik.substring(j,j+1).toUpperCase());
	        	 
	        	 int harfx= yer%(root.font1satirindakiharfadedi);
				int harfy= yer/(root.font1satirindakiharfadedi);
				
	        	 g.drawRegion(font,harfx*root.font1genisligi,harfy*root.font1yuksekligi,
	        		 				root.font1genisligi,root.font1yuksekligi,0,
	        		 				baslikx+j*root.font1genisligi,basliky,
	        		 				Graphics.LEFT|Graphics.TOP);

	        }
	        
	        for(int i = 0; i < mesaj.length; i++) // diger satirlari cizer
	        {
	            int satirx = solustx + 10;
	            // Line i sits 60 + i*(glyph height + 10) px below the panel top. The last line is
	            // instead centred, glyph height + 10 px above the panel bottom.
	            int satiry = solusty + 60 +(root.font1yuksekligi+10) * i;
	           
	            if(i == mesaj.length - 1) // son satir alta ortalanir
	            {
	            	satirx = (gw-mesaj[i].length()*root.font1genisligi) / 2;
	                satiry = cerceveboy+solusty-root.font1yuksekligi-10;
	            }

	            for(int j=0;j<mesaj[i].length();j++) // harfleri cizer
		        {
		             int yer=root.font1harfleri.indexOf(mesaj[i].substring(j,j+1).toUpperCase());
		             
		             int harfx= yer%(root.font1satirindakiharfadedi);
		 			int harfy= yer/(root.font1satirindakiharfadedi);
		 			
		             g.drawRegion(font,harfx*root.font1genisligi,harfy*root.font1yuksekligi,
		            		 				root.font1genisligi,root.font1yuksekligi,0,
		            		 				satirx+j*root.font1genisligi,satiry,
		            		 				Graphics.LEFT|Graphics.TOP);
		        }  
	            

	           
	        }
	        if(ilkgosterim) 
	        {
	        	// diger tuval gonderme kaydi
	        	gonderensayfa = false;  // durum degiskenleri ayarliyor
		        // Once gonderensayfa is cleared here, later showNotify calls restart the music.
		        ilkgosterim = false;
	        }
	    
	        gosterimno++;
	        // Frames are scheduled while the counter is at most 100. A paint at 99 moves the
	        // counter to 100 and schedules one more paint, which shows the full total and stops at
	        // 101.
	        if(gosterimno <= gosterimadedi)  // hala ekran değiştiriyor?
	        {
	            new KronometreyiCalistir(this);
	        }
	    }

	 protected void keyPressed(int basilantus)
	    {
	        if(gosterimno < gosterimadedi)
	        {
	            // The first press only skips ahead; the pending or next frame then shows the full
	            // total, and the next press leaves.
	            gosterimno = gosterimadedi;
	        }
	        else
	        {
	            // yakalanan kaynaklari temizle
	            arkaplan = null;
	            font = null;

	            // go to next canvas
	            gidilensayfa = true;
	            if(oyunsonu)
	            {
	                 // The 100000 offset is restored and the score is clamped to 100000-999999
	                 // before the score screen; a raw 250 becomes 100250.
	                 toplampuan += 100000;
	                 if(toplampuan < 100000)
	                  toplampuan = 100000;
	                 if(toplampuan > 999999)
	                  toplampuan = 999999;

	                 if(root.puanTuval != null)
	                 {
	                 	root.puanTuval=null; 
	                 }
	                 
	                 root.puanTuval = new PuanCanvas(root);
	                 root.puanTuval.startApp();
	                 root.puanTuval.setFullScreenMode(true);  // tam ekran
	                 // PuanCanvas cagir
	                 Display.getDisplay(root).setCurrent(root.puanTuval);
	            }
	            else
	            {
	            	// The next level gets etap+1 mod 100, the same lives, and the raw score as
	            	// both its score and its start score. Its startApp runs only after it is
	            	// shown, whereas PuanCanvas is started before being shown.
	            	root.hittitebricksOyunTuval = new HittiteBricksGameCanvas(root);
	            	root.hittitebricksOyunTuval.gonderensayfa = true;

	                etap++;
	                root.hittitebricksOyunTuval.etap = etap%100;
	                root.hittitebricksOyunTuval.hak = hak;
	                root.hittitebricksOyunTuval.puan = puan;
	                root.hittitebricksOyunTuval.baslangicpuan = puan;
	                root.hittitebricksOyunTuval.setFullScreenMode(true);
	                // oyun tuvalini cagir
	                Display.getDisplay(root).setCurrent(root.hittitebricksOyunTuval);
	                root.hittitebricksOyunTuval.startApp();
	            }

	            // This makes a later show of this canvas reload its images and clear gonderensayfa
	            // again.
	            ilkgosterim = true;
	        }
	    }

	 protected void pointerPressed(int x, int y)
	    {
	        // Any tap is handled like a press of key code -5.
	        keyPressed(-5);
	    } 
	 
	 // kronometreyi goster

	    public static class KronometreyiCalistir 
	    {
	    	private final BonusCanvas bonusTuval;

	        public KronometreyiCalistir(BonusCanvas tuval) 
	        {
	        	bonusTuval = tuval;
	        	// A paint while a tick is pending replaces that tick, so one timer runs at a time.
	        	if(bonusTuval.kronometre != null) bonusTuval.kronometre.cancel();
	        	bonusTuval.kronometre = new Timer();
	        	// Each construction cancels any pending timer first and then schedules a single
	        	// run after 3000/gosterimadedi ms, which is 30 ms.
	        	bonusTuval.kronometre.schedule(new ZamanlanmisGorev(this), 3000 / bonusTuval.gosterimadedi);
	            // 3 saniyelik gosterim
	        }

	        static class ZamanlanmisGorev extends TimerTask 
	        {
	        	
		    	private final KronometreyiCalistir kronometreyi;

	            ZamanlanmisGorev(KronometreyiCalistir calistir) 
	            {               
	                kronometreyi = calistir;
	            }

	            public void run() 
	            {
	            	// The task ends its own timer, then repaints and waits for the paint, which
	            	// schedules the following frame.
	            	kronometreyi.bonusTuval.kronometre.cancel();
	            	kronometreyi.bonusTuval.repaint();  // new info will be displayed
	            	kronometreyi.bonusTuval.serviceRepaints();
	            }
	        }
	    }

}
