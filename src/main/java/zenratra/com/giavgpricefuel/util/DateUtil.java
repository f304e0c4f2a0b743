/*
 * Wraps a java.util.Date and converts it between dd/MM/yyyy text, an eight-digit yyyyMMdd int and
 * a #yyyy-MM-dd# export form. Constructors take the current time, a Date, such an int or
 * dd/MM/yyyy text. AddDays and AddMonths replace the held date via Calendar, and each conversion
 * builds a new SimpleDateFormat.
 */
package zenratra.com.giavgpricefuel.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat") 
public class DateUtil {
	protected Date _data;

	public DateUtil(){
		_data = Calendar.getInstance().getTime();
	}
	
	public DateUtil(Date d){
		_data = d;
	}
	
	/**
	 * Needs exactly eight digits (year, month, day); the deprecated Date constructor rolls an
	 * out-of-range month or day over.
	 */
	public DateUtil(int iso) throws Exception{
		String d = String.valueOf(iso).trim();
		if (d.length() != 8)
			throw new Exception("Invalid data format.");
		int anno = Integer.valueOf(d.substring(0, 4));
		int mese = Integer.valueOf(d.substring(4, 6));
		int giorno = Integer.valueOf(d.substring(6, 8));
		_data =  getDate(anno - 1900, mese, giorno);
	}
	
	public DateUtil(String data) throws Exception{
		SimpleDateFormat f = getFormatterITA();
		_data = f.parse(data); 
	}
	
	public String GetDateStringITA(){
		return GetDateStringITA(_data); 
	}

	public int GetDateISO(){
		return GetDateISO(_data);
	}
	
	@Override
	public String toString(){
		return GetDateStringITA();
	}
	
	public static String GetDateStringITA(Date dt){
		SimpleDateFormat f = getFormatterITA();
		return f.format(dt); 
	}

	public static int GetDateISO(Date dt){
		SimpleDateFormat f = getFormatterISO();
		return Integer.valueOf(f.format(dt));
	}
	
	public static String GetDateStringITA(int anno, int mese, int giorno){
		return GetDateStringITA(getDate(anno, mese, giorno));
	}
	
	protected static SimpleDateFormat getFormatterITA() {
		return new SimpleDateFormat("dd/MM/yyyy");
	}
	protected static SimpleDateFormat getFormatterISO() {
		return new SimpleDateFormat("yyyyMMdd");
	}
	
	/**
	 * Takes the year minus 1900 and a 1-based month, as GetDateStringITA(int, int, int) callers
	 * must too.
	 */
	protected static Date getDate(int anno, int mese, int giorno)
	{
		return new Date(anno, mese - 1, giorno);
	}

	public void AddDays(int days){
		Calendar c = Calendar.getInstance();
		c.setTime(this._data);
		c.add(Calendar.DAY_OF_MONTH, days);
		_data = c.getTime();
	}

	public void AddMonths(int months){
		Calendar c = Calendar.getInstance();
		c.setTime(this._data);
		c.add(Calendar.MONTH, months);
		_data = c.getTime();
	}

	/**
	 * Date.getYear counts from 1900 and getMonth is 0-based, unlike getDate(int, int, int)'s
	 * month.
	 */
	public int getYear(){
		return _data.getYear();
	}
	
	public int getMonth(){
		return _data.getMonth();
	}

	public int getDate(){
		return _data.getDate();
	}
	
	/**
	 * Strips the '#' marks so that it parses GetDateExportCSV output.
	 */
	public static Date GetDateFromExportCSV(String testo) throws ParseException{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd"); 
		return f.parse(testo.replace("#", "")); 
	}

	public String GetDateExportCSV(){
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		return "#" + f.format(_data) + "#"; 
	}

}
