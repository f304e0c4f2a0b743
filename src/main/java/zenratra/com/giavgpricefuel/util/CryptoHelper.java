/*
 * Provides SHA-256 hashing, password-based AES-GCM encryption and a digit-string decoder. Cripta
 * derives a 256-bit key from the password with PBKDF2-HMAC-SHA256 over a fresh random salt and
 * encrypts with a random 12-byte IV. DeCripta reads salt and IV back from the same offsets, so
 * both methods must share the salt length, IV length and iteration count. DeCriptaZenratra uses no
 * key or password.
 */
package zenratra.com.giavgpricefuel.util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
	private static final int LUNG_SALE = 16;
	private static final int LUNG_IV = 12;
	private static final int ITERAZIONI = 600000;

	/**
	 * Returns the 32-byte digest of the text's bytes.
	 */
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
    	GCMParameterSpec paramSpec;
		try {
			byte[] sale = new byte[LUNG_SALE];
			byte[] iv = new byte[LUNG_IV];
			SecureRandom rnd = new SecureRandom();
			rnd.nextBytes(sale);
			rnd.nextBytes(iv);
			keySpec = new PBEKeySpec(psw.toCharArray(), sale, ITERAZIONI, 256); 
	    	key = new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec).getEncoded(), "AES");
	    	cry = Cipher.getInstance("AES/GCM/NoPadding");
	    	 // Prepare the parameter to the ciphers
	        paramSpec = new GCMParameterSpec(128, iv);
	    	// Salt and IV are random and go in front of the encrypted data, where DeCripta
	    	// reads them back.
	    	cry.init(Cipher.ENCRYPT_MODE, key, paramSpec);
			byte[] cifrati = cry.doFinal(dati);
			// Output length is 16 + 12 + input + the 16-byte GCM tag, so 10 input bytes give 54.
			return ByteBuffer.allocate(LUNG_SALE + LUNG_IV + cifrati.length).put(sale).put(iv).put(cifrati).array();
		} catch (Exception e) {
			throw e;
		}
	}

	public static byte[] DeCripta(String psw, byte[] testo) throws Exception{
		PBEKeySpec keySpec; 
    	SecretKey key;
    	Cipher cry;
    	GCMParameterSpec paramSpec;
		try {
			keySpec = new PBEKeySpec(psw.toCharArray(), Arrays.copyOfRange(testo, 0, LUNG_SALE), ITERAZIONI, 256); 
	    	key = new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec).getEncoded(), "AES");
	    	cry = Cipher.getInstance("AES/GCM/NoPadding");
	    	 // Prepare the parameter to the ciphers
	        paramSpec = new GCMParameterSpec(128, testo, LUNG_SALE, LUNG_IV);
	    	cry.init(Cipher.DECRYPT_MODE, key, paramSpec);
			// A wrong password or altered bytes fail the tag check and throw AEADBadTagException
			// instead of returning data.
			return cry.doFinal(testo, LUNG_SALE + LUNG_IV, testo.length - LUNG_SALE - LUNG_IV);
		} catch (Exception e) {
			throw e;
		}
	}

	
	// Ogni gruppo di 3 cifre e' un carattere, poi XOR con una chiave che dipende dalla posizione
	public static String DeCriptaZenratra(String codice) {
		int x;
		int c;
		int lx;
		String testo = codice;
		String ris = "";
		
		lx = testo.length();
		// Length must be a multiple of three decimal digits; six digits give two char codes.
		for(x=0; x< lx; x=x+3){
			c = Integer.parseInt(testo.substring(x, x+3));
			ris += (char)c;
		}
		testo = ris;
		ris = "";
		lx = testo.length();
		for(x=1; x<= lx; x++){
			c = testo.charAt(x-1);
			// The key for 1-based position x is 17x mod 255: position 1 uses 17, and position 15
			// uses 0, leaving that char unchanged.
			c = c ^ ((x * 16 + x) % 255);
			ris += (char)c;
		}
		return ris;
	}
}
