import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TransferDealTest
{
	/** The first event of this type about this player, or null. */
	private static byte[] event(int type, int player)
	{
		for (int i = 0; i < CState.s_eventList.size(); i++)
		{
			byte[] e = (byte[]) CState.s_eventList.elementAt(i);
			// An event holds its type at byte 0 and the player as a big-endian short at byte 3.
			if (e[0] == type && Device.readShort_big(e, 3) == player)
			{
				return e;
			}
		}
		return null;
	}

	/** From the hub: the club menu, then the transfer menu's item n. */
	private static void transferItem(int n)
	{
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		Game.press(Game.DOWN, 3);
		Game.press(Game.FIRE);
		assertEquals("the transfer menu", 1048576, CState.s_curState);
		// DOWN is pressed n times from the first item, so n is the item's index.
		Game.press(Game.DOWN, n);
		Game.press(Game.FIRE);
	}

	/** On the contract offer: OK with the salary shown, Yes (938), the "offer sent" screen. */
	private static void offerContract()
	{
		assertEquals("the contract offer", 1048584, CState.s_curState);
		Game.press(Game.LSK);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals("sent (767)", 1048585, CState.s_curState);
	}

	@Test
	public void aFreeAgentAndABoughtPlayerJoinTheClubAfterTheAnswersInTheInbox()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		int human = Device.s_humanTeamBackUp;
		int squad = Device.getTeamPlayerNum(human);
		assertEquals("the transfer window (July)", 0, Device.s_curMonthIndex);
		// A free agent: free search for players without a club, the first, his card, a contract.
		transferItem(5);
		Game.press(Game.DOWN, 5);
		Game.press(Game.RIGHT, 4);
		Game.press(Game.LSK);
		Game.until("the results", () -> CState.s_curState == 1048586, 100);
		int free = CState.s_playerListIndex[0];
		// Team ID 255 means no club.
		assertEquals("no club", 255, Device.getPlayerTeamID(free));
		Game.press(Game.FIRE);
		assertEquals("his card", 1048582, CState.s_curState);
		Game.press(Game.FIRE);
		offerContract();
		Game.press(Game.FIRE);
		Game.until("the hub", () -> CState.s_curState == 134, 100);
		// A bid: browse to the second club's first player, a fee of his asking price, Yes (923).
		transferItem(3);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		assertEquals("his card", 1048582, CState.s_curState);
		int player = CState.s_selectPlayerIndex;
		int seller = Device.getPlayerTeamID(player);
		Game.press(Game.FIRE);
		assertEquals("the bid", 1048583, CState.s_curState);
		Game.press(Game.DOWN);
		// The bid is raised one step at a time until it reaches the player's actual value.
		while (Integer.parseInt(CState.s_inputTextValue.toString()) < Device.getActualValue(player))
		{
			Game.press(Game.RIGHT);
		}
		Game.press(Game.LSK);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals("sent (767)", 1048585, CState.s_curState);
		assertTrue("the bid (event 1)", event(1, player) != null);
		Game.press(Game.FIRE);
		// My negotiations: him, his deal's details.
		Game.press(Game.FIRE);
		assertEquals(1048595, CState.s_curState);
		assertEquals(1, CState.s_playerListCount);
		assertEquals(player, CState.s_playerListIndex[0]);
		Game.press(Game.FIRE);
		assertEquals("the details", 1048598, CState.s_curState);
		Game.press(Game.RSK);
		assertEquals(1048595, CState.s_curState);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);
		// The next day the free agent has signed, and the club's yes (event 2) is in the inbox.
		Game.playDay(-1);
		assertEquals("the inbox", 133, CState.s_curState);
		assertEquals("the free agent signed", human, Device.getPlayerTeamID(free));
		byte[] yes = event(2, player);
		assertTrue("the club's answer", yes != null);
		assertEquals("accepted", 1, yes[9]);
		// Back to the first event, then down until the club's answer is under the cursor, at most
		// s_newsCount steps.
		while (CState.s_menuEventIndex > 0)
		{
			Game.press(Game.UP);
		}
		for (int i = 0; i < CState.s_newsCount && CState.s_eventList.elementAt(CState.s_newsIndex[CState.s_menuEventIndex]) != yes; i++)
		{
			Game.press(Game.DOWN);
		}
		Game.press(Game.FIRE);
		offerContract();
		Game.press(Game.FIRE);
		assertEquals("back in the inbox", 133, CState.s_curState);
		// An accepted bid with a contract sent does not move the player at once.
		assertEquals("not yet moved", seller, Device.getPlayerTeamID(player));
		// The days until he has moved and the transfer news fill a second page.
		for (int i = 0; i < 8 && (Device.getPlayerTeamID(player) != human || Device.s_totalTransferCount <= 10); i++)
		{
			Game.playDay(-1);
		}
		assertEquals("he plays for the club", human, Device.getPlayerTeamID(player));
		// The free agent and the bought player.
		assertEquals("two more in the squad", squad + 2, Device.getTeamPlayerNum(human));
		// The day may end in the inbox (133) or the hub; LSK leaves the inbox.
		Game.until("the hub", () -> CState.s_curState == 133 || CState.s_curState == 134, 100);
		if (CState.s_curState == 133)
		{
			Game.press(Game.LSK);
		}
		transferItem(1);
		assertEquals("the transfer news", 1048581, CState.s_curState);
		assertTrue(Device.s_totalTransferCount > 10);
		Game.press(Game.RIGHT);
		assertEquals("page 2", 1, CState.s_curPage);
		boolean bought = false;
		for (int i = 0; i < Device.s_totalTransferCount; i++)
		{
			// Transfer info fields: 0 is the player, 2 the club he left, 3 the club he joined.
			bought |= Device.getTransferInfo(i, 0) == player && Device.getTransferInfo(i, 2) == seller && Device.getTransferInfo(i, 3) == human;
		}
		assertTrue("the news list his move", bought);
		Game.press(Game.RSK);
		assertEquals(1048576, CState.s_curState);
	}
}
