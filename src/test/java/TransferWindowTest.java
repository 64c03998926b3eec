import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TransferWindowTest
{
	@Test
	public void aBidIsRefusedOnceTheTransferWindowHasShut()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		// The year's run (cheat `0`) to September (month 2), when the window (July, August, January) is shut.
		Game.yearRunUntil("September", () -> Device.s_curMonthIndex == 2);
		// Club, transfers, browse: the country, the league, the second club, its first player.
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		Game.press(Game.DOWN, 3);
		Game.press(Game.FIRE);
		// Item 3 of the transfer menu is browse.
		Game.press(Game.DOWN, 3);
		Game.press(Game.FIRE);
		assertEquals("the country", 1048591, CState.s_curState);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		assertEquals("his card", 1048582, CState.s_curState);
		// Counted before the attempt, so a refused bid can be shown to send no event.
		int events = CState.s_eventList.size();
		Game.press(Game.FIRE);
		assertEquals("no bid screen", 1048582, CState.s_curState);
		// The refusal is a confirmation box over the card, not a new state.
		assertTrue("the window is shut (806)", CState.s_needDrawConfirm);
		assertEquals(events, CState.s_eventList.size());
		Game.press(Game.FIRE);
		assertFalse(CState.s_needDrawConfirm);
		Game.press(Game.RSK);
		assertEquals(1048580, CState.s_curState);
	}
}
