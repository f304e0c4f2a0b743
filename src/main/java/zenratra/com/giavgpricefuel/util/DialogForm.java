package zenratra.com.giavgpricefuel.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import zenratra.com.giavgpricefuel.R;
import zenratra.com.giavgpricefuel.contract.IDialogConfirm;

public class DialogForm {
	public static void ShowError(Context ctx, Exception e) {
		ShowMessage(ctx, ctx.getString(R.string.TitleError), e.getMessage());
	}

	public static void ShowMessage(Context ctx, String titolo, String messaggio) {
		new AlertDialog.Builder(ctx).setTitle(titolo).setMessage(messaggio)
			.setPositiveButton(R.string.button_ok, null).show();
	}

	/**
	 * Shows testo as HTML; the close button dismisses the dialog and calls back OnYes(key).
	 */
	public static void ShowAdv(Context ctx, final String key, String testo, final IDialogConfirm conferma) {
		final Dialog dlg = new Dialog(ctx);
		dlg.setContentView(R.layout.adv_activity);
		((WebView) dlg.findViewById(R.id.webAdv)).loadDataWithBaseURL(null, testo, "text/html", "UTF-8", null);
		dlg.findViewById(R.id.cmdDlgChiudi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				conferma.OnYes(key);
			}
		});
		dlg.show();
	}
}
