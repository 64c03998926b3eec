/*
 * Checks the manager profile (34). With only one key typed, the left soft key brings up a refusal
 * and the screen stays. FIRE closes the refusal, `*` fills both names at random, and the left soft
 * key then moves on to 37.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProfileTest
{
	@Test
	public void theProfileIsRefusedWhileANameIsEmptyAndTakenOnceFilledStarFillsItAtRandom()
	{
		Game.start();
		Game.press(Game.FIRE);
		Game.until("the manager profile", () -> CState.s_curState == 34, 100);
		Game.press('5');
		Game.press(Game.LSK);
		assertTrue("refused: the surname is empty", CState.s_needDrawConfirm);
		assertEquals(34, CState.s_curState);
		Game.press(Game.FIRE);
		assertFalse(CState.s_needDrawConfirm);
		Game.press('*');
		assertNotEquals("", CState.s_managerInfoValue[0]);
		assertNotEquals("", CState.s_managerInfoValue[1]);
		Game.press(Game.LSK);
		assertEquals("taken", 37, CState.s_curState);
	}
}
