import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScoutsTest
{
	/** The cursor moved down to item n of a menu, then FIRE. */
	private static void item(int n)
	{
		// This takes at most six steps. If item n is never reached, the assert fails.
		for (int i = 0; i < 6 && CState.s_menuIndex != n; i++)
		{
			Game.press(Game.DOWN);
		}
		assertEquals(n, CState.s_menuIndex);
		Game.press(Game.FIRE);
	}

	/** In 1029: Yes to the first offered scout, who is hired (2097154) and paid; back to 1029. */
	private static int hire(int slot)
	{
		// The first offered scout is taken. The value at scout*10+3 is what hiring adds to the
		// wage bill.
		int scout = CState.s_playerListIndex[0];
		int used = Device.s_salaryUsed;
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals(2097154, CState.s_curState);
		// Each hired scout has a six-byte record from 598, and its first byte is his id; slot 1
		// starts at 604.
		assertEquals(scout, Device.s_myTeamData[598 + slot * 6]);
		assertEquals(used + Device.s_scoutInfo[scout * 10 + 3], Device.s_salaryUsed);
		Game.press(Game.RSK);
		assertEquals(1029, CState.s_curState);
		return scout;
	}

	/** The index of the first event of that type in the list, or -1. */
	private static int event(int type)
	{
		for (int i = 0; i < CState.s_eventList.size(); i++)
		{
			if (((byte[]) CState.s_eventList.elementAt(i))[0] == type)
			{
				return i;
			}
		}
		return -1;
	}

	@Test
	public void hireTwoWatchAPlayerSearchYouthsAndFire()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		item(5);
		assertEquals(1029, CState.s_curState);
		int watcher = hire(0);
		int searcher = hire(1);
		// A third: refused with one button (396).
		int used = Device.s_salaryUsed;
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		assertEquals(1029, CState.s_curState);
		assertEquals(used, Device.s_salaryUsed);
		Game.press(Game.RSK);

		// The first watches one player: by club (524289 item 0), the first country and league,
		// the next club, its first player.
		item(2);
		assertEquals(1027, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals(524288, CState.s_curState);
		item(0);
		assertEquals(524289, CState.s_curState);
		item(0);
		assertEquals(524296, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals(524290, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals(524291, CState.s_curState);
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		assertEquals(524292, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals(524295, CState.s_curState);
		int player = CState.s_selectPlayerIndex;
		assertNotEquals(Device.s_humanTeamBackUp, Device.getPlayerTeamID(player));
		// Byte 599 and the player id in 601 and 602 lie in the first scout's record, 598 to 603.
		assertEquals("busy", 1, Device.s_myTeamData[599]);
		assertEquals(player, Device.readShort_big(Device.s_myTeamData, 601));
		// Bit 7 of stat 4 marks a watched player.
		assertTrue("watched", (Device.getPlayerStats(player, 4) & 0x80) != 0);
		Game.press(Game.RSK);
		assertEquals(1027, CState.s_curState);
		// Busy: a notice (392) instead of the orders.
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		assertEquals(1027, CState.s_curState);

		// The second searches youths (524297): one month, the second nation, the third position.
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(524288, CState.s_curState);
		assertEquals(searcher, CState.s_selectScoutIndex);
		item(1);
		assertEquals(524297, CState.s_curState);
		Game.press(Game.DOWN);
		Game.press(Game.RIGHT);
		Game.press(Game.DOWN);
		Game.press(Game.RIGHT, 2);
		Game.press(Game.FIRE);
		assertEquals(524295, CState.s_curState);
		assertEquals(0, Device.s_myTeamData[605]);
		// One month is 8 day slots, and the second record (604 to 609) holds the search.
		assertEquals("days", 8, Device.s_myTeamData[606]);
		assertEquals("nation", 1, Device.s_myTeamData[607]);
		assertEquals("position", 2, Device.s_myTeamData[608]);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);

		// The days (cheat `0`): the watch report (event 14, the player) comes the next day.
		int start = Device.s_curMonthIndex * 8 + Device.s_dayWorkIndex;
		run(14);
		assertEquals(player, Device.readShort_big((byte[]) CState.s_eventList.elementAt(event(14)), 1));
		// Once the report is in, bytes 599 to 602 of his record are back to -1, and only the id
		// remains.
		for (int i = 1; i < 5; i++)
		{
			assertEquals("idle", -1, Device.s_myTeamData[598 + i]);
		}

		// Fire the first (524288 item 2, Yes 748): his record is free, he is offered again.
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		item(2);
		Game.press(Game.FIRE);
		assertEquals(524288, CState.s_curState);
		assertEquals(watcher, CState.s_selectScoutIndex);
		// The bill is read before firing; the fired scout's wage must be off it by the time the
		// search's report comes.
		int bill = Device.s_salaryUsed;
		item(2);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals(524295, CState.s_curState);
		// Firing frees all six bytes of his record, the id included.
		for (int i = 0; i < 6; i++)
		{
			assertEquals(-1, Device.s_myTeamData[598 + i]);
		}
		Game.press(Game.RSK);
		assertEquals(1027, CState.s_curState);
		// Only the searcher is still listed.
		assertEquals(1, CState.s_playerListCount);
		Game.press(Game.RSK);
		item(5);
		assertEquals(1029, CState.s_curState);
		boolean offered = false;
		for (int i = 0; i < CState.s_playerListCount; i++)
		{
			offered |= CState.s_playerListIndex[i] == watcher;
		}
		assertTrue("offered again", offered);
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);

		// The search's report (event 13, this scout) after its 8 days; he is idle again.
		run(13);
		assertTrue("after its days", Device.s_curMonthIndex * 8 + Device.s_dayWorkIndex >= start + 8);
		assertEquals(searcher, ((byte[]) CState.s_eventList.elementAt(event(13)))[1]);
		assertEquals("the fired scout's wage off the bill", bill - Device.s_scoutInfo[watcher * 10 + 3], Device.s_salaryUsed);
		// After its report the searcher's record is idle except for the id.
		for (int i = 1; i < 6; i++)
		{
			assertEquals("idle", -1, Device.s_myTeamData[604 + i]);
		}
	}

	/** From the hub: the days (cheat `0`) until an event of that type arrives, then back to the hub. */
	private static void run(int type)
	{
		Game.yearRunUntil("event " + type, () -> event(type) >= 0);
	}
}
