import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ShootoutTest
{
	/**
	 * The super cup cannot end drawn: at the 90th minute's whistle a level score goes to extra time
	 * (s_whichHalf 3), any other score ends it on the result (264). Which of the two comes is the
	 * match's own doing (a level score cannot be forced by keys), so the test checks the one that came.
	 */
	@Test
	public void aSingleTieEndsAfterNinetyMinutesOnlyWhenItHasAWinner()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.toSuperCup();
		assertEquals("the pre-match menu", 256, CState.s_curState);
		Game.press(Game.FIRE);
		assertEquals("kicked off", 4, Device.gameStatus);
		Game.playMatchUntil("the 90th minute's whistle", () -> Device.s_whichHalf > 2 || CState.s_curState == 264, 4000);
		if (CTeam.s_team0.m_goals == CTeam.s_team1.m_goals)
		{
			assertEquals("level: extra time", 3, Device.s_whichHalf);
			assertNotEquals("level: not over", 264, CState.s_curState);
		}
		else
		{
			assertEquals("a winner: the match is over after 90 minutes", 2, Device.s_whichHalf);
			assertEquals("the result", 264, CState.s_curState);
		}
	}
}
