/*
 * Feeds tilt readings to the game through the "ivme" system property and checks the paddle's x
 * during play. A zero reading leaves it at 180, and 60 or -60 on the first value drives it to the
 * left edge at 30 or the right edge at 330.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 5: the tilt of the accelerometer stand-in moves the paddle during play. */
public class SensorTest {

	@Test
	public void egimPaletiKaydirir() throws Exception {
		HittiteBricks m = Oyuncu.baslat(true);
		Oyuncu.menuyeGir(m);
		HittiteBricksGameCanvas oyun = Oyuncu.oyunaBasla(m);
		assertEquals(180, Oyuncu.alan(oyun, "paletx"));

		System.setProperty("ivme", "0,0,0");
		Thread.sleep(500);
		assertEquals(180, Oyuncu.alan(oyun, "paletx"));

		System.setProperty("ivme", "60,0,980");
		Oyuncu.bekle("the paddle at the left edge", 3000, () -> (Integer) Oyuncu.alan(oyun, "paletx") == 30);
		System.setProperty("ivme", "-60,0,980");
		Oyuncu.bekle("the paddle at the right edge", 3000, () -> (Integer) Oyuncu.alan(oyun, "paletx") == 330);
		// Cleared so that later tests in the same JVM see no tilt.
		System.clearProperty("ivme");
	}
}
