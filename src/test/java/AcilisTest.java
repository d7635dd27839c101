import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 1, 16 and 17: start-up with music on or off, the menu tune, and exit from the menu. */
public class AcilisTest {

	/** The live java.util.Timer threads. */
	private static Set<Thread> zamanlayicilar() {
		// Matched by class name because java.util.TimerThread is not public. Dead threads are left
		// out so that a finished timer is not counted.
		Set<Thread> liste = new HashSet<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().equals("java.util.TimerThread") && t.isAlive()) {
				liste.add(t);
			}
		}
		return liste;
	}

	@Test
	public void muzikAcikBaslarSagSoftlaCikar() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		assertEquals("10011", Oyuncu.kayit("Secenekler", 1));
		// The stored music digit 1 is off, until the opening screen chooses.
		assertFalse(m.muzikdurumu);
		// Entering from the opening screen with the left soft key turns music on and starts the
		// menu tune.
		MenuCanvas menu = Oyuncu.menuyeGir(m);
		assertTrue(m.muzikdurumu);
		assertEquals(Player.STARTED, m.muzikcalar.getState());
		// Job 17: the menu tune, 4 seconds long, loops.
		Thread.sleep(5000);
		assertEquals(Player.STARTED, m.muzikcalar.getState());

		menu.keyPressed(Oyuncu.SAG_SOFT);
		assertNull(m.muzikcalar);
		assertFalse(m.muzikdurumu);
		// The exit is seen in that the emulator's current MIDlet is no longer m.
		assertTrue(MIDletBridge.getCurrentMIDlet() != m);
	}

	@Test
	public void muzikKapaliBaslarCikisTusuylaCikar() throws Exception {
		HittiteBricks m = Oyuncu.calistir(true);
		// Paints of the splash beside its own leave one timer of the splash running, not one more
		// each.
		Set<Thread> once = zamanlayicilar();
		for (int i = 0; i < 5; i++) {
			m.ilkTuval.repaint();
			m.ilkTuval.serviceRepaints();
			Thread.sleep(30);
		}
		// Only the smallest count over five reads is checked, so a timer that is just ending is
		// not counted. A timer that keeps running is always counted.
		int enaz = Integer.MAX_VALUE;
		for (int i = 0; i < 5; i++) {
			Set<Thread> yeni = zamanlayicilar();
			yeni.removeAll(once);
			enaz = Math.min(enaz, yeni.size());
			Thread.sleep(20);
		}
		assertTrue("timers of the splash: " + enaz, enaz <= 1);
		Oyuncu.bekle("the opening screen", 15000, () -> Oyuncu.ekran(m) instanceof AcilisCanvas);

		// 35 is Canvas.KEY_POUND. From the opening screen it enters the menu with music off.
		m.acilisTuval.keyPressed(35);
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
		assertFalse(m.muzikdurumu);
		assertEquals(Player.PREFETCHED, m.muzikcalar.getState());

		// Kept here because exiting sets m.muzikcalar to null.
		Player muzik = m.muzikcalar;
		Oyuncu.menudenSec(m, 5, null);
		assertEquals(Player.CLOSED, muzik.getState());
		assertTrue(MIDletBridge.getCurrentMIDlet() != m);
	}
}
