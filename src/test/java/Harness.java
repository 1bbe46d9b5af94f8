import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/**
 * Shared by the tests: the one Server of the test JVM (only the first binds port 5000), and
 * user actions posted to the event queue as AWT delivers them.
 */
class Harness
{
	private static Server server;

	static synchronized Server server()
	{
		if(server == null)
			server = new Server();
		return server;
	}

	/** Clicks "Distributed Path Routing" and returns the simulation it opens. */
	static fixed openSimulation() throws Exception
	{
		Server s = server();
		// start is a static field, so its parent is the latest simulation; an unchanged parent
		// means the click opened none.
		fixed before = fixed.start == null ? null : (fixed)fixed.start.getParent();
		EventQueue.invokeAndWait(s.graph::doClick);
		fixed f = (fixed)fixed.start.getParent();
		if(f == before)
			throw new AssertionError("no new simulation");
		return f;
	}

	static void close(fixed f) throws Exception
	{
		EventQueue.invokeAndWait(() -> SwingUtilities.getWindowAncestor(f).dispose());
	}

	/** Posts a click of a button or menu item, then waits until it has been handled. */
	static void click(Object source) throws Exception
	{
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
				new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
		// This empty task is queued behind the posted click, so returning means the click has been
		// handled.
		EventQueue.invokeAndWait(() -> {});
	}

	/** Runs r on the event thread, then waits until the events it caused have been handled. */
	static void onEdt(Runnable r) throws Exception
	{
		EventQueue.invokeAndWait(r);
		// The second wait lets events that r posted run first.
		EventQueue.invokeAndWait(() -> {});
	}

	static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		// The condition is always checked at least once, and false comes back only after the
		// deadline has passed.
		while(!condition.getAsBoolean())
		{
			if(System.currentTimeMillis() > end)
				return false;
			Thread.sleep(20);
		}
		return true;
	}
}
