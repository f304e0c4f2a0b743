/*
 * Starts the Main activity from a given Context with an explicit intent.
 */
package zenratra.com.giavgpricefuel.util;

import android.content.Context;
import android.content.Intent;

import zenratra.com.giavgpricefuel.forms.Main;

public class CallerManager {
	public static void goMainActivity(Context ctx) 
	{
		Intent intent = new Intent(ctx, Main.class);
		ctx.startActivity(intent);
	}
}
