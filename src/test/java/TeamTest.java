import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TeamTest
{
	/** From the team menu (512): the cursor to item n, then FIRE. */
	private static void open(int item, int state)
	{
		while (CState.s_menuIndex != item)
		{
			Game.press(CState.s_menuIndex < item ? Game.DOWN : Game.UP);
		}
		Game.press(Game.FIRE);
		assertEquals(state, CState.s_curState);
	}

	/** The left soft key keeps the screen's changes and goes back to the team menu. */
	private static void keep()
	{
		Game.press(Game.LSK);
		Game.until("the team menu", () -> CState.s_curState == 512, 50);
	}

	/** Team menu → hub → team menu: the hub reloads the team's tactics from the saved team data. */
	private static void leaveAndReenter()
	{
		Game.press(Game.RSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);
		Game.hubItem(2);
		Game.hubPress(Game.FIRE);
		assertEquals(512, CState.s_curState);
	}

	@Test
	public void squadFormationPositionsAndTacticsAreKeptAfterLeavingTheTeamMenu()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		Game.hubItem(2);
		Game.hubPress(Game.FIRE);
		assertEquals(512, CState.s_curState);
		// Each team has 64 bytes in s_rsTeamInfo, one big-endian short per squad slot: slot i is
		// at team + 2 * i.
		int team = Device.s_humanTeamBackUp * 64;

		// Squad order: FIRE marks the first player, FIRE on the second swaps them.
		open(0, 513);
		short first = Device.readShort_big(Device.s_rsTeamInfo, team);
		short second = Device.readShort_big(Device.s_rsTeamInfo, team + 2);
		Game.press(Game.FIRE);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		keep();
		assertEquals("club's first slot", second, Device.readShort_big(Device.s_rsTeamInfo, team));
		assertEquals("club's second slot", first, Device.readShort_big(Device.s_rsTeamInfo, team + 2));

		// Formation: DOWN moves to the next variant.
		open(1, 514);
		int form = Device.Team0selForm;
		Game.press(Game.DOWN);
		int newForm = Device.Team0selForm;
		assertNotEquals("formation changed", form, newForm);
		keep();

		// Positions: the sixth player moved (FIRE, UP, RIGHT, `*` ends) and turned (`#`, 6).
		open(2, 518);
		// Five steps down reach index 5, the sixth player.
		Game.press(Game.DOWN, 5);
		CPlayer p = CTeam.s_team0.m_players[5];
		int x = p.m_formationGridX;
		int y = p.m_formationGridY;
		Game.press(Game.FIRE);
		Game.press(Game.UP);
		Game.press(Game.RIGHT);
		Game.press('*');
		// UP raises m_formationGridX and RIGHT raises m_formationGridY: the grid's x runs up the
		// screen.
		assertEquals("moved up", x + 1, p.m_formationGridX);
		assertEquals("moved right", y + 1, p.m_formationGridY);
		int facing = p.m_towardsGrid;
		Game.press('#');
		Game.press('6');
		int towards = p.m_towardsGrid;
		assertNotEquals("turned", facing, towards);
		keep();

		// Team tactics: pressing (row 1) one step on.
		open(3, 515);
		Game.press(Game.DOWN);
		// Computed before the press; the three values wrap, so 2 goes to 0.
		int press = (CTeam.s_team0.m_pressType + 1) % 3;
		Game.press(Game.RIGHT);
		assertEquals(press, CTeam.s_team0.m_pressType);
		keep();

		// Player tactics: the first player's forward runs (row 3) one step on.
		open(4, 516);
		Game.press(Game.DOWN, 3);
		int forward = (CTeam.s_team0.m_players[0].m_forwardType + 1) % 3;
		Game.press(Game.RIGHT);
		assertEquals(forward, CTeam.s_team0.m_players[0].m_forwardType);
		keep();

		// Everything asserted from here on must survive the reload from the saved team data.
		leaveAndReenter();
		open(0, 513);
		assertEquals("the cursor stays where the list opens it", 0, CState.s_selectedIndex);
		assertEquals("squad order shown", Device.getPlayerName(second), Device.playerName[0][0]);
		// RSK goes back without keeping, so looking does not change what is saved.
		Game.press(Game.RSK);
		Game.until("the team menu", () -> CState.s_curState == 512, 50);
		open(1, 514);
		assertEquals("formation", newForm, Device.Team0selForm);
		assertEquals("formation shown", newForm % 3, CState.s_selectedIndex);
		Game.press(Game.RSK);
		Game.until("the team menu", () -> CState.s_curState == 512, 50);
		// p is taken from the team again rather than kept from before the reload.
		p = CTeam.s_team0.m_players[5];
		assertEquals("position", x + 1, p.m_formationGridX);
		assertEquals("position", y + 1, p.m_formationGridY);
		assertEquals("facing", towards, p.m_towardsGrid);
		assertEquals("pressing", press, CTeam.s_team0.m_pressType);
		assertEquals("forward runs", forward, CTeam.s_team0.m_players[0].m_forwardType);
	}
}
