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
		byte first = Device.s_preSubs[0][0];
		byte second = Device.s_preSubs[0][1];
		// FIRE marks a player, FIRE on another row swaps the two.
		Game.press(Game.FIRE);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(second, Device.s_preSubs[0][0]);
		assertEquals(first, Device.s_preSubs[0][1]);
		Game.press(Game.RSK);
		assertTrue("asked first (635)", CState.s_needDrawConfirm);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		Game.until("the pre-match menu", () -> CState.s_curState == 256, 50);
		assertEquals("dropped", first, Device.s_preSubs[0][0]);
		if (CState.s_menuIndex != 1)
		{
			Game.press(Game.DOWN);
		}
		Game.press(Game.FIRE);
		assertEquals(257, CState.s_curState);
		byte[] before = Device.s_preSubs[0].clone();
		Game.press(Game.FIRE);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		byte[] swapped = Device.s_preSubs[0].clone();
		assertFalse("swapped", Arrays.equals(before, swapped));
		Game.press(Game.LSK);
		Game.until("the pre-match menu", () -> CState.s_curState == 256, 50);
		assertArrayEquals("kept", swapped, Device.s_preSubs[0]);
	}
}
