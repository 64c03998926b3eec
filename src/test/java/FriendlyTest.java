/*
 * Arranges a friendly on the first calendar day that allows one, against the first country, league
 * and club offered, then plays the days up to it and checks that day is a friendly against that
 * club.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FriendlyTest
{
	@Test
	public void aFriendlyArrangedOnAFreeDayIsPlayedOnThatDay()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		Game.hubItem(4);
		Game.hubPress(Game.FIRE);
		Game.press(Game.FIRE);
		assertEquals("the calendar", 2051, CState.s_curState);
		// DOWN over the month's days, at most eight, until one can take a friendly.
		for (int i = 0; i < 8 && !Device.s_canGoFriend; i++)
		{
			Game.press(Game.DOWN);
		}
		// The chosen day's slot, eight a month: row 5 of month 0 gives 5.
		int slot = (CState.s_curMonthIndexInFixture << 3) + CState.s_selectedIndex;
		Game.press(Game.FIRE);
		assertEquals("the country", 138, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals("the league", 131, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals("the club", 132, CState.s_curState);
		// s_clIndex maps the highlighted row to the club's index, the value stored in
		// s_friendMatch.
		short club = Device.s_clIndex[CState.s_TeamSelectedIndex];
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		assertEquals("Yes (1186) returns to the calendar", 2051, CState.s_curState);
		assertEquals(club, Device.s_friendMatch[slot]);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		// The days up to it; each match day on the way is played without a match (cheat `*`).
		while ((Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex < slot)
		{
			Game.playDay(-1);
		}
		Game.until("the hub", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		assertTrue("the friendly's day is a match day", CState.s_gameCanRun);
		assertEquals("a friendly", 5, Device.s_dayWorkType);
		assertEquals(club, Device.s_clIndex[Device.s_otherTeamId]);
		Game.playDay(-1);
		assertEquals("played, the next day comes", slot + 1, (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex);
	}
}
