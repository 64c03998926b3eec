/*
 * Drives a new career to the day's news and checks that more than one item is shown and that UP or
 * DOWN moves between items. It then opens the news again from hub item 5 and expects the same
 * count.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InboxTest
{
	@Test
	public void theDaysNewsAreReadAndTheHubsInboxListsThem()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.unlockMatchItem();
		Game.hubPress(Game.RSK);
		Game.until("the inbox", () -> CState.s_curState == 133, 600);
		int news = CState.s_newsCount;
		assertTrue(news > 1);
		Game.frames(5);
		int shown = CState.s_menuEventIndex;
		// The move goes toward the other item so the index stays in range: at 0 DOWN gives 1, and
		// at 2 UP gives 1.
		Game.press(shown > 0 ? Game.UP : Game.DOWN);
		assertEquals("the other news is shown", shown > 0 ? shown - 1 : shown + 1, CState.s_menuEventIndex);
		Game.press(Game.LSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);
		Game.cheatUnlock();
		Game.hubItem(5);
		Game.hubPress(Game.FIRE);
		assertEquals(1030, CState.s_curState);
		assertEquals(news, CState.s_newsCount);
	}
}
