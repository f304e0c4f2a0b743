/*
 * Activity that fetches two fuel price entries from a web service and shows them. Calcola opens a
 * progress dialog and starts HttpRequestHelper with the service URL, the id parameter name and
 * InstallaID. The reply arrives in webPageResult, which closes that dialog, parses the reply and
 * fills three text views. onCreate requests at once with InstallaID as initialised.
 * cmdCalcolaSeriale_OnClick loads or creates the ID in appinit.txt and then repeats the request.
 */
package zenratra.com.giavgpricefuel.forms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import zenratra.com.giavgpricefuel.R;
import zenratra.com.giavgpricefuel.contract.IDialogConfirm;
import zenratra.com.giavgpricefuel.contract.IHttpRequestHelper;
import zenratra.com.giavgpricefuel.util.DateUtil;
import zenratra.com.giavgpricefuel.util.DialogForm;
import zenratra.com.giavgpricefuel.util.FileHelper;
import zenratra.com.giavgpricefuel.util.FileSystemHelper;
import zenratra.com.giavgpricefuel.util.HttpRequestHelper;

import java.io.FileNotFoundException;

public class Main extends Activity implements IDialogConfirm, IHttpRequestHelper {
	private static final int KEY_SERVICE = 0;
	private static final String CONDIZIONI = "Condizioni";
	private static final String ADV = "Adv";
	
	// Parametri passati al server
	private static final String URL_SERVICE = "http://www.fuelservice.example/carburanti/PrezzoCarburanti.aspx";
	private static final String QRY_ID = "id";
	private static final String APPINIT_TXT = "appinit.txt";

	// Variabili generali
	String InstallaID = "";
	/**
	 * One per instance, so webPageResult dismisses the dialog that this instance showed.
	 */
	private ProgressDialog waitDlg = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		Calcola();
	}
		
	@Override
	protected void onDestroy() {
		// Dismissing here keeps the progress dialog from outliving the activity if it is destroyed
		// mid-request.
		if (waitDlg != null)
			waitDlg.dismiss();
		super.onDestroy();
	}
	
	public void cmdCalcolaSeriale_OnClick(View view){
		// Crea un ID
		String FILEINI = FileSystemHelper.addDirSep(getFilesDir().getAbsolutePath()) + APPINIT_TXT;
		try {
			InstallaID = FileHelper.leggiBodyFile(FILEINI);
		} catch (FileNotFoundException e) {
			// The random part ranges from 1 to 100000000 inclusive, so the ID is the yyyyMMdd
			// number, a dash and that value.
			int rnd = (int)Math.floor(Math.random()*100000000 + 1);
			try {
				DateUtil d = new DateUtil();
				InstallaID = Integer.toString(d.GetDateISO()) + "-" + Integer.toString(rnd);
				FileHelper.salvaBodyFile(this, FILEINI, InstallaID);
			} catch (Exception ee) {
				DialogForm.ShowError(this, ee);
				ee.printStackTrace();
				return;
			}
			
		} catch (Exception e) {
			DialogForm.ShowError(this, e);
			e.printStackTrace();
			return;
		}
		
		Calcola();
	}

	@Override
	public void OnYes(String key) {
		if (CONDIZIONI.equals(key))
			Calcola();
	}

	public void Calcola() {
		waitDlg = ProgressDialog.show(this, "Lettura dati", getResources().getString(R.string.progress_attendere));
		new HttpRequestHelper(this, KEY_SERVICE).execute(URL_SERVICE, QRY_ID, this.InstallaID);
		
	}

	@Override
	public void webPageResult(int key, boolean err, Exception ex, String page) {
		// Assumes Calcola ran first, since waitDlg is only assigned there.
		waitDlg.dismiss();
		if (err)
			DialogForm.ShowError(this, ex);
		else
			switch (key) {
			case KEY_SERVICE:
				// Example: "a,D,1.8,-0.01|b,D,1.9,0.02" splits into two parts, and txtData gets
				// "D", txtDiesel "1.8 (-0.01)" and txtBenzina "1.9 (+0.02)".
				page = page.replace("|", ";").replace("\n", "");
				String ar[] = page.split(";");
				// split drops trailing empty parts, so a reply of "x|" leaves one part and lands
				// here.
				if ((ar == null) || (ar.length < 2))
					DialogForm.ShowMessage(this, getResources().getString(R.string.TitleError), "Risposta inaspettata. Probabilmente è stata rilasciata una nuova versione.");
				else {
					String arDiesel[] = ar[0].split(",");
					String arBenzina[] = ar[1].split(",");
					if ((arDiesel.length != 4) || (arBenzina.length != 4))
						DialogForm.ShowMessage(this, getResources().getString(R.string.TitleError), "Risposta inaspettata. Verificare se è stata rilasciata una nuova versione.");
					else{
						// An optional third part goes to DialogForm.ShowAdv under key ADV, which
						// OnYes ignores.
						if (ar.length > 2)
							DialogForm.ShowAdv(this, ADV, ar[2].trim(), this);
						
						TextView txtData = findViewById(R.id.txtData);
						TextView txtDiesel = findViewById(R.id.txtDiesel);
						TextView txtBenzina = findViewById(R.id.txtBenzina);
						txtData.setText(arDiesel[1]);
						txtDiesel.setText(arDiesel[2] + " (" + GetPrezzo(arDiesel[3]) + ")");
						txtBenzina.setText(arBenzina[2] + " (" + GetPrezzo(arBenzina[3]) + ")");
					}
				}
			default:
				break;
			}
	}

	public String GetPrezzo(String testo) {
		String ret;
		// Non-numeric text throws NumberFormatException; only values above zero gain "+", so "0"
		// and "-0.5" stay as given.
		float f = Float.valueOf(testo);
		if (f > 0)
			ret = "+" + testo;
		else
			ret = testo;
		return ret;
	}

}
