import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SkipToMatchTest
{
	@Test
	public void skippingRunsTheDaysToTheMatchDayWhereTheMatchItemOpensThePreMatchMenu()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.unlockMatchItem();
		// Skip; news on the way stop the run in the inbox (133), whose left soft key returns to the hub.
		for (int i = 0; i < 20 && !(CState.s_curState == 134 && CState.s_gameCanRun); i++)
		{
			if (CState.s_curState == 133)
			{
				Game.press(Game.LSK);
			}
			else if (CState.s_curState == 134)
			{
				Game.hubItem(1);
				Game.hubPress(Game.FIRE);
				if (CState.s_needDrawConfirm3)
				{
					Game.press(Game.LEFT);
					Game.press(Game.FIRE);
				}
			}
			Game.until("the days", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		}
		assertTrue("the match day", CState.s_gameCanRun);
		assertEquals(0, Device.s_nextMatchDay);
		assertTrue(Device.s_dayWorkType > 0);
		Game.hubPress(Game.FIRE);
		assertEquals("the pre-match menu", 256, CState.s_curState);
	}
}
