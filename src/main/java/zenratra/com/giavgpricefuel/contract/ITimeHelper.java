/*
 * Callback that receives an int id through onInterval.
 */
package zenratra.com.giavgpricefuel.contract;

public interface ITimeHelper {
	void onInterval(int id);
}
