import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OfferTest
{
	/** The inbox's first bid (event 4) of another club for a player of the human club, or -1. */
	private static int bid()
	{
		for (int i = 0; i < CState.s_eventList.size(); i++)
		{
			byte[] e = (byte[]) CState.s_eventList.elementAt(i);
			// The club byte is read unsigned, so club ids above 127 still match instead of coming
			// out negative.
			if (e[0] == 4 && (e[2] & 0xFF) == Device.s_humanTeamBackUp)
			{
				return i;
			}
		}
		return -1;
	}

	@Test
	public void aBidForAListedPlayerArrivesAndIsTurnedDownForGood()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		// Club → squad → the first player → transfer list on.
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		assertEquals(1024, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals(1025, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals(131072, CState.s_curState);
		int player = CState.s_selectPlayerIndex;
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		// The question (686): Yes.
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertTrue("listed", (Device.getTransferType(player) & 1) != 0);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);
		// The year's run (cheat `0`) until a bid arrives, then `0` stops it.
		Game.yearRunUntil("a bid", () -> bid() >= 0);
		Game.hubItem(5);
		Game.hubPress(Game.FIRE);
		assertEquals(1030, CState.s_curState);
		// From the top of the list down to the bid.
		while (CState.s_menuEventIndex > 0)
		{
			Game.press(Game.UP);
		}
		// The walk stops on the first item shown as a club's bid, after at most s_newsCount steps.
		for (int i = 0; i < CState.s_newsCount && !CState.s_cpuTransferPlayer; i++)
		{
			Game.press(Game.DOWN);
		}
		assertTrue("the bid is shown", CState.s_cpuTransferPlayer);
		byte[] offer = (byte[]) CState.s_eventList.elementAt(CState.s_newsIndex[CState.s_menuEventIndex]);
		// The player id is read before the bid is turned down, because answering removes the event
		// from the list.
		int listed = Device.readShort_big(offer, 3);
		Game.press(Game.RIGHT);
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		assertFalse(CState.s_eventList.contains(offer));
		assertEquals("he stays", Device.s_humanTeamBackUp, Device.getPlayerTeamID(listed));
	}
}
