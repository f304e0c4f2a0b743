package zenratra.com.giavgpricefuel.util;

import java.nio.charset.StandardCharsets;

public class TextEncoding {
	public static byte[] GetBytes(String testo) {
		return testo.getBytes(StandardCharsets.UTF_8);
	}
}
