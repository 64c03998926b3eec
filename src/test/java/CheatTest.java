/*
 * Drives a new career through the hub's cheat sequence: before it `*` does nothing, after it all
 * items unlock, `#` forces results that skip the match yet reach the goal records and reports, and
 * `0` stops the year's run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheatTest
{
	@Test
	public void theSequenceTurnsCheatsOnAndTheirKeysWorkAndZeroStopsTheYearRun()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.hubPress('*');
		assertFalse("no cheat before the sequence", Device.s_DoNotNEEDEnterGame);
		Game.toMatchDay();
		Game.cheatUnlock();
		assertTrue(Device.s_cheatModeEnabled);
		assertTrue(Device.s_DoNotNEEDEnterGame);
		// The sequence sets bit 0 of each of the nine menu-entry flags.
		for (int i = 0; i < 9; i++)
		{
			assertEquals(1, CState.s_enterMenuFlag[i] & 1);
		}
		Game.hubPress('#');
		assertEquals("the forced result cycles 1..3", 1, Device.s_HumResult);
		// chosen on the match day itself: the win is the result played
		Game.hubPress('#');
		Game.hubPress('#');
		Game.toPreMatchMenu();
		Game.press(Game.FIRE);
		assertEquals("the result without the match", 264, CState.s_curState);
		assertTrue("the forced win", CTeam.s_team0.m_goals > CTeam.s_team1.m_goals);
		assertGoalsRecorded();
		String[] goals = Game.firstGoals();
		Game.press(Game.FIRE);
		Game.assertReportsNameTheScorers(goals);
		Game.toNextDay(-1);
		Game.toDaysHub();
		// a forced draw with goals leaves the result pages and the reports
		Game.hubPress('#');
		Game.hubPress('#');
		assertEquals(2, Device.s_HumResult);
		int drawsWithGoals = 0;
		// Runs up to 40 days until a forced draw has goals; match days stop on the result (264),
		// other days run through with stop -1.
		for (int i = 0; i < 40 && drawsWithGoals == 0; i++)
		{
			Game.toDaysHub();
			boolean match = CState.s_gameCanRun;
			Game.playDay(match ? 264 : -1);
			if (match)
			{
				assertEquals("the forced draw", CTeam.s_team0.m_goals, CTeam.s_team1.m_goals);
				assertGoalsRecorded();
				goals = Game.firstGoals();
				Game.press(Game.FIRE);
				Game.assertReportsNameTheScorers(goals);
				// Adds one side's goals, which equal the other's, so a 0–0 draw keeps the loop
				// going.
				drawsWithGoals += CTeam.s_team0.m_goals;
				Game.toNextDay(-1);
			}
		}
		assertTrue("a draw with goals played", drawsWithGoals > 0);
		Game.toDaysHub();
		Game.yearRun();
		assertTrue(Device.s_DogoOneYear);
		Game.until("the year's run", () -> CState.s_curState == 136, 100);
		Game.frames(40);
		// `0` pressed during the run (136) ends it, clearing s_DogoOneYear.
		Game.press('0');
		Game.until("the run stops", () -> !Device.s_DogoOneYear, 600);
	}

	/** The no-match result's goals stand in the match's goal records: the score's count, minutes in order. */
	private static void assertGoalsRecorded()
	{
		assertEquals(CTeam.s_team0.m_goals + CTeam.s_team1.m_goals, Device.s_goalCount);
		// Each goal holds six ints with its minute at offset 3; k*6-3 is the previous goal's
		// minute, so k = 1 compares index 9 with index 3.
		for (int k = 1; k < Device.s_goalCount; k++)
		{
			assertTrue(Device.s_goalInfo[k * 6 + 3] >= Device.s_goalInfo[k * 6 - 3]);
		}
	}
}
