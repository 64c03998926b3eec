import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.function.BooleanSupplier;

import org.junit.Test;

public class ShootoutTest
{
	/** The arrows (bits for Game.arrows) that run a player in direction d (0 = -y, 2 = +x; the screen's up is 1). */
	private static final int[] DIR_ARROWS = { 5, 1, 9, 8, 10, 2, 6, 4 };

	/** Holds down the arrows that run in direction dir (-1: none), the others up. */
	private static void run(int dir)
	{
		Game.arrows(dir < 0 ? 0 : DIR_ARROWS[dir]);
	}

	/**
	 * The direction of the owner's next step: away from the other side's nearest player (up to 25000
	 * away), inside the pitch, and toward their goal by a weight (a quarter per 1/256 unit gained).
	 */
	private static int dribble(CPlayer owner, int goal, int weight)
	{
		// bestScore starts below any reachable score, so some direction is always chosen, even
		// when every step leaves the pitch; on a tie the lower direction stays, since only a
		// strictly higher score replaces it.
		int best = 0, bestScore = Integer.MIN_VALUE;
		for (int dir = 0; dir < 8; dir++)
		{
			// parseVector leaves the step in CPlayer.s_vectorX/s_vectorY, so they are read before
			// the next call overwrites them.
			CPlayer.parseVector(12288, dir);
			int x = owner.m_posX + CPlayer.s_vectorX, y = owner.m_posY + CPlayer.s_vectorY;
			// Opponents farther than 25000 add nothing, so once every one is that far away the
			// goal term alone decides.
			int score = 25000;
			for (int i = 0; i < 11; i++)
			{
				score = Math.min(score, Device.fastDistance(CTeam.s_team1.m_players[i].m_posX - x, CTeam.s_team1.m_players[i].m_posY - y));
			}
			// The goal term is the distance gained toward the goal times weight / 4: with weight
			// 8, a step 512 units nearer scores 8 * 512 / 4 = 1024. A step past ±118000 in x or
			// ±72000 in y loses 100000, four times the opponent cap.
			score += weight * (Device.fastDistance(goal - owner.m_posX, owner.m_posY) - Device.fastDistance(goal - x, y)) / 4
					- (Math.abs(x) > 118000 || Math.abs(y) > 72000 ? 100000 : 0);
			if (score > bestScore)
			{
				bestScore = score;
				best = dir;
			}
		}
		return best;
	}

	/**
	 * One frame of open play as a player who wants the tie level: on the ball (team 0's carrier runs
	 * only with the arrows), ahead he runs to his own goal and passes into it, behind he dribbles at
	 * theirs and shoots, level he dribbles away from them; off it he runs his player (the one nearest
	 * the ball) at the ball and tackles with FIRE, as team 0's players do not tackle on their own.
	 */
	private static void steer()
	{
		CPlayer owner = CPlayer.s_ballOwner, f = CPlayer.s_focusPlayer, gk = CTeam.s_team0.m_GK;
		// Team 0's goal line is at x = -135168 when it plays on the left side, +135168 otherwise.
		int ownGoal = CTeam.s_team0.m_leftSide ? -135168 : 135168;
		int lead = CTeam.s_team0.m_goals - CTeam.s_team1.m_goals;
		if (owner != null && owner.m_myTeam == CTeam.s_team0 && owner != gk)
		{
			int goal = lead > 0 ? ownGoal : -ownGoal, toGoal = Math.abs(goal - owner.m_posX), wide = Math.abs(owner.m_posY);
			// Behind, weight 8 makes the goal count; level, weight 1 leaves the run mostly away
			// from opponents.
			run(lead > 0 ? CPlayer.dirTo(goal - owner.m_posX, -owner.m_posY) : dribble(owner, goal, lead < 0 ? 8 : 1));
			// When level this condition is always false, so the carrier never passes or shoots and
			// keeps dribbling.
			if (lead > 0 ? toGoal < 40000 && wide < 20000 : lead < 0 && toGoal < 60000 && wide < 30000)
			{
				// Ahead, FIRE passes toward the own goal; behind, '0' shoots.
				Game.press(lead > 0 ? Game.FIRE : '0');
				return;
			}
		}
		else if (f != null && f != gk)
		{
			run(CPlayer.dirTo(Actor.s_football.m_posX - f.m_posX, Actor.s_football.m_posY - f.m_posY));
			// A tackle is tried only when someone has the ball and the player is within 4352 of
			// it.
			if (owner != null && f.m_disToBall < 4352)
			{
				Game.press(Game.FIRE);
				return;
			}
		}
		else
		{
			// With the keeper in charge or no focus player, all arrows are released.
			run(-1);
		}
		Game.frames(1);
	}

	private static boolean openPlay()
	{
		return Device.gameStatus == 4 && CTeam.s_matchState == 0 && Device.s_whichHalf < 5;
	}

	/** Plays the match with steer in open play and Game.playMatchUntil through its breaks, until done. */
	private static void play(String what, BooleanSupplier done)
	{
		// At most 5000 frames or breaks, so a match that never reaches done ends the loop instead
		// of hanging.
		for (int i = 0; i < 5000 && !done.getAsBoolean(); i++)
		{
			if (openPlay())
			{
				steer();
			}
			else
			{
				run(-1);
				// A break stops as soon as done holds or open play resumes, so steer takes over
				// from the next frame.
				Game.playMatchUntil(what, () -> done.getAsBoolean() || openPlay(), 3000);
			}
		}
		// Arrows released so no direction carries over into the next phase.
		run(-1);
		Game.until(what, done, 1);
	}

	/**
	 * The super cup cannot end drawn: at the 90th minute's whistle a level score goes to extra time
	 * (s_whichHalf 3), at the 120th a penalty shoot-out (5), any other score ends it on the result
	 * (264). A player who keeps it level (steer) brings the shoot-out in about three matches of
	 * four; its kicks alternate from team 0 on, each counts for its side, and it stops as soon as it
	 * is decided.
	 */
	@Test
	public void aSingleTieEndsOnlyWhenItHasAWinnerAtTheLastInAShootOut()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.toSuperCup();
		assertEquals("the pre-match menu", 256, CState.s_curState);
		Game.kickOff();
		// The result state (264) also ends this phase: a match won in 90 minutes never reaches
		// extra time.
		play("the 90th minute's whistle", () -> Device.s_whichHalf > 2 || CState.s_curState == 264);
		if (CTeam.s_team0.m_goals != CTeam.s_team1.m_goals)
		{
			assertEquals("a winner: the match is over after 90 minutes", 2, Device.s_whichHalf);
			assertEquals("the result", 264, CState.s_curState);
			return;
		}
		assertEquals("level: extra time", 3, Device.s_whichHalf);
		assertNotEquals("level: not over", 264, CState.s_curState);
		play("the 120th minute's whistle", () -> Device.s_whichHalf > 4 || CState.s_curState == 264);
		// Goals before the shoot-out, because each kick that goes in adds to m_goals.
		int[] goals = { CTeam.s_team0.m_goals, CTeam.s_team1.m_goals };
		if (goals[0] != goals[1])
		{
			assertEquals("a winner after extra time", 4, Device.s_whichHalf);
			assertEquals("the result", 264, CState.s_curState);
			return;
		}
		assertEquals("level after extra time: the shoot-out", 5, Device.s_whichHalf);
		int[] kicks = new int[2], scored = new int[2];
		for (int round = 0; CState.s_curState != 264; round++)
		{
			// r is copied for the lambda; team 0 kicks in even rounds, team 1 in odd ones.
			int r = round, t = round % 2;
			assertEquals("round " + r, r, CTeam.s_shootoutRound);
			assertEquals("round " + r + "'s kicking side", t, CTeam.s_kickTeamID);
			Game.playMatchUntil("the kick of round " + r, () -> CTeam.s_shootoutRound != r || CState.s_curState == 264, 3000);
			int in = CTeam.s_penaltySuccessful ? 1 : 0;
			assertEquals("round " + r + ": the kicking side's goal", goals[t] + in, CTeam.s_teams[t].m_goals);
			assertEquals("round " + r + ": none for the other side", goals[1 - t], CTeam.s_teams[1 - t].m_goals);
			goals[t] += in;
			kicks[t]++;
			scored[t] += in;
			// decided: within five kicks each once the other side cannot catch up, then after a pair that differs
			boolean decided = kicks[0] + kicks[1] <= 10 ? scored[0] + 5 - kicks[0] < scored[1] || scored[1] + 5 - kicks[1] < scored[0]
					: kicks[0] == kicks[1] && scored[0] != scored[1];
			assertEquals("decided after round " + r + " at " + scored[0] + ":" + scored[1], decided, CState.s_curState == 264);
		}
		assertNotEquals("one winner", CTeam.s_team0.m_goals, CTeam.s_team1.m_goals);
		int recorded = 0;
		// The record holds six ints per goal and ends at -1; the fourth of them is the minute.
		for (int k = 0; Device.s_goalInfo[k * 6] != -1; k++)
		{
			recorded += Device.s_goalInfo[k * 6 + 3] == -2 ? 1 : 0;
		}
		assertEquals("the kicks scored in the goals' record (minute -2)", scored[0] + scored[1], recorded);
	}
}
