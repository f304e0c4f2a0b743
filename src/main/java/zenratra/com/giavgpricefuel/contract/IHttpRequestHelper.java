/*
 * Receives a web request's result: its key, error flag, exception and page text.
 */
package zenratra.com.giavgpricefuel.contract;

public interface IHttpRequestHelper {
	void webPageResult(int key, boolean error, Exception err, String page);
}
