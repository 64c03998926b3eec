/**
 * Prints a message to standard output when a condition is false, without stopping execution.
 */
final class DBG
{

	static void ASSERT(boolean assertionResult, String errorMsg)
	{
		if (!assertionResult)
		    System.out.println("ASSERTION FAILED: " + errorMsg);
	}


}
