import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SetPieceTest
{
	/** Holds a key down for n frames, the way a player charges a kick. */
	private static void hold(int code, int n)
	{
		Game.hold(code);
		Game.frames(n);
		Game.release(code);
	}

	private static int distance(Actor a, int x, int y)
	{
		// The distance is x plus y (Manhattan), which is enough for the nearness checks below.
		return Math.abs(a.m_posX - x) + Math.abs(a.m_posY - y);
	}

	/**
	 * Plays the first half, or on to the human side's (team 0's) kick-off after it. At each of its
	 * restarts (CTeam period 6) an arrow picks a receiver; a kick-off or throw-in is passed with FIRE, a
	 * goal kick, corner or free kick long with `#` held, a free kick in range or a penalty shot with `0`
	 * held. Those last come by chance: a goal kick before the end of the first half in about half the runs.
	 */
	@Test
	public void theHumanSidePicksTheReceiverAndPassesShootsOrPassesLongWithThePowerHeld()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.toMatchDay();
		Game.toPreMatchMenu();
		Game.kickOff();
		boolean kickedOff = false, kicked = false;
		long end = System.currentTimeMillis() + 50000;
		// The loop needs a FIRE pass at a restart in a state other than 3, and, while the first
		// half lasts, a shot or long ball too.
		while (!kickedOff || (!kicked && Device.s_whichHalf == 1))
		{
			assertTrue("the human side's kick-off", System.currentTimeMillis() < end);
			if (CState.s_curState == 8388617 || (Device.gameStatus == 4 && CTeam.s_matchState != 0 && CTeam.s_period != 6))
			{
				Game.press(Game.RSK); // skips the replay and the waits
			}
			if (CState.s_curState == 8388608 && Device.gameStatus == 2)
			{
				Game.press(Game.FIRE); // the half-time talk, then the first item resumes
				Game.press(Game.FIRE);
			}
			// Only restarts (period 6, outside open play) are played by hand. Otherwise one frame
			// passes.
			if (CTeam.s_matchState == 0 || CTeam.s_period != 6)
			{
				Game.frames(1);
				continue;
			}
			int state = CTeam.s_matchState;
			CTeam team = CTeam.s_team0;
			CPlayer kicker = team.m_potentialPlayer;
			int[] arrows = { Game.UP, Game.DOWN, Game.LEFT, Game.RIGHT };
			// The arrows are tried in turn until one changes the picked receiver.
			for (int i = 0; i < 4 && team.m_potentialPlayer == kicker; i++)
			{
				Game.press(arrows[i]);
			}
			CPlayer receiver = team.m_potentialPlayer;
			assertNotSame("an arrow picks a receiver", kicker, receiver);
			Actor ball = Actor.s_football;
			if (CTeam.s_allowShoot)
			{
				// The goal's x is ±135168 by side, and the shot must bring the ball 10240 nearer
				// to it.
				int goalX = team.m_leftSide ? 135168 : -135168;
				int before = Math.abs(ball.m_posX - goalX);
				Game.press('0');
				Game.until("the aim at the goal", () -> CTeam.s_period == 9, 100);
				hold('0', 4);
				assertTrue("holding 0 raises the power", CPlayer.s_power > 3);
				Game.until("the shot", () -> Math.abs(ball.m_posX - goalX) < before - 10240, 60);
				kicked = true;
			}
			else if (state >= 4)
			{
				// The long ball must come down within 8192 of this target point.
				int x = ((Integer) Game.field("CTeam", "s_kickToX")).intValue();
				int y = ((Integer) Game.field("CTeam", "s_kickToY")).intValue();
				hold('#', 3);
				assertTrue("holding # raises the power", CPlayer.s_power > 4);
				int[] top = new int[1];
				// top keeps the highest z seen. It is a one-element array because a lambda cannot
				// assign a local.
				Game.until("the long pass at the cursor", () -> (top[0] = Math.max(top[0], ball.m_posZ)) > 0 && distance(ball, x, y) < 8192, 80);
				assertTrue("in the air", top[0] > 5120);
				kicked = true;
			}
			else
			{
				int x = receiver.m_posX, y = receiver.m_posY, far = distance(kicker, x, y);
				Game.press(Game.FIRE);
				// The pass counts once the ball has covered half the way to where the receiver
				// stood.
				Game.until("the pass to the receiver", () -> distance(ball, x, y) < far / 2, 60);
				kickedOff |= state != 3;
			}
		}
	}
}
