/*
 * Walks the competitions menu (2048): the fixture calendar with its month turning and a day's
 * screen, then for each competition its menu (2055) with table, rankings and rules, each screen
 * opened and left with RSK.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompetitionsTest
{
	private static void open(int state)
	{
		Game.press(Game.FIRE);
		assertEquals(state, CState.s_curState);
	}

	private static void back(int state)
	{
		Game.press(Game.RSK);
		assertEquals(state, CState.s_curState);
	}

	/** On the competition menu (2055): the table, the three rankings and the rules, each and back. */
	private static void competitionScreens()
	{
		open(4194304);
		back(2055);
		// Screens are 4194304 plus the item; item 4 is skipped, and an item opens only if DOWN
		// really reached it.
		for (int item = 1; item < 6; item++)
		{
			Game.press(Game.DOWN);
			if (CState.s_menuIndex == item && item != 4)
			{
				open(4194304 + item);
				back(2055);
			}
		}
	}

	@Test
	public void theCalendarTablesCupsRankingsRulesAndOtherLeaguesOpenAndReturn()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		Game.hubItem(4);
		Game.hubPress(Game.FIRE);
		assertEquals(2048, CState.s_curState);

		open(2051);
		Game.press(Game.RIGHT, 2);
		assertEquals("RIGHT at the edge turns the month", 1, CState.s_curMonthIndexInFixture);
		Game.press(Game.LEFT, 2);
		assertEquals(0, CState.s_curMonthIndexInFixture);
		// RIGHT moves along the days, at most eight, until one can be opened (s_canPressed).
		for (int i = 0; i < 8 && !Device.s_canPressed; i++)
		{
			Game.press(Game.RIGHT);
		}
		open(4194308);
		back(2051);
		back(2048);

		Game.press(Game.DOWN);
		open(2055);
		Game.press(Game.FIRE);
		int top = CState.s_selectedLeagueIndex;
		Game.press(Game.DOWN);
		assertTrue("the table scrolls by ten", CState.s_selectedLeagueIndex == top + 10);
		back(2055);
		competitionScreens();
		back(2048);

		Game.press(Game.DOWN);
		open(2055);
		competitionScreens();
		back(2048);

		// Two menus deep: 2050, and 2056 then 2049, lead to lists whose second item opens a
		// competition menu.
		Game.press(Game.DOWN);
		open(2050);
		Game.press(Game.DOWN);
		open(2055);
		competitionScreens();
		back(2050);
		back(2048);

		Game.press(Game.DOWN);
		open(2056);
		open(2049);
		Game.press(Game.DOWN);
		open(2055);
		competitionScreens();
		back(2049);
	}
}
