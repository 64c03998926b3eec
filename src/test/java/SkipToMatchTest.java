/*
 * Starts a new career, runs from the hub to the match day, checks s_nextMatchDay is 0 and
 * s_dayWorkType positive, then opens the pre-match menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SkipToMatchTest
{
	@Test
	public void skippingRunsTheDaysToTheMatchDayWhereTheMatchItemOpensThePreMatchMenu()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.toMatchDay();
		assertEquals(0, Device.s_nextMatchDay);
		assertTrue(Device.s_dayWorkType > 0);
		Game.toPreMatchMenu();
	}
}
