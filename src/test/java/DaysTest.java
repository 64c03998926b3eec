/*
 * Starts a career, checks year 2007 and a scheduled next match on the hub, and that RSK runs
 * exactly one day that brings news.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DaysTest
{
	private static int day()
	{
		// Eight slots a month: month 2 with day index 3 gives 19.
		return (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex;
	}

	@Test
	public void theFirstDaysLeadToTheHubAndTheRightSoftKeyRunsADayWithItsNews()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		assertEquals(2007, Device.s_currentYear);
		assertNotEquals("the header has a next match", -1, Device.s_nextMatchDay);
		Game.unlockMatchItem();
		int today = day();
		int events = CState.s_eventList.size();
		Game.hubPress(Game.RSK);
		// The day ends on the hub or, with news, the inbox (133).
		Game.until("the day", () -> day() == today + 1 && (CState.s_curState == 133 || CState.s_curState == 134), 600);
		assertTrue("news arrive", CState.s_eventList.size() > events || CState.s_curState == 133);
	}
}
