import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameOverTest
{
	@Test
	public void aSquadUnderSixteenEndsTheCareerAndReturnsToTheTitle() throws Exception
	{
		Career.continueAtSeasonEnd();
		// Club → squad → a player → release, down to 16, the fewest a club may release to.
		Game.hubItem(3);
		Game.hubPress(Game.FIRE);
		// Each pass releases one player and comes back to the squad list, so from above 16 the
		// loop stops at exactly 16.
		while (Device.s_teamPlayerNum[0] > 16)
		{
			Game.press(Game.FIRE);
			Game.press(Game.FIRE);
			assertEquals(131072, CState.s_curState);
			Game.press(Game.DOWN, 3);
			Game.press(Game.FIRE);
			Game.press(Game.LEFT);
			Game.press(Game.FIRE);
			Game.press(Game.RSK);
		}
		Game.press(Game.RSK);
		// The contracts that end with the season take the squad under 16.
		for (int i = 0; i < 30 && CState.s_curState != 71; i++)
		{
			switch (CState.s_curState)
			{
				case 133:
				case 134:
					Game.playDay(71);
					break;
				case 67:
				case 68:
				case 72:
					Game.press(Game.LSK);
					break;
				default:
					// A drawn confirmation takes LEFT, its Yes, before FIRE; other screens just
					// take FIRE twice.
					Game.press(CState.s_needDrawConfirm ? Game.LEFT : Game.FIRE);
					Game.press(Game.FIRE);
			}
		}
		assertEquals("game over", 71, CState.s_curState);
		assertEquals("a squad under 16", 4, Device.s_gameOverType);
		Game.press(Game.FIRE);
		assertEquals("the title", 32, CState.s_curState);
	}
}
