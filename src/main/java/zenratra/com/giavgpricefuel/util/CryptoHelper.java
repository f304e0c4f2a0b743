package zenratra.com.giavgpricefuel.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class CryptoHelper {
	public static byte[] GetHash(String testo) throws NoSuchAlgorithmException{
		MessageDigest md = MessageDigest.getInstance("SHA-256"); 
		return md.digest(TextEncoding.GetBytes(testo));
	}

	public static byte[] Cripta(String psw, String testo) throws Exception{
		return Cripta(psw, TextEncoding.GetBytes(testo));
	}
	
	public static byte[] Cripta(String psw, byte[] dati) throws Exception{
		PBEKeySpec keySpec; 
    	SecretKey key;
    	Cipher cry;
    	PBEParameterSpec paramSpec;
		try {
			keySpec = new PBEKeySpec(psw.toCharArray()); 
	    	key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);
	    	cry = Cipher.getInstance(key.getAlgorithm());
	    	 // Prepare the parameter to the ciphers
	        paramSpec = new PBEParameterSpec("zsaltz42".getBytes(), 17);
	    	// Salt and iteration count must match those in DeCripta, or the data cannot be
	    	// decrypted.
	    	cry.init(Cipher.ENCRYPT_MODE, key, paramSpec);
			return cry.doFinal(dati);
		} catch (Exception e) {
			throw e;
		}
	}

	public static byte[] DeCripta(String psw, byte[] testo) throws Exception{
		PBEKeySpec keySpec; 
    	SecretKey key;
    	Cipher cry;
    	PBEParameterSpec paramSpec;
		try {
			keySpec = new PBEKeySpec(psw.toCharArray()); 
	    	key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);
	    	cry = Cipher.getInstance(key.getAlgorithm());
	    	 // Prepare the parameter to the ciphers
	        paramSpec = new PBEParameterSpec("zsaltz42".getBytes(), 17);
	    	cry.init(Cipher.DECRYPT_MODE, key, paramSpec);
			return cry.doFinal(testo);
		} catch (Exception e) {
			throw e;
		}
	}

	
	// Ogni gruppo di 3 cifre e' un carattere, poi XOR con una chiave che dipende dalla posizione
	public static String DeCriptaZenratra(String codice) {
		// Input length must be a multiple of 3, otherwise substring throws at the last group.
		int x;
		int c;
		int lx;
		String testo = codice;
		String ris = "";
		
		lx = testo.length();
		for(x=0; x< lx; x=x+3){
			// Each 3-digit group is a decimal character code, e.g. "065" gives code 65.
			c = Integer.parseInt(testo.substring(x, x+3));
			ris += (char)c;
		}
		testo = ris;
		ris = "";
		lx = testo.length();
		for(x=1; x<= lx; x++){
			c = testo.charAt(x-1);
			// Key for position x is (x*17)%255: x=1 gives 17, x=2 gives 34, x=15 gives 0, leaving
			// that character unchanged.
			c = c ^ ((x * 16 + x) % 255);
			ris += (char)c;
		}
		return ris;
	}
}
