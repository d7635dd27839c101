/*
 * Runs SkorSunucusu on a free local port and makes it the JVM's HTTP proxy, so every http URL,
 * whatever its host, reaches that server. One MIDlet, started at the menu, is shared by all tests.
 * The tests set up server data with iste, drive the score, sending and records pages, and check
 * both the server's replies and the record stores the game writes. The last test changes the proxy
 * port and the uncaught-exception handler, and puts both back in its finally.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 10, 11 and 12: the score table, sending scores and the online records, with the score-server stand-in. */
public class SkorSunucusuTest {

	private static HittiteBricks m;
	private static String port;

	@BeforeClass
	public static void baslat() throws Exception {
		try (ServerSocket bos = new ServerSocket(0)) {
			// Binding port 0 lets the system choose a free port, and closing the socket leaves
			// that number for the server.
			port = "" + bos.getLocalPort();
		}
		SkorSunucusu.main(new String[] {port});
		// Because of the proxy, the .example host names used below never need to resolve.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", port);
		m = Oyuncu.baslat(true);
		Oyuncu.menuyeGir(m);
	}

	/** A request of the game's, sent to the stand-in the way the game sends it. */
	private static String iste(String adres) throws Exception {
		HttpURLConnection baglanti = (HttpURLConnection) new URL(adres).openConnection();
		// The "\\A" delimiter makes next() return the whole body as one token, and an empty body
		// gives "".
		try (InputStream girdi = baglanti.getInputStream(); Scanner s = new Scanner(girdi).useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	private static PuanCanvas tabloyuAc() throws Exception {
		Oyuncu.menudenSec(m, 6, PuanCanvas.class);
		Oyuncu.bekle("the table drawn", 3000, () -> (Boolean) Oyuncu.alan(m.puanTuval, "cikisasamasi"));
		return m.puanTuval;
	}

	@Test
	public void isimKaydedilirRekorlarGonderilir() throws Exception {
		PuanCanvas tablo = tabloyuAc();
		RecordStore skorlar = RecordStore.openRecordStore("Skorlar", false);
		// Each record is 9 bytes, a three-letter name and a six-digit score.
		skorlar.setRecord(1, "ABC100250".getBytes(), 0, 9);
		skorlar.setRecord(2, "DEF100100".getBytes(), 0, 9);
		skorlar.closeRecordStore();
		// Registering AAAAAAAA first makes that name taken, so the game's first try is refused.
		iste("http://www.hibr-oyun.example/products/hibr/getusername.php?uid=AAAAAAAA");

		tablo.keyPressed(Oyuncu.SAG_SOFT);
		Oyuncu.bekle("the sending screen", 3000, () -> Oyuncu.ekran(m) instanceof GondermeCanvas
				&& (Boolean) Oyuncu.alan(m.gondermeTuval, "kullaniciadialinmali"));
		GondermeCanvas gonderme = m.gondermeTuval;
		// AAAAAAAA is taken: refused, and nothing is saved.
		gonderme.keyPressed(Oyuncu.ATES);
		Oyuncu.bekle("the refusal", 3000, () -> "UID ALREADY TOKEN".equals(Oyuncu.alan(gonderme, "ustmesaj")));
		// A refused name leaves the KullaniciAdi store without a record 1, so kayit gives null.
		assertNull(Oyuncu.kayit("KullaniciAdi", 1));

		// BAAAAAAA is free: saved, then the records go out and the table is back.
		Oyuncu.tuslar(gonderme, Oyuncu.ASAGI, Oyuncu.ATES);
		Oyuncu.bekle("the table again", 5000, () -> Oyuncu.ekran(m) instanceof PuanCanvas);
		assertEquals("BAAAAAAA", Oyuncu.kayit("KullaniciAdi", 1));
		// Only the password's presence is checked, not its value.
		assertTrue(Oyuncu.kayit("Sifre", 1).length() > 0);
		String rekorlar = iste("http://www.scores.example/products/hibr/getrecords.php?pid=100004");
		// The server lists each record as uid|name|score followed by "=", in the order of the
		// table.
		assertTrue(rekorlar, rekorlar.contains("BAAAAAAA|ABC|100250=BAAAAAAA|DEF|100100="));

		Oyuncu.bekle("the table drawn", 3000, () -> (Boolean) Oyuncu.alan(m.puanTuval, "cikisasamasi"));
		m.puanTuval.keyPressed(Oyuncu.ATES);
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
	}

	@Test
	public void cevrimiciRekorlarIndirilir() throws Exception {
		iste("http://www.hibr-oyun.example/products/hibr/getusername.php?uid=ZZZZZZZZ");
		// The records parameter joins two 9-character records, QQQ999000 and WWW999001, under
		// ZZZZZZZZ.
		iste("http://www.hibr-oyun.example/products/hibr/sendrecords.php?records=QQQ999000WWW999001&uid=ZZZZZZZZ");
		Oyuncu.menudenSec(m, 7, RekorCanvas.class);
		RekorCanvas rekor = m.rekorTuval;
		rekor.keyPressed(Oyuncu.SOL_SOFT);
		String[] liste = (String[]) Oyuncu.alan(rekor, "mesaj");
		// Rows show the rank, the uid, dots and a score 100000 below the one sent, so 999001
		// appears as 899001 and comes first.
		Oyuncu.bekle("the list", 5000, () -> " 1.ZZZZZZZZ....899001".equals(liste[0]));
		// The store is written record by record while the list shows, and record 20 was empty before.
		Oyuncu.bekle("the store", 3000, () -> "ZZZZZZZZWWW999001".equals(Oyuncu.kayit("Rekorlar", 1))
				&& "ZZZZZZZZQQQ999000".equals(Oyuncu.kayit("Rekorlar", 2))
				&& "           000000".equals(Oyuncu.kayit("Rekorlar", 20)));
		assertEquals(" 2.ZZZZZZZZ....899000", liste[1]);
		// The rows are cut from font3 and centred with its width: 21 cells of 8 from x 96.
		Image resim = Image.createImage(360, 640);
		// Painted into a 360 by 640 image. 21 cells of 8 make 168 pixels, and (360 - 168) / 2 =
		// 96, so x 95 is background and x 96 is the row's colour.
		rekor.paint(resim.getGraphics());
		int[] p = new int[2];
		resim.getRGB(p, 0, 2, 95, 92, 2, 1);
		assertEquals(0x000000, p[0] & 0xffffff);
		assertEquals(0xc0f0c0, p[1] & 0xffffff);
		rekor.keyPressed(Oyuncu.SAG_SOFT);
		Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
	}

	@Test
	public void sunucuYoksaHicbirSeyKaydedilmez() throws Exception {
		// Null when the Rekorlar store does not exist yet.
		String once = Oyuncu.kayit("Rekorlar", 1);
		// The download's threads end without an error.
		List<Throwable> hatalar = new ArrayList<Throwable>();
		// Collects exceptions that escape any thread, including the game's download threads.
		Thread.setDefaultUncaughtExceptionHandler((t, hata) -> hatalar.add(hata));
		try (ServerSocket bos = new ServerSocket(0)) {
			// The socket is closed right away, so nothing listens on this port and requests
			// through the proxy fail to connect.
			System.setProperty("http.proxyPort", "" + bos.getLocalPort());
		}
		try {
			Oyuncu.menudenSec(m, 7, RekorCanvas.class);
			m.rekorTuval.keyPressed(Oyuncu.SOL_SOFT);
			Thread.sleep(1000);
			// A new store holds the blank-name, zero-score row, so either way record 1 must be
			// unchanged.
			assertEquals(once == null ? "           000000" : once, Oyuncu.kayit("Rekorlar", 1));
			assertTrue(hatalar.toString(), hatalar.isEmpty());
			m.rekorTuval.keyPressed(Oyuncu.SAG_SOFT);
			Oyuncu.bekle("the menu", 3000, () -> Oyuncu.ekran(m) instanceof MenuCanvas);
		} finally {
			// Restored because the other tests in the class, in any order, still need the server
			// and the default handler.
			System.setProperty("http.proxyPort", port);
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}
}
