/*
 * Drives the menu of one MIDlet, started once for the whole class, with keys and touches through
 * the Oyuncu helper, and checks each page it opens and what it leaves behind. All tests share the
 * instance m and touch the menu's buttons first, so each must end back at the menu, which
 * menuyeDondu waits for. Settings are checked three ways: in the MIDlet's fields, in record 1 of
 * the "Secenekler" store, and in the music player's state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 2, 13, 14 and 15: the menu and the options, help and about pages. Each test ends at the menu. */
public class MenuTest {

	/**
	 * Shared by every test, and JUnit fixes no order among them, so each test relies only on
	 * starting at the menu.
	 */
	private static HittiteBricks m;

	@BeforeClass
	public static void baslat() throws Exception {
		// A new, empty record-store folder, so the options start from the game's defaults rather
		// than from an earlier run.
		m = Oyuncu.baslat(true);
		Oyuncu.menuyeGir(m);
	}

	private static void menuyeDondu() throws InterruptedException {
		// Page changes happen on the MIDlet's own threads, so this polls every 20 ms for up to 3 s
		// and fails under the name "the menu".
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
	}

	@Test
	public void menuTuslarVeDokunmaylaSayfalariAcar() throws Exception {
		MenuCanvas menu = m.menuTuval;
		// Without a game the continue button is hidden and cannot be reached.
		assertEquals(1, Oyuncu.alan(menu, "ilksatirbaslangici"));
		// Left at the first visible button leaves menusirax at 1, so the hidden continue button at
		// index 0 cannot be selected.
		menu.keyPressed(Oyuncu.SOL);
		assertEquals(1, Oyuncu.alan(menu, "menusirax"));

		Oyuncu.tuslar(menu, Oyuncu.ASAGI, Oyuncu.SAG, Oyuncu.ATES);
		Oyuncu.bekle("about", 3000, () -> Oyuncu.ekran(m) instanceof HakkindaCanvas);
		m.hakkindaTuval.keyPressed(Oyuncu.ATES);
		menuyeDondu();

		Oyuncu.menudenSec(m, 6, PuanCanvas.class);
		// The ATES press waits for cikisasamasi, which the tests use as the sign that the table
		// has been drawn.
		Oyuncu.bekle("the table drawn", 3000, () -> (Boolean) Oyuncu.alan(m.puanTuval, "cikisasamasi"));
		m.puanTuval.keyPressed(Oyuncu.ATES);
		menuyeDondu();

		Oyuncu.menudenSec(m, 7, RekorCanvas.class);
		m.rekorTuval.keyPressed(Oyuncu.SAG_SOFT);
		menuyeDondu();
		// After three pages the menu tune is still STARTED, so leaving a page does not stop the
		// music.
		assertEquals(Player.STARTED, m.muzikcalar.getState());
	}

	@Test
	public void seceneklerKaydedilirVeUygulanir() throws Exception {
		Oyuncu.menudenSec(m, 2, SeceneklerCanvas.class);
		SeceneklerCanvas secenekler = m.seceneklerTuval;
		Oyuncu.tuslar(secenekler, Oyuncu.SAG, Oyuncu.ASAGI, Oyuncu.SOL, Oyuncu.YUKARI, Oyuncu.YUKARI, Oyuncu.SAG,
				Oyuncu.ATES);
		menuyeDondu();
		// Each digit reads 1 for off and 0 for on, in the order muzikdurumu, titresimdurumu,
		// pariltidurumu, yaprakdurumu and bulutdurumu, as the asserts below pair them.
		assertEquals("11010", Oyuncu.kayit("Secenekler", 1));
		assertFalse(m.muzikdurumu);
		assertFalse(m.titresimdurumu);
		assertTrue(m.pariltidurumu);
		assertFalse(m.yaprakdurumu);
		assertTrue(m.bulutdurumu);
		// Music off leaves the player PREFETCHED, not closed, so turning it back on can start the
		// same player again.
		assertEquals(Player.PREFETCHED, m.muzikcalar.getState());

		// Back on, by touching the right arrow of the selected first setting and the menu key.
		Oyuncu.menudenSec(m, 2, SeceneklerCanvas.class);
		// Button positions are only filled in by a paint, so a nonzero x in row 2 shows that the
		// page has been drawn.
		Oyuncu.bekle("the options drawn", 3000, () -> ((int[][]) Oyuncu.alan(m.seceneklerTuval, "tusyeri"))[2][0] > 0);
		int[][] yer = (int[][]) Oyuncu.alan(m.seceneklerTuval, "tusyeri");
		m.seceneklerTuval.pointerPressed(yer[2][0] + 5, yer[2][1] + 5);
		m.seceneklerTuval.pointerPressed(yer[0][0] + 5, yer[0][1] + 5);
		menuyeDondu();
		// Only the first digit changed from "11010", so the touches switched the music alone.
		assertEquals("01010", Oyuncu.kayit("Secenekler", 1));
		assertTrue(m.muzikdurumu);
		assertEquals(Player.STARTED, m.muzikcalar.getState());
	}

	@Test
	public void yardimKayarAtesleDoner() throws Exception {
		Oyuncu.menudenSec(m, 3, YardimCanvas.class);
		YardimCanvas yardim = m.yardimTuval;
		Oyuncu.bekle("help drawn", 3000, () -> ((int[][]) Oyuncu.alan(yardim, "tusyeri"))[3][2] > 0);
		// Up at the top keeps ilkmesajno at 0, so scrolling cannot go above the first line.
		yardim.keyPressed(Oyuncu.YUKARI);
		assertEquals(0, Oyuncu.alan(yardim, "ilkmesajno"));
		Oyuncu.tuslar(yardim, Oyuncu.ASAGI, Oyuncu.ASAGI);
		assertEquals(2, Oyuncu.alan(yardim, "ilkmesajno"));
		yardim.pointerPressed(180, 300);
		// A 20-pixel drag downwards scrolls back one line, from 2 to 1.
		yardim.pointerDragged(180, 320);
		assertEquals(1, Oyuncu.alan(yardim, "ilkmesajno"));
		// Scrolling stops where the last line is shown.
		for (int i = 0; i < 60; i++) {
			yardim.keyPressed(Oyuncu.ASAGI);
		}
		int gosterilen = (Integer) Oyuncu.alan(yardim, "gosterilecekmesajadedi");
		// Scrolling stops at 53 lines minus the number shown. For example, with 10 shown it stops
		// at 43, which 60 presses pass.
		assertEquals(53 - gosterilen, Oyuncu.alan(yardim, "ilkmesajno"));
		yardim.keyPressed(Oyuncu.ATES);
		menuyeDondu();
	}

	@Test
	public void hakkindaHerTuslaDoner() throws Exception {
		Oyuncu.menudenSec(m, 4, HakkindaCanvas.class);
		// '5' is a plain digit key, not a game key.
		m.hakkindaTuval.keyPressed('5');
		menuyeDondu();
	}
}
