/*
 * Continues a saved season-end career, buys one day's training and lists a player, plays that day,
 * then walks the club records menu (8192): money spent and its graphs, the league position run,
 * the season history, the four won cups with their years, and the player's transfer listing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClubRecordsTest
{
	/**
	 * FIRE opens the highlighted item, which must lead to the given state.
	 */
	private static void open(int state)
	{
		Game.press(Game.FIRE);
		assertEquals(state, CState.s_curState);
	}

	/** Back to the records menu (8192) and down to its next item. */
	private static void next()
	{
		Game.press(Game.RSK);
		assertEquals(8192, CState.s_curState);
		Game.press(Game.DOWN);
	}

	@Test
	public void afterASeasonTheRecordsShowTheMoneySpentTheLeagueRunTheHistoryTheCupsAndTheListedPlayer() throws Exception
	{
		// A career continued in the season's last month: every match won, the four competitions won.
		Career.continueAtSeasonEnd();
		int club = Device.s_humanTeamBackUp;
		// Team → training plan (the menu's last item): a card (10k) on today's week, saved.
		Game.hubItem(2);
		Game.hubPress(Game.FIRE);
		Game.press(Game.UP);
		open(65538);
		int day = Device.s_dayWorkIndex;
		// The plan's grid has two day cells per row, three RIGHT presses apart: day 5 takes two
		// DOWN and three RIGHT presses.
		Game.press(Game.DOWN, day / 2);
		Game.press(Game.RIGHT, day % 2 * 3);
		Game.press(Game.FIRE);
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		// LSK saves the plan; the screen must then be 512.
		Game.press(Game.LSK);
		assertEquals(512, CState.s_curState);
		// Club → squad → the first player → transfer list on (Yes).
		Game.press(Game.RSK);
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		open(1025);
		open(131072);
		// Kept to find the same player on the records' transfer list below.
		int listed = CState.s_selectPlayerIndex;
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		Game.press(Game.RSK, 3);
		Game.until("the hub", () -> CState.s_curState == 134, 100);
		// Money before the played day, so the 10 charged for the training card can be checked.
		int money = Device.getTeamMoney(club);
		Game.playDay(134);
		// The day slot, eight a month, indexes the graph points: month 11 with day index 2 gives
		// 90.
		int slot = Device.s_curMonthIndex * 8 + Device.s_dayWorkIndex;
		if (CState.s_curState == 133)
		{
			Game.press(Game.LSK);
		}
		Game.until("the hub", () -> CState.s_curState == 134, 100);
		Game.hubItem(7);
		Game.hubPress(Game.FIRE);
		assertEquals("the records menu", 8192, CState.s_curState);
		open(8193);
		assertEquals("spent: the day's training", 10, Device.s_moneyUsed);
		assertEquals(0, Device.s_moneyEarned);
		assertEquals("left", money - 10, Device.getTeamMoney(club));
		Game.press(Game.RIGHT);
		assertEquals("the money graph, a point a day up to today", slot + 1, CState.s_leagueRecapsCountx);
		assertTrue("the point after the training lies lower",
				CState.s_unitaryMoneyRanks[slot] > CState.s_unitaryMoneyRanks[slot - 1]);
		Game.press(Game.RIGHT);
		assertEquals("the salary graph", slot + 1, CState.s_leagueRecapsCountx);
		next();

		open(8194);
		assertEquals("first in the league", 0, CState.s_myLeagueStatus);
		Game.press(Game.RIGHT, 2);
		// A league where each pair meets twice has 2·(teams−1) rounds: 20 teams give 38.
		int rounds = 2 * (Device.s_leagueTeamCount[Device.s_myLeagueIndex] - 1);
		assertEquals("the position after each round", rounds, CState.s_leagueRecapsCountx);
		Game.press('*');
		assertEquals("`*` turns to the graph's next 20 rounds", 1, CState.s_leagueRecapFlag);
		next();

		open(8195);
		assertEquals("one season, won", 1, Device.s_myHistoryLeageRank[0]);
		assertEquals(1, CState.s_leagueRecapsCountx);
		next();

		open(8196);
		assertFalse(CState.s_hasNoCup);
		String[] years = new String[4];
		// RIGHT steps to the next cup; after the fourth it wraps to index 0.
		for (int cup = 0; cup < 4; cup++)
		{
			assertTrue(CState.s_hasWinCup[cup]);
			assertEquals("the cups in turn", cup, CState.s_menuIndex);
			years[cup] = CState.s_scrollHistoryUpString;
			Game.press(Game.RIGHT);
		}
		assertEquals("round to the first", 0, CState.s_menuIndex);
		// The national and continental cups and the league end in 2008, the super cup is played in 2007.
		assertTrue(years[0].endsWith(" 2008 ") && years[1].endsWith(" 2008 ") && years[2].endsWith(" 2008 "));
		assertTrue(years[3].endsWith(" 2007 "));
		next();

		open(8197);
		assertEquals("my transfer list", 1, CState.s_playerListCount);
		assertEquals(listed, CState.s_playerListIndex[0]);
		Game.press(Game.RSK);
		assertEquals(8192, CState.s_curState);
	}
}
