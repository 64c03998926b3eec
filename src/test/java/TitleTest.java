/*
 * Checks the title menu (state 32) with no career (s_myLeagueIndex -1): DOWN and UP step through
 * items 0 to 5, wrapping at both ends and skipping item 1 either way.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TitleTest
{
	@Test
	public void upAndDownMoveThroughTheItemsAndSkipContinueWithoutACareer()
	{
		Game.start();
		assertEquals(32, CState.s_curState);
		assertEquals(-1, Device.s_myLeagueIndex);
		assertEquals(0, CState.s_menuIndex);
		Game.press(Game.DOWN);
		assertEquals("Continue is skipped", 2, CState.s_menuIndex);
		Game.press(Game.DOWN);
		assertEquals(3, CState.s_menuIndex);
		// Two presses from 3 reach 5, the last item, so the next DOWN wraps to 0.
		Game.press(Game.DOWN, 2);
		assertEquals(5, CState.s_menuIndex);
		Game.press(Game.DOWN);
		assertEquals("wraps to New", 0, CState.s_menuIndex);
		Game.press(Game.UP);
		assertEquals(5, CState.s_menuIndex);
		Game.press(Game.UP, 3);
		assertEquals(2, CState.s_menuIndex);
		Game.press(Game.UP);
		assertEquals("Continue is skipped going up too", 0, CState.s_menuIndex);
	}
}
