/*
 * Checks the title's exit item: its question defaults to No, which returns to the title, while Yes
 * ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest
{
	@Test
	public void exitAsksFirstNoReturnsToTheTitleYesEndsTheMidlet()
	{
		Game.start();
		Game.press(Game.UP);
		assertEquals(5, CState.s_menuIndex);
		Game.press(Game.FIRE);
		assertTrue("the question is asked", CState.s_needDrawConfirm1);
		assertEquals("No is preselected", 1, CState.s_confirmIndex);
		Game.press(Game.FIRE);
		assertFalse(CState.s_needDrawConfirm1);
		assertEquals(32, CState.s_curState);
		// Kept because GloftRFMG.device becomes null when the MIDlet ends, which the wait below
		// watches for.
		Device device = GloftRFMG.device;
		Game.press(Game.FIRE);
		assertTrue(CState.s_needDrawConfirm1);
		// LEFT moves the choice to Yes (0).
		Game.press(Game.LEFT);
		assertEquals(0, CState.s_confirmIndex);
		device.keyPressed(Game.FIRE);
		Game.until("the MIDlet ends", () -> GloftRFMG.device == null, 100);
		assertNull(GloftRFMG.device);
	}
}
