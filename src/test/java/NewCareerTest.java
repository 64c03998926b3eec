/*
 * Walks a new career from the title through the manager profile, the country, league and club
 * choices and the welcome, up to the board's objectives. Each screen's state and the values typed
 * or chosen on it are checked. It ends with the chosen club's squad, player names and budget
 * loaded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewCareerTest
{
	@Test
	public void aProfileACountryALeagueAndAClubLeadToTheBoardsObjectives()
	{
		Game.start();
		Game.press(Game.FIRE);
		Game.until("the manager profile", () -> CState.s_curState == 34, 100);
		// Names typed with the keys: 2 twice (B, the second press a moment later) and 4 (G) on the
		// first name, 3 (D) on the surname.
		Game.press('2');
		Game.frames(6);
		Game.press('2');
		Game.press('4');
		assertEquals("BG", CState.s_managerInfoValue[0]);
		Game.press(Game.DOWN);
		Game.press('3');
		assertEquals("D", CState.s_managerInfoValue[1]);
		// Birth month, nationality and objective with LEFT/RIGHT.
		Game.press(Game.DOWN);
		Game.press(Game.RIGHT);
		assertEquals(1, CState.s_inputMonthIndex);
		// The three DOWNs move from the birth month down to the nationality.
		Game.press(Game.DOWN, 3);
		Game.press(Game.RIGHT);
		assertEquals(1, CState.s_managerPorait);
		Game.press(Game.DOWN);
		Game.press(Game.RIGHT);
		assertEquals(1, CState.s_managerObjective);
		Game.press(Game.LSK);
		assertEquals("country", 37, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals("league", 35, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals("club", 36, CState.s_curState);
		assertEquals(0, Device.s_myLeagueIndex);
		// RIGHT moves to the league's second club, so the career's club must equal s_clIndex[1].
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		Game.until("the welcome", () -> CState.s_curState == 43, 100);
		short club = Device.s_humanTeamBackUp;
		assertEquals(Device.s_clIndex[1], club);
		assertTrue(Device.s_teamPlayerNum[0] >= 16);
		assertNotNull(Device.playerName[0][0]);
		Game.press(Game.LSK);
		Game.until("the board's objectives", () -> CState.s_curState == 67, 200);
		// The budget is the club's money times 10, so 150 gives 1500.
		assertEquals(Device.getRSTeamMoney(club) * 10, Device.s_moneyBudget);
		assertTrue(Device.s_moneyBudget > 0);
		assertEquals("the tutorial starts on the team item", 3, CState.s_enterMenuFlag[1]);
	}
}
