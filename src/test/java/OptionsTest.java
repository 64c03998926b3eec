/*
 * Opens the options screen (39) from the title and changes sound, exchange rate and autosave with
 * the arrows. It then leaves to the title (32) with the right soft key and reopens the screen to
 * check that all three values held.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionsTest
{
	@Test
	public void soundExchangeRateAndAutosaveChangeAndHoldAfterGoingBackAndInAgain()
	{
		Game.start();
		Game.press(Game.DOWN, 2);
		Game.press(Game.FIRE);
		assertEquals(39, CState.s_curState);
		boolean sound = Device.s_soundOn;
		Game.press(Game.RIGHT);
		assertEquals(!sound, Device.s_soundOn);
		Game.press(Game.DOWN);
		Game.press(Game.RIGHT);
		assertEquals(1, Device.s_exchangeRateType);
		Game.press(Game.DOWN);
		Game.press(Game.LEFT);
		assertEquals("autosave wraps to never", 3, Device.s_saveLoadType);
		Game.press(Game.RSK);
		assertEquals(32, CState.s_curState);
		assertEquals(3, CState.s_menuIndex);
		// The title keeps its cursor on the options row (3), so FIRE alone reopens the screen.
		Game.press(Game.FIRE);
		assertEquals(39, CState.s_curState);
		assertTrue(Device.s_soundOn != sound);
		assertEquals(1, Device.s_exchangeRateType);
		assertEquals(3, Device.s_saveLoadType);
	}
}
