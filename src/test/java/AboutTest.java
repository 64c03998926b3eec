/*
 * Opens the title item three DOWN presses down, checks its text scrolls up over ten frames, and
 * that RSK returns to the title (32) on item 4.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AboutTest
{
	@Test
	public void theTextScrollsAndTheRightSoftKeyReturnsToTheTitle()
	{
		Game.start();
		Game.press(Game.DOWN, 3);
		Game.press(Game.FIRE);
		assertEquals(40, CState.s_curState);
		int y = Device.s_scrollY;
		Game.frames(10);
		assertTrue("the text moves up", Device.s_scrollY > y);
		Game.press(Game.RSK);
		assertEquals(32, CState.s_curState);
		assertEquals(4, CState.s_menuIndex);
	}
}
