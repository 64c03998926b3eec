import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TrophyTest
{
	@Test
	public void aTrophyLeadsToTheChoiceOfANewSecondObjectiveAfterTheReport()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		assertEquals("no second objective yet", -1, CState.s_managerObjective2);
		// Every match won (cheat `#` three times), until the first trophy: the super cup at the start.
		Game.press('#', 3);
		// At most twelve days; playDay stops early at the objective choice (70).
		for (int i = 0; i < 12 && CState.s_curState != 70; i++)
		{
			Game.playDay(70);
		}
		assertEquals("the new objective (70)", 70, CState.s_curState);
		// another objective than the first one, which the choice refuses
		Game.press(Game.RIGHT);
		// If the first RIGHT lands on the first objective, the choice would refuse it, so one more
		// step is taken.
		if (CState.s_managerObjective2 == CState.s_managerObjective)
		{
			Game.press(Game.RIGHT);
		}
		Game.press(Game.FIRE);
		assertNotEquals(CState.s_managerObjective, CState.s_managerObjective2);
		// Up to 600 frames for the report before the next day's inbox or hub.
		Game.until("the next day", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
	}
}
