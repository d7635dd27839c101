import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 1, 16 and 17: start-up with music on or off, the menu tune, and exit from the menu. */
public class AcilisTest {

	@Test
	public void muzikAcikBaslarSagSoftlaCikar() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		assertEquals("10011", Oyuncu.kayit("Secenekler", 1));
		MenuCanvas menu = Oyuncu.menuyeGir(m);
		assertTrue(m.muzikdurumu);
		assertEquals(Player.STARTED, m.muzikcalar.getState());
		// Job 17: the menu tune, 4 seconds long, loops.
		Thread.sleep(5000);
		assertEquals(Player.STARTED, m.muzikcalar.getState());

		menu.keyPressed(Oyuncu.SAG_SOFT);
		assertNull(m.muzikcalar);
		assertFalse(m.muzikdurumu);
		assertTrue(MIDletBridge.getCurrentMIDlet() != m);
	}

	@Test
	public void muzikKapaliBaslarCikisTusuylaCikar() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		m.acilisTuval.keyPressed(35);
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
		assertFalse(m.muzikdurumu);
		assertEquals(Player.PREFETCHED, m.muzikcalar.getState());

		Player muzik = m.muzikcalar;
		Oyuncu.menudenSec(m, 5, null);
		assertEquals(Player.CLOSED, muzik.getState());
		assertTrue(MIDletBridge.getCurrentMIDlet() != m);
	}
}
