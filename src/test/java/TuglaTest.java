import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/** The 100 stages and the brick rules of tuglaCarpismaKontrol, on a game canvas whose loop is stopped. */
public class TuglaTest {

	/**
	 * One canvas with its loop stopped, so that each call alone changes its state.
	 */
	private static HittiteBricksGameCanvas oyun;

	@BeforeClass
	public static void baslat() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		Oyuncu.menuyeGir(m);
		oyun = Oyuncu.oyunaBasla(m);
		Oyuncu.dondur(oyun);
	}

	@Test
	public void herBolumYuklenirVeKurallaraUyar() throws Exception {
		// Indexed by type. tuglaboy gives the x extent and tuglaen the y extent, as the checks
		// below use them.
		int[] en = (int[]) Oyuncu.alan(oyun, "tuglaboy"), boy = (int[]) Oyuncu.alan(oyun, "tuglaen");
		Set<Integer> turler = new HashSet<Integer>();
		int[] katTuglalari = new int[10], katCokVurus = new int[10];
		for (int kat = 0; kat < 10; kat++) {
			for (int bolum = 0; bolum < 10; bolum++) {
				Oyuncu.cagir(oyun, "bolumuHazirla", kat, bolum);
				short[][] t = (short[][]) Oyuncu.alan(oyun, "kattuglalari");
				String ad = "stage " + (kat * 10 + bolum + 1);
				// Every stage has 3 to 144 bricks.
				assertTrue(ad, t.length > 2 && t.length <= 144);
				assertEquals(ad, t.length, Oyuncu.alan(oyun, "tuglaadedi"));
				for (int i = 0; i < t.length; i++) {
					int tur = t[i][2];
					// Types run from 0 to 33, with 15 never used.
					assertTrue(ad, tur >= 0 && tur <= 33 && tur != 15);
					// Bricks must lie within x 0 to 360 and y 40 to 420.
					assertTrue(ad, t[i][0] >= 0 && t[i][0] + en[tur] <= 360 && t[i][1] >= 40 && t[i][1] + boy[tur] <= 420);
					for (int j = 0; j < i; j++) {
						int diger = t[j][2];
						// Two bricks do not overlap when they are apart on at least one axis.
						assertTrue(ad + " overlap", t[i][0] >= t[j][0] + en[diger] || t[j][0] >= t[i][0] + en[tur]
								|| t[i][1] >= t[j][1] + boy[diger] || t[j][1] >= t[i][1] + boy[tur]);
					}
					turler.add(tur);
					katTuglalari[kat]++;
					if (tur == 5 || tur == 29) {
						katCokVurus[kat]++;
					}
				}
			}
		}
		for (int tur : new int[] {0, 5, 11, 13, 14, 16, 18, 21, 29}) {
			assertTrue("type " + tur, turler.contains(tur));
		}
		assertTrue(turler.contains(12) || turler.contains(17));
		// Floor 10 has more bricks than floor 1 and more multi-hit bricks than floor 2.
		assertTrue(katTuglalari[9] > katTuglalari[0] && katCokVurus[9] > katCokVurus[1]);
	}

	/** One brick of the given type at (144, 200), hit from below by the only ball. */
	private static void tekTugla(int tur) throws Exception {
		// The two extra bricks keep the count at 3. Then breaking one makes meteorsayac 1, which
		// is 3 - 2, and the meteors start.
		Oyuncu.alanYaz(oyun, "kattuglalari", new short[][] {{144, 200, (short) tur}, {0, 40, 1}, {36, 40, 1}});
		Oyuncu.alanYaz(oyun, "tuglagorunsun", new boolean[] {true, true, true});
		Oyuncu.alanYaz(oyun, "tuglaadedi", 3);
		Oyuncu.alanYaz(oyun, "meteorsayac", 0);
		Oyuncu.alanYaz(oyun, "ekrandakitopadedi", 1);
		Oyuncu.alanYaz(oyun, "ekrandaitemvar", false);
		Oyuncu.alanYaz(oyun, "soruisaretisayaci", 0);
	}

	private static void vur() throws Exception {
		short[][] t = (short[][]) Oyuncu.alan(oyun, "kattuglalari");
		((int[]) Oyuncu.alan(oyun, "topx"))[0] = 162;
		((int[]) Oyuncu.alan(oyun, "topy"))[0] = 200 + ((int[]) Oyuncu.alan(oyun, "tuglaen"))[t[0][2]] + 3;
		((int[]) Oyuncu.alan(oyun, "topix"))[0] = 0;
		((int[]) Oyuncu.alan(oyun, "topiy"))[0] = -6;
		Oyuncu.cagir(oyun, "tuglaCarpismaKontrol");
	}

	private static boolean gorunur() {
		return ((boolean[]) Oyuncu.alan(oyun, "tuglagorunsun"))[0];
	}

	private static int tur() {
		return ((short[][]) Oyuncu.alan(oyun, "kattuglalari"))[0][2];
	}

	@Test
	public void tuglaKurallari() throws Exception {
		// A plain brick breaks, scores 5 and sends the ball back down.
		tekTugla(1);
		oyun.puan = 0;
		vur();
		assertFalse(gorunur());
		assertEquals(5, oyun.puan);
		// The hit turns topiy from -6 to 6.
		assertEquals(6, ((int[]) Oyuncu.alan(oyun, "topiy"))[0]);
		assertEquals(1, Oyuncu.alan(oyun, "meteorsayac"));

		// Type 5 survives its first hit as 30, which breaks.
		tekTugla(5);
		vur();
		assertTrue(gorunur());
		assertEquals(30, tur());
		vur();
		assertFalse(gorunur());

		// Type 29 steps to 31, 32 and 33, one step a hit.
		tekTugla(29);
		for (int adim : new int[] {31, 32, 33}) {
			vur();
			assertTrue(gorunur());
			assertEquals(adim, tur());
		}
		vur();
		assertFalse(gorunur());

		// Type 13 splits the only ball into three.
		tekTugla(13);
		vur();
		assertFalse(gorunur());
		assertEquals(3, Oyuncu.alan(oyun, "ekrandakitopadedi"));

		// Type 18 gives an item at each hit while none falls, and breaks at the sixth.
		tekTugla(18);
		for (int i = 1; i <= 6; i++) {
			// An item is given only while none is falling, so the flag is cleared before each hit.
			Oyuncu.alanYaz(oyun, "ekrandaitemvar", false);
			vur();
			assertTrue((Boolean) Oyuncu.alan(oyun, "ekrandaitemvar"));
			assertEquals(i < 6, gorunur());
		}

		// Type 21 gives a life, up to 9.
		tekTugla(21);
		// Lives stop at 9: one hit takes 8 to 9, and the next leaves 9.
		oyun.hak = 8;
		vur();
		assertEquals(9, oyun.hak);
		tekTugla(21);
		vur();
		assertEquals(9, oyun.hak);

		// Breaking all but two bricks starts the meteors that end the stage.
		tekTugla(1);
		Oyuncu.alanYaz(oyun, "meteoraktif", false);
		Oyuncu.cagir(oyun, "meteorKontrol");
		assertFalse((Boolean) Oyuncu.alan(oyun, "meteoraktif"));
		vur();
		Oyuncu.cagir(oyun, "meteorKontrol");
		assertTrue((Boolean) Oyuncu.alan(oyun, "meteoraktif"));
		assertTrue((Boolean) Oyuncu.alan(oyun, "bolumsonu"));
	}

	@Test
	public void silahMermilerItemlerVeAltinlar() throws Exception {
		// Type 14 gives the gun paddle, and FIRE shoots from it.
		tekTugla(14);
		vur();
		assertEquals(3, Oyuncu.alan(oyun, "paletturu"));
		assertTrue((Boolean) Oyuncu.alan(oyun, "silahaktif"));
		Oyuncu.alanYaz(oyun, "ekrandakimermiadedi", 0);
		// A zero last-shot time makes the gun ready, and zero tilt keeps the paddle still.
		Oyuncu.alanYaz(oyun, "sonatesetmeani", 0L);
		Oyuncu.alanYaz(oyun, "sensor", new int[3]);
		Oyuncu.tusuTut(oyun, javax.microedition.lcdui.Canvas.FIRE, true);
		Oyuncu.cagir(oyun, "tusKontrol");
		Oyuncu.tusuTut(oyun, javax.microedition.lcdui.Canvas.FIRE, false);
		assertEquals(1, Oyuncu.alan(oyun, "ekrandakimermiadedi"));

		// A bullet breaks a brick, but types 13 and 6 stop it and stay.
		for (int tur : new int[] {1, 13, 6}) {
			tekTugla(tur);
			Oyuncu.alanYaz(oyun, "ekrandakimermiadedi", 1);
			((int[]) Oyuncu.alan(oyun, "mermix"))[0] = 160;
			((int[]) Oyuncu.alan(oyun, "mermiy"))[0] = 210;
			Oyuncu.cagir(oyun, "mermiCarpmaKontrol");
			assertEquals(tur != 1, gorunur());
			assertFalse(((boolean[]) Oyuncu.alan(oyun, "mermigorunsun"))[0]);
		}

		// An item caught by the paddle takes effect: type 2 is a life.
		oyun.hak = 3;
		Oyuncu.alanYaz(oyun, "itemturu", 2);
		// Placed at the paddle's left x and y 590 so that one collection pass catches it.
		Oyuncu.alanYaz(oyun, "itemx", Oyuncu.alan(oyun, "paletsolx"));
		Oyuncu.alanYaz(oyun, "itemy", 590);
		Oyuncu.alanYaz(oyun, "ekrandaitemvar", true);
		Oyuncu.cagir(oyun, "itemleriTopla");
		assertEquals(4, oyun.hak);
		assertFalse((Boolean) Oyuncu.alan(oyun, "ekrandaitemvar"));

		// Type 11 breaks only while no coins fall, and lets five coins of 100 fall.
		tekTugla(11);
		Oyuncu.alanYaz(oyun, "ekrandaaltinvar", true);
		vur();
		assertTrue(gorunur());
		Oyuncu.alanYaz(oyun, "ekrandaaltinvar", false);
		vur();
		assertFalse(gorunur());
		assertEquals(5, Oyuncu.alan(oyun, "altinadedi"));
		int[] altinx = (int[]) Oyuncu.alan(oyun, "altinx"), altiny = (int[]) Oyuncu.alan(oyun, "altiny");
		int[][] gidis = (int[][]) Oyuncu.alan(oyun, "altingidisi");
		int paletsolx = (Integer) Oyuncu.alan(oyun, "paletsolx");
		for (int i = 0; i < 5; i++) {
			// The coins sit on the paddle with no movement, so one animation step collects all
			// five: 5 × 100 = 500.
			altinx[i] = paletsolx + 10;
			altiny[i] = 575;
			gidis[i] = new int[] {0, 0, 0};
		}
		oyun.puan = 0;
		Oyuncu.cagir(oyun, "animasyonlariOynat");
		assertEquals(500, oyun.puan);
		assertFalse((Boolean) Oyuncu.alan(oyun, "ekrandaaltinvar"));
	}
}
