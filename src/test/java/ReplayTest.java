import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReplayTest
{
	private static final int REPLAY = 8388617;

	/**
	 * Plays the human side (team 0) until a goal opens its replay: its player on the ball runs into
	 * his own goal with arrows held, which the other side does not stop (RIGHT+UP runs +x, LEFT+DOWN
	 * -x; UP or LEFT alone also -y, RIGHT or DOWN alone also +y). Its restarts are taken with FIRE,
	 * or with `0` where only a shot is allowed (a penalty).
	 */
	private static void ownGoal()
	{
		// This allows two minutes of real time at most. The assert after the loop fails if no
		// replay comes.
		long end = System.currentTimeMillis() + 120000;
		while (CState.s_curState != REPLAY && System.currentTimeMillis() < end)
		{
			CPlayer p = CPlayer.s_ballOwner;
			// Arrows are held only in open play with an outfield player of team 0 on the ball.
			// Otherwise all are released.
			boolean run = Device.gameStatus == 4 && CTeam.s_matchState == 0 && p != null && p.m_myTeam == CTeam.s_team0
					&& p != CTeam.s_team0.m_GK;
			boolean left = CTeam.s_team0.m_leftSide;
			// The bits chosen depend on the side. One arrow is kept while y > -4096 and the other
			// while y < 4096, so inside that band both push him along x toward his own goal.
			Game.arrows(!run ? 0 : (p.m_posY > -4096 ? (left ? 4 : 1) : 0) | (p.m_posY < 4096 ? (left ? 2 : 8) : 0));
			// Period 9, or period 6 when only a shot is allowed, is a penalty, and it is taken
			// with '0'.
			if (CTeam.s_matchState != 0 && (CTeam.s_period == 9 || CTeam.s_period == 6 && CTeam.s_allowShoot))
			{
				Game.press('0');
			}
			else if (CTeam.s_matchState != 0 && CTeam.s_period == 6 || Device.gameStatus == 2 && CState.s_curState == 8388608)
			{
				Game.press(Game.FIRE);
			}
			else
			{
				Game.frames(1);
			}
		}
		assertEquals("a goal's replay", REPLAY, CState.s_curState);
	}

	@Test
	public void aGoalsReplayIsScrubbedPlayedAndLeftForTheMatch()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.toMatchDay();
		Game.toPreMatchMenu();
		Game.kickOff();
		ownGoal();
		assertEquals(2, Device.gameStatus);
		assertTrue(Device.s_needReplay);
		assertTrue("it plays on its own", Device.s_autoReplay);
		// The ring holds frames back to back, 87 shorts each. One step back wraps round, so 0 in a
		// ring of 870 gives 783.
		int start = Device.s_startIndexOfReReplay, ring = Device.s_reReplay.length, frame = 87; // 87 shorts a frame (Device)
		// The replay must start moving on its own before it is scrubbed.
		Game.until("the replay playing", () -> Device.s_currIndexOfReReplay != start, 50);

		// RIGHT stops the playing; LEFT steps a frame back, RIGHT a frame on
		Game.press(Game.RIGHT);
		assertFalse(Device.s_autoReplay);
		int at = Device.s_currIndexOfReReplay;
		Game.frames(5);
		assertEquals("stopped", at, Device.s_currIndexOfReReplay);
		Game.press(Game.LEFT);
		assertEquals((at - frame + ring) % ring, Device.s_currIndexOfReReplay);
		Game.press(Game.RIGHT);
		assertEquals(at, Device.s_currIndexOfReReplay);

		// FIRE plays it on and LEFT stops it; FIRE plays it, FIRE stops it
		Game.press(Game.FIRE);
		assertTrue(Device.s_autoReplay);
		Game.until("the replay playing on", () -> Device.s_currIndexOfReReplay != at, 20);
		Game.press(Game.LEFT);
		assertFalse(Device.s_autoReplay);
		Game.press(Game.FIRE);
		assertTrue(Device.s_autoReplay);
		Game.press(Game.FIRE);
		assertFalse(Device.s_autoReplay);
		assertEquals(REPLAY, CState.s_curState);

		// the right soft key returns to the match, which goes on
		Game.press(Game.RSK);
		assertEquals(4, Device.gameStatus);
		assertFalse(Device.s_needReplay);
		int minute = Device.s_currMinute;
		Game.playMatchUntil("the match going on", () -> Device.s_currMinute > minute, 600);
		assertEquals(4, Device.gameStatus);
	}
}
