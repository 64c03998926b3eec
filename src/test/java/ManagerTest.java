/*
 * Continues a career at the season's end and walks the manager menu's four screens in order. Each
 * screen is opened with FIRE and left with RSK. The clubs and objective, the season's trophies,
 * the ranking pages and the match and competition records are checked against the career's own
 * data. The helpers open and next hold the press-and-check steps that every screen shares.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ManagerTest
{
	/**
	 * Checks the state reached right after FIRE, so a wrong cursor position fails here and not at
	 * a later, less clear check.
	 */
	private static void open(int state)
	{
		Game.press(Game.FIRE);
		assertEquals(state, CState.s_curState);
	}

	/** Back to the manager menu (4096) and down to its next item. */
	private static void next()
	{
		Game.press(Game.RSK);
		assertEquals(4096, CState.s_curState);
		Game.press(Game.DOWN);
	}

	@Test
	public void afterASeasonOfWinsTheManagerScreensShowTheClubTheTrophiesTheRankAndTheRecord() throws Exception
	{
		// A career continued in the season's last month: every match won, the four competitions won.
		Career.continueAtSeasonEnd();
		int club = Device.s_humanTeamBackUp;
		String season = "2007-2008:  " + Device.getTeamName(club);
		Game.hubItem(6);
		Game.hubPress(Game.FIRE);
		assertEquals("the manager menu", 4096, CState.s_curState);

		open(4097);
		assertEquals("the clubs managed", season + "`", CState.s_managerScrollString);
		assertEquals(Device.getString(CState.s_managerObjTitle[CState.s_managerObjective]), CState.s_managerInfoValue[6]);
		next();

		open(4098);
		// The four trophy strings, 470 to 473, follow a caret after the season line, each with a
		// trailing space.
		assertEquals("the season and its four trophies", season + "^" + Device.getString(470) + " " + Device.getString(471)
				+ " " + Device.getString(472) + " " + Device.getString(473) + " ", CState.s_managerScrollString);
		assertEquals(5, CState.s_managerScrollLength);
		next();

		open(4099);
		assertEquals(0, CState.s_updateDateFlag);
		Game.press(Game.LEFT);
		// Pages are 0-based with six managers each, so 204 managers fill 34 pages and page 33 is
		// the last.
		assertEquals("LEFT on the first page turns to the last", 33, CState.s_updateDateFlag);
		// The own rank (0-based): below the managers with a higher score, among those with an equal one.
		int rank = 0;
		// Each place in s_managerRanks takes two bytes, with the club id first. If the club is not
		// found, rank stops at 203.
		while (rank < 203 && (Device.s_managerRanks[rank * 2] & 0xFF) != club)
		{
			rank++;
		}
		int higher = 0, equal = 0;
		// Equal scores may fall in any order, so the check accepts a range of places: 3 higher and
		// 2 equal allow ranks 3 to 5.
		for (int team = 0; team < 204; team++)
		{
			int score = Device.s_managerScores[team], own = Device.s_managerScores[club];
			higher += score > own ? 1 : 0;
			equal += score == own && team != club ? 1 : 0;
		}
		assertTrue("ranked by score", higher <= rank && rank <= higher + equal);
		Game.press('*');
		// For example, rank 13 is on page 2, since 13 / 6 is 2.
		assertEquals("`*` turns to the own rank's page", rank / 6, CState.s_updateDateFlag);
		boolean score = CState.s_showManagerScore;
		Game.press('0');
		assertEquals(!score, CState.s_showManagerScore);
		next();

		open(4100);
		short[] won = Device.s_mangerWinOrLose;
		assertTrue("matches were won", won[0] + won[3] + won[6] > 0);
		// Home, away and neutral rows, then the totals: won, drawn, lost and the won share.
		String[] expected = new String[16];
		// s_mangerWinOrLose holds won, drawn and lost in threes, so row r's wins sit at r*3. With
		// every match won, drawn and lost are "0" and the share is "100%", or "0%" for a row with
		// no matches.
		for (int row = 0; row < 3; row++)
		{
			expected[row * 4] = String.valueOf(won[row * 3]);
			expected[row * 4 + 1] = "0";
			expected[row * 4 + 2] = "0";
			expected[row * 4 + 3] = won[row * 3] == 0 ? "0%" : "100%";
		}
		expected[12] = String.valueOf(won[0] + won[3] + won[6]);
		expected[13] = "0";
		expected[14] = "0";
		expected[15] = "100%";
		assertEquals(java.util.Arrays.asList(expected), java.util.Arrays.asList(CState.s_matchReord));
		Game.press(Game.RIGHT);
		assertEquals("the competitions page", 1, CState.s_updateDateFlag);
		assertEquals("one title in each competition", java.util.Arrays.asList("1", "0", "1", "0", "1", "0", "1", "0"),
				java.util.Arrays.asList(CState.s_competitionReord));
		// Two RSKs leave the record screen and then the manager menu, landing on the hub state
		// 134.
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		assertEquals(134, CState.s_curState);
	}
}
