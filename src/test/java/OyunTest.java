import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Jobs 3, 4, 6, 7, 8, 9 and 17: a game from the intro to its end. */
public class OyunTest {

	private static int renk(Image resim, int x, int y) {
		int[] p = new int[1];
		resim.getRGB(p, 0, 1, x, y, 1, 1);
		// The mask drops the alpha byte so that only RGB is compared.
		return p[0] & 0xffffff;
	}

	private static int sayi(Object o, String alan) {
		return ((Number) Oyuncu.alan(o, alan)).intValue();
	}

	/**
	 * The host's volume control for MIDI keeps no level (it reads 0), so this one, put in the game
	 * canvas with a level of 100 to fade from, records the levels the game sets.
	 */
	static class SesKaydedici implements VolumeControl {
		final List<Integer> duzeyler = new ArrayList<Integer>();

		SesKaydedici(HittiteBricksGameCanvas oyun) {
			Oyuncu.alanYaz(oyun, "sesseviyesi", 100);
			Oyuncu.alanYaz(oyun, "seskontrolu", this);
		}

		public int setLevel(int duzey) {
			duzeyler.add(duzey);
			return duzey;
		}

		public int getLevel() {
			return 100;
		}

		public boolean isMuted() {
			return false;
		}

		public void setMute(boolean sessiz) {
		}

		/** Checks that each level went the given way from the one before, and gives the last. */
		int gidis(int yon) {
			for (int i = 1; i < duzeyler.size(); i++) {
				// The product with yon is negative only for a step against the expected way. With
				// yon -1, a step from 20 to 40 gives -20 and fails. The last line throws when no
				// level was recorded.
				assertTrue(duzeyler.toString(), (duzeyler.get(i) - duzeyler.get(i - 1)) * yon >= 0);
			}
			return duzeyler.get(duzeyler.size() - 1);
		}
	}

	@Test
	public void girisEkranlari() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		Oyuncu.menuyeGir(m);
		Oyuncu.menudenSec(m, 1, OyunaGirisCanvas.class);
		Oyuncu.bekle("the intro drawn", 3000, () -> Oyuncu.alan(m.oyunagirisTuval, "kronometre") != null);
		// Each group shows its own lines, from the one after the last group's closing blank.
		int[][] gruplar = (int[][]) Oyuncu.alan(m.oyunagirisTuval, "satirbasi");
		String[] satirlar = (String[]) Oyuncu.alan(m.oyunagirisTuval, "mesaj");
		int sonraki = 0;
		for (int[] grup : gruplar) {
			assertEquals(sonraki, grup[0]);
			sonraki = grup[0] + grup[1] + grup[2];
			assertEquals(" ", satirlar[sonraki++]);
		}
		// The groups together use every line, with none left over.
		assertEquals(satirlar.length, sonraki);
		m.oyunagirisTuval.keyPressed(Oyuncu.SAG_SOFT);
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);

		// From its last screen the intro moves on and starts stage 1 by itself.
		Oyuncu.menudenSec(m, 1, OyunaGirisCanvas.class);
		OyunaGirisCanvas giris = m.oyunagirisTuval;
		// Starts at the screen before the last one so the test skips the earlier groups.
		Oyuncu.alanYaz(giris, "ilkmesajno", gruplar.length - 2);
		Oyuncu.bekle("the last intro screen", 5000, () -> sayi(giris, "ilkmesajno") == gruplar.length - 1);
		Oyuncu.bekle("stage 1", 40000, () -> Oyuncu.ekran(m) instanceof HittiteBricksGameCanvas);
		assertEquals(0, m.hittitebricksOyunTuval.etap);
		Oyuncu.dondur(m.hittitebricksOyunTuval);
	}

	@Test
	public void oynanis() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		Oyuncu.menuyeGir(m);
		HittiteBricksGameCanvas oyun = Oyuncu.oyunaBasla(m);
		// Drawn: a brick of the first row, the paddle, the score and lives over the top wall. The loop
		// redraws the buffer all the time, so a read may fall between the background and the bricks.
		Image ekran = (Image) Oyuncu.alan(oyun, "offscreenBuffer");
		// Each entry is {x, y, expected RGB}.
		int[][] noktalar = {{5, 60, 0xb03030}, {180, 586, 0xe08020}, {6, 6, 0xffffff}, {316, 6, 0xffffff}, {120, 6, 0x806040}};
		Oyuncu.bekle("the play screen drawn", 3000, () -> {
			for (int[] n : noktalar) {
				if (renk(ekran, n[0], n[1]) != n[2]) {
					return false;
				}
			}
			return true;
		});

		assertEquals(Player.STARTED, ((Player) Oyuncu.alan(oyun, "oyunmuzigi")).getState());

		// Paddle by keys, touch and drag.
		Oyuncu.tusuTut(oyun, Canvas.LEFT, true);
		// The paddle starts at x 180.
		Oyuncu.bekle("the paddle going left", 2000, () -> sayi(oyun, "paletx") < 120);
		Oyuncu.tusuTut(oyun, Canvas.LEFT, false);
		// Lets the last key-driven step land before x is read.
		Thread.sleep(200);
		int x = sayi(oyun, "paletx");
		// A touch right of the paddle moves it 8 pixels. A drag to the left edge moves it back by
		// the same 8.
		oyun.pointerPressed(350, 300);
		Oyuncu.bekle("the paddle going right", 2000, () -> sayi(oyun, "paletx") == x + 8);
		oyun.pointerDragged(0, 300);
		Oyuncu.bekle("the paddle going left", 2000, () -> sayi(oyun, "paletx") == x);

		// FIRE launches the ball, which breaks bricks.
		assertTrue((Boolean) Oyuncu.alan(oyun, "topbaslangic"));
		Oyuncu.tusuTut(oyun, Canvas.FIRE, true);
		Oyuncu.bekle("the launch", 2000, () -> !(Boolean) Oyuncu.alan(oyun, "topbaslangic"));
		Oyuncu.tusuTut(oyun, Canvas.FIRE, false);
		Oyuncu.bekle("a score", 10000, () -> oyun.puan > 0);

		// Losing the last ball costs a life and puts a new ball on the paddle.
		((int[]) Oyuncu.alan(oyun, "topy"))[0] = 700;
		Oyuncu.bekle("a life lost", 5000, () -> oyun.hak == 2 && (Boolean) Oyuncu.alan(oyun, "topbaslangic"));
		assertEquals(1, Oyuncu.alan(oyun, "ekrandakitopadedi"));

		// Landscape shows the rotate notice, and portrait brings the play back.
		oyun.sizeChanged(640, 360);
		// ekran is 0 for play, 1 for pause and 2 for the rotate notice.
		assertEquals((short) 2, Oyuncu.alan(oyun, "ekran"));
		oyun.sizeChanged(360, 640);
		assertEquals((short) 0, Oyuncu.alan(oyun, "ekran"));

		// The game tune fades in while the stage number shows, and out at the stage's end, frame by
		// frame with the loop stopped.
		Oyuncu.dondur(oyun);
		Object g = Oyuncu.alan(oyun, "g");
		SesKaydedici ses = new SesKaydedici(oyun);
		Oyuncu.alanYaz(oyun, "bolumegiris", true);
		Oyuncu.alanYaz(oyun, "bolumegirisyazisayaci", 0);
		// 101 frames carry the fade from 30 or less up to 100.
		for (int i = 0; i <= 100; i++) {
			Oyuncu.cagir(oyun, "ekranaCiz", g);
		}
		assertTrue(ses.duzeyler.get(0) <= 30);
		assertEquals(100, ses.gidis(1));
		ses.duzeyler.clear();
		Oyuncu.alanYaz(oyun, "meteoraktif", true);
		Oyuncu.alanYaz(oyun, "bolumsonu", true);
		Oyuncu.alanYaz(oyun, "bolumsonuyazisayaci", 0);
		for (int i = 0; i < 90; i++) {
			Oyuncu.cagir(oyun, "ekranaCiz", g);
		}
		assertTrue(ses.gidis(-1) <= 30);
	}

	@Test
	public void duraklatmaVeBitirme() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		Oyuncu.menuyeGir(m);
		HittiteBricksGameCanvas oyun = Oyuncu.oyunaBasla(m);
		oyun.keyPressed(Oyuncu.SAG_SOFT);
		assertEquals((short) 1, Oyuncu.alan(oyun, "ekran"));
		// This counter keeps advancing during play, so an unchanged value after 300 ms shows the
		// pause.
		int sayac = sayi(oyun, "paletbaslangicsayaci");
		// A falling item stands still in the pause too.
		Oyuncu.alanYaz(oyun, "itemturu", 6);
		Oyuncu.alanYaz(oyun, "itemy", 100);
		Oyuncu.alanYaz(oyun, "ekrandaitemvar", true);
		Thread.sleep(300);
		assertEquals(sayac, sayi(oyun, "paletbaslangicsayaci"));
		assertEquals(100, sayi(oyun, "itemy"));
		oyun.keyPressed(Oyuncu.SAG_SOFT);
		Oyuncu.bekle("play again", 2000, () -> sayi(oyun, "paletbaslangicsayaci") > sayac);

		// The right soft key pauses again, and the left soft key in the pause ends the game, so
		// oyunsonu is true.
		Oyuncu.tuslar(oyun, Oyuncu.SAG_SOFT, Oyuncu.SOL_SOFT);
		Oyuncu.bekle("the bonus screen", 3000, () -> Oyuncu.ekran(m) instanceof BonusCanvas);
		BonusCanvas bonus = m.bonusTuval;
		assertTrue(bonus.oyunsonu);
		Oyuncu.tuslar(bonus, Oyuncu.ATES, Oyuncu.ATES);
		Oyuncu.bekle("the score screen", 3000, () -> Oyuncu.ekran(m) instanceof PuanCanvas
				&& (Boolean) Oyuncu.alan(m.puanTuval, "cikisasamasi"));
		m.puanTuval.keyPressed(Oyuncu.ATES);
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
		assertFalse(m.oyunoynaniyor);
	}

	@Test
	public void kaydetDevamEtVeYenidenBaslat() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		Oyuncu.menuyeGir(m);
		HittiteBricksGameCanvas oyun = Oyuncu.oyunaBasla(m);
		oyun.puan = 345;
		oyun.hak = 2;
		((boolean[]) Oyuncu.alan(oyun, "tuglagorunsun"))[4] = false;
		((short[][]) Oyuncu.alan(oyun, "kattuglalari"))[6][2] = 30;
		oyun.keyPressed(Oyuncu.SOL_SOFT);
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
		// The first row starting at 0 means the continue button is shown.
		Oyuncu.bekle("the continue button", 3000, () -> sayi(m.menuTuval, "ilksatirbaslangici") == 0);

		devamEt(m);

		// Exit keeps the game in the record stores, and the next start offers it.
		Oyuncu.menudenSec(m, 5, null);
		HittiteBricks yeni = Oyuncu.baslat(false);
		Oyuncu.menuyeGir(yeni);
		Oyuncu.bekle("the continue button", 3000, () -> sayi(yeni.menuTuval, "ilksatirbaslangici") == 0);
		devamEt(yeni);

		// With a saved slot lost, the next start offers no game to continue.
		Oyuncu.menudenSec(yeni, 5, null);
		// Losing even one slot makes the whole saved game count as absent, and durdurmakaydi reads
		// "0".
		RecordStore.deleteRecordStore("DurdurmaVerileri0");
		HittiteBricks ucuncu = Oyuncu.baslat(false);
		Oyuncu.menuyeGir(ucuncu);
		assertFalse(ucuncu.oyunoynaniyor);
		assertEquals("0", ucuncu.durdurmakaydi);
	}

	/** Continue restores the saved stage, then the left soft key saves it again. */
	private static void devamEt(HittiteBricks m) throws Exception {
		Oyuncu.menudenSec(m, 0, null);
		HittiteBricksGameCanvas devam = Oyuncu.oyunEkrani(m);
		assertEquals(0, devam.etap);
		assertEquals(345, devam.puan);
		assertEquals(2, devam.hak);
		boolean[] gorunur = (boolean[]) Oyuncu.alan(devam, "tuglagorunsun");
		assertFalse(gorunur[4]);
		assertTrue(gorunur[5]);
		assertEquals(30, ((short[][]) Oyuncu.alan(devam, "kattuglalari"))[6][2]);
		assertEquals(1, Oyuncu.alan(devam, "ekrandakitopadedi"));
		devam.keyPressed(Oyuncu.SOL_SOFT);
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
	}

	@Test
	public void katSonundaBonusVeSonrakiKat() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		Oyuncu.menuyeGir(m);
		HittiteBricksGameCanvas oyun = Oyuncu.oyunaBasla(m);
		// All but two bricks broken: meteors, then stage 2.
		int tuglaadedi = sayi(oyun, "tuglaadedi");
		// meteorsayac counts broken bricks, so count minus 2 stands for all but two broken.
		Oyuncu.alanYaz(oyun, "meteorsayac", tuglaadedi - 2);
		Oyuncu.bekle("the meteors", 2000, () -> (Boolean) Oyuncu.alan(oyun, "meteoraktif"));
		Oyuncu.bekle("stage 2", 10000, () -> oyun.etap == 1 && sayi(oyun, "bolumno") == 1);
		assertEquals(new Tuglalar0().tuglalariAl(1).length, Oyuncu.alan(oyun, "tuglaadedi"));

		// Stage 10 cleared: the bonus screen, then floor 2 with score and lives carried over.
		Oyuncu.alanYaz(oyun, "bolumno", 9);
		oyun.etap = 9;
		oyun.puan = 777;
		oyun.hak = 4;
		Oyuncu.alanYaz(oyun, "meteorsayac", sayi(oyun, "tuglaadedi") - 2);
		Oyuncu.bekle("the bonus screen", 15000, () -> Oyuncu.ekran(m) instanceof BonusCanvas);
		assertFalse(m.bonusTuval.oyunsonu);
		Oyuncu.tuslar(m.bonusTuval, Oyuncu.ATES, Oyuncu.ATES);
		HittiteBricksGameCanvas kat2 = Oyuncu.oyunEkrani(m);
		assertEquals(10, kat2.etap);
		assertEquals(777, kat2.puan);
		assertEquals(4, kat2.hak);
		assertEquals(new Tuglalar1().tuglalariAl(0).length, Oyuncu.alan(kat2, "tuglaadedi"));
		Oyuncu.dondur(kat2);
	}

	@Test
	public void oyunSonuRekorTablosu() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		RecordStore skorlar = RecordStore.openRecordStore("Skorlar", true);
		// Each record is 9 bytes: a 3-character name and a 6-digit score.
		for (String kayit : new String[] {"XYZ100500", "QQQ100100", "   000000", "   000000", "   000000"}) {
			skorlar.addRecord(kayit.getBytes(), 0, 9);
		}
		skorlar.closeRecordStore();
		Oyuncu.menuyeGir(m);
		HittiteBricksGameCanvas oyun = Oyuncu.oyunaBasla(m);
		oyun.hak = 1;
		oyun.puan = 250;
		Oyuncu.tusuTut(oyun, Canvas.FIRE, true);
		Oyuncu.bekle("the launch", 2000, () -> !(Boolean) Oyuncu.alan(oyun, "topbaslangic"));
		Oyuncu.tusuTut(oyun, Canvas.FIRE, false);
		((int[]) Oyuncu.alan(oyun, "topy"))[0] = 700;
		Oyuncu.bekle("the bonus screen", 10000, () -> Oyuncu.ekran(m) instanceof BonusCanvas);
		assertTrue(m.bonusTuval.oyunsonu);
		Oyuncu.tuslar(m.bonusTuval, Oyuncu.ATES, Oyuncu.ATES);
		Oyuncu.bekle("the name entry", 3000, () -> Oyuncu.ekran(m) instanceof PuanCanvas
				&& (Boolean) Oyuncu.alan(m.puanTuval, "yenibirrekoryapildi"));
		PuanCanvas puan = m.puanTuval;
		int yeniPuan = puan.yenipuan;
		// The 250 set here is raised on the bonus screen. For the asserts below it must land
		// between the seeded 100500 and 100100, at rank 2.
		assertTrue(yeniPuan >= 100250);
		// These keys enter the name B9C, checked below.
		Oyuncu.tuslar(puan, Oyuncu.ASAGI, Oyuncu.SAG, Oyuncu.YUKARI, Oyuncu.SOL, Oyuncu.SOL, Oyuncu.ASAGI, Oyuncu.ASAGI,
				Oyuncu.ATES);
		assertEquals("XYZ100500", Oyuncu.kayit("Skorlar", 1));
		assertEquals("B9C" + yeniPuan, Oyuncu.kayit("Skorlar", 2));
		assertEquals("QQQ100100", Oyuncu.kayit("Skorlar", 3));
		Oyuncu.bekle("the table", 3000, () -> (Boolean) Oyuncu.alan(puan, "rekortablosunugoster"));
		puan.keyPressed(Oyuncu.ATES);
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
	}
}
