import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheatTest
{
	@Test
	public void theSequenceTurnsCheatsOnAndTheirKeysWorkAndZeroStopsTheYearRun()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.hubPress('*');
		assertFalse("no cheat before the sequence", Device.s_DoNotNEEDEnterGame);
		Game.cheatUnlock();
		assertTrue(Device.s_cheatModeEnabled);
		assertTrue(Device.s_DoNotNEEDEnterGame);
		for (int i = 0; i < 9; i++)
		{
			assertEquals(1, CState.s_enterMenuFlag[i] & 1);
		}
		Game.hubPress('#');
		assertEquals("the forced result cycles 1..3", 1, Device.s_HumResult);
		Game.hubPress('0');
		assertTrue(Device.s_DogoOneYear);
		Game.hubPress(Game.FIRE);
		if (CState.s_needDrawConfirm3)
		{
			// The season's first day asks (1216) before the transfer window is skipped.
			Game.press(Game.LEFT);
			Game.press(Game.FIRE);
		}
		Game.until("the year's run", () -> CState.s_curState == 136, 100);
		Game.frames(40);
		Game.press('0');
		Game.until("the run stops", () -> !Device.s_DogoOneYear, 600);
	}
}
