/*
 * Callback through which an implementer is asked to close a dialog.
 */
package zenratra.com.giavgpricefuel.contract;

public interface IClose {
	void closeDialog();
}
