package zenratra.com.giavgpricefuel.forms;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zenratra.com.giavgpricefuel.R;

/**
 * The host's part under Robolectric: opens Main, prints the screen, taps cmdCalcolaSeriale and
 * prints it again. Run with: mvn -q test -Dtest=MainLauncher -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
 */
@RunWith(RobolectricTestRunner.class)
public class MainLauncher {
	/** Idles the main looper until the last wait dialog is gone (20 s at most). */
	static void AttendiRisposta() throws InterruptedException {
		Dialog attesa = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog)
				attesa = d;
		for (int i = 0; i < 400 && attesa.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String Schermo(Main main) {
		String s = "";
		for (int id : new int[] { R.id.txtData, R.id.txtDiesel, R.id.txtBenzina })
			s += ((TextView) main.findViewById(id)).getText() + "\n";
		Dialog d = ShadowDialog.getLatestDialog();
		if (d instanceof AlertDialog && d.isShowing())
			s += shadowOf((AlertDialog) d).getTitle() + ": " + shadowOf((AlertDialog) d).getMessage() + "\n";
		else if (d != null && d.isShowing() && d.findViewById(R.id.webAdv) != null)
			s += shadowOf((WebView) d.findViewById(R.id.webAdv)).getLastLoadDataWithBaseURL().data + "\n";
		return s;
	}

	@Test
	public void avvia() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		AttendiRisposta();
		System.out.println(Schermo(main));
		main.findViewById(R.id.cmdCalcolaSeriale).performClick();
		AttendiRisposta();
		System.out.println(Schermo(main));
	}
}
