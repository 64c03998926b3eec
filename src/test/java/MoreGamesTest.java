/*
 * Starts the hosted game and opens the title's second item. It checks that RIGHT and LEFT turn the
 * IGP pages and that RSK returns to the title with the visit recorded. Every game field is read by
 * class and field name through Game.field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class MoreGamesTest
{
	private static int state()
	{
		return ((Integer) Game.field("CState", "s_curState")).intValue();
	}

	private static int page()
	{
		return ((Integer) Game.field("IGP", "CurrentPageIdx")).intValue();
	}

	@Test
	public void thePagesShowLeftAndRightTurnThemAndBackReturnsToTheTitle()
	{
		// IGP opens its data through String's class, which only the hosting loader points at the
		// game's resources.
		Game.startHosted();
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(38, state());
		Game.until("the pages", () -> ((Integer) Game.field("IGP", "CurrentState")).intValue() == 1, 100);
		int first = page();
		Game.press(Game.RIGHT);
		// RIGHT then LEFT must come back to the page first shown, whatever its index.
		assertNotEquals(first, page());
		Game.press(Game.LEFT);
		assertEquals(first, page());
		Game.press(Game.RSK);
		Game.until("the title", () -> state() == 32, 50);
		assertEquals("the first visit is recorded", Boolean.TRUE, Game.field("Device", "s_wasMoreGame"));
	}
}
