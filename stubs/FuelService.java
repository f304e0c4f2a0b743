/*
 * Stand-in for the fuel-price web service that Main asks (URL_SERVICE), which can't be reached
 * from here. From the project folder: java stubs/FuelService.java PORT [advert text]
 * It listens on 127.0.0.1 only; the app reaches it through -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT. From stubs/prezzi.csv (day time,fuel,price) it answers, for each fuel,
 * the latest day's average price and its change from the day before.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FuelService {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/carburanti/PrezzoCarburanti.aspx", s -> {
			System.out.println("Richiesta: " + s.getRequestURI().getQuery());
			List<String> righe = Files.readAllLines(Path.of("stubs/prezzi.csv"));
			String risposta = Prezzo(righe, "Diesel") + "|" + Prezzo(righe, "Benzina") + (args.length > 1 ? "|" + args[1] : "");
			byte[] b = risposta.getBytes(StandardCharsets.UTF_8);
			s.sendResponseHeaders(200, b.length);
			s.getResponseBody().write(b);
			s.close();
		});
		server.start();
		System.out.println("In ascolto su 127.0.0.1:" + args[0]);
	}

	// carburante,dd/MM/yyyy,media dell'ultimo giorno,variazione sul giorno prima
	static String Prezzo(List<String> righe, String carburante) {
		TreeMap<String, double[]> giorni = new TreeMap<>(); // giorno -> {somma, letture}
		for (String riga : righe) {
			String[] c = riga.split(",");
			if (c.length == 3 && c[1].equals(carburante)) {
				double[] g = giorni.computeIfAbsent(c[0].substring(0, 10), k -> new double[2]);
				g[0] += Double.parseDouble(c[2]);
				g[1]++;
			}
		}
		Map.Entry<String, double[]> oggi = giorni.lastEntry(), ieri = giorni.lowerEntry(oggi.getKey());
		double media = oggi.getValue()[0] / oggi.getValue()[1];
		double variazione = ieri == null ? 0 : media - ieri.getValue()[0] / ieri.getValue()[1];
		String[] d = oggi.getKey().split("-");
		return String.format(Locale.ROOT, "%s,%s/%s/%s,%.3f,%.3f", carburante, d[2], d[1], d[0], media, variazione);
	}
}
