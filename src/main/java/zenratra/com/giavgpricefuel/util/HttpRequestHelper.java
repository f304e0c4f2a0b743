package zenratra.com.giavgpricefuel.util;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import zenratra.com.giavgpricefuel.contract.IHttpRequestHelper;

/**
 * GETs params[0] with the query params[1]=params[2] and hands the body, or the failure, to the
 * caller's webPageResult on the main thread.
 */
public class HttpRequestHelper extends AsyncTask<String, Void, String> {
	private IHttpRequestHelper chiamante;
	private int key;
	private Exception errore = null;

	public HttpRequestHelper(IHttpRequestHelper chiamante, int key) {
		this.chiamante = chiamante;
		this.key = key;
	}

	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(params[0] + "?" + params[1] + "=" + URLEncoder.encode(params[2], "UTF-8"));
			conn = (HttpURLConnection) url.openConnection();
			if (conn.getResponseCode() >= 400)
				throw new IOException("HTTP " + conn.getResponseCode() + " " + conn.getResponseMessage());
			try (InputStream in = conn.getInputStream()) {
				return FileHelper.leggiStream(in);
			}
		} catch (Exception e) {
			errore = e;
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	@Override
	protected void onPostExecute(String page) {
		chiamante.webPageResult(key, errore != null, errore, page);
	}
}
