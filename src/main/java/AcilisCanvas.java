/*
 * Shows the opening screen of the game. startApp finds the soft-key codes, reads the screen size
 * from root and forces one paint. paint loads the images, tiles the background, and draws the
 * title picture, a line of bitmap-font text and two 24x24 key icons in the bottom corners. A key
 * press, or a tap on one of the two corner zones, sets music on or off, starts the looping player
 * when music is on, and shows a freshly started MenuCanvas. paint sets its image fields to null
 * after drawing them, so each paint depends on loading them again at its start.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AcilisCanvas extends Canvas
{
	
	private static int gw;	// game width
	private static int gh;	// game height

	private Image ilksayfaresmi;
	private Image arkaplan;
	private Image menusecim;
	private Image font;
	private boolean muzikacilsin;
	private boolean tusabasildi;

	/**
	 * Row 0 is the left soft-key touch zone and row 1 is the right one, each as an {x, y} corner.
	 * paint fills the rows and pointerPressed reads them. The array is static, so every instance
	 * shares it.
	 */
	private static int[][] tusyeri;
	// Oyun asamasinda kullanilacak
	
	
	 Display goruntu;
		
	
	HittiteBricks root=null;
	
	public AcilisCanvas(HittiteBricks i)
	{
		// Until paint runs, both zones stay at zero.
		root=i;
		goruntu=Display.getDisplay(root);
		tusyeri = new int[2][2];
	}	

	public void startApp()
	{
		// This must run before any key event, because keyPressed compares key codes against
		// root.solSoftTusu and root.sagSoftTusu.
		softTuslariniYakala();

        // ekran boyutlarini al
        gw = root.ekrangenisligi;
        gh = root.ekranyuksekligi;

        // varsayilan olarak muzik acik
        muzikacilsin = true;
        tusabasildi = false;
        this.repaint();
        // serviceRepaints makes the requested paint finish before startApp returns.
        this.serviceRepaints();

	}

	
	public void paint(Graphics g)
	{
		 gw = getWidth();
	        gh = getHeight();	
        gh = root.ekranyuksekligi;

        // load images

        try
        {
        	// If any of the four images fails to load, an alert that stays until dismissed
        	// replaces the screen and nothing is drawn.
        	arkaplan=Image.createImage(root.arkaplanresmi);
            
            ilksayfaresmi = Image.createImage("/resimler/ilkresim.png");
            menusecim = Image.createImage("/resimler/menusecim.png");
            font = Image.createImage(root.font1resmi);

        }
		catch(IOException x)
		{
			   
			   Alert alarm=new Alert("Error:","Can't open image file.(1)",null,null);
			   
			   alarm.setTimeout(Alert.FOREVER);
			   goruntu.setCurrent(alarm);
			   return;
		
		}

        // sol ve sag soft tus dokunma bolgeleri

        tusyeri[0][0] = 0;
        // Both zones sit 20 px above the bottom edge, the left one at x 0 and the right one 60 px
        // in from the right edge; on a 240x320 screen this gives (0,300) and (180,300).
        tusyeri[0][1] = root.ekranyuksekligi-20;
        
        tusyeri[1][0] = root.ekrangenisligi-60;
        tusyeri[1][1] = root.ekranyuksekligi-20;

        // paint background

        g.setColor(0x76,0x76,0x76);
        g.fillRect(0,0,gw,gh);
        
       // arkaplan ceker
        for(int i=0;i<(gw/arkaplan.getWidth()+1);i++)
        	for(int j=0;j<(gh/arkaplan.getHeight()+1);j++)
        		 g.drawImage(arkaplan,i*arkaplan.getWidth(),j*arkaplan.getHeight(),Graphics.LEFT | Graphics.TOP);
        		
        // arkaplani kaldir
        arkaplan=null;
         
        //	sekil cekme
        g.drawImage(ilksayfaresmi, gw / 2, (gh - 25) / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);
        
        // sekli kaldir
        ilksayfaresmi=null;
        
        
        // mesaj cekme
        int aciklamaen=100;
        int aciklamaboy=15;
        
        int aciklamasux=(gw-aciklamaen)/2;
        // The box top is gh-52, for example 268 on a 320-pixel-high screen.
        int aciklamasuy=gh-40-aciklamaboy+3;
        
        String mesajson="CLM NYI_LY?";
        
        // The text is centred from its character count times the glyph width; with 11 characters,
        // 8-pixel glyphs and gw 240, x is (240-88)/2 = 76.
        int mesajsonx=(gw-mesajson.length()*root.font1genisligi)/2;
        int mesajsony=aciklamasuy+1;
        for(int j=0;j<mesajson.length();j++) // harfleri cizer
        {
             // Each character is looked up in upper case within root.font1harfleri, and its index
             // picks one cell of the font sheet.
             int yer=root.font1harfleri.indexOf(mesajson.substring(j,j+1).toUpperCase());
             
             // The cell column is the index mod the letters per row and the cell row is the index
             // divided by it; with 10 per row, index 23 gives column 3, row 2.
             int harfx= yer%(root.font1satirindakiharfadedi);
			int harfy= yer/(root.font1satirindakiharfadedi);
			
             g.drawRegion(font,harfx*root.font1genisligi,harfy*root.font1yuksekligi,
            		 				root.font1genisligi,root.font1yuksekligi,0,
            		 				mesajsonx+j*root.font1genisligi,mesajsony,
            		 				Graphics.LEFT|Graphics.TOP);
        }  

        // gidiyor tuslari cizer
          g.setColor(0xFF,0xFF,0xFF);

        // The left icon is sheet columns 0-23, anchored bottom-left at (2, gh-4); the right icon
        // is columns 24-47, anchored bottom-right at (gw-2, gh-4).
        g.drawRegion(menusecim, 0,0,24,24,0,2, gh-4,
               Graphics.LEFT|Graphics.BOTTOM);
        g.drawRegion(menusecim, 24,0,24,24,0,gw-2, gh-4,
                Graphics.RIGHT|Graphics.BOTTOM);
        
        // gidiyor tuslari kaldir
        menusecim=null;
	}

	
	 // Tus basiminda muzik acik ya da kapali secilir ve menuye gecilir.
	 
	 
	protected void keyPressed(int basilantus)
    {
        // FIRE selects music on.
        int tusolayi = getGameAction(basilantus);

        switch(tusolayi)
        {
            case FIRE:
            	muzikacilsin = true;
		        tusabasildi = true;
            	root.muzikdurumu = true;
                break;
            default:
                break;
        }

       
        // '#' and '*' stand for the soft keys, so phones without soft keys can still choose.
        if(basilantus == root.sagSoftTusu || basilantus == KEY_POUND)
        {
        	   // These checks run after the FIRE case, so a code that is both FIRE and the right
        	   // soft key ends with music off.
        	   muzikacilsin = false;
		            tusabasildi = true;
                root.muzikdurumu=false;
            
		
        }

        else if(basilantus == root.solSoftTusu || basilantus == KEY_STAR)
        {

            
                muzikacilsin = true;
                tusabasildi = true;

                root.muzikdurumu = true;
            
        }
        

        //muzigi calmaya basliyoruz.
        if(tusabasildi==true)
        {
	        if(muzikacilsin==true)
	        {
	        	root.muzikdurumu = true;
		        try
		        {
		            // A loop count of -1 repeats the music endlessly; if starting the player
		            // fails, the error is ignored and the menu still opens, without sound.
		            root.muzikcalar.setLoopCount(-1);
		            root.muzikcalar.start();
		            root.muzikdurumu = true;
		        }
		        catch(Exception ex)
		        {
		        }
	        }

	        // oyunsayfasiacula
	        if(root.ilkTuval != null)
	        {
	        	root.ilkTuval=null;
	        }
	        
	        // Each accepted press builds a new MenuCanvas, switches it to full screen and starts
	        // it before it is shown; gonderensayfa is set only after that.
	        root.menuTuval=new MenuCanvas(root);
	        root.menuTuval.setFullScreenMode(true);
	        root.menuTuval.startApp();
	        Display.getDisplay(root).setCurrent(root.menuTuval);
	        root.menuTuval.gonderensayfa=true;
        }
    }

	protected void pointerPressed(int x, int y)
    {
        int[] basilantus = new int[] {root.solSoftTusu, root.sagSoftTusu};
        for(int i = 0; i < tusyeri.length; i++)
        {
            // Each zone reaches 8 px left of and above its corner and is 68 wide by 28 tall, so
            // the right zone at (180,300) takes x 172-247 and y 292-319. Only the first zone that
            // matches is used.
            if(x >= (tusyeri[i][0] - 8) && x < (tusyeri[i][0] - 8 + 68) && y >= (tusyeri[i][1] - 8) && y < (tusyeri[i][1] - 8 + 28))
            {
                keyPressed(basilantus[i]);
                break;
            }
        }
    }

    

	 // basilan tuslari yakalama
	protected final void softTuslariniYakala()
    {
        // These defaults remain if no key name contains SOFT.
        root.solSoftTusu = -6;
        root.sagSoftTusu = -7;

        // Codes -127 to 126 are scanned in order. A name containing SOFT with "1" or "L" sets the
        // left key, otherwise one with "2" or "R" sets the right key, and a later match overwrites
        // an earlier one.
        for(int i = -127; i < 127; i++)
        {
            // getKeyName may throw for some key codes, protect
            // against this.
            boolean tusdolu = true;
            try
            {
                getKeyName(i);
            }
            catch(Exception ex)
            {
                tusdolu = false;
            }

            // does this key contain the word 'SOFT'?
            if(tusdolu && getKeyName(i).toUpperCase().indexOf("SOFT") >= 0)
            {
                if(getKeyName(i).indexOf("1") >= 0 || getKeyName(i).indexOf("L") >= 0)
                {
                    root.solSoftTusu = i;
                }
                else if(getKeyName(i).indexOf("2") >= 0 || getKeyName(i).indexOf("R") >= 0)
                {
                    root.sagSoftTusu = i;
                }
            }
        }
    }

}
