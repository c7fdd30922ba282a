/*
 * Launches the Logo activity and checks that it ends by starting Farm3 and finishing itself.
 */
package com.cydator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoTest {

	@Test
	public void theLogoFadesInAndOutThenOpensFarm3() {
		// Uptime is read before setup. Setup returns only after the logo's timed steps have run,
		// which takes at least 6000 ms on the shadow clock.
		long start = SystemClock.uptimeMillis();
		Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(Farm3.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
		assertTrue(SystemClock.uptimeMillis() - start >= 6000);
	}
}
