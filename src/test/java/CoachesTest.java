import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CoachesTest
{
	/** In the club menu (1024): the cursor moved down to item n, then FIRE. */
	private static void clubItem(int n)
	{
		// At most six DOWNs, so an item that is never reached fails on the next assert instead of
		// hanging.
		for (int i = 0; i < 6 && CState.s_menuIndex != n; i++)
		{
			Game.press(Game.DOWN);
		}
		Game.press(Game.FIRE);
	}

	private static int coachSlot(int coach)
	{
		for (int k = 0; k < 4; k++)
		{
			// The four coach slots sit at 594..597 of the team data; -1 means the coach is in none
			// of them.
			if (Device.s_myTeamData[594 + k] == coach)
			{
				return k;
			}
		}
		return -1;
	}

	/** In 1028: Yes to the first offered coach, who is hired (2097156) and paid; back to 1028. */
	private static int hire()
	{
		int coach = CState.s_playerListIndex[0];
		int count = CState.s_playerListCount;
		int used = Device.s_salaryUsed;
		int room = Device.getTeamAvailSal(Device.s_humanTeamBackUp);
		// Coach records are 23 ints: the salary at 5, then 16 specialty flags from 7.
		int salary = Device.s_coachInfo[coach * 23 + 5];
		// FIRE asks the question, LEFT picks Yes, and FIRE hires.
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals(2097156, CState.s_curState);
		assertFalse(coachSlot(coach) < 0);
		assertEquals(used + salary, Device.s_salaryUsed);
		assertEquals(room - salary, Device.getTeamAvailSal(Device.s_humanTeamBackUp));
		// A hired coach's specialties are set in the team data's first 16 entries.
		for (int s = 0; s < 16; s++)
		{
			if (Device.s_coachInfo[coach * 23 + 7 + s] == 1)
			{
				assertEquals("specialty " + s, 1, Device.s_myTeamData[s]);
			}
		}
		Game.press(Game.RSK);
		assertEquals(1028, CState.s_curState);
		assertEquals("no longer offered", count - 1, CState.s_playerListCount);
		return coach;
	}

	@Test
	public void hireFourRefuseTheFifthAndDismissOne()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		assertEquals(1024, CState.s_curState);
		clubItem(4);
		assertEquals(1028, CState.s_curState);
		// Three coaches are offered at the start, so three hires empty the list.
		assertEquals(3, CState.s_playerListCount);
		hire();
		hire();
		hire();
		// None left to offer: a notice, back to the club menu.
		Game.press(Game.FIRE);
		assertEquals(1024, CState.s_curState);
		Game.press(Game.RSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);

		// The days (cheat `0`) into the next month, which offers new coaches.
		Game.yearRunUntil("the next month", () -> Device.s_curMonthIndex == 1);
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		clubItem(4);
		assertEquals(1028, CState.s_curState);
		hire();
		// A fifth: refused with one button (393), nobody hired.
		int salary = Device.s_salaryUsed;
		int fifth = CState.s_playerListIndex[0];
		// The first FIRE brings up the refusal; the second closes it.
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		assertEquals(1028, CState.s_curState);
		assertEquals(-1, coachSlot(fifth));
		assertEquals(salary, Device.s_salaryUsed);
		Game.press(Game.RSK);
		assertEquals(1024, CState.s_curState);

		// Dismiss (`#`, Yes) the first of my coaches (1026): his slot is free, he is offered
		// again, and the specialties are those of the three left.
		clubItem(1);
		assertEquals(1026, CState.s_curState);
		assertEquals(4, CState.s_playerListCount);
		int coach = CState.s_playerListIndex[0];
		Game.press('#');
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals(1024, CState.s_curState);
		assertEquals(-1, coachSlot(coach));
		// Each specialty must equal the OR over the coaches still in their slots; an empty slot
		// (below 0) adds nothing.
		for (int s = 0; s < 16; s++)
		{
			int has = 0;
			for (int k = 0; k < 4; k++)
			{
				int c = Device.s_myTeamData[594 + k];
				if (c >= 0 && Device.s_coachInfo[c * 23 + 7 + s] == 1)
				{
					has = 1;
				}
			}
			assertEquals("specialty " + s, has, Device.s_myTeamData[s]);
		}
		clubItem(4);
		assertEquals(1028, CState.s_curState);
		boolean offered = false;
		for (int i = 0; i < CState.s_playerListCount; i++)
		{
			offered |= CState.s_playerListIndex[i] == coach;
		}
		assertEquals("offered again", true, offered);
		// by the next day the wage bill no longer holds his wage
		Game.press(Game.RSK);
		Game.press(Game.RSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);
		// The run stops once the slot, month*8+day, passes today's.
		int today = Device.s_curMonthIndex * 8 + Device.s_dayWorkIndex;
		Game.yearRunUntil("the next day", () -> Device.s_curMonthIndex * 8 + Device.s_dayWorkIndex > today);
		// salary was read with four coaches hired, so the bill now lacks only the dismissed
		// coach's wage.
		assertEquals(salary - Device.s_coachInfo[coach * 23 + 5], Device.s_salaryUsed);
	}
}
