import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SeasonEndTest
{
	/** The clubs of the human club's league, in the order s_allLeagueTeam keeps them. */
	private static String league()
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < Device.s_allLeagueTeam.length; i++)
		{
			if (Device.getLeagueTeamIndex(Device.s_allLeagueTeam[i] & 0xFF) == Device.s_myLeagueIndex)
			{
				s.append(Device.s_allLeagueTeam[i] & 0xFF).append(' ');
			}
		}
		return s.toString();
	}

	@Test
	public void afterTheLastDayTheReviewTheNewSeasonTheObjectivesAndTheYouthsLeadToTheFirstDay() throws Exception
	{
		Career.continueAtSeasonEnd();
		String before = league();
		for (int i = 0; i < 8 && CState.s_curState != 69; i++)
		{
			Game.playDay(69);
		}
		assertEquals("the review", 69, CState.s_curState);
		for (int i = 0; i < 10 && CState.s_curState != 67; i++)
		{
			Game.press(Game.FIRE);
			Game.frames(10);
		}
		assertEquals("the objectives", 67, CState.s_curState);
		assertEquals(0, (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex);
		assertTrue("promotions and relegations", !before.equals(league()));
		for (int i = 0; i < 3 && CState.s_curState == 67; i++)
		{
			Game.press(Game.LSK);
			Game.frames(10);
		}
		assertEquals("the youths", 68, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals("a youth's card", 129, CState.s_curState);
		int youth = CState.s_selectPlayerIndex;
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals("signed", Device.s_humanTeamBackUp, Device.getPlayerTeamID(youth));
		if (CState.s_curState == 68)
		{
			Game.press(Game.LSK);
			Game.press(Game.LEFT);
			Game.press(Game.FIRE);
		}
		Game.until("the new season's first day", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		assertEquals(0, Device.s_curMonthIndex);
	}
}
