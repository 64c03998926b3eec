/*
 * Plays one whole league match of a new career and follows its effects: the hub's rain, the
 * kick-off positions, the half-time swap and team talk, the full-time goals and the CPU's tactic,
 * the result pages and the table, the next day, the starters' games and the manager record. The
 * values read before FIRE starts the match are compared with those read after the next day, so
 * they must be taken while the pre-match menu is still shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatchTest
{
	/**
	 * Gives the matches played at a table place as the sum of the record's bytes 2 to 4. For
	 * example, 3, 1 and 2 give 6.
	 */
	private static int played(int place)
	{
		byte[] r = Device.s_clRecord[place];
		return r[2] + r[3] + r[4];
	}

	@Test
	public void aLeagueMatchIsPlayedThroughItsHalvesAndItsResultIsKept()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.toMatchDay();
		// The friendly and the super cup go by without their matches (cheat `*`), then the cheat is off again.
		Game.cheatUnlock();
		// A day slot is the month times 8 plus the day index, so month 0, day 3 is slot 3. Days
		// are run without matches until slot 4.
		while ((Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex < 4)
		{
			Game.playDay(-1);
		}
		Game.until("the hub", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		if (CState.s_curState == 133)
		{
			Game.press(Game.LSK);
		}
		Game.hubPress('*');
		assertFalse(Device.s_DoNotNEEDEnterGame);
		// Presses on through the news (LSK) or the hub's item 1 until the hub has a match it can
		// run, for at most 20 rounds.
		for (int i = 0; i < 20 && !(CState.s_curState == 134 && CState.s_gameCanRun); i++)
		{
			if (CState.s_curState == 133)
			{
				Game.press(Game.LSK);
			}
			else
			{
				Game.hubItem(1);
				Game.hubPress(Game.FIRE);
			}
			Game.until("the days", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		}
		assertEquals("a league match day", 1, Device.s_dayWorkType);
		// The day, the home flag, both table places, the points and the manager record are taken
		// now and compared after the next day.
		int day = (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex;
		boolean home = Device.s_isHumanInHome;
		int me = Device.s_humanTeamId, them = Device.s_otherTeamId;
		int myPlayed = played(me), theirPlayed = played(them);
		int myPoints = Device.s_clRecord[me][1], theirPoints = Device.s_clRecord[them][1];
		short[] managerBefore = Device.s_mangerWinOrLose.clone();
		// A rainy match day: the hub's rain thickens while it is shown, and the match draws it too.
		Device.s_weather = 2;
		// The 200 frames give the hub's rain time to pass 700.
		Game.frames(200);
		assertTrue("the hub's rain thickened", Device.s_rainAmout > 700);
		Game.toPreMatchMenu();
		int[] ids = new int[11];
		int[] games = new int[11];
		for (int r = 0; r < 11; r++)
		{
			// Each starter's id is read from s_playerData at 18 bytes per player, byte 8. Ability
			// 26 is the games count that must rise by one after the match.
			ids[r] = Device.getPlayerID(Device.s_humanTeamBackUp, Device.s_playerData[Device.s_preSubs[0][r] * 18 + 8]);
			games[r] = Device.getPlayerAbility(ids[r], 26);
		}

		// Kick-off: the match is set up (6) and runs (4).
		Game.press(Game.FIRE);
		assertEquals("the match runs", 4, Device.gameStatus);
		assertEquals(1, Device.s_whichHalf);
		assertTrue("team 0 starts on the left", CTeam.s_team0.m_leftSide);
		// Each pair stores one player's position: entry i is team i/11, player i%11, so i = 13 is
		// team 1's player 2.
		int[] start = new int[44];
		for (int i = 0; i < 22; i++)
		{
			start[2 * i] = CTeam.s_teams[i / 11].m_players[i % 11].m_posX;
			start[2 * i + 1] = CTeam.s_teams[i / 11].m_players[i % 11].m_posY;
		}
		Game.playMatchUntil("ten minutes", () -> Device.s_currMinute >= 10, 600);
		assertTrue("the ball moved", Actor.s_football.m_posX != 0 || Actor.s_football.m_posY != 0);
		int moved = 0;
		for (int i = 0; i < 22; i++)
		{
			CPlayer p = CTeam.s_teams[i / 11].m_players[i % 11];
			moved += p.m_posX != start[2 * i] || p.m_posY != start[2 * i + 1] ? 1 : 0;
		}
		// More than 11 players must have moved, which is more than one side's worth.
		assertTrue("the players moved: " + moved, moved > 11);
		assertTrue("possession is counted", Device.s_techStats[0][8] + Device.s_techStats[1][8] > 0);

		// Half time: the ends are swapped and the talk is asked for.
		Game.playMatchUntil("half time", () -> CState.s_curState == 8388608 && CState.s_needDrawConfirm, 3000);
		assertEquals(2, Device.s_whichHalf);
		assertEquals(45, Device.s_currMinute);
		assertEquals(1, CTeam.s_leftTeamID);
		assertFalse(CTeam.s_team0.m_leftSide);
		assertTrue(CTeam.s_team1.m_leftSide);
		int[] speed = new int[18];
		for (int i = 0; i < 18; i++)
		{
			speed[i] = CTeam.s_team0.m_players[i].m_curAbilitySpd;
		}
		// Row 1 (810): the body, speed one grade better (lower) for the players on the pitch.
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertFalse(CState.s_needDrawConfirm);
		for (int i = 0; i < 18; i++)
		{
			CPlayer p = CTeam.s_team0.m_players[i];
			// Only players on the pitch (m_court 0) gain a grade, floored at 0. Grade 3 becomes 2,
			// 0 stays 0, and the bench keeps its grades.
			assertEquals("speed grade of player " + i, p.m_court == 0 ? Math.max(speed[i] - 1, 0) : speed[i], p.m_curAbilitySpd);
		}
		// Item 0, the second half: its kick-off from the centre.
		assertEquals(0, CState.s_menuIndex);
		Game.press(Game.FIRE);
		assertEquals(4, Device.gameStatus);
		assertEquals(2, CTeam.s_matchState);
		assertEquals(0, Actor.s_football.m_posX);
		Game.playMatchUntil("full time", () -> CState.s_curState == 264, 3000);
		assertEquals("full time: the result", 264, CState.s_curState);
		assertEquals(90, Device.s_currMinute);
		int g0 = CTeam.s_team0.m_goals, g1 = CTeam.s_team1.m_goals;
		for (int k = 0; k < g0 + g1; k++)
		{
			// s_goalInfo holds six values per goal, with the minute at offset 3. After the last
			// goal, the next record's first value is -1.
			int minute = Device.s_goalInfo[k * 6 + 3];
			assertTrue("goal " + k + " at minute " + minute, minute >= 1 && minute <= 90);
		}
		assertEquals("no more goals recorded", -1, Device.s_goalInfo[(g0 + g1) * 6]);
		// The CPU's tactic follows the score and the clubs' strength, and its attack degree is that tactic's.
		int tactic = CTeam.s_team1.m_tacticSelType;
		// Tactics 0 to 4 map to attack degrees 0, 3, 5, 7 and 10. For example, tactic 2 gives 5.
		assertEquals("the CPU's attack degree in tactic " + tactic, new int[] {0, 3, 5, 7, 10}[tactic], CTeam.s_team1.m_attDegree);
		// The scorers are read while the result is shown and are checked against the reports once
		// the table is reached.
		String[] goals = Game.firstGoals();
		// Its three pages.
		Game.press(Game.RIGHT);
		assertEquals(1, CState.s_updateDateFlag);
		Game.press(Game.RIGHT);
		assertEquals(2, CState.s_updateDateFlag);
		Game.press(Game.LEFT);
		assertEquals(1, CState.s_updateDateFlag);
		Game.press(Game.FIRE);
		assertEquals("the table", 137, CState.s_curState);
		Game.assertReportsNameTheScorers(goals);
		// the league table as it shows now (another day's competition loads its own)
		assertEquals(myPlayed + 1, played(me));
		assertEquals(theirPlayed + 1, played(them));
		// A win gives three points and a draw one, so from 10 points a 2-1 win makes 13.
		assertEquals(myPoints + (g0 > g1 ? 3 : g0 == g1 ? 1 : 0), Device.s_clRecord[me][1]);
		assertEquals(theirPoints + (g1 > g0 ? 3 : g0 == g1 ? 1 : 0), Device.s_clRecord[them][1]);
		// LSK is pressed at most five times until the table screen is left, and the news must come
		// next.
		for (int i = 0; i < 5 && CState.s_curState == 137; i++)
		{
			Game.press(Game.LSK);
		}
		assertEquals("the news", 139, CState.s_curState);
		Game.press(Game.LSK);
		Game.until("the next day", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		assertEquals(day + 1, (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex);

		for (int r = 0; r < 11; r++)
		{
			assertEquals("games of starter " + r, games[r] + 1, Device.getPlayerAbility(ids[r], 26));
		}
		// The manager record cell is 0 for home or 3 for away, plus 0, 1 or 2 for win, draw or
		// loss. An away draw is cell 4, and only that cell rises by one.
		int cell = (home ? 0 : 3) + (g0 > g1 ? 0 : g0 == g1 ? 1 : 2);
		for (int k = 0; k < 9; k++)
		{
			assertEquals("manager record " + k, managerBefore[k] + (k == cell ? 1 : 0), Device.s_mangerWinOrLose[k]);
		}
	}
}
