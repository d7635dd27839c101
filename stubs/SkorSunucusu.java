/*
 * Score-server stand-in: the game's score server can't be had here, so this small HTTP server on
 * this machine answers the game's three requests, which reach it through the JVM's http.proxyHost
 * and http.proxyPort:
 *  getusername.php?uid=NAME       registers NAME and answers status|uid|password, status 0 when
 *                                 the name is already taken;
 *  sendrecords.php?records=..&uid  keeps the records sent (3-letter name and 6-digit score each)
 *                                 under their user, in place of those sent before;
 *  getrecords.php?pid=..          answers the best 20 records across users, highest first, as
 *                                 user|name|score=, padded with empty places.
 * Usage: java SkorSunucusu PORT [FILE]; with FILE its names and records outlive a restart.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class SkorSunucusu implements HttpHandler {

    // "sifre.NAME" holds a registered user's password, "rekor.NAME" the records that user sent.
    private final Properties veriler = new Properties();
    private final String dosya;
    private final SecureRandom rastgele = new SecureRandom();

    private SkorSunucusu(String dosya) throws IOException {
        this.dosya = dosya;
        if (dosya != null && new java.io.File(dosya).exists()) {
            try (FileInputStream girdi = new FileInputStream(dosya)) {
                veriler.load(girdi);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer sunucu = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        sunucu.createContext("/", new SkorSunucusu(args.length > 1 ? args[1] : null));
        sunucu.start();
    }

    public synchronized void handle(HttpExchange istek) throws IOException {
        String yol = istek.getRequestURI().getPath();
        Properties parametre = new Properties();
        String sorgu = istek.getRequestURI().getRawQuery();
        for (String cift : (sorgu == null ? "" : sorgu).split("&")) {
            int esit = cift.indexOf('=');
            if (esit > 0) {
                parametre.setProperty(cift.substring(0, esit), URLDecoder.decode(cift.substring(esit + 1), "UTF-8"));
            }
        }
        String uid = parametre.getProperty("uid", "");
        StringBuilder cevap = new StringBuilder();
        if (yol.endsWith("/getusername.php")) {
            if (veriler.getProperty("sifre." + uid) != null) {
                cevap.append("0|").append(uid).append('|');
            } else {
                String sifre = Long.toString(rastgele.nextLong() & Long.MAX_VALUE, 36);
                veriler.setProperty("sifre." + uid, sifre);
                cevap.append("1|").append(uid).append('|').append(sifre);
            }
        } else if (yol.endsWith("/sendrecords.php")) {
            veriler.setProperty("rekor." + uid, parametre.getProperty("records", ""));
            cevap.append('1');
        } else if (yol.endsWith("/getrecords.php")) {
            // Each record as score|user|name, so that a reverse sort puts the highest first.
            List<String> hepsi = new ArrayList<String>();
            for (String anahtar : veriler.stringPropertyNames()) {
                if (anahtar.startsWith("rekor.")) {
                    String kayitlar = veriler.getProperty(anahtar);
                    for (int i = 0; i + 9 <= kayitlar.length(); i += 9) {
                        hepsi.add(kayitlar.substring(i + 3, i + 9) + "|" + anahtar.substring(6) + "|" + kayitlar.substring(i, i + 3));
                    }
                }
            }
            Collections.sort(hepsi, Collections.<String>reverseOrder());
            for (int i = 0; i < 20; i++) {
                if (i < hepsi.size()) {
                    String[] kayit = hepsi.get(i).split("\\|");
                    cevap.append(kayit[1]).append('|').append(kayit[2]).append('|').append(kayit[0]).append('=');
                } else {
                    cevap.append("        |   |000000=");
                }
            }
        } else {
            istek.sendResponseHeaders(404, -1);
            istek.close();
            return;
        }
        if (dosya != null) {
            try (FileOutputStream cikti = new FileOutputStream(dosya)) {
                veriler.store(cikti, "SkorSunucusu");
            }
        }
        byte[] veri = cevap.toString().getBytes("ISO-8859-1");
        istek.sendResponseHeaders(200, veri.length);
        try (OutputStream govde = istek.getResponseBody()) {
            govde.write(veri);
        }
    }
}
