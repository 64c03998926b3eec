import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayerActionsTest
{
	/** In the player's actions (131072): the cursor moved down to item n. */
	private static void item(int n)
	{
		// This takes at most five steps. If item n is never reached, the assert fails.
		for (int i = 0; i < 5 && CState.s_menuIndex != n; i++)
		{
			Game.press(Game.DOWN);
		}
		assertEquals(n, CState.s_menuIndex);
	}

	/** Club (1024) → squad (1025) → the first player's actions (131072); his id. */
	private static int firstPlayer()
	{
		Game.press(Game.FIRE);
		assertEquals(1025, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals(131072, CState.s_curState);
		return CState.s_selectPlayerIndex;
	}

	/** In 131072: item n, then Yes in its question. */
	private static void yes(int n)
	{
		item(n);
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
	}

	@Test
	public void talkListsContractAndReleaseDownToSixteen()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		assertEquals(1024, CState.s_curState);
		int player = firstPlayer();

		// Talk (131073), its first line: the talk level (high nibble of stat 13) drops by one.
		int level = Device.getPlayerStats(player, 13) >> 4 & 15;
		// The level must be above 0 so that one talk can lower it.
		assertTrue("a level that can drop", level > 0 && level < 5);
		Game.press(Game.FIRE);
		assertEquals(131073, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals(131075, CState.s_curState);
		assertEquals(level - 1, Device.getPlayerStats(player, 13) >> 4 & 15);
		assertEquals("talks this month", 1, Device.s_myTeamData[720]);
		Game.press(Game.RSK);
		assertEquals(131072, CState.s_curState);

		// The transfer list and the second list, each on and off.
		yes(1);
		// Each Yes toggles that list, so answering the same item twice returns the type to 0
		// before the next list is tried.
		assertEquals(0x91, Device.getTransferType(player));
		yes(1);
		assertEquals(0, Device.getTransferType(player));
		yes(2);
		assertEquals(0x92, Device.getTransferType(player));
		yes(2);
		assertEquals(0, Device.getTransferType(player));

		// A new contract: a yearly salary (RIGHT), two years, offered (LSK, Yes) as event 7.
		item(4);
		Game.press(Game.FIRE);
		assertEquals(131074, CState.s_curState);
		Game.press(Game.RIGHT, 3);
		// Three RIGHT presses must leave a positive whole number in the salary field.
		int yearly = Integer.parseInt(CState.s_inputTextValue.toString());
		assertTrue(yearly > 0);
		Game.press(Game.DOWN);
		Game.press(Game.RIGHT);
		Game.press(Game.LSK);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals(131075, CState.s_curState);
		byte[] offer = (byte[]) CState.s_eventList.lastElement();
		assertEquals(7, offer[0]);
		assertEquals(player, Device.readShort_big(offer, 3));
		// The event stores the monthly wage, which is the yearly figure divided by 12 with integer
		// division; 1000 a year gives 83.
		assertEquals(yearly / 12, Device.readInt_big(offer, 11));
		assertEquals("years", 2, offer[17]);
		Game.press(Game.RSK);
		assertEquals(131072, CState.s_curState);

		// Release, while the squad has more than 16: each leaves the club, back to 1024.
		int team = Device.s_humanTeamBackUp;
		int bill = Device.s_salaryUsed;
		int released = 0;
		// Release is only allowed above 16 players. Each pass picks the new first player because
		// the released one has left the squad.
		while (CState.s_teamPlayerNum[0] > 16)
		{
			int n = CState.s_teamPlayerNum[0];
			// Wages are summed before each release so the bill can be checked after the next day.
			released += Device.getPlayerSalary(player);
			yes(3);
			assertEquals(131075, CState.s_curState);
			assertNotEquals(team, Device.getPlayerTeamID(player));
			Game.press(Game.RSK);
			assertEquals(1024, CState.s_curState);
			player = firstPlayer();
			assertEquals(n - 1, CState.s_teamPlayerNum[0]);
		}
		// With 16 the release is refused (one OK button) and he stays.
		item(3);
		Game.press(Game.FIRE);
		// The second FIRE closes the one-button refusal.
		Game.press(Game.FIRE);
		assertEquals(131072, CState.s_curState);
		assertEquals(team, Device.getPlayerTeamID(player));
		assertEquals(16, CState.s_teamPlayerNum[0]);
		// by the next day the wage bill no longer holds the released players' wages
		for (int i = 0; i < 4 && CState.s_curState != 134; i++)
		{
			Game.press(Game.RSK);
		}
		// A day is counted as month times 8 plus the day slot, eight slots a month; month 2, slot
		// 5 gives 21.
		int today = Device.s_curMonthIndex * 8 + Device.s_dayWorkIndex;
		Game.yearRunUntil("the next day", () -> Device.s_curMonthIndex * 8 + Device.s_dayWorkIndex > today);
		assertEquals(bill - released, Device.s_salaryUsed);
	}
}
