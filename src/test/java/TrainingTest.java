import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TrainingTest
{
	/** Team menu (512) → its last item, the training plan (65538). */
	private static void openPlan()
	{
		while (CState.s_menuIndex != 5)
		{
			Game.press(Game.DOWN);
		}
		Game.press(Game.FIRE);
		assertEquals(65538, CState.s_curState);
	}

	/** The plan's cursor to week w's first card slot (two weeks a row, three slots each). */
	private static void toWeek(int w)
	{
		// Week w has column (w & 1) * 3 and row w >> 1: week 5 is column 3, row 2.
		while (Device.s_cardColumnIndex != (w & 1) * 3)
		{
			Game.press(Device.s_cardColumnIndex < (w & 1) * 3 ? Game.RIGHT : Game.LEFT);
		}
		// Only DOWN is pressed, so weeks must be visited in increasing order.
		while (Device.s_cardRowIndex != w >> 1)
		{
			Game.press(Game.DOWN);
		}
	}

	/** The players of the human club and their first attribute (attack). */
	private static int[] attack(int[] ids)
	{
		int[] a = new int[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// The low seven bits hold attack; an empty slot (-1) counts as 0.
			a[i] = ids[i] < 0 ? 0 : Device.getPlayerAtt(ids[i], 0) & 0x7F;
		}
		return a;
	}

	@Test
	public void aSavedPlanTrainsThePlayersAndCostsMoneyDayByDay()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		Game.hubItem(2);
		Game.hubPress(Game.FIRE);
		assertEquals(512, CState.s_curState);
		openPlan();
		// The first card (attack, 10k a day) in the first slot of each of the 8 weeks: FIRE opens
		// the choice on the empty slot, RIGHT the first card, FIRE puts it.
		for (int w = 0; w < 8; w++)
		{
			toWeek(w);
			Game.press(Game.FIRE);
			assertTrue("the choice", Device.s_isDrawSelectCard);
			Game.press(Game.RIGHT);
			Game.press(Game.FIRE);
			assertEquals("week " + w, 1, Device.s_cardPerWeek[w][0]);
			// Slot 11 of a week holds its daily cost.
			assertEquals("week " + w + "'s cost", 10, Device.s_cardPerWeek[w][11]);
		}
		Game.press('*');
		assertTrue("points per attribute", Device.s_isDrawHistogram);
		Game.press('*');
		Game.press('#');
		assertTrue("player view", Device.s_isDrawPlayerTrainingPlan);
		Game.press('#');
		assertFalse("team view", Device.s_isDrawPlayerTrainingPlan);
		Game.press(Game.LSK);
		Game.until("the team menu", () -> CState.s_curState == 512, 50);
		for (int w = 0; w < 8; w++)
		{
			// The saved plan takes 12 bytes per week from offset 16; the first byte is the first
			// slot's card.
			assertEquals("saved week " + w, 1, Device.s_myTeamData[16 + w * 12]);
		}

		// Shown again; a change left with the right soft key is not kept.
		openPlan();
		assertEquals("shown again", 1, Device.s_cardPerWeek[0][0]);
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		assertEquals("emptied", 0, Device.s_cardPerWeek[0][0]);
		Game.press(Game.RSK);
		Game.until("the team menu", () -> CState.s_curState == 512, 50);
		// RSK dropped the change, so the saved data still holds the card.
		assertEquals("not saved", 1, Device.s_myTeamData[16]);
		Game.press(Game.RSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);

		// The season's first day (the hub's day now) has no training.
		assertEquals(0, Device.s_curMonthIndex);
		assertEquals(0, Device.s_dayWorkIndex);
		// The day without training is played before the baseline, so it cannot be mistaken for a
		// rise.
		Game.playDay(0);
		int[] ids = new int[30];
		for (int i = 0; i < 30; i++)
		{
			int id = Device.getPlayerID(Device.s_humanTeamBackUp, i);
			// Bit 0x8000 marks an empty squad slot, which is skipped.
			ids[i] = (id & 0x8000) != 0 ? -1 : id;
		}
		int[] before = attack(ids);
		int used = Device.s_moneyUsed;
		boolean rose = false;
		for (int day = 1; day <= 10 && !rose; day++)
		{
			Game.playDay(0);
			// One 10k card per week is paid every day: on day 3 the money used has grown by 30.
			assertEquals("the cards paid, day " + day, used + 10 * day, Device.s_moneyUsed);
			int[] now = attack(ids);
			for (int i = 0; i < 30; i++)
			{
				rose |= ids[i] >= 0 && now[i] > before[i];
			}
		}
		assertTrue("a player's attack rose", rose);
	}
}
