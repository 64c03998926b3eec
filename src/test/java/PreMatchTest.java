import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PreMatchTest
{
	@Test
	public void aSquadChangeIsKeptWithTheLeftSoftKeyAndDroppedWithTheRightOneAfterAsking()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.toMatchDay();
		Game.toPreMatchMenu();
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals("squad and substitutes", 257, CState.s_curState);
		// The first two lineup rows are kept to check the swap and then its undoing.
		byte first = Device.s_preSubs[0][0];
		byte second = Device.s_preSubs[0][1];
		// FIRE marks a player, FIRE on another row swaps the two.
		Game.press(Game.FIRE);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(second, Device.s_preSubs[0][0]);
		assertEquals(first, Device.s_preSubs[0][1]);
		Game.press(Game.RSK);
		// Leaving with unkept changes asks first, and Yes drops the changes.
		assertTrue("asked first (635)", CState.s_needDrawConfirm);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		Game.until("the pre-match menu", () -> CState.s_curState == 256, 50);
		assertEquals("dropped", first, Device.s_preSubs[0][0]);
		// After the return the cursor may not be on the squad item (1), so it is moved there.
		if (CState.s_menuIndex != 1)
		{
			Game.press(Game.DOWN);
		}
		Game.press(Game.FIRE);
		assertEquals(257, CState.s_curState);
		// These are copies because s_preSubs[0] is the live array that the swaps change.
		byte[] before = Device.s_preSubs[0].clone();
		Game.press(Game.FIRE);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		byte[] swapped = Device.s_preSubs[0].clone();
		assertFalse("swapped", Arrays.equals(before, swapped));
		keep();
		assertArrayEquals("kept", swapped, Device.s_preSubs[0]);

		// a reserve (row 18) brought into place 6; the player tactics edit him, and the match plays it
		open(1, 257);
		Game.press(Game.DOWN, 6);
		Game.press(Game.FIRE);
		// Six rows reach place 6, and twelve more reach row 18, a reserve.
		Game.press(Game.DOWN, 12);
		Game.press(Game.FIRE);
		// swapped still holds the lineup from before this swap, so its row 18 is the reserve
		// brought in.
		assertEquals("the reserve in place 6", swapped[18], Device.s_preSubs[0][6]);
		keep();
		open(5, 261);
		for (int i = 0; i < 11 && Device.s_basicSettingPlayerID != 6; i++)
		{
			Game.press(Game.RIGHT);
		}
		Game.press(Game.DOWN, 3);
		// The forward type cycles through three values and RIGHT moves it one on, so 2 goes to 0.
		// It is computed before the press.
		int forward = (CTeam.s_team0.m_players[6].m_forwardType + 1) % 3;
		Game.press(Game.RIGHT);
		keep();

		// the formation (258), a position (259) and the team's pressing (260) changed here reach the match too
		open(2, 258);
		Game.press(Game.DOWN);
		int form = Device.Team0selForm;
		keep();
		open(3, 259);
		Game.press(Game.DOWN, 7);
		CPlayer p = CTeam.s_team0.m_players[7];
		Game.press(Game.FIRE);
		Game.press(Game.UP);
		Game.press(Game.RIGHT);
		Game.press('*');
		// The edited place is taken before keeping and compared with the match's slot 7 after
		// kick-off.
		int[] place = { p.m_formationGridX, p.m_formationGridY, p.m_attackGridX, p.m_defendGridX };
		keep();
		open(4, 260);
		Game.press(Game.DOWN);
		int press = (CTeam.s_team0.m_pressType + 1) % 3;
		Game.press(Game.RIGHT);
		keep();
		menuItem(0);
		Game.kickOff();
		assertEquals("his forward runs in the match", forward, CTeam.s_team0.m_players[6].m_forwardType);
		assertEquals("formation in the match", form, Device.Team0selForm);
		// p is fetched again so the check reads whatever slot 7 holds in the match.
		p = CTeam.s_team0.m_players[7];
		assertArrayEquals("place 7 and its columns in the match", place,
				new int[] { p.m_formationGridX, p.m_formationGridY, p.m_attackGridX, p.m_defendGridX });
		assertEquals("pressing in the match", press, CTeam.s_team0.m_pressType);
	}

	/** On the pre-match menu: item n opened, its screen state. */
	private static void open(int n, int state)
	{
		menuItem(n);
		Game.press(Game.FIRE);
		assertEquals(state, CState.s_curState);
	}

	/** The left soft key keeps the screen's changes and goes back to the pre-match menu. */
	private static void keep()
	{
		Game.press(Game.LSK);
		Game.until("the pre-match menu", () -> CState.s_curState == 256, 50);
	}

	/** On the pre-match menu: the cursor to item n. */
	private static void menuItem(int n)
	{
		// There are at most six steps toward n and no assert here; open() checks the state that
		// FIRE reaches.
		for (int i = 0; i < 6 && CState.s_menuIndex != n; i++)
		{
			Game.press(CState.s_menuIndex < n ? Game.DOWN : Game.UP);
		}
	}
}
