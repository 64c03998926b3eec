import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TransferBrowseTest
{
	/** On the transfer menu (1048576): the cursor moved to item n, then OK. */
	private static void item(int n)
	{
		assertEquals("the transfer menu", 1048576, CState.s_curState);
		while (CState.s_menuIndex != n)
		{
			Game.press(Game.DOWN);
		}
		Game.press(Game.FIRE);
	}

	private static boolean shortlisted(int player)
	{
		// Bit 0x80 of the first attribute is the shortlist flag.
		return (Device.getPlayerAtt(player, 0) & 0x80) != 0;
	}

	@Test
	public void theTransferMenuSearchesShortlistsBrowsesAndOffersOwnPlayers()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		Game.press(Game.DOWN, 3);
		Game.press(Game.FIRE);
		// Legends: none yet (771), OK returns.
		item(4);
		assertEquals(1048587, CState.s_curState);
		assertEquals(0, CState.s_playerListCount);
		Game.press(Game.FIRE);
		// Free search: the empty form finds every player of the other clubs.
		item(5);
		assertEquals("the search form", 1048577, CState.s_curState);
		Game.press(Game.LSK);
		Game.until("the results", () -> CState.s_curState == 1048586, 100);
		assertTrue(CState.s_playerListCount > 100);
		// The header (UP from the first row), the value column, OK: sorted by value.
		Game.press(Game.UP);
		Game.press(Game.RIGHT, 3);
		Game.press(Game.FIRE);
		Game.until("the sorted results", () -> CState.s_curState == 1048586, 100);
		// The first nonzero difference fixes the direction; ties are allowed after it. Values 5,
		// 5, 3, 1 pass; 5, 3, 4 fail.
		int sign = 0;
		for (int i = 1; i < CState.s_playerListCount; i++)
		{
			int d = Integer.signum(Device.getPlayerValue(CState.s_playerListIndex[i]) - Device.getPlayerValue(CState.s_playerListIndex[i - 1]));
			assertTrue("sorted by value at " + i, d == 0 || sign == 0 || d == sign);
			sign = d != 0 ? d : sign;
		}
		// `#` on the first row: Yes puts him on the shortlist.
		Game.press(Game.DOWN);
		int player = CState.s_playerListIndex[CState.s_selectedIndex];
		Game.press('#');
		// LEFT selects Yes before FIRE confirms.
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertTrue("shortlisted", shortlisted(player));
		Game.press(Game.RSK);
		Game.until("the transfer menu", () -> CState.s_curState == 1048576, 100);
		// The shortlist shows him; `#` and Yes take him off.
		item(2);
		assertEquals("the shortlist", 1048594, CState.s_curState);
		assertEquals(1, CState.s_playerListCount);
		assertEquals(player, CState.s_playerListIndex[0]);
		Game.press('#');
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertTrue("off the shortlist", !shortlisted(player));
		assertEquals(0, CState.s_playerListCount);
		Game.press(Game.FIRE);
		// Browse: country, league, the second club, its players, one player's card.
		item(3);
		assertEquals("the country", 1048591, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals("the league", 1048578, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals("the clubs", 1048579, CState.s_curState);
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		assertEquals("the club's players", 1048580, CState.s_curState);
		int club = CState.s_tempTeamId;
		assertNotEquals(Device.s_humanTeamBackUp, club);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals("the player's card", 1048582, CState.s_curState);
		assertEquals(club, Device.getPlayerTeamID(CState.s_selectPlayerIndex));
		Game.press(Game.RSK);
		assertEquals(1048580, CState.s_curState);
		// Four steps back, through the clubs, the league and the country, to the transfer menu
		// that item() checks.
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		// Own players offered on the transfer list (1048596) and the loan list (1048597).
		item(6);
		assertEquals(1048596, CState.s_curState);
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals("offered (769)", 1048585, CState.s_curState);
		int listed = CState.s_selectPlayerIndex;
		assertEquals(Device.s_humanTeamBackUp, Device.getPlayerTeamID(listed));
		assertEquals(0x91, Device.getTransferType(listed));
		Game.press(Game.FIRE);
		item(7);
		assertEquals(1048597, CState.s_curState);
		// DOWN picks another player than the one already listed.
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals(1048585, CState.s_curState);
		int loaned = CState.s_selectPlayerIndex;
		assertNotEquals(listed, loaned);
		assertEquals(0x92, Device.getTransferType(loaned));
		Game.press(Game.FIRE);
		// My negotiations list both.
		item(0);
		assertEquals(1048595, CState.s_curState);
		// The listed and the loaned player each count as one negotiation.
		assertEquals(2, CState.s_playerListCount);
		Game.press(Game.RSK);
		assertEquals(1048576, CState.s_curState);
	}
}
