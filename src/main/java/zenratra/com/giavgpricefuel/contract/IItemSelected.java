/*
 * Exposes the id of the selected item as a string.
 */
package zenratra.com.giavgpricefuel.contract;

public interface IItemSelected {
	String getIdSelected();
}
