import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest
{
	/**
	 * This is the pause menu's state. Every screen opened from it returns here with the right soft
	 * key.
	 */
	private static final int PAUSE = 8388608;

	private static void item(int n)
	{
		// This takes at most ten steps down. If item n is never reached, the assert fails instead
		// of the loop running on.
		for (int i = 0; i < 10 && CState.s_menuIndex != n; i++)
		{
			Game.press(Game.DOWN);
		}
		assertEquals(n, CState.s_menuIndex);
		Game.press(Game.FIRE);
	}

	private static int slotOf(int ownNumber)
	{
		// Only the 18 squad slots are searched. The result is -1 if no player has that own number.
		for (int i = 0; i < 18; i++)
		{
			if (CTeam.s_team0.m_players[i].m_ownNumber == ownNumber)
			{
				return i;
			}
		}
		return -1;
	}

	@Test
	public void thePauseMenuResumesSubstitutesOpensItsScreensAndQuits()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.toMatchDay();
		Game.toPreMatchMenu();
		Game.kickOff();
		Game.playMatchUntil("open play", () -> CTeam.s_matchState == 0, 300);

		// hidden by the phone (another screen shown, then the game again): the match pauses
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		// Showing another screen and then the game again hides and reshows the game's canvas, and
		// the match must answer with the pause menu.
		Displayable game = display.getCurrent();
		display.setCurrent(new Form(""));
		display.setCurrent(game);
		Game.until("the pause menu", () -> CState.s_curState == PAUSE, 50);
		item(0);
		// Status 4 is the running match; after the left soft key pauses, 2 is expected.
		assertEquals(4, Device.gameStatus);

		// the left soft key pauses: the clock stops
		Game.press(Game.LSK);
		assertEquals(PAUSE, CState.s_curState);
		assertEquals(2, Device.gameStatus);
		int minute = Device.s_currMinute;
		Game.frames(30);
		assertEquals("the clock stands", minute, Device.s_currMinute);

		// the other items open their screens and return to the menu
		int[][] screens = { { 2, 8388611 }, { 3, 8388616 }, { 4, 8388609 }, { 5, 8388610 }, { 7, 8388618 }, { 8, 8388612 } };
		for (int[] s : screens)
		{
			item(s[0]);
			assertEquals(s[1], CState.s_curState);
			Game.press(Game.RSK);
			Game.until("the pause menu from " + s[1], () -> CState.s_curState == PAUSE, 50);
		}

		// substitutions: row 9 (on the pitch) swapped with row 11 (the bench), kept with the left soft key
		int left = Device.s_playerChangeLeft[0];
		item(1);
		assertEquals(8388615, CState.s_curState);
		Game.press(Game.DOWN, 9);
		Game.press(Game.FIRE);
		Game.press(Game.DOWN, 2);
		Game.press(Game.FIRE);
		assertEquals("queued", 1, Device.s_PlayerWillChangeNum[0]);
		Game.press(Game.LSK);
		assertEquals(PAUSE, CState.s_curState);

		// resume: play goes on
		item(0);
		assertEquals(4, Device.gameStatus);
		Game.playMatchUntil("the clock", () -> Device.s_currMinute > minute, 300);

		// at the next stoppage the substitute takes the place of the player who goes off
		Game.playMatchUntil("the substitution", () -> Device.s_playerChangeLeft[0] == left - 1, 2000);
		// Players are found by m_ownNumber because the swap moves them between slots. The slot
		// changes, the own number does not.
		int in = slotOf(11);
		int out = slotOf(9);
		// Slots 0 to 10 are the ones on the pitch. The substitute must hold one of them and take
		// that slot index as m_Number.
		assertTrue("the substitute is in the AI's slots", in <= 10);
		assertTrue("the player gone off is not", out > 10);
		CPlayer sub = CTeam.s_team0.m_players[in];
		assertEquals(0, sub.m_court);
		assertEquals(in, sub.m_Number);
		assertEquals(1, CTeam.s_team0.m_players[out].m_court);
		int x = sub.m_posX, y = sub.m_posY;
		Game.playMatchUntil("the substitute moving", () -> sub.m_posX != x || sub.m_posY != y, 300);
		Game.press(Game.LSK);
		assertEquals(PAUSE, CState.s_curState);

		// quit, confirmed (341): back to the title
		item(9);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		Game.until("the title", () -> CState.s_curState == 32, 100);
		assertNotEquals(4, Device.gameStatus);
	}
}
