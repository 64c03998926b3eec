/*
 * Resumes a career saved just before the season's end and follows it through the review (69), the
 * objectives (67) and the youths (68) to the new season's first day. Along the way it checks the
 * date reset and the changed league. It also checks the super cup pairs derived from final
 * standings and cup ranks, a signed youth, and that the objective question left open is asked (70)
 * on a later day.
 */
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
			// Only clubs whose league index matches the human club's are kept, so the string
			// changes when a club moves in or out or the order shifts.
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
		assertTrue("the new objective's question, left open before the save", Device.s_needNewStyle);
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
		// The objectives come once the date is back to month 0, slot 0.
		assertEquals(0, (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex);
		assertTrue("promotions and relegations", !before.equals(league()));
		// each country's super cup pair: its first division's champion, and its cup winner or else the runner-up
		for (int c = 0; c < 5; c++)
		{
			int first = Device.getLeagueFirstIndex(c << 1);
			int champion = Device.LEAGUE_SUPER_CUP_TEAM[c << 1] & 0xFF;
			int cup = Device.s_allCupTeamRank[c << 4] & 0xFF;
			assertEquals("country " + c + "'s champion", Device.s_allLeagueTeam[first] & 0xFF, champion);
			// If the champion also won the cup, the second place goes to the club at first + 1:
			// champion 12 and cup winner 12 give the runner-up.
			assertEquals("country " + c + "'s cup winner", cup != champion ? cup : Device.s_allLeagueTeam[first + 1] & 0xFF,
					Device.LEAGUE_SUPER_CUP_TEAM[(c << 1) + 1] & 0xFF);
		}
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
		// the question left open is asked once a match's news is left (the super cup, day slot 3)
		for (int i = 0; i < 5 && CState.s_curState != 70; i++)
		{
			Game.playDay(70);
		}
		assertEquals("the new second objective asked", 70, CState.s_curState);
	}
}
