/*
 * Confirmation callback; Main reruns its price request when the key is Condizioni.
 */
package zenratra.com.giavgpricefuel.contract;

public interface IDialogConfirm {
	void OnYes(String Name);
}
