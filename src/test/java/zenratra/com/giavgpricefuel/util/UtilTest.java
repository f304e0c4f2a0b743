package zenratra.com.giavgpricefuel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

public class UtilTest {
	@Test
	public void csvUnRecordAllaVolta() throws Exception {
		CSVHelper csv = new CSVHelper("a;\"b;\"\"c\"\"\";d\ne;f");
		assertEquals(Arrays.asList("a", "b;\"c\"", "d"), csv.getFields());
		assertEquals("e;f", csv.getTesto());
		assertEquals(Arrays.asList("e", "f"), csv.getFields());
		assertEquals("", csv.getTesto());
		csv = new CSVHelper("x|y#z", '|', '#');
		assertEquals(Arrays.asList("x", "y"), csv.getFields());
		assertEquals("z", csv.getTesto());
		assertThrows(Exception.class, () -> new CSVHelper("a;\"b").getFields());
	}

	@Test
	public void hashECifratura() throws Exception {
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
			String.format("%064x", new BigInteger(1, CryptoHelper.GetHash("abc"))));
		byte[] cifrato = CryptoHelper.Cripta("chiave", "prezzo è 1.789");
		assertArrayEquals(TextEncoding.GetBytes("prezzo è 1.789"), CryptoHelper.DeCripta("chiave", cifrato));
		assertThrows(Exception.class, () -> CryptoHelper.DeCripta("altra", cifrato));
		// Salt and IV are new each time, so the same text never gives the same bytes
		assertFalse(Arrays.equals(cifrato, CryptoHelper.Cripta("chiave", "prezzo è 1.789")));
		// 'A' (65) ^ 17 = 80, 'b' (98) ^ 34 = 64
		assertEquals("Ab", CryptoHelper.DeCriptaZenratra("080064"));
	}

	@Test
	public void date() throws Exception {
		DateUtil d = new DateUtil(20261216);
		assertEquals("16/12/2026", d.GetDateStringITA());
		assertEquals(20261216, new DateUtil("16/12/2026").GetDateISO());
		assertEquals("#2026-12-16#", d.GetDateExportCSV());
		assertEquals(20261216, DateUtil.GetDateISO(DateUtil.GetDateFromExportCSV("#2026-12-16#")));
		d.AddDays(20);
		assertEquals(20270105, d.GetDateISO());
		d.AddMonths(2);
		assertEquals(20270305, d.GetDateISO());
		assertThrows(Exception.class, () -> new DateUtil(2026121));
	}
}
