/*
 * Reads one delimited record per call from a text buffer. getFields collects fields up to the
 * first unquoted row separator and cuts the consumed text off testo, so the next call reads the
 * next record. Inside double quotes, separators are literal and a doubled quote yields one quote.
 */
package zenratra.com.giavgpricefuel.util;

import java.util.ArrayList;
import java.util.List;

public class CSVHelper {
	private char sepCampo;
	private char sepRiga;
	private char delimTesto = '"';
	private String testo;
	
	public CSVHelper(String testo, char sepCampo, char sepRiga){
		this.setTesto(testo);
		this.sepCampo = sepCampo;
		this.sepRiga = sepRiga;
	}

	public CSVHelper(String testo){
		this(testo, ';', '\n');
	}

	public List<String> getFields() throws Exception {
		String cmp = "";
		boolean isTxt = false;
		int ixRes;
		ArrayList<String> ret = new ArrayList<String>();
		int lx = testo.length();
		ixRes = 0;

		for(int x=0; x< lx; x++){
			char c = testo.charAt(x);
			// After a row-separator break this points past the separator, so "a;b\nc" returns [a,
			// b] and leaves "c".
			ixRes = x+1; // E' sopposto ritornare dal carattere successivo alla riga
			if (c == delimTesto){
				if (!isTxt)
					isTxt = true;
				else {
					int posSuc = x+1;
					if ((posSuc < lx) && (testo.charAt(posSuc) == delimTesto)){
						cmp += c;
						x++;
					}
					else
						isTxt = false;
				}
			}
			else
				if (isTxt)
					cmp += c;
			else {
				if (c == sepCampo){
					ret.add(cmp);
					cmp = "";
				}
				else {
					if (c == sepRiga)
						break; 
					else
						if(c >= 32)
							cmp += c;
				}
			}
		}
		if (isTxt)
			throw new Exception("CSV invalid format.");

		// An empty last field is dropped: "a;" gives [a], but ";b" gives ["", b].
		if (cmp.length() > 0)
			ret.add(cmp);
		
		if (ixRes < lx){
			testo = testo.substring(ixRes);
		}else
			testo = "";
		return ret;
	}

	public String getTesto() {
		return testo;
	}

	private void setTesto(String testo) {
		this.testo = testo;
	}
	
}
