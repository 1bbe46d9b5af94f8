/*
 * Drives a flooding run from node 1 to node 8 through posted clicks and checks how it ends. The
 * first test waits for the run to finish, then checks three things: no copy thread is alive, the
 * number of copies does not change afterwards, and every entry of Packet.sent is false again. The
 * second test checks that Pause freezes every copy's position, that Resume moves them again, and
 * that Start, now acting as Stop, ends both the copy threads and the waiting thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FloodTest
{
	static boolean copiesAlive(fixed f)
	{
		// The bound is inclusive because packets holds the index of the last copy, so there are
		// packets + 1 threads to check.
		for(int i = 0; i <= f.canvas.packets; i++)
			if(f.canvas.threads[i].isAlive())
				return true;
		return false;
	}

	/** Where every copy is, and how many there are. */
	static String positions(fixed f)
	{
		StringBuilder all = new StringBuilder();
		// Two of these strings taken at different moments differ if any copy moved or a copy was
		// added.
		for(int i = 0; i <= f.canvas.packets; i++)
			all.append(f.canvas.fpacket[i].xpos).append(',').append(f.canvas.fpacket[i].ypos).append(' ');
		return all.toString();
	}

	@Test(timeout = 120000)
	public void floodingEndsOnceNoCopyTravelsAndClearsTheVisitedTable() throws Exception
	{
		fixed f = RunTest.simulation(RunTest.FLOODING, true);
		RunTest.run(f, "1", "8");
		assertTrue(Harness.waitFor(() -> RunTest.ended(f), 60000));
		int copies = f.canvas.packets + 1;
		// node 1 has two neighbours, and the copies spread on from them
		assertTrue(copies > 2);
		assertFalse(copiesAlive(f));
		// After a further second the count must be unchanged, so no copy is created once the run
		// has ended.
		Thread.sleep(1000);
		assertEquals(copies, f.canvas.packets + 1);
		for(boolean[] from : Packet.sent)
			for(boolean sent : from)
				assertFalse(sent);
		Harness.close(f);
	}

	@Test(timeout = 120000)
	public void pauseFreezesTheCopiesAndStopEndsThem() throws Exception
	{
		// The slow speed keeps copies still moving three seconds in, when Pause is clicked.
		fixed f = RunTest.simulation(RunTest.FLOODING, false);
		RunTest.run(f, "1", "8");
		Thread.sleep(3000);
		Harness.click(fixed.pause);
		assertEquals("Resume", fixed.pause.getLabel());
		String paused = positions(f);
		Thread.sleep(1000);
		assertEquals(paused, positions(f));
		Harness.click(fixed.pause);
		assertEquals("Pause", fixed.pause.getLabel());
		assertTrue(Harness.waitFor(() -> !paused.equals(positions(f)), 2000));

		Harness.click(fixed.start);
		assertEquals("Start", fixed.start.getLabel());
		assertFalse(fixed.pause.isEnabled());
		Thread.sleep(1000);
		assertFalse(copiesAlive(f));
		assertFalse(f.wait.isAlive());
		Harness.close(f);
	}
}
