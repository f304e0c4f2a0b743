/*
 * Callback that receives an int id and a string value.
 */
package zenratra.com.giavgpricefuel.contract;

public interface IDialogInput {
	void onInput(int id, String pwd);
}
