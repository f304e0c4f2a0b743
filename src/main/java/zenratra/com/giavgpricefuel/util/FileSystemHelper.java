package zenratra.com.giavgpricefuel.util;

import java.io.File;

public class FileSystemHelper {
	/**
	 * Returns dir ending in exactly one separator.
	 */
	public static String addDirSep(String dir) {
		while (dir.endsWith(File.separator))
			dir = dir.substring(0, dir.length() - 1);
		return dir + File.separator;
	}
}
