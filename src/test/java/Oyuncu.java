import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator's headless mode and drives it as a player does,
 * with keys and touches, reading and setting the canvases' private state where a test needs it.
 */
public class Oyuncu {

	/**
	 * Raw key codes that keyPressed receives for the arrows, fire and the two soft keys.
	 */
	public static final int YUKARI = -1, ASAGI = -2, SOL = -3, SAG = -4, ATES = -5, SOL_SOFT = -6, SAG_SOFT = -7;

	/**
	 * Starts the MIDlet on record stores in their own folder (a new, empty one when yeniKayitlar)
	 * and waits through the splash for the opening screen.
	 */
	public static HittiteBricks baslat(boolean yeniKayitlar) throws Exception {
		final HittiteBricks m = calistir(yeniKayitlar);
		bekle("the opening screen", 15000, () -> ekran(m) instanceof AcilisCanvas);
		return m;
	}

	/** Starts the MIDlet as baslat does, and returns during the splash. */
	public static HittiteBricks calistir(boolean yeniKayitlar) throws Exception {
		if (yeniKayitlar) {
			// user.home is moved to a new temporary folder so that the file record stores start
			// empty. When yeniKayitlar is false the last folder is kept, so the next start sees
			// the stores of the one before.
			File ev = Files.createTempDirectory("hittitebricks").toFile();
			ev.deleteOnExit();
			System.setProperty("user.home", ev.getPath());
		}
		// The system class loader lets the test reach the MIDlet's own classes and fields. The
		// screen is 360 by 640 and resizable, so sizeChanged can turn it.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "--resizableDevice", "360", "640", "HittiteBricks"});
		return (HittiteBricks) MIDletBridge.getCurrentMIDlet();
	}

	/** The opening screen's left soft key: music on, then the menu. */
	public static MenuCanvas menuyeGir(HittiteBricks m) throws Exception {
		m.acilisTuval.keyPressed(SOL_SOFT);
		bekle("the menu", 3000, () -> ekran(m) instanceof MenuCanvas);
		return m.menuTuval;
	}

	/**
	 * Touches a menu button by its index (0 continue ... 7 records), as laid out by the last paint,
	 * and waits for the page it opens, where one is given.
	 */
	public static void menudenSec(HittiteBricks m, int tus, Class<?> sayfa) throws Exception {
		MenuCanvas menu = m.menuTuval;
		// tusyeri is filled by paint, so the code waits until the last button, 7, has a position.
		// The +32 lands inside the button.
		bekle("the menu drawn", 3000, () -> ((int[][]) alan(menu, "tusyeri"))[7][1] > 0);
		int[] yer = ((int[][]) alan(menu, "tusyeri"))[tus];
		menu.pointerPressed(yer[0] + 32, yer[1] + 32);
		if (sayfa != null) {
			bekle(sayfa.getName(), 3000, () -> sayfa.isInstance(ekran(m)));
		}
	}

	/** Presses the keys one after another on a page. */
	public static void tuslar(Canvas sayfa, int... kodlar) throws Exception {
		for (int kod : kodlar) {
			// Through reflection, so the page's class must declare keyPressed itself.
			cagir(sayfa, "keyPressed", kod);
		}
	}

	/** New game from the menu, the intro skipped with the left soft key, until stage 1 is playing. */
	public static HittiteBricksGameCanvas oyunaBasla(HittiteBricks m) throws Exception {
		menudenSec(m, 1, OyunaGirisCanvas.class);
		m.oyunagirisTuval.keyPressed(SOL_SOFT);
		return oyunEkrani(m);
	}

	/** Waits for the game screen and its stage loaded. */
	public static HittiteBricksGameCanvas oyunEkrani(HittiteBricks m) throws Exception {
		bekle("the game screen", 3000, () -> ekran(m) instanceof HittiteBricksGameCanvas);
		HittiteBricksGameCanvas oyun = m.hittitebricksOyunTuval;
		// ekran returns to 0 once the stage is loaded and play is shown.
		bekle("the stage loaded", 10000, () -> (Short) alan(oyun, "ekran") == 0);
		return oyun;
	}

	/** Ends the game loop, so that the test alone changes the canvas's state. */
	public static void dondur(HittiteBricksGameCanvas oyun) throws Exception {
		// The loop ends when this flag is false. join waits at most 3 seconds and then goes on
		// even if the thread is still running.
		alanYaz(oyun, "oyunoynuyor", false);
		((Thread) alan(oyun, "oyunakisi")).join(3000);
	}

	/** A game key held down, as the emulator records it for getKeyStates, or let go. */
	public static void tusuTut(GameCanvas c, int oyunTusu, boolean basili) {
		if (basili) {
			// getKeyStates reads this recorded state, not keyPressed events.
			MIDletBridge.getGameCanvasKeyAccess(c).recordKeyPressed(c, oyunTusu);
		} else {
			MIDletBridge.getGameCanvasKeyAccess(c).recordKeyReleased(c, oyunTusu);
		}
	}

	public static Displayable ekran(HittiteBricks m) {
		return Display.getDisplay(m).getCurrent();
	}

	public static void bekle(String ne, long sure, BooleanSupplier kosul) throws InterruptedException {
		// Polls every 20 ms and fails once the deadline has passed. An exception from the
		// condition ends the wait at once.
		long son = System.currentTimeMillis() + sure;
		while (!kosul.getAsBoolean()) {
			if (System.currentTimeMillis() > son) {
				fail("waited in vain for " + ne);
			}
			Thread.sleep(20);
		}
	}

	/** Record 1 of a record store, or null where there is none. */
	public static String kayit(String depo, int no) {
		try {
			RecordStore rs = RecordStore.openRecordStore(depo, false);
			try {
				return new String(rs.getRecord(no));
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			// A missing store or record gives null. Other record numbers than 1 can be read too.
			return null;
		}
	}

	public static Object alan(Object o, String ad) {
		try {
			// Searches the class and its superclasses. A missing field raises AssertionError.
			return bul(o.getClass(), ad).get(o);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	public static void alanYaz(Object o, String ad, Object deger) {
		try {
			bul(o.getClass(), ad).set(o, deger);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Looks only at methods declared on the object's own class, not inherited ones. The first
	 * method found with the given name and argument count is called.
	 */
	public static Object cagir(Object o, String ad, Object... degerler) throws Exception {
		for (Method y : o.getClass().getDeclaredMethods()) {
			if (y.getName().equals(ad) && y.getParameterCount() == degerler.length) {
				y.setAccessible(true);
				return y.invoke(o, degerler);
			}
		}
		throw new NoSuchMethodException(ad);
	}

	private static Field bul(Class<?> c, String ad) {
		// The nearest declaration up the class chain wins.
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(ad);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		throw new AssertionError("no field " + ad);
	}
}
