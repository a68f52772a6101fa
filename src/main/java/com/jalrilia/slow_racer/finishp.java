/*
 * Shows the race result in one TextView made in onCreate from city's statics: a _win of 1 gives
 * the player's message, any other value gives the AI's, followed by _t as city._converttotime
 * formats it.
 */
package com.jalrilia.slow_racer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The finish screen: who won the race that city ended, and its time. */
public class finishp extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView result = new TextView(this);
		try {
			result.setText((city._win == 1 ? "You win!" : "The AI wins!") + " Time: " + city._converttotime(city._t));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		setContentView(result);
	}

	public static Class<?> getObject() {
		return finishp.class;
	}
}
