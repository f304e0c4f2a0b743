package zenratra.com.giavgpricefuel.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import zenratra.com.giavgpricefuel.R;
import zenratra.com.giavgpricefuel.util.CallerManager;
import zenratra.com.giavgpricefuel.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private static final String URL = "http://www.fuelservice.example/carburanti/PrezzoCarburanti.aspx?id=";
	private HttpServer server;
	private final List<String> richieste = new Vector<>();
	private int stato = 200;
	private String risposta = "Diesel,16/12/2026,1.789,0.012|Benzina,16/12/2026,1.850,-0.005";

	@Before
	public void avviaServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", s -> {
			richieste.add(s.getRequestURI().toString());
			byte[] b = risposta.getBytes("UTF-8");
			s.sendResponseHeaders(stato, b.length);
			s.getResponseBody().write(b);
			s.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void fermaServer() {
		server.stop(0);
	}

	private Main avvia() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		MainLauncher.AttendiRisposta();
		return main;
	}

	private static String testo(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static String avviso() {
		ShadowAlertDialog a = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		return a.getTitle() + ": " + a.getMessage();
	}

	@Test
	public void mostraPrezziEPubblicita() throws Exception {
		risposta += "|<b>Offerta</b>";
		Main main = avvia();
		assertEquals(URL, richieste.get(0));
		assertEquals("16/12/2026", testo(main, R.id.txtData));
		assertEquals("1.789 (+0.012)", testo(main, R.id.txtDiesel));
		assertEquals("1.850 (-0.005)", testo(main, R.id.txtBenzina));
		Dialog adv = ShadowDialog.getLatestDialog();
		assertEquals("<b>Offerta</b>", shadowOf((WebView) adv.findViewById(R.id.webAdv)).getLastLoadDataWithBaseURL().data);
		adv.findViewById(R.id.cmdDlgChiudi).performClick();
		assertFalse(adv.isShowing());
	}

	@Test
	public void erroriDelServizio() throws Exception {
		risposta = "Diesel,16/12/2026,1.789,0.012";
		avvia();
		assertEquals("Errore: Risposta inaspettata. Probabilmente è stata rilasciata una nuova versione.", avviso());
		risposta = "Diesel,16/12/2026,1.789|Benzina,16/12/2026,1.850,-0.005";
		avvia();
		assertEquals("Errore: Risposta inaspettata. Verificare se è stata rilasciata una nuova versione.", avviso());
		stato = 500;
		avvia();
		assertEquals("Errore: HTTP 500 Internal Server Error", avviso());
		server.stop(0);
		avvia();
		assertTrue(avviso(), avviso().startsWith("Errore: Connection refused"));
	}

	@Test
	public void serialeSalvatoERiusato() throws Exception {
		Main main = avvia();
		main.findViewById(R.id.cmdCalcolaSeriale).performClick();
		MainLauncher.AttendiRisposta();
		String id = new String(Files.readAllBytes(new File(main.getFilesDir(), "appinit.txt").toPath()), "UTF-8");
		assertTrue(id, id.matches(new DateUtil().GetDateISO() + "-\\d+"));
		assertEquals(URL + id, richieste.get(1));
		main.findViewById(R.id.cmdCalcolaSeriale).performClick();
		MainLauncher.AttendiRisposta();
		assertEquals(URL + id, richieste.get(2));
	}

	@Test
	public void serialeNonSalvabileMostraErrore() throws Exception {
		Main main = avvia();
		new File(main.getFilesDir(), "appinit.txt").mkdirs();
		main.findViewById(R.id.cmdCalcolaSeriale).performClick();
		assertTrue(avviso(), avviso().startsWith("Errore: "));
		assertEquals(1, richieste.size());
	}

	@Test
	public void soloCondizioniRichiedonoIPrezzi() throws Exception {
		Main main = avvia();
		main.OnYes("Adv");
		main.OnYes(new String("Condizioni"));
		MainLauncher.AttendiRisposta();
		assertEquals(2, richieste.size());
	}

	@Test
	public void apreMain() throws Exception {
		Main main = avvia();
		CallerManager.goMainActivity(main);
		assertEquals(Main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
